/*
 * Lists the saved dashboards and lets the user switch the default by tapping a row. An online tap
 * marks the tapped model as default and INTERMEDIATE, which shows a spinner, and every other model
 * as NOT_SELECTED. It then registers the inner receiver, hands the array to the listener and
 * rebinds. On success the receiver promotes the INTERMEDIATE model, saves and starts a download.
 * On failure it reloads the saved array and restores the default from the broadcast GUID. The
 * click handler and the receiver share the model array and the last bound holder.
 */
package com.jalvovex.core.ui.dashboard.custom;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvovex.core.R;
import com.jalvovex.core.global.DashboardPref;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.global.Utils;
import com.jalvovex.core.model.dashboard.DashBoardWidgetTemplateModel;
import com.jalvovex.core.poseidon.sync.broadcastreceivers.BroadcastUtils;
import com.jalvovex.core.ui.dashboard.dashboardmanagement.services.DashboardDownloadIntentService;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;

public class DashBoardManageRecyclerViewAdapter
        extends RecyclerView.Adapter<DashBoardManageRecyclerViewAdapter.ViewHolder> {

    /**
     * Models shown by the list, one row per element; the click handler swaps in a same-length
     * array holding the same objects, and the failure branch replaces it with whatever is read
     * back from preferences.
     */
    DashBoardWidgetTemplateModel[] dashBoardWidgetTemplateModels;
    private Context mContext;
    /**
     * Receives the updated array and the tapped holder after each online tap.
     */
    MenuSheetView.OnMenuItemClickListener listener;
    /**
     * Holds whichever view holder was bound most recently, not necessarily the tapped row; the
     * failure branch hides that holder's spinner.
     */
    private ViewHolder holder;

    /**
     * One receiver instance per adapter, registered on each online tap and unregistered by itself
     * when a success or failure action arrives.
     */
    DashboardManageBroadcastReceiver dashBoardBroadCast = new DashboardManageBroadcastReceiver();


    /**
     * Stores the array as given without copying; a null array yields an empty list because
     * getItemCount then returns zero.
     */
    public DashBoardManageRecyclerViewAdapter(Context context, DashBoardWidgetTemplateModel[] dashBoardWidgetTemplateModels
            , MenuSheetView.OnMenuItemClickListener listener) {
        this.dashBoardWidgetTemplateModels = dashBoardWidgetTemplateModels;
        this.listener = listener;
        this.mContext = context;
    }

    @NonNull
    @Override
    public DashBoardManageRecyclerViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.dashboard_manage_list_item, parent, false);
        return new DashBoardManageRecyclerViewAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final DashBoardManageRecyclerViewAdapter.ViewHolder viewHolder
            , @SuppressLint("RecyclerView") final int position) {

        this.holder = viewHolder;

        // Guards against a null or empty array; with either, getItemCount is zero, so binding is
        // not normally reached.
        if (dashBoardWidgetTemplateModels != null && dashBoardWidgetTemplateModels.length > 0) {

            final DashBoardWidgetTemplateModel dashBoardWidgetTemplateModel = this.dashBoardWidgetTemplateModels[position];

            viewHolder.textViewDashboardManageListItemDashBoardName.setText(dashBoardWidgetTemplateModel.getName());

            // Maps selection state to the row: SELECTED shows the check mark, NOT_SELECTED hides
            // the icon, and any other state, such as INTERMEDIATE, hides the icon and shows the
            // progress bar while the switch is pending.
            if (dashBoardWidgetTemplateModel.getSelectionState() == Enums.SelectionState.SELECTED) {
                viewHolder.imageViewDashboardManageListItemIsDefault.setImageResource(R.drawable.ic_check_black_24dp);
                viewHolder.imageViewDashboardManageListItemIsDefault.setVisibility(View.VISIBLE);
                viewHolder.progressBarLoading.setVisibility(View.GONE);
            } else if (dashBoardWidgetTemplateModel.getSelectionState() == Enums.SelectionState.NOT_SELECTED) {
                viewHolder.imageViewDashboardManageListItemIsDefault.setImageResource(R.drawable.ic_clear_black_24dp);
                viewHolder.imageViewDashboardManageListItemIsDefault.setVisibility(View.GONE);
                viewHolder.progressBarLoading.setVisibility(View.GONE);
            } else {//intermediate state
                viewHolder.imageViewDashboardManageListItemIsDefault.setImageResource(R.drawable.ic_clear_black_24dp);
                viewHolder.imageViewDashboardManageListItemIsDefault.setVisibility(View.GONE);
                viewHolder.progressBarLoading.setVisibility(View.VISIBLE);
            }

            // A fresh listener is set on every bind and captures this row's position and holder.
            viewHolder.mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    /// validate the internet connection before proceeding
                    if (Utils.isInternetAvailablity(mContext)) {

                        ArrayList<String> arrayList = new ArrayList<>();
                        arrayList.add("com.jalvovex.core.poseidon.sync.pagedsync.action.BROADCAST_MANAGE_DASHBOARD_DOWNLOAD_STARTED_ACTION");
                        arrayList.add("com.jalvovex.core.poseidon.sync.pagedsync.action.BROADCAST_MANAGE_DASHBOARD_DOWNLOAD_SUCCESS_ACTION");
                        arrayList.add("com.jalvovex.core.poseidon.sync.pagedsync.action.BROADCAST_MANAGE_DASHBOARD_DOWNLOAD_FAILURE_ACTION");

                        // The filter covers the started, success and failure actions; the receiver
                        // handles only success and failure, so a started broadcast reaches its
                        // default branch and changes nothing.
                        IntentFilter filter = BroadcastUtils.buildIntentFilter(arrayList);
                        ///registering the receiver for the dashboard download broadcasts
                        LocalBroadcastManager.getInstance(mContext).
                                registerReceiver(dashBoardBroadCast, filter);

                        // Same length as the current array and filled with the same model objects,
                        // so the loop below changes the models in place rather than copies of
                        // them.
                        DashBoardWidgetTemplateModel[] tempDashBoardWidgetTemplateModels = new
                                DashBoardWidgetTemplateModel[dashBoardWidgetTemplateModels.length];

                        int nCount = 0;
                        for (DashBoardWidgetTemplateModel widgetTemplateDefinitionModel : dashBoardWidgetTemplateModels) {

                            // Example: tapping position 2 of four dashboards leaves item 2 default
                            // and INTERMEDIATE, and items 0, 1 and 3 non-default and NOT_SELECTED,
                            // so exactly one row shows a spinner until the receiver responds.
                            if (nCount == position) {
                                widgetTemplateDefinitionModel.setIsDefault(true);
                                widgetTemplateDefinitionModel.setSelectionState(Enums.SelectionState.INTERMEDIATE);
                                tempDashBoardWidgetTemplateModels[nCount] = widgetTemplateDefinitionModel;
                            } else {
                                widgetTemplateDefinitionModel.setIsDefault(false);
                                widgetTemplateDefinitionModel.setSelectionState(Enums.SelectionState.NOT_SELECTED);
                                tempDashBoardWidgetTemplateModels[nCount] = widgetTemplateDefinitionModel;
                            }
                            nCount++;
                        }

                        dashBoardWidgetTemplateModels = tempDashBoardWidgetTemplateModels;

                        // The listener receives the new array and the tapped holder; states change
                        // again only when the registered receiver gets a success or failure
                        // action.
                        listener.onManageDashBoardClick(tempDashBoardWidgetTemplateModels, viewHolder);

                        // Rebinding every row shows the spinner on the tapped row and removes the
                        // check mark from the previous default.
                        DashBoardManageRecyclerViewAdapter.this.notifyDataSetChanged();

                    } else {
                        // Offline taps register nothing and leave every model's state unchanged;
                        // only a short snackbar is shown.
                        String strMessage = "Please check your internet connection. \nYou can't switch in offline mode.";

                        Snackbar snackbar = Snackbar.make(view, strMessage, Snackbar.LENGTH_SHORT);
                        snackbar.show();
                    }
                }
            });

        }


    }

    @Override
    public int getItemCount() {
        // Zero rows for a null array, which keeps onBindViewHolder from indexing it.
        return dashBoardWidgetTemplateModels != null ? dashBoardWidgetTemplateModels.length : 0;
    }

    /**
     * Caches the row's views once at creation, so binding only sets text, icon and visibility.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public final View mView;

        public final TextView textViewDashboardManageListItemDashBoardName;
        public final ImageView imageViewDashboardManageListItemIsDefault;

        public final ProgressBar progressBarLoading;

        public ViewHolder(View view) {
            super(view);

            this.mView = view;

            textViewDashboardManageListItemDashBoardName = (TextView) view.findViewById(R.id.textViewDashboardManageListItemDashBoardName);
            imageViewDashboardManageListItemIsDefault = (ImageView) view.findViewById(R.id.imageViewDashboardManageListItemIsDefault);

            progressBarLoading = (ProgressBar) view.findViewById(R.id.progressBarLoading);
        }
    }

    /**
     * Dashboard manage brodcast while switching from one to another dashboard
     */
    public class DashboardManageBroadcastReceiver extends BroadcastReceiver {
        /**
         * Both handled branches unregister first, so one registration covers exactly one outcome
         * and the next tap registers again.
         */
        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();
            switch (action) {

                case "com.jalvovex.core.poseidon.sync.pagedsync.action.BROADCAST_MANAGE_DASHBOARD_DOWNLOAD_SUCCESS_ACTION":

                    LocalBroadcastManager.getInstance(mContext).
                            unregisterReceiver(dashBoardBroadCast);

                    // Promotes the model left INTERMEDIATE by the tap to SELECTED and forces every
                    // other model to NOT_SELECTED, then rebinds so the spinner becomes a check
                    // mark.
                    for (DashBoardWidgetTemplateModel templateModel : dashBoardWidgetTemplateModels) {

                        if (templateModel.getSelectionState() == Enums.SelectionState.INTERMEDIATE) {
                            templateModel.setSelectionState(Enums.SelectionState.SELECTED);
                        } else {
                            templateModel.setSelectionState(Enums.SelectionState.NOT_SELECTED);
                        }
                    }
                    notifyDataSetChanged();

                    /// save the models in shared preferences
                    DashboardPref.saveAllDashboardSchemas(context, dashBoardWidgetTemplateModels);

                    // Preferences are saved only after states are settled, so the stored array
                    // records the new default; the download service is then asked for dashboards
                    // with widgets, with true as its flag.
                    DashboardDownloadIntentService.Companion.startActionGetDashboardsWithWidgets(mContext, true);

                    break;

                case "com.jalvovex.core.poseidon.sync.pagedsync.action.BROADCAST_MANAGE_DASHBOARD_DOWNLOAD_FAILURE_ACTION":

                    LocalBroadcastManager.getInstance(mContext).
                            unregisterReceiver(dashBoardBroadCast);

                    // Hides the spinner on the most recently bound holder rather than on a
                    // specific row; the full rebind at the end of this branch redraws every row
                    // anyway.
                    holder.progressBarLoading.setVisibility(View.GONE);

                    /// reload the saved models
                    dashBoardWidgetTemplateModels = DashboardPref.readAllDashboardSchema(mContext);

                    // The in-memory array has just been replaced by the saved one, discarding the
                    // tap's INTERMEDIATE and default changes; a general dashboard download started
                    // broadcast goes out before the default is restored.
                    Intent dashboard_download_started_intent = new Intent("com.jalvovex.core.poseidon.sync.pagedsync.action.BROADCAST_DASHBOARD_DOWNLOAD_STARTED_ACTION");
                    LocalBroadcastManager.getInstance(context).
                            sendBroadcast(dashboard_download_started_intent);

                    // GUID of the dashboard to keep as default, read from the failure intent; each
                    // saved dashboard whose id matches it, ignoring case, becomes default and all
                    // others do not, so a missing or unmatched GUID leaves none default.
                    String guID = intent.getStringExtra("com.jalvovex.core.ui.KEY_GUID");

                    for (DashBoardWidgetTemplateModel templateModel : dashBoardWidgetTemplateModels) {

                        if (templateModel.getDashboard_ID().equalsIgnoreCase(guID)) {
                            templateModel.setIsDefault(true);
                        } else {
                            templateModel.setIsDefault(false);
                        }
                    }

                    /// save the models in shared preferences
                    DashboardPref.saveAllDashboardSchemas(context, dashBoardWidgetTemplateModels);

                    // Announces the restored array as a completed download, carrying the models, a
                    // message, a true failure flag and a reload flag.
                    Intent dashboard_download_success = new Intent("com.jalvovex.core.poseidon.sync.pagedsync.action.BROADCAST_DASHBOARD_DOWNLOAD_SUCCESS_ACTION");
                    dashboard_download_success.putExtra("com.jalvovex.core.ui.KEY_MODELS", dashBoardWidgetTemplateModels);
                    dashboard_download_success.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", "Downloaded.");
                    dashboard_download_success.putExtra("com.jalvovex.core.ui.KEY_FAILURE", true);
                    dashboard_download_success.putExtra("key_reload", true);
                    LocalBroadcastManager.getInstance(context).
                            sendBroadcast(dashboard_download_success);

                    // Selection states are rebuilt from the restored default flags only after
                    // saving and broadcasting, so the saved and broadcast models still carry the
                    // states read from preferences; the rebind then shows the check mark on the
                    // restored default.
                    for (DashBoardWidgetTemplateModel templateModel : dashBoardWidgetTemplateModels) {

                        if (templateModel.getIsDefault()) {
                            templateModel.setSelectionState(Enums.SelectionState.SELECTED);
                        } else {
                            templateModel.setSelectionState(Enums.SelectionState.NOT_SELECTED);
                        }
                    }
                    notifyDataSetChanged();

                    break;

                default:
                    break;
            }
        }
    }


}
