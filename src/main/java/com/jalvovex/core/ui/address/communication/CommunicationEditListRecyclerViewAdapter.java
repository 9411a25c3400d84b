/*
 * Binds an address's communication records to editable rows, each with a type spinner, an icon, an
 * input field and a remove button, and writes each text change to storage through
 * CommunicationCRUD. The constructor loads the type list from a cursor and the records for the
 * address, and can append one blank record. onBindViewHolder fills each row and stores the record
 * id, type, parent id and state as tags on the EditText. The listeners it attaches read those tags
 * back: the spinner listener retags the type and clears the text, and the text watcher saves the
 * value and formats phone-style numbers with a mask. The adapter-wide fields mask, value and
 * spinnerTouchedByUser are shared by all rows.
 */
package com.jalvovex.core.ui.address.communication;

import android.content.Context;
import android.database.Cursor;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvovex.core.R;
import com.jalvovex.core.global.DateUtils;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.global.customlabels.LabelStore;
import com.jalvovex.core.model.CommunicationModel;
import com.jalvovex.core.model.CommunicationTypeModel;
import com.jalvovex.core.poseidon.storage.crud.CommunicationCRUD;
import com.jalvovex.core.poseidon.storage.crud.CommunicationTypeCRUD;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.joda.time.DateTime;

/**
 * Rows are held in mValues in display order, and the watcher and remove button find their record
 * by adapter position in that list.
 */
public class CommunicationEditListRecyclerViewAdapter extends RecyclerView.Adapter<CommunicationEditListRecyclerViewAdapter.ViewHolder> {

    /**
     * Spinner items built from the type cursor in cursor order; every row's spinner adapter wraps
     * this same list, so its indexes line up with commArray.
     */
    ArrayList<CommunicationType> communicationTypes = new ArrayList<>();
    /**
     * Type names parallel to communicationTypes by index, sized to the cursor's row count; an
     * entry can be null where the matching list item got an empty name, and bind finds spinner
     * positions by matching names here.
     */
    public String[] commArray;

    /**
     * Records shown as rows, indexed by adapter position; the constructor makes sure this is never
     * null.
     */
    private List<CommunicationModel> mValues = null;
    /**
     * Address id passed to the constructor; tagged on each row and copied into records saved
     * through the New branch of the text watcher.
     */
    private String parent_id = null;
    private Context mContext;
    /**
     * Scratch mask shared by all rows: bind sets it from the label store for most types, and the
     * text watcher overwrites it on each change before formatting. The NotDefined and default
     * cases in bind leave whatever value an earlier row set.
     */
    private String mask;
    /**
     * Scratch copy of the record value, used only while bind formats the phone-style types.
     */
    private String value;
    /**
     * Set on a finger lift over any row's spinner and cleared by bind before each programmatic
     * setSelection, so onItemSelected acts only on selections the user made. There is one flag for
     * the whole adapter, not one per row.
     */
    private boolean spinnerTouchedByUser = false;
    /**
     * Recreated on every bind; the text watchers read whichever instance is current when they run.
     */
    private LabelStore labelStore;

    /**
     * Loads the spinner types and the records for address_guid; with addnew true, one blank record
     * in New state is appended, so it shows as the last row.
     */
    public CommunicationEditListRecyclerViewAdapter(Context context, String address_guid, Boolean addnew) {

        parent_id = address_guid;
        mContext = context;

        // Column 2 becomes the spinner item id, which onItemSelected later parses as an integer
        // system type code, and column 5 becomes the display name.
        Cursor cursor = CommunicationTypeCRUD.getAllCursor(context, null, null);
        // On an empty cursor, moveToFirst fails and isAfterLast is true, so the loop is skipped
        // and both collections stay empty.
        cursor.moveToFirst();
        commArray = new String[cursor.getCount()];
        int i = 0;
        while (!cursor.isAfterLast()) {
            // A null name becomes an empty string in the list item, so toString never returns null
            // for items built here, while commArray keeps the raw null.
            CommunicationType comm = new CommunicationType(cursor.getString(2), (cursor.getString(5) == null) ? "" : cursor.getString(5));
            communicationTypes.add(comm);
            commArray[i] = cursor.getString(5);
            i++;
            cursor.moveToNext();
        }

        // A null or empty result is replaced with a fresh list, so mValues is never null and the
        // add below always has a target.
        mValues = CommunicationCRUD.getAllByAddress_ID(context, address_guid, false);
        if (null == mValues || mValues.size() == 0)
            mValues = new ArrayList<>();
        if (addnew) {
            mValues.add(getNewCommunicationModel(address_guid));
        }
    }

    /**
     * Builds an unsaved record for the given address with the type whose system type id is 0,
     * state New, sort order 0, and the current time as both retrieval and last-updated stamps. No
     * communication id is set here; if it is still null on the first edit, the text watcher
     * assigns a random UUID and inserts the record.
     */
    private CommunicationModel getNewCommunicationModel(String _parent_guid) {
        CommunicationModel communicationModel = new CommunicationModel();
        communicationModel.setAddress_ID(_parent_guid);
        communicationModel.setCommunicationType(CommunicationTypeCRUD.getFromSystemTypeId(mContext, 0));
        // The same type lookup runs a second time to copy that type's own id into the record.
        communicationModel.setCommunication_type_ID(CommunicationTypeCRUD.getFromSystemTypeId(mContext, 0).getCommunicationType_ID());
        communicationModel.setMyState(Enums.MyState.getCode(Enums.MyState.New));
        communicationModel.setRecordTimeStamp("AAAAAA+lhi0=");
        communicationModel.setRetrievalTimeStamp(DateUtils.printAsCoreFormattedString(new DateTime()));
        communicationModel.setLastUpdated(DateUtils.printAsCoreFormattedString(new DateTime()));
        communicationModel.setSortOrder(0);
        return communicationModel;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.comm_edit_fragment_item, parent, false);
        // Every row uses the same layout, and the holder builds its own spinner adapter from the
        // shared type list.
        return new ViewHolder(view, commArray);
    }

    /**
     * Fills a row from mValues at position and wires its listeners. The order of steps matters:
     * the old watcher is detached before any setText, so showing the stored value does not save it
     * back. The new watcher is attached only after the text, tags and spinner selection are set.
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        labelStore = new LabelStore(mContext);
        // A recycled holder still carries the watcher from its last bind. Removing it keeps the
        // setText calls below from writing into storage and keeps watchers from piling up on one
        // EditText.
        if (holder.textWatcher != null) {
            holder.editTextEmailEditListItemEmail.removeTextChangedListener(holder.textWatcher);
        }
        // Kept on the holder so that the remove button deletes the record bound here.
        holder.mItem = mValues.get(position);

        // System type code from the record's type object; it decides how the stored value is
        // displayed.
        int _communicationSystemType = mValues.get(position).getCommunicationType().getSystemTypeID();

        // A null or empty value clears the text for every type.
        if (mValues.get(position).getValue() != null && !mValues.get(position).getValue().equalsIgnoreCase("")) {
            // Only the phone-style types (Phone, Mobile, Home, Fax, Work) are formatted. The other
            // types display the value unchanged, though Email, Other, Web and Skype still refresh
            // the shared mask.
            switch (Enums.CommunicationType.fromCode(_communicationSystemType)) {
                case Email:
                    mask = labelStore.getMaskFor(Enums.ModuleNames.communications, Enums.CommunicationType.Email.toString());
                    holder.editTextEmailEditListItemEmail.setText(mValues.get(position).getValue());
                    break;
                case NotDefined:
                    holder.editTextEmailEditListItemEmail.setText(mValues.get(position).getValue());
                    break;
                case Other:
                    mask = labelStore.getMaskFor(Enums.ModuleNames.communications, Enums.CommunicationType.Other.toString());
                    holder.editTextEmailEditListItemEmail.setText(mValues.get(position).getValue());
                    break;
                case Phone:
                    mask = labelStore.getMaskFor(Enums.ModuleNames.communications, Enums.CommunicationType.Phone.toString());
                    value = mValues.get(position).getValue();
                    // Formatting happens only when the raw value has as many characters as the
                    // mask has digits and plus signs. For example, mask 999-9999 keeps 7
                    // characters, so 5551234 shows as 555-1234; a value of any other length is
                    // shown raw.
                    if (value != null && !value.equalsIgnoreCase("") && value.length() == mask.replaceAll("[^0-9\\+]","").length()) {
                        // applymask fills each 9 of the mask with the next value character and
                        // copies every other mask character as a literal.
                        StringBuilder valueWithMask = applymask(value, mask);
                        holder.editTextEmailEditListItemEmail.setText(valueWithMask);
                    } else {
                        holder.editTextEmailEditListItemEmail.setText(mValues.get(position).getValue());
                    }
                    break;
                case Mobile:
                    mask = labelStore.getMaskFor(Enums.ModuleNames.communications, Enums.CommunicationType.Mobile.toString());
                    value = mValues.get(position).getValue();
                    if (value != null && !value.equalsIgnoreCase("") && value.length() == mask.replaceAll("[^0-9\\+]","").length()) {
                        StringBuilder valueWithMask = applymask(value, mask);
                        holder.editTextEmailEditListItemEmail.setText(valueWithMask);
                    } else {
                        holder.editTextEmailEditListItemEmail.setText(mValues.get(position).getValue());
                    }
                    break;
                case Home:
                    mask = labelStore.getMaskFor(Enums.ModuleNames.communications, Enums.CommunicationType.Home.toString());
                    value = mValues.get(position).getValue();
                    if (value != null && !value.equalsIgnoreCase("") && value.length() == mask.replaceAll("[^0-9\\+]","").length()) {
                        StringBuilder valueWithMask = applymask(value, mask);
                        holder.editTextEmailEditListItemEmail.setText(valueWithMask);
                    } else {
                        holder.editTextEmailEditListItemEmail.setText(mValues.get(position).getValue());
                    }
                    break;
                case Fax:
                    mask = labelStore.getMaskFor(Enums.ModuleNames.communications, Enums.CommunicationType.Fax.toString());
                    value = mValues.get(position).getValue();
                    if (value != null && !value.equalsIgnoreCase("") && value.length() == mask.replaceAll("[^0-9\\+]", "").length()) {
                        StringBuilder valueWithMask = applymask(value, mask);
                        holder.editTextEmailEditListItemEmail.setText(valueWithMask);
                    } else {
                        holder.editTextEmailEditListItemEmail.setText(mValues.get(position).getValue());
                    }
                    break;
                case Web:
                    mask = labelStore.getMaskFor(Enums.ModuleNames.communications, Enums.CommunicationType.Web.toString());
                    holder.editTextEmailEditListItemEmail.setText(mValues.get(position).getValue());
                    break;
                case Skype:
                    mask = labelStore.getMaskFor(Enums.ModuleNames.communications, Enums.CommunicationType.Skype.toString());
                    holder.editTextEmailEditListItemEmail.setText(mValues.get(position).getValue());
                    break;
                case Work:
                    // The Work mask is looked up under the label key Work Phone rather than under
                    // the enum name.
                    mask = labelStore.getMaskFor(Enums.ModuleNames.communications, "Work Phone");
                    value = mValues.get(position).getValue();
                    if (value != null && !value.equalsIgnoreCase("") && value.length() == mask.replaceAll("[^0-9\\+]", "").length()) {
                        StringBuilder valueWithMask = applymask(value, mask);
                        holder.editTextEmailEditListItemEmail.setText(valueWithMask);
                    } else {
                        holder.editTextEmailEditListItemEmail.setText(mValues.get(position).getValue());
                    }
                    break;
                default:
                    holder.editTextEmailEditListItemEmail.setText(mValues.get(position).getValue());
                    break;
            }
        } else {
            holder.editTextEmailEditListItemEmail.setText("");
        }

        //Add Tag Variable
        holder.editTextEmailEditListItemEmail.setTag(R.id.communication_guid, mValues.get(position).getCommunication_ID());
        // The type tag holds a CommunicationTypeModel; the spinner listener replaces it, and the
        // watcher copies it into the record when it saves.
        holder.editTextEmailEditListItemEmail.setTag(R.id.communication_type, mValues.get(position).getCommunicationType());
        holder.editTextEmailEditListItemEmail.setTag(R.id.communication_parent_id, parent_id);
        // The state tag holds the record's integer state code. The spinner listener and the text
        // watcher compare and update this tag rather than the record, and the watcher casts it
        // back to int.
        holder.editTextEmailEditListItemEmail.setTag(R.id.communication_state, mValues.get(position).getMyState());

        // The displayed type is resolved from storage by the record's type id, not from its type
        // object. Its description is tested in order against the fixed names Email, Skype, Web and
        // Work and against the label store's main labels for Fax, Home, Mobile, Other and Phone;
        // the first match sets the icon, keyboard, spinner position and hint.
        String mItem_communication_type = CommunicationTypeCRUD.get(mContext, holder.mItem.getCommunication_type_ID()).getDescription();
        if (mItem_communication_type != null && mItem_communication_type.equalsIgnoreCase("Email")) {
            holder.imageViewCommEditListItemIcon.setImageResource(R.drawable.ic_email_black_24dp);
            holder.editTextEmailEditListItemEmail.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);

            // Finds the spinner position by matching the description against commArray without
            // regard to case; because commArray and the spinner list share indexes, counter is
            // that item's index.
            int counter = 0;
            for (String commTypeArr : commArray) {
                if (commTypeArr != null && commTypeArr.equalsIgnoreCase(mItem_communication_type))
                    break;
                counter++;
            }
            // Cleared just before setSelection so that onItemSelected ignores the selection event
            // this programmatic change raises.
            spinnerTouchedByUser = false;
            holder.spinnerCommunicationType.setSelection(counter, false);
            // Email, Other, Skype, Web and Work use the enum name as the hint; Fax, Home, Mobile
            // and Phone use the label store's main label.
            holder.tilEmailEditListItemEmail.setHint(Enums.CommunicationType.Email.name());
        } else if (mItem_communication_type != null && mItem_communication_type.equalsIgnoreCase(labelStore.getMainLabelFor(Enums.ModuleNames.communications, Enums.CommunicationType.Fax.toString()))) {
            holder.imageViewCommEditListItemIcon.setImageResource(R.drawable.ic_address_phone);
            // Fax, Home, Mobile, Phone and Work rows get the phone keypad; Email and Skype get the
            // email text keyboard, and Web gets the web text keyboard.
            holder.editTextEmailEditListItemEmail.setInputType(InputType.TYPE_CLASS_PHONE);

            int counter = 0;
            for (String commTypeArr : commArray) {
                if (commTypeArr != null && commTypeArr.equalsIgnoreCase(mItem_communication_type))
                    break;
                counter++;
            }
            spinnerTouchedByUser = false;
            holder.spinnerCommunicationType.setSelection(counter, false);
            holder.tilEmailEditListItemEmail.setHint(labelStore.getMainLabelFor(Enums.ModuleNames.communications, Enums.CommunicationType.Fax.toString()));
        } else if (mItem_communication_type != null && mItem_communication_type.equalsIgnoreCase(labelStore.getMainLabelFor(Enums.ModuleNames.communications, Enums.CommunicationType.Home.toString()))) {
            holder.imageViewCommEditListItemIcon.setImageResource(R.drawable.ic_home_black_24dp);
            holder.editTextEmailEditListItemEmail.setInputType(InputType.TYPE_CLASS_PHONE);

            int counter = 0;
            for (String commTypeArr : commArray) {
                if (commTypeArr != null && commTypeArr.equalsIgnoreCase(mItem_communication_type))
                    break;
                counter++;
            }
            spinnerTouchedByUser = false;
            holder.spinnerCommunicationType.setSelection(counter, false);
            holder.tilEmailEditListItemEmail.setHint(labelStore.getMainLabelFor(Enums.ModuleNames.communications, Enums.CommunicationType.Home.toString()));
        } else if (mItem_communication_type != null && mItem_communication_type.equalsIgnoreCase(labelStore.getMainLabelFor(Enums.ModuleNames.communications, Enums.CommunicationType.Mobile.toString()))) {
            holder.imageViewCommEditListItemIcon.setImageResource(R.drawable.ic_address_phone);
            holder.editTextEmailEditListItemEmail.setInputType(InputType.TYPE_CLASS_PHONE);

            int counter = 0;
            for (String commTypeArr : commArray) {
                if (commTypeArr != null && commTypeArr.equalsIgnoreCase(mItem_communication_type))
                    break;
                counter++;
            }
            spinnerTouchedByUser = false;
            holder.spinnerCommunicationType.setSelection(counter, false);
            holder.tilEmailEditListItemEmail.setHint(labelStore.getMainLabelFor(Enums.ModuleNames.communications, Enums.CommunicationType.Mobile.toString()));
        } else if (mItem_communication_type != null && mItem_communication_type.equalsIgnoreCase(labelStore.getMainLabelFor(Enums.ModuleNames.communications, Enums.CommunicationType.Other.toString()))) {
            holder.imageViewCommEditListItemIcon.setImageResource(R.drawable.ic_empty_list);
            holder.editTextEmailEditListItemEmail.setInputType(InputType.TYPE_CLASS_TEXT);

            int counter = 0;
            for (String commTypeArr : commArray) {
                if (commTypeArr != null && commTypeArr.equalsIgnoreCase(mItem_communication_type))
                    break;
                counter++;
            }
            spinnerTouchedByUser = false;
            holder.spinnerCommunicationType.setSelection(counter, false);
            holder.tilEmailEditListItemEmail.setHint(Enums.CommunicationType.Other.name());
        } else if (mItem_communication_type != null && mItem_communication_type.equalsIgnoreCase(labelStore.getMainLabelFor(Enums.ModuleNames.communications, Enums.CommunicationType.Phone.toString()))) {
            holder.imageViewCommEditListItemIcon.setImageResource(R.drawable.ic_address_phone);
            holder.editTextEmailEditListItemEmail.setInputType(InputType.TYPE_CLASS_PHONE);

            int counter = 0;
            for (String commTypeArr : commArray) {
                if (commTypeArr != null && commTypeArr.equalsIgnoreCase(mItem_communication_type))
                    break;
                counter++;
            }
            spinnerTouchedByUser = false;
            holder.spinnerCommunicationType.setSelection(counter, false);
            holder.tilEmailEditListItemEmail.setHint(labelStore.getMainLabelFor(Enums.ModuleNames.communications, Enums.CommunicationType.Phone.toString()));
        } else if (mItem_communication_type != null && mItem_communication_type.equalsIgnoreCase("Skype")) {
            holder.imageViewCommEditListItemIcon.setImageResource(R.drawable.ic_dialer_sip_black_24dp);
            holder.editTextEmailEditListItemEmail.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);

            int counter = 0;
            for (String commTypeArr : commArray) {
                if (commTypeArr != null && commTypeArr.equalsIgnoreCase(mItem_communication_type))
                    break;
                counter++;
            }
            spinnerTouchedByUser = false;
            holder.spinnerCommunicationType.setSelection(counter, false);
            holder.tilEmailEditListItemEmail.setHint(Enums.CommunicationType.Skype.name());
        } else if (mItem_communication_type != null && mItem_communication_type.equalsIgnoreCase("Web")) {
            holder.imageViewCommEditListItemIcon.setImageResource(R.drawable.ic_web_black_24dp);
            holder.editTextEmailEditListItemEmail.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_WEB_EDIT_TEXT);

            int counter = 0;
            for (String commTypeArr : commArray) {
                if (commTypeArr != null && commTypeArr.equalsIgnoreCase(mItem_communication_type))
                    break;
                counter++;
            }
            spinnerTouchedByUser = false;
            holder.spinnerCommunicationType.setSelection(counter, false);
            holder.tilEmailEditListItemEmail.setHint(Enums.CommunicationType.Web.name());
        } else if (mItem_communication_type != null && mItem_communication_type.equalsIgnoreCase("Work")) {
            holder.imageViewCommEditListItemIcon.setImageResource(R.drawable.ic_address_phone);
            holder.editTextEmailEditListItemEmail.setInputType(InputType.TYPE_CLASS_PHONE);

            int counter = 0;
            for (String commTypeArr : commArray) {
                if (commTypeArr != null && commTypeArr.equalsIgnoreCase(mItem_communication_type))
                    break;
                counter++;
            }
            spinnerTouchedByUser = false;
            holder.spinnerCommunicationType.setSelection(counter, false);
            holder.tilEmailEditListItemEmail.setHint(Enums.CommunicationType.Work.name());
        } else {
            // A description that matches none of the names gets a generic icon, a plain text
            // keyboard and the description itself as hint.
            holder.imageViewCommEditListItemIcon.setImageResource(R.drawable.ic_empty_list);
            holder.editTextEmailEditListItemEmail.setInputType(InputType.TYPE_CLASS_TEXT);

            int counter = 0;
            for (String commTypeArr : commArray) {
                if (commTypeArr != null && commTypeArr.equalsIgnoreCase(mItem_communication_type))
                    break;
                counter++;
            }
            spinnerTouchedByUser = false;
            holder.spinnerCommunicationType.setSelection(counter, false);
            holder.tilEmailEditListItemEmail.setHint(mItem_communication_type);
        }

        // Returning false leaves the touch for the spinner to handle, so the dropdown still opens;
        // the ACTION_UP only marks the next selection as coming from the user.
        holder.spinnerCommunicationType.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    spinnerTouchedByUser = true;
                }
                return false;
            }
        });

        // Applies a user-chosen type to the row. The record is not changed here, only the tags,
        // icon, keyboard and hint; the text is then cleared, and the watcher saves the change.
        holder.spinnerCommunicationType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (spinnerTouchedByUser) {
                    // A row whose tag is New stays New, so it is still saved through the
                    // insert-or-update branch; any other state tag becomes Dirty.
                    if (!(holder.editTextEmailEditListItemEmail.getTag(R.id.communication_state).equals(Enums.MyState.getCode(Enums.MyState.New))))
                        holder.editTextEmailEditListItemEmail.setTag(R.id.communication_state, Enums.MyState.getCode(Enums.MyState.Dirty));

                    // The hint takes the text of the selected item view, which is the type name
                    // shown in the spinner.
                    holder.tilEmailEditListItemEmail.setHint(((AppCompatTextView) view).getText());
                    CommunicationType commTypeId = (CommunicationType) adapterView.getSelectedItem();
                    // The item id came from cursor column 2 and must parse as an integer, or
                    // Integer.valueOf throws NumberFormatException.
                    int commType = Integer.valueOf(commTypeId.getId());

                    switch (Enums.CommunicationType.fromCode(commType)) {
                        case Email:
                            holder.imageViewCommEditListItemIcon.setImageResource(R.drawable.ic_email_black_24dp);
                            holder.editTextEmailEditListItemEmail.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                            // The new type tag is looked up by system type code, and the watcher
                            // copies it into the record when it saves.
                            holder.editTextEmailEditListItemEmail.setTag(R.id.communication_type, CommunicationTypeCRUD.getFromSystemTypeId(mContext, Enums.CommunicationType.Email.getCode()));
                            // Setting a space and then empty text makes two edits. Each edit runs
                            // the watcher's afterTextChanged, so the record is saved with the new
                            // type tag and ends with an empty value.
                            holder.editTextEmailEditListItemEmail.setText(" ");
                            holder.editTextEmailEditListItemEmail.setText("");
                            break;
                        case Fax:
                            holder.imageViewCommEditListItemIcon.setImageResource(R.drawable.ic_address_phone);
                            holder.editTextEmailEditListItemEmail.setInputType(InputType.TYPE_CLASS_PHONE);
                            holder.editTextEmailEditListItemEmail.setTag(R.id.communication_type, CommunicationTypeCRUD.getFromSystemTypeId(mContext, Enums.CommunicationType.Fax.getCode()));
                            holder.editTextEmailEditListItemEmail.setText(" ");
                            holder.editTextEmailEditListItemEmail.setText("");
                            break;
                        case Home:
                            holder.imageViewCommEditListItemIcon.setImageResource(R.drawable.ic_address_phone);
                            holder.editTextEmailEditListItemEmail.setInputType(InputType.TYPE_CLASS_PHONE);
                            holder.editTextEmailEditListItemEmail.setTag(R.id.communication_type, CommunicationTypeCRUD.getFromSystemTypeId(mContext, Enums.CommunicationType.Home.getCode()));
                            holder.editTextEmailEditListItemEmail.setText(" ");
                            holder.editTextEmailEditListItemEmail.setText("");
                            break;
                        case Mobile:
                            holder.imageViewCommEditListItemIcon.setImageResource(R.drawable.ic_address_phone);
                            holder.editTextEmailEditListItemEmail.setInputType(InputType.TYPE_CLASS_PHONE);
                            holder.editTextEmailEditListItemEmail.setTag(R.id.communication_type, CommunicationTypeCRUD.getFromSystemTypeId(mContext, Enums.CommunicationType.Mobile.getCode()));
                            holder.editTextEmailEditListItemEmail.setText(" ");
                            holder.editTextEmailEditListItemEmail.setText("");
                            break;
                        case NotDefined:
                            holder.imageViewCommEditListItemIcon.setImageResource(R.drawable.ic_empty_list);
                            holder.editTextEmailEditListItemEmail.setInputType(InputType.TYPE_CLASS_TEXT);
                            // NotDefined, like the default case, resolves the type by the selected
                            // item's name instead of by its code.
                            holder.editTextEmailEditListItemEmail.setTag(R.id.communication_type, CommunicationTypeCRUD.getFromSystemTypeIdForName(mContext, holder.spinnerCommunicationType.getSelectedItem().toString()));
                            holder.editTextEmailEditListItemEmail.setText(" ");
                            holder.editTextEmailEditListItemEmail.setText("");
                            break;
                        case Other:
                            holder.imageViewCommEditListItemIcon.setImageResource(R.drawable.ic_empty_list);
                            holder.editTextEmailEditListItemEmail.setInputType(InputType.TYPE_CLASS_TEXT);
                            holder.editTextEmailEditListItemEmail.setTag(R.id.communication_type, CommunicationTypeCRUD.getFromSystemTypeId(mContext, Enums.CommunicationType.Other.getCode()));
                            holder.editTextEmailEditListItemEmail.setText(" ");
                            holder.editTextEmailEditListItemEmail.setText("");
                            break;
                        case Phone:
                            holder.imageViewCommEditListItemIcon.setImageResource(R.drawable.ic_address_phone);
                            holder.editTextEmailEditListItemEmail.setInputType(InputType.TYPE_CLASS_PHONE);
                            holder.editTextEmailEditListItemEmail.setTag(R.id.communication_type, CommunicationTypeCRUD.getFromSystemTypeId(mContext, Enums.CommunicationType.Phone.getCode()));
                            holder.editTextEmailEditListItemEmail.setText(" ");
                            holder.editTextEmailEditListItemEmail.setText("");
                            break;
                        case Skype:
                            holder.imageViewCommEditListItemIcon.setImageResource(R.drawable.ic_dialer_sip_black_24dp);
                            holder.editTextEmailEditListItemEmail.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                            holder.editTextEmailEditListItemEmail.setTag(R.id.communication_type, CommunicationTypeCRUD.getFromSystemTypeId(mContext, Enums.CommunicationType.Skype.getCode()));
                            holder.editTextEmailEditListItemEmail.setText(" ");
                            holder.editTextEmailEditListItemEmail.setText("");
                            break;
                        case Web:
                            holder.imageViewCommEditListItemIcon.setImageResource(R.drawable.ic_web_black_24dp);
                            holder.editTextEmailEditListItemEmail.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_WEB_EDIT_TEXT);
                            holder.editTextEmailEditListItemEmail.setTag(R.id.communication_type, CommunicationTypeCRUD.getFromSystemTypeId(mContext, Enums.CommunicationType.Web.getCode()));
                            holder.editTextEmailEditListItemEmail.setText(" ");
                            holder.editTextEmailEditListItemEmail.setText("");
                            break;
                        case Work:
                            holder.imageViewCommEditListItemIcon.setImageResource(R.drawable.ic_address_phone);
                            holder.editTextEmailEditListItemEmail.setInputType(InputType.TYPE_CLASS_PHONE);
                            holder.editTextEmailEditListItemEmail.setTag(R.id.communication_type, CommunicationTypeCRUD.getFromSystemTypeId(mContext, Enums.CommunicationType.Work.getCode()));
                            holder.editTextEmailEditListItemEmail.setText(" ");
                            holder.editTextEmailEditListItemEmail.setText("");
                            break;
                        default:
                            holder.imageViewCommEditListItemIcon.setImageResource(R.drawable.ic_empty_list);
                            holder.editTextEmailEditListItemEmail.setInputType(InputType.TYPE_CLASS_TEXT);
                            holder.editTextEmailEditListItemEmail.setTag(R.id.communication_type, CommunicationTypeCRUD.getFromSystemTypeIdForName(mContext, holder.spinnerCommunicationType.getSelectedItem().toString()));
                            holder.editTextEmailEditListItemEmail.setText(" ");
                            holder.editTextEmailEditListItemEmail.setText("");
                            break;
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // Saves every change to the bound record and, for masked types, rewrites the text in
        // formatted form; the next bind of this holder detaches this watcher.
        holder.editTextEmailEditListItemEmail.addTextChangedListener(holder.textWatcher = new TextWatcher() {

            private StringBuilder reapplyMask;
            private boolean isRunning = false;
            private boolean isDeleting = false;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                // count characters are replaced by after new ones. Typing one character gives 0
                // and 1, so isRunning is true; a backspace gives 1 and 0, so isDeleting is true; a
                // replacement of equal length sets neither.
                isDeleting = count > after;
                isRunning = count < after;
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The record is looked up by current adapter position, so it follows the row when
                // earlier rows have been removed.
                CommunicationModel communication = mValues.get(holder.getAdapterPosition());
                // The branch is chosen by the state tag, not by the record's own state. Dirty and
                // Old save the trimmed text as typed, mask separators included; any other state
                // strips separators for some types and then inserts or updates.
                if (holder.editTextEmailEditListItemEmail.getTag(R.id.communication_state).equals(Enums.MyState.getCode(Enums.MyState.Dirty))) {
                    // Dirty rows also copy the tagged state and type into the record before the
                    // update.
                    communication.setValue(editable.toString().trim());
                    communication.setMyState(((int) holder.editTextEmailEditListItemEmail.getTag(R.id.communication_state)));
                    communication.setCommunicationType(((CommunicationTypeModel) holder.editTextEmailEditListItemEmail.getTag(R.id.communication_type)));
                    CommunicationCRUD.update(mContext, communication);
                } else if (holder.editTextEmailEditListItemEmail.getTag(R.id.communication_state).equals(Enums.MyState.getCode(Enums.MyState.Old))) {
                    communication.setValue(editable.toString().trim());
                    communication.setCommunicationType(((CommunicationTypeModel) holder.editTextEmailEditListItemEmail.getTag(R.id.communication_type)));
                    communication.setMyState(Enums.MyState.getCode(Enums.MyState.Dirty));
                    CommunicationCRUD.update(mContext, communication);
                } else {
                    // Reached for New rows and for any state code that is neither Dirty nor Old.
                    boolean isNew = false;
                    String strEdited = editable.toString();
                    int _communicationSystemType = communication.getCommunicationType().getSystemTypeID();
                    switch (Enums.CommunicationType.fromCode(_communicationSystemType)) {
                        case Email:
                            break;
                        case NotDefined:
                            break;
                        case Other:
                            // Other and the phone-style types keep only ASCII letters and digits,
                            // so (555) 123-4567 is saved as 5551234567; plus signs are dropped as
                            // well.
                            strEdited = editable.toString().replaceAll("[^a-zA-Z0-9]", "");
                            break;
                        case Phone:
                            strEdited = editable.toString().replaceAll("[^a-zA-Z0-9]", "");
                            break;
                        case Mobile:
                            strEdited = editable.toString().replaceAll("[^a-zA-Z0-9]", "");
                            break;
                        case Home:
                            strEdited = editable.toString().replaceAll("[^a-zA-Z0-9]", "");
                            break;
                        case Fax:
                            strEdited = editable.toString().replaceAll("[^a-zA-Z0-9]", "");
                            break;
                        case Web:
                            break;
                        case Work:
                            strEdited = editable.toString().replaceAll("[^a-zA-Z0-9]", "");
                            break;
                    }
                    communication.setValue(strEdited);
                    // A null id means the record has never been stored, so it gets a random UUID
                    // and is inserted. After that the id is set, and later edits update the same
                    // row.
                    if (communication.getCommunication_ID() == null) {
                        isNew = true;
                        communication.setCommunication_ID(UUID.randomUUID().toString());
                    }
                    communication.setAddress_ID(parent_id);
                    communication.setCommunicationType((CommunicationTypeModel) holder.editTextEmailEditListItemEmail.getTag(R.id.communication_type));
                    // The record stays New while its tag is New, so every edit of an added row
                    // comes back to this branch.
                    communication.setMyState(Enums.MyState.getCode(Enums.MyState.New));

                    if (isNew) {
                        CommunicationCRUD.insert(mContext, communication);
                    } else
                        CommunicationCRUD.update(mContext, communication);
                }

                // Reloads the mask for the record's current type, which may differ from the type
                // used at bind if the spinner has changed it.
                if(communication.getCommunicationType().getSystemTypeID() == Enums.CommunicationType.Phone.getCode()) {
                    mask = labelStore.getMaskFor(Enums.ModuleNames.communications, Enums.CommunicationType.Phone.toString());
                    if (!mask.equalsIgnoreCase("none")) {
                        // Converts the mask to # placeholders unless it reads none. If the mask
                        // holds any digit, every digit becomes #, so (999) 999-9999 becomes (###)
                        // ###-####; otherwise every letter becomes #, and failing that every
                        // ampersand. Only Phone, Mobile, Home, Fax and Work get this conversion.
                        if (mask.matches(".*[0-9]+.*")) {
                            mask = mask.replaceAll("[0-9]", "#");
                        } else if (mask.matches(".*[a-zA-Z]+.*")) {
                            mask = mask.replaceAll("[A-Za-z]", "#");
                        } else {
                            mask = mask.replaceAll("[&]", "#");
                        }
                    }
                } else if(communication.getCommunicationType().getSystemTypeID() == Enums.CommunicationType.Mobile.getCode()) {
                    mask = labelStore.getMaskFor(Enums.ModuleNames.communications, Enums.CommunicationType.Mobile.toString());
                    if (!mask.equalsIgnoreCase("none")) {
                        if (mask.matches(".*[0-9]+.*")) {
                            mask = mask.replaceAll("[0-9]", "#");
                        } else if (mask.matches(".*[a-zA-Z]+.*")) {
                            mask = mask.replaceAll("[A-Za-z]", "#");
                        } else {
                            mask = mask.replaceAll("[&]", "#");
                        }
                    }
                } else if(communication.getCommunicationType().getSystemTypeID() == Enums.CommunicationType.Email.getCode()) {
                    // Email, Other, Web and Skype masks are used as stored, so only # characters
                    // already in them act as placeholders.
                    mask = labelStore.getMaskFor(Enums.ModuleNames.communications, Enums.CommunicationType.Email.toString());
                } else if(communication.getCommunicationType().getSystemTypeID() == Enums.CommunicationType.Home.getCode()) {
                    mask = labelStore.getMaskFor(Enums.ModuleNames.communications, Enums.CommunicationType.Home.toString());
                    if (!mask.equalsIgnoreCase("none")) {
                        if (mask.matches(".*[0-9]+.*")) {
                            mask = mask.replaceAll("[0-9]", "#");
                        } else if (mask.matches(".*[a-zA-Z]+.*")) {
                            mask = mask.replaceAll("[A-Za-z]", "#");
                        } else {
                            mask = mask.replaceAll("[&]", "#");
                        }
                    }
                } else if(communication.getCommunicationType().getSystemTypeID() == Enums.CommunicationType.Fax.getCode()) {
                    mask = labelStore.getMaskFor(Enums.ModuleNames.communications, Enums.CommunicationType.Fax.toString());
                    if (!mask.equalsIgnoreCase("none")) {
                        if (mask.matches(".*[0-9]+.*")) {
                            mask = mask.replaceAll("[0-9]", "#");
                        } else if (mask.matches(".*[a-zA-Z]+.*")) {
                            mask = mask.replaceAll("[A-Za-z]", "#");
                        } else {
                            mask = mask.replaceAll("[&]", "#");
                        }
                    }
                } else if(communication.getCommunicationType().getSystemTypeID() == Enums.CommunicationType.Work.getCode()) {
                    mask = labelStore.getMaskFor(Enums.ModuleNames.communications, "Work Phone");
                    if (!mask.equalsIgnoreCase("none")) {
                        if (mask.matches(".*[0-9]+.*")) {
                            mask = mask.replaceAll("[0-9]", "#");
                        } else if (mask.matches(".*[a-zA-Z]+.*")) {
                            mask = mask.replaceAll("[A-Za-z]", "#");
                        } else {
                            mask = mask.replaceAll("[&]", "#");
                        }
                    }
                } else if(communication.getCommunicationType().getSystemTypeID() == Enums.CommunicationType.Other.getCode()) {
                    mask = labelStore.getMaskFor(Enums.ModuleNames.communications, Enums.CommunicationType.Other.toString());
                } else if(communication.getCommunicationType().getSystemTypeID() == Enums.CommunicationType.Web.getCode()) {
                    mask = labelStore.getMaskFor(Enums.ModuleNames.communications, Enums.CommunicationType.Web.toString());
                } else if(communication.getCommunicationType().getSystemTypeID() == Enums.CommunicationType.Skype.getCode()) {
                    mask = labelStore.getMaskFor(Enums.ModuleNames.communications, Enums.CommunicationType.Skype.toString());
                } else {
                    // Types not listed get an empty mask, which skips the formatting below.
                    mask = "";
                }

                // Formatting runs only for a non-empty mask other than none, and only after a
                // deletion or an insertion; a replacement of equal length leaves the text alone.
                if (null != mask && !mask.equalsIgnoreCase("") && !mask.equalsIgnoreCase("none")) {
                    if (isDeleting && !isRunning) {
                        // Only digits and plus signs are kept before the mask is reapplied, so
                        // letters and the mask's own separators are discarded.
                        String eText = editable.toString().replaceAll("[^0-9\\+]", "");
                        reapplyMask = applyMask(eText, mask);
                        try {
                            // If the reformatted text ends in a separator, the field is left as
                            // the user edited it. With (###) ###-####, deleting the 4 from (555)
                            // 123-4 leaves digits 555123, which format to (555) 123-, so nothing
                            // is written back. An empty result makes charAt throw, and that case
                            // also returns without writing.
                            if (!Character.isDigit(reapplyMask.charAt(reapplyMask.length() - 1))) {
                                reapplyMask.deleteCharAt(reapplyMask.length() - 1);
                                return;
                            }
                        } catch (Exception e) {
                            return;
                        }
                        // Replacing the editable re-enters this watcher, which saves again. Once a
                        // pass replaces the text with text of equal length, neither flag is set
                        // and the re-entry ends.
                        editable.replace(0, editable.length(), reapplyMask);
                    } else if (isRunning) {
                        String eText = editable.toString().replaceAll("[^0-9\\+]", "");
                        // Digits beyond the mask's last # are dropped; mask ###-#### with digits
                        // 55512345 gives 555-1234. Typing the 1 after 555 under (###) ###-####
                        // gives (555) 1.
                        reapplyMask = applyMask(eText, mask);
                        isRunning = false;
                        editable.replace(0, editable.length(), reapplyMask);
                    }
                }
            }
        });

        // Removal is a soft delete: the record is stored with state Deleted before it leaves the
        // list.
        holder.imageViewEmailEditListItemRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //Delete the present item here
                CommunicationModel item = holder.mItem;
                item.setMyState(Enums.MyState.getCode(Enums.MyState.Deleted));
                CommunicationCRUD.update(mContext, item);

                // notifyItemRangeChanged rebinds the rows that follow, so their holders and
                // watchers pick up the new positions.
                mValues.remove(holder.getAdapterPosition());
                notifyItemRemoved(holder.getAdapterPosition());
                notifyItemRangeChanged(holder.getAdapterPosition(), mValues.size());
            }
        });

        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    /**
     * Formats value with a mask whose 9s are placeholders: each 9 takes the next value character,
     * and every other character is copied, so 999-9999 with 5551234 gives 555-1234. When value
     * runs out, charAt throws and the text built so far is returned, so literals after the last
     * filled place are left out. A mask with no 9 comes back unchanged.
     */
    private StringBuilder applymask(String value, String mask) {
        StringBuilder finalText = new StringBuilder();
        int position = 0;
        for (int i = 0; i < mask.length(); i++) {
            if (mask.charAt(i) == '9') {
                try {
                    finalText.append(value.charAt(position));
                } catch (Exception e) {
                    return finalText;
                }
                position++;

            } else if (mask.charAt(i) != '9') {
                finalText.append(mask.charAt(i));
            }
        }
        return finalText;
    }

    /**
     * Works like applymask but with # as the placeholder, and the text watcher uses it after masks
     * are converted. Literals are copied before the next placeholder is reached, so the result can
     * end in a separator: ###-#### with 555 gives 555-, which the watcher checks for.
     */
    private StringBuilder applyMask(String editable, String mask) {
        StringBuilder finalText = new StringBuilder();
        int position = 0;
        for (int i = 0; i < mask.length(); i++) {
            if (mask.charAt(i) == '#') {
                try {
                    finalText.append(editable.charAt(position));
                } catch (Exception e) {
                    return finalText;
                }
                position++;

            } else if (mask.charAt(i) != '#') {
                finalText.append(mask.charAt(i));
            }
        }
        return finalText;
    }

    /**
     * One row per record in mValues, including a blank record appended by the constructor.
     */
    @Override
    public int getItemCount() {
        return mValues.size();
    }

    /**
     * Holds one row's views together with the record and watcher from its latest bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final EditText editTextEmailEditListItemEmail;
        public final TextInputLayout tilEmailEditListItemEmail;
        public final AppCompatSpinner spinnerCommunicationType;
        public final ImageView imageViewCommEditListItemIcon;
        public final ImageView imageViewEmailEditListItemRemove;
        /**
         * Record from the latest bind; the remove button marks this one Deleted.
         */
        public CommunicationModel mItem;
        /**
         * Watcher attached on the latest bind, kept so that the next bind can detach it.
         */
        public TextWatcher textWatcher;

        public ViewHolder(View view, String[] commArray) {
            super(view);
            mView = view;
            editTextEmailEditListItemEmail = (EditText) view.findViewById(R.id.editTextEmailEditListItemEmail);
            tilEmailEditListItemEmail = (TextInputLayout) view.findViewById(R.id.tilEmailEditListItemEmail);
            spinnerCommunicationType = view.findViewById(R.id.spinnerCommunicationType);
            // Each holder builds its own ArrayAdapter over the shared communicationTypes list, so
            // each spinner shows the type names in cursor order; it reads the adapter's mContext,
            // which the constructor has set.
            ArrayAdapter<CommunicationType> adapter = new ArrayAdapter<CommunicationType>(mContext,
                    android.R.layout.simple_spinner_item, communicationTypes);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinnerCommunicationType.setAdapter(adapter);
            imageViewCommEditListItemIcon = (ImageView) view.findViewById(R.id.imageViewCommEditListItemIcon);
            imageViewEmailEditListItemRemove = (ImageView) view.findViewById(R.id.imageViewEmailEditListItemRemove);
        }

        @Override
        public String toString() {
            // Appends the field's current text in quotes to the default holder description.
            return super.toString() + " '" + editTextEmailEditListItemEmail.getText() + "'";
        }
    }

    /**
     * Spinner item pairing a type's stored id string, taken from cursor column 2, with its display
     * name from column 5.
     */
    public class CommunicationType {
        private String id;
        private String name;

        public CommunicationType(String id, String name) {
            this.id = id;
            this.name = name;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * The spinner displays this value, and the NotDefined and default cases of onItemSelected
         * pass it to the name lookup.
         */
        @Override
        public String toString() {
            return name;
        }

        /**
         * Two items are equal when their names match exactly and their ids match, with two null
         * ids counting as equal.
         */
        @Override
        public boolean equals(Object obj) {
            if (obj instanceof CommunicationType) {
                CommunicationType c = (CommunicationType) obj;
                if (c.getName().equals(name) && (id == null ? c.getId() == null : id.equals(c.getId())))
                    return true;
            }
            return false;
        }
    }
}
