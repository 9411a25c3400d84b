/*
 * Shows a paged, searchable list of incidents for one module and lets the user batch-delete them,
 * add new ones or open a filter screen. Every load goes through IncidentsListViewModel.fetchPage,
 * and results come back through its incidentList LiveData. The observer merges them into models,
 * using hashSet to drop duplicate IDs, and hands the merged list to the adapter. A reload from
 * page 0 always calls resetAdapter first, so the observer starts from an empty list. Delete
 * results, errors and refresh state return through other LiveData fields observed in
 * onActivityCreated.
 */
package com.jalvovex.core.ui.hr.incidents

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
import com.jalvovex.core.global.customlabels.LabelStore
import com.jalvovex.core.model.DeleteBatchEntityListModel
import com.jalvovex.core.ui.activitycode.ActivitiesListFragment
import com.jalvovex.core.ui.custom.endlessscroll.GilgameshEndlessRecyclerView2
import com.jalvovex.core.ui.custom.endlessscroll.OnPageScrolled
import com.jalvovex.core.ui.filter.view.FilterActivity
import com.jalvovex.core.ui.hr.guid
import com.jalvovex.core.ui.hr.incidents.viewmodels.IncidentsListViewModel
import com.jalvovex.core.ui.hr.models.IncidentModel
import com.jalvovex.core.ui.uiutils.UIutils
import com.jalvovex.core.ui.uiutils.inflextedforms.WordPluralise
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar

/**
 * Acts as the recycler view's paging listener through onPageNext and as the swipe-to-refresh
 * listener through onRefresh.
 */
class IncidentsListFragment : Fragment(), OnPageScrolled,
    SwipeRefreshLayout.OnRefreshListener {
    private var entity_ID: String? = null


    /**
     * Created in onCreate and reused by showSavedDialog, so each call reconfigures the same
     * builder before showing it.
     */
    private  var dialogBuilder: MaterialAlertDialogBuilder? = null
    private var recyclerView: GilgameshEndlessRecyclerView2? = null
    private var adapter: IncidentsRecyclerViewAdapter? = null
    private var layoutManager: LinearLayoutManager? = null
    /**
     * Search text last submitted, passed to every fetchPage call except the one in onResume. It is
     * set on submit, cleared on close, and empty means no search.
     */
    private var searchPropertyValue: String = ""

    private var swipeListView: SwipeRefreshLayout? = null
    /**
     * Created in onCreateView and used only for the delete confirmation dialog.
     */
    private  var confirmationDialogBuilder: MaterialAlertDialogBuilder? = null
    /**
     * Read from the arguments in onCreate, so it is set before resetAdapter or setAdapter pass it
     * to a new adapter.
     */
    private lateinit var moduleName: Enums.ModuleNames

    /**
     * Assigned only in onCreateOptionsMenu, and that menu is requested only when entity_ID is
     * empty. Every use therefore checks isInitialized first.
     */
    private lateinit var searchView: SearchView

    /**
     * Request code for FilterActivity, matched in onActivityResult.
     */
    private val REQUEST_APPLY_INCIDENT_FILTER = 4656
    /**
     * IDs of the incidents already in models, used to spot repeats across pages. It is cleared
     * together with models in resetAdapter.
     */
    var hashSet = LinkedHashSet<String>()
    /**
     * All incidents loaded so far, merged page by page. It is the full list that local search
     * filters.
     */
    var models = ArrayList<IncidentModel>()
    internal var getMenu: Menu? = null



    private fun findNearestHighMultipleOfNumber(number: Int): Int {
        return (number / 25) * 25 + 25;
    }

    /**
     * Scoped to this fragment through ViewModelProviders.of(this), so all observers and fetches
     * share one instance.
     */
    private val incidentsListViewModel by lazy {
        ViewModelProviders.of(this).get(IncidentsListViewModel::class.java)
    }

    /**
     * Called by the recycler view's paging listener when more rows are needed. It requests the
     * given page with the current submitted search text.
     */
    override fun onPageNext(
        pageSize: Int,
        pageNumber: Int,
        numberOfPagesThousandWise: Int,
        showProgress: Boolean
    ) {
        // Endless paging only applies while no search query is active
        val query = if (this::searchView.isInitialized) searchView.query else null
        // The query is null before the menu exists. While the box holds text, the adapter shows a
        // locally filtered list, so further server pages are not requested.
        if (query == null || query.isBlank()) {
            incidentsListViewModel.fetchPage(
                pageSize,
                pageNumber,
                requireContext(),
                false,
                searchPropertyValue
            )
        }
    }

    override fun onRefresh() {
        if (Utils.isInternetAvailablity(context)) {
            // The list is cleared before the fetch, so the refreshed first page is not merged into
            // stale rows.
            resetAdapter()
            // Requests page 0 with 25 rows and passes true as the fourth argument, as onResume and
            // the post-delete reload also do.
            incidentsListViewModel?.fetchPage(25, 0, requireContext(), true,searchPropertyValue)
        } else {
            Snackbar.make(
                requireActivity().findViewById(android.R.id.content),
                R.string.offline_message,
                Snackbar.LENGTH_SHORT
            ).show()
            // No fetch runs offline, so the isRefreshing observer would never stop the spinner; it
            // is stopped here instead.
            swipeListView?.isRefreshing = false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Requires arguments holding the module enum, as newInstance provides. The cast throws if
        // the key is absent.
        moduleName = requireArguments().getSerializable("com.jalvovex.core.ui.KEY_MODULE") as Enums.ModuleNames
        incidentsListViewModel?.fromModule = moduleName

        dialogBuilder = MaterialAlertDialogBuilder(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View =
            inflater.inflate(R.layout.fragment_reviews_item_list, container, false)
        confirmationDialogBuilder = MaterialAlertDialogBuilder(requireContext())
        // newInstance stores the entity ID as a String, and the view model sends it with
        // new-incident requests from the FAB.
        incidentsListViewModel!!.entity_ID = requireArguments().get("com.jalvovex.core.ui.KEY_GUID").toString()
        // Fills allowIncidentRead from the flag newInstance stores as allowIncidentAdd; it gates
        // the FAB.
        allowIncidentRead = requireArguments().getBoolean("com.jalvovex.core.ui.KEY_BOOLEAN")

        recyclerView = view.findViewById<View>(R.id.rv_Reviews) as GilgameshEndlessRecyclerView2
        swipeListView = view.findViewById(com.bqecore.R.id.swipeRefreshLayoutDashBoardListWidget)
        // The search and filter menu appears only when the entity ID is empty.
        setHasOptionsMenu(incidentsListViewModel!!.entity_ID == "")
        recyclerView?.addPagingListener(this)

        swipeListView?.setOnRefreshListener(this)

        val labelStore = LabelStore(requireContext())
        // For EmployeeIncident, the title becomes the pluralised employee label followed by the
        // Incidents module name.
        if (moduleName == Enums.ModuleNames.EmployeeIncident) {
            (activity as AppCompatActivity).supportActionBar!!.setTitle(
                WordPluralise.pluraliseWord(
                    labelStore.getMainLabelFor(
                        Enums.ModuleNames.Employee
                    )
                            + " " + Enums.HrModules.fromCode(Enums.HrModules.Incidents.getCode())
                )
            )
        }
        // Assigned here before onActivityCreated runs resetAdapter, which passes it to every
        // adapter; lateinit would throw if that order changed.
        mDeleteMode = object : ActionMode.Callback {
            override fun onPrepareActionMode(mode: ActionMode?, menu: Menu): Boolean {
                // Reuses the save menu item, retitled as Delete, as the delete action.
                val menuActionDelete = menu.findItem(R.id.activity_save_menu_item)
                menuActionDelete.title = "Delete"
                adapter!!.setSelectable(true)
                return false
            }


            // Leaving action mode clears the checks and turns row selection off.
            override fun onDestroyActionMode(mode: ActionMode?) {
                adapter!!.clearSelection()
                adapter!!.setSelectable(false)
            }

            override fun onCreateActionMode(mode: ActionMode, menu: Menu?): Boolean {
                val mInflater = mode.menuInflater
                mInflater.inflate(R.menu.activity_activity_save_menu, menu)
                return true
            }

            override fun onActionItemClicked(
                mode: ActionMode,
                item: MenuItem
            ): Boolean {
                val id = item.itemId
                if (id == R.id.activity_save_menu_item) {
                    if (Utils.isInternetAvailablity(context)) {
                        // Walks every adapter row by index and collects the checked incidents and
                        // their IDs.
                        val selectListIds = ArrayList<String>()
                        val selectedListModel = ArrayList<Any?>()
                        for (i in 0 until adapter!!.mObjects.size) {
                            if (adapter!!.isItemChecked(i)) {
                                selectedListModel.add(adapter!!.mObjects[i])
                                // Each row object must be an IncidentModel with a non-null ID, or
                                // the cast or the !! throws.
                                selectListIds.add((adapter!!.mObjects[i] as IncidentModel).employeeIncident_ID!!)
                            }
                        }
                        // Deletion runs only if the user presses Yes; Cancel just closes the
                        // dialog.
                        confirmationDialogBuilder!!.setTitle(R.string.delete_confirmation)
                            .setMessage(
                                String.format(
                                    context!!.getString(R.string.dialog_msg_delete),
                                    "selected",
                                    " item(s)"
                                )
                            )
                            .setPositiveButton(
                                R.string.yes
                            ) { dialog, which ->
                                incidentsListViewModel.delete(DeleteBatchEntityListModel().apply {

                                    // The batch request carries only the collected ID list.
                                    this@apply.entityList = selectListIds

                                }, context!!)
                                adapter!!.notifyDataSetChanged()
                            }
                            .setNegativeButton(R.string.cancel) { dialog, which -> dialog.dismiss() }
                            .show()
                        // Selection is cleared and the mode finished right after the dialog shows.
                        // The ID list was captured above, so Yes still deletes those rows.
                        adapter!!.clearSelection()
                        mode.finish()
                    } else {
                        // Offline, only a snackbar appears and action mode stays open.
                        UIutils.snackBarOfflineMessage(
                            context,
                            view,
                            Enums.SnackBarMessage.offline
                        )
                    }
                }
                // Reports every action item as handled.
                return true
            }

        }
        return view
    }

    override fun onResume() {
        super.onResume()
        // Looks up the incident whose ID equals the imported guid value and removes it from the
        // view model list, models, the adapter and hashSet.
        val item = models.filter { it.employeeIncident_ID == guid }
        if (item.isNotEmpty()) {
            incidentsListViewModel.incidentList.value!!.remove(item[0])
            models.remove(item[0])
            adapter?.remove(item[0])
            hashSet?.remove(guid)

            // When that removal leaves the adapter empty, the empty-state panel is shown.
            if (adapter != null && adapter!!.itemCount == 0) {
                handleEmptyList(false)
            }
        }
        // Once the menu exists, every resume reloads page 0 using the text currently in the search
        // box rather than searchPropertyValue.
        if (this::searchView.isInitialized) {
            resetAdapter()
            incidentsListViewModel?.fetchPage(25, 0, requireContext(), true,searchView.query.toString())
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // One layout manager is kept and reattached to each new adapter.
        layoutManager = LinearLayoutManager(context)
        incidentsListViewModel?.fetchPage(25, 0, requireContext(), false,searchPropertyValue)
        // Creates the adapter before the observers below, since the incidentList observer
        // dereferences it with !!.
        resetAdapter()


        // Merges each delivered batch into models. Example: models holds A and B and a batch
        // brings B' and C; B is replaced by a copy of B' and C is appended, giving A, B', C.
        incidentsListViewModel?.incidentList!!.observe(
            viewLifecycleOwner, Observer { incidentModels ->
                for (account in incidentModels) {
                    if (hashSet.add(account.employeeIncident_ID!!)) {
                        models.add(account)
                    } else {
                        // An ID already in hashSet overwrites the entry in models with that ID.
                        val modelIndex = models.indexOfFirst { it.employeeIncident_ID == account.employeeIncident_ID }
                        if (modelIndex >= 0) models.set(modelIndex, account.copy())
                    }

                }

                // The adapter always receives the whole merged list, not just the new batch.
                adapter!!.updateNextPage(models)
                // The panel shows the list when any incident is loaded and the empty state
                // otherwise.
                if(models.size > 0){
                    handleEmptyList(true)
                }else{
                    handleEmptyList(false)
                }
            })

        // The swipe spinner follows the view model's refreshing flag.
        incidentsListViewModel?.isRefreshing!!.observe(
            viewLifecycleOwner, Observer<Boolean> { t -> swipeListView?.isRefreshing = t })
        incidentsListViewModel?.exception!!.observe(
            viewLifecycleOwner, Observer { s: String? ->
                if (s + "" != "")
                    UIutils.showSnackbarInFragment(
                        view,
                        "Dismiss",
                        s,
                        Snackbar.LENGTH_LONG,
                        true
                    )
            })
        // Besides the snackbar, a local broadcast with this action is sent so other registered
        // receivers can react.
        incidentsListViewModel!!.deniedByServerException.observe(
            viewLifecycleOwner,
            Observer { s ->
                if (s + "" != "") {
                    UIutils.showSnackbarInFragment(
                        view,
                        "Dismiss",
                        s,
                        Snackbar.LENGTH_LONG,
                        true
                    )
                    val intent =
                        Intent("com.jalvovex.core.ui.dashboard.BROADCAST_DENIED_BY_SERVER_EXCEPTION_INCIDENTS")
                    LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(intent)
                }
            })

        // Observes with viewLifecycleOwner, so this observer is removed when the view is destroyed.
        incidentsListViewModel!!.deleteFinish.observe(viewLifecycleOwner, Observer { results ->

            if (results != null && !results.isEmpty()) {
                // Collects one HTML fragment per failed deletion.
                var message: String = ""

                // Maps each failed entity ID to its error message.
                val batchErrors: MutableMap<String, String?> = HashMap<String, String?>()
                for (result in results) {
                    // Succeeded deletions are removed from models; the reload below rebuilds the
                    // adapter.
                    if (result.error == null) {
                        if (models!!.size > 0) {
                            val activityModel =
                                models!!.find { x -> x.employeeIncident_ID == result.entity.entity_ID }
                            if (activityModel != null) {
                                models!!.remove(activityModel)
                            }
                        }
                    } else {
                        batchErrors.put(result.entity.entity_ID, result.error.message)
                    }
                }
                // Failed IDs are matched against the view model's list to get a type name, which
                // is empty if none is found.
                for (s in batchErrors.keys) {
                    var dataModel =
                        incidentsListViewModel!!.incidentList.value?.firstOrNull { it -> it.employeeIncident_ID == s }
                    var currentName = dataModel?.typeName ?: ""
                    // Each failure is formatted by ActivitiesListFragment.formatAsHtml and
                    // appended.
                    message += ActivitiesListFragment.formatAsHtml(currentName, batchErrors[s]!!)

                }
                // With no failures message is still the initial empty literal, so a success toast
                // shows and page 0 is reloaded.
                if (message === "") {
                    incidentsListViewModel.deleteFinish.value
                    Toast.makeText(
                        context,
                        R.string.delete_success_message,
                        Toast.LENGTH_SHORT
                    ).show()
                    // After a fully successful batch the first page is reloaded with the current
                    // search text.
                    resetAdapter()
                    incidentsListViewModel?.fetchPage(25, 0, requireContext(), true,searchPropertyValue)
                } else {
                    incidentsListViewModel.deleteFinish.value
                    // With any failure, the collected HTML is shown in a dialog and no reload
                    // happens.
                    showSavedDialog(
                        message
                    )
                }
            }
        })
        val view = getView()
        // Assumes the inflated layout contains the fab view.
        val fab = view?.findViewById<View>(R.id.fab) as FloatingActionButton
        fab.setOnClickListener {
            // Without the permission flag, a security snackbar is shown instead of opening the
            // editor.
            if (!allowIncidentRead) {
                UIutils.snackBarOfflineMessage(
                    context,
                    getView(),
                    Enums.SnackBarMessage.security
                )
            } else {
                // Opens IncidentEditActivity in New mode, passing the entity ID and the module.
                startActivity(
                    Intent(
                        context,
                        IncidentEditActivity::class.java
                    ).putExtra(
                        "com.jalvovex.core.ui.KEY_MODE", Enums.EditMode.New
                    ).putExtra(
                        "com.jalvovex.core.ui.KEY_GUID", incidentsListViewModel!!.entity_ID
                    ).putExtra(
                        "com.jalvovex.core.ui.KEY_MODULE",moduleName
                    )
                )
            }
        }
    }


    /**
     * Renders the HTML message built from batch delete errors. It is skipped if the builder was
     * never created.
     */
    private fun showSavedDialog(
        message: String
    ) {
        if (dialogBuilder != null) {
            dialogBuilder!!.setCancelable(true)
                .setTitle(R.string.batch_delete_alert_title)
                .setNegativeButton(R.string.dismiss) { dialog, which ->
                }
                .setMessage(Html.fromHtml(message))
                .show()
        }
    }

    /**
     * Any return carrying the filter request code reloads page 0, whatever resultCode or data are.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_APPLY_INCIDENT_FILTER -> {
                resetAdapter()
                incidentsListViewModel?.fetchPage(25, 0, requireContext(), false,searchPropertyValue)
            }
        }
    }

    /**
     * Empties models and hashSet and installs a new empty adapter. Call it before every fresh
     * page-0 fetch so the merge observer starts from nothing.
     */
    private fun resetAdapter() {
        models?.clear()
        hashSet?.clear()
        adapter = IncidentsRecyclerViewAdapter(
            requireContext(), arrayListOf(),
            moduleName, mDeleteMode, activity as AppCompatActivity?
        );
        recyclerView?.layoutManager = layoutManager
        recyclerView?.adapter = adapter
    }

    /**
     * Action-mode callback shared by every adapter this fragment creates.
     */
    lateinit var mDeleteMode: ActionMode.Callback

    /**
     * With true, shows the list and hides the empty panel. With false, hides the list and fills
     * the panel with the incidents icon and message.
     */
    private fun handleEmptyList(hideEmptyView: Boolean) {
        if (hideEmptyView) {
           recyclerView?.visibility = View.VISIBLE
            var emptyRlayoutDashboardWidget: LinearLayout? = null
            emptyRlayoutDashboardWidget =
                view?.findViewById(R.id.emptyLinearlayoutDashboardWidget)
            emptyRlayoutDashboardWidget?.visibility = View.GONE

        } else {
            recyclerView?.visibility = View.GONE
            var emptyRlayoutDashboardWidget: LinearLayout? = null
            emptyRlayoutDashboardWidget =
                view?.findViewById(R.id.emptyLinearlayoutDashboardWidget)
            emptyRlayoutDashboardWidget?.visibility = View.VISIBLE
            var imageViewEmptyDashboardWidget: ImageView? = null
            imageViewEmptyDashboardWidget =
                view?.findViewById(R.id.imageViewEmptyDashboardWidget)
            imageViewEmptyDashboardWidget?.setImageDrawable(
                requireContext()?.getResources()?.getDrawable(
                    R.drawable.ic_incidents
                )
            )
            var textViewEmptyDashboardWidget: TextView? = null
            textViewEmptyDashboardWidget =
                view?.findViewById(R.id.textViewEmptyDashboardWidget)
            // The empty message is hr_msg_empty formatted with the word Incidents.
            textViewEmptyDashboardWidget?.setText(
                String.format(
                    getString(R.string.hr_msg_empty),
                    "Incidents"
                )
            )
        }
    }

    /**
     * Defaults to true and is overwritten from the arguments in onCreateView.
     */
    var allowIncidentRead = true;
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater!!.inflate(R.menu.hr_list_menu, menu)

        val item = menu.findItem(R.id.list_search)
        // The only place searchView is assigned; the isInitialized checks elsewhere depend on
        // this.
        searchView =
            (item.actionView) as SearchView
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Submitting stores the query and reloads page 0 from the server with it.
            override fun onQueryTextSubmit(query: String): Boolean {
                this@IncidentsListFragment.searchPropertyValue=query
                resetAdapter()
                incidentsListViewModel?.fetchPage(25, 0, requireContext(), false, searchPropertyValue)

                return true
            }

            // Typing filters only the incidents already loaded and starts no fetch.
            override fun onQueryTextChange(newText: String?): Boolean {

                // Filters the loaded items locally by type name
                if (!newText.isNullOrBlank()) {
                    // Case-insensitive match on typeName. An incident with a null typeName does
                    // not match.
                    var filterList = this@IncidentsListFragment.models.filter {
                        // Case-insensitive match on typeName, so for type names Injury, Theft and
                        // null, the text inj keeps only Injury.
                        it.typeName?.contains(newText,true) == true
                    }
                    setAdapter(filterList.toList())
                }else{
                    // Blank text puts the full loaded list back in the adapter.
                    setAdapter(this@IncidentsListFragment.models)
                }

                return true
            }

        })
        // Closing clears the stored search and reloads an unsearched page 0. Returning false lets
        // SearchView run its default close behaviour.
        searchView.setOnCloseListener(object : SearchView.OnCloseListener {
            override fun onClose(): Boolean {
                this@IncidentsListFragment.searchPropertyValue=""
                resetAdapter()
                incidentsListViewModel?.fetchPage(25, 0, requireContext(), false, searchPropertyValue)
                return false
            }

        })
    }
    /**
     * Unlike resetAdapter, it leaves models and hashSet untouched, so the loaded data survives
     * local filtering.
     */
    private fun setAdapter(models: List<IncidentModel>) {
        adapter = IncidentsRecyclerViewAdapter(
            requireContext(), models,
            moduleName, mDeleteMode, activity as AppCompatActivity?
        );
        recyclerView?.layoutManager = layoutManager
        recyclerView?.adapter = adapter
    }

    /**
     * Hides the reopen item when the inflated menu has one.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        val filterMenu = menu.findItem(R.id.reopen)
        if (filterMenu != null)
            filterMenu.isVisible = false

        super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.getItemId()) {
            // Select all is consumed without any action.
            R.id.list_select_all -> return true
            // Always opens FilterActivity for EmployeeIncident, whatever moduleName is, and the
            // result returns to onActivityResult.
            R.id.menu_item_list_filter -> {
                val intent = Intent(activity, FilterActivity::class.java)

                intent.putExtra("com.jalvovex.core.ui.KEY_MODULE", Enums.ModuleNames.EmployeeIncident)

                startActivityForResult(intent, REQUEST_APPLY_INCIDENT_FILTER)
                return true
            }
            else -> return false
        }
    }

    companion object {

        /**
         * Stores the three arguments that onCreate and onCreateView read back. allowIncidentAdd
         * must not be null, because the !! throws.
         */
        fun newInstance(
            entity_id: String,
            allowIncidentAdd: Boolean?,
            module: Enums.ModuleNames
        ): IncidentsListFragment {

            val frag = IncidentsListFragment()

            val b = Bundle()
            b.putString("com.jalvovex.core.ui.KEY_GUID", entity_id)
            b.putBoolean("com.jalvovex.core.ui.KEY_BOOLEAN", allowIncidentAdd!!)
            b.putSerializable("com.jalvovex.core.ui.KEY_MODULE", module)
            frag.arguments = b
            return frag
        }

    }
}
