/*
 * Fetches a page of filter option items through a paged sync service, shows them as a selectable
 * list and hands the chosen items back to the host activity. newInstance packs the arguments, and
 * onCreate reads them back and derives column order and default properties from the filter option
 * model. onCreateView and onRefresh both start the same fetch, and the result comes back as a
 * local broadcast that is only received between onResume and onPause. On success the receiver
 * builds view models, marks those already in receivedModels as selected and installs a new
 * adapter. The menu's choose action sends the selected items to the listener that the host
 * activity must implement.
 */
package com.jalvovex.core.ui.filter.add.filtertype;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.MatrixCursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jalvovex.core.R;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.model.filter.ColumnOption;
import com.jalvovex.core.model.filter.FilterOptionsModel;
import com.jalvovex.core.poseidon.sync.broadcastreceivers.BroadcastUtils;
import com.jalvovex.core.poseidon.sync.client.ClientProviderContract;
import com.jalvovex.core.poseidon.sync.pagedsync.FilterItemListPageSyncIntentService;
import com.jalvovex.core.ui.custom.adapter.CoreSelectionListAdapter;
import com.jalvovex.core.ui.filter.add.FilterAddEditActivity;
import com.jalvovex.core.ui.filter.add.filtertype.enumtype.FilterEnumModel;
import com.jalvovex.core.ui.filter.utils.FilterUtils;
import com.jalvovex.core.ui.filter.utils.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Map;

public class FilterItemEnumChooserFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Set by fillPropertyNames from the column flagged as default; if several columns carry the
     * flag, the last one in column order wins, and the field stays null if none does.
     */
    String defaultProperty;
    String defaultSearchProperty;
    /**
     * Same rule as the default pair, but for the discrete-default flag; the receiver uses this as
     * the display property.
     */
    String discreteDefaultProperty;
    String discreteDefaultSearchProperty;
    Enums.ModuleNames module;
    CoreSelectionListAdapter simpleCursorAdapter;
    /**
     * Only the visible columns, sorted by ascending sort order; the receiver uses them, in this
     * order, as the list columns.
     */
    ArrayList<ColumnOption> displayKeys = new ArrayList<>();
    /**
     * One entry per column option, visible or not, sorted by sort value.
     */
    ArrayList<SortColInfoModel> fieldKeys = new ArrayList<>();
    FilterEnumModel[] selectedFilterIdsModels = null;
    MatrixCursor mc;

    /**
     * Static, so every instance shares it, and each onCreate replaces it with that instance's
     * argument list.
     */
    public static ArrayList<SelectedFilterIdsModel> receivedModels;
    SwipeRefreshLayout swipeListView;
    private OnFilterEnumSelectionListSelected mListner;
    private FilterOptionsModel filterOptionModel;
    private Serializable filterMode;
    private Boolean isFrom;
    private Boolean isTo;
    private String api;
    private RecyclerView rVSelectionList;
    private View footer;
    private int pageNumber;
    private int prevListItem;
    private FilterListItemSelectionAdapter filterListItemSelectionAdapter;

    private MatrixCursor matrixCursor = new MatrixCursor(ClientProviderContract.COLS_LIST);
    private ArrayList<String> networkLoadedCursorGuidList = new ArrayList<>();
    /**
     * Registered in onResume and unregistered in onPause, so download results are only handled
     * while the fragment is resumed.
     */
    private BroadcastReceiver downloadFilterOptionListItemsBroadcastReceiver = new DownloadFilterOptionListItemsBroadcastReceiver();

    /**
     * The argument keys must match the ones read in onCreate. isFrom and isTo are unboxed by
     * putBoolean, so they must not be null.
     */
    public static FilterItemEnumChooserFragment newInstance(FilterOptionsModel filterOptionModel, FilterAddEditActivity.FilterMode filterMode,
                                                            Boolean isFrom, Boolean isTo,String api, Enums.ModuleNames module,
                                                            ArrayList<SelectedFilterIdsModel> receivedModels) {
        FilterItemEnumChooserFragment fragment = new FilterItemEnumChooserFragment();
        Bundle args = new Bundle();
        args.putParcelable("com.jalvovex.core.ui.key_model", filterOptionModel);
        args.putSerializable("com.jalvovex.core.ui.KEY_FILTER_MODE", filterMode);
        args.putBoolean("com.jalvovex.core.ui.KEY_FILTER_FROM", isFrom);
        args.putBoolean("com.jalvovex.core.ui.KEY_FILTER_TO", isTo);
        args.putString("com.jalvovex.core.ui.KEY_API", api);
        args.putSerializable("com.jalvovex.core.ui.KEY_MODULE", module);
        args.putParcelableArrayList("com.jalvovex.core.ui.KEY_RECEIVED_MODELS", receivedModels);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // fillPropertyNames runs here, before the view exists, so displayKeys and the default
        // properties are ready when the first fetch starts in onCreateView.
        if (getArguments() != null) {
            filterOptionModel = getArguments().getParcelable("com.jalvovex.core.ui.key_model");
            filterMode = getArguments().getSerializable("com.jalvovex.core.ui.KEY_FILTER_MODE");
            isFrom = getArguments().getBoolean("com.jalvovex.core.ui.KEY_FILTER_FROM");
            isTo = getArguments().getBoolean("com.jalvovex.core.ui.KEY_FILTER_TO");
            api = getArguments().getString("com.jalvovex.core.ui.KEY_API");
            module = (Enums.ModuleNames) getArguments().getSerializable("com.jalvovex.core.ui.KEY_MODULE");
            fillPropertyNames(filterOptionModel);
            // This overwrites the shared static list, so the selection marks use the list from
            // whichever instance was created last.
            receivedModels = getArguments().getParcelableArrayList("com.jalvovex.core.ui.KEY_RECEIVED_MODELS");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host context does not implement the listener
        // interface.
        mListner = (OnFilterEnumSelectionListSelected) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListner = null;
    }

    /**
     * Appends to fieldKeys and displayKeys without clearing them, so calling it twice on one
     * instance would duplicate every entry.
     */
    private void fillPropertyNames(FilterOptionsModel filterOptionModel) {

        for (ColumnOption columnOption : filterOptionModel.getColumnOptions()) {
            SortColInfoModel sortColInfoModel = new SortColInfoModel();
            sortColInfoModel.setCol(columnOption.getFieldName());
            sortColInfoModel.setSortValue(columnOption.getSortOrder());
            this.fieldKeys.add(sortColInfoModel);
            if (columnOption.getIsDefault()) {
                defaultProperty = columnOption.getFieldName();
                defaultSearchProperty = columnOption.getSearchFieldName();
            }
            if (columnOption.getIsDefaultDiscrete()) {
                discreteDefaultProperty = columnOption.getFieldName();
                discreteDefaultSearchProperty = columnOption.getSearchFieldName();
            }

            if (columnOption.getIsVisible()) {
                displayKeys.add(columnOption);
            }
        }

        // The subtraction comparator orders by ascending sort order; for example 3 and 1 gives 2,
        // so the column with 1 comes first. Collections.sort is stable, so ties keep their input
        // order.
        Collections.sort(displayKeys, new Comparator<ColumnOption>() {
            @Override
            public int compare(ColumnOption lhs, ColumnOption rhs) {
                return lhs.getSortOrder() - rhs.getSortOrder();
            }
        });

        Collections.sort(fieldKeys, new Comparator<SortColInfoModel>() {
            @Override
            public int compare(SortColInfoModel lhs, SortColInfoModel rhs) {
                return lhs.getSortValue() - rhs.getSortValue();
            }
        });
    }

    /**
     * Listens for both the success and failure actions of the list download. Broadcasts sent while
     * the fragment is paused are not delivered here.
     */
    @Override
    public void onResume() {
        super.onResume();
        ArrayList<String> broadcastActions = new ArrayList<>();
        broadcastActions.add("com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_FILTER_OPTION_LIST_ITEM_DOWNLOAD_SUCCESS_ACTION");
        broadcastActions.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_FILTER_OPTION_LIST_ITEM_DOWNLOAD_FAILURE_ACTION");
        IntentFilter filter =
                BroadcastUtils.buildIntentFilter(broadcastActions);

        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(
                downloadFilterOptionListItemsBroadcastReceiver, filter);
    }


    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(getActivity())
                .unregisterReceiver(downloadFilterOptionListItemsBroadcastReceiver);
    }

    /**
     * Marks in place each view model whose propertyGuid matches a received guid, ignoring case, so
     * "AB12" matches "ab12". It only ever sets selected to true and returns the same list object.
     * With no received models, it returns the list unchanged.
     */
    private ArrayList<LocalViewModel> updateAlreadySelectedStatus(ArrayList<LocalViewModel> localViewModels) {
        if (receivedModels != null) {
            for (LocalViewModel localViewModel : localViewModels) {
                for (SelectedFilterIdsModel selectedFilterIdsModel : receivedModels) {
                    if (selectedFilterIdsModel.guid.equalsIgnoreCase(localViewModel.propertyGuid)) {
                        localViewModel.setSelected(true);
                    }
                }
            }
        }
        return localViewModels;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.filter_fragment_item_list, container, false);
        setHasOptionsMenu(true);
        swipeListView = (SwipeRefreshLayout) v.findViewById(R.id.swipeRefreshLayoutSelection);
        swipeListView.setOnRefreshListener(this);

        // The spinner stays on until the receiver handles a success or failure broadcast.
        swipeListView.setRefreshing(true);
        rVSelectionList = (RecyclerView) v.findViewById(R.id.rVSelectionList);

        // Filters are passed as a raw ArrayList, or null when the model has none.
        ArrayList filterModels = filterOptionModel.getFilters() != null ? (ArrayList) filterOptionModel.getFilters() : null;

        // A non-empty api argument overrides the model's own API name. Both branches pass the
        // fixed values 25 and 0 and the default search property.
        if(api != null && !api.equalsIgnoreCase("")){
            FilterItemListPageSyncIntentService.Companion.startActionGetPage(getContext(), 25,0,this.api,FilterUtils.INSTANCE.getHttpMethodForFilterItemsFetch(filterOptionModel),filterModels,defaultSearchProperty, filterOptionModel);
        }
        else {
            FilterItemListPageSyncIntentService.Companion.startActionGetPage(getContext(), 25, 0, filterOptionModel.getAPIName(), FilterUtils.INSTANCE.getHttpMethodForFilterItemsFetch(filterOptionModel), filterModels, defaultSearchProperty, filterOptionModel);
        }

        return v;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_selection_enum_list_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home check is redundant, so this only reacts to the choose item. The superclass
        // result is still returned.
        if (item.getItemId() != android.R.id.home && item.getItemId() == R.id.list_choose) {
            handleMultiSelection();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Does nothing until a success broadcast has created the adapter. Each selected item's name
     * comes from the first entry of its values, and a null selected flag counts as not selected.
     */
    private void handleMultiSelection() {

        if (filterListItemSelectionAdapter != null) {
            ArrayList<SelectedFilterIdsModel> selectedFilterIdsModels = new ArrayList<>();
            for (LocalViewModel localViewModel : filterListItemSelectionAdapter.getmValues()) {
                if (localViewModel.getSelected() != null && localViewModel.getSelected()) {
                    SelectedFilterIdsModel selectedFilterIdsModel = new SelectedFilterIdsModel();
                    selectedFilterIdsModel.setName(localViewModel.values.get(0).toString());
                    selectedFilterIdsModel.setGuid(localViewModel.propertyGuid);
                    selectedFilterIdsModels.add(selectedFilterIdsModel);
                }
            }
            // Always passes false for both flags, whatever isFrom and isTo were given as
            // arguments.
            mListner.OnFilterEnumSelectionListSelected(selectedFilterIdsModels, false, false);
        }

    }

    /**
     * Repeats the first-page fetch from onCreateView. The list is replaced rather than extended
     * when the result arrives.
     */
    @Override
    public void onRefresh() {
        ArrayList filterModels = filterOptionModel.getFilters() != null ? (ArrayList) filterOptionModel.getFilters() : null;
        if(api != null && !api.equalsIgnoreCase("")){
            FilterItemListPageSyncIntentService.Companion.startActionGetPage(getContext(), 25,0,this.api,FilterUtils.INSTANCE.getHttpMethodForFilterItemsFetch(filterOptionModel),filterModels,defaultSearchProperty, filterOptionModel);
        }
        else {
            FilterItemListPageSyncIntentService.Companion.startActionGetPage(getContext(), 25, 0, filterOptionModel.getAPIName(), FilterUtils.INSTANCE.getHttpMethodForFilterItemsFetch(filterOptionModel), filterModels, defaultSearchProperty,filterOptionModel);
        }

    }

    /**
     * Implemented by the host activity, which receives the selected guid and name pairs.
     */
    public interface OnFilterEnumSelectionListSelected {
        void OnFilterEnumSelectionListSelected(ArrayList<SelectedFilterIdsModel> selectedFilterIdsModels, Boolean isFrom, Boolean isTo);

    }


    /**
     * Inner class, so it reads and writes the fragment's fields and views directly.
     */
    public class DownloadFilterOptionListItemsBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, final Intent intent) {
            String action = intent.getAction();
            // Any other action matches no case and is ignored.
            switch (action) {
                case "com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_FILTER_OPTION_LIST_ITEM_DOWNLOAD_SUCCESS_ACTION":
                    swipeListView.setRefreshing(false);

                    ArrayList<Map<String, Object>> filterNode = Utils.getFilterItemNodeList(intent);
                    int colIndex = 0;

                    ArrayList<ColumnOption> columnOptions = displayKeys;

                    // For 3 visible columns, colcount is 5: indexes 0 to 2 hold the field names, 3
                    // holds "_id" and 4 holds the discrete default property, while cols holds only
                    // the 3 field names.
                    int colcount = columnOptions.size() + 2;// _id and discrete default property
                    String[] projection = new String[colcount];
                    String[] cols = new String[columnOptions.size()];

                    for (ColumnOption columnOption : columnOptions) {
                        projection[colIndex] = columnOption.getFieldName();
                        cols[colIndex] = projection[colIndex];
                        colIndex++;
                    }
                    projection[colcount - 2] = "_id";
                    projection[colcount - 1] = FilterItemEnumChooserFragment.this.discreteDefaultProperty;


                    // displayProperty is the discrete default property, which is null if no column
                    // carried that flag.
                    String displayProperty = projection[colcount - 1] = FilterItemEnumChooserFragment.this.discreteDefaultProperty;


                    // The helper gets the visible field names in display order, plus the display
                    // property.
                    ArrayList<LocalViewModel> localViewModels = Utils.getLocalViewModelsFromReceivedNode(filterOptionModel, filterNode, cols, displayProperty, displayKeys);

                    // Items that were chosen before this fragment opened come back pre-selected.
                    ArrayList<LocalViewModel> updatedLocalViewModels = FilterItemEnumChooserFragment.this.updateAlreadySelectedStatus(localViewModels);

                    // A new adapter is built on every success, so any selection made in the
                    // previous list is discarded unless it is also in receivedModels.
                    filterListItemSelectionAdapter = new FilterListItemSelectionAdapter(updatedLocalViewModels, (FilterAddEditActivity.FilterMode) filterMode, (AppCompatActivity) getActivity(), null, getContext());
                    rVSelectionList.setLayoutManager(new LinearLayoutManager(getContext()));
                    rVSelectionList.setAdapter(filterListItemSelectionAdapter);

                    break;
                case "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_FILTER_OPTION_LIST_ITEM_DOWNLOAD_FAILURE_ACTION":
                    // Stops the spinner and shows a toast; any list already shown stays in place.
                    swipeListView.setRefreshing(false);
                    Toast.makeText(context, "Can't connect to server", Toast.LENGTH_SHORT).show();
                    break;
            }


        }
    }

}
