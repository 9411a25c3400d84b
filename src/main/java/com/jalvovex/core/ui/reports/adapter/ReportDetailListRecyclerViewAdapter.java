/*
 * Binds a list of report entries into rows that show a name and a description, and turns row taps
 * and an options icon into requests to report background services. The constructor reads the
 * delete permission once from the static security model on the dashboard, and the options handler
 * uses it when delete is picked. The mode passed in decides which name a row shows, which ID is
 * sent and which popup menu is inflated. Tapping a row or choosing customize starts the
 * customization service. Favourite and delete need a connection, and a confirmed delete asks the
 * download service to delete the memorized report and drops the row from the backing list.
 */
package com.jalvovex.core.ui.reports.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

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
import com.jalvovex.core.ui.dashboard.DashBoard;
import com.jalvovex.core.ui.reports.ReportDetailedListActivity;
import com.jalvovex.core.ui.reports.ReportFragment;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.internal.NavigationMenu;

import java.util.ArrayList;

/**
 * Rows are backed directly by the list passed to the constructor, and the adapter removes entries
 * from that same list, so the caller's list shrinks too.
 */
public class ReportDetailListRecyclerViewAdapter extends RecyclerView.Adapter<ReportDetailListRecyclerViewAdapter.ViewHolder> {
    public static final String BROADCAST_REPORT_FAV_ACTION_STARTED = "com.jalvovex.core.ui.reports.adapter.BROADCAST_REPORT_FAV_ACTION_STARTED";
    private final ArrayList<ReportGroupDetailModel> mValues;
    private final Context cxt;
    private ReportFragment.Mode mode;
    private final String TAG;
    /**
     * Defaults to true, so delete stays permitted when the security model has no report module.
     */
    private Boolean allowDelete=true;
    /**
     * A single builder is created per adapter and reused for every delete confirmation; title,
     * message and buttons are set again before each show.
     */
    private MaterialAlertDialogBuilder reportDialogBuilder;
    ReportDetailedListActivity reportDetailedListActivity;

    /**
     * The activity serves as the context for toasts, services, menus and the dialog;
     * reportDetailedListActivity is only stored here.
     */
    public ReportDetailListRecyclerViewAdapter(ArrayList<ReportGroupDetailModel> items, Activity cxt,ReportDetailedListActivity reportDetailedListActivity, ReportFragment.Mode mode,String TAG) {
        mValues = items;
        this.cxt = cxt;
        this.mode=mode;
        this.TAG=TAG;
        this.reportDetailedListActivity=reportDetailedListActivity;
        reportDialogBuilder = new MaterialAlertDialogBuilder(cxt);

        // The permission is read once, at construction, so later changes to the security model are
        // not seen by this adapter.
        if(DashBoard.securityModuleModel.getReportSecurityModule()!=null)
            allowDelete=DashBoard.securityModuleModel.getReportSecurityModule().getAllow_Delete().getIsAccessible();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent,
                                         int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.report_standard_detail_fragment_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // The item is stored on the holder so the click handlers act on the item bound now.
        holder.mItem = mValues.get(position);
        // A null description falls back to the report file name; an empty description is still
        // shown as it is.
        if (mValues.get(position).getDescription() != null) {
            holder.reportDescription.setText(mValues.get(position).getDescription());
        }else{
            holder.reportDescription.setText(mValues.get(position).getReportFileName());
        }
        // The custom, standard and both search variants show the report name; memorized,
        // search-memorized and any other mode show the memorized report name.
        if(mode==ReportFragment.Mode.CustomReport||mode==ReportFragment.Mode.Standard||mode==ReportFragment.Mode.SearchStandardReport||mode==ReportFragment.Mode.SearchCustomReport)
        holder.reportName.setText(mValues.get(position).getName());
        else
            holder.reportName.setText(mValues.get(position).getMemorizedReportName());

        // Listeners are set on every bind, replacing those left on a recycled holder.
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(Utils.isInternetAvailablity(cxt)) {
                    // Custom and standard modes send the report ID tagged as Standard; Memorized
                    // and SearchMemorizedReport send the memorized ID as Memorized; every other
                    // mode sends the memorized ID as Favorites.
                    if( mode==ReportFragment.Mode.CustomReport||mode==ReportFragment.Mode.Standard||mode==ReportFragment.Mode.SearchStandardReport||mode==ReportFragment.Mode.SearchCustomReport)
                    {
                        ReportCustomizeIntentService.startActionReportCustomizationOptions(cxt, holder.mItem.getReport_ID(), holder.mItem,TAG,ReportFragment.Mode.Standard);
                    }
                    else if(mode==ReportFragment.Mode.Memorized||mode==ReportFragment.Mode.SearchMemorizedReport) {
                        ReportCustomizeIntentService.startActionReportCustomizationOptions(cxt, holder.mItem.getMemorizedReport_ID(), holder.mItem,TAG,ReportFragment.Mode.Memorized);
                    }else{
                        ReportCustomizeIntentService.startActionReportCustomizationOptions(cxt, holder.mItem.getMemorizedReport_ID(), holder.mItem,TAG,ReportFragment.Mode.Favorites);
                    }
                }else{
                    // When offline, only a toast appears and no service is started.
                    Toast.makeText(cxt,R.string.invoice_priview_offline_message, Toast.LENGTH_SHORT).show();

                }
            }
        });

        holder.textViewReportOptions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A fresh menu is built on each tap, and its callback is attached before the menu
                // is inflated.
                NavigationMenu menu = new NavigationMenu(cxt);
                menu.setCallback(new MenuBuilder.Callback() {
                    @Override
                    public boolean onMenuItemSelected(MenuBuilder menuBuilder, MenuItem menuItem) {

                        switch (menuItem.getItemId()){
                            case R.id.menu_item_customize:

                                    // Unlike a row tap, this passes the adapter's own mode
                                    // unchanged and does not check the connection.
                                    ReportCustomizeIntentService.startActionReportCustomizationOptions(cxt, (mode==ReportFragment.Mode.CustomReport||mode==ReportFragment.Mode.Standard||mode==ReportFragment.Mode.SearchStandardReport||mode==ReportFragment.Mode.SearchCustomReport) ? holder.mItem.getReport_ID() : holder.mItem.getMemorizedReport_ID(), holder.mItem,TAG,mode);

                                break;
                            case R.id.menu_item_fav:


                                if(Utils.isInternetAvailablity(cxt)) {
                                    // The true flag marks the report as a favourite; the break
                                    // ends handling when a connection is present.
                                    ReportDownloadIntentService.Companion.startActionMarkReportAsFav(cxt, holder.mItem,mode,true);
                                    break;
                                }
                                // offline: falls through to the delete handling
                                case R.id.menu_item_report_delete:

                                // Delete needs the permission first and then a connection; without
                                // a connection a toast is shown and no dialog opens.
                                if(allowDelete) {
                                    if (Utils.isInternetAvailablity(cxt)) {
                                    } else {
                                        Toast.makeText(cxt, "You are in in offline mode", Toast.LENGTH_SHORT).show();
                                        break;
                                    }
                                    reportDialogBuilder
                                            .setTitle("Confirmation")
                                            .setMessage(R.string.delete_confirmation)
                                            .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int which) {
                                                    ArrayList<String> list = new ArrayList<>();
                                                    // The request carries a single memorized report ID.
                                                    list.add(holder.mItem.getMemorizedReport_ID());
                                                    DeleteBatchEntityListModel deleteBatchEntityListModel= new DeleteBatchEntityListModel();
                                                    deleteBatchEntityListModel.setEntityList(list);

                                                    // The service receives the plain ID list, and the
                                                    // row is removed locally right away without waiting
                                                    // for the service result.
                                                    ReportDownloadIntentService.Companion.startActionDeleteMemorisedReport(cxt, list);
                                                    // position is the value captured at bind time;
                                                    // because remove refreshes the whole list, every row
                                                    // is rebound and its listeners get current
                                                    // positions.
                                                    remove(position);


                                                }
                                            })
                                            .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                }
                                            }).show();
                                }else{
                                    Toast.makeText(cxt, R.string.permision_denied_action_mesage, Toast.LENGTH_SHORT).show();

                                }
                                break;

                        }
                        return false;
                    }

                    @Override
                    public void onMenuModeChange(MenuBuilder menuBuilder) {

                    }
                });
                SupportMenuInflater mi = new SupportMenuInflater(cxt);
                // Only Memorized mode gets the memorized-report menu; SearchMemorizedReport and
                // all other modes use the general options menu.
                if(mode== ReportFragment.Mode.Memorized){
                    mi.inflate(R.menu.popup_menu_report_mem, menu);
                }else {
                    mi.inflate(R.menu.popup_menu_report_option, menu);
                }
                MenuPopupHelper menuPopupHelper = new MenuPopupHelper(cxt,menu,v);
                // Forces the item icons to appear beside their text in the popup.
                menuPopupHelper.setForceShowIcon(true);
                menuPopupHelper.show();
            }
        });

    }
    private void remove(int position) {
mValues.remove(position);
// A full refresh instead of an item-removed notice rebinds every row, keeping each captured
// position in step with the list.
notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The count follows the shared list, including removals made by remove.
        return mValues.size();
    }

    /**
     * Looks up a row's views once per inflated row so they can be reused on every bind.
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
            // The options control is an ImageView, even though its ID names a text view.
            textViewReportOptions = (ImageView) view.findViewById(R.id.textViewReportOptions);
        }
    }
}
