/*
 * Runs the screen for adding or editing one PTO request. onCreate reads an opening mode from the
 * intent. In "new_mode" it preselects the signed-in employee and fetches default hours. In
 * "edit_mode" it loads the stored request and fills the form. collectAndValidate turns the form
 * into a PTORequestModel with a single workflow state, and the save methods hand it to the upload
 * intent service behind a blocking progress dialog. The upload listener callbacks or the local
 * broadcast receiver, registered only between onResume and onPause, dismiss that dialog. Two
 * AsyncTasks read the server: UpdateDefaults fetches requested hours for the chosen date range,
 * and UpdateInfoBar fetches the balances shown on the info bar.
 */
package com.jalvovex.core.ui.pto.edit;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.DeniedByServerException;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.garreno.gmspinner.CoreSpinnerView;
import com.jalvovex.core.R;
import com.jalvovex.core.global.CurrencyUtils;
import com.jalvovex.core.global.DateUtils;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.global.LocalAccountAccessor;
import com.jalvovex.core.global.SharedPrefs;
import com.jalvovex.core.global.filters.PtoFilterPref;
import com.jalvovex.core.model.PTORequestModel;
import com.jalvovex.core.model.PtoInfoBarModel;
import com.jalvovex.core.model.apifilter.ApiFilter;
import com.jalvovex.core.model.apifilter.FilterItem;
import com.jalvovex.core.model.auxilary.auth.LocalCoreAccount;
import com.jalvovex.core.model.auxilary.workflow.WorkflowStateModel;
import com.jalvovex.core.model.exceptions.ExpectationFailedException;
import com.jalvovex.core.model.exceptions.IOGeneralException;
import com.jalvovex.core.model.exceptions.NotFound404Exception;
import com.jalvovex.core.model.exceptions.ServerException;
import com.jalvovex.core.model.exceptions.TimeoutException;
import com.jalvovex.core.model.exceptions.UnauthorizedException;
import com.jalvovex.core.poseidon.http.CoreNetworkUtils;
import com.jalvovex.core.poseidon.storage.crud.PTORequestCRUD;
import com.jalvovex.core.poseidon.sync.CoreSyncFilterUtil;
import com.jalvovex.core.poseidon.sync.broadcastreceivers.BroadcastUtils;
import com.jalvovex.core.poseidon.sync.pagedsync.PTORequestsSingleSyncIntentService;
import com.jalvovex.core.poseidon.sync.uploadsync.PtoRequestSyncUploadIntentService;
import com.jalvovex.core.ui.InternetProximityAwareAppCompatActivity;
import com.jalvovex.core.ui.OnUserInteraction;
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils;
import com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView;
import com.jalvovex.core.ui.dashboard.custom.BottomSheetLayout;
import com.jalvovex.core.ui.hr.benefit_eligibility.HR_INFO_BAR_UNIT;
import com.jalvovex.core.ui.hr.quickfilter.EmployeeBenefitFilterDialogFragment;
import com.jalvovex.core.ui.payments.BottomSheetUserInterActionHelperDialog;
import com.jalvovex.core.ui.pto.PtoTotalHoursMenuSheetView;
import com.jalvovex.core.ui.uiutils.RequiredEditTextWatcher;
import com.jalvovex.core.ui.uiutils.UIutils;
import com.fasterxml.jackson.databind.JsonNode;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Observable;
import java.util.UUID;

import org.joda.time.DateTime;
import org.joda.time.Days;

/**
 * Activity for the PTO form. It also receives upload results from the intent service, the user's
 * answer to a server prompt from the bottom sheet, and the filter chosen in the benefit filter
 * dialog.
 */
public class PtoEditActivity extends InternetProximityAwareAppCompatActivity implements PtoRequestSyncUploadIntentService.OnUploadListener, OnUserInteraction,
        EmployeeBenefitFilterDialogFragment.DialogSelctionListener {
    private Toolbar toolbar = null;
    /**
     * Null until a request exists: loaded from storage in edit mode, or set by saveNewEntryClicked
     * once validation passes. In edit mode a null model blocks every info bar refresh.
     */
    private PTORequestModel model = null;
    private EditText editTextPtoEditMemo;
    private CoreSpinnerDialogView datePickerFromDate, datePickerToDate;
    private AppCompatCheckBox checkBoxDistributeTime;
    private EditText etPaidHours;
    private EditText etHoursRequested;
    private EditText etUnpaidHours;
    private EditText etCompHours;
    private EditText etRequestMemo;
    private CoreSpinnerDialogView selectionViewSubmitTo;
    private CoreSpinnerDialogView coreSpinnerDialogRequestedFor;
    private TextInputLayout textInputLayoutPtoEditHoursRequested;
    private LinearLayout linearLayoutDistributeTime;
    private BottomSheetLayout bottomSheetLayout;
    /**
     * Opening mode from the intent extra. The code only acts on "new_mode" and "edit_mode"; any
     * other value leaves the title, form defaults and save path unset.
     */
    private String mode;
    private LocalAccountAccessor accountAccessor;
    /**
     * Shared by the save dialogs and UpdateDefaults. Each show replaces the reference, so later
     * dismiss calls act only on the most recently created dialog.
     */
    private ProgressDialog myLoadingDialog;
    /**
     * Registered in onResume and unregistered in onPause, so upload results broadcast while the
     * screen is paused never reach it.
     */
    PTOSyncUploadBroadcastReceiver pTOSyncUploadBroadcastReceiver = new PTOSyncUploadBroadcastReceiver();
    private CardView infoBarPto;
    private ImageView imageViewPtoInfoBarTotalHoursDetail;
    private TextView textViewPtoInfobarHoursValue;
    private TextView textViewPtoInfobarHoursLabel;
    private TextView textViewPeriod;
    /**
     * Null until applyFilter runs. After that, filter item 1 supplies the time period and end
     * date, and item 0 is rewritten with the selected employee on each info bar load.
     */
    private ApiFilter filterObjectModel;
    private ProgressBar pBPtoInfoBar;
    /**
     * Last successful info bar response. It feeds the totals bottom sheet and the isHrUser flag.
     */
    private PtoInfoBarModel ptoInfoBarModel;
    /**
     * Local id of the request to edit. It is read from the intent and used only in edit mode.
     */
    private String entity_id;
    private CoreSpinnerView spinner;
    //list of errors available from the server
    List<ServerException> userPrompt = new ArrayList<>();
    /**
     * Upper-case name of the chosen info bar unit, sent as the filter data type. It starts as
     * hours and only the unit spinner changes it.
     */
    private String unit = HR_INFO_BAR_UNIT.HOURS.toString().toLowerCase().toUpperCase();
    /**
     * Taken from each successful info bar response and passed to the filter dialog when the period
     * label is tapped.
     */
    private Boolean isHrUser = false;
    private MaterialAlertDialogBuilder dialogBuilder;


    /**
     * The order matters here: views must be bound before listeners are attached. In edit mode the
     * text watchers are registered before bindModelToViews, and the checkbox listener is attached
     * only after binding, so the bound checkbox state does not reset the hour fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dialogBuilder = new MaterialAlertDialogBuilder(this);
        setContentView(R.layout.pto_activity_pto_edit);
        accountAccessor = new LocalAccountAccessor(this);
        mode = String.valueOf(getIntent().getExtras().get("pto_opening_mode_value"));
        initViews();
        bottomSheetLayout = (BottomSheetLayout) findViewById(R.id.bottomsheet);
        bottomSheetLayout.setPeekOnDismiss(true);
        // Starts the period label as year-to-date followed by today's date; applyFilter replaces
        // it later.
        textViewPeriod.setText(Enums.FilterTimePeriod.fromCodeString(Enums.FilterTimePeriod.thisYeartoDate.getCode()) + " " + DateUtils.parseAndFormatAsShortDate(org.joda.time.DateTime.now().toString(),this));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        entity_id = getIntent().getStringExtra("com.jalvovex.core.ui.KEY_GUID");

        // Changing the requested-for employee reloads the balances, but only when the info bar
        // preference is on and, in edit mode, only once the model is loaded.
        coreSpinnerDialogRequestedFor.setOnItemSelectedListener(new CoreSpinnerDialogView.OnItemSelectedListener() {
            @Override
            public void OnItemSelected(String key, String value, Object object) {
                if (SharedPrefs.getPtoInfoBarOnOFF(getApplicationContext())) {
                    if (mode.equalsIgnoreCase("new_mode") || (mode.equalsIgnoreCase("edit_mode") && model != null)) {
                        new UpdateInfoBar().execute();
                    }
                }
            }
            @Override
            public void OnNothingSelected(String key, String value) {

            }
        });

        // Any change to the start date fetches new default hours, and those overwrite the hour
        // fields.
        datePickerFromDate.setOnItemSelectedListener(new CoreSpinnerDialogView.OnItemSelectedListener() {
            @Override
            public void OnItemSelected(String key, String value, Object object) {
                new UpdateDefaults().execute();
            }
            @Override
            public void OnNothingSelected(String key, String value) {

            }
        });

        // Same as the start date: a new end date fetches defaults that replace requested and paid
        // hours and zero comp and unpaid.
        datePickerToDate.setOnItemSelectedListener(new CoreSpinnerDialogView.OnItemSelectedListener() {
            @Override
            public void OnItemSelected(String key, String value, Object object) {
                new UpdateDefaults().execute();
            }
            @Override
            public void OnNothingSelected(String key, String value) {

            }
        });


        // Only the two known modes set a title; the request is for the signed-in account in new
        // mode and for the stored request's employee in edit mode.
        switch (mode) {
            case "new_mode":
                getSupportActionBar().setTitle("Add PTO Request");
                LocalCoreAccount account = accountAccessor.getCurrentAccount();
                coreSpinnerDialogRequestedFor.setSelection(account.getEmpId(), account.getUserFullName());
                // UpdateDefaults captures both picker dates when it is constructed, so this
                // request uses the dates the pickers hold before the setDate calls further down.
                new UpdateDefaults().execute();
                // Runs the full save path at once. It only uploads if collectAndValidate passes;
                // otherwise it just flags the first failing field, starting with submit-to.
                saveNewEntryClicked();
                break;
            case "edit_mode":
                // The employee of an existing request cannot be changed.
                coreSpinnerDialogRequestedFor.disable();
                getSupportActionBar().setTitle("Edit PTO Request");
                // The watchers are added first so that the setText calls in bindModelToViews
                // recalculate paid hours. Paid hours are written last during binding and no
                // watcher sits on that field, so the stored paid value is what the form finally
                // shows.
                initTextImeCallbacks();
                model = PTORequestCRUD.get(this, entity_id);
                // A missing local record closes the screen instead of showing an empty form.
                if (model == null) {
                    finish();
                    Toast.makeText(this, "Error occurred opening the Pto details.. please report to developer and take a stack trace. Line-185", Toast.LENGTH_LONG).show();
                } else {
                    bindModelToViews(model);
                }

                break;
        }


        // Checked: requested hours are locked, the split fields appear and paid hours become
        // read-only. Paid hours copy the requested hours only when unpaid and comp both read
        // exactly "0" or "0.0", so a split the user already typed is kept. Unchecked: all three
        // split fields reset to "0.0" and requested hours can be edited again.
        checkBoxDistributeTime.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    textInputLayoutPtoEditHoursRequested.setErrorEnabled(false);
                    textInputLayoutPtoEditHoursRequested.setEnabled(false);
                    linearLayoutDistributeTime.setVisibility(View.VISIBLE);
                    etPaidHours.setEnabled(false);
                    if ((etUnpaidHours.getText().toString().equals("0") || etUnpaidHours.getText().toString().equals("0.0")) && (etCompHours.getText().toString().equals("0") || etCompHours.getText().toString().equals("0.0"))) {
                        etPaidHours.setText(etHoursRequested.getText().toString());
                    }
                } else {
                    etPaidHours.setText("0.0");
                    etUnpaidHours.setText("0.0");
                    etCompHours.setText("0.0");
                    textInputLayoutPtoEditHoursRequested.setEnabled(true);
                    linearLayoutDistributeTime.setVisibility(View.GONE);
                    etPaidHours.setEnabled(true);
                }
            }
        });
        // Syncs the paid field with the checkbox state set during binding, because the listener
        // above was not attached yet when that state was set.
        if (checkBoxDistributeTime.isChecked()) {
            etPaidHours.setEnabled(false);
        } else {
            etPaidHours.setEnabled(true);
        }

        // New requests default to a single-day range of today.
        if (mode.equals("new_mode")) {
            datePickerFromDate.setDate(new DateTime());
            datePickerToDate.setDate(new DateTime());
        }
        etHoursRequested.addTextChangedListener(new RequiredEditTextWatcher(textInputLayoutPtoEditHoursRequested, getResources().getString(R.string.error_field_required)));
        // Only new requests start with submit-to flagged as required.
        highlightRequiredFieldsOnStart();

        // With the info bar preference off, the card is hidden and never loaded.
        if (SharedPrefs.getPtoInfoBarOnOFF(getApplicationContext())) {
            if (mode.equalsIgnoreCase("new_mode") || (mode.equalsIgnoreCase("edit_mode") && model != null)) {
                new UpdateInfoBar().execute();
            }
        } else {
            infoBarPto.setVisibility(View.GONE);
        }

        // Tapping the period opens the filter dialog for the selected employee; the chosen filter
        // comes back through applyFilter.
        textViewPeriod.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EmployeeBenefitFilterDialogFragment.newInstance(null, null, coreSpinnerDialogRequestedFor.getGuid(), false, Enums.ModuleNames.PersonalTimeOff, isHrUser).show(getSupportFragmentManager(), "EmployeeBenefitFilterDialogFragment");
            }
        });
    }

    /**
     * Attached again after every successful info bar load. The icon toggles the totals sheet: it
     * dismisses the sheet when shown and opens the list view otherwise.
     */
    private void infobarDetail() {
        imageViewPtoInfoBarTotalHoursDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (bottomSheetLayout.isSheetShowing()) {
                    bottomSheetLayout.dismissSheet();
                } else {
                    showMenuSheet(PtoTotalHoursMenuSheetView.MenuType.LIST);
                }

            }
        });
    }

    /**
     * The period code comes from filter item 1, parsed as an integer, once a filter exists; before
     * that it falls back to the year-to-date code.
     */
    private void showMenuSheet(PtoTotalHoursMenuSheetView.MenuType menuType) {

        PtoTotalHoursMenuSheetView view = new PtoTotalHoursMenuSheetView(getApplicationContext(), menuType, ptoInfoBarModel, bottomSheetLayout, filterObjectModel != null ? Integer.valueOf(filterObjectModel.getFilterItemList().get(1).getTimePeriod()) : Enums.FilterTimePeriod.thisYeartoDate.getCode());
        bottomSheetLayout.showWithSheetView(view);
    }

    /**
     * Collects required views into a group so UIutils can mark them at once; only submit-to is
     * included, and only in new mode.
     */
    private void highlightRequiredFieldsOnStart() {
        ArrayList<Object> requiredFieldsGroup = new ArrayList<>();
        if (mode.equals("new_mode")) {
            requiredFieldsGroup.add(selectionViewSubmitTo);
            UIutils.showStaticInitialRequiredError(UIutils.buildRequiredFieldsArrayList(requiredFieldsGroup), this.getApplicationContext());
        }
    }

    /**
     * Listens for insert success, update success, update failure and server-exception results from
     * the upload service.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ArrayList<String> actions = new ArrayList<>();
        actions.add("com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_PTO_INSERT_SUCCESS");
        actions.add("com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_PTO_UPDATE_SUCCESS");
        actions.add("com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_PTO_UPDATE_FAILURE");
        actions.add("com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_PTO_UPDATE_SERVER_EXCEPTION");
        IntentFilter intentFilter = BroadcastUtils.buildIntentFilter(actions);
        LocalBroadcastManager.getInstance(this).registerReceiver(pTOSyncUploadBroadcastReceiver, intentFilter);

    }

    @Override
    protected void onPause() {
        super.onPause();

        LocalBroadcastManager.getInstance(this).unregisterReceiver(pTOSyncUploadBroadcastReceiver);
    }

    /**
     * Looks up every form and info bar view; initViews must run before any listener or binding
     * touches these fields.
     */
    private void initViews() {
        toolbar = (Toolbar) findViewById(com.bqecore.R.id.toolbar);
        datePickerFromDate = (CoreSpinnerDialogView) findViewById(R.id.datePickerPTOEditStartDate);
        datePickerToDate = (CoreSpinnerDialogView) findViewById(R.id.datePickerPTOEditEndDate);
        etPaidHours = (EditText) findViewById(R.id.textViewPtoEditPaidHours);
        editTextPtoEditMemo = (EditText) findViewById(R.id.editTextPtoEditMemo);
        etCompHours = (EditText) findViewById(R.id.textViewPtoEditCompHours);
        etUnpaidHours = (EditText) findViewById(R.id.textViewPtoEditUnpaidHours);
        etHoursRequested = (EditText) findViewById(R.id.textViewPtoEditHoursRequested);
        etRequestMemo = (EditText) findViewById(R.id.textViewPtoEditDescription);
        checkBoxDistributeTime = (AppCompatCheckBox) findViewById(R.id.checkboxPtoEditDistributeTime);
        linearLayoutDistributeTime = (LinearLayout) findViewById(R.id.linearLayoutDistributeTime);
        selectionViewSubmitTo = (CoreSpinnerDialogView) findViewById(R.id.selectionViewPtoEditSubmitTo);
        coreSpinnerDialogRequestedFor = (CoreSpinnerDialogView) findViewById(R.id.coreSpinnerDialogPtoRequestFor);
        textInputLayoutPtoEditHoursRequested = (TextInputLayout) findViewById(R.id.textInputLayoutPtoEditHoursRequested);
        infoBarPto = (CardView) findViewById(R.id.cardView2);
        imageViewPtoInfoBarTotalHoursDetail = (ImageView) findViewById(R.id.imageViewPtoInfoBarTotalHoursDetail);
        textViewPtoInfobarHoursValue = (TextView) findViewById(R.id.textViewPtoInfobarHoursValue);
        textViewPtoInfobarHoursLabel = (TextView) findViewById(R.id.textViewPtoInfobarHoursLabel);
        textViewPeriod = (TextView) findViewById(com.bqecore.R.id.textViewPeriod);
        pBPtoInfoBar = (ProgressBar) findViewById(R.id.pBPtoInfoBar);

        // Position 0 selects hours and any other position selects days. The choice is stored as
        // the enum ordinal in preferences, the label and unit are updated, and the balances are
        // reloaded under the same mode and model rule as the other refreshes.
        spinner = (CoreSpinnerView) findViewById(R.id.hrInfoSpinner);
        spinner.setAdapter(new String[]{"Hours", "Days"}, 0);
        spinner.setOnDropDownItemSelectedListener((position, fieldValue) -> {
            if (position.equals(0)) {
                SharedPrefs.setHRInfoBarUnit(HR_INFO_BAR_UNIT.HOURS.ordinal(), getApplicationContext());
                unit = HR_INFO_BAR_UNIT.HOURS.toString().toLowerCase().toUpperCase();
                textViewPtoInfobarHoursLabel.setText("TOTAL AVAILABLE HOURS");
            } else {
                SharedPrefs.setHRInfoBarUnit(HR_INFO_BAR_UNIT.DAYS.ordinal(), getApplicationContext());
                unit = HR_INFO_BAR_UNIT.DAYS.toString().toLowerCase().toUpperCase();
                textViewPtoInfobarHoursLabel.setText("TOTAL AVAILABLE DAYS");
            }
            if (mode.equalsIgnoreCase("new_mode") || (mode.equalsIgnoreCase("edit_mode") && model != null)) {
                new UpdateInfoBar().execute();
            }
        });
    }

    /**
     * Validates by writing the form into the loaded model in place, then starts an update with
     * this activity as the upload listener. The attachment count is set to 0 when it is null.
     */
    private synchronized void saveUpdateEntryClicked() {
        PTORequestModel pTORequestModel = collectAndValidate(model);
        if (pTORequestModel != null) {
            showProgressDialog("Updating");
            if (pTORequestModel.getAttachments() != null) {
                PtoRequestSyncUploadIntentService.startActionUpdate(getApplicationContext(), pTORequestModel, this);
            } else {
                pTORequestModel.setAttachments(0);
                PtoRequestSyncUploadIntentService.startActionUpdate(getApplicationContext(), pTORequestModel, this);
            }
        }
    }

    /**
     * Builds a fresh model on each call and keeps it as this.model so that a later server prompt
     * can be answered against it. The accumulated prompt list is attached before the insert
     * starts.
     */
    private synchronized void saveNewEntryClicked() {
        PTORequestModel model = collectAndValidate(null);
        if (model != null) {
            this.model = model;
            model.setUserPrompts(userPrompt);
            showProgressDialog("Saving");
            PtoRequestSyncUploadIntentService.startActionInsert(getApplicationContext(), model);
        }
    }

    /**
     * Returns null on the first failed check, after flagging the offending field or showing a
     * toast. The checks run in this order: submit-to, start date, end date, date order, then hours
     * requested. Because a passed-in model is edited in place, fields set before a failure stay
     * set on it.
     */
    private PTORequestModel collectAndValidate(PTORequestModel toBeUploadedModel) {
        WorkflowStateModel workflowStateModel = new WorkflowStateModel();
        PTORequestModel pTORequestModel;
        if (toBeUploadedModel == null) {
            pTORequestModel = new PTORequestModel();
        } else {
            pTORequestModel = toBeUploadedModel;
        }

        // New requests are submitted as New. Edits are marked Dirty, stamped with the current time
        // and sent without a record timestamp.
        if (mode.equalsIgnoreCase("new_mode")) {
            workflowStateModel.setWorkflowAction(Enums.WorkflowAction.Submit.getCode());
            workflowStateModel.setMyState(Enums.MyState.getCode(Enums.MyState.New));
        } else {
            workflowStateModel.setMyState(Enums.MyState.getCode(Enums.MyState.Dirty));
            workflowStateModel.setEventDate(DateUtils.printAsCoreFormattedString(new DateTime()));
            workflowStateModel.setRetrievalTimeStamp(DateUtils.printAsCoreFormattedString(new DateTime()));
            workflowStateModel.setRecordTimeStamp(null);
        }

        workflowStateModel.setWorkflowType(Enums.WorkflowType.BillingAndPayroll.getCode());
        // Everything else in the form is gathered only when a submit-to person is selected.
        if (selectionViewSubmitTo.getGuid() != null) {
            workflowStateModel.setSentTo_ID(selectionViewSubmitTo.getGuid());
            workflowStateModel.setSentTo(selectionViewSubmitTo.getName());
            // In edit mode, choosing a different submit-to than the stored first workflow entry
            // turns the action into Forward; otherwise the stored action is kept. For example, a
            // request stored as sent to A and now sent to B is forwarded.
            if (mode.equalsIgnoreCase("edit_mode") && pTORequestModel.getWorkflowState() != null && pTORequestModel.getWorkflowState().size() > 0) {
                if (!pTORequestModel.getWorkflowState().get(0).getSentTo_ID().equals(selectionViewSubmitTo.getGuid())) {
                    workflowStateModel.setWorkflowAction(Enums.WorkflowAction.Forward.getCode());
                } else {
                    workflowStateModel.setWorkflowAction(pTORequestModel.getWorkflowState().get(0).getWorkflowAction());
                }
            }
            workflowStateModel.setSubmitToOption(Enums.SubmitToOption.Specific.getCode());
            // A new random workflow id is generated on every validation, including repeated saves
            // of the same request.
            workflowStateModel.setWorkflow_ID(UUID.randomUUID().toString());
            workflowStateModel.setActionBy(accountAccessor.getCurrentAccount().getUserFullName());
            workflowStateModel.setActionBy_ID(accountAccessor.getCurrentAccount().getEmpId());
            workflowStateModel.setLastUpdated(DateUtils.printAsCoreFormattedString(new DateTime()));
            // Replaces any existing workflow history with this single entry.
            pTORequestModel.setWorkflowState(Arrays.asList(workflowStateModel));

            // A memo that is only whitespace is stored as an empty string.
            if (!TextUtils.isEmpty(editTextPtoEditMemo.getText()) && editTextPtoEditMemo.getText().toString().trim().length() > 0) {
                String adminMemo = editTextPtoEditMemo.getText().toString();
                // An unchanged memo keeps the stored value. It counts as unchanged when it matches
                // the stored memo rendered as plain text (ignoring case) or the stored memo
                // exactly.
                if (mode.equals("edit_mode")) {
                    if (editTextPtoEditMemo.getText().toString().equalsIgnoreCase(UIutils.convertHtmlToText(PTORequestCRUD.get(getApplicationContext(), pTORequestModel.getPTORequests_ID()).getAdminMemo()).toString())) {
                        pTORequestModel.setAdminMemo(PTORequestCRUD.get(getApplicationContext(), pTORequestModel.getPTORequests_ID()).getAdminMemo());
                    } else if (adminMemo.equals(PTORequestCRUD.get(getApplicationContext(), pTORequestModel.getPTORequests_ID()).getAdminMemo())) {
                        pTORequestModel.setAdminMemo(adminMemo);
                    } else {
                        // Changed memo text is escaped and wrapped. For example, "a<b" + newline +
                        // "c" becomes " &lt;html&gt;a&amp;lt;b&lt;br&gt;c&lt;/html&gt;". Angle
                        // brackets are replaced before newlines, so the inserted break text is not
                        // escaped again.
                        String s = editTextPtoEditMemo.getText().toString().replace("<", "&amp;lt;").replace(">", "&amp;gt;");
                        s = s.replace("\n", "&lt;br&gt;");
                        pTORequestModel.setAdminMemo(" &lt;html&gt;" + s + "&lt;/html&gt;");
                    }
                } else {
                    // New requests always encode the memo the same way as a changed memo in edit
                    // mode.
                    String s = editTextPtoEditMemo.getText().toString().replace("<", "&amp;lt;").replace(">", "&amp;gt;");
                    s = s.replace("\n", "&lt;br&gt;");
                    pTORequestModel.setAdminMemo(" &lt;html&gt;" + s + "&lt;/html&gt;");
                }
            } else {
                pTORequestModel.setAdminMemo("");
            }
            // The request date uses the default ISO string of the current time, while start and
            // end dates use the core date format.
            pTORequestModel.setDateRequested(new DateTime().toString());
            if (datePickerFromDate.getDate() != null) {
                pTORequestModel.setStartDate(DateUtils.printAsCoreFormattedString(datePickerFromDate.getDate()));
            } else {
                datePickerFromDate.setError("Required");
                datePickerFromDate.requestFocus();
                return null;
            }
            if (datePickerToDate.getDate() != null) {
                pTORequestModel.setEndDate(DateUtils.printAsCoreFormattedString(datePickerToDate.getDate()));
            } else {
                datePickerToDate.setError("Required");
                datePickerToDate.requestFocus();
                return null;
            }

            // Dates are compared at the start of day, so the same day counts as 0 days and passes,
            // while an end date one day before the start gives -1 and is rejected.
            if (datePickerToDate.getDate() != null && datePickerFromDate.getDate() != null) {
                org.joda.time.DateTime start = datePickerFromDate.getDate().withTimeAtStartOfDay();
                org.joda.time.DateTime end = datePickerToDate.getDate().withTimeAtStartOfDay();
                Days d = Days.daysBetween(start, end);

                if (d.getDays() < 0) {
                    Toast.makeText(this, R.string.message_to_from_date_error, Toast.LENGTH_SHORT).show();
                    return null;
                }
            }
            // An empty or whitespace-only request memo is stored as an empty string.
            if (TextUtils.isEmpty(etRequestMemo.getText())) {
                pTORequestModel.setRequestMemo("");
            } else if (etRequestMemo.getText().toString().trim().length() == 0) {
                pTORequestModel.setRequestMemo("");
            } else {
                pTORequestModel.setRequestMemo(etRequestMemo.getText().toString());
            }
            // With distribution on, each non-empty split field is parsed, and an empty field
            // leaves the model's value as it was. Only unpaid hours accept a lone "." and treat it
            // as 0.0. With distribution off, all three splits are sent as zero.
            if (checkBoxDistributeTime.isChecked()) {
                if (!TextUtils.isEmpty(etPaidHours.getText())) {
                    pTORequestModel.setPaidHours(Double.parseDouble(etPaidHours.getText().toString()));
                }
                if (!TextUtils.isEmpty(etUnpaidHours.getText())) {
                    pTORequestModel.setUnPaidHours(etUnpaidHours.getText().toString().equals(".") ? 0.0 : Double.parseDouble(etUnpaidHours.getText().toString()));
                }
                if (!TextUtils.isEmpty(etCompHours.getText())) {
                    pTORequestModel.setCompTimeHours(Double.parseDouble(etCompHours.getText().toString()));
                }
            } else {
                pTORequestModel.setPaidHours(0.0);
                pTORequestModel.setUnPaidHours(0.0);
                pTORequestModel.setCompTimeHours(0.0);
            }
            if (!TextUtils.isEmpty(etHoursRequested.getText())) {
                //a lone dot is treated as zero
                if (etHoursRequested.getText().toString().equalsIgnoreCase(".")) {
                    // Writing "0.0" back into the field makes the zero check below reject the
                    // request.
                    etHoursRequested.setText("0.0");
                }
                Double requestedHours = Double.valueOf(Double.parseDouble(etHoursRequested.getText().toString().trim()));

                // For example, "0" or "0.00" both parse to 0.0 and block the save with a toast.
                if (requestedHours.equals(0.0)) {
                    Toast.makeText(this, "Hours Requested cannot be zero", Toast.LENGTH_SHORT).show();
                    return null;
                } else {
                    pTORequestModel.setTotalHours(Double.parseDouble(etHoursRequested.getText().toString()));
                }
            } else {
                // An empty hours field is flagged on its input layout and focused.
                textInputLayoutPtoEditHoursRequested.setErrorEnabled(true);
                textInputLayoutPtoEditHoursRequested.setError(getResources().getString(R.string.error_field_required));
                etHoursRequested.requestFocus();
                return null;
            }
            // The employee always comes from the requested-for selection.
            pTORequestModel.setEmployee_ID(coreSpinnerDialogRequestedFor.getGuid());
        } else {
            // Without submit-to, nothing else is validated or copied into the model.
            selectionViewSubmitTo.setError("Required");
            selectionViewSubmitTo.requestFocus();
            return null;
        }
        return pTORequestModel;
    }

    /**
     * Fills the form from a stored request. Hour values are shown with Double.toString, so 8 hours
     * appears as "8.0".
     */
    private void bindModelToViews(PTORequestModel model) {
        datePickerFromDate.setDate(DateUtils.tryToParseCoreFormattedDate(model.getStartDate()));
        datePickerToDate.setDate(DateUtils.tryToParseCoreFormattedDate(model.getEndDate()));
        etRequestMemo.setText(model.getRequestMemo());
        if(model.getAdminMemo()!=null){
            // A memo containing a script tag is shown as raw text; any other memo is converted
            // from HTML to plain text first.
            if (model.getAdminMemo().contains("<script>")) {
                editTextPtoEditMemo.setText(model.getAdminMemo());
            } else {
                editTextPtoEditMemo.setText(UIutils.convertHtmlToText(model.getAdminMemo()));
            }
        }

        etHoursRequested.setText(model.getTotalHours().toString());
        etUnpaidHours.setText(model.getUnPaidHours().toString());
        etCompHours.setText(model.getCompTimeHours().toString());
        etPaidHours.setText(model.getPaidHours().toString());
        // The submit-to selection is restored from the first workflow entry when one exists.
        if (model.getWorkflowState() != null && model.getWorkflowState().size() > 0) {
            selectionViewSubmitTo.setSelection(model.getWorkflowState().get(0).getSentTo_ID(), model.getWorkflowState().get(0).getSentTo());
        }

        coreSpinnerDialogRequestedFor.setSelection(model.getEmployee_ID(), model.getEmployeeID());

        // The split section is opened only when unpaid plus comp hours are non-zero; for example,
        // unpaid 2 and comp 0 checks the box.
        if (model.getUnPaidHours() + model.getCompTimeHours() == 0) {
            checkBoxDistributeTime.setChecked(false);
            linearLayoutDistributeTime.setVisibility(View.GONE);
        } else {
            checkBoxDistributeTime.setChecked(true);
            linearLayoutDistributeTime.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Adds three watchers that keep paid hours equal to requested minus comp minus unpaid. Each
     * watcher has its own writing flag, so it ignores the change events caused by its own setText
     * calls. Each call adds a new set of watchers to the fields.
     */
    private void initTextImeCallbacks() {
        etHoursRequested.addTextChangedListener(new TextWatcher() {
            Boolean writing = false;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Skips events caused by this watcher's own writes.
                if (writing) {
                    return;
                }
                Double unpaidHours;
                Double compTime;
                Double requestedTime;

                // An empty field or a lone "." mid-typing leaves the other fields untouched.
                if (s.toString().isEmpty() || s.toString().equalsIgnoreCase(".")) {
                    return;
                } else {
                    unpaidHours = etUnpaidHours.getText().toString().matches("") ? 0.0 : etUnpaidHours.getText().toString().equals(".") ? 0.0 : Double.parseDouble(etUnpaidHours.getText().toString());
                    compTime = etCompHours.getText().toString().matches("") ? 0.0 : Double.parseDouble(etCompHours.getText().toString());
                    requestedTime = etHoursRequested.getText().toString().matches("") ? 0.0 : Double.parseDouble(etHoursRequested.getText().toString());
                    // For example, requested 8 with comp 2 and unpaid 1 gives paid 5.0. If
                    // requested drops below comp plus unpaid, requested is reset to "0.0" and paid
                    // keeps its old value.
                    requestedTime = requestedTime - (compTime + unpaidHours);
                    if (requestedTime < 0) {
                        writing = true;
                        etHoursRequested.setText("0.0");
                        writing = false;
                    } else {
                        writing = true;
                        etPaidHours.setText(String.valueOf(requestedTime));
                        writing = false;
                    }

                }
            }

        });

        // Keeps paid hours in step when comp time changes.
        etCompHours.addTextChangedListener(new TextWatcher() {
            Boolean writing = false;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (writing) {
                    return;
                }
                Double unpaidHours;
                Double compTime;
                Double requestedTime;

                // Clearing comp, or typing only ".", counts comp as 0. For example, requested 8
                // with unpaid 1 sets paid to 7.0.
                if (s.toString().isEmpty() || s.toString().equalsIgnoreCase(".")) {
                    unpaidHours = etUnpaidHours.getText().toString().matches("") ? 0.0 : etUnpaidHours.getText().toString().equals(".") ? 0.0 : Double.parseDouble(etUnpaidHours.getText().toString());
                    compTime = etCompHours.getText().toString().matches("") ? 0.0 : etCompHours.getText().toString().equals(".") ? 0.0 : Double.parseDouble(etCompHours.getText().toString());
                    requestedTime = etHoursRequested.getText().toString().matches("") ? 0.0 : etHoursRequested.getText().toString().equals(".") ? 0.0 : Double.parseDouble(etHoursRequested.getText().toString());
                    requestedTime = requestedTime - (compTime + unpaidHours);
                    etPaidHours.setText(String.valueOf(requestedTime));
                    return;
                } else {
                    unpaidHours = etUnpaidHours.getText().toString().matches("") ? 0.0 : etUnpaidHours.getText().toString().equals(".") ? 0.0 : Double.parseDouble(etUnpaidHours.getText().toString());
                    compTime = etCompHours.getText().toString().matches("") ? 0.0 : Double.parseDouble(etCompHours.getText().toString());
                    requestedTime = etHoursRequested.getText().toString().matches("") ? 0.0 : Double.parseDouble(etHoursRequested.getText().toString());
                    requestedTime = requestedTime - (compTime + unpaidHours);
                    // Comp that would make paid negative is reset. For example, requested 8,
                    // unpaid 3 and comp 6 give -1, so comp becomes "0.0" and paid becomes 5.0.
                    if (requestedTime < 0) {
                        writing = true;

                        etCompHours.setText("0.0");
                        etPaidHours.setText(String.valueOf((etHoursRequested.getText().toString().matches("") ? 0.0 : Double.parseDouble(etHoursRequested.getText().toString())) - unpaidHours));
                        writing = false;
                    } else {
                        writing = true;
                        etPaidHours.setText(String.valueOf(requestedTime));
                        writing = false;
                    }

                }
            }

        });


        // Keeps paid hours in step when unpaid hours change, using the same rules as the comp
        // watcher.
        etUnpaidHours.addTextChangedListener(new TextWatcher() {
            Boolean writing = false;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (writing) {
                    return;
                }
                Double unpaidHours;
                Double compTime;
                Double requestedTime;

                // Clearing unpaid, or typing only ".", counts unpaid as 0 and recalculates paid.
                if (s.toString().isEmpty() || s.toString().equalsIgnoreCase(".")) {
                    unpaidHours = etUnpaidHours.getText().toString().matches("") ? 0.0 : etUnpaidHours.getText().toString().equals(".") ? 0.0 : Double.parseDouble(etUnpaidHours.getText().toString());
                    compTime = etCompHours.getText().toString().matches("") ? 0.0 : Double.parseDouble(etCompHours.getText().toString());
                    requestedTime = etHoursRequested.getText().toString().matches("") ? 0.0 : Double.parseDouble(etHoursRequested.getText().toString());
                    etPaidHours.setText(String.valueOf(requestedTime - (compTime + unpaidHours)));
                } else {
                    unpaidHours = etUnpaidHours.getText().toString().matches("") ? 0.0 : Double.parseDouble(etUnpaidHours.getText().toString());
                    compTime = etCompHours.getText().toString().matches("") ? 0.0 : Double.parseDouble(etCompHours.getText().toString());
                    requestedTime = etHoursRequested.getText().toString().matches("") ? 0.0 : Double.parseDouble(etHoursRequested.getText().toString());
                    requestedTime = requestedTime - (compTime + unpaidHours);
                    // Unpaid that would make paid negative is reset. For example, requested 8,
                    // comp 2 and unpaid 7 give -1, so unpaid becomes "0.0" and paid becomes 6.0.
                    if (requestedTime < 0) {
                        writing = true;
                        etUnpaidHours.setText("0.0");
                        etPaidHours.setText(String.valueOf((etHoursRequested.getText().toString().matches("") ? 0.0 : Double.parseDouble(etHoursRequested.getText().toString())) - compTime));
                        writing = false;
                    } else {
                        writing = true;
                        etPaidHours.setText(String.valueOf(requestedTime));
                        writing = false;
                    }

                }
            }

        });
    }

    /**
     * The single save item is retitled for edits; its id is the same in both modes.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.pto_activity_save_menu, menu);
        if (mode.equals("edit_mode")) {
            menu.getItem(0).setTitle("Update");
        }
        return true;
    }

    /**
     * Offline, every item, including Up, only shows the offline message. Online, Up in new mode
     * pops the back stack and closes the screen, and the save item runs the save path for the
     * current mode.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (isOnline) {

            if (mode.equalsIgnoreCase("new_mode") && item.getItemId() == android.R.id.home) {
                getSupportFragmentManager().popBackStack(1, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                finish();
                return true;
            } else if (mode.equalsIgnoreCase("new_mode") && item.getItemId() == R.id.pto_save_menu_item) {
                saveNewEntryClicked();
            } else if (mode.equalsIgnoreCase("edit_mode") && item.getItemId() == R.id.pto_save_menu_item) {
                saveUpdateEntryClicked();
            }
        } else {
            UIutils.snackBarOfflineMessage(getApplicationContext(), findViewById(android.R.id.content), Enums.SnackBarMessage.offlineSaveEdit);
        }
        return false;
    }

    /**
     * Receives the connectivity state as a Boolean from the base class's observable and keeps it
     * in isOnline, which gates saving and menu actions.
     */
    @Override
    public void update(Observable o, Object arg) {
        isOnline = (Boolean) arg;
        if (!isOnline) {
            Snackbar.make(findViewById(android.R.id.content), R.string.internet_offline_status, Snackbar.LENGTH_LONG).show();
        }
    }

    /**
     * A non-cancelable spinner dialog that stays up until an upload callback or a broadcast result
     * dismisses it.
     */
    private void showProgressDialog(String message) {
        myLoadingDialog = new ProgressDialog(this);
        myLoadingDialog.setIndeterminate(true);
        myLoadingDialog.setCancelable(false);
        if (mode.equalsIgnoreCase("new_mode")) {

            myLoadingDialog.setMessage(message);
        } else {

            myLoadingDialog.setMessage(message);
        }
        myLoadingDialog.show();
    }


    /**
     * Reached only for updates, because only startActionUpdate is given this activity as its
     * listener. The error is shown both as a snackbar and as a toast.
     */
    @Override
    public void onUploadErrorOccurred(String err) {
        Snackbar.make(findViewById(android.R.id.content), err, Snackbar.LENGTH_SHORT).show();
        Toast.makeText(this, err, Toast.LENGTH_LONG).show();
        myLoadingDialog.dismiss();
    }

    /**
     * A successful upload closes the screen straight away.
     */
    @Override
    public void onUploadSuccessOccurred(String modifiedList) {
        myLoadingDialog.dismiss();
        finish();
    }

    /**
     * Called by the prompt bottom sheet once the user answers a server exception.
     */
    @Override
    public void onUserInteractionListner(ServerException exception, Object object) {
        //add errors in a list..
        userPrompt.add(exception);
        //assign the list to the model
        model.setUserPrompts(userPrompt);
        //with the list being assigned, re run the save function
        saveWithUserPrompts();
    }

    /**
     * Resends using the accumulated prompts. In new mode the model is rebuilt and the prompt list
     * is attached again; in edit mode the same model, already carrying the list, is revalidated.
     */
    private void saveWithUserPrompts() {
        if (isOnline) {
            if (mode.equals("new_mode")) {
                saveNewEntryClicked();
            } else if (mode.equals("edit_mode")) {
                saveUpdateEntryClicked();
            }

        } else {
            UIutils.snackBarOfflineMessage(getApplicationContext(), findViewById(android.R.id.content), Enums.SnackBarMessage.offlineSaveEdit);
        }

    }

    /**
     * Keeps the chosen filter for later info bar loads and for the totals sheet. It labels the
     * period as year-to-date or as-of, followed by the end date from filter item 1, then reloads
     * the balances.
     */
    @Override
    public void applyFilter(ApiFilter filter) {
        filterObjectModel = filter;
        if (filter.getFilterItemList().get(1).getTimePeriod() == Enums.FilterTimePeriod.thisYeartoDate.getCode().toString()) {
            textViewPeriod.setText(Enums.FilterTimePeriod.fromCodeString(Enums.FilterTimePeriod.thisYeartoDate.getCode()) + " " + DateUtils.parseAndFormatAsShortDate(filter.getFilterItemList().get(1).getEndValue(), this));
        } else {
            textViewPeriod.setText(Enums.FilterTimePeriod.fromCodeString(Enums.FilterTimePeriod.asOf.getCode()) + " " + DateUtils.parseAndFormatAsShortDate(filter.getFilterItemList().get(1).getEndValue(),this));
        }
        new UpdateInfoBar().execute();
    }

    /**
     * Loads the selected employee's balances and shows the available total on the info bar.
     */
    class UpdateInfoBar extends AsyncTask<Void, Void, PtoInfoBarModel> {

        public UpdateInfoBar() {
        }

        @Override
        protected void onPreExecute() {
            pBPtoInfoBar.setVisibility(View.VISIBLE);
            super.onPreExecute();
        }

        @Override
        protected PtoInfoBarModel doInBackground(Void... params) {
            PtoInfoBarModel mscr = null;
            String employeeGUID = coreSpinnerDialogRequestedFor.getGuid();
            CoreNetworkUtils coreNetworkUtils = new CoreNetworkUtils();
            String filterString;
            // Without a chosen filter a default filter is built. Otherwise item 0 of the stored
            // filter is overwritten with an Employee_ID equal-to condition for the current
            // employee, and the data type is set to the current unit.
            if (filterObjectModel == null) {
                filterString = CoreSyncFilterUtil.INSTANCE.buildFilterForEmployeeBenefitInfobar(employeeGUID, getApplicationContext(), unit);
            } else {
                filterObjectModel.getFilterItemList().get(0).setOperatorFieldStartEndValue(employeeGUID, FilterItem.Operator.EqualTo, null, "Employee_ID");
                filterObjectModel.setDataType(unit);
                filterString = filterObjectModel.toString();
            }
            try {
                // Every listed failure is only logged, and the task then returns null.
                mscr = coreNetworkUtils.post(AuthenticationUtils.INSTANCE.getCoreBaseUrl(getApplicationContext(),false) + "/api/" + "/PTO/" + "GetEmployeeTotalHours/", getApplicationContext(), filterString, PtoInfoBarModel.class, "POST", false, false, null);
            } catch (IOGeneralException e) {
                e.printStackTrace();
            } catch (UnauthorizedException e) {
                e.printStackTrace();
            } catch (NotFound404Exception e) {
                e.printStackTrace();
            } catch (com.jalvovex.core.model.exceptions.ServerException e) {
                e.printStackTrace();
            } catch (TimeoutException e) {
                e.printStackTrace();
            } catch (DeniedByServerException e) {
                e.printStackTrace();
            } catch (ExpectationFailedException e) {
                e.printStackTrace();
            }
            return mscr;
        }

        /**
         * On a null result nothing is updated and the progress bar stays visible.
         */
        @Override
        protected void onPostExecute(PtoInfoBarModel result) {
            if (result != null) {
                pBPtoInfoBar.setVisibility(View.GONE);
                infobarDetail();
                ptoInfoBarModel = result;
                isHrUser = ptoInfoBarModel.getHRUser();
                Double totalHours = 0.0;
                Double totalVacationHours = ptoInfoBarModel.getTotalVacationHours() != null ? ptoInfoBarModel.getTotalVacationHours().doubleValue() : 0.0;
                Double totalVacationUsed = ptoInfoBarModel.getTotalVacationHoursUsed() != null ? ptoInfoBarModel.getTotalVacationHoursUsed().doubleValue() : 0.0;

                Double totalSickLeave = ptoInfoBarModel.getTotalSickHours() != null ? ptoInfoBarModel.getTotalSickHours().doubleValue() : 0.0;

                Double totalSickLeaveUsed = ptoInfoBarModel.getTotalSickHoursUsed() != null ? ptoInfoBarModel.getTotalSickHoursUsed().doubleValue() : 0.0;

                Double totalCompUsed = ptoInfoBarModel.getTotalCompensationHoursAvailable() != null ? ptoInfoBarModel.getTotalCompensationHoursAvailable().doubleValue() : 0.0;

                // Previous-year hours are the carried-over vacation plus the carried-over sick
                // hours; a null part counts as 0.
                Double totalPreviousYearHours = (ptoInfoBarModel.getPrvVacAvailable() != null ? ptoInfoBarModel.getPrvVacAvailable().doubleValue() : 0.0)+(ptoInfoBarModel.getPrvSickAvailable() != null ? ptoInfoBarModel.getPrvSickAvailable().doubleValue() : 0.0);

                // For example, vacation 80 with 20 used, sick 40 with 10 used, comp available 5
                // and previous-year 5 give 60 + 30 + 5 + 5 = 100.
                totalHours = (totalVacationHours - totalVacationUsed) + (totalSickLeave - totalSickLeaveUsed) + totalCompUsed + totalPreviousYearHours;

                // Devices older than Android O get a fixed text size of 20 for the total.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O){
                    textViewPtoInfobarHoursValue.setTextSize(20);
                }
                textViewPtoInfobarHoursValue.setText(CurrencyUtils.minifyLargeNumbersForBenefits(totalHours + "", getApplicationContext(),false));
            }
        }
    }

    /**
     * Fetches the default requested hours for the picked date range and resets the hour fields to
     * that value.
     */
    class UpdateDefaults extends AsyncTask<Void, Void, JsonNode> {

        /**
         * Dates are captured when the task is constructed, not when it runs.
         */
        String startDate = DateUtils.printAsCoreFormattedString(datePickerFromDate.getDate());
        String endDate = DateUtils.printAsCoreFormattedString(datePickerToDate.getDate());

        public UpdateDefaults() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            myLoadingDialog = new ProgressDialog(PtoEditActivity.this);
            myLoadingDialog.setIndeterminate(true);
            myLoadingDialog.setCancelable(true);
            myLoadingDialog.setMessage("Refreshing defaults.");
            myLoadingDialog.show();
        }

        /**
         * Sends a GET with the start and end dates as query parameters and no body; failures are
         * logged and yield null.
         */
        @Override
        protected JsonNode doInBackground(Void... params) {
            CoreNetworkUtils coreNetworkUtils = new CoreNetworkUtils();
            JsonNode mscr = null;
            {
                try {
                    mscr = coreNetworkUtils.post(AuthenticationUtils.INSTANCE.getCoreBaseUrl(getApplicationContext(),false) + "/api/" + "/Pto/" + "GetRequestedHours?startDate=" + startDate + "&EndDate=" + endDate, getApplicationContext(), null, null, "GET", true, false, null);
                } catch (IOGeneralException e) {
                    e.printStackTrace();
                } catch (UnauthorizedException e) {
                    e.printStackTrace();
                } catch (NotFound404Exception e) {
                    e.printStackTrace();
                } catch (com.jalvovex.core.model.exceptions.ServerException e) {
                    e.printStackTrace();
                } catch (TimeoutException e) {
                    e.printStackTrace();
                } catch (DeniedByServerException e) {
                    e.printStackTrace();
                } catch (ExpectationFailedException e) {
                    e.printStackTrace();
                }

            }
            return mscr;
        }

        /**
         * The dialog is dismissed even when the fetch failed. A failed fetch leaves all hour
         * fields as they were.
         */
        @Override
        protected void onPostExecute(JsonNode result) {
            myLoadingDialog.dismiss();
            if (result != null) {
                // The JSON node's text goes into both requested and paid hours, so a response of 8
                // shows as "8" in both, and comp and unpaid are zeroed before the watchers are
                // added again.
                etHoursRequested.setText(result.toString());
                etPaidHours.setText(result.toString());
                etCompHours.setText("0.0");
                etUnpaidHours.setText("0.0");
                initTextImeCallbacks();
            }
        }
    }

    /**
     * Handles upload results broadcast by the sync services; each branch first dismisses the
     * progress dialog if it is showing.
     */
    public class PTOSyncUploadBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                // After an insert, when the PTO list uses filters and a server id came back, the
                // local copy under that id is removed and the single record is fetched again. The
                // screen then closes and shows the server message when one is present.
                case "com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_PTO_INSERT_SUCCESS":
                    if (myLoadingDialog != null && myLoadingDialog.isShowing()) {
                        myLoadingDialog.dismiss();
                    }
                    String message = intent.getStringExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE");
                    String remoteEntityID = intent.getStringExtra("com.jalvovex.core.ui.KEY_GUID");

                    if (PtoFilterPref.getShouldUseFiltersForPtoList(getApplicationContext())) {
                        if (remoteEntityID != null) {
                            PTORequestCRUD.remove(getApplicationContext(), remoteEntityID);
                            PTORequestsSingleSyncIntentService.startActionGet(getApplicationContext(), remoteEntityID, true);
                        }
                    }
                    finish();
                    if (message != null) {
                        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                    }
                    break;

                // A successful update closes the screen and shows the server message when one is
                // present.
                case "com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_PTO_UPDATE_SUCCESS":
                    if (myLoadingDialog != null && myLoadingDialog.isShowing()) {
                        myLoadingDialog.dismiss();
                    }
                    String updateMessage = intent.getStringExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE");
                    finish();
                    if (updateMessage != null) {
                        Toast.makeText(getApplicationContext(), updateMessage, Toast.LENGTH_SHORT).show();
                    }
                    break;
                // A failure only dismisses the dialog and leaves the form open for another try.
                case "com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_PTO_UPDATE_FAILURE":
                    if (myLoadingDialog != null && myLoadingDialog.isShowing()) {
                        myLoadingDialog.dismiss();
                    }
                    intent.getStringExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE");
                    break;

                // A server prompt opens the bottom sheet for the current model. The user's answer
                // comes back through onUserInteractionListner, which retries the save.
                case "com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_PTO_UPDATE_SERVER_EXCEPTION":
                    if (myLoadingDialog != null && myLoadingDialog.isShowing()) {
                        myLoadingDialog.dismiss();
                    }
                    ServerException error = intent.getParcelableExtra("com.jalvovex.core.ui.KEY_ERROR_MODEL");
                    // Without an error model, a generic error dialog is shown instead.
                    if (error != null) {
                        BottomSheetUserInterActionHelperDialog
                                .Companion
                                .newInstance(model, error, Enums.ModuleNames.PersonalTimeOff)
                                .show(getSupportFragmentManager(), "BottomSheetUserInterActionHelperDialog");
                    } else {
                        showErrorDialog("Something went wrong");
                    }
                    break;
            }

        }
    }

    /**
     * Reuses the single builder created in onCreate. Since setCancelable(false) is applied after
     * setCancelable(true), the dialog cannot be cancelled by tapping outside it, only closed with
     * its button.
     */
    private void showErrorDialog(String title){
        dialogBuilder.setMessage(title)
                .setCancelable(true)
                .setNegativeButton("Ok", (dialog, i) -> {
                    dialog.dismiss();
                })
                .setCancelable(false)
                .show();
    }
}
