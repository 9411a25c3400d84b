package com.jalvovex.core.ui.messages.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.View;

import androidx.cursoradapter.widget.SimpleCursorAdapter;

/**
 * Binds message rows and keeps the row's Message_ID as the view tag that MessageListFragment
 * opens on a click.
 */
public class MessageListAdapter extends SimpleCursorAdapter {

    public MessageListAdapter(Context context, int layout, Cursor c, String[] from, int[] to, int flags) {
        super(context, layout, c, from, to, flags);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        view.setTag(cursor.getString(cursor.getColumnIndex("Message_ID")));
        super.bindView(view, context, cursor);
    }
}
