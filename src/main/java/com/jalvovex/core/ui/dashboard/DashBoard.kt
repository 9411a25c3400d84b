/*
 * Hosts the app's main screen: a navigation drawer, a toolbar and one content container that every
 * module page replaces in turn. onCreate wires views and view-model observers, registers local and
 * system broadcast receivers, checks for an account and routes the launching intent to a module, a
 * calendar page or the dashboard. onResume refreshes push registration, starts background syncs
 * and re-queues offline timer changes. Navigation methods share one pattern: set moduleInFocus,
 * re-register the subscription receiver for that module, clear the back stack, then replace the
 * container. Sub-activities for logout, company switch, database upgrade and in-app update report
 * back through onActivityResult.
 */
package com.jalvovex.core.ui.dashboard

import android.accounts.Account
import android.accounts.AccountManager
import android.app.Activity
import android.app.Application
import android.app.ProgressDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.IntentSender
import android.media.DeniedByServerException
import android.os.AsyncTask
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Parcelable
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Toast

import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.NotificationManagerCompat
import androidx.core.view.GravityCompat
import androidx.databinding.DataBindingUtil
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProviders
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.Slide
import androidx.transition.Transition
import androidx.transition.TransitionManager

import com.jalvovex.core.DashboardViewModel
import com.jalvovex.core.R
import com.jalvovex.core.crm.CRMHomeActivity
import com.jalvovex.core.databinding.DashActivityDashBoardBinding
import com.jalvovex.core.global.CompaniesPref
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.Enums.ModuleNames
import com.jalvovex.core.global.Enums.MyState
import com.jalvovex.core.global.Enums.SnackBarMessage
import com.jalvovex.core.global.LocalAccountAccessor
import com.jalvovex.core.global.NonPersistantPrefs
import com.jalvovex.core.global.SharedPrefs
import com.jalvovex.core.global.Utils
import com.jalvovex.core.global.customlabels.LabelStore
import com.jalvovex.core.model.NotificationModel
import com.jalvovex.core.model.TimerModel
import com.jalvovex.core.model.apifilter.ApiFilter
import com.jalvovex.core.model.apifilter.FilterItem
import com.jalvovex.core.model.auxilary.auth.CompanyFileModel
import com.jalvovex.core.model.dashboard.DashBoardWidgetTemplateModel
import com.jalvovex.core.model.exceptions.ExpectationFailedException
import com.jalvovex.core.model.exceptions.ServerException
import com.jalvovex.core.model.security.SecurityModel
import com.jalvovex.core.model.security.SecurityModuleModel
import com.jalvovex.core.poseidon.storage.crud.TimerCRUD
import com.jalvovex.core.poseidon.sync.ParallelSyncExecutor
import com.jalvovex.core.poseidon.sync.broadcastreceivers.BroadcastUtils
import com.jalvovex.core.poseidon.sync.pagedsync.AddressModelAuxListSyncIntentService
import com.jalvovex.core.poseidon.sync.pagedsync.CommunicationTypesSyncIntentService
import com.jalvovex.core.poseidon.sync.pagedsync.GlobalSettingSyncIntentService
import com.jalvovex.core.poseidon.sync.pagedsync.LinkedFilesPageSyncIntentService
import com.jalvovex.core.poseidon.sync.pagedsync.TimerPageSyncIntentService
import com.jalvovex.core.support.call.CallUsHomeActivity
import com.jalvovex.core.ui.NavigationModel
import com.jalvovex.core.ui.activitycode.ActivitiesListFragment
import com.jalvovex.core.ui.authentication.AuthenticationHomeActivity
import com.jalvovex.core.ui.authentication.DatabaseUpgradeActivity
import com.jalvovex.core.ui.authentication.NavAction
import com.jalvovex.core.ui.authentication.PushNotificationPermisiionActivity
import com.jalvovex.core.ui.authentication.SwitchCompanyAuthenticatorActivity
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils
import com.jalvovex.core.ui.cheques.ChequesListFragment
import com.jalvovex.core.ui.client.ClientListFragment
import com.jalvovex.core.ui.connectivity.NoConnectionAvailable
import com.jalvovex.core.ui.creditcards.CreditCardListFragment
import com.jalvovex.core.ui.dashboard.custom.BottomSheetLayout
import com.jalvovex.core.ui.dashboard.custom.MenuSheetView
import com.jalvovex.core.ui.dashboard.dashboardmanagement.AddDashboardElementActivity
import com.jalvovex.core.ui.dashboard.dashboardmanagement.DashboardAction
import com.jalvovex.core.ui.dashboard.dashboardmanagement.services.DashboardUploadIntentService
import com.jalvovex.core.ui.dashboard.dashboardtodo.DashboardToDoListViewFragment
import com.jalvovex.core.ui.decorations.CustomNavigationItemDecorator
import com.jalvovex.core.ui.documents.LinkedFilesListViewFragment
import com.jalvovex.core.ui.employee.EmployeeListFragment
import com.jalvovex.core.ui.emptinessfiller.SubscriptionNotActiveFragment
import com.jalvovex.core.ui.expensecode.ExpenseCodeListFragment
import com.jalvovex.core.ui.generaljournal.GeneralJournalListFragment
import com.jalvovex.core.ui.hr.benefits.BenefitsListFragment
import com.jalvovex.core.ui.hr.incidents.IncidentsListFragment
import com.jalvovex.core.ui.hr.journals.JournalsListFragment
import com.jalvovex.core.ui.hr.reviews.ReviewTemplatesListFragment
import com.jalvovex.core.ui.hr.reviews.ReviewsParentFragment
import com.jalvovex.core.ui.invoices.InvoicesListFragment
import com.jalvovex.core.ui.messages.MessagesFragment
import com.jalvovex.core.ui.movement.TripsListFragment
import com.jalvovex.core.ui.movement.visits.VisitListFragment
import com.jalvovex.core.ui.notes.NotesListFragment
import com.jalvovex.core.ui.notifandreminders.NotificationAndReminderActivity
import com.jalvovex.core.ui.observers.AuthenticationObserver
import com.jalvovex.core.ui.observers.CoreExceptionObserver
import com.jalvovex.core.ui.observers.NetworkChangeReceiverForUploadingOfflineTimer
import com.jalvovex.core.ui.payments.PaymentListFragment
import com.jalvovex.core.ui.project.ProjectListFragment
import com.jalvovex.core.ui.pto.PtoListFragment
import com.jalvovex.core.ui.purchaseorder.PurchaseOrdersListFragment
import com.jalvovex.core.ui.reports.ReportFragment
import com.jalvovex.core.ui.setting.SettingsParentFragment
import com.jalvovex.core.ui.timeexpense.expenselog.ExpenseLogPageContainerFragment
import com.jalvovex.core.ui.timeexpense.reviewer.ReviewerPageContainerFragment
import com.jalvovex.core.ui.timeexpense.timeentry.TimeEntryPageContainerFragment
import com.jalvovex.core.ui.timeexpense.timeentry.calendar.eventlist.CalendarSyncUtils
import com.jalvovex.core.ui.timeexpense.timeentry.calendar.eventlist.EventsContainerFragment
import com.jalvovex.core.ui.timeexpense.timeentry.timecard.TimeCardParentFragment
import com.jalvovex.core.ui.timeexpense.timer.TimerListFragment
import com.jalvovex.core.ui.timeexpense.timer.TimerNotification
import com.jalvovex.core.ui.timeexpense.timer.TimerNotificationUtil
import com.jalvovex.core.ui.todo.ContainerActivity
import com.jalvovex.core.ui.todo.ToDoListViewFragment
import com.jalvovex.core.ui.uiutils.UIutils
import com.jalvovex.core.ui.vendor.VendorListFragment
import com.jalvovex.core.ui.vendorbill.VendorBillListFragment
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.play.core.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging

import java.util.Observable
import java.util.Observer
import java.util.concurrent.ExecutionException

/**
 * DashBoard activity
 */
class DashBoard : AppCompatActivity(), Observer,
    DashboardToDoListViewFragment.OnSearchClickedListener, OnNavigationItemClicked {

    /**
     * Created on first access and scoped to this activity by ViewModelProviders, so the same
     * DashboardViewModel instance is returned across configuration changes; onCreate first touches
     * it when binding, after super.onCreate has run.
     */
    private val viewModelDelegate: DashboardViewModel by lazy {
        ViewModelProviders.of(this).get(DashboardViewModel::class.java)
    }

    /**
     * Internal, so other classes in this module can read it; every read returns the one lazily
     * created instance.
     */
    internal val viewModel: DashboardViewModel
        get() = viewModelDelegate

    /**
     * Assigned in onCreate; showMenuSheet, onOptionsItemSelected and the flexible-update slide
     * transition all use it, so none of them may run before that assignment.
     */
    internal lateinit var bottomSheetLayout: BottomSheetLayout
    /**
     * Created in checkAppForUpdates and null until then, which is why onResume and the RESTART
     * action reach it through safe calls.
     */
    internal var appUpdateManager: AppUpdateManager? = null
    /**
     * Banner offering a flexible update; checkAppForUpdates shows it, and either button or the end
     * of the countdown hides it.
     */
    internal var cardUpdateApp: CardView? = null
    private var btnUpdateApp: ImageView? = null
    private var btnCancelUpdate: ImageView? = null
    private var vgDashboard: LinearLayout? = null
    /**
     * Registered for connectivity changes in onCreate and unregistered in onDestroy; the two calls
     * must stay paired, because a context-registered receiver still registered when the activity
     * is destroyed is reported as leaked.
     */
    private var networkReceiver: NetworkChangeReceiverForUploadingOfflineTimer? = null
    /**
     * receiver for logout and error broadcasts
     */
    var dashBoardBroadCast: DashBoardBroadCast = DashBoardBroadCast()
    /**
     * receiver for broadcasts of blocked modules
     */
    var dashBoardBroadCastReceiverForSubscription: DashBoardBroadCastReceiverForSubscription =
        DashBoardBroadCastReceiverForSubscription()

    /**
     * These fragment fields are reassigned each time their drawer item is chosen and hold only the
     * last instance created; what is shown is decided by the fragment transactions, not by these
     * fields.
     */
    private var incidentsListFragment: IncidentsListFragment? = null

    private var journalsListFragment: JournalsListFragment? = null

    private var benefitsListFragment: BenefitsListFragment? = null

    private var reviewTemplateListFragment: ReviewTemplatesListFragment? = null

    private var reviewsParentFragment: ReviewsParentFragment? = null

    private var employeeListFragment: EmployeeListFragment? = null

    private var vendorListFragment: VendorListFragment? = null

    private var clientListFragment: ClientListFragment? = null

    private var timerListFragment: TimerListFragment? = null

    private var logoutProgressDialog: ProgressDialog? = null
    /**
     * Filled by checkAccount with accounts of type sync.core; the sign-out and company-switch
     * paths read accounts[0].name, so they rely on checkAccount having run and found at least one
     * account.
     */
    private lateinit var accounts: Array<Account>
    private var accountManager: AccountManager? = null
    /**
     * True while the drawer shows the navigation list; each online tap on the multiple-company
     * icon flips it and swaps the drawer between the company list and the navigation list.
     */
    var switchCompanyDrawerToggle = true
    /**
     * Rebuilt for each authentication-failure broadcast, so the instance created in onCreate is
     * replaced before it is ever shown.
     */
    var forceLogOut: MaterialAlertDialogBuilder? = null
    var companies: List<CompanyFileModel>? = null
    private lateinit var imageViewMutipleCompany: ImageView
    private lateinit var cLCallUs: ConstraintLayout
    private lateinit var toolbarImageView: ImageView
    /**
     * Switch, progress bar and switch value captured from the last dashboard access toggle in the
     * menu sheet; the broadcast receiver hides this progress bar when the upload succeeds or a
     * general exception arrives.
     */
    private var switchCompatDashboardAccess: SwitchCompat? = null
    private var progressDashboardAccess: ProgressBar? = null

    private var switchCompatDashboardVal = false

    /**
     * Guards update() so a burst of ServerException or DeniedByServerException notifications opens
     * only one screen; onResume resets it, so each resume allows one more.
     */
    private var shutDownCommandeExecutedOnce = false

    /**
     * Last result of the update-info query; requestUpdate dereferences it with !!, so
     * requestUpdate is only reached from code that runs after the success listener has set it.
     */
    private var appUpdateInfo: AppUpdateInfo? = null

    private var labelStore: LabelStore? = null

    private var confirmationDialogBuilder: MaterialAlertDialogBuilder? = null

    private lateinit var imageViewCalendar: ImageView

    /**
     * Counts down on back presses made while exactly one fragment is on the back stack; the
     * activity finishes when it reaches 1, which is the third such press from the starting value
     * of 4. Nothing in this class resets it.
     */
    private var backPressedCount = 4
    // flexible update timer class
    inner class FlexibleUpdateCountdown internal constructor(
        mContext: AppCompatActivity
    ) :
        CountDownTimer(10000, 1000) {

        /**
         * Runs about once a second for the ten-second countdown. Each tick rebinds the cancel
         * button, so during the countdown a tap swaps its icon, stops the timer, hides the banner
         * and starts the immediate flow. The first tick is handled after start() returns, so it
         * replaces the hide-only listener set in checkAppForUpdates.
         */
        override fun onTick(millisUntilFinished: Long) {
            btnCancelUpdate?.setOnClickListener {
                btnCancelUpdate?.setImageResource(R.drawable.ic_baseline_offline_pin_24px)
                cancel()
                cardUpdateApp?.visibility = View.GONE
                requestUpdate(
                    AppUpdateType.IMMEDIATE
                )
            }
        }

        /**
         * No button was tapped within ten seconds, so the banner is hidden and the update goes
         * through the immediate flow instead.
         */
        override fun onFinish() {
            cardUpdateApp?.visibility = View.GONE
            requestUpdate(
                AppUpdateType.IMMEDIATE
            )
        }

    }

    /**
     * Launches the Play Core update flow of the given type under REQUEST_CODE_IN_APP_UPDATE, so
     * its outcome arrives in onActivityResult. A SendIntentException is only printed and leaves
     * the screen as it was.
     */
    private fun requestUpdate(appUpdateType: Int) {
        Log.i("In-App requestUpdate", "appUpdateType $appUpdateType")
        try {
            appUpdateManager?.startUpdateFlowForResult(
                appUpdateInfo!!,
                appUpdateType, this, REQUEST_CODE_IN_APP_UPDATE
            )
        } catch (e: IntentSender.SendIntentException) {
            e.printStackTrace()
        }

    }

    /**
     * Registered only when the user accepts a flexible update; only the DOWNLOADED status triggers
     * anything, every other install state is ignored.
     */
    internal inner class InstallStateListener(mContext: AppCompatActivity) : InstallStateUpdatedListener {

        override fun onStateUpdate(installState: InstallState) {
            if (installState.installStatus() == InstallStatus.DOWNLOADED) {
                notifyUser()
            }
        }
    }

    /**
     * Shows an indefinite snackbar until the user taps RESTART, which asks the update manager to
     * install the downloaded update; reached from the install listener and from onResume when a
     * download finished while the activity was in the background.
     */
    internal fun notifyUser() {
        Snackbar.make(
            findViewById(android.R.id.content),
            "An update has just been downloaded.",
            Snackbar.LENGTH_INDEFINITE
        )
            .setActionTextColor(resources.getColor(android.R.color.white))
            .setAction("RESTART") { appUpdateManager?.completeUpdate() }
            .show()
    }

    /**
     * Callback for when an activity launched exits.
     */
    override fun onActivityResult(
        requestCode: Int, resultCode: Int, data: Intent?
    ) {
        // Each request code is tested in its own if, in order: database upgrade (1234, the code
        // update() uses for DatabaseUpgradeActivity), in-app update, company switch, then logout.
        // A code matching none, such as 4231 from the push permission screen, has no effect here.
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == 1234) {
            // recreate() rebuilds the activity, so onCreate runs again and all pages, receivers
            // and observers are set up afresh after the upgrade.
            recreate()
        }
        if (requestCode == REQUEST_CODE_IN_APP_UPDATE && resultCode != Activity.RESULT_OK) {
            // RESULT_CANCELED means the user left the update flow. 1 is the in-app update
            // library's failure code. Other non-OK codes show no toast.
            if (resultCode == Activity.RESULT_CANCELED) {
                Toast.makeText(applicationContext, "In-App Update cancelled.", Toast.LENGTH_LONG)
                    .show()
            } else if (resultCode == 1) {
                Toast.makeText(applicationContext, "In-App Update failed.", Toast.LENGTH_LONG)
                    .show()
            }
        }

        // Whatever the result code, the view model is reinitialised and the dashboard relaunched
        // after the inner branch, so a cancelled or failed switch also returns to the dashboard.
        if (requestCode == REQUEST_CODE_SWITCH_COMPANY) {

            if (resultCode == Activity.RESULT_OK) {
                clearBackFragmentStack()
                toggleToolbarIconTextVisibility(true)
                Toast.makeText(applicationContext, "Company switched successfully", Toast.LENGTH_LONG).show()
            } else if (resultCode == Activity.RESULT_CANCELED) {
                // Show message if there is any
                if (data != null) {
                    // A message on a cancelled switch is shown only when both the result intent
                    // and a non-blank extra are present; otherwise the cancel is silent.
                    val resultMessage = data.getStringExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE")
                    if (resultMessage != null && resultMessage.isNotBlank()) {
                        Toast.makeText(applicationContext, resultMessage, Toast.LENGTH_LONG).show()
                    }
                }
            }
            // launchDashboard commits allowing state loss, which lets it run here, since
            // onActivityResult is delivered before onResume, when a plain commit could throw
            // because the state is already saved.
            viewModel.initialise(applicationContext as Application)
            launchDashboard()
        }

        if (requestCode == REQUEST_CODE_LOGOUT) {
            // Only an OK result leaves for the sign-in screen, prefilled with the email taken from
            // the first account in checkAccount; any other result keeps this activity open.
            if (resultCode == Activity.RESULT_OK) {
                val finalIntent = Intent(this, AuthenticationHomeActivity::class.java)
                finalIntent.putExtra("prefill_email", accountEmail)
                finalIntent.putExtra("adding_new_galaxy_account", true)
                startActivity(finalIntent)
                finish()
            }
        }

    }

    /**
     * Name of the first sync.core account, set in checkAccount; stays null when no account exists,
     * and the sign-in screen then receives a null prefill.
     */
    private var accountEmail: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Views must be found after setContentView; bottomSheetLayout is assigned further down,
        // after checkAppForUpdates has been called, because the update query completes later
        // through its listener.
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<DashActivityDashBoardBinding>(
            this,
            R.layout.dash_activity_dash_board
        )
        val toolbar = findViewById<Toolbar>(R.id.toolbar)

        binding.lifecycleOwner = this
        binding.viewModel = viewModel

        setSupportActionBar(toolbar)

        // Screen size is stored in the static companion fields, so getUsableScreenHeight and other
        // classes can read it; each onCreate overwrites the previous values.
        screenWidth = UIutils.getScreenWidth(this)
        screenHeight = UIutils.getScreenHeight(this)

        cardUpdateApp = findViewById(R.id.cardUpdateApp)
        vgDashboard = findViewById(R.id.vgDashboard)
        btnUpdateApp = findViewById(R.id.btnUpdateApp)
        btnCancelUpdate = findViewById(R.id.btnCancelUpdate)
        toolbarImageView = findViewById(R.id.dashToolBarIcon)
        imageViewMutipleCompany = findViewById(R.id.ImageViewMutipleCompany)
        imageViewCalendar = findViewById(R.id.imageViewCalendar)
        cLCallUs = findViewById(R.id.cLCallUs)
        val drawerLayout = findViewById<DrawerLayout>(R.id.drawer_layout)


        // Opens calendar events for the customAppUri extra of the launching intent, which may be
        // null. Clearing the stack first leaves this page as the single back-stack entry, so Back
        // takes the counting path of onBackPressed.
        imageViewCalendar.setOnClickListener(View.OnClickListener {
            supportActionBar!!.title = "Calendar Events"
            toggleToolbarIconTextVisibility(false)
            clearBackFragmentStack()
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.dashboard_content_container,
                    EventsContainerFragment.newInstance(intent.getStringExtra("customAppUri")),
                    "EventsContainerFragment"
                )
                .addToBackStack("EventsContainerFragment").commit()
            findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawer(Gravity.LEFT)
        })

        // Each new navigation list rebuilds the drawer adapter and layout manager; a null value
        // leaves the drawer as it is.
        viewModel.navigationListWithHeaders.observe(this, androidx.lifecycle.Observer { result ->
            if (result != null) {
                val adapter = DrawerNavigationViewAdapter(this, applicationContext, result, true)
                val drawerNavigationList =
                    findViewById<RecyclerView>(R.id.recyclerViewDrawerNavigation)
                drawerNavigationList.adapter = adapter
                val layoutManager = LinearLayoutManager(baseContext, RecyclerView.VERTICAL, false)
                drawerNavigationList.layoutManager = layoutManager
                val dividerItemDecoration: RecyclerView.ItemDecoration = CustomNavigationItemDecorator(
                    drawerNavigationList.context,
                    drawerNavigationList.context.getDrawable(R.drawable.divider)!!
                )
                drawerNavigationList.addItemDecoration(dividerItemDecoration)

            }
        })

        cLCallUs.setOnClickListener(View.OnClickListener {
            startActivity(Intent(this, CallUsHomeActivity::class.java))
        })

        // Shows the multiple-company icon only when the Switch_Company group holds two or more
        // entries: 2 companies show it, while 1 or a missing group (size 0) hide it. The listener
        // is reinstalled with every change so taps read the latest lists.
        viewModel.navigationCompanies.observe(this, androidx.lifecycle.Observer { result ->
            if (result != null) {
                val size = viewModel.navigationCompanies.value?.get(Enums.NavigationGroup.Switch_Company)?.size ?: 0
                if (size > 1) {
                    imageViewMutipleCompany.visibility = View.VISIBLE
                } else {
                    imageViewMutipleCompany.visibility = View.GONE
                }
                // Online, a tap swaps the drawer list and flips switchCompanyDrawerToggle; offline
                // it only shows the offline snackbar. Both lists are read with !!, so the view
                // model must have posted them before the tap.
                imageViewMutipleCompany.setOnClickListener {
                    if (Utils.isInternetAvailablity(this.applicationContext))
                        if (switchCompanyDrawerToggle) {
                            switchCompanyDrawerToggle = false
                            val adapter = DrawerNavigationViewAdapter(this, applicationContext, viewModel.navigationCompanies.value!!, true)
                            val drawerNavigationList =
                                findViewById<RecyclerView>(R.id.recyclerViewDrawerNavigation)
                            drawerNavigationList.adapter = adapter
                            val layoutManager =
                                LinearLayoutManager(baseContext, RecyclerView.VERTICAL, false)
                            drawerNavigationList.layoutManager = layoutManager
                            val dividerItemDecoration: RecyclerView.ItemDecoration =
                                CustomNavigationItemDecorator(
                                    drawerNavigationList.context,
                                    drawerNavigationList.context.getDrawable(
                                        R.drawable.divider
                                    )!!
                                )
                            drawerNavigationList.addItemDecoration(dividerItemDecoration)
                        } else {
                            switchCompanyDrawerToggle = true
                            val adapter = DrawerNavigationViewAdapter(
                                this,
                                applicationContext,
                                viewModel.navigationListWithHeaders.value!!,true
                            )
                            val drawerNavigationList =
                                findViewById<RecyclerView>(R.id.recyclerViewDrawerNavigation)
                            drawerNavigationList.adapter = adapter
                            val layoutManager =
                                LinearLayoutManager(baseContext, RecyclerView.VERTICAL, false)
                            drawerNavigationList.layoutManager = layoutManager
                            val dividerItemDecoration: RecyclerView.ItemDecoration =
                                CustomNavigationItemDecorator(
                                    drawerNavigationList.context,
                                    drawerNavigationList.context.getDrawable(
                                        R.drawable.divider
                                    )!!
                                )
                            drawerNavigationList.addItemDecoration(dividerItemDecoration)
                        }
                    else {
                        UIutils.snackBarOfflineMessage(
                            applicationContext, findViewById<View>(
                                android.R.id.content
                            ), SnackBarMessage.offline
                        )
                    }
                }
            }
        })

        // Any non-empty status text is shown as a long snackbar; the empty string means there is
        // nothing to report.
        viewModel.navigationArrayStatus.observe(this, androidx.lifecycle.Observer { result ->
            if (result != "") {
                Snackbar.make(findViewById(android.R.id.content), result + "", Snackbar.LENGTH_LONG)
                    .show()
            }
        })

        // An ExpectationFailedException from the view model sends the user through the logout
        // screen with the account still present (false); every other exception type is ignored
        // here.
        viewModel.exception.observe(this, androidx.lifecycle.Observer { ex ->
            if (ex != null) {
                if (ex is ExpectationFailedException) {
                    logOutApp(false)
                }
            }
        })

        //Check company is mutiple or not
        val size = viewModel.navigationCompanies.value?.get(Enums.NavigationGroup.Switch_Company)?.size ?: 0
        // Same visibility rule and listener as the observer above, applied once to whatever
        // company list the view model already holds when the activity is created.
        if (size > 1) {
            imageViewMutipleCompany.visibility = View.VISIBLE
        } else {
            imageViewMutipleCompany.visibility = View.GONE
        }
        imageViewMutipleCompany.setOnClickListener {
            if (Utils.isInternetAvailablity(this.applicationContext))
                if (switchCompanyDrawerToggle) {
                    switchCompanyDrawerToggle = false
                    val adapter = DrawerNavigationViewAdapter(this, applicationContext, viewModel.navigationCompanies.value!!, true)
                    val drawerNavigationList =
                        findViewById<RecyclerView>(R.id.recyclerViewDrawerNavigation)
                    drawerNavigationList.adapter = adapter
                    val layoutManager =
                        LinearLayoutManager(baseContext, RecyclerView.VERTICAL, false)
                    drawerNavigationList.layoutManager = layoutManager
                    val dividerItemDecoration: RecyclerView.ItemDecoration =
                        CustomNavigationItemDecorator(
                            drawerNavigationList.context,
                            drawerNavigationList.context.getDrawable(
                                R.drawable.divider
                            )!!
                        )
                    drawerNavigationList.addItemDecoration(dividerItemDecoration)
                } else {
                    switchCompanyDrawerToggle = true
                    val adapter = DrawerNavigationViewAdapter(
                        this,
                        applicationContext,
                        viewModel.navigationListWithHeaders.value!!,true
                    )
                    val drawerNavigationList =
                        findViewById<RecyclerView>(R.id.recyclerViewDrawerNavigation)
                    drawerNavigationList.adapter = adapter
                    val layoutManager =
                        LinearLayoutManager(baseContext, RecyclerView.VERTICAL, false)
                    drawerNavigationList.layoutManager = layoutManager
                    val dividerItemDecoration: RecyclerView.ItemDecoration =
                        CustomNavigationItemDecorator(
                            drawerNavigationList.context,
                            drawerNavigationList.context.getDrawable(
                                R.drawable.divider
                            )!!
                        )
                    drawerNavigationList.addItemDecoration(dividerItemDecoration)
                }
            else {
                UIutils.snackBarOfflineMessage(
                    applicationContext, findViewById<View>(
                        android.R.id.content
                    ), SnackBarMessage.offline
                )
            }
        }

        // The notifications screen is opened only while online; offline, the tap shows the offline
        // snackbar.
        findViewById<ImageView>(R.id.notification_list).setOnClickListener {
            if (Utils.isInternetAvailablity(this.applicationContext))
                startActivity(Intent(this, NotificationAndReminderActivity::class.java))
            else {
                UIutils.snackBarOfflineMessage(
                    applicationContext,
                    findViewById<View>(android.R.id.content),
                    SnackBarMessage.offline
                )
            }
        }

        // Check for apps updates through in-app update
        checkAppForUpdates()

        confirmationDialogBuilder = MaterialAlertDialogBuilder(this)
        forceLogOut = MaterialAlertDialogBuilder(this)

        // Sent before the receivers below are registered, so this activity's own receivers are not
        // yet listening for it.
        LocalBroadcastManager.getInstance(this).sendBroadcast(Intent("com.jalvovex.core.ui.BROADCAST_FINISH_INIT"))

        bottomSheetLayout = findViewById(R.id.bottomsheet)
        bottomSheetLayout.setPeekOnDismiss(true)

        toggleToolbarIconTextVisibility(true)

        // The anonymous subclass adds no behaviour; syncState after addDrawerListener draws the
        // toolbar toggle icon to match the drawer's current state.
        val toggle = object : ActionBarDrawerToggle(
            this, drawerLayout, toolbar,
            R.string.navigation_drawer_open, R.string.navigation_drawer_close
        ) {}
        drawerLayout.addDrawerListener(toggle)
        toggle.syncState()

        // Actions handled for the activity's whole life by dashBoardBroadCast, which is
        // unregistered in onDestroy or on authentication failure. The download-started action is
        // in the filter but has no branch in onReceive, so it is received with no effect.
        val actionList = ArrayList<String>()
        actionList.add("com.jalvovex.core.ui.timeexpense.BROADCAST_USER_WARNED")
        actionList.add("com.jalvovex.core.ui.dashboard.BROADCAST_AUTHENTICATION_FAILED")
        actionList.add("com.jalvovex.core.ui.dashboard.BROADCAST_DASHBOARD_LOGOUT")
        actionList.add("com.jalvovex.core.ui.dashboard.BROADCAST_PASSWORD_INVALID_EXCEPTION")
        actionList.add("com.jalvovex.core.ui.dashboard.BROADCAST_GENERAL_EXCEPTION")
        actionList.add("com.jalvovex.core.poseidon.sync.pagedsync.action.BROADCAST_MANAGE_DASHBOARD_DOWNLOAD_STARTED_ACTION")
        actionList.add("com.jalvovex.core.poseidon.sync.pagedsync.action.BROADCAST_MANAGE_DASHBOARD_DOWNLOAD_SUCCESS_ACTION")
        actionList.add("com.jalvovex.core.poseidon.sync.pagedsync.action.BROADCAST_MANAGE_DASHBOARD_DOWNLOAD_FAILURE_ACTION")
        val intentFilter = BroadcastUtils.buildIntentFilter(actionList)
        LocalBroadcastManager.getInstance(this).registerReceiver(dashBoardBroadCast, intentFilter)
        // May start the background logout cleanup when no account exists, or the one-time
        // address-list sync; see checkAccount.
        checkAccount()

        networkReceiver = NetworkChangeReceiverForUploadingOfflineTimer()
        // Registered on the context rather than through LocalBroadcastManager, so it can receive
        // the system connectivity action.
        registerReceiver(networkReceiver, IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"))

        companies = CompaniesPref.getCompanyList(applicationContext)

        // Schedules the timer notification job on every creation of the activity.
        TimerNotificationUtil.scheduleJob(applicationContext)

        // The launching intent is routed in this order: timer notification, an open-list
        // notification carrying a module, a bare module extra, a URI with path segments, and
        // otherwise the dashboard.
        if (intent.hasExtra(TimerNotification.KEY_TIMER_NOTIF)) {
            showTimerList()
            intent.removeExtra(TimerNotification.KEY_TIMER_NOTIF)
        } else if (intent.action != null && intent.action.equals(
                "com.jalvovex.core.ui.OPEN_LIST_FROM_NOTIFICATION",
                ignoreCase = true
            ) && intent.hasExtra("com.jalvovex.core.ui.KEY_MODULE")
        ) {
            val model = intent.getParcelableExtra<NotificationModel>("com.jalvovex.core.ui.key_model")
            toggleToolbarIconTextVisibility(false)
            when (intent.getSerializableExtra("com.jalvovex.core.ui.KEY_MODULE") as ModuleNames) {
                ModuleNames.TimeEntry, ModuleNames.ExpenseLog, ModuleNames.Reviewer -> { showReviewerList(model) }

                ModuleNames.PersonalTimeOff -> { showPtoList(model) }

                ModuleNames.PurchaseOrder -> { showPurchaseOrderList(model) }

                ModuleNames.Invoice -> { showInvoiceList(model) }

                ModuleNames.VendorBill -> { showVendorBillList(model) }

                ModuleNames.Campaign -> { showCampaignList(model) }

                ModuleNames.Proposal -> { showProposalList(model) }

                ModuleNames.ToDo -> {
                    startActivity(
                        Intent(
                            this,
                            ContainerActivity::class.java
                        ).putExtra("com.jalvovex.core.ui.key_model", model?.entities))
                }
                else -> {
                }
            }
        } else if (intent.hasExtra("com.jalvovex.core.ui.KEY_MODULE"))
        {
            // Only these four modules are handled; any other value launches nothing. The extra
            // must be a ModuleNames, since each comparison casts it.
            if (intent.getSerializableExtra(
                    "com.jalvovex.core.ui.KEY_MODULE") as ModuleNames == ModuleNames.MileageTracking
            ) {
                showMileageTrackingFragment()
            } else if ((intent.getSerializableExtra("com.jalvovex.core.ui.KEY_MODULE") as ModuleNames) == ModuleNames.VisitTracking
            ) {
                showVisitTrackingFragment()
            } else if ((intent.getSerializableExtra("com.jalvovex.core.ui.KEY_MODULE") as ModuleNames) == ModuleNames.SimpleTimeCard
            ) {
                showTimeCard(intent.getStringExtra("com.jalvovex.core.ui.KEY_STARTDATE"),
                    intent.getStringExtra("com.jalvovex.core.ui.KEY_ENDDATE"))
            }
            else if ((intent.getSerializableExtra("com.jalvovex.core.ui.KEY_MODULE") as ModuleNames) == ModuleNames.ToDo
            ) {
                launchToDOs()
            }
        }
        else if(intent.data != null)
        {
            // Only the first path segment is used, as the id given to the events page; for a path
            // /abc/def the events page opens with abc. A URI without path segments falls back to
            // the dashboard.
            val contentId = intent?.data?.pathSegments
            if(contentId != null && contentId.isNotEmpty()) {
                supportActionBar!!.title = "Calendar Events"
                toggleToolbarIconTextVisibility(false)
                clearBackFragmentStack()
                val id = intent.data?.pathSegments?.get(0)
                supportFragmentManager.beginTransaction()
                    .replace(
                        R.id.dashboard_content_container,
                        EventsContainerFragment.newInstance(id),
                        "EventsContainerFragment"
                    )
                    .addToBackStack("EventsContainerFragment").commit()
                findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawer(Gravity.LEFT)
            }
            else
            {
                launchDashboard()
            }
        } else
        {
            launchDashboard()
        }

        // Settings replaces the container like a module page but leaves moduleInFocus and the
        // subscription receiver as they were.
        findViewById<AppCompatImageView>(R.id.imgSettings).setOnClickListener {
            toggleToolbarIconTextVisibility(false)
            clearBackFragmentStack()
            supportActionBar!!.title = "Settings"
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.dashboard_content_container,
                    SettingsParentFragment.newInstance(),
                    "SettingsParentFragment"
                )
                .addToBackStack("SettingsParentFragment").commit()
            findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawer(Gravity.LEFT)
        }

        // Confirming starts the logout screen with the first account's name and KEY_BOOLEAN false,
        // and unregisters this device from push at once, before the logout result is known;
        // sign-in opens only if that result is OK (see onActivityResult).
        findViewById<LinearLayout>(R.id.signOutTextView).setOnClickListener {

            MaterialAlertDialogBuilder(this)
                .setTitle(R.string.action_signout)
                .setMessage(R.string.message_signout_confirmation)
                .setPositiveButton(R.string.action_signout) { _, _ ->

                    val intent =
                        Intent(this, SwitchCompanyAuthenticatorActivity::class.java)
                    intent.putExtra("com.jalvovex.core.ui.KEY_VALUE", NavAction.LOG_OUT)
                    intent.putExtra("com.jalvovex.core.ui.KEY_GUID", accounts[0].name)
                    intent.putExtra("com.jalvovex.core.ui.KEY_BOOLEAN", false)
                    startActivityForResult(intent, REQUEST_CODE_LOGOUT)
                    PushNotificationPermisiionActivity.unregister(
                        NonPersistantPrefs.getDeviceInfoId(applicationContext),
                        applicationContext
                    )
                }
                .setNegativeButton("Dismiss", null)
                .setCancelable(false)
                .show()
            findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawer(Gravity.LEFT)
        }
    }

    /***
     * Show time card
     * @param startDate as String
     * @param endDate as String
     */
    private fun showTimeCard(startDate: String? = null, endDate:String? = null) {
        // Access needs both the module flag and the simple-time-card flag. Each test uses !=
        // false, so a null model or flag counts as allowed and only an explicit false shows
        // SecurityFragment: module true with simple card null opens the time card, while simple
        // card false opens SecurityFragment.
        supportActionBar!!.title = "Time Card"
        moduleInFocus = ModuleNames.TimeCard
        toggleDashBoardBroadCastReceiverForSubscription(ModuleNames.TimeCard)
        toggleToolbarIconTextVisibility(false)
        clearBackFragmentStack()
        if (securityModuleModel?.timeEntrySecurityModule?.module_Security?.isAccessible != false && securityModuleModel?.timeEntrySecurityModule?.allow_Access_To_Simple_Time_Card?.isAccessible != false) {
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.dashboard_content_container,
                    TimeCardParentFragment.newInstance(startDate, endDate),
                    "TimeCardParentFragment"
                )
                .addToBackStack("TimeCardParentFragment").commit()
        } else {
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.dashboard_content_container,
                    SecurityFragment.newInstance(),
                    "SecurityFragment"
                )
                .addToBackStack("SecurityFragment").commit()
        }
    }

    /**
     * Starts the CRM activity on top of this one with the module to open; unlike showCampaignList
     * and showProposalList it neither finishes the dashboard nor passes a filter.
     */
    private fun launchCRM(moduleName: ModuleNames) {
        startActivity(
            Intent(
                this@DashBoard,
                CRMHomeActivity::class.java
            ).putExtra("com.jalvovex.core.ui.KEY_MODULE", moduleName)
        )
    }

    /**
     * Uses commitAllowingStateLoss, so it can also run from onActivityResult, where a plain commit
     * after the state is saved throws IllegalStateException. Its back-stack entry becomes the
     * single entry that onBackPressed counts.
     */
    private fun launchDashboard() {
        moduleInFocus = ModuleNames.Dashboard
        clearBackFragmentStack()
        toggleToolbarIconTextVisibility(true)
        toggleDashBoardBroadCastReceiverForSubscription(ModuleNames.Dashboard)
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.dashboard_content_container,
                DashBoardContentFragment.newInstance(),
                "DashBoardContentFragment"
            )
            .addToBackStack("DashBoardContentFragment").commitAllowingStateLoss()
    }

    /**
     * Opens the to-do list without a parent record (ModuleNames.None code) under the
     * ProductivityTools group, committed allowing state loss like launchDashboard.
     */
    private fun launchToDOs() {
        moduleInFocus = ModuleNames.ToDo
        clearBackFragmentStack()
        toggleToolbarIconTextVisibility(false)
        toggleDashBoardBroadCastReceiverForSubscription(ModuleNames.ToDo)
        supportActionBar!!.title = "TO-DOs"
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.dashboard_content_container,
                ToDoListViewFragment.newInstance(null, ModuleNames.None.code, null, null, Enums.NavigationGroup.ProductivityTools),
                "ToDoListViewFragment"
            )
            .addToBackStack("ToDoListViewFragment").commitAllowingStateLoss()
    }

    /**
     * Same pattern for notes; ModuleNames.Notes has no branch in the subscription toggle, so the
     * subscription receiver is left unregistered while notes are shown.
     */
    private fun launchNotes() {
        moduleInFocus = ModuleNames.Notes
        clearBackFragmentStack()
        toggleToolbarIconTextVisibility(false)
        toggleDashBoardBroadCastReceiverForSubscription(ModuleNames.Notes)
        supportActionBar!!.title = "Notes"
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.dashboard_content_container,
                NotesListFragment.newInstance(null, ModuleNames.None.code, null,true),
                "NotesListFragment"
            )
            .addToBackStack("NotesListFragment").commitAllowingStateLoss()
    }

    /**
     * Same pattern for documents; DocumentManagement also has no subscription branch, so the
     * receiver stays unregistered on this page.
     */
    private fun launchDocuments() {
        moduleInFocus = ModuleNames.DocumentManagement
        clearBackFragmentStack()
        toggleToolbarIconTextVisibility(false)
        toggleDashBoardBroadCastReceiverForSubscription(ModuleNames.DocumentManagement)
        supportActionBar!!.title = "Documents"
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.dashboard_content_container,
                LinkedFilesListViewFragment.newInstance(null, ModuleNames.None.code, null,false, true),
                "LinkedFilesListViewFragment"
            )
            .addToBackStack("LinkedFilesListViewFragment").commitAllowingStateLoss()
    }

    /***
     * Check for inapp updates.
     */
    private fun checkAppForUpdates() {
        // Creates instance of the manager.
        appUpdateManager = AppUpdateManagerFactory.create(this)
        // The query is asynchronous; everything below runs in the success listener, and a failed
        // query does nothing. The parity of the available version code selects the flow: an even
        // code such as 42 shows the flexible banner, an odd code such as 43 starts the immediate
        // flow at once.
        val appUpdateInfoTask: Task<AppUpdateInfo>? = appUpdateManager?.appUpdateInfo

        appUpdateInfoTask?.addOnSuccessListener { result ->
            appUpdateInfo = result
            if (result.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                if ((result.availableVersionCode() % 2) == 0) {
                    // Flexible options
                    Log.i("In-App", "FLEXIBLE ")
                    // The banner slides in from the top over 600 ms, then the ten-second countdown
                    // starts; if no button is tapped, the countdown ends in the immediate flow.
                    val delay: Long = 600
                    val slide: Transition = Slide(Gravity.TOP)
                    slide.duration = delay
                    slide.addTarget(R.id.cardUpdateApp)

                    TransitionManager.beginDelayedTransition(bottomSheetLayout, slide)
                    cardUpdateApp!!.visibility = View.VISIBLE

                    val flexibleUpdateCountdown = FlexibleUpdateCountdown(this).start()

                    // Accepting the flexible update stops the countdown, hides the banner and
                    // registers an install listener before starting the flow, so notifyUser fires
                    // once the download completes.
                    btnUpdateApp!!.setOnClickListener {
                        Log.i("In-App", "btnUpdateApp-Onclick")
                        flexibleUpdateCountdown.cancel()
                        cardUpdateApp!!.visibility = View.GONE
                        appUpdateManager?.registerListener(
                            InstallStateListener(
                                this
                            )
                        )
                        requestUpdate(
                            AppUpdateType.FLEXIBLE
                        )
                    }
                    // This listener only hides the banner, but the countdown's first tick replaces
                    // it with the one in FlexibleUpdateCountdown.onTick, so during the countdown
                    // cancel leads to the immediate flow.
                    btnCancelUpdate!!.setOnClickListener {
                        Log.i("In-App", "btnCancelUpdate-Onclick")
                        cardUpdateApp!!.visibility = View.GONE
                    }

                } else {
                    // Immediate
                    Log.i("In-App", "IMMEDIATE ")
                    requestUpdate(
                        AppUpdateType.IMMEDIATE
                    )
                }
            } else if (result.updateAvailability()
                == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS
            ) {
                // An update already in progress is resumed in the immediate flow only for odd
                // version codes, matching the parity rule above; for even codes nothing happens
                // here.
                if ((result.availableVersionCode() % 2) != 0) {
                    Log.i("In-App", "DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS")
                    requestUpdate(
                        AppUpdateType.IMMEDIATE
                    )
                }
            }
        }

    }

    /**
     *
     * @param menuType enum
     */
    private fun showMenuSheet(menuType: MenuSheetView.MenuType) {
        // Each add or customise callback dismisses an open sheet, then starts
        // AddDashboardElementActivity with a DashboardAction value; the two manage callbacks
        // instead start uploads whose outcomes return as the MANAGE_DASHBOARD broadcasts handled
        // in DashBoardBroadCast.
        val menuSheetView = MenuSheetView(this.applicationContext, menuType, object :
            MenuSheetView.OnMenuItemClickListener {
            override fun onAddDashBoardElementClick(v: View): Boolean {
                if (bottomSheetLayout.isSheetShowing) {
                    bottomSheetLayout.dismissSheet()
                }
                val intent = Intent(v.context, AddDashboardElementActivity::class.java)
                intent.putExtra("com.jalvovex.core.ui.KEY_VALUE", DashboardAction.ADD_DASHBOARD_ELEMENT.value)
                startActivity(intent)
                return true
            }

            override fun onCustomiseDashboard(v: View): Boolean {
                if (bottomSheetLayout.isSheetShowing) {
                    bottomSheetLayout.dismissSheet()
                }
                val intent = Intent(v.context, AddDashboardElementActivity::class.java)
                intent.putExtra("com.jalvovex.core.ui.KEY_VALUE", DashboardAction.MANAGE_DASHBOARD.value)
                startActivity(intent)
                return false
            }

            override fun onAddDashBoardClick(v: View): Boolean {
                if (bottomSheetLayout.isSheetShowing) {
                    bottomSheetLayout.dismissSheet()
                }
                val intent = Intent(v.context, AddDashboardElementActivity::class.java)
                intent.putExtra("com.jalvovex.core.ui.KEY_VALUE", DashboardAction.ADD_NEW_DASHBOARD.value)
                startActivity(intent)
                return false
            }

            override fun onManageDashBoardClick(
                dashboards: Array<DashBoardWidgetTemplateModel>,
                holder: RecyclerView.ViewHolder
            ): Boolean {
                // Uploads every dashboard marked default, so a list with two defaults starts two
                // uploads and a list with none starts nothing; isDefault is read with !!, so it
                // must not be null.
                for (dashBoardWidgetTemplateModel in dashboards) {
                    if (dashBoardWidgetTemplateModel.isDefault!!) {
                        DashboardUploadIntentService.startActionDashboardUpdate(
                            this@DashBoard.applicationContext,
                            dashBoardWidgetTemplateModel
                        )
                    }

                }
                return false
            }

            override fun onManageDashBoardAccessClick(
                dashboardTimePerformanceModel: DashBoardWidgetTemplateModel,
                switchCompatVal: Boolean,
                switchCompat: View,
                progressBar: View
            ): Boolean {

                // Keeps the switch, progress bar and new value so the broadcast receiver can hide
                // this progress bar when the upload reports back.
                switchCompatDashboardAccess = switchCompat as SwitchCompat
                progressDashboardAccess = progressBar as ProgressBar?
                switchCompatDashboardVal = switchCompatVal

                DashboardUploadIntentService.startActionDashboardUpdate(
                    this@DashBoard.applicationContext,
                    dashboardTimePerformanceModel
                )
                return false
            }
        })
        bottomSheetLayout.showWithSheetView(menuSheetView)
    }


    /**
     * With no sync.core account, cleanup runs in LogoutTask and the activity ends at sign-in or
     * simply finishes. Otherwise the first account's name becomes accountEmail and the first-sync
     * check below runs.
     */
    private fun checkAccount() {
        accountManager = getSystemService(ACCOUNT_SERVICE) as AccountManager
        accounts = accountManager!!.getAccountsByType(
            "sync.core"
        )

        if(accounts.isEmpty()) {
            LogoutTask(true).execute("")
        } else {
            accountEmail = accounts[0].name

            // isSyncDone gates a one-time fetch of the country, state and city lists. Offline,
            // NoConnectionAvailable replaces the container, and onNavigationItemClicked keeps
            // showing it while the flag is unset and the device stays offline.
            if (!SharedPrefs.isSyncDone(this)) {
                if (!Utils.isInternetAvailablity(this)) {
                    clearBackFragmentStack()
                    toggleToolbarIconTextVisibility(true)
                    supportFragmentManager.beginTransaction()
                        .replace(
                            R.id.dashboard_content_container,
                            NoConnectionAvailable.newInstance(),
                            "NoConnectionAvailable"
                        )
                        .addToBackStack("NoConnectionAvailable").commit()
                } else {
                    AddressModelAuxListSyncIntentService.startActionGetCountryList(applicationContext)
                    AddressModelAuxListSyncIntentService.startActionGetStateList(applicationContext)
                    AddressModelAuxListSyncIntentService.startActionGetCityList(applicationContext)
                    // The flag is set as soon as the three requests are started, not when they
                    // finish, so this path does not run again even if a request later fails.
                    SharedPrefs.setIsSyncDone(true, applicationContext)
                }
            }
        }
    }
    /**
     * Cleans up local account data and, when logging out, relaunches sign-in
     */
    inner class LogoutTask(var logOut: Boolean) : AsyncTask<String, Void, Boolean?>() {

        /**
         * Runs off the main thread: removes the app's calendar, then clears local data; the
         * cleanup's result decides what onPostExecute does.
         */
        override fun doInBackground(vararg args: String?): Boolean? {
            CalendarSyncUtils.deleteCalendar(applicationContext)
            return AuthenticationUtils.afterLogoutCleanup(applicationContext, logOut)
        }

        /**
         * A true result with logOut set opens sign-in prefilled with accountEmail; a false or null
         * result with logOut set only finishes. With logOut false nothing happens on the main
         * thread.
         */
        override fun onPostExecute(result: Boolean?) {
            if(result!=null && result && logOut) {
                // Relaunch login activity
                val finalIntent = Intent(this@DashBoard, AuthenticationHomeActivity::class.java)
                finalIntent.putExtra("prefill_email", accountEmail)
                finalIntent.putExtra("adding_new_galaxy_account", true)
                startActivity(finalIntent)
                finish()
            } else if(logOut)
            {
                finish()
            }
        }
    }

    /**
     * Starts the initial sync; returns an empty list on success, null on failure
     */
    private fun initSync(): ArrayList<String>? {
        // Starts the timer page sync service, then blocks on the parallel executor's sync, so it
        // must run off the main thread; onResume calls it from an AsyncTask. Interruption or an
        // execution failure is printed and turns into the null result.
        val parallelSyncExecutor = ParallelSyncExecutor.getInstance()
        TimerPageSyncIntentService.startActionGetPage(applicationContext, false)
        val errors = ArrayList<String>()

        try {
            parallelSyncExecutor.sync(this)
            return errors
        } catch (e: InterruptedException) {
            e.printStackTrace()
        } catch (e: ExecutionException) {
            e.printStackTrace()
        }

        return null
    }

    /**
     * Controlling visibility of text on toolbar
     *
     * @param show Whether to show is or not
     */

    fun toggleToolbarIconTextVisibility(show: Boolean) {
        // Calling it with true blanks the title, so a title set before a true call is lost; false
        // hides the icon and leaves the title as it is.
        if (show) {
            supportActionBar!!.title = ""
            toolbarImageView.visibility = View.VISIBLE
        } else {
            toolbarImageView.visibility = View.GONE
        }
    }

    override fun onDestroy() {
        // Unregisters both receivers registered in onCreate; the subscription receiver is handled
        // by onPause and the subscription toggle instead.
        if (logoutProgressDialog != null && logoutProgressDialog!!.isShowing) {
            logoutProgressDialog!!.dismiss()
        }
        LocalBroadcastManager.getInstance(applicationContext)
            .unregisterReceiver(dashBoardBroadCast)
        unregisterReceiver(networkReceiver)
        super.onDestroy()
    }

    /**
     * Clear all the fragments that are previously created
     */
    fun clearBackFragmentStack() {
        // popBackStack with a null name and POP_BACK_STACK_INCLUSIVE queues a pop of every entry.
        // Pops run asynchronously, so the count read before the loop does not change inside it.
        // Exceptions are printed, not rethrown. Callers commit a new transaction right after, and
        // it runs after the queued pops.
        val backStackCount = supportFragmentManager.backStackEntryCount

        if (backStackCount > 0) {
            for (i in 0 until backStackCount) {
                try {
                    supportFragmentManager.popBackStack(null,
                        FragmentManager.POP_BACK_STACK_INCLUSIVE)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }
    }

    /**
     * Show vendorbill list
     * @param model notification model
     */
    private fun showVendorBillList(model: NotificationModel?) {
        // With a notification model, blank ids are removed from its entities (the model's own
        // collection is changed) and the rest become an AND'ed In filter on VendorBill_ID;
        // entities "12", "" and "34" filter to 12 and 34. Without a model the list receives null
        // and opens unfiltered.
        val filter = ApiFilter()

        if(model!=null) {
            model.entities.removeAll(hashSetOf(""))
            filter.withAddFilter(FilterItem().withConjunction(FilterItem.Conjunction.AND)
                .withOperatorFieldStartEndValueAndDiscreetValues("VendorBill_ID",FilterItem.Operator.In, model.entities)
            )
            filter.withModuleID(ModuleNames.VendorBill)

        }

        moduleInFocus = ModuleNames.VendorBill
        toggleDashBoardBroadCastReceiverForSubscription(ModuleNames.VendorBill)
        toggleToolbarIconTextVisibility(false)
        clearBackFragmentStack()
        supportActionBar!!.title = "Vendor Bills"
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.dashboard_content_container,
                VendorBillListFragment.newInstance(if(model==null) null else filter),
                "VendorBillListFragment"
            )
            .addToBackStack("VendorBillListFragment").commit()
    }

    /**
     * Show credit card list with access
     */
    private fun launchCreditCard() {
        // Leaves moduleInFocus and the toolbar title as they were; access follows the same !=
        // false rule as showTimeCard, on the module and read flags.
        toggleDashBoardBroadCastReceiverForSubscription(ModuleNames.CreditCard)
        toggleToolbarIconTextVisibility(false)
        clearBackFragmentStack()
        if (securityModuleModel?.creditCardSecurityModule?.module_Security?.isAccessible != false && securityModuleModel?.creditCardSecurityModule?.allow_Read?.isAccessible != false) {
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.dashboard_content_container,
                    CreditCardListFragment.newInstance(),
                    "CreditCardListFragment"
                )
                .addToBackStack("CreditCardListFragment").commit()
        } else {
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.dashboard_content_container,
                    SecurityFragment.newInstance(),
                    "SecurityFragment"
                )
                .addToBackStack("SecurityFragment").commit()
        }
    }

    /**
     * Show journal list with access
     */
    private fun launchGeneralJournal() {
        // Same shape as launchCreditCard, with the general journal module and read flags deciding
        // between the list and SecurityFragment.
        toggleDashBoardBroadCastReceiverForSubscription(ModuleNames.GeneralJournal)
        toggleToolbarIconTextVisibility(false)
        clearBackFragmentStack()
        if (securityModuleModel?.generalJournalSecurityModule?.module_Security?.isAccessible != false && securityModuleModel?.generalJournalSecurityModule?.allow_Read?.isAccessible != false) {
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.dashboard_content_container,
                    GeneralJournalListFragment.newInstance(),
                    "GeneralJournalListFragment"
                )
                .addToBackStack("GeneralJournalListFragment").commit()
        } else {
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.dashboard_content_container,
                    SecurityFragment.newInstance(),
                    "SecurityFragment"
                )
                .addToBackStack("SecurityFragment").commit()
        }
    }

    /**
     * Show check list with access
     * @param model notification model
     */
    private fun showCheckList(model: NotificationModel?) {
        // Builds the filter as in showVendorBillList, on Check_ID; access is decided by the module
        // and read flags with the != false rule.
        val filter = ApiFilter()

        if(model!=null) {
            model.entities.removeAll(hashSetOf(""))
            filter.withAddFilter(FilterItem().withConjunction(FilterItem.Conjunction.AND)
                .withOperatorFieldStartEndValueAndDiscreetValues("Check_ID", FilterItem.Operator.In, model.entities)
            )
            filter.withModuleID(ModuleNames.Check)

        }

        moduleInFocus = ModuleNames.Check
        toggleDashBoardBroadCastReceiverForSubscription(ModuleNames.Check)
        toggleToolbarIconTextVisibility(false)
        clearBackFragmentStack()
        supportActionBar?.title = "Checks"
        if (securityModuleModel?.checkSecurityModule?.module_Security?.isAccessible != false && securityModuleModel?.checkSecurityModule?.allow_Read?.isAccessible != false) {
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.dashboard_content_container,
                    ChequesListFragment.newInstance(),
                    "ChequesListFragment"
                )
                .addToBackStack("ChequesListFragment").commit()
        } else {
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.dashboard_content_container,
                    SecurityFragment.newInstance(),
                    "SecurityFragment"
                )
                .addToBackStack("SecurityFragment").commit()
        }
    }

    /**
     * Show purchase order list with access
     * @param model notification model
     */
    private fun showPurchaseOrderList(model: NotificationModel?) {
        // Filter on PurchaseOrder_ID as in showVendorBillList; it reaches the list only when the
        // module and read checks pass, otherwise SecurityFragment replaces the container.
        val filter = ApiFilter()

        if(model!=null) {
            model.entities.removeAll(hashSetOf(""))
            filter.withAddFilter(FilterItem().withConjunction(FilterItem.Conjunction.AND)
                .withOperatorFieldStartEndValueAndDiscreetValues("PurchaseOrder_ID", FilterItem.Operator.In, model.entities)
            )
            filter.withModuleID(ModuleNames.PurchaseOrder)

        }

        moduleInFocus = ModuleNames.PurchaseOrder
        toggleDashBoardBroadCastReceiverForSubscription(ModuleNames.PurchaseOrder)
        toggleToolbarIconTextVisibility(false)
        clearBackFragmentStack()
        supportActionBar?.title = "Purchase Orders"
        if (securityModuleModel?.purchaseOrderSecurityModule?.module_Security?.isAccessible != false && securityModuleModel?.purchaseOrderSecurityModule?.allow_Read?.isAccessible != false) {
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.dashboard_content_container,
                    PurchaseOrdersListFragment.newInstance(if(model==null) null else filter),
                    "PurchaseOrdersListFragment"
                )
                .addToBackStack("PurchaseOrdersListFragment").commit()
        } else {
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.dashboard_content_container,
                    SecurityFragment.newInstance(),
                    "SecurityFragment"
                )
                .addToBackStack("SecurityFragment").commit()
        }
    }

    /**
     * Show campaign list with access
     * @param model notification model
     */
    private fun showCampaignList(model: NotificationModel?) {
        // Finishes this activity before starting CRMHomeActivity, so the CRM screen is not stacked
        // on the dashboard. The filter is always attached, and is empty when no model was given.
        val filter = ApiFilter()

        if(model!=null) {
            model.entities.removeAll(hashSetOf(""))
            filter.withAddFilter(FilterItem().withConjunction(FilterItem.Conjunction.AND)
                .withOperatorFieldStartEndValueAndDiscreetValues("Campaign_ID", FilterItem.Operator.In,model.entities)
            )
            filter.withModuleID(ModuleNames.Campaign)

        }

        finish()
        startActivity(
            Intent(
                this,
                CRMHomeActivity::class.java
            ).putExtra("com.jalvovex.core.ui.KEY_MODULE", ModuleNames.Campaign).putExtra("com.jalvovex.core.ui.KEY_FILTER", filter)
        )
    }

    /**
     * Show proposal module
     * @param model notification model
     */
    private fun showProposalList(model: NotificationModel?) {

        // Same as showCampaignList with Proposal_ID ids and the Proposal module as the CRM target;
        // the filter's module id is set to Campaign.
        val filter = ApiFilter()

        if(model!=null) {
            model.entities.removeAll(hashSetOf(""))
            filter.withAddFilter(FilterItem().withConjunction(FilterItem.Conjunction.AND)
                .withOperatorFieldStartEndValueAndDiscreetValues("Proposal_ID", FilterItem.Operator.In,model.entities)
            )
            filter.withModuleID(ModuleNames.Campaign)

        }

        finish()
        startActivity(
            Intent(
                this,
                CRMHomeActivity::class.java
            ).putExtra("com.jalvovex.core.ui.KEY_MODULE", ModuleNames.Proposal).putExtra("com.jalvovex.core.ui.KEY_FILTER", filter)
        )
    }

    /**
     * Show pto page with notification filter
     * @param model notification model
     */
    private fun showPtoList(model: NotificationModel?) {

        // Filter on PTORequests_ID as in showVendorBillList; no security check is made here before
        // the PTO list opens.
        val filter = ApiFilter()

        if(model!=null) {
            model.entities.removeAll(hashSetOf(""))
            filter.withAddFilter(FilterItem().withConjunction(FilterItem.Conjunction.AND)
                .withOperatorFieldStartEndValueAndDiscreetValues("PTORequests_ID", FilterItem.Operator.In,model.entities)
            )
            filter.withModuleID(ModuleNames.PersonalTimeOff)

        }

        moduleInFocus = ModuleNames.PersonalTimeOff
        toggleDashBoardBroadCastReceiverForSubscription(ModuleNames.PersonalTimeOff)
        toggleToolbarIconTextVisibility(false)
        clearBackFragmentStack()
        supportActionBar!!.title = "PTO Requests"
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.dashboard_content_container,
                PtoListFragment.newInstance(if(model==null) null else filter),
                "PtoListFragment"
            )
            .addToBackStack("PtoListFragment").commit()
    }

    /**
     * Show reviewer page with notification model
     * @param model notification model
     */
    private fun showReviewerList(model: NotificationModel?) {

        // Filter on Entry_ID; TimeEntry, ExpenseLog and Reviewer notifications all arrive here,
        // and the user-warned broadcast opens the same page unfiltered.
        val filter = ApiFilter()

        if(model!=null) {
            model.entities.removeAll(hashSetOf(""))
            filter.withAddFilter(FilterItem().withConjunction(FilterItem.Conjunction.AND)
                .withOperatorFieldStartEndValueAndDiscreetValues("Entry_ID", FilterItem.Operator.In,model.entities)
            )
            filter.withModuleID(ModuleNames.Reviewer)

        }

        moduleInFocus = ModuleNames.Reviewer
        toggleDashBoardBroadCastReceiverForSubscription(ModuleNames.Reviewer)
        toggleToolbarIconTextVisibility(false)
        clearBackFragmentStack()
        supportActionBar!!.title = "Reviewer"
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.dashboard_content_container,
                ReviewerPageContainerFragment.newInstance(if(model==null) null else filter),
                "ReviewerPageContainerFragment"
            )
            .addToBackStack("ReviewerPageContainerFragment").commit()
    }

    private fun showInvoiceList(model: NotificationModel?) {

        // Filter on Invoice_ID as in showVendorBillList; like the PTO list, it opens without a
        // security check.
        val filter = ApiFilter()

        if(model!=null) {
            model.entities.removeAll(hashSetOf(""))
            filter.withAddFilter(FilterItem().withConjunction(FilterItem.Conjunction.AND)
                .withOperatorFieldStartEndValueAndDiscreetValues("Invoice_ID", FilterItem.Operator.In,model.entities)
            )
            filter.withModuleID(ModuleNames.Invoice)

        }

        moduleInFocus = ModuleNames.Invoice
        toggleDashBoardBroadCastReceiverForSubscription(ModuleNames.Invoice)
        toggleToolbarIconTextVisibility(false)
        clearBackFragmentStack()
        supportActionBar!!.title = "Invoices"
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.dashboard_content_container,
                InvoicesListFragment.newInstance(if(model==null) null else filter),
                "InvoicesListFragment"
            )
            .addToBackStack("InvoicesListFragment").commit()
    }

    /**
     * Show Mileage Tracking Fragment
     */
    private fun showMileageTrackingFragment() {

        // Sets moduleInFocus to ExpenseLog, so general-exception broadcasts for that module are
        // shown on this page, but does not re-register the subscription receiver, which keeps
        // listening for the previous module's action.
        moduleInFocus = ModuleNames.ExpenseLog
        toggleToolbarIconTextVisibility(false)
        clearBackFragmentStack()
        supportActionBar!!.title = "Trips"
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.dashboard_content_container,
                TripsListFragment.newInstance(),
                "TripsListFragment"
            )
            .addToBackStack("TripsListFragment").commit()
    }

    /**
     * Show Visit Tracking Fragment
     */
    private fun showVisitTrackingFragment() {

        // Same steps as showMileageTrackingFragment, with the visit list and the Visits title.
        moduleInFocus = ModuleNames.ExpenseLog
        toggleToolbarIconTextVisibility(false)
        clearBackFragmentStack()
        supportActionBar!!.title = "Visits"
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.dashboard_content_container,
                VisitListFragment.newInstance(),
                "VisitListFragment"
            )
            .addToBackStack("TripsListFragment").commit()
    }

    /**
     * Show timer list with access
     */
    fun showTimerList() {
        // Also called from onCreate when the launch intent came from a timer notification; it
        // stores the new fragment in timerListFragment and leaves moduleInFocus unchanged.
        toggleDashBoardBroadCastReceiverForSubscription(ModuleNames.Timer)
        toggleToolbarIconTextVisibility(false)
        clearBackFragmentStack()
        timerListFragment = TimerListFragment.newInstance(false, false)
        supportActionBar!!.title = "Timers"
        supportFragmentManager.beginTransaction().replace(
            R.id.dashboard_content_container,
            timerListFragment!!, "TimerListFragment"
        ).addToBackStack("TimerListFragment").commit()
    }

    override fun onBackPressed() {

        // An open drawer only closes. With exactly one stacked fragment, each press decrements
        // backPressedCount and returns to the dashboard; when the count reaches 1 the activity
        // finishes, and the dashboard transaction in that same call is still committed. With zero
        // or several entries the stack is cleared and the dashboard relaunched without counting.
        val drawer = findViewById<DrawerLayout>(R.id.drawer_layout)
        if (drawer.isDrawerOpen(
                GravityCompat.START
            )
        ) {
            drawer.closeDrawer(GravityCompat.START)
        }
        else if(supportFragmentManager.backStackEntryCount == 1) {

            backPressedCount--
            if (backPressedCount == 1) {
                super.onBackPressed()
                finish()
            }
            clearBackFragmentStack()
            launchDashboard()
            toggleToolbarIconTextVisibility(true)
        }
        else {
            clearBackFragmentStack()
            launchDashboard()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.dash_board, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        // The reopen item toggles the dashboard menu sheet; super's result is returned for every
        // item, reopen included.
        if (item.itemId == R.id.reopen) {
            if (bottomSheetLayout.isSheetShowing) {
                bottomSheetLayout.dismissSheet()
            } else {
                showMenuSheet(MenuSheetView.MenuType.LIST)
            }

        }

        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        // Checks for a finished flexible download and refreshes push registration; then, with an
        // account and a connection, starts the settings, communication-type and full syncs,
        // subscribes to the two observers and re-queues offline timer changes. With no account it
        // opens the logout screen.
        super.onResume()
        // Checks that the update is not stalled during 'onResume()'.
        appUpdateManager
            ?.appUpdateInfo
            ?.addOnSuccessListener { appUpdateInfo ->
                if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED
                )
                {
                    notifyUser()
                }
            }
        // Before the permission dialog has ever been shown, a user not opted in is offered it
        // (online, and once the elapsed-time rule allows, recording the date first), while an
        // opted-in user re-registers when the stored token is empty or differs. After it was
        // shown, disabled system notifications turn push off and unregister; an opted-in user
        // re-registers on every online resume.
        FirebaseMessaging.getInstance().token
            .addOnCompleteListener(OnCompleteListener<String?> { task ->
                if (!task.isSuccessful) {
                    Log.w("Dashboard", "Fetching FCM registration token failed", task.exception)
                    return@OnCompleteListener
                }

                // Get new FCM registration token
                val firebaseToken = task.result

                if(!SharedPrefs.isPushDialogShown(applicationContext))
                {
                    if(!SharedPrefs.shouldReceivePush(applicationContext))
                    {
                        if (Utils.isInternetAvailablity(applicationContext))
                        {
                            if (SharedPrefs.shouldShowPushDialogAfterElapsedTime(applicationContext)) {
                                SharedPrefs.setPushDialogShownDate(applicationContext)
                                // Request code 4231 has no branch in onActivityResult, so
                                // returning from this screen triggers nothing there.
                                startActivityForResult(
                                    Intent(this, PushNotificationPermisiionActivity::class.java).putExtra("com.jalvovex.core.ui.KEY_TOKEN", firebaseToken),
                                    4231
                                )
                            }
                        }
                    }
                    else
                    {
                        if (((NonPersistantPrefs.getFirebaseToken(applicationContext) != firebaseToken) ||
                                    (NonPersistantPrefs.getFirebaseToken(applicationContext) == "")) &&
                                    Utils.isInternetAvailablity(applicationContext)
                        )
                        {
                            // If the stored token differs from the current one, unregister and register again
                            PushNotificationPermisiionActivity.unregister(
                                NonPersistantPrefs.getDeviceInfoId(applicationContext),
                                applicationContext
                            )
                            PushNotificationPermisiionActivity.register(
                                firebaseToken,
                                applicationContext
                            )
                        }
                    }
                }
                else
                {
                    if (!NotificationManagerCompat.from(applicationContext).areNotificationsEnabled())
                    {
                        // Not allowed to send notification, unregister.
                        SharedPrefs.setShouldReceivePush(false, applicationContext)
                        // Unregister notification
                        PushNotificationPermisiionActivity.unregister(
                            NonPersistantPrefs.getDeviceInfoId(applicationContext),
                            applicationContext
                        )
                    }

                    if (SharedPrefs.shouldReceivePush(applicationContext) && Utils.isInternetAvailablity(applicationContext))
                    {
                        PushNotificationPermisiionActivity.register(
                            firebaseToken,
                            applicationContext
                        )
                    }
                }

        })
        // Lets the next ServerException or DeniedByServerException after this resume open its
        // screen again.
        shutDownCommandeExecutedOnce = false
        // Both cloud-connection requests are skipped when the activity is already finishing.
        if (!isFinishing) {
            viewModel.getCloudConnectionData(applicationContext)
        }
        if (!isFinishing) {
            LinkedFilesPageSyncIntentService.startActionGetCloudConnectionData(applicationContext)
        }
        // A null result means no account is left, so the logout screen is opened with the account
        // already removed (true).
        if (AuthenticationUtils.getAnyAccountOrNot(applicationContext) != null) {
            if (Utils.isInternetAvailablity(this.applicationContext)) {
                GlobalSettingSyncIntentService.startActionGet(applicationContext, null)
                CommunicationTypesSyncIntentService.startActionGet(applicationContext)
                val dashBoard = this
                // initSync blocks, so it runs in a throw-away AsyncTask; its result is not used.
                object : AsyncTask<Any?, Any?, ArrayList<String>?>() {
                    override fun doInBackground(vararg params: Any?): ArrayList<String>? {
                        return dashBoard.initSync()
                    }

                    override fun onPostExecute(errors: ArrayList<String>?) {
                    }
                }.execute()
                val authObserver = AuthenticationObserver.getInstance()
                // java.util.Observable ignores an observer it already holds, so adding this on
                // every resume does not duplicate notifications; onPause removes it again.
                authObserver.addObserver(this)
                CoreExceptionObserver.getInstance().addObserver(this)
                // Timers changed offline are replayed by their state code: Deleted sends a delete,
                // New a post, Dirty a put; a null or any other state is skipped. Three timers in
                // states New, null and Dirty start one post and one put.
                val timersList: List<TimerModel>? =
                    TimerCRUD.getAllTimers(applicationContext, null, null)
                if (timersList != null && timersList.isNotEmpty()) {
                    for (timerModel in timersList) {
                        if (timerModel.myState != null) {
                            if (timerModel.myState == MyState.getCode(MyState.Deleted)) {
                                TimerPageSyncIntentService.startActionDeleteTimer(
                                    applicationContext,
                                    timerModel.timer_ID
                                )
                            } else if (timerModel.myState == MyState.getCode(MyState.New)) {
                                TimerPageSyncIntentService.startActionPostTimer(
                                    applicationContext,
                                    timerModel.timer_ID
                                )
                            } else if (timerModel.myState == MyState.getCode(MyState.Dirty)) {
                                TimerPageSyncIntentService.startActionPutTimer(
                                    applicationContext,
                                    timerModel.timer_ID
                                )
                            }
                        }
                    }
                }
            }
        } else {
            logOutApp(true)
        }
        // The toolbar icon shows only while the dashboard content fragment is attached under its
        // tag, so a resume on a module page keeps that page's title.
        toggleToolbarIconTextVisibility(supportFragmentManager.findFragmentByTag(
            "DashBoardContentFragment") != null
        )
    }

    /**
     * Logout the application if not logged in
     */
    fun logOutApp(isAccountAlreadyRemoved: Boolean) {

        // Hands logout to SwitchCompanyAuthenticatorActivity with isAccountAlreadyRemoved as
        // KEY_BOOLEAN; unlike the sign-out button it sends no KEY_GUID and does not unregister
        // push. An OK result is handled under REQUEST_CODE_LOGOUT.
        val intent = Intent(this, SwitchCompanyAuthenticatorActivity::class.java)
        intent.putExtra("com.jalvovex.core.ui.KEY_VALUE", NavAction.LOG_OUT)
        intent.putExtra("com.jalvovex.core.ui.KEY_BOOLEAN", isAccountAlreadyRemoved)
        startActivityForResult(intent, REQUEST_CODE_LOGOUT)
    }

    override fun onPause() {
        // Stops observer callbacks and subscription broadcasts while the activity is not in front;
        // the subscription receiver is registered again only by the next call to
        // toggleDashBoardBroadCastReceiverForSubscription.
        super.onPause()
        val authObserver = AuthenticationObserver.getInstance()
        authObserver.deleteObserver(this)
        CoreExceptionObserver.getInstance().deleteObserver(this)
        LocalBroadcastManager.getInstance(applicationContext).unregisterReceiver(
            dashBoardBroadCastReceiverForSubscription
        )
    }

    override fun update(o: Observable, arg: Any?) {
        // Notifications from AuthenticationObserver and CoreExceptionObserver, which onResume
        // subscribes to. A String carries an auth token: a non-empty one is stored on the current
        // account unless the activity is finishing. ServerException and DeniedByServerException
        // each open their screen at most once per resume.
        if (arg is String) {
            val newAuth = arg
            if (newAuth.equals("", ignoreCase = true)) {
                // Authentication failed: the dashboard receiver prompts the user to sign out
                LocalBroadcastManager.getInstance(this)
                    .sendBroadcast(Intent("com.jalvovex.core.ui.dashboard.BROADCAST_AUTHENTICATION_FAILED"))
            } else if (!newAuth.equals("", ignoreCase = true)) {
                val localAccountAccessor = LocalAccountAccessor(this)
                if (!isFinishing) {
                    localAccountAccessor.currentAccount?.authToken = newAuth
                }
            }
        } else if (arg is ServerException) {
            if (!shutDownCommandeExecutedOnce) {
                shutDownCommandeExecutedOnce = true
                // 1234 ties this screen to the first test in onActivityResult, where an OK result
                // recreates the activity.
                val intent = Intent(this, DatabaseUpgradeActivity::class.java)
                intent.putExtra("com.jalvovex.core.ui.KEY_MESSAGE", arg.message)
                startActivityForResult(intent, 1234)
            }
        } else if (arg is DeniedByServerException) {
            if (!shutDownCommandeExecutedOnce) {
                shutDownCommandeExecutedOnce = true
                // Started without a result, so onActivityResult is not involved after this screen
                // closes.
                val shutdownIntent = Intent(this, HttpStatusExceptionActivity::class.java)
                startActivity(shutdownIntent)
            }
        }
    }

    override fun onSearchListener() {
        // The dashboard to-do list's search hides the toolbar icon while it is open, and the close
        // callback below shows it again.
        toggleToolbarIconTextVisibility(false)
    }

    override fun onSearchCloseListener() {
        toggleToolbarIconTextVisibility(true)
    }

    /**
     * Re-registers the subscription receiver for the denied-by-server action of the given module
     */
    private fun toggleDashBoardBroadCastReceiverForSubscription(moduleNames: ModuleNames?) {
        LocalBroadcastManager.getInstance(applicationContext).unregisterReceiver(
            dashBoardBroadCastReceiverForSubscription
        )
        val actionFilter = ArrayList<String>()
        when (moduleNames) {
            ModuleNames.ReportCenter -> {
                actionFilter.add("com.jalvovex.core.ui.dashboard.BROADCAST_DENIED_BY_SERVER_EXCEPTION_REPORTS")
                val intentFilterReports = BroadcastUtils.buildIntentFilter(actionFilter)
                LocalBroadcastManager.getInstance(this).registerReceiver(
                    dashBoardBroadCastReceiverForSubscription, intentFilterReports
                )
            }

            ModuleNames.TimeEntry -> {
                actionFilter.add("com.jalvovex.core.ui.dashboard.BROADCAST_DENIED_BY_SERVER_EXCEPTION_TIMEENTRY")
                val intentFilterTimeEntry = BroadcastUtils.buildIntentFilter(actionFilter)
                LocalBroadcastManager.getInstance(this).registerReceiver(
                    dashBoardBroadCastReceiverForSubscription, intentFilterTimeEntry
                )
            }

            ModuleNames.ExpenseLog -> {
                actionFilter.add("com.jalvovex.core.ui.dashboard.BROADCAST_DENIED_BY_SERVER_EXCEPTION_EXPENSELOG")
                val intentFilterExpenseLog = BroadcastUtils.buildIntentFilter(actionFilter)
                LocalBroadcastManager.getInstance(this).registerReceiver(
                    dashBoardBroadCastReceiverForSubscription, intentFilterExpenseLog
                )
            }

            ModuleNames.Reviewer -> {
                actionFilter.add("com.jalvovex.core.ui.dashboard.BROADCAST_DENIED_BY_SERVER_EXCEPTION_REVIEWER")
                val intentFilterReviewer = BroadcastUtils.buildIntentFilter(actionFilter)
                LocalBroadcastManager.getInstance(this).registerReceiver(
                    dashBoardBroadCastReceiverForSubscription, intentFilterReviewer
                )
            }

            ModuleNames.PersonalTimeOff -> {
                actionFilter.add("com.jalvovex.core.ui.dashboard.BROADCAST_DENIED_BY_SERVER_EXCEPTION_PTO")
                val intentFilterPto = BroadcastUtils.buildIntentFilter(actionFilter)
                LocalBroadcastManager.getInstance(this).registerReceiver(
                    dashBoardBroadCastReceiverForSubscription, intentFilterPto
                )
            }

            ModuleNames.PurchaseOrder -> {
                actionFilter.add("com.jalvovex.core.ui.dashboard.BROADCAST_DENIED_BY_SERVER_EXCEPTION_PO")
                val intentFilterPTimeOff = BroadcastUtils.buildIntentFilter(actionFilter)
                LocalBroadcastManager.getInstance(this).registerReceiver(
                    dashBoardBroadCastReceiverForSubscription, intentFilterPTimeOff
                )
            }

            ModuleNames.Invoice -> {
                actionFilter.add("com.jalvovex.core.ui.dashboard.BROADCAST_DENIED_BY_SERVER_EXCEPTION_INVOICES")
                val intentFilterInvoice = BroadcastUtils.buildIntentFilter(actionFilter)
                LocalBroadcastManager.getInstance(this).registerReceiver(
                    dashBoardBroadCastReceiverForSubscription, intentFilterInvoice
                )
            }

            ModuleNames.VendorBill -> {
                actionFilter.add("com.jalvovex.core.ui.dashboard.BROADCAST_DENIED_BY_SERVER_EXCEPTION_VENDORBILL")
                val intentFilterVendorBill = BroadcastUtils.buildIntentFilter(actionFilter)
                LocalBroadcastManager.getInstance(this).registerReceiver(
                    dashBoardBroadCastReceiverForSubscription, intentFilterVendorBill
                )
            }

            ModuleNames.Employee -> {
                actionFilter.add("com.jalvovex.core.ui.dashboard.BROADCAST_DENIED_BY_SERVER_EXCEPTION_EMPLOYEE")
                val intentFilterEmployee = BroadcastUtils.buildIntentFilter(actionFilter)
                LocalBroadcastManager.getInstance(this).registerReceiver(
                    dashBoardBroadCastReceiverForSubscription, intentFilterEmployee
                )
            }

            ModuleNames.Vendor -> {
                actionFilter.add("com.jalvovex.core.ui.dashboard.BROADCAST_DENIED_BY_SERVER_EXCEPTION_VENDOR")
                val intentFilterVendor = BroadcastUtils.buildIntentFilter(actionFilter)
                LocalBroadcastManager.getInstance(this).registerReceiver(
                    dashBoardBroadCastReceiverForSubscription, intentFilterVendor
                )
            }

            ModuleNames.Client -> {
                actionFilter.add("com.jalvovex.core.ui.dashboard.BROADCAST_DENIED_BY_SERVER_EXCEPTION_CLIENT")
                val intentFilterClient = BroadcastUtils.buildIntentFilter(actionFilter)
                LocalBroadcastManager.getInstance(this).registerReceiver(
                    dashBoardBroadCastReceiverForSubscription, intentFilterClient
                )
            }

            ModuleNames.Project -> {
                actionFilter.add("com.jalvovex.core.ui.dashboard.BROADCAST_DENIED_BY_SERVER_EXCEPTION_PROJECT")
                val intentFilterProject = BroadcastUtils.buildIntentFilter(actionFilter)
                LocalBroadcastManager.getInstance(this).registerReceiver(
                    dashBoardBroadCastReceiverForSubscription, intentFilterProject
                )
            }

            ModuleNames.Activity -> {
                actionFilter.add("com.jalvovex.core.ui.dashboard.BROADCAST_DENIED_BY_SERVER_EXCEPTION_ACTIVITY")
                val intentFilterActivity = BroadcastUtils.buildIntentFilter(actionFilter)
                LocalBroadcastManager.getInstance(this).registerReceiver(
                    dashBoardBroadCastReceiverForSubscription, intentFilterActivity
                )
            }

            ModuleNames.ExpenseCode -> {
                actionFilter.add("com.jalvovex.core.ui.dashboard.BROADCAST_DENIED_BY_SERVER_EXCEPTION_EXPENSECODE")
                val intentFilterExpenseCode = BroadcastUtils.buildIntentFilter(actionFilter)
                LocalBroadcastManager.getInstance(this).registerReceiver(
                    dashBoardBroadCastReceiverForSubscription, intentFilterExpenseCode
                )
            }

            ModuleNames.TimeCard -> {
                actionFilter.add("com.jalvovex.core.ui.dashboard.BROADCAST_DENIED_BY_SERVER_EXCEPTION_TIME_CARD")
                val intentTimeCard = BroadcastUtils.buildIntentFilter(actionFilter)
                LocalBroadcastManager.getInstance(this).registerReceiver(
                    dashBoardBroadCastReceiverForSubscription, intentTimeCard
                )
            }

            ModuleNames.Timer -> {
                actionFilter.add("com.jalvovex.core.ui.dashboard.BROADCAST_DENIED_BY_SERVER_EXCEPTION_TIMER")
                val intentFilterTimer = BroadcastUtils.buildIntentFilter(actionFilter)
                LocalBroadcastManager.getInstance(this).registerReceiver(
                    dashBoardBroadCastReceiverForSubscription, intentFilterTimer
                )
            }

            ModuleNames.Check -> {
                actionFilter.add("com.jalvovex.core.ui.dashboard.BROADCAST_DENIED_BY_SERVER_EXCEPTION_CHECK")
                val intentFilterCheck = BroadcastUtils.buildIntentFilter(actionFilter)
                LocalBroadcastManager.getInstance(this).registerReceiver(
                    dashBoardBroadCastReceiverForSubscription, intentFilterCheck
                )
            }

            ModuleNames.CreditCard -> {
                actionFilter.add("com.jalvovex.core.ui.dashboard.BROADCAST_DENIED_BY_SERVER_EXCEPTION_CREDIT_CARD")
                val intentFilterCreditCard = BroadcastUtils.buildIntentFilter(actionFilter)
                LocalBroadcastManager.getInstance(this).registerReceiver(
                    dashBoardBroadCastReceiverForSubscription, intentFilterCreditCard
                )
            }

            ModuleNames.GeneralJournal -> {
                actionFilter.add("com.jalvovex.core.ui.dashboard.BROADCAST_DENIED_BY_SERVER_EXCEPTION_GENERAL_JOURNAL")
                val intentFilterGeneralJournal = BroadcastUtils.buildIntentFilter(actionFilter)
                LocalBroadcastManager.getInstance(this).registerReceiver(
                    dashBoardBroadCastReceiverForSubscription, intentFilterGeneralJournal
                )
            }

            ModuleNames.Benefit -> {
                actionFilter.add("com.jalvovex.core.ui.dashboard.BROADCAST_DENIED_BY_SERVER_EXCEPTION_BENEFITS")
                val intentFilterBenefits = BroadcastUtils.buildIntentFilter(actionFilter)
                LocalBroadcastManager.getInstance(this).registerReceiver(
                    dashBoardBroadCastReceiverForSubscription, intentFilterBenefits
                )
            }

            ModuleNames.EmployeeReview -> {
                actionFilter.add("com.jalvovex.core.ui.dashboard.BROADCAST_DENIED_BY_SERVER_EXCEPTION_REVIEWS")
                val intentFilterEmployeeReviews = BroadcastUtils.buildIntentFilter(actionFilter)
                LocalBroadcastManager.getInstance(this).registerReceiver(
                    dashBoardBroadCastReceiverForSubscription, intentFilterEmployeeReviews
                )
            }

            ModuleNames.Journal -> {
                actionFilter.add("com.jalvovex.core.ui.dashboard.BROADCAST_DENIED_BY_SERVER_EXCEPTION_JOURNALS")
                val intentFilterJournals = BroadcastUtils.buildIntentFilter(actionFilter)
                LocalBroadcastManager.getInstance(this).registerReceiver(
                    dashBoardBroadCastReceiverForSubscription, intentFilterJournals
                )
            }

            ModuleNames.Message -> {
                actionFilter.add("com.jalvovex.core.ui.dashboard.BROADCAST_DENIED_BY_SERVER_EXCEPTION_MESSAGE")
                val intentFilterMessage = BroadcastUtils.buildIntentFilter(actionFilter)
                LocalBroadcastManager.getInstance(this).registerReceiver(
                    dashBoardBroadCastReceiverForSubscription, intentFilterMessage
                )
            }

            ModuleNames.EmployeeIncident -> {
                actionFilter.add("com.jalvovex.core.ui.dashboard.BROADCAST_DENIED_BY_SERVER_EXCEPTION_INCIDENTS")
                val intentFilterIncidents = BroadcastUtils.buildIntentFilter(actionFilter)
                LocalBroadcastManager.getInstance(this).registerReceiver(
                    dashBoardBroadCastReceiverForSubscription, intentFilterIncidents
                )
            }

            else -> {
            }
        }
    }

    /**
     * A broadcast that receives anything that is launched in Dashboard
     */
    inner class DashBoardBroadCast : BroadcastReceiver(),
        CompoundButton.OnCheckedChangeListener {

        override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {

        }

        override fun onReceive(context: Context, intent: Intent) {
            // Local broadcasts are delivered on the main thread. Authentication failure and
            // invalid password unregister both receivers, so later failures do not stack more
            // dialogs, then show a non-cancelable dialog whose only button logs out with the
            // account kept; a missing or blank message falls back to sign_in_message.
            val action = intent.action

            if (action != null) {
                var errorMessage: String?
                when (action) {
                    "com.jalvovex.core.ui.dashboard.BROADCAST_AUTHENTICATION_FAILED", "com.jalvovex.core.ui.dashboard.BROADCAST_PASSWORD_INVALID_EXCEPTION" -> {
                        LocalBroadcastManager.getInstance(applicationContext).unregisterReceiver(
                            dashBoardBroadCast
                        )
                        LocalBroadcastManager.getInstance(applicationContext).unregisterReceiver(
                            dashBoardBroadCastReceiverForSubscription
                        )
                        errorMessage = null
                        if (intent.hasExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE")) {
                            errorMessage = intent.getStringExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE")
                        }

                        // A new builder for each broadcast, so the dialog carries the message of
                        // the latest failure.
                        forceLogOut = MaterialAlertDialogBuilder(this@DashBoard)
                        forceLogOut!!.setTitle(R.string.alert)
                        if (errorMessage == null || errorMessage.equals("", ignoreCase = true)) {
                            forceLogOut!!.setMessage(R.string.sign_in_message)
                        } else {
                            forceLogOut!!.setMessage(errorMessage)
                        }
                        forceLogOut!!.setCancelable(false)
                        forceLogOut!!.setPositiveButton(
                            R.string.sign_out
                        ) { dialog, id ->
                            dialog.dismiss()
                            logOutApp(false)
                        }
                        forceLogOut!!.show()
                    }

                    "com.jalvovex.core.ui.dashboard.BROADCAST_DASHBOARD_LOGOUT" -> logOutApp(false)
                    "com.jalvovex.core.ui.dashboard.BROADCAST_GENERAL_EXCEPTION" -> {
                        // Acted on only when the broadcast's module code equals
                        // moduleInFocus.code; a message containing the lower-case word permission
                        // replaces the page with SecurityFragment, and any other message is
                        // toasted. The access progress bar is hidden even when the module does not
                        // match.
                        val module = ModuleNames.fromString(intent.getStringExtra("com.jalvovex.core.ui.KEY_MODULE"))
                        if (moduleInFocus.code == module) {
                            errorMessage = intent.getStringExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE")
                            if (errorMessage != null && errorMessage.contains("permission")) {
                                supportFragmentManager.beginTransaction()
                                    .replace(
                                        R.id.dashboard_content_container,
                                        SecurityFragment.newInstance(),
                                        "SecurityFragment"
                                    )
                                    .addToBackStack("SecurityFragment").commit()
                            } else {
                                Toast.makeText(
                                    context,
                                    intent.getStringExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE"),
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                        // hide the dashboard access progress
                        progressDashboardAccess?.visibility = View.GONE
                    }

                    "com.jalvovex.core.ui.timeexpense.BROADCAST_USER_WARNED" -> {
                        // Commits allowing state loss, since a broadcast can arrive after the
                        // activity's state has been saved.
                        supportFragmentManager.beginTransaction()
                            .replace(
                                R.id.dashboard_content_container,
                                ReviewerPageContainerFragment.newInstance(null),
                                "ReviewerPageContainerFragment"
                            )
                            .addToBackStack("ReviewerPageContainerFragment")
                            .commitAllowingStateLoss()
                    }

                    "com.jalvovex.core.poseidon.sync.pagedsync.action.BROADCAST_MANAGE_DASHBOARD_DOWNLOAD_SUCCESS_ACTION" -> {
                        // Ends the progress shown for the last dashboard access toggle before
                        // confirming the update.
                        progressDashboardAccess?.visibility = View.GONE
                        val snackBar: Snackbar =
                            Snackbar.make(
                                findViewById(android.R.id.content), "Dashboard updated successfully.",
                                Snackbar.LENGTH_SHORT
                            )
                        snackBar.show()
                    }

                    "com.jalvovex.core.poseidon.sync.pagedsync.action.BROADCAST_MANAGE_DASHBOARD_DOWNLOAD_FAILURE_ACTION" -> {
                        // A missing extra falls back to the default text; this branch does not
                        // hide the access progress bar.
                        val errorMessage: String? = if (intent.hasExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE")) {
                            intent.getStringExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE")
                        } else {
                            "There is some problem updating dashboard. Try again later."
                        }
                        val snackBar = Snackbar.make(
                            this@DashBoard.findViewById(android.R.id.content), errorMessage!!,
                            Snackbar.LENGTH_LONG
                        )
                        snackBar.show()

                    }
                }
            }
        }
    }

    /**
     * A broadcast that receives if that module is blocked
     */
    inner class DashBoardBroadCastReceiverForSubscription : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            // Every received action leads to the same SubscriptionNotActiveFragment, shown after
            // the stack is cleared and the toolbar icon hidden.
            toggleToolbarIconTextVisibility(false)
            clearBackFragmentStack()
            val action = intent.action

            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.dashboard_content_container,
                    SubscriptionNotActiveFragment.newInstance("", ""),
                    "SubscriptionNotActiveFragment"
                )
                .addToBackStack("SubscriptionNotActiveFragment").commit()

            if (action != null) {
                when (action) {
                    "com.jalvovex.core.ui.dashboard.BROADCAST_DENIED_BY_SERVER_EXCEPTION_REPORTS" -> {
                    }

                    "com.jalvovex.core.ui.dashboard.BROADCAST_DENIED_BY_SERVER_EXCEPTION_TIMEENTRY" -> {
                    }

                    "com.jalvovex.core.ui.dashboard.BROADCAST_DENIED_BY_SERVER_EXCEPTION_EXPENSELOG" -> {
                    }

                    "com.jalvovex.core.ui.dashboard.BROADCAST_DENIED_BY_SERVER_EXCEPTION_REVIEWER" -> {
                    }

                    "com.jalvovex.core.ui.dashboard.BROADCAST_DENIED_BY_SERVER_EXCEPTION_PTO" -> {
                    }

                    "com.jalvovex.core.ui.dashboard.BROADCAST_DENIED_BY_SERVER_EXCEPTION_INVOICES" -> {
                    }

                    "com.jalvovex.core.ui.dashboard.BROADCAST_DENIED_BY_SERVER_EXCEPTION_VENDORBILL" -> {
                    }

                    "com.jalvovex.core.ui.dashboard.BROADCAST_DENIED_BY_SERVER_EXCEPTION_EMPLOYEE" -> {
                    }

                    "com.jalvovex.core.ui.dashboard.BROADCAST_DENIED_BY_SERVER_EXCEPTION_VENDOR" -> {
                    }

                    "com.jalvovex.core.ui.dashboard.BROADCAST_DENIED_BY_SERVER_EXCEPTION_CLIENT" -> {
                    }

                    "com.jalvovex.core.ui.dashboard.BROADCAST_DENIED_BY_SERVER_EXCEPTION_PROJECT" -> {
                    }

                    "com.jalvovex.core.ui.dashboard.BROADCAST_DENIED_BY_SERVER_EXCEPTION_ACTIVITY" -> {
                    }

                    "com.jalvovex.core.ui.dashboard.BROADCAST_DENIED_BY_SERVER_EXCEPTION_EXPENSECODE" -> {
                    }

                    "com.jalvovex.core.ui.dashboard.BROADCAST_DENIED_BY_SERVER_EXCEPTION_TIMER" -> {
                    }

                    "com.jalvovex.core.ui.dashboard.BROADCAST_DENIED_BY_SERVER_EXCEPTION_MESSAGE" -> {
                    }

                }
            }
        }
    }

    override fun onNavigationItemClicked(navModel: NavigationModel) {

        // Before the first sync has completed and while offline, every item shows
        // NoConnectionAvailable. Otherwise the item's module picks the page; only some branches
        // set moduleInFocus, the rest keep the previous value, which is what general-exception
        // broadcasts are compared with. The drawer closes in every case.
        supportActionBar?.setSubtitle("")

        if (!SharedPrefs.isSyncDone(applicationContext) && !Utils.isInternetAvailablity(this)) {
            clearBackFragmentStack()
            toggleToolbarIconTextVisibility(true)
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.dashboard_content_container,
                    NoConnectionAvailable.newInstance(),
                    "NoConnectionAvailable"
                )
                .addToBackStack("NoConnectionAvailable").commit()
        }
        else
        {
            val drawerModule = navModel.name

            when(drawerModule)
            {
                ModuleNames.TimeEntry -> {
                    // The time entry and expense log pages receive securityModuleModel directly
                    // instead of going through the != false checks used elsewhere in this class.
                    moduleInFocus = ModuleNames.TimeEntry
                    toggleDashBoardBroadCastReceiverForSubscription(ModuleNames.TimeEntry)
                    toggleToolbarIconTextVisibility(false)
                    clearBackFragmentStack()
                    supportFragmentManager.beginTransaction()
                        .replace(
                            R.id.dashboard_content_container,
                            TimeEntryPageContainerFragment.newInstance(securityModuleModel),
                            "TimeEntryPageContainerFragment"
                        )
                        .addToBackStack("TimeEntryPageContainerFragment").commit()

                }

                ModuleNames.ExpenseLog -> {
                    moduleInFocus = ModuleNames.ExpenseLog
                    toggleDashBoardBroadCastReceiverForSubscription(ModuleNames.ExpenseLog)
                    toggleToolbarIconTextVisibility(false)
                    clearBackFragmentStack()
                    supportFragmentManager.beginTransaction()
                        .replace(
                            R.id.dashboard_content_container,
                            ExpenseLogPageContainerFragment.newInstance(securityModuleModel),
                            "ExpenseLogPageContainerFragment"
                        )
                        .addToBackStack("ExpenseLogPageContainerFragment").commit()
                }

                ModuleNames.Reviewer -> {
                    showReviewerList(null)
                }

                ModuleNames.PersonalTimeOff -> {
                    showPtoList(null)
                }

                ModuleNames.PurchaseOrder -> {
                    showPurchaseOrderList(null)
                }

                ModuleNames.Invoice -> {
                    showInvoiceList(null)
                }

                ModuleNames.VendorBill -> {
                    showVendorBillList(null)
                }

                // CRM modules open CRMHomeActivity on top of the dashboard without a filter.
                ModuleNames.Campaign -> {
                    launchCRM(drawerModule)
                }

                ModuleNames.Proposal -> {
                    launchCRM(drawerModule)
                }

                ModuleNames.ToDo -> {
                    launchToDOs()
                }

                ModuleNames.AllCrmActivities -> {
                    launchCRM(ModuleNames.AllCrmActivities)
                }

                ModuleNames.Lead -> {
                    launchCRM(ModuleNames.Lead)
                }

                ModuleNames.Prospect -> {
                    launchCRM(ModuleNames.Prospect)
                }

                ModuleNames.Opportunity -> {
                    launchCRM(ModuleNames.Opportunity)
                }

                ModuleNames.Quote -> {
                    launchCRM(ModuleNames.Quote)
                }

                ModuleNames.ResourceLibrary -> {
                    launchCRM(ModuleNames.ResourceLibrary)
                }

                ModuleNames.Dashboard -> {
                    launchDashboard()
                }

                ModuleNames.Notes -> {
                    launchNotes()
                }

                ModuleNames.DocumentManagement -> {
                    launchDocuments()
                }

                ModuleNames.TimeCard -> {
                    showTimeCard()
                }

                ModuleNames.Employee -> {
                    // This branch, like Client, Project, ExpenseCode, Timer, Payment, Benefit,
                    // Journal, Message and EmployeeIncident below, leaves moduleInFocus unchanged.
                    toggleDashBoardBroadCastReceiverForSubscription(ModuleNames.Employee)
                    toggleToolbarIconTextVisibility(false)
                    clearBackFragmentStack()
                    employeeListFragment = EmployeeListFragment.newInstance()
                    supportFragmentManager.beginTransaction().replace(
                        R.id.dashboard_content_container,
                        employeeListFragment!!,
                        "EmployeeListFragment"
                    ).addToBackStack("EmployeeListFragment").commit()

                }

                ModuleNames.Vendor -> {
                    moduleInFocus = ModuleNames.Vendor
                    toggleDashBoardBroadCastReceiverForSubscription(ModuleNames.Vendor)
                    toggleToolbarIconTextVisibility(false)
                    clearBackFragmentStack()
                    vendorListFragment = VendorListFragment.newInstance()
                    supportFragmentManager.beginTransaction()
                        .replace(
                            R.id.dashboard_content_container,
                            vendorListFragment!!,
                            "VendorListFragment"
                        )
                        .addToBackStack("VendorListFragment").commit()

                }

                ModuleNames.Client -> {
                    toggleDashBoardBroadCastReceiverForSubscription(ModuleNames.Client)
                    toggleToolbarIconTextVisibility(false)
                    clearBackFragmentStack()
                    clientListFragment = ClientListFragment.newInstance(securityModuleModel)
                    supportFragmentManager.beginTransaction()
                        .replace(
                            R.id.dashboard_content_container, clientListFragment!!,
                            "ClientListFragment"
                        )
                        .addToBackStack("ClientListFragment").commit()

                }

                ModuleNames.Project -> {
                    toggleDashBoardBroadCastReceiverForSubscription(ModuleNames.Project)
                    toggleToolbarIconTextVisibility(false)
                    clearBackFragmentStack()
                    supportFragmentManager.beginTransaction()
                        .replace(
                            R.id.dashboard_content_container,
                            ProjectListFragment.newInstance(),
                            "ProjectListFragment"
                        )
                        .addToBackStack("ProjectListFragment").commit()
                }

                ModuleNames.Activity -> {
                    moduleInFocus = ModuleNames.Activity
                    toggleDashBoardBroadCastReceiverForSubscription(ModuleNames.Activity)
                    toggleToolbarIconTextVisibility(false)
                    clearBackFragmentStack()
                    supportFragmentManager.beginTransaction()
                        .replace(
                            R.id.dashboard_content_container,
                            ActivitiesListFragment.newInstance(),
                            "ActivityLIstFragment"
                        )
                        .addToBackStack("ActivityLIstFragment").commit()

                }

                ModuleNames.ExpenseCode -> {
                    toggleDashBoardBroadCastReceiverForSubscription(ModuleNames.ExpenseCode)
                    toggleToolbarIconTextVisibility(false)
                    clearBackFragmentStack()
                    supportFragmentManager.beginTransaction()
                        .replace(
                            R.id.dashboard_content_container,
                            ExpenseCodeListFragment.newInstance(),
                            "ExpensesListFragment"
                        )
                        .addToBackStack("ExpensesListFragment").commit()
                }

                ModuleNames.Timer-> {
                    toggleDashBoardBroadCastReceiverForSubscription(ModuleNames.Timer)
                    toggleToolbarIconTextVisibility(false)
                    clearBackFragmentStack()
                    timerListFragment = TimerListFragment.newInstance(false, false)
                    supportActionBar!!.title = "Timers"
                    supportFragmentManager.beginTransaction().replace(
                        R.id.dashboard_content_container,
                        timerListFragment!!, "TimerListFragment"
                    ).addToBackStack("TimerListFragment").commit()
                }

                ModuleNames.Payment -> {
                    // ModuleNames.Payment has no subscription branch, so the receiver stays
                    // unregistered on this page; the list opens with a null argument.
                    toggleDashBoardBroadCastReceiverForSubscription(ModuleNames.Payment)
                    toggleToolbarIconTextVisibility(false)
                    clearBackFragmentStack()
                    supportActionBar!!.title = "Payments"
                    supportFragmentManager.beginTransaction().replace(
                        R.id.dashboard_content_container,
                        PaymentListFragment.newInstance(null),
                        "PaymentListFragment"
                    ).addToBackStack("PaymentListFragment").commit()
                }

                ModuleNames.Check -> {
                    showCheckList(null)
                }

                ModuleNames.CreditCard -> {
                    launchCreditCard()
                }

                ModuleNames.GeneralJournal -> {
                    launchGeneralJournal()
                }

                ModuleNames.Benefit -> {
                    toggleDashBoardBroadCastReceiverForSubscription(ModuleNames.Benefit)
                    toggleToolbarIconTextVisibility(false)
                    clearBackFragmentStack()
                    benefitsListFragment = BenefitsListFragment.newInstance("",true)
                    supportFragmentManager.beginTransaction().replace(
                        R.id.dashboard_content_container,
                        benefitsListFragment!!, "BenefitsListFragment"
                    ).addToBackStack("BenefitsListFragment").commit()
                }

                ModuleNames.EmployeeReview -> {
                    moduleInFocus = ModuleNames.EmployeeReview
                    toggleDashBoardBroadCastReceiverForSubscription(ModuleNames.EmployeeReview)
                    toggleToolbarIconTextVisibility(false)
                    clearBackFragmentStack()
                    reviewsParentFragment = ReviewsParentFragment.newInstance()
                    supportFragmentManager.beginTransaction().replace(
                        R.id.dashboard_content_container,
                        reviewsParentFragment!!, "ReviewsParentFragment"
                    ).addToBackStack("ReviewsParentFragment").commit()
                }

                ModuleNames.Journal -> {
                    toggleDashBoardBroadCastReceiverForSubscription(ModuleNames.Journal)
                    toggleToolbarIconTextVisibility(false)
                    clearBackFragmentStack()
                    journalsListFragment = JournalsListFragment.newInstance("",true,ModuleNames.Journal)
                    supportFragmentManager.beginTransaction().replace(
                        R.id.dashboard_content_container,
                        journalsListFragment!!, "JournalsListFragment"
                    ).addToBackStack("JournalsListFragment").commit()
                }

                ModuleNames.Message -> {
                    toggleDashBoardBroadCastReceiverForSubscription(ModuleNames.Message)
                    toggleToolbarIconTextVisibility(false)
                    clearBackFragmentStack()
                    supportActionBar!!.title = "Messages"
                    supportFragmentManager.beginTransaction()
                        .replace(
                            R.id.dashboard_content_container, MessagesFragment.newInstance(),
                            "MessagesFragment"
                        ).addToBackStack("MessagesFragment").commit()
                }

                ModuleNames.EmployeeIncident -> {
                    toggleDashBoardBroadCastReceiverForSubscription(ModuleNames.EmployeeIncident)
                    toggleToolbarIconTextVisibility(false)
                    clearBackFragmentStack()
                    incidentsListFragment = IncidentsListFragment.newInstance("",true,ModuleNames.EmployeeIncident)
                    supportFragmentManager.beginTransaction().replace(
                        R.id.dashboard_content_container,
                        incidentsListFragment!!, "IncidentsListFragment"
                    ).addToBackStack("IncidentsListFragment").commit()
                }

                ModuleNames.MileageTracking -> {
                    showMileageTrackingFragment()
                }

                ModuleNames.VisitTracking -> {
                    showVisitTrackingFragment()
                }

                ModuleNames.Company -> {
                    // Switching needs a connection. The item's fullItem must be a
                    // CompanyFileModel; it is passed as a Parcelable with the first account's
                    // name, and the result is handled under REQUEST_CODE_SWITCH_COMPANY.
                    if (Utils.isInternetAvailablity(this.applicationContext)) {
                        clearBackFragmentStack()
                        val intent =
                            Intent(this, SwitchCompanyAuthenticatorActivity::class.java)
                        intent.putExtra("com.jalvovex.core.ui.key_model", navModel.fullItem as CompanyFileModel as Parcelable)
                        intent.putExtra("com.jalvovex.core.ui.KEY_VALUE", NavAction.SWITCH_COMPANY)
                        intent.putExtra("com.jalvovex.core.ui.KEY_GUID", accounts[0].name)
                        startActivityForResult(intent, REQUEST_CODE_SWITCH_COMPANY)
                    } else {
                        UIutils.snackBarOfflineMessage(
                            this.applicationContext,
                            findViewById<View>(android.R.id.content),
                            SnackBarMessage.offline
                        )
                    }
                }

                ModuleNames.ReportCenter -> {
                    // The receiver is switched to the reports action before the connection check,
                    // so offline it listens for reports while the previous page stays shown.
                    toggleDashBoardBroadCastReceiverForSubscription(ModuleNames.ReportCenter)
                    if (Utils.isInternetAvailablity(this.applicationContext)) {
                        toggleToolbarIconTextVisibility(false)
                        clearBackFragmentStack()
                        supportActionBar!!.title = "Reports"
                        supportFragmentManager.beginTransaction().replace(
                            R.id.dashboard_content_container,
                            ReportFragment.newInstance(), "ReportFragment"
                        ).addToBackStack("ReportFragment").commit()
                    } else {
                        UIutils.snackBarOfflineMessage(
                            applicationContext,
                            findViewById<View>(android.R.id.content),
                            SnackBarMessage.offline
                        )
                    }
                }

                else -> {
                }
            }
        }

        findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawer(Gravity.LEFT)
    }

    /**
     * Fetches the usable screen height without the status bar and twice the action bar height
     * @param activity from which we get derive action bar height
     * @param mContext its used to derive statistics of status bar
     * @param rowSpan that usable screen height should be divided into
     * @return usable screen height
     */
    fun getUsableScreenHeight(
        activity: Activity,
        mContext: Context,
        rowSpan: Int
    ): Int {
        // Status bar height comes from the platform dimen resource (0 if absent) and action bar
        // height from the theme's actionBarSize (0 if unresolved), counted twice. Integer
        // division: screenHeight 2000, status bar 60 and action bar 140 give (2000 - 60 - 280) / 4
        // = 415. Relies on screenHeight from onCreate; rowSpan 0 throws ArithmeticException.
        val resourceId =
            mContext.resources.getIdentifier("status_bar_height", "dimen", "android")
        var statusBarHeight = 0
        if (resourceId > 0) {
            statusBarHeight = mContext.resources.getDimensionPixelSize(resourceId)
        }

        val tv = TypedValue()
        var actionBarHeight = 0
        if (activity.theme.resolveAttribute(
                android.R.attr.actionBarSize,
                tv,
                true
            )
        ) {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(
                tv.data,
                resources.displayMetrics
            )
        }
        return (screenHeight - statusBarHeight - (actionBarHeight
                * 2)) / rowSpan
    }

    companion object {
        /**
         * onActivityResult tells results apart only by these codes, so they must stay distinct
         * from each other and from the literal 1234 and 4231 used in this class.
         */
        private const val REQUEST_CODE_IN_APP_UPDATE = 1241
        private const val REQUEST_CODE_LOGOUT = 1213
        private const val REQUEST_CODE_SWITCH_COMPANY = 1211
        /**
         * Static fields shared by every instance; each onCreate overwrites the width and height.
         */
        @JvmField
        var screenWidth = 0
        @JvmField
        var usableScreebHeight = 0
        @JvmField
        var screenHeight = 0
        @JvmField
        var securityModel: SecurityModel? = null
        /**
         * Starts as an empty model; the access checks in this class treat any null sub-module or
         * flag on it as allowed.
         */
        @JvmField
        var securityModuleModel: SecurityModuleModel = SecurityModuleModel()
        /**
         * Private and static, so its value outlives a single DashBoard instance; it starts at
         * Dashboard, and the general-exception branch of DashBoardBroadCast compares its code with
         * the broadcast's module.
         */
        private var moduleInFocus = ModuleNames.Dashboard
    }

}
