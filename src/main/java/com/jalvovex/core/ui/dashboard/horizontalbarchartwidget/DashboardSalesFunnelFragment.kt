/*
 * Shows a dashboard sales-funnel widget as a paged list of horizontal bars in a RecyclerView. On
 * create it reads the widget from its arguments and shows any rows cached for this session.
 * Building the view asks the view model to download filter options, and once they arrive the first
 * page (page 0, 25 rows) is fetched. Each list the view model delivers either replaces the rows
 * (page 0) or is appended to them, then is saved for the session and pushed to the adapter.
 * Pull-to-refresh and an OK result from the filter screen reset paging and start again from page
 * 0, while scrolling asks for later pages.
 */
package com.jalvovex.core.ui.dashboard.horizontalbarchartwidget

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.jalvovex.core.R
import com.jalvovex.core.crm.ui.CrmWidgetsViewModel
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

class DashboardSalesFunnelFragment : AcountingHorizontalBarChartBaseClassFragment(), OnPageScrolled {
    private lateinit var viewModel: CrmWidgetsViewModel
    private var dashboardAccountsBalanceAdapter: DashboardSalesFunnelBarChartRecyclerViewAdapter? =
        null
    internal lateinit var dashBoardPersistenceManager: DashBoardPersistenceManager
    var intentFilter: IntentFilter? = null
    var i: Int = 0
    private var layoutManager: LinearLayoutManager? = null
    private var viewActPerformance: View? = null
    /**
     * Rows shown so far across all loaded pages. Page 0 replaces the whole list, later pages are
     * appended, and the adapter is built from or updated with this list.
     */
    private var horizontalGraphModels: ArrayList<HorizontalGraphModel>? = ArrayList()
    /**
     * Last list object that was appended, compared by reference, so a page the LiveData delivers
     * again is not appended a second time.
     */
    private var lastAppendedPage: Any? = null



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dashBoardPersistenceManager = DashBoardPersistenceManager(context)

        if (arguments != null) {
            // Reads the widget under the same key that newInstance writes it to.
            widget = requireArguments().getParcelable("com.jalvovex.core.ui.key_model")
        }
        viewActPerformance = requireActivity().findViewById(android.R.id.content)

    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        barChartHeader.text = widget!!.name
        editTextWidgetHeading.setText(widget!!.name)
        textViewDashboardHBCHeaderLabel1.text = "STAGE"
        textViewDashboardHBCHeaderLabel2.text = "PROGRESS"
        textViewDashboardHBCHeaderLabel3.visibility = View.INVISIBLE
        view9.visibility = View.INVISIBLE
        textViewDashboardLegendColor.visibility = View.INVISIBLE


        imageViewMarginQuickFilter.setOnClickListener {
            val intent = Intent(activity, FilterActivity::class.java)
            intent.putExtra("com.jalvovex.core.ui.KEY_MODULE", Enums.ModuleNames.Dashboard)
            intent.putExtra("com.jalvovex.core.ui.KEY_WIDGET", widget as Parcelable?)
            startActivityForResult(
                intent, DASHBOARD_ACOUNTING_HORIZONTAL_BAR_CHART_REQUEST_FILTER_ACTIVITY_CODE)
        }

        // Hides the empty layout first, and readFromPersistenceStorage then settles the empty or
        // filled state through handleEmptyList.
        this.view?.findViewById<LinearLayout>(R.id.emptyLinearlayoutDashboardWidget)!!
            .visibility = View.GONE

        readFromPersistenceStorage()

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The view model is created here, before super, because the observers in onActivityCreated
        // need it. The filter download started on the next line sets filtersDownloaded, and that
        // observer then fetches page 0.
        viewModel =
            ViewModelProvider(this).get(CrmWidgetsViewModel::class.java)
        viewModel.handleActionFilterOptions(requireContext(), widget!!.dashboardWidget_ID)
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // super.onCreateView inflates the layout, so the swipe layout and the recycler view can
        // only get their listeners after that call.
        swipeToRefreshHorizontalBarChart!!.setOnRefreshListener(this)
        recyclerView.addPagingListener(this)
        return view
    }
    /**
     * Restores the rows saved for this widget id. If the cached data is not an ArrayList the safe
     * cast gives null, and the empty state is shown.
     */
    private fun readFromPersistenceStorage() {
        val workingWidgetObject = dashBoardPersistenceManager.getWidget(widget?.dashboardWidget_ID)
        if (workingWidgetObject != null) {
            horizontalGraphModels = workingWidgetObject.widgetData as? ArrayList<HorizontalGraphModel>

            if (horizontalGraphModels != null && horizontalGraphModels!!.size > 0) {
                handleEmptyList(true, widget?.widgetName)
                setHorizontalBarData(requireContext())
            } else {
                handleEmptyList(false, widget?.widgetName)
            }
        } else {
            horizontalGraphModels = ArrayList()
            handleEmptyList(false, widget?.widgetName)
        }
    }
    /**
     * Builds a new layout manager and adapter over barEntries. setHorizontalBarData calls it only
     * when there is no adapter yet or the rows are empty.
     */
    private fun setHorizontalBarChart(barEntries: ArrayList<HorizontalGraphModel>) {
        layoutManager = LinearLayoutManager(context)
        recyclerView.layoutManager = layoutManager
        dashboardAccountsBalanceAdapter = DashboardSalesFunnelBarChartRecyclerViewAdapter(requireContext(),
            barEntries
        )

        recyclerView.adapter = dashboardAccountsBalanceAdapter
    }

    override fun onRefresh() {
        // When offline it shows a snackbar and stops the spinner. When online it resets paging and
        // downloads the filters again, and that download leads to a fresh page 0 fetch.
        val isInternetAvailable: Boolean = Utils.isInternetAvailablity(requireContext())
        if (isInternetAvailable) {
            GilgameshEndlessRecyclerView.resetPaging()
            viewModel.handleActionFilterOptions(requireContext(), widget!!.dashboardWidget_ID)
            swipeToRefreshHorizontalBarChart!!.isRefreshing = true
        } else {
            Snackbar.make(requireActivity().findViewById(android.R.id.content),
                R.string.offline_message,
                Snackbar.LENGTH_SHORT)
                .show()
            swipeToRefreshHorizontalBarChart!!.isRefreshing = false
        }

    }

    /**
     * Method of Paging listener for new page selected.
     *
     * @param pageSize    : Size of page for one loading
     * @param pageNumber  : Number of Paging
     * @param showProgress: indicate if progress bar is visible.
     */
    override fun onPageNext(
        pageSize: Int,
        pageNumber: Int,
        numberOfPagesThousandWise: Int,
        showProgress: Boolean,
    ) {
        // The page size sent to the view model is always 25, whatever pageSize the listener passes
        // in.
        viewModel.fetchSalesFunnel(requireContext(), widget!!,
            25, pageNumber)
    }



    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result for the filter request code reloads from page 0, with paging reset
        // first so scrolling starts counting again.
        if (resultCode == Activity.RESULT_OK && requestCode ==
            DASHBOARD_ACOUNTING_HORIZONTAL_BAR_CHART_REQUEST_FILTER_ACTIVITY_CODE) {
            GilgameshEndlessRecyclerView.resetPaging()
            viewModel.fetchSalesFunnel(requireContext(), widget!!,
                25, 0)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // For example, page 0 with 25 rows makes those the whole list. Page 1 with 25 new rows
        // brings it to 50. A page delivered again with the same list object is skipped by the
        // identity check.
        viewModel.list.observe(viewLifecycleOwner)
        { list ->
            if (list != null && list.isNotEmpty()) {
                // in case of first page, reset the persistent data
                if (viewModel.currentpageNum.value == 0) {
                    this.horizontalGraphModels = list
                } else if (list !== lastAppendedPage) {
                    lastAppendedPage = list
                    for (i in 0 until list.size) {
                        this.horizontalGraphModels?.add(list[i])
                    }
                }
                // Keep the current list for this widget during the session

                dashBoardPersistenceManager.saveForSession(horizontalGraphModels, widget?.dashboardWidget_ID)
                handleEmptyList(true, widget?.widgetName)
                setHorizontalBarData(requireContext())
            }else if (list == null || list.isEmpty()) {
                // An empty result shows the empty state only on page 0 or when nothing has been
                // loaded, so an empty later page keeps the rows already shown.
                if (viewModel.currentpageNum.value == 0 || horizontalGraphModels.isNullOrEmpty()) {
                    handleEmptyList(false, widget?.widgetName)
                }
            }

            // The refresh spinner is stopped after every list the view model delivers, whether or
            // not it has rows.
            swipeToRefreshHorizontalBarChart?.isRefreshing = false
        }

        viewModel.exception.observe(viewLifecycleOwner) { exception ->
            if (exception != null) {
                Snackbar.make(requireActivity().findViewById(android.R.id.content),
                    exception,
                    Snackbar.LENGTH_SHORT).show()
            }
        }

        // A true value starts the page 0 fetch with the spinner showing. Any other value hands the
        // current row count to ScrollUtils.updateLocalDataSet, with this fragment as the paging
        // listener.
        viewModel.filtersDownloaded.observe(viewLifecycleOwner)
        { filtersDownloaded ->
            if (filtersDownloaded == true) {
                swipeToRefreshHorizontalBarChart!!.isRefreshing = true
                viewModel.fetchSalesFunnel(requireContext(), widget!!,
                    25, 0)
            } else {
                horizontalGraphModels?.let { models ->
                    ScrollUtils.updateLocalDataSet(models.size, this)
                }

            }
        }
    }

    /**
     * If an adapter exists and there are rows, the adapter gets the whole accumulated list through
     * updateNextPage. Otherwise a new adapter is built, which also happens with an empty list.
     */
    private fun setHorizontalBarData(context: Context) {
        if (dashboardAccountsBalanceAdapter != null && horizontalGraphModels!!
                .isNotEmpty()
        ) {
            dashboardAccountsBalanceAdapter?.let {
                dashboardAccountsBalanceAdapter!!.updateNextPage(horizontalGraphModels!!)
            }
        } else {
            setHorizontalBarChart(horizontalGraphModels!!)
        }
    }
    companion object{
        /**
         * Puts the widget in the arguments under the key that onCreate reads.
         */
        fun newInstance(widget: Widget): DashboardSalesFunnelFragment {
            val fragment = DashboardSalesFunnelFragment()
            val args = Bundle()
            args.putParcelable("com.jalvovex.core.ui.key_model", widget)
            fragment.arguments = args
            return fragment
        }
    }
}
