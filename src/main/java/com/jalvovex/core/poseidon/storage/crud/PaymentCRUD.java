/*
 * Static helpers that read and write payment rows through the content resolver, converting between
 * PaymentModel and provider rows. Reads query PaymentProv.CONTENT_URI directly and turn the
 * current cursor row into a model through fromCursor and intoModel. Writes wrap one or more
 * ContentProviderOperations in applyBatch against the payment provider authority, and
 * intoContentValues supplies the column values. Rows are addressed either by the local _id or by
 * the Payment_ID string, and getSqlite_ID maps the second onto the first for the delete that needs
 * a row URI. RemoteException and OperationApplicationException from applyBatch are caught and
 * reported as 0, null or false instead of being thrown.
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

import com.jalvovex.core.global.CurrencyUtils;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.model.payment.PaymentModel;
import com.jalvovex.core.poseidon.sync.payment.PaymentProviderContract;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Holds no state and every member is static, so each call passes the Context whose content
 * resolver is used.
 */
public class PaymentCRUD {

    /**
     * Looks up the row whose local _id matches, binding the id as a string selection argument, and
     * returns it as a model, or null when the query gives no cursor or no rows.
     */
    public static PaymentModel get(Context context, long _id){
        Cursor cursor = context.getContentResolver().query(
                PaymentProviderContract.PaymentProv.CONTENT_URI,
                null,
                "_id = ? ",
                new String[]{Long.toString(_id)},
                null
        );
        if(cursor!=null && cursor.getCount()>0){
            // A fresh cursor sits before its first row, so it has to be moved before fromCursor
            // reads any column.
            cursor.moveToFirst();
            PaymentModel  paymentModel =  fromCursor(context,cursor);
            // Closed only after the model is built, because intoModel reads straight from the
            // cursor.
            cursor.close();
            return paymentModel;
        }
        return null;
    }

    /**
     * Same lookup keyed on the Payment_ID string; if several rows share that value, only the first
     * row the provider returns is used.
     */
    public static PaymentModel get(Context context, String payment_ID){
        Cursor cursor = context.getContentResolver().query(
                PaymentProviderContract.PaymentProv.CONTENT_URI,
                null,
                "Payment_ID = ? ",
                new String[]{payment_ID},
                null
        );
        if(cursor!=null && cursor.getCount()>0){
            cursor.moveToFirst();
            PaymentModel  paymentModel =  fromCursor(context,cursor);
            cursor.close();
            return paymentModel;
        }
        return null;
    }

    //method to do a generic query.
    public static Cursor getAllCursor(Context context, String sortOn, String sortAs){
        Cursor cursor;
        // Sorting applies only when both parts are given; they are joined with a space into the
        // sort order, e.g. "Amount" and "DESC" give "Amount DESC". If either is null, the
        // provider's default order is used.
        if(sortOn==null || sortAs==null) {
            cursor = context.getContentResolver().query(
                    PaymentProviderContract.PaymentProv.CONTENT_URI,
                    null,
                    null,
                    null,
                    null
            );
        }else{
            cursor = context.getContentResolver().query(
                    PaymentProviderContract.PaymentProv.CONTENT_URI,
                    null,
                    null,
                    null,
                    sortOn+" "+sortAs
            );
        }
        // The cursor is returned open and already on its first row, so callers read that row
        // before calling moveToNext and must close the cursor themselves.
        if (cursor!=null) {
            cursor.moveToFirst();
        }
        return cursor;
    }

    /**
     * Counts rows matching an optional selection by projecting count(*), so the provider does the
     * counting; a null condition counts every row.
     */
    public static int getCount(Context context, String condition, String[] args) {
        Cursor cursor = context.getContentResolver().query(
                PaymentProviderContract.PaymentProv.CONTENT_URI,
                new String[]{"count(*) AS count"},
                condition,
                args,
                null
        );
        cursor.moveToFirst();
        // The aggregate comes back as a single row with a single column, so it is read by index 0.
        int count = cursor.getInt(0);
        cursor.close();
        return count;
    }

    // method returns the number of entries in the database
    public static long getCount(Context context){
        // Unlike the overload above, this fetches every row with all columns and takes the
        // cursor's row count as the answer.
        Cursor cursor  = context.getContentResolver().query(PaymentProviderContract.PaymentProv.CONTENT_URI,
                null,
                null,
                null,
                null
        );
        // A null cursor and an empty result both give 0.
        if(cursor!=null && cursor.getCount()>0){
            cursor.moveToFirst();
            long count = cursor.getCount();
            cursor.close();
            return count;
        }else {
            return 0;
        }
    }

    /**
     * Sums the Amount column in the provider and passes the total, read as text, to CurrencyUtils
     * for locale formatting, with the Amount decimal-place setting.
     */
    public static String getTotalPayment(Context context){
        Cursor cursor = context.getContentResolver().query(
                PaymentProviderContract.PaymentProv.CONTENT_URI,
                new String[]{"SUM(Amount) as Total"},
                null,
                null,
                null
        );
        if (cursor!=null && cursor.getCount()>0){
            cursor.moveToFirst();
            String total = CurrencyUtils.formatCurrencyBasedOnLocale(
                    cursor.getString(cursor.getColumnIndex("Total")),
                    context,
                    true,
                    false,
                    null,
                    Enums.GlobalSettingDecimalPlaces.Amount,
                    true);
            cursor.close();
            return total;
        }
        // The unformatted fallback "0.0" is returned only when the query gives no cursor or no
        // rows.
        return "0.0";
    }

    /**
     * Deletes the row with this Payment_ID in a one-operation batch. The row URI comes from
     * getSqlite_ID, and the Payment_ID selection is passed as well. withExpectedCount(1) makes
     * applyBatch throw OperationApplicationException unless exactly one row is deleted; the catch
     * below then leaves the result at 0.
     */
    public static int remove(Context context, String payment_ID){
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        operations.add(ContentProviderOperation
                        .newDelete(PaymentProviderContract.PaymentProv
                                .makeURI(getSqlite_ID(context,payment_ID)))
                        .withExpectedCount(1)
                        .withYieldAllowed(true)
                        .withSelection("Payment_ID = ? ",
                                new String[]{payment_ID})
                        .build()
        );
        ContentProviderResult[] results;
        int affectedRows = 0;
        try {
            results = context.getContentResolver().applyBatch(
                    "com.jalvovex.core.provider.PaymentProvider",
                    operations
            );
            // results[0] belongs to the only operation in the batch; its count is the number of
            // rows deleted.
            affectedRows = results[0].count;
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        }
        return affectedRows;
    }

    /**
     * Single-row delete keyed by the local _id, which appears in both the row URI and the
     * selection; returns 1 on success and 0 when applyBatch throws.
     */
    public static int remove(Context context, Long _id){
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        operations.add(
                ContentProviderOperation
                        .newDelete(PaymentProviderContract.PaymentProv.makeURI(_id))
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
                    "com.jalvovex.core.provider.PaymentProvider",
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
     * Deletes every row under CONTENT_URI. There is no expected count, so any number of deleted
     * rows, zero included, is accepted and returned.
     */
    public static int removeAll(Context context){
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        operations.add(
                ContentProviderOperation
                        .newDelete(PaymentProviderContract.PaymentProv.CONTENT_URI)
                        .withYieldAllowed(true)
                        .build()
        );
        ContentProviderResult[] results;
        int affectedRows = 0;
        try {
            results = context.getContentResolver().applyBatch(
                    "com.jalvovex.core.provider.PaymentProvider",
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
     * Sets one column of the row with this local _id. newValue goes through withValue, so its
     * runtime type decides how it is stored. Returns null when applyBatch throws, which includes
     * the update not touching exactly one row.
     */
    public static Uri updateColumn(Context context, String columnToUpdate, Object newValue, Long _id){
        // This row URI is both the update target and the value returned on success.
        Uri updatephone = PaymentProviderContract.PaymentProv.makeURI(_id);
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
                    "com.jalvovex.core.provider.PaymentProvider",
                    operations
            );
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        } catch (OperationApplicationException e) {
            e.printStackTrace();
            return null;
        }
        // Reached only when applyBatch did not throw, so with the expected count in place one row
        // was updated.
        return updatephone;
    }

    //update entire model
    public static boolean update(Context context, PaymentModel obj){
        // Null-valued entries are stripped first, so fields left unset on obj keep their stored
        // values instead of being overwritten with NULL.
        ContentValues values = intoContentValues(obj);
        // The key-set iterator is used so that entries can be removed while the keys are being
        // walked.
        Iterator<String> valuesIterator = values.keySet().iterator();
        while (valuesIterator.hasNext()) {
            if(values.get(valuesIterator.next())==null){
                valuesIterator.remove();
            }
        }
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        //check also if the object exists
        operations.add(ContentProviderOperation
                .newUpdate(PaymentProviderContract.PaymentProv.CONTENT_URI)
                .withExpectedCount(1)
                .withYieldAllowed(true)
                .withValues(values)
                .withSelection(
                        "Payment_ID = ? ",
                        new String[]{obj.getPayment_ID()})
                .build()
        );
        // A false result covers a remote failure and the expected-count check, e.g. when no row,
        // or more than one row, has this Payment_ID.
        ContentProviderResult[] results;
        try {
            results = context.getContentResolver().applyBatch(
                    "com.jalvovex.core.provider.PaymentProvider",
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
     * Inserts all mapped columns of obj as a new row, explicit nulls included, and returns the URI
     * the provider reports, or null if applyBatch throws. intoContentValues carries no _id, so the
     * provider assigns it.
     */
    public static Uri insert(Context context, PaymentModel obj){
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();

        operations.add(ContentProviderOperation
                .newInsert(
                        PaymentProviderContract.PaymentProv.CONTENT_URI
                )
                .withYieldAllowed(true)
                .withValues(intoContentValues(obj))
                .build()
        );

        ContentProviderResult[] results;
        Uri newUri;
        try {
            results = context.getContentResolver().applyBatch(
                    "com.jalvovex.core.provider.PaymentProvider",
                    operations
            );
            // The only operation's result holds the new row's URI.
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
     * Builds one insert per model and applies them all in a single batch; withYieldAllowed lets
     * the provider yield between operations. A null list returns null, and an empty list applies
     * an empty batch and returns an empty list.
     */
    public static ArrayList<Uri> insertBulk(Context context, List<PaymentModel> paymentModels){
        if(paymentModels==null) { return null; }
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        for(PaymentModel obj : paymentModels) {
            operations.add(
                    ContentProviderOperation
                            .newInsert(
                                    PaymentProviderContract.PaymentProv.CONTENT_URI
                            )
                            .withYieldAllowed(true)
                            .withValues(intoContentValues(obj))
                            .build()
            );
        }
        ContentProviderResult[] results;
        ArrayList<Uri> result = new ArrayList<>();
        try {
            results = context.getContentResolver().applyBatch(
                    "com.jalvovex.core.provider.PaymentProvider",
                    operations
            );
            // Results follow the order of the operations, so the URIs line up with paymentModels;
            // if applyBatch throws, no URIs are returned.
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
     * Maps a Payment_ID to the provider's local _id by projecting only that column, and returns
     * null when nothing matches.
     */
    public static Long getSqlite_ID(Context context, String payment_ID){
        Cursor cursor = context.getContentResolver().query(
                PaymentProviderContract.PaymentProv.CONTENT_URI,
                new String[] {"_id"},
                "Payment_ID = ? ",
                new String[]{payment_ID},
                null
        );
        // moveToFirst is false on an empty cursor, which covers the no-match case without a
        // separate getCount check.
        if (cursor!=null && cursor.moveToFirst()) {
            long sqlite_ID = cursor.getLong(cursor.getColumnIndex("_id"));
            cursor.close();
            return sqlite_ID;
        }
        return null;
    }

    // end utility methods

    private static ContentValues intoContentValues(PaymentModel paymentModel){
        // Maps every model field except _id to its column. These keys must match the names
        // intoModel reads back. Null values are stored as explicit nulls, which update strips and
        // insert keeps.
        ContentValues contentValues = new ContentValues();
        contentValues.put("InvoiceNumber",paymentModel.getInvoiceNumber());
        contentValues.put("InvoiceCount",paymentModel.getInvoiceCount());
        contentValues.put("IsRetainerPayment",paymentModel.getIsRetainerPayment());
        contentValues.put("PaymentType",paymentModel.getPaymentType());
        contentValues.put("Payment_ID",paymentModel.getPayment_ID());
        contentValues.put("PaymentDate",paymentModel.getPaymentDate());
        contentValues.put("Reference",paymentModel.getReference());
        contentValues.put("Note",paymentModel.getNote());
        contentValues.put("Client_ID",paymentModel.getClient_ID());
        contentValues.put("Method",paymentModel.getMethod());
        contentValues.put("Amount",paymentModel.getAmount());
        contentValues.put("ClientID",paymentModel.getClientID());
        contentValues.put("PaymentDetail",paymentModel.getPaymentDetail());
        contentValues.put("CreatedOn",paymentModel.getCreatedOn());
        contentValues.put("CreatedBy_ID",paymentModel.getCreatedBy_ID());
        contentValues.put("LastUpdated",paymentModel.getLastUpdated());
        contentValues.put("LastUpdatedBy_ID",paymentModel.getLastUpdatedBy_ID());
        contentValues.put("RecordTimeStamp",paymentModel.getRecordTimeStamp());
        contentValues.put("MyState",paymentModel.getMyState());
        contentValues.put("RetrievalTimeStamp",paymentModel.getRetrievalTimeStamp());
        return contentValues;
    }

    /**
     * Maps the cursor's current row without moving it; the caller positions the cursor and remains
     * responsible for closing it. A null cursor gives null.
     */
    public static PaymentModel fromCursor(Context context, Cursor cursor){
        PaymentModel paymentModel = null;
        if(cursor!=null){
            paymentModel = intoModel(context,cursor);
        }
        return paymentModel;
    }

    private static PaymentModel intoModel(Context context, Cursor cursor){
        PaymentModel paymentModel = new PaymentModel();
        // Columns are looked up by name on the current row, so their order in the projection does
        // not matter.
        paymentModel.set_id(cursor.getLong(cursor.getColumnIndex("_id")));
        paymentModel.setInvoiceNumber(cursor.getString(cursor.getColumnIndex("InvoiceNumber")));
        // InvoiceCount, PaymentType, Method and MyState are read with getInt and no null check,
        // unlike IsRetainerPayment below.
        paymentModel.setInvoiceCount(cursor.getInt(cursor.getColumnIndex("InvoiceCount")));
        // IsRetainerPayment stays three-valued: SQL NULL maps to null, 1 to TRUE and any other
        // integer to FALSE, e.g. 0 and 2 both give FALSE.
        paymentModel.setIsRetainerPayment(
                cursor.isNull(cursor.getColumnIndex("IsRetainerPayment"))?null:
                        (cursor.getInt(cursor.getColumnIndex("IsRetainerPayment"))==1)?Boolean.TRUE:Boolean.FALSE);
        paymentModel.setPaymentType(cursor.getInt(cursor.getColumnIndex("PaymentType")));
        paymentModel.setPayment_ID(cursor.getString(cursor.getColumnIndex("Payment_ID")));
        paymentModel.setPaymentDate(cursor.getString(cursor.getColumnIndex("PaymentDate")));
        paymentModel.setReference(cursor.getString(cursor.getColumnIndex("Reference")));
        paymentModel.setNote(cursor.getString(cursor.getColumnIndex("Note")));
        paymentModel.setClient_ID(cursor.getString(cursor.getColumnIndex("Client_ID")));
        paymentModel.setMethod(cursor.getInt(cursor.getColumnIndex("Method")));
        paymentModel.setAmount(cursor.getString(cursor.getColumnIndex("Amount")));
        paymentModel.setClientID(cursor.getString(cursor.getColumnIndex("ClientID")));
        paymentModel.setPaymentDetail(cursor.getString(cursor.getColumnIndex("PaymentDetail")));
        paymentModel.setCreatedOn(cursor.getString(cursor.getColumnIndex("CreatedOn")));
        paymentModel.setCreatedBy_ID(cursor.getString(cursor.getColumnIndex("CreatedBy_ID")));
        paymentModel.setLastUpdated(cursor.getString(cursor.getColumnIndex("LastUpdated")));
        paymentModel.setLastUpdatedBy_ID(cursor.getString(cursor.getColumnIndex("LastUpdatedBy_ID")));
        paymentModel.setRecordTimeStamp(cursor.getString(cursor.getColumnIndex("RecordTimeStamp")));
        paymentModel.setMyState(cursor.getInt(cursor.getColumnIndex("MyState")));
        paymentModel.setRetrievalTimeStamp(cursor.getString(cursor.getColumnIndex("RetrievalTimeStamp")));
        return paymentModel;
    }

    /**
     * Fills an array sized by the cursor's row count, one model per row from first to last, then
     * closes the cursor, so callers must not use it afterwards. An empty cursor gives a
     * zero-length array.
     */
    public static PaymentModel[] arrayFromCursor(Context context, Cursor cursor){
        PaymentModel[] result = new PaymentModel[cursor.getCount()];
        cursor.moveToFirst();
        for (int i =0; i<cursor.getCount(); i++) {
            result[i] = intoModel(context,cursor);
            // Leaving the loop when moveToNext fails stops intoModel from reading past the last
            // row.
            if(!cursor.moveToNext()){break;}
        }
        cursor.close();
        return result;
    }

}
