/*
 * Stores and loads Class records through the class content provider, mapping ClassModel objects to
 * rows with intoContentValues and back with intoModel. Reads query the provider and map either the
 * first row or every row. Writes are sent as ContentProviderOperation batches to the provider's
 * authority, and remote or operation-application failures are printed and reported as 0, false or
 * null. Rows are identified by the local _id or by the Class_ID text key, with getSqlite_ID
 * bridging from the key to the _id for deletes. getCount counts rows under any selection through
 * an aggregate query.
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

import com.jalvovex.core.model.auxilary.ClassModel;
import com.jalvovex.core.poseidon.sync.classes.ClassProviderContract.ClassProv;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Model[Class] - SQLite3 Database Operation Class
 */
public class ClassesCRUD{

    /**
     * Returns the row with the given local _id, or null when the cursor is null or empty. The
     * cursor is moved to its first row before mapping and closed afterwards.
     */
    public static ClassModel get(Context ctx, long SQLite_ID){
        Cursor c = ctx.getContentResolver().query(ClassProv.CONTENT_URI,
                null, "_id = ? ", new String[] { Long.toString(SQLite_ID) }, null);

        if(c != null && c.getCount() > 0) {
            c.moveToFirst();
            ClassModel _obj = fromCursor(c);
            c.close();
            return _obj;
        } else {
            return null;
        }
    }

    /**
     * Looks up by Class_ID. When several rows share that key, only the first is mapped.
     */
    public static ClassModel get(Context ctx, String GUID){
        Cursor c = ctx.getContentResolver()
                .query(ClassProv.CONTENT_URI,
                        null, "Class_ID = ? ", new String[] { GUID }, null);

        if(c != null && c.getCount() > 0) {
            c.moveToFirst();
            ClassModel _obj = fromCursor(c);
            c.close();
            return _obj;
        } else {
            return null;
        }
    }


    /**
     * Counts matching rows with a count(*) projection instead of loading them. The aggregate
     * yields one row, so column 0 holds the count, for example 0 when nothing matches. A null
     * selection counts the whole table. The cursor is used without a null check, so the query must
     * return one.
     */
    public static int getCount(Context context,String selection,String[] selectionArgs){
        Cursor c=context.getContentResolver().query(ClassProv.CONTENT_URI, new String[]{"count(*) AS count"}, selection, selectionArgs,null);
        c.moveToFirst();
        int count = c.getInt(0);
        c.close();
        return count;
    }

    /**
     * Deletes the row with this Class_ID through its row URI, found via getSqlite_ID, with the
     * Class_ID also in the selection. Because exactly one deleted row is expected, the result is 1
     * on success and 0 when no row matches or the batch fails.
     */
    public static int remove(Context ctx, String GUID){
        ArrayList<ContentProviderOperation> operations
                = new ArrayList<ContentProviderOperation>();
        operations.add(ContentProviderOperation.newDelete(ClassProv.makeURI(ClassesCRUD.getSqlite_ID(ctx, GUID)))
                .withExpectedCount(1)
                .withYieldAllowed(true)
                .withSelection("Class_ID = ? ", new String[] {GUID})
                .build());
        try{
            return ctx.getContentResolver().applyBatch("com.jalvovex.core.provider.ClassProvider",
                    operations)[0].count;
        }catch(RemoteException e){
            e.printStackTrace();
        }catch(OperationApplicationException e){
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Deletes by local _id. Zero or several affected rows make the batch throw, and the method
     * returns 0.
     */
    public static int remove(Context ctx, Long SQLite_ID){
        ArrayList<ContentProviderOperation> operations
                = new ArrayList<ContentProviderOperation>();
        operations.add(ContentProviderOperation.newDelete(ClassProv.makeURI(SQLite_ID))
                .withExpectedCount(1)
                .withYieldAllowed(true)
                .withSelection("_id = ? ", new String[] { String.valueOf(SQLite_ID) })
                .build());
        try{
            return ctx.getContentResolver().applyBatch("com.jalvovex.core.provider.ClassProvider",
                    operations)[0].count;
        }catch(RemoteException e){
            e.printStackTrace();
        }catch(OperationApplicationException e){
            e.printStackTrace();
        }
        return 0;
    }


    /**
     * Deletes every row. With no expected count set, an empty table simply gives 0.
     */
    public static int removeAll(Context ctx){
        ArrayList<ContentProviderOperation> operations
                = new ArrayList<ContentProviderOperation>();
        operations.add(ContentProviderOperation.newDelete(ClassProv.CONTENT_URI)
                .withYieldAllowed(true)
                .build());
        try{
            return ctx.getContentResolver().applyBatch("com.jalvovex.core.provider.ClassProvider",
                    operations)[0].count;
        }catch(RemoteException e){
            e.printStackTrace();
        }catch(OperationApplicationException e){
            e.printStackTrace();
        }
        return 0;
    }


    /**
     * Updates one column of the row with this _id and returns that row's URI. Returns null if the
     * batch fails or if not exactly one row changed. A null columnValue is passed through
     * unchanged here, which update cannot do.
     */
    public static Uri updateColumn(Context ctx, String columnName, Object columnValue, Long sqLiteId){
        Uri resultUri = ClassProv.makeURI(sqLiteId);
        ArrayList<ContentProviderOperation> operations
                = new ArrayList<ContentProviderOperation>();
        operations.add(ContentProviderOperation.newUpdate(resultUri)
                .withExpectedCount(1)
                .withYieldAllowed(true)
                .withValue(columnName, columnValue)
                .withSelection("_id = ? ", new String[] { String.valueOf(sqLiteId) })
                .build());
        try{
            ctx.getContentResolver().applyBatch("com.jalvovex.core.provider.ClassProvider", operations);
            return resultUri;
        }catch(RemoteException e){
            e.printStackTrace();
        }catch(OperationApplicationException e){
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Copies the non-null fields of classObj onto the row matching its Class_ID and returns true
     * on success.
     */
    public static boolean update(Context ctx, ClassModel classObj){
        ContentValues values = intoContentValues(classObj);
        // drop null values so they do not overwrite existing columns
        for(Iterator<String> iterator = values.keySet().iterator(); iterator.hasNext();)
        {
            String key = iterator.next();
            if(values.get(key) == null){
                // Using the iterator's remove avoids a ConcurrentModificationException while
                // walking the key set.
                iterator.remove();
            }
        }
        ArrayList<ContentProviderOperation> operations
                = new ArrayList<ContentProviderOperation>();
        // Targets the collection URI, so the Class_ID selection alone picks the row.
        // classObj.getClass_ID() must be set and must match exactly one row; otherwise the batch
        // throws and false is returned.
        operations.add(ContentProviderOperation.newUpdate(ClassProv.CONTENT_URI)
                .withExpectedCount(1)
                .withYieldAllowed(true)
                .withValues(values)
                .withSelection("Class_ID = ? ", new String[] { classObj.getClass_ID() })
                .build());
        try{
            ctx.getContentResolver().applyBatch("com.jalvovex.core.provider.ClassProvider", operations);
            return true;
        }catch(RemoteException e){
            e.printStackTrace();
        }catch(OperationApplicationException e){
            e.printStackTrace();
        }
        return false;
    }


    /**
     * Inserts all mapped fields and returns the URI the provider reports for the new row, or null
     * on failure.
     */
    public static Uri insert(Context ctx, ClassModel classObj){
        ArrayList<ContentProviderOperation> operations
                = new ArrayList<ContentProviderOperation>();
        operations.add(ContentProviderOperation.newInsert(ClassProv.CONTENT_URI)
                .withYieldAllowed(true)
                .withValues(intoContentValues(classObj))
                .build());
        try{
            return ctx.getContentResolver().applyBatch("com.jalvovex.core.provider.ClassProvider",
                    operations)[0].uri;
        }catch(RemoteException e){
            e.printStackTrace();
        }catch(OperationApplicationException e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Inserts the models in one batch and returns their URIs in input order. Returns null when the
     * list is null or the batch fails. Only null is rejected here, so an empty list is sent as an
     * empty batch.
     */
    public static ArrayList<Uri> insertBulk(Context context, List<ClassModel> classModels) {
        if (classModels == null) return null;

        ArrayList<ContentProviderOperation> operations
                = new ArrayList<ContentProviderOperation>();

        for (ClassModel _class : classModels) {
            operations.add(ContentProviderOperation.newInsert(ClassProv.CONTENT_URI)
                    .withYieldAllowed(true)
                    .withValues(intoContentValues(_class))
                    .build());
        }

        try {
            ContentProviderResult[] rest = context.getContentResolver().applyBatch("com.jalvovex.core.provider.ClassProvider", operations);
            ArrayList<Uri> uris = new ArrayList<Uri>();
            for (ContentProviderResult result : rest) {
                uris.add(result.uri);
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
     * Finds the _id for a Class_ID by querying only that column. Returns null when nothing matches
     * or the cursor is null.
     */
    public static Long getSqlite_ID(Context ctx, String GUID){
        Cursor c = ctx.getContentResolver()
                .query(ClassProv.CONTENT_URI,
                        new String[] { "_id" }, "Class_ID = ? ", new String[] { GUID }, null);

        if(c != null && c.moveToFirst()){
            long id = c.getLong(c.getColumnIndex("_id"));    //id column
            c.close();
            return id;
        }
        return null;
    }


    /**
     * Maps the model to column values. _id is never put, and null getter results become null
     * entries that update removes before writing.
     */
    private static ContentValues intoContentValues(ClassModel classObj){
        ContentValues values = new ContentValues();
        values.put("Class_ID", classObj.getClass_ID());
        values.put("Name", classObj.getName());
        values.put("IsActive", classObj.isActive());
        values.put("CreatedOn", classObj.getCreatedOn());
        values.put("CreatedBy_ID", classObj.getCreatedBy_ID());
        values.put("LastUpdated", classObj.getLastUpdated());
        values.put("LastUpdatedBy_ID", classObj.getLastUpdatedBy_ID());
        values.put("RecordTimeStamp", classObj.getRecordTimeStamp());
        values.put("MyState", classObj.getMyState());
        values.put("RetrievalTimeStamp", classObj.getRetrievalTimeStamp());

        return values;
    }


    /**
     * Maps whatever row the cursor currently points at. It does not move or close the cursor, so
     * callers position it first.
     */
    public static ClassModel fromCursor(Cursor cursor){
        return cursor != null ? intoModel(cursor) : null;
    }

    /**
     * Only text columns can come back null here. IsActive and MyState are read with getInt and no
     * isNull check, so MyState always receives a number and IsActive is true only when the stored
     * value is 1.
     */
    private static ClassModel intoModel(Cursor c){
        ClassModel classObj = new ClassModel();
        classObj.set_id(c.getLong(c.getColumnIndex("_id")));
        classObj.setClass_ID(c.getString(c.getColumnIndex("Class_ID")));
        classObj.setName(c.getString(c.getColumnIndex("Name")));
        classObj.setIsActive(c.getInt(c.getColumnIndex("IsActive")) == 1);        // valid rows are TRUE | FALSE
        classObj.setCreatedOn(c.getString(c.getColumnIndex("CreatedOn")));
        classObj.setCreatedBy_ID(c.getString(c.getColumnIndex("CreatedBy_ID")));
        classObj.setLastUpdated(c.getString(c.getColumnIndex("LastUpdated")));
        classObj.setLastUpdatedBy_ID(c.getString(c.getColumnIndex("LastUpdatedBy_ID")));
        classObj.setRecordTimeStamp(c.getString(c.getColumnIndex("RecordTimeStamp")));
        classObj.setRetrievalTimeStamp(c.getString(c.getColumnIndex("RetrievalTimeStamp")));
        classObj.setMyState(c.getInt(c.getColumnIndex("MyState")));

        return classObj;
    }

    /**
     * Builds an array holding every row and closes the cursor, so c must be non-null and belongs
     * to this method afterwards. An empty cursor yields a zero-length array. The loop stops once
     * moveToNext fails: with a 2-row cursor it maps rows 0 and 1 and then breaks.
     */
    public static ClassModel[] arrayFromCursor(Cursor c){
        ClassModel[] allClasss = new ClassModel[c.getCount()];
        c.moveToFirst();
        ClassModel newClass;
        for (int i = 0; i < c.getCount(); i++) {
            newClass = intoModel(c);
            allClasss[i] = newClass;
            if(!c.moveToNext()){
                break;
            }
        }
        c.close();
        return allClasss;
    }

}
