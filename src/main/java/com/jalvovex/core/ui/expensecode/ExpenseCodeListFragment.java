/*
 * Reads expense codes from a content provider through a CursorLoader, shows them in a ListView,
 * and starts sync intent services to fetch pages of codes from the server. Searching and sorting
 * restart the one loader with a new query and also ask the server for matching pages; scrolling to
 * the loading footer requests the next 25-row page. Progress and results of those services come
 * back as local broadcasts, which drive the swipe spinner, a progress dialog, delete results and
 * server prompts. Multi-select delete sends a batch to the upload service, and each prompt the
 * server raises is answered by resending the batch with the answers collected so far. Receivers
 * and the network observer are registered in onResume and removed in onPause, and the dashboard's
 * security module together with the connectivity state decides whether adding and deleting are
 * allowed.
 */
package com.jalvovex.core.ui.expensecode;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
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
import android.widget.LinearLayout;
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
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.global.UserInteractionUtils;
import com.jalvovex.core.global.Utils;
import com.jalvovex.core.global.analytics.AnalyticUtils;
import com.jalvovex.core.global.customlabels.LabelStore;
import com.jalvovex.core.global.filters.ExpenseFilterPref;
import com.jalvovex.core.model.DeleteBatchEntitiesResponseModel;
import com.jalvovex.core.model.DeleteBatchEntityListModel;
import com.jalvovex.core.model.ExpenseModel;
import com.jalvovex.core.model.exceptions.ServerException;
import com.jalvovex.core.poseidon.storage.crud.ExpenseCRUD;
import com.jalvovex.core.poseidon.sync.broadcastreceivers.BroadcastUtils;
import com.jalvovex.core.poseidon.sync.expensecode.ExpenseProviderContract;
import com.jalvovex.core.poseidon.sync.pagedsync.DeleteHistorySyncIntentService;
import com.jalvovex.core.poseidon.sync.pagedsync.ExpensePageSyncIntentService;
import com.jalvovex.core.poseidon.sync.pagedsync.pagedsearch.ExpenseSearchSyncIntentService;
import com.jalvovex.core.poseidon.sync.uploadsync.ExpenseSyncUploadIntentService;
import com.jalvovex.core.ui.activitycode.ActivitiesListFragment;
import com.jalvovex.core.ui.dashboard.DashBoard;
import com.jalvovex.core.ui.expensecode.adapter.ExpenseCodeListAdapter;
import com.jalvovex.core.ui.expensecode.edit.ExpenseCodeEditActivity;
import com.jalvovex.core.ui.filter.view.FilterActivity;
import com.jalvovex.core.ui.observers.NetworkChangeReceiver;
import com.jalvovex.core.ui.uiutils.UIutils;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

/**
 * Several fields are set at different lifecycle points: the adapter in onCreate, listView, footer,
 * fab and swipeListView in onCreateView, and searchView in onCreateOptionsMenu. Code that reads
 * searchView (sort and the scroll listener) therefore needs the options menu to have been created
 * first.
 */
public class ExpenseCodeListFragment extends Fragment implements
        LoaderManager.LoaderCallbacks<Cursor>, AdapterView.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener,
        AbsListView.MultiChoiceModeListener, Observer {

    /**
     * Request code the filter screen's result comes back under.
     */
    private static final int REQUEST_APPLY_EXPENSE_FILTER = 4009;
    /**
     * fromColumns and toViews are parallel arrays, so the column at index i is bound to the view
     * at index i. "Sub" appears twice, once for the sub-code text and once for the dot separator;
     * the view binder tells the two apart by view id.
     */
    private static String[] fromColumns = {"Description", "Code", "Sub", "CostRate", "Sub", "Attachments"};
    private static int[] toViews = {R.id.textViewExpenseListExpenseId, R.id.textViewExpenseListCode, R.id.textViewExpenseListSubCode,R.id.textViewExpenseListCostRate,R.id.dot_seperator,R.id.imageViewExpList};
    /**
     * Used both as the property sent to the search service and as the column the loader sorts by,
     * case-insensitively.
     */
    private final String SEARCH_PROPERTY = "Code";
    private ListView listView;
    private View footer;
    private SwipeRefreshLayout swipeListView;
    private SimpleCursorAdapter simpleCursorAdapter;
    private SearchView searchView;
    private Context context;
    private ProgressDialog myLoadingDialog;
    /**
     * Passed with every server search; the local LIKE query in onCreateLoader matches the same
     * four columns.
     */
    ArrayList<String> SEARCH_PROPERTIES = new ArrayList<String>() {{
        add("Code");
        add("Sub");
        add("ExpenseID");
        add("Description");
    }};
    /**
     * Only receives broadcasts between onResume and onPause, where it is registered and
     * unregistered.
     */
    DownloadExpenseCodeListBroadcastReceiver downloadExpenseCodeListBroadcastReceiver = new DownloadExpenseCodeListBroadcastReceiver();
    private Intent mIntentExpenseCode;
    FloatingActionButton fab;
    View contentView;
    /**
     * Answers given to server prompts for the current batch delete. deleteCheckedEntries clears it
     * when a new batch starts, and each answer appends to it.
     */
    List<ServerException> userPrompt = new ArrayList<>();
    NetworkChangeReceiver networkReceiver;
    /**
     * Stays false until NetworkChangeReceiver's observable calls update, so until then the add
     * button and delete show the offline message.
     */
    private boolean isOnline = false;
    /**
     * Default to true and keep those values when the dashboard has no expense security module.
     */
    private Boolean allowAddNew = true, allowDelete = true, allowRead = true, allowUpdate = true;

    int prevListItem;

    /**
     * Chooses ASC or DESC in onCreateLoader and is sent with every page and search request.
     */
    Enums.SortOrder sortOrder = Enums.SortOrder.az;
    private MaterialAlertDialogBuilder confirmationDialogBuilder;

    public static ExpenseCodeListFragment newInstance() {
        return new ExpenseCodeListFragment();
    }

    int pageSize, pageNumber;

    private MaterialAlertDialogBuilder dialogBuilder, userInteraction;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The dialog builders are created once and reused for every confirmation and result
        // dialog.
        confirmationDialogBuilder = new MaterialAlertDialogBuilder(getContext());
        context = getContext();
        context = getContext();
        // Background syncs start as soon as the fragment is created, before any view exists;
        // updateList does its own connectivity check.
        DeleteHistorySyncIntentService.startActionGetDeleteHistory(getContext());
        updateList();
        pageSize = 25;
        pageNumber = 0;

        dialogBuilder = new MaterialAlertDialogBuilder(getContext());
        // The adapter starts with no cursor; onLoadFinished swaps in the loader's cursor once the
        // query has run.
        simpleCursorAdapter = new ExpenseCodeListAdapter(context, R.layout.exp_expense_code_list_item, null,
                fromColumns, toViews, 0);
        setHasOptionsMenu(true);


        SimpleCursorAdapter.ViewBinder viewBinder = new SimpleCursorAdapter.ViewBinder() {

            @Override
            public boolean setViewValue(View view, Cursor cursor, int columnIndex) {
                // The separator dot is shown only when the sub-code is non-null and non-empty, so
                // a code with no sub-code has no trailing dot. Returning true stops
                // SimpleCursorAdapter from binding this column itself; the other "Sub" mapping, to
                // the sub-code text view, fails the id test and reaches the final return false for
                // default text binding.
                if ((columnIndex == cursor.getColumnIndex("Sub")) && (view.getId() == R.id.dot_seperator)) {

                    if (cursor.getString(cursor.getColumnIndex("Sub")) == null || cursor.getString(cursor.getColumnIndex("Sub")).equalsIgnoreCase("")) {
                        view.setVisibility(View.GONE);
                    } else {
                        view.setVisibility(View.VISIBLE);
                    }
                    return true;

                }
                // The cost rate is read as a double and handed to CurrencyUtils as a decimal
                // string for locale currency formatting; a stored 12.5 is passed as "12.5".
                if (columnIndex == cursor.getColumnIndex("CostRate")) {
                    BigDecimal costRateValue = BigDecimal.valueOf(cursor.getDouble(cursor.getColumnIndex("CostRate")));

                    if (costRateValue != null) {
                        TextView costRateTextView = (TextView) view;
                        costRateTextView.setText(CurrencyUtils.formatCurrencyBasedOnLocale(costRateValue.toString(), getContext(),
                                true, false, null, Enums.GlobalSettingDecimalPlaces.None,
                                true));
                    }

                    return true;
                }
                if (columnIndex == cursor.getColumnIndex("CostRate")) {
                    TextView textView = (TextView) view;
                    if (cursor.isNull(cursor.getColumnIndex("CostRate"))) {
                        textView.setText("0");
                        return true;
                    }


                    return false;
                }
                // The attachment icon shows only for a non-null, non-zero value; null and 0 both
                // hide it. Setting visibility in every branch matters because rows are recycled
                // and a reused view may still show the icon from an earlier row.
                if (columnIndex == cursor.getColumnIndex("Attachments")) {
                    ImageView imageView = (ImageView) view;
                    if(cursor.isNull(cursor.getColumnIndex("Attachments"))){

                        imageView.setVisibility(View.GONE);
                    } else if(cursor.getInt(cursor.getColumnIndex("Attachments"))!=0){

                        imageView.setVisibility(View.VISIBLE);
                    }else{
                        imageView.setVisibility(View.GONE);

                    }
                    return true;
                }
                return false;
            }
        };
        simpleCursorAdapter.setViewBinder(viewBinder);
    }

    /**
     * Re-downloads as many rows as are already cached, in chunks of at most 1000. With 137 cached
     * rows, modCount is 125 and extraRecords is 12, so one page of 137 is requested at index 0.
     * With 2537 rows, modCount is 2525 and actMultiple is 2, so pages 0, 1 and 2 are requested,
     * each of size 1000.
     */
    private void updateList() {
        // Offline, nothing is fetched and the cached rows stay as they are.
        if (Utils.isInternetAvailablity(getContext())) {
            long count = ExpenseCRUD.getCount(getContext());
            // With fewer than 25 cached rows there is nothing to re-page, so refreshList clears
            // the cache and loads the first page instead.
            if (count >= 25) {
                long reminder = count / 25;
                long modCount = Math.abs(reminder) * 25;
                if (modCount <= 1000) {
                    long extraRecords = (count - modCount);
                    ExpensePageSyncIntentService.startActionGetPage(getContext(), (modCount + extraRecords), 0, true, sortOrder);

                } else {
                    long actMultiple = (modCount / 1000);
                    long extraRecords = (count - 1000 * actMultiple);
                    for (int i = 0; i < actMultiple; i++) {
                        // Each full chunk of 1000 goes through startActionGetPages, which also
                        // receives the chunk count actMultiple.
                        ExpensePageSyncIntentService.startActionGetPages(getContext(), 1000, i, actMultiple, sortOrder);
                    }
                    // A trailing request is sent only when the count is not a multiple of 1000.
                    // With exactly 2000 rows, actMultiple is 2 and extraRecords is 0, so only
                    // pages 0 and 1 are requested.
                    if (extraRecords > 0) {
                        ExpensePageSyncIntentService.startActionGetPage(getContext(), 1000, (int) actMultiple, false, sortOrder);
                    }

                }
            } else {
                refreshList();
            }
        }
    }

    /**
     * Deletes every cached row right away, then requests page 0 of 25 in the current sort order;
     * with 10 cached rows all 10 are removed before the first 25 are fetched. Offline, it does
     * nothing, so the cache is not cleared without a way to refill it.
     */
    private void refreshList() {
        if (Utils.isInternetAvailablity(getContext())) {
            ExpenseCRUD.removeAll(getContext());
            ExpensePageSyncIntentService.startActionGetPage(getContext(), 25, 0, true, sortOrder);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.exp_fragment_expense_codes_list, container, false);
        // Reads the permission flags before the click handler can use them; see
        // setExpenseSecurity.
        setExpenseSecurity();
        swipeListView = view.findViewById(R.id.expense_swipe_to_refersh_layout);
        swipeListView.setOnRefreshListener(this);
        fab = view.findViewById(com.bqecore.R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Checks run in order: online and allowed opens the editor in new mode; not
                // allowed shows the security message whatever the connection; otherwise the
                // offline message.
                if (isOnline && allowAddNew) {
                    mIntentExpenseCode = new Intent(getActivity(), ExpenseCodeEditActivity.class);
                    mIntentExpenseCode.putExtra("expense_code_opening_mode_value", "new_mode");
                    startActivity(mIntentExpenseCode);
                } else if (!allowAddNew) {
                    UIutils.snackBarOfflineMessage(getActivity().getApplicationContext(), getView(), Enums.SnackBarMessage.security);
                } else {
                    UIutils.snackBarOfflineMessage(getActivity(), getView(), Enums.SnackBarMessage.offline);
                }
            }
        });
        contentView = view;


        listView = view.findViewById(R.id.expense_codes_list);
        listView.setMultiChoiceModeListener(this);

        listView.setAdapter(simpleCursorAdapter);
        listView.setOnItemClickListener(this);
        // The shared empty layout is filled in onResume with a permission, filter or default
        // message.
        listView.setEmptyView(view.findViewById(com.bqecore.R.id.emptyLayoutGeneralList));
        // Loader id 2 is the same id every restartLoader call uses, so each search, sort or close
        // replaces this one query instead of adding another.
        getLoaderManager().initLoader(2, null, this);

        // Inflated without a parent and added as a non-selectable footer; it becomes visible when
        // the next page is requested.
        footer = inflater.inflate(R.layout.listview_loading_footer, null);
        listView.addFooterView(footer, null, false);

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            private int scrollState;
            int previousTotalItemCount;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                this.scrollState = scrollState;
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                // Only acts when the list is scrolled away from the top, the last item is visible,
                // and the footer's bottom lines up with the list's bottom, that is, when the user
                // has reached the very end.
                if (firstVisibleItem != 0 && (firstVisibleItem + visibleItemCount) == totalItemCount && listView.getHeight() == footer.getBottom()) {

                    if (totalItemCount < previousTotalItemCount) {
                        previousTotalItemCount = totalItemCount;
                    }
                    // Once at the end, a request fires during a finger drag or during any fling.
                    if ((firstVisibleItem + visibleItemCount) >= totalItemCount
                            && this.scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL
                            || this.scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {


                        footer.setVisibility(View.VISIBLE);

                        // The page index is the total item count, footer included, divided by 25:
                        // 50 rows plus the footer give 51, and 51 / 25 selects page 2. An empty
                        // query pages the plain list; otherwise the same page index is requested
                        // from the search service with the current query.
                        if (searchView.getQuery().toString().trim().equalsIgnoreCase("")) {
                            ExpensePageSyncIntentService.startActionGetPage(getContext(), 25, Math.abs(totalItemCount / 25), true, sortOrder);
                        } else {
                            ExpenseSearchSyncIntentService.startActionSearch(getContext(), SEARCH_PROPERTY,
                                    searchView.getQuery().toString(), 25, Math.abs((totalItemCount / 25)), SEARCH_PROPERTIES, sortOrder);

                        }

                    }

                }
            }
        });
        // The spinner stays on until a download broadcast or onPause turns it off.
        swipeListView.setRefreshing(true);

        bindCustomLabels();
        return view;
    }

    /**
     * Copies the four flags from the dashboard's shared security model. When it has no expense
     * module, the flags keep their current values, true by default.
     */
    private void setExpenseSecurity() {
        com.jalvovex.core.model.security.Module timeLineSecurityModule = DashBoard.securityModuleModel.getExpenseSecurityModule();
        if (timeLineSecurityModule != null) {
            allowAddNew = timeLineSecurityModule.getAllow_Add_New().getIsAccessible();
            allowDelete = timeLineSecurityModule.getAllow_Delete().getIsAccessible();
            allowRead = timeLineSecurityModule.getAllow_Read().getIsAccessible();
            allowUpdate = timeLineSecurityModule.getAllow_Update().getIsAccessible();
        }
    }

    /**
     * The action bar title is the configured label for expense codes followed by " Items"; a label
     * X gives "X Items".
     */
    private void bindCustomLabels() {
        LabelStore labelStore = new LabelStore(getContext());
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(labelStore.getMainLabelFor(Enums.ModuleNames.ExpenseCode) + " Items");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Three states for the empty view: no read permission shows only the permission section;
        // active filters show the filter message and icon; otherwise a default message built from
        // the custom label.
        if (!allowRead) {
            ((LinearLayout) listView.getEmptyView().findViewById(R.id.permissionSection)).setVisibility(View.VISIBLE);
            ((TextView) listView.getEmptyView().findViewById(R.id.textViewEmptyList)).setVisibility(View.GONE);
            ((ImageView) listView.getEmptyView().findViewById(R.id.imageViewEmptyList)).setVisibility(View.GONE);
        } else {
            ((LinearLayout) listView.getEmptyView().findViewById(R.id.permissionSection)).setVisibility(View.GONE);
            TextView textView = listView.getEmptyView().findViewById(R.id.textViewEmptyList);
            textView.setVisibility(View.VISIBLE);
            if (ExpenseFilterPref.getShouldUseFiltersForExpenseList(getContext())) {
                textView.setText(R.string.emptylayout_filterMessage);
                ((FrameLayout) listView.getEmptyView().findViewById(R.id.fLEmptyListFilterIcon)).setVisibility(View.VISIBLE);

            } else {
                ((FrameLayout) listView.getEmptyView().findViewById(R.id.fLEmptyListFilterIcon)).setVisibility(View.GONE);
                textView.setText("Your " + new LabelStore(getContext()).getMainLabelFor(Enums.ModuleNames.ExpenseCode) + " " + getString(R.string.items) + " will live here.");
            }
        }

        // These six actions are exactly the ones the receiver's switch handles.
        ArrayList<String> intentFilterList = new ArrayList<String>();
        intentFilterList.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_EXPENSECODE_DOWNLOAD_SUCCESS_ACTION");
        intentFilterList.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_EXPENSECODE_DOWNLOAD_FAILURE");
        intentFilterList.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_EXPENSECODE_DOWNLOAD_STARTED_ACTION");
        intentFilterList.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_EXPENSE_BATCH_DELETE_STARTED_ACTION");
        intentFilterList.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_EXPENSE_BATCH_DELETE_SUCCESS_ACTION");
        intentFilterList.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_EXPENSE_BATCH_DELETE_UI");

        // Registration is repeated on every resume because onPause removes it; a new
        // NetworkChangeReceiver is created each time for the same reason.
        IntentFilter intentFilter = BroadcastUtils.buildIntentFilter(intentFilterList);
        LocalBroadcastManager.getInstance(getActivity())
                .registerReceiver(downloadExpenseCodeListBroadcastReceiver, intentFilter);

        networkReceiver = new NetworkChangeReceiver();
        getActivity().registerReceiver(networkReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));

        // Observing only while resumed means update never touches the fab or snackbar while the
        // fragment is paused.
        NetworkChangeReceiver.getObservable().addObserver(this);
    }

    @Override
    public void onPause() {
        super.onPause();

        // Mirrors each registration in onResume; skipping one would leave a receiver registered
        // when the next onResume adds another.
        LocalBroadcastManager.getInstance(getActivity())
                .unregisterReceiver(downloadExpenseCodeListBroadcastReceiver);
        getActivity().unregisterReceiver(networkReceiver);
        NetworkChangeReceiver.getObservable().deleteObserver(this);
        // Clears the spinner, since the broadcasts that would stop it are no longer received while
        // paused.
        swipeListView.setRefreshing(false);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //force stop expense sync service
        ExpensePageSyncIntentService.forceStop(getContext());
    }

    @Override
    public Loader<Cursor> onCreateLoader(int i, Bundle bundle) {
        String searchPropertyValue = "";

        // The search text comes from the bundle and is trimmed; a null bundle (initLoader, the
        // close button, sort without a query) or a blank value loads all rows.
        if (bundle != null && bundle.get("com.jalvovex.core.ui.KEY_SEARCH_PROPERTY_VALUE") != null) {
            searchPropertyValue = bundle.get("com.jalvovex.core.ui.KEY_SEARCH_PROPERTY_VALUE").toString().trim();
        }

        String sortTxt = "ASC";

        if (sortOrder == Enums.SortOrder.za) {
            sortTxt = "DESC";
        }


        // For the query "ab", each of the four placeholders gets "%ab%", so a row matches when any
        // of ExpenseID, Code, Sub or Description contains it. The text is passed as selection
        // arguments, not built into the clause.
        if (!searchPropertyValue.equalsIgnoreCase("")) {

            String whereClause = "ExpenseID LIKE ? "
                    + " OR Code LIKE ? "
                    + " OR Sub LIKE ? "
                    + " OR Description LIKE ? ";

            String[] whereArgs = {"%" + searchPropertyValue + "%", "%" + searchPropertyValue + "%", "%" + searchPropertyValue + "%", "%" + searchPropertyValue + "%"};

            return new CursorLoader(getActivity(), ExpenseProviderContract.ExpenseProv.CONTENT_URI
                    , null, whereClause, whereArgs, SEARCH_PROPERTY + " COLLATE NOCASE " + sortTxt);

        } else {
            return new CursorLoader(context, ExpenseProviderContract.ExpenseProv.CONTENT_URI,
                    null, null, null, SEARCH_PROPERTY + " COLLATE NOCASE " + sortTxt);
        }
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // swapCursor leaves the old cursor open; the loader owns its cursors and closes them
        // itself.
        simpleCursorAdapter.swapCursor(data);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Drops the adapter's reference before the loader closes the cursor.
        simpleCursorAdapter.swapCursor(null);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

        // Opens the detail screen, passing the clicked row view's tag as a string under the GUID
        // key.
        Intent intent = new Intent(getActivity(), ExpenseCodeActivity.class);
        intent.putExtra("com.jalvovex.core.ui.KEY_GUID", String.valueOf(view.getTag()));
        startActivity(intent);

    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, MenuInflater inflater) {
        // Reuses the activity-code list menu; its reopen item is hidden in onPrepareOptionsMenu.
        inflater.inflate(R.menu.activity_code_list_menu, menu);

        MenuItem searchItem = menu.findItem(R.id.activity_list_search);
        searchView = (SearchView) searchItem.getActionView();
        final ImageView setSearchItemCloseBtn = searchView.findViewById(R.id.search_close_btn);

        // Submitting logs the search, asks the server for page 0 of matches and filters the local
        // list; typing only restarts the local loader, so cached rows filter with every keystroke
        // without network calls.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                                              @Override
                                              public boolean onQueryTextSubmit(String query) {
                                                  AnalyticUtils.INSTANCE.logEvent("search", "user_interface",
                                                          Enums.ModuleNames.ExpenseCode.name(), context);
                                                  ExpenseSearchSyncIntentService.startActionSearch(getContext(), SEARCH_PROPERTY, query,
                                                          25, 0, SEARCH_PROPERTIES, sortOrder);
                                                  Bundle b = new Bundle();
                                                  b.putString("com.jalvovex.core.ui.KEY_SEARCH_PROPERTY_VALUE", query);
                                                  getLoaderManager().restartLoader(2, b, ExpenseCodeListFragment.this);
                                                  return true;
                                              }

                                              @Override
                                              public boolean onQueryTextChange(String query) {
                                                  Bundle b = new Bundle();
                                                  b.putString("com.jalvovex.core.ui.KEY_SEARCH_PROPERTY_VALUE", query);
                                                  getLoaderManager().restartLoader(2, b, ExpenseCodeListFragment.this);
                                                  return true;
                                              }
                                          }
        );


        // Closing the search puts the filter item back in the action bar, collapses the view if it
        // is still expanded and reloads all rows with a null bundle.
        setSearchItemCloseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                menu.findItem(R.id.menu_item_activity_list_filter).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                if (!searchView.isIconified()) {
                    searchView.setIconified(true);
                }
                getLoaderManager().restartLoader(2, null, ExpenseCodeListFragment.this);

            }
        });


        // Expanding the search moves the filter and select-all items into the overflow menu.
        searchView.setOnSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                menu.findItem(R.id.menu_item_activity_list_filter).setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
                menu.findItem(R.id.list_select_all).setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);

            }
        });
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        menu.findItem(R.id.reopen).setVisible(false);
        super.onPrepareOptionsMenu(menu);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            // Checks every data row, which also updates the action-mode title through
            // onItemCheckedStateChanged.
            case R.id.list_select_all:
                AnalyticUtils.INSTANCE.logEvent("select all", "user_interface", Enums.ModuleNames.ExpenseCode.name(), context);
                if (item.getItemId() == R.id.list_select_all) {
                    // the last adapter row is the loading footer
                    for (int i = 0; i < listView.getAdapter().getCount() - 1; i++) {

                        listView.setItemChecked(i, true);
                    }
                }

                return true;

            case R.id.menu_item_activity_list_filter:
                AnalyticUtils.INSTANCE.logEvent("filter", "user_interface", Enums.ModuleNames.ExpenseCode.name(), context);
                // The filter screen receives the module and the current sort order, and answers
                // under REQUEST_APPLY_EXPENSE_FILTER.
                Intent mIntent = new Intent(getActivity(), FilterActivity.class);
                mIntent.putExtra("com.jalvovex.core.ui.KEY_MODULE", Enums.ModuleNames.ExpenseCode);
                mIntent.putExtra("com.jalvovex.core.ui.KEY_SORT_ORDER", sortOrder);
                startActivityForResult(mIntent, REQUEST_APPLY_EXPENSE_FILTER);
                return true;

            // Both sort items set the order and then rerun the current query through sort.
            case R.id.sort_az:
                sortOrder = Enums.SortOrder.az;
                sort();
                return true;
            case R.id.sort_za:
                sortOrder = Enums.SortOrder.za;
                sort();
                return true;
            default:

                return false;
        }
    }

    /**
     * With an empty query, page 0 of 25 is fetched in the new order and the full local list is
     * reloaded; otherwise the search is rerun from page 0 and the local filter keeps the query.
     * Either way loader 2 restarts, so the local order flips at once. searchView must already
     * exist.
     */
    private void sort() {
        String searchPrpertyValue = searchView.getQuery().toString().trim();
        if (TextUtils.isEmpty(searchPrpertyValue)) {
            ExpensePageSyncIntentService.startActionGetPage(getContext(), 25, 0, true, sortOrder);
            getLoaderManager().restartLoader(2, null, this);

        } else {
            ExpenseSearchSyncIntentService.startActionSearch(getContext(), SEARCH_PROPERTY, searchPrpertyValue,
                    25, 0, SEARCH_PROPERTIES, sortOrder);
            Bundle b = new Bundle();
            b.putString("com.jalvovex.core.ui.KEY_SEARCH_PROPERTY_VALUE", searchPrpertyValue);
            getLoaderManager().restartLoader(2, b, ExpenseCodeListFragment.this);
        }
    }


    @Override
    public void onRefresh() {
        // updateList also checks the connection; this branch exists to give feedback offline and
        // to stop the spinner the swipe gesture started.
        if (Utils.isInternetAvailablity(context)) {
            updateList();
        } else {
            View view = getActivity().findViewById(android.R.id.content);
            int length = Snackbar.LENGTH_SHORT;
            Snackbar.make(view, R.string.offline_message, length).show();

            swipeListView.setRefreshing(false);

        }
    }

    @Override
    public void onItemCheckedStateChanged(ActionMode actionMode, int i, long l, boolean b) {
        // The title is the checked count followed by the selected_item_count string, for example
        // "3 " and then that string.
        actionMode.setTitle(String.valueOf(listView.getCheckedItemCount())
                + " " + getResources().getString(R.string.selected_item_count));
    }

    @Override
    public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
        actionMode.getMenuInflater().inflate(R.menu.list_cab, menu);
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
        // Returning false tells the framework the menu was not changed after onCreateActionMode.
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.list_delete:
                // The checked ids are read before the dialog opens because actionMode.finish below
                // runs immediately, before the user answers; the final array carries them into the
                // Yes handler.
                final long[] toBeDeletedIds = listView.getCheckedItemIds();
                // Allowed and online asks for confirmation; offline shows the offline message even
                // without delete permission; otherwise the security message.
                if (allowDelete && isOnline) {
                    confirmationDialogBuilder.setTitle(R.string.delete_confirmation)
                            .setMessage(String. format(getContext().getString(R.string.dialog_msg_delete),"selected"," item(s)"))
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
                            })
                            .show();
                } else if (!isOnline) {
                    UIutils.snackBarOfflineMessage(getContext(), getView(), Enums.SnackBarMessage.offline);
                } else {
                    UIutils.snackBarOfflineMessage(getContext(), getView(), Enums.SnackBarMessage.security);
                }
                // The action mode ends in every outcome, even while the confirmation dialog is
                // still open.
                actionMode.finish();
                return true;
            default:
                return false;
        }
    }

    /**
     * Maps each checked row id to its cached ExpenseModel and collects the expense ids; ids with
     * no cached record are skipped. If none remain, a toast reports the failure and no request is
     * sent. A null array does nothing.
     */
    private long[] deleteCheckedEntries(long[] toBeDeletedIds) {
        ExpenseModel expenseModel = null;
        List<String> entityList = new ArrayList<>();
        if (toBeDeletedIds != null) {
            for (long id : toBeDeletedIds) {
                expenseModel = ExpenseCRUD.get(getContext(), id);

                if (expenseModel != null) {
                    entityList.add(expenseModel.getExpense_ID());
                }

            }
            DeleteBatchEntityListModel deleteBatchEntities = new DeleteBatchEntityListModel();
            deleteBatchEntities.setEntityList(entityList);

            if (entityList.size() > 0) {
                // Clears answers from any earlier batch so they are not sent with this one.
                userPrompt.clear();
                ExpenseSyncUploadIntentService.startActionBatchDelete(getContext(),deleteBatchEntities);
            } else {
                Toast.makeText(getContext(), "Could not delete,please try again ", Toast.LENGTH_SHORT).show();
            }
        }

        return null;
    }

    @Override
    public void onDestroyActionMode(ActionMode actionMode) {

    }


    @Override
    public void update(Observable observable, Object o) {
        // The observable's argument is unboxed to boolean; anything other than a Boolean makes the
        // cast throw. Offline hides the add button and shows a long snackbar; online shows the
        // button again.
        isOnline = (boolean) o;
        if (!isOnline) {
            Snackbar.make(contentView, R.string.internet_offline_status, Snackbar.LENGTH_LONG).show();
            fab.hide();
        } else {
            fab.show();
        }
    }

    /**
     * An inner receiver that works on the fragment's views and fields; it only runs while
     * registered, between onResume and onPause, when those views exist.
     */
    public class DownloadExpenseCodeListBroadcastReceiver extends BroadcastReceiver {

        public DownloadExpenseCodeListBroadcastReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_EXPENSECODE_DOWNLOAD_SUCCESS_ACTION":
                    // A successful download only stops the spinner.
                    swipeListView.setRefreshing(false);

                    final String resultMessage = intent.getStringExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE");

                    break;
                case "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_EXPENSECODE_DOWNLOAD_FAILURE":

                    // Failure dismisses any progress dialog, stops the spinner and shows the
                    // service's message in a toast.
                    if (myLoadingDialog != null && myLoadingDialog.isShowing()) {
                        myLoadingDialog.dismiss();
                    }
                    swipeListView.setRefreshing(false);
                    Toast.makeText(context, intent.getStringExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE"), Toast.LENGTH_SHORT).show();

                    break;
                case "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_EXPENSECODE_DOWNLOAD_STARTED_ACTION":

                    swipeListView.setRefreshing(true);
                    break;

                case "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_EXPENSE_BATCH_DELETE_STARTED_ACTION":
                    // The progress dialog stays up until the delete-success or failure broadcast
                    // dismisses it.
                    showProgressDialog();
                    break;
                case "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_EXPENSE_BATCH_DELETE_SUCCESS_ACTION":

                    if (myLoadingDialog != null && myLoadingDialog.isShowing()) {
                        myLoadingDialog.dismiss();
                    }
                    Map<String, String> messages = new HashMap<>();
                    // Each response without an error removes the cached row by entity id; each
                    // error looks up the cached record and stores the message under its ExpenseID,
                    // so two errors for the same ExpenseID keep the last message.
                    for (DeleteBatchEntitiesResponseModel con : (List<DeleteBatchEntitiesResponseModel>) intent.getSerializableExtra("com.jalvovex.core.ui.KEY_MODELS")) {

                        //Delete expense
                        if (con.getError() == null) {
                            ExpenseCRUD.remove(getContext(), con.getEntity().getEntity_ID());
                        } else {
                            ExpenseModel activityModel = ExpenseCRUD.get(getContext(), con.getEntity().getEntity_ID());
                            messages.put(activityModel.getExpenseID(), con.getError().getMessage());
                        }
                    }
                    // Each failing entry becomes one HTML row from formatAsHtml; with no failures
                    // a success toast is shown, otherwise the rows appear together in one dialog.
                    String htmlText="";
                    Iterator iterator = messages.keySet().iterator();

                    while (iterator.hasNext()){
                        String key=iterator.next().toString();
                        String value=messages.get(key);
                        String row= ActivitiesListFragment.Companion.formatAsHtml(key,value);
                        htmlText+=row;
                    }
                    if(htmlText==""){
                        Toast.makeText(getContext(), R.string.delete_success_message, Toast.LENGTH_SHORT).show();
                    }else {
                        showSavedDialog(htmlText);
                    }
                    break;
                case "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_EXPENSE_BATCH_DELETE_UI":

                    // A prompt from the server during a batch delete: the intent carries the
                    // entity list and the prompt model, and UserInteractionUtils sets the flags
                    // that decide which buttons appear.
                    DeleteBatchEntityListModel entityListModel=intent.getParcelableExtra("com.jalvovex.core.ui.key_model");
                    ServerException model = (ServerException) intent.getSerializableExtra("com.jalvovex.core.ui.KEY_ERROR_MODEL");


                    userInteraction = UserInteractionUtils.createUserInteractionDialog(getActivity());

                    UserInteractionUtils.udpateFlagsForButtons(model);
                    UserInteractionUtils.udpatePromptAndTitle(model);

                    if (UserInteractionUtils.isYesAndNo) {
                        if (UserInteractionUtils.isYes) {
                            // Yes goes in the negative slot and No in the positive slot, as Ok and
                            // Cancel do below. Each button records its choice on the model,
                            // appends it to userPrompt, resends the whole entity list with all
                            // answers so far, and resets UserInteractionUtils.
                            userInteraction.setNegativeButton("Yes", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    model.setUserSelection(Enums.UserButtonOptionSelection.Yes.getCode());
                                    // userPrompt is a field, so it grows across prompts. Every
                                    // resend carries all answers given so far for this batch.
                                    userPrompt.add(model);
                                    entityListModel.setUserPrompts(userPrompt);
                                    ExpenseSyncUploadIntentService.startActionBatchDelete(getContext(),entityListModel);
                                    UserInteractionUtils.destroy();

                                }
                            });
                        }
                        if (UserInteractionUtils.isNo) {
                            userInteraction.setPositiveButton("No", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    model.setUserSelection(Enums.UserButtonOptionSelection.No.getCode());
                                    userPrompt.add(model);
                                    entityListModel.setUserPrompts(userPrompt);
                                    ExpenseSyncUploadIntentService.startActionBatchDelete(getContext(),entityListModel);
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
                                    model.setUserSelection(Enums.UserButtonOptionSelection.OK.getCode());
                                    userPrompt.add(model);
                                    entityListModel.setUserPrompts(userPrompt);
                                    ExpenseSyncUploadIntentService.startActionBatchDelete(getContext(),entityListModel);
                                    UserInteractionUtils.destroy();

                                }
                            });
                        }
                        if (UserInteractionUtils.isCancel) {
                            userInteraction.setPositiveButton("Cancel", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    model.setUserSelection(Enums.UserButtonOptionSelection.Cancel.getCode());
                                    userPrompt.add(model);
                                    entityListModel.setUserPrompts(userPrompt);
                                    ExpenseSyncUploadIntentService.startActionBatchDelete(getContext(),entityListModel);
                                    UserInteractionUtils.destroy();

                                }
                            });
                        }
                    }

                    // Not cancellable, so the dialog closes through one of the buttons rather than
                    // back or an outside tap.
                    userInteraction.setCancelable(false).show();
                    break;

                default:
                    break;
            }
        }
    }


    /**
     * A new dialog is created on each call and replaces the reference; it cannot be cancelled by
     * the user and closes only through the broadcasts that dismiss it.
     */
    private void showProgressDialog() {
        myLoadingDialog = new ProgressDialog(getContext());
        myLoadingDialog.setIndeterminate(true);
        myLoadingDialog.setCancelable(false);
        myLoadingDialog.setMessage("Please wait...");
        myLoadingDialog.show();
    }

    /**
     * Reuses the shared builder; the dismiss button has no action beyond closing, and the message
     * is parsed as HTML so the rows from formatAsHtml render.
     */
    private void showSavedDialog(String m) {

        dialogBuilder.setCancelable(true)
                .setTitle(R.string.batch_delete_alert_title)
                .setNegativeButton(R.string.dismiss, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                    }
                })
                .setMessage(Html.fromHtml(m))
                .show();
    }

}
