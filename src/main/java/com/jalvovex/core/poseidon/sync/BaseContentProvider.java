/*
 * Gives subclasses a ContentProvider over a single SQLite table. Each subclass supplies the table
 * name and a base URI, and insert, update, delete and query all run against that table through the
 * shared open helper. Single writes notify the URI passed in, and insert appends the new row id to
 * it. A batch notifies the base URI once, after its transaction ends. Query cursors are registered
 * on the base URI.
 */
package com.jalvovex.core.poseidon.sync;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.jalvovex.core.poseidon.storage.GalaxyLocalDatabaseOpenHelper;

import java.util.ArrayList;

/**
 * The base component to interface with apps's sqlite database to perform operation updates/inserts/deletes/queries.
 */
public abstract class BaseContentProvider extends ContentProvider {
    // Null column hack used when inserting empty values
    private static final String COLUMN_NAME_NULLABLE = "whyIsThisIsNull";
    protected SQLiteDatabase db;
    protected ContentResolver contentResolver;
    protected GalaxyLocalDatabaseOpenHelper mOpenHelper;

    /**
     * Uri notified on batch changes and set as notification uri of queries.
     *
     * @return
     */
    protected abstract Uri getBaseContentUri();

    @Override
    public boolean onCreate() {
        // Keeps a helper assigned before onCreate. Otherwise it builds one for the fixed file name
        // and version 33.
        if (mOpenHelper == null) {
            mOpenHelper = new GalaxyLocalDatabaseOpenHelper(getContext(),
                    "GalaxyMobileDatabase.db", null, 33);
        }
        contentResolver = getContext().getContentResolver();

        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        db = mOpenHelper.getWritableDatabase();
        // The nullable column name lets SQLite insert a row when values is empty by writing NULL
        // into that column. SQLite returns -1 when the insert fails, and that id is still appended
        // to the URI.
        long id = db.insert(getTableName(), COLUMN_NAME_NULLABLE, values);
        final Uri insertedUri = ContentUris.withAppendedId(uri, id);

        // Passing false as the last argument means the change is not flagged for network sync.
        contentResolver.notifyChange(insertedUri, null, false);
        return insertedUri;
    }

    /**
     * Table this provider operates on.
     *
     * @return
     */
    protected abstract String getTableName();

    @Override
    public int update(Uri uri, ContentValues values,
                      String selection, String[] selectionArgs) {
        db = mOpenHelper.getWritableDatabase();
        // Returns the number of rows changed. A null selection applies the update to every row in
        // the table.
        int max_row_updates = db.update(getTableName(),
                values, selection, selectionArgs);

        contentResolver.notifyChange(uri, null, false);
        return max_row_updates;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        db = mOpenHelper.getWritableDatabase();
        int max_deletes = db.delete(getTableName(), selection, selectionArgs);

        contentResolver.notifyChange(uri, null, false);
        return max_deletes;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        db = mOpenHelper.getReadableDatabase();

        // We do not support grouping and HAVING functionality
        Cursor cursor = db.query(getTableName(), projection, selection,
                selectionArgs, null, null, sortOrder);
        // The cursor watches the base URI rather than the queried one, so it hears batch changes,
        // which are notified on that URI.
        cursor.setNotificationUri(contentResolver, getBaseContentUri());
        return cursor;
    }

    @Override
    public ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations) throws OperationApplicationException {
        db = mOpenHelper.getWritableDatabase();
        // All operations run in one transaction. If any apply call throws,
        // setTransactionSuccessful is skipped, and endTransaction rolls back every earlier
        // operation.
        db.beginTransaction();
        try {
            final int opCount = operations.size();
            final ContentProviderResult[] results = new ContentProviderResult[opCount];
            for (int i = 0; i < opCount; i++) {
                // Passing in the results gathered so far lets later operations back-reference
                // earlier ones. For example, operation 1 can use the row id that operation 0
                // inserted.
                results[i] = operations.get(i).apply(this, results, i);
            }
            db.setTransactionSuccessful();
            return results;
        } finally {
            db.endTransaction();
            // This runs in finally, so observers are notified even when the batch was rolled back.
            contentResolver.notifyChange(getBaseContentUri(), null, false);
        }
    }
}
