/*
 * Gives content-provider access to the PendingUploads table in GalaxyMobileDatabase.db. delete,
 * insert and update each get a writable database, run against that table with the caller's
 * selection and notify observers of the caller's URI. query reads the table and ties its cursor to
 * the upload authority's base URI, so those notifications reach it. The incoming URI only appears
 * in notifications and in insert's result; it never narrows which rows are touched.
 */
package com.jalvovex.core.poseidon.sync.uploader;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.jalvovex.core.poseidon.storage.GalaxyLocalDatabaseOpenHelper;
import com.jalvovex.core.poseidon.sync.uploader.UploadProviderContract.UploadProv;

public class UploadProvider extends ContentProvider {

    private GalaxyLocalDatabaseOpenHelper mOpenHelper;
    private SQLiteDatabase db;
    private ContentResolver contentResolver;

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        db = mOpenHelper.getWritableDatabase();
        // With a null selection, every pending upload row is removed and the count of all of them
        // is returned.
        int rowsDeleted = db.delete(UploadProv.TABLE_NAME, selection, selectionArgs);
        contentResolver.notifyChange(uri, null, false);
        return rowsDeleted;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        db = mOpenHelper.getWritableDatabase();
        final String nullCol = UploadProviderContract.UploadProv.COLUMN_NAME_NULLABLE;
        // If values is empty, the nullable column name still lets the row be written. A failed
        // insert returns -1, so the returned URI then ends in /-1.
        long id = db.insert(UploadProv.TABLE_NAME, nullCol, values);
        Uri result =  ContentUris.withAppendedId(uri, id);
        contentResolver.notifyChange(uri, null, false);
        return result;
    }

    @Override
    public boolean onCreate() {
        // The file name and version 33 passed here decide which database this provider reads and
        // writes.
        mOpenHelper = new GalaxyLocalDatabaseOpenHelper(getContext(),
                            "GalaxyMobileDatabase.db",
                            null,
                            33);
        contentResolver = getContext().getContentResolver();
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteDatabase db = mOpenHelper.getReadableDatabase();
        Cursor cursor = db.query(UploadProv.TABLE_NAME, projection, selection, selectionArgs, null, null, sortOrder);
        cursor.setNotificationUri(contentResolver, UploadProviderContract.BASE_CONTENT_URI);
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        db = mOpenHelper.getWritableDatabase();
        int rowsUpdated = db.update(UploadProv.TABLE_NAME, values, selection, selectionArgs);
        contentResolver.notifyChange(uri, null, false);
        return rowsUpdated;
    }

}
