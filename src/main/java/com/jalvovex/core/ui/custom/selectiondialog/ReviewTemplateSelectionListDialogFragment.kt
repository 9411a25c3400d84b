/*
 * Shows a paged, searchable list of review templates in a selection dialog, scoped to the ID
 * passed to newInstance under KEY_GUID. onCreate reads that ID. prepareParametersForNetwork then
 * copies it into the view model's entity_ID, along with the response type, filter body and URL,
 * before each fetch. In onActivityCreated, observers add templates not yet seen (tracked by
 * reviewTemplate_ID in hashSet) to models and push the list to the adapter. A change of search
 * value resets both collections and fetches page 0 again. Picking a template goes through the
 * onItemSelectedListener given to the adapter.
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
import com.jalvovex.core.ui.hr.models.ReviewTemplateCompactModel
import com.jalvovex.core.ui.hr.reviews.ReviewTemplateCompactRecyclerViewAdapter
import com.jalvovex.core.ui.uiutils.UIutils
import com.google.android.material.snackbar.Snackbar

class ReviewTemplateSelectionListDialogFragment : BaseSelectionRvDialogFragment() {
    /**
     * Read from the arguments in onCreate and sent as entity_ID with every request.
     */
    private var pCEmployee_ID: String? = null
    var models: ArrayList<ReviewTemplateCompactModel> = ArrayList()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws if no bundle was set; newInstance always sets one.
        pCEmployee_ID = requireArguments().getString("com.jalvovex.core.ui.KEY_GUID")
    }

    override fun onPageNext(
        pageSize: Int,
        pageNumber: Int,
        numberOfPagesThousandWise: Int,
        showProgress: Boolean
    ) {
        // Rebuilds the filter for this page before the base implementation runs, so the view model
        // uses the current page number.
        prepareParametersForNetwork(pageSize, pageNumber)
        super.onPageNext(pageSize, pageNumber, numberOfPagesThousandWise, showProgress)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (titleItem == null) {
            toolbar!!.title = "Choose Review Template"
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = (super.onCreateView(inflater, container, savedInstanceState))
        setHasOptionsMenu(true)
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // A local adapter, captured by the observers below, so it must exist before any of them is
        // registered.
        val adapter =
            ReviewTemplateCompactRecyclerViewAdapter(
                onItemSelectedListener,
                context!!,
                ArrayList(),
                this
            )
        recyclerView?.adapter = adapter
        // Sets up the first request: page 0 with 25 items.
        prepareParametersForNetwork(25, 0)
        lististViewModel.list.observe(viewLifecycleOwner) { retreivedDataList: ArrayList<Any>? ->
            // only add templates not already shown
            retreivedDataList!!.forEachIndexed { _, it ->
                if (hashSet.add((it as ReviewTemplateCompactModel).reviewTemplate_ID!!)) {
                    models.add(it)
                }
            }
            adapter.updateNextPage(models)
        }
        lististViewModel.isRefreshing.observe(viewLifecycleOwner) { `is`: Boolean ->
            if (swipeListView != null) {
                swipeListView!!.isRefreshing = `is`
            }
        }
        lististViewModel.searchPropertyValue.observe(viewLifecycleOwner) {
            // The old search's IDs and models are dropped, so the new results are not treated as
            // duplicates.
            hashSet.clear()
            models.clear()
            adapter.updateNextPage(models)
            prepareParametersForNetwork(25, 0)
            lististViewModel.fetchPage(25, 0, context!!, false)
        }
        lististViewModel.exception.observe(viewLifecycleOwner) { s: String? ->
            if ("$s" != "")
                UIutils.showSnackbarInFragment(
                        view,
                        "Dismiss",
                        s,
                        Snackbar.LENGTH_LONG,
                        true
                )
        }
        super.onActivityCreated(savedInstanceState)
    }

    private fun prepareParametersForNetwork(mPageSize: Int?, currentPage: Int?) {
        lististViewModel.responseType = Array<ReviewTemplateCompactModel>::class.java
        lististViewModel.entity_ID = pCEmployee_ID
        // The preference is read on every call, so a change applies from the next page request on.
        val showActiveRecordsOnly =
            UserPreferencesSettingsUtils.getDropdownSearchSetting(context)
        val propertyForMultiFilter =
                arrayOf("TemplateName")
        // The search value is matched against the TemplateName property, and showActiveRecordsOnly
        // is passed along into the filter.
        val body: String? = CoreSyncFilterUtil.buildFilterForLists(Enums.ModuleNames.Employee,
                mPageSize, currentPage,
                searchPropertyValue, propertyForMultiFilter,
                showActiveRecordsOnly)
        lististViewModel.body = body!!
        lististViewModel.url =
                AuthenticationUtils.getCoreBaseUrl(context!!, false) + "/api//ReviewTemplate/ReviewTemplateCompact"
    }

    companion object {
        fun newInstance(
                pCEmployee_ID: String?, listTitle: String?
        ): ReviewTemplateSelectionListDialogFragment =
                ReviewTemplateSelectionListDialogFragment().apply {
                    arguments = Bundle().apply {
                        // Only the ID is stored in the arguments.
                        putString("com.jalvovex.core.ui.KEY_GUID", pCEmployee_ID)
                    }
                }
    }
}
