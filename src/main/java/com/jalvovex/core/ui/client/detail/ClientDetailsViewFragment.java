/*
 * Shows one client record from the local store and keeps it in step with the server through local
 * broadcasts. onCreate reads the client key and permission flags from the arguments, starts a
 * single-client fetch and registers a receiver. onResume reloads the stored model, and
 * bindModelToViews fills every field, rebuilding the custom field and address child fragments as
 * well. The receiver rebinds from the fetched model, closes the screen when the server returns
 * none, and drives the batch delete flow: a progress dialog, server prompts answered by the user
 * and resent, and a final result dialog. Edit and delete in the options menu are gated by the
 * permission flags and by the online state pushed to update().
 */
package com.jalvovex.core.ui.client.detail;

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
import com.jalvovex.core.global.DateUtils;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.global.UserInteractionUtils;
import com.jalvovex.core.global.Utils;
import com.jalvovex.core.global.customlabels.ClientLabelStore;
import com.jalvovex.core.global.customlabels.CompanyLabelStore;
import com.jalvovex.core.model.ClientModel;
import com.jalvovex.core.model.CustomFieldFullObject;
import com.jalvovex.core.model.DeleteBatchEntitiesResponseModel;
import com.jalvovex.core.model.DeleteBatchEntityListModel;
import com.jalvovex.core.model.EntityPaymentService;
import com.jalvovex.core.model.auxilary.AssignedGroupModel;
import com.jalvovex.core.model.auxilary.UploadModel;
import com.jalvovex.core.model.exceptions.ServerException;
import com.jalvovex.core.model.security.Allow_Access_To_Custom_Fields;
import com.jalvovex.core.model.security.Module;
import com.jalvovex.core.poseidon.storage.crud.ClientCRUD;
import com.jalvovex.core.poseidon.sync.broadcastreceivers.BroadcastUtils;
import com.jalvovex.core.poseidon.sync.pagedsync.ClientSingleSyncIntentService;
import com.jalvovex.core.poseidon.sync.uploadsync.ClientSyncUploadIntentService;
import com.jalvovex.core.ui.BaseDetailViewFragment;
import com.jalvovex.core.ui.BottomSheetYesNoHelperDialog;
import com.jalvovex.core.ui.activitycode.ActivitiesListFragment;
import com.jalvovex.core.ui.address.AddressListAdapter;
import com.jalvovex.core.ui.address.AddressListFragment;
import com.jalvovex.core.ui.client.edit.ClientEditActivity;
import com.jalvovex.core.ui.customfields.CustomFieldFragment;
import com.jalvovex.core.ui.customfields.OnCustomFieldInteractionListener;
import com.jalvovex.core.ui.dashboard.DashBoard;
import com.jalvovex.core.ui.performance.quickfilter.PerformanceFilterDialogFragment;
import com.jalvovex.core.ui.uiutils.UIutils;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Observable;

/**
 * Shows the details of a single client.
 */
public class ClientDetailsViewFragment extends BaseDetailViewFragment implements OnCustomFieldInteractionListener
{
    /**
     * Looked up once in initViews; every view in this group is written by bindModelToViews or
     * bindCustomLabels, so initViews has to run before either of them.
     */
    private TextView tvCompanyName, tvMemo, tvManager, tvFedID, tvFedIDLabel, tvStatus,
            tvClientName, tvClientSince, tvClientSinceLabel, tvDisplayAs, tvGroups, tvTerms, textViewClientDetailDefaultGroup, tvClientDetailCurrency, tvCDOnlinePayAccount, tvClientDetailFeeSchedule, tvMstLabel, tvMetLabel;
    /**
     * Placeholder until onCreate replaces it with the client status strings from resources;
     * bindModelToViews indexes it with the model's status value, so that value has to lie within
     * the resource array.
     */
    private static String[] STATUS_ARRAY = new String[2];

    private MaterialAlertDialogBuilder dialogBuilder, deleteConfirmationDialogBuilder;
    /**
     * Rebuilt for each batch delete prompt in the receiver and holds the latest prompt dialog.
     */
    private MaterialAlertDialogBuilder userInteraction;
    /**
     * Created by showProgressDialog when a batch delete starts and dismissed when the delete
     * success broadcast arrives.
     */
    private ProgressDialog myLoadingDialog;
    private TextView tvServiceTax;
    private TextView tvExpenseTax;
    /**
     * Holds whatever onCustomFieldInteraction last received, null before the first call; it is
     * handed to the edit screen.
     */
    private ArrayList<CustomFieldFullObject> customFieldFullObjectsArray;
    private UploadModel pendingUpload;
    private ClientLabelStore labelStore;
    /**
     * Latest client read from ClientCRUD in onCreate and onResume; the delete confirmation reads
     * its IDs from here, not from a model received by broadcast.
     */
    private ClientModel model;

    /**
     * the content view
     */
    private View contentView;

    /**
     * customFieldContainer is shown or hidden by the custom field permission, and
     * vgCDOnlinePayAccount by the model's payment service flag.
     */
    private LinearLayout customFieldContainer, vgCDOnlinePayAccount;

    /**
     * Receives the sync and delete broadcasts for this client
     */
    DownloadClientDetailBroadcastReceiver downloadClientDetailBroadcastReceiver = new DownloadClientDetailBroadcastReceiver();
    private CompanyLabelStore companyLabelStore;
    /**
     * Shared by every batch delete prompt answered in this fragment: each answer appends its error
     * model, and the whole list is sent again, so earlier answers travel along with later ones.
     */
    List<ServerException> userPrompt = new ArrayList<>();
    /**
     * Both flags default to true but are overwritten from the arguments in onCreate, where a
     * missing key reads as false.
     */
    Boolean allowDelete=true;
    Boolean allowUpdate=true;
    /**
     * Stays true unless the client security module supplies an explicit access value; see
     * setClientSecurity.
     */
    private Boolean allowCustomFieldsAccess = true;

    /**
     * static factory method to create new instance of the fragment
     */
    public static ClientDetailsViewFragment newInstance(String guid, Boolean delete, Boolean update)
    {
        // The argument keys here must match those read in onCreate; the guid selects the client
        // and the two booleans gate the delete and edit menu items.
        ClientDetailsViewFragment fragment = new ClientDetailsViewFragment();
        Bundle args = new Bundle();
        args.putString("com.jalvovex.core.ui.key_parent_guid", guid);
        args.putBoolean("com.jalvovex.core.authority.KEY_DELETE_SECURITY",delete);
        args.putBoolean("com.jalvovex.core.authority.KEY_UPDATE_SECURITY",update);
        fragment.setArguments(args);
        return fragment;
    }

    public ClientDetailsViewFragment()
    {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Clears the project selection held in static fields of the performance filter dialog each
        // time this screen is created.
        PerformanceFilterDialogFragment.projectId = "";
        PerformanceFilterDialogFragment.projectName = "";

        deleteConfirmationDialogBuilder = new MaterialAlertDialogBuilder(getContext());
        // Replaces the two-slot placeholder with the real status labels, which bindModelToViews
        // indexes directly.
        STATUS_ARRAY = getResources().getStringArray(R.array.client_status_array);
        if (getArguments() != null)
        {
            // getBoolean returns false for an absent key, so a fragment built without these
            // arguments answers both edit and delete with the security message.
            allowDelete=getArguments().getBoolean("com.jalvovex.core.authority.KEY_DELETE_SECURITY");
            allowUpdate=getArguments().getBoolean("com.jalvovex.core.authority.KEY_UPDATE_SECURITY");
            entity_id = getArguments().getString("com.jalvovex.core.ui.key_parent_guid");
            // A server fetch starts before the stored copy is read; its outcome comes back through
            // the receiver as the download started, success or failure broadcast.
            ClientSingleSyncIntentService.startActionGet(getContext(), entity_id, false);
            if (entity_id != null)
            {
                // Local copy only; it can be null when the client is not stored yet, in which case
                // onResume starts another fetch instead of binding.
                model = ClientCRUD.get(getContext(), entity_id);

            } else
            {
                // Without a client key there is nothing to show, so the host activity is closed.
                getActivity().finish();
            }
        }
        // Every action the receiver switches on is listed here; a case added to onReceive also
        // needs its action added to this list, or that broadcast never arrives.
        ArrayList<String> broadcastSet = new ArrayList<>();

        broadcastSet.add("com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_CLIENT_DOWNLOAD_FAILURE");
        broadcastSet.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_CLIENT_BATCH_DELETE_UI");
        broadcastSet.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_CLIENT_BATCH_DELETE_STARTED_ACTION");
        broadcastSet.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_CLIENT_BATCH_DELETE_SUCCESS_ACTION");
        broadcastSet.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_SIGNLE_CLIENT_DOWNLOAD_STARTED_ACTION");
        broadcastSet.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_SIGNLE_CLIENT_DOWNLOAD_SUCCESS_ACTION");
        broadcastSet.add("com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_SIGNLE_CLIENT_LIST_DOWNLOAD_FAILURE_ACTION");

        IntentFilter intentFilter = BroadcastUtils.buildIntentFilter(broadcastSet);

        // Registered here and unregistered in onDestroy, so the receiver lives from onCreate to
        // onDestroy, across pauses and across view recreation.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(downloadClientDetailBroadcastReceiver, intentFilter);
        labelStore = new ClientLabelStore(getContext());
        setClientSecurity();
    }

    /**
     * Walks DashBoard's static security model down to the client module's custom field access
     * setting; any null link along the way leaves allowCustomFieldsAccess at its default of true.
     */
    private void setClientSecurity() {
        if (DashBoard.securityModuleModel !=null){
            Module security = DashBoard.securityModuleModel.getClientSecurityModule();
            if (security!=null){
                Allow_Access_To_Custom_Fields access_to_custom_fields = security.getAllow_Access_To_Custom_Fields();
                if (access_to_custom_fields!=null){
                    allowCustomFieldsAccess = access_to_custom_fields.getIsAccessible();
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        contentView = inflater.inflate(R.layout.client_fragment_details, container, false);
        // Without this call the fragment's onCreateOptionsMenu is not invoked, and the edit and
        // delete items do not appear.
        setHasOptionsMenu(true);
        // The base class views are set up before this class looks up its own views and attaches
        // the refresh listener.
        super.initCommonViews(contentView);
        initSettings();
        // Must come before bindCustomLabels, which writes to the label views looked up here.
        initViews(contentView);
        // Created before bindCustomLabels, which reads the MST and MET captions from it.
        companyLabelStore = new CompanyLabelStore(getContext());
        bindCustomLabels();
        // When online, the child fragments are popped and a fresh fetch starts; the spinner is
        // stopped later by one of the download broadcasts. When offline, a snackbar is shown and
        // the spinner is stopped at once, because no fetch was started and no broadcast will
        // follow.
        swipeListView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
        {
            @Override
            public void onRefresh()
            {
                /*
                update model
                 */
                if (Utils.isInternetAvailablity(getContext()))

                {
                    // Pops the custom field and address fragments pushed by the last bind; the
                    // success broadcast rebinds and pushes them again.
                    Utils.clearBackFragmentStack(getChildFragmentManager());
                    ClientSingleSyncIntentService.startActionGet(getContext(), entity_id, false);
                } else
                {
                    Snackbar.make(getActivity().findViewById(android.R.id.content),
                            R.string.offline_message,
                            Snackbar.LENGTH_SHORT).show();

                    swipeListView.setRefreshing(false);
                }

            }
        });

        return contentView;
    }

    /**
     * initializes labels from label store
     */
    private void bindCustomLabels()
    {
        // The word Since is fixed text appended to the client's main label, so a main label of
        // Customer gives "Customer Since".
        tvClientSinceLabel.setText(labelStore.getMainLabel()+" Since");
        tvFedIDLabel.setText(labelStore.getCustomLabel("Fed ID"));

        // The MST and MET captions are replaced only when the company store has a non-empty label
        // for them; otherwise the text from the layout stays.
        if (!(companyLabelStore.getCustomLabel("Main Service Tax (MST)").equalsIgnoreCase("")))
            tvMstLabel.setText(companyLabelStore.getCustomLabel("Main Service Tax (MST)"));
        if (!(companyLabelStore.getCustomLabel("Main Expense Tax (MET)").equalsIgnoreCase("")))
            tvMetLabel.setText(companyLabelStore.getCustomLabel("Main Expense Tax (MET)"));
    }

    private void initViews(View contentView)
    {
        tvCompanyName = contentView.findViewById(R.id.textViewClientDetailCompanyName);
        tvMemo = contentView.findViewById(R.id.textViewClientDetailMemo);
        tvManager = contentView.findViewById(R.id.textViewClientDetailManager);
        tvFedID = contentView.findViewById(R.id.textViewClientDetailFedID);
        tvFedIDLabel = contentView.findViewById(R.id.textViewClientDetailLabelFedID);
        tvStatus = contentView.findViewById(R.id.textViewClientDetailStatus);
        tvClientName = contentView.findViewById(R.id.textViewClientDetailName);
        tvClientSince = contentView.findViewById(R.id.textViewClientDetailClientSince);
        tvClientSinceLabel = contentView.findViewById(R.id.textViewClientDetailLabelClientSince);
        tvDisplayAs = contentView.findViewById(R.id.textViewClientDetailDisplayAs);
        tvGroups = contentView.findViewById(R.id.textViewClientDetailGroups);
        textViewClientDetailDefaultGroup = contentView.findViewById(R.id.textViewClientDetailDefaultGroup);
        tvClientDetailFeeSchedule = contentView.findViewById(R.id.textViewClientDetailFeeSchedule);
        tvClientDetailCurrency = contentView.findViewById(R.id.textViewClientDetailCurrency);
        tvTerms = contentView.findViewById(R.id.textViewClientDetailTerms);
        tvCDOnlinePayAccount = contentView.findViewById(R.id.tvCDOnlinePayAccount);
        tvMstLabel = contentView.findViewById(R.id.textViewClientDetail9);
        tvMetLabel = contentView.findViewById(R.id.textViewClientDetail10);

        tvServiceTax = contentView.findViewById(R.id.textViewClientEditServiceTax);
        tvExpenseTax = contentView.findViewById(R.id.textViewClientEditExpenseTax);
        customFieldContainer=contentView.findViewById(R.id.customFieldContainer);
        vgCDOnlinePayAccount = contentView.findViewById(R.id.vgCDOnlinePayAccount);
    }

    private void initSettings()
    {

    }

    @Override
    public void onResume()
    {
        super.onResume();
        initSettings();
        // Rereads the store on every resume, so changes written to it while this screen was away
        // show on return without a server fetch.
        model = ClientCRUD.get(getContext(), entity_id);

        if (model != null)
        {
            bindModelToViews(model);
        } else
        {
            // There is no stored copy yet, so the client is fetched and the success broadcast
            // binds it.
            ClientSingleSyncIntentService.startActionGet(getContext(),
                    entity_id, false);
        }

    }

    /**
     * Puts a fresh custom field fragment for this client into its frame after clearing the child
     * back stack, but only when custom field access is allowed; otherwise the whole container is
     * hidden.
     */
    private void bindCustomFields() {
        if(allowCustomFieldsAccess){
            customFieldContainer.setVisibility(View.VISIBLE);
            String customFieldFragmentTAG = CustomFieldFragment.class.getName();
            com.jalvovex.core.global.Utils.clearBackFragmentStack(getChildFragmentManager());
            // commitAllowingStateLoss lets the transaction go through even after the fragment's
            // state has been saved, as can happen when a broadcast triggers a bind, at the price
            // of the change being dropped if that state is later restored.
            getChildFragmentManager()
                    .beginTransaction()
                    .replace(R.id.frameLayoutCustomFields, CustomFieldFragment.Companion.newInstance(Enums.ModuleNames.Client,entity_id,false), customFieldFragmentTAG)
                    .addToBackStack(customFieldFragmentTAG)
                    .commitAllowingStateLoss();
        }else{
            customFieldContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // Stops the single-client fetch when the screen leaves the foreground; onResume reads the
        // store and fetches again only if nothing is stored.
        ClientSingleSyncIntentService.forceStop(getContext());

    }

    /**
     * Writes every field of the given model into the views, using a UIutils placeholder for
     * missing values, then rebuilds the custom field and address child fragments; it is called
     * from onResume with the stored model and from the receiver with the server model.
     */
    private void bindModelToViews(ClientModel model)
    {

        // The flag is a Boolean, so the null check keeps unboxing from failing, and null counts as
        // no payment service.
        if (model.getPaymentServiceAvailble() != null && model.getPaymentServiceAvailble()) {
            vgCDOnlinePayAccount.setVisibility(View.VISIBLE);
        } else {
            vgCDOnlinePayAccount.setVisibility(View.GONE);
        }
        tvDisplayAs.setText(model.getClientID());
        // The company Caption label names the placeholder shown when the client has no company.
        String onlineLabel = new CompanyLabelStore(getContext()).getCustomLabel("Caption");
        tvCompanyName.setText(model.getCompany() != null ?  model.getCompany() : UIutils.bindValueForEmptyView(onlineLabel));

        // Null, empty and whitespace-only memos all get the placeholder; for example, "   " trims
        // to length 0.
        if (model.getMemo() != null ? (model.getMemo().isEmpty() || model.getMemo().trim().toString().length() <= 0) : true) {
            tvMemo.setText(UIutils.bindValueForEmptyView("Memo"));
        } else {
            // A memo containing the literal tag "<script>" is shown as raw text rather than passed
            // through the HTML-to-text conversion.
            if (model.getMemo().contains("<script>")) {
                tvMemo.setText(model.getMemo());
            } else {
                tvMemo.setText(UIutils.convertHtmlToText(model.getMemo()));
            }
            // setTextAppearance(int) exists only from API 23; older versions need the overload
            // that takes a Context.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                tvMemo.setTextAppearance(R.style.TextViewDetail);
            } else {
                tvMemo.setTextAppearance(getContext(), R.style.TextViewDetail);
            }
        }
        tvManager.setText(model.getManagerID() != null ? model.getManagerID() : UIutils.bindValueForEmptyView("Manager"));

        // The configured Fed ID mask; the check below counts its slots by turning each # into 9
        // and dropping every non-alphanumeric character, so "##-#######" counts 9.
        String _fedId_Mask = Utils.getMask(labelStore.getMaskFor(Enums.ModuleNames.Client, "Fed ID"));

        if (model.getFederalID() != null)
        {
            // An ID with exactly that many characters is masked directly; for example, "123456789"
            // becomes "12-3456789".
            if (model.getFederalID().length() == _fedId_Mask.replaceAll("#", "9").replaceAll("[^a-zA-Z0-9]", "").length())
            {
                StringBuilder maskedNumber = applymask(model.getFederalID(), _fedId_Mask);
                tvFedID.setText(maskedNumber);
            } else
            {
                // Otherwise the mask is first cut by applyCustomMask, and applymask stops at the
                // first # it cannot fill. For a mask made only of # slots and delimiters, the cut
                // keeps the whole mask, so "12345" with "##-#######" shows as "12-345".
                StringBuilder maskWithDelimeter = applyCustomMask(model.getFederalID(), _fedId_Mask);
                StringBuilder maskedNumber = applymask(model.getFederalID(), maskWithDelimeter.toString());
                tvFedID.setText(maskedNumber);
            }
        } else
        {
            tvFedID.setText(UIutils.bindValueForEmptyView("FED ID"));
        }
        // Either name part alone is enough, since both are passed on; the placeholder is used only
        // when both are null.
        if (model.getFirstName() != null || model.getLastName() != null) {
            tvClientName.setText(UIutils.validateModelName(model.getFirstName(),model.getLastName()));
        } else {
            tvClientName.setText(UIutils.bindValueForEmptyView("Name"));
        }
        tvClientSince.setText(DateUtils.parseAndFormatAsLongDate(model.getClientSince(), getContext()));
        // Unlike the fields around it, a missing default group shows as empty text rather than a
        // placeholder.
        textViewClientDetailDefaultGroup.setText(model.getDefaultGroupID() != null ? model.getDefaultGroupID() : "");
        tvClientDetailFeeSchedule.setText(model.getFeeScheduleID() != null ? model.getFeeScheduleID() : UIutils.bindValueForEmptyView("Fee Schedule"));
        tvClientDetailCurrency.setText(model.getCurrencyMultiplierID() != null ? model.getCurrencyMultiplierID() : UIutils.bindValueForEmptyView("Currency"));
        tvTerms.setText(model.getTermsTableID() != null ? model.getTermsTableID() : UIutils.bindValueForEmptyView("Term"));

        // Payment service IDs are joined with commas and the trailing comma is cut off, so A and B
        // build "A,B," and show "A,B"; the non-empty check keeps the substring end from dropping
        // below zero.
        if (model.getPaymentServices() != null && !model.getPaymentServices().isEmpty()) {
            List<EntityPaymentService> paymentServiceList = model.getPaymentServices();
            StringBuilder temp = new StringBuilder("");
            for (EntityPaymentService obj : paymentServiceList) {
                temp.append(obj.getPaymentServiceID()).append(",");
            }
            tvCDOnlinePayAccount.setText(temp.toString().substring(0, temp.length() - 1));
        } else {
            tvCDOnlinePayAccount.setText(UIutils.bindValueForEmptyView("Online Payment Account"));
        }

        // A missing tax rate shows as zero: 0.0 becomes the BigDecimal "0.0", which is formatted
        // with the rate decimal-place setting and followed by a percent sign.
        BigDecimal mst = BigDecimal.valueOf(model.getMainServiceTax() != null ? model.getMainServiceTax().doubleValue() : 0.0);

        if (mst != null){
            tvServiceTax.setText(CurrencyUtils.formatCurrencyBasedOnLocale(mst.toString(), getContext(), false, false,null, Enums.GlobalSettingDecimalPlaces.Rate,true)+"%");
        } else{
            tvServiceTax.setText(String.valueOf(0.0f)+"%");
        }

        // The expense tax rate follows the same rule: null becomes 0.0 before formatting.
        BigDecimal met = BigDecimal.valueOf(model.getMainExpenseTax() != null ? model.getMainExpenseTax().doubleValue() : 0.0);

        if (met != null) {
            tvExpenseTax.setText(CurrencyUtils.formatCurrencyBasedOnLocale(met.toString(), getContext(), false, false,null, Enums.GlobalSettingDecimalPlaces.Rate,true) + "%");
        } else {
            tvExpenseTax.setText(String.valueOf(0.0f)+"%");
        }
        // Group IDs are joined with ", " and only the last comma is removed, so G1 and G2 show as
        // "G1, G2 " with the trailing space kept; a null entry adds "UNKNOWN " with no comma.
        List<AssignedGroupModel> srcList = model.getAssignedGroups();
        if (srcList != null && !srcList.isEmpty())
        {
            StringBuilder groupNames = new StringBuilder();
            for (AssignedGroupModel value : srcList)
            {
                if (value != null)
                    groupNames.append(value.getGroupID() + ", ");
                else
                    groupNames.append("UNKNOWN ");
            }
            int lastComma = groupNames.lastIndexOf(",");
            if (lastComma >= 0)
                groupNames.deleteCharAt(lastComma);
            tvGroups.setText(groupNames.toString());
        } else
        {
            // With no assigned groups, the default group stands in, and "Not Set" is shown when
            // that is missing too.
            if (model.getDefaultGroupID() != null)
            {
                tvGroups.setText(model.getDefaultGroupID());
            }
            else
                tvGroups.setText("Not Set");
        }
        // The status value is a direct index into the resource array loaded in onCreate.
        tvStatus.setText(STATUS_ARRAY[model.getStatus()]);

        // Custom fields and the address list are rebuilt on every bind, so each rebind replaces
        // the child fragments rather than updating them.
        bindCustomFields();
        // bind address into view
        getChildFragmentManager().beginTransaction().replace(R.id.frameLayoutClientDetailAddress, AddressListFragment.newInstance(entity_id, AddressListAdapter.Mode.Detail, Enums.ModuleNames.Client), "AddressListFragment").addToBackStack("AddressListFragment").commitAllowingStateLoss();

    }

    /**
     * Takes the leading part of the mask that holds as many digits as the plain value.
     */
    private StringBuilder applyCustomMask(String _plain, String _mask)
    {
        // Grows the mask one character at a time and, after each one, counts only the digits and
        // plus signs taken so far. It stops once that count equals the length of _plain, so
        // "12-345" with a three-character value stops at "12-3"; if the count never matches, the
        // whole mask is returned.
        StringBuilder maskWithDelimeter = new StringBuilder();

        for (int idx = 0; idx < _mask.length(); idx++)
        {
            maskWithDelimeter.append(_mask.charAt(idx));
            String temp = maskWithDelimeter.toString().replaceAll("[^0-9\\+]", "");
            if (temp.length() == _plain.length())
                break;
        }
        return maskWithDelimeter;

    }

    /**
     * Replaces each # of the pattern with the next character of plain.
     *
     * @return masked number
     */
    private StringBuilder applymask(String plain, String maskPattern)
    {
        // i walks plain while pos walks the pattern: each # takes plain's next character and every
        // other character is copied as is, so "123456789" over "##-#######" gives "12-3456789".
        StringBuilder maskedNumber = new StringBuilder();
        int i = 0;

        for (int pos = 0; pos < maskPattern.length(); pos++)
        {
            if (maskPattern.charAt(pos) == '#')
            {
                // When plain runs out, charAt throws and the loop ends, after any delimiters that
                // came before that #. For example, "12" over "##-###" gives "12-".
                try
                {
                    maskedNumber.append(plain.charAt(i));
                    i++;
                } catch (Exception e)
                {
                    break;
                }
            } else
            {
                maskedNumber.append(maskPattern.charAt(pos));
            }
        }
        return maskedNumber;
    }

    private void showDeleteConfirmationDialog()
    {
        // Needs a non-null model: the message shows the main label and the display ID from
        // getClientID, while the sheet is keyed by getClient_ID with the delete action and shown
        // as a child fragment of this one.
        BottomSheetYesNoHelperDialog.Companion.newInstance(String.format(getContext().getString(R.string.dialog_msg_delete), labelStore.getMainLabel(),model.getClientID()), model.getClient_ID(), Enums.Action._delete, null).show(getChildFragmentManager(), "BottomSheetYesNoHelperDialog");
    }

    /**
     * exits the detail view and goes to list
     **/
    private void exitToList()
    {
        getActivity().finish();
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        // Edit and delete appear for every user; the permission and online checks happen only when
        // an item is picked.
        inflater.inflate(R.menu.menu_client_detail, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case R.id.menu_item_client_edit:
                // The order of checks decides the message: a user without permission always gets
                // the security message, even when offline, and only a permitted user who is
                // offline gets the offline message.
                if (isOnline && allowUpdate)
                {
                    Intent intent = new Intent(getActivity(), ClientEditActivity.class);
                    intent.putExtra("mode", "edit_mode");

                    intent.putExtra("com.jalvovex.core.ui.key_parent_guid", entity_id);
                    // Hands over the custom field objects last received through
                    // onCustomFieldInteraction, which are null if none have arrived yet.
                    intent.putExtra("com.jalvovex.core.ui.KEY_CUSTOM_FIELD_ARRAY", customFieldFullObjectsArray);
                    startActivity(intent);
                }else if(!allowUpdate)
                {
                    UIutils.snackBarOfflineMessage(getContext(), getView(), Enums.SnackBarMessage.security);
                }
                else
                {
                    UIutils.snackBarOfflineMessage(getContext(), getView(), Enums.SnackBarMessage.offlineEditMessage);
                }
                return true;

            case R.id.menu_item_client_delete:
                // Uses the same order as edit: permission is checked first, then online state, and
                // only a permitted user who is online sees the confirmation sheet.
                if (isOnline && allowDelete)
                {
                    showDeleteConfirmationDialog();
                } else if(!allowDelete){
                    UIutils.snackBarOfflineMessage(getActivity(), getView(), Enums.SnackBarMessage.security);
                }
                else
                {
                    UIutils.snackBarOfflineMessage(getContext(), getView(), Enums.SnackBarMessage.offlineDeleteMessage);
                }
                return true;

            default:
                break;
        }
        // Items not handled here return false, so other handlers can still act on them.
        return false;
    }

    @Override
    public void update(Observable observable, Object o)
    {
        // The observable must pass a Boolean; the cast fails for any other type, and a null fails
        // on unboxing.
        isOnline = (Boolean) o;

        if (!isOnline)
        {
            // Only the change to offline is announced; going back online is silent.
            Snackbar.make(contentView, getString(R.string.internet_offline_status), Snackbar.LENGTH_LONG).show();
        }
    }

    private void showProgressDialog()
    {
        // A blocking, uncancelable dialog; it stays until the delete success broadcast dismisses
        // it.
        myLoadingDialog = new ProgressDialog(getActivity());
        myLoadingDialog.setIndeterminate(true);
        myLoadingDialog.setCancelable(false);
        myLoadingDialog.setMessage("Deleting...");
        myLoadingDialog.show();
    }

    /**
     * inner class receiver
     */
    public class DownloadClientDetailBroadcastReceiver extends BroadcastReceiver
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            // Every action registered in onCreate has a case here. The download cases also stop or
            // start the swipe spinner, which is null-checked because the receiver is registered
            // before onCreateView runs.
            String action = intent.getAction();
            switch (action)
            {
                case "com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_CLIENT_DOWNLOAD_FAILURE":
                    if (null != swipeListView)
                    {
                        swipeListView.setRefreshing(false);
                    }
                    // Shows the message carried by the failure broadcast; the other download
                    // failure action only stops the spinner.
                    String value = intent.getStringExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE");
                    Toast.makeText(context, value, Toast.LENGTH_SHORT).show();

                    break;

                case "com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_SIGNLE_CLIENT_LIST_DOWNLOAD_FAILURE_ACTION":
                    if (null != swipeListView)
                    {
                        swipeListView.setRefreshing(false);
                    }

                    break;

                case "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_SIGNLE_CLIENT_DOWNLOAD_SUCCESS_ACTION":
                    if (null != swipeListView)
                    {
                        swipeListView.setRefreshing(false);
                    }
                    // A null model in a success broadcast means the server no longer has the
                    // client, so the local copy is removed and the screen closes.
                    ClientModel serverModel = intent.getParcelableExtra("com.jalvovex.core.ui.key_model");
                    if (null != serverModel)
                    {
                        // Binds the server copy directly; the model field still holds the copy
                        // read from the store.
                        bindModelToViews(serverModel);
                    } else
                    {
                        ClientCRUD.remove(getContext(), entity_id);
                        Toast.makeText(context, "Record has been deleted on the server", Toast.LENGTH_SHORT).show();
                        getActivity().finish();
                    }
                    break;

                // Also fires for the fetches started in onCreate and onResume, so the spinner can
                // appear without a pull to refresh.
                case "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_SIGNLE_CLIENT_DOWNLOAD_STARTED_ACTION":
                    if (null != swipeListView)
                    {
                        swipeListView.setRefreshing(true);
                    }
                    break;

                case "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_CLIENT_BATCH_DELETE_UI":
                    // user interaction dialog
                    final DeleteBatchEntityListModel editedModel = intent.getParcelableExtra("com.jalvovex.core.ui.key_model");
                    // The server error carries the question to ask; UserInteractionUtils reads it
                    // into static flags that pick which buttons appear, and sets the prompt and
                    // title.
                    final ServerException errorModel = (ServerException) intent.getSerializableExtra("com.jalvovex.core.ui.KEY_ERROR_MODEL");

                    userInteraction = UserInteractionUtils.createUserInteractionDialog(getActivity());

                  UserInteractionUtils.udpateFlagsForButtons(errorModel);
                  UserInteractionUtils.udpatePromptAndTitle(errorModel);




                    //==same for yes and no ====
                    if (UserInteractionUtils.isYesAndNo)
                    {
                        // Yes sits in the negative button slot and No in the positive slot; Ok and
                        // Cancel below use the same placement.
                        if (UserInteractionUtils.isYes)
                            userInteraction.setNegativeButton("Yes", new DialogInterface.OnClickListener()
                            {
                                @Override
                                public void onClick(DialogInterface dialog, int which)
                                {
                                    // Each answer records its code on the error model, adds the
                                    // model to the shared userPrompt list, attaches that list to
                                    // the delete request, sends the request again and then clears
                                    // the static prompt state.
                                    errorModel.setUserSelection(Enums.UserButtonOptionSelection.Yes.getCode());
                                    userPrompt.add(errorModel);
                                    editedModel.setUserPrompts(userPrompt);
                                    ClientSyncUploadIntentService.startActionBatchDelete(ClientDetailsViewFragment.this.getContext(),
                                            editedModel);
                                    UserInteractionUtils.destroy();
                                }
                            });

                        if (UserInteractionUtils.isNo)
                            userInteraction.setPositiveButton("No", new DialogInterface.OnClickListener()
                            {
                                @Override
                                public void onClick(DialogInterface dialog, int which)
                                {
                                    errorModel.setUserSelection(Enums.UserButtonOptionSelection.No.getCode());
                                    userPrompt.add(errorModel);
                                    editedModel.setUserPrompts(userPrompt);
                                    ClientSyncUploadIntentService.startActionBatchDelete(ClientDetailsViewFragment.this.getContext(),
                                            editedModel);
                                    UserInteractionUtils.destroy();
                                }
                            });
                    }

                    //===ok and cancel ====
                    if (UserInteractionUtils.isOkAndCancel)
                    {
                        if (UserInteractionUtils.isOk)
                            userInteraction.setNegativeButton("Ok", new DialogInterface.OnClickListener()
                            {
                                @Override
                                public void onClick(DialogInterface dialog, int which)
                                {
                                    errorModel.setUserSelection(Enums.UserButtonOptionSelection.OK.getCode());
                                    userPrompt.add(errorModel);
                                    editedModel.setUserPrompts(userPrompt);
                                    ClientSyncUploadIntentService.startActionBatchDelete(ClientDetailsViewFragment.this.getContext(),
                                            editedModel);
                                    UserInteractionUtils.destroy();
                                }
                            });

                        if (UserInteractionUtils.isCancel)
                            userInteraction.setPositiveButton("Cancel", new DialogInterface.OnClickListener()
                            {
                                @Override
                                public void onClick(DialogInterface dialog, int which)
                                {
                                    errorModel.setUserSelection(Enums.UserButtonOptionSelection.Cancel.getCode());
                                    userPrompt.add(errorModel);
                                    editedModel.setUserPrompts(userPrompt);
                                    ClientSyncUploadIntentService.startActionBatchDelete(ClientDetailsViewFragment.this.getContext(),
                                            editedModel);
                                    UserInteractionUtils.destroy();

                                }
                            });
                    }
                    // The dialog is not cancelable, so back presses and outside taps do not close
                    // it; only its buttons do.
                    userInteraction.setCancelable(false).show();
                    break;
                case "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_CLIENT_BATCH_DELETE_STARTED_ACTION":
                    showProgressDialog();
                    break;
                case "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_CLIENT_BATCH_DELETE_SUCCESS_ACTION":
                    // Relies on the started broadcast having arrived first, because
                    // myLoadingDialog is created only there.
                    myLoadingDialog.dismiss();
                    HashMap deleteMap = new HashMap();
                    List<DeleteBatchEntitiesResponseModel> reponsemodel = (List<DeleteBatchEntitiesResponseModel>) intent.getSerializableExtra("com.jalvovex.core.ui.KEY_MODELS");
                    // Clients deleted without error are removed from the store. For each failure
                    // whose client is still stored, the display ID is mapped to the server
                    // message, so two failures with the same display ID keep only the last
                    // message.
                    for (DeleteBatchEntitiesResponseModel clientResponseModel : reponsemodel) {
                        if (clientResponseModel.getError() == null) {
                            ClientCRUD.remove(getContext(), clientResponseModel.getEntity().getEntity_ID());
                        } else {

                            if (ClientCRUD.get(getContext(), clientResponseModel.getEntity().getEntity_ID()) != null) {
                                deleteMap.put(ClientCRUD.get(getContext(), clientResponseModel.getEntity().getEntity_ID()).getClientID(), clientResponseModel.getError().getMessage());
                            }
                        }
                    }
                    String formattedString = "";
                    String strMessage = "";
                    // Each failure becomes one HTML entry; HashMap gives no fixed order, so the
                    // entries can appear in any order.
                    Iterator keys = deleteMap.keySet().iterator();
                    while (keys.hasNext()) {
                        Object strKey = keys.next();
                        strMessage = (String) deleteMap.get(strKey);  // Get the value
                        formattedString += ActivitiesListFragment.Companion.formatAsHtml(strKey.toString(), strMessage);
                    }
                    // With no failure entries, the dialog reports success and its dismiss button
                    // closes the screen; with failures, it lists them and dismissing leaves the
                    // screen open.
                    if (formattedString == "") {
                        new MaterialAlertDialogBuilder(getContext())
                                .setCancelable(true)
                                .setTitle(R.string.batch_delete_alert_title)
                                .setNegativeButton(R.string.dismiss, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int i) {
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
                                    public void onClick(DialogInterface dialog, int i) {
                                    }
                                })
                                .setMessage(Html.fromHtml(formattedString))
                                .show();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Pairs with the registration in onCreate; the same receiver instance must be passed for
        // it to be removed.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(downloadClientDetailBroadcastReceiver);
    }

    @Override
    public void onCustomFieldInteraction(ArrayList<CustomFieldFullObject> customFieldFullObjectsArray) {
        this.customFieldFullObjectsArray = customFieldFullObjectsArray;
    }

    public interface OnFragmentInteractionListener
    {
        void onFragmentInteraction(Uri uri);
    }
}
