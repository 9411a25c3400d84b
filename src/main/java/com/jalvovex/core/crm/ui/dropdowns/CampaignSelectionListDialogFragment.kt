/*
 * Shows a paged, searchable list of campaigns from the server in a selection dialog built on
 * BaseSelectionRvDialogFragment. Before any page is fetched, prepareParametersForNetwork writes
 * the response type, filter body and URL into lististViewModel, so it runs ahead of the base
 * paging call and ahead of fetchPage. onActivityCreated attaches the adapter and observes the view
 * model. Incoming pages are appended to models, skipping IDs already in hashSet; a new search
 * value empties both and reloads page 0; refresh state drives the swipe indicator; error text
 * shows a snackbar.
 */
package com.jalvovex.core.crm.ui.dropdowns

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.lifecycle.Observer

import com.jalvovex.core.crm.adapters.dropdown.CampaignCompactListRecyclerViewAdapter
import com.jalvovex.core.crm.models.CampaignModel
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.setting.UserPreferencesSettingsUtils
import com.jalvovex.core.poseidon.sync.CoreSyncFilterUtil
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils
import com.jalvovex.core.ui.custom.selectiondialog.BaseSelectionRvDialogFragment
import com.jalvovex.core.ui.uiutils.UIutils

/**
 * Fragment to show a dropdown view, for selection of a campaign.
 */
class CampaignSelectionListDialogFragment:BaseSelectionRvDialogFragment(){

    /**
     * Holds every campaign loaded so far across pages; the list observer appends to it and hands
     * the whole list to the adapter.
     */
    var models = ArrayList<CampaignModel>()

    companion object {
        // Only pCEmployee_ID goes into the arguments Bundle, stored under the GUID key.
        fun newInstance(pCEmployee_ID: String?, listTitle: String?): CampaignSelectionListDialogFragment {
            val fragment = CampaignSelectionListDialogFragment()
            val args = Bundle()
            args.putString("com.jalvovex.core.ui.KEY_GUID", pCEmployee_ID)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Rebuilds the request for the requested page first, so the base fetch sends the new page
     * number and the current search text.
     */
    override fun onPageNext(pageSize: Int, pageNumber: Int, numberOfPagesThousandWise: Int, showProgress: Boolean) {
        prepareParametersForNetwork(pageSize, pageNumber)
        super.onPageNext(pageSize, pageNumber, numberOfPagesThousandWise, showProgress)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The default title is set only when the base class has no titleItem.
        if (titleItem == null) toolbar!!.title = "Choose Campaign"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        setHasOptionsMenu(true)
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        val adapter = CampaignCompactListRecyclerViewAdapter(
            onItemSelectedListener,
            requireContext(),
            ArrayList(),
            this)
        recyclerView!!.adapter = adapter
        // Prepares the first request, 25 records of page 0, before the observers and the base
        // setup run.
        prepareParametersForNetwork(25, 0)
        lististViewModel.list.observe(viewLifecycleOwner, Observer {

            // Skip records that are already in the list
            it.forEach { item ->
                val model = item as CampaignModel
                // hashSet.add returns false for an ID seen before, so a record that appears in two
                // pages is listed once. A null campaign_ID throws at the !!.
                if (hashSet.add(model.campaign_ID!!))
                    models.add(model)
            }

            // Passes the full accumulated list, not just the new page.
            adapter.updateNextPage(models)
        })
        lististViewModel.isRefreshing.observe(viewLifecycleOwner, Observer {
            swipeListView?.setRefreshing(it)
        })

        // A new search starts over from the first page
        lististViewModel.searchPropertyValue.observe(viewLifecycleOwner, Observer { searchPropertyValue:String? ->
            hashSet.clear()
            models.clear()
            adapter.updateNextPage(models)
            // Example: with pages 0 to 2 loaded (75 rows), a new search clears all 75 rows and
            // fetches page 0 with 25 rows again.
            prepareParametersForNetwork(25, 0)
            lististViewModel.fetchPage(25, 0, requireContext(), false)
        })

        lististViewModel.exception.observe(viewLifecycleOwner, Observer { it: String? ->
            if (it + "" != "") {
                UIutils.showSnackbarInFragment(view, "Dismiss", it, Toast.LENGTH_SHORT, true)
            }
        })


        super.onActivityCreated(savedInstanceState)
    }

    private fun prepareParametersForNetwork(pageSize: Int?, requestedPageNumber: Int?){
        lististViewModel.responseType = Array<CampaignModel>::class.java
        val stringArrayPropertyNeedsTransformation=  arrayOf("CampaignID")
        // Reads the user's dropdown search preference, which is passed to the filter builder as
        // useLegacyRestriction.
        val useLegacyRestriction = UserPreferencesSettingsUtils.getDropdownSearchSetting(context)

        // Builds the request body for the Campaign module from the page size, page number, current
        // search text and CampaignID field.
        val bodyText = CoreSyncFilterUtil.buildFilterForIndustries(Enums.ModuleNames.Campaign, pageSize, requestedPageNumber, searchPropertyValue,stringArrayPropertyNeedsTransformation ,useLegacyRestriction ,"CampaignID", null, null)

        // The !! throws if the filter builder returns null.
        lististViewModel.body = bodyText!!

        lististViewModel.url = AuthenticationUtils.getCoreBaseUrl(requireContext(), false) + "/api//Campaign/GetCampaignList"

    }
}
