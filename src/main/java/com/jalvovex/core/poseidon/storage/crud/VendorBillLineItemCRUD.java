/*
 * Maps vendor bill line items between VendorBillLineItemModel objects and rows reached through the
 * line item content provider, using static methods and no shared state. Reads run ContentResolver
 * queries, and each row becomes a model through intoModel, which fromCursor and arrayFromCursor
 * wrap. Writes put one insert, update or delete per line item into a ContentProviderOperation list
 * and submit it with applyBatch to the same provider authority; intoContentValues supplies the
 * column values for inserts and full updates. Rows are found either by their local _id or by the
 * VendorBillDetail_ID guid, and getSqlite_ID turns a guid into the _id that the guid-based delete
 * builds its URI from. In the write methods, RemoteException and OperationApplicationException are
 * printed and turned into 0, false or null instead of being thrown.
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
import android.provider.BaseColumns;

import com.jalvovex.core.model.vendorbill.VendorBillLineItemModel;
import com.jalvovex.core.poseidon.sync.lineitem.VendorBillLineItemProviderContract.VendorBillLineItemProv;

import java.util.ArrayList;
import java.util.List;

/**
 * Every member is static, so callers use the class without creating an instance.
 */
public class VendorBillLineItemCRUD {

    /**
     * Get a VendorBillLineItemModel that is being represented by its _id, which is the Sqlite id, from the DB.
     *
     * @return a VendorBillLineItemModel
     */
    public static VendorBillLineItemModel get(Context context, long _id) {
        // A null projection asks for every column, which intoModel needs because it looks up each
        // column by name.
        Cursor cursor = context.getContentResolver().query(
                VendorBillLineItemProv.CONTENT_URI,
                null,
                "_id = ? ",
                new String[]{Long.toString(_id)},
                null);

        // A null cursor or no matching row gives null; if several rows matched, only the first is
        // read.
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            // moveToFirst must run before this because a fresh cursor sits before the first row
            // and intoModel reads the current row.
            VendorBillLineItemModel vendorBillLineItemModel = fromCursor(context, cursor);
            cursor.close();
            return vendorBillLineItemModel;
        }
        return null;
    }

    /**
     * Get a VendorBillLineItemModel whose guid is vendorBillDetailID from the DB.
     *
     * @return a VendorBillLineItemModel
     */
    public static VendorBillLineItemModel get(Context context, String vendorBillDetailID) {
        // Works like the _id lookup but matches the guid column; when more than one row shares the
        // guid, the first row in provider order is returned.
        Cursor cursor = context.getContentResolver().query(
                VendorBillLineItemProv.CONTENT_URI,
                null,
                "VendorBillDetail_ID = ? ",
                new String[]{vendorBillDetailID},
                null);

        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            VendorBillLineItemModel vendorBillLineItemModel = fromCursor(context, cursor);
            cursor.close();
            return vendorBillLineItemModel;
        }
        return null;
    }

    /**
     * Get the number of VendorBillLineItems saved in the DB.
     */
    public static int getCount(Context context, String selection, String[] args) {
        // The projection asks for one aggregate column, so the result has a single row whose
        // column 0 is the count; selection and args pass straight to the provider. For example,
        // selection "VendorBill_ID = ? " with one bill's guid counts that bill's lines.
        Cursor cursor = context.getContentResolver().query(
                VendorBillLineItemProv.CONTENT_URI,
                new String[]{"count(*) AS count"},
                selection,
                args,
                null
        );
        // A fresh cursor sits before its first row, so it must be moved before getInt can read the
        // count.
        cursor.moveToFirst();
        int retVal = cursor.getInt(0);
        cursor.close();

        return retVal;
    }

    /**
     * Removes one vendorBillDetail from the DB whose guid is vendorBillDetailID return the number of rows affected
     */
    public static int remove(Context context, String vendorBillDetailID) {

        ArrayList<ContentProviderOperation> operations = new ArrayList<>();

        // The delete targets the row URI built from the _id that getSqlite_ID finds for the guid,
        // and it also carries the guid as a selection. withExpectedCount(1) makes applyBatch throw
        // OperationApplicationException when the deleted count is not exactly one, which lands in
        // the catch and returns 0. withYieldAllowed lets the provider yield its transaction after
        // this step.
        operations.add(ContentProviderOperation.
                newDelete(VendorBillLineItemProv.makeURI(getSqlite_ID(context, vendorBillDetailID)))
                .withExpectedCount(1)
                .withYieldAllowed(true)
                .withSelection(
                        "VendorBillDetail_ID = ? ",
                        new String[]{vendorBillDetailID}
                ).build());

        try {
            // The batch holds one operation, so results[0] is its result and count is the number
            // of rows deleted.
            ContentProviderResult[] results = context.getContentResolver().applyBatch("com.jalvovex.core.provider.VendorBillLineItemProvider", operations);
            return results[0].count;

        } catch (RemoteException e) {
            e.printStackTrace();
            return 0;
        } catch (OperationApplicationException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Removes one vendorBillDetail from the DB whose id is sqlite_id return the number of rows affected
     */
    public static int remove(Context context, Long sqlite_id) {

        ArrayList<ContentProviderOperation> operations = new ArrayList<>();

        // Same as the guid delete, but the _id is used directly for both the URI and the
        // selection, so no lookup query runs first.
        operations.add(ContentProviderOperation.
                newDelete(VendorBillLineItemProv.makeURI(sqlite_id))
                .withExpectedCount(1)
                .withYieldAllowed(true)
                .withSelection(
                        "_id = ? ",
                        new String[]{String.valueOf(sqlite_id)}
                ).build());

        try {
            ContentProviderResult[] results = context.getContentResolver().applyBatch("com.jalvovex.core.provider.VendorBillLineItemProvider", operations);
            return results[0].count;

        } catch (RemoteException e) {
            e.printStackTrace();
            return 0;
        } catch (OperationApplicationException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Removes VendorBillDetails whose VendorBill_ID equals to vendorBillID from the Db and return the number of rows affected
     */
    public static int removeForEntityID(Context context, String vendorBillID) {
        ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();

        // No expected count is set because a bill can have any number of lines, so deleting zero
        // or many rows returns that count instead of failing.
        operations.add(ContentProviderOperation.
                newDelete(VendorBillLineItemProv.CONTENT_URI)
                .withYieldAllowed(true)
                .withSelection(
                        "VendorBill_ID = ? ",
                        new String[]{vendorBillID}
                ).build());

        try {
            ContentProviderResult[] results = context.getContentResolver().applyBatch("com.jalvovex.core.provider.VendorBillLineItemProvider", operations);
            return results[0].count;

        } catch (RemoteException e) {
            e.printStackTrace();
            return 0;
        } catch (OperationApplicationException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Removes all vendorbillDetails from DB and return the number of rows affected
     */
    public static int removeAll(Context context) {
        ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();

        // The delete carries no selection, so it is not limited to any one bill; the returned
        // count is how many rows the provider removed.
        operations.add(ContentProviderOperation.
                newDelete(VendorBillLineItemProv.CONTENT_URI)
                .withYieldAllowed(true).build());

        try {
            ContentProviderResult[] results = context.getContentResolver().applyBatch("com.jalvovex.core.provider.VendorBillLineItemProvider", operations);
            return results[0].count;

        } catch (RemoteException e) {
            e.printStackTrace();
            return 0;
        } catch (OperationApplicationException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
    * Updates specific column's value in the sqlite database
    */
    public static Uri updateColumn(Context context, String columnName, Object columnValue, Long sqliteId) {

        // withValue takes the value as Object, so it must be a type ContentValues can hold, such
        // as String, a boxed number, Boolean, byte[] or null.
        Uri vendorBillLineUri = VendorBillLineItemProv.makeURI(sqliteId);

        ArrayList<ContentProviderOperation> operations = new ArrayList<>();

        // The expected count of one makes an unknown _id fail the batch and return null; on
        // success the URI built above is returned, not one from the provider result.
        operations.add(ContentProviderOperation.newUpdate(vendorBillLineUri)
                .withExpectedCount(1)
                .withYieldAllowed(true)
                .withValue(columnName, columnValue)
                .withSelection(
                        BaseColumns._ID + " = ? ",
                        new String[]{String.valueOf(sqliteId)}
                ).build());

        try {
            context.getContentResolver().applyBatch("com.jalvovex.core.provider.VendorBillLineItemProvider", operations);
            return vendorBillLineUri;
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        } catch (OperationApplicationException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Updates one data based on a VendorBillLineItemModel passed to it.
     *
     * @return a boolean representing if the operation succeeded.
     */
    public static boolean update(Context context, VendorBillLineItemModel vendorBillLineItemModel) {

        // intoContentValues writes every model field, so a null field in the model sets that
        // column to NULL; _id is not among the values and stays unchanged.
        ContentValues newValues = intoContentValues(vendorBillLineItemModel);
        newValues.keySet();

        ArrayList<ContentProviderOperation> operations = new ArrayList<>();

        // The row is chosen by the model's guid, not its _id, so the guid must match exactly one
        // row; otherwise withExpectedCount(1) fails the batch and false is returned.
        operations.add(ContentProviderOperation.newUpdate(VendorBillLineItemProv.CONTENT_URI)
                .withExpectedCount(1)
                .withYieldAllowed(true)
                .withValues(newValues)
                .withSelection(
                        "VendorBillDetail_ID = ? ",
                        new String[]{vendorBillLineItemModel.getVendorBillDetail_ID()}
                ).build());

        try {
            context.getContentResolver().applyBatch("com.jalvovex.core.provider.VendorBillLineItemProvider", operations);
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
     * Insert a VendorBillLineItemModel in the DB and return it's row if it has been successfully added, returns null otherwise.
     */
    public static Uri insert(Context context, VendorBillLineItemModel vendorBillLineItemModel) {
        // A null model returns null before any provider call is made.
        if (vendorBillLineItemModel == null)
            return null;

        ArrayList<ContentProviderOperation> operations = new ArrayList<>();

        // The values carry no _id, so the new row's _id is not taken from the model, and the URI
        // in the result identifies the inserted row.
        operations.add(ContentProviderOperation
                .newInsert(VendorBillLineItemProv.CONTENT_URI)
                .withYieldAllowed(true)
                .withValues(intoContentValues(vendorBillLineItemModel))
                .build());
        try {
            ContentProviderResult[] result = context.getContentResolver().applyBatch("com.jalvovex.core.provider.VendorBillLineItemProvider", operations);

            // A single operation was applied, so result[0].uri is the URI the provider returned
            // for this insert.
            return result[0].uri;
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        } catch (OperationApplicationException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Insert a group of VendorBillLineItemModel in the DB and return arrayList containing the Uris, returns null otherwise.
     */
    public static ArrayList<Uri> insertBulk(Context context, List<VendorBillLineItemModel> vendorBillLineItemModels) {
        if (vendorBillLineItemModels == null)
            return null;

        if (vendorBillLineItemModels == null)
            return null;

        ArrayList<ContentProviderOperation> operations = new ArrayList<>();

        // One insert per model, all submitted in one batch; a null element throws
        // NullPointerException inside intoContentValues before anything is applied.
        for (VendorBillLineItemModel vendorBillLineItemModel : vendorBillLineItemModels) {
            operations.add(ContentProviderOperation
                    .newInsert(VendorBillLineItemProv.CONTENT_URI)
                    .withYieldAllowed(true)
                    .withValues(intoContentValues(vendorBillLineItemModel))
                    .build());
        }

        try {
            // applyBatch returns results in operation order, so the i-th URI in the returned list
            // belongs to the i-th model in the input list.
            ContentProviderResult[] results = context.getContentResolver().applyBatch("com.jalvovex.core.provider.VendorBillLineItemProvider", operations);

            ArrayList<Uri> uris = new ArrayList<Uri>();

            for (ContentProviderResult result : results) {
                uris.add(result.uri);
            }

            return uris;
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        } catch (OperationApplicationException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Get the sqLite id (_id) from the guid, which represents the id saved in the server.
     */
    public static Long getSqlite_ID(Context context, String vendorBillDetailID) {
        // Only the _id column is requested, since that is the one value this lookup returns.
        Cursor cursor = context.getContentResolver().query(
                VendorBillLineItemProv.CONTENT_URI,
                new String[]{
                        "_id"
                },
                "VendorBillDetail_ID = ? ",
                new String[]{vendorBillDetailID},
                null
        );

        long sqliteID;
        // moveToFirst returns false on an empty cursor, so an unknown guid returns null, which the
        // boxed Long return type allows; with duplicate guids the first row's _id is used.
        if (cursor != null && cursor.moveToFirst()) {
            sqliteID = cursor.getLong(cursor.getColumnIndex("_id"));
            cursor.close();
        } else {
            return null;
        }
        return sqliteID;
    }

    /**
     * intoContentValues: VendorBillLineItemModel -> ContentValues
     * Convert a VendorBillLineItemModel into ContentValues instance
     */
    private static ContentValues intoContentValues(VendorBillLineItemModel vendorBillLineItemModel) {
        // Keys are the provider's column names and must match the names intoModel reads back; _id
        // is not included, so inserts and updates never set it from the model.
        ContentValues ret = new ContentValues();
        ret.put("VendorBillDetail_ID", vendorBillLineItemModel.getVendorBillDetail_ID());
        ret.put("VendorBill_ID", vendorBillLineItemModel.getVendorBill_ID());
        ret.put("Item_ID", vendorBillLineItemModel.getItem_ID());
        ret.put("Item", vendorBillLineItemModel.getItem());
        ret.put("Project_ID", vendorBillLineItemModel.getProject_ID());
        ret.put("DisplayProject", vendorBillLineItemModel.getDisplayProject());
        ret.put("Description", vendorBillLineItemModel.getDescription());
        ret.put("Rate", vendorBillLineItemModel.getRate());
        ret.put("BillRate", vendorBillLineItemModel.getBillRate());
        ret.put("PurchaseTaxRate", vendorBillLineItemModel.getPurchaseTaxRate());
        ret.put("Amount", vendorBillLineItemModel.getAmount());
        ret.put("Units", vendorBillLineItemModel.getUnits());
        ret.put("Memo", vendorBillLineItemModel.getMemo());
        ret.put("EntryType", vendorBillLineItemModel.getEntryType());
        ret.put("Billable", vendorBillLineItemModel.getBillable());
        ret.put("Extra", vendorBillLineItemModel.getExtra());
        ret.put("Markup", vendorBillLineItemModel.getMarkup());
        ret.put("IncomeAccount_ID", vendorBillLineItemModel.getIncomeAccount_ID());
        ret.put("ExpenseAccount_ID", vendorBillLineItemModel.getExpenseAccount_ID());
        ret.put("DisplayIncomeAccount", vendorBillLineItemModel.getDisplayIncomeAccount());
        ret.put("DisplayExpenseAccount", vendorBillLineItemModel.getDisplayExpenseAccount());
        ret.put("MyState", vendorBillLineItemModel.getMyState());
        ret.put("Class_ID", vendorBillLineItemModel.getClass_ID());
        // Class_ID and ClassID are separate columns, each copied from its own getter.
        ret.put("ClassID", vendorBillLineItemModel.getClassID());
        ret.put("PurchaseOrderReceived_ID", vendorBillLineItemModel.getPurchaseOrderReceived_ID());
        return ret;
    }

    /**
     * fromCursor: Cursor -> VendorBillLineItemModel
     * <p/>
     * Convert a cursor instance into a VendorBillLineItemModel
     */
    public static VendorBillLineItemModel fromCursor(Context context, Cursor cursor) {
        // A null cursor gives null; otherwise the cursor must already be positioned on a row
        // because intoModel reads the current position.
        return cursor != null ? intoModel(context, cursor) : null;
    }

    /**
     * intoModel: Cursor -> VendorBillLineItemModel
     * <p/>
     * Convert a cursor instance into a VendorBillLineItemModel instance
     */
    private static VendorBillLineItemModel intoModel(Context context, Cursor cursor) {
        // Every column is found by name, so the cursor must include all columns listed here; text
        // columns use getString, which yields null for a NULL cell, and Rate, BillRate, Amount and
        // Units are kept as strings.
        VendorBillLineItemModel ret = new VendorBillLineItemModel();
        ret.set_id(cursor.getLong(cursor.getColumnIndex("_id")));
        ret.setVendorBillDetail_ID(cursor.getString(cursor.getColumnIndex("VendorBillDetail_ID")));
        ret.setVendorBill_ID(cursor.getString(cursor.getColumnIndex("VendorBill_ID")));
        ret.setItem_ID(cursor.getString(cursor.getColumnIndex("Item_ID")));
        ret.setItem(cursor.getString(cursor.getColumnIndex("Item")));
        ret.setProject_ID(cursor.getString(cursor.getColumnIndex("Project_ID")));
        ret.setDisplayProject(cursor.getString(cursor.getColumnIndex("DisplayProject")));
        ret.setDescription(cursor.getString(cursor.getColumnIndex("Description")));
        ret.setRate(cursor.getString(cursor.getColumnIndex("Rate")));
        ret.setBillRate(cursor.getString(cursor.getColumnIndex("BillRate")));
        // Numeric columns are checked with isNull first so a NULL cell becomes a null field;
        // getDouble or getInt alone would turn NULL into 0.
        ret.setPurchaseTaxRate(cursor.isNull(cursor.getColumnIndex("PurchaseTaxRate")) ? null : cursor.getDouble(cursor.getColumnIndex("PurchaseTaxRate")));
        ret.setAmount(cursor.getString(cursor.getColumnIndex("Amount")));
        ret.setUnits(cursor.getString(cursor.getColumnIndex("Units")));
        ret.setMemo(cursor.getString(cursor.getColumnIndex("Memo")));
        ret.setEntryType(cursor.isNull(cursor.getColumnIndex("EntryType")) ? null : cursor.getInt(cursor.getColumnIndex("EntryType")));
        // Billable and Extra become true only when the stored integer is 1; 0 or any other number
        // gives false and NULL gives null. For example 1 gives true and 2 gives false.
        ret.setBillable((cursor.isNull(cursor.getColumnIndex("Billable")) ? null : (cursor.getInt(cursor.getColumnIndex("Billable")) == 1 ? true : false)));
        ret.setExtra((cursor.isNull(cursor.getColumnIndex("Extra")) ? null : (cursor.getInt(cursor.getColumnIndex("Extra")) == 1 ? true : false)));
        ret.setMarkup(cursor.isNull(cursor.getColumnIndex("Markup")) ? null : cursor.getDouble(cursor.getColumnIndex("Markup")));
        ret.setIncomeAccount_ID(cursor.getString(cursor.getColumnIndex("IncomeAccount_ID")));
        ret.setExpenseAccount_ID(cursor.getString(cursor.getColumnIndex("ExpenseAccount_ID")));
        ret.setDisplayIncomeAccount(cursor.getString(cursor.getColumnIndex("DisplayIncomeAccount")));
        ret.setDisplayExpenseAccount(cursor.getString(cursor.getColumnIndex("DisplayExpenseAccount")));
        ret.setMyState(cursor.isNull(cursor.getColumnIndex("MyState")) ? null : cursor.getInt(cursor.getColumnIndex("MyState")));
        ret.setClass_ID(cursor.getString(cursor.getColumnIndex("Class_ID")));
        ret.setClassID(cursor.getString(cursor.getColumnIndex("ClassID")));
        ret.setPurchaseOrderReceived_ID(cursor.getString(cursor.getColumnIndex("PurchaseOrderReceived_ID")));
        return ret;
    }


    /**
     * Return a list of VendorBillLineItemModels from a supplied cursor query
     */
    public static ArrayList<VendorBillLineItemModel> arrayFromCursor(Context context, Cursor cursorQuery) {
        // The list is presized to the row count and the cursor is rewound first. The loop reads at
        // most getCount rows, so an empty cursor gives an empty list, and the cursor is closed at
        // the end, so callers cannot reuse it.
        ArrayList<VendorBillLineItemModel> retVal = new ArrayList<>(cursorQuery.getCount());
        cursorQuery.moveToFirst();

        for (int i = 0; i < cursorQuery.getCount(); i++) {
            VendorBillLineItemModel ret = intoModel(context, cursorQuery);
            retVal.add(i, ret);

            // Moving after reading, rather than before, keeps the first row from being skipped; a
            // false result means the last row has been read.
            if (!cursorQuery.moveToNext()) {
                break;
            }
        }
        cursorQuery.close();
        return retVal;
    }


    /**
     * Get a arrayList of vendorBillDetail whose VendorBill has it's guid the same as vendorBill_ID;
     */
    public static ArrayList<VendorBillLineItemModel> getAllWithVendorBill_ID(Context context, String vendorBill_ID) {
        // Returns null rather than an empty list when the bill has no line items or the query
        // gives no cursor, so callers must check for null.
        Cursor cursor = context.getContentResolver().query(
                VendorBillLineItemProv.CONTENT_URI,
                null,
                "VendorBill_ID = ? ",
                new String[]{vendorBill_ID},
                null);

        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            ArrayList<VendorBillLineItemModel> lineItems = arrayFromCursor(context, cursor);
            cursor.close();
            return lineItems;
        }

        return null;
    }

    /**
     * Get the sum of a supplied column name
     */
    public static String getSum(Context context, String columnName, String selection, String[] selectionArgs) {
        // Only the named column is queried, so it sits at index 0. The total is added up here from
        // each row rather than by the provider, and comes back as the string form of a double.
        // With no matching rows, isAfterLast is true at once and "0.0" is returned.
        Cursor cursor = context.getContentResolver().query(
                VendorBillLineItemProv.CONTENT_URI,
                new String[]{columnName},
                selection,
                selectionArgs,
                null);

        cursor.moveToFirst();

        double total = 0;

        while (!cursor.isAfterLast()) {

            // Each value is parsed from its string form, and a NULL cell adds nothing.
            // Non-numeric text throws NumberFormatException. For example, rows "1.5", NULL and "2"
            // sum to 3.5 and return "3.5".
            double val = cursor.isNull(0) ? 0 : Double.parseDouble(cursor.getString(0)); // the requested column is at index 0
            total = total + val;
            cursor.moveToNext();
        }
        cursor.moveToFirst();
        cursor.close();

        return String.valueOf(total);
    }
}
