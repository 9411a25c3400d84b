/*
 * Screen for creating or editing one address that belongs to a parent record, including its
 * country, state, city, zip and linked communications. The launching intent supplies the mode, the
 * address model to edit, the parent GUID and the entry type, and onCreate fills the form from
 * them. Country, state and city are picked in CountryStateCityListActivity and return through
 * onActivityResult. A state or city can also be typed into a dialog. Saving gathers the form into
 * an AddressModel through collectAndValidateData, which validates communications and the zip
 * format, and then inserts or updates it through AddressCRUD. Cancelling an edit writes a parcel
 * snapshot of the opened address back to storage.
 */
package com.jalvovex.core.ui.address;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.jalvovex.core.R;
import com.jalvovex.core.global.DateUtils;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.global.Utils;
import com.jalvovex.core.global.customlabels.LabelStore;
import com.jalvovex.core.model.AddressModel;
import com.jalvovex.core.model.CommunicationModel;
import com.jalvovex.core.poseidon.storage.crud.AddressCRUD;
import com.jalvovex.core.poseidon.storage.crud.CommunicationCRUD;
import com.jalvovex.core.poseidon.sync.pagedsync.AddressModelAuxListSyncIntentService;
import com.jalvovex.core.ui.activitycode.edit.MaskWatcher;
import com.jalvovex.core.ui.address.communication.CommunicationEditListFragment;
import com.jalvovex.core.ui.communication.CommunicationDialog;
import com.jalvovex.core.ui.uiutils.UIutils;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;
import org.joda.time.DateTime;

/**
 * The two CommunicationDialog callbacks are implemented as empty methods; the linked
 * communications are read from CommunicationCRUD at save time instead.
 */
public class AddressActivity extends AppCompatActivity implements CommunicationDialog.OnNewCommunication, CommunicationDialog.OnUpdateCommunication {

    /**
     * Intent extra key whose value must be one of MODE_EDIT, MODE_NEW or MODE_DETAIL; onCreate
     * switches on it and the menu handler compares against it.
     */
    public static final String MODE_VALUE = "address_code_opening_mode_value";
    public static final String MODE_EDIT = "edit_mode";
    public static final String MODE_NEW = "new_mode";
    public static final String MODE_DETAIL = "detail_mode";
    private String defaultMask = "#####-####";
    /**
     * Copied from the MODE_VALUE extra in onCreate and read on every save and cancel, so it has to
     * be set before any menu item can be handled.
     */
    private String mode;

    private EditText etName;

    private EditText etZip;

    private EditText etStreet1;

    private EditText etStreet2;

    /**
     * GUID of the parent record, read from the intent and written onto every model built by
     * collectAndValidateData.
     */
    String entity_id;
    /**
     * Generated once per activity instance. In new mode the same value keys the communications
     * fragment, the communication lookup at save time and the saved record's Address_ID, so
     * communications added before saving stay linked to the address that is stored.
     */
    String newAddressGuid = UUID.randomUUID().toString();

    Toolbar toolbar;

    AddressModel addressModel;

    /**
     * One request code is shared by the country, state and city pickers; the mode extra in the
     * result tells onActivityResult which field to fill.
     */
    private static final int REQUEST_COUNTRY_CITY_STATE_LIST_ACTIVITY=542;
    private TextView textViewAddressEditState;
    private TextView textViewAddressEditCountry;
    private TextView textViewAddressEditCity;
    /**
     * Supplies the custom field labels and the zip mask. It is created in onCreate after initViews
     * and before any label or mask is read.
     */
    private LabelStore labelStore;

    private LinearLayout linearLayoutCountry;
    private FrameLayout linearLayoutState;
    private FrameLayout linearLayoutCity;
    private FrameLayout frameLayoutAddressEditCommunicationsContainer;

    ImageView imageViewAddState;
    ImageView imageViewAddCity;
    private TextView stateLabel;
    private TextInputLayout tilZip;

    //This hold onto the column of the opened Address in Edit mode
    private AddressModel originalAddress;

    //this hold the actual entry type Value and not the panel tab eg clientID
    private Enums.ModuleNames enrtryType;
    /**
     * Builds the form, starts the list syncs, wires the pickers and dialogs, and then configures
     * the screen by mode. Edit binds the passed model, new starts empty under newAddressGuid, and
     * detail only keeps the shared setup.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.addr_activity_address);

        initViews();

        // This must come before bindCustomLabels and the zip hint, which both read labels from it.
        labelStore=new LabelStore(getApplicationContext());

        bindCustomLabels();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);

        // The zip hint text comes from the label store, so it can differ per account.
        tilZip.setHint(labelStore.getMainLabelFor(Enums.ModuleNames.communications, "Zip"));

        // Country, state and city lists are requested on every open, so the pickers can show the
        // lists that this sync stores.
        AddressModelAuxListSyncIntentService.startActionGetCountryList(getApplicationContext());
        AddressModelAuxListSyncIntentService.startActionGetStateList(getApplicationContext());
        AddressModelAuxListSyncIntentService.startActionGetCityList(getApplicationContext());


        // Each of the three pickers starts the same list activity and differs only in the mode it
        // passes, which the list returns with the chosen value.
        linearLayoutCountry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddressActivity.this,CountryStateCityListActivity.class);
                intent.putExtra("com.jalvovex.core.ui.KEY_MODE", CountryStateCityListFragment.Mode.country);
                startActivityForResult(intent, REQUEST_COUNTRY_CITY_STATE_LIST_ACTIVITY);
            }
        });

        linearLayoutState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddressActivity.this,CountryStateCityListActivity.class);
                intent.putExtra("com.jalvovex.core.ui.KEY_MODE", CountryStateCityListFragment.Mode.state);
                startActivityForResult(intent, REQUEST_COUNTRY_CITY_STATE_LIST_ACTIVITY);
            }
        });

        linearLayoutCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddressActivity.this,CountryStateCityListActivity.class);
                intent.putExtra("com.jalvovex.core.ui.KEY_MODE", CountryStateCityListFragment.Mode.city);
                startActivityForResult(intent, REQUEST_COUNTRY_CITY_STATE_LIST_ACTIVITY);
            }
        });

        //get model (for Editing) or null - new (creating?)
        addressModel = getIntent().getParcelableExtra("com.jalvovex.core.ui.key_model");
        // Deep copy made by a parcel round trip, so later edits to addressModel do not reach this
        // snapshot. It stays null when no model was passed, as in new mode.
        originalAddress=copyOf(addressModel);

        // The parent GUID is passed unchanged onto the model in collectAndValidateData.
        entity_id = getIntent().getStringExtra("com.jalvovex.core.ui.key_parent_guid");

        mode = getIntent().getStringExtra(MODE_VALUE);

        // Entry type of the owning record. It decides whether the communications list is shown and
        // which entry type code is stamped on save.
        enrtryType=(Enums.ModuleNames) getIntent().getSerializableExtra("com.jalvovex.core.poseidon.sync.entry_type");
        // Switches on the mode string read just above, so a launching intent must always supply
        // MODE_VALUE.
        switch (mode) {
            case MODE_EDIT:
                getSupportActionBar().setTitle("Edit Address");
                //check for parcelable
                addressModel = getIntent().getParcelableExtra("com.jalvovex.core.ui.key_model");
                // Without a model there is nothing to edit, so the screen closes.
                if (addressModel == null) {
                    finish();
                } else {
                    //populate the view with the address if not null
                    bindValueToView(addressModel);

                   // Project addresses get no communications list. Other entry types load the list
                   // for the opened address ID.
                   if(enrtryType!=Enums.ModuleNames.Project) {
                       getSupportFragmentManager().beginTransaction().replace(R.id.frameLayoutAddressEditCommunicationsContainer, CommunicationEditListFragment.newInstance(addressModel.getAddress_ID()), "CommunicationEditListFragment").addToBackStack("CommunicationEditListFragment").commit();
                   }
                }
                break;
            // Detail mode sets no title, binds no values and adds no communications list.
            case MODE_DETAIL:

                break;
            case MODE_NEW:
                getSupportActionBar().setTitle("Add Address");
                if(enrtryType!=Enums.ModuleNames.Project) {
                    // The list is keyed by newAddressGuid, which is the same ID
                    // saveNewEntryClicked later assigns to the inserted address.
                    getSupportFragmentManager().beginTransaction().replace(R.id.frameLayoutAddressEditCommunicationsContainer, CommunicationEditListFragment.newInstance(newAddressGuid), "CommunicationEditListFragment").addToBackStack("CommunicationEditListFragment").commit();
                }
                break;
        }

        // Lets the user type a state that is not in the synced list. Non-empty text replaces the
        // state field, and empty text only sets an error on the dialog's input.
        imageViewAddState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(AddressActivity.this);
                builder.setView(getLayoutInflater().inflate( R.layout.state_city_dialog_fragment, null))
                        .setTitle("Enter new "+labelStore.getMainLabelFor(Enums.ModuleNames.communications, "State")+" name")
                        .setPositiveButton(R.string.add,new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                EditText editText = (EditText) ((AlertDialog)dialog).findViewById(R.id.textViewCustom);
                                // The input comes from the dialog's inflated custom view, found by
                                // ID when the positive button is pressed.
                                if (!TextUtils.isEmpty(editText.getText())) {
                                    AddressActivity.this.textViewAddressEditState.setText(editText.getText());
                                }
                                else {
                                    editText.setError("Enter a valid "+labelStore.getMainLabelFor(Enums.ModuleNames.communications, "State")+" name");
                                }

                            }
                        })
                        .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        });
                // create() builds a dialog that is not used, and show() then builds and shows its
                // own dialog from the same builder.
                builder.create();
                builder.show();
            }
        });
        // Same flow as the state dialog, but it fills the city field and uses fixed text in place
        // of a custom label.
        imageViewAddCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(AddressActivity.this);
                builder.setView(getLayoutInflater().inflate( R.layout.state_city_dialog_fragment, null))
                        .setTitle("Enter new city name")
                        .setPositiveButton(R.string.add,new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                EditText editText = (EditText) ((AlertDialog)dialog).findViewById(R.id.textViewCustom);
                                if (!TextUtils.isEmpty(editText.getText())) {
                                    AddressActivity.this.textViewAddressEditCity.setText(editText.getText());
                                }
                                else {
                                    editText.setError("Enter a valid City name");
                                }

                            }
                        })
                        .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        });
                builder.create();
                builder.show();
            }
        });
        // A zip mask is installed unless the label store reports "none" for the zip field.
        String prefix = labelStore.getMaskFor(Enums.ModuleNames.communications, "Zip");
        if(!prefix.equalsIgnoreCase("none")) {
            applyMask(Utils.getMask(prefix));
        }
    }



    /**
     * Only the state caption is relabelled here; the zip hint is set separately in onCreate.
     */
    private void bindCustomLabels() {
        stateLabel.setText(labelStore.getMainLabelFor(Enums.ModuleNames.communications, "State"));

    }

    /**
     * Writes the model into a Parcel, rewinds it to position 0 and reads it back, giving a
     * separate instance with the same parcelled fields. The parcel is recycled in the finally
     * block even if reading fails.
     */
    private AddressModel copyOf(AddressModel model) {
        if (model == null) {
            return null;
        }
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeParcelable(model, 0);
            parcel.setDataPosition(0);
            return parcel.readParcelable(AddressModel.class.getClassLoader());
        } finally {
            parcel.recycle();
        }
    }

    /**
     * Caps the zip field at the mask's full length, separators included, and attaches a
     * MaskWatcher for that mask. For example, the mask "#####-####" allows 10 characters.
     */
    private void applyMask(String mask) {

        int maxLength = mask.length();

        InputFilter[] fArray = new InputFilter[1];


        // setFilters replaces any filters already on the field with this single length filter.
        fArray[0] = new InputFilter.LengthFilter(maxLength);

        etZip.setFilters(fArray);

        etZip.addTextChangedListener(new MaskWatcher(mask));

    }

    /**
     * Looks up every view used by the screen. onCreate calls it right after setContentView, before
     * anything touches a view field.
     */
    private void initViews() {
        toolbar = (Toolbar) findViewById(com.bqecore.R.id.toolbar);
        etName = (EditText) findViewById(R.id.editTextAddressEditListItemAddressName);
        etZip = (EditText) findViewById(R.id.editTextAddressEditListItemZip);
        etStreet1 = (EditText) findViewById(R.id.editTextAddressEditListItemStreet1);
        etStreet2 = (EditText) findViewById(R.id.editTextAddressEditListItemStreet2);

        linearLayoutCountry = (LinearLayout) findViewById(R.id.linearLayoutCountry);
        tilZip =  findViewById(R.id.tilZip);
        linearLayoutState = (FrameLayout) findViewById(R.id.linearLayoutState);
        linearLayoutCity = (FrameLayout) findViewById(R.id.linearLayoutCity);
        imageViewAddState=(ImageView) findViewById(com.bqecore.R.id.imageViewAddState);
        imageViewAddCity=(ImageView) findViewById(com.bqecore.R.id.imageViewAddCity);

        textViewAddressEditCountry = (TextView) findViewById(R.id.textViewAddressEditCountry);
        textViewAddressEditState = (TextView) findViewById(R.id.textViewAddressEditState);
        stateLabel = (TextView) findViewById(R.id.stateLabel);
        textViewAddressEditCity = (TextView) findViewById(R.id.textViewAddressEditCity);

        frameLayoutAddressEditCommunicationsContainer=(FrameLayout) findViewById(R.id.frameLayoutAddressEditCommunicationsContainer);
    }


    /**
     * The save item inflated here is the one whose ID onOptionsItemSelected checks.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.address_activity_save_menu, menu);
        return true;
    }

    /**
     * Checks are ordered as new cancel, edit cancel, new save and edit save. Any other item, or
     * any mode that matches none of them, such as detail, falls through to finish and returns
     * false.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent intent = new Intent();
        int id = item.getItemId();

        // Cancelling a new address writes nothing, so the generated GUID is never stored as an
        // address.
        if (mode.equalsIgnoreCase(MODE_NEW) && (item.getItemId() == android.R.id.home)) {

            //cancel pushed
            getSupportFragmentManager().popBackStack(1, 1);
            finish();
            return true;
        }
        // Cancelling an edit writes back the snapshot taken when the screen opened, so the stored
        // record returns to the values it had before this screen.
        if (mode.equalsIgnoreCase(MODE_EDIT) && (item.getItemId() == android.R.id.home)) {

            //cancel pushed
            AddressCRUD.update(AddressActivity.this,originalAddress);
            getSupportFragmentManager().popBackStack(1, 1);
            finish();
            return true;
        }

        // A null model means validation failed and a message or field error is already showing, so
        // the screen stays open and returns false.
        if (mode.equalsIgnoreCase(MODE_NEW) && (item.getItemId() == R.id.address_save_menu_item)) {
            //save clicked for new address

            AddressModel newAddressModel = saveNewEntryClicked();

            if (newAddressModel != null) {
                //set myState to new
                newAddressModel.setMyState(Enums.MyState.getCode(Enums.MyState.New));
                newAddressModel.setAddress_ID(newAddressGuid);
                // For _contacts the entry type is not set here, so the model keeps whatever entry
                // type it already has.
                if (enrtryType!= Enums.ModuleNames._contacts)
                    newAddressModel.setEntryType(enrtryType.getCode());

                // Coordinates are reset to zero on every save, in both new and edit mode.
                newAddressModel.setLatitude(0.0);
                newAddressModel.setLongitude(0.0);
                newAddressModel.setRecordTimeStamp("AAAAAA+lhi0=");
                // New records get a fixed record timestamp, a retrieval timestamp of the current
                // time in the core date format, and sort order 0.
                String now = DateUtils.printAsCoreFormattedString(new DateTime());
                newAddressModel.setRetrievalTimeStamp(now);
                newAddressModel.setSortOrder(0);

                //must interface with the CRUD to push the changes to the db
                AddressCRUD.insert(getApplicationContext(), newAddressModel);
                finish();
                return true;
            } else {
                return false;
            }

        }

        // Edit saves are marked Dirty, not New. They keep the existing record and retrieval
        // timestamps and go through update instead of insert.
        if (mode.equalsIgnoreCase(MODE_EDIT) && (item.getItemId() == R.id.address_save_menu_item)) {
            //save clicked for existing address

            AddressModel newAddressModel = saveUpdateEntryClicked();

            if (newAddressModel != null) {
                //set myState to dirty
                newAddressModel.setMyState(Enums.MyState.getCode(Enums.MyState.Dirty));
                if(enrtryType!= Enums.ModuleNames._contacts)
                    newAddressModel.setEntryType(enrtryType.getCode());

                newAddressModel.setLatitude(0.0);
                newAddressModel.setLongitude(0.0);
                //must interface with the CRUD to push the changes to the db
                AddressCRUD.update(getApplicationContext(), newAddressModel);
                finish();

                return true;
            } else {
                return false;
            }
        }

        // Any other menu item closes the screen without saving.
        finish();
        return false;
    }

    /**
     * Back leaves without writing anything, even in edit mode. Only the toolbar home button
     * restores the snapshot.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Copies the model into the form. The zip is re-formatted through the current mask because
     * saved zips keep only their letters and digits.
     */
    private void bindValueToView(AddressModel addressModel) {
        etName.setText(addressModel.getAddressName());

        etStreet1.setText(addressModel.getStreet1());
        etStreet2.setText(addressModel.getStreet2());
        textViewAddressEditCity.setText(addressModel.getCity());
        textViewAddressEditState.setText(addressModel.getState());

        // The raw mask from the label store is converted by Utils.getMask unless it is "none"; the
        // conversion result is what the '#' placeholders below are counted in.
        String mask = labelStore.getMaskFor(Enums.ModuleNames.communications, "Zip");
        if (!mask.equalsIgnoreCase("none")) {
            mask = Utils.getMask(mask);
        }

        // The mask path runs only for a non-empty zip and an active mask. A non-empty zip without
        // a mask is shown as stored.
        if (addressModel.getZip() != null && !addressModel.getZip().equalsIgnoreCase("") && !mask.equalsIgnoreCase("none")) {
            // Compares the zip length with the number of mask slots, counting '#' and letters or
            // digits but not separators. With "#####-####" and zip "123456789", both counts are 9,
            // so the result is "12345-6789".
            if (addressModel.getZip().length() == mask.replaceAll("#", "9").replaceAll("[^a-zA-Z0-9]", "").length()) {
                //zip fills the whole mask
                StringBuilder stringBuilder = applymask(addressModel.getZip(), mask);
                etZip.setText(stringBuilder);
            } else {
                //cut the mask down to the zip length before applying it
                StringBuilder stringBuilder = applyCustomMask(addressModel.getZip(), mask);
                // For a shorter zip, the mask is first cut by applyCustomMask and then filled.
                // applymask also stops by itself when the zip runs out, so "1234567" in
                // "#####-####" gives "12345-67".
                StringBuilder stringBuilder1 = applymask(addressModel.getZip(), stringBuilder.toString());
                etZip.setText(stringBuilder1);
            }
        } else if (addressModel.getZip() != null && !addressModel.getZip().equalsIgnoreCase("")) {
            //no mask, just populate the zip
            etZip.setText(addressModel.getZip());
        }
        textViewAddressEditCountry.setText(addressModel.getCountry());
    }

    /**
     * Appends mask characters one at a time. After each one, it counts only the digits and '+'
     * signs built so far and stops once that count equals the input's length. If the count never
     * matches, the whole mask is returned.
     */
    private StringBuilder applyCustomMask(String federalID, String PhoneNumberMask) {

        StringBuilder stringBuilder=new StringBuilder();
        for (int position = 0; position < PhoneNumberMask.length(); position++) {
            char charAtPosition = PhoneNumberMask.charAt(position);
            stringBuilder.append(charAtPosition);
            String newString = stringBuilder.toString();
            // '#' and separators are removed here, so only literal digits and '+' in the mask add
            // to the count.
            newString = newString.replaceAll("[^0-9\\+]", "");
            if (newString.length() == federalID.length()) {
                break;
            }

        }

        return stringBuilder;
    }
    /**
     * Walks the mask, putting the next input character at each '#' and copying any other mask
     * character. The walk ends at the end of the mask or at the first '#' that has no input left.
     */
    private StringBuilder applymask(String str, String mask) {

        StringBuilder stringBuilder = new StringBuilder();
        int index = 0;
        for (int j = 0; j < mask.length(); j++) {

            char cm = mask.charAt(j);

            if (cm == '#') {
                // Running past the input makes charAt throw, and the catch ends the walk.
                // Separators after the last filled slot are therefore dropped, for example "123"
                // in "#####-####" gives "123".
                try {
                    stringBuilder.append(str.charAt(index));
                    index++;
                } catch (Exception e) {
                    break;
                }

            } else {
                stringBuilder.append(mask.charAt(j));
            }

        }
        return stringBuilder;
    }
    /**
     * refreshedModel is the same instance as addressModel, so collectAndValidateData edits the
     * opened model in place, and this line sets the ID to the value it already holds.
     */
    private AddressModel saveUpdateEntryClicked() {

        // Because this is not a copy, fields written before a validation failure stay on
        // addressModel.
        AddressModel refreshedModel = addressModel;
        refreshedModel = collectAndValidateData(refreshedModel);
        //set this to prevent losing the GUID since we are not loading a new instance anymore
        if (refreshedModel != null) {
            refreshedModel.setAddress_ID(addressModel.getAddress_ID());
            return refreshedModel;
        }
        return null;
    }


    /**
     * Starts from a fresh model; collectAndValidateData assigns newAddressGuid and the New state
     * because mode is new.
     */
    private AddressModel saveNewEntryClicked() {
        return collectAndValidateData(null);
    }

    /**
     * Returns null on failure, either for a communication that fails validation (a toast is shown)
     * or for a zip that does not match the mask (a field error is shown). Otherwise it returns the
     * model with the form values and the linked communications that are not marked deleted.
     */
    private AddressModel collectAndValidateData(AddressModel toBeUploadedModel) {


        if (toBeUploadedModel == null) {
            toBeUploadedModel = new AddressModel();
        }

        // The parent GUID is set before validation, so it is on the model even when null is
        // returned.
        toBeUploadedModel.setEntity_ID(entity_id);

        // The ID must be set before validateCommunications, which looks communications up by the
        // model's Address_ID.
        if (mode.equalsIgnoreCase(MODE_NEW)) {
            if (toBeUploadedModel != null) {
                //set myState to new
                toBeUploadedModel.setMyState(Enums.MyState.getCode(Enums.MyState.New));
                toBeUploadedModel.setAddress_ID(newAddressGuid);
            }
        }

        // Communications are checked before any form field is read, so an invalid communication
        // blocks the save without touching the zip check.
        Boolean validComms = validateCommunications(toBeUploadedModel);
        if (!validComms) {
            return null;
        }


        // Name and both street lines are stored as empty strings when blank, so an edit can clear
        // them.
        if (!TextUtils.isEmpty(etName.getText())) {
            toBeUploadedModel.setAddressName(etName.getText().toString());
        }else {
            toBeUploadedModel.setAddressName("");
        }

        if (!TextUtils.isEmpty(etStreet1.getText())) {
            toBeUploadedModel.setStreet1(etStreet1.getText().toString());
        }else{
            toBeUploadedModel.setStreet1("");
        }

        if (!TextUtils.isEmpty(etStreet2.getText())) {
            toBeUploadedModel.setStreet2(etStreet2.getText().toString());
        }else{
            toBeUploadedModel.setStreet2("");
        }

        // City, state and country are set only when they have text; when empty, the model keeps
        // its previous value, or null for a new address.
        if (!TextUtils.isEmpty(textViewAddressEditCity.getText())) {
            toBeUploadedModel.setCity(textViewAddressEditCity.getText().toString());
        }

        if(!TextUtils.isEmpty(textViewAddressEditState.getText())) {
            toBeUploadedModel.setState(textViewAddressEditState.getText().toString());
        }

        // Only '9' positions in the configured mask are enforced, as digits. Other mask characters
        // accept anything, and a mask of "none" has no '9', so it never fails here.
        if(!TextUtils.isEmpty(etZip.getText())) {
            String prefix = labelStore.getMaskFor(Enums.ModuleNames.communications, "Zip");

            // Both sides drop everything but letters and digits, so the mask and the input are
            // compared slot by slot. For example, mask "99999-9999" gives "999999999" and input
            // "12345-67" gives "1234567".
            String expectedPrefixWithoutSpecialChars = prefix.replaceAll("[^a-zA-Z0-9]", "");
            String trimmedtext = etZip.getText().toString().replaceAll("[^a-zA-Z0-9]", "");

            // A shorter entry is checked only against as many mask slots as it has characters, so
            // partial zips pass if their characters fit. Continuing the example, the mask is cut
            // to "9999999" and all seven digits pass.
            if (expectedPrefixWithoutSpecialChars.length() > trimmedtext.length()) {
                expectedPrefixWithoutSpecialChars = expectedPrefixWithoutSpecialChars.substring(0, trimmedtext.length());
            }

            // An entry longer than the mask is not rejected here; only the first mask-length
            // characters are checked.
            for (int i = 0; i < expectedPrefixWithoutSpecialChars.length(); i++) {

                String expectedAlphaNum = String.valueOf(expectedPrefixWithoutSpecialChars.charAt(i));
                String actualAlphaNum = String.valueOf(trimmedtext.charAt(i));

                // The first non-digit in a '9' slot shows the raw mask as the expected format and
                // aborts the save.
                if (expectedAlphaNum.equalsIgnoreCase("9") && !NumberUtils.isDigits(actualAlphaNum) ) {

                    tilZip.setErrorEnabled(true);
                    tilZip.setError("Please use " + prefix + " format");
                    return null;
                }

            }

            // The zip is stored without separators, for example "1234567", and bindValueToView
            // re-applies the mask when the address is opened again.
            toBeUploadedModel.setZip(trimmedtext);
        }
        else {
            toBeUploadedModel.setZip("");

        }

        // In edit mode, a country not changed by the picker keeps the value bound from the opened
        // model.
        if (!TextUtils.isEmpty(textViewAddressEditCountry.getText())) {
            toBeUploadedModel.setCountry(textViewAddressEditCountry.getText().toString());
        }


        List<CommunicationModel> entries = new ArrayList<>();

        // Communications are re-read from storage here rather than from the fragment, so whatever
        // the list fragment has written under this address ID becomes the model's list.
        if (mode.equals("edit_mode")) {
            entries = CommunicationCRUD.getAllByAddress_ID(getApplicationContext(), toBeUploadedModel.getAddress_ID(), true);
            if (entries != null) {

                // keep every communication that is not marked as deleted
                List<CommunicationModel> communications = new ArrayList<>();
                for (CommunicationModel e : entries) {
                    // Entries whose state is Deleted are dropped from the saved list.
                    if (e.getMyState() != Enums.MyState.getCode(Enums.MyState.Deleted))
                        communications.add(e);
                }
                toBeUploadedModel.setCommunications(communications);

            }
        } else if (mode.equals(MODE_NEW)) {

            // In new mode the communications were stored under newAddressGuid, which the model
            // also carries as its ID at this point.
            entries = CommunicationCRUD.getAllByAddress_ID(getApplicationContext(), newAddressGuid, true);
             if (entries != null) {
                // keep every communication that is not marked as deleted
                List<CommunicationModel> communications = new ArrayList<>();
                for (CommunicationModel e : entries) {
                    if (e.getMyState() != Enums.MyState.getCode(Enums.MyState.Deleted))
                        communications.add(e);
                }
                toBeUploadedModel.setCommunications(communications);
            }
        }

        return toBeUploadedModel;
    }


    /**
     * Loads the address's communications and checks each value against its type. Email uses the
     * email check, Web uses the web check, and Fax, Home, Mobile, Phone and Work use the phone
     * check. Other types are skipped. The first failure shows one toast and stops the loop, so at
     * most one message is shown per save.
     */
    private Boolean validateCommunications(AddressModel addressModel) {

        String id = addressModel.getAddress_ID();

        // An empty or null result leaves success true, so an address with no communications always
        // passes.
        List<CommunicationModel> tmpModels = CommunicationCRUD.getAllByAddress_ID(getApplicationContext(),id , false);

        Boolean success = true;
        if (tmpModels != null) {
            for (CommunicationModel e : tmpModels) {
                // The type is resolved from the communication type's system type ID.
                Enums.CommunicationType commType = Enums.CommunicationType.fromCode(e.getCommunicationType().getSystemTypeID());


                // In every case, a valid value continues to the next entry, an invalid or empty
                // value sets success to false and shows a toast, and break then reaches the stop
                // check below.
                switch (commType) {
                    case Email:
                        if ((!StringUtils.isEmpty(e.getValue()))) {
                            if (!UIutils.validateEmail(e.getValue())) {
                                success = false;
                            } else {
                                // This continue skips the failure check for a valid entry and
                                // moves straight to the next one.
                                continue;
                            }
                            Toast.makeText(this,  e.getValue() + " is not a valid email address." , Toast.LENGTH_SHORT).show();
                        } else if (StringUtils.isEmpty(e.getValue())) {
                            success = false;
                            Toast.makeText(this, "Please enter email address." , Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case Fax:
                        if ((!StringUtils.isEmpty(e.getValue()))) {
                            if (!UIutils.isValidMobile(e.getValue())) {
                                success = false;
                            } else {
                                continue;
                            }
                            Toast.makeText(this, e.getValue() + " is not a valid fax number." , Toast.LENGTH_SHORT).show();
                        } else if (StringUtils.isEmpty(e.getValue())) {
                            success = false;
                            Toast.makeText(this, "Please enter fax number." , Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case Home:
                        if ((!StringUtils.isEmpty(e.getValue()))) {
                            if (!UIutils.isValidMobile(e.getValue())){
                                success = false;
                            } else {
                                continue;
                            }
                            Toast.makeText(this, e.getValue() + " is not a valid home phone number." , Toast.LENGTH_SHORT).show();
                        } else if (StringUtils.isEmpty(e.getValue())) {
                            success = false;
                            Toast.makeText(this, "Please enter home number." , Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case Mobile:
                        if ((!StringUtils.isEmpty(e.getValue()))) {
                            if (!UIutils.isValidMobile(e.getValue())) {
                                success = false;
                            } else {
                                continue;
                            }
                            Toast.makeText(this, e.getValue() + " is not a valid mobile number." , Toast.LENGTH_SHORT).show();
                        } else if (StringUtils.isEmpty(e.getValue())) {
                            success = false;
                            Toast.makeText(this, "Please enter mobile number." , Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case Phone:
                        if ((!StringUtils.isEmpty(e.getValue()))) {
                            if (!UIutils.isValidMobile(e.getValue())) {
                                success = false;
                            } else {
                                continue;
                            }
                            Toast.makeText(this, e.getValue() + " not a valid phone number." , Toast.LENGTH_SHORT).show();
                        } else if (StringUtils.isEmpty(e.getValue())) {
                            success = false;
                            Toast.makeText(this, "Please enter phone number." , Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case Web:
                        if ((!StringUtils.isEmpty(e.getValue()))) {
                            if (!UIutils.isValidWeb(e.getValue())) {
                                success = false;
                            } else {
                                continue;
                            }
                            Toast.makeText(this, e.getValue() + " is not a valid web address." , Toast.LENGTH_SHORT).show();
                        } else if (StringUtils.isEmpty(e.getValue())) {
                            success = false;
                            Toast.makeText(this, "Please enter web address number." , Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case Work:
                        if ((!StringUtils.isEmpty(e.getValue()))) {
                            if (!UIutils.isValidMobile((e.getValue()))) {
                                success = false;
                            } else {
                                continue;
                            }
                            Toast.makeText(this, e.getValue() + " is not a valid work phone number." , Toast.LENGTH_SHORT).show();
                        } else if (StringUtils.isEmpty(e.getValue())) {
                            success = false;
                            Toast.makeText(this, "Please enter work phone number." , Toast.LENGTH_SHORT).show();
                        }
                        break;
                    default:
                        break;
                }
                // Only the first failing communication is reported; later ones are not checked
                // until that one is fixed.
                if(!success){
                    //stop the loop since we already flagged validation failed
                    break;
                }

            }//end for

        }
        return success;


    }

    /**
     * Receives the picker result. The mode extra names which field to fill, and the chosen GUID is
     * kept as that view's tag next to the displayed name.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        switch(requestCode)
        {
            case REQUEST_COUNTRY_CITY_STATE_LIST_ACTIVITY:
                if(resultCode== RESULT_OK)
                {
                    // This local mode is the picker's mode and hides the activity's mode string
                    // inside this block.
                    CountryStateCityListFragment.Mode mode = (CountryStateCityListFragment.Mode) data.getSerializableExtra("com.jalvovex.core.ui.KEY_MODE");
                    String value = data.getStringExtra("com.jalvovex.core.ui.KEY_VALUE");
                    String key_guid = data.getStringExtra("com.jalvovex.core.ui.KEY_GUID");
                    // Cancelled pickers return a result code other than RESULT_OK and are skipped
                    // above, so data is read only for a completed pick.
                    switch(mode)
                    {
                        case city:
                            textViewAddressEditCity.setText(value);
                            textViewAddressEditCity.setTag(key_guid);
                            break;
                        case state:
                            textViewAddressEditState.setText(value);
                            textViewAddressEditState.setTag(key_guid);
                            break;
                        case country:
                            textViewAddressEditCountry.setText(value);
                            textViewAddressEditCountry.setTag(key_guid);
                            break;
                    }
                }
                break;

            default:
                break;
        }
    }


    /**
     * Not used by this screen. New communications reach the saved address through
     * CommunicationCRUD when collectAndValidateData reads them.
     */
    @Override
    public void onNewCommunication(CommunicationModel newComModel) {

    }

    /**
     * Also unused here. Updated communications are re-read from CommunicationCRUD at save time.
     */
    @Override
    public void onUpdateCommunication(CommunicationModel model) {

    }
}
