/*
 * Maps expense line item rows in a content provider to ExpenseLineItemModel objects and back,
 * offering lookups, counts, sums, inserts, updates and deletes. Reads go straight through
 * ContentResolver.query and turn cursors into models through fromCursor, intoModel and
 * arrayFromCursor. Writes build a batch of ContentProviderOperation objects and apply it to the
 * provider's authority. intoContentValues and intoModel are the two halves of one column mapping,
 * so a column added to one must be added to the other. RemoteException and
 * OperationApplicationException from writes are caught and turned into 0, false or null instead of
 * being thrown.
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

import com.jalvovex.core.model.ExpenseLineItemModel;
import com.jalvovex.core.poseidon.sync.expenselineitem.ExpenseLineItemProviderContract.ExpenseLineItemProv;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Holds no state; every method is static and takes the Context whose ContentResolver it uses.
 */
public class ExpenseLineItemCRUD {

    /**
     * Looks up a row by its local SQLite row id and returns null when nothing matches. The null
     * projection returns all columns, which intoModel needs.
     */
    public static ExpenseLineItemModel get(Context context, long _id) {
        final Cursor cursor = context.getContentResolver().query(ExpenseLineItemProv.CONTENT_URI, null, "_id = ? ", new String[]{Long.toString(_id)}, null);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            ExpenseLineItemModel result = fromCursor(context, cursor);
            cursor.close();
            return result;
        }
        return null;
    }

    /**
     * Looks up a row by its VendorBillExpenseItem_ID key. If several rows share the key, only the
     * first row the provider returns is mapped.
     */
    public static ExpenseLineItemModel get(Context context, String GUID) {
        final Cursor cursor = context.getContentResolver().query(ExpenseLineItemProv.CONTENT_URI, null, "VendorBillExpenseItem_ID = ? ", new String[]{GUID}, null);

        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            ExpenseLineItemModel result = fromCursor(context, cursor);
            cursor.close();
            return result;
        }
        return null;
    }

    /**
     * Projects count(*), so the provider returns a single row whose first column is the count. A
     * null selection counts every row.
     */
    public static int getCount(Context context, String selection, String[] selection_args) {
        Cursor cursor = context.getContentResolver().query(ExpenseLineItemProv.CONTENT_URI, new String[]{"count(*) AS count"}, selection, selection_args, null);
        cursor.moveToFirst();
        int count = cursor.getInt(0);
        cursor.close();
        return count;
    }

    /**
     * Resolves the key to its row id with getSqlite_ID first, because the delete targets that
     * row's URI and is also filtered by the key. withExpectedCount(1) makes applyBatch throw
     * OperationApplicationException when the delete touches zero rows or several rows. That
     * exception is caught and returned as 0, so a successful call returns 1.
     */
    public static int remove(Context context, String GUID) {
        ArrayList list = new ArrayList();
        list.add(ContentProviderOperation.newDelete(ExpenseLineItemProv.makeURI(getSqlite_ID(context, GUID))).withExpectedCount(1).withYieldAllowed(true).withSelection("VendorBillExpenseItem_ID = ? ", new String[]{GUID}).build());
        try {
            // applyBatch returns one result per operation, and index 0 holds the single delete's
            // row count.
            return context.getContentResolver().applyBatch("com.jalvovex.core.provider.ExpenseLineItemProvider", list)[0].count;
        } catch (RemoteException e) {
            e.printStackTrace();
            return 0;
        } catch (OperationApplicationException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Deletes by row id, with the same expected-count rule as the key-based overload, so the
     * result is 1 or 0.
     */
    public static int remove(Context context, Long _id) {
        ArrayList list = new ArrayList();
        list.add(ContentProviderOperation.newDelete(ExpenseLineItemProv.makeURI(_id)).withExpectedCount(1).withYieldAllowed(true).withSelection("_id = ? ", new String[]{String.valueOf(_id)}).build());
        try {
            return context.getContentResolver().applyBatch("com.jalvovex.core.provider.ExpenseLineItemProvider", list)[0].count;
        } catch (RemoteException e) {
            e.printStackTrace();
            return 0;
        } catch (OperationApplicationException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * No expected count is set, so deleting zero rows still succeeds. The return value is the
     * number of rows the provider reports as deleted.
     */
    public static int removeAll(Context context) {
        ArrayList list = new ArrayList();
        list.add(ContentProviderOperation.newDelete(ExpenseLineItemProv.CONTENT_URI).withYieldAllowed(true).build());
        try {
            return context.getContentResolver().applyBatch("com.jalvovex.core.provider.ExpenseLineItemProvider", list)[0].count;
        } catch (RemoteException e) {
            e.printStackTrace();
            return 0;
        } catch (OperationApplicationException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Matches entity_ID against the VendorBill_ID column, which removes every line item of one
     * bill. Any count is accepted, zero included.
     */
    public static int removeForEntityID(Context context, String entity_ID) {
        ArrayList list = new ArrayList();
        list.add(ContentProviderOperation.newDelete(ExpenseLineItemProv.CONTENT_URI).withYieldAllowed(true).withSelection("VendorBill_ID = ? ", new String[]{entity_ID}).build());
        try {
            return context.getContentResolver().applyBatch("com.jalvovex.core.provider.ExpenseLineItemProvider", list)[0].count;
        } catch (RemoteException e) {
            e.printStackTrace();
            return 0;
        } catch (OperationApplicationException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Writes one column of one row, chosen by _id. The returned URI is built from _id before the
     * batch runs, and the provider's result is not read. If no single row matches, the
     * expected-count check throws and null is returned.
     */
    public static Uri updateColumn(Context context, String columName, Object newValue, Long _id) {

        Uri create_uri = ExpenseLineItemProv.makeURI(_id);
        ArrayList list = new ArrayList();
        try {
            list.add(ContentProviderOperation.newUpdate(create_uri).withExpectedCount(1).withYieldAllowed(true).withValue(columName, newValue).withSelection("_id = ? ", new String[]{String.valueOf(_id)}).build());
            context.getContentResolver().applyBatch("com.jalvovex.core.provider.ExpenseLineItemProvider", list);
            return create_uri;
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        } catch (OperationApplicationException e) {
            e.printStackTrace();
            return null;
        }


    }

    /**
     * Matches on the model's VendorBillExpenseItem_ID. Returns true only when exactly one row was
     * updated, because any other count raises OperationApplicationException under the expected
     * count of 1.
     */
    public static boolean update(Context context, ExpenseLineItemModel expenselineitem) {
        ContentValues values = intoContentValues(expenselineitem);
        // Null values are dropped so they don't overwrite existing columns
        for (Iterator<String> iterator = values.keySet().iterator(); iterator.hasNext(); ) {
            if (values.get(iterator.next()) == null)
                iterator.remove();
        }
        ArrayList list = new ArrayList();
        // Targets CONTENT_URI with a key selection, unlike the _id-based methods, which target a
        // row URI.
        list.add(ContentProviderOperation.newUpdate(ExpenseLineItemProv.CONTENT_URI).withExpectedCount(1).withYieldAllowed(true).withValues(values).withSelection("VendorBillExpenseItem_ID = ? ", new String[]{expenselineitem.getVendorBillExpenseItem_ID()}).build());
        try {
            context.getContentResolver().applyBatch("com.jalvovex.core.provider.ExpenseLineItemProvider", list);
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
     * Returns the new row's URI as reported by the provider, or null for a null model or a failed
     * batch. Every mapped column is written, nulls included.
     */
    public static Uri insert(Context context, ExpenseLineItemModel model) {
        if (model == null)
            return null;

        ArrayList list = new ArrayList();

        list.add(ContentProviderOperation.newInsert(ExpenseLineItemProv.CONTENT_URI).withYieldAllowed(true).withValues(intoContentValues(model)).build());
        try {
            ContentProviderResult[] cpr = context.getContentResolver().applyBatch("com.jalvovex.core.provider.ExpenseLineItemProvider", list);
            // cpr[0] is the result of the single insert operation.
            return cpr[0].uri;
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Puts all inserts in one batch, so the results come back in the same order as the models. For
     * three models, the list holds three URIs, and the second belongs to models.get(1).
     */
    public static ArrayList<Uri> insertBulk(Context context, List<ExpenseLineItemModel> models) {
        if (models == null)
            return null;

        ArrayList list = new ArrayList();
        for (ExpenseLineItemModel model : models) {
            list.add(ContentProviderOperation.newInsert(ExpenseLineItemProv.CONTENT_URI).withYieldAllowed(true).withValues(intoContentValues(model)).build());
        }

        try {
            ArrayList<Uri> uri_list = new ArrayList<>();
            for (ContentProviderResult cpr : context.getContentResolver().applyBatch("com.jalvovex.core.provider.ExpenseLineItemProvider", list)) {
                uri_list.add(cpr.uri);
            }
            return uri_list;
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Maps the key to the provider's _id, or returns null when no row has that key.
     * remove(Context, String) relies on this to build its row URI.
     */
    public static Long getSqlite_ID(Context context, String entity_ID) {
        Cursor cursor = context.getContentResolver().query(ExpenseLineItemProv.CONTENT_URI, new String[]{"_id"}, "VendorBillExpenseItem_ID = ? ", new String[]{entity_ID}, null);

        if (cursor != null && cursor.moveToFirst()) {
            long _id = cursor.getLong(cursor.getColumnIndex("_id"));
            cursor.close();
            return _id;
        }
        return null;
    }

    /**
     * Puts each model field under its column name. _id is left out, so the provider assigns it on
     * insert. Null fields stay as explicit nulls, which update strips and insert keeps.
     */
    private static ContentValues intoContentValues(ExpenseLineItemModel model) {
        ContentValues values = new ContentValues();
        values.put("VendorBillExpenseItem_ID", model.getVendorBillExpenseItem_ID());
        values.put("VendorBill_ID", model.getVendorBill_ID());
        values.put("Account_ID", model.getAccount_ID());
        values.put("AccountID", model.getAccountID());
        values.put("AccountName", model.getAccountName());
        values.put("Amount", model.getAmount());
        values.put("Memo", model.getMemo());
        values.put("Entity_ID", model.getEntity_ID());
        values.put("EntityID", model.getEntityID());
        values.put("Entity_Type", model.getEntity_Type());
        values.put("Class_ID", model.getClass_ID());
        values.put("ClassID", model.getClassID());
        values.put("CreatedOn", model.getCreatedOn());
        values.put("CreatedBy_ID", model.getCreatedBy_ID());
        values.put("LastUpdated", model.getLastUpdated());
        values.put("LastUpdatedBy_ID", model.getLastUpdatedBy_ID());
        values.put("RecordTimeStamp", model.getRecordTimeStamp());
        values.put("MyState", model.getMyState());
        values.put("RetrievalTimeStamp", model.getRetrievalTimeStamp());
        values.put("EntityType", model.getEntityType());
        values.put("DisplayAccount", model.getDisplayAccount());
        return values;
    }

    /**
     * Maps the cursor's current row, so the caller must have positioned the cursor first. The
     * cursor is neither moved nor closed here.
     */
    public static ExpenseLineItemModel fromCursor(Context context, Cursor cursor) {

        if (cursor != null) {
            return intoModel(context, cursor);
        }

        return null;
    }

    /**
     * Requires the cursor to carry every column named below, because each value is found with
     * getColumnIndex on that name.
     */
    private static ExpenseLineItemModel intoModel(Context context, Cursor cursor) {

        ExpenseLineItemModel model = new ExpenseLineItemModel();

        model.set_id(cursor.getLong(cursor.getColumnIndex("_id")));
        model.setVendorBillExpenseItem_ID(cursor.getString(cursor.getColumnIndex("VendorBillExpenseItem_ID")));
        model.setVendorBill_ID(cursor.getString(cursor.getColumnIndex("VendorBill_ID")));
        model.setAccount_ID(cursor.getString(cursor.getColumnIndex("Account_ID")));
        model.setAccountID(cursor.getString(cursor.getColumnIndex("AccountID")));
        model.setAccountName(cursor.getString(cursor.getColumnIndex("AccountName")));
        // Amount is kept as a string. getSum parses it as a double when totalling.
        model.setAmount(cursor.getString(cursor.getColumnIndex("Amount")));
        model.setMemo(cursor.getString(cursor.getColumnIndex("Memo")));
        model.setEntity_ID(cursor.getString(cursor.getColumnIndex("Entity_ID")));
        model.setEntityID(cursor.getString(cursor.getColumnIndex("EntityID")));
        // Entity_Type and MyState are checked with isNull, so a NULL column becomes a null Integer
        // instead of a number.
        model.setEntity_Type(cursor.isNull(cursor.getColumnIndex("Entity_Type")) ? null : Integer.valueOf(cursor.getInt(cursor.getColumnIndex("Entity_Type"))));
        model.setClass_ID(cursor.getString(cursor.getColumnIndex("Class_ID")));
        model.setClassID(cursor.getString(cursor.getColumnIndex("ClassID")));
        model.setCreatedOn(cursor.getString(cursor.getColumnIndex("CreatedOn")));
        model.setCreatedBy_ID(cursor.getString(cursor.getColumnIndex("CreatedBy_ID")));
        model.setLastUpdated(cursor.getString(cursor.getColumnIndex("LastUpdated")));
        model.setLastUpdatedBy_ID(cursor.getString(cursor.getColumnIndex("LastUpdatedBy_ID")));
        model.setRecordTimeStamp(cursor.getString(cursor.getColumnIndex("RecordTimeStamp")));
        model.setMyState(!cursor.isNull(cursor.getColumnIndex("MyState")) ? Integer.valueOf(cursor.getInt(cursor.getColumnIndex("MyState"))) : null);
        model.setRetrievalTimeStamp(cursor.getString(cursor.getColumnIndex("RetrievalTimeStamp")));
        // EntityType is read with getInt and has no isNull check.
        model.setEntityType(cursor.getInt(cursor.getColumnIndex("EntityType")));
        model.setDisplayAccount(cursor.getString(cursor.getColumnIndex("DisplayAccount")));

        return model;
    }

    /**
     * Consumes the cursor: it rewinds to the first row, maps each row in order and closes the
     * cursor at the end. With three rows, i runs from 0 to 2, and moveToNext fails after the third
     * row, which breaks the loop. The count bound would also stop it.
     */
    public static ArrayList<ExpenseLineItemModel> arrayFromCursor(Context context, Cursor cursor) {

        ArrayList<ExpenseLineItemModel> array_list = new ArrayList<ExpenseLineItemModel>(cursor.getCount());
        cursor.moveToFirst();

        for (int i = 0; i < cursor.getCount(); i++) {
            array_list.add(i, intoModel(context, cursor));
            if (!cursor.moveToNext()) {
                break;
            }
        }
        cursor.close();
        return array_list;
    }

    /**
     * Returns every line item of one bill in the provider's order. Returns null, not an empty
     * list, when no row matches.
     */
    public static ArrayList<ExpenseLineItemModel> getAllWithVendorBill_ID(Context context, String vendorBill_ID) {
        final Cursor cursor = context.getContentResolver().query(ExpenseLineItemProv.CONTENT_URI, null, "VendorBill_ID = ? ", new String[]{vendorBill_ID}, null);

        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            ArrayList<ExpenseLineItemModel> array_list = arrayFromCursor(context, cursor);
            cursor.close();
            return array_list;
        }
        return null;
    }

    // Sums the given column over the matching rows, parsing each stored value as a double
    public static String getSum(Context context, String column_name, String selection, String[] selection_args) {
        // Projects only the requested column, so index 0 in the loop below refers to that column.
        final Cursor cursor = context.getContentResolver().query(ExpenseLineItemProv.CONTENT_URI, new String[]{column_name}, selection, selection_args, null);
        cursor.moveToFirst();
        double sum = 0.0;
        while (!cursor.isAfterLast()) {
            // Every matched value must be a numeric string or NULL, which adds nothing. For example,
            // stored values "1.5", NULL and "2.25" return "3.75", and no matching rows return "0.0".
            double value = cursor.isNull(0) ? 0 : Double.parseDouble(cursor.getString(0));
            sum += value;
            cursor.moveToNext();
        }
        cursor.moveToFirst();
        cursor.close();
        return String.valueOf(sum);
    }
}
