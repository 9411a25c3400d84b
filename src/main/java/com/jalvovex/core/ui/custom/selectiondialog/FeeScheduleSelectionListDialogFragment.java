/*
 * Shows active fee schedules from the fee schedule content provider in a searchable list that
 * loads in pages of 25 as the user scrolls. A submitted query or a scroll to the bottom sets
 * pageNumber and searchPropertyValue and restarts loader 0. onCreateLoader turns the page and
 * search term into selection arguments. onLoadFinished appends rows whose FeeSchedule_ID has not
 * been seen yet to one growing MatrixCursor that the adapter displays. Clearing the search box
 * resets all of this shared state, and a click reports the row's FeeScheduleID to the listener and
 * dismisses the dialog.
 */
package com.jalvovex.core.ui.custom.selectiondialog;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.Bundle;
import android.provider.BaseColumns;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.jalvovex.core.R;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.poseidon.sync.feeschedule.FeeScheduleProviderContract;
import com.jalvovex.core.ui.custom.adapter.CoreSelectionListAdapter;

import java.util.ArrayList;

public class FeeScheduleSelectionListDialogFragment extends BaseSelectionListDialogFragment {
    /**
     * Paired by index with toViews: Name fills the name text view and FeeScheduleID fills the ID
     * text view of each list item.
     */
    public static String[] fromColumns = {"Name", "FeeScheduleID"};
    public static int[] toViews = {
            R.id.textViewFeeScheduleListitemName,
            R.id.textViewFeeScheduleListitemID
    };
    private View footer;
    /**
     * Row count of the most recently loaded page; a later page with the same count hides the
     * loading footer.
     */
    private int prevListItem;
    /**
     * Zero-based page sent to the provider as the second selection argument; it is reset to 0 for
     * a new search and recomputed from the list size on scroll.
     */
    private int pageNumber;
    /**
     * FeeSchedule_ID values already appended to matrixCursor, so a row that comes back again in a
     * reloaded or overlapping page is not added twice.
     */
    private ArrayList<String> networkLoadedCursorGuidList = new ArrayList<>();
    /**
     * Accumulates the rows of every page loaded so far and is the cursor bound to the adapter; it
     * is replaced with an empty one when a search starts or is cleared.
     */
    private MatrixCursor matrixCursor = new MatrixCursor(FeeScheduleProviderContract.COLS_LIST);
    /**
     * Last submitted query, where empty means an unfiltered list; onLoadFinished reads it to
     * decide between replacing the list and appending to it.
     */
    private String searchPropertyValue = "";

    public static FeeScheduleSelectionListDialogFragment newInstance(String title) {
        FeeScheduleSelectionListDialogFragment f = new FeeScheduleSelectionListDialogFragment();
        Bundle args = new Bundle();
        // The title travels in the fragment arguments so that it survives the fragment being
        // recreated.
        args.putString("com.jalvovex.core.ui.custom.selectiondialog.title", title);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter starts with no cursor; it gets matrixCursor in onLoadFinished.
        simpleCursorAdapter = new CoreSelectionListAdapter(
                getContext(),
                R.layout.feeschedule_fee_schedule_list_item,
                null,
                fromColumns,
                toViews,
                0, "FeeSchedule_ID");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The default title is used only when titleItem has not been set.
        if (titleItem == null)
            toolbar.setTitle("Choose Fee Schedule");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        setHasOptionsMenu(true);
        MenuItem item = toolbar.getMenu().findItem(R.id.menu_item_selection_list_search);
        SearchView searchView = (SearchView) item.getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Page 0 together with a non-empty search term makes onLoadFinished discard the
                // current rows and show only the results.
                pageNumber = 0;
                searchPropertyValue = query;
                Bundle bundle = new Bundle();
                // The query goes to onCreateLoader in the loader arguments, where it is trimmed
                // before use.
                bundle.putString("com.jalvovex.core.ui.KEY_SEARCH_PROPERTY_VALUE", query);
                getLoaderManager().restartLoader(0, bundle, FeeScheduleSelectionListDialogFragment.this);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if (newText != null) {
                    // Only an emptied box acts; typing does not filter until submit. Clearing
                    // discards all loaded rows and ids and reloads page 0 unfiltered with no
                    // arguments.
                    if (newText.equalsIgnoreCase("")) {
                        searchPropertyValue = "";
                        pageNumber = 0;
                        simpleCursorAdapter.swapCursor(null);
                        matrixCursor = new MatrixCursor(FeeScheduleProviderContract.COLS_LIST);
                        networkLoadedCursorGuidList.clear();
                        getLoaderManager().restartLoader(0, null, FeeScheduleSelectionListDialogFragment.this);
                    }
                }
                return true;
            }
        });
        footer = inflater.inflate(R.layout.listview_loading_footer, null);
        // Added as a non-selectable footer so the loading indicator sits after the last row and
        // counts in totalItemCount.
        listView.addFooterView(footer, null, false);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            private int scrollState, previousTotalItemCount;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                this.scrollState = scrollState;
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Nothing is loaded while the first row is still visible, so a short list that
                // fits on screen never requests more pages.
                if (firstVisibleItem != 0) {
                    final int lastVisibleItem = firstVisibleItem + visibleItemCount;
                    // Loading starts only when the last item, the footer, is in view and its
                    // bottom edge lines up with the bottom of the list.
                    if ((lastVisibleItem == totalItemCount) && listView.getHeight() == footer.getBottom()) {
                        if (totalItemCount < previousTotalItemCount)
                            previousTotalItemCount = totalItemCount;

                        // A touch scroll that has reached the end, or any fling, requests the next
                        // page.
                        if (((lastVisibleItem >= totalItemCount) && (scrollState == SCROLL_STATE_TOUCH_SCROLL)) || scrollState == SCROLL_STATE_FLING) {
                            footer.setVisibility(View.VISIBLE);
                            // totalItemCount includes the footer. For example, 25 rows plus the
                            // footer gives 26 / 25 = 1, so page 1 is requested; 50 rows plus the
                            // footer gives page 2.
                            pageNumber = Math.abs(totalItemCount / 25);
                            Bundle bundle = new Bundle();
                            bundle.putString("com.jalvovex.core.ui.KEY_SEARCH_PROPERTY_VALUE", searchPropertyValue);
                            getLoaderManager().restartLoader(0, bundle,
                                    FeeScheduleSelectionListDialogFragment.this);
                        }
                    }
                }
            }
        });

        // Sorting is not offered for this list.
        toolbar.getMenu().findItem(R.id.sort_az).setVisible(false);
        toolbar.getMenu().findItem(R.id.sort_za).setVisible(false);
        return view;
    }

    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(int id, @Nullable Bundle args) {
        // Stays empty when there are no arguments or no search key, which selects the unfiltered
        // query below.
        String searchValue = "";

        if (args != null) {
            if (args.get("com.jalvovex.core.ui.KEY_SEARCH_PROPERTY_VALUE") != null) {
                searchValue = args.get("com.jalvovex.core.ui.KEY_SEARCH_PROPERTY_VALUE").toString().trim();
            }
        }

        swipeListView.setRefreshing(true);
        swipeListView.setRefreshing(true);

        CursorLoader loader = null;

        // With a search term, the provider gets a two-column projection and the selection
        // arguments active status code, page and term. Without one, it gets the full projection
        // and only status code and page. Both selections are null, so the provider interprets the
        // arguments by position.
        if (!searchValue.equalsIgnoreCase("")) {
            loader = new CursorLoader(getContext(), FeeScheduleProviderContract.FeeScheduleProv.CONTENT_URI,
                    new String[]{"FeeScheduleID", "Name"}, null,
                    new String[]{String.valueOf(Enums.FeeScheduleStatus.Active.getCode()), String.valueOf(pageNumber), searchValue}, null);
        } else {
            loader = new CursorLoader(getContext(), FeeScheduleProviderContract.FeeScheduleProv.CONTENT_URI,
                    null, null,
                    new String[]{String.valueOf(Enums.FeeScheduleStatus.Active.getCode()), String.valueOf(pageNumber)}, null);
        }

        return loader;
    }

    @Override
    public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor data) {
        // The first page of a non-empty search replaces the list instead of appending to it. The adapter is detached
        // before the old cursor is dropped, and the id list is cleared so the new rows are not
        // skipped as duplicates.
        if (searchPropertyValue != null) {
            if (!searchPropertyValue.equalsIgnoreCase("") && pageNumber == 0) {
                simpleCursorAdapter.swapCursor(null);
                matrixCursor = new MatrixCursor(FeeScheduleProviderContract.COLS_LIST);
                networkLoadedCursorGuidList.clear();
            }

        }

        // Each row whose FeeSchedule_ID is not yet in the id list is recorded there and copied
        // into matrixCursor.
        if (data.getCount() != 0) {
            while (data.moveToNext()) {
                if (!networkLoadedCursorGuidList.contains(data.getString(data.getColumnIndex("FeeSchedule_ID")))) {
                    String guid = data.getString(data.getColumnIndex("FeeSchedule_ID"));
                    networkLoadedCursorGuidList.add(guid);
                    // _ID is the number of rows before the insert, so rows are numbered 0, 1, 2
                    // and onwards across all pages.
                    matrixCursor.newRow()
                            .add(BaseColumns._ID, matrixCursor.getCount())
                            .add("FeeSchedule_ID", guid)
                            .add("FeeScheduleID", data.getString(data.getColumnIndex("FeeScheduleID")))
                            .add("Name", data.getString(data.getColumnIndex("Name")));
                }
            }
        }
        // The same accumulated cursor is swapped in again after each load, so the adapter shows
        // every page loaded so far.
        simpleCursorAdapter.swapCursor(matrixCursor);
        simpleCursorAdapter.notifyDataSetChanged();
        // If two consecutive loads return the same row count, such as 25 and then 25, the footer
        // is hidden. A page with fewer than 25 rows is taken as the last page and also hides it.
        if (prevListItem != data.getCount()) {
            prevListItem = data.getCount();
        } else if (prevListItem == data.getCount() && footer != null) {
            footer.setVisibility(View.GONE);
        }
        if (data.getCount() < 25)
            footer.setVisibility(View.GONE);

        // Ends the refresh indicator that onCreateLoader turned on.
        swipeListView.setRefreshing(false);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        super.onItemClick(adapterView, view, position, id);
        // The item at the clicked position is matrixCursor positioned on that row.
        Cursor cursor = (Cursor) adapterView.getItemAtPosition(position);
        if (onItemSelectedListener != null) {
            // The view's tag and the row's FeeScheduleID go to the listener. The dialog is
            // dismissed whether or not a listener is set.
            onItemSelectedListener.onItemSelected(String.valueOf(view.getTag()),
                    cursor.getString(cursor.getColumnIndex("FeeScheduleID")), null);
        }
        dismiss();
    }
}
