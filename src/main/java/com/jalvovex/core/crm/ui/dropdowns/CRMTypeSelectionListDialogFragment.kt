package com.jalvovex.core.crm.ui.dropdowns

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.jalvovex.core.crm.adapters.dropdown.CRMTypeRecyclerViewAdapter
import com.jalvovex.core.crm.models.EnumModel
import com.jalvovex.core.global.Enums.ModuleNames
import com.jalvovex.core.global.setting.UserPreferencesSettingsUtils
import com.jalvovex.core.poseidon.sync.CoreSyncFilterUtil
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils
import com.jalvovex.core.ui.custom.selectiondialog.BaseSelectionRvDialogFragment
import com.jalvovex.core.ui.uiutils.UIutils
import com.google.android.material.snackbar.Snackbar

class CRMTypeSelectionListDialogFragment : BaseSelectionRvDialogFragment() {
    var models: ArrayList<EnumModel> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    /**
     * The filter body carries the page size and number, so it must be rebuilt before the base
     * class fetches the next page.
     */
    override fun onPageNext(pageSize: Int, pageNumber: Int, numberOfPagesThousandWise: Int, showProgress: Boolean) {
        prepareParametersForNetwork(pageSize, pageNumber)
        super.onPageNext(pageSize, pageNumber, numberOfPagesThousandWise, showProgress)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The fixed title is used only when the base class has no titleItem.
        if (titleItem == null) {
            toolbar!!.title = "Choose Crm Type"
        }
    }

    override
    fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        setHasOptionsMenu(true)
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // The adapter starts empty and is filled only by the list observer below.
        val adapter = CRMTypeRecyclerViewAdapter(onItemSelectedListener, requireContext(), ArrayList(),
                this)
        recyclerView!!.adapter = adapter

        prepareParametersForNetwork(25, 0)


        lististViewModel.list.observe(viewLifecycleOwner, { list ->
            for (item in list) {
                val m = item as EnumModel
                // An item whose text was already added, for example the same type returned again
                // on a later page, is skipped; a null text throws here.
                if (hashSet.add(m.text!!)) models.add(m)
            }
            var moduleName: ModuleNames? = null
            // The module comes from the arguments set by newInstance; if it is missing or not a
            // ModuleNames, moduleName stays null and no entry is removed.
            val module = arguments?.getSerializable("com.jalvovex.core.ui.KEY_MODULE")
            if (module is ModuleNames) moduleName = module
            // To-do items cannot be linked to sales goals
            if (moduleName === ModuleNames.ToDo) {
                val withoutSalesGoals = ArrayList<EnumModel>()
                for (models in models) {
                    // The value is a string, so it is compared with the SalesGoal code turned into
                    // a string.
                    if (models.value != ModuleNames.SalesGoal.code.toString()) {
                        withoutSalesGoals.add(models)
                    }
                }
                // The filter runs again on each emission, so SalesGoal stays out even after later
                // pages are appended to the new list.
                models = withoutSalesGoals
            }
            adapter.updateNextPage(models)
        })

        lististViewModel.isRefreshing.observe(viewLifecycleOwner, { b: Boolean? -> if (swipeListView != null) swipeListView!!.isRefreshing = b!! })

        lististViewModel.searchPropertyValue.observe(viewLifecycleOwner, { s: String? ->
            hashSet.clear()
            models.clear()
            adapter.updateNextPage(models)
            prepareParametersForNetwork(25, 0)
            lististViewModel.fetchPage(25, 0, requireContext(), false)

        })
        // A snackbar shows the reported error unless the string is empty.
        lististViewModel.exception.observe(viewLifecycleOwner, { s: String? -> if (s + "" != "") UIutils.showSnackbarInFragment(view, "Dismiss", s, Snackbar.LENGTH_LONG, true) })

        super.onActivityCreated(savedInstanceState)
    }

    private fun prepareParametersForNetwork(pageSize: Int?, pageNumber: Int?) {
        lististViewModel.responseType = Array<EnumModel>::class.java

        val typeIDsearchqueries = arrayOf("ToDoTypeID")
        val dropdownSearchSetting = UserPreferencesSettingsUtils.getDropdownSearchSetting(context)
        val body = CoreSyncFilterUtil.buildFilterForIndustries(ModuleNames.FollowUp, pageSize, pageNumber, searchPropertyValue, typeIDsearchqueries, dropdownSearchSetting, "ToDoTypeID", null, null)
        lististViewModel.body = body!!
        // Asks for the ModuleNames enum values of the FollowUp module, sorted by their text.
        lististViewModel.url = AuthenticationUtils.getCoreBaseUrl(requireContext(), false) + "/api/GeneralApi/GetEnumValues?EnumName=ModuleNames&module=FollowUp&orderByTextValue=true"
    }

    companion object {
        /**
         * The originating module is stored so the list observer can decide whether to drop
         * SalesGoal.
         */
        fun newInstance(pCEmployee_ID: String?, listTitle: String?, fromModule: ModuleNames): CRMTypeSelectionListDialogFragment {
            val fragment = CRMTypeSelectionListDialogFragment()
            val args = Bundle()
            args.putString("com.jalvovex.core.ui.KEY_GUID", pCEmployee_ID)
            args.putSerializable("com.jalvovex.core.ui.KEY_MODULE", fromModule)
            fragment.arguments = args
            return fragment
        }
    }
}
