/*
 * Shows favourite reports as a selectable list where each row shows only the memorized report
 * name. A long press starts the host activity's action mode with the supplied delete callback and
 * checks that row. While selecting, taps toggle rows, using the checked positions kept by the base
 * adapter. Otherwise a tap opens the report's customization service. The row's options icon opens
 * a popup offering customize or unfavourite. The tap handler finishes the action mode that the
 * long press stored once no position stays checked.
 */
package com.jalvovex.core.ui.reports.adapter;

import android.app.Activity;
import android.content.Context;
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
import com.jalvovex.core.model.reports.ReportGroupDetailModel;
import com.jalvovex.core.poseidon.sync.pagedsync.ReportCustomizeIntentService;
import com.jalvovex.core.poseidon.sync.pagedsync.ReportDownloadIntentService;
import com.jalvovex.core.ui.adapters.RecyclerViewArrayAdapter;
import com.jalvovex.core.ui.dashboard.DashBoard;
import com.jalvovex.core.ui.reports.ReportFragment;
import com.google.android.material.internal.NavigationMenu;

import java.util.ArrayList;
import java.util.List;

public class FavReportDetailListRecyclerViewAdapter extends RecyclerViewArrayAdapter {

    public static final String BROADCAST_REPORT_DETAIL_FILE_DOWNLOAD_STARTED = "com.jalvovex.core.ui.reports.adapter.BROADCAST_REPORT_DETAIL_FILE_DOWNLOAD_STARTED";
    private final Context cxt;
    private final List<ReportGroupDetailModel> mValues;
    private ViewHolder holder;
    private ReportFragment.Mode mode;
    /**
     * Defaults to true and keeps that value when the dashboard has no report security module;
     * otherwise the module's delete access decides whether unfavouriting is allowed.
     */
    private Boolean allowDelete = true;
    /**
     * Set by the long-press handler and finished by the single-tap handler when the last checked
     * row is cleared.
     */
    private ActionMode actionMode;
    private final String TAG;
    private ActionMode.Callback mDeleteMode;
    private AppCompatActivity mActivity;

    /**
     * The same list is passed to the base class, to mObjects and to mValues, so each of them sees
     * the same rows.
     */
    public FavReportDetailListRecyclerViewAdapter(List<ReportGroupDetailModel> items, Activity cxt, String TAG, ReportFragment.Mode mode, ActionMode.Callback deleteMode, AppCompatActivity activity) {
        super(items);
        this.mObjects = items;
        mDeleteMode = deleteMode;
        mValues = items;
        this.cxt = cxt;
        this.mode = mode;
        this.TAG = TAG;
        mActivity = activity;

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
        setSelectable(isSelectable());

        // Both the activated flag and the background come from the base adapter's checked
        // positions, so a recycled view does not keep another row's highlight.
        final boolean isChecked = isItemChecked(position);

        viewHolder.mView.setActivated(isChecked);

        viewHolder.mItem = mValues.get(position);

        if (isChecked) {
            viewHolder.itemView.setBackgroundColor(cxt.getColor(R.color.button_color_light));
        } else {
            viewHolder.itemView.setBackgroundColor(Color.TRANSPARENT);
        }

        // Only the memorized name is shown in this list; the description view stays hidden on
        // every bind.
        viewHolder.reportDescription.setVisibility(View.GONE);
        viewHolder.reportName.setText(mValues.get(position).getMemorizedReportName());
        // The listener uses the position captured at bind time, which stays current because views
        // are bound again when they are reused.
        viewHolder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleSingleTapSelection(viewHolder, position);
            }
        });

        viewHolder.mView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // A long press starts selection only once; while the list is already selectable it
                // does nothing. Returning true consumes the press so the click listener does not
                // also fire.
                if (!isSelectable()) {
                    viewHolder.itemView.setBackgroundColor(cxt.getColor(R.color.button_color_light));

                    actionMode = mActivity.startSupportActionMode(mDeleteMode);
                    viewHolder.mView.setActivated(!viewHolder.mView.isActivated());
                    setItemChecked(position, true);
                }
                return true;
            }
        });


        viewHolder.textViewReportOptions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A fresh menu and callback are built on each tap of the options icon, so they
                // read the current holder's mItem.
                final NavigationMenu menu = new NavigationMenu(cxt);
                menu.setCallback(new MenuBuilder.Callback() {
                    @Override
                    public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
                        int itemId = item.getItemId();
                        if (itemId == R.id.menu_item_customize) {
                            ReportCustomizeIntentService.startActionReportCustomizationOptions(cxt, viewHolder.mItem.getMemorizedReport_ID(), viewHolder.mItem, TAG, mode);
                        } else if (itemId == R.id.menu_item_fav) {
                            // Unfavouriting needs delete permission. It sends a mark-as-favourite
                            // request with false, then a delete request for a one-element list
                            // holding the memorized report ID.
                            if (allowDelete) {

                                ReportDownloadIntentService.Companion.startActionMarkReportAsFav(cxt, viewHolder.mItem, mode, false);

                                ArrayList<String> deleteReportList = new ArrayList<String>();
                                deleteReportList.add(viewHolder.mItem.getMemorizedReport_ID());
                                ReportDownloadIntentService.Companion.startActionDeleteMemorisedReport(cxt, deleteReportList);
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
                new SupportMenuInflater(cxt).inflate(R.menu.popup_menu_fav_report_option, menu);
                MenuPopupHelper menuPopupHelper = new MenuPopupHelper(cxt, menu, view);
                // Forces the menu icons to show in the popup, which does not do so by default.
                menuPopupHelper.setForceShowIcon(true);
                menuPopupHelper.show();
            }
        });
    }

    /**
     * In selection mode a tap flips the row's activated state and adds it to or removes it from
     * the checked positions. Outside selection mode, a tap opens customization options for the
     * memorized report only when the network is available; otherwise it shows a toast.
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
            // Clearing the last checked row ends the action mode, for example going from one
            // checked row to zero.
            if (getmSelectedPositions().size() == 0) {
                actionMode.finish();
            }
        } else {

            if (Utils.isInternetAvailablity(cxt)) {
                ReportCustomizeIntentService.startActionReportCustomizationOptions(cxt, viewHolder.mItem.getMemorizedReport_ID(), viewHolder.mItem, TAG, mode);
            } else {
                Toast.makeText(cxt, "You can't preview reports in offline mode", Toast.LENGTH_SHORT).show();
            }
        }

    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    @Override
    public void update(Object modelObj) {

    }

    /**
     * Caches the name, description and options views of the inflated row; mItem is replaced on
     * every bind so the listeners act on the row currently shown.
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
