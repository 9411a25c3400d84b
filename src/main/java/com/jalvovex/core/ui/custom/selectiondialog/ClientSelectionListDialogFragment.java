/*
 * Shows a dialog listing active clients that the user can search, sort and scroll through page by
 * page, and passes the picked client to the selection listener. Each load runs through a
 * CursorLoader built from the page number, the origin module, the sort order and an optional
 * search text. onLoadFinished copies rows it has not seen before, keyed by the Client_ID GUID,
 * into one growing MatrixCursor, and the adapter displays that cursor. Scrolling down to the
 * footer moves to the next page, restarts the loader and starts a background sync service for the
 * same page. Submitting a search, clearing the query or choosing a sort option sets the page back
 * to 0 and reloads.
 */
package com.jalvovex.core.ui.custom.selectiondialog;

import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.jalvovex.core.R;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.global.customlabels.ClientLabelStore;
import com.jalvovex.core.poseidon.sync.client.ClientProviderContract;
import com.jalvovex.core.poseidon.sync.pagedsync.ClientPageSyncIntentService;
import com.jalvovex.core.poseidon.sync.pagedsync.pagedsearch.ClientSearchSyncIntentService;
import com.jalvovex.core.ui.client.edit.ClientEditActivity;
import com.jalvovex.core.ui.custom.adapter.CoreSelectionListAdapter;

import java.util.ArrayList;

public class ClientSelectionListDialogFragment extends BaseSelectionListDialogFragment {

    /**
     * Supplies the main label used in the default "Choose ..." title.
     */
    private ClientLabelStore labelStore;

    /**
     * Field name given to the search sync service when a query is paged; SEARCH_PROPERTIES is sent
     * along with it.
     */
    private final String SEARCH_PROPERTY = "FirstName";

    ArrayList<String> SEARCH_PROPERTIES = new ArrayList<String>() {
        {
            add("Company");
            add("ClientID");
            add("FirstName");
            add("LastName");
        }
    };

    /**
     * Matched by position: ClientID fills the row's ID text view and Company fills its company
     * text view.
     */
    public static String[] fromColumns = new String[] { "ClientID", "Company" };
    public static int[] toViews = new int[] { R.id.textViewClientSelectionListItemID,
            R.id.textViewClientSelectionListItemCompany };

    /**
     * Zero-based page asked of the loader. Scrolling sets it from the item count, and search,
     * clear and sort set it back to 0.
     */
    private int pageNumber;
    /**
     * Loading footer at the end of the list. It is shown while the next page is requested and
     * hidden when a load brings no new count or fewer than 25 rows.
     */
    private View footer;

    /**
     * Row count of the previous load; onLoadFinished hides the footer when the next load returns
     * the same count.
     */
    private int prevListItem;

    /**
     * Origin module read from the arguments; its code goes into every loader query.
     */
    private Enums.ModuleNames fromModule;

    /**
     * Client_ID GUIDs already copied into matrixCursor, so a row returned by more than one load
     * appears once; contains() scans the whole list.
     */
    private ArrayList<String> networkLoadedCursorGuidList = new ArrayList<>();
    /**
     * Holds the rows of all loaded pages; the adapter shows this cursor, not the loader's.
     */
    private MatrixCursor matrixCursor = new MatrixCursor(ClientProviderContract.COLS_LIST);

    /**
     * Current search text; empty means browse mode, which chooses the unfiltered query and the
     * page sync service.
     */
    private String searchPropertyValue = "";


    /**
     * Title and origin module go into the arguments so they survive fragment recreation;
     * onCreateLoader calls getCode() on the module, so it must not be null.
     */
    public static ClientSelectionListDialogFragment newInstance(String listTitle, Enums.ModuleNames fromModule) {
        ClientSelectionListDialogFragment fragment = new ClientSelectionListDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("com.jalvovex.core.ui.custom.selectiondialog.title", listTitle);
        bundle.putSerializable("com.jalvovex.core.ui.custom.selectiondialog.key_from_module", fromModule);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The adapter starts with no cursor; rows appear only once onLoadFinished swaps in
        // matrixCursor.
        simpleCursorAdapter = new CoreSelectionListAdapter(getContext(),
                R.layout.client_row_item_client_selection_list, null, fromColumns, toViews, 0, "Client_ID");

        labelStore = new ClientLabelStore(getContext());

        // Requires the fragment to be built through newInstance, since getArguments() is
        // dereferenced here.
        fromModule = (Enums.ModuleNames) getArguments()
                .getSerializable("com.jalvovex.core.ui.custom.selectiondialog.key_from_module");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // toolbar, listView and swipeListView are inherited fields and must exist once super
        // returns, because the listeners below attach to them.
        View view = super.onCreateView(inflater, container, savedInstanceState);

        setHasOptionsMenu(true);
        SearchView searchView = (SearchView) toolbar.getMenu()
                .findItem(R.id.menu_item_selection_list_search).getActionView();

        // Submit starts the query at page 0; because the search text is now non-empty and the page
        // is 0, onLoadFinished drops the earlier rows before adding the new ones.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {
                pageNumber = 0;
                searchPropertyValue = query;
                pageNumber = 0;

                getLoaderManager().restartLoader(0, null, ClientSelectionListDialogFragment.this);

                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Only a fully cleared query causes a reset, and typing other text waits for
                // submit. Clearing drops the rows, the seen GUIDs, the page and prevListItem,
                // which returns the list to browse mode.
                if (newText != null && newText.equalsIgnoreCase("")) {
                    searchPropertyValue = "";
                    networkLoadedCursorGuidList.clear();
                    matrixCursor = new MatrixCursor(ClientProviderContract.COLS_LIST);
                    pageNumber = 0;
                    prevListItem = 0;
                    getLoaderManager().restartLoader(0, null, ClientSelectionListDialogFragment.this);
                }
                return true;
            }
        });

        footer = inflater.inflate(R.layout.listview_loading_footer, null);
        // Added as a non-selectable footer, so taps on the loading row do not reach onItemClick.
        listView.addFooterView(footer, null, false);

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            // Last state reported by onScrollStateChanged, checked by onScroll to tell a touch
            // scroll from a fling.
            int scrollState;
            int previousTotalItemCount = 0;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                this.scrollState = scrollState;
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // No page is loaded at the top of the list, so a short list that fits on screen
                // never triggers paging.
                if (firstVisibleItem == 0)
                    return;

                // Load the next page once the footer is fully visible at the end of the list
                if (firstVisibleItem + visibleItemCount == totalItemCount &&
                        listView.getHeight() == footer.getBottom()) {
                    if (totalItemCount < previousTotalItemCount) {
                        previousTotalItemCount = totalItemCount;
                    }
                    // Java groups this as (end reached and touch scrolling) or flinging, and both
                    // cases sit inside the end-of-list check above.
                    if ((firstVisibleItem + visibleItemCount) >= totalItemCount &&
                            scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL
                            || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
                        footer.setVisibility(View.VISIBLE);
                        // totalItemCount includes the footer. So 25 rows plus the footer give 26 /
                        // 25 = 1, and 50 rows give 51 / 25 = 2, the next zero-based page.
                        pageNumber = Math.abs(totalItemCount / 25);
                        getLoaderManager().restartLoader(0, null, ClientSelectionListDialogFragment.this);

                        // Alongside the local reload, a background service fetches the same page
                        // of 25 rows, by search when a query is active.
                        if (searchPropertyValue.equalsIgnoreCase("")) {
                            ClientPageSyncIntentService.startActionGetPage(getContext(),
                                    25L, Math.abs(totalItemCount / 25), true, sortOrder);
                        } else {
                            ClientSearchSyncIntentService.startActionSearch(getContext(), SEARCH_PROPERTY, searchPropertyValue,
                                    25, Math.abs(totalItemCount / 25), SEARCH_PROPERTIES, sortOrder);
                        }
                    }
                }
            }
        });

        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Any menu click clears the rows and the page so the new order is not appended
                // after the old rows. Items other than the two sort entries fall back to A-Z.
                // Returning false does not consume the click.
                networkLoadedCursorGuidList.clear();
                matrixCursor = new MatrixCursor(ClientProviderContract.COLS_LIST);
                pageNumber = 0;
                prevListItem = 0;
                if (item.getItemId() == R.id.sort_az) {
                    sortOrder = Enums.SortOrder.az;
                    getLoaderManager().restartLoader(0, null, ClientSelectionListDialogFragment.this);
                } else if (item.getItemId() == R.id.sort_za) {
                    sortOrder = Enums.SortOrder.za;
                    getLoaderManager().restartLoader(0, null, ClientSelectionListDialogFragment.this);
                } else {
                    sortOrder = Enums.SortOrder.az;
                    getLoaderManager().restartLoader(0, null, ClientSelectionListDialogFragment.this);
                }

                return false;
            }
        });


        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The floating button is shown here; onClick opens the client editor when it is tapped.
        fab.show();

        // The label-based title applies only when the base class has no title item.
        if (titleItem == null) {
            toolbar.setTitle("Choose " + labelStore.getMainLabel());
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // The spinner runs for each load and is switched off at the end of onLoadFinished.
        swipeListView.setRefreshing(true);
        // A search projects four columns, while browsing passes a null projection (all columns).
        // The selection arguments come in a fixed order: active status code, page, module code,
        // then the query. The sort argument is the enum ordinal as a string.
        if (!searchPropertyValue.equalsIgnoreCase("")) {
            return new CursorLoader(
                    getContext(),
                    ClientProviderContract.ClientListProv.CONTENT_URI,
                    new String[]{
                            "ClientID",
                            "Company",
                            "FirstName",
                            "LastName"
                    },
                    null,
                    new String[]{String.valueOf(Enums.ClientStatus.Active.getCode()), String.valueOf(pageNumber), String.valueOf(fromModule.getCode()), searchPropertyValue},
                    String.valueOf(sortOrder.ordinal()));
        } else {

            return new CursorLoader(
                    getContext(),
                    ClientProviderContract.ClientListProv.CONTENT_URI,
                    null,
                    null,
                    new String[]{String.valueOf(Enums.ClientStatus.Active.getCode()), String.valueOf(pageNumber), String.valueOf(fromModule.getCode())},
                    String.valueOf(sortOrder.ordinal()));

        }
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor londata) {

        // A search's first page replaces the list instead of appending to it, so earlier pages and
        // seen IDs are dropped first.
        if (searchPropertyValue != null && !searchPropertyValue.equalsIgnoreCase("") && pageNumber == 0) {
            // The adapter lets go of the old cursor before it is replaced with an empty one.
            simpleCursorAdapter.swapCursor(null);
            matrixCursor = new MatrixCursor(ClientProviderContract.COLS_LIST);
            networkLoadedCursorGuidList.clear();
        }
        // Append the loaded rows, skipping those already in the list
        if (londata.getCount() != 0) {
            // Walks the new page and keeps only GUIDs not already collected.
            while (londata.moveToNext()) {
                if (!networkLoadedCursorGuidList.contains(londata.getString(londata.getColumnIndex("Client_ID")))) {
                    String guId = londata.getString(londata.getColumnIndex("Client_ID"));
                    networkLoadedCursorGuidList.add(guId);
                    // _ID is taken from the row count at append time, so ids rise in the order
                    // rows were appended.
                    matrixCursor.newRow()
                            .add(android.provider.BaseColumns._ID, matrixCursor.getCount())
                            .add("Client_ID", guId)
                            .add("ClientID",
                                    londata.getString(londata.getColumnIndex("ClientID")))
                            .add("FirstName",
                                    londata.getString(londata.getColumnIndex("FirstName")))
                            .add("LastName",
                                    londata.getString(londata.getColumnIndex("LastName")))
                            .add("Company",
                                    londata.getString(londata.getColumnIndex("Company")))
                            .add("MiddleInitial",
                                    londata.getString(londata.getColumnIndex("MiddleInitial")));
                }

            }
        }

        // Swapping in the same growing cursor again makes the adapter show the appended rows.
        simpleCursorAdapter.swapCursor(matrixCursor);
        simpleCursorAdapter.notifyDataSetChanged();
        // Two loads in a row with equal counts, for example 25 and then 25, are taken as no new
        // data, and the footer is hidden.
        if (prevListItem != londata.getCount()) {
            prevListItem = londata.getCount();
        } else if (prevListItem == londata.getCount()) {
            if (footer != null) {
                footer.setVisibility(View.GONE);
            }
        }


        // A page shorter than the sync page size of 25 marks the end of the data.
        if (londata.getCount() < 25) {
            footer.setVisibility(View.GONE);
        }
        swipeListView.setRefreshing(false);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // The floating button opens the client editor in new-record mode instead of picking a
        // client.
        if (view.getId() == com.bqecore.R.id.fab) {
            Intent clientIntent = new Intent(getActivity(), ClientEditActivity.class);
            clientIntent.putExtra("mode", "new_mode");
            startActivity(clientIntent);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long rowID){
        super.onItemClick(parent, view, position, rowID);
        if (onItemSelectedListener != null) {
            Cursor c = (Cursor) parent.getItemAtPosition(position);
            onItemSelectedListener.onItemSelected(String.valueOf(view.getTag()),
                    c.getString(c.getColumnIndex("ClientID")), null);
        }

        dismiss();
    }
}
