/*
 * Shows one horizontal list item holding an MPAndroidChart line chart of earned-value data for
 * either a project or a client performance model. The constructor casts the untyped model
 * according to the module name and keeps it in the matching field. onBindViewHolder sizes the item
 * from the screen dimensions, then takes the data sets and x-axis labels from the matching utility
 * class. It hands them to setLineChart, which styles the chart, installs a marker and a selection
 * listener, and animates it. The module name chosen at construction drives every switch: any other
 * name leaves both model fields null and makes getItemCount return -1.
 */
package com.jalvovex.core.ui.performance.linechart;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvovex.core.R;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.model.clientperformance.ClientPerformanceModel;
import com.jalvovex.core.model.projectperformance.ProjectPerformanceModel;
import com.jalvovex.core.ui.dashboard.DashBoard;
import com.jalvovex.core.ui.performance.customview.CoreMarkerView;
import com.jalvovex.core.ui.performance.utils.ClientPerformanceUtils;
import com.jalvovex.core.ui.performance.utils.ProjectPerformanceUtils;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.List;

public class PerformanceLineChartRecyclerViewAdapter extends RecyclerView.Adapter<PerformanceLineChartRecyclerViewAdapter.ViewHolder> {


    /**
     * Item counts per module, returned by getItemCount. A count above one makes onBindViewHolder
     * take a sixteenth off each item's width.
     */
    private static int NUMBER_OF_HETERIOGENIOUS_WIDGET_PROJECT = 1;
    private static int NUMBER_OF_HETERIOGENIOUS_WIDGET_CLIENT = 1;
    Context mContext;
    Enums.ModuleNames moduleNames;
    /**
     * The constructor sets only the field that matches moduleNames; the other one stays null.
     */
    ProjectPerformanceModel projectPerformanceModel = null;
    ClientPerformanceModel clientPerformanceModel = null;

    /**
     * For Project the model must be a ProjectPerformanceModel, and for Client a
     * ClientPerformanceModel, or the cast throws ClassCastException. Other module names store
     * nothing.
     */
    public PerformanceLineChartRecyclerViewAdapter(Object performanceModel, Context context, Enums.ModuleNames moduleNames) {
        mContext = context;
        this.moduleNames = moduleNames;
        switch (moduleNames) {
            case Project:
                projectPerformanceModel = (ProjectPerformanceModel) performanceModel;
                break;
            case Client:
                clientPerformanceModel = (ClientPerformanceModel) performanceModel;
                break;
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.performance_linechart_horizontal_fragment_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        int windowWidth = 0;
        int windowHeight = 0;

        // Tablets use a fixed reference size instead of the measured screen size
        if (mContext.getResources().getBoolean(R.bool.tablet)) {
            windowWidth = 1080;
            windowHeight = 1794;
        } else {
            windowWidth = DashBoard.screenWidth;
            windowHeight = DashBoard.screenHeight;
        }
        // Worked example with the 1080 by 1794 tablet size: with more than one item, the width is
        // 1080 - 67 = 1013, using integer division; either way, the height is 1794 - 448 = 1346.
        // On phones the size comes from static fields on DashBoard, so a zero there gives a
        // zero-sized item.
        if (getItemCount() > 1) {
            holder.mView.setLayoutParams(
                    new RelativeLayout.LayoutParams(
                            windowWidth - windowWidth / 16, windowHeight - windowHeight / 4));
        } else {
            holder.mView.setLayoutParams(
                    new RelativeLayout.LayoutParams(
                            windowWidth, windowHeight - windowHeight / 4));
        }
        // Stays null for module names other than Project and Client, and that null list is still
        // passed to setLineChart.
        List<ILineDataSet> dataSets = null;
        switch (moduleNames) {
            case Project:
                dataSets = generateProjectLineChartData(projectPerformanceModel);
                // The index formatter maps each integer x value to the label at that index in the
                // shared static array. The array has to line up with the x values of the entries
                // generated on the line above.
                holder.lineChart.getXAxis().setValueFormatter(new IndexAxisValueFormatter(ProjectPerformanceUtils.x_AxisValue));
                break;
            case Client:
                dataSets = generateClientLineChartData(clientPerformanceModel);
                holder.lineChart.getXAxis().setValueFormatter(new IndexAxisValueFormatter(ClientPerformanceUtils.x_AxisValue));
                break;
        }
        setLineChart(holder, dataSets);
    }

    /**
     * Delegates to the utility class, which builds the earned-value data sets from the model and
     * the context.
     */
    private List<ILineDataSet> generateProjectLineChartData(ProjectPerformanceModel projectPerformanceModel) {
        return ProjectPerformanceUtils.getProjectEarnedValueEntries(projectPerformanceModel, mContext);

    }

    private List<ILineDataSet> generateClientLineChartData(ClientPerformanceModel clientPerformanceModel) {
        return ClientPerformanceUtils.getClientEarnedValueEntries(clientPerformanceModel, mContext);

    }

    /**
     * The data is set before the getData() calls further down, since they read the LineData
     * installed here.
     */
    private void setLineChart(ViewHolder holder, List<ILineDataSet> dataSets) {
        holder.lineChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        holder.lineChart.getXAxis().setDrawGridLines(false);
        holder.lineChart.getAxisLeft().setDrawGridLines(false);

        LineData data = new LineData(dataSets);
        holder.lineChart.setData(data);

        // Marker drawn for a highlighted value; setChartView ties it to this chart.
        CoreMarkerView mv = new CoreMarkerView(mContext, R.layout.custom_marker_view, false, null);
        mv.setChartView(holder.lineChart);
        holder.lineChart.setMarker(mv);

        // Highlighting must be on for taps to select an entry, which is what shows the marker and
        // fires the listener below.
        holder.lineChart.getData().setHighlightEnabled(true);


        holder.lineChart.setTouchEnabled(true);
        holder.lineChart.setDragEnabled(true);
        holder.lineChart.setScaleEnabled(true);
        holder.lineChart.setDrawGridBackground(false);
        holder.lineChart.setHighlightPerDragEnabled(true);
        holder.lineChart.setScaleEnabled(true);
        holder.lineChart.setScaleXEnabled(true);
        holder.lineChart.setScaleYEnabled(true);


        holder.lineChart.getDescription().setEnabled(false);
        holder.lineChart.setDoubleTapToZoomEnabled(false);

        // Axis, value and legend text follow the theme's colorOnSurface attribute. Any exception
        // is printed, and the chart keeps its default text colours.
        try {
            TypedValue typedValue = new TypedValue();
            mContext.getTheme().resolveAttribute(R.attr.colorOnSurface, typedValue, true);

            // When the attribute resolves to a colour, typedValue.data holds the resolved colour
            // int.
            int color = typedValue.data;
            holder.lineChart.getXAxis().setTextColor(color);
            holder.lineChart.getAxisLeft().setTextColor(color);
            holder.lineChart.getData().setValueTextColor(color);
            holder.lineChart.getLegend().setTextColor(color);
        } catch (Exception ex) {
            ex.printStackTrace();
        }


        holder.lineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // Pans, animated over 500 ms, to centre on the tapped entry. The axis dependency
                // comes from the data set the highlight belongs to, so the centring uses that data
                // set's y-axis.
                holder.lineChart.centerViewToAnimated(e.getX(), e.getY(), holder.lineChart.getData().getDataSetByIndex(h.getDataSetIndex()).getAxisDependency(), 500);
            }


            @Override
            public void onNothingSelected() {

            }
        });

        holder.lineChart.getAxisRight().setEnabled(false);

        // Lines are drawn in along the x-axis over 800 ms, and invalidate requests a redraw with
        // the new data.
        holder.lineChart.animateX(800);
        holder.lineChart.invalidate();

    }


    /**
     * Returns -1 for module names other than Project and Client.
     */
    @Override
    public int getItemCount() {
        switch (moduleNames) {
            case Project:
                return NUMBER_OF_HETERIOGENIOUS_WIDGET_PROJECT;
            case Client:
                return NUMBER_OF_HETERIOGENIOUS_WIDGET_CLIENT;
            default:
                return -1;
        }


    }

    /**
     * Holds the item root, which onBindViewHolder resizes, and the chart found by id in the
     * inflated layout.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final LineChart lineChart;


        public ViewHolder(View view) {
            super(view);
            mView = view;
            lineChart = (LineChart) view.findViewById(R.id.lineChartPerformance);
        }

    }
}
