/*
 * Hosts one of three dashboard-management screens in a single container, chosen by an integer
 * extra on the launching intent, and starts a background download of dashboard widgets each time
 * it is created. onCreate inflates the layout, installs the toolbar as the action bar, shows the
 * fragment through setFragment and then starts the download service. The companion helper is
 * shared by three recycler adapters: each adapter's view holder exposes an ImageView of the same
 * name, and the helper sets that view's icon from a widget code.
 */
package com.jalvovex.core.ui.dashboard.dashboardmanagement

import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.jalvovex.core.R
import com.jalvovex.core.global.Enums.DashBoardWidgetName
import com.jalvovex.core.ui.dashboard.dashboardmanagement.manage.DashboardManageWidgetListFragment
import com.jalvovex.core.ui.dashboard.dashboardmanagement.manage.ManageDashboardElementRecyclerViewAdapter
import com.jalvovex.core.ui.dashboard.dashboardmanagement.services.DashboardDownloadWidgetsAndTypesIntentService

class AddDashboardElementActivity : AppCompatActivity() {

    companion object{

        /**
         * Works in two steps. First it finds the ImageView on whichever of the three known view
         * holder types it was given. Then it converts widgetID through
         * DashBoardWidgetName.fromCode and picks a drawable for that widget name. Needs no
         * activity instance, so adapters can call it straight from their bind code.
         */
        fun chooseImageForWidget(holder: RecyclerView.ViewHolder, widgetID:Int){

           // Stays null when the holder is of any other type; the safe calls below then do
           // nothing, so such a holder gets no icon and no exception.
           var imageViewLeftAddDashboardElement:ImageView? = null

            // The three holder classes have no shared type in this file that exposes the image
            // view, so each type is matched and read on its own.
            when (holder) {
                is ManageDashboardElementRecyclerViewAdapter.ViewHolder -> {
                    val viewHolder = holder as ManageDashboardElementRecyclerViewAdapter.ViewHolder
                    imageViewLeftAddDashboardElement = viewHolder.imageViewLeftAddDashboardElement
                }
                is AddDashboardElementRecyclerViewAdapter.ViewHolder -> {
                    val viewHolder = holder as AddDashboardElementRecyclerViewAdapter.ViewHolder
                    imageViewLeftAddDashboardElement = viewHolder.imageViewLeftAddDashboardElement
                }
                is AddNewDashboardRecyclerViewAdapter.ViewHolder -> {
                    val viewHolder = holder as AddNewDashboardRecyclerViewAdapter.ViewHolder
                    imageViewLeftAddDashboardElement = viewHolder.imageViewLeftAddDashboardElement
                }
            }
            when(DashBoardWidgetName.fromCode(widgetID)){
                DashBoardWidgetName.CashFlowBarChart -> {
                    imageViewLeftAddDashboardElement?.setImageResource(R.drawable.ic_cash_flow)
                }
                DashBoardWidgetName.BillingBarChart -> {
                    imageViewLeftAddDashboardElement?.setImageResource(R.drawable.ic_billing)
                }
                DashBoardWidgetName.AgingBarChart -> {
                    imageViewLeftAddDashboardElement?.setImageResource(R.drawable.ic_aging)
                }
                DashBoardWidgetName.UnbilledTimeBarChart -> {
                    imageViewLeftAddDashboardElement?.setImageResource(R.drawable.ic_unbilled_time)
                }
                DashBoardWidgetName.StaffWorkLoadBarChart -> {
                    imageViewLeftAddDashboardElement?.setImageResource(R.drawable.ic_staff_workload)
                }
                DashBoardWidgetName.EmployeePerformanceBarChart -> {
                    imageViewLeftAddDashboardElement?.setImageResource(R.drawable.ic_emp_perf)
                }
                DashBoardWidgetName.ClientPerformanceBarChart -> {
                    imageViewLeftAddDashboardElement?.setImageResource(R.drawable.ic_client_performance)
                }
                DashBoardWidgetName.ProjectPerformanceBarChart -> {
                    imageViewLeftAddDashboardElement?.setImageResource(R.drawable.ic_proj_perf)
                }
                DashBoardWidgetName.ActivityPerformanceBarChart -> {
                    imageViewLeftAddDashboardElement?.setImageResource(R.drawable.ic_activity_performance)
                }
                DashBoardWidgetName.ExpensePerformanceBarChart-> {
                    imageViewLeftAddDashboardElement?.setImageResource(R.drawable.ic_exp_performance)
                }
                DashBoardWidgetName.StaffUtilizationBarChart -> {
                    imageViewLeftAddDashboardElement?.setImageResource(R.drawable.ic_staff_util)
                }
                DashBoardWidgetName.PaidTimeOffAndCompHoursBarChart -> {
                    imageViewLeftAddDashboardElement?.setImageResource(R.drawable.ic_pto_comp_time)
                }
                DashBoardWidgetName.StaffEffectiveRatesBarChart -> {
                    imageViewLeftAddDashboardElement?.setImageResource(R.drawable.ic_staff_effec_rate)
                }
                DashBoardWidgetName.HoursDualBarChart -> {
                    imageViewLeftAddDashboardElement?.setImageResource(R.drawable.ic_hours)
                }
                DashBoardWidgetName.IncomeVsExpensesDualBarChart -> {
                    imageViewLeftAddDashboardElement?.setImageResource(R.drawable.ic_income_expense)
                }
                DashBoardWidgetName.IncomePieChart -> {
                    imageViewLeftAddDashboardElement?.setImageResource(R.drawable.ic_income)
                }
                DashBoardWidgetName.ExpensesPieChart -> {
                    imageViewLeftAddDashboardElement?.setImageResource(R.drawable.ic_expenses)
                }
                DashBoardWidgetName.AgedReceivablesPieChart -> {
                    imageViewLeftAddDashboardElement?.setImageResource(R.drawable.ic_aged_receivables)
                }
                DashBoardWidgetName.TimePerformancePieChart -> {
                    imageViewLeftAddDashboardElement?.setImageResource(R.drawable.ic_time_performance)
                }
                DashBoardWidgetName.EarnedValueTripleLineGraph -> {
                    imageViewLeftAddDashboardElement?.setImageResource(R.drawable.ic_earned_value)
                }
                // ProjectAlerts and ConnectedUsers use the same generic ic_chart drawable as the
                // else branch, so they look like widgets with no icon of their own.
                DashBoardWidgetName.ProjectAlerts -> {
                    imageViewLeftAddDashboardElement?.setImageResource(R.drawable.ic_chart)
                }
                DashBoardWidgetName.ConnectedUsers -> {
                    imageViewLeftAddDashboardElement?.setImageResource(R.drawable.ic_chart)
                }
                DashBoardWidgetName.ActivityFeed -> {
                    imageViewLeftAddDashboardElement?.setImageResource(R.drawable.ic_activities)
                }
                DashBoardWidgetName.Submittals -> {
                    imageViewLeftAddDashboardElement?.setImageResource(R.drawable.ic_submit_24dp)
                }
                DashBoardWidgetName.DocumentsInteractiveList -> {
                    imageViewLeftAddDashboardElement?.setImageResource(R.drawable.ic_attach_file)
                }
                DashBoardWidgetName.DueProjectsList -> {
                    imageViewLeftAddDashboardElement?.setImageResource(R.drawable.ic_due_project)
                }
                DashBoardWidgetName.EmployeeAllocationList -> {
                    imageViewLeftAddDashboardElement?.setImageResource(R.drawable.ic_emp_allocation)
                }
                DashBoardWidgetName.GrossMarginList -> {
                    imageViewLeftAddDashboardElement?.setImageResource(R.drawable.ic_gross_margin)
                }
                DashBoardWidgetName.MoneyOwedList -> {
                    imageViewLeftAddDashboardElement?.setImageResource(R.drawable.ic_money_owned)
                }
                DashBoardWidgetName.NotesList -> {
                    imageViewLeftAddDashboardElement?.setImageResource(R.drawable.ic_notes)
                }
                DashBoardWidgetName.ProjectStatusList-> {
                    imageViewLeftAddDashboardElement?.setImageResource(R.drawable.ic_projects)
                }
                DashBoardWidgetName.ReimbursablesList-> {
                    imageViewLeftAddDashboardElement?.setImageResource(R.drawable.ic_reimb)
                }
                DashBoardWidgetName.RetainerBalancesList -> {
                    imageViewLeftAddDashboardElement?.setImageResource(R.drawable.ic_retainer_balance)
                }
                DashBoardWidgetName.ToDosList -> {
                    imageViewLeftAddDashboardElement?.setImageResource(R.drawable.ic_todos)
                }
                DashBoardWidgetName.WorkflowsList -> {
                    // WorkflowsList reuses a staff-named drawable, not one named after workflows.
                    imageViewLeftAddDashboardElement?.setImageResource(R.drawable.ic_staff_work)
                }
                else -> {
                    // Any widget name not listed above, including names added to the enum later,
                    // falls back to the generic chart icon.
                    imageViewLeftAddDashboardElement?.setImageResource(R.drawable.ic_chart)
                }
            }
        }
    }


    /**
     * The order matters: setContentView must run before findViewById can find the toolbar, and
     * setSupportActionBar must run before supportActionBar is non-null for the up arrow.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dashboard_add_element)
        // The toolbar id is taken from a different R class than the layout, so the layout inflated
        // above must include a view with that id or setSupportActionBar receives null.
        val myToolbar = findViewById<Toolbar>(com.bqecore.R.id.toolbar)
        setSupportActionBar(myToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Runs on every creation whether or not savedInstanceState is null, so after a
        // configuration change the container is replaced again with a new fragment instance.
        setFragment()
        // Uses the application context, so the service start is not tied to this activity's
        // lifetime. A new request is issued each time the activity is created.
        DashboardDownloadWidgetsAndTypesIntentService.startActionGetAllDashboardWidgets(applicationContext)
    }
    /**
     * Only forwards to the superclass; no state is saved or released here.
     */
    override fun onPause() {
        super.onPause()

    }

    /**
     * Reads the action code from the intent and shows the matching fragment in the container. If
     * extras are null, or the code matches none of the three DashboardAction values, nothing is
     * committed and the container stays empty. Bundle.getInt returns 0 when the key is absent, so
     * a missing key acts like an unmatched code unless one action's value is 0.
     */
    private fun setFragment() {
        val extras = intent.extras
        if (extras != null) {
            val value = extras.getInt("com.jalvovex.core.ui.KEY_VALUE")
            if (value == DashboardAction.ADD_DASHBOARD_ELEMENT.value){
                // Each branch replaces the whole container and adds an entry to the back stack.
                // The fragment is tagged so it can be found later by that string.
                supportFragmentManager.beginTransaction()
                        .replace(R.id.fLTransactionsMoreDetailsContainer, DashboardAddWidgetFragment.newInstance(), "DashboardAddWidgetFragment")
                        .addToBackStack("DashboardAddWidgetFragment").commit()
            }
            else if (value == DashboardAction.MANAGE_DASHBOARD.value){
                // The back-stack entry name here differs from the fragment tag. Popping by name
                // must use "DashboardWidgetListFragment", while finding the fragment by tag needs
                // "DashboardManageWidgetListFragment".
                supportFragmentManager.beginTransaction()
                        .replace(R.id.fLTransactionsMoreDetailsContainer, DashboardManageWidgetListFragment.newInstance(), "DashboardManageWidgetListFragment")
                        .addToBackStack("DashboardWidgetListFragment").commit()
            }
            else if (value == DashboardAction.ADD_NEW_DASHBOARD.value){
                supportFragmentManager.beginTransaction()
                        .replace(R.id.fLTransactionsMoreDetailsContainer, AddNewDashboardFragment.newInstance(), "AddNewDashboardFragment")
                        .addToBackStack("AddNewDashboardFragment").commit()
            }
        }
    }
    /**
     * Finishes outright instead of letting the fragment manager pop the entry added in
     * setFragment. A single back press therefore closes the activity rather than first leaving an
     * empty container.
     */
    override fun onBackPressed() {
        finish()
    }
}
