/*
 * Shows a multi-choice dialog of groups for one entry type and hands the chosen group guids and
 * names to an OnMultipleEntitiesChoosedListener. newInstance stores the preselected guids, names
 * and entry type in the arguments. onCreate reads them, derives read and update permissions from
 * the matching security module, and builds the adapter, and onCreateView attaches it and starts
 * the list loader. Each load, including those restarted by the search box or a swipe refresh, is
 * copied into a MatrixCursor that drops repeated Group_ID values. Taps toggle entries in the
 * preselected lists, which act as the running selection, and the save item delivers them and
 * closes the dialog.
 */
package com.jalvovex.core.ui.custom.selectiondialog;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.widget.SearchView;
import androidx.cursoradapter.widget.SimpleCursorAdapter;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jalvovex.core.R;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.global.Utils;
import com.jalvovex.core.model.KeyValueModel;
import com.jalvovex.core.model.auxilary.GroupModel;
import com.jalvovex.core.poseidon.storage.crud.GroupCRUD;
import com.jalvovex.core.poseidon.sync.group.GroupProviderContract;
import com.jalvovex.core.poseidon.sync.syncrequest.GroupSync;
import com.jalvovex.core.ui.custom.OnMultipleEntitiesChoosedListener;
import com.jalvovex.core.ui.dashboard.DashBoard;
import com.jalvovex.core.ui.uiutils.UIutils;

import java.util.ArrayList;

/**
 * Acts as its own loader, refresh and menu-click callback, so initLoader and restartLoader are
 * passed this instance.
 */
public class GroupSelectionListDialogFragment extends BaseSelectionListDialogFragment
        implements SwipeRefreshLayout.OnRefreshListener, LoaderManager.LoaderCallbacks<Cursor>,
        MenuItem.OnMenuItemClickListener {

    private static final String KEY_PRESELECTED_GUIDS = "preselected_guids";
    private static final String KEY_PRESELECTED_NAMES = "preselected_names";
    private static final String KEY_FILTER_BY_ENTRY_TYPE = "filter_by_entry_type";
    /**
     * Binds the GroupID column to the single text view of the built-in multiple-choice row layout.
     */
    private static int[] toViews = new int[]{android.R.id.text1};
    private static String[] fromColumns = new String[]{"GroupID"};
    /**
     * The search listener restarts the loader with the literal 0, which is this same id.
     */
    private static final int LOADER_ID_LIST = 0;
    /**
     * Holds the rows copied from loads; it is replaced only while a search is active, so plain
     * reloads append to it.
     */
    private MatrixCursor matrixCursor = new MatrixCursor(GroupProviderContract.COLS_LIST);
    /**
     * Hold the column names the adapter uses for a row's key and label; the adapter's constructor
     * sets them, not this class.
     */
    private String group_id;
    private String groupid;
    /**
     * The running selection: seeded from the arguments and toggled by onItemClick, with each guid
     * added alongside its name.
     */
    private ArrayList<String> preSelectedGuids;
    private ArrayList<String> preSelectedNames;
    /**
     * Guid and GroupID of an active system group found among the preselected guids; these are
     * appended on save when not already chosen.
     */
    private String allGroup_id;
    private String allGroupId;
    private Integer filterByEntryType;
    private PositionallyAwareSimpleCursorAdapter simpleCursorAdapter;
    private OnMultipleEntitiesChoosedListener onMultipleEntitiesChoosedListener;
    private com.jalvovex.core.model.security.Module securityModule;
    /**
     * Both start as true in the constructor and change only when a matching security module
     * exists.
     */
    private Boolean allowGroupRead ;
    private Boolean allowGroupUpdate ;
    /**
     * Current search text; an empty string means the unfiltered list.
     */
    private String searchPropertyValue;

    // Guids already added to matrixCursor, used to skip duplicate rows
    private ArrayList<String> networkLoadedCursorGuidList = new ArrayList<>();

    /**
     * Starts permissive and with an empty search, so onCreateLoader can compare the text without a
     * null check.
     */
    public GroupSelectionListDialogFragment() {
        this.allowGroupUpdate =true;
        this.allowGroupRead =true;
        this.searchPropertyValue="";
    }

    /**
     * @return A new instance of fragment GroupSelectionListDialogFragment.
     */
    public static GroupSelectionListDialogFragment newInstance(ArrayList<String> preselectedGuids, ArrayList<String> preSelectedNames,
                                                               Integer filterByEntryType) {
        GroupSelectionListDialogFragment fragment = new GroupSelectionListDialogFragment();
        Bundle args = new Bundle();
        args.putStringArrayList(KEY_PRESELECTED_GUIDS, preselectedGuids);
        args.putStringArrayList(KEY_PRESELECTED_NAMES, preSelectedNames);
        // putInt unboxes filterByEntryType, so passing null throws a NullPointerException.
        args.putInt(KEY_FILTER_BY_ENTRY_TYPE, filterByEntryType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog style has to be set here, before the dialog and its view are created.
        setStyle(STYLE_NO_FRAME, R.style.Theme_CoreOverlayDialog);

        if (getArguments() != null) {
            preSelectedGuids = getArguments().getStringArrayList(KEY_PRESELECTED_GUIDS);
            preSelectedNames = getArguments().getStringArrayList(KEY_PRESELECTED_NAMES);

            // getInt yields 0 when the key is absent.
            filterByEntryType = getArguments().getInt(KEY_FILTER_BY_ENTRY_TYPE);
        }
        // Get Group security permissions
        setGroupSecurity();
        // The last two arguments are the key and label column names that the adapter stores in
        // each row's tag.
        simpleCursorAdapter = new PositionallyAwareSimpleCursorAdapter(getContext(),
                android.R.layout.simple_list_item_multiple_choice, null, fromColumns, toViews, 0,"Group_ID","GroupID");
    }

    /**
     * Maps the entry type to one of six module kinds and copies that module's group read and
     * update flags. For any other type, or when the module is null, both flags keep their previous
     * value, true by default. It must run after filterByEntryType has been read from the
     * arguments.
     */
    private void setGroupSecurity(){
        if( Enums.ModuleNames.fromCode(filterByEntryType) == Enums.ModuleNames.EmployeeGroup){
            securityModule = DashBoard.securityModuleModel.getEmployeeSecurityModule();
            if(securityModule != null){
                allowGroupRead = securityModule.getAllow_Employee_Group_Read().getIsAccessible();
                allowGroupUpdate = securityModule.getAllow_Employee_Group_Update().getIsAccessible();
            }
        }
        if( Enums.ModuleNames.fromCode(filterByEntryType) == Enums.ModuleNames.ClientGroup){
            securityModule = DashBoard.securityModuleModel.getClientSecurityModule();
            if(securityModule != null){
                allowGroupRead = securityModule.getAllow_Client_Group_Read().getIsAccessible();
                allowGroupUpdate = securityModule.getAllow_Client_Group_Update().getIsAccessible();
            }
        }
        if( Enums.ModuleNames.fromCode(filterByEntryType) == Enums.ModuleNames.ProjectGroup){
            securityModule = DashBoard.securityModuleModel.getProjectSecurityModule();
            if(securityModule != null){
                allowGroupRead = securityModule.getAllow_Project_Group_Read().getIsAccessible();
                allowGroupUpdate = securityModule.getAllow_Project_Group_Update().getIsAccessible();
            }
        }
        if( Enums.ModuleNames.fromCode(filterByEntryType) == Enums.ModuleNames.VendorGroup){
            securityModule = DashBoard.securityModuleModel.getVendorSecurityModule();
            if(securityModule != null){
                allowGroupRead = securityModule.getAllow_Vendor_Group_Read().getIsAccessible();
                allowGroupUpdate = securityModule.getAllow_Vendor_Group_Update().getIsAccessible();
            }
        }
        if( Enums.ModuleNames.fromCode(filterByEntryType) == Enums.ModuleNames.ActivityGroup){
            securityModule = DashBoard.securityModuleModel.getActivitySecurityModule();
            if(securityModule != null){
                allowGroupRead = securityModule.getAllow_Activity_Group_Read().getIsAccessible();
                allowGroupUpdate = securityModule.getAllow_Activity_Group_Update().getIsAccessible();
            }
        }
        if( Enums.ModuleNames.fromCode(filterByEntryType) == Enums.ModuleNames.ExpenseGroup){
            securityModule = DashBoard.securityModuleModel.getExpenseSecurityModule();
            if(securityModule != null){
                allowGroupRead = securityModule.getAllow_Expense_Group_Read().getIsAccessible();
                allowGroupUpdate = securityModule.getAllow_Expense_Group_Update().getIsAccessible();
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The title is fixed and set after the base class has created the toolbar.
        toolbar.setTitle("Choose Groups");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        setHasOptionsMenu(true);
        // The adapter starts with no cursor; the loader started next supplies the rows.
        listView.setAdapter(simpleCursorAdapter);
        getLoaderManager().initLoader(LOADER_ID_LIST,null,this);

        toolbar.inflateMenu(R.menu.menu_multi_selection_list_menu);
        toolbar.setNavigationIcon(R.drawable.ic_menu_back_24dp);
        MenuItem saveItem = toolbar.getMenu().findItem(R.id.menu_item_multi_selection_list_save);
        saveItem.setOnMenuItemClickListener(this);
        // Several rows can stay checked at once, but the selection delivered on save comes from
        // preSelectedGuids.
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);

        final SearchView searchView = (SearchView) toolbar.getMenu().findItem(R.id.menu_item_selection_list_search).getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Each submit or keystroke restarts the loader, so onCreateLoader rebuilds the
                // query from searchPropertyValue.
                searchPropertyValue = query;
                getLoaderManager().restartLoader(0, null, GroupSelectionListDialogFragment.this);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                searchPropertyValue = newText;
                getLoaderManager().restartLoader(0, null, GroupSelectionListDialogFragment.this);
                return true;
            }
        });


        // The sort actions in the shared menu are hidden because this list doesn't offer sorting.
        toolbar.getMenu().findItem(R.id.sort_az).setVisible(false);
        toolbar.getMenu().findItem(R.id.sort_za).setVisible(false);
        return view;
    }

    /**
     * Looks up each preselected guid with GroupCRUD and remembers a group that is both active and
     * a system group; if several qualify, the last one in the list wins.
     */
    private void checkPreSelectedItems(ArrayList<String> preSelectedEntryGuids, ArrayList<Integer> preSelectedItems){
        for (String guid : preSelectedEntryGuids) {
            GroupModel groupModel = GroupCRUD.get(getContext(), guid);
            if (groupModel != null && groupModel.isActive() && groupModel.isSystem()) {
                // Remember the active system ("All") group
                allGroup_id = groupModel.getGroup_ID();
                allGroupId = groupModel.getGroupID();
            }
        }
    }

    /**
     * Builds the result from preSelectedGuids and preSelectedNames rather than from the checked
     * item ids, which are only tested for null, then appends the system group when it was found
     * and isn't already chosen. Example: preselected [a, b] with system group s gives [a, b, s];
     * if s is already among them, it is not added twice.
     */
    private void addCheckedEntries() {
        long[] ids = listView.getCheckedItemIds();

        ArrayList<String> selectedEntries = new ArrayList<>();
        ArrayList<String> selectedEntriesName = new ArrayList<>();
        if (ids != null) {
            // Both lists are indexed up to the guid list's size, so the name list must be at least
            // as long.
            for (int i = 0; i < preSelectedGuids.size(); i++) {
                selectedEntries.add(preSelectedGuids.get(i));
                selectedEntriesName.add(preSelectedNames.get(i));
            }
            if (allGroup_id != null && !preSelectedGuids.contains(allGroup_id)) {
                selectedEntries.add(allGroup_id);
                selectedEntriesName.add(allGroupId);
            }
            if (onMultipleEntitiesChoosedListener != null) {
                onMultipleEntitiesChoosedListener.onEntitiesChoosed(selectedEntries, selectedEntriesName);
            }
        }
    }

    public void setOnMultipleEntitiesChoosedListener(OnMultipleEntitiesChoosedListener listener) {
        this.onMultipleEntitiesChoosedListener = listener;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the listener on detach means a later save delivers nothing.
        onMultipleEntitiesChoosedListener = null;
    }

    private void callSync() {
        GroupSync.callSync(getContext());
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // A non-empty search queries the base URI and matches GroupID or Description. The same
        // query text, wrapped in %, is bound to both LIKE arguments. Choices are cleared because row positions
        // change.
        if(!searchPropertyValue.equalsIgnoreCase("")){
            listView.clearChoices();
            // Example: entry type 3 and query "ab" give the arguments 3, %ab% and %ab%.
            String   selection = "EntryType = ? AND (GroupID LIKE ?  OR Description LIKE ? )";
            return new CursorLoader(getContext(),
                    GroupProviderContract.BASE_CONTENT_URI,null,
                    selection,
                    new String[]{String.valueOf(filterByEntryType),"%" + searchPropertyValue + "%","%" + searchPropertyValue + "%"},
                    null);
        }
        // With no search text, the list URI is used and filtered by entry type only.
        return new CursorLoader(getContext(), GroupProviderContract.GroupProvList.CONTENT_URI, null,
                "EntryType = ? ",
                new String[]{String.valueOf(filterByEntryType)}, null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // A search result replaces the list: the adapter drops the old cursor, and a fresh
        // MatrixCursor and guid list are started. Without a search, new rows are appended to those
        // from earlier loads.
        if(searchPropertyValue != null) {
            if (!searchPropertyValue.equalsIgnoreCase("")) {
                simpleCursorAdapter.swapCursor(null);
                matrixCursor = new MatrixCursor(GroupProviderContract.COLS_LIST);
                networkLoadedCursorGuidList.clear();
            }
        }
        // Without read permission, the list is emptied instead of filled.
        if(allowGroupRead) {
            ArrayList<Integer> preselectedItemIndexes = new ArrayList<>();
            if (cursor.getCount() != 0) {
                while (cursor.moveToNext()) {
                    // Rows whose Group_ID was already added are skipped, so repeated loads don't
                    // duplicate entries.
                    if (!networkLoadedCursorGuidList.contains(cursor.getString(cursor.getColumnIndex("Group_ID")))) {
                        String _GroupGuid = cursor.getString(cursor.getColumnIndex("Group_ID"));
                        networkLoadedCursorGuidList.add(_GroupGuid);
                        // _id is the row count before the add, so rows are numbered 0, 1, 2 in
                        // load order.
                        matrixCursor.newRow()
                                .add("_id", matrixCursor.getCount())
                                .add("Group_ID", _GroupGuid)
                                .add("GroupID", cursor.getString(cursor.getColumnIndex("GroupID")))
                                .add("Description", cursor.getString(cursor.getColumnIndex("Description")));
                        if (preSelectedGuids.contains(_GroupGuid)) {
                            // The index is recorded after the add, so it is one higher than the
                            // row's _id; the first added row gives 1.
                            preselectedItemIndexes.add(matrixCursor.getCount());
                        }
                    }
                }
            }
            // swapCursor ignores a cursor the adapter already holds, so notifyDataSetChanged is
            // what redraws the appended rows.
            simpleCursorAdapter.swapCursor(matrixCursor);
            simpleCursorAdapter.notifyDataSetChanged();

            if (preSelectedGuids != null && !preSelectedGuids.isEmpty()) {
                checkPreSelectedItems(preSelectedGuids, preselectedItemIndexes);
            }
        }else{simpleCursorAdapter.swapCursor(null);}
        // Stops the spinner whether or not any rows were shown.
        swipeListView.setRefreshing(false);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        simpleCursorAdapter.swapCursor(null);
    }

    @Override
    public void onRefresh() {
        // A refresh reloads only when a connection is reported; otherwise it shows the offline
        // message and stops the spinner itself, because no load will.
        if(Utils.isInternetAvailablity(getContext()))
            getLoaderManager().restartLoader(LOADER_ID_LIST, null, this);
        else {
            UIutils.snackBarOfflineMessage(getContext(),getView(), Enums.SnackBarMessage.offline);
            swipeListView.setRefreshing(false);
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Without update permission, the save item shows the security message and leaves the
        // dialog open.
        if(allowGroupUpdate) {
            addCheckedEntries();
            dismiss();
        }else
            UIutils.snackBarOfflineMessage(getContext(),getView(), Enums.SnackBarMessage.security);
        return true;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long guid) {
        super.onItemClick(parent, view, position, guid);
        Cursor cursor = (Cursor) parent.getItemAtPosition(position);
        // The key and label come from the tag that bindView set on this row view, not from the
        // cursor.
        final KeyValueModel model = (KeyValueModel) view.getTag();
        // Toggles the row in the running selection; names are removed by value, so the first equal
        // name is the one removed.
        if(preSelectedGuids.contains(model.getKey())){
            preSelectedGuids.remove(model.getKey());
            preSelectedNames.remove(model.getValue());
        }else {
            preSelectedGuids.add(model.getKey());
            preSelectedNames.add(model.getValue());
        }
    }

    /**
     * A cursor adapter that tags each row view with its Group_ID and GroupID and checks the rows
     * whose guid is preselected.
     */
    private class PositionallyAwareSimpleCursorAdapter extends SimpleCursorAdapter {

        public PositionallyAwareSimpleCursorAdapter(Context context, int layout, Cursor c,
                                                    String[] from, int[] to, int flags, String group_Id, String group_id1) {
                super(context, layout, c, from, to, flags);
                // Writes the outer fragment's group_id and groupid fields, which bindView then
                // uses as column names.
                group_id = group_Id;
                groupid = group_id1;
            }

            @Override
            public void bindView(View view, Context context, Cursor cursor) {
                super.bindView(view, context, cursor);
                KeyValueModel keyValueModel = new KeyValueModel();
                keyValueModel.setKey(cursor.getString(cursor.getColumnIndex(group_id)));
                keyValueModel.setValue(cursor.getString(cursor.getColumnIndex(groupid)));
                view.setTag(keyValueModel);

                // Preselected rows are checked again each time they are bound, for example after a
                // new cursor is swapped in.
                if (preSelectedGuids.contains(cursor.getString(cursor.getColumnIndex(group_id)))) {
                    listView.setItemChecked(Math.abs(cursor.getInt(cursor.getColumnIndex("_id")) - 1), true);
                }
            }
            /**
             * Searches linearly for the position whose item id equals id and returns null when
             * none matches, so callers must handle null rather than unbox it.
             */
            public Integer getItemPosition(long id) {
                for (int i = 0; i < getCursor().getCount(); i++) {
                    if (getItemId(i) == id) {
                        return i;
                    }
                }
                return null;
            }
        }
}
