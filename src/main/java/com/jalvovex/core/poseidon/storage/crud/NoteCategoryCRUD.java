/*
 * Reads and writes note-category rows through the content resolver and converts between
 * NoteCategoryModel and the category provider's columns. The lookups query the content URI and map
 * the first row with fromCursor and intoModel, while getCount runs an aggregate query instead.
 * Each write wraps its operations in applyBatch against the category provider's authority.
 * Single-row deletes and updates require exactly one affected row, so any other count is caught
 * and reported as 0, null or false. Unlike the note version, insertBulk inserts the models
 * unchanged, and the class keeps no state between calls.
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

import com.jalvovex.core.model.auxilary.NoteCategoryModel;
import com.jalvovex.core.poseidon.sync.notecategory.NoteCategoryProviderContract;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class NoteCategoryCRUD {
    /**
     * Finds a category by local row key. Returns null when no cursor or no row comes back.
     */
    public static NoteCategoryModel get(final Context context, final long _id){
        NoteCategoryModel model = null;
        Uri item = NoteCategoryProviderContract.NoteCategoryProv.CONTENT_URI;
        Cursor cursor = context.getContentResolver().query(item, null, "_id = ? ", new String[]{Long.toString(_id)}, null);
        if (cursor != null && cursor.getCount() > 0){
            cursor.moveToFirst();
            model = NoteCategoryCRUD.fromCursor(cursor);
            cursor.close();
        }

        return model;
    }
    /**
     * Finds a category by NoteCategory_ID. If several rows match, the first one the cursor returns
     * is used.
     */
    public static NoteCategoryModel get(final Context context, final String NoteCategory_ID){
        NoteCategoryModel model = null;
        Uri item = NoteCategoryProviderContract.NoteCategoryProv.CONTENT_URI;
        String where = "NoteCategory_ID = ? ";
        Cursor cursor = context.getContentResolver().query(item, null, where, new String[]{NoteCategory_ID}, null);
        if (cursor != null && cursor.getCount() > 0){
            cursor.moveToFirst();
            model = NoteCategoryCRUD.fromCursor(cursor);
            cursor.close();
        }

        return model;
    }

    /**
     * Counts rows matching the caller's where clause and arguments. It projects count(*) and reads
     * column 0 of the single result row. Unlike the lookups, it expects the query to return a
     * non-null cursor that has a row.
     */
    public static int getCount(final Context context, final String where, final String [] selArgs){
        Uri uri = NoteCategoryProviderContract.NoteCategoryProv.CONTENT_URI;
        Cursor cursor = context.getContentResolver().query(uri, new String[] {"count(*) AS count"}, where, selArgs, null);
        cursor.moveToFirst();
        int count = cursor.getInt(0);
        cursor.close();
        return count;
    }

    /**
     * Deletes by NoteCategory_ID after resolving the matching _id to build the item URI. Returns 1
     * when exactly one row is removed. Returns 0 when no row or several rows match, or when the
     * provider call fails, because the expected count of one makes applyBatch throw.
     */
    public static int remove(final Context context, final String NoteCategory_ID){

        ArrayList<ContentProviderOperation> listOperations = new ArrayList<>();

        Long _id = getSqlite_ID(context, NoteCategory_ID);
        Uri item = NoteCategoryProviderContract.NoteCategoryProv.makeURI(_id);

        listOperations.add(ContentProviderOperation.newDelete(item)
                .withExpectedCount(1)
                .withYieldAllowed(true)
                .withSelection("NoteCategory_ID = ? ", new String[]{NoteCategory_ID})
                .build());

        int affectedRows = 0;
        try {
            // The single result at index 0 belongs to the only delete in the batch.
            affectedRows = context.getContentResolver().applyBatch("com.jalvovex.core.provider.NoteCategoryProvider", listOperations)[0].count;
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        }

        return affectedRows;

    }
    /**
     * Clears the whole category table with one delete that has no expected count. Returns however
     * many rows the provider reports, zero included.
     */
    public static int removeAll(final Context context){

        ArrayList<ContentProviderOperation> listOperations = new ArrayList<>();

        Uri item = NoteCategoryProviderContract.NoteCategoryProv.CONTENT_URI;

        listOperations.add(ContentProviderOperation.newDelete(item)
                .withYieldAllowed(true)
                .build());

        int affectedRows = 0;
        try {
            affectedRows = context.getContentResolver().applyBatch("com.jalvovex.core.provider.NoteCategoryProvider", listOperations)[0].count;
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        }

        return affectedRows;

    }
    /**
     * Deletes by local _id, which is also the selection filter. Returns 1 on success and 0
     * otherwise.
     */
    public static int remove(final Context context, final Long _id){

        ArrayList<ContentProviderOperation> listOperations = new ArrayList<>();

        Uri item = NoteCategoryProviderContract.NoteCategoryProv.makeURI(_id);

        listOperations.add(ContentProviderOperation.newDelete(item)
                .withExpectedCount(1)
                .withYieldAllowed(true)
                .withSelection("_id = ? ", new String[]{String.valueOf(_id)})
                .build());

        int affectedRows = 0;
        try {
            affectedRows = context.getContentResolver().applyBatch("com.jalvovex.core.provider.NoteCategoryProvider", listOperations)[0].count;
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        }

        return affectedRows;

    }
    /**
     * Sets one named column on the row with this _id. Returns the item URI after exactly one row
     * changes, and null when the batch throws.
     */
    public static Uri updateColumn(final Context context, final String columName, final Object newValue, final Long _id) {
        Uri item = NoteCategoryProviderContract.NoteCategoryProv.makeURI(_id);

        ArrayList<ContentProviderOperation> listOperations = new ArrayList<>();

        listOperations.add(ContentProviderOperation.newUpdate(item)
                .withExpectedCount(1)
                .withYieldAllowed(true)
                .withValue(columName, newValue)
                .withSelection("_id = ? ", new String[]{String.valueOf(_id)})
                .build());

        try {
            context.getContentResolver().applyBatch("com.jalvovex.core.provider.NoteCategoryProvider", listOperations);
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        } catch (OperationApplicationException e) {
            e.printStackTrace();
            return null;
        }

        return item;
    }
    /**
     * Updates the row selected by the model's NoteCategory_ID, writing only fields that are not
     * null. Returns true when exactly one row changed, and false when the match count differs or
     * the provider call fails.
     */
    public static boolean update(final Context context, final NoteCategoryModel noteCategoryModel) {

        ContentValues values = intoContentValues(noteCategoryModel);

        /* remove null values */
        Iterator<String> it = values.keySet().iterator();
        // Removing null entries keeps unset model fields from clearing existing columns. For
        // example, a model carrying only NoteCategory_ID and Name changes just Name and rewrites
        // the same NoteCategory_ID.
        while (it.hasNext()) {
            String key = it.next();

            if (values.get(key) == null) {
                it.remove();
            }
        }

        Uri item = NoteCategoryProviderContract.NoteCategoryProv.CONTENT_URI;

        ArrayList<ContentProviderOperation> listOperations = new ArrayList<>();

        listOperations.add(ContentProviderOperation.newUpdate(item)
                .withExpectedCount(1)
                .withYieldAllowed(true)
                .withValues(values)
				.withSelection("NoteCategory_ID = ? ", new String[]{noteCategoryModel.getNoteCategory_ID()})
                .build());

        try {
            context.getContentResolver().applyBatch("com.jalvovex.core.provider.NoteCategoryProvider", listOperations);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        } catch (OperationApplicationException e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }
    /**
     * Inserts all mapped columns, nulls included. Returns the new row's URI from the first batch
     * result, or null on failure.
     */
    public static Uri insert(final Context context, final NoteCategoryModel noteCategoryModel){

        Uri item = NoteCategoryProviderContract.NoteCategoryProv.CONTENT_URI;

        ArrayList<ContentProviderOperation> listOperations = new ArrayList<>();

        listOperations.add(ContentProviderOperation.newInsert(item)
                .withYieldAllowed(true)
                .withValues(intoContentValues(noteCategoryModel))
                .build());

        Uri itemUri = null;
        try {
            ContentProviderResult[] operations = context.getContentResolver().applyBatch("com.jalvovex.core.provider.NoteCategoryProvider", listOperations);
            itemUri = operations[0].uri;
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        }

        return itemUri;
    }
    /**
     * Inserts every model in one batch, one operation per model in input order. Returns their URIs
     * in that order, or null for a null list or a failed batch.
     */
    public static ArrayList<Uri> insertBulk(final Context context, final List<NoteCategoryModel> noteCategoryModels) {

        if (noteCategoryModels == null) return null;

        Uri item = NoteCategoryProviderContract.NoteCategoryProv.CONTENT_URI;
        ArrayList<ContentProviderOperation> listOperations = new ArrayList<>();
        for (NoteCategoryModel noteCategoryModel : noteCategoryModels) {
            listOperations.add(ContentProviderOperation.newInsert(item)
                    .withYieldAllowed(true)
                    .withValues(intoContentValues(noteCategoryModel))
                    .build());
        }

        try {
            ContentProviderResult[] operations = context.getContentResolver().applyBatch("com.jalvovex.core.provider.NoteCategoryProvider", listOperations);
            ArrayList<Uri> uris = new ArrayList<>();
            for (ContentProviderResult operation : operations) {
                uris.add(operation.uri);
            }

            return uris;
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Looks up the local _id for a NoteCategory_ID, projecting only _id. Returns null when nothing
     * matches or no cursor comes back.
     */
    public static Long getSqlite_ID(final Context context, final String NoteCategory_ID){
        Long id = null;
        Uri uri = NoteCategoryProviderContract.NoteCategoryProv.CONTENT_URI;
        String where = "NoteCategory_ID = ? ";
        Cursor cursor = context.getContentResolver().query(uri, new String [] {"_id"}, where, new String[]{NoteCategory_ID}, null);

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                id = cursor.getLong(cursor.getColumnIndex("_id"));
                cursor.close();
            }
        }

        return id;
    }

    /**
     * Maps the model's getters onto same-named columns. _id is not among the values, so inserts
     * and updates built here do not set it. isActive and isSystemType are put as Boolean objects,
     * while intoModel reads them back as integers where 1 means true.
     */
    private static ContentValues intoContentValues(final NoteCategoryModel noteCategoryModel){
        ContentValues values = new ContentValues();
        values.put("isActive", noteCategoryModel.getIsActive());
        values.put("isSystemType", noteCategoryModel.getIsSystemType());
        values.put("CreatedOn", noteCategoryModel.getCreatedOn());
        values.put("CreatedBy_ID", noteCategoryModel.getCreatedBy_ID());
        values.put("LastUpdated", noteCategoryModel.getLastUpdated());
        values.put("LastUpdatedBy_ID", noteCategoryModel.getLastUpdatedBy_ID());
        values.put("RecordTimeStamp", noteCategoryModel.getRecordTimeStamp());
        values.put("RetrievalTimeStamp", noteCategoryModel.getRetrievalTimeStamp());
        values.put("MyState", noteCategoryModel.getMyState());
        values.put("NoteCategory_ID", noteCategoryModel.getNoteCategory_ID());
        values.put("Name", noteCategoryModel.getName());
        return values;
    }

    /**
     * Wraps intoModel for the cursor's current row and neither moves nor closes the cursor. A null
     * cursor gives null.
     */
    public static NoteCategoryModel fromCursor(final Cursor c) {
        NoteCategoryModel model = null;
        if (c != null){
            model = intoModel(c);
        }
        return model;
    }

    /**
     * Needs a cursor on a row whose projection holds every column below, since each is looked up
     * by name. The two flag columns map 1 to TRUE, any other number to FALSE, and NULL to null.
     * MyState stays null when its column is NULL instead of taking a number.
     */
    private static NoteCategoryModel intoModel(final Cursor c) {
        NoteCategoryModel noteCategoryModel = new NoteCategoryModel();
        noteCategoryModel.set_id(c.getLong(c.getColumnIndex("_id")));
        noteCategoryModel.setIsActive(c.isNull(c.getColumnIndex("isActive")) ? null : (c.getInt(c.getColumnIndex("isActive")) == 1) ? Boolean.TRUE : Boolean.FALSE);
        noteCategoryModel.setIsSystemType(c.isNull(c.getColumnIndex("isSystemType")) ? null : (c.getInt(c.getColumnIndex("isSystemType")) == 1) ? Boolean.TRUE : Boolean.FALSE);
        noteCategoryModel.setCreatedOn(c.getString(c.getColumnIndex("CreatedOn")));
        noteCategoryModel.setCreatedBy_ID(c.getString(c.getColumnIndex("CreatedBy_ID")));
        noteCategoryModel.setLastUpdated(c.getString(c.getColumnIndex("LastUpdated")));
        noteCategoryModel.setLastUpdatedBy_ID(c.getString(c.getColumnIndex("LastUpdatedBy_ID")));
        noteCategoryModel.setRecordTimeStamp(c.getString(c.getColumnIndex("RecordTimeStamp")));
        noteCategoryModel.setRetrievalTimeStamp(c.getString(c.getColumnIndex("RetrievalTimeStamp")));
        noteCategoryModel.setMyState(c.isNull(c.getColumnIndex("MyState")) ? null : c.getInt(c.getColumnIndex("MyState")));
        noteCategoryModel.setNoteCategory_ID(c.getString(c.getColumnIndex("NoteCategory_ID")));
        noteCategoryModel.setName(c.getString(c.getColumnIndex("Name")));
        return noteCategoryModel;
    }

    /**
     * Reads all rows in cursor order into an array sized by getCount, then closes the cursor. With
     * no rows the array is empty and the loop body never runs.
     */
    public static NoteCategoryModel[] arrayFromCursor(final Cursor c) {
        NoteCategoryModel[] models = new NoteCategoryModel[c.getCount()];
        c.moveToFirst();
        for (int idx=0; idx<c.getCount(); idx++){
            models[idx] = intoModel(c);
            if (!c.moveToNext()){
                break;
            }
        }
        c.close();
        return models;
    }
}
