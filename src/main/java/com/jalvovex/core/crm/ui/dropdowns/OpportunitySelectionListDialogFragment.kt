/*
 * Shows a paged, searchable pick list of opportunities, built on the same pattern as the lead
 * source dialog. No state is cached in onCreate. Instead, prepareParametersForNetwork reads the
 * GUID and the caller's module from the arguments on each request and passes them to the filter
 * builder. Pages are merged into models with duplicate IDs dropped through the inherited hashSet.
 * A change in the search text resets the list and fetches page 0 again.
 */
package com.jalvovex.core.crm.ui.dropdowns

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.jalvovex.core.crm.adapters.dropdown.OpportunityCompactListRecyclerViewAdapter
import com.jalvovex.core.crm.models.OpportunityModel
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.setting.UserPreferencesSettingsUtils
import com.jalvovex.core.poseidon.sync.CoreSyncFilterUtil
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils
import com.jalvovex.core.ui.custom.selectiondialog.BaseSelectionRvDialogFragment
import com.jalvovex.core.ui.uiutils.UIutils
import com.google.android.material.snackbar.Snackbar

class OpportunitySelectionListDialogFragment : BaseSelectionRvDialogFragment() {
    /**
     * Only delegates; the arguments are read later, on each request.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onPageNext(
        pageSize: Int,
        pageNumber: Int,
        numberOfPagesThousandWise: Int,
        showProgress: Boolean
    ) {
        // Refreshes the body with this page number before the base class performs the fetch.
        prepareParametersForNetwork(pageSize, pageNumber)
        super.onPageNext(pageSize, pageNumber, numberOfPagesThousandWise, showProgress)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The fixed title is used only when the base class has no titleItem.
        if (titleItem == null) toolbar!!.title =
            "Choose Opportunity"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        setHasOptionsMenu(true)
        return view
    }

    /**
     * Holds the items gathered from all pages, and the adapter always receives this whole list.
     */
    var models = ArrayList<OpportunityModel>()
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        val dataAdapter = OpportunityCompactListRecyclerViewAdapter(
            onItemSelectedListener, requireContext(),
            ArrayList(),
            this
        )
        recyclerView!!.adapter = dataAdapter

        // The first request is page 0 with 25 items per page.
        prepareParametersForNetwork(25, 0)

        lististViewModel.list.observe(viewLifecycleOwner
        ) { list -> val updatedList = list as ArrayList<OpportunityModel>
            // Only add items whose ID has not been shown yet
            for (s in updatedList) {
                val id = s.opportunity_ID!!
                // Adds an opportunity only the first time its ID is seen, so overlapping pages do
                // not produce duplicate rows. A null opportunity_ID throws.
                if (hashSet.add(id)) {
                    models.add(s)
                }
            }
            dataAdapter.updateNextPage(models)
        }

        lististViewModel.isRefreshing.observe(viewLifecycleOwner
        ) { refresh: Boolean? ->
            if (swipeListView != null) swipeListView!!.isRefreshing =
                refresh!!
        }

        lististViewModel.searchPropertyValue.observe(
            viewLifecycleOwner
        ) {
            // Forgets the seen IDs and items, clears the screen, then refetches page 0 with the
            // new search text.
            hashSet.clear()
            models.clear()

            dataAdapter.updateNextPage(models)

            prepareParametersForNetwork(25, 0)

            lististViewModel.fetchPage(
                25, 0, requireContext(), false
            )
        }


        lististViewModel.exception.observe(viewLifecycleOwner
        ) { s: String? ->
            if (s.toString() != "") {
                UIutils.showSnackbarInFragment(view, "Dismiss", s, Snackbar.LENGTH_LONG, true)
            }
        }
        super.onActivityCreated(savedInstanceState)
    }

    private fun prepareParametersForNetwork(pageSize: Int?, pageNumber: Int?) {
        // The safe cast yields null when the argument is absent, and null is then passed on as the
        // nested module.
        val fromNestedModule = arguments?.getSerializable("com.jalvovex.core.ui.KEY_MODULE") as? Enums.ModuleNames
        this.lististViewModel.responseType = Array<OpportunityModel>::class.java
        val searchField = arrayOf("OpportunityID")
        val searchType = UserPreferencesSettingsUtils.getDropdownSearchSetting(context)

        // The module is always Opportunity. The caller's GUID and module are passed only as the
        // last two filter arguments.
        this.lististViewModel.body =
            CoreSyncFilterUtil.buildFilterForIndustries(
                Enums.ModuleNames.Opportunity,
                pageSize,
                pageNumber,
                searchPropertyValue,
                searchField,
                searchType,
                "OpportunityID",
                arguments?.getString("com.jalvovex.core.ui.KEY_GUID"),
                fromNestedModule
            )!!

        this.lististViewModel.url =
            (AuthenticationUtils.getCoreBaseUrl(requireContext(), false) + "/api//Opportunity/GetOpportunityCompacts/"
                    )
    }

    companion object {
        fun newInstance(
            prospect_ID: String?,
            fromModule: Enums.ModuleNames
        ): OpportunitySelectionListDialogFragment {
            return OpportunitySelectionListDialogFragment().apply {
                // These keys must match the ones prepareParametersForNetwork reads, and bundleOf
                // stores the enum as a Serializable.
                arguments = bundleOf(
                    "com.jalvovex.core.ui.KEY_GUID" to prospect_ID,
                    "com.jalvovex.core.ui.KEY_MODULE" to fromModule
                )
            }
        }
    }
}
