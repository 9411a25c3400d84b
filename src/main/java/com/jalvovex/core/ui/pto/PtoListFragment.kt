/*
 * Shows the user's PTO requests from the local content provider in a searchable, paged list, with
 * an info bar of vacation, sick and comp time totals and a multi-select action bar for delete,
 * submit and review actions. Data moves in one direction: list and search intent services download
 * pages into local storage, the CursorLoader with id 26 re-queries that storage, and the
 * SimpleCursorAdapter binds each row through a custom ViewBinder. Progress and results come back
 * through local broadcasts, which DownloadPTOListBroadcastReceiver turns into spinner, toast and
 * dialog updates. Connectivity reaches the fragment through NetworkChangeReceiver's Observable,
 * and the permission flags read from DashBoard gate what the user may do. Receivers and the
 * observer are registered in onResume and must be removed in onPause, in matching pairs.
 */
package com.jalvovex.core.ui.pto

import android.app.ProgressDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.database.Cursor
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.os.Parcelable
import android.text.Html
import android.view.ActionMode
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.AdapterView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.SearchView
import androidx.cardview.widget.CardView
import androidx.cursoradapter.widget.SimpleCursorAdapter
import androidx.fragment.app.Fragment
import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.jalvovex.core.R
import com.jalvovex.core.global.CurrencyUtils
import com.jalvovex.core.global.DateUtils
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.NonPersistantPrefs
import com.jalvovex.core.global.SharedPrefs
import com.jalvovex.core.global.UserInteractionUtils
import com.jalvovex.core.global.Utils
import com.jalvovex.core.global.customlabels.LabelStore
import com.jalvovex.core.global.filters.PtoFilterPref
import com.jalvovex.core.model.DeleteBatchEntitiesResponseModel
import com.jalvovex.core.model.DeleteBatchEntityListModel
import com.jalvovex.core.model.apifilter.ApiFilter
import com.jalvovex.core.model.auxilary.PartialEntityModel
import com.jalvovex.core.model.exceptions.ServerException
import com.jalvovex.core.poseidon.storage.crud.PTORequestCRUD
import com.jalvovex.core.poseidon.sync.broadcastreceivers.BroadcastUtils
import com.jalvovex.core.poseidon.sync.pagedsync.DeleteHistorySyncIntentService
import com.jalvovex.core.poseidon.sync.pagedsync.PtoPageSyncIntentService
import com.jalvovex.core.poseidon.sync.pagedsync.pagedsearch.PtoSearchSyncIntentService
import com.jalvovex.core.poseidon.sync.ptorequest.PTORequestProviderContract
import com.jalvovex.core.poseidon.sync.uploadsync.PtoRequestSyncUploadIntentService
import com.jalvovex.core.ui.InfoBarIntentService
import com.jalvovex.core.ui.activitycode.ActivitiesListFragment
import com.jalvovex.core.ui.custom.CheatSheet
import com.jalvovex.core.ui.dashboard.DashBoard
import com.jalvovex.core.ui.filter.view.FilterActivity
import com.jalvovex.core.ui.observers.NetworkChangeReceiver
import com.jalvovex.core.ui.pto.adapter.PtoListAdapter
import com.jalvovex.core.ui.pto.edit.PtoEditActivity
import com.jalvovex.core.ui.timeexpense.reviewer.ReviewsConfirmActivity
import com.jalvovex.core.ui.timeexpense.submit.SubmitActivity
import com.jalvovex.core.ui.uiutils.UIutils
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar

import java.util.Locale
import java.util.Observable
import java.util.Observer

import kotlin.jvm.JvmStatic

import org.joda.time.DateTime

/**
 * Acts as its own loader callback, item click and swipe refresh listener, multi-choice action mode
 * listener, connectivity observer and upload listener, so one instance holds all the list, search
 * and selection state.
 */
class PtoListFragment : Fragment(), LoaderManager.LoaderCallbacks<Cursor>,
    AdapterView.OnItemClickListener,
    SwipeRefreshLayout.OnRefreshListener,
    AbsListView.MultiChoiceModeListener,
    Observer, PtoRequestSyncUploadIntentService.OnUploadListener {

    /**
     * Local row ids of the checked requests, captured by createPartialEntity and cleared to null
     * when the submit or review screen returns.
     */
    private var toBeSubmittedIds: LongArray? = null

    private lateinit var swipeListView: SwipeRefreshLayout
    private lateinit var listView: ListView
    private var myLoadingDialog: ProgressDialog? = null
    private lateinit var dialogBuilder: MaterialAlertDialogBuilder
    private lateinit var confirmationDialogBuilder: MaterialAlertDialogBuilder
    private lateinit var userInteraction: MaterialAlertDialogBuilder
    /**
     * The four permission flags start true and stay true unless setPtoSecurity finds a PTO
     * security module to copy them from.
     */
    private var allowAddNew = true
    private var allowUpdate = true
    private var allowDelete = true
    private var allowRead = true
    var fab: FloatingActionButton? = null
    /**
     * Starts false and changes only in update(), so until the connectivity observable reports, the
     * FAB and delete action act as if offline.
     */
    private var isOnline = false
    private lateinit var textViewInfobar1: TextView
    private lateinit var textViewInfobar2: TextView
    private lateinit var textViewInfobar3: TextView
    private lateinit var infoBarPto: CardView
    private lateinit var infobarDescription1: TextView
    private lateinit var infobarDescription2: TextView
    private lateinit var infobarDescription3: TextView
    private lateinit var contentView: View
    var pageSize = 0
    var pageNumber = 0
    var prevListItem = 0
    /**
     * Replaced with a new instance on each onResume and unregistered in onPause.
     */
    var networkReceiver: NetworkChangeReceiver? = null
    /**
     * Passed unchanged to every search request sent to PtoSearchSyncIntentService.
     */
    var SEARCH_PROPERTIES: ArrayList<String> = object : ArrayList<String>() {}
    private lateinit var footer: View
    var downloadPTOListBroadcastReceiver = DownloadPTOListBroadcastReceiver()
    /**
     * Dismisses the loading dialog on any message, whatever its what code or data; the upload
     * listener callbacks post here so the dismissal runs on the handler's thread. Returning false
     * lets the handler's own handling run as well.
     */
    var mHandler = Handler {
        myLoadingDialog?.dismiss()
        false
    }
    /**
     * Answers the user has given to server prompts during the current batch delete;
     * deleteCheckedEntries clears it when a new batch starts.
     */
    var userPrompt: MutableList<ServerException> = ArrayList()
    private var intentSubmit: Intent? = null
    private var reminderFilterObject: ApiFilter? = null
    private var searchView: SearchView? = null
    /**
     * Property name sent to the server search; the local search in onCreateLoader matches the same
     * memo column.
     */
    private val SEARCH_PROPERTY = "RequestMemo"
    private lateinit var simpleCursorAdapter: SimpleCursorAdapter
    /**
     * Runs before the view exists, so it only sets up data: the filter, the first sync and the
     * adapter with its binder.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The filter arrives through newInstance under the same key; a fragment built without
        // arguments gets no filter.
        reminderFilterObject = if (arguments != null) {
            requireArguments().getParcelable<Parcelable>("com.jalvovex.core.ui.key_model") as ApiFilter?
        } else {
            null
        }
        // Any filter passed in marks the quick filter as the reminder filter, which
        // onCreateOptionsMenu's switch leaves unchecked.
        if (reminderFilterObject != null) {
            NonPersistantPrefs.setSelectedPtoQuickFilter(Enums.PtoQuickFilter.reminderFilter.code, context)
        }
        confirmationDialogBuilder = MaterialAlertDialogBuilder(requireContext())
        // Starts a delete-history sync each time the fragment is created.
        DeleteHistorySyncIntentService.startActionGetDeleteHistory(context)
        // Has to run after reminderFilterObject is read, since updateList and refreshList pass it
        // to the page sync.
        updateList()
        pageSize = 25
        pageNumber = 0
        dialogBuilder = MaterialAlertDialogBuilder(requireContext())
        // Created with a null cursor; rows appear only once onLoadFinished swaps in the loader's
        // cursor.
        simpleCursorAdapter = PtoListAdapter(
            context, R.layout.pto_pto_list_item, null, fromColumns, toViews, 0
        )
        // Needed for onCreateOptionsMenu and onOptionsItemSelected to be called for this fragment.
        setHasOptionsMenu(true)
        // Takes over the binding of four of the five mapped columns and returns true for them; for
        // RequestMemo it returns false, so the adapter's default text binding sets the memo.
        val binder = SimpleCursorAdapter.ViewBinder { view, cursor, columnIndex ->
            if (columnIndex == cursor.getColumnIndex("StartDate")) {
                val startDate = view as TextView
                val startDateField = DateUtils.tryToParseCoreFormattedDate(
                    cursor.getString(
                        cursor.getColumnIndex("StartDate")
                    )
                )
                val endDateField = DateUtils.tryToParseCoreFormattedDate(
                    cursor.getString(
                        cursor.getColumnIndex("EndDate")
                    )
                )
                // A one-day request shows a single short date; otherwise the row reads "start to
                // end", with both dates formatted for the context.
                if (startDateField.compareTo(endDateField) == 0) {
                    startDate.text = DateUtils.parseAndFormatAsShortDate(
                        cursor.getString(cursor.getColumnIndex("StartDate")),
                        context
                    )
                } else {
                    startDate.text = DateUtils.parseAndFormatAsShortDate(
                        cursor.getString(
                            cursor.getColumnIndex("StartDate")
                        ), context
                    ) + " to " + DateUtils.parseAndFormatAsShortDate(
                        cursor.getString(cursor.getColumnIndex("EndDate")), context
                    )
                }
                return@ViewBinder true
            } else if (columnIndex == cursor.getColumnIndex("PTORequests_ID")) {
                val status = view as TextView
                val ptoRequestsId = cursor.getString(columnIndex)
                // Reads the full model from storage for every row that gets bound, using the row's
                // request id.
                val model = PTORequestCRUD.get(context, ptoRequestsId)
                if (model != null) {
                    // When the model or its status is null the view's text is not touched.
                    if (model.approvalStatusString != null) {
                        status.text = model.approvalStatusString
                    }
                }
                return@ViewBinder true
            } else if (columnIndex == cursor.getColumnIndex("Attachments")) {
                val attachIcon = view as ImageView
                if (!cursor.isNull(cursor.getColumnIndex("Attachments"))) {
                    if (cursor.getInt(cursor.getColumnIndex("Attachments")) != 0) {
                        attachIcon.visibility = View.VISIBLE
                    } else {
                        attachIcon.visibility = View.GONE
                    }
                } else {
                    attachIcon.visibility = View.GONE
                }
                return@ViewBinder true
            } else if (columnIndex == cursor.getColumnIndex("TotalHours")) {
                val ptohours = view as TextView
                ptohours.text = CurrencyUtils.formatCurrencyBasedOnLocale(
                    cursor.getString(columnIndex),
                    context,
                    false,
                    false,
                    null,
                    Enums.GlobalSettingDecimalPlaces.Units,
                    true
                )
                return@ViewBinder true
            }
            false
        }
        simpleCursorAdapter.viewBinder = binder
    }

    /**
     * Builds the list screen: reads permissions, wires the FAB, list, empty view and info bar,
     * starts the loader and adds the paging and elevation scroll handling.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        var view: View?
        view = inflater.inflate(R.layout.pto_fragment_pto_list, container, false)
        // Must run before the FAB handler and empty view setup below, because both read the allow
        // flags it sets.
        setPtoSecurity()
        contentView = view
        swipeListView =
            view.findViewById<View>(R.id.pto_swipe_to_refersh_layout) as SwipeRefreshLayout
        infoBarPto = view.findViewById(R.id.infoBarPto)
        swipeListView.setOnRefreshListener(this)
        fab = view.findViewById<View>(R.id.fab) as FloatingActionButton
        // Picks one of three outcomes: open PtoEditActivity in new mode when online with add
        // permission, a security snackbar when add is not allowed, and an offline snackbar
        // otherwise.
        fab!!.setOnClickListener {
            if (isOnline && allowAddNew) {
                val intent = Intent(activity, PtoEditActivity::class.java)
                intent.putExtra("pto_opening_mode_value", "new_mode")
                startActivity(intent)
            } else if (!allowAddNew) {
                UIutils.snackBarOfflineMessage(
                    requireActivity().applicationContext,
                    this@PtoListFragment.view,
                    Enums.SnackBarMessage.security
                )
            } else {
                UIutils.snackBarOfflineMessage(
                    requireActivity().applicationContext,
                    this@PtoListFragment.view,
                    Enums.SnackBarMessage.offline
                )
            }
        }
        val listView = view.findViewById<View>(R.id.pto_list)
        this.listView = listView as ListView
        textViewInfobar1 = view.findViewById(R.id.textViewInfobar1)
        textViewInfobar2 = view.findViewById(R.id.textViewInfobar2)
        textViewInfobar3 = view.findViewById(R.id.textViewInfobar3)
        // Needs the three info bar text views found just above, since it may fill them at once
        // from cached values.
        infoBarFetchDetails()
        initInfoBarDescription(view)
        // The list's choice mode is assumed to be set in the layout; this listener drives the
        // selection action bar below.
        this.listView.setMultiChoiceModeListener(this)
        // Bind to our new adapter.
        this.listView.adapter = simpleCursorAdapter
        this.listView.onItemClickListener = this
        // The empty view layout holds both the normal empty message and a permission section;
        // which one shows depends on allowRead.
        this.listView.setEmptyView(view.findViewById(R.id.emptyLayoutGeneralList))
        // Without read permission the permission notice replaces the empty message and image;
        // onResume repeats this choice each time the fragment resumes.
        if (!allowRead) {
            this.listView.emptyView.findViewById<LinearLayout>(R.id.permissionSection)
                .setVisibility(View.VISIBLE)
            this.listView.emptyView.findViewById<TextView>(R.id.textViewEmptyList)
                .setVisibility(View.GONE)
            this.listView.emptyView.findViewById<ImageView>(R.id.imageViewEmptyList)
                .setVisibility(View.GONE)
        } else {
            this.listView.emptyView.findViewById<LinearLayout>(R.id.permissionSection)
                .setVisibility(View.GONE)
            this.listView.emptyView.findViewById<TextView>(R.id.textViewEmptyList)
                .setVisibility(View.VISIBLE)
            this.listView.emptyView.findViewById<TextView>(R.id.textViewEmptyList)
                .setText("Your PTO requests will live here.")
            this.listView.emptyView.findViewById<ImageView>(R.id.imageViewEmptyList)
                .setVisibility(View.VISIBLE)
        }
        // Prepare the loader.  Either re-connect with an existing one,
        // or start a new one.
        loaderManager.initLoader(
            26,
            Bundle(),
            this
        )
        // Init pagination UI
        footer = inflater.inflate(R.layout.listview_loading_footer, null)
        // The footer shows a loading row at the end of the list; passing false makes it
        // unselectable, and it counts toward totalItemCount in the scroll listener.
        this.listView.addFooterView(footer, null, false)
        // Loads the next page when the user scrolls to the very end, and raises the info bar's
        // elevation as the list scrolls away from the top.
        this.listView.setOnScrollListener(object : AbsListView.OnScrollListener {
            var lastSize = 0
            private var scrollState = 0
            var previousTotalItemCount = 0
            // Starts at 2, so before any row exists the info bar gets elevation 4.
            var distanceFromTop = 2
            override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {
                this.scrollState = scrollState
            }

            override fun onScroll(
                view: AbsListView,
                firstVisibleItem: Int,
                visibleItemCount: Int,
                totalItemCount: Int
            ) {
                // Position 0 is skipped, so a list short enough to fit on screen never asks for
                // more pages.
                if (firstVisibleItem != 0) {
                    val visibleItems = firstVisibleItem + visibleItemCount
                    // The fetch needs both the last item in view and the footer's bottom edge
                    // level with the list's height, so the footer is fully visible.
                    if (visibleItems == totalItemCount && listView.getHeight() == footer.getBottom()) {
                        if (totalItemCount < previousTotalItemCount) {
                            previousTotalItemCount = totalItemCount
                        }
                        // With the outer check already requiring the last item in view, this fires
                        // when the last recorded scroll state was touch scroll or fling, not when
                        // idle.
                        if (visibleItems >= totalItemCount && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
                            footer.setVisibility(View.VISIBLE)
                            // Trims leading and trailing characters with codes up to 32, as
                            // String.trim does; "  memo " becomes "memo", and an all-space query
                            // such as "   " ends with startIndex 3 past endIndex 2, giving "".
                            var str = searchView!!.query.toString()
                            if (str != null) {
                                var startIndex = 0
                                var endIndex = str.length - 1
                                var startIndexFound = false
                                while (startIndex <= endIndex) {
                                    val startIndexChar: Char = str.get(
                                        if (startIndexFound) endIndex else startIndex
                                    )
                                    val startIndexIsSpace = startIndexChar.code <= 32
                                    if (!startIndexFound) {
                                        if (!startIndexIsSpace) {
                                            startIndexFound = true
                                        } else {
                                            startIndex++
                                        }
                                    } else {
                                        if (!startIndexIsSpace) {
                                            break
                                        } else {
                                            endIndex--
                                        }
                                    }
                                }
                                str = str.subSequence(startIndex, endIndex + 1).toString()
                            }

                            // An empty trimmed query pages the normal list, a non-empty one pages
                            // the server search for the untrimmed query text.
                            if (str.equals("", ignoreCase = true)) {
                                // The page index is totalItemCount / 25 with the footer included;
                                // with 25 rows plus the footer, totalItemCount is 26 and 26 / 25
                                // asks for page 1.
                                PtoPageSyncIntentService.startActionGetPage(
                                    context,
                                    25L,
                                    Math.abs(totalItemCount / 25),
                                    true,
                                    reminderFilterObject
                                )
                            } else {
                                PtoSearchSyncIntentService.startActionSearch(
                                    context,
                                    SEARCH_PROPERTY,
                                    searchView!!.query.toString(),
                                    25,
                                    Math.abs(totalItemCount / 25),
                                    SEARCH_PROPERTIES
                                )
                            }
                        }
                    }
                }
                // With no child views the last distance is kept.
                if (listView.getChildAt(0) == null) {
                } else {
                    distanceFromTop = listView.getFirstVisiblePosition()
                }
                val minElevation = 2
                val maxElevation = 9
                // Elevation is first visible position plus 2 while that position is below 9, so
                // position 0 gives 2 and position 8 gives 10; from position 9 on, the last value
                // set stays.
                if (distanceFromTop < maxElevation) {
                    infoBarPto.setElevation(distanceFromTop + minElevation.toFloat())
                    infoBarPto.setTranslationZ(distanceFromTop + minElevation.toFloat())
                }
            }
        })
        // Compares the touch's Y at down and up: a finger that moved down the screen shows the
        // FAB, one that moved up hides it.
        listView.setOnTouchListener(object : View.OnTouchListener {
            var height = 0f
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                val desiredPosition = event.getY()
                when (event.getAction()) {
                    MotionEvent.ACTION_DOWN -> height = desiredPosition
                    MotionEvent.ACTION_UP -> if (height < desiredPosition) {
                        // Scroll Up
                        fab!!.show()
                    } else if (height > desiredPosition) {
                        // Scroll Down
                        fab!!.hide()
                    }
                    // A cancelled gesture always leaves the FAB visible.
                    MotionEvent.ACTION_CANCEL -> if (!fab!!.isShown()) fab!!.show()
                }
                // Returning false leaves the event to the list, so scrolling and item clicks still
                // work.
                return false
            }
        })
        return view
    }

    /**
     * Builds the three info bar captions from the custom label store, so the renamed vacation,
     * sick and comp time labels appear uppercased.
     */
    private fun initInfoBarDescription(view: View) {
        infobarDescription1 = view.findViewById(R.id.infobarDescription1)
        infobarDescription2 = view.findViewById(R.id.infobarDescription2)
        infobarDescription3 = view.findViewById(R.id.infobarDescription3)
        // Each caption has one embedded newline, so two lines show it whole.
        infobarDescription1.maxLines = 2
        infobarDescription2.maxLines = 2
        infobarDescription3.maxLines = 2

        infobarDescription1.text = "${
            LabelStore(context).getMainLabelFor(
                Enums.ModuleNames.Company, getString(R.string.vacation)
            ).uppercase(Locale.getDefault())
        } TIME\n USED"
        infobarDescription2.text = "${
            LabelStore(context).getMainLabelFor(
                Enums.ModuleNames.Company, getString(R.string.sick)
            ).uppercase(Locale.getDefault())
        } TIME\n USED"
        infobarDescription3.text = "${
            LabelStore(context).getMainLabelFor(
                Enums.ModuleNames.TimeEntry, "C-Time"
            ).uppercase(Locale.getDefault())
        }\n AVAILABLE"
    }


    /**
     * When the info bar is enabled, starts the info bar service and shows the cached values at
     * once; the service's BROADCAST_PTO_INFOBAR later calls updatePtoInfoBar again with fresh
     * values.
     */
    private fun infoBarFetchDetails() {
        if (SharedPrefs.getPtoInfoBarOnOFF(context)) {
            InfoBarIntentService.startActionPtoInfobar(requireContext())
            updatePtoInfoBar()
        } else {
            // A disabled info bar is hidden and no service is started.
            infoBarPto.visibility = View.GONE
        }
    }

    /**
     * Copies the three cached totals into the info bar, each as a shortened number for display and
     * a full locale-formatted amount as content description.
     */
    private fun updatePtoInfoBar() {
        textViewInfobar1.text = CurrencyUtils.minifyLargeNumbers(
            NonPersistantPrefs.getVacTimeUsed(context),
            context,
            false
        )
        // The content description holds the full formatted amount for accessibility, while the
        // visible text holds the shortened number.
        textViewInfobar1.contentDescription =
            CurrencyUtils.formatCurrencyBasedOnLocale(
                NonPersistantPrefs.getVacTimeUsed(
                    context
                ),
                context,
                false,
                false,
                null,
                Enums.GlobalSettingDecimalPlaces.Amount,
                true
            )
        CheatSheet.setup(textViewInfobar1)

        textViewInfobar2.text = CurrencyUtils.minifyLargeNumbers(
            NonPersistantPrefs.getSickTimeUsed(context),
            context,
            false
        )
        textViewInfobar2.contentDescription = CurrencyUtils.formatCurrencyBasedOnLocale(
            NonPersistantPrefs.getSickTimeUsed(
                context
            ),
            context,
            false,
            false,
            null,
            Enums.GlobalSettingDecimalPlaces.Amount,
            true
        )
        CheatSheet.setup(textViewInfobar2)

        textViewInfobar3.text = CurrencyUtils.minifyLargeNumbers(
            NonPersistantPrefs.getCompTimeAvailable(context),
            context, false
        )
        textViewInfobar3.contentDescription = CurrencyUtils.formatCurrencyBasedOnLocale(
            NonPersistantPrefs.getCompTimeAvailable(
                context
            ),
            context,
            false,
            false,
            null,
            Enums.GlobalSettingDecimalPlaces.Amount,
            true
        )
        CheatSheet.setup(textViewInfobar3)
    }

    /**
     * Discards the local PTO rows and downloads page 0 of 25 under the current reminder filter;
     * when offline it does nothing, so the stored rows are kept.
     */
    private fun refreshList() {
        if (Utils.isInternetAvailablity(context)) {
            // Clearing first means the list then holds only what the new download writes.
            PTORequestCRUD.removeAll(context)
            PtoPageSyncIntentService.startActionGetPage(
                context, 25L,
                0, true,
                reminderFilterObject
            )
        }
    }

    /**
     * Re-downloads about as many rows as are stored now, so a refresh keeps the depth the user has
     * already scrolled to; with fewer than 25 stored it starts from the first page.
     */
    private fun updateList() {
        if (!Utils.isInternetAvailablity(context)) {
            return
        }
        // With a reminder filter the store is cleared and reloaded before the count below is
        // taken.
        if (reminderFilterObject != null) {
            refreshList()
        }
        // Under 25 rows goes to refreshList; from 25 up to 1000 rows one request of size count
        // fetches everything; above 1000 the work is split into pages of 1000.
        val count = PTORequestCRUD.getCount(context)
        if (count >= 25) {
            val downloadCount = 25 * Math.abs(
                count / 25
            )
            // A count of 2530 gives downloadCount 2525. That splits into times 2 and remainder
            // 530: pages 0, 1 and 2, each requested at size 1000.
            if (downloadCount > 1000) {
                // Download in chunks of 1000, then the rest
                val times = downloadCount / 1000
                val remainder = count - 1000 * times
                for (i in 0 until times) {
                    PtoPageSyncIntentService.startActionGetPages(
                        context, 1000, i.toInt(),
                        times, reminderFilterObject
                    )
                }
                val startPage = times.toInt()
                if (remainder > 0) {
                    PtoPageSyncIntentService.startActionGetPage(
                        context, 1000L,
                        startPage, false,
                        reminderFilterObject
                    )
                }
            } else {
                // downloadCount plus the remainder equals count, so this asks for page 0 with size
                // count; 137 rows gives downloadCount 125, plus 12, so one page of 137.
                PtoPageSyncIntentService.startActionGetPage(
                    context, (downloadCount
                            + (count - downloadCount)), 0, true,
                    reminderFilterObject
                )
            }
        } else {
            refreshList()
        }
    }

    /**
     * Copies the four PTO permissions from the dashboard security model into the allow flags.
     */
    private fun setPtoSecurity() {
        val spokesSecurityModel = DashBoard.securityModuleModel.ptoSecurityModule
        // With no PTO security module the flags keep their default true values.
        if (spokesSecurityModel == null) return
        allowAddNew = spokesSecurityModel.allow_Add_New.isAccessible
        allowDelete = spokesSecurityModel.allow_Delete.isAccessible
        allowRead = spokesSecurityModel.allow_Read.isAccessible
        allowUpdate = spokesSecurityModel.allow_Update.isAccessible
    }


    /**
     * Refreshes the empty view for the current permission and filter state, then registers
     * receivers and the observer and restarts the loader so rows changed while paused show up.
     */
    override fun onResume() {
        super.onResume()
        if (!allowRead) {
            listView.emptyView.findViewById<LinearLayout>(R.id.permissionSection)
                .setVisibility(View.VISIBLE)
            listView.emptyView.findViewById<TextView>(R.id.textViewEmptyList)
                .setVisibility(View.GONE)
            listView.emptyView.findViewById<ImageView>(R.id.imageViewEmptyList)
                .setVisibility(View.GONE)
        } else {
            listView.emptyView.findViewById<LinearLayout>(R.id.permissionSection)
                .setVisibility(View.GONE)
            listView.emptyView.findViewById<TextView>(R.id.textViewEmptyList)
                .setVisibility(View.VISIBLE)

            // With saved list filters on, the empty view says the filter may hide rows and shows
            // the filter icon; otherwise it shows the default message.
            if (PtoFilterPref.getShouldUseFiltersForPtoList(context)) {
                listView.emptyView.findViewById<TextView>(R.id.textViewEmptyList)
                    .setText(R.string.emptylayout_filterMessage)
                listView.emptyView.findViewById<FrameLayout>(R.id.fLEmptyListFilterIcon)
                    .setVisibility(View.VISIBLE)
            } else {
                listView.emptyView.findViewById<FrameLayout>(R.id.fLEmptyListFilterIcon)
                    .setVisibility(View.GONE)
                listView.emptyView.findViewById<TextView>(R.id.textViewEmptyList)
                    .setText("Your PTO requests will live here.")
            }
        }
        // The seven actions the fragment's receiver handles; the same strings appear in
        // DownloadPTOListBroadcastReceiver's when branches.
        val list = ArrayList<String>()
        list.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_PTO_DOWNLOAD_SUCCESS_ACTION")
        list.add("com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_PTO_DOWNLOAD_FAILURE")
        list.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_PTO_DOWNLOAD_STARTED_ACTION")
        list.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_PTO_INFOBAR")
        list.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_PTO_BATCH_DELETE_STARTED_ACTION")
        list.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_PTO_BATCH_DELETE_SUCCESS_ACTION")
        list.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_PTO_BATCH_DELETE_UI")
        LocalBroadcastManager.getInstance(requireActivity())
            .registerReceiver(
                downloadPTOListBroadcastReceiver,
                BroadcastUtils.buildIntentFilter(list))
        // A new receiver is made for each resume, and onPause unregisters that same instance.
        networkReceiver = NetworkChangeReceiver()
        activity?.registerReceiver(
            networkReceiver
            , IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")
        )
        // Connectivity changes reach update() through this observable rather than through the
        // broadcast receiver itself.
        NetworkChangeReceiver.getObservable().addObserver(this)
        loaderManager.restartLoader(26, Bundle(), this)
    }

    /**
     * Undoes every registration made in onResume; the platform throws on unregistering a receiver
     * that was never registered, so the two methods must stay paired.
     */
    override fun onPause() {
        super.onPause()
        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(
            downloadPTOListBroadcastReceiver
        )
        requireActivity().unregisterReceiver(networkReceiver)
        NetworkChangeReceiver.getObservable().deleteObserver(this)
        // Drops pending dialog-dismiss messages so none run while the fragment is paused.
        mHandler.removeCallbacksAndMessages(null)
        // Stops any spinner left on by a download whose finish broadcast arrives after the
        // receiver was removed.
        swipeListView.isRefreshing = false
    }

    override fun onDetach() {
        super.onDetach()
    }


    /**
     * Chooses the query for loader 26: a search over memo and hours when there is a search value,
     * otherwise every stored request sorted by DateRequested.
     */
    override fun onCreateLoader(
        id: Int,
        args: Bundle?
    ): Loader<Cursor> {
        // The open SearchView's text is the default value; a value passed in args replaces it.
        var mSearchValue: String? = ""
        if (searchView != null) {
            mSearchValue = searchView!!.query.toString()
        }
        if (args != null) {
            // Bundles from the search listeners carry the typed text under this key; restarts with
            // an empty Bundle fall back to the SearchView text.
            if (args["com.jalvovex.core.ui.KEY_SEARCH_PROPERTY_VALUE"] != null) {
                var str = args["com.jalvovex.core.ui.KEY_SEARCH_PROPERTY_VALUE"].toString()
                if (str != null) {
                    var startIndex = 0
                    var endIndex = str.length - 1
                    var startIndexFound = false
                    while (startIndex <= endIndex) {
                        val startIndexChar: Char = str.get(
                            if (startIndexFound) endIndex else startIndex
                        )
                        val startIndexIsSpace = startIndexChar.code <= 32
                        if (!startIndexFound) {
                            if (!startIndexIsSpace) {
                                startIndexFound = true
                            } else {
                                startIndex++
                            }
                        } else {
                            if (!startIndexIsSpace) {
                                break
                            } else {
                                endIndex--
                            }
                        }
                    }
                    str = str.subSequence(startIndex, endIndex + 1).toString()
                }
                // Only the args value is trimmed; a value from the SearchView is used as typed.
                mSearchValue = str
            }
        }
        // Searching "vac" becomes "%vac%" in both arguments, matching any row whose memo or hours
        // contain it; search results carry no sort order.
        return if (!mSearchValue!!.equals("", ignoreCase = true)) {
            var mSearchWhereClause = "RequestMemo"
            mSearchWhereClause = mSearchWhereClause + " LIKE ? "
            mSearchWhereClause =
                mSearchWhereClause + " OR " + "TotalHours" + " LIKE ? "
            CursorLoader(
                requireActivity(),
                PTORequestProviderContract.BASE_CONTENT_URI,
                null,
                mSearchWhereClause,
                arrayOf("%$mSearchValue%", "%$mSearchValue%"),
                null
            )
        } else {
            val sortBy = "DateRequested"
            CursorLoader(
                requireContext(),
                PTORequestProviderContract.BASE_CONTENT_URI,
                null,
                null,
                null,
                sortBy
            )
        }
    }

    /**
     * swapCursor does not close the old cursor; the loader owns and closes the cursors it
     * delivers.
     */
    override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor) {
        simpleCursorAdapter.swapCursor(data)
    }


    /**
     * Drops the adapter's cursor so the list holds no reference to a cursor the loader is about to
     * close.
     */
    override fun onLoaderReset(loader: Loader<Cursor>) {
        simpleCursorAdapter.swapCursor(null)
    }

    /**
     * Opens PtoActivity for the tapped request, identified by the row view's tag.
     */
    override fun onItemClick(
        parent: AdapterView<*>?, view: View,
        position: Int, id: Long
    ) {
        val intent = Intent(activity, PtoActivity::class.java)
        // The tag is not set in this class; a null tag becomes the string "null" through Kotlin's
        // toString.
        intent.putExtra("com.jalvovex.core.ui.KEY_GUID", view.tag.toString())
        startActivity(intent)
    }

    /**
     * Sets up the search field and checks the quick filter item that matches the stored quick
     * filter; invalidateOptionsMenu reruns it after each quick filter change.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.pto_list_menu, menu)
        val search = menu.findItem(R.id.pto_list_search)
        searchView = search.actionView as SearchView?
        val txtSearch =
            (searchView as SearchView).findViewById<View>(R.id.search_close_btn) as ImageView
        // The close button pushes the filter action into overflow, collapses the search field and
        // reloads the full list with empty args.
        txtSearch.setOnClickListener {
            menu.findItem(R.id.menu_item_pto_list_filter)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER)
            if (!searchView!!.isIconified) {
                searchView!!.isIconified = true
            }
            loaderManager.restartLoader(
                26,
                Bundle(),
                this@PtoListFragment
            )
        }
        // Opening the search pushes the filter and select-all actions into overflow to make room
        // for the field.
        searchView!!.setOnSearchClickListener {
            menu.findItem(R.id.menu_item_pto_list_filter)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER)
            menu.findItem(R.id.list_select_all).setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER)
        }
        searchView!!.setOnQueryTextListener(object : SearchView.OnQueryTextListener {

            // Submitting starts a server search from page 0 and also filters local rows at once,
            // so matches already stored appear before the download ends.
            override fun onQueryTextSubmit(query: String): Boolean {
                PtoSearchSyncIntentService.startActionSearch(
                    context,
                    SEARCH_PROPERTY,
                    query,
                    25,
                    0,
                    SEARCH_PROPERTIES
                )
                val args = Bundle()
                args.putString("com.jalvovex.core.ui.KEY_SEARCH_PROPERTY_VALUE", query)
                loaderManager
                    .restartLoader(
                        26,
                        args,
                        this@PtoListFragment
                    )
                return true
            }

            // Typing filters only the local rows; no server search starts until the query is
            // submitted.
            override fun onQueryTextChange(newText: String): Boolean {
                val args = Bundle()
                args.putString("com.jalvovex.core.ui.KEY_SEARCH_PROPERTY_VALUE", newText)
                loaderManager
                    .restartLoader(
                        26,
                        args,
                        this@PtoListFragment
                    )
                return true
            }
        })

        // Only the five listed filters get a checked item; any other code, such as the reminder
        // filter, leaves every item unchecked.
        val quickFilter = Enums.PtoQuickFilter.fromCode(NonPersistantPrefs.getSelectedPtoQuickFilter(context))
        when (quickFilter) {
            Enums.PtoQuickFilter.allrequest -> {
                menu.findItem(R.id.all_requests_pto).isCheckable = true
                menu.findItem(R.id.all_requests_pto).isChecked = true
            }

            Enums.PtoQuickFilter.myrequests -> {
                menu.findItem(R.id.my_requests_pto).isCheckable = true
                menu.findItem(R.id.my_requests_pto).isChecked = true
            }

            Enums.PtoQuickFilter.submitted -> {
                menu.findItem(R.id.submitted_pto).isCheckable = true
                menu.findItem(R.id.submitted_pto).isChecked = true
            }

            Enums.PtoQuickFilter.approved -> {
                menu.findItem(R.id.approved_pto).isCheckable = true
                menu.findItem(R.id.approved_pto).isChecked = true
            }

            Enums.PtoQuickFilter.rejected -> {
                menu.findItem(R.id.rejected_pto).isCheckable = true
                menu.findItem(R.id.rejected_pto).isChecked = true
            }

            else -> {}
        }
    }

    /**
     * Hides the reopen action whenever the menu contains it.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        val reopenBtn = menu.findItem(R.id.reopen)

        if (reopenBtn != null) {
            reopenBtn.isVisible = false
        }

        super.onPrepareOptionsMenu(menu)
    }

    /**
     * Quick filter items store the chosen filter, restart the loader and re-download page 0; the
     * filter item opens FilterActivity; select-all checks every data row. Offline, nothing runs
     * except the info bar refresh.
     */
    override fun onOptionsItemSelected(
        item: MenuItem
    ): Boolean {
        val id = item.itemId
        // Refreshes the info bar on every menu selection, before the online check.
        infoBarFetchDetails()
        if (Utils.isInternetAvailablity(context)) {
            when (id) {
                R.id.all_requests_pto -> {
                    // With saved list filters on, showDialog stores the same filter code and also
                    // calls refreshList, so the store is refreshed from that call as well as from
                    // the one at the end of the branch.
                    if (PtoFilterPref.getShouldUseFiltersForPtoList(context)) {
                        showDialog(Enums.PtoQuickFilter.allrequest)
                    } else {
                        NonPersistantPrefs.setSelectedPtoQuickFilter(
                            Enums.PtoQuickFilter.allrequest.code, context
                        )
                    }
                    loaderManager.restartLoader(
                        26,
                        Bundle(),
                        this
                    )
                    refreshList()
                }

                R.id.approved_pto -> {
                    if (PtoFilterPref.getShouldUseFiltersForPtoList(context)) {
                        showDialog(Enums.PtoQuickFilter.approved)
                    } else {
                        NonPersistantPrefs.setSelectedPtoQuickFilter(
                            Enums.PtoQuickFilter.approved.code,
                            context
                        )
                    }
                    loaderManager.restartLoader(
                        26,
                        Bundle(),
                        this
                    )
                    refreshList()
                }

                R.id.list_select_all -> {
                    // The footer added in onCreateView is counted as the last row of the list's
                    // adapter, so stopping before count - 1 checks only data rows.
                    for (i in 0 until listView.adapter.count - 1) listView.setItemChecked(
                        i, true
                    )
                }

                R.id.menu_item_pto_list_filter -> {
                    val filterIntent =
                        Intent(activity, FilterActivity::class.java)
                    filterIntent.putExtra("com.jalvovex.core.ui.KEY_MODULE", Enums.ModuleNames.PersonalTimeOff)
                    startActivityForResult(
                        filterIntent,
                        REQUEST_APPLY_PTO_FILTER
                    )
                    // Returns right away, so the menu is not invalidated; the new filter is
                    // applied in onActivityResult.
                    return true
                }

                R.id.my_requests_pto -> {
                    if (PtoFilterPref.getShouldUseFiltersForPtoList(context)) {
                        showDialog(Enums.PtoQuickFilter.myrequests)
                    } else {
                        NonPersistantPrefs.setSelectedPtoQuickFilter(
                            Enums.PtoQuickFilter.myrequests.code,
                            context
                        )
                    }
                    loaderManager.restartLoader(
                        26,
                        Bundle(),
                        this
                    )
                    refreshList()
                }

                R.id.rejected_pto -> {
                    if (PtoFilterPref.getShouldUseFiltersForPtoList(context)) {
                        showDialog(Enums.PtoQuickFilter.rejected)
                    } else {
                        NonPersistantPrefs.setSelectedPtoQuickFilter(
                            Enums.PtoQuickFilter.rejected.code,
                            context
                        )
                    }
                    loaderManager.restartLoader(
                        26,
                        Bundle(),
                        this
                    )
                    refreshList()
                }

                R.id.submitted_pto -> {
                    if (PtoFilterPref.getShouldUseFiltersForPtoList(context)) {
                        showDialog(Enums.PtoQuickFilter.submitted)
                    } else {
                        NonPersistantPrefs.setSelectedPtoQuickFilter(
                            Enums.PtoQuickFilter.submitted.code,
                            context
                        )
                    }
                    loaderManager.restartLoader(
                        26,
                        Bundle(),
                        this
                    )
                    refreshList()
                }

                else -> return false
            }
            // Invalidating rebuilds the menu so the newly chosen quick filter shows checked.
            if (activity != null) {
                requireActivity().invalidateOptionsMenu()
            }
            return super.onOptionsItemSelected(item)
        } else {
            // Offline, every menu item including the filter and select-all is refused with the
            // offline snackbar.
            UIutils.snackBarOfflineMessage(context, view, Enums.SnackBarMessage.offline)
            return false
        }
    }


    /**
     * Stores the quick filter code and reloads page 0; no dialog is shown.
     */
    private fun showDialog(filter: Enums.PtoQuickFilter) {
        NonPersistantPrefs.setSelectedPtoQuickFilter(filter.code, context)
        refreshList()
    }

    /**
     * Swipe to refresh re-downloads the stored depth through updateList; the download broadcasts
     * turn the spinner off.
     */
    override fun onRefresh() {
        if (Utils.isInternetAvailablity(context)) updateList() else {
            val snack = Snackbar.make(
                (activity?.findViewById<View>(android.R.id.content))!!,
                R.string.offline_message,
                Snackbar.LENGTH_SHORT
            )
            snack.show()
            // Offline no download starts and no broadcast will stop the spinner, so it is stopped
            // here.
            swipeListView.isRefreshing = false
        }
    }

    /**
     * Keeps the action bar title as the number of checked rows, such as "3 selected", with the
     * suffix from resources.
     */
    override fun onItemCheckedStateChanged(
        mode: ActionMode, position: Int,
        id: Long, checked: Boolean
    ) {
        mode.setTitle(
            listView.checkedItemCount.toString()
                    + " " + resources
                .getString(R.string.selected_item_count)
        )
    }

    override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
        // Inflate menu for CAB.
        mode.menuInflater.inflate(
            R.menu.te_el_list_cab,
            menu
        )
        return true
    }

    /**
     * The action bar menu is shared with other lists; copy and paste are hidden here because this
     * list has no handler for them.
     */
    override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
        menu.findItem(R.id.menu_item_list_copy).isVisible = false
        menu.findItem(R.id.menu_item_list_paste).isVisible = false
        return false // nothing done
    }

    /**
     * Each action reads the checked rows before mode.finish(), because ending the modal action
     * mode clears the list's checked items.
     */
    override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_item_list_delete -> {
                // Captured now so the confirm dialog's callback still has the ids after
                // mode.finish() below clears the selection.
                val checkedItemIds = listView.checkedItemIds
                // Deleting needs both delete permission and a connection; offline takes precedence
                // in the messages, then the security message.
                if (allowDelete && isOnline) {
                    val toBeDeleted =
                        context!!.getString(R.string.dialog_msg_delete)
                    // Fills the delete message template with "selected" and " item(s)".
                    val toBeDeleted1 = String.format(toBeDeleted, "selected", " item(s)")
                    confirmationDialogBuilder
                        .setTitle(R.string.delete_confirmation)
                        .setMessage(toBeDeleted1)
                        .setPositiveButton(R.string.yes) { _, _ -> deleteCheckedEntries(checkedItemIds) }
                        .setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
                        .show()
                } else if (!isOnline) {
                    Snackbar.make(fab!!, "You cannot delete in offline mode.", Snackbar.LENGTH_SHORT)
                        .show()
                } else {
                    UIutils.snackBarOfflineMessage(
                        context, view, Enums.SnackBarMessage.security
                    )
                }
                // The dialog is independent of the action mode, so the mode can end while it is
                // still showing.
                mode.finish()
                return true
            }
            R.id.menu_item_list_submit -> {
                intentSubmit = Intent(context, SubmitActivity::class.java)
                // Built before mode.finish(), which would clear the checked rows it reads.
                val partialEntities = createPartialEntity()
                intentSubmit = Intent(context, SubmitActivity::class.java)
                intentSubmit!!.putExtra(
                    "com.jalvovex.core.ui.key_entrytype",
                    Enums.ModuleNames.PersonalTimeOff
                )
                intentSubmit!!.putExtra("com.jalvovex.core.ui.KEY_MODELS", partialEntities)
                intentSubmit!!.putExtra("com.jalvovex.core.ui.KEY_MODULE", Enums.ModuleNames.PersonalTimeOff)
                intentSubmit!!.putExtra(SubmitActivity.KEY_WORKFLOW_ACTION, Enums.WorkflowAction.Submit)
                // The result arrives in onActivityResult under REQUEST_CODE_OPEN_SUBMITTAL, which
                // fetches another page and clears the saved ids.
                startActivityForResult(intentSubmit!!, REQUEST_CODE_OPEN_SUBMITTAL)
                mode.finish()
                return true
            }
            R.id.menu_item_approve -> {
                applyWorkflowAction(Enums.WorkflowAction.Approve, mode)
                return true
            }
            R.id.menu_item_reject -> {
                applyWorkflowAction(Enums.WorkflowAction.Reject, mode)
                return true
            }
            R.id.menu_item_unsubmit -> {
                applyWorkflowAction(Enums.WorkflowAction.UnSubmit, mode)
                return true
            }
            R.id.menu_item_unapprove -> {
                applyWorkflowAction(Enums.WorkflowAction.UnApprove, mode)
                return true
            }
        }
        return false
    }

    override fun onDestroyActionMode(mode: ActionMode) {
    }

    /**
     * Approve, reject, unsubmit and unapprove all go through ReviewsConfirmActivity with the
     * chosen action, and the result comes back as REQUEST_CODE_REVIEW_CONFIRMATION.
     */
    private fun applyWorkflowAction(action: Enums.WorkflowAction, mode: ActionMode) {
        val partialEntities = createPartialEntity()
        intentSubmit = Intent(context, ReviewsConfirmActivity::class.java)
        intentSubmit!!.putExtra(
            "com.jalvovex.core.ui.key_entrytype",
            Enums.ModuleNames.PersonalTimeOff
        )
        intentSubmit!!.putExtra("com.jalvovex.core.ui.KEY_MODELS", partialEntities)
        intentSubmit!!.putExtra("action", action)
        startActivityForResult(intentSubmit!!, REQUEST_CODE_REVIEW_CONFIRMATION)
        // Ends the action mode only after the checked rows were read into partialEntities.
        mode.finish()
    }


    /**
     * Turns each checked row into a PartialEntityModel for the submit and review screens, carrying
     * the server id and the stored timestamps.
     */
    private fun createPartialEntity(): ArrayList<PartialEntityModel> {
        val partialEntities = ArrayList<PartialEntityModel>()
        // These are the adapter's stable row ids, which PTORequestCRUD.get takes as local keys.
        toBeSubmittedIds = listView.getCheckedItemIds()
        for (item in toBeSubmittedIds!!) {
            val model =
                PTORequestCRUD.get(context, item)
            val partialEntityModel = PartialEntityModel()
            // Throws if a checked row has been removed from storage since it was checked.
            partialEntityModel.setEntity_ID(model!!.ptoRequests_ID)
            partialEntityModel.setMyState(1)
            partialEntityModel.setRecordTimeStamp(model.recordTimeStamp)
            // createdOn is the current time, not the request's own creation time.
            partialEntityModel.setCreatedOn(DateUtils.printAsCoreFormattedString(DateTime()))
            partialEntityModel.setEntryType(Enums.ModuleNames.PersonalTimeOff.code)
            partialEntityModel.setRetrievalTimeStamp(model.retrievalTimeStamp)
            partialEntityModel.setLastUpdated(model.lastUpdated)
            partialEntities.add(partialEntityModel)
        }
        return partialEntities
    }

    /**
     * Stops paging and resets the quick filter to "my requests", so the next instance starts there
     * unless a reminder filter is passed in.
     */
    override fun onDestroy() {
        super.onDestroy()
        PtoPageSyncIntentService.forceStop(context)
        NonPersistantPrefs.setSelectedPtoQuickFilter(Enums.PtoQuickFilter.myrequests.code, context)
    }

    /**
     * Maps the checked local ids to server request ids and starts one batch delete for all of
     * them; a null array starts nothing.
     */
    private fun deleteCheckedEntries(toBeDeletedIds: LongArray?): LongArray? {
        val deleteModels: MutableList<String> = ArrayList()
        if (toBeDeletedIds != null) {
            for (item in toBeDeletedIds) {
                // Throws if any checked row is no longer in storage.
                val model = PTORequestCRUD.get(context, item)!!
                val PTORequests_ID = model.ptoRequests_ID
                deleteModels.add(PTORequests_ID)
            }
            val deleteRequestModel =
                DeleteBatchEntityListModel()
            deleteRequestModel.setEntityList(deleteModels)
            // Starts the new batch with no answers from an earlier batch's prompts.
            userPrompt.clear()
            // The service reports back through the BATCH_DELETE broadcasts handled in
            // DownloadPTOListBroadcastReceiver.
            PtoRequestSyncUploadIntentService.startActionBatchDelete(context, deleteRequestModel)
        }
        return null
    }

    /**
     * Reacts to the three screens this fragment starts for a result; resultCode is not checked, so
     * each branch runs whether the screen was confirmed or cancelled.
     */
    override fun onActivityResult(
        requestCode: Int, resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_OPEN_SUBMITTAL) {
            // Passes the adapter's current row count as the page argument, with page size 25.
            PtoPageSyncIntentService.startActionGetPage(
                context, 25L,
                simpleCursorAdapter.count, true,
                reminderFilterObject
            )
            toBeSubmittedIds = null
        } else if (requestCode == REQUEST_APPLY_PTO_FILTER) {
            // After the filter screen the store is cleared and page 0 reloads with no reminder
            // filter, so the saved filter settings drive what comes back.
            infoBarFetchDetails()
            if (Utils.isInternetAvailablity(context)) {
                PTORequestCRUD.removeAll(context)
                PtoPageSyncIntentService.startActionGetPage(context, 25L, 0, true, null)
            }
        } else if (requestCode == REQUEST_CODE_REVIEW_CONFIRMATION) {
            // Re-downloads the stored depth so rows changed by the review action show their new
            // status.
            updateList()
            toBeSubmittedIds = null
        }
    }

    /**
     * Called by NetworkChangeReceiver's observable with the new online state as a Boolean; going
     * offline shows a snackbar and hides the FAB, coming online shows it again.
     */
    override fun update(o: Observable, arg: Any) {
        // The cast throws if the observable sends anything other than a Boolean.
        isOnline = arg as Boolean
        if (!isOnline) {
            Snackbar.make(contentView, R.string.internet_offline_status, Snackbar.LENGTH_LONG)
                .show()
            fab!!.visibility = View.GONE
        } else {
            fab!!.visibility = View.VISIBLE
        }
    }

    /**
     * Posts a message with what -1 and the error text; mHandler's callback dismisses the loading
     * dialog whatever the message holds.
     */
    override fun onUploadErrorOccurred(error: String) {
        val msg = mHandler.obtainMessage()
        msg.what = -1
        val bundle = Bundle()
        bundle.putString("com.jalvovex.coreONUPLOADERROROCCURRED", error)
        msg.data = bundle
        msg.sendToTarget()
    }

    /**
     * Same path as the error callback with what 1; the handler dismisses the dialog in both cases.
     */
    override fun onUploadSuccessOccurred(message: String) {
        val msg = mHandler.obtainMessage()
        msg.what = 1
        val bundle = Bundle()
        bundle.putString("com.jalvovex.coreONUPLOADSUCCESSOCCURRED", message)
        msg.data = bundle
        msg.sendToTarget()
    }

    /**
     * Shows the per-request delete errors as HTML built by ActivitiesListFragment.formatAsHtml;
     * the dismiss button has no action beyond closing.
     */
    private fun showSavedDialog(result: String) {
        dialogBuilder
            .setCancelable(true)
            .setTitle(R.string.batch_delete_alert_title)
            .setNegativeButton(R.string.dismiss) { _, _ ->
            }
            .setMessage(Html.fromHtml(result))
            .show()
    }

    /**
     * Turns sync broadcasts into UI: the download spinner, failure toasts, info bar refresh, and
     * the batch delete flow with its progress dialog, results and server prompts.
     */
    inner class DownloadPTOListBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_PTO_DOWNLOAD_STARTED_ACTION" -> {
                    swipeListView.isRefreshing = true
                }
                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_PTO_DOWNLOAD_SUCCESS_ACTION" -> {
                    // The result message is read but not shown on success; the loader's re-query
                    // shows the new rows.
                    swipeListView.isRefreshing = false
                    intent.getStringExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE")
                }
                "com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_PTO_DOWNLOAD_FAILURE" -> {
                    // A failure stops the spinner, closes any progress dialog still showing and
                    // toasts the message sent with the broadcast.
                    swipeListView.isRefreshing = false
                    if (myLoadingDialog != null) {
                        if (myLoadingDialog!!.isShowing) {
                            myLoadingDialog!!.dismiss()
                        }
                    }
                    Toast.makeText(
                        context, intent.getStringExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE"),
                        Toast.LENGTH_SHORT
                    )
                        .show()
                }
                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_PTO_INFOBAR" -> {
                    // The info bar service has updated the cached totals, so they are copied into
                    // the views.
                    swipeListView.isRefreshing = false
                    updatePtoInfoBar()
                }
                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_PTO_BATCH_DELETE_STARTED_ACTION" -> {
                    // Creates the dialog that the delete success broadcast and mHandler later
                    // dismiss.
                    showProgressDialog()
                }
                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_PTO_BATCH_DELETE_SUCCESS_ACTION" -> {
                    // Depends on the STARTED broadcast having created the dialog first; if it
                    // never arrived, this throws.
                    myLoadingDialog!!.dismiss()
                    var result = ""
                    val errorMap: MutableMap<String, String> =
                        HashMap()
                    val deleteResponseModels = intent.getSerializableExtra("com.jalvovex.core.ui.KEY_MODELS")
                            as List<DeleteBatchEntitiesResponseModel>?
                    for (responseModel in deleteResponseModels!!) {
                        // Requests deleted on the server are removed from local storage; failed
                        // ones stay and their error is collected.
                        if (responseModel.error == null) {
                            PTORequestCRUD.remove(this@PtoListFragment.context, responseModel.entity.entity_ID)
                        } else {
                            val model = PTORequestCRUD.get(this@PtoListFragment.context, responseModel.entity.entity_ID)
                            val errMsg = responseModel.error.message

                            // Errors are keyed by the request's hours, so two failures with the
                            // same hours keep only the later message.
                            errorMap[model!!.totalHours.toString()] = errMsg
                        }
                    }
                    if (errorMap != null && !errorMap.isEmpty()) {
                        for (key in errorMap.keys) {
                            val htmlString = errorMap[key]!!
                            result = result + (ActivitiesListFragment.Companion.formatAsHtml(
                                key,
                                htmlString
                            ))
                        }
                    }
                    // No collected errors gives a success toast; any error gives one dialog
                    // listing every failed request.
                    if (result == "") {
                        Toast.makeText(
                            this@PtoListFragment.context,
                            R.string.delete_success_message,
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        showSavedDialog(result)
                    }
                }
                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_PTO_BATCH_DELETE_UI" -> {
                    // The server needs an answer before it continues: the batch model to resend
                    // and the exception that holds the question.
                    val intentPeriodModel = intent.getParcelableExtra<DeleteBatchEntityListModel>("com.jalvovex.core.ui.key_model")
                    val serverException = intent.getSerializableExtra("com.jalvovex.core.ui.KEY_ERROR_MODEL") as ServerException
                    userInteraction = UserInteractionUtils.createUserInteractionDialog(activity)
                    // Sets the shared button flags and prompt text from the exception; the builder
                    // was created just above, and each answer resets the shared state through
                    // destroy().
                    UserInteractionUtils.udpateFlagsForButtons(serverException)
                    UserInteractionUtils.udpatePromptAndTitle(serverException)
                    // Yes is placed on the negative button and No on the positive button; each
                    // answer is recorded on the exception and the whole batch is sent again with
                    // every answer so far.
                    if (UserInteractionUtils.isYesAndNo) {
                        if (UserInteractionUtils.isYes) {
                            userInteraction.setNegativeButton(
                                "Yes"
                            ) { arg0: DialogInterface?, arg1: Int ->
                                serverException.setUserSelection(Enums.UserButtonOptionSelection.Yes.code)
                                // userPrompt is a field, so answers from earlier prompts in this
                                // batch are sent again with each retry.
                                userPrompt.add(serverException)
                                intentPeriodModel?.setUserPrompts(userPrompt)
                                PtoRequestSyncUploadIntentService.startActionBatchDelete(
                                    this@PtoListFragment.context,
                                    intentPeriodModel
                                )
                                UserInteractionUtils.destroy()
                            }
                        }
                        if (UserInteractionUtils.isNo) {
                            userInteraction.setPositiveButton(
                                "No"
                            ) { arg0: DialogInterface?, arg1: Int ->
                                serverException.setUserSelection(Enums.UserButtonOptionSelection.No.code)
                                userPrompt.add(serverException)
                                intentPeriodModel?.setUserPrompts(userPrompt)
                                PtoRequestSyncUploadIntentService.startActionBatchDelete(
                                    this@PtoListFragment.context,
                                    intentPeriodModel
                                )
                                UserInteractionUtils.destroy()
                            }
                        }
                    }
                    // Ok and Cancel follow the same pattern: Ok on the negative button, Cancel on
                    // the positive, and either one records its answer and resends the batch.
                    if (UserInteractionUtils.isOkAndCancel) {
                        if (UserInteractionUtils.isOk) {
                            userInteraction.setNegativeButton("Ok") { arg0: DialogInterface?, arg1: Int ->
                                serverException.setUserSelection(Enums.UserButtonOptionSelection.OK.code)
                                userPrompt.add(serverException)
                                intentPeriodModel?.setUserPrompts(userPrompt)
                                PtoRequestSyncUploadIntentService.startActionBatchDelete(
                                    this@PtoListFragment.context,
                                    intentPeriodModel
                                )
                                UserInteractionUtils.destroy()
                            }
                        }
                        if (UserInteractionUtils.isCancel) {
                            userInteraction.setPositiveButton("Cancel") { arg0: DialogInterface?, arg1: Int ->
                                serverException.setUserSelection(Enums.UserButtonOptionSelection.Cancel.code)
                                userPrompt.add(serverException)
                                intentPeriodModel?.setUserPrompts(userPrompt)
                                PtoRequestSyncUploadIntentService.startActionBatchDelete(
                                    this@PtoListFragment.context,
                                    intentPeriodModel
                                )
                                UserInteractionUtils.destroy()
                            }
                        }
                    }
                    // Not cancelable, so the dialog closes only through one of the answer buttons.
                    userInteraction.setCancelable(false).show()
                }
            }
        }
    }

    /**
     * Shows a spinner-only dialog that back and outside taps cannot close; it stays up until a
     * delete result, a download failure or an mHandler message dismisses it.
     */
    private fun showProgressDialog() {
        myLoadingDialog = ProgressDialog(context)
        myLoadingDialog!!.isIndeterminate = true
        myLoadingDialog!!.setCancelable(false)
        myLoadingDialog!!.setMessage("Please wait...")
        myLoadingDialog!!.show()
    }

    companion object {
        /**
         * Request codes for onActivityResult: 59 for submit, 1321 for the review screen and 7001
         * for the filter screen.
         */
        private const val REQUEST_CODE_OPEN_SUBMITTAL = 59
        private const val REQUEST_CODE_REVIEW_CONFIRMATION = 1321

        private const val REQUEST_APPLY_PTO_FILTER = 7001

        /**
         * Paired by index with toViews, so StartDate fills the date view, TotalHours the hours,
         * RequestMemo the memo, PTORequests_ID the status view and Attachments the paperclip
         * image.
         */
        private val fromColumns = arrayOf(
            "StartDate",
            "TotalHours",
            "RequestMemo",
            "PTORequests_ID",
            "Attachments"
        )
        private val toViews = intArrayOf(
            R.id.textViewPtoStartDate,
            R.id.textViewPtoHours,
            R.id.textViewPtoListMemo,
            R.id.textViewPtoStatus,
            R.id.imageViewTEList
        )

        /**
         * Builds the fragment with an optional filter; a null filter is stored as null and
         * onCreate then treats it as no reminder filter.
         */
        @JvmStatic
        fun newInstance(filterObjectModel: ApiFilter?): PtoListFragment {
            val ptoListFragment = PtoListFragment()
            val args = Bundle()
            // Uses the key that onCreate reads back into reminderFilterObject.
            args.putParcelable("com.jalvovex.core.ui.key_model", filterObjectModel)
            ptoListFragment.arguments = args
            return ptoListFragment
        }
    }
}
