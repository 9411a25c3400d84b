/*
 * A selection dialog that loads competitions from the server one page at a time and lets the user
 * search them, built on the base selection fragment and its shared list view model. Before each
 * fetch, prepareParametersForNetwork sets the view model's response type, JSON filter body and
 * URL. This happens for the first page, for later pages in onPageNext, and after a search change.
 * Incoming pages are merged into models, and the base class's hashSet skips competition IDs that
 * were already added.
 */
package com.jalvovex.core.crm.ui.dropdowns

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.jalvovex.core.crm.adapters.dropdown.CompetitionCompactListRecyclerViewAdapter
import com.jalvovex.core.crm.models.CompetitionModel
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.setting.UserPreferencesSettingsUtils
import com.jalvovex.core.poseidon.sync.CoreSyncFilterUtil
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils
import com.jalvovex.core.ui.custom.selectiondialog.BaseSelectionRvDialogFragment
import com.jalvovex.core.ui.uiutils.UIutils

class CompetitionSelectionListDialogFragment : BaseSelectionRvDialogFragment() {

    
    /**
     * Collects every distinct competition received across pages; the adapter gets the whole list
     * on each update, and a new search empties it.
     */
    var models = ArrayList<CompetitionModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * The parameters are refreshed first so the base class fetches with this page's size and
     * number.
     */
    override fun onPageNext(pageSize: Int, pageNumber: Int, numberOfPagesThousandWise: Int, showProgress: Boolean) {
        prepareParametersForNetwork(pageSize, pageNumber)
        super.onPageNext(pageSize, pageNumber, numberOfPagesThousandWise, showProgress)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The fallback title is set only when no title item exists; the toolbar is expected to be
        // non-null here.
        if (titleItem==null){
            toolbar!!.title= "Choose Competition"
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = super.onCreateView(inflater, container, savedInstanceState)

        this.setHasOptionsMenu(true)

        return v
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {

        // The adapter begins empty and is wired to the base class's selection listener.
        val rvAdapter = CompetitionCompactListRecyclerViewAdapter(onItemSelectedListener, requireContext(), ArrayList(), this)
        recyclerView!!.adapter= rvAdapter
        // Sets up the first request (25 items, page 0) before the LiveData observers are attached.
        prepareParametersForNetwork(25,0)
        lististViewModel.list.observe(viewLifecycleOwner) { b ->

            // Skip items whose ID was already added
            for (bsi in b) {
                // The cast expects CompetitionModel items, consistent with the
                // Array<CompetitionModel> response type set below.
                bsi as CompetitionModel
                // A duplicate ID makes hashSet.add return false and the item is skipped; a null
                // competition_ID throws.
                if (hashSet.add(bsi.competition_ID!!)) {
                    models.add(bsi)
                }
            }

            rvAdapter.updateNextPage(models)

        }

        lististViewModel.isRefreshing.observe(viewLifecycleOwner) { isRefreshing ->
            swipeListView?.let {
                it.isRefreshing = isRefreshing
            }

        }

        // A new search term restarts the list from the first page
        lististViewModel.searchPropertyValue.observe(viewLifecycleOwner) { searchproperty ->
            hashSet.clear()


            // Clearing and publishing the empty list removes the old results from view before the
            // new search returns.
            models.clear()

            rvAdapter.updateNextPage(models)

            // The filter is rebuilt with page 0 and the new search term before fetchPage, so the
            // fetch starts the list over.
            prepareParametersForNetwork(25,0)
            lististViewModel.fetchPage(25, 0, requireContext(), false)
        }

        lististViewModel.exception.observe(viewLifecycleOwner) { exceptionMessage ->
            if (exceptionMessage+""!="") {
                UIutils.showSnackbarInFragment(view, "Dismiss", exceptionMessage, 0, true)
            }

        }

        // The base class setup runs only after the adapter and observers exist.
        super.onActivityCreated(savedInstanceState)
    }

    private fun prepareParametersForNetwork( pageSize: Int?, pageNumber: Int?) {
        lististViewModel.responseType = Array<CompetitionModel>::class.java



        // The filter requests distinct CompetitionID values for the Competition module, using the
        // page size, page number, search term and the user's dropdown search setting.
        val filter = CoreSyncFilterUtil.buildFilterForIndustries(
                Enums.ModuleNames.Competition,  // Module whose data is being fetched
                pageSize,  // Number of items per page
                pageNumber, // This particular page number
                searchPropertyValue,  // Search term by which one may search on server
                arrayOf("CompetitionID"), // fields to display
                UserPreferencesSettingsUtils.getDropdownSearchSetting(context),  // Dropdown search setting
                "CompetitionID", null, null // Column name to fetch distinct items from in dropdown
            )
        // Throws if no filter was built, rather than sending a request without a body.
        lististViewModel.body = filter!!
        lististViewModel.url = AuthenticationUtils.getCoreBaseUrl(requireContext(), false) + "/api/Competition/GetCompetitions/"

    }

    companion object {
        /**
         * Creates the dialog with pCEmployee_ID stored under the GUID argument key.
         */
        fun newInstance(pCEmployee_ID: String?, listTitle: String?): CompetitionSelectionListDialogFragment {
            val fragment = CompetitionSelectionListDialogFragment()
            val args = Bundle()
            args.putString("com.jalvovex.core.ui.KEY_GUID", pCEmployee_ID)
            fragment.arguments = args
            return fragment
        }


    }
}
