/*
 * Shows a searchable, paged dialog list of countries read from the country content provider and
 * reports the picked country's ID tag and name. Search text and scrolling set pageNumber and
 * searchPropertyValue, then restart loader 0; onCreateLoader turns those two fields into the
 * query's selection arguments. onLoadFinished copies new rows into a MatrixCursor held by the
 * fragment and skips IDs it has already seen, so pages build up until a first-page load resets
 * them. The loading footer shows while more pages are fetched and hides once a page comes back
 * short or with the same count as before.
 */
package com.jalvovex.core.ui.custom.selectiondialog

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
import androidx.cursoradapter.widget.SimpleCursorAdapter
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import com.jalvovex.core.R
import com.jalvovex.core.global.customlabels.LabelStore
import com.jalvovex.core.poseidon.sync.country.CountryProviderContract
import com.jalvovex.core.ui.custom.adapter.CoreSelectionListAdapter
import kotlin.math.abs

class CountrySelectionListDialogFragment : BaseSelectionListDialogFragment() {
    private var labelStore: LabelStore? = null
    /**
     * IDs already copied into matrixCursor; it drops rows repeated across pages and is cleared
     * whenever page 0 reloads.
     */
    private val networkLoadedCursorGuidList = ArrayList<String>()

    /**
     * Holds the rows of every loaded page. It is replaced with an empty cursor on each page-0 load
     * and handed to the adapter after every load.
     */
    private var matrixCursor = MatrixCursor(CountryProviderContract.COLS_LIST)
    private lateinit var footer: View
    private var pageNumber = 0
    private var searchPropertyValue = ""
    /**
     * Row count of the previous load; if the next load returns the same count, that is taken as no
     * further pages and the footer hides.
     */
    private var prevListItem = 0

    companion object {
        /**
         * Only the Name column is mapped, onto the single text view of the list item layout.
         */
        val fromColumns = arrayOf("Name")
        val toViews = intArrayOf(R.id.textViewSecurityListitemName)

        @JvmStatic
        fun newInstance(listTitle: String?): CountrySelectionListDialogFragment {
            val fragment = CountrySelectionListDialogFragment()
            val args = Bundle()
            args.putString("com.jalvovex.core.ui.custom.selectiondialog.title", listTitle)

            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        labelStore = LabelStore(context)
        // The adapter starts without a cursor; onLoadFinished supplies one after every load.
        simpleCursorAdapter = CoreSelectionListAdapter(
            context, R.layout.security_selection_list_item, null, fromColumns,
            toViews, 0, "ID"
        )

        // Fills the view for the Name column with the cursor string and returns true so the
        // default binding is skipped; any other column returns false and falls back to the
        // adapter's own binding.
        val binder = SimpleCursorAdapter.ViewBinder { view, cursor, columnIndex ->
            if (columnIndex == cursor.getColumnIndex("Name")) {
                (view as TextView).text = cursor.getString(cursor.getColumnIndex("Name"))
                true
            } else {
                false
            }
        }
        simpleCursorAdapter.viewBinder = binder
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fab.show()
        if (titleItem == null) {
            toolbar.title = "Choose Country"
        }
        fab.hide()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        setHasOptionsMenu(true)
        val searchItem = toolbar.menu.findItem(R.id.menu_item_selection_list_search)
        val searchViewAndroidActionBar = searchItem.actionView as SearchView
        searchViewAndroidActionBar.setOnQueryTextListener(object :
            SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                // Every new query restarts from page 0, which makes onLoadFinished discard the
                // rows of the previous query.
                pageNumber = 0
                searchPropertyValue = query
                loaderManager.restartLoader(0, Bundle(), this@CountrySelectionListDialogFragment)
                return true
            }

            override fun onQueryTextChange(s: String): Boolean {
                pageNumber = 0
                // A blank query is stored as empty, so onCreateLoader sends only the page number
                // and the full list reloads.
                if (s.isBlank()) {
                    searchPropertyValue = ""
                    loaderManager.restartLoader(0, Bundle(), this@CountrySelectionListDialogFragment)
                } else {
                    searchPropertyValue = s
                    loaderManager.restartLoader(0, Bundle(), this@CountrySelectionListDialogFragment)
                }
                return true
            }
        })

        footer = inflater.inflate(R.layout.listview_loading_footer, null)
        // The footer is added as a non-selectable row, so it counts in totalItemCount in onScroll,
        // which the page calculation below relies on.
        listView.addFooterView(footer, null, false)


        listView.setOnScrollListener(object : AbsListView.OnScrollListener {
            private var scrollState = 0
            var previousTotalItemCount = 0

            override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {
                this.scrollState = scrollState
            }

            override fun onScroll(
                view: AbsListView, firstVisibleItem: Int,
                visibleItemCount: Int, totalItemCount: Int
            ) {
                // The next page loads only when the list is scrolled away from the top, the last
                // item (the footer) is visible and its bottom lines up with the list's bottom
                // edge.
                if (firstVisibleItem == 0) {
                    return
                }
                val visibleItemLimit = firstVisibleItem + visibleItemCount
                if (visibleItemLimit != totalItemCount) {
                    return
                }
                if (listView.height != footer.bottom) {
                    return
                }
                if (totalItemCount < previousTotalItemCount) {
                    previousTotalItemCount = totalItemCount
                }

                // Past those checks a page loads only while flinging or touch-scrolling; an idle
                // scroll state returns without loading.
                if (visibleItemLimit >= totalItemCount && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {

                } else if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    /* Don't make changes in code if statement's holds true */

                } else {
                    return
                }
                footer.visibility = View.VISIBLE
                val pageSize = 25
                // The page index is the number of whole pages already shown: 25 rows plus the
                // footer give 26 / 25 = 1, so page 1 is requested next, and 50 rows plus the
                // footer give 2.
                pageNumber = abs(totalItemCount / pageSize)
                loaderManager.restartLoader(0, Bundle(), this@CountrySelectionListDialogFragment)
            }
        })

        toolbar.menu.findItem(R.id.sort_az).isVisible = false
        toolbar.menu.findItem(R.id.sort_za).isVisible = false
        return view
    }

    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        // Shows the refresh spinner; onLoadFinished turns it off.
        swipeListView.isRefreshing = true
        // Projection, selection and sort order are null. The provider receives the page number,
        // plus the search text as a second selection argument when one is set.
        return when {
            searchPropertyValue?.isBlank() == true -> {
                CursorLoader(
                    requireContext(),
                    CountryProviderContract.CountryProv.CONTENT_URI,
                    null,
                    null, arrayOf<String>(
                        pageNumber.toString()
                    ), null
                )
            }
            else -> {
                CursorLoader(
                    requireContext(),
                    CountryProviderContract.CountryProv.CONTENT_URI,
                    null,
                    null, arrayOf<String>(
                        pageNumber.toString(),
                        searchPropertyValue
                    ), null
                )
            }
        }
    }

    override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor) {
        // A load of the first page replaces the list, so the results show only the latest query.
        // Later pages build up page by page.
        if (pageNumber == 0) {
            simpleCursorAdapter.swapCursor(null)
            matrixCursor = MatrixCursor(CountryProviderContract.COLS_LIST)
            networkLoadedCursorGuidList.clear()
        }
        // Walks the new rows and appends only IDs not yet seen, so a page returned twice adds
        // nothing.
        if (data.count != 0) {
            while (data.moveToNext()) {
                if (!networkLoadedCursorGuidList.contains(
                        data.getString(
                            data.getColumnIndex(
                                "ID"
                            )
                        )
                    )
                ) {
                    val id = data.getString(data.getColumnIndex("ID"))
                    networkLoadedCursorGuidList.add(id)
                    val name = data.getString(data.getColumnIndex("Name"))
                    // _id is the cursor's running row count, which gives each appended row a
                    // distinct id.
                    matrixCursor.newRow()
                        .add("_id", matrixCursor.count)
                        .add("ID", id)
                        .add("Name", name)
                }
            }
        }
        // The same matrixCursor is swapped in after each load, so the adapter shows every page
        // gathered so far.
        simpleCursorAdapter.swapCursor(matrixCursor)
        simpleCursorAdapter.notifyDataSetChanged()
        // Example: a load of 25 rows after an earlier load of 25 rows hides the footer, while the
        // first load of 25 only records the count.
        if (prevListItem != data.count) {
            prevListItem = data.count
        } else if (prevListItem == data.count) {
            footer.visibility = View.GONE
        }
        // Fewer than 25 rows means the last page has been reached, so the footer hides in any
        // case.
        if (data.count < 25) {
            footer.visibility = View.GONE
        }
        swipeListView.isRefreshing = false
    }

    override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, guid: Long) {
        super.onItemClick(parent, view, position, guid)
        // The list's items come from matrixCursor, so the item is that cursor positioned on the
        // clicked row; the name is read from it and the ID comes from the row view's tag.
        val item = parent.getItemAtPosition(position)
        item as Cursor
        onItemSelectedListener?.onItemSelected(
            view.tag.toString(),
            item.getString(item.getColumnIndex("Name")),
            null
        )
        // The dialog closes only after the listener has been told of the choice.
        dismiss()
    }
}
