/*
 * Shows a paged, searchable dropdown of project employee entities, fetched through the list view
 * model inherited from the base selection dialog. newInstance stores only the module in the
 * arguments, and onCreate reads it back. prepareParametersForNetwork writes the response type,
 * filter body and URL into the view model before each fetch: on setup, on each next page and on
 * every new search, always with 50 rows per page. Each page is de-duplicated by entity_ID through
 * the inherited hashSet and appended to models, and the adapter always gets that full list.
 */
package com.jalvovex.core.crm.ui.dropdowns

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.jalvovex.core.crm.adapters.dropdown.ProjectEmployeeRecyclerViewAdapter
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.setting.UserPreferencesSettingsUtils
import com.jalvovex.core.poseidon.sync.CoreSyncFilterUtil
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils
import com.jalvovex.core.ui.custom.selectiondialog.BaseSelectionRvDialogFragment
import com.jalvovex.core.ui.generaljournal.ProjectEmployeeEntityModel
import com.jalvovex.core.ui.uiutils.UIutils

class ProjectEmployeeCompatListDialogFragment : BaseSelectionRvDialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // The module chosen here is passed into every filter that prepareParametersForNetwork
            // builds.
            fromModule = requireArguments().getSerializable("com.jalvovex.core.ui.KEY_MODULE") as Enums.ModuleNames
        }
    }

    companion object {
        fun newInstance(listTitle: String?, fromModule: Enums.ModuleNames): ProjectEmployeeCompatListDialogFragment {
            val fragment = ProjectEmployeeCompatListDialogFragment()
            val args = Bundle()
            args.putSerializable("com.jalvovex.core.ui.KEY_MODULE", fromModule)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * The body is rebuilt for the requested page before the base class fetches it, so each page
     * asks for its own page number.
     */
    override fun onPageNext(pageSize: Int, pageNumber: Int, numberOfPagesThousandWise: Int, showProgress: Boolean) {
        prepareParametersForNetwork(pageSize, pageNumber)
        super.onPageNext(pageSize, pageNumber, numberOfPagesThousandWise, showProgress)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // "Choose Entity" is used only when the base class supplies no titleItem.
        if (titleItem == null) {
            toolbar!!.title = "Choose Entity"
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        setHasOptionsMenu(true)
        return view
    }


    /**
     * Holds all distinct entities from every page loaded since the last search.
     */
    var models: ArrayList<ProjectEmployeeEntityModel> = ArrayList()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // The adapter begins with an empty list; rows arrive only through updateNextPage.
        val adapter = ProjectEmployeeRecyclerViewAdapter(onItemSelectedListener, requireContext(), ArrayList<ProjectEmployeeEntityModel>(), this)

        recyclerView!!.adapter = adapter
        // The first request body, for 50 rows of page 0, is in place before
        // super.onActivityCreated runs last.
        prepareParametersForNetwork(50, 0)
        lististViewModel.list.observe(viewLifecycleOwner, Observer { list -> val incidentModels = list as ArrayList<ProjectEmployeeEntityModel>
            run {
                // Skip entities that are already in the list
                incidentModels.forEach {
                    // Entities whose ID is already in hashSet are skipped; for example, pages of
                    // A, B and then B, C leave models as A, B, C. A null entity_ID throws.
                    if (hashSet.add(it.entity_ID!!)) {
                        models.add(it)
                    }
                }
                adapter.updateNextPage(models)
            }
        })
        lististViewModel.isRefreshing.observe(viewLifecycleOwner, Observer { aBoolean: Boolean ->
            if (swipeListView != null) {
                swipeListView!!.isRefreshing = aBoolean
            }
        })
        lististViewModel.searchPropertyValue.observe(viewLifecycleOwner, Observer { search: String? ->
            run {
                // Clearing the IDs and the list before fetching page 0 lets the new search show
                // entities that earlier pages already returned.
                hashSet.clear()
                models.clear()
                adapter.updateNextPage(models)
                prepareParametersForNetwork(50, 0)
                lististViewModel.fetchPage(50, 0, requireContext(), false)
            }
        })
        lististViewModel.exception.observe(viewLifecycleOwner, Observer { s ->
            run {
                if ((s + "") != "") {
                    UIutils.showSnackbarInFragment(view, "Dismiss", s, 0, true)
                }
            }
        })
        super.onActivityCreated(savedInstanceState)
    }

    private fun prepareParametersForNetwork(pageSize: Int?, pageNumber: Int?) {
        // The response is parsed as an array of ProjectEmployeeEntityModel, and no entity_ID is
        // set for this list.
        lististViewModel.responseType = Array<ProjectEmployeeEntityModel>::class.java
        val orderByColumnNames = arrayOf(
            "EntityID"
        )
        // The filter orders by EntityID and applies the search text, the user's dropdown search
        // setting and the TypeEntityCompat spinner type; a null result throws because of the !!
        // operator.
        lististViewModel.body = CoreSyncFilterUtil.buildFilterForGJEntity(
                fromModule,
                pageSize, pageNumber, searchPropertyValue,
                orderByColumnNames,
                UserPreferencesSettingsUtils.getDropdownSearchSetting(context),
                Enums.CoreSpinnerType.TypeEntityCompat
            )!!
        lististViewModel.url = AuthenticationUtils.getCoreBaseUrl(requireContext(), false) + "/api/" + "/" + "Employee/ProjectEmployeeCompact"
    }

}
