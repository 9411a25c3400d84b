/*
 * Shows the addresses of one parent record in a RecyclerView and lets the user edit or delete an
 * address, or mark one as the default, from its row. The adapter holds the list it was given and
 * shares that same list with every ViewHolder. Deletes and default changes made in a row's click
 * handlers therefore change the list the adapter binds from. Mode sets up each row at bind time.
 * Detail hides the edit, delete and default controls and turns a tap on the location pane into a
 * map launch. Other modes allow changes and open AddressActivity in edit mode. Changes are written
 * through AddressCRUD before the adapter is notified.
 */
package com.jalvovex.core.ui.address;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Parcelable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvovex.core.R;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.model.AddressModel;
import com.jalvovex.core.poseidon.storage.crud.AddressCRUD;
import com.jalvovex.core.ui.adapters.emails.EmailListAdapter;
import com.jalvovex.core.ui.adapters.phonenumber.PhoneNumberAdapter;

import java.util.List;

public class AddressListAdapter extends RecyclerView.Adapter<AddressListAdapter.ViewHolder> {

    private List<AddressModel> addresses;
    /**
     * Read both when binding and in the ViewHolder's pane click, so one Mode governs both the look
     * of a row and what a tap on it does.
     */
    Mode openedFor;
    String entity_id;
    Context mContex;

    public enum Mode {
        Edit,
        Detail,
        New

    }
    /**
     * Chooses which controls a row shows outside Detail mode, and is forwarded to AddressActivity
     * as the entry type.
     */
    Enums.ModuleNames entryType;

    public AddressListAdapter(Context mContext, List<AddressModel> items, Mode openFor, String parent_record_id, Enums.ModuleNames mEntryType) {
        addresses = items;
        this.openedFor = openFor;
        entity_id = parent_record_id;
        entryType = mEntryType;
        this.mContex = mContext;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.address_list_item_address, parent, false);
        // Every holder gets the same list reference and parent id, so its click handlers index
        // into the live list by adapter position.
        ViewHolder addressListItemViewHolder = new ViewHolder(v, parent.getContext(), entity_id, addresses, entryType);
        return addressListItemViewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        AddressModel mAddressModel = addresses.get(position);
        // In Detail the checkbox is hidden but is still set and disabled, so a recycled holder
        // never carries a stale checked state or an active click.
        if (openedFor == Mode.Detail){
            holder.editAddress.setVisibility(View.GONE);
            holder.deleteAddress.setVisibility(View.GONE);
            holder.defaultCheckBox.setVisibility(View.GONE);
            // getIsDefault returns a Boolean, and null counts as not default; checking for null
            // first avoids unboxing a null.
            if (mAddressModel != null && mAddressModel.getIsDefault() != null && mAddressModel.getIsDefault()){
                holder.defaultCheckBox.setChecked(true);
            } else {
                holder.defaultCheckBox.setChecked(false);
            }
            holder.defaultCheckBox.setEnabled(false);
        } else {
            // Client and Project rows can change the default but hide delete. _contacts rows show
            // the checkbox and leave edit and delete visibility as they are. Any other module
            // shows all three controls.
            if (entryType == Enums.ModuleNames.Client) {
                holder.defaultCheckBox.setVisibility(View.VISIBLE);
                if (mAddressModel != null && mAddressModel.getIsDefault() != null && mAddressModel.getIsDefault()) {
                    holder.defaultCheckBox.setChecked(true);
                } else holder.defaultCheckBox.setChecked(false);
                holder.deleteAddress.setVisibility(View.GONE);
            } else if(entryType == Enums.ModuleNames.Project) {
                holder.defaultCheckBox.setVisibility(View.VISIBLE);
                if (mAddressModel != null && mAddressModel.getIsDefault() != null && mAddressModel.getIsDefault()) {
                    holder.defaultCheckBox.setChecked(true);
                } else holder.defaultCheckBox.setChecked(false);
                holder.deleteAddress.setVisibility(View.GONE);
            } else if (entryType == Enums.ModuleNames._contacts) {
                holder.defaultCheckBox.setVisibility(View.VISIBLE);
                if (mAddressModel != null && mAddressModel.getIsDefault() != null && mAddressModel.getIsDefault()) {
                    holder.defaultCheckBox.setChecked(true);
                } else holder.defaultCheckBox.setChecked(false);
            }
            else {
                holder.defaultCheckBox.setVisibility(View.VISIBLE);
                if (mAddressModel != null && mAddressModel.getIsDefault() != null && mAddressModel.getIsDefault()) {
                    holder.defaultCheckBox.setChecked(true);
                } else holder.defaultCheckBox.setChecked(false);
                holder.editAddress.setVisibility(View.VISIBLE);
                holder.deleteAddress.setVisibility(View.VISIBLE);
            }
        }

        if (openedFor == Mode.Detail){
            if (mAddressModel != null && mAddressModel.getIsDefault() != null && mAddressModel.getIsDefault()) {
                // Worked example: the name "Home" gives "Home (Default Address)", 22 characters
                // long. len - 17 = 5, so characters 0–4 ("Home ") are bold and 5–21 ("(Default
                // Address)") are blue at normal weight. The 17 is the length of the bracketed
                // suffix without its leading space.
                final String str = mAddressModel.getAddressName() + " (Default Address)";
                SpannableString ss = new SpannableString(str);
                int len = str.length();
                int len_default_address = len - 17;
                ss.setSpan(new RelativeSizeSpan(1f), len - 17, len, 0);
                ss.setSpan(new ForegroundColorSpan(Color.parseColor("#2187fe")), len_default_address, len, 0);
                ss.setSpan(new StyleSpan(Typeface.NORMAL), len - 17, len, 0);
                ss.setSpan(new StyleSpan(Typeface.BOLD), 0, len_default_address, 0);
                holder.tvAddressName.setText(ss);
            }
            else
                holder.tvAddressName.setText(mAddressModel.getAddressName());
        }
        else
            holder.tvAddressName.setText(mAddressModel.getAddressName());
        // The street line is built by AddressCRUD from the model's fields, using the adapter's
        // context.
        holder.tvStreetAddress.setText(AddressCRUD.getFormattedAddressString(mAddressModel, mContex));

        // Each bind gives the nested lists fresh adapters with the row's Mode, so emails and
        // phones follow the same editability as the address.
        holder.rvEmails.setAdapter(new EmailListAdapter(AddressCRUD.getEmails(mAddressModel), openedFor));
        holder.rvPhones.setAdapter(new PhoneNumberAdapter(mContex, AddressCRUD.getDialableNumbers(mAddressModel), openedFor));

        // Latitude 12.5 and longitude 3.25 give "geo:12.5,3.25". Setting null otherwise clears any
        // value left in a recycled holder, so a tap never opens another row's coordinates.
        if (mAddressModel.getLatitude() != null && mAddressModel.getLongitude() != null) {
            String geoCoordinate = "geo:" + mAddressModel.getLatitude() + "," + mAddressModel.getLongitude();
            holder.setGeoCoordinates(geoCoordinate);
        } else {
            holder.setGeoCoordinates(null);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so no bind is attempted.
        if (addresses == null)
            return 0;
        else
            return addresses.size();
    }

    /**
     * Non-static inner class, so the click handlers can read openedFor and mContex and call the
     * adapter's notify methods.
     */
    public class ViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        public View locationPane;
        public TextView tvAddressName;
        public TextView tvStreetAddress;
        public RecyclerView rvEmails;
        public RecyclerView rvPhones;
        public ImageView editAddress;
        public ImageView deleteAddress;
        public TextView text_checkBox;
        String entity_id;
        public CheckBox defaultCheckBox;
        /**
         * Replaced on every bind; null means the row has no coordinates and a tap only shows a
         * toast.
         */
        public String geoCoordinates;

        public ViewHolder(View v, final Context context, String parentRecordId,
                          final List<AddressModel> addresses, final Enums.ModuleNames entryType) {
            super(v);
            entity_id = parentRecordId;
            locationPane = v.findViewById(R.id.frameLayoutAddressListItemLocationPane);
            tvAddressName = v.findViewById(R.id.textViewAddressListItemAddressName);
            tvStreetAddress = v.findViewById(R.id.textViewAddressListItemStreetAddress);
            rvEmails = v.findViewById(R.id.recyclerViewAddressListItemEmails);
            rvPhones = v.findViewById(R.id.recyclerViewAddressListItemPhones);
            editAddress = v.findViewById(R.id.editAddress);
            deleteAddress = v.findViewById(R.id.deleteAddress);
            defaultCheckBox = v.findViewById(R.id.make_address_default);

            // Each nested RecyclerView needs its own layout manager before it can lay out the
            // adapter set on it during binding.
            rvPhones.setLayoutManager(new LinearLayoutManager(context));
            rvEmails.setLayoutManager(new LinearLayoutManager(context));

            // Pane taps go to this class's onClick, while edit, delete and the checkbox use their
            // own anonymous listeners.
            locationPane.setOnClickListener(this);

            editAddress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, AddressActivity.class);
                    intent.putExtra("com.jalvovex.core.ui.key_parent_guid", entity_id);
                    // The cast needs AddressModel to be Parcelable; AddressActivity receives the
                    // row's model together with the parent id, the edit_mode flag and the entry
                    // type.
                    intent.putExtra("com.jalvovex.core.ui.key_model", (Parcelable) addresses.get(getAdapterPosition()));
                    intent.putExtra("address_code_opening_mode_value", "edit_mode");
                    intent.putExtra("com.jalvovex.core.poseidon.sync.entry_type", entryType);
                    context.startActivity(intent);
                }
            });

            deleteAddress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AddressModel mAddressModel = addresses.get(getAdapterPosition());
                    // An address still in the New state is removed from storage outright. Any
                    // other address is kept, with its state set to Deleted and written back.
                    if (mAddressModel.getMyState().intValue() == Enums.MyState.getCode(Enums.MyState.New)){
                        AddressCRUD.remove(context, mAddressModel.getAddress_ID());
                    }
                    else{
                        mAddressModel.setMyState(Enums.MyState.getCode(Enums.MyState.Deleted));
                        AddressCRUD.update(context, mAddressModel);
                    }
                    // The row then leaves the shared list and the adapter is notified, so the
                    // position is read again after the list has changed.
                    addresses.remove(getAdapterPosition());
                    notifyItemRemoved(getAdapterPosition());
                    notifyItemRangeChanged(getAdapterPosition(), addresses.size());
                }
            });

            defaultCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AddressModel currentModel = addresses.get(getAdapterPosition());
                    // Clearing every address first and then setting only the tapped one leaves at
                    // most one default. Unchecking the tapped box leaves none. Every address in
                    // the list is written, not only the ones that changed.
                    for (AddressModel model :addresses
                    ){
                        model.setIsDefault(false);
                        AddressCRUD.update(context, model);
                    }
                    if (defaultCheckBox.isChecked()){
                        currentModel.setIsDefault(true);
                        AddressCRUD.update(context, currentModel);
                    } else {
                        currentModel.setIsDefault(false);
                        AddressCRUD.update(context, currentModel);
                    }
                    // Rebinding every row makes the other checkboxes show their cleared flags.
                    notifyDataSetChanged();
                }
            });
        }

        public void setGeoCoordinates(String geoCoordinates) {
            this.geoCoordinates = geoCoordinates;
        }


        @Override
        public void onClick(View view) {
            // Only Detail opens a map. Other modes treat a pane tap like the edit icon.
            if (openedFor == Mode.Detail) {
                if (geoCoordinates != null) {
                    Uri gmmIntentUri = Uri.parse(geoCoordinates);
                    Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                    // setPackage limits the intent to the Google Maps app; resolveActivity returns
                    // null when nothing handles it, which leads to the install toast.
                    mapIntent.setPackage("com.google.android.apps.maps");
                    // Try to invoke the intent.
                    if (mapIntent.resolveActivity(view.getContext().getPackageManager()) != null) {
                        view.getContext().startActivity(mapIntent);
                    } else {
                        Toast.makeText(view.getContext(), R.string.message_install_google_maps, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(view.getContext(), R.string.message_no_geo_coordinates, Toast.LENGTH_SHORT).show();
                }
            }
            else {
                // Unlike the edit icon, this branch starts the activity from the adapter's context
                // rather than the holder's.
                Intent intent = new Intent(mContex, AddressActivity.class);
                intent.putExtra("com.jalvovex.core.ui.key_parent_guid", entity_id);
                intent.putExtra("com.jalvovex.core.ui.key_model", (Parcelable) addresses.get(getAdapterPosition()));
                intent.putExtra("address_code_opening_mode_value", "edit_mode");
                intent.putExtra("com.jalvovex.core.poseidon.sync.entry_type", entryType);
                mContex.startActivity(intent);
            }
        }
    }
}
