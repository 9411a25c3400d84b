/*
 * A date filter screen: the user picks a time period from a spinner, optionally with from and to
 * dates, and an AND/OR conjunction, and the result goes back to the host activity. onCreate reads
 * the saved filter model from the arguments, collects column property names and starts a
 * background request for the enum values that fill the spinner. The outcome of that request
 * arrives as local broadcasts, which the receiver handles only while the fragment is resumed.
 * Saving from the options menu packs from, to and period into a three-entry list in that order and
 * passes the updated model to the listener bound in onAttach.
 */
package com.jalvovex.core.ui.filter.add.filtertype.date;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.MatrixCursor;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.garreno.gmspinner.CoreSpinnerView;
import com.jalvovex.core.R;
import com.jalvovex.core.global.DateUtils;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.global.Utils;
import com.jalvovex.core.model.apifilter.FilterItem;
import com.jalvovex.core.model.filter.ColumnOption;
import com.jalvovex.core.model.filter.FilterOptionsModel;
import com.jalvovex.core.poseidon.sync.broadcastreceivers.BroadcastUtils;
import com.jalvovex.core.poseidon.sync.pagedsync.FilterItemListPageSyncIntentService;
import com.jalvovex.core.ui.custom.CustomDatePickerView;
import com.jalvovex.core.ui.filter.add.FilterAddEditActivity;
import com.jalvovex.core.ui.filter.add.FilterSaveModel;
import com.jalvovex.core.ui.filter.add.filtertype.SelectedFilterIdsModel;
import com.jalvovex.core.ui.filter.add.filtertype.SortColInfoModel;
import com.jalvovex.core.ui.filter.add.filtertype.enumtype.FilterEnumModel;
import com.jalvovex.core.ui.filter.utils.FilterUtils;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.joda.time.DateTime;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link FilterTypeDateFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class FilterTypeDateFragment extends Fragment
{
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final int REQUEST_FILTER_SELECTION = 4001;

    /**
     * Public spinner of time periods; it has no options until the success broadcast gives it the
     * downloaded Value/Text pairs.
     */
    public CoreSpinnerView coreSpinnerViewFilterDate;
    /**
     * Static, so one list is shared by every instance of this fragment. It holds the from, to and
     * period entries read from the saved model, and it is replaced by the newly built list on
     * save.
     */
    public static ArrayList<SelectedFilterIdsModel> receivedModels;
    /**
     * Rebuilt on each success broadcast, with one row per downloaded item and the columns laid out
     * by the projection built there.
     */
    MatrixCursor matrixCursor;
    FilterEnumModel selectedFilterIdsModels[] = null;
    /**
     * Visible columns only, in column-option order; their count sets the width of the cursor
     * projection.
     */
    ArrayList<SortColInfoModel> displayKeys = new ArrayList<SortColInfoModel>();
    /**
     * Every column option, visible or not, each paired with its sort order.
     */
    ArrayList<SortColInfoModel> fieldKeys = new ArrayList<SortColInfoModel>();
    /**
     * These four are set by fillPropertyNames from columns flagged default or discrete default;
     * when several columns carry the same flag, the last one wins.
     */
    String discreteDefaultProperty;
    String defaultProperty;
    String discreteDefaultSearchProperty;
    String defaultSearchProperty;
    /**
     * Period code as a string, taken from the saved model in edit mode; while it is empty, the
     * spinner falls back to the asOf code.
     */
    String timePeriod = "";
    String selectedTimePeriodName;
    /**
     * Updated by the spinner listener and, when saved selections exist, by onCreate; the save
     * handler reads its code.
     */
    Enums.FilterTimePeriod selectedTimePeriod;
    private int fragContainerId;

    Enums.ModuleNames module;
    FilterAddEditActivity.Mode mode;
    private FilterOptionsModel filterOptionsModel;
    /**
     * Starts as AND; onCreate replaces it from the options model's conjunction code, and
     * onCreateView forces AND again when the options have no caption.
     */
    FilterAddEditActivity.FilterConjunction conjunction = FilterAddEditActivity.FilterConjunction.AND;
    private FilterSaveModel filterSaveModel;
    FilterAddEditActivity.FilterMode filterMode;
    OnFilterDateSelectionListner mListner;
    private CustomDatePickerView selectionViewFilterTypeDateFrom;
    private CustomDatePickerView selectionViewFilterTypeDateTo;
    private TextView textViewSelectConjunction;
    private ImageView imageViewFilterSingleEnumOption;
    private TextView textViewFilterSingleEnumOption;
    private ProgressDialog myLoadingDialog;

    /**
     * Stores every input in the arguments bundle under the same keys onCreate reads back, so the
     * values outlive recreation of the fragment.
     */
    public static FilterTypeDateFragment newInstance(FilterSaveModel filterModel, FilterAddEditActivity.Mode mode, int containerId, Enums.ModuleNames moduleName)
    {
        FilterTypeDateFragment filterTypeDateFragment = new FilterTypeDateFragment();
        Bundle args = new Bundle();
        args.putParcelable("com.jalvovex.core.ui.KEY_SAVED_FILTER_MODEL", filterModel);
        args.putSerializable("com.jalvovex.core.ui.KEY_MODE", mode);
        args.putSerializable("com.jalvovex.core.ui.KEY_MODULE", moduleName);
        args.putInt("com.jalvovex.core.ui.FRAGMENT_CONTAINER_ID", containerId);
        filterTypeDateFragment.setArguments(args);
        return filterTypeDateFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if (getArguments() != null)
        {
            filterSaveModel = getArguments().getParcelable("com.jalvovex.core.ui.KEY_SAVED_FILTER_MODEL");
            fragContainerId = getArguments().getInt("com.jalvovex.core.ui.FRAGMENT_CONTAINER_ID");
            mode = (FilterAddEditActivity.Mode) getArguments().getSerializable("com.jalvovex.core.ui.KEY_MODE");
            module = (Enums.ModuleNames) getArguments().getSerializable("com.jalvovex.core.ui.KEY_MODULE");
            // Saved selections are kept as [from, to, period], so entry 2's guid is the period
            // code as text; a guid of "3", for example, becomes fromCode(3).
            if (filterSaveModel.getSelectedModelIds().size() > 0)
            {
                selectedTimePeriod = Enums.FilterTimePeriod.fromCode(Integer.valueOf(filterSaveModel.getSelectedModelIds().get(2).getGuid()));
            }
            filterMode = filterSaveModel.getFilterMode();
            filterOptionsModel = filterSaveModel.getFilterOptionsModel();
            conjunction = FilterAddEditActivity.FilterConjunction.fromCode(filterOptionsModel.getConjunction());
            // Keeps the saved selections for onCreateView, which in edit mode reads the label from
            // entry 0.
            receivedModels = filterSaveModel.getSelectedModelIds();
            // Must run before the request below, because that request passes
            // defaultSearchProperty, which is filled here.
            fillPropertyNames(filterOptionsModel);
            // The filters are passed on as the options model returns them, or as null when it has
            // none.
            ArrayList filtersX = filterOptionsModel.getFilters() != null ? (ArrayList) filterOptionsModel.getFilters() : null;
            // Requests the values of the options model's enum, using the HTTP method that
            // FilterUtils picks for these options. The start, success and failure of this request
            // arrive later as the broadcasts handled by the inner receiver.
            FilterItemListPageSyncIntentService.Companion.startActionGetPage(getContext(), 25, 0, "/api/" +
                    "/GeneralApi/GetEnumValues/?EnumName=" + filterOptionsModel.getEnumName(), FilterUtils.INSTANCE.getHttpMethodForFilterItemsFetch(filterOptionsModel), filtersX, defaultSearchProperty, filterOptionsModel);
        }
        // Without this call, onCreateOptionsMenu is not called and the save item never appears.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.filter_fragment_filter_single_dateoption, container, false);
        // The first selection frame shows only in the ReportCenter module, and even there it is
        // hidden when the options' sort order is 1.
        if (module != Enums.ModuleNames.ReportCenter)
        {
            rootView.findViewById(R.id.frameLayoutSelectionView1).setVisibility(View.GONE);
        } else
        {
            if ((filterOptionsModel.getSortOrder() != null) && (filterOptionsModel.getSortOrder() == 1))
            {
                rootView.findViewById(R.id.frameLayoutSelectionView1).setVisibility(View.GONE);
            }
        }

        // Options with no caption always use AND, overriding the conjunction read in onCreate,
        // both in the model and in the field shown below.
        if (filterOptionsModel.getCaption() == null || filterOptionsModel.getCaption().isEmpty())
        {
            filterOptionsModel.setConjunction(FilterItem.Conjunction.AND.getCode());
            conjunction = FilterAddEditActivity.FilterConjunction.AND;
        }

        // Must come before any use of the view fields, which stay null until initViews looks them
        // up.
        initViews(rootView);

        textViewSelectConjunction.setText(conjunction.name());
        setDropDownListnerForTimePeriod();

        // In add mode both pickers start at the current date and the spinner at allDates. In edit
        // mode the pickers start hidden and the saved dates and period are restored.
        switch (mode)
        {
            case add:
                selectionViewFilterTypeDateFrom.setDate(new DateTime());
                selectionViewFilterTypeDateTo.setDate(new DateTime());
                coreSpinnerViewFilterDate.setSelection(Enums.FilterTimePeriod.allDates.getCode());
                break;
            case edit:
                selectionViewFilterTypeDateFrom.setVisibility(View.GONE);
                selectionViewFilterTypeDateTo.setVisibility(View.GONE);
                textViewFilterSingleEnumOption.setText(receivedModels.get(0).getName());
                // The from and to dates are picked by the name of entry 0. With the saved order
                // [from, to, period], fromDate is entry 0's guid and toDate is entry 1's guid.
                String fromDate = filterSaveModel.getSelectedModelIds().get(0).getName().equalsIgnoreCase("from") ? filterSaveModel.getSelectedModelIds().get(0).getGuid() : filterSaveModel.getSelectedModelIds().get(1).getGuid();
                String toDate = filterSaveModel.getSelectedModelIds().get(0).getName().equalsIgnoreCase("to") ? filterSaveModel.getSelectedModelIds().get(0).getGuid() : filterSaveModel.getSelectedModelIds().get(1).getGuid();
                // Restores the period code and its display name. timePeriod later chooses the
                // spinner's selection once the options have downloaded.
                if (filterSaveModel.getSelectedModelIds().get(2) != null)
                {
                    timePeriod = filterSaveModel.getSelectedModelIds().get(2).getGuid();
                    selectedTimePeriodName = filterSaveModel.getSelectedModelIds().get(2).getName();
                }

                // Both dates are restored when both are present; otherwise only the one present is
                // set, with from checked first. The pickers stay hidden until the period listener
                // shows them.
                if (!TextUtils.isEmpty(fromDate) && !TextUtils.isEmpty(toDate))
                {
                    selectionViewFilterTypeDateFrom.setDate(DateUtils.tryToParseCoreFormattedDate(fromDate));
                    selectionViewFilterTypeDateTo.setDate(DateUtils.tryToParseCoreFormattedDate(toDate));
                } else
                {
                    if (!TextUtils.isEmpty(fromDate))
                    {
                        selectionViewFilterTypeDateFrom.setDate(DateUtils.tryToParseCoreFormattedDate(fromDate));
                    } else if (!TextUtils.isEmpty(toDate))
                    {
                        selectionViewFilterTypeDateTo.setDate(DateUtils.tryToParseCoreFormattedDate(toDate));
                    }
                }
                break;
        }
        // Maps the first column's field caption to a module name, using "None" when the caption is
        // null. Only the None case changes the view, setting the empty-list icon and showing that
        // caption as the text.
        Enums.ModuleNames typeOfTextView = Enums.ModuleNames.fromCode(Enums.ModuleNames.fromString(filterOptionsModel.getColumnOptions().get(0).getFieldCaption() != null ? filterOptionsModel.getColumnOptions().get(0).getFieldCaption() : "None"));
        switch (typeOfTextView)
        {
            case None:
                imageViewFilterSingleEnumOption.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_empty_list));
                textViewFilterSingleEnumOption.setText(filterOptionsModel.getColumnOptions().get(0).getFieldCaption());
                break;
        }
        // Item index 1 selects OR and stores conjunction code 0; any other index selects AND and
        // stores code 1. Only the options model and the label change; the conjunction field keeps
        // its earlier value.
        textViewSelectConjunction.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(getActivity());
                builder.setItems(R.array.array_filter_conjunction, new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int which)
                    {
                        // The 'which' argument contains the index position of the selected item
                        if (which == 1)
                        {
                            filterSaveModel.getFilterOptionsModel().setConjunction(0);
                            textViewSelectConjunction.setText("OR");
                        } else
                        {
                            textViewSelectConjunction.setText("AND");
                            filterSaveModel.getFilterOptionsModel().setConjunction(1);
                        }
                    }
                });
                builder.create();
                builder.show();
            }
        });
        return rootView;
    }

    /**
     * The spinner's values are the Integer keys set by the success broadcast, so the cast to
     * Integer holds for them.
     */
    private void setDropDownListnerForTimePeriod()
    {
        coreSpinnerViewFilterDate.setOnDropDownItemSelectedListener(new CoreSpinnerView.OnItemSelectionChangeListener()
        {
            @Override
            public void OnItemSelectionChangeListener(Object selectedValue, String displayValue)
            {
                // Records the period and its display name for the save handler before adjusting
                // which pickers are visible.
                Enums.FilterTimePeriod selectedValue1 = Enums.FilterTimePeriod.fromCode((Integer) selectedValue);
                selectedTimePeriod = selectedValue1;
                selectedTimePeriodName = displayValue;
                switch (selectedValue1)
                {
                    case allDates:
                    case last7Days:
                    case next7Days:
                    case today:
                    case nextWeek:
                    case asOfToday:
                    case lastWeek:
                    case asofLastMonth:
                    case thisMonthtoDate:
                    case lastMonth:
                    case asofLastYear:
                    case thisYeartoDate:
                    case lastYear:
                    case last12Months:
                    case last12Weeks:
                    case last12Quarters:
                    case nextQuarter:
                    case lastQuarter:
                    case nextMonth:
                    case lastFiscalYear:
                    case lastFiscalQuarter:
                    case thisFiscalQuarter:
                    case thisWeek:
                    case thisWeektoDate:
                    case thisMonth:
                    case thisQuarter:
                    case thisQuartertoDate:
                    case thisYear:
                    case thisFiscalYeartoDate:
                    case thisFiscalYear:
                    case asOfNextWeek:
                    case last2Weeks:
                    case thisSemiMonthly:
                    case thisBiWeekly:
                        // Every fixed period hides and clears both pickers, so the saved dates
                        // come from cleared pickers.
                        makeDateViewInvisible();
                        break;
                    // custom shows both pickers and asOf shows only the to picker. A period with
                    // no case here leaves visibility as it was.
                    case custom:
                        makeDateViewVisible();
                        break;
                    case asOf:
                        selectionViewFilterTypeDateFrom.setVisibility(View.GONE);
                        selectionViewFilterTypeDateTo.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
    }

    /**
     * The dates are cleared before hiding, so a hidden picker keeps no earlier date that a later
     * save would read.
     */
    private void makeDateViewInvisible()
    {
        selectionViewFilterTypeDateFrom.setDate(null);
        selectionViewFilterTypeDateTo.setDate(null);

        selectionViewFilterTypeDateFrom.setVisibility(View.GONE);
        selectionViewFilterTypeDateTo.setVisibility(View.GONE);
    }

    /**
     * Only changes visibility; any dates already set stay in the pickers.
     */
    private void makeDateViewVisible()
    {
        selectionViewFilterTypeDateFrom.setVisibility(View.VISIBLE);
        selectionViewFilterTypeDateTo.setVisibility(View.VISIBLE);
    }

    /**
     * The IDs come from the single-date-option filter layout that onCreateView inflates.
     */
    private void initViews(View mFragmentView)
    {
        textViewSelectConjunction = (TextView) mFragmentView.findViewById(R.id.textViewSelectConjunction);
        imageViewFilterSingleEnumOption = (ImageView) mFragmentView.findViewById(R.id.imageViewFilterSingleEnumOption);
        textViewFilterSingleEnumOption = (TextView) mFragmentView.findViewById(R.id.textViewFilterSingleEnumOption);
        selectionViewFilterTypeDateFrom = (CustomDatePickerView) mFragmentView.findViewById(R.id.selectionViewFilterTypeDateFrom);
        selectionViewFilterTypeDateTo = (CustomDatePickerView) mFragmentView.findViewById(R.id.selectionViewFilterTypeDateTo);
        coreSpinnerViewFilterDate = (CoreSpinnerView) mFragmentView.findViewById(R.id.coreSpinnerViewFilterDate);
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        // The host must implement OnFilterDateSelectionListner; any other host makes this cast
        // throw ClassCastException.
        mListner = (OnFilterDateSelectionListner) context;
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
        // Cleared on detach, so the host is not kept past the fragment's attachment.
        mListner = null;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        // Inflate menu resource file.
        inflater.inflate(R.menu.filter_save_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Only the save item is handled. When offline, a snackbar appears and neither the model
        // nor the listener is touched.
        if (item.getItemId() == R.id.save_filter)
        {
            if (Utils.isInternetAvailablity(getContext()))
            {
                // The entries are added in the order from, to, period, which is the order onCreate
                // and onCreateView read back by index, with the period at index 2.
                ArrayList<SelectedFilterIdsModel> selectedFilterIdsModels = new ArrayList<SelectedFilterIdsModel>();
                SelectedFilterIdsModel selectedFilterIdsModelFrom = new SelectedFilterIdsModel();
                selectedFilterIdsModelFrom.setGuid(DateUtils.printAsCoreFormattedStringForReports(selectionViewFilterTypeDateFrom.getDate()).toString());
                selectedFilterIdsModelFrom.setName("from");
                selectedFilterIdsModels.add(selectedFilterIdsModelFrom);

                SelectedFilterIdsModel selectedFilterIdsModelTo = new SelectedFilterIdsModel();
                selectedFilterIdsModelTo.setGuid(DateUtils.printAsCoreFormattedStringForReports(selectionViewFilterTypeDateTo.getDate()).toString());
                selectedFilterIdsModelTo.setName("to");
                selectedFilterIdsModels.add(selectedFilterIdsModelTo);

                SelectedFilterIdsModel selectedFilterIdsModelPeriodTime = new SelectedFilterIdsModel();
                // The period entry stores the code as text, for example code 5 as "5", plus the
                // display name the spinner last reported.
                selectedFilterIdsModelPeriodTime.setGuid(selectedTimePeriod.getCode().toString());
                selectedFilterIdsModelPeriodTime.setName(selectedTimePeriodName);
                selectedFilterIdsModels.add(selectedFilterIdsModelPeriodTime);
                // Replaces the shared static list, then stores the same list on the model that
                // goes back to the host.
                receivedModels = selectedFilterIdsModels;
                Intent returnIntent = new Intent();
                filterSaveModel.setSelectedModelIds(receivedModels);
                filterSaveModel.setFilterMode(filterMode);
                // The cast picks the Parcelable putExtra overload; the host receives the model
                // under the same key newInstance uses.
                returnIntent.putExtra("com.jalvovex.core.ui.KEY_SAVED_FILTER_MODEL", (Parcelable) filterSaveModel);
                mListner.OnFilterDateSelectionListener(returnIntent);
            } else
            {
                Snackbar.make(getView(), R.string.offline_message, Snackbar.LENGTH_SHORT).show();
            }
        }
        return false;
    }

    /**
     * Walks the column options in order. Each one adds an entry to fieldKeys, and visible ones
     * also add a separate entry to displayKeys, which sets the column order of the cursor.
     */
    private void fillPropertyNames(FilterOptionsModel receivedFilterOptionMasterModel)
    {
        for (ColumnOption columnOption : receivedFilterOptionMasterModel.getColumnOptions())
        {
            SortColInfoModel sortColInfoModel = new SortColInfoModel();
            sortColInfoModel.setCol(columnOption.getFieldName());
            sortColInfoModel.setSortValue(columnOption.getSortOrder());
            fieldKeys.add(sortColInfoModel);

            if (columnOption.getIsDefault())
            {
                defaultProperty = columnOption.getFieldName();
                defaultSearchProperty = columnOption.getSearchFieldName();
            }
            if (columnOption.getIsDefaultDiscrete())
            {
                discreteDefaultProperty = columnOption.getFieldName();
                discreteDefaultSearchProperty = columnOption.getSearchFieldName();
            }
            if (columnOption.getIsVisible())
            {
                SortColInfoModel sortColInfoModel1 = new SortColInfoModel();
                sortColInfoModel1.setCol(columnOption.getFieldName());
                sortColInfoModel1.setSortValue(columnOption.getSortOrder());
                displayKeys.add(sortColInfoModel1);
            }
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Registers for start, success and failure. The failure action uses the pagedsync prefix
        // while the other two use the broadcastreceivers prefix, and the receiver's cases match
        // these same strings.
        ArrayList<String> actions = new ArrayList<String>();
        actions.add("com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_FILTER_OPTION_LIST_ITEM_DOWNLOAD_SUCCESS_ACTION");
        actions.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_FILTER_OPTION_LIST_ITEM_DOWNLOAD_FAILURE_ACTION");
        actions.add("com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_FILTER_OPTION_LIST_ITEM_DOWNLOAD_START_ACTION");
        IntentFilter intentFilter = BroadcastUtils.buildIntentFilter(actions);
        // Registering here and unregistering in onPause means broadcasts sent while the fragment
        // is paused are not delivered to it.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(downloadFilterOptionListItemsBroadcastReceiver, intentFilter);
    }

    private void showProgressDialog()
    {
        // A new dialog is built on each start broadcast; it is cancellable, and success or failure
        // dismisses it if it is still showing.
        myLoadingDialog = new ProgressDialog(getContext());
        myLoadingDialog.setIndeterminate(true);
        myLoadingDialog.setCancelable(true);
        myLoadingDialog.setMessage("Loading Options");
        myLoadingDialog.show();
    }

    @Override
    public void onPause()
    {
        super.onPause();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(downloadFilterOptionListItemsBroadcastReceiver);
    }

    /**
     * One receiver instance is kept so that onPause unregisters the same object onResume
     * registered.
     */
    private BroadcastReceiver downloadFilterOptionListItemsBroadcastReceiver = new DownloadFilterOptionDateItemsBroadcastReceiver();

    public class DownloadFilterOptionDateItemsBroadcastReceiver extends BroadcastReceiver
    {
        @Override
        public void onReceive(Context context, final Intent intent)
        {
            String action = intent.getAction();
            // Filled only on success, with one map per element of the JSON array payload.
            ArrayList<Object> payloadListFrommap = new ArrayList<Object>();
            switch (action)
            {
                case "com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_FILTER_OPTION_LIST_ITEM_DOWNLOAD_START_ACTION":
                    showProgressDialog();
                    break;

                case "com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_FILTER_OPTION_LIST_ITEM_DOWNLOAD_SUCCESS_ACTION":
                    // When the extra is missing or fails to parse, rootNode stays null and the
                    // list stays empty, so the spinner gets an empty map.
                    if (intent.hasExtra("com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_SUCCESS_EXTENDED_DATA"))
                    {
                        String payloadModelsJson = intent.getStringExtra("com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_SUCCESS_EXTENDED_DATA");
                        ObjectMapper mapper = new ObjectMapper();
                        JsonNode rootNode = null;
                        try
                        {
                            rootNode = mapper.readValue(payloadModelsJson, JsonNode.class);
                        } catch (IOException e)
                        {
                            e.printStackTrace();
                        }
                        ObjectMapper mapper1 = new ObjectMapper();
                        if (rootNode != null)
                        for (JsonNode node : rootNode)
                        {
                            Map<String, Object> map = mapper1.convertValue(node, Map.class);
                            payloadListFrommap.add(map);
                        }
                    }
                    // Maps each item's Value, parsed as an int, to its Text. For example,
                    // {"Value":"3","Text":"Today"} gives 3 → "Today". The toString call accepts a
                    // Value sent as a number or as a string, and a repeated Value keeps the last
                    // Text.
                    HashMap<Object, Object> data_new = new HashMap<Object, Object>();
                    for (Object map : payloadListFrommap)
                    {
                        int valueObj = Integer.valueOf(((Map) map).get("Value").toString());
                        String textObj = (String) ((Map) map).get("Text");
                        data_new.put(valueObj, textObj);
                    }
                    // The selection is the saved period when timePeriod has a value, so "7"
                    // becomes 7; when it is empty, the asOf code is used.
                    coreSpinnerViewFilterDate.setAdapter(data_new, Integer.valueOf(timePeriod.equalsIgnoreCase("") ? Enums.FilterTimePeriod.asOf.getCode().toString() : timePeriod));
                    coreSpinnerViewFilterDate.setSelection(Integer.valueOf(timePeriod.equalsIgnoreCase("") ? Enums.FilterTimePeriod.asOf.getCode().toString() : timePeriod));
                    //Displayed fields
                    ArrayList<SortColInfoModel> projectionArrayList = displayKeys;
                    // Displayed fields plus the row id and the discrete default property
                    String projection[] = new String[projectionArrayList.size() + 2];
                    // Holds only the visible column names, without the _id and discrete-default
                    // slots.
                    String projectionForTargetView[] = new String[projectionArrayList.size()];
                    int i = 0;
                    for (SortColInfoModel objProjection : projectionArrayList)
                    {
                        // With visible columns A and B and discrete property D, projection becomes
                        // [A, B, _id, D] and projectionForTargetView becomes [A, B].
                        projection[i] = objProjection.getCol();
                        projectionForTargetView[i++] = projection[i - 1];
                    }
                    projection[projection.length - 2] = "_id";
                    projection[projection.length - 1] = discreteDefaultProperty;
                    matrixCursor = new MatrixCursor(projection);
                    // Row ids start at 0 and rise by one per downloaded item, in payload order.
                    int id = 0;
                    for (Object map : payloadListFrommap)
                    {
                        // Each row has one slot per projection column. The _id slot gets the
                        // running id as a string; the other slots get the item's map value for
                        // that key, cast to String.
                        String[] str = new String[displayKeys.size() + 2];
                        i = 0;
                        for (String mapKey : projection)
                        {
                            if ("_id".equalsIgnoreCase(mapKey))
                            {
                                str[i++] = String.valueOf(id);
                            } else
                            {
                                str[i++] = (String) ((Map) map).get(mapKey);
                            }
                        }
                        id++;
                        matrixCursor.addRow(str);
                    }
                    // Closes the dialog only once the spinner and cursor are updated.
                    if (myLoadingDialog != null && myLoadingDialog.isShowing())
                    {
                        myLoadingDialog.dismiss();
                    }
                    break;

                case "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_FILTER_OPTION_LIST_ITEM_DOWNLOAD_FAILURE_ACTION":

                    // On failure the spinner and cursor are left as they were; only the dialog is
                    // closed and a toast is shown.
                    if (myLoadingDialog != null && myLoadingDialog.isShowing())
                    {
                        myLoadingDialog.dismiss();
                    }
                    Toast.makeText(context, "Can't connect to server", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnFilterDateSelectionListner
    {
        /**
         * The Intent carries the updated FilterSaveModel under the saved-filter key, with the
         * from, to and period entries in that order.
         */
        void OnFilterDateSelectionListener(Intent filterSaveModel);
    }
}
