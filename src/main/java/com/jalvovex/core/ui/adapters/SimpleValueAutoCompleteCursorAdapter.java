package com.jalvovex.core.ui.adapters;

import android.content.Context;
import android.database.Cursor;

import androidx.cursoradapter.widget.SimpleCursorAdapter;

/**
 * Cursor adapter for an AutoCompleteTextView: a picked row fills the field with the value of the
 * first mapped column instead of the cursor's description.
 */
public class SimpleValueAutoCompleteCursorAdapter extends SimpleCursorAdapter {

    private final String valueColumn;

    public SimpleValueAutoCompleteCursorAdapter(Context context, int layout, Cursor c, String[] from, int[] to, int flags) {
        super(context, layout, c, from, to, flags);
        valueColumn = from[0];
    }

    @Override
    public CharSequence convertToString(Cursor cursor) {
        return cursor.getString(cursor.getColumnIndexOrThrow(valueColumn));
    }
}
