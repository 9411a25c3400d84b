/*
 * Shows a searchable, paged picker of budgets for one project and calling module, built on the
 * base selection dialog's list, toolbar and swipe-refresh views. Submitting a search, clearing it,
 * or scrolling to the list's end restarts loader 0. onCreateLoader then turns the current
 * pageNumber and searchPropertyValue into selection arguments for the budget provider. Each
 * finished load copies rows with unseen Budget_ID values into one growing MatrixCursor, so pages
 * pile up instead of replacing each other. A tap reports the chosen row and closes the dialog.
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
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.jalvovex.core.R;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.global.customlabels.LabelStore;
import com.jalvovex.core.poseidon.sync.budget.BudgetProviderContract;
import com.jalvovex.core.ui.custom.adapter.CoreSelectionListAdapter;

import java.util.ArrayList;

public class BudgetSelectionListDialogFragment extends BaseSelectionListDialogFragment{


    /**
     * Project id read from the arguments in onCreate and sent as the third selection argument of
     * every load; it stays null when no arguments were set.
     */
    private String pCProject_ID;
    /**
     * Zero-based page index sent to the provider; search changes reset it to 0 and the scroll
     * listener raises it.
     */
    private int pageNumber;
    /**
     * Loading indicator below the list; shown when a next page is requested, and hidden when a
     * load adds nothing new or returns fewer than 25 rows.
     */
    private View footer;
    /**
     * Row count of the previous load, compared in onLoadFinished to detect a load that brought
     * nothing new.
     */
    private int prevListItem;
    /**
     * Budget_ID values already copied into matrixCursor; a row whose id is present is skipped, so
     * overlapping pages show no duplicates. It must be cleared whenever matrixCursor is replaced.
     */
    private ArrayList<String> networkLoadedCursorGuidList = new ArrayList<>();
    /**
     * Accumulated rows shown by the adapter; replaced with an empty cursor whenever the list
     * starts over.
     */
    private MatrixCursor matrixCursor = new MatrixCursor(BudgetProviderContract.COLS_LIST);
    /**
     * Current search text; empty means no filter, and onCreateLoader chooses its query shape from
     * it.
     */
    private String searchPropertyValue = "";
    private LabelStore labelStore;


    /**
     * Packs title, project id and calling module into the arguments bundle so they survive
     * re-creation; onCreate reads the id and module back under the same keys.
     */
    public static  BudgetSelectionListDialogFragment newInstance(String title, String projectControl_Id, Enums.ModuleNames fromModule){
        BudgetSelectionListDialogFragment budgetListDialogFragment = new BudgetSelectionListDialogFragment();
        Bundle bundle = new Bundle();

        bundle.putString("com.jalvovex.core.ui.custom.selectiondialog.key_project_id",projectControl_Id);
        bundle.putSerializable("com.jalvovex.core.ui.custom.selectiondialog.key_from_module",fromModule);
        bundle.putString("com.jalvovex.core.ui.custom.selectiondialog.title",title);
        budgetListDialogFragment.setArguments(bundle);

        return budgetListDialogFragment;
    }

    /**
     * Paired by index with toViews: BudgetID fills the description view, EmployeeID the employee
     * view and Status the status view.
     */
    public static String[] fromColumns = {"BudgetID","EmployeeID","Status"};
    public static int[] toViews= { R.id.text_Budget_listitem_Budgetdescription,R.id.text_Budget_listitem_EmployeeID,R.id.text_Budget_listitem_Status};


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments()!=null) {
            pCProject_ID = getArguments().getString("com.jalvovex.core.ui.custom.selectiondialog.key_project_id");
            fromModule = (Enums.ModuleNames) getArguments().getSerializable("com.jalvovex.core.ui.custom.selectiondialog.key_from_module");
        }

        // The adapter starts with no cursor and is keyed by Budget_ID; rows arrive later through
        // swapCursor in onLoadFinished.
        simpleCursorAdapter = new CoreSelectionListAdapter(getContext(),
                R.layout.budgets_budget_list_item,
                null,
                fromColumns,
                toViews,
                0,
                "Budget_ID");

        labelStore = new LabelStore(getContext());
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only when the base class found no title item does the toolbar get a default "Choose"
        // title, using the label stored for the Budget module.
        if (titleItem == null)
            toolbar.setTitle("Choose " + labelStore.getMainLabelFor(Enums.ModuleNames.Budget));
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
            public boolean onQueryTextSubmit(String query)
            {
                // A submitted query starts from page 0, so onLoadFinished drops the old rows
                // because the search is non-empty and the page is 0.
                pageNumber = 0;
                searchPropertyValue = query;
                getLoaderManager().restartLoader(0, null, BudgetSelectionListDialogFragment.this);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText)
            {
                // Clearing the box resets the text, the page and the accumulated rows together,
                // then reloads the unfiltered first page. Non-empty edits do nothing until they
                // are submitted.
                if (newText != null && newText.equalsIgnoreCase(""))
                {
                    searchPropertyValue = "";
                    pageNumber = 0;
                    matrixCursor = new MatrixCursor(BudgetProviderContract.COLS_LIST);
                    networkLoadedCursorGuidList.clear();
                    getLoaderManager().restartLoader(0, null, BudgetSelectionListDialogFragment.this);
                }
                return true;
            }
        });

        footer = inflater.inflate(R.layout.listview_loading_footer, null);
        // Added as non-selectable, so taps on the footer don't reach onItemClick.
        listView.addFooterView(footer, null, false);
        listView.setOnScrollListener(new AbsListView.OnScrollListener()
        {
            private int scrollState;
            int previousTotalItemCount;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState)
            {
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
                            // The footer counts in totalItemCount, so 25 rows plus the footer give
                            // 26, and 26 / 25 = 1 requests page 1.
                            pageNumber = Math.abs(totalItemCount / 25);
                            getLoaderManager().restartLoader(0, null, BudgetSelectionListDialogFragment.this);
                        }
                    }
                }
            }
        });

        // Budgets offer no sorting here, so both sort entries are hidden.
        toolbar.getMenu().findItem(R.id.sort_az).setVisible(false);
        toolbar.getMenu().findItem(R.id.sort_za).setVisible(false);

        return rootView;
    }



    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(int id, @Nullable Bundle args) {
        // The refresh spinner starts with every load and stops at the end of onLoadFinished.
        swipeListView.setRefreshing(true);
        // Selection is null; the provider receives the active-status code, page, project id and
        // module code as selection arguments, plus the search text as a fifth when one is set.
        if (!searchPropertyValue.equalsIgnoreCase("")) {
            return new CursorLoader(getContext(),BudgetProviderContract.BudgetProv.CONTENT_URI,new String[]{"BudgetID","GroupDescription"},
                    null,
                    new String[]{String.valueOf(Enums.ClientStatus.Active.getCode()), String.valueOf(pageNumber), pCProject_ID,String.valueOf(fromModule.getCode()), searchPropertyValue},
                    null);
        } else {
            return new CursorLoader(getContext(),BudgetProviderContract.BudgetProv.CONTENT_URI,null,
                    null,
                    new String[]{String.valueOf(Enums.ClientStatus.Active.getCode()), String.valueOf(pageNumber), pCProject_ID,String.valueOf(fromModule.getCode())},
                    null);
        }
    }

    @Override
    public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor data) {

        // A search's first page replaces the list instead of adding to it, so the copied rows and
        // seen ids are dropped first.
        if (searchPropertyValue != null && !searchPropertyValue.equalsIgnoreCase("") && pageNumber == 0)
        {
            simpleCursorAdapter.swapCursor(null);
            matrixCursor = new MatrixCursor(BudgetProviderContract.COLS_LIST);
            networkLoadedCursorGuidList.clear();
        }

        // An empty result adds no rows, but the footer and spinner steps below still run.
        if (data.getCount() != 0)
        {
            while (data.moveToNext())
            {
                if (!networkLoadedCursorGuidList.contains(data.getString(data.getColumnIndex("Budget_ID"))))
                {
                    String pt_guid = data.getString(data.getColumnIndex("Budget_ID"));
                    networkLoadedCursorGuidList.add(pt_guid);
                    // Each new row's _id is the cursor's count before it is added, so ids run 0,
                    // 1, 2 across all pages; after three rows, the next _id is 3.
                    matrixCursor.newRow().add("_id", matrixCursor.getCount()).add("Budget_ID", pt_guid)
                            .add("BudgetID", data.getString(data.getColumnIndex("BudgetID")))
                            .add("EmployeeID", data.getString(data.getColumnIndex("EmployeeID")))
                            .add("Status", data.getString(data.getColumnIndex("Status")));
                }
            }
        }

        // The same growing cursor is swapped back in after each load, so earlier pages stay above
        // the new rows.
        simpleCursorAdapter.swapCursor(matrixCursor);
        simpleCursorAdapter.notifyDataSetChanged();

        // A load whose count equals the previous one is taken as bringing nothing new, so the
        // footer is hidden.
        if (prevListItem != data.getCount())
            prevListItem = data.getCount();
        else if (prevListItem == data.getCount())
        {
            if (footer != null)
                footer.setVisibility(View.GONE);
        }

        // Fewer than 25 rows is taken as the last page; a load of 12 rows, for example, hides the
        // footer.
        if (data.getCount() < 25)
            footer.setVisibility(View.GONE);

        swipeListView.setRefreshing(false);
    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The callback gets the row's view tag and its BudgetID text; the dialog closes even when
        // no listener is set.
        super.onItemClick(adapterView, view, position, id);
        if (onItemSelectedListener != null) {
            Cursor cursor = (Cursor) adapterView.getItemAtPosition(position);
            onItemSelectedListener.onItemSelected(String.valueOf(view.getTag()),
                    cursor.getString(cursor.getColumnIndex("BudgetID")), null);
        }
        dismiss();
    }


}
