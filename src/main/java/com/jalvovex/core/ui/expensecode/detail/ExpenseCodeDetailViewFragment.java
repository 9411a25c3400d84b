/*
 * Shows one expense code read-only and keeps it in step with the server. onCreate reads the cached
 * ExpenseModel through ExpenseCRUD and starts a single-record download. The receiver's success
 * broadcast then replaces that model and rebinds every view, including a child custom-field
 * fragment. Edit and delete in the options menu depend on the security flags from
 * DashBoard.securityModuleModel and on the inherited online flag. Delete opens a yes/no bottom
 * sheet. The batch-delete progress, results and server prompts come back as local broadcasts, and
 * the receiver can resend the batch together with the user's answers.
 */
package com.jalvovex.core.ui.expensecode.detail;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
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
import com.jalvovex.core.global.customlabels.ExpenseLabelStore;
import com.jalvovex.core.global.setting.GlobalSettingsUtils;
import com.jalvovex.core.model.CustomFieldFullObject;
import com.jalvovex.core.model.DeleteBatchEntitiesResponseModel;
import com.jalvovex.core.model.DeleteBatchEntityListModel;
import com.jalvovex.core.model.ExpenseModel;
import com.jalvovex.core.model.auxilary.AssignedGroupModel;
import com.jalvovex.core.model.auxilary.UploadModel;
import com.jalvovex.core.model.exceptions.ServerException;
import com.jalvovex.core.poseidon.storage.crud.ExpenseCRUD;
import com.jalvovex.core.poseidon.sync.broadcastreceivers.BroadcastUtils;
import com.jalvovex.core.poseidon.sync.pagedsync.ExpenseCodeSingleSyncIntentService;
import com.jalvovex.core.poseidon.sync.uploadsync.ExpenseSyncUploadIntentService;
import com.jalvovex.core.ui.BaseDetailViewFragment;
import com.jalvovex.core.ui.BottomSheetYesNoHelperDialog;
import com.jalvovex.core.ui.activitycode.ActivitiesListFragment;
import com.jalvovex.core.ui.customfields.CustomFieldFragment;
import com.jalvovex.core.ui.customfields.OnCustomFieldInteractionListener;
import com.jalvovex.core.ui.dashboard.DashBoard;
import com.jalvovex.core.ui.expensecode.edit.ExpenseCodeEditActivity;
import com.jalvovex.core.ui.uiutils.UIutils;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Observable;

/**
 * The order of lifecycle calls matters here. onCreate may load the model before any view exists,
 * so binding waits for onCreateView, which must look up the views in initViews before
 * bindModelToViews writes to them.
 */
public class ExpenseCodeDetailViewFragment extends BaseDetailViewFragment implements View.OnClickListener,OnCustomFieldInteractionListener {
    /**
     * Created once with the fragment, so onCreate and onDestroy register and unregister the same
     * object, which LocalBroadcastManager needs in order to match the pair.
     */
    DownloadExpenseDetailBroadcastReceiver downloadExpenseDetailBroadcastReceiver = new DownloadExpenseDetailBroadcastReceiver();
    /**
     * Stays null until the local store or a download success broadcast supplies a record, and
     * every later bind reads this field.
     */
    ExpenseModel model;
    private ExpenseLabelStore labelStore;
    private OnFragmentInteractionListener mListener;
    private TextView tvLabelTax1, tvLabelTax2, tvLabelTax3;
    private TextView mDescriptionTextView, mCodeTextView, mSubCodeTextView, mTax1TextView, mTax2TextView, mTax3TextView, mCostRateTextView;
    private TextView tvMarkup, tvPurchaseTax;
    private TextView tvType, tvGroups, tvClass, tvMemo, tvCharacteristics;
    private TextView mAttachmentTextView;
    private View contentView;
    private TextView tvIncAcctName, tvExpAcctName, tvStatus,tvDefaultGroups;
    private String mParam2;

    private MaterialAlertDialogBuilder dialogBuilder;

    /**
     * Tax defaults loaded by initSettings as floats widened to double; formatted with a "%" suffix
     * as a fallback text for the tax rows.
     */
    private double DEFAULT_DEFAULT_EXPENSE_TAX1;
    private double DEFAULT_DEFAULT_EXPENSE_TAX2;
    private double DEFAULT_DEFAULT_EXPENSE_TAX3;
    /**
     * Scale used to round markup. It is boxed, so initSettings has to run before any bind, or
     * setScale would unbox null and throw.
     */
    private Integer DIGITS_AFTER_DECIMAL_FOR_RATES;
    private int DISPLAY_ACCOUNT_AS;
    private MaterialAlertDialogBuilder userInteraction;
    /**
     * Shared by every prompt for the life of the fragment. Each button press appends the current
     * ServerException, so after two prompts are answered the resent batch carries both answers.
     */
    List<ServerException> userPrompt = new ArrayList<>();
    private ProgressDialog myLoadingDialog;

    private UploadModel pendingUpload;
    private ArrayList<CustomFieldFullObject> customFieldFullObjectsArray;
    private LinearLayout customFieldContainer;
    /**
     * All three flags start permissive and change only when setSecurity finds an expense security
     * module.
     */
    Boolean allowDelete =true;
    Boolean allowUpdate =true;
    private Boolean allowCustomFieldsAccess = true;

    public ExpenseCodeDetailViewFragment() {
        // Required empty public constructor
    }

    /**
     * The GUID is stored under the same key that onCreate reads back. A fragment built without
     * this factory has no arguments and loads nothing in onCreate.
     */
    public static ExpenseCodeDetailViewFragment newInstance(String entity_id) {
        ExpenseCodeDetailViewFragment fragment = new ExpenseCodeDetailViewFragment();
        Bundle args = new Bundle();
        args.putString("com.jalvovex.core.ui.KEY_GUID", entity_id);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The receiver is registered here rather than in onResume, so broadcasts still reach this
     * fragment while it is paused or stopped, until onDestroy.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> broadcastReciverArray = new ArrayList<>();
        broadcastReciverArray.add("com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_EXPENSECODE_DOWNLOAD_FAILURE_ACTION");
        broadcastReciverArray.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_EXPENSE_BATCH_DELETE_UI");
        broadcastReciverArray.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_EXPENSE_BATCH_DELETE_STARTED_ACTION");
        broadcastReciverArray.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_EXPENSE_BATCH_DELETE_SUCCESS_ACTION");
        broadcastReciverArray.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_SIGNLE_EXPENSE_DOWNLOAD_STARTED_ACTION");
        broadcastReciverArray.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_SIGNLE_EXPENSE_DOWNLOAD_SUCCESS_ACTION");
        broadcastReciverArray.add("com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_SIGNLE_EXPENSE_LIST_DOWNLOAD_FAILURE_ACTION");
        // Seven actions are covered: the single-record download started, success and failure
        // actions, a separate expense-code download failure, and the batch-delete started, success
        // and UI-prompt actions.
        IntentFilter filter = BroadcastUtils.buildIntentFilter(broadcastReciverArray);
        // getActivity() is used as the context, so this assumes the fragment is already attached
        // when onCreate runs.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(downloadExpenseDetailBroadcastReceiver, filter);
        setSecurity();
        dialogBuilder = new MaterialAlertDialogBuilder(getContext());
        labelStore = new ExpenseLabelStore(getContext());
        if (getArguments() != null) {
            this.entity_id = getArguments().getString("com.jalvovex.core.ui.KEY_GUID");
            // The download starts before the cached read, so the screen can show the stored copy
            // first and let the success broadcast replace it later.
            ExpenseCodeSingleSyncIntentService.startActionGet(getContext(), entity_id, false);
            if (this.entity_id != null)
                this.model = ExpenseCRUD.get(getContext(), this.entity_id);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the registration in onCreate, and it needs the activity to still be
        // reachable at this point.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(downloadExpenseDetailBroadcastReceiver);
    }

    /**
     * Reads the static DashBoard.securityModuleModel without checking it for null, so that model
     * must be populated before this fragment is created. Only a null expense module keeps the
     * default true flags.
     */
    private void setSecurity(){
        if (DashBoard.securityModuleModel.getExpenseSecurityModule() != null) {
            allowDelete = DashBoard.securityModuleModel.getExpenseSecurityModule().getAllow_Delete().getIsAccessible();
            allowUpdate = DashBoard.securityModuleModel.getExpenseSecurityModule().getAllow_Update().getIsAccessible();
            allowCustomFieldsAccess = DashBoard.securityModuleModel.getExpenseSecurityModule().getAllow_Access_To_Custom_Fields().getIsAccessible();}
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.exp_fragment_expense_code_detail_view, container, false);
        this.contentView = v;
        this.setHasOptionsMenu(true);
        // initCommonViews from BaseDetailViewFragment runs first because swipeListView, which is
        // used below, is set up there and not in this class.
        super.initCommonViews(v);
        // Settings must load before bindModelToViews, because the markup row rounds with
        // DIGITS_AFTER_DECIMAL_FOR_RATES.
        initSettings();
        initViews(v);
        if (this.model != null)
            this.bindModelToViews(this.model);
        // Custom tax captions come from ExpenseLabelStore and are applied after initViews has
        // found the caption views.
        bindCustomLabels();
        // Pull-to-refresh clears the child back stack so the custom-field fragment is rebuilt
        // cleanly when the download rebinds. Offline, the spinner is stopped here by hand because
        // no started, success or failure broadcast will arrive to reset it.
        swipeListView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (Utils.isInternetAvailablity(getContext())) {
                    Utils.clearBackFragmentStack(getChildFragmentManager());
                    ExpenseCodeSingleSyncIntentService.startActionGet(getContext(), entity_id, false);
                } else {
                    Snackbar.make(getActivity().findViewById(android.R.id.content), R.string.offline_message, Snackbar.LENGTH_SHORT).show();
                    swipeListView.setRefreshing(false);
                }
            }
        });
        return v;
    }


    /**
     * Uses the keys "Tax1" to "Tax3" to fetch captions, so a renamed tax in the label store shows
     * up in the three caption views.
     */
    private void bindCustomLabels() {
        tvLabelTax1.setText(labelStore.getCustomLabel("Tax1"));
        tvLabelTax2.setText(labelStore.getCustomLabel("Tax2"));
        tvLabelTax3.setText(labelStore.getCustomLabel("Tax3"));
    }

    /**
     * Reloading from the store on every resume picks up changes saved by ExpenseCodeEditActivity.
     * If no cached row exists, a download is started instead and its success broadcast binds the
     * result.
     */
    @Override
    public void onResume() {
        super.onResume();
        initSettings();
        this.model = ExpenseCRUD.get(getContext(), this.entity_id);
        if (this.model != null)
            this.bindModelToViews(this.model);
        else
            ExpenseCodeSingleSyncIntentService.startActionGet(getContext(), entity_id, false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the single-record download when the screen leaves the foreground. The refresh
        // spinner may therefore stay as it was until the next broadcast or refresh.
        ExpenseCodeSingleSyncIntentService.forceStop(getContext());
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the host callback so the detached fragment keeps no reference to it.
        mListener = null;
    }

    /**
     * Fills every detail view from one model and ends by rebuilding the custom-field fragment. It
     * runs from onCreateView, onResume and the download success broadcast, so it must tolerate
     * being called repeatedly on the same views.
     */
    private void bindModelToViews(ExpenseModel model) {
        tvDefaultGroups.setText(model.getDefaultGroupID() != null ? model.getDefaultGroupID() : "");
        mDescriptionTextView.setText(model.getDescription());
        mCodeTextView.setText(model.getCode());
        mSubCodeTextView.setText(model.getSub() != null ? model.getSub() : UIutils.bindValueForEmptyView("Sub-Code"));
        // The rate goes to the locale formatter as the BigDecimal's plain string, with rate
        // decimal places. A null cost rate shows the literal "0.0" without formatting.
        String costRate = model.getCostRate() != null ? CurrencyUtils.formatCurrencyBasedOnLocale(model.getCostRate().toString(), getContext(), true, false, null,  Enums.GlobalSettingDecimalPlaces.Rate,true) : "0.0";
        mCostRateTextView.setText(costRate);
        // A null tax becomes 0d before conversion. For example, a tax1 of 7.5 becomes the string
        // "7.5", which is formatted by locale and shown with "%" appended.
        BigDecimal tempRate4 = BigDecimal.valueOf(model.getTax1() != null ? model.getTax1().doubleValue() : 0d);
        if (tempRate4 != null) {
            mTax1TextView.setText(CurrencyUtils.formatCurrencyBasedOnLocale(tempRate4.toString(), getContext(), false, false, null, Enums.GlobalSettingDecimalPlaces.Rate,true) + "%");
        } else
            mTax1TextView.setText(String.valueOf(DEFAULT_DEFAULT_EXPENSE_TAX1) + "%");
        BigDecimal tempRate5 = BigDecimal.valueOf(model.getTax2() != null ? model.getTax2().doubleValue() : 0d);
        if (tempRate5 != null) {
            mTax2TextView.setText(CurrencyUtils.formatCurrencyBasedOnLocale(tempRate5.toString(), getContext(), false, false, null,Enums.GlobalSettingDecimalPlaces.Rate,true) + "%");
        } else
            mTax1TextView.setText(String.valueOf(DEFAULT_DEFAULT_EXPENSE_TAX2) + "%");
        BigDecimal tempRate6 = BigDecimal.valueOf(model.getTax3() != null ? model.getTax3().doubleValue() : 0d);
        if (tempRate6 != null) {
            mTax3TextView.setText(CurrencyUtils.formatCurrencyBasedOnLocale(tempRate6.toString(), getContext(), false, false, null, Enums.GlobalSettingDecimalPlaces.Rate,true) + "%");
        } else
            mTax1TextView.setText(String.valueOf(DEFAULT_DEFAULT_EXPENSE_TAX3) + "%");
        BigDecimal tempRate7 = BigDecimal.valueOf(model.getMarkup() != null ? model.getMarkup().doubleValue() : 0d);
        if (tempRate7 != null) {
            // Markup is rounded with half-even at the configured scale rather than passed through
            // the locale formatter. For example, 12.345 at 2 digits becomes 12.34 and shows as
            // "12.34 %", with a space before the sign unlike the tax rows.
            tvMarkup.setText(tempRate7.setScale(DIGITS_AFTER_DECIMAL_FOR_RATES, BigDecimal.ROUND_HALF_EVEN).toString() + " %");
        }
        BigDecimal tempRate8 = BigDecimal.valueOf(model.getPurchaseTaxRate() != null ? model.getPurchaseTaxRate().doubleValue() : 0d);
        if (tempRate8 != null) {
            tvPurchaseTax.setText(CurrencyUtils.formatCurrencyBasedOnLocale(tempRate8.toString(), getContext(), false, false, null,  Enums.GlobalSettingDecimalPlaces.Rate,true) + "%");
        }
        // Joins three flags with commas and no spaces. For example, billable, not a product and
        // reimbursable gives "Billable,No-Product,Reimbursable".
        tvCharacteristics.setText((model.getBillable() ? "Billable" : "Non-Billable") + "," +
                (model.getIsProduct() ? "Product" : "No-Product") + "," + (model.getReimbursable() ? "Reimbursable" : "Non-Reimbursable"));
        if (model.getType() != null)
            tvType.setText(Enums.ExpenseCodeType.getString(model.getType()));
        // Each group ID is appended with ", " and a null entry as "UNKNOWN ". Then only the last
        // comma is removed, so [A, B] gives "A, B " and [A, null] gives "A UNKNOWN ".
        final List<AssignedGroupModel> assignedGroupModelTemp = model.getAssignedGroups();
        if (assignedGroupModelTemp != null && !assignedGroupModelTemp.isEmpty()) {
            StringBuilder stringBuider = new StringBuilder();
            for (AssignedGroupModel tempModel : assignedGroupModelTemp) {
                if (tempModel != null)
                    stringBuider.append(tempModel.getGroupID() + ", ");
                else
                    stringBuider.append("UNKNOWN ");
            }
            if (stringBuider.lastIndexOf(",") >= 0) stringBuider.deleteCharAt(stringBuider.lastIndexOf(","));
            tvGroups.setText(stringBuider.toString());
        } else if (model.getDefaultGroupID() != null) {
            tvGroups.setText(model.getDefaultGroupID());
        } else
            tvGroups.setText("Not Set");
        tvClass.setText(model.getClassID() != null ? model.getClassID() : UIutils.bindValueForEmptyView("Class"));
        // An account name is shown only when its ID is present and differs from the literal
        // compared here. Otherwise the empty-view placeholder for that field is used.
        if (model.getIncomeAccount_ID() != null && !model.getIncomeAccount_ID().equalsIgnoreCase("00000000-0000-0000-0000-000000000000"))
            tvIncAcctName.setText(model.getDisplayIncomeAccount());
        else
            tvIncAcctName.setText(UIutils.bindValueForEmptyView("Income Account"));
        if (model.getExpenseAccount_ID() != null && !model.getExpenseAccount_ID().equalsIgnoreCase("00000000-0000-0000-0000-000000000000"))
            tvExpAcctName.setText(model.getDisplayExpenseAccount());
        else
            tvExpAcctName.setText(UIutils.bindValueForEmptyView("Expense Account"));
        // A null active flag is shown as "InActive", which is a different string from the
        // "Inactive" shown for false.
        if (model.getIsActive() != null)
            tvStatus.setText(model.getIsActive() ? "Active" : "Inactive");
        else
            tvStatus.setText("InActive");
        // A memo made only of whitespace counts as empty and gets the placeholder. The detail text
        // style is applied only when real memo text is shown.
        if (model.getMemo() != null && !model.getMemo().isEmpty() && model.getMemo().trim().toString().length() > 0) {
            if (model.getMemo().contains("<script>"))
                tvMemo.setText(model.getMemo());
            else
                tvMemo.setText(UIutils.convertHtmlToText(model.getMemo()));
            // setTextAppearance(int) exists only from API 23, so older devices use the overload
            // that takes a Context.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                tvMemo.setTextAppearance(R.style.TextViewDetail);
            else
                tvMemo.setTextAppearance(getContext(), R.style.TextViewDetail);
        }else
            tvMemo.setText(UIutils.bindValueForEmptyView("Memo"));
        bindCustomFields();
    }

    /**
     * Clears the child back stack and replaces the frame with a fresh CustomFieldFragment for this
     * GUID on each bind. commitAllowingStateLoss lets this run from a broadcast that arrives after
     * state was saved, where a plain commit would throw IllegalStateException.
     */
    private void bindCustomFields() {
        if (allowCustomFieldsAccess){
            customFieldContainer.setVisibility(View.VISIBLE);
            String TAG = CustomFieldFragment.class.getName();
            Utils.clearBackFragmentStack(this.getChildFragmentManager());
            getChildFragmentManager()
                    .beginTransaction().replace(R.id.frameLayoutCustomFields,
                    CustomFieldFragment.Companion.newInstance(Enums.ModuleNames.ExpenseCode, entity_id, false), TAG)
                    .addToBackStack(TAG)
                    .commitAllowingStateLoss();
        }else{
            customFieldContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Called from both onCreateView and onResume, so changes to global settings take effect on the
     * next bind. The rate scale defaults to 2 and each tax default to 0.
     */
    private void initSettings() {
        DIGITS_AFTER_DECIMAL_FOR_RATES = (Integer) GlobalSettingsUtils.<Integer>getSetting(getActivity(), "pref_user_interface_setting", "DigitsAfterDecimalForRate", 2);
        DEFAULT_DEFAULT_EXPENSE_TAX1 = GlobalSettingsUtils.<Float>getSetting(getActivity(), ".pref_tax_setting", "DefaultExpenseTax1", 0.0f);
        DEFAULT_DEFAULT_EXPENSE_TAX2 = GlobalSettingsUtils.<Float>getSetting(getActivity(), ".pref_tax_setting", "DefaultExpenseTax2", 0.0f);
        DEFAULT_DEFAULT_EXPENSE_TAX3 = GlobalSettingsUtils.<Float>getSetting(getActivity(), ".pref_tax_setting", "DefaultExpenseTax3", 0.0f);
    }

    /**
     * Only caches the view references; nothing is written here. It must come before any bind or
     * caption call in onCreateView.
     */
    private void initViews(View v) {
        mDescriptionTextView = (TextView) v.findViewById(R.id.fragment_expense_detail_desc);
        mCodeTextView = (TextView) v.findViewById(R.id.fragment_expens_detail_code_value);
        mSubCodeTextView = (TextView) v.findViewById(R.id.fragment_expense_detail_subcode_value);
        mCostRateTextView = (TextView) v.findViewById(R.id.fragment_expense_detail_cost_rate_value);

        tvLabelTax1 = (TextView) v.findViewById(R.id.textViewExpenseDetailLabelTax1);
        tvLabelTax2 = (TextView) v.findViewById(R.id.textViewExpenseDetailLabelTax2);
        tvLabelTax3 = (TextView) v.findViewById(R.id.textViewExpenseDetailLabelTax3);

        mTax1TextView = (TextView) v.findViewById(R.id.fragment_expense_detail_tax1_value);
        mTax2TextView = (TextView) v.findViewById(R.id.fragment_expense_detail_tax2_value);
        mTax3TextView = (TextView) v.findViewById(R.id.fragment_expense_detail_tax3_value);
        tvMarkup = (TextView) v.findViewById(R.id.fragment_expense_detail_markup_value);
        tvPurchaseTax = (TextView)v.findViewById(R.id.fragment_expense_detail_purchase_tax_value);
        tvCharacteristics = (TextView)v.findViewById(R.id.fragment_expense_detail_characteristics_value);

        tvType = (TextView) v.findViewById(R.id.fragment_activity_detail_type_value);
        tvGroups = (TextView) v.findViewById(R.id.fragment_activity_detail_groups_value);
        tvDefaultGroups = (TextView) v.findViewById(R.id.fragment_expense_code_detail_default_group);
        tvClass = (TextView) v.findViewById(R.id.fragment_activity_detail_class_value);
        tvIncAcctName = (TextView) v.findViewById(R.id.fragment_expense_detail_incomeaccount_value);
        tvExpAcctName = (TextView) v.findViewById(R.id.fragment_expense_detail_expenseaccount_value);
        tvStatus = (TextView) v.findViewById(R.id.fragment_expense_detail_status_value);
        tvMemo = (TextView) v.findViewById(R.id.fragment_expense_detail_memo_value);
        customFieldContainer = (LinearLayout)v.findViewById(R.id.customFieldContainer);
    }

    private void exitToList() {
        getActivity().finish();
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        inflater.inflate(R.menu.expense_code_detail_menu, menu);
    }

    /**
     * The permission check comes before the online check, so an offline user without permission
     * sees the security message, not the offline one. Both handled items return true, and any
     * other item returns false so other handlers can take it.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_item_expense_log_code_delete:
                if (isOnline && allowDelete) {
                    this.showDeleteConfirmationDialog();
                } else if(!allowDelete) {
                    noPermissionSnackbar();
                }
                else {
                    UIutils.snackBarOfflineMessage(getContext(), getView(), Enums.SnackBarMessage.offlineDeleteMessage);
                }
                return true;
            case R.id.menu_item_expense_log_code_edit:
                if (isOnline && allowUpdate) {
                    // The edit screen gets the open mode, the GUID and the custom-field list last
                    // reported through onCustomFieldInteraction. The list is null if the child
                    // fragment has not reported yet.
                    Intent intent = new Intent(getActivity(), ExpenseCodeEditActivity.class);
                    intent.putExtra("expense_code_opening_mode_value", "edit_mode");
                    intent.putExtra("com.jalvovex.core.ui.KEY_GUID", this.entity_id);
                    intent.putExtra("com.jalvovex.core.ui.KEY_CUSTOM_FIELD_ARRAY", customFieldFullObjectsArray);
                    startActivity(intent);


                } else if(!allowUpdate) {
                    noPermissionSnackbar();
                }
                else {
                    UIutils.snackBarOfflineMessage(getContext(), getView(), Enums.SnackBarMessage.offlineEditMessage);
                }
                return true;
        }
        return false;
    }

    private void noPermissionSnackbar() {
        // Reuses the offline snackbar helper with the security message type to show the permission
        // text.
        UIutils.snackBarOfflineMessage(getActivity().getApplicationContext(), getView(), Enums.SnackBarMessage.security);

    }


    /**
     * Needs a non-null model. The text shows the main label and the human-readable expense ID,
     * while the GUID is what identifies the record for the delete action.
     */
    private void showDeleteConfirmationDialog() {
        BottomSheetYesNoHelperDialog yesNoBottomSheet = BottomSheetYesNoHelperDialog.Companion.newInstance(String.format(getContext().getString(R.string.dialog_msg_delete),labelStore.getMainLabel(), this.model.getExpenseID()), this.model.getExpense_ID(), Enums.Action._delete, null);
        yesNoBottomSheet.show(getChildFragmentManager(), "BottomSheetYesNoHelperDialog");
    }

    /**
     * Observer callback from the connectivity source. The argument must be a Boolean or the cast
     * throws. Only the switch to offline is announced, using the view saved in onCreateView.
     */
    @Override
    public void update(Observable o, Object arg) {
        isOnline = (Boolean) arg;
        if (!isOnline)
            Snackbar.make(contentView, R.string.internet_offline_status, Snackbar.LENGTH_LONG).show();

    }

    @Override
    public void onCustomFieldInteraction(ArrayList<CustomFieldFullObject> customFieldArray) {
        this.customFieldFullObjectsArray = customFieldArray;
    }


    @Override
    public void onClick(View view) {

    }



    /**
     * An inner class, so it can read and replace the fragment's model, spinner, dialogs and prompt
     * list directly. Its context is the fragment's own, which is only valid while it is attached.
     */
    public class DownloadExpenseDetailBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            String action = intent.getAction();
            switch (action) {
                // A null model in a success broadcast is read as the record being gone on the
                // server. The local row is removed and the screen closes, instead of showing stale
                // data.
                case "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_SIGNLE_EXPENSE_DOWNLOAD_SUCCESS_ACTION":
                    swipeListView.setRefreshing(false);
                    ExpenseModel tempModel = intent.getParcelableExtra("com.jalvovex.core.ui.key_model");
                    if (tempModel != null) {
                        ExpenseCodeDetailViewFragment.this.model = tempModel;
                        bindModelToViews(tempModel);
                    } else {
                        ExpenseCRUD.remove(getContext(), entity_id);
                        Toast.makeText(context, "Record has been deleted on the server", Toast.LENGTH_SHORT).show();
                        getActivity().finish();
                    }
                    break;
                case "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_SIGNLE_EXPENSE_DOWNLOAD_STARTED_ACTION":
                    swipeListView.setRefreshing(true);
                    break;
                case "com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_SIGNLE_EXPENSE_LIST_DOWNLOAD_FAILURE_ACTION":
                    swipeListView.setRefreshing(false);
                    break;
                // This failure carries a server message, which is shown as a toast. The other
                // download failure only stops the spinner.
                case "com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_EXPENSECODE_DOWNLOAD_FAILURE_ACTION":
                    swipeListView.setRefreshing(false);
                    String message = intent.getStringExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE");
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                    break;
                case "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_EXPENSE_BATCH_DELETE_STARTED_ACTION":
                    showProgressDialog();
                    break;
                case "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_EXPENSE_BATCH_DELETE_SUCCESS_ACTION":
                    // myLoadingDialog is created only by the DELETE_STARTED broadcast, so it may
                    // be missing here if that broadcast reached another instance.
                    if (myLoadingDialog != null) myLoadingDialog.dismiss();

                    // Each result with no error removes its local row. A failed result is reported
                    // only if its row still exists, keyed by the human-readable expense ID. For
                    // example, three results with one failure leave a single map entry.
                    final List<DeleteBatchEntitiesResponseModel> list = (List<DeleteBatchEntitiesResponseModel>) intent.getSerializableExtra("com.jalvovex.core.ui.KEY_MODELS");
                    HashMap<String, String> map = new HashMap<>();
                    for (DeleteBatchEntitiesResponseModel object : list) {
                        if (object.getError() == null) {
                            ExpenseCRUD.remove(getContext(), object.getEntity().getEntity_ID());
                        } else if (ExpenseCRUD.get(getContext(), object.getEntity().getEntity_ID()) != null)
                            map.put(ExpenseCRUD.get(getContext(), object.getEntity().getEntity_ID()).getExpenseID(), object.getError().getMessage());
                    }
                    String targetEntity = "";
                    // Builds one HTML fragment per failure through ActivitiesListFragment's
                    // formatter. HashMap iteration means the failures may appear in any order.
                    for (String key : map.keySet()) {
                        targetEntity += ActivitiesListFragment.Companion.formatAsHtml(key, map.get(key));
                    }
                    // When nothing failed, the dialog's dismiss button finishes the activity
                    // because the record is gone. When there are failures, the dialog only closes
                    // and the screen stays.
                    if (targetEntity == "") {
                        new MaterialAlertDialogBuilder(getContext())
                                .setCancelable(true)
                                .setTitle(R.string.batch_delete_alert_title)
                                .setNegativeButton(R.string.dismiss, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        getActivity().finish();
                                    }
                                }).setMessage(Html.fromHtml("Deleted successfully")).
                                show();
                    } else {
                        new MaterialAlertDialogBuilder(getContext())
                                .setCancelable(true)
                                .setTitle(R.string.batch_delete_alert_title)
                                .setNegativeButton(R.string.dismiss, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                    }
                                }).setMessage(Html.fromHtml(targetEntity)).show();
                    }

                    break;
                case "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_EXPENSE_BATCH_DELETE_UI":
                    // The server asked a question during the batch delete. The dialog resends the
                    // same batch model, now with the accumulated answers, through
                    // ExpenseSyncUploadIntentService.
                    DeleteBatchEntityListModel model = intent.getParcelableExtra("com.jalvovex.core.ui.key_model");
                    ServerException errorModel = (ServerException) intent.getSerializableExtra("com.jalvovex.core.ui.KEY_ERROR_MODEL");
                    // UserInteractionUtils holds the button flags and prompt in static state that
                    // is set from errorModel here. Each button handler calls destroy after
                    // resending to reset that state before the next prompt.
                    userInteraction = UserInteractionUtils.createUserInteractionDialog(getActivity());
                    UserInteractionUtils.udpateFlagsForButtons(errorModel);
                    UserInteractionUtils.udpatePromptAndTitle(errorModel);

                    // Yes goes on the negative button and No on the positive button. The block
                    // below runs whenever isOkAndCancel is set.
                    // The builder keeps only the last listener per button, so its Ok/Cancel
                    // buttons replace the Yes/No ones set here.
                    if (UserInteractionUtils.isYesAndNo) {
                        if (UserInteractionUtils.isYes) {
                            userInteraction.setNegativeButton("Yes", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Records the Yes choice on the exception, attaches the whole
                                    // shared prompt list to the batch, and starts the batch delete
                                    // again.
                                    errorModel.setUserSelection(Enums.UserButtonOptionSelection.Yes.getCode());
                                    userPrompt.add(errorModel);
                                    model.setUserPrompts(userPrompt);
                                    ExpenseSyncUploadIntentService.startActionBatchDelete(getContext(), model);
                                    UserInteractionUtils.destroy();

                                }
                            });
                        }
                        if (UserInteractionUtils.isNo) {
                            userInteraction.setPositiveButton("No", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Same path as Yes but records No, and it still resends, so
                                    // the server decides what No means for the batch.
                                    errorModel.setUserSelection(Enums.UserButtonOptionSelection.No.getCode());
                                    userPrompt.add(errorModel);
                                    model.setUserPrompts(userPrompt);
                                    ExpenseSyncUploadIntentService.startActionBatchDelete(getContext(), model);
                                    UserInteractionUtils.destroy();

                                }
                            });
                        }
                    }
                    if (UserInteractionUtils.isOkAndCancel) {
                        if (UserInteractionUtils.isOk) {
                            userInteraction.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Records OK and resends the batch with every answer collected
                                    // so far.
                                    errorModel.setUserSelection(Enums.UserButtonOptionSelection.OK.getCode());
                                    userPrompt.add(errorModel);
                                    model.setUserPrompts(userPrompt);
                                    ExpenseSyncUploadIntentService.startActionBatchDelete(getContext(), model);
                                    UserInteractionUtils.destroy();

                                }
                            });
                        }
                        if (UserInteractionUtils.isCancel) {
                            userInteraction.setPositiveButton("Cancel", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Cancel is also sent back to the server rather than simply
                                    // closing the dialog, so the server receives the user's
                                    // refusal.
                                    errorModel.setUserSelection(Enums.UserButtonOptionSelection.Cancel.getCode());
                                    userPrompt.add(errorModel);
                                    model.setUserPrompts(userPrompt);
                                    ExpenseSyncUploadIntentService.startActionBatchDelete(getContext(), model);
                                    UserInteractionUtils.destroy();

                                }
                            });
                        }
                    }
                    // Not cancelable, so the user must pick a button, and every button resends the
                    // batch.
                    userInteraction.setCancelable(false).show();
                    break;
            }
        }

    }

    /**
     * A new indeterminate, non-cancelable dialog is made on each delete-started broadcast and
     * stored in myLoadingDialog, which the success branch dismisses.
     */
    private void  showProgressDialog(){
        myLoadingDialog = new ProgressDialog(getContext());
        myLoadingDialog.setIndeterminate(true);
        myLoadingDialog.setCancelable(false);
        myLoadingDialog.setMessage("Deleting.");
        myLoadingDialog.show();
    }

    /**
     * Callback contract for a host activity, taking a Uri. The field that would hold it is cleared
     * in onDetach.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
