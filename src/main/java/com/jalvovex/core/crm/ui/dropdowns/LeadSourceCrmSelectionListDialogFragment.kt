/*
 * Shows a paged, searchable pick list of lead sources loaded from the server, for use as a
 * dropdown dialog. newInstance packs an ID and a module into the arguments, and onCreate reads
 * them back into fields. onActivityCreated attaches the adapter, sets up the first request and
 * observes the inherited view model. Each page that arrives is merged into models, with the
 * inherited hashSet dropping IDs already shown. A change in the search text clears both and
 * fetches page 0 again. Before any fetch, prepareParametersForNetwork must run, so the view
 * model's body holds the current page, search text and module.
 */
package com.jalvovex.core.crm.ui.dropdowns

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.jalvovex.core.crm.adapters.dropdown.LeadSourceCrmRecyclerViewAdapter
import com.jalvovex.core.crm.models.LeadSourceCrmModel
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.setting.UserPreferencesSettingsUtils
import com.jalvovex.core.poseidon.sync.CoreSyncFilterUtil
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils
import com.jalvovex.core.ui.custom.selectiondialog.BaseSelectionRvDialogFragment
import com.jalvovex.core.ui.uiutils.UIutils
import com.google.android.material.snackbar.Snackbar

class LeadSourceCrmSelectionListDialogFragment : BaseSelectionRvDialogFragment() {
    /**
     * Read from the arguments in onCreate and sent as the view model's entity_ID on every request;
     * it is null if newInstance was given null.
     */
    private var pCEmployee_ID: String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        pCEmployee_ID = requireArguments().getString("com.jalvovex.core.ui.KEY_GUID")
        if (arguments != null) {
            // The non-null cast throws unless the arguments hold a ModuleNames under this key, and
            // newInstance always puts one there.
            fromModule =
                requireArguments().getSerializable("com.jalvovex.core.ui.KEY_MODULE") as Enums.ModuleNames
        }
    }

    override fun onPageNext(
        pageSize: Int,
        pageNumber: Int,
        numberOfPagesThousandWise: Int,
        showProgress: Boolean
    ) {
        // Rebuilds the request body before the base class fetches, so the body carries this page,
        // for example pageNumber 2 with pageSize 25.
        prepareParametersForNetwork(pageSize, pageNumber)
        super.onPageNext(pageSize, pageNumber, numberOfPagesThousandWise, showProgress)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The fixed title is used only when the base class has no titleItem.
        if (titleItem == null) {
            toolbar!!.title = "Choose Lead Source"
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

    /**
     * Holds every item gathered across pages, and the adapter is handed this whole list each time
     * rather than just the newest page.
     */
    var models = ArrayList<LeadSourceCrmModel>()
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        val dataAdapter = LeadSourceCrmRecyclerViewAdapter(
            onItemSelectedListener, requireContext(),
            ArrayList(),
            this
        )
        recyclerView!!.adapter = dataAdapter

        // Sets up the first request, page 0 of 25 items, before the base onActivityCreated runs at
        // the end of this method.
        prepareParametersForNetwork(25, 0)

        lististViewModel.list.observe(viewLifecycleOwner
        ) { list -> val incidentModels = list as ArrayList<LeadSourceCrmModel>
            // Only add items whose ID has not been shown yet
            for (s in incidentModels) {
                val id = s.leadSource_ID!!
                // hashSet.add returns false for an ID that is already present. If a page holds A
                // and B and A was shown before, only B is added. A null leadSource_ID throws.
                if (hashSet.add(id)) {
                    models.add(s)
                }
            }

            dataAdapter.updateNextPage(models)
        }

        lististViewModel.isRefreshing.observe(viewLifecycleOwner
        ) { refresh: Boolean? ->
            swipeListView?.isRefreshing = refresh!!
        }

        lististViewModel.searchPropertyValue.observe(
            viewLifecycleOwner
        ) { s: String? ->
            hashSet.clear()
            // A new search text empties the seen IDs and models, pushes the empty list so old rows
            // disappear, then requests page 0 filtered by the new text.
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
                // Only non-empty messages reach the snackbar.
                UIutils.showSnackbarInFragment(view, "Dismiss", s, Snackbar.LENGTH_LONG, true)
            }
        }
        super.onActivityCreated(savedInstanceState)
    }

    private fun prepareParametersForNetwork(pageSize: Int?, pageNumber: Int?) {
        // Makes the view model parse the response as an array of lead source models.
        this.lististViewModel.responseType = Array<LeadSourceCrmModel>::class.java
        this.lististViewModel.entity_ID = pCEmployee_ID
        val searchField = arrayOf("LeadSourceID")
        val searchType = UserPreferencesSettingsUtils.getDropdownSearchSetting(context)

        // Filters on the LeadSourceID field using the base class's current search text and the
        // user's dropdown search setting. The non-null assertion throws if no filter is built.
        this.lististViewModel.body =
            CoreSyncFilterUtil.buildFilterForIndustries(
                fromModule,
                pageSize,
                pageNumber,
                searchPropertyValue,
                searchField,
                searchType,
                "LeadSourceID", null, null
            )!!

        this.lististViewModel.url =
            AuthenticationUtils.getCoreBaseUrl(requireContext(), false) + "/api//LeadSource/GetLeadSources/"
    }

    companion object {
        fun newInstance(
            pCEmployee_ID: String?,
            listTitle: String?,
            fromModule: Enums.ModuleNames
        ): LeadSourceCrmSelectionListDialogFragment {
            val args = Bundle()
            // These keys must match the ones onCreate reads.
            args.putString("com.jalvovex.core.ui.KEY_GUID", pCEmployee_ID)
            val fragment = LeadSourceCrmSelectionListDialogFragment()
            args.putSerializable("com.jalvovex.core.ui.KEY_MODULE", fromModule)
            fragment.arguments = args
            return fragment
        }
    }
}
