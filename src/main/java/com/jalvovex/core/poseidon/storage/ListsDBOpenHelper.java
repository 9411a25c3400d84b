/*
 * Keeps a SQLite database with three list tables: Roles, Departments and Titles. Each is keyed by
 * _id and has a unique Value column, and an insert that repeats a Value replaces the existing row.
 * Any version change, up or down, drops and recreates all three tables and loses their rows.
 * Write-ahead logging is enabled whenever a connection is configured.
 */
package com.jalvovex.core.poseidon.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class ListsDBOpenHelper extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "StaticLists.db";
    public static final int DATABASE_VERSION = 1;
    private static final String UNIQUE = " UNIQUE ";
    private static final String NOT_NULL = " NOT NULL ";
    private static final String COMMA = ",";
    private static final String INTEGER_TYPE = " INTEGER";
    private static final String PRIMARY_KEY = " PRIMARY KEY";
    private static final String BOOLEAN_TYPE = " BOOLEAN";
    private static final String TEXT_TYPE = " TEXT";
    private static final String CREATE_TABLE = " CREATE TABLE IF NOT EXISTS ";
    private static final String DROP_TABLE_IF_EXISTS = "DROP TABLE IF EXISTS ";
    private static final String ON_CONFLICT_REPLACE = " ON CONFLICT REPLACE ";

    /**
     * UNIQUE(Value) ON CONFLICT REPLACE means that inserting Value "Admin" a second time deletes
     * the first row and inserts the new one, so re-syncing a list overwrites it instead of
     * failing.
     */
    public static final String SQL_CREATE_ROLES =
        CREATE_TABLE + "Roles"
            + " (_id INTEGER PRIMARY KEY," +
            "Selected" + BOOLEAN_TYPE + COMMA +
            "Text" + TEXT_TYPE + COMMA +
            "Value" + TEXT_TYPE + COMMA +

            UNIQUE + "(" + "Value" + ")"

            + ON_CONFLICT_REPLACE

            + " )";

    public static final String SQL_CREATE_DEPARTMENTS =
        CREATE_TABLE + "Departments"
            + " (_id INTEGER PRIMARY KEY," +
            "Value" + TEXT_TYPE + COMMA +

            UNIQUE + "(" + "Value" + ")"

            + ON_CONFLICT_REPLACE
            + " )";
    /**
     * create titles table SQL
     */
    public static final String SQL_CREATE_TITLES =
        CREATE_TABLE + "Titles"
            + " (_id INTEGER PRIMARY KEY," +
            "Value" + TEXT_TYPE + COMMA +

            UNIQUE + "(" + "Value" + ")"

            + ON_CONFLICT_REPLACE
            + " )";

    /**
     * delete roles table SQL
     */
    private static final String SQL_DELETE_ROLES = DROP_TABLE_IF_EXISTS
        + "Roles";

    /**
     * delete departments table SQL
     */
    private static final String SQL_DELETE_DEPARTMENTS = DROP_TABLE_IF_EXISTS + "Departments";

    /**
     * delete titles table SQL
     */
    private static final String SQL_DELETE_TITLES = DROP_TABLE_IF_EXISTS + "Titles";

    /**
     * The name and version come from the caller; DATABASE_NAME and DATABASE_VERSION are not
     * applied here.
     */
    public ListsDBOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    /**
     * The tables are dropped rather than emptied, so the onCreate call is needed to rebuild them;
     * without it, later queries would find no tables.
     */
    public void truncateAllTables(SQLiteDatabase db) {
        db.execSQL(SQL_DELETE_ROLES);
        db.execSQL(SQL_DELETE_DEPARTMENTS);
        db.execSQL(SQL_DELETE_TITLES);

        onCreate(db);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(SQL_CREATE_ROLES);
        db.execSQL(SQL_CREATE_DEPARTMENTS);
        db.execSQL(SQL_CREATE_TITLES);
    }

    /**
     * Sending a downgrade to onUpgrade rebuilds the tables, whereas SQLiteOpenHelper's default
     * onDowngrade throws.
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onUpgrade(db, oldVersion, newVersion);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        truncateAllTables(db);
    }

    /**
     * This runs before onCreate or onUpgrade on each connection, so write-ahead logging is on
     * before any table is touched and reads can proceed during a write.
     */
    @Override
    public void onConfigure(SQLiteDatabase db) {
        db.enableWriteAheadLogging();
    }
}
