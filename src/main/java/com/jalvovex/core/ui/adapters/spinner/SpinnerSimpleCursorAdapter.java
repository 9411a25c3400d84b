package com.jalvovex.core.ui.adapters.spinner;

import android.content.Context;
import android.database.Cursor;

import androidx.cursoradapter.widget.SimpleCursorAdapter;

/**
 * Cursor adapter for a Spinner; the layout serves both the closed spinner and its drop-down rows.
 */
public class SpinnerSimpleCursorAdapter extends SimpleCursorAdapter {

    public SpinnerSimpleCursorAdapter(Context context, int layout, Cursor c, String[] from, int[] to, int flags) {
        super(context, layout, c, from, to, flags);
    }
}
