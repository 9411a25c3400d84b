/*
 * Shows a searchable dropdown of calendars loaded from the CalendarList endpoint. It follows the
 * same steps as the CRM type picker: prepareParametersForNetwork sets the response type, body and
 * URL on lististViewModel, and the list observer skips calendars it has already added. The
 * observer keeps no module-based filter, and the dialog takes no arguments.
 */
package com.jalvovex.core.crm.ui.dropdowns

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.jalvovex.core.crm.adapters.dropdown.CalenderListRecyclerViewAdapter
import com.jalvovex.core.global.setting.UserPreferencesSettingsUtils
import com.jalvovex.core.poseidon.sync.CoreSyncFilterUtil
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils
import com.jalvovex.core.ui.custom.selectiondialog.BaseSelectionRvDialogFragment
import com.jalvovex.core.ui.timeexpense.timeentry.calendar.eventlist.CalendarModel
import com.jalvovex.core.ui.uiutils.UIutils
import com.google.android.material.snackbar.Snackbar

class CalenderSelectionListDialogFragment : BaseSelectionRvDialogFragment() {
    /**
     * Holds all calendars received so far, with repeat ids removed, and is passed whole to the
     * adapter on each update.
     */
    var models: ArrayList<CalendarModel> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    /**
     * The body is rebuilt before each page fetch so that it uses the current search text.
     */
    override fun onPageNext(pageSize: Int, pageNumber: Int, numberOfPagesThousandWise: Int, showProgress: Boolean) {
        prepareParametersForNetwork(pageSize, pageNumber)
        super.onPageNext(pageSize, pageNumber, numberOfPagesThousandWise, showProgress)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (titleItem == null) {
            toolbar!!.title = "Choose Calender"
        }
    }

    override
    fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        setHasOptionsMenu(true)
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        val adapter = CalenderListRecyclerViewAdapter(onItemSelectedListener, requireContext(), ArrayList(),
                this)
        recyclerView!!.adapter = adapter

        // The body is built only from the search text, so these page numbers do not change the
        // request.
        prepareParametersForNetwork(0, 100)


        lististViewModel.list.observe(viewLifecycleOwner, { list ->
            for (item in list) {
                val m = item as CalendarModel
                // Repeats are detected by calendar id, so a calendar that comes back on a later
                // page is kept only once; a null id throws here.
                if (hashSet.add(m.id!!)) models.add(m)
            }
            adapter.updateNextPage(models)
        })

        lististViewModel.isRefreshing.observe(viewLifecycleOwner, { b: Boolean? -> if (swipeListView != null) swipeListView!!.isRefreshing = b!! })

        // A search change empties the repeat set and the list, then fetches the first page of 25
        // with the new text.
        lististViewModel.searchPropertyValue.observe(viewLifecycleOwner, { s: String? ->
            hashSet.clear()
            models.clear()
            adapter.updateNextPage(models)
            prepareParametersForNetwork(25, 0)
            lististViewModel.fetchPage(25, 0, requireContext(), false)

        })
        lististViewModel.exception.observe(viewLifecycleOwner, { s: String? -> if (s + "" != "") UIutils.showSnackbarInFragment(view, "Dismiss", s, Snackbar.LENGTH_LONG, true) })

        super.onActivityCreated(savedInstanceState)
    }

    private fun prepareParametersForNetwork(pageSize: Int?, pageNumber: Int?) {
        lististViewModel.responseType = Array<CalendarModel>::class.java

        UserPreferencesSettingsUtils.getDropdownSearchSetting(context)
        // The filter matches the search text against the name property only.
        val body = CoreSyncFilterUtil.buildFilterForCalanders(searchPropertyValue, arrayOf("name"))
        lististViewModel.body = body!!
        lististViewModel.url = AuthenticationUtils.getCoreBaseUrl(requireContext(), false) + "/api/Event/CalendarList/"
    }

    companion object {
        /**
         * The dialog is created without arguments, so the title falls back to the fixed text
         * unless the base class sets a titleItem.
         */
        fun newInstance(): CalenderSelectionListDialogFragment {
            val fragment = CalenderSelectionListDialogFragment()
            return fragment
        }
    }
}
