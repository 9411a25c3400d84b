/*
 * Adapts an employee cursor to list rows, greying out inactive employees and showing a call button
 * only for employees who have dialable numbers. For each row, getView lets the superclass bind the
 * cursor row through bindView, then decides the call button's visibility. Taps on the button are
 * passed to an OnCallButtonListener that the host registers afterwards.
 */
package com.jalvovex.core.ui.employee.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;

import androidx.cursoradapter.widget.SimpleCursorAdapter;

import com.jalvovex.core.R;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.poseidon.storage.crud.EmployeeCRUD;
import com.jalvovex.core.ui.uiutils.ListUtils;

public class EmployeeListAdapter extends SimpleCursorAdapter {


    /**
     * Callback for a row's call button; it receives the cursor row id of that employee.
     */
    public interface OnCallButtonListener {
        void onCallButtonClicked(long rowId);
    }

    private OnCallButtonListener callButtonListener;

    public EmployeeListAdapter(Context context, int layout, Cursor c, String[] from, int[] to, int flags) {
        super(context, layout, c, from, to, flags);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The superclass moves the cursor to this position and runs bindView, so the tag, the
        // active or inactive styling and the column texts are already set here.
        final View itemView = super.getView(position, convertView, parent);

        final long itemId = getItemId(position);

        View itemCallButton = itemView.findViewById(R.id.imageViewEmployeeListItemCall);

        // This runs a numbers lookup for every row each time it is drawn. A recycled row can come
        // back with a button hidden by an earlier employee, so both branches set the visibility.
        if (EmployeeCRUD.getDialableNumbers(itemId, mContext).isEmpty()) {
            itemCallButton.setVisibility(View.GONE);
        } else {
            itemCallButton.setVisibility(View.VISIBLE);
            itemCallButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The field is read when the tap happens, so a listener registered after the
                    // rows are drawn still gets the clicks.
                    if (callButtonListener != null) {
                        callButtonListener.onCallButtonClicked(itemId);
                    }
                }
            });
        }


        return itemView;
    }

    public void setOnCallButtonClickListener(OnCallButtonListener l) {
        this.callButtonListener = l;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        // Stores the employee's Employee_ID string as the row's tag.
        view.setTag(cursor.getString(cursor.getColumnIndex("Employee_ID")));

        // Any status code other than the Active code, for example a terminated one, counts as
        // inactive.
        if (cursor.getInt(cursor.getColumnIndex("Status")) != Enums.EmployeeStatus.Active.getCode()) {
            ListUtils.markItemAsActiveInactive(view, mContext, false);
        } else {
            ListUtils.markItemAsActiveInactive(view, mContext, true);
        }
        super.bindView(view, context, cursor);

    }

}
