/*
 * Static helpers that read and write communication-type rows through a content provider,
 * converting between cursor rows, ContentValues and CommunicationTypeModel objects. Lookups query
 * CONTENT_URI with a single equality selection and build a model from the first matching row via
 * intoModel. Writes wrap one or more ContentProviderOperations in an applyBatch call to the
 * provider authority string. Rows are addressed two ways, by the numeric sqlite _id and by the
 * string CommunicationType_ID column, and getSqlite_ID turns the second into the first for
 * remove(Context, String). RemoteException and OperationApplicationException from a batch are
 * printed and surface as 0, false or null return values instead of being thrown.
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

import com.jalvovex.core.model.CommunicationTypeModel;
import com.jalvovex.core.poseidon.sync.communicationtype.CommunicationTypeProviderContract;

import java.util.ArrayList;
import java.util.Iterator;

public class CommunicationTypeCRUD {


    /**
     * Returns the model for the row whose numeric sqlite _id matches, or null when the query gives
     * no cursor or no rows; if several rows matched, only the first is used.
     */
    public static CommunicationTypeModel get(Context context, long _id) {
        CommunicationTypeModel model = null;
        Cursor cursor = context.getContentResolver().query(CommunicationTypeProviderContract.CommunicationTypeProv.CONTENT_URI,
                null,
                "_id = ? ",
                new String[]{Long.toString(_id)},
                null);
        // The getCount() > 0 check keeps moveToFirst and intoModel from running on an empty
        // result.
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            model = intoModel(cursor);
            cursor.close();
        }
        return model;
    }

    /**
     * Looks up by the string CommunicationType_ID column, not the numeric _id, and returns null
     * when nothing matches.
     */
    public static CommunicationTypeModel get(Context context, String _id) {
        CommunicationTypeModel model = null;
        Cursor cursor = context.getContentResolver().query(CommunicationTypeProviderContract.CommunicationTypeProv.CONTENT_URI,
                null,
                "CommunicationType_ID = ? ",
                new String[]{_id},
                null);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            model = intoModel(cursor);
            cursor.close();
        }
        return model;
    }

    /**
     * Matches on the integer SystemTypeID, passed as its decimal string in the selection args; the
     * first matching row wins, and null is returned if none match.
     */
    public static CommunicationTypeModel getFromSystemTypeId(Context context, int systemTypeID) {
        CommunicationTypeModel model = null;
        Cursor cursor = context.getContentResolver().query(CommunicationTypeProviderContract.CommunicationTypeProv.CONTENT_URI,
                null,
                "SystemTypeID = ? ",
                new String[]{String.valueOf(systemTypeID)},
                null);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            model = intoModel(cursor);
            cursor.close();
        }
        return model;
    }

    /**
     * Selects on the Description column equal to name, not on SystemTypeID; String.valueOf turns a
     * null name into the text "null", so the query still runs.
     */
    public static CommunicationTypeModel getFromSystemTypeIdForName(Context context, String name) {
        CommunicationTypeModel model = null;
        Cursor cursor = context.getContentResolver().query(CommunicationTypeProviderContract.CommunicationTypeProv.CONTENT_URI,
                null,
                "Description = ? ",
                new String[]{String.valueOf(name)},
                null);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            model = intoModel(cursor);
            cursor.close();
        }
        return model;
    }

    /**
     * @param context    the context
     * @param sort       the column to sort by.
     * @param sort_order ASC or DESC
     * @return the cursor.
     */
    public static Cursor getAllCursor(Context context, String sort, String sort_order) {
        Cursor cursor;

        // The sort clause is used only when both column and direction are given, e.g. sort
        // "Description" with "DESC" becomes "Description DESC"; if either is null no sort order is
        // passed to the provider.
        if (sort != null && sort_order != null) {
            cursor = context.getContentResolver().query(
                    CommunicationTypeProviderContract.CommunicationTypeProv.CONTENT_URI,
                    null,
                    null,
                    null,
                    sort + " " + sort_order);
        } else {
            cursor = context.getContentResolver().query(
                    CommunicationTypeProviderContract.CommunicationTypeProv.CONTENT_URI,
                    null,
                    null,
                    null,
                    null);
        }
        // The cursor is returned open and positioned on its first row, so the caller owns it and
        // must close it.
        if (cursor != null)
            cursor.moveToFirst();
        return cursor;
    }


    /**
     * Runs a count(*) projection with the caller's where clause and args, so a null whereClause
     * counts every row; the single result column is read at index 0.
     */
    public static int getCount(Context context, String whereClause, String[] selectionArgs) {
        int count;
        Cursor cursor = context.getContentResolver().query(CommunicationTypeProviderContract.CommunicationTypeProv.CONTENT_URI,
                new String[]{"count(*) AS count"},
                whereClause, selectionArgs,
                null);
        cursor.moveToFirst();
        count = cursor.getInt(0);
        cursor.close();
        return count;
    }

    /**
     * Deletes by the string CommunicationType_ID: getSqlite_ID resolves it to the numeric _id to
     * build the row URI, and the selection repeats the string match. withExpectedCount(1) makes
     * applyBatch throw OperationApplicationException unless exactly one row is deleted, and that
     * case returns 0.
     */
    public static int remove(Context context, String _id) {
        int rowsDeleted = 0;

        ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();
        ops.add(ContentProviderOperation.newDelete(CommunicationTypeProviderContract.CommunicationTypeProv.makeURI(getSqlite_ID(context, _id)))
                .withExpectedCount(1)
                .withYieldAllowed(true)
                .withSelection("CommunicationType_ID = ? ", new String[]{_id})
                .build());


        ContentProviderResult[] results = null;
        try {
            results = context.getContentResolver().applyBatch("com.jalvovex.core.provider.CommunicationTypeProvider", ops);
            // The batch holds one operation, so results[0].count is the number of rows it deleted.
            rowsDeleted = results[0].count;
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        }
        return rowsDeleted;
    }

    /**
     * Same single-row delete, addressed directly by the numeric _id in both the URI and the
     * selection.
     */
    public static int remove(Context context, Long _id) {
        int rowsDeleted = 0;

        ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();
        ops.add(ContentProviderOperation.newDelete(CommunicationTypeProviderContract.CommunicationTypeProv.makeURI(_id))
                .withExpectedCount(1)
                .withYieldAllowed(true)
                .withSelection("_id = ? ", new String[]{String.valueOf(_id)})
                .build());


        ContentProviderResult[] results = null;
        try {
            results = context.getContentResolver().applyBatch("com.jalvovex.core.provider.CommunicationTypeProvider", ops);
            rowsDeleted = results[0].count;
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        }
        return rowsDeleted;
    }

    public static int removeAll(Context context) {
        int rowsDeleted = 0;

        ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();
        // No selection and no expected count, so every row is deleted and an empty table still
        // succeeds with a count of 0.
        ops.add(ContentProviderOperation.newDelete(CommunicationTypeProviderContract.CommunicationTypeProv.CONTENT_URI)
                .withYieldAllowed(true)
                .build());


        ContentProviderResult[] results = null;
        try {
            results = context.getContentResolver().applyBatch("com.jalvovex.core.provider.CommunicationTypeProvider", ops);
            rowsDeleted = results[0].count;
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        }
        return rowsDeleted;
    }

    /**
     * Sets one column on the row with the given numeric _id and returns that row's URI, or null
     * when the batch throws, including when the update does not touch exactly one row.
     */
    public static Uri updateColumn(Context context, String columName, Object newValue, Long _id) {
        Uri result = CommunicationTypeProviderContract.CommunicationTypeProv.makeURI(_id);
        ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();
        ops.add(ContentProviderOperation.newUpdate(result)
                .withExpectedCount(1)
                .withYieldAllowed(true)
                .withValue(columName, newValue)
                .withSelection("_id = ? ", new String[]{String.valueOf(_id)})
                .build());

        try {
            context.getContentResolver().applyBatch("com.jalvovex.core.provider.CommunicationTypeProvider", ops);
        } catch (RemoteException e) {
            e.printStackTrace();
            result = null;
        } catch (OperationApplicationException e) {
            e.printStackTrace();
            result = null;
        }
        return result;
    }

    /**
     * Updates the row whose CommunicationType_ID matches the model's and returns true only when
     * the batch succeeds, which with withExpectedCount(1) means exactly one row changed.
     */
    public static boolean update(Context context, CommunicationTypeModel object) {
        boolean updated = false;
        ContentValues values = intoContentValues(object);

        // Drop null values so they don't overwrite existing columns
        for (Iterator<String> it = values.keySet().iterator(); it.hasNext(); ) {
            // Removing through the iterator edits the map without breaking the loop; a model whose
            // MyState is null therefore keeps the stored MyState instead of clearing it.
            if (values.get(it.next()) == null) {
                it.remove();
            }
        }

        ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();
        ops.add(ContentProviderOperation.newUpdate(CommunicationTypeProviderContract.CommunicationTypeProv.CONTENT_URI)
                .withExpectedCount(1)
                .withYieldAllowed(true)
                .withValues(values)
                .withSelection("CommunicationType_ID = ? ", new String[]{object.getCommunicationType_ID()})
                .build());

        try {
            context.getContentResolver().applyBatch("com.jalvovex.core.provider.CommunicationTypeProvider", ops);
            updated = true;
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        }

        return updated;
    }

    /**
     * Inserts all ten mapped columns of the model, nulls included, and returns the new row's URI
     * from the provider, or null for a null model or a failed batch.
     */
    public static Uri insert(Context context, CommunicationTypeModel object) {
        if (object == null) {
            return null;
        }
        ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();
        ops.add(ContentProviderOperation.newInsert(CommunicationTypeProviderContract.CommunicationTypeProv.CONTENT_URI)
                .withYieldAllowed(true)
                .withValues(intoContentValues(object))
                .build());

        Uri result = null;
        ContentProviderResult[] results = null;
        try {
            results = context.getContentResolver().applyBatch("com.jalvovex.core.provider.CommunicationTypeProvider", ops);
            result = results[0].uri;
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Queues one insert per model in a single batch, so the returned URIs line up by index with
     * the input array; an empty array gives an empty list, while a null array or a failed batch
     * gives null.
     */
    public static ArrayList<Uri> insertBulk(Context context, CommunicationTypeModel[] objects) {
        if (objects == null) {
            return null;
        }
        ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();
        for (CommunicationTypeModel object : objects) {
            ops.add(ContentProviderOperation.newInsert(CommunicationTypeProviderContract.CommunicationTypeProv.CONTENT_URI)
                    .withYieldAllowed(true)
                    .withValues(intoContentValues(object))
                    .build());
        }

        ArrayList<Uri> result = null;
        ContentProviderResult[] results = null;
        try {
            results = context.getContentResolver().applyBatch("com.jalvovex.core.provider.CommunicationTypeProvider", ops);

            // The list is created only after applyBatch returns, so a failure yields null rather
            // than a partial list.
            result = new ArrayList<>();
            for (ContentProviderResult cpResult : results) {
                result.add(cpResult.uri);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Resolves the string CommunicationType_ID to the numeric _id of the first matching row, or
     * null when nothing matches.
     */
    public static Long getSqlite_ID(Context context, String _id) {
        Long result = null;
        Cursor cursor = context.getContentResolver().query(CommunicationTypeProviderContract.CommunicationTypeProv.CONTENT_URI,
                new String[]{"_id"},
                "CommunicationType_ID = ? ",
                new String[]{_id},
                null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                result = cursor.getLong(cursor.getColumnIndex("_id"));
                cursor.close();
            }
        }

        return result;
    }

    /**
     * Maps every model field except _id into a column of the same name and keeps null fields as
     * nulls; update strips them, insert stores them.
     */
    private static ContentValues intoContentValues(CommunicationTypeModel data) {
        ContentValues values = new ContentValues();
        values.put("CommunicationType_ID", data.getCommunicationType_ID());
        values.put("CreatedBy_ID", data.getCreatedBy_ID());
        values.put("CreatedOn", data.getCreatedOn());
        values.put("Description", data.getDescription());
        values.put("LastUpdated", data.getLastUpdated());
        values.put("LastUpdatedBy_ID", data.getLastUpdatedBy_ID());
        values.put("MyState", data.getMyState());
        values.put("RecordTimeStamp", data.getRecordTimeStamp());
        values.put("RetrievalTimeStamp", data.getRetrievalTimeStamp());
        values.put("SystemTypeID", data.getSystemTypeID());
        return values;
    }

    /**
     * Reads the row at the cursor's current position without moving the cursor; positioning and
     * closing stay with the caller.
     */
    public static CommunicationTypeModel fromCursor(Cursor cursor) {
        CommunicationTypeModel result = null;
        if (cursor != null) {
            result = intoModel(cursor);
        }
        return result;
    }

    /**
     * Reads columns by name, so the cursor's projection needs all eleven columns. MyState and
     * SystemTypeID check isNull first so a NULL column stays null instead of reading as 0.
     */
    private static CommunicationTypeModel intoModel(Cursor cursor) {
        CommunicationTypeModel result = new CommunicationTypeModel();
        result.set_id(cursor.getLong(cursor.getColumnIndex("_id")));
        result.setCommunicationType_ID(cursor.getString(cursor.getColumnIndex("CommunicationType_ID")));
        result.setCreatedBy_ID(cursor.getString(cursor.getColumnIndex("CreatedBy_ID")));
        result.setCreatedOn(cursor.getString(cursor.getColumnIndex("CreatedOn")));
        result.setDescription(cursor.getString(cursor.getColumnIndex("Description")));
        result.setLastUpdated(cursor.getString(cursor.getColumnIndex("LastUpdated")));
        result.setLastUpdatedBy_ID(cursor.getString(cursor.getColumnIndex("LastUpdatedBy_ID")));
        result.setMyState(cursor.isNull(cursor.getColumnIndex("MyState")) ? null : cursor.getInt(cursor.getColumnIndex("MyState")));
        result.setRecordTimeStamp(cursor.getString(cursor.getColumnIndex("RecordTimeStamp")));
        result.setRetrievalTimeStamp(cursor.getString(cursor.getColumnIndex("RetrievalTimeStamp")));
        result.setSystemTypeID(cursor.isNull(cursor.getColumnIndex("SystemTypeID")) ? null : cursor.getInt(cursor.getColumnIndex("SystemTypeID")));
        return result;
    }

    /**
     * Sizes the array from getCount and fills it from the first row onward, stopping early if
     * moveToNext fails; for 3 rows i runs 0 to 2. The cursor is closed here, so the caller cannot
     * reuse it.
     */
    public static CommunicationTypeModel[] arrayFromCursor(Cursor cursor) {
        CommunicationTypeModel[] result = new CommunicationTypeModel[cursor.getCount()];
        cursor.moveToFirst();
        for (int i = 0; i < cursor.getCount(); i++) {
            result[i] = intoModel(cursor);
            if (!cursor.moveToNext()) break;
        }
        cursor.close();
        return result;
    }
}
