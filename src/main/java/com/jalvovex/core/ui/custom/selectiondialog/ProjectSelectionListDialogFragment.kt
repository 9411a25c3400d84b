/*
 * Shows a paged, searchable and sortable list of projects in a selection dialog, and reports the
 * picked project to the dialog's item-selected listener. The employee, client and module passed to
 * newInstance, together with the current page, sort order and search text, become the selection
 * arguments of a CursorLoader on the project provider. Each finished load is merged into one
 * MatrixCursor that grows across pages and is shown by the adapter. Suggested projects set through
 * setProbableProjectList go first in that cursor. Search, clearing the search and sorting all
 * reset the page counter and the merged cursor before a fresh load starts.
 */
package com.jalvovex.core.ui.custom.selectiondialog

import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.os.Bundle
import android.provider.BaseColumns
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.AdapterView
import android.widget.TextView

import androidx.appcompat.widget.SearchView
import androidx.cursoradapter.widget.SimpleCursorAdapter
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader

import com.jalvovex.core.R
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.customlabels.LabelStore
import com.jalvovex.core.model.Project
import com.jalvovex.core.poseidon.sync.project.ProjectProviderContract
import com.jalvovex.core.ui.custom.adapter.CoreSelectionProjectListAdapter
import com.jalvovex.core.ui.project.edit.ProjectEditActivity
import com.jalvovex.core.ui.timeexpense.PageContainerFragment

class ProjectSelectionListDialogFragment :
    BaseSelectionListDialogFragment() {

    /**
     * Loading row added under the list; it is shown while the next page loads and hidden once a
     * load returns no new rows or fewer than 150.
     */
    private var footer: View? = null
    /**
     * Zero-based page index sent to the provider, recomputed from the list size whenever the user
     * scrolls to the bottom.
     */
    private var pageNumber = 0
    /**
     * Row count of the previous load; a load that returns the same count hides the footer.
     */
    private var prevListItem = 0

    private var pcClient_ID: String? = null
    private var pCEmployee_ID: String? = null

    /**
     * Project_IDs already copied into matrixCursor from provider rows, so a page that repeats a
     * project adds no second row.
     */
    private val networkLoadedCursorGuidList = ArrayList<String>()
    /**
     * Project_IDs of suggested projects already in matrixCursor, so each suggestion is added once.
     */
    private val probabaleProjectGuidList = ArrayList<String>()
    /**
     * Merged result shown by the adapter; it keeps rows from earlier pages until a reset replaces
     * it with an empty cursor.
     */
    private var matrixCursor: MatrixCursor = MatrixCursor(ProjectProviderContract.COLS_LIST)

    private var labelStore: LabelStore? = null

    private var probableExplenseLogId: String? = null

    /**
     * Current search text; empty means no search, and onCreateLoader picks its query shape from
     * this.
     */
    private var searchPropertyValue = ""

    private var probableProjectList: List<Project> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let { bundle ->
            pCEmployee_ID = bundle.getString(KEY_PCEMPLOYEE_ID)
            pcClient_ID = bundle.getString(KEY_PCCLIENT_ID)
        }

        labelStore = LabelStore(context)

        getString(R.string.dot_sep)

        simpleCursorAdapter =
            if (fromModule == Enums.ModuleNames.Payment
                || fromModule == Enums.ModuleNames.ManualInvoice
                || fromModule == Enums.ModuleNames.ToDo
                || fromModule == Enums.ModuleNames.ClientPerformanceFilter
                || fromModule == Enums.ModuleNames.Notes || fromModule == Enums.ModuleNames.Project
            )
                CoreSelectionProjectListAdapter(
                    context,
                    R.layout.proj_selection_list_item_project,
                    null,
                    fromColumns,
                    toViews,
                    0,
                    "Project_ID",
                    true
                )
            else
                CoreSelectionProjectListAdapter(
                    context,
                    R.layout.proj_selection_list_item_project,
                    null,
                    fromColumns,
                    toViews,
                    0,
                    "Project_ID",
                    false
                )

        // Binds only the suggested marker itself and leaves every other mapped view to the
        // adapter's default text binding.
        simpleCursorAdapter.viewBinder =
            SimpleCursorAdapter.ViewBinder { view, cursor, columnIndex ->
                var isBinded = false
                when (view.id) {
                    R.id.textViewSuggested -> {
                        // When the suggested column is null, the view keeps its current visibility
                        // but still counts as bound.
                        if (!cursor.isNull(cursor.getColumnIndex("suggested"))) {
                            val suggested = view as TextView
                            val suggestProjectPos =
                                cursor.getInt(cursor.getColumnIndex("suggested"))
                            // Suggested rows carry 1 and provider rows carry 0, so only suggested
                            // rows show the marker.
                            if (suggestProjectPos == 0) {
                                suggested.visibility = View.GONE
                            } else
                                suggested.visibility = View.VISIBLE
                        }
                        // Returning true keeps the adapter from writing the suggested number into
                        // the TextView as text.
                        isBinded = true
                    }
                }
                isBinded
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)

        setHasOptionsMenu(true)


        val menu = toolbar.menu
        val menuItem = menu.findItem(R.id.menu_item_selection_list_search)

        val searchView = menuItem.actionView as SearchView
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                pageNumber = 0
                searchPropertyValue = query
                // initLoader reuses a loader that already has this id, so it is destroyed first to
                // force a query with the new search text and page 0.
                loaderManager.destroyLoader(0)
                loaderManager.initLoader(0, null, this@ProjectSelectionListDialogFragment)
                simpleCursorAdapter.notifyDataSetChanged()
                return true
            }

            override fun onQueryTextChange(newText: String): Boolean {
                // Only clearing the box resets the list; typing other text waits for a submit.
                if (newText.equals("", ignoreCase = true)) {
                    searchPropertyValue = ""
                    // Earlier pages and suggestions are dropped so the full list is rebuilt from
                    // page 0.
                    networkLoadedCursorGuidList.clear()
                    probabaleProjectGuidList.clear()
                    matrixCursor = MatrixCursor(ProjectProviderContract.COLS_LIST)
                    pageNumber = 0
                    prevListItem = 0
                    loaderManager.destroyLoader(0)
                    loaderManager.initLoader(
                        0,
                        null,
                        this@ProjectSelectionListDialogFragment
                    )
                    simpleCursorAdapter.notifyDataSetChanged()
                }
                return true
            }
        })

        footer =
            inflater.inflate(R.layout.listview_loading_footer, null)
        // Passing false makes the footer unselectable, so a tap on it does not reach onItemClick.
        listView.addFooterView(footer, null, false)
        listView.setOnScrollListener(object : AbsListView.OnScrollListener {
            private var scrollState = 0
            var previousTotalItemCount = 0
            override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {
                this.scrollState = scrollState
            }

            override fun onScroll(
                view: AbsListView,
                firstVisibleItem: Int,
                visibleItemCount: Int,
                totalItemCount: Int
            ) {
                // Skips the check while the list shows its first row, so the short first page does
                // not trigger another load as soon as it appears.
                if (firstVisibleItem != 0) {
                    // The next page is wanted only when the last item is visible and the footer's
                    // bottom edge meets the list's bottom edge.
                    if (firstVisibleItem + visibleItemCount == totalItemCount &&
                        listView.height == footer!!.bottom
                    ) {
                        // Lowers the remembered total when the list has shrunk.
                        if (totalItemCount < this.previousTotalItemCount) {
                            this.previousTotalItemCount = totalItemCount
                        }
                        // Loads only during a finger drag or a fling, not while the list is idle.
                        if ((firstVisibleItem + visibleItemCount >= totalItemCount &&
                                    scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING
                        ) {
                            footer!!.visibility = View.VISIBLE
                            // Pages hold 150 items each
                            pageNumber = Math.abs(totalItemCount / 150)
                            // restartLoader drops the old loader and queries with the new
                            // pageNumber; onLoadFinished then appends the rows.
                            loaderManager.restartLoader(
                                0,
                                null,
                                this@ProjectSelectionListDialogFragment
                            )
                        }
                    }
                }
            }
        })


        // Every menu action resets pages and merged rows before reloading; sort_za selects za and
        // any other item selects az.
        toolbar.setOnMenuItemClickListener { item: MenuItem ->
            networkLoadedCursorGuidList.clear()
            probabaleProjectGuidList.clear()
            matrixCursor = MatrixCursor(ProjectProviderContract.COLS_LIST)
            pageNumber = 0
            prevListItem = 0
            if (item.itemId == R.id.sort_az) {
                sortOrder = Enums.SortOrder.az
                loaderManager.destroyLoader(0)
                loaderManager.restartLoader(0, null, this)
                simpleCursorAdapter.notifyDataSetChanged()
            } else if (item.itemId == R.id.sort_za) {
                sortOrder = Enums.SortOrder.za
                loaderManager.destroyLoader(0)
                loaderManager.restartLoader(0, null, this)
                simpleCursorAdapter.notifyDataSetChanged()
            } else {
                sortOrder = Enums.SortOrder.az
                loaderManager.destroyLoader(0)
                loaderManager.restartLoader(0, null, this)
                simpleCursorAdapter.notifyDataSetChanged()
            }
            // Returning false reports the click as not consumed.
            false
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // FAB is shown first; the checks below may hide it again, and it stays shown when the
        // security profile is null.
        fab.show()

        // A default title is set only when no title item was supplied.
        if (titleItem == null) toolbar.title =
            "Choose " + labelStore!!.getMainLabelFor(Enums.ModuleNames.Project)

        if (PageContainerFragment.resource != null) {
            if (PageContainerFragment.resource!!.securityProfile != null) {
                // Users whose security profile contains "Time and Expense" get no FAB, and so no
                // route to create a project from here.
                if (!(PageContainerFragment.resource!!.securityProfile)
                        .contains("Time and Expense")
                ) {
                    fab.show()
                } else {
                    fab.hide()
                }
            }
        } else {
            fab.hide()
        }
    }

    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        // Shows the refresh spinner for every load; onLoadFinished turns it off.
        swipeListView.isRefreshing = true
        // The provider receives its inputs by position in selectionArgs: slot 0 null, then
        // employee, page, module code, client, and, only when searching, the search text. The sort
        // order ordinal goes in the sortOrder argument. Only the search query names a projection;
        // the other returns all columns.
        return if (searchPropertyValue != "") {
            CursorLoader(
                requireContext(),
                ProjectProviderContract.ProjectListProv.CONTENT_URI,
                arrayOf(
                    "ProjectID",
                    "DisplayProject",
                    "Name"
                ),
                null,
                arrayOf(
                    null,
                    pCEmployee_ID,
                    pageNumber.toString(),
                    fromModule.code.toString(),
                    pcClient_ID,
                    searchPropertyValue
                ),
                sortOrder.ordinal.toString()
            )
        } else CursorLoader(
            requireContext(),
            ProjectProviderContract.ProjectListProv.CONTENT_URI,
            null,
            null,
            arrayOf(
                null,
                pCEmployee_ID,
                pageNumber.toString(),
                fromModule.code.toString(),
                pcClient_ID
            ),
            sortOrder.ordinal.toString()
        )
    }

    /**
     * Rows build up in matrixCursor across pages. Page 0 of a non-empty search clears the cursor
     * and both id lists first, so results replace the list instead of being appended to it.
     */
    override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor) {
        if (searchPropertyValue != null) {
            // Runs on page 0 of a search, whether it came from a submit or from scrolling back
            // through page 0.
            if (pageNumber == 0 && !searchPropertyValue.equals("", ignoreCase = true)) {
                // The adapter lets go of the old cursor before it is replaced.
                simpleCursorAdapter.swapCursor(null)
                matrixCursor = MatrixCursor(ProjectProviderContract.COLS_LIST)
                networkLoadedCursorGuidList.clear()
                probabaleProjectGuidList.clear()
            }
        }

        // Suggested projects come first and are flagged as suggested
        for (project in probableProjectList) {
            if (!probabaleProjectGuidList.contains(project.project_ID)) {
                probabaleProjectGuidList.add(project.project_ID)

                // _ID comes from the cursor's running row count, so ids keep rising as rows are
                // appended across pages.
                matrixCursor.newRow()
                    .add(BaseColumns._ID, matrixCursor.count)
                    .add("Project_ID", project.project_ID)
                    .add("HasChild", 1)
                    .add("suggested", 1)
                    .add("DisplayProject", project.displayProject)
            }
        }

        if (data.count != 0) {
            // Rows already present by Project_ID are skipped; a page that overlaps an earlier one
            // adds only the new projects.
            while (data.moveToNext()) {
                // Each provider row is copied column by column into the merged cursor with
                // suggested set to 0, so these rows hide the marker.
                if (!networkLoadedCursorGuidList.contains(data.getString(data.getColumnIndex("Project_ID")))) {
                    val guid =
                        data.getString(data.getColumnIndex("Project_ID"))
                    networkLoadedCursorGuidList.add(guid)
                    matrixCursor.newRow()
                        .add(BaseColumns._ID, matrixCursor.count)
                        .add("Project_ID", guid)
                        .add(
                            "Client_ID",
                            data.getString(data.getColumnIndex("Client_ID"))
                        )
                        .add(
                            "ClientID",
                            data.getString(data.getColumnIndex("ClientID"))
                        )
                        .add(
                            "Manager_ID",
                            data.getString(data.getColumnIndex("Manager_ID"))
                        )
                        .add(
                            "ManagerFullName",
                            data.getString(data.getColumnIndex("ManagerFullName"))
                        )
                        .add(
                            "ContractType",
                            data.getInt(data.getColumnIndex("ContractType"))
                        )
                        .add(
                            "ContractAmount",
                            data.getDouble(data.getColumnIndex("ContractAmount"))
                        )
                        .add(
                            "Status",
                            data.getInt(data.getColumnIndex("Status"))
                        )
                        .add(
                            "Attachments",
                            data.getInt(data.getColumnIndex("Attachments"))
                        )
                        .add(
                            "DisplayProject",
                            data.getString(data.getColumnIndex("DisplayProject"))
                        )
                        .add(
                            "Name",
                            data.getString(data.getColumnIndex("Name"))
                        )
                        .add(
                            "ProjectID",
                            data.getString(data.getColumnIndex("ProjectID"))
                        )
                        .add(
                            "ProjectType",
                            data.getInt(data.getColumnIndex("ProjectType"))
                        )
                        .add(
                            "ProjectLevel",
                            data.getInt(data.getColumnIndex("ProjectLevel"))
                        )
                        .add(
                            "HasChild",
                            data.getString(data.getColumnIndex("HasChild"))
                        )
                        .add("suggested", 0)
                        .add(
                            "RootProject_ID",
                            data.getString(data.getColumnIndex("RootProject_ID"))
                        )
                }
            }
        }

        // The same cursor object is swapped in again after every page, so the adapter sees earlier
        // pages plus the new rows.
        simpleCursorAdapter.swapCursor(matrixCursor)
        simpleCursorAdapter.notifyDataSetChanged()
        // When two loads in a row return the same count, nothing new arrived and the footer is
        // hidden.
        if (prevListItem != data.count) {
            prevListItem = data.count
        } else if (prevListItem == data.count) {

            if (footer != null) footer!!.visibility = View.GONE
        }
        // A load with fewer than 150 rows is taken as the last page, for example a page of 40 rows
        // hides the footer.
        if (data.count < 150) footer!!.visibility = View.GONE
        swipeListView.isRefreshing = false
    }

    override fun onClick(view: View) {
        super.onClick(view)

        // The FAB opens the project editor in new mode.
        if (view.id == com.bqecore.R.id.fab) {

            val intent = Intent(activity, ProjectEditActivity::class.java)
            intent.putExtra(
                "proj_code_opening_mode_value",
                "new_mode"
            )
            startActivity(intent)

        }
    }

    override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        super.onItemClick(parent, view, position, id)
        // The clicked row is the merged MatrixCursor moved to that position, so suggested rows
        // lack ProjectType and read it as the cursor's value for null.
        val cursor: Cursor = parent.getItemAtPosition(position) as Cursor
        val displayName =
            cursor.getString(cursor.getColumnIndex("DisplayProject"))
        val i =
            cursor.getInt(cursor.getColumnIndex("ProjectType"))
        // Standard projects always report the view's tag and the display name to the listener.
        if ((Enums.ProjectType.standard.code != null) && (i == Enums.ProjectType.standard.code)) {
            if (onItemSelectedListener != null) onItemSelectedListener!!.onItemSelected(
                view.tag.toString(),
                displayName,
                null
            )
        } else {
            // Other project types are reported only for these modules; any other module gets a
            // selection of all nulls.
            if (fromModule == Enums.ModuleNames.Payment
                || fromModule == Enums.ModuleNames.ManualInvoice
                || fromModule == Enums.ModuleNames.ToDo
                || fromModule == Enums.ModuleNames.ClientPerformanceFilter
                || fromModule == Enums.ModuleNames.Notes || fromModule == Enums.ModuleNames.Project
            ) {
                if (onItemSelectedListener != null) {
                    onItemSelectedListener!!.onItemSelected(
                        view.tag.toString(),
                        displayName,
                        null
                    )
                }
            } else {
                if (null != onItemSelectedListener) {
                    onItemSelectedListener!!.onItemSelected(null, null, null)
                }
            }
        }
        // The dialog closes after every click, whether or not a listener was set.
        dismiss()
    }

    /**
     * Must be called before the first load finishes for the suggestions to appear on top; the log
     * id is only stored.
     */
    fun setProbableProjectList(probableProjectList: List<Project>, probableExplenseLogId: String?) {
        this.probableProjectList = probableProjectList
        this.probableExplenseLogId = probableExplenseLogId
    }

    companion object {

        private const val KEY_PCEMPLOYEE_ID = "key_pcemployee_id"
        private const val KEY_PCCLIENT_ID = "key_pcclient_id"
        /**
         * Paired by position with toViews: DisplayProject goes to the display text, suggested to
         * the marker handled by the view binder, and ClientID to the client value.
         */
        var fromColumns =
            arrayOf("DisplayProject",
                "suggested",
                "ClientID")

        var toViews = intArrayOf(
            R.id.textViewProjectSelectionListItemDisplay,
            R.id.textViewSuggested,
            R.id.textViewProjectSelectionClientValue
        )

        /**
         * Builds the dialog with its title and module under fixed keys, and the employee and
         * client ids that onCreate reads back.
         */
        fun newInstance(
            listTitle: String?,
            pCEmployee_ID: String?,
            pCClient_ID: String?,
            fromModule: Enums.ModuleNames?
        ): ProjectSelectionListDialogFragment {
            val fragment = ProjectSelectionListDialogFragment()
            val args = Bundle()
            args.putString("com.jalvovex.core.ui.custom.selectiondialog.title", listTitle)
            args.putSerializable(
                "com.jalvovex.core.ui.custom.selectiondialog.key_from_module",
                fromModule
            )

            args.putString(KEY_PCEMPLOYEE_ID, pCEmployee_ID)
            args.putString(KEY_PCCLIENT_ID, pCClient_ID)
            fragment.setArguments(args)
            return fragment
        }
    }
}
