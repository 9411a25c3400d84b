/*
 * Edit-mode counterpart of the email list: each value list from the map passed in becomes a row
 * with an editable field. Only index 0, the address, is read from each list. onBindViewHolder puts
 * the address in the field, hides the icon on rows after the first, and locks the type spinner to
 * its first entry. The holder is static, so every value it shows is pushed in by the adapter at
 * bind time.
 */
package com.jalvovex.core.ui.adapters.emails;

import android.content.Context;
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

public class EmailsEditListAdapter extends RecyclerView.Adapter<EmailsEditListAdapter.ViewHolder> {
    /**
     * Each inner list must hold at least one entry, since binding reads index 0.
     */
    private ArrayList<ArrayList<String>> emails = new ArrayList<>();

    public EmailsEditListAdapter(HashMap<String, ArrayList<String>> phoneNumbers) {
        this.emails.addAll(phoneNumbers.values());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflate the custom layout
        View contactView = inflater.inflate(R.layout.row_item_edit_email, parent, false);
        // Return a new holder instance
        ViewHolder viewHolder = new ViewHolder(contactView);
        return viewHolder;

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ArrayList<String> personalEmails = emails.get(position);
        // Only position 0 is left to show the mail icon; later positions set it to GONE.
        if (getItemCount() > 0 && position > 0)
            holder.ivEmailAction.setVisibility(View.GONE);
        holder.etEmailVal.setText(personalEmails.get(0));
        holder.setEmail(personalEmails.get(0));
        // Selection 0 together with the disabled spinner fixes the shown type for every row, so
        // the user cannot change it here.
        holder.spinnerCommunicationType.setSelection(0);
        holder.spinnerCommunicationType.setEnabled(false);

    }

    @Override
    public int getItemCount() {
        return emails.size();
    }

    /**
     * Being static, the holder cannot reach the adapter's list, and all data reaches it through
     * onBindViewHolder.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        public EditText etEmailVal;
        public ImageView ivEmailAction;
        private String email;
        public AppCompatSpinner spinnerCommunicationType;

        public ViewHolder(View itemView) {
            super(itemView);
            etEmailVal = (EditText) itemView.findViewById(R.id.editTextEmailEditListItemEmail);
            ivEmailAction = (ImageView) itemView.findViewById(R.id.imageViewEmailEditListItemMailIcon);
            spinnerCommunicationType = (AppCompatSpinner) itemView.findViewById(R.id.spinnerCommunicationType);
        }

        public void setEmail(String email) {
            this.email = email;
        }
    }
}
