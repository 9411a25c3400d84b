/*
 * Reads and writes currency multiplier rows through the Android content resolver, converting
 * between CurrencyMultiplierModel objects and provider columns. Lookups query the provider's
 * content URI by either the local _id or the CurrencyMultiplier_ID string, and intoModel turns the
 * cursor's current row into a model. Each write builds a batch of ContentProviderOperation objects
 * and applies it under one provider authority. A RemoteException or OperationApplicationException
 * is printed and turned into a null, false or 0 return. Removing by uuid first resolves the local
 * _id with getSqlite_ID to build the row URI, so it makes two provider calls in sequence.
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

import com.jalvovex.core.model.auxilary.CurrencyMultiplierModel;
import com.jalvovex.core.poseidon.sync.currencymultiplier.CurrencyMultiplierProviderContract;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Uses ContentProvider to perform Create, Read, Update and Delete operations against an underlying entity.
 */
public class CurrencyMultiplierCRUD {

    /**
     * Looks up a row by its local _id and returns the model built from the first matching row, or
     * null when the query gives no cursor or no rows.
     */
    public static CurrencyMultiplierModel get(Context context, long id) {
        Cursor c = context.getContentResolver().query(CurrencyMultiplierProviderContract.CurrencyMultiplierProv.CONTENT_URI, null, "_id = ? ", new String[]{Long.toString(id)}, null);

        // The count is checked before moveToFirst because reading columns from an empty cursor
        // would fail.
        if (c != null && c.getCount() > 0) {
            c.moveToFirst();
            CurrencyMultiplierModel model = fromCursor(c);
            c.close();
            return model;
        }

        return null;
    }

    /**
     * Looks up a row by CurrencyMultiplier_ID; if several rows share that value, only the first
     * row the provider returns is read.
     */
    public static CurrencyMultiplierModel get(Context context, String uuid) {
        Cursor c = context.getContentResolver().query(CurrencyMultiplierProviderContract.CurrencyMultiplierProv.CONTENT_URI, null, "CurrencyMultiplier_ID = ? ", new String[]{uuid}, null);

        if (c != null && c.getCount() > 0) {
            c.moveToFirst();
            CurrencyMultiplierModel model = fromCursor(c);
            c.close();
            return model;
        }

        return null;
    }

    /**
     * Returns a live cursor that the caller owns and must close. Sorting is applied only when both
     * arguments are given: for example "CurrencyName" and "ASC" become the order clause
     * "CurrencyName ASC". If either is null, no order clause is passed at all.
     */
    public static Cursor getAllCursor(Context context, String sortColumn, String sortOrder) {
        Cursor c = (sortColumn != null && sortOrder != null) ? 
                context.getContentResolver().query(CurrencyMultiplierProviderContract.CurrencyMultiplierProv.CONTENT_URI, null, null, null, sortColumn + " " + sortOrder) : //sorted results
                context.getContentResolver().query(CurrencyMultiplierProviderContract.CurrencyMultiplierProv.CONTENT_URI, null, null, null, null); //unsorted results
        if (c != null) {
            // On an empty cursor moveToFirst returns false and nothing is read here, so callers
            // still have to check the count or position.
            c.moveToFirst();
        }
        return c;
    }

    /**
     * Counts matching rows with the single projection column "count(*) AS count", read back by
     * index 0. A null where clause and null args count every row.
     */
    public static int getCount(Context context, String where, String[] whereArgs) {
        Cursor countCursor = context.getContentResolver().query(CurrencyMultiplierProviderContract.CurrencyMultiplierProv.CONTENT_URI, new String[]{"count(*) AS count"}, where, whereArgs, null);
        countCursor.moveToFirst();
        int count = countCursor.getInt(0);
        countCursor.close();
        return count;
    }

    /**
     * Deletes the row with this uuid. The URI carries the local _id found by getSqlite_ID, and the
     * selection also restricts the delete to the uuid. withExpectedCount(1) makes applyBatch throw
     * OperationApplicationException unless exactly one row is deleted, so a missing row returns 0;
     * otherwise the count from the single result is returned.
     */
    public static int remove(Context context, String uuid) {
        ArrayList<ContentProviderOperation> batch = new ArrayList<ContentProviderOperation>();

        ContentProviderOperation.Builder builder = ContentProviderOperation.newDelete(CurrencyMultiplierProviderContract.CurrencyMultiplierProv.makeURI(getSqlite_ID(context, uuid)))
                .withExpectedCount(1)
                .withYieldAllowed(true)
                .withSelection("CurrencyMultiplier_ID = ? ", new String[]{uuid});

        batch.add(builder.build());

        try {
            // The authority string is the same literal in every write here, and it must match the
            // provider's registered authority for applyBatch to reach it.
            ContentProviderResult[] results = context.getContentResolver().applyBatch("com.jalvovex.core.provider.CurrencyMultiplierProvider", batch);

            return results[0].count;
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Same delete as the uuid variant, but the row URI and selection both use the local _id
     * directly, so no lookup query is needed first.
     */
    public static int remove(Context context, Long id) {
        ArrayList<ContentProviderOperation> batch = new ArrayList<ContentProviderOperation>();

        ContentProviderOperation.Builder builder = ContentProviderOperation.newDelete(CurrencyMultiplierProviderContract.CurrencyMultiplierProv.makeURI(id))
                .withExpectedCount(1)
                .withYieldAllowed(true)
                .withSelection("_id = ? ", new String[]{String.valueOf(id)});

        batch.add(builder.build());

        try {
            ContentProviderResult[] results = context.getContentResolver().applyBatch("com.jalvovex.core.provider.CurrencyMultiplierProvider", batch);

            return results[0].count;
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Sets the one column named by name to arg on row id. It returns that row's URI on success, or
     * null on failure. Because the expected count is 1, an id that matches no row also ends in the
     * null return.
     */
    public static Uri updateColumn(Context context, String name, Object arg, Long id) {
        Uri notificationUri = CurrencyMultiplierProviderContract.CurrencyMultiplierProv.makeURI(id);
        ArrayList<ContentProviderOperation> batch = new ArrayList<ContentProviderOperation>();

        ContentProviderOperation.Builder builder = ContentProviderOperation.newUpdate(notificationUri)
                .withExpectedCount(1)
                .withYieldAllowed(true)
                .withValue(name, arg)
                .withSelection("_id = ? ", new String[]{String.valueOf(id)});

        batch.add(builder.build());

        try {
            context.getContentResolver().applyBatch("com.jalvovex.core.provider.CurrencyMultiplierProvider", batch);

            return notificationUri;
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Writes the model's non-null fields to the row whose CurrencyMultiplier_ID matches. It
     * returns true only when applyBatch succeeds, which with an expected count of 1 means exactly
     * one row was updated.
     */
    public static boolean update(Context context, CurrencyMultiplierModel currencyMultiplierModel) {
        ContentValues values =  intoContentValues(currencyMultiplierModel);
        // Null values are left out so they do not overwrite stored columns
        for (Iterator<String> iterator = values.keySet().iterator(); iterator.hasNext();) {
            String key = iterator.next();
            // Keys are dropped through the iterator itself, so the key set can be trimmed while it
            // is being walked.
            if (values.get(key) == null) {
                iterator.remove();
            }
        }

        ArrayList<ContentProviderOperation> batch = new ArrayList<ContentProviderOperation>();

        // The update targets the table URI and is narrowed only by the CurrencyMultiplier_ID
        // selection. The values still contain that same ID, so it is rewritten with the value it
        // already has.
        ContentProviderOperation.Builder builder = ContentProviderOperation.newUpdate(CurrencyMultiplierProviderContract.CurrencyMultiplierProv.CONTENT_URI)
                .withExpectedCount(1)
                .withYieldAllowed(true)
                .withValues(values)
                .withSelection("CurrencyMultiplier_ID = ? ", new String[]{currencyMultiplierModel.getCurrencyMultiplier_ID()});

        batch.add(builder.build());

        try {
            context.getContentResolver().applyBatch("com.jalvovex.core.provider.CurrencyMultiplierProvider", batch);

            return true;
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Inserts one model with every column, nulls included. It returns the new row URI from the
     * single result, or null on failure. There is no expected count, so any insert the provider
     * accepts counts as success.
     */
    public static Uri insert(Context context, CurrencyMultiplierModel currencyMultiplierModel) {
        ArrayList<ContentProviderOperation> batch = new ArrayList<ContentProviderOperation>();

        ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert(CurrencyMultiplierProviderContract.CurrencyMultiplierProv.CONTENT_URI)
                .withYieldAllowed(true)
                .withValues(intoContentValues(currencyMultiplierModel));

        batch.add(builder.build());

        try {
            ContentProviderResult[] results = context.getContentResolver().applyBatch("com.jalvovex.core.provider.CurrencyMultiplierProvider", batch);

            return results[0].uri;
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Inserts every model in one batch, so they are sent to the provider in a single applyBatch
     * call. A null list returns null, and an empty list builds an empty batch.
     */
    public static ArrayList<Uri> insertBulk(Context context, List<CurrencyMultiplierModel> currencyMultiplierModels) {
        if (currencyMultiplierModels == null) {
            return null;
        }

        ArrayList<ContentProviderOperation> batch = new ArrayList<ContentProviderOperation>();

        for (CurrencyMultiplierModel model : currencyMultiplierModels) {
            ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert(CurrencyMultiplierProviderContract.CurrencyMultiplierProv.CONTENT_URI)
                    .withYieldAllowed(true)
                    .withValues(intoContentValues(model));

            batch.add(builder.build());
        }

        try {
            ContentProviderResult[] results = context.getContentResolver().applyBatch("com.jalvovex.core.provider.CurrencyMultiplierProvider", batch);
            ArrayList<Uri> uris = new ArrayList<Uri>();

            for (ContentProviderResult result : results) {
                // Result URIs follow input order; for example, three models give a list of three
                // URIs where index 1 belongs to the second model.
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
     * Resolves a CurrencyMultiplier_ID to the provider's local _id, or null when no row matches.
     * Here moveToFirst serves as the emptiness check.
     */
    public static Long getSqlite_ID(Context context, String id) {
        Cursor c = context.getContentResolver().query(CurrencyMultiplierProviderContract.CurrencyMultiplierProv.CONTENT_URI,  new String[]{"_id"}, "CurrencyMultiplier_ID = ? ", new String[]{id}, null);

        if (c != null && c.moveToFirst()) {
            Long l = c.getLong(c.getColumnIndex("_id"));
            c.close();
            return l;
        }
        return null;
    }

    /**
     * Maps each model field to its column name. Null getters are stored as null values: insert
     * writes them as they are, while update strips them first. _id is never put, so the provider
     * assigns it on insert.
     */
    private static ContentValues intoContentValues(CurrencyMultiplierModel currencyMultiplierModel) {
        ContentValues initialValues = new ContentValues();

        initialValues.put("CurrencyMultiplier_ID", currencyMultiplierModel.getCurrencyMultiplier_ID());

        initialValues.put("Country", currencyMultiplierModel.getCountry());

        initialValues.put("CurrentMultiplier", currencyMultiplierModel.getCurrentMultiplier());

        initialValues.put("CurrencyName", currencyMultiplierModel.getCurrencyName());

        initialValues.put("CultureCode", currencyMultiplierModel.getCultureCode());

        initialValues.put("CurrencyCode", currencyMultiplierModel.getCurrencyCode());

        initialValues.put("CreatedOn", currencyMultiplierModel.getCreatedOn());

        initialValues.put("CreatedBy_ID", currencyMultiplierModel.getCreatedBy_ID());

        initialValues.put("LastUpdated", currencyMultiplierModel.getLastUpdated());

        initialValues.put("LastUpdatedBy_ID", currencyMultiplierModel.getLastUpdatedBy_ID());

        initialValues.put("RecordTimeStamp", currencyMultiplierModel.getRecordTimeStamp());

        initialValues.put("MyState", currencyMultiplierModel.getMyState());

        initialValues.put("RetrievalTimeStamp", currencyMultiplierModel.getRetrievalTimeStamp());


        return initialValues;
    }

    /**
     * Reads the current row of the passed in Cursor.
     *
     * @param c {@link Cursor} of {@link CurrencyMultiplierModel}
     * @return {@link CurrencyMultiplierModel}
     */
    public static CurrencyMultiplierModel fromCursor(Cursor c) {
        // The cursor must already be positioned on a row; a null cursor yields null rather than an
        // exception.
        return c != null ? intoModel(c) : null;
    }

    /**
     * Columns are found by name, so the cursor's projection must include every column read below,
     * _id included.
     */
    private static CurrencyMultiplierModel intoModel(Cursor c) {
        CurrencyMultiplierModel currencyMultiplierModel = new CurrencyMultiplierModel();

        currencyMultiplierModel.set_id(c.getLong(c.getColumnIndex("_id")));

        currencyMultiplierModel.setCurrencyMultiplier_ID(c.getString(c.getColumnIndex("CurrencyMultiplier_ID")));

        currencyMultiplierModel.setCountry(c.getString(c.getColumnIndex("Country")));

        // The isNull check keeps a missing multiplier as null instead of the 0.0 that getDouble
        // would report for a null column.
        currencyMultiplierModel.setCurrentMultiplier(!c.isNull(c.getColumnIndex("CurrentMultiplier")) ? c.getDouble(c.getColumnIndex("CurrentMultiplier")) : null);

        currencyMultiplierModel.setCurrencyName(c.getString(c.getColumnIndex("CurrencyName")));

        currencyMultiplierModel.setCultureCode(c.getString(c.getColumnIndex("CultureCode")));

        currencyMultiplierModel.setCurrencyCode(c.getString(c.getColumnIndex("CurrencyCode")));

        currencyMultiplierModel.setCreatedOn(c.getString(c.getColumnIndex("CreatedOn")));

        currencyMultiplierModel.setCreatedBy_ID(c.getString(c.getColumnIndex("CreatedBy_ID")));

        currencyMultiplierModel.setLastUpdated(c.getString(c.getColumnIndex("LastUpdated")));

        currencyMultiplierModel.setLastUpdatedBy_ID(c.getString(c.getColumnIndex("LastUpdatedBy_ID")));

        currencyMultiplierModel.setRecordTimeStamp(c.getString(c.getColumnIndex("RecordTimeStamp")));

        // Same null guard for MyState, so a null state is not read as the 0 that getInt would
        // return.
        currencyMultiplierModel.setMyState(!c.isNull(c.getColumnIndex("MyState")) ? c.getInt(c.getColumnIndex("MyState")) : null);

        currencyMultiplierModel.setRetrievalTimeStamp(c.getString(c.getColumnIndex("RetrievalTimeStamp")));


        return currencyMultiplierModel;
    }

    /**
     * Closes passed in Cursor.
     *
     * @param c {@link Cursor} of {@link CurrencyMultiplierModel}
     * @return {@link CurrencyMultiplierModel}[]
     */
    public static CurrencyMultiplierModel[] arrayFromCursor(Cursor c) {
        // The array is sized from the row count, and each model is stored at the cursor's
        // position, so index i holds row i. For example, a three-row cursor fills indexes 0, 1 and
        // 2.
        CurrencyMultiplierModel[] currencyMultiplierModels = new CurrencyMultiplierModel[c.getCount()];

        // The loop restarts at the first row whatever the cursor's current position, so a cursor
        // from getAllCursor can be passed in directly.
        for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext()) {
            CurrencyMultiplierModel t = intoModel(c);
            currencyMultiplierModels[c.getPosition()] = t;
        }

        // The cursor is closed here, so the caller must not use it afterwards.
        c.close();
        return currencyMultiplierModels;
    }
}
