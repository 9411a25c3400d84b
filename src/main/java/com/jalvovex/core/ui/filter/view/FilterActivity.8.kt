package com.jalvovex.core.ui.filter.view

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.jalvovex.core.global.Enums.ModuleNames
import com.jalvovex.core.global.filters.ActivityFilterPref
import com.jalvovex.core.global.filters.CheckFilterPref
import com.jalvovex.core.global.filters.ClientFilterPref
import com.jalvovex.core.global.filters.CreditCardFilterPref
import com.jalvovex.core.global.filters.EmployeeFilterPref
import com.jalvovex.core.global.filters.ExpenseFilterPref
import com.jalvovex.core.global.filters.ExpenseLogFilterPref
import com.jalvovex.core.global.filters.GeneralJournalFilterPref
import com.jalvovex.core.global.filters.HRFilterPref
import com.jalvovex.core.global.filters.InvoiceFilterPref
import com.jalvovex.core.global.filters.JournalFilterPref
import com.jalvovex.core.global.filters.ProjectFilterPref
import com.jalvovex.core.global.filters.PtoFilterPref
import com.jalvovex.core.global.filters.PurchaseOrderFilterPref
import com.jalvovex.core.global.filters.ReimbursableExpensesFilterPref
import com.jalvovex.core.global.filters.ReviewerFilterPref
import com.jalvovex.core.global.filters.TimeCardFilterPref
import com.jalvovex.core.global.filters.TimeEntryFilterPref
import com.jalvovex.core.global.filters.VendorFilterPref
import com.jalvovex.core.model.dashboard.Widget
import com.jalvovex.core.model.filter.FilterOptionsModel
import com.jalvovex.core.ui.dashboard.filters.DashBoardFilterPref
import com.jalvovex.core.ui.dashboard.filters.DashBoardFilterPrefUtil
import com.jalvovex.core.ui.filter.add.FilterSaveModel
import com.jalvovex.core.ui.filter.utils.FilterUtils

/**
 * Hosts the saved-filter list for one module and reloads it when a filter-option download
 * broadcast arrives.
 */
class FilterActivity : AppCompatActivity(),
    FilterViewFragment.OnListFragmentInteractionListener,
    FilterViewFragment.OnListScroll {
    /**
     * Stays null until a successful download delivers the options. The add-filter button passes it
     * on, and the pruning below compares saved filters against it.
     */
    private var filterOptionModelsArray: Array<FilterOptionsModel>? = null
    /**
     * Read only on the dashboard path, where its dashboardWidget_ID picks which widget's saved
     * filters get rebuilt and reloaded.
     */
    private var widget: Widget? = null

    // Reacts to filter option download success or failure and prunes saved filters
    // whose filter bank is no longer among the downloaded filter options.
    inner class DownloadFilterOptionBroadcastReceiver : BroadcastReceiver() {
        /**
         * Handles success and failure on the main thread. After either one, and after any other
         * action, the list fragment is rebuilt unless the activity is finishing.
         */
        override fun onReceive(context: Context, intent: Intent) {
            // Other actions match neither branch and only trigger the list refresh at the end.
            when (intent.action) {
                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_FILTER_DOWNLOAD_SUCCESS_ACTION" -> {
                    // The safe cast gives null when the extra is missing. In that case the
                    // dashboard rebuild is skipped, but the button and pruning steps below still
                    // run.
                    filterOptionModelsArray =
                        intent.getParcelableArrayExtra("com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_SUCCESS_EXTENDED_DATA") as? Array<FilterOptionsModel>
                    // For the dashboard, the widget's saved filters are rebuilt from the downloaded options
                    if (module == ModuleNames.Dashboard && filterOptionModelsArray != null) {
                        val dashBoardFilterModel =
                            FilterUtils.getWebFilterDashSaveModels(filterOptionModelsArray)
                        // The instance is not kept and is used only for its effect on the stored
                        // widget filters. The read on the next call expects that effect to be in
                        // place, so keep these two calls in this order.
                        DashBoardFilterPrefUtil(
                            dashBoardFilterModel,
                            false,
                            widget!!.dashboardWidget_ID, applicationContext
                        )
                        // Reloads from preferences rather than using dashBoardFilterModel
                        // directly, so the list shows what was actually stored for this widget.
                        setFilterSaveModels(
                            DashBoardFilterPref.getDashboardSavedWidgetFilter(
                                applicationContext,
                                widget!!.dashboardWidget_ID
                            )
                        )
                    }
                    // The add button appears only after a successful download, because adding or
                    // editing a filter needs the downloaded options passed along.
                    fab.visibility = View.VISIBLE
                    fab.setOnClickListener {
                        // This local intent shadows the broadcast intent only inside the click
                        // lambda. The hasExtra check below still reads the received broadcast.
                        val intent = Intent(this@FilterActivity, FiltersAddActivity::class.java)
                        // KEY_INTENT_MODULE comes from org.web.bqnetlib.Constants, while the
                        // option array key on the next call comes from a different Constants.
                        intent.putExtra(org.web.bqnetlib.Constants.KEY_INTENT_MODULE, module)
                        intent.putExtra(
                            Constants.KEY_INTENT_FILTER_OPTION_MODEL,
                            filterOptionModelsArray
                        )
                        // The add screen is started for a result with request code 0.
                        startActivityForResult(intent, 0)
                    }
                    // This tests whether the extra exists, not whether the cast worked. The toast
                    // can show even when filterOptionModelsArray ended up null.
                    if (intent.hasExtra("com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_SUCCESS_EXTENDED_DATA")) {
                        Toast.makeText(
                            context,
                            "Filter options downloaded, you can now add new or edit filters. ",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    // Each module branch drops saved filters whose filterBank_ID matches no
                    // downloaded option, then writes the list back to that module's store. Modules
                    // without a branch, Dashboard included, fall to else and keep their saved
                    // filters untouched.
                    when (module) {
                        ModuleNames.Employee -> {
                            // Loads the Employee saved filters. The same load, prune and store
                            // steps repeat in every branch below with that module's own preference
                            // class.
                            val downloadedFilters =
                                EmployeeFilterPref.getEmployeeSavedFilter(context, false)


                            // The loop walks a copy so that filters can be removed from the
                            // original list without breaking the iteration. Removing from the list
                            // being iterated would throw ConcurrentModificationException.
                            downloadedFilters?.let { filterSaveModels ->
                                for (filterSaveModel in ArrayList(
                                    filterSaveModels
                                )) {
                                    val tempFilterOptionsModals = ArrayList<FilterOptionsModel>()
                                    for (filterOptionsModel in filterOptionModelsArray!!) {
                                        // A saved filter with a null filterOptionsModel compares
                                        // against null. It survives only if some downloaded option
                                        // also has a null filterBank_ID.
                                        if (filterOptionsModel.filterBank_ID == filterSaveModel.filterOptionsModel?.filterBank_ID) {
                                            tempFilterOptionsModals.add(filterOptionsModel)
                                        }
                                    }
                                    // Only whether any option matched matters; the collected
                                    // options are never used. For example, saved banks 3 and 7
                                    // checked against downloaded banks 3 and 5 leave only bank 3.
                                    if (tempFilterOptionsModals.size == 0) {
                                        filterSaveModels.remove(filterSaveModel)
                                    }
                                }
                            }



                            // This runs on every successful download, so the store is rewritten
                            // even when nothing was pruned.
                            EmployeeFilterPref.setEmployeeFilter(downloadedFilters, context)
                        }
                        ModuleNames.Client -> {
                            val downloadedFilters =
                                ClientFilterPref.getClientSavedFilter(context, false)

                            downloadedFilters?.let { filterSaveModels ->
                                for (filterSaveModel in ArrayList(
                                    filterSaveModels
                                )) {
                                    val tempFilterOptionsModals = ArrayList<FilterOptionsModel>()
                                    for (filterOptionsModel in filterOptionModelsArray!!) {
                                        if (filterOptionsModel.filterBank_ID == filterSaveModel.filterOptionsModel?.filterBank_ID) {
                                            tempFilterOptionsModals.add(filterOptionsModel)
                                        }
                                    }
                                    if (tempFilterOptionsModals.size == 0) {
                                        filterSaveModels.remove(filterSaveModel)
                                    }
                                }
                            }


                            ClientFilterPref.setClientFilter(downloadedFilters, context)
                        }
                        ModuleNames.Project -> {
                            val downloadedFilters =
                                ProjectFilterPref.getProjectSavedFilter(context, false)

                            downloadedFilters?.let { filterSaveModels ->
                                for (filterSaveModel in ArrayList(
                                    filterSaveModels
                                )) {
                                    val tempFilterOptionsModals = ArrayList<FilterOptionsModel>()
                                    for (filterOptionsModel in filterOptionModelsArray!!) {
                                        if (filterOptionsModel.filterBank_ID == filterSaveModel.filterOptionsModel?.filterBank_ID) {
                                            tempFilterOptionsModals.add(filterOptionsModel)
                                        }
                                    }
                                    if (tempFilterOptionsModals.size == 0) {
                                        filterSaveModels.remove(filterSaveModel)
                                    }
                                }
                            }

                            ProjectFilterPref.setProjectFilter(downloadedFilters, context)
                        }
                        ModuleNames.Vendor -> {

                            val downloadedFilters =
                                VendorFilterPref.getVendorSavedFilter(context, false)

                            downloadedFilters?.let { filterSaveModels ->
                                for (filterSaveModel in ArrayList(
                                    filterSaveModels
                                )) {
                                    val tempFilterOptionsModals = ArrayList<FilterOptionsModel>()
                                    for (filterOptionsModel in filterOptionModelsArray!!) {
                                        if (filterOptionsModel.filterBank_ID == filterSaveModel.filterOptionsModel?.filterBank_ID) {
                                            tempFilterOptionsModals.add(filterOptionsModel)
                                        }
                                    }
                                    if (tempFilterOptionsModals.size == 0) {
                                        filterSaveModels.remove(filterSaveModel)
                                    }
                                }
                            }


                            VendorFilterPref.setVendorFilter(downloadedFilters, context)

                        }
                        ModuleNames.Activity -> {
                            val downloadedFilters =
                                ActivityFilterPref.getActivitySavedFilter(context, false)

                            downloadedFilters?.let { filterSaveModels ->
                                for (filterSaveModel in ArrayList(
                                    filterSaveModels
                                )) {
                                    val tempFilterOptionsModals = ArrayList<FilterOptionsModel>()
                                    for (filterOptionsModel in filterOptionModelsArray!!) {
                                        if (filterOptionsModel.filterBank_ID == filterSaveModel.filterOptionsModel?.filterBank_ID) {
                                            tempFilterOptionsModals.add(filterOptionsModel)
                                        }
                                    }
                                    if (tempFilterOptionsModals.size == 0) {
                                        filterSaveModels.remove(filterSaveModel)
                                    }
                                }
                            }

                            ActivityFilterPref.setActivityFilter(downloadedFilters, context)
                        }
                        ModuleNames.ExpenseCode -> {
                            val downloadedFilters =
                                ExpenseFilterPref.getExpenseSavedFilter(context, false)

                            downloadedFilters?.let { filterSaveModels ->
                                for (filterSaveModel in ArrayList(
                                    filterSaveModels
                                )) {
                                    val tempFilterOptionsModals = ArrayList<FilterOptionsModel>()
                                    for (filterOptionsModel in filterOptionModelsArray!!) {
                                        if (filterOptionsModel.filterBank_ID == filterSaveModel.filterOptionsModel?.filterBank_ID) {
                                            tempFilterOptionsModals.add(filterOptionsModel)
                                        }
                                    }
                                    if (tempFilterOptionsModals.size == 0) {
                                        filterSaveModels.remove(filterSaveModel)
                                    }
                                }
                            }

                            ExpenseFilterPref.setExpenseFilter(downloadedFilters, context)
                        }
                        ModuleNames.TimeEntry -> {
                            val downloadedFilters =
                                TimeEntryFilterPref.getTESavedFilter(context, false)

                            downloadedFilters?.let { filterSaveModels ->
                                for (filterSaveModel in ArrayList(
                                    filterSaveModels
                                )) {
                                    val tempFilterOptionsModals = ArrayList<FilterOptionsModel>()
                                    for (filterOptionsModel in filterOptionModelsArray!!) {
                                        if (filterOptionsModel.filterBank_ID == filterSaveModel.filterOptionsModel?.filterBank_ID) {
                                            tempFilterOptionsModals.add(filterOptionsModel)
                                        }
                                    }
                                    if (tempFilterOptionsModals.size == 0) {
                                        filterSaveModels.remove(filterSaveModel)
                                    }
                                }
                            }

                            TimeEntryFilterPref.setTEFilter(downloadedFilters, context)
                        }
                        ModuleNames.TimeCard -> {
                            val downloadedFilters =
                                TimeCardFilterPref.getTimeCardSavedFilter(context, false)

                            downloadedFilters?.let { filterSaveModels ->
                                for (filterSaveModel in ArrayList(
                                    filterSaveModels
                                )) {
                                    val tempFilterOptionsModals = ArrayList<FilterOptionsModel>()
                                    for (filterOptionsModel in filterOptionModelsArray!!) {
                                        if (filterOptionsModel.filterBank_ID == filterSaveModel.filterOptionsModel?.filterBank_ID) {
                                            tempFilterOptionsModals.add(filterOptionsModel)
                                        }
                                    }
                                    if (tempFilterOptionsModals.size == 0) {
                                        filterSaveModels.remove(filterSaveModel)
                                    }
                                }
                            }

                            TimeCardFilterPref.setTImeCardFilter(downloadedFilters, context)
                        }
                        ModuleNames.ExpenseLog -> {
                            val downloadedFilters =
                                ExpenseLogFilterPref.getELSavedFilter(context, false)

                            downloadedFilters?.let { filterSaveModels ->
                                for (filterSaveModel in ArrayList(
                                    filterSaveModels
                                )) {
                                    val tempFilterOptionsModals = ArrayList<FilterOptionsModel>()
                                    for (filterOptionsModel in filterOptionModelsArray!!) {
                                        if (filterOptionsModel.filterBank_ID == filterSaveModel.filterOptionsModel?.filterBank_ID) {
                                            tempFilterOptionsModals.add(filterOptionsModel)
                                        }
                                    }
                                    if (tempFilterOptionsModals.size == 0) {
                                        filterSaveModels.remove(filterSaveModel)
                                    }
                                }
                            }

                            ExpenseLogFilterPref.setELFilter(downloadedFilters, context)
                        }

                        ModuleNames.Reviewer -> {
                            val downloadedFilters =
                                ReviewerFilterPref.getReviewerSavedFilter(context, false)

                            downloadedFilters?.let { filterSaveModels ->
                                for (filterSaveModel in ArrayList(
                                    filterSaveModels
                                )) {
                                    val tempFilterOptionsModals = ArrayList<FilterOptionsModel>()
                                    for (filterOptionsModel in filterOptionModelsArray!!) {
                                        if (filterOptionsModel.filterBank_ID == filterSaveModel.filterOptionsModel?.filterBank_ID) {
                                            tempFilterOptionsModals.add(filterOptionsModel)
                                        }
                                    }
                                    if (tempFilterOptionsModals.size == 0) {
                                        filterSaveModels.remove(filterSaveModel)
                                    }
                                }
                            }

                            ReviewerFilterPref.setReviewerFilter(downloadedFilters, context)
                        }
                        ModuleNames.PersonalTimeOff -> {
                            val downloadedFilters =
                                PtoFilterPref.getPtoSavedFilter(context, false)

                            downloadedFilters?.let { filterSaveModels ->
                                for (filterSaveModel in ArrayList(
                                    filterSaveModels
                                )) {
                                    val tempFilterOptionsModals = ArrayList<FilterOptionsModel>()
                                    for (filterOptionsModel in filterOptionModelsArray!!) {
                                        if (filterOptionsModel.filterBank_ID == filterSaveModel.filterOptionsModel?.filterBank_ID) {
                                            tempFilterOptionsModals.add(filterOptionsModel)
                                        }
                                    }
                                    if (tempFilterOptionsModals.size == 0) {
                                        filterSaveModels.remove(filterSaveModel)
                                    }
                                }
                            }

                            PtoFilterPref.setPtoFilter(downloadedFilters, context)
                        }
                        ModuleNames.Benefit -> {
                            val downloadedFilters =
                                HRFilterPref.getBenefitsSavedFilter(context, false)

                            downloadedFilters?.let { filterSaveModels ->
                                for (filterSaveModel in ArrayList(
                                    filterSaveModels
                                )) {
                                    val tempFilterOptionsModals = ArrayList<FilterOptionsModel>()
                                    for (filterOptionsModel in filterOptionModelsArray!!) {
                                        if (filterOptionsModel.filterBank_ID == filterSaveModel.filterOptionsModel?.filterBank_ID) {
                                            tempFilterOptionsModals.add(filterOptionsModel)
                                        }
                                    }
                                    if (tempFilterOptionsModals.size == 0) {
                                        filterSaveModels.remove(filterSaveModel)
                                    }
                                }
                            }

                            HRFilterPref.setBenefitsFilter(downloadedFilters, context)
                        }
                        ModuleNames.Journal -> {
                            val downloadedFilters =
                                JournalFilterPref.getJournalSavedFilter(context, false)

                            downloadedFilters?.let { filterSaveModels ->
                                for (filterSaveModel in ArrayList(
                                    filterSaveModels
                                )) {
                                    val tempFilterOptionsModals = ArrayList<FilterOptionsModel>()
                                    for (filterOptionsModel in filterOptionModelsArray!!) {
                                        if (filterOptionsModel.filterBank_ID == filterSaveModel.filterOptionsModel?.filterBank_ID) {
                                            tempFilterOptionsModals.add(filterOptionsModel)
                                        }
                                    }
                                    if (tempFilterOptionsModals.size == 0) {
                                        filterSaveModels.remove(filterSaveModel)
                                    }
                                }
                            }

                            JournalFilterPref.setJournalFilter(downloadedFilters, context)
                        }
                        ModuleNames.Check -> {
                            val downloadedFilters =
                                CheckFilterPref.getChequeSavedFilter(context, false)

                            downloadedFilters?.let { filterSaveModels ->
                                for (filterSaveModel in ArrayList(
                                    filterSaveModels
                                )) {
                                    val tempFilterOptionsModals = ArrayList<FilterOptionsModel>()
                                    for (filterOptionsModel in filterOptionModelsArray!!) {
                                        if (filterOptionsModel.filterBank_ID == filterSaveModel.filterOptionsModel?.filterBank_ID) {
                                            tempFilterOptionsModals.add(filterOptionsModel)
                                        }
                                    }
                                    if (tempFilterOptionsModals.size == 0) {
                                        filterSaveModels.remove(filterSaveModel)
                                    }
                                }
                            }

                            CheckFilterPref.setChequeFilter(downloadedFilters, context)
                        }
                        ModuleNames.PurchaseOrder -> {
                            val downloadedFilters =
                                PurchaseOrderFilterPref.getPurchaseOrderSavedFilter(context, false)

                            downloadedFilters?.let { filterSaveModels ->
                                for (filterSaveModel in ArrayList(
                                    filterSaveModels
                                )) {
                                    val tempFilterOptionsModals = ArrayList<FilterOptionsModel>()
                                    for (filterOptionsModel in filterOptionModelsArray!!) {
                                        if (filterOptionsModel.filterBank_ID == filterSaveModel.filterOptionsModel?.filterBank_ID) {
                                            tempFilterOptionsModals.add(filterOptionsModel)
                                        }
                                    }
                                    if (tempFilterOptionsModals.size == 0) {
                                        filterSaveModels.remove(filterSaveModel)
                                    }
                                }
                            }

                            PurchaseOrderFilterPref.setPurchaseOrderFilter(
                                downloadedFilters,
                                context
                            )
                        }
                        ModuleNames.CreditCard -> {
                            val downloadedFilters =
                                CreditCardFilterPref.getCCSavedFilter(context, false)

                            downloadedFilters?.let { filterSaveModels ->
                                for (filterSaveModel in ArrayList(
                                    filterSaveModels
                                )) {
                                    val tempFilterOptionsModals = ArrayList<FilterOptionsModel>()
                                    for (filterOptionsModel in filterOptionModelsArray!!) {
                                        if (filterOptionsModel.filterBank_ID == filterSaveModel.filterOptionsModel?.filterBank_ID) {
                                            tempFilterOptionsModals.add(filterOptionsModel)
                                        }
                                    }
                                    if (tempFilterOptionsModals.size == 0) {
                                        filterSaveModels.remove(filterSaveModel)
                                    }
                                }
                            }
                            CreditCardFilterPref.setCCFilter(
                                downloadedFilters,
                                context
                            )
                        }
                        ModuleNames.GeneralJournal -> {
                            val downloadedFilters =
                                GeneralJournalFilterPref.getGJSavedFilter(context, false)
                            downloadedFilters?.let { filterSaveModels ->
                                for (filterSaveModel in ArrayList(
                                    filterSaveModels
                                )) {
                                    val tempFilterOptionsModals = ArrayList<FilterOptionsModel>()
                                    for (filterOptionsModel in filterOptionModelsArray!!) {
                                        if (filterOptionsModel.filterBank_ID == filterSaveModel.filterOptionsModel?.filterBank_ID) {
                                            tempFilterOptionsModals.add(filterOptionsModel)
                                        }
                                    }
                                    if (tempFilterOptionsModals.size == 0) {
                                        filterSaveModels.remove(filterSaveModel)
                                    }
                                }
                            }
                            GeneralJournalFilterPref.setGJFilter(downloadedFilters, context)
                        }
                        ModuleNames.CheckReimbursable -> {
                            val downloadedFilters =
                                ReimbursableExpensesFilterPref.getRESavedFilter(context, false)
                            downloadedFilters?.let { filterSaveModels ->
                                for (filterSaveModel in ArrayList(
                                    filterSaveModels
                                )) {
                                    val tempFilterOptionsModals = ArrayList<FilterOptionsModel>()
                                    for (filterOptionsModel in filterOptionModelsArray!!) {
                                        if (filterOptionsModel.filterBank_ID == filterSaveModel.filterOptionsModel?.filterBank_ID) {
                                            tempFilterOptionsModals.add(filterOptionsModel)
                                        }
                                    }
                                    if (tempFilterOptionsModals.size == 0) {
                                        filterSaveModels.remove(filterSaveModel)
                                    }
                                }
                            }
                            ReimbursableExpensesFilterPref.setREFilter(
                                downloadedFilters,
                                context
                            )
                        }
                        ModuleNames.Invoice -> {
                            val downloadedFilters =
                                InvoiceFilterPref.getInvoiceSavedFilter(context, false)

                            downloadedFilters?.let { filterSaveModels ->
                                for (filterSaveModel in ArrayList(
                                    filterSaveModels
                                )) {
                                    val tempFilterOptionsModals = ArrayList<FilterOptionsModel>()
                                    for (filterOptionsModel in filterOptionModelsArray!!) {
                                        if (filterOptionsModel.filterBank_ID == filterSaveModel.filterOptionsModel?.filterBank_ID) {
                                            tempFilterOptionsModals.add(filterOptionsModel)
                                        }
                                    }
                                    if (tempFilterOptionsModals.size == 0) {
                                        filterSaveModels.remove(filterSaveModel)
                                    }
                                }
                            }

                            InvoiceFilterPref.setInvoiceFilter(
                                downloadedFilters,
                                context
                            )
                        }
                        else -> {
                        }
                    }
                }
                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_FILTER_DOWNLOAD_FAILURE" -> {
                    // A missing message extra produces an empty toast rather than a null. Saved
                    // filters and the add button stay as they were on failure.
                    Toast.makeText(
                        context, intent.getStringExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE") ?: "",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            // Once the activity is finishing, the list rebuild is skipped because there is no
            // screen left to show it.
            if (!isFinishing)
                setUpFilterListFragment()
        }
    }

}
