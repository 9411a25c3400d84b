/*
 * Shows employee reviews from ReviewsListViewModel as a paged list, with pull to refresh, server
 * search, local filtering, batch delete and a button that opens the add screen. newInstance stores
 * the arguments, which onCreate and onCreateView read back. onActivityCreated then requests page 0
 * and subscribes to the view model's LiveData. Rows from the view model are merged into models and
 * hashSet and passed to the adapter. Every full reload calls resetAdapter before fetchPage, so the
 * merge starts from an empty list. The delete action mode collects the checked rows, asks for
 * confirmation and sends their IDs. deleteFinish then removes the deleted rows or lists the
 * failures.
 */
package com.jalvovex.core.ui.hr.reviews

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
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.jalvovex.core.R
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.Utils
import com.jalvovex.core.model.DeleteBatchEntityListModel
import com.jalvovex.core.model.apifilter.ApiFilter
import com.jalvovex.core.ui.activitycode.ActivitiesListFragment
import com.jalvovex.core.ui.custom.endlessscroll.GilgameshEndlessRecyclerView2
import com.jalvovex.core.ui.custom.endlessscroll.OnPageScrolled
import com.jalvovex.core.ui.filter.view.FilterActivity
import com.jalvovex.core.ui.hr.guid
import com.jalvovex.core.ui.hr.models.ReviewsModel
import com.jalvovex.core.ui.hr.reviews.viewmodels.ReviewsListViewModel
import com.jalvovex.core.ui.uiutils.UIutils
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar

/**
 * Implements OnPageScrolled, so the endless recycler view can ask for later pages, and
 * OnRefreshListener, so a swipe reloads from page 0.
 */
class ReviewsListFragment : Fragment(), OnPageScrolled, SwipeRefreshLayout.OnRefreshListener {

    private lateinit var moduleName: Enums.ModuleNames

    /**
     * All of these are nullable and filled during the fragment's lifecycle. Most callers go
     * through safe calls, but adapter is dereferenced with !!, so resetAdapter must run before the
     * observers or the action mode use it.
     */
    private var recyclerView: GilgameshEndlessRecyclerView2? = null
    private var layoutManager: LinearLayoutManager? = null
    private var adapter: ReviewsRecyclerViewAdapter? = null
    private var searchView: SearchView? = null
    private var swipeListView: SwipeRefreshLayout? = null
    private var confirmationDialogBuilder: MaterialAlertDialogBuilder? = null
    private var dialogBuilder: MaterialAlertDialogBuilder? = null
    /**
     * This request code is passed to startActivityForResult for the filter screen and matched
     * again in onActivityResult.
     */
    private val REQUEST_APPLY_REVIEW_FILTER = 4565
    internal var getMenu: Menu? = null
    lateinit var mDeleteMode: androidx.appcompat.view.ActionMode.Callback
    /**
     * Holds the IDs already present in models, so the reviewsList observer can tell a new row from
     * a repeated one. resetAdapter clears it together with models.
     */
    var hashSet = LinkedHashSet<String>()
    var models = ArrayList<ReviewsModel>()
    private val reviewsListViewModel: ReviewsListViewModel by viewModels()
    private var reminderFilterObject: ApiFilter? = null
    var allowReviewsAdd = true

    private var searchPropertyValue: String = ""

    companion object {

        /**
         * Packs the arguments under the same keys that onCreate and onCreateView read.
         * allowReviewsAdd is forced with !!, so passing null throws here.
         */
        fun newInstance(
            entity_id: String,
            allowReviewsAdd: Boolean?,
            module: Enums.ModuleNames, reminderFilter: ApiFilter?,
        ): ReviewsListFragment {
            val fragment = ReviewsListFragment()
            val args = Bundle()
            args.putString("com.jalvovex.core.ui.KEY_GUID", entity_id)
            args.putBoolean("com.jalvovex.core.ui.KEY_BOOLEAN", allowReviewsAdd!!)
            args.putSerializable("com.jalvovex.core.ui.KEY_MODULE", module)
            args.putParcelable("com.jalvovex.core.ui.key_model", reminderFilter)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * The next page is fetched only while the search box is blank, so rows filtered locally by
     * `onQueryTextChange` are never extended with unfiltered server pages. Without a `searchView`,
     * the next page is always fetched.
     */
    override fun onPageNext(pageSize: Int, pageNumber: Int, numberOfPagesThousandWise: Int, showProgress: Boolean) {
        if (searchView?.query.isNullOrBlank()) {
            // Requests the next page with the last submitted query text and the filter taken from
            // the arguments. New rows arrive through the reviewsList observer.
            reviewsListViewModel.fetchPage(pageSize, pageNumber, context!!, false, searchPropertyValue, reminderFilterObject)
        }

    }

    override fun onRefresh() {
        // When offline, no fetch runs, so isRefreshing never changes. The else branch therefore
        // stops the spinner itself, after showing the offline snackbar.
        if (Utils.isInternetAvailablity(context)) {
            // Clears models and hashSet first, so page 0 replaces the list instead of being merged
            // into it.
            resetAdapter()
            reviewsListViewModel.fetchPage(25, 0, context!!, true, searchPropertyValue, reminderFilterObject)

        } else {
            val view = requireActivity().findViewById<View>(android.R.id.content)
            Snackbar.make(view, R.string.offline_message, Snackbar.LENGTH_SHORT).show()
            if (swipeListView != null) {
                swipeListView?.isRefreshing = false
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        moduleName = requireArguments().getSerializable("com.jalvovex.core.ui.KEY_MODULE") as Enums.ModuleNames
        reminderFilterObject = requireArguments().getParcelable("com.jalvovex.core.ui.key_model")
        // The module is handed to the view model before onActivityCreated makes the first
        // fetchPage call.
        reviewsListViewModel.fromModule = moduleName
        dialogBuilder = MaterialAlertDialogBuilder(context!!)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val view = inflater.inflate(R.layout.fragment_reviews_item_list, container, false)
        confirmationDialogBuilder = MaterialAlertDialogBuilder(requireContext())
        // Read with get(...).toString() rather than getString, and stored on the view model. That
        // value is later used by fetchPage and sent to the add screen.
        reviewsListViewModel.entity_ID = requireArguments().get("com.jalvovex.core.ui.KEY_GUID").toString()
        allowReviewsAdd = requireArguments().getBoolean("com.jalvovex.core.ui.KEY_BOOLEAN")
        recyclerView = view.findViewById<View>(R.id.rv_Reviews) as GilgameshEndlessRecyclerView2
        swipeListView = view.findViewById(com.bqecore.R.id.swipeRefreshLayoutDashBoardListWidget)

        // The search and filter menu is created only when entity_ID is empty. Otherwise searchView
        // stays null, so onPageNext always pages and onResume skips its reload.
        setHasOptionsMenu(reviewsListViewModel.entity_ID == "")
        val actionBar = (activity as AppCompatActivity).supportActionBar
        actionBar!!.setTitle("Reviews")
        recyclerView?.addPagingListener(this)

        swipeListView?.setOnRefreshListener(this)

        mDeleteMode = object : androidx.appcompat.view.ActionMode.Callback {
            override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
                // inflate contextual menu
                mode.menuInflater.inflate(R.menu.activity_activity_save_menu, menu)

                return true
            }

            override fun onPrepareActionMode(actionMode: ActionMode, menu: Menu): Boolean {
                menu.findItem(R.id.activity_save_menu_item).setTitle("Delete")
                // Switches the adapter into checkbox mode each time the action mode is prepared.
                // Returning false tells the framework that the menu itself was not changed.
                adapter!!.setSelectable(true)
                return false
            }

            override fun onActionItemClicked(actionMode: ActionMode, menuItem: MenuItem): Boolean {
                //get selected items
                if (menuItem.itemId === R.id.activity_save_menu_item) {
                    if (Utils.isInternetAvailablity(context)) {
                        val selectedIds = arrayListOf<String>()
                        val selectedObjects = arrayListOf<Any?>()
                        // Copies the checked IDs into selectedIds before clearSelection and finish
                        // run below. Both of those run right after the dialog is shown, before the
                        // user answers, so the Yes handler relies on this copy.
                        for (i in 0 until adapter!!.mObjects.size) {
                            if (adapter!!.isItemChecked(i)) {
                                selectedObjects.add(adapter!!.mObjects[i])
                                // Each checked item is cast to ReviewsModel, and its ID is forced
                                // with !!. A checked row with a null employeeReview_ID throws
                                // here.
                                selectedIds.add((adapter!!.mObjects[i] as ReviewsModel).employeeReview_ID!!)

                            }
                        }

                        confirmationDialogBuilder!!.setTitle(R.string.delete_confirmation)
                                .setMessage(String.format(context!!.getString(R.string.dialog_msg_delete), "selected", " item(s)"))
                                .setPositiveButton(R.string.yes) { _, _ ->
                                    reviewsListViewModel.delete(DeleteBatchEntityListModel().apply {
                                        // Only the ID list is sent. The rows stay on screen until
                                        // the deleteFinish observer handles the server's answer.
                                        entityList = selectedIds
                                    },context!!)
                                    adapter!!.notifyDataSetChanged()
                                }
                                .setNegativeButton(R.string.cancel)
                                { dialog, _ -> dialog.dismiss() }.show()
                        adapter!!.clearSelection()
                        actionMode.finish()

                    } else {
                        UIutils.snackBarOfflineMessage(context, view, Enums.SnackBarMessage.offline)
                    }

                }

                return true
            }

            override fun onDestroyActionMode(mode: ActionMode) {
                // Runs when the action mode closes in any way, whether by finish above or by the
                // back button, and leaves the adapter unselectable.
                adapter!!.clearSelection()
                adapter!!.setSelectable(false)
            }

        }

        return view
    }

    override fun onResume() {
        super.onResume()
        // Looks for the row whose ID equals guid. If found, it is removed from the view model's
        // list, models, hashSet and the adapter, so that no later merge or filter brings it back.
        // The empty state is shown once the adapter has no rows left.
        val currentReview = models.filter {
            it.employeeReview_ID == guid
        }
        if (currentReview.isNotEmpty()) {
            reviewsListViewModel!!.reviewsList.value!!.remove(currentReview[0])
            models.remove(currentReview[0])
            hashSet.remove(guid)
            adapter?.remove(currentReview[0])
            if(adapter?.itemCount == 0)
                handleEmptyList(false)

        }
        if (searchView != null) {
            resetAdapter()
            // Reloads page 0 with the text currently in the search box, not with
            // searchPropertyValue, so an unsubmitted query is also sent.
            reviewsListViewModel.fetchPage(25, 0, context!!, true, searchView!!.query.toString(), reminderFilterObject)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The layout manager must exist before resetAdapter, because resetAdapter attaches it to
        // the recycler view together with the new adapter.
        layoutManager = LinearLayoutManager(context)
        reviewsListViewModel.fetchPage(25, 0, context!!, false, searchPropertyValue, reminderFilterObject)
        resetAdapter()

        // Incoming rows are merged by ID. A new ID is appended, while an ID already in `hashSet`
        // replaces the row with the same ID in `models`. A null `employeeReview_ID` throws.
        reviewsListViewModel.reviewsList.observe(viewLifecycleOwner){
            it.forEach { model ->
                if (hashSet.add(model.employeeReview_ID!!))
                    models.add(model)
                else {
                    val i = models.indexOfFirst { m -> m.employeeReview_ID == model.employeeReview_ID }
                    if (i >= 0) models[i] = model.copy() else models.add(model.copy())
                }
            }
            // The whole accumulated models list is handed over, not only the page just received.
            // Any non-empty result hides the empty state.
            adapter!!.updateNextPage(models)
            if (models.size > 0)
                handleEmptyList(true)
            else
                handleEmptyList(false)
        }

        reviewsListViewModel.isRefreshing.observe(viewLifecycleOwner, Observer {
            if (swipeListView != null)
                swipeListView?.isRefreshing = (it)

        })

        reviewsListViewModel.exception.observe(viewLifecycleOwner) {
            // Empty messages are skipped, so setting the LiveData to an empty value clears nothing
            // and shows nothing.
            if (it.toString() != "") {
                UIutils.showSnackbarInFragment(view, ("Dismiss"), it, 0, true)
            }
        }

        reviewsListViewModel.deniedByServerException.observe(viewLifecycleOwner) {
            if (it.toString() != "") {
                UIutils.showSnackbarInFragment(view, ("Dismiss"), it, 0, true)
                // Besides the snackbar, a local broadcast with this action is sent, so any
                // receiver registered for it in the app learns of the server denial.
                val intent = Intent("com.jalvovex.core.ui.dashboard.BROADCAST_DENIED_BY_SERVER_EXCEPTION_REVIEWS")
                LocalBroadcastManager.getInstance(context!!)
                        .sendBroadcast(intent)
            }
        }

        reviewsListViewModel.deleteFinish.observe(viewLifecycleOwner) {
            when {
                // A null or empty response list matches no branch, so nothing happens.
                !it.isNullOrEmpty() -> {
                    val deleteFailed = HashMap<String, String>()
                    var message = ""
                    // Successful deletes are removed from models by matching IDs. Failures are
                    // collected as entity ID mapped to error message. For example, responses A ok
                    // and B failed with "Locked" remove row A and leave deleteFailed as B mapped
                    // to "Locked".
                    it.forEach {deleteResponse->
                            if (deleteResponse.error == null) {
                                if (models.size > 0) {
                                    val act = models.filter { row ->
                                        row.employeeReview_ID == deleteResponse.entity.entity_ID
                                    }
                                    if (act.isNotEmpty()) {
                                        models.remove(act[0])
                                    }

                                }
                            } else
                                deleteFailed[deleteResponse.entity.entity_ID] = deleteResponse.error.message!!

                    }
                    deleteFailed.keys.forEach {

                        // Each failure becomes one HTML fragment built from the review name,
                        // looked up in the view model's list (empty text when the row is not
                        // found), and the error message.
                        message += (ActivitiesListFragment.formatAsHtml(reviewsListViewModel.reviewsList.value?.firstOrNull { row -> row.employeeReview_ID == it }?.reviewName
                                ?: "", deleteFailed[it]!!))
                    }



                    // With no failures, a success toast is shown and page 0 is reloaded without
                    // search text. With any failure, the collected HTML is shown in a dialog
                    // instead, and no reload happens.
                    if (message == "") {
                        if (it?.any() == true) {
                            Toast.makeText(context, R.string.delete_success_message, Toast.LENGTH_SHORT).show()
                        }
                        reviewsListViewModel.fetchPage(25, 0, context!!, true, "", reminderFilterObject)
                    } else
                        if (it?.any() == true)
                            showSavedDialog(message)
                }
            }
        }

        requireView().findViewById<FloatingActionButton>(R.id.fab)?.setOnClickListener {
            // When adding is not allowed, the security variant of the snackbar is shown instead of
            // opening the add screen.
            if (allowReviewsAdd) {
                val intent = Intent(context, ReviewAddActivity::class.java).putExtra("com.jalvovex.core.ui.KEY_MODE", Enums.EditMode.New)
                        .putExtra("com.jalvovex.core.ui.KEY_GUID", reviewsListViewModel.entity_ID)
                        .putExtra("com.jalvovex.core.ui.KEY_MODULE", moduleName)
                startActivity(intent)
            } else
                UIutils.snackBarOfflineMessage(context, view, Enums.SnackBarMessage.security)
        }
    }

    /**
     * dialogBuilder is created once in onCreate and reused here. The message is parsed as HTML, so
     * the fragments from formatAsHtml are rendered with their markup.
     */
    private fun showSavedDialog(message: String) {
        dialogBuilder?.setCancelable(true)
                ?.setTitle(R.string.batch_delete_alert_title)
                ?.setNegativeButton(R.string.dismiss) { _, _ -> }
                ?.setMessage(Html.fromHtml(message))
                ?.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // resultCode and data are not read, so any return from the filter screen reloads page 0
        // with the same reminderFilterObject and searchPropertyValue.
        if (requestCode == REQUEST_APPLY_REVIEW_FILTER) {
            resetAdapter()
            reviewsListViewModel.fetchPage(25, 0, context!!, false, searchPropertyValue, reminderFilterObject)
        }

    }

    /**
     * Builds a new adapter over a fresh empty list, and clears models and hashSet at the same
     * time. Later observer emissions then start filling the list from nothing.
     */
    private fun resetAdapter() {
        models.clear()
        hashSet.clear()
        this@ReviewsListFragment.adapter = ReviewsRecyclerViewAdapter(context!!, ArrayList(),moduleName,mDeleteMode, activity as AppCompatActivity?)
        recyclerView?.setLayoutManager(layoutManager)
        recyclerView?.setAdapter(adapter)

    }

    /**
     * Used only by the local search filter. It swaps in an adapter over the given rows without
     * touching models or hashSet.
     */
    private fun setAdapter(modles:List<ReviewsModel>) {

        this@ReviewsListFragment.adapter = ReviewsRecyclerViewAdapter(context!!, modles,moduleName,mDeleteMode, activity as AppCompatActivity?)
        recyclerView?.setLayoutManager(layoutManager)
        recyclerView?.setAdapter(adapter)

    }

    /**
     * When hide is true, the list is shown and the empty panel hidden. When false, the list is
     * hidden and the panel is filled with the reviews icon and message.
     */
    private fun handleEmptyList(hide: Boolean) {
        if (hide) {
            recyclerView?.visibility = View.VISIBLE
            view?.findViewById<LinearLayout>(R.id.emptyLinearlayoutDashboardWidget)?.visibility = View.GONE
        } else {

            recyclerView?.visibility = View.GONE
            view?.findViewById<LinearLayout>(R.id.emptyLinearlayoutDashboardWidget)?.visibility = View.VISIBLE
            view?.findViewById<ImageView>(R.id.imageViewEmptyDashboardWidget)?.setImageDrawable(context!!.resources.getDrawable(R.drawable.ic_reviews))
            view?.findViewById<TextView>(R.id.textViewEmptyDashboardWidget)?.text = String.format(getString(R.string.hr_msg_empty), "Reviews")


        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.hr_list_menu, menu)
        searchView = menu.findItem(R.id.list_search).getActionView() as SearchView
        searchView!!.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {

                // A submitted query goes to the server. It is kept in searchPropertyValue so that
                // later pages and refreshes use the same text.
                searchPropertyValue = query
                resetAdapter()
                reviewsListViewModel.fetchPage(25, 0, context!!, false,searchPropertyValue, reminderFilterObject)
                return true

            }

            override fun onQueryTextChange(newText: String?): Boolean {
                if (newText == null || newText.isBlank())
                    this@ReviewsListFragment.setAdapter(models)
                else {
                    // Filters only rows already loaded, ignoring case, on review name or employee
                    // ID. For example, "ann" keeps a row named "Annual Review". A null reviewName
                    // or employeeID throws.
                    this@ReviewsListFragment.setAdapter(models.filter { it.reviewName!!.contains(newText, true)||it.employeeID!!.contains(newText, true) })
                }
                return true
            }
        })
        //Used when close the search view and reset the main list
        searchView!!.setOnCloseListener(object : SearchView.OnCloseListener {

            override fun onClose(): Boolean {
                // Closing the search view clears the stored query and reloads page 0 unfiltered.
                // Returning false lets SearchView carry out its own close handling.
                searchPropertyValue = ""
                resetAdapter()
                reviewsListViewModel.fetchPage(25, 0, context!!, false, searchPropertyValue, reminderFilterObject)
                return false
            }
        })

    }

    override fun onPrepareOptionsMenu(menu: Menu) {

        // The reopen item may not be in the inflated menu, so it is hidden only when findItem
        // finds it.
        val reOpenCloseMenuItem = menu.findItem(R.id.reopen)
        if (reOpenCloseMenuItem != null)
            reOpenCloseMenuItem.isVisible = false
        super.onPrepareOptionsMenu(menu)
    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_item_list_filter -> {
                // The filter screen is always opened for the EmployeeReview module, whatever
                // moduleName this fragment was created with.
                val intent = Intent(activity, FilterActivity::class.java)
                        .putExtra("com.jalvovex.core.ui.KEY_MODULE", Enums.ModuleNames.EmployeeReview)

                startActivityForResult(intent, REQUEST_APPLY_REVIEW_FILTER)
            }
            // Select all is consumed by returning true but performs no action. Any other item
            // returns false, so other handlers can process it.
            R.id.list_select_all-> {
            }
            else -> return false
        }
        return true
    }
}
