/*
 * Static helpers that read and write payment term rows through the content resolver, converting
 * between PaymentTermModel and provider rows. Lookups query PaymentTermProv.CONTENT_URI by local
 * _id or by TermsTable_ID, map the first row with fromCursor, and close the cursor on both the
 * found and not-found paths. Writes wrap ContentProviderOperations in applyBatch, with
 * intoContentValues building the column values. getSqlite_ID turns a TermsTable_ID into the local
 * _id that remove needs for its row URI, and exceptions from applyBatch come back as 0, null or
 * false.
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

import com.jalvovex.core.model.auxilary.PaymentTermModel;
import com.jalvovex.core.poseidon.sync.paymentterm.PaymentTermProviderContract;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * These are static helpers mapping PaymentTermModel to rows of the payment term provider. Writes
 * use the "com.jalvovex.core.provider.PaymentTermProvider" authority, which has to match the authority
 * of PaymentTermProv.CONTENT_URI.
 */
public class PaymentTermCRUD {

    /**
     * Returns the row with this local _id as a model, or null when nothing matches.
     */
    public static PaymentTermModel get(Context context, long _id){
        Cursor cursor = context.getContentResolver().query(
                PaymentTermProviderContract.PaymentTermProv.CONTENT_URI,
                null,
                "_id = ? ",
                new String[]{Long.toString(_id)},
                null
        );
        if(cursor!=null && cursor.getCount()>0){
            // The cursor has to be moved onto its first row before fromCursor reads columns.
            cursor.moveToFirst();
            PaymentTermModel termModel =  fromCursor(cursor);
            cursor.close();
            return termModel;
        }
        // Closes a cursor that came back empty, so the not-found path does not leave it open.
        if(cursor!=null){cursor.close();}
        return null;
    }

    /**
     * Same lookup keyed on the TermsTable_ID string; if there are duplicates, the provider's first
     * row is used.
     */
    public static PaymentTermModel get(Context context, String termsTable_ID){
        Cursor cursor = context.getContentResolver().query(
                PaymentTermProviderContract.PaymentTermProv.CONTENT_URI,
                null,
                "TermsTable_ID = ? ",
                new String[]{termsTable_ID},
                null
        );
        if(cursor!=null && cursor.getCount()>0){
            cursor.moveToFirst();
            PaymentTermModel termModel =  fromCursor(cursor);
            cursor.close();
            return termModel;
        }
        if(cursor!=null){cursor.close();}
        return null;
    }

    /**
     * Loads the whole row through fromCursor but returns only GraceDays. The result is null both
     * when the term is missing and when its GraceDays column is NULL, so a null alone does not
     * tell the two cases apart.
     */
    public static Integer getGraceDays(Context context, String termsTable_ID){
        Cursor cursor = context.getContentResolver().query(
                PaymentTermProviderContract.PaymentTermProv.CONTENT_URI,
                null,
                "TermsTable_ID = ? ",
                new String[]{termsTable_ID},
                null
        );
        if(cursor!=null && cursor.getCount()>0){
            cursor.moveToFirst();
            PaymentTermModel termModel =  fromCursor(cursor);
            cursor.close();
            return termModel.getGraceDays();
        }
        if(cursor!=null){cursor.close();}
        return null;
    }

    /**
     * Deletes the term with this TermsTable_ID in a one-operation batch. It targets the row URI
     * from getSqlite_ID and also selects on TermsTable_ID. Unless exactly one row is deleted,
     * withExpectedCount(1) makes applyBatch throw, and the catch leaves the result at 0.
     */
    public static int remove(Context context, String termsTable_ID){
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        operations.add(ContentProviderOperation
                        .newDelete(PaymentTermProviderContract.PaymentTermProv
                                .makeURI(getSqlite_ID(context,termsTable_ID)))
                        .withExpectedCount(1)
                        .withYieldAllowed(true)
                        .withSelection("TermsTable_ID = ? ", new String[]{termsTable_ID})
                        .build()
        );
        ContentProviderResult[] results;
        int affectedRows = 0;
        try {
            results = context.getContentResolver().applyBatch(
                    "com.jalvovex.core.provider.PaymentTermProvider",
                    operations
            );
            // The single result's count is the number of rows deleted, 1 on success.
            affectedRows = results[0].count;
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        }
        return affectedRows;
    }

    /**
     * Single-row delete keyed by the local _id in both the row URI and the selection; returns 1
     * when the row is removed and 0 when applyBatch throws.
     */
    public static int remove(Context context, Long _id){
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        operations.add(
                ContentProviderOperation
                        .newDelete(PaymentTermProviderContract.PaymentTermProv.makeURI(_id))
                        .withExpectedCount(1)
                        .withYieldAllowed(true)
                        .withSelection("_id = ? ",
                                new String[]{String.valueOf(_id)}
                        )
                        .build()
        );
        ContentProviderResult[] results;
        int affectedRows = 0;
        try {
            results = context.getContentResolver().applyBatch(
                    "com.jalvovex.core.provider.PaymentTermProvider",
                    operations
            );
            affectedRows = results[0].count;
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        }
        return affectedRows;
    }

    /**
     * Clears the whole table. With no expected count, whatever number of rows is deleted, zero
     * included, is returned.
     */
    public static int removeAll(Context context){
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        operations.add(
                ContentProviderOperation
                        .newDelete(PaymentTermProviderContract.PaymentTermProv.CONTENT_URI)
                        .withYieldAllowed(true)
                        .build()
        );
        ContentProviderResult[] results;
        int affectedRows = 0;
        try {
            results = context.getContentResolver().applyBatch(
                    "com.jalvovex.core.provider.PaymentTermProvider",
                    operations
            );
            affectedRows = results[0].count;
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        }
        return affectedRows;
    }

    /**
     * Sets one column of the row with this local _id to newValue and returns that row's URI.
     * Returns null when applyBatch throws, for example when the expected single-row update does
     * not happen.
     */
    public static Uri updateColumn(Context context, String columnToUpdate, Object newValue, Long _id){
        Uri updatephone = PaymentTermProviderContract.PaymentTermProv.makeURI(_id);
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        operations.add(
                ContentProviderOperation
                        .newUpdate(updatephone)
                        .withExpectedCount(1)
                        .withYieldAllowed(true)
                        .withValue(columnToUpdate,newValue)
                        .withSelection("_id = ? "
                                , new String[]{String.valueOf(_id)})
                        .build()
        );
        ContentProviderResult[] results;
        try {
            results = context.getContentResolver().applyBatch(
                    "com.jalvovex.core.provider.PaymentTermProvider",
                    operations
            );
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        } catch (OperationApplicationException e) {
            e.printStackTrace();
            return null;
        }
        return updatephone;
    }

    //update entire model
    public static boolean update(Context context, PaymentTermModel obj){
        // Nulls are dropped before the update so that unset model fields leave their stored
        // columns unchanged; e.g. a model whose only non-null fields are TermsTable_ID and
        // GraceDays writes just those two columns.
        ContentValues values = intoContentValues(obj);
        Iterator<String> valuesIterator = values.keySet().iterator();
        while (valuesIterator.hasNext()) {
            if(values.get(valuesIterator.next())==null){
                valuesIterator.remove();
            }
        }
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        //check also if the object exists
        operations.add(ContentProviderOperation
                .newUpdate(PaymentTermProviderContract.PaymentTermProv.CONTENT_URI)
                .withExpectedCount(1)
                .withYieldAllowed(true)
                .withValues(values)
                .withSelection(
                        "TermsTable_ID = ? ",
                        new String[]{obj.getTermsTable_ID()})
                .build()
        );
        // A false result covers remote failures and the expected-count check, e.g. when no row has
        // this TermsTable_ID.
        ContentProviderResult[] results;
        try {
            results = context.getContentResolver().applyBatch(
                    "com.jalvovex.core.provider.PaymentTermProvider",
                    operations);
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
     * Inserts the model as a new row, explicit nulls included, and returns the URI the provider
     * reports. _id is not among the values, so the provider assigns it.
     */
    public static Uri insert(Context context, PaymentTermModel obj){
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();

        operations.add(ContentProviderOperation
                .newInsert(PaymentTermProviderContract.PaymentTermProv.CONTENT_URI)
                .withYieldAllowed(true)
                .withValues(intoContentValues(obj))
                .build()
        );

        ContentProviderResult[] results;
        Uri newUri;
        try {
            results = context.getContentResolver().applyBatch(
                    "com.jalvovex.core.provider.PaymentTermProvider",
                    operations
            );
            newUri = results[0].uri;
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        } catch (OperationApplicationException e) {
            e.printStackTrace();
            return null;
        }
        return newUri;
    }

    /**
     * Applies one insert per model in a single batch. A null list returns null, and an empty list
     * gives an empty result.
     */
    public static ArrayList<Uri> insertBulk(Context context, List<PaymentTermModel> paymentTermModels){
        if(paymentTermModels==null) { return null; }
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        for(PaymentTermModel obj : paymentTermModels) {
            operations.add(
                    ContentProviderOperation
                            .newInsert(PaymentTermProviderContract.PaymentTermProv.CONTENT_URI)
                            .withYieldAllowed(true)
                            .withValues(intoContentValues(obj))
                            .build()
            );
        }
        ContentProviderResult[] results;
        ArrayList<Uri> result = new ArrayList<>();
        try {
            results = context.getContentResolver().applyBatch(
                    "com.jalvovex.core.provider.PaymentTermProvider",
                    operations
            );
            // URIs are collected in input order and only after the whole batch succeeds, so a
            // failed batch returns null instead of a partial list.
            for (ContentProviderResult res : results) {
                result.add(res.uri);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        } catch (OperationApplicationException e) {
            e.printStackTrace();
            return null;
        }
        return result;
    }

    /**
     * Projects only _id for the row with this TermsTable_ID and returns the first match or null,
     * closing the cursor in both cases.
     */
    public static Long getSqlite_ID(Context context, String termsTable_ID){
        Cursor cursor = context.getContentResolver().query(
                PaymentTermProviderContract.PaymentTermProv.CONTENT_URI,
                new String[] {"_id"},
                "TermsTable_ID = ? ",
                new String[]{ termsTable_ID },
                null
        );
        // moveToFirst is false for an empty cursor, which sends the no-match case to the close and
        // the null return below.
        if (cursor!=null && cursor.moveToFirst()) {
            long sqlite_ID = cursor.getLong(cursor.getColumnIndex("_id"));
            cursor.close();
            return sqlite_ID;
        }
        if(cursor!=null){cursor.close();}
        return null;
    }

    // end utility methods

    private static ContentValues intoContentValues(PaymentTermModel paymentTermModel){
        // Puts every model field except _id under its column name. These keys must stay in step
        // with the names intoModel reads back, and nulls are kept as explicit entries.
        ContentValues contentValues = new ContentValues();
        contentValues.put("TermsTable_ID", paymentTermModel.getTermsTable_ID());
        contentValues.put("Name", paymentTermModel.getName());
        contentValues.put("GraceDays", paymentTermModel.getGraceDays());
        contentValues.put("MyState", paymentTermModel.getMyState());
        contentValues.put("CreatedOn", paymentTermModel.getCreatedOn());
        contentValues.put("CreatedBy_ID", paymentTermModel.getCreatedBy_ID());
        contentValues.put("LastUpdated", paymentTermModel.getLastUpdated());
        contentValues.put("LastUpdatedBy_ID", paymentTermModel.getLastUpdatedBy_ID());
        contentValues.put("RecordTimeStamp", paymentTermModel.getRecordTimeStamp());
        contentValues.put("RetrievalTimeStamp", paymentTermModel.getRetrievalTimeStamp());
        return contentValues;
    }

    /**
     * Maps the current row without moving or closing the cursor; a null cursor gives null.
     */
    public static PaymentTermModel fromCursor(Cursor cursor){
        PaymentTermModel termModel = null;
        if(cursor!=null){
            termModel = intoModel(cursor);
        }
        return termModel;
    }

    private static PaymentTermModel intoModel(Cursor cursor){
        PaymentTermModel termModel = new PaymentTermModel();
        // Columns are looked up by name on the current row, so their order in the projection does
        // not matter.
        termModel.set_id(cursor.getLong(cursor.getColumnIndex("_id")));
        termModel.setTermsTable_ID(cursor.getString(cursor.getColumnIndex("TermsTable_ID")));
        termModel.setName(cursor.getString(cursor.getColumnIndex("Name")));
        // GraceDays stays null when the column holds SQL NULL instead of reading as 0 from getInt;
        // e.g. a stored NULL gives null and a stored 30 gives 30.
        termModel.setGraceDays(cursor.isNull(cursor.getColumnIndex("GraceDays"))?null:Integer.valueOf(cursor.getInt(cursor.getColumnIndex("GraceDays"))));
        // MyState uses the same null check with the condition written the other way round.
        termModel.setMyState(!cursor.isNull(cursor.getColumnIndex("MyState"))?Integer.valueOf(cursor.getInt(cursor.getColumnIndex("MyState"))):null);
        termModel.setCreatedOn(cursor.getString(cursor.getColumnIndex("CreatedOn")));
        termModel.setCreatedBy_ID(cursor.getString(cursor.getColumnIndex("CreatedBy_ID")));
        termModel.setLastUpdated(cursor.getString(cursor.getColumnIndex("LastUpdated")));
        termModel.setLastUpdatedBy_ID(cursor.getString(cursor.getColumnIndex("LastUpdatedBy_ID")));
        termModel.setRecordTimeStamp(cursor.getString(cursor.getColumnIndex("RecordTimeStamp")));
        termModel.setRetrievalTimeStamp(cursor.getString(cursor.getColumnIndex("RetrievalTimeStamp")));
        return termModel;
    }

    /**
     * Builds one model per row, first to last, into an array sized by getCount, then closes the
     * cursor, so the caller must not reuse it. An empty cursor returns an empty array.
     */
    public static PaymentTermModel[] arrayFromCursor(Cursor cursor){
        PaymentTermModel[] result = new PaymentTermModel[cursor.getCount()];
        cursor.moveToFirst();
        for (int i =0; i<cursor.getCount(); i++) {
            result[i] = intoModel(cursor);
            // Breaking when moveToNext fails keeps intoModel from reading past the last row.
            if(!cursor.moveToNext()){break;}
        }
        cursor.close();
        return result;
    }

}
