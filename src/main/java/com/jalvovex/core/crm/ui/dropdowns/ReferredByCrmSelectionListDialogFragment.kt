/*
 * Shows a paged, searchable "Referred By" list for the module passed in the arguments. It is built
 * on the shared selection dialog base. onCreate reads the module and the GUID argument.
 * prepareParametersForNetwork copies them into the shared list view model, together with the page
 * size, page number, search text, filter and URL, before every load. Each page delivered is merged
 * into models, and hashSet keeps one entry per ID. The adapter then receives the whole merged
 * list. A new search empties both collections and starts again at page 0.
 */
package com.jalvovex.core.crm.ui.dropdowns

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.jalvovex.core.crm.adapters.dropdown.ReferredByCrmRecyclerViewAdapter
import com.jalvovex.core.crm.models.ReferredByModel
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.setting.UserPreferencesSettingsUtils
import com.jalvovex.core.poseidon.sync.CoreSyncFilterUtil
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils
import com.jalvovex.core.ui.custom.selectiondialog.BaseSelectionRvDialogFragment
import com.jalvovex.core.ui.uiutils.UIutils

class ReferredByCrmSelectionListDialogFragment : BaseSelectionRvDialogFragment() {

    private var pCEmployee_ID: String? = null

    var models = ArrayList<ReferredByModel>()

    private var baseurl: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // newInstance sets only the module argument, so an instance created through it has a null
        // pCEmployee_ID. That null is what reaches entity_ID.
        pCEmployee_ID = requireArguments().getString("com.jalvovex.core.ui.KEY_GUID")
        // The module argument must be present: the cast throws if requireArguments holds no value
        // of this enum under the key.
        fromModule = requireArguments().getSerializable("com.jalvovex.core.ui.KEY_MODULE") as Enums.ModuleNames
    }

    /**
     * The parameters are prepared for the requested page before the base implementation runs, so
     * the view model holds this page's body and URL.
     */
    override fun onPageNext(pageSize: Int, pageNumber: Int, numberOfPagesThousandWise: Int, showProgress: Boolean) {
        prepareParametersForNetwork(pageSize, pageNumber)
        super.onPageNext(pageSize, pageNumber, numberOfPagesThousandWise, showProgress)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The default title is used only when no title item is set.
        if (titleItem == null) {
            toolbar!!.title = "Referred By"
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

        // The adapter starts empty and is filled only through updateNextPage.
        val myRecyclerViewAdapter: ReferredByCrmRecyclerViewAdapter =
            ReferredByCrmRecyclerViewAdapter(onItemSelectedListener, requireContext(), ArrayList<Any>(), this)
        recyclerView!!.adapter = myRecyclerViewAdapter

        // The first page (25 items, page 0) is configured before the observers are registered and
        // before super.onActivityCreated runs.
        prepareParametersForNetwork(25, 0)

        // Null items are skipped, and so are items with a null _iD, so nothing here throws on a
        // missing ID. For example, a page with IDs 1 and 2, followed by one with 2 and 3, leaves
        // models as 1, 2, 3.
        lististViewModel.list.observe(viewLifecycleOwner, Observer { pagedList ->

            pagedList.forEachIndexed { _, item ->
                val model = item as ReferredByModel?
                if (model != null) {
                    model._iD?.let {
                        if (hashSet.add(it)) {
                            models.add(model)
                        }
                    }
                }
            }
            myRecyclerViewAdapter.updateNextPage(models)
        })

        lististViewModel.isRefreshing.observe(viewLifecycleOwner, Observer {
            swipeListView?.isRefreshing = it

        })

        // A new search clears loaded models and seen IDs and fetches page 0 again.
        lististViewModel.searchPropertyValue.observe(viewLifecycleOwner, Observer {
            hashSet.clear()
            models.clear()
            myRecyclerViewAdapter.updateNextPage(models)
            prepareParametersForNetwork(25, 0)
            lististViewModel.fetchPage(25, 0, requireContext(), false)
        })

        // Only an exception whose text is not empty reaches the snackbar.
        lististViewModel.exception.observe(viewLifecycleOwner, Observer {
            if (it.toString() != "") {
                UIutils.showSnackbarInFragment(view, "Dismiss", it, 0, true)
            }
        })

        super.onActivityCreated(savedInstanceState)
    }

    private fun prepareParametersForNetwork(pageSize: Int, pageNumber: Int) {
        lististViewModel.responseType = Array<ReferredByModel>::class.java
        // The entity ID is refreshed on each call, so every page and every search carries the same
        // GUID argument.
        lististViewModel.entity_ID = pCEmployee_ID

        var properties = arrayOf(
            "ID"
            )

        // The filter is built from the module that was read in onCreate, along with the page, the
        // search text, the single "ID" property and the user's dropdown search setting.
        var filter = CoreSyncFilterUtil.buildFilterForReferralsList(
            fromModule,
            pageSize,
            pageNumber,
            searchPropertyValue,
            properties,
            UserPreferencesSettingsUtils.getDropdownSearchSetting(context),
            )

        // filter!! throws if the builder returns null.
        lististViewModel.body = filter!!
        lististViewModel.url = AuthenticationUtils.getCoreBaseUrl(requireContext(), false) + "/api/Lead/ReferralList"
    }

    companion object {
        /**
         * Only the module is stored. The GUID key that onCreate reads is left unset.
         */
        fun newInstance(
            module: Enums.ModuleNames,
            ): ReferredByCrmSelectionListDialogFragment {
            val fragment = ReferredByCrmSelectionListDialogFragment()
            val args = Bundle()
            args.putSerializable("com.jalvovex.core.ui.KEY_MODULE", module)
            fragment.arguments = args
            return fragment
        }
    }
}
