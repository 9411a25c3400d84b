/*
 * Serves the Departments table of StaticLists.db through ListsDBOpenHelper, sending every query,
 * insert, update and delete there whatever the URI path. onCreate must run first, building the
 * helper and caching the resolver that writes use to notify the passed URI; queries watch the
 * contract's base URI.
 */
package com.jalvovex.core.poseidon.sync.department;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.jalvovex.core.poseidon.storage.ListsDBOpenHelper;

public class DepartmentProvider extends ContentProvider {
    /**
     * Helper for managing a {@link SQLiteDatabase} that stores data for {@link DepartmentProvider}.
     */
    private ListsDBOpenHelper mOpenHelper;

    /**
     * A database instance for {@link DepartmentProvider}. Can read from and write to DB.
     */
    private SQLiteDatabase db;

    private ContentResolver contentResolver;

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        db = mOpenHelper.getWritableDatabase();
        int cnt = db.delete(DepartmentProviderContract.DepartmentProv.TABLE_NAME, selection, selectionArgs);
        // Passing false asks for no network sync along with the change notice.
        contentResolver.notifyChange(uri, null, false);
        return cnt;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues cv) {
        db = mOpenHelper.getWritableDatabase();

        // COLUMN_NAME_NULLABLE is the null-column hack, letting an empty ContentValues still
        // insert a row; on failure insert returns -1.
        long cnt = db.insert(DepartmentProviderContract.DepartmentProv.TABLE_NAME,
                DepartmentProviderContract.DepartmentProv.COLUMN_NAME_NULLABLE, cv);

        // The row id is appended to the incoming URI, e.g. CONTENT_URI and id 4 give
        // .../Departments/4, and a failed insert yields .../Departments/-1.
        Uri itemUri = ContentUris.withAppendedId(uri, cnt);
        contentResolver.notifyChange(uri, null, false);
        return itemUri;
    }

    @Override
    public boolean onCreate() {
        // The helper is created once, for database StaticLists.db at version 1, and reused by
        // every later call.
        if (mOpenHelper == null) {
            mOpenHelper = new ListsDBOpenHelper(getContext(), "StaticLists.db", null, 1);
        }
        contentResolver = getContext().getContentResolver();
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteDatabase db;
        Cursor cr;
        db = mOpenHelper.getReadableDatabase();

        cr = db.query(DepartmentProviderContract.DepartmentProv.TABLE_NAME,
                projection, selection, selectionArgs, null, null, sortOrder);

        // Registering on the base URI lets change notices for paths under it, such as CONTENT_URI,
        // reach this cursor.
        cr.setNotificationUri(contentResolver, DepartmentProviderContract.BASE_CONTENT_URI);
        return cr;
    }

    @Override
    public int update(Uri uri, ContentValues cv, String selection, String[] selectionArgs) {
        db = mOpenHelper.getWritableDatabase();
        int cnt = db.update(DepartmentProviderContract.DepartmentProv.TABLE_NAME, cv, selection, selectionArgs);

        contentResolver.notifyChange(uri, null, false);
        return cnt;
    }
}
