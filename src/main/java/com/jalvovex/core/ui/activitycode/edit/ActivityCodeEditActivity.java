/*
 * Lets the user create or edit one activity code record, depending on a mode string in the
 * launching intent. onCreate binds the views, reads settings and access flags, then fills defaults
 * or loads the stored model and binds it, and onPostCreate adds the custom field fragment, which
 * reports edits back through onCustomFieldInteraction. The save menu item turns the form into an
 * ActivityModel through collectAndValidate and passes it to ActivitySyncUploadIntentService,
 * showing a blocking progress dialog. The inner receiver then closes the screen on a success
 * broadcast or shows the message on failure, and menu actions only proceed while the inherited
 * online flag is set.
 */
package com.jalvovex.core.ui.activitycode.edit;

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
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.jalvovex.core.R;
import com.jalvovex.core.global.CurrencyUtils;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.global.Utils;
import com.jalvovex.core.global.customlabels.ActivityLabelStore;
import com.jalvovex.core.global.filters.ActivityFilterPref;
import com.jalvovex.core.global.setting.GlobalSettingsUtils;
import com.jalvovex.core.model.ActivityModel;
import com.jalvovex.core.model.CustomFieldFullObject;
import com.jalvovex.core.model.CustomFieldModel;
import com.jalvovex.core.model.auxilary.AssignedGroupModel;
import com.jalvovex.core.poseidon.storage.crud.ActivityCRUD;
import com.jalvovex.core.poseidon.sync.broadcastreceivers.BroadcastUtils;
import com.jalvovex.core.poseidon.sync.pagedsync.ActivityCodeSingleSyncIntentService;
import com.jalvovex.core.poseidon.sync.syncrequest.GroupSync;
import com.jalvovex.core.poseidon.sync.uploadsync.ActivitySyncUploadIntentService;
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

public class ActivityCodeEditActivity extends InternetProximityAwareAppCompatActivity implements OnCustomFieldInteractionListener {

    /**
     * Latest custom field list reported by the fragment; it starts empty, so if the fragment never
     * reports, no custom fields are uploaded.
     */
    private ArrayList<CustomFieldFullObject> customFieldUpdatedObjectsArray = new ArrayList<>();
    /**
     * Created anew by each showProgressDialog call and dismissed only by the failure broadcast; on
     * success the screen finishes instead.
     */
    private ProgressDialog myLoadingDialog;

    private Toolbar toolbar;
    /**
     * Either "new_mode" or "edit_mode"; highlightRequiredFieldsOnStart, the menu handler, the
     * dialog text and every save path compare against it.
     */
    private String mode;

    //Input Text views

    private EditText mCodeEditText, mDescriptionEditText;
    private EditText mSubCodeEditText, mBillRateEditText, mOTBillRateEditText, mCostRateEditText;

    private EditText mMemoEditText;
    private EditText mTax1EditText, mTax2EditText, mTax3EditText;
    private EditText mMinHoursEditText;
    //Switches

    private SwitchCompat mBillableSwitch;

    //Group selection view
    private GroupMultiSelectionView multiSelectionViewGroups;

    //Account Selection view

    private CoreSpinnerDialogView selectionIncomeAccount, selectionExpenseAccount;

    //Class ID

    private CoreSpinnerDialogView selectionClass;

    //DefaultGroup
    private GroupDefaultSelectionView groupDefaultSelectionView;

    //Status spinner

    private AppCompatSpinner mStatusSpinner;
    /**
     * GUID from the launching intent; it selects the record in edit mode and is also passed to the
     * custom field fragment and stamped on each assigned group.
     */
    private String entity_id;

    //TextInputLayouts
    private TextInputLayout tilCode, tilBillrate, tilCostRate, tilDesc, tilMemo, tilMinHours, tilOTBillRate,tilSubCode, tilTax1, tilTax2, tilTax3;
    private LinearLayout customFieldContainer;

    /**
     * Tax defaults from settings, used for a new record and for any tax missing from a loaded
     * record.
     */
    private double  DEFAULT_DEFAULT_ACTIVITY_TAX1, DEFAULT_DEFAULT_ACTIVITY_TAX2, DEFAULT_DEFAULT_ACTIVITY_TAX3;
    /**
     * Record loaded in edit mode and later filled in place by collectAndValidate; it stays null in
     * new mode.
     */
    private ActivityModel model;

    private int DIGITS_AFTER_DECIMAL_FOR_RATES;
    private String DISPLAY_ACCOUNT_AS;


    //Error Dialog

    private MaterialAlertDialogBuilder dialogBuilder;

    /**
     * Shows the upload failure message in a non-cancelable dialog whose only button dismisses it,
     * leaving the form open for another try. The shared builder is reused, and each show call
     * opens a fresh dialog with the new message.
     */
    private void showSavedDialog(String gotResult)
    {

            dialogBuilder.setMessage(gotResult).setNegativeButton("Dismiss",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    }).setCancelable(false).show();


    }
    private ActivityLabelStore labelStore;
    /**
     * Registered in onCreate and unregistered in onDestroy, so upload results are only received
     * while this screen exists.
     */
    ActivitySyncUploadBroadcastReceiver activitySyncUploadBroadcastReceiver = new ActivitySyncUploadBroadcastReceiver();
    /**
     * Both access flags default to true and keep that value unless setSecurity finds an activity
     * security module.
     */
    private boolean allowReadRate=true;
    private Boolean allowCustomFieldRead=true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activ_activity_code_edit);

        // Asks for an expedited manual sync before the form is built; see callSync.
        callSync();
        // Must run before the mode switch below, because bindModelToViews masks the rates
        // according to allowReadRate.
        setSecurity();
        dialogBuilder = new MaterialAlertDialogBuilder(this);

        // Must be set before initViews, which reads it. String.valueOf turns a missing extra into
        // the text "null", which matches neither case of the switch, so the form stays empty and
        // model stays null.
        mode = String.valueOf(getIntent().getExtras().get("time_entry_opening_mode_value"));

        initViews();

        initTextWatchersForEditMode();

        // Tax defaults must be loaded before setDefaultsToView or bindModelToViews reads them.
        initSettings();

        populateSpinners();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The label store must exist before bindCustomLabels and the titles built in the switch.
        labelStore = new ActivityLabelStore(getApplicationContext());
        bindCustomLabels();

            // Read in both modes; getStringExtra gives null when the key is absent, leaving
            // entity_id null.
            entity_id = getIntent().getStringExtra("com.jalvovex.core.ui.KEY_GUID");

        switch (mode) {
            case "new_mode":
                getSupportActionBar().setTitle(getString(R.string.add) + " " + labelStore.getMainLabel() + " " + getString(R.string.item));
                setDefaultsToView();
                break;
            case "edit_mode":
                getSupportActionBar().setTitle(getString(R.string.edit) + " " + labelStore.getMainLabel() + " " + getString(R.string.item));
                model = ActivityCRUD.get(ActivityCodeEditActivity.this, entity_id);
                // When no stored record matches the GUID the screen finishes, but onCreate still
                // runs to its end, so the watchers and the receiver are registered and onDestroy
                // later unregisters the receiver.
                if (model == null) {
                    finish();
                    Toast.makeText(ActivityCodeEditActivity.this, "Error occurred opening the Activity details.. please report to developer and take a stack trace. Line-185", Toast.LENGTH_LONG).show();

                } else {
                    bindModelToViews(model);

                }
                break;
        }

        // These watchers are added after the fields were filled, so the setText calls above do not
        // run them; they act only on later typing. The code field ends up with two watchers, the
        // required check and a 100-character limit.
        mDescriptionEditText.addTextChangedListener(new RequiredEditTextWatcher(tilDesc, getResources().getString(R.string.error_field_required)));
        mCodeEditText.addTextChangedListener(new RequiredEditTextWatcher(tilCode, getResources().getString(R.string.error_field_required)));

        mTax1EditText.addTextChangedListener(new PercentageEditTextWatcher(tilTax1));
        mTax2EditText.addTextChangedListener(new PercentageEditTextWatcher(tilTax2));
        mTax3EditText.addTextChangedListener(new PercentageEditTextWatcher(tilTax3));

        mCodeEditText.addTextChangedListener(new MaxCharactersEditTextWatcher(tilCode, 100));
        mSubCodeEditText.addTextChangedListener(new MaxCharactersEditTextWatcher(tilSubCode, 15));

        // The same three action strings are matched in
        // ActivitySyncUploadBroadcastReceiver.onReceive, so a change here must be made there too.
        ArrayList<String> myFilter = new ArrayList<>();
        myFilter.add("com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_ACTIVITY_INSERT_SUCCESS");
        myFilter.add("com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_ACTIVITY_UPDATE_SUCCESS");
        myFilter.add("com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_ACTIVITY_INSERT_UPDATE_FAILURE");
        IntentFilter filter = BroadcastUtils.buildIntentFilter(myFilter);

        LocalBroadcastManager.getInstance(this).registerReceiver(activitySyncUploadBroadcastReceiver, filter);

    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // onPostCreate runs after onCreate, so setSecurity has already set this flag. Without
        // custom field access the container is hidden and no fragment is added.
        if(allowCustomFieldRead){
            customFieldContainer.setVisibility(View.VISIBLE);
            String customFieldTabFragTag = CustomFieldFragment.class.getName();
            // Skips the add when an entry with this tag is already on the back stack, so a second
            // fragment is not stacked; the tag is the same one onBackPressed pops.
            if (!Utils.isFragmentInBackstack(getSupportFragmentManager(), customFieldTabFragTag)) {

                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.frameLayoutCustomFields, CustomFieldFragment.Companion.newInstance(Enums.ModuleNames.Activity, entity_id,true), customFieldTabFragTag)
                        .addToBackStack(customFieldTabFragTag).commitAllowingStateLoss();
            }
        }else {
            customFieldContainer.setVisibility(View.GONE);
        }

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(activitySyncUploadBroadcastReceiver);
    }

    @Override
    public void onBackPressed() {
        // The custom field fragment sits on the back stack, so it is popped together with the
        // screen and a single back press closes the screen.
        getSupportFragmentManager().popBackStackImmediate(CustomFieldFragment.class.getName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts a group sync on every resume, including the first one right after onCreate.
        GroupSync.callSync(getApplicationContext());
    }
    /**
     * Reads both access flags from the static security model held by DashBoard; when its activity
     * module is null both flags keep their default of true.
     */
    private void setSecurity() {
        if (DashBoard.securityModuleModel.getActivitySecurityModule() != null) {
            allowReadRate= DashBoard.securityModuleModel.getActivitySecurityModule().getAllow_Access_To_BillRate_CostRate().getIsAccessible();
            allowCustomFieldRead =DashBoard.securityModuleModel.getActivitySecurityModule().getAllow_Access_To_Custom_Fields().getIsAccessible();

        }

    }

    /**
     * Whenever the code field gains or loses focus while the description is empty, the description
     * is filled from the code, in either mode. Example: code "DES" with an empty description gives
     * description "DES"; an empty code leaves it "".
     */
    private void initTextWatchersForEditMode() {

        mCodeEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                if (TextUtils.isEmpty(mDescriptionEditText.getText())) {
                    mDescriptionEditText.setText(TextUtils.isEmpty(mCodeEditText.getText()) ? "" : mCodeEditText.getText().toString() + "");
                }

            }
        });

    }

    /**
     * Replaces the three tax hints with the labels the store returns for the keys "Tax1", "Tax2"
     * and "Tax3".
     */
    private void bindCustomLabels() {

        tilTax1.setHint(labelStore.getCustomLabel("Tax1"));
        tilTax2.setHint(labelStore.getCustomLabel("Tax2"));
        tilTax3.setHint(labelStore.getCustomLabel("Tax3"));

    }

    /**
     * Requests a manual, expedited sync for the ClassProvider authority on whichever account
     * AuthenticationUtils returns; with no account nothing is requested.
     */
    private void callSync() {
        Bundle bundle = new Bundle();
        bundle.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
        bundle.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true);
        Account account = AuthenticationUtils.INSTANCE.getAnyAccountOrNot(getApplicationContext());
        if (account != null) {
            ContentResolver.requestSync(account, "com.jalvovex.core.provider.ClassProvider", bundle);
        }
    }

    /**
     * The last argument of each call is the fallback: 2 for rate digits and 0 for each tax. Tax
     * settings are read as float and held as double.
     */
    private void initSettings() {

        /*Digits After Decimal For Rates*/
        DIGITS_AFTER_DECIMAL_FOR_RATES = GlobalSettingsUtils.getSetting( getApplicationContext(), "pref_user_interface_setting", "DigitsAfterDecimalForRate", 2);

       /*
       Default Activity tax values
        */

        DEFAULT_DEFAULT_ACTIVITY_TAX1 = GlobalSettingsUtils.getSetting( getApplicationContext(), ".pref_tax_setting", "DefaultActivityTax1", (float) 0.0);
        DEFAULT_DEFAULT_ACTIVITY_TAX2 = GlobalSettingsUtils.getSetting( getApplicationContext(), ".pref_tax_setting", "DefaultActivityTax2", (float) 0.0);
        DEFAULT_DEFAULT_ACTIVITY_TAX3 = GlobalSettingsUtils.getSetting( getApplicationContext(), ".pref_tax_setting", "DefaultActivityTax3", (float) 0.0);

    }

    /**
     * New-record defaults: billable on and each tax from settings, so with a stored default of 0
     * each tax field shows "0.0".
     */
    private void setDefaultsToView() {

        mBillableSwitch.setChecked(true);
        mTax1EditText.setText(String.valueOf(DEFAULT_DEFAULT_ACTIVITY_TAX1));
        mTax2EditText.setText(String.valueOf(DEFAULT_DEFAULT_ACTIVITY_TAX2));
        mTax3EditText.setText(String.valueOf(DEFAULT_DEFAULT_ACTIVITY_TAX3));

    }


    /**
     * Must run after setContentView and after mode is set, since it ends with
     * highlightRequiredFieldsOnStart, which reads mode and the code and description layouts.
     */
    private void initViews() {
        toolbar = findViewById(com.bqecore.R.id.toolbar);
        tilBillrate = findViewById(R.id.textInputLayoutActivityEditBillRate);
        tilCode = findViewById(R.id.textInputLayoutActivityEditCode);

        tilCostRate = findViewById(R.id.textInputLayoutActivityEditCostRate);
        tilDesc = findViewById(R.id.textInputLayoutActivityEditDesc);
        tilMemo = findViewById(R.id.textInputLayoutActivityEditMemo);
        tilMinHours = findViewById(R.id.textInputLayoutActivityEditMinHours);
        tilOTBillRate = findViewById(R.id.textInputLayoutActivityEditOTBillRate);
        tilSubCode = findViewById(R.id.textInputLayoutActivityEditSubCode);
        tilTax1 = findViewById(R.id.textInputLayoutActivityEditTax1);
        tilTax2 = findViewById(R.id.textInputLayoutActivityEditTax2);
        tilTax3 = findViewById(R.id.textInputLayoutActivityEditTax3);


        mCodeEditText = findViewById(R.id.editTextActivityEditCode);
        mDescriptionEditText = findViewById(R.id.editTextActivityEditDesc);
        mSubCodeEditText = findViewById(R.id.editTextActivityEditSubCode);

        mCostRateEditText = findViewById(R.id.editTextActivityEditCostRate);
        mBillRateEditText = findViewById(R.id.editTextActivityEditBillRate);
        mOTBillRateEditText = findViewById(R.id.editTextActivityEditOTBillRate);
        mTax1EditText = findViewById(R.id.editTextActivityEditTax1);
        mTax2EditText = findViewById(R.id.editTextActivityEditTax2);
        mBillableSwitch = findViewById(R.id.switchActivityEditBillable);
        mTax3EditText = findViewById(R.id.editTextActivityEditTax3);
        multiSelectionViewGroups = findViewById(R.id.multiSelectionViewActivityEditGroups);
        selectionIncomeAccount = findViewById(R.id.selectionViewActivityEditIncomeAccount);
        selectionExpenseAccount = findViewById(R.id.selectionViewActivityEditExpenseAccount);
        groupDefaultSelectionView = findViewById(R.id.defaultGroupSelectionViewActivityEdit);
        selectionClass = findViewById(R.id.selectionViewActivityEditClass);
        mStatusSpinner = findViewById(R.id.spinnerActivityEditStatus);
        mMinHoursEditText = findViewById(R.id.editTextActivityEditMinHours);
        mMemoEditText = findViewById(R.id.editTextActivityEditMemo);
        customFieldContainer= findViewById(R.id.customFieldContainer);


        highlightRequiredFieldsOnStart();


    }

    /**
     * Only in new mode, marks code and description as required before any typing; in edit mode the
     * fields were loaded, so no initial error is shown. The pairs go in as one map of layout to
     * field, wrapped in a list for UIutils.
     */
    private void highlightRequiredFieldsOnStart() {
        if (mode.equalsIgnoreCase("new_mode")) {
            ArrayList<Object> requiredObject = new ArrayList<>();

            Map<TextInputLayout, EditText> recordForRequiredField_one = new HashMap<>();
            recordForRequiredField_one.put(tilCode, mCodeEditText);
            recordForRequiredField_one.put(tilDesc, mDescriptionEditText);

            requiredObject.add(recordForRequiredField_one);


            ArrayList<com.jalvovex.core.model.RequiredErrorModel> requiredArray = UIutils.buildRequiredFieldsArrayList(requiredObject);
            UIutils.showStaticInitialRequiredError(requiredArray, getApplicationContext());
        }


    }

    /**
     * Copies a loaded record into the views. Null rates and a null minimum hours show "0.0", and
     * null taxes fall back to the settings defaults.
     */
    private void bindModelToViews(@NonNull ActivityModel model) {


        mDescriptionEditText.setText(UIutils.validateText(model.getDescription()));
        mCodeEditText.setText(UIutils.validateText(model.getCode()));
        mSubCodeEditText.setText(UIutils.validateText(model.getSub()));

        String billRate = String.valueOf(model.getCostRate());
        // Rates are stored as strings and converted by CurrencyUtils into a plain number before
        // display.
        mCostRateEditText.setText((model.getCostRate() != null) ? String.valueOf(CurrencyUtils.getCurrencyStringIntoProperDouble(getApplicationContext(), model.getCostRate())) : "0.0");
        mBillRateEditText.setText((model.getBillRate() != null) ? String.valueOf(CurrencyUtils.getCurrencyStringIntoProperDouble(getApplicationContext(), model.getBillRate())) : "0.0");
        mOTBillRateEditText.setText((model.getOverTimeBillRate() != null) ? String.valueOf(CurrencyUtils.getCurrencyStringIntoProperDouble(getApplicationContext(), model.getOverTimeBillRate())) : "0.0");

        // Without rate access, cost and bill rate show "##.##" and their layouts are disabled; the
        // overtime rate is not masked.
        if (!allowReadRate) {
            mCostRateEditText.setText("##.##");
            mBillRateEditText.setText("##.##");
            tilCostRate.setEnabled(false);
            tilBillrate.setEnabled(false);
        }else {
            tilCostRate.setEnabled(true);
            tilBillrate.setEnabled(true);
        }

        // String.valueOf turns a null value into the text "null", which is how a missing tax is
        // found here; a stored 7.5 shows as "7.5".
        String tax1 = String.valueOf(model.getTax1());

        if (!tax1.equalsIgnoreCase("null")) {
            mTax1EditText.setText(tax1);

        } else {
            mTax1EditText.setText(String.valueOf(DEFAULT_DEFAULT_ACTIVITY_TAX1));

        }

        String tax2 = String.valueOf(model.getTax2());
        if (!tax2.equalsIgnoreCase("null")) {
            mTax2EditText.setText(tax2);

        } else {
            mTax2EditText.setText(String.valueOf(DEFAULT_DEFAULT_ACTIVITY_TAX2));
        }

        String tax3 = String.valueOf(model.getTax3());
        if (!tax3.equalsIgnoreCase("null")) {
            mTax3EditText.setText(tax3);

        } else {
            mTax3EditText.setText(String.valueOf(DEFAULT_DEFAULT_ACTIVITY_TAX3));
        }

        String minimumHours = String.valueOf(model.getMinimumHours());
        if (!minimumHours.equalsIgnoreCase("null")) {
            mMinHoursEditText.setText(minimumHours);

        } else {
            mMinHoursEditText.setText("0.0");
        }

        // Position 0 is active and 1 inactive, the same mapping collectAndValidate reads back.
        mStatusSpinner.setSelection((!model.getIsActive()) ? 1 : 0);

        mBillableSwitch.setChecked(model.getBillable());

        // A memo containing "<script>" is shown as stored; any other memo is converted from HTML
        // to text for editing. A null memo leaves the field empty.
        if (model.getMemo() != null) {
            if (model.getMemo().contains("<script>")) {
                mMemoEditText.setText(model.getMemo());
            } else {
                mMemoEditText.setText(UIutils.convertHtmlToText(model.getMemo()));
            }

        }


        // Accounts are preselected only when the stored ID is non-empty; the default group and
        // class are passed through as stored.
        if (model.getIncomeAccount_ID() != null && !model.getIncomeAccount_ID().equalsIgnoreCase ("")) {
            selectionIncomeAccount.setSelection(model.getIncomeAccount_ID(), model.getDisplayIncomeAccount());
        }

        if (model.getExpenseAccount_ID() != null && !model.getExpenseAccount_ID().equalsIgnoreCase ("")) {
            selectionExpenseAccount.setSelection(model.getExpenseAccount_ID(), model.getDisplayExpenseAccount());
        }
        groupDefaultSelectionView.setSelection(model.getDefaultGroup_ID(), model.getDefaultGroupID());

        // Builds a map of group GUID to group name for preselection; if two entries share a GUID,
        // the later name wins.
        if (model.getAssignedGroups() != null && !model.getAssignedGroups().isEmpty()) {
            HashMap<String, String> preSelactedGroups = new HashMap<>();

            for (AssignedGroupModel groupModel : model.getAssignedGroups()) {

                preSelactedGroups.put(groupModel.getGroup_ID(), groupModel.getGroupID());

            }
            multiSelectionViewGroups.setSelection(preSelactedGroups);
        }
        selectionClass.setSelection(model.getClass_ID(), model.getClassID());



    }


    /**
     * The same single-line layout serves the closed spinner and its dropdown; the entries come
     * from the status array resource, whose order fixes the active and inactive positions.
     */
    private void initStatusSpinner() {
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getBaseContext(),
                R.array.activity_status_array, R.layout.spinner_dropdown_single_line);
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_single_line);
        mStatusSpinner.setAdapter(adapter);

    }

    private void populateSpinners() {
        initStatusSpinner();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_activity_save_menu, menu);
        return true;
    }

    /**
     * Every item, home included, is handled only while online; offline, any selection just shows
     * the offline snackbar. Every path except new-mode home returns false.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (isOnline) {

            // In new mode the home button pops the fragment back stack and closes the screen
            // without saving.
            if (mode.equalsIgnoreCase("new_mode") && (item.getItemId() == android.R.id.home)) {
                getSupportFragmentManager().popBackStack(1, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                finish();
                return true;
            } else if (mode.equalsIgnoreCase("new_mode") && (item.getItemId() == R.id.activity_save_menu_item)) {
                saveNewEntryClicked();
            } else if (mode.equalsIgnoreCase("edit_mode") && (item.getItemId() == R.id.activity_save_menu_item)) {
                saveUpdateEntryClicked();
            }
        } else {
            UIutils.snackBarOfflineMessage(getApplicationContext(), findViewById(android.R.id.content), Enums.SnackBarMessage.offlineSaveEdit);
        }
        return false;
    }

    /**
     * Validates into the loaded model itself, so the record is changed in place before upload; the
     * progress dialog appears only when validation passed.
     */
    private synchronized void saveUpdateEntryClicked() {

        ActivityModel toBeUpdatedModel;

        toBeUpdatedModel = collectAndValidate(model);
        if (toBeUpdatedModel != null) {

            showProgressDialog();
            ActivitySyncUploadIntentService.startActionUpdate(getApplicationContext(), toBeUpdatedModel);

        }

    }

    /**
     * Same as the update path, but validation fills a fresh ActivityModel and the service is
     * started for an insert.
     */
    private synchronized void saveNewEntryClicked() {

        ActivityModel toBeAddedModel;

        toBeAddedModel = collectAndValidate(null);
        if (toBeAddedModel != null) {
            showProgressDialog();
            ActivitySyncUploadIntentService.startActionInsert(getApplicationContext(), toBeAddedModel);

        }

    }

    /**
     * Builds the upload model from the form, filling updateModel in place, or a new model when it
     * is null. Returns null after marking the first empty required field, description before code;
     * anything already written before that point stays on the passed model.
     */
    private ActivityModel collectAndValidate(ActivityModel updateModel) {

        ActivityModel toBeUploadedModel;
        toBeUploadedModel = (updateModel == null) ? new ActivityModel() : updateModel;

        ArrayList<CustomFieldModel> uploadedCustomerFieldModel = new ArrayList<>();

        // Only custom fields in state Dirty or New are sent, each tagged with the model's activity
        // ID; unchanged ones and entries without a custom field are dropped.
        for (CustomFieldFullObject customFieldObject : customFieldUpdatedObjectsArray) {
            if ((customFieldObject.getCustomField() != null && customFieldObject.getCustomField().getMyState() == Enums.MyState.getCode(Enums.MyState.Dirty))
                    || (customFieldObject.getCustomField() != null && customFieldObject.getCustomField().getMyState() == Enums.MyState.getCode(Enums.MyState.New)))
            {
                customFieldObject.getCustomField().setEntity_ID(toBeUploadedModel.getActivity_ID());
                uploadedCustomerFieldModel.add(customFieldObject.getCustomField());
            }

        }

        toBeUploadedModel.setCustomFields(uploadedCustomerFieldModel);






        // TextUtils.isEmpty does not trim, so a value of only spaces passes this check and is
        // stored as an empty string after trim.
        if (TextUtils.isEmpty(mDescriptionEditText.getText())) {
            tilDesc.setErrorEnabled(true);
            tilDesc.setError(getString(R.string.error_field_required));
            mDescriptionEditText.requestFocus();
            return null;
        } else {
            toBeUploadedModel.setDescription(mDescriptionEditText.getText().toString().trim());
        }


        if (TextUtils.isEmpty(mCodeEditText.getText())) {
            tilCode.setErrorEnabled(true);
            tilCode.setError(getString(R.string.error_field_required));
            mCodeEditText.requestFocus();
            return null;

        } else {
            toBeUploadedModel.setCode(mCodeEditText.getText().toString().trim());
        }

        if (TextUtils.isEmpty(mSubCodeEditText.getText())) {
            toBeUploadedModel.setSub("");

        } else {
            toBeUploadedModel.setSub(mSubCodeEditText.getText().toString().trim());
        }


        toBeUploadedModel.setBillable(mBillableSwitch.isChecked());



        // Rates are read in new mode, or in edit mode only with rate access, so the masked "##.##"
        // text never reaches the model and the loaded rates are kept.
        if(!mode.equalsIgnoreCase("edit_mode") || allowReadRate){

            // A lone "." counts as empty, so "" and "." both become "0.0"; "12.5" is stored as the
            // string "12.5".
            if (!TextUtils.isEmpty(mCostRateEditText.getText()) && !mCostRateEditText.getText().toString().equals(".")) {
                toBeUploadedModel.setCostRate(mCostRateEditText.getText().toString());

            } else {
                toBeUploadedModel.setCostRate("0.0");
            }
        }


        if(!mode.equalsIgnoreCase("edit_mode") || allowReadRate){
            if (!TextUtils.isEmpty(mBillRateEditText.getText()) && !mBillRateEditText.getText().toString().equals(".")) {
                toBeUploadedModel.setBillRate(mBillRateEditText.getText().toString());
            } else {
                toBeUploadedModel.setBillRate("0.0");
            }

        }

        // The overtime rate has no access check, so it is always taken from the field, with the
        // same "." rule.
        if (TextUtils.isEmpty(mOTBillRateEditText.getText()) || mOTBillRateEditText.getText().toString().equals(".")) {
            toBeUploadedModel.setOverTimeBillRate("0.0");
        } else {
            toBeUploadedModel.setOverTimeBillRate(mOTBillRateEditText.getText().toString());
        }
        // Taxes are parsed to double; empty or "." gives 0.0, and "8.25" gives 8.25.
        if (TextUtils.isEmpty(mTax1EditText.getText()) || mTax1EditText.getText().toString().equals(".")) {
            toBeUploadedModel.setTax1(0.0);
        } else {
            toBeUploadedModel.setTax1(Double.parseDouble(mTax1EditText.getText().toString()));
        }
        if (TextUtils.isEmpty(mTax2EditText.getText()) || mTax2EditText.getText().toString().equals(".")) {
            toBeUploadedModel.setTax2(0.0);
        } else {
            toBeUploadedModel.setTax2(Double.parseDouble(mTax2EditText.getText().toString()));
        }
        if (TextUtils.isEmpty(mTax3EditText.getText()) || mTax3EditText.getText().toString().equals(".")) {
            toBeUploadedModel.setTax3(0.0);
        } else {
            toBeUploadedModel.setTax3(Double.parseDouble(mTax3EditText.getText().toString()));
        }
        toBeUploadedModel.setBillable(mBillableSwitch.isChecked());
        // Unlike the rates, an empty or "." minimum hours is stored as null rather than 0.
        if (TextUtils.isEmpty(mMinHoursEditText.getText()) || mMinHoursEditText.getText().toString().equals(".")) {
            toBeUploadedModel.setMinimumHours(null);
        } else {
            toBeUploadedModel.setMinimumHours(Double.parseDouble(mMinHoursEditText.getText().toString()));
        }


        // A memo of only whitespace is stored as an empty string.
        if (!TextUtils.isEmpty(mMemoEditText.getText()) && mMemoEditText.getText().toString().trim().length() > 0) {
            String finalString = mMemoEditText.getText().toString();
            // Only edit mode can keep the stored memo; a new record always gets the encoded form.
            if (mode.equals("edit_mode")) {

                // Keep the stored HTML memo when the displayed text was not changed
                if (mMemoEditText.getText().toString().equalsIgnoreCase(UIutils.convertHtmlToText(ActivityCRUD.get(getApplicationContext(), model.getActivity_ID()).getMemo()).toString())) {
                    toBeUploadedModel.setMemo(ActivityCRUD.get(getApplicationContext(), model.getActivity_ID()).getMemo());
                } else {
                    // Edited text is encoded and wrapped in a single line. For example, "a\nb"
                    // becomes " &lt;html&gt;a&lt;br&gt;b&lt;/html&gt;", and "x<y" becomes "
                    // &lt;html&gt;x&amp;lt;y&lt;/html&gt;".
                    String halfDoThis = mMemoEditText.getText().toString().replace("<", "&amp;lt;").replace(">", "&amp;gt;");
                    halfDoThis = halfDoThis.replace("\n", "&lt;br&gt;");
                    finalString = " &lt;html&gt;" + halfDoThis + "&lt;/html&gt;";
                    toBeUploadedModel.setMemo(finalString);

                }
            } else {
                // New records use the same encoding as the edited-memo branch above.
                String halfDoThis = mMemoEditText.getText().toString().replace("<", "&amp;lt;").replace(">", "&amp;gt;");
                halfDoThis = halfDoThis.replace("\n", "&lt;br&gt;");
                finalString = " &lt;html&gt;" + halfDoThis + "&lt;/html&gt;";
                toBeUploadedModel.setMemo(finalString);

            }

        } else {
            toBeUploadedModel.setMemo("");

        }

        ArrayList<AssignedGroupModel> toBeUpdatedGroupModels = new ArrayList<>();

        // Groups are replaced only when the view returns a GUID list; an empty list clears the
        // assignments, while null leaves the model's groups as they were.
        if(multiSelectionViewGroups.getGuids()!=null){
            setUpAssignedGroups(toBeUploadedModel, toBeUpdatedGroupModels, multiSelectionViewGroups.getGuids(), multiSelectionViewGroups.getNames());
        }

        // Class and default group are set only when one is chosen, so with no choice an edited
        // record keeps its loaded values.
        if (selectionClass.getGuid() != null) {
            toBeUploadedModel.setClassID(selectionClass.getName());
            toBeUploadedModel.setClass_ID(selectionClass.getGuid());

        }

        // With no income account chosen, the display name is cleared and the ID is set to the
        // fixed string below; the expense account follows the same rule.
        if (selectionIncomeAccount.getGuid() != null) {
            toBeUploadedModel.setDisplayIncomeAccount(selectionIncomeAccount.getName());
            toBeUploadedModel.setIncomeAccount_ID(selectionIncomeAccount.getGuid());

        }
        else {
            toBeUploadedModel.setDisplayIncomeAccount(null);
            toBeUploadedModel.setIncomeAccount_ID(" 00000000-0000-0000-0000-000000000000");

        }

        if (selectionExpenseAccount.getGuid() != null) {
            toBeUploadedModel.setDisplayExpenseAccount(selectionExpenseAccount.getName());
            toBeUploadedModel.setExpenseAccount_ID(selectionExpenseAccount.getGuid());

        }
        else {
            toBeUploadedModel.setDisplayExpenseAccount(null);
            toBeUploadedModel.setExpenseAccount_ID(" 00000000-0000-0000-0000-000000000000");

        }


        // Position 0 means active and any other position inactive, matching bindModelToViews.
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
     * Builds one AssignedGroupModel per GUID, pairing it with the name at the same index, so
     * groupNames must be at least as long as the GUID list. Each uses entity_id from the intent
     * rather than the model's ID.
     */
    private void setUpAssignedGroups(ActivityModel toBeUploadedModel, List<AssignedGroupModel> preAssignedGroups, ArrayList<String> updatedAssignedGroups, ArrayList<String> groupNames) {
        if (!updatedAssignedGroups.isEmpty()) {
            List<AssignedGroupModel> uploadModels = new ArrayList<>();
            for (int i = 0; i < updatedAssignedGroups.size(); i++) {
                AssignedGroupModel uploadModel = new AssignedGroupModel();
                uploadModel.setGroup_ID(updatedAssignedGroups.get(i));
                uploadModel.setGroupID(groupNames.get(i));
                uploadModel.setEntity_ID(entity_id);
                uploadModels.add(uploadModel);
            }
            toBeUploadedModel.setAssignedGroups(uploadModels);

        } else {
            toBeUploadedModel.setAssignedGroups(new ArrayList<>());
        }

    }

    /**
     * Observer callback for connectivity; arg is cast to Boolean and becomes isOnline, which gates
     * onOptionsItemSelected. Only going offline shows a message.
     */
    @Override
    public void update(Observable o, Object arg) {
        isOnline = (Boolean) arg;
        if (!isOnline) {
            Snackbar.make(findViewById(android.R.id.content), R.string.internet_offline_status, Snackbar.LENGTH_LONG).show();

        }
    }

    /**
     * Indeterminate and not cancelable, so it blocks the form until a failure broadcast dismisses
     * it or a success finishes the screen.
     */
    private void showProgressDialog() {
        myLoadingDialog = new ProgressDialog(this);
        myLoadingDialog.setIndeterminate(true);
        myLoadingDialog.setCancelable(false);
        if(mode.equalsIgnoreCase("new_mode")){
            myLoadingDialog.setMessage("Saving Activity");
        }
        else {
            myLoadingDialog.setMessage("Updating Activity");
        }


        myLoadingDialog.show();

    }

    /**
     * Keeps the fragment's latest list by reference; collectAndValidate reads it at save time.
     */
    @Override
    public void onCustomFieldInteraction(ArrayList<CustomFieldFullObject> updatedCustomFieldArray) {
        customFieldUpdatedObjectsArray = updatedCustomFieldArray;
    }



    /**
     * Receives upload results through LocalBroadcastManager and either closes the screen or keeps
     * it open with the message.
     */
    public class ActivitySyncUploadBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {


            switch (intent.getAction()) {

                // On failure the progress dialog is dismissed and the result message shown; the
                // form stays open for another save.
                case "com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_ACTIVITY_INSERT_UPDATE_FAILURE":
                    if (myLoadingDialog != null && myLoadingDialog.isShowing()) {
                        myLoadingDialog.dismiss();
                    }
                    String gotResult_fromFailure = intent.getStringExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE");
                    showSavedDialog(gotResult_fromFailure);
                    break;


                // On update success the screen closes and the result message is shown as a toast
                // with the application context.
                case "com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_ACTIVITY_UPDATE_SUCCESS":
                    String gotResult_update = intent.getStringExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE");

                    finish();
                    Toast.makeText(getApplicationContext(), gotResult_update, Toast.LENGTH_SHORT).show();

                    break;

                case "com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_ACTIVITY_INSERT_SUCCESS":

                    String gotResult_insert = intent.getStringExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE");
                    String pushID = intent.getStringExtra("com.jalvovex.core.ui.KEY_GUID");


                    // When activity list filters are on and the broadcast carries the new GUID,
                    // the local copy is removed and a single-record sync is started for that GUID;
                    // otherwise the record is left as stored.
                    if(ActivityFilterPref.getShouldUseFiltersForActivityList(getApplicationContext()) && pushID!=null){
                        ActivityCRUD.remove(getApplicationContext(),pushID);
                        ActivityCodeSingleSyncIntentService.startActionGet(getApplicationContext(),pushID,true);

                    }

                    finish();
                    Toast.makeText(getApplicationContext(), gotResult_insert, Toast.LENGTH_SHORT).show();

                    break;


            }

        }
    }


}
