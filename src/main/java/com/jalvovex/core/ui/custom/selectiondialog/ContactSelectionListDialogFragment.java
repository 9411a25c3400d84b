/*
 * Shows a dialog listing contacts that the user can search and scroll through page by page, and
 * passes the chosen contact's ContactID to the selection listener. Each loader query carries the
 * page, the origin module and the billing contact, plus the search text once a query is submitted.
 * Each result is merged into one growing MatrixCursor keyed by Contact_ID, and the adapter
 * displays that cursor. Scrolling down to the footer advances the page and restarts the loader; no
 * background sync service is started here. Clearing the search empties the list and reloads from
 * page 0.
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

import androidx.appcompat.widget.SearchView;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.jalvovex.core.R;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.poseidon.sync.contact.ContactProviderContract;
import com.jalvovex.core.ui.custom.adapter.CoreSelectionListAdapter;

import java.util.ArrayList;

public class ContactSelectionListDialogFragment extends BaseSelectionListDialogFragment {

    private final String SEARCH_PROPERTY = "FirstName";

    ArrayList<String> SEARCH_PROPERTIES = new ArrayList<String>() {
        {
            add("FirstName");
            add("LastName");
        }
    };

    public static String[] fromColumns = new String[]{"ContactID"};
    public static int[] toViews = new int[]{R.id.textViewContactListItemFirstName};

    /**
     * Zero-based page asked of the loader; scrolling sets it from the item count, and search and
     * clear set it back to 0.
     */
    private int pageNumber;
    /**
     * Loading footer that is shown while a page is requested and hidden when the data seems
     * exhausted.
     */
    private View footer;

    /**
     * Row count of the previous load; the next load with the same count hides the footer.
     */
    private int prevListItem;

    private Enums.ModuleNames fromModule;

    /**
     * Contact_ID GUIDs already in matrixCursor, which keeps a contact from appearing twice across
     * pages.
     */
    private ArrayList<String> networkLoadedCursorGuidList = new ArrayList<>();
    /**
     * Holds the rows of all loaded pages; the adapter shows this cursor.
     */
    private MatrixCursor matrixCursor = new MatrixCursor(ContactProviderContract.COLS_LIST);

    /**
     * Empty means browse mode; any other value picks the search query.
     */
    private String searchPropertyValue = "";
    /**
     * Billing contact ID from the arguments, passed unchanged into every query's selection
     * arguments.
     */
    private String billingContact;


    /**
     * Only the module and the billing contact are stored; the title is set in onViewCreated.
     */
    public static ContactSelectionListDialogFragment newInstance(Enums.ModuleNames fromModule,
                                                                 String billingContact) {
        ContactSelectionListDialogFragment fragment = new ContactSelectionListDialogFragment();
        Bundle bundle = new Bundle();

        bundle.putSerializable("com.jalvovex.core.ui.custom.selectiondialog.key_from_module", fromModule);
        bundle.putString("com.jalvovex.core.ui.custom.selectiondialog.key_billingcontact_id", billingContact);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        simpleCursorAdapter = new CoreSelectionListAdapter(getContext(),
                R.layout.contact_picker_view_row_item_contact, null, fromColumns, toViews, 0, "Contact_ID");

        // Requires construction through newInstance, since getArguments() is dereferenced; the
        // module must not be null, because onCreateLoader calls getCode() on it.
        fromModule = (Enums.ModuleNames) getArguments()
                .getSerializable("com.jalvovex.core.ui.custom.selectiondialog.key_from_module");
        billingContact = getArguments().getString("com.jalvovex.core.ui.custom.selectiondialog.key_billingcontact_id");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        setHasOptionsMenu(true);
        SearchView searchView = (SearchView) toolbar.getMenu()
                .findItem(R.id.menu_item_selection_list_search).getActionView();

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {
                // A new query starts at page 0, so onLoadFinished replaces the list instead of
                // appending to it.
                searchPropertyValue = query;
                pageNumber = 0;

                getLoaderManager().restartLoader(0, null, ContactSelectionListDialogFragment.this);

                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Only an empty query resets. The adapter is detached first so the list empties at
                // once, and then everything reloads in browse mode from page 0.
                if (newText != null && newText.equalsIgnoreCase("")) {
                    searchPropertyValue = "";
                    pageNumber = 0;
                    simpleCursorAdapter.swapCursor(null);
                    matrixCursor = new MatrixCursor(ContactProviderContract.COLS_LIST);
                    networkLoadedCursorGuidList.clear();
                    getLoaderManager().restartLoader(0, null, ContactSelectionListDialogFragment.this);
                }
                return true;
            }
        });

        footer = inflater.inflate(R.layout.listview_loading_footer, null);
        // Non-selectable, so taps on the loading row do not reach onItemClick.
        listView.addFooterView(footer, null, false);

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            int scrollState;
            int previousTotalItemCount = 0;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                this.scrollState = scrollState;
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The top of the list never pages, so a list that fits on screen loads only page
                // 0.
                if (firstVisibleItem == 0)
                    return;

                // Load the next page once the footer is fully visible at the end of the list
                if (firstVisibleItem + visibleItemCount == totalItemCount &&
                        listView.getHeight() == footer.getBottom()) {
                    if (totalItemCount < previousTotalItemCount) {
                        previousTotalItemCount = totalItemCount;
                    }
                    // Java groups this as (end reached and touch scrolling) or flinging, both
                    // inside the end-of-list check above.
                    if ((firstVisibleItem + visibleItemCount) >= totalItemCount &&
                            scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL
                            || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
                        footer.setVisibility(View.VISIBLE);
                        // The count includes the footer, so 25 rows plus the footer give 26 / 25 =
                        // 1, the next zero-based page.
                        pageNumber = Math.abs(totalItemCount / 25);
                        getLoaderManager().restartLoader(0, null, ContactSelectionListDialogFragment.this);
                    }
                }
            }
        });

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Fixed title; the list is always presented as a billing contact choice.
        toolbar.setTitle("Choose Billing Contact");
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // The spinner is switched off again at the end of onLoadFinished.
        swipeListView.setRefreshing(true);

        // A search projects three columns, while browsing passes a null projection. The selection
        // arguments come in order: page, module code, billing contact, then the query. The sort
        // order is null.
        if (!searchPropertyValue.equalsIgnoreCase("")) {
            return new CursorLoader(
                    getContext(),
                    ContactProviderContract.ContactListProv.CONTENT_URI,
                    new String[]{
                            "FirstName",
                            "LastName",
                            "ContactID",
                    },
                    null,
                    new String[]{String.valueOf(pageNumber), String.valueOf(fromModule.getCode()), billingContact, searchPropertyValue},
                    null);
        } else {

            return new CursorLoader(
                    getContext(),
                    ContactProviderContract.ContactListProv.CONTENT_URI,
                    null,
                    null,
                    new String[]{String.valueOf(pageNumber), String.valueOf(fromModule.getCode()), billingContact},
                    null);
        }
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor londata) {
        // A search's first page replaces the list instead of appending to it, so earlier pages and
        // seen IDs are dropped first.
        if (searchPropertyValue != null && !searchPropertyValue.equalsIgnoreCase("") && pageNumber == 0) {
            // The adapter lets go of the old cursor before the accumulated rows and GUIDs are
            // discarded.
            simpleCursorAdapter.swapCursor(null);
            matrixCursor = new MatrixCursor(ContactProviderContract.COLS_LIST);
            networkLoadedCursorGuidList.clear();
        }

        // Append the loaded rows, skipping those already in the list
        if (londata.getCount() != 0) {
            while (londata.moveToNext()) {
                if (!networkLoadedCursorGuidList.contains(londata.getString(londata.getColumnIndex("Contact_ID")))) {
                    String guId = londata.getString(londata.getColumnIndex("Contact_ID"));
                    networkLoadedCursorGuidList.add(guId);
                    // _ID is taken from the row count at append time, giving rising ids in append
                    // order.
                    matrixCursor.newRow()
                            .add(android.provider.BaseColumns._ID, matrixCursor.getCount())
                            .add("Contact_ID", guId)
                            .add("ContactID",
                                    londata.getString(londata.getColumnIndex("ContactID")))
                            .add("FirstName",
                                    londata.getString(londata.getColumnIndex("FirstName")))
                            .add("LastName",
                                    londata.getString(londata.getColumnIndex("LastName")))
                            .add("Company",
                                    londata.getString(londata.getColumnIndex("Company")))
                            .add("MiddleInitial",
                                    londata.getString(londata.getColumnIndex("MiddleInitial")));

                }
            }
        }

        // Swapping the growing cursor in again shows the rows that were just appended.
        simpleCursorAdapter.swapCursor(matrixCursor);
        simpleCursorAdapter.notifyDataSetChanged();
        // Equal counts on two loads in a row, for example 25 and then 25, are taken as no new
        // data, and the footer is hidden.
        if (prevListItem != londata.getCount()) {
            prevListItem = londata.getCount();
        } else if (prevListItem == londata.getCount()) {
            if (footer != null) {
                footer.setVisibility(View.GONE);
            }
        }

        // Fewer than 25 rows is read as the last page.
        if (londata.getCount() < 25) {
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
    public void onItemClick(AdapterView<?> parent, View view, int position, long rowID) {
        super.onItemClick(parent, view, position, rowID);
        if (onItemSelectedListener != null) {
            Cursor c = (Cursor) parent.getItemAtPosition(position);
            onItemSelectedListener.onItemSelected(String.valueOf(view.getTag()),
                    c.getString(c.getColumnIndex("ContactID")), null);
        }

        dismiss();
    }
}
