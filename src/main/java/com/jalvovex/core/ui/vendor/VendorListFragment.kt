/*
 * Shows the vendor list from the local vendor content provider through a CursorLoader, while
 * background intent services download vendor pages into local storage and report back through
 * local broadcasts. onCreate starts the delete-history sync and a page download, then builds the
 * cursor adapter. onCreateView wires up the list, swipe refresh, scroll paging and loader 8.
 * onResume registers the broadcast receiver and network observer and restarts loader 8. onPause
 * unregisters them, so the receiver acts only while the fragment is resumed. The search text, sort
 * order and saved status filter are all read in onCreateLoader whenever loader 8 restarts, and
 * batch deletes run through the upload service, which may send back server prompts that are
 * answered and resent.
 */
package com.jalvovex.core.ui.vendor

import android.app.ProgressDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.ConnectivityManager
import android.net.Uri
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
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.cursoradapter.widget.SimpleCursorAdapter
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.loader.app.LoaderManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.jalvovex.core.R
import com.jalvovex.core.global.CurrencyUtils
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.Enums.GlobalSettingDecimalPlaces
import com.jalvovex.core.global.Enums.ModuleNames
import com.jalvovex.core.global.Enums.SnackBarMessage
import com.jalvovex.core.global.Enums.SortOrder
import com.jalvovex.core.global.Enums.UserButtonOptionSelection
import com.jalvovex.core.global.NonPersistantPrefs
import com.jalvovex.core.global.SharedPrefs
import com.jalvovex.core.global.UserInteractionUtils
import com.jalvovex.core.global.Utils
import com.jalvovex.core.global.analytics.AnalyticUtils
import com.jalvovex.core.global.customlabels.LabelStore
import com.jalvovex.core.global.filters.VendorFilterPref
import com.jalvovex.core.model.DeleteBatchEntitiesResponseModel
import com.jalvovex.core.model.DeleteBatchEntityListModel
import com.jalvovex.core.model.VendorModel
import com.jalvovex.core.model.exceptions.ServerException
import com.jalvovex.core.model.filter.VendorFilterModel
import com.jalvovex.core.model.security.Module
import com.jalvovex.core.poseidon.storage.crud.VendorCRUD
import com.jalvovex.core.poseidon.sync.broadcastreceivers.BroadcastUtils
import com.jalvovex.core.poseidon.sync.pagedsync.DeleteHistorySyncIntentService
import com.jalvovex.core.poseidon.sync.pagedsync.VendorPageSyncIntentService
import com.jalvovex.core.poseidon.sync.pagedsync.VendorSearchSyncIntentService
import com.jalvovex.core.poseidon.sync.uploadsync.VendorSyncUploadIntentService
import com.jalvovex.core.poseidon.sync.vendor.VendorProviderContract
import com.jalvovex.core.ui.InfoBarIntentService
import com.jalvovex.core.ui.activitycode.ActivitiesListFragment
import com.jalvovex.core.ui.custom.CheatSheet
import com.jalvovex.core.ui.dashboard.DashBoard
import com.jalvovex.core.ui.filter.add.FilterSaveModel
import com.jalvovex.core.ui.filter.view.FilterActivity
import com.jalvovex.core.ui.observers.NetworkChangeReceiver
import com.jalvovex.core.ui.uiutils.UIutils
import com.jalvovex.core.ui.uiutils.inflextedforms.WordPluralise
import com.jalvovex.core.ui.vendor.adapter.VendorListAdapter
import com.jalvovex.core.ui.vendor.edit.VendorEditActivity
import com.jalvovex.core.ui.vendor.filter.VendorFilterFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar
import java.util.Observable
import java.util.Observer
import kotlin.math.abs

class VendorListFragment : Fragment(), LoaderManager.LoaderCallbacks<Cursor>,
    AdapterView.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener, View.OnClickListener,
    SearchView.OnQueryTextListener, AbsListView.MultiChoiceModeListener, VendorListAdapter.OnCallButtonListener,
    Observer {

    // Declare variables
    private var listView: ListView? = null
    /**
     * Adapter bound to fromColumns and toViews. It starts with no cursor, and the loader callbacks
     * swap cursors in and out, so it always shows the latest query result for loader 8.
     */
    private var simpleCursorAdapter: VendorListAdapter? = null
    /**
     * Assigned only in onCreateOptionsMenu. The scroll listener and sort() dereference it with !!,
     * so both rely on the options menu having been created first.
     */
    private var searchView: SearchView? = null
    private var swipeListView: SwipeRefreshLayout? = null
    /**
     * Shared by showSavedDialog for delete results and download failures. Each call sets title,
     * message and button again before showing.
     */
    private lateinit var dialogBuilder: MaterialAlertDialogBuilder
    /**
     * Reused for every multi-number call prompt. Each use replaces the title and the list adapter
     * before it shows.
     */
    private var callDialogBuilder: MaterialAlertDialogBuilder? = null
    private lateinit var confirmationDialogBuilder: MaterialAlertDialogBuilder
    /**
     * Created in onCreate with an empty filter model and targeted back at this fragment. It
     * appears only through showFilterDialog, using the child fragment manager stored in fm.
     */
    private var filterDialogFragment: VendorFilterFragment? = null
    private var fm: FragmentManager? = null
    /**
     * Loading footer added to the list. It counts as one adapter item, which the select-all
     * handler relies on when it skips the last position.
     */
    private lateinit var footer: View
    private lateinit var infoBarVendor: CardView
    private var textViewInfobar1: TextView? = null
    private var textViewInfobar2: TextView? = null
    private var textViewInfobar3: TextView? = null
    private var infobarHrs1: TextView? = null
    private var infobarHrs2: TextView? = null
    private var infobarHrs3: TextView? = null
    private var infobarDescription1: TextView? = null
    private var infobarDescription2: TextView? = null
    private var infobarDescription3: TextView? = null
    var fab: FloatingActionButton? = null
    var contentView: View? = null
    /**
     * One intent reused for every row tap. Its extras are overwritten on each click, so it always
     * carries the id of the most recently tapped vendor.
     */
    private var mIntentVendor: Intent? = null
    private var myLoadingDialog: ProgressDialog? = null
    /**
     * Starts false and changes only when the network observable calls update(). It gates both
     * adding a vendor from the fab and batch deleting.
     */
    private var isOnline: Boolean = false
    /**
     * Property name sent with every search request. Paging and sorting reuse it, so a search keeps
     * matching on the same property.
     */
    private val SEARCH_PROPERTY: String = "Company"
    /**
     * Shared sort direction. onCreateLoader turns it into ASC or DESC, and every page, search and
     * filter request passes it on.
     */
    var sortOrder: SortOrder = SortOrder.az
    /**
     * Extra search properties sent with every search request from scrolling, sort and query
     * submission.
     */
    var SEARCH_PROPERTIES: ArrayList<String> = SearchPropertiesList()
    /**
     * A single instance, registered in onResume and unregistered in onPause. Keeping the same
     * object is what lets the unregister call match the registration.
     */
    var downloadVendorListBroadcastReceiver: DownloadVendorListBroadcastReceiver =
        DownloadVendorListBroadcastReceiver()
    var networkReceiver: NetworkChangeReceiver? = null
    /**
     * Server prompts answered during the current batch delete. Each answer is appended and the
     * whole list is resent with the batch. It is cleared in deleteCheckedEntries when a new batch
     * starts.
     */
    var userPrompt: MutableList<ServerException> = ArrayList()
    private var userInteraction: MaterialAlertDialogBuilder? = null
    /**
     * The four permission flags default to true. Only setVendorSecurity overwrites them, and only
     * when the dashboard supplies a vendor security module.
     */
    private var allowAddNew = true
    private var allowUpdate = true
    private var allowDelete = true
    private var allowRead = true
    /**
     * Context captured in onCreate. The call-button, refresh and default-loader paths use it
     * instead of calling context again.
     */
    private var ctx: Context? = null

    /* Block starts here---> A block of instruction executed when the fragment is created */
    override fun onCreate(
        savedInstanceState: Bundle?
    ) {
        super.onCreate(savedInstanceState)
        //Instantiate variables
        confirmationDialogBuilder = MaterialAlertDialogBuilder(requireContext())
        // Captured before anything else here needs it. callDialogBuilder below asserts it is
        // non-null.
        ctx = context
        // Asks the delete-history service to run every time the fragment is created.
        DeleteHistorySyncIntentService.startActionGetDeleteHistory(ctx)
        // Starts page downloads sized to what is already stored locally. It touches no views, so
        // it can run before the adapter and layout exist.
        updateList()
        dialogBuilder = MaterialAlertDialogBuilder(requireContext())
        fm = childFragmentManager
        callDialogBuilder = MaterialAlertDialogBuilder(ctx!!)
        // The filter dialog is built up front. The target fragment is set with REQUEST_CODE_FILTER
        // so a result can be routed back here.
        filterDialogFragment = VendorFilterFragment.newInstance(VendorFilterModel())
        filterDialogFragment?.setTargetFragment(
            this, REQUEST_CODE_FILTER
        )
        // Intent for the vendor screen. onItemClick fills it in and launches it in detail mode.
        mIntentVendor = Intent(activity, VendorActivity::class.java)

        // Initialize simple cursor adapter
        simpleCursorAdapter = VendorListAdapter(
            ctx, R.layout.vend_vendor_list_item, null, fromColumns, toViews, 0
        )
        // Show the attachment icon only for vendors that have attachments
        val binder = SimpleCursorAdapter.ViewBinder { view, cursor, columnIndex ->
            if (columnIndex == cursor.getColumnIndex("Attachments")) {
                // The binder handles only the Attachments column. For VendorID and Company it
                // returns false, and the adapter's default text binding runs instead.
                val ImageView: ImageView = view as ImageView
                // A null Attachments value and a zero value both hide the icon. Any other count,
                // for example 3, shows it.
                if (!cursor.isNull(cursor.getColumnIndex("Attachments"))) {
                    if (cursor.getInt(cursor.getColumnIndex("Attachments")) != 0) {
                        ImageView.setVisibility(View.VISIBLE)
                    } else {
                        ImageView.setVisibility(View.GONE)
                    }
                } else {
                    ImageView.setVisibility(View.GONE)
                }
                // Returning true tells SimpleCursorAdapter the view is already bound, so it skips
                // its own binding for this column.
                return@ViewBinder true
            }
            false
        }
        // Installed before any cursor arrives, so the first loaded rows already use it.
        simpleCursorAdapter!!.setViewBinder(binder)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view: View = inflater.inflate(
            R.layout.vend_fragment_vendor_list, container, false
        )
        // The info bar views are looked up first because infoBarFetchDetails and
        // updateVendorInfoBar later dereference them with !!.
        infoBarValues(view)
        initInfoBarHours(view)
        initInfoBarDescription(view)
        initInfoBarLinearLayout(view)
        // Runs before onResume so that, when performance widgets are disallowed, the info-bar
        // preference is already off when infoBarFetchDetails reads it.
        setVendorSecurity()
        contentView = view
        listView = view.findViewById(R.id.vendor_list)
        // Without this, onCreateOptionsMenu never runs and searchView stays null.
        setHasOptionsMenu(true)
        swipeListView = view.findViewById(R.id.vendor_swipe_to_refresh_list)
        swipeListView!!.setOnRefreshListener(this)
        listView!!.setMultiChoiceModeListener(this)
        listView!!.setAdapter(simpleCursorAdapter)
        simpleCursorAdapter!!.setOnCallButtonClickListener(this)
        // The empty view has permission, text, image and filter-icon parts, which onResume shows
        // or hides.
        listView!!.setEmptyView(view.findViewById(com.bqecore.R.id.emptyLayoutGeneralList))
        listView!!.setOnItemClickListener(this)
        // Loader id 8 is used everywhere in this class. An empty Bundle means no search text, so
        // the status-filter or active-only query runs.
        loaderManager.initLoader(8, Bundle(), this)
        fab = view.findViewById(com.bqecore.R.id.fab)
        fab!!.setOnClickListener(this)
        // Inflated without a parent. addFooterView with isSelectable false keeps taps on the
        // loading row from reaching onItemClick.
        footer = inflater.inflate(R.layout.listview_loading_footer, null)
        listView!!.addFooterView(footer, null, false)
        /* Adding scroll listener on the list view for pagination */
        listView!!.setOnScrollListener(object : AbsListView.OnScrollListener {
            // Lowered when the list shrinks, for example after a refresh clears local rows.
            var previousTotalItemCount: Int = 0
            var scrollState: Int = 0
            // Starts at 2, so the info bar gets a small raised elevation before the first scroll
            // measurement.
            var distanceFromTop: Int = 2

            override fun onScrollStateChanged(view: AbsListView, _scrollState: Int) {
                // Kept so onScroll can tell a touch drag or a fling from a scroll caused by layout
                // changes, which should not request more pages.
                scrollState = _scrollState
            }

            override fun onScroll(
                view: AbsListView,
                firstVisibleItem: Int,
                visibleItemCount: Int,
                totalItemCount: Int
            ) {
                run {
                    val lastVisibleItem = firstVisibleItem + visibleItemCount
                    // Fires only when the last visible row is the end of the list and the list is
                    // not at the top. A list that fits on one screen therefore never pages.
                    if (firstVisibleItem != 0 && lastVisibleItem == totalItemCount) {
                        val footerStartHeight: Int = listView!!.height
                        val footerEndHeight: Int = footer.bottom

                        // The footer's bottom edge equals the list height only when the footer is
                        // fully shown at the bottom of the list.
                        if (footerStartHeight == footerEndHeight) {

                            if (totalItemCount < previousTotalItemCount) {
                                previousTotalItemCount = totalItemCount
                            }
                            // More rows are requested when the user drags at the end of the list,
                            // or during any fling.
                            if (((lastVisibleItem >= totalItemCount) && (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL)) || (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING)) {

                                // Show the loading footer and request the next page
                                footer.visibility = View.VISIBLE
                                // A blank query pages the plain vendor list. Any other text
                                // continues the current search, so paged rows keep matching the
                                // query.
                                val isBlank = searchView!!.query.toString().trim { it <= ' ' }.isEmpty()
                                // totalItemCount includes the footer. With 50 rows loaded it is
                                // 51, and 51 / 25 truncates to 2, which is sent as the skip value
                                // with a take of 25.
                                if (isBlank) {

                                    //(context,take,skip,getnext,sortorder)
                                    VendorPageSyncIntentService.startActionGetPage(
                                        context,
                                        25,
                                        Math.abs(totalItemCount / 25),
                                        true,
                                        sortOrder
                                    )
                                } else {
                                    // Uses the same skip arithmetic as the plain page request,
                                    // with the current query text and sort order.
                                    VendorSearchSyncIntentService.startActionSearch(
                                        context,
                                        SEARCH_PROPERTY,
                                        searchView!!.query.toString(),
                                        25,
                                        Math.abs(totalItemCount / 25),
                                        SEARCH_PROPERTIES,
                                        sortOrder
                                    )
                                }
                            }
                        }
                    }
                }

                // Raise the info bar while the list is scrolled near the top
                if (listView!!.getChildAt(0) != null) {
                    // Only updated while the list has child views. With an empty list the last
                    // measured value is kept.
                    distanceFromTop = listView!!.firstVisiblePosition
                }
                // Elevation and translationZ follow the first visible position plus 2. Position 3
                // gives 5.0, and from position 9 on the last value set stays.
                if (distanceFromTop < 9) {
                    infoBarVendor.elevation = distanceFromTop.toFloat() + 2.0f
                    infoBarVendor.translationZ = distanceFromTop.toFloat() + 2.0f
                }
            }
        })
        // The action bar title becomes the plural of the vendor module's custom label.
        bindCustomLabels()
        // The spinner shows until a download success, failure or info-bar broadcast turns it off.
        swipeListView!!.setRefreshing(true)
        return view
    }

    /**
     * Finds the info-bar card and its three value text views. updateVendorInfoBar fills those
     * views later.
     */
    private fun infoBarValues(view: View) {
        infoBarVendor = view.findViewById(R.id.infoBarPto)
        textViewInfobar1 = view.findViewById(com.bqecore.R.id.textViewInfobar1)
        textViewInfobar2 = view.findViewById(com.bqecore.R.id.textViewInfobar2)
        textViewInfobar3 = view.findViewById(com.bqecore.R.id.textViewInfobar3)
    }

    private fun initInfoBarDescription(view: View) {
        infobarDescription1 = view.findViewById(com.bqecore.R.id.infobarDescription1)
        infobarDescription2 = view.findViewById(com.bqecore.R.id.infobarDescription2)
        infobarDescription3 = view.findViewById(com.bqecore.R.id.infobarDescription3)
        // Fixed labels under the three values, in the order progress, unapproved records and
        // unpaid bills.
        infobarDescription1!!.text = "PROGRESS"
        infobarDescription2!!.text = "UNAPPROVED REC."
        infobarDescription3!!.text = "UNPAID BILLS"
    }

    private fun initInfoBarHours(view: View) {
        infobarHrs1 = view.findViewById(R.id.infobarHrs1)
        infobarHrs2 = view.findViewById(R.id.infobarHrs2)
        infobarHrs3 = view.findViewById(R.id.infobarHrs3)
        // The hours labels are not used for vendors, so all three are hidden.
        infobarHrs1!!.setVisibility(View.GONE)
        infobarHrs2!!.setVisibility(View.GONE)
        infobarHrs3!!.setVisibility(View.GONE)
    }

    /**
     * Reads three amounts from NonPersistantPrefs. Each view shows the value in short form from
     * minifyLargeNumbers and carries the full locale-formatted amount as its content description,
     * and each is then passed to CheatSheet.setup.
     */
    private fun updateVendorInfoBar() {
        textViewInfobar1!!.text = CurrencyUtils.minifyLargeNumbers(
            NonPersistantPrefs.getVendorWorkInProgress(
                context
            ), context, true
        )
        textViewInfobar1!!.contentDescription =
            CurrencyUtils.formatCurrencyBasedOnLocale(
                NonPersistantPrefs.getVendorWorkInProgress(context),
                context,
                true,
                false,
                null,
                GlobalSettingDecimalPlaces.Amount,
                true
            )
        CheatSheet.setup(textViewInfobar1)
        textViewInfobar2!!.text = CurrencyUtils.minifyLargeNumbers(
            NonPersistantPrefs.getVendorUnApprovedRecords(
                context
            ), context, true
        )
        textViewInfobar2!!.contentDescription =
            CurrencyUtils.formatCurrencyBasedOnLocale(
                NonPersistantPrefs.getVendorUnApprovedRecords(context),
                context,
                true,
                false,
                null,
                GlobalSettingDecimalPlaces.Amount,
                true
            )
        CheatSheet.setup(textViewInfobar2)
        textViewInfobar3!!.text = CurrencyUtils.minifyLargeNumbers(
            NonPersistantPrefs.getVendorUnpaidBills(context), context, true
        )
        textViewInfobar3!!.contentDescription =
            CurrencyUtils.formatCurrencyBasedOnLocale(
                NonPersistantPrefs.getVendorUnpaidBills(context),
                context,
                true,
                false,
                null,
                GlobalSettingDecimalPlaces.Amount,
                true
            )
        CheatSheet.setup(textViewInfobar3)
    }

    /**
     * With the info-bar preference on, this starts the info-bar service and shows the values
     * already stored. When the service broadcasts its INFOBAR action, the receiver calls
     * updateVendorInfoBar again. With the preference off, the card is hidden.
     */
    private fun infoBarFetchDetails() {
        if (SharedPrefs.getVendorInfoBarOnOFF(context)) {
            InfoBarIntentService.startActionVendorInfobar(requireContext())
            updateVendorInfoBar()
        } else infoBarVendor.visibility = View.GONE
    }

    /**
     * Runs only when online. It deletes every locally stored vendor and then requests the first
     * page of 25 from skip 0, so the list restarts from the top.
     */
    private fun refreshList() {

        if (Utils.isInternetAvailablity(context)) {
            VendorCRUD.removeAll(context)
            VendorPageSyncIntentService.startActionGetPage(
                context,
                25,
                0,
                true,
                sortOrder
            )
        }
    }

    /**
     * Re-downloads as many vendors as are already stored, so a refresh keeps the depth the user
     * has scrolled to. Fewer than 25 local rows fall through to refreshList, and nothing happens
     * while offline.
     */
    private fun updateList() {
        if (Utils.isInternetAvailablity(context)) {

            val localCount: Long = VendorCRUD.getCount(context).toLong()

            val TAKE_COUNT: Long = 25
            if (localCount >= TAKE_COUNT) {
                // localCount rounded down to a multiple of 25. For 60 local rows this gives 50;
                // abs has no effect on a non-negative count.
                val skipCount = TAKE_COUNT * (abs(localCount / TAKE_COUNT))
                val BULK_TAKE = 1000L
                // Up to 1000 rounded rows are fetched in one request with take set to the full
                // local count. With 60 rows, 50 + (60 - 50) = 60, and with 1010 rows, skipCount
                // 1000 still qualifies and take is 1010.
                if (skipCount <= BULK_TAKE) {
                    VendorPageSyncIntentService.startActionGetPage(
                        context,
                        (skipCount + (localCount - skipCount)),
                        0,
                        true,
                        sortOrder
                    )

                    return
                }
                // Reload the locally stored records in pages of BULK_TAKE, then the remainder
                val skipTurnStileCount = skipCount / BULK_TAKE
                // Above 1000 rows the count is split into full 1000-row pages plus a remainder.
                // For example, 2540 local rows round to 2525, giving 2525 / 1000 = 2 bulk pages
                // and 2540 - 2000 = 540 rows left over.
                val skipCount1 = localCount - BULK_TAKE * skipTurnStileCount
                // Each pass requests one 1000-row page by index, from 0 to skipTurnStileCount - 1,
                // and passes the total page count along with it.
                val startTurnStile = 0
                val endTurnStile = skipTurnStileCount
                for (turnstileCount in startTurnStile until endTurnStile) {
                    VendorPageSyncIntentService.startActionGetPages(
                        context,
                        BULK_TAKE,
                        turnstileCount.toInt(),
                        endTurnStile,
                        sortOrder
                    )
                }
                // The leftover rows are requested as page endTurnStile (2 in the example) with
                // getnext set to false. The request is skipped when the count is an exact
                // multiple of 1000.
                if (skipCount1 > 0) {
                    // The leftover request still asks for BULK_TAKE rows, and its page index
                    // equals the number of full pages.
                    VendorPageSyncIntentService.startActionGetPage(
                        context,
                        BULK_TAKE,
                        endTurnStile.toInt(),
                        false,
                        sortOrder
                    )
                }
                return
            }
            // Reached only with fewer than 25 local rows. The list is cleared and reloaded from
            // its first page.
            refreshList()
        }
    }

    /**
     * Reads the vendor module from DashBoard.securityModuleModel. If the module is null, all four
     * flags keep their defaults of true. Hidden performance widgets switch the info-bar preference
     * off, and this method never switches it back on.
     */
    private fun setVendorSecurity() {
        val securityModuleModel = DashBoard.securityModuleModel
        val vendorSecurityModule: Module? =
            securityModuleModel.vendorSecurityModule
        if (vendorSecurityModule != null) {
            allowAddNew = vendorSecurityModule.allow_Add_New.isAccessible
            allowDelete = vendorSecurityModule.allow_Delete.isAccessible
            allowRead = vendorSecurityModule.allow_Read.isAccessible
            allowUpdate = vendorSecurityModule.allow_Update.isAccessible
            val showPerformance =
                vendorSecurityModule.show_Performance_Widgets.isAccessible
            if (!showPerformance) {
                SharedPrefs.setVendorInfoBarOnOFF(false, context)
            }
        }
    }

    private fun initInfoBarLinearLayout(view: View) {}
    /**
     * Casts the host to AppCompatActivity and asserts a support action bar. Hosting this fragment
     * anywhere else throws.
     */
    private fun bindCustomLabels() {
        val labelStore = LabelStore(context)
        (activity as AppCompatActivity).supportActionBar!!.title =
            WordPluralise.pluraliseWord(labelStore.getMainLabelFor(ModuleNames.Vendor))
    }

    /* Finishes the onResume to fill in the listView with latest changes.*/
    override fun onResume() {
        super.onResume()

        // Without read access the permission notice replaces the empty-list text and image.
        if (!allowRead) {
            listView!!.getEmptyView()
                .findViewById<LinearLayout>(R.id.permissionSection)
                .visibility = View.VISIBLE
            listView!!.getEmptyView().findViewById<TextView>(R.id.textViewEmptyList).visibility =
                View.GONE
            listView!!.getEmptyView().findViewById<ImageView>(R.id.imageViewEmptyList).visibility =
                View.GONE
        } else {

            listView!!.getEmptyView().findViewById<LinearLayout>(R.id.permissionSection)
                .visibility = View.GONE
            val tvEmptyList: TextView = listView!!.getEmptyView().findViewById(R.id.textViewEmptyList)
            tvEmptyList.visibility = View.VISIBLE

            /*Check if filter is on*/
            val shouldUseFilter: Boolean = VendorFilterPref.getShouldUseFiltersForVendorList(context)

            if (shouldUseFilter) {
                tvEmptyList.setText(R.string.emptylayout_filterMessage)
                listView!!.getEmptyView().findViewById<FrameLayout>(R.id.fLEmptyListFilterIcon)
                    .visibility = View.VISIBLE
            } else {
                listView!!.getEmptyView().findViewById<FrameLayout>(R.id.fLEmptyListFilterIcon)
                    .visibility = View.GONE
                tvEmptyList.text = "Your " + WordPluralise.pluraliseWord(
                    LabelStore(
                        context
                    ).getMainLabelFor(ModuleNames.Vendor)
                ) + " will live here."
            }
        }

        // The seven actions that DownloadVendorListBroadcastReceiver handles. An action left out
        // of this list never reaches the receiver.
        val filterList = java.util.ArrayList<String>()
        filterList.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_VENDOR_DOWNLOAD_SUCCESS_ACTION")
        filterList.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_VENDOR_DOWNLOAD_FAILURE")
        filterList.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_VENDOR_DOWNLOAD_STARTED_ACTION")
        filterList.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_VENDOR_BATCH_DELETE_STARTED_ACTION")
        filterList.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_VENDOR_BATCH_DELETE_SUCCESS_ACTION")
        filterList.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_VENDOR_INFOBAR")
        filterList.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_VENDOR_BATCH_DELETE_UI")
        val filter: IntentFilter = BroadcastUtils.buildIntentFilter(filterList)

        // Registered against the activity's local broadcast manager and paired with the unregister
        // in onPause, so broadcasts sent while paused are missed.
        LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(
            downloadVendorListBroadcastReceiver, filter
        )

        networkReceiver = NetworkChangeReceiver()
        // A new connectivity receiver is created on each resume and unregistered in onPause, so
        // only one is registered at a time.
        requireActivity().registerReceiver(
            networkReceiver,
            IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        )
        // Connectivity changes reach this fragment through update(), which sets isOnline and shows
        // or hides the fab.
        NetworkChangeReceiver.getObservable()!!.addObserver(this)


        // Restarting the loader on every resume picks up a filter that was changed in
        // FilterActivity.
        loaderManager.restartLoader(8, Bundle(), this)

        infoBarFetchDetails()

    }

    /* Unregisters the receivers and stops the refresh indicator as the fragment pauses */
    override fun onPause() {
        // Undoes every registration made in onResume, in the same order.
        super.onPause()

        LocalBroadcastManager.getInstance(
            requireActivity()
        ).unregisterReceiver(downloadVendorListBroadcastReceiver)

        requireActivity().unregisterReceiver(networkReceiver)
        NetworkChangeReceiver.getObservable()!!.deleteObserver(this)
        // Clears the spinner, because the broadcast that would normally stop it can no longer
        // arrive.
        swipeListView!!.isRefreshing = false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops any page sync still running for this list when the fragment is destroyed.
        VendorPageSyncIntentService.forceStop(context)
    }

    /* Block starts here---> This block of instruction let the app know that there is an options menu for the tab so that when options menu creates this piece of code runs and adding items to it*/
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(
            R.menu.vendor_code_list_menu, menu
        )
        val searchMenuItem: MenuItem = menu.findItem(R.id.menu_item_vendor_list_search)
        // The only place searchView is assigned. Paging and sort() depend on this having run.
        searchView = searchMenuItem.actionView as SearchView
        searchView!!.setOnQueryTextListener(this)
        searchView!!.setOnSearchClickListener(this)
        // Closing the search brings back the filter action, collapses the search view and restarts
        // the loader with no query, so the full list returns.
        val closeButton: ImageView = searchView!!.findViewById(R.id.search_close_btn)
        closeButton.setOnClickListener {
            menu.findItem(R.id.menu_item_vendor_list_filter)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
            if (!searchView!!.isIconified) {
                searchView!!.isIconified = true
            }

            /* Restart the Loader */loaderManager.restartLoader(
                8,
                Bundle(),
                this
            )
        }
        // This listener replaces the one set just above. Opening search moves the filter and
        // select-all actions into the overflow menu.
        searchView!!.setOnSearchClickListener { v ->
            menu.findItem(R.id.menu_item_vendor_list_filter)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER)
            menu.findItem(R.id.list_select_all)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER)
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // The shared menu includes a reopen item that has no use on this list.
        menu.findItem(R.id.reopen).isVisible = false
        super.onPrepareOptionsMenu(menu)
    }

    /* If any Item of options menu is selected it executes this block which applies the action for the item (whatever the name means )
     * based on what the user chooses to do */
    override fun  // Handle item selection
            onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.list_select_all -> {
                AnalyticUtils.logEvent("select all", "user_interface", ModuleNames.Vendor.name, requireContext())
                // Checks every position except the footer. For 25 rows the adapter count is 26, so
                // positions 0 to 24 are checked.
                if (item.itemId == R.id.list_select_all) {
                    // The last adapter item is the loading footer
                    for (position in 0 until listView!!.getAdapter().count - 1) {
                        listView!!.setItemChecked(position, true)
                    }
                    return true
                }
                sortOrder = SortOrder.az
                sort()
                return true
            }

            R.id.menu_item_vendor_list_filter -> {
                AnalyticUtils.logEvent("filter", "user_interface", ModuleNames.Vendor.name, requireContext())
                // Opens the filter screen with the module and current sort order. The result
                // returns to onActivityResult under REQUEST_APPLY_VENDOR_FILTER.
                val filterIntent =
                    Intent(activity, FilterActivity::class.java)
                filterIntent.putExtra(
                    "com.jalvovex.core.ui.KEY_MODULE",
                    ModuleNames.Vendor
                )
                filterIntent.putExtra(
                    "com.jalvovex.core.ui.KEY_SORT_ORDER",
                    sortOrder
                )
                startActivityForResult(
                    filterIntent,
                    REQUEST_APPLY_VENDOR_FILTER
                )
                return true
            }

            // Both sort items set the direction and then call sort(), which reloads from the first
            // page.
            R.id.sort_az -> {
                sortOrder = SortOrder.az
                sort()
                return true
            }

            R.id.sort_za -> {
                sortOrder = SortOrder.za
                sort()
                return true
            }
        }
        return false
    }

    /* Reloads the list in the current sort order, keeping the current search text.*/
    private fun sort() {
        // A blank query requests page 0 and restarts the loader with no arguments. Otherwise the
        // search is rerun from skip 0, and the loader receives the trimmed query so the local rows
        // match it.
        val filterText: String =
            searchView!!.getQuery().toString().trim { it <= ' ' }
        if (TextUtils.isEmpty(filterText)) {
            VendorPageSyncIntentService.startActionGetPage(
                context,
                25,
                0,
                true,
                sortOrder
            )
            loaderManager.restartLoader(8, Bundle(), this)
        } else {
            VendorSearchSyncIntentService.startActionSearch(
                context,
                SEARCH_PROPERTY,
                filterText,
                25,
                0,
                SEARCH_PROPERTIES,
                sortOrder
            )
            val args: Bundle = Bundle()
            args.putString("com.jalvovex.core.ui.KEY_SEARCH_PROPERTY_VALUE", filterText)
            loaderManager.restartLoader(8, args, this)
        }
    }

    private fun showFilterDialog() {
        // Shown through the child fragment manager under a fixed tag.
        filterDialogFragment!!.show(fm!!, "filterDialogFragment")
    }

    /**
     * Submitting a query starts a server search from skip 0 and also filters the rows already
     * stored locally through the loader.
     */
    override fun onQueryTextSubmit(_query: String): Boolean {
        AnalyticUtils.logEvent("search", "user_interface", ModuleNames.Vendor.name, requireContext())
        VendorSearchSyncIntentService.startActionSearch(
            context,
            SEARCH_PROPERTY,
            _query,
            25,
            0,
            SEARCH_PROPERTIES,
            sortOrder
        )
        val args: Bundle = Bundle()
        args.putString("com.jalvovex.core.ui.KEY_SEARCH_PROPERTY_VALUE", _query)
        loaderManager.restartLoader(8, args, this)
        return true
    }

    /**
     * Runs on every keystroke and only filters local rows. No network request is made until the
     * query is submitted or the user scrolls.
     */
    override fun onQueryTextChange(_query: String): Boolean {
        val queryParam: Bundle = Bundle()
        queryParam.putString("com.jalvovex.core.ui.KEY_SEARCH_PROPERTY_VALUE", _query)
        loaderManager.restartLoader(8, queryParam, this)
        return true
    }

    /* Section for CursorLoader Callbacks */
    override fun onCreateLoader(
        id: Int, args: Bundle?
    ): Loader<Cursor> {

        // "-1" means no status restriction. Only statusCodeNext decides whether the two-status
        // query is used.
        var statusCode: String = "-1"
        var statusCodeNext: String = "-1"

        try {
            val shouldUseFilter: Boolean? = context.let {
                VendorFilterPref.getShouldUseFiltersForVendorList(
                    it
                )
            }
            if (shouldUseFilter == true) {
                var filterModels: MutableList<FilterSaveModel> = context.let {
                    VendorFilterPref.getVendorSavedFilter(
                        it,
                        true
                    )
                }

                // Looks for the saved filter whose enumName equals this exact key. If none
                // matches, both codes stay "-1".
                var statusFilter = filterModels.firstOrNull { it.filterOptionsModel.enumName == "EmployeeStatus&module=29"}

                if (statusFilter != null) {
                    if (statusFilter.useFilter) {
                        val selectedIDS = statusFilter.selectedModelIds

                        // The guids of the selected options named Active and Inactive, each "-1"
                        // when not selected. If only Active is selected, statusCodeNext stays "-1"
                        // and the active-only query below runs.
                        var activeGuid =
                            selectedIDS.firstOrNull { it.name == "Active" }?.guid?.toString() ?: "-1"
                        statusCode =  activeGuid

                        var inactiveGuid =
                            selectedIDS.firstOrNull { it.name == "Inactive" }?.guid?.toString() ?: "-1"
                        statusCodeNext =  inactiveGuid
                    }else{
                        statusCode = "-1"
                        statusCodeNext = "-1"
                    }
                }else {
                    statusCode = "-1"
                    statusCodeNext = "-1"
                }
            }else{
                statusCode = "-1"
                statusCodeNext = "-1"
            }
        }catch (E : Exception){E.printStackTrace()
            statusCodeNext = "-1"}


        // A missing key or null args leaves the text empty, and the status-based branches are
        // used.
        var filterText: String? = ""
        if (args != null && args["com.jalvovex.core.ui.KEY_SEARCH_PROPERTY_VALUE"] != null) {
            filterText = args["com.jalvovex.core.ui.KEY_SEARCH_PROPERTY_VALUE"].toString().trim { it <= ' ' }
        }
        var cursorLoader: CursorLoader? = null
        var sort: String?
        var order: String?
        order = "ASC"
        // SortOrder.za reverses every query below. All branches sort case-insensitively by
        // VendorID.
        if (sortOrder == SortOrder.za) {
            order = "DESC"
        }
        // A search ignores the status filter. Text "ac" becomes "%ac%" and is matched against
        // first name, last name, company and VendorID.
        if (!filterText.equals("", ignoreCase = true)) {
            sort = "VendorID COLLATE NOCASE $order"
            val projection: Array<String>? = null
            val selection: String? = "FirstName LIKE ?  OR LastName LIKE ?  OR Company LIKE ?  OR VendorID LIKE ? "
            val selectionArgs: Array<String>? = arrayOf("%" + filterText + "%",
                "%" + filterText + "%", "%" + filterText + "%", "%" + filterText + "%")
            cursorLoader = CursorLoader(
                requireActivity(), VendorProviderContract.VendorProv.CONTENT_URI, projection, selection, selectionArgs, sort
            )
        } else {
            // Two status codes are bound into IN(?,?). With only Inactive selected this becomes
            // IN("-1", inactiveGuid).
            if(statusCodeNext!="-1"){

                sort = "VendorID COLLATE NOCASE $order"
                val projection: Array<String>? = null
                val selection: String? = "Status IN(?,?) "
                val selectionArgs: Array<String>? = arrayOf(statusCode, statusCodeNext)

                cursorLoader = CursorLoader(
                    requireContext(), VendorProviderContract.VendorProv.CONTENT_URI, projection, selection, selectionArgs, sort
                )
            }else {
                sort = "VendorID COLLATE NOCASE $order"
                val projection: Array<String>? = null
                val selection: String? = "Status = ? "
                // With no search and no usable status filter, only vendors whose Status equals the
                // Active code are shown.
                val selectionArgs: Array<String>? = arrayOf(Enums.EmployeeStatus.Active.code.toString())

                // If ctx is null the loader stays null, and the non-null assertion below throws.
                cursorLoader = ctx?.let {
                    CursorLoader(
                        it, VendorProviderContract.VendorProv.CONTENT_URI, projection, selection, selectionArgs, sort
                    )
                }
            }
        }
        return cursorLoader!!
    }

    override fun onLoadFinished(
        cursorLoader: Loader<Cursor>, cursor: Cursor
    ) {
        // The loader owns the cursor it delivers. The adapter only displays whatever cursor is
        // swapped in.
        simpleCursorAdapter!!.swapCursor(cursor)
    }

    override fun onLoaderReset(
        cursorLoader: Loader<Cursor>
    ) {
        // Drops the adapter's reference so it no longer reads a cursor the loader is about to
        // close.
        simpleCursorAdapter!!.swapCursor(null)
    }


    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(
            requestCode, resultCode, data
        )
        // Returning from the filter screen refreshes only the info bar. The list itself reloads
        // when onResume restarts the loader.
        if (requestCode == REQUEST_APPLY_VENDOR_FILTER) {
            infoBarFetchDetails()
        }
    }

    override fun onItemClick(
        adapterView: AdapterView<*>?,
        view: View,
        position: Int,
        id: Long
    ) {
        // The item view's tag holds the vendor's id
        mIntentVendor!!.putExtra(
            "com.jalvovex.core.ui.key_parent_guid", view.tag.toString()
        )
        // detail_mode tells the vendor screen to open read-only details rather than the editor.
        mIntentVendor!!.putExtra(
            "vend_code_opening_mode_value", "detail_mode"
        )
        startActivity(mIntentVendor!!)
    }

    /**
     * Online refreshes re-download the stored depth through updateList, and download broadcasts
     * later stop the spinner. When offline, the spinner is stopped here.
     */
    override fun onRefresh() {
        if (Utils.isInternetAvailablity(ctx)) {
            updateList()
        } else {
            Snackbar.make(
                requireActivity().findViewById(android.R.id.content),
                R.string.offline_message,
                Snackbar.LENGTH_SHORT
            ).show()
            swipeListView!!.isRefreshing = false
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            com.bqecore.R.id.fab -> {
                // Opening the new-vendor editor needs both a connection and add permission. When
                // add permission is missing, that message wins over the offline one.
                if (isOnline && allowAddNew) {
                    val mIntentVendorEdit =
                        Intent(activity, VendorEditActivity::class.java)
                    mIntentVendorEdit.putExtra(
                        "vend_code_opening_mode_value", "new_mode"
                    )
                    startActivity(mIntentVendorEdit)
                } else {
                    if (!allowAddNew) {
                        UIutils.snackBarOfflineMessage(
                            context, view, SnackBarMessage.security
                        )
                    } else {
                        UIutils.snackBarOfflineMessage(context, view, SnackBarMessage.offline)
                    }
                }
            }
        }
    }

    /* Multi choice classes */
    override fun onItemCheckedStateChanged(
        actionMode: ActionMode,
        position: Int,
        id: Long,
        checked: Boolean
    ) {
        // The title shows the running count of checked rows, for example "3 " followed by the
        // selected-items string.
        val count: Int = listView!!.getCheckedItemCount()
        actionMode.setTitle("$count " + resources.getString(R.string.selected_item_count))
    }

    override fun onCreateActionMode(
        actionMode: ActionMode,
        menu: Menu
    ): Boolean {
        // The list_cab menu supplies the delete action that onActionItemClicked handles.
        actionMode.getMenuInflater().inflate(R.menu.list_cab, menu)
        return true
    }

    override fun onActionItemClicked(
        actionMode: ActionMode,
        menuItem: MenuItem
    ): Boolean {
        when (menuItem.itemId) {
            R.id.list_delete -> {
                // Row ids are captured before the action mode ends, so the confirmation can still
                // delete them after the selection is cleared.
                val toBeDeletedIds: LongArray = listView!!.getCheckedItemIds()
                // The offline check comes before the permission check. The action mode is finished
                // in every case, even before the dialog is answered.
                if(allowDelete && isOnline){
                    confirmationDialogBuilder.setTitle(R.string.delete_confirmation).setMessage(
                        String.format(requireContext().getString(R.string.dialog_msg_delete), "selected", " item(s)")
                        ).setPositiveButton(R.string.yes, DialogInterface.OnClickListener { dialog, which -> deleteCheckedEntries(toBeDeletedIds) })
                        .setNegativeButton(R.string.cancel, DialogInterface.OnClickListener { dialog, which -> dialog.dismiss() })
                        .show()
                } else if(!isOnline){
                    Snackbar.make(fab!!,"You cannot delete in offline mode.", Snackbar.LENGTH_SHORT
                        ).show()
                } else{
                    UIutils.snackBarOfflineMessage(context, view, SnackBarMessage.security)
                }
                actionMode.finish()
                return true
            }
        }
        return false
    }

    override fun onDestroyActionMode(actionMode: ActionMode) {}
    /**
     * Maps each checked row id to its vendor_ID through VendorCRUD.get and skips rows that no
     * longer exist. If any ids remain, userPrompt is cleared and a batch delete starts; if none
     * do, a toast is shown. The return value is always null.
     */
    private fun deleteCheckedEntries(toBeDeletedIds: LongArray?): LongArray? {
        var model: VendorModel? = null
        val listToBeDeleted: MutableList<String> = java.util.ArrayList()
        if (toBeDeletedIds != null) {
            for (i in toBeDeletedIds.indices) {
                model = VendorCRUD.get(context, toBeDeletedIds[i])
                if (model != null) {
                    val entityID: String = model!!.vendor_ID
                    listToBeDeleted.add(entityID)
                }
            }
            val deleteBatchModel: DeleteBatchEntityListModel = DeleteBatchEntityListModel()
            deleteBatchModel.setEntityList(listToBeDeleted)

            if (listToBeDeleted.size > 0) {
                userPrompt.clear()
                VendorSyncUploadIntentService.startActionBatchDelete(
                    context, deleteBatchModel)
            } else {
                Toast.makeText(context, "Could not delete,please try again ", Toast.LENGTH_SHORT).show()
            }
        }
        return null
    }

    override fun onPrepareActionMode(
        actionMode: ActionMode,
        menu: Menu
    ): Boolean {
        // Returning false means the action menu is never changed after it is created.
        return false
    }

    /**
     * True only when CALL_PHONE has been granted, which decides between calling directly and
     * opening the dialer.
     */
    private fun checkCallPermission(): Boolean {
        val permission: String = "android.permission.CALL_PHONE"
        var permissionCheck: Int = ContextCompat.checkSelfPermission(ctx!!, permission)
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            return false
        }
        return true
    }

    /**
     * Gets the vendor's dialable numbers grouped by key. No entries shows a snackbar, and one key
     * calls that key's first number. Two keys show a two-row list that offers the first number of
     * each key.
     */
    override fun onCallButtonClicked(itemId: Long) {
        val dialableNumbers: HashMap<String, ArrayList<String>> =
            VendorCRUD.getDialableNumbers(itemId, ctx)
        if (dialableNumbers.isEmpty()) {
            showNoPhoneSnack()
        } else {
            if (dialableNumbers.size == 1) {
                var name: String? = null
                // The map has exactly one entry here, so the loop leaves name set to that key.
                for ((key, _) in dialableNumbers) {
                    name = key
                }
                val callNumbers: ArrayList<String>? = dialableNumbers.get(name)
                val dialTo: String = "tel:" + callNumbers!![0].trim { it <= ' ' }
                val intentDirect: Intent = Intent(Intent.ACTION_CALL)
                intentDirect.setData(Uri.parse(dialTo))
                // ACTION_CALL needs CALL_PHONE. Without it, ACTION_DIAL opens the dialer with the
                // number filled in, and the user presses call.
                if (checkCallPermission()) {
                    ctx!!.startActivity(intentDirect)
                } else {
                    // Without the call permission, open the dialer instead
                    val intentDial: Intent = Intent(Intent.ACTION_DIAL)
                    intentDial.setData(Uri.parse(dialTo))
                    ctx!!.startActivity(intentDial)
                }
            } else {
                val alertList = ArrayList<String>()
                for (phoneNumbers in dialableNumbers.values) {
                    alertList.add(phoneNumbers[0])
                }

                val adapter =
                    ArrayAdapter<String>(requireContext(), android.R.layout.simple_list_item_1, alertList)
                // Tapping a row dials that row's number, with the same permission fallback as the
                // single-number case.
                callDialogBuilder!!.setTitle(R.string.multiple_phone_call_prompt)
                    .setAdapter(adapter) { dialog, which ->
                        val dialTo = "tel:" + alertList[which].trim { it <= ' ' }

                        val intentDirect = Intent(Intent.ACTION_CALL)
                        intentDirect.setData(Uri.parse(dialTo))
                        if (checkCallPermission()) {
                            ctx!!.startActivity(intentDirect)
                        } else {
                            val intentDial = Intent(Intent.ACTION_DIAL)
                            intentDial.setData(Uri.parse(dialTo))
                            ctx!!.startActivity(intentDial)
                        }
                    }.show()
            }
        }
    }

    private fun showNoPhoneSnack() {
        Snackbar.make(
            requireActivity().findViewById(android.R.id.content),
            R.string.no_phone_number_message,
            Snackbar.LENGTH_SHORT
        ).show()
    }

    /* Network change observable and observer */
    override fun update(observable: Observable, isOnline: Any) {
        // The observable's argument is cast straight to Boolean. Going offline shows a long
        // snackbar and hides the fab, and coming back online shows the fab again.
        this.isOnline = isOnline as Boolean
        if (!this.isOnline) {
            Snackbar.make(
                contentView!!, R.string.internet_offline_status, Snackbar.LENGTH_LONG
            ).show()
            fab!!.hide()
        } else {

            fab!!.show()
        }
    }

    /**
     * A new modal, non-cancelable dialog is created each time. It stays up until the delete
     * success or download failure broadcast dismisses it.
     */
    private fun showProgressDialog() {
        myLoadingDialog = ProgressDialog(context)
        myLoadingDialog!!.isIndeterminate = true
        myLoadingDialog!!.setCancelable(false)
        myLoadingDialog!!.setMessage("Please wait...")
        myLoadingDialog!!.show()
    }

    /**
     * Handles sync and delete progress while the fragment is resumed. Inner so it can reach the
     * views, dialogs and userPrompt.
     */
    inner class DownloadVendorListBroadcastReceiver : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            val action: String? = intent.action
            if (action != null) {
                when (action) {
                    "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_VENDOR_BATCH_DELETE_STARTED_ACTION" -> {
                        showProgressDialog()
                    }

                    "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_VENDOR_BATCH_DELETE_SUCCESS_ACTION" -> {
                        // Assumes the STARTED broadcast arrived first and created myLoadingDialog.
                        val dialog: ProgressDialog? = myLoadingDialog
                        dialog!!.dismiss()

                        val deleteErrorMap: HashMap<String, String> =
                            java.util.HashMap<String, String>()
                        var deleteErrorMessage: String = ""
                        val successfullyDeletedVendorModels =
                            intent.getSerializableExtra("com.jalvovex.core.ui.KEY_MODELS") as MutableList<DeleteBatchEntitiesResponseModel?>

                        // Results with no error are removed from local storage by entity id.
                        // Failed ones are looked up to get their VendorID, which keys the error
                        // message, so a repeated VendorID keeps only the last message.
                        for (resultModel in successfullyDeletedVendorModels) {
                            if (resultModel!!.error == null) {
                                VendorCRUD.remove(
                                    this@VendorListFragment
                                        .context, resultModel.entity.entity_ID
                                )
                            } else {
                                val vm: VendorModel =
                                    VendorCRUD.get(context, resultModel.entity.entity_ID)

                                deleteErrorMap[vm.getVendorID()] = resultModel.error.message.orEmpty()
                            }
                        }

                        for (vendor in deleteErrorMap.keys) {
                            // Each failure becomes an HTML fragment from formatAsHtml, and they
                            // are joined into one message for the dialog.
                            deleteErrorMessage += ActivitiesListFragment.formatAsHtml(vendor, deleteErrorMap[vendor]!!)
                        }

                        // No failures shows a success toast. Any failure shows the combined HTML
                        // message instead.
                        if (deleteErrorMessage == "") {
                            Toast.makeText(
                                this@VendorListFragment
                                    .context, R.string.delete_success_message, Toast.LENGTH_SHORT
                            ).show()
                        } else {
                            showSavedDialog(deleteErrorMessage)
                        }

                        // Hide the swipe refresh
                        swipeListView!!.isRefreshing = false
                        updateVendorInfoBar()
                    }

                    "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_VENDOR_DOWNLOAD_FAILURE" -> {
                        // A download failure can arrive with no delete in progress, so the dialog
                        // is dismissed only if it exists and is showing.
                        if (myLoadingDialog != null && myLoadingDialog!!.isShowing) {
                            myLoadingDialog!!.dismiss()
                        }
                        swipeListView!!.isRefreshing = false

                        // Retrieve the msg from the intent.
                        val message = intent.getStringExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE")
                        // Shows the service's message in the shared dialog, rendered as HTML.
                        showSavedDialog(message)
                    }

                    "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_VENDOR_INFOBAR" -> {
                        swipeListView!!.isRefreshing = false
                        updateVendorInfoBar()
                    }

                    "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_VENDOR_BATCH_DELETE_UI" -> {
                        // The server needs a user decision before it continues the batch delete.
                        // The batch and the server exception come back in the intent so the batch
                        // can be resent with the answer.
                        val models: DeleteBatchEntityListModel? =
                            intent.getParcelableExtra<DeleteBatchEntityListModel>("com.jalvovex.core.poseidon.sync.uploadsync.KEY_MODEL")
                        val exception = intent.getSerializableExtra("com.jalvovex.core.ui.KEY_ERROR_MODEL") as
                                ServerException

                        /* Adjusting UI flags based on the availability of buttons */
                        userInteraction = UserInteractionUtils.createUserInteractionDialog(activity)
                        // These calls set shared flags on UserInteractionUtils from the exception,
                        // and the branches below read them. destroy() is called only after a
                        // button is pressed.
                        UserInteractionUtils.udpateFlagsForButtons(exception)
                        UserInteractionUtils.udpatePromptAndTitle(exception)
                        if (UserInteractionUtils.isYesAndNo) {
                            if (UserInteractionUtils.isYes) {
                                if (userInteraction != null) {
                                    // The Yes label goes on the negative button slot and No on the
                                    // positive slot. Only the label and the recorded selection
                                    // code matter to the server.
                                    userInteraction!!.setNegativeButton(
                                        "Yes"
                                    ) { dialog, which ->
                                        exception.setUserSelection(
                                            UserButtonOptionSelection.Yes.code
                                        )
                                        // userPrompt is cleared when a new batch delete starts,
                                        // so each resend carries every answer given for this batch.
                                        userPrompt.add(exception)
                                        if (models != null) {
                                            models.setUserPrompts(userPrompt)
                                        }
                                        VendorSyncUploadIntentService.startActionBatchDelete(
                                            this@VendorListFragment
                                                .context, models
                                        )
                                        UserInteractionUtils.destroy()
                                    }
                                }
                            }
                            // Same resend path as Yes, but the selection is recorded as No.
                            if (UserInteractionUtils.isNo) {
                                if (userInteraction != null) {
                                    userInteraction!!.setPositiveButton(
                                        "No"
                                    ) { dialog, which ->
                                        exception.setUserSelection(
                                            UserButtonOptionSelection.No.code
                                        )
                                        userPrompt.add(exception)
                                        if (models != null) {
                                            models.setUserPrompts(userPrompt)
                                        }
                                        VendorSyncUploadIntentService.startActionBatchDelete(
                                            this@VendorListFragment
                                                .context, models
                                        )
                                        UserInteractionUtils.destroy()
                                    }
                                }
                            }
                        }
                        // Ok and Cancel are set when the server offers them.
                        if (UserInteractionUtils.isOkAndCancel) {
                                // Ok and Cancel follow the Yes and No pattern: record the choice,
                                // append it to userPrompt and resend the whole batch.
                                if (UserInteractionUtils.isOk) {
                                    if (userInteraction != null) {
                                        userInteraction!!.setNegativeButton(
                                            "Ok"
                                        ) { dialog, which ->
                                            exception.setUserSelection(
                                                UserButtonOptionSelection.OK.code
                                            )
                                            userPrompt.add(exception)
                                            if (models != null) {
                                                models.setUserPrompts(userPrompt)
                                            }
                                            VendorSyncUploadIntentService.startActionBatchDelete(
                                                this@VendorListFragment
                                                    .context, models
                                            )
                                            UserInteractionUtils.destroy()
                                        }
                                    }
                                }
                                if (UserInteractionUtils.isCancel) {
                                    if (userInteraction != null) {
                                        userInteraction!!.setPositiveButton(
                                            "Cancel"
                                        ) { dialog, which ->
                                            exception.setUserSelection(
                                                UserButtonOptionSelection.Cancel.code
                                            )
                                            userPrompt.add(exception)
                                            if (models != null) {
                                                models.setUserPrompts(
                                                    userPrompt
                                                )
                                            }
                                            VendorSyncUploadIntentService.startActionBatchDelete(
                                                this@VendorListFragment
                                                    .context, models
                                            )
                                            UserInteractionUtils.destroy()
                                        }
                                    }
                                }
                        }
                        // Non-cancelable, so the prompt can only be closed by a button that
                        // answers the server.
                        if (userInteraction != null) {
                            userInteraction!!.setCancelable(false).show()
                        }
                    }

                    "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_VENDOR_DOWNLOAD_STARTED_ACTION" -> {
                        // Show the swipe refresh layout
                        swipeListView!!.isRefreshing = true
                    }

                    "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_VENDOR_DOWNLOAD_SUCCESS_ACTION" -> {
                        // Hide the swipe refresh
                        swipeListView!!.isRefreshing = false
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * Shared by delete results and download failures. The message is interpreted as HTML, and
     * dismiss only closes the dialog.
     */
    private fun showSavedDialog(string: String?) {
        dialogBuilder.setCancelable(true)
            .setTitle(R.string.batch_delete_alert_title)
            .setNegativeButton(R.string.dismiss, DialogInterface.OnClickListener { dialog, which -> })
            .setMessage(Html.fromHtml(string))
            .show()
    }

    companion object {
        /**
         * Request code for FilterActivity, checked in onActivityResult.
         */
        private const val REQUEST_APPLY_VENDOR_FILTER: Int = 4006
        private const val REQUEST_CODE_FILTER: Int = 0

        /**
         * Matched by index with toViews: VendorID and Company go to text views, and Attachments
         * goes to the icon handled by the view binder.
         */
        val fromColumns: Array<String?> = arrayOf("VendorID", "Company", "Attachments")
        val toViews: IntArray = intArrayOf(
            R.id.textViewVendorListItemVendorID, R.id.textViewVendorListItemCompany, R.id.imageViewVendorHasAttachment
        )

        /* Creates a new instance of this fragment. */
        @JvmStatic
        fun newInstance(): VendorListFragment {
            // Takes no arguments. All state is set up in onCreate and onCreateView.
            return VendorListFragment()
        }
    }
}
