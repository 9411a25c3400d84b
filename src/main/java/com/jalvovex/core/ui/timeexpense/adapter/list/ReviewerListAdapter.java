/*
 * Binds cursor rows of the reviewer list. Each row gets a tag and a check box whose state comes
 * from a shared, position-keyed map and whose clicks go to one listener. Callers own
 * checkedStatusMap and update it themselves on a click; the adapter only reads it when a row is
 * bound.
 */
package com.jalvovex.core.ui.timeexpense.adapter.list;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.widget.CheckBox;

import androidx.cursoradapter.widget.SimpleCursorAdapter;

import com.jalvovex.core.R;

import java.util.HashMap;

/**
 * Binds reviewer rows; each row's tag is its Entry_ID, and its check box reflects and reports the
 * row's checked state in checkedStatusMap.
 */
public class ReviewerListAdapter extends SimpleCursorAdapter {

    /**
     * Keyed by cursor position; a null map or a missing key shows the box unchecked.
     */
    public HashMap<Integer, Boolean> checkedStatusMap;
    private OnCheckBoxListener checkBoxListener;

    public interface OnCheckBoxListener {
        void onCheckBoxClicked(long id, View view, int position);
    }

    public ReviewerListAdapter(Context context, int layout, Cursor c, String[] from, int[] to, int flags) {
        super(context, layout, c, from, to, flags);
    }

    public void setCheckBoxListener(OnCheckBoxListener checkBoxListener) {
        this.checkBoxListener = checkBoxListener;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        view.setTag(cursor.getString(cursor.getColumnIndex("Entry_ID")));
        // The position and _id are captured now, while the cursor is on this row.
        final int position = cursor.getPosition();
        final long id = cursor.getLong(cursor.getColumnIndex("_id"));
        CheckBox checkBox = view.findViewById(R.id.checkBoxReviewerListItemCheckBox);
        if (checkBox != null) {
            checkBox.setOnClickListener(null);
            checkBox.setChecked(checkedStatusMap != null && Boolean.TRUE.equals(checkedStatusMap.get(position)));
            // The new listener carries this row's id and position and replaces whatever listener a
            // recycled view had.
            checkBox.setOnClickListener(v -> {
                if (checkBoxListener != null) checkBoxListener.onCheckBoxClicked(id, v, position);
            });
        }
        // The super call then fills the columns mapped through from and to.
        super.bindView(view, context, cursor);
    }
}
