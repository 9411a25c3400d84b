/*
 * Shows a single-choice dialog of industry types that loads in pages as the user scrolls. Each
 * page is requested from the industry content URI with the page number as its only selection
 * argument. onLoadFinished appends rows with unseen IDs to one MatrixCursor that backs the
 * adapter, so the list grows across pages. A footer view shows while a page loads and is hidden
 * when a page repeats the previous row count or has fewer than 25 rows. Tapping a row reports its
 * tag and description to onItemSelectedListener and dismisses the dialog.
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
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.cursoradapter.widget.SimpleCursorAdapter;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.jalvovex.core.R;
import com.jalvovex.core.global.customlabels.LabelStore;
import com.jalvovex.core.poseidon.sync.country.IndustryTypeProviderContract;
import com.jalvovex.core.ui.custom.adapter.CoreSelectionListAdapter;

import java.util.ArrayList;

public class IndustryTypeSelectionListDialogFragment extends BaseSelectionListDialogFragment {


    /**
     * Only the SICDescription column is bound, into the item layout's name text view.
     */
    public static final String[] fromColumns = new String[]{
            "SICDescription"
    };
    public static final int[] toViews = new int[]{R.id.textViewSecurityListitemName};
    private LabelStore labelStore;

    /**
     * The page to request next, derived from the list's item count in onScroll.
     */
    private int pageNumber;
    private View footer;
    /**
     * Row count of the last loaded page, compared with the next page's count to detect a reload
     * that brought nothing new.
     */
    private int prevListItem;

    // Ids already added to matrixCursor, used to skip duplicate rows
    private MatrixCursor matrixCursor = new MatrixCursor(IndustryTypeProviderContract.COLS_LIST);
    private ArrayList<String> networkLoadedCursorGuidList = new ArrayList<>();

    public IndustryTypeSelectionListDialogFragment() {
    }

    /**
     * @param listTitle Title for the list
     * @return A new instance of fragment IndustryTypeSelectionListDialogFragment.
     */
    public static IndustryTypeSelectionListDialogFragment newInstance(String listTitle) {
        IndustryTypeSelectionListDialogFragment fragment = new IndustryTypeSelectionListDialogFragment();
        Bundle args = new Bundle();
        // The title is stored under the base class's title key; onViewCreated falls back to a
        // default title when titleItem is null.
        args.putString("com.jalvovex.core.ui.custom.selectiondialog.title", listTitle);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        labelStore = new LabelStore(getContext());
        // ID is the key column passed to the shared adapter.
        simpleCursorAdapter = new CoreSelectionListAdapter(getContext(), R.layout.security_selection_list_item, null,
                fromColumns, toViews, 0, "ID");

        // Fills the name view from the SICDESCRIPTION column and returns true; for any other
        // column it returns false, so the adapter's default binding applies.
        SimpleCursorAdapter.ViewBinder mCursorViewMapper = new SimpleCursorAdapter.ViewBinder() {
            @Override
            public boolean setViewValue(View view, Cursor cursor, int columnIndex) {
                if (columnIndex == cursor.getColumnIndex("SICDESCRIPTION")) {
                    TextView name = (TextView) view;
                    name.setText(cursor.getString(cursor.getColumnIndex("SICDESCRIPTION")));
                    return true;
                } else {
                    return false;
                }
            }

        };
        simpleCursorAdapter.setViewBinder(mCursorViewMapper);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        fab.setVisibility(View.VISIBLE);
        if (titleItem == null) {
            toolbar.setTitle("Choose Industry");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        setHasOptionsMenu(true);
        final SearchView searchView = (SearchView) toolbar.getMenu().findItem(R.id.menu_item_selection_list_search).getActionView();
        // The search box is hidden, so rows arrive only through paging.
        searchView.setVisibility(View.GONE);
        footer = inflater.inflate(R.layout.listview_loading_footer, null);
        // The footer is not selectable and serves as the loading indicator; its position also
        // tells onScroll that the end of the list has been reached.
        listView.addFooterView(footer, null, false);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            int previousTotalItemCount;
            private int scrollState;

            // Scroll State Method
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                this.scrollState = scrollState;
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                // Check whether the list reached its end position
                if (firstVisibleItem == 0)
                    return;
                int lastInScreen = firstVisibleItem + visibleItemCount;
                // Both tests must hold: the last visible item is the last one, and the footer's
                // bottom meets the list's height, so the footer is fully on screen.
                if ((lastInScreen == totalItemCount) && (listView.getHeight() == footer.getBottom())) {
                    if (totalItemCount < previousTotalItemCount) {
                        previousTotalItemCount = totalItemCount;
                    }
                    // Because && binds tighter than ||, and lastInScreen already equals
                    // totalItemCount here, this reduces to touch scrolling or flinging.
                    if (lastInScreen >= totalItemCount && scrollState == SCROLL_STATE_TOUCH_SCROLL || scrollState == SCROLL_STATE_FLING) {
                        footer.setVisibility(View.VISIBLE);
                        // Paging: 25 items per page
                        pageNumber = Math.abs(totalItemCount / 25);
                        // Example: 25 rows plus the footer give a total of 26, and 26 / 25 = 1, so
                        // page 1 is requested next.
                        getLoaderManager().restartLoader(0, null, IndustryTypeSelectionListDialogFragment.this);

                    }
                }
            }
        });

        return view;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // The spinner is shown for every page load, and onLoadFinished turns it off.
        swipeListView.setRefreshing(true);
        // Page number is passed as the selection argument
        return new CursorLoader(getContext(), IndustryTypeProviderContract.IndustryProv.CONTENT_URI, null,
                null, new String[]{String.valueOf(pageNumber)}, null);

    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // Only IDs not seen before are appended, so the cursor holds every page loaded so far
        // without repeats.
        if (cursor.getCount() != 0) {
            while (cursor.moveToNext()) {
                if (!networkLoadedCursorGuidList.contains(cursor.getString(cursor.getColumnIndex("ID")))) {
                    String _IndustryID = cursor.getString(cursor.getColumnIndex("ID"));
                    networkLoadedCursorGuidList.add(_IndustryID);
                    // _id is the row count before the add, which gives 0, 1, 2 in arrival order.
                    matrixCursor.newRow()
                            .add("_id", matrixCursor.getCount())
                            .add("ID", _IndustryID)
                            .add("SICDescription", cursor.getString(cursor.getColumnIndex("SICDescription")));

                }
            }
        }
        // swapCursor ignores the cursor it already holds, so notifyDataSetChanged is what shows
        // the appended rows.
        simpleCursorAdapter.swapCursor(matrixCursor);
        simpleCursorAdapter.notifyDataSetChanged();

        // A page with the same row count as the previous one hides the footer; a different count
        // is stored for the next comparison.
        if (prevListItem != cursor.getCount()) {
            prevListItem = cursor.getCount();
        } else if (prevListItem == cursor.getCount()) {
            if (footer != null) {
                this.footer.setVisibility(View.GONE);
            }
        }
        // A short page is treated as the last one: with 10 rows, 10 < 25 hides the footer.
        if (cursor.getCount() < 25) {
            this.footer.setVisibility(View.GONE);
        }
        swipeListView.setRefreshing(false);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long guid) {
        super.onItemClick(parent, view, position, guid);
        Cursor cursor = (Cursor) parent.getItemAtPosition(position);

        if (onItemSelectedListener != null) {
            // The key is the row view's tag and the label is read from the clicked cursor row.
            onItemSelectedListener.onItemSelected(String.valueOf(view.getTag()), cursor.getString(cursor.getColumnIndex("SICDescription")), null);
        }
        dismiss();
    }
}
