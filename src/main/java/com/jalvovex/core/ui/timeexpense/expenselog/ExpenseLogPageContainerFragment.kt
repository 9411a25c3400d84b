/*
 * Shows expense entries in a paged, date-ranged list with an info bar of totals, and starts the
 * background services that download, delete and copy those entries. onCreateView wires the views,
 * reads permission flags from the fragment arguments and builds a pager adapter for the saved
 * period. callSync and updateList then size download requests from the number of matching local
 * rows. While the fragment is resumed, a local broadcast receiver handles service results: it
 * shows or dismisses a shared progress dialog, refreshes the info bar, asks the user server-issued
 * questions during batch delete, and updates local storage or re-downloads entries after a delete
 * or copy. Permission flags are read before the info bar is filled, because they decide whether
 * amounts are shown or masked.
 */
package com.jalvovex.core.ui.timeexpense.expenselog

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
import com.jalvovex.core.model.security.SecurityModuleModel
import com.jalvovex.core.poseidon.storage.crud.ExpenseLogCRUD
import com.jalvovex.core.poseidon.sync.broadcastreceivers.BroadcastUtils
import com.jalvovex.core.poseidon.sync.pagedsync.DeleteHistorySyncIntentService
import com.jalvovex.core.poseidon.sync.pagedsync.ExpenseLogPageSyncIntentService
import com.jalvovex.core.poseidon.sync.pagedsync.ExpenseLogSingleSyncIntentService
import com.jalvovex.core.poseidon.sync.uploadsync.ExpenseLogSyncUploadIntentService
import com.jalvovex.core.ui.InfoBarIntentService
import com.jalvovex.core.ui.activitycode.ActivitiesListFragment
import com.jalvovex.core.ui.custom.CheatSheet
import com.jalvovex.core.ui.filter.view.FilterActivity
import com.jalvovex.core.ui.timeexpense.PageContainerFragment
import com.jalvovex.core.ui.timeexpense.adapter.page.ExpenseLogListPagerAdapter
import com.jalvovex.core.ui.timeexpense.expenselog.edit.ExpenseLogEditActivity
import com.jalvovex.core.ui.timeexpense.timeentry.TimeEntryPageContainerFragment
import com.jalvovex.core.ui.uiutils.UIutils
import com.jalvovex.core.ui.uiutils.inflextedforms.WordPluralise
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar
import java.util.Locale
import kotlin.math.abs
import org.joda.time.DateTime

/**
 * Registers itself as the click listener for the add button and the three footer controls, and as
 * the page change listener on the pager.
 */
class ExpenseLogPageContainerFragment :
    PageContainerFragment(), View.OnClickListener, ViewPager.OnPageChangeListener {
        /**
         * Built once in onCreate and reused by showSavedDialog and showCopyStatusDialog. Each call
         * sets the title, button and message again before showing, so the last caller's content is
         * what appears.
         */
        private var deletionStatusDialogBuilder: MaterialAlertDialogBuilder? = null
        /**
         * Set only by showProgressDialog. The receiver dismisses it when a result arrives, and
         * onPause dismisses it so it does not stay up once the fragment is paused.
         */
        private var myLoadingDialog: ProgressDialog? = null
        /**
         * Dialog for the question that a batch-delete broadcast carries; it is rebuilt for each
         * such broadcast.
         */
        private var userInteraction: MaterialAlertDialogBuilder? = null
        private var infoBarProject: CardView? = null
        /**
         * A single receiver instance, registered in onResume and unregistered in onPause, so
         * service broadcasts are handled only while the fragment is resumed.
         */
        private var downloadListBroadcastReceiver = DownloadExpenseLogListBroadcastReceiver()
        /**
         * Replaced in setExpenseEntrySecurity by the model taken from the arguments, which may be
         * null.
         */
        internal var securityModuleModel: SecurityModuleModel? = SecurityModuleModel()
        /**
         * Each permission flag starts as true and is overwritten only when the security module
         * carries a matching entry. In this class the read flag gates callSync and the add flag
         * gates the add button.
         */
        private var allowReadBooleanExpenselogEntry: Boolean? = true
        private var allowAddBooleanTExpenselogEntry: Boolean? = true
        private var allowDeleteBooleanExpenselogEntry: Boolean? = true
        /**
         * updateProjectInfoBar uses these two flags to decide whether the charge and cost totals
         * are shown or replaced by a fixed mask.
         */
        private var showChargeAmount: Boolean? = true
        private var showCostAmount: Boolean? = true
        private var allowUpdateBooleanExpenselogEntry: Boolean? = true
        /**
         * Answers the user gave to batch-delete prompts. Each answer is appended, the whole list
         * is attached to the model sent back to the delete service, and nothing in this class
         * clears it.
         */
        internal var userPrompt: MutableList<ServerException> = ArrayList()


        /**
         * Caption views for the three info bar slots, set to units, charge amount and cost amount
         * in initInfoBarDescription.
         */
        private var infobarDescription1: TextView? = null
        private var infobarDescription2: TextView? = null
        private var infobarDescription3: TextView? = null

        /**
         * Hour views for the same three slots; initInfoBarHours hides them.
         */
        private var infobarHrs1: TextView? = null
        private var infobarHrs2: TextView? = null
        private var infobarHrs3: TextView? = null

        /**
         * The add button is shown only while a connection is available, and this check runs on
         * each resume. The receiver is then registered for the actions that its when branches
         * handle.
         */
        override fun onResume() {
            super.onResume()

            if (!Utils.isInternetAvailablity(requireContext())) {
                fab?.visibility = View.GONE
            } else {
                fab?.visibility = View.VISIBLE
            }

            // Each action here matches a branch in DownloadExpenseLogListBroadcastReceiver. A new
            // action must be added both here and in the receiver, or it is either never delivered
            // or delivered and ignored.
            val actions = ArrayList<String>()
            actions.add("com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_DOWNLOAD_FAILURE")
            actions.add("com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_EXPENSELOG_DOWNLOAD_FAILURE")
            actions.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_EXPENSELOG_BATCH_DELETE_STARTED_ACTION")
            actions.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_EXPENSELOG_BATCH_DELETE_SUCCESS_ACTION")
            actions.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_EXPENSELOG_BATCH_DELETE_UI")
            actions.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_EXPENSELOG_COPYPASTE_STARTED_ACTION")
            actions.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_EXPENSELOG_COPYPASTE_SUCCESS_ACTION")
            actions.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_EXPENSEENTRY_INFOBAR")

            val filter = BroadcastUtils.buildIntentFilter(actions)
            LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(
                downloadListBroadcastReceiver,
                filter
            )
        }

        /**
         * Unregistering here pairs with the registration in onResume, so broadcasts sent while
         * paused are not received. The progress dialog is closed so it is not left open over
         * another screen.
         */
        override fun onPause() {
            super.onPause()

            LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(
                downloadListBroadcastReceiver
            )

            if (myLoadingDialog != null && myLoadingDialog!!.isShowing) {
                myLoadingDialog!!.dismiss()
            }
        }

        /**
         * The dialog builder needs a context, so it is created here rather than where the field is
         * declared.
         */
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            deletionStatusDialogBuilder = MaterialAlertDialogBuilder(requireContext())
            initDateListener()
        }

        /**
         * Calls forceStop on the page sync service that updateList and refreshList start.
         */
        override fun onDestroy() {
            super.onDestroy()
            ExpenseLogPageSyncIntentService.forceStop(context)
        }

        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View {
            // Order matters in this method. infoBarValues must run before infoBarFetchDetails,
            // whose else branch uses infoBarProject!!. setExpenseEntrySecurity must also run
            // first, because updateProjectInfoBar reads the show flags.
            super.onCreateView(inflater, container, savedInstanceState)

            val view = inflater.inflate(
                R.layout.expl_fragment_expense_log_list,
                container, false
            )
            setHasOptionsMenu(true)

            // Starts a delete-history request each time the view is created, not only on the first
            // creation.
            DeleteHistorySyncIntentService.startActionGetDeleteHistory(context)

            infoBarValues(view)
            initInfoBarHours(view)
            initInfoBarDescription(view)
            initInfoBarLinearLayout(view)
            setExpenseEntrySecurity()
            infoBarFetchDetails()


            // Must run before the next line, whose !! throws if fab has not been set.
            initViews(view)

            fab!!.setOnClickListener(this)


            tvDateFooter = view.findViewById(R.id.textViewPagerListDateFooter)
            ibFooterLeft = view.findViewById(R.id.imageButtonPagerFooterLeft)
            ibFooterRight = view.findViewById(R.id.imageButtonPagerFooterRight)
            tvDateFooter.setOnClickListener(this)
            ibFooterLeft.setOnClickListener(this)
            ibFooterRight.setOnClickListener(this)

            // The adapter is built from the period saved in SharedPrefs, which is the same value
            // showPeriodDialog writes.
            mPager = view.findViewById(R.id.viewPagerExpenseLogLists)
            mPagerAdapter = ExpenseLogListPagerAdapter(
                childFragmentManager,
                SharedPrefs.getExpenseEntrySelectedPeriod(requireContext()), context
            )
            mPager.adapter = mPagerAdapter
            mPager.addOnPageChangeListener(this)
            // Opens at item 50000 without animation. showPeriodDialog returns to the same index,
            // and the footer arrows step one item from wherever the pager currently is.
            mPager.setCurrentItem(50000, false)

            // Requires the host activity to be an AppCompatActivity with a support action bar; the
            // cast and the !! throw otherwise.
            bindCustomLabels()

            return view
        }

        /**
         * fab is held in the companion object, so the view created most recently sets it for every
         * instance of this fragment.
         */
        private fun initViews(view: View) {
            fab = view.findViewById<View>(com.bqecore.R.id.fab) as FloatingActionButton
        }


        private var infoBarProject1: TextView? = null
        private var infoBarProject2: TextView? = null
        private var infoBarProject3: TextView? = null

        /**
         * infoBarProject is the card that is hidden when the info bar is switched off. The three
         * text views hold the units, charge and cost values.
         */
        private fun infoBarValues(view: View) {
            infoBarProject = view.findViewById(R.id.infoBarPto)
            infoBarProject1 = view.findViewById(com.bqecore.R.id.textViewInfobar1)
            infoBarProject2 = view.findViewById(com.bqecore.R.id.textViewInfobar2)
            infoBarProject3 = view.findViewById(com.bqecore.R.id.textViewInfobar3)
        }

        private fun initInfoBarDescription(view: View) {

            infobarDescription1 = view.findViewById(com.bqecore.R.id.infobarDescription1)
            infobarDescription2 = view.findViewById(com.bqecore.R.id.infobarDescription2)
            infobarDescription3 = view.findViewById(com.bqecore.R.id.infobarDescription3)

            // Captions are uppercased with the device's default locale.
            infobarDescription1?.text = getString(R.string.units).uppercase(Locale.getDefault())
            infobarDescription2?.text = getString(R.string.charge_amount).uppercase(Locale.getDefault())
            infobarDescription3?.text = getString(R.string.cost_amount).uppercase(Locale.getDefault())
        }

        private fun initInfoBarHours(view: View) {

            infobarHrs1 = view.findViewById(R.id.infobarHrs1)
            infobarHrs2 = view.findViewById(R.id.infobarHrs2)
            infobarHrs3 = view.findViewById(R.id.infobarHrs3)


            infobarHrs1?.visibility = View.GONE
            infobarHrs2?.visibility = View.GONE
            infobarHrs3?.visibility = View.GONE
        }


        /**
         * Each slot shows a shortened value from minifyLargeNumbers, while its content description
         * holds the full locale-formatted value. The boolean passed to both calls is false for
         * units and true for the two amounts. Values are read from NonPersistantPrefs, so the bar
         * shows whatever those prefs hold at the moment of the call; the receiver calls this again
         * when the info bar broadcast arrives.
         */
        private fun updateProjectInfoBar() {
            infoBarProject1?.text = CurrencyUtils.minifyLargeNumbers(
                NonPersistantPrefs.getExpenseEntryUnits(requireContext()), context, false
            )
            infoBarProject1?.contentDescription = CurrencyUtils.formatCurrencyBasedOnLocale(
                NonPersistantPrefs.getExpenseEntryUnits(requireContext()),
                context, false, false, null,
                Enums.GlobalSettingDecimalPlaces.Units, true
            )

            CheatSheet.setup(infoBarProject1!!)
            // When charge amounts are hidden by the security flag, the slot shows a fixed mask in
            // both text and content description, and no cheat sheet is set up for it.
            if (showChargeAmount!!) {
                infoBarProject2?.text = CurrencyUtils.minifyLargeNumbers(
                    NonPersistantPrefs.getExpenseEntryChargeAmount(requireContext()),
                    context, true
                )
                infoBarProject2?.contentDescription = CurrencyUtils.formatCurrencyBasedOnLocale(
                    NonPersistantPrefs.getExpenseEntryChargeAmount(requireContext()),
                    context, true, false, null,
                    Enums.GlobalSettingDecimalPlaces.Amount, true
                )
                CheatSheet.setup(infoBarProject2!!)
            } else {
                infoBarProject2?.text = "##.##"
                infoBarProject2?.contentDescription = "##.##"
            }


            if (showCostAmount!!) {
                // A stored cost of "N/A" is shown as it is instead of being passed to
                // minifyLargeNumbers. The content description is formatted from the same stored
                // string in both cases.
                if (NonPersistantPrefs.getExpenseEntryCostAmount(context).contentEquals("N/A"))
                    infoBarProject3?.text = "N/A"
                else
                    infoBarProject3?.text = CurrencyUtils.minifyLargeNumbers(
                        NonPersistantPrefs.getExpenseEntryCostAmount(context),
                        context, true
                    )
                infoBarProject3?.contentDescription = CurrencyUtils.formatCurrencyBasedOnLocale(
                    NonPersistantPrefs.getExpenseEntryCostAmount(context),
                    context, true, false, null,
                    Enums.GlobalSettingDecimalPlaces.Amount, true
                )
                CheatSheet.setup(infoBarProject3)
            } else {
                infoBarProject3?.text = "##.##"
                infoBarProject3?.contentDescription = "##.##"
            }
        }

        /**
         * When the info bar toggle is on, this requests fresh totals for the current range and
         * immediately fills the bar with the values already stored. When the toggle is off, it
         * hides the card, which requires infoBarValues to have run first.
         */
        private fun infoBarFetchDetails() {
            if (SharedPrefs.getExpenseEntryInfoBarOnOFF(requireContext())) {
                InfoBarIntentService.startActionExpenseEntryInfobar(
                    requireContext(),
                    startDateTime, endDateTime
                )
                updateProjectInfoBar()
            } else infoBarProject!!.visibility = View.GONE
        }

        /**
         * Sets the action bar title to the plural form of the custom label for the expense log
         * module.
         */
        private fun bindCustomLabels() {
            val labelStore = LabelStore(requireContext())
            val actionBar = (activity as AppCompatActivity).supportActionBar
            actionBar!!.title =
                WordPluralise.pluraliseWord(labelStore.getMainLabelFor(Enums.ModuleNames.ExpenseLog))
        }

        private fun initInfoBarLinearLayout(view: View) {}

        /**
         * Adds KEY_DATE only for the Day and Week periods; for any other period the intent is
         * returned unchanged and the edit screen receives no date. The current time is used when
         * TimeEntryPageContainerFragment.isDateInCurrentWeek() returns true, and startDate is used
         * otherwise.
         */
        private fun putDateInIntent(editExpenseLogIntent: Intent, startDate: DateTime, endDate: DateTime): Intent {

            val listDateTimePeriod = SharedPrefs.getExpenseEntrySelectedPeriod(requireContext())
            if (listDateTimePeriod == Enums.TimePeriod.Day || listDateTimePeriod == Enums.TimePeriod.Week) {
                if (TimeEntryPageContainerFragment.isDateInCurrentWeek()) editExpenseLogIntent.putExtra("com.jalvovex.core.ui.KEY_DATE", DateTime.now())
                else editExpenseLogIntent.putExtra("com.jalvovex.core.ui.KEY_DATE", startDate)
            }

            return editExpenseLogIntent
        }

        /**
         * Adding an entry needs both the add permission and a connection. The permission check
         * comes first: if adding is denied, the security snackbar appears even when offline. The
         * offline snackbar appears only when adding is allowed but there is no connection.
         */
        override fun onClick(v: View) {
            when (v.id) {
                com.bqecore.R.id.fab -> {
                    val allowAdd = allowAddBooleanTExpenselogEntry!!
                    if (Utils.isInternetAvailablity(requireContext()) && allowAdd)
                        createExpenseEntryFromScratch()
                    else {
                        if (!allowAdd) UIutils.snackBarOfflineMessage(
                            context, view,
                            Enums.SnackBarMessage.security
                        )
                        else {
                            Snackbar.make(
                                requireActivity().findViewById(android.R.id.content),
                                R.string.offline_message,
                                Snackbar.LENGTH_SHORT
                            ).show()
                        }
                    }
                }
                // The footer arrows move the pager one item back or one item forward.
                R.id.imageButtonPagerFooterLeft -> mPager.currentItem = mPager.currentItem - 1
                R.id.imageButtonPagerFooterRight -> mPager.currentItem = mPager.currentItem + 1
                R.id.textViewPagerListDateFooter -> showDateDialog()
            }
        }

        /**
         * Opens the edit screen in New mode, with the date chosen by putDateInIntent.
         */
        private fun createExpenseEntryFromScratch() {
            val intentELAdd = Intent(activity, ExpenseLogEditActivity::class.java)
            intentELAdd.putExtra("mode", ExpenseLogActivity.Mode.New)
            startActivity(putDateInIntent(intentELAdd, startDateTime, endDateTime))
        }

        /**
         * The checked row is the current adapter's period code, and the tapped row index is turned
         * back into a period with fromCode. R.array.array_periods must therefore list the periods
         * in code order. A choice saves the period, builds a new adapter and returns the pager to
         * item 50000.
         */
        override fun showPeriodDialog() {
            val alertDialog = MaterialAlertDialogBuilder(requireActivity())
            alertDialog.setTitle(R.string.chose_period)
                .setIcon(R.drawable.ic_tune_black_24dp)
                .setSingleChoiceItems(
                    R.array.array_periods, mPagerAdapter.timePeriod.code
                ) { dialog, which ->
                    SharedPrefs.setExpenseEntrySelectedPeriod(
                        Enums.TimePeriod.fromCode(
                            which
                        ), requireContext()
                    )
                    mPagerAdapter = ExpenseLogListPagerAdapter(

                        childFragmentManager,
                        Enums.TimePeriod.fromCode(which), context
                    )
                    dialog.dismiss()
                    mPager.adapter = mPagerAdapter
                    mPager.setCurrentItem(50000)
                }
            alertDialog.show()
        }

        /**
         * Downloads only when reading is allowed; otherwise this does nothing.
         */
        override fun callSync(startFrom: DateTime?, endAt: DateTime?) {
            if (allowReadBooleanExpenselogEntry!!) {
                updateList(startFrom, endAt)
            }
        }

        /**
         * Works only online, and both dates must be non-null, since the !! operators throw
         * otherwise. It counts local rows with Date >= startFrom and Date < endAt, passing the
         * dates as their string forms, and sizes the download requests from that count. With fewer
         * than 25 rows, refreshList asks for one page of 25. In every online case, info bar totals
         * are then requested for the same range.
         */
        fun updateList(startFrom: DateTime?, endAt: DateTime?) {
            if (Utils.isInternetAvailablity(requireContext())) {
                val count = ExpenseLogCRUD.getCount(
                    this.requireContext(),
                    "Date >=  ?  AND Date < ?",
                    arrayOf(startFrom!!.toString(), endAt!!.toString())
                )
                val defaultSize = 25L
                if (count >= defaultSize) {
                    // Rounds count down to a multiple of 25. For example, count 137 gives 137 / 25
                    // = 5, so batchCount is 125.
                    val batchCount = defaultSize * abs(count / defaultSize)
                    // While batchCount is at most 1000, one request from index 0 covers the whole
                    // count, because batchCount + diffOffset equals count. For example, 137 gives
                    // 125 + 12 = 137, and 1020 gives batchCount 1000 with diffOffset 20, so a
                    // single request for 1020 is sent.
                    if (batchCount <= 1000) {
                        val diffOffset = count - batchCount
                        ExpenseLogPageSyncIntentService.startActionGetPage(
                            context,
                            batchCount + diffOffset,
                            startFrom,
                            endAt,
                            0,
                            true
                        )
                    } else {
                        // more than 1000 entries: request them in pages of 1000 plus the remainder
                        val maxCount: Long = 1000
                        // For example, count 2537 gives countF 2 and diffOffset 537, which makes
                        // requests of 1000 at indexes 0, 1 and 2.
                        val countF = batchCount / maxCount
                        val diffOffset = count - maxCount * countF
                        var i: Long = 0
                        while (i < countF) {
                            // Each full page of 1000 is sent as its own startActionGetPages call,
                            // which carries its index i and the total countF.
                            ExpenseLogPageSyncIntentService.startActionGetPages(
                                context,
                                maxCount,
                                i.toInt(),
                                countF,
                                startFrom,
                                endAt
                            )
                            i++
                        }
                        // When count is an exact multiple of 1000, the last partial request
                        // is skipped.
                        if (diffOffset > 0)
                            ExpenseLogPageSyncIntentService.startActionGetPage(
                                context,
                                maxCount,
                                startFrom,
                                endAt,
                                countF.toInt(),
                                false
                            )
                    }
                } else {
                    /*
						not using diff logic because service will get 25 recrods if table has less than 25 entries
					 */
                    refreshList(startFrom, endAt)
                }
                InfoBarIntentService.startActionExpenseEntryInfobar(
                    requireContext(),
                    startFrom, endAt
                )
            }
        }

        /**
         * Online only. Asks the page service for 25 entries from index 0, with the same trailing
         * true flag as the single-request branch of updateList.
         */
        fun refreshList(startFrom: DateTime, endAt: DateTime) {
            if (Utils.isInternetAvailablity(requireContext())) {
                ExpenseLogPageSyncIntentService.startActionGetPage(
                    context,
                    25L,
                    startFrom,
                    endAt,
                    0,
                    true
                )
            }
        }

        override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
            inflater.inflate(R.menu.expense_log_list_menu, menu)
        }

        override fun onPrepareOptionsMenu(menu: Menu) {
            // The reopen item is hidden in this list.
            menu.findItem(R.id.reopen).isVisible = false
            super.onPrepareOptionsMenu(menu)
        }

        /**
         * The filter item starts FilterActivity for a result, tagged with the expense log module
         * and using REQUEST_APPLY_EL_FILTER as the request code. Unknown items return false so
         * that other handlers can process them.
         */
        override fun onOptionsItemSelected(item: MenuItem): Boolean {
            when (item.itemId) {
                R.id.menu_item_el_list_filter -> {
                    val intent = Intent(activity, FilterActivity::class.java)
                    intent.putExtra("com.jalvovex.core.ui.KEY_MODULE", Enums.ModuleNames.ExpenseLog)
                    startActivityForResult(intent, REQUEST_APPLY_EL_FILTER)
                    return true
                }
                R.id.menu_item_expenselog_list_jump_date -> {
                    showDateDialog()
                    return true
                }
                R.id.menu_item_expenselog_list_period -> {
                    showPeriodDialog()
                    return true
                }
                else -> return false
            }
        }

        inner class DownloadExpenseLogListBroadcastReceiver : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // Broadcasts without an action are dropped before the dispatch on the action.
                if (intent.action == null) return
                when (intent.action) {
                    "com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_DOWNLOAD_FAILURE",
                    "com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_EXPENSELOG_DOWNLOAD_FAILURE" -> {
                        // Both download-failure actions close the spinner and show the service's
                        // message in the dialog that carries the batch-delete title.
                        if (myLoadingDialog != null && myLoadingDialog!!.isShowing) {
                            myLoadingDialog!!.dismiss()
                        }
                        val msg = intent.getStringExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE")
                        showSavedDialog(msg)
                    }

                    "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_EXPENSELOG_BATCH_DELETE_STARTED_ACTION" -> showProgressDialog()
                    "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_EXPENSEENTRY_INFOBAR" -> updateProjectInfoBar()

                    "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_EXPENSELOG_BATCH_DELETE_UI" -> {
                        // The broadcast must carry a ServerException under the error key, because
                        // the non-null cast throws otherwise.
                        val model = intent.getParcelableExtra<DeleteBatchEntityListModel>("com.jalvovex.core.ui.key_model")
                        val errorModel = intent.getSerializableExtra("com.jalvovex.core.ui.KEY_ERROR_MODEL") as ServerException
                        userInteraction =
                            UserInteractionUtils.createUserInteractionDialog(activity)
                        UserInteractionUtils.udpateFlagsForButtons(errorModel)
                        UserInteractionUtils.udpatePromptAndTitle(errorModel)
                        // The two calls above set flags from errorModel, and those flags decide
                        // which buttons appear. Yes and Ok use the negative slot; No and Cancel
                        // use the positive slot. Every button records its choice on errorModel,
                        // appends errorModel to userPrompt, attaches the list to model and starts
                        // the batch delete again with it.
                        if (UserInteractionUtils.isYesAndNo) {
                            if (UserInteractionUtils.isYes) {
                                userInteraction!!.setNegativeButton("Yes") { _: DialogInterface?, _: Int ->
                                    errorModel.userSelection =
                                        Enums.UserButtonOptionSelection.Yes.code
                                    userPrompt.add(errorModel)
                                    model?.userPrompts = userPrompt
                                    ExpenseLogSyncUploadIntentService.startActionBatchDelete(
                                        this@ExpenseLogPageContainerFragment.context, model
                                    )
                                    UserInteractionUtils.destroy()
                                }
                            }
                            if (UserInteractionUtils.isNo) {
                                userInteraction!!.setPositiveButton("No") { _: DialogInterface?, _: Int ->
                                    errorModel.userSelection =
                                        Enums.UserButtonOptionSelection.No.code
                                    userPrompt.add(errorModel)
                                    model?.userPrompts = userPrompt
                                    ExpenseLogSyncUploadIntentService.startActionBatchDelete(
                                        this@ExpenseLogPageContainerFragment.context, model
                                    )
                                    UserInteractionUtils.destroy()
                                }
                            }
                        }

                        // Ok and Cancel are set when the server offers them.
                        if (UserInteractionUtils.isOkAndCancel) {
                            if (UserInteractionUtils.isOk) {
                                userInteraction!!.setNegativeButton("Ok") { _: DialogInterface?, _: Int ->
                                    errorModel.userSelection =
                                        Enums.UserButtonOptionSelection.OK.code
                                    userPrompt.add(errorModel)
                                    model?.userPrompts = userPrompt
                                    ExpenseLogSyncUploadIntentService.startActionBatchDelete(
                                        this@ExpenseLogPageContainerFragment.context, model
                                    )
                                    UserInteractionUtils.destroy()
                                }
                            }
                            if (UserInteractionUtils.isCancel) {
                                userInteraction!!.setPositiveButton("Cancel") { _: DialogInterface?, _: Int ->
                                    errorModel.userSelection =
                                        Enums.UserButtonOptionSelection.Cancel.code
                                    userPrompt.add(errorModel)
                                    model?.userPrompts = userPrompt
                                    ExpenseLogSyncUploadIntentService.startActionBatchDelete(
                                        this@ExpenseLogPageContainerFragment.context, model
                                    )
                                    UserInteractionUtils.destroy()
                                }
                            }
                        }
                        // The dialog is shown and the UserInteractionUtils state is then reset at
                        // once. The button handlers do not read those flags, so the reset does not
                        // change what they do.
                        userInteraction!!.setCancelable(true).show()
                        UserInteractionUtils.destroy()
                        if (myLoadingDialog != null) {
                            if (myLoadingDialog!!.isShowing) {
                                myLoadingDialog!!.dismiss()
                            }
                        }
                    }

                    "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_EXPENSELOG_COPYPASTE_SUCCESS_ACTION" -> {
                        // The copy result closes the spinner before the result dialog is shown.
                        if (myLoadingDialog != null) {
                            if (myLoadingDialog!!.isShowing) {
                                myLoadingDialog!!.dismiss()
                            }
                        }
                        val errorMap = HashMap<String, String>()
                        // The models extra must be a list of DeleteBatchEntitiesResponseModel;
                        // this cast does not check the element type.
                        val models = intent.getSerializableExtra("com.jalvovex.core.ui.KEY_MODELS") as List<DeleteBatchEntitiesResponseModel>
                        val IDs = ArrayList<String?>()
                        // Successful entities are collected for re-download. Each failure is keyed
                        // by the displayProject of its local record, so that record must exist,
                        // since the !! throws otherwise. Two failures under the same project keep
                        // only the later message.
                        for (responseModel in models) {
                            if (responseModel.error == null) {
                                IDs.add(responseModel.entity.entity_ID)
                            } else {
                                errorMap[ExpenseLogCRUD.get(
                                    requireContext(),
                                    responseModel.entity.entity_ID
                                )!!.displayProject] = responseModel.error.message
                            }
                        }
                        // Requests the successfully copied entries again through the single-entry
                        // service. This call is made even when the ID list is empty.
                        ExpenseLogSingleSyncIntentService.startActionMultipleGet(
                            this@ExpenseLogPageContainerFragment.context,
                            IDs, false
                        )
                        // Each failure becomes an HTML fragment from formatAsHtml, and the
                        // fragments are joined in HashMap key order. An empty result means there
                        // were no failures, so the fixed success text is shown instead.
                        var errorMsg = ""
                        for (key in errorMap.keys) {
                            errorMsg += ActivitiesListFragment.formatAsHtml(key, errorMap[key]!!)
                        }
                        if (errorMsg.isEmpty()) showCopyStatusDialog("Copied successfully") else showCopyStatusDialog(
                            errorMsg
                        )

                        // Totals for the current range are refreshed only when the info bar is
                        // switched on.
                        if (SharedPrefs.getExpenseEntryInfoBarOnOFF(requireContext())) {
                            InfoBarIntentService.startActionExpenseEntryInfobar(
                                requireContext(),
                                startDateTime, endDateTime
                            )
                        }
                    }


                    "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_EXPENSELOG_BATCH_DELETE_SUCCESS_ACTION" -> {
                        if (myLoadingDialog != null) {
                            if (myLoadingDialog!!.isShowing) {
                                myLoadingDialog!!.dismiss()
                            }
                        }
                        val errorMap = HashMap<String, String>()
                        val models = intent.getSerializableExtra("com.jalvovex.core.ui.KEY_MODELS") as List<DeleteBatchEntitiesResponseModel>
                        // Successful deletions are removed from local storage. Failed entities
                        // stay, so their records can still be looked up for displayProject.
                        for (responseModel in models) {
                            if (responseModel.error == null) {
                                ExpenseLogCRUD.remove(this@ExpenseLogPageContainerFragment.context, responseModel.entity.entity_ID)
                            } else {
                                errorMap[ExpenseLogCRUD.get(
                                    requireContext(),
                                    responseModel.entity.entity_ID
                                )!!.displayProject] = responseModel.error.message
                            }
                        }
                        var errorMsg = ""
                        for (key in errorMap.keys) {
                            errorMsg += ActivitiesListFragment.formatAsHtml(key, errorMap[key]!!)
                        }
                        // The message is built the same way as in the copy branch and is shown in
                        // the delete status dialog.
                        if (errorMsg.isEmpty()) showSavedDialog("Deleted successfully") else showSavedDialog(
                            errorMsg
                        )

                        if (SharedPrefs.getExpenseEntryInfoBarOnOFF(requireContext())) {
                            InfoBarIntentService.startActionExpenseEntryInfobar(
                                requireContext(),
                                startDateTime, endDateTime
                            )
                        }
                    }

                    "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_EXPENSELOG_COPYPASTE_STARTED_ACTION" -> showProgressDialog()
                }
            }
        }

        /**
         * Reads the security model from the arguments; requireArguments throws if the fragment was
         * created without arguments, which newInstance avoids. Each flag is replaced with its
         * entry's isAccessible value only when that entry exists, and missing entries keep the
         * default of true.
         */
        private fun setExpenseEntrySecurity() {
            securityModuleModel = requireArguments().getParcelable("com.jalvovex.core.ui.KEY_SECURITY_MODULE_MODELS")
            if (securityModuleModel != null
                && securityModuleModel!!.expenseLogEntrySecurityModule != null
            ) {
                if (securityModuleModel!!.expenseLogEntrySecurityModule?.allow_Add_New != null) {
                    allowAddBooleanTExpenselogEntry =
                        securityModuleModel!!.expenseLogEntrySecurityModule?.allow_Add_New?.isAccessible
                }
                if (securityModuleModel!!.expenseLogEntrySecurityModule?.allow_Delete != null) {
                    allowDeleteBooleanExpenselogEntry =
                        securityModuleModel!!.expenseLogEntrySecurityModule?.allow_Delete?.isAccessible
                }
                if (securityModuleModel!!.expenseLogEntrySecurityModule?.allow_Read != null) {
                    allowReadBooleanExpenselogEntry =
                        securityModuleModel!!.expenseLogEntrySecurityModule?.allow_Read?.isAccessible
                }
                if (securityModuleModel!!.expenseLogEntrySecurityModule?.allow_Update != null) {
                    allowUpdateBooleanExpenselogEntry =
                        securityModuleModel!!.expenseLogEntrySecurityModule?.allow_Update?.isAccessible
                }
                if (securityModuleModel!!.expenseLogEntrySecurityModule?.show_Charge_Amount != null) {
                    showChargeAmount =
                        securityModuleModel!!.expenseLogEntrySecurityModule?.show_Charge_Amount?.isAccessible
                }
                if (securityModuleModel!!.expenseLogEntrySecurityModule?.show_Cost_Amount != null) {
                    showCostAmount =
                        securityModuleModel!!.expenseLogEntrySecurityModule?.show_Cost_Amount?.isAccessible
                }
            }
        }

        /**
         * The batch-delete title is used for both delete results and download failures. The
         * message is parsed as HTML, and the dismiss button only closes the dialog.
         */
        private fun showSavedDialog(message: String?) {
            deletionStatusDialogBuilder!!.setCancelable(true)
                .setTitle(R.string.batch_delete_alert_title)
                .setNegativeButton(
                    R.string.dismiss
                ) { dialog: DialogInterface?, which: Int -> }
                .setMessage(Html.fromHtml(message))
                .show()
        }

        /**
         * Each start broadcast creates a new dialog and replaces the reference. It cannot be
         * cancelled by the user, so it stays until a result broadcast or onPause dismisses it.
         */
        private fun showProgressDialog() {
            myLoadingDialog = ProgressDialog(activity)
            myLoadingDialog!!.isIndeterminate = true
            myLoadingDialog!!.setCancelable(false)
            myLoadingDialog!!.setMessage("Please wait...")
            if (!myLoadingDialog!!.isShowing) myLoadingDialog!!.show()
        }

        /**
         * Uses the same shared builder as showSavedDialog, with a fixed "Copy Status" title and an
         * HTML-parsed message.
         */
        private fun showCopyStatusDialog(message: String?) {
            deletionStatusDialogBuilder!!.setCancelable(true)
                .setTitle("Copy Status")
                .setNegativeButton(
                    R.string.dismiss
                ) { dialog: DialogInterface?, which: Int -> }
                .setMessage(Html.fromHtml(message))
                .show()
        }

        companion object {
            /**
             * Request code passed to startActivityForResult when the filter screen is opened.
             */
            const val REQUEST_APPLY_EL_FILTER = 16116
            private var fab: FloatingActionButton? = null
            /**
             * Stores the security model under the key that setExpenseEntrySecurity reads back in
             * onCreateView.
             */
            fun newInstance(securityModuleModel: SecurityModuleModel): ExpenseLogPageContainerFragment {
                val args = Bundle()
                args.putParcelable("com.jalvovex.core.ui.KEY_SECURITY_MODULE_MODELS", securityModuleModel)
                val fragment = ExpenseLogPageContainerFragment()
                fragment.arguments = args
                return fragment
            }
        }
    }
