/*
 * Content provider for the SyncRecords table in MetaData.db, opened through AuxDBOpenHelper.
 * Query, insert, update and delete all act on that one table. Delete, update and query choose rows
 * only from the where clause and its arguments, whatever the URI path. Writes notify observers of
 * the URI they were given, while query cursors watch BASE_CONTENT_URI and its descendants, so any
 * write under that base reaches them.
 */
package com.jalvovex.core.poseidon.storage.syncbound;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.jalvovex.core.poseidon.storage.AuxDBOpenHelper;
import com.jalvovex.core.poseidon.storage.syncbound.SyncRecordsProviderContract.SyncRecordProv;

public class SyncRecordsProvider extends ContentProvider {

    private ContentResolver contentResolver;

    private SQLiteDatabase db;
    private AuxDBOpenHelper mOpenHelper;

    @Override
    public int delete(Uri uri, String where, String[] args) {

        int count;
        // The writable database is fetched from the helper on each call and kept in the shared db
        // field.
        db = mOpenHelper.getWritableDatabase();
        count = db.delete(SyncRecordProv.TABLE_NAME, where, args);
        contentResolver.notifyChange(uri, null, false);
        return count;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Passed as the null-column hack, so an insert with an empty ContentValues still produces
        // a row.
        String nullColumn = SyncRecordProv.COLUMN_NAME_NULLABLE;

        db = mOpenHelper.getWritableDatabase();
        long rowID = db.insert(SyncRecordProv.TABLE_NAME, nullColumn, values);
        // db.insert returns -1 on failure, and that value is then appended as the row id.
        Uri rowUri = ContentUris.withAppendedId(uri, rowID);
        contentResolver.notifyChange(uri, null, false);
        return rowUri;
    }

    @Override
    public boolean onCreate() {
        // Only the helper is created here; the database itself is opened on the first call that
        // needs it.
        mOpenHelper = new AuxDBOpenHelper(getContext(), "MetaData.db", null, 1);
        contentResolver = getContext().getContentResolver();
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] returnCols, String where,
                        String[] selectArgs, String aSortBy) {

        SQLiteDatabase db = mOpenHelper.getReadableDatabase();
        Cursor aCursor = db.query(SyncRecordProv.TABLE_NAME, returnCols, where, selectArgs, null, null, aSortBy);
        aCursor.setNotificationUri(contentResolver, SyncRecordsProviderContract.BASE_CONTENT_URI);
        return aCursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String where, String[] selection) {
        int count;
        db = mOpenHelper.getWritableDatabase();
        count = db.update(SyncRecordProv.TABLE_NAME, values, where, selection);
        contentResolver.notifyChange(uri, null, false);
        return count;
    }

}
