/*
 * Serves the Titles table of StaticLists.db through the ContentProvider interface. onCreate opens
 * the helper and the resolver, so it must run before any other method. Each write method gets a
 * writable database, acts on Titles with the caller's selection and then notifies observers of the
 * caller's URI. query returns a cursor that watches the whole authority. The URI never chooses the
 * table or the row; only the selection and its arguments do.
 */
package com.jalvovex.core.poseidon.sync.title;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.jalvovex.core.poseidon.storage.ListsDBOpenHelper;
import com.jalvovex.core.poseidon.sync.title.TitleProviderContract.TitleProv;

public class TitleProvider extends ContentProvider {

    private ListsDBOpenHelper mOpenHelper;
    private SQLiteDatabase db;
    private ContentResolver contentResolver;


    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        db = mOpenHelper.getWritableDatabase();
        // A null selection deletes every row in Titles and returns their count.
        int rowsDeleted = db.delete(TitleProv.TABLE_NAME, selection, selectionArgs);
        // The false flag means the change is not marked for network sync.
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
        final String nullCol = TitleProviderContract.TitleProv.COLUMN_NAME_NULLABLE;
        // The nullable column lets SQLite write a row even when values is empty. A failed insert
        // returns -1, so the result then ends in /-1. With id 7, a uri of .../Titles becomes
        // .../Titles/7.
        long id = db.insert(TitleProv.TABLE_NAME, nullCol, values);
        Uri result =  ContentUris.withAppendedId(uri, id);
        contentResolver.notifyChange(uri, null, false);
        return result;
    }

    @Override
    public boolean onCreate() {
        mOpenHelper = new ListsDBOpenHelper(getContext(),
                            "StaticLists.db",
                            null,
                            1);
        contentResolver = getContext().getContentResolver();
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteDatabase db = mOpenHelper.getReadableDatabase();
        Cursor cursor = db.query(TitleProv.TABLE_NAME, projection, selection, selectionArgs, null, null, sortOrder);
        cursor.setNotificationUri(contentResolver, TitleProviderContract.BASE_CONTENT_URI);
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        db = mOpenHelper.getWritableDatabase();
        int rowsUpdated = db.update(TitleProv.TABLE_NAME, values, selection, selectionArgs);
        contentResolver.notifyChange(uri, null, false);
        return rowsUpdated;
    }

}
