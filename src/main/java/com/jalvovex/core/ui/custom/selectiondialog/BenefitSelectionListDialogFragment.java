/*
 * Lists benefits for one employee from the benefit content provider, page by page, and hands the
 * tapped row back as an EmployeeBenefit. The isAssignment argument picks the mode: "1" shows
 * benefit type and subtype and keys rows by Benefit_ID, any other value shows start and end dates
 * and keys rows by employeeBenefit_ID. Each loader result is merged into one MatrixCursor,
 * skipping IDs already seen, and that cursor is what the adapter displays. Scrolling to the footer
 * computes the next page and restarts the loader; submitting a search starts again at page zero,
 * and clearing the search text resets all accumulated rows.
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
import com.jalvovex.core.global.DateUtils;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.poseidon.sync.benefits.BenefitProviderContract;
import com.jalvovex.core.ui.custom.adapter.CoreSelectionListAdapter;
import com.jalvovex.core.ui.hr.models.EmployeeBenefit;

import java.util.ArrayList;

public class BenefitSelectionListDialogFragment extends BaseSelectionListDialogFragment {
    // field names for the table
    public static String[] fromColumns = {
            "BenefitName",
            "BenefitSubType",
            "BenefitType",
            "StartDate",
            "EndDate"
    };

    // field views for the viewtemplates to map fields to
    public static int[] toViews = {R.id.text_Budget_listitem_Benefit_name, R.id.text_view_desc, R.id.text_view_status, R.id.text_view_start_date, R.id.text_view_end_date};

    /**
     * IDs of rows already merged; checked before each add, so a page loaded twice adds nothing
     * new.
     */
    private ArrayList<String> networkLoadedCursorGuidList = new ArrayList<>();
    /**
     * Accumulates every loaded page; replaced with an empty cursor when a search's first page
     * arrives or the search text is cleared.
     */
    private MatrixCursor matrixCursor = new MatrixCursor(BenefitProviderContract.COLS_LIST);
    private View footer;
    private String searchPropertyValue = "";
    /**
     * Row count of the previous load; an equal count on the next load hides the footer.
     */
    private int prevListItem;
    /**
     * Zero-based page sent to the provider; reset to 0 by searches and derived from the list
     * length while scrolling.
     */
    private int pageNumber;
    private String pCEmployee_ID = "";
    private String isAssignment = "1";

    /**
     * isAssignment is stored as an int and turned into a string in onCreate, so 1 becomes "1" and
     * any other number selects the dated mode.
     */
    public static BenefitSelectionListDialogFragment newInstance(String pCEmployee, String title, int isAssignment) {
        BenefitSelectionListDialogFragment dialogFragment = new BenefitSelectionListDialogFragment();
        Bundle args = new Bundle();
        args.putString(KEY_ITEM_TITLE, title);
        args.putString("com.jalvovex.core.ui.KEY_GUID", pCEmployee);
        args.putInt("com.jalvovex.core.ui.KEY_BOOLEAN", isAssignment);
        dialogFragment.setArguments(args);
        return dialogFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here because the base onCreateView, which runs later, attaches this adapter to
        // the list.
        simpleCursorAdapter = new CoreSelectionListAdapter(getContext(), R.layout.benefits_list_item, null, fromColumns, toViews, 0, "Benefit_ID");
        SimpleCursorAdapter.ViewBinder myViewBinder = new SimpleCursorAdapter.ViewBinder() {

            @Override
            public boolean setViewValue(View view, Cursor c, int columnIndex) {

                // Returning true for the four handled columns stops the adapter's default binding;
                // any other column, such as BenefitName, returns false and gets plain text
                // binding.
                if (columnIndex == c.getColumnIndex("BenefitType")) {
                    TextView textView = (TextView) view;
                    // The binder reads isAssignment when each row is bound, so the value assigned
                    // at the end of onCreate applies; assignment mode shows the type label from
                    // its stored code, while dated mode or a null code hides the view.
                    if (!c.isNull(c.getColumnIndex("BenefitType")) && isAssignment.equals("1")) {
                        textView.setText(Enums.BenefitType.fromCode(c.getInt(c.getColumnIndex("BenefitType"))));
                    } else {
                        textView.setVisibility(View.GONE);
                    }
                    return true;
                } else if (columnIndex == c.getColumnIndex("BenefitSubType")) {
                    TextView textView = (TextView) view;
                    if (!c.isNull(c.getColumnIndex("BenefitSubType")) && isAssignment.equals("1")) {
                        textView.setText(Enums.BenefitSubType.fromCode(c.getInt(c.getColumnIndex("BenefitSubType"))));
                    } else {
                        textView.setVisibility(View.GONE);
                    }
                    return true;
                } else if (columnIndex == c.getColumnIndex("StartDate")) {
                    TextView textView = (TextView) view;
                    // Dates appear only in the non-assignment mode, formatted as short dates for
                    // the current context.
                    if (!c.isNull(c.getColumnIndex("StartDate")) && !isAssignment.equals("1")) {
                        String startDate = c.getString(c.getColumnIndex("StartDate"));
                        textView.setText(DateUtils.parseAndFormatAsShortDate(startDate, getContext()));
                    } else {
                        textView.setVisibility(View.GONE);
                    }
                    return true;
                } else if (columnIndex == c.getColumnIndex("EndDate")) {
                    TextView textView = (TextView) view;
                    if (!c.isNull(c.getColumnIndex("EndDate")) && !isAssignment.equals("1")) {

                        String endDate = c.getString(c.getColumnIndex("EndDate"));
                        // The end date is prefixed with the dot_sep string and a space.
                        textView.setText(getString(R.string.dot_sep) + " " + DateUtils.parseAndFormatAsShortDate(endDate, getContext()));
                    } else {
                        textView.setVisibility(View.GONE);
                    }
                    return true;
                }

                return false;
            }
        };
        simpleCursorAdapter.setViewBinder(myViewBinder);
        // getArguments is used without a null check, so this fragment must be built through
        // newInstance or with the same arguments.
        pCEmployee_ID = getArguments().getString("com.jalvovex.core.ui.KEY_GUID");
        isAssignment = String.valueOf(getArguments().getInt("com.jalvovex.core.ui.KEY_BOOLEAN"));
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (titleItem == null)
            toolbar.setTitle("Choose eligible benefit");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Calling super first inflates the toolbar menu and attaches the list and adapter that the
        // code below relies on.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        setHasOptionsMenu(true);
        SearchView searchView = (SearchView) toolbar.getMenu().findItem(R.id.menu_item_selection_list_search).getActionView();

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // A submitted query starts at page 0; onLoadFinished then clears the accumulated
                // rows before adding the results.
                pageNumber = 0;
                searchPropertyValue = query;
                getLoaderManager().restartLoader(LOADER_ID_LIST, null, BenefitSelectionListDialogFragment.this);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Cleared search text reloads the full list
                if (newText != null && newText.equalsIgnoreCase("")) {
                    // Swapping in null before replacing matrixCursor keeps the adapter off the old
                    // cursor, and clearing the ID list lets the same rows be added again.
                    searchPropertyValue = "";
                    pageNumber = 0;
                    simpleCursorAdapter.swapCursor(null);
                    matrixCursor = new MatrixCursor(BenefitProviderContract.COLS_LIST);
                    networkLoadedCursorGuidList.clear();
                    getLoaderManager().restartLoader(LOADER_ID_LIST, null, BenefitSelectionListDialogFragment.this);
                }

                // Non-empty text changes do nothing; a search runs only when the query is
                // submitted.
                return true;
            }
        });

        // The footer is added as non-selectable and is counted in the total_items that onScroll
        // receives.
        footer = inflater.inflate(R.layout.listview_loading_footer, null);
        listView.addFooterView(footer, null, false);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            int previousTotalItemCount;
            private int scrollState;

            @Override
            public void onScrollStateChanged(AbsListView view, int i) {
                scrollState = i;

            }

            @Override
            public void onScroll(AbsListView view, int first_item, int visible_item, int total_items) {
                // Skipped while the first row is at the top, so a list that fits on one screen
                // never asks for more.
                if (first_item != 0) {
                    int lastInScreen = first_item + visible_item;
                    // Passes only when the last visible item is the footer and the footer's bottom
                    // meets the list's bottom edge.
                    if ((lastInScreen == total_items) && listView.getHeight() == footer.getBottom()) {
                        if (total_items < previousTotalItemCount) {
                            previousTotalItemCount = total_items;
                        }
                        // Since && binds tighter than ||, this passes during a touch scroll (1) or
                        // a fling (2); the lastInScreen test already holds from the enclosing
                        // check.
                        if ((lastInScreen >= total_items) && (scrollState == 1) || scrollState == 2) {
                            footer.setVisibility(View.VISIBLE);
                            // Page size is 25 and total_items includes the footer: 25 rows plus
                            // the footer give 26 / 25 = 1, and 50 rows give 51 / 25 = 2, the next
                            // zero-based page.
                            pageNumber = Math.abs(total_items / 25);
                            getLoaderManager().restartLoader(LOADER_ID_LIST, null, BenefitSelectionListDialogFragment.this);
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
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // With a search, the projection is limited to BenefitName and the query becomes a fifth
        // selection argument after isAssignment, employee ID, active status code and page.
        if (!searchPropertyValue.equalsIgnoreCase(""))
            return new CursorLoader(getContext(), BenefitProviderContract.BenefitProv.CONTENT_URI1, new String[]{"BenefitName"}, null,
                    new String[]{isAssignment, pCEmployee_ID, String.valueOf(Enums.ClientStatus.Active.getCode()), String.valueOf(pageNumber), searchPropertyValue}, null);
        else
            swipeListView.setRefreshing(true);
        // Reached only without a search; the refresh spinner has been shown and all columns are
        // requested for the page.
        return new CursorLoader(getContext(), BenefitProviderContract.BenefitProv.CONTENT_URI1, null, null,
                new String[]{isAssignment, pCEmployee_ID, String.valueOf(Enums.ClientStatus.Active.getCode()), String.valueOf(pageNumber)}, null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {

        // A search's first page replaces the accumulated rows instead of appending to them.
        if (searchPropertyValue != null && !searchPropertyValue.equalsIgnoreCase("") && pageNumber == 0) {
            // Swapping in null first makes the adapter release the old cursor before it is
            // replaced.
            simpleCursorAdapter.swapCursor(null);
            matrixCursor = new MatrixCursor(BenefitProviderContract.COLS_LIST);
            networkLoadedCursorGuidList.clear();
        }

        // Rows are appended to matrixCursor; _id takes the cursor's current count, giving 0, 1, 2
        // and so on in insertion order across pages.
        if (data.getCount() != 0) {
            while (data.moveToNext()) {
                // Assignment mode dedupes by Benefit_ID; the other mode dedupes by
                // employeeBenefit_ID and also copies Benefit_ID.
                if (isAssignment.equals("1")) {
                    if (!networkLoadedCursorGuidList.contains(data.getString(data.getColumnIndex("Benefit_ID")))) {
                        String benefitId = data.getString(data.getColumnIndex("Benefit_ID"));
                        networkLoadedCursorGuidList.add(benefitId);
                        matrixCursor.newRow().add("_id", matrixCursor.getCount())
                                .add("Benefit_ID", benefitId)
                                .add("BenefitName", data.getString(data.getColumnIndex("BenefitName")))
                                .add("BenefitSubType", data.getString(data.getColumnIndex("BenefitSubType")))
                                .add("BenefitType", data.getString(data.getColumnIndex("BenefitType")))
                                .add("StartDate", data.getString(data.getColumnIndex("StartDate")))
                                .add("EndDate", data.getString(data.getColumnIndex("EndDate")));
                    }
                } else {
                    if (!networkLoadedCursorGuidList.contains(data.getString(data.getColumnIndex("employeeBenefit_ID")))) {
                        String benefitId = data.getString(data.getColumnIndex("employeeBenefit_ID"));
                        networkLoadedCursorGuidList.add(benefitId);
                        matrixCursor.newRow().add("_id", matrixCursor.getCount())
                                .add("employeeBenefit_ID", benefitId)
                                .add("BenefitName", data.getString(data.getColumnIndex("BenefitName")))
                                .add("Benefit_ID", data.getString(data.getColumnIndex("Benefit_ID")))
                                .add("BenefitSubType", data.getString(data.getColumnIndex("BenefitSubType")))
                                .add("BenefitType", data.getString(data.getColumnIndex("BenefitType")))
                                .add("StartDate", data.getString(data.getColumnIndex("StartDate")))
                                .add("EndDate", data.getString(data.getColumnIndex("EndDate")));
                    }
                }
            }
        }
        // The same growing cursor is swapped back in; swapCursor ignores a cursor it already
        // holds, so notifyDataSetChanged is what refreshes the list.
        simpleCursorAdapter.swapCursor(matrixCursor);
        simpleCursorAdapter.notifyDataSetChanged();
        // A load with the same row count as the previous one hides the footer; for example two
        // consecutive loads of 25 rows hide it on the second.
        if (prevListItem != data.getCount()) {
            prevListItem = data.getCount();
        } else if (prevListItem == data.getCount()) {
            if (footer != null) {
                footer.setVisibility(View.GONE);
            }
        }

        // A page with fewer than 25 rows hides the loading footer.
        if (data.getCount() < 25) {
            footer.setVisibility(View.GONE);
        }
        // Stops the spinner that onCreateLoader shows for non-search loads.
        swipeListView.setRefreshing(false);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        if (onItemSelectedListener != null) {
            // The item is the displayed MatrixCursor moved to the tapped row; its columns are
            // copied into an EmployeeBenefit, and the row view's tag is passed as a string.
            Cursor cursor = (Cursor) parent.getItemAtPosition(position);
            EmployeeBenefit employeeBenefit = new EmployeeBenefit();
            employeeBenefit.setBenefitName(cursor.getString(cursor.getColumnIndex("BenefitName")));
            employeeBenefit.setEmployeeBenefit_ID(cursor.getString(cursor.getColumnIndex("employeeBenefit_ID")));
            employeeBenefit.setBenefit_ID(cursor.getString(cursor.getColumnIndex("Benefit_ID")));
            employeeBenefit.setBenefitType(cursor.getInt(cursor.getColumnIndex("BenefitType")));
            employeeBenefit.setBenefitSubType(cursor.getInt(cursor.getColumnIndex("BenefitSubType")));
            employeeBenefit.setStartDate(cursor.getString(cursor.getColumnIndex("StartDate")));
            employeeBenefit.setEndDate(cursor.getString(cursor.getColumnIndex("EndDate")));
            onItemSelectedListener.onItemSelected(String.valueOf(view.getTag()), cursor.getString(cursor.getColumnIndex("BenefitName")), employeeBenefit);
        }
        // The dialog closes after every tap, whether or not a listener was set.
        dismiss();
    }

}
