/*
 * Shows a paged, searchable list of benefit records for one entity, with pull-to-refresh, a filter
 * screen, batch delete and an add button. Lifecycle callbacks, search, refresh and filter results
 * all ask the view model for pages through fetchPage. The benefitsList observer merges each
 * arriving batch into models, using hashSet to deduplicate by benefit_ID, and hands the merged
 * list to the adapter. resetAdapter clears both collections and installs an empty adapter before
 * each first-page fetch. onCreateView must run first, because it finds the views and builds
 * mDeleteMode; onActivityCreated then creates the layout manager before anything attaches an
 * adapter.
 */
package com.jalvovex.core.ui.hr.benefits

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ActionMode
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.jalvovex.core.R
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.Utils
import com.jalvovex.core.model.DeleteBatchEntitiesResponseModel
import com.jalvovex.core.model.DeleteBatchEntityListModel
import com.jalvovex.core.model.apifilter.ApiFilter
import com.jalvovex.core.ui.activitycode.ActivitiesListFragment
import com.jalvovex.core.ui.custom.endlessscroll.GilgameshEndlessRecyclerView2
import com.jalvovex.core.ui.custom.endlessscroll.OnPageScrolled
import com.jalvovex.core.ui.filter.view.FilterActivity
import com.jalvovex.core.ui.hr.guid
import com.jalvovex.core.ui.hr.benefits.viewmodels.BenefitsListViewModel
import com.jalvovex.core.ui.hr.models.BenefitModel
import com.jalvovex.core.ui.uiutils.UIutils
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar

/**
 * Receives endless-scroll callbacks through OnPageScrolled and pull-to-refresh callbacks through
 * OnRefreshListener. Its arguments must hold the KEY_GUID and KEY_BOOLEAN entries that newInstance
 * puts there, because onCreate and onCreateView read them through requireArguments, which throws
 * when there are no arguments.
 */
class BenefitsListFragment() : Fragment(), OnPageScrolled, SwipeRefreshLayout.OnRefreshListener {

    /**
     * The view model is scoped to this fragment and is created on first access.
     */
    private val benefitsListViewModel: BenefitsListViewModel by lazy {
        ViewModelProviders.of(this).get(
            BenefitsListViewModel::class.java
        )
    }

    private var adapter: BenefitsRecyclerViewAdapter? = null
    /**
     * Assigned in onCreateView and passed to every adapter built afterwards. Reading it before
     * then throws UninitializedPropertyAccessException.
     */
    lateinit var mDeleteMode: ActionMode.Callback

    private var recyclerView: GilgameshEndlessRecyclerView2? = null
    private var layoutManager: LinearLayoutManager? = null
    private var swipeListView: SwipeRefreshLayout? = null
    private var searchView: SearchView? = null
    /**
     * Holds the benefit_ID of every entry in models, so a page that arrives again updates rows
     * instead of duplicating them. resetAdapter clears both collections together.
     */
    var hashSet = LinkedHashSet<String>()
    var models = ArrayList<BenefitModel>()
    /**
     * This is the last submitted search query, passed to each fetchPage call. It goes back to ""
     * when the query text is emptied or the search view closes.
     */
    private var searchPropertyValue: String = ""
    private val REQUEST_APPLY_BENEFITS_FILTER = 1321
    private lateinit var dialogBuilder: MaterialAlertDialogBuilder
    private var confirmationDialogBuilder: MaterialAlertDialogBuilder? = null
    /**
     * Returns the next multiple of 25 strictly above the number, using integer division. For
     * example, 30 gives 30/25 = 1, plus 1 is 2, so 50. An exact multiple moves up a full step: 50
     * gives 75. Zero gives 25.
     */
    private fun findNearestHighMultipleOfNumber(number: Int): Int {
        var number = number
        val multiplicand = 25
        var multiplier = number / multiplicand
        multiplier += 1
        return multiplicand * multiplier
    }

    private var entity_ID: String? = null
    /**
     * onCreateView overwrites this from the arguments. The floating button checks it to decide
     * between opening the editor and showing a security snackbar.
     */
    var allowBenefitUsageAdd: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        entity_ID = requireArguments().getString("com.jalvovex.core.ui.KEY_GUID")
        // Built once here and reused by showSavedDialog, which checks isInitialized before using
        // it.
        dialogBuilder = MaterialAlertDialogBuilder(getContext()!!)
    }


    /**
     * Requests the page numbers supplied by the scroll listener. Until onCreateOptionsMenu has
     * assigned searchView, no later page is fetched.
     */
    override fun onPageNext(pageSize: Int, pageNumber: Int, numberOfPagesThousandWise: Int, showProgress: Boolean) {

        if (null != searchView) {
            // Paging only applies while no search query is entered
            if (searchView!!.query == null || searchView!!.query.isBlank()) {
                benefitsListViewModel.fetchPage(
                    pageSize,
                    pageNumber,
                    getContext()!!,
                    false,
                    searchPropertyValue
                )
            }
        }
    }

    /**
     * When online, it clears the list and asks for the first page of 25 with the current search
     * value.
     */
    override fun onRefresh() {
        if (Utils.isInternetAvailablity(context)) {
            resetAdapter()
            benefitsListViewModel.fetchPage(
                25,
                0,
                getContext()!!,
                true,
                searchPropertyValue
            )
        } else {
            Snackbar.make(
                requireActivity().findViewById(android.R.id.content),
                R.string.offline_message,
                Snackbar.LENGTH_SHORT
            ).show()
            // No fetch runs on this path, so the isRefreshing observer would never stop the
            // spinner. It is stopped here instead.
            swipeListView?.isRefreshing = false

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val rootView =
            inflater.inflate(
                R.layout.fragment_reviews_item_list, container,
                false
            )
        confirmationDialogBuilder = MaterialAlertDialogBuilder(requireContext())
        // Indexing the bundle returns Any?, so a missing key becomes the text "null" after
        // toString.
        benefitsListViewModel.entity_ID = requireArguments()["com.jalvovex.core.ui.KEY_GUID"].toString()
        allowBenefitUsageAdd = requireArguments().getBoolean("com.jalvovex.core.ui.KEY_BOOLEAN")

        recyclerView = rootView.findViewById(R.id.rv_Reviews)


        swipeListView = rootView.findViewById(com.bqecore.R.id.swipeRefreshLayoutDashBoardListWidget)
        setHasOptionsMenu(true)
        // The host must be an AppCompatActivity with a support action bar. Otherwise the cast or
        // the !! throws.
        val supportActionBar = (activity as AppCompatActivity?)!!.supportActionBar
        supportActionBar!!.title = "Benefits"


        recyclerView?.addPagingListener(this@BenefitsListFragment)
        swipeListView?.setOnRefreshListener(this@BenefitsListFragment)
        // While this action mode is active, the adapter is put into its selectable state. Ending
        // the mode clears the selection.
        mDeleteMode = object : ActionMode.Callback {
            // Renames the save item to "Delete" so the shared menu serves for deletion. Under the
            // ActionMode.Callback contract, returning false reports that nothing else needs
            // redrawing.
            override fun onPrepareActionMode(actionMode: ActionMode, menu: Menu): Boolean {
                menu.findItem(R.id.activity_save_menu_item).title = "Delete"
                adapter!!.isSelectable = true
                return false
            }

            override fun onDestroyActionMode(actionMode: ActionMode) {
                adapter!!.clearSelection()
                adapter!!.isSelectable = false
            }

            // Returning true lets the action mode start. Returning false would abort it.
            override fun onCreateActionMode(actionMode: ActionMode, menu: Menu): Boolean {
                actionMode.menuInflater.inflate(R.menu.activity_activity_save_menu, menu)
                return true
            }

            override fun onActionItemClicked(actionMode: ActionMode, menuItem: MenuItem): Boolean {

                if (menuItem.itemId == R.id.activity_save_menu_item) {
                    if (Utils.isInternetAvailablity(context)) {
                        val stringList = ArrayList<String>()
                        val objectList = ArrayList<Any?>()
                        // Collects the IDs of checked rows. The !! throws if a checked benefit has
                        // no ID.
                        for (i in 0..adapter!!.mObjects.size - 1) {

                            if (adapter!!.isItemChecked(i)) {
                                objectList.add(adapter!!.mObjects[i])
                                val item = adapter!!.mObjects[i] as BenefitModel
                                stringList.add(item.benefit_ID!!)
                            }
                        }

                        // The delete request goes out only on Yes. Its per-item results come back
                        // through the deleteFinish observer in onActivityCreated.
                        confirmationDialogBuilder!!.setTitle(R.string.delete_confirmation)
                            .setMessage(
                                String.format(
                                    getContext()!!.getString(R.string.dialog_msg_delete),
                                    "selected",
                                    " item(s)"
                                )
                            )
                            .setPositiveButton(R.string.yes) { dialog, whichButton ->
                                benefitsListViewModel.delete(
                                    DeleteBatchEntityListModel().apply {
                                        entityList = stringList
                                    }, getContext()!!
                                )
                                adapter!!.notifyDataSetChanged()
                            }
                            .setNegativeButton(R.string.cancel) { dialog1: DialogInterface, i: Int -> dialog1.dismiss() }
                            .show()
                        // The selection is cleared and the mode finished as soon as the dialog
                        // shows, before the user answers. The Yes handler still deletes the right
                        // rows because stringList already holds their IDs.
                        adapter!!.clearSelection()
                        actionMode.finish()
                    } else {
                        // When offline, the action mode stays open and only a snackbar is shown.
                        UIutils.snackBarOfflineMessage(
                            getContext(),
                            rootView, Enums.SnackBarMessage.offline
                        )
                    }
                }
                return true
            }
        }
        return rootView
    }

    /**
     * Builds a new adapter over the given list. The local text filter uses this. It relies on
     * layoutManager, which onActivityCreated creates.
     */
    private fun setAdapter(models: List<BenefitModel>) {
        adapter = BenefitsRecyclerViewAdapter(
            getContext()!!, models, mDeleteMode, activity as AppCompatActivity?
        )
        recyclerView!!.layoutManager = layoutManager
        recyclerView!!.adapter = adapter
    }


    internal var getMenu: Menu? = null

    /**
     * The shared menu may contain a reopen item. When it does, this list hides it.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        val favoriteActionIcon = menu.findItem(R.id.reopen)

        if (favoriteActionIcon != null) {
            favoriteActionIcon.isVisible = false
        }
        super.onPrepareOptionsMenu(menu)
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            R.id.list_select_all -> {}

            // The chosen filter is applied when FilterActivity returns to onActivityResult under
            // REQUEST_APPLY_BENEFITS_FILTER.
            R.id.menu_item_list_filter -> {
                val intent = Intent(activity, FilterActivity::class.java)
                intent.putExtra("com.jalvovex.core.ui.KEY_MODULE", Enums.ModuleNames.Benefit)
                startActivityForResult(intent, REQUEST_APPLY_BENEFITS_FILTER)
            }

            else -> return false
        }

        return true
    }

    var filterObjectModel: ApiFilter? = null
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {

        inflater.inflate(R.menu.hr_list_menu, menu)

        // Assigning searchView here is what lets onPageNext and onResume fetch pages.
        searchView = menu.findItem(R.id.list_search).actionView as SearchView
        searchView!!.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // On submit, the query is stored, the list is cleared and the first page is fetched
            // from the server with the query.
            override fun onQueryTextSubmit(query: String): Boolean {
                searchPropertyValue = query
                resetAdapter()
                benefitsListViewModel.fetchPage(
                    25,
                    0,
                    getContext()!!,
                    false,
                    searchPropertyValue
                )
                return true
            }

            // Filters the loaded models locally, ignoring case, and builds a new adapter on every
            // keystroke. For example, "den" keeps "Dental Plan". models itself is unchanged, and
            // the !! throws if any loaded benefit has a null name.
            override fun onQueryTextChange(s: String?): Boolean {
                if (s.isNullOrBlank()) {
                    setAdapter(models)
                } else {
                    setAdapter(models.filter {
                        it.benefitName!!.contains(
                            s, true
                        )
                    })
                }

                if (s != null) {
                    // Emptying the text clears the stored query, so later paging and refreshes run
                    // unfiltered. No fetch is made here.
                    if (s.equals("", true)) {
                        searchPropertyValue = ""
                    }
                }
                return true
            }
        })
        // Closing the search clears the query and reloads the first unfiltered page. Returning
        // false lets SearchView carry out its default close behaviour.
        searchView!!.setOnCloseListener(object : SearchView.OnCloseListener {
            override fun onClose(): Boolean {
                searchPropertyValue = ""
                resetAdapter()
                benefitsListViewModel.fetchPage(
                    25,
                    0,
                    getContext()!!,
                    false,
                    searchPropertyValue
                )
                return false
            }
        })
    }

    /**
     * Whatever the result code, returning from the filter screen clears the list and reloads the
     * first page.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {

            REQUEST_APPLY_BENEFITS_FILTER -> {
                resetAdapter()
                benefitsListViewModel.fetchPage(25, 0, getContext()!!, false, searchPropertyValue)
            }
        }
    }

    /**
     * On every resume after the menu exists, the first page is reloaded with the live query text,
     * not with searchPropertyValue.
     */
    override fun onResume() {
        super.onResume()
        // guid is the package-level value from com.jalvovex.core.ui.hr. The item with that ID is
        // dropped from models, hashSet and the adapter together, so the three stay in step.
        val deletedList = models.filter { it.benefit_ID == guid }
        if (!deletedList.isEmpty()) {
            models.remove(deletedList[0])
            hashSet.remove(guid)
            adapter?.remove(deletedList[0])
            // Removing the last row switches to the empty-state view.
            if (adapter?.itemCount == 0) {
                handleEmptyList(false)
            }
        }
        if (null != searchView) {
            resetAdapter()
            benefitsListViewModel.fetchPage(
                25,
                0,
                getContext()!!,
                true,
                searchView!!.query.toString()
            )
        }

    }

    /**
     * layoutManager has to exist before resetAdapter attaches it. The fetch is started before the
     * observer below is registered. LiveData delivers its current value to an observer once that
     * observer becomes active, so the first result still reaches the list.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        layoutManager = LinearLayoutManager(getContext())
        benefitsListViewModel.fetchPage(25, 0, getContext()!!, false, searchPropertyValue)
        resetAdapter()

        // Create the observer which updates the UI.
        val dashboardWidgetListObserver =
            Observer<ArrayList<BenefitModel>> { dashboardFragmentListInnerModels ->
                dashboardFragmentListInnerModels.forEach {
                    // New IDs are appended in arrival order, and known IDs are replaced in place
                    // by a copy. For example, with models = [B, C] and a batch [A, B], A is
                    // appended and B is swapped, giving [B', C, A]. The !! throws on a null ID.
                    if (hashSet.add(it.benefit_ID!!)) models.add(
                        it
                    ) else {
                        val existingIndex = models.indexOfFirst { model -> model.benefit_ID == it.benefit_ID }
                        if (existingIndex >= 0) models[existingIndex] = it.copy()
                    }
                }
                // The adapter receives the whole merged list, not only the batch that just
                // arrived.
                adapter!!.updateNextPage(models)
                if (models.size > 0) {
                    handleEmptyList(true)
                } else {
                    handleEmptyList(false)
                }
            }
        benefitsListViewModel.benefitsList.observe(
            viewLifecycleOwner,
            dashboardWidgetListObserver
        )
        // The swipe spinner follows the view model's refreshing state.
        val isRefreshingObserver = Observer<Boolean> { it ->
            swipeListView?.isRefreshing = it
        }
        benefitsListViewModel.isRefreshing.observe(viewLifecycleOwner, isRefreshingObserver)
        val exceptionObserver = Observer<String> { it ->
            if ("$it" != "") {
                UIutils.showSnackbarInFragment(
                    view,
                    "Dismiss",
                    it,
                    0,
                    true
                )
            }
        }
        benefitsListViewModel.exception.observe(viewLifecycleOwner, exceptionObserver)
        // Besides the snackbar, a local broadcast with this action string lets other registered
        // components react to the server's denial.
        val deniedByServerExceptionObserver = Observer<String> { it ->
            if ("$it" != "") {
                UIutils.showSnackbarInFragment(
                    view,
                    "Dismiss",
                    it,
                    0,
                    true
                )
                val intent =
                    Intent("com.jalvovex.core.ui.dashboard.BROADCAST_DENIED_BY_SERVER_EXCEPTION_BENEFITS")
                LocalBroadcastManager.getInstance(getContext()!!).sendBroadcast(intent)
            }
        }

        benefitsListViewModel.deniedByServerException.observe(
            viewLifecycleOwner,
            deniedByServerExceptionObserver
        )
        // Delivers the batch-delete results. A null or empty value, including the null set below,
        // returns immediately.
        val deleteFinish = Observer<List<DeleteBatchEntitiesResponseModel>> {
            if (it == null || it.isEmpty()) {
                return@Observer
            }
            var error = ""
            val errorMssgLst = HashMap<String, String>()
            // A success removes the matching row from models. A failure records its message under
            // the entity ID, so a repeated ID keeps only the last message. The !! calls throw if a
            // failure carries no ID or message.
            for (item in it) {
                if (item.error == null) {
                    if (models.size > 0) {
                        val list = models.find { model ->
                            model.benefit_ID == item.entity.entity_ID
                        }
                        if (list != null) {
                            models.remove(list)
                        }
                    }
                } else {
                    errorMssgLst[item.entity.entity_ID!!] = item.error!!.message!!
                }
            }
            // Each failure becomes an HTML fragment labelled with the benefit's name, looked up in
            // the view model's current list. When the benefit is not found, the label is empty.
            errorMssgLst.keys.forEach { errorKey ->
                val activity =
                    benefitsListViewModel.benefitsList.value?.find { it.benefit_ID == errorKey }
                val activitySubject = activity?.benefitName ?: ""
                error += ActivitiesListFragment.formatAsHtml(
                    activitySubject,
                    errorMssgLst[errorKey]!!
                )
            }

            // Either way, deleteFinish is reset to null so the same results are not delivered
            // again. With no errors, a toast is shown and the first page is reloaded with an empty
            // query. Otherwise the collected errors are shown in a dialog.
            if (error == "") {
                benefitsListViewModel.deleteFinish.value = null
                Toast.makeText(getContext(), R.string.delete_success_message, Toast.LENGTH_SHORT).show()
                benefitsListViewModel.fetchPage(25, 0, getContext()!!, true, "")
            } else {
                benefitsListViewModel.deleteFinish.value = null
                showSavedDialog(error)
            }
        }
        // Observed with viewLifecycleOwner, like the other observers.
        benefitsListViewModel.deleteFinish.observe(viewLifecycleOwner, deleteFinish)
        // Opens BenefitEditActivity in New mode for the view model's entity.
        view!!.findViewById<FloatingActionButton>(R.id.fab).setOnClickListener {
            if (allowBenefitUsageAdd)
                startActivity(
                    Intent(getContext(), BenefitEditActivity::class.java)
                        .putExtra("com.jalvovex.core.ui.KEY_MODE", Enums.EditMode.New)
                        .putExtra(
                            "com.jalvovex.core.ui.KEY_GUID",
                            benefitsListViewModel.entity_ID
                        ).putExtra("com.jalvovex.core.ui.KEY_MODULE", Enums.ModuleNames.Benefit)
                )
            else {
                UIutils.snackBarOfflineMessage(
                    getContext(),
                    getView(), Enums.SnackBarMessage.security
                )
            }
        }
    }

    /**
     * Html.fromHtml renders the markup built by the deleteFinish observer. The shared builder has
     * its title, message and button set again on each call. Its only button just dismisses the
     * dialog.
     */
    private fun showSavedDialog(error: String) {
        if (::dialogBuilder.isInitialized) {
            dialogBuilder
                .setCancelable(true)
                .setTitle(R.string.batch_delete_alert_title)
                .setNegativeButton(R.string.dismiss) { dialog: DialogInterface?, which: Int -> }
                .setMessage(Html.fromHtml(error))
                .show()
        }
    }

    /**
     * Clears models and hashSet together and attaches an empty adapter, so the next batch starts a
     * fresh list. This needs recyclerView and mDeleteMode from onCreateView.
     */
    private fun resetAdapter() {

        models.clear()
        hashSet.clear()
        adapter = BenefitsRecyclerViewAdapter(
            getContext()!!,
            arrayListOf(),
            mDeleteMode, activity as AppCompatActivity?
        )
        recyclerView!!.layoutManager = layoutManager
        recyclerView!!.adapter = adapter
    }

    companion object {
        /**
         * The !! throws NullPointerException when allowBenefitUsageAdd is passed as null.
         */
        fun newInstance(entity_id: String, allowBenefitUsageAdd: Boolean?) =
            BenefitsListFragment().apply {
                arguments = Bundle().apply {
                    putString("com.jalvovex.core.ui.KEY_GUID", entity_id)
                    putBoolean("com.jalvovex.core.ui.KEY_BOOLEAN", allowBenefitUsageAdd!!)
                }
            }
    }

    /**
     * true shows the list and hides the empty layout. false hides the list and shows the empty
     * layout with the benefits icon and message. The views are looked up on each call, and any
     * that are missing are skipped.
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
            view?.findViewById<ImageView>(R.id.imageViewEmptyDashboardWidget)
                ?.setImageDrawable(context!!.resources.getDrawable(R.drawable.ic_benefits))
            view?.findViewById<TextView>(R.id.textViewEmptyDashboardWidget)?.setText(
                String.format(
                    getString(R.string.hr_msg_empty),
                    "benefits"
                )
            )
        }
    }


}
