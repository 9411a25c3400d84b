/*
 * Shows a paged, searchable list of employees for one benefit and posts the chosen assignments
 * when the save menu item is tapped. newInstance stores the benefit id in the arguments, and
 * onViewCreated reads it back. onActivityCreated then builds the adapter and sets the view model's
 * request before it observes the list, refresh, search and error streams. Each later page goes
 * through onPageNext, which rebuilds the request body first. Pages pile up in models, and the
 * inherited hashSet of employee ids keeps duplicates out; both are cleared together when the
 * search text changes.
 */
package com.jalvovex.core.ui.custom.selectiondialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.lifecycle.Observer

import com.jalvovex.core.R
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.Utils
import com.jalvovex.core.global.setting.UserPreferencesSettingsUtils
import com.jalvovex.core.model.DeleteBatchEntitiesResponseModel
import com.jalvovex.core.model.compact.EmployeeCompactModel
import com.jalvovex.core.poseidon.http.CoreNetworkUtils
import com.jalvovex.core.poseidon.sync.CoreSyncFilterUtil
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils
import com.jalvovex.core.ui.custom.adapter.AssignEmployeesListRecyclerViewAdapter
import com.jalvovex.core.ui.hr.models.BenefitAssignEntityModel
import com.jalvovex.core.ui.uiutils.UIutils
import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.ObjectMapper
import com.google.android.material.snackbar.Snackbar

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AssignEmployeesListDialogFragment : BaseSelectionRvDialogFragment(),
    MenuItem.OnMenuItemClickListener {
    private lateinit var mContext: Context
    /**
     * Starts empty and is set in onViewCreated; the same id goes into both the list filter and the
     * save request body.
     */
    private var benefit_ID: String? = ""
    /**
     * Holds every unique employee loaded so far across all pages; the adapter always receives this
     * whole list.
     */
    var models: ArrayList<EmployeeCompactModel> = ArrayList()

    companion object {
        fun newInstance(benefit_ID: String): AssignEmployeesListDialogFragment {
            val fragment = AssignEmployeesListDialogFragment()
            val b = Bundle()
            // This key must match the one read in onViewCreated.
            b.putString("com.jalvovex.core.ui.KEY_GUID", benefit_ID)
            fragment.setArguments(b)
            return fragment
        }
    }

    override fun onPageNext(pageSize: Int, pageNumber: Int, numberOfPagesThousandWise: Int,showProgress: Boolean) {
        // The body must be rebuilt before the base class fetches, or the request would still carry
        // the previous page number.
        prepareParametersForNetwork(pageSize, pageNumber)
        super.onPageNext(pageSize, pageNumber, numberOfPagesThousandWise,showProgress)
    }

    private lateinit var adapter: AssignEmployeesListRecyclerViewAdapter
     override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onViewCreated runs before onActivityCreated, so the first call to
        // prepareParametersForNetwork already sees this id.
        benefit_ID=requireArguments().getString("com.jalvovex.core.ui.KEY_GUID")
        // The default title is set only when no titleItem was supplied.
        if (titleItem == null) {
            toolbar!!.setTitle("Assign Employees")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
         val v: View? = super.onCreateView(inflater, container, savedInstanceState)
        setHasOptionsMenu(true)
        toolbar!!.inflateMenu(R.menu.menu_questions_list_menu);
        // Only the save item is wired to this fragment's onMenuItemClick.
        toolbar!!.menu.findItem(R.id.menu_item_multi_selection_list_save)
            .setOnMenuItemClickListener(this)
        return v
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        // The request runs on the IO dispatcher, and the click returns true at once without
        // waiting for the network result.
        CoroutineScope(Dispatchers.IO).launch {
            if (Utils.isInternetAvailablity(mContext)) {
                val benefitAssignEntityModel =
                    BenefitAssignEntityModel()
                benefitAssignEntityModel.setBenefit_ID(benefit_ID)
                // The adapter's entityList is what gets sent as the assigned or unassigned
                // entities for this benefit.
                benefitAssignEntityModel.setEntities(adapter.entityList)
                val mapper = ObjectMapper()
                var jsonObject = ""
                try {
                    jsonObject = mapper.writeValueAsString(benefitAssignEntityModel)
                } catch (e: JsonProcessingException) {
                    e.printStackTrace()
                }

                withContext(Dispatchers.IO) {
                    try {
                        val listOfUnAssignedBenefitResponseModel =
                            CoreNetworkUtils().post(
                                AuthenticationUtils.getCoreBaseUrl(mContext,false)
                                        + "/api//EmployeeBenefit/BatchAssignEmployeeBenefit/",
                                mContext, jsonObject,
                                Array<DeleteBatchEntitiesResponseModel>::class.java,
                                "POST", false, false,
                                null
                            )
                        // Only a non-null response counts as success; a null result shows nothing
                        // and leaves the dialog open.
                        if (listOfUnAssignedBenefitResponseModel != null) {
                            // Toasts must run on the main thread; the activity is null once the
                            // fragment is detached, so the toast is then skipped.
                            activity?.let { a -> a.runOnUiThread {
                                Toast.makeText(
                                    a,
                                    "Employees  Assigned/Unassigned successfully ",
                                    Toast.LENGTH_SHORT
                                ).show()
                            } }
                            // Dismissing only while added avoids calling dismiss on a fragment
                            // that has already been removed.
                            if (isAdded) dismiss()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // Any exception from the post is shown as a toast with its message, and
                        // then the dialog closes.
                        activity?.let { a -> a.runOnUiThread {
                            Toast.makeText(a, e.message, Toast.LENGTH_SHORT)
                                .show()
                        } }
                        if (isAdded) dismiss()
                    }
                }
            } else {
                // With no connection, the offline snackbar is shown in the activity's content view
                // and the dialog closes without sending.
                requireActivity().runOnUiThread(
                    Runnable {
                        Snackbar.make(
                            requireActivity()!!.findViewById(android.R.id.content),
                            R.string.offline_message,
                            Snackbar.LENGTH_SHORT
                        )
                            .show()
                    })
                dismiss()
            }
        }
        return true
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // The adapter starts empty, and each later page refreshes it through updateNextPage.
        adapter = AssignEmployeesListRecyclerViewAdapter(ArrayList<EmployeeCompactModel>())
        recyclerView?.setAdapter(adapter)

        // The first page uses size 25 and number 0, the same values the search reset uses below.
        prepareParametersForNetwork(25, 0)

        lististViewModel.list.observe(viewLifecycleOwner, Observer { list ->

            // Only add employees that are not already in the list
            val filterByTaskExpense = list!!.map { it as EmployeeCompactModel }
                .filter { hashSet.add(it.getEmployee_ID()!!) }
            filterByTaskExpense.let { models!!.addAll(it) }

            adapter.updateNextPage(models)
        })

        lististViewModel.isRefreshing.observe(viewLifecycleOwner, Observer { isRefreshing->
            swipeListView?.isRefreshing = isRefreshing!!
        })

        lististViewModel.searchPropertyValue.observe(viewLifecycleOwner, Observer {
            // A new search clears the dedupe set and the list, shows an empty list, and refetches
            // from page 0 with the new text.
            hashSet.clear()
            models.clear()
            adapter.updateNextPage(models)
            prepareParametersForNetwork(25, 0)
            lististViewModel.fetchPage(25, 0,requireContext(),false)
        })
        lististViewModel.exception.observe(viewLifecycleOwner, Observer { message ->
            if ("$message" != "") {
                UIutils.showSnackbarInFragment(
                    view,
                    "Dismiss",
                    message,
                    Snackbar.LENGTH_LONG,
                    true
                )
            }
        })
        // The base class is called only after the adapter and all observers are in place.
        super.onActivityCreated(savedInstanceState)
    }

    /**
     * Sets the response type, request body and URL that the view model uses on its next fetch.
     */
    private fun prepareParametersForNetwork(pageSize: Int?, pageNumber: Int?) {
        lististViewModel.responseType = Array<EmployeeCompactModel>::class.java
        val dropdownSearch = UserPreferencesSettingsUtils.getDropdownSearchSetting(context)
        // These are the employee fields that the search text is matched against.
        val searchProperties = arrayOf("FirstName", "LastName", "EmployeeID")
        val moduleName: Enums.ModuleNames = Enums.ModuleNames.Benefit
        val searchPropertyValue: String = this.searchPropertyValue
        val filter: String? =
            CoreSyncFilterUtil.buildFilterForBenefitAssignedEmployees(
                moduleName,
                pageSize,
                pageNumber,
                searchPropertyValue,
                benefit_ID,
                searchProperties,
                dropdownSearch
            )

        val body: String = filter!!
        lististViewModel.body = body
        val url: String = AuthenticationUtils.getCoreBaseUrl(requireContext(),false) + "/api//Employee/AssignedEmployeeCompact/"
        lististViewModel.url = url
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // onMenuItemClick reads this context, so saving relies on the fragment having been
        // attached.
        mContext = context

    }
}
