/*
 * Shows one dashboard widget as a paged list of submittals, with an editable title and a link to
 * the filter screen. The widget travels in the fragment arguments, cached rows from
 * DashBoardPersistenceManager are drawn first, and CrmWidgetsViewModel supplies fresh pages
 * through LiveData. Page 0 comes from the filtersDownloaded observer or a confirmed filter result,
 * and it replaces models and rebuilds the adapter. Later pages come from endless scrolling and are
 * appended to models. onCreateView must run before onActivityCreated, because it assigns the view
 * model that the observers and paging use.
 */
package com.jalvovex.core.ui.dashboard.barchartwidget.submittals

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.InputType
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.jalvovex.core.R
import com.jalvovex.core.crm.ui.CrmWidgetsViewModel
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.Utils
import com.jalvovex.core.model.dashboard.Widget
import com.jalvovex.core.ui.custom.endlessscroll.GilgameshEndlessRecyclerView
import com.jalvovex.core.ui.custom.endlessscroll.OnPageScrolled
import com.jalvovex.core.ui.dashboard.DashBoardContentFragment
import com.jalvovex.core.ui.dashboard.updateWidget
import com.jalvovex.core.ui.dashboard.persistence.DashBoardPersistenceManager
import com.jalvovex.core.ui.dashboard.persistence.DashboardPersistedDataModel
import com.jalvovex.core.ui.filter.view.FilterActivity
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar

/**
 * Registered as the paging listener of its own GilgameshEndlessRecyclerView, and as the refresh
 * listener of its swipe layout.
 */
class DashboardSubmittalsListWidgetFragment : Fragment(),
    View.OnClickListener,
    SwipeRefreshLayout.OnRefreshListener, OnPageScrolled {
    
    /**
     * Page 0 is skipped here because the filter result and the filtersDownloaded observer already
     * request it. The spinner turned on below is turned off by the submittalslist observer once a
     * page is posted.
     */
    override fun onPageNext(pageSize: Int, pageNumber: Int, numberOfPagesThousandWise: Int, showProgress: Boolean) {
        if (pageNumber > 0) {
            swipeListView?.isRefreshing = true
            viewModel.fetchSubmittals(requireContext(), widget!!, pageSize, pageNumber)
            
        }
    }
    
    /**
     * Assigned in onCreateView; onPageNext, onActivityResult, onRefresh and the observers all rely
     * on it.
     */
    private lateinit var viewModel: CrmWidgetsViewModel
    private var recyclerView: GilgameshEndlessRecyclerView? = null
    private var recyclerViewLegends: RecyclerView? = null
    private var submittalsWidgetRecyclerViewAdapter: SubmittalsWidgetRecyclerViewAdapter? = null
    private var swipeListView: SwipeRefreshLayout? = null
    private var imageViewMarginQuickFilter: ImageView? = null
    /**
     * Read from the arguments in onCreate; the many widget!! uses throw if the fragment was built
     * without newInstance.
     */
    internal var widget: Widget? = null
    /**
     * Caches widget data keyed by dashboardWidget_ID; readFromPersistenceStorage reads it back.
     */
    lateinit var dashBoardPersistenceManager: DashBoardPersistenceManager
    private lateinit var textViewWidgetName: TextView
    private var fab: FloatingActionButton? = null
    private lateinit var editTextWidgetHeading: EditText
    /**
     * Backing rows for the list: the same list object goes to the adapter's constructor and to
     * updateNextPage, and later pages are appended to it.
     */
    var models: ArrayList<SubmittalsModelItem>? = ArrayList()
    
    companion object {
        // The argument key must match the one onCreate reads back.
        fun newInstance(widget: Widget): DashboardSubmittalsListWidgetFragment {
            val dashboardSubmittalsListWidgetFragment = DashboardSubmittalsListWidgetFragment()
            val arg: Bundle = Bundle()
            arg.putParcelable("com.jalvovex.core.ui.key_model", widget)
            dashboardSubmittalsListWidgetFragment.setArguments(arg)
            return dashboardSubmittalsListWidgetFragment
        }
        
        var TAG: String = "DashboardSubmittalsListWidgetFragment"
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dashBoardPersistenceManager = DashBoardPersistenceManager(getContext())
        if (getArguments() != null) {
            // widget stays null when the argument is missing.
            widget = getArguments()?.getParcelable("com.jalvovex.core.ui.key_model")
            
        }
    }
    
 
    var intentFilter: IntentFilter? = null;
    /**
     * Ties the FilterActivity result back to the launch in the quick-filter click handler.
     */
    private val DASHBOARD_WIGET_REQUEST_FILTER_ACTIVITY_CODE = 2341
    
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        
        // Scoped to this fragment, so each widget fragment gets its own CrmWidgetsViewModel.
        viewModel = ViewModelProvider(this)[CrmWidgetsViewModel::class.java]
        // Starts loading filter options for this widget; the filtersDownloaded observer fetches
        // page 0 once it reports true.
        viewModel.handleActionFilterOptions(requireContext(), widget!!.dashboardWidget_ID)
        val view: View = inflater.inflate(R.layout.dashboard_list_widget, container, false)
        setHasOptionsMenu(true)
        
        recyclerView = view.findViewById<View>(com.bqecore.R.id.recyclerViewDashBoardListWidget) as GilgameshEndlessRecyclerView?
        recyclerViewLegends = view.findViewById<View>(com.bqecore.R.id.rvLegends) as RecyclerView?
        swipeListView = view.findViewById<View>(com.bqecore.R.id.swipeRefreshLayoutDashBoardListWidget) as SwipeRefreshLayout?
        imageViewMarginQuickFilter =
            view.findViewById<View>(com.bqecore.R.id.imageViewMarginQuickFilter) as ImageView?
        textViewWidgetName = view.findViewById<View>(R.id.tvWidgetTitle) as TextView
        editTextWidgetHeading = view.findViewById<View>(R.id.etWidgetTitle) as EditText
        fab = view.findViewById<View>(com.bqecore.R.id.fab) as FloatingActionButton
        swipeListView?.setOnRefreshListener(this)
        // The TextView and the EditText both start with the widget name.
        textViewWidgetName.text = widget?.name
        editTextWidgetHeading.setText(widget!!.name)
        fab?.hide()
        
        imageViewMarginQuickFilter?.setOnClickListener {
            val intent = Intent(activity, FilterActivity::class.java)
            intent.putExtra("com.jalvovex.core.ui.KEY_MODULE", Enums.ModuleNames.Dashboard)
            intent.putExtra("com.jalvovex.core.ui.KEY_GUID", widget?.dashboardWidget_ID)
            intent.putExtra("com.jalvovex.core.ui.KEY_WIDGET", widget)
            // The adapter is dropped while filters change, so appended pages are not pushed into
            // it. populateRecyclerView builds a fresh one when page 0 arrives, or when the filter
            // screen closes without applying.
            submittalsWidgetRecyclerViewAdapter = null
            startActivityForResult(intent, DASHBOARD_WIGET_REQUEST_FILTER_ACTIVITY_CODE)
        }
        
        // Called on the class, not on this list, and done before this fragment registers for
        // paging so scrolling starts again from the first page.
        GilgameshEndlessRecyclerView.resetPaging()
        recyclerView?.addPagingListener(this)
        lsiteners()
        return view
    }
    
    /**
     * Wires up in-place title editing: touching enters edit mode, Done commits the new name.
     */
    private fun lsiteners() {
        editTextWidgetHeading.setImeOptions(EditorInfo.IME_ACTION_DONE)
        // Pairs with IME_ACTION_DONE so the keyboard offers the Done action that onEditorAction
        // handles.
        editTextWidgetHeading.setRawInputType(InputType.TYPE_CLASS_TEXT)
        editTextWidgetHeading.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent?): Boolean {
                editTextWidgetHeading.isCursorVisible = true
                editTextWidgetHeading.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                // Returning false lets the EditText still process the touch, so it can take focus
                // and place the cursor.
                return false
            }
        })
        
        editTextWidgetHeading.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                var handled = false
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // A blank title is rejected with a toast and editing stays open; only a
                    // non-blank title is written into widget.name.
                    if (!editTextWidgetHeading.text.toString().isBlank()) {
                        editTextWidgetHeading.setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            0,
                            R.drawable.ic_edit_24dp_small,
                            0
                        )
                        editTextWidgetHeading.isCursorVisible = false
                        widget?.name = editTextWidgetHeading.text.toString()
                        val imm: InputMethodManager =
                            getContext()?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.hideSoftInputFromWindow(view?.windowToken, 0)
                        // Assumes the parent is DashBoardContentFragment; any other parent throws
                        // ClassCastException. The selected tab is renamed to match the widget.
                        val selectedtabPosition =
                            (getParentFragment() as DashBoardContentFragment).tabLayout
                                .getSelectedTabPosition()
                        val tab = (getParentFragment() as DashBoardContentFragment).tabLayout
                            .getTabAt(selectedtabPosition)
                        if (tab != null) {
                            tab.setText(widget!!.name)
                        }
                        
                        // Pushes the renamed widget out through updateWidget.
                        getContext()?.let { updateWidget(widget!!, it) }
                        
                    } else {
                        Toast.makeText(getContext(), "Provide valid title", Toast.LENGTH_SHORT)
                            .show()
                    }
                    // Done is reported handled whether the title was accepted or not, so the
                    // default Done behaviour never runs; other actions return false.
                    handled = true
                }
                return handled
                
                
            }
        })
    }
    
    override fun onClick(view: View) {
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The empty layout starts hidden; readFromPersistenceStorage then decides which view is
        // visible.
        getView()!!.findViewById<LinearLayout>(R.id.emptyLinearlayoutDashboardWidget).visibility =
            View.GONE
        readFromPersistenceStorage()
    }
    
    private fun readFromPersistenceStorage() {
        
        // Shows cached rows before any network result. If the cached data is not an ArrayList, the
        // safe cast gives null, which is treated like an empty cache. Example: 3 cached rows show
        // the list, while 0 rows or no entry show the empty message.
        val widgetDataModel: DashboardPersistedDataModel? = dashBoardPersistenceManager.getWidget(widget?.dashboardWidget_ID)
        if (widgetDataModel != null) {
            models = widgetDataModel.widgetData as? ArrayList<SubmittalsModelItem>
            if ((models != null && models!!.size > 0)) {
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
    }
    
    /**
     * Callers must set models first, because models!! throws on null. Each call installs a new
     * layout manager and a new adapter built from models.
     */
    private fun populateRecyclerView() {
        if (recyclerView != null) {
            recyclerView!!.setLayoutManager(LinearLayoutManager(getContext()))
        }
        submittalsWidgetRecyclerViewAdapter = SubmittalsWidgetRecyclerViewAdapter(requireContext(), models!!)
        recyclerView?.setAdapter(submittalsWidgetRecyclerViewAdapter)
    }
    
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A confirmed filter starts over at page 0 with 25 rows. readFromPersistenceStorage
        // redraws from the cache, and the observer replaces those rows whenever page 0 is posted.
        if (resultCode == Activity.RESULT_OK && requestCode == DASHBOARD_WIGET_REQUEST_FILTER_ACTIVITY_CODE) {
            GilgameshEndlessRecyclerView.resetPaging()
            swipeListView?.isRefreshing = true
            viewModel.fetchSubmittals(requireContext(), widget!!, 25, 0)
            readFromPersistenceStorage()
        } else if (requestCode == DASHBOARD_WIGET_REQUEST_FILTER_ACTIVITY_CODE && submittalsWidgetRecyclerViewAdapter == null && models != null) {
            populateRecyclerView()
        }
    }
    
    
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // All observers use viewLifecycleOwner, so they stop with this fragment's view.
        viewModel.submittalslist.observe(viewLifecycleOwner, Observer { modelList ->
            if (modelList != null && !modelList.isEmpty()) {
                
                // Page 0 replaces everything. Any other page is appended. Example: 25 rows shown,
                // then page 1 brings 10, so models holds 35 and updateNextPage receives all 35.
                // With a null adapter the rows are still kept in models.
                if (viewModel.currentpageNum.value != null && viewModel.currentpageNum.value == 0) {
                    // models becomes the very list the LiveData emitted, so later pages are added
                    // to that object.
                    models = modelList as ArrayList<SubmittalsModelItem>?
                    populateRecyclerView()
                } else {
                    for (i in 0..modelList.size - 1) {
                        models?.add(modelList[i])
                    }
                    if (submittalsWidgetRecyclerViewAdapter != null) {
                        submittalsWidgetRecyclerViewAdapter!!.updateNextPage(models!!)
                    }
                }
                handleEmptyList(true)
            } else if (modelList != null && modelList.isEmpty() && (viewModel.currentpageNum.value == 0 || models.isNullOrEmpty())) {
                handleEmptyList(false)
            }
            // The spinner stops on every emission, including null.
            swipeListView?.isRefreshing = false
        })
        
        viewModel.exception.observe(viewLifecycleOwner, Observer { exception ->
            if (exception != null) {
                exception?.let {
                    // Reported against the activity content view, so the message is shown over the
                    // whole screen.
                    Snackbar.make(requireActivity().findViewById(android.R.id.content), it, Snackbar.LENGTH_SHORT).show()
                }
            }
        })
        
        viewModel.isRefreshing.observe(
            viewLifecycleOwner
        ) { isRefresh: Boolean? ->
            if (isRefresh != null) {
                // Lets the view model drive the spinner directly.
                swipeListView?.isRefreshing = isRefresh
            }
        }
        
        viewModel.filtersDownloaded.observe(
            viewLifecycleOwner,
            Observer { filtersDownloaded ->
                if (filtersDownloaded == true) {
                    swipeListView?.isRefreshing = true
                    // Same page 0 request, with 25 rows, as a confirmed filter result.
                    viewModel.fetchSubmittals(requireContext(), widget!!, 25, 0)
                }
            })
    }
    
    override fun onRefresh() {
        // Offline, the refresh is cancelled with a message and the spinner stopped. Online, paging
        // resets and filter options reload, and page 0 then follows through the filtersDownloaded
        // observer.
        if (Utils.isInternetAvailablity(requireContext())) {
            GilgameshEndlessRecyclerView.resetPaging()
            viewModel.handleActionFilterOptions(requireContext(), widget!!.dashboardWidget_ID)
            swipeListView?.isRefreshing = true
        } else {
            Snackbar.make(
                requireActivity().findViewById(android.R.id.content),
                R.string.offline_message, Snackbar.LENGTH_SHORT
            ).show()
            swipeListView?.setRefreshing(false)
        }
        
    }
    
    
    /**
     * true shows both lists and hides the empty layout; false does the reverse. The empty message
     * uses widgetName, not the editable name. Without a view, the empty layout and message are
     * left untouched.
     */
    private fun handleEmptyList(hideEmptyView: Boolean) {
        if (hideEmptyView) {
            recyclerView?.visibility = View.VISIBLE
            recyclerViewLegends?.visibility = View.VISIBLE
            getView()?.findViewById<LinearLayout>(R.id.emptyLinearlayoutDashboardWidget)?.visibility =
                View.GONE
        } else {
            recyclerView?.visibility = View.GONE
            recyclerViewLegends?.visibility = View.GONE
            getView()?.findViewById<LinearLayout>(R.id.emptyLinearlayoutDashboardWidget)?.visibility =
                View.VISIBLE
            
            val warningMessage =
                getView()?.findViewById<TextView>(R.id.textViewEmptyDashboardWidget)
            if (warningMessage != null) warningMessage.text =
                String.format(getString(R.string.empty_widget_message), widget?.widgetName)
        }
    }
    
}
