package com.jalvovex.core.poseidon.storage.crud;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;

import com.jalvovex.core.model.ToDoModel;
import com.jalvovex.core.poseidon.sync.todo.ToDoProviderContract;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Holds no state; every method is static and works through the ContentResolver of the Context it
 * is given.
 */
public class ToDoCRUD
{
    /**
     * Looks up one row by its numeric _id and returns it as a model, or null when the query yields
     * no cursor or no rows; the cursor is closed on both paths.
     */
    public static ToDoModel get(Context context, long _id) {
        Cursor cursor = context.getContentResolver().query(ToDoProviderContract.ToDoProv.CONTENT_URI, null, "_id = ? ", new String[]{Long.toString(_id)}, null);
        if(cursor != null && cursor.getCount() > 0){
            cursor.moveToFirst();
            ToDoModel item = fromCursor(cursor);
            cursor.close();
            return item;
        }
        if(cursor != null){
            cursor.close();
        }
        return null;
    }

    public static ToDoModel get(Context context, String guid) {
        Cursor cursor = context.getContentResolver().query(ToDoProviderContract.ToDoProv.CONTENT_URI, null, "ToDoTask_ID = ? ", new String[]{guid}, null);
        if(cursor != null && cursor.getCount() > 0){
            cursor.moveToFirst();
            ToDoModel item = fromCursor(cursor);
            cursor.close();
            return item;
        }
        if(cursor != null){
            cursor.close();
        }
        return null;
    }

    /**
     * The projection asks the provider for a single aggregate column, so the result is one row
     * whatever the filter; whereClause and argList are passed through unchanged, and a null
     * whereClause passes no filter.
     */
    public static int getCount(Context context, String whereClause, String[] argList)
    {
        Cursor cursor = context.getContentResolver().query(ToDoProviderContract.ToDoProv.CONTENT_URI, new String[]{"count(*) AS count"}, whereClause, argList, null);
        cursor.moveToFirst();
        // Column 0 is the count, since the projection holds only that one column.
        int count = cursor.getInt(0);
        cursor.close();
        return count;
    }

    // Update CRUD
    public static Uri updateColumn(Context context, String columName, Object newValue, Long _id)
    {
        // Targets the item URI built from _id and also selects on _id. withExpectedCount(1) makes
        // applyBatch throw OperationApplicationException when the update touches any number of
        // rows other than one, so a missing row yields null instead of the URI.
        Uri uri = ToDoProviderContract.ToDoProv.makeURI(_id);
        ArrayList<ContentProviderOperation> updateOps = new ArrayList<ContentProviderOperation>();
        updateOps.add(ContentProviderOperation.newUpdate(uri).withExpectedCount(1).withYieldAllowed(true).withValue(columName, newValue).withSelection("_id = ? ", new String[]{String.valueOf(_id)}).build());
        try{
            // The authority string routes the batch and has to name the provider that serves
            // CONTENT_URI.
            context.getContentResolver().applyBatch("com.jalvovex.core.provider.ToDoProvider", updateOps);
            return uri;
        }catch(RemoteException e){
            e.printStackTrace();
        }catch(OperationApplicationException e){
            e.printStackTrace();
        }
        return null;
    }

    public static boolean update(Context context, ToDoModel todoModel) {
        ContentValues values = intoContentValues(todoModel);

        // Null values are left out so they don't overwrite stored columns
        for (Iterator<String> iter = values.keySet().iterator(); iter.hasNext();) {
            String key = iter.next();
            if (values.get(key) == null) {
                iter.remove();
            }
        }
        
        ArrayList<ContentProviderOperation> updateOps = new ArrayList<ContentProviderOperation>();

        updateOps.add(ContentProviderOperation.newUpdate(ToDoProviderContract.ToDoProv.CONTENT_URI).withExpectedCount(1).withYieldAllowed(true).withValues(values).withSelection("ToDoTask_ID = ? ", new String[]{todoModel.getToDoTask_ID()}).build());

        try{
            context.getContentResolver().applyBatch("com.jalvovex.core.provider.ToDoProvider", updateOps);
            return true;
        } catch (RemoteException e){
            e.printStackTrace();
        } catch (OperationApplicationException e){
            e.printStackTrace();
        }
        return false;
    }

    // Delete CRUD
    public static int remove(Context context, String guid)
    {
        int result = 0;
        ArrayList<ContentProviderOperation> deleteOps = new ArrayList<ContentProviderOperation>();
        deleteOps.add(ContentProviderOperation.newDelete(ToDoProviderContract.ToDoProv.makeURI(getSqlite_ID(context, guid))).withExpectedCount(1).withYieldAllowed(true).withSelection("ToDoTask_ID = ? ", new String[]{guid}).build());
        try{
            ContentProviderResult[] results = context.getContentResolver().applyBatch("com.jalvovex.core.provider.ToDoProvider", deleteOps);
            // The batch holds a single operation, so results[0] is its outcome, and with the
            // expected-count check a successful delete reports 1.
            result = results[0].count;
        }catch(RemoteException e){
            e.printStackTrace();
        }catch(OperationApplicationException e){
            e.printStackTrace();
        }
        return result;
    }

    public static int remove(Context context, Long _id)
    {
        // Deletes by numeric _id, using the item URI and an _id selection; it returns 1 on success
        // and 0 when no single row matched or the call failed.
        int result = 0;
        ArrayList<ContentProviderOperation> deleteOps = new ArrayList<ContentProviderOperation>();
        deleteOps.add(ContentProviderOperation.newDelete(ToDoProviderContract.ToDoProv.makeURI(_id)).withExpectedCount(1).withYieldAllowed(true).withSelection("_id = ? ", new String[]{String.valueOf(_id)}).build());
        try{
            ContentProviderResult[] results = context.getContentResolver().applyBatch("com.jalvovex.core.provider.ToDoProvider", deleteOps);
            result = results[0].count;
        }catch(RemoteException e){
            e.printStackTrace();
        }catch(OperationApplicationException e){
            e.printStackTrace();
        }
        return result;
    }

    public static int removeAll(Context context)
    {
        // Sends one delete with no selection to the collection URI and no expected count, so an
        // empty table is not an error and simply reports 0 rows.
        int result = 0;
        ArrayList<ContentProviderOperation> deleteOps = new ArrayList<ContentProviderOperation>();
        deleteOps.add(ContentProviderOperation.newDelete(ToDoProviderContract.ToDoProv.CONTENT_URI).withYieldAllowed(true).build());
        try{
            ContentProviderResult[] results = context.getContentResolver().applyBatch("com.jalvovex.core.provider.ToDoProvider", deleteOps);
            result = results[0].count;
        }catch(RemoteException e){
            e.printStackTrace();
        }catch(OperationApplicationException e){
            e.printStackTrace();
        }
        return result;
    }

    // Insert CRUD
    public static Uri insert(Context context, ToDoModel todoModel)
    {
        // Every model field is written, null ones included, and _id is left for the provider to
        // assign. The returned value is the URI the provider reports for the new row, or null if
        // the batch failed.
        ArrayList<ContentProviderOperation> insertOps = new ArrayList<ContentProviderOperation>();
        insertOps.add(ContentProviderOperation.newInsert(ToDoProviderContract.ToDoProv.CONTENT_URI).withYieldAllowed(true).withValues(intoContentValues(todoModel)).build());

        try{
            ContentProviderResult[] results = context.getContentResolver().applyBatch("com.jalvovex.core.provider.ToDoProvider", insertOps);
            return results[0].uri;
        }catch(RemoteException e){
            e.printStackTrace();
        }catch(OperationApplicationException e){
            e.printStackTrace();
        }
        return null;
    }

    public static ArrayList<Uri> insertBulk(Context context, List<ToDoModel> todoModels)
    {
        // A null list gives null rather than an empty list.
        if(todoModels == null) return null;
        ArrayList<ContentProviderOperation> insertOps = new ArrayList<ContentProviderOperation>();

        // All inserts are queued into one batch and sent together in a single applyBatch call.
        for(ToDoModel todoModel : todoModels){
            insertOps.add(ContentProviderOperation.newInsert(ToDoProviderContract.ToDoProv.CONTENT_URI).withYieldAllowed(true).withValues(intoContentValues(todoModel)).build());
        }

        try{
            ContentProviderResult[] results = context.getContentResolver().applyBatch("com.jalvovex.core.provider.ToDoProvider", insertOps);
            ArrayList<Uri> uriList = new ArrayList<Uri>();
            for(ContentProviderResult result : results){
                uriList.add(result.uri);
            }
            return uriList;
        }catch(RemoteException e){
            e.printStackTrace();
        }catch(OperationApplicationException e){
            e.printStackTrace();
        }
        return null;
    }

    public static Long getSqlite_ID(Context context, String guid) {
        Cursor cursor = null;
        long resultId = 0;
        cursor = context.getContentResolver().query(ToDoProviderContract.ToDoProv.CONTENT_URI, new String[]{"_id"}, "ToDoTask_ID = ? ", new String[] {guid}, null);
        if (cursor != null && cursor.moveToFirst()) {
            // getColumnIndex finds _id because the projection requested exactly that column.
            resultId = cursor.getLong(cursor.getColumnIndex("_id"));
            cursor.close();
            return resultId;
        }
        if (cursor != null) {
            cursor.close();
        }
        return null;
    }

    /**
     * Copies every model field into ContentValues, including nulls, relying on the typed put
     * overloads for the String, Integer, Double and Boolean getters. insert keeps the nulls so
     * those columns are stored as NULL, while update strips them. _id is not included.
     */
    private static ContentValues intoContentValues(ToDoModel todoModel) {
        ContentValues contentValues = new ContentValues();

        contentValues.put("Notes", todoModel.getNotes());
        contentValues.put("DateCompleted", todoModel.getDateCompleted());
        contentValues.put("AssignedTo_ID", todoModel.getAssignedTo_ID());
        contentValues.put("TaskNumber", todoModel.getTaskNumber());
        contentValues.put("RecordID", todoModel.getRecordID());
        contentValues.put("OwnerID", todoModel.getOwnerID());
        contentValues.put("AssignedToID", todoModel.getAssignedToID());
        contentValues.put("SaveToDoAsTimeEntryIfPercentCompleteIsChanged", todoModel.getSaveToDoAsTimeEntryIfPercentCompleteIsChanged());
        contentValues.put("CreatedOn", todoModel.getCreatedOn());
        contentValues.put("CreatedBy_ID", todoModel.getCreatedBy_ID());
        contentValues.put("LastUpdated", todoModel.getLastUpdated());
        contentValues.put("LastUpdatedBy_ID", todoModel.getLastUpdatedBy_ID());
        contentValues.put("LastUpdatedByID", todoModel.getLastUpdatedByID());
        contentValues.put("CompletedBy", todoModel.getCompletedBy());
        contentValues.put("EntryTypeLabel", todoModel.getEntryTypeLabel());
        contentValues.put("RecordTimeStamp", todoModel.getRecordTimeStamp());
        contentValues.put("MyState", todoModel.getMyState());
        contentValues.put("RetrievalTimeStamp", todoModel.getRetrievalTimeStamp());
        contentValues.put("ToDoTask_ID", todoModel.getToDoTask_ID());
        contentValues.put("EntryType", todoModel.getEntryType());
        contentValues.put("LinkedRecord_ID", todoModel.getLinkedRecord_ID());
        contentValues.put("Subject", todoModel.getSubject());
        contentValues.put("StartDate", todoModel.getStartDate());
        contentValues.put("EndDate", todoModel.getEndDate());
        contentValues.put("Priority", todoModel.getPriority());
        contentValues.put("Status", todoModel.getStatus());
        contentValues.put("PercentComplete", todoModel.getPercentComplete());
        contentValues.put("RemindOn", todoModel.getRemindOn());
        contentValues.put("IsReminderOn", todoModel.getIsReminderOn());
        contentValues.put("Owner_ID", todoModel.getOwner_ID());
        contentValues.put("AssignedToType", todoModel.getAssignedToType());
        return contentValues;
    }

    /**
     * Maps the row at the cursor's current position and neither moves nor closes it, so the caller
     * must position the cursor first and close it afterwards.
     */
    public static ToDoModel fromCursor(Cursor cursor) {
        if (cursor != null)
        {
            return intoModel(cursor);
        }
        return null;
    }

    private static ToDoModel intoModel(Cursor cursor) {
        ToDoModel todoModel = new ToDoModel();

        // Every column is found by name, so the cursor must carry all these columns or
        // getColumnIndex returns -1 and the read fails.
        todoModel.set_id(cursor.getLong(cursor.getColumnIndex("_id")));
        todoModel.setNotes(cursor.getString(cursor.getColumnIndex("Notes")));
        todoModel.setDateCompleted(cursor.getString(cursor.getColumnIndex("DateCompleted")));
        todoModel.setAssignedTo_ID(cursor.getString(cursor.getColumnIndex("AssignedTo_ID")));
        // Nullable numeric columns are checked with isNull first, so a SQL NULL becomes a null
        // Integer instead of whatever getInt yields for it.
        todoModel.setTaskNumber(!cursor.isNull(cursor.getColumnIndex("TaskNumber")) ? Integer.valueOf(cursor.getInt(cursor.getColumnIndex("TaskNumber"))) : null);
        todoModel.setRecordID(cursor.getString(cursor.getColumnIndex("RecordID")));
        todoModel.setOwnerID(cursor.getString(cursor.getColumnIndex("OwnerID")));
        todoModel.setAssignedToID(cursor.getString(cursor.getColumnIndex("AssignedToID")));
        // Booleans are stored as integers: exactly 1 reads as TRUE, any other non-null value, such
        // as 0 or 2, reads as FALSE, and NULL stays null.
        todoModel.setSaveToDoAsTimeEntryIfPercentCompleteIsChanged(!cursor.isNull(cursor.getColumnIndex("SaveToDoAsTimeEntryIfPercentCompleteIsChanged")) ? cursor.getInt(cursor.getColumnIndex("SaveToDoAsTimeEntryIfPercentCompleteIsChanged")) == 1 ? Boolean.TRUE : Boolean.FALSE : null);
        todoModel.setCreatedOn(cursor.getString(cursor.getColumnIndex("CreatedOn")));
        todoModel.setCreatedBy_ID(cursor.getString(cursor.getColumnIndex("CreatedBy_ID")));
        todoModel.setLastUpdated(cursor.getString(cursor.getColumnIndex("LastUpdated")));
        todoModel.setLastUpdatedBy_ID(cursor.getString(cursor.getColumnIndex("LastUpdatedBy_ID")));
        todoModel.setLastUpdatedByID(cursor.getString(cursor.getColumnIndex("LastUpdatedByID")));
        todoModel.setCompletedBy(cursor.getString(cursor.getColumnIndex("CompletedBy")));
        todoModel.setEntryTypeLabel(cursor.getString(cursor.getColumnIndex("EntryTypeLabel")));
        todoModel.setRecordTimeStamp(cursor.getString(cursor.getColumnIndex("RecordTimeStamp")));
        todoModel.setMyState(!cursor.isNull(cursor.getColumnIndex("MyState")) ? Integer.valueOf(cursor.getInt(cursor.getColumnIndex("MyState"))) : null);
        todoModel.setRetrievalTimeStamp(cursor.getString(cursor.getColumnIndex("RetrievalTimeStamp")));
        todoModel.setToDoTask_ID(cursor.getString(cursor.getColumnIndex("ToDoTask_ID")));
        todoModel.setEntryType(!cursor.isNull(cursor.getColumnIndex("EntryType")) ? Integer.valueOf(cursor.getInt(cursor.getColumnIndex("EntryType"))) : null);
        todoModel.setLinkedRecord_ID(cursor.getString(cursor.getColumnIndex("LinkedRecord_ID")));
        todoModel.setSubject(cursor.getString(cursor.getColumnIndex("Subject")));
        todoModel.setStartDate(cursor.getString(cursor.getColumnIndex("StartDate")));
        todoModel.setEndDate(cursor.getString(cursor.getColumnIndex("EndDate")));
        todoModel.setPriority(!cursor.isNull(cursor.getColumnIndex("Priority")) ? Integer.valueOf(cursor.getInt(cursor.getColumnIndex("Priority"))) : null);
        todoModel.setStatus(!cursor.isNull(cursor.getColumnIndex("Status")) ? Integer.valueOf(cursor.getInt(cursor.getColumnIndex("Status"))) : null);
        // PercentComplete is the one real-valued column and is read with getDouble under the same
        // null check.
        todoModel.setPercentComplete(!cursor.isNull(cursor.getColumnIndex("PercentComplete")) ? Double.valueOf(cursor.getDouble(cursor.getColumnIndex("PercentComplete"))) : null);
        todoModel.setRemindOn(cursor.getString(cursor.getColumnIndex("RemindOn")));
        todoModel.setIsReminderOn(!cursor.isNull(cursor.getColumnIndex("IsReminderOn")) ? cursor.getInt(cursor.getColumnIndex("IsReminderOn")) == 1 ? Boolean.TRUE : Boolean.FALSE : null);
        todoModel.setOwner_ID(cursor.getString(cursor.getColumnIndex("Owner_ID")));
        todoModel.setAssignedToType(!cursor.isNull(cursor.getColumnIndex("AssignedToType")) ? Integer.valueOf(cursor.getInt(cursor.getColumnIndex("AssignedToType"))) : null);
        return todoModel;
    }

    /**
     * Converts every row into a model array and closes the cursor on both exit paths, so the
     * caller hands over ownership and must not use the cursor afterwards. An empty cursor gives a
     * zero-length array, because the loop body never runs.
     */
    public static ToDoModel[] arrayFromCursor(Cursor cursor) {
        ToDoModel[] todoModelArr = new ToDoModel[cursor.getCount()];
        cursor.moveToFirst();
        int i = 0;
        while (i < cursor.getCount()) {
            todoModelArr[i] = intoModel(cursor);
            // The index advances only after a successful move, so the last filled slot is count-1.
            // With three rows, slots 0, 1 and 2 are filled, and the third moveToNext fails, which
            // closes the cursor and returns the array.
            if (cursor.moveToNext()) {
                i++;
            } else {
                cursor.close();
                return todoModelArr;
            }
        }
        cursor.close();
        return todoModelArr;
    }
}
