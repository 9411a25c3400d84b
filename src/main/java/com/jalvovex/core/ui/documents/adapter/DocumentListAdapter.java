package com.jalvovex.core.ui.documents.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.View;

import androidx.cursoradapter.widget.SimpleCursorAdapter;

/**
 * Cursor-backed document rows: the row tag holds the LinkedFile_ID that the list's click opens.
 */
public class DocumentListAdapter extends SimpleCursorAdapter {

    public DocumentListAdapter(Context context, int layout, Cursor c, String[] from, int[] to, int flags) {
        super(context, layout, c, from, to, flags);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        view.setTag(cursor.getString(cursor.getColumnIndex("LinkedFile_ID")));
        super.bindView(view, context, cursor);
    }
}
