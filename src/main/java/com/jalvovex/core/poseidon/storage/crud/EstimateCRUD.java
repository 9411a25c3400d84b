/*
 * Static helpers that move Estimate records between EstimateModel objects and the Estimate content
 * provider. Reads query by the _id or Estimate_ID column and map the first cursor row through
 * fromCursor and intoModel. Writes turn a model into ContentValues with intoContentValues and send
 * one or more operations through applyBatch to the provider authority. Every write catches
 * RemoteException and OperationApplicationException, prints the trace and returns a fallback of 0,
 * null or false instead of throwing. The string-keyed remove calls getSqlite_ID first to build its
 * item URI, and no state is kept between calls.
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

import com.jalvovex.core.model.EstimateModel;
import com.jalvovex.core.poseidon.sync.estimate.EstimateProviderContract.EstimateProv;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Facades basic CRUD operations for the Estimate content provider
 */
public class EstimateCRUD {
    /**
     * Get Estimate from content provider by its sqlite id
     */
    public static EstimateModel get(Context context, long id){
        // Stays null when no row matches, so callers must handle a null return.
        EstimateModel model = null;
        Uri uri = EstimateProv.CONTENT_URI;
        String selectionClause = "_id" +" = ? ";
        String[] selectionArguments = {Long.toString(id)};
        // A null projection returns every column, which intoModel needs because it reads each
        // field by column name.
        Cursor cursor = context.getContentResolver().query(uri, null, selectionClause, selectionArguments, null);
        // Only the first row is mapped; any further rows with the same id are ignored.
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            model = EstimateCRUD.fromCursor(cursor);
        }
        // Closing here is safe for the result because intoModel has already copied every value
        // into the model.
        if (cursor != null) {
            cursor.close();
        }
        return model;
    }

    /**
     * Get Estimate from content provider by its Estimate_ID
     */
    public static EstimateModel get(Context context, String code){
        EstimateModel model = null;
        Uri uri = EstimateProv.CONTENT_URI;
        // Matches the Estimate_ID text column rather than the sqlite _id, so the same lookup works
        // with the key the model itself carries.
        String selectionClause = "Estimate_ID" +" = ? ";
        String[] selectionArguments = {code};
        Cursor cursor = context.getContentResolver().query(uri, null, selectionClause, selectionArguments, null);
        // Only the first match is used, so if two rows share the code "A", the caller gets
        // whichever row the provider returns first.
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            model = EstimateCRUD.fromCursor(cursor);
        }
        if (cursor != null) {
            cursor.close();
        }
        return model;
    }

    /**
     * Remove Estimate from content provider
     * @param id Estimate Identifier
     * @return integer value indicating the number of deleted records
     */
    public static int remove(Context context, String id) {
        ArrayList <ContentProviderOperation> batch = new ArrayList <ContentProviderOperation>();
        // getSqlite_ID runs its own query before the batch is built. The delete then targets that
        // item URI and also filters on Estimate_ID. withExpectedCount(1) makes applyBatch throw
        // OperationApplicationException when the count is not exactly one, which ends in the catch
        // and a return of 0.
        batch.add(ContentProviderOperation.newDelete(EstimateProv.makeURI(EstimateCRUD.getSqlite_ID(context, id)))
                .withExpectedCount(1)
                .withYieldAllowed(true)
                .withSelection("Estimate_ID" + " = ? ", new String[]{id})
                .build());
        try {
            ContentProviderResult[] results = context.getContentResolver().applyBatch("com.jalvovex.core.provider.EstimateProvider", batch);
            // results holds one entry per batch operation, so index 0 is the single delete, whose
            // count is 1 on success.
            return results[0].count;
        } catch (RemoteException | OperationApplicationException e) {
        e.printStackTrace();
    }
        return 0;
    }

    /**
     * Remove Estimate from content provider
     * @param id Estimate sqlite id
     * @return integer value indicating the number of deleted records
     */
    public static int remove(Context context, Long id) {
        ArrayList <ContentProviderOperation> batch = new ArrayList <ContentProviderOperation>();
        // The caller already knows the sqlite id, so no lookup query is needed. The expected count
        // of one still turns a miss into a return of 0.
        batch.add(ContentProviderOperation.newDelete(EstimateProv.makeURI(id))
                .withExpectedCount(1)
                .withYieldAllowed(true)
                .withSelection("_id" + " = ? ", new String[]{String.valueOf(id)})
                .build());
        try {
            ContentProviderResult[] results = context.getContentResolver().applyBatch("com.jalvovex.core.provider.EstimateProvider", batch);
            return results[0].count;
        } catch (RemoteException | OperationApplicationException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Wipeout all Estimate records from the content provider
     * @return integer value indicating the number of deleted records
     */
    public static int removeAll(Context context) {
        ArrayList <ContentProviderOperation> batch = new ArrayList <ContentProviderOperation>();
        // There is no selection and no expected count, so every row is deleted and an empty table
        // still counts as success.
        batch.add(ContentProviderOperation.newDelete(EstimateProv.CONTENT_URI)
                .withYieldAllowed(true)
                .build());
        try {
            ContentProviderResult[] results = context.getContentResolver().applyBatch("com.jalvovex.core.provider.EstimateProvider", batch);
            // Total rows deleted; with five stored estimates this returns 5.
            return results[0].count;
        } catch (RemoteException | OperationApplicationException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Update a single column of an Estimate in content provider
     * @return the Estimate uri, or null on failure
     */
    public static Uri updateColumn(Context context, String columName, Object newValue, Long sqlite_id){
        // The item URI is built up front so it can be returned on success. It only signals that
        // the batch did not throw.
        Uri uri = EstimateProv.makeURI(sqlite_id);
        ArrayList<ContentProviderOperation> batch = new ArrayList <ContentProviderOperation>();
        // withExpectedCount(1) means an unknown sqlite_id throws and the method returns null
        // instead of the URI.
        batch.add(ContentProviderOperation.newUpdate(uri)
                .withExpectedCount(1)
                .withYieldAllowed(true)
                .withValue(columName, newValue)
                .withSelection("_id" + " = ? ", new String[]{String.valueOf(sqlite_id)})
                .build());
        try {
            context.getContentResolver().applyBatch("com.jalvovex.core.provider.EstimateProvider", batch);
            return uri;
        } catch (RemoteException | OperationApplicationException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Update Estimate in content provider
     * @param model Estimate object to update
     * @return boolean value indicating whether or not the transaction completed successfully
     */
    public static boolean update(Context context, EstimateModel model) {
        // intoContentValues puts every column, including those whose getter returned null, so
        // those entries are removed before the update.
        ContentValues contentValues = EstimateCRUD.intoContentValues(model);

        //Remove nullified attributes
        for (Iterator<String> iterator = contentValues.keySet().iterator(); iterator.hasNext(); ) {
            String key = iterator.next();
            if (contentValues.get(key) == null){
                iterator.remove();
            }
        }

        //Update
        ArrayList <ContentProviderOperation> batch = new ArrayList <ContentProviderOperation>();
        // The update runs on the table URI and is scoped by Estimate_ID, so the model must carry
        // that id. Zero or several matches break the expected count of one and return false.
        batch.add(ContentProviderOperation.newUpdate(EstimateProv.CONTENT_URI)
                .withExpectedCount(1)
                .withYieldAllowed(true)
                .withValues(contentValues)
                .withSelection("Estimate_ID" + " = ? ", new String[]{model.getEstimate_ID()})
                .build());
        try {
            context.getContentResolver().applyBatch("com.jalvovex.core.provider.EstimateProvider", batch);
            return true;
        } catch (RemoteException | OperationApplicationException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Insert
     * @param model Estimate
     */
    public static Uri insert(Context context, EstimateModel model){
        ArrayList<ContentProviderOperation> batch = new ArrayList<>();
        // All columns are written, including nulls, so unset model fields are stored as NULL.
        // results[0].uri is the new row's URI.
        batch.add(ContentProviderOperation.newInsert(EstimateProv.CONTENT_URI)
                .withYieldAllowed(true)
                .withValues(EstimateCRUD.intoContentValues(model))
                .build());
        try {
            ContentProviderResult[] results = context.getContentResolver().applyBatch("com.jalvovex.core.provider.EstimateProvider", batch);
            return results[0].uri;
        } catch (RemoteException | OperationApplicationException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Bulk insert
     * @param models Estimate list
     * @return list of inserted uris, or null if nothing was inserted or the transaction failed
     */
    public static ArrayList<Uri> insertBulk(Context context, List<EstimateModel> models){
        // Empty or null input returns null, the same value as a failed transaction, so callers
        // cannot tell the two apart.
        if (models == null || models.isEmpty()) return null;
        ArrayList<ContentProviderOperation> batch = new ArrayList<ContentProviderOperation>();
        for(EstimateModel model : models){
            // One insert operation per model, all sent in a single applyBatch call. If any
            // operation throws, the method returns null instead of a partial URI list.
            batch.add(ContentProviderOperation.newInsert(EstimateProv.CONTENT_URI)
                    .withYieldAllowed(true)
                    .withValues(EstimateCRUD.intoContentValues(model))
                    .build());
        }
        try {
            ContentProviderResult[] results = context.getContentResolver().applyBatch("com.jalvovex.core.provider.EstimateProvider", batch);
            ArrayList<Uri> uris = new ArrayList<Uri>();
            // Results come back in batch order, so uris.get(i) is the row inserted for
            // models.get(i).
            for(ContentProviderResult result : results){
                uris.add(result.uri);
            }
            return uris;
        } catch (RemoteException | OperationApplicationException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Get sqlite ID
     */
    public static Long getSqlite_ID(Context context, String estimate_ID){
        Long sqlite_ID = null;
        // Only _id is projected. On no match, moveToFirst is false and null is returned, which
        // callers such as remove pass straight on.
        Cursor cursor = context.getContentResolver().query(EstimateProv.CONTENT_URI, new String[] { "_id" }, "Estimate_ID" +" = ? ", new String []{estimate_ID}, null);
        if (cursor!=null && cursor.moveToFirst()) {
            sqlite_ID =cursor.getLong(cursor.getColumnIndex("_id"));
        }
        if (cursor != null) {
            cursor.close();
        }
        return sqlite_ID;
    }

    /**
     * Get ContentValues from Estimate
     */
    private static ContentValues intoContentValues(EstimateModel model) {
        // Keys are the same column names intoModel reads, so a model survives a round trip field
        // by field. Estimate_ID is included too, so update writes back the same value it selects
        // by.
        ContentValues tuple = new ContentValues();
        tuple.put("Estimate_ID", model.getEstimate_ID());
        tuple.put("EstimateID", model.getEstimateID());
        tuple.put("MiscellaneousAmount", model.getMiscellaneousAmount());
        tuple.put("HasLinkedFiles", model.getHasLinkedFiles());
        tuple.put("Employee_ID", model.getEmployee_ID());
        tuple.put("Status", model.getStatus());
        tuple.put("FeeSchedule_ID", model.getFeeSchedule_ID());
        tuple.put("FeeScheduleID", model.getFeeScheduleID());
        tuple.put("EmployeeID", model.getEmployeeID());
        tuple.put("AssignedToProject", model.getAssignedToProject());
        tuple.put("AssignedToNumberOfProjects", model.getAssignedToNumberOfProjects());
        tuple.put("GroupDescription", model.getGroupDescription());
        tuple.put("IsEstimate", model.getIsEstimate());
        tuple.put("CreatedOn", model.getCreatedOn());
        tuple.put("CreatedBy_ID", model.getCreatedBy_ID());
        tuple.put("LastUpdated", model.getLastUpdated());
        tuple.put("LastUpdatedBy_ID", model.getLastUpdatedBy_ID());
        tuple.put("RecordTimeStamp", model.getRecordTimeStamp());
        tuple.put("MyState", model.getMyState());
        tuple.put("RetrievalTimeStamp", model.getRetrievalTimeStamp());
        return tuple;
    }

    /**
     * Get Estimate from a Cursor
     */
    public static EstimateModel fromCursor(Cursor cursor) {
        // The cursor is not moved here; the caller must already have it on the row to map.
        EstimateModel model = null;
        if (cursor != null) {
            model = EstimateCRUD.intoModel(cursor);
        }
        return model;
    }

    /**
     * Build Estimate from a cursor
     */
    private static EstimateModel intoModel(Cursor cursor) {
        EstimateModel model = new EstimateModel();
        model.setEstimate_ID(cursor.getString(cursor.getColumnIndex("Estimate_ID")));
        model.setEstimateID(cursor.getString(cursor.getColumnIndex("EstimateID")));
        // Nullable numeric columns are checked with isNull first, because getDouble and getInt
        // give 0 for NULL, which would look like a stored zero.
        model.setMiscellaneousAmount(cursor.isNull(cursor.getColumnIndex("MiscellaneousAmount")) ? null : cursor.getDouble(cursor.getColumnIndex("MiscellaneousAmount")));
        // Booleans are stored as integers, and only 1 maps to true; a stored 2, for example,
        // becomes false.
        model.setHasLinkedFiles(cursor.isNull(cursor.getColumnIndex("HasLinkedFiles")) ? null : (cursor.getInt(cursor.getColumnIndex("HasLinkedFiles")) == 1));
        model.setEmployee_ID(cursor.getString(cursor.getColumnIndex("Employee_ID")));
        model.setStatus(cursor.isNull(cursor.getColumnIndex("Status")) ? null : cursor.getInt(cursor.getColumnIndex("Status")));
        model.setFeeSchedule_ID(cursor.getString(cursor.getColumnIndex("FeeSchedule_ID")));
        model.setFeeScheduleID(cursor.getString(cursor.getColumnIndex("FeeScheduleID")));
        model.setEmployeeID(cursor.getString(cursor.getColumnIndex("EmployeeID")));
        model.setAssignedToProject(cursor.getString(cursor.getColumnIndex("AssignedToProject")));
        model.setAssignedToNumberOfProjects(cursor.isNull(cursor.getColumnIndex("AssignedToNumberOfProjects")) ? null : cursor.getInt(cursor.getColumnIndex("AssignedToNumberOfProjects")));
        model.setGroupDescription(cursor.getString(cursor.getColumnIndex("GroupDescription")));
        model.setIsEstimate(cursor.isNull(cursor.getColumnIndex("IsEstimate")) ? null : (cursor.getInt(cursor.getColumnIndex("IsEstimate")) == 1));
        model.setCreatedOn(cursor.getString(cursor.getColumnIndex("CreatedOn")));
        model.setCreatedBy_ID(cursor.getString(cursor.getColumnIndex("CreatedBy_ID")));
        model.setLastUpdated(cursor.getString(cursor.getColumnIndex("LastUpdated")));
        model.setLastUpdatedBy_ID(cursor.getString(cursor.getColumnIndex("LastUpdatedBy_ID")));
        model.setRecordTimeStamp(cursor.getString(cursor.getColumnIndex("RecordTimeStamp")));
        model.setMyState(cursor.isNull(cursor.getColumnIndex("MyState")) ? null : cursor.getInt(cursor.getColumnIndex("MyState")));
        model.setRetrievalTimeStamp(cursor.getString(cursor.getColumnIndex("RetrievalTimeStamp")));
        return model;
    }

    /**
     * Get Estimate array from cursor
     */
    public static EstimateModel[] arrayFromCursor(Cursor cursor) {
        // The array is sized from getCount, so it has one slot per row.
        EstimateModel[] models = new EstimateModel[cursor.getCount()];
        // On an empty cursor the loop body never runs and an empty array is returned.
        cursor.moveToFirst();
        for(int i = 0; i < cursor.getCount(); i++){
            models[i] = EstimateCRUD.intoModel(cursor);
            // A false moveToNext after the last row ends the loop before i reaches getCount.
            if (!cursor.moveToNext()) {
                break;
            }
        }
        // The passed cursor is closed here, unlike in fromCursor, so the caller must not use it
        // afterwards.
        cursor.close();
        return models;
    }
}
