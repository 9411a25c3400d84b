/*
 * Shows a paged, searchable list of review templates with swipe-to-refresh and a batch-delete
 * action mode. The view model's fetchPage fills reviewTemplateCompactModelList, and the observer
 * merges each emission into models, using hashSet to keep one row per ID, then hands the whole
 * list to the adapter. Refresh, filter results, search submit and search close each call
 * resetAdapter before asking for page 0, so models and hashSet start empty. Typing in the search
 * box filters the rows already loaded through a fresh adapter and pauses paging. Delete results
 * come back through deleteFinish, which drops succeeded rows and gathers failures into an HTML
 * dialog.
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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.jalvovex.core.R
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.Utils
import com.jalvovex.core.model.DeleteBatchEntityListModel
import com.jalvovex.core.ui.activitycode.ActivitiesListFragment.Companion.formatAsHtml
import com.jalvovex.core.ui.custom.endlessscroll.GilgameshEndlessRecyclerView2
import com.jalvovex.core.ui.custom.endlessscroll.OnPageScrolled
import com.jalvovex.core.ui.filter.view.FilterActivity
import com.jalvovex.core.ui.hr.guid
import com.jalvovex.core.ui.hr.models.ReviewTemplateCompactModel
import com.jalvovex.core.ui.hr.reviews.viewmodels.ReviewTemplatesListViewModel
import com.jalvovex.core.ui.uiutils.UIutils
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.floatingactionbutton.FloatingActionButton

class ReviewTemplatesListFragment : Fragment(), OnPageScrolled,
    SwipeRefreshLayout.OnRefreshListener {

    companion object {
        /**
         * Puts the ID, add permission and module into the arguments bundle that onCreate and
         * onCreateView read back; allowReviewsAdd is force-unwrapped, so passing null throws here.
         */
        fun newInstance(entity_id: String,
                        allowReviewsAdd: Boolean?, module: Enums.ModuleNames): ReviewTemplatesListFragment =
            ReviewTemplatesListFragment()
                .apply {
                    arguments = Bundle().apply {
                        putString("com.jalvovex.core.ui.KEY_GUID", entity_id)
                        putBoolean("com.jalvovex.core.ui.KEY_BOOLEAN", allowReviewsAdd!!)
                        putSerializable("com.jalvovex.core.ui.KEY_MODULE", module)
                    }
                }
    }

    /**
     * Request code given to startActivityForResult for FilterActivity and matched in
     * onActivityResult to reload from page 0.
     */
    private val REQUEST_APPLY_REVIEW_TEMP_FILTER = 4565
    /**
     * Search text sent with every fetchPage; set on submit and cleared on close, while typed text
     * alone never changes it.
     */
    private var searchPropertyValue = ""
    internal var getMenu: Menu? = null
    /**
     * Holds exactly the IDs of the rows in models; the observer uses add's result to tell new rows
     * from repeats, and resetAdapter clears it together with models.
     */
    var hashSet = LinkedHashSet<String>()
    /**
     * Rows gathered across all loaded pages; local search filters this list and the delete
     * observer removes succeeded rows from it.
     */
    var models = ArrayList<ReviewTemplateCompactModel>()
    private val reviewTemplatesListViewModel: ReviewTemplatesListViewModel by viewModels()
    private var adapter: ReviewTemplatesRecyclerViewAdapter? = null
    private var layoutManager: LinearLayoutManager? = null
    private var recyclerView: GilgameshEndlessRecyclerView2? = null
    private var swipeListView: SwipeRefreshLayout? = null
    private lateinit var moduleName: Enums.ModuleNames
    private var confirmationDialogBuilder: MaterialAlertDialogBuilder? = null
    private var dialogBuilder: MaterialAlertDialogBuilder? = null
    private var searchView: SearchView? = null
    /**
     * Read from the arguments in onCreateView; when false the FAB shows a security snackbar
     * instead of opening the editor.
     */
    var allowReviewsAdd = true
    /**
     * Built in onCreateView and handed to every adapter, so it must be assigned before
     * resetAdapter or setAdapter run.
     */
    lateinit var mDeleteMode: ActionMode.Callback

    /**
     * Without connectivity the spinner is switched off here, since no fetch will stop it;
     * otherwise the list is cleared and page 0 of 25 rows is requested with the current search
     * text.
     */
    override fun onRefresh() {
        if (Utils.isInternetAvailablity(context)) {
            resetAdapter()
            reviewTemplatesListViewModel.fetchPage(25, 0, requireContext(), true,
                searchPropertyValue)
        } else {
            UIutils.snackBarOfflineMessage(context,
                activity?.findViewById(android.R.id.content), Enums.SnackBarMessage.offline)
            swipeListView?.isRefreshing = false
        }
    }

    /**
     * Called through the paging listener registered in onCreateView; pageSize and pageNumber go
     * straight to fetchPage, and the last two parameters are not used.
     */
    override fun onPageNext(pageSize: Int, pageNumber: Int, numberOfPagesThousandWise: Int, showProgress: Boolean) {
        // Later pages load when there is no searchView or while its query is blank. While text is
        // typed, onQueryTextChange filters the rows already loaded, so paging is paused.
        if (searchView?.query.isNullOrBlank()) {
            reviewTemplatesListViewModel.fetchPage(pageSize, pageNumber,
                requireContext(), false, searchPropertyValue)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws if the module argument is missing, so the fragment has to be created
        // through newInstance.
        moduleName = arguments?.getSerializable("com.jalvovex.core.ui.KEY_MODULE") as Enums.ModuleNames
        reviewTemplatesListViewModel.fromModule = moduleName
        // Kept for showSavedDialog; confirmationDialogBuilder is created separately in
        // onCreateView.
        dialogBuilder = MaterialAlertDialogBuilder(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root: View = inflater.inflate(R.layout.fragment_reviews_item_list,
            container,
            false)
        confirmationDialogBuilder = MaterialAlertDialogBuilder(requireContext())
        // If the key is absent, toString on null gives the text "null", so the ID is never empty
        // in that case; the options menu, and with it the search view, is enabled only when the
        // passed ID is empty, and otherwise searchView stays null, onPageNext always pages and
        // onResume skips its reload.
        reviewTemplatesListViewModel
            .entity_ID = arguments?.get("com.jalvovex.core.ui.KEY_GUID").toString()
        allowReviewsAdd = requireArguments().getBoolean("com.jalvovex.core.ui.KEY_BOOLEAN")
        recyclerView = root.findViewById<View>(R.id.rv_Reviews) as GilgameshEndlessRecyclerView2
        swipeListView = root.findViewById(com.bqecore.R.id.swipeRefreshLayoutDashBoardListWidget)
        //Adding Menu
        setHasOptionsMenu(reviewTemplatesListViewModel.entity_ID == "")

        //Paging
        recyclerView?.addPagingListener(this)
        swipeListView?.setOnRefreshListener(this)

        // Batch-delete action mode: preparing it turns on adapter selection and renames the save
        // item to Delete, and destroying it turns selection off again.
        mDeleteMode = object : ActionMode.Callback {
            override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
                mode.menuInflater.inflate(R.menu.activity_activity_save_menu, menu)
                return true
            }

            override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
                menu.findItem(R.id.activity_save_menu_item).title = "Delete"
                adapter!!.isSelectable = true
                // Returning false reports that the menu was not changed.
                return false
            }

            override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
                when (item.itemId) {
                    R.id.activity_save_menu_item -> {
                        if (Utils.isInternetAvailablity(context)) {
                            val selectedModels: MutableList<Any?> = ArrayList()
                            val idList: MutableList<String> = ArrayList()
                            // Picks the checked rows by index over adapter.mObjects; a checked row
                            // with a null reviewTemplate_ID throws on the force-unwrap.
                            for (i in adapter!!.mObjects.indices) {
                                if (adapter!!.isItemChecked(i)) {
                                    selectedModels.add(adapter!!.mObjects[i])
                                    idList.add((adapter!!.mObjects[i] as ReviewTemplateCompactModel).reviewTemplate_ID!!)
                                }
                            }
                            // show does not block, so the selection is cleared and the mode
                            // finished below before the user answers; idList has already captured
                            // the IDs the Yes button will send.
                            confirmationDialogBuilder!!
                                .setTitle(R.string.delete_confirmation)
                                .setMessage(String.format(requireContext().getString(R.string.dialog_msg_delete),
                                    "selected", " item(s)"))
                                .setPositiveButton(R.string.yes
                                ) { _, _ ->
                                    reviewTemplatesListViewModel
                                        .delete(DeleteBatchEntityListModel().apply { entityList = idList },
                                            context!!)
                                    // Rows are not removed here; the deleteFinish observer removes
                                    // them once the results arrive.
                                    adapter!!.notifyDataSetChanged()
                                }
                                .setNegativeButton(
                                    R.string.cancel
                                ) { dialog, _ -> dialog.dismiss() }
                                .show()
                            adapter!!.clearSelection()
                            mode.finish()
                        } else {
                            // When offline the action mode stays open with its selection intact.
                            UIutils.snackBarOfflineMessage(context, root, Enums.SnackBarMessage.offline)
                        }
                    }
                }
                // Every clicked item is reported as handled.
                return true
            }

            override fun onDestroyActionMode(mode: ActionMode) {
                adapter!!.clearSelection()
                adapter!!.isSelectable = false
            }
        }
        return root
    }

    override fun onResume() {
        super.onResume()
        // Any loaded row whose ID equals guid is removed from the view model list, models, hashSet
        // and adapter, keeping all four in step; only the first match is removed.
        val temp = models.filter { o -> o.reviewTemplate_ID == guid }
        if (temp.isNotEmpty()) {
            reviewTemplatesListViewModel.reviewTemplateCompactModelList.value!!.remove(temp[0])
            models.remove(temp[0])
            hashSet.remove(guid)
            adapter?.let {
                it.remove(temp[0])
                // When that removal leaves the adapter with no rows, the empty-state view is
                // shown.
                if(it.itemCount == 0)
                   handleEmptyList(false)
            }
        }
        // Only when a search view exists, the list is rebuilt from page 0 with the view's current
        // query text, while later pages still use searchPropertyValue.
        if (searchView != null) {
            resetAdapter()
            reviewTemplatesListViewModel.fetchPage(25, 0, context!!, true,
                searchView?.query.toString())
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The layout manager must exist before resetAdapter, which attaches it to the recycler.
        layoutManager = LinearLayoutManager(context)
        reviewTemplatesListViewModel.fetchPage(25, 0, context!!, false,
            searchPropertyValue)
        // resetAdapter runs before the observers are registered, so the adapter!! in the list
        // observer has a value.
        resetAdapter()
        reviewTemplatesListViewModel.reviewTemplateCompactModelList.observe(viewLifecycleOwner) { templateCompactModelList ->
            for (i in templateCompactModelList.indices) {
                // An ID already in hashSet is not appended again; the row in models with the same
                // ID is overwritten with a copy. This keeps models free of duplicate IDs, and
                // hashSet holds exactly the IDs in models.
                if (hashSet.add(templateCompactModelList[i].reviewTemplate_ID!!)) {
                    models.add(templateCompactModelList[i])
                } else {
                    // Example: models holds A and B, and a page delivers B2 and C with B2 sharing
                    // B's ID; B2's add fails, so models[1] becomes a copy of B2, and C is new and
                    // appended, giving A, B2, C.
                    val index = models.indexOfFirst { it.reviewTemplate_ID == templateCompactModelList[i].reviewTemplate_ID }
                    if (index >= 0) models[index] = templateCompactModelList[i].copy()
                    else models.add(templateCompactModelList[i].copy())
                }
            }
            // The whole merged list is passed on each emission, not just the newest page.
            adapter!!.updateNextPage(models)
            if (models.size > 0) handleEmptyList(true) else handleEmptyList(false)
        }

        reviewTemplatesListViewModel.isRefreshing.observe(viewLifecycleOwner) {
            // The swipe spinner follows the view model's refreshing flag.
            swipeListView?.isRefreshing = it
        }

        reviewTemplatesListViewModel.exception.observe(viewLifecycleOwner) {
            // The test compares the string form, so only an empty message is skipped.
            if ( "$it" != "" ) {
                UIutils.showSnackbarInFragment(view, "Dismiss", it, 0, true)
            }

        }
        // Each response carries either an error, recorded under its entity ID, or success, which
        // removes the matching row from models; the adapter is not touched here.
        reviewTemplatesListViewModel.deleteFinish.observe(viewLifecycleOwner) { it ->
            if ((it != null) && (!it.isEmpty())) {
                var message = ""
                val errorMap: MutableMap<String, String?> = HashMap()
                it.forEach { batchDeleteEntityResponseModel ->
                    batchDeleteEntityResponseModel.error?.let { error ->
                        errorMap[batchDeleteEntityResponseModel.entity.entity_ID] = error.message
                    }
                        ?: run {
                            // firstOrNull gives null when no row matches, and removing null leaves
                            // models unchanged.
                            if (models.size > 0) {
                                val locationToDeleteItem =
                                    models.firstOrNull { model ->
                                        model.reviewTemplate_ID == batchDeleteEntityResponseModel.entity.entity_ID
                                    }
                                models.remove(locationToDeleteItem)
                            }
                        }
                }
                // Adds one HTML fragment per failed ID, using the template name from the view
                // model list, or an empty name if that ID is not there.
                for (key in errorMap.keys) {
                    message += formatAsHtml((reviewTemplatesListViewModel.reviewTemplateCompactModelList.value?.firstOrNull {
                        it.reviewTemplate_ID == key
                    }?.templateName ?: ""), errorMap[key]!!)
                }
                // An empty message means no response carried an error, so page 0 is fetched again
                // with a blank search and no reset, and its rows merge into models by ID.
                if (message == "") {
                    reviewTemplatesListViewModel.deleteFinish.value
                    Toast.makeText(context, R.string.delete_success_message, Toast.LENGTH_SHORT).show()
                    reviewTemplatesListViewModel.fetchPage(25, 0, context!!, true,
                        "")
                } else {
                    reviewTemplatesListViewModel.deleteFinish.value
                    // On any failure no refetch happens; succeeded rows have already left models
                    // and the failures are listed in a dialog.
                    showSavedDialog(message)
                }
            }
        }

        val fab: FloatingActionButton = requireView().findViewById(R.id.fab)
        fab.setOnClickListener {
            if (allowReviewsAdd) {
                // Opens the editor in New mode with this list's entity ID and module.
                val intent =
                    Intent(context, ReviewTemplateEditActivity::class.java)
                        .putExtra("com.jalvovex.core.ui.KEY_MODE", Enums.EditMode.New)
                        .putExtra("com.jalvovex.core.ui.KEY_GUID", reviewTemplatesListViewModel.entity_ID)
                        .putExtra("com.jalvovex.core.ui.KEY_MODULE", moduleName)
                startActivity(intent)
            } else UIutils.snackBarOfflineMessage(context, view, Enums.SnackBarMessage.security)
        }
    }


    /**
     * Reuses the builder made in onCreate and renders the HTML built in the delete observer; the
     * Dismiss button only closes the dialog.
     */
    private fun showSavedDialog(message: String) {
        dialogBuilder!!.setCancelable(true).setTitle(R.string.batch_delete_alert_title)
            .setNegativeButton(R.string.dismiss) { _, _ -> }
            .setMessage(Html.fromHtml(message)).show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any return from the filter screen reloads from page 0, whatever the resultCode.
        if (requestCode == REQUEST_APPLY_REVIEW_TEMP_FILTER) {
            resetAdapter()
            reviewTemplatesListViewModel.fetchPage(25, 0, context!!, false,
                searchPropertyValue)
        }
    }

    /**
     * Clears models and hashSet together so the observer's duplicate check starts fresh, then
     * attaches a new adapter over an empty list; context!! throws if the fragment is detached.
     */
    private fun resetAdapter() {
        models.clear()
        hashSet.clear()

        val reviewTemplateList: MutableList<ReviewTemplateCompactModel> =
            ArrayList()
        adapter = ReviewTemplatesRecyclerViewAdapter(context!!, reviewTemplateList,
            mDeleteMode, activity as AppCompatActivity?)
        recyclerView?.layoutManager = layoutManager
        recyclerView?.adapter = adapter
    }

    /**
     * true shows the list and hides the empty layout; false does the reverse and fills in the
     * empty layout's image and message.
     */
    private fun handleEmptyList(hideEmptyView: Boolean) {
        if (hideEmptyView) // list has data
        {
            recyclerView?.visibility = View.VISIBLE
            val emptyLinearlayout = view?.findViewById<LinearLayout>(R.id.emptyLinearlayoutDashboardWidget)
            emptyLinearlayout?.visibility =  View.GONE
        } else {
            recyclerView?.visibility = View.GONE
            view?.findViewById<LinearLayout>(R.id.emptyLinearlayoutDashboardWidget)
                ?.apply {
                    visibility = View.VISIBLE
                }
            view?.findViewById<ImageView>(R.id.imageViewEmptyDashboardWidget)
                ?.apply {
                    setImageDrawable(this@ReviewTemplatesListFragment.context!!.resources.getDrawable(R.drawable.ic_question_types))
                }
            view?.findViewById<TextView>(R.id.textViewEmptyDashboardWidget)?.apply {
                text =

                    String.format(getString(R.string.hr_msg_empty), "Review Templates")
            }
        }
    }

    /**
     * Submit searches on the server from page 0, typing filters loaded rows locally, and closing
     * clears the search and reloads.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.hr_list_menu, menu)
        val searchView = menu.findItem(R.id.list_search).actionView as SearchView?
        this.searchView = searchView
        searchView!!.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                searchPropertyValue = query
                resetAdapter()
                reviewTemplatesListViewModel.fetchPage(25, 0, context!!, false,
                    searchPropertyValue)
                return true
            }


            override fun onQueryTextChange(newText: String?): Boolean {
                when {
                    newText.isNullOrBlank() -> {
                        // Blank text puts every loaded row back through a new adapter.
                        setAdapter(models)
                    }
                    else -> {
                        // contains is case-sensitive, so "Annual" matches "Annual review" but not
                        // "annual review"; a null name or description throws on the force-unwrap.
                        val filteredList = models.filter {
                            it.templateName!!.contains(newText) || it.templateDescription!!.contains(
                                newText
                            )
                        }.toList()
                        setAdapter(filteredList)
                    }
                }
                return true
            }

        })
        searchView.setOnCloseListener {
            searchPropertyValue = ""
            resetAdapter()
            reviewTemplatesListViewModel.fetchPage(25, 0, context!!, false,
                searchPropertyValue)
            // Returning false lets SearchView run its default close behaviour as well.
            false
        }
    }

    /**
     * Swaps in an adapter over the given list without touching models or hashSet, unlike
     * resetAdapter; later observer updates go to this adapter.
     */
    private fun setAdapter(afterSearch: List<ReviewTemplateCompactModel>) {
        adapter = ReviewTemplatesRecyclerViewAdapter(context!!, afterSearch,
            mDeleteMode, activity as AppCompatActivity?)
        recyclerView?.layoutManager = layoutManager
        recyclerView?.adapter = adapter
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // hide the reopen item on the list screen
        val reopenItem = menu.findItem(R.id.reopen)
        reopenItem?.isVisible = false
        super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            R.id.menu_item_list_filter -> {
                // Opens the shared filter screen for the ReviewTemplates module, and its result is
                // handled in onActivityResult.
                val intent = Intent(activity, FilterActivity::class.java)
                intent.putExtra("com.jalvovex.core.ui.KEY_MODULE", Enums.ModuleNames.ReviewTemplates)
                startActivityForResult(intent, REQUEST_APPLY_REVIEW_TEMP_FILTER)

            }
            // Select-all is consumed with no action.
            R.id.list_select_all -> {
            }
            else -> return false
        }
        return true
    }
}
