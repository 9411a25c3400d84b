/*
 * Maps vendor bills between VendorBillModel objects and rows of the vendor bill content provider,
 * and reads, counts, inserts, updates and deletes those rows. Reads go through a Cursor into
 * intoModel, which also queries the line item, expense line item and workflow state helpers by the
 * bill's VendorBill_ID, so each loaded model carries its child records. Writes turn a model into
 * ContentValues with intoContentValues and send single-table operations through applyBatch on the
 * provider authority. Inserts also write the children, and workflow states are linked to the
 * bill's VendorBill_ID first. Rows are addressed either by the local _id or by VendorBill_ID.
 */
package com.jalvovex.core.poseidon.storage.crud;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;

import com.jalvovex.core.model.auxilary.workflow.WorkflowStateModel;
import com.jalvovex.core.model.vendorbill.VendorBillLineItemModel;
import com.jalvovex.core.model.vendorbill.VendorBillModel;
import com.jalvovex.core.poseidon.sync.vendorbill.VendorBillProviderContract;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Holds only static methods and no fields, so calls share no state apart from the provider's data.
 */
@SuppressWarnings("unused")
public class VendorBillCRUD
{
    /**
     * Puts each model field under the same column name that intoModel reads back; _id is never
     * put, so on insert the provider assigns it.
     */
    private static ContentValues intoContentValues(VendorBillModel vendorBillModel)
    {
        ContentValues values = new ContentValues();

        values.put("VendorBill_ID", vendorBillModel.getVendorBill_ID());
        values.put("CreatedOn", vendorBillModel.getCreatedOn());
        values.put("CreatedBy_ID", vendorBillModel.getCreatedBy_ID());
        values.put("LastUpdated", vendorBillModel.getLastUpdated());
        values.put("LastUpdatedBy_ID", vendorBillModel.getLastUpdatedBy_ID());
        values.put("RecordTimeStamp", vendorBillModel.getRecordTimeStamp());
        values.put("MyState", vendorBillModel.getMyState());
        values.put("RetrievalTimeStamp", vendorBillModel.getRetrievalTimeStamp());
        values.put("APAccount_ID", vendorBillModel.getAPAccount_ID());
        values.put("PurchaseOrderNumber", vendorBillModel.getPurchaseOrderNumber());
        values.put("IsSystem", vendorBillModel.getIsSystem());
        values.put("DisplayAPAccount", vendorBillModel.getDisplayAPAccount());
        values.put("PaymentTerm", vendorBillModel.getPaymentTerm());
        values.put("TermsTable_ID", vendorBillModel.getTermsTable_ID());
        values.put("BalanceDue", vendorBillModel.getBalanceDue());
        values.put("Number", vendorBillModel.getNumber());
        values.put("Date", vendorBillModel.getDate());
        values.put("Vendor_ID", vendorBillModel.getVendor_ID());
        values.put("Memo", vendorBillModel.getMemo());
        values.put("DueDate", vendorBillModel.getDueDate());
        // ReferenceNumber is the only field here turned from null into an empty string, so update
        // never drops it; a model with a null reference writes an empty string over the stored
        // value.
        values.put("ReferenceNumber", ((vendorBillModel.getReferenceNumber() != null) ? vendorBillModel
                .getReferenceNumber() : ""));
        values.put("VendorID", vendorBillModel.getVendorID());
        values.put("Amount", vendorBillModel.getAmount());
        values.put("Attachments", vendorBillModel.getAttachments());
        values.put("GraceDays", vendorBillModel.getGraceDays());
        values.put("PaymentStatus", vendorBillModel.getPaymentStatus());

        return values;
    }

    /**
     * Reads the row at the cursor's current position without moving it, so callers must position
     * the cursor first and include every column read below. Each call also runs three child
     * queries keyed by this row's VendorBill_ID.
     */
    private static VendorBillModel intoModel(Context context, Cursor c)
    {
        VendorBillModel vendorBillModel = new VendorBillModel();

        vendorBillModel.set_id(c.getLong(c.getColumnIndex("_id")));
        vendorBillModel.setVendorBill_ID(c.getString(c.getColumnIndex("VendorBill_ID")));
        vendorBillModel.setCreatedOn(c.getString(c.getColumnIndex("CreatedOn")));
        vendorBillModel.setCreatedBy_ID(c.getString(c.getColumnIndex("CreatedBy_ID")));
        vendorBillModel.setLastUpdated(c.getString(c.getColumnIndex("LastUpdated")));
        vendorBillModel.setLastUpdatedBy_ID(c.getString(c.getColumnIndex("LastUpdatedBy_ID")));
        vendorBillModel.setRecordTimeStamp(c.getString(c.getColumnIndex("RecordTimeStamp")));
        vendorBillModel.setMyState(c.getInt(c.getColumnIndex("MyState")));
        vendorBillModel.setRetrievalTimeStamp(c.getString(c.getColumnIndex("RetrievalTimeStamp")));
        vendorBillModel.setAPAccount_ID(c.getString(c.getColumnIndex("APAccount_ID")));
        vendorBillModel.setPurchaseOrderNumber(c.getString(c.getColumnIndex("PurchaseOrderNumber")));
        // Keeps IsSystem three-valued: a NULL column gives null, 1 gives TRUE, and any other value
        // such as 0 or 2 gives FALSE.
        vendorBillModel.setIsSystem(c.isNull(c.getColumnIndex("IsSystem")) ? null :
                ((c.getInt(c.getColumnIndex("IsSystem")) == 1) ? Boolean.TRUE : Boolean.FALSE));
        vendorBillModel.setDisplayAPAccount(c.getString(c.getColumnIndex("DisplayAPAccount")));
        vendorBillModel.setPaymentTerm(c.getString(c.getColumnIndex("PaymentTerm")));
        vendorBillModel.setTermsTable_ID(c.getString(c.getColumnIndex("TermsTable_ID")));
        // Unlike IsSystem, numeric columns here are read without an isNull check, so a NULL cannot
        // be told apart from the cursor's numeric default.
        vendorBillModel.setBalanceDue(c.getDouble(c.getColumnIndex("BalanceDue")));
        vendorBillModel.setNumber(c.getString(c.getColumnIndex("Number")));
        vendorBillModel.setDate(c.getString(c.getColumnIndex("Date")));
        vendorBillModel.setVendor_ID(c.getString(c.getColumnIndex("Vendor_ID")));
        vendorBillModel.setMemo(c.getString(c.getColumnIndex("Memo")));
        vendorBillModel.setDueDate(c.getString(c.getColumnIndex("DueDate")));
        vendorBillModel.setReferenceNumber(c.getString(c.getColumnIndex("ReferenceNumber")));
        vendorBillModel.setVendorID(c.getString(c.getColumnIndex("VendorID")));
        vendorBillModel.setAmount(c.getString(c.getColumnIndex("Amount")));
        vendorBillModel.setAttachments(c.getInt(c.getColumnIndex("Attachments")));
        vendorBillModel.setGraceDays(c.getInt(c.getColumnIndex("GraceDays")));
        vendorBillModel.setPaymentStatus(c.getInt(c.getColumnIndex("PaymentStatus")));

        ArrayList<VendorBillLineItemModel> vendorBillLineItems =
                VendorBillLineItemCRUD.getAllWithVendorBill_ID(context, c.getString(c.getColumnIndex(
                        "VendorBill_ID")));
        // A null or empty child list leaves the model's line items as the model left them, instead
        // of setting an empty list.
        if((vendorBillLineItems != null) && (!vendorBillLineItems.isEmpty()))
        {
            vendorBillModel.setLineItems(vendorBillLineItems);
        }

        List expenseLineItems =
                ExpenseLineItemCRUD.getAllWithVendorBill_ID(context, c.getString(
                        c.getColumnIndex("VendorBill_ID")));
        if((expenseLineItems != null) && (!expenseLineItems.isEmpty()))
        {
            vendorBillModel.setExpenseLineItems(expenseLineItems);
        }

        // Workflow states are set whenever the array is non-null, even when it is empty;
        // Arrays.asList gives a fixed-size list backed by the array.
        WorkflowStateModel[] workflowStates =
                WorkflowStateCRUD.getAllForEntity(context, c.getString(c.getColumnIndex(
                        "VendorBill_ID")));
        if(workflowStates != null)
        {
            vendorBillModel.setWorkflowState(Arrays.asList(workflowStates));
        }

        return vendorBillModel;
    }

    /**
     * Returns null for a null cursor; otherwise it converts only the current row, so the cursor
     * must already be positioned on a row.
     */
    public static VendorBillModel fromCursor(Context context, Cursor c)
    {
        return ((c != null) ? intoModel(context, c) : null);
    }

    /**
     * Sizes the result from getCount, then fills one slot per row. Example: with 3 rows slots 0 to
     * 2 are filled and moveToNext returns false after the third, ending the loop. An empty cursor
     * yields a zero-length array.
     */
    public static VendorBillModel[] arrayFromCursor(Context context, Cursor c)
    {
        VendorBillModel[] vendorBillModels = new VendorBillModel[c.getCount()];

        // Rewinds to the first row whatever position the caller left the cursor in.
        c.moveToFirst();
        for(int i = 0; i < c.getCount(); i++)
        {
            vendorBillModels[i] = intoModel(context, c);
            if(!c.moveToNext())
            {
                break;
            }
        }
        // Closes the cursor it was given, so callers must not read from it after this returns.
        c.close();

        return vendorBillModels;
    }

    //region ================Access Methods================
    public static Long getSqlite_ID(Context context, String vendorBillId)
    {
        // Returns the local _id of the first row whose VendorBill_ID matches, boxed so that no
        // match can return null.
        Cursor cursor = context.getContentResolver()
                .query(VendorBillProviderContract.VendorBillProv.CONTENT_URI,
                new String[]{"_id"},
                "VendorBill_ID = ? ",
                new String[]{vendorBillId},
                null);
        if(cursor != null && cursor.moveToFirst())
        {
            long sqlite_id = cursor.getLong(cursor.getColumnIndex("_id"));
            cursor.close();
            return sqlite_id;
        }
        return null;
    }

    public static VendorBillModel get(Context context, long sqlite_ID)
    {
        // A null projection returns all columns, which intoModel needs.
        Cursor cursor = context.getContentResolver()
                .query(VendorBillProviderContract.VendorBillProv.CONTENT_URI,
                null,
                "_id = ? ",
                new String[]{Long.toString(sqlite_ID)},
                null);
        if(cursor != null && cursor.getCount() > 0)
        {
            // intoModel reads the current position, so the cursor must be moved onto the row
            // first.
            cursor.moveToFirst();
            VendorBillModel model = fromCursor(context, cursor);
            cursor.close();
            return model;
        }
        return null;
    }

    public static VendorBillModel get(Context context, String vendorBillId)
    {
        // If several rows share this VendorBill_ID, only the first returned row is converted.
        Cursor cursor = context.getContentResolver()
                .query(VendorBillProviderContract.VendorBillProv.CONTENT_URI,
                null,
                "VendorBill_ID = ? ",
                new String[]{vendorBillId},
                null);
        if(cursor != null && cursor.getCount() > 0)
        {
            cursor.moveToFirst();
            VendorBillModel model = fromCursor(context, cursor);
            cursor.close();
            return model;
        }
        return null;
    }

    /**
     * Returns an open cursor that the caller must close. Ordering is applied only when both
     * arguments are set, e.g. ("Date", "DESC") sorts by "Date DESC"; if either is null the
     * provider's default order is used.
     */
    public static Cursor getAllCursor(Context context, String columnName, String order)
    {
        Cursor cursor;
        if(columnName != null && order != null)
        {
            cursor = context.getContentResolver()
                    .query(VendorBillProviderContract.VendorBillProv.CONTENT_URI,
                    null,
                    null,
                    null,
                    columnName + " " + order);
        }
        else
        {
            // Both arguments are joined into the sort clause as given, so they must be a valid
            // column name and direction.
            cursor = context.getContentResolver().query(VendorBillProviderContract.VendorBillProv.CONTENT_URI, null, null,
                    null,
                    null);
        }
        // Leaves the cursor on its first row, so a caller can read the first bill without moving
        // it.
        if(cursor != null)
            cursor.moveToFirst();

        return cursor;
    }

    public static int getCount(Context context, String whereCause, String[] values)
    {
        // Counts with a count(*) aggregate, so the provider returns a single row with a single
        // column instead of every matching row. A null whereCause counts all bills.
        String[] projection = {"count(*) AS count"};
        Cursor cursor = context.getContentResolver()
                .query(VendorBillProviderContract.VendorBillProv.CONTENT_URI,
                projection,
                whereCause,
                values,
                null);
        // An aggregate query yields one row even when nothing matches, so reading column 0 gives 0
        // in that case.
        cursor.moveToFirst();
        int count = cursor.getInt(0);
        cursor.close();
        return count;
    }

    public static long getCount(Context context)
    {
        // Fetches every column of every bill and uses the row count; returns 0 when the cursor is
        // null or empty.
        Cursor cursor = context.getContentResolver()
                .query(VendorBillProviderContract.VendorBillProv.CONTENT_URI, null, null, null, null);
        long count = 0;
        if(cursor != null && cursor.getCount() > 0)
        {
            cursor.moveToFirst();
            count = cursor.getCount();
            cursor.close();
        }
        return count;
    }

    //endregion

    //region ================Manipulation Methods================
    public static Uri insert(Context context, VendorBillModel vendorBillModelToInsert)
    {
        // Writes the bill row first as a one-operation batch, then its line items, expense line
        // items and workflow states. The children are written only after applyBatch returns, so a
        // RemoteException or OperationApplicationException from the batch skips them and the
        // method returns null.
        ArrayList<ContentProviderOperation> operationsList =
                new ArrayList<ContentProviderOperation>();
        operationsList.add(ContentProviderOperation.newInsert(VendorBillProviderContract.VendorBillProv.CONTENT_URI)
                .withYieldAllowed(true)
                .withValues(intoContentValues(vendorBillModelToInsert))
                .build());

        try
        {
            ContentProviderResult[] results = context.getContentResolver()
                    .applyBatch("com.jalvovex.core.provider.VendorBillProvider", operationsList);

            //insert lineItems
            VendorBillLineItemCRUD.insertBulk(context, vendorBillModelToInsert.getLineItems());

            //insert expense line items
            ExpenseLineItemCRUD.insertBulk(context, vendorBillModelToInsert.getExpenseLineItems());

            //insert workflow states
            List<WorkflowStateModel> workflowStates =
                    vendorBillModelToInsert.getWorkflowState();
            if(workflowStates != null)
            {
                for(WorkflowStateModel state : workflowStates)
                {
                    // Overwrites the linked entity id on the caller's own state objects so that
                    // each state points at this bill's VendorBill_ID.
                    state.setLinked_entity_id(vendorBillModelToInsert.getVendorBill_ID());
                    WorkflowStateCRUD.insert(context, state);
                }
            }
            // The batch holds one operation, so the first result holds the URI of the new bill
            // row.
            return results[0].uri;
        }
        catch(RemoteException e)
        {
            e.printStackTrace();
        }
        catch(OperationApplicationException e)
        {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns null for a null list. One insert operation is queued per bill and all bills go in a
     * single batch, while workflow states are written only after that batch succeeds.
     */
    public static ArrayList<Uri> insertBulk(Context context, List<VendorBillModel>
            vendorBillModelsListToInsert)
    {
        if(vendorBillModelsListToInsert == null)
            return null;

        ArrayList<ContentProviderOperation> operationsList =
                new ArrayList<ContentProviderOperation>();
        for(VendorBillModel billModel : vendorBillModelsListToInsert)
        {
            operationsList.add(ContentProviderOperation.newInsert(VendorBillProviderContract.VendorBillProv.CONTENT_URI)
                    .withYieldAllowed(true)
                    .withValues(intoContentValues(billModel))
                    .build());

            //insert lineItems
            VendorBillLineItemCRUD.insertBulk(context, billModel.getLineItems());

            //insert expense line items
            ExpenseLineItemCRUD.insertBulk(context, billModel.getExpenseLineItems());
        }

        ArrayList<Uri> uriList = new ArrayList<Uri>();
        try
        {
            ContentProviderResult[] results = context.getContentResolver()
                    .applyBatch("com.jalvovex.core.provider.VendorBillProvider", operationsList);
            // Results arrive in operation order, so the URI list follows the order of the input
            // bills.
            for(ContentProviderResult result : results)
            {
                uriList.add(result.uri);
            }
        }
        catch(RemoteException e)
        {
            e.printStackTrace();
            return null;
        }
        catch(OperationApplicationException e)
        {
            e.printStackTrace();
            return null;
        }

        // Runs only once the batch has succeeded, linking each bill's workflow states to its
        // VendorBill_ID before inserting them.
        for(VendorBillModel billModel : vendorBillModelsListToInsert)
        {
            //insert workflow states
            List<WorkflowStateModel> workflowStates = billModel.getWorkflowState();
            if(workflowStates != null)
            {
                for(WorkflowStateModel state : workflowStates)
                {
                    state.setLinked_entity_id(billModel.getVendorBill_ID());
                    WorkflowStateCRUD.insert(context, state);
                }
            }
        }

        return uriList;
    }

    /**
     * Updates the bill row matched by VendorBill_ID, leaving child records untouched.
     * withExpectedCount(1) makes the batch throw when zero or several rows match, and the method
     * then returns false.
     */
    public static boolean update(Context context, VendorBillModel vendorBillModelToUpdate)
    {
        ContentValues values = intoContentValues(vendorBillModelToUpdate);
        // null values are dropped so that they don't overwrite stored columns
        Set<String> keySet = values.keySet();
        // Removing through the key-set iterator removes the entry from values itself, which is how
        // stored columns are kept. Example: a model whose Memo is null keeps the stored Memo,
        // while ReferenceNumber is still sent.
        for(Iterator<String> iterator = keySet.iterator(); iterator.hasNext(); )
        {
            String key = iterator.next();
            if(values.get(key) == null)
            {
                iterator.remove();
            }
        }

        ArrayList<ContentProviderOperation> operationsList =
                new ArrayList<ContentProviderOperation>();
        operationsList.add(ContentProviderOperation.newUpdate(VendorBillProviderContract.VendorBillProv.CONTENT_URI)
                .withExpectedCount(1)
                .withYieldAllowed(true)
                .withValues(values)
                .withSelection("VendorBill_ID = ? ",
                        new String[]{vendorBillModelToUpdate.getVendorBill_ID()})
                .build());

        try
        {
            context.getContentResolver()
                    .applyBatch("com.jalvovex.core.provider.VendorBillProvider", operationsList);
            return true;
        }
        catch(RemoteException e)
        {
            e.printStackTrace();
        }
        catch(OperationApplicationException e)
        {
            e.printStackTrace();
        }
        return false;
    }

    public static Uri updateColumn(Context context,
                                   String fieldName,
                                   Object newValue,
                                   Long sqlite_ID)
    {
        // Targets one row both through its row URI and an _id selection, and changes only the
        // named column.
        Uri uri = VendorBillProviderContract.VendorBillProv.makeURI(sqlite_ID);
        ArrayList<ContentProviderOperation> operationsList =
                new ArrayList<ContentProviderOperation>();
        // withExpectedCount(1) turns a missing row into an OperationApplicationException, which
        // makes the method return null instead of the URI.
        operationsList.add(ContentProviderOperation.newUpdate(uri)
                .withExpectedCount(1)
                .withYieldAllowed(true)
                .withValue(fieldName, newValue)
                .withSelection("_id = ? ",
                        new String[]{String.valueOf(sqlite_ID)})
                .build());
        try
        {
            context.getContentResolver()
                    .applyBatch("com.jalvovex.core.provider.VendorBillProvider", operationsList);
            return uri;
        }
        catch(RemoteException e)
        {
            e.printStackTrace();
        }
        catch(OperationApplicationException e)
        {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Deletes the row with this local _id and returns the number of rows deleted. Because exactly
     * one row is expected, any other outcome throws inside the batch and 0 is returned.
     */
    public static int remove(Context context, Long sqlite_ID)
    {
        ContentProviderOperation operation =
                ContentProviderOperation.newDelete(VendorBillProviderContract.VendorBillProv.makeURI(sqlite_ID))
                        .withExpectedCount(1)
                        .withYieldAllowed(true)
                        .withSelection("_id = ? ",
                                new String[]{String.valueOf(sqlite_ID)})
                        .build();
        ArrayList<ContentProviderOperation> list = new ArrayList<ContentProviderOperation>();
        list.add(operation);

        try
        {
            ContentProviderResult[] pResults =
                    context.getContentResolver()
                            .applyBatch("com.jalvovex.core.provider.VendorBillProvider", list);

            return pResults[0].count;
        }
        catch(RemoteException e)
        {
            e.printStackTrace();
        }
        catch(OperationApplicationException e)
        {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Makes two provider calls: getSqlite_ID first looks up the local _id to build the row URI,
     * then the delete also selects by VendorBill_ID. Child records are not deleted here.
     */
    public static int remove(Context context, String vendorBillId)
    {
        ContentProviderOperation operation =
                ContentProviderOperation.newDelete(VendorBillProviderContract.VendorBillProv.makeURI(getSqlite_ID(context,
                        vendorBillId)))
                        .withExpectedCount(1)
                        .withYieldAllowed(true)
                        .withSelection("VendorBill_ID = ? ",
                                new String[]{vendorBillId})
                        .build();
        ArrayList<ContentProviderOperation> list = new ArrayList<ContentProviderOperation>();
        list.add(operation);

        try
        {
            ContentProviderResult[] pResults =
                    context.getContentResolver()
                            .applyBatch("com.jalvovex.core.provider.VendorBillProvider", list);

            // Holds the delete count of the only operation; with the expected count it is 1
            // whenever the batch succeeds.
            return pResults[0].count;
        }
        catch(RemoteException e)
        {
            e.printStackTrace();
        }
        catch(OperationApplicationException e)
        {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * No expected count is set, so deleting any number of rows, including none, succeeds and that
     * number is returned.
     */
    public static int removeAll(Context context)
    {
        ContentProviderOperation operation =
                ContentProviderOperation.newDelete(VendorBillProviderContract.VendorBillProv.CONTENT_URI)
                        .withYieldAllowed(true)
                        .build();
        ArrayList<ContentProviderOperation> list = new ArrayList<ContentProviderOperation>();
        list.add(operation);

        try
        {
            ContentProviderResult[] pResults =
                    context.getContentResolver()
                            .applyBatch("com.jalvovex.core.provider.VendorBillProvider", list);

            return pResults[0].count;
        }
        catch(RemoteException e)
        {
            e.printStackTrace();
        }
        catch(OperationApplicationException e)
        {
            e.printStackTrace();
        }
        return 0;
    }
    //endregion

    //region =================SPECIAL METHODS================
    public static List<VendorBillModel> getAllWithBulkWorkFlowState_ID(Context context, String
            bulkWorkFlowState_ID)
    {
        // Selects bills by their bulk_workflow_state_update_id column; each returned model also
        // loads its child records through intoModel.
        Cursor cursor = context.getContentResolver().query(VendorBillProviderContract.VendorBillProv.CONTENT_URI,
                null,
                "bulk_workflow_state_update_id = ? ",
                new String[]{bulkWorkFlowState_ID},
                null);
        // Returns null, not an empty list, when no bill matches.
        if(cursor != null && cursor.getCount() > 0)
        {
            cursor.moveToFirst();
            // arrayFromCursor rewinds and closes the cursor itself, and Arrays.asList makes the
            // returned list fixed-size.
            List<VendorBillModel> result = Arrays.asList(arrayFromCursor(context, cursor));
            cursor.close();
            return result;
        }
        return null;
    }
    //endregion


}
