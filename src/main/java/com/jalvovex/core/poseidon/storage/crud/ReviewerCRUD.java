/*
 * Reads and writes reviewer records through a content provider, translating between ReviewerModel
 * objects and column maps by exact column name. Lookups query by either the Entry_ID string or the
 * provider's local _id, then hand the positioned cursor to intoModel, which also pulls the
 * record's workflow states through WorkflowStateCRUD. Writes build single or multi-operation
 * batches. insert, update and insertBulk write the reviewer rows first and only afterwards store
 * each attached workflow state, stamped with the reviewer's Entry_ID, so a batch that throws
 * leaves workflow states untouched. RemoteException and OperationApplicationException from a batch
 * are printed and reported as 0, null or false rather than rethrown.
 */
package com.jalvovex.core.poseidon.storage.crud;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;

import com.jalvovex.core.model.ReviewerModel;
import com.jalvovex.core.model.auxilary.workflow.WorkflowStateModel;
import com.jalvovex.core.poseidon.sync.reviewer.ReviewerProviderContract;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * Static helpers that map ReviewerModel to and from rows of the reviewer content provider and keep
 * each reviewer's workflow states in step with it. Every write goes through applyBatch on the
 * "com.jalvovex.core.provider.ReviewerProvider" authority, so the operation URIs must belong to that
 * same provider.
 */
public class ReviewerCRUD {

    /**
     * Looks a reviewer up by its Entry_ID string. When several rows match, only the first is
     * mapped. When none match or the query yields no cursor, the result is null. The cursor is
     * closed on both the found and the not-found path.
     */
    public static ReviewerModel get(Context context, String id) {
        ContentResolver contentResolver = context.getContentResolver();
        // A null projection returns every column, which intoModel needs because it reads each
        // column by name.
        Cursor c = contentResolver.query(ReviewerProviderContract.ReviewerProv.CONTENT_URI,
                null,
                "Entry_ID = ? ",
                new String[]{id},
                null);
        // getCount is checked before moveToFirst so that an empty result set falls through to null
        // instead of mapping from a position that holds no row.
        if (c != null && c.getCount() > 0) {
            c.moveToFirst();
            ReviewerModel model = fromCursor(context, c);
            c.close();
            return model;
        }
        if (c != null) {
            c.close();
        }
        return null;
    }

    /**
     * Same lookup as the String overload, but keyed on the local _id. The long is turned into text
     * because selection arguments are strings.
     */
    public static ReviewerModel get(Context context, long id) {
        ContentResolver contentResolver = context.getContentResolver();
        Cursor c = contentResolver.query(ReviewerProviderContract.ReviewerProv.CONTENT_URI,
                null,
                "_id = ? ",
                new String[]{Long.toString(id)},
                null);
        if (c != null && c.getCount() > 0) {
            c.moveToFirst();
            ReviewerModel model = fromCursor(context, c);
            c.close();
            return model;
        }
        if (c != null) {
            c.close();
        }
        return null;
    }

    /**
     * Deletes one reviewer by Entry_ID. The local _id is looked up first to build the row URI, and
     * the Entry_ID selection is applied on top of it. Because the delete expects exactly one row,
     * any other count makes applyBatch throw OperationApplicationException. The method therefore
     * returns 1 when one row was deleted, and 0 when no row or several rows matched or the
     * provider call failed.
     */
    public static int remove(Context context, String id) {
        final ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        operations.add(ContentProviderOperation.newDelete(ReviewerProviderContract.ReviewerProv.makeURI(ReviewerCRUD.getSqlite_ID(context, id)))
                .withExpectedCount(1).withYieldAllowed(true).withSelection("Entry_ID = ? ", new String[]{id}).build());
        try {
            ContentProviderResult[] results = context.getContentResolver().applyBatch("com.jalvovex.core.provider.ReviewerProvider", operations);
            // results has one entry per operation, in order. With a single delete,
            // results[0].count is the number of rows deleted, which the expected-count check pins
            // to 1.
            return results[0].count;
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Same single-row delete as the Entry_ID overload, but both the URI and the selection use the
     * local _id, so no lookup query is needed first. It returns 1 on success and 0 otherwise, for
     * the same expected-count reason.
     */
    public static int remove(Context context, Long id) {
        final ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        operations.add(ContentProviderOperation.newDelete(ReviewerProviderContract.ReviewerProv.makeURI(id))
                .withExpectedCount(1).withYieldAllowed(true).withSelection("_id = ? ", new String[]{String.valueOf(id)}).build());
        try {
            ContentProviderResult[] results = context.getContentResolver().applyBatch("com.jalvovex.core.provider.ReviewerProvider", operations);
            return results[0].count;
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Deletes every reviewer row with one delete on the table URI. No expected count is set, so an
     * empty table is not an error: the returned count is whatever the provider reports, possibly
     * 0. Workflow states are not touched here.
     */
    public static int removeAll(Context context) {
        final ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        operations.add(ContentProviderOperation.newDelete(ReviewerProviderContract.ReviewerProv.CONTENT_URI)
                .withYieldAllowed(true).build());
        try {
            ContentProviderResult[] results = context.getContentResolver().applyBatch("com.jalvovex.core.provider.ReviewerProvider", operations);
            return results[0].count;
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Writes a single column of the row with local _id id and returns that row's URI. With an
     * expected count of 1, a missing row makes applyBatch throw, and the method then returns null
     * instead of the URI. colName must be a column the provider knows.
     */
    public static Uri updateColumn(Context context, String colName, Object object, Long id) {
        final Uri updatedUri = ReviewerProviderContract.ReviewerProv.makeURI(id);
        final ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        operations.add(ContentProviderOperation.newUpdate(updatedUri)
                .withExpectedCount(1)
                .withYieldAllowed(true)
                .withValue(colName, object)
                .withSelection("_id = ? ", new String[]{String.valueOf(id)})
                .build());
        try {
            // The result array is not read. Success is inferred from applyBatch returning without
            // throwing.
            context.getContentResolver().applyBatch("com.jalvovex.core.provider.ReviewerProvider", operations);
            return updatedUri;
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Updates the reviewer whose Entry_ID matches the model, then passes each of its workflow
     * states to WorkflowStateCRUD.insert. Returns true once the reviewer batch has gone through
     * and the workflow-state loop has run, and false if the batch threw.
     */
    public static boolean update(Context context, ReviewerModel model) {
        ContentValues values = intoContentValues(model);
        // Null values are dropped so they do not overwrite stored columns
        Iterator<String> iterator = values.keySet().iterator();
        // Removing through the key-set iterator deletes the entry from values itself, because the
        // key set is a view of the map. As a result, this method cannot set a column to null: a
        // model whose Memo is null leaves the stored Memo as it was.
        while (iterator.hasNext()) {
            if (values.get(iterator.next()) == null) {
                iterator.remove();
            }
        }
        final ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        // The update targets the table URI and narrows it by Entry_ID, so the row is found by its
        // Entry_ID rather than its local _id. Exactly one row must match. Otherwise applyBatch
        // throws and the method returns false without reaching the workflow-state loop.
        operations.add(ContentProviderOperation.newUpdate(ReviewerProviderContract.ReviewerProv.CONTENT_URI)
                .withExpectedCount(1)
                .withYieldAllowed(true)
                .withValues(values)
                .withSelection("Entry_ID = ? ", new String[]{model.getEntry_ID()})
                .build());
        try {
            context.getContentResolver().applyBatch("com.jalvovex.core.provider.ReviewerProvider", operations);
            // Workflow states are written only after the reviewer update has succeeded. Each state
            // is stamped with the reviewer's Entry_ID before insert, which changes the caller's
            // WorkflowStateModel objects in place.
            List<WorkflowStateModel> workflowStateModels = model.getWorkflowState();
            if (workflowStateModels != null) {
                for (WorkflowStateModel wsModel : workflowStateModels) {
                    wsModel.setLinked_entity_id(model.getEntry_ID());
                    WorkflowStateCRUD.insert(context, wsModel);
                }
            }
            return true;
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Inserts the whole model as a new row, null columns included, and returns the new row's URI
     * from the insert result. No expected count is set. The workflow states are then written with
     * the same Entry_ID link as in update.
     */
    public static Uri insert(Context context, ReviewerModel model) {
        final ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        operations.add(ContentProviderOperation.newInsert(ReviewerProviderContract.ReviewerProv.CONTENT_URI)
                .withYieldAllowed(true).withValues(intoContentValues(model)).build());
        try {
            ContentProviderResult[] results = context.getContentResolver().applyBatch("com.jalvovex.core.provider.ReviewerProvider", operations);
            List<WorkflowStateModel> workflowStateModels = model.getWorkflowState();
            if (workflowStateModels != null) {
                for (WorkflowStateModel wsModel : workflowStateModels) {
                    wsModel.setLinked_entity_id(model.getEntry_ID());
                    WorkflowStateCRUD.insert(context, wsModel);
                }
            }
            // results[0].uri is the URI the provider returned for the single inserted row.
            return results[0].uri;
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Inserts every model in one applyBatch call and returns the row URIs in the order of items. A
     * null list returns null. If the batch throws, null is returned and no workflow state from any
     * model is written. Otherwise workflow states are inserted model by model afterwards, each
     * linked to its own reviewer's Entry_ID.
     */
    public static ArrayList<Uri> insertBulk(Context context, List<ReviewerModel> items) {
        if(items == null) return null;
        final ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        // One insert operation per model, in list order, so results[i] belongs to items.get(i).
        for(ReviewerModel model:items)
            operations.add(ContentProviderOperation.newInsert(ReviewerProviderContract.ReviewerProv.CONTENT_URI)
                    .withYieldAllowed(true).withValues(intoContentValues(model)).build());
        final ArrayList<Uri> uris = new ArrayList<>();
        try {
            ContentProviderResult[] results = context.getContentResolver().applyBatch("com.jalvovex.core.provider.ReviewerProvider", operations);
            for(ContentProviderResult result: results){
                uris.add(result.uri);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        } catch (OperationApplicationException e) {
            e.printStackTrace();
            return null;
        }
        // Workflow states are handled in a second pass outside the reviewer batch, going through
        // WorkflowStateCRUD.insert one at a time.
        for (ReviewerModel model : items) {
            List<WorkflowStateModel> workflowStateModels = model.getWorkflowState();
            if (workflowStateModels != null) {
                for (WorkflowStateModel wsModel : workflowStateModels) {
                    wsModel.setLinked_entity_id(model.getEntry_ID());
                    WorkflowStateCRUD.insert(context, wsModel);
                }
            }
        }
        return uris;
    }

    /**
     * Maps an Entry_ID to the local _id, projecting only the _id column. It returns a boxed Long
     * so that no match, or a null cursor, can be reported as null. With several matches, the first
     * row's _id is returned. remove(Context, String) uses it to build the row URI.
     */
    public static Long getSqlite_ID(Context context, String id) {
        ContentResolver cr = context.getContentResolver();
        Cursor c = cr.query(ReviewerProviderContract.ReviewerProv.CONTENT_URI,
                new String[]{"_id"},
                "Entry_ID = ? ",
                new String[]{id},
                null);
        // moveToFirst returns false on an empty cursor, so it does the emptiness check that
        // getCount does in the get methods.
        if (c != null && c.moveToFirst()) {
            long Sqlite_id = c.getLong(c.getColumnIndex("_id"));
            c.close();
            return Sqlite_id;
        }
        if (c != null) {
            c.close();
        }
        return null;
    }

    /**
     * Builds the column map for insert and update from the model's persisted fields. Keys must
     * match the provider's column names and the names intoModel reads, or values will not
     * round-trip. Null getters become null entries: insert keeps them and update strips them.
     * Workflow states and the local _id are not included; workflow states are stored separately
     * through WorkflowStateCRUD.
     */
    private static ContentValues intoContentValues(ReviewerModel model) {
        final ContentValues values = new ContentValues();
        values.put("Entry_ID", model.getEntry_ID());
        values.put("Item_ID", model.getItem_ID());
        values.put("ItemID", model.getItemID());
        values.put("Client_ID", model.getClient_ID());
        values.put("ClientID", model.getClientID());
        values.put("Hours", model.getHours());
        values.put("BillRate", model.getBillRate());
        values.put("ActualHours", model.getActualHours());
        values.put("StartTime", model.getStartTime());
        values.put("StopTime", model.getStopTime());
        values.put("CompensationTime", model.getCompensationTime());
        values.put("Markup", model.getMarkup());
        values.put("UnitHours", model.getUnitHours());
        values.put("ChargeAmount", model.getChargeAmount());
        values.put("CostAmount", model.getCostAmount());
        values.put("Amount", model.getAmount());
        values.put("Reimbursable", model.getReimbursable());
        values.put("Paid", model.getPaid());
        values.put("PurchaseTaxRate", model.getPurchaseTaxRate());
        values.put("IsProduct", model.getIsProduct());
        values.put("PaidDate", model.getPaidDate());
        values.put("ExpenseType", model.getExpenseType());
        values.put("CurrencyMultiplier_ID", model.getCurrencyMultiplier_ID());
        values.put("CurrencyMultiplierID", model.getCurrencyMultiplierID());
        values.put("ForeignCost", model.getForeignCost());
        values.put("Date", model.getDate());
        values.put("EntryType", model.getEntryType());
        values.put("CostRate", model.getCostRate());
        values.put("Invoice_ID", model.getInvoice_ID());
        values.put("BillingReview_ID", model.getBillingReview_ID());
        values.put("Classification", model.getClassification());
        values.put("StopAtControl", model.getStopAtControl());
        values.put("Entity_ID", model.getEntity_ID());
        values.put("EntityType", model.getEntityType());
        values.put("Flag1", model.getFlag1());
        values.put("Flag2", model.getFlag2());
        values.put("Flag3", model.getFlag3());
        values.put("Tax1", model.getTax1());
        values.put("Tax2", model.getTax2());
        values.put("Tax3", model.getTax3());
        values.put("TaxFlag", model.getTaxFlag());
        values.put("Memo", model.getMemo());
        values.put("ExtraFlag", model.getExtraFlag());
        values.put("WriteUpDownFactor", model.getWriteUpDownFactor());
        values.put("HasLinkedFiles", model.getHasLinkedFiles());
        values.put("IncomeAccount_ID", model.getIncomeAccount_ID());
        values.put("ExpenseAccount_ID", model.getExpenseAccount_ID());
        values.put("Class_ID", model.getClass_ID());
        values.put("MemoExists", model.getMemoExists());
        values.put("VendorBill_ID", model.getVendorBill_ID());
        values.put("VBNumber", model.getVBNumber());
        values.put("IncomeAccount", model.getIncomeAccount());
        values.put("IncomeAccountName", model.getIncomeAccountName());
        values.put("ExpenseAccount", model.getExpenseAccount());
        values.put("ExpenseAccountName", model.getExpenseAccountName());
        values.put("ClassName", model.getClassName());
        values.put("InvoiceNumber", model.getInvoiceNumber());
        values.put("Billable", model.getBillable());
        values.put("BillStatus", model.getBillStatus());
        values.put("Employee_ID", model.getEmployee_ID());
        values.put("Project_ID", model.getProject_ID());
        values.put("DisplayProject", model.getDisplayProject());
        values.put("EmployeeID", model.getEmployeeID());
        values.put("Description", model.getDescription());
        values.put("IsApproved", model.getIsApproved());
        values.put("CreatedOn", model.getCreatedOn());
        values.put("CreatedBy_ID", model.getCreatedBy_ID());
        values.put("LastUpdated", model.getLastUpdated());
        values.put("LastUpdatedBy_ID", model.getLastUpdatedBy_ID());
        values.put("RecordTimeStamp", model.getRecordTimeStamp());
        values.put("MyState", model.getMyState());
        values.put("RetrievalTimeStamp",model.getRetrievalTimeStamp());
        values.put("Attachments", model.getAttachments());
        values.put("Manager_ID", model.getManager_ID());
        values.put("ManagerID", model.getManagerID());
        // The model's bulk workflow-state id is stored under bulk_workflow_state_update_id, the
        // same column that getAllWithBulkWorkFlowState_ID filters on.
        values.put("bulk_workflow_state_update_id", model.getBulkWorkFlowState_ID());
        return values;
    }

    /**
     * Maps the cursor's current row, so the caller must already have moved the cursor onto a row.
     * A null cursor yields null. The cursor is neither moved nor closed here.
     */
    public static ReviewerModel fromCursor(Context context, Cursor cursor) {
        return (cursor != null) ? intoModel(context, cursor) : null;
    }

    /**
     * Copies the current row into a new ReviewerModel using three read patterns. Text columns use
     * getString directly, which keeps SQL NULL as null. Numeric columns check isNull first so that
     * NULL stays null instead of being read as a number. Flag columns check isNull, then map
     * exactly 1 to true and any other value to false, so a stored 2 reads back as false. Every
     * column is located by name, so each name must exist in the cursor's projection.
     */
    private static ReviewerModel intoModel(Context context, Cursor cursor) {
        ReviewerModel model = new ReviewerModel();
        // The local _id flows only from the provider into the model; intoContentValues never
        // writes it back.
        model.set_id
                (cursor.getLong
                        (cursor.getColumnIndex("_id")));
        model.setEntry_ID
                (cursor.getString
                        (cursor.getColumnIndex("Entry_ID")));
        model.setItem_ID
                (cursor.getString
                        (cursor.getColumnIndex("Item_ID")));
        model.setItemID
                (cursor.getString
                        (cursor.getColumnIndex("ItemID")));
        model.setClient_ID
                (cursor.getString
                        (cursor.getColumnIndex("Client_ID")));
        model.setClientID
                (cursor.getString
                        (cursor.getColumnIndex("ClientID")));
        // Hours shows the numeric pattern: the isNull guard runs before getDouble, so an absent
        // value stays null instead of becoming a number.
        model.setHours
                ((cursor.isNull
                        (cursor.getColumnIndex("Hours"))) ? null :
                        cursor.getDouble
                                (cursor.getColumnIndex("Hours")));
        model.setBillRate
                ((cursor.isNull
                        (cursor.getColumnIndex("BillRate"))) ? null :
                        cursor.getInt
                                (cursor.getColumnIndex("BillRate")));
        model.setActualHours
                ((cursor.isNull
                        (cursor.getColumnIndex("ActualHours"))) ? null :
                        cursor.getDouble
                                (cursor.getColumnIndex("ActualHours")));
        model.setStartTime
                ((cursor.isNull
                        (cursor.getColumnIndex("StartTime"))) ? null :
                        cursor.getInt
                                (cursor.getColumnIndex("StartTime")));
        model.setStopTime
                ((cursor.isNull
                        (cursor.getColumnIndex("StopTime"))) ? null :
                        cursor.getInt
                                (cursor.getColumnIndex("StopTime")));
        model.setCompensationTime
                ((cursor.isNull
                        (cursor.getColumnIndex("CompensationTime"))) ? null :
                        cursor.getInt
                                (cursor.getColumnIndex("CompensationTime")));
        model.setMarkup
                ((cursor.isNull
                        (cursor.getColumnIndex("Markup"))) ? null :
                        cursor.getDouble
                                (cursor.getColumnIndex("Markup")));
        model.setUnitHours
                ((cursor.isNull
                        (cursor.getColumnIndex("UnitHours"))) ? null :
                        cursor.getDouble
                                (cursor.getColumnIndex("UnitHours")));
        model.setChargeAmount
                ((cursor.isNull
                        (cursor.getColumnIndex("ChargeAmount"))) ? null :
                        cursor.getDouble
                                (cursor.getColumnIndex("ChargeAmount")));
        model.setCostAmount
                ((cursor.isNull
                        (cursor.getColumnIndex("CostAmount"))) ? null :
                        cursor.getDouble
                                (cursor.getColumnIndex("CostAmount")));
        model.setAmount
                ((cursor.isNull
                        (cursor.getColumnIndex("Amount"))) ? null :
                        cursor.getDouble
                                (cursor.getColumnIndex("Amount")));
        model.setReimbursable
                ((cursor.isNull
                        (cursor.getColumnIndex("Reimbursable"))) ? null :
                        cursor.getInt
                                (cursor.getColumnIndex("Reimbursable")));
        // Paid is the first flag column: NULL stays null, 1 becomes true, and every other value, 0
        // included, becomes false.
        model.setPaid
                (cursor.isNull
                        (cursor.getColumnIndex("Paid")) ? null :
                        (cursor.getInt(cursor.getColumnIndex("Paid")) == 1 ? true : false));
        model.setPurchaseTaxRate
                ((cursor.isNull
                        (cursor.getColumnIndex("PurchaseTaxRate"))) ? null :
                        cursor.getDouble
                                (cursor.getColumnIndex("PurchaseTaxRate")));
        model.setIsProduct
                ((cursor.isNull
                        (cursor.getColumnIndex("IsProduct"))) ? null :
                        cursor.getInt
                                (cursor.getColumnIndex("IsProduct")));
        model.setPaidDate
                (cursor.getString
                        (cursor.getColumnIndex("PaidDate")));
        model.setExpenseType
                ((cursor.isNull
                        (cursor.getColumnIndex("ExpenseType"))) ? null :
                        cursor.getInt
                                (cursor.getColumnIndex("ExpenseType")));
        model.setCurrencyMultiplier_ID
                (cursor.getString
                        (cursor.getColumnIndex("CurrencyMultiplier_ID")));
        model.setCurrencyMultiplierID
                (cursor.getString
                        (cursor.getColumnIndex("CurrencyMultiplierID")));
        model.setForeignCost
                ((cursor.isNull
                        (cursor.getColumnIndex("ForeignCost"))) ? null :
                        cursor.getDouble
                                (cursor.getColumnIndex("ForeignCost")));
        // Workflow states are not columns of this row. They come from a separate query keyed by
        // this row's Entry_ID, so mapping N rows issues N extra queries. If that lookup returns
        // null, the model keeps whatever workflow list it was constructed with.
        WorkflowStateModel[] workflowStateModels = WorkflowStateCRUD.getAllForEntity(context, cursor.getString(cursor.getColumnIndex("Entry_ID")));
        // Arrays.asList wraps the array in a fixed-size list, so states cannot be added to or
        // removed from the model's list afterwards.
        if (workflowStateModels != null)
            model.setWorkflowState(Arrays.asList(workflowStateModels));
        model.setDate
                (cursor.getString
                        (cursor.getColumnIndex("Date")));
        model.setEntryType
                ((cursor.isNull
                        (cursor.getColumnIndex("EntryType"))) ? null :
                        cursor.getInt
                                (cursor.getColumnIndex("EntryType")));
        model.setCostRate
                ((cursor.isNull
                        (cursor.getColumnIndex("CostRate"))) ? null :
                        cursor.getDouble
                                (cursor.getColumnIndex("CostRate")));
        model.setInvoice_ID
                (cursor.getString
                        (cursor.getColumnIndex("Invoice_ID")));
        model.setBillingReview_ID
                (cursor.getString
                        (cursor.getColumnIndex("BillingReview_ID")));
        model.setClassification
                (cursor.getString
                        (cursor.getColumnIndex("Classification")));
        model.setStopAtControl
                (cursor.isNull
                        (cursor.getColumnIndex("StopAtControl")) ? null :
                        (cursor.getInt(cursor.getColumnIndex("StopAtControl")) == 1 ? true : false));
        model.setEntity_ID
                (cursor.getString
                        (cursor.getColumnIndex("Entity_ID")));
        model.setEntityType
                ((cursor.isNull
                        (cursor.getColumnIndex("EntityType"))) ? null :
                        cursor.getInt
                                (cursor.getColumnIndex("EntityType")));
        model.setFlag1
                (cursor.isNull
                        (cursor.getColumnIndex("Flag1")) ? null :
                        (cursor.getInt(cursor.getColumnIndex("Flag1")) == 1 ? true : false));
        model.setFlag2
                (cursor.isNull
                        (cursor.getColumnIndex("Flag2")) ? null :
                        (cursor.getInt(cursor.getColumnIndex("Flag2")) == 1 ? true : false));
        model.setFlag3
                (cursor.isNull
                        (cursor.getColumnIndex("Flag3")) ? null :
                        (cursor.getInt(cursor.getColumnIndex("Flag3")) == 1 ? true : false));
        model.setTax1
                ((cursor.isNull
                        (cursor.getColumnIndex("Tax1"))) ? null :
                        cursor.getDouble
                                (cursor.getColumnIndex("Tax1")));
        model.setTax2
                ((cursor.isNull
                        (cursor.getColumnIndex("Tax2"))) ? null :
                        cursor.getDouble
                                (cursor.getColumnIndex("Tax2")));
        model.setTax3
                ((cursor.isNull
                        (cursor.getColumnIndex("Tax3"))) ? null :
                        cursor.getDouble
                                (cursor.getColumnIndex("Tax3")));
        model.setTaxFlag
                (cursor.isNull
                        (cursor.getColumnIndex("TaxFlag")) ? null :
                        (cursor.getInt(cursor.getColumnIndex("TaxFlag")) == 1 ? true : false));
        model.setMemo
                (cursor.getString
                        (cursor.getColumnIndex("Memo")));
        model.setExtraFlag
                (cursor.isNull
                        (cursor.getColumnIndex("ExtraFlag")) ? null :
                        (cursor.getInt(cursor.getColumnIndex("ExtraFlag")) == 1 ? true : false));
        model.setWriteUpDownFactor
                ((cursor.isNull
                        (cursor.getColumnIndex("WriteUpDownFactor"))) ? null :
                        cursor.getDouble
                                (cursor.getColumnIndex("WriteUpDownFactor")));
        model.setHasLinkedFiles
                (cursor.isNull
                        (cursor.getColumnIndex("HasLinkedFiles")) ? null :
                        (cursor.getInt(cursor.getColumnIndex("HasLinkedFiles")) == 1 ? true : false));
        model.setIncomeAccount_ID
                (cursor.getString
                        (cursor.getColumnIndex("IncomeAccount_ID")));
        model.setExpenseAccount_ID
                (cursor.getString
                        (cursor.getColumnIndex("ExpenseAccount_ID")));
        model.setClass_ID
                (cursor.getString
                        (cursor.getColumnIndex("Class_ID")));
        model.setMemoExists
                (cursor.isNull
                        (cursor.getColumnIndex("MemoExists")) ? null :
                        (cursor.getInt(cursor.getColumnIndex("MemoExists")) == 1 ? true : false));
        model.setVendorBill_ID
                (cursor.getString
                        (cursor.getColumnIndex("VendorBill_ID")));
        model.setVBNumber
                (cursor.getString
                        (cursor.getColumnIndex("VBNumber")));
        model.setIncomeAccount
                (cursor.getString
                        (cursor.getColumnIndex("IncomeAccount")));
        model.setIncomeAccountName
                (cursor.getString
                        (cursor.getColumnIndex("IncomeAccountName")));
        model.setExpenseAccount
                (cursor.getString
                        (cursor.getColumnIndex("ExpenseAccount")));
        model.setExpenseAccountName
                (cursor.getString
                        (cursor.getColumnIndex("ExpenseAccountName")));
        model.setClassName
                (cursor.getString
                        (cursor.getColumnIndex("ClassName")));
        model.setInvoiceNumber
                (cursor.getString
                        (cursor.getColumnIndex("InvoiceNumber")));
        model.setBillable
                (cursor.isNull
                        (cursor.getColumnIndex("Billable")) ? null :
                        (cursor.getInt(cursor.getColumnIndex("Billable")) == 1 ? true : false));
        model.setBillStatus
                (cursor.getString
                        (cursor.getColumnIndex("BillStatus")));
        model.setEmployee_ID
                (cursor.getString
                        (cursor.getColumnIndex("Employee_ID")));
        model.setProject_ID
                (cursor.getString
                        (cursor.getColumnIndex("Project_ID")));
        model.setDisplayProject
                (cursor.getString
                        (cursor.getColumnIndex("DisplayProject")));
        model.setEmployeeID
                (cursor.getString
                        (cursor.getColumnIndex("EmployeeID")));
        model.setDescription
                (cursor.getString
                        (cursor.getColumnIndex("Description")));
        model.setIsApproved
                (cursor.isNull
                        (cursor.getColumnIndex("IsApproved")) ? null :
                        (cursor.getInt(cursor.getColumnIndex("IsApproved")) == 1 ? true : false));
        model.setCreatedOn
                (cursor.getString
                        (cursor.getColumnIndex("CreatedOn")));
        model.setCreatedBy_ID
                (cursor.getString
                        (cursor.getColumnIndex("CreatedBy_ID")));
        model.setLastUpdated
                (cursor.getString
                        (cursor.getColumnIndex("LastUpdated")));
        model.setLastUpdatedBy_ID
                (cursor.getString
                        (cursor.getColumnIndex("LastUpdatedBy_ID")));
        model.setRecordTimeStamp
                (cursor.getString
                        (cursor.getColumnIndex("RecordTimeStamp")));
        model.setMyState
                ((cursor.isNull
                        (cursor.getColumnIndex("MyState"))) ? null :
                        cursor.getInt
                                (cursor.getColumnIndex("MyState")));
        model.setAttachments
                ((cursor.isNull
                        (cursor.getColumnIndex("Attachments"))) ? null :
                        cursor.getInt
                                (cursor.getColumnIndex("Attachments")));
        model.setRetrievalTimeStamp(
                cursor.getString(cursor.getColumnIndex("RetrievalTimeStamp"))
        );
        // This is the value that getAllWithBulkWorkFlowState_ID matches on, written by
        // intoContentValues under the same column name.
        model.setBulkWorkFlowState_ID(
                cursor.getString(cursor.getColumnIndex("bulk_workflow_state_update_id"))
        );
        model.setManager_ID(
                cursor.getString(cursor.getColumnIndex("Manager_ID"))
        );
        model.setManagerID(
                cursor.getString(cursor.getColumnIndex("ManagerID"))
        );
        return model;
    }

    /**
     * Maps every row of the cursor into a list and then closes the cursor, so the caller must not
     * use the cursor afterwards. The cursor must not be null. The loop is bounded both by getCount
     * and by moveToNext. With three rows it maps rows 0, 1 and 2, and the third moveToNext returns
     * false and ends the loop. An empty cursor gives an empty list.
     */
    public static List<ReviewerModel> arrayFromCursor(Cursor cursor, Context context) {
        List<ReviewerModel> result = new ArrayList<>();
        // Reading starts from the first row, wherever the caller left the cursor.
        cursor.moveToFirst();
        cursor.moveToFirst();
        for (int i = 0; i < cursor.getCount(); i++) {
            result.add(intoModel(context, cursor));
            if (!cursor.moveToNext())
                break;
        }
        cursor.close();
        return result;
    }

    /**
     * Returns every reviewer tagged with the given bulk workflow-state id. It returns null rather
     * than an empty list when none match or no cursor comes back, so callers need a null check
     * before iterating.
     */
    public static List<ReviewerModel> getAllWithBulkWorkFlowState_ID(Context context, String id) {
        ContentResolver contentResolver = context.getContentResolver();
        Cursor c = contentResolver.query(ReviewerProviderContract.ReviewerProv.CONTENT_URI,
                null,
                "bulk_workflow_state_update_id = ? ",
                new String[]{id},
                null);
        if (c != null && c.getCount() > 0) {
            c.moveToFirst();
            // arrayFromCursor rewinds to the first row itself and closes the cursor before it
            // returns.
            List<ReviewerModel> results = arrayFromCursor(c, context);
            c.close();
            return results;
        }
        if (c != null) {
            c.close();
        }
        return null;
    }

}
