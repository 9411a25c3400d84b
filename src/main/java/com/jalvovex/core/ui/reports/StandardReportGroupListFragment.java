/*
 * Shows the report groups for one report mode and lets the user search, refresh, open a group and
 * customize a report. The fragment starts background intent services to fetch groups, search
 * report details and fetch a report file URL, and it hears their results only through local
 * broadcasts. One inner receiver handles those broadcasts while the fragment is resumed. Each
 * group list received is kept in standardGroups so that clearing the search can bring it back. A
 * customization broadcast opens the customization screen, and an OK result from it becomes a
 * parameter map that is sent to the download service before the viewing screen opens.
 */
package com.jalvovex.core.ui.reports;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jalvovex.core.R;
import com.jalvovex.core.global.Utils;
import com.jalvovex.core.model.reports.ReportGroupDetailModel;
import com.jalvovex.core.model.reports.ReportGroupModel;
import com.jalvovex.core.model.reports.customization.ReportParameterModel;
import com.jalvovex.core.poseidon.sync.broadcastreceivers.BroadcastUtils;
import com.jalvovex.core.poseidon.sync.pagedsync.ReportDetailedListIntentService;
import com.jalvovex.core.poseidon.sync.pagedsync.ReportDownloadIntentService;
import com.jalvovex.core.poseidon.sync.pagedsync.ReportGroupListIntentService;
import com.jalvovex.core.ui.filter.utils.FilterUtils;
import com.jalvovex.core.ui.reports.adapter.ReportDetailListRecyclerViewAdapter;
import com.jalvovex.core.ui.reports.adapter.StandardReportGroupListRecyclerViewAdapter;
import com.jalvovex.core.ui.reports.customization.ReportCustomizationActivity;
import com.jalvovex.core.ui.reports.viewing.ReportViewingActivity;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang3.text.WordUtils;

/**
 * The search view is wired to this listener in onCreateOptionsMenu. Submitted text starts a server
 * search, while changed text matters only when it becomes empty.
 */
public class StandardReportGroupListFragment extends Fragment implements SearchView.OnQueryTextListener {
    public static final String TAG = "StandardReportGroupListFragment";
    /**
     * The same receiver instance is registered in onResume and unregistered in onPause, so
     * broadcasts that arrive while the fragment is paused are not handled.
     */
    DownloadStandardReportGroupBroadcastReceiver downloadStandardReportGroupBroadcastReceiver = new DownloadStandardReportGroupBroadcastReceiver();
    private RecyclerView recyclerViewStandardReportsGroupList;
    private SearchView searchView;
    private SwipeRefreshLayout swipeToRefreshStandardReports;
    /**
     * Read from the arguments in onCreateView. It decides which group success action is listened
     * for and which search mode a submit sends. If there are no arguments it stays null, and then
     * neither group success action is registered.
     */
    ReportFragment.Mode mode;
    /**
     * Holds the last group list received. It starts empty and is replaced by every group success
     * broadcast that carries the extra, even when that extra holds null or an empty list.
     */
    List<ReportGroupModel> standardGroups = new ArrayList<>();
    private ViewGroup viewGroupEmptyView;
    private TextView tvEmpty;
    private ImageView ivEmpty;
    /**
     * Holds the detail models from the last detail list broadcast. Their names are capitalized in
     * place before they are shown.
     */
    private List<ReportGroupDetailModel> detailModels;

    /**
     * Stores the mode under the same key that onCreateView reads back.
     */
    public static StandardReportGroupListFragment newInstance(ReportFragment.Mode module) {
        StandardReportGroupListFragment fragment = new StandardReportGroupListFragment();
        Bundle args = new Bundle();
        args.putSerializable("com.jalvovex.core.ui.KEY_MODULE", module);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.report_standard_group_list, container, false);
        // Without this, onCreateOptionsMenu is not called, and that is the only place searchView
        // is assigned.
        setHasOptionsMenu(true);
        if (getArguments() != null)
            mode = (ReportFragment.Mode) getArguments().getSerializable("com.jalvovex.core.ui.KEY_MODULE");
        recyclerViewStandardReportsGroupList = view.findViewById(R.id.recyclerViewStandardReportsGroupList);
        swipeToRefreshStandardReports = view.findViewById(R.id.swipeToRefreshStandardReports);

        viewGroupEmptyView = view.findViewById(com.bqecore.R.id.emptyLinearlayoutDashboardWidget);
        tvEmpty = view.findViewById(com.bqecore.R.id.textViewEmptyDashboardWidget);
        ivEmpty = view.findViewById(com.bqecore.R.id.imageViewEmptyDashboardWidget);

        // Hidden at start; only an empty custom group list makes it visible, and only an empty
        // standard group list hides it again.
        viewGroupEmptyView.setVisibility(View.GONE);

        swipeToRefreshStandardReports.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A nonblank query refreshes the search results instead of the group list. With a
                // query and a mode other than Standard or CustomReport, no service is started, but
                // the spinner is still turned on.
                if (!searchView.getQuery().toString().trim().isEmpty()) {
                    if (mode == ReportFragment.Mode.Standard) {
                        // The query is sent untrimmed, although only its trimmed form was tested
                        // for emptiness.
                        ReportDetailedListIntentService.startActionStandardReportDetail(getContext(), searchView.getQuery().toString(), ReportFragment.Mode.SearchStandardReport);
                    } else if (mode == ReportFragment.Mode.CustomReport) {
                        ReportDetailedListIntentService.startActionStandardReportDetail(getContext(), searchView.getQuery().toString(), ReportFragment.Mode.SearchCustomReport);
                    }
                } else {
                    ReportGroupListIntentService.startActionFetchReportGroupList(view.getContext(), mode);
                }
                // The spinner stays on until the receiver gets any of its broadcasts, because
                // onReceive turns it off first.
                swipeToRefreshStandardReports.setRefreshing(true);
            }
        });

        // Every view creation starts a fresh group fetch. Its result comes back as a broadcast to
        // the receiver registered in onResume.
        ReportGroupListIntentService.startActionFetchReportGroupList(view.getContext(), mode);
        swipeToRefreshStandardReports.setRefreshing(true);
        return view;
    }


    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(downloadStandardReportGroupBroadcastReceiver);
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Only a menu that contains the report search item gets the search view and this listener.
        if (menu.findItem(R.id.menu_item_report_list_search) != null) {
            MenuItem reportListSearch = menu.findItem(R.id.menu_item_report_list_search);
            searchView = (SearchView) reportListSearch.getActionView();
            searchView.setOnQueryTextListener(this);

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onQueryTextChange(String query) {
        // Only an empty query is acted on. It puts back the cached group list, or an empty list,
        // in place of any search results. Nonempty typing does not filter locally. Returning false
        // leaves the change to the search view's default handling.
        if (query != null && query.equalsIgnoreCase("")) {
            if (standardGroups != null && standardGroups.size() != 0) {
                recyclerViewStandardReportsGroupList.setLayoutManager(new LinearLayoutManager(getContext()));
                recyclerViewStandardReportsGroupList.setAdapter(new StandardReportGroupListRecyclerViewAdapter(standardGroups, getActivity(), mode));
            } else {
                recyclerViewStandardReportsGroupList.setLayoutManager(new LinearLayoutManager(getContext()));
                recyclerViewStandardReportsGroupList.setAdapter(new StandardReportGroupListRecyclerViewAdapter(new ArrayList<ReportGroupModel>(), getActivity(), mode));
            }
        }
        return false;
    }

    /**
     * Keeps groups whose value, lowercased, starts with the query, and skips groups with a null
     * value. The query itself is not lowercased here, so "bi" matches "Billing" but "Bi" matches
     * nothing.
     */
    private List<ReportGroupModel> filterGroups(List<ReportGroupModel> listToFilter, String query) {
        List<ReportGroupModel> filterlist = new ArrayList<>();
        for (ReportGroupModel model : listToFilter) {
            if (model.getValue() != null) {
                if (model.getValue().toLowerCase().startsWith(query))
                    filterlist.add(model);
            }
        }
        return filterlist;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Both custom modes send a custom search. Every other mode, including null, sends a
        // standard search. Returning false leaves the submit to the search view's default
        // handling.
        if (mode == ReportFragment.Mode.CustomReport || mode == ReportFragment.Mode.SearchCustomReport) {
            ReportDetailedListIntentService.startActionStandardReportDetail(getContext(), query, ReportFragment.Mode.SearchCustomReport);
        } else {
            ReportDetailedListIntentService.startActionStandardReportDetail(getContext(), query, ReportFragment.Mode.SearchStandardReport);
        }

        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        ArrayList<String> broadcastReceiverIntentFilter = new ArrayList<>();

        // Only the group success action for this fragment's mode is listened for, so a Standard
        // fragment never receives custom group results, and the reverse.
        if (mode == ReportFragment.Mode.Standard) {
            broadcastReceiverIntentFilter.add("com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_STANDARD_REPORT_GROUP_DOWNLOAD_SUCCESS_ACTION");
        }
        if (mode == ReportFragment.Mode.CustomReport) {
            broadcastReceiverIntentFilter.add("com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_CUSTOM_REPORT_GROUP_DOWNLOAD_SUCCESS_ACTION");
        }

        broadcastReceiverIntentFilter.add("com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_DOWNLOAD_FAILURE");
        broadcastReceiverIntentFilter.add("com.jalvovex.core.ui.reports.adapter.BROADCAST_STANDARD_REPORT_GROUP_CLICK");
        broadcastReceiverIntentFilter.add("com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_REPORT_DETAIL_LIST_DOWNLOAD_SUCCESS_ACTION");
        // This action has TAG appended, and TAG is the same value passed to the detail adapter and
        // to the customization screen, so only broadcasts built with that suffix reach this case.
        broadcastReceiverIntentFilter.add("com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_REPORT_CUSTOMIZATION_OPTION_DOWNLOAD_SUCCESS_ACTION" + TAG);
        broadcastReceiverIntentFilter.add("com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_REPORT_MARK_FAV");
        IntentFilter intentFilter = BroadcastUtils.buildIntentFilter(broadcastReceiverIntentFilter);
        // Registration happens on every resume and is undone on every pause, so registrations
        // never pile up.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(downloadStandardReportGroupBroadcastReceiver, intentFilter);
    }

    /**
     * An inner, non-static class so it can reach the fragment's views, fields and startActivity.
     */
    public class DownloadStandardReportGroupBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, final Intent intent) {
            // Runs for every action that is delivered, including clicks and favorite results, not
            // only downloads.
            swipeToRefreshStandardReports.setRefreshing(false);
            switch (intent.getAction()) {
                // When the custom list is null or empty, an empty adapter is set and the
                // empty-state view is shown with its text and image. When the list has items, the
                // groups are shown.
                case "com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_CUSTOM_REPORT_GROUP_DOWNLOAD_SUCCESS_ACTION":
                    if (intent.hasExtra("com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_SUCCESS_EXTENDED_DATA")) {
                        standardGroups = (List<ReportGroupModel>) intent.getSerializableExtra("com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_SUCCESS_EXTENDED_DATA");
                        if (standardGroups != null && standardGroups.size() != 0) {
                            recyclerViewStandardReportsGroupList.setLayoutManager(new LinearLayoutManager(context));
                            recyclerViewStandardReportsGroupList.setAdapter(new StandardReportGroupListRecyclerViewAdapter(standardGroups, getActivity(), mode));
                        } else {
                            recyclerViewStandardReportsGroupList.setLayoutManager(new LinearLayoutManager(context));
                            recyclerViewStandardReportsGroupList.setAdapter(new StandardReportGroupListRecyclerViewAdapter(new ArrayList<ReportGroupModel>(), getActivity(), mode));
                            viewGroupEmptyView.setVisibility(View.VISIBLE);
                            tvEmpty.setText("Your Custom reports will live here.");
                            ivEmpty.setImageResource(R.drawable.ic_billing);
                        }
                        break;
                    }
                    // Without data this falls through to the next case
                case "com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_STANDARD_REPORT_GROUP_DOWNLOAD_SUCCESS_ACTION":
                    if (intent.hasExtra("com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_SUCCESS_EXTENDED_DATA")) {
                        standardGroups = (List<ReportGroupModel>) intent.getSerializableExtra("com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_SUCCESS_EXTENDED_DATA");
                        if (standardGroups != null && standardGroups.size() != 0) {
                            recyclerViewStandardReportsGroupList.setLayoutManager(new LinearLayoutManager(context));
                            recyclerViewStandardReportsGroupList.setAdapter(new StandardReportGroupListRecyclerViewAdapter(standardGroups, getActivity(), mode));
                        } else {
                            recyclerViewStandardReportsGroupList.setLayoutManager(new LinearLayoutManager(context));
                            recyclerViewStandardReportsGroupList.setAdapter(new StandardReportGroupListRecyclerViewAdapter(new ArrayList<ReportGroupModel>(), getActivity(), mode));
                            viewGroupEmptyView.setVisibility(View.GONE);

                        }
                        break;
                    }
                    // Without data this falls through to the next case
                case "com.jalvovex.core.ui.reports.adapter.BROADCAST_STANDARD_REPORT_GROUP_CLICK":
                    Intent standardDashboardReportIntent = new Intent(getActivity(), ReportDetailedListActivity.class);
                    standardDashboardReportIntent.putExtra("com.jalvovex.core.ui.KEY_GUID", intent.getStringExtra("com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_SUCCESS_EXTENDED_DATA"));
                    standardDashboardReportIntent.putExtra("com.jalvovex.core.ui.KEY_MODULE", intent.getSerializableExtra("com.jalvovex.core.ui.KEY_MODE"));
                    standardDashboardReportIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(standardDashboardReportIntent);
                    break;
                case "com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_DOWNLOAD_FAILURE":
                    // The failure message is read from the same extended-data key that success
                    // broadcasts use.
                    Toast.makeText(context, intent.getStringExtra("com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_SUCCESS_EXTENDED_DATA"), Toast.LENGTH_SHORT).show();
                    break;
                // Search results replace the group list in the same recycler view. If the extra
                // holds null, an empty list is shown.
                case "com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_REPORT_DETAIL_LIST_DOWNLOAD_SUCCESS_ACTION":
                    if (intent.hasExtra("com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_SUCCESS_EXTENDED_DATA")) {
                        detailModels = (List<ReportGroupDetailModel>) intent.getSerializableExtra("com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_SUCCESS_EXTENDED_DATA");
                        ArrayList<ReportGroupDetailModel> capsReportDetailList = new ArrayList<>();
                        if (detailModels != null) {
                            for (ReportGroupDetailModel model : detailModels) {
                                // Changes each model in place, so for example "ANNUAL sales"
                                // becomes "Annual Sales", and the same objects fill both
                                // detailModels and the adapter list.
                                model.setName(WordUtils.capitalizeFully(model.getName()));
                                capsReportDetailList.add(model);
                            }
                        }
                        // This local shadows the field, so the detail adapter gets the mode
                        // carried by the broadcast, not the fragment's own mode.
                        ReportFragment.Mode mode = (ReportFragment.Mode) intent.getSerializableExtra("com.jalvovex.core.ui.KEY_MODULE");
                        recyclerViewStandardReportsGroupList.setLayoutManager(new LinearLayoutManager(context));
                        recyclerViewStandardReportsGroupList.setAdapter(new ReportDetailListRecyclerViewAdapter(capsReportDetailList, getActivity(), null, mode, TAG));

                    }
                    break;

                // Opens the customization screen with whatever extras arrived. A missing extra
                // leaves a null list, an empty GUID or a null model. The forwarded mode here is
                // the fragment's field, because the local in the detail case is scoped to its own
                // block.
                case "com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_REPORT_CUSTOMIZATION_OPTION_DOWNLOAD_SUCCESS_ACTION" + TAG:
                    ArrayList<ReportParameterModel> modelList = null;
                    if (intent.hasExtra("com.jalvovex.core.ui.KEY_MODELS")) {
                        modelList = intent.getParcelableArrayListExtra("com.jalvovex.core.ui.KEY_MODELS");
                    }
                    String reportGuid = "";
                    if (intent.hasExtra("com.jalvovex.core.ui.KEY_GUID")) {
                        reportGuid = intent.getStringExtra("com.jalvovex.core.ui.KEY_GUID");
                    }
                    ReportGroupDetailModel modelSelected = null;
                    if (intent.hasExtra("com.jalvovex.core.ui.key_model")) {
                        modelSelected = intent.getParcelableExtra("com.jalvovex.core.ui.key_model");
                    }

                    Intent reportCustomizationIntent = new Intent(getActivity(), ReportCustomizationActivity.class);
                    reportCustomizationIntent.putParcelableArrayListExtra("com.jalvovex.core.ui.KEY_MODELS", modelList);
                    reportCustomizationIntent.putExtra("com.jalvovex.core.ui.KEY_GUID", reportGuid);
                    reportCustomizationIntent.putExtra("com.jalvovex.core.ui.key_model", modelSelected);
                    reportCustomizationIntent.putExtra("com.jalvovex.core.ui.KEY_MODULE", mode);
                    reportCustomizationIntent.putExtra("com.jalvovex.core.ui.KEY_TAG", TAG);
                    reportCustomizationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    // The same request code is checked in onActivityResult to pick out this
                    // screen's result.
                    startActivityForResult(reportCustomizationIntent, 8524);
                    break;
                case "com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_REPORT_MARK_FAV":
                    // Shows the favorite result message under its own result-message key rather
                    // than the extended-data key.
                    Toast.makeText(context, intent.getStringExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE"), Toast.LENGTH_SHORT).show();

                    break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result from the customization request is handled. A cancel or any other
        // request code does nothing beyond the superclass call.
        if (requestCode == 8524 && resultCode == Activity.RESULT_OK) {
            ArrayList<ReportParameterModel> optionModelsApplied = null;
            if (data.hasExtra("com.jalvovex.core.ui.KEY_REPORT_OPTIONS_MODELS")) {
                optionModelsApplied = data.getParcelableArrayListExtra("com.jalvovex.core.ui.KEY_REPORT_OPTIONS_MODELS");
            }

            ArrayList filtersApplied = null;
            if (data.hasExtra("com.jalvovex.core.ui.KEY_REPORT_FILTER_MODELS")) {
                filtersApplied = data.getParcelableArrayListExtra("com.jalvovex.core.ui.KEY_REPORT_FILTER_MODELS");
            }
            // Maps each option's parameter name to its selected value. If two options share a
            // name, the later one overwrites the earlier.
            HashMap<Object, Object> param = new HashMap<>();
            for (ReportParameterModel option : optionModelsApplied) {
                param.put(option.getReportParameterName(), ReportDetailedListActivity.getSelectedValue(option));
            }
            // The model comes back from the customization screen under the same key it was sent
            // with. It then gets the parameter map and, if there are any, the converted filters.
            ReportGroupDetailModel model = data.getParcelableExtra("com.jalvovex.core.ui.key_model");
            model.setParam(param);

            if (filtersApplied != null) {
                model.setFilters(FilterUtils.INSTANCE.getFilterItemsForFilterTobeApplied(filtersApplied, true, false));
            }
            // When online, the URL fetch is started and the viewing screen opens at once without
            // waiting for the result. When offline, only a snackbar appears and nothing is
            // started.
            if (Utils.isInternetAvailablity(getContext())) {
                ReportDownloadIntentService.Companion.startActionGetReportFileURL(getContext(), model, mode, model.getReport_ID(), optionModelsApplied);
                Intent intent1 = new Intent(getContext(), ReportViewingActivity.class);
                startActivity(intent1);
            } else {
                Snackbar.make(getView(), "You can't preview report in offline mode", Snackbar.LENGTH_SHORT).show();
            }
        }
    }

}
