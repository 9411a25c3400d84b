/*
 * Shows a list of filter option values fetched from the server and lets the user pick from it,
 * then hands the picked items to the host activity. onCreate reads the arguments and builds the
 * column lists from the option model. onCreateView starts a page fetch through the sync intent
 * service. The result comes back as a local broadcast, which the receiver (registered only between
 * onResume and onPause) turns into row models, marks previously received selections on, and binds
 * to the RecyclerView. The menu's choose action gathers the selected rows and passes them to the
 * listener the host activity must implement.
 */
package com.jalvovex.core.ui.filter.add.filtertype;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.MatrixCursor;
import android.os.Bundle;
import android.provider.BaseColumns;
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
import com.jalvovex.core.poseidon.sync.pagedsync.FilterItemListPageSyncIntentService;
import com.jalvovex.core.ui.custom.adapter.CoreSelectionListAdapter;
import com.jalvovex.core.ui.filter.add.FilterAddEditActivity;
import com.jalvovex.core.ui.filter.utils.FilterUtils;
import com.jalvovex.core.ui.filter.utils.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Map;

public class FilterItemSingleEnumChooserFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    private static final String ARG_MODEL_KEY = "com.jalvovex.core.ui.key_model";
    private static final String KEY_FILTER_MODE = "com.jalvovex.core.ui.KEY_FILTER_MODE";
    private static final String KEY_FILTER_FROM = "com.jalvovex.core.ui.KEY_FILTER_FROM";
    private static final String KEY_FILTER_TO = "com.jalvovex.core.ui.KEY_FILTER_TO";
    private static final String KEY_API = "com.jalvovex.core.ui.KEY_API";
    private static final String KEY_MODULE = "com.jalvovex.core.ui.KEY_MODULE";
    /**
     * Bundle key that onCreate reads into the static receivedModels list of already chosen items.
     */
    private static final String KEY_RECEIVED_MODELS = "com.jalvovex.core.ui.KEY_RECEIVED_MODELS";
    SwipeRefreshLayout swipeListView;
    /**
     * Visible columns only, sorted by ascending sort order; their field names set which values the
     * receiver projects for each row.
     */
    ArrayList<ColumnOption> displayKeys = new ArrayList<>();
    /**
     * One entry per column (field name plus sort value), visible or not, sorted ascending by sort
     * value.
     */
    ArrayList<SortColInfoModel> fieldKeys = new ArrayList<>();
    MatrixCursor mc;
    CoreSelectionListAdapter simpleCursorAdapter;
    private Serializable filterMode;
    private Boolean isFrom;
    private Boolean isTo;
    private FilterOptionsModel filterOptionModel;
    /**
     * A single instance is kept so that onPause unregisters the same object onResume registered.
     */
    private final BroadcastReceiver downloadFilterOptionListItemsBroadcastReceiver = new DownloadFilterOptionListItemsBroadcastReceiver();
    private RecyclerView rVSelectionList;
    private FilterListItemSelectionAdapter filterListItemSelectionAdapter;
    /**
     * Filled by fillPropertyNames; if several columns carry a default flag, the last one in column
     * order wins. The discrete pair, when set, takes precedence as the row id property in the
     * receiver.
     */
    String defaultProperty, defaultSearchProperty, discreteDefaultProperty, discreteDefaultSearchProperty;
    private String api;
    Enums.ModuleNames module;


    /**
     * Static, so it is shared by every instance of this fragment and replaced by each onCreate
     * that has arguments.
     */
    public static ArrayList<SelectedFilterIdsModel> receivedModels;

    /**
     * Set from the host context in onAttach and cleared in onDetach, so it is non-null only while
     * attached.
     */
    private OnFilterSingleEnumSelectionListSelected mListner;


    /**
     * isFrom and isTo are unboxed by putBoolean, so callers must pass non-null values or a
     * NullPointerException is thrown here.
     */
    public static FilterItemSingleEnumChooserFragment newInstance(FilterOptionsModel model, FilterAddEditActivity.FilterMode mode, Boolean isFrom, Boolean isTo, String api, Enums.ModuleNames module) {
        FilterItemSingleEnumChooserFragment fragment = new FilterItemSingleEnumChooserFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_MODEL_KEY, model);
        args.putSerializable(KEY_FILTER_MODE, mode);
        args.putBoolean(KEY_FILTER_FROM, isFrom);
        args.putBoolean(KEY_FILTER_TO, isTo);
        args.putString(KEY_API, api);
        args.putSerializable(KEY_MODULE, module);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreateView dereferences filterOptionModel, so the fragment depends on arguments built
        // by newInstance.
        if (getArguments() != null) {
            filterOptionModel = getArguments().getParcelable(ARG_MODEL_KEY);
            filterMode = getArguments().getSerializable(KEY_FILTER_MODE);
            isFrom = getArguments().getBoolean(KEY_FILTER_FROM);
            isTo = getArguments().getBoolean(KEY_FILTER_TO);
            api = getArguments().getString(KEY_API);
            module = (Enums.ModuleNames) getArguments().getSerializable(KEY_MODULE);
            // Must run before any download broadcast arrives, because the receiver reads
            // displayKeys and the default property names.
            fillPropertyNames(filterOptionModel);
            receivedModels = getArguments().getParcelableArrayList(KEY_RECEIVED_MODELS);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host activity does not implement
        // OnFilterSingleEnumSelectionListSelected.
        mListner = (OnFilterSingleEnumSelectionListSelected) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListner = null;
    }

    /**
     * Walks every column once, recording sort info, the default and discrete-default field and
     * search names, and the visible columns, then sorts both lists. It appends without clearing,
     * so calling it twice would duplicate entries.
     */
    private void fillPropertyNames(FilterOptionsModel filterOptionModel) {
        for (ColumnOption column : filterOptionModel.getColumnOptions()) {
            SortColInfoModel sortColInfoModel = new SortColInfoModel();
            sortColInfoModel.setCol(column.getFieldName());
            sortColInfoModel.setSortValue(column.getSortOrder());
            fieldKeys.add(sortColInfoModel);

            if (column.getIsDefault()) {
                defaultProperty = column.getFieldName();
                defaultSearchProperty = column.getSearchFieldName();
            }

            if (column.getIsDefaultDiscrete()) {
                discreteDefaultProperty = column.getFieldName();
                discreteDefaultSearchProperty = column.getSearchFieldName();
            }

            if (column.getIsVisible()) {
                displayKeys.add(column);
            }
        }

        // Subtraction gives ascending order: sort orders 3 and 1 yield 2, so the column with 1
        // comes first. Collections.sort is stable, so equal sort orders keep their original column
        // order.
        Collections.sort(displayKeys, new Comparator<ColumnOption>() {
            public int compare(ColumnOption obj1, ColumnOption obj2) {
                // ## Ascending order
                return obj1.getSortOrder() - obj2.getSortOrder();
            }
        });

        Collections.sort(fieldKeys, new Comparator<SortColInfoModel>() {
            public int compare(SortColInfoModel obj1, SortColInfoModel obj2) {
                // ## Ascending order
                return obj1.getSortValue() - obj2.getSortValue();
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();

        ArrayList<String> actions = new ArrayList<>();
        actions.add("com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_FILTER_OPTION_LIST_ITEM_DOWNLOAD_SUCCESS_ACTION");
        actions.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_FILTER_OPTION_LIST_ITEM_DOWNLOAD_FAILURE_ACTION");
        // Both actions go into one filter, so the single receiver below gets success and failure
        // alike.
        IntentFilter intentFilter = BroadcastUtils.buildIntentFilter(actions);
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(downloadFilterOptionListItemsBroadcastReceiver, intentFilter);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Broadcasts sent while the fragment is paused are not delivered to this receiver.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(downloadFilterOptionListItemsBroadcastReceiver);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.filter_fragment_item_list,
                container, false);

        // Without this call onCreateOptionsMenu is never invoked and the choose action does not
        // appear.
        setHasOptionsMenu(true);

        swipeListView = view.findViewById(R.id.swipeRefreshLayoutSelection);
        swipeListView.setOnRefreshListener(this);
        // The spinner stays on until the receiver gets either a success or a failure broadcast.
        swipeListView.setRefreshing(true);

        rVSelectionList = view.findViewById(R.id.rVSelectionList);

        // The raw ArrayList cast assumes getFilters returns an ArrayList; a null filter list is
        // passed on as null.
        ArrayList filtersList = null;
        if (filterOptionModel.getFilters() != null) {
            filtersList = (ArrayList) filterOptionModel.getFilters();
        }

        // An explicit api argument wins over the model's API name, and an empty string counts as
        // absent. The fixed 25 and 0 are passed the same way in onRefresh.
        if (api != null && !api.equalsIgnoreCase("")) {
            FilterItemListPageSyncIntentService.Companion.startActionGetPage(getContext(), 25, 0, api, FilterUtils.INSTANCE.getHttpMethodForFilterItemsFetch(filterOptionModel),
                    filtersList, defaultSearchProperty, filterOptionModel);
        } else {
            FilterItemListPageSyncIntentService.Companion.startActionGetPage(getContext(), 25, 0, filterOptionModel.getAPIName(), FilterUtils.INSTANCE.getHttpMethodForFilterItemsFetch(filterOptionModel),
                    filtersList, defaultSearchProperty, filterOptionModel);
        }

        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.menu_selection_enum_list_menu,
                menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home is not handled here and falls through to the superclass.
        if (item.getItemId() == android.R.id.home) {
        } else if (item.getItemId() == R.id.list_choose) {
            handleSingleSelection();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Collects every row whose selected flag is TRUE (a null or false flag is skipped), taking the
     * name from the row's first value and the guid from propertyGuid. For example, rows A(true),
     * B(null), C(false) give a one-item list holding A. With no adapter yet, an empty list is
     * still sent to the listener.
     */
    private void handleSingleSelection() {
        ArrayList<SelectedFilterIdsModel> selectedItems = new ArrayList<>();
        if (filterListItemSelectionAdapter != null)
            if (filterListItemSelectionAdapter.getmValues() != null)
                if (filterListItemSelectionAdapter.getmValues().size() > 0) {
                    for (LocalViewModel model : filterListItemSelectionAdapter.getmValues()) {
                        if (model.getSelected() != null)
                            if (model.getSelected()) {
                                SelectedFilterIdsModel selectedFilterIdsModel = new SelectedFilterIdsModel();
                                selectedFilterIdsModel.setName(model.values.get(0).toString());
                                selectedFilterIdsModel.setGuid(model.propertyGuid);
                                selectedItems.add(selectedFilterIdsModel);
                            }
                    }
                }
        // Only the first selected item feeds the caption; with nothing selected the caption is
        // left unchanged.
        if (selectedItems.size() > 0) {
            filterOptionModel.setCaption(FilterUtils.INSTANCE.getFilterCaptionForModule(true, selectedItems.get(0).getName(), "", false));
        }
        // Called even when selectedItems is empty; mListner is non-null only while the fragment is
        // attached.
        mListner.OnFilterSingleEnumSelectionListSelected(selectedItems, isFrom, isTo, filterOptionModel);

    }

    @Override
    public void onRefresh() {
        // Repeats the same fetch as onCreateView, so a pull-to-refresh replaces the list through
        // the same broadcast path.
        ArrayList filtersList = null;
        if (filterOptionModel.getFilters() != null) {
            filtersList = (ArrayList) filterOptionModel.getFilters();
        }
        if (api != null && !api.equalsIgnoreCase("")) {
            FilterItemListPageSyncIntentService.Companion.startActionGetPage(getContext(), 25, 0, api, FilterUtils.INSTANCE.getHttpMethodForFilterItemsFetch(filterOptionModel),
                    filtersList, defaultSearchProperty, filterOptionModel);
        } else {
            FilterItemListPageSyncIntentService.Companion.startActionGetPage(getContext(), 25, 0, filterOptionModel.getAPIName(), FilterUtils.INSTANCE.getHttpMethodForFilterItemsFetch(filterOptionModel),
                    filtersList, defaultSearchProperty, filterOptionModel);
        }
    }

    /**
     * For each row, compares its propertyGuid against every received guid, ignoring case, and sets
     * selected on a match. It only ever sets true, never clears. The list is changed in place and
     * the same instance is returned.
     */
    private ArrayList<LocalViewModel> updateAlreadySelectedStatus(ArrayList<LocalViewModel> itemsList) {

        if (receivedModels != null) {
            for (LocalViewModel id : itemsList) {
                for (SelectedFilterIdsModel selectedModel : receivedModels) {
                    if (selectedModel.guid.equalsIgnoreCase(id.propertyGuid)) {
                        id.setSelected(true);
                    }
                }
            }
        }

        return itemsList;
    }


    /**
     * Implemented by the host activity; it receives the chosen items, the from and to flags given
     * to newInstance, and the option model with its possibly updated caption.
     */
    public interface OnFilterSingleEnumSelectionListSelected {
        void OnFilterSingleEnumSelectionListSelected(ArrayList<SelectedFilterIdsModel> selectedFilterIdModels, Boolean isFrom, Boolean isTo, FilterOptionsModel optionModel);
    }

    /**
     * An inner class, so it reads and writes the enclosing fragment's views and fields directly.
     */
    public class DownloadFilterOptionListItemsBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the two registered actions are handled; any other action falls through the
            // switch and does nothing.
            switch (intent.getAction()) {
                case "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_FILTER_OPTION_LIST_ITEM_DOWNLOAD_FAILURE_ACTION":
                    swipeListView.setRefreshing(false);
                    // On failure the existing list and adapter are left as they were.
                    Toast.makeText(context, "Can't connect to server", Toast.LENGTH_SHORT).show();
                    break;
                case "com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_FILTER_OPTION_LIST_ITEM_DOWNLOAD_SUCCESS_ACTION":
                    swipeListView.setRefreshing(false);
                    ArrayList<Map<String, Object>> nodeList = Utils.getFilterItemNodeList(intent);

                    // Two extra slots hold _ID and the id property. For example, 3 visible columns
                    // give size 5: indices 0 to 2 are the visible fields, 3 is _ID and 4 is the id
                    // property.
                    int size = displayKeys.size() + 2;
                    String[] from = new String[size]; // project from all fields
                    String[] displayFrom = new String[displayKeys.size()]; // project only those fields which are to be displayed in the fragment.
                    int i = 0;
                    for (ColumnOption column : displayKeys) {
                        from[i] = column.getFieldName();
                        displayFrom[i] = column.getFieldName();
                        i++;
                    }
                    from[size - 2] = BaseColumns._ID;
                    if (discreteDefaultProperty != null)
                        from[size - 1] = discreteDefaultProperty;
                    else
                        from[size - 1] = defaultProperty;

                    // The discrete default field names the row id whenever it is set; otherwise
                    // the plain default field is used.
                    String idPropertyName = null;
                    if (discreteDefaultProperty != null)
                        idPropertyName = discreteDefaultProperty;
                    else idPropertyName = defaultProperty;


                    ArrayList<LocalViewModel> viewModels = new ArrayList<LocalViewModel>();
                    viewModels = Utils.getLocalViewModelsFromReceivedNode(filterOptionModel, nodeList, displayFrom, idPropertyName, displayKeys);


                    // Marks rows that match previously received selections before binding, so
                    // earlier choices show as selected.
                    viewModels = updateAlreadySelectedStatus(viewModels);

                    // A new adapter is built on every success, so handleSingleSelection always
                    // reads the rows from the latest download. filterMode is cast back from
                    // Serializable to FilterMode.
                    filterListItemSelectionAdapter = new FilterListItemSelectionAdapter(viewModels, (FilterAddEditActivity.FilterMode) filterMode, (AppCompatActivity) getActivity(), null, getContext());
                    rVSelectionList.setLayoutManager(new LinearLayoutManager(getContext()));
                    rVSelectionList.setAdapter(filterListItemSelectionAdapter);

                    break;
            }
        }
    }


}
