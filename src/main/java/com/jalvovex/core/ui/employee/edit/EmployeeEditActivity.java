/*
 * Creates or edits one employee record, depending on the mode extra in the launching intent
 * ("new_mode" or "edit_mode"). In new mode the form starts from global-setting defaults, and a
 * picked phone contact can prefill it. In edit mode the form is filled from the record stored
 * under the parent GUID. On save, collectAndValidateData turns the form into an EmployeeModel,
 * EmployeeSyncUploadIntentService inserts or updates it, and EmployeeSyncUploadBroadcastReceiver
 * either closes the screen or reports the server's reply. A prompt the user answers is added to
 * userPrompt and the save runs again. Addresses are kept in local storage under entity_id and
 * listed by AddressListFragment, so mode must be set before initViews, which reads it.
 */
package com.jalvovex.core.ui.employee.edit;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.MergeCursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FilterQueryProvider;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.garreno.gmspinner.CoreSpinnerView;
import com.jalvovex.core.R;
import com.jalvovex.core.global.CurrencyUtils;
import com.jalvovex.core.global.DateUtils;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.global.Utils;
import com.jalvovex.core.global.analytics.AnalyticUtils;
import com.jalvovex.core.global.customlabels.LabelStore;
import com.jalvovex.core.global.filters.EmployeeFilterPref;
import com.jalvovex.core.global.setting.GlobalSettingsUtils;
import com.jalvovex.core.global.setting.timeexpense.TimeExpenseSettingConstants;
import com.jalvovex.core.model.AddressModel;
import com.jalvovex.core.model.ContactsModel;
import com.jalvovex.core.model.CustomFieldFullObject;
import com.jalvovex.core.model.CustomFieldModel;
import com.jalvovex.core.model.EmployeeModel;
import com.jalvovex.core.model.auxilary.AssignedGroupModel;
import com.jalvovex.core.model.exceptions.ServerException;
import com.jalvovex.core.poseidon.storage.crud.AddressCRUD;
import com.jalvovex.core.poseidon.storage.crud.CommunicationCRUD;
import com.jalvovex.core.poseidon.storage.crud.EmployeeCRUD;
import com.jalvovex.core.poseidon.sync.broadcastreceivers.BroadcastUtils;
import com.jalvovex.core.poseidon.sync.department.DepartmentProviderContract;
import com.jalvovex.core.poseidon.sync.employee.DepartmentTitleListActivity;
import com.jalvovex.core.poseidon.sync.employee.DepartmentTitleListFragment;
import com.jalvovex.core.poseidon.sync.pagedsync.DepartmentTitleAuxListSyncIntentService;
import com.jalvovex.core.poseidon.sync.pagedsync.EmployeeSingleSyncIntentService;
import com.jalvovex.core.poseidon.sync.role.RoleProviderContract;
import com.jalvovex.core.poseidon.sync.syncrequest.GroupSync;
import com.jalvovex.core.poseidon.sync.title.TitleProviderContract;
import com.jalvovex.core.poseidon.sync.uploadsync.EmployeeSyncUploadIntentService;
import com.jalvovex.core.ui.InternetProximityAwareAppCompatActivity;
import com.jalvovex.core.ui.OnUserInteraction;
import com.jalvovex.core.ui.adapters.SimpleValueAutoCompleteCursorAdapter;
import com.jalvovex.core.ui.adapters.spinner.SpinnerSimpleCursorAdapter;
import com.jalvovex.core.ui.address.AddressActivity;
import com.jalvovex.core.ui.address.AddressListAdapter;
import com.jalvovex.core.ui.address.AddressListFragment;
import com.jalvovex.core.ui.custom.GroupDefaultSelectionView;
import com.jalvovex.core.ui.custom.GroupMultiSelectionView;
import com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView;
import com.jalvovex.core.ui.customfields.CustomFieldFragment;
import com.jalvovex.core.ui.customfields.OnCustomFieldInteractionListener;
import com.jalvovex.core.ui.dashboard.DashBoard;
import com.jalvovex.core.ui.hr.ImageDownloadIntentService;
import com.jalvovex.core.ui.payments.BottomSheetUserInterActionHelperDialog;
import com.jalvovex.core.ui.uiutils.MaxCharactersEditTextWatcher;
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
import java.util.UUID;

import org.joda.time.DateTime;

public class EmployeeEditActivity extends InternetProximityAwareAppCompatActivity implements CoreSpinnerView.OnItemSelectionChangeListener,
        OnCustomFieldInteractionListener,
        OnUserInteraction {

    /**
     * Request code shared by the department picker and the title picker; onActivityResult tells
     * the two apart by the mode enum the picker returns in its result.
     */
    private static final int REQUEST_DEPARTMENT_TITLE_LIST_ACTIVITY = 543;
    /**
     * Parent GUID that addresses and custom fields are keyed under. It comes from the intent,
     * becomes newEmployeeGuid in new mode, and becomes the contact address's entity id after a
     * contact is picked.
     */
    private String entity_id;
    private LoaderManager loaderManager;
    private Toolbar toolbar = null;
    private EditText mNameEditText;
    private EditText mDisplayAsEditText;
    private EditText mBillRateEditText;
    private EditText mPayRateEditText;
    private AppCompatSpinner mStatusSpinner;
    private AppCompatSpinner mGenderSpinner;
    private EditText mMemoEditText;
    private EditText mOvertimeBillRateEditText;
    private EditText mOvertimePayRateEditText;
    private EditText mOverheadMultiplierEditText;
    /**
     * Role spinner adapter; roleLoaderCallback feeds it a cursor with a placeholder row in front
     * of the provider's rows.
     */
    private SpinnerSimpleCursorAdapter roleSpinnerAdapter;
    private LoaderManager.LoaderCallbacks<Cursor> roleLoaderCallback;
    private static final int LOADER_ID_SPINNER_ROLE = 1;


    /**
     * Binds the role cursor's "Text" column to the single text view of the drop-down row layout.
     */
    private static final String[] fromColumnsRole = {"Text"};
    private static final int[] toViewsSpinner = {R.id.dropDownTextView1};

    /**
     * Autocomplete adapters whose filter providers restart a loader instead of returning a cursor;
     * the matching callbacks below swap the loaded cursor in.
     */
    private SimpleValueAutoCompleteCursorAdapter departmentACAdapter, titleACAdapter;
    private LoaderManager.LoaderCallbacks<Cursor> departmentLoaderCallback, titleLoaderCallback;
    private static final String[] fromColumnsDepartment = {"Value"};
    private static final String[] fromColumnsTitle = {"Value"};
    private static final int[] toViewsAutoComplete = {android.R.id.text1};
    /**
     * Bundle key that carries the typed text from a filter provider to the loader's
     * onCreateLoader, where it becomes the LIKE argument.
     */
    private static final String KEY_QUERY_STRING = "q";
    /**
     * The two loader ids differ so that restarting the department query leaves the title query
     * untouched, and the other way round.
     */
    private static final int LOADER_ID_AUTOCOMPLETE_DEPARTMENT = 3;
    private static final int LOADER_ID_AUTOCOMPLETE_TITLE = 4;


    private AppCompatCheckBox autoApproveExpense;
    private AppCompatCheckBox autoApproveTime;
    private CoreSpinnerDialogView employeeSelectionManager;
    private GroupDefaultSelectionView groupDefaultSelectionView;
    private CoreSpinnerDialogView selectionBirthDate;
    private CoreSpinnerDialogView selectionHiredDate;
    private CoreSpinnerDialogView employeeSelectionsecurity;
    private CoreSpinnerDialogView selectionCurrency;
    private CoreSpinnerDialogView selectionViewEmployeeEditAccountPayable;
    private CoreSpinnerView submitToSelectionSpinner;

    /**
     * Null in new mode until saveNewEntryClicked keeps its collected model here. In edit mode it
     * is loaded from EmployeeCRUD, and collectAndValidateData writes into this same instance.
     */
    private EmployeeModel model = null;
    /**
     * Read from the intent as a string; a value other than "new_mode" or "edit_mode" matches
     * neither branch in onCreate, and the save menu item then does nothing.
     */
    private String mode;

    /**
     * Registered in onCreate for the four upload actions and unregistered in onDestroy.
     */
    EmployeeSyncUploadBroadcastReceiver employeeSyncUploadBroadcastReceiver = new EmployeeSyncUploadBroadcastReceiver();

    private GroupMultiSelectionView multiSelectionViewGroups;

    String newEmployeeGuid;

    private LinearLayout roleLayoutEmp;
    /**
     * Addresses stored under the intent's parent id when the screen opened. Up deletes the
     * entity's addresses and inserts these again, undoing address edits made here.
     */
    private List<AddressModel> originalAddress;
    /**
     * Kept in step with the submit-to spinner by OnItemSelectionChangeListener and
     * bindModelToViews; collectAndValidateData reads the spinner's key directly.
     */
    private Integer submitTo = 0;
    /**
     * Grows by one for each server prompt the user answers, so every resubmission carries all
     * earlier answers, not only the latest.
     */
    List<ServerException> userPrompt = new ArrayList<>();
    private ProgressDialog myLoadingDialog;
    private TextView textViewRole;
    private MaterialAlertDialogBuilder userInteraction;
    /**
     * Replaced wholesale by the custom field fragment's callback; only entries whose field is New
     * or Dirty are sent with the save.
     */
    private ArrayList<CustomFieldFullObject> customFieldUpdatedObjectsArray = new ArrayList<>();
    private LinearLayout customFieldContainer;
    /**
     * Defaults to true, so custom fields are shown when no employee security module has been
     * loaded.
     */
    private Boolean allowCustomFieldRead = true;


    private FrameLayout linearLayoutDepartment;
    private FrameLayout linearLayoutTitle;
    private TextView textViewDepartment;
    private TextView textViewTitle;
    private ImageView imageViewAddDepartment;
    private ImageView imageViewAddTitle;

    private CoreSpinnerView compTimeFrequencySelectionSpinner;
    /**
     * Key of the comp time frequency spinner, copied into the model on save; starts at 0 to match
     * the spinner's initial index.
     */
    private Integer compTimeFrequency = 0;

    private TextInputLayout tilName, tilBillRate, tilPayRate, tilDisplayAs, tilOvertimeBillRate, tilOvertimePayRate, tilVacation, tilHoliday, tilSick;
    private AppCompatCheckBox automaticOverTime;
    private EditText mHoursPerDay, mHoursPerWeek, mCompTimeHours, mPermissibleVacationHours, mPermissibleHolidayHours, mPermissibleSickHours;

    private EditText mTargetUtilization;
    private AppCompatButton addAddressButton;
    private ConstraintLayout llCreateFromContacts;
    private TextView tvCreateFromContacts;
    /**
     * Set only by a successful contact pick; its photo URI, if present, is uploaded after a new
     * employee is inserted.
     */
    private ContactsModel contactsModel = null;
    private static final int PICK_CONTACT = 7977;
    public static final int PERMISSION_REQUEST_CONTACTS = 2642;
    private LabelStore labelStore;

    /**
     * One builder is shared by every error dialog; each call sets the message and button again
     * before showing a new dialog.
     */
    private MaterialAlertDialogBuilder dialogBuilder;

    /**
     * Shows a non-cancelable dialog whose only button dismisses it; used for upload failures and
     * server errors that have no error model.
     */
    private void showErrorDialog(String errorMessage) {
        dialogBuilder.setMessage(errorMessage)
                .setNegativeButton("Ok", (dialog, which) -> dialog.dismiss())
                .setCancelable(false)
                .show();
    }

    /**
     * Sets up the whole screen. The security flag is read first, because onPostCreate uses it. The
     * address snapshot is taken before any child screen can change addresses. Mode is read before
     * initViews, which branches on it. The mode switch then fills the form, and the listeners and
     * the broadcast receiver are attached last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.emp_activity_employee_edit);

        setEmployeeSecurity();

        // Department, title and group lists are refreshed in the background only when a connection
        // is present; their results reach the pickers through their own providers.
        if (Utils.isInternetAvailablity(getBaseContext())) {
            GroupSync.callSync(getBaseContext());
            DepartmentTitleAuxListSyncIntentService.startActionGetDepartmentList(getApplicationContext());
            DepartmentTitleAuxListSyncIntentService.startActionGetTitleList(getApplicationContext());
        }

        entity_id = getIntent().getStringExtra("com.jalvovex.core.ui.key_parent_guid");
        originalAddress = AddressCRUD.getAllWithParentEntity_ID(getApplicationContext(), entity_id, false);


        dialogBuilder = new MaterialAlertDialogBuilder(this);

        // A fresh GUID is made on every onCreate but a recreation's, which keeps the one saved in
        // onSaveInstanceState, and collectAndValidateData assigns it to each new model. Repeated
        // save attempts on the same screen therefore submit the same Employee_ID.
        newEmployeeGuid = savedInstanceState == null ? UUID.randomUUID().toString() : savedInstanceState.getString("newEmployeeGuid");


        if (getIntent().getExtras() != null) {
            // String.valueOf turns a missing value under an existing extras bundle into the text
            // "null", which falls to the default branch.
            mode = String.valueOf(getIntent().getExtras().get("employee_code_opening_mode_value"));
        }

        loaderManager = getSupportLoaderManager();
        labelStore = new LabelStore(getApplicationContext());

        // initViews and highlightRequiredFieldsOnStart call mode.equalsIgnoreCase, so this call
        // must come after mode is assigned.
        initViews();

        // Both spinners start at index 0; the submit-to choice reaches submitTo through this
        // activity's OnItemSelectionChangeListener.
        submitToSelectionSpinner.setAdapter(getResources().getStringArray(R.array.submit_to_array), 0);
        submitToSelectionSpinner.setOnDropDownItemSelectedListener(this);

        compTimeFrequencySelectionSpinner.setAdapter(getResources().getStringArray(R.array.date_frequency_array), 0);
        compTimeFrequencySelectionSpinner.setOnDropDownItemSelectedListener(this);

        // New records start at gender index 1; in edit mode bindModelToViews overwrites this with
        // the stored gender.
        mGenderSpinner.setSelection(1);

        // Adapters are created before the loader callbacks, because the callbacks swap cursors
        // into these adapters.
        initLoaders();
        initLoaderCallBackForSpinners();
        populateSpinnersAndAutoCompletes();


        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        switch (mode) {

            case "new_mode":

                // The auto-approve boxes are only ever turned on here, never off, so a false
                // setting leaves them in their layout state.
                Boolean globalEmployeeAutoApproveExpense = GlobalSettingsUtils.getSetting(getApplicationContext(), "pref_time_expense_setting", "EmployeeAutoApproveExpense", TimeExpenseSettingConstants.DEAFULT_EMPLOYEE_AUTO_APPROVE_EXPENSE);
                Boolean globalEmployeeAutoApproveTime = GlobalSettingsUtils.getSetting(getApplicationContext(), "pref_time_expense_setting", "EmployeeAutoApproveTime", TimeExpenseSettingConstants.DEAFULT_EMPLOYEE_AUTO_APPROVE_TIME);

                if (globalEmployeeAutoApproveExpense) {
                    autoApproveExpense.setChecked(true);
                }
                if (globalEmployeeAutoApproveTime) {
                    autoApproveTime.setChecked(true);
                }


                // Falls back to 8 hours a day and 40 a week when the setting is absent; values are
                // formatted for the locale with the Units decimal places, as in edit mode.
                int hoursPerDay = GlobalSettingsUtils.getSetting(getApplicationContext(), "pref_master_information_setting", "EmployeeHoursPerDay", 8);
                mHoursPerDay.setText(CurrencyUtils.formatCurrencyBasedOnLocale(String.valueOf(hoursPerDay), EmployeeEditActivity.this, false, false, null, Enums.GlobalSettingDecimalPlaces.Units, true));

                int hoursPerWeek = GlobalSettingsUtils.getSetting(getApplicationContext(), "pref_master_information_setting", "EmployeeHoursPerWeek", 40);
                mHoursPerWeek.setText(CurrencyUtils.formatCurrencyBasedOnLocale(String.valueOf(hoursPerWeek), EmployeeEditActivity.this, false, false, null, Enums.GlobalSettingDecimalPlaces.Units, true));

                String tar = GlobalSettingsUtils.getSetting(getApplicationContext(), "pref_master_information_setting", "TargetUtilizationPercent", "0");
                mTargetUtilization.setText(CurrencyUtils.formatCurrencyBasedOnLocale(tar, EmployeeEditActivity.this, false, false, null, Enums.GlobalSettingDecimalPlaces.Units, true));

                // Switching to the new GUID makes addresses added now hang under the same id that
                // collectAndValidateData gives the new model as Employee_ID.
                entity_id = newEmployeeGuid;
                getSupportActionBar().setTitle("Add " + labelStore.getMainLabelFor(Enums.ModuleNames.Employee));
                // Hire date defaults to now; the birth date stays empty unless a contact supplies
                // one.
                selectionHiredDate.setDate(new DateTime());
            break;

            case "edit_mode":
                // Filling from contacts is offered only for new records.
                llCreateFromContacts.setVisibility(View.GONE);
                getSupportActionBar().setTitle("Edit " + labelStore.getMainLabelFor(Enums.ModuleNames.Employee));
                model = EmployeeCRUD.get(EmployeeEditActivity.this, entity_id);
                // finish does not return, so the rest of onCreate still runs for a missing record
                // before the screen closes.
                if (model == null) {
                    finish();
                    Toast.makeText(EmployeeEditActivity.this, "Error occurred opening the Employee details.. please report to developer and take a stack trace. Line-185", Toast.LENGTH_LONG).show();
                } else {
                    bindModelToViews(model);
                }
                break;


            default:
                break;
        }


        // entity_id is read at click time, so in new mode the address is created under the new
        // GUID, or under the contact's id after a pick.
        addAddressButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), AddressActivity.class);
                intent.putExtra("com.jalvovex.core.ui.key_parent_guid", entity_id);
                intent.putExtra("address_code_opening_mode_value", "new_mode");
                intent.putExtra("com.jalvovex.core.poseidon.sync.entry_type", Enums.ModuleNames.Employee);
                startActivity(intent);
            }
        });

        // The picker opens only when the contacts permission is already held; otherwise
        // isPermissionGranted raises the request and this tap does nothing more.
        tvCreateFromContacts.setOnClickListener(view -> {
            if (isPermissionGranted()) {
                AnalyticUtils.INSTANCE.logEvent("create employee from phone contact", "core_record", Enums.ModuleNames.Employee.name(), getApplicationContext());
                getDetailsFromContacts();
            }
        });

        // Runs on both gaining and losing focus; it copies the name into Display As only while
        // Display As is empty, so a value the user typed there is never overwritten.
        mNameEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (TextUtils.isEmpty(mDisplayAsEditText.getText()) && !TextUtils.isEmpty(mNameEditText.getText()))
                    mDisplayAsEditText.setText(mNameEditText.getText());
            }
        });
        // An empty overtime bill rate takes the regular bill rate when focus changes; the error is
        // turned off because the field is now filled.
        mOvertimeBillRateEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (TextUtils.isEmpty(mOvertimeBillRateEditText.getText()) && !TextUtils.isEmpty(mBillRateEditText.getText())) {
                    mOvertimeBillRateEditText.setText(mBillRateEditText.getText());
                    tilOvertimeBillRate.setErrorEnabled(false);
                }
            }
        });
        mOvertimePayRateEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (TextUtils.isEmpty(mOvertimePayRateEditText.getText()) && !TextUtils.isEmpty(mPayRateEditText.getText())) {
                    mOvertimePayRateEditText.setText(mPayRateEditText.getText());
                    tilOvertimePayRate.setErrorEnabled(false);
                }
            }
        });

        // Name, bill rate and pay rate show a required error while empty; name and Display As are
        // also capped at the given character counts.
        mNameEditText.addTextChangedListener(new RequiredEditTextWatcher(tilName, getResources().getString(R.string.error_field_required)));
        mNameEditText.addTextChangedListener(new MaxCharactersEditTextWatcher(tilName, 91));
        mBillRateEditText.addTextChangedListener(new RequiredEditTextWatcher(tilBillRate, getResources().getString(R.string.error_field_required)));
        mPayRateEditText.addTextChangedListener(new RequiredEditTextWatcher(tilPayRate, getResources().getString(R.string.error_field_required)));
        mDisplayAsEditText.addTextChangedListener(new MaxCharactersEditTextWatcher(tilDisplayAs, 65));


        // Both pickers use the same request code; the mode extra sent here comes back in the
        // result and selects which field is filled.
        linearLayoutDepartment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(EmployeeEditActivity.this, DepartmentTitleListActivity.class);
                intent.putExtra("com.jalvovex.core.ui.KEY_MODE", DepartmentTitleListFragment.Mode.DEPARTMENT);
                startActivityForResult(intent, REQUEST_DEPARTMENT_TITLE_LIST_ACTIVITY);

            }
        });

        linearLayoutTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(EmployeeEditActivity.this, DepartmentTitleListActivity.class);
                intent.putExtra("com.jalvovex.core.ui.KEY_MODE", DepartmentTitleListFragment.Mode.TITLE);
                startActivityForResult(intent, REQUEST_DEPARTMENT_TITLE_LIST_ACTIVITY);
            }
        });


        // The trailing icon shows whether the field has a value: "add" while it is empty, "remove"
        // once it is filled. In edit mode bindModelToViews has already run, so a stored department
        // shows "remove".
        if (TextUtils.isEmpty(textViewDepartment.getText().toString())) {
            imageViewAddDepartment.setImageDrawable(getResources().getDrawable(R.drawable.ic_add_circle_outline_black_24dp));
        } else {
            imageViewAddDepartment.setImageDrawable(getResources().getDrawable(R.drawable.ic_remove_circle_outline_black_24dp));
        }

        imageViewAddDepartment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon toggles: with a value present a tap clears it, and with the field empty
                // a tap opens a dialog for typing a new name.
                if (!TextUtils.isEmpty(textViewDepartment.getText().toString())) {
                    imageViewAddDepartment.setImageDrawable(getResources().getDrawable(R.drawable.ic_add_circle_outline_black_24dp));
                    textViewDepartment.setText("");

                } else {
                    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(EmployeeEditActivity.this);
                    LayoutInflater inflater = getLayoutInflater();

                    builder.setView(inflater.inflate(R.layout.state_city_dialog_fragment, null))
                            .setTitle("Enter New Department Name")
                            .setPositiveButton(R.string.add, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    EditText editText_custom = ((AlertDialog) dialog).findViewById(R.id.textViewCustom);
                                    // Input made only of whitespace is rejected, and the
                                    // department is left empty.
                                    if (!TextUtils.isEmpty(editText_custom.getText().toString().trim())) {
                                        textViewDepartment.setText(editText_custom.getText());
                                        imageViewAddDepartment.setImageDrawable(getResources().getDrawable(R.drawable.ic_remove_circle_outline_black_24dp));

                                    } else {
                                        editText_custom.setError("Enter a valid Department name");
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

            }
        });


        // Same add/remove icon rule as for the department, applied to the title.
        if (TextUtils.isEmpty(textViewTitle.getText().toString())) {
            imageViewAddTitle.setImageDrawable(getResources().getDrawable(R.drawable.ic_add_circle_outline_black_24dp));
        } else {
            imageViewAddTitle.setImageDrawable(getResources().getDrawable(R.drawable.ic_remove_circle_outline_black_24dp));
        }

        imageViewAddTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a title present a tap clears it; with the field empty a tap asks for a new
                // title name.
                if (!TextUtils.isEmpty(textViewTitle.getText().toString())) {
                    imageViewAddTitle.setImageDrawable(getResources().getDrawable(R.drawable.ic_add_circle_outline_black_24dp));
                    textViewTitle.setText("");

                } else {

                    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(EmployeeEditActivity.this);
                    LayoutInflater inflater = getLayoutInflater();

                    builder.setView(inflater.inflate(R.layout.state_city_dialog_fragment, null))
                            .setTitle("Enter New Title Name")
                            .setPositiveButton(R.string.add, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    EditText editText_custom = ((AlertDialog) dialog).findViewById(R.id.textViewCustom);
                                    // Input made only of whitespace is rejected, and the title is
                                    // left empty.
                                    if (!TextUtils.isEmpty(editText_custom.getText().toString().trim())) {
                                        textViewTitle.setText(editText_custom.getText());
                                        imageViewAddTitle.setImageDrawable(getResources().getDrawable(R.drawable.ic_remove_circle_outline_black_24dp));

                                    } else {
                                        editText_custom.setError("Enter a Valid Title Name");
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
            }
        });

        // The popup writes a display string into textViewRole, and collectAndValidateData maps
        // that string back to a role code.
        roleLayoutEmp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showEmployeeRolePopUp();
            }
        });
        // These four actions are exactly the cases the receiver's switch handles.
        ArrayList<String> list = new ArrayList<>();
        list.add("com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_EMPLOYEE_UPDATE_SUCCESS");
        list.add("com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_EMPLOYEE_UPDATE_FAILURE");
        list.add("com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_EMPLOYEE_INSERT_SUCCESS");
        list.add("com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_EMPLOYEE_UPDATE_SERVER_EXCEPTION");

        IntentFilter intent = BroadcastUtils.buildIntentFilter(list);
        LocalBroadcastManager.getInstance(this).registerReceiver(employeeSyncUploadBroadcastReceiver, intent);

        // This listener writes the selected key, cast to Integer, into compTimeFrequency, which
        // collectAndValidateData copies into the model.
        compTimeFrequencySelectionSpinner.setOnDropDownItemSelectedListener(new CoreSpinnerView.OnItemSelectionChangeListener() {
            @Override
            public void OnItemSelectionChangeListener(Object key, String value) {
                compTimeFrequency = ((Integer) key);
            }
        });
    }


    /**
     * Opens the system contact picker; the chosen contact's URI returns to onActivityResult under
     * PICK_CONTACT.
     */
    private void getDetailsFromContacts() {
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        startActivityForResult(intent, PICK_CONTACT);
    }

    /**
     * Returns whether READ_CONTACTS is held. When it is missing on API 23 and up, the permission
     * request is started and false is returned at once, without waiting for the user's answer.
     */
    public boolean isPermissionGranted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.READ_CONTACTS)
                    == PackageManager.PERMISSION_GRANTED) {
                Log.v("TAG", "Permission is granted");
                return true;
            } else {

                Log.v("TAG", "Permission is revoked");
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, PERMISSION_REQUEST_CONTACTS);
                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            Log.v("TAG", "Permission is granted");
            return true;
        }

    }

    /**
     * Reads the employee module from the static DashBoard.securityModuleModel; when either is
     * missing, allowCustomFieldRead keeps its default of true.
     */
    private void setEmployeeSecurity() {
        if (DashBoard.securityModuleModel != null) {
            com.jalvovex.core.model.security.Module employeeModule = DashBoard.securityModuleModel.getEmployeeSecurityModule();
            if (employeeModule != null)
                allowCustomFieldRead = employeeModule.getAllow_Access_To_Custom_Fields().getIsAccessible();
        }
    }

    /**
     * Runs after onCreate, so entity_id is already the new GUID in new mode. The fragment is added
     * only when it is not already in the back stack, which prevents a second copy when the
     * activity is recreated. It reports edits through onCustomFieldInteraction.
     */
    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        String fragName = CustomFieldFragment.class.getName();
        if (allowCustomFieldRead) {
            customFieldContainer.setVisibility(View.VISIBLE);
            if (!Utils.isFragmentInBackstack(getSupportFragmentManager(), fragName)) {
                androidx.fragment.app.Fragment employeeCustomFieldFragment = CustomFieldFragment.Companion.newInstance(Enums.ModuleNames.Employee, entity_id, true);
                getSupportFragmentManager().beginTransaction().replace(R.id.frameLayoutCustomFields, employeeCustomFieldFragment, fragName).addToBackStack(fragName).commitAllowingStateLoss();
            }
        } else
            customFieldContainer.setVisibility(View.GONE);


    }

    /**
     * Creates the adapters with no cursor. Typing in an autocomplete runs its filter provider,
     * which restarts the loader with the typed text and returns null. The real results arrive
     * later through onLoadFinished and swapCursor.
     */
    private void initLoaders() {
        roleSpinnerAdapter = new SpinnerSimpleCursorAdapter(this,
                R.layout.spinner_dropdown_single_line,
                null,
                fromColumnsRole,
                toViewsSpinner,
                0); // no observer registered by CursorAdapter. 0 is to be used.

        departmentACAdapter = new SimpleValueAutoCompleteCursorAdapter(
                this,
                android.R.layout.simple_dropdown_item_1line,
                null,
                fromColumnsDepartment,
                toViewsAutoComplete,
                0); // no observer registered by CursorAdapter. 0 is to be used.
        departmentACAdapter.setFilterQueryProvider(new FilterQueryProvider() {
            @Override
            public Cursor runQuery(CharSequence constraint) {
                Cursor cursor = null;
                // A null constraint leaves the current suggestions as they are.
                if (constraint != null) {
                    Bundle args = new Bundle();
                    args.putString(KEY_QUERY_STRING, constraint.toString());
                    getSupportLoaderManager().restartLoader(LOADER_ID_AUTOCOMPLETE_DEPARTMENT, args, departmentLoaderCallback);
                }
                return cursor;
            }
        });


        titleACAdapter = new SimpleValueAutoCompleteCursorAdapter(
                this,
                android.R.layout.simple_dropdown_item_1line,
                null,
                fromColumnsTitle,
                toViewsAutoComplete,
                0); // no observer registered by CursorAdapter. 0 is to be used.
        // Same scheme as the department filter, using the title loader and its callback.
        titleACAdapter.setFilterQueryProvider(new FilterQueryProvider() {
            @Override
            public Cursor runQuery(CharSequence constraint) {
                Cursor cursor = null;
                if (constraint != null) {
                    Bundle args = new Bundle();
                    args.putString(KEY_QUERY_STRING, constraint.toString());
                    getSupportLoaderManager().restartLoader(LOADER_ID_AUTOCOMPLETE_TITLE, args, titleLoaderCallback);
                }
                return cursor;

            }
        });
    }

    /**
     * The address list is replaced on every resume, so returning from AddressActivity shows
     * addresses saved there under the current entity_id.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getSupportFragmentManager().beginTransaction().replace(R.id.frameLayoutEmployeeEditAddress, AddressListFragment.newInstance(entity_id, AddressListAdapter.Mode.Edit, Enums.ModuleNames.Employee), "AddressListFragment").addToBackStack("AddressListFragment").commitAllowingStateLoss();
    }

    /**
     * Looks up every view. Must run after mode is set, because it ends by calling
     * highlightRequiredFieldsOnStart and reads mode itself.
     */
    private void initViews() {
        addAddressButton = findViewById(R.id.buttonEmployeeAddAddress);
        toolbar = findViewById(com.bqecore.R.id.toolbar);

        mNameEditText = findViewById(R.id.textViewEmployeeEditName);
        tilName = findViewById(R.id.textInputLayoutEmployeeEditName);
        tilOvertimePayRate = findViewById(R.id.textInputLayoutEmployeeEditOvertimePayRate);
        tilOvertimeBillRate = findViewById(R.id.textInputLayoutEmployeeEditOvertimeBillRate);
        tilBillRate = findViewById(R.id.textInputLayoutEmployeeEditBillRate);
        tilPayRate = findViewById(R.id.textInputLayoutEmployeeEditPayRate);
        tilDisplayAs = findViewById(R.id.textInputLayoutEmployeeEditDisplayAs);

        mDisplayAsEditText = findViewById(R.id.textViewEmployeeEditDisplayAs);

        mBillRateEditText = findViewById(R.id.textViewEmployeeEditBillRate);
        mPayRateEditText = findViewById(R.id.textViewEmployeeEditPayRate);

        mMemoEditText = findViewById(R.id.textViewEmployeeEditMemo);

        selectionCurrency = findViewById(R.id.selectionViewEmployeeEditCurrency);
        mStatusSpinner = (AppCompatSpinner) findViewById(R.id.spinnerEmployeeEditStatus);
        multiSelectionViewGroups = findViewById(R.id.multiSelectionViewEmployeeEditGroups);
        mGenderSpinner = (AppCompatSpinner) findViewById(R.id.spinnerEmployeeEditGender);
        employeeSelectionManager = findViewById(R.id.selectionViewEmployeeEditManager);
        groupDefaultSelectionView = findViewById(R.id.defaultGroupSelectionViewEmployeeEdit);
        employeeSelectionsecurity = findViewById(R.id.selectionViewEmployeeEditSecurity);
        selectionBirthDate = findViewById(R.id.datePickerEmployeeEditBirthDate);
        selectionHiredDate = findViewById(R.id.datePickerEmployeeEditHiredDate);

        linearLayoutDepartment = findViewById(R.id.linearLayoutDepartment);
        linearLayoutTitle = findViewById(R.id.linearLayoutTitle);

        textViewDepartment = findViewById(R.id.textViewDepartment);
        textViewTitle = findViewById(R.id.textViewTitle);

        imageViewAddDepartment = findViewById(R.id.imageViewAddDepartment);
        imageViewAddTitle = findViewById(R.id.imageViewAddTitle);


        textViewRole = findViewById(R.id.text_view_role);
        roleLayoutEmp = findViewById(R.id.roleLayoutEmp);


        mOvertimeBillRateEditText = findViewById(R.id.textViewEmployeeEditOvertimeBillRate);
        mOvertimePayRateEditText = findViewById(R.id.textViewEmployeeEditOvertimePayRate);
        autoApproveTime = findViewById(R.id.autoApproveTime);
        autoApproveExpense = findViewById(R.id.autoApproveExpenses);

        selectionViewEmployeeEditAccountPayable = findViewById(R.id.selectionViewEmployeeEditAccountPayable);


        submitToSelectionSpinner = findViewById(R.id.submitToSelectionSpinner);
        compTimeFrequencySelectionSpinner = findViewById(R.id.frequency);

        customFieldContainer = findViewById(R.id.customFieldContainer);

        mOverheadMultiplierEditText = findViewById(R.id.textViewEmployeeEditOverheadMultiplier);
        mTargetUtilization = findViewById(R.id.textViewEmployeeEditTargetUtilization);
        mHoursPerDay = findViewById(R.id.textViewEmployeeEditHoursPerDay);
        mHoursPerWeek = findViewById(R.id.textViewEmployeeEditHoursPerWeek);
        automaticOverTime = findViewById(R.id.automaticOverTime);
        mCompTimeHours = findViewById(R.id.textViewEmployeeEditCompTimeHours);
        mPermissibleVacationHours = findViewById(R.id.textViewEmployeeEditHoursVacation);
        mPermissibleHolidayHours = findViewById(R.id.textViewEmployeeEditHoursHoliday);
        mPermissibleSickHours = findViewById(R.id.textViewEmployeeEditHoursSick);
        tvCreateFromContacts = findViewById(R.id.tvCreateFromContacts);
        llCreateFromContacts = findViewById(R.id.llCreateFromContacts);

        tilVacation = findViewById(R.id.textInputLayoutEmployeeEditHoursVacation);
        tilHoliday = findViewById(R.id.textInputLayoutEmployeeEditHoursHoliday);
        tilSick = findViewById(R.id.textInputLayoutEmployeeEditHoursSick);

        if (mode.equalsIgnoreCase("new_mode")) {
            List<TextInputLayout> tilList = new ArrayList<>();
            List<TextView> tvList = new ArrayList<>();

            List<Map<List<TextInputLayout>, List<TextView>>> layoutViewList = new ArrayList<>();

            tilList.add(tilName);
            tilList.add(tilBillRate);
            tilList.add(tilPayRate);

            tvList.add(mNameEditText);
            tvList.add(mBillRateEditText);
            tvList.add(mPayRateEditText);

            Map<List<TextInputLayout>, List<TextView>> mapList = new HashMap<>();
            mapList.put(tilList, tvList);

            layoutViewList.add(mapList);

        }

        highlightRequiredFieldsOnStart();

        // Vacation, holiday and sick hints use the Company module's custom labels, with the
        // built-in strings as defaults.
        tilVacation.setHint(new LabelStore(getApplicationContext()).getMainLabelFor(Enums.ModuleNames.Company, getApplicationContext().getString(R.string.vacation)));
        tilHoliday.setHint(new LabelStore(getApplicationContext()).getMainLabelFor(Enums.ModuleNames.Company, getApplicationContext().getString(R.string.holiday)));
        tilSick.setHint(new LabelStore(getApplicationContext()).getMainLabelFor(Enums.ModuleNames.Company, getApplicationContext().getString(R.string.sick)));


    }

    /**
     * Only new records start with the three required fields marked in error; in edit mode they are
     * already filled from the model.
     */
    private void highlightRequiredFieldsOnStart() {
        if (mode.equalsIgnoreCase("new_mode")) {
            ArrayList<Object> layoutViewList = new ArrayList<>();
            Map<TextInputLayout, EditText> mapList = new HashMap<>();

            mapList.put(tilName, mNameEditText);
            mapList.put(tilBillRate, mBillRateEditText);
            mapList.put(tilPayRate, mPayRateEditText);

            layoutViewList.add(mapList);

            UIutils.showStaticInitialRequiredError(UIutils.buildRequiredFieldsArrayList(layoutViewList), getApplicationContext());
        }
    }

    /**
     * Two request codes are handled; result data is read only when the result is RESULT_OK.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_DEPARTMENT_TITLE_LIST_ACTIVITY:
                if (resultCode == Activity.RESULT_OK) {
                    // This local mode is the picker's DEPARTMENT/TITLE enum; it shadows the
                    // activity's string mode within this case only.
                    DepartmentTitleListFragment.Mode mode = ((DepartmentTitleListFragment.Mode) data.getSerializableExtra("com.jalvovex.core.ui.KEY_MODE"));
                    String value = data.getStringExtra("com.jalvovex.core.ui.KEY_VALUE");
                    switch (mode) {
                        case DEPARTMENT:
                            textViewDepartment.setText(value);
                            imageViewAddDepartment.setImageDrawable(getResources().getDrawable(R.drawable.ic_remove_circle_outline_black_24dp));
                            break;
                        case TITLE:
                            textViewTitle.setText(value);
                            imageViewAddTitle.setImageDrawable(getResources().getDrawable(R.drawable.ic_remove_circle_outline_black_24dp));
                            break;
                    }

                }
                break;
            // Reads the chosen contact through Utils.readContacts and prefills the form from it.
            case PICK_CONTACT:
                if (resultCode == Activity.RESULT_OK) {
                    Uri contactData = data.getData();
                    contactsModel = Utils.readContacts(this, contactData);
                    bindContactModelToView(contactsModel);
                }
                break;
        }


    }

    /**
     * Resets the new-record defaults and then fills from the contact. It stores the contact's
     * address locally right away and moves entity_id to that address's entity id.
     * collectAndValidateData and onResume then look addresses up under that id.
     */
    private void bindContactModelToView(ContactsModel model) {

        Boolean globalEmployeeAutoApproveExpense = GlobalSettingsUtils.getSetting(getApplicationContext(), "pref_time_expense_setting", "EmployeeAutoApproveExpense", TimeExpenseSettingConstants.DEAFULT_EMPLOYEE_AUTO_APPROVE_EXPENSE);
        Boolean globalEmployeeAutoApproveTime = GlobalSettingsUtils.getSetting(getApplicationContext(), "pref_time_expense_setting", "EmployeeAutoApproveTime", TimeExpenseSettingConstants.DEAFULT_EMPLOYEE_AUTO_APPROVE_TIME);

        if (globalEmployeeAutoApproveExpense) {
            autoApproveExpense.setChecked(true);
        }
        if (globalEmployeeAutoApproveTime) {
            autoApproveTime.setChecked(true);
        }


        int hoursPerDay = GlobalSettingsUtils.getSetting(getApplicationContext(), "pref_master_information_setting", "EmployeeHoursPerDay", 8);
        mHoursPerDay.setText(CurrencyUtils.formatCurrencyBasedOnLocale(String.valueOf(hoursPerDay), EmployeeEditActivity.this, false, false, null, Enums.GlobalSettingDecimalPlaces.Units, true));

        int hoursPerWeek = GlobalSettingsUtils.getSetting(getApplicationContext(), "pref_master_information_setting", "EmployeeHoursPerWeek", 40);
        mHoursPerWeek.setText(CurrencyUtils.formatCurrencyBasedOnLocale(String.valueOf(hoursPerWeek), EmployeeEditActivity.this, false, false, null, Enums.GlobalSettingDecimalPlaces.Units, true));

        String tar = GlobalSettingsUtils.getSetting(getApplicationContext(), "pref_master_information_setting", "TargetUtilizationPercent", "0");
        mTargetUtilization.setText(CurrencyUtils.formatCurrencyBasedOnLocale(tar, EmployeeEditActivity.this, false, false, null, Enums.GlobalSettingDecimalPlaces.Units, true));


        AddressModel mAddressModel = model.getAddressModel();
        entity_id = mAddressModel.getEntity_ID();
        AddressCRUD.insert(this, mAddressModel);

        getSupportActionBar().setTitle("Add " + labelStore.getMainLabelFor(Enums.ModuleNames.Employee));
        selectionHiredDate.setDate(new DateTime());
        // A birthday containing "--" is not parsed, and the birth date is left as it was.
        if (model.getBirthday() != null && !model.getBirthday().contains("--")) {
            selectionBirthDate.setDate(model.getBirthday() != null ? DateUtils.tryToParseCoreFormattedDate(model.getBirthday()) : new DateTime());
        }

        // The full name is built as "first last" when both parts are non-empty; otherwise the
        // contact's display name fills the name field, so the save still needs at least two words.
        if (!model.getFirstName().equalsIgnoreCase("") && !model.getLastName().equalsIgnoreCase("")) {
            mNameEditText.setText(model.getFirstName() + " " + model.getLastName());
        } else
            mNameEditText.setText(model.getDisplayName());


        textViewTitle.setText(model.getTitle());
        textViewDepartment.setText(model.getDepartment());
        mDisplayAsEditText.setText(model.getDisplayName());


    }

    /**
     * Collects the form into the loaded model itself, not into a copy. On success it shows the
     * progress dialog and starts the upload; the receiver closes the screen or reports the result.
     */
    private synchronized void saveUpdateEntryClicked() {
        EmployeeModel toBeUpdated = collectAndValidateData(model);
        if (toBeUpdated != null) {
            showProgressDialog();
            EmployeeSyncUploadIntentService.startActionUpdate(getApplicationContext(), toBeUpdated);
        }
    }

    /**
     * Called for the first save and again after each answered prompt. Every call builds a fresh
     * model carrying newEmployeeGuid, so retries resend the same id.
     */
    private synchronized void saveNewEntryClicked() {
        EmployeeModel toBeUpdated = collectAndValidateData(null);
        if (toBeUpdated != null) {
            // The new model is kept as this screen's model, so a prompt answered later is added to
            // it; the prompts answered so far go with the insert.
            model = toBeUpdated;
            model.setUserPrompts(userPrompt);
            showProgressDialog();
            EmployeeSyncUploadIntentService.startActionInsert(getApplicationContext(), toBeUpdated);
            // The photo upload starts at the same time as the insert, keyed by the new employee
            // id; it does not wait for the insert's result.
            if (contactsModel != null && contactsModel.getPhotoURI() != null)
                uploadProfilePic(contactsModel.getPhotoURI(), toBeUpdated.getEmployee_ID());
        }
    }

    private void uploadProfilePic(Uri mUri, String entityId) {
        ImageDownloadIntentService.startActionUploadImage(getApplicationContext(), entityId, "/api//Image/PostImage", mUri);
    }


    /**
     * Returns null at the first empty required field, after setting its error and focusing it;
     * otherwise returns the filled model. With an existing model passed in, the submit-to value
     * and custom fields are written to it before validation, so they stay set even when validation
     * fails.
     */
    private EmployeeModel collectAndValidateData(EmployeeModel toBeUploadedModel) {


        EmployeeModel mEmployeeModel;
        if (toBeUploadedModel == null) {
            mEmployeeModel = new EmployeeModel();
            mEmployeeModel.setEmployee_ID(newEmployeeGuid);
        } else {
            mEmployeeModel = toBeUploadedModel;
        }

        // The spinner's key is turned into text and parsed back into an Integer.
        mEmployeeModel.setSubmitTo(Integer.valueOf(submitToSelectionSpinner.getKey().toString()));

        ArrayList<CustomFieldModel> customFields = new ArrayList<>();
        for (CustomFieldFullObject obj : customFieldUpdatedObjectsArray) {
            // Only custom fields in state New or Dirty are sent, each re-keyed to this employee's
            // id.
            if (((obj.getCustomField() != null) && (obj.getCustomField().getMyState() == Enums.MyState.getCode(Enums.MyState.Dirty))) || ((obj.getCustomField() != null) && (obj.getCustomField().getMyState() == Enums.MyState.getCode(Enums.MyState.New)))) {
                obj.getCustomField().setEntity_ID(mEmployeeModel.getEmployee_ID());
                customFields.add(obj.getCustomField());
            }
        }
        mEmployeeModel.setCustomFields(customFields);


        if (TextUtils.isEmpty(mNameEditText.getText())) {
            tilName.setError(getString(R.string.error_field_required));
            mNameEditText.requestFocus();
            return null;
        } else {

            // Whitespace runs are collapsed before splitting. For example, "  Ann   Mary  Lee "
            // becomes "Ann Mary Lee", which gives first name "Ann" and last name "Mary Lee". A
            // single word such as "Ann" is rejected with "Last Name Required".
            String firstLastName = mNameEditText.getText().toString().trim().replaceAll("\\s+", " ");
            String[] nameSplit = firstLastName.trim().split(" ");

            if (nameSplit.length == 1) {
                tilName.setError("Last Name Required");
                mNameEditText.requestFocus();
                return null;

            } else if (nameSplit.length > 1) {
                mEmployeeModel.setFirstName(nameSplit[0]);
                StringBuilder lastName = new StringBuilder();
                // Every word after the first is appended with a trailing space, and the last space
                // is trimmed off below.
                for (int i = 0; i < nameSplit.length; i++) {
                    if (i != 0) lastName.append(nameSplit[i] + " ");
                }
                mEmployeeModel.setLastName(lastName.toString().trim());
            }

        }
        if (TextUtils.isEmpty(mDisplayAsEditText.getText())) {
            tilDisplayAs.setError(getString(R.string.error_field_required));
            mDisplayAsEditText.requestFocus();
            return null;
        } else
            mEmployeeModel.setEmployeeID(mDisplayAsEditText.getText().toString().trim().replaceAll("\\s+", " "));

        if (TextUtils.isEmpty(mBillRateEditText.getText())) {
            tilBillRate.setError(getString(R.string.error_field_required));
            mBillRateEditText.requestFocus();
            return null;
        } else {
            // Text that Double.parseDouble can't read is skipped without an error, and the model
            // keeps whatever bill rate it already had.
            String billRateStr = mBillRateEditText.getText().toString().trim();
            try {
                mEmployeeModel.setBillRate(Double.parseDouble(billRateStr));
            } catch (NumberFormatException ne) {
            }
        }


        if (TextUtils.isEmpty(mPayRateEditText.getText())) {
            tilPayRate.setError(getString(R.string.error_field_required));
            mPayRateEditText.requestFocus();
            return null;
        } else {
            // Same parse rule as the bill rate; the pay rate is stored as CostRate.
            String costRateStr = mPayRateEditText.getText().toString().trim();
            try {
                mEmployeeModel.setCostRate(Double.parseDouble(costRateStr));
            } catch (NumberFormatException ne) {

            }
        }


        // An empty overtime bill rate is filled from the bill rate and the save stops, so the user
        // sees the copied value and must press save again.
        if (TextUtils.isEmpty(mOvertimeBillRateEditText.getText())) {
            mOvertimeBillRateEditText.requestFocus();
            mOvertimeBillRateEditText.setText(mBillRateEditText.getText().toString());
            return null;
        } else {
            String overtimeBillRate = mOvertimeBillRateEditText.getText().toString().trim();
            try {
                mEmployeeModel.setOvertimeBillRate(Double.parseDouble(overtimeBillRate));
            } catch (NumberFormatException ne) {
            }
        }

        // Same rule for overtime pay, which is filled from the pay rate.
        if (TextUtils.isEmpty(mOvertimePayRateEditText.getText())) {
            mOvertimePayRateEditText.requestFocus();
            mOvertimePayRateEditText.setText(mPayRateEditText.getText().toString());

            return null;
        } else {
            String overtimeCostRate = mOvertimePayRateEditText.getText().toString().trim();
            try {
                mEmployeeModel.setOvertimeCostRate(Double.parseDouble(overtimeCostRate));
            } catch (NumberFormatException ne) {
            }
        }


        // An empty title or department is sent as "", clearing any stored value.
        if (TextUtils.isEmpty(textViewTitle.getText())) {
            mEmployeeModel.setTitle("");
        } else {
            mEmployeeModel.setTitle(textViewTitle.getText().toString().trim().replaceAll("\\s+", " "));
        }

        if (TextUtils.isEmpty(textViewDepartment.getText())) {
            mEmployeeModel.setDepartment("");
        } else {
            mEmployeeModel.setDepartment(textViewDepartment.getText().toString().trim().replaceAll("\\s+", " "));
        }

        // Default and Billing are matched against the enum names, while Principal and TimeExpense
        // are matched against the localized strings the popup and bindModelToViews display. Text
        // matching none of the four leaves the model's role unchanged.
        if (textViewRole.getText().toString() == Enums.EmployeeRole.Default.toString()) {
            mEmployeeModel.setRole(Enums.EmployeeRole.Default.getCode());
        } else if (textViewRole.getText().toString().equalsIgnoreCase(getString(R.string.principal_management))) {
            mEmployeeModel.setRole(Enums.EmployeeRole.Principal.getCode());
        } else if (textViewRole.getText().toString() == Enums.EmployeeRole.Billing.toString()) {
            mEmployeeModel.setRole(Enums.EmployeeRole.Billing.getCode());
        } else if (textViewRole.getText().toString().equalsIgnoreCase(getString(R.string.time_expense)))
            mEmployeeModel.setRole(Enums.EmployeeRole.TimeExpense.getCode());
        // Without a selected manager, the id and name are reset to fixed empty-selection values.
        if (employeeSelectionManager.getGuid() != null) {
            mEmployeeModel.setManagerFullName(employeeSelectionManager.getName());
            mEmployeeModel.setManager_ID(employeeSelectionManager.getGuid());
        } else {
            mEmployeeModel.setManager_ID("00000000-0000-0000-0000-000000000000");
            mEmployeeModel.setManagerFullName("");
        }

        // The default group is written only when one is selected; otherwise the model keeps its
        // earlier default group.
        if (groupDefaultSelectionView.getGuid() != null) {
            mEmployeeModel.setDefaultGroupID(groupDefaultSelectionView.getName());
            mEmployeeModel.setDefaultGroup_ID(groupDefaultSelectionView.getGuid());
        }
        List<AssignedGroupModel> groups = new ArrayList<>();
        // Assigned groups are rebuilt only when the view returns a GUID list; an empty list clears
        // them.
        if (multiSelectionViewGroups.getGuids() != null)
            setUpAssignedGroups(mEmployeeModel, groups, multiSelectionViewGroups.getGuids(), multiSelectionViewGroups.getNames());

        // The gender position is stored as the gender code; bindModelToViews selects the same
        // position back.
        mEmployeeModel.setGender(mGenderSpinner.getSelectedItemPosition());

        if (employeeSelectionsecurity.getGuid() != null) {
            mEmployeeModel.setSecurityProfile(employeeSelectionsecurity.getName());
            mEmployeeModel.setSecurityProfile_ID(employeeSelectionsecurity.getGuid());
        } else {
            mEmployeeModel.setSecurityProfile_ID("00000000-0000-0000-0000-000000000000");
            mEmployeeModel.setSecurityProfile("");
        }

        // Status codes start at 1; position 0 is sent as status 1, and bindModelToViews subtracts
        // 1 again.
        mEmployeeModel.setStatus(mStatusSpinner.getSelectedItemPosition() + 1);

        // Dates are written in the core string format, and a cleared picker sends null.
        if (selectionBirthDate.getDate() != null) {
            mEmployeeModel.setBirthDate(DateUtils.printAsCoreFormattedString(selectionBirthDate.getDate()));
        } else {
            mEmployeeModel.setBirthDate(null);
        }

        if (selectionHiredDate.getDate() != null) {
            mEmployeeModel.setDateHired(DateUtils.printAsCoreFormattedString(selectionHiredDate.getDate()));
        } else {
            mEmployeeModel.setDateHired(null);
        }
        {
            // Memo text made only of whitespace is sent as "".
            if ((!TextUtils.isEmpty(mMemoEditText.getText())) && (mMemoEditText.getText().toString().trim().length() > 0)) {

                String mo = mMemoEditText.getText().toString();

                if (mode.equals("edit_mode")) {
                    // In edit mode an unchanged memo is compared with the stored memo converted to
                    // plain text. On a match the stored HTML form is sent again as it is, so it is
                    // not escaped a second time.
                    if (((mMemoEditText.getText().toString().equalsIgnoreCase(UIutils.convertHtmlToText(EmployeeCRUD.get(getApplicationContext(), model.getEmployee_ID()).getMemo()).toString())))) {
                        mEmployeeModel.setMemo(EmployeeCRUD.get(getApplicationContext(), model.getEmployee_ID()).getMemo());
                    } else {
                        // Newly typed text is escaped, then wrapped with a leading space. For
                        // example "a<b" followed by a newline and "c" becomes "
                        // &lt;html&gt;a&amp;lt;b&lt;br&gt;c&lt;/html&gt;". The replacements only
                        // add entity text and never literal angle brackets, so their order does
                        // not interact.
                        String noteSample = mo.replace("<", "&amp;lt;");
                        noteSample = noteSample.replace(">", "&amp;gt;");
                        noteSample = noteSample.replace("\n", "&lt;br&gt;");
                        mEmployeeModel.setMemo(" &lt;html&gt;" + noteSample + "&lt;/html&gt;");
                    }
                } else {
                    // New records always take the escaped, wrapped form shown in the edit branch.
                    String noteSample = mo.replace("<", "&amp;lt;");
                    noteSample = noteSample.replace(">", "&amp;gt;");
                    noteSample = noteSample.replace("\n", "&lt;br&gt;");
                    mEmployeeModel.setMemo(" &lt;html&gt;" + noteSample + "&lt;/html&gt;");
                }
            } else {
                mEmployeeModel.setMemo("");
            }
        }

        // Without a selected currency, the id and name are reset to fixed empty-selection values.
        if (selectionCurrency.getGuid() != null) {
            mEmployeeModel.setCurrencyMultiplier_ID(selectionCurrency.getGuid());
            mEmployeeModel.setCurrencyName(selectionCurrency.getName());
        } else {
            mEmployeeModel.setCurrencyMultiplier_ID("00000000-0000-0000-0000-000000000000");
            mEmployeeModel.setCurrencyName("");
        }


        // Addresses stored under the current entity_id are attached to the model only when the
        // lookup returns a list.
        if (AddressCRUD.getAllWithParentEntity_ID(getApplicationContext(), entity_id, true) != null) {
            List<AddressModel> addresses = AddressCRUD.getAllWithParentEntity_ID(getApplicationContext(), entity_id, true);
            for (AddressModel address : addresses) {
                String mID = address.getAddress_ID();
                CommunicationCRUD.getAllByAddress_ID(getApplicationContext(), mID, true);
            }
            if (addresses != null) {
                mEmployeeModel.setAddresses(addresses);
            }

        }

        // The three checkboxes are sent as they stand.
        mEmployeeModel.setAutoApproveTimeEntry(autoApproveTime.isChecked());
        mEmployeeModel.setAutoApproveExpenseEntry(autoApproveExpense.isChecked());
        mEmployeeModel.setAutoOverTime(automaticOverTime.isChecked());
        // Without a selected payables account, the id and display name are reset to fixed
        // empty-selection values.
        if (selectionViewEmployeeEditAccountPayable.getGuid() != null) {
            mEmployeeModel.setDisplayAPAccount(selectionViewEmployeeEditAccountPayable.getName());
            mEmployeeModel.setAPAccount_ID(selectionViewEmployeeEditAccountPayable.getGuid());
        } else {
            mEmployeeModel.setAPAccount_ID("00000000-0000-0000-0000-000000000000");
            mEmployeeModel.setDisplayAPAccount("");
        }

        mEmployeeModel.setCompTimeFrequency(compTimeFrequency);


        // An empty field is sent as 0.0, while text that can't be parsed is skipped and keeps the
        // model's earlier value; the same rule holds for each of the hour fields below.
        if (TextUtils.isEmpty(mTargetUtilization.getText())) {
            mEmployeeModel.setTargetUtilization(0.0);
        } else {
            String str = mTargetUtilization.getText().toString().trim();
            try {
                mEmployeeModel.setTargetUtilization(Double.parseDouble(str));
            } catch (NumberFormatException ne) {
            }
        }

        // Unlike the other numeric fields, an empty overhead multiplier defaults to 1.0, not 0.0.
        if (TextUtils.isEmpty(mOverheadMultiplierEditText.getText())) {
            mEmployeeModel.setOverheadFactor(1.0);
        } else {
            String oveheadMultee = mOverheadMultiplierEditText.getText().toString().trim();
            try {
                mEmployeeModel.setOverheadFactor(Double.parseDouble(oveheadMultee));
            } catch (NumberFormatException ne) {
            }
        }


        if (TextUtils.isEmpty(mHoursPerWeek.getText())) {
            mEmployeeModel.setWeeklyStandardHours(0.0);
        } else {
            String hoursweek = mHoursPerWeek.getText().toString().trim();
            try {
                mEmployeeModel.setWeeklyStandardHours(Double.parseDouble(hoursweek));
            } catch (NumberFormatException ne) {
            }
        }


        if (TextUtils.isEmpty(mHoursPerDay.getText())) {
            mEmployeeModel.setDailyStandardHours(0.0);
        } else {
            String hoursday = mHoursPerDay.getText().toString().trim();
            try {
                mEmployeeModel.setDailyStandardHours(Double.parseDouble(hoursday));
            } catch (NumberFormatException ne) {
            }
        }


        if (TextUtils.isEmpty(mCompTimeHours.getText())) {
            mEmployeeModel.setCompTimeHours(0.0);
        } else {
            String comptime = mCompTimeHours.getText().toString().trim();
            try {
                mEmployeeModel.setCompTimeHours(Double.parseDouble(comptime));
            } catch (NumberFormatException ne) {
            }
        }


        if (TextUtils.isEmpty(mPermissibleVacationHours.getText())) {
            mEmployeeModel.setVacationHours(0.0);
        } else {
            String vacationhours = mPermissibleVacationHours.getText().toString().trim();
            try {
                mEmployeeModel.setVacationHours(Double.parseDouble(vacationhours));
            } catch (NumberFormatException ne) {
            }
        }

        if (TextUtils.isEmpty(mPermissibleHolidayHours.getText())) {
            mEmployeeModel.setHolidayHours(0.0);
        } else {
            String holidayhours = mPermissibleHolidayHours.getText().toString().trim();
            try {
                mEmployeeModel.setHolidayHours(Double.parseDouble(holidayhours));
            } catch (NumberFormatException ne) {
            }
        }

        if (TextUtils.isEmpty(mPermissibleSickHours.getText())) {
            mEmployeeModel.setSickHours(0.0);
        } else {
            String sickhours = mPermissibleSickHours.getText().toString().trim();
            try {
                mEmployeeModel.setSickHours(Double.parseDouble(sickhours));
            } catch (NumberFormatException ne) {
            }
        }

        return mEmployeeModel;
    }

    /**
     * Pairs GUIDs and names by index, so the names list must be at least as long as the GUID list.
     * Each group is keyed to entity_id, and an empty GUID list sets an empty assignment.
     */
    private void setUpAssignedGroups(EmployeeModel mEmployeeModel, List<AssignedGroupModel> preAssignedGroups, ArrayList<String> list, ArrayList<String> mGroupsNames) {
        if (!list.isEmpty()) {
            List<AssignedGroupModel> groups = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                AssignedGroupModel groupsModel = new AssignedGroupModel();
                groupsModel.setGroup_ID(list.get(i));
                groupsModel.setGroupID(mGroupsNames.get(i));
                groupsModel.setEntity_ID(entity_id);
                groups.add(groupsModel);
            }
            mEmployeeModel.setAssignedGroups(groups);

        } else {
            mEmployeeModel.setAssignedGroups(new ArrayList<AssignedGroupModel>());
        }
    }

    /**
     * Creates the three loader callbacks used by the role spinner and the two autocompletes; the
     * loaders themselves are started elsewhere by restartLoader.
     */
    private void initLoaderCallBackForSpinners() {
        roleLoaderCallback = new LoaderManager.LoaderCallbacks<android.database.Cursor>() {

            @Override
            public Loader<android.database.Cursor> onCreateLoader(int id, android.os.Bundle args) {
                // Loads every role row from the role provider, unfiltered and unsorted.
                return new androidx.loader.content.CursorLoader(getApplicationContext(), RoleProviderContract.BASE_CONTENT_URI, null, null, null, null);
            }

            @Override
            public void onLoadFinished(Loader<android.database.Cursor> loader, android.database.Cursor data) {
                // Puts one placeholder row first by building a MatrixCursor with the provider's
                // columns and merging it ahead of the data. The provider cursor must have "Text"
                // and "_id" columns, because getColumnIndex returning -1 would make the array
                // index fail.
                Map<String, Object> row = new HashMap<String, Object>();
                MatrixCursor matrixCursor = new MatrixCursor(data.getColumnNames());
                Object[] matrixRow = new Object[data.getColumnCount()];
                matrixRow[data.getColumnIndex("Text")] = ("Select Role");
                matrixRow[data.getColumnIndex("_id")] = 999999999;
                matrixCursor.addRow(matrixRow);
                Cursor merged = new MergeCursor(new Cursor[]{matrixCursor, data});
// move to first row mandatory
                matrixCursor.moveToFirst();
                roleSpinnerAdapter.swapCursor(merged);

            }

            @Override
            public void onLoaderReset(Loader<android.database.Cursor> loader) {
                // Drops the merged cursor when the loader resets, so the adapter no longer points
                // at provider data.
                roleSpinnerAdapter.swapCursor(null);
            }
        };

        departmentLoaderCallback = new LoaderManager.LoaderCallbacks<Cursor>() {

            @Override
            public Loader<android.database.Cursor> onCreateLoader(int id, android.os.Bundle args) {
                // With a query, rows whose Value contains the typed text anywhere are returned.
                // For example, "eng" matches "Engineering", since SQLite's LIKE ignores case for
                // ASCII. Without arguments every department is loaded.
                if (args != null) {
                    Uri choice_group_uri = DepartmentProviderContract.BASE_CONTENT_URI;
                    String where = "Value LIKE ? ";
                    String[] whereArgs = new String[]{"%" + args.getString(KEY_QUERY_STRING) + "%"};
                    String order_by = null;
                    return new androidx.loader.content.CursorLoader(EmployeeEditActivity.this, choice_group_uri, null, where, whereArgs, order_by);
                } else {
                    return new androidx.loader.content.CursorLoader(getApplicationContext(), DepartmentProviderContract.BASE_CONTENT_URI, null, null, null, null);

                }
            }

            @Override
            public void onLoadFinished(Loader<android.database.Cursor> loader, android.database.Cursor data) {
                // swapCursor hands the new cursor to the adapter; the loader owns and closes it.
                departmentACAdapter.swapCursor(data);
            }

            @Override
            public void onLoaderReset(Loader<android.database.Cursor> loader) {
                departmentACAdapter.swapCursor(null);
            }
        };

        titleLoaderCallback = new LoaderManager.LoaderCallbacks<Cursor>() {

            @Override
            public Loader<android.database.Cursor> onCreateLoader(int id, android.os.Bundle args) {
                // Same substring match as the department query, run against the title provider.
                if (args != null) {
                    Uri choice_group_uri = TitleProviderContract.BASE_CONTENT_URI;
                    String where = "Value LIKE ? ";
                    String[] whereArgs = new String[]{"%" + args.getString(KEY_QUERY_STRING) + "%"};
                    String order_by = null;
                    return new androidx.loader.content.CursorLoader(EmployeeEditActivity.this, choice_group_uri, null, where, whereArgs, order_by);
                } else {
                    return new androidx.loader.content.CursorLoader(getApplicationContext(), TitleProviderContract.BASE_CONTENT_URI, null, null, null, null);

                }
            }

            @Override
            public void onLoadFinished(Loader<android.database.Cursor> loader, android.database.Cursor data) {
                titleACAdapter.swapCursor(data);
            }

            @Override
            public void onLoaderReset(Loader<android.database.Cursor> loader) {
                titleACAdapter.swapCursor(null);
            }
        };
    }

    /**
     * Called from onCreate once the adapters and loader callbacks exist.
     */
    private void populateSpinnersAndAutoCompletes() {

        initRoleSpinner();

    }

    /**
     * Fills the form from a stored record in edit mode. It reads DashBoard.securityModuleModel
     * without a null check, so that model must already be loaded. collectAndValidateData reverses
     * each mapping used here.
     */
    private void bindModelToViews(EmployeeModel model) {

        com.jalvovex.core.model.security.Module employeeSecurityModule = DashBoard.securityModuleModel.getEmployeeSecurityModule();
        if (employeeSecurityModule != null) {
            // Without rate-read access the four rate fields are disabled but still filled, so
            // their values are still collected on save.
            if (employeeSecurityModule.getAllow_Read_Rate().getIsAccessible() == true) {
                mBillRateEditText.setEnabled(true);
                mPayRateEditText.setEnabled(true);
                mOvertimeBillRateEditText.setEnabled(true);
                mOvertimePayRateEditText.setEnabled(true);
            } else {
                mBillRateEditText.setEnabled(false);
                mPayRateEditText.setEnabled(false);
                mOvertimeBillRateEditText.setEnabled(false);
                mOvertimePayRateEditText.setEnabled(false);
            }
        }
        // Principal and TimeExpense are shown with localized strings and other roles by enum name,
        // matching what the role popup writes and what collectAndValidateData expects.
        if (Enums.EmployeeRole.fromCode(model.getRole()).toString() == Enums.EmployeeRole.Principal.toString()) {
            textViewRole.setText(getString(R.string.principal_management));

        } else if (Enums.EmployeeRole.fromCode(model.getRole()).toString() == Enums.EmployeeRole.TimeExpense.toString()) {
            textViewRole.setText(getString(R.string.time_expense));
        } else {
            textViewRole.setText(Enums.EmployeeRole.fromCode(model.getRole()).toString());
        }

        // A null last name leaves a trailing space after the first name, which
        // collectAndValidateData trims when splitting.
        if (model.getFirstName() != null)
            mNameEditText.setText(((model.getFirstName() == null) ? "" : model.getFirstName()) + " " + ((model.getLastName() == null) ? "" : model.getLastName()));
        mDisplayAsEditText.setText(model.getEmployeeID());
        if (model.getMemo() != null) {
            // A memo containing "<script>" is shown as stored; any other memo is converted from
            // HTML to plain text for editing.
            if (model.getMemo().contains("<script>")) {
                mMemoEditText.setText(model.getMemo());
            } else {
                mMemoEditText.setText(UIutils.convertHtmlToText(model.getMemo().toString()));
            }
        }
        // A missing bill or pay rate shows the placeholder "##.##". Double.parseDouble can't read
        // it, so saving without editing keeps the model's existing value.
        if (model.getBillRate() != null) {
            mBillRateEditText.setText(String.valueOf(model.getBillRate()));
        } else {
            mBillRateEditText.setText("##.##");
        }

        if (model.getCostRate() != null) {
            mPayRateEditText.setText(String.valueOf(model.getCostRate()));
        } else {
            mPayRateEditText.setText("##.##");
        }

        if (model.getOvertimeBillRate() != null) {
            mOvertimeBillRateEditText.setText(String.valueOf(model.getOvertimeBillRate()));
        } else {
            mOvertimeBillRateEditText.setText("");
        }

        if (model.getOvertimeCostRate() != null) {
            mOvertimePayRateEditText.setText(String.valueOf(model.getOvertimeCostRate()));
        } else {
            mOvertimePayRateEditText.setText("");
        }

        // Null numbers are shown as "0.0" before being formatted for the locale with the Units
        // decimal places.
        mTargetUtilization.setText(CurrencyUtils.formatCurrencyBasedOnLocale(model.getTargetUtilization() == null ? "0.0" : String.valueOf(model.getTargetUtilization()), EmployeeEditActivity.this, false, false, null, Enums.GlobalSettingDecimalPlaces.Units, true));

        mOverheadMultiplierEditText.setText(CurrencyUtils.formatCurrencyBasedOnLocale(model.getOverheadFactor() == null ? "0.0" : String.valueOf(model.getOverheadFactor()), EmployeeEditActivity.this, false, false, null, Enums.GlobalSettingDecimalPlaces.Units, true));

        mHoursPerDay.setText(CurrencyUtils.formatCurrencyBasedOnLocale(model.getDailyStandardHours() == null ? "0.0" : String.valueOf(model.getDailyStandardHours()), EmployeeEditActivity.this, false, false, null, Enums.GlobalSettingDecimalPlaces.Units, true));

        mHoursPerWeek.setText(CurrencyUtils.formatCurrencyBasedOnLocale(model.getWeeklyStandardHours() == null ? "0.0" : String.valueOf(model.getWeeklyStandardHours()), EmployeeEditActivity.this, false, false, null, Enums.GlobalSettingDecimalPlaces.Units, true));

        mCompTimeHours.setText(CurrencyUtils.formatCurrencyBasedOnLocale(model.getCompTimeHours() == null ? "0.0" : String.valueOf(model.getCompTimeHours()), EmployeeEditActivity.this, false, false, null, Enums.GlobalSettingDecimalPlaces.Units, true));

        mPermissibleVacationHours.setText(CurrencyUtils.formatCurrencyBasedOnLocale(model.getVacationHours() == null ? "0.0" : String.valueOf(model.getVacationHours()), EmployeeEditActivity.this, false, false, null, Enums.GlobalSettingDecimalPlaces.Units, true));

        mPermissibleHolidayHours.setText(CurrencyUtils.formatCurrencyBasedOnLocale(model.getHolidayHours() == null ? "0.0" : String.valueOf(model.getHolidayHours()), EmployeeEditActivity.this, false, false, null, Enums.GlobalSettingDecimalPlaces.Units, true));

        mPermissibleSickHours.setText(CurrencyUtils.formatCurrencyBasedOnLocale(model.getSickHours() == null ? "0.0" : String.valueOf(model.getSickHours()), EmployeeEditActivity.this, false, false, null, Enums.GlobalSettingDecimalPlaces.Units, true));


        selectionBirthDate.setDate(DateUtils.tryToParseCoreFormattedDate(model.getBirthDate()));
        selectionHiredDate.setDate(DateUtils.tryToParseCoreFormattedDate(model.getDateHired()));

        // Subtracts 1 from the stored status, mirroring the +1 applied on save.
        mStatusSpinner.setSelection(model.getStatus() - 1);
        mGenderSpinner.setSelection(model.getGender());

        textViewDepartment.setText(model.getDepartment());
        textViewTitle.setText(model.getTitle());

        // The multi-selection view receives a map from group GUID to group name.
        if (model.getAssignedGroups() != null && !model.getAssignedGroups().isEmpty()) {
            HashMap<String, String> assignedGroups = new HashMap<String, String>();
            for (AssignedGroupModel mGroup : model.getAssignedGroups()) {
                assignedGroups.put(mGroup.getGroup_ID(), mGroup.getGroupID());
            }
            multiSelectionViewGroups.setSelection(assignedGroups);
        }

        if (model.getCurrencyMultiplier_ID() != null) {
            selectionCurrency.setSelection(model.getCurrencyMultiplier_ID(), model.getCurrencyMultiplierID());
        }

        employeeSelectionManager.setSelection(model.getManager_ID(), model.getManagerID());
        groupDefaultSelectionView.setSelection(model.getDefaultGroup_ID(), model.getDefaultGroupID());
        employeeSelectionsecurity.setSelection(model.getSecurityProfile_ID(), model.getSecurityProfile());

        autoApproveTime.setChecked(model.getAutoApproveTimeEntry());
        autoApproveExpense.setChecked(model.getAutoApproveExpenseEntry());
        automaticOverTime.setChecked(model.getAutoOverTime());
        selectionViewEmployeeEditAccountPayable.setSelection(model.getAPAccount_ID(), model.getDisplayAPAccount());

        // The field and the spinner are updated together, so either one gives the stored submit-to
        // value.
        submitTo = model.getSubmitTo();
        submitToSelectionSpinner.setSelection(submitTo);


        compTimeFrequency = model.getCompTimeFrequency();
        compTimeFrequencySelectionSpinner.setSelection(compTimeFrequency);

    }

    @Override
    public void onBackPressed() {
        // Finishing first makes Back close the screen rather than pop a section's fragment.
        finish();
        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.employee_activity_save_menu, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Addresses still marked New or Dirty when the screen is destroyed are deleted from local
        // storage. This runs on every destroy but a configuration change's, whether or not a save
        // happened.
        List<AddressModel> addressList = AddressCRUD.getAllWithParentEntity_ID(getApplicationContext(), entity_id, true);

        if (addressList != null && !isChangingConfigurations()) {
            for (AddressModel address : addressList) {
                if (address.getMyState() == Enums.MyState.getCode(Enums.MyState.New) || address.getMyState() == Enums.MyState.getCode(Enums.MyState.Dirty))
                    AddressCRUD.remove(getApplicationContext(), address.getAddress_ID());
            }

        }
        // Pairs with the registration in onCreate; after this, upload results no longer reach this
        // screen.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(employeeSyncUploadBroadcastReceiver);
    }

    /**
     * Keeps the new-record GUID across recreation, so addresses and custom fields already saved
     * under it stay attached.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("newEmployeeGuid", newEmployeeGuid);
    }

    /**
     * Everything, Up included, is gated on isOnline; offline, the screen shows the offline message
     * and stays open. Up restores the address snapshot, pops the back stack, where flag 1 is
     * POP_BACK_STACK_INCLUSIVE, and finishes. Save routes by mode.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (isOnline) {
            if (item.getItemId() == android.R.id.home) {
                AddressCRUD.removeForEntityID(getApplicationContext(), entity_id);
                if (originalAddress != null) {
                    for (AddressModel addressModel : originalAddress) {
                        AddressCRUD.insert(EmployeeEditActivity.this, addressModel);
                    }
                }
                getSupportFragmentManager().popBackStack(1, 1);
                finish();
                return true;
            } else if (mode.equalsIgnoreCase("new_mode") && (item.getItemId() == R.id.employee_save_menu_item)) {
                saveNewEntryClicked();
            } else if (mode.equalsIgnoreCase("edit_mode") && (item.getItemId() == R.id.employee_save_menu_item)) {
                saveUpdateEntryClicked();
            }
        } else {
            UIutils.snackBarOfflineMessage(getApplicationContext(), findViewById(android.R.id.content), Enums.SnackBarMessage.offlineSaveEdit);
        }
        return false;
    }

    /**
     * Receives connectivity changes from the base class; the Boolean payload sets isOnline, and
     * only going offline shows a notice.
     */
    @Override
    public void update(Observable observable, Object data) {
        isOnline = (Boolean) data;
        if (!isOnline) {
            Snackbar.make(findViewById(android.R.id.content), R.string.internet_offline_status, Snackbar.LENGTH_LONG).show();
        }
    }

    /**
     * A new non-cancelable dialog is made on each call. The failure and server-exception branches
     * dismiss it, and the success branches finish the activity.
     */
    private void showProgressDialog() {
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


    /**
     * Shows a fixed-width popup under the role row. Each item closes it and writes the text that
     * collectAndValidateData maps back to a role code.
     */
    private void showEmployeeRolePopUp() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.employee_role_popup_window, null);
        final PopupWindow mPopupWindow = new PopupWindow(
                popupView, 320, ViewGroup.LayoutParams.WRAP_CONTENT
        );

        // Outside touches dismiss the popup without changing the role.
        mPopupWindow.isOutsideTouchable();
        mPopupWindow.setElevation(12);
        mPopupWindow.setOutsideTouchable(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mPopupWindow.setOverlapAnchor(true);
        }
        mPopupWindow.showAsDropDown(findViewById(R.id.roleLayoutEmp), 0, 0);

        TextView roleDefault = (TextView) mPopupWindow.getContentView().findViewById(R.id.popup_default);
        TextView rolePrincipal = (TextView) mPopupWindow.getContentView().findViewById(R.id.popup_principal);
        TextView roleBilling = (TextView) mPopupWindow.getContentView().findViewById(R.id.popup_billing);
        TextView roleTimeExpense = (TextView) mPopupWindow.getContentView().findViewById(R.id.popup_timeexpense);

        roleDefault.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                textViewRole.setText(Enums.EmployeeRole.Default.toString());
            }
        });

        rolePrincipal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                textViewRole.setText(getString(R.string.principal_management));
            }
        });

        roleBilling.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                textViewRole.setText(Enums.EmployeeRole.Billing.toString());
            }
        });

        roleTimeExpense.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                textViewRole.setText(getString(R.string.time_expense));

            }
        });
    }

    /**
     * Listener for the submit-to spinner; the key is the selected index as an Integer.
     */
    @Override
    public void OnItemSelectionChangeListener(Object key, String value) {
        submitTo = (Integer) key;

    }

    /**
     * The fragment sends its full current list each time, so the last call wins.
     */
    @Override
    public void onCustomFieldInteraction(ArrayList<CustomFieldFullObject> updatedObjectsArray) {
        customFieldUpdatedObjectsArray = updatedObjectsArray;
    }

    /**
     * Called when the user answers a server prompt in the bottom sheet. model is non-null here
     * because new mode has already stored it in saveNewEntryClicked before the first insert.
     */
    @Override
    public void onUserInteractionListner(ServerException serverException, Object object) {
        userPrompt.add(serverException);
        model.setUserPrompts(userPrompt);
        saveWithUserPrompts();

    }

    /**
     * Runs the mode's save path again, with the same online check as the menu item.
     */
    private void saveWithUserPrompts() {
        if (isOnline) {
            if (mode.equalsIgnoreCase("new_mode")) {
                saveNewEntryClicked();
            } else if (mode.equalsIgnoreCase("edit_mode")) {
                saveUpdateEntryClicked();
            }
        } else {
            UIutils.snackBarOfflineMessage(getApplicationContext(), findViewById(android.R.id.content), Enums.SnackBarMessage.offlineSaveEdit);
        }
    }

    private void initRoleSpinner() {

    }


    /**
     * Handles the upload results for this screen: success closes it with a toast, a server
     * exception opens the prompt sheet, and failure shows the message in a dialog.
     */
    public class EmployeeSyncUploadBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_EMPLOYEE_UPDATE_SUCCESS":
                    // The result message is shown after finish; the toast uses the application
                    // context, so it still appears once the activity has closed.
                    String resultTxt = intent.getStringExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE");
                    finish();
                    Toast.makeText(getApplicationContext(), resultTxt, Toast.LENGTH_SHORT).show();
                    break;
                case "com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_EMPLOYEE_UPDATE_SERVER_EXCEPTION":
                    if (myLoadingDialog != null && myLoadingDialog.isShowing()) {
                        myLoadingDialog.dismiss();
                    }
                    // With an error model present, the bottom sheet is shown for the current
                    // model, and its answer comes back through onUserInteractionListner.
                    final ServerException mEmployeeServerErrorModel = intent.getParcelableExtra("com.jalvovex.core.ui.KEY_ERROR_MODEL");
                    if (mEmployeeServerErrorModel != null) {
                        BottomSheetUserInterActionHelperDialog.Companion.newInstance(model, mEmployeeServerErrorModel, Enums.ModuleNames.Employee).show(getSupportFragmentManager(), "BottomSheetUserInterActionHelperDialog");
                        break;
                    }
                    if (mEmployeeServerErrorModel != null && mEmployeeServerErrorModel.getDetail() != null) {
                        showErrorDialog(mEmployeeServerErrorModel.getDetail());
                        break;
                    }
                    if (mEmployeeServerErrorModel != null && mEmployeeServerErrorModel.getMessage() != null) {
                        showErrorDialog(mEmployeeServerErrorModel.getMessage());
                        break;
                    }
                    // Reached when the intent carries no error model.
                    showErrorDialog("Something went wrong");
                    break;
                case "com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_EMPLOYEE_INSERT_SUCCESS":
                    String resultTxt2 = intent.getStringExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE");
                    // When the employee list is filtered, the local copy of the new record is
                    // removed and fetched again by its GUID, so the stored row matches the server.
                    String guid = intent.getStringExtra("com.jalvovex.core.ui.KEY_GUID");
                    if (EmployeeFilterPref.getShouldUseFiltersForEmployeeList(getApplicationContext())) {
                        if (guid != null) {
                            EmployeeCRUD.remove(getApplicationContext(), guid);
                            EmployeeSingleSyncIntentService.startActionGet(getApplicationContext(), guid, true);
                        }
                    }
                    finish();
                    Toast.makeText(getApplicationContext(), resultTxt2, Toast.LENGTH_SHORT).show();
                    break;
                case "com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_EMPLOYEE_UPDATE_FAILURE":
                    if (myLoadingDialog != null && myLoadingDialog.isShowing()) {
                        myLoadingDialog.dismiss();
                    }
                    // The failure text comes from the same message extra used by the success
                    // cases.
                    String errorTxt = intent.getStringExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE");
                    showErrorDialog(errorTxt);
                    break;

            }
        }
    }
}
