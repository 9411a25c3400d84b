/*
 * Shows a contact's email entries in a RecyclerView, one row for each list taken from the values
 * of the map passed in. Each list is read as the address at index 0 and its type label at index 1.
 * onBindViewHolder fills the row and gives the holder the raw address. When the adapter was built
 * in Detail mode, a tap on the row uses that address to open a chooser for sending mail. Rows come
 * in the map's value iteration order, and the map keys are dropped.
 */
package com.jalvovex.core.ui.adapters.emails;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvovex.core.R;
import com.jalvovex.core.ui.address.AddressListAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public class EmailListAdapter extends RecyclerView.Adapter<EmailListAdapter.ViewHolder>
{
    /**
     * Holds the same inner lists as the map's values, in the map's iteration order. Binding throws
     * IndexOutOfBoundsException for any list with fewer than two entries.
     */
    private ArrayList<ArrayList<String>> emails = new ArrayList<>();
    AddressListAdapter.Mode openFor;
    public EmailListAdapter(HashMap<String, ArrayList<String>> phoneNumbers, AddressListAdapter.Mode openFor) {
        this.emails.addAll(phoneNumbers.values());
        this.openFor = openFor;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        // Inflate the custom layout
        View contactView = inflater.inflate(R.layout.row_item_email, parent, false);

        // Return a new holder instance
        ViewHolder viewHolder = new ViewHolder(contactView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ArrayList<String> personalEmails = emails.get(position);
        // Every row after position 0 hides the action icon. The check is on the bound position,
        // not on the holder.
        if (getItemCount() > 0 && position > 0)
            holder.ivEmailAction.setVisibility(View.GONE);
        holder.tvEmailVal.setText(personalEmails.get(0));
        holder.tvEmailType.setText(personalEmails.get(1));
        // The holder keeps the address so that onClick can build the mail intent without going
        // back to the list.
        holder.setEmail(personalEmails.get(0));
    }

    @Override
    public int getItemCount() {
        return emails==null?0:emails.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        public TextView tvEmailVal, tvEmailType;
        public ImageView ivEmailAction;
        private String email;

        public ViewHolder(View itemView) {
            super(itemView);
            tvEmailVal = (TextView) itemView.findViewById(R.id.textViewEmailListItemEmail);
            tvEmailType = (TextView) itemView.findViewById(R.id.textViewEmailListItemEmailType);
            ivEmailAction = (ImageView) itemView.findViewById(R.id.imageViewEmailListItemEmailAction);
            itemView.setOnClickListener(this);
        }

        public void setEmail(String email) {
            this.email = email;
        }

        @Override
        public void onClick(View view) {
            // In any other mode a tap does nothing. ACTION_SENDTO with a bare "mailto:" URI limits
            // the choices to mail apps. The recipient travels as a one-element array in
            // EXTRA_EMAIL.
            if (openFor == AddressListAdapter.Mode.Detail) {
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                String[] recipients = { email };
                emailIntent.putExtra(Intent.EXTRA_EMAIL, recipients);
                emailIntent.setData(Uri.parse("mailto:"));
                view.getContext().startActivity(Intent.createChooser(emailIntent, "Send Email to: " + email));
            }
        }
    }
}
