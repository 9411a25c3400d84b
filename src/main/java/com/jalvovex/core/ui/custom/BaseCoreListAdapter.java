/*
 * Cursor-backed list adapter that binds columns to views through SimpleCursorAdapter and, given a
 * row position, returns the string in one configured column, which BaseListView hands to its click
 * listener.
 */
package com.jalvovex.core.ui.custom;

import android.content.Context;
import android.database.Cursor;

import androidx.cursoradapter.widget.SimpleCursorAdapter;

public class BaseCoreListAdapter extends SimpleCursorAdapter {

    private String guidCol;

    public BaseCoreListAdapter(Context context, int layout, Cursor c, String[] from, int[] to, int flags, String guidCol) {
        super(context, layout, c, from, to, flags);
        this.guidCol = guidCol;
    }

    public String getItemGuid(int position) {
        String guid = null;
        Cursor cursor = this.getCursor();
        // Yields null when no cursor is set or the position is out of range; the lookup moves the
        // shared cursor.
        if (cursor != null && cursor.moveToPosition(position)) {
            guid = cursor.getString(cursor.getColumnIndex(guidCol));
        }
        return guid;
    }
}
