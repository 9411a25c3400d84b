/*
 * Shows one vendor record read from local storage by the GUID in the fragment arguments, then asks
 * the single-vendor sync service for a fresh copy. It offers three menu actions: convert to
 * employee, edit and delete, each gated by connectivity and, for edit and delete, by the vendor
 * security flags. The receiver registered in onCreate and unregistered in onDestroy handles the
 * sync services' broadcasts. It drives the refresh spinner and progress dialogs, rebinds the views
 * with downloaded data, and removes local rows after conversion or deletion. When the server asks
 * a question it shows a dialog and resubmits the request with the user's answer. The lifecycle
 * order matters: onCreate loads the model, onCreateView finds the views, onResume reloads and
 * binds and starts a download, and onPause stops the download service.
 */
package com.jalvovex.core.ui.vendor.detail;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.jalvovex.core.model.VendorModel;
import com.jalvovex.core.model.auxilary.AssignedGroupModel;
import com.jalvovex.core.model.exceptions.ServerException;
import com.jalvovex.core.poseidon.storage.crud.VendorCRUD;
import com.jalvovex.core.poseidon.sync.broadcastreceivers.BroadcastUtils;
import com.jalvovex.core.poseidon.sync.pagedsync.VendorSingleSyncIntentService;
import com.jalvovex.core.poseidon.sync.uploadsync.VendorSyncUploadIntentService;
import com.jalvovex.core.ui.BaseDetailViewFragment;
import com.jalvovex.core.ui.BottomSheetYesNoHelperDialog;
import com.jalvovex.core.ui.activitycode.ActivitiesListFragment;
import com.jalvovex.core.ui.address.AddressListAdapter;
import com.jalvovex.core.ui.address.AddressListFragment;
import com.jalvovex.core.ui.customfields.CustomFieldFragment;
import com.jalvovex.core.ui.dashboard.DashBoard;
import com.jalvovex.core.ui.uiutils.UIutils;
import com.jalvovex.core.ui.vendor.edit.VendorEditActivity;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;

/**
 * display the vendor details when tapped on vendor from vendor list
 * allows to do actions list edit or delete or convert into employee on the current vendor which we are viewing
 */
public class VendorDetailsViewFragment extends BaseDetailViewFragment implements View.OnClickListener {

	/**
	 * Root of the inflated layout, kept so update() can anchor its offline snackbar even when
	 * called outside onCreateView.
	 */
	private View contentView;
	/**
	 * Replaced by a new dialog on each showProgressDialog call (batch delete started, conversion
	 * started); the success, failure and prompt cases of the receiver close it, each checking for
	 * null first.
	 */
	private ProgressDialog myLoadingDialog;

	//Views
	private TextView tvCompanyName;
	private TextView textViewVendorDetailDisplayAs;
	private TextView tvPayRate;
	private TextView tvBillRate;
	private TextView tvMemo;
	private TextView tvManagerName;
	private TextView tvStatus;
	private TextView tvSecurityProfile;
	private TextView tvName;
	private TextView tvRole;
	private TextView tvType;
	private TextView tvGroups;
	private TextView tvDefaultGroups;
	private TextView tvHireDate;
	private TextView vendorSinceLabel;
	private TextView tvOvertimeBillRate;
	private TextView tvOvertimeCostRate;

	private TextView textViewSubmitTo;
	private TextView textViewAccountsPayable;
	private TextView tvVDClass;
	private TextView tvVDExpAccount;
	private TextView textViewVendorDetailExpenseCurrency;
	private TextView textViewVendorDetailPaymentTerms;

	private TextView textViewVendorDetailTitleDepartment;
	private ImageView imageViewAutoApproveTime;
	private ImageView imageViewAutoApproveExpense;
	private ImageView imageViewTrackPayments1099;

	/**
	 * Vendor shown on screen; loaded from VendorCRUD in onCreate and onResume and replaced by the
	 * downloaded record on download success. Menu actions and several receiver cases read its IDs
	 * directly, so they rely on a stored or downloaded record being present.
	 */
	private VendorModel model;
	private MaterialAlertDialogBuilder dialogBuilder;
	private LabelStore labelStore;
	private LinearLayout customFieldContainer;

	/**
	 * Scale used to round the overtime rates before formatting; filled by initSettings with a
	 * default of 2, and read only after initSettings has run.
	 */
	private Integer DIGITS_AFTER_DECIMAL_FOR_RATES;
	/******************************************** SECURITY MODULE **************************************************************************/
	List<ServerException> userPrompt = new ArrayList<>();

	/**
	 * Start as true and keep that value unless setSecurity finds a vendor security module to copy
	 * them from.
	 */
	Boolean allowDelete = true;
	Boolean allowUpdate = true;
	private Boolean allowCustomFieldRead = true;

	/**
	 * Android recreates fragments through this no-argument constructor, so data must travel in the
	 * arguments bundle set by newInstance.
	 */
	public VendorDetailsViewFragment() {
		// Required empty public constructor
	}

	/**
	 * Use this factory method to create a new instance of
	 * this fragment using the provided parameters.
	 *
	 * @return A new instance of fragment VendorDetailsViewFragment.
	 */
	public static VendorDetailsViewFragment newInstance(String entity_id, int module) {
		VendorDetailsViewFragment fragment = new VendorDetailsViewFragment();
		Bundle args = new Bundle();
		// Only the GUID goes into the bundle; onCreate reads it back under this same key.
		args.putString("com.jalvovex.core.ui.KEY_GUID", entity_id);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		//Adding actions to filter for the local broadcast receiver
		ArrayList<String> notificationList = new ArrayList<>();
		// Each action added here is a case in DownloadVendorDetailBroadcastReceiver; an action
		// sent by a sync service but missing from this list never reaches the receiver.
		notificationList.add("com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_VENDOR_DOWNLOAD_FAILURE");
		notificationList.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_VENDOR_BATCH_DELETE_UI");
		notificationList.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_VENDOR_BATCH_DELETE_STARTED_ACTION");
		notificationList.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_VENDOR_BATCH_DELETE_SUCCESS_ACTION");
		notificationList.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_SIGNLE_VENDOR_DOWNLOAD_STARTED_ACTION");
		notificationList.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_SIGNLE_VENDOR_DOWNLOAD_SUCCESS_ACTION");
		notificationList.add("com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_SIGNLE_VENDOR_LIST_DOWNLOAD_FAILURE_ACTION");
		notificationList.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_VENDORTO_EMPLOYEE_CONVERSION_SUCCESS");
		notificationList.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_VENDOR_TO_EMPLOYEE_CONVERSION_FAILED");
		notificationList.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_VENDOR_TO_EMPLOYEE_CONVERSION_STARTED");
		notificationList.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_VENDOR_TO_EMPLOYEE_USER_PROMPT");
		IntentFilter intentFilter = BroadcastUtils.buildIntentFilter(notificationList);
		// Registered in onCreate rather than onResume, so broadcasts still arrive while the
		// fragment is paused, until onDestroy unregisters the same receiver instance.
		LocalBroadcastManager.getInstance(getActivity()).registerReceiver(downloadVendorDetailBroadcastReceiver, intentFilter);

		labelStore = new LabelStore(getContext());
		// Security flags are set here once per fragment instance, before the menu can be used.
		setSecurity();
		dialogBuilder = new MaterialAlertDialogBuilder(getContext());

		// If the arguments or the GUID are missing, model stays null here; onResume reads the
		// store again with entity_id before binding.
		if (getArguments() != null) {
			entity_id = getArguments().getString("com.jalvovex.core.ui.KEY_GUID");
			if(entity_id!=null)
				model = VendorCRUD.get(getContext(),entity_id);
		}
	}

	private void setSecurity() {
		// The three flags are copied only when the vendor module exists; otherwise all three keep
		// their true defaults.
		if(DashBoard.securityModuleModel.getVendorSecurityModule()!=null){
			allowDelete = DashBoard.securityModuleModel.getVendorSecurityModule().getAllow_Delete().getIsAccessible();
			allowUpdate = DashBoard.securityModuleModel.getVendorSecurityModule().getAllow_Update().getIsAccessible();
			allowCustomFieldRead = DashBoard.securityModuleModel.getVendorSecurityModule().getAllow_Access_To_Custom_Fields().getIsAccessible();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in onCreate; the same field instance must be passed so the
		// LocalBroadcastManager can find it.
		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(downloadVendorDetailBroadcastReceiver);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.vend_fragment_details, container, false);
		contentView = rootView;

		//Flag to inform the system that this fragment has options menu
		setHasOptionsMenu(true);

		// The base class sets up the shared views, including swipeListView, which the refresh
		// listener below uses.
		super.initCommonViews(rootView);


		// Settings are read before binding so the overtime rates have a scale; binding itself
		// waits for onResume.
		initSettings();
		initViews(rootView);

		// Online, the child back stack is cleared and a fresh download is started; the download
		// started and success or failure broadcasts then set and clear the spinner. Offline, no
		// service runs, so the spinner is stopped here beside the snackbar.
		swipeListView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				if(Utils.isInternetAvailablity(getContext())) {
					Utils.clearBackFragmentStack(getChildFragmentManager());
					VendorSingleSyncIntentService.startActionGet(getContext(), entity_id, false);
				}
				else{
					Snackbar.make(getActivity().findViewById(android.R.id.content), R.string.offline_message, Snackbar.LENGTH_SHORT).show();
					swipeListView.setRefreshing(false);
				}
			}
		});


		// Uses the configurable module label, e.g. a vendor label of "Supplier" gives "Supplier
		// Since".
		vendorSinceLabel.setText(new LabelStore(getContext()).getMainLabelFor(Enums.ModuleNames.Vendor) + " Since");

		return rootView;
	}

	/**
	 * Only looks up views; it must run before bindModelToViews, which writes into every field set
	 * here.
	 */
	private void initViews(View rootView) {


		tvCompanyName = rootView.findViewById(R.id.textViewVendorDetailCompanyName);
		textViewVendorDetailDisplayAs = rootView.findViewById(R.id.textViewVendorDetailDisplayAs);
		tvPayRate = rootView.findViewById(R.id.textViewVendorDetailPayRate);
		tvBillRate = rootView.findViewById(R.id.textViewVendorDetailBillRate);
		tvMemo = rootView.findViewById(R.id.textViewVendorDetailMemo);
		tvManagerName = rootView.findViewById(R.id.textViewVendorDetailManager);
		tvStatus = rootView.findViewById(R.id.textViewVendorDetailStatus);
		tvSecurityProfile = rootView.findViewById(R.id.textViewVendorDetailSecurityProfile);
		tvName = rootView.findViewById(R.id.textViewVendorDetailName);
		tvRole = rootView.findViewById(R.id.textViewVendorDetailRole);
		tvType = rootView.findViewById(R.id.textViewVendorDetailType);
		tvGroups = rootView.findViewById(R.id.textViewVendorDetailGroups);
		tvDefaultGroups = rootView.findViewById(R.id.textViewVendorDetailDefaultGroup);
		tvHireDate = rootView.findViewById(R.id.textViewVendorDetailHiredDate);
		vendorSinceLabel = rootView.findViewById(R.id.vendorSinceLabel);
		tvOvertimeBillRate = rootView.findViewById(R.id.textViewVendorDetailOvertimeBillRate);
		tvOvertimeCostRate = rootView.findViewById(R.id.textViewVendorDetailOverTimeCostRate);


		textViewSubmitTo = rootView.findViewById(R.id.textViewSubmitTo);
		textViewAccountsPayable = rootView.findViewById(R.id.textViewAccountsPayable);
		tvVDClass = rootView.findViewById(R.id.tvVDClass);
		tvVDExpAccount = rootView.findViewById(R.id.tvVDExpAccount);
		textViewVendorDetailExpenseCurrency = rootView.findViewById(R.id.textViewVendorDetailExpenseCurrency);
		textViewVendorDetailPaymentTerms = rootView.findViewById(R.id.textViewVendorDetailPaymentTerms);

		textViewVendorDetailTitleDepartment = rootView.findViewById(R.id.textViewVendorDetailTitleDepartment);

		imageViewAutoApproveTime = rootView.findViewById(R.id.imageViewAutoApproveTime);
		imageViewAutoApproveExpense = rootView.findViewById(R.id.imageViewAutoApproveExpense);
		imageViewTrackPayments1099 = rootView.findViewById(R.id.imageViewTrackPayments1099);

		customFieldContainer = rootView.findViewById(R.id.customFieldContainer);

	}

	private void initSettings() {
		// Reads the stored digit count from the user interface preferences, falling back to 2;
		// onResume calls this again so a changed setting takes effect when the screen returns.
		DIGITS_AFTER_DECIMAL_FOR_RATES = GlobalSettingsUtils.getSetting(this.getActivity(),
				"pref_user_interface_setting",
				"DigitsAfterDecimalForRate",
				2);
	}

	/**
	 * Writes every model field into its view and then replaces the custom field and address child
	 * fragments. It runs from onResume and again whenever a downloaded record arrives, so it must
	 * tolerate being called repeatedly on the same views.
	 */
	private void bindModelToViews(VendorModel model){
		tvDefaultGroups.setText(model.getDefaultGroupID() != null ? model.getDefaultGroupID() : "");
		textViewVendorDetailDisplayAs.setText(model.getVendorID());
		// Title and department appear only for contract employees and outside consultants. For
		// example, title "Lead" and department "Ops" give "Lead" plus the dot separator plus
		// "Ops"; department alone gives "Ops"; neither gives "". Any other vendor type clears the
		// line.
		if(model.getVendorType()==Enums.VendorType.ContractEmployee.getCode()||model.getVendorType()==Enums.VendorType.OutsideConsultant.getCode())
			textViewVendorDetailTitleDepartment.setText(
					(model.getTitle() == null ? "" : model.getTitle()) +
							(model.getDepartment() == null ? "" : (model.getTitle() == null ? model.getDepartment() : getString(R.string.dot_sep) + model.getDepartment()))
			);
		else{
			textViewVendorDetailTitleDepartment.setText("");
		}

		tvCompanyName.setText(model.getCompany() != null ? model.getCompany() :
				UIutils.bindValueForEmptyView("Company"));

		// A missing bill rate is shown as 0.0, formatted with the Rate decimal place setting.
		BigDecimal billRate = BigDecimal.valueOf(model.getBillRate() != null ? model.getBillRate(): 0.0);
		if (billRate != null)
			tvBillRate.setText(CurrencyUtils.formatCurrencyBasedOnLocale(billRate.toString(),
					getContext(), true, false, null,
					Enums.GlobalSettingDecimalPlaces.Rate, true));

		// The cost rate goes into the pay rate view, with the same zero default and formatting as
		// the bill rate.
		BigDecimal payRate = BigDecimal.valueOf(model.getCostRate() != null ? model.getCostRate(): 0.0);
		if (payRate != null)
			tvPayRate.setText(CurrencyUtils.formatCurrencyBasedOnLocale(payRate.toString(),
					getContext(), true, false, null,
					Enums.GlobalSettingDecimalPlaces.Rate, true));

		// Only a memo with visible characters is shown. A memo containing "<script>" is set as raw
		// text; any other memo goes through the HTML-to-text conversion. A memo that is null,
		// empty or whitespace only gets the empty-field placeholder.
		if (model.getMemo() != null && !model.getMemo().isEmpty() && model.getMemo().trim().toString().length() > 0) {
			if (model.getMemo().contains("<script>")) {
				tvMemo.setText(model.getMemo());
			} else {
				tvMemo.setText(UIutils.convertHtmlToText(model.getMemo()));
			}
			// The setTextAppearance(int) overload exists only from API 23; older devices need the
			// overload that also takes a Context.
			if (Build.VERSION.SDK_INT >= 23) {
				tvMemo.setTextAppearance(R.style.TextViewDetail);
			} else {
				tvMemo.setTextAppearance(this.getContext(), R.style.TextViewDetail);
			}
		} else {
			tvMemo.setText(UIutils.bindValueForEmptyView("Memo"));
		}

		tvManagerName.setText(model.getManagerID() != null ? model.getManagerID() :
				UIutils.bindValueForEmptyView("Manager"));
		// The status code is 1-based: status 1 picks the first entry of employee_status_array. A
		// code of 0 or beyond the array length throws ArrayIndexOutOfBoundsException.
		tvStatus.setText(getResources().getStringArray(R.array.employee_status_array)[model.getStatus() - 1]);
		List<AssignedGroupModel> assignedGroupModels = model.getAssignedGroups();
		// Group IDs are joined with ", ", and null entries add "UNKNOWN ". Then only the last
		// comma is removed, so groups A and B give "A, B " with the trailing space kept. With no
		// assigned groups the default group is shown, and "Not Set" if that is null too.
		if (assignedGroupModels != null && !assignedGroupModels.isEmpty()) {
			StringBuilder assginedGroupsStringBuilder = new StringBuilder();
			for (AssignedGroupModel assignedGroupModel :
					assignedGroupModels) {
				if (assignedGroupModel != null) {
					assginedGroupsStringBuilder.append(assignedGroupModel.getGroupID() + ", ");
				} else {
					assginedGroupsStringBuilder.append("UNKNOWN ");
				}
			}
			if (assginedGroupsStringBuilder.lastIndexOf(",") >= 0) assginedGroupsStringBuilder.deleteCharAt(assginedGroupsStringBuilder.lastIndexOf(","));
			tvGroups.setText(assginedGroupsStringBuilder.toString());
		} else if (model.getDefaultGroupID() != null) {
			tvGroups.setText(model.getDefaultGroupID());

		} else {
			tvGroups.setText("Not Set");
		}

		tvSecurityProfile.setText(model.getSecurityProfile());

		// Both names null gives the placeholder; both present gives "First Last"; exactly one
		// present gives that name alone with no space.
		if (model.getFirstName() == null && model.getLastName() == null) {
			tvName.setText(UIutils.bindValueForEmptyView("Name"));
		} else if (model.getFirstName() != null && model.getLastName() != null) {
			tvName.setText(model.getFirstName() + " " + model.getLastName());
		} else {
			tvName.setText((model.getFirstName() == null ? "" : model.getFirstName()) +
					(model.getLastName() != null ? model.getLastName() : ""));
		}

		// The role text is written only when a role code exists.
		if(model.getRole()!=null) tvRole.setText(Enums.getRoleStringForCode(model.getRole(), getContext()));
		tvType.setText(Enums.getVendorTypeStringForCode(model.getVendorType(), getContext()));
		tvHireDate.setText(DateUtils.parseAndFormatAsLongDate(model.getDateHired(), getContext()));

		//tvOvertimeBillRate
		BigDecimal overtimeBillRate = BigDecimal.valueOf(model.getOvertimeBillRate() != null ? model.getOvertimeBillRate(): 0.0);
		tvOvertimeBillRate.setText(CurrencyUtils.formatCurrencyBasedOnLocale(overtimeBillRate.setScale(DIGITS_AFTER_DECIMAL_FOR_RATES, BigDecimal.ROUND_HALF_EVEN).toString(),
					getContext(), true, false, null,
					Enums.GlobalSettingDecimalPlaces.Rate, true));

		BigDecimal overtimeCostRate = BigDecimal.valueOf(model.getOvertimeCostRate() != null ? model.getOvertimeCostRate(): 0.0);
		tvOvertimeCostRate.setText(CurrencyUtils.formatCurrencyBasedOnLocale(overtimeCostRate.setScale(DIGITS_AFTER_DECIMAL_FOR_RATES, BigDecimal.ROUND_HALF_EVEN).toString(),
				getContext(), true, false, null,
				Enums.GlobalSettingDecimalPlaces.Rate, true));

		// The submit-to code is turned into display text by the enum's fromCode lookup.
		textViewSubmitTo.setText(Enums.SubmitToOption.fromCode(model.getSubmitTo()));
		textViewAccountsPayable.setText(model.getDisplayAPAccount() != null ? model.getDisplayAPAccount() :
				UIutils.bindValueForEmptyView("Accounts Payable"));
		tvVDClass.setText(model.getApClassName() != null ? model.getApClassName() :
				UIutils.bindValueForEmptyView("Class"));
		tvVDExpAccount.setText(model.getExpenseAccountID() != null ? model.getExpenseAccountID() :
				UIutils.bindValueForEmptyView("Expense Account"));


		// The time auto-approve tick is shown unless the flag is explicitly false, so null shows a
		// tick. The expense and 1099 icons below are the reverse: they show a tick only when the
		// flag is explicitly true.
		if (model.getAutoApproveTimeEntry() != null && !model.getAutoApproveTimeEntry()) {
			imageViewAutoApproveTime.setImageResource(R.drawable.ic_clear_black_24dp);
		} else {
			imageViewAutoApproveTime.setImageResource(R.drawable.ic_done);
		}


		if (model.getAutoApproveExpenseEntry() != null && model.getAutoApproveExpenseEntry()) {
			imageViewAutoApproveExpense.setImageResource(R.drawable.ic_done);
		} else {
			imageViewAutoApproveExpense.setImageResource(R.drawable.ic_clear_black_24dp);
		}

		if (model.getIs1099Applicable() != null && model.getIs1099Applicable()) {
			imageViewTrackPayments1099.setImageResource(R.drawable.ic_done);
		} else {
			imageViewTrackPayments1099.setImageResource(R.drawable.ic_clear_black_24dp);
		}

		if(model.getCurrencyName()==null)
			textViewVendorDetailExpenseCurrency.setText(UIutils.bindValueForEmptyView("Currency"));
		else
			textViewVendorDetailExpenseCurrency.setText(model.getCurrencyName());

		if(model.getPaymentTermID() == null)
			textViewVendorDetailPaymentTerms.setText(UIutils.bindValueForEmptyView("Payment Term"));
		else
			textViewVendorDetailPaymentTerms.setText(model.getPaymentTermID());

		// Custom fields are bound before the address list. Both commits use
		// commitAllowingStateLoss, so a rebind triggered by a broadcast after the activity state
		// is saved does not throw.
		bindcustomFields();

		getChildFragmentManager().beginTransaction().replace(R.id.frameLayoutVendorDetailAddresses,
				AddressListFragment.newInstance(entity_id, AddressListAdapter.Mode.Detail, Enums.ModuleNames.Vendor), "AddressListFragment").addToBackStack("AddressListFragment").commitAllowingStateLoss();
	}

	/**
	 * With custom field access the container is shown and the custom field fragment is replaced
	 * for this vendor; without access the whole container is hidden and no fragment is added.
	 */
	private void bindcustomFields() {
		if(allowCustomFieldRead){
			String tag = CustomFieldFragment.class.getName();
			customFieldContainer.setVisibility(View.VISIBLE);
			Utils.clearBackFragmentStack(getChildFragmentManager());
			getChildFragmentManager().beginTransaction().replace(
					R.id.frameLayoutCustomFields, CustomFieldFragment.Companion.newInstance(Enums.ModuleNames.Vendor, entity_id, false),tag)
					.addToBackStack(tag).commitAllowingStateLoss();
		}
		else {
			customFieldContainer.setVisibility(View.GONE);
		}
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// The convert item's title is filled in later by onPrepareOptionsMenu, not from the menu
		// resource.
		inflater.inflate(R.menu.menu_vendor_detail, menu);
	}

	@Override
	public void onResume() {
		super.onResume();
		initSettings();
		// The local store is read again on every resume, so changes written to it while this
		// screen was hidden are shown before any download finishes.
		model = VendorCRUD.get(getContext(), entity_id);
		if(model!=null){
			bindModelToViews(model);
		}
		// A download is requested only when online; its success broadcast rebinds the views with
		// the server copy.
		if(Utils.isInternetAvailablity(getContext()))
			VendorSingleSyncIntentService.startActionGet(getContext(), entity_id, false);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Stops the download service that onResume or a pull-to-refresh may have started.
		VendorSingleSyncIntentService.forceStop(this.getContext());
	}

	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		MenuItem convertToEmployee = menu.findItem(R.id.menu_item_vendor_ctv);
		if (convertToEmployee != null) {
			// The title follows the configurable employee label, e.g. "Convert To Staff".
			convertToEmployee.setTitle("Convert To " + labelStore.getMainLabelFor(Enums.ModuleNames.Employee));
		}


		super.onPrepareOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// isOnline comes from the base class and is kept current by update(). Conversion checks
		// only connectivity. Edit and delete also check their security flags, and when both checks
		// fail the security message is the one shown.
		switch (item.getItemId()) {
			case R.id.menu_item_vendor_ctv:
				if(isOnline) {
					// The confirmation sheet receives the vendor's GUID and the conversion action
					// code; the later conversion broadcasts report the outcome to the receiver.
					BottomSheetYesNoHelperDialog.Companion.newInstance(String.format(
							getContext().getString(R.string.convert_employee_vendor_msg), new LabelStore(getContext()).getMainLabelFor(Enums.ModuleNames.Employee)),
							model.getVendor_ID(), Enums.Action._convertToVendorEmployee, null).show(getChildFragmentManager(), "BottomSheetYesNoHelperDialog");
				}
				else{
					UIutils.snackBarOfflineMessage(getContext(), getView(), Enums.SnackBarMessage.offline);
				}
				break;
			case R.id.menu_item_vendor_edit:
				// The edit activity gets the edit-mode value and the GUID under the same key this
				// fragment reads from its arguments.
				if(isOnline && allowUpdate) {
					Intent editIntent = new Intent(getActivity(), VendorEditActivity.class);
					editIntent.putExtra("vend_code_opening_mode_value", "com.jalvovex.core.ui.vendor.edit_mode");
					editIntent.putExtra("com.jalvovex.core.ui.KEY_GUID", entity_id);
					startActivity(editIntent);
				}
				else if (!allowUpdate)
					UIutils.snackBarOfflineMessage(getActivity(), getView(), Enums.SnackBarMessage.security);
				else{
					UIutils.snackBarOfflineMessage(getContext(), getView(), Enums.SnackBarMessage.offlineEditMessage);
				}
				return true;
			case R.id.menu_item_vendor_delete:
				if(isOnline && allowDelete)
					showDeleteConfirmationDialog();
				else if (!allowDelete)
					UIutils.snackBarOfflineMessage(getContext(), getView(),Enums.SnackBarMessage.security);
				else{
					UIutils.snackBarOfflineMessage(getContext(), getView(), Enums.SnackBarMessage.offlineDeleteMessage);
				}
				return true;
		}
		return false;
	}

	private void showDeleteConfirmationDialog() {
		// The message is filled with the vendor module label and the vendor's display ID, while
		// the sheet itself receives the GUID and the delete action.
		BottomSheetYesNoHelperDialog.Companion.newInstance(String.format(
				getContext().getString(R.string.dialog_msg_delete), labelStore.getMainLabelFor(Enums.ModuleNames.Vendor), model.getVendorID()),
				model.getVendor_ID(), Enums.Action._delete, null).
				show(getChildFragmentManager(), "BottomSheetYesNoHelperDialog");
	}

	@Override
	public void update(Observable observable, Object o) {
		// The observed value is cast to Boolean, so the observable must pass a Boolean; only the
		// switch to offline shows a snackbar.
		isOnline = (Boolean) o;
		if (!isOnline) {
			Snackbar.make(contentView, getString(R.string.internet_offline_status), Snackbar.LENGTH_LONG).show();
		}

	}

	@Override
	public void onClick(View view) {

	}

	private void showProgressDialog(String message) {
		// A new indeterminate dialog is made on each call. Because it is not cancelable, the user
		// cannot dismiss it; it stays until a receiver case closes it.
		myLoadingDialog = new ProgressDialog(VendorDetailsViewFragment.this.getContext());
		myLoadingDialog.setIndeterminate(true);
		myLoadingDialog.setCancelable(false);
		myLoadingDialog.setMessage(message);
		myLoadingDialog.show();
	}


	private MaterialAlertDialogBuilder userInteraction;
	/**
	 * Created once with the fragment so the same instance is both registered and unregistered.
	 */
	DownloadVendorDetailBroadcastReceiver downloadVendorDetailBroadcastReceiver = new DownloadVendorDetailBroadcastReceiver();

	/**
	 * Inner, non-static class, so each case can read and change the fragment's views, model and
	 * dialogs; it dispatches on the action string of each local broadcast.
	 */
	public class DownloadVendorDetailBroadcastReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, final Intent intent) {
			switch (intent.getAction()) {
				case "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_VENDORTO_EMPLOYEE_CONVERSION_SUCCESS":
					if (myLoadingDialog != null && myLoadingDialog.isShowing())
						myLoadingDialog.dismiss();

					// The vendor record is removed locally once the server has converted it, and
					// the activity is finished so the screen no longer shows it.
					Toast.makeText(context, labelStore.getMainLabelFor(Enums.ModuleNames.Vendor) + " successfully converted into " + labelStore.getMainLabelFor(Enums.ModuleNames.Employee), Toast.LENGTH_SHORT).show();
					//Remove locally
					VendorCRUD.remove(getContext(), model.getVendor_ID());
					getActivity().finish();
					break;
				case "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_VENDOR_BATCH_DELETE_SUCCESS_ACTION":
					if (myLoadingDialog != null) myLoadingDialog.dismiss();
					// Each response removes its local record on success. A failure becomes a
					// message keyed by the vendor's display ID, so two failures with the same
					// display ID keep only the last message.
					List<DeleteBatchEntitiesResponseModel> responseModelList = (List<DeleteBatchEntitiesResponseModel>) intent.getSerializableExtra("com.jalvovex.core.ui.KEY_MODELS");
					Map<String, String> errorMessagesMap = new HashMap<>();
					for (DeleteBatchEntitiesResponseModel deleteBatchEntitiesResponseModel : responseModelList) {
						if (deleteBatchEntitiesResponseModel.getError() == null) {
							VendorCRUD.remove(getContext(), deleteBatchEntitiesResponseModel.getEntity().getEntity_ID());
						} else {
							// Collect error messages to display
							if (VendorCRUD.get(getContext(), deleteBatchEntitiesResponseModel.getEntity().getEntity_ID()) != null) {
								String vendorID = VendorCRUD.get(getContext(), deleteBatchEntitiesResponseModel.getEntity().getEntity_ID()).getVendorID();
								errorMessagesMap.put(vendorID, deleteBatchEntitiesResponseModel.getError().getMessage());
							}
						}
					}

					String htmlErrorMessage = "";
					for (String vendor_id : errorMessagesMap.keySet()) {
						// Each failure becomes one HTML block, and all blocks are concatenated
						// into the text of a single dialog.
						htmlErrorMessage += ActivitiesListFragment.Companion.formatAsHtml(vendor_id, errorMessagesMap.get(vendor_id));
					}

					// When no error text was collected, the dialog says the delete succeeded and
					// its dismiss button finishes the activity; otherwise the error dialog leaves
					// the screen open.
					if(htmlErrorMessage=="")
					{
						new MaterialAlertDialogBuilder(VendorDetailsViewFragment.this.getContext())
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
					}
					else {
						new MaterialAlertDialogBuilder(VendorDetailsViewFragment.this.getContext())
								.setCancelable(true)
								.setTitle(R.string.batch_delete_alert_title)
								.setNegativeButton(R.string.dismiss, new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										//Do nothing
									}
								})
								.setMessage(Html.fromHtml(htmlErrorMessage))
								.show();
					}

					if (myLoadingDialog != null && myLoadingDialog.isShowing())
						myLoadingDialog.dismiss();

					// The result message extra is optional; when present it is also shown as a
					// snackbar.
					if (intent.hasExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE")) {
						String resultMessage = intent.getStringExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE");
						Snackbar.make(getView(), resultMessage, Snackbar.LENGTH_LONG).show();
					}
					break;
				case "com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_VENDOR_DOWNLOAD_FAILURE":
					// A failed download only stops the spinner and toasts the service's message;
					// the views keep their current data.
					swipeListView.setRefreshing(false);
					Toast.makeText(context, intent.getStringExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE"), Toast.LENGTH_SHORT).show();
					break;
				case "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_VENDOR_TO_EMPLOYEE_CONVERSION_FAILED":
					if (myLoadingDialog != null && myLoadingDialog.isShowing())
						myLoadingDialog.dismiss();

					if (intent.hasExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE")) {
						String toastMessage = intent.getStringExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE");
						Snackbar.make(getView(), toastMessage, Snackbar.LENGTH_LONG).show();
					}
					break;
				case "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_VENDOR_BATCH_DELETE_STARTED_ACTION":
					showProgressDialog("Deleting.");
					break;
				case "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_SIGNLE_VENDOR_DOWNLOAD_STARTED_ACTION":
					// The started and success or failure pair keep the spinner in step with the
					// service, whether the download came from onResume or a pull-to-refresh.
					swipeListView.setRefreshing(true);
					break;
				case "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_SIGNLE_VENDOR_DOWNLOAD_SUCCESS_ACTION":
					swipeListView.setRefreshing(false);
					VendorModel record = intent.getParcelableExtra("com.jalvovex.core.ui.key_model");
					// A success with no record means the server no longer has this vendor, so the
					// local copy is removed and the screen closes. Otherwise the downloaded record
					// replaces the field before rebinding, so later menu actions use the fresh
					// IDs.
					if (record == null) {
						VendorCRUD.remove(getContext(), entity_id);
						Toast.makeText(context, "Record has been deleted on the server", Toast.LENGTH_SHORT).show();
						getActivity().finish();
					} else {
						VendorDetailsViewFragment.this.model = record;
						bindModelToViews(record);
					}
					break;
				case "com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_SIGNLE_VENDOR_LIST_DOWNLOAD_FAILURE_ACTION":
					swipeListView.setRefreshing(false);
					break;
				case "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_VENDOR_TO_EMPLOYEE_CONVERSION_STARTED":
					// The message uses the display ID and employee label, e.g. "Converting V100
					// Into Staff".
					showProgressDialog("Converting " + model.getVendorID() + " Into " + labelStore.getMainLabelFor(Enums.ModuleNames.Employee));
					break;
				// The server needs an answer before converting. The dialog's title, prompt and
				// button flags come from the ServerException through the static flags of
				// UserInteractionUtils. Every button stores its choice code in the exception, adds
				// the exception to userPrompt, attaches that list to the model and resubmits the
				// conversion. Since userPrompt is a field, each resubmission carries the answers
				// to all earlier prompts as well.
				case "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_VENDOR_TO_EMPLOYEE_USER_PROMPT":
					if (myLoadingDialog != null && myLoadingDialog.isShowing())
						myLoadingDialog.dismiss();
					// This local model shadows the field, so the resubmission sends the vendor
					// from the broadcast, not the one on screen.
					VendorModel model = intent.getParcelableExtra("com.jalvovex.core.poseidon.sync.uploadsync.KEY_MODEL");
					ServerException serverException = (ServerException) intent.getSerializableExtra("com.jalvovex.core.ui.KEY_ERROR_MODEL");
					userInteraction = UserInteractionUtils.createUserInteractionDialog(getActivity());
					UserInteractionUtils.udpateFlagsForButtons(serverException);
					UserInteractionUtils.udpatePromptAndTitle(serverException);
					if(UserInteractionUtils.isYesAndNo){
						if(UserInteractionUtils.isYes){
							// Yes and Ok go in the negative button slot and No and Cancel in the
							// positive one; the handlers differ only in the selection code they
							// store.
							userInteraction.setNegativeButton("Yes", (dialog, which) ->  {
								serverException.setUserSelection(Enums.UserButtonOptionSelection.Yes.getCode());
								userPrompt.add(serverException);
								model.setUserPrompts(userPrompt);
								VendorSyncUploadIntentService.startActionConvertToEmployee(getContext(), model);
								// Called after the resubmit, once the static flags read above are
								// no longer needed for this dialog.
								UserInteractionUtils.destroy();
							});
						}

						if(UserInteractionUtils.isNo){
							userInteraction.setPositiveButton("No", (dialog, which) -> {
								serverException.setUserSelection(Enums.UserButtonOptionSelection.No.getCode());
								userPrompt.add(serverException);
								model.setUserPrompts(userPrompt);
								VendorSyncUploadIntentService.startActionConvertToEmployee(getContext(), model);
								UserInteractionUtils.destroy();
							});
						}
					}
					// Ok and Cancel are set when the server offers them.
					if(UserInteractionUtils.isOkAndCancel){
						if(UserInteractionUtils.isOk){
							userInteraction.setNegativeButton("Ok", (dialog, which) ->  {
								serverException.setUserSelection(Enums.UserButtonOptionSelection.OK.getCode());
								userPrompt.add(serverException);
								model.setUserPrompts(userPrompt);
								VendorSyncUploadIntentService.startActionConvertToEmployee(getContext(), model);
								UserInteractionUtils.destroy();
							});
						}

						if(UserInteractionUtils.isCancel){
							userInteraction.setPositiveButton("Cancel", (dialog, which) -> {
								serverException.setUserSelection(Enums.UserButtonOptionSelection.Cancel.getCode());
								userPrompt.add(serverException);
								model.setUserPrompts(userPrompt);
								VendorSyncUploadIntentService.startActionConvertToEmployee(getContext(), model);
								UserInteractionUtils.destroy();
							});
						}
					}
					// Not cancelable, so the dialog closes only through one of the buttons, and
					// each of them resubmits.
					userInteraction.setCancelable(false).show();
					break;
				// The same prompt flow as the conversion prompt, but the answers are attached to
				// the batch delete list and the batch delete is resubmitted. It shares the
				// userPrompt field with the conversion prompts.
				case "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_VENDOR_BATCH_DELETE_UI":
					DeleteBatchEntityListModel listModel = intent.getParcelableExtra("com.jalvovex.core.poseidon.sync.uploadsync.KEY_MODEL");
					ServerException errorModel = (ServerException) intent.getSerializableExtra("com.jalvovex.core.ui.KEY_ERROR_MODEL");
					userInteraction = UserInteractionUtils.createUserInteractionDialog(getActivity());
					UserInteractionUtils.udpateFlagsForButtons(errorModel);
					UserInteractionUtils.udpatePromptAndTitle(errorModel);
					if(UserInteractionUtils.isYesAndNo){
						if(UserInteractionUtils.isYes){
							userInteraction.setNegativeButton("Yes", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									errorModel.setUserSelection(Enums.UserButtonOptionSelection.Yes.getCode());
									userPrompt.add(errorModel);
									listModel.setUserPrompts(userPrompt);
									VendorSyncUploadIntentService.startActionBatchDelete(getContext(), listModel);
									UserInteractionUtils.destroy();
								}
							});
						}

						if(UserInteractionUtils.isNo){
							userInteraction.setPositiveButton("No", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									errorModel.setUserSelection(Enums.UserButtonOptionSelection.No.getCode());
									userPrompt.add(errorModel);
									listModel.setUserPrompts(userPrompt);
									VendorSyncUploadIntentService.startActionBatchDelete(getContext(), listModel);
									UserInteractionUtils.destroy();
								}
							});
						}
					}
					if(UserInteractionUtils.isOkAndCancel){
						if(UserInteractionUtils.isOk){
							userInteraction.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									errorModel.setUserSelection(Enums.UserButtonOptionSelection.OK.getCode());
									userPrompt.add(errorModel);
									listModel.setUserPrompts(userPrompt);
									VendorSyncUploadIntentService.startActionBatchDelete(getContext(), listModel);
									UserInteractionUtils.destroy();
								}
							});
						}

						if(UserInteractionUtils.isCancel){
							userInteraction.setPositiveButton("Cancel", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									errorModel.setUserSelection(Enums.UserButtonOptionSelection.Cancel.getCode());
									userPrompt.add(errorModel);
									listModel.setUserPrompts(userPrompt);
									VendorSyncUploadIntentService.startActionBatchDelete(getContext(), listModel);
									UserInteractionUtils.destroy();
								}
							});
						}
					}
					userInteraction.setCancelable(false).show();
					break;
			}
		}
	}

	public interface OnFragmentInteractionListener {
		/**
		 * Contract for a host that takes a Uri from the fragment.
		 */
		void onFragmentInteraction(Uri uri);
	}
}
