/*
 * Shows one dashboard widget's list of current opportunities, with a legend of opportunity stages.
 * Cached widget data is shown first, then refreshed through CrmWidgetsViewModel. The refresh runs
 * as a chain of LiveData observers. The stage list is requested in onCreateView. When stages
 * arrive, the legend is built and filter options are requested. Once filters are downloaded, page
 * 0 of 25 items is fetched, and the list observer replaces or appends rows. The title field
 * renames the widget and its tab, the filter screen restarts the fetch on return, and
 * swipe-to-refresh re-runs the filter step.
 */
package com.jalvovex.core.ui.dashboard.barchartwidget.currentopportunity

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnTouchListener
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.jalvovex.core.R
import com.jalvovex.core.crm.models.CurrentOpportunitiesModelItem
import com.jalvovex.core.crm.ui.CrmWidgetsViewModel
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.Utils
import com.jalvovex.core.model.dashboard.Widget
import com.jalvovex.core.ui.custom.endlessscroll.GilgameshEndlessRecyclerView
import com.jalvovex.core.ui.custom.endlessscroll.OnPageScrolled
import com.jalvovex.core.ui.dashboard.DashBoardContentFragment
import com.jalvovex.core.ui.dashboard.updateWidget
import com.jalvovex.core.ui.dashboard.barchartwidget.salesvelocity.LegendsRecyclerViewAdapter
import com.jalvovex.core.ui.dashboard.persistence.DashBoardPersistenceManager
import com.jalvovex.core.ui.filter.view.FilterActivity
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar

/**
 * Acts as its own swipe-refresh and paging listener, so the view model, the RecyclerView and the
 * SwipeRefreshLayout all call back into this one object.
 */
class DashboardCurrentOpportunityListWidgetFragment : Fragment(), View.OnClickListener,
    SwipeRefreshLayout.OnRefreshListener, OnPageScrolled{

    /**
     * Read from the arguments in onCreate. Several methods dereference it with !!, so the fragment
     * must be created through newInstance with a non-null widget.
     */
    internal var widget: Widget? = null
    /**
     * Built in onCreate; it must exist before onViewCreated reads the cached widget.
     */
    lateinit var dashBoardPersistenceManager: DashBoardPersistenceManager

    private var fab: FloatingActionButton? = null
    private var recyclerView: GilgameshEndlessRecyclerView? = null
    private var recyclerViewLegends : RecyclerView? = null
    private var swipeListView: SwipeRefreshLayout? = null
    private var imageViewMarginQuickFilter: ImageView? = null
    private lateinit var editTextWidgetHeading : EditText
    private lateinit var textViewWidgetName : TextView
    /**
     * Replaced by a new adapter on every populateRecyclerView call rather than updated in place.
     */
    private var dueProjectsWidgetRecyclerViewAdapter: CurrentOpportunityWidgetRecyclerViewAdapter? = null
    /**
     * Holds the rows on screen. Page 0 replaces it, later pages append to it, and
     * populateRecyclerView dereferences it with !!.
     */
    var models: ArrayList<CurrentOpportunitiesModelItem>? = ArrayList()
    var intentFilter: IntentFilter? = null
    private lateinit var viewModel: CrmWidgetsViewModel
    /**
     * Tags the filter-screen launch so onActivityResult reacts only to that result.
     */
    private val DASHBOARD_SALES_VELOCITY_WIGET_REQUEST_FILTER_ACTIVITY_CODE = 2341

    companion object {
        var TAG = "DashboardCurrentOpportunityListWidgetFragment"
        /**
         * Stores the widget under the same key that onCreate reads back.
         */
        fun newInstance(widget: Widget?): DashboardCurrentOpportunityListWidgetFragment {
            val fragment = DashboardCurrentOpportunityListWidgetFragment()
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
            widget = arguments?.getParcelable("com.jalvovex.core.ui.key_model")
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Scoped to this fragment. The stage request made here is the first link of the chain that
        // ends in fetching the opportunity list.
        viewModel = ViewModelProvider(this).get(CrmWidgetsViewModel::class.java)
        viewModel.fetchStageListFromServer(requireContext())

        val view = inflater.inflate(R.layout.dashboard_current_opportunities_widget, container, false)
        setHasOptionsMenu(true)
        recyclerView = view.findViewById(R.id.recyclerViewDashBoardListWidget)
        recyclerViewLegends = view.findViewById(R.id.rvLegends)
        swipeListView = view.findViewById(R.id.swipeRefreshLayoutDashBoardListWidget)
        imageViewMarginQuickFilter = view.findViewById(R.id.imageViewMarginQuickFilter)
        textViewWidgetName = view.findViewById<TextView>(R.id.tvWidgetTitle)
        editTextWidgetHeading = view.findViewById(R.id.etWidgetTitle)
        swipeListView?.setOnRefreshListener(this)
        textViewWidgetName.setText(widget?.name)


        // Throws if no widget was supplied, which makes a non-null widget a precondition for
        // creating the view.
        editTextWidgetHeading.setText(widget!!.name)


        imageViewMarginQuickFilter?.setOnClickListener {
            val intent = Intent(activity, FilterActivity::class.java)
            intent.putExtra("com.jalvovex.core.ui.KEY_MODULE", Enums.ModuleNames.Dashboard)
            intent.putExtra("com.jalvovex.core.ui.KEY_GUID", widget?.dashboardWidget_ID)
            intent.putExtra(
                "com.jalvovex.core.ui.KEY_WIDGET",
                widget
            )
            // Drops the old adapter reference; the list is rebuilt with a fresh adapter once the
            // filter screen returns.
            dueProjectsWidgetRecyclerViewAdapter=null
            startActivityForResult(
                intent,
                DASHBOARD_SALES_VELOCITY_WIGET_REQUEST_FILTER_ACTIVITY_CODE
            )
        }


        // Registers this fragment with the endless-scroll list as its page listener.
        recyclerView?.addPagingListener(this)

        lsiteners()

        return view
    }

    /**
     * Sets up the inline title editor. A touch enters edit mode, and the Done action saves a
     * non-blank title.
     */
    private fun lsiteners() {
        editTextWidgetHeading.setImeOptions(EditorInfo.IME_ACTION_DONE);
        editTextWidgetHeading.setRawInputType(InputType.TYPE_CLASS_TEXT);


        editTextWidgetHeading.setOnTouchListener(OnTouchListener { v, event ->
            editTextWidgetHeading.isCursorVisible = true
            editTextWidgetHeading.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                0, 0
            )

            // Returning false leaves the touch unconsumed, so the EditText still takes focus and
            // places the cursor.
            false
        });



        editTextWidgetHeading.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {

                // Blank input such as "   " is rejected with a toast, and the old name stays on
                // the widget and the tab.
                if (!editTextWidgetHeading.text.toString().isBlank()) {
                    editTextWidgetHeading.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        R.drawable.ic_edit_24dp_small,
                        0
                    )
                    editTextWidgetHeading.isCursorVisible = false
                    // The new name goes onto the shared widget object first. The tab text and
                    // updateWidget then both read it from there.
                    widget?.name = editTextWidgetHeading.text.toString()


                    (context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                        .hideSoftInputFromWindow(view?.windowToken, 0)
                    // Assumes the parent fragment is DashBoardContentFragment; the cast throws
                    // otherwise. The currently selected tab is taken to be this widget's tab.
                    val pos = (parentFragment as DashBoardContentFragment).tabLayout.selectedTabPosition
                    (parentFragment as DashBoardContentFragment).tabLayout.getTabAt(pos)?.setText(widget!!.name)
                    context?.let { updateWidget(widget!!,it) }
                } else {
                    Toast.makeText(context, "Provide valid title", Toast.LENGTH_SHORT).show()
                }

                // Consumes Done after handling it; any other action returns false so the default
                // handling still runs.
                return@setOnEditorActionListener true
            } else {
                return@setOnEditorActionListener false
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Hides the placeholder up front; readFromPersistenceStorage then sets the final
        // visibility.
        view!!.findViewById<LinearLayout>(R.id.emptyLinearlayoutDashboardWidget).visibility = View.GONE

        readFromPersistenceStorage()
    }

    private fun readFromPersistenceStorage() {
        // Loads the cached copy by widget id. If there is no cached entry, or the data is not an
        // ArrayList (the safe cast yields null), models becomes an empty list and the placeholder
        // shows. A cached list of 3 items shows the list immediately.
        val dbWidget = dashBoardPersistenceManager.getWidget(widget?.dashboardWidget_ID)
        if (dbWidget != null) {
            models =
                dbWidget.widgetData as? ArrayList<CurrentOpportunitiesModelItem>
            if ((models?.size ?: 0) > 0) {
                handleEmptyList(true)
                populateRecyclerView()
            } else {
                models = ArrayList<CurrentOpportunitiesModelItem>()
                handleEmptyList(false)
            }
        } else {
            models = ArrayList<CurrentOpportunitiesModelItem>()
            handleEmptyList(false)
        }
    }






    /**
     * Installs a new layout manager and a new adapter on each call. The adapter gets the current
     * models and the stage list's current value, which is null until stages have loaded.
     */
    private fun populateRecyclerView() {
        recyclerView?.apply {
            layoutManager = LinearLayoutManager(this@DashboardCurrentOpportunityListWidgetFragment.context)
        }
        dueProjectsWidgetRecyclerViewAdapter = CurrentOpportunityWidgetRecyclerViewAdapter(requireContext(),models!!,viewModel.opportunityStages.value)
        recyclerView?.apply {
            adapter = dueProjectsWidgetRecyclerViewAdapter
        }
    }

    /**
     * Reacts only to RESULT_OK from the filter screen. It resets paging, shows the spinner and
     * requests page 0 with 25 items. Cached data is redisplayed while that request runs.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == FragmentActivity.RESULT_OK) {
            if (requestCode == DASHBOARD_SALES_VELOCITY_WIGET_REQUEST_FILTER_ACTIVITY_CODE) {
                GilgameshEndlessRecyclerView.resetPaging()
                swipeListView?.isRefreshing = true
                viewModel.fetchCurrentOpportunities(requireContext(), widget!!,25,0)
                readFromPersistenceStorage()
            }
        }
    }









    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The current page number decides replace or append. Page 0 with 25 items sets models to
        // those 25; a later page with 10 items makes it 35. A non-null empty emission shows the
        // placeholder but leaves models as it was.
        viewModel.currentOpportunityylist.observe(viewLifecycleOwner,Observer {
            if (it != null && it.isNotEmpty()) {
                if (viewModel.currentpageNum.value == 0) {
                    models = it
                    populateRecyclerView()
                } else {
                    for (index in 0..it.size - 1) {
                        models?.add(it.get(index))
                    }
                    populateRecyclerView()
                }
                handleEmptyList(true)
            } else if (it != null && it.isEmpty()) {
                handleEmptyList(false)
            }

            // Runs for every emission, null included, so any result ends the refresh spinner.
            swipeListView?.isRefreshing = false
        })

        // Any non-null error message from the view model is shown as a short snackbar over the
        // activity's content view.
        viewModel.exception.observe(viewLifecycleOwner,Observer {
            if (it != null) {
                Snackbar.make(
                    requireActivity().findViewById(android.R.id.content),
                    it,
                    Snackbar.LENGTH_SHORT
                ).show()
            }
        })

        // Lets the view model drive the spinner directly, alongside the explicit toggles in this
        // class.
        viewModel.isRefreshing.observe(viewLifecycleOwner,Observer {
            if(it!=null){
                swipeListView?.isRefreshing = it
            }
        })

        // Stages arriving fills the legend and then requests filter options, which is the step
        // that leads to filtersDownloaded. On this path the stages are therefore loaded before the
        // list adapter is built.
        viewModel.opportunityStages.observe(viewLifecycleOwner,Observer {
            it?.let { stages ->
                requireView().findViewById<RecyclerView>(R.id.rvLegends).adapter = LegendsRecyclerViewAdapter(requireContext(), stages)
                viewModel.handleActionFilterOptions(requireContext(),widget!!.dashboardWidget_ID)
            }
        })

        // Only a true value starts a fetch of page 0 with 25 items; false and null are ignored.
        viewModel.filtersDownloaded.observe(viewLifecycleOwner,{ isDownloaded ->
            if (isDownloaded == true) {
                swipeListView?.isRefreshing = true
                viewModel.fetchCurrentOpportunities(requireContext(),widget!!,25,0)
            }
        })
    }

    /**
     * Online, it resets paging and re-requests filter options, which reaches the page-0 fetch
     * through the filtersDownloaded observer. Offline, it shows a snackbar and stops the spinner
     * at once.
     */
    override fun onRefresh() {
        if (Utils.isInternetAvailablity(requireContext())) {
            GilgameshEndlessRecyclerView.resetPaging()
            viewModel.handleActionFilterOptions(requireContext(), widget!!.dashboardWidget_ID)
            swipeListView?.isRefreshing = true
        } else {
            Snackbar.make(
                requireActivity().findViewById(android.R.id.content),
                R.string.offline_message,
                Snackbar.LENGTH_SHORT
            ).show()

            swipeListView?.isRefreshing = false
        }
    }

    /**
     * true shows the list and legend and hides the placeholder. false does the reverse and fills
     * the placeholder message with the widget's widgetName.
     */
    private fun handleEmptyList(hideEmptyView:Boolean) {
        if(hideEmptyView){
            recyclerView?.visibility = View.VISIBLE
            recyclerViewLegends?.visibility = View.VISIBLE
            view?.findViewById<LinearLayout>(R.id.emptyLinearlayoutDashboardWidget)?.visibility = View.GONE
        }else{
            recyclerView?.visibility = View.GONE
            recyclerViewLegends?.visibility = View.GONE
            view?.findViewById<LinearLayout>(R.id.emptyLinearlayoutDashboardWidget)?.visibility = View.VISIBLE
            view?.findViewById<TextView>(R.id.textViewEmptyDashboardWidget)?.let {
                it.text = String.format(
                    getString(R.string.empty_widget_message),
                    widget?.widgetName
                )
            }
        }
    }

    override fun onClick(view: View) {
    }

    override fun onPageNext(pageSize: Int, pageNumber: Int, numberOfPagesThousandWise: Int, showProgress: Boolean) {

    }
}
