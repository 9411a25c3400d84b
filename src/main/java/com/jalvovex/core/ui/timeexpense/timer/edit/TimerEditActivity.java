/*
 * Lets the user review the time entry produced by a timer, edit its fields, attach one new
 * document, and save it. onCreate reads the entry and the timer id from the launching intent and
 * binds them into the form. It then asks the server for defaults through UpdateDefaults, and asks
 * again whenever the employee or activity selection changes. Saving validates the form back into
 * the same model and hands it to TimeEntrySyncUploadIntentService. Results come back as local
 * broadcasts to the inner receiver, which is registered only between onResume and onPause; it
 * uploads any pending attachment, resets the timer, and closes the screen.
 */
package com.jalvovex.core.ui.timeexpense.timer.edit;

import android.accounts.Account;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.media.DeniedByServerException;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;
import androidx.cursoradapter.widget.SimpleCursorAdapter;
import androidx.fragment.app.FragmentManager;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvovex.core.R;
import com.jalvovex.core.global.CloudConnectionPref;
import com.jalvovex.core.global.DateUtils;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.global.LocalAccountAccessor;
import com.jalvovex.core.global.NonPersistantPrefs;
import com.jalvovex.core.global.SharedPrefs;
import com.jalvovex.core.global.setting.GlobalSettingsUtils;
import com.jalvovex.core.global.setting.timeexpense.TimeExpenseSettingConstants;
import com.jalvovex.core.model.EntityItem;
import com.jalvovex.core.model.EntityListModel;
import com.jalvovex.core.model.TimeEntryModel;
import com.jalvovex.core.model.TimerModel;
import com.jalvovex.core.model.TitleDepartmentModel;
import com.jalvovex.core.model.cloudsync.CloudConnectionMetaData;
import com.jalvovex.core.model.exceptions.ExpectationFailedException;
import com.jalvovex.core.model.exceptions.IOGeneralException;
import com.jalvovex.core.model.exceptions.NotFound404Exception;
import com.jalvovex.core.model.exceptions.ServerException;
import com.jalvovex.core.model.exceptions.TimeoutException;
import com.jalvovex.core.model.exceptions.UnauthorizedException;
import com.jalvovex.core.poseidon.http.CoreNetworkUtils;
import com.jalvovex.core.poseidon.storage.crud.LinkedFileCRUD;
import com.jalvovex.core.poseidon.storage.crud.TimerCRUD;
import com.jalvovex.core.poseidon.sync.broadcastreceivers.BroadcastUtils;
import com.jalvovex.core.poseidon.sync.employee.DepartmentTitleListActivity;
import com.jalvovex.core.poseidon.sync.employee.DepartmentTitleListFragment;
import com.jalvovex.core.poseidon.sync.linkedfile.LinkedFilesProviderContract;
import com.jalvovex.core.poseidon.sync.pagedsync.DepartmentTitleAuxListSyncIntentService;
import com.jalvovex.core.poseidon.sync.pagedsync.TimerPageSyncIntentService;
import com.jalvovex.core.poseidon.sync.uploadsync.TimeEntrySyncUploadIntentService;
import com.jalvovex.core.poseidon.sync.uploadsync.TimerResetService;
import com.jalvovex.core.ui.adapters.InsideAttachmentsListCursorAdapter;
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils;
import com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView;
import com.jalvovex.core.ui.dashboard.DashBoard;
import com.jalvovex.core.ui.documents.LinkedFilesDetailEditActivity;
import com.jalvovex.core.ui.documents.aws.AWSCloudIntentService;
import com.jalvovex.core.ui.documents.box.BoxCloudIntentService;
import com.jalvovex.core.ui.documents.dropbox.DropBoxCloudCloudIntentService;
import com.jalvovex.core.ui.documents.googledrive.GoogleCloudCloudIntentService;
import com.jalvovex.core.ui.documents.onedrive.OneDriveCloudIntentService;
import com.jalvovex.core.ui.documents.util.Util;
import com.jalvovex.core.ui.timeexpense.timeentry.TimeEntryActivity;
import com.jalvovex.core.ui.uiutils.RequiredEditTextWatcher;
import com.jalvovex.core.ui.uiutils.UIutils;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;

import java.io.File;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.joda.time.DateTime;

/**
 * Activity for viewing, editing and saving the Time Entry of a timer.
 */
public class TimerEditActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener, LoaderManager.LoaderCallbacks<Cursor> {
    /**
     * Static, like the other FAB and animation fields, so the static animateFAB can reach them;
     * each onCreate overwrites them with the newest instance's views.
     */
    private static FloatingActionButton fabMenu;

    private static FloatingActionButton fab1;
    private static FloatingActionButton fab2;
    /**
     * Loaded in onCreate; animateFAB dereferences them, so it must not run before an instance has
     * been created.
     */
    private static Animation fab_open, fab_close, rotate_forward, rotate_backward;
    Intent mIntentEditFiles;
    /**
     * Intent extra key for the timer id. After a successful save, that id is used to delete the
     * timer locally and to reset it on the server.
     */
    public static final String KEY_TIMER_ID = "com.jalvovex.core.ui.timeexpense.timer.edit.key_id_timer";
    /**
     * Entry passed in under the key_model extra; collectAndValidate writes the form back into this
     * same object before it is sent.
     */
    private TimeEntryModel model;
    /**
     * Request body for UpdateDefaults. onCreate replaces it with model, so from then on both
     * fields refer to one object and changes made for the defaults request also change the entry
     * being edited.
     */
    TimeEntryModel dummyTimeEntryModelForDefaults = new TimeEntryModel();
    /**
     * Registered with LocalBroadcastManager in onResume and unregistered in onPause, so save and
     * upload results that arrive while paused are not seen.
     */
    private BroadcastReceiver linkedFilesDetailEditBroadcastReceiver = new LinkedFilesDetailEditBroadcastReceiver();
    private TimeEntryActivity.Mode mode;
    private CoreSpinnerDialogView selectionViewProject;
    private CoreSpinnerDialogView selectionViewActivity;
    private CoreSpinnerDialogView selectionEmployee;
    private CoreSpinnerDialogView selectionDate;
    private MaterialAlertDialogBuilder dialogBuilder;
    private InsideAttachmentsListCursorAdapter attachmentListCursorAdapter;
    private Toolbar toolbar;
    private TextInputLayout tilHours;
    private EditText etHours;
    private TextInputLayout tilClassification;
    private AutoCompleteTextView editTextClassification;

    private TextInputLayout tilClientHours;
    private EditText etClientHours;
    private EditText etDescription;
    private EditText etMemo;
    private TextInputLayout tildesc;
    private String timer_id;
    private AppCompatCheckBox mBillableCheckBox;
    private AppCompatCheckBox mOvertimeCheckBox;
    private AppCompatCheckBox mExtraCheckBox;
    private RecyclerView recyclerViewAttachments;
    private SimpleCursorAdapter attachmentsAdapter;
    private LocalAccountAccessor accountAccessor;
    private String guid;
    private Intent addDocumentIntent;
    /**
     * Loader id for the cursor of files linked to this entry; see onCreateLoader.
     */
    private static final int LOADER_ID_ATTACHMENTS = 2024;
    /**
     * Guid and local path of a document added during this visit. Empty means none is pending; they
     * are set from the add-document result and read when the update succeeds.
     */
    private String newDocGuid = "";
    private String filePath = "";
    /**
     * Minimum duration as an "hours:minutes" string (default "0:15"). bindValueToView raises
     * smaller hour values up to it.
     */
    private String SMALLEST_TIME_INCREMENT;
    private boolean DEAFULT_ALLOW_ZERO_HOUR_TIMEENTRY;
    /**
     * Static, so the open or closed state of the FAB menu is shared by every instance of this
     * screen.
     */
    public static Boolean isFabOpen = false;
    /**
     * Both default to true and are overwritten by getSecurity only when the timer security module
     * is present.
     */
    private Boolean allowUpdate = true, allowChangeBillable = true;
    private boolean allowEditClassification = true;
    /**
     * Dialog for saving and uploading. The receiver and onPause check whether it is showing to
     * decide whether to close the screen.
     */
    private ProgressDialog myLoadingDialog;
    public static final int REQUEST_CLASSIFICATION_LIST_ACTIVITY_TIMER = 857;
    private static final int REQUEST_CODE_ADD_NEW_DOCUMENT = 1;

    /**
     * Toggles the FAB menu. When closing, the two child buttons are also made unclickable so that
     * their hidden positions do not take taps; opening restores this.
     */
    public static void animateFAB() {

        if (isFabOpen) {

            fabMenu.startAnimation(rotate_backward);
            fab1.startAnimation(fab_close);
            fab2.startAnimation(fab_close);
            fab1.setClickable(false);
            fab2.setClickable(false);
            isFabOpen = false;
        } else {

            fabMenu.startAnimation(rotate_forward);
            fab1.startAnimation(fab_open);
            fab2.startAnimation(fab_open);
            fab1.setClickable(true);
            fab2.setClickable(true);
            isFabOpen = true;
        }
    }

    /**
     * Reuses the single dialogBuilder. The dialog cannot be cancelled by back or an outside tap,
     * so only the dismiss button closes it.
     */
    private void showSavedDialog(String message) {
        dialogBuilder.setMessage(message)
                .setNegativeButton(getString(R.string.dismiss), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                })
                .setCancelable(false)
                .show();
    }

    /**
     * Setup order matters. Views are bound before settings and security are applied to them, and
     * initSettings must run before bindValueToView because the latter splits
     * SMALLEST_TIME_INCREMENT. guid must also be set before initLoader, which reads it in
     * onCreateLoader.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.timer_activity_timeer_edit);
        // Requests the classification list. onResume fills the dropdown from NonPersistantPrefs
        // and skips that step when the list is null or empty.
        DepartmentTitleAuxListSyncIntentService.startActionGetClassificationList(getApplicationContext());
        accountAccessor = new LocalAccountAccessor(this);
        dialogBuilder = new MaterialAlertDialogBuilder(this);
        initViews();
        initSettings();

        // Passes the signed-in employee id to the project selector through its setpCEmployee_ID
        // setter.
        selectionViewProject.setpCEmployee_ID(accountAccessor.getCurrentAccount().getEmpId());
        getSecurity();
        // The billable checkbox stays editable unless the timer security module denies billable
        // changes.
        if (!allowChangeBillable) {
            mBillableCheckBox.setEnabled(false);
        } else {
            mBillableCheckBox.setEnabled(true);
        }
        // load the animation
        fab_open = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fab_open);
        fab_close = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fab_close);
        rotate_forward = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_forward);
        rotate_backward = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_backward);
        fabMenu.setOnClickListener(this);
        fab1.setOnClickListener(this);
        fab2.setOnClickListener(this);

        // Create Add Document Intent
        addDocumentIntent = new Intent(this, LinkedFilesDetailEditActivity.class);
        // getSupportActionBar is dereferenced right away, which relies on the toolbar having just
        // been set as the action bar.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Edit Timer Entry");
        // The model extra is required: bindValueToView and the guid lookup below dereference it
        // without a null check.
        model = getIntent().getParcelableExtra("com.jalvovex.core.ui.key_model");
        timer_id = getIntent().getStringExtra(KEY_TIMER_ID);

        // Binds first, then points the defaults object at model and requests server defaults. A
        // non-null reply is bound over the form again.
        bindValueToView(model);
        dummyTimeEntryModelForDefaults = model;
        new UpdateDefaults().execute();
        // Time entry id. It serves as the parent guid for new documents and as the filter for the
        // attachment loader.
        guid = model.getTimeEntry_ID();
        // adding mode to intent for create new file
        Bundle bundle = new Bundle();
        // Extras for LinkedFilesDetailEditActivity: open in New mode, link to this entry's guid,
        // and tag the record type with the TimeEntry module code.
        bundle.putSerializable("mode", LinkedFilesDetailEditActivity.Mode.New);
        bundle.putString("com.jalvovex.core.ui.KEY_GUID", guid);
        bundle.putInt("com.jalvovex.core.ui.key_entrytype", Enums.ModuleNames.TimeEntry.getCode());
        bundle.putBoolean("com.jalvovex.core.ui.documents.key_from_new_teorel_", true);
        addDocumentIntent.putExtras(bundle);
        mIntentEditFiles = new Intent(this, LinkedFilesDetailEditActivity.class);


        //Attachment
        attachmentListCursorAdapter = new InsideAttachmentsListCursorAdapter(this);
        recyclerViewAttachments.setAdapter(attachmentListCursorAdapter);
        recyclerViewAttachments.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));


        // Starts or reconnects to the loader; the results arrive in onLoadFinished and fill the
        // attachment list.
        getSupportLoaderManager().initLoader(LOADER_ID_ATTACHMENTS, null, (androidx.loader.app.LoaderManager.LoaderCallbacks<Cursor>) this);

        // Tapping an attachment row does nothing here; only the delete action is handled.
        attachmentListCursorAdapter.setOnItemClickListener(new InsideAttachmentsListCursorAdapter.OnItemClickListener() {
            @Override
            public void onItemClicked(Cursor cursor) {

            }
        });

        // Deleting drops the pending new document: it clears its guid and path, removes all
        // temporary linked files, and empties the list. The FAB is shown again so another document
        // can be added.
        attachmentListCursorAdapter.setOnDeleteClickListener(new InsideAttachmentsListCursorAdapter.OnDeleteClickListener() {
            @Override
            public void onDeleteClicked(String guid) {
                if (newDocGuid != null) {
                    newDocGuid = "";
                    filePath = "";
                    LinkedFileCRUD.removeAllTemp(getApplicationContext());
                    attachmentListCursorAdapter.swapCursor(null);
                }
                fabMenu.setEnabled(true);
                fabMenu.show();
            }
        });

        // Shows the required-field error on the hours and description layouts as their text
        // changes.
        etHours.addTextChangedListener(new RequiredEditTextWatcher(tilHours, getResources().getString(R.string.error_field_required)));
        etDescription.addTextChangedListener(new RequiredEditTextWatcher(tildesc, getResources().getString(R.string.error_field_required)));

        // A project choice passes its key to the activity selector.
        selectionViewProject.setOnItemSelectedListener(new CoreSpinnerDialogView.OnItemSelectedListener() {
            @Override
            public void OnItemSelected(String key, String value,Object any) {
                selectionViewActivity.setProjectControl_Id(key);
            }

            @Override
            public void OnNothingSelected(String key, String value) {
            }
        });

        // A change of employee copies the employee's name and guid into the defaults request and
        // fetches defaults again.
        selectionEmployee.setOnItemSelectedListener(new CoreSpinnerDialogView.OnItemSelectedListener() {
            @Override
            public void OnItemSelected(String key, String value,Object any) {
                dummyTimeEntryModelForDefaults.setEmployeeID(selectionEmployee.getName());
                dummyTimeEntryModelForDefaults.setEmployee_ID(selectionEmployee.getGuid());

                new UpdateDefaults().execute();

            }

            @Override
            public void OnNothingSelected(String key, String value) {
            }
        });

        // A change of activity copies the current project, hours, client hours and activity into
        // the defaults request. It nulls description, billable, bill rate and cost rate, and
        // because the mapper skips nulls those fields are left out of the posted JSON.
        selectionViewActivity.setOnItemSelectedListener(new CoreSpinnerDialogView.OnItemSelectedListener() {
            @Override
            public void OnItemSelected(String key, String value,Object any) {
                dummyTimeEntryModelForDefaults.setDisplayProject(selectionViewProject.getName());
                dummyTimeEntryModelForDefaults.setActualHours(etHours.getText().toString());
                dummyTimeEntryModelForDefaults.setBillableHours(etClientHours.getText().toString());
                dummyTimeEntryModelForDefaults.setActivity_ID(key);
                dummyTimeEntryModelForDefaults.setActivityID(value);
                dummyTimeEntryModelForDefaults.setDescription(null);
                dummyTimeEntryModelForDefaults.setProject_ID(selectionViewProject.getGuid());
                dummyTimeEntryModelForDefaults.setBillable(null);
                dummyTimeEntryModelForDefaults.setBillRate(null);
                dummyTimeEntryModelForDefaults.setCostRate(null);

                new UpdateDefaults().execute();
            }

            @Override
            public void OnNothingSelected(String key, String value) {
            }
        });

        // Sets the trailing icon to match the classification text: a remove icon when text is
        // present, a dropdown arrow when it is blank.
        if (!TextUtils.isEmpty(editTextClassification.getText().toString().trim())) {
            setUpRemoveIcon();
        } else {
            editTextClassification.setCompoundDrawablesWithIntrinsicBounds(

                    0,
                    0,
                    R.drawable.ic_keyboard_arrow_down_black_24dp,
                    0);
        }

        // One trailing icon serves two actions. On a tap over it, a filled field is cleared, while
        // an empty field opens the classification picker, whose result onActivityResult handles.
        editTextClassification.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Index 2 of getCompoundDrawables is the right-hand drawable. For example,
                    // with getRight() at 1000 and an icon 72 wide, a tap with raw x at 928 or more
                    // counts as hitting the icon.
                    if (event.getRawX() >= (editTextClassification.getRight() - editTextClassification.getCompoundDrawables()[/*DRAWABLE_RIGHT*/2].getBounds().width())) {
                        if(!TextUtils.isEmpty(editTextClassification.getText().toString().trim())){
                            editTextClassification.setText("");
                            editTextClassification.setCompoundDrawablesWithIntrinsicBounds(
                                    0,
                                    0,
                                    R.drawable.ic_keyboard_arrow_down_black_24dp,
                                    0);
                        }
                        else{
                            Intent intent = new Intent(TimerEditActivity.this, DepartmentTitleListActivity.class);
                            intent.putExtra("com.jalvovex.core.ui.KEY_MODE", DepartmentTitleListFragment.Mode.CLASSIFICATION);
                            startActivityForResult(intent, REQUEST_CLASSIFICATION_LIST_ACTIVITY_TIMER);
                        }
                        // Consumes the tap on the icon; any other touch returns false and gets
                        // normal text-field handling.
                        return true;
                    }
                }
                return false;
            }
        });


        editTextClassification.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Keeps the icon in step with the text after every edit, including the clearing
                // done by the touch handler and the text set from the picker.
                if (!TextUtils.isEmpty(editTextClassification.getText().toString().trim())) {
                    setUpRemoveIcon();
                } else {
                    editTextClassification.setCompoundDrawablesWithIntrinsicBounds(

                            0,
                            0,
                            R.drawable.ic_keyboard_arrow_down_black_24dp,
                            0);
                }
            }
        });

        // The time entry security module can lock the classification field.
        if (allowEditClassification) editTextClassification.setEnabled(true);
        else editTextClassification.setEnabled(false);
    }

    /**
     * Besides the remove icon, sets fixed padding in pixels (left 4, top 32, right 28, bottom 26).
     */
    private void setUpRemoveIcon() {
        editTextClassification.setCompoundDrawablesWithIntrinsicBounds(

                0,
                0,
                R.drawable.ic_remove_circle_outline_black_24dp,
                0);
        editTextClassification.setPadding(4,32,28,26);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Actions the receiver handles. Registering in onResume means results are delivered only
        // while this screen is in the foreground.
        List<String> ACTIONS = new ArrayList<>();

        ACTIONS.add("com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_DOCUMENT_UPLOAD_SUCCESS_ACTION");
        ACTIONS.add("com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_LINKED_FILES_UPLOAD_FAILURE_ACTION");
        ACTIONS.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_LINKED_FILES_DOWNLOAD_FAILURE_ACTION");
        ACTIONS.add("com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_TIMEENTRY_NOTIFICATION");
        ACTIONS.add("com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_TIMEENTRY_UPDATE_SUCCESS");
        ACTIONS.add("com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_TIMEENTRY_INSERT_UPDATE_FAILURE");
        ACTIONS.add("com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_TIMER_RESET_SUCCESS_ACTION");
        ACTIONS.add("com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_TIMER_RESET_FAILURE_ACTION");


        IntentFilter intentFilter = BroadcastUtils.buildIntentFilter(ACTIONS);

        LocalBroadcastManager.getInstance(this).registerReceiver(linkedFilesDetailEditBroadcastReceiver, intentFilter);

        // Turns the cached classification models into their value strings for the autocomplete
        // dropdown; a null or empty list leaves the adapter unchanged.
        List<TitleDepartmentModel> classificationList = NonPersistantPrefs.getClassificationList(getApplicationContext());
        if (classificationList != null && classificationList.size() > 0) {
            String[] classificationListArr = new String[classificationList.size()];
            for (int i = 0; i < classificationList.size(); i++) {
                classificationListArr[i] = String.valueOf(classificationList.get(i).getValue());
            }
            editTextClassification.setAdapter(new ArrayAdapter<>(this, R.layout.core_spinner_dropdown_item, classificationListArr));
        }
    }

    /**
     * If the save or upload dialog is showing when the screen is paused, the screen is closed.
     * Otherwise its result broadcast would arrive after the receiver has been unregistered.
     */
    @Override
    protected void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(linkedFilesDetailEditBroadcastReceiver);
        if (myLoadingDialog != null && myLoadingDialog.isShowing()) {
            myLoadingDialog.dismiss();
            finish();
        }
    }

    /**
     * Reads the smallest increment and the zero-hour rule from the time and expense settings. It
     * also shows or hides the classification and client-hours layouts according to SharedPrefs.
     */
    private void initSettings() {

        SMALLEST_TIME_INCREMENT = GlobalSettingsUtils.getSetting(getApplicationContext(), "pref_time_expense_setting", "SmallestIncrement", "0:15");
        // The setting value is cast to boolean, so it has to be stored as a Boolean.
        DEAFULT_ALLOW_ZERO_HOUR_TIMEENTRY = (boolean) GlobalSettingsUtils.getSetting(getApplicationContext(), "pref_time_expense_setting", "AllowZeroHourTimeEntry", TimeExpenseSettingConstants.DEAFULT_ALLOW_ZERO_HOUR_TIMEENTRY);
        if (SharedPrefs.getShowTimeEntryClassification(getApplicationContext())) {
            tilClassification.setVisibility(View.VISIBLE);
        } else {
            tilClassification.setVisibility(View.GONE);
        }
        if (SharedPrefs.getShowClientHrs(getApplicationContext())) {
            tilClientHours.setVisibility(View.VISIBLE);
        } else {
            tilClientHours.setVisibility(View.GONE);
        }
    }

    /**
     * Timer permissions control updating and billable changes, and time entry permissions control
     * classification editing. A missing module leaves the matching flag at true.
     */
    private void getSecurity() {
        if (DashBoard.securityModuleModel.getTimerSecurityModule() != null) {
            allowUpdate = DashBoard.securityModuleModel.getTimerSecurityModule().getAllow_Update().getIsAccessible();

            allowChangeBillable = DashBoard.securityModuleModel.getTimerSecurityModule().getAllow_to_change_billable_nonBillable().getIsAccessible();
        }
        com.jalvovex.core.model.security.Module module = DashBoard.securityModuleModel.getTimeEntrySecurityModule();
        if (module != null) {
            allowEditClassification = module.getAllow_Edit_Classification().getIsAccessible();
        }
    }

    /**
     * Fills the form from an entry, either the launch model or the server's defaults reply. The
     * minimum time increment is applied to actual and client hours on every call.
     */
    private void bindValueToView(TimeEntryModel prefill) {
        // Updates only the project id of the defaults request. During onCreate this targets the
        // fresh object, because the reassignment to model happens afterwards.
        dummyTimeEntryModelForDefaults.setProject_ID(prefill.getProject_ID());
        etDescription.setText(prefill.getDescription() == null ? "" : prefill.getDescription());

        // getActualHours is parsed as a number here, so a non-numeric value throws before the form
        // is filled.
        double actualHr_inMins = Double.valueOf(prefill.getActualHours()) * 60;

        // Converts "H:MM" to minutes. With the default "0:15" that is 0 * 60 + 15 = 15 minutes.
        String[] SmallestTime = SMALLEST_TIME_INCREMENT.split(":");
        String prefHour = SmallestTime[0];
        String prefMins = SmallestTime[1];
        double prefTime_inMins = ((Double.valueOf(prefHour)) * 60) + (Double.valueOf(prefMins));

        // Example: 0.1 hours is 6 minutes, which is less than 15, so the field shows 15 / 60 =
        // "0.25" and a toast says the increment was applied. A value of 2.0 hours (120 minutes) is
        // shown unchanged.
        if (actualHr_inMins < prefTime_inMins) {
            etHours.setText(String.valueOf((prefTime_inMins) / 60));
            Toast.makeText(this, "Smallest time increment applied", Toast.LENGTH_SHORT).show();
        } else {
            etHours.setText(prefill.getActualHours() == null ? "" : prefill.getActualHours().toString());
        }

        // The same minimum increment check is applied to the billable (client) hours field.
        double clienthr_inmins = Double.valueOf(prefill.getBillableHours()) * 60;

        String[] SmallestTimeclient = SMALLEST_TIME_INCREMENT.split(":");
        String prefHourClient = SmallestTimeclient[0];
        String prefMinsclient = SmallestTimeclient[1];
        double prefTime_inMins_client = ((Double.valueOf(prefHourClient)) * 60) + (Double.valueOf(prefMinsclient));

        if (clienthr_inmins < prefTime_inMins_client) {
            etClientHours.setText(String.valueOf((prefTime_inMins_client) / 60));
            Toast.makeText(this, "Smallest time increment applied", Toast.LENGTH_SHORT).show();
        } else {
            etClientHours.setText(prefill.getActualHours() == null ? "" : prefill.getBillableHours().toString());
        }

        // Sets the date only when the stored string parses; otherwise the picker keeps its current
        // date.
        if (DateUtils.tryToParseCoreFormattedDate(prefill.getDate()) != null) {
            selectionDate.setDate(DateUtils.tryToParseCoreFormattedDate(prefill.getDate()));
        }
        // Sets the project, activity and employee selections from the entry's id and display-name
        // pairs.
        selectionViewProject.setSelection(prefill.getProject_ID(), prefill.getDisplayProject());
        selectionViewActivity.setSelection(prefill.getActivity_ID(), prefill.getActivityID());
        selectionEmployee.setSelection(prefill.getEmployee_ID(), prefill.getEmployeeID());
        // Null flags and a null classification leave the current widget state as it is, so a
        // defaults reply without them does not clear the form.
        if (prefill.getBillable() != null) {
            mBillableCheckBox.setChecked(prefill.getBillable());
        }
        if (prefill.getIsOverTime() != null) {
            mOvertimeCheckBox.setChecked(prefill.getIsOverTime());
        }
        if (prefill.getExtraFlag() != null) {
            mExtraCheckBox.setChecked(prefill.getExtraFlag());
        }
        if (prefill.getClassification()!=null){
            editTextClassification.setText(prefill.getClassification());
        }

        // Memo is stored as HTML and shown as plain text.
        if (prefill.getMemo() != null) {
            etMemo.setText(UIutils.convertHtmlToText(prefill.getMemo()));
        }


        // Flags a blank project or activity as required right after binding.
        ArrayList<Object> validatableEntityList = new ArrayList<>();

        if (TextUtils.isEmpty(selectionViewProject.getCoreSpinnerEditText().getText().toString().trim()))
            validatableEntityList.add(selectionViewProject);
        if (TextUtils.isEmpty(selectionViewActivity.getCoreSpinnerEditText().getText().toString().trim()))
            validatableEntityList.add(selectionViewActivity);

        if (validatableEntityList.size() > 0)
            UIutils.showStaticInitialRequiredError(UIutils.buildRequiredFieldsArrayList(validatableEntityList), getApplicationContext());

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Both child buttons open the add-document screen with a different pre-open mode
            // (camera or documents) and then close the FAB menu. The main button only toggles the
            // menu.
            case R.id.fab1: {
                addDocumentIntent.putExtra("pre_open_mode", LinkedFilesDetailEditActivity.PreOpenMode.Camera);
                addDocument();
                animateFAB();
                break;
            }
            case R.id.fab2: {
                addDocumentIntent.putExtra("pre_open_mode", LinkedFilesDetailEditActivity.PreOpenMode.Documents);
                addDocument();
                animateFAB();
                break;
            }
            case R.id.fabMenuTimeEntryEdit:
                animateFAB();
                break;
            default:
                break;
        }
    }

    /**
     * Sets the parent guid each time before launching; the result is handled under
     * REQUEST_CODE_ADD_NEW_DOCUMENT.
     */
    private void addDocument() {
        addDocumentIntent.putExtra("com.jalvovex.core.ui.key_parent_guid", model.getTimeEntry_ID());
        startActivityForResult(addDocumentIntent, REQUEST_CODE_ADD_NEW_DOCUMENT);
    }

    /**
     * Must run before anything in onCreate touches a view. It also assigns the static FAB fields.
     */
    private void initViews() {
        toolbar = findViewById(com.bqecore.R.id.toolbar);
        fabMenu = findViewById(R.id.fabMenuTimeEntryEdit);
        fab1 = findViewById(R.id.fab1);
        fab2 = findViewById(R.id.fab2);
        etDescription = findViewById(R.id.editTextTimerEditDesc);
        mBillableCheckBox = findViewById(R.id.checkBoxTimerEditBillable);
        mOvertimeCheckBox = findViewById(com.bqecore.R.id.checkBoxTimerEditOvertime);
        mExtraCheckBox = findViewById(R.id.checkBoxTimerEditExtra);
        etMemo = findViewById(com.bqecore.R.id.editTextTimerEditMemo);
        selectionViewProject = findViewById(R.id.selectionViewTimerEditProject);
        selectionViewActivity = findViewById(R.id.selectionViewTimerEditActivity);
        selectionEmployee = findViewById(R.id.coreSpinnerDialogTimerEditEmployee);
        tildesc = findViewById(R.id.textInputLayoutTimerEditDesc);
        tilHours = findViewById(R.id.textInputLayoutTimerEditHours);
        tilClassification = findViewById(R.id.textInptLayoutClassificationTimer);
        tilClientHours = findViewById(R.id.tILTimerEditClientHours);
        etHours = findViewById(R.id.editTextTimerEditHours);
        etClientHours = findViewById(R.id.editTextTimerEditClientHours);
        recyclerViewAttachments = findViewById(R.id.listViewTimerEditAttachments);
        selectionDate = findViewById(R.id.datePickerTimerEditDate);
        editTextClassification = findViewById(R.id.editTextClassificationTimer);
    }

    /**
     * Only acts when mode is Edit. It marks project and activity as required, with an empty map
     * added to the list.
     */
    private void highlightRequiredFieldsOnStart() {

        if (mode == TimeEntryActivity.Mode.Edit) {

            // Create new ArrayList of entities and highlight all the required fields to let the user know
            ArrayList<Object> arrayList = new ArrayList<>();

            HashMap hashMap = new HashMap();

            arrayList.add(selectionViewProject);
            arrayList.add(selectionViewActivity);

            arrayList.add(hashMap);
            UIutils.showStaticInitialRequiredError(UIutils.buildRequiredFieldsArrayList(arrayList), getApplicationContext());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // The picker returns its choice under KEY_VALUE; only RESULT_OK changes the field.
            case REQUEST_CLASSIFICATION_LIST_ACTIVITY_TIMER:
                if (resultCode == RESULT_OK) {
                    setUpRemoveIcon();
                    editTextClassification.setText(data.getStringExtra("com.jalvovex.core.ui.KEY_VALUE"));
                }

                break;


            // Keeps the new document's guid and path for the upload after save. The FAB is
            // disabled and hidden, so only one new document can be pending at a time.
            case REQUEST_CODE_ADD_NEW_DOCUMENT:
                if (resultCode == RESULT_OK) {

                    // getExtras is dereferenced, so a RESULT_OK without extras would throw here.
                    if (data.getExtras().containsKey("com.jalvovex.core.ui.KEY_GUID")) {
                        newDocGuid = data.getStringExtra("com.jalvovex.core.ui.KEY_GUID");
                        filePath = data.getStringExtra("com.jalvovex.core.ui.KEY_PATH");
                        fabMenu.setEnabled(false);
                        fabMenu.hide();
                    }

                }
                break;

        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.save_menu, menu);
        return true;
    }

    /**
     * Home pops the back stack down to and including entry id 1, then closes the screen. Save runs
     * only with update permission. The method returns false after the save branch and for any
     * other item.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            getSupportFragmentManager().popBackStack(1, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            finish();
            return true;
        } else if (item.getItemId() == R.id.te_save_menu_item) {
            if (allowUpdate) {
                saveNewEntryClicked();

            } else {
                Toast.makeText(this, "you do not have security permissions to update", Toast.LENGTH_SHORT).show();

            }

        }
        return false;
    }

    /**
     * Synchronized on the activity. A null from collectAndValidate means a field error has already
     * been shown and nothing is sent.
     */
    private synchronized void saveNewEntryClicked() {
        TimeEntryModel model = collectAndValidate(this.model);
        if (model != null) {

            showProgressDialog(null);
            model.setTimeEntry_ID(model.getTimeEntry_ID());
            // The upload service reports back through the broadcasts the receiver handles. The
            // timer id goes along with the entry.
            TimeEntrySyncUploadIntentService.startActionInsert(getApplicationContext(), model, timer_id);
        }

    }

    /**
     * Replaces myLoadingDialog with a new dialog that cannot be cancelled, with "Saving Time
     * Entry" as the default message.
     */
    private void showProgressDialog(String msg) {
        myLoadingDialog = new ProgressDialog(this);
        myLoadingDialog.setIndeterminate(true);
        myLoadingDialog.setCancelable(false);
        if (msg != null) {
            myLoadingDialog.setMessage(msg);
        } else {
            myLoadingDialog.setMessage("Saving Time Entry");
        }
        myLoadingDialog.show();
    }

    /**
     * Validates fields in a fixed order: project, activity, employee, hours, then date. It stops
     * at the first failure, setting an error and focus and returning null. On success it returns
     * the same instance it was given, filled from the form, or a new one when given null.
     */
    private TimeEntryModel collectAndValidate(TimeEntryModel modelToBeSaved) {

        if (modelToBeSaved == null) {
            modelToBeSaved = new TimeEntryModel();
        }

        if (selectionViewProject.getName() != null) {
            modelToBeSaved.setDisplayProject(selectionViewProject.getName());
            modelToBeSaved.setProject_ID(selectionViewProject.getGuid());
        } else {
            selectionViewProject.setError(getString(R.string.error_field_required));
            selectionViewProject.requestFocus();
            return null;
        }
        if (selectionViewActivity.getName() != null) {
            modelToBeSaved.setActivityID(selectionViewActivity.getName());
            modelToBeSaved.setActivity_ID(selectionViewActivity.getGuid());
        } else {
            selectionViewActivity.setError(getString(R.string.error_field_required));
            selectionViewActivity.requestFocus();
            return null;
        }
        if (selectionEmployee.getName() != null) {
            modelToBeSaved.setEmployeeID(selectionEmployee.getName());
            modelToBeSaved.setEmployee_ID(selectionEmployee.getGuid());
        } else {
            selectionEmployee.setError(getString(R.string.error_field_required));
            selectionEmployee.requestFocus();
            return null;
        }

        // A blank or whitespace-only description is saved as an empty string; any other text is
        // trimmed.
        if (TextUtils.isEmpty(etDescription.getText())) {
            modelToBeSaved.setDescription("");
        } else if (etDescription.getText().toString().trim().length() == 0) {
            modelToBeSaved.setDescription("");
        } else {
            modelToBeSaved.setDescription(etDescription.getText().toString().trim());
        }

        LocalAccountAccessor accountAccessor = new LocalAccountAccessor(getApplicationContext());
        // When mode is New, the employee is replaced with the signed-in account's employee id.
        if (mode == TimeEntryActivity.Mode.New) {
            modelToBeSaved.setEmployee_ID(accountAccessor.getCurrentAccount().getEmpId());
        }

        // A lone "." is rejected along with empty text, because it would not parse as a double.
        if (TextUtils.isEmpty(etHours.getText()) || etHours.getText().toString().equals(".")) {
            tilHours.setErrorEnabled(true);
            tilHours.setError("Should not be Zero");
            etHours.requestFocus();
            return null;
        } else {
            Double actualHours = Double.parseDouble(etHours.getText().toString().trim());
            // Zero is rejected unless the AllowZeroHourTimeEntry setting is on. For example, "0"
            // gives 0.0, which equals new Double(0).
            if (actualHours.equals(new Double(0)) && !DEAFULT_ALLOW_ZERO_HOUR_TIMEENTRY) {
                tilHours.setError("Should not be Zero");
                etHours.requestFocus();
                return null;
            } else {
                modelToBeSaved.setActualHours(actualHours.toString());
            }
            // Billable hours are assigned more than once. The final assignment sets them to the
            // client-hours text when UIutils.tryParseDouble accepts it, and to an empty string
            // otherwise.
            modelToBeSaved.setBillableHours(actualHours.toString());
            if (model != null && model.getActualHours() == model.getBillableHours()) {
                modelToBeSaved.setBillableHours(modelToBeSaved.getActualHours());
            }
            modelToBeSaved.setBillableHours(UIutils.tryParseDouble(etClientHours.getText().toString()) != null ? etClientHours.getText().toString() : "");
            modelToBeSaved.setBillable(mBillableCheckBox.isChecked());
            modelToBeSaved.setIsOverTime(mOvertimeCheckBox.isChecked());
            modelToBeSaved.setExtraFlag(mExtraCheckBox.isChecked());
        }
        // A missing date fails validation. The picker shows "Required" and no focus is requested.
        if (selectionDate.getDate() != null) {
            modelToBeSaved.setDate(DateUtils.printAsCoreFormattedStringForTimer(selectionDate.getDate()));
        } else {
            selectionDate.setError("Required");
            return null;
        }
        // An empty memo field leaves the model's existing memo unchanged rather than clearing it.
        if (!TextUtils.isEmpty(etMemo.getText())) {
            modelToBeSaved.setMemo(etMemo.getText().toString());
        }

        // A blank classification is sent as an empty string.
        if (!TextUtils.isEmpty(editTextClassification.getText()) && editTextClassification.getText().toString().trim().length() > 0) {
            modelToBeSaved.setClassification(editTextClassification.getText().toString());
        } else {
            modelToBeSaved.setClassification("");
        }

        return modelToBeSaved;
    }

    /**
     * Asks the sync framework for an expedited, manual upload sync of one linked file on the
     * LinkedFileProvider authority. Nothing happens for a null guid or when no account exists.
     */
    private void requestUploadDocument(String guid) {
        // Pass the settings flags by inserting them in a bundle
        Bundle settingsBundle = new Bundle();
        if (guid != null) {
            settingsBundle.putString("guid_upload", guid);

            settingsBundle.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
            settingsBundle.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true);
            settingsBundle.putBoolean(ContentResolver.SYNC_EXTRAS_DO_NOT_RETRY, false);
            settingsBundle.putBoolean(ContentResolver.SYNC_EXTRAS_OVERRIDE_TOO_MANY_DELETIONS, true);
            settingsBundle.putBoolean("upload", true);

            Account account = AuthenticationUtils.INSTANCE.getAnyAccountOrNot(getApplicationContext());
            if (account != null) {
                ContentResolver.requestSync(account, "com.jalvovex.core.provider.LinkedFileProvider", settingsBundle);
            }
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Lists only the linked-file rows whose LinkedRecord_ID equals this entry's guid.
        String mSelection = "LinkedRecord_ID = ?";
        String[] mSelectionArgs = {guid};

        return new CursorLoader(
                getBaseContext(),
                LinkedFilesProviderContract.BASE_CONTENT_URI,
                null,
                mSelection,
                mSelectionArgs,
                null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // Swap the new cursor in.  (The framework will take care of closing the old cursor once we return.)
        attachmentListCursorAdapter.swapCursor(data);
    }

    /**
     * Drops the adapter's cursor when the loader is reset, so the list no longer reads from it.
     */
    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        attachmentListCursorAdapter.swapCursor(null);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    /**
     * Posts the partially edited entry to the server and rebinds the form with the defaults it
     * returns. It uses its own dialog, separate from myLoadingDialog, which the save flow checks.
     */
    class UpdateDefaults extends AsyncTask<Void, Void, TimeEntryModel> {
        /**
         * Separate from myLoadingDialog, so a defaults refresh does not affect the checks made by
         * the save flow. It can be cancelled, and onPostExecute dismisses it only if it is still
         * showing.
         */
        private ProgressDialog defaultsDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            defaultsDialog = new ProgressDialog(TimerEditActivity.this);
            defaultsDialog.setIndeterminate(true);
            defaultsDialog.setCancelable(true);
            defaultsDialog.setMessage("Refreshing defaults.");
            defaultsDialog.show();
        }

        @Override
        protected TimeEntryModel doInBackground(Void... params) {
            // NON_NULL inclusion leaves out every null property of the defaults request, including
            // those nulled in the activity listener.
            ObjectMapper mapper = new ObjectMapper();
            mapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);

            String json = null;

            // If serialization fails, json stays null and the request is still posted.
            try {
                json = mapper.writeValueAsString(dummyTimeEntryModelForDefaults);
            } catch (JsonProcessingException e) {
                e.printStackTrace();
            }

            CoreNetworkUtils calls = new CoreNetworkUtils();

            try {
                // Posts to the UpdateDefaults endpoint and expects a TimeEntryModel in the reply.
                // Every listed failure ends in a null result, so onPostExecute leaves the form
                // unchanged.
                return (TimeEntryModel) calls.post(AuthenticationUtils.INSTANCE.getCoreBaseUrl(getApplicationContext(), false) + "/api//TimeEntry/UpdateDefaults/", getApplicationContext(), json, TimeEntryModel.class, "POST", false, false, null);

            } catch (IOGeneralException e) {
                e.printStackTrace();
                return null;
            } catch (UnauthorizedException e) {
                e.printStackTrace();
                return null;
            } catch (NotFound404Exception e) {
                e.printStackTrace();
                return null;
            } catch (ServerException e) {
                e.printStackTrace();
                return null;
            } catch (TimeoutException e) {
                e.printStackTrace();
                return null;
            } catch (DeniedByServerException e) {
                e.printStackTrace();
            } catch (ExpectationFailedException e) {
                e.printStackTrace();
                return null;
            }
            return null;
        }

        @Override
        protected void onPostExecute(TimeEntryModel timeEntryModel) {
            super.onPostExecute(timeEntryModel);

            if (defaultsDialog != null && defaultsDialog.isShowing()) {
                defaultsDialog.dismiss();
            }

            // Rebinding reapplies the minimum-increment rule and resets the selections from the
            // server's reply.
            if (timeEntryModel != null) {
                bindValueToView(timeEntryModel);
            }
        }
    }

    /**
     * Drives what happens after a save. It handles attachment upload results, the time entry
     * result, and the timer reset result, and several of these close the screen.
     */
    public class LinkedFilesDetailEditBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(final Context context, Intent intent) {
            final String action = intent.getAction();
            // Switching on a String throws if the broadcast carries no action.
            switch (action) {

                // Closes the screen after a successful attachment upload, but only while the
                // upload dialog is showing.
                case "com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_DOCUMENT_UPLOAD_SUCCESS_ACTION":

                    if (myLoadingDialog != null && myLoadingDialog.isShowing()) {
                        myLoadingDialog.dismiss();
                        finish();
                    }

                    break;
                // A failed attachment upload shows a toast, then closes the screen the same way as
                // a success.
                case "com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_LINKED_FILES_UPLOAD_FAILURE_ACTION":
                    Toast.makeText(context, "Failed to upload attachment.", Toast.LENGTH_SHORT).show();
                    if (myLoadingDialog != null && myLoadingDialog.isShowing()) {
                        myLoadingDialog.dismiss();
                        finish();
                    }
                    break;
                // Keeps the screen open and only reports a connection problem.
                case "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_LINKED_FILES_DOWNLOAD_FAILURE_ACTION":
                    if (myLoadingDialog != null && myLoadingDialog.isShowing()) {
                        myLoadingDialog.dismiss();
                    }

                    Toast.makeText(context, "Can't connect to server", Toast.LENGTH_SHORT).show();
                    break;

                // The timer is deleted as soon as this notification arrives; the message extra is
                // then shown in the non-cancellable dialog.
                case "com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_TIMEENTRY_NOTIFICATION":

                    // remove the timer once its time entry is saved
                    TimerPageSyncIntentService.startActionDeleteTimer(getApplicationContext(), timer_id);
                    String message = intent.getStringExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE");
                    showSavedDialog(message);
                    break;

                // On a successful update, any pending document is uploaded to the account's
                // default cloud storage, and then a reset of the timer is requested.
                case "com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_TIMEENTRY_UPDATE_SUCCESS":

                    if (myLoadingDialog != null && myLoadingDialog.isShowing()) {
                        myLoadingDialog.dismiss();
                    }
                    if (newDocGuid != null && !newDocGuid.equalsIgnoreCase("")) {
                        // Uses the path returned by the add-document screen, resolved into a file
                        // path through Util.getPath.
                        Uri fileUri = Uri.fromFile(new File(filePath));
                        try {

                            CloudConnectionMetaData cloudConnectionData = CloudConnectionPref.getCloudConnectionData(getApplicationContext());

                            // Picks the upload service from the default storage type, using AWS
                            // when the type is null or unrecognised. The Box case starts both the
                            // Box and the AWS upload.
                            if (cloudConnectionData.getDefaultStorage().getType() != null) {

                                Enums.ThirdPartySettings thirdPartySetting = Enums.ThirdPartySettings.fromCode(cloudConnectionData.getDefaultStorage().getType());
                                switch (thirdPartySetting) {
                                    case AWSS3:
                                        AWSCloudIntentService.startUpload(getApplicationContext(), Util.getPath(fileUri, getApplicationContext()), LinkedFileCRUD.get(getApplicationContext(), newDocGuid).getLinkedFile_ID(), null);
                                        break;
                                    case GoogleDrive:
                                        GoogleCloudCloudIntentService.startUpload(getApplicationContext(), Util.getPath(fileUri, getApplicationContext()), LinkedFileCRUD.get(getApplicationContext(), newDocGuid).getLinkedFile_ID(), null);
                                        break;
                                    case Dropbox:
                                        DropBoxCloudCloudIntentService.startUpload(getApplicationContext(), Util.getPath(fileUri, getApplicationContext()), LinkedFileCRUD.get(getApplicationContext(), newDocGuid).getLinkedFile_ID(), null);
                                        break;
                                    case OneDrive:
                                        OneDriveCloudIntentService.startUpload(getApplicationContext(), Util.getPath(fileUri, getApplicationContext()), LinkedFileCRUD.get(getApplicationContext(), newDocGuid).getLinkedFile_ID());
                                        break;
                                    case Box:
                                        BoxCloudIntentService.Companion.startUpload(getApplicationContext(), Util.getPath(fileUri, getApplicationContext()), LinkedFileCRUD.get(getApplicationContext(), newDocGuid).getLinkedFile_ID());
                                        AWSCloudIntentService.startUpload(getApplicationContext(), Util.getPath(fileUri, getApplicationContext()), LinkedFileCRUD.get(getApplicationContext(), newDocGuid).getLinkedFile_ID(), null);

                                        break;

                                    default:
                                        AWSCloudIntentService.startUpload(getApplicationContext(), Util.getPath(fileUri, getApplicationContext()), LinkedFileCRUD.get(getApplicationContext(), newDocGuid).getLinkedFile_ID(), null);
                                        break;
                                }
                            } else {
                                AWSCloudIntentService.startUpload(getApplicationContext(), Util.getPath(fileUri, getApplicationContext()), LinkedFileCRUD.get(getApplicationContext(), newDocGuid).getLinkedFile_ID(), null);

                            }

                            // Shows the upload dialog, so the document upload broadcasts can close
                            // the screen once the upload finishes.
                            showProgressDialog("Uploading Attachment");

                        } catch (URISyntaxException e) {
                            e.printStackTrace();

                        }


                    }

                    //ReSET TIMER
                    EntityListModel modelToBeSaved = new EntityListModel();
                    // Requests a batch reset that uses the current time as both start and stop
                    // time.
                    modelToBeSaved.setWorkflowState(null);
                    modelToBeSaved.setStartTime(new DateTime().toString());
                    modelToBeSaved.setStopTime(new DateTime().toString());
                    modelToBeSaved.setActualStartTime(null);

                    List<EntityItem> entities = new ArrayList<>();
                    // If the timer is no longer stored locally, the reset is still sent, with an
                    // empty entity list.
                    TimerModel model = TimerCRUD.get(getApplicationContext(), timer_id);
                    if (model != null) {
                        EntityItem entityItem = new EntityItem();
                        entityItem.setEntity_ID(model.getTimer_ID());
                        entityItem.setRecordTimeStamp(model.getRecordTimeStamp());
                        entityItem.setRetrievalTimeStamp(model.getRetrievalTimeStamp());
                        entities.add(entityItem);
                    }
                    modelToBeSaved.setEntities(entities);

                    // Its result comes back as a timer reset success or failure broadcast, and
                    // both close the screen.
                    TimerResetService.startActionBatchTimerReset(getApplicationContext(), modelToBeSaved);
                    break;
                // A failed insert or update keeps the screen open with the server's message, so
                // the user can correct and save again.
                case "com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_TIMEENTRY_INSERT_UPDATE_FAILURE":

                    if (myLoadingDialog != null && myLoadingDialog.isShowing()) {
                        myLoadingDialog.dismiss();
                    }
                    String result = intent.getStringExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE");
                    showSavedDialog(result);
                    break;
                case "com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_TIMER_RESET_SUCCESS_ACTION":
                    finish();
                    break;
                // A failed reset is reported with a toast, but the screen still closes.
                case "com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_TIMER_RESET_FAILURE_ACTION":
                    Toast.makeText(context, "Selected timers could not  be reset", Toast.LENGTH_SHORT).show();
                    finish();

                    break;


            }

        }

    }

}
