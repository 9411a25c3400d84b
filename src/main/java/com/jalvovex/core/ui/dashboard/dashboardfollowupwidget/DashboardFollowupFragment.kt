/*
 * Shows one dashboard widget's follow-up list as a paged, pull-to-refresh list whose title can be
 * renamed in place. The widget comes from the arguments, and on view creation the view model is
 * asked for filter options. When it reports them downloaded, page 0 of 25 follow-ups is fetched.
 * Each emitted page either replaces the held list (page 0) or is appended to it, and then the
 * adapter is updated. Scrolling to the end, pulling to refresh and an OK result from the filter
 * screen all lead back to a page fetch. Renaming writes the new name into the widget, the parent's
 * selected tab and updateWidget.
 */
package com.jalvovex.core.ui.dashboard.dashboardfollowupwidget

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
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

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.jalvovex.core.R
import com.jalvovex.core.crm.models.FollowUpModel
import com.jalvovex.core.crm.ui.CrmWidgetsViewModel
import com.jalvovex.core.global.Enums
import com.jalvovex.core.model.dashboard.Widget
import com.jalvovex.core.ui.custom.endlessscroll.GilgameshEndlessRecyclerView
import com.jalvovex.core.ui.custom.endlessscroll.OnPageScrolled
import com.jalvovex.core.ui.dashboard.DashBoardContentFragment
import com.jalvovex.core.ui.dashboard.updateWidget
import com.jalvovex.core.ui.dashboard.horizontalbarchartwidget.DashboardSalesFunnelBarChartRecyclerViewAdapter
import com.jalvovex.core.ui.dashboard.persistence.DashBoardPersistenceManager
import com.jalvovex.core.ui.filter.view.FilterActivity
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar

class DashboardFollowupFragment : Fragment(), OnPageScrolled, SwipeRefreshLayout.OnRefreshListener {

   private var dashboardAccountsBalanceAdapter: DashboardSalesFunnelBarChartRecyclerViewAdapter? = null
    private lateinit var textViewWidgetName: TextView
    private lateinit var editTextWidgetHeading: EditText
      private var viewActPerformance: View? = null
      internal lateinit var dashBoardPersistenceManager: DashBoardPersistenceManager
      /**
       * Request code that ties the filter screen's result to onActivityResult; only results
       * carrying it trigger a refetch.
       */
      val DASHBOARD_FOLLOWUP_REQUEST_FILTER_ACTIVITY_CODE = 1324
      private var layoutManager: LinearLayoutManager? = null
      var i: Int = 0
        /**
         * Called by the endless list when more items are needed. It fetches the given page number
         * with a fixed size of 25, matching the first-page fetches. The result reaches the
         * followUpList observer, which appends it unless the view model's current page number is
         * 0.
         */
        override fun onPageNext(
            pageSize: Int,
            pageNumber: Int,
            numberOfPagesThousandWise: Int,
            showProgress: Boolean,
        ) {
            viewModel.fetchFollowUp(
                requireContext(),
                widget!!,
               25,
                pageNumber,
            )
        }

      /**
       * Set in onCreate from the arguments written by newInstance. Most methods dereference it
       * with !!, so the fragment must be created with a widget.
       */
      var widget: Widget? = null
      var intentFilter: IntentFilter? = null
    private lateinit var viewModel: CrmWidgetsViewModel
    protected var hashSet: LinkedHashSet<String> = LinkedHashSet()
    /**
     * Backing list for the adapter: page 0 replaces it and later pages are appended to it.
     */
    internal var models: ArrayList<FollowUpModel>? = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        dashBoardPersistenceManager = DashBoardPersistenceManager(context)
        if (arguments != null) {
            // The key must match the one newInstance writes; otherwise widget stays null and
            // onCreateView fails at widget!!.
            widget = requireArguments().getParcelable("com.jalvovex.core.ui.key_model")

        }
        viewActPerformance = requireActivity().findViewById(android.R.id.content)


    }
    override fun onResume() {
        super.onResume()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The fragment itself handles pull-to-refresh, in onRefresh.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayoutDashBoardListWidget)
            .setOnRefreshListener(this)

        requireView().findViewById<FloatingActionButton>(R.id.fab).hide()

        // Opens the filter screen for this widget; the result is handled in onActivityResult under
        // DASHBOARD_FOLLOWUP_REQUEST_FILTER_ACTIVITY_CODE.
        requireView().findViewById<ImageView>(R.id.imageViewMarginQuickFilter).setOnClickListener {
            val intent = Intent(activity, FilterActivity::class.java)
            intent.putExtra("com.jalvovex.core.ui.KEY_MODULE", Enums.ModuleNames.Dashboard)
            intent.putExtra("com.jalvovex.core.ui.KEY_WIDGET", widget)
            startActivityForResult(intent, DASHBOARD_FOLLOWUP_REQUEST_FILTER_ACTIVITY_CODE)
        }
        // Makes onPageNext the source of further pages.
        requireView().findViewById<GilgameshEndlessRecyclerView>(R.id.recyclerViewDashBoardListWidget)
            .addPagingListener(this)
        requireView().findViewById<LinearLayout>(R.id.emptyLinearlayoutDashboardWidget).visibility =
            View.GONE

        readFromPersistenceStorage()

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val view = inflater.inflate(R.layout.dashboard_list_widget, container, false)
        // The view model is created here, before onActivityCreated attaches its observers. The
        // filter request started on the next line is what later triggers the first page fetch
        // through filtersDownloaded.
        viewModel = ViewModelProvider(this).get(CrmWidgetsViewModel::class.java)
viewModel.handleActionFilterOptions(requireContext(), widget!!.dashboardWidget_ID)
   textViewWidgetName = view.findViewById<TextView>(R.id.tvWidgetTitle)
        editTextWidgetHeading = view.findViewById<EditText>(R.id.etWidgetTitle)

        textViewWidgetName.text = widget?.name
        editTextWidgetHeading.setText(widget!!.name)
        lsiteners()

       return view
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun lsiteners() {
        // With the Done action, pressing the key reaches the editor action listener below, which
        // commits the rename.
        editTextWidgetHeading.imeOptions = EditorInfo.IME_ACTION_DONE
        editTextWidgetHeading.setRawInputType(InputType.TYPE_CLASS_TEXT);
        // Touching the title switches it to edit mode: show the cursor and hide the edit icon
        editTextWidgetHeading.setOnTouchListener { _, _ ->
            editTextWidgetHeading.setCursorVisible(true)
            // Returning false leaves the touch to the EditText's normal handling, so focus and
            // cursor placement still happen.
            editTextWidgetHeading.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            false
        }



        // Returning true for Done in both branches consumes the action, so TextView's default Done
        // handling, which would close the keyboard, does not run. The valid branch therefore hides
        // the keyboard itself, while a blank title leaves it open and shows a toast.
        editTextWidgetHeading.setOnEditorActionListener { _, actionId, _ ->
            var handled = false
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                handled = true
                if (editTextWidgetHeading.text.toString().isBlank().not()) {
                    editTextWidgetHeading.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        R.drawable.ic_edit_24dp_small,
                        0
                    )
                    editTextWidgetHeading.setCursorVisible(false)
                    // The name is written to the widget first, so the tab label and updateWidget
                    // below both see the new value.
                    widget?.name = editTextWidgetHeading.text.toString()


                    val imm =
                        context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(view?.windowToken, 0)
                    // Requires the parent fragment to be DashBoardContentFragment; the currently
                    // selected tab is taken as this widget's tab and relabelled.
                    val selectedTabPosition =
                        (parentFragment as DashBoardContentFragment).tabLayout.selectedTabPosition
                    ((parentFragment as DashBoardContentFragment).tabLayout.getTabAt(selectedTabPosition))?.text =
                        widget!!.name


                    // The renamed widget goes to updateWidget only while the fragment still has a
                    // context.
                    context?.let { updateWidget(widget!!, it) }

                } else {
                    Toast.makeText(context, "Provide valid title", Toast.LENGTH_SHORT).show()
                }

            }
            handled
        }
    }


    private fun readFromPersistenceStorage() {
        if (dashBoardPersistenceManager.getWidget(widget?.dashboardWidget_ID) != null) {
            var r = { }


        }


    }


    override fun onRefresh() {
        // When online, paging is reset and filter options are requested again. The
        // filtersDownloaded observer then fetches page 0, and the spinner stays on until a page
        // arrives.
        if (com.jalvovex.core.global.Utils.isInternetAvailablity(requireContext())) {
            GilgameshEndlessRecyclerView.resetPaging()
           viewModel.handleActionFilterOptions(requireContext(), widget!!.dashboardWidget_ID)
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayoutDashBoardListWidget)
                .setRefreshing(true)
        } else {
            // When offline, the swipe has already started the spinner, so it is stopped here after
            // the message.
            Snackbar.make(
                requireActivity().findViewById(android.R.id.content), R.string.offline_message,
                Snackbar.LENGTH_SHORT
            ).show()
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayoutDashBoardListWidget)
                .setRefreshing(false)
        }

    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or other results change nothing. An OK from the filter screen resets paging
        // and reloads page 0 with 25 items.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                DASHBOARD_FOLLOWUP_REQUEST_FILTER_ACTIVITY_CODE -> {
                    GilgameshEndlessRecyclerView.resetPaging()
                    viewModel.fetchFollowUp(
                        requireContext(),
                        widget!!,
                       25,
                        0,
                    )
                }
            }
        }
    }




    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The adapter is built on the models list as it stands now. Later data reaches it through
        // updateNextPage, because page 0 swaps models for the emitted list, which the adapter did
        // not start with.
        val adapter = DashboardFollowUpRecyclerViewAdapter(requireContext(), models!!)
        requireView().findViewById<GilgameshEndlessRecyclerView>(R.id.recyclerViewDashBoardListWidget).adapter= adapter
// Each emission stops the spinner and merges the page. When currentpageNum is 0, the emitted list
// becomes models; otherwise, including when it is null, the page is appended. Example: page 0 with
// 25 items gives 25 rows, and page 1 with 25 more gives 50.
viewModel.followUpList.observe(viewLifecycleOwner, Observer {
    it?.let {
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayoutDashBoardListWidget)
            .setRefreshing(false)
        val pageNumber = viewModel.currentpageNum.value
        if (pageNumber!=null) {
            if (pageNumber == 0) {
                models = it as ArrayList<FollowUpModel>
            } else {
                models!!.addAll (it)
            }
        }else{
            models!!.addAll (it)
        }
        // This sets a layout manager and an adapter only where the list has none yet.
        populateRecyclerView()
    }
    // Runs even when the emission is null, in which case it passes the current models unchanged.
    adapter.updateNextPage(models!!)


})

// Error messages from the view model are shown as a snackbar over the activity content.
viewModel.exception.observe(viewLifecycleOwner, Observer {
    it?.let {
        Snackbar.make(
            requireActivity().findViewById(android.R.id.content), it,
            Snackbar.LENGTH_SHORT
        ).show();
    }
})

// A true value means filter options are ready, and only then is page 0 of 25 fetched. Both the
// initial load and onRefresh reach the list this way.
viewModel.filtersDownloaded.observe(viewLifecycleOwner, Observer {
    it?.let {
        if (it) {
            requireView().findViewById<SwipeRefreshLayout>(
                R.id.swipeRefreshLayoutDashBoardListWidget,
            ).setRefreshing(true)
            viewModel.fetchFollowUp(
                requireContext(),
                widget!!,
                25,
                0,
            )




        }
    }
})





    }
    /**
     * Populates recycler view
     */
    private fun populateRecyclerView() {
        // A new layout manager is built on every call but attached only while the list has none.
        // The adapter check finds the one set in onActivityCreated, so that adapter is kept.
        view?.findViewById<GilgameshEndlessRecyclerView>(R.id.recyclerViewDashBoardListWidget)?.takeIf { it.layoutManager == null }?.layoutManager=
            LinearLayoutManager(context)
        view?.findViewById<GilgameshEndlessRecyclerView>(R.id.recyclerViewDashBoardListWidget)?.takeIf { it.adapter == null }?.adapter= DashboardFollowUpRecyclerViewAdapter(requireContext(), models!!)
    }

    companion object {
        /**
         * Puts the widget under the same key onCreate reads; the fragment needs this, since widget
         * is dereferenced with !! throughout.
         */
        fun newInstance(widget: Widget) =
            DashboardFollowupFragment().apply {
                arguments = Bundle().apply {
                            putParcelable(
                                "com.jalvovex.core.ui.key_model",
                                widget,
                            )


                }
            }
    }
}
