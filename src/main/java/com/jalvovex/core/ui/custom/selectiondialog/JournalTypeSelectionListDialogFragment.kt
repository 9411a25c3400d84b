/*
 * Shows a paged, searchable list of journal types for one employee in a selection dialog. The
 * employee ID goes into the fragment arguments through newInstance and is read back in onCreate.
 * prepareParametersForNetwork fills the inherited list view model with the response type, entity
 * ID, filter body and URL for each page before it is requested. Observers add journal types with
 * new IDs to models and give the adapter the full list so far. A change of search text empties the
 * list and fetches the first page again.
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
import com.jalvovex.core.ui.hr.journals.JournalsTypeRecyclerViewAdapter
import com.jalvovex.core.ui.hr.models.JournalTypeCompact
import com.jalvovex.core.ui.uiutils.UIutils

/**
 * Provides journal type options
 */
class JournalTypeSelectionListDialogFragment : BaseSelectionRvDialogFragment() {
    /**
     * Becomes the view model's entity_ID; stays null if the argument is absent.
     */
    private var pCEmployee_ID: String? = null
    var models = ArrayList<JournalTypeCompact>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws IllegalStateException when no arguments were set, which newInstance always does.
        pCEmployee_ID = requireArguments().getString("com.jalvovex.core.ui.KEY_GUID")
    }

    override fun onPageNext(
        pageSize: Int, pageNumber: Int, numberOfPagesThousandWise: Int,
        showProgress: Boolean
    ) {
        // The filter must match the page being asked for, so it is rebuilt with the new page size
        // and number before super continues the request.
        prepareParametersForNetwork(pageSize, pageNumber)
        super.onPageNext(pageSize, pageNumber, numberOfPagesThousandWise, showProgress)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (this.titleItem == null) {
            // Applied only when no titleItem was given; toolbar!! throws if the toolbar is null.
            toolbar!!.title = "Choose Journal Type"
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = super.onCreateView(
            inflater,
            container,
            savedInstanceState
        )
        setHasOptionsMenu(true)
        return rootView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        val adapter = JournalsTypeRecyclerViewAdapter(
            this.onItemSelectedListener,
            requireContext(),
            java.util.ArrayList(),
            this
        )
        if (recyclerView != null) {
            recyclerView!!.adapter = adapter
        }
        // Sets up page 0 with 25 rows before the observers are attached and super runs, so the
        // view model is never left without a URL or body.
        prepareParametersForNetwork(25, 0)
        // Append only journal types not already shown
        lististViewModel.list.observe(viewLifecycleOwner) { list ->
            for (jTypeCompact in list) {
                // A type whose journalType_ID is already in hashSet is skipped. For example, a
                // first page with IDs 1,2 and a second with 2,3 give models 1,2,3. A null ID
                // throws NullPointerException.
                if (hashSet.add((jTypeCompact as JournalTypeCompact).journalType_ID!!)) {
                    models.add(jTypeCompact)
                }
            }
            // Passes everything collected so far, not just the latest page.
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
            // hashSet and models are cleared together so that types from the previous search are
            // not treated as duplicates.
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
        lististViewModel.responseType = Array<JournalTypeCompact>::class.java

        lististViewModel.entity_ID = pCEmployee_ID
        val properties = arrayOf("JournalTypeName")
        val searchSettings =
            UserPreferencesSettingsUtils.getDropdownSearchSetting(this.context)
        // Uses the journal-type filter builder for the Employee module, matching the search text
        // against JournalTypeName with the user's dropdown search setting.
        val filterString = CoreSyncFilterUtil.buildFilterForJournalTypes(
            Enums.ModuleNames.Employee,
            pageSize,
            pageNumber,
            this.searchPropertyValue,
            properties,
            searchSettings
        )
        // requireNotNull throws IllegalArgumentException when the builder returns null.
        lististViewModel.body = requireNotNull(filterString)
        lististViewModel.url =
            AuthenticationUtils.getCoreBaseUrl(
                requireContext(),
                false
            ) + "/api/" + "/JournalType/GetJournalTypeCompactList"
    }

    companion object {
        /**
         * Creates new instance of this fragment
         * @param pCEmployee_ID indicate selected pcEmployee_ID ID
         * @return Instance of this fragment
         */
        fun newInstance(pCEmployee_ID: String?): JournalTypeSelectionListDialogFragment {
            val fragment = JournalTypeSelectionListDialogFragment()
            val args = Bundle()
            // The key must match the one read in onCreate.
            args.putString("com.jalvovex.core.ui.KEY_GUID", pCEmployee_ID)
            fragment.arguments = args
            return fragment
        }
    }
}
