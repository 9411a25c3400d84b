package com.jalvovex.core.ui.expensecode.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.View;

import androidx.cursoradapter.widget.SimpleCursorAdapter;

import com.jalvovex.core.ui.uiutils.ListUtils;

/**
 * Cursor-backed expense code rows: the row tag holds the Expense_ID GUID that the list's click opens, and a row
 * is marked active or inactive from its IsActive column.
 */
public class ExpenseCodeListAdapter extends SimpleCursorAdapter {

    public ExpenseCodeListAdapter(Context context, int layout, Cursor c, String[] from, int[] to, int flags) {
        super(context, layout, c, from, to, flags);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        view.setTag(cursor.getString(cursor.getColumnIndex("Expense_ID")));
        int isActive = cursor.getColumnIndex("IsActive");
        ListUtils.markItemAsActiveInactive(view, mContext, isActive < 0 || cursor.getInt(isActive) == 1);
        super.bindView(view, context, cursor);
    }
}
