/*
 * Shows a selectable list of CRM industries in a dialog and fills it page by page from a server
 * endpoint, using the base class's list view model. Before each fetch, prepareParametersForNetwork
 * writes the response type, entity id, filter body and URL into the view model. It therefore runs
 * before the first load, before each next page and after every search change. Each arriving page
 * is merged into models, with the base hashSet keeping every industry id once, and the whole
 * merged list is handed to the adapter.
 */
package com.jalvovex.core.crm.ui.dropdowns

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.jalvovex.core.crm.adapters.dropdown.IndustriesCrmRecyclerViewAdapter
import com.jalvovex.core.crm.models.CrmIndustryModel
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.setting.UserPreferencesSettingsUtils
import com.jalvovex.core.poseidon.sync.CoreSyncFilterUtil
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils
import com.jalvovex.core.ui.custom.selectiondialog.BaseSelectionRvDialogFragment
import com.jalvovex.core.ui.uiutils.UIutils
import com.google.android.material.snackbar.Snackbar

/**
 * Selection dialog listing CRM industries, loaded page by page from the server.
 */
class IndustriesCrmSelectionListDialogFragment : BaseSelectionRvDialogFragment()
{

    /**
     * Employee id read from the arguments in onCreate and sent as the view model's entity id with
     * every request.
     */
    private var pCEmployee_ID: String? = null
    /**
     * Industries collected across all loaded pages; only a change of search value empties it.
     */
    var models = ArrayList<CrmIndustryModel>()


    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)

        // requireArguments throws if the fragment was built without arguments, so newInstance must
        // be used; the module cast below also fails if no module was stored.
        pCEmployee_ID = requireArguments().getString("com.jalvovex.core.ui.KEY_GUID")
        if (arguments != null)
        {
            fromModule = requireArguments().getSerializable("com.jalvovex.core.ui.KEY_MODULE") as Enums.ModuleNames
        }
    }

    /**
     * Pagination
     */
    override fun onPageNext(pageSize: Int, pageNumber: Int, numberOfPagesThousandWise: Int, showProgress: Boolean)
    {
        // The parameters are rebuilt for the requested page before the base class fetches it, so
        // the fetch uses this page's size and number.
        prepareParametersForNetwork(pageSize, pageNumber)
        super.onPageNext(pageSize, pageNumber, numberOfPagesThousandWise, showProgress)
    }

    /**
     * Sets the default title when none was given
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)
        // The default title is used only when no title item exists.
        if (titleItem == null)
        {
            toolbar!!.title = "Choose Industry"
        }
    }

    /**
     * Menu options
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
    {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        setHasOptionsMenu(true)
        return view
    }

    // define your adapter in this function
    override fun onActivityCreated(savedInstanceState: Bundle?)
    {
        // The adapter starts empty and is filled only through updateNextPage from the list
        // observer.
        val adapter = IndustriesCrmRecyclerViewAdapter(
            onItemSelectedListener,
            requireContext(),
            ArrayList(), this
            )
        recyclerView!!.setAdapter(adapter)

        // First request is page 0 with 25 items, set up here so the parameters exist before any
        // fetch.
        prepareParametersForNetwork(
            25,
            0
        )

        //call viewmodel
        lististViewModel.list.observe(viewLifecycleOwner) {
            for (item in it as ArrayList<CrmIndustryModel>)
            {
                // Ids already in hashSet are skipped, so overlapping pages add nothing twice: if
                // page 0 gives ids A and B and page 1 gives B and C, only C is added and models
                // becomes A, B, C; a null id throws.
                if (hashSet.add(item.crmIndustry_ID!!))
                {
                    models.add(item)
                }
            }
            adapter.updateNextPage(models)
        }


        lististViewModel.isRefreshing.observe(viewLifecycleOwner) { it ->
            swipeListView?.isRefreshing = it
        }

        //search functionality
        lististViewModel.searchPropertyValue.observe(viewLifecycleOwner) {
            // A new search value drops all loaded rows and seen ids and shows an empty list, then
            // reloads page 0 with the new filter.
            hashSet.clear()
            models.clear()
            adapter.updateNextPage(models)
            prepareParametersForNetwork(
                25,
                0
            )
            lististViewModel.fetchPage(
                25,
                0,
                requireContext(),
                false
            )
        }
        // Error messages from the view model are shown in a long snackbar with a Dismiss action.
        lististViewModel.exception.observe(viewLifecycleOwner) { exception ->
            if (exception + "" != "")
            {
                UIutils.showSnackbarInFragment(view, "Dismiss", exception, Snackbar.LENGTH_LONG, true)
            }
        }
        // The base class runs only after all observers are attached.
        super.onActivityCreated(savedInstanceState)
    }

    companion object
    {
        // Stores the employee id and module under the keys onCreate reads back.
        fun newInstance(pCEmployee_ID: String?, listTitle: String?, fromModule: Enums.ModuleNames): IndustriesCrmSelectionListDialogFragment
        {
            val fragment = IndustriesCrmSelectionListDialogFragment()
            val args = Bundle()
            args.putString("com.jalvovex.core.ui.KEY_GUID", pCEmployee_ID)
            args.putSerializable("com.jalvovex.core.ui.KEY_MODULE", fromModule)
            fragment.arguments = args
            return fragment
        }
    }

    // prepare the request parameters for the list view model
    private fun prepareParametersForNetwork(pageSize: Int?, pageNumber: Int?)
    {
        // The view model parses the response into an array of this type.
        lististViewModel.responseType = Array<CrmIndustryModel?>::class.java
        lististViewModel.entity_ID = pCEmployee_ID
        val columnsWithoutCustomColumns = arrayOf("CrmIndustryID")

        val store = UserPreferencesSettingsUtils.getDropdownSearchSetting(context)

        // The body carries the module, page, current search value, the searched column and the
        // user's dropdown search setting.
        val body =
            CoreSyncFilterUtil.buildFilterForIndustries(fromModule, pageSize, pageNumber, searchPropertyValue, columnsWithoutCustomColumns ,store , "CrmIndustryID", null, null)
        // body!! throws if the filter builder returns null.
        lististViewModel.body = body!!
        lististViewModel.url =
            AuthenticationUtils.getCoreBaseUrl(requireContext(), false) + "/api//CrmIndustry/GetCrmIndustries/"
    }
}
