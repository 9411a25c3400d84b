/*
 * Static helpers that read and write Account rows through the app's ContentResolver, using the
 * account provider's content URI for queries and the provider authority for batched writes. Reads
 * build a selection on _id or Account_ID and turn the cursor row into an AccountModel with
 * intoModel. Writes wrap one or more ContentProviderOperations in applyBatch; a RemoteException or
 * OperationApplicationException is printed and turned into 0, null or false rather than rethrown.
 * intoContentValues and intoModel are the two column mappings between AccountModel fields and
 * table columns. They must stay in step when a column is added. No state is kept between calls.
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

import com.jalvovex.core.model.auxilary.AccountModel;
import com.jalvovex.core.poseidon.sync.account.AccountProviderContract;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AccountCRUD {

    /**
     * Queries the Account table by its SQLite _id.
     */
    public static AccountModel get(Context context, long _Id) {
        // A null projection returns every column, which intoModel needs because it looks up each
        // column by name.
        Cursor cursor = context.getContentResolver().query(AccountProviderContract.AccountProv.CONTENT_URI, null, "_id = ? ", new String[]{Long.toString(_Id)}, null);
        // A missing or empty result yields null rather than an exception, so callers must
        // null-check.
        if (cursor != null && cursor.getCount() > 0) {
            // A fresh cursor sits before its first row, so it must be moved before reading. Only
            // the first row is used, which is enough because _id selects at most one row.
            cursor.moveToFirst();
            AccountModel m = fromCursor(cursor);
            cursor.close();
            return m;
        }
        return null;
    }

    /**
     * Queries the Account table by (GUID) Account_ID.
     */
    public static AccountModel get(Context context, String Account_ID) {
        // If several rows share an Account_ID, only the first one the provider returns is mapped,
        // and with no sort order which one that is is not fixed.
        Cursor cursor = context.getContentResolver().query(AccountProviderContract.AccountProv.CONTENT_URI, null, "Account_ID = ? ", new String[]{Account_ID}, null);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            AccountModel m = fromCursor(cursor);
            cursor.close();
            return m;
        }
        return null;
    }

    /**
     * Queries the Account table for a count.
     *
     * @param whereClause Your WHERE clause.
     * @param whereArgs   Your WHERE ?s.
     * @return Count according to your criteria,
     */
    public static int getCount(Context context, String whereClause, String[] whereArgs) {
        // The aggregate projection makes the provider return a single row with a single column, so
        // getInt(0) reads the count directly. A null whereClause counts every row.
        String[] projection = new String[]{"count(*) AS count"};
        Cursor cursor = context.getContentResolver().query(AccountProviderContract.AccountProv.CONTENT_URI, projection, whereClause, whereArgs, null);
        int result = 0;
        cursor.moveToFirst();
        result = cursor.getInt(0);
        cursor.close();
        return result;
    }

    /**
     * Deletes Account rows by (GUID)
     */
    public static int remove(Context context, String Account_ID) {
        ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();
        // The delete is aimed at the row URI built from the _id that getSqlite_ID looks up, and it
        // is narrowed again by Account_ID. withExpectedCount(1) makes the batch throw
        // OperationApplicationException unless exactly one row is removed. That exception is
        // caught below, so a missing row returns 0.
        ops.add(ContentProviderOperation.newDelete(AccountProviderContract.AccountProv.makeURI(
                getSqlite_ID(context, Account_ID)))
                .withExpectedCount(1)
                .withYieldAllowed(true)
                .withSelection("Account_ID = ? ", new String[]{Account_ID})
                .build());
        int count = 0;
        try {
            // results is index-aligned with ops, so results[0] is the outcome of the single
            // delete.
            ContentProviderResult[] results = context.getContentResolver().applyBatch("com.jalvovex.core.provider.AccountProvider", ops);
            count = results[0].count;
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        }
        return count;
    }

    /**
     * Deletes Account rows by _ID
     */
    public static int remove(Context context, Long _ID) {
        ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();
        // Same pattern as the GUID variant but keyed directly on _id, which skips the extra lookup
        // query. A count other than one still fails the batch and returns 0.
        ops.add(ContentProviderOperation.newDelete(AccountProviderContract.AccountProv.makeURI(_ID))
                .withExpectedCount(1)
                .withYieldAllowed(true)
                .withSelection("_id = ? ", new String[]{String.valueOf(_ID)})
                .build());
        int count = 0;
        try {
            ContentProviderResult[] results = context.getContentResolver().applyBatch("com.jalvovex.core.provider.AccountProvider", ops);
            count = results[0].count;
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        }
        return count;
    }

    /**
     * Deletes all Account rows
     */
    public static int removeAll(Context context) {
        ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();
        // No expected count is set, so deleting any number of rows, including zero, succeeds. The
        // returned count is the number the provider reports deleted.
        ops.add(ContentProviderOperation.newDelete(AccountProviderContract.AccountProv.CONTENT_URI)
                .withYieldAllowed(true)
                .build());
        int count = 0;
        try {
            ContentProviderResult[] results = context.getContentResolver().applyBatch("com.jalvovex.core.provider.AccountProvider", ops);
            count = results[0].count;
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        }
        return count;
    }

    /**
     * Updates a specific column of the Account table by using '_ID as a filter.
     */
    public static Uri updateColumn(Context context, String COLUMN, Object OBJECT, Long _ID) {
        // The local variable is named Uri, so inside this method that name refers to the variable
        // rather than the class.
        Uri Uri = AccountProviderContract.AccountProv.makeURI(_ID);
        ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();
        // Only the one column is written. The URI returned on success is the row URI built here,
        // not one reported by the provider. null signals that the batch failed, for example when
        // no row has that _id and the expected count of one is not met.
        ops.add(ContentProviderOperation.newUpdate(Uri)
                .withExpectedCount(1)
                .withYieldAllowed(true)
                .withValue(COLUMN, OBJECT)
                .withSelection("_id = ? ", new String[]{String.valueOf(_ID)})
                .build());
        try {
            context.getContentResolver().applyBatch("com.jalvovex.core.provider.AccountProvider", ops);
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        } catch (OperationApplicationException e) {
            e.printStackTrace();
            return null;
        }
        return Uri;
    }

    /**
     * Updates the non-null columns of an Account row by using Account_ID as a filter.
     */
    public static boolean update(Context context, AccountModel AccountModel) {
        ContentValues values = intoContentValues(AccountModel);
        // Null entries are dropped so that fields the model leaves null keep their stored values
        // instead of being overwritten with NULL. For example, a model with Name "Cash" and a null
        // Description changes Name only. Removal goes through the iterator because removing from
        // the key set while looping over it any other way would throw
        // ConcurrentModificationException.
        for (Iterator<String> iter = values.keySet().iterator(); iter.hasNext(); ) {
            if (values.get(iter.next()) == null) {
                iter.remove();
            }
        }
        ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();
        // The update is matched on Account_ID, not _id. With an expected count of one, a missing
        // row or a duplicated Account_ID fails the batch, and false is returned.
        ops.add(ContentProviderOperation.newUpdate(AccountProviderContract.AccountProv.CONTENT_URI)
                .withExpectedCount(1)
                .withYieldAllowed(true)
                .withValues(values)
                .withSelection("Account_ID = ? ", new String[]{AccountModel.getAccount_ID()})
                .build());
        try {
            // The result array is not inspected; success means only that applyBatch returned
            // without throwing.
            context.getContentResolver().applyBatch("com.jalvovex.core.provider.AccountProvider", ops);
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
     * Inserts a AccountModel model into the Account table.
     */
    public static Uri insert(Context context, AccountModel AccountModel) {
        ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();
        // Unlike update, null fields are kept, so every mapped column is written. _id is not among
        // them and is left for the provider to assign.
        ops.add(ContentProviderOperation.newInsert(AccountProviderContract.AccountProv.CONTENT_URI)
                .withYieldAllowed(true)
                .withValues(intoContentValues(AccountModel))
                .build());
        ContentProviderResult[] result = null;
        try {
            result = context.getContentResolver().applyBatch("com.jalvovex.core.provider.AccountProvider", ops);
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        } catch (OperationApplicationException e) {
            e.printStackTrace();
            return null;
        }
        // The single result carries the URI the provider returned for the new row.
        return result[0].uri;
    }

    /**
     * Bulk inserts AccountModel models into the Account table.
     */
    public static ArrayList<Uri> insertBulk(Context context, List<AccountModel> accountModels) {
        ArrayList<Uri> urins = null;
        // A null list returns null, the same value used for a failed batch, so callers cannot tell
        // the two apart.
        if (accountModels == null) {
            return null;
        }
        ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();
        // Each model becomes one insert operation, in list order, and the whole list goes to the
        // provider in one applyBatch call. withYieldAllowed lets the provider yield its
        // transaction between operations during long batches.
        for (AccountModel l : accountModels) {
            ops.add(ContentProviderOperation.newInsert(AccountProviderContract.AccountProv.CONTENT_URI)
                    .withYieldAllowed(true)
                    .withValues(intoContentValues(l))
                    .build());
        }
        ContentProviderResult[] results = null;
        try {
            results = context.getContentResolver().applyBatch("com.jalvovex.core.provider.AccountProvider", ops);
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        } catch (OperationApplicationException e) {
            e.printStackTrace();
            return null;
        }
        urins = new ArrayList<Uri>();
        // Because results line up with ops, the URI at position i belongs to accountModels.get(i).
        for (ContentProviderResult res : results) {
            urins.add(res.uri);
        }
        return urins;
    }

    /**
     * Gets the SQLite ID using the Account ID
     */
    public static Long getSqlite_ID(Context context, String Account_ID) {
        // Only the _id column is requested, since that is all this lookup needs.
        Cursor cursor = context.getContentResolver().query(AccountProviderContract.AccountProv.CONTENT_URI, new String[]{"_id"}, "Account_ID = ? ", new String[]{Account_ID}, null);
        // moveToFirst returns false on an empty cursor, so an unknown Account_ID yields null. When
        // several rows match, only the first _id is returned.
        if (cursor != null && cursor.moveToFirst()) {
            Long _id = cursor.getLong(cursor.getColumnIndex("_id"));
            cursor.close();
            return _id;
        }
        return null;
    }

    /**
     * Translates a AccountModel into ContentValues. This needs to support all
     * non-null columns in the database.
     */
    private static ContentValues intoContentValues(AccountModel a) {
        // Column names here must match those read back in intoModel. Booleans are stored by SQLite
        // as integers 1 and 0, which is why intoModel decodes them with getInt(...) == 1.
        // Account_ID is included, so update also writes it back with the same value it matched on.
        ContentValues values = new ContentValues();
        values.put("Parent_ID", a.getParent_ID());
        values.put("ParentID", a.getParentID());
        values.put("OpeningBalance", a.getOpeningBalance());
        values.put("OpeningDate", a.getOpeningDate());
        values.put("IsActive", a.isActive());
        values.put("IsSystemType", a.isIsSystemType());
        values.put("LastJournalEntryNumber", a.getLastJournalEntryNumber());
        values.put("AccountLevel", a.getAccountLevel());
        values.put("ExcludeFromBalanceSheet", a.isExcludeFromBalanceSheet());
        values.put("AccountPoolList_ID", a.getAccountPoolList_ID());
        values.put("CreatedOn", a.getCreatedOn());
        values.put("CreatedBy_ID", a.getCreatedBy_ID());
        values.put("LastUpdatedBy_ID", a.getLastUpdatedBy_ID());
        values.put("LastUpdated", a.getLastUpdated());
        values.put("RecordTimeStamp", a.getRecordTimeStamp());
        values.put("MyState", a.getMyState());
        values.put("RetrievalTimeStamp", a.getRetrievalTimeStamp());
        values.put("CardNumber", a.getCardNumber());
        values.put("AccountPoolListID", a.getAccountPoolListID());
        values.put("IsParent", a.isIsParent());
        values.put("HasTransactions", a.isHasTransactions());
        values.put("SubAccountList", a.getSubAccountList());
        values.put("RunningBalance", a.getRunningBalance());
        values.put("HasAPEntries", a.isHasAPEntries());
        values.put("Account_ID", a.getAccount_ID());
        values.put("AccountID", a.getAccountID());
        values.put("AccountType_ID", a.getAccountType_ID());
        values.put("AccountType", a.getAccountType());
        values.put("AccountTypeName", a.getAccountTypeName());
        values.put("Name", a.getName());
        values.put("Description", a.getDescription());
        values.put("Balance", a.getBalance());
        return values;
    }

    /**
     * Translates a Cursor into an AccountModel. This needs to support all
     * non-null columns in the database.
     */
    public static AccountModel fromCursor(Cursor cursor) {
        // The cursor must already be positioned on a row. This method neither moves nor closes it,
        // so the caller keeps ownership. A null cursor yields null.
        AccountModel accountModel = null;
        if (cursor != null) {
            accountModel = intoModel(cursor);
        }
        return accountModel;
    }

    /**
     * Maps only the row the cursor is currently on, reading each column by name, so the column
     * order of the projection does not matter.
     */
    private static AccountModel intoModel(Cursor cursor) {
        AccountModel a = new AccountModel();
        int columnIndex = cursor.getColumnIndex("_id");
        long id = cursor.getLong(columnIndex);
        a.set_id(id);
        columnIndex = cursor.getColumnIndex("Parent_ID");
        String parent_id = cursor.getString(columnIndex);
        a.setParent_ID(parent_id);
        columnIndex = cursor.getColumnIndex("ParentID");
        String parentId = cursor.getString(columnIndex);
        a.setParentID(parentId);
        columnIndex = cursor.getColumnIndex("OpeningBalance");
        double openingBalance = cursor.getDouble(columnIndex);
        a.setOpeningBalance(openingBalance);
        columnIndex = cursor.getColumnIndex("OpeningDate");
        String openingDate = cursor.getString(columnIndex);
        a.setOpeningDate(openingDate);
        columnIndex = cursor.getColumnIndex("IsActive");
        // Any stored value other than 1 becomes false. For example, 1 gives true and 0 gives
        // false. The same rule applies to every boolean column below.
        boolean isActive = cursor.getInt(columnIndex) == 1;
        a.setIsActive(isActive);
        columnIndex = cursor.getColumnIndex("IsSystemType");
        boolean isSystemType = cursor.getInt(columnIndex) == 1;
        a.setIsSystemType(isSystemType);
        columnIndex = cursor.getColumnIndex("LastJournalEntryNumber");
        String lastJournalEntryNumber = cursor.getString(columnIndex);
        a.setLastJournalEntryNumber(lastJournalEntryNumber);
        columnIndex = cursor.getColumnIndex("AccountLevel");
        int accountLevel = cursor.getInt(columnIndex);
        a.setAccountLevel(accountLevel);
        columnIndex = cursor.getColumnIndex("ExcludeFromBalanceSheet");
        boolean excludeFromBalance = cursor.getInt(columnIndex) == 1;
        a.setExcludeFromBalanceSheet(excludeFromBalance);
        columnIndex = cursor.getColumnIndex("AccountPoolList_ID");
        a.setAccountPoolList_ID(cursor.getString(columnIndex));
        columnIndex = cursor.getColumnIndex("CreatedOn");
        a.setCreatedOn(cursor.getString(columnIndex));
        columnIndex = cursor.getColumnIndex("CreatedBy_ID");
        a.setCreatedBy_ID(cursor.getString(columnIndex));
        columnIndex = cursor.getColumnIndex("LastUpdatedBy_ID");
        a.setLastUpdatedBy_ID(cursor.getString(columnIndex));
        columnIndex = cursor.getColumnIndex("LastUpdated");
        a.setLastUpdated(cursor.getString(columnIndex));
        columnIndex = cursor.getColumnIndex("RecordTimeStamp");
        a.setRecordTimeStamp(cursor.getString(columnIndex));
        columnIndex = cursor.getColumnIndex("MyState");
        a.setMyState(cursor.getInt(columnIndex));
        columnIndex = cursor.getColumnIndex("RetrievalTimeStamp");
        a.setRetrievalTimeStamp(cursor.getString(columnIndex));
        columnIndex = cursor.getColumnIndex("CardNumber");
        a.setCardNumber(cursor.getString(columnIndex));
        columnIndex = cursor.getColumnIndex("AccountPoolListID");
        a.setAccountPoolListID(cursor.getString(columnIndex));
        columnIndex = cursor.getColumnIndex("IsParent");
        boolean isParent = cursor.getInt(columnIndex) == 1;
        a.setIsParent(isParent);
        columnIndex = cursor.getColumnIndex("HasTransactions");
        boolean hasTransactions = cursor.getInt(columnIndex) == 1;
        a.setHasTransactions(hasTransactions);
        columnIndex = cursor.getColumnIndex("SubAccountList");
        a.setSubAccountList(cursor.getString(columnIndex));
        columnIndex = cursor.getColumnIndex("RunningBalance");
        double runningBalance = cursor.getDouble(columnIndex);
        a.setRunningBalance(runningBalance);
        columnIndex = cursor.getColumnIndex("HasAPEntries");
        boolean hasapEntries = cursor.getInt(columnIndex) == 1;
        a.setHasAPEntries(hasapEntries);
        // Account_ID is the key that update, remove(String) and getSqlite_ID match on, so it
        // should round-trip unchanged.
        columnIndex = cursor.getColumnIndex("Account_ID");
        String account_id = cursor.getString(columnIndex);
        a.setAccount_ID(account_id);
        columnIndex = cursor.getColumnIndex("AccountID");
        a.setAccountID(cursor.getString(columnIndex));
        columnIndex = cursor.getColumnIndex("AccountType_ID");
        a.setAccountType_ID(cursor.getString(columnIndex));
        columnIndex = cursor.getColumnIndex("AccountType");
        a.setAccountType(cursor.getInt(columnIndex));
        columnIndex = cursor.getColumnIndex("AccountTypeName");
        a.setAccountTypeName(cursor.getString(columnIndex));
        columnIndex = cursor.getColumnIndex("Name");
        a.setName(cursor.getString(columnIndex));
        columnIndex = cursor.getColumnIndex("Description");
        a.setDescription(cursor.getString(columnIndex));
        // Numeric amounts such as OpeningBalance, RunningBalance and Balance are read as doubles.
        // A value stored as 12.5 comes back as 12.5.
        columnIndex = cursor.getColumnIndex("Balance");
        double balance = cursor.getDouble(columnIndex);
        a.setBalance(balance);
        return a;
    }

    public static AccountModel[] arrayFromCursor(Cursor cursor) {
        // The array is sized from the row count before the loop. An empty cursor therefore gives a
        // zero-length array, and the loop never runs.
        AccountModel[] arr = new AccountModel[cursor.getCount()];
        cursor.moveToFirst();
        for (int i = 0; i < cursor.getCount(); i++) {
            arr[i] = intoModel(cursor);
            // moveToNext returns false after the last row, which ends the loop once every row has
            // been mapped. For example, with three rows the loop maps indexes 0, 1 and 2, and the
            // break follows the third.
            if (!cursor.moveToNext())
                break;
        }
        // Unlike fromCursor, this method closes the cursor, so the caller must not use it
        // afterwards.
        cursor.close();
        return arr;
    }
}
