/*
 * Keeps per-table sync bookkeeping rows in the SyncRecords provider and converts them to and from
 * SyncRecord objects. Reads go through a resolver query, usually getSyncRecordsCursorBy, and rows
 * become models through intoModel. Each write is a one-operation applyBatch; a RemoteException or
 * OperationApplicationException is printed and turned into 0, null or false. Times are stored as
 * epoch milliseconds. In bounded rows the starts column receives the upper bound and the ends
 * column the lower bound, so such a row reads start ≥ end. A table's primary time frame is
 * replaced wholesale by insertElseUpdatePrimaryTimeFrame, while insertBoundedSyncRecord maintains
 * non-primary bounded rows beside it.
 */
package com.jalvovex.core.poseidon.storage.syncbound;

import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;

import com.jalvovex.core.global.Enums;
import com.jalvovex.core.model.auxilary.SyncRecord;
import com.jalvovex.core.poseidon.storage.syncbound.SyncRecordsProviderContract.SyncRecordProv;

import java.util.ArrayList;
import java.util.Iterator;

import org.joda.time.DateTime;

public class SyncRecordStore {


    /**
     * Given an _id return the Last Synced Record for that bounding, null otherwise.
     */
    public static SyncRecord get(Context context, long _id) {
        Cursor recordCursor = null;
        SyncRecord record = null;

        recordCursor = context.getContentResolver().query(SyncRecordProv.CONTENT_URI, null,
                SyncRecordProv._ID + " = ? ",
                new String[]{Long.toString(_id)}, null);

        // With no matching row the result stays null; only the first row is converted.
        if (recordCursor != null && recordCursor.getCount() > 0) {
            recordCursor.moveToFirst();
            record = fromCursor(recordCursor);
            recordCursor.close();
        }

        return record;
    }


    /**
     * Runs the selection against the whole SyncRecords table and returns the cursor already at its
     * first row, or null if the resolver returned none; the caller owns the cursor and must close
     * it.
     */
    private static Cursor getSyncRecordsCursorBy(Context context, String selection, String[] selectionArgs) {
        Cursor recordCursor = null;
        recordCursor = context.getContentResolver().query(SyncRecordProv.CONTENT_URI, null,
                selection, selectionArgs, null);
        if (recordCursor != null)
            recordCursor.moveToFirst();
        return recordCursor;
    }

    /**
     * Deletes one row by id and returns the provider's count. withExpectedCount(1) makes the batch
     * throw OperationApplicationException when any other number of rows is deleted, and that is
     * caught and reported as 0, so a missing id yields 0. The provider ignores the id in the URI
     * and deletes by the selection alone, which is why the _id clause is repeated.
     */
    public static int remove(Context context, Long _id) {
        ArrayList<ContentProviderOperation> batch = new ArrayList<ContentProviderOperation>();
        batch.add(ContentProviderOperation.newDelete(SyncRecordProv.makeURI(_id))
                .withExpectedCount(1)
                .withYieldAllowed(true)
                .withSelection(SyncRecordProv._ID + " = ? ", new String[]{String.valueOf(_id)})
                .build());
        try {
            return context.getContentResolver()
                    .applyBatch(SyncRecordsProviderContract.CONTENT_AUTHORITY, batch)[0].count;
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Update a single column of a sync record
     *
     * @param columnName Name of the column
     * @param _id    _id of the SYNC record
     */
    public static Uri updateColumn(Context context, String columnName, Object boundTo, Long _id) {

        // Writes boundTo into columnName of the row with this id and returns that row's URI, or
        // null when the batch throws. As in remove, exactly one row must match or the operation is
        // rejected.
        Uri dataRowURI = SyncRecordsProviderContract.SyncRecordProv.makeURI(_id);

        ArrayList<ContentProviderOperation> ops
                = new ArrayList<ContentProviderOperation>();

        ContentProviderOperation.Builder builder = ContentProviderOperation.newUpdate(dataRowURI);
        builder.withExpectedCount(1);
        builder.withYieldAllowed(true);
        builder.withValue(columnName, boundTo);
        builder.withSelection(SyncRecordProv._ID + " = ? ", new String[]{String.valueOf(_id)});
        ops.add(builder.build());

        try {
            context.getContentResolver().applyBatch(SyncRecordsProviderContract.CONTENT_AUTHORITY, ops);
            return dataRowURI;
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * Writes every non-null model field to the row whose _id equals record.get_id(). Fields that
     * are null on the model leave their columns untouched rather than clearing them. Returns false
     * only when the batch throws, which includes the case where no row, or more than one row,
     * matches.
     */
    public static boolean update(Context context, SyncRecord record) {

        ContentValues cv = intoContentValues(record);
        // Null-valued entries are dropped through the key-set iterator while walking it. For
        // example, a record with only lastSyncedOn and tableName set sends just last_synced_at and
        // which_table.
        for (Iterator<String> it = cv.keySet().iterator(); it.hasNext(); ) {
            String key = it.next();
            if (cv.get(key) == null)
                it.remove();
        }
        ArrayList<ContentProviderOperation> ops
                = new ArrayList<ContentProviderOperation>();
        ops.add(ContentProviderOperation.newUpdate(SyncRecordProv.CONTENT_URI)
                .withExpectedCount(1)
                .withYieldAllowed(true)
                .withValues(cv)
                .withSelection(SyncRecordProv._ID + " = ? ", new String[]{String.valueOf(record.get_id())})
                .build());

        try {
            context.getContentResolver().applyBatch(SyncRecordsProviderContract.CONTENT_AUTHORITY, ops);
            return true;
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Inserts all model fields, nulls included, without an expected count. Returns the URI the
     * provider built for the new row, or null when the batch throws.
     */
    public static Uri insert(Context context, SyncRecord record) {
        ArrayList<ContentProviderOperation> operations
                = new ArrayList<ContentProviderOperation>();
        operations.add(ContentProviderOperation.newInsert(SyncRecordProv.CONTENT_URI)
                .withYieldAllowed(true)
                .withValues(intoContentValues(record))
                .build());

        try {
            return context.getContentResolver()
                    .applyBatch(SyncRecordsProviderContract.CONTENT_AUTHORITY, operations)[0]
                    .uri;

        } catch (RemoteException e) {
            e.printStackTrace();

        } catch (OperationApplicationException e) {
            e.printStackTrace();
        }

        return null;
    }


    /**
     * The three DateTimes become epoch milliseconds or null, so new DateTime(1000) is stored as
     * 1000. The id is never written: inserts get a database-assigned id, and updates select by id
     * instead.
     */
    private static ContentValues intoContentValues(SyncRecord model) throws NullPointerException {
        ContentValues cv = new ContentValues();
        cv.put(SyncRecordProv.COL_IS_PRIMARY, model.getPrimary());
        cv.put(SyncRecordProv.COL_ENDS_AT, model.getEndsAt() != null ? model.getEndsAt().getMillis() : null);
        cv.put(SyncRecordProv.COL_STARTS_AT, model.getStartsAt() != null ? model.getStartsAt().getMillis() : null);
        cv.put(SyncRecordProv.COL_LAST_SYNC, model.getLastSyncedOn() != null ? model.getLastSyncedOn().getMillis() : null);
        cv.put(SyncRecordProv.COL_TYPE, model.getType());
        cv.put(SyncRecordProv.COL_TABLE_NAME, model.getTableName());
        return cv;
    }

    /**
     * Converts the cursor's current row, so the caller must have positioned it; a null cursor
     * gives null.
     */
    public static SyncRecord fromCursor(Cursor cursor) {
        if (cursor != null) {
            return intoModel(cursor);
        }
        return null;
    }

    /**
     * Looks columns up by name, so column order in the cursor does not matter. Each nullable
     * column is checked with isNull before reading. Times are read as strings and parsed, so a
     * stored 1000 becomes "1000", then new DateTime(1000).
     */
    private static SyncRecord intoModel(Cursor cursor) {
        SyncRecord record = new SyncRecord();
        record.set_id(cursor.isNull(cursor.getColumnIndex(SyncRecordProv._ID)) ? null : cursor.getLong(cursor.getColumnIndex(SyncRecordProv._ID)));
        record.setStartsAt(cursor.isNull(cursor.getColumnIndex(SyncRecordProv.COL_STARTS_AT)) ? null : new DateTime(Long.valueOf(cursor.getString(cursor.getColumnIndex(SyncRecordProv.COL_STARTS_AT)))));
        record.setEndsAt(cursor.isNull(cursor.getColumnIndex(SyncRecordProv.COL_ENDS_AT)) ? null : new DateTime(Long.valueOf(cursor.getString(cursor.getColumnIndex(SyncRecordProv.COL_ENDS_AT)))));
        // is_primary becomes true only when the column holds 1; any other non-null value, such as
        // 0, gives false.
        record.setPrimary(cursor.isNull(cursor.getColumnIndex(SyncRecordProv.COL_IS_PRIMARY)) ? null :
                (((int) cursor.getInt(cursor.getColumnIndex(SyncRecordProv.COL_IS_PRIMARY))) == 1) ? true : false);
        record.setLastSyncedOn(cursor.isNull(cursor.getColumnIndex(SyncRecordProv.COL_LAST_SYNC)) ? null :
                new DateTime(Long.valueOf(cursor.getString(cursor.getColumnIndex(SyncRecordProv.COL_LAST_SYNC)))));
        record.setTableName(cursor.getString(cursor.getColumnIndex(SyncRecordProv.COL_TABLE_NAME)));
        record.setType(cursor.isNull(cursor.getColumnIndex(SyncRecordProv.COL_TYPE)) ? null :
                        cursor.getInt(cursor.getColumnIndex(SyncRecordProv.COL_TYPE)));
        return record;
    }

    /**
     * Builds one model per row, starting from the first, and then closes the cursor. A null or
     * empty cursor gives an empty list and is left open.
     */
    public static ArrayList<SyncRecord> arrayFromCursor(Cursor cursor) {
        ArrayList<SyncRecord> list = new ArrayList<SyncRecord>();
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            for (int i = 0; i < cursor.getCount(); ++i) {
                list.add(intoModel(cursor));
                // Stops early if the cursor cannot advance, so the list is shorter than getCount
                // only when the cursor runs out first.
                if (!cursor.moveToNext()) break;
            }
            cursor.close();
        }
        return list;
    }

    /**
     * Ignores all its arguments and returns the epoch, new DateTime(0).
     */
    public static DateTime getSimpleLastSynced(Context mContext, String TABLE_NAME, Integer type) {
        return new DateTime(0);
    }


    /**
     * Deletes every row of the table, one remove call per row, then inserts a single primary row
     * holding only the table name, the type code and lastSynced. The delete is narrowed to the
     * same type code when messageListType is given. With a null type, rows of every type for that
     * table are deleted, and the new row's type is null.
     */
    public static void insertOrUpdateSimpleLastSynced(Context mContext, String TABLE_NAME, DateTime lastSynced, Enums.MessageListType messageListType) {
        SyncRecord syncRecord = new SyncRecord.Builder().withTableName(TABLE_NAME).withIsPrimary(true)
                .withType(messageListType == null ? null : messageListType.getCode()).withLastSyncedOn(lastSynced).build();
        clearAllRecordsFor(mContext, TABLE_NAME, messageListType);
        insert(mContext, syncRecord);
    }

    /**
     * Removes all records of the table, narrowed to the given {@link Enums.MessageListType} when it is not null.
     */
    private static void clearAllRecordsFor(Context mContext, String TABLE_NAME, Enums.MessageListType messageListType) {
        String[] selectionArgs;
        String where;
        if (messageListType == null) {
            selectionArgs = new String[]{TABLE_NAME};
            where = SyncRecordProv.COL_TABLE_NAME + " = ? ";
        } else {
            // For example, a table named "Messages" and a type whose code is 3 give the clause
            // "which_table = ? AND type = ? " with arguments {"Messages", "3"}.
            selectionArgs = new String[]{TABLE_NAME, String.valueOf(messageListType.getCode())};
            where = SyncRecordProv.COL_TABLE_NAME + " = ? AND " + SyncRecordProv.COL_TYPE + " = ? ";
        }
        Cursor recordsCursor = getSyncRecordsCursorBy(mContext, where, selectionArgs);
        ArrayList<SyncRecord> records = arrayFromCursor(recordsCursor);
        recordsCursor.close();
        if (records != null && !records.isEmpty()) {
            for (SyncRecord record : records)
                remove(mContext, record.get_id());
        }
    }


    /**
     * Returns the table's primary row. When there is none, returns a fresh record whose start and
     * end are both the current time and whose id is unset. The bare is_primary term relies on
     * SQLite treating a non-zero value as true.
     */
    public static SyncRecord getPrimaryTimeFrame(Context context, String TABLE_NAME) {

        String where = SyncRecordProv.COL_TABLE_NAME + " = ? AND " + SyncRecordProv.COL_IS_PRIMARY;
        String[] selectionArgs = new String[] { TABLE_NAME };

        Cursor recordsCursor = getSyncRecordsCursorBy(context, where, selectionArgs);
        ArrayList<SyncRecord> records = arrayFromCursor(recordsCursor);
        recordsCursor.close();

        if (records != null && !records.isEmpty()) {

            // When several primary rows exist, the first one the query returns is used; the assert
            // checks this only when assertions are enabled.
            assert records.size() == 1;
            return records.get(0);

        } else {

            return new SyncRecord.Builder().withStartsAt(new DateTime()).withEndsAt(new DateTime()).build();
        }
    }




    /**
     * Replaces the table's primary frame: deletes the existing primary rows, inserts a new primary
     * row holding these bounds, then deletes the table's non-primary rows that span at least these
     * bounds. The method is synchronized on the class, so two calls cannot interleave their delete
     * and insert steps.
     */
    public static synchronized void insertElseUpdatePrimaryTimeFrame(Context context,
                                                          String TABLE_NAME,
                                                          DateTime upperBound,
                                                          DateTime lowerBound,
                                                          DateTime lastSynced) {

        clearPrimarySyncedTimeFrame(context, TABLE_NAME);

        SyncRecord primaryRecord = new SyncRecord.Builder().withTableName(TABLE_NAME)
                .withIsPrimary(true)
                .withStartsAt(upperBound)
                .withEndsAt(lowerBound)
                .withLastSyncedOn(lastSynced).build();

        insert(context, primaryRecord);

        // With upperBound 2000 and lowerBound 1000, a non-primary row stored as 2500→800 matches
        // and is deleted, while 1800→1200 does not match and is kept.
        String where = SyncRecordProv.COL_TABLE_NAME + " = ? AND " + SyncRecordProv.COL_STARTS_AT + " >= ? AND " +
                SyncRecordProv.COL_ENDS_AT + " <= ? AND NOT " + SyncRecordProv.COL_IS_PRIMARY;

        String[] selectionArgs = new String[] { TABLE_NAME, String.valueOf(upperBound.getMillis()), String.valueOf(lowerBound.getMillis()) };

        Cursor recordsCursor = getSyncRecordsCursorBy(context, where, selectionArgs);
        ArrayList<SyncRecord> records = arrayFromCursor(recordsCursor);
        recordsCursor.close();

        if (records != null && !records.isEmpty()) {

            for (SyncRecord record : records) {
                remove(context, record.get_id());
            }
        }

    }

    /**
     * Deletes the table's primary rows one id at a time, each through remove with its own batch.
     */
    private static void clearPrimarySyncedTimeFrame(Context context, String TABLE_NAME) {

        String where = SyncRecordProv.COL_TABLE_NAME + " = ? AND " + SyncRecordProv.COL_IS_PRIMARY;
        String[] selectionArgs = new String[] { TABLE_NAME };

        Cursor recordsCursor = getSyncRecordsCursorBy(context, where, selectionArgs);
        ArrayList<SyncRecord> records = arrayFromCursor(recordsCursor);
        recordsCursor.close();

        if (records != null && !records.isEmpty()) {

            for (SyncRecord record : records) remove(context, record.get_id());
        }
    }

    /**
     * Records that the span from upperBound down to lowerBound was synced at lastSynced. If a
     * primary row of the table spans at least these bounds, the primary frame is rebuilt with
     * exactly these bounds. Otherwise the non-primary rows spanning at least these bounds are
     * examined in query order. An exact match gets its lastSyncedOn rewritten and the method
     * returns. Each non-matching row seen before that match is deleted. When nothing matches
     * exactly, a new non-primary row is inserted.
     */
    public static void insertBoundedSyncRecord(Context context, String TABLE_NAME, DateTime upperBound, DateTime lowerBound, DateTime lastSynced) {

        String where = SyncRecordProv.COL_TABLE_NAME + " = ? AND " + SyncRecordProv.COL_STARTS_AT + " >= ? AND " +
                SyncRecordProv.COL_ENDS_AT + " <= ? AND " + SyncRecordProv.COL_IS_PRIMARY;

        String[] selectionArgs = new String[] { TABLE_NAME, String.valueOf(upperBound.getMillis()), String.valueOf(lowerBound.getMillis())};

        Cursor cursor = getSyncRecordsCursorBy(context, where, selectionArgs);
        ArrayList<SyncRecord> records = arrayFromCursor(cursor);
        cursor.close();

        if (records != null && !records.isEmpty()) {

            insertElseUpdatePrimaryTimeFrame(context, TABLE_NAME, upperBound, lowerBound, lastSynced);

        } else {

            //Now look for similar lower or upper bound but NON primary
            where = SyncRecordProv.COL_TABLE_NAME + " = ? AND " + SyncRecordProv.COL_STARTS_AT + " >= ? AND " +
                    SyncRecordProv.COL_ENDS_AT + " <= ? AND NOT " + SyncRecordProv.COL_IS_PRIMARY;

            selectionArgs = new String[] { TABLE_NAME, String.valueOf(upperBound.getMillis()), String.valueOf(lowerBound.getMillis())};

            Cursor recordsCursor = getSyncRecordsCursorBy(context, where, selectionArgs);
            ArrayList<SyncRecord> boundedRecords = arrayFromCursor(recordsCursor);
            if (recordsCursor != null)
                recordsCursor.close();

            if (boundedRecords != null && !boundedRecords.isEmpty()) {

                for (SyncRecord record : boundedRecords) {

                    // isEqual compares instants, so the stored 2000→1000 matches bounds 2000 and
                    // 1000 whatever their time zones.
                    if (record.getStartsAt().isEqual(upperBound) && record.getEndsAt().isEqual(lowerBound)) {

                        record.setLastSyncedOn(lastSynced);
                        record.setLastSyncedOn(lastSynced);
                        update(context, record);

                        // Returning here leaves later rows of the loop in place and skips the
                        // insert below.
                        return;

                    } else {

                        // A wider row, for example 2500→800 against bounds 2000 and 1000, is
                        // deleted so the new row can take its place.
                        remove(context, record.get_id());

                    }
                }
            }

            // Insert a new non-primary bounded record
            SyncRecord boundedRecord = new SyncRecord.Builder().withTableName(TABLE_NAME).withStartsAt(upperBound)
                    .withEndsAt(lowerBound).withIsPrimary(false).withLastSyncedOn(lastSynced).build();

            insert(context, boundedRecord);
        }
    }


    /**
     * Returns the most recent last-synced time among the records covering the specified bounds,
     * or the epoch when there is none.
     */
    public static DateTime getOldestSyncWithinBounds(DateTime upperBound, DateTime lowerBound, String TABLE_NAME, Context context) {

        // The epoch is returned unchanged when no row matches.
        DateTime oldestSync = new DateTime(0);

        //Records whose bounds cover the requested bounds
        String where = SyncRecordProv.COL_TABLE_NAME + " = ? AND " + SyncRecordProv.COL_STARTS_AT + " <= ? AND " +
                SyncRecordProv.COL_ENDS_AT + " >= ? ";

        // With upperBound 2000 and lowerBound 1000, rows with start ≤ 2000 and end ≥ 1000 match,
        // such as 1800→1200; a row at 2500→800 does not.
        String[] selectionArgs = new String[] { TABLE_NAME, String.valueOf(upperBound.getMillis()), String.valueOf(lowerBound.getMillis()) };

        Cursor cursor = getSyncRecordsCursorBy(context, where, selectionArgs);
        ArrayList<SyncRecord> records = arrayFromCursor(cursor);
        cursor.close();

        if (records != null && !records.isEmpty()) {

            // Seeds with the first row's value and keeps the later value on each comparison, so
            // last-synced values 500, 900 and 700 yield 900.
            oldestSync = records.get(0).getLastSyncedOn();

            //Keep the latest sync time
            for (SyncRecord record : records) {

                if (record.getLastSyncedOn().isAfter(oldestSync)) {

                    oldestSync = record.getLastSyncedOn();

                }
            }
        }

        return oldestSync;
    }
}
