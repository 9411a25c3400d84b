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

import com.jalvovex.core.model.ToDoModel;
import com.jalvovex.core.poseidon.sync.dashboardtodo.DashboardToDoProviderContract;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DashboardToDoCRUD {


    //  R

    /**
     * Get todos from local database according to the sqlite ID
     * @param context context
     * @param sqliteID todo sqlite ID you wish to get
     * @return todo model belonging to the sqlite ID
     */
    public static ToDoModel get(Context context, long sqliteID) {

        ToDoModel todoModel = null;
        String selectionStatement = "_id = ? ";
        String[] whereArgs = { Long.toString(sqliteID) };

        // Query the DashboardToDo content provider
        Cursor cursor = context.getContentResolver().query(DashboardToDoProviderContract.DashboardToDoProv.CONTENT_URI, null, selectionStatement, whereArgs, null);

        // Only the first matching row is read. If the cursor is null or empty, the method returns
        // null.
        if (cursor != null && cursor.getCount() > 0) {

            cursor.moveToFirst();

            todoModel = fromCursor(cursor);

            cursor.close();

        }

        return todoModel;
    }


    /**
     * Get todo from local database according to the GUID
     * @param context context
     * @param toDoTask_ID todo GUID you wish to get
     * @return todo model belonging to the GUID
     */
    public static ToDoModel get(Context context,String toDoTask_ID) {

        ToDoModel todoModel = null;
        String selectionStatement = "ToDoTask_ID = ? ";
        String[] whereArgs = { toDoTask_ID };

        // Query the DashboardToDo content provider
        Cursor cursor = context.getContentResolver().query(DashboardToDoProviderContract.DashboardToDoProv.CONTENT_URI, null, selectionStatement, whereArgs, null);

        // Only the first matching row is read. If the cursor is null or empty, the method returns
        // null.
        if (cursor != null && cursor.getCount() > 0) {

            cursor.moveToFirst();

            todoModel = fromCursor(cursor);

            cursor.close();

        }

        return todoModel;
    }


    /**
     * Get the number of todos matching the selection
     * @param context context
     * @param selectionStatement where clause
     * @param selectionArgs arguments of the where clause
     * @return number of matching todos
     */
    public static int getCount(Context context, String selectionStatement, String[] selectionArgs) {

        // The projection asks the provider for a single aggregate column, so the count is read
        // from index 0.
        Cursor cursor = context.getContentResolver().query(DashboardToDoProviderContract.DashboardToDoProv.CONTENT_URI,
                new String[]{"count(*) AS count"}, selectionStatement, selectionArgs, null);

        cursor.moveToFirst();

        int count = cursor.getInt(0);

        cursor.close();

        return count;
    }

    //  D


    /**
     * Remove todo from local database according to the GUID
     * @param context context
     * @param toDoTask_ID todo GUID you wish to delete
     * @return number of todos removed
     */
    public static int remove(Context context, String toDoTask_ID) {

        ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();

        // Remove todo according to its GUID
        ops.add(ContentProviderOperation.newDelete(DashboardToDoProviderContract.DashboardToDoProv.makeURI(getSqlite_ID(context, toDoTask_ID)))
                .withExpectedCount(1)
                .withYieldAllowed(true)
                .withSelection("ToDoTask_ID = ? ", new String[]{toDoTask_ID})
                .build());

        try {

            // The batch holds a single operation, so results[0] is that delete.
            ContentProviderResult[] results = context.getContentResolver().applyBatch("com.jalvovex.core.provider.DashboardToDoProvider", ops);

            return results[0].count;

        } catch (RemoteException remoteException) {
            remoteException.printStackTrace();
        } catch (OperationApplicationException applicationException) {
            applicationException.printStackTrace();
        }


        return 0;
    }



    /**
     * Remove todo from local database according to the sqlite ID
     * @param context context
     * @param sqliteID todo sqlite ID you wish to delete.
     * @return number of todos removed
     */
    public static int remove(Context context, Long sqliteID) {

        ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();

        // Remove todo according to its sqlite ID
        ops.add(ContentProviderOperation.newDelete(DashboardToDoProviderContract.DashboardToDoProv.makeURI(sqliteID))
                .withExpectedCount(1)
                .withYieldAllowed(true)
                .withSelection("_id = ? ", new String[]{String.valueOf(sqliteID)})
                .build());

        try {

            ContentProviderResult[] results = context.getContentResolver().applyBatch("com.jalvovex.core.provider.DashboardToDoProvider", ops);

            return results[0].count;

        } catch (RemoteException remoteException) {
            remoteException.printStackTrace();
        } catch (OperationApplicationException applicationException) {
            applicationException.printStackTrace();
        }


        return 0;
    }




    /**
     * Remove all todos from local database
     * @param context context
     * @return number of todos removed
     */
    public static int removeAll(Context context) {

        ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();

        // Remove every todo
        ops.add(ContentProviderOperation.newDelete(DashboardToDoProviderContract.DashboardToDoProv.CONTENT_URI)
                .withYieldAllowed(true)
                .build());



        try {

            ContentProviderResult[] results = context.getContentResolver().applyBatch("com.jalvovex.core.provider.DashboardToDoProvider", ops);

            return results[0].count;

        } catch (RemoteException remoteException) {
            remoteException.printStackTrace();
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        }


        return 0;
    }


    /**
     * Update column value for todo
     * @param context context
     * @param columnName column name of the attribute you wish to update
     * @param value value for that attribute
     * @param sqliteID todo sqlite ID you wish to update.
     * @return uri of the todo you just updated
     */
    public static Uri updateColumn(Context context, String columnName, Object value, Long sqliteID){

        Uri todoUpdateUri = DashboardToDoProviderContract.DashboardToDoProv.makeURI(sqliteID);
        ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();

        // On success this returns the row URI, not an affected count. A row count other than 1
        // makes the batch throw, and the method returns null.
        ops.add(ContentProviderOperation.newUpdate(todoUpdateUri)
                .withExpectedCount(1)
                .withYieldAllowed(true)
                .withValue(columnName, value)
                .withSelection("_id = ? ",
                        new String[] {String.valueOf(sqliteID)})
                .build());

        try {

            context.getContentResolver().applyBatch("com.jalvovex.core.provider.DashboardToDoProvider", ops);
            return todoUpdateUri;

        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Update todo into local database
     * @param context context
     * @param todo todo model you wish to modify
     * @return true if the update was applied
     */
    public static boolean update(Context context, ToDoModel todo){
        // Null fields are dropped, so a field the model leaves null keeps its stored value. This
        // also means update can never set a column to NULL.
        ContentValues values = intoContentValues(todo);

        // Drop null attributes so that they don't overwrite stored values
        Set<String> remove = new HashSet<>();
        // Null keys are gathered in a separate set and removed afterwards, so the key set is not
        // changed while it is being iterated.
        Set<String> keys = values.keySet();
        for(String key : keys){
            if(values.get(key) == null){
                remove.add(key);
            }
        }

        for(String str : remove)
            values.remove(str);

        ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();

        ops.add(ContentProviderOperation.newUpdate(DashboardToDoProviderContract.DashboardToDoProv.CONTENT_URI)
                .withExpectedCount(1)
                .withYieldAllowed(true)
                .withValues(values)
                .withSelection("ToDoTask_ID = ? ",
                        new String[] {todo.getToDoTask_ID()})
                .build());

        try {

            context.getContentResolver().applyBatch("com.jalvovex.core.provider.DashboardToDoProvider", ops);
            return true;

        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        }

        return false;
    }


    // C


    /**
     * Insert todo into local database
     * @param context context
     * @param todo todo model you wish to insert
     * @return Uri just created
     */
    public static Uri insert(Context context, ToDoModel todo){

        ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();

        // Unlike update, null fields are kept here, so they are written as NULL columns.
        ops.add(ContentProviderOperation.newInsert(DashboardToDoProviderContract.DashboardToDoProv.CONTENT_URI)
                .withYieldAllowed(true)
                .withValues(intoContentValues(todo))
                .build());

        try {

            ContentProviderResult[] results = context.getContentResolver().applyBatch("com.jalvovex.core.provider.DashboardToDoProvider", ops);
            return results[0].uri;

        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Insert todos into local database
     * @param context context
     * @param todoList todo model list you wish to insert
     * @return Uri of records just created
     */
    public static ArrayList<Uri> insertBulk(Context context, List<ToDoModel> todoList){

        // If no records to insert, skip the bulk insert
        if (todoList == null) return null;

        ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();

        for (ToDoModel todo : todoList) {
            ops.add(ContentProviderOperation.newInsert(DashboardToDoProviderContract.DashboardToDoProv.CONTENT_URI)
                    .withYieldAllowed(true)
                    .withValues(intoContentValues(todo))
                    .build());
        }

        // If the batch throws, null is returned rather than a partial list.
        try {

            ContentProviderResult[] results = context.getContentResolver().applyBatch("com.jalvovex.core.provider.DashboardToDoProvider", ops);

            ArrayList<Uri> uriList = new ArrayList<>();
            for (ContentProviderResult result : results) {
                uriList.add(result.uri);
            }

            return uriList;

        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        }

        return null;
    }


    // Convenience operations


    /**
     * Get the sqlite id associated with a particular guid
     * @param context context
     * @param guid the guid associated with the todo
     * @return sqlite ID belonging to this guid
     */
    public static Long getSqlite_ID(Context context, String guid) {

        String[] projection = new String[]{ "_id" };
        String selectionStatement = "ToDoTask_ID = ? ";
        String[] whereArgs = { guid };
        Cursor cursor;
        ContentResolver cr;
        Long result;
        Uri uri = DashboardToDoProviderContract.DashboardToDoProv.CONTENT_URI;

        cr = context.getContentResolver();
        cursor = cr.query(uri, projection, selectionStatement, whereArgs, null);
        // Returns null when no row has this GUID. If several rows share it, the first row's _id is
        // returned.
        if (cursor != null && cursor.moveToFirst()) {
            result = cursor.getLong(cursor.getColumnIndex("_id"));
            cursor.close();
            return result;
        } else {
            return null;
        }

    }


    // Helper methods

    private static ContentValues intoContentValues(ToDoModel todoModel){
        // These keys must match the provider's column names and the names read back in intoModel.
        // Null getters are stored as null values.
        ContentValues values = new ContentValues();

        values.put("Notes", todoModel.getNotes());
        values.put("DateCompleted", todoModel.getDateCompleted());
        values.put("AssignedTo_ID", todoModel.getAssignedTo_ID());
        values.put("TaskNumber", todoModel.getTaskNumber());
        values.put("RecordID", todoModel.getRecordID());
        values.put("OwnerID", todoModel.getOwnerID());
        values.put("AssignedToID", todoModel.getAssignedToID());
        values.put("SaveToDoAsTimeEntryIfPercentCompleteIsChanged", todoModel.getSaveToDoAsTimeEntryIfPercentCompleteIsChanged());
        values.put("CreatedOn", todoModel.getCreatedOn());
        values.put("CreatedBy_ID", todoModel.getCreatedBy_ID());
        values.put("LastUpdated", todoModel.getLastUpdated());
        values.put("LastUpdatedBy_ID", todoModel.getLastUpdatedBy_ID());
        values.put("RecordTimeStamp", todoModel.getRecordTimeStamp());
        values.put("MyState", todoModel.getMyState());
        values.put("RetrievalTimeStamp", todoModel.getRetrievalTimeStamp());
        values.put("ToDoTask_ID", todoModel.getToDoTask_ID());
        values.put("EntryType", todoModel.getEntryType());
        values.put("LinkedRecord_ID", todoModel.getLinkedRecord_ID());
        values.put("Subject", todoModel.getSubject());
        values.put("StartDate", todoModel.getStartDate());
        values.put("EndDate", todoModel.getEndDate());
        values.put("Priority", todoModel.getPriority());
        values.put("Status", todoModel.getStatus());
        values.put("PercentComplete", todoModel.getPercentComplete());
        values.put("RemindOn", todoModel.getRemindOn());
        values.put("IsReminderOn", todoModel.getIsReminderOn());
        values.put("Owner_ID", todoModel.getOwner_ID());
        values.put("EntryTypeValue", todoModel.getEntryTypeValue());

        return values;
    }

    /**
     * Reads only the row the cursor currently points at, so the caller must position it first. A
     * null cursor gives null.
     */
    public static ToDoModel fromCursor(Cursor cursor){
        return cursor != null? intoModel(cursor) : null;

    }

    private static ToDoModel intoModel(Cursor cursor){

        ToDoModel todoModel = new ToDoModel();

        todoModel.set_id(cursor.getLong(cursor.getColumnIndex("_id")));
        todoModel.setNotes(cursor.getString(cursor.getColumnIndex("Notes")));
        todoModel.setDateCompleted(cursor.getString(cursor.getColumnIndex("DateCompleted")));
        todoModel.setAssignedTo_ID(cursor.getString(cursor.getColumnIndex("AssignedTo_ID")));
        // Nullable numeric columns are checked with isNull first, because getInt on a NULL column
        // returns 0 and a missing value would read back as 0.
        todoModel.setTaskNumber(cursor.isNull(cursor.getColumnIndex("TaskNumber"))? null : cursor.getInt(cursor.getColumnIndex("TaskNumber")));
        todoModel.setRecordID(cursor.getString(cursor.getColumnIndex("RecordID")));
        todoModel.setOwnerID(cursor.getString(cursor.getColumnIndex("OwnerID")));
        todoModel.setAssignedToID(cursor.getString(cursor.getColumnIndex("AssignedToID")));
        // The column holds an integer flag. Only 1 maps to true and any other non-null value maps
        // to false, so 2 reads back as false.
        todoModel.setSaveToDoAsTimeEntryIfPercentCompleteIsChanged(cursor.isNull(cursor.getColumnIndex("SaveToDoAsTimeEntryIfPercentCompleteIsChanged"))? null : (cursor.getInt(cursor.getColumnIndex("SaveToDoAsTimeEntryIfPercentCompleteIsChanged")) == 1) ? true : false);
        todoModel.setCreatedOn(cursor.getString(cursor.getColumnIndex("CreatedOn")));
        todoModel.setCreatedBy_ID(cursor.getString(cursor.getColumnIndex("CreatedBy_ID")));
        todoModel.setLastUpdated(cursor.getString(cursor.getColumnIndex("LastUpdated")));
        todoModel.setLastUpdatedBy_ID(cursor.getString(cursor.getColumnIndex("LastUpdatedBy_ID")));
        todoModel.setRecordTimeStamp(cursor.getString(cursor.getColumnIndex("RecordTimeStamp")));
        todoModel.setMyState(cursor.isNull(cursor.getColumnIndex("MyState"))? null : cursor.getInt(cursor.getColumnIndex("MyState")));
        todoModel.setRetrievalTimeStamp(cursor.getString(cursor.getColumnIndex("RetrievalTimeStamp")));
        todoModel.setToDoTask_ID(cursor.getString(cursor.getColumnIndex("ToDoTask_ID")));
        todoModel.setEntryType(cursor.isNull(cursor.getColumnIndex("EntryType"))? null : cursor.getInt(cursor.getColumnIndex("EntryType")));
        todoModel.setLinkedRecord_ID(cursor.getString(cursor.getColumnIndex("LinkedRecord_ID")));
        todoModel.setSubject(cursor.getString(cursor.getColumnIndex("Subject")));
        todoModel.setStartDate(cursor.getString(cursor.getColumnIndex("StartDate")));
        todoModel.setEndDate(cursor.getString(cursor.getColumnIndex("EndDate")));
        todoModel.setPriority(cursor.isNull(cursor.getColumnIndex("Priority"))? null : cursor.getInt(cursor.getColumnIndex("Priority")));
        todoModel.setStatus(cursor.isNull(cursor.getColumnIndex("Status"))? null : cursor.getInt(cursor.getColumnIndex("Status")));
        todoModel.setPercentComplete(cursor.isNull(cursor.getColumnIndex("PercentComplete"))? null : cursor.getDouble(cursor.getColumnIndex("PercentComplete")));
        todoModel.setRemindOn(cursor.getString(cursor.getColumnIndex("RemindOn")));
        todoModel.setIsReminderOn(cursor.isNull(cursor.getColumnIndex("IsReminderOn"))? null : (cursor.getInt(cursor.getColumnIndex("IsReminderOn")) == 1) ? true : false);
        todoModel.setOwner_ID(cursor.getString(cursor.getColumnIndex("Owner_ID")));
        todoModel.setEntryTypeValue(cursor.getString(cursor.getColumnIndex("EntryTypeValue")));

        return todoModel;
    }

    public static ToDoModel[] arrayFromCursor(Cursor cursor){
        // The array is sized from getCount. An empty cursor gives a zero-length array without
        // entering the loop.
        ToDoModel[] models = new ToDoModel[cursor.getCount()];
        cursor.moveToFirst();
        for(int i=0; i<cursor.getCount();i++){
            models[i] = intoModel(cursor);
            // The loop stops early if the cursor cannot advance, so any slot not reached stays
            // null.
            if(!cursor.moveToNext()){
                break;
            }
        }
        // The cursor is closed here, so the caller must not use it after this call.
        cursor.close();
        return models;
    }

}
