/*
 * Presents a dialog list of opportunity types that the user can search and page through, loaded
 * from the core server. The list view model holds the request, meaning response type, filter body
 * and URL, which prepareParametersForNetwork rewrites before every page load. Observers registered
 * in onActivityCreated take each delivered page and drop types whose ID is already in hashSet.
 * They append the rest to models and pass the full list to the adapter. They also mirror the
 * refresh state onto the swipe view, restart from page 0 when the search text changes, and show
 * errors in a snackbar.
 */
package com.jalvovex.core.crm.ui.dropdowns

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.jalvovex.core.crm.adapters.dropdown.OpportunityTypeCompactListRecyclerViewAdapter
import com.jalvovex.core.crm.models.OpportunityTypeModel
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.setting.UserPreferencesSettingsUtils
import com.jalvovex.core.poseidon.sync.CoreSyncFilterUtil
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils
import com.jalvovex.core.ui.custom.selectiondialog.BaseSelectionRvDialogFragment
import com.jalvovex.core.ui.uiutils.UIutils

class OpportunityTypeSelectionListDialogFragment : BaseSelectionRvDialogFragment() {

    /**
     * Every distinct type loaded so far under the current search; it only grows between searches
     * and is emptied when the search text changes.
     */
    var models: ArrayList<OpportunityTypeModel> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    companion object {
        fun newInstance(pCEmployee_ID: String?, listTitle: String?) =
                OpportunityTypeSelectionListDialogFragment().apply {
                    arguments = Bundle().apply {
                        putString("com.jalvovex.core.ui.KEY_GUID", pCEmployee_ID)
                    }
                }
    }

    /**
     * The view model's request is refreshed before the base call, so the next page is fetched with
     * the page number and size passed here.
     */
    override fun onPageNext(pageSize: Int, pageNumber: Int, numberOfPagesThousandWise: Int, showProgress: Boolean) {
        prepareParametersForNetwork(pageSize, pageNumber)
        super.onPageNext(pageSize, pageNumber, numberOfPagesThousandWise, showProgress)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A fallback toolbar title is set only when there is no title item.
        if (titleItem == null) {
            toolbar!!.title = "Choose Opportunity"
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        setHasOptionsMenu(true)
        return view
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {

        // The adapter is created with an empty list; rows arrive only through the list observer.
        val adapter = OpportunityTypeCompactListRecyclerViewAdapter(onItemSelectedListener, requireContext(),
                ArrayList<Any>(), this)


        /**
         * Connect recyclerview and adapter
         */
        recyclerView!!.adapter = adapter


        // Prepares a request for page 0 with 25 items, so the view model is ready before the first
        // load.
        prepareParametersForNetwork(25, 0)


        lististViewModel.list.observe(viewLifecycleOwner) {


            (it as ArrayList<OpportunityTypeModel>).forEachIndexed { index, model ->
                if (hashSet.add(model.opportunityType_ID!!)) {
                    models.add(model)
                }
            }

            // The accumulated list is passed, not just the latest page: pages of 25 and 25, with 5
            // repeats, leave 45 rows.
            adapter.updateNextPage(models)


        }

        lististViewModel.isRefreshing.observe(viewLifecycleOwner) {
            swipeListView?.isRefreshing = it
        }


        // On new search text the dedupe set, list and adapter are emptied, and page 0 is requested
        // again using the new text.
        lististViewModel.searchPropertyValue.observe(viewLifecycleOwner) {
            hashSet.clear()
            models.clear()
            adapter.updateNextPage(models)
            prepareParametersForNetwork(25, 0)
            lististViewModel.fetchPage(25, 0, requireContext(), false)

        }

        // The snackbar appears only when the exception's string form is non-empty.
        lististViewModel.exception.observe(viewLifecycleOwner) {
            if ("$it" != "") {
                UIutils.showSnackbarInFragment(
                        view,
                        "Dismiss",
                        it,
                        0,
                        true
                )
            }
        }

        // Runs after the adapter, observers and first request are in place, so the base
        // implementation finds them ready.
        super.onActivityCreated(savedInstanceState)


    }


    /**
     * Needs to run before each load because the filter body carries the page values and the
     * current searchPropertyValue, built here under the Campaign module name.
     */
    private fun prepareParametersForNetwork(pageSize: Int?, pageNumber: Int?) {


        lististViewModel.responseType = (Array<OpportunityTypeModel>::class.java)
        val filter = CoreSyncFilterUtil.buildFilterForIndustries(
                Enums.ModuleNames.Campaign,
                pageSize,
                pageNumber,
                searchPropertyValue,
                arrayOf("OpportunityTypeID"),
                UserPreferencesSettingsUtils.getDropdownSearchSetting(context),
                "OpportunityTypeID", null, null
        )
        // The filter is asserted non-null, so a null result from the builder fails here instead of
        // being sent.
        lististViewModel.body = (filter!!)
        lististViewModel.url = (AuthenticationUtils.getCoreBaseUrl(
                requireContext(),
                false
        ) + "/api/" +
                "/OpportunityType/GetOpportunityTypes/")


    }


}
