package com.jalvovex.core.ui.vendor.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;

import androidx.cursoradapter.widget.SimpleCursorAdapter;

import com.jalvovex.core.R;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.poseidon.storage.crud.VendorCRUD;
import com.jalvovex.core.ui.uiutils.ListUtils;

/**
 * Cursor-backed vendor rows: each row gets a call button and is marked active or inactive from its
 * Status column.
 */
public class VendorListAdapter extends SimpleCursorAdapter {

    private OnCallButtonListener callButtonListener;

    public VendorListAdapter(Context context, int layout, Cursor c, String[] from, int[] to, int flags) {
        super(context, layout, c, from, to, flags);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        // Captured as final so the click handler reports the vendor of this row, even when the row
        // view is later reused for another position.
        final long itemId = getItemId(position);

        // Set the listener on the call button
        final View callButton = view.findViewById(R.id.imageViewVendorListItemCall);
        // Runs a dialable-number lookup for every row shown. Views are recycled, so both
        // visibility and the listener are reset here each time.
        if (VendorCRUD.getDialableNumbers(itemId, mContext).isEmpty()) {
            callButton.setVisibility(View.GONE);
        } else {
            callButton.setVisibility(View.VISIBLE);
            callButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Forward the click to anyone listening
                    if (callButtonListener != null) {
                        // The listener field is read at click time, so a listener set after the
                        // rows are drawn still gets the clicks.
                        callButtonListener.onCallButtonClicked(itemId);
                    }
                }
            });
        }

        return view;
    }

    public void setOnCallButtonClickListener(OnCallButtonListener listener) {
        this.callButtonListener = listener;
    }

    /**
     * The callback for a call button press. Listen for when the user wants to make a call by
     * attaching a listener to the {@link #setOnCallButtonClickListener(OnCallButtonListener)}.
     */
    public interface OnCallButtonListener {

        /**
         * Triggered when a call is requested for a vendor.
         *
         * @param vendorId The database ID of the vendor that was selected.
         */
        void onCallButtonClicked(long vendorId);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        // The row tag holds the Vendor_ID string taken from the cursor.
        String employeeID = cursor.getString(cursor.getColumnIndex("Vendor_ID"));
        view.setTag(employeeID);

        if (cursor.getInt(cursor.getColumnIndex("Status")) != Enums.EmployeeStatus.Active.getCode()) {
            ListUtils.markItemAsActiveInactive(view, mContext, false);
        } else {
            ListUtils.markItemAsActiveInactive(view, mContext, true);
        }

        // Called last, so the from/to column binding runs after the tag and the active/inactive
        // marking.
        super.bindView(view, context, cursor);
    }
}
