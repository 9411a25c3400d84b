/*
 * Shows one employee record from the local store, keeps it fresh from the server, and drives edit,
 * delete, conversion to a vendor and profile-picture changes. onCreate loads the model by the id
 * passed in the arguments and registers a local broadcast receiver that stays registered until
 * onDestroy. onResume binds the stored copy and, when online, asks the single-employee sync
 * service for the server copy. Almost every server result comes back through that receiver, which
 * rebinds the views, shows progress and prompt dialogs, or updates the picture store. The fragment
 * and its receiver share the model, entity_id, the loading dialog and the list of prompt answers.
 */
package com.jalvovex.core.ui.employee.details;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jalvovex.core.R;
import com.jalvovex.core.global.CurrencyUtils;
import com.jalvovex.core.global.DateUtils;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.global.UserInteractionUtils;
import com.jalvovex.core.global.Utils;
import com.jalvovex.core.global.customlabels.LabelStore;
import com.jalvovex.core.global.setting.GlobalSettingsUtils;
import com.jalvovex.core.model.DeleteBatchEntitiesResponseModel;
import com.jalvovex.core.model.DeleteBatchEntityListModel;
import com.jalvovex.core.model.EmployeeModel;
import com.jalvovex.core.model.auxilary.AssignedGroupModel;
import com.jalvovex.core.model.exceptions.ServerException;
import com.jalvovex.core.poseidon.storage.crud.EmployeeCRUD;
import com.jalvovex.core.poseidon.sync.broadcastreceivers.BroadcastUtils;
import com.jalvovex.core.poseidon.sync.pagedsync.EmployeeSingleSyncIntentService;
import com.jalvovex.core.poseidon.sync.uploadsync.EmployeeSyncUploadIntentService;
import com.jalvovex.core.ui.BaseDetailViewFragment;
import com.jalvovex.core.ui.BottomSheetYesNoHelperDialog;
import com.jalvovex.core.ui.activitycode.ActivitiesListFragment;
import com.jalvovex.core.ui.address.AddressListAdapter;
import com.jalvovex.core.ui.address.AddressListFragment;
import com.jalvovex.core.ui.customfields.CustomFieldFragment;
import com.jalvovex.core.ui.dashboard.DashBoard;
import com.jalvovex.core.ui.documents.LinkedFilesDetailEditActivity;
import com.jalvovex.core.ui.employee.edit.EmployeeEditActivity;
import com.jalvovex.core.ui.hr.ImageDownloadIntentService;
import com.jalvovex.core.ui.hr.ImageModel;
import com.jalvovex.core.ui.hr.ProfilePicCRUD;
import com.jalvovex.core.ui.uiutils.UIutils;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;

/**
 * swipeListView, entity_id, isOnline and initCommonViews come from BaseDetailViewFragment; update
 * at the end receives its connectivity notifications.
 */
public class EmployeeDetailsViewFragment extends BaseDetailViewFragment {

    /**
     * Created with the fragment, so the same instance that onCreate registers is the one onDestroy
     * unregisters.
     */
    DownloadEmployeeDetailBroadcastReceiver downloadEmployeeDetailBroadcastReceiver = new DownloadEmployeeDetailBroadcastReceiver();
    /**
     * Both permissions start as granted; setSecurity replaces them only when an employee security
     * module exists.
     */
    Boolean allowDelete = true;
    Boolean allowUpdate = true;
    /**
     * Shared by the delete and vendor-conversion prompts; answers are only ever appended, so every
     * earlier answer in this fragment's life is sent again with each later request.
     */
    List<ServerException> userPrompt = new ArrayList<>();
    /**
     * Number of decimal places used when rounding the four rate fields; set by initSettings, which
     * falls back to 2.
     */
    private Integer DIGITS_AFTER_DECIMAL_FOR_RATES;

    private View contentView;
    private MaterialAlertDialogBuilder dialogBuilder;
    private MaterialAlertDialogBuilder userInteraction;
    /**
     * Three-slot placeholders; onCreate replaces both arrays with the string-array resources
     * before any binding reads them.
     */
    private static String[] GENDER_ARRAY = new String[3];
    private static String[] STATUS_ARRAY = new String[3];
    /**
     * Current employee; replaced from the local store in onResume and by the downloaded copy on
     * sync success, and read by the menu, dialog and image handlers.
     */
    private EmployeeModel model;
    private TextView tvDisplayAs, tvFirstName, tvManagerFullName, tvRole, tvBirthDate, tvHireDate, tvGender,
            tvTitleDept, tvSecurity, tvStatus;
    private TextView tvBillRate, tvCostRate, tvCurrencyMultiplier, tvGroups;
    private TextView tvMemo;
    private TextView textViewSubmitTo, textViewAccountsPayable;
    private ImageView imageViewAutoApproveTime, imageViewAutoApproveExpense;
    private TextView tvOvertimeCostRate, tvOvertimeBillRate, tvDefaultGroups,textViewTargetUtilization,textViewOverheadMultiplier,textViewHoursWeekly,textViewDailyHours,textViewCompTimeFrequency,textViewCompTimeHours;
    private ImageView imageViewAutomaticOverTime;
    private LinearLayout customFieldContainer;
    private TextView textViewVacationHours,textViewSickHours,textViewHolidayHours;
    private ImageView empProfilePic, empProfileUploadImg;
    private TextView empProfileText;
    private CardView cardEditProfilePic, cardProfilePic;
    private ProgressDialog myLoadingDialog;
    private ImageView imgEditProfilePic;
    private ProgressBar progressProfilePic;
    private TextView holidayLabel;
    private TextView sickLabel;
    private TextView vacationLabel;
    private LabelStore labelStore;

    /**
     * Gates the custom-field section in bindCustomFields; setSecurity may turn it off.
     */
    private Boolean allowCustomFieldRead = true;
    /**
     * Request code that onActivityResult matches to tell a picture-picker result apart from other
     * activity results.
     */
    private int CODE_IMAGE_PROFILE_PIC = 1211;

    /**
     * The id is stored under KEY_GUID, the same key onCreate reads back.
     */
    public static EmployeeDetailsViewFragment newInstance(String entity_id) {
        EmployeeDetailsViewFragment elf = new EmployeeDetailsViewFragment();
        Bundle args = new Bundle();
        args.putString("com.jalvovex.core.ui.KEY_GUID", entity_id);
        elf.setArguments(args);
        return elf;
    }

    public EmployeeDetailsViewFragment() {
        // Required empty public constructor
    }

    /**
     * Registration happens here rather than in onResume, so broadcasts still reach the fragment
     * while it is paused or stopped, until onDestroy.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> broadcastActions = new ArrayList<String>();
        broadcastActions.add("com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_EMPLOYEE_DOWNLOAD_FAILURE");
        broadcastActions.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_EMPLOYEE_BATCH_DELETE_UI");
        broadcastActions.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_EMPLOYEE_TO_VENDOR_USER_PROMPT");
        broadcastActions.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_EMPLOYEE_BATCH_DELETE_STARTED_ACTION");
        broadcastActions.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_EMPLOYEE_BATCH_DELETE_SUCCESS_ACTION");
        broadcastActions.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_SIGNLE_EMPLOYEE_DOWNLOAD_STARTED_ACTION");
        broadcastActions.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_SIGNLE_EMPLOYEE_DOWNLOAD_SUCCESS_ACTION");
        broadcastActions.add("com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_SIGNLE_EMPLOYEE_LIST_DOWNLOAD_FAILURE_ACTION");
        broadcastActions.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_EMPLOYEE_TO_VENDOR_CONVERSION_FAILED");
        broadcastActions.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_EMPLOYEE_TO_VENDOR_CONVERSION_STARTED");
        broadcastActions.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_EMPLOYEE_TO_VENDOR_CONVERSION_SUCCESS");
        broadcastActions.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_IMAGE_DOWNLOAD_STARTED_ACTION");
        broadcastActions.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_IMAGE_DOWNLOAD_SUCCESS_ACTION");
        broadcastActions.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_IMAGE_DOWNLOAD_FAILURE_ACTION");
        broadcastActions.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_IMAGE_UPLOAD_STARTED_ACTION");
        broadcastActions.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_IMAGE_UPLOAD_SUCCESS_ACTION");
        broadcastActions.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_IMAGE_UPLOAD_FAILURE_ACTION");
        broadcastActions.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_IMAGE_DELETE_SUCCESS_ACTION");
        broadcastActions.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_IMAGE_DELETE_STARTED_ACTION");
        broadcastActions.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_IMAGE_DELETE_FAILURE_ACTION");
        // The receiver's switch has to list the same action strings registered here; an action
        // missing from this list never reaches it.
        IntentFilter intentFilterCreate = BroadcastUtils.buildIntentFilter(broadcastActions);
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(downloadEmployeeDetailBroadcastReceiver, intentFilterCreate);

        // Runs first so the permission flags are in place before any menu or view code reads them.
        setSecurity();
        dialogBuilder = new MaterialAlertDialogBuilder(getContext());
        labelStore = new LabelStore(getContext());
        // If the id is missing the host activity is closed; if the store has no matching row,
        // model stays null and binding is skipped in onResume.
        if (getArguments() != null) {
            entity_id = getArguments().getString("com.jalvovex.core.ui.KEY_GUID");
            if (entity_id != null) {
                model = EmployeeCRUD.get(getContext(), entity_id);
            } else {
                getActivity().finish();
            }
        }
        // Loaded here so bindModelToViews can index them by the numeric gender and status codes.
        GENDER_ARRAY = getResources().getStringArray(R.array.gender_array);
        STATUS_ARRAY = getResources().getStringArray(R.array.employee_status_array);
    }

    /**
     * Pairs with the registration in onCreate; without it the receiver would keep touching a
     * destroyed fragment's views.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(downloadEmployeeDetailBroadcastReceiver);
    }

    /**
     * Reads the static DashBoard.securityModuleModel, which must already be set; when the employee
     * module is absent the defaults of true stay in force.
     */
    private void setSecurity() {
        if (DashBoard.securityModuleModel.getEmployeeSecurityModule() != null) {
            allowDelete = DashBoard.securityModuleModel.getEmployeeSecurityModule().getAllow_Delete().getIsAccessible();
            allowUpdate = DashBoard.securityModuleModel.getEmployeeSecurityModule().getAllow_Update().getIsAccessible();
            allowCustomFieldRead = DashBoard.securityModuleModel.getEmployeeSecurityModule().getAllow_Access_To_Custom_Fields().getIsAccessible();
        }
    }

    /**
     * Inflates the layout, runs the base-class view setup, loads settings, looks up this class's
     * views and then attaches the click handlers, which use those views.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.empl_fragment_details, container, false);
        contentView = fragmentView;
        // Needed for onCreateOptionsMenu and onPrepareOptionsMenu to be called for this fragment.
        setHasOptionsMenu(true);
        super.initCommonViews(fragmentView);
        initSettings();
        initViews(fragmentView);
        swipeListView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // When online, clears the child back stack and starts a sync; the spinner is
                // switched off later by the success or failure broadcast handlers.
                if (Utils.isInternetAvailablity(getContext())) {
                    Utils.clearBackFragmentStack(getChildFragmentManager());
                    EmployeeSingleSyncIntentService.startActionGet(getContext(), entity_id, false);
                } else {
                    // Offline no broadcast will come back, so the spinner is stopped here straight
                    // away.
                    Snackbar.make(getActivity().findViewById(android.R.id.content), R.string.offline_message, Snackbar.LENGTH_SHORT).show();
                    swipeListView.setRefreshing(false);
                }
            }
        });
        // The tag records the picture state: the receiver sets "ic_close" once an image is shown
        // and "ic_new" after one is deleted. Any tag other than "ic_close" opens the picker in new
        // mode; offline the click does nothing.
        empProfileUploadImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.isInternetAvailablity(getContext())) {
                    Intent intent = new Intent(getContext(), LinkedFilesDetailEditActivity.class);
                    if (!empProfileUploadImg.getTag().equals("ic_close")) {
                        intent.putExtra("com.jalvovex.core.ui.KEY_PROFILE_PIC_ID", entity_id);
                        intent.putExtra("com.jalvovex.core.ui.KEY_MODE", "new_mode");
                        startActivityForResult(intent, CODE_IMAGE_PROFILE_PIC);
                    } else {
                        // Deleting needs the stored image's Image_ID; if no picture record is
                        // stored for this employee, the click has no effect.
                        ImageModel imageModel = ProfilePicCRUD.INSTANCE.getPictureByEntityID(getContext(), model.getEmployee_ID());
                        if (imageModel != null) {
                            ImageDownloadIntentService.startActionDeleteImage(getContext(), "/api//Image/DeleteImage/" + imageModel.getImage_ID(), entity_id);
                        }
                    }
                }
            }
        });
        // Tapping the picture reveals the edit card unless the tag says there is no picture
        // ("ic_new").
        cardProfilePic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!empProfileUploadImg.getTag().equals("ic_new")) {
                    cardEditProfilePic.setVisibility(View.VISIBLE);
                }
            }
        });
        // Opens the picker in edit mode; onActivityResult turns the result into a PutImage update
        // instead of a PostImage upload.
        imgEditProfilePic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.isInternetAvailablity(getContext())) {
                    Intent intent = new Intent(getContext(), LinkedFilesDetailEditActivity.class);
                    intent.putExtra("com.jalvovex.core.ui.KEY_PROFILE_PIC_ID", entity_id);
                    intent.putExtra("com.jalvovex.core.ui.KEY_MODE", "edit_mode");
                    startActivityForResult(intent, CODE_IMAGE_PROFILE_PIC);
                }
            }
        });
        return fragmentView;
    }

    /**
     * Re-reads the decimal setting and reloads the model so changes made elsewhere, for example in
     * EmployeeEditActivity, show on return. The local copy is bound at once; when online a sync is
     * started whose success broadcast binds again with the server copy.
     */
    @Override
    public void onResume() {
        super.onResume();
        initSettings();
        model = EmployeeCRUD.get(getContext(), entity_id);
        if (model != null) {
            bindModelToViews(model);
        }
        if (Utils.isInternetAvailablity(getContext())) {
            EmployeeSingleSyncIntentService.startActionGet(getContext(), entity_id, false);
        }
    }

    /**
     * Stops the single-employee sync when the screen leaves the foreground; onResume starts a new
     * one.
     */
    @Override
    public void onPause() {
        super.onPause();
        EmployeeSingleSyncIntentService.forceStop(getContext());
    }

    /**
     * Looks up every bound view once. The three leave-hour captions come from LabelStore under the
     * Company module, keyed by the default string resources, so custom labels replace the
     * defaults.
     */
    private void initViews(View fragmentView) {
        tvDisplayAs = fragmentView.findViewById(R.id.textViewEmployeeDetailDisplayAs);
        tvFirstName = fragmentView.findViewById(R.id.textViewEmployeeDetailFirstName);
        tvManagerFullName = fragmentView.findViewById(R.id.textViewEmployeeDetailManagerFullName);
        tvRole = fragmentView.findViewById(R.id.textViewEmployeeDetailRole);
        tvBirthDate = fragmentView.findViewById(R.id.textViewEmployeeDetailBirthDate);
        tvHireDate = fragmentView.findViewById(R.id.textViewEmployeeDetailHiredDate);
        tvGender = fragmentView.findViewById(R.id.textViewEmployeeDetailGender);
        tvTitleDept = fragmentView.findViewById(R.id.textViewEmployeeDetailTitleDepartment);
        tvSecurity = fragmentView.findViewById(R.id.textViewEmployeeDetailSecurity);
        tvStatus = fragmentView.findViewById(R.id.textViewEmployeeDetailStatus);
        tvBillRate = fragmentView.findViewById(R.id.textViewEmployeeDetailBillRate);
        tvCostRate = fragmentView.findViewById(R.id.textViewEmployeeDetailCostRate);
        tvCurrencyMultiplier = fragmentView.findViewById(R.id.textViewEmployeeDetailCurrencyMultiplier);
        tvGroups = fragmentView.findViewById(R.id.textViewEmployeeDetailGroups);
        tvDefaultGroups = fragmentView.findViewById(R.id.textViewEmployeeDetailDefaultGroup);
        tvMemo = fragmentView.findViewById(R.id.textViewEmployeeDetailMemo);
        tvOvertimeBillRate = fragmentView.findViewById(R.id.textViewEmployeeDetailOvertimeBillRate);
        tvOvertimeCostRate = fragmentView.findViewById(R.id.textViewEmployeeDetailOverTimeCostRate);
        textViewSubmitTo = fragmentView.findViewById(R.id.textViewSubmitTo);
        textViewAccountsPayable = fragmentView.findViewById(R.id.textViewAccountsPayable);
        imageViewAutoApproveTime = fragmentView.findViewById(R.id.imageViewAutoApproveTime);
        imageViewAutoApproveExpense = fragmentView.findViewById(R.id.imageViewAutoApproveExpense);
        customFieldContainer = fragmentView.findViewById(R.id.customFieldContainer);
        textViewTargetUtilization= (TextView)fragmentView.findViewById(R.id.textViewEmployeeDetailTargetUtilization);
        textViewOverheadMultiplier= (TextView)fragmentView.findViewById(R.id.textViewEmployeeDetailOverheadMultiplier);
        textViewHoursWeekly= (TextView)fragmentView.findViewById(R.id.textViewEmployeeDetailHoursWeekly);
        textViewDailyHours= (TextView)fragmentView.findViewById(R.id.textViewEmployeeDetailDailyHours);
        textViewCompTimeFrequency= (TextView)fragmentView.findViewById(R.id.textViewEmployeeDetailCompTimeFrequency);
        textViewCompTimeHours= (TextView)fragmentView.findViewById(R.id.textViewEmployeeDetailCompTimeHours);
        imageViewAutomaticOverTime = (ImageView) fragmentView.findViewById(R.id.imageViewAutomaticOverTime);
        textViewVacationHours = (TextView) fragmentView.findViewById(R.id.textViewEmployeeDetailVacation);
        textViewHolidayHours = (TextView) fragmentView.findViewById(R.id.textViewEmployeeDetailHoliday);
        textViewSickHours = (TextView) fragmentView.findViewById(R.id.textViewEmployeeDetailSick);
        empProfilePic = (ImageView) fragmentView.findViewById(R.id.empProfilePic);
        empProfileUploadImg = (ImageView) fragmentView.findViewById(R.id.empProfileUploadImg);
        empProfileText = (TextView) fragmentView.findViewById(R.id.empProfileText);
        cardEditProfilePic = (CardView) fragmentView.findViewById(R.id.cardEditNewProfilePic);
        cardProfilePic = (CardView) fragmentView.findViewById(R.id.cardProfilePic);
        imgEditProfilePic = (ImageView) fragmentView.findViewById(R.id.imgEditNewProfilePic);
        progressProfilePic = (ProgressBar) fragmentView.findViewById(R.id.progressProfilePic);
        holidayLabel = (TextView) fragmentView.findViewById(R.id.holidayLabel);
        vacationLabel = (TextView) fragmentView.findViewById(R.id.vacationLabel);
        sickLabel = (TextView) fragmentView.findViewById(R.id.sickLabel);
        holidayLabel.setText(new LabelStore(getContext()).getMainLabelFor(Enums.ModuleNames.Company,getContext().getString(R.string.holiday)));
        vacationLabel.setText(new LabelStore(getContext()).getMainLabelFor(Enums.ModuleNames.Company,getContext().getString(R.string.vacation)));
        sickLabel.setText(new LabelStore(getContext()).getMainLabelFor(Enums.ModuleNames.Company,getContext().getString(R.string.sick)));
    }

    /**
     * Reads DigitsAfterDecimalForRate from the user-interface settings, with 2 as the default; it
     * sets the rounding scale of the bill, cost and overtime rates.
     */
    private void initSettings() {
        DIGITS_AFTER_DECIMAL_FOR_RATES = GlobalSettingsUtils.getSetting(getActivity(), "pref_user_interface_setting", "DigitsAfterDecimalForRate", 2);
    }

    /**
     * Fills every view from the given model, then re-adds the custom-field and address child
     * fragments. It is called from onResume with the stored copy and from the download-success
     * broadcast with the server copy, so it must tolerate being run repeatedly.
     */
    private void bindModelToViews(EmployeeModel model) {
        setProfilePicture(model);
        tvDefaultGroups.setText(model.getDefaultGroupID() != null ? model.getDefaultGroupID() : "");
        tvFirstName.setText(model.getFirstName() + " " + model.getLastName());
        tvDisplayAs.setText(model.getEmployeeID());
        // An absent manager shows the placeholder text from UIutils for "Manager" instead of an
        // empty field.
        tvManagerFullName.setText(model.getManagerID() != null ? model.getManagerID() : UIutils.bindValueForEmptyView("Manager"));
        // With a null role the view keeps whatever text it already had.
        if (model.getRole() != null) {
            tvRole.setText(Enums.getRoleStringForCode(model.getRole(), getContext()));
        }
        tvBirthDate.setText(DateUtils.parseAndFormatAsLongDate(model.getBirthDate(), getContext()));
        tvHireDate.setText(DateUtils.parseAndFormatAsLongDate(model.getDateHired(), getContext()));
        // Gender code 1 maps to slot 1 and 2 to slot 2; any other value, such as 0 or 7, falls
        // back to slot 0.
        tvGender.setText(model.getGender() == 1 ? GENDER_ARRAY[1] : model.getGender() == 2 ? GENDER_ARRAY[2] : GENDER_ARRAY[0]);
        // Title and department are joined by the dot_sep string only when both exist: "Engineer"
        // and "Sales" give "Engineer" + dot_sep + "Sales", title alone gives "Engineer",
        // department alone gives "Sales", and neither gives "".
        tvTitleDept.setText((model.getTitle() == null ? "" : model.getTitle()) + (model.getDepartment() != null ? model.getTitle() == null ? model.getDepartment() : getString(R.string.dot_sep) + model.getDepartment() : ""));
        tvSecurity.setText(model.getSecurityProfile());
        // Status codes are 1-based, so status 1 reads STATUS_ARRAY[0]; a null or zero status
        // leaves the previous text.
        if (model.getStatus() != null && model.getStatus() >= 1) {
            tvStatus.setText(STATUS_ARRAY[model.getStatus() - 1]);
        }
        tvCurrencyMultiplier.setText(model.getCurrencyMultiplierID() != null ? model.getCurrencyMultiplierID() : UIutils.bindValueForEmptyView("Currency"));
        // A missing rate becomes 0.00. The value is rounded half-even to the configured digits
        // before locale formatting: 12.345 at 2 digits gives 12.34 and 12.355 gives 12.36.
        BigDecimal billRate = BigDecimal.valueOf(model.getBillRate() != null ? model.getBillRate() : 0.00);
        tvBillRate.setText(CurrencyUtils.formatCurrencyBasedOnLocale(billRate.setScale(DIGITS_AFTER_DECIMAL_FOR_RATES, BigDecimal.ROUND_HALF_EVEN).toString(), getContext(), true, false, null, Enums.GlobalSettingDecimalPlaces.Rate, true));
        BigDecimal costRate = BigDecimal.valueOf(model.getCostRate() != null ? model.getCostRate() : 0.00);

        // If the digit setting is null, the cost rate is rounded to 2 places and formatted with
        // the None decimal option instead of the Rate option.
        if (costRate != null && DIGITS_AFTER_DECIMAL_FOR_RATES != null) {
            tvCostRate.setText(CurrencyUtils.formatCurrencyBasedOnLocale(costRate.setScale(DIGITS_AFTER_DECIMAL_FOR_RATES, BigDecimal.ROUND_HALF_EVEN).toString(), getContext(), true, false, null, Enums.GlobalSettingDecimalPlaces.Rate, true));
        } else if (costRate != null) {
            tvCostRate.setText(CurrencyUtils.formatCurrencyBasedOnLocale(costRate.setScale(2, BigDecimal.ROUND_HALF_EVEN).toString(), getContext(), true, false, null, Enums.GlobalSettingDecimalPlaces.None, true));
        }

        BigDecimal overTimeBillRate = BigDecimal.valueOf(model.getOvertimeBillRate() != null ? model.getOvertimeBillRate() : 0.00);
        tvOvertimeBillRate.setText(CurrencyUtils.formatCurrencyBasedOnLocale(overTimeBillRate.setScale(DIGITS_AFTER_DECIMAL_FOR_RATES, BigDecimal.ROUND_HALF_EVEN).toString(), getContext(), true, false, null, Enums.GlobalSettingDecimalPlaces.Rate, true));

        BigDecimal overTimeCostRate = BigDecimal.valueOf(model.getOvertimeCostRate() != null ? model.getOvertimeCostRate() : 0.00);
        tvOvertimeCostRate.setText(CurrencyUtils.formatCurrencyBasedOnLocale(overTimeCostRate.setScale(DIGITS_AFTER_DECIMAL_FOR_RATES, BigDecimal.ROUND_HALF_EVEN).toString(), getContext(), true, false, null, Enums.GlobalSettingDecimalPlaces.Rate, true));

        List<AssignedGroupModel> assignedGroups = model.getAssignedGroups();
        // With no assigned groups the default group is shown, or "Not Set" when there is none.
        if (assignedGroups == null || assignedGroups.isEmpty()) {
            if (model.getDefaultGroupID() != null) {
                tvGroups.setText(model.getDefaultGroupID());
            } else {
                tvGroups.setText("Not Set");
            }
        } else {
            // Builds a comma-separated list and strips only the last comma: groups A and B give
            // "A, B, ", which becomes "A, B ". A null entry adds "UNKNOWN " with no comma.
            StringBuilder assignedGroupString = new StringBuilder();
            for (AssignedGroupModel assignedGroupModel : assignedGroups) {
                if (assignedGroupModel == null) {
                    assignedGroupString.append("UNKNOWN ");
                } else {
                    assignedGroupString.append(assignedGroupModel.getGroupID() + ", ");
                }
            }
            if (assignedGroupString.lastIndexOf(",") >= 0) assignedGroupString.deleteCharAt(assignedGroupString.lastIndexOf(","));
            tvGroups.setText(assignedGroupString.toString());
        }
        // Blank or whitespace-only memos show the placeholder; the detail text style is applied
        // only to a real memo.
        if (model.getMemo() == null || model.getMemo().isEmpty() || model.getMemo().trim().toString().length() <= 0) {
            tvMemo.setText(UIutils.bindValueForEmptyView("Memo"));
        } else {
            // A memo containing "<script>" is shown as raw text; any other memo goes through
            // UIutils HTML-to-text conversion.
            if (model.getMemo().contains("<script>")) {
                tvMemo.setText(model.getMemo());
            } else {
                tvMemo.setText(UIutils.convertHtmlToText(model.getMemo()));
            }
            // The single-argument setTextAppearance exists only from API 23 (M); older devices
            // need the overload that takes a Context.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                tvMemo.setTextAppearance(R.style.TextViewDetail);
            } else {
                tvMemo.setTextAppearance(getContext(), R.style.TextViewDetail);
            }
        }
        // The numeric submit-to code is turned into its label by the SubmitToOption enum.
        textViewSubmitTo.setText(Enums.SubmitToOption.fromCode(model.getSubmitTo()));
        textViewAccountsPayable.setText(model.getDisplayAPAccount() != null ? model.getDisplayAPAccount() : "None");
        // Time auto-approval shows the tick unless it is explicitly false, so null counts as on;
        // the expense and overtime flags below show the tick only when explicitly true, so null
        // counts as off.
        if (model.getAutoApproveTimeEntry() != null && model.getAutoApproveTimeEntry() == false) {
            imageViewAutoApproveTime.setImageResource(R.drawable.ic_clear_black_24dp);
        } else {
            imageViewAutoApproveTime.setImageResource(R.drawable.ic_done);
        }
        if (model.getAutoApproveExpenseEntry() != null && model.getAutoApproveExpenseEntry() == true) {
            imageViewAutoApproveExpense.setImageResource(R.drawable.ic_done);
        } else {
            imageViewAutoApproveExpense.setImageResource(R.drawable.ic_clear_black_24dp);
        }
        if (model.getAutoOverTime() != null && model.getAutoOverTime() == true) {
            imageViewAutomaticOverTime.setImageResource(R.drawable.ic_done);
        } else {
            imageViewAutomaticOverTime.setImageResource(R.drawable.ic_clear_black_24dp);
        }
        // Null numbers are shown as "0.0". All of these use the Units decimal setting with no
        // currency symbol, and target utilization gets " %" appended.
        textViewTargetUtilization.setText(CurrencyUtils.formatCurrencyBasedOnLocale(model.getTargetUtilization() == null ? "0.0" : String.valueOf(model.getTargetUtilization()), getContext(), false, false, null, Enums.GlobalSettingDecimalPlaces.Units, true) + " %");
        textViewOverheadMultiplier.setText(CurrencyUtils.formatCurrencyBasedOnLocale(model.getOverheadFactor() == null ? "0.0" : String.valueOf(model.getOverheadFactor()), getContext(), false, false, null, Enums.GlobalSettingDecimalPlaces.Units, true));
        textViewHoursWeekly.setText(CurrencyUtils.formatCurrencyBasedOnLocale(model.getWeeklyStandardHours() == null ? "0.0" : String.valueOf(model.getWeeklyStandardHours()), getContext(), false, false, null, Enums.GlobalSettingDecimalPlaces.Units, true));
        textViewDailyHours.setText(CurrencyUtils.formatCurrencyBasedOnLocale(model.getDailyStandardHours() == null ? "0.0" : String.valueOf(model.getDailyStandardHours()), getContext(), false, false, null, Enums.GlobalSettingDecimalPlaces.Units, true));
        textViewCompTimeHours.setText(CurrencyUtils.formatCurrencyBasedOnLocale(model.getCompTimeHours() == null ? "0.0" : String.valueOf(model.getCompTimeHours()), getContext(), false, false, null, Enums.GlobalSettingDecimalPlaces.Units, true));
        // The comp-time frequency code is mapped to its label by the DateFrequency enum.
        textViewCompTimeFrequency.setText(Enums.DateFrequency.fromCode(model.getCompTimeFrequency()));
        textViewVacationHours.setText(CurrencyUtils.formatCurrencyBasedOnLocale(model.getVacationHours() == null ? "0.0" : String.valueOf(model.getVacationHours()), getContext(), false, false, null, Enums.GlobalSettingDecimalPlaces.Units, true));
        textViewHolidayHours.setText(CurrencyUtils.formatCurrencyBasedOnLocale(model.getHolidayHours() == null ? "0.0" : String.valueOf(model.getHolidayHours()), getContext(), false, false, null, Enums.GlobalSettingDecimalPlaces.Units, true));
        textViewSickHours.setText(CurrencyUtils.formatCurrencyBasedOnLocale(model.getSickHours() != null ? String.valueOf(model.getSickHours()) : "0.0", getContext(), false, false, null, Enums.GlobalSettingDecimalPlaces.Units, true));
        bindCustomFields();
        // commitAllowingStateLoss lets this run even when a broadcast triggers a rebind after the
        // fragment's state has been saved, where a plain commit would throw.
        getChildFragmentManager().beginTransaction().replace(R.id.frameLayoutEmployeeDetailAddresses, AddressListFragment.newInstance(entity_id, AddressListAdapter.Mode.Detail, Enums.ModuleNames.Employee), AddressListFragment.class.getSimpleName()).addToBackStack(AddressListFragment.class.getSimpleName()).commitAllowingStateLoss();
    }

    /**
     * Three paths. With a stored image and a connection, a download is started and the picture
     * appears on the download-success broadcast. Offline with a stored picture record, the saved
     * file is decoded; a file that cannot be decoded shows initials and drops the record.
     * Otherwise initials are shown, such as "A L" for Ada Lovelace.
     */
    private void setProfilePicture(EmployeeModel model) {
        if (model != null) {
            if (model.getHasImage() != null && model.getHasImage() && Utils.isInternetAvailablity(getContext())) {
                empProfilePic.setVisibility(View.VISIBLE);
                empProfileText.setVisibility(View.GONE);
                ImageDownloadIntentService.startActionDownloadImage(getContext(), "/api//Image/GetImageByEntityId/" + model.getEmployee_ID());
            } else if (model.getHasImage() != null && model.getHasImage() && ProfilePicCRUD.INSTANCE.getPictureByEntityID(getContext(), model.getEmployee_ID()) != null) {
                Bitmap bitmap = BitmapFactory.decodeFile(ProfilePicCRUD.INSTANCE.getPictureByEntityID(getContext(), model.getEmployee_ID()).getPicture());
                if (bitmap != null) {
                    empProfilePic.setImageBitmap(bitmap);
                } else {
                    empProfileText.setVisibility(View.VISIBLE);
                    empProfileText.setText(model.getFirstName().toUpperCase().charAt(0) + " " + model.getLastName().toUpperCase().charAt(0));
                    // Once the unreadable record is gone, the next offline bind finds no record
                    // and falls through to the initials branch.
                    ProfilePicCRUD.INSTANCE.removeByEntityID(getContext(), model.getEmployee_ID());
                }
            } else {
                empProfilePic.setVisibility(View.GONE);
                empProfileText.setVisibility(View.VISIBLE);
                empProfileText.setText(model.getFirstName().toUpperCase().charAt(0) + " " + model.getLastName().toUpperCase().charAt(0));
            }
        }
    }

    /**
     * Shows and reloads the custom-field fragment only when the security flag allows it; otherwise
     * the whole container is hidden.
     */
    private void bindCustomFields() {
        if (allowCustomFieldRead) {
            String fragmentTag = CustomFieldFragment.class.getName();
            customFieldContainer.setVisibility(View.VISIBLE);
            // The child back stack is cleared before the fragment is re-added, so repeated binds
            // start from an empty stack.
            Utils.clearBackFragmentStack(getChildFragmentManager());

            getChildFragmentManager().beginTransaction()
                    .replace(R.id.frameLayoutCustomFields, CustomFieldFragment.Companion.newInstance(Enums.ModuleNames.Employee, entity_id, false), fragmentTag)
                    .addToBackStack(fragmentTag)
                    .commitAllowingStateLoss();
        } else {
            customFieldContainer.setVisibility(View.GONE);
        }

    }

    private void exitToList() {
        getActivity().finish();
    }

    /**
     * The convert item's title uses the current vendor label, so a vendor label of "Supplier"
     * gives "Convert To Supplier".
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        MenuItem item = menu.findItem(R.id.menu_item_employee_ctv);
        if (item != null) {
            item.setTitle("Convert To " + labelStore.getMainLabelFor(Enums.ModuleNames.Vendor));
        }
        super.onPrepareOptionsMenu(menu);
    }

    /**
     * The picker returns the chosen image Uri under KEY_PATH and echoes back the mode it was
     * opened with. "new_mode" posts a new image and "edit_mode" puts a replacement, both keyed by
     * the model's Employee_ID; an unknown mode sends nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CODE_IMAGE_PROFILE_PIC && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                Uri imageUri = data.getParcelableExtra("com.jalvovex.core.ui.KEY_PATH");
                String mode = data.getStringExtra("com.jalvovex.core.ui.KEY_MODE");
                if (mode.equals("new_mode")) {
                    ImageDownloadIntentService.startActionUploadImage(getContext(), model.getEmployee_ID(), "/api//Image/PostImage", imageUri);
                } else if (mode.equals("edit_mode")) {
                    ImageDownloadIntentService.startActionUpdateImage(getContext(), model.getEmployee_ID(), "/api//Image/PutImage", imageUri);
                }
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_employee_detail, menu);
    }

    /**
     * All three actions depend on isOnline, which update keeps current. Conversion only opens a
     * yes/no sheet; the server's reply comes back as conversion or prompt broadcasts.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_item_employee_ctv:
                if (isOnline) {
                    BottomSheetYesNoHelperDialog.Companion.newInstance(String.format(getContext().getString(R.string.convert_employee_vendor_msg), new LabelStore(getContext()).getMainLabelFor(Enums.ModuleNames.Vendor)), model.getEmployee_ID(), Enums.Action._convertToVendorEmployee, null).show(getChildFragmentManager(), BottomSheetYesNoHelperDialog.class.getSimpleName());
                } else {
                    UIutils.snackBarOfflineMessage(getContext(), getView(), Enums.SnackBarMessage.offline);
                }
                break;
            case R.id.menu_item_employee_delete:
                // When both checks fail, the security message wins: offline without delete
                // permission shows the security snackbar, not the offline one.
                if (!isOnline || !allowDelete) {
                    if (!allowDelete) {
                        UIutils.snackBarOfflineMessage(getContext(), getView(), Enums.SnackBarMessage.security);
                    } else {
                        UIutils.snackBarOfflineMessage(getContext(), getView(), Enums.SnackBarMessage.offlineDeleteMessage);
                    }
                } else {
                    showDeleteConfirmationDialog();
                }
                return true;
            case R.id.menu_item_employee_edit:
                // Same ordering as delete. On success the edit screen gets the id under
                // key_parent_guid, and onResume reloads the model when the user comes back.
                if (!isOnline || !allowUpdate) {
                    if (allowUpdate == false) {
                        UIutils.snackBarOfflineMessage(getContext(), getView(), Enums.SnackBarMessage.security);
                    } else {
                        UIutils.snackBarOfflineMessage(getContext(), getView(), Enums.SnackBarMessage.offlineEditMessage);
                    }
                } else {
                    Intent intent = new Intent(getActivity(), EmployeeEditActivity.class);
                    intent.putExtra("employee_code_opening_mode_value", "edit_mode");
                    intent.putExtra("com.jalvovex.core.ui.key_parent_guid", entity_id);
                    startActivity(intent);
                }
                return true;
        }
        return false;
    }

    /**
     * The message shows the employee label and the display EmployeeID, while the action is keyed
     * by the internal Employee_ID.
     */
    private void showDeleteConfirmationDialog() {
        BottomSheetYesNoHelperDialog.Companion.newInstance(String.format(getContext().getString(R.string.dialog_msg_delete), labelStore.getMainLabelFor(Enums.ModuleNames.Employee), model.getEmployeeID()), model.getEmployee_ID(), Enums.Action._delete, null).show(getChildFragmentManager(),BottomSheetYesNoHelperDialog.class.getSimpleName());
    }

    /**
     * Observer callback; arg is expected to be a non-null Boolean online flag. It is stored for
     * the menu handlers, and going offline shows a long snackbar.
     */
    @Override
    public void update(Observable o, Object arg) {
        isOnline = (Boolean) arg;
        if (!isOnline) {
            Snackbar.make(contentView, getString(R.string.internet_offline_status), Snackbar.LENGTH_LONG).show();
        }
    }

    /**
     * Each call replaces the field with a new dialog that the user cannot cancel; only the
     * batch-delete and conversion result handlers dismiss it.
     */
    private void showProgressDialog(String message) {
        myLoadingDialog = new ProgressDialog(getContext());
        myLoadingDialog.setIndeterminate(true);
        myLoadingDialog.setCancelable(false);
        myLoadingDialog.setMessage(message);
        myLoadingDialog.show();
    }

    /**
     * Inner class so it can read and change the fragment's model, views and dialogs directly.
     * LocalBroadcastManager delivers on the main thread, so direct view updates are allowed here.
     */
    public class DownloadEmployeeDetailBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, final Intent intent) {
            switch (intent.getAction()) {
                // A failed download stops the pull-to-refresh spinner if it is running and toasts
                // the service's result message.
                case "com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_EMPLOYEE_DOWNLOAD_FAILURE":
                    if (swipeListView != null && swipeListView.isRefreshing()) {
                        swipeListView.setRefreshing(false);
                    }
                    Toast.makeText(context, intent.getStringExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE"), Toast.LENGTH_SHORT).show();
                    break;
                // Turns the spinner on for syncs started from onResume too, not only those started
                // by a pull.
                case "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_SIGNLE_EMPLOYEE_DOWNLOAD_STARTED_ACTION":
                    if (swipeListView != null) {
                        swipeListView.setRefreshing(true);
                    }
                    break;
                // The braces scope this local model to this case; the field takes the downloaded
                // copy too.
                case "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_SIGNLE_EMPLOYEE_DOWNLOAD_SUCCESS_ACTION": {
                    if (swipeListView != null && swipeListView.isRefreshing()) {
                        swipeListView.setRefreshing(false);
                    }
                    // A null model in the success broadcast is taken to mean the record is gone on
                    // the server.
                    EmployeeModel model = intent.getParcelableExtra("com.jalvovex.core.ui.key_model");
                    if (model != null) {
                        EmployeeDetailsViewFragment.this.model = model;
                        bindModelToViews(model);
                    } else {
                        //Employee got deleted probably.
                        EmployeeCRUD.remove(getContext(), entity_id);
                        // The local row is removed before the screen closes, so a list shown
                        // afterwards no longer has it.
                        Toast.makeText(context, "Record has been deleted on the server", Toast.LENGTH_SHORT).show();
                        getActivity().finish();
                    }
                    break;
                }
                case "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_EMPLOYEE_TO_VENDOR_CONVERSION_STARTED":
                    // Builds a message such as "Converting E100 Into Supplier" from the display id
                    // and the vendor label.
                    showProgressDialog("Converting " + EmployeeDetailsViewFragment.this.model.getEmployeeID() + " Into " + labelStore.getMainLabelFor(Enums.ModuleNames.Vendor));
                    break;
                // The server has asked a question about a batch delete. Each offered button
                // records its choice on the exception, appends it to userPrompt, attaches the list
                // to the batch, resubmits the delete and then calls UserInteractionUtils.destroy.
                case "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_EMPLOYEE_BATCH_DELETE_UI":
                    DeleteBatchEntityListModel emplDeleteBatchEntityList = intent.getParcelableExtra("com.jalvovex.core.ui.key_model");
                    ServerException emplServerException = (ServerException) intent.getSerializableExtra("com.jalvovex.core.ui.KEY_ERROR_MODEL");
                    userInteraction = UserInteractionUtils.createUserInteractionDialog(getActivity());
                    // These calls must come before the checks below, which read the static button
                    // flags they set.
                    UserInteractionUtils.udpateFlagsForButtons(emplServerException);
                    UserInteractionUtils.udpatePromptAndTitle(emplServerException);
                    if (UserInteractionUtils.isYesAndNo) {
                        if (UserInteractionUtils.isYes) {
                            // Yes goes in the negative-button slot and No in the positive slot;
                            // the Ok and Cancel pair is placed the same way.
                            userInteraction.setNegativeButton("Yes", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    emplServerException.setUserSelection(Enums.UserButtonOptionSelection.Yes.getCode());
                                    userPrompt.add(emplServerException);
                                    emplDeleteBatchEntityList.setUserPrompts(userPrompt);
                                    EmployeeSyncUploadIntentService.startActionBatchDelete(getContext(), emplDeleteBatchEntityList);
                                    UserInteractionUtils.destroy();
                                }
                            });
                        }
                        if (UserInteractionUtils.isNo) {
                            userInteraction.setPositiveButton("No", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    emplServerException.setUserSelection(Enums.UserButtonOptionSelection.No.getCode());
                                    userPrompt.add(emplServerException);
                                    emplDeleteBatchEntityList.setUserPrompts(userPrompt);
                                    EmployeeSyncUploadIntentService.startActionBatchDelete(getContext(), emplDeleteBatchEntityList);
                                    UserInteractionUtils.destroy();
                                }
                            });
                        }
                    }
                    // Ok and Cancel are set when the server offers them.
                    if (UserInteractionUtils.isOkAndCancel) {
                            if (UserInteractionUtils.isOk) {
                                userInteraction.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        emplServerException.setUserSelection(Enums.UserButtonOptionSelection.OK.getCode());
                                        userPrompt.add(emplServerException);
                                        emplDeleteBatchEntityList.setUserPrompts(userPrompt);
                                        EmployeeSyncUploadIntentService.startActionBatchDelete(getContext(), emplDeleteBatchEntityList);
                                        UserInteractionUtils.destroy();
                                    }
                                });
                            }
                            if (UserInteractionUtils.isCancel) {
                                userInteraction.setPositiveButton("Cancel", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        emplServerException.setUserSelection(Enums.UserButtonOptionSelection.Cancel.getCode());
                                        userPrompt.add(emplServerException);
                                        emplDeleteBatchEntityList.setUserPrompts(userPrompt);
                                        EmployeeSyncUploadIntentService.startActionBatchDelete(getContext(), emplDeleteBatchEntityList);
                                        UserInteractionUtils.destroy();
                                    }
                                });
                            }
                    }
                    // Not cancelable, so the dialog can only be closed through a button, and every
                    // button resubmits the request.
                    userInteraction.setCancelable(false).show();
                    break;

                // Same question-and-resubmit scheme as the batch delete, but each answer resends
                // the conversion request with the model carried in the broadcast and the shared
                // userPrompt list.
                case "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_EMPLOYEE_TO_VENDOR_USER_PROMPT":
                    EmployeeModel vendorConversionModel = intent.getParcelableExtra("com.jalvovex.core.ui.key_model");
                    ServerException vendorServerException = (ServerException) intent.getSerializableExtra("com.jalvovex.core.ui.KEY_ERROR_MODEL");
                    userInteraction = UserInteractionUtils.createUserInteractionDialog(getActivity());
                    UserInteractionUtils.udpateFlagsForButtons(vendorServerException);
                    UserInteractionUtils.udpatePromptAndTitle(vendorServerException);
                    if (UserInteractionUtils.isYesAndNo) {
                        if (UserInteractionUtils.isYes) {
                            userInteraction.setNegativeButton("Yes", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    vendorServerException.setUserSelection(Enums.UserButtonOptionSelection.Yes.getCode());
                                    userPrompt.add(vendorServerException);
                                    vendorConversionModel.setUserPrompts(userPrompt);
                                    EmployeeSyncUploadIntentService.startActionConvertToVendor(getContext(), vendorConversionModel);
                                    UserInteractionUtils.destroy();
                                }
                            });
                        }
                        if (UserInteractionUtils.isNo) {
                            userInteraction.setPositiveButton("No", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    vendorServerException.setUserSelection(Enums.UserButtonOptionSelection.No.getCode());
                                    userPrompt.add(vendorServerException);
                                    vendorConversionModel.setUserPrompts(userPrompt);
                                    EmployeeSyncUploadIntentService.startActionConvertToVendor(getContext(), vendorConversionModel);
                                    UserInteractionUtils.destroy();
                                }
                            });
                        }
                    }
                    if (UserInteractionUtils.isOkAndCancel) {
                            if (UserInteractionUtils.isOk) {
                                userInteraction.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        vendorServerException.setUserSelection(Enums.UserButtonOptionSelection.OK.getCode());
                                        userPrompt.add(vendorServerException);
                                        vendorConversionModel.setUserPrompts(userPrompt);
                                        EmployeeSyncUploadIntentService.startActionConvertToVendor(getContext(), vendorConversionModel);
                                        UserInteractionUtils.destroy();
                                    }
                                });
                            }
                            if (UserInteractionUtils.isCancel) {
                                userInteraction.setPositiveButton("Cancel", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        vendorServerException.setUserSelection(Enums.UserButtonOptionSelection.Cancel.getCode());
                                        userPrompt.add(vendorServerException);
                                        vendorConversionModel.setUserPrompts(userPrompt);
                                        EmployeeSyncUploadIntentService.startActionConvertToVendor(getContext(), vendorConversionModel);
                                        UserInteractionUtils.destroy();
                                    }
                                });
                            }
                    }
                    userInteraction.setCancelable(false).show();
                    break;

                case "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_EMPLOYEE_BATCH_DELETE_STARTED_ACTION":
                    // The dialog stays up until the batch-delete success handler or the shared
                    // handler below dismisses it.
                    showProgressDialog("Deleting.");
                    break;
                case "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_EMPLOYEE_BATCH_DELETE_SUCCESS_ACTION":
                    // myLoadingDialog is missing if BATCH_DELETE_STARTED reached another instance.
                    if (myLoadingDialog != null) myLoadingDialog.dismiss();
                    // Failures are keyed by display EmployeeID and recorded only when the employee
                    // is still in the local store. Each success removes both the employee row and
                    // its stored picture.
                    Map<String, String> errorMap = new HashMap<String, String>();
                    List<DeleteBatchEntitiesResponseModel> deleteResponseList = (List<DeleteBatchEntitiesResponseModel>) intent.getSerializableExtra("com.jalvovex.core.ui.KEY_MODELS");
                    for (DeleteBatchEntitiesResponseModel deleteResponse : deleteResponseList) {
                        if (deleteResponse.getError() != null)/*Error occurred*/ {
                            if (EmployeeCRUD.get(getContext(), deleteResponse.getEntity().getEntity_ID()) != null) {
                                errorMap.put(EmployeeCRUD.get(getContext(), deleteResponse.getEntity().getEntity_ID()).getEmployeeID(), deleteResponse.getError().getMessage());
                            }
                        } else {
                            EmployeeCRUD.remove(getContext(), deleteResponse.getEntity().getEntity_ID());
                            ProfilePicCRUD.INSTANCE.removeByEntityID(context, deleteResponse.getEntity().getEntity_ID());
                        }
                    }

                    // Each failure is added as an HTML fragment built by formatAsHtml. With no
                    // failures ss is still the initial literal, so the success dialog is shown and
                    // its dismiss button closes the activity; otherwise the errors are listed and
                    // dismissing keeps the screen open.
                    String ss = "";
                    for (String str : errorMap.keySet()) {
                        ss = ss + ActivitiesListFragment.Companion.formatAsHtml(str, errorMap.get(str));
                    }
                    if (ss == "") {
                        new MaterialAlertDialogBuilder(getContext()).setCancelable(true)
                                .setTitle(R.string.batch_delete_alert_title)
                                .setNegativeButton(R.string.dismiss, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        getActivity().finish();
                                    }
                                })
                                .setMessage(Html.fromHtml("Deleted successfully"))
                                .show();
                    } else {
                        new MaterialAlertDialogBuilder(getContext()).setCancelable(true)
                                .setTitle(R.string.batch_delete_alert_title)
                                .setNegativeButton(R.string.dismiss, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {

                                    }
                                })
                                .setMessage(Html.fromHtml(ss))
                                .show();
                    }
                    // falls through to the shared loading-dialog and result-message handling

                case "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_EMPLOYEE_TO_VENDOR_CONVERSION_FAILED":
                    // The isShowing check matters because the batch-delete path may already have
                    // dismissed the dialog before falling through to here.
                    if (myLoadingDialog != null && myLoadingDialog.isShowing()) {
                        myLoadingDialog.dismiss();
                    }
                    if (intent.hasExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE")) {
                        String resMessage = intent.getStringExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE");
                        Snackbar.make(getView(), resMessage, Snackbar.LENGTH_LONG).show();
                    }
                    break;

                case "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_EMPLOYEE_TO_VENDOR_CONVERSION_SUCCESS":
                    if (myLoadingDialog != null && myLoadingDialog.isShowing()) {
                        myLoadingDialog.dismiss();
                    }
                    // After the toast, the employee's local row is removed by Employee_ID and the
                    // screen closes, since the record no longer exists as an employee.
                    Toast.makeText(context, labelStore.getMainLabelFor(Enums.ModuleNames.Employee) + " successfully converted into " + labelStore.getMainLabelFor(Enums.ModuleNames.Vendor), Toast.LENGTH_SHORT).show();
                    EmployeeCRUD.remove(getContext(), EmployeeDetailsViewFragment.this.model.getEmployee_ID());
                    getActivity().finish();
                    break;

                case "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_IMAGE_UPLOAD_STARTED_ACTION":
                    // The picture spinner is hidden again by the upload success or failure cases.
                    progressProfilePic.setVisibility(View.VISIBLE);
                    break;

                case "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_IMAGE_UPLOAD_FAILURE_ACTION":
                    progressProfilePic.setVisibility(View.GONE);
                    if (intent.hasExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE")) {
                        Toast.makeText(context, intent.getStringExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE"), Toast.LENGTH_SHORT).show();
                    }
                    break;

                case "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_IMAGE_UPLOAD_SUCCESS_ACTION":
                    progressProfilePic.setVisibility(View.GONE);
                    // falls through: the uploaded image is shown the same way as a downloaded one

                case "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_IMAGE_DOWNLOAD_SUCCESS_ACTION":
                    // Writes the image to a temp file named from the first 10 characters of its
                    // Entity_ID and decodes it. The views change only when the image belongs to
                    // this screen's employee. The "ic_close" tag makes the upload button delete
                    // next time. The stored record is replaced with the file path so the offline
                    // path in setProfilePicture can decode it; an IOException skips that store
                    // update.
                    ImageModel imageModel = intent.getParcelableExtra("com.jalvovex.core.ui.key_model");
                    if (imageModel != null) {
                        try {
                            File imageFile = LinkedFilesDetailEditActivity.createTempFileForViewing(context, imageModel.getPicture(), imageModel.getEntity_ID().substring(0, 10));
                            Bitmap bitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath());
                            if (imageModel.getEntity_ID().equalsIgnoreCase(entity_id)) {
                                empProfilePic.setVisibility(View.VISIBLE);
                                empProfileText.setVisibility(View.GONE);
                                empProfilePic.setImageBitmap(bitmap);
                                cardEditProfilePic.setVisibility(View.INVISIBLE);
                                empProfileUploadImg.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_close_white_24dp));
                                empProfileUploadImg.setTag("ic_close");
                            }
                            imageModel.setPicture(imageFile.getAbsolutePath());
                            ProfilePicCRUD.INSTANCE.removeByEntityID(context,imageModel.getEntity_ID());
                            ProfilePicCRUD.INSTANCE.insert(context,imageModel);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    break;

                case "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_IMAGE_DELETE_STARTED_ACTION":
                    progressProfilePic.setVisibility(View.VISIBLE);
                    break;

                // The stored picture is removed whatever employee it belongs to. The views change
                // only for this screen's employee, falling back to initials and setting the
                // "ic_new" tag so the upload button opens the picker again.
                case "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_IMAGE_DELETE_SUCCESS_ACTION":
                    progressProfilePic.setVisibility(View.GONE);
                    String id = intent.getStringExtra("com.jalvovex.core.ui.KEY_GUID");
                    ProfilePicCRUD.INSTANCE.removeByEntityID(context, id);
                    if (id.equalsIgnoreCase(entity_id)) {
                        Toast.makeText(context, "Profile picture deleted.", Toast.LENGTH_SHORT).show();
                        empProfilePic.setImageBitmap(null);
                        empProfileText.setVisibility(View.VISIBLE);
                        empProfileText.setText(model.getFirstName().toUpperCase().charAt(0) + " " + model.getLastName().toUpperCase().charAt(0));
                        empProfileUploadImg.setImageDrawable(context.getResources().getDrawable(R.drawable.fab_add));
                        empProfileUploadImg.setTag("ic_new");
                        cardEditProfilePic.setVisibility(View.INVISIBLE);
                    }
                    break;

                case "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_IMAGE_DOWNLOAD_FAILURE_ACTION":
                    // Only a toast; the initials or previous picture stay as they were.
                    Toast.makeText(context, "Profile picture download failed.", Toast.LENGTH_SHORT).show();
                    break;

                case "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_IMAGE_DELETE_FAILURE_ACTION":
                    // Hides the spinner set by the delete-started case; the picture and tag are
                    // unchanged, so another delete can be tried.
                    progressProfilePic.setVisibility(View.GONE);
                    Toast.makeText(context, "Profile picture delete failed.", Toast.LENGTH_SHORT).show();
                    break;

                case "com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_SIGNLE_EMPLOYEE_LIST_DOWNLOAD_FAILURE_ACTION":
                    // Only the spinner is stopped here; unlike the download-failure case, no
                    // message is shown.
                    if (swipeListView != null && swipeListView.isRefreshing()) {
                        swipeListView.setRefreshing(false);
                    }
                    break;
            }
        }
    }


}
