/*
 * A selection dialog that lists campaign types fetched page by page from the server, with a search
 * box, on top of the base selection fragment and its list view model. Each request is configured
 * by prepareParametersForNetwork, which writes the response type, the JSON filter body and the URL
 * into lististViewModel. That method runs before the first page, before every later page in
 * onPageNext, and whenever the search term changes. Pages arriving through the list LiveData are
 * merged into models, and the base class's hashSet of IDs keeps each campaign type from being
 * added twice.
 */
package com.jalvovex.core.crm.ui.dropdowns

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.jalvovex.core.crm.adapters.dropdown.CampaignTypeListRecyclerViewAdapter
import com.jalvovex.core.crm.models.CampaignTypeModel
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.setting.UserPreferencesSettingsUtils
import com.jalvovex.core.poseidon.sync.CoreSyncFilterUtil
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils
import com.jalvovex.core.ui.custom.selectiondialog.BaseSelectionRvDialogFragment
import com.jalvovex.core.ui.uiutils.UIutils

class CampaignTypeSelectionListDialogFragment : BaseSelectionRvDialogFragment() {

    
    /**
     * Holds every distinct campaign type received so far across all pages; the adapter is handed
     * this whole list on each update, and the list is emptied when the search term changes.
     */
    var models = ArrayList<CampaignTypeModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * The request body is rebuilt before the base class continues, so the view model carries this
     * page's size and number instead of those of the previous request.
     */
    override fun onPageNext(pageSize: Int, pageNumber: Int, numberOfPagesThousandWise: Int, showProgress: Boolean) {
        prepareParametersForNetwork(pageSize, pageNumber)
        super.onPageNext(pageSize, pageNumber, numberOfPagesThousandWise, showProgress)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The default title is used only when no title item was supplied; the toolbar must already
        // exist by this point.
        if (titleItem==null){
            toolbar!!.title= "Choose Campaign Type"
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = super.onCreateView(inflater, container, savedInstanceState)

        this.setHasOptionsMenu(true)

        return v
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {

        // The adapter starts with an empty list and receives the base class's item-selected
        // listener, so a tap on a row reaches the caller.
        val rvAdapter = CampaignTypeListRecyclerViewAdapter(onItemSelectedListener, requireContext(), ArrayList(), this)
        recyclerView!!.adapter= rvAdapter
        // Configures the view model for the first page (25 items, page 0) before the observers are
        // registered and before the base class's onActivityCreated runs.
        prepareParametersForNetwork(25,0)
        lististViewModel.list.observe(viewLifecycleOwner) { b ->

            // Skip items whose ID was already added
            for (bsi in b) {
                // The cast relies on the view model producing CampaignTypeModel items, matching
                // the response type set in prepareParametersForNetwork.
                bsi as CampaignTypeModel
                // hashSet.add returns false for an ID already seen; for example, if page 1 repeats
                // an ID from page 0, models is left unchanged. A null ID throws.
                if (hashSet.add(bsi.campaignType_ID!!)) {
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


            // Clearing models and pushing the empty list shows a blank list until results for the
            // new term arrive.
            models.clear()

            rvAdapter.updateNextPage(models)

            // The body and URL are rebuilt for page 0 with the current search term before
            // fetchPage is called, so the fetch does not reuse the previous page's filter.
            prepareParametersForNetwork(25,0)
            lististViewModel.fetchPage(25, 0, requireContext(), false)
        }

        lististViewModel.exception.observe(viewLifecycleOwner) { exceptionMessage ->
            if (exceptionMessage+""!="") {
                UIutils.showSnackbarInFragment(view, "Dismiss", exceptionMessage, 0, true)
            }

        }

        // The base class's onActivityCreated runs last, after the adapter and all observers are in
        // place.
        super.onActivityCreated(savedInstanceState)
    }

    private fun prepareParametersForNetwork( pageSize: Int?, pageNumber: Int?) {
        lististViewModel.responseType = Array<CampaignTypeModel>::class.java


        // Build the JSON body for the request
        val filterSyncSetting =
                UserPreferencesSettingsUtils.getDropdownSearchSetting(context)
        val filter = CoreSyncFilterUtil.buildFilterForIndustries(
                Enums.ModuleNames.Campaign,  // Module whose data is being fetched
                pageSize,  // Number of items per page
                pageNumber, // This particular page number
                searchPropertyValue,  // Search term by which one may search on server
                arrayOf("CampaignTypeID"), // fields to display
                filterSyncSetting,  // Dropdown search setting
                "CampaignTypeID", null, null // Column name to fetch distinct items from in dropdown
            )
        // Throws if the filter builder returns null, so no request is configured without a body.
        lististViewModel.body = filter!!
        // The endpoint is appended to the core base URL resolved from the current context.
        lististViewModel.url = AuthenticationUtils.getCoreBaseUrl(requireContext(), false) + "/api//CampaignType/GetCampaignTypes/"

    }

    companion object {
        /**
         * Only pCEmployee_ID is stored in the arguments, under the GUID key.
         */
        fun newInstance(pCEmployee_ID: String?, listTitle: String?): CampaignTypeSelectionListDialogFragment {
            val fragment = CampaignTypeSelectionListDialogFragment()
            val args = Bundle()
            args.putString("com.jalvovex.core.ui.KEY_GUID", pCEmployee_ID)
            fragment.arguments = args
            return fragment
        }


    }
}
