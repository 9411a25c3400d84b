/*
 * Renders one card that compares cost with billable or billed amounts across four groups
 * (services, extra services, expenses and extra expenses), plus subtotals and a grand total. Each
 * group gets a progress bar and currency text views. onBindViewHolder sizes the item and derives a
 * PerformanceMarginsWidget once from the model passed to the constructor through
 * ProjectPerformanceUtils. It then draws the billable figures. Tapping the margin-type row opens a
 * popup whose two entries redraw the same holder from that widget, either from its
 * CostVsBillableWidget or its CostVsBilledWidget. Both drawing methods write the same views, so
 * whichever ran last decides what the card shows.
 */
package com.jalvovex.core.ui.performance.progressbar;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvovex.core.R;
import com.jalvovex.core.global.CurrencyUtils;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.model.projectperformance.CostVsBillableWidget;
import com.jalvovex.core.model.projectperformance.CostVsBilledWidget;
import com.jalvovex.core.model.projectperformance.PerformanceMarginsWidget;
import com.jalvovex.core.model.projectperformance.ProjectPerformanceModel;
import com.jalvovex.core.ui.dashboard.DashBoard;
import com.jalvovex.core.ui.performance.utils.ProjectPerformanceUtils;

/**
 * Adapter with a fixed item count whose single row holds every margin figure; the model and
 * context given to the constructor are kept for the adapter's whole lifetime and read on each
 * bind.
 */
public class PerformanceHorizontalMarginsProgressBarChartRecyclerViewAdapter extends RecyclerView.Adapter<PerformanceHorizontalMarginsProgressBarChartRecyclerViewAdapter.ViewHolder> {

    /**
     * Value returned by getItemCount; it is private and nothing here changes it, so the list has
     * exactly one item.
     */
    private static int NUMBER_OF_HETERIOGENIOUS_WIDGETS = 1;
    /**
     * Used to read the tablet flag and drawables, to get the inflater service for the popup, and
     * to pass to the currency formatter and ProjectPerformanceUtils.
     */
    Context mContext;
    /**
     * Source data for every bind; it is only read, and is handed to ProjectPerformanceUtils each
     * time a row is bound.
     */
    ProjectPerformanceModel projectPerformanceModel = null;

    /**
     * Stores both arguments without checking them; a null context or model shows up later, on
     * first bind.
     */
    public PerformanceHorizontalMarginsProgressBarChartRecyclerViewAdapter(ProjectPerformanceModel projectPerformanceModel, Context context) {
        mContext = context;
        this.projectPerformanceModel = projectPerformanceModel;
    }

    /**
     * Inflates the margins layout against the parent without attaching it, as RecyclerView
     * requires, and wraps it in a ViewHolder that looks up all the child views once.
     */
    @Override
    public PerformanceHorizontalMarginsProgressBarChartRecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.project_performance_margins_horizontal_fragment_list, parent, false);
        return new PerformanceHorizontalMarginsProgressBarChartRecyclerViewAdapter.ViewHolder(view);
    }

    /**
     * Sets the item width, rebuilds the margin data from the stored model, draws the billable view
     * and wires the margin-type row to the popup. Each rebind resets the card to billable,
     * whichever choice was picked in the popup before.
     */
    @Override
    public void onBindViewHolder(final PerformanceHorizontalMarginsProgressBarChartRecyclerViewAdapter.ViewHolder holder, int position) {

        // Width in pixels that the item layout is based on.
        int devicewidth = 0;

        // Tablets get a fixed 1080 instead of the screen width, so the card keeps one width
        // however wide the tablet is.
        if (mContext.getResources().getBoolean(R.bool.tablet)) {

            devicewidth = 1080;

        } else {

            // Reads the static screen width held by DashBoard; this is only correct if DashBoard
            // has filled it in before the list binds.
            devicewidth = DashBoard.screenWidth;
        }

        // With more than one item, each card takes 15/16 of the width. Integer division applies:
        // for 1080 that is 1080 - 67 = 1013. With the count fixed at 1, the full-width branch is
        // the one taken.
        if (getItemCount() > 1) {

            // Replaces the item's layout params with RelativeLayout params; the height wraps
            // content in both branches.
            holder.mView.setLayoutParams(new RelativeLayout.LayoutParams(devicewidth - (devicewidth / 16), RelativeLayout.LayoutParams.WRAP_CONTENT));

        } else {

            holder.mView.setLayoutParams(new RelativeLayout.LayoutParams(devicewidth, RelativeLayout.LayoutParams.WRAP_CONTENT));
        }

        // Marked final so both click listeners below can capture the same widget object; switching
        // margin type later reuses it rather than recomputing from the model.
        final PerformanceMarginsWidget data = generateProgressBarChartData(projectPerformanceModel);

        // Billable is the default view drawn on every bind.
        setBillableMarginBarChart(holder, data);

        // A fresh popup is built on every tap, so repeated taps can open more than one window.
        holder.marginTypeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showProjectPopUp(holder, data);
            }
        });
    }

    /**
     * Builds the margin-type chooser anchored under the tapped row. Each of its two entries
     * dismisses the window, relabels the row and redraws the same holder from the captured data,
     * so only the labels, bars and texts change and no new data is loaded.
     */
    private void showProjectPopUp(final ViewHolder holder, final PerformanceMarginsWidget data) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the popup layout's root layout params are not applied; the
        // window size comes from the WRAP_CONTENT values below.
        View popupView = inflater.inflate(R.layout.margin_type_popup_window, null);

        // Window sized to its content, with a local name; nothing outside this method holds a
        // reference to it, so only the two entry listeners dismiss it directly.
        final PopupWindow mPopupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        mPopupWindow.isOutsideTouchable();
        // Elevation gives the window a shadow on platforms that support it.
        mPopupWindow.setElevation(12.0f);

        mPopupWindow.setOutsideTouchable(true);

        // Let the popup draw over its anchor view
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mPopupWindow.setOverlapAnchor(true);
        }

        // Anchored to the marginTypeLayout found through mView, at zero offset, so the list
        // appears under that row (or over it where the overlap above applies).
        mPopupWindow.showAsDropDown(holder.mView.findViewById(R.id.marginTypeLayout),0,0);

        // Both entries are looked up in the popup's content view, not the card, so their ids must
        // exist in margin_type_popup_window.
        TextView popupBillableMargin = (TextView)mPopupWindow.getContentView().findViewById(R.id.popupBillableMargin);
        TextView popupBilledMargin = (TextView)mPopupWindow.getContentView().findViewById(R.id.popupBilledMargin);

        // Order matters: the window is dismissed before the redraw, and the row label is set
        // alongside it so the header matches the figures shown.
        popupBillableMargin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupWindow.dismiss();
                // Label text is a hard-coded English string, not a string resource.
                holder.text_view_projectType.setText("Billable Margin");
                setBillableMarginBarChart(holder,data);
            }
        });

        // Mirror of the billable entry that switches the card to billed figures.
        popupBilledMargin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupWindow.dismiss();
                holder.text_view_projectType.setText("Billed Margin");
                setBilledMarginBarChart(holder,data);
            }
        });
    }

    /**
     * Thin wrapper: all aggregation from the project model into per-category amounts is done by
     * ProjectPerformanceUtils, using the stored context.
     */
    private PerformanceMarginsWidget generateProgressBarChartData(ProjectPerformanceModel projectPerformanceModel) {

        return ProjectPerformanceUtils.getPerformanceMargins(projectPerformanceModel, mContext);
    }

    /**
     * Fills the four category blocks, two subtotals and grand total from the billable widget. Each
     * block reads billable and cost, derives margin as billable minus cost (negative when cost is
     * higher), sets one progress bar and writes currency text. The totals add the per-category
     * values already computed, so they agree with the numbers shown above them.
     */
    private void setBillableMarginBarChart(ViewHolder viewHolder,
                                           PerformanceMarginsWidget data) {

        CostVsBillableWidget costVsBillable = data.getCostVsBillableWidget();

        // Math.round returns a long stored back into a double, so 1234.5 becomes 1235.0, and
        // String.valueOf later yields "1235.0" for the formatter.
        double serviceBillable = Math.round(costVsBillable.getServiceBillableAmount());
        double serviceCost = Math.round(costVsBillable.getServiceCostAmount());
        double serviceMargin = serviceBillable - serviceCost;

        // Despite the name this is billable plus cost, used only to choose the bar's drawable: for
        // example, 0 and 0 give 0, which selects the grey bar.
        double totalBillable = serviceBillable + serviceCost;

        // A sum of zero or less draws the bar grey instead of in the two-colour style.
        if(totalBillable <=0){
            viewHolder.progressbar.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.progress_pie_grey));
        }
        else {
            viewHolder.progressbar.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.progress_pie_blue_pie_green));
        }

        // A zero billable amount is replaced by 1 to avoid dividing by zero. Progress then equals
        // cost times 100: for example, cost 5 gives 500, which ProgressBar clamps to its maximum.
        double serviceDenominator = serviceBillable == 0.0 ? 1.0 : serviceBillable;
        // Cost as a percentage of billable: billable 1000 and cost 750 give 75.0.
        double serviceCalc = (serviceCost/serviceDenominator) * 100.0;

        // The int cast truncates: 66.67 becomes 66.
        viewHolder.progressbar.setProgress((int) serviceCalc);


        // The caption for this block is set in code so the same views can read "Billed" when the
        // other method draws them.
        viewHolder.textViewServiceBillable.setText("Billable");
        // Every amount in both drawing methods goes through the formatter with the same arguments,
        // including decimal places of None, so only the numeric string differs between calls.
        viewHolder.textViewServiceBillableValue.setText(CurrencyUtils.formatCurrencyBasedOnLocale(String.valueOf(serviceBillable),
                mContext, true, false, null, Enums.GlobalSettingDecimalPlaces.None, true));

        viewHolder.textViewServiceCostValue.setText(CurrencyUtils.formatCurrencyBasedOnLocale(String.valueOf(serviceCost),
                mContext, true, false, null, Enums.GlobalSettingDecimalPlaces.None, true));

        viewHolder.textViewServiceMarginValue.setText(CurrencyUtils.formatCurrencyBasedOnLocale(String.valueOf(serviceMargin),
                mContext, true, false, null, Enums.GlobalSettingDecimalPlaces.None, true));


        //Extra Service
        double extraServiceBillable = costVsBillable.getExtraServiceBillableAmount();
        // Cost is rounded, and its margin below is taken from the values as read.
        double extraServiceCost = costVsBillable.getExtraServiceCostAmount();
        double extraServiceMargin = extraServiceBillable - extraServiceCost;

        // The shared variable is reused as the extra-service sum, overwriting the service value
        // that was only needed for the drawable above.
        totalBillable = extraServiceBillable + extraServiceCost;

        // Here the percentage is cost over billable plus cost: billable 300 and cost 100 give
        // 25.0.
        double extraServicCalc = (extraServiceCost/totalBillable) * 100.0;
        viewHolder.progressbar1.setProgress((int) extraServicCalc);

        // The drawable is chosen after the progress is set, using the same sum as the denominator.
        if(totalBillable <=0){
            viewHolder.progressbar1.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.progress_pie_grey));
        }
        else {
            viewHolder.progressbar1.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.progress_pie_blue_pie_green));
        }

        // Caption for the extra-service block, reset to "Billable" because the billed method
        // writes "Billed" into the same view.
        viewHolder.textViewExtraServiceBillable.setText("Billable");
        viewHolder.textViewExtraServiceBillableValue.setText(CurrencyUtils.formatCurrencyBasedOnLocale(String.valueOf(extraServiceBillable),
                mContext, true, false, null, Enums.GlobalSettingDecimalPlaces.None, true));

        viewHolder.textViewExtraServiceCostValue.setText(CurrencyUtils.formatCurrencyBasedOnLocale(String.valueOf(extraServiceCost),
                mContext, true, false, null, Enums.GlobalSettingDecimalPlaces.None, true));

        viewHolder.textViewExtraServiceMarginValue.setText(CurrencyUtils.formatCurrencyBasedOnLocale(String.valueOf(extraServiceMargin),
                mContext, true, false, null, Enums.GlobalSettingDecimalPlaces.None, true));

        viewHolder.textViewServicesTotalBillable.setText("Billable");
        // The services subtotal adds the two service rows as computed above, so it follows
        // whatever rounding each row used.
        viewHolder.textViewServicesTotalBillableValue.setText(CurrencyUtils.formatCurrencyBasedOnLocale(String.valueOf(serviceBillable + extraServiceBillable),
                mContext, true, false, null, Enums.GlobalSettingDecimalPlaces.None, true));

        viewHolder.textViewServicesTotalCostValue.setText(CurrencyUtils.formatCurrencyBasedOnLocale(String.valueOf(serviceCost + extraServiceCost),
                mContext, true, false, null, Enums.GlobalSettingDecimalPlaces.None, true));

        // The subtotal margin is the sum of the two row margins, which equals subtotal billable
        // minus subtotal cost.
        viewHolder.textViewServicesTotalMarginValue.setText(CurrencyUtils.formatCurrencyBasedOnLocale(String.valueOf(extraServiceMargin + serviceMargin),
                mContext, true, false, null, Enums.GlobalSettingDecimalPlaces.None, true));

        //Expense
        double expenseBillable = Math.round(costVsBillable.getExpenseBillableAmount());
        // Both expense amounts are rounded to whole units before the margin and the bar are
        // derived.
        double expenseCost = Math.round(costVsBillable.getExpenseCostAmount());
        double expenseMargin = expenseBillable - expenseCost;

        // The sum serves as both the grey check and the denominator, with zero replaced by 1:
        // billable 300 and cost 100 give 100 / 400, so progress is 25.
        totalBillable = expenseBillable + expenseCost;
        double expenseDenominator = totalBillable == 0.0 ? 1.0 : totalBillable;
        double expenseCalc = (expenseCost/expenseDenominator) * 100.0;

        // Truncated to int before the bar takes it.
        viewHolder.progressbar2.setProgress((int) expenseCalc);

        if(totalBillable <=0){
            viewHolder.progressbar2.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.progress_pie_grey));
        }
        else {
            viewHolder.progressbar2.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.progress_pie_blue_pie_green));
        }

        // Caption for the expense block.
        viewHolder.textViewExpensesBillable.setText("Billable");
        viewHolder.textViewExpensesBillableValue.setText(CurrencyUtils.formatCurrencyBasedOnLocale(String.valueOf(expenseBillable),
                mContext, true, false, null, Enums.GlobalSettingDecimalPlaces.None, true));

        viewHolder.textViewExpensesCostValue.setText(CurrencyUtils.formatCurrencyBasedOnLocale(String.valueOf(expenseCost),
                mContext, true, false, null, Enums.GlobalSettingDecimalPlaces.None, true));

        viewHolder.textViewExpensesMarginValue.setText(CurrencyUtils.formatCurrencyBasedOnLocale(String.valueOf(expenseMargin),
                mContext, true, false, null, Enums.GlobalSettingDecimalPlaces.None, true));

        //Extra Expense

        double extraExpenseBillable = Math.round(costVsBillable.getExtraExpenseBillableAmount());
        // Extra expense amounts are rounded like the expense pair above.
        double extraExpenseCost = Math.round(costVsBillable.getExtraExpenseCostAmount());
        double extraExpenseMargin = extraExpenseBillable - extraExpenseCost;

        // The sum drives only the grey/coloured choice for this bar.
        totalBillable = extraExpenseBillable + extraExpenseCost;
        // The denominator is billable alone, with zero replaced by 1. For example, billable 200
        // and cost 50 give 25, and billable 0 with cost 50 gives 5000, clamped by the bar.
        double extraexpenseDenominator = extraExpenseBillable == 0.0 ? 1.0 : extraExpenseBillable;
        double extraExpenseCalc = (extraExpenseCost/extraexpenseDenominator) * 100.0;

        // Truncated to int, as for the other bars.
        viewHolder.progressbar3.setProgress((int) extraExpenseCalc);

        if(totalBillable <=0){
            viewHolder.progressbar3.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.progress_pie_grey));
        }
        else {
            viewHolder.progressbar3.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.progress_pie_blue_pie_green));
        }

        // Caption for the extra expense block.
        viewHolder.textViewExtraExpensesBillable.setText("Billable");
        viewHolder.textViewExtraExpensesBillableValue.setText(CurrencyUtils.formatCurrencyBasedOnLocale(String.valueOf(extraExpenseBillable),
                mContext, true, false, null, Enums.GlobalSettingDecimalPlaces.None, true));

        viewHolder.textViewExtraExpensesCostValue.setText(CurrencyUtils.formatCurrencyBasedOnLocale(String.valueOf(extraExpenseCost),
                mContext, true, false, null, Enums.GlobalSettingDecimalPlaces.None, true));

        viewHolder.textViewExtraExpensesMarginValue.setText(CurrencyUtils.formatCurrencyBasedOnLocale(String.valueOf(extraExpenseMargin),
                mContext, true, false, null, Enums.GlobalSettingDecimalPlaces.None, true));

        // The expense subtotal adds the rounded expense and extra expense values.
        viewHolder.textViewExpensesTotalBillable.setText("Billable");
        viewHolder.textViewExpensesTotalBillableValue.setText(CurrencyUtils.formatCurrencyBasedOnLocale(String.valueOf(expenseBillable + extraExpenseBillable),
                mContext, true, false, null, Enums.GlobalSettingDecimalPlaces.None, true));

        viewHolder.textViewExpensesTotalCostValue.setText(CurrencyUtils.formatCurrencyBasedOnLocale(String.valueOf(expenseCost + extraExpenseCost),
                mContext, true, false, null, Enums.GlobalSettingDecimalPlaces.None, true));

        viewHolder.textViewExpensesTotalMarginValue.setText(CurrencyUtils.formatCurrencyBasedOnLocale(String.valueOf(extraExpenseMargin + expenseMargin),
                mContext, true, false, null, Enums.GlobalSettingDecimalPlaces.None, true));

        //All Totals

        viewHolder.textViewTotalServicesAndExpensesBillable.setText("Billable");
        // The grand total billable is the sum of all four categories' billable values as used in
        // the rows above.
        viewHolder.textViewTotalServicesAndExpensesBillableValue.setText(CurrencyUtils.formatCurrencyBasedOnLocale(String.valueOf(serviceBillable + extraServiceBillable + expenseBillable + extraExpenseBillable),
                mContext, true, false, null, Enums.GlobalSettingDecimalPlaces.None, true));

        // The grand total cost sums the four cost values in the same way.
        viewHolder.textViewTotalServicesAndExpensesCostValue.setText(CurrencyUtils.formatCurrencyBasedOnLocale(String.valueOf(serviceCost + extraServiceCost + expenseCost + extraExpenseCost),
                mContext, true, false, null, Enums.GlobalSettingDecimalPlaces.None, true));

        // The grand margin sums the four row margins, so it equals grand billable minus grand
        // cost.
        viewHolder.textViewTotalServicesAndExpensesMarginValue.setText(CurrencyUtils.formatCurrencyBasedOnLocale(String.valueOf(serviceMargin + extraServiceMargin + expenseMargin + extraExpenseMargin),
                mContext, true, false, null, Enums.GlobalSettingDecimalPlaces.None, true));
    }

    /**
     * Billed counterpart of setBillableMarginBarChart, reading CostVsBilledWidget and writing into
     * the same views with "Billed" captions. All eight amounts here are rounded. The denominators
     * follow the same pattern per category: billed for services and extra expenses, billed plus
     * cost for extra services and expenses.
     */
    private void setBilledMarginBarChart(ViewHolder viewHolder,
                                             PerformanceMarginsWidget data) {

        CostVsBilledWidget costVsBilled = data.getCostVsBilledWidget();

        // Rounded to whole units like the billable path: 999.6 becomes 1000.0.
        double serviceBilled = Math.round(costVsBilled.getServiceBilledAmount());
        double serviceCost = Math.round(costVsBilled.getServiceCostAmount());
        double serviceMargin = serviceBilled - serviceCost;

        // Sum used only to pick the grey or coloured drawable for the services bar.
        double totalBilled = serviceBilled + serviceCost;

        // Zero billed is replaced by 1, so progress becomes cost times 100 and is clamped by the
        // bar.
        double serviceDenominator = serviceBilled == 0.0 ? 1.0 : serviceBilled;
        double serviceCalc = (serviceCost/serviceDenominator) * 100.0;

        // Billed 800 and cost 600 give 75; the cast truncates any fraction.
        viewHolder.progressbar.setProgress((int) serviceCalc);

        if(totalBilled <=0){
            viewHolder.progressbar.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.progress_pie_grey));
        }
        else {
            viewHolder.progressbar.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.progress_pie_blue_pie_green));
        }

        // Caption overwrites the "Billable" text left by the other method.
        viewHolder.textViewServiceBillable.setText("Billed");
        viewHolder.textViewServiceBillableValue.setText(CurrencyUtils.formatCurrencyBasedOnLocale(String.valueOf(serviceBilled),
                mContext, true, false, null, Enums.GlobalSettingDecimalPlaces.None, true));

        viewHolder.textViewServiceCostValue.setText(CurrencyUtils.formatCurrencyBasedOnLocale(String.valueOf(serviceCost),
                mContext, true, false, null, Enums.GlobalSettingDecimalPlaces.None, true));

        viewHolder.textViewServiceMarginValue.setText(CurrencyUtils.formatCurrencyBasedOnLocale(String.valueOf(serviceMargin),
                mContext, true, false, null, Enums.GlobalSettingDecimalPlaces.None, true));


        //Extra Service
        double extraServiceBilled = Math.round(costVsBilled.getExtraServiceBilledAmount());
        // Both extra-service amounts are rounded here, and the sum below serves as both the
        // drawable check and the denominator.
        double extraServiceCost = Math.round(costVsBilled.getExtraServiceCostAmount());
        double extraServiceMargin = extraServiceBilled - extraServiceCost;

        totalBilled = extraServiceBilled + extraServiceCost;

        // Zero is replaced by 1, so a zero sum gives progress 0 and a grey bar.
        double extraServiceDenominator = totalBilled == 0 ? 1.0 : totalBilled;
        double extraServiceCalc = (extraServiceCost/extraServiceDenominator) * 100.0;

        // Billed 300 and cost 100 give 100 / 400, so progress is 25.
        viewHolder.progressbar1.setProgress((int) extraServiceCalc);

        if(totalBilled <=0){
            viewHolder.progressbar1.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.progress_pie_grey));
        }
        else {
            viewHolder.progressbar1.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.progress_pie_blue_pie_green));
        }

        // Caption for the extra-service block in billed mode.
        viewHolder.textViewExtraServiceBillable.setText("Billed");
        viewHolder.textViewExtraServiceBillableValue.setText(CurrencyUtils.formatCurrencyBasedOnLocale(String.valueOf(extraServiceBilled),
                mContext, true, false, null, Enums.GlobalSettingDecimalPlaces.None, true));

        viewHolder.textViewExtraServiceCostValue.setText(CurrencyUtils.formatCurrencyBasedOnLocale(String.valueOf(extraServiceCost),
                mContext, true, false, null, Enums.GlobalSettingDecimalPlaces.None, true));

        viewHolder.textViewExtraServiceMarginValue.setText(CurrencyUtils.formatCurrencyBasedOnLocale(String.valueOf(extraServiceMargin),
                mContext, true, false, null, Enums.GlobalSettingDecimalPlaces.None, true));

        // The services subtotal uses the rounded billed values from the two rows above.
        viewHolder.textViewServicesTotalBillable.setText("Billed");
        viewHolder.textViewServicesTotalBillableValue.setText(CurrencyUtils.formatCurrencyBasedOnLocale(String.valueOf(serviceBilled + extraServiceBilled),
                mContext, true, false, null, Enums.GlobalSettingDecimalPlaces.None, true));

        viewHolder.textViewServicesTotalCostValue.setText(CurrencyUtils.formatCurrencyBasedOnLocale(String.valueOf(serviceCost + extraServiceCost),
                mContext, true, false, null, Enums.GlobalSettingDecimalPlaces.None, true));

        viewHolder.textViewServicesTotalMarginValue.setText(CurrencyUtils.formatCurrencyBasedOnLocale(String.valueOf(extraServiceMargin + serviceMargin),
                mContext, true, false, null, Enums.GlobalSettingDecimalPlaces.None, true));

        //Expense
        double expenseBilled = Math.round(costVsBilled.getExpenseBilledAmount());
        // Rounded expense amounts; their sum below serves as both the grey check and the
        // denominator.
        double expenseCost = Math.round(costVsBilled.getExpenseCostAmount());
        double expenseMargin = expenseBilled - expenseCost;

        // Reuses the shared variable, so the drawable choice below reflects only the expense pair.
        totalBilled = expenseBilled + expenseCost;
        double expenseDenominator = totalBilled == 0.0 ? 1.0 : totalBilled;
        double expenseCalc = (expenseCost/expenseDenominator) * 100.0;

        // Billed 300 and cost 100 give 25.
        viewHolder.progressbar2.setProgress((int) expenseCalc);

        if(totalBilled <=0){
            viewHolder.progressbar2.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.progress_pie_grey));
        }
        else {
            viewHolder.progressbar2.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.progress_pie_blue_pie_green));
        }

        // Caption for the expense block in billed mode.
        viewHolder.textViewExpensesBillable.setText("Billed");
        viewHolder.textViewExpensesBillableValue.setText(CurrencyUtils.formatCurrencyBasedOnLocale(String.valueOf(expenseBilled),
                mContext, true, false, null, Enums.GlobalSettingDecimalPlaces.None, true));

        viewHolder.textViewExpensesCostValue.setText(CurrencyUtils.formatCurrencyBasedOnLocale(String.valueOf(expenseCost),
                mContext, true, false, null, Enums.GlobalSettingDecimalPlaces.None, true));

        viewHolder.textViewExpensesMarginValue.setText(CurrencyUtils.formatCurrencyBasedOnLocale(String.valueOf(expenseMargin),
                mContext, true, false, null, Enums.GlobalSettingDecimalPlaces.None, true));

        //Extra Expense

        double extraExpenseBilled = Math.round(costVsBilled.getExtraExpenseBilledAmount());
        // Rounded extra expense amounts, as in the billable method.
        double extraExpenseCost = Math.round(costVsBilled.getExtraExpenseCostAmount());
        double extraExpenseMargin = extraExpenseBilled - extraExpenseCost;

        // Sum used only for the drawable choice.
        totalBilled = extraExpenseBilled + extraExpenseCost;
        // The denominator is billed alone, with zero replaced by 1: billed 200 and cost 50 give
        // 25.
        double extraexpenseDenominator = extraExpenseBilled == 0.0 ? 1.0 : extraExpenseBilled;
        double extraExpenseCalc = (extraExpenseCost/extraexpenseDenominator) * 100.0;

        // Truncated to int before the bar clamps it to its range.
        viewHolder.progressbar3.setProgress((int) extraExpenseCalc);

        if(totalBilled <=0){
            viewHolder.progressbar3.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.progress_pie_grey));
        }
        else {
            viewHolder.progressbar3.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.progress_pie_blue_pie_green));
        }

        // Caption for the extra expense block in billed mode.
        viewHolder.textViewExtraExpensesBillable.setText("Billed");
        viewHolder.textViewExtraExpensesBillableValue.setText(CurrencyUtils.formatCurrencyBasedOnLocale(String.valueOf(extraExpenseBilled),
                mContext, true, false, null, Enums.GlobalSettingDecimalPlaces.None, true));

        viewHolder.textViewExtraExpensesCostValue.setText(CurrencyUtils.formatCurrencyBasedOnLocale(String.valueOf(extraExpenseCost),
                mContext, true, false, null, Enums.GlobalSettingDecimalPlaces.None, true));

        viewHolder.textViewExtraExpensesMarginValue.setText(CurrencyUtils.formatCurrencyBasedOnLocale(String.valueOf(extraExpenseMargin),
                mContext, true, false, null, Enums.GlobalSettingDecimalPlaces.None, true));

        // The expense subtotal adds the two rounded billed rows.
        viewHolder.textViewExpensesTotalBillable.setText("Billed");
        viewHolder.textViewExpensesTotalBillableValue.setText(CurrencyUtils.formatCurrencyBasedOnLocale(String.valueOf(expenseBilled + extraExpenseBilled),
                mContext, true, false, null, Enums.GlobalSettingDecimalPlaces.None, true));

        viewHolder.textViewExpensesTotalCostValue.setText(CurrencyUtils.formatCurrencyBasedOnLocale(String.valueOf(expenseCost + extraExpenseCost),
                mContext, true, false, null, Enums.GlobalSettingDecimalPlaces.None, true));

        viewHolder.textViewExpensesTotalMarginValue.setText(CurrencyUtils.formatCurrencyBasedOnLocale(String.valueOf(extraExpenseMargin + expenseMargin),
                mContext, true, false, null, Enums.GlobalSettingDecimalPlaces.None, true));

        //All Totals

        viewHolder.textViewTotalServicesAndExpensesBillable.setText("Billed");
        // The grand totals add all four categories, matching the rows shown above.
        viewHolder.textViewTotalServicesAndExpensesBillableValue.setText(CurrencyUtils.formatCurrencyBasedOnLocale(String.valueOf(serviceBilled + extraServiceBilled + expenseBilled + extraExpenseBilled),
                mContext, true, false, null, Enums.GlobalSettingDecimalPlaces.None, true));

        viewHolder.textViewTotalServicesAndExpensesCostValue.setText(CurrencyUtils.formatCurrencyBasedOnLocale(String.valueOf(serviceCost + extraServiceCost + expenseCost + extraExpenseCost),
                mContext, true, false, null, Enums.GlobalSettingDecimalPlaces.None, true));

        // The grand margin equals grand billed minus grand cost, since each row margin is billed
        // minus cost.
        viewHolder.textViewTotalServicesAndExpensesMarginValue.setText(CurrencyUtils.formatCurrencyBasedOnLocale(String.valueOf(serviceMargin + extraServiceMargin + expenseMargin + extraExpenseMargin),
                mContext, true, false, null, Enums.GlobalSettingDecimalPlaces.None, true));
    }

    /**
     * Drives the width branch in onBindViewHolder as well as the number of rows.
     */
    @Override
    public int getItemCount() {
        return NUMBER_OF_HETERIOGENIOUS_WIDGETS;
    }

    /**
     * Caches every child view of the margins layout once per inflation, so both drawing methods
     * write through these fields instead of calling findViewById on each redraw.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * The inflated root; onBindViewHolder replaces its layout params, and the popup anchor is
         * looked up through it.
         */
        public final View mView;
        public final RecyclerView recyclerViewProjectPerformanceWidget;
        /**
         * Bars in block order: progressbar for services, progressbar1 for extra services,
         * progressbar2 for expenses and progressbar3 for extra expenses.
         */
        public final ProgressBar progressbar;
        public final ProgressBar progressbar1;
        public final ProgressBar progressbar2;
        public final ProgressBar progressbar3;
        public final TextView textViewPerformanceHeader;
        /**
         * Caption views (the ones without Value) take "Billable" or "Billed"; Value views take
         * formatted amounts.
         */
        public final TextView textViewServiceBillable;
        public final TextView textViewServiceBillableValue;
        public final TextView textViewServiceCostValue;
        public final TextView textViewServiceMarginValue;
        public final TextView textViewExtraServiceBillable;
        public final TextView textViewExtraServiceBillableValue;
        public final TextView textViewExtraServiceCostValue;
        public final TextView textViewExtraServiceMarginValue;
        public final TextView textViewServicesTotalBillable;
        public final TextView textViewServicesTotalBillableValue;
        public final TextView textViewServicesTotalCostValue;
        public final TextView textViewServicesTotalMarginValue;
        public final TextView textViewExpensesBillable;
        public final TextView textViewExpensesBillableValue;
        public final TextView textViewExpensesCostValue;
        public final TextView textViewExpensesMarginValue;
        public final TextView textViewExtraExpensesBillable;
        public final TextView textViewExtraExpensesBillableValue;
        public final TextView textViewExtraExpensesCostValue;
        public final TextView textViewExtraExpensesMarginValue;
        public final TextView textViewExpensesTotalBillable;
        public final TextView textViewExpensesTotalBillableValue;
        public final TextView textViewExpensesTotalCostValue;
        public final TextView textViewExpensesTotalMarginValue;
        public final TextView textViewTotalServicesAndExpensesBillable;
        public final TextView textViewTotalServicesAndExpensesBillableValue;
        public final TextView textViewTotalServicesAndExpensesCostValue;
        public final TextView textViewTotalServicesAndExpensesMarginValue;
        /**
         * Tappable row that opens the margin-type popup; it is also the popup's anchor.
         */
        public final LinearLayout marginTypeLayout;
        /**
         * Header text switched between "Billable Margin" and "Billed Margin" by the popup entries;
         * no bind code writes it, so its first text comes from the layout.
         */
        public final TextView text_view_projectType;

        /**
         * All lookups are unchecked casts on the inflated view; an id missing from the layout
         * leaves the field null until a drawing method touches it.
         */
        public ViewHolder(View view) {
            super(view);
            mView = view;
            // This id comes from com.bqecore.R, not from the com.jalvovex.core.R imported above.
            recyclerViewProjectPerformanceWidget = (RecyclerView) view.findViewById(com.bqecore.R.id.list);
            // These ids must match the layout inflated in onCreateViewHolder; the popup entries
            // are not looked up here because they live in the popup layout.
            progressbar = (ProgressBar) view.findViewById(R.id.progress);
            progressbar1 = (ProgressBar) view.findViewById(R.id.progress1);
            progressbar2 = (ProgressBar) view.findViewById(R.id.progress2);
            progressbar3 = (ProgressBar) view.findViewById(R.id.progress3);
            textViewPerformanceHeader = (TextView) view.findViewById(R.id.textViewPerformanceHeader);
            textViewServiceBillable = (TextView) view.findViewById(R.id.textViewServiceBillable);
            textViewServiceBillableValue = (TextView) view.findViewById(R.id.textViewServiceBillableValue);
            textViewServiceCostValue = (TextView) view.findViewById(R.id.textViewServiceCostValue);
            textViewServiceMarginValue = (TextView) view.findViewById(R.id.textViewServiceMarginValue);
            textViewExtraServiceBillable = (TextView) view.findViewById(R.id.textViewExtraServiceBillable);
            textViewExtraServiceBillableValue = (TextView) view.findViewById(R.id.textViewExtraServiceBillableValue);
            textViewExtraServiceCostValue = (TextView) view.findViewById(R.id.textViewExtraServiceCostValue);
            textViewExtraServiceMarginValue = (TextView) view.findViewById(R.id.textViewExtraServiceMarginValue);
            textViewServicesTotalBillable = (TextView) view.findViewById(R.id.textViewServicesTotalBillable);
            textViewServicesTotalBillableValue = (TextView) view.findViewById(R.id.textViewServicesTotalBillableValue);
            textViewServicesTotalCostValue = (TextView) view.findViewById(R.id.textViewServicesTotalCostValue);
            textViewServicesTotalMarginValue = (TextView) view.findViewById(R.id.textViewServicesTotalMarginValue);
            textViewExpensesBillable = (TextView) view.findViewById(R.id.textViewExpensesBillable);
            textViewExpensesBillableValue = (TextView) view.findViewById(R.id.textViewExpensesBillableValue);
            textViewExpensesCostValue = (TextView) view.findViewById(R.id.textViewExpensesCostValue);
            textViewExpensesMarginValue = (TextView) view.findViewById(R.id.textViewExpensesMarginValue);
            textViewExtraExpensesBillable = (TextView) view.findViewById(R.id.textViewExtraExpensesBillable);
            textViewExtraExpensesBillableValue = (TextView) view.findViewById(R.id.textViewExtraExpensesBillableValue);
            textViewExtraExpensesCostValue = (TextView) view.findViewById(R.id.textViewExtraExpensesCostValue);
            textViewExtraExpensesMarginValue = (TextView) view.findViewById(R.id.textViewExtraExpensesMarginValue);
            textViewExpensesTotalBillable = (TextView) view.findViewById(R.id.textViewExpensesTotalBillable);
            textViewExpensesTotalBillableValue = (TextView) view.findViewById(R.id.textViewExpensesTotalBillableValue);
            textViewExpensesTotalCostValue = (TextView) view.findViewById(R.id.textViewExpensesTotalCostValue);
            textViewExpensesTotalMarginValue = (TextView) view.findViewById(R.id.textViewExpensesTotalMarginValue);
            textViewTotalServicesAndExpensesBillable = (TextView) view.findViewById(R.id.textViewTotalServicesAndExpensesBillable);
            textViewTotalServicesAndExpensesBillableValue = (TextView) view.findViewById(R.id.textViewTotalServicesAndExpensesBillableValue);
            textViewTotalServicesAndExpensesCostValue = (TextView) view.findViewById(R.id.textViewTotalServicesAndExpensesCostValue);
            textViewTotalServicesAndExpensesMarginValue = (TextView) view.findViewById(R.id.textViewTotalServicesAndExpensesMarginValue);
            // Both the row's id and this lookup are used; showProjectPopUp finds the same view
            // again through mView to anchor the window.
            marginTypeLayout =(LinearLayout)view.findViewById(R.id.marginTypeLayout);
            text_view_projectType =(TextView)view.findViewById(R.id.text_view_projectType);
        }
    }
}
