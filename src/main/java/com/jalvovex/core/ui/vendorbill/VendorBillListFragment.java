/*
 * Shows the vendor bills held in the local vendor bill content provider as a swipe-to-refresh
 * list, and keeps that store filled by starting paged download, search, delete and submit work. A
 * cursor loader feeds the list adapter, whose view binder formats dates, amounts, payment status
 * and a submittal label for each row. Restarting the loader with a search term in its bundle
 * narrows the rows to those whose Number or VendorID matches. Download, batch delete and
 * user-prompt results come back as local broadcasts to the inner receiver, which is registered in
 * onResume and unregistered in onPause. A network receiver's observable sets isOnline, and
 * together with the permission flags from the dashboard security module it gates adding,
 * submitting and deleting.
 */
package com.jalvovex.core.ui.vendorbill;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.Html;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.cursoradapter.widget.SimpleCursorAdapter;
import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jalvovex.core.R;
import com.jalvovex.core.global.CurrencyUtils;
import com.jalvovex.core.global.DateUtils;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.global.UserInteractionUtils;
import com.jalvovex.core.global.Utils;
import com.jalvovex.core.global.customlabels.LabelStore;
import com.jalvovex.core.global.filters.VendorBillFilterPref;
import com.jalvovex.core.model.DeleteBatchEntitiesResponseModel;
import com.jalvovex.core.model.DeleteBatchEntityListModel;
import com.jalvovex.core.model.apifilter.ApiFilter;
import com.jalvovex.core.model.auxilary.PartialEntityModel;
import com.jalvovex.core.model.auxilary.workflow.WorkflowStateModel;
import com.jalvovex.core.model.exceptions.ServerException;
import com.jalvovex.core.model.security.Module;
import com.jalvovex.core.model.vendorbill.VendorBillModel;
import com.jalvovex.core.poseidon.storage.crud.VendorBillCRUD;
import com.jalvovex.core.poseidon.sync.broadcastreceivers.BroadcastUtils;
import com.jalvovex.core.poseidon.sync.pagedsync.DeleteHistorySyncIntentService;
import com.jalvovex.core.poseidon.sync.pagedsync.VendorBillPageSyncIntentService;
import com.jalvovex.core.poseidon.sync.pagedsync.VendorBillSearchSyncIntentService;
import com.jalvovex.core.poseidon.sync.syncrequest.WorkflowStateSync;
import com.jalvovex.core.poseidon.sync.uploadsync.VendorBillSyncUploadIntentService;
import com.jalvovex.core.poseidon.sync.vendorbill.VendorBillProviderContract;
import com.jalvovex.core.poseidon.sync.wrapper.WorkflowStateUploadSyncWrapper;
import com.jalvovex.core.ui.activitycode.ActivitiesListFragment;
import com.jalvovex.core.ui.dashboard.DashBoard;
import com.jalvovex.core.ui.filter.view.FilterActivity;
import com.jalvovex.core.ui.observers.NetworkChangeReceiver;
import com.jalvovex.core.ui.timeexpense.submit.SubmitActivity;
import com.jalvovex.core.ui.uiutils.UIutils;
import com.jalvovex.core.ui.vendorbill.adapter.VendorBillListAdapter;
import com.jalvovex.core.ui.vendorbill.detailedfetchservice.VendorBillSingleSyncIntentService;
import com.jalvovex.core.ui.vendorbill.edit.VendorBillEditActivity;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.UUID;

import org.joda.time.DateTime;

/**
 * Acts as its own loader callback and as the listener for row clicks, refresh, search,
 * multi-select and network changes, so each of those paths ends in a method of this class.
 */
public class VendorBillListFragment extends Fragment implements
        LoaderManager.LoaderCallbacks<Cursor>,
        AdapterView.OnItemClickListener,
        SwipeRefreshLayout.OnRefreshListener,
        View.OnClickListener,
        SearchView.OnQueryTextListener,
        AbsListView.MultiChoiceModeListener, Observer {

    /**
     * Created once in onCreate with no cursor. Every cursor arrives later through onLoadFinished
     * and is swapped in, and onLoaderReset swaps it back out.
     */
    private VendorBillListAdapter simpleCursorAdapter;
    private ListView listView;
    private Context context;
    private SearchView searchView;
    private Intent mIntentVendor;
    private Intent mIntentEditVendor;
    /**
     * Built once in onCreate and reused for every row click, so each click overwrites the parent
     * guid extra that the previous click set.
     */
    private Intent mIntentVendorBillDetail;
    /**
     * Created by showProgressDialog when a batch delete starts. The success and user-prompt
     * broadcasts dismiss it.
     */
    private ProgressDialog myLoadingDialog;
    /**
     * dialogBuilder shows the batch delete error summary, userInteraction is rebuilt for each
     * user-prompt broadcast, and confirmationDialogBuilder asks before a delete.
     */
    private MaterialAlertDialogBuilder dialogBuilder, userInteraction, confirmationDialogBuilder;
    /**
     * Starts false and is changed only by update() from the network observable, so the add button
     * and delete stay blocked until a notification with true arrives.
     */
    private boolean isOnline = false;
    private NetworkChangeReceiver networkReceiver;
    private View contentView, footer;

    /**
     * One instance for the fragment's life, so the same object that onResume registers is the one
     * onPause unregisters.
     */
    DownloadVendorBillListBroadcastReceiver downloadVendorBillListBroadcastReceiver = new DownloadVendorBillListBroadcastReceiver();

    /**
     * Collects every ServerException the user has answered during the current batch delete. Each
     * answer resends the whole list with the request, and deleteCheckedEntries clears it before a
     * new batch.
     */
    List<ServerException> userPrompt = new ArrayList<>();
    /**
     * Request code passed to startActivityForResult when FilterActivity is opened from the options
     * menu.
     */
    private static final int REQUEST_APPLY_VB_FILTER = 7003;
    private SwipeRefreshLayout swipeListView;
    /**
     * Local row ids that were checked when Submit was chosen in the action mode.
     */
    private long[] toBeSubmittedIds;

    private static final String KEY_QUERY_STRING = "q";
    private final static int REQUEST_CODE_OPEN_SUBMITTAL = 1; // arbitrary >0 number
    /**
     * Column names sent with server-side searches. The list is static, so every instance of the
     * fragment shares it, and onCreate fills it.
     */
    private static final ArrayList<String> SEARCH_PROPERTIES = new ArrayList();

    private Intent intentSubmit;

    // New Material Design floating action button
    FloatingActionButton fab;

    /**
     * All five flags default to true. setVendorBillSecurity overwrites them only when a vendor
     * bill security module exists, so without one every action is allowed, subject to isOnline.
     */
    private Boolean allowAddNew = true, allowDelete = true, allowRead = true, allowUpdate = true, allowSubmit =
            true;

    int pageSize, pageNumber;

    /**
     * Filter read from the arguments in onCreate and passed to every page, search and refresh
     * request. When it is non-null, updateList first clears the store and queues the first page.
     */
    private ApiFilter reminderFilterObject;

    /**
     * name of columns to be used
     */
    private static final String[] fromColumns = new String[]{
            "Number",
            "VendorID",
            "Amount",
            "Date",
            "DueDate",
            "VendorBill_ID",
            "Attachments",
            "PaymentStatus"
    };

    /**
     * controls that are present in layout
     */
    private static final int[] toViews = new int[]{
            R.id.textViewVendorBillNumber,
            R.id.textViewVendorBillVendorID,
            R.id.textViewVendorBillAmount,
            R.id.textViewVendorBillDate,
            R.id.textViewVendorDueDate,
            R.id.textViewVendorBillSubmittalStatus,
            R.id.imageViewVendBillList,
            R.id.vbPaymentStatus
    };

    int prevListItem;

    /**
     * Stores the filter under the same key that onCreate reads back. onCreate reads it from
     * getArguments(), so the fragment is meant to be created here with arguments set.
     */
    public static VendorBillListFragment newInstance(ApiFilter filterObjectModel) {

        VendorBillListFragment fragment = new VendorBillListFragment();
        Bundle args = new Bundle();
        args.putParcelable("com.jalvovex.core.ui.key_model", filterObjectModel);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The title is the configurable main label of the Vendor module plus a string resource. The
     * cast needs the host to be an AppCompatActivity that has a support action bar.
     */
    private void bindCustomLabels() {

        LabelStore labelStore = new LabelStore(getContext());
        String moduleName = labelStore.getMainLabelFor(Enums.ModuleNames.Vendor);
        moduleName = moduleName + " " + (getString(R.string.vendor_bill_bill_part));
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(moduleName);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before updateList below, because updateList passes the filter to every service
        // request it starts.
        reminderFilterObject = getArguments().getParcelable("com.jalvovex.core.ui.key_model");
        confirmationDialogBuilder = new MaterialAlertDialogBuilder(getContext());
        context = getContext();
        DeleteHistorySyncIntentService.startActionGetDeleteHistory(getContext());
        // Starts downloads only when the network is available. Offline it does nothing, and the
        // list shows whatever is already stored.
        updateList();
        SEARCH_PROPERTIES.add("Number");
        SEARCH_PROPERTIES.add("VendorID");
        dialogBuilder = new MaterialAlertDialogBuilder(getContext());

        // Each fromColumns entry binds to the toViews entry at the same index, for example
        // "Amount" to textViewVendorBillAmount. No cursor is given until the loader delivers one.
        simpleCursorAdapter = new VendorBillListAdapter(context, R.layout.vendbill_vendorbill_list_item,
                null, fromColumns, toViews, 0);

        /* assign a view binder to format the data in a required format*/
        SimpleCursorAdapter.ViewBinder viewBinder = new SimpleCursorAdapter.ViewBinder() {

            @Override
            public boolean setViewValue(View view, Cursor cursor, int columnIndex) {
                // Each handled column returns true so that SimpleCursorAdapter skips its default
                // binding. Any other column reaches the final return false and is bound the
                // default way.
                if (columnIndex == cursor.getColumnIndex("Date")) {
                    /* Get the date and format it*/
                    TextView textView = (TextView) view;
                    // gets date from cursor
                    if (!cursor.isNull(cursor.getColumnIndex("Date")))
                        textView.setText(DateUtils.parseAndFormatAsShortDate(cursor.getString(cursor.getColumnIndex(
                                "Date")), getContext()));
                    // A null Date leaves the text view as it was. A non-null Date is parsed and
                    // shown in the short locale format.
                    return true;
                } else if (columnIndex == cursor.getColumnIndex("PaymentStatus")) {
                    TextView textView = (TextView) view;
                    if (!cursor.isNull(cursor.getColumnIndex("PaymentStatus"))) {
                        int vendor = cursor.getInt(cursor.getColumnIndex("PaymentStatus"));
                        // The stored integer is mapped through Enums.PaymentStatus to one of three
                        // labels. Any other value reaches the default case and leaves the text
                        // unchanged.
                        Enums.PaymentStatus val = Enums.PaymentStatus.fromCode(vendor);
                        switch (val) {
                            case PAID:
                                textView.setText(getString(R.string.project_performance_paid_title));
                                break;
                            case UN_PAID:
                                textView.setText(getString(R.string.un_paid));
                                break;
                            case PARTIALLY_PAID:
                                textView.setText(getString(R.string.partially_paid));
                                break;
                            default:
                                break;
                        }
                    }
                    return true;
                } else if (columnIndex == cursor.getColumnIndex("DueDate")) {
                    /* Get the date and format it*/
                    TextView textView = (TextView) view;
                    // gets due date from cursor
                    if (!cursor.isNull(cursor.getColumnIndex("DueDate")))
                        textView.setText(DateUtils.parseAndFormatAsShortDate(cursor.getString(cursor.getColumnIndex(
                                "DueDate")), getContext()));
                    return true;
                } else if (columnIndex == cursor.getColumnIndex("Number")) {
                    /* display the bill number */
                    TextView textView = (TextView) view;
                    if (!cursor.isNull(cursor.getColumnIndex("Number")))
                        textView.setText(cursor.getString(cursor
                                .getColumnIndex("Number")));
                    return true;
                } else if (columnIndex == cursor.getColumnIndex("Amount")) {
                    /* Format amount as currency*/
                    TextView textView = (TextView) view;
                    // gets amount cursor
                    if (!cursor.isNull(cursor.getColumnIndex("Amount")))
                        textView.setText(CurrencyUtils.formatCurrencyBasedOnLocale(cursor.getString(cursor.getColumnIndex(
                                "Amount")), getContext(), true, false, null,
                                Enums.GlobalSettingDecimalPlaces.None, true
                        ));

                    return true;
                } else if (columnIndex == cursor.getColumnIndex("VendorBill_ID")) {
                    TextView textView = (TextView) view;
                    // get vendor bill from the VendorBill_ID in the cursor
                    VendorBillModel vendBillObject = VendorBillCRUD.get(context,
                            cursor.getString(cursor.getColumnIndex("VendorBill_ID")));

                    if (vendBillObject != null) {
                        List<WorkflowStateModel> workflowState = vendBillObject.getWorkflowState();
                        // A null or empty workflow state list shows the same label as the UnSubmit
                        // action.
                        if (workflowState == null || workflowState.isEmpty() || workflowState.size() <= 0) {
                            textView.setText("UN-SUBMITTED");
                        } else {
                            // Only the first entry of the workflow state list decides the label.
                            int workflowAction = workflowState.get(0).getWorkflowAction();
                            Enums.WorkflowAction vbState = Enums.WorkflowAction.fromCode(workflowAction);
                            switch (vbState) {

                                case All:
                                    textView.setText("ALL");
                                    break;
                                case UnSubmit:
                                    textView.setText("UN-SUBMITTED");
                                    break;
                                case Submit:
                                    textView.setText("SUBMITTED");
                                    break;
                                case Approve:
                                    textView.setText("APPROVED");
                                    break;
                                case Forward:
                                    textView.setText("FORWARDED");
                                    break;
                                case Reject:
                                    textView.setText("REJECTED");
                                    break;
                                case UnApprove:
                                    textView.setText("UNAPPROVED");
                                    break;
                                default:

                                    break;
                            }
                        }
                    }

                    return true;
                } else if (columnIndex == cursor.getColumnIndex("Attachments")) {
                    // attachment icon is visible only when attachments are present
                    ImageView imgView = (ImageView) view;
                    if (!cursor.isNull(cursor.getColumnIndex("Attachments"))) {
                        // Any non-zero value shows the icon. Both branches set the visibility
                        // explicitly, so a recycled row view never keeps the icon from an earlier
                        // bill.
                        int approved = cursor.getInt(cursor.getColumnIndex("Attachments"));
                        if (approved != 0)
                            imgView.setVisibility(View.VISIBLE);
                        else
                            imgView.setVisibility(View.GONE);
                    } else {
                        imgView.setVisibility(View.GONE);
                    }
                    return true;
                }
                return false;
            }
        };
        simpleCursorAdapter.setViewBinder(viewBinder);

        mIntentVendorBillDetail = new Intent(getActivity(), VendorBillActivity.class);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.vendbill_fragment_vendorbill_list, container, false);

        // Reads the permission flags before the add button and the action mode can use them.
        setVendorBillSecurity();
        contentView = view;
        listView = view.findViewById(R.id.vendorbill_list);
        setHasOptionsMenu(true);
        swipeListView = view.findViewById(R.id.vendorbill_swipe_to_refresh_list);
        swipeListView.setOnRefreshListener(this);
        listView.setMultiChoiceModeListener(this);
        listView.setAdapter(simpleCursorAdapter);
        // The ListView shows this layout whenever the adapter has no rows. onResume fills in its
        // message text.
        listView.setEmptyView(view.findViewById((com.bqecore.R.id.emptyLayoutGeneralList)));
        listView.setOnItemClickListener(this);
        fab = view.findViewById(com.bqecore.R.id.fab);
        fab.setOnClickListener(this);

        // Uses the same loader id that the search and close handlers restart. Here the args are
        // null, so onCreateLoader returns every row sorted by Date DESC.
        getLoaderManager().initLoader(16, null, this);

        // footer view When you scrolled down and the loading footer is available on the list footer
        footer = inflater.inflate(R.layout.listview_loading_footer, null);
        // Added after the adapter, so listView.getAdapter() returns the wrapping adapter, whose
        // count and totalItemCount both include this footer.
        listView.addFooterView(footer, null, false);

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            // Kept from onScrollStateChanged so that onScroll can tell a touch drag or a fling
            // apart from scroll calls caused only by layout.
            private int scrollState;

            int previousTotalItemCount;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                this.scrollState = scrollState;
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // When the first row is visible, the list is at the top or fits on screen, so no
                // further page is requested.
                if (firstVisibleItem == 0) {
                    return;
                }
                // If we are at the end of our list, load some more results
                if (firstVisibleItem + visibleItemCount == totalItemCount && listView.getHeight() == footer.getBottom()) {

                    if (totalItemCount < previousTotalItemCount) {
                        previousTotalItemCount = totalItemCount;
                    }

                    // Loads more when the user drags at the end of the list, or at any time during
                    // a fling.
                    if ((firstVisibleItem + visibleItemCount >= totalItemCount &&
                            scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) ||
                            scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
                        footer.setVisibility(View.VISIBLE);
                        // searchView is assigned in onCreateOptionsMenu, so paging depends on the
                        // options menu having been created first.
                        String query = searchView.getQuery().toString().trim();
                        if (query.equalsIgnoreCase("")) {
                            // The page number is totalItemCount / 25 with the footer counted. For
                            // example, 50 bills plus the footer give 51, and 51 / 25 = 2.
                            VendorBillPageSyncIntentService.startActionGetPage(getContext(), 25L,
                                    Math.abs((totalItemCount / 25)), true, reminderFilterObject);
                        } else {
                            // The query is trimmed only for the empty check. The untrimmed text is
                            // sent with the same page-size-25 arithmetic.
                            VendorBillSearchSyncIntentService.startActionSearch(getContext(), SEARCH_PROPERTIES,
                                    searchView.getQuery().toString(), 25, Math.abs((totalItemCount / 25)),
                                    reminderFilterObject);
                        }

                    }


                }
            }
        });
        bindCustomLabels();
        return view;
    }

    /**
     * Checks Which service should run basis initiated from Filter Class or Not
     */

    private void updateList() {
        // Does nothing offline, so the stored rows stay as they are.
        if (Utils.isInternetAvailablity(getContext())) {
            int pageSize = 25;
            // With a filter, the store is cleared and the first filtered page is queued before the
            // count below is taken.
            if (reminderFilterObject != null) {
                refreshList();
            }
            long totalCount = VendorBillCRUD.getCount(getContext());
            // Fewer than 25 stored rows go to refreshList, which clears the store and fetches one
            // page of 25.
            if (totalCount >= pageSize) {
                // Integer division rounds down to whole pages of 25. For 60 rows, itemsFetched =
                // 50 and remainingItems = 10, so the branch below asks for page 0 with size 60 and
                // refetches every stored row in one request.
                long itemsFetched = (Math.abs(totalCount / pageSize) * pageSize);
                long remainingItems = totalCount - itemsFetched;
                if (itemsFetched <= 1000L) {
                    if (remainingItems > 0) {
                        VendorBillPageSyncIntentService.startActionGetPage(getContext(), (itemsFetched + remainingItems),
                                0, true, reminderFilterObject);
                    } else {
                        VendorBillPageSyncIntentService.startActionGetPage(getContext(), itemsFetched,
                                0, true, reminderFilterObject);
                    }
                } else {
                    // Above 1000, whole blocks of 1000 go through startActionGetPages and the rest
                    // goes in one final page of the same size. For 2610 rows: pages = 2,
                    // lastPageSize = 610, so page 2 holds the last 610.
                    long pages = (itemsFetched / 1000L);
                    long lastPageSize = totalCount - pages * 1000L;
                    // Requests page indexes 0 to pages - 1 at 1000 rows each, and passes pages as
                    // the total.
                    for (int i = 0; i < pages; i++) {
                        VendorBillPageSyncIntentService.startActionGetPages(getContext(), 1000L, i, pages,
                                reminderFilterObject);
                    }
                    if (lastPageSize > 0) {
                        // The final page takes index pages and size 1000 and passes false instead
                        // of true.
                        VendorBillPageSyncIntentService.startActionGetPage(getContext(), 1000L,
                                (int) pages, false, reminderFilterObject);
                    }
                }
            } else {
                refreshList();
            }
        }
    }

    /**
     * Clears the local vendor bills and fetches the first page again
     */

    private void refreshList() {
        // Offline it returns without clearing, so the store is emptied only when a fresh page can
        // be requested.
        if (Utils.isInternetAvailablity(getContext())) {
            VendorBillCRUD.removeAll(getContext());
            VendorBillPageSyncIntentService.startActionGetPage(getContext(), 25L, 0, true,
                    reminderFilterObject);
        }
    }

    private void setVendorBillSecurity() {

        // Reads the static DashBoard.securityModuleModel, so that model must be set before this
        // fragment's view is created.
        Module vendorBillModule = DashBoard.securityModuleModel.getVendorBillSecurityModule();

        if (vendorBillModule != null) {
            allowAddNew = vendorBillModule.getAllow_Add_New().getIsAccessible();
            allowDelete = vendorBillModule.getAllow_Delete().getIsAccessible();
            allowRead = vendorBillModule.getAllow_Read().getIsAccessible();
            allowUpdate = vendorBillModule.getAllow_Update().getIsAccessible();
            allowSubmit = vendorBillModule.getAllow_Submit().getIsAccessible();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The empty view's message depends on whether vendor bill filters are in use. With filters
        // on, it shows the filter hint and the filter icon.
        TextView vendorBillEmptyTitle = listView.getEmptyView().findViewById(R.id.textViewEmptyList);
        vendorBillEmptyTitle.setVisibility(View.VISIBLE);
        if (VendorBillFilterPref.getShouldUseFiltersForVendorBillList(getContext())) {
            // empty layout tips for filter
            vendorBillEmptyTitle.setText(R.string.emptylayout_filterMessage);
            FrameLayout filterIconLayout = listView.getEmptyView().findViewById(R.id.fLEmptyListFilterIcon);
            filterIconLayout.setVisibility(View.VISIBLE);
        } else {
            FrameLayout filterIconLayout = listView.getEmptyView().findViewById(R.id.fLEmptyListFilterIcon);
            filterIconLayout.setVisibility(View.GONE);
            LabelStore labelStore = new LabelStore(getContext());
            String moduleName = labelStore.getMainLabelFor(Enums.ModuleNames.Vendor);
            moduleName = moduleName + " " + (getString(R.string.vendor_bill_bill_part));
            // Builds the module name the same way bindCustomLabels does, so the empty message
            // matches the title.
            vendorBillEmptyTitle.setText("Your " + moduleName + " will live here.");
        }

        // register receiver
        ArrayList<String> listAction = new ArrayList<>();
        listAction.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_VENDORBILL_DOWNLOAD_SUCCESS_ACTION");
        listAction.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_VENDORBILL_LIST_DOWNLOAD_FAILURE_ACTION");
        listAction.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_VENDORBILL_DOWNLOAD_STARTED_ACTION");
        listAction.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_VENDORBILL_BATCH_DELETE_UI");
        listAction.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_VENDORBILL_BATCH_DELETE_STARTED_ACTION");
        listAction.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_VENDORBILL_BATCH_DELETE_SUCCESS_ACTION");
        IntentFilter intentFilterBroadcastReciever = BroadcastUtils.buildIntentFilter(listAction);

        (LocalBroadcastManager.getInstance(getActivity())).registerReceiver(
                downloadVendorBillListBroadcastReceiver, intentFilterBroadcastReciever);

        // A new NetworkChangeReceiver is registered on each resume. Adding this fragment as an
        // observer lets update() receive the online state.
        networkReceiver = new NetworkChangeReceiver();
        getActivity().registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        NetworkChangeReceiver.getObservable().addObserver(this);
        // Calling initLoader again with the same id reuses the existing loader if there is one, so
        // the current search is kept.
        getLoaderManager().initLoader(16, null, this);

        // Offline, the checks are cleared and single choice is set. The multi-choice listener only
        // runs in the modal multi-choice mode, so submit and delete cannot be reached.
        if (!Utils.isInternetAvailablity(getContext())) {
            listView.clearChoices();
            listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Undoes each registration made in onResume, so no broadcast or network change reaches the
        // fragment while it is paused.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(downloadVendorBillListBroadcastReceiver);
        getActivity().unregisterReceiver(networkReceiver);
        NetworkChangeReceiver.getObservable().deleteObserver(this);
        // Stops the spinner, because a success or failure broadcast sent while paused is no longer
        // received.
        swipeListView.setRefreshing(false);
        UserInteractionUtils.destroy();
    }


    @Override
    public void onCreateOptionsMenu(final Menu menu, MenuInflater inflater) {
        // Removes a menu item that the host may have added, before this fragment's own menu is
        // inflated.
        menu.removeItem(R.id.activity_menu_item_example);
        inflater.inflate(R.menu.vendorbill_list_menu, menu);


        MenuItem searchActionMenuItem = menu.findItem(R.id.menu_item_vendorbill_list_search);
        // Stored in a field because the scroll listener reads the current query from it.
        searchView = (SearchView) searchActionMenuItem.getActionView();
        searchView.setOnQueryTextListener(this);
        searchView.setOnSearchClickListener(this);
        //override the cancel button event to reset the list
        ImageView closeButton = searchView.findViewById(R.id.search_close_btn);
        // Closing the search restarts the loader with no args, which brings back the full list
        // sorted by Date DESC.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menu.findItem(R.id.menu_item_vb_list_filter).setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);

                if (!searchView.isIconified())
                    searchView.setIconified(true);

                getLoaderManager().restartLoader(16, null, VendorBillListFragment.this);
            }
        });

        // When the search expands, the filter and select-all items move to the overflow menu.
        searchView.setOnSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                menu.findItem(R.id.menu_item_vb_list_filter).setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
                menu.findItem(R.id.list_select_all).setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
            }
        });

    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Hides the reopen item if another part of the menu supplied it.
        MenuItem menuVisible = menu.findItem(R.id.reopen);
        if (menuVisible != null) {
            menuVisible.setVisible(false);
        }
        super.onPrepareOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        Intent intent = null;

        if (id == R.id.menu_item_vb_list_filter) {
            intent = new Intent(getActivity(), FilterActivity.class);
            intent.putExtra("com.jalvovex.core.ui.KEY_MODULE", Enums.ModuleNames.VendorBill);
            startActivityForResult(intent, REQUEST_APPLY_VB_FILTER);
            return true;
        } else if (id == R.id.list_select_all) {
            // The adapter returned here includes the loading footer, so subtracting 1 leaves the
            // footer out of the checks.
            int listCount = listView.getAdapter().getCount() - 1;
            for (int i = 0; i < listCount; ++i) {
                listView.setItemChecked(i, true);
            }
            return true;
        }
        // Returns false for any other item so that other handlers can process it.
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // search from server with the given query
        VendorBillSearchSyncIntentService.startActionSearch(getContext(), SEARCH_PROPERTIES, query, 25, 0, reminderFilterObject);

        // search existing list with the given query
        Bundle args = new Bundle();
        args.putString("com.jalvovex.core.ui.KEY_SEARCH_PROPERTY_VALUE", query);
        getLoaderManager().restartLoader(16, args, this);
        return true;
    }

    /**
     * Filters only the stored rows on each keystroke. A server search starts only on submit.
     */
    @Override
    public boolean onQueryTextChange(String newQuery) {
        // search existing list with the given query
        Bundle args = new Bundle();
        args.putString("com.jalvovex.core.ui.KEY_SEARCH_PROPERTY_VALUE", newQuery);
        getLoaderManager().restartLoader(16, args, this);
        return true;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * The term is trimmed. An empty term gives every row sorted by Date DESC, and a non-empty term
     * gives unsorted rows.
     */
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        String searchTerm = "";
        if (args != null && args.get("com.jalvovex.core.ui.KEY_SEARCH_PROPERTY_VALUE") != null) {
            searchTerm = args.get("com.jalvovex.core.ui.KEY_SEARCH_PROPERTY_VALUE").toString().trim();
        }
        if (!searchTerm.equalsIgnoreCase("")) {
            // The term is wrapped in % on both sides and passed as selection arguments. For
            // example, "12" matches both "A-120" and a VendorID containing 12, and any % or _
            // typed by the user also acts as a LIKE wildcard.
            return new CursorLoader(getActivity(),
                    VendorBillProviderContract.VendorBillProv.CONTENT_URI,
                    null, "Number LIKE ?  OR VendorID LIKE ? ", new String[]{"%" + searchTerm
                    + "%", "%" + searchTerm + "%"}, null);
        }
        return new CursorLoader(context, VendorBillProviderContract.VendorBillProv.CONTENT_URI, null, null, null,
                "Date DESC");
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // swapCursor does not close the old cursor. The loader owns its cursors and closes them
        // itself.
        simpleCursorAdapter.swapCursor(cursor);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        simpleCursorAdapter.swapCursor(null);
    }

    @Override
    public void onItemClick(AdapterView<?> listView, View itemView, int position, long id) {
        // The row view's tag becomes the parent guid for the detail screen, so the adapter must
        // tag each row. A null tag becomes the string "null".
        mIntentVendorBillDetail.putExtra("com.jalvovex.core.ui.key_parent_guid", String.valueOf(itemView.getTag
                ()));
        startActivity(mIntentVendorBillDetail);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == com.bqecore.R.id.fab) {
            // The permission check runs first in the else branch. A user without add permission
            // gets the security message whatever the network state, and a permitted user who is
            // offline gets the offline message.
            if (isOnline && allowAddNew) {
                Intent intent = new Intent(getActivity(), VendorBillEditActivity.class);
                intent.putExtra("com.jalvovex.core.ui.KEY_MODE", VendorBillEditActivity.Mode.New);
                startActivity(intent);
            } else {
                if (allowAddNew == false) {
                    UIutils.snackBarOfflineMessage(getActivity().getApplicationContext(),
                            getView(), Enums.SnackBarMessage.security);
                } else {
                    UIutils.snackBarOfflineMessage(getActivity().getApplicationContext(),
                            getView(), Enums.SnackBarMessage.offline);
                }
            }
        }

    }

    @Override
    public void onRefresh() {
        // Offline, the spinner is stopped here, because no download broadcast will come to stop
        // it.
        if (Utils.isInternetAvailablity(context)) {
            callSync();
        } else {
            Snackbar.make(getActivity().findViewById(android.R.id.content),
                    R.string.offline_message, Snackbar.LENGTH_SHORT).show();
            swipeListView.setRefreshing(false);
        }
    }

    private void callSync() {
        // Asks for page 0 of 25 and turns the spinner on. A success or failure broadcast turns it
        // off.
        VendorBillPageSyncIntentService.startActionGetPage(getContext(), 25L, 0, true,
                reminderFilterObject); // only one page from scratch
        swipeListView.setRefreshing(true);

    }

    @Override
    public void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked) {
        String pluralityText = getResources().getString(R.string.selected_item_count);
        // The title shows how many rows are checked at the moment, and updates on every check
        // change.
        mode.setTitle(String.valueOf(listView.getCheckedItemCount()) + " " + pluralityText);

    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        mode.getMenuInflater().inflate(R.menu.list_cab_submittal, menu);
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // Returns false because the action menu never changes after it is created.
        return false;
    }

    @Override
    public boolean onActionItemClicked(final ActionMode mode, MenuItem item) {
        int id = item.getItemId();
        long[] checkedIds = null;

        if (id == R.id.menu_item_list_submit) {
            if (allowSubmit) {
                ArrayList<PartialEntityModel> partialEntities = new ArrayList<>();
                // Kept in a field so the checked ids survive after mode.finish clears the
                // selection.
                toBeSubmittedIds = listView.getCheckedItemIds();
                for (long vendBillId : toBeSubmittedIds) {
                    // Each checked local id is loaded to copy its server id and timestamps into a
                    // PartialEntityModel with state 1, with the current time as createdOn.
                    VendorBillModel vendBillObject = VendorBillCRUD.get(getContext(), vendBillId);
                    PartialEntityModel partialEntityModel = new PartialEntityModel();
                    partialEntityModel.setEntity_ID(vendBillObject.getVendorBill_ID());
                    partialEntityModel.setMyState(1);
                    partialEntityModel.setRecordTimeStamp(vendBillObject.getRecordTimeStamp());
                    partialEntityModel.setCreatedOn(DateUtils.printAsCoreFormattedString(new DateTime()));
                    partialEntityModel.setEntryType(Enums.ModuleNames.VendorBill.getCode());
                    partialEntityModel.setRetrievalTimeStamp(vendBillObject.getRetrievalTimeStamp());
                    partialEntityModel.setLastUpdated(vendBillObject.getLastUpdated());
                    partialEntities.add(partialEntityModel);
                }

                intentSubmit = new Intent(context, SubmitActivity.class);
                intentSubmit.putExtra("com.jalvovex.core.ui.key_entrytype", Enums.ModuleNames.VendorBill);
                intentSubmit.putExtra("com.jalvovex.core.ui.KEY_MODELS", partialEntities);
                intentSubmit.putExtra(SubmitActivity.Companion.getKEY_WORKFLOW_ACTION(), Enums
                        .WorkflowAction.Submit);
                intentSubmit.putExtra("com.jalvovex.core.ui.KEY_MODULE", Enums.ModuleNames.VendorBill);
                // Uses REQUEST_CODE_OPEN_SUBMITTAL, so onActivityResult downloads the list again
                // when the submit screen returns.
                startActivityForResult(intentSubmit, REQUEST_CODE_OPEN_SUBMITTAL);
                mode.finish();
                return true;
            } else {
                // Without submit permission only the snackbar is shown. The action mode stays open
                // and the method returns false.
                UIutils.snackBarOfflineMessage(getContext(), getView(), Enums.SnackBarMessage.security);
            }

        } else if (id == R.id.menu_item_list_delete) {
            // Copied before mode.finish below, because finishing the action mode clears the
            // checked items that the dialog's Yes handler still needs.
            checkedIds = listView.getCheckedItemIds();
            // The offline message wins over the security message, because the offline branch is
            // checked before the permission one.
            if (allowDelete && isOnline) {

                long[] toBeDeletedIds = checkedIds;
                confirmationDialogBuilder
                        .setTitle(R.string.delete_confirmation)
                        .setMessage(
                                String.format(getContext().getString(R.string.dialog_msg_delete), "selected",
                                        " item(s)"))
                        .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                deleteCheckedEntries(toBeDeletedIds);
                            }
                        }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }).show();

            } else if (!isOnline) {
                Snackbar.make(fab, "You cannot delete in offline mode.", Snackbar.LENGTH_SHORT).show();
            } else {
                UIutils.snackBarOfflineMessage(getContext(), getView(), Enums.SnackBarMessage.security);
            }
            // Closes the action mode in each of the three delete cases, including after the
            // confirmation dialog is shown.
            mode.finish();
            return true;
        }

        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stop VendorBillSingleSyncIntentService if there is any running
        VendorBillSingleSyncIntentService.forceStop(getContext());
    }

    /**
     * Starts a batch delete for the vendor bills with the given local ids.
     *
     * @param checkedIds local ids of the checked vendor bills
     * @return always null
     */
    private long[] deleteCheckedEntries(long[] checkedIds) {

        // Collects server ids for the checked local ids. Ids with no stored bill are skipped.
        List<String> entityIdList = new ArrayList();


        if (checkedIds != null) {
            for (long vendBillId : checkedIds) {
                VendorBillModel vendBillObject = VendorBillCRUD.get(context, vendBillId);
                if (vendBillObject != null) {
                    entityIdList.add(vendBillObject.getVendorBill_ID());
                }

            }

            // If no checked id matched a stored bill, no request is sent.
            if (entityIdList.size() != 0) {
                DeleteBatchEntityListModel deleteBatchEntityModel = new DeleteBatchEntityListModel();
                deleteBatchEntityModel.setEntityList(entityIdList);
                // Clears answers left from an earlier batch, so they are not resent with this one.
                userPrompt.clear();
                VendorBillSyncUploadIntentService.startActionBatchDelete(getContext(), deleteBatchEntityModel);
            }
        }

        checkedIds = null;
        return checkedIds;
    }




    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE_OPEN_SUBMITTAL) {
            // Runs for any result code. It asks for page 0 with a page size equal to the stored
            // row count, so every stored row is refetched in one request.
            VendorBillPageSyncIntentService.startActionGetPage(getContext(), VendorBillCRUD
                    .getCount(getContext(), null, null), 0, true, reminderFilterObject);
        }
    }

    /**
     * Marks the checked vendor bills for a bulk submit and requests the workflow state upload.
     *
     * @param entity           workflow state to upload
     * @param toBeSubmittedIds local ids of the checked vendor bills
     * @return always null
     */
    protected long[] bulkSubmitCheckedEntries(WorkflowStateModel entity, long[] toBeSubmittedIds) {

        List<String> entityIdList = new ArrayList();
        if (toBeSubmittedIds != null) {
            // set workflow ID, action and entity type
            String uuid = (UUID.randomUUID()).toString();
            entity.setWorkflow_ID(uuid);
            entity.setWorkflowAction(Enums.WorkflowAction.Submit.getCode());
            entity.setEntity_type(Enums.ModuleNames.VendorBill.getCode());

            for (long vendBillId : toBeSubmittedIds) {
                // Local ids with no stored bill are skipped and are not tagged with the UUID.
                VendorBillModel vendBillObject = VendorBillCRUD.get(context, vendBillId);
                if (vendBillObject != null) {
                    entityIdList.add(vendBillObject.getVendorBill_ID());
                    // save uuid as local identifier on the vendor bill
                    VendorBillCRUD.updateColumn(context, "bulk_workflow_state_update_id", uuid,
                            vendBillId);
                }
            }
            WorkflowStateUploadSyncWrapper workflowStateUploadSyncWrapper = new
                    WorkflowStateUploadSyncWrapper();
            workflowStateUploadSyncWrapper.newEntry(entity, context);
            WorkflowStateSync.requestUpload(uuid, context);

        }
        toBeSubmittedIds = null;
        return toBeSubmittedIds;
    }

    /**
     * Receives the vendor bill download and batch delete broadcasts.
     */
    public class DownloadVendorBillListBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, final Intent intent) {
            String action = intent.getAction();
            // Each case matches one action registered in onResume. An unlisted action falls
            // through with nothing done.
            switch (action) {
                case "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_VENDORBILL_DOWNLOAD_STARTED_ACTION":
                    swipeListView.setRefreshing(true);
                    break;
                case "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_VENDORBILL_DOWNLOAD_SUCCESS_ACTION":
                    swipeListView.setRefreshing(false);
                    String result = intent.getStringExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE");
                    break;
                case "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_VENDORBILL_LIST_DOWNLOAD_FAILURE_ACTION":
                    swipeListView.setRefreshing(false);
                    Toast.makeText(context, intent.getStringExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE"), Toast
                            .LENGTH_SHORT).show();
                    break;
                case "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_VENDORBILL_BATCH_DELETE_STARTED_ACTION":
                    // The dialog cannot be cancelled, so it stays until the success or user-prompt
                    // broadcast dismisses it.
                    showProgressDialog();

                    break;
                case "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_VENDORBILL_BATCH_DELETE_SUCCESS_ACTION":
                    if (myLoadingDialog != null && myLoadingDialog.isShowing()) {
                        myLoadingDialog.dismiss();
                    }
                    List<DeleteBatchEntitiesResponseModel> deleteResponse = (List<DeleteBatchEntitiesResponseModel>)
                            intent.getSerializableExtra("com.jalvovex.core.ui.KEY_MODELS");

                    HashMap<String, String> errorMap = new HashMap<>();
                    // An entry without an error removes that bill from the store. An error is
                    // keyed by the bill's Number, so two errors for the same Number keep only the
                    // last message.
                    for (DeleteBatchEntitiesResponseModel deleteBatchEntitiesResponseModel : deleteResponse) {
                        if (deleteBatchEntitiesResponseModel.getError() == null) {
                            VendorBillCRUD.remove(getContext(), deleteBatchEntitiesResponseModel.getEntity().getEntity_ID
                                    ());
                        } else {
                            errorMap.put(VendorBillCRUD.get(getContext(), deleteBatchEntitiesResponseModel.getEntity()
                                    .getEntity_ID()).getNumber(), deleteBatchEntitiesResponseModel.getError()
                                    .getMessage());
                        }
                    }
                    String deleteAlertMessage = "";

                    // Each entry is formatted as HTML through ActivitiesListFragment.formatAsHtml,
                    // and showSavedDialog renders the joined text with Html.fromHtml.
                    for (String mKey : errorMap.keySet()) {
                        deleteAlertMessage = deleteAlertMessage + ActivitiesListFragment.Companion.formatAsHtml(mKey
                                , errorMap.get(mKey));
                    }
                    // When every entry succeeded, the message is still the empty literal and only
                    // a toast is shown.
                    if (deleteAlertMessage == "") {
                        Toast.makeText(getContext(), R.string.delete_success_message, Toast
                                .LENGTH_SHORT).show();
                    } else {
                        showSavedDialog(deleteAlertMessage);
                    }
                    break;
                case "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_VENDORBILL_BATCH_DELETE_UI":
                    myLoadingDialog.dismiss();
                    final DeleteBatchEntityListModel entityListModel = intent.getParcelableExtra("com.jalvovex.core.ui.key_model");
                    final ServerException errorModel1 = (ServerException) intent.getSerializableExtra("com.jalvovex.core.ui.KEY_ERROR_MODEL");
                    // The server asks for a decision before the delete can go on.
                    // UserInteractionUtils flags, set from the exception, decide which buttons the
                    // dialog gets.
                    userInteraction = UserInteractionUtils.createUserInteractionDialog(getActivity());
                    UserInteractionUtils.udpateFlagsForButtons(errorModel1);
                    UserInteractionUtils.udpatePromptAndTitle(errorModel1);
                    if (UserInteractionUtils.isYesAndNo) {
                        if (UserInteractionUtils.isYes) {
                            // Yes sits in the negative slot and No in the positive slot, so the
                            // placement is by position only. Each answer stores its selection code
                            // on the exception, adds it to userPrompt, and resends the same entity
                            // list with every answer collected so far.
                            userInteraction.setNegativeButton("Yes", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    errorModel1.setUserSelection(Enums.UserButtonOptionSelection.Yes.getCode());
                                    userPrompt.add(errorModel1);
                                    entityListModel.setUserPrompts(userPrompt);
                                    VendorBillSyncUploadIntentService.startActionBatchDelete(getContext(),
                                            entityListModel);
                                    UserInteractionUtils.destroy();
                                }
                            });
                        }

                        if (UserInteractionUtils.isNo) {
                            userInteraction.setPositiveButton("No", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    errorModel1.setUserSelection(Enums.UserButtonOptionSelection.No.getCode());
                                    userPrompt.add(errorModel1);
                                    entityListModel.setUserPrompts(userPrompt);
                                    VendorBillSyncUploadIntentService
                                            .startActionBatchDelete(getContext(), entityListModel);
                                    UserInteractionUtils.destroy();
                                }
                            });
                        }
                    }

                    // Ok and Cancel are set when the server offers them.
                    if (UserInteractionUtils.isOkAndCancel) {
                            // Ok and Cancel follow the same pattern as Yes and No, each resending
                            // the batch delete with its own selection code.
                            if (UserInteractionUtils.isOk) {
                                userInteraction.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        errorModel1.setUserSelection(Enums.UserButtonOptionSelection.OK.getCode());
                                        userPrompt.add(errorModel1);
                                        entityListModel.setUserPrompts(userPrompt);
                                        VendorBillSyncUploadIntentService.startActionBatchDelete(getContext(), entityListModel);
                                        UserInteractionUtils.destroy();
                                    }
                                });
                            }


                            if (UserInteractionUtils.isCancel) {
                                userInteraction.setPositiveButton("Cancel", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        errorModel1.setUserSelection(Enums.UserButtonOptionSelection.Cancel.getCode());
                                        userPrompt.add(errorModel1);
                                        entityListModel.setUserPrompts(userPrompt);
                                        VendorBillSyncUploadIntentService.startActionBatchDelete(getContext(), entityListModel);
                                        UserInteractionUtils.destroy();
                                    }
                                });

                            }



                    }

                    // The dialog can be cancelled. Dismissing it without a button sends nothing,
                    // and the delete stops there.
                    userInteraction.setCancelable(true).show();
                    break;
            }

        }
    }


    @Override
    public void update(Observable observable, Object data) {
        // The observable delivers a boolean online state. Offline shows a long snackbar and hides
        // the add button, and online shows the button again.
        isOnline = (boolean) data;
        if (!isOnline) {
            Snackbar.make(contentView, R.string.internet_offline_status, Snackbar.LENGTH_LONG).show();
            fab.setVisibility(View.GONE);
        } else {
            fab.setVisibility(View.VISIBLE);
        }
    }



    /**
     * Display the loading dialog
     */
    private void showProgressDialog() {
        // A new dialog replaces the field on each start, so the success and prompt handlers
        // dismiss the latest one.
        myLoadingDialog = new ProgressDialog(getContext());
        myLoadingDialog.setIndeterminate(true);
        myLoadingDialog.setCancelable(false);
        myLoadingDialog.setMessage("Please wait...");
        myLoadingDialog.show();
    }

    private void showSavedDialog(String deleteAlertMessage) {

        // The shared builder is reused for each batch, and setMessage replaces the previous text.
        // The empty dismiss handler relies on the button closing the dialog by default.
        dialogBuilder.setCancelable(true)
                .setTitle(R.string.batch_delete_alert_title)
                .setNegativeButton(R.string.dismiss, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                }).setMessage(Html.fromHtml(deleteAlertMessage))
                .show();

    }

}
