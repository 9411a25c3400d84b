/*
 * Presents a paged, searchable picker of question types fetched over the network for one employee
 * ID passed in the arguments. prepareParametersForNetwork fills the shared list view model's
 * response type, entity ID, filter body and URL, and it runs before each fetch from onPageNext and
 * the search observer. Incoming pages are deduplicated through hashSet and appended to models. A
 * new search value clears both and restarts from page 0.
 */
package com.jalvovex.core.ui.custom

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.setting.UserPreferencesSettingsUtils
import com.jalvovex.core.poseidon.sync.CoreSyncFilterUtil
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils
import com.jalvovex.core.ui.custom.selectiondialog.BaseSelectionRvDialogFragment
import com.jalvovex.core.ui.hr.models.QuestionTypeModel
import com.jalvovex.core.ui.hr.reviews.QuestionTypeRecyclerViewAdapter
import com.jalvovex.core.ui.uiutils.UIutils

class QuestionTypeSelectionListDialogFragment : BaseSelectionRvDialogFragment() {
    private var pCEmployee_ID: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reads the ID that newInstance stored under the same key; it becomes the view model's
        // entity_ID in every request.
        pCEmployee_ID = requireArguments().getString("com.jalvovex.core.ui.KEY_GUID")
    }

    override fun onPageNext(
        pageSize: Int,
        pageNumber: Int,
        numberOfPagesThousandWise: Int,
        showProgress: Boolean
    ) {
        // Parameters are rebuilt first so the base class's fetch uses the requested page size and
        // number and the current search value.
        prepareParametersForNetwork(pageSize, pageNumber)
        super.onPageNext(pageSize, pageNumber, numberOfPagesThousandWise, showProgress)
    }

    /**
     * Holds every question type received since the last search reset, so each page is appended
     * rather than replacing the previous one.
     */
    var models = ArrayList<QuestionTypeModel>()
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The default title is used only when no titleItem was given; toolbar must be non-null
        // here or the !! throws.
        if (titleItem == null) toolbar!!.title = "Choose Question Type"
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
        // The adapter starts empty and is filled by the list observer below.
        val adapter =
            QuestionTypeRecyclerViewAdapter(
                onItemSelectedListener,
                requireContext(),
                ArrayList<QuestionTypeModel>(),
                this
            )
        recyclerView!!.adapter = adapter
        // Sets up the first request: page 0 with 25 items.
        prepareParametersForNetwork(25, 0)
        lististViewModel.list.observe(
            viewLifecycleOwner
        ) { models ->
            for (model in models.map { it as QuestionTypeModel }) {
                // hashSet.add returns false for an ID already seen, so repeated items are skipped;
                // for example, pages returning A,B and then B,C leave models as A,B,C.
                if (hashSet.add(
                        model.questionType_ID!!
                    )
                ) this.models.add(model)
            }
            adapter.updateNextPage(this.models)
        }
        lististViewModel.isRefreshing.observe(
            viewLifecycleOwner
        ) { isRefreshing -> swipeListView?.isRefreshing = isRefreshing }
        lististViewModel.searchPropertyValue.observe(
            viewLifecycleOwner,
            { s: String? ->
                hashSet.clear()
                models.clear()
                adapter.updateNextPage(models)
                prepareParametersForNetwork(25, 0)
                lististViewModel.fetchPage(
                    25,
                    0,
                    requireContext(),
                    false
                )
            })
        lististViewModel.exception.observe(viewLifecycleOwner) { message: String? ->
            if (message + "" != "") UIutils.showSnackbarInFragment(
                view,
                "Dismiss",
                message,
                0,
                true
            )
        }
        // The adapter, request parameters and all observers are set before the base class's
        // onActivityCreated runs.
        super.onActivityCreated(savedInstanceState)
    }

    private fun prepareParametersForNetwork(pageSize: Int?, pageNumber: Int?) {
        lististViewModel.responseType = Array<QuestionTypeModel>::class.java
        lististViewModel.entity_ID = pCEmployee_ID
        val searchProperties = arrayOf("Name")
        val searchOperator =
            UserPreferencesSettingsUtils.getDropdownSearchSetting(
                context
            )
        // The filter combines page size, page number, the current search value matched against the
        // Name property, and the user's dropdown search operator; a null result throws on !!.
        lististViewModel.body = CoreSyncFilterUtil.buildFilterForLists(
            Enums.ModuleNames.Employee,
            pageSize,
            pageNumber,
            searchPropertyValue,
            searchProperties,
            searchOperator
        )!!
        lististViewModel.url =
            AuthenticationUtils.getCoreBaseUrl(requireContext(), false) + "/api//QuestionType/QuestionTypes"
    }

    companion object {
        fun newInstance(
            pCEmployee_ID: String?,
            listTitle: String?
        ): QuestionTypeSelectionListDialogFragment {
            val fragment = QuestionTypeSelectionListDialogFragment()
            val args = Bundle()
            // Only the employee ID is put in the arguments, and onCreate reads it back with this
            // key.
            args.putString("com.jalvovex.core.ui.KEY_GUID", pCEmployee_ID)
            fragment.arguments = args
            return fragment
        }
    }
}
