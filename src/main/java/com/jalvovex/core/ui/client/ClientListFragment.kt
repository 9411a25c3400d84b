/*
 * Shows the locally stored client list from the client content provider through one cursor loader,
 * and keeps that store filled by starting background paging, search, delete-history and
 * batch-delete services. Search, sort, pull-to-refresh, scrolling to the footer and returning from
 * the filter screen each start a server request and restart the same loader, with or without a
 * search argument, so the list redraws from the provider. Results come back as local broadcasts
 * handled by the inner receiver, which stops the refresh spinner, reports delete outcomes and
 * resends batch deletes with the user's answers to server prompts. Permission flags read from the
 * arguments and the online flag pushed by the connectivity observable decide whether reading,
 * adding and deleting are offered. Both receivers and the observer are registered in onResume and
 * removed in onPause.
 */
package com.jalvovex.core.ui.client

import android.Manifest
import android.app.Activity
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
import android.os.Parcelable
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

import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.cursoradapter.widget.SimpleCursorAdapter
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.jalvovex.core.R
import com.jalvovex.core.global.CurrencyUtils
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.NonPersistantPrefs
import com.jalvovex.core.global.SharedPrefs
import com.jalvovex.core.global.UserInteractionUtils
import com.jalvovex.core.global.Utils
import com.jalvovex.core.global.analytics.AnalyticUtils
import com.jalvovex.core.global.customlabels.LabelStore
import com.jalvovex.core.global.filters.ClientFilterPref
import com.jalvovex.core.model.DeleteBatchEntitiesResponseModel
import com.jalvovex.core.model.DeleteBatchEntityListModel
import com.jalvovex.core.model.exceptions.ServerException
import com.jalvovex.core.model.security.SecurityModuleModel
import com.jalvovex.core.poseidon.storage.crud.ClientCRUD
import com.jalvovex.core.poseidon.sync.broadcastreceivers.BroadcastUtils
import com.jalvovex.core.poseidon.sync.client.ClientProviderContract
import com.jalvovex.core.poseidon.sync.pagedsync.ClientPageSyncIntentService
import com.jalvovex.core.poseidon.sync.pagedsync.DeleteHistorySyncIntentService
import com.jalvovex.core.poseidon.sync.pagedsync.pagedsearch.ClientSearchSyncIntentService
import com.jalvovex.core.poseidon.sync.uploadsync.ClientSyncUploadIntentService
import com.jalvovex.core.ui.InfoBarIntentService
import com.jalvovex.core.ui.activitycode.ActivitiesListFragment
import com.jalvovex.core.ui.client.adapter.ClientListAdapter
import com.jalvovex.core.ui.client.edit.ClientEditActivity
import com.jalvovex.core.ui.custom.CheatSheet
import com.jalvovex.core.ui.filter.view.FilterActivity
import com.jalvovex.core.ui.observers.NetworkChangeReceiver
import com.jalvovex.core.ui.uiutils.UIutils
import com.jalvovex.core.ui.uiutils.inflextedforms.WordPluralise
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar

import java.util.Objects
import java.util.Observable
import java.util.Observer

import kotlin.jvm.JvmStatic
import kotlin.math.abs

/**
 * Serves as its own loader, item-click, refresh, click, multi-choice, query, call-button and
 * connectivity callback, so onCreateView and onCreateOptionsMenu wire these by passing this.
 */
class ClientListFragment : Fragment(), LoaderManager.LoaderCallbacks<Cursor>, AdapterView.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, AbsListView.MultiChoiceModeListener, SearchView.OnQueryTextListener, ClientListAdapter.OnCallButtonListener, Observer {


    /**
     * Created in onCreate with a null cursor, before any view exists; onLoadFinished and
     * onLoaderReset swap cursors into it.
     */
    private var simpleCursorAdapter: ClientListAdapter? = null
    private var callDialogBuilder: MaterialAlertDialogBuilder? = null
    private var dialogBuilder: MaterialAlertDialogBuilder? = null
    /**
     * Created when the batch-delete-started broadcast arrives and dismissed by the failure or
     * delete-success broadcast.
     */
    private var myLoadingDialog: ProgressDialog? = null
    /**
     * Rebuilt for each batch-delete prompt broadcast, then given buttons that match the options
     * the server offers.
     */
    private var userInteraction: MaterialAlertDialogBuilder? = null
    /**
     * Shared by onCreateLoader (ASC or DESC), the paging calls and the search calls; only the sort
     * menu items change it.
     */
    var sortOrder: Enums.SortOrder = Enums.SortOrder.az
    private var fm: FragmentManager? = null
    var fab: FloatingActionButton? = null
    var listView: ListView? = null
    var swipeListView: SwipeRefreshLayout? = null
    var contentView: View? = null
    private var confirmationDialogBuilder: MaterialAlertDialogBuilder? = null//for deleting record after confirmation
    /**
     * Starts as an empty model so onItemClick can read its sub-modules; setClientSecurity replaces
     * it with the argument value, which can be null.
     */
    var securityModuleModel: SecurityModuleModel? = SecurityModuleModel()
    /**
     * Each of these four flags starts true and is changed only when the client security module
     * supplies that entry.
     */
    var allowReadBooleanClient = true
    var allowAddBooleanClient = true
    var allowDeleteBooleanClient = true
    var allowUpdateBooleanClient = true
    /**
     * Stays false until the connectivity observable calls update, so the add button and batch
     * delete count the fragment as offline before the first notification.
     */
    private var isOnline: Boolean = false
    /**
     * Registered with LocalBroadcastManager in onResume and unregistered in onPause, so it only
     * hears broadcasts while the fragment is resumed.
     */
    var downloadListBroadcastReceiver = DownloadClientListBroadcastReceiver()
    /**
     * Answers given to server prompts during one batch delete; deleteCheckedEntries clears it and
     * each prompt button appends to it.
     */
    var userPrompt: MutableList<ServerException> = ArrayList()
    /**
     * Assigned in onCreateOptionsMenu; sort and the scroll listener read its query text.
     */
    private var searchView: SearchView? = null
    var prevListItem = 0
    var networkReceiver: NetworkChangeReceiver? = null
    private var textViewInfobar1: TextView? = null
    private var textViewInfobar2: TextView? = null
    private var textViewInfobar3: TextView? = null
    /**
     * Passed to the search service as the main field, with SEARCH_PROPERTIES as the list of fields
     * sent alongside it.
     */
    private val SEARCH_PROPERTY = "Company"
    var SEARCH_PROPERTIES: ArrayList<String> = object : ArrayList<String>() {
        init {
            add("FirstName")
            add("Company")
        }
    }
    /**
     * Loading row added as a non-selectable footer; the scroll listener shows it when it requests
     * the next page and compares its bottom edge with the list height.
     */
    private var footer: View? = null
    /**
     * Captured in onCreate; the loader's default status query uses it.
     */
    private var ctx: Context? = null
    private var infobarHrs1: TextView? = null
    private var infobarHrs2: TextView? = null
    private var infobarHrs3: TextView? = null
    private var infobarDescription1: TextView? = null
    private var infobarDescription2: TextView? = null
    private var infobarDescription3: TextView? = null
    /**
     * Card holding the three amounts; its elevation follows how far the list is scrolled.
     */
    private var infoBarClient: CardView? = null

    /**
     * Starts the delete-history sync and a list download before any view exists, then builds the
     * dialog builders and the adapter the view will use.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ctx = context
        DeleteHistorySyncIntentService.startActionGetDeleteHistory(context)
        // Does nothing when offline; online, it picks the page requests from the number of clients
        // already stored.
        updateList()
        dialogBuilder = MaterialAlertDialogBuilder(requireContext())
        confirmationDialogBuilder = MaterialAlertDialogBuilder(requireContext())
        fm = childFragmentManager
        callDialogBuilder = MaterialAlertDialogBuilder(requireContext())
        //setup custom adapter
        simpleCursorAdapter = ClientListAdapter(context, R.layout.client_row_item_client_list, null, fromColumns, toViews, 0)
        //set binder for individual view
        var binder: SimpleCursorAdapter.ViewBinder? = null
        // Handles only the Attachments column and returns false for ClientID and Company, so
        // SimpleCursorAdapter binds those two as text itself.
        binder = SimpleCursorAdapter.ViewBinder { view, cursor, columnIndex ->
            var isBinded = false
            //get index from table against which to bind
            if (columnIndex == cursor.getColumnIndex("Attachments")) {
                val attachmentImage = view as ImageView
                // A SQL NULL and 0 both hide the attachment icon; any other value, for example 3,
                // shows it.
                if (!cursor.isNull(cursor.getColumnIndex("Attachments"))) {
                    val hasAttachments = cursor.getInt(cursor.getColumnIndex("Attachments"))
                    if (hasAttachments != 0) { //assuming true means 1
                        attachmentImage.visibility = View.VISIBLE
                    } else {
                        attachmentImage.visibility = View.GONE
                    }
                } else {
                    attachmentImage.visibility = View.GONE
                }
                isBinded = true
            }
            isBinded
        }
        // Set in onCreate, before onCreateView starts the loader, so the first rows bound already
        // use it.
        simpleCursorAdapter!!.viewBinder = binder
    }

    override fun onDestroy() {
        super.onDestroy()
        // Calls the page sync service's forceStop when the fragment is destroyed, pairing with the
        // page requests this fragment starts.
        ClientPageSyncIntentService.forceStop(requireContext())}


    /**
     * Binds the info bar views before anything reads them, applies the security arguments, then
     * wires the list, refresh, button, loader, footer and scroll paging.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val contentView = inflater.inflate(R.layout.client_fragment_client_list, container, false)!!
        infoBarValues(contentView)
        initInfoBarHours(contentView)
        initInfoBarDescription(contentView)
        initInfoBarLinearLayout(contentView)
        // Runs here so that a security module without performance widgets has already switched the
        // info bar preference off before onResume calls infoBarFetchDetails.
        setClientSecurity()
        this.contentView = contentView
        // Makes onCreateOptionsMenu run, which assigns searchView; sort and the scroll listener
        // depend on that.
        setHasOptionsMenu(true)
        listView = contentView.findViewById<View>(R.id.client_list) as ListView
        swipeListView = contentView.findViewById<View>(R.id.swipeRefreshLayoutClientList) as SwipeRefreshLayout
        swipeListView!!.setOnRefreshListener(this)
        fab = contentView.findViewById<View>(com.bqecore.R.id.fab) as FloatingActionButton
        fab!!.setOnClickListener(this)
        listView?.setMultiChoiceModeListener(this)
        listView?.setAdapter(simpleCursorAdapter)
        simpleCursorAdapter!!.setOnCallButtonClickListener(this)
        // Starts with an empty bundle, so onCreateLoader finds no search string and uses the
        // status query; onResume restarts the same loader ID.
        loaderManager.initLoader(CONTACTS_LOADER_ID, Bundle(), this)
        listView?.onItemClickListener = this
        // onResume later fills this empty view with the permission message or the filter or
        // default text.
        listView?.emptyView = contentView.findViewById(com.bqecore.R.id.emptyLayoutGeneralList)
        val layoutInflater = inflater.inflate(R.layout.listview_loading_footer, null)
        footer = layoutInflater
        // After this, listView.adapter is a wrapping adapter whose count includes the footer as
        // one extra item, which select-all relies on.
        listView?.addFooterView(footer, null, false)

        // Requests the next page when the user scrolls to the footer, and raises the info bar as
        // the list moves down.
        listView!!.setOnScrollListener(object : AbsListView.OnScrollListener {
            var previousTotalItemCount = 0
            private var scrollState = 0
            var distanceFromTop = 2

            override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {
                this.scrollState = scrollState
            }

            override fun onScroll(view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
                // True only when the list is off its first row, the last item (the footer) is
                // visible, and the footer's bottom edge sits at the list's bottom.
                if (firstVisibleItem != 0 && firstVisibleItem + visibleItemCount == totalItemCount && listView?.height == footer?.bottom) {
                    // check if last item and load more data
                    if (totalItemCount < previousTotalItemCount) {
                        previousTotalItemCount = totalItemCount
                    }
                    // Requests a page only while the user is touch-scrolling to the end or
                    // flinging, so an idle layout pass does not start a download.
                    if ((firstVisibleItem + visibleItemCount >= totalItemCount && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
                        footer!!.visibility = View.VISIBLE
                        val searchStrLoadMore = searchView!!.query.toString().trim { it <= ' ' }
                        if (searchStrLoadMore.equals("", ignoreCase = true)) {
                            // The page index counts the footer, for example 50 rows plus the
                            // footer gives 51, and 51 / 25 = 2 asks for the third page of 25,
                            // since sort shows that the first page is index 0.
                            ClientPageSyncIntentService.startActionGetPage(requireContext(), 25L, abs(totalItemCount / 25), true, sortOrder)
                        } else {
                            // With a query in the search box the same page index goes to the
                            // search service, sorted the same way.
                            ClientSearchSyncIntentService.startActionSearch(context, SEARCH_PROPERTY, searchView!!.query.toString(), 25, abs(totalItemCount / 25), SEARCH_PROPERTIES, sortOrder)
                        }
                    }
                }
                if (listView!!.getChildAt(0) != null) {
                    // Follows the first visible position only while the list has children;
                    // otherwise the last value stays, starting at 2.
                    distanceFromTop = listView!!.firstVisiblePosition
                }

                // Positions 0 to 8 map to elevation 2 to 10, for example position 3 gives 5; from
                // position 9 on, the last value set stays in place.
                if (distanceFromTop < 9) {
                    infoBarClient!!.elevation = (distanceFromTop + 2).toFloat()
                    infoBarClient!!.translationZ = (distanceFromTop + 2).toFloat()
                }
            }
        })
        bindCustomLabels()
        return contentView
    }


    /**
     * Binds the card and its three amount text views, which updateClientInfoBar writes into.
     */
    private fun infoBarValues(view: View) {
        this.infoBarClient = view.findViewById(R.id.infoBarPto)
        textViewInfobar1 = view.findViewById(com.bqecore.R.id.textViewInfobar1)
        textViewInfobar2 = view.findViewById(com.bqecore.R.id.textViewInfobar2)
        textViewInfobar3 = view.findViewById(com.bqecore.R.id.textViewInfobar3)
    }

    private fun initInfoBarDescription(view: View) {
        infobarDescription1 = view.findViewById(com.bqecore.R.id.infobarDescription1)
        infobarDescription2 = view.findViewById(com.bqecore.R.id.infobarDescription2)
        infobarDescription3 = view.findViewById(com.bqecore.R.id.infobarDescription3)
        // The three captions are fixed text and do not go through the custom label store.
        infobarDescription1!!.text = "PROGRESS"
        infobarDescription2!!.text = "OPEN INV."
        infobarDescription3!!.text = "OVERDUE INV."
    }

    /**
     * Binds the three hour views and hides them, so the card shows only the amounts.
     */
    private fun initInfoBarHours(view: View) {
        infobarHrs1 = view.findViewById(R.id.infobarHrs1)
        infobarHrs2 = view.findViewById(R.id.infobarHrs2)
        infobarHrs3 = view.findViewById(R.id.infobarHrs3)
        //hide
        infobarHrs1!!.visibility = View.GONE
        infobarHrs2!!.visibility = View.GONE
        infobarHrs3!!.visibility = View.GONE
    }

    /**
     * Reads the three amounts from NonPersistantPrefs and shows each in the short form from
     * minifyLargeNumbers, while the full locale currency form goes into contentDescription for
     * accessibility.
     */
    private fun updateClientInfoBar() {
        // Runs from infoBarFetchDetails, after the info bar broadcast and after a batch delete
        // succeeds.
        textViewInfobar1!!.text = CurrencyUtils.minifyLargeNumbers(NonPersistantPrefs.getWorkInProgressAmount(context), context, true)
        textViewInfobar1!!.contentDescription = CurrencyUtils.formatCurrencyBasedOnLocale(NonPersistantPrefs.getWorkInProgressAmount(context), context, true, false, null, Enums.GlobalSettingDecimalPlaces.Amount, true)
        CheatSheet.setup(textViewInfobar1)

        textViewInfobar2!!.text = CurrencyUtils.minifyLargeNumbers(NonPersistantPrefs.getOpenInvoicesAmount(context), context, true)
        textViewInfobar2!!.contentDescription = CurrencyUtils.formatCurrencyBasedOnLocale(NonPersistantPrefs.getOpenInvoicesAmount(context), context, true, false, null, Enums.GlobalSettingDecimalPlaces.Amount, true)
        CheatSheet.setup(textViewInfobar2)

        textViewInfobar3!!.text = CurrencyUtils.minifyLargeNumbers(NonPersistantPrefs.getOverDueInvoicesAmount(context), context, true)
        textViewInfobar3!!.contentDescription = CurrencyUtils.formatCurrencyBasedOnLocale(NonPersistantPrefs.getOverDueInvoicesAmount(context), context, true, false, null, Enums.GlobalSettingDecimalPlaces.Amount, true)
        CheatSheet.setup(textViewInfobar3)
    }

    /**
     * When the preference is on, asks the service for fresh totals and shows the stored ones at
     * once; the service's info bar broadcast then triggers another update.
     */
    private fun infoBarFetchDetails() {
        if (SharedPrefs.getClientInfoBarOnOFF(context)) {
            InfoBarIntentService.startActionClientInfobar(requireContext())
            updateClientInfoBar()
        } else {
            // Nothing in this class makes the card visible again after this.
            infoBarClient!!.visibility = View.GONE
        }
    }

    private fun initInfoBarLinearLayout(view: View) {

    }

    /**
     * Reads the model stored by newInstance under the same key; each allow flag is overwritten
     * only when its entry is non-null, so missing entries leave access granted.
     */
    private fun setClientSecurity() {
        if (arguments != null) {
            securityModuleModel = requireArguments().getParcelable<Parcelable>("com.jalvovex.core.ui.KEY_SECURITY_MODULE_MODELS") as SecurityModuleModel?
            if (securityModuleModel != null) {
                val clientSecurityModule = securityModuleModel!!.clientSecurityModule
                if (clientSecurityModule != null) {
                    if (clientSecurityModule.allow_Add_New != null) allowAddBooleanClient = clientSecurityModule.allow_Add_New.isAccessible
                    if (clientSecurityModule.allow_Delete != null) allowDeleteBooleanClient = clientSecurityModule.allow_Delete.isAccessible
                    if (clientSecurityModule.allow_Read != null) allowReadBooleanClient = clientSecurityModule.allow_Read.isAccessible
                    if (clientSecurityModule.allow_Update != null) allowUpdateBooleanClient = clientSecurityModule.allow_Update.isAccessible
                    // Writes false into SharedPrefs, so the info bar preference stays off after
                    // this screen is left, not only for this instance.
                    if (!clientSecurityModule.show_Performance_Widgets.isAccessible) {
                        SharedPrefs.setClientInfoBarOnOFF(false, context)
                    }
                }
            }
        }
    }

    /**
     * Sets the action bar title to the plural of the custom client label; the host must be an
     * AppCompatActivity with a support action bar, or requireNonNull throws.
     */
    private fun bindCustomLabels() {
        val store = LabelStore(context)
        val appCompActivity: AppCompatActivity? = activity as AppCompatActivity?
        val customClientTitle: String = store.getMainLabelFor(Enums.ModuleNames.Client)
        Objects.requireNonNull<ActionBar>(appCompActivity!!.supportActionBar).title = WordPluralise.pluraliseWord(customClientTitle)
    }

    /**
     * Inflates the list menu, keeps the SearchView for later query reads and swaps the filter and
     * select-all items in and out of the action bar as the search opens and closes.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.client_list_menu, menu)
        val searchViewMenuItem = menu.findItem(R.id.client_list_search)//get the search view
        val view = searchViewMenuItem.actionView
        searchView = view as SearchView
        //set SearchView listener
        searchView!!.setOnQueryTextListener(this)
        searchView!!.setOnSearchClickListener(this)
        //set SearchView close btn listener
        val cancelButtonSearchView = searchView!!.findViewById<ImageView>(R.id.search_close_btn)
        // Closing the search restores the filter item to the action bar, collapses the view and
        // restarts the loader with an empty bundle, which brings back the status-filtered list.
        cancelButtonSearchView.setOnClickListener {
            menu.findItem(R.id.menu_item_client_list_filter).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
            if (!searchView!!.isIconified) {
                searchView!!.isIconified = true
            }
            loaderManager.restartLoader(CONTACTS_LOADER_ID, Bundle(), this@ClientListFragment)
        }

        // When the search expands, the filter and select-all items move into the overflow menu.
        searchView!!.setOnSearchClickListener {
            menu.findItem(R.id.menu_item_client_list_filter).setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER)
            menu.findItem(R.id.list_select_all).setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER)
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // The inflated menu must contain the reopen item, since findItem returning null would make
        // this line throw.
        menu.findItem(R.id.reopen).isVisible = false
        super.onPrepareOptionsMenu(menu)
    }

    /**
     * Returns false for items not listed so that other menu handlers get a chance at them.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        var isMenuHandled = true
        when (item.itemId) {
            R.id.list_select_all -> {
                AnalyticUtils.logEvent("select all", "user_interface", Enums.ModuleNames.Client.name, requireContext())
                if (item.itemId == R.id.list_select_all) {
                    // Stops one short of the adapter count to leave out the footer, for example 30
                    // clients plus the footer give a count of 31 and check positions 0 to 29.
                    for (i in 0 until listView!!.adapter.count - 1) {
                        listView!!.setItemChecked(i, true)
                    }
                } else {
                    sortOrder = Enums.SortOrder.az
                    sort()
                }
            }

            R.id.menu_item_client_list_filter -> {
                AnalyticUtils.logEvent("filter", "user_interface", Enums.ModuleNames.Client.name, requireContext())
                val intent = Intent(activity, FilterActivity::class.java)
                intent.putExtra("com.jalvovex.core.ui.KEY_MODULE", Enums.ModuleNames.Client)
                intent.putExtra("com.jalvovex.core.ui.KEY_SORT_ORDER", sortOrder)
                // The chosen filter is stored in ClientFilterPref and read back the next time the
                // loader is created; onActivityResult only refreshes the info bar.
                startActivityForResult(intent, REQUEST_APPLY_CLIENT_FILTER)
            }

            R.id.sort_az -> {
                sortOrder = Enums.SortOrder.az
                sort()
            }

            R.id.sort_za -> {
                sortOrder = Enums.SortOrder.za
                sort()
            }

            else -> isMenuHandled = false
        }
        return isMenuHandled
    }

    /**
     * Restarts from page 0 on both the server and the local query, so the new order applies from
     * the top.
     */
    private fun sort() {
        val searchStr = searchView!!.query.toString().trim { it <= ' ' }
        if (TextUtils.isEmpty(searchStr)) {
            ClientPageSyncIntentService.startActionGetPage(requireContext(), 25L, 0, true, sortOrder)
            loaderManager.restartLoader(CONTACTS_LOADER_ID, Bundle(), this)
        } else {
            ClientSearchSyncIntentService.startActionSearch(context, SEARCH_PROPERTY, searchStr, 25, 0, SEARCH_PROPERTIES, sortOrder)
            //restart loader
            val args = Bundle()
            args.putString("com.jalvovex.core.ui.KEY_SEARCH_PROPERTY_VALUE", searchStr)
            loaderManager.restartLoader(CONTACTS_LOADER_ID, args, this)
        }
    }

    /**
     * Starts a server search for page 0 and restarts the local query with the same text; returning
     * true tells SearchView the submit was handled.
     */
    override fun onQueryTextSubmit(query: String): Boolean {
        AnalyticUtils.logEvent("search", "user_interface", Enums.ModuleNames.Client.name, requireContext())
        //server search start
        ClientSearchSyncIntentService.startActionSearch(context, SEARCH_PROPERTY, query, 25, 0, SEARCH_PROPERTIES, sortOrder)
        //restart loader
        val args = Bundle()
        args.putString("com.jalvovex.core.ui.KEY_SEARCH_PROPERTY_VALUE", query)
        loaderManager.restartLoader(CONTACTS_LOADER_ID, args, this)
        return true
    }

    /**
     * Filters only the local rows on every keystroke; the server is asked only on submit.
     */
    override fun onQueryTextChange(query: String): Boolean {
        val args = Bundle()
        args.putString("com.jalvovex.core.ui.KEY_SEARCH_PROPERTY_VALUE", query)
        loaderManager.restartLoader(CONTACTS_LOADER_ID, args, this)
        return true
    }

    /**
     * Builds the one query the list uses, either a text search over four columns or a status
     * filter from the saved client filter.
     */
    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        val companyName: String?
        //filter condition
        var filterpref1: String = "-1"
        var filterpref2: String = "-1"
        // Any exception while reading the saved filters is printed and the query falls back to the
        // defaults.
        try {
            val shouldUseFilters = ClientFilterPref.getShouldUseFiltersForClientList(context)
            if (shouldUseFilters) {
                val clientSavedFilter = ClientFilterPref.getClientSavedFilter(context, true)
                // Finds the status filter entry by its exact enum name string; if none matches,
                // both values stay "-1".
                val filterModels = clientSavedFilter.find {filterModel -> filterModel.filterOptionsModel.enumName == "ClientStatus&orderByTextValue=true"}
                if(filterModels != null) {
                    val useFilter = filterModels.useFilter
                    if (useFilter) {
                        if(filterModels.selectedModelIds.find { selectedModelId -> selectedModelId.name == "Active" } != null){
                            filterpref1 = filterModels.selectedModelIds.find { selectedModelId -> selectedModelId.name == "Active" }?.guid.toString()
                        }
                        if(filterModels.selectedModelIds.find { selectedModelId -> selectedModelId.name == "Inactive" } != null) {
                            filterpref2 = filterModels.selectedModelIds.find { selectedModelId -> selectedModelId.name == "Inactive" }?.guid.toString()
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Only za sorts descending; az sorts ascending, by ClientID without case.
        val SORT_ORDER: String = if (sortOrder == Enums.SortOrder.za) "DESC" else "ASC"

        val cursorLoader: Loader<Cursor>
        //extract company name from arguments
        var searchStr = ""
        // A missing key or a whitespace-only value leaves searchStr empty, which selects the
        // status branch.
        if (args != null && args["com.jalvovex.core.ui.KEY_SEARCH_PROPERTY_VALUE"] != null) {
            searchStr = args["com.jalvovex.core.ui.KEY_SEARCH_PROPERTY_VALUE"].toString().trim { it <= ' ' }
        }
        if (!searchStr.equals("", ignoreCase = true)) {
            // For example "acme" becomes "%acme%", bound to all four placeholders, so any client
            // whose ClientID, Company, FirstName or LastName contains it matches; the status
            // filter is not applied to searches.
            companyName = "%$searchStr%"

            cursorLoader = CursorLoader(requireActivity(), ClientProviderContract.ClientProv.CONTENT_URI, null,
                    "ClientID LIKE ? " + " OR " + "Company" + " LIKE ? " + " OR " +
                            "FirstName" + " LIKE ? " + " OR " + "LastName" + " LIKE ? ",
                    arrayOf(companyName, companyName, companyName, companyName),
                    "ClientID COLLATE NOCASE " + SORT_ORDER)
        } else {
            // Taken only when Inactive was selected; with both selected the query is Status
            // IN(activeGuid, inactiveGuid), and with only Inactive the first value stays "-1".
            if (filterpref2 != "-1") {
                cursorLoader = CursorLoader(requireContext(), ClientProviderContract.ClientProv.CONTENT_URI, null, "Status IN(?,?) ", arrayOf(filterpref1, filterpref2), "ClientID COLLATE NOCASE " + SORT_ORDER)
            } else {
                // Otherwise only rows with the Active status code are shown, whatever the saved
                // filter says about Active.
                cursorLoader = CursorLoader(ctx!!, ClientProviderContract.ClientProv.CONTENT_URI, null, "Status = ? ", arrayOf(Enums.ClientStatus.Active.code.toString()), "ClientID COLLATE NOCASE " + SORT_ORDER)
            }
        }
        return cursorLoader
    }

    override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor) {
        // swapCursor hands back the old cursor without closing it, which suits a loader that owns
        // and closes its cursors.
        simpleCursorAdapter!!.swapCursor(data)
    }

    override fun onLoaderReset(loader: Loader<Cursor>) {
        // Drops the adapter's reference before the loader closes its cursor.
        simpleCursorAdapter!!.swapCursor(null)
    }

    /**
     * Any result code from the filter screen refreshes the info bar; the list itself is reloaded
     * by onResume's restartLoader, which runs after this callback.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_APPLY_CLIENT_FILTER) {
            this.infoBarFetchDetails()
        }
    }

    /**
     * Opens the client detail screen with the row view's tag as the parent guid, plus the update
     * and delete flags and the to-do, notes and attachment sub-modules.
     */
    override fun onItemClick(parent: AdapterView<*>?, v: View, position: Int, id: Long) {
        val intent = Intent(activity, ClientActivity::class.java)
        intent.putExtra("com.jalvovex.core.ui.key_parent_guid", v.tag.toString())
        intent.putExtra("mode", "detail_mode")//view mode
        intent.putExtra("mode", "detail_mode")//view mode
        intent.putExtra("com.jalvovex.core.authority.KEY_UPDATE_SECURITY", allowUpdateBooleanClient)
        intent.putExtra("com.jalvovex.core.authority.KEY_DELETE_SECURITY", allowDeleteBooleanClient)
        intent.putExtra("com.jalvovex.core.authority.KEY_TODO_SECURITY", securityModuleModel!!.todoSecurityModule as Parcelable?)
        intent.putExtra("com.jalvovex.core.authority.KEY_NOTES_SECURITY", securityModuleModel!!.notesSecurityModule as Parcelable?)
        intent.putExtra("com.jalvovex.core.authority.KEY_ATTACHMENT_SECURITY", securityModuleModel!!.attachmentSecurityModule as Parcelable?)
        startActivity(intent)
    }

    /**
     * The add button opens a new client only when online and allowed; otherwise a security
     * snackbar takes priority over the offline one.
     */
    override fun onClick(v: View) {
        if (v.id == com.bqecore.R.id.fab) {
            if (isOnline && allowAddBooleanClient) {
                val intent = Intent(activity, ClientEditActivity::class.java)
                intent.putExtra("mode", "new_mode")
                startActivity(intent)
            } else if (!allowAddBooleanClient) {
                UIutils.snackBarOfflineMessage(context, view, Enums.SnackBarMessage.security)
            } else {
                UIutils.snackBarOfflineMessage(context, view, Enums.SnackBarMessage.offline)
            }
        }
    }


    /**
     * Sets the empty view for the read permission and filter state, registers both receivers and
     * the observer, and restarts the loader so a changed filter takes effect.
     */
    override fun onResume() {
        super.onResume()
        //CHECK FOR READ PERMISSION
        if (!allowReadBooleanClient) {
            listView!!.emptyView.findViewById<LinearLayout>(R.id.permissionSection).visibility = View.VISIBLE
            listView!!.emptyView.findViewById<TextView>(R.id.textViewEmptyList).visibility = View.GONE
            listView!!.emptyView.findViewById<ImageView>(R.id.imageViewEmptyList).visibility = View.GONE
        } else {
            listView!!.emptyView.findViewById<LinearLayout>(R.id.permissionSection).visibility = View.GONE
            listView!!.emptyView.findViewById<TextView>(R.id.textViewEmptyList).visibility = View.VISIBLE
            val shouldUseFilters = ClientFilterPref.getShouldUseFiltersForClientList(context)
            val emptyString: TextView = listView!!.emptyView.findViewById<TextView>(R.id.textViewEmptyList)
            // With filters on, the empty text and filter icon point at the filter rather than at
            // an empty store.
            if (shouldUseFilters) {
                emptyString.setText(R.string.emptylayout_filterMessage)
                listView!!.emptyView.findViewById<FrameLayout>(R.id.fLEmptyListFilterIcon).visibility = View.VISIBLE
            } else {
                listView!!.emptyView.findViewById<FrameLayout>(R.id.fLEmptyListFilterIcon).visibility = View.GONE
                // Builds the default text from the pluralised custom client label.
                emptyString.text = "Your " + WordPluralise.pluraliseWord(LabelStore(context).getMainLabelFor(Enums.ModuleNames.Client)) + " will live here."
            }
        }

        // These seven actions are the ones DownloadClientListBroadcastReceiver handles.
        val intentFilters: ArrayList<String> = ArrayList()
        intentFilters.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_CLIENT_DOWNLOAD_SUCCESS_ACTION")
        intentFilters.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_CLIENT_LIST_DOWNLOAD_FAILURE")
        intentFilters.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_CLIENT_DOWNLOAD_STARTED_ACTION")
        intentFilters.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_CLIENT_BATCH_DELETE_STARTED_ACTION")
        intentFilters.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_CLIENT_BATCH_DELETE_SUCCESS_ACTION")
        intentFilters.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_CLIENT_BATCH_DELETE_UI")
        intentFilters.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_CLIENT_INFOBAR")
        val filter = BroadcastUtils.buildIntentFilter(intentFilters)
        LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(downloadListBroadcastReceiver, filter)
        networkReceiver = NetworkChangeReceiver()
        // A new receiver is made each time, so the instance unregistered in onPause is the one
        // registered here.
        requireActivity().registerReceiver(networkReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        // The fragment's update method then receives each online state as a Boolean.
        NetworkChangeReceiver.getObservable().addObserver(this)
        loaderManager.restartLoader(CONTACTS_LOADER_ID, Bundle(), this)
        this.infoBarFetchDetails()
    }
    /**
     * Unregisters what onResume registered and stops the spinner, since the broadcasts that would
     * stop it are no longer received while paused.
     */
    override fun onPause() {
        super.onPause()
        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(downloadListBroadcastReceiver)
        if (activity != null) {
            activity!!.unregisterReceiver(networkReceiver)
        }
        NetworkChangeReceiver.getObservable().deleteObserver(this)
        swipeListView!!.isRefreshing = false
    }

    /**
     * Online, updateList starts the download and the success or failure broadcast stops the
     * spinner; offline, the spinner is stopped here.
     */
    override fun onRefresh() {
        if (Utils.isInternetAvailablity(context)) {
            updateList()
        } else {
            Snackbar.make(requireActivity().findViewById(android.R.id.content), R.string.offline_message, Snackbar.LENGTH_SHORT).show()
            swipeListView!!.isRefreshing = false
        }
    }


    // by default lets donwload 25 new contacts
    private fun updateList() {
        // Refreshes as many clients as are stored locally, in multiples of 25, so a refresh keeps
        // the list the same length instead of shrinking it to one page.
        if (Utils.isInternetAvailablity(context)) {
            val existingCount = ClientCRUD.getCount(context)
            if (existingCount >= 25L) {
                // Rounds down to a multiple of 25, for example 60 stored gives 50 and 2525 gives
                // 2525.
                val downloadCount = (25L * abs(existingCount / 25L)) //round down to closest multiple
                if (downloadCount <= 1000) {
                    // The page size is downloadCount plus the remainder, which equals
                    // existingCount, so 60 stored clients become one request for 60 from page 0.
                    ClientPageSyncIntentService.startActionGetPage(requireContext(), downloadCount + (existingCount - downloadCount), 0, true, sortOrder)//1 api call
                } else {
                    // Above 1000, the rows are split into pages of 1000, for example 2525 gives 2
                    // full pages and 525 left over.
                    val pageSize = 1000L
                    val pages = downloadCount / pageSize
                    val leftOverCount = downloadCount - pageSize * pages
                    if (0 < pages) {
                        var pageStart = 0L
                        // Sends one request for each full page index from 0 to pages - 1, each
                        // passing the total page count.
                        while (true) {
                            ClientPageSyncIntentService.startActionGetPages(requireContext(), pageSize, pageStart.toInt(), pages, sortOrder)//1 api call
                            pageStart++
                            if (pageStart >= pages) {
                                break
                            }
                        }
                    }
                    if (leftOverCount > 0) {
                        // The leftover request uses page index `pages`, the one after the last
                        // full page, with the same page size. In the 2525 example it asks for
                        // index 2 at 1000 per page, starting from row 2000.
                        ClientPageSyncIntentService.startActionGetPage(requireContext(), pageSize, pages.toInt(), false, sortOrder)//1 api call
                    }
                }
            } else {
                // With fewer than 25 stored, the store is cleared and refilled from the first
                // page.
                refreshList()
            }
        }
    }

    /**
     * Clears local clients only when online, so offline data is never wiped here, then asks for
     * the first 25.
     */
    private fun refreshList() {
        if (Utils.isInternetAvailablity(context)) {
            ClientCRUD.removeAll(context)
            ClientPageSyncIntentService.startActionGetPage(requireContext(), 25L, 0, true, sortOrder)
        }
    }

    override fun onItemCheckedStateChanged(mode: ActionMode, position: Int, id: Long, checked: Boolean) {
        // For example three checked rows give "3 " followed by the selected-count string.
        mode.title = listView!!.checkedItemCount.toString() + " " + resources.getString(R.string.selected_item_count)
    }

    override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
        mode.menuInflater.inflate(R.menu.list_cab, menu)
        return true
    }

    /**
     * The checked ids are copied before mode.finish because ending the action mode clears the
     * list's choices, while the confirm button runs later.
     */
    override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
        if (item.itemId == R.id.list_delete) {
            val toBeDeletedIds = listView!!.checkedItemIds
            if (allowDeleteBooleanClient && isOnline) {
                confirmationDialogBuilder!!.setTitle(R.string.delete_confirmation)
                        .setMessage(String.format(requireContext().getString(R.string.dialog_msg_delete), "selected", " item(s)"))
                        .setPositiveButton(R.string.yes) { _: DialogInterface?, _: Int -> deleteCheckedEntries(toBeDeletedIds) }
                        .setNegativeButton(R.string.cancel) { dialogInterface: DialogInterface, _: Int -> dialogInterface.dismiss() }.show()
            } else if (!isOnline) {
                UIutils.snackBarOfflineMessage(context, view, Enums.SnackBarMessage.offline)
            } else {
                UIutils.snackBarOfflineMessage(context, view, Enums.SnackBarMessage.security)
            }
            // The action mode closes in all three cases, whether or not the delete goes ahead.
            mode.finish() //Action picked, so close the CAB
            return true
        }
        return false
    }

    override fun onDestroyActionMode(mode: ActionMode) {}
    override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
        return false
    }

    /**
     * Maps the list's row ids to server client IDs through ClientCRUD.get, skipping rows no longer
     * stored, then starts one batch delete with a fresh prompt list.
     */
    private fun deleteCheckedEntries(toBeDeletedIds: LongArray?) {
        val toBeDeletedRemoteEntities: MutableList<String> = ArrayList()
        if (toBeDeletedIds != null) {
            for (currToBeDeletedId in toBeDeletedIds) {
                val currentClient = ClientCRUD.get(context, currToBeDeletedId)
                if (currentClient != null) {
                    val currentClientGuid: String = currentClient.client_ID
                    toBeDeletedRemoteEntities.add(currentClientGuid)
                }
            }
            val idBatchEntity = DeleteBatchEntityListModel()
            idBatchEntity.entityList = toBeDeletedRemoteEntities
            if (toBeDeletedRemoteEntities.size > 0) {
                userPrompt.clear()
                ClientSyncUploadIntentService.startActionBatchDelete(context, idBatchEntity)
            } else {
                // Shown when none of the checked ids could be found locally.
                Toast.makeText(context, "Could not delete,please try again ", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Decides between placing the call directly and only opening the dialler.
     */
    private fun checkCallPermission(): Boolean {
        return ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Dials straight away when the client has exactly one number entry and shows a chooser when it
     * has several; only the first element of each map value is ever used.
     */
    override fun onCallButtonClicked(entityId: Long) {
        val phoneNumbers = ClientCRUD.getDialableNumbers(entityId, context)
        val showNumberDialog: Boolean
        if (phoneNumbers.isEmpty()) {
            showNoPhoneSnack()
            showNumberDialog = false
        } else if (phoneNumbers.size == 1) {
            showNumberDialog = false
            var number: String? = null
            val keys: Set<String> = phoneNumbers.keys
            // With a single key this loop leaves number set to that key.
            for (phoneNumber in keys) {
                number = phoneNumber
            }
            val phoneURI = "tel:" + phoneNumbers[number]!![0].trim { it <= ' ' }
            val phoneIntent = Intent(Intent.ACTION_CALL).setData(Uri.parse(phoneURI))
            // ACTION_CALL needs the CALL_PHONE permission; without it ACTION_DIAL opens the
            // dialler with the number filled in and needs no permission.
            if (checkCallPermission()) {
                requireContext().startActivity(phoneIntent)
            } else {
                val intent = Intent(Intent.ACTION_DIAL).setData(Uri.parse(phoneURI))
                requireContext().startActivity(intent)
            }
        } else {
            showNumberDialog = true
        }
        if (showNumberDialog) {
            val dialablePhoneNumbers: MutableList<String> = ArrayList()
            // The destructuring takes component1 of each value, which is its first element, in the
            // map's value order.
            for ((value) in phoneNumbers.values) {
                dialablePhoneNumbers.add(value)
            }
            val adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, dialablePhoneNumbers)
            // The dialog position indexes dialablePhoneNumbers, so the list order and the chosen
            // number stay aligned.
            callDialogBuilder!!.setTitle(R.string.multiple_phone_call_prompt)
                    .setAdapter(adapter) { _: DialogInterface?, id1: Int ->
                        val phoneURI = "tel:" + dialablePhoneNumbers[id1].trim { it <= ' ' }
                        val phoneIntent = Intent(Intent.ACTION_CALL).setData(Uri.parse(phoneURI))
                        if (checkCallPermission()) {
                            requireContext().startActivity(phoneIntent)
                        } else {
                            val intent = Intent(Intent.ACTION_DIAL).setData(Uri.parse(phoneURI))
                            requireContext().startActivity(intent)
                        }
                    }.show()
        }
    }

    fun showNoPhoneSnack() {
        Snackbar.make(requireActivity().findViewById(android.R.id.content), R.string.no_phone_number_message, Snackbar.LENGTH_SHORT).show()
    }

    /**
     * The observable must pass a Boolean or the cast throws; the flag gates both the add button
     * and batch delete.
     */
    override fun update(observable: Observable, o: Any) {
        isOnline = o as Boolean
        if (!isOnline) {
            Snackbar.make(contentView!!, R.string.internet_offline_status, Snackbar.LENGTH_LONG).show()
            fab!!.hide()
        } else {
            fab!!.show()
        }
    }

    /**
     * Non-cancelable, so it stays until the delete-success or failure broadcast dismisses it.
     */
    @Suppress("DEPRECATION")
    private fun showProgressDialog() {
        myLoadingDialog = ProgressDialog(context)
        myLoadingDialog!!.isIndeterminate = true
        myLoadingDialog!!.setCancelable(false)
        myLoadingDialog!!.setMessage("Please wait...")
        myLoadingDialog!!.show()
    }

    /**
     * The message is HTML built from the failed deletions, which Html.fromHtml renders in the
     * dialog.
     */
    private fun showSavedDialog(msg: String) {
        dialogBuilder!!.setCancelable(true)
                .setTitle(R.string.batch_delete_alert_title)
                .setNegativeButton(R.string.dismiss) { dialogInterface: DialogInterface?, id1: Int -> }
                .setMessage(Html.fromHtml(msg))
                .show()
    }

    /**
     * Inner class so it can reach the fragment's views, dialogs and prompt list when each
     * broadcast arrives.
     */
    inner class DownloadClientListBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_CLIENT_LIST_DOWNLOAD_FAILURE" -> {
                    if (myLoadingDialog != null && myLoadingDialog!!.isShowing) {
                        myLoadingDialog!!.dismiss()
                    }
                    swipeListView!!.isRefreshing = false
                    Toast.makeText(context, intent.getStringExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE"), Toast.LENGTH_SHORT).show()
                }

                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_CLIENT_DOWNLOAD_STARTED_ACTION" -> swipeListView!!.isRefreshing = true
                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_CLIENT_DOWNLOAD_SUCCESS_ACTION" -> {
                    swipeListView!!.isRefreshing = false
                    intent.getStringExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE")
                }

                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_CLIENT_BATCH_DELETE_STARTED_ACTION" -> showProgressDialog()
                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_CLIENT_BATCH_DELETE_SUCCESS_ACTION" -> {
                    // Depends on the batch-delete-started broadcast having arrived first and
                    // created the dialog.
                    myLoadingDialog!!.dismiss()
                    val failedDeletionResponseMap: MutableMap<String, String> = HashMap()
                    val rspModels: List<DeleteBatchEntitiesResponseModel> = intent.getSerializableExtra("com.jalvovex.core.ui.KEY_MODELS") as List<DeleteBatchEntitiesResponseModel>
                    for (rspModel in rspModels) {
                        // Entries without an error are removed locally; failures are keyed by the
                        // client's ClientID, so two failures for the same ClientID keep only the
                        // later message.
                        if (rspModel.error == null) {
                            ClientCRUD.remove(context, rspModel.entity.entity_ID)
                        } else {
                            failedDeletionResponseMap[ClientCRUD.get(context, rspModel.entity.entity_ID)!!.clientID] = rspModel.error.message.orEmpty()
                        }
                    }
                    var errorMessages = ""
                    for (title in failedDeletionResponseMap.keys) {
                        // Each failure becomes one formatted HTML entry appended to the dialog
                        // message.
                        errorMessages = errorMessages + ActivitiesListFragment.formatAsHtml(title, failedDeletionResponseMap[title]!!)
                    }
                    // An empty message means every entry succeeded, so only a toast is shown.
                    if (errorMessages == "") {
                        Toast.makeText(context, R.string.delete_success_message, Toast.LENGTH_SHORT).show()
                    } else {
                        showSavedDialog(errorMessages)
                    }
                    swipeListView!!.isRefreshing = false
                    updateClientInfoBar()
                }

                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_CLIENT_BATCH_DELETE_UI" -> {
                    // The server asked a question about the batch delete; UserInteractionUtils
                    // reads the exception to set which buttons to show and the prompt text.
                    val batchEntityListModel: DeleteBatchEntityListModel? = intent.getParcelableExtra("com.jalvovex.core.ui.key_model")
                    val serverException: ServerException = intent.getSerializableExtra("com.jalvovex.core.ui.KEY_ERROR_MODEL") as ServerException
                    userInteraction = UserInteractionUtils.createUserInteractionDialog(activity as Activity?)

                    UserInteractionUtils.udpateFlagsForButtons(serverException)
                    UserInteractionUtils.udpatePromptAndTitle(serverException)
                    if (UserInteractionUtils.isYesAndNo) {
                        if (UserInteractionUtils.isYes) {
                            // Each button records its choice on the exception, appends it to
                            // userPrompt, attaches the whole list to the batch and starts the
                            // batch delete again; Yes and Ok use the negative-button slot and No
                            // and Cancel the positive one.
                            userInteraction?.setNegativeButton("Yes") { dialog, which ->
                                serverException.userSelection = Enums.UserButtonOptionSelection.Yes.code
                                // userPrompt is cleared when a new batch delete starts, so every
                                // answer given for this batch goes with later resends.
                                userPrompt.add(serverException)
                                batchEntityListModel?.userPrompts = userPrompt
                                ClientSyncUploadIntentService.startActionBatchDelete(this@ClientListFragment.context, batchEntityListModel)
                                UserInteractionUtils.destroy()
                            }
                        }
                        if (UserInteractionUtils.isNo) {
                            userInteraction?.setPositiveButton("No") { dialog, which ->
                                serverException.userSelection = Enums.UserButtonOptionSelection.No.code
                                userPrompt.add(serverException)
                                batchEntityListModel?.userPrompts = userPrompt
                                ClientSyncUploadIntentService.startActionBatchDelete(this@ClientListFragment.context, batchEntityListModel)
                                UserInteractionUtils.destroy()
                            }
                        }
                    }
                    // Ok and Cancel are set when the server offers them.
                    if (UserInteractionUtils.isOkAndCancel) {
                        if (UserInteractionUtils.isOk) {
                            userInteraction?.setNegativeButton("Ok") { dialog, which ->
                                serverException.userSelection = Enums.UserButtonOptionSelection.OK.code
                                userPrompt.add(serverException)
                                batchEntityListModel?.userPrompts = userPrompt
                                ClientSyncUploadIntentService.startActionBatchDelete(this@ClientListFragment.context, batchEntityListModel)
                                UserInteractionUtils.destroy()
                            }
                        }

                        if (UserInteractionUtils.isCancel) {
                            userInteraction?.setPositiveButton("Cancel") { dialog, which ->
                                serverException.userSelection = Enums.UserButtonOptionSelection.Cancel.code
                                userPrompt.add(serverException)
                                batchEntityListModel?.userPrompts = userPrompt
                                ClientSyncUploadIntentService.startActionBatchDelete(this@ClientListFragment.context, batchEntityListModel)
                                UserInteractionUtils.destroy()
                            }
                        }
                    }
                    // Non-cancelable, so the dialog closes only through one of the buttons set
                    // above.
                    userInteraction?.setCancelable(false)?.show()
                }

                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_CLIENT_INFOBAR" -> {
                    // The info bar service has stored new totals, so the card is redrawn from
                    // NonPersistantPrefs.
                    swipeListView!!.isRefreshing = false
                    updateClientInfoBar()
                }
            }
        }

    }

    companion object {
        /**
         * Every query uses this one ID, so each restartLoader replaces the previous query.
         */
        private const val CONTACTS_LOADER_ID = 7
        /**
         * Matched in onActivityResult to recognise the return from the filter screen.
         */
        private const val REQUEST_APPLY_CLIENT_FILTER = 4004
        /**
         * Paired by index with toViews: ClientID and Company go to the two text views and
         * Attachments to the icon, which the ViewBinder handles.
         */
        var fromColumns: Array<String> = arrayOf("ClientID", "Company", "Attachments")
        var toViews = intArrayOf(R.id.text_client_list_item_clientid, R.id.text_client_list_company, R.id.imageViewClientListHasAttachment)

        /**
         * Stores the model under the key setClientSecurity reads; a null model leaves all four
         * allow flags at true.
         */
        @JvmStatic
        fun newInstance(securityModuleModel: SecurityModuleModel?): ClientListFragment {
            val args = Bundle()
            args.putParcelable("com.jalvovex.core.ui.KEY_SECURITY_MODULE_MODELS", securityModuleModel as Parcelable?)
            val fragment = ClientListFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
