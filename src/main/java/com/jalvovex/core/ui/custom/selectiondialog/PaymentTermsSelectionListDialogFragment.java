/*
 * Shows payment terms with their grace days in a selection dialog. Rows come from the payment-term
 * content provider and are copied into one MatrixCursor that the adapter keeps across loads.
 * onLoadFinished appends only rows whose TermsTable_ID has not been seen yet, so repeated loads
 * grow the list without duplicates. A scroll listener restarts the loader when the loading footer
 * reaches the bottom. The footer is hidden when a load returns the same row count as the previous
 * one, or fewer than 25 rows. A click sends the row's tag, name and grace days to the listener and
 * closes the dialog.
 */
package com.jalvovex.core.ui.custom.selectiondialog;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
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
import com.jalvovex.core.poseidon.sync.paymentterm.PaymentTermProviderContract;
import com.jalvovex.core.ui.custom.adapter.CoreSelectionListAdapter;

import java.util.ArrayList;

public class PaymentTermsSelectionListDialogFragment extends BaseSelectionListDialogFragment {


    /**
     * Holds every row shown in the list. It is created once per fragment and never cleared, so it
     * only grows.
     */
    private MatrixCursor matrixCursor = new MatrixCursor(PaymentTermProviderContract.COLS_LIST);
    private View footer;
    /**
     * Row count of the previous load's cursor, compared in onLoadFinished to detect a load whose
     * size did not change.
     */
    private int prevListItem;
    private int pageNumber;
    public static String[] fromColumns = new String[]{
            "Name",
            "GraceDays"
    };
    public static int[] toViews = new int[]{
            R.id.textViewPTName,
            R.id.textViewGraceDays
    };

    public static PaymentTermsSelectionListDialogFragment newInstance(String listTitle) {
        PaymentTermsSelectionListDialogFragment frag = new PaymentTermsSelectionListDialogFragment();
        Bundle args = new Bundle();
        args.putString("com.jalvovex.core.ui.custom.selectiondialog.title", listTitle);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        simpleCursorAdapter = new CoreSelectionListAdapter(getContext(),
                R.layout.paymentterm_payment_term_list_item,
                null,
                fromColumns,
                toViews,
                0, "TermsTable_ID");

        // Shows GraceDays as a number followed by " days", so 30 becomes "30 days". Returning
        // false for other columns lets the adapter bind them as plain text.
        SimpleCursorAdapter.ViewBinder viewBinder = new SimpleCursorAdapter.ViewBinder() {
            @Override
            public boolean setViewValue(View view, Cursor cursor, int columnIndex) {
                if (columnIndex == cursor.getColumnIndex("GraceDays")) {
                    TextView tv = (TextView) view;
                    tv.setText(cursor.getString(cursor.getColumnIndex("GraceDays")) + " days");
                    return true;
                }
                return false;

            }
        };
        simpleCursorAdapter.setViewBinder(viewBinder);

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The fixed title is used only when titleItem is null.
        if (titleItem == null)
            toolbar.setTitle("Choose Payment Terms");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        setHasOptionsMenu(true);
        setHasOptionsMenu(true);

        SearchView sv = (SearchView) toolbar.getMenu().findItem(R.id.menu_item_selection_list_search).getActionView();
        sv.setVisibility(View.GONE);

        // isSelectable is false, so taps on the footer do not count as item clicks.
        footer = inflater.inflate(R.layout.listview_loading_footer, null);
        listView.addFooterView(footer, null, false);

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            private int scrollState;
            int previousTotalItemCount;


            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                this.scrollState = scrollState;


            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                // Ignores callbacks while the first row is at the top, including the first layout
                // pass.
                if (firstVisibleItem == 0) {
                    return;
                }
                // Position one past the last visible item. The footer counts in totalItemCount, so
                // this equals totalItemCount when the footer is on screen.
                int lastItem = firstVisibleItem + visibleItemCount;

                // Reload once the loading footer is fully visible at the bottom of the list
                if ((lastItem == totalItemCount) && (listView.getHeight() == footer.getBottom())) {
                    if (totalItemCount < previousTotalItemCount) {
                        previousTotalItemCount = totalItemCount;

                    }

                    // By operator precedence this reads (lastItem >= totalItemCount && scrollState
                    // == 1) || scrollState == 2. A fling (state 2) therefore reloads without the
                    // first check, while a touch scroll (state 1) needs it.
                    if ((lastItem >= totalItemCount) && (scrollState == 1) || (scrollState == 2)) {
                        footer.setVisibility(View.VISIBLE);

                        // Page index from the item count: 51 items (50 rows plus the footer) gives
                        // 51 / 25 = 2.
                        int pageNumber = Math.abs(totalItemCount / 25);
                        PaymentTermsSelectionListDialogFragment.this.pageNumber = pageNumber;

                        // restartLoader with id 0 and no arguments reruns onCreateLoader, and its
                        // cursor arrives in onLoadFinished.
                        getLoaderManager().restartLoader(0, null, PaymentTermsSelectionListDialogFragment.this);

                    }
                }

            }
        });
        return v;
    }

    /**
     * Ids of rows already copied into matrixCursor, checked in onLoadFinished to skip rows seen in
     * earlier loads.
     */
    private ArrayList<String> networkLoadedCursorGuidList = new ArrayList<>();

    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(int id, @Nullable Bundle args) {
        // Shows the refresh indicator for each load; onLoadFinished turns it off.
        swipeListView.setRefreshing(true);

        Uri uri = PaymentTermProviderContract.PaymentTermProv.CONTENT_URI;
        // Queries every payment term with no selection or sort order. Each reload returns the
        // whole table, and the duplicate check in onLoadFinished decides which rows are new.
        Loader<Cursor> cursorLoader = new CursorLoader(getContext(),
                uri,
                null,
                null,
                null,
                null);
        return cursorLoader;


    }

    @Override
    public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor data) {
        // A fresh cursor starts before its first row, so moveToNext visits every row.
        if (data.getCount() != 0) {
            while (data.moveToNext()) {

                if (networkLoadedCursorGuidList.contains(data.getString(data.getColumnIndex("TermsTable_ID")))) {
                    continue;
                }

                String guid = data.getString(data.getColumnIndex("TermsTable_ID"));

                networkLoadedCursorGuidList.add(guid);


                // _id is matrixCursor's size before the row is added (0, 1, 2, ...), which gives
                // the cursor adapter the unique _id column it needs.
                matrixCursor.newRow()
                        .add("_id", matrixCursor.getCount())
                        .add("TermsTable_ID", guid)
                        .add("GraceDays", data.getString(data.getColumnIndex("GraceDays")))
                        .add("Name", data.getString(data.getColumnIndex("Name")))
                ;

            }
        }
        // After the first load this is the same cursor object, and swapCursor then changes
        // nothing. notifyDataSetChanged is what refreshes the list after new rows are appended.
        simpleCursorAdapter.swapCursor(matrixCursor);
        simpleCursorAdapter.notifyDataSetChanged();

        // Hides the footer when this load's row count equals the previous one, for example two
        // loads of 40 rows each.
        if (prevListItem != data.getCount()) {
            prevListItem = data.getCount();

        } else if (prevListItem == data.getCount()) {
            if (footer != null)
                footer.setVisibility(View.GONE);
        }
        // A load with fewer than 25 rows is treated as the last page and also hides the footer.
        if (data.getCount() < 25) {
            footer.setVisibility(View.GONE);
        }

        swipeListView.setRefreshing(false);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        // GraceDays is read as an int and passed as the third value.
        Cursor cur = (Cursor) parent.getItemAtPosition(position);
        if (onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(String.valueOf(view.getTag()), cur.getString(cur.getColumnIndex("Name")),
                    cur.getInt(cur.getColumnIndex("GraceDays")));


        }
        dismiss();
    }
}
