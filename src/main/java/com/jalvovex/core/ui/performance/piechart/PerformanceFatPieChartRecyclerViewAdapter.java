/*
 * Fills a RecyclerView with full-screen cards that each draw a donut pie chart of performance
 * data. The constructor keeps the model, and for the ContractEmployee module it casts it to
 * EmployeePerformanceModel. getItemCount returns one card for that module and zero for any other.
 * onBindViewHolder sizes the card and builds top-N entries through EmployeePerformanceUtils.
 * setEmployeePieCharts then has setPie style and fill the chart, and afterwards writes the center
 * text and activity labels read from EmployeePerformanceUtils static getters.
 */
package com.jalvovex.core.ui.performance.piechart;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvovex.core.R;
import com.jalvovex.core.global.CurrencyUtils;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.model.employeeperformance.EmployeePerformanceModel;
import com.jalvovex.core.model.projectperformance.ProjectPerformanceModel;
import com.jalvovex.core.ui.dashboard.DashBoard;
import com.jalvovex.core.ui.performance.utils.EmployeePerformanceUtils;
import com.jalvovex.core.ui.performance.utils.PerformanceUiUtils;
import com.jalvovex.core.ui.performance.utils.ProjectPerformanceUtils;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;

import java.util.ArrayList;

public class PerformanceFatPieChartRecyclerViewAdapter extends RecyclerView.Adapter<PerformanceFatPieChartRecyclerViewAdapter.ViewHolder> {


    Context mContext;

    Enums.ModuleNames moduleNames;
    /**
     * Card count for the contract-employee module, returned by getItemCount.
     */
    private static int NUMBER_OF_HETERIOGENIOUS_WIDGETS_CONTRACT_EMPLOYEE = 1;

    /**
     * Typed view of the model, set only when the module is ContractEmployee and left null
     * otherwise.
     */
    EmployeePerformanceModel employeePerformanceModel = null;

    /**
     * The model exactly as passed in, whatever the module.
     */
    Object performanceModel = null;

    /**
     * For ContractEmployee the passed object must be an EmployeePerformanceModel, otherwise the
     * cast throws ClassCastException. A null moduleNames makes the enum switch throw
     * NullPointerException.
     */
    public PerformanceFatPieChartRecyclerViewAdapter(Object projectPerformanceModel, Context context, Enums.ModuleNames moduleNames) {
        this.mContext = context;
        this.moduleNames = moduleNames;
        this.performanceModel = projectPerformanceModel;

        switch (moduleNames) {
            case ContractEmployee:
                this.employeePerformanceModel = (EmployeePerformanceModel) projectPerformanceModel;
                break;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.performance_horizontal_fragment_list, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        int cardWidth;
        int cardHeight;
        // Tablets get a fixed 1080 by 1794 card, while phones use the screen size kept in
        // DashBoard's static fields.
        if(mContext.getResources().getBoolean(R.bool.tablet)) {
            cardWidth = 1080;
            cardHeight = 1794;
        } else {
            cardWidth = DashBoard.screenWidth;
            cardHeight = DashBoard.screenHeight;
        }
        // Height drops by a sixteenth using integer division. For the tablet case that is 1794 -
        // 112 = 1682.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(cardWidth, cardHeight - (cardHeight / 16));
        holder.mView.setLayoutParams(layoutParams);
        // Only ContractEmployee binds data, which matches getItemCount returning zero for every
        // other module.
        switch (moduleNames) {
            case ContractEmployee:
                ArrayList<PieEntry> performancePieChartEntries = generateEmployeePieData(employeePerformanceModel, EmployeePerformanceUtils.EmployeePerformancePieChartType.topn);

                setEmployeePieCharts(holder, performancePieChartEntries, EmployeePerformanceUtils.EmployeePerformancePieChartType.topn);
                break;
        }


    }

    /**
     * Maps the chart type to its entry builder. Any type other than topn, such as none, yields
     * null.
     */
    private ArrayList<PieEntry> generateEmployeePieData(EmployeePerformanceModel employeePerformanceModel, EmployeePerformanceUtils.EmployeePerformancePieChartType PerformancePieChartType) {

        switch (PerformancePieChartType) {
            case topn:
                return EmployeePerformanceUtils.getTopNChartPercentEntries(employeePerformanceModel);
        }

        return null;

    }

    /**
     * Styles the donut, picks a palette by entry count, then sets the data, clears highlights,
     * animates and redraws. Percent mode shows each entry as its share of the summed values.
     */
    private void setPie(ViewHolder holder, ArrayList<PieEntry> performancePieChartEntries) {
        holder.pieChart.setUsePercentValues(true);
        holder.pieChart.getDescription().setEnabled(false);
        holder.pieChart.getLegend().setEnabled(false);
        holder.pieChart.setTouchEnabled(false);
        holder.pieChart.setDrawHoleEnabled(true);
        holder.pieChart.setRotationAngle(0);

        holder.pieChart.setHoleColor(Color.parseColor("#fdfdfe"));
        holder.pieChart.setHoleRadius(50.5f);
        holder.pieChart.setCenterTextRadiusPercent(40f);
        holder.pieChart.setDrawCenterText(true);
        holder.pieChart.setDrawMarkers(false);
        holder.pieChart.setDrawMarkers(false);

        // More than three entries switches to the four-color palette. Three or fewer use blue,
        // orange and grey.
        boolean isFourBillableDate = false;
        if (performancePieChartEntries.size() > 3) {
            isFourBillableDate = true;
        }

        // A null label is passed because the legend and description are disabled above.
        PieDataSet dataSet = new PieDataSet(performancePieChartEntries, null);
        dataSet.setSliceSpace(0f);
        dataSet.setDrawIcons(false);
        //turn its value text off
        dataSet.setDrawValues(false);

        if (isFourBillableDate) {
            // Colors are given as resource ids resolved through the context. The chart reuses them
            // in order if there are more entries than colors.
            dataSet.setColors(new int[]{R.color.pie_violet_color, R.color.pie_blue, R.color.pie_orange, R.color.pie_grey}, mContext);
        } else {
            dataSet.setColors(new int[]{R.color.pie_blue, R.color.pie_orange, R.color.pie_grey}, mContext);
        }

        // Replaces the fixed hole color with the theme's resolved value and applies it to the
        // axis, value and legend text. Any exception here is printed and drawing continues with
        // the earlier settings.
        try {
            TypedValue typedValue1 = new TypedValue();
            mContext.getTheme().resolveAttribute(R.color.colorOnSurface, typedValue1, true);
            int colorSurface = typedValue1.data;

            holder.pieChart.setHoleColor(colorSurface);
            holder.pieChart.getXAxis().setTextColor(colorSurface);
            holder.pieChart.getData().setValueTextColor(colorSurface);
            holder.pieChart.getLegend().setTextColor(colorSurface);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // PercentFormatter pairs with setUsePercentValues, so any value text would read as a
        // percentage.
        PieData pieData = new PieData(dataSet);
        pieData.setValueFormatter(new PercentFormatter());

        holder.pieChart.setData(pieData);

        // undo all highlights
        holder.pieChart.highlightValues(null);
        // Animates along X for 800 milliseconds.
        holder.pieChart.animateX(800);

        // Forces a redraw so the new data and styling appear on a recycled view.
        holder.pieChart.invalidate();
    }

    /**
     * Maps each project chart type to its ProjectPerformanceUtils builder and returns null for a
     * type with no case.
     */
    private ArrayList<PieEntry> generateProjectPieData(ProjectPerformanceModel projectPerformanceModel, ProjectPerformanceUtils.ProjectPerformancePieChartType performancePieChartType) {

        switch (performancePieChartType) {
            case projectBilling:
                return ProjectPerformanceUtils.getBillingPieChartPercentEntries(projectPerformanceModel);
            case projectEarnedValue:
                return ProjectPerformanceUtils.getEarnedPieChartPercentEntries(projectPerformanceModel);
            case projectProfitability:
                return ProjectPerformanceUtils.getProfitabilityPieChartPercentEntries(projectPerformanceModel);
            case projectutilization:
                return ProjectPerformanceUtils.getUtilizationPieChartPercentEntries(projectPerformanceModel);
        }

        return null;
    }

    /**
     * Gives one card for ContractEmployee and none for other modules, so their charts are never
     * bound.
     */
    @Override
    public int getItemCount() {

        switch (moduleNames) {
            case ContractEmployee:
                return NUMBER_OF_HETERIOGENIOUS_WIDGETS_CONTRACT_EMPLOYEE;
        }
        return 0;
    }


    /**
     * Looks up the chart and label views once per inflated card so that binding does not repeat
     * findViewById.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final PieChart pieChart;
        public final TextView textViewPieChartTitle;
        public final TextView textViewPieChartLargeLabelValueLeft, textViewPieChartLargeLabelValueRight, textViewPieChartLargeLabelLeft, textViewPieChartLargeLabelRight, textViewPieChartLargeLabelBottom, textViewPieChartLargeLabelBottomValue;
        public final TextView textViewPieChartLargeLabelRightBottom, textViewPieChartLargeLabelRightBottomValue;

        public ViewHolder(View itemView) {
            super(itemView);
            mView = itemView;
            pieChart = itemView.findViewById(R.id.pieChartPerformance);
            textViewPieChartTitle = itemView.findViewById(R.id.textViewPieChartTitle);
            textViewPieChartLargeLabelValueLeft = itemView.findViewById(R.id.textViewPieChartLargeLabelValueLeft);
            textViewPieChartLargeLabelValueRight = itemView.findViewById(R.id.textViewPieChartLargeLabelValueRight);
            textViewPieChartLargeLabelLeft = itemView.findViewById(R.id.textViewPieChartLargeLabelLeft);
            textViewPieChartLargeLabelRight = itemView.findViewById(R.id.textViewPieChartLargeLabelRight);
            textViewPieChartLargeLabelBottom = itemView.findViewById(R.id.textViewPieChartLargeLabelBottom);
            textViewPieChartLargeLabelBottomValue = itemView.findViewById(R.id.textViewPieChartLargeLabelBottomValue);

            textViewPieChartLargeLabelRightBottom = itemView.findViewById(R.id.textViewPieChartLargeLabelRightBottom);
            textViewPieChartLargeLabelRightBottomValue = itemView.findViewById(R.id.textViewPieChartLargeLabelRightBottomValue);
        }

    }

    /**
     * setPie runs first so that the center text and labels go onto an already configured chart.
     * The label text comes from EmployeePerformanceUtils statics, not from the entries passed in.
     */
    private void setEmployeePieCharts(ViewHolder holder, ArrayList<PieEntry> performancePieChartEntries, EmployeePerformanceUtils.EmployeePerformancePieChartType employeePerformancePieChartType) {
        setPie(holder, performancePieChartEntries);

        switch (employeePerformancePieChartType) {
            case topn:
                // Center text is the rounded total hours over a second line. For example, 37.6
                // total hours rounds to 38 and shows "38\nTOTAL HRS". It renders larger on
                // tablets.
                holder.pieChart.setCenterText(PerformanceUiUtils.generateCenterSpannableTextForFatPie(Math.round(EmployeePerformanceUtils.getTopNTotalHours().doubleValue()) + "\nTOTAL HRS", mContext.getResources().getBoolean(R.bool.tablet), mContext));
                holder.textViewPieChartTitle.setText("TOP 3 ACTIVITIES");
                // The first activity goes to the bottom label, the second to the left and the
                // third to the right. Each duration is turned into a string and shortened by
                // minifyLargeNumbers.
                holder.textViewPieChartLargeLabelBottom.setText(EmployeePerformanceUtils.getTopNActLable1());
                String topActvityDuration = CurrencyUtils.minifyLargeNumbers(String.valueOf(EmployeePerformanceUtils.getTopNActValue1()), mContext, true);
                holder.textViewPieChartLargeLabelBottomValue.setText(topActvityDuration);

                holder.textViewPieChartLargeLabelLeft.setText(EmployeePerformanceUtils.getTopNActLable2());
                topActvityDuration = CurrencyUtils.minifyLargeNumbers(String.valueOf(EmployeePerformanceUtils.getTopNActValue2()), mContext, true);
                holder.textViewPieChartLargeLabelValueLeft.setText(topActvityDuration);

                holder.textViewPieChartLargeLabelRight.setText(EmployeePerformanceUtils.getTopNActLable3());
                topActvityDuration = CurrencyUtils.minifyLargeNumbers(String.valueOf(EmployeePerformanceUtils.getTopNActValue3()), mContext, true);
                holder.textViewPieChartLargeLabelValueRight.setText(topActvityDuration);
                break;
            // For none, only the title is cleared, and the other labels keep whatever text a
            // previous bind left.
            case none:
                holder.textViewPieChartTitle.setText("");
                break;
        }

    }


}
