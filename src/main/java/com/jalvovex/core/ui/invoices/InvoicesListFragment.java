/*
 * Shows the user's invoices as a list read from the local invoice content provider through a
 * CursorLoader, and keeps that store filled by starting paged download, search and batch-delete
 * intent services. Those services report back through local broadcasts, which the inner receiver
 * turns into spinner, dialog, toast and money-bar updates. The money bar shows three stored totals
 * (net billed, paid, balance). Search text filters the local cursor and, on submit or at the
 * list's end, also asks the server for matching pages. Multi-select lets the user submit or delete
 * invoices. A network observer feeds isOnline, which gates opening, adding and deleting.
 */
package com.jalvovex.core.ui.invoices;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Html;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.cardview.widget.CardView;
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
import com.jalvovex.core.global.SharedPrefs;
import com.jalvovex.core.global.UserInteractionUtils;
import com.jalvovex.core.global.Utils;
import com.jalvovex.core.global.customlabels.CompanyLabelStore;
import com.jalvovex.core.global.filters.InvoiceFilterPref;
import com.jalvovex.core.model.DeleteBatchEntitiesResponseModel;
import com.jalvovex.core.model.DeleteBatchEntityListModel;
import com.jalvovex.core.model.apifilter.ApiFilter;
import com.jalvovex.core.model.auxilary.PartialEntityModel;
import com.jalvovex.core.model.auxilary.workflow.WorkflowStateModel;
import com.jalvovex.core.model.exceptions.ServerException;
import com.jalvovex.core.model.invoice.BaseInvoiceModel;
import com.jalvovex.core.poseidon.storage.crud.InvoiceCRUD;
import com.jalvovex.core.poseidon.sync.broadcastreceivers.BroadcastUtils;
import com.jalvovex.core.poseidon.sync.invoice.InvoiceProviderContract;
import com.jalvovex.core.poseidon.sync.pagedsync.DeleteHistorySyncIntentService;
import com.jalvovex.core.poseidon.sync.pagedsync.InvoicePageSyncIntentService;
import com.jalvovex.core.poseidon.sync.pagedsync.pagedsearch.InvoiceSearchSyncIntentService;
import com.jalvovex.core.poseidon.sync.uploadsync.InvoiceSyncUploadIntentService;
import com.jalvovex.core.ui.MoneyBarIntentService;
import com.jalvovex.core.ui.activitycode.ActivitiesListFragment;
import com.jalvovex.core.ui.custom.CheatSheet;
import com.jalvovex.core.ui.dashboard.DashBoard;
import com.jalvovex.core.ui.filter.add.FilterSaveModel;
import com.jalvovex.core.ui.filter.view.FilterActivity;
import com.jalvovex.core.ui.invoices.adapter.InvoiceListAdapter;
import com.jalvovex.core.ui.invoices.edit.InvoiceEditActivity;
import com.jalvovex.core.ui.observers.NetworkChangeReceiver;
import com.jalvovex.core.ui.timeexpense.submit.SubmitActivity;
import com.jalvovex.core.ui.uiutils.UIutils;
import com.jalvovex.core.ui.uiutils.inflextedforms.WordPluralise;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.Set;

import org.joda.time.DateTime;

/**
 * A fragment representing a list of Items.
 */
public class InvoicesListFragment extends Fragment implements
        LoaderManager.LoaderCallbacks<Cursor>,
        AdapterView.OnItemClickListener,
        SwipeRefreshLayout.OnRefreshListener,
        View.OnClickListener,
        SearchView.OnQueryTextListener,
        AbsListView.MultiChoiceModeListener,
        Observer {

    /**
     * Request code for FilterActivity; when it returns, onActivityResult clears the local list and
     * downloads it again under the current filter.
     */
    private static final int REQUEST_APPLY_INVOICE_FILTER = 4001;
    /**
     * Request code for SubmitActivity; when it returns, updateList re-downloads the rows already
     * held locally.
     */
    private static final int REQUEST_CODE_OPEN_SUBMITTAL = 1;
    /**
     * Created in onCreate with no cursor; onLoadFinished and onLoaderReset swap the loader's
     * cursors in and out of it.
     */
    private SimpleCursorAdapter mSimpleCursorAdapter;
    private SwipeRefreshLayout swipeListView;
    private View contentView;
    /**
     * Filter passed in through newInstance and read in onCreate. It is forwarded unchanged to
     * every page, search and money-bar request, so server results match it. It may be null;
     * updateList forces a full refresh only when it is not null.
     */
    private ApiFilter reminderFilterObject;

    private SearchView searchView;
    /**
     * Primary field named in server-side search requests; SEARCH_PROPERTIES lists every field sent
     * with the same request.
     */
    private final String SEARCH_PROPERTY = "InvoiceNumber";

    /**
     * Money-bar card found in infoBarValues.
     */
    private CardView infoBarProject;
    private TextView infobarHrs1;
    private TextView infobarHrs2;
    private TextView infobarHrs3;
    private TextView infobarDescription1;
    private TextView infobarDescription2;
    private TextView infobarDescription3;

    /**
     * Supplies the company's own word for "Invoice", which is pluralised for the action bar title
     * and the empty-list message.
     */
    private CompanyLabelStore companyLabelStore;

    /**
     * Reused for every delete confirmation shown from the contextual action bar.
     */
    private MaterialAlertDialogBuilder confirmationDialogBuilder;


    /**
     * The fragment's list view.
     */
    private ListView listView;
    /**
     * Paired by index with toViews: SimpleCursorAdapter binds column i to view i. The ViewBinder
     * in onCreate takes over formatting for most of these columns; the rest fall back to plain
     * text.
     */
    public static final String[] fromColumns = {
            "InvoiceNumber",
            "InvoiceDate",
            "Balance",
            "DisplayProject",
            "Invoice_ID",
            "Attachments", "IsSplitInvoice",
            "IsJointInvoice", "EPaymentStatus"};
    /**
     * Invoice_ID is bound to the draft text view, where the binder writes a workflow-state label
     * instead of the ID. IsSplitInvoice and IsJointInvoice both target the same image view, so the
     * binder treats them as one case and reaches the same visibility each time.
     */
    public static final int[] toViews = {R.id.textViewInvoiceListItemInvoiceNumber, R.id.textViewInvoiceListItemDate, R.id.textViewInvoiceListItemAmount
            , R.id.textViewInvoiceListItemProjectName, R.id.textViewInvoiceListItemIsDraft, R.id.imageViewInvList, R.id.imageViewNavigate, R.id.imageViewNavigate, R.id.textViewEpaymentStatus};
    /**
     * Fields sent with server search requests. The local LIKE query in onCreateLoader searches the
     * same three columns, so local and server results cover the same fields.
     */
    ArrayList<String> SEARCH_PROPERTIES = new ArrayList<String>() {{
        add("InvoiceNumber");
        add("DisplayProject");
        add("Balance");
    }};

    /**
     * Shown when a batch delete starts. Dismissed by the success or failure broadcast, or in
     * onPause.
     */
    private ProgressDialog myLoadingDialog;
    private MaterialAlertDialogBuilder dialogBuilder;
    /**
     * Built again each time the server asks a question during a batch delete.
     */
    private MaterialAlertDialogBuilder userInteraction;
    private Context context;
    private Intent intentSubmit;
    /**
     * Registered in onResume and unregistered in onPause, so broadcasts sent while the fragment is
     * paused are not seen here.
     */
    DownloadInvoiceListBroadcastReceiver downloadInvoiceListBroadcastReceiver = new DownloadInvoiceListBroadcastReceiver();
    /**
     * Collects the server questions answered during one batch delete. Each resend carries the
     * whole list. deleteCheckedEntries clears it before a new batch starts.
     */
    List<ServerException> userPrompt = new ArrayList<>();
    NetworkChangeReceiver networkReceiver;
    /**
     * Starts false and is changed only by update() from the network observer. Until the first
     * notification, item clicks, the add button and delete all act as if offline.
     */
    private boolean isOnline = false;

    /**
     * Permission flags default to true. setInvoiceSecurity overwrites the first four from the
     * dashboard's security module when that module exists.
     */
    private Boolean allowAddNew = true;
    private Boolean allowDelete = true;
    private Boolean allowRead = true;
    private Boolean allowUpdate = true;
    private Boolean allowSubmit = true;
    /**
     * List row IDs that were checked when submit was chosen.
     */
    private long[] toBeSubmittedIds;
    FloatingActionButton fab;

    /**
     * Set to 25 in onCreate. Paging requests and next-page index math both divide by it.
     */
    int pageSize;
    /**
     * Stays 0; only the apply-filter broadcast reads it.
     */
    int pageNumber;
    int prevListItem;
    /**
     * Loading row added below the list. Being a real list row, it is counted in totalItemCount and
     * in the adapter's count.
     */
    private View footer;

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public InvoicesListFragment() {
    }

    /**
     * Stores the filter under the key onCreate reads. onCreate calls getArguments() with no null
     * check, so the fragment is expected to be built through this method rather than the empty
     * constructor.
     */
    public static InvoicesListFragment newInstance(ApiFilter int_invoiceFilter) {
        InvoicesListFragment fragment = new InvoicesListFragment();
        Bundle args = new Bundle();
        args.putParcelable("com.jalvovex.core.ui.key_model", int_invoiceFilter);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The filter may be null; every use passes it through unchanged.
        reminderFilterObject = getArguments().getParcelable("com.jalvovex.core.ui.key_model");
        confirmationDialogBuilder = new MaterialAlertDialogBuilder(getContext());


        // Assigns the context field inline. The adapter, the binder's model lookup, the root
        // loader and onRefresh all use this field, so this line must run before them. Also starts
        // the delete-history sync.
        DeleteHistorySyncIntentService.startActionGetDeleteHistory(context = getContext());
        // Page size for all paged requests. The scroll listener and updateList derive page indexes
        // and request sizes from it.
        pageSize = 25;
        pageNumber = 0;


        companyLabelStore = new CompanyLabelStore(getActivity());
        dialogBuilder = new MaterialAlertDialogBuilder(getContext());
        // Starts with a null cursor; the loader supplies one in onLoadFinished.
        mSimpleCursorAdapter = new InvoiceListAdapter(context, R.layout.invoices_invoices_list_item, null, fromColumns, toViews, 0);


        /**
         * Displays amount  and date in a desired localized format
         */
        final SimpleCursorAdapter.ViewBinder viewBinder = new SimpleCursorAdapter.ViewBinder() {
            // Returning true tells SimpleCursorAdapter this binder has set the view; returning
            // false lets the adapter write the column's raw text. Each branch matches the column
            // by index from the same cursor, so column order in the provider does not matter.
            @Override
            public boolean setViewValue(View view, Cursor cursor, int columnIndex) {
                // A null date gives an empty label rather than leaving the recycled row's previous
                // date.
                if (columnIndex == cursor.getColumnIndex("InvoiceDate")) {

                    TextView dateTextView = (TextView) view;
                    if (!cursor.isNull(cursor.getColumnIndex("InvoiceDate"))) {
                        String objDate = cursor.getString(cursor.getColumnIndex("InvoiceDate"));
                        dateTextView.setText(DateUtils.parseAndFormatAsMediumDate(objDate, getContext()));
                    } else {
                        dateTextView.setText("");
                    }
                    return true;
                }

                // A null balance is shown as a formatted zero, so every row shows an amount in the
                // same currency format.
                if (columnIndex == cursor.getColumnIndex("Balance")) {
                    TextView amountTextView = (TextView) view;
                    if (!cursor.isNull(cursor.getColumnIndex("Balance"))) {
                        amountTextView.setText(CurrencyUtils.formatCurrencyBasedOnLocale(cursor.getString(cursor.getColumnIndex("Balance")), getContext(), true,
                                false, null, Enums.GlobalSettingDecimalPlaces.Amount, true));
                    } else {
                        amountTextView.setText(CurrencyUtils.formatCurrencyBasedOnLocale("0.0", getContext(), true,
                                false, null, Enums.GlobalSettingDecimalPlaces.Amount, true));
                    }
                    return true;
                }
                // Maps the stored integer code to its display text. When the column is null, the
                // text is left unchanged and true is still returned.
                if (columnIndex == cursor.getColumnIndex("EPaymentStatus")) {
                    TextView textView = (TextView) view;
                    if (!cursor.isNull(cursor.getColumnIndex("EPaymentStatus"))) {

                        textView.setText(Enums.EPaymentStatus.fromCode(cursor.getInt(cursor.getColumnIndex("EPaymentStatus"))));
                    }
                    return true;
                }
                // Looks up the full invoice from the local store for each row being bound, then
                // labels it with the first workflow state's action. With no model the text is left
                // unchanged. With a null or empty state list it shows UN-SUBMITTED. An action
                // without a case here leaves the text unchanged.
                if (columnIndex == cursor.getColumnIndex("Invoice_ID")) {
                    TextView textView = (TextView) view;
                    BaseInvoiceModel invoiceModel = InvoiceCRUD.get(context, cursor.getString(cursor.getColumnIndex("Invoice_ID")));
                    int status = -1;
                    if (invoiceModel != null) {
                        List<WorkflowStateModel> workflowStates = invoiceModel.getWorkflowState();
                        if (workflowStates != null && !workflowStates.isEmpty()) {
                            if (workflowStates.size() > 0) {
                                status = workflowStates.get(0).getWorkflowAction();
                                switch (Enums.WorkflowAction.fromCode(status)) {
                                    case UnSubmit:
                                        textView.setText("UN-SUBMITTED");
                                        break;
                                    case Submit:
                                        textView.setText("SUBMITTED");
                                        break;
                                    case Approve:
                                        textView.setText("APPROVED");
                                        break;
                                    case All:
                                        textView.setText("ALL");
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
                                }
                            }

                        } else {
                            textView.setText("UN-SUBMITTED");
                        }

                    }
                    return true;
                }
                // The icon is visible only when the column is non-null and nonzero. A null or zero
                // value hides it.
                if (columnIndex == cursor.getColumnIndex("Attachments")) {
                    ImageView imageView = (ImageView) view;
                    if (!cursor.isNull(cursor.getColumnIndex("Attachments"))) {
                        if (cursor.getInt(cursor.getColumnIndex("Attachments")) != 0) {
                            imageView.setVisibility(View.VISIBLE);
                        } else
                            imageView.setVisibility(View.GONE);
                    } else imageView.setVisibility(View.GONE);
                    return true;
                } else if (columnIndex == cursor.getColumnIndex("IsSplitInvoice") ||
                        columnIndex == cursor.getColumnIndex("IsJointInvoice")) {
                    // The icon shows when either the split or the joint flag is set and the
                    // invoice is not void. For example, split 1, joint 0, void 0 shows it; split
                    // 1, joint 0, void 1 hides it. IsVoidInvoice is read from the cursor because
                    // the loader projects all columns.
                    ImageView imageView = (ImageView) view;
                    if (!cursor.isNull(cursor.getColumnIndex("IsSplitInvoice")) ||
                            !cursor.isNull(cursor.getColumnIndex("IsJointInvoice"))) {

                        int isSplitInvoice = cursor.getInt(cursor.getColumnIndex("IsSplitInvoice"));
                        int isJointInvoice = cursor.getInt(cursor.getColumnIndex("IsJointInvoice"));
                        int isVoidInvoice = cursor.getInt(cursor.getColumnIndex("IsVoidInvoice"));
                        if ((isSplitInvoice != 0 || isJointInvoice != 0) && !(isVoidInvoice != 0)) {
                            imageView.setVisibility(View.VISIBLE);

                        } else {
                            imageView.setVisibility(View.GONE);
                        }

                    } else
                        imageView.setVisibility(View.GONE);
                    return true;
                } else {
                    // Other columns, such as InvoiceNumber and DisplayProject, get the adapter's
                    // plain text binding.
                    return false;
                }


            }
        };
        mSimpleCursorAdapter.setViewBinder(viewBinder);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View invoiceListView = inflater.inflate(R.layout.invoices_fragment_invoices_list, container, false);

        // Runs before any permission flag is read by the add button, delete or item handlers.
        setInvoiceSecurity();

        // Loader ID 20 is reused by every restartLoader call in this class. Null arguments give
        // the unfiltered list, sorted by invoice number descending.
        getLoaderManager().initLoader(20, null, this);
        contentView = invoiceListView;
        listView = (ListView) invoiceListView.findViewById(R.id.listViewInvoices);
        setHasOptionsMenu(true);

        swipeListView = (SwipeRefreshLayout) invoiceListView.findViewById(R.id.swipeRefreshLayoutInvoicesList);
        swipeListView.setOnRefreshListener(this);
        listView.setMultiChoiceModeListener(this);
        listView.setAdapter(mSimpleCursorAdapter);
        // Shown by the ListView whenever the adapter is empty; onResume fills in its message.
        listView.setEmptyView(invoiceListView.findViewById(com.bqecore.R.id.emptyLayoutGeneralList));
        infoBarValues(invoiceListView);
        initInfoBarHours(invoiceListView);
        initInfoBarDescription(invoiceListView);

        // Draws the stored money-bar totals at once. It must follow infoBarValues, which finds the
        // text views it writes.
        setSumStripOnTEList(getContext());
        fab = (FloatingActionButton) invoiceListView.findViewById(com.bqecore.R.id.fab);
        fab.setOnClickListener(this);

        footer = inflater.inflate(R.layout.listview_loading_footer, null);
        // Added as non-selectable. It still counts in totalItemCount and in
        // getAdapter().getCount(), which is why select-all stops one row short.
        listView.addFooterView(footer, null, false);

        // Loads the next page when the list is scrolled to its footer
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            // Stores the latest scroll state so that a page load starts only during a touch scroll
            // or a fling, not on layout passes.
            private int scrollState;
            int previousTotalItemCount;

            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                this.scrollState = scrollState;
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {


                // Loads the next page only when all of these hold: the list is not at its top, the
                // last row is visible, the footer's bottom meets the list's bottom, and the user
                // is scrolling. The page index is totalItemCount / pageSize. For example, 50
                // invoices plus the footer gives 51, and 51 / 25 = 2, so page index 2 is
                // requested.
                if (firstVisibleItem != 0) {
                    if (firstVisibleItem + visibleItemCount == totalItemCount) {
                        if (listView.getHeight() == footer.getBottom()) {
                            if (totalItemCount < previousTotalItemCount) {
                                previousTotalItemCount = totalItemCount;
                            }

                            if (firstVisibleItem + visibleItemCount >= totalItemCount) {
                                if (scrollState == SCROLL_STATE_TOUCH_SCROLL ||
                                        scrollState == SCROLL_STATE_FLING) {
                                    footer.setVisibility(View.VISIBLE);

                                    // Blank search text means an ordinary page of the filtered
                                    // list. Otherwise the same page index is requested from server
                                    // search with the current query.
                                    if (searchView.getQuery().toString().trim().equalsIgnoreCase("")) {
                                        InvoicePageSyncIntentService.startActionGetPage(getContext(), pageSize, Math.abs(totalItemCount / pageSize), true, reminderFilterObject);
                                    } else {
                                        InvoiceSearchSyncIntentService.startActionSearch(getContext(), SEARCH_PROPERTY, searchView.getQuery().toString(), pageSize, Math.abs(totalItemCount / pageSize), SEARCH_PROPERTIES, reminderFilterObject);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });
        // Needs the activity's support action bar, so it runs once the view exists.
        bindCustomLabels();
        // Shows the fab on a downward swipe and hides it on an upward one
        listView.setOnTouchListener(new View.OnTouchListener() {
            // Records the Y position at ACTION_DOWN. A release lower on screen (larger Y, finger
            // moved down) shows the add button; a release higher up hides it. A cancelled gesture
            // brings it back if hidden. Returning false leaves scrolling and item clicks to the
            // ListView.
            float height;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                float currentYPosition = event.getY();


                if (action == MotionEvent.ACTION_DOWN) {
                    height = currentYPosition;
                } else if (action == MotionEvent.ACTION_UP) {
                    if (height < currentYPosition) {
                        fab.show();
                    }
                    if (height > currentYPosition) {
                        fab.hide();
                    }
                } else if (action == MotionEvent.ACTION_CANCEL) {
                    if (!fab.isShown())
                        fab.show();
                }
                return false;
            }
        });
        return invoiceListView;
    }

    /**
     * Finds the three money-bar amount views that setSumStripOnTEList writes, so it must run
     * first.
     */
    private void infoBarValues(View view) {
        infoBarProject = (CardView) view.findViewById(R.id.infoBarPto);

        textViewInfobar1 = (TextView) view.findViewById(com.bqecore.R.id.textViewInfobar1);
        textViewInfobar2 = (TextView) view.findViewById(com.bqecore.R.id.textViewInfobar2);
        textViewInfobar3 = (TextView) view.findViewById(com.bqecore.R.id.textViewInfobar3);
    }

    private TextView textViewInfobar1;
    private TextView textViewInfobar2;
    private TextView textViewInfobar3;


    /**
     * The three money-bar captions are fixed text, in the same order as the amounts
     * setSumStripOnTEList writes: net billed, paid, balance.
     */
    private void initInfoBarDescription(View view) {
        infobarDescription1 = (TextView) view.findViewById(com.bqecore.R.id.infobarDescription1);

        infobarDescription2 = (TextView) view.findViewById(com.bqecore.R.id.infobarDescription2);

        infobarDescription3 = (TextView) view.findViewById(com.bqecore.R.id.infobarDescription3);
        infobarDescription1.setText("NET BILLED");

        infobarDescription2.setText("PAID");

        infobarDescription3.setText("BALANCE");

    }

    /**
     * Hides the hours row of the shared info bar layout, since this money bar shows amounts only.
     */
    private void initInfoBarHours(View view) {
        infobarHrs1 = (TextView) view.findViewById(R.id.infobarHrs1);
        infobarHrs2 = (TextView) view.findViewById(R.id.infobarHrs2);
        infobarHrs3 = (TextView) view.findViewById(R.id.infobarHrs3);

        infobarHrs1.setVisibility(View.GONE);
        infobarHrs2.setVisibility(View.GONE);
        infobarHrs3.setVisibility(View.GONE);
    }


    /**
     * Offline does nothing, so the local rows stay. Online, it deletes every local invoice and
     * then requests the first page of 25 under the filter. The loader then shows the list growing
     * as the page arrives.
     */
    private void refreshList() {
        if (Utils.isInternetAvailablity(getContext())) {
            InvoiceCRUD.removeAll(getContext());
            InvoicePageSyncIntentService.startActionGetPage(getContext(), pageSize, 0, true, reminderFilterObject);
        }
    }

    /**
     * Re-downloads as many invoices as are already stored, so rows the user has paged through are
     * refreshed too. A non-null filter forces refreshList first. The count is then read from the
     * local store. Below one page of stored rows, it falls back to refreshList. Offline, nothing
     * happens.
     */
    private void updateList() {
        if (Utils.isInternetAvailablity(getContext())) {
            if (reminderFilterObject != null) {
                refreshList();
            }
            long cnt = InvoiceCRUD.getCount(getContext());
            if (cnt >= pageSize) {
                // The count rounded down to a whole number of pages; adding the remainder back
                // gives the count again. For example, 60 stored rows give 2 * 25 = 50, then 50 +
                // 10 = 60, so one request of size 60 at page 0 covers every stored row.
                long fullPageTotal = Math.abs(cnt / pageSize) * pageSize;

                if (fullPageTotal <= 1000L) {
                    InvoicePageSyncIntentService.startActionGetPage(getContext(), fullPageTotal + (cnt - fullPageTotal), 0, true, reminderFilterObject);
                } else {
                    // Fetches in chunks of 1000, then the remainder
                    long pages = fullPageTotal / 1000L;
                    // For example, a count of 2600 gives 2 pages of 1000. Pages 0, 1 and 2 are
                    // requested at size 1000, so page 2 holds the last 600.
                    long sumofPagesTaken = 1000L * pages;
                    long leftOvers = cnt - sumofPagesTaken;
                    int i = 0;
                    while (i < pages) {
                        // Each chunk request also carries the total number of full chunks.
                        InvoicePageSyncIntentService.startActionGetPages(getContext(), 1000L, i, pages, reminderFilterObject);
                        i++;
                    }
                    // After the loop, i equals pages, so the remainder is requested as the next
                    // page index at the same size of 1000.
                    if (leftOvers > 0) {
                        InvoicePageSyncIntentService.startActionGetPage(getContext(), 1000L, i, false, reminderFilterObject);
                    }
                }
            } else {
                refreshList();
            }
        }
    }

    /**
     * Sets the action bar title to the plural of the company's custom invoice label.
     */
    private void bindCustomLabels() {
        String labelForInvoices = companyLabelStore.getCustomLabel("Invoice");
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(WordPluralise.pluraliseWord(labelForInvoices));
    }

    private void setInvoiceSecurity() {
        // Read from a static field on DashBoard. When it is null, all flags keep their defaults of
        // true.
        com.jalvovex.core.model.security.Module invoiceSecurity = DashBoard.securityModuleModel.getInvoiceSecurityModule();
        if (invoiceSecurity != null) {
            allowAddNew = invoiceSecurity.getAllow_Add_New().getIsAccessible();
            allowDelete = invoiceSecurity.getAllow_Delete().getIsAccessible();
            allowRead = invoiceSecurity.getAllow_Read().getIsAccessible();
            allowUpdate = invoiceSecurity.getAllow_Update().getIsAccessible();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-syncs the stored rows each time the fragment becomes visible, which covers returning
        // from edit and detail screens.
        updateList();
        // Put back here because onItemClick removes it before launching a screen. This blocks a
        // second tap from opening another screen while the first one starts.
        listView.setOnItemClickListener(this);
        // Set the default screen if its Empty for List
        TextView text = (TextView) listView.getEmptyView().findViewById(R.id.textViewEmptyList);
        text.setVisibility(View.VISIBLE);
        // When list filters are active, an empty list is explained by the filter, and the filter
        // icon is shown. Otherwise the message uses the custom invoice label.
        if (InvoiceFilterPref.getShouldUseFiltersForInvoiceList(getContext())) {
            text.setText(R.string.emptylayout_filterMessage);
            listView.getEmptyView().findViewById(R.id.fLEmptyListFilterIcon).setVisibility(View.VISIBLE);
        } else {
            listView.getEmptyView().findViewById(R.id.fLEmptyListFilterIcon).setVisibility(View.GONE);
            text.setText("Your " + WordPluralise.pluraliseWord(companyLabelStore
                    .getCustomLabel("Invoice"))
                    + " will live here.");
        }
        ArrayList<String> intentActions = new ArrayList<>();
        intentActions.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_INVOICE_DOWNLOAD_SUCCESS_ACTION");
        intentActions.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_INVOICE_LIST_DOWNLOAD_FAILURE");
        intentActions.add("com.jalvovex.core.ui.filter.view.BROADCAST_APPLY_FILTER_ON_INVOICE_LIST");
        intentActions.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_INVOICE_DOWNLOAD_STARTED_ACTION");
        intentActions.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_INVOCIE_MONEYBAR");
        intentActions.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_INVOICES_BATCH_DELETE_STARTED_ACTION");
        intentActions.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_INVOICES_BATCH_DELETE_SUCCESS_ACTION");
        intentActions.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_INVOICES_BATCH_DELETE_UI");
        // Registered with LocalBroadcastManager, so only broadcasts sent inside the app reach the
        // receiver.
        IntentFilter intentFilter = BroadcastUtils.buildIntentFilter(intentActions);
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(downloadInvoiceListBroadcastReceiver, intentFilter);
        // The connectivity receiver is registered on the activity; its shared observable then
        // calls update() here with the new online state.
        networkReceiver = new NetworkChangeReceiver();
        getActivity().registerReceiver(networkReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
        NetworkChangeReceiver.getObservable().addObserver(this);
        // Requests fresh money-bar totals when online, or redraws the stored ones when offline.
        updatesInfobar();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Undoes each registration made in onResume, in the same pairs, so receivers and the
        // observer do not outlive the visible fragment.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(downloadInvoiceListBroadcastReceiver);
        getActivity().unregisterReceiver(networkReceiver);
        NetworkChangeReceiver.getObservable().deleteObserver(this);
        // While paused, the success and failure broadcasts that normally stop the spinner and
        // close the batch-delete dialog are not received, so both are handled here.
        swipeListView.setRefreshing(false);
        if (myLoadingDialog != null && myLoadingDialog.isShowing()) {
            myLoadingDialog.dismiss();
        }
    }


    @Override
    public void onCreateOptionsMenu(final Menu menu, MenuInflater inflater) {
        // Wires the search view. The close button restores the filter action, collapses the search
        // view and restarts the loader with no arguments, which shows the full list again.
        inflater.inflate(R.menu.menu_invoice_list_fragement, menu);
        searchView = (SearchView) menu.findItem(R.id.menu_item_invoice_list_search).getActionView();
        searchView.setOnQueryTextListener(this);
        searchView.setOnSearchClickListener(this);

        ImageView closeButtonSearch = (ImageView) searchView.findViewById(R.id.search_close_btn);
        closeButtonSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                menu.findItem(R.id.menu_item_invoice_list_filter).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

                if (!searchView.isIconified()) {

                    searchView.setIconified(true);


                }
                getLoaderManager().restartLoader(20, null, InvoicesListFragment.this);
            }

        });
        // Replaces the listener set just above, so search clicks reach this handler and not the
        // fragment's onClick. Opening search moves filter and select-all off the action bar.
        searchView.setOnSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                menu.findItem(R.id.menu_item_invoice_list_filter).setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
                menu.findItem(R.id.list_select_all).setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
            }
        });
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Hides the reopen item if the inflated menus contain it; this list does not offer
        // reopening.
        MenuItem toDelete = menu.findItem(R.id.reopen);
        if (toDelete != null) {
            toDelete.setVisible(false);
        }
        super.onPrepareOptionsMenu(menu);

    }

    /**
     * Filter opens FilterActivity for the invoice module. Select-all checks every row except the
     * loading footer, which starts multi-choice mode, then defers to the superclass result. Any
     * other item returns false.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.menu_item_invoice_list_filter) {
            Intent filterIntent = new Intent(getActivity(), FilterActivity.class);
            filterIntent.putExtra("com.jalvovex.core.ui.KEY_MODULE", Enums.ModuleNames.Invoice);
            startActivityForResult(filterIntent, REQUEST_APPLY_INVOICE_FILTER);
            return true;
        } else if (id == R.id.list_select_all) {
            // The last row is the loading footer
            for (int i = 0; i < listView.getAdapter().getCount() - 1; i++) {
                listView.setItemChecked(i, true);
            }
            return super.onOptionsItemSelected(item);
        }
        return false;
    }


    @Override
    public boolean onQueryTextSubmit(String s) {
        // Asks the server for page 0 of matching invoices and restarts the loader with the same
        // text. Server results are stored locally and then appear through the loader's query.
        InvoiceSearchSyncIntentService.startActionSearch(getContext(), SEARCH_PROPERTY, s, pageSize, 0, SEARCH_PROPERTIES, reminderFilterObject);
        Bundle bundle = new Bundle();
        bundle.putString("com.jalvovex.core.ui.KEY_SEARCH_PROPERTY_VALUE", s);
        getLoaderManager().restartLoader(20, bundle, this);
        return true;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        // Each keystroke only re-filters the local cursor; no server request is made until the
        // query is submitted.
        Bundle bundle = new Bundle();
        bundle.putString("com.jalvovex.core.ui.KEY_SEARCH_PROPERTY_VALUE", s);
        getLoaderManager().restartLoader(20, bundle, this);
        return true;
    }

    /**
     * Creates a loader over all invoices, or over those matching the search value in args.
     *
     * @param loaderId The ID whose loader is to be created.
     * @param args     Any arguments supplied by the caller.
     * @return Return a new Loader instance that is ready to start loading.
     */
    @Override
    public Loader<Cursor> onCreateLoader(int loaderId, Bundle args) {
        // Reads and trims the search value from the arguments. Missing or blank text gives the
        // unfiltered loader below.
        String searchKey = "";
        if (args != null && args.get("com.jalvovex.core.ui.KEY_SEARCH_PROPERTY_VALUE") != null) {
            searchKey = args.get("com.jalvovex.core.ui.KEY_SEARCH_PROPERTY_VALUE").toString().trim();
        }

        // Each column is matched with the value wrapped in %, so a search for "12" matches any
        // invoice number, project name or balance that contains "12". This query sets no sort
        // order.
        if (!searchKey.equalsIgnoreCase("")) {
            return new CursorLoader(getActivity(),
                    InvoiceProviderContract.InvoiceProv.CONTENT_URI,
                    null,
                    "InvoiceNumber LIKE ? "
                            + " OR DisplayProject LIKE ? "
                            + " OR Balance LIKE ? "
                    ,
                    new String[]{"%" + searchKey + "%", "%" + searchKey + "%", "%" + searchKey + "%"},
                    null);
        }
        // Sorts the full list by invoice number, newest first by text order.
        return new CursorLoader(context,
                InvoiceProviderContract.InvoiceProv.CONTENT_URI,
                null,
                null,
                null,
                "InvoiceNumber DESC");
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // The loader owns its cursors and closes them. swapCursor only changes which cursor the
        // adapter reads.
        mSimpleCursorAdapter.swapCursor(cursor);

    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Drops the adapter's reference before the loader closes the cursor it handed out.
        mSimpleCursorAdapter.swapCursor(null);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        // Offline taps show a snackbar and open nothing.
        if (isOnline) {
            listView.setOnItemClickListener(null);
            Intent intent = new Intent(getActivity(), InvoiceActivity.class);
            intent.putExtra("com.jalvovex.core.ui.key_parent_guid", String.valueOf(view.getTag()));
            Object isSelected = view.getTag(R.id.on_item_click_is_approved);
            // The row view's tags hold the invoice GUID, the approved flag and the split and void
            // flags used here.
            boolean isSplitInvoice = (Boolean) view.getTag(R.id.on_item_click_is_splitInvoice);
            boolean isVoid = (Boolean) view.getTag(R.id.on_item_click_isVoid);
            if (isSelected != null) {
                intent.putExtra("com.jalvovex.core.ui.key_isapproved", (boolean) (Boolean) isSelected);
            }

            // A split invoice that is not void opens the split screen with only the GUID. Every
            // other invoice opens the invoice screen, with the approved flag when its tag is
            // present.
            if (isSplitInvoice && !isVoid) {
                Intent intent1 = new Intent(getActivity(), InvoiceSplitActivity.class);
                intent1.putExtra("com.jalvovex.core.ui.key_parent_guid", String.valueOf(view.getTag()));
                startActivity(intent1);
            } else {
                startActivity(intent);
            }


        } else {
            UIutils.snackBarOfflineMessage(getContext(), getView(), Enums.SnackBarMessage.offline);
        }
    }

    @Override
    public void onClick(View view) {
        // A missing add permission shows the security message even when offline. With permission
        // but no network, the offline message is shown.
        if (view.getId() == com.bqecore.R.id.fab) {
            if (isOnline && allowAddNew) {
                Intent intent = new Intent(getActivity(), InvoiceEditActivity.class);
                intent.putExtra("mode", InvoiceEditActivity.Mode.New);
                startActivity(intent);
            } else if (!allowAddNew) {
                UIutils.snackBarOfflineMessage(getContext(), getView(), Enums.SnackBarMessage.security);
            } else {
                UIutils.snackBarOfflineMessage(getContext(), getView(), Enums.SnackBarMessage.offline);
            }
        }
    }

    @Override
    public void onRefresh() {
        // Online, it re-syncs the stored rows and the money bar; the download broadcasts stop the
        // spinner later. Offline, the spinner stops at once.
        if (Utils.isInternetAvailablity(context)) {
            updateList();
            updatesInfobar();
        } else {
            UIutils.snackBarOfflineMessage(getContext(), getView(), Enums.SnackBarMessage.offline);
            swipeListView.setRefreshing(false);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked, so both cases run whether the child screen returned OK or was
        // cancelled.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_OPEN_SUBMITTAL:
                updateList();
                break;

            case REQUEST_APPLY_INVOICE_FILTER:
                // Clears and fetches page 0 under the filter, then updateList runs its own
                // count-based re-download.
                refreshList();
                updateList();
                break;

            default:
        }
    }

    @Override
    public void onItemCheckedStateChanged(ActionMode mode, int position,
                                          long id, boolean checked) {
        // Updates the action mode title with the number of checked rows, such as "3 " followed by
        // the selected-count string.
        mode.setTitle(listView.getCheckedItemCount() + " " + getResources().getString(R.string.selected_item_count));

    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        MenuInflater inflater = mode.getMenuInflater();
        // Inflates the submit and delete actions for the contextual action bar.
        inflater.inflate(R.menu.list_cab_submittal, menu);
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // When list filters are active and the first saved filter is an enabled "Void" filter,
        // submit and delete are removed from the action menu. Any later saved filters are not
        // checked.
        if (InvoiceFilterPref.getShouldUseFiltersForInvoiceList(getContext())) {
            ArrayList<FilterSaveModel> savedFilterModels = InvoiceFilterPref.getInvoiceSavedFilter(getContext(), true);
            if (savedFilterModels != null && savedFilterModels.size() > 0) {
                // Only the first saved filter is checked
                Iterator<FilterSaveModel> iterator = savedFilterModels.iterator();
                if (iterator.hasNext()) {
                    FilterSaveModel filterSaveModel = iterator.next();
                    if (filterSaveModel.getFilterOptionsModel().getFilterName().equalsIgnoreCase("Void")
                            && filterSaveModel.getUseFilter()) {
                        menu.removeItem(R.id.menu_item_list_submit);
                        menu.removeItem(R.id.menu_item_list_delete);
                    }
                }
            }
        }
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        if (item.getItemId() == R.id.menu_item_list_submit) {
            if (allowSubmit) {
                intentSubmit = new Intent(context, SubmitActivity.class);
                // Checked IDs are the cursor's row IDs; InvoiceCRUD.get with a long maps each one
                // back to its stored invoice.
                toBeSubmittedIds = listView.getCheckedItemIds();
                ArrayList<PartialEntityModel> partialEntityModelList = new ArrayList<>();
                for (long id : toBeSubmittedIds) {

                    BaseInvoiceModel invoiceModel = InvoiceCRUD.get(getContext(), id);
                    PartialEntityModel partialEntityModel = new PartialEntityModel();
                    partialEntityModel.setEntity_ID(invoiceModel.getInvoice_ID());
                    // Each selected invoice is sent as a partial entity, with state 1, the current
                    // time as its creation time, and the invoice's own timestamps copied over.
                    partialEntityModel.setMyState(1);
                    partialEntityModel.setRecordTimeStamp(invoiceModel.getRecordTimeStamp());
                    partialEntityModel.setCreatedOn(DateUtils.printAsCoreFormattedString(new DateTime()));
                    partialEntityModel.setEntryType(Enums.ModuleNames.Invoice.getCode());
                    partialEntityModel.setRetrievalTimeStamp(invoiceModel.getRetrievalTimeStamp());
                    partialEntityModel.setLastUpdated(invoiceModel.getLastUpdated());
                    partialEntityModelList.add(partialEntityModel);
                }

                intentSubmit = new Intent(context, SubmitActivity.class);
                intentSubmit.putExtra("com.jalvovex.core.ui.key_entrytype", Enums.ModuleNames.Invoice);
                intentSubmit.putExtra("com.jalvovex.core.ui.KEY_MODULE", Enums.ModuleNames.Invoice);
                intentSubmit.putExtra("com.jalvovex.core.ui.KEY_MODELS", partialEntityModelList);
                intentSubmit.putExtra(SubmitActivity.Companion.getKEY_WORKFLOW_ACTION(), Enums.WorkflowAction.Submit);
                intentSubmit.putExtra("com.jalvovex.core.ui.KEY_MODULE", Enums.ModuleNames.Invoice);
                // On return, onActivityResult re-syncs the list. Finishing the mode clears the
                // checked rows.
                startActivityForResult(intentSubmit, REQUEST_CODE_OPEN_SUBMITTAL);
                mode.finish();
            } else {
                UIutils.snackBarOfflineMessage(getContext(), getView(), Enums.SnackBarMessage.security);
                return false;
            }
        } else if (item.getItemId() == R.id.menu_item_list_delete) {
            // Copied before mode.finish() clears the checked rows, because the confirmation
            // callback runs after the action mode has ended.
            final long[] toBeDeletedIds = listView.getCheckedItemIds();
            if (isOnline && allowDelete) {
                confirmationDialogBuilder.setTitle(R.string.delete_confirmation)
                        .setMessage(String.format(getContext().getString(R.string.dialog_msg_delete), "selected", " item(s)"))
                        .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                deleteCheckedEntries(toBeDeletedIds);
                            }
                        })
                        .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).show();
            } else if (!isOnline) {
                UIutils.snackBarOfflineMessage(getContext(), getView(), Enums.SnackBarMessage.offline);
            } else {
                UIutils.snackBarOfflineMessage(getContext(), getView(), Enums.SnackBarMessage.security);
            }
            // The action mode ends in every delete branch, whether the dialog was shown or a
            // snackbar explained why not.
            mode.finish();
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {

    }


    /**
     * Handles sync-service results. It runs on the main thread and reads fragment fields directly,
     * so it is only registered while the fragment is resumed.
     */
    public class DownloadInvoiceListBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, final Intent intent) {
            switch (intent.getAction()) {
                // A failed list download closes any progress dialog, stops the refresh spinner and
                // shows the server's message as a toast.
                case "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_INVOICE_LIST_DOWNLOAD_FAILURE":
                    if (myLoadingDialog != null && myLoadingDialog.isShowing()) {
                        myLoadingDialog.dismiss();
                    }
                    swipeListView.setRefreshing(false);
                    Toast.makeText(context, intent.getStringExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE"), Toast.LENGTH_SHORT).show();
                    break;
                case "com.jalvovex.core.ui.filter.view.BROADCAST_APPLY_FILTER_ON_INVOICE_LIST":

                    // A filter applied elsewhere triggers a fetch of page pageNumber (always 0)
                    // under this fragment's filter.
                    InvoicePageSyncIntentService.startActionGetPage(getContext(), pageSize, pageNumber, true, reminderFilterObject);
                    break;
                case "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_INVOICE_DOWNLOAD_STARTED_ACTION":
                    swipeListView.setRefreshing(true);
                    break;
                case "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_INVOICE_DOWNLOAD_SUCCESS_ACTION":
                    swipeListView.setRefreshing(false);
                    intent.getStringExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE");
                    break;
                case "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_INVOCIE_MONEYBAR":
                    // getContext() is null once the fragment is detached, so the strip is redrawn
                    // only while it is attached.
                    if (getContext() != null)
                        setSumStripOnTEList(getContext());
                    break;
                case "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_INVOICES_BATCH_DELETE_STARTED_ACTION":
                    showProgressDialog();
                    break;
                case "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_INVOICES_BATCH_DELETE_SUCCESS_ACTION":
                    if (myLoadingDialog != null && myLoadingDialog.isShowing()) {
                        myLoadingDialog.dismiss();
                    }
                    List<DeleteBatchEntitiesResponseModel> responseDeleteEntityList = (List<DeleteBatchEntitiesResponseModel>) intent.getSerializableExtra("com.jalvovex.core.ui.KEY_MODELS");
                    HashMap<String, String> errorMap = new HashMap<>();
                    // Successful deletions are removed from the local store, so the loader drops
                    // their rows. Failures are looked up locally and collected by invoice number.
                    // Two failures with the same invoice number keep only the last message.
                    for (DeleteBatchEntitiesResponseModel responseDeleteEntity : responseDeleteEntityList) {
                        if (responseDeleteEntity.getError() == null) {
                            InvoiceCRUD.remove(getContext(), responseDeleteEntity.getEntity().getEntity_ID());
                        } else {
                            BaseInvoiceModel invoiceModel = InvoiceCRUD.get(getContext(), responseDeleteEntity.getEntity().getEntity_ID());
                            errorMap.put(invoiceModel.getInvoiceNumber(), responseDeleteEntity.getError().getMessage());
                        }
                    }

                    String errorMsg = "";
                    Set<String> keySet = errorMap.keySet();
                    // Each failure becomes an HTML entry, and showSavedDialog renders the joined
                    // text with Html.fromHtml.
                    for (String key : keySet) {
                        errorMsg += ActivitiesListFragment.Companion.formatAsHtml(key, errorMap.get(key));
                    }

                    if (errorMsg == "") {
                        Toast.makeText(getContext(), R.string.delete_success_message, Toast.LENGTH_SHORT).show();
                        updatesInfobar();

                    } else {
                        showSavedDialog(errorMsg);
                        updatesInfobar();
                    }

                    break;
                // The server asked a question about the batch delete. Button flags and the prompt
                // come from shared static state in UserInteractionUtils. Each button records the
                // user's choice, appends this question to userPrompt, attaches the whole list to
                // the same batch and sends the batch again. destroy() then resets the shared
                // state.
                case "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_INVOICES_BATCH_DELETE_UI":
                    DeleteBatchEntityListModel deleteBatchEntityListModel = intent.getParcelableExtra("com.jalvovex.core.ui.key_model");
                    ServerException errorModel = (ServerException) intent.getSerializableExtra("com.jalvovex.core.ui.KEY_ERROR_MODEL");
                    userInteraction = UserInteractionUtils.createUserInteractionDialog(getActivity());
                    UserInteractionUtils.udpateFlagsForButtons(errorModel);
                    UserInteractionUtils.udpatePromptAndTitle(errorModel);
                    if (UserInteractionUtils.isYesAndNo) {
                        if (UserInteractionUtils.isYes) {
                            // Yes is placed in the negative button slot and No in the positive
                            // one; the Ok and Cancel pair below uses the same placement.
                            userInteraction.setNegativeButton("Yes", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    errorModel.setUserSelection(Enums.UserButtonOptionSelection.Yes.getCode());
                                    userPrompt.add(errorModel);
                                    deleteBatchEntityListModel.setUserPrompts(userPrompt);
                                    InvoiceSyncUploadIntentService.startActionBatchDelete(getContext(), deleteBatchEntityListModel);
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
                                    InvoiceSyncUploadIntentService.startActionBatchDelete(getContext(), deleteBatchEntityListModel);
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
                                    deleteBatchEntityListModel.setUserPrompts(userPrompt);
                                    InvoiceSyncUploadIntentService.startActionBatchDelete(getContext(), deleteBatchEntityListModel);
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
                                    InvoiceSyncUploadIntentService.startActionBatchDelete(getContext(), deleteBatchEntityListModel);
                                    UserInteractionUtils.destroy();
                                }
                            });
                        }
                    }
                    // Not cancelable, so the dialog can only be left through one of the answer
                    // buttons, and each of them resends the batch.
                    userInteraction.setCancelable(false).show();
                    break;
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        //stop download if not already complete
        InvoicePageSyncIntentService.forceStop(getContext());
    }

    /**
     * Maps list row IDs to invoice GUIDs, skipping rows no longer stored locally. Null input or no
     * matches sends nothing. userPrompt is cleared first so answers from an earlier batch are not
     * sent with this one. The service then broadcasts started, success or question actions back to
     * the receiver.
     */
    protected long[] deleteCheckedEntries(long[] toBeDeletedIds) {
        List<String> entityIds = new ArrayList<>();
        if (toBeDeletedIds != null) {
            for (long lineItemId : toBeDeletedIds) {
                BaseInvoiceModel item = InvoiceCRUD.get(getContext(), lineItemId);
                if (item != null) {
                    entityIds.add(item.getInvoice_ID());
                }
            }
            if (entityIds.size() != 0) {
                DeleteBatchEntityListModel deleteEntityListModel = new DeleteBatchEntityListModel();
                deleteEntityListModel.setEntityList(entityIds);
                userPrompt.clear();
                InvoiceSyncUploadIntentService.startActionBatchDelete(getContext(), deleteEntityListModel);
            }
        }
        return null;
    }

    @Override
    public void update(Observable observable, Object o) {
        // The observable passes the new connectivity state as a Boolean. Going offline shows a
        // snackbar and hides the add button; going online shows the button again.
        isOnline = (Boolean) o;
        if (!isOnline) {
            Snackbar.make(contentView, R.string.internet_offline_status, Snackbar.LENGTH_LONG).show();
            fab.setVisibility(View.GONE);
        } else
            fab.setVisibility(View.VISIBLE);
    }

    /**
     * Reads the three stored totals. Each is shown in shortened form, with the full
     * locale-formatted amount as the content description, which CheatSheet then exposes on long
     * press. Called when the view is created, on the money-bar broadcast and from updatesInfobar
     * when offline.
     */
    private void setSumStripOnTEList(Context mContext) {

        String netBillAmount = SharedPrefs.getNetBilledAmountInvoiceMoneyBar(mContext);
        String paidAmount = SharedPrefs.getPaidAmountInvoiceMoneyBar(mContext);
        String balanceAmount = SharedPrefs.getBalanceInvoiceMoneyBar(mContext);


        textViewInfobar1.setText(CurrencyUtils.minifyLargeNumbers(netBillAmount, getContext(), true));
        textViewInfobar1.setContentDescription(CurrencyUtils.formatCurrencyBasedOnLocale(netBillAmount, mContext, true,
                false, null, Enums.GlobalSettingDecimalPlaces.Amount, true));
        CheatSheet.setup(textViewInfobar1);
        textViewInfobar2.setText(CurrencyUtils.minifyLargeNumbers(paidAmount, getContext(), true));
        textViewInfobar2.setContentDescription(CurrencyUtils.formatCurrencyBasedOnLocale(paidAmount, mContext, true,
                false, null, Enums.GlobalSettingDecimalPlaces.Amount, true));
        CheatSheet.setup(textViewInfobar2);


        textViewInfobar3.setText(CurrencyUtils.minifyLargeNumbers(balanceAmount, getContext(), true));
        textViewInfobar3.setContentDescription(CurrencyUtils.formatCurrencyBasedOnLocale(balanceAmount, mContext, true,
                false, null, Enums.GlobalSettingDecimalPlaces.Amount, true));
        CheatSheet.setup(textViewInfobar3);
    }

    private void showProgressDialog() {
        // A new non-cancelable, indeterminate dialog replaces the field's reference each time. The
        // success and failure broadcasts and onPause dismiss whichever one the field holds.
        myLoadingDialog = new ProgressDialog(getContext());
        myLoadingDialog.setIndeterminate(true);
        myLoadingDialog.setCancelable(false);
        myLoadingDialog.setMessage("Please wait...");
        myLoadingDialog.show();
    }

    private void showSavedDialog(String errorMsg) {
        // Shows the collected per-invoice delete errors as HTML. The dismiss button has no action
        // of its own; the dialog closes on any button press.
        dialogBuilder.setCancelable(true).setTitle(R.string.batch_delete_alert_title)
                .setNegativeButton(R.string.dismiss, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {

                    }
                }).setMessage(Html.fromHtml(errorMsg)).show();
    }

    private void updatesInfobar() {
        // Online, it asks the money-bar service for totals under the current filter; the strip is
        // redrawn from stored values when the money-bar broadcast arrives. Offline, it redraws the
        // stored values at once, provided the fragment is still attached.
        if (Utils.isInternetAvailablity(getContext())) {
            MoneyBarIntentService.startActionMoneyBarInvoices(getContext(), reminderFilterObject);
        } else {
            if (getContext() != null)
                setSumStripOnTEList(getContext());
        }

    }

    private void initInfoBarLinearLayout(View view) {

    }
}
