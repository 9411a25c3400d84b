/*
 * Shows employees in a paged, searchable and sortable selection dialog and returns the picked
 * employee to the base dialog's listener. The scroll listener, the search view and the sort menu
 * all change pageNumber, searchPropertyValue or sortOrder, and some also reset the accumulated
 * rows, before restarting loader 0. onCreateLoader turns that state into a query on the employee
 * list provider, and onLoadFinished appends rows whose Employee_ID is new to a MatrixCursor shown
 * by the adapter. A new search on page 0 clears the earlier rows so its results replace the list.
 * The floating button opens the employee editor in new mode.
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.cursoradapter.widget.SimpleCursorAdapter;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.jalvovex.core.R;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.global.customlabels.LabelStore;
import com.jalvovex.core.model.compact.EmployeeCompactModel;
import com.jalvovex.core.poseidon.sync.employee.EmployeeProviderContract;
import com.jalvovex.core.ui.custom.adapter.CoreSelectionListAdapter;
import com.jalvovex.core.ui.employee.edit.EmployeeEditActivity;

import java.util.ArrayList;

/**
 * Class is a DIALOG FRAGMENT which extends BaseSelectionListDialogFragment. It contains a list-view
 * populated by employee data.
 */
public class EmployeeSelectionListDialogFragment extends BaseSelectionListDialogFragment {

    /**
     * Argument key under which newInstance stores the showAll flag.
     */
    protected static final String KEY_SHOW_ALL = "show_all";

    /**
     * defines which columns to be extracted from cursor
     */
    private static final String[] fromColumns = {
            "EmployeeID",
            "Title",
            "Department",
            "Title",
            "Department",
            "IsSub"
    };

    /**
     * Employee_ID values already appended, so pages loaded more than once add no duplicate rows.
     */
    private ArrayList<String> networkLoadedCursorGuidList = new ArrayList<>();

    /**
     * define view to which extracted column data are to be applied
     */
    private static final int[] toViews = {
            R.id.textViewEmployeeSelectionListItemDisplayAs,
            R.id.textViewEmployeeListItemTitle,
            R.id.textViewEmployeeListItemDepartment,
            R.id.textViewEmployeeListItemDotSep,
            R.id.textViewEmployeeListItemDotSep,
            R.id.emplsetextview
    };

    /**
     * Holds all loaded pages; search, clearing the search and sorting replace it with an empty
     * cursor to start over.
     */
    private MatrixCursor matrixCursor = new MatrixCursor(EmployeeProviderContract.COLS_LIST);

    private LabelStore labelStore;
    /**
     * Page index sent to the provider as the third selection argument; it is reset to 0 on every
     * new search, cleared search and sort change.
     */
    private int pageNumber;
    private View footer;
    /**
     * Row count of the previous load; if the next load returns the same count, the footer is
     * hidden.
     */
    private int prevListItem;
    private String projectControl_Id;
    /**
     * Current search text; an empty value means no filter, and onCreateLoader then uses the
     * six-argument query.
     */
    private String searchPropertyValue = "";
    private final String SEARCH_PROPERTY = "FirstName";

    /**
     * Employee fields on which search is based.
     */
    ArrayList<String> SEARCH_PROPERTIES = new ArrayList<String>() {{
        add("Title");
        add("Department");
        add("FirstName");
        add("LastName");
    }};


    /**
     * Creates a new instance of EmployeeSelectionListDialogFragment
     *
     * @param listTitle Title to be displayed in toolbar.
     * @param showAll   Value stored under {@link #KEY_SHOW_ALL}
     * @return Returns a new instance of EmployeeSelectionListDialogFragment
     */
    @NonNull
    public static EmployeeSelectionListDialogFragment newInstance(String listTitle, boolean showAll,
                                                                  Enums.ModuleNames fromModule, Enums.EmployeeType employeeType, String projectControl_ID, Enums.CoreSpinnerType uiType) {
        // All values travel in the fragment arguments so that they survive re-creation of the
        // fragment.
        EmployeeSelectionListDialogFragment employeeSelectionListDialogFragment = new EmployeeSelectionListDialogFragment();
        Bundle args = new Bundle();
        args.putString("com.jalvovex.core.ui.custom.selectiondialog.title", listTitle);
        args.putSerializable("com.jalvovex.core.ui.custom.selectiondialog.key_from_module", fromModule);
        args.putSerializable("com.jalvovex.core.ui.custom.selectiondialog.key_employee_type", employeeType);
        args.putString("com.jalvovex.core.ui.key_projectcontrol_id", projectControl_ID);
        args.putSerializable("com.jalvovex.core.ui.KEY_UI_TYPE", uiType);
        args.putBoolean(KEY_SHOW_ALL, showAll);
        employeeSelectionListDialogFragment.setArguments(args);
        return employeeSelectionListDialogFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The project control ID is the first selection argument of every employee query.
            projectControl_Id = getArguments().getString("com.jalvovex.core.ui.key_projectcontrol_id");
        }
        labelStore = new LabelStore(getContext());
        initSyncListeners();
        // Created with no cursor; onLoadFinished supplies the data once the load completes.
        simpleCursorAdapter = new CoreSelectionListAdapter(getContext(),
                R.layout.empl_employee_selection_list_item,
                null,            // dataset should be supplied in onLoadFinished when data async. loaded
                fromColumns, toViews, 0, "Employee_ID");

        SimpleCursorAdapter.ViewBinder viewBinder = new SimpleCursorAdapter.ViewBinder() {
            @Override
            public boolean setViewValue(View view, Cursor cursor, int columnIndex) {
                // The dot separator between title and department is shown only when both values
                // are present, and is hidden when either is null.
                if (view.getId() == R.id.textViewEmployeeListItemDotSep) {
                    String title = cursor.getString(cursor.getColumnIndex("Title"));
                    String department =
                            cursor.getString(cursor.getColumnIndex("Department"));
                    if (title == null || department == null) {
                        view.setVisibility(View.GONE);
                    } else {
                        view.setVisibility(View.VISIBLE);
                    }
                    return true;
                }
                // For the FirstName column, shows the first name, or the employee ID when the
                // first name is null.
                if (cursor.getColumnIndex("FirstName") == columnIndex) {
                    TextView textView = (TextView) view;
                    if (cursor.getString(cursor.getColumnIndex("FirstName")) == null) {
                        textView.setText(cursor.getString(cursor.getColumnIndex("EmployeeID")));
                    } else {
                        textView.setText(cursor.getString(cursor.getColumnIndex("FirstName")));
                    }
                    return true;
                }

                if (cursor.getColumnIndex("IsSub") == columnIndex) {
                    ImageView imageView = (ImageView) view;
                    // IsSub is compared as text: "false" shows the employee icon and "true" shows
                    // the vendor icon; any other value leaves the image as it was.
                    if ("false".equals(cursor.getString(cursor.getColumnIndex("IsSub")))) {
                        imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_employees));
                    } else if ("true".equals(cursor.getString(cursor.getColumnIndex("IsSub")))) {
                        imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_vendors));
                    }
                    return true;
                }
                // Returning false lets SimpleCursorAdapter bind the column's text in its default
                // way.
                return false;
            }
        };
        simpleCursorAdapter.setViewBinder(viewBinder);
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = super.onCreateView(inflater, container, savedInstanceState);
        setHasOptionsMenu(true);

        androidx.appcompat.widget.SearchView searchView = (androidx.appcompat.widget.SearchView) toolbar.getMenu().findItem(R.id.menu_item_selection_list_search).getActionView();
        searchView.setOnQueryTextListener(new androidx.appcompat.widget.SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // A submitted query starts again from page 0; onLoadFinished then clears the old
                // rows because the search text is not empty and the page is 0.
                pageNumber = 0;
                searchPropertyValue = query;
                getLoaderManager().restartLoader(0, null, EmployeeSelectionListDialogFragment.this);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // When the query text becomes empty, all state is reset and the unfiltered list
                // reloads from page 0; other text changes don't query until the query is
                // submitted.
                if (newText != null && newText.equalsIgnoreCase("")) {
                    searchPropertyValue = "";
                    networkLoadedCursorGuidList.clear();
                    matrixCursor = new MatrixCursor(EmployeeProviderContract.COLS_LIST);
                    pageNumber = 0;
                    getLoaderManager().restartLoader(0, null, EmployeeSelectionListDialogFragment.this);
                }
                return true;
            }
        });
        footer = inflater.inflate(R.layout.listview_loading_footer, null);

        // Passing false makes the footer not selectable, so it never triggers onItemClick.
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
                // Requests the next page only when the list is past its first row, the last item
                // is visible, the footer's bottom sits at the list's bottom edge, and the user is
                // dragging or flinging.
                if (firstVisibleItem != 0) {
                    if (firstVisibleItem + visibleItemCount == totalItemCount) {
                        if (listView.getHeight() == footer.getBottom()) {
                            if (totalItemCount < previousTotalItemCount)
                                previousTotalItemCount = totalItemCount;
                            if ((firstVisibleItem + visibleItemCount >= totalItemCount && scrollState == SCROLL_STATE_TOUCH_SCROLL) ||
                                    (scrollState == SCROLL_STATE_FLING)) {
                                footer.setVisibility(View.VISIBLE);
                                // totalItemCount counts the footer too, so 25 rows plus the footer
                                // give 26 / 25 = page 1.
                                pageNumber = Math.abs((totalItemCount) / 25);
                                getLoaderManager().restartLoader(0, null, EmployeeSelectionListDialogFragment.this);
                            }
                        }
                    }
                }
            }
        });

        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Any menu choice discards the loaded rows and the paging state before reloading,
                // because the rows must come back in the new order.
                networkLoadedCursorGuidList.clear();
                matrixCursor = new MatrixCursor(EmployeeProviderContract.COLS_LIST);
                pageNumber = 0;
                prevListItem = 0;
                if (item.getItemId() == R.id.sort_az) {
                    sortOrder = Enums.SortOrder.az;
                    getLoaderManager().restartLoader(0, null, EmployeeSelectionListDialogFragment.this);
                } else if (item.getItemId() == R.id.sort_za) {
                    sortOrder = Enums.SortOrder.za;
                    getLoaderManager().restartLoader(0, null, EmployeeSelectionListDialogFragment.this);
                } else {
                    sortOrder = Enums.SortOrder.az;
                    getLoaderManager().restartLoader(0, null, EmployeeSelectionListDialogFragment.this);
                }
                // Returning false reports the click as not consumed by this listener.
                return false;
            }
        });

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The floating button is shown for this list; onClick uses it to create a new employee.
        fab.show();
        if (titleItem == null) {
            // Builds the default title from the label store's main label for the employee module
            // when the base dialog gave no title item.
            toolbar.setTitle("Choose " + labelStore.getMainLabelFor(Enums.ModuleNames.Employee));
        }
    }

    private void initSyncListeners() {

    }

    private void removeSyncListeners() {

    }

    @Override
    public void onDestroy() {
        // Sync listeners are removed before the base class is destroyed.
        removeSyncListeners();
        super.onDestroy();
    }


    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(int id, @Nullable Bundle args) {
        // Shows the refresh spinner, which onLoadFinished hides again.
        swipeListView.setRefreshing(true);
        // With search text, a fixed projection is requested and the text is added as the seventh
        // selection argument; without it, the projection is null and six arguments are sent.
        if (!searchPropertyValue.equalsIgnoreCase(""))
            return new CursorLoader(getContext(), EmployeeProviderContract.EmployeeListProv.CONTENT_URI,
                    new String[]{
                            "Title",
                            "Department",
                            "LastName",
                            "FirstName",
                            "EmployeeID"},
                    null,
                    new String[]{
                            projectControl_Id, String.valueOf(Enums.EmployeeStatus.Active.getCode()),
                            String.valueOf(pageNumber), String.valueOf(fromModule.getCode()), String.valueOf(employeeType.getCode()), String.valueOf(uiType.getCode()), searchPropertyValue
                    },
                    String.valueOf(sortOrder.ordinal()));
        else {
            return new CursorLoader(getContext(), EmployeeProviderContract.EmployeeListProv.CONTENT_URI,
                    null,
                    null,
                    new String[]{
                            projectControl_Id, String.valueOf(Enums.EmployeeStatus.Active.getCode()),
                            String.valueOf(pageNumber), String.valueOf(fromModule.getCode()), String.valueOf(employeeType.getCode()), String.valueOf(uiType.getCode())
                    },
                    String.valueOf(sortOrder.ordinal()));
        }
    }

    @Override
    public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor data) {
        // always set data in onLoadFinished method.
        if (searchPropertyValue != null && !searchPropertyValue.equalsIgnoreCase("") && pageNumber == 0) {
            // The adapter lets go of the old cursor before it is replaced.
            simpleCursorAdapter.swapCursor(null);
            matrixCursor = new MatrixCursor(EmployeeProviderContract.COLS_LIST);
            networkLoadedCursorGuidList.clear();
        }
        if (data.getCount() != 0) {
            while (data.moveToNext()) {
                // Rows whose Employee_ID is already in the list are skipped, so overlapping pages
                // don't add the same employee twice.
                if (!networkLoadedCursorGuidList.contains(data.getString(data.getColumnIndex("Employee_ID")))) {
                    String mEmployeeGuid = data.getString(data.getColumnIndex("Employee_ID"));
                    networkLoadedCursorGuidList.add(mEmployeeGuid);
                    matrixCursor.newRow().add("_id", matrixCursor.getCount())
                            .add("Employee_ID", mEmployeeGuid)
                            .add("EmployeeID", data.getString(data.getColumnIndex("EmployeeID")))
                            .add("FirstName", data.getString(data.getColumnIndex("FirstName")))
                            .add("LastName", data.getString(data.getColumnIndex("LastName")))
                            .add("Department", data.getString(data.getColumnIndex("Department")))
                            .add("Title", data.getString(data.getColumnIndex("Title")))
                            .add("IsSub", data.getString(data.getColumnIndex("IsSub")))
                            .add("IsVendor", data.getString(data.getColumnIndex("IsVendor")) != null ? !data.getString(data.getColumnIndex("IsVendor")).equalsIgnoreCase("false") : null)
                            .add("IsGroup", data.getString(data.getColumnIndex("IsGroup")) != null ? !data.getString(data.getColumnIndex("IsGroup")).equalsIgnoreCase("false") : null);
                }
            }
        }
        // The adapter always gets the whole accumulated cursor, so every page loaded so far stays
        // visible.
        simpleCursorAdapter.swapCursor(matrixCursor);
        simpleCursorAdapter.notifyDataSetChanged();

        // A load with the same row count as the last one hides the footer; for example, 25 rows
        // and then 25 again hide it on the second load.
        if (prevListItem != data.getCount()) {
            prevListItem = data.getCount();
        } else if (prevListItem == data.getCount()) {
            if (footer != null)
                footer.setVisibility(View.GONE);
        }
        // A page of fewer than 25 rows is treated as the end of the list, so the footer is hidden.
        if (data.getCount() < 25)
            footer.setVisibility(View.GONE);
        swipeListView.setRefreshing(false);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only the floating button opens the employee editor; the extra tells it to open in
        // new-employee mode.
        if (v.getId() == com.bqecore.R.id.fab) {
            Intent intent = new Intent(getActivity(), EmployeeEditActivity.class);
            intent.putExtra("employee_code_opening_mode_value", "new_mode");
            startActivity(intent);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        Cursor cursor = (Cursor) parent.getItemAtPosition(position);
        EmployeeCompactModel model = new EmployeeCompactModel();
        // The group and vendor flags are set only when the column is not null, using the same rule
        // as in onLoadFinished: anything but "false" is true.
        if (cursor.getString(cursor.getColumnIndex("IsGroup")) != null)
            model.setGroup(!cursor.getString(cursor.getColumnIndex("IsGroup")).equalsIgnoreCase("false"));
        if (cursor.getString(cursor.getColumnIndex("IsVendor")) != null)
            model.setVendor(!cursor.getString(cursor.getColumnIndex("IsVendor")).equalsIgnoreCase("false"));
        if (onItemSelectedListener != null) {
            // Passes the row's view tag, the employee ID and the compact model carrying the group
            // and vendor flags.
            onItemSelectedListener.onItemSelected(String.valueOf(view.getTag()),
                    cursor.getString(cursor.getColumnIndex("EmployeeID")),
                    model);
        }
        // The dialog closes after every item click, even when no listener is set.
        dismiss();
    }
}
