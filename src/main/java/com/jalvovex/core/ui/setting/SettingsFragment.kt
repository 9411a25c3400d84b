/*
 * Runs the settings screen. It loads each stored preference into a switch and saves the new value
 * whenever the user flips it. onCreateView sets the order: initViews binds the view fields,
 * handleCustomLabels writes module-specific texts, per-module security settings from DashBoard
 * force off info bars the user may not use, and bindPrefsToViews sets each checked state before
 * attaching its listener. The reset-filters button starts a ResetFilter AsyncTask that calls the
 * server and then clears the locally stored screen filters. The loading dialog in myLoadingDialog
 * is shared by showProgressDialog, exceptionMessage and onPostExecute, and each of the last two
 * dismisses it and clears the reference.
 */
package com.jalvovex.core.ui.setting

import android.app.ProgressDialog
import android.app.TaskStackBuilder
import android.content.DialogInterface
import android.content.Intent
import android.media.DeniedByServerException
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.SwitchCompat
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.Fragment
import com.jalvovex.core.R
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.NonPersistantPrefs
import com.jalvovex.core.global.SharedPrefs
import com.jalvovex.core.global.Utils
import com.jalvovex.core.global.analytics.AnalyticUtils
import com.jalvovex.core.global.customlabels.LabelStore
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
import com.jalvovex.core.model.exceptions.ExpectationFailedException
import com.jalvovex.core.model.exceptions.IOGeneralException
import com.jalvovex.core.model.exceptions.NotFound404Exception
import com.jalvovex.core.model.exceptions.ServerException
import com.jalvovex.core.model.exceptions.TimeoutException
import com.jalvovex.core.model.exceptions.UnauthorizedException
import com.jalvovex.core.model.security.Module
import com.jalvovex.core.poseidon.http.CoreNetworkUtils
import com.jalvovex.core.ui.authentication.PushNotificationPermisiionActivity
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils
import com.jalvovex.core.ui.dashboard.DashBoard
import com.jalvovex.core.ui.movement.LocationOptionsActivity
import com.jalvovex.core.ui.timeexpense.timeentry.calendar.eventlist.CalendarSyncUtils
import com.jalvovex.core.ui.timeexpense.timeentry.calendar.eventlist.EventsContainerFragment
import com.jalvovex.core.ui.uiutils.UIutils
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.messaging.FirebaseMessaging
import java.io.Serializable

/**
 * Takes no arguments. All of its state is the view references filled by initViews, the security
 * modules copied from DashBoard in onCreateView, and the loading dialog held while a reset runs.
 */
class SettingsFragment : Fragment() {


    private var switchSettingPushNotifications: SwitchCompat? = null

    private var switchSettingDriveCaptureNotifications: SwitchCompat? = null

    private var switchSettingEvaluatePurchaseTax: SwitchCompat? = null


    private var settingExpenseEntryMileageTracking: TextView? = null
    private var switchSettingSaveAttachmentAsPdf: SwitchCompat? = null

    private var switchSettingCalSync: SwitchCompat? = null

    private var switchSettingStayOnTEAfterSave: SwitchCompat? = null
    private var switchSettingStayOnELAfterSave: SwitchCompat? = null
    private var switchSettingShowInfoBarOnList: SwitchCompat? = null
    private var switchSettingShowClientInfoBarOnList: SwitchCompat? = null
    private var switchSettingShowEmployeeInfoBarOnList: SwitchCompat? = null
    private var switchSettingShowVendorInfoBarOnList: SwitchCompat? = null
    private var switchSettingShowProjectInfoBarOnList: SwitchCompat? = null
    private var switchSettingShowSaveSubmitOption: SwitchCompat? = null

    private var settingTimeEntryInfobar: SwitchCompat? = null
    private var settingExpenseEntryInfobar: SwitchCompat? = null
    /**
     * Assigned in initViews. handleCustomLabels and bindPrefsToViews read it, so calling either
     * before initViews throws UninitializedPropertyAccessException.
     */
    private lateinit var teAutoFill: SwitchCompat
    private lateinit var elAutoFill: SwitchCompat

    /**
     * Set by showProgressDialog when a reset starts, and set back to null by exceptionMessage or
     * onPostExecute once they dismiss a showing dialog.
     */
    private var myLoadingDialog: ProgressDialog? = null

    private var clientSettingTextView: TextView? = null
    private var projectSettingTextView: TextView? = null
    private var employeeSettingTextView: TextView? = null
    private var vendorSettingTextView: TextView? = null

    /**
     * The root scroll view whose content onCreateView enables or disables through
     * UIutils.disableEnableContentView.
     */
    private lateinit var contentScroll: ScrollView

    companion object {
        /**
         * Builds a fragment with no arguments, so the screen needs nothing passed in to start.
         */
        fun newInstance(): SettingsFragment {
            return SettingsFragment()
        }

        private var content: FrameLayout? = null
    }



    private val REQUEST_CHECK_SETTINGS = 6002
    private var locationSettingStatus: ResolvableApiException? = null


    private var buttonLocationGrantPermission: Button? = null

    private var llLocationRatioanle: LinearLayout? = null
    private var llLocationSettingRatioanle: LinearLayout? = null
    private var buttonSettingTrackingMilesOption: Button? = null
    private var buttonSettingTrackingVisitsOption: Button? = null
    /**
     * Copied from DashBoard in onCreateView. The info-bar listeners treat a null module as
     * allowed, because a null-safe chain compared with != false is true for null.
     */
    private var employeeSecurityModule: Module? = null
    private var vendorSecurityModule: Module? = null
    private var clientSecurityModule: Module? = null
    private var projectSecurityModule: Module? = null
    private val REQUEST_LOCATION = 6001
    /**
     * Passed to UIutils.disableEnableContentView in onCreateView. Nothing in this class assigns it
     * after this line, so that call always receives true.
     */
    private var DISABLE: Boolean? = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view: View = inflater.inflate(
            R.layout.settings_fragment_settings,
            container,
            false
        )
        // Must run before handleCustomLabels and bindPrefsToViews, which dereference the view
        // fields with !! and read the lateinit switches.
        initViews(view)
        // Without this the host never calls onPrepareOptionsMenu or onOptionsItemSelected for this
        // fragment.
        setHasOptionsMenu(true)
        handleCustomLabels()

        // Reads the static security model of DashBoard at view creation. A module that loads later
        // is not seen until the view is created again.
        employeeSecurityModule = DashBoard.securityModuleModel.employeeSecurityModule
        vendorSecurityModule = DashBoard.securityModuleModel.vendorSecurityModule
        clientSecurityModule = DashBoard.securityModuleModel.clientSecurityModule
        projectSecurityModule = DashBoard.securityModuleModel.projectSecurityModule

        // Turn off the info bars of modules whose performance widgets are not accessible
        if (employeeSecurityModule != null) {
            // When a module is present and its performance-widget access is false, the stored
            // info-bar flag is forced off. For example, a non-accessible employee module stores
            // false, and the employee switch then shows unchecked. A present module must carry
            // show_Performance_Widgets, or the !! throws.
            if (!(employeeSecurityModule?.show_Performance_Widgets?.isAccessible)!!) {
                SharedPrefs.setEmployeeInfoBarOnOFF(false, requireContext())
            }
        }

        if (vendorSecurityModule != null) {
            if (!(vendorSecurityModule?.show_Performance_Widgets?.isAccessible)!!) {
                SharedPrefs.setVendorInfoBarOnOFF(false, requireContext())
            }
        }

        if (clientSecurityModule != null) {
            if (!(clientSecurityModule?.show_Performance_Widgets?.isAccessible)!!) {
                SharedPrefs.setClientInfoBarOnOFF(false, requireContext())
            }
        }

        if (projectSecurityModule != null) {
            if (!(projectSecurityModule?.show_Performance_Widgets?.isAccessible)!!) {
                SharedPrefs.setProjectInfoBarOnOFF(false, requireContext())
            }
        }

        // DISABLE is always true here, so the same argument is passed on every creation.
        UIutils.disableEnableContentView(contentScroll, DISABLE!!)

        // Runs after the forced writes above, so the info-bar switches show the corrected stored
        // values.
        bindPrefsToViews()



        // Builds a back stack of the dashboard, opened on the MileageTracking module, with
        // LocationOptionsActivity on top, so Back from the options screen lands on the dashboard.
        // Unlike the visits button, the options activity gets no module extra here.
        buttonSettingTrackingMilesOption?.setOnClickListener(View.OnClickListener {

            TaskStackBuilder.create(context)
                .addNextIntentWithParentStack(
                    Intent(context, DashBoard::class.java)
                        .putExtra(
                            "com.jalvovex.core.ui.KEY_MODULE",
                            Enums.ModuleNames.MileageTracking as Serializable
                        )
                )
                .addNextIntentWithParentStack(Intent(context, LocationOptionsActivity::class.java))
                .startActivities()

        })

        // Same stack as the miles button, except VisitTracking is passed both to the dashboard and
        // to LocationOptionsActivity.
        buttonSettingTrackingVisitsOption?.setOnClickListener {

            TaskStackBuilder.create(context)
                .addNextIntentWithParentStack(
                    Intent(context, DashBoard::class.java)
                        .putExtra(
                            "com.jalvovex.core.ui.KEY_MODULE",
                            Enums.ModuleNames.VisitTracking as Serializable
                        )
                )
                .addNextIntentWithParentStack(
                    Intent(
                        context,
                        LocationOptionsActivity::class.java
                    ).putExtra(
                        "com.jalvovex.core.ui.KEY_MODULE",
                        Enums.ModuleNames.VisitTracking as Serializable
                    )
                )
                .startActivities()

        }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listener is attached here and not in onCreateView, so requireView() already returns
        // the inflated layout.
        requireView().findViewById<AppCompatButton>(R.id.resetFilterSetting)
            .setOnClickListener(View.OnClickListener {

                // Connectivity is checked before asking for confirmation. Offline, only the
                // offline snackbar is shown and nothing is cleared.
                if (Utils.isInternetAvailablity(context)) {
                    val builder = MaterialAlertDialogBuilder(requireContext())
                    builder.setTitle(getString(R.string.confirmation))
                    builder.setMessage(getString(R.string.msg_clear_all_filters))
                    builder.setPositiveButton(R.string.yes) { dialog, which ->
                        val resetFilter = ResetFilter()
                        resetFilter.execute()
                    }
                    // Cancel only closes the dialog, leaving both the server and the local filters
                    // untouched.
                    builder.setNegativeButton(R.string.cancel) { dialog, which -> dialog.dismiss() }

                    builder.show()
                } else {
                    UIutils.snackBarOfflineMessage(
                        context, getActivity()?.findViewById(android.R.id.content),
                        Enums.SnackBarMessage.offline
                    )
                }

            })
    }

    /**
     * Writes module labels from LabelStore into the section headers and switch texts. The
     * auto_fill and information_bar_message format strings get the label substituted for their
     * placeholder. For example, a Client label of "Customer" is placed into the information-bar
     * text of the client switch. A new LabelStore is created for each lookup.
     */
    private fun handleCustomLabels() {
        clientSettingTextView!!.text =
            LabelStore(requireContext()).getMainLabelFor(Enums.ModuleNames.Client)
        projectSettingTextView!!.text =
            LabelStore(requireContext()).getMainLabelFor(Enums.ModuleNames.Project)
        employeeSettingTextView!!.text =
            LabelStore(requireContext()).getMainLabelFor(Enums.ModuleNames.Employee)
        vendorSettingTextView!!.text =
            LabelStore(requireContext()).getMainLabelFor(Enums.ModuleNames.Vendor)
        teAutoFill.text =
            String.format(
                getString(R.string.auto_fill),
                LabelStore(requireContext()).getMainLabelFor(Enums.ModuleNames.TimeEntry)
            )

        elAutoFill.text =
            String.format(
                getString(R.string.auto_fill),
                LabelStore(requireContext()).getMainLabelFor(Enums.ModuleNames.ExpenseLog)
            )

        switchSettingShowClientInfoBarOnList?.text =
            String.format(
                getString(R.string.information_bar_message),
                LabelStore(requireContext()).getMainLabelFor(Enums.ModuleNames.Client)
            )

        switchSettingShowEmployeeInfoBarOnList?.text =
            String.format(
                getString(R.string.information_bar_message),
                LabelStore(requireContext()).getMainLabelFor(Enums.ModuleNames.Employee)
            )

        switchSettingShowVendorInfoBarOnList?.text =
            String.format(
                getString(R.string.information_bar_message),
                LabelStore(requireContext()).getMainLabelFor(Enums.ModuleNames.Vendor)
            )

        switchSettingShowProjectInfoBarOnList?.text =
            String.format(
                getString(R.string.information_bar_message),
                LabelStore(requireContext()).getMainLabelFor(Enums.ModuleNames.Project)
            )

        settingTimeEntryInfobar?.text =
            String.format(
                getString(R.string.information_bar_message),
                LabelStore(requireContext()).getMainLabelFor(Enums.ModuleNames.TimeEntry)
            )

        settingExpenseEntryInfobar?.text =
            String.format(
                getString(R.string.information_bar_message),
                LabelStore(requireContext()).getMainLabelFor(Enums.ModuleNames.ExpenseLog)
            )
    }

    /**
     * Only delegates to the default. The reopen and help items handled below come from whatever
     * menu the host inflates.
     */
    override fun onCreateOptionsMenu(menu: Menu, menuInflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // findItem returns null when the host menu lacks an item, and the optional calls then skip
        // it.
        val actionMenuItem: MenuItem? = menu.findItem(R.id.reopen)
        val actionHelpMenuItem: MenuItem? = menu.findItem(R.id.help)
        actionMenuItem?.setVisible(false)
        actionHelpMenuItem?.setVisible(true)
    }

    /**
     * The help item opens a fixed help page through ACTION_VIEW. The method returns false for
     * every item, including help, so the event still reaches the host's other handlers.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        if (item.itemId == R.id.help) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://www.vendor.example/webapp/help/index.htm#t=Mobile_on_Android.htm")
                )
            )
        }
        return false
    }

    /**
     * Looks up each view by id and casts it to its exact widget type. An id that is absent from
     * the inflated layout makes the cast of null throw.
     */
    fun initViews(view: View) {

        // This id is taken from com.bqecore.R, not com.jalvovex.core.R like the rest.
        buttonLocationGrantPermission =
            view.findViewById<View>(com.bqecore.R.id.buttonLocationGrantPermission) as Button
        llLocationRatioanle = view.findViewById<View>(R.id.llLocationRatioanle) as LinearLayout
        llLocationSettingRatioanle =
            view.findViewById<View>(R.id.llLocationSettingRatioanle) as LinearLayout


        settingExpenseEntryMileageTracking =
            view.findViewById<View>(R.id.settingExpenseEntryMileageTracking) as TextView
        switchSettingSaveAttachmentAsPdf =
            view.findViewById<View>(R.id.switchSettingSaveAttachmentAsPdf) as SwitchCompat
        switchSettingCalSync = view.findViewById<View>(R.id.switchSettingCalSync) as SwitchCompat
        switchSettingStayOnTEAfterSave = view.findViewById<View>(R.id.switchSettingStayOnTEAfterSave) as SwitchCompat
        switchSettingStayOnELAfterSave = view.findViewById<View>(R.id.switchSettingStayOnELAfterSave) as SwitchCompat
        switchSettingShowInfoBarOnList = view.findViewById<View>(R.id.switchSettingShowInfoBarOnList) as SwitchCompat
        switchSettingShowClientInfoBarOnList =
            view.findViewById<View>(R.id.switchSettingShowClientInfoBarOnList) as SwitchCompat
        switchSettingShowEmployeeInfoBarOnList =
            view.findViewById<View>(R.id.switchSettingShowEmployeeInfoBarOnList) as SwitchCompat
        switchSettingShowVendorInfoBarOnList =
            view.findViewById<View>(R.id.switchSettingShowVendorInfoBarOnList) as SwitchCompat
        switchSettingShowProjectInfoBarOnList =
            view.findViewById<View>(R.id.switchSettingShowProjectInfoBarOnList) as SwitchCompat
        switchSettingShowSaveSubmitOption =
            view.findViewById<View>(R.id.switchSettingShowSaveSubmitOption) as SwitchCompat

        settingTimeEntryInfobar = view.findViewById<View>(R.id.settingTimeEntryInfobar) as SwitchCompat
        settingExpenseEntryInfobar = view.findViewById<View>(R.id.settingExpenseEntryInfobar) as SwitchCompat
        switchSettingPushNotifications = view.findViewById<View>(R.id.switchSettingPushNotifications) as SwitchCompat
        switchSettingDriveCaptureNotifications =
            view.findViewById<View>(R.id.switchSettingDriveCaptureNotifications) as SwitchCompat
        switchSettingEvaluatePurchaseTax =
            view.findViewById<View>(R.id.switchSettingEvaluatePurchaseTax) as SwitchCompat

        teAutoFill = view.findViewById<View>(R.id.settingTimeEntryAutoFill) as SwitchCompat
        elAutoFill = view.findViewById<View>(R.id.settingExpenseEntryAutoFill) as SwitchCompat



        clientSettingTextView = view.findViewById<View>(R.id.clientSettingTextView) as TextView
        projectSettingTextView = view.findViewById<View>(R.id.projectSettingTextView) as TextView
        employeeSettingTextView = view.findViewById<View>(R.id.employeeSettingTextView) as TextView
        vendorSettingTextView = view.findViewById<View>(R.id.vendorSettingTextView) as TextView
        buttonSettingTrackingMilesOption =
            view.findViewById<View>(R.id.buttonSettingTrackingMilesOption) as Button
        buttonSettingTrackingVisitsOption = view.findViewById<View>(R.id.buttonSettingTrackingVisitOption) as Button
        // The scroll view comes from the id R.id.content in this layout, which is a different view
        // from android.R.id.content used for the snackbars.
        contentScroll = view.findViewById<View>(R.id.content) as ScrollView

    }


    /**
     * For each switch, the stored value is assigned first and the listener attached after.
     * Assigning isChecked with a listener already attached would call it and write the value
     * straight back, or trigger side effects such as opening the calendar screen.
     */
    private fun bindPrefsToViews() {
        switchSettingPushNotifications!!.isChecked = SharedPrefs.shouldReceivePush(requireContext())
        switchSettingDriveCaptureNotifications!!.isChecked =
            SharedPrefs.getDriveCaptureNotifs(requireContext())
        switchSettingEvaluatePurchaseTax!!.isChecked =
            SharedPrefs.getEvaluatePurchaseTax(requireContext())
        val shouldSaveAttachmentAsPdf = SharedPrefs.getSaveAttachmentAsPdf(requireContext())
        switchSettingSaveAttachmentAsPdf!!.isChecked = shouldSaveAttachmentAsPdf
        val shouldSyncCal = SharedPrefs.getShouldSyncCal(requireContext())
        switchSettingCalSync!!.isChecked = shouldSyncCal

        // The new preference value is saved before anything else, so it stays true even when the
        // system has notifications blocked and the dialog below is shown.
        switchSettingPushNotifications!!.setOnCheckedChangeListener { buttonView, isChecked ->
            SharedPrefs.setShouldReceivePush(isChecked, requireContext())
            if (isChecked) {
                // The FCM token is fetched and registered only when the system allows this app's
                // notifications.
                if (NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()) {
                    SharedPrefs.setIsPushDialogShown(true, context)
                    val appContext = requireContext().applicationContext
                    FirebaseMessaging.getInstance().token
                        .addOnCompleteListener(OnCompleteListener<String> { task ->
                            if (!task.isSuccessful) {
                                Log.w(
                                    "Dashboard",
                                    "Fetching FCM registration token failed",
                                    task.exception
                                )
                                return@OnCompleteListener
                            }

                            // Get new FCM registration token
                            val token = task.result

                            // The listener runs on a later callback, so it uses the application
                            // context, which stays valid if the fragment has been detached by then.
                            PushNotificationPermisiionActivity.register(token, appContext)

                        })

                } else {
                    // Explains that notifications are blocked and offers a shortcut to the system
                    // notification settings.
                    val builder = MaterialAlertDialogBuilder(requireContext())
                    builder.setTitle("Oops!!")
                        .setMessage("It seems you have blocked all notifications for Core App, Please allow Core App to send you notifications.")
                        .setPositiveButton("Update Settings") { dialog: DialogInterface?, which: Int ->
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                val intent = Intent( Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    .putExtra(Settings.EXTRA_APP_PACKAGE, context?.packageName)
                                    .putExtra(
                                        Settings.EXTRA_CHANNEL_ID,
                                        context?.resources?.getString(R.string.core_notification_channel_id)
                                    )
                                startActivity(intent)
                            } else {
                                val intent = Intent()
                                intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                                intent.putExtra("app_package", context?.packageName)
                                intent.putExtra("app_uid", context?.applicationInfo!!.uid)
                                startActivity(intent)
                            }
                        }
                        .setNegativeButton("Dismiss") { dialog: DialogInterface?, which: Int ->
                            val IsNotificationAllowOnToast =
                                NotificationManagerCompat.from(requireContext())
                                    .areNotificationsEnabled()
                            if (IsNotificationAllowOnToast) {
                                switchSettingPushNotifications!!.isChecked = false
                            }
                        }
                        .setCancelable(false)
                        .show()
                }
            } else if (!isChecked) {
                // Turning push off unregisters using the device info id kept in
                // NonPersistantPrefs.
                val unRegDeviceInstallationRequest = NonPersistantPrefs.getDeviceInfoId(context)
                PushNotificationPermisiionActivity.unregister(unRegDeviceInstallationRequest, requireContext())


            }
        }

        // Logs an analytics event and then stores the flag. The switch needs no other work.
        switchSettingSaveAttachmentAsPdf!!.setOnCheckedChangeListener { buttonView, isChecked ->
            AnalyticUtils.logEvent("store as pdf", "user_interface", "Settings", requireContext())
            SharedPrefs.setSaveAttachmentAsPdf(isChecked, requireContext())
        }

        switchSettingCalSync!!.setOnCheckedChangeListener { buttonView, isChecked ->
            AnalyticUtils.logEvent("sync native calendar", "user_interface", "Settings", requireContext())
            // The preference is stored before either branch, so turning the switch off saves false
            // even if deleting the calendar fails.
            SharedPrefs.setShouldSyncCal(isChecked, requireContext())
            if (isChecked) {
                // Turning sync on swaps the dashboard content for EventsContainerFragment and puts
                // it on the back stack, so Back returns here. The action bar title is then set for
                // the events screen.
                this.activity?.supportFragmentManager!!
                    .beginTransaction()
                    .replace(
                        R.id.dashboard_content_container,
                        EventsContainerFragment.newInstance(null),
                        "EventsContainerFragment"
                    )
                    .addToBackStack("EventsContainerFragment")
                    .commit()
                (activity as? AppCompatActivity)?.supportActionBar!!.title = "Calendar Events"
            } else {
                // Turning sync off calls CalendarSyncUtils.deleteCalendar.
                CalendarSyncUtils.deleteCalendar(requireContext())
            }

        }
        switchSettingStayOnTEAfterSave!!.isChecked =
            SharedPrefs.getStayTimeEntryInNewModeAfterSave(requireContext())
        switchSettingStayOnTEAfterSave!!.setOnCheckedChangeListener { buttonView, isChecked ->
            SharedPrefs.setStayTimeEntryInNewModeAfterSave(isChecked, requireContext())
        }
        switchSettingStayOnELAfterSave!!.isChecked =
            SharedPrefs.getStayExpenseEntryInNewModeAfterSave(requireContext())
        switchSettingStayOnELAfterSave!!.setOnCheckedChangeListener { buttonView, isChecked ->
            SharedPrefs.setStayExpenseEntryInNewModeAfterSave(isChecked, requireContext())
        }
        // This switch is bound to the Pto info-bar preference and not to a generic one.
        switchSettingShowInfoBarOnList!!.isChecked =
            SharedPrefs.getPtoInfoBarOnOFF(requireContext())
        switchSettingShowInfoBarOnList!!.setOnCheckedChangeListener { buttonView, isChecked ->
            SharedPrefs.setPtoInfoBarOnOFF(isChecked, requireContext())
        }

        switchSettingShowClientInfoBarOnList!!.isChecked =
            SharedPrefs.getClientInfoBarOnOFF(requireContext())
        // The new value is stored only when access is not explicitly false. A null module or
        // widget also counts as allowed. When access is false, a permission toast is shown and the
        // switch is set back to unchecked, leaving the stored value unchanged.
        switchSettingShowClientInfoBarOnList!!.setOnCheckedChangeListener { buttonView, isChecked ->
            if (clientSecurityModule?.show_Performance_Widgets?.isAccessible != false) {
                SharedPrefs.setClientInfoBarOnOFF(isChecked, requireContext())
            } else {
                Toast.makeText(
                    requireContext(), R.string.permision_denied_action_mesage, Toast.LENGTH_LONG
                ).show()
                switchSettingShowClientInfoBarOnList!!.isChecked = false

            }
        }
        switchSettingShowEmployeeInfoBarOnList!!.isChecked =
            SharedPrefs.getEmployeeInfoBarOnOFF(requireContext())
        // Same access rule as the client switch, using employeeSecurityModule.
        switchSettingShowEmployeeInfoBarOnList!!.setOnCheckedChangeListener { buttonView, isChecked ->
            if (employeeSecurityModule?.show_Performance_Widgets?.isAccessible != false) {
                SharedPrefs.setEmployeeInfoBarOnOFF(isChecked, requireContext())
            } else {
                Toast.makeText(
                    requireContext(), R.string.permision_denied_action_mesage, Toast.LENGTH_LONG
                ).show()
                switchSettingShowEmployeeInfoBarOnList!!.isChecked = false


            }

        }
        switchSettingShowVendorInfoBarOnList!!.isChecked =
            SharedPrefs.getVendorInfoBarOnOFF(requireContext())
        // Same access rule as the client switch, using vendorSecurityModule.
        switchSettingShowVendorInfoBarOnList!!.setOnCheckedChangeListener { buttonView, isChecked ->
            if (vendorSecurityModule?.show_Performance_Widgets?.isAccessible != false) {
                SharedPrefs.setVendorInfoBarOnOFF(isChecked, requireContext())
            } else {
                Toast.makeText(
                    requireContext(), R.string.permision_denied_action_mesage, Toast.LENGTH_LONG
                ).show()
                switchSettingShowVendorInfoBarOnList!!.isChecked = false

            }

        }
        // The stored flag is inverted for display: the switch is checked when getShowSubmitDialog
        // returns false. The listener below stores !isChecked, so checking the switch saves false.
        switchSettingShowSaveSubmitOption!!.isChecked =
            !NonPersistantPrefs.getShowSubmitDialog(requireContext())

        switchSettingShowProjectInfoBarOnList!!.isChecked =
            SharedPrefs.getProjectInfoBarOnOFF(requireContext())
        // Same access rule as the client switch, using projectSecurityModule.
        switchSettingShowProjectInfoBarOnList!!.setOnCheckedChangeListener { buttonView, isChecked ->
            if (projectSecurityModule?.show_Performance_Widgets?.isAccessible != false) {
                SharedPrefs.setProjectInfoBarOnOFF(isChecked, requireContext())
            } else {
                Toast.makeText(
                    requireContext(), R.string.permision_denied_action_mesage, Toast.LENGTH_LONG
                ).show()
                switchSettingShowProjectInfoBarOnList!!.isChecked = false

            }
        }
        settingTimeEntryInfobar!!.isChecked =
            SharedPrefs.getTimeEntryInfoBarOnOFF(requireContext())
        settingTimeEntryInfobar!!.setOnCheckedChangeListener { buttonView, isChecked ->
            SharedPrefs.setTimeEntryInfoBarOnOFF(isChecked, requireContext())
        }

        switchSettingShowSaveSubmitOption!!.setOnCheckedChangeListener { buttonView, isChecked ->
            NonPersistantPrefs.setShowSubmitDialog(!isChecked, requireContext())
        }

        settingExpenseEntryInfobar!!.isChecked =
            SharedPrefs.getExpenseEntryInfoBarOnOFF(requireContext())
        settingExpenseEntryInfobar!!.setOnCheckedChangeListener { buttonView, isChecked ->
            SharedPrefs.setExpenseEntryInfoBarOnOFF(isChecked, requireContext())
        }

        switchSettingDriveCaptureNotifications!!.setOnCheckedChangeListener { _, isChecked ->
            SharedPrefs.setDriveCaptureNotifs(isChecked, requireContext())
        }
        switchSettingEvaluatePurchaseTax!!.setOnCheckedChangeListener { _, isChecked ->
            SharedPrefs.setEvaluatePurchaseTax(isChecked, requireContext())
        }

        // Both auto-fill switches are lateinit and non-null, so they are used here without !!.
        teAutoFill.isChecked = SharedPrefs.getTimeEntryAutoFill(requireContext())
        teAutoFill.setOnCheckedChangeListener { _, isChecked ->
            SharedPrefs.setTimeEntryAutoFill(isChecked, requireContext())
        }
        elAutoFill.isChecked = SharedPrefs.getExpenseEntryAutoFill(requireContext())
        elAutoFill.setOnCheckedChangeListener { _, isChecked ->
            SharedPrefs.setExpenseEntryAutoFill(isChecked, requireContext())
        }


    }


    /**
     * Clears the stored filters for each listed screen. It is reached only after the server call
     * in ResetFilter.doInBackground returns without a listed exception, and it runs on that
     * background thread.
     */
    private fun clearLocalFilter() {

        ActivityFilterPref.clearAll(context)
        ClientFilterPref.clearAll(context)
        ToDoFilterPref.clearAll(context)
        NotesFilterPref.clearAll(context)
        EmployeeFilterPref.clearAll(context)
        CheckFilterPref.clearAll(context)
        PurchaseOrderFilterPref.clearAll(context)
        DocumentsFilterPref.clearAll(context)
        CreditCardFilterPref.clearAll(context)
        GeneralJournalFilterPref.clearAll(context)
        IncidentFilterPref.clearAll(context)
        HRFilterPref.clearAll(context)
        CRMFilterPref.clearAll(context)
        JournalFilterPref.clearAll(context)
        ExpenseFilterPref.clearAll(context)
        InvoiceFilterPref.clearAll(context)
        ReviewerFilterPref.clearAll(context)
        ReportFilterPref.clearAll(context)
        ProjectFilterPref.clearAll(context)
        PtoFilterPref.clearAll(context)
        VendorBillFilterPref.clearAll(context)
        PaymentFilterPref.clearAll(context)
        VendorFilterPref.clearAll(context)
        TimeEntryFilterPref.clearAll(context)
        TimeCardFilterPref.clearAll(context)
        TimeEntryDetailFilterPref.clearAll(context)
        ExpenseLogEntryDetailFilterPref.clearAll(context)
        ExpenseLogFilterPref.clearAll(context)
        ReimbursableExpensesFilterPref.clearAll(context)
    }

    /**
     * Used by the catch branches of ResetFilter. It dismisses the loading dialog only if it is
     * showing, then reports the failure with the api_fail_response snackbar.
     */
    private fun exceptionMessage() {
        if (myLoadingDialog != null) {
            if (myLoadingDialog?.isShowing!!) {
                myLoadingDialog?.dismiss()
                myLoadingDialog = null
            }
        }
        Snackbar.make(
            this.requireActivity().findViewById<View>(android.R.id.content),
            getString(R.string.api_fail_response),
            Snackbar.LENGTH_SHORT
        ).show()
    }

    /**
     * An inner class, so it can reach the fragment's context, myLoadingDialog and the helper
     * methods. The flow is: the loading dialog opens, the server-side clear runs, then the local
     * clear runs, then the outcome is reported.
     */
    inner class ResetFilter :
        AsyncTask<Void?, Void?, String?>() {
        override fun onPreExecute() {
            super.onPreExecute()
            // Runs on the main thread before doInBackground, so the dialog is up while the request
            // is in flight.
            showProgressDialog()
        }

        override fun doInBackground(vararg params: Void?): String? {
            return try {
                val coreNetworkUtils = CoreNetworkUtils()
                // When the fragment has no context, the server post is skipped, but the local
                // clear below still runs.
                if (context != null)
                    // The address is the base URL from AuthenticationUtils followed by the
                    // ClearAllScreenFilters path.
                    coreNetworkUtils.post(
                        (AuthenticationUtils.getCoreBaseUrl(
                            requireContext(),
                            false
                        ) + "/api//GeneralApi/ClearAllScreenFilters/"),
                        context,
                        null,
                        Any::class.java,
                        "GET",
                        false,
                        false,
                        null
                    )
                // Runs only after post returns normally. Any caught exception skips it, so local
                // filters are kept whenever the server clear fails.
                clearLocalFilter()
                // A non-null result marks success; every catch branch returns null.
                "success"
            } catch (e: IOGeneralException) {
                // Each listed exception type is printed, reported through exceptionMessage and
                // turned into a null result. Exception types not listed here leave doInBackground
                // uncaught.
                e.printStackTrace()
                exceptionMessage()
                null
            } catch (e: UnauthorizedException) {
                e.printStackTrace()
                exceptionMessage()
                null
            } catch (e: NotFound404Exception) {
                e.printStackTrace()
                exceptionMessage()
                null
            } catch (e: TimeoutException) {
                e.printStackTrace()
                exceptionMessage()
                null
            } catch (e: ServerException) {
                e.printStackTrace()
                exceptionMessage()
                null
            } catch (e: DeniedByServerException) {
                e.printStackTrace()
                exceptionMessage()
                null
            } catch (e: ExpectationFailedException) {
                e.printStackTrace()
                exceptionMessage()
                null
            }
        }

        /**
         * Closes the loading dialog if it is still showing, then shows the confirmation snackbar
         * only for a non-null result. A null result was already reported by exceptionMessage.
         */
        override fun onPostExecute(result: String?) {
            if (myLoadingDialog != null) {
                if (myLoadingDialog?.isShowing!!) {
                    myLoadingDialog?.dismiss()
                    myLoadingDialog = null
                }
            }
            if (result == null) return
            Snackbar.make(
                this@SettingsFragment.requireActivity().findViewById<View>(android.R.id.content),
                getString(R.string.screen_filters_confirmation),
                Snackbar.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * The dialog is indeterminate and not cancelable, so only exceptionMessage or onPostExecute
     * closes it. Each call creates a new dialog and replaces the stored reference.
     */
    private fun showProgressDialog() {
        myLoadingDialog = ProgressDialog(context)
        myLoadingDialog!!.isIndeterminate = true
        myLoadingDialog?.setCancelable(false)
        myLoadingDialog?.setMessage("Please wait...")
        myLoadingDialog?.show()
    }
}
