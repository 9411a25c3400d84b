/*
 * Shows a paged, searchable list of journal statuses for one employee in a selection dialog.
 * newInstance puts the employee ID in the arguments and onCreate reads it back. Before each page
 * request, prepareParametersForNetwork loads the inherited list view model with the response type,
 * entity ID, filter body and URL. LiveData observers append statuses not yet seen to models and
 * pass the whole list to the adapter. A new search value clears the list and reloads the first
 * page.
 */
package com.jalvovex.core.ui.custom.selectiondialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.setting.UserPreferencesSettingsUtils
import com.jalvovex.core.poseidon.sync.CoreSyncFilterUtil
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils
import com.jalvovex.core.ui.hr.journals.JournalsStatusRecyclerViewAdapter
import com.jalvovex.core.ui.hr.models.JournalStatusModel
import com.jalvovex.core.ui.uiutils.UIutils

/**
 * Provides journal status options
 */
class JournalStatusSelectionListDialogFragment : BaseSelectionRvDialogFragment() {
    /**
     * Sent as the view model's entity_ID; null when the argument was never put.
     */
    private var pCEmployee_ID: String? = null
    var models = ArrayList<JournalStatusModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws IllegalStateException if the fragment was built without
        // arguments, so create it through newInstance.
        pCEmployee_ID = requireArguments().getString("com.jalvovex.core.ui.KEY_GUID")
    }

    override fun onPageNext(
        pageSize: Int, pageNumber: Int, numberOfPagesThousandWise: Int,
        showProgress: Boolean
    ) {
        // Rebuilds the filter for the requested page before super runs, so the view model holds
        // this page's size and number when the base class continues.
        prepareParametersForNetwork(pageSize, pageNumber)
        super.onPageNext(pageSize, pageNumber, numberOfPagesThousandWise, showProgress)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (this.titleItem == null) {
            // Default title, used only when titleItem is null; toolbar!! throws if there is no
            // toolbar.
            toolbar!!.title = "Choose Status"
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = super.onCreateView(inflater, container, savedInstanceState)
        setHasOptionsMenu(true)
        return rootView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        val adapter = JournalsStatusRecyclerViewAdapter(
            this.onItemSelectedListener,
            requireContext(),
            java.util.ArrayList(),
            this
        )
        if (recyclerView != null) {
            recyclerView!!.adapter = adapter
        }
        // Fills the view model for page 0 with 25 rows before the observers and super, so URL and
        // body are set from the start.
        prepareParametersForNetwork(25, 0)
        // Append only statuses not already shown
        lististViewModel.list.observe(viewLifecycleOwner) { list ->
            for (journalStatusModel in list) {
                // hashSet.add returns false for an ID already seen, so a repeated status is
                // dropped. For example, pages with IDs A,B then B,C leave models as A,B,C. A null
                // ID throws here.
                if (hashSet.add((journalStatusModel as JournalStatusModel).journalStatus_ID!!)) {
                    models.add(journalStatusModel)
                }
            }
            // The adapter gets the whole accumulated list each time, not only the new rows.
            adapter.updateNextPage(models)
        }
        lististViewModel.isRefreshing.observe(viewLifecycleOwner) { refreshing ->
            if (swipeListView != null) {
                swipeListView!!.isRefreshing = refreshing
            }
        }
        // A new search restarts the list from the first page
        lististViewModel.searchPropertyValue.observe(
            viewLifecycleOwner
        ) { property ->
            hashSet.clear()
            // Clears models together with hashSet so the two stay in step, and statuses from the
            // earlier search can show again.
            models.clear()
            adapter.updateNextPage(models)
            prepareParametersForNetwork(25, 0)
            lististViewModel.fetchPage(
                25,
                0,
                requireContext(),
                false
            )
        }
        lististViewModel.exception.observe(viewLifecycleOwner) { new_instruction ->
            if (new_instruction + "" != "") {
                UIutils.showSnackbarInFragment(
                    view,
                    "Dismiss",
                    new_instruction,
                    0,
                    true
                )
            }
        }
        super.onActivityCreated(savedInstanceState)
    }

    private fun prepareParametersForNetwork(pageSize: Int?, pageNumber: Int?) {
        lististViewModel.responseType = Array<JournalStatusModel>::class.java
        lististViewModel.entity_ID = pCEmployee_ID
        val searchSettings =
            UserPreferencesSettingsUtils.getDropdownSearchSetting(this.context)
        val properties = arrayOf("StatusName")
        // The body targets the Employee module and matches the current search text against
        // StatusName, using the user's dropdown search setting.
        val filterString = CoreSyncFilterUtil.buildFilterForLists(
            Enums.ModuleNames.Employee,
            pageSize,
            pageNumber,
            this.searchPropertyValue,
            properties,
            searchSettings
        )
        // !! throws NullPointerException if no filter was built.
        lististViewModel.body = filterString!!
        lististViewModel.url =
            AuthenticationUtils.getCoreBaseUrl(
                requireContext(),
                false
            ) + "/api/" + "/JournalStatus/JournalStatusCompactList"
    }

    companion object {
        fun newInstance(
            pCEmployee_ID: String?,
            listTitle: String?
        ): JournalStatusSelectionListDialogFragment {
            val fragment =
                JournalStatusSelectionListDialogFragment()
            val args = Bundle()
            // Stored under the same key that onCreate reads.
            args.putString("com.jalvovex.core.ui.KEY_GUID", pCEmployee_ID)
            fragment.arguments = args
            return fragment
        }
    }
}
