/*
 * Lets the user edit one client: text fields, tax and invoice switches, a status spinner and an
 * embedded address list. In edit mode the stored client is loaded and copied into the views;
 * otherwise a fresh GUID is made. Saving needs a connection. collectAndValidateData copies the
 * views back into a model, the upload service is started for insert or update, and a progress
 * dialog stays up until a local broadcast comes back. A success broadcast closes the screen, and
 * any other registered action dismisses the dialog and shows its message.
 */
package com.jalvovex.core.ui.client.edit;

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
import com.jalvovex.core.databinding.ClientActivityClientEditBinding;
import com.jalvovex.core.databinding.ClientContentClientEditBinding;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.model.AddressModel;
import com.jalvovex.core.model.ClientModel;
import com.jalvovex.core.poseidon.storage.crud.AddressCRUD;
import com.jalvovex.core.poseidon.storage.crud.ClientCRUD;
import com.jalvovex.core.poseidon.sync.uploadsync.ClientSyncUploadIntentService;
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
 * Adds ("new_mode") or edits ("edit_mode", GUID in key_parent_guid) a client and saves it through
 * ClientSyncUploadIntentService, as the employee edit screen does for employees.
 */
public class ClientEditActivity extends InternetProximityAwareAppCompatActivity {

    /**
     * The content layout is inflated apart from the activity layout and added to its coordinator
     * root in onCreate.
     */
    private ClientContentClientEditBinding content;
    /**
     * Any value other than edit_mode (compared ignoring case) becomes new_mode in onCreate, and
     * the save action uses it to choose between insert and update.
     */
    private String mode;
    /**
     * The client's GUID. It keys the saved model and is also the parent key of the client's
     * addresses.
     */
    private String entity_id;
    /**
     * Null in new mode. In edit mode it holds the loaded client, which collectAndValidateData
     * changes in place.
     */
    private ClientModel model;
    private ProgressDialog myLoadingDialog;

    private final BroadcastReceiver clientSyncUploadBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A null message shows the fallback text in the failure dialog below.
            String message = intent.getStringExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE");
            if (ClientSyncUploadIntentService.BROADCAST_CLIENT_UPDATE_SUCCESS.equals(intent.getAction())
                    || ClientSyncUploadIntentService.BROADCAST_CLIENT_INSERT_SUCCESS.equals(intent.getAction())) {
                finish();
                // The toast uses the application context because this activity is already
                // finishing.
                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                return;
            }
            // The failure and server-exception actions reach this point. Dismissing the dialog
            // lets the user correct the data and save again.
            if (myLoadingDialog != null && myLoadingDialog.isShowing()) {
                myLoadingDialog.dismiss();
            }
            new MaterialAlertDialogBuilder(ClientEditActivity.this)
                    .setMessage(message != null ? message : "Something went wrong")
                    .setNegativeButton("Ok", (dialog, which) -> dialog.dismiss()).show();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ClientActivityClientEditBinding binding = ClientActivityClientEditBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        content = ClientContentClientEditBinding.inflate(getLayoutInflater());
        // ScrollingViewBehavior places the content below the app bar inside the coordinator
        // layout.
        CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(
                CoordinatorLayout.LayoutParams.MATCH_PARENT, CoordinatorLayout.LayoutParams.MATCH_PARENT);
        params.setBehavior(new AppBarLayout.ScrollingViewBehavior());
        binding.getRoot().addView(content.getRoot(), params);
        setSupportActionBar(binding.toolbar);
        // The action bar is set from the toolbar on the line above, so it is not null here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mode = getIntent().getStringExtra("mode");
        entity_id = getIntent().getStringExtra("com.jalvovex.core.ui.key_parent_guid");

        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                R.array.client_status_array, R.layout.spinner_dropdown_single_line);
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_single_line);
        content.spinnerClientEditStatus.setAdapter(adapter);
        // Position 1 is the starting selection. bindModelToViews replaces it only when the stored
        // status is a valid index.
        content.spinnerClientEditStatus.setSelection(1);

        // collectAndValidateData checks these same two fields again at save time.
        content.editTextClientEditDisplayAs.addTextChangedListener(new RequiredEditTextWatcher(content.textInputLayoutClientEditDisplayAs, getString(R.string.error_field_required)));
        content.editTextClientEditMainContactFirstNameLastName.addTextChangedListener(new RequiredEditTextWatcher(content.textInputLayoutClientEditName, getString(R.string.error_field_required)));

        if ("edit_mode".equalsIgnoreCase(mode)) {
            getSupportActionBar().setTitle("Edit Client");
            // When no client is found, the screen closes before the address button and the
            // receiver are set up.
            model = ClientCRUD.get(this, entity_id);
            if (model == null) {
                Toast.makeText(this, "Error occurred opening the Client details.", Toast.LENGTH_LONG).show();
                finish();
                return;
            }
            bindModelToViews(model);
        } else {
            mode = "new_mode";
            getSupportActionBar().setTitle("Add Client");
            // New clients are keyed by a fresh GUID, so addresses added here belong to it.
            entity_id = UUID.randomUUID().toString();
        }

        // The address screen gets this client's GUID as the parent key. In new mode, addresses are
        // therefore stored before the client is saved.
        content.buttonClientAddAddress.setOnClickListener(v -> {
            Intent intent = new Intent(getApplicationContext(), AddressActivity.class);
            intent.putExtra("com.jalvovex.core.ui.key_parent_guid", entity_id);
            intent.putExtra("address_code_opening_mode_value", "new_mode");
            intent.putExtra("com.jalvovex.core.poseidon.sync.entry_type", Enums.ModuleNames.Client);
            startActivity(intent);
        });

        IntentFilter filter = new IntentFilter();
        filter.addAction(ClientSyncUploadIntentService.BROADCAST_CLIENT_UPDATE_SUCCESS);
        filter.addAction(ClientSyncUploadIntentService.BROADCAST_CLIENT_INSERT_SUCCESS);
        filter.addAction(ClientSyncUploadIntentService.BROADCAST_CLIENT_UPDATE_FAILURE);
        filter.addAction(ClientSyncUploadIntentService.BROADCAST_CLIENT_UPDATE_SERVER_EXCEPTION);
        // Only these four actions reach the receiver: the two success actions close the screen,
        // and the other two show a dialog.
        LocalBroadcastManager.getInstance(this).registerReceiver(clientSyncUploadBroadcastReceiver, filter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilt on each resume so it shows addresses added in AddressActivity.
        getSupportFragmentManager().beginTransaction().replace(content.frameLayoutClientEditAddress.getId(),
                AddressListFragment.newInstance(entity_id, AddressListAdapter.Mode.Edit, Enums.ModuleNames.Client), "AddressListFragment").commitAllowingStateLoss();
    }

    /**
     * Copies a loaded client into the views; collectAndValidateData does the reverse copy.
     */
    private void bindModelToViews(ClientModel model) {
        // The Display As field shows ClientID, and saving writes that field back through
        // setClientID.
        content.editTextClientEditDisplayAs.setText(model.getClientID());
        content.editTextClientEditCompany.setText(model.getCompany());
        // A null name part becomes an empty string, and trim removes the leftover space. For
        // example, first "Jo" and last null gives "Jo".
        String name = ((model.getFirstName() != null ? model.getFirstName() : "") + " "
                + (model.getLastName() != null ? model.getLastName() : "")).trim();
        content.editTextClientEditMainContactFirstNameLastName.setText(name);
        content.editTextClientEditFedID.setText(model.getFederalID());
        // The memo is converted from HTML to plain text for display, and saving writes back that
        // plain text.
        content.editTextClientEditMemo.setText(model.getMemo() != null ? UIutils.convertHtmlToText(model.getMemo()).toString() : "");
        // A null tax leaves the field empty, and on save an empty field is parsed to 0.0.
        if (model.getMainServiceTax() != null) content.editTextClientEditServiceTax.setText(String.valueOf(model.getMainServiceTax()));
        if (model.getMainExpenseTax() != null) content.editTextClientEditExpenseTax.setText(String.valueOf(model.getMainExpenseTax()));
        // Boolean.TRUE.equals treats a null flag as unchecked.
        content.clientSwitchExemptItemTaxValue.setChecked(Boolean.TRUE.equals(model.getExemptItemTax()));
        content.clientSwitchMstExcludesServiceTaxValue.setChecked(Boolean.TRUE.equals(model.getMstExcludesServiceTax()));
        content.clientSwitchMetExcludesExpenseTaxValue.setChecked(Boolean.TRUE.equals(model.getMetExcludesExpenseTax()));
        content.settingSendInvViaMail.setChecked(Boolean.TRUE.equals(model.getInvoiceAsEmail()));
        content.settingCombineSendSingleInv.setChecked(Boolean.TRUE.equals(model.getDefaultToJointInvoice()));
        // A null or out-of-range status keeps the starting selection at position 1.
        if (model.getStatus() != null && model.getStatus() >= 0 && model.getStatus() < content.spinnerClientEditStatus.getCount()) {
            content.spinnerClientEditStatus.setSelection(model.getStatus());
        }
    }

    /**
     * Returns null and marks the first invalid field when a required value is missing.
     */
    private ClientModel collectAndValidateData() {
        // In edit mode the loaded model is changed in place, so fields this screen never shows
        // keep their stored values.
        ClientModel client = model;
        if (client == null) {
            client = new ClientModel();
            // setClient_ID takes the GUID, while setClientID later takes the Display As text.
            client.setClient_ID(entity_id);
        }
        // TextUtils.isEmpty does not trim, so a field of only spaces passes this check. textOf
        // then turns it into "", which is saved as is.
        if (TextUtils.isEmpty(content.editTextClientEditDisplayAs.getText())) {
            content.textInputLayoutClientEditDisplayAs.setError(getString(R.string.error_field_required));
            content.editTextClientEditDisplayAs.requestFocus();
            return null;
        }
        if (TextUtils.isEmpty(content.editTextClientEditMainContactFirstNameLastName.getText())) {
            content.textInputLayoutClientEditName.setError(getString(R.string.error_field_required));
            content.editTextClientEditMainContactFirstNameLastName.requestFocus();
            return null;
        }
        // The first word is the first name, the rest the last name, as on the employee screen.
        String[] nameSplit = textOf(content.editTextClientEditMainContactFirstNameLastName).split(" ", 2);
        client.setFirstName(nameSplit[0]);
        client.setLastName(nameSplit.length > 1 ? nameSplit[1] : "");
        client.setClientID(textOf(content.editTextClientEditDisplayAs));
        client.setCompany(textOf(content.editTextClientEditCompany));
        client.setFederalID(textOf(content.editTextClientEditFedID));
        client.setMemo(textOf(content.editTextClientEditMemo));
        // A blank or non-numeric tax field is saved as 0.0, not null.
        client.setMainServiceTax(parseDouble(content.editTextClientEditServiceTax));
        client.setMainExpenseTax(parseDouble(content.editTextClientEditExpenseTax));
        client.setExemptItemTax(content.clientSwitchExemptItemTaxValue.isChecked());
        client.setMstExcludesServiceTax(content.clientSwitchMstExcludesServiceTaxValue.isChecked());
        client.setMetExcludesExpenseTax(content.clientSwitchMetExcludesExpenseTaxValue.isChecked());
        client.setInvoiceAsEmail(content.settingSendInvViaMail.isChecked());
        client.setDefaultToJointInvoice(content.settingCombineSendSingleInv.isChecked());
        // The status is saved as the spinner position, the same index that bindModelToViews
        // selects.
        client.setStatus(content.spinnerClientEditStatus.getSelectedItemPosition());
        // Only the first address with this parent GUID is sent with the client. If there are none,
        // an edited client keeps the address it already had.
        List<AddressModel> addresses = AddressCRUD.getAllWithParentEntity_ID(getApplicationContext(), entity_id, true);
        if (addresses != null && !addresses.isEmpty()) {
            client.setAddress(addresses.get(0));
        }
        return client;
    }

    private static String textOf(EditText editText) {
        // Trims the text and collapses each run of whitespace to one space. For example, "  Acme\n
        // Corp " becomes "Acme Corp".
        return editText.getText().toString().trim().replaceAll("\\s+", " ");
    }

    private static Double parseDouble(EditText editText) {
        try {
            // Input such as "12.5" or "1e2" parses, while "", "1,5" and "12%" throw and give 0.0.
            return Double.parseDouble(editText.getText().toString().trim());
        } catch (NumberFormatException e) {
            return 0.0;
        }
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
            // isOnline is set by update(). An offline save stops here, before any validation is
            // done.
            if (!isOnline) {
                UIutils.snackBarOfflineMessage(getApplicationContext(), findViewById(android.R.id.content), Enums.SnackBarMessage.offlineSaveEdit);
                return true;
            }
            ClientModel toBeSaved = collectAndValidateData();
            if (toBeSaved != null) {
                myLoadingDialog = new ProgressDialog(this);
                myLoadingDialog.setIndeterminate(true);
                myLoadingDialog.setCancelable(false);
                // The dialog cannot be cancelled, so it stays until the receiver handles a
                // broadcast or the activity ends.
                myLoadingDialog.setMessage("new_mode".equals(mode) ? "Saving." : "Updating.");
                myLoadingDialog.show();
                // The mode, not whether a model was loaded, decides the call: new_mode always
                // inserts.
                if ("new_mode".equals(mode)) {
                    ClientSyncUploadIntentService.startActionInsert(getApplicationContext(), toBeSaved);
                } else {
                    ClientSyncUploadIntentService.startActionUpdate(getApplicationContext(), toBeSaved);
                }
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void update(Observable observable, Object data) {
        // The value is cast to Boolean and stored; the save action reads it to decide whether to
        // go on.
        isOnline = (Boolean) data;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This also runs when onCreate returned early without registering the receiver.
        // LocalBroadcastManager then has nothing to remove.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(clientSyncUploadBroadcastReceiver);
    }
}
