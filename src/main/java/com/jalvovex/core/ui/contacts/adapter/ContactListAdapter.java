/*
 * Cursor-backed contact list adapter that tags each row view with its Contact_ID column. It shows
 * the row's call button only when ContactsCRUD finds dialable numbers for that row id. Clicks on
 * the call button go to the listener set through setOnCallButtonClickListener, with the row id.
 */
package com.jalvovex.core.ui.contacts.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;

import androidx.cursoradapter.widget.SimpleCursorAdapter;

import com.jalvovex.core.R;
import com.jalvovex.core.poseidon.storage.crud.ContactsCRUD;

public class ContactListAdapter extends SimpleCursorAdapter {

    private OnCallButtonListener callButtonListener;
    private OnEmailButtonListener emailButtonListener;
    private OnLocationButtonListener locationButtonListener;

    public ContactListAdapter(Context context, int layout, Cursor c, String[] from, int[] to, int flags) {
        super(context, layout, c, from, to, flags);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = super.getView(position, convertView, parent);
        // CursorAdapter takes the item id from the cursor's _id column, so this is the id passed
        // to the number lookup and the click listener.
        final long itemId = getItemId(position);

        // Visibility is set in both branches because a recycled convertView keeps whatever state
        // its previous row had. The number lookup runs each time a row is displayed.
        final View callView = v.findViewById(R.id.imageViewContactListItemCall);

        // The call button is shown only when the contact has a number to dial
        if( ContactsCRUD.getDialableNumbers(itemId, mContext).isEmpty()) {
            callView.setVisibility(View.GONE);
        }
        else{
            callView.setVisibility(View.VISIBLE);
        }

        // The listener is replaced on every call so a recycled view reports its current row's id.
        // A click with no listener registered does nothing.
        callView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if( callButtonListener != null) callButtonListener.onCallButtonClicked(itemId);
            }
        });

        return v;
    }

    public void setOnCallButtonClickListener( OnCallButtonListener func) {
        this.callButtonListener = func;
    }

    public void setOnEmailButtonClickListener( OnEmailButtonListener func) {this.emailButtonListener = func;}
    public void setOnLocationButtonClickListener( OnLocationButtonListener func) {this.locationButtonListener = func;}

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        // The cursor must contain a Contact_ID column; getColumnIndex returns -1 otherwise and
        // reading the string fails.
        view.setTag(cursor.getString(cursor.getColumnIndex("Contact_ID")));
        super.bindView(view, context, cursor);
    }

    public interface OnCallButtonListener {
        void onCallButtonClicked(long itemId);
    }

    public interface OnEmailButtonListener {
        void onEmailButtonClicked(long itemId);
    }

    public interface OnLocationButtonListener {
        void onLocationButtonClicked(long itemId);
    }
}
