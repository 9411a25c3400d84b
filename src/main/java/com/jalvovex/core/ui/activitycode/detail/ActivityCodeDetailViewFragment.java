/*
 * Shows the details of one activity code and keeps them in step with the server. onCreate takes
 * the GUID from the arguments into entity_id, registers a local broadcast receiver, reads the
 * security flags and starts a single-record download. onCreateView and onResume bind whatever
 * ActivityCRUD holds locally. The receiver drives the refresh spinner and rebinds when a download
 * succeeds. It also runs the batch-delete flow: a progress dialog, a result dialog, and server
 * prompts whose answers resend the delete. The edit and delete menu items are gated by isOnline,
 * which update() sets, and by the security flags.
 */
package com.jalvovex.core.ui.activitycode.detail;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jalvovex.core.R;
import com.jalvovex.core.global.CurrencyUtils;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.global.UserInteractionUtils;
import com.jalvovex.core.global.Utils;
import com.jalvovex.core.global.customlabels.ActivityLabelStore;
import com.jalvovex.core.global.setting.GlobalSettingsUtils;
import com.jalvovex.core.model.ActivityModel;
import com.jalvovex.core.model.CustomFieldFullObject;
import com.jalvovex.core.model.DeleteBatchEntitiesResponseModel;
import com.jalvovex.core.model.DeleteBatchEntityListModel;
import com.jalvovex.core.model.auxilary.AssignedGroupModel;
import com.jalvovex.core.model.exceptions.ServerException;
import com.jalvovex.core.poseidon.storage.crud.ActivityCRUD;
import com.jalvovex.core.poseidon.sync.broadcastreceivers.BroadcastUtils;
import com.jalvovex.core.poseidon.sync.pagedsync.ActivityCodeSingleSyncIntentService;
import com.jalvovex.core.poseidon.sync.uploadsync.ActivitySyncUploadIntentService;
import com.jalvovex.core.ui.BaseDetailViewFragment;
import com.jalvovex.core.ui.BottomSheetYesNoHelperDialog;
import com.jalvovex.core.ui.activitycode.ActivitiesListFragment;
import com.jalvovex.core.ui.activitycode.edit.ActivityCodeEditActivity;
import com.jalvovex.core.ui.customfields.CustomFieldFragment;
import com.jalvovex.core.ui.customfields.OnCustomFieldInteractionListener;
import com.jalvovex.core.ui.dashboard.DashBoard;
import com.jalvovex.core.ui.uiutils.UIutils;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;

/**
 * Implements OnCustomFieldInteractionListener so that the custom field list arriving through
 * onCustomFieldInteraction can be held and handed to the edit screen. entity_id, isOnline and
 * swipeListView come from BaseDetailViewFragment and are used throughout.
 */
public class ActivityCodeDetailViewFragment extends BaseDetailViewFragment implements OnCustomFieldInteractionListener {

    private String billable;
    private String nonBillable;
    private String active;
    private String inActive;
    private View contentView;
    private MaterialAlertDialogBuilder dialogBuilder;

    /**
     * Tax percentages read by initSettings from the tax settings group, falling back to 0.0 when
     * the setting is absent; bindModelToViews prints them only in its else branches for the tax
     * rows.
     */
    private double DEFAULT_DEFAULT_ACTIVITY_TAX1;
    private double DEFAULT_DEFAULT_ACTIVITY_TAX2;
    private double DEFAULT_DEFAULT_ACTIVITY_TAX3;

    private int DISPLAY_ACCOUNT_AS;
    private ProgressDialog myLoadingDialog;
    ActivityModel model;

    private TextView mDescriptionTextView;
    private TextView mCodeTextView;
    private TextView mSubCodeTextView;
    private TextView mCostRateTextView;
    private TextView mBillRateTextView;
    private TextView mOTBillRateTextView;
    private TextView mTax1TextView, mTax2TextView, mTax3TextView;
    private TextView tvDefaultGroups;
    private TextView tvGroups;
    private TextView mClassTextView;
    private TextView tvCharacteristics;
    private TextView mIncomeAccountTextView;
    private TextView mExpenseAccountTextView;
    private TextView mStatusTextView;
    private TextView mMinHoursTextView;
    private TextView mMemoTextView;
    private TextView tvTax1Label, tvTax2Label, tvTax3Label;
    /**
     * Rate precision setting read by initSettings, 2 when unset; rates themselves are formatted
     * through CurrencyUtils with the Rate decimal-places option.
     */
    private Integer DIGITS_AFTER_DECIMAL_FOR_RATES;
    private LinearLayout customFieldContainer;
    /**
     * Stays null until onCustomFieldInteraction delivers a list; the edit menu item passes
     * whatever is held here, including null, as an intent extra.
     */
    private ArrayList<CustomFieldFullObject> customFieldFullObjectsArray;

    /**
     * Runs in both onCreateView and onResume, so settings changed on another screen show up when
     * the user comes back to this fragment.
     */
    private void initSettings() {
        this.DIGITS_AFTER_DECIMAL_FOR_RATES = GlobalSettingsUtils.getSetting(getActivity(), "pref_user_interface_setting", "DigitsAfterDecimalForRate", 2);

        this.DEFAULT_DEFAULT_ACTIVITY_TAX1 = GlobalSettingsUtils.getSetting(getActivity(), ".pref_tax_setting", "DefaultActivityTax1", 0.0f);
        this.DEFAULT_DEFAULT_ACTIVITY_TAX2 = GlobalSettingsUtils.getSetting(getActivity(), ".pref_tax_setting", "DefaultActivityTax2", 0.0f);
        this.DEFAULT_DEFAULT_ACTIVITY_TAX3 = GlobalSettingsUtils.getSetting(getActivity(), ".pref_tax_setting", "DefaultActivityTax3", 0.0f);

    }


    /**
     * Built together with the fragment, registered in onCreate and unregistered in onDestroy. It
     * therefore keeps receiving while the fragment is paused or stopped.
     */
    DownloadActivityDetailBroadcastReceiver downloadActivityDetailBroadcastReceiver = new DownloadActivityDetailBroadcastReceiver();
    /**
     * Collects every answered server prompt over the life of the fragment. The whole list is
     * attached to the delete request on each resend, so earlier answers travel along with the
     * newest one.
     */
    List<ServerException> userPrompt = new ArrayList<ServerException>();

    /**
     * Security permissions for this module
     */
    Boolean allowDelete = true, allowUpdate = true;
    /**
     * Like the two flags above, this starts true and is replaced by setSecurity only when the
     * dashboard holds an activity security module.
     */
    private Boolean allowCustomFieldsAccess = true;

    public ActivityCodeDetailViewFragment() {
        // Required empty public constructor
    }

    /**
     * Stores the GUID under the same key that onCreate reads back into entity_id; the fragment
     * needs this argument to know which record to load.
     */
    public static ActivityCodeDetailViewFragment newInstance(String guid) {
        ActivityCodeDetailViewFragment fragment = new ActivityCodeDetailViewFragment();
        Bundle args = new Bundle();
        args.putString("com.jalvovex.core.ui.KEY_GUID", guid);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Re-reads the local record on every resume, so changes saved by the edit activity appear on
     * return. When nothing is stored locally, a single download is started instead, and its
     * success broadcast does the binding.
     */
    @Override
    public void onResume() {
        super.onResume();
        initSettings();
        model = ActivityCRUD.get(getContext(), entity_id);
        if (model != null)
            bindModelToViews(model);
        else {
            ActivityCodeSingleSyncIntentService.startActionGet(getContext(), entity_id, false);
        }
    }

    /**
     * Stops the single-record sync while the fragment is not visible; the broadcast receiver stays
     * registered until onDestroy.
     */
    @Override
    public void onPause() {
        super.onPause();
        ActivityCodeSingleSyncIntentService.forceStop(getContext());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        billable = getString(R.string.billable);
        nonBillable = getString(R.string.non_billable);
        active = getString(R.string.active);
        inActive = getString(R.string.inactive);
        // Each action added here has a matching case in
        // DownloadActivityDetailBroadcastReceiver.onReceive. A new case there also needs its
        // action added to this list, or it is never delivered.
        ArrayList<String> list = new ArrayList<>();
        list.add("com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_ACTIVITY_DOWNLOAD_FAILURE");
        list.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_ACTIVITY_BATCH_DELETE_UI");
        list.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_ACTIVITY_BATCH_DELETE_STARTED_ACTION");
        list.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_ACTIVITY_BATCH_DELETE_SUCCESS_ACTION");
        list.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_SIGNLE_ACTIVITY_DOWNLOAD_STARTED_ACTION");
        list.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_SIGNLE_ACTIVITY_DOWNLOAD_SUCCESS_ACTION");
        list.add("com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_SIGNLE_ACTIVITY_LIST_DOWNLOAD_FAILURE_ACTION");
        IntentFilter intentFilter = BroadcastUtils.buildIntentFilter(list);
        // Registration happens before startActionGet further down, so the STARTED and SUCCESS
        // broadcasts of that first download reach this receiver.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(downloadActivityDetailBroadcastReceiver, intentFilter);
        setSecurity();
        dialogBuilder = new MaterialAlertDialogBuilder(getContext());
        if (getArguments() != null) {
            entity_id = getArguments().getString("com.jalvovex.core.ui.KEY_GUID");
            // The download starts even when a local copy exists. The cached values are shown first
            // and then replaced when the success broadcast arrives.
            ActivityCodeSingleSyncIntentService.startActionGet(getContext(), entity_id, false);
            if (entity_id != null)
                model = ActivityCRUD.get(getContext(), entity_id);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(downloadActivityDetailBroadcastReceiver);
    }

    /**
     * Reads the activity security permissions from the dashboard
     */
    private void setSecurity() {
        if (DashBoard.securityModuleModel.getActivitySecurityModule() != null) {
            allowDelete = DashBoard.securityModuleModel.getActivitySecurityModule().getAllow_Delete().getIsAccessible();
            allowUpdate = DashBoard.securityModuleModel.getActivitySecurityModule().getAllow_Update().getIsAccessible();
            allowCustomFieldsAccess = DashBoard.securityModuleModel.getActivitySecurityModule().getAllow_Access_To_Custom_Fields().getIsAccessible();
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.act_fragment_activity_code_detail_view, container, false);
        contentView = view;
        setHasOptionsMenu(true);
        // initCommonViews must run before swipeListView is used below, and initViews must run
        // before bindModelToViews, because binding writes straight into those TextViews.
        super.initCommonViews(view);
        initSettings();
        initViews(view);
        if (model != null)
            bindModelToViews(model);
        bindCustomLabels();
        swipeListView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clears the child back stack before a manual refresh; bindModelToViews adds the
                // custom field fragment back when the success broadcast rebinds.
                if (Utils.isInternetAvailablity(getContext())) {
                    Utils.clearBackFragmentStack(getChildFragmentManager());
                    ActivityCodeSingleSyncIntentService.startActionGet(getContext(), entity_id, false);
                } else {
                    // No download is started when offline, so no broadcast will arrive to stop the
                    // spinner; it is stopped here directly.
                    Snackbar.make(getActivity().findViewById(android.R.id.content), R.string.offline_message, Snackbar.LENGTH_SHORT).show();
                    swipeListView.setRefreshing(false);
                }
            }
        });
        return view;
    }

    private void initViews(View view) {
        tvCharacteristics = (TextView) view.findViewById(R.id.fragment_activity_detail_characteristics_value);
        mDescriptionTextView = (TextView) view.findViewById(R.id.fragment_activity_detail_desc);
        mCodeTextView = (TextView) view.findViewById(R.id.fragment_activity_detail_code_value);
        mSubCodeTextView = (TextView) view.findViewById(R.id.fragment_activity_detail_subcode_value);
        mCostRateTextView = (TextView) view.findViewById(R.id.fragment_activity_detail_cost_rate_value);
        mBillRateTextView = (TextView) view.findViewById(R.id.fragment_activity_detail_bill_rate_value);
        mOTBillRateTextView = (TextView) view.findViewById(R.id.fragment_activity_detail_ot_bill_rate_value);
        mTax1TextView = (TextView) view.findViewById(R.id.fragment_activity_detail_tax1_value);
        mTax2TextView = (TextView) view.findViewById(R.id.fragment_activity_detail_tax2_value);
        mTax3TextView = (TextView) view.findViewById(R.id.fragment_activity_detail_tax3_value);
        tvGroups = (TextView) view.findViewById(R.id.fragment_activity_detail_groups_value);
        tvDefaultGroups = (TextView) view.findViewById(R.id.fragment_activity_detail_default_group);
        mClassTextView = (TextView) view.findViewById(R.id.fragment_activity_detail_class_value);
        mIncomeAccountTextView = (TextView) view.findViewById(R.id.fragment_activity_detail_incomeaccount_value);
        mExpenseAccountTextView = (TextView) view.findViewById(R.id.fragment_activity_detail_expenseaccount_value);
        mStatusTextView = (TextView) view.findViewById(R.id.fragment_activity_detail_status_value);
        mMinHoursTextView = (TextView) view.findViewById(R.id.fragment_activity_detail_minimum_hours_value);
        mMemoTextView = (TextView) view.findViewById(R.id.fragment_activity_detail_memo_value);
        tvTax1Label = view.findViewById(R.id.textViewActivityDetailFragmentTax1Label);
        tvTax2Label = view.findViewById(R.id.textViewActivityDetailFragmentTax2Label);
        tvTax3Label = view.findViewById(R.id.textViewActivityDetailFragmentTax3Label);
        customFieldContainer = view.findViewById(R.id.customFieldContainer);
    }

    /**
     * Tax labels come from ActivityLabelStore under the keys Tax1, Tax2 and Tax3, so the label
     * wording is configured separately from the values bound later.
     */
    private void bindCustomLabels() {
        ActivityLabelStore store = new ActivityLabelStore(getContext());
        tvTax1Label.setText(store.getCustomLabel("Tax1"));
        tvTax2Label.setText(store.getCustomLabel("Tax2"));
        tvTax3Label.setText(store.getCustomLabel("Tax3"));
    }

    // set to text views
    private void bindModelToViews(ActivityModel model) {

        mDescriptionTextView.setText(model.getDescription());
        mCodeTextView.setText(UIutils.validateText(model.getCode()));
        // A sub-code that validateText turns into an empty string shows the bindValueForEmptyView
        // text for Sub-Code instead of a blank.
        mSubCodeTextView.setText(!UIutils.validateText(model.getSub()).equalsIgnoreCase("") ? model.getSub() : UIutils.bindValueForEmptyView("Sub-Code"));

        // A null rate shows the literal 0.0 without locale formatting. A stored zero instead goes
        // through formatCurrencyBasedOnLocale with Rate precision, so the two can look different.
        mCostRateTextView.setText(model.getCostRate() != null ?
                CurrencyUtils.formatCurrencyBasedOnLocale(model.getCostRate().toString(), getContext(), true, false, null, Enums.GlobalSettingDecimalPlaces.Rate, true)
                : "0.0");

        mBillRateTextView.setText(model.getBillRate() != null ?
                CurrencyUtils.formatCurrencyBasedOnLocale(model.getBillRate().toString(), getContext(), true, false, null, Enums.GlobalSettingDecimalPlaces.Rate, true)
                : "0.0");

        mOTBillRateTextView.setText(model.getOverTimeBillRate() != null ?
                CurrencyUtils.formatCurrencyBasedOnLocale(model.getOverTimeBillRate().toString(), getContext(), true, false, null, Enums.GlobalSettingDecimalPlaces.Rate, true)
                : "0.0");

        // A null tax is treated as 0.00. For example, a tax of 7.5 becomes BigDecimal 7.5, is
        // formatted with Rate precision but without the currency flag, and then gets a % appended.
        BigDecimal tax1Value = BigDecimal.valueOf(model.getTax1() != null ? model.getTax1() : 0.00);
        if (tax1Value != null)
            mTax1TextView.setText(CurrencyUtils.formatCurrencyBasedOnLocale(tax1Value.toString(), getContext(), false, false, null, Enums.GlobalSettingDecimalPlaces.Rate, true) + "%");
        else
            mTax1TextView.setText(String.valueOf(DEFAULT_DEFAULT_ACTIVITY_TAX1) + "%");

        BigDecimal tax2Value = BigDecimal.valueOf(model.getTax2() != null ? model.getTax2() : 0.00);
        if (tax2Value != null)
            mTax2TextView.setText(CurrencyUtils.formatCurrencyBasedOnLocale(tax2Value.toString(), getContext(), false, false, null, Enums.GlobalSettingDecimalPlaces.Rate, true) + "%");

        else
            mTax2TextView.setText(String.valueOf(DEFAULT_DEFAULT_ACTIVITY_TAX2) + "%");

        BigDecimal tax3Value = BigDecimal.valueOf(model.getTax3() != null ? model.getTax3() : 0.00);
        if (tax3Value != null)
            mTax3TextView.setText(CurrencyUtils.formatCurrencyBasedOnLocale(tax3Value.toString(), getContext(), false, false, null, Enums.GlobalSettingDecimalPlaces.Rate, true) + "%");
        else
            mTax3TextView.setText(String.valueOf(DEFAULT_DEFAULT_ACTIVITY_TAX3) + "%");
        // Shows the raw default group id, or nothing when it is null.
        tvDefaultGroups.setText(model.getDefaultGroupID() != null ? model.getDefaultGroupID() : "");

        // Assigned group ids are joined with comma and space, and then only the last comma is
        // removed. For groups A and B, the builder holds "A, B, " and the text becomes "A, B "
        // with a trailing space.
        List<AssignedGroupModel> assignedGroups = model.getAssignedGroups();
        if (assignedGroups != null && !assignedGroups.isEmpty()) {
            StringBuilder builder = new StringBuilder();
            for (AssignedGroupModel model1 : assignedGroups) {
                if (model1 != null) {
                    builder.append(model1.getGroupID() + ", ");
                } else {
                    // A null entry adds UNKNOWN with no comma. For [A, null] the builder is "A,
                    // UNKNOWN ", the last comma sits after A, and the text becomes "A UNKNOWN ".
                    builder.append("UNKNOWN ");
                }
            }
            if (builder.lastIndexOf(",") >= 0) builder.deleteCharAt(builder.lastIndexOf(","));
            tvGroups.setText(builder.toString());
        } else {
            // With no assigned groups, the default group id stands in; when that is also null, Not
            // Set is shown.
            if (model.getDefaultGroupID() != null) {
                tvGroups.setText(model.getDefaultGroupID());
            } else {
                tvGroups.setText("Not Set");
            }
        }

        mClassTextView.setText(model.getClassID() != null ? model.getClassID() : UIutils.bindValueForEmptyView("Class"));
        // getBillable and getIsActive are used directly as conditions, so the model must supply
        // values for both.
        tvCharacteristics.setText(model.getBillable() ? billable : nonBillable);

        // The display account name is shown only when the id is non-null and differs from the
        // fixed id literal; otherwise the Income Account empty-view text is shown. The expense
        // account below follows the same rule.
        if (model.getIncomeAccount_ID() != null && !model.getIncomeAccount_ID().equalsIgnoreCase("00000000-0000-0000-0000-000000000000")) {
            mIncomeAccountTextView.setText(model.getDisplayIncomeAccount());
        } else {
            mIncomeAccountTextView.setText(UIutils.bindValueForEmptyView("Income Account"));
        }

        if (model.getExpenseAccount_ID() != null && !model.getExpenseAccount_ID().equalsIgnoreCase("00000000-0000-0000-0000-000000000000")) {
            mExpenseAccountTextView.setText(model.getDisplayExpenseAccount());
        } else {
            mExpenseAccountTextView.setText(UIutils.bindValueForEmptyView("Expense Account"));
        }


        // Minimum hours are shown with two decimals using half-even rounding. For example, 2.125
        // becomes 2.12, 2.135 becomes 2.14, and null shows 0.00.
        BigDecimal minHoursValue = BigDecimal.valueOf(model.getMinimumHours() != null ? model.getMinimumHours() : 0.00);

        if (minHoursValue != null)
            mMinHoursTextView.setText(minHoursValue.setScale(2, BigDecimal.ROUND_HALF_EVEN).toString());
        mStatusTextView.setText(model.getIsActive() ? active : inActive);


        // The memo counts as present only when it is non-null and not blank after trimming. A memo
        // containing a script tag is set as plain raw text, and any other memo goes through
        // convertHtmlToText.
        if (model.getMemo() != null && !model.getMemo().isEmpty() && model.getMemo().trim().toString().length() > 0) {
            if (model.getMemo().contains("<script>")) {
                mMemoTextView.setText(model.getMemo());
            } else {
                mMemoTextView.setText(UIutils.convertHtmlToText(model.getMemo()));
            }
            // setTextAppearance(int) exists only from API 23; older devices use the deprecated
            // overload that takes a Context.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                mMemoTextView.setTextAppearance(R.style.TextViewDetail);
            } else {
                mMemoTextView.setTextAppearance(getContext(), R.style.TextViewDetail);
            }
        } else {
            mMemoTextView.setText(UIutils.bindValueForEmptyView("Memo"));
        }
        bindCustomFields();
    }

    /**
     * Skipped entirely, and the container hidden, when custom field access is denied.
     */
    private void bindCustomFields() {
        if (allowCustomFieldsAccess) {
            customFieldContainer.setVisibility(View.VISIBLE);
            String fragmentTag = CustomFieldFragment.class.getName();
            // Bind runs once per load and again on every successful download, so the back stack is
            // cleared before the replace to keep repeated binds from piling up entries.
            // commitAllowingStateLoss lets a bind triggered by a broadcast after state saving go
            // through without throwing.
            Utils.clearBackFragmentStack(getChildFragmentManager());
            getChildFragmentManager().beginTransaction().replace(R.id.frameLayoutCustomFields, CustomFieldFragment.Companion.newInstance(Enums.ModuleNames.Activity, entity_id, false), fragmentTag).addToBackStack(fragmentTag).commitAllowingStateLoss();
        } else {
            customFieldContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_activity_code_detail, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_item_activity_code_delete:
                // Permission is checked before connectivity in the fallbacks: a user without
                // delete rights gets the security message even while offline, and only a permitted
                // user gets the offline-delete message.
                if (isOnline && allowDelete) {
                    showDeleteConfirmationDialog();
                } else if (!allowDelete) {
                    UIutils.snackBarOfflineMessage(getContext(), getView(), Enums.SnackBarMessage.security);
                } else {
                    UIutils.snackBarOfflineMessage(getContext(), getView(), Enums.SnackBarMessage.offlineDeleteMessage);
                }
                return true;
            case R.id.menu_item_activity_code_edit:
                if (isOnline && allowUpdate) {

                    Intent editIntent = new Intent(getActivity(), ActivityCodeEditActivity.class);
                    // The edit activity receives the edit-mode marker, the same GUID, and the
                    // custom field list last reported to this fragment.
                    editIntent.putExtra("time_entry_opening_mode_value", "edit_mode");

                    editIntent.putExtra("com.jalvovex.core.ui.KEY_GUID", entity_id);
                    editIntent.putExtra("com.jalvovex.core.ui.KEY_CUSTOM_FIELD_ARRAY", customFieldFullObjectsArray);
                    startActivity(editIntent);
                } else if (!allowUpdate) {
                    UIutils.snackBarOfflineMessage(getContext(), getView(), Enums.SnackBarMessage.security);
                } else {
                    UIutils.snackBarOfflineMessage(getContext(), getView(), Enums.SnackBarMessage.offlineEditMessage);
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * Dereferences model, so it relies on a record having been loaded. The prompt shows the
     * human-readable activity ID, while the dialog receives getActivity_ID together with the
     * _delete action.
     */
    private void showDeleteConfirmationDialog() {
        BottomSheetYesNoHelperDialog.Companion.newInstance(String.format(getContext().getString(R.string.dialog_msg_delete), "activity code", model.getActivityID()), model.getActivity_ID(), Enums.Action._delete, null)
                .show(getChildFragmentManager(), "BottomSheetYesNoHelperDialog");
    }

    /**
     * Rebuilt for each server prompt in the BATCH_DELETE_UI case, so only the newest prompt's
     * dialog is held here.
     */
    private MaterialAlertDialogBuilder userInteraction;

    public class DownloadActivityDetailBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_ACTIVITY_DOWNLOAD_FAILURE":
                    swipeListView.setRefreshing(false);
                    Toast.makeText(context, intent.getStringExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE"), Toast.LENGTH_SHORT).show();
                    break;
                case "com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_SIGNLE_ACTIVITY_LIST_DOWNLOAD_FAILURE_ACTION":
                    swipeListView.setRefreshing(false);
                    break;
                case "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_SIGNLE_ACTIVITY_DOWNLOAD_STARTED_ACTION":
                    swipeListView.setRefreshing(true);
                    break;
                case "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_SIGNLE_ACTIVITY_DOWNLOAD_SUCCESS_ACTION":
                    swipeListView.setRefreshing(false);
                    // On SUCCESS, a non-null parcel replaces the held model and is rebound. A null
                    // parcel is read as deletion on the server: the local row is removed and the
                    // host activity closes.
                    ActivityModel activityModel = intent.getParcelableExtra("com.jalvovex.core.ui.key_model");
                    if (activityModel != null) {
                        ActivityCodeDetailViewFragment.this.model = activityModel;
                        bindModelToViews(activityModel);
                    } else {
                        //Record has been deleted on the server
                        ActivityCRUD.remove(getContext(), entity_id);
                        Toast.makeText(context, "Record has been deleted on the server", Toast.LENGTH_SHORT).show();
                        getActivity().finish();
                    }
                    break;
                case "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_ACTIVITY_BATCH_DELETE_STARTED_ACTION":
                    // STARTED creates a fresh progress dialog each time it arrives; the SUCCESS
                    // case dismisses whichever one was created last.
                    showProgressDialog();
                    break;
                case "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_ACTIVITY_BATCH_DELETE_SUCCESS_ACTION":
                    // The dialog is created only by the STARTED broadcast, so it may be missing
                    // here if STARTED reached another instance.
                    if (myLoadingDialog != null) myLoadingDialog.dismiss();
                    // Maps the human-readable activity ID to the server's error message. An entry
                    // without an error is removed locally. A failed entry is reported only while
                    // its record still exists locally, and a repeated ID keeps its last message.
                    Map<String, String> deletedList = new HashMap<>();
                    List<DeleteBatchEntitiesResponseModel> list = (List<DeleteBatchEntitiesResponseModel>) intent.getSerializableExtra("com.jalvovex.core.ui.KEY_MODELS");
                    for (DeleteBatchEntitiesResponseModel model : list) {
                        if (model.getError() == null) {
                            ActivityCRUD.remove(getContext(), model.getEntity().getEntity_ID());
                        } else if (ActivityCRUD.get(getContext(), model.getEntity().getEntity_ID()) != null) {
                            deletedList.put(ActivityCRUD.get(getContext(), model.getEntity().getEntity_ID()).getActivityID(), model.getError().getMessage());
                        }
                    }
                    // Each failure is appended as HTML via ActivitiesListFragment.formatAsHtml.
                    // When the loop added nothing, a success dialog is shown whose dismiss closes
                    // the host activity, and the return skips the error dialog. When failures
                    // exist, the error dialog leaves this screen open.
                    String message = "";
                    for (String key : deletedList.keySet()) {
                        message += ActivitiesListFragment.Companion.formatAsHtml(key, deletedList.get(key));
                    }
                    if (message == "") {
                        new MaterialAlertDialogBuilder(getContext())
                                .setCancelable(true)
                                .setTitle(R.string.batch_delete_alert_title)
                                .setNegativeButton(R.string.dismiss, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        getActivity().finish();
                                    }
                                })
                                .setMessage(Html.fromHtml("Deleted successfully"))
                                .show();
                        return;
                    }
                    new MaterialAlertDialogBuilder(getContext())
                            .setCancelable(true)
                            .setTitle(R.string.batch_delete_alert_title)
                            .setNegativeButton(R.string.dismiss, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {

                                }
                            })
                            .setMessage(Html.fromHtml(message))
                            .show();
                    break;
                case "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_ACTIVITY_BATCH_DELETE_UI":
                    // The server is asking the user before it continues the delete.
                    // UserInteractionUtils keeps static flags and prompt text, set from errorModel
                    // by the two udpate calls. Each button records its choice on errorModel,
                    // appends it to userPrompt, resends the whole request, and then calls destroy.
                    final DeleteBatchEntityListModel model = intent.getParcelableExtra("com.jalvovex.core.ui.key_model");
                    final ServerException errorModel = (ServerException) intent.getSerializableExtra("com.jalvovex.core.ui.KEY_ERROR_MODEL");
                    userInteraction = UserInteractionUtils.createUserInteractionDialog(getActivity());
                    UserInteractionUtils.udpateFlagsForButtons(errorModel);
                    UserInteractionUtils.udpatePromptAndTitle(errorModel);
                    if (UserInteractionUtils.isYesAndNo) {
                        if (UserInteractionUtils.isYes) {
                            // Yes is attached as the negative button and No as the positive one;
                            // Ok and Cancel below follow the same placement, with Ok negative and
                            // Cancel positive.
                            userInteraction.setNegativeButton("Yes", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    errorModel.setUserSelection(Enums.UserButtonOptionSelection.Yes.getCode());
                                    userPrompt.add(errorModel);
                                    model.setUserPrompts(userPrompt);
                                    ActivitySyncUploadIntentService.startActionBatchDelete(getContext(), model);
                                    UserInteractionUtils.destroy();
                                }
                            });
                        }
                        if (UserInteractionUtils.isNo) {
                            userInteraction.setPositiveButton("No", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    errorModel.setUserSelection(Enums.UserButtonOptionSelection.No.getCode());
                                    userPrompt.add(errorModel);
                                    model.setUserPrompts(userPrompt);
                                    ActivitySyncUploadIntentService.startActionBatchDelete(getContext(), model);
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
                                public void onClick(DialogInterface dialog, int which) {
                                    errorModel.setUserSelection(Enums.UserButtonOptionSelection.OK.getCode());
                                    userPrompt.add(errorModel);
                                    model.setUserPrompts(userPrompt);
                                    ActivitySyncUploadIntentService.startActionBatchDelete(getContext(), model);
                                    UserInteractionUtils.destroy();
                                }
                            });
                        }
                        if (UserInteractionUtils.isCancel) {
                            userInteraction.setPositiveButton("Cancel", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    errorModel.setUserSelection(Enums.UserButtonOptionSelection.Cancel.getCode());
                                    userPrompt.add(errorModel);
                                    model.setUserPrompts(userPrompt);
                                    ActivitySyncUploadIntentService.startActionBatchDelete(getContext(), model);
                                    UserInteractionUtils.destroy();
                                }
                            });
                        }
                    }
                    // Not cancelable, so the prompt can only be closed through one of the offered
                    // buttons, and each of those resends the batch delete.
                    userInteraction.setCancelable(false).show();

                    break;
            }
        }
    }

    /**
     * Observer callback that expects a Boolean argument. The value it stores decides whether edit
     * and delete proceed, and showing the offline snackbar needs contentView, which onCreateView
     * sets.
     */
    @Override
    public void update(Observable o, Object arg) {
        this.isOnline = (Boolean) arg;
        if (!isOnline)
            Snackbar.make(contentView, R.string.internet_offline_status, Snackbar.LENGTH_LONG).show();
    }

    /**
     * Overwrites any earlier dialog reference, so only the newest progress dialog can be dismissed
     * by the SUCCESS broadcast. Because it is not cancelable, it stays up until that broadcast
     * arrives.
     */
    private void showProgressDialog() {
        myLoadingDialog = new ProgressDialog(getContext());
        myLoadingDialog.setIndeterminate(true);
        myLoadingDialog.setCancelable(false);
        myLoadingDialog.setMessage("Deleting.");
        myLoadingDialog.show();
    }

    /**
     * Replaces the held list with the latest one, so the next edit launch carries the values most
     * recently reported.
     */
    @Override
    public void onCustomFieldInteraction(ArrayList<CustomFieldFullObject> updatedCustomFieldArray) {
        customFieldFullObjectsArray = updatedCustomFieldArray;
    }
}
