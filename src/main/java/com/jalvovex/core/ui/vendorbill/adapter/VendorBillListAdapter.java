package com.jalvovex.core.ui.vendorbill.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.View;

import androidx.cursoradapter.widget.SimpleCursorAdapter;

/**
 * Cursor-backed vendor bill rows. Each row's tag holds its VendorBill_ID, which the list's item
 * click opens.
 */
public class VendorBillListAdapter extends SimpleCursorAdapter {

    public VendorBillListAdapter(Context context, int layout, Cursor c, String[] from, int[] to, int flags) {
        super(context, layout, c, from, to, flags);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        view.setTag(cursor.getString(cursor.getColumnIndex("VendorBill_ID")));
        super.bindView(view, context, cursor);
    }
}
