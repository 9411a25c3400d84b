/*
 * Builds one dashboard pager page per Widget in the list passed to the constructor. getCount
 * reports how many widgets there are. For each position, getItem and getPageTitle read the widget
 * at that index and run its widgetID through DashBoardWidgetName.fromCode. getItem uses that code
 * to pick the fragment class, and getPageTitle uses it to pick the tab label. All three methods
 * read the same widgets list, so the page count, the fragments and the titles stay aligned only as
 * long as that list is not replaced or reordered while the pager is using it.
 */
package com.jalvovex.core.ui.dashboard

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.jalvovex.core.global.Enums.DashBoardWidgetName
import com.jalvovex.core.model.dashboard.Widget
import com.jalvovex.core.ui.dashboard.barchartwidget.aging.AgingBarChartFragment
import com.jalvovex.core.ui.dashboard.barchartwidget.balancesheetcomperative.BalanceSheetComperativeWidgetFragment
import com.jalvovex.core.ui.dashboard.barchartwidget.balancesheetcomperative.ProfitAndLossComperativeWidgetFragment
import com.jalvovex.core.ui.dashboard.barchartwidget.billing.BillingBarChartFragment
import com.jalvovex.core.ui.dashboard.barchartwidget.campaignroi.CampaignROIBarChartFragment
import com.jalvovex.core.ui.dashboard.barchartwidget.cashflow.CashFlowBarChartFragment
import com.jalvovex.core.ui.dashboard.barchartwidget.currentopportunity.DashboardCurrentOpportunityListWidgetFragment
import com.jalvovex.core.ui.dashboard.barchartwidget.dualbarchartwidgets.hours.HoursDualBarChartFragment
import com.jalvovex.core.ui.dashboard.barchartwidget.dualbarchartwidgets.incomeVSexpense.IncomeVSExpenseDualBarChartFragment
import com.jalvovex.core.ui.dashboard.barchartwidget.salesgoal.SalesGoalBarChartFragment
import com.jalvovex.core.ui.dashboard.barchartwidget.salesvelocity.DashboardSalesVelocityListWidgetFragment
import com.jalvovex.core.ui.dashboard.barchartwidget.submittals.DashboardSubmittalsListWidgetFragment
import com.jalvovex.core.ui.dashboard.barchartwidget.unbilledtime.UnbilledTimeBarChartFragment
import com.jalvovex.core.ui.dashboard.dashboardProjectStatus.DashboardProjectStatusListWidgetFragment
import com.jalvovex.core.ui.dashboard.dashboardfollowupwidget.DashboardFollowupFragment
import com.jalvovex.core.ui.dashboard.dashboardworkflowwidget.DashBoardWidgetWorkFlowFragment
import com.jalvovex.core.ui.dashboard.documentwidget.DashboardDocumentListWidgetFragment
import com.jalvovex.core.ui.dashboard.dueprojectwidget.DashboardDueProjectsListWidgetFragment
import com.jalvovex.core.ui.dashboard.employeeallocationwidget.DashboardEmployeeAllocationListWidgetFragment
import com.jalvovex.core.ui.dashboard.employeeallocationwidget.ProjectAllocationByActivityListWidgetFragment
import com.jalvovex.core.ui.dashboard.employeeallocationwidget.ProjectAllocationListWidgetFragment
import com.jalvovex.core.ui.dashboard.employeeallocationwidget.ProjectGrossMarginListWidgetFragment
import com.jalvovex.core.ui.dashboard.grossmarginswidget.DashboardGrossMarginsListWidgetFragment
import com.jalvovex.core.ui.dashboard.horizontalbarchartwidget.DashboardAccountsBalanceFragment
import com.jalvovex.core.ui.dashboard.horizontalbarchartwidget.DashboardActiveAccountsFragment
import com.jalvovex.core.ui.dashboard.horizontalbarchartwidget.DashboardActivityPerformanceFragment
import com.jalvovex.core.ui.dashboard.horizontalbarchartwidget.DashboardClientPerformanceFragment
import com.jalvovex.core.ui.dashboard.horizontalbarchartwidget.DashboardEmployeePerformanceFragment
import com.jalvovex.core.ui.dashboard.horizontalbarchartwidget.DashboardExpensePerformanceFragment
import com.jalvovex.core.ui.dashboard.horizontalbarchartwidget.DashboardProjectPerformanceFragment
import com.jalvovex.core.ui.dashboard.horizontalbarchartwidget.DashboardSalesFunnelFragment
import com.jalvovex.core.ui.dashboard.horizontalbarchartwidget.DashboardStaffEffectiveRatesFragment
import com.jalvovex.core.ui.dashboard.horizontalbarchartwidget.DashboardStaffUtilizationFragment
import com.jalvovex.core.ui.dashboard.horizontalbarchartwidget.DashboardStaffWorkloadFragment
import com.jalvovex.core.ui.dashboard.horizontalbarchartwidget.DashboardTopOpportunitiesFragment
import com.jalvovex.core.ui.dashboard.horizontalbarchartwidget.DashboardTopProspectsFragment
import com.jalvovex.core.ui.dashboard.horizontalbarchartwidget.PaidTimeOffCompHoursFragment
import com.jalvovex.core.ui.dashboard.hrupcomingwidget.HRUpComingWidgetReviewListWidgetFragment
import com.jalvovex.core.ui.dashboard.linechart.earnedvalue.DashboardEarnedValueLineChartFragment
import com.jalvovex.core.ui.dashboard.moneyowedwidget.DashboardMoneyOwedListWidgetFragment
import com.jalvovex.core.ui.dashboard.noteswidget.DashboardNotesListWidgetFragment
import com.jalvovex.core.ui.dashboard.piechartwidget.accountreceivablewidgets.expenseswidget.ExpensesDonutFragment
import com.jalvovex.core.ui.dashboard.piechartwidget.accountreceivablewidgets.incomewidget.IncomeDonutFragment
import com.jalvovex.core.ui.dashboard.piechartwidget.agedreceiveables.AgedReceivablesDonutFragment
import com.jalvovex.core.ui.dashboard.piechartwidget.timeperformancewidget.TimePerformanceDonutFragment
import com.jalvovex.core.ui.dashboard.reimbursableslistwidget.DashboardReimbursablesListWidgetFragment
import com.jalvovex.core.ui.dashboard.retainerbalancewidget.DashboardRetainerBalanceListWidgetFragment
import com.jalvovex.core.ui.dashboard.taskallocationwidget.DashboardTaskAllocationListWidgetFragment
import com.jalvovex.core.ui.dashboard.todowidget.DashboardToDoListWidgetFragment
import com.jalvovex.core.ui.dashboard.trustfundbalancewidget.DashboardTrustFundBalanceListWidgetFragment
import com.jalvovex.core.ui.notifandreminders.EmptyNotificationFragment

/**
 * The FragmentManager goes to FragmentStatePagerAdapter, which owns the fragments getItem returns
 * and can destroy pages and later ask for the same position again. Because of that, getItem has to
 * build a new fragment on every call instead of handing back a cached one.
 */
class SectionsPagerAdapter(fm: FragmentManager, widgets: List<Widget>) : FragmentStatePagerAdapter(fm) {

    /**
     * The empty ArrayList here is replaced straight away in init by the constructor argument. The
     * nullable type is why every read below goes through !!, and the internal var lets other code
     * in the module assign a new list to it.
     */
    internal var widgets: List<Widget>? = ArrayList()

    init {
        // Stores the caller's list reference as it is. Any change the caller later makes to that
        // list is seen by getCount, getItem and getPageTitle.
        this.widgets = widgets
    }

    /**
     * Uses the adapter position directly as the index into widgets. A position outside 0 until
     * getCount() throws IndexOutOfBoundsException. The widget object is passed whole to each
     * fragment's newInstance, so every page gets its own widget's settings.
     */
    override fun getItem(position: Int): Fragment {
        val widget = widgets!![position]
        // The !! makes a widget with a null widgetID throw NullPointerException here, before
        // fromCode runs. The when then returns the fragment for the enum value fromCode produced.
        // For example, a widget whose code maps to CashFlowBarChart becomes a
        // CashFlowBarChartFragment built from that widget.
        return when (DashBoardWidgetName.fromCode(widget.widgetID!!)) {
            DashBoardWidgetName.CashFlowBarChart -> CashFlowBarChartFragment.newInstance(widget)
            DashBoardWidgetName.BillingBarChart -> BillingBarChartFragment.newInstance(widget)
            DashBoardWidgetName.AgingBarChart -> AgingBarChartFragment.newInstance(widget)
            DashBoardWidgetName.UnbilledTimeBarChart -> UnbilledTimeBarChartFragment.newInstance(widget)
            DashBoardWidgetName.StaffWorkLoadBarChart -> DashboardStaffWorkloadFragment.newInstance(widget)
            DashBoardWidgetName.EmployeePerformanceBarChart -> DashboardEmployeePerformanceFragment.newInstance(widget)
            DashBoardWidgetName.ClientPerformanceBarChart -> DashboardClientPerformanceFragment.newInstance(widget)
            DashBoardWidgetName.ProjectPerformanceBarChart -> DashboardProjectPerformanceFragment.newInstance(widget)
            DashBoardWidgetName.ActivityPerformanceBarChart -> DashboardActivityPerformanceFragment.newInstance(widget)
            DashBoardWidgetName.ExpensePerformanceBarChart -> DashboardExpensePerformanceFragment.newInstance(widget)
            DashBoardWidgetName.StaffUtilizationBarChart -> DashboardStaffUtilizationFragment.newInstance(widget)
            DashBoardWidgetName.PaidTimeOffAndCompHoursBarChart -> PaidTimeOffCompHoursFragment.newInstance(widget)
            DashBoardWidgetName.StaffEffectiveRatesBarChart -> DashboardStaffEffectiveRatesFragment.newInstance(widget)
            DashBoardWidgetName.HoursDualBarChart -> HoursDualBarChartFragment.newInstance(widget)
            DashBoardWidgetName.IncomeVsExpensesDualBarChart -> IncomeVSExpenseDualBarChartFragment.newInstance(widget)
            DashBoardWidgetName.IncomePieChart -> IncomeDonutFragment.newInstance(widget)
            DashBoardWidgetName.ExpensesPieChart -> ExpensesDonutFragment.newInstance(widget)
            DashBoardWidgetName.AgedReceivablesPieChart -> AgedReceivablesDonutFragment.newInstance(widget)
            DashBoardWidgetName.TimePerformancePieChart -> TimePerformanceDonutFragment.newInstance(widget)
            DashBoardWidgetName.EarnedValueTripleLineGraph -> DashboardEarnedValueLineChartFragment.newInstance(widget)
            // These three codes have no dedicated fragment. Each shows an
            // EmptyNotificationFragment created from the widget's name and an empty second
            // argument, so the page still exists and keeps its place among the others.
            DashBoardWidgetName.ProjectAlerts, DashBoardWidgetName.ConnectedUsers, DashBoardWidgetName.ActivityFeed -> EmptyNotificationFragment.newInstance(widget.name, "")
            DashBoardWidgetName.DocumentsInteractiveList -> DashboardDocumentListWidgetFragment.newInstance(widget)
            DashBoardWidgetName.DueProjectsList -> DashboardDueProjectsListWidgetFragment.newInstance(widget)
            // The project allocation, gross margin and activity fragments all come from the
            // employeeallocationwidget package. The package they are imported from does not decide
            // which code maps to them; only the case labels in this when do.
            DashBoardWidgetName.ProjectGrossMargin -> ProjectGrossMarginListWidgetFragment.newInstance(widget)
            DashBoardWidgetName.ProjectAllocation -> ProjectAllocationListWidgetFragment.newInstance(widget)
            DashBoardWidgetName.EmployeeAllocationList -> DashboardEmployeeAllocationListWidgetFragment.newInstance(widget)
            DashBoardWidgetName.ProjectAllocationByActivity -> ProjectAllocationByActivityListWidgetFragment.newInstance(widget)
            DashBoardWidgetName.GrossMarginList -> DashboardGrossMarginsListWidgetFragment.newInstance(widget)
            DashBoardWidgetName.MoneyOwedList -> DashboardMoneyOwedListWidgetFragment.newInstance(widget)
            DashBoardWidgetName.NotesList -> DashboardNotesListWidgetFragment.newInstance(widget)
            DashBoardWidgetName.ProjectStatusList -> DashboardProjectStatusListWidgetFragment.newInstance(widget)
            DashBoardWidgetName.ReimbursablesList -> DashboardReimbursablesListWidgetFragment.newInstance(widget)
            DashBoardWidgetName.RetainerBalancesList -> DashboardRetainerBalanceListWidgetFragment.newInstance(widget)
            DashBoardWidgetName.ToDosList -> DashboardToDoListWidgetFragment.newInstance(widget)
            DashBoardWidgetName.WorkflowsList -> DashBoardWidgetWorkFlowFragment.newInstance(widget)
            // Both comparative widgets, balance sheet and profit and loss, use fragments from the
            // balancesheetcomperative package. Each is still selected by its own code.
            DashBoardWidgetName.BalanceSheetComparative -> BalanceSheetComperativeWidgetFragment.newInstance(widget)
            DashBoardWidgetName.ProfitAndLossComparative -> ProfitAndLossComperativeWidgetFragment.newInstance(widget)
            DashBoardWidgetName.ActiveAccounts -> DashboardActiveAccountsFragment.newInstance(widget)
            DashBoardWidgetName.AccountBalance -> DashboardAccountsBalanceFragment.newInstance(widget)
            DashBoardWidgetName.HRUpcomingReviews -> HRUpComingWidgetReviewListWidgetFragment.newInstance(widget)
            DashBoardWidgetName.TrustFundBalances -> DashboardTrustFundBalanceListWidgetFragment.newInstance(widget)
            DashBoardWidgetName.TaskAllocation -> DashboardTaskAllocationListWidgetFragment.newInstance(widget)
            DashBoardWidgetName.TopOpportunities -> DashboardTopOpportunitiesFragment.newInstance(widget)
            DashBoardWidgetName.CurrentOpportunities -> DashboardCurrentOpportunityListWidgetFragment.newInstance(widget)
            DashBoardWidgetName.TopProspects -> DashboardTopProspectsFragment.newInstance(widget)
            DashBoardWidgetName.SalesGoalPerformance -> SalesGoalBarChartFragment.newInstance(widget)
            // Enum constants such as campaignRoi and followUp are written in lower case here. A
            // case has to match the constant's spelling exactly.
            DashBoardWidgetName.campaignRoi -> CampaignROIBarChartFragment.newInstance(widget)
            DashBoardWidgetName.SalesFunnel -> DashboardSalesFunnelFragment.newInstance(widget)
            DashBoardWidgetName.SalesVelocity -> DashboardSalesVelocityListWidgetFragment.newInstance(widget)
            DashBoardWidgetName.Submittals -> DashboardSubmittalsListWidgetFragment.newInstance(widget)
            DashBoardWidgetName.followUp -> DashboardFollowupFragment.newInstance(widget)
            // None and the else branch build the same placeholder as the unimplemented codes
            // above. Any code without its own case, including an unrecognised one, still produces
            // a page labelled with widget.name rather than failing.
            DashBoardWidgetName.None -> EmptyNotificationFragment.newInstance(widget.name, "")
            else -> EmptyNotificationFragment.newInstance(widget.name, "")
        }
    }

    /**
     * Returns 0 when widgets is null or empty, so the pager asks for no pages and the !! reads in
     * getItem and getPageTitle are never reached. With three widgets it returns 3, and positions
     * 0, 1 and 2 are valid.
     */
    override fun getCount(): Int {
        // widgets is a mutable property, so the null check does not smart-cast it. That is why !!
        // is still needed to read size.
        return if (widgets.isNullOrEmpty()) 0 else widgets!!.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        val widget = widgets!![position]
        // Unlike getItem, this passes widgetID to fromCode without !!. For a widget with a null
        // ID, what happens depends on how fromCode handles that input, and getItem will already
        // have thrown for that widget.
        return if (DashBoardWidgetName.fromCode(widget.widgetID) == DashBoardWidgetName.ToDosList) {
            "TO-DOs"
        } else widget.name.toUpperCase()

    }
}
