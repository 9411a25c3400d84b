/*
 * Shows one dashboard widget's top opportunities as a paged list of horizontal bars. onCreate
 * takes the widget from the arguments, and onCreateView first shows any rows saved by
 * DashBoardPersistenceManager, then asks the view model for filter options. When filtersDownloaded
 * turns true, page 0 is fetched with 25 rows. The endless-scroll callback fetches later pages. The
 * list observer replaces or extends horizontalGraphModels, saves them for the session and pushes
 * them to the adapter. A filter result from FilterActivity or a pull-to-refresh restarts paging
 * from page 0, and onPause saves the session data across sessions.
 */
package com.jalvovex.core.ui.dashboard.horizontalbarchartwidget

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.jalvovex.core.R
import com.jalvovex.core.crm.ui.CrmWidgetsViewModel
import com.jalvovex.core.global.CurrencyUtils
import com.jalvovex.core.global.DashboardWidgetDataPref
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.Utils
import com.jalvovex.core.model.dashboard.Widget
import com.jalvovex.core.ui.custom.endlessscroll.GilgameshEndlessRecyclerView
import com.jalvovex.core.ui.custom.endlessscroll.OnPageScrolled
import com.jalvovex.core.ui.custom.endlessscroll.ScrollUtils
import com.jalvovex.core.ui.dashboard.models.HorizontalGraphModel
import com.jalvovex.core.ui.dashboard.persistence.DashBoardPersistenceManager
import com.jalvovex.core.ui.filter.view.FilterActivity
import com.google.android.material.snackbar.Snackbar

class DashboardTopOpportunitiesFragment : HorizontalBarChartBaseClassFragment(), OnPageScrolled {
    private var viewEmployeePerformance: View? = null
    private var layoutManager: LinearLayoutManager? = null
    private var textViewDashboardWidgetUnPaid: TextView? = null
    private var textViewDashboardWidgetUnPaidLabel: TextView? = null
    private var textViewDashboardWidgetPaid: TextView? = null
    private var textViewDashboardWidgetPaidLabel: TextView? = null
    private lateinit var viewModel: CrmWidgetsViewModel
    /**
     * Rows currently held for the list. The adapter is built over this list and later receives it
     * again through updateNextPage.
     */
    private var horizontalGraphModels: java.util.ArrayList<HorizontalGraphModel>? = ArrayList()
    /**
     * The last page list appended, compared by identity so that LiveData redelivering the same
     * list object does not append its rows twice.
     */
    private var lastAppendedPage: Any? = null
    private var dashboardEmployeePerformenceAdapter: DashboardHorizontalBarChartRecyclerViewAdapter? = null
    var intentFilter: IntentFilter? = null
    internal lateinit var dashBoardPersistenceManager: DashBoardPersistenceManager
    private var cardViewDashboardListWidgett: CardView? = null

    /**
     * pageSize is not used: every page is requested with 25 rows. The request is only sent once
     * filters have been downloaded.
     */
    override fun onPageNext(pageSize: Int, pageNumber: Int, numberOfPagesThousandWise: Int, showProgress: Boolean) {
        swipeToRefreshHorizontalBarChart.isRefreshing = true
        if (viewModel.filtersDownloaded.value == true) {
            viewModel.fetchTotalOpportunities(
                requireContext(),
                widget!!, 25, pageNumber
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dashBoardPersistenceManager = DashBoardPersistenceManager(context)
        if (arguments != null) {
            // The key must match the one newInstance writes, or widget stays unset and the later
            // widget!! calls throw.
            widget = requireArguments().getParcelable("com.jalvovex.core.ui.key_model")
        }
        this.viewEmployeePerformance = requireActivity().findViewById(android.R.id.content)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
        // Persists the session data saved by saveForSession in the list observer.
        dashBoardPersistenceManager.saveSessionDataAcrossSessions(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        barChartHeader.setText(widget!!.name)
        editTextWidgetHeading.setText(widget!!.name)
        // Opens FilterActivity for this widget. onActivityResult refetches page 0 only when the
        // result is RESULT_OK.
        imageViewMarginQuickFilter.setOnClickListener {
            val intent = Intent(activity, FilterActivity::class.java)
            intent.putExtra("com.jalvovex.core.ui.KEY_MODULE", Enums.ModuleNames.Dashboard)
            intent.putExtra("com.jalvovex.core.ui.KEY_WIDGET", widget)
            startActivityForResult(intent, DASHBOARD_HORIZONTAL_BAR_CHART_REQUEST_FILTER_ACTIVITY_CODE)
        }
        requireView().findViewById<LinearLayout>(R.id.emptyLinearlayoutDashboardWidget).setVisibility(View.GONE)
        textViewDashboardHBCHeaderLabel1.setText("Opportunity")
        textViewDashboardHBCHeaderLabel2.setVisibility(View.GONE)
    }

    /**
     * The view model must exist before the swipe, filter and persistence steps below.
     * swipeToRefreshHorizontalBarChart and recyclerView are only used after super.onCreateView
     * returns.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewModel = ViewModelProvider(this).get(CrmWidgetsViewModel::class.java)
        val view: View = super.onCreateView(inflater, container, savedInstanceState)
        // A new view needs its own adapter and layout manager.
        dashboardEmployeePerformenceAdapter = null
        swipeToRefreshHorizontalBarChart.setOnRefreshListener(this)
        viewModel.handleActionFilterOptions(
            requireContext(), widget!!.dashboardWidget_ID
        )
        // Shows saved rows straight away, before any network response arrives.
        readFromPersistenceSetAdapter()
        // Later pages arrive through onPageNext on this fragment.
        recyclerView.addPagingListener(this)
        return view
    }

    /**
     * Leaves horizontalGraphModels non-null on every path. The safe cast yields null when the
     * saved data is not an ArrayList, and that case is treated like no saved data: an empty list
     * and the empty state.
     */
    private fun readFromPersistenceSetAdapter() {
        val widgetPersistency = dashBoardPersistenceManager.getWidget(
            widget?.dashboardWidget_ID
        )
        if (widgetPersistency != null) {
            horizontalGraphModels = widgetPersistency.getWidgetData() as? java.util.ArrayList<HorizontalGraphModel>
            if (horizontalGraphModels != null && horizontalGraphModels!!.size > 0) {
                handleEmptyList(true, widget?.widgetName)
                setHorizontalBarData(requireContext())
            } else {
                horizontalGraphModels = ArrayList()
                handleEmptyList(false, widget?.widgetName)
            }
        } else {
            horizontalGraphModels = ArrayList()
            handleEmptyList(false, widget?.widgetName)
        }
    }

    /**
     * Updates the existing adapter when there is one and rows are held. Otherwise, for example the
     * first page after onCreateView reset the adapter, it builds a new adapter over the current
     * list.
     */
    private fun setHorizontalBarData(context: Context) {
        if (dashboardEmployeePerformenceAdapter != null && horizontalGraphModels != null && horizontalGraphModels!!.size > 0) {
            dashboardEmployeePerformenceAdapter!!.updateNextPage(horizontalGraphModels!!)
        } else {
            setHorizontalBarChart(horizontalGraphModels!!)
        }
        // The total is read from DashboardWidgetDataPref and formatted as a locale currency
        // amount. The ?. call skips it while the text view is null.
        val employeePerformanceWidgetTotal: String? =
            DashboardWidgetDataPref.getEmployeePerformanceWidgetTotal(context)
        textViewDashboardWidgetUnPaid?.setText(
            CurrencyUtils.formatCurrencyBasedOnLocale(
                employeePerformanceWidgetTotal, this.context, true,
                false, null,
                Enums.GlobalSettingDecimalPlaces.Amount, true
            )
        )
    }

    /**
     * Each call replaces both the layout manager and the adapter, so scroll position and adapter
     * state start over.
     */
    private fun setHorizontalBarChart(barEntries: java.util.ArrayList<HorizontalGraphModel>) {
        layoutManager = LinearLayoutManager(context)
        recyclerView.layoutManager = layoutManager
        dashboardEmployeePerformenceAdapter =
            DashboardHorizontalBarChartRecyclerViewAdapter(
                requireContext(),
                barEntries
            )
        recyclerView.adapter = dashboardEmployeePerformenceAdapter
    }

    /**
     * Online, paging is reset and filter options are requested again. The filtersDownloaded
     * observer then fetches page 0. Offline, only a message is shown and the spinner stops.
     */
    override fun onRefresh() {
        if (Utils.isInternetAvailablity(requireContext())) {
            GilgameshEndlessRecyclerView.resetPaging()
            viewModel.handleActionFilterOptions(
                requireContext(), widget!!.dashboardWidget_ID
            )
            swipeToRefreshHorizontalBarChart.isRefreshing = true
        } else {
            Snackbar.make(
                requireActivity().findViewById(android.R.id.content),
                R.string.offline_message, Snackbar.LENGTH_SHORT
            ).show()
            swipeToRefreshHorizontalBarChart.isRefreshing = false
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed and a
        // new view subscribes again.
        viewModel.list.observe(viewLifecycleOwner, { groupData ->
            // The third column label follows the selected view-by filter (0, 1 or 2)
            if (viewModel.viewByFilter.value == null || viewModel.viewByFilter.value != 0) {
                if (viewModel.viewByFilter.value == null || viewModel.viewByFilter.value != 1) {
                    if (viewModel.viewByFilter.value != null && viewModel.viewByFilter.value == 2) {
                        textViewDashboardHBCHeaderLabel3.setText(
                            "Forecast Amount"
                        )
                    }
                } else {
                    textViewDashboardHBCHeaderLabel3.setText("Closed Amount")
                }
            } else {
                textViewDashboardHBCHeaderLabel3.setText("Probability")
            }
            if (groupData != null && groupData.isNotEmpty()) {
                if (groupData === lastAppendedPage) {
                    // A page already appended, delivered again to a new view, is not added twice.
                } else if (viewModel.currentpageNum.value == null || viewModel.currentpageNum.value != 0) {
                    lastAppendedPage = groupData
                    var i: Int
                    i = 0
                    // The check uses i before its post-increment and the body uses i - 1, so every
                    // index is added once. For a page of 3 rows, indices 0, 1 and 2 are added and
                    // the loop ends when i reaches 3.
                    while (i++ <= groupData.size - 1) {
                        horizontalGraphModels?.add(groupData[i - 1])
                    }
                } else {
                    horizontalGraphModels = groupData
                }
                // Saves the whole accumulated list, not just this page, so
                // readFromPersistenceSetAdapter can restore every loaded page.
                dashBoardPersistenceManager.saveForSession(
                    horizontalGraphModels, widget?.dashboardWidget_ID
                )
                handleEmptyList(true, widget?.widgetName)
                textViewDashboardHBCHeaderLabel3.setVisibility(View.VISIBLE)
                setHorizontalBarData(requireContext())
            } else if (groupData != null && groupData.isEmpty()) {
                // An empty page shows the empty state on page 0 or when no rows are held; rows from
                // earlier pages stay shown.
                if (viewModel.currentpageNum.value == 0 || horizontalGraphModels.isNullOrEmpty()) {
                    handleEmptyList(false, widget?.widgetName)
                }
            }
            // Runs for every delivery, including a null list, so the spinner from onPageNext or a
            // fetch always stops here.
            swipeToRefreshHorizontalBarChart?.setRefreshing(false)
        })
        // Each non-null exception message from the view model is shown as a short snackbar.
        viewModel.exception.observe(viewLifecycleOwner, { s ->
            if (s != null) {
                Snackbar.make(
                    requireActivity().findViewById(android.R.id.content),
                    s, Snackbar.LENGTH_SHORT
                ).show()
            }
        })
        viewModel.isRefreshing.observe(viewLifecycleOwner, { refresh ->
            if (refresh != null) {
                swipeToRefreshHorizontalBarChart?.setRefreshing(refresh)
            }
        })
        // True starts a fresh page-0 fetch. False reports the number of rows held to ScrollUtils
        // instead.
        viewModel.filtersDownloaded.observe(viewLifecycleOwner, Observer<Boolean> { filtersDownloaded ->
            if (filtersDownloaded == true) {
                swipeToRefreshHorizontalBarChart.isRefreshing = true
                viewModel.fetchTotalOpportunities(requireContext(), widget!!, 25, 0)
            } else {
                horizontalGraphModels?.let {
                    ScrollUtils.updateLocalDataSet(
                        it.size, this
                    )
                }
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == DASHBOARD_HORIZONTAL_BAR_CHART_REQUEST_FILTER_ACTIVITY_CODE) {
            // Paging is reset so that the scroll listener counts from the first page again. Page 0
            // is fetched directly with the new filters, without requesting filter options again.
            GilgameshEndlessRecyclerView.resetPaging()
            viewModel.fetchTotalOpportunities(requireContext(), widget!!, 25, 0)
        }
    }

    companion object {
        /**
         * Stores the widget under the key onCreate reads it from. A null widget leads to a crash
         * later, at the first widget!! call.
         */
        fun newInstance(widget: Widget?): DashboardTopOpportunitiesFragment {
            val fragment = DashboardTopOpportunitiesFragment()
            val args = Bundle()
            args.putParcelable("com.jalvovex.core.ui.key_model", widget)
            fragment.arguments = args
            return fragment
        }
    }
}
