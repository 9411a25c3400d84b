/*
 * Shows a pick list of estimates that grows page by page. A CursorLoader asks the estimate content
 * provider for one page at a time, selected by the active client status code, a page number and,
 * when one is set, a search text. onLoadFinished copies each new row, keyed by Estimate_ID, into
 * one MatrixCursor that the adapter shows, so pages pile up instead of replacing each other.
 * Scrolling to the loading footer raises pageNumber and restarts the loader, while submitting or
 * clearing a search resets the page and the collected rows. Tapping a row hands its EstimateID to
 * onItemSelectedListener and closes the dialog.
 */
package com.jalvovex.core.ui.custom.selectiondialog;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;

import androidx.appcompat.widget.SearchView;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.jalvovex.core.R;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.global.customlabels.LabelStore;
import com.jalvovex.core.poseidon.sync.estimate.EstimateProviderContract;
import com.jalvovex.core.ui.custom.adapter.CoreSelectionListAdapter;
import com.jalvovex.core.ui.uiutils.UIutils;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;

public class EstimateSelectionListDialogFragment extends BaseSelectionListDialogFragment {


    /**
     * Cursor columns bound, in order, to the item views in toViews, so both arrays must keep the
     * same length and order.
     */
    public static String[] fromColumns = {"EstimateID",
            "EmployeeID",
            "Status"

    };
    public static int[] toViews = {R.id.textViewEstimateListitemDescription,
            R.id.textViewEstimateListitemEmployeeID,
            R.id.textViewEstimateListitemStatus};


    /**
     * Loading row kept below the list; it is shown while a next page is requested and hidden once
     * a page comes back short or repeats the previous page's size.
     */
    private View footer;
    /**
     * Zero-based page sent to the provider as a selection argument; it is set from the item count
     * when scrolling and reset to 0 by the search actions.
     */
    private int pageNumber;
    /**
     * Row count of the last page loaded, compared with the next page's count to decide whether the
     * footer is hidden.
     */
    private int prevListItem;

    /**
     * Estimate_ID values already copied into matrixCursor, used to skip rows that a reload returns
     * again.
     */
    private ArrayList<String> networkLoadedCursorGuidList = new ArrayList<String>();
    /**
     * Collects every loaded page; it is replaced by a fresh empty cursor when a search starts or
     * the search text is cleared.
     */
    private MatrixCursor matrixCursor = new MatrixCursor(EstimateProviderContract.COLS_LIST);
    private String searchPropertyValue = "";
    private LabelStore labelStore;

    /**
     * The title travels in the fragment arguments, which Android keeps when it recreates the
     * fragment.
     */
    public static EstimateSelectionListDialogFragment newInstance(String title) {
        EstimateSelectionListDialogFragment frag = new EstimateSelectionListDialogFragment();
        Bundle args = new Bundle();
        args.putString("com.jalvovex.core.ui.custom.selectiondialog.title", title);
        frag.setArguments(args);
        return frag;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The adapter starts without a cursor; onLoadFinished attaches matrixCursor.
        simpleCursorAdapter = new CoreSelectionListAdapter(getContext(),
                R.layout.estimates_estimate_list_item,
                null,
                fromColumns,
                toViews,
                0,
                "Estimate_ID");


        labelStore = new LabelStore(getContext());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // When the base class has no titleItem, the title falls back to "Choose " plus the
        // configured main label for the Estimate module.
        if (titleItem == null) {
            toolbar.setTitle("Choose " + labelStore.getMainLabelFor(Enums.ModuleNames.Estimate));
        }


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        setHasOptionsMenu(true);
        SearchView searchView = ((SearchView) toolbar.getMenu().findItem(R.id.menu_item_selection_list_search).getActionView());
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // A new search starts at page 0; the old rows are dropped later in onLoadFinished,
                // which does so for the first page of a non-empty search.
                pageNumber = 0;
                searchPropertyValue = s;
                getLoaderManager().restartLoader(0, null, EstimateSelectionListDialogFragment.this);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Only an emptied box acts here, so typing alone loads nothing until submit.
                // Emptying it drops the search text, the collected rows and the seen IDs, then
                // reloads the unfiltered first page.
                if (s != null && s.equalsIgnoreCase("")) {
                    searchPropertyValue = "";
                    pageNumber = 0;
                    matrixCursor = new MatrixCursor(EstimateProviderContract.COLS_LIST);
                    networkLoadedCursorGuidList.clear();
                    getLoaderManager().restartLoader(0, null, EstimateSelectionListDialogFragment.this);
                }
                return true;
            }
        });


        footer = inflater.inflate(R.layout.listview_loading_footer, null);
        // The footer is added as not selectable, so a tap on it never reaches onItemClick.
        listView.addFooterView(footer, null, false);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            int previousTotalItemCount;
            private int scrollState;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                this.scrollState = scrollState;
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {


                // No paging happens while the first row is still at the top of the screen.
                if (firstVisibleItem == 0)
                    return;
                int lastInScreen = firstVisibleItem + visibleItemCount;

                //is the bottom item visible & not loading more already then load more
                if ((lastInScreen == totalItemCount)
                        && (listView.getHeight() == footer.getBottom())) {
                    if (totalItemCount < previousTotalItemCount) {
                        previousTotalItemCount = totalItemCount;
                    }
                    // A next page is requested on a touch drag or on a fling, which is
                    // AbsListView's scroll state 2.
                    if (((lastInScreen >= totalItemCount) && (this.scrollState == SCROLL_STATE_TOUCH_SCROLL)) || (this.scrollState == 2)) {
                        footer.setVisibility(View.VISIBLE);
                        // totalItemCount includes the footer, so 25 rows give 26 items and 26 / 25
                        // = 1, asking for page 1; 50 rows give 51 / 25 = 2.
                        pageNumber = Math.abs(totalItemCount / 25);
                        getLoaderManager().restartLoader(0, null, EstimateSelectionListDialogFragment.this);
                    }
                }

            }
        });

        // Sorting is not offered in this list.
        toolbar.getMenu().findItem(R.id.sort_az).setVisible(false);
        toolbar.getMenu().findItem(R.id.sort_za).setVisible(false);

        return view;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        swipeListView.setRefreshing(true);
        // With a search text the provider gets three arguments (active status code, page, text)
        // and a narrower projection; without one it gets only the status code and the page, with
        // its default columns.
        if (!searchPropertyValue.equalsIgnoreCase("")) {
            return new CursorLoader(getContext(),
                    EstimateProviderContract.EstimateProv.CONTENT_URI,
                    new String[]{ "EstimateID", "GroupDescription"
                    },
                    null,
                    new String[]{String.valueOf(Enums.ClientStatus.Active.getCode()),
                            String.valueOf(pageNumber),
                            searchPropertyValue},
                    null);

        } else {
            return new CursorLoader(getContext(),
                    EstimateProviderContract.EstimateProv.CONTENT_URI,
                    null,
                    null,
                    new String[]{
                            String.valueOf(Enums.ClientStatus.Active.getCode()),
                            String.valueOf(pageNumber)},
                    null);
        }
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // EstimateProvider answers a failed request with no cursor: the list stays as it is and
        // the user is told, so a failure does not look like an empty list.
        if (data == null) {
            footer.setVisibility(View.GONE);
            swipeListView.setRefreshing(false);
            UIutils.showSnackbarInFragment(getView(), "Dismiss", "Estimates could not be loaded.", Snackbar.LENGTH_LONG, true);
            return;
        }

        // A search's first page replaces the list: the adapter is detached, and matrixCursor and
        // the seen-ID list start over, so results are never merged with earlier rows.
        if (searchPropertyValue != null && !searchPropertyValue.equalsIgnoreCase("") && pageNumber == 0) {
            simpleCursorAdapter.swapCursor(null);
            matrixCursor = new MatrixCursor(EstimateProviderContract.COLS_LIST);
            networkLoadedCursorGuidList.clear();
        }

        // append loaded rows, skipping ones already shown
        if (data.getCount() != 0) {
            while (data.moveToNext()) {
                if (!networkLoadedCursorGuidList.contains(data.getString(data.getColumnIndex("Estimate_ID")))) {
                    String guid = data.getString(data.getColumnIndex("Estimate_ID"));
                    networkLoadedCursorGuidList.add(guid);
                    // _id follows the cursor's running row count, so it rises by one per appended
                    // row and stays unique across pages.
                    matrixCursor.newRow().add("_id", matrixCursor.getCount())
                            .add("Estimate_ID", guid)
                            .add("EstimateID", data.getString(data.getColumnIndex("EstimateID")))
                            .add("EmployeeID", data.getString(data.getColumnIndex("EmployeeID")))
                            .add("Status", data.getString(data.getColumnIndex("Status")));

                }
            }
        }

        simpleCursorAdapter.swapCursor(matrixCursor);
        simpleCursorAdapter.notifyDataSetChanged();
        // When a page returns the same count as the one before, for example two full pages of 25
        // in a row, the footer is hidden.
        if (prevListItem != data.getCount()) {
            prevListItem = data.getCount();


        } else if (prevListItem == data.getCount()) {
            if (footer != null) {
                footer.setVisibility(View.GONE);
            }
        }
        // A page under 25 rows is taken as the last one, so the footer is hidden.
        if (data.getCount() < 25) {
            footer.setVisibility(View.GONE);
        }
        swipeListView.setRefreshing(false);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);


        // The item is the adapter's cursor, matrixCursor, moved to the tapped row.
        Cursor cursor = ((Cursor) parent.getItemAtPosition(position));
        if (onItemSelectedListener != null) {
            // Passes the row view's tag and the displayed EstimateID, with null as the third
            // argument.
            onItemSelectedListener.onItemSelected(String.valueOf(view.getTag())
                    ,
                    cursor.getString(cursor.getColumnIndex("EstimateID")), null);
        }
        dismiss();
    }
}
