/*
 * Shows a dialog list of vendor bill line items for one project and module, loaded from the line
 * item provider in pages of 25. Pages build up in one MatrixCursor keyed by Item_ID, and the
 * scroll listener extends it by restarting the loader with a higher pageNumber. Submitting a
 * search, clearing it and choosing a menu item all reset pageNumber to 0. Clearing and menu clicks
 * also drop the accumulated rows before reloading, while a submitted search drops them when its
 * first page arrives. Picking a row hands its tag, item name and entry type to
 * onItemSelectedListener and closes the dialog.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.cursoradapter.widget.SimpleCursorAdapter;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.jalvovex.core.R;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.poseidon.sync.lineitem.VendorBillLineItemProviderContract;
import com.jalvovex.core.ui.custom.adapter.CoreSelectionListAdapter;

import java.util.ArrayList;

/**
 * Fragment implementation to show list of vendor bill items
 */
public class VendorBillItemSelectionListDialogFragment extends BaseSelectionListDialogFragment {


    /**
     * Columns are bound by position to toViews; EntryType is drawn as an icon by the view binder
     * instead of as text.
     */
    public static String[]  fromColumns = {
            "Item",
            "Description",
            "Units",
            "EntryType"
    };
    public static int[] toViews = {
            R.id.textViewVbInvoItemSelectionListItem,
            R.id.textViewVbInvoItemSelectionListDescription,
            R.id.textViewVbInvoSelectionListItemHoursUnits,
            R.id.imageViewVbInvoItemType
    };
    private View footer;
    /**
     * Project whose items are listed; it is passed as the third selection argument of every load.
     */
    private String pCProject_ID;
    /**
     * Module whose code is sent as the fourth selection argument; it must be set through
     * newInstance, because onCreateLoader reads its code on every load.
     */
    private Enums.ModuleNames fromModule;
    private int pageNumber;
    private int prevListItem;
    /**
     * Item_IDs already in matrixCursor, used to skip rows that an earlier page or a repeated load
     * already added.
     */
    private ArrayList<String> networkLoadedCursorGuidList = new ArrayList<String>();
    /**
     * Accumulated rows of all loaded pages. It is replaced by a new empty cursor when the search
     * is cleared, when a menu item is clicked, or when a search's first page arrives.
     */
    private MatrixCursor matrixCursor = new MatrixCursor(VendorBillLineItemProviderContract.COLS_COMPACT);
    /**
     * Current search text; empty means no filter and selects the unfiltered query in
     * onCreateLoader.
     */
    private String searchPropertyValue = "";


    /**
     * Static factory method for getting instance.
     *
     * @return new instance
     */
    public static VendorBillItemSelectionListDialogFragment newInstance(String title, String project_id, Enums.ModuleNames fromModule) {
        VendorBillItemSelectionListDialogFragment f = new VendorBillItemSelectionListDialogFragment();
        Bundle arg = new Bundle();
        arg.putString("com.jalvovex.core.ui.custom.selectiondialog.title", title);
        arg.putString("com.jalvovex.core.ui.custom.selectiondialog.key_project_id", project_id);
        // The module enum is stored as a Serializable and cast back to Enums.ModuleNames in
        // onCreate.
        arg.putSerializable("com.jalvovex.core.ui.custom.selectiondialog.key_from_module", fromModule);
        f.setArguments(arg);
        return f;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            pCProject_ID = getArguments().getString("com.jalvovex.core.ui.custom.selectiondialog.key_project_id");
            fromModule = (Enums.ModuleNames) getArguments().getSerializable("com.jalvovex.core.ui.custom.selectiondialog.key_from_module");
        }
        initSyncListeners();
        simpleCursorAdapter = new CoreSelectionListAdapter(getContext(), R.layout.item_selection_list_item_invoice_vb,
                null, fromColumns, toViews, 0, "Item_ID");
        SimpleCursorAdapter.ViewBinder viewBinder = new SimpleCursorAdapter.ViewBinder() {
            @Override
            public boolean setViewValue(View view, Cursor cursor, int columnIndex) {
                // EntryType holds a module code: the Activity code shows the activity icon and the
                // ExpenseCode code shows the expense icon, while any other code leaves the image
                // as it was. Every other column returns false and gets the adapter's default text
                // binding.
                if (cursor.getColumnIndex("EntryType") == columnIndex) {
                    ImageView imageView = (ImageView) view;

                    if (cursor.getInt(cursor.getColumnIndex("EntryType")) == Enums.ModuleNames.Activity.getCode()) {
                        imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_activitycodes));
                    } else if (cursor.getInt(cursor.getColumnIndex("EntryType")) == Enums.ModuleNames.ExpenseCode.getCode()) {
                        imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_expensecodes));
                    }
                    return true;
                } else {
                    return false;
                }
            }
        };
        simpleCursorAdapter.setViewBinder(viewBinder);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if(titleItem==null){
            toolbar.setTitle("Choose Bill Item");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        setHasOptionsMenu(true);

        MenuItem item = toolbar.getMenu().findItem(R.id.menu_item_selection_list_search);
        SearchView searchView = (SearchView) item.getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // A submitted query restarts paging at 0; the old rows stay until onLoadFinished
                // sees page 0 with a search active and clears them.
                pageNumber = 0;
                searchPropertyValue = s;
                getLoaderManager().restartLoader(0, null, VendorBillItemSelectionListDialogFragment.this);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Only an emptied query resets anything: the accumulated rows, the page and the
                // previous count return to their start, and the unfiltered list is reloaded. Other
                // typed text waits for submit.
                if (s != null && s.equalsIgnoreCase("")) {
                    searchPropertyValue = "";
                    networkLoadedCursorGuidList.clear();
                    matrixCursor = new MatrixCursor(VendorBillLineItemProviderContract.COLS_COMPACT);
                    pageNumber = 0;
                    prevListItem = 0;
                    getLoaderManager().restartLoader(0, null, VendorBillItemSelectionListDialogFragment.this);
                }
                return true;
            }
        });
        footer = inflater.inflate(R.layout.listview_loading_footer, null);
        listView.addFooterView(footer, null, false);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            int previousTotalItemCount;
            private int scrollState;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                this.scrollState = scrollState;
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Nothing loads while the first row is visible, so a short list never requests a
                // second page.
                if (firstVisibleItem != 0) {
                    final int lastItem = firstVisibleItem + visibleItemCount;
                    // The last visible position must be the footer, and the footer's bottom must
                    // equal the list height, meaning the footer is fully on screen.
                    if (lastItem == totalItemCount && listView.getHeight() == footer.getBottom()) {
                        if (totalItemCount < previousTotalItemCount) {
                            previousTotalItemCount = totalItemCount;
                        }
                        // Scroll state 1 is a touch drag and 2 is a fling, so a load starts only
                        // during active scrolling.
                        if ((lastItem >= totalItemCount && scrollState == 1) || scrollState == 2) {
                            footer.setVisibility(View.VISIBLE);
                            // The page is the item count, footer included, divided by 25: 75 items
                            // plus the footer give 76, and 76 / 25 is page 3. During a search this
                            // page is above 0, so onLoadFinished appends rather than replaces.
                            pageNumber = Math.abs(totalItemCount / 25);
                            getLoaderManager().restartLoader(0, null, VendorBillItemSelectionListDialogFragment.this);
                        }
                    }
                }
            }
        });
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                // Any menu click empties the accumulated rows and restarts at page 0, so rows in
                // the new order are not mixed with rows loaded in the old one.
                networkLoadedCursorGuidList.clear();
                matrixCursor = new MatrixCursor(VendorBillLineItemProviderContract.COLS_COMPACT);
                pageNumber = 0;
                prevListItem = 0;
                if (menuItem.getItemId() == R.id.sort_az) {
                    sortOrder = Enums.SortOrder.az;
                    getLoaderManager().restartLoader(0, null, VendorBillItemSelectionListDialogFragment.this);
                } else if (menuItem.getItemId() == R.id.sort_za) {
                    sortOrder = Enums.SortOrder.za;
                    getLoaderManager().restartLoader(0, null, VendorBillItemSelectionListDialogFragment.this);
                } else {
                    // Any other menu item sets A to Z order and reloads as well.
                    sortOrder = Enums.SortOrder.az;
                    getLoaderManager().restartLoader(0, null, VendorBillItemSelectionListDialogFragment.this);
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

    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(int id, @Nullable Bundle args) {
        // A non-empty search asks only for Item and Description and passes null, the page, the
        // project, the module code and the search text. Otherwise the first argument is the Active
        // client status code and no search text is sent. Both pass sortOrder's ordinal as the sort
        // order string.
        if (!searchPropertyValue.equalsIgnoreCase("")) {
            return new CursorLoader(getContext(), VendorBillLineItemProviderContract.VendorBillLineItemProv.LIST_CONTENT_URI,
                    new String[]{"Item", "Description"}, null,
                    new String[]{null, String.valueOf(pageNumber), pCProject_ID, String.valueOf(fromModule.getCode()), searchPropertyValue}, String.valueOf(sortOrder.ordinal()));
        } else {
            return new CursorLoader(getContext(), VendorBillLineItemProviderContract.VendorBillLineItemProv.LIST_CONTENT_URI, null, null,
                    new String[]{String.valueOf(Enums.ClientStatus.Active.getCode()), String.valueOf(pageNumber), pCProject_ID, String.valueOf(fromModule.getCode())}, String.valueOf(sortOrder.ordinal()));
        }
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // While a search is active, a load of page 0 replaces the list with its own rows rather
        // than appending them to earlier pages.
        if (pageNumber == 0 && searchPropertyValue != null && !searchPropertyValue.equalsIgnoreCase("")) {
            // The adapter lets go of the old accumulated cursor before a fresh one is built for
            // the search results.
            simpleCursorAdapter.swapCursor(null);
            matrixCursor = new MatrixCursor(VendorBillLineItemProviderContract.COLS_COMPACT);
            networkLoadedCursorGuidList.clear();
        }
        if (data.getCount() != 0) {
            while (data.moveToNext()) {
                // Rows whose Item_ID is already present are skipped, so a page reloaded by a
                // repeated scroll event adds nothing.
                if (!networkLoadedCursorGuidList.contains(data.getString(data.getColumnIndex("Item_ID")))) {
                    String guid = data.getString(data.getColumnIndex("Item_ID"));
                    networkLoadedCursorGuidList.add(guid);
                    // _ID comes from the cursor's running row count, so each accumulated row has
                    // its own id.
                    matrixCursor.newRow()
                            .add(BaseColumns._ID, matrixCursor.getCount())
                            .add("Item_ID",
                                    guid)
                            .add("Description",
                                    data.getString(data.getColumnIndex("Description")))
                            .add("Item",
                                    data.getString(data.getColumnIndex("Item")))
                            .add("EntryType",
                                    data.getString(data.getColumnIndex("EntryType")))
                            .add("Units",
                                    data.getString(data.getColumnIndex("Units")));
                }
            }
        }
        // matrixCursor may be a new object after a reset, so it is swapped into the adapter after
        // every load.
        simpleCursorAdapter.swapCursor(matrixCursor);
        simpleCursorAdapter.notifyDataSetChanged();
        // A row count equal to the previous load's hides the footer; a different count is only
        // recorded.
        if (prevListItem != data.getCount()) {
            prevListItem = data.getCount();
        } else if (prevListItem == data.getCount()) {
            if (footer != null) {
                footer.setVisibility(View.GONE);
            }
        }
        // A page shorter than 25 rows is the last one, so the footer is hidden.
        if (data.getCount() < 25) {
            footer.setVisibility(View.GONE);
        }
        swipeListView.setRefreshing(false);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        super.onItemClick(adapterView, view, position, id);

        Cursor cursor = (Cursor) adapterView.getItemAtPosition(position);
        // The listener is optional; when set, it receives the row view's tag as a string, the Item
        // text and the EntryType code.
        if (onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(String.valueOf(view.getTag()), cursor
                    .getString(cursor.getColumnIndex("Item")), cursor.getInt(cursor.getColumnIndex("EntryType")));
        }
        // The dialog closes whether or not a listener was set.
        dismiss();
    }

    private void initSyncListeners() {
    }

    private void removeSyncListeners() {
    }

}
