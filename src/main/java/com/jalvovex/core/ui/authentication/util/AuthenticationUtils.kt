/*
 * Reads the signed-in account, its auth token and the server endpoints, checks whether a host
 * answers, and wipes local state at logout. Token and account lookups scan the system
 * AccountManager for accounts of type "sync.core". Base URLs come either from the current
 * LocalAccountAccessor account or from the two host URIs kept in SharedPrefs. afterLogoutCleanup
 * runs a fixed sequence: it deletes the calendar, starts background Room deletes, clears
 * preference stores, empties the CRUD-backed stores, refreshes home-screen widgets, resets the
 * dashboard schema and cancels scheduled work. It returns before the background Room deletes are
 * guaranteed to finish.
 */
package com.jalvovex.core.ui.authentication.util

import android.accounts.Account
import android.accounts.AccountManager
import android.content.Context

import androidx.work.WorkManager

import com.amazonaws.HttpMethod
import com.jalvovex.core.toBeCancelledWorkRequestTags
import com.jalvovex.core.workManagerTags
import com.jalvovex.core.global.CloudConnectionPref
import com.jalvovex.core.global.DashboardWidgetDataPref
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.LocalAccountAccessor
import com.jalvovex.core.global.NonPersistantPrefs
import com.jalvovex.core.global.SharedPrefs
import com.jalvovex.core.global.UnreadCountPref
import com.jalvovex.core.global.Utils
import com.jalvovex.core.global.filters.ActivityFilterPref
import com.jalvovex.core.global.filters.CRMFilterPref
import com.jalvovex.core.global.filters.CheckFilterPref
import com.jalvovex.core.global.filters.ClientFilterPref
import com.jalvovex.core.global.filters.CreditCardFilterPref
import com.jalvovex.core.global.filters.DocumentsFilterPref
import com.jalvovex.core.global.filters.EmployeeFilterPref
import com.jalvovex.core.global.filters.ExpenseFilterPref
import com.jalvovex.core.global.filters.ExpenseLogEntryDetailFilterPref
import com.jalvovex.core.global.filters.ExpenseLogFilterPref
import com.jalvovex.core.global.filters.GeneralJournalFilterPref
import com.jalvovex.core.global.filters.HRFilterPref
import com.jalvovex.core.global.filters.IncidentFilterPref
import com.jalvovex.core.global.filters.InvoiceFilterPref
import com.jalvovex.core.global.filters.JournalFilterPref
import com.jalvovex.core.global.filters.NotesFilterPref
import com.jalvovex.core.global.filters.PaymentFilterPref
import com.jalvovex.core.global.filters.ProjectFilterPref
import com.jalvovex.core.global.filters.PtoFilterPref
import com.jalvovex.core.global.filters.PurchaseOrderFilterPref
import com.jalvovex.core.global.filters.ReimbursableExpensesFilterPref
import com.jalvovex.core.global.filters.ReportFilterPref
import com.jalvovex.core.global.filters.ReviewerFilterPref
import com.jalvovex.core.global.filters.TimeCardFilterPref
import com.jalvovex.core.global.filters.TimeEntryDetailFilterPref
import com.jalvovex.core.global.filters.TimeEntryFilterPref
import com.jalvovex.core.global.filters.ToDoFilterPref
import com.jalvovex.core.global.filters.VendorBillFilterPref
import com.jalvovex.core.global.filters.VendorFilterPref
import com.jalvovex.core.global.setting.GlobalSettingsUtils
import com.jalvovex.core.poseidon.storage.crud.AccountCRUD
import com.jalvovex.core.poseidon.storage.crud.ActivityCRUD
import com.jalvovex.core.poseidon.storage.crud.AddressCRUD
import com.jalvovex.core.poseidon.storage.crud.BenefitCRUD
import com.jalvovex.core.poseidon.storage.crud.BenefitEligibiltyCRUD
import com.jalvovex.core.poseidon.storage.crud.BenefitUsageCRUD
import com.jalvovex.core.poseidon.storage.crud.BudgetCRUD
import com.jalvovex.core.poseidon.storage.crud.ClassesCRUD
import com.jalvovex.core.poseidon.storage.crud.ClientCRUD
import com.jalvovex.core.poseidon.storage.crud.CommunicationCRUD
import com.jalvovex.core.poseidon.storage.crud.CommunicationTypeCRUD
import com.jalvovex.core.poseidon.storage.crud.ContactsCRUD
import com.jalvovex.core.poseidon.storage.crud.DashboardToDoCRUD
import com.jalvovex.core.poseidon.storage.crud.EmployeeCRUD
import com.jalvovex.core.poseidon.storage.crud.EstimateCRUD
import com.jalvovex.core.poseidon.storage.crud.ExpenseCRUD
import com.jalvovex.core.poseidon.storage.crud.ExpenseLogCRUD
import com.jalvovex.core.poseidon.storage.crud.FeeScheduleCRUD
import com.jalvovex.core.poseidon.storage.crud.GroupCRUD
import com.jalvovex.core.poseidon.storage.crud.GroupToEntityCURD
import com.jalvovex.core.poseidon.storage.crud.InvoiceCRUD
import com.jalvovex.core.poseidon.storage.crud.InvoiceLineItemCRUD
import com.jalvovex.core.poseidon.storage.crud.LinkedFileCRUD
import com.jalvovex.core.poseidon.storage.crud.MessagesCRUD
import com.jalvovex.core.poseidon.storage.crud.NoteCRUD
import com.jalvovex.core.poseidon.storage.crud.NoteCategoryCRUD
import com.jalvovex.core.poseidon.storage.crud.NotificationsCRUD
import com.jalvovex.core.poseidon.storage.crud.PTORequestCRUD
import com.jalvovex.core.poseidon.storage.crud.PaymentCRUD
import com.jalvovex.core.poseidon.storage.crud.PaymentTermCRUD
import com.jalvovex.core.poseidon.storage.crud.ProjectCRUD
import com.jalvovex.core.poseidon.storage.crud.ReviewerCRUD
import com.jalvovex.core.poseidon.storage.crud.SalaryHistoryCRUD
import com.jalvovex.core.poseidon.storage.crud.SecurityProfileCRUD
import com.jalvovex.core.poseidon.storage.crud.TimeEntryCRUD
import com.jalvovex.core.poseidon.storage.crud.ToDoCRUD
import com.jalvovex.core.poseidon.storage.crud.UploaderCURD
import com.jalvovex.core.poseidon.storage.crud.VendorBillCRUD
import com.jalvovex.core.poseidon.storage.crud.VendorCRUD
import com.jalvovex.core.poseidon.storage.crud.WorkflowStateCRUD
import com.jalvovex.core.poseidon.storage.crud.hr.QuestionTypesCRUD
import com.jalvovex.core.poseidon.storage.crud.hr.ReviewDetailsCRUD
import com.jalvovex.core.poseidon.storage.crud.hr.ReviewQuestionsCRUD
import com.jalvovex.core.poseidon.storage.crud.hr.ReviewResponseCRUD
import com.jalvovex.core.poseidon.storage.crud.hr.ReviewTemplatesCRUD
import com.jalvovex.core.poseidon.storage.crud.hr.ReviewsCRUD
import com.jalvovex.core.ui.dashboard.filters.DashBoardFilterPref
import com.jalvovex.core.ui.dashboard.persistence.DashBoardSchemaModel
import com.jalvovex.core.ui.dashboard.persistence.DashBoardSchemaPersistenceManager
import com.jalvovex.core.ui.hr.ProfilePicCRUD
import com.jalvovex.core.ui.hr.incidents.crud.IncidentCRUD
import com.jalvovex.core.ui.hr.journals.crud.JournalCRUD
import com.jalvovex.core.ui.timeexpense.timeentry.calendar.eventlist.CALENDAR_SYNC_TAG_CORE_Z
import com.jalvovex.core.ui.timeexpense.timeentry.calendar.eventlist.CalendarSyncUtils
import com.jalvovex.core.ui.timeexpense.timer.smart_timers.CoreRoomDatabase
import com.google.firebase.perf.network.FirebasePerfUrlConnection

import java.io.IOException
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.ProtocolException
import java.net.URL

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Stateless holder of static helpers. Every method takes the Context it needs and keeps nothing
 * between calls, so callers may invoke them in any order.
 */
object AuthenticationUtils {
    /**
     * Returns the cached SYNC_TOKEN of the last "sync.core" account, or null when no such account
     * exists or no token is cached. The context must be non-null: a null context leaves
     * accountManager null, and the !! on the next lookup throws NullPointerException.
     */
    @JvmStatic
    fun getAuthTokenIfAny(context: Context?): String? {
        var authToken: String? = null
        val accountManager =
            context?.run { getSystemService(Context.ACCOUNT_SERVICE) as AccountManager }
        var coreAccount: Account? = null
        val accounts: Array<Account> = accountManager!!.getAccounts()
        // The last account of the app's type wins
        for (account in accounts) {
            // Example: with accounts [A(sync.core), B(other), C(sync.core)], A is kept first and
            // then replaced by C, so C's token is read.
            if (account.type == "sync.core") {
                coreAccount = account
            }
        }
        if (coreAccount != null) {
            // peekAuthToken only reads what AccountManager has cached for this token type. It
            // never asks the authenticator for a fresh token, so an invalidated or never-stored
            // token yields null rather than a network call.
            authToken = accountManager.peekAuthToken(coreAccount, "SYNC_TOKEN")
        }
        return authToken
    }

    /**
     * Picks the report-app URI or the regular base URL of the current local account. A missing
     * account and a null URI both come back as "", so callers get a non-null String and must check
     * for emptiness themselves.
     */
    @JvmStatic
    fun getCoreBaseUrl(context: Context?, isReportAppRequest: Boolean): String {
        val currentAccount = LocalAccountAccessor(context).currentAccount
        if (currentAccount != null) {
            return if (isReportAppRequest) {
                // Only this branch reads reportAppURI. Example: isReportAppRequest = true with
                // reportAppURI null returns "" even when baseURL is set.
                currentAccount.reportAppURI ?: ""
            } else {
                currentAccount.baseURL ?: ""
            }
        } else return ""
    }

    /**
     * When NonPersistantPrefs marks the session as local, the fixed development host is returned
     * for both firstUrl values. Otherwise firstUrl chooses between stored host URI 1 and URI 2.
     */
    @JvmStatic
    fun getHostBaseUrl(context: Context, firstUrl: Boolean): String {
        var isLocal = NonPersistantPrefs.getIsLocal(context)
        return if (isLocal) {
            "https://dev-hostapi.example/hostapi"
        } else {
            if (firstUrl) SharedPrefs.getHostUri1(context)
            else SharedPrefs.getHostUri2(context)
        }

    }

    /**
     * Both stored host URIs must be set for the result to be non-null. The returned text is only a
     * non-null marker, and null means at least one of the two URIs is unset. URI 2 is read only
     * when URI 1 exists.
     */
    fun getHostBaseUrlPresentOrNot(context: Context): String? {
        return if (SharedPrefs.getHostUri1(context) == null) null
        else {
            if (SharedPrefs.getHostUri2(context) == null) null
            else "url's are present you can process"
        }
    }

    /**
     * Returns the last account of type "sync.core", or null if none exists. It scans the same way
     * as getAuthTokenIfAny but takes a non-null Context, so no !! is needed.
     */
    fun getAnyAccountOrNot(context: Context): Account? {
        val accountManager = context.getSystemService(Context.ACCOUNT_SERVICE) as AccountManager
        var coreAccount: Account? = null
        val accounts: Array<Account> = accountManager.getAccounts()
        for (account in accounts) {
            if (account.type == "sync.core") {
                coreAccount = account
            }
        }
        return coreAccount
    }

    /**
     * Sends a HEAD request and reports true only for a 200 response. Any other status, including
     * redirects and other 2xx codes, gives false. The call blocks on the network, so it must run
     * off the Android main thread.
     */
    @JvmStatic
    fun pingHost(url: String): Boolean {
        try {
            // The connection is wrapped by FirebasePerfUrlConnection.instrument so Firebase
            // Performance records the request. The result is cast to HttpURLConnection, so a
            // non-HTTP URL scheme fails with ClassCastException, which is not caught below.
            val urlConnection =
                FirebasePerfUrlConnection.instrument(URL(url).openConnection()) as HttpURLConnection
            // HEAD fetches status and headers without a body, which keeps the check light. Reading
            // responseCode on the next line is what actually opens the connection.
            urlConnection.setRequestMethod(HttpMethod.HEAD.name)
            val responseCode = urlConnection.responseCode
            return responseCode == HttpURLConnection.HTTP_OK
        } catch (e: ProtocolException) {
            e.printStackTrace()
        } catch (e: MalformedURLException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * Clears per-user state after logout and returns true once every step has been issued. Most
     * calls run synchronously on the caller's thread. The Room deletions, however, run on detached
     * IO coroutines that nothing here waits for.
     */
    fun afterLogoutCleanup(mContext: Context, clearEverything: Boolean): Boolean {
        // Removes the device calendar and cancels the unique work named CALENDAR_SYNC_TAG_CORE_Z.
        // The remaining unique work is cancelled from the tag lists at the end.
        CalendarSyncUtils.deleteCalendar(mContext)
        WorkManager.getInstance(mContext).cancelUniqueWork(CALENDAR_SYNC_TAG_CORE_Z)

        // The CoroutineScope is created on the spot and is tied to no lifecycle, and the Job is
        // not joined. The deletes run in the listed order, and an exception in one DAO call skips
        // the rest of this block.
        CoroutineScope(Dispatchers.IO).launch {
            val db = CoreRoomDatabase.getDatabase(mContext)
            db.notesDao().deleteAll()
            db.leadsDao().deleteAll()
            db.documentDao().deleteAll()
            db.toDoDao().deleteAll()
            db.prospectsDao().deleteAll()
            db.followUpDao().deleteAll()
            db.opportunitiesDao().deleteAll()
            db.communicationDao().deleteAll()
            db.quoteDao().deleteAll()
            db.timerDao().deleteAll()
            db.addressDao().deleteAll()
            db.puchaseOrderDao().deleteAll()
            db.creditCardDao().deleteAll()
            db.generalJournalDao().deleteAll()
        }

        // Resets session-only prefs and marks sync as not done. It also sets the sample-file
        // choice to SampleFiles.None, so the next login starts without sample data.
        NonPersistantPrefs.clearAll(mContext)
        SharedPrefs.setIsSyncDone(false, mContext)
        SharedPrefs.setUseSample(Enums.SampleFiles.None.getCode(), mContext)

        UnreadCountPref.clearAll(mContext)

        // Each filter preference store is cleared on its own, so a new list screen with its own
        // filter prefs needs a matching clearAll here for its filters to be reset on logout.
        ActivityFilterPref.clearAll(mContext)
        ClientFilterPref.clearAll(mContext)
        ToDoFilterPref.clearAll(mContext)
        NotesFilterPref.clearAll(mContext)

        DocumentsFilterPref.clearAll(mContext)
        CheckFilterPref.clearAll(mContext)
        CreditCardFilterPref.clearAll(mContext)
        GeneralJournalFilterPref.clearAll(mContext)
        PurchaseOrderFilterPref.clearAll(mContext)

        EmployeeFilterPref.clearAll(mContext)
        IncidentFilterPref.clearAll(mContext)
        HRFilterPref.clearAll(mContext)
        CRMFilterPref.clearAll(mContext)
        JournalFilterPref.clearAll(mContext)

        ExpenseFilterPref.clearAll(mContext)
        InvoiceFilterPref.clearAll(mContext)
        ReviewerFilterPref.clearAll(mContext)
        ReportFilterPref.clearAll(mContext)
        ProjectFilterPref.clearAll(mContext)

        PtoFilterPref.clearAll(mContext)
        VendorBillFilterPref.clearAll(mContext)
        PaymentFilterPref.clearAll(mContext)
        VendorFilterPref.clearAll(mContext)

        TimeEntryFilterPref.clearAll(mContext)
        TimeCardFilterPref.clearAll(mContext)
        TimeEntryDetailFilterPref.clearAll(mContext)
        ExpenseLogEntryDetailFilterPref.clearAll(mContext)
        ExpenseLogFilterPref.clearAll(mContext)
        ReimbursableExpensesFilterPref.clearAll(mContext)

        GlobalSettingsUtils.clearAll(mContext)
        CloudConnectionPref.clearAll(mContext)

        DashboardWidgetDataPref.clearAll(mContext)


        DashBoardFilterPref.clearAll(mContext)


        // Empties the CRUD-backed local tables one store at a time. Each removeAll runs
        // synchronously on the calling thread before the next one.
        ClientCRUD.removeAll(mContext)
        EmployeeCRUD.removeAll(mContext)
        VendorCRUD.removeAll(mContext)
        ProjectCRUD.removeAll(mContext)

        TimeEntryCRUD.removeAll(mContext)
        ExpenseLogCRUD.removeAll(mContext)
        ActivityCRUD.removeAll(mContext)
        ExpenseCRUD.removeAll(mContext)

        // A second detached IO coroutine clears the timer table. It runs independently of the
        // first Room block above, and neither is awaited.
        CoroutineScope(Dispatchers.IO).launch {
            val db = CoreRoomDatabase.getDatabase(mContext)
            db.timerDao().deleteAll()
        }


        // The widget refreshes come after the time-entry, expense and activity stores have been
        // emptied above, so the home-screen timer, time-card and to-do widgets redraw from cleared
        // data.
        Utils.updateHomeScreenTimerWidgets(mContext)
        Utils.updateHomeScreenTimeCardWidgets(mContext)
        Utils.updateHomeScreenToDoWidgets(mContext)

        ReviewerCRUD.removeAll(mContext)

        VendorBillCRUD.removeAll(mContext)
        PaymentCRUD.removeAll(mContext)

        InvoiceCRUD.removeAll(mContext)

        PTORequestCRUD.removeAll(mContext)
        ContactsCRUD.removeAll(mContext)

        UploaderCURD.removeAll(mContext)
        GroupCRUD.removeAll(mContext)

        GroupToEntityCURD.removeAll(mContext)
        ClassesCRUD.removeAll(mContext)
        AccountCRUD.removeAll(mContext)

        AccountCRUD.removeAll(mContext)
        NoteCRUD.removeAll(mContext)
        NoteCategoryCRUD.removeAll(mContext)
        FeeScheduleCRUD.removeAll(mContext)

        SecurityProfileCRUD.removeAll(mContext)
        LinkedFileCRUD.removeAll(mContext)

        ToDoCRUD.removeAll(mContext)
        DashboardToDoCRUD.removeAll(mContext)

        MessagesCRUD.removeAll(mContext)
        PaymentTermCRUD.removeAll(mContext)
        PaymentTermCRUD.removeAll(mContext)
        InvoiceLineItemCRUD.removeAll(mContext)
        PaymentTermCRUD.removeAll(mContext)

        BudgetCRUD.removeAll(mContext)
        EstimateCRUD.removeAll(mContext)
        CommunicationTypeCRUD.removeAll(mContext)
        CommunicationCRUD.removeAll(mContext)
        WorkflowStateCRUD.removeAll(mContext)
        NotificationsCRUD.removeAll(mContext)
        AddressCRUD.removeAll(mContext)


        ProfilePicCRUD.removeAll(mContext)
        IncidentCRUD.removeAll(mContext)
        JournalCRUD.removeAll(mContext)
        ReviewsCRUD.removeAll(mContext)
        ReviewQuestionsCRUD.removeAll(mContext)
        ReviewResponseCRUD.removeAll(mContext)
        SalaryHistoryCRUD.removeAll(mContext)
        BenefitEligibiltyCRUD.removeAll(mContext)
        BenefitUsageCRUD.removeAll(mContext)
        ReviewDetailsCRUD.removeAll(mContext)
        ReviewTemplatesCRUD.removeAll(mContext)
        QuestionTypesCRUD.removeAll(mContext)
        BenefitCRUD.removeAll(mContext)

        // The shared static dashBoardSchemaModel is replaced with a fresh DashBoardSchemaModel
        // before saveSessionDataAcrossSessions runs. The persisted copy is therefore overwritten
        // with the new model, not the previous user's layout.
        val manager = DashBoardSchemaPersistenceManager(mContext)
        DashBoardSchemaPersistenceManager.dashBoardSchemaModel = DashBoardSchemaModel(null, "")
        manager.saveSessionDataAcrossSessions()


        // Cancels every name in workManagerTags as unique work. Cancelling a name with no enqueued
        // work is a no-op in WorkManager, so a partly scheduled set is fine.
        for (uniqueWorkManagerTag in workManagerTags) {
            WorkManager.getInstance(mContext).cancelUniqueWork(uniqueWorkManagerTag)
        }

        // The names in toBeCancelledWorkRequestTags are also cancelled through cancelUniqueWork,
        // so they only match work that was enqueued under those unique names.
        for (toBeCancelledRequestTag in toBeCancelledWorkRequestTags) {
            WorkManager.getInstance(mContext).cancelUniqueWork(toBeCancelledRequestTag)
        }
        return true


    }

    /**
     * Returns the empId of the current local account. The precondition is that an account is
     * signed in: with no current account, the !! throws NullPointerException instead of returning
     * null.
     */
    fun getLoggedInEmployeeID(context: Context): String {

        val localAccountAccessor = LocalAccountAccessor(context)

        return localAccountAccessor.currentAccount!!.empId

    }


}
