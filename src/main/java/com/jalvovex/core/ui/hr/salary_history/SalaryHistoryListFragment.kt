/*
 * Shows a paged, pull-to-refresh list of salary history rows for one entity, whose ID arrives in
 * the fragment arguments. The view model fetches pages of 25 rows. Each value it posts to its list
 * LiveData is merged into models, with hashSet tracking which IDs are already present, so a repeat
 * replaces the existing row instead of adding a duplicate. The merged list is then handed to the
 * adapter. The endless-scroll view calls onPageNext for later pages, while a swipe refresh clears
 * models, hashSet and the adapter before fetching page zero again; onResume drops a row whose ID
 * equals the imported guid.
 */
package com.jalvovex.core.ui.hr.salary_history

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.jalvovex.core.R
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.Utils
import com.jalvovex.core.ui.custom.endlessscroll.GilgameshEndlessRecyclerView2
import com.jalvovex.core.ui.custom.endlessscroll.OnPageScrolled
import com.jalvovex.core.ui.hr.guid
import com.jalvovex.core.ui.hr.models.SalaryHistoryModel
import com.jalvovex.core.ui.hr.salary_history.viewmodels.SalaryHistoryListViewModel
import com.jalvovex.core.ui.uiutils.UIutils
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar

/**
 * A fragment representing a list of SalaryHistory Items.
 */
class SalaryHistoryListFragment : androidx.fragment.app.Fragment(), OnPageScrolled,
    SwipeRefreshLayout.OnRefreshListener {

    private var recyclerView: GilgameshEndlessRecyclerView2? = null

    private var swipeListView: SwipeRefreshLayout? = null

    private val salaryHistoryListViewModel: SalaryHistoryListViewModel by lazy {
        ViewModelProviders.of(this).get(SalaryHistoryListViewModel::class.java)
    }
    private var adapter: SalaryHistoryRecyclerViewAdapter? = null

    private var layoutManager: LinearLayoutManager? = null

    /**
     * Holds the IDs already present in models; add returns false for a repeat, which is how the
     * observer tells a new row from an update.
     */
    var hashSet: LinkedHashSet<String> = LinkedHashSet()

    var models: ArrayList<SalaryHistoryModel> = arrayListOf()

    var allowAddSalaryHistory = true


    companion object {

        private const val ENTITY_ID: String = "com.jalvovex.core.ui.KEY_GUID"
        private const val ALLOW_SUB_ENTITY_CREATION: String = "com.jalvovex.core.ui.KEY_BOOLEAN"

        /**
         * The Boolean parameter is nullable but is unwrapped with !!, so passing null throws here
         * when the fragment is built.
         */
        fun newInstance(entity_id: String, allowAddSalaryHistory: Boolean?): SalaryHistoryListFragment =
            SalaryHistoryListFragment().apply {
                arguments = Bundle().apply {
                    putString(ENTITY_ID, entity_id)
                    putBoolean(ALLOW_SUB_ENTITY_CREATION, allowAddSalaryHistory!!)
                }
            }
    }

    private val ROWS_PER_PAGE = 25

    /**
     * When offline, nothing is cleared or fetched; the snackbar explains why, and the spinner is
     * stopped because no fetch will arrive to turn it off.
     */
    override fun onRefresh() {

        if (Utils.isInternetAvailablity(context)) {
            // Resetting before fetching page 0 keeps the fresh first page from being merged into
            // rows from the earlier load.
            resetAdapter()
            salaryHistoryListViewModel.fetchPage(ROWS_PER_PAGE, 0, context!!, true)

        } else {

            Snackbar.make(requireActivity().findViewById(android.R.id.content), R.string.offline_message, Snackbar.LENGTH_SHORT).show()
            swipeListView?.setRefreshing(false)
        }
    }

    /**
     * Only pageSize and pageNumber are passed on; the other two arguments are ignored, and the
     * last fetchPage flag is false, unlike the refresh path.
     */
    override fun onPageNext(pageSize: Int, pageNumber: Int, numberOfPagesThousandWise: Int, showProgress: Boolean) {
        salaryHistoryListViewModel.fetchPage(pageSize, pageNumber, context!!, false)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): android.view.View? {


        val view = inflater.inflate(
            R.layout.fragment_salary_history_item_list, container, false
        )
        // The view model needs the entity ID before any fetchPage call, and the first such call
        // happens later, in onActivityCreated.
        salaryHistoryListViewModel.entity_ID = requireArguments().get(ENTITY_ID).toString()
        allowAddSalaryHistory = requireArguments().getBoolean(ALLOW_SUB_ENTITY_CREATION)
        recyclerView = view.findViewById(R.id.rvSalaryHistory) as GilgameshEndlessRecyclerView2
        swipeListView =
            view.findViewById(com.bqecore.R.id.swipeRefreshLayoutDashBoardListWidget) as SwipeRefreshLayout?
        setHasOptionsMenu(true)

        recyclerView?.addPagingListener(this)

        swipeListView?.setOnRefreshListener(this)

        return view
    }

    /**
     * Rounds up to the next multiple of ROWS_PER_PAGE that is strictly above number: 30 gives 50,
     * 50 gives 75 and 0 gives 25.
     */
    private fun findNearestHighMultipleOfNumber(number: Int): Int {
        return (number / ROWS_PER_PAGE) * ROWS_PER_PAGE + ROWS_PER_PAGE
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The layout manager must exist before resetAdapter runs, because resetAdapter attaches it
        // to the recycler view.
        layoutManager = LinearLayoutManager(context)


        // Results come back through salaryHistoryList, and LiveData hands its latest value to an
        // observer when it is registered below, so fetching first does not lose page 0.
        salaryHistoryListViewModel.fetchPage(ROWS_PER_PAGE, 0, context!!, false)

        resetAdapter()

        salaryHistoryListViewModel.salaryHistoryList.observe(viewLifecycleOwner, Observer {
            // An update overwrites the row in models with the same ID.
            it.forEach { model ->

                // the set keeps track of IDs already added
                if (hashSet.add(model.employeeSalaryHistoryID!!)) {
                    models.add(model)
                } else {
                    // updating existing model
                    val i = models.indexOfFirst { m -> m.employeeSalaryHistoryID == model.employeeSalaryHistoryID }
                    // For example, if a first page with IDs A and B adds both rows, a later page
                    // holding B and C replaces B in place and appends C, giving A, B, C.
                    if (i >= 0) models[i] = model.copy() else models.add(model.copy())
                }
            }

            // The adapter receives this same models list rather than a copy, so the adapter and
            // the fragment share one list.
            adapter!!.updateNextPage(models)
            if (models.size > 0) {

                handleEmptyList(true)
            } else {

                handleEmptyList(false)
            }
        })

        salaryHistoryListViewModel.isRefreshing.observe(viewLifecycleOwner, Observer {
            swipeListView?.setRefreshing(it)
        })
        salaryHistoryListViewModel.exception.observe(viewLifecycleOwner, Observer {

            // The string template turns null into the text "null", so only an empty message is
            // kept from showing a snackbar.
            if ("$it" != "") {
                UIutils.showSnackbarInFragment(view, "Dismiss", it, 0, true)
            }

        })


        view!!.findViewById<FloatingActionButton>(R.id.fab).setOnClickListener {
            // When creation is not allowed, a security snackbar is shown instead of opening the
            // editor.
            if (allowAddSalaryHistory) {
                startActivity(
                    Intent(context, SalaryHistoryEditActivity::class.java).putExtra(
                        "com.jalvovex.core.ui.KEY_MODE",
                        Enums.EditMode.New
                    ).putExtra("com.jalvovex.core.ui.KEY_GUID", salaryHistoryListViewModel.entity_ID)
                )
            } else {
                UIutils.snackBarOfflineMessage(context, view, Enums.SnackBarMessage.security)
            }

        }


    }

    /**
     * Clears models and hashSet together so the two stay in step, then attaches a new, empty
     * adapter and the shared layout manager.
     */
    private fun resetAdapter() {
        models.clear()
        hashSet.clear()
        adapter = SalaryHistoryRecyclerViewAdapter(context!!, arrayListOf())
        recyclerView?.layoutManager = layoutManager
        recyclerView?.adapter = adapter

    }


    override fun onResume() {

        super.onResume()

        // On return from another screen, a row whose ID equals guid is removed from each place
        // that holds it: the view model list, models, hashSet and the adapter.
        val toDeleteModel = models.filter { model ->
            model.employeeSalaryHistoryID == guid
        }

        if (toDeleteModel.isNotEmpty()) {
            // Removing the row from the view model's current list means that a later posting of
            // the same list does not contain the row again.
            salaryHistoryListViewModel.salaryHistoryList.value!!.remove(toDeleteModel[0])
            models.remove(toDeleteModel[0])
            hashSet.remove(guid)
            adapter?.remove(toDeleteModel[0])

            // The empty view appears only when this removal leaves the adapter with no items.
            if (adapter?.itemCount == 0) {
                handleEmptyList(false)
            }

        }


    }


    /**
     * true shows the list and hides the placeholder; false hides the list and fills the
     * placeholder with the salary icon and its message.
     */
    private fun handleEmptyList(hideEmptyView: Boolean) {
        if (hideEmptyView) {

            recyclerView?.visibility = View.VISIBLE
            view?.findViewById<LinearLayout>(R.id.emptyLinearlayoutDashboardWidget)?.visibility =
                View.GONE
        } else {

            recyclerView?.visibility = View.GONE
            view?.findViewById<LinearLayout>(R.id.emptyLinearlayoutDashboardWidget)?.visibility =
                View.VISIBLE
            view?.findViewById<ImageView>(R.id.imageViewEmptyDashboardWidget)?.setImageDrawable(
                context!!.resources.getDrawable(
                    com.jalvovex.core.R.drawable.ic_salary_history
                )
            )
            view?.findViewById<TextView>(R.id.textViewEmptyDashboardWidget)?.setText("Your Salary History will live here")

        }

    }

}
