/*
 * Shows a paged, pull-to-refresh list of journals for one entity or module, with local and server
 * search, a filter screen, batch delete through an action mode and a button that opens the journal
 * editor. Pages come from fetchPage on JournalsListViewModel and arrive through the journalsList
 * LiveData. Its observer merges them into models, using hashSet to drop duplicate journal_IDs, and
 * hands the whole list to the adapter. Every full reload (refresh, search submit or close, filter
 * result, successful delete, onResume with a menu) calls resetAdapter before fetching page 0 with
 * size 25. Order matters: onCreate sets moduleName, onCreateView builds mDeleteMode, and
 * onActivityCreated sets layoutManager before resetAdapter uses all three.
 */
package com.jalvovex.core.ui.hr.journals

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

import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.Utils
import com.jalvovex.core.global.customlabels.LabelStore
import com.jalvovex.core.model.DeleteBatchEntityListModel
import com.jalvovex.core.ui.activitycode.ActivitiesListFragment
import com.jalvovex.core.ui.custom.endlessscroll.GilgameshEndlessRecyclerView2
import com.jalvovex.core.ui.custom.endlessscroll.OnPageScrolled
import com.jalvovex.core.ui.filter.view.FilterActivity
import com.jalvovex.core.ui.hr.guid
import com.jalvovex.core.ui.hr.journals.viewmodels.JournalsListViewModel
import com.jalvovex.core.ui.hr.models.JournalModel
import com.jalvovex.core.ui.uiutils.UIutils
import com.jalvovex.core.ui.uiutils.inflextedforms.WordPluralise
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar

import java.io.Serializable

/**
 * Registers itself with the endless recycler view as the paging listener and with the
 * SwipeRefreshLayout as the refresh listener, so scrolling and pull-down both call back into this
 * class.
 */
class JournalsListFragment : Fragment(),
    OnPageScrolled,
    SwipeRefreshLayout.OnRefreshListener {


    /**
     * Merged list of every journal loaded since the last resetAdapter, in arrival order. It is the
     * source for the adapter and for the local text filter.
     */
    var models = ArrayList<JournalModel>()
    /**
     * journal_IDs already present in models. When add returns false the ID is a duplicate, and the
     * existing entry is replaced instead of a new one being appended. resetAdapter clears this
     * together with models.
     */
    var hashSet = LinkedHashSet<String>()
    /**
     * Read from the arguments in onCreateView; when false the add button shows a security message
     * instead of opening the editor.
     */
    var allowJournalAdd: Boolean = true
    private lateinit var moduleName: Enums.ModuleNames
    /**
     * Passed to every adapter this fragment creates, so it must be assigned in onCreateView before
     * resetAdapter or setAdapter runs.
     */
    lateinit var mDeleteMode: ActionMode.Callback
    private var adapter: JournalsRecyclerViewAdapter? = null
    private var confirmationDialogBuilder: MaterialAlertDialogBuilder? = null
    /**
     * Created in onCreate and reused by showSavedDialog for the delete error summary.
     */
    private lateinit var dialogBuilder: MaterialAlertDialogBuilder
    private var recyclerView: GilgameshEndlessRecyclerView2? = null
    private var layoutManager: LinearLayoutManager? = null
    private var swipeListView: SwipeRefreshLayout? = null
    private lateinit var searchView: SearchView
    /**
     * Last submitted query, sent with each fetchPage. It can differ from searchView.query, which
     * also holds text that has been typed but not submitted.
     */
    private var searchPropertyValue: String = ""
    private lateinit var entity_ID: String
    internal var getMenu: Menu? = null

    private fun findNearestHighMultipleOfNumber(number: Int): Int =
        number / 25 * 25 + 25

    /**
     * Called by the recycler view as the user nears the end of the list. It forwards pageSize and
     * pageNumber unchanged and does not use numberOfPagesThousandWise or showProgress.
     */
    override fun onPageNext(
        pageSize: Int,
        pageNumber: Int,
        numberOfPagesThousandWise: Int,
        showProgress: Boolean
    ) {
        // Paginate only while no search query is active
        if (!this::searchView.isInitialized || searchView.query.isNullOrBlank())
            // Results are not returned here; they arrive through the journalsList observer, which
            // appends them to models.
            journalsListViewModel.fetchPage(
                pageSize,
                pageNumber,
                context!!,
                false,
                searchPropertyValue
            )
    }


    /**
     * A swipe-down, when online, discards the loaded rows and fetches page 0 again with the
     * current submitted search.
     */
    override fun onRefresh() {
        if (Utils.isInternetAvailablity(context)) {
            resetAdapter()
            journalsListViewModel.fetchPage(25, 0, context!!, true, searchPropertyValue)
        } else {
            Snackbar.make(
                requireActivity().findViewById(android.R.id.content),
                com.jalvovex.core.R.string.offline_message,
                Snackbar.LENGTH_SHORT
            ).show()

            // No fetch runs on this branch, so the isRefreshing observer will not turn the spinner
            // off; it is stopped here instead.
            swipeListView?.isRefreshing = false
        }
    }


    /**
     * Scoped to this fragment and created on first access, which happens in onCreate when
     * fromModule is set.
     */
    private val journalsListViewModel: JournalsListViewModel by lazy {
        ViewModelProviders.of(this)[JournalsListViewModel::class.java]
    }

    companion object {
        /*
         * Use {@link #newInstance} to create a JournalsListFragment instance.*/
        fun newInstance(entity_id: String, allowJournalAdd: Boolean?, module: Enums.ModuleNames) =
            JournalsListFragment().apply {
                // onCreate reads the module key, and onCreateView reads the GUID and boolean keys.
                // Passing a null allowJournalAdd throws at the !! here.
                arguments = Bundle().apply {
                    putString("com.jalvovex.core.ui.KEY_GUID", entity_id)
                    putBoolean("com.jalvovex.core.ui.KEY_BOOLEAN", allowJournalAdd!!)
                    putSerializable("com.jalvovex.core.ui.KEY_MODULE", module)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must be set before any adapter is built, since resetAdapter and setAdapter pass
        // moduleName to the adapter.
        moduleName = requireArguments().getSerializable("com.jalvovex.core.ui.KEY_MODULE") as Enums.ModuleNames
        journalsListViewModel.fromModule = moduleName
        dialogBuilder = MaterialAlertDialogBuilder(context!!)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val root = inflater.inflate(
            com.jalvovex.core.R.layout.fragment_reviews_item_list, container, false
        )
        confirmationDialogBuilder = MaterialAlertDialogBuilder(requireContext())

        // get(...).toString() turns a missing key into the text "null", not an empty string, so in
        // that case the options menu stays hidden.
        journalsListViewModel.entity_ID = requireArguments().get("com.jalvovex.core.ui.KEY_GUID").toString()
        allowJournalAdd = requireArguments().getBoolean("com.jalvovex.core.ui.KEY_BOOLEAN")


        recyclerView = root.findViewById<View>(com.jalvovex.core.R.id.rv_Reviews) as GilgameshEndlessRecyclerView2
        swipeListView =
            root.findViewById(com.bqecore.R.id.swipeRefreshLayoutDashBoardListWidget)


        // The search and filter menu appears only when entity_ID is empty. With an entity ID,
        // searchView is never initialized, so onResume never refetches.
        setHasOptionsMenu(journalsListViewModel.entity_ID == "")
        // From here on, scrolling the recycler view calls onPageNext.
        recyclerView?.addPagingListener(this)
        swipeListView?.setOnRefreshListener(this)
        val labelStore = LabelStore(context!!)


        // The toolbar title is set only for the Journal module, as the pluralised employee label
        // followed by the Journals module name.
        if (moduleName == Enums.ModuleNames.Journal) {
            (activity as AppCompatActivity).supportActionBar!!.title =
                WordPluralise.pluraliseWord(
                    (labelStore.getMainLabelFor(Enums.ModuleNames.Employee) + " " + Enums.HrModules.fromCode(
                        Enums.HrModules.Journals.code
                    ))
                )
        }


        // The adapter receives this callback and starts the action mode when selection begins.
        // Deletion runs only through the relabelled save item.
        mDeleteMode = object : ActionMode.Callback {
            override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
                val inflater = mode.menuInflater
                inflater.inflate(com.jalvovex.core.R.menu.activity_activity_save_menu, menu)
                return true
            }

            // Relabels the save item as "Delete" and switches the adapter into selectable mode
            // each time the action mode is prepared.
            override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
                val item = menu.findItem(com.jalvovex.core.R.id.activity_save_menu_item)
                item.title = "Delete"
                adapter!!.isSelectable = true
                return false
            }

            override fun onActionItemClicked(
                mode: ActionMode,
                item: MenuItem
            ): Boolean {
                when (item.itemId) {
                    com.jalvovex.core.R.id.activity_save_menu_item -> {
                        if (Utils.isInternetAvailablity(context)) {
                            val journalsIDtoBeEdited = ArrayList<String>()
                            val selctedItemsList = ArrayList<Any?>()
                            var i = 0
                            // Last index for an inclusive scan. An empty adapter gives -1, so the
                            // loop is skipped and the ID list stays empty.
                            val listSize: Int = adapter!!.mObjects.size - 1
                            while (i <= listSize) {
                                if (adapter!!.isItemChecked(i)) {
                                    selctedItemsList.add(adapter!!.mObjects[i])
                                    // Only the IDs are kept for the request. The selected objects
                                    // collected alongside them are not passed on.
                                    journalsIDtoBeEdited.add((adapter!!.mObjects[i] as JournalModel).journal_ID!!)
                                }
                                i++
                            }
                            // Nothing is deleted until Yes is pressed. The outcome comes back
                            // through the deleteFinish observer, which reloads or reports errors.
                            confirmationDialogBuilder!!.setTitle(com.jalvovex.core.R.string.delete_confirmation)
                                .setMessage(
                                    String.format(
                                        context!!.getString(com.jalvovex.core.R.string.dialog_msg_delete),
                                        "selected",
                                        " item(s)"
                                    )
                                )
                                .setPositiveButton(
                                    com.jalvovex.core.R.string.yes
                                ) { dialog, which ->
                                    journalsListViewModel.delete(
                                        DeleteBatchEntityListModel().also {
                                            it.entityList = journalsIDtoBeEdited
                                        },
                                        context!!
                                    )
                                    adapter!!.notifyDataSetChanged()
                                }
                                .setNegativeButton(
                                    com.jalvovex.core.R.string.cancel
                                ) { dialog, which ->
                                    dialog.dismiss()
                                }
                                .show()
                            // These lines run as soon as the dialog is shown, not after the
                            // answer. That is harmless, because the checked IDs were already
                            // copied into journalsIDtoBeEdited.
                            adapter!!.clearSelection()
                            mode.finish()
                        } else {
                            // When offline, the action mode stays open with its selection, so the
                            // user can retry.
                            UIutils.snackBarOfflineMessage(
                                context,
                                root,
                                Enums.SnackBarMessage.offline
                            )
                        }
                    }
                }
                return true
            }

            // Runs however the mode ends, whether by Delete or by the user closing it, and always
            // leaves the adapter unselectable with nothing checked.
            override fun onDestroyActionMode(mode: ActionMode) {
                adapter!!.clearSelection()
                adapter!!.isSelectable = false
            }
        }
        return root
    }

    /**
     * Drops the journal whose ID equals the imported guid from the view model list, the adapter,
     * models and hashSet. If nothing is left, it shows the empty view.
     */
    override fun onResume() {
        super.onResume()
        val model = models.filter { it.journal_ID == guid }
        if (model.isNotEmpty()) {
            // Throws if journalsList has never received a value.
            journalsListViewModel.journalsList.value!!.remove(model[0])
            adapter?.remove(model[0])
            models.remove(model[0])
            hashSet.remove(guid)

            if (adapter?.itemCount == 0) {
                handleEmptyList(false)
            }
        }
        // The search view exists only once the options menu has been created, so with an entity ID
        // this reload never happens.
        if (this::searchView.isInitialized) {
            resetAdapter()
            // Sends searchView.query, not searchPropertyValue, so typed but unsubmitted text is
            // used as the server search.
            journalsListViewModel.fetchPage(
                25, 0,
                context!!,
                true, searchView.query.toString()
            )
        }
    }

    /**
     * Sets layoutManager before resetAdapter, because resetAdapter assigns it to the recycler
     * view. The first page is requested before the observer below is attached; LiveData still
     * delivers its latest value once the observer becomes active.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        layoutManager = LinearLayoutManager(context)
        journalsListViewModel.fetchPage(
            25,
            0,
            context!!,
            false,
            searchPropertyValue
        )
        resetAdapter()


        // Merges each delivered page. With models A, B and a page B', C, B is replaced by a copy
        // of B' and C is appended, giving A, B', C. An empty models list shows the empty view.
        journalsListViewModel.journalsList.observe(
            viewLifecycleOwner,
            Observer { journalModels ->
                journalModels.forEach { eachResponse ->
                    if (hashSet.add(eachResponse.journal_ID!!)) {
                        models.add(eachResponse)
                    } else {
                        val modelIndex = models.indexOfFirst { it.journal_ID == eachResponse.journal_ID }
                        // The index check covers an ID still in hashSet whose row deleteFinish has
                        // already removed from models, which happens after a partly failed batch.
                        if (modelIndex >= 0) models[modelIndex] = eachResponse.copy()
                    }
                }
                adapter!!.updateNextPage(models)
                if (models.size > 0) {
                    handleEmptyList(true)
                } else {
                    handleEmptyList(false)
                }

            })
        // Drives the pull-to-refresh spinner from the view model's loading state.
        journalsListViewModel.isRefreshing.observe(
            viewLifecycleOwner,
            Observer {
                swipeListView?.isRefreshing = it
            })

        // Server error text is shown as a long, dismissable snackbar on the fragment's view.
        journalsListViewModel.exception.observe(
            viewLifecycleOwner,
            Observer {
                if (it + "" != "") {
                    UIutils.showSnackbarInFragment(
                        view,
                        "Dismiss",
                        it,
                        Snackbar.LENGTH_LONG,
                        true
                    )
                }
            })
        // Besides the snackbar, this case sends a local broadcast with a fixed action, so any
        // registered receiver in the app can react to the refusal.
        journalsListViewModel.deniedByServerException.observe(
            viewLifecycleOwner,
            Observer {
                if (it + "" != "") {
                    UIutils.showSnackbarInFragment(
                        view,
                        "Dismiss",
                        it,
                        Snackbar.LENGTH_LONG,
                        true
                    )
                    val intent =
                        Intent("com.jalvovex.core.ui.dashboard.BROADCAST_DENIED_BY_SERVER_EXCEPTION_JOURNALS")
                    LocalBroadcastManager.getInstance(context!!).sendBroadcast(intent)

                }
            })
        // This observer is tied to the fragment's view, so it is removed when the view is
        // destroyed.
        journalsListViewModel.deleteFinish.observe(viewLifecycleOwner, Observer { response ->
            if (response != null && response.isNotEmpty()) {
                // Maps the entity ID of each failed delete to its error message. Rows that were
                // deleted are removed from models.
                val errorList = HashMap<String, String?>()
                response.forEach {
                    when (it.error) {
                        null -> {
                            if (models.size > 0)
                                models.find { p -> p.journal_ID == it.entity.entity_ID }
                                    ?.let { it1 ->
                                        models.remove(
                                            it1
                                        )
                                    }
                        }
                        else -> errorList[it.entity.entity_ID] = it.error.message
                    }
                }

                // Builds one HTML fragment per failed ID, labelled with that journal's type name
                // from the view model list, or an empty label if the row is not found.
                var message = ""
                for (key in errorList.keys) {
                    message += ActivitiesListFragment.formatAsHtml(
                        journalsListViewModel.journalsList.value?.find { it.journal_ID == key }?.journalTypeName
                            ?: "",
                        errorList[key]!!
                    )
                }

                // An empty message means every delete succeeded. Page 0 is then reloaded with the
                // current search text.
                if (message == "") {
                    journalsListViewModel.deleteFinish.value
                    Toast.makeText(
                        context, com.jalvovex.core.R.string.delete_success_message,
                        Toast.LENGTH_SHORT
                    ).show()
                    resetAdapter()
                    journalsListViewModel.fetchPage(
                        25, 0,
                        context!!,
                        true, searchPropertyValue
                    )
                } else {
                    journalsListViewModel.deleteFinish.value
                    // On partial failure there is no reload. The removed rows leave models, and
                    // the dialog lists the failures.
                    showSavedDialog(message)
                }
            }
        })

        // Opens JournalEditActivity in New mode with the current entity ID and module. If adding
        // is not allowed, it shows the security snackbar instead.
        view!!.findViewById<FloatingActionButton>(com.jalvovex.core.R.id.fab).setOnClickListener {
            if (allowJournalAdd) {
                Intent(context, JournalEditActivity::class.java)
                    .putExtra("com.jalvovex.core.ui.KEY_MODE", Enums.EditMode.New)
                    .putExtra("com.jalvovex.core.ui.KEY_GUID", journalsListViewModel.entity_ID)
                    .also {
                        it.putExtra("com.jalvovex.core.ui.KEY_MODULE", moduleName)
                        startActivity(it)
                    }

            } else {
                UIutils.snackBarOfflineMessage(context, view, Enums.SnackBarMessage.security)
            }
        }
    }

    /**
     * The message is HTML from formatAsHtml, rendered by Html.fromHtml. The builder is only set up
     * in onCreate, so the initialization check guards against a call before that.
     */
    private fun showSavedDialog(msg: String) {
        if (this::dialogBuilder.isInitialized) {
            dialogBuilder
                .setCancelable(true)
                .setTitle(com.jalvovex.core.R.string.batch_delete_alert_title)
                .setNegativeButton(com.jalvovex.core.R.string.dismiss) { _, _ -> }
                .setMessage(Html.fromHtml(msg))
                .show()
        }
    }


    /**
     * Installs an empty adapter and clears models and hashSet, so the next page delivered rebuilds
     * the list from scratch instead of merging into old rows. It needs the view, because
     * recyclerView is dereferenced with !!.
     */
    private fun resetAdapter() {
        models.clear()
        hashSet.clear()
        adapter = JournalsRecyclerViewAdapter(
            context!!,
            ArrayList<JournalModel>(),
            moduleName,
            mDeleteMode, activity as AppCompatActivity?
        )
        recyclerView!!.layoutManager = layoutManager
        recyclerView!!.adapter = adapter
    }

    /**
     * true shows the list and hides the placeholder. false hides the list and shows the
     * placeholder with the journals icon and the "Journals" empty-list text.
     */
    private fun handleEmptyList(hideEmptyView: Boolean) {
        if (hideEmptyView) {
            recyclerView?.visibility = View.VISIBLE
            view?.findViewById<LinearLayout>(com.jalvovex.core.R.id.emptyLinearlayoutDashboardWidget)?.visibility =
                View.GONE
        } else {
            recyclerView?.visibility = View.GONE
            view?.findViewById<LinearLayout>(com.jalvovex.core.R.id.emptyLinearlayoutDashboardWidget)?.visibility =
                View.VISIBLE
            view?.findViewById<ImageView>(com.jalvovex.core.R.id.imageViewEmptyDashboardWidget)
                ?.setImageDrawable(
                    context!!.resources.getDrawable(
                        com.jalvovex.core.R.drawable.ic_journals
                    )
                )
            view?.findViewById<TextView>(com.jalvovex.core.R.id.textViewEmptyDashboardWidget)
                ?.setText(
                    String.format(
                        getString(com.jalvovex.core.R.string.hr_msg_empty),
                        "Journals"
                    )
                )
        }
    }

    /**
     * Called only when setHasOptionsMenu(true) was set, that is, for an empty entity ID. Storing
     * searchView here enables the onResume reload and makes onPageNext check the query.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(com.jalvovex.core.R.menu.hr_list_menu, menu)
        val searchView = menu.findItem(com.jalvovex.core.R.id.list_search).actionView as SearchView
        this.searchView = searchView
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // A submitted query becomes a server search: the list is cleared and page 0 is fetched
            // with that text.
            override fun onQueryTextSubmit(query: String): Boolean {
                searchPropertyValue = query
                resetAdapter()
                journalsListViewModel.fetchPage(
                    25,
                    0,
                    context!!,
                    false,
                    searchPropertyValue
                )
                return true
            }

            // Filters only the rows already loaded, without a server call. A null type name,
            // status name or description does not match.
            override fun onQueryTextChange(s: String?): Boolean {
                if (!s.isNullOrBlank()) {
                    val LetterCaseQuery = s;
                    // Builds a new adapter over the matches on every keystroke, ignoring case, so
                    // "op" matches a status name "Open".
                    setAdapter(models.filter {
                        (it.journalTypeName?.contains(LetterCaseQuery, true) == true ||
                                (it.statusName?.contains(LetterCaseQuery, true) == true) ||
                                (it.description?.contains(LetterCaseQuery, true) == true)
                                )
                    }.toList())
                } else {
                    // Blank text restores every loaded row without fetching.
                    setAdapter(models)
                }
                return true
            }
        })
        // Clears the stored query and reloads the unfiltered first page. Returning false lets
        // SearchView carry out its normal close.
        searchView.setOnCloseListener {
            searchPropertyValue = ""
            resetAdapter()
            journalsListViewModel.fetchPage(25, 0,
                context!!,
                false, searchPropertyValue
            )
            return@setOnCloseListener false
        }
    }

    /**
     * Unlike resetAdapter, this leaves models and hashSet alone. A later page merge therefore
     * passes the full models list to this adapter, not the filtered subset.
     */
    private fun setAdapter(filteredModel: List<JournalModel>) {
        adapter = JournalsRecyclerViewAdapter(
            context!!,
            filteredModel,
            moduleName,
            mDeleteMode, activity as AppCompatActivity?
        )
        recyclerView!!.layoutManager = layoutManager
        recyclerView!!.adapter = adapter
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        val reopen = menu.findItem(com.jalvovex.core.R.id.reopen)
        // Hides the reopen entry of the shared list menu for this screen.
        reopen?.isVisible = false
        super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            com.jalvovex.core.R.id.list_select_all -> {
                true
            }
            // Opens the filter screen for the Journal module; the result is handled in
            // onActivityResult.
            com.jalvovex.core.R.id.menu_item_list_filter -> {

                Intent(activity, FilterActivity::class.java)
                    .let {
                        it.putExtra("com.jalvovex.core.ui.KEY_MODULE", Enums.ModuleNames.Journal as Serializable)
                        startActivityForResult(it, REQUEST_APPLY_JOURNAL_FILTER)
                    }
                true
            }
            else -> false
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Reloads page 0 whatever resultCode is, including when the filter screen was
            // cancelled.
            REQUEST_APPLY_JOURNAL_FILTER -> {
                resetAdapter()
                journalsListViewModel.fetchPage(25, 0,
                    context!!, false,
                    searchPropertyValue
                )
            }
        }
    }

    /**
     * Request code that marks the filter screen's result in onActivityResult.
     */
    private val REQUEST_APPLY_JOURNAL_FILTER = 4656

}
