/*
 * Lists a contact's phone numbers and formats each one with a display mask from LabelStore.
 * onBindViewHolder compares the row's type label, ignoring case, with the main labels for Mobile,
 * Work, Fax, Home and Phone in that order. On the first match it strips the number and, if the
 * lengths agree, fills the mask through applymask. The fields mask, value and maskedValue are
 * scratch space shared by all binds and are reset or overwritten on each call. The holder keeps
 * the raw number. In Detail mode a row tap places a call, or opens the dialer if permission is
 * missing, and a tap on the message icon opens SMS.
 */
package com.jalvovex.core.ui.adapters.phonenumber;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvovex.core.R;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.global.customlabels.LabelStore;
import com.jalvovex.core.ui.address.AddressListAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public class PhoneNumberAdapter extends RecyclerView.Adapter<PhoneNumberAdapter.ViewHolder> {

    /**
     * Each inner list holds the number at index 0 and its type label at index 1.
     */
    private ArrayList<ArrayList<String>> phoneNumbers = new ArrayList<>();
    AddressListAdapter.Mode openFor;
    private Context mContext;
    private LabelStore labelStore;
    /**
     * mask, value and maskedValue only carry meaning within a single onBindViewHolder call.
     */
    private String mask; 
    private String value;
    private StringBuilder maskedValue;
     
    public PhoneNumberAdapter(Context context, HashMap<String, ArrayList<String>> phoneNumbers, AddressListAdapter.Mode openFor) {
        this.phoneNumbers.addAll(phoneNumbers.values());
        this.openFor = openFor;
        mContext = context;
     }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflate the custom layout
        View contactView = inflater.inflate(R.layout.row_item_phone_number, parent, false);
        // Return a new holder instance
        ViewHolder viewHolder = new ViewHolder(contactView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // A new LabelStore is built on every bind, from the context given to the constructor
        // rather than the parent's.
        labelStore=new LabelStore(mContext);
        ArrayList<String> personalPhoneNumbers = phoneNumbers.get(position);
        // Do not carry the previous row's number over to this row
        maskedValue = null;
        // Seeding value with the raw number means a row whose label matches no branch shows the
        // number unformatted.
        value = personalPhoneNumbers.get(0);
        if (getItemCount() > 0 && position > 0)
            holder.ivPhone.setVisibility(View.GONE);

        // Only the first matching label is used. The Mobile, Fax and Phone masks are looked up by
        // enum name, while Work and Home use the fixed keys "Work Phone" and "Home Phone".
        if(personalPhoneNumbers.get(1).equalsIgnoreCase(labelStore.getMainLabelFor(Enums.ModuleNames.communications, Enums.CommunicationType.Mobile.toString())))
        {
            mask = labelStore.getMaskFor(Enums.ModuleNames.communications, Enums.CommunicationType.Mobile.toString());
            value = personalPhoneNumbers.get(0);

            // The strip keeps only digits and '+'. For example, "(555) 123-4567" becomes
            // "5551234567".
            if(value!=null && !value.equalsIgnoreCase(""))
                value = value.replaceAll("[^0-9\\+]", "");

            // The mask is applied only when the stripped value has as many characters as the mask
            // keeps under the same strip. For example, mask "(999) 999-9999" strips to 10
            // characters, so "5551234567" is formatted while an 11-digit value is shown as its
            // stripped digits.
            if(value!=null && !value.equalsIgnoreCase("")
                    && (value.length() == mask.replaceAll("[^0-9\\+]", "").length()))
                this.maskedValue = applymask(value, mask);
        }
        else if(personalPhoneNumbers.get(1).equalsIgnoreCase(labelStore.getMainLabelFor(Enums.ModuleNames.communications, Enums.CommunicationType.Work.toString())))
        {
            mask = labelStore.getMaskFor(Enums.ModuleNames.communications, "Work Phone");
            value = personalPhoneNumbers.get(0);

            // Unlike the Mobile branch, this strips even an empty string, which gives the same
            // empty result.
            if(value!=null)
                value = value.replaceAll("[^0-9\\+]", "");

            if(value!=null && !value.equalsIgnoreCase("")
                    && (value.length() == mask.replaceAll("[^0-9\\+]", "").length()))
                this.maskedValue = applymask(value, mask);
        }
        else if(personalPhoneNumbers.get(1).equalsIgnoreCase(labelStore.getMainLabelFor(Enums.ModuleNames.communications, Enums.CommunicationType.Fax.toString())))
        {
            mask = labelStore.getMaskFor(Enums.ModuleNames.communications, Enums.CommunicationType.Fax.toString());
            value = personalPhoneNumbers.get(0);

            if(value!=null)
                value = value.replaceAll("[^0-9\\+]", "");

            if(value!=null && !value.equalsIgnoreCase("")
                    && (value.length() == mask.replaceAll("[^0-9\\+]", "").length()))
                this.maskedValue = applymask(value, mask);
        }
        else if(personalPhoneNumbers.get(1).equalsIgnoreCase(labelStore.getMainLabelFor(Enums.ModuleNames.communications, Enums.CommunicationType.Home.toString())))
        {
            mask = labelStore.getMaskFor(Enums.ModuleNames.communications, "Home Phone");
            value = personalPhoneNumbers.get(0);

            if(value!=null)
                value = value.replaceAll("[^0-9\\+]", "");

            if(value!=null && !value.equalsIgnoreCase("")
                    && (value.length() == mask.replaceAll("[^0-9\\+]", "").length()))
                this.maskedValue = applymask(value, mask);
        }
        else if(personalPhoneNumbers.get(1).equalsIgnoreCase(labelStore.getMainLabelFor(Enums.ModuleNames.communications, Enums.CommunicationType.Phone.toString())))
        {
            mask = labelStore.getMaskFor(Enums.ModuleNames.communications, Enums.CommunicationType.Phone.toString());
            value = personalPhoneNumbers.get(0);

            if(value!=null)
                value = value.replaceAll("[^0-9\\+]", "");

            if(value!=null && !value.equalsIgnoreCase("")
                    && (value.length() == mask.replaceAll("[^0-9\\+]", "").length()))
                this.maskedValue = applymask(value, mask);
        }

         // Without a mask match this shows value: the stripped digits when a label matched,
         // otherwise the raw number.
         holder.contactNumber.setText(maskedValue==null? value: maskedValue);
         holder.phoneType.setText(personalPhoneNumbers.get(1));
         // Calls and SMS use the unmasked original number, not the displayed text.
         holder.setNumber(personalPhoneNumbers.get(0));
    }

    // Fills each '9' in the mask with the next digit of the value, keeping other mask characters
    private StringBuilder applymask(String value, String mask) {
        // j counts the value characters used so far. Mask "(999) 999-9999" with "5551234567" gives
        // "(555) 123-4567". The caller's length check makes value at least as long as the count of
        // '9's, because the stripped mask contains every '9', so charAt(j) stays in range.
        StringBuilder str = new StringBuilder();
        int j=0; 
        for(int i=0;i<mask.length();i++)
        {
            if(mask.charAt(i+0)=='9')
            {
                str.append(value.charAt(j));
                j++;
            }
            else
            {
                str.append(mask.charAt(i+0));
            }
        }
        return str;
    }

    @Override
    public int getItemCount() {
        return phoneNumbers==null?0:phoneNumbers.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView contactNumber, phoneType;
        public ImageView ivPhone, ivMessage;
        private String number;

        public ViewHolder(View itemView) {
            super(itemView);
            contactNumber = (TextView) itemView.findViewById(R.id.textViewPhoneNumberListItemPhoneNumber);
            ivPhone = (ImageView) itemView.findViewById(R.id.imageViewPhoneNumberListItemCallIcon);
            ivMessage = (ImageView) itemView.findViewById(R.id.imageViewPhoneNumberListItemSendMessage);
            phoneType = (TextView) itemView.findViewById(R.id.textViewPhoneNumberListItemPhoneType);
            itemView.setOnClickListener(this);
            ivMessage.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {
            // Outside Detail mode, taps on the row and on the icon are both ignored.
            if (openFor == AddressListAdapter.Mode.Detail) {
                // The holder is the listener for both the row and the message icon, so the clicked
                // view's id tells the two apart.
                if(view.getId()==R.id.imageViewPhoneNumberListItemSendMessage)
                {
                    if (number != null) {
                        // Uri.fromParts puts the number in the scheme-specific part of an sms:
                        // URI.
                        Intent smsIntent = new Intent(Intent.ACTION_VIEW, Uri.fromParts( "sms", number, null));
                        view.getContext().startActivity(smsIntent);
                    }
                }
                else
                {
                    if (number != null) {
                        String uri = "tel:" + number.trim();
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        intent.setData(Uri.parse(uri));

                        // ACTION_CALL needs the CALL_PHONE permission. Without it, ACTION_DIAL
                        // opens the dialer with the number filled in and nothing is placed
                        // automatically.
                        if (ContextCompat.checkSelfPermission(view.getContext(), android.Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                            view.getContext().startActivity(intent);
                        } else {
                            intent = new Intent(Intent.ACTION_DIAL);
                            intent.setData(Uri.parse(uri));
                            view.getContext().startActivity(intent);
                        }
                    }
                }
            }
        }

        public void setNumber(String number) {
            this.number = number;
        }
    }
}
