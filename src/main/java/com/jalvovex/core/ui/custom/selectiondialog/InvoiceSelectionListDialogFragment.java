/*
 * Shows a searchable, paged list of invoices and returns the tapped invoice to the selection
 * listener before dismissing. Pages load from the invoice list content provider one at a time, and
 * onLoadFinished copies each new Invoice_ID row into a single growing MatrixCursor that the
 * adapter displays. The list therefore keeps every page fetched since the last reset. Reaching the
 * bottom raises pageNumber and reloads, submitting a query resets to page 0, and clearing the
 * query drops all accumulated rows. Sorting and the floating action button are hidden, and the
 * title comes from the configured label for invoices.
 */
package com.jalvovex.core.ui.custom.selectiondialog;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.Bundle;
import android.provider.BaseColumns;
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
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.global.customlabels.LabelStore;
import com.jalvovex.core.poseidon.sync.invoice.InvoiceProviderContract;
import com.jalvovex.core.ui.custom.adapter.CoreSelectionListAdapter;

import java.util.ArrayList;

public class InvoiceSelectionListDialogFragment extends BaseSelectionListDialogFragment {
    private View footer;
    private int pageNumber;
    private int prevListItem;
    /**
     * Created in onCreate and read in onViewCreated to build the title, so it must exist before
     * the view is set up.
     */
    private LabelStore labelStore;
    /**
     * Invoice_ID values already in matrixCursor, used to skip rows repeated across pages.
     */
    private ArrayList<String> networkLoadedCursorGuidList = new ArrayList<>();
    /**
     * Holds every page loaded since the last reset; its columns come from COLS_LIST.
     */
    private MatrixCursor matrixCursor = new MatrixCursor(InvoiceProviderContract.COLS_LIST);
    private String searchPropertyValue = "";

    /**
     * Bound by index to toViews, so both arrays must keep the same order; InvoiceAmount is
     * formatted by the ViewBinder.
     */
    public static final String[] fromColumns = {
            "InvoiceNumber",
            "DisplayProject",
            "InvoiceAmount",
    };

    public final static int[] toViews = {
            R.id.textViewInvoiceListItemInvoiceNumber,
            R.id.textViewInvoiceListItemProjectName,
            R.id.textViewInvoiceListItemAmount,
    };

    /**
     * Stores only the title and module in the arguments; no project id is taken.
     */
    public static InvoiceSelectionListDialogFragment newInstance(String aTitle, Enums.ModuleNames fromModule) {
        InvoiceSelectionListDialogFragment fragment = new InvoiceSelectionListDialogFragment();
        Bundle args = new Bundle();
        args.putString("com.jalvovex.core.ui.custom.selectiondialog.title", aTitle);
        args.putSerializable("com.jalvovex.core.ui.custom.selectiondialog.key_from_module", fromModule);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        labelStore = new LabelStore(getContext());

        simpleCursorAdapter = new CoreSelectionListAdapter(getContext(),
                R.layout.invoices_invoices_list_item,
                null,
                fromColumns,
                toViews,
                0,
                "Invoice_ID");

        SimpleCursorAdapter.ViewBinder viewBinder = new SimpleCursorAdapter.ViewBinder() {
            @Override
            public boolean setViewValue(View aView, Cursor aCursor, int aColumnIndex) {
                // Parses the amount string and prints it with two decimals in the default locale,
                // so "1234.5" becomes "1234.50". Other columns return false and keep the adapter's
                // default text binding.
                if (aColumnIndex == aCursor.getColumnIndex("InvoiceAmount")) {
                    TextView tv = (TextView) aView;
                    tv.setText(String.format("%.2f", Double.valueOf(aCursor.getString(aCursor.getColumnIndex("InvoiceAmount")))));
                    return true;
                }
                return false;
            }
        };
        simpleCursorAdapter.setViewBinder(viewBinder);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        setHasOptionsMenu(true);
        SearchView searchView = (SearchView) toolbar.getMenu().findItem(R.id.menu_item_selection_list_search).getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String aQuery) {
                // Page 0 combined with a non-empty query makes onLoadFinished replace the list
                // instead of appending to it.
                pageNumber = 0;
                searchPropertyValue = aQuery;
                getLoaderManager().restartLoader(0, null, InvoiceSelectionListDialogFragment.this);

                return true;
            }

            @Override
            public boolean onQueryTextChange(String aNewText) {
                // Clearing the query first detaches the adapter from the old cursor, then resets
                // the paging and accumulated rows and reloads the unfiltered list.
                if (aNewText != null && aNewText.equalsIgnoreCase("")) {
                    searchPropertyValue = "";
                    pageNumber = 0;
                    simpleCursorAdapter.swapCursor(null);
                    matrixCursor = new MatrixCursor(InvoiceProviderContract.COLS_LIST);
                    networkLoadedCursorGuidList.clear();
                    getLoaderManager().restartLoader(0, null, InvoiceSelectionListDialogFragment.this);
                }

                return true;
            }
        });

        footer = inflater.inflate(R.layout.listview_loading_footer, null);
        // The footer counts in the list's total, which onScroll uses to derive the next page.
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
                // Loads more only when the list is scrolled off the top, the footer is the last
                // visible item and sits flush with the list's bottom, and the user is dragging or
                // flinging.
                if (aFirstVisibleItem != 0) {
                    int lastInScreen = aFirstVisibleItem + aVisibleItemCount;
                    if (lastInScreen == aTotalItemCount) {
                        if (listView.getHeight() == footer.getBottom()) {
                            if (aTotalItemCount < previousTotalItemCount) {
                                previousTotalItemCount = aTotalItemCount;
                            }
                            if ((lastInScreen >= aTotalItemCount && scrollState == SCROLL_STATE_TOUCH_SCROLL) || scrollState == SCROLL_STATE_FLING) {
                                footer.setVisibility(View.VISIBLE);
                                // The total includes the footer, so 25 rows plus the footer gives
                                // 26 / 25 = page 1.
                                pageNumber = Math.abs(aTotalItemCount / 25);
                                getLoaderManager().restartLoader(0, null, InvoiceSelectionListDialogFragment.this);
                            }
                        }
                    }
                }
            }
        });
        //endregion

        toolbar.getMenu().findItem(R.id.sort_az).setVisible(false);
        // Sort options are hidden; onCreateLoader passes null as the sort order, so choosing one
        // would change nothing.
        toolbar.getMenu().findItem(R.id.sort_za).setVisible(false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The inherited floating action button is hidden in this dialog.
        fab.setVisibility(View.GONE);

        // Without a title argument, the title is built from the label configured for the Invoice
        // module.
        if (titleItem == null)
            toolbar.setTitle("Choose " + labelStore.getMainLabelFor(Enums.ModuleNames.Invoice));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        swipeListView.setRefreshing(true);
        // Both loads pass the active employee status code, page and module code as positional
        // arguments; searching adds the query as a fourth entry and requests only InvoiceNumber.
        if (!searchPropertyValue.equalsIgnoreCase(""))
            return new CursorLoader(getContext(), InvoiceProviderContract.InvoiceProv.CONTENT_URI_LIST, new String[]{"InvoiceNumber"}, null, new String[]{String.valueOf(Enums.EmployeeStatus.Active.getCode()), String.valueOf(pageNumber), String.valueOf(fromModule.getCode()), searchPropertyValue}, null);
        else
            return new CursorLoader(getContext(), InvoiceProviderContract.InvoiceProv.CONTENT_URI_LIST, null, null, new String[]{String.valueOf(Enums.EmployeeStatus.Active.getCode()), String.valueOf(pageNumber), String.valueOf(fromModule.getCode())}, null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // The base handler runs first, and the accumulated cursor is rebuilt afterwards.
        super.onLoadFinished(loader, data);
        // While a search is active, a load of page 0 replaces the list instead of appending to it.
        if (pageNumber == 0 && searchPropertyValue != null && !searchPropertyValue.equalsIgnoreCase("")) {
            simpleCursorAdapter.swapCursor(null);
            matrixCursor = new MatrixCursor(InvoiceProviderContract.COLS_LIST);
            networkLoadedCursorGuidList.clear();
        }

        if (!(data.getCount() == 0)) {
            // moveToFirst with do-while reads from the first row no matter where the cursor was
            // left.
            if (data.moveToFirst()) {
                do {
                    if (!networkLoadedCursorGuidList.contains(data.getString(data.getColumnIndex("Invoice_ID")))) {
                        String invoiceID = data.getString(data.getColumnIndex("Invoice_ID"));
                        networkLoadedCursorGuidList.add(invoiceID);
                        // _ID counts the rows already accumulated, giving unique sequential ids
                        // across pages.
                        matrixCursor.newRow()
                                .add(BaseColumns._ID, Integer.valueOf(matrixCursor.getCount()))
                                .add("Invoice_ID", invoiceID)
                                .add("DisplayProject", data.getString(data.getColumnIndex("DisplayProject")))
                                .add("InvoiceAmount", data.getString(data.getColumnIndex("InvoiceAmount")))
                                .add("InvoiceNumber", data.getString(data.getColumnIndex("InvoiceNumber")));

                    }
                } while (data.moveToNext());
            }
        }
        // swapCursor ignores the same cursor object, so notifyDataSetChanged refreshes the list
        // after rows are appended.
        simpleCursorAdapter.swapCursor(matrixCursor);
        simpleCursorAdapter.notifyDataSetChanged();

        // A repeat of the previous load's row count is taken as no further progress, and the
        // footer is hidden.
        if (prevListItem != data.getCount()) {
            prevListItem = data.getCount();
        } else if (prevListItem == data.getCount() && footer != null) {
            footer.setVisibility(View.GONE);
        }

        // Fewer than 25 rows marks the last page.
        if (data.getCount() < 25) {
            footer.setVisibility(View.GONE);
        }
        swipeListView.setRefreshing(false);
    }

    @Override
    public void onClick(View aView) {
        super.onClick(aView);
        aView.getId();
    }

    @Override
    public void onItemClick(AdapterView<?> aParent, View aView, int aPosition, long aGUID) {
        super.onItemClick(aParent, aView, aPosition, aGUID);

        Cursor lvCr = (Cursor) aParent.getItemAtPosition(aPosition);
        // Reports the row's tag and InvoiceNumber with null as the third value, then dismisses
        // either way.
        if (onItemSelectedListener != null)
            onItemSelectedListener.onItemSelected(String.valueOf(aView.getTag()), lvCr.getString(lvCr.getColumnIndex("InvoiceNumber")), null);
        dismiss();
    }


    private final String SEARCH_PROPERTY = "InvoiceNumber";
    /**
     * Double-brace initialization creates an anonymous ArrayList subclass whose initializer adds
     * InvoiceNumber as its only entry.
     */
    ArrayList<String> SEARCH_PROPERTIES = new ArrayList<String>() {{
        add("InvoiceNumber");
    }};

}
