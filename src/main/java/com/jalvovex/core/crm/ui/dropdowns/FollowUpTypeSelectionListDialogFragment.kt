package com.jalvovex.core.crm.ui.dropdowns

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.jalvovex.core.crm.adapters.dropdown.FollowUpTypeRecyclerViewAdapter
import com.jalvovex.core.crm.models.relations.FollowUpTypeModel
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.setting.UserPreferencesSettingsUtils
import com.jalvovex.core.poseidon.sync.CoreSyncFilterUtil
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils
import com.jalvovex.core.ui.custom.selectiondialog.BaseSelectionRvDialogFragment
import com.jalvovex.core.ui.uiutils.UIutils

class FollowUpTypeSelectionListDialogFragment(): BaseSelectionRvDialogFragment() {
    /**
     * Collects each distinct follow-up type loaded so far, and is reset only on a search change.
     */
    var models : ArrayList<FollowUpTypeModel> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * The body is rebuilt for the requested page before the base call. For example, pageSize 25
     * and pageNumber 2 put those values into the filter the view model holds.
     */
    override fun onPageNext(pageSize: Int, pageNumber: Int, numberOfPagesThousandWise: Int, showProgress: Boolean) {
        prepareParametersForNetwork(pageSize, pageNumber)
        super.onPageNext(pageSize, pageNumber, numberOfPagesThousandWise, showProgress)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (titleItem == null)
            // Used only when the base supplies no title item.
            toolbar!!.title = "Follow-Up Type"
    }

    companion object {
        /**
         * Use this factory method to create a new instance of this fragment
         * using the provided parameters.
         * @return A new instance of fragment FollowUpTypeSelectionListDialogFragment.
         */
        fun newInstance(pCEmployee_ID: String?, listTitle : String?): FollowUpTypeSelectionListDialogFragment {
            val fragment = FollowUpTypeSelectionListDialogFragment()
            val args = Bundle()
            // Only the ID is saved in the arguments, under the shared GUID key.
            args.putString("com.jalvovex.core.ui.KEY_GUID", pCEmployee_ID)
            fragment.arguments = args
            return fragment
        }
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        setHasOptionsMenu(true)
        return view
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // The adapter begins empty, and the observers below pass it the accumulated models.
        val adapter = FollowUpTypeRecyclerViewAdapter(onItemSelectedListener,
            requireContext(),
            ArrayList(),
            this
        )
        recyclerView!!.adapter = adapter
        // Page 0 with 25 items is prepared before observing, so the first fetch has a body and
        // URL.
        prepareParametersForNetwork(25, 0)
        lististViewModel.list.observe(viewLifecycleOwner, Observer {
            (it as ArrayList<FollowUpTypeModel>).forEach { model ->
                // keep each item only once across pages
                if (hashSet.add(model.toDoTypeID!!))
                    models.add(model)
            }
            adapter.updateNextPage(models)
        })
        lististViewModel.isRefreshing.observe(viewLifecycleOwner) {
            swipeListView?.isRefreshing = it
        }

        lististViewModel.searchPropertyValue.observe(viewLifecycleOwner) {
            // hashSet is cleared together with models, so IDs from the previous search cannot hide
            // matching items in the new results.
            hashSet.clear()
            models.clear()
            adapter.updateNextPage(models)
            prepareParametersForNetwork(25, 0)
            // The reload restarts at page 0 with 25 items, matching the initial load.
            lististViewModel.fetchPage(25, 0, requireContext(), false)
        }


        lististViewModel.exception.observe(viewLifecycleOwner) { ex ->
            if ("$ex" != "") {
                // A snackbar with a Dismiss action is shown only for non-empty exception text.
                UIutils.showSnackbarInFragment(
                    view,
                    "Dismiss",
                    ex,
                    0,
                    true
                )
            }
        }
        // The base is called only after the adapter and all observers are in place.
        super.onActivityCreated(savedInstanceState)
    }

    private fun prepareParametersForNetwork(pageSize: Int?, pageNumber: Int?) {
        lististViewModel.responseType = Array<FollowUpTypeModel>::class.java
        val propertyNames =
            arrayOf("ToDoTypeID")
        val searchSetting = UserPreferencesSettingsUtils.getDropdownSearchSetting(context)
        val body =
            CoreSyncFilterUtil.buildFilterForIndustries(
                Enums.ModuleNames.FollowUp,
                pageSize,
                pageNumber,
                searchPropertyValue,
                propertyNames,
                searchSetting,
                "ToDoTypeID", null, null
            )
        // A null filter throws here rather than sending the previous body.
        lististViewModel.body = body!!
        lististViewModel.url =
            AuthenticationUtils.getCoreBaseUrl(requireContext(), false) +
                    "/api//ToDoType/GetToDoTypes"
    }
}
