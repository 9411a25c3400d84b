package com.jalvovex.core.host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.BaseColumns;
import android.provider.CalendarContract.Calendars;
import android.provider.CalendarContract.Events;

/**
 * Stand-in for the device's calendar provider (CalendarContract's authority), which Robolectric has not: a plain
 * provider on an in-memory SQLite database with just the calendars and events columns the app reads and writes.
 * Rows are stored, queried, updated and deleted as asked; deleting a calendar deletes its events, as the device's
 * provider does. The host loop registers it.
 */
public class CalendarProviderStandIn extends ContentProvider {
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE calendars (" + BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " + Calendars.ACCOUNT_NAME + ", "
                + Calendars.ACCOUNT_TYPE + ", " + Calendars.NAME + ", " + Calendars.CALENDAR_DISPLAY_NAME + ", " + Calendars.CALENDAR_COLOR + ", "
                + Calendars.CALENDAR_ACCESS_LEVEL + ", " + Calendars.ALLOWED_REMINDERS + ", " + Calendars.SYNC_EVENTS + ", " + Calendars.OWNER_ACCOUNT + ")");
        db.execSQL("CREATE TABLE events (" + BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " + Events.CALENDAR_ID + " INTEGER, "
                + Events.DTSTART + ", " + Events.DTEND + ", " + Events.TITLE + ", " + Events.DESCRIPTION + ", " + Events.EVENT_TIMEZONE + ", "
                + Events.CUSTOM_APP_PACKAGE + ", " + Events.CUSTOM_APP_URI + ", " + Events.HAS_ALARM + ", " + Events.ALL_DAY + ", " + Events.RRULE + ")");
        return true;
    }

    /** The table a content URI names ("calendars" or "events", with or without a row id). */
    private static String table(Uri uri) {
        String table = uri.getPathSegments().get(0);
        if (!table.equals("calendars") && !table.equals("events")) throw new IllegalArgumentException("unknown calendar URI " + uri);
        return table;
    }

    /** The selection narrowed to the row id the URI ends in, if it names one (its value goes last in args()). */
    private static String where(Uri uri, String selection) {
        return uri.getPathSegments().size() < 2 ? selection : DatabaseUtils.concatenateWhere(selection, BaseColumns._ID + " = ?");
    }

    private static String[] args(Uri uri, String[] selectionArgs) {
        if (uri.getPathSegments().size() < 2) return selectionArgs;
        return DatabaseUtils.appendSelectionArgs(selectionArgs, new String[]{uri.getLastPathSegment()});
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return db.query(table(uri), projection, where(uri, selection), args(uri, selectionArgs), null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = db.insertOrThrow(table(uri), null, values);
        return ContentUris.withAppendedId(uri.buildUpon().clearQuery().build(), id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return db.update(table(uri), values, where(uri, selection), args(uri, selectionArgs));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        String table = table(uri);
        if (table.equals("calendars")) {
            try (Cursor gone = db.query(table, new String[]{BaseColumns._ID}, where(uri, selection), args(uri, selectionArgs), null, null, null)) {
                while (gone.moveToNext()) db.delete("events", Events.CALENDAR_ID + " = ?", new String[]{gone.getString(0)});
            }
        }
        return db.delete(table, where(uri, selection), args(uri, selectionArgs));
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
