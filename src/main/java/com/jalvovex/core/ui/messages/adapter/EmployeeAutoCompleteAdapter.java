/*
 * Feeds employee rows from a cursor into an autocomplete dropdown, using first and last name as
 * the completion text and tagging each row view with its id column.
 */
package com.jalvovex.core.ui.messages.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.widget.SimpleCursorAdapter;

public class EmployeeAutoCompleteAdapter extends SimpleCursorAdapter {

    private String guidCol;

    public EmployeeAutoCompleteAdapter(Context context, int layout, Cursor c,
                                       String[] from, int[] to, int flags, String guidCol) {
        super(context, layout, c, from, to, flags);

        this.guidCol = guidCol;
    }

    /**
     * Joins the FirstName and LastName columns with one space, so "A" and "B" give "A B".
     */
    @Override
    public CharSequence convertToString(Cursor cursor) {
        // this is what is shown in the autocomplete list
        return cursor.getString(cursor.getColumnIndex("FirstName")) + " " + cursor.getString(cursor.getColumnIndex("LastName"));
    }

    @Override
    public void bindView(final View view, final Context context, final Cursor cursor) {

        // The tag is set before the parent binds the columns, so a selection listener can read the
        // row's id from the view.
        view.setTag(cursor.getString(cursor
                .getColumnIndex(guidCol)));
        super.bindView(view, context, cursor);
    }
}
