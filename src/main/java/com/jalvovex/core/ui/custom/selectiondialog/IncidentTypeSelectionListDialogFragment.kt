/*
 * Shows a dialog list of incident types for one employee, fetched over the network page by page
 * through the base class's view model. prepareParametersForNetwork loads the view model with the
 * response type, employee ID, filter body and URL. It runs before each fetch made here: at
 * start-up, on each next page and after each search change. Observers on the view model append
 * incident types not yet seen, drive the refresh spinner, restart the list from page 0 when the
 * search text changes and show errors in a snackbar.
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
import com.jalvovex.core.ui.hr.incidents.IncidentsTypeRecyclerViewAdapter
import com.jalvovex.core.ui.hr.models.IncidentTypeCompactModel
import com.jalvovex.core.ui.uiutils.UIutils
import com.google.android.material.snackbar.Snackbar

class IncidentTypeSelectionListDialogFragment : BaseSelectionRvDialogFragment() {
    /**
     * Employee ID read from the arguments in onCreate and sent as the view model's entity ID.
     */
    private var pCEmployee_ID: String? = null
    /**
     * All incident types shown so far, in arrival order, passed whole to the adapter after each
     * page.
     */
    var models = ArrayList<IncidentTypeCompactModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pCEmployee_ID = requireArguments().getString("com.jalvovex.core.ui.KEY_GUID")
    }

    override fun onPageNext(
        pageSize: Int,
        pageNumber: Int,
        numberOfPagesThousandWise: Int,
        showProgress: Boolean
    ) {
        // Builds the body for the requested page before the base call, so the view model holds
        // this page's filter when it is used.
        prepareParametersForNetwork(pageSize, pageNumber)
        super.onPageNext(pageSize, pageNumber, numberOfPagesThousandWise, showProgress)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (titleItem == null) {
            toolbar!!.title = "Choose Incident Type"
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
        // The adapter starts empty; rows reach it only through updateNextPage in the observers
        // below.
        val adapter = IncidentsTypeRecyclerViewAdapter(
            onItemSelectedListener,
            requireContext(),
            ArrayList<IncidentTypeCompactModel>(),
            this
        )
        recyclerView?.adapter = adapter
        // The parameters for page 0 with 25 rows are set before any observer is registered.
        prepareParametersForNetwork(25, 0)
        lististViewModel.list.observe(viewLifecycleOwner) {

            for (model in it) {
                // hashSet.add returns false for an incident type ID already present, so rows
                // repeated across pages are dropped.
                if (hashSet.add((model as IncidentTypeCompactModel).incidentType_ID!!)) {
                    models.add(model)
                }
            }
            adapter.updateNextPage(models)
        }
        lististViewModel.isRefreshing.observe(viewLifecycleOwner) { swipeListView?.isRefreshing = it }


        lististViewModel.searchPropertyValue.observe(viewLifecycleOwner) {

            // A search change clears both the seen IDs and the list and empties the adapter, then
            // fetches page 0 for the new text without a progress indicator.
            hashSet.clear()
            models.clear()
            adapter.updateNextPage(models)
            prepareParametersForNetwork(25, 0)
            lististViewModel.fetchPage(25, 0, requireContext(), false)
        }


        lististViewModel.exception.observe(viewLifecycleOwner) {
            // Shows the message in a long snackbar with a Dismiss action unless it is empty.
            if (it + "" != "") UIutils.showSnackbarInFragment(view, "Dismiss", it, Snackbar.LENGTH_LONG, true)
        }
        super.onActivityCreated(savedInstanceState)
    }

    private fun prepareParametersForNetwork(pageSize: Int, pageNumber: Int) {
        lististViewModel.responseType = Array<IncidentTypeCompactModel>::class.java
        lististViewModel.entity_ID = pCEmployee_ID
        // TypeName is the column list given to the filter builder together with the search text.
        val fromColumns = arrayOf("TypeName")

        var dropdownSearcSetting = UserPreferencesSettingsUtils.getDropdownSearchSetting(context)

        var body = CoreSyncFilterUtil.buildFilterForIncidentTypes(
            Enums.ModuleNames.Employee,
            pageSize,
            pageNumber,
            searchPropertyValue,
            fromColumns,
            dropdownSearcSetting
        )

        // The filter builder's result must be non-null here.
        lististViewModel.body = body!!
        lististViewModel.url = AuthenticationUtils.getCoreBaseUrl(requireContext(), false) + "/api//IncidentType/IncidentTypesCompact"
    }

    companion object {
        fun newInstance(
            pCEmployee_ID: String?,
            listTitle: String?
        ): IncidentTypeSelectionListDialogFragment {
            val fragment = IncidentTypeSelectionListDialogFragment()
            val args = Bundle()
            // Stored under the same key that onCreate reads back.
            args.putString(
                "com.jalvovex.core.ui.KEY_GUID",
                pCEmployee_ID
            )
            fragment.arguments = args
            return fragment
        }
    }
}
