/*
 * Screen for creating or editing an expense code item. It reads the opening mode and record GUID
 * from the launching intent, then fills the form either with tax defaults from settings (new) or
 * with the stored ExpenseModel (edit). On the save menu item it collects and validates the fields
 * into a model and hands it to ExpenseSyncUploadIntentService for insert or update, while a
 * non-cancelable progress dialog blocks the screen. The outcome comes back as a local broadcast to
 * the inner receiver, which closes the screen on success or shows the failure message in a dialog.
 * Access to cost rate, markup and custom fields is decided by the expense security module before
 * any view is bound.
 */
package com.jalvovex.core.ui.expensecode.edit;

import android.accounts.Account;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.jalvovex.core.R;
import com.jalvovex.core.global.CurrencyUtils;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.global.Utils;
import com.jalvovex.core.global.customlabels.ExpenseLabelStore;
import com.jalvovex.core.global.filters.ExpenseFilterPref;
import com.jalvovex.core.global.setting.GlobalSettingsUtils;
import com.jalvovex.core.model.CustomFieldFullObject;
import com.jalvovex.core.model.CustomFieldModel;
import com.jalvovex.core.model.ExpenseModel;
import com.jalvovex.core.model.auxilary.AssignedGroupModel;
import com.jalvovex.core.poseidon.storage.crud.ExpenseCRUD;
import com.jalvovex.core.poseidon.sync.broadcastreceivers.BroadcastUtils;
import com.jalvovex.core.poseidon.sync.pagedsync.ExpenseCodeSingleSyncIntentService;
import com.jalvovex.core.poseidon.sync.syncrequest.GroupSync;
import com.jalvovex.core.poseidon.sync.uploadsync.ExpenseSyncUploadIntentService;
import com.jalvovex.core.ui.InternetProximityAwareAppCompatActivity;
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils;
import com.jalvovex.core.ui.custom.GroupDefaultSelectionView;
import com.jalvovex.core.ui.custom.GroupMultiSelectionView;
import com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView;
import com.jalvovex.core.ui.customfields.CustomFieldFragment;
import com.jalvovex.core.ui.customfields.OnCustomFieldInteractionListener;
import com.jalvovex.core.ui.dashboard.DashBoard;
import com.jalvovex.core.ui.uiutils.MaxCharactersEditTextWatcher;
import com.jalvovex.core.ui.uiutils.PercentageEditTextWatcher;
import com.jalvovex.core.ui.uiutils.RequiredEditTextWatcher;
import com.jalvovex.core.ui.uiutils.UIutils;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;

/**
 * Keeps the form state in view fields plus a few flags. mode chooses between the insert and update
 * paths, model holds the stored record in edit mode, and the security flags decide whether cost
 * rate, markup and custom fields are editable or shown. isOnline, which comes from the base class,
 * gates every menu action in onOptionsItemSelected and is refreshed through update.
 */
public class ExpenseCodeEditActivity extends InternetProximityAwareAppCompatActivity implements OnCustomFieldInteractionListener {
    private Toolbar toolbar;
    private EditText mDescriptionEditText;
    private EditText mCodeEditText;
    private EditText mSubCodeEditText;
    private EditText mCostRateEditText;
    private EditText mMarkUpEditText;
    private EditText mPurchaseTaxEditText;
    private SwitchCompat mBillableSwitch;
    private SwitchCompat mReimburseableSwitch;
    private SwitchCompat mProductSwitch;
    private AppCompatSpinner mTypeSpinner;
    private AppCompatSpinner mStatusSpinner;
    private CoreSpinnerDialogView selectionIncomeAccount;
    private CoreSpinnerDialogView selectionExpenseAccount;
    private CoreSpinnerDialogView selectionClass;
    private EditText etTax1;
    private EditText etTax2;
    private EditText etTax3;
    private TextInputLayout tilCostRate, tilMarkup;
    private GroupDefaultSelectionView groupDefaultSelectionView;
    private GroupMultiSelectionView multiSelectionViewGroups;
    private EditText mMemoEditText;
    /**
     * Holds "new_mode" or "edit_mode", read from the intent in onCreate. Any other value leaves
     * the title and form unset and makes the save item do nothing.
     */
    private String mode;
    /**
     * Stored record loaded in edit mode and reused as the object that collectAndValidate fills, so
     * fields the form never sets keep their stored values in the update. It stays null in new
     * mode.
     */
    private ExpenseModel model;
    private MaterialAlertDialogBuilder dialogBuilder;
    /**
     * False when the security module denies access to cost rate and markup. Edit mode then masks
     * both fields, and collectAndValidate does not overwrite them.
     */
    private boolean allowCostRateMarkup = true;
    /**
     * Record GUID from the intent. It is used to load the record, to scope the custom field
     * fragment, and as Entity_ID on each assigned group.
     */
    private String entity_id;
    private TextInputLayout tilCode, tilSubCode, tilDesc, tilTax1, tilTax2, tilTax3;
    /**
     * Default tax percentages read by initSettings from the tax settings (0.0 when unset) and
     * written into the three tax fields for a new item.
     */
    private double DEFAULT_DEFAULT_EXPENSE_TAX1;
    private double DEFAULT_DEFAULT_EXPENSE_TAX2;
    private double DEFAULT_DEFAULT_EXPENSE_TAX3;
    /**
     * Registered in onCreate and unregistered in onDestroy, so upload results are only heard while
     * this screen exists.
     */
    ExpenseSyncUploadBroadcastReceiver expenseSyncUploadBroadcastReceiver = new ExpenseSyncUploadBroadcastReceiver();
    /**
     * Created anew on each save by showProgressDialog. The receiver dismisses it on failure, while
     * success finishes the activity.
     */
    private ProgressDialog myLoadingDialog;
    private LinearLayout customFieldContainer;
    /**
     * Starts as true; setSecurity may turn it off, and onPostCreate then hides the custom field
     * container instead of adding the fragment.
     */
    private Boolean allowCustomFieldRead = true;
    /**
     * Latest custom field list pushed through onCustomFieldInteraction. Only its New or Dirty
     * entries are sent with the save.
     */
    private ArrayList<CustomFieldFullObject> customFieldUpdatedObjectsArray = new ArrayList<>();
    private ExpenseLabelStore labelStore;
    /**
     * Set only when the user touches the type spinner, so the programmatic selection in
     * bindModelToViews does not overwrite the stored product flag.
     */
    private boolean isUiTouched = false;

    /**
     * Shows the message from a failed upload in a non-cancelable dialog that only the Dismiss
     * button closes, reusing the builder created in onCreate.
     */
    private void showSavedDialog(String message) {
        // Build an AlertDialog
        dialogBuilder
                .setMessage(message)
                .setNegativeButton("Dismiss", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setCancelable(false)
                .show();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The sync request needs only the application context and an account, so it can go out
        // before the layout exists.
        callSync();
        // Must run before the views are bound and before onPostCreate, so the access flags are
        // settled when bindModelToViews masks cost fields and the custom field container is shown
        // or hidden.
        setSecurity();
        setContentView(R.layout.exp_expense_code_edit);
        dialogBuilder = new MaterialAlertDialogBuilder(this);
        // The intent must carry extras. A missing mode extra becomes the string "null", which
        // matches neither mode.
        mode = String.valueOf(getIntent().getExtras().get("expense_code_opening_mode_value"));
        // initViews reads mode to decide on the required-field highlight, so mode has to be
        // assigned first.
        initViews();
        // Must precede setDefaultsToView in the new-mode branch, which writes these defaults into
        // the tax fields.
        initSettings();
        initTextWatchersForEditMode();
        // Created before the title is built and before bindCustomLabels, both of which read labels
        // from it.
        labelStore = new ExpenseLabelStore(getApplicationContext());
        // Adapters have to be attached before bindModelToViews selects the status and type
        // positions.
        populateSpinners();
        entity_id = getIntent().getStringExtra("com.jalvovex.core.ui.KEY_GUID");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        switch (mode) {
            case "new_mode":
                getSupportActionBar().setTitle("Add " + labelStore.getMainLabel() + " Item");
                setDefaultsToView();
                break;
            case "edit_mode":
                getSupportActionBar().setTitle("Edit " + labelStore.getMainLabel() + " Item");
                // Loads the record by GUID. A null result finishes the screen with a toast instead
                // of binding.
                model = ExpenseCRUD.get(this, entity_id);
                if (model == null) {
                    finish();
                    Toast.makeText(this, "Error occurred opening the Activity details.. please report to developer and take a stack trace. Line-185", Toast.LENGTH_LONG).show();
                } else {
                    bindModelToViews(model);
                }
                break;
        }
        // The watchers are added after the form has been filled, so the setText calls made while
        // binding do not trigger them.
        mDescriptionEditText.addTextChangedListener(new RequiredEditTextWatcher(tilDesc, getResources().getString(R.string.error_field_required)));
        mCodeEditText.addTextChangedListener(new RequiredEditTextWatcher(tilCode, getResources().getString(R.string.error_field_required)));
        etTax1.addTextChangedListener(new PercentageEditTextWatcher(tilTax1));
        etTax2.addTextChangedListener(new PercentageEditTextWatcher(tilTax2));
        etTax3.addTextChangedListener(new PercentageEditTextWatcher(tilTax3));
        // Code and description each get both a required watcher and a 100-character limit watcher;
        // sub code is capped at 15 characters.
        mCodeEditText.addTextChangedListener(new MaxCharactersEditTextWatcher(tilCode, 100));
        mSubCodeEditText.addTextChangedListener(new MaxCharactersEditTextWatcher(tilSubCode, 15));
        bindCustomLabels();
        mDescriptionEditText.addTextChangedListener(new MaxCharactersEditTextWatcher(tilDesc, 100));
        // Returning false lets the spinner still handle the touch and open as usual. The listener
        // only records that a user interaction began.
        mTypeSpinner.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                isUiTouched = true;
                return false;
            }
        });
        mTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 1 of the type array marks the item as a product. After a touch, picking
                // it checks the product switch and any other position clears it; for example,
                // choosing position 0 unchecks the switch.
                if (isUiTouched) {
                    if (position == 1) {
                        mProductSwitch.setChecked(true);
                    } else {
                        mProductSwitch.setChecked(false);
                    }
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                Toast.makeText(ExpenseCodeEditActivity.this, "", Toast.LENGTH_SHORT).show();
            }
        });
        // Covers the three upload outcomes handled by the inner receiver: success of insert or
        // update, failure, and insert success that carries the new GUID.
        ArrayList<String> intentFilterListExpenseSync = new ArrayList<>();
        intentFilterListExpenseSync.add("com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_EXPENSE_INSERT_UPDATE_SUCCESS");
        intentFilterListExpenseSync.add("com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_EXPENSE_INSERT_UPDATE_FAILURE");
        intentFilterListExpenseSync.add("com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_EXPENSE_INSERT_SUCCESS");
        IntentFilter ixExpenseSync = BroadcastUtils.buildIntentFilter(intentFilterListExpenseSync);
        LocalBroadcastManager.getInstance(this).registerReceiver(expenseSyncUploadBroadcastReceiver, ixExpenseSync);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Populate custom field fragment if access is given
        if (allowCustomFieldRead) {
            customFieldContainer.setVisibility(View.VISIBLE);
            String backStateName = CustomFieldFragment.class.getName();
            if (!Utils.isFragmentInBackstack(getSupportFragmentManager(), backStateName)) {
                // commitAllowingStateLoss lets the transaction go through even if the activity
                // state was already saved.
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.frameLayoutCustomFields, CustomFieldFragment.Companion.newInstance
                                (Enums.ModuleNames.ExpenseCode, entity_id, true), backStateName)
                        .addToBackStack(backStateName).commitAllowingStateLoss();
            }
        } else {
            customFieldContainer.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requests a group sync each time the screen comes back to the foreground.
        GroupSync.callSync(getApplicationContext());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration at the end of onCreate.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(expenseSyncUploadBroadcastReceiver);

    }

    private void setSecurity() {
        // When the expense security module is absent, both flags keep their true defaults.
        // DashBoard.securityModuleModel itself has to be non-null here.
        if (DashBoard.securityModuleModel.getExpenseSecurityModule() != null) {
            allowCostRateMarkup = DashBoard.securityModuleModel.getExpenseSecurityModule().getAccess_to_Cost_Rate_and_Markup().getIsAccessible();
            allowCustomFieldRead = DashBoard.securityModuleModel.getExpenseSecurityModule().getAllow_Access_To_Custom_Fields().getIsAccessible();

        }
    }


    private void initTextWatchersForEditMode() {
        // Whenever the code field gains or loses focus while the description is empty, the
        // description is filled with the code text. For example, code "TRAVEL" with an empty
        // description gives the description "TRAVEL".
        mCodeEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (TextUtils.isEmpty(mDescriptionEditText.getText())) {
                    mDescriptionEditText.setText(TextUtils.isEmpty(mCodeEditText.getText()) ? "" : mCodeEditText.getText().toString());

                }
            }
        });
    }

    private void bindCustomLabels() {
        // Tax field hints come from the label store, so they follow the configured names for the
        // three tax slots.
        tilTax1.setHint(labelStore.getCustomLabel("Tax1"));
        tilTax2.setHint(labelStore.getCustomLabel("Tax2"));
        tilTax3.setHint(labelStore.getCustomLabel("Tax3"));

    }

    private void setDefaultsToView() {
        // New items start as billable with the configured default taxes. The other switches and
        // fields keep their layout defaults.
        mBillableSwitch.setChecked(true);
        etTax1.setText(String.valueOf(DEFAULT_DEFAULT_EXPENSE_TAX1));
        etTax2.setText(String.valueOf(DEFAULT_DEFAULT_EXPENSE_TAX2));
        etTax3.setText(String.valueOf(DEFAULT_DEFAULT_EXPENSE_TAX3));
    }

    private void initViews() {
        // The toolbar id comes from a different R class than the other views.
        toolbar = (Toolbar) findViewById(com.bqecore.R.id.toolbar);
        mDescriptionEditText = (EditText) findViewById(R.id.editTextExpenseEditDescription);
        mCodeEditText = (EditText) findViewById(R.id.editTextExpenseEditCode);
        mSubCodeEditText = (EditText) findViewById(R.id.fragment_expense_edit_subcode_value);
        mCostRateEditText = (EditText) findViewById(R.id.fragment_expense_edit_cost_rate_value);
        mMarkUpEditText = (EditText) findViewById(R.id.fragment_expense_edit_markup_value);
        mPurchaseTaxEditText = (EditText) findViewById(R.id.fragment_expense_edit_purchase_tax_value);
        etTax1 = (EditText) findViewById(R.id.fragment_expense_edit_tax1_value);
        etTax2 = (EditText) findViewById(R.id.fragment_expense_edit_tax2_value);
        etTax3 = (EditText) findViewById(R.id.fragment_expense_edit_tax3_value);

        mBillableSwitch = (SwitchCompat) findViewById(R.id.fragment_expense_switch_billable_value);
        mReimburseableSwitch = (SwitchCompat) findViewById(R.id.fragment_expense_switch_reimbursable_value);
        mProductSwitch = (SwitchCompat) findViewById(R.id.fragment_expense_switch_product_value);
        multiSelectionViewGroups = (GroupMultiSelectionView) findViewById(R.id.multiSelectionViewExpenseEditGroups);
        groupDefaultSelectionView = (GroupDefaultSelectionView) findViewById(R.id.defaultGroupSelectionViewExpenseEdit);
        mMemoEditText = (EditText) findViewById(R.id.fragment_expense_code_edit_memo_value);
        selectionIncomeAccount = (CoreSpinnerDialogView) findViewById(R.id.selectionViewExpenseEditIncomeAccount);
        selectionExpenseAccount = (CoreSpinnerDialogView) findViewById(R.id.selectionViewExpenseEditExpenseAccount);
        selectionClass = (CoreSpinnerDialogView) findViewById(R.id.selectionViewExpenseEditClass);
        mStatusSpinner = (AppCompatSpinner) findViewById(R.id.spinnerExpenseCodeEditStatus);
        mTypeSpinner = (AppCompatSpinner) findViewById(R.id.spinnerExpenseCodeEditType);
        tilCode = (TextInputLayout) findViewById(R.id.textInputLayoutExpenseEditCode);
        tilSubCode = (TextInputLayout) findViewById(R.id.textInputLayoutExpenseEditSubCode);
        tilDesc = (TextInputLayout) findViewById(R.id.textInputLayoutExpenseEditDescription);
        tilTax1 = (TextInputLayout) findViewById(R.id.textInputLayoutExpenseEditTax1);
        tilTax2 = (TextInputLayout) findViewById(R.id.textInputLayoutExpenseEditTax2);
        tilTax3 = (TextInputLayout) findViewById(R.id.textInputLayoutExpenseEditTax3);
        tilCostRate = (TextInputLayout) findViewById(R.id.tilEditCostRate);
        tilMarkup = (TextInputLayout) findViewById(R.id.tilEditMarkup);
        customFieldContainer = (LinearLayout) findViewById(R.id.customFieldContainer);
        // Runs here because it needs tilCode and tilDesc, which are looked up just above.
        highlightRequiredFieldsOnStart();
    }

    private void highlightRequiredFieldsOnStart() {
        // Only a new item starts with an empty code and description, so only new mode shows the
        // required error up front. Each layout is mapped to its edit text for UIutils.
        if (mode.equalsIgnoreCase("new_mode")) {
            ArrayList<Object> objectArrayList = new ArrayList<>();
            Map<TextInputLayout, EditText> layoutListMap = new HashMap<>();
            layoutListMap.put(tilCode, mCodeEditText);
            layoutListMap.put(tilDesc, mDescriptionEditText);
            objectArrayList.add(layoutListMap);
            UIutils.showStaticInitialRequiredError(UIutils.buildRequiredFieldsArrayList(objectArrayList), getApplicationContext());
        }

    }

    private void initSettings() {
        // Each default is read as a float and widened into the double field. 0.0f is returned when
        // the setting is missing.
        DEFAULT_DEFAULT_EXPENSE_TAX1 = GlobalSettingsUtils.getSetting(getApplicationContext(), ".pref_tax_setting", "DefaultExpenseTax1", 0.0f);
        DEFAULT_DEFAULT_EXPENSE_TAX2 = GlobalSettingsUtils.getSetting(getApplicationContext(), ".pref_tax_setting", "DefaultExpenseTax2", 0.0f);
        DEFAULT_DEFAULT_EXPENSE_TAX3 = GlobalSettingsUtils.getSetting(getApplicationContext(), ".pref_tax_setting", "DefaultExpenseTax3", 0.0f);
    }

    private void bindModelToViews(ExpenseModel model) {
        mDescriptionEditText.setText(model.getDescription());
        mCodeEditText.setText(model.getCode());
        mSubCodeEditText.setText(model.getSub());
        // A null cost rate shows "0.0". Otherwise the stored value is passed through CurrencyUtils
        // to get a plain number string.
        mCostRateEditText.setText(model.getCostRate() != null ? (CurrencyUtils.getCurrencyStringIntoProperDouble(getApplicationContext(), model.getCostRate().toString()) + "") : "0.0");
        mMarkUpEditText.setText(String.valueOf(model.getMarkup()));
        // Without cost access both fields show a "##.##" mask and are disabled. collectAndValidate
        // skips them in edit mode, so the mask is never parsed or saved.
        if (!allowCostRateMarkup) {
            mCostRateEditText.setText("##.##");
            mMarkUpEditText.setText("##.##");
            tilCostRate.setEnabled(false);
            tilMarkup.setEnabled(false);
        } else {
            tilCostRate.setEnabled(true);
            tilMarkup.setEnabled(true);
        }
        mPurchaseTaxEditText.setText(String.valueOf(model.getPurchaseTaxRate()));
        etTax1.setText(String.valueOf(model.getTax1()));
        etTax2.setText(String.valueOf(model.getTax2()));
        etTax3.setText(String.valueOf(model.getTax3()));

        mBillableSwitch.setChecked(model.getBillable());
        mReimburseableSwitch.setChecked(model.getReimbursable());
        mProductSwitch.setChecked(model.getIsProduct());
        if (model.getMemo() != null) {
            // A memo containing a script tag is shown as raw text. Any other memo is converted
            // from HTML to plain text for editing.
            if (model.getMemo().contains("<script>")) {
                mMemoEditText.setText(model.getMemo());
            } else {
                mMemoEditText.setText(UIutils.convertHtmlToText(model.getMemo()));

            }
        }
        // Status position 0 means active and 1 means inactive, the same mapping collectAndValidate
        // uses when saving.
        mStatusSpinner.setSelection(model.getIsActive() ? 0 : 1);
        // The stored type integer is used directly as the spinner position.
        mTypeSpinner.setSelection(model.getType());
        // Accounts are preselected only when an id is present, so null or empty ids leave the
        // selector unset. Class and default group, by contrast, are set without a check.
        if (model.getIncomeAccount_ID() != null && !model.getIncomeAccount_ID().equalsIgnoreCase("")) {
            selectionIncomeAccount.setSelection(model.getIncomeAccount_ID(), model.getDisplayIncomeAccount());
        }
        if (model.getExpenseAccount_ID() != null && !model.getExpenseAccount_ID().equalsIgnoreCase("")) {
            selectionExpenseAccount.setSelection(model.getExpenseAccount_ID(), model.getDisplayExpenseAccount());
        }
        selectionClass.setSelection(model.getClass_ID(), model.getClassID());
        groupDefaultSelectionView.setSelection(model.getDefaultGroup_ID(), model.getDefaultGroupID());
        // Assigned groups become a GUID-to-name map for the multi-select. If a GUID repeats, its
        // last name wins.
        if (model.getAssignedGroups() != null && !model.getAssignedGroups().isEmpty()) {
            HashMap<String, String> map = new HashMap<>();
            for (AssignedGroupModel assignedGroupModel : model.getAssignedGroups()) {
                map.put(assignedGroupModel.getGroup_ID(), assignedGroupModel.getGroupID());
            }
            multiSelectionViewGroups.setSelection(map);
        }


    }

    private void callSync() {
        // Asks for a forced, expedited sync on the class provider authority. If no account exists,
        // nothing is requested.
        Bundle bundle = new Bundle();
        bundle.putBoolean("force", true);
        bundle.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true);
        Account account = AuthenticationUtils.INSTANCE.getAnyAccountOrNot(getApplicationContext());
        if (account != null) {
            ContentResolver.requestSync(
                    account,              // Sync account
                    "com.jalvovex.core.provider.ClassProvider",   // Content authority
                    bundle);                  // Extras
        }
    }

    private void setStatusSpinner() {
        // Both spinners use the same single-line layout for the closed view and for the dropdown.
        ArrayAdapter<CharSequence> statusAdapter = ArrayAdapter.createFromResource(this,
                R.array.array_expense_status, R.layout.spinner_dropdown_single_line);
        statusAdapter.setDropDownViewResource(R.layout.spinner_dropdown_single_line);
        mStatusSpinner.setAdapter(statusAdapter);
    }

    private void setTypeSpinner() {
        ArrayAdapter<CharSequence> typeAdapter = ArrayAdapter.createFromResource(this,
                R.array.array_expense_type, R.layout.spinner_dropdown_single_line);
        typeAdapter.setDropDownViewResource(R.layout.spinner_dropdown_single_line);
        mTypeSpinner.setAdapter(typeAdapter);
    }

    private void populateSpinners() {
        setStatusSpinner();
        setTypeSpinner();
    }

    @Override
    public void onBackPressed() {
        // Finishing first makes Back close the screen rather than pop a section's fragment.
        finish();
        // super still runs after finish, so the base class back handling also takes place.
        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the save item. The up button comes from setDisplayHomeAsUpEnabled in onCreate.
        getMenuInflater().inflate(R.menu.expense_activity_save_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // While offline every action, including up, is blocked and a snackbar explains why.
        if (isOnline) {
            // In new mode, up pops the back stack down to and including the entry with id 1, then
            // finishes.
            if (mode.equalsIgnoreCase("new_mode") && item.getItemId() == android.R.id.home) {
                getSupportFragmentManager()
                        .popBackStack(1, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                finish();
                return true;

            } else if (mode.equalsIgnoreCase("new_mode") && item.getItemId() == R.id.expense_save_menu_item) {
                saveNewEntryClicked();
            } else if (mode.equalsIgnoreCase("edit_mode") && item.getItemId() == R.id.expense_save_menu_item) {
                saveUpdateEntryClicked();
            }
        } else {
            UIutils.snackBarOfflineMessage(getApplicationContext(), findViewById(android.R.id.content), Enums.SnackBarMessage.offlineSaveEdit);
        }
        // The save items also return false; only new-mode up reports the event as handled.
        return false;
    }

    /**
     * synchronized serializes the two save handlers on this activity. The upload runs in the
     * intent service, so it is the non-cancelable progress dialog that keeps the user from saving
     * again while a save is pending.
     */
    private synchronized void saveUpdateEntryClicked() {
        // Passes the loaded model, so the update keeps the record's id and every field the form
        // does not touch.
        ExpenseModel toBeUploadedModel = collectAndValidate(model);
        if (toBeUploadedModel != null) {
            showProgressDialog();
            ExpenseSyncUploadIntentService.startActionUpdate(getApplicationContext(), toBeUploadedModel);
        }

    }

    private synchronized void saveNewEntryClicked() {
        // Passing null makes collectAndValidate build a fresh ExpenseModel.
        ExpenseModel toBeUploadedModel = collectAndValidate(null);
        if (toBeUploadedModel != null) {
            showProgressDialog();
            ExpenseSyncUploadIntentService.startActionInsert(getApplicationContext(), toBeUploadedModel);
        }

    }

    private ExpenseModel collectAndValidate(ExpenseModel toBeUploadedModel) {
        if (toBeUploadedModel == null) {
            toBeUploadedModel = new ExpenseModel();
        }
        // Custom fields are attached before any check. Only entries in New or Dirty state are
        // sent, each stamped with this model's Expense_ID; for a fresh model that is whatever a
        // new ExpenseModel holds.
        ArrayList<CustomFieldModel> customFieldArrayList = new ArrayList<>();
        for (CustomFieldFullObject customFieldFullObject : customFieldUpdatedObjectsArray) {
            if ((customFieldFullObject.getCustomField() != null && customFieldFullObject.getCustomField().getMyState() == Enums.MyState.getCode(Enums.MyState.Dirty))
                    || (customFieldFullObject.getCustomField() != null && customFieldFullObject.getCustomField().getMyState() == Enums.MyState.getCode(Enums.MyState.New))
            ) {
                customFieldFullObject.getCustomField().setEntity_ID(toBeUploadedModel.getExpense_ID());
                customFieldArrayList.add(customFieldFullObject.getCustomField());
            }
        }
        toBeUploadedModel.setCustomFields(customFieldArrayList);
        // Description is checked before code. With both empty, the error and the focus land on
        // description, and null is returned before any later field is read.
        if (TextUtils.isEmpty(mDescriptionEditText.getText())) {
            tilDesc.setErrorEnabled(true);
            tilDesc.setError(getString(R.string.error_field_required));
            mDescriptionEditText.requestFocus();
            return null;
        }
        toBeUploadedModel.setDescription(mDescriptionEditText.getText().toString().trim());

        if (TextUtils.isEmpty(mCodeEditText.getText())) {
            tilCode.setErrorEnabled(true);
            tilCode.setError(getString(R.string.error_field_required));
            mCodeEditText.requestFocus();
            return null;
        }
        toBeUploadedModel.setCode(mCodeEditText.getText().toString().trim());

        // An empty sub code is saved as an empty string rather than left unchanged.
        if (!TextUtils.isEmpty(mSubCodeEditText.getText())) {
            toBeUploadedModel.setSub(mSubCodeEditText.getText().toString().trim());
        } else {
            toBeUploadedModel.setSub("");
        }

        // Cost rate and markup are always written in new mode, and in edit mode only with access;
        // otherwise the loaded values stay. Cost rate takes the validated text as returned, while
        // markup and the taxes are parsed to double.
        if (!mode.equalsIgnoreCase("edit_mode") || allowCostRateMarkup) {
            toBeUploadedModel.setCostRate(UIutils.validateDouble(mCostRateEditText.getText()));
            toBeUploadedModel.setMarkup(Double.parseDouble(UIutils.validateDouble(mMarkUpEditText.getText())));
        }
        toBeUploadedModel.setPurchaseTaxRate(Double.parseDouble(UIutils.validateDouble(mPurchaseTaxEditText.getText())));
        toBeUploadedModel.setTax1(Double.parseDouble(UIutils.validateDouble(etTax1.getText())));
        toBeUploadedModel.setTax2(Double.parseDouble(UIutils.validateDouble(etTax2.getText())));
        toBeUploadedModel.setTax3(Double.parseDouble(UIutils.validateDouble(etTax3.getText())));

        toBeUploadedModel.setBillable(mBillableSwitch.isChecked());
        toBeUploadedModel.setReimbursable(mReimburseableSwitch.isChecked());
        toBeUploadedModel.setIsProduct(mProductSwitch.isChecked());

        // A blank or whitespace-only memo is saved as an empty string.
        if (TextUtils.isEmpty(mMemoEditText.getText()) || !(mMemoEditText.getText().toString().trim().length() > 0)) {
            toBeUploadedModel.setMemo("");
        } else {
            //memo text is escaped and wrapped in html tags before saving.
            if (mMemoEditText.getText().toString().trim().length() > 0) {
                String toBeSavedMemo = mMemoEditText.getText().toString();
                // Edit mode compares the text with the stored memo converted the same way
                // bindModelToViews converts it. On a case-insensitive match, the stored HTML is
                // read again and kept as is instead of being encoded again.
                if (mode.equals("edit_mode")) {
                    //an unchanged memo keeps the stored value
                    if (mMemoEditText.getText().toString().equalsIgnoreCase(UIutils.convertHtmlToText(ExpenseCRUD.get(getApplicationContext(), model.getExpense_ID()).getMemo()).toString())) {
                        toBeUploadedModel.setMemo(ExpenseCRUD.get(getApplicationContext(), model.getExpense_ID()).getMemo());
                    } else {
                        // Brackets are escaped first and newlines after, so the "&lt;br&gt;"
                        // inserted for newlines is not escaped again. For example, "a<b" then a
                        // newline then "c" is saved as "
                        // &lt;html&gt;a&amp;lt;b&lt;br&gt;c&lt;/html&gt;".
                        toBeSavedMemo = toBeSavedMemo.replace("<", "&amp;lt;").replace(">", "&amp;gt;");
                        toBeSavedMemo = toBeSavedMemo.replace("\n", "&lt;br&gt;");
                        toBeUploadedModel.setMemo(" &lt;html&gt;" + toBeSavedMemo + "&lt;/html&gt;");
                    }

                } else {
                    // A new item always gets the encoded form shown in the edit branch.
                    toBeSavedMemo = toBeSavedMemo.replace("<", "&amp;lt;").replace(">", "&amp;gt;");
                    toBeSavedMemo = toBeSavedMemo.replace("\n", "&lt;br&gt;");
                    toBeUploadedModel.setMemo(" &lt;html&gt;" + toBeSavedMemo + "&lt;/html&gt;");

                }
            }

        }
        List<AssignedGroupModel> assignedGroupModels = new ArrayList<>();
        // Groups are rewritten only when the multi-select returns a list; an empty list clears the
        // assigned groups.
        if (multiSelectionViewGroups.getGuids() != null) {
            setUpAssignedGroups(toBeUploadedModel, assignedGroupModels, multiSelectionViewGroups.getGuids(), multiSelectionViewGroups.getNames());
        }
        // Class and default group keep the model's values when nothing is selected. The two
        // accounts instead fall back to a fixed id with a null display name.
        if (selectionClass.getGuid() != null) {
            toBeUploadedModel.setClassID(selectionClass.getName());
            toBeUploadedModel.setClass_ID(selectionClass.getGuid());
        }
        if (selectionIncomeAccount.getGuid() != null) {
            toBeUploadedModel.setDisplayIncomeAccount(selectionIncomeAccount.getName());
            toBeUploadedModel.setIncomeAccount_ID(selectionIncomeAccount.getGuid());
        } else {
            toBeUploadedModel.setDisplayIncomeAccount(null);
            toBeUploadedModel.setIncomeAccount_ID(" 00000000-0000-0000-0000-000000000000");
        }
        if (selectionExpenseAccount.getGuid() != null) {
            toBeUploadedModel.setDisplayExpenseAccount(selectionExpenseAccount.getName());
            toBeUploadedModel.setExpenseAccount_ID(selectionExpenseAccount.getGuid());
        } else {
            toBeUploadedModel.setDisplayExpenseAccount(null);
            toBeUploadedModel.setExpenseAccount_ID(" 00000000-0000-0000-0000-000000000000");
        }
        // Type is saved as the spinner position, the reverse of the selection made in
        // bindModelToViews.
        toBeUploadedModel.setType(mTypeSpinner.getSelectedItemPosition());
        if (mStatusSpinner.getSelectedItemPosition() == 0) {
            toBeUploadedModel.setIsActive(true);
        } else {
            toBeUploadedModel.setIsActive(false);
        }
        if (groupDefaultSelectionView.getGuid() != null) {
            toBeUploadedModel.setDefaultGroupID(groupDefaultSelectionView.getName());
            toBeUploadedModel.setDefaultGroup_ID(groupDefaultSelectionView.getGuid());
        }
        return toBeUploadedModel;
    }

    /**
     * Pairs guids and names by index, so names needs at least as many entries as guids or get
     * throws. Each group is given the activity's entity_id, not the model's expense id.
     */
    private void setUpAssignedGroups(ExpenseModel toBeUploadedModel, List<AssignedGroupModel> assignedGroupModels, ArrayList<String> guids, ArrayList<String> names) {
        if (!guids.isEmpty()) {
            List<AssignedGroupModel> assignedGroupModelArrayList = new ArrayList<>();
            for (int i = 0; i < guids.size(); i++) {
                AssignedGroupModel assignedGroupModel = new AssignedGroupModel();
                assignedGroupModel.setGroup_ID(guids.get(i));
                assignedGroupModel.setGroupID(names.get(i));
                assignedGroupModel.setEntity_ID(entity_id);
                assignedGroupModelArrayList.add(assignedGroupModel);
            }
            toBeUploadedModel.setAssignedGroups(assignedGroupModelArrayList);
        } else {
            toBeUploadedModel.setAssignedGroups(new ArrayList<AssignedGroupModel>());
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        // Observer callback with the connectivity state, which must be a Boolean. Going offline
        // shows a snackbar; coming back online shows nothing.
        isOnline = (Boolean) arg;
        if (!isOnline) {
            Snackbar.make(findViewById(android.R.id.content), R.string.internet_offline_status, Snackbar.LENGTH_LONG).show();
        }

    }


    private void showProgressDialog() {
        // Each save gets a new indeterminate, non-cancelable dialog, with a message that depends
        // on the mode.
        myLoadingDialog = new ProgressDialog(this);
        myLoadingDialog.setIndeterminate(true);
        myLoadingDialog.setCancelable(false);
        if (mode.equalsIgnoreCase("new_mode")) {
            myLoadingDialog.setMessage("Saving.");
        } else {
            myLoadingDialog.setMessage("Updating.");

        }
        myLoadingDialog.show();
    }

    @Override
    public void onCustomFieldInteraction(ArrayList<CustomFieldFullObject> customFieldUpdatedObjectsArray) {
        // Replaces the list rather than merging into it, so each call has to carry the full set of
        // changed fields.
        this.customFieldUpdatedObjectsArray = customFieldUpdatedObjectsArray;

    }


    /**
     * An inner class, so it can finish this activity and reach its dialog and context.
     */
    public class ExpenseSyncUploadBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Each action carries its result message under the same extra key.
            switch (action) {
                case "com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_EXPENSE_INSERT_UPDATE_SUCCESS":
                    String successMessage = intent.getStringExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE");
                    // Success finishes the screen before showing the toast; the progress dialog
                    // goes away with the activity.
                    finish();
                    Toast.makeText(getApplicationContext(), successMessage, Toast.LENGTH_SHORT).show();
                    break;
                case "com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_EXPENSE_INSERT_UPDATE_FAILURE":
                    // Failure leaves the screen open with the form intact, so the user can correct
                    // it and save again.
                    if (myLoadingDialog != null && myLoadingDialog.isShowing()) {
                        myLoadingDialog.dismiss();
                    }
                    String failureMessage = intent.getStringExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE");
                    showSavedDialog(failureMessage);
                    break;
                case "com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_EXPENSE_INSERT_SUCCESS":
                    String successSavedOfflineMessage = intent.getStringExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE");
                    String guid = intent.getStringExtra("com.jalvovex.core.ui.KEY_GUID");
                    // When the list filter is on, the new local record is removed and fetched
                    // again by GUID through the single sync service. Without a GUID the record is
                    // left as it is.
                    if (ExpenseFilterPref.getShouldUseFiltersForExpenseList(getApplicationContext())) {
                        //the new record may not match the list filter, so it is
                        //removed and synced again to make it available in the list.
                        if (guid != null) {
                            ExpenseCRUD.remove(getApplicationContext(), guid);
                            ExpenseCodeSingleSyncIntentService
                                    .startActionGet(getApplicationContext(), guid, true);
                        }
                    }
                    finish();
                    Toast.makeText(getApplicationContext(), successSavedOfflineMessage, Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    }


}
