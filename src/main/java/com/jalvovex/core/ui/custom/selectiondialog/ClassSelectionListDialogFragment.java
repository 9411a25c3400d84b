/*
 * Shows a searchable, sortable, paged picker of classes for a calling module, built on the base
 * selection dialog's list, toolbar and swipe-refresh views. Submitting a search, clearing it,
 * picking a sort entry or scrolling to the end restarts loader 0. onCreateLoader then turns
 * pageNumber, searchPropertyValue and sortOrder into a provider query. Each finished load appends
 * rows with unseen Class_ID values to one MatrixCursor, so pages pile up. Every reset of the list
 * clears that cursor, the id list and the page, and a tap reports the class name and closes the
 * dialog.
 */
package com.jalvovex.core.ui.custom.selectiondialog;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.jalvovex.core.R;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.poseidon.sync.classes.ClassProviderContract;
import com.jalvovex.core.ui.custom.adapter.CoreSelectionListAdapter;

import java.util.ArrayList;

public class ClassSelectionListDialogFragment extends BaseSelectionListDialogFragment{


    /**
     * Zero-based page index sent as the second selection argument; search and sort changes reset
     * it to 0, and the scroll listener raises it.
     */
    private int pageNumber;
    /**
     * Loading indicator below the list; shown when a next page is requested and hidden when a load
     * adds nothing or returns fewer than 25 rows.
     */
    private View footer;
    /**
     * Size of the accumulated list after the previous load, used to tell whether the next load
     * added anything; reset to 0 whenever the list starts over.
     */
    private int prevListItem;
    /**
     * Class_ID values already copied into matrixCursor, so rows that repeat across pages are
     * skipped; it is cleared whenever matrixCursor is replaced.
     */
    private ArrayList<String> networkLoadedCursorGuidList = new ArrayList<>();
    /**
     * Accumulated rows shown by the adapter; replaced with an empty cursor on each reset.
     */
    private MatrixCursor matrixCursor = new MatrixCursor(ClassProviderContract.COLS_LIST);
    /**
     * Current search text; empty means no filter and selects the unfiltered query in
     * onCreateLoader.
     */
    private String searchPropertyValue = "";
    /**
     * Calling module read back in onCreate; its code goes into the selection arguments of every
     * load.
     */
    private Enums.ModuleNames fromModule;

    /**
     * Packs title and calling module into the arguments bundle, which onCreate reads back under
     * the same module key.
     */
    public static ClassSelectionListDialogFragment newInstance(String title, Enums.ModuleNames fromModule) {
        ClassSelectionListDialogFragment classSelectionListDialogFragment = new ClassSelectionListDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("com.jalvovex.core.ui.custom.selectiondialog.title",title);
        bundle.putSerializable("com.jalvovex.core.ui.custom.selectiondialog.key_from_module",fromModule);
        classSelectionListDialogFragment.setArguments(bundle);
        return classSelectionListDialogFragment;
    }

    /**
     * Each row shows only the Name column, in the class name view.
     */
    public static String[] fromColumns = {"Name"};
    public static int[] toViews= {R.id.textViewClassName};



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter starts with no cursor and is keyed by Class_ID; rows arrive through
        // swapCursor in onLoadFinished.
        simpleCursorAdapter = new CoreSelectionListAdapter(getContext(),
                R.layout.classes_class_list_item,
                null,
                fromColumns,
                toViews,
                0,
                "Class_ID");
        // Expects the arguments that newInstance sets.
        fromModule = (Enums.ModuleNames) getArguments().getSerializable("com.jalvovex.core.ui.custom.selectiondialog.key_from_module");
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // Falls back to a fixed "Choose Class" title only when the base class found no title item.
        if (titleItem == null)
            toolbar.setTitle("Choose Class");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater,container,savedInstanceState);
        setHasOptionsMenu(true);
        MenuItem searchItem = toolbar.getMenu().findItem(R.id.menu_item_selection_list_search);
        SearchView searchView = (SearchView) searchItem.getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener()
        {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // A submitted query starts from page 0, so onLoadFinished replaces the old rows
                // instead of adding to them.
                pageNumber = 0;
                searchPropertyValue = query;
                getLoaderManager().restartLoader(0, null, ClassSelectionListDialogFragment.this);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Clearing the box resets text, page, previous size and accumulated rows together,
                // then reloads the unfiltered first page; non-empty edits wait for submit.
                if (newText != null && newText.equalsIgnoreCase("")) {
                    searchPropertyValue = "";
                    pageNumber = 0;
                    prevListItem = 0;
                    networkLoadedCursorGuidList.clear();
                    matrixCursor = new MatrixCursor(ClassProviderContract.COLS_LIST);
                    getLoaderManager().restartLoader(0, null, ClassSelectionListDialogFragment.this);
                }
                return true;
            }
        });

        footer = inflater.inflate(R.layout.listview_loading_footer, null);
        // Added as non-selectable, so taps on the footer don't reach onItemClick.
        listView.addFooterView(footer, null, false);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            private int scrollState;
            int previousTotalItemCount;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                this.scrollState = scrollState;
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
            {
                // Paging starts only when the list is past its first item, the last item is
                // visible and the footer's bottom meets the list's height, while the user drags or
                // flings.
                if (firstVisibleItem != 0)
                {
                    if (firstVisibleItem + visibleItemCount == totalItemCount && listView.getHeight() == footer.getBottom())
                    {
                        if (totalItemCount < previousTotalItemCount)
                            previousTotalItemCount = totalItemCount;
                        if ((firstVisibleItem + visibleItemCount >= totalItemCount && scrollState == SCROLL_STATE_TOUCH_SCROLL) || scrollState == SCROLL_STATE_FLING)
                        {
                            footer.setVisibility(View.VISIBLE);
                            // The footer counts in totalItemCount, so 50 rows plus the footer give
                            // 51, and 51 / 25 = 2 requests page 2.
                            pageNumber = Math.abs(totalItemCount / 25);
                            getLoaderManager().restartLoader(0, null, ClassSelectionListDialogFragment.this);
                        }
                    }
                }
            }
        });


        // A new order makes the loaded rows stale, so every menu click first empties the list and
        // returns to page 0. sort_za selects za, and sort_az or any other item selects az;
        // returning false reports the click as not consumed.
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem)
            {
                networkLoadedCursorGuidList.clear();
                matrixCursor = new MatrixCursor(ClassProviderContract.COLS_LIST);
                pageNumber = 0;
                prevListItem = 0;


                if (menuItem.getItemId() == R.id.sort_az) {
                    sortOrder = Enums.SortOrder.az;
                    getLoaderManager().restartLoader(0, null, ClassSelectionListDialogFragment.this);
                } else if (menuItem.getItemId() == R.id.sort_za) {
                    sortOrder = Enums.SortOrder.za;
                    getLoaderManager().restartLoader(0, null, ClassSelectionListDialogFragment.this);
                } else {
                    sortOrder = Enums.SortOrder.az;
                    getLoaderManager().restartLoader(0, null, ClassSelectionListDialogFragment.this);
                }
                return false;
            }
        });


        return rootView;
    }



    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(int id, @Nullable Bundle args) {
        // The sort order's ordinal is passed as the sortOrder string. Selection is null; the
        // arguments are the active-status code, page and module code, plus the search text when
        // set. Only the unfiltered branch starts the spinner, while onLoadFinished stops it either
        // way.
        if (!searchPropertyValue.equalsIgnoreCase("")) {
            return new CursorLoader(getContext(), ClassProviderContract.ClassProv.CONTENT_URI, new String[]{"Name"},
                    null,
                    new String[]{String.valueOf(Enums.ClientStatus.Active.getCode()), String.valueOf(pageNumber),String.valueOf(fromModule.getCode()), searchPropertyValue},
                    String.valueOf(sortOrder.ordinal()));
        } else {
            swipeListView.setRefreshing(true);
            return new CursorLoader(getContext(),
                    ClassProviderContract.ClassProv.CONTENT_URI,
                    null,
                    null,
                    new String[]{String.valueOf(Enums.ClientStatus.Active.getCode()), String.valueOf(pageNumber),String.valueOf(fromModule.getCode())},
                    String.valueOf(sortOrder.ordinal()));
        }
    }

    @Override
    public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor data)
    {
        // The first page of a search replaces the list instead of adding to it, so the copied rows
        // and seen ids are dropped first.
        if (searchPropertyValue != null && !searchPropertyValue.equalsIgnoreCase("") && pageNumber == 0)
        {
            simpleCursorAdapter.swapCursor(null);
            matrixCursor = new MatrixCursor(ClassProviderContract.COLS_LIST);
            networkLoadedCursorGuidList.clear();
            prevListItem = 0;
        }

        // An empty result adds no rows, but the footer and spinner steps below still run.
        if (data.getCount() != 0)
        {
            while (data.moveToNext())
            {
                if (!networkLoadedCursorGuidList.contains(data.getString(data.getColumnIndex("Class_ID"))))
                {
                    String pt_guid = data.getString(data.getColumnIndex("Class_ID"));
                    networkLoadedCursorGuidList.add(pt_guid);
                    // Each new row's _id is the cursor's count before it is added, so ids stay
                    // unique across pages; after two rows, the next _id is 2.
                    matrixCursor.newRow().add("_id", matrixCursor.getCount()).add("Class_ID", pt_guid)
                            .add("Name", data.getString(data.getColumnIndex("Name")));
                }
            }
        }

        // The same growing cursor is swapped back in after each load, so earlier pages stay above
        // the new rows.
        simpleCursorAdapter.swapCursor(matrixCursor);
        simpleCursorAdapter.notifyDataSetChanged();

        // A list size equal to the previous load's means nothing new arrived, so the footer is hidden.
        if (prevListItem != matrixCursor.getCount())
            prevListItem = matrixCursor.getCount();
        else if (prevListItem == matrixCursor.getCount())
        {
            if (footer != null)
                footer.setVisibility(View.GONE);
        }

        //If data loaded are less than 25 then hide the load more items by making it GONE
        if (data.getCount() < 25)
            footer.setVisibility(View.GONE);

        // Stops the spinner on every finished load, whichever branch created the loader.
        swipeListView.setRefreshing(false);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The callback gets the row's view tag and its Name text; the dialog closes even when no
        // listener is set.
        super.onItemClick(adapterView, view, position, id);
        if (onItemSelectedListener != null) {
            Cursor cursor = (Cursor) adapterView.getItemAtPosition(position);
            onItemSelectedListener.onItemSelected(String.valueOf(view.getTag()),
                    cursor.getString(cursor.getColumnIndex("Name")),null);
        }
        dismiss();
    }
}
