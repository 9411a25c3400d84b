/*
 * Lets the user pick the values of a single-option filter and hands the chosen values back to the
 * fragment that opened it. newInstance packs the saved filter model, mode, container id and module
 * into the arguments and sets the target fragment, and onCreate unpacks them. onCreateView wires
 * the picker, registers a local broadcast receiver and, in edit mode, starts a paged download of
 * the filter's items. The download receiver keeps only the items whose id matches a saved id,
 * while the chooser activity's result replaces the selection outright; both fill the same static
 * receivedModels list and redraw the recycler view. The save menu item writes that list back into
 * the filter model and calls the target fragment's onActivityResult.
 */
package com.jalvovex.core.ui.filter.add.filtertype.singleselection;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.MatrixCursor;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.BaseColumns;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvovex.core.R;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.global.customlabels.LabelStore;
import com.jalvovex.core.model.filter.ColumnOption;
import com.jalvovex.core.model.filter.FilterOptionsModel;
import com.jalvovex.core.poseidon.sync.broadcastreceivers.BroadcastUtils;
import com.jalvovex.core.poseidon.sync.pagedsync.FilterItemListPageSyncIntentService;
import com.jalvovex.core.ui.filter.add.FilterAddEditActivity;
import com.jalvovex.core.ui.filter.add.FilterSaveModel;
import com.jalvovex.core.ui.filter.add.filtertype.FilterChooserActivity;
import com.jalvovex.core.ui.filter.add.filtertype.FilterTypeTextTextRangeFragment;
import com.jalvovex.core.ui.filter.add.filtertype.SelectedFilterIdsModel;
import com.jalvovex.core.ui.filter.utils.FilterListPropertyUtils;
import com.jalvovex.core.ui.filter.utils.FilterUtils;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FilterSingleOptionFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Request code for the FilterChooserActivity launch; onActivityResult acts only on this code.
     */
    private static final int REQUEST_FILTER_SELECTION = 4001;

    private int fragContainerId;
    private FilterSaveModel filterSaveModel;

    FilterAddEditActivity.Mode mode;
    /**
     * Copied from filterSaveModel in onCreate, sent to the chooser and written back into the model
     * on save.
     */
    FilterAddEditActivity.FilterMode filterMode;

    /**
     * Taken from filterSaveModel in onCreate; it supplies the API name, filters and column options
     * used by the download, the chooser and the title.
     */
    private FilterOptionsModel filterOptionsModel;
    private TextView textViewSelectionView;
    private RecyclerView recyclerViewChoosedItems;
    private FilterListPropertyUtils filterListPropertyUtils;
    private ProgressBar progressBar;
    /**
     * Read from the arguments and passed through to the chooser activity.
     */
    Enums.ModuleNames module;
    boolean showRange = false;

    public FilterSingleOptionFragment() {
        // Required empty public constructor
    }

    /**
     * The keys written here are the ones onCreate reads back. targetFragment later receives the
     * saved model through its onActivityResult, with request code 6001.
     */
    public static FilterSingleOptionFragment newInstance(FilterSaveModel filterSaveModel, FilterAddEditActivity.Mode mode, FilterTypeTextTextRangeFragment targetFragment, int fragmentContainerId, boolean showRange, Enums.ModuleNames module) {
        FilterSingleOptionFragment fragment = new FilterSingleOptionFragment();

        Bundle args = new Bundle();
        args.putParcelable("com.jalvovex.core.ui.KEY_SAVED_FILTER_MODEL", filterSaveModel);
        args.putSerializable("com.jalvovex.core.ui.KEY_MODE", mode);
        args.putInt("com.jalvovex.core.ui.FRAGMENT_CONTAINER_ID", fragmentContainerId);
        args.putSerializable("com.jalvovex.core.ui.KEY_MODULE", module);
        fragment.setArguments(args);

        fragment.setTargetFragment(targetFragment, 6001);
        return fragment;
    }

    /**
     * Static, so one list is shared by every instance of this fragment. onCreate, the chooser
     * result, the download receiver and the save item all read or replace it.
     */
    public static ArrayList<SelectedFilterIdsModel> receivedModels;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            filterSaveModel = getArguments().getParcelable("com.jalvovex.core.ui.KEY_SAVED_FILTER_MODEL");
            fragContainerId = getArguments().getInt("com.jalvovex.core.ui.FRAGMENT_CONTAINER_ID");
            mode = (FilterAddEditActivity.Mode) getArguments().getSerializable("com.jalvovex.core.ui.KEY_MODE");
            module = (Enums.ModuleNames) getArguments().getSerializable("com.jalvovex.core.ui.KEY_MODULE");

            // filterSaveModel must be non-null here, because the filter mode, options model and
            // previously selected ids are all taken from it.
            filterMode = filterSaveModel.getFilterMode();

            filterOptionsModel = filterSaveModel.getFilterOptionsModel();
            // Overwrites the shared list with this filter's saved ids, which may be null; edit
            // mode in onCreateView replaces null with an empty list.
            receivedModels = filterSaveModel.getSelectedModelIds();
        }
        // Without this, onCreateOptionsMenu is not called and the save item never appears.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.filter_fragment_filter_single_option, container, false);
        labelStore = new LabelStore(getContext());

        imageViewFilterSingleOption = view.findViewById(R.id.imageViewFilterSingleOption);
        textViewFilterSingleOption = view.findViewById(R.id.textViewFilterSingleOption);
        recyclerViewChoosedItems = view.findViewById(R.id.recyclerViewChoosedItems);
        progressBar = view.findViewById(R.id.progressBar);
        // The receiver is registered here each time the view is created and removed in onPause. It
        // listens for both the success and the failure action of the item download.
        ArrayList<String> actionListIntent = new ArrayList<String>();
        actionListIntent.add("com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_FILTER_OPTION_LIST_ITEM_DOWNLOAD_SUCCESS_ACTION");
        actionListIntent.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_FILTER_OPTION_LIST_ITEM_DOWNLOAD_FAILURE_ACTION");
        final IntentFilter intentFilter = BroadcastUtils.buildIntentFilter(actionListIntent);
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(downloadFilterOptionListItemsBroadcastReceiver, intentFilter);

        // Add mode has nothing to load, so the progress bar is hidden at once. Edit mode leaves it
        // visible until the download receiver reports success or failure.
        switch (mode) {
            case add:
                progressBar.setVisibility(View.GONE);
                break;
            case edit:
                if (receivedModels == null) {
                    receivedModels = new ArrayList<>();
                }
                // The options model's filters are passed to the download as an ArrayList, or as
                // null when it has none.
                ArrayList objects;
                if (filterOptionsModel.getFilters() != null) {
                    objects = (ArrayList) filterOptionsModel.getFilters();
                } else {
                    objects = null;
                }
                filterListPropertyUtils = new FilterListPropertyUtils();
                filterListPropertyUtils.fillPropertyNames(filterOptionsModel);
                // Fetches the filter's items with page arguments -1, -1, using the options model's
                // API name and the HTTP method chosen by FilterUtils. The result comes back as a
                // local broadcast that DownloadFilterListItemsBroadcastReceiver handles.
                FilterItemListPageSyncIntentService.Companion.startActionGetPage(getContext(), -1, -1, filterOptionsModel.getAPIName(), FilterUtils.INSTANCE.getHttpMethodForFilterItemsFetch(filterOptionsModel),
                        objects, filterListPropertyUtils.getDefaultProperty(), filterOptionsModel);
                break;
        }

        // Tapping the label opens FilterChooserActivity with the options model, filter mode,
        // module, current selection and the label text as its title. The picked items come back in
        // onActivityResult.
        textViewFilterSingleOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent filterChooserIntent = new Intent(getActivity(), FilterChooserActivity.class);
                filterChooserIntent.putExtra("com.jalvovex.core.ui.key_model", (Parcelable) filterOptionsModel);
                filterChooserIntent.putExtra("com.jalvovex.core.ui.KEY_FILTER_MODE", filterMode);
                filterChooserIntent.putExtra("com.jalvovex.core.ui.KEY_MODULE", module);
                filterChooserIntent.putExtra("com.jalvovex.core.ui.KEY_RECEIVED_MODELS", receivedModels);
                filterChooserIntent.putExtra("com.jalvovex.core.ui.KEY_TITLE", textViewFilterSingleOption.getText().toString());

                startActivityForResult(filterChooserIntent, REQUEST_FILTER_SELECTION);
            }
        });

        // Set the title
        Enums.ModuleNames type = Enums.ModuleNames.fromCode(Enums.ModuleNames.fromString((filterOptionsModel.getColumnOptions().get(0).getFieldCaption() != null) ? filterOptionsModel.getColumnOptions().get(0).getFieldCaption() : "None"));
        // The module type is derived from the first column option's field caption through
        // fromString and fromCode, with "None" used when the caption is null. That type picks the
        // label and icon.
        setTitleForFragment(type);
        return view;
    }

    /**
     * Sets the picker's icon and "Choose ..." text for the module type. Reviewer, Activity,
     * Client, Employee, Project, Vendor and ExpenseCode use the LabelStore label and a matching
     * icon. Budget and Estimate set fixed text only. None uses the empty-list icon and the
     * filter's own name, and any unlisted type gets the filter name only. Invoice, Notes,
     * VendorBill, PersonalTimeOff and ProjectGroup leave the views as the layout inflated them.
     */
    private void setTitleForFragment(Enums.ModuleNames type) {
        switch (type) {
            case Reviewer:
                imageViewFilterSingleOption.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_playlist_add_check_black_24dp));
                textViewFilterSingleOption.setText("Choose " + labelStore.getMainLabelFor(Enums.ModuleNames.Reviewer));
                break;
            case Activity:
                imageViewFilterSingleOption.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_activitycodes));
                textViewFilterSingleOption.setText("Choose " + labelStore.getMainLabelFor(Enums.ModuleNames.Activity));
                break;
            case Client:
                imageViewFilterSingleOption.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_clients));
                textViewFilterSingleOption.setText("Choose " + labelStore.getMainLabelFor(Enums.ModuleNames.Client));
                break;
            case Employee:
                imageViewFilterSingleOption.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_employees));
                textViewFilterSingleOption.setText("Choose " + labelStore.getMainLabelFor(Enums.ModuleNames.Employee));
                break;
            case Project:
                imageViewFilterSingleOption.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_projects));
                textViewFilterSingleOption.setText("Choose " + labelStore.getMainLabelFor(Enums.ModuleNames.Project));
                break;
            case Vendor:
                imageViewFilterSingleOption.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_vendors));
                textViewFilterSingleOption.setText("Choose " + labelStore.getMainLabelFor(Enums.ModuleNames.Vendor));
                break;
            case Invoice:
                break;
            case ExpenseCode:
                imageViewFilterSingleOption.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_expensecodes));
                textViewFilterSingleOption.setText("Choose " + labelStore.getMainLabelFor(Enums.ModuleNames.ExpenseCode));
                break;
            case Budget:
                textViewFilterSingleOption.setText("Choose Budget");
                break;
            case Estimate:
                textViewFilterSingleOption.setText("Choose Estimate");
                break;
            case Notes:
                break;
            case VendorBill:
                break;
            case PersonalTimeOff:
                break;
            case ProjectGroup:
                break;
            case None:
                imageViewFilterSingleOption.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_empty_list));
                textViewFilterSingleOption.setText("Choose " + filterOptionsModel.getFilterName());
                break;
            default:
                textViewFilterSingleOption.setText("Choose " + filterOptionsModel.getFilterName());
        }
    }

    /**
     * Assigned in onCreateView before setTitleForFragment runs, which uses all three.
     */
    private ImageView imageViewFilterSingleOption;
    private TextView textViewFilterSingleOption;
    private LabelStore labelStore;

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        // Adds the save item that onOptionsItemSelected handles.
        menuInflater.inflate(R.menu.filter_save_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.save_filter) {
            Intent intent = new Intent();

            // The current selection and mode are copied into the model before the check. The check
            // therefore sees the list from the chooser or the download, not the one passed in
            // through the arguments.
            filterSaveModel.setSelectedModelIds(receivedModels);
            filterSaveModel.setFilterMode(filterMode);

            // A null or empty selection only shows a toast, and nothing is returned to the target
            // fragment.
            if (filterSaveModel == null || filterSaveModel.getSelectedModelIds() == null || filterSaveModel.getSelectedModelIds().size() == 0) {
                Toast.makeText(getContext(), "Please select your filter(s).", Toast.LENGTH_SHORT).show();
            } else {
                intent.putExtra("com.jalvovex.core.ui.KEY_SAVED_FILTER_MODEL", (Parcelable) filterSaveModel);
                // Calls the target fragment directly with the request code set in newInstance and
                // result code 6001; the model travels under the same key newInstance used.
                getTargetFragment().onActivityResult(getTargetRequestCode(), 6001, intent);
            }
        }
        // Returns false for every item, including save, so the event is not marked as consumed
        // here.
        return false;
    }

    /**
     * Created along with the fragment. The same instance is registered in onCreateView and
     * unregistered in onPause.
     */
    private BroadcastReceiver downloadFilterOptionListItemsBroadcastReceiver = new DownloadFilterListItemsBroadcastReceiver();

    @Override
    public void onPause() {
        super.onPause();
        // Matches the registration in onCreateView; broadcasts sent after this point are not
        // delivered to this fragment.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(downloadFilterOptionListItemsBroadcastReceiver);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the chooser's OK result is used, so cancelling the chooser keeps the current
        // selection.
        switch (requestCode) {
            case REQUEST_FILTER_SELECTION:
                if (resultCode == Activity.RESULT_OK) {

                    // Replaces the whole selection with the chooser's list. If the extra is
                    // missing, the list becomes null and the recycler view keeps its previous
                    // adapter.
                    receivedModels = data.getParcelableArrayListExtra("com.jalvovex.core.ui.KEY_MODELS");
                    if (receivedModels != null) {
                        recyclerViewChoosedItems.setLayoutManager(new LinearLayoutManager(getContext()));
                        recyclerViewChoosedItems.setAdapter(new FilterSingleOptionFragmentListRecyclerViewAdapter(receivedModels, getActivity()));
                    }
                }
                break;
        }
    }

    /**
     * Handles both download broadcasts. On success it parses the JSON payload into maps, keeps the
     * maps whose id property matches a saved guid, and lays them out in a MatrixCursor. It then
     * reads each row back as a SelectedFilterIdsModel, and these become the new selection. On
     * failure it shows a message.
     */
    public class DownloadFilterListItemsBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, final Intent intent) {
            final String action = intent.getAction();
            MatrixCursor mc;
            ArrayList<Map<String, Object>> fetchedList = new ArrayList<>();

            FilterListPropertyUtils filterListPropertyUtils = new FilterListPropertyUtils();
            filterListPropertyUtils.fillPropertyNames(filterOptionsModel);

            String discreteDefaultProperty;

            // The id property depends on the filter mode: individual mode uses the discrete
            // default property, and every other mode uses the default property.
            if (filterSaveModel.getFilterMode() == FilterAddEditActivity.FilterMode.individual) {
                filterListPropertyUtils.getDiscreteDefaultSearchProperty();
                discreteDefaultProperty = filterListPropertyUtils.getDiscreteDefaultProperty();
            } else {
                filterListPropertyUtils.getDefaultSearchProperty();
                discreteDefaultProperty = filterListPropertyUtils.getDefaultProperty();
            }

            // The first display key names the field whose value becomes each item's name.
            final String displayFieldName = filterListPropertyUtils.getDisplayKeys().get(0).getFieldName().toString();
            switch (action) {
                case "com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_FILTER_OPTION_LIST_ITEM_DOWNLOAD_SUCCESS_ACTION":
                    // The progress bar is hidden before parsing, so a parse failure that returns
                    // early still leaves it hidden.
                    progressBar.setVisibility(View.GONE);
                    // Without the data extra, fetchedList stays empty, and the selection below
                    // becomes an empty list.
                    if (intent.hasExtra("com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_SUCCESS_EXTENDED_DATA")) {
                        String data = intent.getStringExtra("com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_SUCCESS_EXTENDED_DATA");
                        ObjectMapper objectMapper = new ObjectMapper();
                        JsonNode topNode = null;
                        try {
                            // Each element of the parsed payload is converted into a Map keyed by
                            // field name.
                            topNode = objectMapper.readValue(data, JsonNode.class);
                        } catch (IOException e) {
                            e.printStackTrace();
                            return;
                        }

                        ObjectMapper mapper = new ObjectMapper();
                        for (JsonNode node : topNode) {
                            fetchedList.add(mapper.convertValue(node, Map.class));
                        }
                    }

                    // iterate on the list and find out the item which the user has selected
                    boolean filterListItemIsInSavedModels = false;
                    // An item is kept when one of its keys equals the id property, ignoring case,
                    // and that key's value matches a guid saved in filterSaveModel, also ignoring
                    // case. For example, with property "Guid", an item {"guid": "AB12"} and a
                    // saved guid "ab12", the item is added once, because the key loop breaks after
                    // the first match.
                    ArrayList<Map<String, Object>> finalList = new ArrayList<>();
                    for (Map<String, Object> stringObjectMap : fetchedList) {
                        for (String s : stringObjectMap.keySet()) {
                            // Reset for every key, so only the current key decides whether the
                            // item is added.
                            filterListItemIsInSavedModels = false;
                            if (s.equalsIgnoreCase(discreteDefaultProperty) && filterSaveModel.getSelectedModelIds() != null) {
                                for (SelectedFilterIdsModel savedFilterIdModel : filterSaveModel.getSelectedModelIds()) {
                                    if (stringObjectMap.get(s) != null && savedFilterIdModel.getGuid() != null &&
                                            savedFilterIdModel.getGuid().equalsIgnoreCase(stringObjectMap.get(s).toString())) {
                                        filterListItemIsInSavedModels = true;
                                        break;
                                    }
                                }
                            }

                            if (filterListItemIsInSavedModels) {
                                finalList.add(stringObjectMap);
                                break;
                            }

                        }
                    }

                    List<ColumnOption> displayFieldsFiltered = filterListPropertyUtils.getDisplayKeys();
                    // The cursor columns are the display keys followed by _id and the id property.
                    // For example, with display keys name and code, allColumns is [name, code,
                    // _id, prop].
                    String[] allColumns = new String[displayFieldsFiltered.size() + 2];
                    String[] displayColumns = new String[displayFieldsFiltered.size()];
                    int columnIndex = 0;
                    for (ColumnOption columnOption : displayFieldsFiltered) {
                        allColumns[columnIndex] = columnOption.getFieldName();
                        displayColumns[columnIndex] = allColumns[columnIndex];
                        columnIndex++;
                    }
                    allColumns[allColumns.length - 2] = BaseColumns._ID;
                    allColumns[allColumns.length - 1] = discreteDefaultProperty;
                    mc = new MatrixCursor(allColumns);
                    int rowId = 0;
                    for (Map<String, Object> stringObjectMap : finalList) {
                        String s1;
                        // values is as long as allColumns, so index always equals i. The _id
                        // column gets the running row number. Other columns take the map value
                        // only when it is a String and stay null otherwise. This lookup uses the
                        // exact column name, unlike the case-insensitive id match above.
                        String[] values = new String[displayFieldsFiltered.size() + 2];
                        int index = 0;

                        for (int i = 0; i < allColumns.length; i++) {
                            s1 = allColumns[i];
                            if (s1.equalsIgnoreCase(BaseColumns._ID)) {
                                values[index] = String.valueOf(rowId);
                            } else {
                                Object o = stringObjectMap.get(s1);
                                if (o instanceof String) {
                                    values[index] = (String) o;
                                }
                            }
                            index++;
                        }
                        rowId++;
                        mc.addRow(values);
                    }
                    // Rows are read back in the order they were added. With no matching items the
                    // cursor is empty and the loop below adds nothing.
                    mc.moveToFirst();

                    ArrayList<SelectedFilterIdsModel> choosedModels = new ArrayList<>();
                    while (!mc.isAfterLast()) {
                        SelectedFilterIdsModel model = new SelectedFilterIdsModel();
                        // Each row becomes one model, with the name from the first display key's
                        // column and the guid from the id property's column.
                        model.setName(mc.getString(mc.getColumnIndex(displayFieldName)));
                        model.setGuid(mc.getString(mc.getColumnIndex(discreteDefaultProperty)));
                        choosedModels.add(model);
                        mc.moveToNext();
                    }


                    // Replaces the shared selection with the matched items, so saved ids that the
                    // download did not return are dropped, and the list is redrawn.
                    receivedModels = choosedModels;
                    recyclerViewChoosedItems.setLayoutManager(new LinearLayoutManager(getContext()));
                    recyclerViewChoosedItems.setAdapter(new FilterSingleOptionFragmentListRecyclerViewAdapter(receivedModels, getActivity()));
                    break;
                case "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_FILTER_OPTION_LIST_ITEM_DOWNLOAD_FAILURE_ACTION":
                    // Shows the message extra when present, otherwise a fixed connection message;
                    // the selection is left unchanged.
                    progressBar.setVisibility(View.GONE);

                    // request can't be completed
                    if (intent.hasExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE")) {
                        Toast.makeText(context, intent.getStringExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE"), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, "Can't connect to server", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    }

}
