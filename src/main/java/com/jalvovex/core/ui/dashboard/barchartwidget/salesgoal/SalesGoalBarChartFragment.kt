/*
 * Shows a sales-goal widget as a grouped bar chart, with each record's goal and actual amounts
 * paired at the same x position. When the view is created, the fragment asks the view model to
 * load filter options. Once filtersDownloaded reports true, it fetches sales-goal data, and the
 * salesGoallist observer stores the list and either redraws the chart or shows the empty view.
 * Pull-to-refresh repeats the filter load when online, and an OK return from the filter screen
 * refetches directly. The widget read from arguments in onCreate must be set before onCreateView,
 * because every later step dereferences it with !!.
 */
package com.jalvovex.core.ui.dashboard.barchartwidget.salesgoal

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider

import com.jalvovex.core.R
import com.jalvovex.core.crm.models.SalesGoalPerformance
import com.jalvovex.core.crm.ui.CrmWidgetsViewModel
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.Utils
import com.jalvovex.core.model.dashboard.Widget
import com.jalvovex.core.ui.dashboard.barchartwidget.BarChartBaseClassFragment
import com.jalvovex.core.ui.dashboard.persistence.DashBoardPersistenceManager
import com.jalvovex.core.ui.filter.view.FilterActivity
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.google.android.material.snackbar.Snackbar

class SalesGoalBarChartFragment : BarChartBaseClassFragment() {

    var dashBoardPersistenceManager: DashBoardPersistenceManager? = null
    /**
     * Holds the last list received; if it is already set when the view is rebuilt, onCreateView
     * redraws from it before any new data arrives.
     */
    var dashboardUnbilledTimeModels: ArrayList<SalesGoalPerformance>? = null

    private var totalValue: Double? = null

    private var view1: View? = null
    /**
     * Matched in onActivityResult to recognise a return from FilterActivity started by the
     * quick-filter button.
     */
    val DASHBOARD_REQUEST_FILTER_ACTIVITY_CODE = 1324
    private lateinit var viewModel: CrmWidgetsViewModel

    companion object {
        /**
         * Stores the widget under the same key that onCreate reads back, so the two key strings
         * must stay identical.
         */
        fun newInstance(widget: Widget): SalesGoalBarChartFragment {
            val barChartWidgetFragment = SalesGoalBarChartFragment()
            val bundle = Bundle()
            bundle.putParcelable("com.jalvovex.core.ui.key_model", widget)
            barChartWidgetFragment.arguments = bundle
            return barChartWidgetFragment
        }

        /**
         * Entry i of "Goal" and entry i of "Actual" share x = i, so each record's two bars line
         * up. For example, goals 100 and 200 with actuals 80 and 250 give Goal (0,100),(1,200) and
         * Actual (0,80),(1,250). A null goalAmount or actualAmount throws.
         */
        fun getSalesGoalBarChartEntries(
            dashboardHoursWidgetModels: ArrayList<SalesGoalPerformance>,
            context: Context
        ): BarData {
            var index = 0
            val yVals1 = ArrayList<BarEntry>()
            val yVals2 = ArrayList<BarEntry>()


            for (timeEntry in dashboardHoursWidgetModels) {
                val x = index.toFloat()
                val y1 = timeEntry.goalAmount!!.toFloat()
                val y2 =  timeEntry.actualAmount!!.toFloat()
                val value1 = BarEntry(x, y1)
                val value2 = BarEntry(x, y2)
                yVals1.add(value1)
                yVals2.add(value2)
                index++
            }

            val set1 = BarDataSet(yVals1, "Goal")
            set1.color = context.resources.getColor(R.color.pie_blue)

            val set2 = BarDataSet(yVals2, "Actual")
            set2.color = context.resources.getColor(R.color.pie_yellow_color)

            // Per-bar value labels are turned off for both series.
            set1.setDrawValues(false)
            set2.setDrawValues(false)


            return BarData(set1, set2)

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dashBoardPersistenceManager = DashBoardPersistenceManager(context)
        if (arguments != null) {
            widget = requireArguments().getParcelable("com.jalvovex.core.ui.key_model")
        }
        view1 = requireActivity().findViewById(android.R.id.content)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        textViewPieChartTitle.text = widget!!.name
        editTextWidgetHeading.setText(widget!!.name)
        imageViewMarginQuickFilter.setOnClickListener {
            val intent = Intent(activity, FilterActivity::class.java)
            intent.putExtra("com.jalvovex.core.ui.KEY_MODULE", Enums.ModuleNames.Dashboard)
            intent.putExtra("com.jalvovex.core.ui.KEY_WIDGET", widget)
            startActivityForResult(intent, DASHBOARD_REQUEST_FILTER_ACTIVITY_CODE)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Created here, before the filter request below and before onActivityCreated registers
        // observers on it.
        viewModel = ViewModelProvider(this).get(CrmWidgetsViewModel::class.java)
        val superView =  super.onCreateView(inflater, container, savedInstanceState)
        // Pull-to-refresh gestures are routed to this fragment's onRefresh.
        swipeListView.setOnRefreshListener(this)
        // Starts the load chain: filter options first, then filtersDownloaded triggers
        // fetchSalesGoal.
        viewModel.handleActionFilterOptions(requireContext(),widget!!.dashboardWidget_ID)
        if(dashboardUnbilledTimeModels != null){
            setBarChart()
        }
        return superView
    }

    override fun onRefresh() {
        // When offline, no request is made, and the spinner is stopped so it does not keep
        // spinning.
        if (Utils.isInternetAvailablity(context)) {
            viewModel.handleActionFilterOptions(requireContext(),widget!!.dashboardWidget_ID)
            swipeListView.isRefreshing = true
        } else {
            Snackbar.make(
                requireActivity().findViewById(android.R.id.content),
                R.string.offline_message,
                Snackbar.LENGTH_SHORT
            ).show()
            swipeListView.isRefreshing = false
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // A non-empty list shows the chart and hides the empty view; a null or empty list does the
        // reverse and sets the message. The spinner stops in both cases.
        viewModel.salesGoallist.observe(viewLifecycleOwner,{data ->
            swipeListView.isRefreshing = false

            if(data != null && data.isNotEmpty()){
                view!!.findViewById<BarChart>(R.id.barChartPerformance).visibility = View.VISIBLE
                view!!.findViewById<LinearLayout>(R.id.emptyView).visibility = View.GONE
                dashboardUnbilledTimeModels = data
                setBarChart()
            }else{
                view!!.findViewById<BarChart>(R.id.barChartPerformance).visibility = View.GONE
                view!!.findViewById<LinearLayout>(R.id.emptyView).visibility = View.VISIBLE
                view!!.findViewById<TextView>(R.id.textViewEmptyDashboardWidget).text = "Looks like there is no data available for the chart"
            }

        })


        // Only a non-null exception stops the spinner and is shown as a snackbar.
        viewModel.exception.observe(viewLifecycleOwner,{exception ->
            if(exception != null){
                swipeListView.isRefreshing = false

                Snackbar.make(requireActivity().findViewById(android.R.id.content), exception,
                    Snackbar.LENGTH_SHORT)
                    .show()
            }
        })

        // Only a true value triggers the fetch; false or null does nothing.
        viewModel.filtersDownloaded.observe(viewLifecycleOwner,{filtersDownloaded ->
            if(filtersDownloaded == true){
                viewModel.fetchSalesGoal(requireContext(),widget!!,25,0)
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result for this request code refetches, without reloading filter options; a
        // cancelled filter screen leaves the chart unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == DASHBOARD_REQUEST_FILTER_ACTIVITY_CODE) {
            viewModel.fetchSalesGoal(requireContext(),widget!!,25,0)

        }

    }

    /**
     * Labels are built in the same order as the entries, so label i names bar pair i.
     */
    private fun setBarChart() {
        val salesGoalBarChartEntries =
            getSalesGoalBarChartEntries(dashboardUnbilledTimeModels!!, requireContext())
        val xAxisValues = getXAxisValues(dashboardUnbilledTimeModels)
        setBarChart(salesGoalBarChartEntries, xAxisValues, true, null,true)
    }


    private fun getXAxisValues(dashboardHoursWidgetModels: ArrayList<SalesGoalPerformance>?): ArrayList<String> {
        val xAxis = ArrayList<String>()
        // Labels are each stored record's salesGoalID in list order; a null ID throws.
        for (timeEntry in dashboardUnbilledTimeModels!!) {
            xAxis.add(timeEntry.salesGoalID!!)
        }
        return xAxis
    }


}
