/*
 * Adds or edits one vendor on a form. onCreate builds the form and registers a receiver for the
 * four upload results. In edit mode it loads the vendor for entity_id into the views; in new mode
 * it generates a fresh GUID instead. Saving checks the online flag that update() keeps, then reads
 * and validates the form into a VendorModel, shows a progress dialog and starts an insert or an
 * update upload. The receiver closes the screen on success or shows the broadcast's message.
 * entity_id also ties the vendor to the addresses added through AddressActivity, which onResume
 * lists and the save attaches.
 */
package com.jalvovex.core.ui.vendor.edit;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.jalvovex.core.R;
import com.jalvovex.core.databinding.VendActivityVendorEditBinding;
import com.jalvovex.core.databinding.VendContentVendorEditBinding;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.model.AddressModel;
import com.jalvovex.core.model.VendorModel;
import com.jalvovex.core.poseidon.storage.crud.AddressCRUD;
import com.jalvovex.core.poseidon.storage.crud.VendorCRUD;
import com.jalvovex.core.poseidon.sync.uploadsync.VendorSyncUploadIntentService;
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
 * Adds ("new_mode") or edits (vend_code_opening_mode_value "...vendor.edit_mode", GUID in KEY_GUID)
 * a vendor and saves it through VendorSyncUploadIntentService, as the employee edit screen does.
 */
public class VendorEditActivity extends InternetProximityAwareAppCompatActivity {

    /**
     * Compared with the opening mode extra ignoring case. Any other value, or none, opens the form
     * in new mode.
     */
    private static final String EDIT_MODE = "com.jalvovex.core.ui.vendor.edit_mode";

    private VendContentVendorEditBinding content;
    /**
     * Holds the extra's value in edit mode or "new_mode" once onCreate has run. It picks insert or
     * update on save and sets the progress text.
     */
    private String mode;
    /**
     * The vendor's GUID: read from the intent in edit mode, freshly generated in new mode, and
     * used as the parent ID for addresses on both paths.
     */
    private String entity_id;
    /**
     * The stored vendor in edit mode, null in new mode. collectAndValidateData writes the form
     * into this same object when it is present.
     */
    private VendorModel model;
    /**
     * Created anew on each accepted save and null before the first one, which is why the receiver
     * checks it before dismissing.
     */
    private ProgressDialog myLoadingDialog;

    /**
     * Handles the four actions registered in onCreate. Both success actions close the screen and
     * toast the broadcast's message. The failure and server-exception actions dismiss the progress
     * dialog and show the message in an alert, or a generic text when the broadcast carries none.
     */
    private final BroadcastReceiver vendorSyncUploadBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String message = intent.getStringExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE");
            if (VendorSyncUploadIntentService.BROADCAST_VENDOR_UPDATE_SUCCESS.equals(intent.getAction())
                    || VendorSyncUploadIntentService.BROADCAST_VENDOR_INSERT_SUCCESS.equals(intent.getAction())) {
                finish();
                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                return;
            }
            // The dialog exists only once a save has started in this instance, and it may already
            // be gone.
            if (myLoadingDialog != null && myLoadingDialog.isShowing()) {
                myLoadingDialog.dismiss();
            }
            new MaterialAlertDialogBuilder(VendorEditActivity.this)
                    .setMessage(message != null ? message : "Something went wrong")
                    .setNegativeButton("Ok", (dialog, which) -> dialog.dismiss()).show();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VendActivityVendorEditBinding binding = VendActivityVendorEditBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The content layout is inflated on its own and added to the root coordinator with
        // ScrollingViewBehavior, so it lays out below the app bar instead of under it.
        content = VendContentVendorEditBinding.inflate(getLayoutInflater());
        CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(
                CoordinatorLayout.LayoutParams.MATCH_PARENT, CoordinatorLayout.LayoutParams.MATCH_PARENT);
        params.setBehavior(new AppBarLayout.ScrollingViewBehavior());
        binding.getRoot().addView(content.getRoot(), params);
        setSupportActionBar(binding.toolbar);
        // Non-null here because setSupportActionBar has just installed the toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Both come from the launching intent. In new mode the GUID read here is replaced further
        // down.
        mode = getIntent().getStringExtra("vend_code_opening_mode_value");
        entity_id = getIntent().getStringExtra("com.jalvovex.core.ui.KEY_GUID");

        // Status codes are 1-based over employee_status_array, as the vendor detail screen reads them.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                R.array.employee_status_array, R.layout.spinner_dropdown_single_line);
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_single_line);
        content.spinnerVendorEditStatus.setAdapter(adapter);

        // The watchers mark and clear these two fields while the user types.
        // collectAndValidateData checks the same fields again on save, so a field never typed in
        // is still caught.
        content.textViewVendorEditName.addTextChangedListener(new RequiredEditTextWatcher(content.textInputVendorEditName, getString(R.string.error_field_required)));
        content.textViewVendorEditDisplayAs.addTextChangedListener(new RequiredEditTextWatcher(content.textInputLayoutVendorEditDisplayAs, getString(R.string.error_field_required)));

        // Edit mode needs a stored vendor. When none is found for the GUID, the screen toasts and
        // finishes before the receiver and the address button are set up.
        if (EDIT_MODE.equalsIgnoreCase(mode)) {
            getSupportActionBar().setTitle("Edit Vendor");
            model = VendorCRUD.get(this, entity_id);
            if (model == null) {
                Toast.makeText(this, "Error occurred opening the Vendor details.", Toast.LENGTH_LONG).show();
                finish();
                return;
            }
            bindModelToViews(model);
        } else {
            // Any mode other than edit becomes "new_mode", the exact value onOptionsItemSelected
            // tests when it chooses insert.
            mode = "new_mode";
            getSupportActionBar().setTitle("Add Vendor");
            // The GUID exists before any save, so addresses added before the first save already
            // point at this vendor.
            entity_id = UUID.randomUUID().toString();
        }

        // Opens the address form in new mode with this vendor as parent and Vendor as the entry
        // type. The list shows the new address when onResume rebuilds it.
        content.buttonVendorAddVendorAddress.setOnClickListener(v -> {
            Intent intent = new Intent(getApplicationContext(), AddressActivity.class);
            intent.putExtra("com.jalvovex.core.ui.key_parent_guid", entity_id);
            intent.putExtra("address_code_opening_mode_value", "new_mode");
            intent.putExtra("com.jalvovex.core.poseidon.sync.entry_type", Enums.ModuleNames.Vendor);
            startActivity(intent);
        });

        // Registration lasts for the activity's whole life and is paired with the unregister in
        // onDestroy. LocalBroadcastManager delivers only broadcasts sent within this process.
        IntentFilter filter = new IntentFilter();
        filter.addAction(VendorSyncUploadIntentService.BROADCAST_VENDOR_UPDATE_SUCCESS);
        filter.addAction(VendorSyncUploadIntentService.BROADCAST_VENDOR_INSERT_SUCCESS);
        filter.addAction(VendorSyncUploadIntentService.BROADCAST_VENDOR_UPDATE_FAILURE);
        filter.addAction(VendorSyncUploadIntentService.BROADCAST_VENDOR_UPDATE_SERVER_EXCEPTION);
        LocalBroadcastManager.getInstance(this).registerReceiver(vendorSyncUploadBroadcastReceiver, filter);
    }

    /**
     * commitAllowingStateLoss lets the replace go through even after the activity state has been
     * saved, at the cost of leaving it out of that saved state.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilt on each resume so it shows addresses added in AddressActivity.
        getSupportFragmentManager().beginTransaction().replace(content.frameLayoutVendorEditAddress.getId(),
                AddressListFragment.newInstance(entity_id, AddressListAdapter.Mode.Edit, Enums.ModuleNames.Vendor), "AddressListFragment").commitAllowingStateLoss();
    }

    /**
     * Joins the first and last name with a space and trims the result. A null part counts as
     * empty, so a vendor with only a last name shows just that name.
     */
    private void bindModelToViews(VendorModel model) {
        String name = ((model.getFirstName() != null ? model.getFirstName() : "") + " "
                + (model.getLastName() != null ? model.getLastName() : "")).trim();
        content.textViewVendorEditName.setText(name);
        // Display As shows the model's vendorID, and collectAndValidateData writes that field back
        // to the same property.
        content.textViewVendorEditDisplayAs.setText(model.getVendorID());
        content.textViewVendorEditCompanyName.setText(model.getCompany());
        // The memo is passed through UIutils.convertHtmlToText for display. On save the field's
        // plain text is stored back, with each whitespace run collapsed to one space.
        content.textViewVendorEditMemo.setText(model.getMemo() != null ? UIutils.convertHtmlToText(model.getMemo()).toString() : "");
        // Each rate is filled only when present, so a null rate leaves its field empty. On save an
        // empty field is stored as 0.0.
        if (model.getBillRate() != null) content.textViewVendorEditBillRate.setText(String.valueOf(model.getBillRate()));
        if (model.getCostRate() != null) content.textViewVendorEditPayRate.setText(String.valueOf(model.getCostRate()));
        if (model.getOvertimeBillRate() != null) content.textViewVendorEditOvertimeBillRate.setText(String.valueOf(model.getOvertimeBillRate()));
        if (model.getOvertimeCostRate() != null) content.textViewVendorEditOvertimePayRate.setText(String.valueOf(model.getOvertimeCostRate()));
        // Boolean.TRUE.equals treats a null flag as unchecked.
        content.autoApproveTime.setChecked(Boolean.TRUE.equals(model.getAutoApproveTimeEntry()));
        content.autoApproveExpenses.setChecked(Boolean.TRUE.equals(model.getAutoApproveExpenseEntry()));
        content.trackPayments1099.setChecked(Boolean.TRUE.equals(model.getIs1099Applicable()));
        // Status 2 selects row 1. A null status, a status of 0 or one above the row count leaves
        // the spinner on its default row.
        if (model.getStatus() != null && model.getStatus() >= 1 && model.getStatus() <= content.spinnerVendorEditStatus.getCount()) {
            content.spinnerVendorEditStatus.setSelection(model.getStatus() - 1);
        }
    }

    /**
     * Returns null and marks the first invalid field when a required value is missing.
     */
    private VendorModel collectAndValidateData() {
        // In edit mode the loaded model is updated in place, so properties not on the form keep
        // their stored values. In new mode a fresh model gets the GUID made in onCreate.
        VendorModel vendor = model;
        if (vendor == null) {
            vendor = new VendorModel();
            vendor.setVendor_ID(entity_id);
        }
        // Name is checked before Display As. Each save stops at the first empty field, so only
        // that field gets the error and the focus.
        if (TextUtils.isEmpty(content.textViewVendorEditName.getText())) {
            content.textInputVendorEditName.setError(getString(R.string.error_field_required));
            content.textViewVendorEditName.requestFocus();
            return null;
        }
        if (TextUtils.isEmpty(content.textViewVendorEditDisplayAs.getText())) {
            content.textInputLayoutVendorEditDisplayAs.setError(getString(R.string.error_field_required));
            content.textViewVendorEditDisplayAs.requestFocus();
            return null;
        }
        // The first word is the first name, the rest the last name, as on the employee screen.
        String[] nameSplit = textOf(content.textViewVendorEditName).split(" ", 2);
        // Example: "A  B C" collapses to "A B C" and splits into "A" and "B C". A single word
        // leaves the last name empty.
        vendor.setFirstName(nameSplit[0]);
        vendor.setLastName(nameSplit.length > 1 ? nameSplit[1] : "");
        vendor.setVendorID(textOf(content.textViewVendorEditDisplayAs));
        vendor.setCompany(textOf(content.textViewVendorEditCompanyName));
        vendor.setMemo(textOf(content.textViewVendorEditMemo));
        // Each rate goes through parseDouble, so an empty or malformed field is stored as 0.0
        // rather than null.
        vendor.setBillRate(parseDouble(content.textViewVendorEditBillRate));
        vendor.setCostRate(parseDouble(content.textViewVendorEditPayRate));
        vendor.setOvertimeBillRate(parseDouble(content.textViewVendorEditOvertimeBillRate));
        vendor.setOvertimeCostRate(parseDouble(content.textViewVendorEditOvertimePayRate));
        vendor.setAutoApproveTimeEntry(content.autoApproveTime.isChecked());
        vendor.setAutoApproveExpenseEntry(content.autoApproveExpenses.isChecked());
        vendor.setIs1099Applicable(content.trackPayments1099.isChecked());
        // Spinner row 0 is stored as status 1, the inverse of bindModelToViews.
        vendor.setStatus(content.spinnerVendorEditStatus.getSelectedItemPosition() + 1);
        // Addresses stored locally under this GUID are attached. A null result keeps whatever
        // addresses the model already had.
        List<AddressModel> addresses = AddressCRUD.getAllWithParentEntity_ID(getApplicationContext(), entity_id, true);
        if (addresses != null) {
            vendor.setAddresses(addresses);
        }
        return vendor;
    }

    /**
     * Trims and turns each run of whitespace into one space: "  a \n b " gives "a b".
     */
    private static String textOf(EditText editText) {
        return editText.getText().toString().trim().replaceAll("\\s+", " ");
    }

    /**
     * "12.5 " gives 12.5. Empty text or "abc" throws NumberFormatException, which is caught, and
     * gives 0.0.
     */
    private static Double parseDouble(EditText editText) {
        try {
            return Double.parseDouble(editText.getText().toString().trim());
        } catch (NumberFormatException e) {
            return 0.0;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_vendor_edit_activity_save, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the screen without saving.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        if (item.getItemId() == R.id.vendor_save_menu_item) {
            // isOnline is the flag update() keeps. When it is offline, the save stops with a
            // snackbar before any field is read.
            if (!isOnline) {
                UIutils.snackBarOfflineMessage(getApplicationContext(), findViewById(android.R.id.content), Enums.SnackBarMessage.offlineSaveEdit);
                return true;
            }
            // A null result means a required field was empty and has already been marked, so no
            // dialog and no upload start.
            VendorModel toBeSaved = collectAndValidateData();
            if (toBeSaved != null) {
                // The dialog cannot be cancelled. It stays up until the receiver dismisses it on a
                // failure or the screen finishes on success.
                myLoadingDialog = new ProgressDialog(this);
                myLoadingDialog.setIndeterminate(true);
                myLoadingDialog.setCancelable(false);
                myLoadingDialog.setMessage("new_mode".equals(mode) ? "Saving." : "Updating.");
                myLoadingDialog.show();
                // The same mode test that chose the dialog text picks insert or update, so the two
                // always agree.
                if ("new_mode".equals(mode)) {
                    VendorSyncUploadIntentService.startActionInsert(getApplicationContext(), toBeSaved, this);
                } else {
                    VendorSyncUploadIntentService.startActionUpdate(getApplicationContext(), toBeSaved, this);
                }
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Stores the Boolean passed as data as the online flag that the save item reads.
     */
    @Override
    public void update(Observable observable, Object data) {
        isOnline = (Boolean) data;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so no result is delivered to a destroyed
        // screen.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(vendorSyncUploadBroadcastReceiver);
    }
}
