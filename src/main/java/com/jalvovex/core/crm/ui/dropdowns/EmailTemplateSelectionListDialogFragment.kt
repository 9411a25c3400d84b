/*
 * Shows a paged, searchable list of email templates inside the shared selection dialog. The
 * caller's module travels in the arguments bundle and is read back each time
 * prepareParametersForNetwork fills the shared view model with URL, filter body and response type.
 * Pages then arrive through the view model's list, are deduplicated by template ID into models,
 * and the whole accumulated list is pushed to the adapter. A new search value clears that state
 * and requests page 0 again.
 */
package com.jalvovex.core.crm.ui.dropdowns

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.jalvovex.core.crm.adapters.dropdown.EmailTemplateListRecyclerViewAdapter
import com.jalvovex.core.crm.models.EmailTemplateCompactModel
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.setting.UserPreferencesSettingsUtils
import com.jalvovex.core.poseidon.sync.CoreSyncFilterUtil
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils
import com.jalvovex.core.ui.custom.selectiondialog.BaseSelectionRvDialogFragment
import com.jalvovex.core.ui.uiutils.UIutils

class EmailTemplateSelectionListDialogFragment : BaseSelectionRvDialogFragment() {
    /**
     * Holds every template received since the last search reset; after each page the adapter gets
     * this whole list, not only the newest page.
     */
    var models = ArrayList<EmailTemplateCompactModel>()


    companion object {
        // Building the fragment here is what puts the module into the arguments that
        // prepareParametersForNetwork later reads under the same key.
        fun newInstance(fromModule: Enums.ModuleNames): EmailTemplateSelectionListDialogFragment {
            val myFragment = EmailTemplateSelectionListDialogFragment()

            val args = Bundle()
            args.putSerializable("com.jalvovex.core.ui.KEY_MODULE", fromModule)
            myFragment.arguments = args

            return myFragment
        }

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onPageNext(
        pageSize: Int,
        pageNumber: Int,
        numberOfPagesThousandWise: Int,
        showProgress: Boolean
    ) {
        // The request body is rebuilt for the requested page before the base class handles paging,
        // so the view model never still holds the previous page's size and number.
        prepareParametersForNetwork(
            pageSize,
            pageNumber,
        )
        super.onPageNext(
            pageSize,
            pageNumber,
            numberOfPagesThousandWise,
            showProgress
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A title supplied through titleItem wins; the default text is set only when there is
        // none.
        if (titleItem == null) {
            toolbar!!.title = "Choose Email Template"
        }
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {


        val view = super.onCreateView(inflater,
            container,
            savedInstanceState)

        setHasOptionsMenu(true)
        return view
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {

        val listener =
            onItemSelectedListener
        val adapter = EmailTemplateListRecyclerViewAdapter(
            listener,
            requireContext(), ArrayList(), this)
        recyclerView!!.adapter = adapter
        // Sets body and URL for a first page of 25 items at page 0 before any observer or fetch
        // runs.
        prepareParametersForNetwork(25, 0)
        lististViewModel.list.observe(viewLifecycleOwner) { list ->
            // the hash set skips templates already shown from earlier pages
            for (item in list) {
                val model = item as EmailTemplateCompactModel
                // The !! makes a template with a null ID throw here rather than be skipped.
                if (hashSet.add(model.emailTemplate_ID!!)) {
                    models.add(model)
                }

            }
            adapter.updateNextPage(models)

        }

        lististViewModel.isRefreshing.observe(viewLifecycleOwner) { aBoolean: Boolean? ->
            if (swipeListView != null) {

                swipeListView!!.isRefreshing = aBoolean!!
            }

        }

        lististViewModel.searchPropertyValue.observe(viewLifecycleOwner) { a: String? ->
            hashSet.clear()
            models.clear()

            adapter.updateNextPage(models)
            prepareParametersForNetwork(25, 0)
            lististViewModel.fetchPage(25, 0, requireContext(), false)
        }
        lististViewModel.exception.observe(viewLifecycleOwner) { message: String? ->
            if (message + "" != "") {
                UIutils.showSnackbarInFragment(view, "Dismiss", message, 0, true)
            }
        }

        super.onActivityCreated(savedInstanceState)
    }

    private fun prepareParametersForNetwork(pageSize: Int?, pageNumber: Int?) {
        // The safe cast gives null when no module is stored, and that null goes on as the last
        // filter argument.
        val module = arguments?.getSerializable("com.jalvovex.core.ui.KEY_MODULE") as? Enums.ModuleNames
        lististViewModel.responseType = Array<EmailTemplateCompactModel>::class.java
        // The filter is built for the Campaign module whatever the caller passed; the caller's
        // module only rides along as the final argument, and results are sorted and searched by
        // EmailTemplateID.
        val body = CoreSyncFilterUtil.buildFilterForIndustries(Enums.ModuleNames.Campaign,
            pageSize,
            pageNumber,
            searchPropertyValue,
            arrayOf("EmailTemplateID"),
            UserPreferencesSettingsUtils.getDropdownSearchSetting(context)!!,
            "EmailTemplateID",
            null,
            module)
        lististViewModel.body = body!!
        lististViewModel.url = "" + AuthenticationUtils.getCoreBaseUrl(requireContext(),
            false) + "/api//EmailTemplate/GetEmailTemplateCompact/"
    }
}
