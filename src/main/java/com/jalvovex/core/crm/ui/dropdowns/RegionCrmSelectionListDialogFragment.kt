/*
 * Shows a paged, searchable list of regions in a selection dialog, fetched from the core server's
 * region endpoint for one employee GUID. The companion newInstance packs the GUID and module into
 * the arguments, and onCreate reads them back. onActivityCreated sets up the adapter and the
 * view-model observers. Before every page request (the first one, each next page, and each search
 * change), prepareParametersForNetwork writes the response type, entity, filter body and URL into
 * the shared view model. Incoming results pass through a set of region IDs so that each region
 * appears once in models, which the adapter then displays.
 */
package com.jalvovex.core.crm.ui.dropdowns

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.jalvovex.core.crm.adapters.dropdown.RegionsCrmRecyclerViewAdapter
import com.jalvovex.core.crm.models.RegionCrmModel
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.setting.UserPreferencesSettingsUtils
import com.jalvovex.core.poseidon.sync.CoreSyncFilterUtil
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils
import com.jalvovex.core.ui.custom.selectiondialog.BaseSelectionRvDialogFragment
import com.jalvovex.core.ui.uiutils.UIutils

class RegionCrmSelectionListDialogFragment : BaseSelectionRvDialogFragment() {
    /**
     * Collects every distinct region received so far across pages; it is emptied only when the
     * search value changes.
     */
    var models: ArrayList<RegionCrmModel> = ArrayList()
    private var pCEmployee_ID: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pCEmployee_ID = requireArguments().getString(
            "com.jalvovex.core.ui.KEY_GUID"
        )

        if (arguments != null) {
            // The stored value must be an Enums.ModuleNames or this cast throws; it becomes the
            // module the filter body is built for.
            val module = requireArguments().getSerializable("com.jalvovex.core.ui.KEY_MODULE") as Enums.ModuleNames
            fromModule = module
        }
    }

    override fun onPageNext(
        pageSize: Int,
        pageNumber: Int,
        numberOfPagesThousandWise: Int,
        showProgress: Boolean
    ) {
        // Parameters are rebuilt before the base class handles the page, so the request carries
        // the new page size and number.
        prepareParametersForNetwork(pageSize, pageNumber)
        super.onPageNext(pageSize, pageNumber, numberOfPagesThousandWise, showProgress)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (titleItem == null) {
            toolbar!!.title = "Choose Region"
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        setHasOptionsMenu(true)
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        val onItemSelectedListener = this.onItemSelectedListener
        val adapter = RegionsCrmRecyclerViewAdapter(
            onItemSelectedListener,
            requireContext(), ArrayList(),
            this
        )
        recyclerView!!.adapter = adapter

        // Page 0 with 25 items is prepared here, but no fetch is issued in this method.
        prepareParametersForNetwork(25, 0)

        lististViewModel!!.list.observe(viewLifecycleOwner,  { objectArrayList ->
            // Only add regions that are not already in the list
            for (o in objectArrayList) {
                val model = o as RegionCrmModel
                // The set rejects IDs it has already seen, so if one page holds regions A and B
                // and the next holds B and C, models ends as A, B, C; a null region_ID throws.
                if (hashSet.add(model.region_ID!!)) {
                    models.add(model)
                }
            }
            adapter.updateNextPage(models)
        })
        lististViewModel!!.isRefreshing.observe(viewLifecycleOwner, { isRefreshing ->
            if (swipeListView != null) swipeListView!!.isRefreshing = isRefreshing
        })
        lististViewModel!!.searchPropertyValue.observe(viewLifecycleOwner,  { value ->
            hashSet.clear()
            models.clear()
            adapter.updateNextPage(models)
            prepareParametersForNetwork(25, 0)
            lististViewModel!!.fetchPage(25, 0, requireContext(), false)
        })
        // Empty messages are ignored; any other text shows a dismissible snackbar.
        lististViewModel!!.exception.observe(viewLifecycleOwner, { message ->
            if (message.toString() != "") UIutils.showSnackbarInFragment(
                getView(),
                "Dismiss", message, 0, true
            )
        })

        // The base call runs only after the adapter, request parameters and observers are in
        // place.
        super.onActivityCreated(savedInstanceState)
    }

    private fun prepareParametersForNetwork(pageSize: Int?, pageNumber: Int?) {
        lististViewModel!!.responseType = Array<RegionCrmModel>::class.java as Class<Any?>?
        lististViewModel!!.entity_ID = pCEmployee_ID
        val expandPropsArray = arrayOf(
            "RegionID"
        )
        val searchFromBeginning =
            UserPreferencesSettingsUtils.getDropdownSearchSetting(context)
        val body = CoreSyncFilterUtil.buildFilterForIndustries(
            fromModule,
            pageSize,
            pageNumber,
            searchPropertyValue,
            expandPropsArray, 
            searchFromBeginning,  
            "RegionID", null, null
        )
        // Throws if the filter builder returns null.
        lististViewModel!!.body = body!!
        val urlSuffix = "/api//Region/GetRegions/"
        lististViewModel!!.url = AuthenticationUtils.getCoreBaseUrl(requireContext(), false) + urlSuffix
    }

    companion object {
        fun newInstance(
            pCEmployee_ID: String?,
            listTitle: String?,
            fromModule: Enums.ModuleNames
        ): RegionCrmSelectionListDialogFragment {
            val fragment =
                RegionCrmSelectionListDialogFragment()
            val args = Bundle()
            // These keys must match the ones onCreate reads.
            args.putString("com.jalvovex.core.ui.KEY_GUID", pCEmployee_ID)
            args.putSerializable("com.jalvovex.core.ui.KEY_MODULE", fromModule)
            fragment.arguments = args
            return fragment
        }
    }

}
