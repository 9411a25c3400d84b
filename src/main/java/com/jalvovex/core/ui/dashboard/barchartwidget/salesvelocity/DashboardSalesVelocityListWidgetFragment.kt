/*
 * Shows a dashboard widget's sales velocity items in a list, with a legend of opportunity stages,
 * inline renaming of the widget title and a button that opens the filter screen. onViewCreated
 * first fills the list from the widget data the persistence manager holds. A chain of view model
 * observers then loads live data: the stage list sets the legend and starts the filter download, a
 * true filtersDownloaded requests page 0 with 25 items, and each salesVelocitylist emission
 * replaces or extends models and rebuilds the adapter. Pull-to-refresh and an OK result from the
 * filter screen restart this chain. The widget must be supplied through newInstance, since several
 * paths read it with a non-null assertion.
 */
package com.jalvovex.core.ui.dashboard.barchartwidget.salesvelocity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import android.content.IntentFilter
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.jalvovex.core.R
import com.jalvovex.core.crm.models.OpportunityStageModel
import com.jalvovex.core.crm.models.SalesVelocityModelItem
import com.jalvovex.core.crm.ui.CrmWidgetsViewModel
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.Utils
import com.jalvovex.core.model.dashboard.Widget
import com.jalvovex.core.ui.custom.endlessscroll.GilgameshEndlessRecyclerView
import com.jalvovex.core.ui.custom.endlessscroll.OnPageScrolled
import com.jalvovex.core.ui.dashboard.DashBoardContentFragment
import com.jalvovex.core.ui.dashboard.persistence.DashBoardPersistenceManager
import com.jalvovex.core.ui.dashboard.updateWidget
import com.jalvovex.core.ui.filter.view.FilterActivity
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar
import java.io.Serializable

class DashboardSalesVelocityListWidgetFragment : Fragment(), View.OnClickListener,
    SwipeRefreshLayout.OnRefreshListener, OnPageScrolled {

    private var recyclerView: GilgameshEndlessRecyclerView? = null
    private var recyclerViewLegends: RecyclerView? = null
    private var swipeListView: SwipeRefreshLayout? = null
    /**
     * Ties the filter launch in onCreateView to its result handling in onActivityResult; both must
     * use this same code.
     */
    private val DASHBOARD_SALES_VELOCITY_WIGET_REQUEST_FILTER_ACTIVITY_CODE = 2341
    /**
     * Read from the arguments in onCreate; the inline title edit changes its name in place before
     * saving it through updateWidget.
     */
    internal var widget: Widget? = null

    /**
     * Replaced by a new instance on every populateRecyclerView call, so it never holds state
     * across reloads.
     */
    private var dueProjectsWidgetRecyclerViewAdapter: SalesVelocityWidgetRecyclerViewAdapter? = null
    private var imageViewMarginQuickFilter: ImageView? = null

    private lateinit var textViewWidgetName: TextView
    private lateinit var editTextWidgetHeading: EditText

    private var fab: FloatingActionButton? = null
    lateinit var dashBoardPersistenceManager: DashBoardPersistenceManager
    /**
     * Shared by the cache read and the live observer: page 0 results replace it, later pages are
     * appended to it.
     */
    var models: ArrayList<SalesVelocityModelItem>? = ArrayList()
    private lateinit var viewModel: CrmWidgetsViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created here so that it exists before onViewCreated reads the cached widget data.
        dashBoardPersistenceManager = DashBoardPersistenceManager(context)
        if (arguments != null) {
            widget = arguments?.getParcelable("com.jalvovex.core.ui.key_model")
        }
    }

    var intentFilter: IntentFilter? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view model is scoped to this fragment, and the stage fetch started here is the first
        // step of the observer chain set up in onActivityCreated.
        viewModel = ViewModelProvider(this).get(CrmWidgetsViewModel::class.java)
        viewModel.fetchStageListFromServer(requireContext())
        val rootView = inflater.inflate(R.layout.dashboard_sales_velocity_widget, container, false)
        setHasOptionsMenu(true)
        recyclerView = rootView.findViewById(com.bqecore.R.id.recyclerViewDashBoardListWidget)
        recyclerViewLegends = rootView.findViewById(com.bqecore.R.id.rvLegends)
        swipeListView = rootView.findViewById(com.bqecore.R.id.swipeRefreshLayoutDashBoardListWidget)

        imageViewMarginQuickFilter = rootView.findViewById(com.bqecore.R.id.imageViewMarginQuickFilter)
        textViewWidgetName = rootView.findViewById(R.id.tvWidgetTitle)
        editTextWidgetHeading = rootView.findViewById(R.id.etWidgetTitle)

        swipeListView?.setOnRefreshListener(this)
        textViewWidgetName.text = widget?.name
        // Throws if the fragment was created without a widget argument.
        editTextWidgetHeading.setText(widget!!.name)

        // Hands the filter screen the dashboard module, the widget id and the widget itself; an OK
        // result triggers a reload in onActivityResult.
        imageViewMarginQuickFilter?.setOnClickListener {
            val intent = Intent(activity, FilterActivity::class.java)
            intent.putExtra(
                "com.jalvovex.core.ui.KEY_MODULE",
                Enums.ModuleNames.Dashboard as Serializable
            )
            intent.putExtra("com.jalvovex.core.ui.KEY_GUID", widget?.dashboardWidget_ID)
            intent.putExtra("com.jalvovex.core.ui.KEY_WIDGET", widget)
            dueProjectsWidgetRecyclerViewAdapter = null

            startActivityForResult(intent, DASHBOARD_SALES_VELOCITY_WIGET_REQUEST_FILTER_ACTIVITY_CODE)
        }
        recyclerView?.addPagingListener(this)
        lsiteners()
        return rootView
    }

    /**
     * Sets up the title EditText so that the Done key commits a new widget name.
     */
    private fun lsiteners() {
        editTextWidgetHeading.imeOptions = EditorInfo.IME_ACTION_DONE
        editTextWidgetHeading.setRawInputType(InputType.TYPE_CLASS_TEXT)
        // Returning false lets the EditText still handle the touch itself, so focus and typing
        // work while the cursor is shown and the edit icon is removed.
        editTextWidgetHeading.setOnTouchListener(View.OnTouchListener { view, motionEvent ->
            editTextWidgetHeading.setCursorVisible(true)
            editTextWidgetHeading.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            false
        })
        editTextWidgetHeading.setOnEditorActionListener(TextView.OnEditorActionListener { textView, i, keyEvent ->
            if (i == EditorInfo.IME_ACTION_DONE) {
                // A blank or whitespace-only title is rejected with a toast, and the old name
                // stays on the widget.
                if (!editTextWidgetHeading.text.toString().isBlank()) {
                    editTextWidgetHeading.setCompoundDrawablesWithIntrinsicBounds(
                        0, 0, R.drawable.ic_edit_24dp_small, 0
                    )
                    editTextWidgetHeading.setCursorVisible(false)
                    // The accepted name is applied in order: widget field, keyboard hidden,
                    // selected tab text in the parent fragment, then saved with updateWidget; the
                    // casts assume the parent is a DashBoardContentFragment.
                    widget?.name = editTextWidgetHeading.text.toString()

                    val imm =
                        context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    //Hide the keyboard
                    imm.hideSoftInputFromWindow(view?.windowToken, 0)

                    //Update the tab title
                    val selectedTabPosition =
                        (parentFragment as DashBoardContentFragment).tabLayout.selectedTabPosition
                    (parentFragment as DashBoardContentFragment).tabLayout.getTabAt(
                        selectedTabPosition
                    )?.setText(widget!!.name)
                    //finally update the widget
                    context?.let { updateWidget(widget!!, it) }

                } else {
                    Toast.makeText(context, "Provide valid title", Toast.LENGTH_SHORT).show()
                }
                // Done is consumed whether or not the title was valid; other editor actions return
                // false and keep their default handling.
                return@OnEditorActionListener true
            }
            false
        })
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (view.findViewById<View>(R.id.emptyLinearlayoutDashboardWidget) as LinearLayout).visibility = View.GONE
        readFromPersistenceStorage()
    }

    private fun readFromPersistenceStorage() {
        // This local widget shadows the field; it is the cached copy looked up by the field's id.
        val widget = dashBoardPersistenceManager.getWidget(widget?.dashboardWidget_ID)
        if (widget != null) {
            // The safe cast gives null for missing data or data of another type, and that case
            // falls through to an empty list and the empty message.
            models = widget.widgetData as? ArrayList<SalesVelocityModelItem>
            if (models != null) {
                if (models!!.size > 0) {
                    handleEmptyList(true)
                    populateRecyclerView()
                } else {
                    models = ArrayList()
                    handleEmptyList(false)
                }
            } else {
                models = ArrayList()
                handleEmptyList(false)
            }
        } else {
            models = ArrayList()
            handleEmptyList(false)
        }
    }

    /**
     * Builds a new layout manager and adapter each time; the stage list passed in may still be
     * null if the stage fetch has not returned yet.
     */
    private fun populateRecyclerView() {
        recyclerView?.setLayoutManager(LinearLayoutManager(context))
        dueProjectsWidgetRecyclerViewAdapter =
            SalesVelocityWidgetRecyclerViewAdapter(requireContext(), models!!,
                viewModel.opportunityStages.value as ArrayList<OpportunityStageModel>?)
        recyclerView?.setAdapter(dueProjectsWidgetRecyclerViewAdapter)
    }

    override fun onClick(view: View) {

    }

    /**
     * Only an OK result for the filter request code reloads: paging is reset and page 0 with 25
     * items is requested.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == DASHBOARD_SALES_VELOCITY_WIGET_REQUEST_FILTER_ACTIVITY_CODE) {
                GilgameshEndlessRecyclerView.resetPaging()
                swipeListView?.isRefreshing = true
                viewModel.fetchSalesVelocity(requireContext(), widget!!,25 , 0)
                // Shows the stored widget data again; fetched items reach the list through the
                // salesVelocitylist observer.
                readFromPersistenceStorage()
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // A non-empty result replaces models when the current page is 0 and is appended otherwise;
        // for example, 25 items on page 0 then 10 on page 1 leave 35 items, with the adapter
        // rebuilt each time.
        viewModel.salesVelocitylist.observe(
            viewLifecycleOwner
        ) { salesVelocityModelItems ->
            if (salesVelocityModelItems != null && salesVelocityModelItems.isNotEmpty()) {
                // A null page number does not equal 0, so it takes the append path.
                if (viewModel.currentpageNum.value == 0) {
                    models = salesVelocityModelItems
                    populateRecyclerView()
                } else {
                    for (index in 0..salesVelocityModelItems.size - 1) {
                        models?.add(salesVelocityModelItems[index])
                    }
                    populateRecyclerView()
                }
                handleEmptyList(true)
            } else if (salesVelocityModelItems != null && salesVelocityModelItems.isEmpty()) {
                handleEmptyList(false)
            }
            // Any emission, including null, stops the refresh spinner.
            swipeListView?.isRefreshing = false
        }

        viewModel.exception.observe(viewLifecycleOwner,{
            if (it != null){
                Snackbar.make(requireActivity().findViewById(android.R.id.content), it, Snackbar.LENGTH_SHORT).show()
            }
        })

        viewModel.isRefreshing.observe(viewLifecycleOwner,{
            if (it != null){
                swipeListView?.setRefreshing(it)
            }
        })

        // When stages arrive, the legend is filled and the filter download starts, which later
        // drives filtersDownloaded.
        viewModel.opportunityStages.observe(viewLifecycleOwner, { it ->
            if (it != null){
                (view?.findViewById<View>(R.id.rvLegends) as RecyclerView).adapter = LegendsRecyclerViewAdapter(requireContext(),it)
                viewModel.handleActionFilterOptions(requireContext(),widget!!.dashboardWidget_ID)
            }
        })

        // Only a true value starts the fetch of the first page of 25 items.
        viewModel.filtersDownloaded.observe(viewLifecycleOwner,{
            if (it == true){
                swipeListView?.isRefreshing = true
                viewModel.fetchSalesVelocity(requireContext(), widget!!,25, 0)
            }
        })
    }

    /**
     * When online, refresh resets paging and downloads the filters again, and the
     * filtersDownloaded observer then refetches the list; when offline, it shows a message and
     * stops the spinner.
     */
    override fun onRefresh() {
        if (Utils.isInternetAvailablity(requireContext())) {
            GilgameshEndlessRecyclerView.resetPaging()
            viewModel.handleActionFilterOptions(requireContext(),widget!!.dashboardWidget_ID)
            swipeListView?.isRefreshing = true
        } else {
            Snackbar.make(requireActivity().findViewById(android.R.id.content), R.string.offline_message, Snackbar.LENGTH_SHORT)
                .show()
            swipeListView?.isRefreshing = false
        }
    }


    /**
     * True shows the list and legend and hides the empty view; false does the reverse and fills
     * the empty message.
     */
    private fun handleEmptyList(hideEmptyView: Boolean) {
        if (hideEmptyView) {
            recyclerView?.setVisibility(View.VISIBLE)
            recyclerViewLegends?.setVisibility(View.VISIBLE)
            val emptyView =
                view?.findViewById<View>(R.id.emptyLinearlayoutDashboardWidget) as LinearLayout?
            emptyView?.setVisibility(View.GONE)
        } else {
            recyclerView?.setVisibility(View.GONE)
            recyclerViewLegends?.setVisibility(View.GONE)
            val emptyView =
                view?.findViewById<View>(R.id.emptyLinearlayoutDashboardWidget) as LinearLayout?
            emptyView?.setVisibility(View.VISIBLE)
            val emptyTextView =
                view?.findViewById<View>(R.id.textViewEmptyDashboardWidget) as TextView?

            if (emptyTextView != null) {
                var emptyMessage = getString(R.string.empty_widget_message)
                // Fills the string resource's placeholder with widgetName, which is a different
                // field from the name the title edit changes.
                emptyMessage = String.format(emptyMessage, widget?.widgetName)
                emptyTextView.text = emptyMessage
            }
        }
    }

    override fun onPageNext(
        pageSize: Int,
        pageNumber: Int,
        numberOfPagesThousandWise: Int,
        showProgress: Boolean
    ) {

    }

    companion object {
        var TAG = "DashboardSalesVelocityListWidgetFragment"

        /**
         * Stores the widget under the same key that onCreate reads back.
         */
        fun newInstance(widget: Widget?): DashboardSalesVelocityListWidgetFragment {
            val fragment = DashboardSalesVelocityListWidgetFragment()
            val args = Bundle()

            args.putParcelable("com.jalvovex.core.ui.key_model", widget)
            fragment.arguments = args
            return fragment
        }
    }

}
