/*
 * Shows performance bar charts for either a project or a client inside a RecyclerView. The
 * constructor keeps the model that matches the module. onBindViewHolder sizes each item from the
 * screen dimensions and maps the adapter position to a chart type. It then builds a BarDataSet
 * through the matching utils class, and setBarChart styles and draws the MPAndroidChart BarChart.
 * For both Project and Client, getItemCount reports a single item, so only position 0 is bound.
 */
package com.jalvovex.core.ui.performance.barchart;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvovex.core.R;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.model.clientperformance.ClientPerformanceModel;
import com.jalvovex.core.model.projectperformance.ProjectPerformanceModel;
import com.jalvovex.core.ui.dashboard.DashBoard;
import com.jalvovex.core.ui.performance.utils.ClientPerformanceUtils;
import com.jalvovex.core.ui.performance.utils.ProjectPerformanceUtils;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;

public class PerformanceBarChartRecyclerViewAdapter extends RecyclerView.Adapter<PerformanceBarChartRecyclerViewAdapter.ViewHolder> {

    /**
     * Static item count used for both the Project and Client modules; it decides how many chart
     * widgets the list shows.
     */
    private static int NUMBER_OF_HETERIOGENIOUS_WIDGET_PROJECT=1;
    Context mContext;
    Enums.ModuleNames moduleNames;
    /**
     * Only one of these two models is assigned, depending on moduleNames; the other stays null.
     */
    ProjectPerformanceModel projectPerformanceModel=null;
    ClientPerformanceModel clientPerformanceModel=null;

    public PerformanceBarChartRecyclerViewAdapter(Object performanceModel, Context context
            ,Enums.ModuleNames moduleNames) {
        this.mContext=context;
        this.moduleNames=moduleNames;
        // The cast must match the module: a Project module needs a ProjectPerformanceModel, or the
        // cast throws ClassCastException.
        switch (moduleNames) {

            case Project:
                 this.projectPerformanceModel = (ProjectPerformanceModel) performanceModel;
                 break;
            case Client:
                this.clientPerformanceModel = (ClientPerformanceModel) performanceModel;
                 break;
       }
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent,int position) {

        // attachToRoot is false because RecyclerView attaches the item view itself.
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.performance_barchart_horizontal_fragment_list, parent, false);


       return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        BarDataSet barData = null;
        String [] labelArray=null;
        final int screenWidth, screenHeight;

        // Tablets use a fixed 1080x1794 size instead of the static screen size held by DashBoard.
        if (mContext.getResources().getBoolean(R.bool.tablet)) {
            screenWidth = 1080;
            screenHeight = 1794;

        } else {
            screenWidth = DashBoard.screenWidth;
            screenHeight = DashBoard.screenHeight;

        }

       // With more than one item, each is narrowed to leave room for the next; for 1080x1794 that
       // gives 1080 - 67 = 1013 by 1794 - 448 = 1346. With one item, as for Project and Client,
       // the full width 1080 is used.
       if (this.getItemCount()>1){
            holder.mView.setLayoutParams(new
                    RelativeLayout.LayoutParams(screenWidth - screenWidth / 16, screenHeight - screenHeight / 4));
        }else {
            holder.mView.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, screenHeight - screenHeight / 4));}


        /*************************************************Bind Performance BarChart Data  *********************************************************/
        switch (moduleNames)
        {
            case Project:
                // The adapter position selects the chart type, so position 0 maps to the first
                // chart type code.
                ProjectPerformanceUtils.ProjectPerformanceBarChartType BarChartType=ProjectPerformanceUtils.ProjectPerformanceBarChartType.fromCode(position);
                barData=generateProjectBarChartData(projectPerformanceModel,BarChartType);
                // Label order follows the x index of the entries: index 0 shows BILLABLE and index
                // 3 shows NON BILLABLE.
                labelArray=new String[]{"BILLABLE","BILLED","UN BILLED","NON BILLABLE"};
                break;
            case Client:
                ClientPerformanceUtils.ClientPerformanceBarChartType clientBarChartType=ClientPerformanceUtils.ClientPerformanceBarChartType.fromCode(position);
                barData=generateClientBarChartData(clientPerformanceModel,clientBarChartType);
                labelArray=new String[]{"BILLABLE","BILLED","UN BILLED","NON BILLABLE"};
                break;
        }

        setBarChart(holder, barData,labelArray);

    }

    /**
     * Only billabilityAnalysis produces a dataset here; any other chart type yields null.
     */
    private BarDataSet generateProjectBarChartData(ProjectPerformanceModel projectPerformanceModel
            , ProjectPerformanceUtils.ProjectPerformanceBarChartType ProjectPerformancebarChartType){
        switch (ProjectPerformancebarChartType)
        {
            case billabilityAnalysis:
                return  ProjectPerformanceUtils.getBillabilityAnalysisEntries( projectPerformanceModel,mContext);

            default:
                return  null;
        }

    }
    /**
     * Mirrors generateProjectBarChartData for clients, with billabilityAnalysis as the only type
     * that returns data.
     */
    private BarDataSet generateClientBarChartData(ClientPerformanceModel clientPerformanceModel
            , ClientPerformanceUtils.ClientPerformanceBarChartType clientPerformanceBarChartType){
        switch (clientPerformanceBarChartType)
        {
            case billabilityAnalysis:
                return  ClientPerformanceUtils.getBillabilityAnalysisEntries( clientPerformanceModel, mContext);

            default:
                return  null;
        }

    }

    private void setBarChart(final ViewHolder holder, final BarDataSet barData, String []labelArray){
        // This overload resolves the colour resource ids through the context; the four colours are
        // applied to the entries in order, matching the four labels.
        barData.setColors(new int[]{R.color.pie_blue,R.color.pie_green_color,R.color.pie_orange,R.color.pie_violet_color}
                ,mContext);

        holder.barChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        holder.barChart.getXAxis().setDrawLabels(true);
        // IndexAxisValueFormatter turns each integer x value into the label at that index of
        // labelArray.
        holder.barChart.getXAxis().setValueFormatter(new IndexAxisValueFormatter(labelArray));
        holder.barChart.getXAxis().setGranularity(1f); // minimum axis-step (interval) is 1

        // Wraps the single dataset so the chart can take it via setData.
        BarData data = new BarData(barData);



        holder.barChart.setData(data);
        holder.barChart.getDescription().setEnabled(false);
        holder.barChart.getLegend().setEnabled(false);
        holder.barChart.setTouchEnabled(false);
        // Text colours follow the theme's colorOnSurface attribute; if resolving it throws, the
        // stack trace is printed and the chart keeps its default text colours.
        try {
            TypedValue typedValue = new TypedValue();
            mContext.getTheme().resolveAttribute(R.attr.colorOnSurface, typedValue, true);
            int color = typedValue.data;
            holder.barChart.getXAxis().setTextColor(color);
            holder.barChart.getAxisLeft().setTextColor(color);
            holder.barChart.getData().setValueTextColor(color);
        } catch (Exception e) {
            e.printStackTrace();
        }

        holder.barChart.getXAxis().setDrawGridLines(false);
        // Only the left axis shows value labels.
        holder.barChart.getAxisRight().setEnabled(false);
        // disable highlight
        holder.barChart.highlightValues(null);
        // Bars grow along the y axis over 800 ms; invalidate then forces a redraw with the new
        // data and styling.
        holder.barChart.animateY(800);

        holder.barChart.invalidate();


    }



    @Override
    public int getItemCount() {
        // Both modules share the same constant count.
        switch(moduleNames)
        {

            case Project:
                return NUMBER_OF_HETERIOGENIOUS_WIDGET_PROJECT;
            case Client:
                return NUMBER_OF_HETERIOGENIOUS_WIDGET_PROJECT;
        }

        return -1;
    }



    /**
     * Caches the inflated item view and its chart so binding does not look them up again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public final View mView;



        public final BarChart barChart;



        public ViewHolder(View view) {
            super(view);
            mView = view;

            // The inflated layout must contain a BarChart with this id, or the cast fails.
            barChart = (BarChart) view.findViewById(com.bqecore.R.id.barChartPerformance);
        }


    }


}
