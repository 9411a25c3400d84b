/*
 * Shows a paged, searchable dialog list of proposals for the user to pick one from, built on
 * BaseSelectionRvDialogFragment and its shared list view model. Before any page is fetched,
 * prepareParametersForNetwork writes the response type, the filter body and the endpoint URL into
 * that view model, so it must run before each fetch. Observers set up in onActivityCreated merge
 * fetched pages into models, using hashSet to skip repeated proposal IDs. They also restart the
 * list when the search term changes, mirror the refresh state onto the swipe layout and show error
 * messages in a snackbar.
 */
package com.jalvovex.core.crm.ui.dropdowns

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.jalvovex.core.crm.adapters.dropdown.ProposalCompactListRecyclerViewAdapter
import com.jalvovex.core.crm.models.ProposalCompactModel
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.setting.UserPreferencesSettingsUtils
import com.jalvovex.core.poseidon.sync.CoreSyncFilterUtil
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils
import com.jalvovex.core.ui.custom.selectiondialog.BaseSelectionRvDialogFragment
import com.jalvovex.core.ui.uiutils.UIutils
import com.google.android.material.snackbar.Snackbar

class ProposalSelectionListDialogFragment : BaseSelectionRvDialogFragment() {


    /**
     * Holds every proposal loaded so far across pages and is handed whole to the adapter on each
     * update; it is emptied only when the search term changes.
     */
    var models = ArrayList<ProposalCompactModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Rebuilds the request parameters for the requested page before the base class loads it, so
     * the body carries this page's size and number rather than the previous page's.
     */
    override fun onPageNext(pageSize: Int, pageNumber: Int, numberOfPagesThousandWise: Int, showProgress: Boolean) {
        prepareParametersForNetwork(pageSize, pageNumber)
        super.onPageNext(pageSize, pageNumber, numberOfPagesThousandWise, showProgress)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The default title is used only when no titleItem has been set.
        if (titleItem == null)
            toolbar!!.title = "Choose Proposal"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = super.onCreateView(inflater, container, savedInstanceState)
        setHasOptionsMenu(true)
        return rootView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // The adapter starts with an empty list, and rows reach it only through updateNextPage in
        // the list observer.
        val ad = ProposalCompactListRecyclerViewAdapter(onItemSelectedListener, requireContext(), ArrayList(), this)
        recyclerView!!.adapter = ad

        // Primes the view model with first-page parameters (25 rows, page 0) before the observers
        // attach and before the base onActivityCreated runs.
        prepareParametersForNetwork(25,0)


        // Only add proposals that have not been shown yet
        lististViewModel.list.observe(viewLifecycleOwner, { list ->
            for (compactModel in list as ArrayList<ProposalCompactModel>) {
                // A proposal is appended only when hashSet accepts its ID, so a later page that
                // repeats IDs from page 0 adds nothing for those rows; the !! throws if an ID is
                // null.
                if (hashSet.add(compactModel.proposal_ID!!))
                    models.add(compactModel)
            }
            ad.updateNextPage(models)
        })

        lististViewModel.isRefreshing.observe(viewLifecycleOwner, { bool ->
            swipeListView?.isRefreshing = bool
        })

        // A new search term restarts the list from the first page
        lististViewModel.searchPropertyValue.observe(viewLifecycleOwner, { s ->
            hashSet.clear()
            // Both hashSet and models are cleared so that results of the new search are not
            // rejected as duplicates of the old ones.
            models.clear()
            // The empty list is pushed first so the old rows disappear before page 0 of the new
            // search is requested without a progress indicator.
            ad.updateNextPage(models)
            prepareParametersForNetwork(25,0)
            lististViewModel.fetchPage(25, 0,requireContext(), false)
        })
        lististViewModel.exception.observe(viewLifecycleOwner, { s ->
            if (s + "" != "")
                // The long snackbar with a Dismiss action appears only when the message text is
                // not empty.
                UIutils.showSnackbarInFragment(
                    view, "Dismiss", s,
                    Snackbar.LENGTH_LONG, true
                )
        })

        // The base call comes last, after the adapter and the observers are in place.
        super.onActivityCreated(savedInstanceState)
    }


    private fun prepareParametersForNetwork(RA_PAGE_SIZE: Int?, RA_PAGE_NUMBER: Int?) {


        // Tells the view model to parse the response as an array of ProposalCompactModel.
        lististViewModel.responseType = Array<ProposalCompactModel>::class.java

        // Builds the filter for the Proposal module from the page size, page number, current
        // search value and the ProposalID field, using the user's dropdown search setting; the !!
        // below throws if the builder returns null.
        val whereClause =
            CoreSyncFilterUtil.buildFilterForIndustries(
                Enums.ModuleNames.Proposal,
                RA_PAGE_SIZE,
                RA_PAGE_NUMBER,
                searchPropertyValue, arrayOf("ProposalID"), UserPreferencesSettingsUtils.getDropdownSearchSetting(
                    context
                ), "ProposalID", null, null)


        lististViewModel.body = whereClause!!
        // The endpoint is the core base URL followed by the proposal list path.
        lististViewModel.url =
            AuthenticationUtils.getCoreBaseUrl(requireContext(),false) + "/api//Proposal/GetProposalList/"
    }

    companion object {

        /**
         * Only pCEmployee_ID is stored in the arguments, under the KEY_GUID key.
         */
        fun newInstance(pCEmployee_ID: String?, listTitle: String?): ProposalSelectionListDialogFragment {
            val fragment = ProposalSelectionListDialogFragment()
            val args = Bundle()
            args.putString("com.jalvovex.core.ui.KEY_GUID", pCEmployee_ID)
            fragment.arguments = args
            return fragment
        }
    }
}
