/*
 * Shows a dialog list of time entries for one invoice and loads them in pages of 25.
 * onCreateLoader queries the compact time entry URI with the current page number and the invoice
 * id. onLoadFinished copies each returned row with a new TimeEntry_ID into one growing
 * MatrixCursor, which stays bound to the adapter. The scroll listener raises pageNumber and
 * restarts the loader when the loading footer reaches the bottom of the list, so pages build up in
 * that shared cursor. The view binder turns the billable flag, date and hours columns into display
 * text.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cursoradapter.widget.SimpleCursorAdapter;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.jalvovex.core.R;
import com.jalvovex.core.global.CurrencyUtils;
import com.jalvovex.core.global.DateUtils;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.global.customlabels.LabelStore;
import com.jalvovex.core.poseidon.sync.timeentry.TimeEntryProviderContract;
import com.jalvovex.core.ui.custom.OnItemSelectedListener;
import com.jalvovex.core.ui.custom.adapter.CoreSelectionListAdapter;

import java.util.ArrayList;

public class TimeEntrySelectionListDialogFragment extends BaseSelectionListDialogFragment {


    /**
     * Source columns are bound by position to toViews, so the two arrays must keep the same order
     * and length; Date is shown in the description view.
     */
    public static final String[] fromColumns = {
            "DisplayProject",
            "ActivityID",
            "Date",
            "ActualHours",
            "Billable"
    };
    public static final int[] toViews = {
            R.id.time_entry_list_item_project_name_id,
            R.id.time_entry_list_item_activity_id,
            R.id.time_entry_list_item_description,
            R.id.time_entry_list_item_actual_hours,
            R.id.time_entry_list_item_is_billable
    };
    /**
     * Invoice whose time entries are listed; it is read from the arguments in onCreate and passed
     * as the second selection argument of every load.
     */
    String invoice_id;
    /**
     * Page requested by the next load; it starts at 0 and is recomputed from the list's item count
     * when scrolling reaches the end.
     */
    private int pageNumber;
    /**
     * Row count of the previous load, compared with the next one to decide whether the loading
     * footer can be hidden.
     */
    private int prevListItem;
    private View footer;
    private LabelStore labelStore;
    /**
     * TimeEntry_IDs already copied into matrixCursor; a row whose ID is in this list is skipped,
     * so a page loaded twice adds nothing.
     */
    private ArrayList<String> networkLoadedCursorGuidList = new ArrayList<String>();
    /**
     * Accumulates every page loaded so far and is never replaced, so the adapter always shows all
     * pages together.
     */
    private MatrixCursor matrixCursor = new MatrixCursor(TimeEntryProviderContract.COLS_LIST);

    /**
     * Static factory method for getting instance.
     *
     * @return new instance
     */
    public static TimeEntrySelectionListDialogFragment newInstance(String listTitle, String invoice_id) {
        TimeEntrySelectionListDialogFragment f = new TimeEntrySelectionListDialogFragment();
        Bundle arg = new Bundle();
        arg.putString("com.jalvovex.core.ui.custom.selectiondialog.title", listTitle);
        // The invoice id travels in the fragment arguments, so it is still there when the fragment
        // is re-created and onCreate reads it back.
        arg.putString("com.jalvovex.core.ui.custom.selectiondialog.key_invoice_id", invoice_id);
        f.setArguments(arg);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            invoice_id = getArguments().getString("com.jalvovex.core.ui.custom.selectiondialog.key_invoice_id");
        }
        labelStore = new LabelStore(getContext());
        // The adapter starts with no cursor, and rows appear only after the first onLoadFinished
        // swaps matrixCursor in; TimeEntry_ID is given to CoreSelectionListAdapter as its id
        // column.
        simpleCursorAdapter = new CoreSelectionListAdapter(getContext(), R.layout.te_row_item_time_entry_compact,
                null, fromColumns, toViews, 0, "TimeEntry_ID");
        SimpleCursorAdapter.ViewBinder viewBinder = new SimpleCursorAdapter.ViewBinder() {
            @Override
            public boolean setViewValue(View view, Cursor cursor, int columnIndex) {
                // Returning true marks a column as bound here; returning false leaves the view to
                // the adapter's default text binding, which covers DisplayProject and ActivityID.
                if (cursor.getColumnIndex("Billable") == columnIndex) {
                    TextView textView = (TextView) view;
                    // Billable arrives as the text true or false; any other value, including null,
                    // leaves the view's text as it was.
                    if ("true".equals(cursor.getString(cursor.getColumnIndex("Billable")))) {
                        textView.setText("BILLABLE");
                    } else if ("false".equals(cursor.getString(cursor.getColumnIndex("Billable")))) {
                        textView.setText("NON BILLABLE");
                    }
                    return true;
                } else if (cursor.getColumnIndex("Date") == columnIndex) {
                    TextView textView = (TextView) view;
                    // The stored date string is parsed and shown as a long date for the current
                    // context.
                    textView.setText(DateUtils.parseAndFormatAsLongDate(cursor.getString(cursor.getColumnIndex("Date")), getContext()));
                    return true;
                } else if (cursor.getColumnIndex("ActualHours") == columnIndex) {
                    TextView textView = (TextView) view;
                    // Hours go through the currency formatter with the Units decimal-place
                    // setting, so they follow the locale's number format.
                    textView.setText(CurrencyUtils.formatCurrencyBasedOnLocale(cursor.getString(cursor.getColumnIndex("ActualHours")), getContext(),
                            false, false, null, Enums.GlobalSettingDecimalPlaces.Units, true));
                    return true;
                } else {
                    return false;
                }
            }
        };
        simpleCursorAdapter.setViewBinder(viewBinder);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The search item is hidden here, and the sort items further down, because the time entry
        // query takes neither a filter nor a sort order.
        setHasOptionsMenu(true);
        toolbar.findViewById(R.id.menu_item_selection_list_search).setVisibility(View.GONE);
        footer = inflater.inflate(R.layout.listview_loading_footer, null);
        // The footer is a non-selectable loading indicator; paging starts when its bottom edge
        // meets the bottom of the list.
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
                // Nothing loads while the first row is visible, so a list that fits on screen
                // never asks for a second page.
                if (firstVisibleItem != 0) {
                    final int lastItem = firstVisibleItem + visibleItemCount;
                    // Both checks must hold: the last visible position is the last item, which is
                    // the footer, and the footer's bottom equals the list height, so the footer is
                    // fully in view.
                    if (lastItem == totalItemCount && listView.getHeight() == footer.getBottom()) {
                        if (totalItemCount < previousTotalItemCount) {
                            previousTotalItemCount = totalItemCount;
                        }
                        // Scroll state 1 is a touch drag and 2 is a fling, so a load starts only
                        // while the list is being scrolled.
                        if ((lastItem >= totalItemCount && scrollState == 1) || scrollState == 2) {
                            footer.setVisibility(View.VISIBLE);
                            // The item count includes the footer: 25 entries give 26, and 26 / 25
                            // is page 1; 50 entries give 51 / 25, which is page 2.
                            pageNumber = Math.abs(totalItemCount / 25);
                            getLoaderManager().restartLoader(0, null, TimeEntrySelectionListDialogFragment.this);
                        }

                    }

                }
            }
        });
        toolbar.getMenu().findItem(R.id.sort_az).setVisible(false);
        toolbar.getMenu().findItem(R.id.sort_za).setVisible(false);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        fab.setVisibility(View.GONE);
        if(titleItem==null){
            toolbar.setTitle("Time Entries ");
        }
    }

    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(int id, @Nullable Bundle args) {
        // The refresh spinner stays on for the whole load and is turned off at the end of
        // onLoadFinished.
        swipeListView.setRefreshing(true);
        // Projection, selection and sort order are null; the provider receives only the page
        // number and the invoice id as selection arguments, in that order.
        return new CursorLoader(getContext(), TimeEntryProviderContract.TimeEntryProv.CONTENT_URI_COMPACT, null, null, new String[]{String.valueOf(pageNumber), invoice_id}, null);
    }

    @Override
    public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor data) {
        if (data.getCount() != 0) {
            while (data.moveToNext()) {
                // A row whose ID is already listed is dropped, so reloading a page after a
                // repeated restartLoader adds no duplicates.
                if (!networkLoadedCursorGuidList.contains(data.getString(data.getColumnIndex("TimeEntry_ID")))) {
                    String guid = data.getString(data.getColumnIndex("TimeEntry_ID"));
                    networkLoadedCursorGuidList.add(guid);
                    // The _ID column is filled from the matrix cursor's running row count, so each
                    // accumulated row gets its own id whatever the query returned.
                    matrixCursor.newRow()
                            .add(BaseColumns._ID, matrixCursor.getCount())
                            .add("TimeEntry_ID",
                                    guid)
                            .add("Date",
                                    data.getString(data.getColumnIndex("Date")))
                            .add("Description",
                                    data.getString(data.getColumnIndex("Description")))
                            .add("BillRate",
                                    data.getString(data.getColumnIndex("BillRate")))
                            .add("DisplayProject",
                                    data.getString(data.getColumnIndex("DisplayProject")))
                            .add("ActivityID",
                                    data.getString(data.getColumnIndex("ActivityID")))
                            .add("ActualHours",
                                    data.getString(data.getColumnIndex("ActualHours")))
                            .add("Billable", data.getString(data.getColumnIndex("Billable")));
                }
            }
        }
        // The same matrixCursor is swapped back in after each load so the adapter picks up the
        // rows just appended.
        simpleCursorAdapter.swapCursor(matrixCursor);
        simpleCursorAdapter.notifyDataSetChanged();
        // If this load returned as many rows as the previous one, the footer is hidden; a changed
        // count is only recorded.
        if (prevListItem != data.getCount()) {
            prevListItem = data.getCount();
        } else if (prevListItem == data.getCount()) {
            if (footer != null) {
                footer.setVisibility(View.GONE);
            }
        }
        // Fewer than 25 rows means the last page was reached, so the loading footer is hidden.
        if (data.getCount() < 25) {
            footer.setVisibility(View.GONE);
        }
        swipeListView.setRefreshing(false);
    }


    @Override
    public void onClick(View view) {
        super.onClick(view);
        view.getId();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        super.onItemClick(adapterView, view, position, id);
        Cursor cursor = (Cursor) adapterView.getItemAtPosition(position);

        OnItemSelectedListener onItemSelectedListenerTime = onItemSelectedListener;

        // Closes the dialog after the base class has handled the click.
        dismiss();
    }

}
