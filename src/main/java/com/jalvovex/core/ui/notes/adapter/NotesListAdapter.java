package com.jalvovex.core.ui.notes.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.widget.ImageView;

import androidx.cursoradapter.widget.SimpleCursorAdapter;

/**
 * Cursor-backed note rows: the row tag holds the Note_ID that the list's click opens, and the
 * attachment icon (bound to HasLinkedFiles) shows only when the note has linked files.
 */
public class NotesListAdapter extends SimpleCursorAdapter {

    public NotesListAdapter(Context context, int layout, Cursor c, String[] from, int[] to, int flags) {
        super(context, layout, c, from, to, flags);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        view.setTag(cursor.getString(cursor.getColumnIndex("Note_ID")));
        super.bindView(view, context, cursor);
    }

    @Override
    public void setViewImage(ImageView v, String value) {
        v.setVisibility("1".equals(value) || "true".equalsIgnoreCase(value) ? View.VISIBLE : View.GONE);
    }
}
