/*
 * Shows campaign ROI as a bar chart inside a dashboard widget. The widget arrives through the
 * arguments set by newInstance. onCreateView asks the view model for filter options, and once
 * filtersDownloaded reports true the fragment fetches the campaign ROI list. That list then shows
 * either the chart or an empty view. Pull-to-refresh repeats the filter load when online, and an
 * OK result from the filter screen refetches directly.
 */
package com.jalvovex.core.ui.dashboard.barchartwidget.campaignroi

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.jalvovex.core.R
import com.jalvovex.core.crm.models.CampaignRoi
import com.jalvovex.core.crm.ui.CrmWidgetsViewModel
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.Utils
import com.jalvovex.core.model.dashboard.Widget
import com.jalvovex.core.ui.dashboard.barchartwidget.BarChartBaseClassFragment
import com.jalvovex.core.ui.dashboard.persistence.DashBoardPersistenceManager
import com.jalvovex.core.ui.filter.view.FilterActivity
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarEntry
import com.google.android.material.snackbar.Snackbar
import java.io.Serializable

class CampaignROIBarChartFragment : BarChartBaseClassFragment() {
    var dashBoardPersistenceManager: DashBoardPersistenceManager? = null
    /**
     * Holds the last non-empty campaign list received; an empty or null result leaves the previous
     * list in place.
     */
    var dashboardUnbilledTimeModels: ArrayList<CampaignRoi>? = null
    private var totalValue: Double? = null

    private var contentView: View? = null

    private lateinit var viewModel: CrmWidgetsViewModel
    /**
     * Lets onActivityResult recognise results that come back from the filter screen opened below.
     */
    val DASHBOARD_REQUEST_FILTER_ACTIVITY_CODE = 1324

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dashBoardPersistenceManager = DashBoardPersistenceManager(context)
        if (arguments != null) {
            // Uses the same key that newInstance writes; later code dereferences widget with !!,
            // so the widget is expected to be present.
            widget = requireArguments().getParcelable("com.jalvovex.core.ui.key_model")
        }
        contentView = requireActivity().findViewById(android.R.id.content)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        textViewPieChartTitle.text = widget!!.name
        editTextWidgetHeading.setText(widget!!.name)

        // Opens the filter screen for this widget, passing the dashboard module and the widget
        // itself.
        imageViewMarginQuickFilter.setOnClickListener {
            val intent = Intent(activity, FilterActivity::class.java)
            intent.putExtra(
                "com.jalvovex.core.ui.KEY_MODULE",
                Enums.ModuleNames.Dashboard as Serializable
            )
            intent.putExtra("com.jalvovex.core.ui.KEY_WIDGET", widget as Parcelable)
            startActivityForResult(intent, DASHBOARD_REQUEST_FILTER_ACTIVITY_CODE)
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Created here because the observers in onActivityCreated, which runs after onCreateView,
        // read this view model.
        viewModel = ViewModelProvider(this).get(CrmWidgetsViewModel::class.java)
        val root = super.onCreateView(inflater, container, savedInstanceState)
        swipeListView.setOnRefreshListener(this)
        // Starts the load chain: the filter options come first, and the filtersDownloaded observer
        // then issues the actual ROI fetch.
        viewModel.handleActionFilterOptions(requireContext(), widget!!.dashboardWidget_ID!!)
        // When the view is recreated while a list is already held, the chart is drawn at once
        // without waiting for a new fetch.
        dashboardUnbilledTimeModels?.let {
            setBarChart()
        }
        return root
    }

    override fun onRefresh() {
        // When offline, no request is made and the refresh spinner is cleared right away, so it
        // does not keep spinning.
        if (Utils.isInternetAvailablity(context)) {
            viewModel.handleActionFilterOptions(requireContext(), widget!!.dashboardWidget_ID!!)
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
        // Observers are bound to the view lifecycle, so they stop when the view is destroyed.
        viewModel.campaignRolist.observe(viewLifecycleOwner, {
            swipeListView.isRefreshing = false
            // A null or empty list switches to the empty view but keeps the stored list.
            if (it != null && it.isNotEmpty()) {
                view!!.findViewById<BarChart>(R.id.barChartPerformance).visibility = View.VISIBLE
                view!!.findViewById<LinearLayout>(R.id.emptyView).visibility = View.GONE
                dashboardUnbilledTimeModels = it
                setBarChart()
            } else {
                view!!.findViewById<BarChart>(R.id.barChartPerformance).visibility = View.GONE
                view!!.findViewById<LinearLayout>(R.id.emptyView).visibility = View.VISIBLE
                view!!.findViewById<TextView>(R.id.textViewEmptyDashboardWidget).text =
                    "Looks like there is no data available for the chart"
            }
        })
        // A non-null error message stops the spinner and is shown in a snackbar; a null value is
        // ignored.
        viewModel.exception.observe(viewLifecycleOwner, {
            if (it != null) {
                swipeListView.isRefreshing = false
                Snackbar.make(
                    requireActivity().findViewById(android.R.id.content),
                    it,
                    Snackbar.LENGTH_SHORT
                ).show()
            }
        })
        viewModel.filtersDownloaded.observe(viewLifecycleOwner, {
            // Only a true value triggers the fetch; false or null does nothing.
            if (it == true) {
                viewModel.fetchCampaignRoi(requireContext(), widget!!, 25, 0)
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled filter screen, or any other request code, leaves the current chart as it is.
        if (resultCode == Activity.RESULT_OK && requestCode == DASHBOARD_REQUEST_FILTER_ACTIVITY_CODE) {
            viewModel.fetchCampaignRoi(requireContext(), widget!!, 25, 0)
        }
    }

    private fun setBarChart() {
        // Bars and labels are built from the same list in the same order, so the bar at x = i
        // carries the campaignID of item i.
        val data = getSalesGoalBarChartEntries(dashboardUnbilledTimeModels!!, requireContext())
        val xAxisValues = getXAxisValues(dashboardUnbilledTimeModels!!)
        // The "%" string is handed to the base class together with the data and labels.
        setBarChart(data, xAxisValues, false, "%")
    }

    /**
     * Reads the stored field rather than the parameter, so the field must be non-null; any null
     * campaignID throws.
     */
    private fun getXAxisValues(dashboardHoursWidgetModels: ArrayList<CampaignRoi>): ArrayList<String> {
        val values: ArrayList<String> = ArrayList()
        for (account in dashboardUnbilledTimeModels!!) {
            values.add(account.campaignID!!)
        }
        return values
    }

    companion object {
        /**
         * Stores the widget under the key that onCreate reads back.
         */
        fun newInstance(widget: Widget): CampaignROIBarChartFragment {
            val campaignROIBarChartFragment = CampaignROIBarChartFragment()
            val bundle = Bundle()
            bundle.putParcelable("com.jalvovex.core.ui.key_model", widget)
            campaignROIBarChartFragment.arguments = bundle
            return campaignROIBarChartFragment
        }

        /** Builds the bar data, one bar per campaign with its ROI percentage. */
        fun getSalesGoalBarChartEntries(
            dashboardHoursWidgetModels: ArrayList<CampaignRoi>,
            context: Context
        ): BarData {
            // Bar x positions are list indexes. For example, ROI values 12.5, 40 and -3 give
            // entries (0, 12.5), (1, 40) and (2, -3). A null rOIPercent throws.
            val entries: ArrayList<BarEntry> = ArrayList()
            var x = 0
            for (values in dashboardHoursWidgetModels) {
                entries.add(BarEntry(x.toFloat(), values.rOIPercent!!.toFloat()))
                x++
            }
            val barDataSet = MyBarDataSet(entries, null)
            barDataSet.setColors()
            // Value labels above the bars are turned off.
            barDataSet.setDrawValues(false)
            return BarData(barDataSet)
        }
    }
}
