/*
 * Maps time-entry records between TimeEntryModel objects and a content provider table, and keeps
 * each entry's workflow states and custom fields in step with it. Reads query the provider,
 * position the cursor and hand the current row to intoModel, which copies every column into a
 * model and then loads the workflow states stored for that row's TimeEntry_ID. Writes flatten a
 * model with intoContentValues and submit ContentProviderOperations through applyBatch on a single
 * provider authority; insert, update and insertBulk write workflow states and replace custom
 * fields only after the batch returns. Rows are found by two keys, the provider row _id and the
 * string TimeEntry_ID, and getSqlite_ID turns the second into the first. Failures from applyBatch
 * are printed and turned into null, false or 0 instead of being thrown.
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

import com.jalvovex.core.model.TimeEntryModel;
import com.jalvovex.core.model.auxilary.workflow.WorkflowStateModel;
import com.jalvovex.core.poseidon.sync.timeentry.TimeEntryProviderContract.TimeEntryProv;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

/**
 * Holds no fields; every method is static and reaches the provider through the ContentResolver of
 * the Context it is given.
 */
public class TimeEntryCRUD {

    /**
     * Looks up one entry by its string TimeEntry_ID, bound through the placeholder. Returns null
     * when the cursor is null or has no rows; with several matches only the first row is turned
     * into a model, and that model already carries its workflow states because fromCursor goes
     * through intoModel.
     */
    public static TimeEntryModel get(Context context, String TimeEntry_ID) {
        ContentResolver contentResolver = context.getContentResolver();

        //. Get the rows requested by content provider
        Cursor cursor = contentResolver.query(TimeEntryProv.CONTENT_URI, null, "TimeEntry_ID = ? " , new String[]{TimeEntry_ID}, null);

        // Query the provider, and return the first TimeEntry
        if (cursor != null && cursor.getCount() > 0) {
            // A fresh cursor sits before the first row, and intoModel reads whatever row is
            // current, so this move is needed before conversion.
            cursor.moveToFirst();
            TimeEntryModel model = TimeEntryCRUD.fromCursor(cursor, context);
            // Closing here is fine because the model holds copied values, not a reference to the
            // cursor.
            cursor.close();
            return model;
        } else {
            return null;
        }
    }

    /**
     * Fetches every row sorted ascending by LastUpdated and keeps only the last one, that is the
     * row with the greatest LastUpdated value in the order the provider applies. With rows whose
     * LastUpdated values sort as A, B, C, the model for C is returned; an empty table gives null.
     */
    public static TimeEntryModel getLastSavedRecord(Context context) {
        ContentResolver contentResolver = context.getContentResolver();

        // Query the provider, and return the last updated time entry
        Cursor cursor = contentResolver.query(TimeEntryProv.CONTENT_URI, null,
                null,
                null,
                "LastUpdated Asc");

        if (cursor != null && cursor.getCount() > 0) {
            // moveToLast, not moveToFirst, is what selects the greatest value from the ascending
            // sort; rows that tie on LastUpdated fall in whatever order the provider returns them.
            cursor.moveToLast();
            TimeEntryModel model = TimeEntryCRUD.fromCursor(cursor, context);
            cursor.close();
            return model;
        } else {
            return null;
        }
    }

    /**
     * Same lookup as the String overload but keyed on the provider row _id; the long is turned
     * into text because selection arguments are always strings. For example an id of 42 binds "42"
     * into "_id = ?".
     */
    public static TimeEntryModel get(Context context, long TimeEntry_ID) {
        ContentResolver contentResolver = context.getContentResolver();

        // . Get the rows requested by content provider
        Cursor cursor = contentResolver.query(TimeEntryProv.CONTENT_URI, null, "_id = ? " , new String[]{Long.toString(TimeEntry_ID)}, null);

        // Query the provider, and return the first TimeEntry
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            TimeEntryModel model = TimeEntryCRUD.fromCursor(cursor, context);
            cursor.close();
            return model;
        } else {
            return null;
        }
    }

    /**
     * Counts rows matching the caller's selection by asking for the single aggregate column
     * count(*), so the cursor holds exactly one row. A null selection counts the whole table; for
     * example selection "EntryType = ?" with arguments {"2"} counts only rows whose EntryType is
     * 2.
     */
    public static int getCount(Context context, String selection, String[] selectionArgs) {
        ContentResolver contentResolver = context.getContentResolver();

        Cursor cursor = contentResolver.query(TimeEntryProv.CONTENT_URI,
                new String[] {
                        "count(*) AS count"
                }
                ,
                selection
                ,
                selectionArgs,
                null);
        cursor.moveToFirst();
        // The aggregate is the only column in the projection, so it is read by position 0 rather
        // than by its alias.
        int count = cursor.getInt(0);
        cursor.close();

        return count;
    }

    /***
     * Remove TimeEntry record from DB
     *
     * @return the number of rows affected, or 0 on failure
     */
    public static int remove(Context context, String TimeEntry_ID) {

        // Deletes by TimeEntry_ID: the target URI is the item URI built from the _id that
        // getSqlite_ID finds, and the selection also pins the same TimeEntry_ID.
        // withExpectedCount(1) makes applyBatch throw OperationApplicationException when the
        // provider reports any count other than one, which the catch below turns into a return of
        // 0.
        ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();

        operations.add(ContentProviderOperation.newDelete(
                TimeEntryProv.makeURI(getSqlite_ID(context, TimeEntry_ID)))
                .withExpectedCount(1)
                .withYieldAllowed(true)
                .withSelection("TimeEntry_ID = ? " , new String[]{TimeEntry_ID})
                .build()
        );

        try {
            ContentProviderResult[] results = context.getContentResolver().applyBatch("com.jalvovex.core.provider.TimeEntryProvider", operations);
            // applyBatch returns one result per operation in submission order, so index 0 is this
            // delete and its count is the number of rows removed.
            return results[0].count;

        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        }

        // Reached only after one of the exceptions above was caught.
        return 0;
    }

    /***
     * Remove TimeEntry record from DB
     *
     * @return the number of rows affected, or 0 on failure
     */
    public static int remove(Context context, Long sqliteID) {

        ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();

        // Both the item URI and the selection target the same _id, and the expected count of 1
        // again turns a missing row into a caught exception and a result of 0.
        operations.add(ContentProviderOperation.newDelete(
                TimeEntryProv.makeURI(sqliteID))
                .withExpectedCount(1)
                .withYieldAllowed(true)
                .withSelection("_id = ? " , new String[] {String.valueOf(sqliteID)})
                .build()
        );

        try {
            ContentProviderResult[] results = context.getContentResolver().applyBatch("com.jalvovex.core.provider.TimeEntryProvider", operations);
            return results[0].count;
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        }

        return 0;
    }

    /**
     * Deletes on the collection URI with no selection and no expected count, so any number of
     * rows, including zero, counts as success and the returned count says how many went. Workflow
     * states and custom fields are not touched by this method.
     */
    public static int removeAll(Context context) {

        ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();

        operations.add(ContentProviderOperation.newDelete(
                TimeEntryProv.CONTENT_URI)
                .withYieldAllowed(true)
                .build()
        );

        try {
            ContentProviderResult[] results = context.getContentResolver().applyBatch("com.jalvovex.core.provider.TimeEntryProvider", operations);

            return results[0].count;
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        }

        return 0;
    }

    /**
     * Writes one column on the row with the given _id. withValue accepts an Object, so the value's
     * runtime type decides how it is stored. With the expected count of 1, a missing row makes the
     * batch throw and the method return null.
     */
    public static Uri updateColumn (Context context, String columNme, Object replacementValue, Long sqliteID) {

        Uri uri = TimeEntryProv.makeURI(sqliteID);

        ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();

        operations.add(ContentProviderOperation.
                newUpdate(uri)
                .withExpectedCount(1)
                .withYieldAllowed(true)
                .withValue(columNme, replacementValue)
                .withSelection("_id = ? " , new String[] {String.valueOf(sqliteID)})
                .build());

        try {
            context.getContentResolver().applyBatch("com.jalvovex.core.provider.TimeEntryProvider", operations);
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        } catch (OperationApplicationException e) {
            e.printStackTrace();
            return null;
        }

        // The returned URI is the one built from sqliteID before the batch, not one read from the
        // provider's result.
        return uri;

    }

    /**
     * Rewrites every column of the stored row whose TimeEntry_ID matches the model's, including
     * TimeEntry_ID itself with the same value. If no row or more than one row matches, the
     * expected count of 1 makes the batch throw and the method returns false; because the
     * workflow-state and custom-field writes sit after applyBatch inside the try, they are then
     * skipped as well.
     */
    public static boolean update(Context context, TimeEntryModel timeEntryModel) {

        ContentValues cv = TimeEntryCRUD.intoContentValues(timeEntryModel);

        Set<String> keys = cv.keySet();

        ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();
        operations.add(ContentProviderOperation.newUpdate(
                TimeEntryProv.CONTENT_URI)
                .withExpectedCount(1)
                .withYieldAllowed(true)
                .withValues(cv)
                .withSelection("TimeEntry_ID = ? " , new String[]{timeEntryModel.getTimeEntry_ID()})
                .build());

        try {
            context.getContentResolver().applyBatch("com.jalvovex.core.provider.TimeEntryProvider", operations);

            // workflow state update
            List<WorkflowStateModel> workflowStateModels = timeEntryModel.getWorkflowState();

            // Each state is stamped with this entry's TimeEntry_ID before it is inserted, so
            // callers need not set the link themselves; a null list skips this step. States
            // already stored for the entry are not removed by this method.
            if (null != workflowStateModels) {
                for (WorkflowStateModel m: workflowStateModels) {
                    m.setLinked_entity_id(timeEntryModel.getTimeEntry_ID());
                    WorkflowStateCRUD.insert(context, m);
                }
            }
            // custom field update
            CustomFieldsCRUD.INSTANCE.removeAll(context, timeEntryModel.getTimeEntry_ID());
            // Follows the removeAll call above for the same TimeEntry_ID, so the model's custom
            // field list replaces the stored one instead of being added next to it.
            CustomFieldsCRUD.INSTANCE.insertBulk(context, timeEntryModel.getCustomFields());

            return true;
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        } catch (OperationApplicationException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Adds a single row built from the model, with no expected count. The model's TimeEntry_ID
     * should already be set, since the workflow states and custom fields written after the batch
     * are keyed by it.
     */
    public static Uri insert(Context context, TimeEntryModel timeEntryModel) {

        // inserts new time entry
        ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();

        operations.add(ContentProviderOperation.
                newInsert(TimeEntryProv.CONTENT_URI)
                .withYieldAllowed(true)
                .withValues(TimeEntryCRUD.intoContentValues(timeEntryModel))
                .build());

        try {
            ContentProviderResult[] results = context.getContentResolver().applyBatch("com.jalvovex.core.provider.TimeEntryProvider", operations);

            List<WorkflowStateModel> workflowStateModels = timeEntryModel.getWorkflowState();
            if (null != workflowStateModels) {
                for (WorkflowStateModel m: workflowStateModels) {
                    m.setLinked_entity_id(timeEntryModel.getTimeEntry_ID());
                    WorkflowStateCRUD.insert(context, m);
                }
            }
            // custom field update
            CustomFieldsCRUD.INSTANCE.removeAll(context, timeEntryModel.getTimeEntry_ID());
            CustomFieldsCRUD.INSTANCE.insertBulk(context, timeEntryModel.getCustomFields());

            // This is the URI the provider reports for the newly inserted row, which carries its
            // assigned _id.
            return results[0].uri ;
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        } catch (OperationApplicationException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Inserts all models in one batch, then writes each model's custom fields and workflow states.
     * A null list returns null at once; an empty list submits an empty batch and never enters
     * either loop.
     */
    public static ArrayList<Uri> insertBulk(Context context, List<TimeEntryModel> timeEntryModels) {
        if (null == timeEntryModels) return null;

        ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();

        // One insert operation per model in list order; applyBatch reports results in that same
        // order, so the i-th URI in the returned list belongs to the i-th model.
        for (TimeEntryModel model: timeEntryModels) {
            ContentProviderOperation operation = ContentProviderOperation.
                    newInsert(TimeEntryProv.CONTENT_URI)
                    .withYieldAllowed(true)
                    .withValues(TimeEntryCRUD.intoContentValues(model))
                    .build();
            operations.add(operation);
        }

        ArrayList<Uri> uris = new ArrayList<Uri>();

        try {
            ContentProviderResult[] results = context.getContentResolver().applyBatch("com.jalvovex.core.provider.TimeEntryProvider", operations);

            // A URI is collected for every result, so the list has one entry per model, in the
            // order of timeEntryModels.
            for (ContentProviderResult result: results) {
                uris.add(result.uri);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            // Returning here means no custom fields or workflow states are written for any model
            // in the batch.
            return null;
        } catch (OperationApplicationException e) {
            e.printStackTrace();
            return null;
        }

        // workflow state update and custom fields update
        for (TimeEntryModel m: timeEntryModels) {
            // custom fields update: each entry's fields replace its own stored ones, so the other
            // entries' (and an earlier page's) are kept. This runs only after the batch insert
            // succeeded.
            CustomFieldsCRUD.INSTANCE.removeAll(context, m.getTimeEntry_ID());
            CustomFieldsCRUD.INSTANCE.insertBulk(context, m.getCustomFields());

            // workflow state update
            List<WorkflowStateModel> workflowStateModels = m.getWorkflowState();
            // As in insert, each state is linked to its own entry's TimeEntry_ID before being
            // inserted, and a model with a null list is passed over.
            if (null != workflowStateModels) {
                for (WorkflowStateModel ms: workflowStateModels) {
                    ms.setLinked_entity_id(m.getTimeEntry_ID());
                    WorkflowStateCRUD.insert(context, ms);
                }
            }
        }

        return uris;
    }

    /**
     * Translates a TimeEntry_ID into the provider row _id, asking only for the _id column.
     * moveToFirst returns false on an empty cursor, so no match yields null; with several matches
     * the first row's _id is used.
     */
    public static Long getSqlite_ID(Context context, String TimeEntry_ID) {

        ContentResolver contentResolver = context.getContentResolver();

        Cursor cursor = contentResolver.query(TimeEntryProv.CONTENT_URI,
                new String[]{"_id"},
                "TimeEntry_ID = ? " ,
                new String[] { TimeEntry_ID },
                null);

        if (null != cursor && cursor.moveToFirst()) {
            // The index is looked up by name instead of assuming position 0, so it keeps working
            // if the projection changes.
            int columnIndex = cursor.getColumnIndex("_id");
            Long _id = cursor.getLong(columnIndex);
            cursor.close();
            return _id;
        }

        return null;
    }

    /**
     * Copies each model field into a column of the same name, except
     * bulk_workflow_state_update_id, which holds the model's BulkWorkFlowState_ID. The put
     * overload is chosen by each getter's declared type, and a null field is stored as a null, so
     * update overwrites stored values with NULL wherever the model field is null. _id is never
     * included, so the provider assigns it on insert and update leaves it alone.
     */
    private static ContentValues intoContentValues(TimeEntryModel timeEntry) {
        ContentValues values = new ContentValues();
        values.put("TimeEntry_ID", timeEntry.getTimeEntry_ID());
        values.put("Activity_ID", timeEntry.getActivity_ID());
        values.put("ActivityID", timeEntry.getActivityID());
        values.put("BillableHours", timeEntry.getBillableHours());
        values.put("BillRate", timeEntry.getBillRate());
        values.put("CostAmount", timeEntry.getCostAmount());
        values.put("Amount", timeEntry.getAmount());
        values.put("ChargeAmount", timeEntry.getChargeAmount());
        // Booleans such as this one are read back by intoModel as true only when the stored
        // integer equals 1, so the two methods must agree on that encoding.
        values.put("IsOverTime", timeEntry.getIsOverTime());
        values.put("ActualHours", timeEntry.getActualHours());
        values.put("StartTime", timeEntry.getStartTime());
        values.put("StopTime", timeEntry.getStopTime());
        values.put("StartedTime", timeEntry.getStartedTime());
        values.put("StoppedTime", timeEntry.getStoppedTime());
        values.put("CompensationTime", timeEntry.getCompensationTime());
        values.put("ShowMemoOnInvoice", timeEntry.getShowMemoOnInvoice());
        values.put("ShowMemoOnNote", timeEntry.getShowMemoOnNote());
        values.put("Date", timeEntry.getDate());
        values.put("EntryType", timeEntry.getEntryType());
        values.put("Attachments", timeEntry.getAttachments());
        values.put("CostRate", timeEntry.getCostRate());
        values.put("Invoice_ID", timeEntry.getInvoice_ID());
        values.put("BillingReview_ID", timeEntry.getBillingReview_ID());
        values.put("Classification", timeEntry.getClassification());
        values.put("StopAtControl", timeEntry.getStopAtControl());
        values.put("Entity_ID", timeEntry.getEntity_ID());
        values.put("EntityType", timeEntry.getEntityType());
        values.put("Flag1", timeEntry.getFlag1());
        values.put("Flag2", timeEntry.getFlag2());
        values.put("Flag3", timeEntry.getFlag3());
        values.put("Tax1", timeEntry.getTax1());
        values.put("Tax2", timeEntry.getTax2());
        values.put("Tax3", timeEntry.getTax3());
        values.put("TaxFlag", timeEntry.getTaxFlag());
        values.put("Memo", timeEntry.getMemo());
        values.put("ExtraFlag", timeEntry.getExtraFlag());
        values.put("WriteUpDownFactor", timeEntry.getWriteUpDownFactor());
        values.put("HasLinkedFiles", timeEntry.getHasLinkedFiles());
        values.put("IncomeAccount_ID", timeEntry.getIncomeAccount_ID());
        values.put("ExpenseAccount_ID", timeEntry.getExpenseAccount_ID());
        values.put("Class_ID",timeEntry.getClass_ID());
        values.put("MemoExists", timeEntry.getMemoExists());
        values.put("VendorBill_ID", timeEntry.getVendorBill_ID());
        values.put("VBNumber", timeEntry.getVBNumber());
        values.put("IncomeAccount", timeEntry.getIncomeAccount());
        values.put("IncomeAccountName" , timeEntry.getIncomeAccountName());
        values.put("ExpenseAccount" , timeEntry.getExpenseAccount());
        values.put("ExpenseAccountName" , timeEntry.getExpenseAccountName());
        values.put("ClassName" , timeEntry.getClassName());
        values.put("InvoiceNumber" , timeEntry.getInvoiceNumber());
        values.put("ClientID", timeEntry.getClientID());
        values.put("Billable",timeEntry.getBillable());
        values.put("Paid", timeEntry.getPaid());
        values.put("PaidDate",timeEntry.getPaidDate());
        values.put("BillStatus", timeEntry.getBillStatus());
        values.put("Employee_ID", timeEntry.getEmployee_ID());
        values.put("Project_ID", timeEntry.getProject_ID());
        values.put("DisplayProject" , timeEntry.getDisplayProject());
        values.put("EmployeeID", timeEntry.getEmployeeID());
        values.put("Description", timeEntry.getDescription());
        values.put("IsApproved", timeEntry.getIsApproved());
        values.put("CreatedOn", timeEntry.getCreatedOn());
        values.put("CreatedBy_ID", timeEntry.getCreatedBy_ID());
        values.put("LastUpdated", timeEntry.getLastUpdated());
        values.put("LastUpdatedBy_ID", timeEntry.getLastUpdatedBy_ID());
        values.put("RecordTimeStamp", timeEntry.getRecordTimeStamp());
        values.put("MyState", timeEntry.getMyState());
        values.put("RetrievalTimeStamp", timeEntry.getRetrievalTimeStamp());
        // getAllWithBulkWorkFlowState_ID selects rows by this column, so the name must stay in
        // step with that query and with intoModel.
        values.put("bulk_workflow_state_update_id", timeEntry.getBulkWorkFlowState_ID());
        values.put("wudPercentage", timeEntry.getWudPercentage());

        return values;
    }

    /**
     * Returns null for a null cursor; otherwise converts only the row the cursor is currently on,
     * so the caller must move it first.
     */
    public static TimeEntryModel fromCursor(Cursor cursor, Context context) {
        return (null != cursor ? TimeEntryCRUD.intoModel(cursor, context) : null);
    }

    /**
     * Reads the current row into a new model, finding every column by name. Nullable numeric and
     * boolean columns are checked with isNull first, so a NULL stays null in the model instead of
     * becoming 0 or false; text columns come through getString, which already gives null for NULL.
     */
    private static TimeEntryModel intoModel(Cursor cursor, Context context) {
        TimeEntryModel timeEntryModel = new TimeEntryModel();

        // _id is read without an isNull check, since every row returned by the provider is
        // expected to carry one.
        timeEntryModel.set_id(cursor.getLong(cursor.getColumnIndex("_id")));
        timeEntryModel.setTimeEntry_ID(cursor.getString(cursor.getColumnIndex("TimeEntry_ID")));
        timeEntryModel.setActivity_ID(cursor.getString(cursor.getColumnIndex("Activity_ID")));
        timeEntryModel.setActivityID(cursor.getString(cursor.getColumnIndex("ActivityID")));
        timeEntryModel.setBillableHours(cursor.getString(cursor.getColumnIndex("BillableHours")));
        timeEntryModel.setBillRate(cursor.isNull(cursor.getColumnIndex("BillRate")) ? null : cursor.getDouble(cursor.getColumnIndex("BillRate")));
        timeEntryModel.setCostAmount(cursor.isNull(cursor.getColumnIndex("CostAmount")) ? null : cursor.getDouble(cursor.getColumnIndex("CostAmount")));
        timeEntryModel.setAmount(cursor.isNull(cursor.getColumnIndex("Amount")) ? null : cursor.getDouble(cursor.getColumnIndex("Amount")));
        timeEntryModel.setChargeAmount(cursor.isNull(cursor.getColumnIndex("ChargeAmount")) ? null : cursor.getDouble(cursor.getColumnIndex("ChargeAmount")));
        // The flag becomes true only for a stored 1: a 1 gives true, a 0 gives false, NULL gives
        // null, and any other integer such as 2 also gives false.
        timeEntryModel.setIsOverTime(cursor.isNull(cursor.getColumnIndex("IsOverTime")) ? null : (cursor.getInt(cursor.getColumnIndex("IsOverTime")) == 1));
        timeEntryModel.setActualHours(cursor.getString(cursor.getColumnIndex("ActualHours")));
        // StartTime and StopTime are read as whole integers, matching the Integer getters that
        // intoContentValues writes from.
        timeEntryModel.setStartTime(cursor.isNull(cursor.getColumnIndex("StartTime")) ? null : cursor.getInt(cursor.getColumnIndex("StartTime")));
        timeEntryModel.setStopTime(cursor.isNull(cursor.getColumnIndex("StopTime")) ? null : cursor.getInt(cursor.getColumnIndex("StopTime")));
        timeEntryModel.setStartedTime(cursor.getString(cursor.getColumnIndex("StartedTime")));
        timeEntryModel.setStoppedTime(cursor.getString(cursor.getColumnIndex("StoppedTime")));
        timeEntryModel.setCompensationTime(cursor.isNull(cursor.getColumnIndex("CompensationTime")) ? null : (cursor.getInt(cursor.getColumnIndex("CompensationTime")) == 1));
        timeEntryModel.setShowMemoOnInvoice(cursor.isNull(cursor.getColumnIndex("ShowMemoOnInvoice")) ? null : (cursor.getInt(cursor.getColumnIndex("ShowMemoOnInvoice")) == 1));
        timeEntryModel.setShowMemoOnNote(cursor.isNull(cursor.getColumnIndex("ShowMemoOnNote")) ? null : (cursor.getInt(cursor.getColumnIndex("ShowMemoOnNote")) == 1));
        timeEntryModel.setDate(cursor.getString(cursor.getColumnIndex("Date")));
        timeEntryModel.setEntryType(cursor.isNull(cursor.getColumnIndex("EntryType")) ? null : cursor.getInt(cursor.getColumnIndex("EntryType")));
        timeEntryModel.setAttachments(cursor.isNull(cursor.getColumnIndex("Attachments")) ? null : cursor.getInt(cursor.getColumnIndex("Attachments")));
        timeEntryModel.setCostRate(cursor.isNull(cursor.getColumnIndex("CostRate")) ? null : cursor.getDouble(cursor.getColumnIndex("CostRate")));
        timeEntryModel.setInvoice_ID(cursor.getString(cursor.getColumnIndex("Invoice_ID")));
        timeEntryModel.setBillingReview_ID(cursor.getString(cursor.getColumnIndex("BillingReview_ID")));
        timeEntryModel.setClassification(cursor.getString(cursor.getColumnIndex("Classification")));
        timeEntryModel.setStopAtControl(cursor.isNull(cursor.getColumnIndex("StopAtControl")) ? null : (cursor.getInt(cursor.getColumnIndex("StopAtControl")) == 1));
        timeEntryModel.setEntity_ID(cursor.getString(cursor.getColumnIndex("Entity_ID")));
        timeEntryModel.setEntityType(cursor.isNull(cursor.getColumnIndex("EntityType")) ? null : cursor.getInt(cursor.getColumnIndex("EntityType")));
        timeEntryModel.setFlag1(cursor.isNull(cursor.getColumnIndex("Flag1")) ? null : (cursor.getInt(cursor.getColumnIndex("Flag1")) == 1));
        timeEntryModel.setFlag2(cursor.isNull(cursor.getColumnIndex("Flag2")) ? null : (cursor.getInt(cursor.getColumnIndex("Flag2")) == 1));
        timeEntryModel.setFlag3(cursor.isNull(cursor.getColumnIndex("Flag3")) ? null : (cursor.getInt(cursor.getColumnIndex("Flag3")) == 1));
        timeEntryModel.setTax1(cursor.isNull(cursor.getColumnIndex("Tax1")) ? null : cursor.getDouble(cursor.getColumnIndex("Tax1")));
        timeEntryModel.setTax2(cursor.isNull(cursor.getColumnIndex("Tax2")) ? null : cursor.getDouble(cursor.getColumnIndex("Tax2")));
        timeEntryModel.setTax3(cursor.isNull(cursor.getColumnIndex("Tax3")) ? null : cursor.getDouble(cursor.getColumnIndex("Tax3")));
        timeEntryModel.setTaxFlag(cursor.isNull(cursor.getColumnIndex("TaxFlag")) ? null : (cursor.getInt(cursor.getColumnIndex("TaxFlag")) == 1));
        timeEntryModel.setMemo(cursor.getString(cursor.getColumnIndex("Memo")));
        timeEntryModel.setExtraFlag(cursor.isNull(cursor.getColumnIndex("ExtraFlag")) ? null : (cursor.getInt(cursor.getColumnIndex("ExtraFlag")) == 1));
        timeEntryModel.setWriteUpDownFactor(cursor.isNull(cursor.getColumnIndex("WriteUpDownFactor")) ? null : cursor.getDouble(cursor.getColumnIndex("WriteUpDownFactor")));
        timeEntryModel.setHasLinkedFiles(cursor.isNull(cursor.getColumnIndex("HasLinkedFiles")) ? null : (cursor.getInt(cursor.getColumnIndex("HasLinkedFiles")) == 1));
        timeEntryModel.setIncomeAccount_ID(cursor.getString(cursor.getColumnIndex("IncomeAccount_ID")));
        timeEntryModel.setExpenseAccount_ID(cursor.getString(cursor.getColumnIndex("ExpenseAccount_ID")));
        timeEntryModel.setClass_ID(cursor.getString(cursor.getColumnIndex("Class_ID")));
        timeEntryModel.setMemoExists(cursor.isNull(cursor.getColumnIndex("MemoExists")) ? null : (cursor.getInt(cursor.getColumnIndex("MemoExists")) == 1));
        timeEntryModel.setVendorBill_ID(cursor.getString(cursor.getColumnIndex("VendorBill_ID")));
        timeEntryModel.setVBNumber(cursor.getString(cursor.getColumnIndex("VBNumber")));
        timeEntryModel.setIncomeAccount(cursor.getString(cursor.getColumnIndex("IncomeAccount")));
        timeEntryModel.setIncomeAccountName(cursor.getString(cursor.getColumnIndex("IncomeAccountName")));
        timeEntryModel.setExpenseAccount(cursor.getString(cursor.getColumnIndex("ExpenseAccount")));
        timeEntryModel.setExpenseAccountName(cursor.getString(cursor.getColumnIndex("ExpenseAccountName")));
        timeEntryModel.setClassName(cursor.getString(cursor.getColumnIndex("ClassName")));
        timeEntryModel.setInvoiceNumber(cursor.getString(cursor.getColumnIndex("InvoiceNumber")));
        timeEntryModel.setClientID(cursor.getString(cursor.getColumnIndex("ClientID")));
        timeEntryModel.setBillable(cursor.isNull(cursor.getColumnIndex("Billable")) ? null : (cursor.getInt(cursor.getColumnIndex("Billable")) == 1));
        timeEntryModel.setPaid(cursor.isNull(cursor.getColumnIndex("Paid")) ? null : (cursor.getInt(cursor.getColumnIndex("Paid")) == 1));
        timeEntryModel.setPaidDate(cursor.getString(cursor.getColumnIndex("PaidDate")));
        timeEntryModel.setBillStatus(cursor.isNull(cursor.getColumnIndex("BillStatus")) ? null : cursor.getInt(cursor.getColumnIndex("BillStatus")));
        timeEntryModel.setEmployee_ID(cursor.getString(cursor.getColumnIndex("Employee_ID")));
        timeEntryModel.setProject_ID(cursor.getString(cursor.getColumnIndex("Project_ID")));
        timeEntryModel.setDisplayProject(cursor.getString(cursor.getColumnIndex("DisplayProject")));
        timeEntryModel.setEmployeeID(cursor.getString(cursor.getColumnIndex("EmployeeID")));
        timeEntryModel.setDescription(cursor.getString(cursor.getColumnIndex("Description")));
        timeEntryModel.setIsApproved(cursor.isNull(cursor.getColumnIndex("IsApproved")) ? null : (cursor.getInt(cursor.getColumnIndex("IsApproved")) == 1));
        timeEntryModel.setCreatedOn(cursor.getString(cursor.getColumnIndex("CreatedOn")));
        timeEntryModel.setCreatedBy_ID(cursor.getString(cursor.getColumnIndex("CreatedBy_ID")));
        timeEntryModel.setLastUpdated(cursor.getString(cursor.getColumnIndex("LastUpdated")));
        timeEntryModel.setLastUpdatedBy_ID(cursor.getString(cursor.getColumnIndex("LastUpdatedBy_ID")));
        timeEntryModel.setRecordTimeStamp(cursor.getString(cursor.getColumnIndex("RecordTimeStamp")));
        timeEntryModel.setMyState(cursor.isNull(cursor.getColumnIndex("MyState")) ? null : cursor.getInt(cursor.getColumnIndex("MyState")));
        timeEntryModel.setRetrievalTimeStamp(cursor.getString(cursor.getColumnIndex("RetrievalTimeStamp")));
        timeEntryModel.setBulkWorkFlowState_ID(cursor.getString(cursor.getColumnIndex("bulk_workflow_state_update_id")));
        timeEntryModel.setWudPercentage(cursor.isNull(cursor.getColumnIndex("wudPercentage")) ? null : cursor.getDouble(cursor.getColumnIndex("wudPercentage")));

        // Setup workflow state list
        WorkflowStateModel[] workflowStateModels = WorkflowStateCRUD.getAllForEntity(context, cursor.getString(cursor.getColumnIndex("TimeEntry_ID")));
        // Workflow states come from a separate lookup by this row's TimeEntry_ID, so converting n
        // rows makes n extra lookups. When the lookup returns null, the model's list is left
        // unset. Arrays.asList gives a fixed-size list backed by the array, so adding to or
        // removing from it later throws UnsupportedOperationException.
        if (null != workflowStateModels) {
            timeEntryModel.setWorkflowState(Arrays.asList(workflowStateModels));
        }

        return timeEntryModel;
    }

    /**
     * Builds one model per row, walking from the first row for at most getCount steps and stopping
     * early if moveToNext fails. With three rows: step 0 reads row 0 and moves to 1, step 1 reads
     * row 1 and moves to 2, step 2 reads row 2 and the failed move ends the loop. An empty cursor
     * gives an empty list.
     */
    public static List<TimeEntryModel> arrayFromCursor(Cursor cursor, Context context) {
        List<TimeEntryModel> arrayTimeEntry = new ArrayList<TimeEntryModel>();

        cursor.moveToFirst();
        cursor.moveToFirst();
        for (int i = 0; i < cursor.getCount(); i++) {
            arrayTimeEntry.add(TimeEntryCRUD.intoModel(cursor, context));
            if (!cursor.moveToNext()) break;
        }

        // The cursor is closed before returning, so callers must not read from it after this call.
        cursor.close();
        return arrayTimeEntry;
    }

    /**
     * Totals one column over the rows matching the selection by building the projection
     * SUM(column) AS columnSum; for columnName "BillableHours" that is "SUM(BillableHours) AS
     * BillableHoursSum". The total is returned as text for the caller to parse.
     */
    public static String getSum(Context context, String columnName, String selection, String[] selectionArgs) {
        ContentResolver contentResolver = context.getContentResolver();

        Cursor cursor = contentResolver.query(TimeEntryProv.CONTENT_URI,
                new String[]{
                        "SUM(" + columnName + ") AS " + columnName + "Sum"
                }
                ,
                selection
                ,
                selectionArgs,
                null);
        cursor.moveToFirst();
        // Read as a string by position; when no row matches, SQL SUM yields NULL, so the result
        // here is null rather than "0".
        String sum = cursor.getString(0);
        cursor.close();

        return sum;
    }

    /***
     * Get All timeEntries with associated workflow state update
     */
    public static List<TimeEntryModel> getAllWithBulkWorkFlowState_ID(Context context, String workFlowState_ID) {
        // Finds every entry whose bulk_workflow_state_update_id equals the given id, the column
        // that intoContentValues fills from the model's BulkWorkFlowState_ID. Returns null when
        // none match, otherwise the full list built by arrayFromCursor, each model with its
        // workflow states loaded.
        ContentResolver contentResolver = context.getContentResolver();

        // . Get the rows requested by content provider
        Cursor cursor = contentResolver.query(TimeEntryProv.CONTENT_URI, null, "bulk_workflow_state_update_id = ? " , new String[]{workFlowState_ID}, null);

        // Query the provider, and return all matching time entries
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            List<TimeEntryModel> timeEntryModel = TimeEntryCRUD.arrayFromCursor(cursor, context);
            cursor.close();
            return timeEntryModel;
        } else {
            return null;
        }
    }
}
