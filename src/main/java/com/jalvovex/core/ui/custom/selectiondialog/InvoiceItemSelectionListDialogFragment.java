/*
 * Shows a searchable, sortable, paged list of invoice items for one project and module, and
 * returns the tapped row to the selection listener before dismissing. Each load from the invoice
 * item content provider asks for the page held in pageNumber. onLoadFinished appends the new rows
 * to one growing MatrixCursor, skips any Item_ID already seen, and swaps that cursor into the
 * adapter. Scrolling to the bottom, submitting a search and picking a sort option all call
 * restartLoader, so onCreateLoader reads pageNumber, searchPropertyValue and sortOrder as they
 * stand at that moment. Any reset must clear the id list and the MatrixCursor together, or old
 * rows stay listed and new ones are dropped as duplicates.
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
import android.widget.ImageView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.cursoradapter.widget.SimpleCursorAdapter;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.jalvovex.core.R;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.poseidon.sync.invoiceitems.InvoiceItemProviderContract;
import com.jalvovex.core.ui.custom.adapter.CoreSelectionListAdapter;

import java.util.ArrayList;

public class InvoiceItemSelectionListDialogFragment extends BaseSelectionListDialogFragment {

    private View footer;
    private int pageNumber;
    /**
     * Row count of the previous load's cursor; when a load returns the same count again, the
     * loading footer is hidden.
     */
    private int prevListItem;
    private String pCProject_ID;
    private Enums.ModuleNames fromModule;
    /**
     * Item_ID values already copied into matrixCursor, used to skip rows that come back on more
     * than one page; each lookup is a linear scan of the list.
     */
    private ArrayList<String> networkLoadedCursorGuidList = new ArrayList<>();
    /**
     * Accumulates every page loaded since the last reset; the adapter shows this cursor, not the
     * one the loader returns.
     */
    private MatrixCursor matrixCursor = new MatrixCursor(InvoiceItemProviderContract.COLS_COMPACT);
    /**
     * An empty string means no search is active; onCreateLoader and onLoadFinished both branch on
     * it.
     */
    private String searchPropertyValue = "";

    /**
     * Cursor columns are bound by position to toViews, so both arrays must keep the same order and
     * length; ItemType goes to an ImageView and is drawn by the ViewBinder.
     */
    public static String[] fromColumns = {
            "Item",
            "Description",
            "HoursUnits",
            "ItemType",
    };

    public static int[] toViews = {
            R.id.textViewVbInvoItemSelectionListItem,
            R.id.textViewVbInvoItemSelectionListDescription,
            R.id.textViewVbInvoSelectionListItemHoursUnits,
            R.id.imageViewVbInvoItemType,
    };


    /**
     * Packs the title, project id and calling module into the arguments bundle so they survive
     * fragment re-creation; onCreate reads back the project id and module.
     */
    public static InvoiceItemSelectionListDialogFragment newInstance(String title, String pCProject_ID, Enums.ModuleNames fromModule) {
        InvoiceItemSelectionListDialogFragment fragment = new InvoiceItemSelectionListDialogFragment();
        Bundle args = new Bundle();
        args.putString("com.jalvovex.core.ui.custom.selectiondialog.title", title);
        args.putString("com.jalvovex.core.ui.custom.selectiondialog.key_project_id", pCProject_ID);
        args.putSerializable("com.jalvovex.core.ui.custom.selectiondialog.key_from_module", fromModule);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            pCProject_ID = getArguments().getString("com.jalvovex.core.ui.custom.selectiondialog.key_project_id");
            fromModule = (Enums.ModuleNames) getArguments().getSerializable("com.jalvovex.core.ui.custom.selectiondialog.key_from_module");
        }

        initSyncListeners();

        // The adapter starts with no cursor; rows appear only after the first load finishes.
        simpleCursorAdapter = new CoreSelectionListAdapter(getContext(),
                R.layout.item_selection_list_item_invoice_vb,
                null,
                fromColumns,
                toViews,
                0,
                "Item_ID");
        SimpleCursorAdapter.ViewBinder viewBinder = new SimpleCursorAdapter.ViewBinder() {
            @Override
            public boolean setViewValue(View aView, Cursor aCursor, int aColumnIndex) {
                // Only the ItemType column is handled here, and returning false for other columns
                // lets the adapter bind their text itself. The type code is compared with the
                // Activity and ExpenseCode module codes to choose an icon, and any other code
                // leaves the image as it was. Returning true stops the adapter from setting text
                // on the ImageView.
                if (aCursor.getColumnIndex("ItemType") == aColumnIndex) {
                    ImageView imageView = (ImageView) aView;
                    if (aCursor.getInt(aCursor.getColumnIndex("ItemType")) == Enums.ModuleNames.Activity.getCode())
                        imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_activities));
                    else if (aCursor.getInt(aCursor.getColumnIndex("ItemType")) == Enums.ModuleNames.ExpenseCode.getCode())
                        imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_expensecodes));
                    return true;
                } else
                    return false;
            }
        };
        simpleCursorAdapter.setViewBinder(viewBinder);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Falls back to a fixed title when the inherited titleItem is null.
        if (titleItem == null)
            toolbar.setTitle("Choose Invoice Item");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        setHasOptionsMenu(true);
        // The search item must already be in the toolbar menu after super.onCreateView; if it were
        // absent, findItem would return null and getActionView would throw.
        SearchView searchView = (SearchView) toolbar.getMenu().findItem(R.id.menu_item_selection_list_search).getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String aQuery) {
                // A new query starts at page 0, and onLoadFinished treats page 0 with a non-empty
                // query as a replace rather than an append.
                pageNumber = 0;
                searchPropertyValue = aQuery;
                getLoaderManager().restartLoader(0, null, InvoiceItemSelectionListDialogFragment.this);

                return true;
            }

            @Override
            public boolean onQueryTextChange(String aNewText) {
                // Only a fully cleared query triggers work, and partial typing waits for submit.
                // Clearing resets the paging and accumulated rows, then reloads the unfiltered
                // list.
                if (aNewText != null && aNewText.equalsIgnoreCase("")) {
                    searchPropertyValue = "";
                    networkLoadedCursorGuidList.clear();
                    matrixCursor = new MatrixCursor(InvoiceItemProviderContract.COLS_COMPACT);
                    pageNumber = 0;
                    prevListItem = 0;
                    getLoaderManager().restartLoader(0, null, InvoiceItemSelectionListDialogFragment.this);
                }

                return true;
            }
        });

        footer = inflater.inflate(R.layout.listview_loading_footer, null);
        // Added as a non-selectable footer, so it counts in the total item count that onScroll
        // receives.
        listView.addFooterView(footer, null, false);

        //region listview scroll listener
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            private int scrollState;
            int previousTotalItemCount;

            @Override
            public void onScrollStateChanged(AbsListView aAbsListView, int aScrollState) {
                scrollState = aScrollState;
            }

            @Override
            public void onScroll(AbsListView aAbsListView, int aFirstVisibleItem, int aVisibleItemCount, int aTotalItemCount) {
                // A next page is requested only when the list has scrolled away from the top, the
                // last item (the footer) is visible, the footer's bottom sits exactly at the
                // list's bottom edge, and the user is dragging or flinging.
                if (!(aFirstVisibleItem == 0)) {
                    int lastInScreen = aFirstVisibleItem + aVisibleItemCount;
                    if (lastInScreen == aTotalItemCount) {
                        if (listView.getHeight() == footer.getBottom()) {
                            if (aTotalItemCount < previousTotalItemCount) {
                                previousTotalItemCount = aTotalItemCount;
                            }
                            if ((lastInScreen >= aTotalItemCount && scrollState == SCROLL_STATE_TOUCH_SCROLL) || scrollState == SCROLL_STATE_FLING) {
                                footer.setVisibility(View.VISIBLE);
                                // The total includes the footer. For example, 25 rows plus the
                                // footer gives 26 / 25 = page 1, and 50 rows plus the footer gives
                                // 51 / 25 = page 2.
                                pageNumber = Math.abs(aTotalItemCount / 25);
                                getLoaderManager().restartLoader(0, null, InvoiceItemSelectionListDialogFragment.this);
                            }
                        }
                    }
                }
            }
        });
        //endregion

        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem aMenuItem) {
                // Every menu choice resets the paging and accumulated rows before reloading, so
                // rows in the new order are not mixed with rows already fetched in the old order.
                networkLoadedCursorGuidList.clear();
                matrixCursor = new MatrixCursor(InvoiceItemProviderContract.COLS_COMPACT);
                pageNumber = 0;
                prevListItem = 0;
                if (aMenuItem.getItemId() == R.id.sort_az) {
                    sortOrder = Enums.SortOrder.az;
                    getLoaderManager().restartLoader(0, null, InvoiceItemSelectionListDialogFragment.this);
                } else if (aMenuItem.getItemId() == R.id.sort_za) {
                    sortOrder = Enums.SortOrder.za;
                    getLoaderManager().restartLoader(0, null, InvoiceItemSelectionListDialogFragment.this);
                } else {
                    // Any other menu item falls back to A to Z ordering.
                    sortOrder = Enums.SortOrder.az;
                    getLoaderManager().restartLoader(0, null, InvoiceItemSelectionListDialogFragment.this);
                }
                // Returning false reports the click as not consumed.
                return false;
            }
        });

        return view;
    }

    @Override
    public void onDestroy() {
        removeSyncListeners();

        super.onDestroy();

    }

    @Override
    public Loader<Cursor> onCreateLoader(int i, Bundle bundle) {
        // Shows the refresh spinner for the whole load; onLoadFinished turns it off.
        swipeListView.setRefreshing(true);
        // Both loads pass positional selection arguments with no selection string, and the sort
        // order is sent as the enum ordinal. Browsing sends the active client status code, page,
        // project id and module code. Searching puts null in the status slot, adds the query as a
        // fifth entry, and narrows the projection.
        if (!searchPropertyValue.equalsIgnoreCase(""))
            return new CursorLoader(getContext(), InvoiceItemProviderContract.InvoiceItemProv.CONTENT_URI, new String[]{"Item", "Description"}, null, new String[]{null, String.valueOf(pageNumber), pCProject_ID, String.valueOf(fromModule.getCode()), searchPropertyValue}, String.valueOf(sortOrder.ordinal()));
        else
            return new CursorLoader(getContext(), InvoiceItemProviderContract.InvoiceItemProv.CONTENT_URI, null, null, new String[]{String.valueOf(Enums.ClientStatus.Active.getCode()), String.valueOf(pageNumber), pCProject_ID, String.valueOf(fromModule.getCode())}, String.valueOf(sortOrder.ordinal()));

    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor aCursor) {
        // While a search is active, a load of page 0 replaces the list instead of appending to it.
        if (pageNumber == 0 && searchPropertyValue != null && !searchPropertyValue.equalsIgnoreCase("")) {
            simpleCursorAdapter.swapCursor(null);
            matrixCursor = new MatrixCursor(InvoiceItemProviderContract.COLS_COMPACT);
            networkLoadedCursorGuidList.clear();
        }

        if (!(aCursor.getCount() == 0)) {
            // moveToNext starts from the cursor's initial position before the first row, so every
            // returned row is visited.
            while (aCursor.moveToNext()) {
                if (!networkLoadedCursorGuidList.contains(aCursor.getString(aCursor.getColumnIndex("Item_ID")))) {
                    String lvItemID = aCursor.getString(aCursor.getColumnIndex("Item_ID"));
                    networkLoadedCursorGuidList.add(lvItemID);
                    // _ID is the MatrixCursor's row count before this row is added, giving 0, 1, 2
                    // and so on across all pages, which supplies the adapter with a unique _id per
                    // row.
                    matrixCursor.newRow()
                            .add(BaseColumns._ID, Integer.valueOf(matrixCursor.getCount()))
                            .add("Item_ID", lvItemID)
                            .add("Description", aCursor.getString(aCursor.getColumnIndex("Description")))
                            .add("Item", aCursor.getString(aCursor.getColumnIndex("Item")))
                            .add("ItemType", aCursor.getString(aCursor.getColumnIndex("ItemType")))
                            .add("HoursUnits", aCursor.getString(aCursor.getColumnIndex("HoursUnits")));

                }
            }
        }
        // swapCursor does nothing when given the same cursor object it already holds, so
        // notifyDataSetChanged is what refreshes the list after rows are appended.
        simpleCursorAdapter.swapCursor(matrixCursor);
        simpleCursorAdapter.notifyDataSetChanged();


        // A load that returns the same row count as the one before is taken as no further
        // progress, so the footer is hidden.
        if (prevListItem != aCursor.getCount()) {
            prevListItem = aCursor.getCount();
        } else if (prevListItem == aCursor.getCount() && footer != null) {
            footer.setVisibility(View.GONE);
        }

        // A page shorter than 25 rows is treated as the last page.
        if (aCursor.getCount() < 25) {
            footer.setVisibility(View.GONE);
        }
        swipeListView.setRefreshing(false);
    }

    @Override
    public void onItemClick(AdapterView<?> aParent, View aView, int aPosition, long aId) {
        super.onItemClick(aParent, aView, aPosition, aId);
        // The item at a position is the adapter's cursor moved to that row.
        Cursor lvCr = (Cursor) aParent.getItemAtPosition(aPosition);
        // Reports the row view's tag, the Item text and the ItemType code, then closes the dialog
        // whether or not a listener is set.
        if (onItemSelectedListener != null)
            onItemSelectedListener.onItemSelected(String.valueOf(aView.getTag()), lvCr.getString(lvCr.getColumnIndex("Item")), lvCr.getInt(lvCr.getColumnIndex("ItemType")));
        dismiss();
    }

    //region SYNC OPERATIONS
    private void initSyncListeners() {
    }

    private void removeSyncListeners() {
    }
}
