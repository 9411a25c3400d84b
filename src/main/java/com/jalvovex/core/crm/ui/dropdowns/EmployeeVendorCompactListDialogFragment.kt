/*
 * Shows a paged, searchable list of employee and vendor records inside the shared selection
 * dialog. onCreate copies the module from the arguments into the base fromModule field, and
 * prepareParametersForNetwork uses it to fill the shared view model with URL, filter body and
 * response type. Pages arriving through the view model's list are deduplicated by employee ID into
 * models, and the adapter receives the whole accumulated list. A new search value clears that
 * state and requests page 0 again, using pages of 50.
 */
package com.jalvovex.core.crm.ui.dropdowns

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.jalvovex.core.crm.adapters.dropdown.EmployeeVendorCompactListRecyclerViewAdapter
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.setting.UserPreferencesSettingsUtils
import com.jalvovex.core.poseidon.sync.CoreSyncFilterUtil
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils
import com.jalvovex.core.ui.custom.selectiondialog.BaseSelectionRvDialogFragment
import com.jalvovex.core.ui.generaljournal.EmployeeVendorCompact
import com.jalvovex.core.ui.uiutils.UIutils

class EmployeeVendorCompactListDialogFragment : BaseSelectionRvDialogFragment() {
    /**
     * Holds every record received since the last search reset; after each page the adapter gets
     * this whole list, not only the newest page.
     */
    var models = ArrayList<EmployeeVendorCompact>()


    companion object {
        // Only the module is written to the arguments; listTitle is taken as a parameter but never
        // placed in the bundle.
        fun newInstance(listTitle: String?, fromModule: Enums.ModuleNames): EmployeeVendorCompactListDialogFragment {
            val myFragment = EmployeeVendorCompactListDialogFragment()

            val args = Bundle()
            args.putSerializable("com.jalvovex.core.ui.KEY_MODULE", fromModule)
            myFragment.arguments = args

            return myFragment
        }

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (arguments != null) {
            // The hard cast throws if arguments exist but the key is absent or holds another type;
            // with no arguments at all, fromModule keeps whatever the base class gave it.
            fromModule = requireArguments().getSerializable("com.jalvovex.core.ui.KEY_MODULE") as Enums.ModuleNames


        }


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
            toolbar!!.title = "Choose Record"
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
        val adapter = EmployeeVendorCompactListRecyclerViewAdapter(
            listener,
            requireContext(), ArrayList(), this)
        recyclerView!!.adapter = adapter
        // Sets body and URL for a first page of 50 items at page 0 before any observer or fetch
        // runs.
        prepareParametersForNetwork(50, 0)
        lististViewModel.list.observe(viewLifecycleOwner) { incidentModels ->
            // the hash set skips records already shown from earlier pages
            for (item in incidentModels) {
                val compact = item as EmployeeVendorCompact
                // Records are keyed by employee_ID, and the !! makes one with a null ID throw
                // instead of being skipped.
                if (hashSet.add(compact.employee_ID!!)) {
                    models.add(compact)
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
            prepareParametersForNetwork(50, 0)
            lististViewModel.fetchPage(50, 0, requireContext(), false)
        }
        lististViewModel.exception.observe(viewLifecycleOwner) { message: String? ->
            if (message + "" != "") {
                UIutils.showSnackbarInFragment(view, "Dismiss", message, 0, true)
            }
        }

        super.onActivityCreated(savedInstanceState)
    }

    private fun prepareParametersForNetwork(pageSize: Int?, pageNumber: Int?) {
        // Reads the module set in onCreate, so this method relies on onCreate having run first.
        val module= fromModule
        lististViewModel.responseType = Array<EmployeeVendorCompact>::class.java
        // The search text is matched against EmployeeID, FirstName, LastName and Title, and the
        // spinner type asks for the combined employee and vendor compact form.
        val body = CoreSyncFilterUtil.buildFilterForGJEntity(module,
            pageSize,
            pageNumber,
            searchPropertyValue,
            arrayOf("EmployeeID", "FirstName", "LastName", "Title"),
            UserPreferencesSettingsUtils.getDropdownSearchSetting(context)!!,
            Enums.CoreSpinnerType.TypeEmployeeVendorCompat)
        lististViewModel.body = body!!
        lististViewModel.url = "" + AuthenticationUtils.getCoreBaseUrl(requireContext(),
            false) + "/api/" + "/Employee/EmployeeVendorCompactList"
    }
}
