/*
 * Fetches summary totals for seven list screens (PTO, clients, employees, vendors, projects, time
 * entries and expense entries) from the server off the main thread, and hands them to the UI
 * through NonPersistantPrefs and local broadcasts. Callers go through a companion start helper,
 * which builds an Intent with a private action and, for time and expense entries, a start and end
 * date. onHandleIntent dispatches on that action to the matching handleAction method. Each handler
 * reads that screen's saved filter when filtering is on, builds a request body with
 * CoreSyncFilterUtil, posts it and returns the parsed model, or null after a caught network
 * exception. For a non-null model, onHandleIntent writes each total into NonPersistantPrefs as a
 * string and only then sends that screen's broadcast, so receivers read the prefs after the
 * broadcast arrives.
 */
package com.jalvovex.core.ui

import android.app.IntentService
import android.content.Context
import android.content.Intent
import android.media.DeniedByServerException
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.jalvovex.core.global.LocalAccountAccessor
import com.jalvovex.core.global.NonPersistantPrefs
import com.jalvovex.core.global.filters.ClientFilterPref
import com.jalvovex.core.global.filters.EmployeeFilterPref
import com.jalvovex.core.global.filters.ExpenseLogFilterPref
import com.jalvovex.core.global.filters.ProjectFilterPref
import com.jalvovex.core.global.filters.PtoFilterPref
import com.jalvovex.core.global.filters.TimeEntryFilterPref
import com.jalvovex.core.global.filters.VendorFilterPref
import com.jalvovex.core.model.PtoInfoBarModel
import com.jalvovex.core.model.apifilter.FilterItem
import com.jalvovex.core.model.exceptions.ExpectationFailedException
import com.jalvovex.core.model.exceptions.IOGeneralException
import com.jalvovex.core.model.exceptions.NotFound404Exception
import com.jalvovex.core.model.exceptions.ServerException
import com.jalvovex.core.model.exceptions.TimeoutException
import com.jalvovex.core.model.exceptions.UnauthorizedException
import com.jalvovex.core.model.infobarmodels.ClientInfoBarModel
import com.jalvovex.core.model.infobarmodels.EmployeeInfoBarModel
import com.jalvovex.core.model.infobarmodels.ExpenseEntryInfoBarModel
import com.jalvovex.core.model.infobarmodels.ProjectInfoBarModel
import com.jalvovex.core.model.infobarmodels.TimeEntryInfoBarModel
import com.jalvovex.core.model.infobarmodels.VendorInfoBarModel
import com.jalvovex.core.poseidon.http.CoreNetworkUtils
import com.jalvovex.core.poseidon.sync.CoreSyncFilterUtil
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils
import com.jalvovex.core.ui.filter.utils.FilterUtils
import org.joda.time.DateTime

/**
 * An [IntentService] subclass for handling asynchronous task requests in a service on a separate
 * handler thread.
 */
class InfoBarIntentService : IntentService("InfoBarIntentService") {

    /**
     * Runs on the IntentService worker thread, which takes queued intents one at a time, so the
     * blocking network calls below do not touch the main thread. A null intent or an unrecognised
     * action does nothing. Exceptions that the handlers do not catch leave this method unhandled.
     */
    override fun onHandleIntent(intent: Intent?) {
        if (intent != null) {
            val action = intent.action
            if (ACTION_PTO_INFOBAR == action) {
                // The PTO handler is declared to return Any?, so its result is cast back to the
                // model type here. A null from a failed request passes through the nullable cast
                // and skips the block.
                val ptoInfoBarModel = handleActionPtoInfoBar() as PtoInfoBarModel?
                if (ptoInfoBarModel != null) {
                    // Each total is stored as its toString text, with a fallback when the field is
                    // null. For example, 7.5 vacation hours becomes "7.5", and a missing value
                    // becomes "0.0".
                    val vacationTimeUsed = if (ptoInfoBarModel.totalVacationHoursUsed != null) ptoInfoBarModel.totalVacationHoursUsed.toString() else "0.0"
                    NonPersistantPrefs.setVacTimeUsed(vacationTimeUsed, applicationContext)

                    val sickTimeUsed = if (ptoInfoBarModel.totalSickHoursUsed != null) ptoInfoBarModel.totalSickHoursUsed.toString() else "0.0"
                    NonPersistantPrefs.setSickTimeUsed(sickTimeUsed, applicationContext)

                    val compTimeAvailable = if (ptoInfoBarModel.totalCompensationHoursAvailable != null) ptoInfoBarModel.totalCompensationHoursAvailable.toString() else "0.0"
                    NonPersistantPrefs.setCompTimeAvailable(compTimeAvailable, applicationContext)

                    // Sent only after all three prefs are written, so a receiver that reacts to
                    // this broadcast by reading NonPersistantPrefs sees the new values. When the
                    // request fails, nothing is broadcast and the prefs keep their previous
                    // values.
                    LocalBroadcastManager.getInstance(this).sendBroadcast(Intent(BROADCAST_PTO_INFOBAR))
                }
            } else if (ACTION_CLIENT_INFOBAR == action) {
                val clientInfoBarModel = handleActionClientInfoBar()
                if (clientInfoBarModel != null) {
                    // The client, vendor, project, time entry and expense totals fall back to "0",
                    // not the "0.0" used for PTO and employee totals. For example, a null
                    // work-in-progress amount is stored as "0".
                    val wip = if (clientInfoBarModel.workInProgressAmount != null) clientInfoBarModel.workInProgressAmount.toString() else "0"
                    NonPersistantPrefs.setWorkInProgressAmount(wip, applicationContext)

                    val openInvoices = if (clientInfoBarModel.openInvoicesAmount != null) clientInfoBarModel.openInvoicesAmount.toString() else "0"
                    NonPersistantPrefs.setOpenInvoicesAmount(openInvoices, applicationContext)

                    val overDue = if (clientInfoBarModel.overDueInvoicesAmount != null) clientInfoBarModel.overDueInvoicesAmount.toString() else "0"
                    NonPersistantPrefs.setOverDueInvoicesAmount(overDue, applicationContext)

                    LocalBroadcastManager.getInstance(this).sendBroadcast(Intent(BROADCAST_CLIENT_INFOBAR))
                }
            } else if (ACTION_EMPLOYEE_INFOBAR == action) {
                val employeeInfoBarModel = handleActionEmployeeInfoBar()
                if (employeeInfoBarModel != null) {
                    // Employee totals use "0.0" as the fallback, like the PTO totals above.
                    val readyToBill = if (employeeInfoBarModel.readyToBill != null) employeeInfoBarModel.readyToBill.toString() else "0.0"
                    NonPersistantPrefs.setReadyToBill(readyToBill, applicationContext)

                    val awaitingApproval = if (employeeInfoBarModel.awaitApproval != null) employeeInfoBarModel.awaitApproval.toString() else "0.0"
                    NonPersistantPrefs.setAwaitingApproval(awaitingApproval, applicationContext)

                    val unpaidReimbursable = if (employeeInfoBarModel.unPaidReimbursables != null) employeeInfoBarModel.unPaidReimbursables.toString() else "0.0"
                    NonPersistantPrefs.setUnpaidReimbulsable(unpaidReimbursable, applicationContext)

                    LocalBroadcastManager.getInstance(this).sendBroadcast(Intent(BROADCAST_EMPLOYEE_INFOBAR))
                }
            } else if (ACTION_VENDOR_INFOBAR == action) {
                val vendorInfoBarModel = handleActionVendorInfoBar()
                if (vendorInfoBarModel != null) {
                    // Vendor totals are written to the vendor-specific pref setters, kept apart
                    // from the client and project values of the same kind.
                    val workInProgress = if (vendorInfoBarModel.workInProgress != null) vendorInfoBarModel.workInProgress.toString() else "0"
                    NonPersistantPrefs.setVendorWorkInProgress(workInProgress, applicationContext)

                    val unApprovedRecord = if (vendorInfoBarModel.unApprovedRecords != null) vendorInfoBarModel.unApprovedRecords.toString() else "0"
                    NonPersistantPrefs.setVendorUnApprovedRecords(unApprovedRecord, applicationContext)

                    // The field name upaidBills is the model's own, and the value goes to the
                    // vendor unpaid-bills pref.
                    val unpaidBills = if (vendorInfoBarModel.upaidBills != null) vendorInfoBarModel.upaidBills.toString() else "0"
                    NonPersistantPrefs.setVendorUnpaidBills(unpaidBills, applicationContext)

                    LocalBroadcastManager.getInstance(this).sendBroadcast(Intent(BROADCAST_VENDOR_INFOBAR))
                }
            } else if (ACTION_PROJECT_INFOBAR == action) {
                val projectInfoBarModel = handleActionProjectInfoBar()
                if (projectInfoBarModel != null) {
                    // Project totals go to project-specific setters, kept apart from the employee
                    // ready-to-bill and vendor work-in-progress values.
                    val readyToBill = if (projectInfoBarModel.readyToBill != null) projectInfoBarModel.readyToBill.toString() else "0"
                    NonPersistantPrefs.setProjectReadyToBill(readyToBill, applicationContext)

                    val workInProgress = if (projectInfoBarModel.workInProgress != null) projectInfoBarModel.workInProgress.toString() else "0"
                    NonPersistantPrefs.setProjectWorkInProgress(workInProgress, applicationContext)

                    val overDueInvoices = if (projectInfoBarModel.overDueInvoices != null) projectInfoBarModel.overDueInvoices.toString() else "0"
                    NonPersistantPrefs.setProjectOverDueInvoices(overDueInvoices, applicationContext)

                    LocalBroadcastManager.getInstance(this).sendBroadcast(Intent(BROADCAST_PROJECT_INFOBAR))
                }
            } else if (ACTION_TIMEENTRY_INFOBAR == action) {
                // Both dates default to the current moment. They are used as they are unless the
                // intent carries both date extras with non-null values.
                var startDate: DateTime? = DateTime.now()
                var endDate: DateTime? = DateTime.now()

                // Both extras must exist and both must be non-null, or both defaults are kept. For
                // example, when a caller passes null for endDate, the extra exists but holds null,
                // so both dates stay at now, even a start date the caller supplied.
                if (intent.hasExtra(EXTRA_START_DATE) && intent.hasExtra(EXTRA_END_DATE) &&
                        intent.getSerializableExtra(EXTRA_START_DATE) != null && intent.getSerializableExtra(EXTRA_END_DATE) != null) {
                    // The safe cast gives null instead of throwing when the extra is some other
                    // Serializable type. That null is passed on to the request builder.
                    startDate = intent.getSerializableExtra(EXTRA_START_DATE) as? DateTime
                    endDate = intent.getSerializableExtra(EXTRA_END_DATE) as? DateTime
                }

                // The resulting model carries the time totals for the chosen dates, the saved
                // filter and the current employee.
                val timeEntryInfoBarModel = handleActionTimeEntryInfoBar(startDate, endDate)
                if (timeEntryInfoBarModel != null) {
                    val actualHours = if (timeEntryInfoBarModel.actualHours != null) timeEntryInfoBarModel.actualHours.toString() else "0"
                    NonPersistantPrefs.setTimeEntryActualHours(actualHours, applicationContext)

                    val clientHours = if (timeEntryInfoBarModel.clientHours != null) timeEntryInfoBarModel.clientHours.toString() else "0"
                    NonPersistantPrefs.setTimeEntryClientHours(clientHours, applicationContext)

                    val chargeAmount = if (timeEntryInfoBarModel.chargeAmount != null) timeEntryInfoBarModel.chargeAmount.toString() else "0"
                    NonPersistantPrefs.setTimeEntryChargeAmount(chargeAmount, applicationContext)

                    LocalBroadcastManager.getInstance(this).sendBroadcast(Intent(BROADCAST_TIMEENTRY_INFOBAR))
                }
            } else if (ACTION_EXPENSEENTRY_INFOBAR == action) {
                // Uses the same date defaulting and extra rules as the time entry branch above.
                var startDate: DateTime? = DateTime.now()
                var endDate: DateTime? = DateTime.now()

                if (intent.hasExtra(EXTRA_START_DATE) && intent.hasExtra(EXTRA_END_DATE) &&
                        intent.getSerializableExtra(EXTRA_START_DATE) != null && intent.getSerializableExtra(EXTRA_END_DATE) != null) {
                    startDate = intent.getSerializableExtra(EXTRA_START_DATE) as? DateTime
                    endDate = intent.getSerializableExtra(EXTRA_END_DATE) as? DateTime
                }

                val expenseEntryInfoBarModel = handleActionExpenseEntryInfoBar(startDate, endDate)
                if (expenseEntryInfoBarModel != null) {
                    val units = if (expenseEntryInfoBarModel.units != null) expenseEntryInfoBarModel.units.toString() else "0"
                    NonPersistantPrefs.setExpenseEntryUnits(units, applicationContext)

                    val chargeAmount = if (expenseEntryInfoBarModel.chargeAmount != null) expenseEntryInfoBarModel.chargeAmount.toString() else "0"
                    NonPersistantPrefs.setExpenseEntryChargeAmount(chargeAmount, applicationContext)

                    // Unlike every other total, a missing cost amount is stored as "N/A" rather
                    // than a zero.
                    val costBillAmount = if (expenseEntryInfoBarModel.costAmount != null) expenseEntryInfoBarModel.costAmount.toString() else "N/A"
                    NonPersistantPrefs.setExpenseEntryCostAmount(costBillAmount, applicationContext)

                    // The foreign cost amount falls back to "0", like the other expense totals.
                    val foreignCostAmount = if (expenseEntryInfoBarModel.foreignCostAmount != null) expenseEntryInfoBarModel.foreignCostAmount.toString() else "0"
                    NonPersistantPrefs.setExpenseEntryForeignCostAmount(foreignCostAmount, applicationContext)

                    // Sent after all four expense prefs are written, so receivers read the
                    // complete set.
                    LocalBroadcastManager.getInstance(this).sendBroadcast(Intent(BROADCAST_EXPENSEENTRY_INFOBAR))
                }
            }
        }
    }

    /**
     * Requests the project summary totals. The saved project filter is applied only when the
     * project list's use-filter pref is on; otherwise an empty filter list is sent.
     */
    private fun handleActionProjectInfoBar(): ProjectInfoBarModel? {
        val coreNetworkUtils = CoreNetworkUtils()
        val useFilter = ProjectFilterPref.getShouldUseFiltersForProjectList(applicationContext)
        // Starts as an empty list, so the request body always gets a list when filtering is off.
        var filterItemsToBeApplied: ArrayList<FilterItem>? = ArrayList()
        if (useFilter) {
            // The saved filter is force-unwrapped. If it is null while filtering is on, the
            // resulting NullPointerException is not among the exceptions caught below and
            // propagates out of onHandleIntent.
            val savedFilter = ProjectFilterPref.getProjectSavedFilter(applicationContext, true)
            filterItemsToBeApplied = FilterUtils.getFilterItemsForFilterTobeApplied(savedFilter!!, false, false)
        }
        // Built with the fixed arguments 25 and 0, the same ones the client, employee and vendor
        // requests use.
        val reqBodyFilter = CoreSyncFilterUtil.buildFilterForProjectInfobar(25, 0, filterItemsToBeApplied)
        @Suppress("UsePropertyAccessSyntax")
        try {
            // The base URL comes from AuthenticationUtils, and the safe cast turns any result that
            // is not a ProjectInfoBarModel into null.
            return coreNetworkUtils.post(AuthenticationUtils.getCoreBaseUrl(applicationContext, false) + "/api//Project/ProjectSummary/",
                    applicationContext, reqBodyFilter, ProjectInfoBarModel::class.java, "POST", false, false, null) as? ProjectInfoBarModel
        } catch (e: NotFound404Exception) {
            // Each listed exception is only printed. Control then falls through to return null,
            // and onHandleIntent skips the pref writes and the broadcast.
            e.printStackTrace()
        } catch (e: TimeoutException) {
            e.printStackTrace()
        } catch (e: ServerException) {
            e.printStackTrace()
        } catch (e: IOGeneralException) {
            e.printStackTrace()
        } catch (e: UnauthorizedException) {
            e.printStackTrace()
        } catch (e: DeniedByServerException) {
            e.printStackTrace()
        } catch (e: ExpectationFailedException) {
            e.printStackTrace()
        }

        // Reached only after one of the caught exceptions.
        return null
    }

    /**
     * Requests the time entry page totals for the given dates. It applies the saved time entry
     * filter when that list's use-filter pref is on, and scopes the request to the current
     * account's employee id.
     */
    private fun handleActionTimeEntryInfoBar(startDate: DateTime?, endDate: DateTime?): TimeEntryInfoBarModel? {
        val coreNetworkUtils = CoreNetworkUtils()

        val useFilter = TimeEntryFilterPref.getShouldUseFiltersForTEList(applicationContext)
        var filterItemsToBeApplied: ArrayList<FilterItem>? = ArrayList()
        if (useFilter) {
            val savedFilter = TimeEntryFilterPref.getTESavedFilter(applicationContext, true)
            filterItemsToBeApplied = FilterUtils.getFilterItemsForFilterTobeApplied(savedFilter!!, false, false)
        }
        // No current account is tolerated here. A null account sends a null employee id to the
        // builder instead of throwing, unlike the PTO handler.
        val localAccountAccessor = LocalAccountAccessor(applicationContext)
        val account = localAccountAccessor.currentAccount
        // Passes the fixed arguments -1 and -1, as the expense and PTO builders also receive,
        // followed by the filters, the employee id and the possibly null dates.
        val reqBodyFilter = CoreSyncFilterUtil.buildFilterForTimeEntryInfoBar(-1, -1, filterItemsToBeApplied, account?.empId, startDate, endDate)
        @Suppress("UsePropertyAccessSyntax")
        try {
            // A result that is not a TimeEntryInfoBarModel becomes null through the safe cast.
            return coreNetworkUtils.post(AuthenticationUtils.getCoreBaseUrl(applicationContext, false) + "/api//TimeEntry/TimePageTotals/",
                    applicationContext, reqBodyFilter, TimeEntryInfoBarModel::class.java, "POST", false, false, null) as? TimeEntryInfoBarModel
        } catch (e: NotFound404Exception) {
            // Caught exceptions are printed and lead to the null return below.
            e.printStackTrace()
        } catch (e: TimeoutException) {
            e.printStackTrace()
        } catch (e: ServerException) {
            e.printStackTrace()
        } catch (e: IOGeneralException) {
            e.printStackTrace()
        } catch (e: UnauthorizedException) {
            e.printStackTrace()
        } catch (e: DeniedByServerException) {
            e.printStackTrace()
        } catch (e: ExpectationFailedException) {
            e.printStackTrace()
        }

        return null
    }

    /**
     * Mirrors the time entry handler. It uses the expense log filter prefs, the expense totals
     * endpoint and the expense entry model.
     */
    private fun handleActionExpenseEntryInfoBar(startDate: DateTime?, endDate: DateTime?): ExpenseEntryInfoBarModel? {
        val coreNetworkUtils = CoreNetworkUtils()

        val useFilter = ExpenseLogFilterPref.getShouldUseFiltersForELList(applicationContext)
        var filterItemsToBeApplied: ArrayList<FilterItem>? = ArrayList()
        if (useFilter) {
            // A null saved filter while filtering is on throws here, outside the caught
            // exceptions.
            val savedFilter = ExpenseLogFilterPref.getELSavedFilter(applicationContext, true)
            filterItemsToBeApplied = FilterUtils.getFilterItemsForFilterTobeApplied(savedFilter!!, false, false)
        }
        val localAccountAccessor = LocalAccountAccessor(applicationContext)
        val account = localAccountAccessor.currentAccount
        // The same -1 and -1 arguments and the same nullable employee id as the time entry
        // request.
        val reqBodyFilter = CoreSyncFilterUtil.buildFilterForExpenseEntryInfoBar(-1, -1, filterItemsToBeApplied, account?.empId, startDate, endDate)
        @Suppress("UsePropertyAccessSyntax")
        try {
            return coreNetworkUtils.post(AuthenticationUtils.getCoreBaseUrl(applicationContext, false) + "/api//ExpenseLog/ExpensePageTotals/",
                    applicationContext, reqBodyFilter, ExpenseEntryInfoBarModel::class.java, "POST", false, false, null) as? ExpenseEntryInfoBarModel
        } catch (e: NotFound404Exception) {
            e.printStackTrace()
        } catch (e: TimeoutException) {
            e.printStackTrace()
        } catch (e: ServerException) {
            e.printStackTrace()
        } catch (e: IOGeneralException) {
            e.printStackTrace()
        } catch (e: UnauthorizedException) {
            e.printStackTrace()
        } catch (e: DeniedByServerException) {
            e.printStackTrace()
        } catch (e: ExpectationFailedException) {
            e.printStackTrace()
        }

        return null
    }

    /**
     * Requests the vendor summary totals. The saved vendor filter is used only when the vendor
     * list's use-filter pref is on.
     */
    private fun handleActionVendorInfoBar(): VendorInfoBarModel? {
        val coreNetworkUtils = CoreNetworkUtils()
        val useFilter = VendorFilterPref.getShouldUseFiltersForVendorList(applicationContext)
        var filterItemsToBeApplied: ArrayList<FilterItem>? = ArrayList()
        if (useFilter) {
            val savedFilter = VendorFilterPref.getVendorSavedFilter(applicationContext, true)
            filterItemsToBeApplied = FilterUtils.getFilterItemsForFilterTobeApplied(savedFilter!!, false, false)
        }
        // Built with the same builder and the same 25 and 0 arguments as the employee request
        // below.
        val reqBodyFilter = CoreSyncFilterUtil.buildFilterForEmployee(25, 0, filterItemsToBeApplied)
        @Suppress("UsePropertyAccessSyntax")
        try {
            // A result that is not a VendorInfoBarModel becomes null through the safe cast.
            return coreNetworkUtils.post(AuthenticationUtils.getCoreBaseUrl(applicationContext, false) + "/api//Vendor/VendorsSummary/",
                    applicationContext, reqBodyFilter, VendorInfoBarModel::class.java, "POST", false, false, null) as? VendorInfoBarModel
        } catch (e: NotFound404Exception) {
            e.printStackTrace()
        } catch (e: TimeoutException) {
            e.printStackTrace()
        } catch (e: ServerException) {
            e.printStackTrace()
        } catch (e: IOGeneralException) {
            e.printStackTrace()
        } catch (e: UnauthorizedException) {
            e.printStackTrace()
        } catch (e: DeniedByServerException) {
            e.printStackTrace()
        } catch (e: ExpectationFailedException) {
            e.printStackTrace()
        }

        return null
    }

    /**
     * Requests the employee summary totals. The saved employee filter is used only when the
     * employee list's use-filter pref is on.
     */
    private fun handleActionEmployeeInfoBar(): EmployeeInfoBarModel? {
        val coreNetworkUtils = CoreNetworkUtils()
        val useFilter = EmployeeFilterPref.getShouldUseFiltersForEmployeeList(applicationContext)
        var filterItemsToBeApplied: ArrayList<FilterItem>? = ArrayList()
        if (useFilter) {
            val savedFilter = EmployeeFilterPref.getEmployeeSavedFilter(applicationContext, true)
            filterItemsToBeApplied = FilterUtils.getFilterItemsForFilterTobeApplied(savedFilter!!, false, false)
        }
        val reqBodyFilter = CoreSyncFilterUtil.buildFilterForEmployee(25, 0, filterItemsToBeApplied)
        @Suppress("UsePropertyAccessSyntax")
        try {
            // A result that is not an EmployeeInfoBarModel becomes null through the safe cast.
            return coreNetworkUtils.post(AuthenticationUtils.getCoreBaseUrl(applicationContext, false) + "/api//Employee/EmployeesSummary/",
                    applicationContext, reqBodyFilter, EmployeeInfoBarModel::class.java, "POST", false, false, null) as? EmployeeInfoBarModel
        } catch (e: NotFound404Exception) {
            e.printStackTrace()
        } catch (e: TimeoutException) {
            e.printStackTrace()
        } catch (e: ServerException) {
            e.printStackTrace()
        } catch (e: IOGeneralException) {
            e.printStackTrace()
        } catch (e: UnauthorizedException) {
            e.printStackTrace()
        } catch (e: DeniedByServerException) {
            e.printStackTrace()
        } catch (e: ExpectationFailedException) {
            e.printStackTrace()
        }

        return null
    }

    /**
     * Requests the client summary totals. The saved client filter is used only when the client
     * list's use-filter pref is on.
     */
    private fun handleActionClientInfoBar(): ClientInfoBarModel? {
        val coreNetworkUtils = CoreNetworkUtils()
        val useFilter = ClientFilterPref.getShouldUseFiltersForClientList(applicationContext)
        var filterItemsToBeApplied: ArrayList<FilterItem>? = ArrayList()
        if (useFilter) {
            val savedFilter = ClientFilterPref.getClientSavedFilter(applicationContext, true)
            filterItemsToBeApplied = FilterUtils.getFilterItemsForFilterTobeApplied(savedFilter!!, false, false)
        }
        // Uses the client-specific builder with the same 25 and 0 arguments as the project
        // request.
        val reqBodyFilter = CoreSyncFilterUtil.buildFilterForClients(25, 0, filterItemsToBeApplied)
        @Suppress("UsePropertyAccessSyntax")
        try {
            return coreNetworkUtils.post(AuthenticationUtils.getCoreBaseUrl(applicationContext, false) + "/api//Client/ClientSummary/",
                    applicationContext, reqBodyFilter, ClientInfoBarModel::class.java, "POST", false, false, null) as? ClientInfoBarModel
        } catch (e: NotFound404Exception) {
            e.printStackTrace()
        } catch (e: TimeoutException) {
            e.printStackTrace()
        } catch (e: ServerException) {
            e.printStackTrace()
        } catch (e: IOGeneralException) {
            e.printStackTrace()
        } catch (e: UnauthorizedException) {
            e.printStackTrace()
        } catch (e: DeniedByServerException) {
            e.printStackTrace()
        } catch (e: ExpectationFailedException) {
            e.printStackTrace()
        }

        return null
    }

    /**
     * Requests the PTO total hours for the current employee. It returns Any?, which onHandleIntent
     * casts back to PtoInfoBarModel?.
     */
    private fun handleActionPtoInfoBar(): Any? {
        val localAccountAccessor = LocalAccountAccessor(applicationContext)
        val account = localAccountAccessor.currentAccount
        // Requires a current account. Without one, the force-unwrap throws before the try block,
        // so no network call is made and the exception leaves onHandleIntent.
        val empId = account!!.empId

        val coreNetworkUtils = CoreNetworkUtils()
        val useFilter = PtoFilterPref.getShouldUseFiltersForPtoList(applicationContext)
        var filterItemsToBeApplied: ArrayList<FilterItem>? = ArrayList()
        if (useFilter) {
            val savedFilter = PtoFilterPref.getPtoSavedFilter(applicationContext, true)
            filterItemsToBeApplied = FilterUtils.getFilterItemsForFilterTobeApplied(savedFilter!!, false, false)
        }

        // Unlike the other builders, this one receives the employee id first and the application
        // context last.
        val pagedReqBody = CoreSyncFilterUtil.buildFilterForPto(empId, -1, -1, filterItemsToBeApplied, applicationContext)
        @Suppress("UsePropertyAccessSyntax")
        try {
            // The safe cast gives a PtoInfoBarModel or null, even though the declared return type
            // is Any?.
            return coreNetworkUtils.post(AuthenticationUtils.getCoreBaseUrl(applicationContext, false) + "/api//PTO/GetTotalHours/",
                    applicationContext, pagedReqBody, PtoInfoBarModel::class.java, "POST", false, false, null) as? PtoInfoBarModel
        } catch (e: NotFound404Exception) {
            // As in the other handlers, the listed exceptions are printed and the method returns
            // null.
            e.printStackTrace()
        } catch (e: TimeoutException) {
            e.printStackTrace()
        } catch (e: ServerException) {
            e.printStackTrace()
        } catch (e: IOGeneralException) {
            e.printStackTrace()
        } catch (e: UnauthorizedException) {
            e.printStackTrace()
        } catch (e: DeniedByServerException) {
            e.printStackTrace()
        } catch (e: ExpectationFailedException) {
            e.printStackTrace()
        }

        return null
    }

    /**
     * The actions and extras are private, so intents for this service are built only through the
     * start helpers below. The broadcast names are public so that receivers can register for them.
     */
    companion object {
        /**
         * Each action selects exactly one branch in onHandleIntent and one handler.
         */
        private const val ACTION_PTO_INFOBAR = "com.jalvovex.core.ui.ACTION_PTO_INFOBAR"
        private const val ACTION_CLIENT_INFOBAR = "com.jalvovex.core.ui.ACTION_CLIENT_INFOBAR"
        private const val ACTION_EMPLOYEE_INFOBAR = "com.jalvovex.core.ui.ACTION_EMPLOYEE_INFOBAR"
        private const val ACTION_VENDOR_INFOBAR = "com.jalvovex.core.ui.ACTION_VENDOR_INFOBAR"
        private const val ACTION_PROJECT_INFOBAR = "com.jalvovex.core.ui.ACTION_PROJECT_INFOBAR"
        private const val ACTION_TIMEENTRY_INFOBAR = "com.jalvovex.core.ui.ACTION_TIMEENTRY_INFOBAR"
        private const val ACTION_EXPENSEENTRY_INFOBAR = "com.jalvovex.core.ui.ACTION_EXPENSEENTRY_INFOBAR"

        /**
         * These keys are shared by the time entry and expense entry start helpers and by the
         * matching branches in onHandleIntent.
         */
        private const val EXTRA_START_DATE = "com.jalvovex.core.poseidon.sync.pagedsync.extra.start_date"
        private const val EXTRA_END_DATE = "com.jalvovex.core.poseidon.sync.pagedsync.extra.end_date"

        /**
         * Each broadcast carries no extras. Receivers must read the matching NonPersistantPrefs
         * values, which are written before the broadcast is sent.
         */
        const val BROADCAST_PTO_INFOBAR = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_PTO_INFOBAR"
        const val BROADCAST_CLIENT_INFOBAR = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_CLIENT_INFOBAR"
        const val BROADCAST_EMPLOYEE_INFOBAR = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_EMPLOYEE_INFOBAR"
        const val BROADCAST_VENDOR_INFOBAR = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_VENDOR_INFOBAR"
        const val BROADCAST_PROJECT_INFOBAR = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_PROJECT_INFOBAR"
        const val BROADCAST_TIMEENTRY_INFOBAR = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_TIMEENTRY_INFOBAR"
        const val BROADCAST_EXPENSEENTRY_INFOBAR = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_EXPENSEENTRY_INFOBAR"

        /**
         * Queues a PTO request. Repeated calls each queue a separate intent, and the worker
         * handles them one after another.
         */
        fun startActionPtoInfobar(context: Context) {
            val intent = Intent(context, InfoBarIntentService::class.java)
            intent.action = ACTION_PTO_INFOBAR
            context.startService(intent)
        }

        /**
         * Queues a client summary request, which carries no extras.
         */
        fun startActionClientInfobar(context: Context) {
            val intent = Intent(context, InfoBarIntentService::class.java)
            intent.action = ACTION_CLIENT_INFOBAR
            context.startService(intent)
        }

        /**
         * Queues an employee summary request, which carries no extras.
         */
        fun startActionEmployeeInfobar(context: Context) {
            val intent = Intent(context, InfoBarIntentService::class.java)
            intent.action = ACTION_EMPLOYEE_INFOBAR
            context.startService(intent)
        }

        /**
         * Queues a vendor summary request, which carries no extras.
         */
        fun startActionVendorInfobar(context: Context) {
            val intent = Intent(context, InfoBarIntentService::class.java)
            intent.action = ACTION_VENDOR_INFOBAR
            context.startService(intent)
        }

        /**
         * Queues a project summary request, which carries no extras.
         */
        fun startActionProjectInfobar(context: Context) {
            val intent = Intent(context, InfoBarIntentService::class.java)
            intent.action = ACTION_PROJECT_INFOBAR
            context.startService(intent)
        }

        /**
         * JvmOverloads generates Java overloads for the default dates. Each default is a separate
         * DateTime.now() call, so both dates mark the moment of the call.
         */
        @JvmOverloads
        fun startActionTimeEntryInfobar(context: Context, startDate: DateTime? = DateTime.now(), endDate: DateTime? = DateTime.now()) {
            val intent = Intent(context, InfoBarIntentService::class.java)
            intent.action = ACTION_TIMEENTRY_INFOBAR
            // DateTime is passed as a Serializable extra. A null date is still stored as an extra
            // holding null, which makes the service fall back to now for both dates.
            intent.putExtra(EXTRA_START_DATE, startDate)
            intent.putExtra(EXTRA_END_DATE, endDate)
            context.startService(intent)
        }

        /**
         * Same contract as the time entry helper, but for the expense entry action.
         */
        @JvmOverloads
        fun startActionExpenseEntryInfobar(context: Context, startDate: DateTime? = DateTime.now(), endDate: DateTime? = DateTime.now()) {
            val intent = Intent(context, InfoBarIntentService::class.java)
            intent.action = ACTION_EXPENSEENTRY_INFOBAR
            // The same date keys are reused, so the expense branch reads them just as the time
            // entry branch does.
            intent.putExtra(EXTRA_START_DATE, startDate)
            intent.putExtra(EXTRA_END_DATE, endDate)
            context.startService(intent)
        }
    }
}
