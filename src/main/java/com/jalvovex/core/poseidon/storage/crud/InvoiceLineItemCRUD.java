/*
 * Reads and writes invoice line-item rows through the content provider behind InvoiceLineItemProv,
 * converting between provider rows and InvoiceLineItemModel. Reads query CONTENT_URI and pass the
 * cursor through fromCursor, or through arrayFromCursor for lists, both of which rely on
 * intoModel. Writes build ContentProviderOperation batches from intoContentValues and send them to
 * the named provider authority with applyBatch. Rows are found either by the local _id or by the
 * ManInvDetail_ID column, and remove(Context, String) first turns the second into the first with
 * getSqlite_ID. Every write catches RemoteException and OperationApplicationException itself and
 * reports failure as 0, null or false.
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

import com.jalvovex.core.model.auxilary.InvoiceLineItemModel;
import com.jalvovex.core.poseidon.sync.invoicelineitem.InvoiceLineItemProviderContract.InvoiceLineItemProv;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class InvoiceLineItemCRUD {
    
    /**
     * Looks up one row by its local _id and maps the first matching row to a model; returns null
     * when the cursor is null or has no rows.
     */
    public static InvoiceLineItemModel get(Context context, long _id){
        
        Cursor c = context.getContentResolver().query(InvoiceLineItemProv.CONTENT_URI, //Table
                null, //Columns
                "_id = ? ",//WHERE
                new String[]{Long.toString(_id)}, //WHERE ARGS
                null);
        if (c != null && c.getCount() > 0){
            c.moveToFirst();
                       
            InvoiceLineItemModel modelTemp = fromCursor(context, c);
            c.close();

            return modelTemp;

        }
        
        return null;
    }
    
    /**
     * Same lookup keyed on ManInvDetail_ID; when several rows share the value, only the first row
     * the provider returns is mapped.
     */
    public static InvoiceLineItemModel get(Context context, String ManInvDetail_ID){
        
        Cursor c = context.getContentResolver().query(InvoiceLineItemProv.CONTENT_URI, //Table
                null, //Columns
                "ManInvDetail_ID = ? ",//WHERE
                new String[]{ManInvDetail_ID}, //WHERE ARGS
                null);
        
        if (c != null && c.getCount() > 0){
            c.moveToFirst();
                       
            InvoiceLineItemModel modelTemp = fromCursor(context, c);
            c.close();
            return modelTemp;
            
        }
        
        return null;
    }

    /**
     * Counts rows matching an optional selection. The count(*) projection yields exactly one row
     * with one column, so moveToFirst then getInt(0) reads the total; e.g. selection "Invoice_ID =
     * ? " with args {"A"} and three matching rows returns 3, and a null selection counts every
     * row.
     */
    public static int getCount(Context context,
                               String whereString,
                               String[] whereArgs) {
        Cursor c = context.getContentResolver().query(
                InvoiceLineItemProv.CONTENT_URI, //Table
                new String[]{"count(*) AS count"},
                whereString, //WHERE
                whereArgs, //WHERE ARGS
                null);

        c.moveToFirst();
        int mCount = c.getInt(0);
        c.close();

        return mCount;
    }

    /**
     * Remove the entity from the db by the id stored in the content uri
     * using the ManInvDetail_ID column
     *
     * @return the number of rows affected - should be 1
     */
    public static int remove(Context context, String ManInvDetail_ID){
        ArrayList<ContentProviderOperation> cpo = new ArrayList<>();
        // The row URI comes from the _id found by getSqlite_ID, so this costs one query before the
        // delete; the expected count of 1 makes the batch throw, and this method return 0, unless
        // exactly one row is deleted.
        cpo.add(ContentProviderOperation.newDelete(InvoiceLineItemProv.makeURI( getSqlite_ID(context, ManInvDetail_ID)))
                .withExpectedCount(1)
                .withYieldAllowed(true)
                .withSelection("ManInvDetail_ID = ? ", new String[]{ManInvDetail_ID})
                .build());
        try {
            ContentProviderResult[] opResult = context.getContentResolver().applyBatch("com.jalvovex.core.provider.InvoiceLineItemProvider", cpo);
            // The batch holds a single operation, so its count is the result at index 0.
            return opResult[0].count;
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        }
        return 0;
    }
    
    /**
     * Remove all invoice line item records.
     *
     * @return the number of rows affected
     */
    public static int removeAll(Context context){
        ArrayList<ContentProviderOperation> cpo = new ArrayList<>();
        // No selection and no expected count, so every row under CONTENT_URI is deleted and zero
        // rows is still a success.
        cpo.add(ContentProviderOperation.newDelete(InvoiceLineItemProv.CONTENT_URI)
                .withYieldAllowed(true)
                .build());
        try {
            ContentProviderResult[] opResult = context.getContentResolver().applyBatch("com.jalvovex.core.provider.InvoiceLineItemProvider", cpo);
            return opResult[0].count;
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Remove from the db by the id stored in the content uri using the _id
     * column
     *
     * @return the number of rows affected - should be 1
     */
    public static int remove(Context context, Long _id){
        ArrayList<ContentProviderOperation> cpo = new ArrayList<>();
        // Deletes by the given _id, passed both in the row URI and in the selection; a result
        // other than one row aborts the batch and returns 0.
        cpo.add(ContentProviderOperation.newDelete(InvoiceLineItemProv.makeURI( _id))
                .withExpectedCount(1)
                .withYieldAllowed(true)
                .withSelection("_id = ? ", new String[]{String.valueOf(_id)})
                .build());
        try {
            ContentProviderResult[] opResult = context.getContentResolver().applyBatch("com.jalvovex.core.provider.InvoiceLineItemProvider", cpo);
            return opResult[0].count;
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Remove all Invoice Line items related to an Invoice using the Invoice_ID
     *
     * @return the number of rows affected
     */
    public static int removeForEntityID(Context context, String Invoice_ID) {

        ArrayList<ContentProviderOperation> cpo = new ArrayList<>();
        // No expected count here, so an invoice with any number of line items, including none,
        // succeeds and returns how many were deleted.
        cpo.add(ContentProviderOperation.newDelete(InvoiceLineItemProv.CONTENT_URI)
                .withYieldAllowed(true)
                .withSelection("Invoice_ID = ? ", new String[]{Invoice_ID})
                .build());
        try {
            ContentProviderResult[] opResult = context.getContentResolver().applyBatch("com.jalvovex.core.provider.InvoiceLineItemProvider", cpo);
            return opResult[0].count;
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Update a single column of a single row.
     */
    public static Uri updateColumn(Context context, String columName, Object newValue, Long _id){
        // The same row URI is returned on success so callers can requery it; null means the batch
        // threw, for instance because the update did not touch exactly one row.
        Uri uri = InvoiceLineItemProv.makeURI( _id);
        ArrayList<ContentProviderOperation> cpo = new ArrayList<>();
        cpo.add(ContentProviderOperation.newUpdate( uri)
                .withExpectedCount(1)
                .withYieldAllowed(true)
                .withValue(columName, newValue)
                .withSelection("_id = ? ", new String[]{String.valueOf(_id)})
                .build());
        try {
            context.getContentResolver()
                    .applyBatch("com.jalvovex.core.provider.InvoiceLineItemProvider", cpo);
            return uri;
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Updates the stored row whose ManInvDetail_ID matches the model, returning true only when the
     * batch applies; with the expected count of 1, no match or several matches make it return
     * false.
     */
    public static boolean update(Context context, InvoiceLineItemModel InvLIModel){

        // Prepare the content values for the update
        ContentValues values = intoContentValues(InvLIModel);
        // Null values are dropped so those columns keep their stored contents, except the four
        // listed columns; e.g. a model with null ManInvDetailDesc and null Class_ID leaves the
        // description unchanged but sets Class_ID to NULL.
        Iterator<String> i = values.keySet().iterator();
        while (i.hasNext()) {
            String key = i.next();
            // Removal goes through the iterator, not the key set directly, so the loop can delete
            // entries while walking them.
            if (values.get(key) == null) {
                if(key.equalsIgnoreCase("IncomeAccount_ID") ||
                        key.equalsIgnoreCase("ExpenseAccount_ID") ||
                        key.equals("PercentComplete") ||
                        key.equalsIgnoreCase("Class_ID")){
                    // Null is kept for these columns so the update clears them
                } else{
                    i.remove();
                }
            }
        }

        ArrayList<ContentProviderOperation> cpo = new ArrayList<>();
        // Targets the table URI, not a row URI, so the ManInvDetail_ID selection alone picks the
        // row.
        cpo.add(ContentProviderOperation.newUpdate(InvoiceLineItemProv.CONTENT_URI)
                .withExpectedCount(1)
                .withYieldAllowed(true)
                .withValues(values)
                .withSelection("ManInvDetail_ID = ? ",
                        new String[]{InvLIModel.getManInvDetail_ID()})
                .build());

        try {
            context.getContentResolver()
                    .applyBatch("com.jalvovex.core.provider.InvoiceLineItemProvider", cpo);
            return true;
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (OperationApplicationException e) {
        e.printStackTrace();
    }
        return false;
    }

    public static Uri insert(Context context, InvoiceLineItemModel invLIModel){

        // A null model returns null before any provider call.
        if (invLIModel == null ) return null;

        ArrayList<ContentProviderOperation> cpo = new ArrayList<>();
        // The content values carry every mapped column including ManInvDetail_ID; the local _id is
        // not among them, so the provider assigns it.
        cpo.add(ContentProviderOperation.newInsert(InvoiceLineItemProv.CONTENT_URI)
                .withYieldAllowed(true)
                .withValues(intoContentValues(invLIModel))
                .build());
        try {
            ContentProviderResult[] opResult = context.getContentResolver().applyBatch("com.jalvovex.core.provider.InvoiceLineItemProvider", cpo);
            // The single insert's result carries the URI of the new row.
            return opResult[0].uri;
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Inserts every model in one applyBatch call, so all rows go to the provider together; returns
     * null for a null list or when the batch throws.
     */
    public static ArrayList<Uri> insertBulk(Context context, List<InvoiceLineItemModel> invoiceLineItemModel) {

        if (invoiceLineItemModel == null) {
            return null;
        }

        if (invoiceLineItemModel == null) {
            return null;
        }

        ArrayList<ContentProviderOperation> cpo = new ArrayList<>();

        // One insert operation per model, in list order.
        for (InvoiceLineItemModel InvSingle : invoiceLineItemModel) {
            cpo.add(ContentProviderOperation.newInsert(InvoiceLineItemProv.CONTENT_URI)
                    .withYieldAllowed(true)
                    .withValues(intoContentValues(InvSingle))
                    .build());
        }
        try {
            ContentProviderResult[] opResult = context.getContentResolver()
                    .applyBatch("com.jalvovex.core.provider.InvoiceLineItemProvider", cpo);

            // Extract the uris of the new records
            ArrayList<Uri> newUris = new ArrayList<>();
            // Results come back in the same order as the operations, so each URI lines up with the
            // model at the same index.
            for(ContentProviderResult res : opResult){
                newUris.add(res.uri);
            }

            return newUris;
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Maps a ManInvDetail_ID to the local _id, reading only that column; moveToFirst returning
     * false covers the no-match case, which yields null.
     */
    public static Long getSqlite_ID(Context context, String ManInvDetail_ID) {
        Cursor c = context.getContentResolver().query(InvoiceLineItemProv.CONTENT_URI, //Table
                new String[]{"_id"}, "ManInvDetail_ID = ? ", //WHERE
                new String[]{ManInvDetail_ID}, //WHERE ARGS
                null);
        if (c != null && c.moveToFirst()) {
            long rowId = c.getLong(c.getColumnIndex("_id"));
            c.close();
            return rowId;
        }

        return null;
    }

    /**
     * Copies the model into ContentValues keyed by provider column name; _id is left out, while
     * null getter results are kept as null entries, which update relies on.
     */
    private static ContentValues intoContentValues(InvoiceLineItemModel InvLIModel) {
        ContentValues values = new ContentValues();

        values.put("ManInvDetail_ID", InvLIModel.getManInvDetail_ID());
        values.put("Invoice_ID", InvLIModel.getInvoice_ID());
        values.put("ManInvDetailDesc", InvLIModel.getManInvDetailDesc());
        values.put("ManInvDetailAmt", InvLIModel.getManInvDetailAmt());
        values.put("ManInvDetailTaxPerc", InvLIModel.getManInvDetailTaxPerc());
        values.put("ManInvDetailTaxAmt", InvLIModel.getManInvDetailTaxAmt());
        values.put("ManInvDetailTot", InvLIModel.getManInvDetailTot());
        values.put("ExpFlagBoolean", InvLIModel.getExpFlagBoolean());
        values.put("ExpFlag", InvLIModel.getExpFlag());
        values.put("ManInvLineNum", InvLIModel.getManInvLineNum());
        values.put("PercentComplete", InvLIModel.getPercentComplete());
        values.put("ManInvItem_ID", InvLIModel.getManInvItem_ID());
        values.put("IsVoid", InvLIModel.getIsVoid());
        values.put("ItemUnits", InvLIModel.getItemUnits());
        values.put("ItemRate", InvLIModel.getItemRate());
        values.put("Class_ID", InvLIModel.getClass_ID());
        values.put("ItemID", InvLIModel.getItemID());
        values.put("CreatedOn", InvLIModel.getCreatedOn());
        values.put("CreatedBy_ID", InvLIModel.getCreatedBy_ID());
        values.put("LastUpdated", InvLIModel.getLastUpdated());
        values.put("LastUpdatedBy_ID", InvLIModel.getLastUpdatedBy_ID());
        values.put("RecordTimeStamp", InvLIModel.getRecordTimeStamp());
        values.put("MyState", InvLIModel.getMyState());
        values.put("RetrievalTimeStamp", InvLIModel.getRetrievalTimeStamp());
        values.put("EntryType", InvLIModel.getEntryType());
        values.put("IncomeAccount_ID", InvLIModel.getIncomeAccount_ID());
        values.put("ExpenseAccount_ID", InvLIModel.getExpenseAccount_ID());
        values.put("DisplayIncomeAccount", InvLIModel.getDisplayIncomeAccount());
        values.put("DisplayExpenseAccount", InvLIModel.getDisplayExpenseAccount());
        values.put("ClassID", InvLIModel.getClassID());
        return values;
    }


    /**
     * A null cursor yields null; otherwise the cursor must already sit on the row to read, since
     * intoModel reads the current position.
     */
    public static InvoiceLineItemModel fromCursor(Context context, Cursor cursorInfo) {
        if (cursorInfo != null){
            return intoModel(context, cursorInfo);
        }

        return null;
    }

    /**
     * Builds a model from the cursor's current row without moving it. Nullable numeric columns are
     * checked with isNull first so they map to null instead of 0, and the two flag columns map the
     * stored int 1 to true and any other non-null value to false, e.g. 2 becomes false.
     */
    private static InvoiceLineItemModel intoModel(Context context, Cursor c) {
        InvoiceLineItemModel model = new InvoiceLineItemModel();
        model.set_id(c.getLong(c.getColumnIndex("_id")));
        model.setManInvDetail_ID(c.getString(c.getColumnIndex("ManInvDetail_ID")));
        model.setInvoice_ID(c.getString(c.getColumnIndex("Invoice_ID")));
        model.setManInvDetailDesc(c.getString(c.getColumnIndex("ManInvDetailDesc")));
        model.setManInvDetailAmt((c.isNull(c.getColumnIndex("ManInvDetailAmt"))) ? null : c.getDouble(c.getColumnIndex("ManInvDetailAmt")));
        model.setManInvDetailTaxAmt((c.isNull(c.getColumnIndex("ManInvDetailTaxAmt"))) ? null : c.getDouble(c.getColumnIndex("ManInvDetailTaxAmt")));
        model.setManInvDetailTot((c.isNull(c.getColumnIndex("ManInvDetailTot"))) ? null : c.getDouble(c.getColumnIndex("ManInvDetailTot")));
        model.setExpFlagBoolean((c.isNull(c.getColumnIndex("ExpFlagBoolean"))) ? null : c.getInt(c.getColumnIndex("ExpFlagBoolean")) == 1 ? true : false);
        model.setExpFlag((c.isNull(c.getColumnIndex("ExpFlag"))) ? null : c.getInt(c.getColumnIndex("ExpFlag")) == 1 ? true : false);
        model.setManInvLineNum((c.isNull(c.getColumnIndex("ManInvLineNum"))) ? null : c.getInt(c.getColumnIndex("ManInvLineNum")));
        model.setManInvDetailTaxPerc((c.isNull(c.getColumnIndex("ManInvDetailTaxPerc"))) ? null : c.getDouble(c.getColumnIndex("ManInvDetailTaxPerc")));
        model.setPercentComplete((c.isNull(c.getColumnIndex("PercentComplete"))) ? null : c.getDouble(c.getColumnIndex("PercentComplete")));
        model.setManInvItem_ID(c.getString(c.getColumnIndex("ManInvItem_ID")));
        model.setIsVoid((c.isNull(c.getColumnIndex("IsVoid"))) ? null : c.getInt(c.getColumnIndex("IsVoid")));
        model.setItemRate((c.isNull(c.getColumnIndex("ItemRate"))) ? null : c.getDouble(c.getColumnIndex("ItemRate")));
        model.setIncomeAccount_ID(c.getString(c.getColumnIndex("IncomeAccount_ID")));
        model.setExpenseAccount_ID(c.getString(c.getColumnIndex("ExpenseAccount_ID")));
        model.setClass_ID(c.getString(c.getColumnIndex("Class_ID")));
        model.setItemID(c.getString(c.getColumnIndex("ItemID")));
        model.setCreatedOn(c.getString(c.getColumnIndex("CreatedOn")));
        model.setCreatedBy_ID(c.getString(c.getColumnIndex("CreatedBy_ID")));
        model.setLastUpdated(c.getString(c.getColumnIndex("LastUpdated")));
        model.setLastUpdatedBy_ID(c.getString(c.getColumnIndex("LastUpdatedBy_ID")));
        model.setRecordTimeStamp(c.getString(c.getColumnIndex("RecordTimeStamp")));
        model.setMyState((!c.isNull(c.getColumnIndex("MyState"))) ? c.getInt(c.getColumnIndex("MyState")) : null);
        model.setRetrievalTimeStamp(c.getString(c.getColumnIndex("RetrievalTimeStamp")));
        // A null ItemUnits is read as 1.0, not null.
        model.setItemUnits(c.isNull(c.getColumnIndex("ItemUnits")) ? 1.0 : c.getDouble(c.getColumnIndex("ItemUnits")));
        model.setEntryType(c.getInt(c.getColumnIndex("EntryType")));
        model.setDisplayIncomeAccount(c.getString(c.getColumnIndex("DisplayIncomeAccount")));
        model.setDisplayExpenseAccount(c.getString(c.getColumnIndex("DisplayExpenseAccount")));
        model.setClassID(c.getString(c.getColumnIndex("ClassID")));

        return model;
    }

    /**
     * Rewinds to the first row whatever the cursor's current position and reads at most getCount
     * rows, stopping early if moveToNext fails. The cursor is closed here, so callers must not
     * read from it afterwards.
     */
    public static List<InvoiceLineItemModel> arrayFromCursor(Context context, Cursor cursor) {
        List<InvoiceLineItemModel> newArray = new ArrayList<>(cursor.getCount());

        // Fill the array with all the data
        cursor.moveToFirst();
        for (int i = 0; i < cursor.getCount(); i++ ) {
            newArray.add(i, intoModel(context, cursor));
            if (!cursor.moveToNext())
                break;
        }
        cursor.close();

        return newArray;
    }
    /**
     * Returns all line items for one invoice, or null rather than an empty list when none match or
     * the query returns no cursor.
     */
    @SuppressWarnings("unused")
    public static List<InvoiceLineItemModel> getAllWithInvoice_ID(Context context, String Invoice_ID) {
        Cursor c = context.getContentResolver().query(InvoiceLineItemProv.CONTENT_URI, //Table
                null, //Columns
                "Invoice_ID = ? ", //WHERE
                new String[]{Invoice_ID}, //WHERE ARGS
                null);

        if (c != null && c.getCount() > 0) {
            c.moveToFirst();

            // arrayFromCursor rewinds and closes the cursor itself.
            List<InvoiceLineItemModel> array = arrayFromCursor(context, c);
            c.close();
            return array;

        }
        return null;
    }

}
