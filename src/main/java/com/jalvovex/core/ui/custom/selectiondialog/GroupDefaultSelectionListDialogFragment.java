/*
 * Lists default groups for one module from the group default content provider, loading pages of 25
 * as the user scrolls and narrowing the list by a submitted search term. Search submissions and
 * bottom-of-list scrolls update the pageNumber and searchPropertyValue fields and restart loader
 * 0. onCreateLoader reads those fields directly, with the module code from the arguments as the
 * first selection value. onLoadFinished appends rows with unseen Group_ID values to one
 * MatrixCursor shown by the adapter. A click passes the GroupID to the listener only when the
 * allowGroupUpdate argument is true; otherwise it shows a toast.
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
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.jalvovex.core.R;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.poseidon.sync.groupdefault.GroupDefaultProviderContract;
import com.jalvovex.core.ui.custom.adapter.CoreSelectionListAdapter;

import java.util.ArrayList;

public class GroupDefaultSelectionListDialogFragment extends BaseSelectionListDialogFragment {
    /**
     * Paired by index with toViews: GroupID fills the first text view and Description fills the
     * second, reusing the fee schedule item layout.
     */
    public static String[] fromColumns = {"GroupID", "Description"};
    public static int[] toViews = {
            R.id.textViewFeeScheduleListitemName,
            R.id.textViewFeeScheduleListitemID
    };
    /**
     * Arguments key for the flag that decides whether a click reports the chosen group or only
     * shows a toast.
     */
    protected static final String KEY_GROUP_SECURITY = "com.jalvovex.core.ui.custom.selectiondialog.KEY_GROUP_SECURITY";
    private boolean allowGroupUpdate;
    private View footer;
    /**
     * Row count of the most recent page; a later page with an equal count hides the footer.
     */
    private int prevListItem;
    /**
     * Group_ID values already shown, used to skip rows that a reloaded page returns again.
     */
    private ArrayList<String> networkLoadedCursorGuidList = new ArrayList<>();
    /**
     * Holds every loaded row across pages and is the adapter's cursor; it is replaced when a
     * search starts or is cleared.
     */
    private MatrixCursor matrixCursor = new MatrixCursor(GroupDefaultProviderContract.COLS_LIST);
    /**
     * Zero-based page read by onCreateLoader; it is reset to 0 for a new search and derived from
     * the list size on scroll.
     */
    private int pageNumber;
    private String searchPropertyValue = "";
    /**
     * Module whose code becomes the first selection argument of every query.
     */
    Enums.ModuleNames entryType;

    public static GroupDefaultSelectionListDialogFragment newInstance(String title, Boolean allowGroupUpdate, Enums.ModuleNames entryType) {
        GroupDefaultSelectionListDialogFragment f = new GroupDefaultSelectionListDialogFragment();
        Bundle args = new Bundle();
        args.putString("com.jalvovex.core.ui.custom.selectiondialog.title", title);
        args.putBoolean(KEY_GROUP_SECURITY, allowGroupUpdate);
        // The module is stored as a Serializable and cast back to Enums.ModuleNames in onCreate.
        args.putSerializable("com.jalvovex.core.ui.custom.selectiondialog.key_from_module", entryType);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the arguments written by newInstance, so the fragment must be created with those
        // arguments before onCreate runs.
        allowGroupUpdate = getArguments().getBoolean(KEY_GROUP_SECURITY);
        entryType = (Enums.ModuleNames) getArguments().getSerializable("com.jalvovex.core.ui.custom.selectiondialog.key_from_module");
        simpleCursorAdapter = new CoreSelectionListAdapter(
                getContext(),
                R.layout.feeschedule_fee_schedule_list_item,
                null,
                fromColumns,
                toViews,
                0,
                "Group_ID");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The default title is used only when titleItem has not been set.
        if (titleItem == null)
            toolbar.setTitle("Choose Default Group");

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
                // The loader gets no arguments here; onCreateLoader takes the query from
                // searchPropertyValue, so that field must be set before the restart.
                pageNumber = 0;
                searchPropertyValue = query;
                getLoaderManager().restartLoader(0, null, GroupDefaultSelectionListDialogFragment.this);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if (newText != null) {
                    // Only an emptied box acts: it resets the search, page, rows and ids and
                    // reloads page 0 unfiltered.
                    if (newText.equalsIgnoreCase("")) {
                        searchPropertyValue = "";
                        pageNumber = 0;
                        matrixCursor = new MatrixCursor(GroupDefaultProviderContract.COLS_LIST);
                        networkLoadedCursorGuidList.clear();
                        getLoaderManager().restartLoader(0, null, GroupDefaultSelectionListDialogFragment.this);
                    }
                }
                return true;
            }
        });
        footer = inflater.inflate(R.layout.listview_loading_footer, null);
        // Non-selectable footer that shows the loading indicator and is counted in totalItemCount.
        listView.addFooterView(footer, null, false);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            private int scrollState, previousTotalItemCount;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                this.scrollState = scrollState;
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // No load while the first row is visible, so a list that fits on screen requests
                // no more pages.
                if (firstVisibleItem != 0) {
                    final int lastVisibleItem = firstVisibleItem + visibleItemCount;
                    // Requires that the footer is the last visible item and that its bottom aligns
                    // with the bottom of the list.
                    if ((lastVisibleItem == totalItemCount) && listView.getHeight() == footer.getBottom()) {
                        if (totalItemCount < previousTotalItemCount)
                            previousTotalItemCount = totalItemCount;

                        // A touch scroll at the end, or any fling, loads the next page.
                        if (((lastVisibleItem >= totalItemCount) && (scrollState == SCROLL_STATE_TOUCH_SCROLL)) || scrollState == SCROLL_STATE_FLING) {
                            footer.setVisibility(View.VISIBLE);
                            // Counts the footer: 25 rows plus the footer gives 26 / 25 = page 1,
                            // and 50 rows plus the footer gives page 2.
                            pageNumber = Math.abs(totalItemCount / 25);
                            getLoaderManager().restartLoader(0, null, GroupDefaultSelectionListDialogFragment.this);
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
        CursorLoader loader = null;
        swipeListView.setRefreshing(true);
        // A search sends a two-column projection and the selection arguments module code, page and
        // term; otherwise the full projection and only module code and page. The selection is
        // null, so the provider reads the arguments by position.
        if (!searchPropertyValue.equalsIgnoreCase("")) {
            loader = new CursorLoader(getContext(), GroupDefaultProviderContract.GroupDefaultProv.CONTENT_URI,
                    new String[]{"Description", "GroupID"}, null,
                    new String[]{String.valueOf(entryType.getCode()), String.valueOf(pageNumber), searchPropertyValue}, null);
        } else {
            loader = new CursorLoader(getContext(), GroupDefaultProviderContract.GroupDefaultProv.CONTENT_URI,
                    null, null,
                    new String[]{String.valueOf(entryType.getCode()), String.valueOf(pageNumber)}, null);
        }

        return loader;
    }

    @Override
    public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor data) {
        // Page 0 of a non-empty search replaces the list instead of appending. The adapter is detached
        // first, and the id list is cleared so the new rows are not skipped.
        if (searchPropertyValue != null) {
            if (pageNumber == 0 && !searchPropertyValue.equalsIgnoreCase("")) {
                simpleCursorAdapter.swapCursor(null);
                matrixCursor = new MatrixCursor(GroupDefaultProviderContract.COLS_LIST);
                networkLoadedCursorGuidList.clear();
            }
        }

        if (data.getCount() != 0) {
            // Only rows whose Group_ID is new are recorded in the id list and copied into
            // matrixCursor.
            while (data.moveToNext()) {
                if (!networkLoadedCursorGuidList.contains(data.getString(data.getColumnIndex("Group_ID")))) {
                    String guid = data.getString(data.getColumnIndex("Group_ID"));
                    networkLoadedCursorGuidList.add(guid);
                    // _ID is the row count before the insert, so rows are numbered 0, 1, 2 and
                    // onwards across pages.
                    matrixCursor.newRow()
                            .add(BaseColumns._ID, matrixCursor.getCount())
                            .add("Group_ID", guid)
                            .add("GroupID", data.getString(data.getColumnIndex("GroupID")))
                            .add("Description", data.getString(data.getColumnIndex("Description")));
                }
            }
        }

        // The same accumulated cursor is swapped in again, so the adapter shows all pages loaded
        // so far.
        simpleCursorAdapter.swapCursor(matrixCursor);
        simpleCursorAdapter.notifyDataSetChanged();
        // Equal counts on two consecutive loads, such as 25 and 25, hide the footer. Fewer than 25
        // rows marks the last page and also hides it.
        if (prevListItem != data.getCount()) {
            prevListItem = data.getCount();
        } else if (prevListItem == data.getCount() && footer != null) {
            footer.setVisibility(View.GONE);
        }
        if (data.getCount() < 25)
            footer.setVisibility(View.GONE);

        // Ends the refresh indicator that onCreateLoader started.
        swipeListView.setRefreshing(false);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        super.onItemClick(adapterView, view, position, id);
        // The clicked item is matrixCursor positioned on that row.
        Cursor cursor = (Cursor) adapterView.getItemAtPosition(position);
        if (onEntityChoosedListenerListener != null) {
            // Without update permission the listener is not called and a toast is shown instead.
            // The dialog is dismissed in either case.
            if (allowGroupUpdate) {
                onEntityChoosedListenerListener.onEntityChoosed(String.valueOf(view.getTag()),
                        cursor.getString(cursor.getColumnIndex("GroupID")), null);
            } else {
                Toast.makeText(getContext(), "You don,t have permission to update group", Toast.LENGTH_SHORT).show();
            }
        }
        dismiss();
    }
}
