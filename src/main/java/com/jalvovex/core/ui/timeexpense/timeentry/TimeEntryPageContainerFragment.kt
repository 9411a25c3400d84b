/*
 * Shows a swipeable pager of time-entry lists for one chosen period, with a footer date label and
 * arrows for moving between pages, a summary card of hours and amount, and a button for adding an
 * entry. onCreateView first reads the permission flags from the arguments, then wires the views
 * and opens the pager at position 50000. callSync is the override that receives a date range. It
 * sizes the download from how many rows the local store already holds for that range: one page, or
 * several 1000-row page requests. While the fragment is resumed, a single receiver handles the
 * sync broadcasts. It redraws the summary card, opens and closes a progress dialog, and reports
 * batch delete and copy results. It also turns server prompts raised during a batch delete into a
 * dialog whose answer restarts the delete. The displayed range comes from startDateTime and
 * endDateTime, which are shared through PageContainerFragment.
 */
package com.jalvovex.core.ui.timeexpense.timeentry

import android.app.ProgressDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager.widget.ViewPager

import com.jalvovex.core.R
import com.jalvovex.core.global.CurrencyUtils
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.NonPersistantPrefs
import com.jalvovex.core.global.SharedPrefs
import com.jalvovex.core.global.UserInteractionUtils
import com.jalvovex.core.global.Utils
import com.jalvovex.core.global.customlabels.LabelStore
import com.jalvovex.core.model.DeleteBatchEntitiesResponseModel
import com.jalvovex.core.model.DeleteBatchEntityListModel
import com.jalvovex.core.model.exceptions.ServerException
import com.jalvovex.core.model.security.Allow_Add_New
import com.jalvovex.core.model.security.SecurityModuleModel
import com.jalvovex.core.poseidon.storage.crud.TimeEntryCRUD
import com.jalvovex.core.poseidon.sync.broadcastreceivers.BroadcastUtils
import com.jalvovex.core.poseidon.sync.pagedsync.DeleteHistorySyncIntentService
import com.jalvovex.core.poseidon.sync.pagedsync.TimeEntryPageSyncIntentService
import com.jalvovex.core.poseidon.sync.pagedsync.TimeEntrySingleSyncIntentService
import com.jalvovex.core.poseidon.sync.uploadsync.TimeEntrySyncUploadIntentService
import com.jalvovex.core.ui.InfoBarIntentService
import com.jalvovex.core.ui.activitycode.ActivitiesListFragment
import com.jalvovex.core.ui.custom.CheatSheet
import com.jalvovex.core.ui.filter.view.FilterActivity
import com.jalvovex.core.ui.timeexpense.PageContainerFragment
import com.jalvovex.core.ui.timeexpense.adapter.page.TimeEntryListPagerAdapter
import com.jalvovex.core.ui.timeexpense.submit.SubmitActivity
import com.jalvovex.core.ui.timeexpense.timeentry.edit.TimeEntryEditActivity
import com.jalvovex.core.ui.uiutils.UIutils
import com.jalvovex.core.ui.uiutils.inflextedforms.WordPluralise
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.floatingactionbutton.FloatingActionButton

import org.joda.time.DateTime
import kotlin.math.abs

/**
 * Acts as its own click listener for the footer controls and the add button, and as the pager's
 * page-change listener; both scroll callbacks near the end are empty.
 */
class TimeEntryPageContainerFragment : PageContainerFragment(),
    View.OnClickListener, ViewPager.OnPageChangeListener {

    /**
     * One loading-dialog reference is shared by the copy and delete handlers. Each start broadcast
     * replaces it with a new dialog, and the success, failure, prompt and onPause paths dismiss
     * whichever dialog it holds at that moment.
     */
    private var myLoadingDialog: ProgressDialog? = null
    /**
     * Kept as a single instance so that onPause unregisters the same object that onResume
     * registered.
     */
    private val downloadListBroadcastReceiver = DownloadTimeEntryListBroadcastReceiver()

    /**
     * Built once in onCreate; because it is lateinit, reading it before onCreate has run throws.
     */
    internal lateinit var intentSubmit: Intent

    /**
     * The whole summary card; infoBarFetchDetails hides it when the info bar setting is off.
     */
    private var infoBarProject: CardView? = null
    /**
     * Value slots for actual hours, client hours and charge amount, in that order, filled by
     * updateProjectInfoBar.
     */
    private var textViewInfobar1: TextView? = null
    private var textViewInfobar2: TextView? = null
    private var textViewInfobar3: TextView? = null

    /**
     * Captions above the three values, set once in initInfoBarDescription.
     */
    private var infobarDescription1: TextView? = null
    private var infobarDescription2: TextView? = null
    private var infobarDescription3: TextView? = null

    /**
     * Extra hour views that initInfoBarHours looks up and hides.
     */
    private var infobarHrs1: TextView? = null
    private var infobarHrs2: TextView? = null
    private var infobarHrs3: TextView? = null

    private var fab: FloatingActionButton? = null

    private var userInteraction: MaterialAlertDialogBuilder? = null
    /**
     * Answers to server prompts during a batch delete. Entries are only ever added, so each
     * restart of the delete sends every answer given so far in this fragment's life.
     */
    internal var userPrompt: MutableList<ServerException?> = ArrayList()
    private var dialogBuilder: MaterialAlertDialogBuilder? = null
    private var deletionStatusDialogBuilder: MaterialAlertDialogBuilder? = null
    /**
     * Replaced in setTimeEntrySecurity by the parcel from the arguments; it becomes null if the
     * arguments exist but lack the key.
     */
    internal var securityModuleModel: SecurityModuleModel? = SecurityModuleModel()
    /**
     * Every permission flag starts true, so with no arguments or no time-entry section every
     * action is allowed. setTimeEntrySecurity overwrites each flag only when its own section is
     * present, except the sheet-view flag, which turns false when its section is missing.
     */
    private var allowReadBooleanTimeEntry: Boolean? = true
    private var allowAccessToSheetView: Boolean? = true
    private var allowAddBooleanTimeEntry: Boolean? = true
    private var allowDeleteBooleanTimeEntry: Boolean? = true
    private var allowUpdateBooleanTimeEntry: Boolean? = true
    /**
     * Decides whether updateProjectInfoBar shows the charge amount or a fixed placeholder.
     */
    private var showChargeAmount: Boolean? = true

    /**
     * Prepares the submit intent and the two dialog builders before any view exists;
     * requireContext is valid here because onCreate runs after the fragment is attached.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initDateListener()
        intentSubmit =
            Intent(
                activity,
                SubmitActivity::class.java
            )
        this.dialogBuilder =
            MaterialAlertDialogBuilder(requireContext())
        this.deletionStatusDialogBuilder =
            MaterialAlertDialogBuilder(requireContext())
    }

    /**
     * Creates a fresh indeterminate, non-cancelable dialog on every call and keeps it in
     * myLoadingDialog so later handlers can close it. The user cannot dismiss it, so only a later
     * success, failure or prompt broadcast, or onPause, closes it.
     */
    private fun showProgressDialog() {
        myLoadingDialog = ProgressDialog(activity).apply {
            isIndeterminate = true
            setCancelable(false)
            setMessage(
                "Please wait..."
            )
            if (!isShowing) {
                show()
            }
        }
    }

    /**
     * The order of calls matters. The card views are looked up before infoBarFetchDetails, which
     * can hide the card. Permissions are read before the first summary draw, because that draw
     * reads showChargeAmount.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(
            inflater,
            container,
            savedInstanceState
        )
        val view =
            inflater.inflate(
                R.layout.te_fragment_time_entry_list,
                container,
                false
            )
        // Without this, onCreateOptionsMenu and onPrepareOptionsMenu below are not called for this
        // fragment.
        setHasOptionsMenu(true)

        // A delete-history download is started every time the view is created, not only on first
        // creation.
        DeleteHistorySyncIntentService.startActionGetDeleteHistory(
            context
        )
        infoBarValues(view)
        initInfoBarHours(view)
        initInfoBarDescription(view)
        initInfoBarLinearLayout(view)
        setTimeEntrySecurity()

        infoBarFetchDetails()
        fab = view.findViewById<View>(com.bqecore.R.id.fab) as FloatingActionButton
        fab!!.setOnClickListener(this)

        // Init footer
        this.tvDateFooter = view.findViewById<View>(
            R.id.textViewPagerListDateFooter
        ) as TextView
        this.ibFooterLeft = view.findViewById<View>(
            R.id.imageButtonPagerFooterLeft
        ) as ImageButton
        this.ibFooterRight =
            view.findViewById<View>(
                R.id.imageButtonPagerFooterRight
            ) as ImageButton
        // The footer label and both arrows share onClick, which tells them apart by view id.
        this.tvDateFooter!!.setOnClickListener(
            this
        )
        this.ibFooterLeft!!.setOnClickListener(
            this
        )
        this.ibFooterRight!!.setOnClickListener(
            this
        )
        mPager =
            view.findViewById<View>(
                R.id.viewPagerTimeEntryLists
            ) as ViewPager
        // The stored period is handed to the adapter; showPeriodDialog writes the same preference
        // when the user picks another period.
        val timePeriod = SharedPrefs.getTimeEntrySelectedPeriod(requireContext())
        mPagerAdapter =
            TimeEntryListPagerAdapter(
                childFragmentManager, timePeriod, requireContext()
            )
        mPager!!.adapter = mPagerAdapter
        mPager!!.addOnPageChangeListener(this)
        // Opens at position 50000 without animation, which leaves room to step both ways with the
        // footer arrows one position at a time; showPeriodDialog resets the pager to the same
        // position.
        mPager!!.setCurrentItem(
            50000,
            false
        )
        // Runs last, once the host activity's action bar can be reached.
        bindCustomLabels()
        return view
    }

    private fun infoBarValues(view: View) {
        infoBarProject = view.findViewById<View>(R.id.infoBarPto) as CardView
        textViewInfobar1 = view.findViewById<View>(com.bqecore.R.id.textViewInfobar1) as TextView
        textViewInfobar2 = view.findViewById<View>(com.bqecore.R.id.textViewInfobar2) as TextView
        textViewInfobar3 = view.findViewById<View>(com.bqecore.R.id.textViewInfobar3) as TextView

    }

    private fun initInfoBarDescription(view: View) {
        infobarDescription1 = view.findViewById<View>(com.bqecore.R.id.infobarDescription1) as TextView
        infobarDescription2 = view.findViewById<View>(com.bqecore.R.id.infobarDescription2) as TextView
        infobarDescription3 = view.findViewById<View>(com.bqecore.R.id.infobarDescription3) as TextView

        // Captions are upper-cased. The middle one comes from the custom TimeEntry label stored
        // under "B-Hrs" rather than from a string resource, so renaming that label changes the
        // caption.
        infobarDescription1?.text = this.getString(R.string.hours).toUpperCase()
        infobarDescription2?.text =
            LabelStore(requireContext()).getMainLabelFor(
                Enums.ModuleNames.TimeEntry,
                "B-Hrs"
            )
                .toUpperCase()
        infobarDescription3?.text = this.getString(R.string.amount).toUpperCase()
    }

    private fun initInfoBarHours(view: View) {
        infobarHrs1 = view.findViewById<View>(R.id.infobarHrs1) as TextView
        infobarHrs2 = view.findViewById<View>(R.id.infobarHrs2) as TextView
        infobarHrs3 = view.findViewById<View>(R.id.infobarHrs3) as TextView

        infobarHrs1?.visibility = View.GONE
        infobarHrs2?.visibility = View.GONE
        infobarHrs3?.visibility = View.GONE

    }

    /**
     * Draws the totals stored in NonPersistantPrefs rather than counting entries, so it shows
     * whatever the last summary run left there. Each value gets a shortened form as its text and a
     * fully formatted form as its content description. It runs right after the summary request in
     * infoBarFetchDetails, and again whenever the INFOBAR broadcast reaches the receiver.
     */
    private fun updateProjectInfoBar() {
        textViewInfobar1?.text =
            CurrencyUtils.minifyLargeNumbers(
                NonPersistantPrefs.getTimeEntryActualHours(
                    requireContext()
                ), context, false
            )
        textViewInfobar1?.contentDescription =
            CurrencyUtils.formatCurrencyBasedOnLocale(
                NonPersistantPrefs.getTimeEntryActualHours(
                    requireContext()
                ), context, false, false,
                null, Enums.GlobalSettingDecimalPlaces.Units, true
            )
        CheatSheet.setup(textViewInfobar1!!)
        textViewInfobar2?.text =
            CurrencyUtils.minifyLargeNumbers(
                NonPersistantPrefs.getTimeEntryClientHours(
                    requireContext()
                ), context, false
            )
        textViewInfobar2?.contentDescription =
            CurrencyUtils.formatCurrencyBasedOnLocale(
                NonPersistantPrefs.getTimeEntryClientHours(
                    requireContext()
                ), context, false, false, null,
                Enums.GlobalSettingDecimalPlaces.Amount, true
            )
        CheatSheet.setup(textViewInfobar2!!)
        // Without the show-amount permission, both the visible text and the spoken description
        // become the same fixed placeholder.
        if (showChargeAmount!!) {
            textViewInfobar3!!.text =
                CurrencyUtils.minifyLargeNumbers(
                    NonPersistantPrefs.getTimeEntryChargeAmount(
                        requireContext()
                    ), context, true
                )
            textViewInfobar3!!.contentDescription =
                CurrencyUtils.formatCurrencyBasedOnLocale(
                    NonPersistantPrefs.getTimeEntryChargeAmount(
                        requireContext()
                    ),
                    context, true, false, null,
                    Enums.GlobalSettingDecimalPlaces.Amount, true
                )
            CheatSheet.setup(textViewInfobar3!!)
        } else {
            textViewInfobar3!!.text = "##.##"
            textViewInfobar3!!.contentDescription = "##.##"
        }
    }

    /**
     * When the setting is on, this asks for fresh totals for the shared range and immediately
     * draws the currently stored values. When the setting is off, the card is hidden and no
     * request is made.
     */
    private fun infoBarFetchDetails() {
        if (SharedPrefs.getTimeEntryInfoBarOnOFF(requireContext())) {
            InfoBarIntentService.startActionTimeEntryInfobar(
                requireContext(), startDateTime, endDateTime
            )
            updateProjectInfoBar()
        } else {
            infoBarProject!!.visibility = View.GONE
        }
    }

    /**
     * Sets the action bar title to the plural of the custom TimeEntry label. The cast and the
     * non-null assertion require an AppCompatActivity host that has a support action bar.
     */
    private fun bindCustomLabels() {
        val store =
            LabelStore(
                requireContext()
            )
        (activity as AppCompatActivity).supportActionBar!!.title =
            WordPluralise.pluraliseWord(
                store.getMainLabelFor(
                    Enums.ModuleNames.TimeEntry
                )
            )
    }

    /**
     * The footer arrows move the pager one position, the date label opens the date dialog, and the
     * add button opens a new-entry editor when allowed.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.imageButtonPagerFooterLeft ->                 // Previous page
                mPager!!.currentItem = mPager!!.currentItem - 1
            R.id.imageButtonPagerFooterRight ->                 // Next page
                mPager!!.currentItem = mPager!!.currentItem + 1
            R.id.textViewPagerListDateFooter -> showDateDialog()
            // Permission decides the message before connectivity does. Without add permission the
            // security message shows whether online or not. The offline message appears only when
            // the user could otherwise add.
            com.bqecore.R.id.fab ->                 // Add a new entry
                if (Utils.isInternetAvailablity(
                        requireContext()
                    )
                ) {
                    // Opens the editor in New mode, with the date extra chosen by putDateInIntent.
                    if (allowAddBooleanTimeEntry!!) {
                        val intentTimeEntryNew =
                            Intent(
                                activity,
                                TimeEntryEditActivity::class.java
                            )
                        // new time entry
                        intentTimeEntryNew.putExtra(
                            "mode",
                            TimeEntryActivity.Mode.New
                        )
                        val startDate = startDateTime
                        startActivity(
                            putDateInIntent(
                                intentTimeEntryNew, startDate
                            )
                        )
                    } else {
                        UIutils.snackBarOfflineMessage(
                            activity,
                            view, Enums.SnackBarMessage.security
                        )
                    }
                } else if (!allowAddBooleanTimeEntry!!) {
                    UIutils.snackBarOfflineMessage(
                        activity,
                        view, Enums.SnackBarMessage.security
                    )
                } else {
                    UIutils.snackBarOfflineMessage(
                        activity,
                        view, Enums.SnackBarMessage.offline
                    )
                }
        }
    }

    /**
     * Other periods send the editor no date extra at all. For Day and Week, the extra is today's
     * date and time when today lies inside the displayed range, and the range start otherwise.
     */
    private fun putDateInIntent(
        intentTimeEntryNew: Intent,
        startDate: DateTime
    ): Intent {
        val period = SharedPrefs.getTimeEntrySelectedPeriod(
            requireContext()
        )
        // Putting date only for day and week
        if (period === Enums.TimePeriod.Day || period === Enums.TimePeriod.Week) {
            // Example: on the page that contains today the extra is DateTime.now(); on an earlier
            // week it is that week's startDateTime.
            if (isDateInCurrentWeek()) {
                // Since the current week is selected, use today's date
                intentTimeEntryNew.putExtra(
                    "com.jalvovex.core.ui.KEY_DATE", DateTime.now()
                )
            } else {
                // Use the start date and time
                intentTimeEntryNew.putExtra(
                    "com.jalvovex.core.ui.KEY_DATE", startDate
                )
            }
        }
        return intentTimeEntryNew
    }

    /**
     * The checked item is the current adapter's period code, and the picked index goes back
     * through Enums.TimePeriod.fromCode. The order of R.array.array_periods therefore has to match
     * the enum codes.
     */
    override fun showPeriodDialog() {
        // Show period dialog
        val timeEntryListDialog =
            MaterialAlertDialogBuilder(requireActivity())
        timeEntryListDialog.setTitle(R.string.chose_period)
            .setIcon(
                R.drawable.ic_tune_black_24dp
            )
            .setSingleChoiceItems(
                R.array.array_periods,
                mPagerAdapter!!.timePeriod!!.code
            ) { dialog, which ->

                // Set selected period
                SharedPrefs
                    .setTimeEntrySelectedPeriod(
                        Enums.TimePeriod.fromCode(
                            which
                        ), requireContext()
                    )
                // Init time entry list pager adapter
                val period = Enums.TimePeriod.fromCode(
                    which
                )
                // A new adapter is built rather than changing the old one. The pager is reset to
                // 50000, so the new period starts from the same position as on first load.
                mPagerAdapter =
                    TimeEntryListPagerAdapter(
                        childFragmentManager, period, requireContext()
                    )
                dialog
                    .dismiss()
                mPager!!.adapter = mPagerAdapter
                mPager!!.currentItem = 50000
            }
        // Build and show dialog
        timeEntryListDialog.show()
    }

    /**
     * Downloads only when both the read permission and the sheet-view permission are granted;
     * otherwise the call does nothing.
     */
    override fun callSync(
        startFrom: DateTime?,
        endAt: DateTime?
    ) {
        if ((allowReadBooleanTimeEntry!!)) {
            if ((allowAccessToSheetView!!)) {
                updateList(startFrom, endAt)
            }
        }
    }

    /**
     * Counts local rows whose Date lies in the half-open range from startFrom up to but not
     * including endAt, and sizes the download from that count. Both bounds must be non-null.
     * Offline, nothing is started, not even the summary request.
     */
    fun updateList(
        startFrom: DateTime?,
        endAt: DateTime?
    ) {
        // Start service only is internet availiable
        if (Utils.isInternetAvailablity(
                requireContext()
            )
        ) {
            val timeEntryNumberInDB = TimeEntryCRUD.getCount(
                requireContext(),
                "Date >=  ?  AND Date < ?",
                arrayOf(
                    startFrom!!.toString(),
                    endAt!!.toString()
                )
            )
            if (timeEntryNumberInDB >= 25) {
                // Rounds the count down to a multiple of 25: 137 rows give 125, 1024 give 1000,
                // and 1025 give 1025. So only counts of 1025 or more take the multi-page branch.
                val chunks = 25 *
                        abs(
                            timeEntryNumberInDB / 25
                        )
                if (chunks <= 1000) {
                    // The size argument works out to the full local count, because chunks is
                    // subtracted and then added back. For example, 137 rows request one page of
                    // 137 as page 0, with the last flag true.
                    TimeEntryPageSyncIntentService
                        .startActionGetPage(
                            context,
                            timeEntryNumberInDB.toLong() -
                                    chunks + chunks,
                            startFrom, endAt, 0, true
                        )
                } else {
                    // Above 1000, the work is split into pages of 1000. For 2610 entries,
                    // numOfBatches is 2 and endOfBatchPageSize is 610: pages 0, 1 and 2 each
                    // request 1000.
                    val maxBatchSize = 1000.toLong()
                    // numOfBatches is chunks divided by 1000, rounded down. The loop sends one
                    // startActionGetPages call per batch, each carrying its index and the batch
                    // total.
                    val numOfBatches = chunks / maxBatchSize
                    val endOfBatchPageSize = timeEntryNumberInDB - maxBatchSize * numOfBatches
                    var i: Long = 0
                    while (i < numOfBatches) {
                        TimeEntryPageSyncIntentService
                            .startActionGetPages(
                                context,
                                maxBatchSize,
                                i.toInt(), numOfBatches, startFrom, endAt
                            )
                        i++
                    }
                    // A remainder of zero (2000 entries, for example) sends no final request.
                    // This is the only place the last flag is passed as false.
                    if (endOfBatchPageSize > 0) {
                        TimeEntryPageSyncIntentService
                            .startActionGetPage(
                                context,
                                maxBatchSize,
                                startFrom, endAt,
                                numOfBatches.toInt(), false
                            )
                    }
                }
            } else {
                // With fewer than 25 local rows, a single 25-row first page is requested instead.
                refreshList(
                    startFrom, endAt
                )
            }
            // Also, update info bar
            InfoBarIntentService.startActionTimeEntryInfobar(
                requireContext(),
                startFrom, endAt
            )
        }
    }

    /**
     * Requests page 0 of 25 rows for the range with the last flag true, and does nothing offline.
     * updateList uses it when fewer than 25 rows are stored locally.
     */
    fun refreshList(
        startFrom: DateTime,
        endAt: DateTime
    ) {
        // Start service only is internet availiable
        if (Utils.isInternetAvailablity(
                requireContext()
            )
        ) {
            TimeEntryPageSyncIntentService
                .startActionGetPage(
                    context,
                    25L,
                    startFrom, endAt, 0, true
                )
        }
    }

    /* MENU */
    override fun onCreateOptionsMenu(
        menu: Menu, inflater: MenuInflater
    ) {
        // Inflate the menu; this adds items to the action bar if it is present.
        inflater.inflate(
            R.menu.time_entry_list_menu, menu
        )
    }

    /**
     * Hides the reopen item every time the menu is prepared, so it never appears on this screen.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        val reOpenMenuItem = menu.findItem(R.id.reopen)
        reOpenMenuItem.isVisible = false
        super.onPrepareOptionsMenu(menu)
    }

    /**
     * The filter screen is started for a result with REQUEST_APPLY_TE_FILTER and the TimeEntry
     * module key. The other two items reuse the date and period dialogs. Unhandled items return
     * false so that other menu handlers can take them.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle item selection
        when (item.itemId) {
            R.id.menu_item_te_list_filter -> {
                // Show filter screen
                val intentTimeEntryFilterActivity =
                    Intent(
                        activity,
                        FilterActivity::class.java
                    )
                intentTimeEntryFilterActivity.putExtra(
                    "com.jalvovex.core.ui.KEY_MODULE",
                    Enums.ModuleNames.TimeEntry
                )
                startActivityForResult(
                    intentTimeEntryFilterActivity,
                    REQUEST_APPLY_TE_FILTER
                )
                return true
            }

            R.id.menu_item_timeentry_list_jump_date -> {
                showDateDialog()
                return true
            }

            R.id.menu_item_timeentry_list_period -> {
                showPeriodDialog()
                return true
            }

            else -> return false
        }
    }

    /**
     * Copies the time-entry permissions from the parcel that newInstance stores under the same
     * key. Example: a section that has allow_Read but lacks allow_Access_To_Sheet_View leaves
     * reading true and sheet view false, so callSync never downloads.
     */
    private fun setTimeEntrySecurity() {
        if (this.arguments != null) {
            this.securityModuleModel =
                this.requireArguments().getParcelable(
                    "com.jalvovex.core.ui.KEY_SECURITY_MODULE_MODELS"
                )
            this.securityModuleModel?.let {
                it.timeEntrySecurityModule?.apply {
                    val allowAddNew: Allow_Add_New? = this.allow_Add_New
                    allowAddNew?.let { allowAdd ->
                        this@TimeEntryPageContainerFragment.allowAddBooleanTimeEntry =
                            allowAdd.isAccessible
                    }

                    val allowDelete = this.allow_Delete
                    allowDelete?.let { allowAdd ->
                        this@TimeEntryPageContainerFragment.allowDeleteBooleanTimeEntry =
                            allowAdd.isAccessible
                    }

                    val allowRead = this.allow_Read
                    allowRead?.let { allowAdd ->
                        this@TimeEntryPageContainerFragment.allowReadBooleanTimeEntry =
                            allowAdd.isAccessible
                    }

                    // Unlike the other flags, a missing sheet-view section is read as no access
                    // rather than left at its default.
                    val allowSheetView = this.allow_Access_To_Sheet_View
                    this@TimeEntryPageContainerFragment.allowAccessToSheetView =
                        allowSheetView?.isAccessible ?: false

                    val allowUpdate = this.allow_Update
                    allowUpdate?.let { allowAdd ->
                        this@TimeEntryPageContainerFragment.allowUpdateBooleanTimeEntry =
                            allowAdd.isAccessible
                    }

                    val showAmount = this.show_Amount
                    showAmount?.let { allowAdd ->
                        this@TimeEntryPageContainerFragment.showChargeAmount =
                            allowAdd.isAccessible
                    }
                }
            }
        }
    }

    /**
     * Unregistering here pairs with registration in onResume, so broadcasts sent while the
     * fragment is paused never reach this screen. Any loading dialog still open is closed as well.
     */
    override fun onPause() {
        super.onPause()
        LocalBroadcastManager.getInstance(requireActivity())
            .unregisterReceiver(this.downloadListBroadcastReceiver)

        myLoadingDialog?.let {
            if (it.isShowing)
                it.dismiss()
        }
    }

    /**
     * Shows an HTML message in a dialog titled with the batch delete alert string; the failure
     * handler also uses it for download errors. The builder is shared with showCopyStatusDialog,
     * and each show builds a new dialog from the builder's current settings.
     */
    private fun showSavedDialog(s: String?) {
        deletionStatusDialogBuilder!!
            .setCancelable(
                true
            )
            .setTitle(
                R.string.batch_delete_alert_title
            )
            .setNegativeButton(
                R.string.dismiss
            ) { _: DialogInterface?, _: Int -> }
            .setMessage(
                Html.fromHtml(s)
            ).show()
    }

    /**
     * Same as showSavedDialog but with a fixed copy-status title; both set every field they use,
     * so sharing the builder does not carry one dialog's title into the other.
     */
    private fun showCopyStatusDialog(s: String) {
        deletionStatusDialogBuilder!!
            .setCancelable(true)
            .setTitle("Copy Status")
            .setNegativeButton(R.string.dismiss) { _: DialogInterface?, _: Int -> }
            .setMessage(Html.fromHtml(s))
            .show()
    }

    /**
     * The add button reflects connectivity only at resume time; it is not updated if the
     * connection changes while the fragment stays resumed.
     */
    override fun onResume() {
        super.onResume()
        if (Utils.isInternetAvailablity(
                requireContext()
            )
        ) fab?.show() else fab?.hide()
        // The filter lists every action the receiver handles. An action handled in onReceive but
        // left out here would never arrive.
        val intentFilter = BroadcastUtils.buildIntentFilter(
            arrayListOf(
                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_TIMEENTRY_BATCH_DELETE_STARTED_ACTION",
                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_TIMEENTRY_BATCH_DELETE_SUCCESS_ACTION",
                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_TIMEENTRY_BATCH_DELETE_UI",
                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_TIMEENTRY_COPYPASTE_STARTED_ACTION",
                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_TIMEENTRY_COPYPASTE_SUCCESS_ACTION",
                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_TIMEENTRY_INFOBAR",
                "com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_TIMEENTRY_DOWNLOAD_FAILURE"
            )
        )
        LocalBroadcastManager.getInstance(requireActivity())
            .registerReceiver(this.downloadListBroadcastReceiver, intentFilter)
    }

    /**
     * Stops the page sync service once the fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        // Cancel any server calls
        TimeEntryPageSyncIntentService.forceStop(this.context)
    }

    private fun initInfoBarLinearLayout(view: View) {

    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
    override fun onPageScrollStateChanged(state: Int) {}

    /**
     * Inner, so that its handlers can reach the fragment's dialogs, permission flags and
     * userPrompt list.
     */
    inner class DownloadTimeEntryListBroadcastReceiver
        : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_TIMEENTRY_DOWNLOAD_FAILURE"
                -> {
                    // Closes the loading dialog first, then reports the message carried by the
                    // failure broadcast.
                    if (myLoadingDialog?.isShowing == true)
                        myLoadingDialog?.dismiss()
                    showSavedDialog(
                        intent.getStringExtra(
                            "com.jalvovex.core.ui.KEY_REULT_MESSAGE"
                        )
                    )
                }

                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_TIMEENTRY_INFOBAR"
                -> updateProjectInfoBar()

                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_TIMEENTRY_COPYPASTE_STARTED_ACTION"
                -> showProgressDialog()

                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_TIMEENTRY_BATCH_DELETE_SUCCESS_ACTION"
                -> {
                    myLoadingDialog?.let {
                        if (it.isShowing)
                            it.dismiss()
                    }
                    // Each result without an error removes the local row and refreshes the home
                    // screen widgets. Each failure is recorded under the project display name
                    // looked up from the local row, so two failures on the same project keep only
                    // the later message.
                    val resultMessage = StringBuilder()
                    val resultModels =
                        intent.getSerializableExtra(
                            "com.jalvovex.core.ui.KEY_MODELS"
                        ) as List<DeleteBatchEntitiesResponseModel>?
                    val errors = HashMap<String, String>()
                    for (resultModel in resultModels!!) {
                        if (resultModel.error == null) {
                            Utils.updateHomeScreenTimeCardWidgets(context)
                            TimeEntryCRUD.remove(
                                this@TimeEntryPageContainerFragment.context,
                                resultModel.entity.entity_ID
                            )
                        } else {
                            val get = TimeEntryCRUD.get(
                                requireContext(),
                                resultModel.entity.entity_ID
                            )
                            val displayProject =
                                get?.displayProject

                            val message = resultModel.error?.message
                            errors[displayProject!!] = message!!
                        }
                    }
                    for (key in errors.keys) {
                        val s = errors[key]
                        resultMessage.append(ActivitiesListFragment.formatAsHtml(key, s!!))
                    }
                    // An empty message means no failures were recorded, so the plain success text
                    // is shown instead of the HTML list.
                    if (("" == resultMessage.toString())) {
                        Utils.updateHomeScreenTimeCardWidgets(context)
                        showSavedDialog("Deleted successfully")
                    } else {
                        showSavedDialog(resultMessage.toString())
                    }
                    // The summary is requested again for the shared range, since removed rows
                    // change the totals.
                    if (SharedPrefs.getTimeEntryInfoBarOnOFF(requireContext()))
                        InfoBarIntentService.startActionTimeEntryInfobar(
                            requireContext(),
                            PageContainerFragment.startDateTime,
                            PageContainerFragment.endDateTime
                        )
                }

                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_TIMEENTRY_COPYPASTE_SUCCESS_ACTION"
                -> {
                    myLoadingDialog?.let {
                        if (it.isShowing)
                            it.dismiss()
                    }
                    // Successful results are only collected here, and their IDs are handed
                    // together to TimeEntrySingleSyncIntentService.startActionMultipleGet. That
                    // call is made even when the list is empty. Failures are keyed by project
                    // display name, as in the delete handler.
                    val responseResultMessage = HashMap<String, String>()
                    val resultStatus = StringBuilder()
                    val resultModels =
                        intent.getSerializableExtra(
                            "com.jalvovex.core.ui.KEY_MODELS"
                        ) as List<DeleteBatchEntitiesResponseModel>?
                    val successIds: ArrayList<String> = ArrayList()
                    for (resultModel in resultModels!!) {
                        if (resultModel.error == null) {
                            successIds.add(resultModel.entity.entity_ID)
                        } else {
                            val get = TimeEntryCRUD.get(
                                requireContext(),
                                resultModel.entity.entity_ID
                            )
                            val displayProject =
                                get?.displayProject

                            val message = resultModel.error?.message
                            responseResultMessage[displayProject!!] = message!!
                        }
                    }
                    TimeEntrySingleSyncIntentService.startActionMultipleGet(
                        this@TimeEntryPageContainerFragment.context,
                        successIds,
                        false
                    )
                    for (key in responseResultMessage.keys) {
                        val s = responseResultMessage[key]
                        resultStatus.append(ActivitiesListFragment.formatAsHtml(key, s!!))
                    }
                    // No recorded failures means the widgets are refreshed and the plain success
                    // text is shown.
                    if (resultStatus.toString().isEmpty()) {
                        Utils.updateHomeScreenTimeCardWidgets(context)
                        @Suppress("SpellCheckingInspection")
                        showCopyStatusDialog("Copied successfully")
                    } else {
                        showCopyStatusDialog(resultStatus.toString())
                    }
                    if (SharedPrefs.getTimeEntryInfoBarOnOFF(requireContext()))
                        InfoBarIntentService.startActionTimeEntryInfobar(
                            requireContext(),
                            PageContainerFragment.startDateTime,
                            PageContainerFragment.endDateTime
                        )
                }

                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_TIMEENTRY_BATCH_DELETE_STARTED_ACTION"
                -> showProgressDialog()

                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_TIMEENTRY_BATCH_DELETE_UI"
                -> {
                    // Builds a prompt from the server exception. UserInteractionUtils decides
                    // which button pair and which buttons apply. Each offered button records its
                    // choice code on the exception, adds it to userPrompt, attaches the whole list
                    // to the pending delete, and restarts the batch delete through the upload
                    // service.
                    val resultModel =
                        intent.getParcelableExtra<DeleteBatchEntityListModel>(
                            "com.jalvovex.core.ui.key_model"
                        )
                    val errorModel =
                        intent.getSerializableExtra(
                            "com.jalvovex.core.ui.KEY_ERROR_MODEL"
                        ) as ServerException
                    userInteraction =
                        UserInteractionUtils.createUserInteractionDialog(
                            activity
                        )
                    UserInteractionUtils.udpateFlagsForButtons(errorModel)
                    UserInteractionUtils.udpatePromptAndTitle(errorModel)
                    // Yes goes on the negative slot and No on the positive slot, and each is added
                    // only when its own flag is set.
                    if (UserInteractionUtils.isYesAndNo) {
                        if (UserInteractionUtils.isYes) {
                            userInteraction!!.setNegativeButton(
                                "Yes"
                            ) { _: DialogInterface?, _: Int ->
                                errorModel.userSelection =
                                    Enums.UserButtonOptionSelection.Yes.code
                                userPrompt.add(errorModel)
                                resultModel?.userPrompts = userPrompt
                                TimeEntrySyncUploadIntentService
                                    .startActionBatchDelete(
                                        this@TimeEntryPageContainerFragment.context,
                                        resultModel
                                    )
                                UserInteractionUtils.destroy()
                            }
                        }
                        if (UserInteractionUtils.isNo) {
                            userInteraction!!.setPositiveButton(
                                "No"
                            ) { _: DialogInterface?, _: Int ->
                                errorModel.userSelection =
                                    Enums.UserButtonOptionSelection.No.code
                                userPrompt.add(errorModel)
                                resultModel?.userPrompts = userPrompt
                                TimeEntrySyncUploadIntentService
                                    .startActionBatchDelete(
                                        this@TimeEntryPageContainerFragment.context,
                                        resultModel
                                    )
                                UserInteractionUtils.destroy()
                            }
                        }
                    }
                    // Ok and Cancel are set when the server offers them.
                    if (UserInteractionUtils.isOkAndCancel) {
                        if (UserInteractionUtils.isOk) {
                            userInteraction!!.setNegativeButton(
                                "Ok"
                            ) { _: DialogInterface?, _: Int ->
                                errorModel.userSelection =
                                    Enums.UserButtonOptionSelection.OK.code
                                userPrompt.add(errorModel)
                                resultModel?.userPrompts = userPrompt
                                TimeEntrySyncUploadIntentService
                                    .startActionBatchDelete(
                                        this@TimeEntryPageContainerFragment.context,
                                        resultModel
                                    )
                                UserInteractionUtils.destroy()
                            }
                        }
                        if (UserInteractionUtils.isCancel) {
                            userInteraction!!.setPositiveButton(
                                "Cancel"
                            ) { _: DialogInterface?, _: Int ->
                                errorModel.userSelection =
                                    Enums.UserButtonOptionSelection.Cancel.code
                                userPrompt.add(errorModel)
                                resultModel?.userPrompts = userPrompt
                                TimeEntrySyncUploadIntentService
                                    .startActionBatchDelete(
                                        this@TimeEntryPageContainerFragment.context,
                                        resultModel
                                    )
                                UserInteractionUtils.destroy()
                            }
                        }
                    }
                    // The prompt is cancelable, and the loading dialog is closed once the prompt
                    // is shown.
                    userInteraction!!.setCancelable(true)
                        .show()
                    UserInteractionUtils.destroy()
                    myLoadingDialog?.let {
                        if (it.isShowing)
                            it.dismiss()
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Request code that marks the filter screen's result.
         */
        const val REQUEST_APPLY_TE_FILTER = 8108

        /**
         * Stores the security model under the key setTimeEntrySecurity reads; a fragment created
         * without arguments keeps every permission flag true.
         */
        fun newInstance(
            securityModuleModel: SecurityModuleModel
        ): TimeEntryPageContainerFragment {
            val fragment = TimeEntryPageContainerFragment()
            val bundle = Bundle()
            bundle
                .putParcelable(
                    "com.jalvovex.core.ui.KEY_SECURITY_MODULE_MODELS",
                    securityModuleModel
                )
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Compares today with the shared start and end of the displayed range, inclusive at both
         * ends, whatever the period. LocalDate.toString gives ISO year-month-day strings, which
         * sort in date order, so the plain string comparison orders dates correctly.
         */
        fun isDateInCurrentWeek(): Boolean {
            val startWeek =
                PageContainerFragment.startDateTime.withTimeAtStartOfDay()
                    .toLocalDate().toString()
            val endWeek =
                PageContainerFragment.endDateTime.toLocalDate()
                    .toString()
            val txt = DateTime()
                .withTimeAtStartOfDay()
                .toLocalDate().toString()
            return txt >= startWeek && txt <= endWeek
        }
    }
}
