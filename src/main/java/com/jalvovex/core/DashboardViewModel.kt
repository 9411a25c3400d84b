/*
 * Holds the dashboard's drawer, header and reminder state as LiveData and drives their setup.
 * initialise, called from init, starts navigation loading and, on the IO dispatcher, runs
 * fetchNetworkData, copies saved security into DashBoard.securityModuleModel, filters the drawer
 * by it and renames items from custom labels, while time card reminders are scheduled alongside.
 * setUpNavigationArray fills navigationListWithHeaders in place. applyNavigationDrawerSecurity
 * then reads that map and posts a filtered copy holding the same item objects, and
 * applyCustomLabels renames those objects and reposts. Failures from the background steps are
 * posted to exception instead of crashing the app.
 */
package com.jalvovex.core

import android.accounts.AccountManager
import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.jalvovex.core.global.CompaniesPref
import com.jalvovex.core.global.Enums.CompanyStatus
import com.jalvovex.core.global.Enums.ModuleNames
import com.jalvovex.core.global.Enums.NavigationGroup
import com.jalvovex.core.global.Enums.NetworkRequestState
import com.jalvovex.core.global.Enums.TaskInitialDelayPeriod
import com.jalvovex.core.global.SharedPrefs
import com.jalvovex.core.global.customlabels.CompanyLabelStore
import com.jalvovex.core.global.customlabels.LabelStore
import com.jalvovex.core.model.security.Module
import com.jalvovex.core.model.security.SecurityModel
import com.jalvovex.core.ui.NavigationHeaderModel
import com.jalvovex.core.ui.NavigationModel
import com.jalvovex.core.ui.background.CoreReminderNotificationWorker
import com.jalvovex.core.ui.background.CoreReminderNotificationWorkerWeekEnd
import com.jalvovex.core.ui.dashboard.DashBoard
import com.jalvovex.core.ui.uiutils.inflextedforms.WordPluralise
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.apache.commons.lang3.text.WordUtils
import org.joda.time.DateTime
import org.joda.time.Hours

/**
 * Unique work names that setWorkRequest has passed to WorkManager in this process. Being top
 * level, it is shared by every DashboardViewModel instance. It is not persisted, so after a
 * restart it starts empty even though WorkManager still holds the enqueued work.
 */
val workManagerTags = HashSet<String>()

// Tags of the deferred time card reminder work requests
val toBeCancelledWorkRequestTags = arrayListOf(
    "Core_TimeCard_Reminder_DelayUntilMorning",
    "Core_TimeCard_Reminder_DelayUntilEvening",
    "Core_TimeCard_Reminder_DelayUntilMorningWeekEnd6",
    "Core_TimeCard_Reminder_DelayUntilEveningWeekEnd6",
    "Core_TimeCard_Reminder_DelayUntilMorningWeekEnd7",
    "Core_TimeCard_Reminder_DelayUntilEveningWeekEnd7"
)

/**
 * Constructing it starts work at once. init seeds every LiveData with a non-null value and then
 * calls initialise, so the !! reads in the setup methods find a map even before anything is
 * loaded.
 */
class DashboardViewModel(application: Application) : AndroidViewModel(application) {

    var networkState = MutableLiveData<NetworkRequestState>()
    // Progress text for the drawer: empty at start, then "Applying Security" and "Applying
    // Subscription" posted by applyNavigationDrawerSecurity.
    var navigationArrayStatus = MutableLiveData<String>()
    // Drawer content keyed by group. setUpNavigationArray writes into the current map without
    // posting, applyNavigationDrawerSecurity replaces it with a filtered map, and
    // applyCustomLabels edits item names and reposts it.
    var navigationListWithHeaders = MutableLiveData<MutableMap<NavigationGroup, ArrayList<NavigationModel>>>()
    // Holds only the Switch_Company group, refilled in place by setUpCompaniesNavigationArray.
    var navigationCompanies = MutableLiveData<MutableMap<NavigationGroup, ArrayList<NavigationModel>>>()
    // Replaced wholesale by setUserDetails; its count fields are edited in place and reposted by
    // updateNavigationCounts.
    var navigationHeaderModel = MutableLiveData<NavigationHeaderModel>()

    /**
     * Receives failures from the scheduleTimeCardReminders and count-timer coroutines. Null means
     * none has been reported.
     */
    var exception = MutableLiveData<java.lang.Exception>()

    // Day of month as text, fixed when the ViewModel is created; it does not change if the
    // ViewModel outlives midnight.
    var today = DateTime.now().dayOfMonth.toString()

    // The seeding must come before initialise, because its coroutines and the setup methods
    // dereference navigationListWithHeaders and navigationCompanies with !!, which would throw on
    // a null value. These are synchronous assignments, so the values are visible at once.
    init {
        networkState.value = NetworkRequestState.None
        navigationArrayStatus.value = ""
        navigationListWithHeaders.value = mutableMapOf()
        navigationCompanies.value = mutableMapOf()
        navigationHeaderModel.value = NavigationHeaderModel()
        exception.value = null

        initialise(application)
    }

    // Starts loadCloudConnectionData on viewModelScope without switching dispatcher, so it begins
    // on the main dispatcher and is cancelled when the ViewModel is cleared.
    fun getCloudConnectionData(applicationContext: Context) {
        viewModelScope.launch {
            loadCloudConnectionData(applicationContext)
        }
    }

    /**
     * Starts three independent coroutines on viewModelScope: navigation loading, the ordered calls
     * from fetchNetworkData to refreshCustomLabels, and scheduleTimeCardReminders. They run
     * concurrently, and all are cancelled when the ViewModel is cleared.
     */
    fun initialise(application: Application) {
        // Unlike the other two coroutines, this one does not switch to IO, so loadNavigationData
        // runs on viewModelScope's main dispatcher.
        viewModelScope.launch {
            loadNavigationData(application, this@DashboardViewModel)
        }
        // Each withContext suspends until its block finishes, so loadSavedSecurity starts only
        // after fetchNetworkData is done, and so on through refreshCustomLabels.
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                fetchNetworkData(this@DashboardViewModel, application)
            }
            // setSecurity, reached from here, stores the saved modules in
            // DashBoard.securityModuleModel, which the next step's applyNavigationDrawerSecurity
            // reads. Swapping these two steps would filter the drawer before this load's modules
            // are in place.
            withContext(Dispatchers.IO) {
                loadSavedSecurity(application, this@DashboardViewModel)
            }
            withContext(Dispatchers.IO) {
                applySavedDrawerSecurity(this@DashboardViewModel, application)
            }
            withContext(Dispatchers.IO) {
                // applyNavigationDrawerSecurity's post may not yet have reached
                // navigationListWithHeaders.value when this runs. That does not matter for the
                // kept items, because the filtered map holds the same NavigationModel objects as
                // the unfiltered one, so renaming either map's items renames what the drawer
                // shows.
                refreshCustomLabels(application, this@DashboardViewModel)
            }
        }
        // scheduleTimeCardReminders does not wait for the four calls above. An exception from it is
        // printed and posted to exception instead of propagating out of the coroutine.
        viewModelScope.launch {
            try {
                withContext(Dispatchers.IO) {
                    scheduleTimeCardReminders(application, this@DashboardViewModel)
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                exception.postValue(e)
            }
        }
    }

    // The steps initialise runs; their work lives in the root files named beside each.
    private fun loadNavigationData(application: Application, model: DashboardViewModel) = initialiseNavigation(model, application) // InitialiseNavigation.kt
    private fun CoroutineScope.fetchNetworkData(model: DashboardViewModel, application: Application) = initialiseNetworkData(model, application) // InitialiseNetworkData.kt
    private fun loadSavedSecurity(application: Application, model: DashboardViewModel) = model.loadSecurity(application) // LoadSecurity.kt
    private fun applySavedDrawerSecurity(model: DashboardViewModel, application: Application) = model.applyDrawerSecurityIfSet(application) // ApplyDrawerSecurity.kt
    private suspend fun CoroutineScope.refreshCustomLabels(application: Application, model: DashboardViewModel) = model.loadCustomLabels(application) // LoadCustomLabels.kt
    private suspend fun scheduleTimeCardReminders(application: Application, model: DashboardViewModel) = initialiseWorkRequests(model, application) // InitialiseWorkRequests.kt
    // Not run by initialise. setCountTimerMessageReminderNotification calls it with the IO scope
    // of its withContext block, and updateNavigationCounts launches its async child in that scope.
    private suspend fun CoroutineScope.countTimerMessageReminder(context: Context, model: DashboardViewModel) = model.updateNavigationCounts(this, context) // UpdateNavigationCounts.kt

    // Enqueues one unique periodic time card reminder, delayed by initialDelay hours. Weekend
    // periods use CoreReminderNotificationWorkerWeekEnd every 168 hours and append weekEnd to the
    // name; the others use CoreReminderNotificationWorker every 24 hours. The tag doubles as the
    // unique work name. With ExistingPeriodicWorkPolicy.KEEP, a second call for a name already
    // enqueued leaves the existing request, and its original delay, in place.
    fun setWorkRequest(
        initialDelay: Int,
        delayUntil: TaskInitialDelayPeriod,
        application: Application,
        weekEnd: Int? = null
    ) {

        // Every request built below shares this constraint: while no network is connected,
        // WorkManager holds the run back until one is.
        val constraints: Constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        // Example: DelayUntilEvening gives UPDATED_Core_TimeCard_Reminder_DelayUntilEvening.
        val workRequestTag = "UPDATED_Core_TimeCard_Reminder_${delayUntil.name}"

        if (
            delayUntil == TaskInitialDelayPeriod.DelayUntilMorningWeekEnd ||
            delayUntil == TaskInitialDelayPeriod.DelayUntilEveningWeekEnd
        ) {
            // Example: DelayUntilMorningWeekEnd with weekEnd 6 gives
            // UPDATED_Core_TimeCard_Reminder_DelayUntilMorningWeekEnd6, so each weekend day has
            // its own unique work. A null weekEnd is rendered as the text null.
            val taskTag = "$workRequestTag$weekEnd"

            // A HashSet, so calling again for the same name adds nothing.
            workManagerTags.add(taskTag)

            // 168 hours is seven days. Once the initial delay lands the first run on the chosen
            // day and hour, later runs recur on that weekday.
            val workRequestWeekEnd: PeriodicWorkRequest =
                PeriodicWorkRequest.Builder(CoreReminderNotificationWorkerWeekEnd::class.java, 168, TimeUnit.HOURS)
                    .setConstraints(constraints)
                    .setInitialDelay(initialDelay.toLong(), TimeUnit.HOURS)
                    .addTag(taskTag)
                    .build()
            // KEEP makes this do nothing when work under taskTag is already enqueued, so repeated
            // scheduling does not stack reminders.
            WorkManager
                .getInstance(application.applicationContext)
                .enqueueUniquePeriodicWork(
                    taskTag,
                    ExistingPeriodicWorkPolicy.KEEP,
                    workRequestWeekEnd
                )
        } else {
            workManagerTags.add(workRequestTag)
            // Daily period; the initial delay from findInitialDelay sets the hour of the first
            // run, and later runs follow every 24 hours.
            val workRequest = PeriodicWorkRequest
                .Builder(CoreReminderNotificationWorker::class.java, 24, TimeUnit.HOURS)
                .setConstraints(constraints)
                .setInitialDelay(initialDelay.toLong(), TimeUnit.HOURS)
                .addTag(workRequestTag)
                .build()
            // Same KEEP rule as the weekend branch, keyed by workRequestTag.
            WorkManager
                .getInstance(application.applicationContext)
                .enqueueUniquePeriodicWork(
                    workRequestTag,
                    ExistingPeriodicWorkPolicy.KEEP,
                    workRequest
                )
        }
    }

    // Returns the hours to wait until the reminder hour: 9 for the morning periods, 18 for the
    // evening ones. weekEnd is used only by the weekend periods. The when has no else, so it
    // covers every TaskInitialDelayPeriod constant, and a new constant will not compile until it
    // gets a branch here.
    fun findInitialDelay(
        delay: TaskInitialDelayPeriod,
        weekEnd: Int? = null
    ): Int {
        return when (delay) {
            TaskInitialDelayPeriod.DelayUntilMorning ->
                getInitialDelay(notificationTime = 9)
            TaskInitialDelayPeriod.DelayUntilEvening ->
                getInitialDelay(notificationTime = 18)
            TaskInitialDelayPeriod.DelayUntilMorningWeekEnd ->
                getInitialDelay(notificationTime = 9, weekEnd = weekEnd)
            TaskInitialDelayPeriod.DelayUntilEveningWeekEnd ->
                getInitialDelay(notificationTime = 18, weekEnd = weekEnd)
        }
    }

    // Hours from now until notificationTime, computed in the default time zone that Joda
    // DateTime() uses. weekEnd is a Joda day of week, 1 for Monday to 7 for Sunday; a value
    // outside that range makes withDayOfWeek throw.
    private fun getInitialDelay(
        notificationTime: Int,
        weekEnd: Int? = null
    ): Int {

        // With weekEnd, the target is that day in the current Monday-to-Sunday week at
        // notificationTime, or in the next week if that moment has passed, keeping the current
        // minutes and seconds. Example: Wednesday 10:15 with
        // weekEnd 6 and time 9 gives Saturday 09:15, which is 71 hours. hoursBetween drops any
        // part hour.
        return weekEnd?.let {
            val date1 = DateTime()
            // Example at Sunday 20:00 with weekEnd 6 and time 18: Saturday 18:00 of this week has
            // already passed, so plusWeeks(1) moves the target to next Saturday, 142 hours ahead.
            val date2 = DateTime().withDayOfWeek(it).withHourOfDay(notificationTime)
                .let { target -> if (target.isBefore(date1)) target.plusWeeks(1) else target }
            val hours = Hours.hoursBetween(date1, date2)
            hours.hours
        } ?: run {
            // Without weekEnd, steps forward an hour at a time until the hour of day equals
            // notificationTime and counts the steps. Example: at 10:15 with time 9, the hours 11
            // through 23 and 0 through 9 give 23. At 9:40 the loop never runs and the delay is 0,
            // so the first run is immediate. The minutes are kept, so the run falls inside the
            // target hour rather than on its start.
            var counter = 0
            var time: DateTime = DateTime()
            while (time.hourOfDay != notificationTime) {
                time = time.plusHours(1)
                counter++
            }
            counter
        }

    }

    /**
     * Handles errors the same way as scheduleTimeCardReminders: the work runs on IO, and a failure
     * is printed and posted to exception.
     */
    fun setCountTimerMessageReminderNotification(context: Context) {
        viewModelScope.launch {
            try {
                withContext(Dispatchers.IO) {
                    countTimerMessageReminder(context, this@DashboardViewModel)
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                exception.postValue(e)
            }
        }
    }

    // Fills the drawer header from the first AccountManager account of type sync.core, using its
    // name as the email and its user data for full name, company name and company guid. With no
    // such account the header is left unchanged. The new NavigationHeaderModel replaces the old
    // one, so counts set on the previous model are not carried over. Because it uses postValue, it
    // can be called off the main thread.
    fun setUserDetails(context: Context) {
        val am = context.getSystemService(Context.ACCOUNT_SERVICE) as AccountManager
        // When several accounts of this type exist, only curUser[0] is read.
        val curUser = am.getAccountsByType("sync.core")
        if (curUser.isNotEmpty()) {
            // getUserData returns null for a key the account lacks, and WordUtils.initials then
            // yields null. Otherwise initials takes the first letter of each word, so "First Last"
            // gives "FL".
            val fullName = am.getUserData(curUser[0], "user_full_name")
            val companyName = am.getUserData(curUser[0], "company_name")
            val companyCode = am.getUserData(curUser[0], "company_guid")
            val userName = curUser[0].name

            navigationHeaderModel.postValue(
                NavigationHeaderModel(
                    userInitials = WordUtils.initials(fullName),
                    userEmail = userName,
                    companyName = companyName,
                    userFullName = fullName,
                    companyGuid = companyCode
                )
            )
        }
    }

    // Copies each module of securityModel onto the DashBoard.securityModuleModel field chosen by
    // its moduleID. A null model changes nothing, and an unmatched ID is ignored. Fields for
    // modules absent from the list keep whatever value they held before. It is called through
    // loadSecurity, which catches and posts any exception.
    fun setSecurity(securityModel: SecurityModel?) {
        if (securityModel != null) {
            // The cast throws ClassCastException when modules is some other list type, before any
            // field is assigned; loadSecurity catches it.
            for (securityModule in securityModel.modules as ArrayList<Module>) {
                when (securityModule.moduleID) {
                    ModuleNames.Client.code -> {
                        DashBoard.securityModuleModel.clientSecurityModule =
                            securityModule
                    }
                    ModuleNames.Dashboard.code -> {
                        DashBoard.securityModuleModel.dashboardSecurityModule =
                            securityModule
                    }
                    ModuleNames.Employee.code -> {
                        DashBoard.securityModuleModel.employeeSecurityModule =
                            securityModule
                    }
                    ModuleNames.Vendor.code -> {
                        DashBoard.securityModuleModel.vendorSecurityModule =
                            securityModule
                    }
                    ModuleNames.Project.code -> {
                        DashBoard.securityModuleModel.projectSecurityModule =
                            securityModule
                    }
                    ModuleNames.TimeEntry.code -> {
                        DashBoard.securityModuleModel.timeEntrySecurityModule =
                            securityModule
                    }
                    ModuleNames.ExpenseLog.code -> {
                        DashBoard.securityModuleModel.expenseLogEntrySecurityModule =
                            securityModule
                    }
                    ModuleNames.Activity.code -> {
                        DashBoard.securityModuleModel.activitySecurityModule =
                            securityModule
                    }
                    ModuleNames.ExpenseCode.code -> {
                        DashBoard.securityModuleModel.expenseSecurityModule =
                            securityModule
                    }
                    ModuleNames.Reviewer.code -> {
                        DashBoard.securityModuleModel.reviewerSecurityModule =
                            securityModule
                    }
                    ModuleNames.VendorBill.code -> {
                        DashBoard.securityModuleModel.vendorBillSecurityModule =
                            securityModule
                    }
                    ModuleNames.Invoice.code -> {
                        DashBoard.securityModuleModel.invoiceSecurityModule =
                            securityModule
                    }
                    ModuleNames.PersonalTimeOff.code -> {
                        DashBoard.securityModuleModel.ptoSecurityModule =
                            securityModule
                    }
                    ModuleNames.ToDo.code -> {
                        DashBoard.securityModuleModel.todoSecurityModule =
                            securityModule
                    }
                    ModuleNames.Notes.code -> {
                        DashBoard.securityModuleModel.notesSecurityModule =
                            securityModule
                    }
                    // DocumentManagement and Attachments share one field, so when both are present
                    // the one later in the list wins.
                    ModuleNames.DocumentManagement.code, ModuleNames.Attachments.code -> {
                        DashBoard.securityModuleModel.attachmentSecurityModule =
                            securityModule
                    }
                    ModuleNames.Timer.code -> {
                        DashBoard.securityModuleModel.timerSecurityModule =
                            securityModule
                    }
                    ModuleNames.Dashboard.code -> {
                        ModuleNames.ClassList.code
                    }
                    ModuleNames.ClassList.code -> {
                        DashBoard.securityModuleModel.classSecurityModule =
                            securityModule
                    }
                    ModuleNames.FeeSchedule.code -> {
                        DashBoard.securityModuleModel.feeScheduleSecurityModule =
                            securityModule
                    }
                    ModuleNames.Budget.code -> {
                        DashBoard.securityModuleModel.budgetSecurityModule =
                            securityModule
                    }
                    ModuleNames.contacts.code -> {
                        DashBoard.securityModuleModel.contactSecurityModule =
                            securityModule
                    }
                    ModuleNames.Payment.code -> {
                        DashBoard.securityModuleModel.paymentSecurityModule =
                            securityModule
                    }
                    ModuleNames.ReportCenter.code -> {
                        DashBoard.securityModuleModel.reportSecurityModule =
                            securityModule
                    }
                    ModuleNames.Message.code -> {
                        DashBoard.securityModuleModel.messagesSecurityModule =
                            securityModule
                    }
                    ModuleNames.Reminders.code -> {
                        DashBoard.securityModuleModel.reminderSecurityModule =
                            securityModule
                    }
                    ModuleNames.EmployeeSalaryHistory.code -> {
                        DashBoard.securityModuleModel.employeeSalaryHistorySecurityModule =
                            securityModule
                    }
                    ModuleNames.EmployeeBenefit.code -> {
                        DashBoard.securityModuleModel.employeeBenefitAssignmentSecurityModule =
                            securityModule
                    }
                    ModuleNames.EmployeeBenefitUsage.code -> {
                        DashBoard.securityModuleModel.employeeBenefitUsageSecurityModule =
                            securityModule
                    }
                    ModuleNames.EmployeeReview.code -> {
                        DashBoard.securityModuleModel.employeeReviewsSecurityModule =
                            securityModule
                    }
                    ModuleNames.EmployeeIncident.code -> {
                        DashBoard.securityModuleModel.employeeIncidentsSecurityModule =
                            securityModule
                    }
                    ModuleNames.Journal.code -> {
                        DashBoard.securityModuleModel.employeeJournalSecurityModule =
                            securityModule
                    }
                    ModuleNames.ReviewTemplates.code -> {
                        DashBoard.securityModuleModel.reviewTemplatesSecurityModule =
                            securityModule
                    }
                    ModuleNames.QuestionTypes.code -> {
                        DashBoard.securityModuleModel.questionTypeSecurityModule =
                            securityModule
                    }
                    ModuleNames.Message.code -> {
                        DashBoard.securityModuleModel.messagesSecurityModule =
                            securityModule
                    }
                    ModuleNames.AllCrmActivities.code -> {
                        DashBoard.securityModuleModel.crmSecurityModule =
                            securityModule
                    }
                    ModuleNames.Lead.code -> {
                        DashBoard.securityModuleModel.leadTypeSecurityModule =
                            securityModule
                    }
                    ModuleNames.Opportunity.code -> {
                        DashBoard.securityModuleModel.opportunityTypeSecurityModule =
                            securityModule
                    }
                    ModuleNames.Prospect.code -> {
                        DashBoard.securityModuleModel.prospectTypeSecurityModule =
                            securityModule
                    }
                    ModuleNames.FollowUp.code -> {
                        DashBoard.securityModuleModel.followUpTypeSecurityModule =
                            securityModule
                    }
                    ModuleNames.Quote.code -> {
                        DashBoard.securityModuleModel.quotesTypeSecurityModule =
                            securityModule
                    }
                    ModuleNames.Campaign.code -> {
                        DashBoard.securityModuleModel.campaignTypeSecurityModule =
                            securityModule
                    }
                    ModuleNames.Proposal.code -> {
                        DashBoard.securityModuleModel.proposalSecurityModule =
                            securityModule
                    }
                    ModuleNames.Quote.code -> {
                        DashBoard.securityModuleModel.quotesTypeSecurityModule =
                            securityModule
                    }
                    ModuleNames.ResourceLibrary.code -> {
                        DashBoard.securityModuleModel.resourceLibrarySecurityModule =
                            securityModule
                    }
                    ModuleNames.Check.code -> {
                        DashBoard.securityModuleModel.checkSecurityModule =
                            securityModule
                    }
                    ModuleNames.PurchaseOrder.code -> {
                        DashBoard.securityModuleModel.purchaseOrderSecurityModule =
                            securityModule
                    }
                    ModuleNames.CreditCard.code -> {
                        DashBoard.securityModuleModel.creditCardSecurityModule =
                            securityModule
                    }
                    ModuleNames.GeneralJournal.code -> {
                        DashBoard.securityModuleModel.generalJournalSecurityModule =
                            securityModule
                    }
                }
            }
        }
    }

    // Renames drawer items in navigationListWithHeaders from the label stores by setting
    // customName on each NavigationModel in place. Most items take WordPluralise's plural of the
    // module's main label. Activity and ExpenseCode append " Items", VendorBill appends " Bills"
    // to the Vendor label, Invoice uses the company label for "Invoice", and ResourceLibrary gets
    // fixed text. Items with other names keep their current customName. initialise runs this on
    // the IO dispatcher, which is why the result goes out through postValue.
    fun applyCustomLabels(
        companyLabelStore: CompanyLabelStore,
        labelStore: LabelStore
    ) {

        // value!! relies on init having seeded the map. The loop edits items but adds or removes
        // no keys, so iterating the key set while editing is allowed.
        for (key in this@DashboardViewModel.navigationListWithHeaders.value!!.keys) {
            this@DashboardViewModel.navigationListWithHeaders.value!![key]?.forEach { navigationModel ->
                when (navigationModel.name) {
                    ModuleNames.Activity ->
                        navigationModel.customName =
                            labelStore.getMainLabelFor(ModuleNames.Activity) + " Items"
                    ModuleNames.Client ->
                        navigationModel.customName = WordPluralise.pluraliseWord(
                            labelStore.getMainLabelFor(ModuleNames.Client)
                        )
                    // Check reads its label under the Company module with the extra argument
                    // "Check", and PurchaseOrder passes "Caption"; both results are then
                    // pluralised.
                    ModuleNames.Check ->
                        navigationModel.customName = WordPluralise.pluraliseWord(
                            labelStore.getMainLabelFor(
                                ModuleNames.Company,
                                "Check"
                            )
                        )
                    ModuleNames.PurchaseOrder ->
                        navigationModel.customName = WordPluralise.pluraliseWord(
                            labelStore.getMainLabelFor(
                                ModuleNames.PurchaseOrder,
                                "Caption"
                            )
                        )
                    ModuleNames.TimeEntry ->
                        navigationModel.customName = WordPluralise.pluraliseWord(
                            labelStore.getMainLabelFor(ModuleNames.TimeEntry)
                        )
                    ModuleNames.Employee ->
                        navigationModel.customName = WordPluralise.pluraliseWord(
                            labelStore.getMainLabelFor(ModuleNames.Employee)
                        )
                    ModuleNames.ExpenseLog ->
                        navigationModel.customName = WordPluralise.pluraliseWord(
                            labelStore.getMainLabelFor(ModuleNames.ExpenseLog)
                        )
                    ModuleNames.Project ->
                        navigationModel.customName = WordPluralise.pluraliseWord(
                            labelStore.getMainLabelFor(ModuleNames.Project)
                        )
                    ModuleNames.ExpenseCode ->
                        navigationModel.customName =
                            labelStore.getMainLabelFor(ModuleNames.ExpenseCode) + " Items"
                    ModuleNames.Vendor ->
                        navigationModel.customName = WordPluralise.pluraliseWord(
                            labelStore.getMainLabelFor(ModuleNames.Vendor)
                        )
                    // Example: if the Vendor main label is "Supplier", this item reads "Supplier
                    // Bills", while the Vendor item shows WordPluralise's plural of "Supplier".
                    ModuleNames.VendorBill ->
                        navigationModel.customName =
                            labelStore.getMainLabelFor(ModuleNames.Vendor) + " Bills"
                    ModuleNames.Invoice ->
                        navigationModel.customName =
                            WordPluralise.pluraliseWord(companyLabelStore.getCustomLabel("Invoice"))
                    ModuleNames.Lead ->
                        navigationModel.customName = WordPluralise.pluraliseWord(
                            labelStore.getMainLabelFor(ModuleNames.Lead)
                        )
                    ModuleNames.Campaign ->
                        navigationModel.customName = WordPluralise.pluraliseWord(
                            labelStore.getMainLabelFor(ModuleNames.Campaign)
                        )
                    ModuleNames.Prospect ->
                        navigationModel.customName = WordPluralise.pluraliseWord(
                            labelStore.getMainLabelFor(ModuleNames.Prospect)
                        )
                    ModuleNames.Opportunity ->
                        navigationModel.customName = WordPluralise.pluraliseWord(
                            labelStore.getMainLabelFor(ModuleNames.Opportunity)
                        )
                    ModuleNames.Proposal ->
                        navigationModel.customName = WordPluralise.pluraliseWord(
                            labelStore.getMainLabelFor(ModuleNames.Proposal)
                        )
                    ModuleNames.ResourceLibrary ->
                        navigationModel.customName = "Resource Library"
                    ModuleNames.Quote ->
                        navigationModel.customName = WordPluralise.pluraliseWord(
                            labelStore.getMainLabelFor(ModuleNames.Quote)
                        )
                    else -> {}
                }
            }
        }
        // Posting the same map instance still notifies observers, since LiveData treats every post
        // as a new version; without this post, observers are not told of the renaming.
        this@DashboardViewModel.navigationListWithHeaders.postValue(
            this@DashboardViewModel.navigationListWithHeaders.value
        )
    }

    // Rebuilds the default drawer, with every item allowed and none selected. It writes into the
    // current map through value!! and posts nothing, so observers see the groups only after a
    // later post, such as the one applyNavigationDrawerSecurity or applyCustomLabels makes. Each
    // call creates fresh NavigationModel objects, so a customName set on the previous objects is
    // not kept.
    fun setUpNavigationArray(context: Context) {
        // The map keeps insertion order, so on a fresh map the order of these assignments is the
        // order in which the groups are iterated; reassigning an existing key keeps its first
        // position. Dashboard, Messages, Reports and Timer are the only groups built with one item
        // each and isCollapsible = false.
        this@DashboardViewModel.navigationListWithHeaders.value!![NavigationGroup.Dashboard] =
            arrayListOf(
                NavigationModel(
                    name = ModuleNames.Dashboard,
                    belongsTo = NavigationGroup.Dashboard,
                    isAllowed = true,
                    selected = false,
                    isCollapsible = false
                )
            )

        this@DashboardViewModel.navigationListWithHeaders.value!![NavigationGroup.Manager] =
            arrayListOf(
                NavigationModel(
                    name = ModuleNames.Project,
                    belongsTo = NavigationGroup.Manager,
                    isAllowed = true,
                    selected = false
                ),
                NavigationModel(
                    name = ModuleNames.Client,
                    belongsTo = NavigationGroup.Manager,
                    isAllowed = true,
                    selected = false
                ),
                NavigationModel(
                    name = ModuleNames.Employee,
                    belongsTo = NavigationGroup.Manager,
                    isAllowed = true,
                    selected = false
                ),
                NavigationModel(
                    name = ModuleNames.Vendor,
                    belongsTo = NavigationGroup.Manager,
                    isAllowed = true,
                    selected = false
                ),
                NavigationModel(
                    name = ModuleNames.Reviewer,
                    belongsTo = NavigationGroup.Manager,
                    isAllowed = true,
                    selected = false
                ),
                NavigationModel(
                    name = ModuleNames.Activity,
                    belongsTo = NavigationGroup.Manager,
                    isAllowed = true,
                    selected = false
                ),
                NavigationModel(
                    name = ModuleNames.ExpenseCode,
                    belongsTo = NavigationGroup.Manager,
                    isAllowed = true,
                    selected = false
                )
            )

        // TimeCard, MileageTracking and VisitTracking pass applyNavigationDrawerSecurity without a
        // rights check, and this group has no group-level removal, so it always keeps at least
        // those three items.
        this@DashboardViewModel.navigationListWithHeaders.value!![NavigationGroup.TimeExpense] =
            arrayListOf(
                NavigationModel(
                    name = ModuleNames.TimeEntry,
                    belongsTo = NavigationGroup.TimeExpense,
                    isAllowed = true,
                    selected = false
                ),
                NavigationModel(
                    name = ModuleNames.TimeCard,
                    belongsTo = NavigationGroup.TimeExpense,
                    isAllowed = true,
                    selected = false
                ),
                NavigationModel(
                    name = ModuleNames.ExpenseLog,
                    belongsTo = NavigationGroup.TimeExpense,
                    isAllowed = true,
                    selected = false
                ),
                NavigationModel(
                    name = ModuleNames.PersonalTimeOff,
                    belongsTo = NavigationGroup.TimeExpense,
                    isAllowed = true,
                    selected = false
                ),
                NavigationModel(
                    name = ModuleNames.MileageTracking,
                    belongsTo = NavigationGroup.TimeExpense,
                    isAllowed = true,
                    selected = false
                ),
                NavigationModel(
                    name = ModuleNames.VisitTracking,
                    belongsTo = NavigationGroup.TimeExpense,
                    isAllowed = true,
                    selected = false
                )
            )
        this@DashboardViewModel.navigationListWithHeaders.value!![NavigationGroup.Billing] =
            arrayListOf(
                NavigationModel(
                    name = ModuleNames.Invoice,
                    belongsTo = NavigationGroup.Billing,
                    isAllowed = true,
                    selected = false
                ),
                NavigationModel(
                    name = ModuleNames.Payment,
                    belongsTo = NavigationGroup.Billing,
                    isAllowed = true,
                    selected = false
                )
            )
        this@DashboardViewModel.navigationListWithHeaders.value!![NavigationGroup.Accounting] =
            arrayListOf(
                NavigationModel(
                    name = ModuleNames.Check,
                    belongsTo = NavigationGroup.Accounting,
                    isAllowed = true,
                    selected = false
                ),
                NavigationModel(
                    name = ModuleNames.GeneralJournal,
                    belongsTo = NavigationGroup.Accounting,
                    isAllowed = true,
                    selected = false
                )
            )
        this@DashboardViewModel.navigationListWithHeaders.value!![NavigationGroup.Payable] =
            arrayListOf(
                NavigationModel(
                    name = ModuleNames.CreditCard,
                    belongsTo = NavigationGroup.Payable,
                    isAllowed = true,
                    selected = false
                ),
                NavigationModel(
                    name = ModuleNames.PurchaseOrder,
                    belongsTo = NavigationGroup.Payable,
                    isAllowed = true,
                    selected = false
                ),
                NavigationModel(
                    name = ModuleNames.VendorBill,
                    belongsTo = NavigationGroup.Payable,
                    isAllowed = true,
                    selected = false
                )
            )

        this@DashboardViewModel.navigationListWithHeaders.value!![NavigationGroup.HumanResource] =
            arrayListOf(
                NavigationModel(
                    name = ModuleNames.EmployeeReview,
                    belongsTo = NavigationGroup.HumanResource,
                    isAllowed = true,
                    selected = false
                ),
                NavigationModel(
                    name = ModuleNames.Journal,
                    belongsTo = NavigationGroup.HumanResource,
                    isAllowed = true,
                    selected = false
                ),
                NavigationModel(
                    name = ModuleNames.EmployeeIncident,
                    belongsTo = NavigationGroup.HumanResource,
                    isAllowed = true,
                    selected = false
                ),
                NavigationModel(
                    name = ModuleNames.Benefit,
                    belongsTo = NavigationGroup.HumanResource,
                    isAllowed = true,
                    selected = false
                )
            )

        // applyNavigationDrawerSecurity drops this whole group when a saved subscription list has
        // no name containing CRM.
        this@DashboardViewModel.navigationListWithHeaders.value!![NavigationGroup.SalesAndMarketting] =
            arrayListOf(
                NavigationModel(
                    name = ModuleNames.AllCrmActivities,
                    belongsTo = NavigationGroup.SalesAndMarketting,
                    isAllowed = true,
                    selected = false
                ),
                NavigationModel(
                    name = ModuleNames.Lead,
                    belongsTo = NavigationGroup.SalesAndMarketting,
                    isAllowed = true,
                    selected = false
                ),
                NavigationModel(
                    name = ModuleNames.Prospect,
                    belongsTo = NavigationGroup.SalesAndMarketting,
                    isAllowed = true,
                    selected = false
                ),
                NavigationModel(
                    name = ModuleNames.Opportunity,
                    belongsTo = NavigationGroup.SalesAndMarketting,
                    isAllowed = true,
                    selected = false
                ),
                NavigationModel(
                    name = ModuleNames.Campaign,
                    belongsTo = NavigationGroup.SalesAndMarketting,
                    isAllowed = true,
                    selected = false
                ),
                NavigationModel(
                    name = ModuleNames.Proposal,
                    belongsTo = NavigationGroup.SalesAndMarketting,
                    isAllowed = true,
                    selected = false
                ),
                NavigationModel(
                    name = ModuleNames.ResourceLibrary,
                    belongsTo = NavigationGroup.SalesAndMarketting,
                    isAllowed = true,
                    selected = false
                ),
                NavigationModel(
                    name = ModuleNames.Quote,
                    belongsTo = NavigationGroup.SalesAndMarketting,
                    isAllowed = true,
                    selected = false
                )
            )
        this@DashboardViewModel.navigationListWithHeaders.value!![NavigationGroup.ProductivityTools] =
            arrayListOf(
                NavigationModel(
                    name = ModuleNames.ToDo,
                    belongsTo = NavigationGroup.ProductivityTools,
                    isAllowed = true,
                    selected = false
                ),
                NavigationModel(
                    name = ModuleNames.Notes,
                    belongsTo = NavigationGroup.ProductivityTools,
                    isAllowed = true,
                    selected = false
                ),
                NavigationModel(
                    name = ModuleNames.DocumentManagement,
                    belongsTo = NavigationGroup.ProductivityTools,
                    isAllowed = true,
                    selected = false
                )
            )
        this@DashboardViewModel.navigationListWithHeaders.value!![NavigationGroup.Messages] =
            arrayListOf(
                NavigationModel(
                    name = ModuleNames.Message,
                    belongsTo = NavigationGroup.Messages,
                    isAllowed = true,
                    selected = false,
                    isCollapsible = false
                )
            )
        this@DashboardViewModel.navigationListWithHeaders.value!![NavigationGroup.Reports] =
            arrayListOf(
                NavigationModel(
                    name = ModuleNames.ReportCenter,
                    belongsTo = NavigationGroup.Reports,
                    isAllowed = true,
                    selected = false,
                    isCollapsible = false
                )
            )
        this@DashboardViewModel.navigationListWithHeaders.value!![NavigationGroup.Timer] =
            arrayListOf(
                NavigationModel(
                    name = ModuleNames.Timer,
                    belongsTo = NavigationGroup.Timer,
                    isAllowed = true,
                    selected = false,
                    isCollapsible = false
                )
            )
    }

    // Builds a filtered copy of navigationListWithHeaders from DashBoard.securityModuleModel and
    // the saved subscription, then posts it. Some items are always kept; the others are kept only
    // when their module has both module_Security and allow_Read accessible. Names without a
    // branch, such as Company, are dropped. The copy holds the same NavigationModel objects, and
    // only groups left non-empty are posted.
    fun applyNavigationDrawerSecurity(context: Context) {
        val navTempMap: MutableMap<NavigationGroup, ArrayList<NavigationModel>> = mutableMapOf()
        navigationArrayStatus.postValue("Applying Security")
        if (DashBoard.securityModuleModel != null) {
            navigationListWithHeaders.value?.forEach { header ->
                val tempNavArray: ArrayList<NavigationModel> = arrayListOf()
                header.value.forEach { singleItem ->
                    when (singleItem.name) {
                        ModuleNames.Client -> {
                            // A module is shown only when both module_Security and allow_Read are
                            // accessible; one the profile lacks, or a right it lacks, hides it.
                            if (DashBoard.securityModuleModel.clientSecurityModule?.module_Security?.isAccessible == true && DashBoard.securityModuleModel.clientSecurityModule?.allow_Read?.isAccessible == true) {
                                tempNavArray.add(singleItem)
                            }
                        }
                        ModuleNames.Dashboard -> {
                            tempNavArray.add(singleItem)
                        }
                        ModuleNames.Employee -> {
                            if (DashBoard.securityModuleModel.employeeSecurityModule?.module_Security?.isAccessible == true && DashBoard.securityModuleModel.employeeSecurityModule?.allow_Read?.isAccessible == true) {
                                tempNavArray.add(singleItem)
                            }
                        }
                        ModuleNames.Vendor -> {
                            if (DashBoard.securityModuleModel.vendorSecurityModule?.module_Security?.isAccessible == true && DashBoard.securityModuleModel.vendorSecurityModule?.allow_Read?.isAccessible == true) {
                                tempNavArray.add(singleItem)
                            }
                        }
                        ModuleNames.Project -> {
                            if (DashBoard.securityModuleModel.projectSecurityModule?.module_Security?.isAccessible == true && DashBoard.securityModuleModel.projectSecurityModule?.allow_Read?.isAccessible == true) {
                                tempNavArray.add(singleItem)
                            }
                        }
                        ModuleNames.TimeEntry -> {
                            if (DashBoard.securityModuleModel.timeEntrySecurityModule?.module_Security?.isAccessible == true && DashBoard.securityModuleModel.timeEntrySecurityModule?.allow_Read?.isAccessible == true) {
                                tempNavArray.add(singleItem)
                            }
                        }
                        ModuleNames.ExpenseLog -> {
                            if (DashBoard.securityModuleModel.expenseLogEntrySecurityModule?.module_Security?.isAccessible == true && DashBoard.securityModuleModel.expenseLogEntrySecurityModule?.allow_Read?.isAccessible == true) {
                                tempNavArray.add(singleItem)
                            }
                        }
                        ModuleNames.Activity -> {
                            if (DashBoard.securityModuleModel.activitySecurityModule?.module_Security?.isAccessible == true && DashBoard.securityModuleModel.activitySecurityModule?.allow_Read?.isAccessible == true) {
                                tempNavArray.add(singleItem)
                            }
                        }
                        ModuleNames.ExpenseCode -> {
                            if (DashBoard.securityModuleModel.expenseSecurityModule?.module_Security?.isAccessible == true && DashBoard.securityModuleModel.expenseSecurityModule?.allow_Read?.isAccessible == true) {
                                tempNavArray.add(singleItem)
                            }
                        }
                        ModuleNames.Reviewer -> {
                            if (DashBoard.securityModuleModel.reviewerSecurityModule?.module_Security?.isAccessible == true && DashBoard.securityModuleModel.reviewerSecurityModule?.allow_Read?.isAccessible == true) {
                                tempNavArray.add(singleItem)
                            }
                        }
                        ModuleNames.VendorBill -> {
                            if (DashBoard.securityModuleModel.vendorBillSecurityModule?.module_Security?.isAccessible == true && DashBoard.securityModuleModel.vendorBillSecurityModule?.allow_Read?.isAccessible == true) {
                                tempNavArray.add(singleItem)
                            }
                        }
                        ModuleNames.Invoice -> {
                            if (DashBoard.securityModuleModel.invoiceSecurityModule?.module_Security?.isAccessible == true && DashBoard.securityModuleModel.invoiceSecurityModule?.allow_Read?.isAccessible == true) {
                                tempNavArray.add(singleItem)
                            }
                        }
                        ModuleNames.Payment -> {
                            if (DashBoard.securityModuleModel.paymentSecurityModule?.module_Security?.isAccessible == true && DashBoard.securityModuleModel.paymentSecurityModule?.allow_Read?.isAccessible == true) {
                                tempNavArray.add(singleItem)
                            }
                        }
                        ModuleNames.PersonalTimeOff -> {
                            if (DashBoard.securityModuleModel.ptoSecurityModule?.module_Security?.isAccessible == true && DashBoard.securityModuleModel.ptoSecurityModule?.allow_Read?.isAccessible == true) {
                                tempNavArray.add(singleItem)
                            }
                        }
                        ModuleNames.TimeCard, ModuleNames.VisitTracking, ModuleNames.MileageTracking -> {
                            tempNavArray.add(singleItem)
                        }
                        ModuleNames.ToDo -> {
                            tempNavArray.add(singleItem)
                        }
                        ModuleNames.Notes -> {
                            tempNavArray.add(singleItem)
                        }
                        ModuleNames.Timer -> {
                            tempNavArray.add(singleItem)
                        }
                        ModuleNames.DocumentManagement -> {
                            tempNavArray.add(singleItem)
                        }
                        ModuleNames.ReportCenter -> {
                            tempNavArray.add(singleItem)
                        }
                        ModuleNames.CreditCard -> {
                            if (DashBoard.securityModuleModel.creditCardSecurityModule?.module_Security?.isAccessible == true && DashBoard.securityModuleModel.creditCardSecurityModule?.allow_Read?.isAccessible == true) {
                                tempNavArray.add(singleItem)
                            }
                        }
                        ModuleNames.GeneralJournal -> {
                            if (DashBoard.securityModuleModel.generalJournalSecurityModule?.module_Security?.isAccessible == true && DashBoard.securityModuleModel.generalJournalSecurityModule?.allow_Read?.isAccessible == true) {
                                tempNavArray.add(singleItem)
                            }
                        }
                        ModuleNames.Check -> {
                            if (DashBoard.securityModuleModel.checkSecurityModule?.module_Security?.isAccessible == true && DashBoard.securityModuleModel.checkSecurityModule?.allow_Read?.isAccessible == true) {
                                tempNavArray.add(singleItem)
                            }
                        }
                        ModuleNames.PurchaseOrder -> {
                            if (DashBoard.securityModuleModel.purchaseOrderSecurityModule?.module_Security?.isAccessible == true && DashBoard.securityModuleModel.purchaseOrderSecurityModule?.allow_Read?.isAccessible == true) {
                                tempNavArray.add(singleItem)
                            }
                        }
                        ModuleNames.Lead -> {
                            if (DashBoard.securityModuleModel.leadTypeSecurityModule?.module_Security?.isAccessible == true && DashBoard.securityModuleModel.leadTypeSecurityModule?.allow_Read?.isAccessible == true) {
                                tempNavArray.add(singleItem)
                            }
                        }
                        ModuleNames.Campaign -> {
                            if (DashBoard.securityModuleModel.campaignTypeSecurityModule?.module_Security?.isAccessible == true && DashBoard.securityModuleModel.campaignTypeSecurityModule?.allow_Read?.isAccessible == true) {
                                tempNavArray.add(singleItem)
                            }
                        }
                        ModuleNames.Prospect -> {
                            if (DashBoard.securityModuleModel.prospectTypeSecurityModule?.module_Security?.isAccessible == true && DashBoard.securityModuleModel.prospectTypeSecurityModule?.allow_Read?.isAccessible == true) {
                                tempNavArray.add(singleItem)
                            }
                        }
                        ModuleNames.Opportunity -> {
                            if (DashBoard.securityModuleModel.opportunityTypeSecurityModule?.module_Security?.isAccessible == true && DashBoard.securityModuleModel.opportunityTypeSecurityModule?.allow_Read?.isAccessible == true) {
                                tempNavArray.add(singleItem)
                            }
                        }
                        ModuleNames.Proposal -> {
                            if (DashBoard.securityModuleModel.proposalSecurityModule?.module_Security?.isAccessible == true && DashBoard.securityModuleModel.proposalSecurityModule?.allow_Read?.isAccessible == true) {
                                tempNavArray.add(singleItem)
                            }
                        }
                        ModuleNames.ResourceLibrary -> {
                            if (DashBoard.securityModuleModel.resourceLibrarySecurityModule?.module_Security?.isAccessible == true && DashBoard.securityModuleModel.resourceLibrarySecurityModule?.allow_Read?.isAccessible == true) {
                                tempNavArray.add(singleItem)
                            }
                        }
                        ModuleNames.Quote -> {
                            if (DashBoard.securityModuleModel.quotesTypeSecurityModule?.module_Security?.isAccessible == true && DashBoard.securityModuleModel.quotesTypeSecurityModule?.allow_Read?.isAccessible == true) {
                                tempNavArray.add(singleItem)
                            }
                        }
                        ModuleNames.EmployeeReview -> {
                            if (DashBoard.securityModuleModel.employeeReviewsSecurityModule?.module_Security?.isAccessible == true && DashBoard.securityModuleModel.employeeReviewsSecurityModule?.allow_Read?.isAccessible == true) {
                                tempNavArray.add(singleItem)
                            }
                        }
                        ModuleNames.EmployeeIncident -> {
                            if (DashBoard.securityModuleModel.employeeIncidentsSecurityModule?.module_Security?.isAccessible == true && DashBoard.securityModuleModel.employeeIncidentsSecurityModule?.allow_Read?.isAccessible == true) {
                                tempNavArray.add(singleItem)
                            }
                        }
                        // The Benefit item is checked against employeeBenefitUsageSecurityModule;
                        // employeeBenefitAssignmentSecurityModule plays no part in this method.
                        ModuleNames.Benefit -> {
                            if (DashBoard.securityModuleModel.employeeBenefitUsageSecurityModule?.module_Security?.isAccessible == true && DashBoard.securityModuleModel.employeeBenefitUsageSecurityModule?.allow_Read?.isAccessible == true) {
                                tempNavArray.add(singleItem)
                            }
                        }
                        ModuleNames.Journal -> {
                            if (DashBoard.securityModuleModel.employeeJournalSecurityModule?.module_Security?.isAccessible == true && DashBoard.securityModuleModel.employeeJournalSecurityModule?.allow_Read?.isAccessible == true) {
                                tempNavArray.add(singleItem)
                            }
                        }
                        ModuleNames.ReviewTemplates -> {
                            if (DashBoard.securityModuleModel.reviewTemplatesSecurityModule?.module_Security?.isAccessible == true && DashBoard.securityModuleModel.reviewTemplatesSecurityModule?.allow_Read?.isAccessible == true) {
                                tempNavArray.add(singleItem)
                            }
                        }
                        ModuleNames.AllCrmActivities -> {
                            tempNavArray.add(singleItem)
                        }
                        ModuleNames.Message -> {
                            tempNavArray.add(singleItem)
                        }
                        else -> {}
                    }
                }
                // Every group gets an entry, even an empty one; empty groups are dropped at the
                // end.
                navTempMap[header.key] = tempNavArray
            }
        }
        // postValue keeps only the latest pending value, so an observer may never see "Applying
        // Security" if both posts happen before the main thread delivers the first.
        navigationArrayStatus.postValue("Applying Subscription")
        // With no saved subscription this whole block is skipped. The CRM check and the four
        // group-level rights checks then never run, and those groups stay.
        val subscriptionData = SharedPrefs.getSubscription(context)
        if (subscriptionData != null) {
            // contains is case sensitive, so a subscription named "CRM Plus" keeps the group and
            // one named "crm" does not.
            val crmSubscriptionExists =
                subscriptionData.any { subscriptionItem ->
                    subscriptionItem.name.contains("CRM")
                }
            if (!crmSubscriptionExists) {
                navTempMap.remove(NavigationGroup.SalesAndMarketting)
            }
            // Unlike the item checks, these use != true, so a missing module, a null flag or a
            // false flag each remove the group.
            if (
                DashBoard.securityModuleModel.messagesSecurityModule?.module_Security?.isAccessible != true ||
                DashBoard.securityModuleModel.messagesSecurityModule?.allow_Read?.isAccessible != true
            ) {
                navTempMap.remove(NavigationGroup.Messages)
            }
            if (
                DashBoard.securityModuleModel.dashboardSecurityModule?.module_Security?.isAccessible != true ||
                DashBoard.securityModuleModel.dashboardSecurityModule?.allow_Read?.isAccessible != true
            ) {
                navTempMap.remove(NavigationGroup.Dashboard)
            }
            if (
                DashBoard.securityModuleModel.timerSecurityModule?.module_Security?.isAccessible != true ||
                DashBoard.securityModuleModel.timerSecurityModule?.allow_Read?.isAccessible != true
            ) {
                navTempMap.remove(NavigationGroup.Timer)
            }
            if (
                DashBoard.securityModuleModel.reportSecurityModule?.module_Security?.isAccessible != true ||
                DashBoard.securityModuleModel.reportSecurityModule?.allow_Read?.isAccessible != true
            ) {
                navTempMap.remove(NavigationGroup.Reports)
            }
        }
        // Only groups that still contain items are published
        navTempMap.filter {
            it.value.isNotEmpty()
        }.apply {
            // When every group is empty, nothing is posted and navigationListWithHeaders keeps its
            // previous map.
            if (this.isNotEmpty()) {
                // Map.filter builds a new LinkedHashMap, so this cast succeeds and the group order
                // is kept. Once the post is applied, later in-place edits through value!! go to
                // this new map.
                navigationListWithHeaders.postValue(this as MutableMap<NavigationGroup, ArrayList<NavigationModel>>)
            }
        }
    }

    // Rebuilds the Switch_Company group from CompaniesPref's stored list, skipping companies whose
    // status is InActive, TrialExpired or Deleted. Each entry carries the company as fullItem and
    // its name as customName. Like setUpNavigationArray, it writes into the current map and posts
    // nothing.
    fun setUpCompaniesNavigationArray(context: Context) {
        this@DashboardViewModel.navigationCompanies.value!!.let {
            val companyList = CompaniesPref.getCompanyList(context)
            val companiesNavArray: ArrayList<NavigationModel> = arrayListOf()
            for (company in companyList) {
                // companyStatus is an Int compared with enum ordinals, so reordering CompanyStatus
                // changes which companies are hidden. With an empty stored list, the group is set
                // to an empty list rather than removed.
                if (company.companyStatus != CompanyStatus.InActive.ordinal &&
                    company.companyStatus != CompanyStatus.TrialExpired.ordinal &&
                    company.companyStatus != CompanyStatus.Deleted.ordinal
                ) {
                    companiesNavArray.add(
                        NavigationModel(
                            name = ModuleNames.Company,
                            customName = company.name,
                            belongsTo = NavigationGroup.Switch_Company,
                            isAllowed = true,
                            selected = false,
                            fullItem = company,
                            isCollapsible = true
                        )
                    )
                }
            }
            // Assigning replaces the previous company list entirely, so companies no longer in
            // CompaniesPref disappear on the next call.
            it[NavigationGroup.Switch_Company] = companiesNavArray
        }
    }
}
