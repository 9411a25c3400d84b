/*
 * Shows a widget's top prospects as a paged list of horizontal bars, first filled from persisted
 * data and then refreshed from CrmWidgetsViewModel. When the view is created it asks the view
 * model for the widget's filter options and draws whatever DashBoardPersistenceManager holds. Once
 * filtersDownloaded turns true, the observer requests page 0 with 25 rows, and scrolling requests
 * later pages through onPageNext. The list observer replaces the rows on page 0, appends them on
 * later pages, saves them for the session and redraws, while onPause writes the session data
 * across sessions. Pull-to-refresh and an accepted filter change both restart paging from page 0.
 */
package com.jalvovex.core.ui.dashboard.horizontalbarchartwidget

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.jalvovex.core.R
import com.jalvovex.core.crm.ui.CrmWidgetsViewModel
import com.jalvovex.core.global.CurrencyUtils
import com.jalvovex.core.global.DashboardWidgetDataPref
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.Utils
import com.jalvovex.core.global.customlabels.LabelStore
import com.jalvovex.core.model.dashboard.Widget
import com.jalvovex.core.ui.custom.endlessscroll.GilgameshEndlessRecyclerView
import com.jalvovex.core.ui.custom.endlessscroll.OnPageScrolled
import com.jalvovex.core.ui.custom.endlessscroll.ScrollUtils
import com.jalvovex.core.ui.dashboard.models.HorizontalGraphModel
import com.jalvovex.core.ui.dashboard.persistence.DashBoardPersistenceManager
import com.jalvovex.core.ui.filter.view.FilterActivity
import com.google.android.material.snackbar.Snackbar

class DashboardTopProspectsFragment : HorizontalBarChartBaseClassFragment(), OnPageScrolled {

    internal lateinit var dashBoardPersistenceManager: DashBoardPersistenceManager
    private lateinit var viewModel: CrmWidgetsViewModel

    /**
     * Rows shown in the bars. Page 0 replaces this list, later pages grow it, and it is the list
     * handed to saveForSession. After page 0 it is the same object as the view model's list value,
     * so later appends also change that value.
     */
    private var horizontalGraphModels: ArrayList<HorizontalGraphModel>? = ArrayList()
    /**
     * Last later-page list that was appended, compared by identity (!==) and not by content.
     */
    private var lastAppendedPage: Any? = null
    private var dashboardEmployeePerformenceAdapter: DashboardHorizontalBarChartRecyclerViewAdapter? =
        null
    private var viewEmployeePerformance: View? = null
    private lateinit var labelStore: LabelStore
    private var textViewDashboardWidgetUnPaid: TextView? = null
    private var layoutManager: LinearLayoutManager? = null

    var intentFilter: IntentFilter? = null


    /**
     * Called by the recycler's paging listener, which onCreateView registers. Nothing is fetched
     * until filtersDownloaded is true. The page size sent is always 25, not the pageSize argument,
     * which matches the page-0 requests.
     */
    override fun onPageNext(pageSize: Int, pageNumber: Int, numberOfPagesThousandWise: Int, showProgress: Boolean) {
        swipeToRefreshHorizontalBarChart.isRefreshing = true
        if (viewModel.filtersDownloaded.value == true)
            viewModel.fetchTotalProspects(
                requireContext(),
                widget!!,
                25,
                pageNumber
            )
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment DashboardTopProspectsFragment.
     */
    companion object {

        /**
         * Stores the widget under the argument key that onCreate reads back. Both keys must stay
         * identical, or onCreate sets widget to null and the later widget!! calls throw.
         */
        fun newInstance(widget: Widget): DashboardTopProspectsFragment {
            val fragment = DashboardTopProspectsFragment()
            val args = Bundle()
            args.putParcelable("com.jalvovex.core.ui.key_model", widget)
            fragment.arguments = args
            return fragment
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dashBoardPersistenceManager = DashBoardPersistenceManager(context)

        if (arguments != null) {
            widget = requireArguments().getParcelable("com.jalvovex.core.ui.key_model")
        }

        viewEmployeePerformance =
            requireActivity().findViewById<View>(android.R.id.content)

    }

    override fun onResume() {
        super.onResume()

    }

    override fun onPause() {
        super.onPause()
        // Runs on every pause, after any saveForSession calls the list observer made while the
        // fragment was active.
        dashBoardPersistenceManager.saveSessionDataAcrossSessions(context)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        barChartHeader.text = widget!!.name
        editTextWidgetHeading.setText(widget!!.name)

        // Opens FilterActivity for this widget. Only a RESULT_OK reply with the same request code
        // triggers the page-0 reload in onActivityResult.
        imageViewMarginQuickFilter.setOnClickListener {
            val changeFilterIntent = Intent(activity, FilterActivity::class.java)
            changeFilterIntent.putExtra("com.jalvovex.core.ui.KEY_MODULE", Enums.ModuleNames.Dashboard)
            changeFilterIntent.putExtra("com.jalvovex.core.ui.KEY_WIDGET", widget)
            startActivityForResult(
                changeFilterIntent,
                DASHBOARD_HORIZONTAL_BAR_CHART_REQUEST_FILTER_ACTIVITY_CODE
            )
        }

        val linearLayoutEmptyState =
            view.findViewById<LinearLayout>(R.id.emptyLinearlayoutDashboardWidget)

        linearLayoutEmptyState.visibility = View.GONE
        labelStore = LabelStore(requireContext())
        // Column one takes the Prospect label from LabelStore, column two is hidden, and column
        // three is shown. The list observer sets column three's text from viewByFilter.
        textViewDashboardHBCHeaderLabel1.setText(labelStore.getMainLabelFor(Enums.ModuleNames.Prospect))
        textViewDashboardHBCHeaderLabel2.visibility = View.GONE
        textViewDashboardHBCHeaderLabel3.visibility = View.VISIBLE
    }


    /**
     * onCreateView method which is responsible for inflate the layout of the fragment
     * @param inflater LayoutInflater
     * @param container ViewGroup ?
     * @param savedInstanceState Bundle ?
     * @return View ?
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewModel = ViewModelProvider(this).get(CrmWidgetsViewModel::class.java)
        val v = super.onCreateView(inflater, container, savedInstanceState)
        // A new view needs its own adapter and layout manager.
        dashboardEmployeePerformenceAdapter = null
        swipeToRefreshHorizontalBarChart.setOnRefreshListener(this)
        // Requests the widget's filter options, and the filtersDownloaded observer then loads page
        // 0. Observers are attached later, in onActivityCreated, and LiveData hands them its
        // latest value when they start observing.
        viewModel.handleActionFilterOptions(requireContext(), widget!!.dashboardWidget_ID)

        // Draws persisted rows at once, before any network result arrives.
        readFromPersistenceSetAdapter()
        recyclerView.addPagingListener(this)

        return v
    }

    /**
     * readFromPersistenceSetAdapter is a method responsible for reading from the persistence to set data required in adapter .
     */
    private fun readFromPersistenceSetAdapter() {
        // Three cases end in a fresh empty list and the empty state: nothing is stored, the stored
        // data is not an ArrayList (the as? cast yields null), or the list is empty. Only a
        // non-empty list is drawn.
        val dataToDisplay = dashBoardPersistenceManager.getWidget(widget?.dashboardWidget_ID)
        if (dataToDisplay != null) {
            horizontalGraphModels = dataToDisplay.widgetData as? ArrayList<HorizontalGraphModel>
            horizontalGraphModels.let {
                if (it != null) {
                    if (it.size > 0) {
                        handleEmptyList(true,widget?.widgetName)
                        setHorizontalBarData(requireContext())

                    } else {
                        horizontalGraphModels = ArrayList()
                        handleEmptyList(false,widget?.widgetName)
                    }
                } else {
                    horizontalGraphModels = ArrayList()
                    handleEmptyList(false,widget?.widgetName)
                }
            }
        } else {
            horizontalGraphModels = ArrayList()
            handleEmptyList(false,widget?.widgetName)
        }
    }


    /**
     * setHorizontalBarData is a method responsible for displaying data to adapter .
     */
    private fun setHorizontalBarData(context: Context) {
        // Reuses the adapter when one exists and there are rows, passing the whole list to
        // updateNextPage. Otherwise it builds a new layout manager and adapter. Because
        // onCreateView clears the adapter, the first call after each new view always builds a new
        // one.
        if (dashboardEmployeePerformenceAdapter != null && horizontalGraphModels != null && horizontalGraphModels!!.isNotEmpty()) {
            dashboardEmployeePerformenceAdapter?.updateNextPage(horizontalGraphModels!!)
        } else {
            setHorizontalBarChart(horizontalGraphModels!!)
        }

        val dashboardWidgetTotal =
            DashboardWidgetDataPref.getEmployeePerformanceWidgetTotal(context)
        textViewDashboardWidgetUnPaid?.text = CurrencyUtils.formatCurrencyBasedOnLocale(
            dashboardWidgetTotal,
            this.context,
            true,
            false,
            
            null,
            Enums.GlobalSettingDecimalPlaces.Amount,
            true
        )
    }

    private fun setHorizontalBarChart(barEntries: ArrayList<HorizontalGraphModel>) {
        layoutManager = LinearLayoutManager(this.context)
        recyclerView.layoutManager = layoutManager
        dashboardEmployeePerformenceAdapter =
            DashboardHorizontalBarChartRecyclerViewAdapter(requireContext(), barEntries)
        recyclerView.adapter = dashboardEmployeePerformenceAdapter
    }

    /**
     * onRefresh is a method responsible for pull to refresh.
     */
    override fun onRefresh() {
        // With a connection, paging is reset and filter options are requested again, so page 0
        // comes through the filtersDownloaded observer rather than being fetched here. Offline, a
        // snackbar is shown and the spinner is stopped.
        if (Utils.isInternetAvailablity(requireContext()!!)) {
            GilgameshEndlessRecyclerView?.resetPaging()
            viewModel.handleActionFilterOptions(requireContext(), widget!!.dashboardWidget_ID)
            swipeToRefreshHorizontalBarChart.isRefreshing = true
        } else {
            Snackbar.make(
                requireActivity().findViewById<View>(android.R.id.content),
                R.string.offline_message, Snackbar.LENGTH_SHORT
            ).show()
            swipeToRefreshHorizontalBarChart.isRefreshing = false
        }
    }

    /**
     * Observer
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Header column three reads Expected Revenue when viewByFilter is 0 and Closed Amount when
        // it is 1. Any other value leaves the previous text.
        viewModel.list.observe(viewLifecycleOwner, Observer { value ->
            if (viewModel.viewByFilter.value == 0) {
                textViewDashboardHBCHeaderLabel3.text =
                    "Expected Revenue"
            } else if (viewModel.viewByFilter.value == 1) {
                textViewDashboardHBCHeaderLabel3.text = "Closed Amount"
            }
            if (value != null && value.isNotEmpty()) {
                // Example: page 0 brings 25 rows and replaces the list. Page 1 brings 25 more, so
                // the list holds 50. If that same page-1 list is delivered again, the identity
                // check below skips it.
                if (viewModel.currentpageNum.value == 0)
                    horizontalGraphModels = value
                else if (value !== lastAppendedPage) {
                    // A page already appended, delivered again to a new view, is not added twice.
                    lastAppendedPage = value
                    for (i in 0..(value.size - 1)) {
                        horizontalGraphModels?.add(value[i])
                    }
                }
                // The whole accumulated list is saved each time, so the stored copy matches what
                // is drawn.
                dashBoardPersistenceManager.saveForSession(
                    horizontalGraphModels,
                    widget?.dashboardWidget_ID
                )
                handleEmptyList(true,widget?.widgetName)
                textViewDashboardHBCHeaderLabel3.visibility = View.VISIBLE
                setHorizontalBarData(requireContext())
            }else if(value != null && value.isEmpty() ){
                // Rows from earlier pages stay shown when a later page comes back empty.
                if (viewModel.currentpageNum.value == 0 || horizontalGraphModels.isNullOrEmpty()) {
                    handleEmptyList(false,widget?.widgetName)
                }
            }
            // Runs for every delivery, including null and empty lists, so the spinner started by a
            // fetch stops whenever a list value arrives.
            swipeToRefreshHorizontalBarChart?.isRefreshing = false
        })
        // Each non-null exception value is shown as a short snackbar over the activity content.
        viewModel.exception.observe(viewLifecycleOwner, Observer { value ->
            value?.let {
                Snackbar.make(
                    requireActivity().findViewById<View>(android.R.id.content),
                    it,
                    Snackbar.LENGTH_SHORT
                ).show()

            }
        })
        viewModel.isRefreshing.observe(viewLifecycleOwner, Observer { value ->
            value?.let {
                swipeToRefreshHorizontalBarChart?.isRefreshing = it
            }
        })

        // A true value starts a fresh page-0 fetch of 25 rows. A false or null value passes the
        // current row count to ScrollUtils.updateLocalDataSet.
        viewModel.filtersDownloaded.observe(viewLifecycleOwner, Observer { value ->
            if (value == true) {
                swipeToRefreshHorizontalBarChart.isRefreshing = true
                viewModel.fetchTotalProspects(
                    requireContext(),
                    widget!!,
                    25,
                    0
                )
            } else if (value != true)
                horizontalGraphModels?.let { ScrollUtils.updateLocalDataSet(it.size, this) }
        })

    }

    /**
     * Unlike onRefresh, an accepted filter change fetches page 0 directly, without requesting
     * filter options again.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == AppCompatActivity.RESULT_OK) {
            if (requestCode == DASHBOARD_HORIZONTAL_BAR_CHART_REQUEST_FILTER_ACTIVITY_CODE) {
                GilgameshEndlessRecyclerView?.resetPaging()
                swipeToRefreshHorizontalBarChart.isRefreshing = true
                viewModel.fetchTotalProspects(
                    requireContext(),
                    widget!!,
                    25,
                    0
                )

            }
        }
    }


}
