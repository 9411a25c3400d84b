/*
 * Binds cursor rows with SimpleCursorAdapter's column-to-view mapping and also tags each row view
 * with the string value of the column named by guidCol.
 */
package com.jalvovex.core.ui.filter.add.filtertype;

import android.content.Context;
import android.database.Cursor;
import android.view.View;

import androidx.cursoradapter.widget.SimpleCursorAdapter;

public class CoreFilterSelectionListAdapter extends SimpleCursorAdapter {
    private String guidCol;

    public CoreFilterSelectionListAdapter(Context context, int layout, Cursor c, String[] from, int[] to, int flags, String guidCol) {
        super(context, layout, c, from, to, flags);
        this.guidCol = guidCol;

    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        // Runs on every bind, so a recycled view always gets the tag of its current row.
        // getColumnIndex returns -1 if guidCol is not in the cursor.
        view.setTag(cursor.getString(cursor.getColumnIndex(guidCol)));
        super.bindView(view, context, cursor);
    }
}
