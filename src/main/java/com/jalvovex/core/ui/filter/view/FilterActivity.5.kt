package com.jalvovex.core.ui.filter.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.jalvovex.core.BuildConfig
import com.jalvovex.core.R
import com.jalvovex.core.global.DashboardWidgetDataPref
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.SharedPrefs
import com.jalvovex.core.global.Utils
import com.jalvovex.core.model.apifilter.ApiFilter
import com.jalvovex.core.model.dashboard.Widget
import com.jalvovex.core.poseidon.storage.crud.ActivityCRUD
import com.jalvovex.core.poseidon.storage.crud.ClientCRUD
import com.jalvovex.core.poseidon.storage.crud.EmployeeCRUD
import com.jalvovex.core.poseidon.storage.crud.ExpenseCRUD
import com.jalvovex.core.poseidon.storage.crud.ExpenseLogCRUD
import com.jalvovex.core.poseidon.storage.crud.InvoiceCRUD
import com.jalvovex.core.poseidon.storage.crud.LinkedFileCRUD
import com.jalvovex.core.poseidon.storage.crud.NoteCRUD
import com.jalvovex.core.poseidon.storage.crud.PTORequestCRUD
import com.jalvovex.core.poseidon.storage.crud.PaymentCRUD
import com.jalvovex.core.poseidon.storage.crud.ProjectCRUD
import com.jalvovex.core.poseidon.storage.crud.ReviewerCRUD
import com.jalvovex.core.poseidon.storage.crud.TimeEntryCRUD
import com.jalvovex.core.poseidon.storage.crud.ToDoCRUD
import com.jalvovex.core.poseidon.storage.crud.VendorBillCRUD
import com.jalvovex.core.poseidon.storage.crud.VendorCRUD
import com.jalvovex.core.poseidon.sync.pagedsync.ActivityPageSyncIntentService
import com.jalvovex.core.poseidon.sync.pagedsync.ClientPageSyncIntentService
import com.jalvovex.core.poseidon.sync.pagedsync.EmployeePageSyncIntentService
import com.jalvovex.core.poseidon.sync.pagedsync.ExpenseLogPageSyncIntentService
import com.jalvovex.core.poseidon.sync.pagedsync.ExpensePageSyncIntentService
import com.jalvovex.core.poseidon.sync.pagedsync.InvoicePageSyncIntentService
import com.jalvovex.core.poseidon.sync.pagedsync.LinkedFilesPageSyncIntentService
import com.jalvovex.core.poseidon.sync.pagedsync.NotesPageSyncIntentService
import com.jalvovex.core.poseidon.sync.pagedsync.PaymentPageSyncIntentService
import com.jalvovex.core.poseidon.sync.pagedsync.ProjectPageSyncIntentService
import com.jalvovex.core.poseidon.sync.pagedsync.PtoPageSyncIntentService
import com.jalvovex.core.poseidon.sync.pagedsync.ReviewerPageSyncIntentService
import com.jalvovex.core.poseidon.sync.pagedsync.TimeEntryPageSyncIntentService
import com.jalvovex.core.poseidon.sync.pagedsync.ToDoPageSyncIntentService
import com.jalvovex.core.poseidon.sync.pagedsync.VendorBillPageSyncIntentService
import com.jalvovex.core.poseidon.sync.pagedsync.VendorPageSyncIntentService
import com.jalvovex.core.ui.dashboard.barchartwidget.aging.DashboardAgingWidgetPageSyncIntentService
import com.jalvovex.core.ui.dashboard.barchartwidget.billing.DashboardBillingWidgetPageSyncIntentService
import com.jalvovex.core.ui.dashboard.barchartwidget.cashflow.DashboardCashFlowWidgetPageSyncIntentService
import com.jalvovex.core.ui.dashboard.barchartwidget.dualbarchartwidgets.hours.DashboardHoursDualWidgetPageSyncIntentService
import com.jalvovex.core.ui.dashboard.barchartwidget.dualbarchartwidgets.incomeVSexpense.DashboardIncomeVSExpenseDualBarChartWidgetPageSyncIntentService
import com.jalvovex.core.ui.dashboard.barchartwidget.unbilledtime.DashboardUnbilledTimeWidgetPageSyncIntentService
import com.jalvovex.core.ui.dashboard.documentwidget.DashboardDocumentWidgetPageSyncIntentService
import com.jalvovex.core.ui.dashboard.filters.DashBoardFilterPref
import com.jalvovex.core.ui.dashboard.filters.DashBoardFilterPrefUtil
import com.jalvovex.core.ui.dashboard.linechart.earnedvalue.DashboardEarnedValueWidgetPageSyncIntentService
import com.jalvovex.core.ui.dashboard.piechartwidget.accountreceivablewidgets.expenseswidget.DashboardExpensesWidgetPageSyncIntentService
import com.jalvovex.core.ui.dashboard.piechartwidget.accountreceivablewidgets.incomewidget.DashboardIncomeWidgetPageSyncIntentService
import com.jalvovex.core.ui.dashboard.piechartwidget.services.DashboardAgedReceivablesWidgetPageSyncIntentService
import com.jalvovex.core.ui.dashboard.piechartwidget.services.DashboardPaidTimeOffCompHoursWidgetPageSyncIntentService
import com.jalvovex.core.ui.dashboard.piechartwidget.services.DashboardTimePerformanceWidgetPageSyncIntentService
import com.jalvovex.core.ui.dashboard.todowidget.DashboardToDoWidgetPageSyncIntentService
import com.jalvovex.core.ui.filter.add.FilterSaveModel
import com.jalvovex.core.ui.filter.add.filtertype.SelectedFilterIdsModel
import com.jalvovex.core.ui.filter.periodfilter.PeriodFilterModel
import com.jalvovex.core.ui.timeexpense.PageContainerFragment

 /**
  * Screen that applies the chosen filters: it notifies listeners, then refreshes the data of the
  * module named by moduleNames.
  */
 class FilterActivity : AppCompatActivity(), FilterViewFragment.OnListFragmentInteractionListener,
    FilterViewFragment.OnListScroll {

    private var keyParentGuid: String? = null
    private var keyEntryType: Int? = null
    /**
     * Sort passed to the EMPLOYEE, PROJECT, CLIENT, EXPENSE, VENDOR and ACTIVITY refreshes.
     */
    private var sortOrder: Enums.SortOrder = Enums.SortOrder.az

    private var reminderFilterObject: ApiFilter? = null
    private var periodFilterModel: PeriodFilterModel? = null
    private var widget: Widget? = null
    /**
     * Saved against the dashboard widget when a DASHBOARD filter is applied.
     */
    private var filterSaveModels = ArrayList<FilterSaveModel>()

    private var moduleNames: Enums.ModuleNames? = null


    private var downloadBroadcastReceiver = DownloadFilterOptionBroadcastReceiver()


    /**
     * Stops filter-option download broadcasts from reaching this activity while it is not visible.
     */
    override fun onStop() {
        super.onStop()
        LocalBroadcastManager.getInstance(this)
                .unregisterReceiver(downloadBroadcastReceiver)
    }

    /**
     * Extras are added to the launching intent itself, so position and status also go back with
     * any later setResult that passes this intent.
     */
    override fun onListFragmentInteraction(position: Int, status: Boolean) {
        if (BuildConfig.DEBUG) Log.i(TAG, "onListFragmentInteraction: ")
        val bundle = Bundle()
        bundle.putInt("position", position)
        bundle.putBoolean("status", status)
        val intent = intent
        intent.putExtras(bundle)
        // Marks the result as cancelled until Apply sets RESULT_OK in the dashboard or review
        // branches.
        setResult(Activity.RESULT_CANCELED, intent)

    }

    override fun onListScrollDown() {
        if (BuildConfig.DEBUG) Log.i(TAG, "onListScrollUp: ")
    }

    override fun onListScrollUp() {
        if (BuildConfig.DEBUG) Log.i(TAG, "onListScrollDown: ")

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.filter_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }


    /**
     * Home cancels and closes. Any other item applies the filter, refreshes the current module and
     * closes the activity.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val list = ArrayList<Any>()
        if (item.itemId == android.R.id.home) {
            setResult(Activity.RESULT_CANCELED, intent)
            finish()
        } else {
            // This broadcast goes out before the connectivity check, so listeners apply the filter
            // even when offline and no data is fetched again.
            val dataIntent = Intent("com.jalvovex.core.ui.filter.view.BROADCAST_APPLY_FILTER_ON_INVOICE_LIST")
            LocalBroadcastManager.getInstance(this@FilterActivity)
                    .sendBroadcast(dataIntent)

            // When offline, no module is refreshed, yet the activity still finishes below, with
            // whatever result was last set.
            if (Utils.isInternetAvailablity(applicationContext)) {

                // A null moduleNames matches no branch, so the activity only finishes.
                when (moduleNames) {
                    // Requires widget to be non-null; every widget access below uses !!, or ?.
                    // followed by !!, and throws otherwise.
                    Enums.ModuleNames.DASHBOARD -> {
                        val dashboardFilterModels = DashBoardFilterPrefUtil.dashboardFilterModels
                        // The instance is not kept, so this call matters only for what the
                        // constructor itself does with these models and the widget id.
                        DashBoardFilterPrefUtil(filterSaveModels, false, widget!!.dashboardWidget_ID, applicationContext)
                        DashBoardFilterPref.setShouldUseFiltersForDashboardList(true, applicationContext, widget!!.dashboardWidget_ID)

                        val arrayList = DashboardWidgetDataPref.readWidgets(applicationContext)
                        // Drop the cached data of this widget so it gets reloaded with the new filters
                        if (arrayList != null)
                            // Entries whose widget_ID differs from this widget's id are kept; only
                            // this widget's entry is removed.
                            DashboardWidgetDataPref.saveWidgets(applicationContext, arrayList.filter { it.widget_ID != widget?.dashboardWidget_ID })
                        // Any widget code not listed here still has its cached data dropped and
                        // gets RESULT_OK, but no sync is started for it.
                        when (Enums.DashBoardWidgetName.fromCode(widget?.widgetID!!)) {
                            Enums.DashBoardWidgetName.CASHFLOW_WIDGET -> {
                                DashboardCashFlowWidgetPageSyncIntentService.startActionGetPage(applicationContext, widget)
                            }
                            Enums.DashBoardWidgetName.BILLING_WIDGET -> {
                                DashboardBillingWidgetPageSyncIntentService.startActionGetPage(applicationContext, widget)
                            }
                            Enums.DashBoardWidgetName.AGING_WIDGET -> {
                                DashboardAgingWidgetPageSyncIntentService.startActionGetPage(applicationContext, widget)
                            }
                            Enums.DashBoardWidgetName.UNBILLED_WIDGET -> {
                                DashboardUnbilledTimeWidgetPageSyncIntentService.startActionGetPage(applicationContext, widget)
                            }
                            Enums.DashBoardWidgetName.PTO_COMP_HOURS_WIDGET -> {
                                DashboardPaidTimeOffCompHoursWidgetPageSyncIntentService.startActionGetPage(applicationContext, widget!!)
                            }
                            Enums.DashBoardWidgetName.HOURS_DUAL_BAR_CHART_WIDGET -> {
                                DashboardHoursDualWidgetPageSyncIntentService.startActionGetPage(applicationContext, widget)
                            }
                            Enums.DashBoardWidgetName.INCOME_VS_EXPENSE_DUAL_BARCHART_WIDGET -> {
                                DashboardIncomeVSExpenseDualBarChartWidgetPageSyncIntentService.startActionGetPage(applicationContext, widget)
                            }
                            Enums.DashBoardWidgetName.INCOME_PIE_CHART_WIDGET -> {
                                DashboardIncomeWidgetPageSyncIntentService.startActionGetPage(applicationContext, widget)
                            }
                            Enums.DashBoardWidgetName.EXPENSE_PIE_CHART_WIDGET -> {
                                DashboardExpensesWidgetPageSyncIntentService.startActionGetPage(applicationContext, widget)
                            }
                            Enums.DashBoardWidgetName.AGED_RECIVABLES_PIE_CHART_WIDGET -> {
                                DashboardAgedReceivablesWidgetPageSyncIntentService.startActionGetPage(applicationContext, widget)
                            }
                            Enums.DashBoardWidgetName.TIME_PERFORMANCE_PIE_CHART_WIDGET -> {
                                DashboardTimePerformanceWidgetPageSyncIntentService.startActionGetPage(applicationContext, widget)
                            }

                            Enums.DashBoardWidgetName.EARNED_VALUE_LINE_CHART_WIDGET -> {
                                DashboardEarnedValueWidgetPageSyncIntentService.startActionGetPage(applicationContext, widget)
                            }
                            Enums.DashBoardWidgetName.DOCUMENT_WIDGET -> {
                                DashboardDocumentWidgetPageSyncIntentService.startActionGetPage(applicationContext, 25, 0, widget, true)
                            }
                            Enums.DashBoardWidgetName.TODO_WIDGET -> {
                                DashboardToDoWidgetPageSyncIntentService.startActionGetPage(applicationContext, 25, 0, widget!!, true)
                            }
                            Enums.DashBoardWidgetName.WORKFLOW_WIDGET -> {
                                var widgetSaveFilterList = DashBoardFilterPref.getDashboardSavedWidgetFilter(applicationContext, widget?.dashboardWidget_ID)
                                if (widgetSaveFilterList != null && widgetSaveFilterList.size > 0) {
                                    // Only the first selected id of the first saved filter is
                                    // read, so that list must hold at least one
                                    // SelectedFilterIdsModel. A guid that does not parse as an Int
                                    // leaves the stored workflow selection as it was.
                                    if ((widgetSaveFilterList[0].selectedModelIds[0] as SelectedFilterIdsModel).guid.toIntOrNull() != null) {
                                        SharedPrefs.setSelectedWorkFlowWidget((widgetSaveFilterList[0].selectedModelIds[0] as SelectedFilterIdsModel).guid.toInt(), applicationContext)
                                    }
                                }

                            }
                            else -> {
                            }
                        }
                        // Only the dashboard and the two review modules set RESULT_OK. The list
                        // modules below finish with the earlier result, RESULT_CANCELED by default
                        // or as set in onListFragmentInteraction.
                        setResult(Activity.RESULT_OK, intent);
                    }
                    Enums.ModuleNames.TIME_ENTRY_REVIEW -> {
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                    }
                    Enums.ModuleNames.EXPENSE_LOG_REVIEW -> {
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                    }
                    // Each list module empties its local table before requesting data again, so
                    // rows filtered out by the new criteria are not left behind.
                    Enums.ModuleNames.INVOICE -> {
                        InvoiceCRUD.removeAll(applicationContext)
                        InvoicePageSyncIntentService.startActionGetPage(applicationContext, 25, 0, true, null)
                    }
                    Enums.ModuleNames.EMPLOYEE -> {
                        EmployeeCRUD.removeAll(applicationContext)
                        EmployeePageSyncIntentService.startActionGetPage(applicationContext, 25, 0, true, sortOrder)
                    }
                    Enums.ModuleNames.REVIEWER -> {
                        ReviewerCRUD.removeAll(applicationContext)
                        // Uses the date range held by PageContainerFragment, so the refresh covers
                        // the same period the list shows.
                        ReviewerPageSyncIntentService.startActionGetPage(applicationContext, 25, 0, PageContainerFragment.startDateTime, PageContainerFragment.endDateTime, null)
                    }
                    Enums.ModuleNames.PAYMENT -> {
                        PaymentCRUD.removeAll(applicationContext)
                        PaymentPageSyncIntentService.startActionGetPage(applicationContext, 25, 0, true)
                    }
                    Enums.ModuleNames.PROJECT -> {
                        ProjectCRUD.removeAll(applicationContext)
                        ProjectPageSyncIntentService.startActionGetPage(applicationContext, 25, 0, true, sortOrder)
                    }
                    Enums.ModuleNames.CLIENT -> {
                        ClientCRUD.removeAll(applicationContext)
                        ClientPageSyncIntentService.startActionGetPage(applicationContext, 25, 0, true, sortOrder)
                    }
                    Enums.ModuleNames.NOTE -> {
                        NoteCRUD.removeAll(applicationContext)
                        NotesPageSyncIntentService.startActionGetPage(applicationContext, 25, 0, keyParentGuid, keyEntryType!!, periodFilterModel)
                    }
                    Enums.ModuleNames.TODO -> {
                        ToDoCRUD.removeAll(applicationContext)
                        ToDoPageSyncIntentService.startActionGetPage(applicationContext, 25, 0, keyParentGuid, keyEntryType!!, reminderFilterObject, periodFilterModel)
                    }
                    Enums.ModuleNames.LINKED_FILES -> {
                        LinkedFileCRUD.removeAll(applicationContext)
                        LinkedFilesPageSyncIntentService.startActionGetPage(applicationContext, 25, 0, keyParentGuid, keyEntryType!!, periodFilterModel)
                    }
                    Enums.ModuleNames.EXPENSE -> {
                        ExpenseCRUD.removeAll(applicationContext)
                        ExpensePageSyncIntentService.startActionGetPage(applicationContext, 25, 0, true, sortOrder)
                    }
                    Enums.ModuleNames.VENDOR -> {
                        VendorCRUD.removeAll(applicationContext)
                        VendorPageSyncIntentService.startActionGetPage(applicationContext, 25, 0, true, sortOrder)
                    }
                    Enums.ModuleNames.TIME_ENTRY -> {
                        TimeEntryCRUD.removeAll(applicationContext)
                        // Here and for EXPENSE_LOG, the date range comes before the 0, unlike
                        // REVIEWER where it follows it.
                        TimeEntryPageSyncIntentService.startActionGetPage(applicationContext, 25, PageContainerFragment.startDateTime, PageContainerFragment.endDateTime, 0, true)
                    }
                    Enums.ModuleNames.ACTIVITY -> {
                        ActivityCRUD.removeAll(applicationContext)
                        ActivityPageSyncIntentService.startActionGetPage(applicationContext, 25, 0, true, sortOrder)
                    }
                    Enums.ModuleNames.EXPENSE_LOG -> {
                        ExpenseLogCRUD.removeAll(applicationContext)
                        ExpenseLogPageSyncIntentService.startActionGetPage(applicationContext, 25, PageContainerFragment.startDateTime, PageContainerFragment.endDateTime, 0, true)
                    }
                    Enums.ModuleNames.VENDOR_BILL -> {
                        VendorBillCRUD.removeAll(applicationContext)
                        VendorBillPageSyncIntentService.startActionGetPage(applicationContext, 25, 0, true, null)
                    }
                    Enums.ModuleNames.PTO -> {
                        PTORequestCRUD.removeAll(applicationContext)
                        PtoPageSyncIntentService.startActionGetPage(applicationContext, 25, 0, true, null)
                    }
                    else -> {
                    }

                }
            }
            // Runs for every applied filter, online or not. The review branches have already
            // called finish() above.
            finish()

        }
        // Both branches return the superclass result, after finish() has already been called.
        return super.onOptionsItemSelected(item)
    }

    companion object {
        private const val TAG = "FilterActivity"
    }

}
