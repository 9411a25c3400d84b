/*
 * Shows currency multipliers in a paged selection dialog and hands the picked currency to the
 * listener set on the base dialog. A scroll listener watches for the user reaching the loading
 * footer, works out the next page number and restarts loader 0. onCreateLoader asks the
 * currency-multiplier provider for that page, and onLoadFinished appends rows not seen before to
 * one growing MatrixCursor that the adapter shows. The fields pageNumber, footer, prevListItem,
 * the GUID list and matrixCursor carry paging state between these callbacks.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.cursoradapter.widget.SimpleCursorAdapter;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.jalvovex.core.R;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.poseidon.sync.currencymultiplier.CurrencyMultiplierProviderContract;
import com.jalvovex.core.ui.custom.adapter.CoreSelectionListAdapter;

import java.util.ArrayList;

public class CurrencySelectionListDialogFragment extends BaseSelectionListDialogFragment {

    /**
     * Page index sent to the provider as the first selection argument, set by the scroll listener
     * from the current item count.
     */
    private int pageNumber;
    /**
     * Loading footer added under the list; it is shown when a new page is requested and hidden
     * when a load adds nothing new or returns a short page.
     */
    private View footer;
    /**
     * Row count of the previous load, compared with the next load's count to decide whether to
     * hide the footer.
     */
    private int prevListItem;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        // The adapter is backed by a cursor, so the clicked item is the cursor moved to that row.
        Cursor cursor = (Cursor) parent.getItemAtPosition(position);
        if(onItemSelectedListener != null) {
            String country = cursor.getString(cursor.getColumnIndex("Country"));
            String CurrencyCode =
                    cursor.getString(cursor.getColumnIndex("CurrencyCode"));
            Double CurrentMultiplier =
                    cursor.getDouble(cursor.getColumnIndex("CurrentMultiplier"));
            String desciption_currency =
                    cursor.getString(cursor.getColumnIndex("CurrencyName"));
            // Sends the row's view tag, the currency name and the current multiplier; country and
            // code are read but not passed on.
            onItemSelectedListener.onItemSelected(String.valueOf(view.getTag()), desciption_currency , CurrentMultiplier);
        }
        // Closes the dialog after every click, whether or not a listener is set.
        dismiss();
    }



    /**
     * defines which columns to be extracted from cursor
     */
    public final static String[] fromColumns = {"CurrencyCode", "Country"};

    /**
     * IDs of rows already appended, so a page fetched again by a repeated scroll does not add
     * duplicate rows.
     */
    private ArrayList<String> networkLoadedCursorGuidList = new ArrayList<>();

    /**
     * define view to which extracted column data are to be applied
     */
    public final static int[] toViews = {
            R.id.textViewCurrencyMultiplierListItemSymbol,
            R.id.textViewCurrencyMultiplierListItemCountry
    };

    /**
     * Accumulates every loaded page; it is never replaced here, so rows from earlier pages stay
     * while later pages are appended.
     */
    private MatrixCursor matrixCursor = new MatrixCursor(CurrencyMultiplierProviderContract.COLS_LIST);

    @NonNull
    public static CurrencySelectionListDialogFragment newInstance(String title,
                                                                  Enums.ModuleNames fromModule) {
        CurrencySelectionListDialogFragment dialogFragment =
                new CurrencySelectionListDialogFragment();
        Bundle args = new Bundle();
        args.putString("com.jalvovex.core.ui.custom.selectiondialog.title", title);
        args.putSerializable("com.jalvovex.core.ui.custom.selectiondialog.key_from_module", fromModule);
        dialogFragment.setArguments(args);
        return dialogFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created with no cursor; rows arrive later through swapCursor in onLoadFinished.
        simpleCursorAdapter = new CoreSelectionListAdapter(getContext(),
                R.layout.currmul_currency_multiplier_list_item,
                null,            // dataset should be supplied in onLoadFinished when data async. loaded
                fromColumns, toViews, 0, "CurrencyMultiplier_ID");

        // Binds the currency code text directly and returns false for other columns, which lets
        // SimpleCursorAdapter do its default binding for them, such as the country text.
        SimpleCursorAdapter.ViewBinder viewBinder = new SimpleCursorAdapter.ViewBinder() {
            @Override
            public boolean setViewValue(View view, Cursor cursor, int columnIndex) {
                if (columnIndex == cursor.getColumnIndex("CurrencyCode")) {
                    TextView textView = (TextView) view;
                    textView.setText(cursor.getString(cursor.getColumnIndex("CurrencyCode")));
                    return true;
                }
                return false;
            }
        };
        simpleCursorAdapter.setViewBinder(viewBinder);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Falls back to a fixed title only when the base dialog set no title item.
        if (titleItem == null) {
            toolbar.setTitle("Choose Currency");
        }
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = super.onCreateView(inflater, container, savedInstanceState);
        setHasOptionsMenu(true);
        SearchView searchView = (SearchView) toolbar.getMenu().findItem(R.id.menu_item_selection_list_search).getActionView();
        // Search is hidden here, and the search and sort menu items are hidden below, because the
        // currency query takes only a page and a module.
        searchView.setVisibility(View.GONE);
        footer = inflater.inflate(R.layout.listview_loading_footer, null);
        // Passing false makes the footer not selectable, so taps on it don't reach onItemClick.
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
                // Loads the next page only when the list has scrolled off the first row, the last
                // item is visible and the footer's bottom sits exactly at the list's bottom edge,
                // while the user drags or flings.
                if (firstVisibleItem != 0) {
                    if (firstVisibleItem + visibleItemCount == totalItemCount) {
                        if (listView.getHeight() == footer.getBottom()) {
                            if(totalItemCount < previousTotalItemCount)
                                previousTotalItemCount = totalItemCount;
                            if ((firstVisibleItem + visibleItemCount >= totalItemCount && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) ||
                                    (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING)) {
                                footer.setVisibility(View.VISIBLE);
                                // totalItemCount includes the footer, so 25 rows plus the footer
                                // give 26 / 25 = page 1, and 50 rows plus the footer give page 2.
                                pageNumber = Math.abs((totalItemCount) /25);
                                getLoaderManager().restartLoader(0, null, CurrencySelectionListDialogFragment.this);
                            }
                        }
                    }
                }
            }
        });
        toolbar.getMenu().findItem(R.id.sort_az).setVisible(false);
        toolbar.getMenu().findItem(R.id.sort_za).setVisible(false);
        toolbar.getMenu().findItem(R.id.menu_item_selection_list_search).setVisible(false);
        return view;

    }

    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(int id, @Nullable Bundle args) {
        // Shows the refresh spinner; onLoadFinished hides it again.
        swipeListView.setRefreshing(true);
        // Projection, selection and sort order are null; the provider gets only the page number
        // and the module code as selection arguments.
        return new CursorLoader(getContext(), CurrencyMultiplierProviderContract.CurrencyMultiplierProv.CONTENT_URI,
                null, null,
                new String[]{
                        String.valueOf(pageNumber),String.valueOf(fromModule.getCode())
                },
                null);

    }

    @Override
    public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor data) {
        if (data.getCount() != 0) {
            while (data.moveToNext()) {
                // Skips any row whose CurrencyMultiplier_ID is already in the list, so overlapping
                // pages add nothing twice.
                if (!networkLoadedCursorGuidList.contains(data.getString(data.getColumnIndex("CurrencyMultiplier_ID")))) {
                    String mCurrencyGuid = data.getString(data.getColumnIndex("CurrencyMultiplier_ID"));
                    networkLoadedCursorGuidList.add(mCurrencyGuid);
                    // The _id column is filled from the running row count so that each appended
                    // row gets its own id for the adapter.
                    matrixCursor.newRow()
                            .add("_id", matrixCursor.getCount())
                            .add("CurrencyMultiplier_ID", mCurrencyGuid)
                            .add("CurrentMultiplier", data.getDouble(data.getColumnIndex("CurrentMultiplier")))
                            .add("Country", data.getString(data.getColumnIndex("Country")))
                            .add("CurrencyCode", data.getString(data.getColumnIndex("CurrencyCode")))
                            .add("CurrencyName", data.getString(data.getColumnIndex("CurrencyName")));
                }
            }
        }
        // The same accumulated cursor is swapped in each time, so the list shows all pages loaded
        // so far.
        simpleCursorAdapter.swapCursor(matrixCursor);
        simpleCursorAdapter.notifyDataSetChanged();
        // If this load returned as many rows as the previous one, the footer is hidden; for
        // example, two loads of 25 rows each hide it on the second.
        if (prevListItem != data.getCount()) {
            prevListItem = data.getCount();
        }else if(prevListItem == data.getCount()){
            if(footer != null)
                footer.setVisibility(View.GONE);
        }
        // A page of fewer than 25 rows is read as the last page, so the footer is hidden.
        if (data.getCount() < 25)
            footer.setVisibility(View.GONE);
        swipeListView.setRefreshing(false);
    }

}
