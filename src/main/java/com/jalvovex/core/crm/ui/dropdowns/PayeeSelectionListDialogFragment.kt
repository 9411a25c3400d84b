/*
 * Shows a paged, searchable dropdown of payees for one employee ID, loaded over the network
 * through the list view model inherited from the base selection dialog. newInstance stores the ID
 * and module in the arguments, and onCreate reads them back before any request is built.
 * prepareParametersForNetwork writes the response type, entity ID, filter body and URL into the
 * view model, and it runs before each fetch: on setup, on every next page and on each new search.
 * Incoming pages are de-duplicated by payee_ID through the inherited hashSet and appended to
 * models, and the adapter is always handed that whole list.
 */
package com.jalvovex.core.crm.ui.dropdowns

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.jalvovex.core.crm.adapters.dropdown.PayeeRecyclerViewAdapter
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.setting.UserPreferencesSettingsUtils
import com.jalvovex.core.model.cheque.PayeeModel
import com.jalvovex.core.poseidon.sync.CoreSyncFilterUtil
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils
import com.jalvovex.core.ui.custom.selectiondialog.BaseSelectionRvDialogFragment
import com.jalvovex.core.ui.uiutils.UIutils

class PayeeSelectionListDialogFragment : BaseSelectionRvDialogFragment() {

    private var pCEmployee_ID: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws if no arguments were set, so the fragment must be built through
        // newInstance; this ID becomes the view model's entity_ID on every request.
        pCEmployee_ID = requireArguments().getString("com.jalvovex.core.ui.KEY_GUID")
        if (arguments != null) {
            fromModule = requireArguments().getSerializable("com.jalvovex.core.ui.KEY_MODULE") as Enums.ModuleNames
        }
    }

    companion object {
        fun newInstance(pCEmployee_ID: String?, listTitle: String?, fromModule: Enums.ModuleNames): PayeeSelectionListDialogFragment {
            val fragment = PayeeSelectionListDialogFragment()
            val args = Bundle()
            args.putString("com.jalvovex.core.ui.KEY_GUID", pCEmployee_ID)
            args.putSerializable("com.jalvovex.core.ui.KEY_MODULE", fromModule)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * The request body is rebuilt with the new page size and number before the base class runs the
     * page, so a page never reuses the previous body.
     */
    override fun onPageNext(pageSize: Int, pageNumber: Int, numberOfPagesThousandWise: Int, showProgress: Boolean) {
        prepareParametersForNetwork(pageSize, pageNumber)
        super.onPageNext(pageSize, pageNumber, numberOfPagesThousandWise, showProgress)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fixed title is used only when the base class has no titleItem.
        if (titleItem == null) {
            toolbar!!.title = "Choose Payee"
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        setHasOptionsMenu(true)
        return view
    }


    /**
     * Holds every distinct payee loaded so far across all pages, in arrival order.
     */
    var models: ArrayList<PayeeModel> = ArrayList()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        val context = requireContext()
        // The adapter starts empty and gets rows only through updateNextPage.
        val anotherModels = ArrayList<PayeeModel>()
        val adapter = PayeeRecyclerViewAdapter(
            onItemSelectedListener,
            context,
            anotherModels,
            this
        )

        recyclerView!!.adapter = adapter
        // Observers and the first 25-row request body are set up before super.onActivityCreated
        // runs at the end of this method.
        prepareParametersForNetwork(25, 0)
        lististViewModel.list.observe(viewLifecycleOwner, Observer { list -> val incidentModels = list as ArrayList<PayeeModel>
            run {
                // Skip payees that are already in the list
                incidentModels.forEach {
                    // hashSet.add returns false for a known ID; for example, if page 0 brings A
                    // and B and page 1 brings B and C, only C is appended, giving A, B, C. A null
                    // payee_ID throws here.
                    if (hashSet.add(it.payee_ID!!)) {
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
                // A new search restarts at page 0, and the ID set is cleared as well so payees
                // already seen can come back under the new filter.
                hashSet.clear()
                models.clear()
                adapter.updateNextPage(models)
                prepareParametersForNetwork(25, 0)
                lististViewModel.fetchPage(25, 0, requireContext(), false)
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
        // The response is parsed as an array of PayeeModel.
        lististViewModel.responseType = Array<PayeeModel>::class.java
        lististViewModel.entity_ID = pCEmployee_ID
        val orderByColumnNames = arrayOf(
            "PayeeID"
        )
        // The filter orders and keys by PayeeID and uses the current search text and the user's
        // dropdown search setting; a null result throws because of the !! operator.
        lististViewModel.body = CoreSyncFilterUtil.buildFilterForIndustries(
                fromModule,
                pageSize, pageNumber, searchPropertyValue,
                orderByColumnNames,
                UserPreferencesSettingsUtils.getDropdownSearchSetting(context),
                "PayeeID", null, null
            )!!
        lististViewModel.url = AuthenticationUtils.getCoreBaseUrl(requireContext(), false) + "/api/" + "/" + "GeneralApi/PayeeList/"
    }

}
