/*
 * Shows each memorized report group as one RecyclerView row and turns a tap straight into the
 * start of the detailed report list. The list and the Activity are kept as given. onBindViewHolder
 * stores the bound model on the holder, and the click handler reads it from there, so the handler
 * always sees the row's current item. The same Activity builds the Intent and starts it.
 */
package com.jalvovex.core.ui.reports.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvovex.core.R;
import com.jalvovex.core.model.reports.ReportGroupModel;
import com.jalvovex.core.ui.reports.ReportDetailedListActivity;
import com.jalvovex.core.ui.reports.ReportFragment;

import java.util.List;

/**
 * Lists the memorized report groups. A tap opens the group's memorized reports in
 * ReportDetailedListActivity.
 */
public class MemorizedReportGroupListRecyclerViewAdapter extends RecyclerView.Adapter<MemorizedReportGroupListRecyclerViewAdapter.ViewHolder> {
    private final List<ReportGroupModel> mValues;
    private final Activity cxt;

    public MemorizedReportGroupListRecyclerViewAdapter(List<ReportGroupModel> items, Activity cxt) {
        mValues = items;
        this.cxt = cxt;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.report_standard_group_fragment_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Keeping the model on the holder lets the listener below read whatever item this recycled
        // row shows now, not the one it first showed.
        holder.mItem = mValues.get(position);
        holder.reportGroupName.setText(holder.mItem.getValue());
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(cxt, ReportDetailedListActivity.class);
                // The group's value goes under the guid key, and the Memorized mode goes with it
                // under the module key.
                intent.putExtra("com.jalvovex.core.ui.KEY_GUID", holder.mItem.getValue());
                intent.putExtra("com.jalvovex.core.ui.KEY_MODULE", ReportFragment.Mode.Memorized);
                cxt.startActivity(intent);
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
