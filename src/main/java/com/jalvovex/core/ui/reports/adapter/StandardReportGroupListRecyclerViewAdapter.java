/*
 * Shows each report group as a row and reports a tap as a local broadcast that carries the group's
 * value and the list's mode. The adapter does no navigation itself. Whatever receiver is
 * registered for BROADCAST_STANDARD_REPORT_GROUP_CLICK on the same LocalBroadcastManager decides
 * what happens, so a tap with no registered receiver does nothing visible.
 */
package com.jalvovex.core.ui.reports.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvovex.core.R;
import com.jalvovex.core.model.reports.ReportGroupModel;
import com.jalvovex.core.ui.reports.ReportFragment;

import java.util.List;

/**
 * Lists the standard or custom report groups. A tap broadcasts the group's value and the list's
 * mode; StandardReportGroupListFragment opens the group's reports from that broadcast.
 */
public class StandardReportGroupListRecyclerViewAdapter extends RecyclerView.Adapter<StandardReportGroupListRecyclerViewAdapter.ViewHolder> {
    /**
     * Action of the tap broadcast; a receiver has to filter on exactly this string to hear it.
     */
    public static final String BROADCAST_STANDARD_REPORT_GROUP_CLICK = "com.jalvovex.core.ui.reports.adapter.BROADCAST_STANDARD_REPORT_GROUP_CLICK";
    private final List<ReportGroupModel> mValues;
    private final Activity cxt;
    /**
     * Fixed for each adapter, so every row of one list sends the same mode.
     */
    private final ReportFragment.Mode mode;

    public StandardReportGroupListRecyclerViewAdapter(List<ReportGroupModel> items, Activity cxt, ReportFragment.Mode mode) {
        mValues = items;
        this.cxt = cxt;
        this.mode = mode;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.report_standard_group_fragment_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The holder keeps the model so the listener reads the item this recycled row shows now.
        holder.mItem = mValues.get(position);
        holder.reportGroupName.setText(holder.mItem.getValue());
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BROADCAST_STANDARD_REPORT_GROUP_CLICK);
                // The group value goes out under this extra key, so a receiver has to read the
                // same key to get it back.
                intent.putExtra("com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_SUCCESS_EXTENDED_DATA", holder.mItem.getValue());
                intent.putExtra("com.jalvovex.core.ui.KEY_MODE", mode);
                // LocalBroadcastManager delivers only to receivers registered inside this app's
                // process.
                LocalBroadcastManager.getInstance(cxt).sendBroadcast(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView reportGroupName;
        public ReportGroupModel mItem;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            reportGroupName = view.findViewById(R.id.reportGroupName);
        }
    }
}
