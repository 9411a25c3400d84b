/*
 * Shows a paged, searchable list of quotes to pick from, built on the shared selection dialog
 * base. prepareParametersForNetwork writes the page size, page number, search text, filter and URL
 * into the shared list view model, and it runs before every load: the first page, each next page
 * and each new search. Each page the view model delivers is merged into models, and hashSet keeps
 * one entry per quote ID. The adapter is then given the whole merged list. A change of search text
 * empties both collections and starts again at page 0.
 */
package com.jalvovex.core.crm.ui.dropdowns

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.jalvovex.core.crm.adapters.dropdown.QuoteCompactListRecyclerViewAdapter
import com.jalvovex.core.crm.models.QuoteModel
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.setting.UserPreferencesSettingsUtils
import com.jalvovex.core.poseidon.sync.CoreSyncFilterUtil
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils
import com.jalvovex.core.ui.custom.selectiondialog.BaseSelectionRvDialogFragment
import com.jalvovex.core.ui.uiutils.UIutils

class QuotesSelectionListDialogFragment : BaseSelectionRvDialogFragment() {

    var models = ArrayList<QuoteModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * The request parameters are rebuilt for the requested page before the base implementation
     * runs, so the view model holds this page's body and URL rather than the previous page's.
     */
    override fun onPageNext(pageSize: Int, pageNumber: Int, numberOfPagesThousandWise: Int, showProgress: Boolean) {
        prepareParametersForNetwork(pageSize, pageNumber)
        super.onPageNext(pageSize, pageNumber, numberOfPagesThousandWise, showProgress)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The default title is used only when no title item is set.
        if (titleItem == null) {
            toolbar!!.title = "Choose Quotes"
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

        // The adapter starts empty, and every observer below fills it through updateNextPage.
        val myRecyclerViewAdapter =
            QuoteCompactListRecyclerViewAdapter(onItemSelectedListener, requireContext(), ArrayList<Any>(), this)
        recyclerView!!.adapter = myRecyclerViewAdapter

        // The first page (25 items, page 0) is set up before the observers are registered and
        // before super.onActivityCreated runs, so the view model already has a body and URL when
        // the base class takes over.
        prepareParametersForNetwork(25, 0)

        // The models are merged across pages. For example, a page with IDs A and B, followed by a
        // page with B and C, leaves models as A, B, C. quote_ID!! throws for a quote that has no
        // ID.
        lististViewModel.list.observe(viewLifecycleOwner, Observer { pagedList ->
            pagedList.forEachIndexed { _, item ->
                val model = item as QuoteModel
                // Skip quotes that are already listed
                if (hashSet.add(model.quote_ID!!)) {
                    models.add(model)
                }
            }
            myRecyclerViewAdapter.updateNextPage(models)
        })

        lististViewModel.isRefreshing.observe(viewLifecycleOwner, Observer {
            swipeListView?.isRefreshing = it
        })

        // A new search resets the seen IDs and the loaded models, shows the empty list, and
        // fetches page 0 with the new search text.
        lististViewModel.searchPropertyValue.observe(viewLifecycleOwner, Observer {
            hashSet.clear()
            models.clear()
            myRecyclerViewAdapter.updateNextPage(models)
            prepareParametersForNetwork(25, 0)
            lististViewModel.fetchPage(25, 0, requireContext(), false)
        })

        lististViewModel.exception.observe(viewLifecycleOwner, Observer {
            if(it.toString() != ""){
                UIutils.showSnackbarInFragment(view, "Dismiss", it, 0, true)
            }
        })

        super.onActivityCreated(savedInstanceState)
    }

    private fun prepareParametersForNetwork(pageSize: Int, pageNumber: Int) {
        // The response type is set on every call, together with the body and URL.
        lististViewModel.responseType = Array<QuoteModel>::class.java

        var properties = arrayOf("QuoteID")

        var filter = CoreSyncFilterUtil.buildFilterForIndustries(
            Enums.ModuleNames.Quote,
            pageSize,
            pageNumber,
            searchPropertyValue,
            properties,
            UserPreferencesSettingsUtils.getDropdownSearchSetting(context),
            "QuoteID", null, null,
        )

        // filter!! throws if the filter builder returns null.
        lististViewModel.body = filter!!
        lististViewModel.url = AuthenticationUtils.getCoreBaseUrl(requireContext(), false) + "/api//Quote/GetQuoteList/"
    }

    companion object {
        /**
         * The employee ID is stored under the GUID key. listTitle is not put into the arguments.
         */
        fun newInstance(
            pCEmployee_ID: String?,
            listTitle: String?
            ): QuotesSelectionListDialogFragment {
            val fragment = QuotesSelectionListDialogFragment()
            val args = Bundle()
            args.putString("com.jalvovex.core.ui.KEY_GUID", pCEmployee_ID)
            fragment.arguments = args
            return fragment
        }
    }
}
