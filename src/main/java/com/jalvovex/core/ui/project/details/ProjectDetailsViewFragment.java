/*
 * Shows one project, or one phase of a project, in detail. It loads the record, writes its fields
 * into text views and hosts child fragments for addresses and custom fields. onCreate reads the
 * arguments and security flags and starts a background download of the record. onCreateView
 * inflates and binds the layout. onResume reloads the record from local storage, binds it again
 * and registers a local broadcast receiver, which onPause unregisters. The receiver rebinds when a
 * download succeeds, drives the refresh spinner and runs the batch delete flow: progress dialog,
 * server prompts answered by resubmitting the delete, and a result dialog. Edit and delete in the
 * options menu depend on both online state and security flags.
 */
package com.jalvovex.core.ui.project.details;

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
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jalvovex.core.R;
import com.jalvovex.core.global.CurrencyUtils;
import com.jalvovex.core.global.DateUtils;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.global.UserInteractionUtils;
import com.jalvovex.core.global.Utils;
import com.jalvovex.core.global.customlabels.CompanyLabelStore;
import com.jalvovex.core.global.customlabels.LabelStore;
import com.jalvovex.core.global.customlabels.ProjectLabelStore;
import com.jalvovex.core.global.setting.GlobalSettingsUtils;
import com.jalvovex.core.model.CustomFieldFullObject;
import com.jalvovex.core.model.DeleteBatchEntitiesResponseModel;
import com.jalvovex.core.model.DeleteBatchEntityListModel;
import com.jalvovex.core.model.EntityPaymentService;
import com.jalvovex.core.model.ProjectModel;
import com.jalvovex.core.model.auxilary.AssignedGroupModel;
import com.jalvovex.core.model.exceptions.ServerException;
import com.jalvovex.core.poseidon.storage.crud.ProjectCRUD;
import com.jalvovex.core.poseidon.sync.broadcastreceivers.BroadcastUtils;
import com.jalvovex.core.poseidon.sync.pagedsync.ProjectSingleSyncIntentService;
import com.jalvovex.core.poseidon.sync.uploadsync.ProjectSyncUploadIntentService;
import com.jalvovex.core.ui.BaseDetailViewFragment;
import com.jalvovex.core.ui.BottomSheetYesNoHelperDialog;
import com.jalvovex.core.ui.activitycode.ActivitiesListFragment;
import com.jalvovex.core.ui.address.AddressListAdapter;
import com.jalvovex.core.ui.address.AddressListFragment;
import com.jalvovex.core.ui.customfields.CustomFieldFragment;
import com.jalvovex.core.ui.customfields.OnCustomFieldInteractionListener;
import com.jalvovex.core.ui.dashboard.DashBoard;
import com.jalvovex.core.ui.project.edit.ProjectEditActivity;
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
 * Implements the custom field listener so the hosted custom field fragment can push edited values
 * here; they are forwarded to the edit screen when the user opens it.
 */
public class ProjectDetailsViewFragment extends BaseDetailViewFragment implements OnCustomFieldInteractionListener {

    /**
     * Action of a broadcast that asks this screen to switch to another record, given as a parent
     * guid extra; it is registered in onResume alongside the sync actions.
     */
    public static final String BROADCAST_PROJECT_PHASE_FROM_DEATIL_SELECTION_ACTION ="com.jalvovex.core.ui.project.details.BROADCAST_PROJECT_PHASE_FROM_DEATIL_SELECTION_ACTION";
    /**
     * These two are static, so every instance shares whatever initSettings read last; both default
     * to 2 when the user interface setting is absent.
     */
    private static Integer DIGITS_AFTER_DECIMAL_FOR_RATES;
    private static Integer DIGITS_AFTER_DECIMAL_FOR_AMOUNT;
    private static boolean DEFAULT_PROJECT_CONTRACT_AMOUNT_INCLUDES_TAXES;
    /**
     * Read as floats from the tax settings with a default of 0 and widened to double; they supply
     * the fallback text of the two tax views.
     */
    private double DEFAULT_MAIN_SERVICE_TAX;
    private double DEFAULT_MAIN_EXPENSE_TAX;

    /**
     * Created in onCreateView before bindCustomLabels, which reads the MST and MET labels from it.
     */
    private CompanyLabelStore companyLabelStore;

    /**
     * One receiver object per fragment, so onPause unregisters exactly the object that onResume
     * registered.
     */
    ProjectDetailViewFragmentBroadcastReceiver projectDetailViewFragmentBroadcastReceiver = new ProjectDetailViewFragmentBroadcastReceiver();
    /**
     * All start as true; setSecurity overrides them only when the dashboard holds a project
     * security module, so without one every action stays allowed.
     */
    Boolean allowDelete = true, allowUpdate = true, allowViewAccounts = true;
    private Boolean allowCustomFieldsAccess = true;

    private TextView mNameTextView, mProjectIDTextView, mClientView, mManagerTextView,
            mContractTypeTextView, mContractAmountTextView, mBillingContactTextView,
            mStartDateTextView, mDueDateTextView, mStatusTextView, mFeeScheduleTextView, mMemo, budgetLabel, estimateLabel,
            tvMstLabel, tvMetLabel;
    private TextView textViewProjectDetailProjectType, textViewProjectDetailPhaseDesc,
            textViewProjectDetailProjectRecurringBillAmt, textViewProjectDetailProjectRecurringFrequency,
            textViewLabelProjectDetailRecurringBillAmt, textViewLabelProjectDetailRecurringFrequency;
    private TextView textViewProjectDetailArAccount, textViewProjectDetailIncomeAccount, textViewProjectDetailExpenseAccount, textViewProjectDetailRetainerLiabilityAccount,
            textViewProjectDetailTrustFundAccount, textViewProjectDetailProjectPercentComplete, textViewProjectDetailProjectIDLabel, textViewProjectDetailProjectDescriptionLabel;
    private TextView tvServiceTax, tvGroups, tvExpenseTax, tvDefaultGroup, tvTerms, tvClass, tvCurrency, tvBudget, tvEstimate, tvDueDateLabel;

    private ConstraintLayout vgPDOnlinePayAccount;
    private TextView tvPDOnlinePayAccount;

    private FrameLayout frameLayoutPhaseContainer;
    private LinearLayout projectDetailViewPhaseDescViewGroup;
    private LinearLayout customFieldContainer;


    /**
     * Null until onResume loads it from local storage or a download success broadcast supplies it;
     * the delete dialog and every binding depend on it.
     */
    private ProjectModel model;
    /**
     * Set only through onCustomFieldInteraction, so it is null when the edit screen is opened
     * before the custom field fragment has reported anything.
     */
    private ArrayList<CustomFieldFullObject> customFieldFullObjectsArray;
    private ProjectLabelStore labelStore;
    /**
     * Collects every server prompt answered during batch delete. It is never cleared here, so each
     * resubmission carries all earlier answers as well as the newest.
     */
    List<ServerException> userPrompt = new ArrayList<>();
    /**
     * Rebuilt for each delete prompt broadcast, so it holds only the buttons of the latest prompt.
     */
    private MaterialAlertDialogBuilder userInteraction;
    private View contentView;
    /**
     * Created by showProgressDialog and dismissed when the delete success broadcast arrives.
     */
    private ProgressDialog myLoadingDialog;
    /**
     * Taken from the arguments; when true, labels use the phase wording, the action bar is
     * retitled and the phase description group is shown.
     */
    private boolean iAmPhase = false;

    public ProjectDetailsViewFragment() {
        // Required empty public constructor
    }


    /**
     * Packs the guid and phase flag under the same keys that onCreate, onResume and the edit
     * intent use. Fragments must be built this way, because onResume reads the arguments without a
     * null check.
     */
    public static ProjectDetailsViewFragment newInstance(String entity_id, Boolean iAm_Phase) {
        ProjectDetailsViewFragment fragment = new ProjectDetailsViewFragment();
        Bundle arguments = new Bundle();
        arguments.putString("com.jalvovex.core.ui.KEY_GUID", entity_id);
        arguments.putBoolean("com.jalvovex.core.ui.KEY_IM_PHASE",iAm_Phase);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before anything is bound, so the delete, update, account and custom field flags are
        // final by the time views are filled.
        setSecurity();
        labelStore = new ProjectLabelStore(getContext());


        if (getArguments() != null) {
            entity_id = getArguments().getString("com.jalvovex.core.ui.KEY_GUID");
            iAmPhase = getArguments().getBoolean("com.jalvovex.core.ui.KEY_IM_PHASE");
            // Starts a download as soon as the fragment is created, with no connectivity check.
            // Its result arrives as a local broadcast, which is handled only if it comes after
            // onResume has registered the receiver.
            ProjectSingleSyncIntentService.startActionGet(getContext(), entity_id, false);

        }
        // For a phase, the action bar title becomes the project module's phase label followed by "
        // Detail".
        if (iAmPhase) {
            AppCompatActivity activity = (AppCompatActivity) requireActivity();
            if(activity!= null){
                ActionBar ab = activity.getSupportActionBar();
                if(ab!=null)
                    ab.setTitle(labelStore.getMainLabelFor(Enums.ModuleNames.Project, "Phase") + " Detail");

            }
        }
    }

    /**
     * Copies four flags from the dashboard's shared security model. Once the module is present,
     * each of its sub-objects is expected to be non-null, because the getter chains are not
     * guarded.
     */
    private void setSecurity() {
        if(DashBoard.securityModuleModel.getProjectSecurityModule()!= null){
        allowDelete = DashBoard.securityModuleModel.getProjectSecurityModule().getAllow_Delete().getIsAccessible();
        allowUpdate = DashBoard.securityModuleModel.getProjectSecurityModule().getAllow_Update().getIsAccessible();
        allowViewAccounts = DashBoard.securityModuleModel.getProjectSecurityModule().getAllow_View_Accounts().getIsAccessible();
        allowCustomFieldsAccess = DashBoard.securityModuleModel.getProjectSecurityModule().getAllow_Access_To_Custom_Fields().getIsAccessible();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.proj_fragment_details, container, false);
        contentView = view;
        // Needed so that onCreateOptionsMenu is called and the edit and delete items appear.
        setHasOptionsMenu(true);
        // Base class views are set up first, then settings are read, and only then are this
        // class's views looked up and bound; the bind methods rely on this order.
        super.initCommonViews(view);
        this.initSettings();
        this.initViews(view);
        companyLabelStore = new CompanyLabelStore(getContext());
        // model is normally loaded in onResume, so binding here only happens when the view is
        // recreated on an instance that already holds a model.
        if (model != null) {
            bindModelToViews(model);
            // A project that has children gets a down-arrow drawable at the end of its name.
            if (model.getHasChild() == true) {
                mNameTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_keyboard_arrow_down_black_24dp, 0);

            }
        }

        bindCustomLabels();

        // Online, a pull to refresh clears the child fragment back stack and downloads the record
        // again; the spinner stops later, when a success or failure broadcast arrives. Offline, it
        // shows a snackbar and stops the spinner at once, because no broadcast will come.
        swipeListView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (Utils.isInternetAvailablity(getContext())) {
                    // Dropping the child fragments is harmless here, because bindModelToViews adds
                    // the custom field and address fragments back after the download succeeds.
                    Utils.clearBackFragmentStack(getChildFragmentManager());
                    ProjectSingleSyncIntentService.startActionGet(getContext(), entity_id, false);
                } else {
                    Snackbar.make(getView(), R.string.offline_message, Snackbar.LENGTH_SHORT).show();
                    swipeListView.setRefreshing(false);
                }
            }
        });


        if (iAmPhase) {
            projectDetailViewPhaseDescViewGroup.setVisibility(View.VISIBLE);
        }
        else{
            projectDetailViewPhaseDescViewGroup.setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * The MST and MET labels replace the layout text only when the company label is not empty. The
     * budget and estimate labels take the module's main label and then its custom label.
     */
    private void bindCustomLabels() {
        LabelStore labelStore = new LabelStore(getContext());
        tvDueDateLabel.setText(this.labelStore.getCustomLabel("Due Date"));
        if (!companyLabelStore.getCustomLabel("Main Service Tax (MST)").equalsIgnoreCase("")) {
            tvMstLabel.setText(companyLabelStore.getCustomLabel("Main Service Tax (MST)"));
        }
        if (!companyLabelStore.getCustomLabel("Main Expense Tax (MET)").equalsIgnoreCase("")) {
            tvMetLabel.setText(companyLabelStore.getCustomLabel("Main Expense Tax (MET)"));
        }
        this.budgetLabel.setText(this.labelStore.getCustomLabel(this.labelStore.getMainLabelFor(Enums.ModuleNames.Budget)));
        this.estimateLabel.setText(this.labelStore.getCustomLabel(this.labelStore.getMainLabelFor(Enums.ModuleNames.Estimate)));
    }

    /**
     * Looks up every view that the bind methods write to; it must run before bindModelToViews,
     * bindCustomLabels or projectContractTypeFieldHandling.
     */
    private void initViews(View view) {
        textViewProjectDetailProjectIDLabel = view.findViewById(R.id.textViewProjectDetailProjectIDLabel);
        textViewProjectDetailProjectDescriptionLabel = view.findViewById(R.id.textViewProjectDetailProjectDescriptionLabel);
        mNameTextView = view.findViewById(R.id.textViewProjectDetailProjectName);
        frameLayoutPhaseContainer = view.findViewById(R.id.frameLayoutPhaseContainer);
        mProjectIDTextView = view.findViewById(R.id.textViewProjectDetailProjectId);
        mMemo = view.findViewById(R.id.textViewProjectDetailMemo);
        mClientView = view.findViewById(R.id.textViewProjectDetailProjectClient);
        mManagerTextView = view.findViewById(R.id.textViewProjectDetailProjectManager);
        mContractTypeTextView = view.findViewById(R.id.textViewProjectDetailProjectContractType);
        mContractAmountTextView = view.findViewById(R.id.textViewProjectDetailProjectContractAmount);
        mBillingContactTextView = view.findViewById(R.id.textViewProjectDetailProjectBillingContact);
        mStartDateTextView = view.findViewById(R.id.textViewProjectDetailProjectStartDate);
        mDueDateTextView = view.findViewById(R.id.textViewProjectDetailDueDate);
        tvDueDateLabel = view.findViewById(R.id.textViewProjectDetailLabelDueDate);
        mStatusTextView = view.findViewById(R.id.textViewProjectDetailProjectStatus);
        mFeeScheduleTextView = view.findViewById(R.id.textViewProjectDetailProjectFeeSchedule);

        tvServiceTax = view.findViewById(R.id.textViewProjectEditServiceTax);
        tvExpenseTax = view.findViewById(R.id.textViewProjectEditExpenseTax);

        tvGroups = view.findViewById(R.id.textViewProjectDetailGroups);

        tvDefaultGroup = view.findViewById(R.id.textViewProjectDetailDefaultGroups);
        tvTerms = view.findViewById(R.id.textViewProjectDetailTerms);
        tvClass = view.findViewById(R.id.textViewProjectDetailClass);
        tvCurrency = view.findViewById(R.id.textViewProjectDetailCurrency);
        tvBudget = view.findViewById(R.id.textViewProjectDetailBudget);
        tvEstimate = view.findViewById(R.id.textViewProjectDetailEstimate);

        // These are the service tax and expense tax labels that bindCustomLabels may rename.
        tvMstLabel = view.findViewById(R.id.textView9);
        tvMetLabel = view.findViewById(R.id.textView10);


        textViewProjectDetailProjectType = view.findViewById(R.id.textViewProjectDetailProjectType);
        textViewProjectDetailProjectRecurringBillAmt = view.findViewById(R.id.textViewProjectDetailRecurringBillAmt);
        textViewProjectDetailProjectRecurringFrequency = view.findViewById(R.id.textViewProjectDetailRecurringFrequency);
        textViewLabelProjectDetailRecurringBillAmt = view.findViewById(R.id.textViewLabelProjectDetailRecurringBillAmt);
        textViewLabelProjectDetailRecurringFrequency = view.findViewById(R.id.textViewLabelProjectDetailRecurringFrequency);

        textViewProjectDetailArAccount = view.findViewById(R.id.textViewProjectDetailArAccount);
        textViewProjectDetailIncomeAccount = view.findViewById(R.id.textViewProjectDetailIncomeAccount);
        textViewProjectDetailExpenseAccount = view.findViewById(R.id.textViewProjectDetailExpenseAccount);
        textViewProjectDetailRetainerLiabilityAccount = view.findViewById(R.id.textViewProjectDetailRetainerLiabilityAccount);
        textViewProjectDetailTrustFundAccount = view.findViewById(R.id.textViewProjectDetailTrustFundAccount);
        textViewProjectDetailProjectPercentComplete = view.findViewById(R.id.textViewProjectDetailProjectPercentComplete);

        projectDetailViewPhaseDescViewGroup = view.findViewById(R.id.projectDetailViewPhaseDescViewGroup);
        textViewProjectDetailPhaseDesc = view.findViewById(R.id.textViewProjectDetailPhaseDesc);
        budgetLabel = view.findViewById(R.id.budgetLabel);
        estimateLabel = view.findViewById(R.id.estimateLabel);
        customFieldContainer = view.findViewById(R.id.customFieldContainer);
        vgPDOnlinePayAccount = view.findViewById(R.id.vgPDOnlinePayAccount);
        tvPDOnlinePayAccount = view.findViewById(R.id.tvPDOnlinePayAccount);

    }

    /**
     * Called on each view creation and each resume, so setting changes are picked up. The casts
     * expect an Integer for the digit settings and a Float for the tax settings; any other stored
     * type makes the cast throw ClassCastException.
     */
    private void initSettings() {
        DIGITS_AFTER_DECIMAL_FOR_RATES = (Integer) GlobalSettingsUtils.getSetting(getActivity(), "pref_user_interface_setting", "DigitsAfterDecimalForRate", 2);
        DIGITS_AFTER_DECIMAL_FOR_AMOUNT = (Integer) GlobalSettingsUtils.getSetting(getActivity(), "pref_user_interface_setting", "DigitsAfterDecimalForAmount", 2);

        DEFAULT_MAIN_EXPENSE_TAX = (float) GlobalSettingsUtils.getSetting(getActivity(), ".pref_tax_setting", "MainExpenseTax", 0f);
        DEFAULT_MAIN_SERVICE_TAX = (float) GlobalSettingsUtils.getSetting(getActivity(), ".pref_tax_setting", "MainServiceTax", 0f);
    }

    /**
     * Writes every field of the model into its view, then replaces the custom field and address
     * child fragments. It runs from onCreateView, onResume and the download success broadcast, so
     * each call rebuilds those fragments.
     */
    private void bindModelToViews(ProjectModel model) {

        // The flag is a nullable Boolean, so it is checked for null before unboxing; null hides
        // the online payment row just as false does.
        if (model.getPaymentServiceAvailble() != null && model.getPaymentServiceAvailble()) {
            vgPDOnlinePayAccount.setVisibility(View.VISIBLE);
        } else {
            vgPDOnlinePayAccount.setVisibility(View.GONE);
        }

        // Only phases get their ID and description labels renamed, by appending " ID" and "
        // Description" to the project module's phase label before the custom label lookup.
        if (iAmPhase) {
            textViewProjectDetailProjectIDLabel.setText(labelStore.getCustomLabel(labelStore.getMainLabelFor(Enums.ModuleNames.Project, "Phase") + " ID"));
            textViewProjectDetailProjectDescriptionLabel.setText(labelStore.getCustomLabel(labelStore.getMainLabelFor(Enums.ModuleNames.Project, "Phase") + " Description"));
            textViewProjectDetailPhaseDesc.setText(model.getDescription() != null ? model.getDescription()
                    : UIutils.bindValueForEmptyView(labelStore.getMainLabelFor(Enums.ModuleNames.Project, "Phase") + " description"));
        }

        // Shows or hides the rows that depend on contract type before the common fields are bound.
        projectContractTypeFieldHandling(model);

        mNameTextView.setText(model.getName() != null ? model.getName() : "");
        mProjectIDTextView.setText(model.getProjectID() != null ? model.getProjectID() : "");
        mClientView.setText(model.getClientID() != null ? model.getClientID() : "");
        mManagerTextView.setText(model.getManagerFullName() != null ? model.getManagerFullName() : "");
        // Any code that does not map to the main type is shown as "Standard", including codes that
        // fromCode does not recognise.
        textViewProjectDetailProjectType.setText((Enums.ProjectType.fromCode(model.getProjectType()) == Enums.ProjectType.main) ? "Main" : "Standard");

        // Joins the payment service IDs with commas and then cuts off the trailing comma. For IDs
        // A and B the builder holds "A,B,", and taking the substring up to length minus one gives
        // "A,B". The emptiness check guarantees at least one comma to cut.
        if (model.getPaymentServices() != null && !model.getPaymentServices().isEmpty()) {
            StringBuilder acct = new StringBuilder("");
            for (EntityPaymentService onlineAccount : model.getPaymentServices()) {
                acct.append(onlineAccount.getPaymentServiceID());
                acct.append(",");
            }
            tvPDOnlinePayAccount.setText(acct.toString().substring(0, acct.length() - 1));
        } else {
            tvPDOnlinePayAccount.setText(UIutils.bindValueForEmptyView("Online Payment Account"));
        }


        // A null service tax becomes 0.0. The value is formatted with the rate decimal-places
        // setting and followed by a percent sign; for example 8.25 becomes "8.25%" with the
        // default of two digits.
        BigDecimal val = BigDecimal.valueOf(model.getMainServiceTax() != null ? model.getMainServiceTax().doubleValue() : 0.0);
        if (val != null) {

            tvServiceTax.setText(CurrencyUtils.formatCurrencyBasedOnLocale(String.valueOf(val), getContext(),false,false,null, Enums.GlobalSettingDecimalPlaces.Rate,true)+"%");
        } else {

            tvServiceTax.setText(String.valueOf(DEFAULT_MAIN_SERVICE_TAX) + "%");
        }

        // The expense tax follows the same rule: null becomes 0.0, then it is formatted as a rate
        // and gets a percent sign.
        BigDecimal valExpenseTax = BigDecimal.valueOf(model.getMainExpenseTax() != null ? model.getMainExpenseTax().doubleValue() : 0.0);
        if (valExpenseTax != null) {
            tvExpenseTax.setText(CurrencyUtils.formatCurrencyBasedOnLocale(String.valueOf(valExpenseTax), getContext(),false,false,null, Enums.GlobalSettingDecimalPlaces.Rate,true)+"%");
        }
        else{
            tvExpenseTax.setText(String.valueOf(DEFAULT_MAIN_EXPENSE_TAX)+ "%");
        }
            // Each group adds its ID and ", ", and a null entry adds "UNKNOWN ". Only the last
            // comma is then removed, so G1 and G2 give "G1, G2, " and then "G1, G2 ". With no
            // groups, the default group ID is shown instead, or "Not Set" when that is null too.
            List<AssignedGroupModel> assignedGroupsList = model.getAssignedGroups();
        if (assignedGroupsList != null && !assignedGroupsList.isEmpty()) {
            StringBuilder groups = new StringBuilder();
            for (AssignedGroupModel group : assignedGroupsList) {
                if (group != null) {
                    groups.append(group.getGroupID() + ", ");
                } else {
                    groups.append("UNKNOWN ");
                }
            }
            if (groups.lastIndexOf(",") >= 0) groups.deleteCharAt(groups.lastIndexOf(","));
            tvGroups.setText(groups.toString());
        } else if (model.getDefaultGroupID() != null) {
            tvGroups.setText(model.getDefaultGroupID());
        } else {
            tvGroups.setText("Not Set");
        }


        // Contract type and status codes are used directly as array indexes, so a code outside the
        // string array's range throws ArrayIndexOutOfBoundsException.
        mContractTypeTextView.setText(getResources().getStringArray(R.array.array_project_project_contract_type)[model.getContractType()]);
        mStatusTextView.setText(getResources().getStringArray(R.array.array_project_status)[model.getStatus()]);
        // A null contract amount becomes "0". Going through toString keeps the BigDecimal's exact
        // decimal text before it is formatted with the amount decimal-places setting.
        BigDecimal contractAmt = new BigDecimal(model.getContractAmount() != null ? model.getContractAmount().toString() : "0");

        mContractAmountTextView.setText(CurrencyUtils.formatCurrencyBasedOnLocale(contractAmt.toString(), getContext(), true, false, null, Enums.GlobalSettingDecimalPlaces.Amount, true));

        mStartDateTextView.setText(DateUtils.parseAndFormatAsLongDate(String.valueOf(model.getStartDate()), getContext()));
        mDueDateTextView.setText(model.getDueDate() != null ? DateUtils.parseAndFormatAsLongDate(model.getDueDate(), getContext())
                : UIutils.bindValueForEmptyView("Due date"));
        mFeeScheduleTextView.setText(model.getFeeScheduleID() != null ? model.getFeeScheduleID()
                : UIutils.bindValueForEmptyView("Fee Schedule"));
        mBillingContactTextView.setText(model.getBillingContactID() != null ? model.getBillingContactID() : UIutils.bindValueForEmptyView("Billing Contact"));

        // Only a memo with non-whitespace content is shown. A memo containing that exact tag is
        // set as-is, and any other memo goes through HTML-to-text conversion. Either way the
        // detail text style is applied.
        if (model.getMemo() != null && !model.getMemo().isEmpty() && model.getMemo().trim().toString().length() > 0) {
            if (model.getMemo().contains("<script>")) {
                mMemo.setText(model.getMemo());
            } else {
                mMemo.setText(UIutils.convertHtmlToText(model.getMemo()));
            }
            // The setTextAppearance overload that takes only a style exists from API 23; older
            // devices need the overload that also takes a Context.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                mMemo.setTextAppearance(R.style.TextViewDetail);
            } else {
                mMemo.setTextAppearance(getContext(), R.style.TextViewDetail);
            }

        } else {
            mMemo.setText(UIutils.bindValueForEmptyView("Memo"));
        }

        model.getClient_ID();

        tvTerms.setText(model.getPaymentTermID() != null ? model.getPaymentTermID() : UIutils.bindValueForEmptyView("Term"));
        tvDefaultGroup.setText(model.getDefaultGroupID() != null ? model.getDefaultGroupID() : "");
        tvClass.setText(model.getClassName() != null ? model.getClassName() : UIutils.bindValueForEmptyView("Class"));
        tvCurrency.setText(model.getCurrencyMultiplierID() != null ? model.getCurrencyMultiplierID() : UIutils.bindValueForEmptyView("Currency"));
        tvBudget.setText(model.getBudgetID() != null ? model.getBudgetID() :
                UIutils.bindValueForEmptyView(labelStore.getCustomLabel(labelStore.getMainLabelFor(Enums.ModuleNames.Budget))));
        tvEstimate.setText(model.getEstimateID() != null ? model.getEstimateID() :
                UIutils.bindValueForEmptyView(labelStore.getCustomLabel(labelStore.getMainLabelFor(Enums.ModuleNames.Estimate))));

        // Without the view-accounts permission, all five account fields show the same placeholder
        // instead of account names, whether or not the model has them.
        if (allowViewAccounts) {
            textViewProjectDetailArAccount.setText(model.getDisplayARAccount() != null ? model.getDisplayARAccount() :
                    UIutils.bindValueForEmptyView("Accounts Receivable"));
            textViewProjectDetailIncomeAccount.setText(model.getDisplayIncomeAccount() != null ? model.getDisplayIncomeAccount() :
                    UIutils.bindValueForEmptyView("Income"));
            textViewProjectDetailExpenseAccount.setText(model.getDisplayExpenseAccount() != null ? model.getDisplayExpenseAccount() :
                    UIutils.bindValueForEmptyView("Expense"));
            textViewProjectDetailRetainerLiabilityAccount.setText(model.getDisplayLiabilityAccount() != null ? model.getDisplayLiabilityAccount() :
                    UIutils.bindValueForEmptyView("Retainer/Liability"));
            textViewProjectDetailTrustFundAccount.setText(model.getDisplayTrustAccount() != null ? model.getDisplayTrustAccount() :
                    UIutils.bindValueForEmptyView("Trust Fund Account"));
        } else {
            textViewProjectDetailArAccount.setText("### ### ###");
            textViewProjectDetailIncomeAccount.setText("### ### ###");
            textViewProjectDetailExpenseAccount.setText("### ### ###");
            textViewProjectDetailRetainerLiabilityAccount.setText("### ### ###");
            textViewProjectDetailTrustFundAccount.setText("### ### ###");
        }

        // The percent complete value is shown with its own toString, without locale formatting.
        textViewProjectDetailProjectPercentComplete.setText(model.getPercentComplete() != null
                ? model.getPercentComplete().toString() : UIutils.bindValueForEmptyView(getContext().getString(R.string.percentcomplete)));

        bindCustomFields();

        // The address fragment is added after bindCustomFields has cleared the back stack, so it
        // survives that clearing. commitAllowingStateLoss lets the transaction go through even
        // after the activity's state has been saved, at the cost of losing it if the state is
        // restored.
        getChildFragmentManager().beginTransaction().replace(R.id.frameLayoutProjectDetailAddress,
                AddressListFragment.newInstance(entity_id, AddressListAdapter.Mode.Detail, Enums.ModuleNames.Project), "AddressListFragment")
                .addToBackStack("AddressListFragment").commitAllowingStateLoss();

    }

    /**
     * Clears the child back stack before replacing the custom field fragment, so repeated binds do
     * not pile up back stack entries. When access is denied, the container is hidden and no
     * fragment is added.
     */
    private void bindCustomFields() {
        String tag = CustomFieldFragment.class.getName();

        if (allowCustomFieldsAccess) {
            customFieldContainer.setVisibility(View.VISIBLE);

            Utils.clearBackFragmentStack(getChildFragmentManager());
            getChildFragmentManager().beginTransaction().replace(R.id.frameLayoutCustomFields,
                    CustomFieldFragment.Companion.newInstance(Enums.ModuleNames.Project, entity_id, false), tag)
                    .addToBackStack(tag).commitAllowingStateLoss();
        } else {
            customFieldContainer.setVisibility(View.GONE);
        }
    }

    /**
     * The guid is read from the arguments again here, so a record chosen through the phase
     * selection broadcast is replaced by the original one on the next resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        this.initSettings();

        entity_id = getArguments().getString("com.jalvovex.core.ui.KEY_GUID");

        // Local storage is tried first. A download starts only when nothing is stored and the
        // device is online; offline with no stored copy, the screen keeps whatever it showed
        // before.
        if (entity_id != null)
            model = ProjectCRUD.get(getContext(), entity_id);

        if (model != null) {
            bindModelToViews(model);
        } else {
            if (Utils.isInternetAvailablity(getContext())) {
                ProjectSingleSyncIntentService.startActionGet(getContext(), entity_id, false);
            }
        }

        // The receiver only hears these actions, and only between this registration and the
        // unregistration in onPause; broadcasts sent while the fragment is paused are not
        // delivered to it.
        ArrayList<String> allowedActions = new ArrayList<String>();
        allowedActions.add(BROADCAST_PROJECT_PHASE_FROM_DEATIL_SELECTION_ACTION);
        allowedActions.add("com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_PROJECT_DOWNLOAD_FAILURE_ACTION");
        allowedActions.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_PROJECT_BATCH_DELETE_UI");
        allowedActions.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_PROJECT_BATCH_DELETE_STARTED_ACTION");
        allowedActions.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_PROJECT_BATCH_DELETE_SUCCESS_ACTION");
        allowedActions.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_SIGNLE_PROJECT_DOWNLOAD_STARTED_ACTION");
        allowedActions.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_SIGNLE_PROJECT_DOWNLOAD_SUCCESS_ACTION");
        allowedActions.add("com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_SIGNLE_PROJECT_LIST_DOWNLOAD_FAILURE_ACTION");
        IntentFilter intentFilter = BroadcastUtils.buildIntentFilter(allowedActions);

        LocalBroadcastManager.getInstance(getActivity()).
                registerReceiver(projectDetailViewFragmentBroadcastReceiver, intentFilter);


    }


    /**
     * The four recurring contract types show the recurring amount and a frequency taken from a
     * string array by code. Cost fixed fee shows only the fixed fee, and cost percentage shows
     * only the raw percentage. Every other type hides all four views, so a later bind with a
     * different type resets visibility correctly.
     */
    private void projectContractTypeFieldHandling(ProjectModel updatedModel) {
        if (updatedModel.getContractType() == Enums.ProjectContractType.Recurring.getCode() ||
                updatedModel.getContractType() == Enums.ProjectContractType.RecurringExpense.getCode() ||
                updatedModel.getContractType() == Enums.ProjectContractType.RecurringHourly.getCode() ||
                updatedModel.getContractType() == Enums.ProjectContractType.RecurringWithCap.getCode()) {


            textViewLabelProjectDetailRecurringBillAmt.setVisibility(View.VISIBLE);
            textViewLabelProjectDetailRecurringFrequency.setVisibility(View.VISIBLE);
            textViewProjectDetailProjectRecurringBillAmt.setVisibility(View.VISIBLE);
            textViewProjectDetailProjectRecurringFrequency.setVisibility(View.VISIBLE);

            textViewLabelProjectDetailRecurringBillAmt.setText(getString(R.string.recurring_amount));

            // A null recurring amount becomes "0" and is formatted with the amount decimal-places
            // setting.
            BigDecimal val = new BigDecimal(updatedModel.getRecurringBillAmount() != null ? updatedModel.getRecurringBillAmount().toString() : "0");
            textViewProjectDetailProjectRecurringBillAmt.setText(CurrencyUtils.formatCurrencyBasedOnLocale(val.toString(), getContext(), true, false, null, Enums.GlobalSettingDecimalPlaces.Amount, true));

            textViewProjectDetailProjectRecurringFrequency.setText(getResources().getStringArray(R.array.array_project_billing_schedule_frequency)[updatedModel.getRecurringFrequency()]);
        } else if (updatedModel.getContractType() == Enums.ProjectContractType.CostFixedFee.getCode()) {
            textViewLabelProjectDetailRecurringBillAmt.setVisibility(View.VISIBLE);
            textViewLabelProjectDetailRecurringBillAmt.setText(getString(R.string.fixed_fee));

            textViewProjectDetailProjectRecurringBillAmt.setVisibility(View.VISIBLE);
            BigDecimal val = new BigDecimal(updatedModel.getFixedFee() != null ? updatedModel.getFixedFee().toString() : "0");
            textViewProjectDetailProjectRecurringBillAmt.setText(CurrencyUtils.formatCurrencyBasedOnLocale(val.toString(), getContext(), true, false, null, Enums.GlobalSettingDecimalPlaces.Amount, true));

            textViewLabelProjectDetailRecurringFrequency.setVisibility(View.GONE);
            textViewProjectDetailProjectRecurringFrequency.setVisibility(View.GONE);

        } else if (updatedModel.getContractType() == Enums.ProjectContractType.CostPercentage.getCode()) {
            textViewLabelProjectDetailRecurringBillAmt.setVisibility(View.VISIBLE);
            textViewLabelProjectDetailRecurringBillAmt.setText(R.string.recurring_rate);

            textViewProjectDetailProjectRecurringBillAmt.setVisibility(View.VISIBLE);
            // The percentage is shown with its own toString and no formatting; null is shown as
            // "0".
            textViewProjectDetailProjectRecurringBillAmt.setText(updatedModel.getFixedFeePercentage() != null ? updatedModel.getFixedFeePercentage().toString() : "0");

            textViewLabelProjectDetailRecurringFrequency.setVisibility(View.GONE);
            textViewProjectDetailProjectRecurringFrequency.setVisibility(View.GONE);

        } else {
            textViewLabelProjectDetailRecurringBillAmt.setVisibility(View.GONE);
            textViewLabelProjectDetailRecurringFrequency.setVisibility(View.GONE);
            textViewProjectDetailProjectRecurringBillAmt.setVisibility(View.GONE);
            textViewProjectDetailProjectRecurringFrequency.setVisibility(View.GONE);
        }
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing the menu first keeps items inflated by the host activity from appearing next to
        // this screen's items.
        menu.clear();
        inflater.inflate(R.menu.menu_project_detail, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_item_project_delete:
                // Permission is checked before connectivity when choosing the message: a user
                // without delete rights sees the security message even when offline. Only an
                // allowed user who is offline sees the offline delete message.
                if (isOnline && allowDelete) {
                    showDeleteConfirmationDialog();
                } else if (!allowDelete) {
                    UIutils.snackBarOfflineMessage(getContext(), getView(), Enums.SnackBarMessage.security);
                } else {
                    UIutils.snackBarOfflineMessage(getContext(), getView(), Enums.SnackBarMessage.offlineDeleteMessage);
                }
                return true;
            case R.id.menu_item_project_edit:
                // Edit follows the same order as delete. The intent opens the editor in edit mode,
                // with the guid, the phase flag and the latest custom field values, which may be
                // null.
                if (isOnline && allowUpdate) {
                    Intent intent = new Intent(getActivity(), ProjectEditActivity.class);
                    intent.putExtra("proj_code_opening_mode_value", "edit_mode");
                    intent.putExtra("com.jalvovex.core.ui.KEY_GUID", entity_id);
                    intent.putExtra("com.jalvovex.core.ui.KEY_IM_PHASE", iAmPhase);
                    intent.putExtra("com.jalvovex.core.ui.KEY_CUSTOM_FIELD_ARRAY",customFieldFullObjectsArray);

                    startActivity(intent);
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
     * Returns without doing anything until a model is loaded, because the confirmation message
     * needs the project ID and the dialog needs the project key.
     */
    private void showDeleteConfirmationDialog() {

        if (model == null) {
            return;
        }
        BottomSheetYesNoHelperDialog d = BottomSheetYesNoHelperDialog.Companion.newInstance(String.format(getContext().getString(R.string.dialog_msg_delete), labelStore.getMainLabel(), model.getProjectID()), model.getProject_ID(), Enums.Action._delete, null);
        d.show(getChildFragmentManager(), "BottomSheetYesNoHelperDialog");
    }


    /**
     * Observer callback for connectivity changes. The argument is unboxed as a boolean, so it must
     * be a non-null Boolean. The snackbar uses contentView, so this needs onCreateView to have
     * run.
     */
    @Override
    public void update(Observable o, Object netAvailable) {
        isOnline = (boolean) netAvailable;

        if (!isOnline) {
            Snackbar.make(contentView, getString(R.string.internet_offline_status)
                    , Snackbar.LENGTH_LONG).show();
        }
    }

    /**
     * The dialog cannot be cancelled, so it stays up until the delete success broadcast dismisses
     * it. Each call creates a new dialog and overwrites the reference to the previous one.
     */
    private void showProgressDialog() {
        myLoadingDialog = new ProgressDialog(getContext());
        myLoadingDialog.setIndeterminate(true);
        myLoadingDialog.setCancelable(false);
        myLoadingDialog.setMessage("Deleting.");
        myLoadingDialog.show();
    }


    /**
     * Mirrors onResume by unregistering the same receiver, and also stops the single-project sync
     * service, so no download continues for a screen that cannot hear its result.
     */
    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(projectDetailViewFragmentBroadcastReceiver);
        ProjectSingleSyncIntentService.forceStop(getContext());
    }

    @Override
    public void onCustomFieldInteraction(ArrayList<CustomFieldFullObject> updatedCustomFieldArray) {
        customFieldFullObjectsArray = updatedCustomFieldArray;
    }


    /**
     * An inner, non-static class, so it can read and change the fragment's model, guid, dialogs
     * and spinner directly.
     */
    public class ProjectDetailViewFragmentBroadcastReceiver extends BroadcastReceiver {


        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            // Only the actions added in onResume are delivered, so action is one of these strings;
            // actions not listed fall through and do nothing.
            switch (action) {
                case "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_PROJECT_BATCH_DELETE_STARTED_ACTION":
                    showProgressDialog();
                    break;
                case "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_PROJECT_BATCH_DELETE_SUCCESS_ACTION":

                    // myLoadingDialog is assigned only in showProgressDialog, so it is missing if
                    // the delete-started broadcast reached another instance.
                    if (myLoadingDialog != null) myLoadingDialog.dismiss();

                    // Each entry without an error is removed from local storage. Each failure is
                    // recorded by project ID, but only if the project is still stored locally. If
                    // two failures share a project ID, the later message wins.
                    List<DeleteBatchEntitiesResponseModel> deleteResponses = (List<DeleteBatchEntitiesResponseModel>) intent.getSerializableExtra("com.jalvovex.core.ui.KEY_MODELS");
                    Map<String, String> deleteErrorMessages = new HashMap<>();

                    for (DeleteBatchEntitiesResponseModel deleteResponse : deleteResponses) {
                        if (deleteResponse.getError() == null) {
                            ProjectCRUD.remove(getContext(), deleteResponse.getEntity().getEntity_ID());
                        } else {
                            if (ProjectCRUD.get(getContext(), deleteResponse.getEntity().getEntity_ID()) != null) {
                                deleteErrorMessages.put(ProjectCRUD.get(getContext(), deleteResponse.getEntity().getEntity_ID()).getProjectID(), deleteResponse.getError().getMessage());
                            }
                        }
                    }

                    // Each failed project adds one HTML fragment built from its ID and error
                    // message.
                    String HTML_MESSAGE = "";

                    for (String key : deleteErrorMessages.keySet()) {
                        HTML_MESSAGE = HTML_MESSAGE + ActivitiesListFragment.Companion.formatAsHtml(key, deleteErrorMessages.get(key));

                    }

                    // With no errors, a success dialog is shown and dismissing it finishes the
                    // activity, because the record no longer exists. With errors, the messages are
                    // shown and dismissing only closes the dialog, leaving the screen open.
                    if (HTML_MESSAGE == "") {

                        new MaterialAlertDialogBuilder(getContext())
                                .setCancelable(true)
                                .setTitle(R.string.batch_delete_alert_title)
                                .setNegativeButton(R.string.dismiss, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        getActivity().finish();
                                    }
                                })
                                .setMessage(Html.fromHtml("Deleted successfully"))
                                .show();
                    } else {


                        new MaterialAlertDialogBuilder(getContext())
                                .setCancelable(true)
                                .setTitle(R.string.batch_delete_alert_title)
                                .setNegativeButton(R.string.dismiss, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {


                                    }
                                })
                                .setMessage(Html.fromHtml(HTML_MESSAGE))
                                .show();

                    }

                    break;

                case "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_PROJECT_BATCH_DELETE_UI":
                    // The server has answered the batch delete with a prompt. The batch and the
                    // prompt come from the intent, and the captured locals are used later by the
                    // button handlers.
                    DeleteBatchEntityListModel deleteBatchEntityListModel = intent.getParcelableExtra("com.jalvovex.core.ui.key_model");
                    ServerException errorModel = (ServerException) intent.getSerializableExtra("com.jalvovex.core.ui.KEY_ERROR_MODEL");


                    userInteraction = UserInteractionUtils.createUserInteractionDialog(getActivity());
                    // The button flags and prompt text are kept in shared static state in
                    // UserInteractionUtils, so they must be updated from this error before the
                    // flags are read below.
                    UserInteractionUtils.udpateFlagsForButtons(errorModel);
                    UserInteractionUtils.udpatePromptAndTitle(errorModel);

                    // Each handler stores the chosen option on the error model and appends it to
                    // userPrompt. It then resubmits the whole batch with all answers so far and
                    // resets the shared interaction state. Yes goes on the negative button and No
                    // on the positive one.
                    if (UserInteractionUtils.isYesAndNo) {
                        if (UserInteractionUtils.isYes) {
                            userInteraction.setNegativeButton("Yes", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    errorModel.setUserSelection(Enums.UserButtonOptionSelection.Yes.getCode());
                                    userPrompt.add(errorModel);

                                    deleteBatchEntityListModel.setUserPrompts(userPrompt);
                                    ProjectSyncUploadIntentService.startActionBatchDelete(getContext(), deleteBatchEntityListModel);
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
                                    deleteBatchEntityListModel.setUserPrompts(userPrompt);
                                    ProjectSyncUploadIntentService.startActionBatchDelete(getContext(), deleteBatchEntityListModel);
                                    UserInteractionUtils.destroy();
                                }
                            });
                        }

                    }


                    // Ok and Cancel are set when the server offers them.
                    if (UserInteractionUtils.isOkAndCancel) {
                        if (UserInteractionUtils.isOk) {

                            // Ok and Cancel follow the same resubmission pattern as Yes and No,
                            // with Ok on the negative button and Cancel on the positive one.
                            userInteraction.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    errorModel.setUserSelection(Enums.UserButtonOptionSelection.OK.getCode());
                                    userPrompt.add(errorModel);
                                    deleteBatchEntityListModel.setUserPrompts(userPrompt);
                                    ProjectSyncUploadIntentService.startActionBatchDelete(getContext(), deleteBatchEntityListModel);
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
                                    deleteBatchEntityListModel.setUserPrompts(userPrompt);
                                    ProjectSyncUploadIntentService.startActionBatchDelete(getContext(), deleteBatchEntityListModel);
                                    UserInteractionUtils.destroy();
                                }
                            });
                        }

                    }

                    // Not cancellable, so the prompt can only be closed by one of the offered
                    // buttons, and each button resubmits the delete.
                    userInteraction.setCancelable(false).show();

                    break;

                // A download failure stops the spinner and shows the result message from the
                // intent in a toast.
                case "com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_PROJECT_DOWNLOAD_FAILURE_ACTION":
                    //failure
                    swipeListView.setRefreshing(false);
                    Toast.makeText(context, intent.getStringExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE"), Toast.LENGTH_SHORT).show();
                    break;
                case "com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_SIGNLE_PROJECT_LIST_DOWNLOAD_FAILURE_ACTION":
                    //failure

                    swipeListView.setRefreshing(false);
                    // This failure shows a toast only when its message is non-null and not empty.
                    String msg = intent.getStringExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE");
                        if (msg != null && !msg.equalsIgnoreCase(""))
                            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();


                    break;
                // Only switches the spinner on; the matching success or failure broadcast switches
                // it off.
                case "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_SIGNLE_PROJECT_DOWNLOAD_STARTED_ACTION":
                    swipeListView.setRefreshing(true);

                    break;

                // The downloaded model replaces the current one and is bound. A null model means
                // the server no longer has the record, so the local copy is removed and the
                // activity is closed.
                case "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_SIGNLE_PROJECT_DOWNLOAD_SUCCESS_ACTION":
                    swipeListView.setRefreshing(false);
                    model = intent.getParcelableExtra("com.jalvovex.core.ui.key_model");
                    if (model != null)
                        bindModelToViews(model);
                    else {
                        ProjectCRUD.remove(getContext(), entity_id);

                        Toast.makeText(context, "Record has been deleted on the server", Toast.LENGTH_SHORT).show();

                        getActivity().finish();
                    }

                    break;

                // Offline, a snackbar is shown on the activity's content view and the spinner is
                // stopped. Online, entity_id switches to the parent guid and a download starts,
                // and the success broadcast then binds the parent record.
                case BROADCAST_PROJECT_PHASE_FROM_DEATIL_SELECTION_ACTION:
                    if (Utils.isInternetAvailablity(getContext())) {
                        entity_id = intent.getStringExtra("com.jalvovex.core.ui.key_parent_guid");
                        if (Utils.isInternetAvailablity(getContext()))
                            ProjectSingleSyncIntentService.startActionGet(getContext(), entity_id, false);
                    } else {
                        Snackbar.make(getActivity().findViewById(android.R.id.content), R.string.offline_message, Snackbar.LENGTH_SHORT).show();
                        swipeListView.setRefreshing(false);
                    }
                    break;
            }

        }
    }


}
