/*
 * Shows a paged, searchable list of sales goals in a selection dialog, fetched from the core
 * server's sales goal endpoint. Unlike the region list, it sets no entity on the view model and
 * always builds its filter for the SalesGoal module. onActivityCreated sets up the adapter and
 * observers. Before each page request (the first one, a next page, or a search change),
 * prepareParametersForNetwork writes the response type, filter body and URL into the view model.
 * Incoming goals are deduplicated by salesGoal_ID through a set, then appended to models and
 * pushed to the adapter.
 */
package com.jalvovex.core.crm.ui.dropdowns

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.jalvovex.core.crm.adapters.dropdown.SalesGoalCompactListRecyclerViewAdapter
import com.jalvovex.core.crm.models.SalesGoalModel
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.setting.UserPreferencesSettingsUtils
import com.jalvovex.core.poseidon.sync.CoreSyncFilterUtil
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils
import com.jalvovex.core.ui.custom.selectiondialog.BaseSelectionRvDialogFragment
import com.jalvovex.core.ui.uiutils.UIutils

class SalesGoalSelectionListDialogFragment : BaseSelectionRvDialogFragment() {
    /**
     * Holds every distinct sales goal received across pages; it is cleared only on a new search
     * value.
     */
    var models: ArrayList<SalesGoalModel> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onPageNext(
        pageSize: Int,
        pageNumber: Int,
        numberOfPagesThousandWise: Int,
        showProgress: Boolean
    ) {
        // Rebuilding first makes the base class's page request use the new page size and number.
        prepareParametersForNetwork(pageSize, pageNumber)
        super.onPageNext(pageSize, pageNumber, numberOfPagesThousandWise, showProgress)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (titleItem == null) {
            toolbar!!.title = "Choose Sales Goal"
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
        val adapter = SalesGoalCompactListRecyclerViewAdapter(
            onItemSelectedListener,
            requireContext(), ArrayList(),
            this
        )
        recyclerView!!.adapter = adapter

        // Prepares page 0 with 25 items; nothing is fetched here.
        prepareParametersForNetwork(25, 0)

        lististViewModel!!.list.observe(viewLifecycleOwner,  { objectArrayList ->
            // Only add sales goals that are not already in the list
            for (o in objectArrayList) {
                val model = o as SalesGoalModel
                // A goal whose ID was already seen is skipped, so pages G1, G2 followed by G2, G3
                // leave models as G1, G2, G3; a null salesGoal_ID throws.
                if (hashSet.add(model.salesGoal_ID!!)) {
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
        // Only non-empty messages produce a dismissible snackbar.
        lististViewModel!!.exception.observe(viewLifecycleOwner, { message ->
            if (message.toString() != "") UIutils.showSnackbarInFragment(
                getView(),
                "Dismiss", message, 0, true
            )
        })

        // Called last, once the adapter, parameters and observers exist.
        super.onActivityCreated(savedInstanceState)
    }

    private fun prepareParametersForNetwork(pageSize: Int?, pageNumber: Int?) {
        lististViewModel!!.responseType = Array<SalesGoalModel>::class.java as Class<Any?>?
        val expandPropsArray = arrayOf(
            "SalesGoalID"
        )
        val searchFromBeginning =
            UserPreferencesSettingsUtils.getDropdownSearchSetting(context)
        // The module is fixed here rather than read from arguments, and no entity ID is set on the
        // view model.
        val body = CoreSyncFilterUtil.buildFilterForIndustries(
            Enums.ModuleNames.SalesGoal,
            pageSize,
            pageNumber,
            searchPropertyValue,
            expandPropsArray,
            searchFromBeginning, 
            "SalesGoalID", null, null
        )
        // Throws if the filter builder returns null.
        lististViewModel!!.body = body!!
        val urlSuffix = "/api//SalesGoal/GetSalesGoalList/"
        lististViewModel!!.url = AuthenticationUtils.getCoreBaseUrl(requireContext(), false) + urlSuffix
    }

    companion object {
        fun newInstance(
            pCEmployee_ID: String?,
            listTitle: String?
        ): SalesGoalSelectionListDialogFragment {
            val fragment = SalesGoalSelectionListDialogFragment()
            val args = Bundle()
            // Only the GUID goes into the arguments; no module key is stored.
            args.putString("com.jalvovex.core.ui.KEY_GUID", pCEmployee_ID)
            fragment.arguments = args
            return fragment
        }
    }
}
