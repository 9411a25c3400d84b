/*
 * Shows a searchable list of accounts in a selection dialog, loading it page by page, and reports
 * the picked account to the base dialog's listener. onCreate reads the launch arguments and builds
 * the adapter. onCreateView wires the search box and a scroll listener; each restarts the loader
 * with a new page number or search text. onCreateLoader sends the control id, page, module code,
 * filter flags and optional search text to the account content provider as selection arguments.
 * onLoadFinished copies rows whose Account_ID is new into a shared MatrixCursor. The listeners and
 * onLoadFinished share pageNumber, searchPropertyValue, matrixCursor and the seen-id list, so any
 * reset must clear them together.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.cursoradapter.widget.SimpleCursorAdapter;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.jalvovex.core.R;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.global.setting.GlobalSettingsUtils;
import com.jalvovex.core.model.auxilary.AccountModel;
import com.jalvovex.core.poseidon.sync.account.AccountProviderContract;
import com.jalvovex.core.ui.custom.adapter.CoreSelectionAccountListAdapter;

import java.util.ArrayList;

/**
 * Dialog Fragment for selecting an item from a Cursor.
 *
 */
public class AccountSelectionListDialogFragment extends BaseSelectionListDialogFragment {

    /**
     * Bundle key under which newInstance stores the payable-only flag; onCreate reads it back.
     */
    protected static final String KEY_SHOW_PAYABLE_ONLY = "showPayableOnly";
    protected static final String KEY_LIABILITY_ACCOUNT = "liabilityAccount";

    private Enums.ModuleNames fromModule;
    private boolean showPayableOnly;
    private boolean liabilityAccount;
    private Enums.AccountTypes accountType;
    private View footer;
    /**
     * Zero-based page index sent to the provider. It is reset to 0 for a new or cleared search and
     * raised by the scroll listener as rows accumulate.
     */
    private int pageNumber;
    /**
     * Row count of matrixCursor after the previous load. A load that adds no new rows leaves it
     * equal, and that hides the loading footer.
     */
    private int prevListItem;
    /**
     * Empty means no search. A non-empty value switches onCreateLoader to the search query and
     * adds the text as its last selection argument.
     */
    private String searchPropertyValue = "";
    /**
     * Holds every row loaded so far, across pages, and is the cursor the adapter shows. Resets
     * replace it with a new empty instance instead of clearing it.
     */
    private MatrixCursor matrixCursor = new MatrixCursor(AccountProviderContract.COLS_COMPACT);
    /**
     * Account_ID values already copied into matrixCursor, so rows that a later page returns again
     * are dropped.
     */
    private ArrayList<String> networkLoadedCursorGuidList = new ArrayList<>();
    private String accountControl_Id;
    private String displayAccountAs;

    /**
     * Cursor columns bound by position to the two text views in toViews.
     */
    private static String[] fromColumns = {
            "DisplayAccount",
            "AccountTypeName"};

    private static int[] toViews = {
            R.id.textViewAccountListItemName,
            R.id.textViewAccountListItemTypeName};

    /**
     * create a new instance of the Fragment
     *
     * @param title    list title
     * @param fromModule module from which data need to show
     * @param showPayableOnly show payable account only
     * @return instance of {@link AccountSelectionListDialogFragment}
     */

    public static AccountSelectionListDialogFragment newInstance(String title, Enums.ModuleNames fromModule,
                                                                 boolean showPayableOnly, Enums.AccountTypes accountType, String accountControl_ID) {

        // The system restores a fragment's arguments when it recreates the fragment, so onCreate
        // reads the values back from this bundle.
        AccountSelectionListDialogFragment fragment = new AccountSelectionListDialogFragment();
        Bundle args = new Bundle();
        args.putString("com.jalvovex.core.ui.key_projectcontrol_id", accountControl_ID);
        args.putString("com.jalvovex.core.ui.custom.selectiondialog.title", title);
        args.putBoolean(KEY_SHOW_PAYABLE_ONLY, showPayableOnly);
        // Both enums go in as Serializable and are cast back to their types in onCreate.
        args.putSerializable("com.jalvovex.core.ui.custom.selectiondialog.key_from_module", fromModule);
        args.putSerializable("com.jalvovex.core.ui.custom.selectiondialog.key_account_type", accountType);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-read on every resume, so a settings change made while the dialog was paused is picked
        // up.
        displayAccountAs = GlobalSettingsUtils.getSetting(getContext(), "pref_user_interface_setting", "DisplayAccountAs", "");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fromModule = (Enums.ModuleNames) getArguments().getSerializable("com.jalvovex.core.ui.custom.selectiondialog.key_from_module");
        accountType  = (Enums.AccountTypes) getArguments().getSerializable("com.jalvovex.core.ui.custom.selectiondialog.key_account_type");
        if (getArguments() != null) {
            showPayableOnly = getArguments().getBoolean(KEY_SHOW_PAYABLE_ONLY);
            accountControl_Id = getArguments().getString("com.jalvovex.core.ui.key_projectcontrol_id");

        }

        getString(R.string.dot_sep);
        // Created with a null cursor; onLoadFinished supplies matrixCursor once the first page
        // arrives.
        simpleCursorAdapter = new CoreSelectionAccountListAdapter(
                getContext(),
                R.layout.accounts_list_item_account,
                null,
                fromColumns,
                toViews,
                0,
                "Account_ID");

        SimpleCursorAdapter.ViewBinder cursorBinder = new SimpleCursorAdapter.ViewBinder() {
            @Override
            public boolean setViewValue(View view, Cursor cursor, int columnIndex) {

                // Only the dot separator is handled here: it is hidden when AccountID or
                // AccountTypeName is null. Returning true marks it as bound; false leaves every
                // other view to the adapter's default text binding.
                if (view.getId() == R.id.dot_seperator) {

                    String name = cursor.getString(cursor.getColumnIndex("AccountID"));
                    String account_type_name = cursor.getString(cursor.getColumnIndex("AccountTypeName"));

                    if (name == null || account_type_name == null)
                        view.setVisibility(View.GONE);
                    else
                        view.setVisibility(View.VISIBLE);

                    return true;

                }

                return false;
            }
        };

        simpleCursorAdapter.setViewBinder(cursorBinder);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // When the base dialog has no title item, the title is made by formatting the choose-item
        // string with the account label.
        if (titleItem == null)
            toolbar.setTitle(String.format(getString(R.string.choose_item_title) , getString(R.string.account)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = super.onCreateView(inflater, container, savedInstanceState);
        setHasOptionsMenu(true);

        // Filtering happens only on submit. Typing changes nothing until the query is submitted or
        // the box is cleared.
        SearchView searchView = (SearchView) toolbar.getMenu().findItem(R.id.menu_item_selection_list_search).getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Page 0 with non-empty search text makes onLoadFinished rebuild the list instead
                // of appending to it.
                pageNumber = 0;
                searchPropertyValue = query;
                getLoaderManager().restartLoader(0, null, AccountSelectionListDialogFragment.this);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                if (query != null) {
                    // Clearing the box resets paging, the shared cursor and the seen-id list, then
                    // reloads the first unfiltered page. Any other text change is ignored.
                    if (query.equalsIgnoreCase("")) {
                        searchPropertyValue = "";
                        pageNumber = 0;
                        simpleCursorAdapter.swapCursor(null);
                        matrixCursor = new MatrixCursor(AccountProviderContract.COLS_COMPACT);
                        networkLoadedCursorGuidList.clear();
                        getLoaderManager().restartLoader(0, null, AccountSelectionListDialogFragment.this);
                    }
                }
                return true;
            }
        });

        footer = inflater.inflate(R.layout.listview_loading_footer, null);
        // The footer is not selectable, and it counts in the totalItemCount that the scroll
        // listener receives.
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

                    // lastItem equals totalItemCount only when the final entry, the footer, is on
                    // screen. The height check also requires the footer's bottom to sit flush with
                    // the list's bottom.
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
                                // totalItemCount includes the footer. With integer division, 25
                                // rows plus the footer gives 26 / 25 = 1, the second page, and 50
                                // rows give 51 / 25 = 2.
                                pageNumber = totalItemCount / fetchItems;
                                pageNumber = Math.abs(pageNumber);
                                getLoaderManager().restartLoader(0, null, AccountSelectionListDialogFragment.this);
                            }
                        }
                    }
                }
            }
        });

        // Sorting is not offered here, so both sort items are hidden.
        toolbar.getMenu().findItem(R.id.sort_az).setVisible(false);
        toolbar.getMenu().findItem(R.id.sort_za).setVisible(false);

        return view;
    }

    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(int id, @Nullable Bundle args) {

        // Turned off again at the end of onLoadFinished.
        swipeListView.setRefreshing(true);

        // Both branches pass the filters as positional selection arguments in this order: control
        // id, page, module code, payable-only flag, liability flag, account type. The search
        // branch adds the text last and names four columns; the other uses a null projection.
        if (!searchPropertyValue.equalsIgnoreCase("")) {

            CursorLoader cursorLoader = new CursorLoader(
                    getContext(),
                    AccountProviderContract.AccountListProv.CONTENT_URI,
                    new String[]{
                            "Name",
                            "AccountID",
                            "DisplayAccount",
                            "AccountTypeName",
                    },
                    null,
                    new String[]{
                            accountControl_Id,
                            String.valueOf(pageNumber),
                            String.valueOf(fromModule.getCode()),
                            String.valueOf(showPayableOnly),
                            String.valueOf(liabilityAccount),
                            String.valueOf(accountType),
                            searchPropertyValue
                    },
                    null
            );

            return cursorLoader;

        } else {

            CursorLoader cursorLoader = new CursorLoader(
                    getContext(),
                    AccountProviderContract.AccountListProv.CONTENT_URI,
                    null,
                    null,
                    new String[]{
                            accountControl_Id,
                            String.valueOf(pageNumber),
                            String.valueOf(fromModule.getCode()),
                            String.valueOf(showPayableOnly),
                            String.valueOf(liabilityAccount),
                            String.valueOf(accountType)
                    },
                    null
            );

            return cursorLoader;
        }
    }


    /**
     * Rows from each load are copied into matrixCursor, which the adapter shows. Loads append, so
     * the list grows page by page. A query's first page rebuilds the list.
     */
    @Override
    public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor cursor) {

        // A search starts at page 0, so its first load discards the earlier rows; later pages of
        // the same search append.
        if (searchPropertyValue != null) {
            if (!searchPropertyValue.equalsIgnoreCase("") && pageNumber == 0) {
                simpleCursorAdapter.swapCursor(null);
                matrixCursor = new MatrixCursor(AccountProviderContract.COLS_COMPACT);
                networkLoadedCursorGuidList.clear();
            }
        }

        // An empty result adds nothing, but the adapter still gets matrixCursor below.
        if (cursor.getCount() != 0) {

            while (cursor.moveToNext()) {
                // Rows whose Account_ID was already added are skipped, so a row repeated across
                // pages appears once.
                if (!networkLoadedCursorGuidList.contains(cursor.getString(cursor.getColumnIndex("Account_ID")))) {

                    String act_id = cursor.getString(cursor.getColumnIndex("Account_ID"));
                    networkLoadedCursorGuidList.add(act_id);
                    String name = cursor.getString(cursor.getColumnIndex("Name"));
                    String actID = cursor.getString(cursor.getColumnIndex("AccountID"));
                    int accountType = cursor.getInt(cursor.getColumnIndex("AccountType"));
                    String accountLvl = cursor.getString(cursor.getColumnIndex("AccountLevel"));

                    String displayAccount = cursor.getString(cursor.getColumnIndex("DisplayAccount"));

                    String accountTypeName = cursor.getString(cursor.getColumnIndex("AccountTypeName"));

                    // _id follows the row count, so each row gets a distinct, increasing id, which
                    // the cursor adapter needs for its item ids.
                    matrixCursor.newRow().add("_id", matrixCursor.getCount())
                            .add("Account_ID", act_id)
                            .add("Name", name)
                            .add("DisplayAccount", displayAccount)
                            .add("AccountID", actID)
                            .add("AccountTypeName", accountTypeName)
                            .add("AccountType", accountType)
                            .add("AccountLevel", accountLvl);
                }
            }

        }

        // Set again after every load because a search reset may have replaced matrixCursor.
        simpleCursorAdapter.swapCursor(matrixCursor);
        simpleCursorAdapter.notifyDataSetChanged();

        // If this load added no new rows, the count is unchanged and the footer is hidden. For
        // example, 50 rows before and a page of only repeats leaves 50.
        if (prevListItem != matrixCursor.getCount())
            prevListItem = matrixCursor.getCount();
        else if (prevListItem == matrixCursor.getCount()) {
            footer.setVisibility(View.GONE);
        }

        // A page shorter than 25 rows is taken as the last page, so the footer is hidden even when
        // new rows were added.
        if (cursor.getCount() < 25) {
            footer.setVisibility(View.GONE);
        }

        swipeListView.setRefreshing(false);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

        super.onItemClick(adapterView, view, position, l);

        // The item is the adapter's cursor moved to the clicked row, so columns are read from that
        // row.
        Cursor cursor = (Cursor) adapterView.getItemAtPosition(position);
        String Act_ID = cursor.getString(cursor.getColumnIndex("AccountID"));
        String name = cursor.getString(cursor.getColumnIndex("Name"));
        String accountID = cursor.getString(cursor.getColumnIndex("DisplayAccount"));

        // The listener receives the view's tag, the DisplayAccount text and a model holding type,
        // balance and Account_ID; then the dialog closes.
        AccountModel accountModel = new AccountModel();
        accountModel.setAccountType(cursor.getInt(cursor.getColumnIndex("AccountType")));
        accountModel.setBalance(cursor.getDouble(cursor.getColumnIndex("Balance")));
        accountModel.setAccount_ID(cursor.getString(cursor.getColumnIndex("Account_ID")));

        if (onItemSelectedListener != null)
            onItemSelectedListener.onItemSelected(String.valueOf(view.getTag()), accountID, accountModel);

        dismiss();
    }

}
