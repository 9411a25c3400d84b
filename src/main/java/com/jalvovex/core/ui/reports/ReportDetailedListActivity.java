/*
 * Fetches the report list of one group through ReportDetailedListIntentService and shows it when
 * the result comes back as a local broadcast, which DetailListBroadcastReceiver turns into a new
 * list adapter. The same receiver handles the customization options broadcast by starting
 * ReportCustomizationActivity for a result. onActivityResult then turns the chosen options and
 * filters into the report's parameters before starting ReportDownloadIntentService and the viewer.
 * groupValue and mode are read once in onCreate and used by every later step. The receiver is
 * registered only between onResume and onPause, so results are handled only while the screen is in
 * front.
 */
package com.jalvovex.core.ui.reports;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jalvovex.core.databinding.ContentStandardReportBinding;
import com.jalvovex.core.databinding.ReportActivityStandardReportBinding;
import com.jalvovex.core.global.Utils;
import com.jalvovex.core.model.reports.ReportGroupDetailModel;
import com.jalvovex.core.model.reports.customization.ParameterDetail;
import com.jalvovex.core.model.reports.customization.ReportParameterModel;
import com.jalvovex.core.poseidon.sync.broadcastreceivers.BroadcastUtils;
import com.jalvovex.core.poseidon.sync.pagedsync.ReportDetailedListIntentService;
import com.jalvovex.core.poseidon.sync.pagedsync.ReportDownloadIntentService;
import com.jalvovex.core.ui.filter.utils.FilterUtils;
import com.jalvovex.core.ui.reports.adapter.ReportDetailListRecyclerViewAdapter;
import com.jalvovex.core.ui.reports.customization.ReportCustomizationActivity;
import com.jalvovex.core.ui.reports.viewing.ReportViewingActivity;
import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang3.text.WordUtils;

/**
 * Lists the reports of one report group (KEY_GUID holds the group's value, KEY_MODULE the mode).
 * A row opens the customization screen; its result downloads the report and opens the viewer.
 */
public class ReportDetailedListActivity extends AppCompatActivity {
    public static final String TAG = "ReportDetailedListActivity";
    /**
     * Matched in onActivityResult so that only results of the customization screen started by the
     * receiver are handled.
     */
    private static final int REQUEST_CUSTOMIZE = 8524;
    private ContentStandardReportBinding content;
    private ReportFragment.Mode mode;
    private String groupValue;
    /**
     * One instance for the life of the activity, so the receiver unregistered in onPause is the
     * one registered in onResume.
     */
    private final DetailListBroadcastReceiver receiver = new DetailListBroadcastReceiver();

    /**
     * The stringValue of the last selected detail, or "" when none is selected.
     */
    public static String getSelectedValue(ReportParameterModel model) {
        // Each selected detail overwrites value, so with details x (selected), y (not) and z
        // (selected) the result is z's stringValue; a null isSelected counts as not selected.
        String value = "";
        if (model.getParameterDetails() != null) {
            for (ParameterDetail detail : model.getParameterDetails()) {
                if (Boolean.TRUE.equals(detail.getIsSelected())) value = detail.getStringValue();
            }
        }
        return value;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ReportActivityStandardReportBinding binding = ReportActivityStandardReportBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Inflated into the outer binding's root and attached there; the scrolling behavior keeps
        // the list below the app bar and lets it scroll with the bar.
        content = ContentStandardReportBinding.inflate(getLayoutInflater(), binding.getRoot(), true);
        ((CoordinatorLayout.LayoutParams) content.getRoot().getLayoutParams()).setBehavior(new AppBarLayout.ScrollingViewBehavior());
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        groupValue = getIntent().getStringExtra("com.jalvovex.core.ui.KEY_GUID");
        mode = (ReportFragment.Mode) getIntent().getSerializableExtra("com.jalvovex.core.ui.KEY_MODULE");
        // A missing mode extra falls back to the standard report list.
        if (mode == null) mode = ReportFragment.Mode.Standard;
        getSupportActionBar().setTitle(groupValue);

        content.recyclerViewStandardReportsDetailList.setLayoutManager(new LinearLayoutManager(this));
        // Pull to refresh and the first load both call fetch, so both go through the same online
        // check.
        content.swipeToRefreshStandardReportsDetail.setOnRefreshListener(this::fetch);
        fetch();
    }

    private void fetch() {
        if (Utils.isInternetAvailablity(this)) {
            // The spinner stays on until the receiver gets any of its broadcasts, since it clears
            // the spinner first.
            content.swipeToRefreshStandardReportsDetail.setRefreshing(true);
            ReportDetailedListIntentService.startActionStandardReportDetail(this, groupValue, mode);
        } else {
            // Offline, no request is made and the list keeps whatever adapter it already has.
            content.swipeToRefreshStandardReportsDetail.setRefreshing(false);
            Toast.makeText(this, "You are in offline mode", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        ArrayList<String> actions = new ArrayList<>();
        actions.add("com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_REPORT_DETAIL_LIST_DOWNLOAD_SUCCESS_ACTION");
        actions.add("com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_REPORT_DETAIL_MEMORIZED_LIST_DOWNLOAD_SUCCESS_ACTION");
        // The customization action ends in TAG, so this screen hears only option downloads tagged
        // for it; TAG is also passed to the list adapter and to the customization screen.
        actions.add("com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_REPORT_CUSTOMIZATION_OPTION_DOWNLOAD_SUCCESS_ACTION" + TAG);
        actions.add("com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_REPORT_MARK_FAV");
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, BroadcastUtils.buildIntentFilter(actions));
    }

    @Override
    protected void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public class DetailListBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Every broadcast this receiver gets ends a refresh, whatever its action.
            content.swipeToRefreshStandardReportsDetail.setRefreshing(false);
            String action = intent.getAction();
            if (action == null) return;
            if (action.equals("com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_REPORT_CUSTOMIZATION_OPTION_DOWNLOAD_SUCCESS_ACTION" + TAG)) {
                // Passes the downloaded options, the GUID and the clicked report model on to the
                // customization screen, and adds this screen's mode and TAG.
                Intent customize = new Intent(ReportDetailedListActivity.this, ReportCustomizationActivity.class);
                customize.putParcelableArrayListExtra("com.jalvovex.core.ui.KEY_MODELS", intent.getParcelableArrayListExtra("com.jalvovex.core.ui.KEY_MODELS"));
                customize.putExtra("com.jalvovex.core.ui.KEY_GUID", intent.getStringExtra("com.jalvovex.core.ui.KEY_GUID"));
                customize.putExtra("com.jalvovex.core.ui.key_model", (ReportGroupDetailModel) intent.getParcelableExtra("com.jalvovex.core.ui.key_model"));
                customize.putExtra("com.jalvovex.core.ui.KEY_MODULE", mode);
                customize.putExtra("com.jalvovex.core.ui.KEY_TAG", TAG);
                startActivityForResult(customize, REQUEST_CUSTOMIZE);
            } else if (action.equals("com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_REPORT_MARK_FAV")) {
                Toast.makeText(context, intent.getStringExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE"), Toast.LENGTH_SHORT).show();
            } else {
                // Both list success actions end here. Each name is put in title case, so "PROFIT
                // AND LOSS" shows as "Profit And Loss", and a missing extra gives an empty list.
                List<ReportGroupDetailModel> models = (List<ReportGroupDetailModel>) intent.getSerializableExtra("com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_SUCCESS_EXTENDED_DATA");
                ArrayList<ReportGroupDetailModel> list = new ArrayList<>();
                if (models != null) {
                    for (ReportGroupDetailModel model : models) {
                        model.setName(WordUtils.capitalizeFully(model.getName()));
                        list.add(model);
                    }
                }
                // Each result replaces the old adapter with a new one instead of updating it.
                content.recyclerViewStandardReportsDetailList.setAdapter(new ReportDetailListRecyclerViewAdapter(list, ReportDetailedListActivity.this, ReportDetailedListActivity.this, mode, TAG));
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results, other request codes and results without data change nothing.
        if (requestCode != REQUEST_CUSTOMIZE || resultCode != Activity.RESULT_OK || data == null) return;
        ArrayList<ReportParameterModel> options = data.getParcelableArrayListExtra("com.jalvovex.core.ui.KEY_REPORT_OPTIONS_MODELS");
        if (options == null) options = new ArrayList<>();
        ArrayList filters = data.getParcelableArrayListExtra("com.jalvovex.core.ui.KEY_REPORT_FILTER_MODELS");
        HashMap<Object, Object> param = new HashMap<>();
        for (ReportParameterModel option : options) {
            // Maps each parameter name to its selected value: a Period option whose selected
            // detail holds ThisMonth adds Period=ThisMonth. An option with nothing selected maps
            // to "", and a repeated name keeps the last value.
            param.put(option.getReportParameterName(), getSelectedValue(option));
        }
        ReportGroupDetailModel model = data.getParcelableExtra("com.jalvovex.core.ui.key_model");
        model.setParam(param);
        if (filters != null) {
            // Filters are set only when the result carries them; otherwise the model keeps
            // whatever filters its parcel held.
            model.setFilters(FilterUtils.INSTANCE.getFilterItemsForFilterTobeApplied(filters, true, false));
        }
        if (Utils.isInternetAvailablity(this)) {
            ReportDownloadIntentService.Companion.startActionGetReportFileURL(this, model, mode, model.getReport_ID(), options);
            // The viewer opens at once, without waiting for the download service to finish.
            startActivity(new Intent(this, ReportViewingActivity.class));
        } else {
            // Offline, neither the download nor the viewer is started.
            Toast.makeText(this, "You can't preview report in offline mode", Toast.LENGTH_SHORT).show();
        }
    }
}
