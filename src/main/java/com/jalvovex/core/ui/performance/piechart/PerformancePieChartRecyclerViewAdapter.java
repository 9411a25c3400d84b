/*
 * Shows a fixed row of pie-chart cards for one performance module, such as project, client,
 * employee, campaign, vendor or outside consultant. The constructor keeps the module and casts the
 * shared model object into the one typed field that module uses. getItemCount gives four cards for
 * each module the constructor handles. onBindViewHolder sizes the card, turns the adapter position
 * into that module's chart type, asks the module's generator for slice entries, and passes them to
 * the module's setter. Each setter first draws the ring through setPie, then fills the title,
 * center text and label/value pairs of the ViewHolder.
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
import com.jalvovex.core.crm.models.CampaignPerformanceModel;
import com.jalvovex.core.global.CurrencyUtils;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.global.customlabels.LabelStore;
import com.jalvovex.core.model.clientperformance.ClientPerformanceModel;
import com.jalvovex.core.model.employeeperformance.EmployeePerformanceModel;
import com.jalvovex.core.model.projectperformance.ProjectPerformanceModel;
import com.jalvovex.core.model.vendorperformance.VendorPerformanceModel;
import com.jalvovex.core.ui.dashboard.DashBoard;
import com.jalvovex.core.ui.performance.utils.CampaignPerformanceUtils;
import com.jalvovex.core.ui.performance.utils.ClientPerformanceUtils;
import com.jalvovex.core.ui.performance.utils.EmployeePerformanceUtils;
import com.jalvovex.core.ui.performance.utils.PerformanceUiUtils;
import com.jalvovex.core.ui.performance.utils.ProjectPerformanceUtils;
import com.jalvovex.core.ui.performance.utils.VendorPerformanceUtils;
import com.jalvovex.core.ui.uiutils.UIutils;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;

import java.util.ArrayList;

/*
Populates pie charts, one chart per card.
*/
public class PerformancePieChartRecyclerViewAdapter extends RecyclerView.Adapter<PerformancePieChartRecyclerViewAdapter.ViewHolder> {

    /**
     * Number of cards for each module, read by getItemCount. RecyclerView therefore binds
     * positions 0 to 3, and onBindViewHolder hands each position to the module's fromCode lookup.
     * Showing another chart for a module means raising its count here and adding matching branches
     * to that module's generator and setter.
     */
    private static int NUMBER_OF_HETERIOGENIOUS_WIDGETS_PROJECT = 4;  //-------- project widgets-----
    private static int NUMBER_OF_HETERIOGENIOUS_WIDGETS_CLIENT = 4;  //-------- client widgets-----
    private static int NUMBER_OF_HETERIOGENIOUS_WIDGETS_EMPLOYEE = 4; //-------- Employee widgets-----
    private static int NUMBER_OF_HETERIOGENIOUS_WIDGETS_VENDOR = 4;   //-------- Vendor widgets-----
    private static int NUMBER_OF_HETERIOGENIOUS_WIDGETS_CAMPAIGN = 4;   //-------- Campaign widgets-----

    /**
     * Context used at bind time for resource booleans, colors, strings, theme attributes and
     * LabelStore lookups.
     */
    Context mContext;
    /**
     * Set once in the constructor. It picks the typed model field, the item count and the bind
     * branch, and in setPie it makes Campaign use its own two slice colors.
     */
    Enums.ModuleNames moduleNames;
    /**
     * Typed views of the single model passed to the constructor. Only the field matching
     * moduleNames is assigned and the rest stay null. ContractEmployee shares
     * employeePerformanceModel, and OutsideConsultant shares vendorPerformanceModel with Vendor.
     */
    ProjectPerformanceModel projectPerformanceModel = null;
    ClientPerformanceModel clientPerformanceModel = null;
    EmployeePerformanceModel employeePerformanceModel = null;
    CampaignPerformanceModel campaignPerformanceModel = null;
    VendorPerformanceModel vendorPerformanceModel = null;
    /**
     * Raw model object as it was passed in, kept next to the typed field cast from it.
     */
    Object performanceModel = null;

    /**
     * A model whose runtime type does not match the module fails the cast with a
     * ClassCastException at construction time, not at bind time. A module outside this switch
     * leaves every typed field null, but getItemCount returns 0 for those modules, so no bind ever
     * reads them.
     */
    public PerformancePieChartRecyclerViewAdapter(Object performanceModel, Context context, Enums.ModuleNames moduleNames) {
        mContext = context;
        this.moduleNames = moduleNames;
        this.performanceModel = performanceModel;
        switch (moduleNames) {
            case Project:
                this.projectPerformanceModel = (ProjectPerformanceModel) performanceModel;
                break;
            case Client:
                this.clientPerformanceModel = (ClientPerformanceModel) performanceModel;
                break;
            case Employee:
                this.employeePerformanceModel = (EmployeePerformanceModel) performanceModel;
                break;
            case Campaign:
                this.campaignPerformanceModel = (CampaignPerformanceModel) performanceModel;
                break;
            case ContractEmployee:
                this.employeePerformanceModel = (EmployeePerformanceModel) performanceModel;
                break;
            case Vendor:
            case OutsideConsultant:
                this.vendorPerformanceModel = (VendorPerformanceModel) performanceModel;
                break;
        }
    }

    /**
     * Every card inflates the same layout and viewType is not consulted. attachToRoot is false
     * because RecyclerView adds the item view to the parent itself.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.performance_horizontal_fragment_list, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Binds one card in two steps. It first forces the card to a size derived from the screen,
     * then fills it according to the module and the chart type selected by position.
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        int currentScreenWidth = 0;
        int currentScreenHeight = 0;
        // Tablets use a fixed 1080 by 1794 base size, while other devices read the static screen
        // size kept on DashBoard. If those statics are still 0, the card gets a width and height
        // of 0.
        if (mContext.getResources().getBoolean(R.bool.tablet)) {
            currentScreenWidth = 1080;
            currentScreenHeight = 1794;
        } else {
            currentScreenWidth = DashBoard.screenWidth;
            currentScreenHeight = DashBoard.screenHeight;
        }
        // Integer division removes one sixteenth of the width and one quarter of the height. On
        // the tablet base, 1080 / 16 is 67, so the width is 1013, and 1794 / 4 is 448, so the
        // height is 1346.
        int cardWidth = currentScreenWidth - currentScreenWidth / 16;
        int cardHeight = currentScreenHeight - currentScreenHeight / 4;
        // Width - Horizontal Padding, Height - Vertical Padding
        RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(cardWidth, cardHeight);
        // The layout params are replaced on every bind, so a recycled card is resized again even
        // when it was last used with a different size.
        holder.mView.setLayoutParams(rl); //card view


        // The empty list is only a starting value. Each case below replaces it with the
        // generator's result before the setter uses it.
        ArrayList<PieEntry> PieGraph = new ArrayList<>();

        // In each branch the same chart type value feeds both the generator and the setter. That
        // keeps the slice entries and the title, center text and labels describing the same chart.
        switch (moduleNames) {
            case Project:
                // fromCode maps the adapter position to a project chart type. Positions therefore
                // decide the order in which the charts appear.
                ProjectPerformanceUtils.ProjectPerformancePieChartType projectPerformanceType = ProjectPerformanceUtils.ProjectPerformancePieChartType.fromCode(position);
                PieGraph = generateProjectPieData(projectPerformanceModel,
                        projectPerformanceType);
                setProjectPieCharts(holder, PieGraph, projectPerformanceType);
                break;
            case Client:
                ClientPerformanceUtils.ClientPerformancePieChartType clientPerformancePieChartType = ClientPerformanceUtils.ClientPerformancePieChartType.fromCode(position);
                PieGraph = generateClientPieData(clientPerformanceModel,
                        clientPerformancePieChartType);
                setClientPieCharts(holder, PieGraph, clientPerformancePieChartType);
                break;
            case ContractEmployee:
            // ContractEmployee falls through to Employee and uses the same model field, chart
            // types and setter.
            case Employee:
                EmployeePerformanceUtils.EmployeePerformancePieChartType employeePerformancePieChartType = EmployeePerformanceUtils.EmployeePerformancePieChartType.fromCode(position);
                PieGraph = generateEmployeePieData(employeePerformanceModel,
                        employeePerformancePieChartType);
                setEmployeePieCharts(holder, PieGraph, employeePerformancePieChartType);
                break;
            case Campaign:
                CampaignPerformanceUtils.CampaignPerformancePieChartType campaignPerformanceType = CampaignPerformanceUtils.CampaignPerformancePieChartType.fromCode(position);
                PieGraph = generateCampaignPieData(campaignPerformanceModel,
                        campaignPerformanceType);
                setCampaignPieCharts(holder, PieGraph, campaignPerformanceType);
                break;
            case Vendor:
                // Vendor and OutsideConsultant read the same vendorPerformanceModel but go through
                // different chart-type enums, generators and setters.
                VendorPerformanceUtils.VendorPerformancePieChartType vendorPerformancePieChartType = VendorPerformanceUtils.VendorPerformancePieChartType.fromCode(position);
                PieGraph = generateVendorPieData(vendorPerformanceModel,
                        vendorPerformancePieChartType);
                setVendorPieCharts(holder, PieGraph, vendorPerformancePieChartType);
                break;
            case OutsideConsultant:
                // The outside consultant set keeps bills and purchase orders and adds revenue and
                // profit in place of the vendor cost and credits charts.
                VendorPerformanceUtils.OutsideConsultantPerformancePieChartType outsideConsultantPerformancePieChartType = VendorPerformanceUtils.OutsideConsultantPerformancePieChartType.fromCode(position);
                PieGraph = generateOutsideConsultantPieData(vendorPerformanceModel,
                        outsideConsultantPerformancePieChartType);
                setOutsideConsultantPieCharts(holder, PieGraph, outsideConsultantPerformancePieChartType);
                break;
        }
    }

    /**
     * Maps each client chart type to the ClientPerformanceUtils helper that builds its entries.
     * Any type without a branch reaches default and gets null.
     */
    private ArrayList<PieEntry> generateClientPieData(ClientPerformanceModel clientPerformanceModel, ClientPerformanceUtils.ClientPerformancePieChartType PerformancePieChartType) {
        switch (PerformancePieChartType) {
            case billing:
                return ClientPerformanceUtils.getBillingPieChartPercentEntries(clientPerformanceModel);
            case workInHand:
                return ClientPerformanceUtils.getWorkInHandPieChartPercentEntries(clientPerformanceModel);
            case profitability:
                return ClientPerformanceUtils.getProfitabilityPieChartPercentEntries(clientPerformanceModel);
            case billablity:
                return ClientPerformanceUtils.getBillabilityPieChartPercentEntries(clientPerformanceModel);
            default:
                break;
        }
        return null;
    }

    /**
     * Same mapping for campaigns. ACTUAL_ROI and OPPORTUNITY_TURNOVER call helpers with shorter
     * names, but they return the same list of PieEntry. Types without a branch get null.
     */
    private ArrayList<PieEntry> generateCampaignPieData(CampaignPerformanceModel cpModel, CampaignPerformanceUtils.CampaignPerformancePieChartType pieChartType) {
        switch (pieChartType) {
            case LEAD_CONVERSION:
                return CampaignPerformanceUtils.getLeadConversionPieChartPercentEntries(cpModel);
            case BUDGET_COMPARISON:
                return CampaignPerformanceUtils.getBudgetComparisonPieChartPercentEntries(cpModel);
            case ACTUAL_ROI:
                return CampaignPerformanceUtils.getActualROI(cpModel);
            case OPPORTUNITY_TURNOVER:
                return CampaignPerformanceUtils.getOpportunitiesTurnOver(cpModel);
            default:
                break;

        }
        return null;
    }

    /**
     * Maps each employee chart type to its EmployeePerformanceUtils helper, and returns null for
     * any type not listed, such as none.
     */
    private ArrayList<PieEntry> generateEmployeePieData(EmployeePerformanceModel employeePerformanceModel, EmployeePerformanceUtils.EmployeePerformancePieChartType PerformancePieChartType) {
        switch (PerformancePieChartType) {
            case utilization:
                return EmployeePerformanceUtils.getUtilizationChartPercentEntries(employeePerformanceModel);
            case margin:
                return EmployeePerformanceUtils.getMarginPieChartPercentEntries(employeePerformanceModel);
            case billing:
                return EmployeePerformanceUtils.getBillingChartPercentEntries(employeePerformanceModel);
            case hours:
                return EmployeePerformanceUtils.getHoursChartPercentEntries(employeePerformanceModel);
            default:
                break;
        }
        return null;
    }

    /**
     * Maps the four vendor chart types to their VendorPerformanceUtils helpers, and returns null
     * for any other value.
     */
    private ArrayList<PieEntry> generateVendorPieData(VendorPerformanceModel vendorPerformanceModel, VendorPerformanceUtils.VendorPerformancePieChartType performancePieChartType) {
        switch (performancePieChartType) {
            case bills:
                return VendorPerformanceUtils.getBillsChartPercentEntries(vendorPerformanceModel);
            case purchaseorder:
                return VendorPerformanceUtils.getPurchaseOrderChartsPercentEntries(vendorPerformanceModel);
            case cost:
                return VendorPerformanceUtils.getCostChartsPercentEntries(vendorPerformanceModel);
            case credits:
                return VendorPerformanceUtils.getCreditsChartPercentEntries(vendorPerformanceModel);
            default:
                break;
        }
        return null;
    }

    /**
     * bills and purchaseorder call the same helpers as the vendor generator, so those two charts
     * match for both modules. Revenue and profit have their own helpers, and other values return
     * null.
     */
    private ArrayList<PieEntry> generateOutsideConsultantPieData(VendorPerformanceModel vendorPerformanceModel, VendorPerformanceUtils.OutsideConsultantPerformancePieChartType outsideConsultantPerformancePieChartType) {
        switch (outsideConsultantPerformancePieChartType) {
            case bills:
                return VendorPerformanceUtils.getBillsChartPercentEntries(vendorPerformanceModel);
            case purchaseorder:
                return VendorPerformanceUtils.getPurchaseOrderChartsPercentEntries(vendorPerformanceModel);
            case revenue:
                return VendorPerformanceUtils.getRevenueChartsPercentEntries(vendorPerformanceModel);
            case profit:
                return VendorPerformanceUtils.getProfitChartPercentEntries(vendorPerformanceModel);
            default:
                return null;
        }
    }

    /**
     * Applies the shared look of every card's ring and installs the entries as chart data. Every
     * module setter calls this before writing any text. The list must be non-null, because its
     * size picks the color palette and it backs the PieDataSet.
     */
    private void setPie(ViewHolder holder, ArrayList<PieEntry> PieGraph) {


        // The chart turns raw slice values into shares of their sum, so entries of 25 and 75
        // become 25 and 75 percent. Slice values are not drawn, so the readable numbers come from
        // the center text and the labels.
        holder.pieChart.setUsePercentValues(true);
        holder.pieChart.getDescription().setEnabled(false);
        holder.pieChart.getLegend().setEnabled(false);

        // With touch off the chart cannot be spun or highlighted, so each card stays a static
        // summary.
        holder.pieChart.setTouchEnabled(false);

        holder.pieChart.setDrawHoleEnabled(true);
        holder.pieChart.setRotationAngle(0);
        // A hole radius of 93.5 percent leaves a ring only 6.5 percent of the radius thick. The
        // center text may use up to 40 percent of the hole.
        holder.pieChart.setHoleRadius(93.5f);
        holder.pieChart.setCenterTextRadiusPercent(40f);

        // Turns center text drawing on. The setters supply the text afterwards through
        // setCenterText.
        holder.pieChart.setDrawCenterText(true);
        holder.pieChart.setDrawMarkers(false);
        holder.pieChart.setDrawMarkers(false);


        // More than three entries switch to the four-color palette. Three entries get blue, orange
        // and grey, and four get blue, orange, violet and grey. Any extra entries wrap around,
        // because the data set cycles through its color list by index.
        boolean haveFourColor = false;
        if (PieGraph.size() > 3) {
            haveFourColor = true;
        }


        // The data set label is null because the legend is turned off above and no label is shown.
        PieDataSet dataSet = new PieDataSet(PieGraph, null);

        // No gap between slices and no icons or values on the ring. Apart from the ring, the
        // card's only text is the center text and the TextViews.
        dataSet.setSliceSpace(0f);
        dataSet.setDrawIcons(false);
        dataSet.setDrawValues(false);


        if (haveFourColor == true) {
            // The values are color resource ids, and the Context overload resolves them into
            // actual colors.
            dataSet.setColors(new int[]{R.color.pie_blue, R.color.pie_orange, R.color.pie_violet_color, R.color.pie_grey}, mContext);
        } else {
            dataSet.setColors(new int[]{R.color.pie_blue, R.color.pie_orange, R.color.pie_grey}, mContext);
        }
        // This runs after the palette choice and replaces it for campaigns with orange first and
        // blue second. A campaign's first slice is therefore orange and its second blue, and any
        // further slices repeat the two.
        if (moduleNames == Enums.ModuleNames.Campaign) {
            dataSet.setColors(new int[]{R.color.pie_orange, R.color.pie_blue}, mContext);

        }


        // The theme color is resolved on each bind and applied to the hole, axis text, value text
        // and legend text. Any exception here is only printed, so setPie still goes on to install
        // the data below.
        try {
            TypedValue typedValue = new TypedValue();
            // resolveAttribute writes the resolved value into typedValue. Its data field is then
            // used directly as a color int.
            mContext.getTheme().resolveAttribute(R.color.colorOnSurface, typedValue, true);
            int colorOnSurface = typedValue.data;


            holder.pieChart.setHoleColor(colorOnSurface);
            holder.pieChart.getXAxis().setTextColor(colorOnSurface);
            holder.pieChart.getData().setValueTextColor(colorOnSurface);
            holder.pieChart.getLegend().setTextColor(colorOnSurface);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The data is built only after the colors are set, so the chart picks up the final
        // palette. PercentFormatter adds a percent sign to formatted slice values.
        PieData data = new PieData((dataSet));
        data.setValueFormatter(new PercentFormatter());
        holder.pieChart.setData(data);
        // Clears any highlight left on a recycled chart by its previous binding.
        holder.pieChart.highlightValues(null);
        // Animates the ring over 800 milliseconds on every bind, including rebinds of recycled
        // cards, and invalidate then asks for a redraw with the new data.
        holder.pieChart.animateX(800);
        holder.pieChart.invalidate();
    }

    /**
     * Maps project chart types to ProjectPerformanceUtils entry builders. The none type and any
     * other unlisted value return null.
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
            default:
                return null;
        }
    }

    /**
     * Returns the card count for the current module. Only modules handled by the constructor get a
     * nonzero count, so bind only runs when a typed model field has been set.
     */
    @Override
    public int getItemCount() {
        switch (moduleNames) {
            case Project:
                return NUMBER_OF_HETERIOGENIOUS_WIDGETS_PROJECT;
            case Client:
                return NUMBER_OF_HETERIOGENIOUS_WIDGETS_CLIENT;
            case Employee:
                return NUMBER_OF_HETERIOGENIOUS_WIDGETS_EMPLOYEE;
            case Campaign:
                return NUMBER_OF_HETERIOGENIOUS_WIDGETS_CAMPAIGN;
            case ContractEmployee:
                return NUMBER_OF_HETERIOGENIOUS_WIDGETS_EMPLOYEE;
            case Vendor:
            case OutsideConsultant:
                return NUMBER_OF_HETERIOGENIOUS_WIDGETS_VENDOR;
            default:
                return 0;
        }

    }

    /**
     * The ring is configured and filled by setPie first. The switch then only sets center text and
     * labels for the chosen project chart.
     */
    private void setProjectPieCharts(final ViewHolder holder, ArrayList<PieEntry> PieGraph, ProjectPerformanceUtils.ProjectPerformancePieChartType PerformancePieChartType) {
        setPie(holder, PieGraph);
        switch (PerformancePieChartType) {
            case projectBilling:
                // Billing takes its center percentage from a helper that takes the Context instead
                // of the model. Net billed goes to the left pair, paid to the right pair and
                // balance to the bottom pair, each shortened by minifyLargeNumbers.
                holder.pieChart.setCenterText(PerformanceUiUtils.generateCenterSpannableText(ProjectPerformanceUtils.getPaidPercentage(mContext), mContext.getResources().getBoolean(R.bool.tablet), mContext));
                holder.textViewPieChartTitle.setText(R.string.project_performance_billing_title);
                holder.textViewPieChartLargeLabelBottom.setText(R.string.project_performance_balance_title);
                holder.textViewPieChartLargeLabelLeft.setText(R.string.project_performance_net_billed_title);
                holder.textViewPieChartLargeLabelBottomValue.setText(CurrencyUtils.minifyLargeNumbers(String.valueOf(ProjectPerformanceUtils.getBalance(projectPerformanceModel)), mContext, true));
                holder.textViewPieChartLargeLabelValueLeft.setText(CurrencyUtils.minifyLargeNumbers(String.valueOf(ProjectPerformanceUtils.getNetBilled(projectPerformanceModel)), mContext, true));
                holder.textViewPieChartLargeLabelRight.setText(R.string.project_performance_paid_title);
                holder.textViewPieChartLargeLabelValueRight.setText(CurrencyUtils.minifyLargeNumbers(String.valueOf(ProjectPerformanceUtils.getPaid(projectPerformanceModel)), mContext, true));
                break;
            case projectEarnedValue:
                holder.pieChart.setCenterText(PerformanceUiUtils.generateCenterSpannableText(ProjectPerformanceUtils.getEarnedPercentage(mContext), mContext.getResources().getBoolean(R.bool.tablet), mContext));
                holder.textViewPieChartTitle.setText(R.string.project_performance_earned_value_title);
                holder.textViewPieChartLargeLabelBottom.setText(R.string.project_performance_work_in_hand_title);
                // The bottom value is first shortened by minifyLargeNumbers and then passed
                // through formatCurrencyBasedOnLocale. The left and right values in this case are
                // only shortened.
                holder.textViewPieChartLargeLabelBottomValue.setText(CurrencyUtils.formatCurrencyBasedOnLocale(CurrencyUtils.minifyLargeNumbers(String.valueOf(ProjectPerformanceUtils.getWorkInHandAmount(projectPerformanceModel)), mContext, true), mContext, true, false, null, Enums.GlobalSettingDecimalPlaces.Rate, true));
                holder.textViewPieChartLargeLabelLeft.setText(R.string.project_performance_contract_title);
                holder.textViewPieChartLargeLabelValueLeft.setText(CurrencyUtils.minifyLargeNumbers(String.valueOf(ProjectPerformanceUtils.getContractAmount(projectPerformanceModel)), mContext, true));
                holder.textViewPieChartLargeLabelRight.setText(R.string.project_performance_earned_title);
                holder.textViewPieChartLargeLabelValueRight.setText(CurrencyUtils.minifyLargeNumbers(String.valueOf(ProjectPerformanceUtils.getEarnedAmount(projectPerformanceModel)), mContext, true));
                break;
            case projectProfitability:
                // The profit percentage is rounded to the nearest whole number before the text is
                // built, so 12.5 becomes 13 and the text is 13% with PROFIT on a second line. The
                // newline separates the number from its caption.
                holder.pieChart.setCenterText(PerformanceUiUtils.generateCenterSpannableText(Math.round(ProjectPerformanceUtils.getProfitPercentage(projectPerformanceModel).doubleValue()) + "%\nPROFIT", mContext.getResources().getBoolean(R.bool.tablet), mContext));
                holder.textViewPieChartTitle.setText(R.string.project_performance_profitability_title);
                holder.textViewPieChartLargeLabelBottom.setText(R.string.project_performance_profit_title);
                // All three profitability values go through both minifyLargeNumbers and
                // formatCurrencyBasedOnLocale, with the same Rate decimal setting.
                holder.textViewPieChartLargeLabelBottomValue.setText(CurrencyUtils.formatCurrencyBasedOnLocale(CurrencyUtils.minifyLargeNumbers(String.valueOf(ProjectPerformanceUtils.getProfitAmount(projectPerformanceModel)), mContext, true), mContext, true, false, null, Enums.GlobalSettingDecimalPlaces.Rate, true));
                holder.textViewPieChartLargeLabelLeft.setText(R.string.project_performance_billed_title);
                holder.textViewPieChartLargeLabelValueLeft.setText(CurrencyUtils.formatCurrencyBasedOnLocale(CurrencyUtils.minifyLargeNumbers(String.valueOf(ProjectPerformanceUtils.getBilledAmount(projectPerformanceModel)), mContext, true), mContext, true, false, null, Enums.GlobalSettingDecimalPlaces.Rate, true));
                holder.textViewPieChartLargeLabelRight.setText(R.string.project_performance_costs_title);
                holder.textViewPieChartLargeLabelValueRight.setText(CurrencyUtils.formatCurrencyBasedOnLocale(CurrencyUtils.minifyLargeNumbers(String.valueOf(ProjectPerformanceUtils.getCostAmount(projectPerformanceModel)), mContext, true), mContext, true, false, null, Enums.GlobalSettingDecimalPlaces.Rate, true));
                break;
            case projectutilization:

                // Utilization shows hours instead of money. Each hour total is turned into a
                // String and passed to buildSpanableSuperScriptText, and the resulting
                // CharSequence goes straight into its TextView.
                holder.pieChart.setCenterText(PerformanceUiUtils.generateCenterSpannableText(Math.round(ProjectPerformanceUtils.getBillablePercentage(projectPerformanceModel).doubleValue()) + "%\nBILLABLE", mContext.getResources().getBoolean(R.bool.tablet), mContext));
                holder.textViewPieChartTitle.setText(R.string.project_performance_utilization_title);
                holder.textViewPieChartLargeLabelBottom.setText(mContext.getString(R.string.project_performance_total_title));
                String projectPerformanceutilizationTotalHours = String.valueOf(ProjectPerformanceUtils.getTotalHours(projectPerformanceModel));
                holder.textViewPieChartLargeLabelBottomValue.getTextSize();
                CharSequence projectPerformanceutilizationTotalHoursSpanned = UIutils.buildSpanableSuperScriptText(mContext, projectPerformanceutilizationTotalHours);
                holder.textViewPieChartLargeLabelBottomValue.setText(projectPerformanceutilizationTotalHoursSpanned);
                holder.textViewPieChartLargeLabelLeft.setText(R.string.project_performance_billable_title);
                String projectPerformanceutilizationBillableHours = String.valueOf(ProjectPerformanceUtils.getBillableHours(projectPerformanceModel));
                holder.textViewPieChartLargeLabelValueLeft.getTextSize();
                CharSequence projectPerformanceutilizationBillbaleHoursSpanned = UIutils.buildSpanableSuperScriptText(mContext, projectPerformanceutilizationBillableHours);
                holder.textViewPieChartLargeLabelValueLeft.setText(projectPerformanceutilizationBillbaleHoursSpanned);
                holder.textViewPieChartLargeLabelRight.setText(R.string.project_performance_non_billable_title);
                String projectPerformanceutilizationnonBillableHours = String.valueOf(ProjectPerformanceUtils.getNonBillableHours(projectPerformanceModel));
                holder.textViewPieChartLargeLabelValueRight.getTextSize();
                CharSequence projectPerformanceutilizationnonBillableHoursSpanned = UIutils.buildSpanableSuperScriptText(mContext, projectPerformanceutilizationnonBillableHours);
                holder.textViewPieChartLargeLabelValueRight.setText(projectPerformanceutilizationnonBillableHoursSpanned);
                break;
            // For none, only the title is cleared. The ring from setPie and the other TextViews
            // keep whatever they already hold.
            case none:
                holder.textViewPieChartTitle.setText("");
                break;
        }


    }

    /**
     * Vendor cards write their text through writePieLabelAndValues with literal labels. The fourth
     * label pair gets empty strings, and its visibility is not changed here.
     */
    private void setVendorPieCharts(final ViewHolder holder, ArrayList<PieEntry> PieGraph, VendorPerformanceUtils.VendorPerformancePieChartType vendorPerformancePieChartType) {
        setPie(holder, PieGraph);
        switch (vendorPerformancePieChartType) {
            case bills:
                holder.pieChart.setCenterText(PerformanceUiUtils.generateCenterSpannableText(VendorPerformanceUtils.getPaidPercentage(mContext), mContext.getResources().getBoolean(R.bool.tablet), mContext));
                // The arguments run title, then the four labels, then the four values. Paid Bills
                // fills the left top pair, Unpaid Bills the right top pair and Total Bills the
                // bottom pair, each with its minified amount.
                writePieLabelAndValues(holder, "BILLS", "Paid Bills", "Unpaid Bills", "Total Bills", "", CurrencyUtils.minifyLargeNumbers(String.valueOf(VendorPerformanceUtils.getPaidBills(vendorPerformanceModel)), mContext, true), CurrencyUtils.minifyLargeNumbers(String.valueOf(VendorPerformanceUtils.getUnpaidBills(vendorPerformanceModel)), mContext, true), CurrencyUtils.minifyLargeNumbers(String.valueOf(VendorPerformanceUtils.getTotalBills(vendorPerformanceModel)), mContext, true), "");
                break;
            case purchaseorder:
                holder.pieChart.setCenterText(PerformanceUiUtils.generateCenterSpannableText(VendorPerformanceUtils.getPurchaseOrderPercentage(mContext), mContext.getResources().getBoolean(R.bool.tablet), mContext));
                // Purchase orders use the received and not-received bill amounts for the top pairs
                // and their total for the bottom pair.
                writePieLabelAndValues(holder, "PURCHASE ORDERS", "RECEIVED", "NOT RECEIVED", "TOTAL PURCHASE ORDERS", "", CurrencyUtils.minifyLargeNumbers(String.valueOf(VendorPerformanceUtils.getReceivedBills(vendorPerformanceModel)), mContext, true), CurrencyUtils.minifyLargeNumbers(String.valueOf(VendorPerformanceUtils.getNotReceivedBills(vendorPerformanceModel)), mContext, true), CurrencyUtils.minifyLargeNumbers(String.valueOf(VendorPerformanceUtils.getTotalPurchaseReceivedBills(vendorPerformanceModel)), mContext, true), "");
                break;
            case cost:
                holder.pieChart.setCenterText(PerformanceUiUtils.generateCenterSpannableText(VendorPerformanceUtils.getCostExpensePercentage(mContext), mContext.getResources().getBoolean(R.bool.tablet), mContext));
                writePieLabelAndValues(holder, "COST", "SERVICES", "EXPENSES", "TOTAL COST", "", CurrencyUtils.minifyLargeNumbers(String.valueOf(VendorPerformanceUtils.getServices(vendorPerformanceModel)), mContext, true), CurrencyUtils.minifyLargeNumbers(String.valueOf(VendorPerformanceUtils.getExpenses(vendorPerformanceModel)), mContext, true), CurrencyUtils.minifyLargeNumbers(String.valueOf(VendorPerformanceUtils.getTotalCost(vendorPerformanceModel)), mContext, true), "");
                break;
            case credits:
                holder.pieChart.setCenterText(PerformanceUiUtils.generateCenterSpannableText(VendorPerformanceUtils.getCreditBanlancePercentage(mContext), mContext.getResources().getBoolean(R.bool.tablet), mContext));
                // For credits, issued goes left, used goes right and the balance goes to the
                // bottom pair.
                writePieLabelAndValues(holder, "CREDITS", "ISSUED", "USED", "CREDIT BALANCE", "", CurrencyUtils.minifyLargeNumbers(String.valueOf(VendorPerformanceUtils.getIssued(vendorPerformanceModel)), mContext, true), CurrencyUtils.minifyLargeNumbers(String.valueOf(VendorPerformanceUtils.getUsed(vendorPerformanceModel)), mContext, true), CurrencyUtils.minifyLargeNumbers(String.valueOf(VendorPerformanceUtils.getCreditBalance(vendorPerformanceModel)), mContext, true), "");
                break;
        }
    }

    /**
     * Same layout as the vendor setter, with revenue and profit in place of cost and credits. It
     * still calls setPie first.
     */
    private void setOutsideConsultantPieCharts(final ViewHolder holder, ArrayList<PieEntry> PieGraph, VendorPerformanceUtils.OutsideConsultantPerformancePieChartType outsideConsultantPerformancePieChartType) {
        setPie(holder, PieGraph);
        switch (outsideConsultantPerformancePieChartType) {
            case bills:
                holder.pieChart.setCenterText(PerformanceUiUtils.generateCenterSpannableText(VendorPerformanceUtils.getPaidPercentage(mContext), mContext.getResources().getBoolean(R.bool.tablet), mContext));
                writePieLabelAndValues(holder, "BILLS", "Paid Bills", "Unpaid Bills", "Total Bills", "", CurrencyUtils.minifyLargeNumbers(String.valueOf(VendorPerformanceUtils.getPaidBills(vendorPerformanceModel)), mContext, true), CurrencyUtils.minifyLargeNumbers(String.valueOf(VendorPerformanceUtils.getUnpaidBills(vendorPerformanceModel)), mContext, true), CurrencyUtils.minifyLargeNumbers(String.valueOf(VendorPerformanceUtils.getTotalBills(vendorPerformanceModel)), mContext, true), "");
                break;
            case purchaseorder:
                holder.pieChart.setCenterText(PerformanceUiUtils.generateCenterSpannableText(VendorPerformanceUtils.getPurchaseOrderPercentage(mContext), mContext.getResources().getBoolean(R.bool.tablet), mContext));
                writePieLabelAndValues(holder, "PURCHASE ORDERS", "RECEIVED", "NOT RECEIVED", "TOTAL PURCHASE ORDERS", "", CurrencyUtils.minifyLargeNumbers(String.valueOf(VendorPerformanceUtils.getReceivedBills(vendorPerformanceModel)), mContext, true), CurrencyUtils.minifyLargeNumbers(String.valueOf(VendorPerformanceUtils.getNotReceivedBills(vendorPerformanceModel)), mContext, true), CurrencyUtils.minifyLargeNumbers(String.valueOf(VendorPerformanceUtils.getTotalPurchaseReceivedBills(vendorPerformanceModel)), mContext, true), "");
                break;
            case revenue:
                // Revenue is the only outside consultant chart that uses the fourth pair. It makes
                // that pair visible and fills it with TOTAL REVENUE. The other cases here pass
                // empty strings for it.
                holder.textViewPieChartLargeLabelRightBottom.setVisibility(View.VISIBLE);
                holder.textViewPieChartLargeLabelRightBottomValue.setVisibility(View.VISIBLE);
                holder.pieChart.setCenterText(PerformanceUiUtils.generateCenterSpannableText(VendorPerformanceUtils.getRevenueBilledPercentage(mContext), mContext.getResources().getBoolean(R.bool.tablet), mContext));
                writePieLabelAndValues(holder, "REVENUE", "BILLED", "NON BILLABLE", "BILLABLE UNBILLED", "TOTAL REVENUE", CurrencyUtils.minifyLargeNumbers(String.valueOf(VendorPerformanceUtils.getRevenuneBilled(vendorPerformanceModel)), mContext, true), CurrencyUtils.minifyLargeNumbers(String.valueOf(VendorPerformanceUtils.getRevenuneNonBillable(vendorPerformanceModel)), mContext, true), CurrencyUtils.minifyLargeNumbers(String.valueOf(VendorPerformanceUtils.getRevenuneBillableUnbilled(vendorPerformanceModel)), mContext, true), CurrencyUtils.minifyLargeNumbers(String.valueOf(VendorPerformanceUtils.getRevenuneTotalRevenue(vendorPerformanceModel)), mContext, true));
                break;
            case profit:
                holder.pieChart.setCenterText(PerformanceUiUtils.generateCenterSpannableText(VendorPerformanceUtils.getProfitPercentage(mContext), mContext.getResources().getBoolean(R.bool.tablet), mContext));
                // Profit shows billed on the left, total cost on the right and total margin at the
                // bottom.
                writePieLabelAndValues(holder, "PROFIT", "BILLED", "TOTAL COST", "TOTAL MARGIN", "", CurrencyUtils.minifyLargeNumbers(String.valueOf(VendorPerformanceUtils.getBilledAmount(vendorPerformanceModel)), mContext, true), CurrencyUtils.minifyLargeNumbers(String.valueOf(VendorPerformanceUtils.getProfitTotalCost(vendorPerformanceModel)), mContext, true), CurrencyUtils.minifyLargeNumbers(String.valueOf(VendorPerformanceUtils.getProfitTotalMargin(vendorPerformanceModel)), mContext, true), "");
                break;
        }
    }

    /**
     * Fills the client cards after setPie has drawn the ring. Billing and profitability reuse the
     * project string resources, with a client-specific costs title.
     */
    private void setClientPieCharts(final ViewHolder holder, ArrayList<PieEntry> PieGraph, ClientPerformanceUtils.ClientPerformancePieChartType clientPerformancePieChartType) {
        setPie(holder, PieGraph);
        switch (clientPerformancePieChartType) {
            case billing:
                holder.pieChart.setCenterText(PerformanceUiUtils.generateCenterSpannableText(ClientPerformanceUtils.getPaidPercentage(mContext), mContext.getResources().getBoolean(R.bool.tablet), mContext));
                holder.textViewPieChartTitle.setText(R.string.project_performance_billing_title);
                holder.textViewPieChartLargeLabelBottom.setText(R.string.project_performance_balance_title);
                holder.textViewPieChartLargeLabelLeft.setText(R.string.project_performance_net_billed_title);
                holder.textViewPieChartLargeLabelBottomValue.setText(CurrencyUtils.minifyLargeNumbers(String.valueOf(ClientPerformanceUtils.getBillingBalance(clientPerformanceModel)), mContext, true));
                holder.textViewPieChartLargeLabelValueLeft.setText(CurrencyUtils.minifyLargeNumbers(String.valueOf(ClientPerformanceUtils.getNetBilled(clientPerformanceModel)), mContext, true));
                holder.textViewPieChartLargeLabelRight.setText(R.string.project_performance_paid_title);
                holder.textViewPieChartLargeLabelValueRight.setText(CurrencyUtils.minifyLargeNumbers(String.valueOf(ClientPerformanceUtils.getPaid(clientPerformanceModel)), mContext, true));
                break;
            case workInHand:
                // Work in hand puts the contract amount on the left, the billed amount under the
                // used label on the right and the balance at the bottom. Only the balance is also
                // passed through the locale currency formatter.
                holder.pieChart.setCenterText(PerformanceUiUtils.generateCenterSpannableText(ClientPerformanceUtils.getCompeletePercentage(mContext), mContext.getResources().getBoolean(R.bool.tablet), mContext));
                holder.textViewPieChartTitle.setText(R.string.project_performance_work_in_hand_title);
                holder.textViewPieChartLargeLabelBottom.setText(R.string.project_performance_balance_title);
                holder.textViewPieChartLargeLabelBottomValue.setText(CurrencyUtils.formatCurrencyBasedOnLocale(CurrencyUtils.minifyLargeNumbers(String.valueOf(ClientPerformanceUtils.getWorkInHandBalance(clientPerformanceModel)), mContext, true), mContext, true, false, null, Enums.GlobalSettingDecimalPlaces.Rate, true));
                holder.textViewPieChartLargeLabelLeft.setText(R.string.project_performance_contract_title);
                holder.textViewPieChartLargeLabelValueLeft.setText(CurrencyUtils.minifyLargeNumbers(String.valueOf(ClientPerformanceUtils.getContractAmount(clientPerformanceModel)), mContext, true));
                holder.textViewPieChartLargeLabelRight.setText(R.string.used_label);
                holder.textViewPieChartLargeLabelValueRight.setText(CurrencyUtils.minifyLargeNumbers(String.valueOf(ClientPerformanceUtils.getBilledAmount(clientPerformanceModel)), mContext, true));
                break;
            case profitability:
                // Rounds the client profit percentage to the nearest whole number, as the project
                // card does, so 49.6 shows as 50% PROFIT.
                holder.pieChart.setCenterText(PerformanceUiUtils.generateCenterSpannableText(Math.round(ClientPerformanceUtils.getProfitPercentage(clientPerformanceModel).doubleValue()) + "%\nPROFIT", mContext.getResources().getBoolean(R.bool.tablet), mContext));
                holder.textViewPieChartTitle.setText(R.string.project_performance_profitability_title);
                holder.textViewPieChartLargeLabelBottom.setText(R.string.project_performance_profit_title);
                holder.textViewPieChartLargeLabelBottomValue.setText(CurrencyUtils.formatCurrencyBasedOnLocale(CurrencyUtils.minifyLargeNumbers(String.valueOf(ClientPerformanceUtils.getProfitAmount(clientPerformanceModel)), mContext, true), mContext, true, false, null, Enums.GlobalSettingDecimalPlaces.Rate, true));
                holder.textViewPieChartLargeLabelLeft.setText(R.string.project_performance_billed_title);
                holder.textViewPieChartLargeLabelValueLeft.setText(CurrencyUtils.formatCurrencyBasedOnLocale(CurrencyUtils.minifyLargeNumbers(String.valueOf(ClientPerformanceUtils.getProfitabilityBilledAmount(clientPerformanceModel)), mContext, true), mContext, true, false, null, Enums.GlobalSettingDecimalPlaces.Rate, true));
                holder.textViewPieChartLargeLabelRight.setText(R.string.client_performance_costs_title);
                holder.textViewPieChartLargeLabelValueRight.setText(CurrencyUtils.formatCurrencyBasedOnLocale(CurrencyUtils.minifyLargeNumbers(String.valueOf(ClientPerformanceUtils.getProfitabilityCostAmount(clientPerformanceModel)), mContext, true), mContext, true, false, null, Enums.GlobalSettingDecimalPlaces.Rate, true));
                break;
            case billablity:

                // Billability uses a literal title instead of a string resource. Its three hour
                // values are turned into superscript spans in the same way as the project
                // utilization card.
                holder.pieChart.setCenterText(PerformanceUiUtils.generateCenterSpannableText(Math.round(ClientPerformanceUtils.getBillablePercentage(clientPerformanceModel).doubleValue()) + "%\nBILLABLE", mContext.getResources().getBoolean(R.bool.tablet), mContext));
                holder.textViewPieChartTitle.setText("BILLABILITY");
                holder.textViewPieChartLargeLabelBottom.setText(mContext.getString(R.string.project_performance_total_title));
                String ClientPerformancebillabilityTotalHours = String.valueOf(ClientPerformanceUtils.getBillabilityTotalHours(clientPerformanceModel));
                holder.textViewPieChartLargeLabelBottomValue.getTextSize();
                CharSequence ClientPerformancebillabilityTotalHoursSpanned = UIutils.buildSpanableSuperScriptText(mContext, ClientPerformancebillabilityTotalHours);
                holder.textViewPieChartLargeLabelBottomValue.setText(ClientPerformancebillabilityTotalHoursSpanned);
                holder.textViewPieChartLargeLabelLeft.setText(R.string.project_performance_billable_title);
                String ClientPerformancebillabilityBillableHours = String.valueOf(ClientPerformanceUtils.getBillabilityBillableHours(clientPerformanceModel));
                holder.textViewPieChartLargeLabelValueLeft.getTextSize();
                CharSequence ClientPerformancebillabilityBillbaleHoursSpanned = UIutils.buildSpanableSuperScriptText(mContext, ClientPerformancebillabilityBillableHours);
                holder.textViewPieChartLargeLabelValueLeft.setText(ClientPerformancebillabilityBillbaleHoursSpanned);
                holder.textViewPieChartLargeLabelRight.setText(R.string.project_performance_non_billable_title);
                String ClientPerformancebillabilityNonBillableHours = String.valueOf(ClientPerformanceUtils.getBillabilityNonBillableHours(clientPerformanceModel));
                holder.textViewPieChartLargeLabelValueRight.getTextSize();
                CharSequence ClientPerformancebillabilitynonBillableHoursSpanned = UIutils.buildSpanableSuperScriptText(mContext, ClientPerformancebillabilityNonBillableHours);
                holder.textViewPieChartLargeLabelValueRight.setText(ClientPerformancebillabilitynonBillableHoursSpanned);
                break;
            case none:
                holder.textViewPieChartTitle.setText("");
                break;
        }


    }

    /**
     * Nothing is written when the campaign model is null, so the card shows only the ring from
     * setPie. Each case sets the visibility of the fourth label pair itself, because a recycled
     * card may still show it from an OPPORTUNITY_TURNOVER binding.
     */
    private void setCampaignPieCharts(final ViewHolder holder, ArrayList<PieEntry> PieGraph, CampaignPerformanceUtils.CampaignPerformancePieChartType clientPerformancePieChartType) {
        setPie(holder, PieGraph);
        if (campaignPerformanceModel != null) {
            switch (clientPerformancePieChartType) {

                case LEAD_CONVERSION:
                    holder.textViewPieChartLargeLabelRightBottom.setVisibility(View.GONE);
                    holder.textViewPieChartLargeLabelRightBottomValue.setVisibility(View.GONE);
                    // intValue drops the fraction instead of rounding, so a converted percent of
                    // 66.9 shows as 66%. The ROI and turnover cards use Math.round instead.
                    holder.pieChart.setCenterText(PerformanceUiUtils.generateCenterSpannableText(campaignPerformanceModel.getLeadConversionWidget().getConvertedPercent().intValue() + "%\nCONVERTED", mContext.getResources().getBoolean(R.bool.tablet), mContext));
                    // The lead label comes from LabelStore. The plural form is the label with s
                    // appended and uppercased, so a label of Lead gives LEADS, while the title
                    // keeps the label's own case before CONVERSION.
                    String lead = new LabelStore(mContext).getMainLabelFor(Enums.ModuleNames.Lead);
                    String leads =
                            (lead + "s").toUpperCase();
                    holder.textViewPieChartTitle.setText(lead + " CONVERSION");
                    holder.textViewPieChartLargeLabelBottom.setText("UNQUALIFIED " + leads);
                    holder.textViewPieChartLargeLabelLeft.setText("TOTAL " + leads);
                    // Lead counts are minified with false as the last argument, whereas campaign
                    // money values below pass true.
                    holder.textViewPieChartLargeLabelBottomValue.setText(CurrencyUtils.minifyLargeNumbers(String.valueOf(campaignPerformanceModel.getLeadConversionWidget().getUnqualifiedLead()), mContext, false));
                    holder.textViewPieChartLargeLabelValueLeft.setText(CurrencyUtils.minifyLargeNumbers(String.valueOf(campaignPerformanceModel.getLeadConversionWidget().getTotalLead()), mContext, false));
                    // The prospect label is fetched from LabelStore in the same way and turned
                    // into an uppercased plural by appending s.
                    holder.textViewPieChartLargeLabelRight.setText("PROMOTED TO " + (new LabelStore(mContext).getMainLabelFor(Enums.ModuleNames.Prospect) + "s").toUpperCase());
                    holder.textViewPieChartLargeLabelValueRight.setText(CurrencyUtils.minifyLargeNumbers(String.valueOf(campaignPerformanceModel.getLeadConversionWidget().getConvertedLead()), mContext, false));
                    break;

                case BUDGET_COMPARISON:
                    holder.textViewPieChartLargeLabelRightBottom.setVisibility(View.GONE);
                    holder.textViewPieChartLargeLabelRightBottomValue.setVisibility(View.GONE);
                    // The budget card shows the expected-revenue percent truncated by intValue,
                    // with the difference at the bottom, expected revenue on the left and
                    // opportunities won on the right.
                    holder.pieChart.setCenterText(PerformanceUiUtils.generateCenterSpannableText(campaignPerformanceModel.getBudgetComparisonWidget().getConvertePercent().intValue() + "%\n OF EXPECTED", mContext.getResources().getBoolean(R.bool.tablet), mContext));
                    holder.textViewPieChartTitle.setText("BUDGET COMPARISON");
                    holder.textViewPieChartLargeLabelBottom.setText("DIFFERENCE");
                    holder.textViewPieChartLargeLabelBottomValue.setText(CurrencyUtils.minifyLargeNumbers(String.valueOf(campaignPerformanceModel.getBudgetComparisonWidget().getDifference()), mContext, true));
                    holder.textViewPieChartLargeLabelLeft.setText("EXPECTED REVENUE");
                    holder.textViewPieChartLargeLabelValueLeft.setText(CurrencyUtils.minifyLargeNumbers(String.valueOf(campaignPerformanceModel.getBudgetComparisonWidget().getExpectedRevenue()), mContext, true));
                    holder.textViewPieChartLargeLabelRight.setText("OPPORTUNITIES WON");
                    holder.textViewPieChartLargeLabelValueRight.setText(CurrencyUtils.minifyLargeNumbers(String.valueOf(campaignPerformanceModel.getBudgetComparisonWidget().getOpportunitiesWonValue()), mContext, true));
                    break;

                case ACTUAL_ROI:
                    holder.textViewPieChartLargeLabelRightBottom.setVisibility(View.GONE);
                    holder.textViewPieChartLargeLabelRightBottomValue.setVisibility(View.GONE);
                    // ACTUAL ROI rounds its profit percent and shows profit, opportunities won and
                    // actual cost. The bottom label comes from the project profit string resource.
                    holder.pieChart.setCenterText(PerformanceUiUtils.generateCenterSpannableText(Math.round(campaignPerformanceModel.getActualRoiWidget().getProfitPercent().doubleValue()) + "%\nPROFIT", mContext.getResources().getBoolean(R.bool.tablet), mContext));
                    holder.textViewPieChartTitle.setText("ACTUAL ROI");
                    holder.textViewPieChartLargeLabelBottom.setText(R.string.project_performance_profit_title);
                    holder.textViewPieChartLargeLabelBottomValue.setText(CurrencyUtils.minifyLargeNumbers(String.valueOf(campaignPerformanceModel.getActualRoiWidget().getProfit()), mContext, true));
                    holder.textViewPieChartLargeLabelLeft.setText("OPPORTUNITIES WON");
                    holder.textViewPieChartLargeLabelValueLeft.setText(CurrencyUtils.minifyLargeNumbers(String.valueOf(campaignPerformanceModel.getActualRoiWidget().getOpportunitiesWonValue()), mContext, true));
                    holder.textViewPieChartLargeLabelRight.setText("ACTUAL COST");
                    holder.textViewPieChartLargeLabelValueRight.setText(CurrencyUtils.minifyLargeNumbers(String.valueOf(campaignPerformanceModel.getActualRoiWidget().getActualCost()), mContext, true));
                    break;

                case OPPORTUNITY_TURNOVER:
                    // Turnover is the only campaign chart that uses the fourth pair, so it makes
                    // that pair visible. It also sets fixed text colors on the bottom value and
                    // the fourth value, and these colors stay on the TextViews after this bind.
                    holder.textViewPieChartLargeLabelRightBottom.setVisibility(View.VISIBLE);
                    holder.textViewPieChartLargeLabelRightBottomValue.setVisibility(View.VISIBLE);
                    holder.textViewPieChartLargeLabelBottomValue.setTextColor(Color.parseColor("#2699f2"));
                    holder.textViewPieChartLargeLabelRightBottomValue.setTextColor(Color.parseColor("#fa982e"));


                    holder.pieChart.setCenterText(PerformanceUiUtils.generateCenterSpannableText(Math.round(campaignPerformanceModel.getOpportunityTurnoverWidget().getWonPercent().doubleValue()) + "%\nWON", mContext.getResources().getBoolean(R.bool.tablet), mContext));
                    holder.textViewPieChartTitle.setText("OPPORTUNITIES TURNOVER");
                    holder.textViewPieChartLargeLabelBottom.setText("OPPORTUNITIES ONGOING");
                    // Opportunity counts are minified with false, like the lead counts, because
                    // they are not money amounts.
                    holder.textViewPieChartLargeLabelBottomValue.setText(CurrencyUtils.minifyLargeNumbers(String.valueOf(campaignPerformanceModel.getOpportunityTurnoverWidget().getOpportunitiesOnGoing()), mContext, false));
                    holder.textViewPieChartLargeLabelLeft.setText("OPPORTUNITIES CREATED");
                    holder.textViewPieChartLargeLabelValueLeft.setText(CurrencyUtils.minifyLargeNumbers(String.valueOf(campaignPerformanceModel.getOpportunityTurnoverWidget().getOpportunitiesCreated()), mContext, false));
                    holder.textViewPieChartLargeLabelRight.setText("OPPORTUNITIES WON");
                    holder.textViewPieChartLargeLabelValueRight.setText(CurrencyUtils.minifyLargeNumbers(String.valueOf(campaignPerformanceModel.getOpportunityTurnoverWidget().getOpportunitiesWon()), mContext, false));
                    holder.textViewPieChartLargeLabelRightBottom.setText("OPPORTUNITIES LOST");
                    holder.textViewPieChartLargeLabelRightBottomValue.setText(CurrencyUtils.minifyLargeNumbers(String.valueOf(campaignPerformanceModel.getOpportunityTurnoverWidget().getOpportunitiesLost()), mContext, false));

                    break;
                // NONE clears only the title and leaves the remaining text as it was.
                case NONE:
                    holder.textViewPieChartTitle.setText("");
                    break;
            }
        }
    }

    /**
     * Serves both Employee and ContractEmployee. Utilization and billing fill the fourth label
     * pair and make it visible. Margin and hours hide it.
     */
    private void setEmployeePieCharts(final ViewHolder holder, ArrayList<PieEntry> PieGraph, EmployeePerformanceUtils.EmployeePerformancePieChartType employeePerformancePieChartType) {
        // The ring is drawn first. Each branch then writes center text from a rounded percentage
        // helper and fills the label pairs with literal captions.
        setPie(holder, PieGraph);
        switch (employeePerformancePieChartType) {
            case utilization:
                holder.pieChart.setCenterText(PerformanceUiUtils.generateCenterSpannableText(Math.round(EmployeePerformanceUtils.getUtilizationPercentage(employeePerformanceModel).doubleValue()) + "%\nUTILIZATION", mContext.getResources().getBoolean(R.bool.tablet), mContext));
                holder.textViewPieChartTitle.setText(R.string.project_performance_utilization_title);
                holder.textViewPieChartLargeLabelBottom.setText("OVERHEAD HOURS");
                holder.textViewPieChartLargeLabelBottomValue.setText(CurrencyUtils.minifyLargeNumbers(String.valueOf(EmployeePerformanceUtils.getOverheadHours(employeePerformanceModel)), mContext, false));
                // Utilization colors the bottom value with the violet slice color. That color
                // stays on the TextView for later binds of this holder until another branch sets
                // it.
                holder.textViewPieChartLargeLabelBottomValue.setTextColor(mContext.getResources().getColor(R.color.pie_violet_color));
                holder.textViewPieChartLargeLabelLeft.setText("BILLABLE HOURS");
                // Hours are minified with false, while the margin and billing branches pass true
                // for their money values.
                holder.textViewPieChartLargeLabelValueLeft.setText(CurrencyUtils.minifyLargeNumbers(String.valueOf(EmployeePerformanceUtils.getBillableHours(employeePerformanceModel)), mContext, false));
                holder.textViewPieChartLargeLabelRight.setText("NON-BILLABLE HOURS");
                holder.textViewPieChartLargeLabelValueRight.setText(CurrencyUtils.minifyLargeNumbers(String.valueOf(EmployeePerformanceUtils.getNonBillableHours(employeePerformanceModel)), mContext, false));
                holder.textViewPieChartLargeLabelRightBottom.setVisibility(View.VISIBLE);
                holder.textViewPieChartLargeLabelRightBottomValue.setVisibility(View.VISIBLE);
                holder.textViewPieChartLargeLabelRightBottom.setText("PAID TIME OFF");
                holder.textViewPieChartLargeLabelRightBottomValue.setText(CurrencyUtils.minifyLargeNumbers(String.valueOf(EmployeePerformanceUtils.getPaidTimeOff(employeePerformanceModel)), mContext, false));
                break;
            case margin:
                holder.textViewPieChartLargeLabelRightBottom.setVisibility(View.GONE);
                holder.textViewPieChartLargeLabelRightBottomValue.setVisibility(View.GONE);
                holder.pieChart.setCenterText(PerformanceUiUtils.generateCenterSpannableText(Math.round(EmployeePerformanceUtils.getMarginPercentage(employeePerformanceModel).doubleValue()) + "%\nMARGIN", mContext.getResources().getBoolean(R.bool.tablet), mContext));
                holder.textViewPieChartTitle.setText(R.string.project_performance_Margin_title);
                holder.textViewPieChartLargeLabelBottom.setText("TOTAL MARGIN");
                holder.textViewPieChartLargeLabelBottomValue.setText(CurrencyUtils.minifyLargeNumbers(String.valueOf(EmployeePerformanceUtils.getTotalMargin(employeePerformanceModel)), mContext, true));
                holder.textViewPieChartLargeLabelLeft.setText("BILLED");
                holder.textViewPieChartLargeLabelValueLeft.setText(CurrencyUtils.minifyLargeNumbers(String.valueOf(EmployeePerformanceUtils.getBilled(employeePerformanceModel)), mContext, true));
                holder.textViewPieChartLargeLabelRight.setText("COST");
                holder.textViewPieChartLargeLabelValueRight.setText(CurrencyUtils.minifyLargeNumbers(String.valueOf(EmployeePerformanceUtils.getCost(employeePerformanceModel)), mContext, true));
                break;
            case billing:
                // Billing shows the rounded realization percentage. It colors the bottom value
                // orange and the right value violet, and shows the write up or down amount in the
                // fourth pair.
                holder.pieChart.setCenterText(PerformanceUiUtils.generateCenterSpannableText(Math.round(EmployeePerformanceUtils.getRealizationPercentage(employeePerformanceModel).doubleValue()) + "%\nREALIZATION", mContext.getResources().getBoolean(R.bool.tablet), mContext));
                holder.textViewPieChartTitle.setText("BILLING");
                holder.textViewPieChartLargeLabelBottom.setText("BILLED");
                holder.textViewPieChartLargeLabelBottomValue.setTextColor(mContext.getResources().getColor(R.color.pie_orange));
                holder.textViewPieChartLargeLabelBottomValue.setText(CurrencyUtils.minifyLargeNumbers(String.valueOf(EmployeePerformanceUtils.getBillingBilledAmount(employeePerformanceModel)), mContext, true));
                holder.textViewPieChartLargeLabelLeft.setText("BILLABLE");
                holder.textViewPieChartLargeLabelValueLeft.setText(CurrencyUtils.minifyLargeNumbers(String.valueOf(EmployeePerformanceUtils.getBillingBillableAmount(employeePerformanceModel)), mContext, true));
                holder.textViewPieChartLargeLabelRight.setText("NON-BILLABLE");
                holder.textViewPieChartLargeLabelValueRight.setTextColor(mContext.getResources().getColor(R.color.pie_violet_color));
                holder.textViewPieChartLargeLabelValueRight.setText(CurrencyUtils.minifyLargeNumbers(String.valueOf(EmployeePerformanceUtils.getBillingNonBillableAmount(employeePerformanceModel)), mContext, true));
                holder.textViewPieChartLargeLabelRightBottom.setVisibility(View.VISIBLE);
                holder.textViewPieChartLargeLabelRightBottomValue.setVisibility(View.VISIBLE);
                holder.textViewPieChartLargeLabelRightBottom.setText("WRITE UP/DOWN");
                holder.textViewPieChartLargeLabelRightBottomValue.setText(CurrencyUtils.minifyLargeNumbers(String.valueOf(EmployeePerformanceUtils.getBillingWriteUpDownAmount(employeePerformanceModel)), mContext, true));
                break;
            case hours:
                holder.textViewPieChartLargeLabelRightBottom.setVisibility(View.GONE);
                holder.textViewPieChartLargeLabelRightBottomValue.setVisibility(View.GONE);
                holder.pieChart.setCenterText(PerformanceUiUtils.generateCenterSpannableText(Math.round(EmployeePerformanceUtils.getOvertimePercentage(employeePerformanceModel).doubleValue()) + "%\nOVERTIME", mContext.getResources().getBoolean(R.bool.tablet), mContext));
                holder.textViewPieChartTitle.setText("HOURS");
                holder.textViewPieChartLargeLabelBottom.setText("TOTAL HOURS");
                // Hour values get the literal suffix Hours after minifying, so a total of 40 is
                // shown as that minified number followed by Hours.
                holder.textViewPieChartLargeLabelBottomValue.setText(CurrencyUtils.minifyLargeNumbers(String.valueOf(EmployeePerformanceUtils.getTotalHours(employeePerformanceModel)), mContext, false) + " Hours");
                holder.textViewPieChartLargeLabelLeft.setText("REGULAR TIME");
                holder.textViewPieChartLargeLabelValueLeft.setText(CurrencyUtils.minifyLargeNumbers(String.valueOf(EmployeePerformanceUtils.getRegularTime(employeePerformanceModel)), mContext, false) + " Hours");
                holder.textViewPieChartLargeLabelRight.setText("OVERTIME");
                holder.textViewPieChartLargeLabelValueRight.setText(CurrencyUtils.minifyLargeNumbers(String.valueOf(EmployeePerformanceUtils.getOverTime(employeePerformanceModel)), mContext, false) + " Hours");
                break;
            case none:
                holder.textViewPieChartTitle.setText("");
                break;
        }


    }

    /**
     * Writes a title and four label/value pairs in one call. Left top goes to the left views,
     * right top to the right views, left bottom to the bottom views and right bottom to the fourth
     * pair. It changes only text, never visibility or colors.
     */
    private void writePieLabelAndValues(final ViewHolder holder, String Title, String LeftTopLabel, String RightTopLabel, String LeftBottomLabel, String RightBottomLabel, String LeftTopValue, String RightTopValue, String LeftBottomValue, String RightBottomValue) {
        holder.textViewPieChartTitle.setText(Title);
        holder.textViewPieChartLargeLabelBottom.setText(LeftBottomLabel);
        holder.textViewPieChartLargeLabelLeft.setText(LeftTopLabel);
        holder.textViewPieChartLargeLabelRight.setText(RightTopLabel);


        holder.textViewPieChartLargeLabelBottomValue.setText(LeftBottomValue);
        holder.textViewPieChartLargeLabelValueLeft.setText(LeftTopValue);
        holder.textViewPieChartLargeLabelValueRight.setText(RightTopValue);
        holder.textViewPieChartLargeLabelRightBottom.setText(RightBottomLabel);
        holder.textViewPieChartLargeLabelRightBottomValue.setText(RightBottomValue);
    }

    /**
     * Holds the card's chart and TextViews, looked up once when the layout is inflated. Every bind
     * then reuses these references instead of searching the view tree again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * The item root, which onBindViewHolder resizes with new RelativeLayout params on each
         * bind.
         */
        public final View mView;
        public final PieChart pieChart;
        public final TextView textViewPieChartTitle;
        public final TextView textViewPieChartLargeLabelValueLeft;
        public final TextView textViewPieChartLargeLabelValueRight;
        public final TextView textViewPieChartLargeLabelLeft;
        public final TextView textViewPieChartLargeLabelRight;
        public final TextView textViewPieChartLargeLabelBottom;
        public final TextView textViewPieChartLargeLabelBottomValue;

        /**
         * The fourth label pair, whose visibility is switched by the campaign, employee and
         * outside consultant revenue branches.
         */
        public final TextView textViewPieChartLargeLabelRightBottom;
        public final TextView textViewPieChartLargeLabelRightBottomValue;


        public ViewHolder(View view) {
            super(view);
            mView = view;
            // Each id is looked up in the inflated performance layout and cast to the widget type
            // these fields declare.
            pieChart = (PieChart) view.findViewById(R.id.pieChartPerformance);
            textViewPieChartTitle = (TextView) view.findViewById(R.id.textViewPieChartTitle);
            textViewPieChartLargeLabelValueLeft = (TextView) view.findViewById(R.id.textViewPieChartLargeLabelValueLeft);
            textViewPieChartLargeLabelValueRight = (TextView) view.findViewById(R.id.textViewPieChartLargeLabelValueRight);
            textViewPieChartLargeLabelLeft = (TextView) view.findViewById(R.id.textViewPieChartLargeLabelLeft);
            textViewPieChartLargeLabelRight = (TextView) view.findViewById(R.id.textViewPieChartLargeLabelRight);
            textViewPieChartLargeLabelBottom = (TextView) view.findViewById(R.id.textViewPieChartLargeLabelBottom);
            textViewPieChartLargeLabelBottomValue = (TextView) view.findViewById(R.id.textViewPieChartLargeLabelBottomValue);
            textViewPieChartLargeLabelRightBottom = (TextView) view.findViewById(R.id.textViewPieChartLargeLabelRightBottom);
            textViewPieChartLargeLabelRightBottomValue = (TextView) view.findViewById(R.id.textViewPieChartLargeLabelRightBottomValue);
        }
    }
}
