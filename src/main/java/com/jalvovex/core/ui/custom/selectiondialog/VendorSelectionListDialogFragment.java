/*
 * Shows a paged, searchable and sortable list of vendors in a selection dialog, and reports the
 * vendor the user picks. onCreateLoader builds a CursorLoader from the shared search text, page
 * number, sort order and module. onLoadFinished copies each new row into one MatrixCursor that
 * keeps growing across pages and feeds it to the adapter. The scroll listener moves to the next
 * page and restarts the loader when the footer reaches the bottom. The search and sort handlers
 * set the page back to 0 and restart the loader, and the rows already gathered are dropped either
 * in the handler or in onLoadFinished. Tapping a row passes its tag and VendorID to
 * onItemSelectedListener and closes the dialog, while the floating button opens VendorEditActivity
 * to add a vendor.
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
import com.jalvovex.core.global.customlabels.LabelStore;
import com.jalvovex.core.poseidon.sync.vendor.VendorProviderContract;
import com.jalvovex.core.ui.custom.adapter.CoreSelectionListAdapter;
import com.jalvovex.core.ui.vendor.edit.VendorEditActivity;

import java.util.ArrayList;

/**
 * A dialog fragment that lets the user select a vendor from a list.
 */
public class VendorSelectionListDialogFragment extends BaseSelectionListDialogFragment {

    /* Adapter*/
    // Array of columns to be mapped
    public static final String[] fromColumns = {"VendorID", "Title"};
    // Array of view ids that correspond to columns placeholder
    public static final int[] toViews = {com.jalvovex.core.R.id.textViewVendorSelectionListItemVendorID, com.jalvovex.core.R.id.textViewVendorSelectionListItemTitle};

    /**
     * Loading footer, inflated in onCreateView. It is shown when the next page is requested, and
     * hidden when a load returns fewer than 25 rows or the same row count as the load before it.
     */
    private View footer;
    /**
     * Vendor_ID values already copied into matrixCursor, used to skip a row that arrives again
     * when pages overlap or a page is reloaded. It is always cleared together with matrixCursor.
     */
    private ArrayList<String> networkLoadedCursorGuidList = new ArrayList<>();
    /**
     * Collects the rows of every loaded page under the provider's list columns. It is swapped into
     * the adapter after each load, and replaced by a new empty cursor on a new search, a cleared
     * search or a sort.
     */
    private MatrixCursor matrixCursor = new MatrixCursor(VendorProviderContract.COLS_LIST);
    //For Scrolling
    private int prevListItem;
    //For getting a new cursor loader
    private int pageNumber;

    /**
     * Supplies the vendor module label that onViewCreated uses to build the default toolbar title.
     */
    private LabelStore labelStore;

    /**
     * Current search text. The empty string means no search, and onCreateLoader then builds the
     * unfiltered query.
     */
    private String searchPropertyValue = "";
    private final String SEARCH_PROPERTY;
    String[] SEARCH_PROPERTIES;

    public VendorSelectionListDialogFragment() {
        SEARCH_PROPERTY = "FirstName";
        // Projection used by onCreateLoader only while a search is active.
        SEARCH_PROPERTIES = new String[]{"Title", "Department", "VendorID"};
    }

    /**
     * Packs the title and the calling module into the fragment arguments, so they are kept when
     * the fragment is recreated.
     */
    public static VendorSelectionListDialogFragment newInstance(String listSelectionTitle, Enums.ModuleNames currentModuleName) {
        VendorSelectionListDialogFragment dialogFragment = new VendorSelectionListDialogFragment();

        Bundle bundle = new Bundle();
        //Pass the Title as an argument to the bundle
        bundle.putString("com.jalvovex.core.ui.custom.selectiondialog.title", listSelectionTitle);
        //Pass the current module name as an argument to the bundle
        bundle.putSerializable("com.jalvovex.core.ui.custom.selectiondialog.key_from_module", currentModuleName);

        dialogFragment.setArguments(bundle);

        return dialogFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The adapter starts with no cursor, and the first onLoadFinished swaps matrixCursor in.
        // It is also given the Vendor_ID column name.
        labelStore = new LabelStore(getContext());

        // Define the list adapter
        simpleCursorAdapter = new CoreSelectionListAdapter(getContext(),
                com.jalvovex.core.R.layout.vend_vendor_selection_list_item, null,
                fromColumns, toViews, 0, "Vendor_ID");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);

        //Set up the options menu
        setHasOptionsMenu(true);

        // Requires the toolbar menu to be inflated by super.onCreateView already; otherwise
        // findItem returns null and getActionView throws.
        final SearchView searchView = (SearchView) toolbar.getMenu().findItem(com.jalvovex.core.R.id.menu_item_selection_list_search).getActionView();

        SearchView.OnQueryTextListener queryTextListener = new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // A submitted search restarts at page 0. onLoadFinished then sees page 0 with a
                // non-empty search, and drops the old rows before adding the results.
                pageNumber = 0;
                searchPropertyValue = query;
                // Restart the loader with the new search value
                getLoaderManager().restartLoader(0, null, VendorSelectionListDialogFragment.this);

                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if (newText != null) {
                    // Only clearing the text triggers a reload; typed text does nothing until it
                    // is submitted. Clearing resets the search, the gathered rows, the page and
                    // the previous count, so the full list loads again from the start.
                    if (newText.equalsIgnoreCase("")) {
                        searchPropertyValue = "";
                        networkLoadedCursorGuidList.clear();
                        matrixCursor = new MatrixCursor(VendorProviderContract.COLS_LIST);
                        pageNumber = 0;
                        prevListItem = 0;
                        getLoaderManager().restartLoader(0, null, VendorSelectionListDialogFragment.this);
                    }
                }
                return true;
            }
        };
        searchView.setOnQueryTextListener(queryTextListener);

        //footer code for progress bar
        footer = inflater.inflate(R.layout.listview_loading_footer, null);
        // Added as a non-selectable footer, so it scrolls with the list and its bottom can be
        // compared with the list height in onScroll.
        listView.addFooterView(footer, null, false);

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            private int scrollState;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Kept so that onScroll can tell dragging (SCROLL_STATE_TOUCH_SCROLL, 1) from
                // flinging (SCROLL_STATE_FLING, 2).
                this.scrollState = scrollState;
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                // Nothing loads while the first row is visible, and that includes the case where
                // all rows fit on the screen.
                if (firstVisibleItem == 0) {
                    return;
                }

                int currentLastVisibleItem = firstVisibleItem + visibleItemCount;
                // The next page is requested only when the last item, the footer, is visible and
                // its bottom lines up with the bottom edge of the list.
                if (currentLastVisibleItem == totalItemCount) {
                    if (listView.getHeight() == footer.getBottom()) {
                        if (totalItemCount < this.previousTotalItemCount) {
                            this.previousTotalItemCount = totalItemCount;
                        }
                        // Load the next page when scrolled to the end by touch or while the list is in motion
                        if (currentLastVisibleItem >= totalItemCount && this.scrollState == 1 || this.scrollState == 2) {
                            footer.setVisibility(View.VISIBLE);

                            // The page index is the item total divided by 25 in integer division,
                            // so a total of 50 or 51 gives page 2. Restarting the loader runs
                            // onCreateLoader again with this page.
                            pageNumber = Math.abs(totalItemCount / 25);
                            getLoaderManager().restartLoader(0, null, VendorSelectionListDialogFragment.this);
                        }
                    }
                }
            }

            int previousTotalItemCount;
        });

        //Setup the sort listener
        toolbar.setOnMenuItemClickListener(
                new Toolbar.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {

                        // Every menu click drops the gathered rows and the paging state, so the
                        // reload starts from the first page in the new order.
                        networkLoadedCursorGuidList.clear();
                        matrixCursor = new MatrixCursor(VendorProviderContract.COLS_LIST);

                        pageNumber = 0;
                        prevListItem = 0;

                        // sort_za selects Z–A, while sort_az and every other item select A–Z; each
                        // branch restarts the loader.
                        if (item.getItemId() == com.jalvovex.core.R.id.sort_az) {
                            sortOrder = Enums.SortOrder.az;
                            getLoaderManager().restartLoader(0, null, VendorSelectionListDialogFragment.this);
                        } else if (item.getItemId() == com.jalvovex.core.R.id.sort_za) {
                            sortOrder = Enums.SortOrder.za;
                            getLoaderManager().restartLoader(0, null, VendorSelectionListDialogFragment.this);
                        } else {
                            //default.
                            sortOrder = Enums.SortOrder.az;
                            getLoaderManager().restartLoader(0, null, VendorSelectionListDialogFragment.this);
                        }
                        // Reload data and list view
                        return false;
                    }
                }
        );

        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        fab.show();

        // The default title is used only when no title item is set, and it is built from the
        // vendor module label.
        if (titleItem == null) {
            toolbar.setTitle("Choose " + labelStore.getMainLabelFor(Enums.ModuleNames.Vendor));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    // Using the cursor loader
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {

        //Show progress bar
        swipeListView.setRefreshing(true);

        // The refresh indicator switched on above stays on until the end of onLoadFinished.
        CursorLoader cursorLoader;
        // With a search, the projection is SEARCH_PROPERTIES and the search text is added as a
        // fourth selection argument. Without one, the projection is null and only the
        // active-status code, the page and the module code are passed. The sort order is passed as
        // its ordinal in the sortOrder string.
        if (!searchPropertyValue.equalsIgnoreCase("")) {
            cursorLoader = new CursorLoader(getContext(),
                    VendorProviderContract.VendorProv.CONTENT_URI_LIST,
                    SEARCH_PROPERTIES,
                    null,
                    new String[]{String.valueOf(Enums.EmployeeStatus.Active.getCode()), String.valueOf(pageNumber),
                            String.valueOf(fromModule.getCode()), searchPropertyValue},
                    String.valueOf(sortOrder.ordinal()));
        } else {
            cursorLoader = new CursorLoader(getContext(),
                    VendorProviderContract.VendorProv.CONTENT_URI_LIST,
                    null,
                    null,
                    new String[]{String.valueOf(Enums.EmployeeStatus.Active.getCode()), String.valueOf(pageNumber),
                            String.valueOf(fromModule.getCode())},
                    String.valueOf(sortOrder.ordinal()));
        }
        return cursorLoader;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        super.onLoadFinished(loader, data);

        // While searching, a load of page 0 replaces the list instead of appending, so older
        // results are dropped.
        if(searchPropertyValue != null) {
            if (pageNumber == 0 && !searchPropertyValue.equalsIgnoreCase("")) {
                simpleCursorAdapter.swapCursor(null);

                matrixCursor = new MatrixCursor(VendorProviderContract.COLS_LIST);
                networkLoadedCursorGuidList.clear();
            }
        }

        // If the data count is positive
        if (data.getCount() > 0) {

            // Visits every row once, starting at the first. The counter only bounds the loop, and
            // moveToNext advances the position.
            data.moveToFirst();
            for (int i = data.getCount(); i != 0; i--) {

                // Skip rows whose guid is already in the list
                if (!networkLoadedCursorGuidList.contains(data.getString(data.getColumnIndex("Vendor_ID")))) {

                    String guid = data.getString(data.getColumnIndex("Vendor_ID"));
                    networkLoadedCursorGuidList.add(guid);

                    // _id is the current row count of matrixCursor, so ids run 0, 1, 2 across all
                    // pages; after 25 rows, the next new row gets _id 25.
                    matrixCursor.newRow().add("_id", matrixCursor.getCount())
                            .add("Vendor_ID", guid)
                            .add("VendorID", data.getString(data.getColumnIndex("VendorID")))
                            .add("FirstName", data.getString(data.getColumnIndex("FirstName")))
                            .add("LastName", data.getString(data.getColumnIndex("LastName")))
                            .add("Department", data.getString(data.getColumnIndex("Department")))
                            .add("Title", data.getString(data.getColumnIndex("Title")))
                            .add("IsSub", data.getString(data.getColumnIndex("IsSub")));
                }
                data.moveToNext();
            }
        }

        // The adapter always gets the same growing cursor, so rows from earlier pages stay in the
        // list.
        simpleCursorAdapter.swapCursor(matrixCursor);
        simpleCursorAdapter.notifyDataSetChanged();

        // prevListItem holds the row count of the last load, and two loads in a row with the same
        // count hide the footer.
        if (this.prevListItem != data.getCount()) {
            this.prevListItem = data.getCount();
        } else if (this.prevListItem == data.getCount()) {

            if (footer != null) {
                footer.setVisibility(View.GONE);
            }
        }

        // Fewer than a full page means there is nothing more to load
        if (data.getCount() < 25) {
            footer.setVisibility(View.GONE);
        }
        swipeListView.setRefreshing(false);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The floating button opens the vendor editor with the new_mode opening value.
        if (v.getId() == com.bqecore.R.id.fab) {
            Intent intent = new Intent(getActivity(), VendorEditActivity.class);
            intent.putExtra("vend_code_opening_mode_value", "new_mode");
            startActivity(intent);
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);

        // Returns the associated data item that backing the list adapter at
        // the specified position in this case a Cursor
        Cursor c = (Cursor) parent.getItemAtPosition(position);

        //Perform a check if the listener is not null
        if (onItemSelectedListener != null) {
            // Reports the row view's tag first and the VendorID column of the tapped cursor row
            // second; the third value is always null here.
            onItemSelectedListener.onItemSelected(String.valueOf(view.getTag()), c.getString(c.getColumnIndex("VendorID")), null);
        }

        // Dismiss the fragment
        VendorSelectionListDialogFragment.this.dismiss();
    }
    
}
