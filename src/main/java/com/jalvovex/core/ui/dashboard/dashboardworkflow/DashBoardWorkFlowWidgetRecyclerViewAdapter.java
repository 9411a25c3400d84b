/*
 * Fills the dashboard workflow widget with one row per person, each holding its own nested
 * vertical list of that person's submissions. A row shows the first and last name, or the employee
 * ID when the first name is null. It hands the submissions to a new
 * DashBoardWfSubmissionListRecyclerViewAdapter, which also gets the fragment so its popup actions
 * can start activities. Tapping the row starts a detail fetch for the first submission only.
 */
package com.jalvovex.core.ui.dashboard.dashboardworkflow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvovex.core.R;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.model.DashBoardWorkFlowWidgetModel;
import com.jalvovex.core.model.SubmissionDetail;
import com.jalvovex.core.poseidon.sync.pagedsync.FetchModelDetailWFSyncIntentService;

import java.util.ArrayList;
import java.util.List;

/**
 * This class is the adapter to show data for the RecyclerView of the dashboard workflow widget.
 */
public class DashBoardWorkFlowWidgetRecyclerViewAdapter extends RecyclerView.Adapter<DashBoardWorkFlowWidgetRecyclerViewAdapter.ViewHolder> {

    /**
     * Kept by reference; the row count follows the caller's list.
     */
    private final List<DashBoardWorkFlowWidgetModel> mValues;
    android.content.Context mContext;
    /**
     * Reassigned on every bind, so it refers only to the most recently created nested adapter.
     */
    private DashBoardWfSubmissionListRecyclerViewAdapter adapter;
    DashBoardWorkFlowFragment downloadDashBoardWorkFlowWidget;
    public DashBoardWorkFlowWidgetRecyclerViewAdapter(List<DashBoardWorkFlowWidgetModel> items, android.content.Context context,DashBoardWorkFlowFragment downloadDashBoardWorkFlowWidget) {
        mValues = items;
        mContext = context;
        this.downloadDashBoardWorkFlowWidget = downloadDashBoardWorkFlowWidget;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.dash_fragment_workflow_widget, parent, false);
        return new ViewHolder(view);
    }

    /**
     * This method is called for every each view of the RecyclerView, which sets the appropriate data from the DashBoardWorkFlowWidgetModel.
     * Checks if the current list item contains sub list data which has to be shown on the secondary RecyclerView through DashBoardWfSubmissionListRecyclerViewAdapter.
     *
     * @param holder   : The ViewHolder for the layout of the RecyclerView
     * @param position : The int value of the position of an Object in the RecyclerView list
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.mItem = mValues.get(position);
        // A null first name switches the name to the employee ID; otherwise first and last names
        // are joined with one space.
        if (mValues.get(position).getFirstName() == null) {
            holder.textViewDashBoardWfWidgetName.setText(mValues.get(position).getEmployeeID());
        } else {
            holder.textViewDashBoardWfWidgetName.setText(mValues.get(position).getFirstName() + " " + mValues.get(position).getLastname());
        }
        //Secondary RecyclerView
        holder.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // A null submission list is replaced by an empty one, so the nested list shows no rows.
        if (holder.mItem.getSubmissionDetails() != null) {
            adapter = new DashBoardWfSubmissionListRecyclerViewAdapter(mContext, holder.mItem.getSubmissionDetails(), downloadDashBoardWorkFlowWidget);
        } else {
            List<SubmissionDetail> submissionList = new ArrayList<>();
            adapter = new DashBoardWfSubmissionListRecyclerViewAdapter(mContext, submissionList, downloadDashBoardWorkFlowWidget);
        }

        // A new nested adapter is set on each bind, so a recycled row always shows the current
        // person's submissions.
        holder.recyclerView.setAdapter(adapter);
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the holder's item when the click happens, not at bind time.
                List<SubmissionDetail> item = holder.mItem.getSubmissionDetails();
                if (item != null && !item.isEmpty()) {
                    // Only the first submission is fetched; a person with three submissions gets
                    // the details of the first one.
                    SubmissionDetail submissionDetail = item.get(0);
                    if (submissionDetail != null) {

                        Enums.ModuleNames moduleNames = Enums.ModuleNames.fromCode(submissionDetail.getEntityType());

                        FetchModelDetailWFSyncIntentService.startActionGet(mContext, moduleNames, submissionDetail.getEntity_ID());

                    } else {
                        // A null first entry gets the same toast as a missing or empty list.
                        Toast.makeText(mContext, "Details couldn't be fetched", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(mContext, "Details couldn't be fetched", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public int getItemCount() {

        // An empty list shows no people.
        return mValues.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView textViewDashBoardWfWidgetName;
        public final View mView;
        public final RecyclerView recyclerView;
        public DashBoardWorkFlowWidgetModel mItem;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            textViewDashBoardWfWidgetName = (TextView) view.findViewById(com.bqecore.R.id.textViewDashBoardWfWidgetName);
            // The nested RecyclerView inside each row gets its layout manager and adapter in
            // onBindViewHolder.
            recyclerView = (RecyclerView) view.findViewById(com.bqecore.R.id.list);
        }

        @Override
        public String toString() {
            // Adds the name currently shown, so a logged holder can be told apart.
            return super.toString() + " '" + textViewDashBoardWfWidgetName.getText() + "'";
        }
    }

}
