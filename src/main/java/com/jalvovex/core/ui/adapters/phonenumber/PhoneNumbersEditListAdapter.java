/*
 * Editable phone list in which changes flow back into the data. The adapter copies only references
 * to the map's value lists. Each holder is given its row's list, and a TextWatcher writes every
 * edit into index 0 of that list. Because of this, edits appear in the caller's map under their
 * original keys. On bind the field is filled, the icon is hidden on rows after the first, and the
 * type spinner is locked at index 3.
 */
package com.jalvovex.core.ui.adapters.phonenumber;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvovex.core.R;

import java.util.ArrayList;
import java.util.HashMap;

public class PhoneNumbersEditListAdapter extends RecyclerView.Adapter<PhoneNumbersEditListAdapter.ViewHolder> {
    private ArrayList<ArrayList<String>> phoneNumbers = new ArrayList<>();
     /**
      * The same map object the caller passed in; its value lists are the ones edited through the
      * rows.
      */
     private final HashMap<String, ArrayList<String>> phoneNumbersWithGuids;

    public PhoneNumbersEditListAdapter(HashMap<String, ArrayList<String>> phoneNumbers) {
        this.phoneNumbers.addAll(phoneNumbers.values());
        phoneNumbersWithGuids = phoneNumbers;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflate the custom layout
        View contactView = inflater.inflate(R.layout.row_item_edit_phone_number, parent, false);
        // Return a new holder instance
        ViewHolder viewHolder = new ViewHolder(contactView);
        return viewHolder;

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ArrayList<String> personalPhoneNumbers = phoneNumbers.get(position);
        if (getItemCount() > 0 && position > 0)
            holder.ivPhone.setVisibility(View.GONE);
        // row must be set before setText. setText fires afterTextChanged, and with row already
        // pointing at this position's list the watcher only writes back the same text. Set the
        // other way round, it would write this number into the list of the row the recycled holder
        // showed before.
        holder.row = personalPhoneNumbers;
        holder.etPhoneNumber.setText(personalPhoneNumbers.get(0));
        holder.setNumber(personalPhoneNumbers.get(0));
        // Index 3 with the spinner disabled fixes the type shown for every row.
        holder.spinnerCommunicationType.setSelection(3);
        holder.spinnerCommunicationType.setEnabled(false);
    }

    @Override
    public int getItemCount() {
        return phoneNumbers.size();
    }

    /**
     * Static, so the watcher can only reach data through row, which bind assigns.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        public EditText etPhoneNumber;
        public ImageView ivPhone;
        private String number;
        private ArrayList<String> row;
        public AppCompatSpinner spinnerCommunicationType;


        public ViewHolder(View itemView) {
            super(itemView);
            etPhoneNumber = (EditText) itemView.findViewById(R.id.editTextPhoneNumberEditListItemPhoneNumber);
            ivPhone = (ImageView) itemView.findViewById(R.id.imageViewPhoneNumberEditListItemPhoneIcon);
            spinnerCommunicationType= itemView.findViewById(R.id.spinnerCommunicationType);
            etPhoneNumber.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // row stays null until the first bind, so text changes before then are not
                    // written anywhere.
                    if (row != null) {
                        row.set(0, s.toString());
                        // number is updated along with the list, so it always matches the field's
                        // current text.
                        number = s.toString();
                    }
                }
            });
            
        }


        public void setNumber(String number) {
            this.number = number;
        }
    }

     
}
