/*
 * Shows one performance widget as a vertical list of horizontal progress-bar rows and total rows
 * in a RecyclerView. The constructor stores a loosely typed model, a module and a widget type.
 * getItemCount and getItemViewType read those two enums to decide how many rows exist and which of
 * two layouts each position gets. On every bind, onBindViewHolder casts the model by module, has a
 * module-specific utils class extract the widget's data, and passes it to a set method that picks
 * the header and entry list for that position. Those methods feed one of two bind helpers that
 * format values and choose progress drawables.
 */
package com.jalvovex.core.ui.performance.progressbar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvovex.core.R;
import com.jalvovex.core.crm.models.TopOpportunitiesWidget;
import com.jalvovex.core.crm.models.TopProspectsWidget;
import com.jalvovex.core.global.CurrencyUtils;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.global.customlabels.LabelStore;
import com.jalvovex.core.model.clientperformance.ClientPerformanceModel;
import com.jalvovex.core.model.employeeperformance.EmployeePerformanceModel;
import com.jalvovex.core.model.projectperformance.ProjectPerformanceModel;
import com.jalvovex.core.model.projectperformance.Retainer;
import com.jalvovex.core.ui.performance.models.LabelValue;
import com.jalvovex.core.ui.performance.utils.CampaignPerformanceUtils;
import com.jalvovex.core.ui.performance.utils.ClientPerformanceUtils;
import com.jalvovex.core.ui.performance.utils.EmployeePerformanceUtils;
import com.jalvovex.core.ui.performance.utils.ProjectPerformanceUtils;

import java.util.ArrayList;

/**
 * The row layout for a position and the data bound to it must agree. The position rules in
 * getItemViewType, the counts in getItemCount and the position branches in each set method
 * describe the same layout from three places, so a change to one needs matching changes in the
 * others.
 */
public class PerformanceVerticalProgressBarChartRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Static, so one value is shared by every adapter instance in the process. It is read only at
     * bind time: 0 selects billable margin figures and any other value selects billed figures, in
     * both setMargin and the campaign top data. Rows that are already bound keep the old figures
     * until RecyclerView rebinds them.
     */
    public static int marginType;

    /**
     * The runtime type must match moduleNames. Client needs a ClientPerformanceModel and Project a
     * ProjectPerformanceModel. Employee and ContractEmployee need an EmployeePerformanceModel.
     * Campaign needs a TopProspectsWidget[] or a TopOpportunitiesWidget[] that matches the widget
     * type. Any mismatch shows up as a ClassCastException at bind or count time, not here.
     */
    Object performanceModel = null;
    /**
     * Picks the row layout in getItemViewType, the row count in getItemCount, and which extractor
     * and set method run in onBindViewHolder.
     */
    Enums.PerformanceProjectHorizontalBarWidgetType performanceProjectHorizontalBarWidgetType;
    Enums.ModuleNames moduleNames;

    /**
     * Any two distinct ints work. onCreateViewHolder checks only for the bar value, so every other
     * value gets the total layout, including the -1 that getItemViewType can return.
     */
    private int VIEW_TYPE_HORIZONTAL_BAR = 99;
    private int VIEW_TYPE_HORIZONTAL_BAR_TOTAL = 98;

    /**
     * Used to build LabelStore instances, to format currency through CurrencyUtils, to load
     * progress drawables and to pass to the utils extractors.
     */
    private Context mContext;

    /**
     * Stores the references without validation or copying. A null moduleNames or widget type makes
     * the switch statements throw a NullPointerException on first use, because Java throws when it
     * switches on a null enum.
     */
    public PerformanceVerticalProgressBarChartRecyclerViewAdapter(Object performanceModel, Context context, Enums.ModuleNames moduleName, Enums.PerformanceProjectHorizontalBarWidgetType performanceProjectHorizontalBarWidgetType) {
        mContext = context;
        this.performanceModel = performanceModel;
        this.moduleNames = moduleName;
        this.performanceProjectHorizontalBarWidgetType = performanceProjectHorizontalBarWidgetType;
    }

    /**
     * Only two layouts exist. The holder class returned here is the one that the set methods later
     * cast to, so a position's view type must match the cast its set method performs.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = null;
        if (viewType == VIEW_TYPE_HORIZONTAL_BAR) {
            // attachToRoot is false because RecyclerView attaches the item view itself, while the
            // parent still supplies the layout params.
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.performance_horizontal_bar_chart_item_progress, parent, false);
            return new HorizontalBarChartViewHolder(view);
        } else {
            // Reached for VIEW_TYPE_HORIZONTAL_BAR_TOTAL and also for any unexpected view type,
            // such as -1.
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.performance_horizontal_bar_chart_item_total, parent, false);
            return new HorizontalBarChartTotalViewHolder(view);
        }
    }

    /**
     * The widget data is extracted again on every bind rather than cached, so the rows always
     * reflect the current model, at the cost of repeating the utils call for each visible row. The
     * inner switches quietly bind nothing when a widget type has no set method for the module.
     */
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder,final int position) {
        Object performanceData;

        // Modules not listed here bind nothing, which leaves the freshly inflated or recycled view
        // showing whatever it held before.
        switch (moduleNames){
            case Client:
                // Client supports only the retainer and margin widgets. The extractor returns null
                // for other widget types, and the default branch then skips binding.
                performanceData = generateClientProgressBarChartData((ClientPerformanceModel) performanceModel, performanceProjectHorizontalBarWidgetType);
                switch (performanceProjectHorizontalBarWidgetType) {
                    case retainer:
                        setClientRetainer(performanceData, holder, position);
                        break;
                    case margin:
                        // Passing the static marginType at bind time lets the caller flip between
                        // billable and billed figures just by changing the field and rebinding.
                        setMargin(performanceData, holder, position, marginType, Enums.ModuleNames.Client);
                        break;
                    default:
                        break;
                }
                break;
            case Project:
                // Project has four widgets, each backed by its own ProjectPerformanceUtils
                // extractor. The object returned is only as typed as that extractor makes it, and
                // each set method casts or forwards it as it needs.
                performanceData = generateProjectProgressBarChartData((ProjectPerformanceModel) performanceModel, performanceProjectHorizontalBarWidgetType);
                switch (performanceProjectHorizontalBarWidgetType) {
                        case retainer:
                            setProjectRetainer(performanceData, holder, position);
                            break;
                        case margin:
                            setMargin(performanceData, holder, position, marginType, Enums.ModuleNames.Project);
                            break;
                        case budgetAnalysis:
                            setProjectBudgetAnalysis(performanceData, holder, position);
                            break;
                        case contractAnalysis:
                            setProjectContractAnalysis(performanceData, holder, position);
                            break;
                        default:
                            break;
                }
                break;
            case Campaign:
                // Unlike the other modules, the position is used to choose the data: each campaign
                // row is one array element, not one slice of a single summary.
                performanceData = generateCampaignProgressBarChartData(performanceModel, performanceProjectHorizontalBarWidgetType, position);
                setTopCampaignWidgetData(performanceData, holder, position, marginType, performanceProjectHorizontalBarWidgetType);
                break;
            case Employee:
            case ContractEmployee:
                // Employee and ContractEmployee share the model type and both widgets. The module
                // value itself still differs, which matters later when
                // bindValueHorizontalProgressBar chooses a drawable.
                performanceData = generateEmployeeProgressBarChartData((EmployeePerformanceModel) performanceModel, performanceProjectHorizontalBarWidgetType);
                switch (performanceProjectHorizontalBarWidgetType) {
                    case grossMargins:
                        setEmployeeGrossMargins(performanceData,holder,position);
                        break;
                    case permissibleHours:
                        setEmployeePermissibleHours(performanceData,holder,position);
                        break;
                    default:
                        break;
                }
                break;
        }
    }

    /**
     * Positions are fixed per widget. For retainer, budgetAnalysis and contractAnalysis, rows 0
     * and 1 are bars and everything after is a total. For margin the layout is bar, bar, total,
     * bar, bar, total, total. In permissibleHours four bars are followed by one total. Every
     * campaign row is a bar, and grossMargins rows 0 and 1 are bars.
     */
    @Override
    public int getItemViewType(int position) {
        switch (this.performanceProjectHorizontalBarWidgetType) {
            case retainer:
                if (position == 0 || position == 1) {
                    return VIEW_TYPE_HORIZONTAL_BAR;
                } else {
                    return VIEW_TYPE_HORIZONTAL_BAR_TOTAL;
                }
            case margin:
                // Mirrors setMargin: 0 Services and 1 Extra Services are bars, 2 is the Services
                // total, 3 Expenses and 4 Extra Expenses are bars, 5 is the Expenses total and 6
                // is the combined total.
                if (position == 0 || position == 1) {
                    return VIEW_TYPE_HORIZONTAL_BAR;
                } else if (position == 2) {
                    return VIEW_TYPE_HORIZONTAL_BAR_TOTAL;
                } else if (position == 3 || position == 4) {
                    return VIEW_TYPE_HORIZONTAL_BAR;
                } else if (position == 5 || position == 6) {
                    return VIEW_TYPE_HORIZONTAL_BAR_TOTAL;
                }
                // A margin position beyond 6 leaves the switch and reaches the final return of -1,
                // which onCreateViewHolder turns into a total layout.
                break;
            case budgetAnalysis:
                if (position == 0 || position == 1) {
                    return VIEW_TYPE_HORIZONTAL_BAR;
                } else {
                    return VIEW_TYPE_HORIZONTAL_BAR_TOTAL;
                }
            case contractAnalysis:
                if (position == 0 || position == 1) {
                    return VIEW_TYPE_HORIZONTAL_BAR;
                } else {
                    return VIEW_TYPE_HORIZONTAL_BAR_TOTAL;
                }
            case topProspects:
            // Campaign rows are uniform single-value bars, so every position uses the bar layout
            // whatever the array length.
            case topOpportunities:
                return VIEW_TYPE_HORIZONTAL_BAR;
            case grossMargins:
                 if(position == 0 || position == 1){
                     return VIEW_TYPE_HORIZONTAL_BAR;
                 }
            case permissibleHours:
                // Positions 0 to 3 hold the four hour categories as bars and position 4 holds
                // their total, which matches the count of 5 returned by getItemCount.
                if(position == 0 || position == 1 || position == 2 || position == 3){
                    return VIEW_TYPE_HORIZONTAL_BAR;
                }else if(position == 4){
                    return VIEW_TYPE_HORIZONTAL_BAR_TOTAL;
                }
                default:
                    // An unknown widget type yields -1, and onCreateViewHolder inflates the total
                    // layout for it.
                    return -1;
        }

        return -1;
    }

    /**
     * The counts returned here must stay in step with the positions that getItemViewType and the
     * set methods handle. A count larger than those positions produces rows that bind nothing or
     * cast to the wrong holder.
     */
    @Override
    public int getItemCount() {
        // Unmatched widget types of Client and Campaign fall through to the following module's widget types.
        switch (moduleNames) {
            case Project:
                switch (this.performanceProjectHorizontalBarWidgetType) {
                    case budgetAnalysis:
                    case contractAnalysis:
                    case retainer:
                        // Three rows means positions 0 and 1 as bars plus position 2 as the total.
                        // This holds for all three of these widgets.
                        return 3;
                    case margin:
                        // Seven rows cover the six margin breakdowns and the combined total,
                        // positions 0 to 6.
                        return 7;
                    default:
                        return -1;
                }
            case Client:
                switch (this.performanceProjectHorizontalBarWidgetType) {
                    case retainer:
                        return 3;
                    case margin:
                        return 7;
                }
            case Campaign:
                switch (this.performanceProjectHorizontalBarWidgetType) {
                    case topProspects:
                        // A null model gives zero rows, so onBindViewHolder never indexes into a
                        // null array.
                        if (this.performanceModel != null)
                            return ((TopProspectsWidget[]) this.performanceModel).length;
                        else
                            return 0;
                    case topOpportunities:
                        if (this.performanceModel != null)
                            return ((TopOpportunitiesWidget[]) this.performanceModel).length;
                        else
                            return 0;
                }
            case Employee:
            case ContractEmployee:
                switch (this.performanceProjectHorizontalBarWidgetType) {
                    case permissibleHours:
                        // Four categories plus one total row.
                        return 5;
                    case grossMargins:
                        // Only the two bar rows; this widget has no total row.
                        return 2;
                }
            default:
                // Modules with no case of their own, and unmatched widget types that fall through
                // to here, get three rows.
                return 3;
        }
    }

    /**
     * Position 0 is the services bar, 1 the expenses bar and any later position the total. Header
     * labels are fixed English strings and are not looked up through LabelStore, unlike the
     * retainer widgets.
     */
    private void setProjectBudgetAnalysis(Object performanceData,RecyclerView.ViewHolder viewHolder,int position){
        if (position == 0) {
            ((HorizontalBarChartViewHolder) viewHolder).textViewHBCHeaderLabel.setText("Services");
            // true keeps the currency symbol, since these figures are passed to the currency
            // formatters as money.
            bindValueHorizontalProgressBar((HorizontalBarChartViewHolder) viewHolder, ProjectPerformanceUtils.generateProjectServicesBudgetAnalysis(performanceData),true);
        } else if (position == 1) {
            ((HorizontalBarChartViewHolder) viewHolder).textViewHBCHeaderLabel.setText("Expenses");
            bindValueHorizontalProgressBar((HorizontalBarChartViewHolder) viewHolder, ProjectPerformanceUtils.generateProjectExpensesBudgetAnalysis(performanceData),true);
        } else {
            // The total layout's header is not assigned here. Only the three value and label pairs
            // are filled from the list.
            bindValueHorizontalTotal((HorizontalBarChartTotalViewHolder) viewHolder, ProjectPerformanceUtils.generateProjectTotalBudgetAnalysis(performanceData),true);
        }
    }

    /**
     * Row headers come from LabelStore so the Project and Client rows show the configured main
     * labels for those modules. A new LabelStore is built on every bind of this widget.
     */
    private void setProjectRetainer(Object performanceData,RecyclerView.ViewHolder viewHolder,int position){
        LabelStore labelStore = new LabelStore(mContext);
        // The getter calls that follow need performanceData to be a non-null project Retainer,
        // which getRetainersEntries supplies. A null would throw here before any view is touched.
        Retainer retainer = (Retainer) performanceData;

        double a1 = retainer.getParentProjectRetainerAvailable();
        double a2 = retainer.getParentProjectRetainerUsed();

        double b1 = retainer.getProjectRetainerAvailable();
        double b2 = retainer.getProjectRetainerUsed();
        double t = retainer.getProjectRetainer();

        double c1 = retainer.getParentProjectRetainer();
        double c2 = retainer.getClientRetainer();

        double d1 = retainer.getClientRetainerAvailable();
        double d2 = retainer.getClientRetainerUsed();

        if (position == 0) {
            ((HorizontalBarChartViewHolder) viewHolder).textViewHBCHeaderLabel.setText(labelStore.getMainLabelFor(Enums.ModuleNames.Project));
            // The entry lists come from ProjectPerformanceUtils, which reads the same Retainer
            // object. This method only chooses which list belongs to which row.
            bindValueHorizontalProgressBar((HorizontalBarChartViewHolder) viewHolder, ProjectPerformanceUtils.generateProjectRetainerEngagement(performanceData),true);
        } else if (position == 1) {
            ((HorizontalBarChartViewHolder) viewHolder).textViewHBCHeaderLabel.setText(labelStore.getMainLabelFor(Enums.ModuleNames.Client));
            bindValueHorizontalProgressBar((HorizontalBarChartViewHolder) viewHolder, ProjectPerformanceUtils.generateProjectRetainerClient(performanceData),true);
        } else {
            bindValueHorizontalTotal((HorizontalBarChartTotalViewHolder) viewHolder, ProjectPerformanceUtils.generateProjectRetainerTotal(performanceData),true);
        }
    }

    /**
     * Same row scheme as setProjectRetainer, but over the client-module Retainer type and its
     * ClientPerformanceUtils generators. The two retainer types must not be swapped, because each
     * cast names its own package's class.
     */
    private void setClientRetainer(Object performanceData,RecyclerView.ViewHolder viewHolder,int position){
        LabelStore labelStore = new LabelStore(mContext);

        // Written fully qualified because the import at the top already binds the simple name
        // Retainer to the project-performance class.
        com.jalvovex.core.model.clientperformance.Retainer retainer = (com.jalvovex.core.model.clientperformance.Retainer) performanceData;

        double a1 = retainer.getParentProjectRetainerAvailable();
        double a2 = retainer.getParentProjectRetainerUsed();

        double b1 = retainer.getProjectRetainerAvailable();
        double b2 = retainer.getProjectRetainerUsed();
        double t = retainer.getProjectRetainer();

        double c1 = retainer.getParentProjectRetainer();
        double c2 = retainer.getClientRetainer();

        double d1 = retainer.getClientRetainerAvailable();
        double d2 = retainer.getClientRetainerUsed();

        if (position == 0) {
            ((HorizontalBarChartViewHolder) viewHolder).textViewHBCHeaderLabel.setText(labelStore.getMainLabelFor(Enums.ModuleNames.Project));
            bindValueHorizontalProgressBar((HorizontalBarChartViewHolder) viewHolder, ClientPerformanceUtils.generateProjectRetainerEngagement(performanceData),true);
        } else if (position == 1) {
            ((HorizontalBarChartViewHolder) viewHolder).textViewHBCHeaderLabel.setText(labelStore.getMainLabelFor(Enums.ModuleNames.Client));
            bindValueHorizontalProgressBar((HorizontalBarChartViewHolder) viewHolder, ClientPerformanceUtils.generateProjectRetainerClient(performanceData),true);
        } else {
            bindValueHorizontalTotal((HorizontalBarChartTotalViewHolder) viewHolder, ClientPerformanceUtils.generateProjectRetainerTotal(performanceData),true);
        }
    }


    /**
     * Same three-row scheme as budget analysis, fed by the contract-analysis generators instead.
     */
    private void setProjectContractAnalysis(Object performanceData,RecyclerView.ViewHolder viewHolder,int position){

        if (position == 0) {
            ((HorizontalBarChartViewHolder) viewHolder).textViewHBCHeaderLabel.setText("Services");
            bindValueHorizontalProgressBar((HorizontalBarChartViewHolder) viewHolder, ProjectPerformanceUtils.generateProjectServicesContractAnalysis(performanceData),true);
        } else if (position == 1) {
            ((HorizontalBarChartViewHolder) viewHolder).textViewHBCHeaderLabel.setText("Expenses");
            bindValueHorizontalProgressBar((HorizontalBarChartViewHolder) viewHolder, ProjectPerformanceUtils.generateProjectExpensesContractAnalysis(performanceData),true);
        } else {
            bindValueHorizontalTotal((HorizontalBarChartTotalViewHolder) viewHolder, ProjectPerformanceUtils.generateProjectTotalContractAnalysis(performanceData),true);
        }
    }

    /**
     * Only positions 0 and 1 bind anything, matching the count of 2 from getItemCount. Any other
     * position would leave the row unbound.
     */
    private void setEmployeeGrossMargins(Object performanceData,RecyclerView.ViewHolder viewHolder,int position){
        if (position == 0) {
            ((HorizontalBarChartViewHolder) viewHolder).textViewHBCHeaderLabel.setText("BILLABLE");
            bindValueHorizontalProgressBar((HorizontalBarChartViewHolder) viewHolder, EmployeePerformanceUtils.generateEmployeeBillableGrossMargins(performanceData),true);
        } else if (position == 1) {
            ((HorizontalBarChartViewHolder) viewHolder).textViewHBCHeaderLabel.setText("BILLED");
            bindValueHorizontalProgressBar((HorizontalBarChartViewHolder) viewHolder, EmployeePerformanceUtils.generateEmployeeBilledGrossMargins(performanceData),true);
        }
    }

    /**
     * Every row passes false for showCurrencySymbol, so these values are formatted without a
     * currency symbol. Positions 0 to 3 are bars, and any other position is cast to the total
     * holder, which matches position 4 being a total in getItemViewType.
     */
    private void setEmployeePermissibleHours(Object performanceData,RecyclerView.ViewHolder viewHolder,int position){
        if (position == 0) {
            ((HorizontalBarChartViewHolder) viewHolder).textViewHBCHeaderLabel.setText("Vacation");
            bindValueHorizontalProgressBar((HorizontalBarChartViewHolder) viewHolder, EmployeePerformanceUtils.generateEmployeeVacationHours(performanceData),false);
        } else if (position == 1) {
            ((HorizontalBarChartViewHolder) viewHolder).textViewHBCHeaderLabel.setText("Holiday");
            bindValueHorizontalProgressBar((HorizontalBarChartViewHolder) viewHolder, EmployeePerformanceUtils.generateEmployeeHolidayHours(performanceData),false);
        } else if (position == 2) {
            ((HorizontalBarChartViewHolder) viewHolder).textViewHBCHeaderLabel.setText("Sick");
            bindValueHorizontalProgressBar((HorizontalBarChartViewHolder) viewHolder, EmployeePerformanceUtils.generateEmployeeSickHours(performanceData),false);
        } else if (position == 3) {
            ((HorizontalBarChartViewHolder) viewHolder).textViewHBCHeaderLabel.setText("Comp Hours");
            bindValueHorizontalProgressBar((HorizontalBarChartViewHolder) viewHolder, EmployeePerformanceUtils.generateEmployeeCompHours(performanceData),false);
        } else {
            bindValueHorizontalTotal((HorizontalBarChartTotalViewHolder) viewHolder, EmployeePerformanceUtils.generateTotalPermissibleHours(performanceData),false);
        }
    }

    /**
     * Campaign rows show a single value and its bar, so the second and third value groups are
     * hidden before binding. Any widget type other than topProspects is treated as an opportunity.
     * Any exception, including a failed cast or a null element, is caught and printed, so a bad
     * row stays partly bound instead of crashing the list.
     */
    private void setTopCampaignWidgetData(Object performanceData,RecyclerView.ViewHolder viewHolder,int position,int marginType,Enums.PerformanceProjectHorizontalBarWidgetType widgetType) {
        try {
            ((HorizontalBarChartViewHolder) viewHolder).llhorizontalBarChartContainerGp2.setVisibility(View.GONE);
            ((HorizontalBarChartViewHolder) viewHolder).llhorizontalBarChartContainerGp3.setVisibility(View.GONE);

            if (widgetType == Enums.PerformanceProjectHorizontalBarWidgetType.topProspects) {
                TopProspectsWidget topProspectsWidget = (TopProspectsWidget) performanceData;
                ((HorizontalBarChartViewHolder) viewHolder).textViewHBCHeaderLabel.setText("Prospect: " + topProspectsWidget.getProspectID());
            } else {
                TopOpportunitiesWidget topOpportunitiesWidget = (TopOpportunitiesWidget) performanceData;
                ((HorizontalBarChartViewHolder) viewHolder).textViewHBCHeaderLabel.setText("Opportunity: " + topOpportunitiesWidget.getOpportunityID());
            }

            // generateCampaignTopData gets the element, the shared marginType and the widget type,
            // and returns the entries this row shows. Only entry 0 drives the campaign branch of
            // bindValueHorizontalProgressBar.
            bindValueHorizontalProgressBar((HorizontalBarChartViewHolder) viewHolder, CampaignPerformanceUtils.generateCampaignTopData(performanceData,marginType,widgetType),true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * For Client and Project, each of the seven positions maps to one breakdown. marginType 0
     * takes the billable generator and any other value takes the billed one. Positions 2, 5 and 6
     * cast to the total holder and set its header, which matches the totals in getItemViewType.
     * Other modules fall out of the switch with nothing bound.
     */
    private void setMargin(Object performanceData,RecyclerView.ViewHolder viewHolder,int position,int marginType,Enums.ModuleNames moduleNames){
        switch (moduleNames) {
            case Client:
                if (position == 0) {
                    ((HorizontalBarChartViewHolder) viewHolder).textViewHBCHeaderLabel.setText("Services");
                    if (marginType == 0) {
                        bindValueHorizontalProgressBar((HorizontalBarChartViewHolder) viewHolder, ClientPerformanceUtils.generateCleintBillableMarginServices(performanceData),true);
                    } else {
                        bindValueHorizontalProgressBar((HorizontalBarChartViewHolder) viewHolder, ClientPerformanceUtils.generateClientBilledMarginServices(performanceData),true);
                    }
                } else if (position == 1) {
                    ((HorizontalBarChartViewHolder) viewHolder).textViewHBCHeaderLabel.setText("Extra Services");
                    if (marginType == 0) {
                        bindValueHorizontalProgressBar((HorizontalBarChartViewHolder) viewHolder, ClientPerformanceUtils.generateClientBillableMarginExtraServices(performanceData),true);
                    } else {
                        bindValueHorizontalProgressBar((HorizontalBarChartViewHolder) viewHolder, ClientPerformanceUtils.generateCleintBilledMarginExtraServices(performanceData),true);
                    }
                } else if (position == 2) {
                    ((HorizontalBarChartTotalViewHolder) viewHolder).textViewHBCHeaderLabel.setText("Total Services");
                    if (marginType == 0) {
                        bindValueHorizontalTotal((HorizontalBarChartTotalViewHolder) viewHolder, ClientPerformanceUtils.generateClientBillableMarginServicesPlusExtraServices(performanceData),true);
                    } else {
                        bindValueHorizontalTotal((HorizontalBarChartTotalViewHolder) viewHolder, ClientPerformanceUtils.generateClientBilledMarginServicesPlusExtraServices(performanceData),true);
                    }
                } else if (position == 3) {
                    ((HorizontalBarChartViewHolder) viewHolder).textViewHBCHeaderLabel.setText("Expenses");
                    if (marginType == 0) {
                        bindValueHorizontalProgressBar((HorizontalBarChartViewHolder) viewHolder, ClientPerformanceUtils.generateClientBillableMarginExpenses(performanceData),true);
                    } else {
                        bindValueHorizontalProgressBar((HorizontalBarChartViewHolder) viewHolder, ClientPerformanceUtils.generateClientBilledMarginExpenses(performanceData),true);
                    }
                } else if (position == 4) {
                    ((HorizontalBarChartViewHolder) viewHolder).textViewHBCHeaderLabel.setText("Extra Expenses");
                    if (marginType == 0) {
                        bindValueHorizontalProgressBar((HorizontalBarChartViewHolder) viewHolder, ClientPerformanceUtils.generateClientBillableMarginExtraExpenses(performanceData),true);
                    } else {
                        bindValueHorizontalProgressBar((HorizontalBarChartViewHolder) viewHolder, ClientPerformanceUtils.generateClientBilledMarginExtraExpenses(performanceData),true);
                    }
                } else if (position == 5) {
                    ((HorizontalBarChartTotalViewHolder) viewHolder).textViewHBCHeaderLabel.setText("Total Expenses");
                    if (marginType == 0) {
                        bindValueHorizontalTotal((HorizontalBarChartTotalViewHolder) viewHolder, ClientPerformanceUtils.generateClientBillableMarginExpensesPlusExtraExpenses(performanceData),true);
                    } else {
                        bindValueHorizontalTotal((HorizontalBarChartTotalViewHolder) viewHolder, ClientPerformanceUtils.generateClientBilledMarginExpensesPlusExtraExpenses(performanceData),true);
                    }
                } else if (position == 6) {
                    ((HorizontalBarChartTotalViewHolder) viewHolder).textViewHBCHeaderLabel.setText("Total Services & Expenses");
                    if (marginType == 0) {
                        bindValueHorizontalTotal((HorizontalBarChartTotalViewHolder) viewHolder, ClientPerformanceUtils.generateClientBillableMarginGeneralTotal(performanceData),true);
                    } else {
                        bindValueHorizontalTotal((HorizontalBarChartTotalViewHolder) viewHolder, ClientPerformanceUtils.generateClientBilledMarginGeneralTotal(performanceData),true);
                    }
                }
                break;
            case Project:
                if (position == 0) {
                    ((HorizontalBarChartViewHolder) viewHolder).textViewHBCHeaderLabel.setText("Services");
                    if (marginType == 0) {
                        bindValueHorizontalProgressBar((HorizontalBarChartViewHolder) viewHolder, ProjectPerformanceUtils.generateProjectBillableMarginServices(performanceData),true);
                    } else {
                        bindValueHorizontalProgressBar((HorizontalBarChartViewHolder) viewHolder, ProjectPerformanceUtils.generateProjectBilledMarginServices(performanceData),true);
                    }
                } else if (position == 1) {
                    ((HorizontalBarChartViewHolder) viewHolder).textViewHBCHeaderLabel.setText("Extra Services");
                    if (marginType == 0) {
                        bindValueHorizontalProgressBar((HorizontalBarChartViewHolder) viewHolder, ProjectPerformanceUtils.generateProjectBillableMarginExtraServices(performanceData),true);
                    } else {
                        bindValueHorizontalProgressBar((HorizontalBarChartViewHolder) viewHolder, ProjectPerformanceUtils.generateProjectBilledMarginExtraServices(performanceData),true);
                    }
                } else if (position == 2) {
                    ((HorizontalBarChartTotalViewHolder) viewHolder).textViewHBCHeaderLabel.setText("Total Services");
                    if (marginType == 0) {
                        bindValueHorizontalTotal((HorizontalBarChartTotalViewHolder) viewHolder, ProjectPerformanceUtils.generateProjectBillableMarginServicesPlusExtraServices(performanceData),true);
                    } else {
                        bindValueHorizontalTotal((HorizontalBarChartTotalViewHolder) viewHolder, ProjectPerformanceUtils.generateProjectBilledMarginServicesPlusExtraServices(performanceData),true);
                    }
                } else if (position == 3) {
                    ((HorizontalBarChartViewHolder) viewHolder).textViewHBCHeaderLabel.setText("Expenses");
                    if (marginType == 0) {
                        bindValueHorizontalProgressBar((HorizontalBarChartViewHolder) viewHolder, ProjectPerformanceUtils.generateProjectBillableMarginExpenses(performanceData),true);
                    } else {
                        bindValueHorizontalProgressBar((HorizontalBarChartViewHolder) viewHolder, ProjectPerformanceUtils.generateProjectBilledMarginExpenses(performanceData),true);
                    }
                } else if (position == 4) {
                    ((HorizontalBarChartViewHolder) viewHolder).textViewHBCHeaderLabel.setText("Extra Expenses");
                    if (marginType == 0) {
                        bindValueHorizontalProgressBar((HorizontalBarChartViewHolder) viewHolder, ProjectPerformanceUtils.generateProjectBillableMarginExtraExpenses(performanceData),true);
                    } else {
                        bindValueHorizontalProgressBar((HorizontalBarChartViewHolder) viewHolder, ProjectPerformanceUtils.generateProjectBilledMarginExtraExpenses(performanceData),true);
                    }
                } else if (position == 5) {
                    ((HorizontalBarChartTotalViewHolder) viewHolder).textViewHBCHeaderLabel.setText("Total Expenses");
                    if (marginType == 0) {
                        bindValueHorizontalTotal((HorizontalBarChartTotalViewHolder) viewHolder, ProjectPerformanceUtils.generateProjectBillableMarginExpensesPlusExtraExpenses(performanceData),true);
                    } else {
                        bindValueHorizontalTotal((HorizontalBarChartTotalViewHolder) viewHolder, ProjectPerformanceUtils.generateProjectBilledMarginExpensesPlusExtraExpenses(performanceData),true);
                    }
                } else if (position == 6) {
                    ((HorizontalBarChartTotalViewHolder) viewHolder).textViewHBCHeaderLabel.setText("Total Services & Expenses");
                    if (marginType == 0) {
                        bindValueHorizontalTotal((HorizontalBarChartTotalViewHolder) viewHolder, ProjectPerformanceUtils.generateProjectBillableMarginGeneralTotal(performanceData),true);
                    } else {
                        bindValueHorizontalTotal((HorizontalBarChartTotalViewHolder) viewHolder, ProjectPerformanceUtils.generateProjectBilledMarginGeneralTotal(performanceData),true);
                    }
                }
                break;
        }
    }


    /**
     * Fills up to three value and label slots in list order. Entries past index 2 are ignored, and
     * a shorter list leaves the remaining slots with their previous text. Values below 1,
     * including zero and negatives, go through full locale currency formatting with Amount decimal
     * places. Values of 1 or more go through minifyLargeNumbers. For example, 0.5 is fully
     * formatted, while 25000.0 is minified.
     */
    private void bindValueHorizontalTotal(HorizontalBarChartTotalViewHolder horizontalBarChartTotalViewHolder, ArrayList<LabelValue> projectPerformanceEntries, boolean showCurrencySymbol) {
        // The value is unboxed for the comparison, so a null value in any entry throws a
        // NullPointerException.
        for (int i = 0; i < projectPerformanceEntries.size(); i++) {
            LabelValue currentProjectPerformanceEntry = projectPerformanceEntries.get(i);
            if (i == 0) {
                if (currentProjectPerformanceEntry.value < 1) {
                    horizontalBarChartTotalViewHolder.textViewHBCTValue1.setText(CurrencyUtils.formatCurrencyBasedOnLocale(String.valueOf(currentProjectPerformanceEntry.value), this.mContext, showCurrencySymbol, false, null, Enums.GlobalSettingDecimalPlaces.Amount,true));
                } else {
                    horizontalBarChartTotalViewHolder.textViewHBCTValue1.setText(CurrencyUtils.minifyLargeNumbers(String.valueOf(currentProjectPerformanceEntry.value), this.mContext, showCurrencySymbol));
                }
                horizontalBarChartTotalViewHolder.textViewHBCTLabel1.setText(currentProjectPerformanceEntry.label);
            } else if (i == 1) {
                if (currentProjectPerformanceEntry.value < 1) {
                    horizontalBarChartTotalViewHolder.textViewHBCTValue2.setText(CurrencyUtils.formatCurrencyBasedOnLocale(String.valueOf(currentProjectPerformanceEntry.value), this.mContext, showCurrencySymbol, false, null, Enums.GlobalSettingDecimalPlaces.Amount,true));
                } else {
                    horizontalBarChartTotalViewHolder.textViewHBCTValue2.setText(CurrencyUtils.minifyLargeNumbers(String.valueOf(currentProjectPerformanceEntry.value), this.mContext, showCurrencySymbol));
                }
                horizontalBarChartTotalViewHolder.textViewHBCTLabel2.setText(currentProjectPerformanceEntry.label);
            } else if (i == 2) {
                if (currentProjectPerformanceEntry.value < 1) {
                    horizontalBarChartTotalViewHolder.textViewHBCTValue3.setText(CurrencyUtils.formatCurrencyBasedOnLocale(String.valueOf(currentProjectPerformanceEntry.value), this.mContext, showCurrencySymbol, false, null, Enums.GlobalSettingDecimalPlaces.Amount,true));
                } else {
                    horizontalBarChartTotalViewHolder.textViewHBCTValue3.setText(CurrencyUtils.minifyLargeNumbers(String.valueOf(currentProjectPerformanceEntry.value), this.mContext, showCurrencySymbol));
                }
                horizontalBarChartTotalViewHolder.textViewHBCTLabel3.setText(currentProjectPerformanceEntry.label);
            }
        }
    }

    /**
     * Entry 0 fills slot 1, entry 1 slot 2 and entry 2 slot 3, and entry 3 is not shown as text
     * but sets the bar progress. The list order is therefore part of the contract. Index 3 reads
     * the rounded values saved at indexes 0 and 1, and the negative flag set at index 2, so those
     * entries must come first. A list shorter than four leaves the bar as it was, except in the
     * campaign branch.
     */
    private void bindValueHorizontalProgressBar(HorizontalBarChartViewHolder horizontalBarChartViewHolder, ArrayList<LabelValue> projectPerformanceEntries,boolean showCurrencySymbol) {
        boolean isNegative = false;
        // Rounded values from entries 0 and 1. Their sum at index 3 decides the bar drawable.
        long margin = 0;
        long margin1 = 0;
        long margin2 = 0;
        for (int i = 0; i < projectPerformanceEntries.size(); i++) {
            LabelValue currentProjectPerformanceEntry = projectPerformanceEntries.get(i);
            if (i == 0) {
                // Campaign rows have only one visible slot, so entry 0 alone sets the text, the
                // drawable and the progress right away, without waiting for an entry 3.
                if (moduleNames == Enums.ModuleNames.Campaign) {
                    if (currentProjectPerformanceEntry.value < 1) {
                        // A Probability entry, matched without regard to case, is formatted as a
                        // plain rate with no currency symbol and a % suffix, whatever its size.
                        // The same call appears in both size branches so small and large
                        // probabilities look alike.
                        if (currentProjectPerformanceEntry.label.equalsIgnoreCase("Probability")) {
                            horizontalBarChartViewHolder.textViewHBCValue1.setText(CurrencyUtils.formatCurrencyBasedOnLocale(String.valueOf(currentProjectPerformanceEntry.value), this.mContext, false, false, null, Enums.GlobalSettingDecimalPlaces.Rate,true) + "%");
                        } else {
                            horizontalBarChartViewHolder.textViewHBCValue1.setText(CurrencyUtils.formatCurrencyBasedOnLocale(String.valueOf(currentProjectPerformanceEntry.value), this.mContext, showCurrencySymbol, false, null, Enums.GlobalSettingDecimalPlaces.Rate,true));
                        }
                    } else {
                        if (currentProjectPerformanceEntry.label.equalsIgnoreCase("Probability")) {
                            horizontalBarChartViewHolder.textViewHBCValue1.setText(CurrencyUtils.formatCurrencyBasedOnLocale(String.valueOf(currentProjectPerformanceEntry.value), this.mContext, false, false, null, Enums.GlobalSettingDecimalPlaces.Rate,true) + "%");
                        } else {
                            horizontalBarChartViewHolder.textViewHBCValue1.setText(CurrencyUtils.minifyLargeNumbers(String.valueOf(currentProjectPerformanceEntry.value), this.mContext, showCurrencySymbol));
                        }
                    }
                    horizontalBarChartViewHolder.textViewHBCLabel1.setText(currentProjectPerformanceEntry.label);
                    // Rounds half up, so 0.4 gives 0 and selects the grey drawable, while 75.6
                    // gives 76 and selects blue. A negative rounded value matches neither branch,
                    // and the current drawable is kept.
                    margin = Math.round(currentProjectPerformanceEntry.value);
                    if(margin == 0){
                        horizontalBarChartViewHolder.progressBarHBC.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.progress_pie_grey));
                    }else if(margin > 0){
                        horizontalBarChartViewHolder.progressBarHBC.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.progress_pie_blue));
                    }

                    if (isNegative) {
                        horizontalBarChartViewHolder.progressBarHBC.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.progress));
                        horizontalBarChartViewHolder.progressBarHBC.setProgress(100);
                    } else {
                        // Double.intValue truncates toward zero, so 75.6 sets progress 75, even
                        // though the rounding above chose the drawable from 76. ProgressBar clamps
                        // the value to its own range.
                        horizontalBarChartViewHolder.progressBarHBC.setProgress(currentProjectPerformanceEntry.value.intValue());
                    }

                } else {
                    if (currentProjectPerformanceEntry.value < 1) {
                        horizontalBarChartViewHolder.textViewHBCValue1.setText(CurrencyUtils.formatCurrencyBasedOnLocale(String.valueOf(currentProjectPerformanceEntry.value), this.mContext, showCurrencySymbol, false, null, Enums.GlobalSettingDecimalPlaces.Rate,true));
                    } else {
                        horizontalBarChartViewHolder.textViewHBCValue1.setText(CurrencyUtils.minifyLargeNumbers(String.valueOf(currentProjectPerformanceEntry.value), this.mContext, showCurrencySymbol));
                    }
                    horizontalBarChartViewHolder.textViewHBCLabel1.setText(currentProjectPerformanceEntry.label);
                    // Outside Campaign, entry 0 only sets text and records the rounded value. The
                    // drawable and the progress wait for entry 3.
                    margin = Math.round(currentProjectPerformanceEntry.value);
                }
            } else if (i == 1) {
                if (currentProjectPerformanceEntry.value < 1) {
                    horizontalBarChartViewHolder.textViewHBCValue2.setText(CurrencyUtils.formatCurrencyBasedOnLocale(String.valueOf(currentProjectPerformanceEntry.value), this.mContext, showCurrencySymbol, false, null, Enums.GlobalSettingDecimalPlaces.Rate,true));
                } else {
                    horizontalBarChartViewHolder.textViewHBCValue2.setText(CurrencyUtils.minifyLargeNumbers(String.valueOf(currentProjectPerformanceEntry.value), this.mContext, showCurrencySymbol));
                }
                horizontalBarChartViewHolder.textViewHBCLabel2.setText(currentProjectPerformanceEntry.label);
                margin1 = Math.round(currentProjectPerformanceEntry.value);
            } else if (i == 2) {
                if (currentProjectPerformanceEntry.value < 1) {
                    horizontalBarChartViewHolder.textViewHBCValue3.setText(CurrencyUtils.formatCurrencyBasedOnLocale(String.valueOf(currentProjectPerformanceEntry.value), this.mContext, showCurrencySymbol, false, null, Enums.GlobalSettingDecimalPlaces.Rate,true));
                } else {
                    horizontalBarChartViewHolder.textViewHBCValue3.setText(CurrencyUtils.minifyLargeNumbers(String.valueOf(currentProjectPerformanceEntry.value), this.mContext, showCurrencySymbol));
                }
                horizontalBarChartViewHolder.textViewHBCLabel3.setText(currentProjectPerformanceEntry.label);
                // Only a strictly negative third value raises the flag, and zero does not. The
                // flag then overrides the drawable and forces a full bar at index 3.
                if (currentProjectPerformanceEntry.value < 0) {
                    isNegative = true;
                }
            }else if(i==3){
                // Example: entries 1200.4 and 799.6 round to 1200 and 800, giving 2000. That is
                // positive, so Project and Client get the blue-green drawable and Employee the
                // blue one. If entry 2 were -5, index 3 would instead switch to the progress
                // drawable at 100.
                margin2 = margin + margin1;
                if(margin2 == 0){
                    horizontalBarChartViewHolder.progressBarHBC.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.progress_pie_grey));
                }else{
                    // A positive sum sets a drawable only for Project, Client and Employee. For
                    // other modules, or for a negative sum, the current drawable is kept.
                    if(moduleNames == Enums.ModuleNames.Project || moduleNames == Enums.ModuleNames.Client){
                        if(margin2 > 0) {
                            horizontalBarChartViewHolder.progressBarHBC.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.progress_pie_blue_pie_green));
                        }
                    }else if(moduleNames == Enums.ModuleNames.Employee){
                        if(margin2 > 0) {
                            horizontalBarChartViewHolder.progressBarHBC.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.progress_pie_blue));
                        }
                    }
                }
                if (isNegative) {
                    horizontalBarChartViewHolder.progressBarHBC.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.progress));
                    horizontalBarChartViewHolder.progressBarHBC.setProgress(100);
                } else {
                    // Entry 3's value, truncated to an int, becomes the progress. With 62.5 the
                    // bar shows 62 within the ProgressBar's range.
                    horizontalBarChartViewHolder.progressBarHBC.setProgress(currentProjectPerformanceEntry.value.intValue());
                }
            }
        }
    }

    /**
     * Each campaign row is one array element, picked by position. The index stays in bounds
     * because getItemCount returns the array length for these two widget types. Other widget types
     * yield null.
     */
    private Object generateCampaignProgressBarChartData(Object performanceModel, Enums.PerformanceProjectHorizontalBarWidgetType projectPerformanceProgressBarChartType, int position) {
        Object data = null;
        switch (projectPerformanceProgressBarChartType) {
            case topProspects:
                data = ((TopProspectsWidget[]) performanceModel)[position];
                break;
            case topOpportunities:
                data = ((TopOpportunitiesWidget[]) performanceModel)[position];
                break;
        }
        return data;
    }

    /**
     * Each project widget type maps to one ProjectPerformanceUtils extractor, which gets the
     * context as well. Unlisted types yield null, and the caller's inner switch then binds nothing
     * for them.
     */
    private Object generateProjectProgressBarChartData(ProjectPerformanceModel projectPerformanceModel, Enums.PerformanceProjectHorizontalBarWidgetType projectPerformanceProgressBarChartType) {
        Object performanceData = null;
        switch (projectPerformanceProgressBarChartType) {
            case retainer:
                performanceData = ProjectPerformanceUtils.getRetainersEntries(projectPerformanceModel, mContext);
                break;
            case margin:
                performanceData = ProjectPerformanceUtils.getPerformanceMargins(projectPerformanceModel, mContext);
                break;
            case budgetAnalysis:
                performanceData = ProjectPerformanceUtils.getBudgetAnalysisEntries(projectPerformanceModel, mContext);
                break;
            case contractAnalysis:
                performanceData = ProjectPerformanceUtils.getContractAnalysisEntries(projectPerformanceModel, mContext);
                break;
        }
        return performanceData;
    }

    /**
     * Only retainer and margin have extractors for clients, and any other type yields null.
     */
    private Object generateClientProgressBarChartData(ClientPerformanceModel clientPerformanceModel, Enums.PerformanceProjectHorizontalBarWidgetType projectPerformanceProgressBarChartType) {
        Object performanceData = null;
        switch (projectPerformanceProgressBarChartType) {
            case retainer:
                performanceData = ClientPerformanceUtils.getRetainersEntries(clientPerformanceModel, mContext);
                break;
            case margin:
                performanceData = ClientPerformanceUtils.getPerformanceMargins(clientPerformanceModel, mContext);
                break;
        }
        return performanceData;
    }

    /**
     * Only grossMargins and permissibleHours have extractors for employees. Contract employees go
     * through this same path.
     */
    private Object generateEmployeeProgressBarChartData(EmployeePerformanceModel employeePerformanceModel, Enums.PerformanceProjectHorizontalBarWidgetType projectPerformanceProgressBarChartType) {
        Object performanceData = null;
        switch (projectPerformanceProgressBarChartType) {
            case grossMargins:
                performanceData = EmployeePerformanceUtils.getGrossMarginsEntries(employeePerformanceModel, mContext);
                break;
            case permissibleHours:
                performanceData = EmployeePerformanceUtils.getPermissibleHoursEntries(employeePerformanceModel, mContext);
                break;
        }
        return performanceData;
    }


    /**
     * Looks up every view of the bar layout once, when the holder is created, so binds never
     * repeat findViewById. The fields are final because a holder stays tied to its one inflated
     * view for its whole life.
     */
    public class HorizontalBarChartViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView textViewHBCHeaderLabel;
        public final TextView textViewHBCValue1;
        public final TextView textViewHBCValue2;
        public final TextView textViewHBCValue3;
        public final TextView textViewHBCLabel1;
        public final TextView textViewHBCLabel2;
        public final TextView textViewHBCLabel3;
        public final ProgressBar progressBarHBC;
        /**
         * These containers hold the second and third value groups. setTopCampaignWidgetData hides
         * them for campaign rows.
         */
        public final LinearLayout llhorizontalBarChartContainerGp2;
        public final LinearLayout llhorizontalBarChartContainerGp3;

        public HorizontalBarChartViewHolder(View view) {
            super(view);
            this.mView = view;
            textViewHBCHeaderLabel = view.findViewById(R.id.textViewHBCHeaderLabel);
            textViewHBCValue1 = view.findViewById(R.id.textViewHBCValue1);
            textViewHBCValue2 = view.findViewById(R.id.textViewHBCValue2);
            textViewHBCValue3 = view.findViewById(R.id.textViewHBCValue3);
            textViewHBCLabel1 = view.findViewById(R.id.textViewHBCLabel1);
            textViewHBCLabel2 = view.findViewById(R.id.textViewHBCLabel2);
            textViewHBCLabel3 = view.findViewById(R.id.textViewHBCLabel3);
            progressBarHBC = view.findViewById(R.id.progressBarHBC);
            llhorizontalBarChartContainerGp2 = view.findViewById(R.id.llhorizontalBarChartContainerGp2);
            llhorizontalBarChartContainerGp3 = view.findViewById(R.id.llhorizontalBarChartContainerGp3);
        }
    }

    /**
     * Holder for the total layout. It holds three value and label pairs and a header, all filled
     * by bindValueHorizontalTotal and setMargin. Its fields are package-private rather than final,
     * but are still assigned only in the constructor.
     */
    public class HorizontalBarChartTotalViewHolder extends RecyclerView.ViewHolder {

        TextView textViewHBCHeaderLabel;
        TextView textViewHBCTValue1;
        TextView textViewHBCTValue2;
        TextView textViewHBCTValue3;
        TextView textViewHBCTLabel1;
        TextView textViewHBCTLabel2;
        TextView textViewHBCTLabel3;
        TextView textViewHBC;

        /**
         * The IDs here come from the total layout, and only textViewHBCHeaderLabel shares its ID
         * with the bar layout.
         */
        public HorizontalBarChartTotalViewHolder(View view) {
            super(view);
            textViewHBCTValue1 = view.findViewById(R.id.textViewHBCTValue1);
            textViewHBCTValue2 = view.findViewById(R.id.textViewHBCTValue2);
            textViewHBCTValue3 = view.findViewById(R.id.textViewHBCTValue3);
            textViewHBCTLabel1 = view.findViewById(R.id.textViewHBCTLabel1);
            textViewHBCTLabel2 = view.findViewById(R.id.textViewHBCTLabel2);
            textViewHBCTLabel3 = view.findViewById(R.id.textViewHBCTLabel3);
            textViewHBCHeaderLabel = view.findViewById(R.id.textViewHBCHeaderLabel);
            textViewHBC = view.findViewById(R.id.progressBarHBC);
        }

    }
}
