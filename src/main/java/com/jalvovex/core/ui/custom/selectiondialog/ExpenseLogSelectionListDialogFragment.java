/*
 * Shows the expense log entries for one invoice as a list that grows page by page. newInstance
 * stores the invoice id in the arguments; onCreate reads it, and each CursorLoader sends it with
 * the current page number to the compact expense log URI. onLoadFinished copies each unseen row,
 * keyed by ExpenseLog_ID, into one MatrixCursor that the adapter shows. A ViewBinder turns the raw
 * unit, cost, billable, bill status and workflow columns into display text. Scrolling to the
 * loading footer works out the next page and restarts the loader. Search, sorting and the floating
 * button are hidden, so the list can only be browsed.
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

import androidx.cursoradapter.widget.SimpleCursorAdapter;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.jalvovex.core.R;
import com.jalvovex.core.global.CurrencyUtils;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.global.customlabels.LabelStore;
import com.jalvovex.core.poseidon.sync.expenselog.ExpenseLogProviderContract;
import com.jalvovex.core.ui.custom.OnItemSelectedListener;
import com.jalvovex.core.ui.custom.adapter.CoreSelectionListAdapter;

import java.util.ArrayList;

public class ExpenseLogSelectionListDialogFragment extends BaseSelectionListDialogFragment {

    /**
     * Cursor columns bound, in order, to the row views in toViews, so the two arrays must match in
     * length and order.
     */
    public static final String[] fromColumns = {"DisplayProject",
            "Description",
            "ExpenseID",
            "Units", "ForeignCost",
            "ForeignCostAmount",
            "Billable", "BillStatus",
            "WorkflowAction"

    };
    public static final int[] toViews = {R.id.textViewExpenseLogListItemDisplayProject,
            R.id.textViewExpenseLogListItemDescription, R.id.textViewExpenseLogListItemExpenseID,
            R.id.textViewExpenseLogListItemQty, R.id.textViewExpenseLogListItemForeignCost,
            R.id.textViewExpenseLogListItemForeignCostAmount,
            R.id.textViewExpenseLogListItemApprovalStatus,
            R.id.expenseLog_list_billed_status,
            R.id.expense_entry_workflowstate};
    /**
     * Loading row kept below the list, shown while a next page is requested.
     */
    private View footer;
    /**
     * Invoice whose entries are loaded; it stays null when the arguments or the key are missing,
     * and is then sent to the provider as a null selection argument.
     */
    String invoice_id;

    /**
     * Zero-based page passed as the first selection argument; only scrolling changes it.
     */
    private int pageNumber;
    /**
     * Row count of the previous page, compared with each new page to decide whether the footer is
     * hidden.
     */
    private int prevListItem;

    /**
     * ExpenseLog_ID values already copied into matrixCursor, used to skip repeated rows.
     */
    private ArrayList<String> networkLoadedCursorGuidList = new ArrayList<String>();
    /**
     * Holds every loaded page and is never reset in this class, so rows only pile up while the
     * fragment lives.
     */
    private MatrixCursor matrixCursor = new MatrixCursor(ExpenseLogProviderContract.COLS_LIST);
    private LabelStore labelStore;

    public static ExpenseLogSelectionListDialogFragment newInstance(String title, String invoiceId) {
        ExpenseLogSelectionListDialogFragment frag = new ExpenseLogSelectionListDialogFragment();
        Bundle args = new Bundle();
        args.putString("com.jalvovex.core.ui.custom.selectiondialog.title", title);
        args.putString("com.jalvovex.core.ui.custom.selectiondialog.key_invoice_id", invoiceId);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        labelStore = new LabelStore(getContext());

        if (getArguments() != null) {
            invoice_id = getArguments().getString("com.jalvovex.core.ui.custom.selectiondialog.key_invoice_id");
        }

        // The adapter starts without a cursor; onLoadFinished attaches matrixCursor.
        simpleCursorAdapter = new CoreSelectionListAdapter(getContext(),
                R.layout.expl_row_item_expense_log_list,
                null,
                fromColumns,
                toViews,
                0,
                "ExpenseLog_ID");

        // Runs for each bound view. Returning true means the binder set the view, and false leaves
        // the column to the adapter's default text binding, which is what DisplayProject,
        // Description and ExpenseID get.
        SimpleCursorAdapter.ViewBinder binder = new SimpleCursorAdapter.ViewBinder() {
            @Override
            public boolean setViewValue(View view, Cursor cursor, int i) {
                // matrixCursor stores values as strings, and MatrixCursor parses them back when
                // getDouble or getInt is called here. Units use the Units decimal setting and the
                // row's Culture, and pass false as the third flag where the two cost columns pass
                // true.
                if (i == cursor.getColumnIndex("Units")) {
                    ((TextView) view).setText(CurrencyUtils.formatCurrencyBasedOnLocale(String.valueOf(cursor.getDouble(cursor.getColumnIndex("Units"))), getContext(), false, true,
                            cursor.getString(cursor.getColumnIndex("Culture")), Enums.GlobalSettingDecimalPlaces.Units, true));
                    return true;
                } else if (i == cursor.getColumnIndex("ForeignCost")) {
                    ((TextView) view).setText(CurrencyUtils.formatCurrencyBasedOnLocale(String.valueOf(cursor.getDouble(cursor.getColumnIndex("ForeignCost"))), getContext(), true, true,
                            cursor.getString(cursor.getColumnIndex("Culture")), Enums.GlobalSettingDecimalPlaces.Rate, true));
                    return true;
                } else if (i == cursor.getColumnIndex("ForeignCostAmount")) {
                    ((TextView) view).setText(CurrencyUtils.formatCurrencyBasedOnLocale(String.valueOf(cursor.getDouble(cursor.getColumnIndex("ForeignCostAmount"))), getContext(), true, true,
                            cursor.getString(cursor.getColumnIndex("Culture")), Enums.GlobalSettingDecimalPlaces.Rate, true));
                    return true;
                } else if (i == cursor.getColumnIndex("Billable")) {
                    TextView tv = (TextView) view;
                    String billable = cursor.getString(cursor.getColumnIndex("Billable"));
                    // A null Billable skips this branch's return, so the method ends with false
                    // and the adapter binds the column itself. Any value other than "true", in any
                    // letter case, reads NON BILLABLE.
                    if (billable != null) {
                        billable = billable.equalsIgnoreCase("true") ? "BILLABLE" : "NON BILLABLE";
                        tv.setText(billable);
                        return true;
                    }
                } else if (i == cursor.getColumnIndex("BillStatus")) {
                    TextView tv = (TextView) view;
                    // Locked and Processed both read BILLED. Any other code leaves the text as it
                    // was but still returns true, so the default binding does not run.
                    if (cursor.getInt(cursor.getColumnIndex("BillStatus")) == Enums.BilledStatus.UnBilled.getCode()) {
                        tv.setText("UN BILLED");
                    } else if (cursor.getInt(cursor.getColumnIndex("BillStatus")) == Enums.BilledStatus.Locked.getCode()) {
                        tv.setText("BILLED");
                    } else if (cursor.getInt(cursor.getColumnIndex("BillStatus")) == Enums.BilledStatus.Processed.getCode()) {
                        tv.setText("BILLED");

                    }
                    return true;
                } else if (i == cursor.getColumnIndex("WorkflowAction")) {
                    TextView tv = (TextView) view;
                    // The switch needs fromCode to return a WorkflowAction; a code without a case
                    // keeps the view's previous text.
                    switch (Enums.WorkflowAction.fromCode(cursor.getInt(cursor.getColumnIndex("WorkflowAction")))) {

                        case UnSubmit:
                            tv.setText("UN SUBMITTED");
                            break;
                        case Submit:
                            tv.setText("SUBMITTED");
                            break;
                        case Approve:
                            tv.setText("APPROVED");
                            break;
                        case Forward:
                            tv.setText("FORWARDED");
                            break;
                        case Reject:
                            tv.setText("REJECTED");
                            break;
                        case UnApprove:
                            tv.setText("UN APPROVED");
                            break;
                        default:
                            break;
                    }
                    // The label is set, but the view is then hidden, so the workflow state is not
                    // visible in this list.
                    tv.setVisibility(View.GONE);
                    return true;
                }

                return false;
            }
        };
        simpleCursorAdapter.setViewBinder(binder);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = super.onCreateView(inflater, container, savedInstanceState);
        setHasOptionsMenu(true);
        footer = inflater.inflate(R.layout.listview_loading_footer, null);
        // Added as not selectable, so tapping the footer does not count as an item click.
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


                // No paging happens while the first row is still at the top of the screen.
                if (firstVisibleItem == 0)
                    return;
                int lastInScreen = firstVisibleItem + visibleItemCount;

                //is the bottom item visible & not loading more already then load more
                if ((lastInScreen == totalItemCount)
                        && (listView.getHeight() == footer.getBottom())) {
                    if (totalItemCount < previousTotalItemCount) {
                        previousTotalItemCount = totalItemCount;
                    }
                    // A next page is requested on a touch drag or on a fling, which is
                    // AbsListView's scroll state 2.
                    if (((lastInScreen >= totalItemCount) && (this.scrollState == SCROLL_STATE_TOUCH_SCROLL)) || (this.scrollState == 2)) {
                        footer.setVisibility(View.VISIBLE);
                        // totalItemCount counts the footer too: 75 rows plus the footer give 76
                        // items, and 76 / 25 = 3, so page 3 is requested.
                        pageNumber = Math.abs(totalItemCount / 25);
                        getLoaderManager().restartLoader(0, null, ExpenseLogSelectionListDialogFragment.this);
                    }
                }

            }
        });
        // There is no search in this list: the search view is hidden, and the loader never takes a
        // search text.
        toolbar.findViewById(R.id.menu_item_selection_list_search).setVisibility(View.GONE);
        toolbar.getMenu().findItem(R.id.sort_az).setVisible(false);
        toolbar.getMenu().findItem(R.id.sort_za).setVisible(false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The floating button is hidden in this dialog.
        fab.setVisibility(View.GONE);

        if (titleItem == null) {
            // Used only when the base class has no titleItem.
            toolbar.setTitle("Expense Entries ");
        }

    }


    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        swipeListView.setRefreshing(true);
        // Selection arguments go in this order: page number, then invoice id. Projection and sort
        // order are left to the provider.
        return new CursorLoader(getContext(),
                ExpenseLogProviderContract.ExpenseLogProv.CONTENT_URI_COMPACT,
                null,
                null,
                new String[]{
                        String.valueOf(pageNumber),
                        invoice_id},
                null
        );
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {

        // append loaded rows, skipping ones already shown
        if (data.getCount() != 0) {
            while (data.moveToNext()) {
                if (!networkLoadedCursorGuidList.contains(data.getString(data.getColumnIndex("ExpenseLog_ID")))) {
                    String guid = data.getString(data.getColumnIndex("ExpenseLog_ID"));
                    networkLoadedCursorGuidList.add(guid);
                    // Culture is copied even though it is not in fromColumns, because the binder
                    // needs it to format the amounts; _id rises by one per appended row.
                    matrixCursor.newRow().add("_id", matrixCursor.getCount())
                            .add("ExpenseLog_ID", guid)
                            .add("DisplayProject", data.getString(data.getColumnIndex("DisplayProject")))
                            .add("Description", data.getString(data.getColumnIndex("Description")))
                            .add("ExpenseID", data.getString(data.getColumnIndex("ExpenseID")))
                            .add("Units", data.getString(data.getColumnIndex("Units")))
                            .add("ForeignCost", data.getString(data.getColumnIndex("ForeignCost")))
                            .add("ForeignCostAmount", data.getString(data.getColumnIndex("ForeignCostAmount")))
                            .add("Billable", data.getString(data.getColumnIndex("Billable")))
                            .add("Culture", data.getString(data.getColumnIndex("Culture"))).
                            add("BillStatus", data.getString(data.getColumnIndex("BillStatus")))
                            .add("WorkflowAction", data.getString(data.getColumnIndex("WorkflowAction")));
                }
            }
        }

        simpleCursorAdapter.swapCursor(matrixCursor);
        simpleCursorAdapter.notifyDataSetChanged();
        // A page with the same count as the previous one, such as a second full page of 25, hides
        // the footer.
        if (prevListItem != data.getCount()) {
            prevListItem = data.getCount();


        } else if (prevListItem == data.getCount()) {
            if (footer != null) {
                footer.setVisibility(View.GONE);
            }
        }
        // A page under 25 rows is taken as the last one, so the footer is hidden.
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
    public void onItemClick(AdapterView<?> parent, final View view, final int position, long guid) {
        // The dialog closes after the base class has handled the tap.
        super.onItemClick(parent, view, position, guid);


        Cursor cursor = ((Cursor) parent.getItemAtPosition(position));

        final OnItemSelectedListener onItemSelectedListener
                = ExpenseLogSelectionListDialogFragment.this.onItemSelectedListener;
        dismiss();
    }
}
