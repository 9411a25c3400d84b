/*
 * Drives one form for creating or changing a single contact. onCreate reads the intent extras and
 * either loads the stored contact or generates a fresh GUID. That contact_id ties together the
 * contact, its address list fragment and the address editor. Saving runs from the menu item
 * through an online check and collectAndValidateData, then sends an insert or update request to
 * ContactSyncUploadIntentService while a blocking progress dialog shows. The service answers on
 * its worker thread, so both callbacks switch to the UI thread before finishing the screen or
 * showing the error.
 */
package com.jalvovex.core.ui.contacts;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.jalvovex.core.R;
import com.jalvovex.core.databinding.ContactActivityEditBinding;
import com.jalvovex.core.databinding.ContactActivityEditContentBinding;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.model.AddressModel;
import com.jalvovex.core.model.ContactModel;
import com.jalvovex.core.poseidon.storage.crud.AddressCRUD;
import com.jalvovex.core.poseidon.storage.crud.ContactsCRUD;
import com.jalvovex.core.poseidon.sync.uploadsync.ContactSyncUploadIntentService;
import com.jalvovex.core.ui.InternetProximityAwareAppCompatActivity;
import com.jalvovex.core.ui.address.AddressActivity;
import com.jalvovex.core.ui.address.AddressListAdapter;
import com.jalvovex.core.ui.address.AddressListFragment;
import com.jalvovex.core.ui.uiutils.RequiredEditTextWatcher;
import com.jalvovex.core.ui.uiutils.UIutils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.List;
import java.util.Observable;
import java.util.UUID;

/**
 * Adds (Mode.New, parent in key_parent_guid, parent module code in key_entrytype) or edits
 * (Mode.Edit, contact GUID in KEY_GUID) a contact of a client, employee, vendor or prospect and
 * saves it through ContactSyncUploadIntentService, which reports back through the two listeners.
 */
public class ContactEditActivity extends InternetProximityAwareAppCompatActivity
        implements ContactSyncUploadIntentService.OnSucessListener, ContactSyncUploadIntentService.OnErrorListener {

    /**
     * Chosen by the "mode" extra; any value other than Edit, including a missing extra, is treated
     * as New in onCreate.
     */
    public enum Mode {
        New,
        Edit
    }

    private ContactActivityEditContentBinding content;
    private Mode mode;
    /**
     * Parent GUID from the intent; it is copied only into a newly built contact, never into an
     * edited one.
     */
    private String entity_id;
    /**
     * In Edit mode this is the GUID of the stored contact; in New mode it is a random UUID made in
     * onCreate, so addresses can be added under it before the contact itself is saved.
     */
    private String contact_id;
    /**
     * Parent module code, 0 when the extra is absent; like entity_id, it only reaches new
     * contacts.
     */
    private int entryType;
    /**
     * Set only in Edit mode; when it is null, collectAndValidateData builds a new contact instead.
     */
    private ContactModel model;
    /**
     * Kept in a field so the error callback can dismiss it.
     */
    private ProgressDialog myLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ContactActivityEditBinding binding = ContactActivityEditBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        content = ContactActivityEditContentBinding.inflate(getLayoutInflater());
        // The content binding goes into the coordinator root with ScrollingViewBehavior, which
        // lays it out below the AppBarLayout and lets it scroll with the app bar.
        CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(
                CoordinatorLayout.LayoutParams.MATCH_PARENT, CoordinatorLayout.LayoutParams.MATCH_PARENT);
        params.setBehavior(new AppBarLayout.ScrollingViewBehavior());
        binding.getRoot().addView(content.getRoot(), params);
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mode = (Mode) getIntent().getSerializableExtra("mode");
        entity_id = getIntent().getStringExtra("com.jalvovex.core.ui.key_parent_guid");
        contact_id = getIntent().getStringExtra("com.jalvovex.core.ui.KEY_GUID");
        entryType = getIntent().getIntExtra("com.jalvovex.core.ui.key_entrytype", 0);

        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                R.array.client_status_array, R.layout.spinner_dropdown_single_line);
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_single_line);
        content.contactStatus.setAdapter(adapter);
        // Index 1 is the default status; bindModelToViews replaces it only with a status that fits
        // the adapter.
        content.contactStatus.setSelection(1);

        content.editTextContactEditFirstName.addTextChangedListener(new RequiredEditTextWatcher(content.tilFirstName, getString(R.string.error_field_required)));
        content.editTextContactEditLastName.addTextChangedListener(new RequiredEditTextWatcher(content.tilLastName, getString(R.string.error_field_required)));

        if (mode == Mode.Edit) {
            getSupportActionBar().setTitle("Edit Contact");
            model = ContactsCRUD.get(this, contact_id);
            // A GUID with no stored contact ends the screen; finish() inside onCreate makes the
            // activity skip onStart and onResume, so the address fragment is never added.
            if (model == null) {
                Toast.makeText(this, "Error occurred opening the Contact details.", Toast.LENGTH_LONG).show();
                finish();
                return;
            }
            bindModelToViews(model);
        } else {
            mode = Mode.New;
            getSupportActionBar().setTitle("Add Contact");
            // Generated before the address button listener and onResume read it, so both use the
            // same GUID for the not yet saved contact.
            contact_id = UUID.randomUUID().toString();
        }

        content.buttonProjectAddAddress.setOnClickListener(v -> {
            Intent intent = new Intent(getApplicationContext(), AddressActivity.class);
            // The contact GUID is passed as the address's parent, which is the key
            // AddressCRUD.getAllWithParentEntity_ID uses when the contact is saved.
            intent.putExtra("com.jalvovex.core.ui.key_parent_guid", contact_id);
            intent.putExtra("address_code_opening_mode_value", "new_mode");
            intent.putExtra("com.jalvovex.core.poseidon.sync.entry_type", Enums.ModuleNames.contacts);
            startActivity(intent);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilt on each resume so it shows addresses added in AddressActivity.
        getSupportFragmentManager().beginTransaction().replace(content.frameLayoutProjectEditAddress.getId(),
                AddressListFragment.newInstance(contact_id, AddressListAdapter.Mode.Edit, Enums.ModuleNames.contacts), "AddressListFragment").commitAllowingStateLoss();
    }

    /**
     * The stored ContactID is shown in the display-as field, which collectAndValidateData writes
     * back to ContactID. Null flags leave the boxes unchecked, since Boolean.TRUE.equals(null) is
     * false.
     */
    private void bindModelToViews(ContactModel model) {
        content.editTextContactEditSalutation.setText(model.getSalutation());
        content.editTextContactEditFirstName.setText(model.getFirstName());
        content.editTextContactEditMiddleInitials.setText(model.getMiddleInitials());
        content.editTextContactEditLastName.setText(model.getLastName());
        content.editTextContactEditCompany.setText(model.getCompany());
        content.editTextContactEditDisplayAs.setText(model.getContactID());
        content.textViewDepartment.setText(model.getDepartment());
        content.textViewTitle.setText(model.getTitle());
        content.checkBoxContactEditIsDefault.setChecked(Boolean.TRUE.equals(model.getIsMainContact()));
        content.checkBoxContactEditIsEmergency.setChecked(Boolean.TRUE.equals(model.getIsEmergencyContact()));
        // A null or out-of-range status keeps the default; for example, a status of 5 with a
        // three-item array leaves index 1 selected.
        if (model.getStatus() != null && model.getStatus() >= 0 && model.getStatus() < content.contactStatus.getCount()) {
            content.contactStatus.setSelection(model.getStatus());
        }
    }

    /**
     * Returns null and marks the first invalid field when a required value is missing.
     */
    private ContactModel collectAndValidateData() {
        // In Edit mode the loaded model is changed in place, so its IDs and state come from
        // storage; only a new contact gets the parent IDs and the New state.
        ContactModel contact = model;
        if (contact == null) {
            contact = new ContactModel();
            contact.setContact_ID(contact_id);
            contact.setEntity_ID(entity_id);
            contact.setEntityType(entryType);
            contact.setMyState(Enums.MyState.getCode(Enums.MyState.New));
        }
        // First name is checked before last name, so with both empty only the first name shows the
        // error and takes focus.
        if (TextUtils.isEmpty(content.editTextContactEditFirstName.getText())) {
            content.tilFirstName.setError(getString(R.string.error_field_required));
            content.editTextContactEditFirstName.requestFocus();
            return null;
        }
        if (TextUtils.isEmpty(content.editTextContactEditLastName.getText())) {
            content.tilLastName.setError(getString(R.string.error_field_required));
            content.editTextContactEditLastName.requestFocus();
            return null;
        }
        contact.setSalutation(textOf(content.editTextContactEditSalutation));
        contact.setFirstName(textOf(content.editTextContactEditFirstName));
        contact.setMiddleInitials(textOf(content.editTextContactEditMiddleInitials));
        contact.setLastName(textOf(content.editTextContactEditLastName));
        contact.setCompany(textOf(content.editTextContactEditCompany));
        String displayAs = textOf(content.editTextContactEditDisplayAs);
        // An empty display-as falls back to the joined names: first "Ann" and last "Lee" give "Ann
        // Lee".
        contact.setContactID(displayAs.isEmpty() ? contact.getFirstName() + " " + contact.getLastName() : displayAs);
        contact.setDepartment(textOf(content.textViewDepartment));
        contact.setTitle(textOf(content.textViewTitle));
        contact.setIsMainContact(content.checkBoxContactEditIsDefault.isChecked());
        contact.setIsEmergencyContact(content.checkBoxContactEditIsEmergency.isChecked());
        contact.setStatus(content.contactStatus.getSelectedItemPosition());
        // Addresses are read by the contact GUID, so ones added in AddressActivity before saving
        // are included; a null result leaves the contact's address list as it was.
        List<AddressModel> addresses = AddressCRUD.getAllWithParentEntity_ID(getApplicationContext(), contact_id, true);
        if (addresses != null) {
            contact.setAddress(addresses);
        }
        return contact;
    }

    /**
     * Trims the text and collapses each run of whitespace to one space, so "  Ann   Marie "
     * becomes "Ann Marie".
     */
    private static String textOf(TextView textView) {
        return textView.getText().toString().trim().replaceAll("\\s+", " ");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.client_activity_save_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        if (item.getItemId() == R.id.client_save_menu_item) {
            // An offline save stops here, before validation, so no field errors appear while
            // offline.
            if (!isOnline) {
                UIutils.snackBarOfflineMessage(getApplicationContext(), findViewById(android.R.id.content), Enums.SnackBarMessage.offlineSaveEdit);
                return true;
            }
            ContactModel toBeSaved = collectAndValidateData();
            if (toBeSaved != null) {
                // Only a valid contact shows the dialog and starts the service; on invalid input,
                // the field errors from collectAndValidateData are the only feedback.
                myLoadingDialog = new ProgressDialog(this);
                myLoadingDialog.setIndeterminate(true);
                myLoadingDialog.setCancelable(false);
                myLoadingDialog.setMessage(mode == Mode.New ? "Saving." : "Updating.");
                myLoadingDialog.show();
                if (mode == Mode.New) {
                    ContactSyncUploadIntentService.Companion.startActionInsert(getApplicationContext(), toBeSaved, this);
                } else {
                    ContactSyncUploadIntentService.Companion.startActionUpdate(getApplicationContext(), toBeSaved, this);
                }
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Called on the service worker thread.
     */
    @Override
    public void onSucessOccurred(@NonNull String message) {
        // The toast uses the application context so it still shows after finish() closes this
        // activity.
        runOnUiThread(() -> {
            finish();
            Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
        });
    }

    /**
     * Called on the service worker thread.
     */
    @Override
    public void onErrorOccurred(@NonNull String err) {
        runOnUiThread(() -> {
            // Dismissing the dialog leaves the form open, so the user can correct it and save
            // again.
            if (myLoadingDialog != null && myLoadingDialog.isShowing()) {
                myLoadingDialog.dismiss();
            }
            new MaterialAlertDialogBuilder(ContactEditActivity.this)
                    .setMessage(err)
                    .setNegativeButton("Ok", (dialog, which) -> dialog.dismiss()).show();
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs on every destroy, including the finish after a successful save.
        ContactSyncUploadIntentService.Companion.startActionStop(this);
    }

    @Override
    public void update(Observable observable, Object data) {
        // Stores the Boolean pushed by the Observable; onOptionsItemSelected reads isOnline before
        // each save.
        isOnline = (Boolean) data;
    }
}
