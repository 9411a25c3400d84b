/*
 * Backs a client list with a cursor. bindView tags each row with its Client_ID and marks it active
 * or inactive from its Status column. getView then adds a call button to each row. The button
 * shows only when ClientCRUD reports dialable numbers for the row id. Its clicks go to whatever
 * OnCallButtonListener is registered when the click happens.
 */
package com.jalvovex.core.ui.client.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;

import androidx.cursoradapter.widget.SimpleCursorAdapter;

import com.jalvovex.core.R;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.poseidon.storage.crud.ClientCRUD;
import com.jalvovex.core.ui.uiutils.ListUtils;

/**
 * Client list adapter that binds client rows and shows a call button for clients with dialable numbers.
 */

public class ClientListAdapter extends SimpleCursorAdapter{

    private OnCallButtonListener callButtonListener;

    public ClientListAdapter(Context context, int layout, Cursor c, String[] from, int[] to,
            int flags) {
        super(context, layout, c, from, to, flags);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // super.getView creates or reuses the row view and runs bindView on it, so the tag and the
        // active marking are already set when the call button is handled below.
        final View returnView = super.getView(position, convertView, parent);
        final long itemId = getItemId(position);

        final View callImage = returnView.findViewById(R.id.imageViewClientListItemCall);
        // This lookup runs every time a row is drawn. Visibility is set in both branches because
        // views are recycled, and a reused row would otherwise keep the previous row's button
        // state.
        if (ClientCRUD.getDialableNumbers(itemId, mContext).isEmpty()) {
            callImage.setVisibility(View.GONE);
        } else {
            callImage.setVisibility(View.VISIBLE);
            callImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The field is read at click time, so a listener registered after the list
                    // appears still takes effect; with none registered, clicks do nothing.
                    if (callButtonListener != null) {
                        callButtonListener.onCallButtonClicked(itemId);
                    }
                }
            });
        }

        return returnView;
    }

    public void setOnCallButtonClickListener(OnCallButtonListener callButtonListener) {
        this.callButtonListener = callButtonListener;
    }

    public interface OnCallButtonListener {
        void onCallButtonClicked(long itemId);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        view.setTag(cursor.getString(cursor.getColumnIndex("Client_ID")));
        // Any Status other than the active code, not only one specific inactive code, draws the
        // row as inactive.
        if (cursor.getInt(cursor.getColumnIndex("Status")) != Enums.EmployeeStatus.Active.getCode()) {
            ListUtils.markItemAsActiveInactive(view, mContext, false);
        } else {
            ListUtils.markItemAsActiveInactive(view, mContext, true);
        }
        super.bindView(view, context, cursor);
    }

}
