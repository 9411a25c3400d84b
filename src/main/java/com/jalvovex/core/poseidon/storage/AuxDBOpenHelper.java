/*
 * Builds the sync records table when the database file is first created, with columns named by
 * SyncRecordProv. On a version change it drops the table and builds it again, so every stored sync
 * record is gone after an upgrade.
 */
package com.jalvovex.core.poseidon.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.jalvovex.core.poseidon.storage.syncbound.SyncRecordsProviderContract.SyncRecordProv;

/**
 * Keeps the SyncRecords table (SyncRecordsProvider) in its own database file. Times are epoch
 * milliseconds, as SyncRecordStore writes them.
 */
public class AuxDBOpenHelper extends SQLiteOpenHelper {

    /**
     * IF NOT EXISTS lets onCreate run again from onUpgrade without failing. SQLite gives the
     * BOOLEAN column numeric affinity.
     */
    private static final String SQL_CREATE_SYNC_RECORDS = "CREATE TABLE IF NOT EXISTS " + SyncRecordProv.TABLE_NAME + " ("
            + SyncRecordProv._ID + " INTEGER PRIMARY KEY,"
            + SyncRecordProv.COL_IS_PRIMARY + " BOOLEAN,"
            + SyncRecordProv.COL_ENDS_AT + " INTEGER,"
            + SyncRecordProv.COL_STARTS_AT + " INTEGER,"
            + SyncRecordProv.COL_LAST_SYNC + " INTEGER,"
            + SyncRecordProv.COL_TYPE + " INTEGER,"
            + SyncRecordProv.COL_TABLE_NAME + " TEXT,"
            + SyncRecordProv.COLUMN_NAME_NULLABLE + " TEXT )";

    public AuxDBOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(SQL_CREATE_SYNC_RECORDS);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Rows are discarded, not migrated. onCreate then rebuilds the empty table with the
        // current schema.
        db.execSQL("DROP TABLE IF EXISTS " + SyncRecordProv.TABLE_NAME);
        onCreate(db);
    }
}
