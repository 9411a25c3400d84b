/*
 * Shows a searchable, paged list of follow-ups to pick from, built on the base selection dialog.
 * Every fetch reads its request from the shared list view model, whose response type, filter body
 * and URL are set by prepareParametersForNetwork. That method runs first on the initial load,
 * before each next page and on each search change. Incoming pages are merged into models, with the
 * inherited hashSet dropping repeated IDs, and the adapter is given the whole merged list each
 * time.
 */
package com.jalvovex.core.crm.ui.dropdowns

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.jalvovex.core.crm.adapters.dropdown.FollowUpRecyclerViewAdapter
import com.jalvovex.core.crm.models.FollowUpModel
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.setting.UserPreferencesSettingsUtils
import com.jalvovex.core.poseidon.sync.CoreSyncFilterUtil
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils
import com.jalvovex.core.ui.custom.selectiondialog.BaseSelectionRvDialogFragment
import com.jalvovex.core.ui.uiutils.UIutils

class FollowUpSelectionListDialogFragment: BaseSelectionRvDialogFragment() {
    /**
     * Holds every distinct follow-up loaded so far across pages, and is emptied only when the
     * search value changes.
     */
    var models : ArrayList<FollowUpModel> = ArrayList()

    /**
     * The request fields are rebuilt before the base call, so the view model already holds the
     * follow-up body, URL and response type when the base handles the page.
     */
    override fun onPageNext(pageSize: Int, pageNumber: Int, numberOfPagesThousandWise: Int, showProgress: Boolean) {
        prepareParametersForNetwork(pageSize, pageNumber)
        super.onPageNext(pageSize, pageNumber, numberOfPagesThousandWise, showProgress)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The default title applies only when the base has no title item.
        if (titleItem == null)
            toolbar!!.title = "Follow-Up"
    }

    companion object {
        /**
         * Use this factory method to create a new instance of this fragment
         * @return A new instance of fragment FollowUpSelectionListDialogFragment.
         */
        fun newInstance(pCEmployee_ID: String?): FollowUpSelectionListDialogFragment {
            val fragment = FollowUpSelectionListDialogFragment()
            val args = Bundle()
            // The ID is stored under the shared GUID key, and a null ID is stored as null.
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
            // The adapter starts with an empty list and is filled only through updateNextPage from
            // the observers below.
            val adapter = FollowUpRecyclerViewAdapter(onItemSelectedListener,
                requireContext(),
                ArrayList(),
                this
            )
            recyclerView!!.adapter = adapter
            // The request fields are set before any observer or the base call can start a fetch.
            prepareParametersForNetwork(25, 0)
            lististViewModel.list.observe(viewLifecycleOwner, Observer {
                (it as ArrayList<FollowUpModel>).forEach { model ->
                    // keep each item only once across pages
                    if (hashSet.add(model.toDoTask_ID!!))
                    models.add(model)
                }
                adapter.updateNextPage(models)
            })
            lististViewModel.isRefreshing.observe(viewLifecycleOwner) {
                swipeListView?.isRefreshing = it
            }

            lististViewModel.searchPropertyValue.observe(viewLifecycleOwner) {
                // hashSet must be cleared along with models. Otherwise IDs seen under the old
                // search would block the same items in the new results.
                hashSet.clear()
                models.clear()
                adapter.updateNextPage(models)
                prepareParametersForNetwork(25, 0)
                // Starts again at page 0 with 25 items, the same as the first load.
                lististViewModel.fetchPage(25, 0, requireContext(), false)
            }


            lististViewModel.exception.observe(viewLifecycleOwner) { ex ->
                if ("$ex" != "") {
                    // A snackbar with a Dismiss action appears only when the exception text is not
                    // empty.
                    UIutils.showSnackbarInFragment(
                        view,
                        "Dismiss",
                        ex,
                        0,
                        true
                    )
                }
            }
            // The base runs last, after the adapter and every observer are attached.
            super.onActivityCreated(savedInstanceState)
        }

    private fun prepareParametersForNetwork(pageSize: Int?, pageNumber: Int?) {
        lististViewModel.responseType =
            Array<com.jalvovex.core.crm.models.FollowUpModel>::class.java
        val fieldsToInclude =  arrayOf("Subject")
        val searchSetting = UserPreferencesSettingsUtils.getDropdownSearchSetting(context)
        // The filter combines the Notes module, the current search value, the Subject field and
        // the user's dropdown search setting.
        val body =
            CoreSyncFilterUtil.buildFilterForFollowUpCompact(
                Enums.ModuleNames.Notes,
                searchPropertyValue,
                fieldsToInclude,
                searchSetting
            )
        // A null filter throws here instead of leaving the previous body in place.
        lististViewModel.body = body!!
        lististViewModel.url =
            AuthenticationUtils.getCoreBaseUrl(requireContext(), false) +
                    "/api//FollowUp/FollowUpCompact/"
    }
}
