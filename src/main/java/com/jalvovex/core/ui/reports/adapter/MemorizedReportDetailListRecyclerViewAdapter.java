/*
 * Lists reports for a ReportFragment mode and picks by mode which name to show, which report ID to
 * send and which popup menu to inflate. The long-press and tap selection works as in the
 * favourites list: a long press starts the host's action mode, taps toggle checked positions held
 * by the base adapter, and the mode ends when none remain. Outside selection, a tap starts the
 * customization service with a mode reduced to Standard, Memorized, CustomReport or Favorites. The
 * popup can customize, mark as favourite when online, or delete after a confirmation dialog. After
 * a delete request is sent, the row is removed from the shared list.
 */
package com.jalvovex.core.ui.reports.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.appcompat.view.SupportMenuInflater;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvovex.core.R;
import com.jalvovex.core.global.Utils;
import com.jalvovex.core.model.DeleteBatchEntityListModel;
import com.jalvovex.core.model.reports.ReportGroupDetailModel;
import com.jalvovex.core.poseidon.sync.pagedsync.ReportCustomizeIntentService;
import com.jalvovex.core.poseidon.sync.pagedsync.ReportDownloadIntentService;
import com.jalvovex.core.ui.adapters.RecyclerViewArrayAdapter;
import com.jalvovex.core.ui.dashboard.DashBoard;
import com.jalvovex.core.ui.reports.ReportFragment;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.internal.NavigationMenu;

import java.util.ArrayList;

public class MemorizedReportDetailListRecyclerViewAdapter extends RecyclerViewArrayAdapter {

    public static final String BROADCAST_REPORT_FAV_ACTION_STARTED = "com.jalvovex.core.ui.reports.adapter.BROADCAST_REPORT_FAV_ACTION_STARTED";
    private final Context cxt;
    private final ArrayList<ReportGroupDetailModel> mValues;
    private ViewHolder holder;
    private ReportFragment.Mode mode;
    /**
     * Defaults to true and keeps that value when there is no report security module; otherwise
     * delete access from that module gates the delete and offline-favourite paths.
     */
    private Boolean allowDelete = true;
    /**
     * Stored by the long-press handler so the tap handler can finish it when the selection becomes
     * empty.
     */
    private ActionMode actionMode;
    private final String TAG;
    private ActionMode.Callback mDeleteMode;
    /**
     * Built once in the constructor and reused for every delete confirmation, with its title,
     * message and buttons set again before each show.
     */
    private MaterialAlertDialogBuilder reportDialogBuilder;
    private AppCompatActivity mActivity;

    /**
     * The items list is shared by the base class, mObjects and mValues, so remove() changes the
     * list that every one of them reads.
     */
    public MemorizedReportDetailListRecyclerViewAdapter(ArrayList<ReportGroupDetailModel> items, Activity cxt, ReportFragment.Mode mode, String TAG, ActionMode.Callback deleteMode, AppCompatActivity activity) {
        super(items);
        this.mObjects = items;
        mDeleteMode = deleteMode;
        mValues = items;
        this.cxt = cxt;
        this.mode = mode;
        this.TAG = TAG;
        mActivity = activity;
        reportDialogBuilder = new MaterialAlertDialogBuilder(cxt);
        if (DashBoard.securityModuleModel.getReportSecurityModule() != null) {
            allowDelete = DashBoard.securityModuleModel.getReportSecurityModule().getAllow_Delete().getIsAccessible();
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.report_standard_detail_fragment_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.mItem = mValues.get(position);
        // A recycled view must not keep another row's activated state, which a tap toggles.
        viewHolder.mView.setActivated(isItemChecked(position));

        if (isItemChecked(position)) {
            viewHolder.itemView.setBackgroundColor(cxt.getColor(R.color.button_color_light));
        } else {
            viewHolder.itemView.setBackgroundColor(Color.TRANSPARENT);
        }

        // When a report has no description, its file name is shown in that view.
        if ((mValues.get(position).getDescription() != null)) {
            viewHolder.reportDescription.setText(mValues.get(position).getDescription());
        } else {
            viewHolder.reportDescription.setText(mValues.get(position).getReportFileName());
        }

        // Together with the next block, this gives one name per mode. Standard and
        // SearchStandardReport show getName. CustomReport and SearchCustomReport first get the
        // memorized name, which the second block then overwrites with getName. Every other mode,
        // such as Memorized, gets the memorized name from both blocks.
        if (mode == ReportFragment.Mode.Standard || mode == ReportFragment.Mode.SearchStandardReport) {
            viewHolder.reportName.setText(mValues.get(position).getName());
        } else {
            viewHolder.reportName.setText(mValues.get(position).getMemorizedReportName());
        }
        if (mode == ReportFragment.Mode.CustomReport || mode == ReportFragment.Mode.SearchCustomReport) {
            viewHolder.reportName.setText(mValues.get(position).getName());
        } else if (mode != ReportFragment.Mode.Standard && mode != ReportFragment.Mode.SearchStandardReport) {
            viewHolder.reportName.setText(mValues.get(position).getMemorizedReportName());
        }

        viewHolder.mView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Selection starts only when the list is not already selectable. Returning true
                // consumes the long press so the click listener does not also fire.
                if (!isSelectable()) {
                    viewHolder.itemView.setBackgroundColor(cxt.getColor(R.color.button_color_light));

                    actionMode = mActivity.startSupportActionMode(mDeleteMode);
                    viewHolder.mView.setActivated(!viewHolder.mView.isActivated());
                    setItemChecked(position, true);
                }
                return true;
            }
        });

        viewHolder.mView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        handleSingleTapSelection(viewHolder, position);
                    }
                }
        );

        viewHolder.textViewReportOptions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // The menu and its callback are rebuilt on each tap of the options icon, so they
                // always read the holder's current mItem.
                final NavigationMenu menu = new NavigationMenu(cxt);
                menu.setCallback(new MenuBuilder.Callback() {
                    @Override
                    public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
                        int itemId = item.getItemId();
                        if (itemId == R.id.menu_item_customize) {
                            // Customize from the popup sends the same ID that a tap sends for this mode.
                            String reportId = (mode == ReportFragment.Mode.Standard || mode == ReportFragment.Mode.SearchStandardReport) ? viewHolder.mItem.getReport_ID() : viewHolder.mItem.getMemorizedReport_ID();
                            ReportCustomizeIntentService.startActionReportCustomizationOptions(cxt, reportId, viewHolder.mItem, TAG, mode);
                        } else if (itemId == R.id.menu_item_fav && Utils.isInternetAvailablity(cxt)) {

                            // Online, the favourite item sends a mark-as-favourite request with
                            // true and no confirmation.
                            ReportDownloadIntentService.Companion.startActionMarkReportAsFav(cxt, viewHolder.mItem, mode, true);

                        } else if (itemId == R.id.menu_item_fav || itemId == R.id.menu_item_report_delete) {
                            // An offline favourite request goes through the delete checks as well
                            if (allowDelete) {
                                // Deleting needs both delete permission and a network connection.
                                // Permission is checked first, so a user without it gets the
                                // permission toast even when offline.
                                if (Utils.isInternetAvailablity(cxt)) {

                                    reportDialogBuilder.setTitle("Confirmation")
                                            .setMessage(R.string.delete_confirmation)
                                            .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int which) {

                                                    ArrayList<String> deleteReportList = new ArrayList<String>();
                                                    // Deletion always targets the memorized report ID,
                                                    // whichever mode the list is in.
                                                    deleteReportList.add(viewHolder.mItem.getMemorizedReport_ID());

                                                    new DeleteBatchEntityListModel().setEntityList(deleteReportList);

                                                    ReportDownloadIntentService.Companion.startActionDeleteMemorisedReport(cxt, deleteReportList);
                                                    // Uses the position captured at bind time. remove()
                                                    // refreshes every row, so the rows bound again
                                                    // afterward capture their shifted positions;
                                                    // removing row 2 of 5, for example, makes the old
                                                    // row 3 bind as position 2.
                                                    remove(position);
                                                }
                                            }).setNegativeButton(R.string.cancel,
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                }
                                            }).show();
                                } else {
                                    Toast.makeText(cxt, "You are in in offline mode", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(cxt, R.string.permision_denied_action_mesage, Toast.LENGTH_SHORT).show();
                            }
                        }
                        return false;
                    }

                    @Override
                    public void onMenuModeChange(MenuBuilder menu) {

                    }
                });
                SupportMenuInflater menuInflater = new SupportMenuInflater(cxt);
                // Only Memorized mode uses the memorized popup menu; every other mode, including
                // SearchMemorizedReport, uses the general report options menu.
                if (mode == ReportFragment.Mode.Memorized) {
                    menuInflater.inflate(R.menu.popup_menu_report_mem, menu);
                } else {
                    menuInflater.inflate(R.menu.popup_menu_report_option, menu);
                }

                MenuPopupHelper menuPopupHelper = new MenuPopupHelper(cxt, menu, view);
                menuPopupHelper.setForceShowIcon(true);
                menuPopupHelper.show();
            }
        });

    }

    /**
     * In selection mode a tap toggles the row's check and ends the action mode when none remain.
     * Otherwise, when online, it starts customization. Standard and SearchStandardReport send
     * getReport_ID with Standard; every other mode sends the memorized ID. The Memorized and
     * CustomReport families keep their base mode, and any other mode is sent as Favorites.
     * Offline, a toast is shown instead.
     */
    private void handleSingleTapSelection(ViewHolder viewHolder, final int position) {
        if (isSelectable()) {
            viewHolder.mView.setActivated(!viewHolder.mView.isActivated());
            if (viewHolder.mView.isActivated()) {
                viewHolder.itemView.setBackgroundColor(cxt.getColor(R.color.button_color_light));
                setItemChecked(position, viewHolder.mView.isActivated());
            } else {
                viewHolder.itemView.setBackgroundColor(Color.TRANSPARENT);
                setItemUnChecked(position);
            }
            if (getmSelectedPositions().size() == 0) {
                actionMode.finish();
            }
        } else {
            if (Utils.isInternetAvailablity(cxt)) {
                if (mode == ReportFragment.Mode.Standard || mode == ReportFragment.Mode.SearchStandardReport) {
                    ReportCustomizeIntentService.startActionReportCustomizationOptions(cxt, viewHolder.mItem.getReport_ID(), viewHolder.mItem, TAG, ReportFragment.Mode.Standard);
                } else if (mode == ReportFragment.Mode.Memorized || mode == ReportFragment.Mode.SearchMemorizedReport) {
                    ReportCustomizeIntentService.startActionReportCustomizationOptions(cxt, viewHolder.mItem.getMemorizedReport_ID(), viewHolder.mItem, TAG, ReportFragment.Mode.Memorized);
                } else if (mode == ReportFragment.Mode.CustomReport || mode == ReportFragment.Mode.SearchCustomReport) {
                    ReportCustomizeIntentService.startActionReportCustomizationOptions(cxt, viewHolder.mItem.getMemorizedReport_ID(), viewHolder.mItem, TAG, ReportFragment.Mode.CustomReport);
                } else {
                    ReportCustomizeIntentService.startActionReportCustomizationOptions(cxt, viewHolder.mItem.getMemorizedReport_ID(), viewHolder.mItem, TAG, ReportFragment.Mode.Favorites);
                }
            } else {
                Toast.makeText(cxt, R.string.invoice_priview_offline_message, Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * Removes the row from the shared list and redraws the whole list rather than only the removed
     * item, so every visible row gets its new position.
     */
    private void remove(int position) {
        mValues.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    @Override
    public void update(Object modelObj) {

    }

    /**
     * Caches the row's name, description and options views; mItem is replaced on every bind and
     * read by that row's listeners.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView reportName;
        public final TextView reportDescription;
        public final ImageView textViewReportOptions;
        public ReportGroupDetailModel mItem;

        public ViewHolder(View view) {
            super(view);
            mView = view;

            reportName = (TextView) view.findViewById(R.id.textViewReportName);
            reportDescription = (TextView) view.findViewById(R.id.textViewReportDesc);
            textViewReportOptions = (ImageView) view.findViewById(R.id.textViewReportOptions);
        }
    }

}
