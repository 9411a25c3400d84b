/*
 * Shows a paged, searchable and sortable list of activities in a selection dialog, returns the
 * picked one to a listener, and offers a button to create a new one. onCreate reads the launch
 * arguments and builds the adapter, with a binder for the billable column. onCreateView wires the
 * search box, the sort menu and a scroll listener that requests the next page; each restarts the
 * loader. onCreateLoader sends project control id, page, module code, optional search text and the
 * sort order to the activity content provider. onLoadFinished copies unseen rows into a
 * MatrixCursor shared with those listeners, so any reset must clear pageNumber, the cursor and the
 * seen-id list together.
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
import com.jalvovex.core.global.customlabels.ActivityLabelStore;
import com.jalvovex.core.model.ActivityModel;
import com.jalvovex.core.poseidon.sync.activity.ActivityProviderContract;
import com.jalvovex.core.ui.activitycode.edit.ActivityCodeEditActivity;
import com.jalvovex.core.ui.custom.OnItemSelectedListener;
import com.jalvovex.core.ui.custom.adapter.CoreSelectionListAdapter;

import java.util.ArrayList;

public class ActivitySelectionListDialogFragment extends BaseSelectionListDialogFragment {

    private Enums.ModuleNames fromModule;
    private ActivityLabelStore labelStore;
    private View footer;
    /**
     * Zero-based page index sent with every load. It is reset to 0 by search, clear and sort, and
     * raised by the scroll listener.
     */
    private int pageNumber;
    /**
     * Row count of the previous load's page. When the next page returns the same count, the footer
     * is hidden.
     */
    private int prevListItem;
    /**
     * Activity_ID values already in matrixCursor, so rows repeated by a later page are skipped.
     */
    private ArrayList<String> networkLoadedCursorGuidList = new ArrayList<>();
    /**
     * Accumulates every loaded row across pages and is the cursor the adapter shows. Resets
     * replace it with a new empty instance.
     */
    private MatrixCursor matrixCursor = new MatrixCursor(ActivityProviderContract.COLS_COMPACT);
    private String searchPropertyValue = "";
    /**
     * Stored under KEY_PROJECTCONTROL_ID and sent as the first selection argument of every load.
     */
    private String projectControl_Id;

    private static final String KEY_PROJECTCONTROL_ID = "com.jalvovex.core.ui.custom.selectiondialog.key_projectcontrol_id";

    /**
     * Bound by position to the three text views in toViews; the ViewBinder fills the Billable
     * view.
     */
    private static String[] fromColumns = {
            "ActivityID",
            "Description",
            "Billable"};

    private static int[] toViews = {
            R.id.text_activity_compact_listitem_act_id,
            R.id.text_activity_compact_listitem_desc,
            R.id.text_activity_compact_listitem_biilable};

    /**
     * create a new instance of the Fragment
     *
     * @param listTitle    list title
     * @param fromModule module from which data need to show
     * @return instance of {@link ActivitySelectionListDialogFragment}
     */
    public static ActivitySelectionListDialogFragment newInstance(String listTitle, Enums.ModuleNames fromModule, String projectControl_ID) {
        ActivitySelectionListDialogFragment fragment = new ActivitySelectionListDialogFragment();
        Bundle args = new Bundle();
        args.putString(KEY_PROJECTCONTROL_ID, projectControl_ID);

        // Read back in onCreate; its code is sent with every load.
        args.putSerializable("com.jalvovex.core.ui.custom.selectiondialog.key_from_module", fromModule);
        args.putString("com.jalvovex.core.ui.custom.selectiondialog.title", listTitle);
        args.putSerializable("com.jalvovex.core.ui.custom.selectiondialog.key_from_module", fromModule);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null)
            projectControl_Id = getArguments().getString(KEY_PROJECTCONTROL_ID);

        // Supplies the label used in the default title.
        labelStore = new ActivityLabelStore(getContext());
        fromModule = (Enums.ModuleNames) getArguments().getSerializable("com.jalvovex.core.ui.custom.selectiondialog.key_from_module");

        simpleCursorAdapter = new CoreSelectionListAdapter(
                getContext(),
                R.layout.act_activities_compact_list_item,
                null,
                fromColumns,
                toViews,
                0,
                "Activity_ID");

        // Replaces the raw Billable value with the billable or non-billable string. matrixCursor
        // stores it as a Boolean, which reads back as the text true or false. Every other column
        // returns false and gets default text binding.
        SimpleCursorAdapter.ViewBinder viewBinder = (view, cursor, columnIndex) -> {

            int columnIndex1 = cursor.getColumnIndex("Billable");

            if (columnIndex == columnIndex1) {

                String value = cursor.getString(cursor.getColumnIndex("Billable"));
                if (value.equalsIgnoreCase("true"))
                    ((TextView) view).setText(R.string.billable);
                else
                    ((TextView) view).setText(R.string.non_billable);


                return true;
            }
            return false;
        };

        simpleCursorAdapter.setViewBinder(viewBinder);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = super.onCreateView(inflater, container, savedInstanceState);
        setHasOptionsMenu(true);

        // Filtering happens on submit; on text change, only clearing the box has an effect.
        SearchView searchView = (SearchView) toolbar.getMenu().findItem(R.id.menu_item_selection_list_search).getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Page 0 with search text tells onLoadFinished to replace the list with the
                // results.
                pageNumber = 0;
                searchPropertyValue = query;
                getLoaderManager().restartLoader(0, null, ActivitySelectionListDialogFragment.this);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                // Clearing the box resets paging, both counters' sources and the shared cursor,
                // then reloads the unfiltered first page.
                if (query != null && query.equalsIgnoreCase("")) {
                    searchPropertyValue = "";
                    networkLoadedCursorGuidList.clear();
                    matrixCursor = new MatrixCursor(ActivityProviderContract.COLS_COMPACT);
                    pageNumber = 0;
                    prevListItem = 0;
                    getLoaderManager().restartLoader(0, null, ActivitySelectionListDialogFragment.this);
                }
                return true;
            }
        });

        footer = inflater.inflate(R.layout.listview_loading_footer, null);
        // The footer is not selectable, and it counts in the totalItemCount the scroll listener
        // receives.
        listView.addFooterView(footer, null, false);

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            private int scrollState;
            int previousTotalItemCount;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                this.scrollState = scrollState;
            }

            @Override
            public void onScroll(AbsListView view, int incrementFirstVisibleItem, int visibleItemCount, int totalItemCount) {

                // Skipped while the first row is at the top, so a list that fits on screen never
                // asks for more.
                if (incrementFirstVisibleItem != 0) {
                    int lastItem = incrementFirstVisibleItem + visibleItemCount;

                    // True only when the final entry, the footer, is visible and its bottom sits
                    // flush with the list's bottom.
                    if (lastItem == totalItemCount) {
                        if (listView.getHeight() == footer.getBottom()) {
                            int fetchItems = 25;
                            if (totalItemCount < previousTotalItemCount) {
                                previousTotalItemCount = totalItemCount;
                            }

                            // A page is requested only while the user drags or flings.
                            if ((lastItem >= totalItemCount && scrollState == SCROLL_STATE_TOUCH_SCROLL)
                                    || scrollState == SCROLL_STATE_FLING) {

                                footer.setVisibility(View.VISIBLE);
                                // The footer is counted: 25 rows plus the footer gives 26 / 25 =
                                // 1, and 50 rows give 51 / 25 = 2.
                                pageNumber = totalItemCount / fetchItems;
                                pageNumber = Math.abs(pageNumber);
                                getLoaderManager().restartLoader(0, null, ActivitySelectionListDialogFragment.this);
                            }
                        }
                    }
                }
            }
        });


        // Any menu click first empties the list state and goes back to page 0. The reload then
        // uses the new sortOrder, which onCreateLoader passes to the provider.
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                networkLoadedCursorGuidList.clear();
                matrixCursor = new MatrixCursor(ActivityProviderContract.COLS_COMPACT);
                pageNumber = 0;
                prevListItem = 0;

                if (menuItem.getItemId() == R.id.sort_az) {
                    sortOrder = Enums.SortOrder.az;
                    getLoaderManager().restartLoader(0, null, ActivitySelectionListDialogFragment.this);

                } else if (menuItem.getItemId() == R.id.sort_za) {
                    sortOrder = Enums.SortOrder.za;
                    getLoaderManager().restartLoader(0, null, ActivitySelectionListDialogFragment.this);

                } else {
                    sortOrder = Enums.SortOrder.az;
                    getLoaderManager().restartLoader(0, null, ActivitySelectionListDialogFragment.this);
                }

                return false;
            }
        });

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Shows the floating button; onClick opens the editor in new mode.
        fab.show();

        // With no title item from the base dialog, the title formats the choose-item string with
        // the label store's main label.
        if (titleItem == null)
            toolbar.setTitle(String.format(getString(R.string.choose_item_title) , labelStore.getMainLabel()));
    }

    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(int id, @Nullable Bundle args) {

        // Cleared again at the end of onLoadFinished.
        swipeListView.setRefreshing(true);

        // Positional selection arguments: project control id, page, module code, plus the search
        // text when searching. The sort order's ordinal goes in the sort argument as a string.
        if (!searchPropertyValue.equalsIgnoreCase("")) {

            CursorLoader cursorLoader = new CursorLoader(
                    getContext(),
                    ActivityProviderContract.ActivityCompactProv.CONTENT_URI,
                    new String[]{
                            "ActivityID",
                            "Description"
                    },
                    null,
                    new String[]{
                            projectControl_Id,
                            String.valueOf(pageNumber),
                            String.valueOf(fromModule.getCode()),
                            searchPropertyValue},
                    String.valueOf(sortOrder.ordinal())
            );
            return cursorLoader;

        } else {

            CursorLoader cursorLoader = new CursorLoader(
                    getContext(),
                    ActivityProviderContract.ActivityCompactProv.CONTENT_URI,
                    null,
                    null,
                    new String[]{projectControl_Id, String.valueOf(pageNumber), String.valueOf(fromModule.getCode())},
                    String.valueOf(sortOrder.ordinal())
            );

            return cursorLoader;
        }
    }

    /**
     * Each load appends its new rows to matrixCursor. A query's first page rebuilds the list.
     */
    @Override
    public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor cursor) {

        // The first page of a search discards earlier rows; later pages append.
        if (searchPropertyValue != null) {
            if (!searchPropertyValue.equalsIgnoreCase("") && pageNumber == 0) {
                simpleCursorAdapter.swapCursor(null);
                matrixCursor = new MatrixCursor(ActivityProviderContract.COLS_COMPACT);
                networkLoadedCursorGuidList.clear();
            }
        }

        if (cursor.getCount() != 0) {

            while (cursor.moveToNext()) {

                // Rows whose Activity_ID was already added are skipped, so repeats across pages
                // appear once.
                if (!networkLoadedCursorGuidList.contains(cursor.getString(cursor.getColumnIndex("Activity_ID")))) {

                    String act_id = cursor.getString(cursor.getColumnIndex("Activity_ID"));
                    networkLoadedCursorGuidList.add(act_id);
                    String activity_id = cursor.getString(cursor.getColumnIndex("ActivityID"));
                    String description = cursor.getString(cursor.getColumnIndex("Description"));
                    // Stored as a real boolean. Any value other than true (ignoring case),
                    // including null, becomes false.
                    boolean isBilable = "true".equalsIgnoreCase(cursor.getString(cursor.getColumnIndex("Billable")));

                    // _id follows the row count, giving each row the distinct, increasing id the
                    // cursor adapter needs.
                    matrixCursor.newRow()
                            .add("_id", matrixCursor.getCount())
                            .add("Activity_ID", act_id)
                            .add("ActivityID", activity_id)
                            .add("Billable", isBilable)
                            .add("Description", description);
                }
            }
        }

        // Set again because a search, clear or sort may have replaced matrixCursor.
        simpleCursorAdapter.swapCursor(matrixCursor);
        simpleCursorAdapter.notifyDataSetChanged();

        // Compares this load's page size with the previous page's size, not the total list size. A
        // matching size hides the footer.
        if (prevListItem != cursor.getCount())
            prevListItem = cursor.getCount();

        else if (prevListItem == cursor.getCount()) {
            if (footer != null)
                footer.setVisibility(View.GONE);
        }

        // A page under 25 rows is taken as the last page, so the footer is hidden.
        if (cursor.getCount() < 25) {
            footer.setVisibility(View.GONE);
        }

        swipeListView.setRefreshing(false);
   }

    @Override
    public void setonItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        // Stores the listener that onItemClick calls.
        this.onItemSelectedListener = onItemSelectedListener;
    }

    @Override
    public void onClick(View view) {

        super.onClick(view);

        // The floating button starts the editor with the new-mode extra.
        if (view.getId() == com.bqecore.R.id.fab) {

            Intent intent = new Intent(getContext(), ActivityCodeEditActivity.class);
            intent.putExtra("time_entry_opening_mode_value", "new_mode");
            startActivity(intent);

        }
    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

        super.onItemClick(adapterView, view, position, l);
        // The item is the adapter's cursor moved to the clicked row.
        Cursor cursor = (Cursor) adapterView.getItemAtPosition(position);
        ActivityModel activityModel = new ActivityModel();
        activityModel.setDescription(cursor.getString(cursor.getColumnIndex("Description")));
        // Billable reads back as the text of the stored Boolean, so it is compared with true.
        activityModel.setBillable(
                cursor.getString(cursor.getColumnIndex("Billable")).equalsIgnoreCase("true"));

        // The listener is called without a null check, so it must be set before a row can be
        // clicked.
        onItemSelectedListener.onItemSelected(String.valueOf(view.getTag()),
                cursor.getString(cursor.getColumnIndex("ActivityID")), activityModel);

        dismiss();

    }
}
