/*
 * A searchable, paged picker dialog for the expense codes of one project control ID.
 * onCreateLoader passes the project ID, page number, module code and any search text to the
 * expense content provider as selection arguments. onLoadFinished merges each returned page into
 * one growing MatrixCursor. It puts caller-supplied suggestions first and skips IDs it has already
 * added. Scrolling to the loading footer moves to the next page, while clearing the search or
 * picking a sort resets the merged rows. Picking a row reports it to onItemSelectedListener and
 * closes the dialog.
 */
package com.jalvovex.core.ui.custom.selectiondialog

import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.AdapterView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import com.jalvovex.core.R
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.customlabels.ExpenseLabelStore
import com.jalvovex.core.model.Expense
import com.jalvovex.core.poseidon.sync.expensecode.ExpenseProviderContract
import com.jalvovex.core.ui.custom.adapter.CoreSelectionListAdapter
import com.jalvovex.core.ui.expensecode.edit.ExpenseCodeEditActivity
import kotlin.math.abs

class ExpenseSelectionListDialogFragment : BaseSelectionListDialogFragment() {
    private val SEARCH_PROPERTY = "ExpenseID"
    internal var SEARCH_PROPERTIES: ArrayList<String> = object : ArrayList<String>() {

        init {
            add("Description")
            add("Sub")
            add("Code")
        }
    }
    /**
     * Replaced from the arguments in onCreate and becomes null if the key is missing there;
     * onCreateLoader applies !! to it, so a missing value throws when loading starts.
     */
    private var projectControl_Id: String? = ""
    var probableExplenseLogId: String? = null
    /**
     * Row count of the last page the provider returned; onLoadFinished hides the footer when a
     * page has the same count as the one before.
     */
    private var prevListItem: Int = 0
    /**
     * Zero-based page sent to the provider; every reset sets it back to 0, and the scroll listener
     * advances it.
     */
    private var pageNumber: Int = 0
    private var labelStore: ExpenseLabelStore? = null
    /**
     * Expense_ID values already copied from provider pages, so reloading a page adds no duplicate
     * rows.
     */
    private val networkLoadedCursorGuidList = ArrayList<String>()
    /**
     * Expense_ID values of suggestions already added, so they go in once per merge rather than
     * once per page.
     */
    private val probableExpenseGuidList = ArrayList<String>()
    var probableExpenseList: List<Expense> = ArrayList()
    /**
     * Holds every row shown across pages. A reset swaps in a new instance because MatrixCursor
     * rows cannot be removed.
     */
    private var matrixCursor = MatrixCursor(ExpenseProviderContract.COLS_LIST)
    private var footer: View? = null
    /**
     * An empty value means no search; otherwise the text becomes the fourth selection argument and
     * narrows the projection.
     */
    private var searchPropertyValue: String? = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            projectControl_Id = requireArguments().getString(KEY_PROJECTCONTROL_ID)
        }
        simpleCursorAdapter = CoreSelectionListAdapter(
            context,
            R.layout.exp_expense_code_list_item_picker,
            null,
            fromColumns,
            toViews,
            0, "Expense_ID"
        )
        labelStore = ExpenseLabelStore(context)
        // The Billable column shows the billable label only when its text equals "true" in any
        // case. The SUGGESTED label shows only for nonzero values. Returning false for other
        // columns leaves them to the adapter's default text binding.
        simpleCursorAdapter.setViewBinder { view, cursor, columnIndex ->
            if (columnIndex == cursor.getColumnIndex("Billable")) {
                val billable = cursor.getString(cursor.getColumnIndex("Billable"))
                if (billable != null && billable.equals("true", ignoreCase = true)) {
                    (view as TextView).setText(R.string.billable)
                } else {
                    (view as TextView).setText(R.string.non_billable)
                }
                return@setViewBinder true
            }else if(columnIndex == cursor.getColumnIndex("SUGGESTED")) {
                if (cursor.getInt(cursor.getColumnIndex("SUGGESTED")) == 0) {
                    (view as TextView).setVisibility(View.GONE);
                } else {
                    (view as TextView).setVisibility(View.VISIBLE);
                }
                return@setViewBinder true
            }
            false
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view = super.onCreateView(inflater, container, savedInstanceState)

        setHasOptionsMenu(true)
        val item = toolbar.menu.findItem(R.id.menu_item_selection_list_search)
        (item.actionView as SearchView).setOnQueryTextListener(
            object : SearchView.OnQueryTextListener {

                // Restarting at page 0 with a non-empty search makes onLoadFinished drop the rows
                // merged so far before adding the results.
                override fun onQueryTextSubmit(query: String): Boolean {
                    pageNumber = 0
                    searchPropertyValue = query
                    loaderManager.restartLoader(0, null, this@ExpenseSelectionListDialogFragment)
                    return true
                }

                // Only a fully cleared query does anything here; typed text is not searched until
                // it is submitted. Clearing drops the search and all merged rows, then reloads the
                // unfiltered first page.
                override fun onQueryTextChange(newText: String?): Boolean {
                    if (newText != null) {
                        if(newText.equals("", ignoreCase = true)){
                            searchPropertyValue = ""
                            networkLoadedCursorGuidList.clear()
                            probableExpenseGuidList.clear()
                            matrixCursor = MatrixCursor(ExpenseProviderContract.COLS_LIST)
                            pageNumber = 0
                            prevListItem = 0
                            loaderManager.restartLoader(0, null, this@ExpenseSelectionListDialogFragment)
                        }
                    }
                    return true
                }

            })

        footer =
            inflater.inflate(R.layout.listview_loading_footer, null)
        listView.addFooterView(footer, null, false)
        listView.setOnScrollListener(object : AbsListView.OnScrollListener {

            var previousTotalItemCount = 0
            private var scrollState: Int = 0

            override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {
                this.scrollState = scrollState
            }

            override fun onScroll(
                view: AbsListView, firstVisibleItem: Int,
                visibleItemCount: Int, totalItemCount: Int
            ) {
                // Paging is skipped while the first row is visible, so a list that fits on screen
                // never asks for a further page.
                if (firstVisibleItem != 0) {
                    // Load the next page once the loading footer is reached at the bottom of the list
                    if (firstVisibleItem + visibleItemCount == totalItemCount && listView.getHeight() == footer!!.getBottom()) {
                        if (totalItemCount < previousTotalItemCount) {
                            previousTotalItemCount = totalItemCount
                        }
                        // && binds tighter than ||, so any fling starts a load on its own, while a
                        // touch scroll needs the end-of-list test as well.
                        if (firstVisibleItem + visibleItemCount >= totalItemCount && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL
                            || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING
                        ) {
                            footer!!.setVisibility(View.VISIBLE)
                            // totalItemCount includes the footer, so 25 rows plus the footer gives
                            // 26 / 25 = page 1, and 50 rows give page 2. This relies on the same
                            // page size of 25 that onLoadFinished uses.
                            pageNumber = abs(totalItemCount / 25)
                            loaderManager.restartLoader(0, null, this@ExpenseSelectionListDialogFragment)
                        }
                    }
                }
            }
        })
        // Any menu item throws away the merged rows and paging state before reloading. sort_za
        // selects za, and every other item, sort_az included, selects az. Every branch returns
        // false.
        toolbar.setOnMenuItemClickListener(
            Toolbar.OnMenuItemClickListener { item ->
                networkLoadedCursorGuidList.clear()
                probableExpenseGuidList.clear()
                matrixCursor = MatrixCursor(ExpenseProviderContract.COLS_LIST)
                pageNumber = 0
                prevListItem = 0
                when (item.itemId) {
                    R.id.sort_az -> {
                        sortOrder = Enums.SortOrder.az
                        loaderManager.restartLoader(0, null, this)

                        return@OnMenuItemClickListener false
                    }
                    R.id.sort_za -> {
                        sortOrder = Enums.SortOrder.za
                        loaderManager.restartLoader(0, null, this)

                        return@OnMenuItemClickListener false
                    }
                    else -> {
                        sortOrder = Enums.SortOrder.az
                        loaderManager.restartLoader(0, null, this)

                        return@OnMenuItemClickListener false
                    }
                }
            }
        )

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fab.show()

        // The default title applies only when no title item is set; it throws if the label store
        // has no main label.
        if(titleItem == null)
            toolbar.title = "Choose ${labelStore!!.mainLabel!!}"
    }

    /**
     * The selection is null and the parameters travel as selection arguments in a fixed order. The
     * sort order's ordinal goes through the sortOrder string. A search asks only for ExpenseID and
     * Description; otherwise the projection is null.
     */
    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        // The refresh spinner stays on until onLoadFinished turns it off.
        swipeListView.isRefreshing = true
        val cursorLoader:CursorLoader
        if(!searchPropertyValue!!.equals("", ignoreCase=true)) {
            cursorLoader =  CursorLoader(
                requireContext(),
                ExpenseProviderContract.ExpenseListProv.CONTENT_URI
                , arrayOf(
                    "ExpenseID",
                    "Description"
                )
                , null
                , arrayOf(
                    projectControl_Id!!,
                    pageNumber.toString(),
                    fromModule.code.toString(),
                    searchPropertyValue.toString()
                )
                , sortOrder.ordinal.toString()
            )
        }else{
            cursorLoader = CursorLoader(
                requireContext(),
                ExpenseProviderContract.ExpenseListProv.CONTENT_URI, null, null, arrayOf(
                    projectControl_Id!!,
                    pageNumber.toString(),
                    fromModule.code.toString()
                ), sortOrder.ordinal.toString()
            )
        }
        return cursorLoader
    }

    override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor) {
        // A new search starts over with an empty list
        if(searchPropertyValue != null){
            // A search's first page drops the earlier rows. Later pages accumulate.
            if(!searchPropertyValue!!.equals("", ignoreCase=true) && pageNumber == 0) {
                simpleCursorAdapter.swapCursor(null)
                matrixCursor = MatrixCursor(ExpenseProviderContract.COLS_LIST)
                networkLoadedCursorGuidList.clear()
                probableExpenseGuidList.clear()
            }
        }

        // Suggestions are marked SUGGESTED 1 and added when the merge starts, so they stay at the
        // top. Later pages find their IDs already recorded and skip them.
        for (expense in probableExpenseList) {
            if (!probableExpenseGuidList.contains(expense.expense_ID)) {
                probableExpenseGuidList.add(expense.expense_ID)
                matrixCursor.newRow()
                    .add("Expense_ID", expense.expense_ID)
                    .add("ExpenseID", expense.expenseID)
                    .add("SUGGESTED", 1)
                    .add("Billable", expense.billable)
                    .add("Description", expense.description)

            }
        }

        // Provider rows are checked only against earlier provider rows, not against suggestions.
        // An expense can therefore appear both as a suggestion and as a regular row.
        if (data.count != 0) {
            while (data.moveToNext()) {
                if (!networkLoadedCursorGuidList.contains(
                        data.getString(
                            data.getColumnIndex(
                                "Expense_ID"
                            )
                        )
                    )
                ) {
                    val exp_guid = data.getString(data.getColumnIndex("Expense_ID"))
                    networkLoadedCursorGuidList.add(
                        exp_guid
                    )
                    // RowBuilder.add places each value by column name, so Expense_ID and Billable
                    // written twice keep their last value. Billable ends up a Boolean, whose
                    // string form "true" or "false" is what the view binder compares.
                    matrixCursor.newRow()
                        .add("_id", matrixCursor.count)
                        .add("Expense_ID", exp_guid)
                        .add(
                            "ExpenseID", data.getString(
                                data.getColumnIndex(
                                    "ExpenseID"
                                )
                            )
                        )
                        .add(
                            "SUGGESTED", 0
                        )
                        .add(
                            "Expense_ID", data.getString(
                                data.getColumnIndex(
                                    "Expense_ID"
                                )
                            )
                        )
                        .add(
                            "Billable", data.getString(
                                data.getColumnIndex(
                                    "Billable"
                                )
                            )
                        )
                        .add(
                            "Description", data.getString(
                                data.getColumnIndex(
                                    "Description"
                                )
                            )
                        )
                        .add(
                            "Billable", data.getString(
                                data.getColumnIndex(
                                    "Billable"
                                )
                            ) == "true"
                        )
                }
            }

        }
        simpleCursorAdapter.swapCursor(matrixCursor)
        // After the first page the same matrixCursor instance is swapped in again, and
        // CursorAdapter ignores a swap to the cursor it already holds. This call is what redraws
        // the new rows.
        simpleCursorAdapter.notifyDataSetChanged()

        // For example, two pages of 25 rows in a row hide the footer after the second page. Only
        // the scroll listener makes the footer visible again.
        if (prevListItem != data.count) {
            prevListItem = data.count
        } else if (prevListItem == data.count) {
            if (footer != null) {
                footer!!.visibility = View.GONE
            }
        }
        // A page with fewer than 25 rows is taken as the last one.
        if (data.count < 25) {
            footer!!.visibility = View.GONE
        }
        swipeListView.isRefreshing = false

    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            // The floating button opens the expense code editor in new mode; the dialog stays
            // open.
            com.bqecore.R.id.fab -> {
                val intent = Intent(getActivity(), ExpenseCodeEditActivity::class.java)
                intent.putExtra("expense_code_opening_mode_value", "new_mode")
                startActivity(intent)
            }
        }
    }

    override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        super.onItemClick(parent, view, position, id)
        // The adapter item is its cursor, already moved to the clicked row. The listener gets the
        // row view's tag as text and that row's ExpenseID.
        val cursor = (parent.getItemAtPosition(position) as Cursor)
        onItemSelectedListener?.onItemSelected(
                view.tag.toString()
                ,cursor.getString(cursor.getColumnIndex("ExpenseID"))
                , null
            )
        dismiss()
    }

    companion object {
        private val KEY_PROJECTCONTROL_ID = "com.jalvovex.core.ui.custom.selectiondialog.key_projectcontrol_id"
        private val fromColumns =
            arrayOf("Description", "ExpenseID", "Billable", "SUGGESTED")
        private val toViews = intArrayOf(
            R.id.textViewExpenseListPickerDescription,
            R.id.textViewExpensePickerExpenseId,
            R.id.textViewExpensePickerBillable,
            R.id.textViewExpenseSuggested
        )


        /**
         * The project control ID is stored under the key onCreate reads back. The title and module
         * go under fixed string keys alongside it.
         */
        fun newInstance(
            listTitle: String?,
            fromModule: Enums.ModuleNames?,
            projectControl_ID: String?
        ): ExpenseSelectionListDialogFragment {
            val expenseSelectionListDialogFragment = ExpenseSelectionListDialogFragment()

            val args = Bundle()
            args.putString(KEY_PROJECTCONTROL_ID, projectControl_ID)
            args.putString("com.jalvovex.core.ui.custom.selectiondialog.title", listTitle)
            args.putSerializable("com.jalvovex.core.ui.custom.selectiondialog.key_from_module", fromModule)
            expenseSelectionListDialogFragment.arguments = args

            return expenseSelectionListDialogFragment
        }
    }

    /**
     * Only stores the suggestions and starts no load; each later onLoadFinished reads them, so set
     * them before a load completes for them to appear.
     */
    fun setProbableExpensesList(
        probableExpenseList: List<Expense>,
        expGuid: String?
    ) {
        this.probableExpenseList = probableExpenseList
        this.probableExplenseLogId = expGuid
    }
}
