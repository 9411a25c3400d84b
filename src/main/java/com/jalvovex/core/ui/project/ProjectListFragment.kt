/*
 * Shows the projects kept in the local store in a ListView fed by a CursorLoader on the project
 * content provider, while sync services download pages from the server into that store. onCreate
 * starts the delete-history sync, queues page downloads sized to the stored row count, and builds
 * the cursor adapter. onCreateView wires the list, swipe refresh, paging footer and FAB. onResume
 * registers the local broadcast and connectivity receivers and restarts the loader, and onPause
 * unregisters them. Search text, sort order and saved status filters all feed onCreateLoader, and
 * multi-select delete sends a batch to an upload service whose broadcasts drive progress, result
 * and server-prompt dialogs.
 */
package com.jalvovex.core.ui.project

import android.app.ProgressDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.database.Cursor
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.ActionMode
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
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

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.cardview.widget.CardView
import androidx.cursoradapter.widget.SimpleCursorAdapter
import androidx.fragment.app.Fragment
import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.jalvovex.core.R
import com.jalvovex.core.global.CurrencyUtils
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.Enums.ModuleNames
import com.jalvovex.core.global.Enums.ProjectStatus
import com.jalvovex.core.global.Enums.SortOrder
import com.jalvovex.core.global.Enums.UserButtonOptionSelection
import com.jalvovex.core.global.NonPersistantPrefs
import com.jalvovex.core.global.SharedPrefs
import com.jalvovex.core.global.UserInteractionUtils
import com.jalvovex.core.global.Utils
import com.jalvovex.core.global.analytics.AnalyticUtils
import com.jalvovex.core.global.customlabels.LabelStore
import com.jalvovex.core.global.filters.ProjectFilterPref
import com.jalvovex.core.model.DeleteBatchEntitiesResponseModel
import com.jalvovex.core.model.DeleteBatchEntityListModel
import com.jalvovex.core.model.exceptions.ServerException
import com.jalvovex.core.model.security.Module
import com.jalvovex.core.poseidon.storage.crud.ProjectCRUD
import com.jalvovex.core.poseidon.sync.broadcastreceivers.BroadcastUtils
import com.jalvovex.core.poseidon.sync.pagedsync.DeleteHistorySyncIntentService
import com.jalvovex.core.poseidon.sync.pagedsync.ProjectPageSyncIntentService
import com.jalvovex.core.poseidon.sync.pagedsync.ProjectStructurePerProjectSyncIntentService
import com.jalvovex.core.poseidon.sync.pagedsync.pagedsearch.ProjectSearchSyncIntentService
import com.jalvovex.core.poseidon.sync.project.ProjectProviderContract
import com.jalvovex.core.poseidon.sync.uploadsync.ProjectSyncUploadIntentService
import com.jalvovex.core.ui.InfoBarIntentService
import com.jalvovex.core.ui.activitycode.ActivitiesListFragment
import com.jalvovex.core.ui.custom.CheatSheet
import com.jalvovex.core.ui.dashboard.DashBoard
import com.jalvovex.core.ui.filter.add.FilterSaveModel
import com.jalvovex.core.ui.filter.view.FilterActivity
import com.jalvovex.core.ui.observers.NetworkChangeReceiver
import com.jalvovex.core.ui.project.adapter.ProjectListAdapter
import com.jalvovex.core.ui.project.edit.ProjectEditActivity
import com.jalvovex.core.ui.project.projectphase.ProjectPhasesActivity
import com.jalvovex.core.ui.uiutils.UIutils
import com.jalvovex.core.ui.uiutils.inflextedforms.WordPluralise
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textview.MaterialTextView

import java.util.Observable
import java.util.Observer

import kotlin.math.abs

/**
 * The fragment is itself the loader callback, item click, refresh, click, multi-choice and network
 * observer listener. Each of those interface methods is reached through a registration made in
 * onCreateView or onResume, and the observer registration is undone in onPause.
 */
class ProjectListFragment : Fragment(), LoaderManager.LoaderCallbacks<Cursor>,
    AdapterView.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener,
    View.OnClickListener, AbsListView.MultiChoiceModeListener, Observer {

    /**
     * Stays null until onCreateOptionsMenu runs. sort() and the scroll listener's page request
     * dereference it with !!, so they rely on the options menu having been created first.
     * onCreateLoader reads it null-safely and falls back to an empty query.
     */
    private var searchView: SearchView? = null

    /**
     * Created in onCreate with a null cursor. onLoadFinished and onLoaderReset swap the loader's
     * cursors in and out, and the ViewBinder set on it overrides how three of the mapped columns
     * are drawn.
     */
    var simpleCursorAdapter: SimpleCursorAdapter? = null

    var listView: ListView? = null

    /**
     * The spinner is turned on by the download-started broadcast. It is turned off by the success
     * and failure broadcasts, by onPause, and by an offline pull-to-refresh.
     */
    var swipeListView: SwipeRefreshLayout? = null
    /**
     * Rebuilt on every row click. It is only launched when the clicked row is not routed to the
     * phases screen.
     */
    private var mIntentEditProject: Intent? = null
    /**
     * A non-selectable loading row added below the list. The scroll listener makes it visible when
     * it requests the next page, and it still counts in the wrapped adapter's item count.
     */
    private lateinit var footer: View
    /**
     * Created by the batch-delete-started broadcast and dismissed by the batch-delete success
     * broadcast or either failure branch of the receiver.
     */
    private var myLoadingDialog: ProgressDialog? = null

    var pageSize = 0

    var pageNumber = 0
    private var ctx: Context? = null

    /**
     * Sent as the property name on every server search request, alongside SEARCH_PROPERTIES.
     */
    private val SEARCH_PROPERTY = "QuickSearch"
    /**
     * Passed unchanged with each server search request, whether it comes from submit, sort or
     * scroll paging.
     */
    var SEARCH_PROPERTIES: ArrayList<String?> = SearchPropertiesList()

    /**
     * A new dialog builder is created for every server prompt broadcast, so buttons from an
     * earlier prompt do not carry over.
     */
    private var userInteraction: MaterialAlertDialogBuilder? = null
    /**
     * Answers the user has given to server prompts during the current batch delete. Every new
     * answer is appended and the whole list is resent. deleteCheckedEntries clears it when a new
     * batch starts.
     */
    var userPrompt: MutableList<ServerException> = ArrayList()
    /**
     * Registered with LocalBroadcastManager in onResume and unregistered in onPause, so list,
     * delete and info bar broadcasts are only handled while the fragment is resumed.
     */
    var downloadProjectListBroadcastReceiver = DownloadProjectListBroadcastReceiver()

    /**
     * All four permission flags start true. setProjectSecurity overwrites them only when the
     * dashboard's security model has a project module; otherwise every action stays allowed.
     */
    private var allowAddNew = true
    private var allowRead = true
    private var allowDelete = true
    private var allowUpdate = true
    /**
     * The card holding the three summary amounts. The scroll listener raises its elevation as the
     * list scrolls, and infoBarFetchDetails hides it when the info bar preference is off.
     */
    private var infoBarProject: CardView? = null
    private var textViewInfobar1: TextView? = null
    private var textViewInfobar2: TextView? = null
    private var textViewInfobar3: TextView? = null
    private var infobarDescription1: TextView? = null
    private var infobarDescription2: TextView? = null
    private var infobarDescription3: TextView? = null
    private var infobarHrs1: TextView? = null
    private var infobarHrs2: TextView? = null
    private var infobarHrs3: TextView? = null
    private fun initInfoBarLinearLayout(view: View) {
    }

    /**
     * Root view of the inflated layout. update() anchors its offline Snackbar to it, so that
     * Snackbar needs onCreateView to have run.
     */
    var contentView: View? = null
    /**
     * Hidden when the network observer reports offline and shown again when it reports online.
     */
    var fab: FloatingActionButton? = null

    /**
     * Runs before any view exists. It starts background syncs and builds the adapter and dialog
     * builders that later lifecycle methods use.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Starts the delete-history sync as soon as the fragment is created, before updateList
        // queues its page downloads.
        DeleteHistorySyncIntentService.startActionGetDeleteHistory(context)

        // updateList reads the fragment's context getter rather than ctx, so it does not depend on
        // ctx being assigned on the next line.
        updateList()

        ctx = context

        pageSize = 25
        pageNumber = 0
        // Both builders are lateinit. They must be created here before the delete confirmation or
        // showSavedDialog can use them.
        confirmationDialogBuilder = MaterialAlertDialogBuilder(requireContext())
        dialogBuilder = MaterialAlertDialogBuilder(requireContext())

        // The adapter starts with no cursor. The i-th entry of fromColumns is bound to the i-th
        // view id in toViews, and the ViewBinder below takes over three of those columns.
        simpleCursorAdapter = ProjectListAdapter(
            requireActivity().baseContext,
            R.layout.proj_list_item_project,
            null,
            fromColumns, toViews, 0
        )

        // The ViewBinder runs for each mapped column of each row. Returning true means the column
        // was drawn here. Returning false lets SimpleCursorAdapter set the column's text itself,
        // which is what happens for ClientID and ManagerFullName.
        simpleCursorAdapter?.viewBinder =
            SimpleCursorAdapter.ViewBinder { view, cursor, columnIndex ->
                when (columnIndex) {
                    // Each branch compares the incoming column index with the index looked up on
                    // this cursor. A HasChild value of 1 shows the phased-project icon, and any
                    // other value, including 0, shows the plain project icon.
                    cursor.getColumnIndex("HasChild") -> {
                        if (1 == cursor.getInt(cursor.getColumnIndex("HasChild"))) (view as ImageView).setImageResource(
                            R.drawable.phased_project
                        ) else (view as ImageView).setImageResource(R.drawable.ic_projects)
                        true
                    }
                    // The attachment icon shows only for a non-null, non-zero count. For example,
                    // 3 makes it visible, while 0 or NULL hides it with GONE so it takes no space.
                    cursor.getColumnIndex("Attachments") -> {
                        if (!cursor.isNull(cursor.getColumnIndex("Attachments"))) {
                            if (cursor.getInt(cursor.getColumnIndex("Attachments")) != 0) (view as ImageView).setVisibility(
                                View.VISIBLE
                            ) else (view as ImageView).setVisibility(View.GONE)
                        } else (view as ImageView).setVisibility(View.GONE)
                        true
                    }
                    // The display name is forced onto one line, cut with an ellipsis at the end,
                    // and given the cursor's DisplayProject text.
                    cursor.getColumnIndex("DisplayProject") -> {
                        val textViewProjectListDName = view as MaterialTextView
                        textViewProjectListDName.maxLines = 1
                        textViewProjectListDName.ellipsize = TextUtils.TruncateAt.END
                        textViewProjectListDName.setHorizontallyScrolling(true)
                        textViewProjectListDName.marqueeRepeatLimit = -1
                        textViewProjectListDName.isSelected = true
                        textViewProjectListDName.text =
                            cursor.getString(cursor.getColumnIndex("DisplayProject"))
                        true
                    }
                    else -> false
                }
            }
    }

    /**
     * Inflates the list layout, looks up the info bar views and applies permissions before wiring
     * the list. It attaches the adapter, footer and scroll paging, then connects the FAB and sets
     * the action bar title.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        contentView = inflater.inflate(R.layout.proj_fragment_project_list, container, false)

        // The info bar views must be looked up here. updateProjectInfoBar, infoBarFetchDetails and
        // the scroll listener all dereference them with !!.
        infoBarValues(contentView!!)
        initInfoBarHours(contentView!!)
        initInfoBarDescription(contentView!!)
        initInfoBarLinearLayout(contentView!!)

        // Permission flags are set before any FAB or delete click can read them. This may also
        // switch the info bar preference off before onResume reads it in infoBarFetchDetails.
        setProjectSecurity()

        // The project list view; everything below depends on this lookup succeeding.
        listView = contentView!!.findViewById(R.id.project_list)
        /*
         * We have options menu
         */
        setHasOptionsMenu(true)

        swipeListView =
            contentView!!.findViewById<SwipeRefreshLayout>(R.id.projects_swipe_to_refresh_list)!!

        // Pull-to-refresh calls onRefresh, which re-downloads the stored rows or shows an offline
        // message.
        swipeListView!!.setOnRefreshListener(this)

        // Long-press multi-selection is delivered to the action-mode callbacks further down, which
        // run the batch delete.
        listView!!.setMultiChoiceModeListener(this)

        // The cursor adapter is attached while it still has no cursor. Rows appear once the loader
        // started below delivers one.
        listView!!.adapter = simpleCursorAdapter
        // onResume fills this empty view with a permission, filter or plain message depending on
        // the current state.
        listView!!.emptyView = contentView!!.findViewById(com.bqecore.R.id.emptyLayoutGeneralList)

        // Row taps go to onItemClick. The footer is added as non-selectable, so tapping it does
        // not reach that method.
        listView!!.onItemClickListener = this

        /*
         * Prepare the loader.  Either re-connect with an existing one, or start a new one.
         */

        loaderManager.initLoader(SEARCH_EMPLOYEE_LIST_LOADER, Bundle(), this)

        // Inflated without a parent because the ListView takes ownership when it is added as a
        // footer.
        footer = inflater.inflate(R.layout.listview_loading_footer, null)

        // With a footer added, listView.adapter returns a wrapping adapter whose count includes
        // the footer. Select-all subtracts 1 to account for this.
        listView!!.addFooterView(footer, null, false)

        // Requests the next page when the user drags or flings to the bottom of the list, and uses
        // the first visible position to lift the info bar card.
        listView!!.setOnScrollListener(object : AbsListView.OnScrollListener {
            var previousTotalItemCount = 0;
            private var scrollState: Int = 0;

            // Despite its name, this holds the first visible position. It starts at 2 until a
            // child view exists.
            var distanceFromTop = 2
            // Remembers the latest scroll state so onScroll can tell a user drag or fling from a
            // layout pass.
            override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {
                this.scrollState = scrollState

            }

            override fun onScroll(
                view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int,
                totalItemCount: Int
            ) {
                // Paging is skipped while the first row is at position 0. This keeps a short list
                // that fits on screen from firing requests.
                if (firstVisibleItem != 0) {
                    val lastItem = firstVisibleItem + visibleItemCount

                    // Both checks must hold: the last visible row is the last item, and the
                    // footer's bottom edge sits exactly at the list's bottom edge.
                    if ((lastItem == totalItemCount) && (listView!!.height == footer.bottom)) {
                        if (totalItemCount < previousTotalItemCount) {
                            previousTotalItemCount = totalItemCount
                        }

                        // Since lastItem already equals totalItemCount, this fires on an active
                        // touch drag or a fling. An idle scroll state or a layout change alone
                        // does not trigger a request.
                        if (((lastItem >= totalItemCount) && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {

                            footer.visibility = View.VISIBLE

                            // Any page download still running is stopped before the next page is
                            // queued.
                            ProjectPageSyncIntentService.forceStop(context)

                            val query = searchView!!.query.toString().trim { it <= ' ' }

                            // The page index is the item count divided by 25, and that count
                            // includes the footer. For example, 50 rows plus the footer gives 51,
                            // and 51 / 25 = 2, so page 2 of size 25 is requested. Pages are
                            // zero-based, since the first load asks for page 0.
                            if (query.equals("", ignoreCase = true)) {
                                ProjectPageSyncIntentService.startActionGetPage(
                                    context,
                                    25L,
                                    abs(totalItemCount / 25),
                                    true,
                                    sortOrder
                                )
                            } else {
                                // A non-empty query continues the server search instead, with the
                                // same page arithmetic. The query is passed untrimmed here,
                                // although the emptiness check above used the trimmed text.
                                ProjectSearchSyncIntentService.startActionSearch(
                                    context,
                                    SEARCH_PROPERTY,
                                    searchView!!.query.toString(),
                                    25,
                                    abs(totalItemCount / 25),
                                    SEARCH_PROPERTIES,
                                    sortOrder
                                )
                            }
                        }
                    }
                }

                // getChildAt(0) is null while the list has no child views, so distanceFromTop
                // keeps its previous value in that case.
                if (listView!!.getChildAt(0) != null) {
                    distanceFromTop = listView!!.firstVisiblePosition
                }

                // The card's elevation is the first visible position plus 2, for positions 0 to 8.
                // For example, position 3 gives 5. At position 9 or beyond, the last value set is
                // kept, so the elevation stays at most 10.
                if (distanceFromTop < 9) {
                    infoBarProject!!.setElevation((distanceFromTop + 2).toFloat())
                    infoBarProject!!.setTranslationZ((distanceFromTop + 2).toFloat())
                }
            }
        })

        // FAB taps go to onClick, which checks permission and connectivity before opening a new
        // project form.
        fab = contentView!!.findViewById(com.bqecore.R.id.fab)
        fab!!.setOnClickListener(this)
        // Requires the host to be an AppCompatActivity with a support action bar, since both are
        // dereferenced with !!.
        bindCustomLabels()

        return contentView!!
    }

    /**
     * Looks up the card and the three value text views that updateProjectInfoBar fills.
     */
    private fun infoBarValues(container: View) {
        infoBarProject = container.findViewById(R.id.infoBarPto)
        textViewInfobar1 = container.findViewById(com.bqecore.R.id.textViewInfobar1)
        textViewInfobar2 = container.findViewById(com.bqecore.R.id.textViewInfobar2)
        textViewInfobar3 = container.findViewById(com.bqecore.R.id.textViewInfobar3)
    }

    /**
     * The three captions are fixed English strings in the order ready-to-bill, progress and
     * overdue invoices. That order matches the amounts updateProjectInfoBar writes into views 1, 2
     * and 3.
     */
    private fun initInfoBarDescription(container: View) {
        infobarDescription1 = container.findViewById(com.bqecore.R.id.infobarDescription1)
        infobarDescription2 = container.findViewById(com.bqecore.R.id.infobarDescription2)
        infobarDescription3 = container.findViewById(com.bqecore.R.id.infobarDescription3)

        infobarDescription1!!.text = "READY TO BILL"
        infobarDescription2!!.text = "PROGRESS"
        infobarDescription3!!.text = "OVERDUE INV."

    }

    /**
     * The hours labels are looked up only to be hidden; this screen shows amounts, not hours.
     */
    private fun initInfoBarHours(container: View) {
        infobarHrs1 = container.findViewById(R.id.infobarHrs1)
        infobarHrs2 = container.findViewById(R.id.infobarHrs2)
        infobarHrs3 = container.findViewById(R.id.infobarHrs3)
        infobarHrs1!!.visibility = View.GONE
        infobarHrs2!!.visibility = View.GONE
        infobarHrs3!!.visibility = View.GONE
    }

    /**
     * Reads three cached amounts from NonPersistantPrefs. Each amount gets a minified text for
     * display and a full locale currency string as its content description, then CheatSheet.setup
     * runs on the view. The values come from whatever was last stored, so calling this before the
     * info bar service finishes shows the previous numbers.
     */
    private fun updateProjectInfoBar() {
        // These locals exist only to label the boolean arguments passed to the CurrencyUtils calls
        // below.
        val toMinify: Boolean = true
        val noHardCode: Boolean = false

        textViewInfobar1!!.text = CurrencyUtils.minifyLargeNumbers(
            NonPersistantPrefs.getProjectReadyToBill(context),
            context,
            toMinify
        )

        textViewInfobar1!!.contentDescription = CurrencyUtils.formatCurrencyBasedOnLocale(
            NonPersistantPrefs.getProjectReadyToBill(context),
            context,
            toMinify,
            noHardCode,
            null,
            Enums.GlobalSettingDecimalPlaces.Amount,
            true
        )

        CheatSheet.setup(textViewInfobar1)

        textViewInfobar2!!.text = CurrencyUtils.minifyLargeNumbers(
            NonPersistantPrefs.getProjectWorkInProgress(context),
            context,
            toMinify
        )

        textViewInfobar2!!.contentDescription = CurrencyUtils.formatCurrencyBasedOnLocale(
            NonPersistantPrefs.getProjectWorkInProgress(context),
            context,
            toMinify,
            noHardCode,
            null,
            Enums.GlobalSettingDecimalPlaces.Amount,
            true
        )

        CheatSheet.setup(textViewInfobar2)

        textViewInfobar3!!.text = CurrencyUtils.minifyLargeNumbers(
            NonPersistantPrefs.getProjectOverDueInvoices(context),
            context,
            toMinify
        )

        textViewInfobar3!!.contentDescription = CurrencyUtils.formatCurrencyBasedOnLocale(
            NonPersistantPrefs.getProjectOverDueInvoices(context),
            context,
            toMinify,
            noHardCode,
            null,
            Enums.GlobalSettingDecimalPlaces.Amount,
            true
        )

        CheatSheet.setup(textViewInfobar3)

    }

    private fun infoBarFetchDetails() {
        // When the preference is on, the info bar service is started and the cached values are
        // drawn at once. When its INFOBAR broadcast arrives, the receiver redraws them with fresh
        // values.
        if (SharedPrefs.getProjectInfoBarOnOFF(context)) {
            requireContext().let { InfoBarIntentService.startActionProjectInfobar(it) }
            updateProjectInfoBar()
        } else {
            // When the preference is off, the whole card is removed from the layout. This code
            // only ever hides it, never shows it again.
            infoBarProject!!.visibility = View.GONE
        }
    }

    /**
     * Offline, nothing is requested. Online, the first 25 rows are fetched in the current sort
     * order.
     */
    private fun refreshList() {
        if (Utils.isInternetAvailablity(context)) {
            ProjectPageSyncIntentService.startActionGetPage(
                context,
                25L, 0, true, sortOrder
            )
        }

    }

    /**
     * Re-downloads as many rows as are already stored. Under 25 stored rows, it falls back to
     * refreshList. Up to 1024 stored rows are fetched in a single request. Larger counts are split
     * into pages of 1000. Offline, nothing happens.
     */
    private fun updateList() {
        if (Utils.isInternetAvailablity(context)) {
            val total = ProjectCRUD.getCount(context)

            // For example, 130 stored rows gives 130 / 25 = 5, times 25 = 125, and 125 is at most
            // 1000. The remainder is 5, so one request for 130 rows at page 0 is sent.
            if (total >= 25) {
                var integerPart = abs((total / 25))

                // Rounds the stored count down to a multiple of 25. For example, 1030 rounds down
                // to 1025, which is over 1000 and so takes the paged branch.
                integerPart *= 25

                if (integerPart <= 1000) {
                    // integerPart plus remainingPart always equals total, so this branch sends a
                    // single page sized to the full stored count.
                    var remainingPart = total - integerPart

                    ProjectPageSyncIntentService.startActionGetPage(
                        context,
                        (integerPart + remainingPart).toLong(),
                        0,
                        true, sortOrder
                    )
                } else if (integerPart > 1000) {
                    // Above 1000 the download is split into pages of 1000. Example: 2530 stored
                    // rows gives fullPages 2, so pages 0, 1 and 2 of 1000 are requested, page 2
                    // holding the last 530 rows.
                    val fullPages =
                        integerPart / 1000

                    //send multiple bulk download request of max 1000 items
                    val restOfTheTripsToDownload =
                        (total - 1000 * fullPages)

                    // Queues pages 0 through fullPages - 1 of 1000 rows each, passing fullPages as
                    // the page count with every request. For example, 2000 rows gives pages 0 and
                    // 1.
                    run {
                        var i = 0L
                        val j = fullPages
                        while (i < j) {
                            ProjectPageSyncIntentService.startActionGetPages(
                                context,
                                1000L,
                                i.toInt(), fullPages.toLong(),
                                sortOrder
                            )

                            i++
                        }
                    }

                    // The final partial page is only requested when rows remain beyond the full
                    // pages. With exactly 2000 rows the remainder is 0 and this request is
                    // skipped.
                    if (restOfTheTripsToDownload > 0) {
                        ProjectPageSyncIntentService.startActionGetPage(
                            context,
                            1000L,
                            fullPages.toInt(), false, sortOrder
                        )
                    }
                }
            } else {
                refreshList()
            }
        }
    }

    /**
     * Reads the project module from the dashboard's static security model. If the module is
     * absent, every flag keeps its default of true. Lacking the performance-widget right turns the
     * info bar preference off persistently, and this code never turns it back on.
     */
    private fun setProjectSecurity() {
        val projectSecurityModule: Module? =
            DashBoard.securityModuleModel.projectSecurityModule
        if (projectSecurityModule != null) {
            allowAddNew = projectSecurityModule.allow_Add_New.isAccessible
            allowDelete = projectSecurityModule.allow_Delete.isAccessible
            allowRead = projectSecurityModule.allow_Read.isAccessible
            allowUpdate = projectSecurityModule.allow_Update.isAccessible
            if (!projectSecurityModule.show_Performance_Widgets.isAccessible) {
                SharedPrefs.setProjectInfoBarOnOFF(false, context)
            }

        }

    }

    /**
     * Sets the action bar title to the plural of the project label configured in LabelStore.
     */
    private fun bindCustomLabels() {
        val store = LabelStore(context)
        val appCompatActivity = activity as AppCompatActivity?
        val actionBar = appCompatActivity!!.supportActionBar!!
        actionBar.title = WordPluralise.pluraliseWord(
            store.getMainLabelFor(ModuleNames.Project)
        )
    }

    /**
     * Builds the search and filter menu and wires the SearchView, so searchView is usable only
     * after this runs.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.project_list_menu, menu)

        val menuItem = menu.findItem(R.id.project_list_search)
        searchView = menuItem.actionView as SearchView
        // The close button's default behaviour is replaced. The filter item moves to the overflow,
        // the view collapses, and the loader restarts with an empty bundle, so onCreateLoader
        // takes its query from the SearchView itself.
        val close: ImageView = searchView!!.findViewById(R.id.search_close_btn)

        close.setOnClickListener {

            menu.findItem(R.id.menu_item_invoice_list_filter)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER)
            if (!searchView!!.isIconified) {
                searchView!!.isIconified = true
            }
            val bundle = Bundle()
            this@ProjectListFragment.loaderManager.restartLoader(
                SEARCH_EMPLOYEE_LIST_LOADER,
                bundle,
                this@ProjectListFragment
            )
        }

        // Opening the search field moves the filter and select-all items into the overflow menu.
        searchView!!.setOnSearchClickListener {

            menu.findItem(R.id.menu_item_invoice_list_filter)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER)
            menu.findItem(R.id.list_select_all)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER)


        }

        searchView!!.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                AnalyticUtils.logEvent(
                    "search",
                    "user_interface",
                    ModuleNames.Project.name,
                    requireContext()
                )

                // Submitting asks the server for page 0 of 25 matches, then restarts the local
                // loader with the query so stored rows are filtered immediately.
                ProjectSearchSyncIntentService.startActionSearch(
                    context,
                    SEARCH_PROPERTY,
                    query,
                    25,
                    0,
                    SEARCH_PROPERTIES,
                    sortOrder
                )
                val bundle = Bundle()
                bundle.putString("com.jalvovex.core.ui.KEY_SEARCH_PROPERTY_VALUE", query)
                //initiates loader (loader with same Id not reconnected to bundle)
                this@ProjectListFragment.loaderManager.restartLoader(
                    SEARCH_EMPLOYEE_LIST_LOADER,
                    bundle,
                    this@ProjectListFragment
                )
                return true
            }

            // Each keystroke filters only the local store through the loader; no server request is
            // made until submit.
            override fun onQueryTextChange(newText: String): Boolean {
                val bundle = Bundle()
                bundle.putString("com.jalvovex.core.ui.KEY_SEARCH_PROPERTY_VALUE", newText)
                this@ProjectListFragment.loaderManager.restartLoader(
                    SEARCH_EMPLOYEE_LIST_LOADER,
                    bundle,
                    this@ProjectListFragment
                )
                return true
            }
        }
        )
    }

    /**
     * The reopen item in the shared menu is always hidden on this screen.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        menu.findItem(R.id.reopen).isVisible = false
        super.onPrepareOptionsMenu(menu)
    }

    /**
     * Handles filter, select-all and the two sort items. Only filter and select-all return true.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        if (item.itemId == R.id.menu_item_invoice_list_filter) {
            AnalyticUtils.logEvent(
                "filter",
                "user_interface",
                ModuleNames.Project.name,
                requireContext()
            )
            val intent = Intent(activity, FilterActivity::class.java)
            intent.putExtra("com.jalvovex.core.ui.KEY_MODULE", ModuleNames.Project)
            intent.putExtra("com.jalvovex.core.ui.KEY_SORT_ORDER", sortOrder)
            // The result lands in onActivityResult, which only refreshes the info bar. The new
            // filter itself takes effect because onResume restarts the loader, which re-reads
            // ProjectFilterPref.
            startActivityForResult(intent, REQUEST_APPLY_PROJECT_FILTER)
            return true
        }

        if (item.itemId == R.id.list_select_all) {
            AnalyticUtils.logEvent(
                "select all",
                "user_interface",
                ModuleNames.Project.name, requireContext()
            )
            if (item.itemId == R.id.list_select_all) {
                // The count includes the footer, so 1 is subtracted. For example, 10 rows plus the
                // footer gives 11 - 1 = 10, and positions 0 to 9 are checked. An empty list gives
                // 0 and nothing is checked.
                val totalItems = listView!!.adapter.count - 1
                if (totalItems > 0) {
                    for (i in 0 until totalItems) {
                        // In multi-choice modal mode, checking items starts the contextual action
                        // mode, whose title then counts the selection.
                        listView!!.setItemChecked(i, true)
                    }
                }
                return true
            }
        }
        if (item.itemId == R.id.project_sort_az) {
            // The new order is stored first, because both sort() and onCreateLoader read
            // sortOrder.
            sortOrder = SortOrder.az
            sort()
        }
        if (item.itemId == R.id.project_sort_za) {
            sortOrder = SortOrder.za
            sort()
        }
        // Every item not handled above, including the two sort items, returns false.
        return when (id) {
            else -> {
                false
            }
        }
    }

    /**
     * Re-requests page 0 from the server in the new order: a plain page when the trimmed query is
     * empty, otherwise a search. It then restarts the loader so the local ORDER BY follows
     * sortOrder.
     */
    private fun sort() {
        val query: String = searchView!!.query.toString().trim { it <= ' ' }

        if (TextUtils.isEmpty(query)) {
            ProjectPageSyncIntentService.startActionGetPage(
                context, 25L, 0,
                true, sortOrder
            )
            val bundle = Bundle()
            loaderManager.restartLoader(
                SEARCH_EMPLOYEE_LIST_LOADER,
                bundle,
                this
            )
        } else {
            ProjectSearchSyncIntentService.startActionSearch(
                context,
                SEARCH_PROPERTY,
                query,
                25,
                0,
                SEARCH_PROPERTIES, sortOrder
            )
            val bundle = Bundle()
            bundle.putString("com.jalvovex.core.ui.KEY_SEARCH_PROPERTY_VALUE", query)
            loaderManager.restartLoader(
                SEARCH_EMPLOYEE_LIST_LOADER,
                bundle,
                this
            )
        }
    }

    //region Loader
    override fun onCreateLoader(id: Int, args: Bundle?): androidx.loader.content.Loader<Cursor> {
        // Builds the cursor query from three inputs: the saved status filter, the search text
        // (from args or the SearchView), and the sort order. A search overrides the filters
        // entirely. With filters on, the chosen statuses are matched. With filters off, only
        // top-level active projects are shown.
        val loader: androidx.loader.content.Loader<Cursor>
        // Read on every loader creation, so a filter change takes effect on the next restart.
        val shouldUseFilter: Boolean =
            ProjectFilterPref.getShouldUseFiltersForProjectList(context)
        // "-1" marks a status slot with no selected id. The filtered branches below compare
        // against it and send it as an argument unchanged.
        var active: String = "-1"
        var inactive: String = "-1"
        var idCanceledStatus: String = "-1"
        var completedStatus: String = "-1"
        var holdStatus: String = "-1"
        var model: FilterSaveModel? = null

        // The labelled block lets return@status leave early with whatever status values have been
        // set so far.
        run status@{
            try {
                // Uses the first saved filter whose enum name is ProjectStatus; other saved
                // filters are ignored here.
                if (shouldUseFilter) {
                    val savedstatusIds =
                        ProjectFilterPref.getProjectSavedFilter(context, true) as MutableList<FilterSaveModel>
                    model = savedstatusIds.firstOrNull { fsm ->
                        fsm.filterOptionsModel.enumName == "ProjectStatus"
                    }
                }
                // Only a status filter marked in use fills the slots. Each slot takes the guid, as
                // text, of the selected entry with the matching name.
                if (model != null && model!!.useFilter) {
                    val query2 = model!!.selectedModelIds.firstOrNull { fsm ->
                        fsm.name == "Active"
                    }?.let { "${it.guid}" } ?: "-1"
                    active = query2

                    val query3 = model!!.selectedModelIds.firstOrNull { fsm ->
                        fsm.name == "Inactive"
                    }?.let { "${it.guid}" } ?: "-1"
                    inactive = query3
                } else {
                    // no status filter in use: every status stays "-1"
                    return@status
                }

                idCanceledStatus = "-1"
            } catch (e: Exception) {
                // An exception while reading the filter leaves the block. Active and inactive keep
                // what they already got, and the remaining slots stay "-1".
                idCanceledStatus = "-1"
                completedStatus = "-1"
                e.printStackTrace()
                holdStatus = "-1"
                return@status
            }

            try {
                // Canceled is read in its own try, so a failure here leaves Active and Inactive
                // intact.
                idCanceledStatus = model!!.selectedModelIds.firstOrNull { fsm ->
                    fsm.name == "Canceled"
                }?.let { "${it.guid}" } ?: "-1"
                completedStatus = "-1"
            } catch (e: Exception) {
                completedStatus = "-1"
                e.printStackTrace()
                holdStatus = "-1"
                return@status
            }

            try {
                // Completed and Hold are read last. A failure only resets Hold, keeping any
                // Completed value already read.
                completedStatus = model!!.selectedModelIds.firstOrNull { fsm ->
                    fsm.name == "Completed"
                }?.let { "${it.guid}" } ?: "-1"
                holdStatus = model!!.selectedModelIds.firstOrNull { fsm ->
                    fsm.name == "Hold"
                }?.let { "${it.guid}" } ?: "-1"
            } catch (e: Exception) {
                //make api call with id -1 ..  get backall data
                e.printStackTrace()

                holdStatus = "-1"
            }
        }

        // The SearchView text is used untrimmed as the default. A search value in args replaces it
        // after trimming.
        var searchPropertyValue: String = searchView?.query?.toString() ?: ""

        if (args != null) {
            if (args["com.jalvovex.core.ui.KEY_SEARCH_PROPERTY_VALUE"] != null) {
                searchPropertyValue =
                    args["com.jalvovex.core.ui.KEY_SEARCH_PROPERTY_VALUE"].toString().trim { it <= ' ' }
            }
        }

        var SORT_ORDER_ASC: String
        // Sorting is by display name, ignoring case, and descending only for the za order.
        if (sortOrder == SortOrder.za) {
            SORT_ORDER_ASC = "DisplayProject COLLATE NOCASE DESC"
        } else {
            SORT_ORDER_ASC = "DisplayProject COLLATE NOCASE ASC"
        }

        // A non-empty search matches the text anywhere in any of the twelve columns. It ignores
        // the status filter and the top-level restriction, and the projection is the marker "LIST"
        // rather than a column list.
        if (!searchPropertyValue.equals("", ignoreCase = true)) {
            val selection =

                "ProjectID LIKE ? " +
                        " OR ClientID LIKE ? " +
                        " OR Name LIKE ? " +
                        " OR ManagerFullName LIKE ? " +
                        " OR AddressName LIKE ? " +
                        " OR Street1 LIKE ? " +
                        " OR Street2 LIKE ? " +
                        " OR City LIKE ? " +
                        " OR State LIKE ? " +
                        " OR Country LIKE ? " +
                        " OR Zip LIKE ? " +
                        " OR FieldValue LIKE ? "

            // One argument per placeholder in the selection, so the two lists must grow together.
            // For example, "ab" becomes "%ab%" in all twelve.
            val selectionArgs =
                arrayOf<String?>(
                    "%" + searchPropertyValue + "%",
                    "%" + searchPropertyValue + "%",
                    "%" + searchPropertyValue + "%",
                    "%" + searchPropertyValue + "%",
                    "%" + searchPropertyValue + "%",
                    "%" + searchPropertyValue + "%",
                    "%" + searchPropertyValue + "%",
                    "%" + searchPropertyValue + "%",
                    "%" + searchPropertyValue + "%",
                    "%" + searchPropertyValue + "%",
                    "%" + searchPropertyValue + "%",
                    "%" + searchPropertyValue + "%"
                )

            loader = CursorLoader(
                requireActivity(),
                ProjectProviderContract.ProjectProv.CONTENT_URI,
                arrayOf("LIST"),
                selection,
                selectionArgs,
                SORT_ORDER_ASC
            )
        } else {
            if (shouldUseFilter) {
                // When filters are on but no status other than Active has an id, only active
                // projects are shown. Unlike the unfiltered case, there is no Parent_ID
                // restriction and no projection.
                if (inactive == "-1" && idCanceledStatus == "-1" && completedStatus == "-1" && holdStatus == "-1") {
                    val parentProjectSelection =
                        "Status = ? "

                    loader = CursorLoader(
                        requireActivity(),
                        ProjectProviderContract.ProjectProv.CONTENT_URI,
                        null,
                        parentProjectSelection,
                        arrayOf(ProjectStatus.Active.code.toString()),
                        SORT_ORDER_ASC


                    )


                } else {
                    // Five placeholders matched in order by the five status slots. Any unselected
                    // slot still sends "-1".
                    val parentProjectSelection =
                        "Status IN(?,?,?,?,?) "

                    // The projection is a single marker string, not a column list.
                    loader = CursorLoader(
                        requireActivity(),
                        ProjectProviderContract.ProjectProv.CONTENT_URI,
                        arrayOf("This helps us to make a choice in projectprov, so taht we know we are looking into three tables"),
                        parentProjectSelection,
                        arrayOf(
                            active,
                            inactive,
                            idCanceledStatus,
                            completedStatus,
                            holdStatus
                        ),
                        SORT_ORDER_ASC
                    )

                }
            } else {
                // Without filters, only active projects with no parent are listed, so phases are
                // not shown as separate rows.
                val parentProjectSelection =
                    "Parent_ID isNull" +
                            " AND Status = ? "

                loader = CursorLoader(
                    requireActivity(),
                    ProjectProviderContract.ProjectProv.CONTENT_URI,
                    arrayOf("LIST"),
                    parentProjectSelection,
                    arrayOf(ProjectStatus.Active.code.toString()),
                    SORT_ORDER_ASC
                )
            }

        }

        return loader
    }

    /**
     * Refreshes the empty view for the current permission and filter state, registers the
     * receivers, then restarts the loader and refreshes the info bar.
     */
    override fun onResume() {
        super.onResume()

        // Without read permission, the empty view shows only its permission section.
        if (!allowRead) {
            listView!!.emptyView.findViewById<LinearLayout>(R.id.permissionSection).visibility =
                View.VISIBLE
            listView!!.emptyView.findViewById<TextView>(R.id.textViewEmptyList).visibility =
                View.GONE
            listView!!.emptyView.findViewById<ImageView>(R.id.imageViewEmptyList).visibility =
                View.GONE
            listView!!.emptyView.findViewById<FrameLayout>(R.id.fLEmptyListFilterIcon).visibility =
                View.GONE
        } else {
            listView!!.emptyView.findViewById<LinearLayout>(R.id.permissionSection).visibility =
                View.GONE
            listView!!.emptyView.findViewById<TextView>(R.id.textViewEmptyList).visibility =
                View.VISIBLE
            val shouldUseFilter: Boolean =
                ProjectFilterPref.getShouldUseFiltersForProjectList(context)
            // With filters on, the empty view says the filter hides everything and shows the
            // filter icon. Otherwise it uses the pluralised project label.
            if (shouldUseFilter) {
                listView!!.emptyView.findViewById<TextView>(R.id.textViewEmptyList)
                    .setText(R.string.emptylayout_filterMessage)
                listView!!.emptyView.findViewById<FrameLayout>(R.id.fLEmptyListFilterIcon).visibility =
                    View.VISIBLE
            } else {
                listView!!.emptyView.findViewById<FrameLayout>(R.id.fLEmptyListFilterIcon).visibility =
                    View.GONE

                listView!!.emptyView.findViewById<TextView>(R.id.textViewEmptyList).text =
                    "Your ${
                        WordPluralise.pluraliseWord(
                            LabelStore(context).getMainLabelFor(
                                ModuleNames.Project
                            )
                        )
                    } will live here."
            }
        }
        /*
         * Broadcast receiver
         */
        val actions = ArrayList<String>()

        // These are the actions the receiver's when block handles for downloads, batch delete and
        // the info bar.
        actions.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_PROJECT_DOWNLOAD_SUCCESS_ACTION")

        actions.add("com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_PROJECT_LIST_DOWNLOAD_FAILURE_ACTION")
        actions.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_PROJECT_DOWNLOAD_STARTED_ACTION")
        actions.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_PROJECT_BATCH_DELETE_STARTED_ACTION")
        actions.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_PROJECT_BATCH_DELETE_SUCCESS_ACTION")
        actions.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_PROJECT_BATCH_DELETE_UI")

        actions.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_PROJECT_INFOBAR")
        val intentFilter: IntentFilter =
            BroadcastUtils.buildIntentFilter(actions)

        // Paired with the unregister in onPause, so it is registered once per resume.
        LocalBroadcastManager.getInstance(requireActivity())
            .registerReceiver(downloadProjectListBroadcastReceiver, intentFilter)

        // A new connectivity receiver is created and registered each resume. Connectivity state
        // reaches update() through NetworkChangeReceiver's shared Observable, which this fragment
        // observes until onPause.
        networkReceiver = NetworkChangeReceiver()
        requireActivity().registerReceiver(
            networkReceiver,
            IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")
        )
        NetworkChangeReceiver.getObservable().addObserver(this)

        // Restarting the loader rather than initialising it picks up filter, sort or permission
        // changes made while the fragment was paused.
        loaderManager.restartLoader(SEARCH_EMPLOYEE_LIST_LOADER, Bundle(), this)

        // The broadcast receiver is already registered at this point, so the INFOBAR broadcast
        // from the service started here is caught.
        infoBarFetchDetails()

    }

    /**
     * Undoes every registration made in onResume.
     */
    override fun onPause() {
        super.onPause()
        LocalBroadcastManager.getInstance(requireActivity())
            .unregisterReceiver(downloadProjectListBroadcastReceiver)
        requireActivity().unregisterReceiver(networkReceiver)
        NetworkChangeReceiver.getObservable().deleteObserver(this)
        // The spinner is stopped because download broadcasts stop arriving once the receiver is
        // unregistered.
        swipeListView!!.isRefreshing = false
    }

    /**
     * Only the filter request is handled here, and it is handled for any result code. The list
     * itself is reloaded by onResume.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_APPLY_PROJECT_FILTER) {
            infoBarFetchDetails()
        }
    }

    override fun onLoadFinished(
        loader: androidx.loader.content.Loader<Cursor>,
        data: Cursor
    ) {
        // swapCursor leaves closing the old cursor to the loader that produced it.
        simpleCursorAdapter!!.swapCursor(data)
    }

    override fun onLoaderReset(loader: androidx.loader.content.Loader<Cursor>) {
        // Drops the cursor when the loader is reset so the adapter holds no reference to it.
        simpleCursorAdapter!!.swapCursor(null)
    }

    //endregion

    //region ItemClickListener

    override fun onItemClick(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
        // Each row view carries its project guid, root id, phase flag and child flag as view tags.
        val clickedProjectGUID = view.getTag(R.id.on_item_click_parent_guid)?.toString()
        val rootProjectId: String? = view.getTag(R.id.on_item_click_root_id)?.toString()
        val is_phase: String? = view.getTag(R.id.on_item_click_is_phase)?.toString()
        mIntentEditProject = Intent(activity, ProjectActivity::class.java)
        mIntentEditProject!!.putExtra("com.jalvovex.core.ui.key_parent_guid", clickedProjectGUID)
        // The has-child tag must parse as an integer.
        val hasChild = view.getTag(R.id.on_item_click_has_child).toString().toInt()

        // A project with children, while online, syncs its structure and opens the phases screen.
        // For a phase row, whose phase tag is "1", the structure sync uses the root project's id,
        // but the phases screen still gets the clicked guid. Offline, or with no children, the
        // project screen opens.
        if (hasChild == 1 && Utils.isInternetAvailablity(context)) {
            var parentI = clickedProjectGUID
            if (is_phase == "1") {
                parentI = rootProjectId
            }
            ProjectStructurePerProjectSyncIntentService.startActionGetPage(
                context,
                parentI

            )
            val projectPhasesIntent = Intent(activity, ProjectPhasesActivity::class.java)
            projectPhasesIntent.putExtra(
                "com.jalvovex.core.ui.key_parent_guid",
                clickedProjectGUID
            )
            startActivity(projectPhasesIntent)
        } else {
            startActivity(mIntentEditProject!!)
        }
    }

    //endregion
    //region Refresh
    override fun onRefresh() {
        // Online, the stored row count is re-downloaded through updateList. Offline, an offline
        // Snackbar is shown and the spinner is stopped at once.
        if (Utils.isInternetAvailablity(ctx)) {
            updateList()
        } else {
            Snackbar.make(
                requireActivity().findViewById(android.R.id.content),
                R.string.offline_message, Snackbar.LENGTH_SHORT
            ).show()
            swipeListView!!.isRefreshing = false
        }
    }
    //endregion

    //region FAB
    override fun onClick(v: View) {
        // The permission check comes before the connectivity check. A user without add rights sees
        // the security message even when offline, and an allowed user sees the offline message
        // only when offline.
        if (v.id == com.bqecore.R.id.fab) {
            if (isOnline && allowAddNew) {
                val intent = Intent(activity, ProjectEditActivity::class.java)
                intent.putExtra(
                    "proj_code_opening_mode_value",
                    "new_mode"
                )
                startActivity(intent)
            } else if (!allowAddNew) {
                UIutils.snackBarOfflineMessage(
                    context, view, Enums.SnackBarMessage.security)
            } else {
                UIutils.snackBarOfflineMessage(
                    context, view, Enums.SnackBarMessage.offline)
            }
        }
    }
    //endregion

    //region ContactualActionMode
    override fun onItemCheckedStateChanged(
        mode: ActionMode, position: Int, id: Long,
        checked: Boolean
    ) {
        ///set counter/title in CAB showing the selected items count
        ///Update selected items count in action mode
        mode.title =
            listView!!.checkedItemCount.toString() + " " + resources.getString(R.string.selected_item_count)
    }

    /**
     * Returning true starts the action mode with the list menu. Its delete item is handled in
     * onActivityResult's counterpart, onActionItemClicked.
     */
    override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
        ///everything must be handled in on contextual item listener
        ///start and finish must be taken care separately
        mode.menuInflater.inflate(R.menu.list_cab, menu)
        return true
    }

    /**
     * Returning false means the action menu was not changed.
     */
    override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
        return false
    }

    /**
     * Handles only the delete item. The action mode is finished after any delete attempt, whether
     * or not the deletion goes ahead.
     */
    override fun onActionItemClicked(mode: ActionMode, menuItem: MenuItem): Boolean {
        return when (menuItem.itemId) {
            R.id.list_delete -> {
                /*
                 * GetCheckedItem Ids
                 */

                val toBeDeletedIds = listView!!.checkedItemIds

                // The ids are read before mode.finish(), which clears the selection; the dialog's
                // Yes button then uses this captured array. They are cursor row ids, not project
                // ids.
                if (allowDelete && isOnline) {
                    confirmationDialogBuilder.setTitle(R.string.delete_confirmation)
                        .setMessage(
                            String.format(
                                requireContext().getString(R.string.dialog_msg_delete),
                                "selected", " item(s)"
                            )
                        )
                        .setPositiveButton(R.string.yes) { dialogInterface, _ ->
                            deleteCheckedEntries(toBeDeletedIds)
                        }
                        .setNegativeButton(R.string.cancel) { dialogInterface, _ ->
                            dialogInterface.dismiss()
                        }
                        .show()
                } else if (!isOnline) {
                    UIutils.snackBarOfflineMessage(
                        context, view, Enums.SnackBarMessage.offlineDeleteMessage)
                } else if (!allowDelete) {
                    UIutils.snackBarOfflineMessage(
                        context, view, Enums.SnackBarMessage.security)
                }
                // Finishing the mode here also closes it when the delete was refused for
                // connectivity or permission.
                mode.finish()
                true
            }

            else -> false
        }
    }

    override fun onDestroyActionMode(mode: ActionMode) {}
    //endregion
    private fun deleteCheckedEntries(toBeDeletedIds: LongArray?): LongArray? {
        // Maps each selected row id to its project_ID through ProjectCRUD, skipping rows no longer
        // stored. It sends the batch only if at least one id resolved, and always returns null.
        val projectIDs = mutableListOf<String>()

        if (toBeDeletedIds != null) {
            for (id in toBeDeletedIds) {
                val projectModel = ProjectCRUD.get(context, id)

                if (projectModel != null) {
                    val projectID = projectModel.project_ID
                    projectIDs.add(projectID)
                }
            }

            val batchDeleteModel = DeleteBatchEntityListModel()
            batchDeleteModel.setEntityList(projectIDs)
            // A new batch starts with no server-prompt answers, so answers from an earlier batch
            // are not resent.
            userPrompt.clear()

            if (projectIDs.size > 0) ProjectSyncUploadIntentService.startActionBatchDelete(
                context,
                batchDeleteModel
            )
            else {
                // Shown when none of the selected rows could be found in the local store.
                Toast.makeText(context, "Could not delete,please try again ", Toast.LENGTH_SHORT)
                    .show()
            }
            return null
        }


        return null
    }

    override fun update(o: Observable, arg: Any) {
        // The Observable's argument is cast to Boolean, and isOnline keeps its initial false until
        // the first notification.
        isOnline = arg as Boolean

        if (!isOnline) {
            // Going offline shows a long Snackbar and hides the FAB; coming online only shows the
            // FAB again.
            Snackbar.make(
                contentView!!, R.string.internet_offline_status,
                Snackbar.LENGTH_LONG
            ).show()
            fab!!.hide()
        } else fab!!.show()

    }

    /**
     * Creates a new indeterminate, non-cancelable dialog on each call. It stays up until a
     * batch-delete success or failure broadcast dismisses it.
     */
    private fun showProgressDialog() {
        myLoadingDialog = ProgressDialog(context)
        myLoadingDialog!!.isIndeterminate = true
        myLoadingDialog!!.setCancelable(false)
        myLoadingDialog!!.setMessage("Please wait...")
        myLoadingDialog!!.show()
    }

    //region BatchDelete

    private lateinit var dialogBuilder: MaterialAlertDialogBuilder

    /**
     * Reused for every delete confirmation. Each show() builds a new dialog from the builder's
     * latest title, message and buttons.
     */
    private lateinit var confirmationDialogBuilder: MaterialAlertDialogBuilder
    private var isOnline = false
    var networkReceiver: NetworkChangeReceiver? = null
    /**
     * The message is rendered as HTML, and the failure lists from batch delete are built with HTML
     * formatting. The shared builder is reconfigured on each call, so stale settings are
     * overwritten.
     */
    private fun showSavedDialog(message: String?) {
        dialogBuilder.setCancelable(true)
            .setTitle(R.string.batch_delete_alert_title)
            .setNegativeButton(R.string.dismiss) { dialog: DialogInterface?, which: Int -> }
            .setMessage(Html.fromHtml(message))
            .show()
    }
    //endregion

    var sortOrder: SortOrder = SortOrder.az

    /**
     * An inner class, so it can reach the fragment's views, dialogs and userPrompt list directly.
     */
    inner class DownloadProjectListBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            if (action != null) {
                when (action) {

                    "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_PROJECT_INFOBAR" -> {
                        updateProjectInfoBar()
                    }

                    "com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_PROJECT_LIST_DOWNLOAD_FAILURE_ACTION" -> {
                        // The loading dialog is dismissed only if it exists and is showing,
                        // because a list download failure can arrive with no delete in progress.
                        if (myLoadingDialog?.isShowing == true) {
                            myLoadingDialog!!.dismiss()
                        }
                        swipeListView!!.isRefreshing = false
                        val resultMessage =
                            intent.getStringExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE")

                        showSavedDialog(resultMessage)
                    }

                    "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_PROJECT_DOWNLOAD_SUCCESS_ACTION" -> {
                        swipeListView!!.isRefreshing = false

                        val result = intent.getStringExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE")

                    }
                    "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_PROJECT_DOWNLOAD_STARTED_ACTION" -> {
                        // The download-started broadcast shows the spinner even when the download
                        // was not started by a pull-to-refresh.
                        swipeListView!!.isRefreshing = true
                    }
                    /**********
                     * Batch Delete
                     */
                    "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_PROJECT_BATCH_DELETE_STARTED_ACTION" -> showProgressDialog()

                    "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_PROJECT_BATCH_DELETE_SUCCESS_ACTION" -> {
                        // This dialog is the one created by the batch-delete-started broadcast.
                        myLoadingDialog!!.dismiss()
                        val failedModels =
                            HashMap<String, String>()

                        // Each entry is one entity's outcome. Successes are removed from the local
                        // store by entity id. Failures are looked up to get a display project id
                        // and recorded with their error message.
                        val result =
                            intent.getSerializableExtra("com.jalvovex.core.ui.KEY_MODELS") as List<DeleteBatchEntitiesResponseModel>
                        for (model in result) {
                            if (model.error == null) {
                                ProjectCRUD.remove(
                                    this@ProjectListFragment.context,
                                    model.entity.entity_ID
                                )
                            } else {
                                val projectModel = ProjectCRUD.get(
                                    context, model.entity.entity_ID
                                )!!
                                val tripName = projectModel.projectID

                                val message = model.error.message

                                // Keyed by project id, so two failures for the same id keep only
                                // the last message.
                                failedModels[tripName] = message.orEmpty()
                            }
                        }

                        var results = ""

                        // Each failure becomes an HTML fragment from
                        // ActivitiesListFragment.formatAsHtml, and the fragments are concatenated
                        // for one dialog.
                        for ((key, value) in failedModels) {
                            results += ActivitiesListFragment.formatAsHtml(key, value)
                        }

                        //display
                        if (results === "") {
                            // results is still the starting empty string only when no entity
                            // failed, so success shows a toast and any failure shows the dialog.
                            Toast.makeText(
                                this@ProjectListFragment.context,
                                R.string.delete_success_message,
                                Toast.LENGTH_SHORT
                            ).show()
                        } else {
                            showSavedDialog(results)
                        }
                        // The amounts are redrawn from cached values after the deletions.
                        updateProjectInfoBar()
                    }

                    "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_PROJECT_BATCH_DELETE_UI" -> {
                        // details is the batch that was sent. errorModel is the server's prompt
                        // about it, which carries the question and the allowed answers.
                        val details =
                            intent.getParcelableExtra<DeleteBatchEntityListModel>("com.jalvovex.core.ui.key_model")

                        val errorModel: ServerException =
                            intent.getSerializableExtra("com.jalvovex.core.ui.KEY_ERROR_MODEL") as ServerException

                        // The server has asked a question about the batch delete. Each answer sets
                        // userSelection on the error, appends it to userPrompt and resends the
                        // whole batch with every answer given so far. userPrompt is cleared when a
                        // new batch delete starts, so answers build up over that batch only.
                        userInteraction = UserInteractionUtils.createUserInteractionDialog(activity)

                        // The button flags, prompt and title are derived from the error before any
                        // button is attached.
                        UserInteractionUtils.udpateFlagsForButtons(errorModel)
                        UserInteractionUtils.udpatePromptAndTitle(errorModel)

                        if (UserInteractionUtils.isYesAndNo) {
                            if (UserInteractionUtils.isYes) {
                                // Yes goes on the dialog's negative button slot and No on the
                                // positive one. Whichever is tapped resends the batch, then calls
                                // UserInteractionUtils.destroy().
                                userInteraction?.setNegativeButton(
                                    "Yes"
                                ) { dialog, which ->
                                    errorModel.userSelection =
                                        UserButtonOptionSelection.Yes.code
                                    userPrompt.add(errorModel)

                                    details?.setUserPrompts(userPrompt)


                                    ProjectSyncUploadIntentService.startActionBatchDelete(
                                        this@ProjectListFragment.context,
                                        details
                                    )

                                    UserInteractionUtils.destroy()
                                }
                            }
                            if (UserInteractionUtils.isNo) {
                                userInteraction?.setPositiveButton("No") { dialog, which ->
                                    errorModel.userSelection = UserButtonOptionSelection.No.code

                                    userPrompt.add(errorModel)

                                    details?.setUserPrompts(userPrompt)

                                    ProjectSyncUploadIntentService.startActionBatchDelete(
                                        this@ProjectListFragment.context,
                                        details
                                    )

                                    UserInteractionUtils.destroy()
                                }
                            }
                        }
                        // Ok and Cancel follow the same placement and resend pattern as Yes and
                        // No.
                        if (UserInteractionUtils.isOkAndCancel) {
                                if (UserInteractionUtils.isOk) {
                                    userInteraction?.setNegativeButton("Ok") { dialog, which ->
                                        errorModel.userSelection =
                                            UserButtonOptionSelection.OK.code
                                        userPrompt.add(errorModel)
                                        details?.setUserPrompts(userPrompt)


                                        ProjectSyncUploadIntentService.startActionBatchDelete(
                                            this@ProjectListFragment.context,
                                            details
                                        )

                                        UserInteractionUtils.destroy()
                                    }
                                }
                                if (UserInteractionUtils.isCancel) {
                                    userInteraction?.setPositiveButton("Cancel") { dialog, which ->
                                        errorModel.setUserSelection(
                                            UserButtonOptionSelection.Cancel.getCode()
                                        )
                                        userPrompt.add(errorModel)
                                        details?.setUserPrompts(userPrompt)


                                        ProjectSyncUploadIntentService.startActionBatchDelete(
                                            this@ProjectListFragment.context,
                                            details
                                        )
                                        UserInteractionUtils.destroy()
                                    }
                                }
                        }
                        // The prompt cannot be dismissed without an answer, so every close of this
                        // dialog resends the batch.
                        userInteraction?.setCancelable(false)?.show()
                    }
                    "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_PROJECT_STRUCTURE_DOWNLOAD_FAILURE_ACTION" -> {
                        // Handled the same way as a list download failure: the loading dialog and
                        // spinner are stopped, and the message is shown.
                        if (myLoadingDialog?.isShowing == true) {
                            myLoadingDialog!!.dismiss()
                        }
                        swipeListView!!.isRefreshing = false
                        val resultMessage =
                            intent.getStringExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE")

                        showSavedDialog(resultMessage)
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Request code for the filter screen, matched in onActivityResult.
         */
        private const val REQUEST_APPLY_PROJECT_FILTER = 4002

        /**
         * The one loader id used by every initLoader and restartLoader call here, so each restart
         * replaces the single project list query.
         */
        private const val SEARCH_EMPLOYEE_LIST_LOADER = 3

        /**
         * Paired by index with toViews, so both arrays must keep the same length and order.
         * HasChild and Attachments map to image views drawn by the ViewBinder.
         */
        var fromColumns = arrayOf(
            "DisplayProject",
            "ClientID",
            "ManagerFullName",
            "HasChild",
            "Attachments"
        )

        var toViews = intArrayOf(
            R.id.textViewProjectListItemDisplay,
            R.id.textViewProjectListItemClient,
            R.id.textViewProjectListItemManager,
            R.id.imageViewProjectListHasChildren,
            R.id.imageViewProjectListHasAttachment
        )

        /**
         * Creates the fragment with no arguments; it needs none, since all state is set up in
         * onCreate and onCreateView.
         */
        @JvmStatic
        fun newInstance(): ProjectListFragment {

            return ProjectListFragment()
        }
    }
}
