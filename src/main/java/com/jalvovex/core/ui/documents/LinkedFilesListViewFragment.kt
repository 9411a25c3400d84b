/*
 * Shows the files linked to a record, or in productivity mode all files, by reading the local
 * LinkedFileProv table through a CursorLoader with id 9. Background intent services fill that
 * table page by page. onCreate clears the store when online, reads the arguments and starts the
 * loader. onResume registers the receivers and calls handleCall, which wipes the store and
 * requests page 0 of 25 rows. Scrolling to the footer asks for the next page or the next search
 * page. Query text, period and category changes restart the loader or re-fetch from page 0. Period
 * and category values arrive through an activity-scoped PeriodFilterViewModel, and deletes go
 * through the upload service under a blocking progress dialog.
 */
package com.jalvovex.core.ui.documents

import android.app.ProgressDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.database.Cursor
import android.os.Bundle
import android.os.Handler
import android.view.ActionMode
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.SearchView
import androidx.cursoradapter.widget.SimpleCursorAdapter
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.jalvovex.core.R
import com.jalvovex.core.global.DateUtils
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.Utils
import com.jalvovex.core.model.LinkedFileModel
import com.jalvovex.core.model.security.Module
import com.jalvovex.core.poseidon.storage.crud.LinkedFileCRUD
import com.jalvovex.core.poseidon.sync.broadcastreceivers.BroadcastUtils
import com.jalvovex.core.poseidon.sync.linkedfile.LinkedFilesProviderContract.LinkedFileProv
import com.jalvovex.core.poseidon.sync.pagedsync.LinkedFilesPageSyncIntentService
import com.jalvovex.core.poseidon.sync.pagedsync.pagedsearch.LinkedFilesSearchSyncIntentService
import com.jalvovex.core.poseidon.sync.uploadsync.LinkedFilesSyncUploadIntentService
import com.jalvovex.core.ui.dashboard.DashBoard
import com.jalvovex.core.ui.documents.adapter.DocumentListAdapter
import com.jalvovex.core.ui.filter.periodfilter.PeriodDateFilter
import com.jalvovex.core.ui.filter.periodfilter.PeriodFilterModel
import com.jalvovex.core.ui.filter.periodfilter.PeriodFilterViewModel
import com.jalvovex.core.ui.filter.periodfilter.ProductivityCategoriesFragment
import com.jalvovex.core.ui.filter.view.FilterActivity
import com.jalvovex.core.ui.observers.NetworkChangeReceiver
import com.jalvovex.core.ui.uiutils.UIutils
import com.google.android.material.card.MaterialCardView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textview.MaterialTextView

import java.text.DecimalFormat
import java.util.Observable
import java.util.Observer

/*
 Lists the files linked to a record, with paging, search and period/category filters.
 **/
class LinkedFilesListViewFragment : Fragment(),
        LoaderManager.LoaderCallbacks<Cursor>,
        SwipeRefreshLayout.OnRefreshListener,
        AbsListView.MultiChoiceModeListener,
        AdapterView.OnItemClickListener,
        SearchView.OnQueryTextListener, View.OnClickListener,
        Observer,
        LinkedFilesSyncUploadIntentService.OnDocumentSucessListener, LinkedFilesSyncUploadIntentService.OnDocumentUploadErrorListener {
    /**
     * Passed as the single search property to the search sync service, both on submit and when
     * paging search results.
     */
    private val SEARCH_PROPERTY = "Description"
    /**
     * Filled from the arguments in onCreate. It is bound to "LinkedRecord_ID = ?" in the loader
     * and passed to every page and search request.
     */
    private var parent_entity_id: String? = null
    /**
     * Starts from the arguments and can be replaced by a category pick in the noteCategory
     * observer. It is compared with AllCrmActivities in the loader and with ResourceLibrary in
     * both menus.
     */
    private var entryType = 0
    private var listView: ListView? = null
    private var actionMode: ActionMode? = null
    private var myLoadingDialog: ProgressDialog? = null
    private var simpleCursorAdapter: SimpleCursorAdapter? = null
    private var confirmationDialogBuilder: MaterialAlertDialogBuilder? = null
    private var searchView: SearchView? = null
    private var swipeListView: SwipeRefreshLayout? = null
    /**
     * Row count of the last cursor delivered to onLoadFinished. A delivery with the same count
     * hides the paging footer.
     */
    internal var prevListItem = 0
    /**
     * Loading indicator added as a non-selectable list footer. The scroll listener shows it and
     * onLoadFinished hides it.
     */
    private var footer: View? = null
    internal var pageSize = 0
    internal var pageNumber = 0
    /**
     * Stays false until update() receives a connectivity notification. Opening a row and deleting
     * rows both check it, so neither works before the first notification.
     */
    private var isOnline = false
    /**
     * selectedItem, startDate, endDate and timePeriod copy the shared view model's values. The
     * last three are packed into a PeriodFilterModel for every page request and for the
     * FilterActivity intent.
     */
    private var selectedItem : Int = 0
    private var startDate : String = ""
    private var endDate : String = ""
    /**
     * All dates is the default period, so the first requests carry no date restriction unless the
     * view model supplies one.
     */
    private var timePeriod : Int = Enums.FilterTimePeriod.allDates.code

    /**
     * Root of the inflated layout, kept so update() can anchor its snackbar to it.
     */
    private var contentView: View? = null
    private var contextLinkedFiles: Context? = null
    /**
     * When true, the list uses single choice and no contextual delete mode. The flag is also
     * forwarded to the detail screen.
     */
    private var readMode = false
    /**
     * Productivity mode shows the period and category card and allows the filter menu item. It
     * drops the parent-record restriction in the loader and looks up each clicked row's own
     * parent.
     */
    private var fromProductivityTools = false
    /**
     * Request code for FilterActivity. onActivityResult restarts the loader when this code comes
     * back.
     */
    private val REQUEST_APPLY_DOCS_FILTER = 1231

    // ViewModel
    private lateinit var sharedVM: PeriodFilterViewModel

    /**
     * A new instance is created in each onResume and unregistered in the following onPause.
     */
    internal lateinit var networkReceiver: NetworkChangeReceiver
    /**
     * Every message, success or error, only dismisses the progress dialog. The upload callbacks
     * post here so the dismissal runs on the looper of the thread that built the fragment.
     * Returning false leaves the message otherwise unhandled.
     */
    internal var mHandler: Handler = Handler { msg ->
        myLoadingDialog!!.dismiss()
        false
    }

    // region Attachments Security
    private var securityModuleAttachments: Module? = Module()
    /**
     * The permission flags default to true and are overwritten by setAttachmentsSecurity. The read
     * flag decides whether handleCall syncs, and the delete flag gates onActionItemClicked.
     */
    private var allowReadBooleanAttachments: Boolean? = true
    private var allowAddBooleanAttachments: Boolean? = true
    private var allowUpdateBooleanAttachments: Boolean? = true
    private var allowUpdateBooleanAttachmentDesc: Boolean? = true
    private var allowDeleteBooleanAttachments: Boolean? = true

    // endregion Attachments Security

    //new instance of documents to simplify call for add,edit operation
    companion object {
        /**
         * JvmOverloads generates Java overloads that omit the trailing defaulted flags. The keys
         * written here must match the ones onCreate reads back.
         */
        @JvmOverloads
        fun newInstance(
                parent_entity_id: String?,
                entryType: Int,
                securityAttachmentModule: Module?,
                readMode: Boolean = false,
                fromProductivityTools : Boolean = false
        ): LinkedFilesListViewFragment {
            val fragment = LinkedFilesListViewFragment()
            val args = Bundle().apply {
                putString("com.jalvovex.core.ui.key_parent_guid", parent_entity_id)
                putInt("com.jalvovex.core.ui.key_entrytype", entryType)
                putBoolean("com.jalvovex.core.ui.KEY_READ_MODE", readMode)
                putBoolean("com.jalvovex.core.ui.KEY_BOOLEAN", fromProductivityTools)
                putParcelable("com.jalvovex.core.authority.KEY_ATTACHMENT_SECURITY", securityAttachmentModule)
            }
            fragment.arguments = args
            return fragment
        }

        //----- GUI elements: -------------------------------
        private val fromColumns = arrayOf<String>("Length", "AttachmentDate",
                "FileName", "Description", "StorageType"
        )
        /**
         * Paired by position with fromColumns: Length, AttachmentDate, FileName, Description and
         * StorageType fill these views in the same order.
         */
        private val toViews = intArrayOf(R.id.textViewDocumentListItemSize, R.id.textViewDocumentListItemDate,
                R.id.textViewDocumentListItemName, R.id.textViewDocumentListItemDescription,
                R.id.textViewDocumentStorageType)

        //------------------------------------------------------------------------------------Projection for the data the cursor will fetch :-------
        private val projection = arrayOf<String>("_id", "LastUpdated",
                "FileName", "Description")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The provider is scoped to the activity, so values posted there by other components of
        // the same activity reach the observers registered in onViewCreated.
        sharedVM = ViewModelProvider(requireActivity())[PeriodFilterViewModel::class.java]

            // The local table is wiped only when online. Offline, the cached rows stay available
            // to the loader.
            if (Utils.isInternetAvailablity(requireContext())) {
                LinkedFileCRUD.removeAll(requireContext())
            }
            // Permissions come from the dashboard's security model here, not from the argument
            // bundle.
            securityModuleAttachments = DashBoard.securityModuleModel.attachmentSecurityModule
            setAttachmentsSecurity()
                contextLinkedFiles = context
        confirmationDialogBuilder = MaterialAlertDialogBuilder(requireContext())

        // Created with a null cursor. onLoadFinished swaps in the real one.
        simpleCursorAdapter = DocumentListAdapter(
                context,
                R.layout.linked_files_list_item,
                null,
                fromColumns, toViews, 0
        )
        // Returning true means the binder filled the view itself; this applies to StorageType,
        // AttachmentDate and Length. Returning false lets SimpleCursorAdapter write FileName and
        // Description as plain text.
        val viewBinder = SimpleCursorAdapter.ViewBinder { view, cursor, columnIndex ->
            val indexOfAttachmentDate = cursor.getColumnIndex("AttachmentDate")
            val indexofStorageType = cursor.getColumnIndex("StorageType")
            var success = false
            if (columnIndex == indexofStorageType) {
                // Recycled rows may have been hidden by the else branch, so the view is made
                // visible again before the code is mapped. An unknown code hides it.
                view.visibility = View.VISIBLE
                when (Enums.ThirdPartySettings.fromCode(cursor.getInt(columnIndex))) {
                    Enums.ThirdPartySettings.AWSS3 ->
                        (view as TextView).text = "Amazon"
                    Enums.ThirdPartySettings.GoogleDrive ->
                        (view as TextView).text = "Google Drive"
                    Enums.ThirdPartySettings.Dropbox ->
                        (view as TextView).text = "Dropbox"
                    Enums.ThirdPartySettings.OneDrive ->
                        (view as TextView).text = "OneDrive"
                    Enums.ThirdPartySettings.Box ->
                        (view as TextView).text = "Box"
                    else ->
                        (view as TextView).visibility = View.GONE
                }
                success = true
            } else if (columnIndex == indexOfAttachmentDate) {
                // A null date clears the text so a recycled row shows no stale date.
                if (!cursor.isNull(indexOfAttachmentDate)) {
                    (view as TextView).text = DateUtils.parseAndFormatAsShortDate(
                            cursor.getString(indexOfAttachmentDate),
                            context)

                } else {
                    (view as TextView).text = ""
                }

                success = true
            } else if (columnIndex == cursor.getColumnIndex("Length")) {
                // A null length clears the text. Otherwise the byte count is formatted by
                // calculateToMBs.
                if (!cursor.isNull(cursor.getColumnIndex("Length"))) {
                    (view as TextView).text = calculateToMBs(cursor.getInt(cursor.getColumnIndex("Length")))
                } else {
                    (view as TextView).text = ""
                }
                success = true
            }
            success
        }
        simpleCursorAdapter!!.viewBinder = viewBinder
        // The arguments must be read before initLoader on the last line. initLoader can call
        // onCreateLoader at once, and that needs entryType, parent_entity_id and
        // fromProductivityTools.
        if (arguments != null) {
            parent_entity_id = arguments?.getString("com.jalvovex.core.ui.key_parent_guid")
            entryType = requireArguments().getInt("com.jalvovex.core.ui.key_entrytype")
            readMode = requireArguments().getBoolean("com.jalvovex.core.ui.KEY_READ_MODE")
            fromProductivityTools = requireArguments().getBoolean("com.jalvovex.core.ui.KEY_BOOLEAN")
        }
        // Id 9 is reused by every restartLoader call in this class, so each restart replaces this
        // loader and its query.
        loaderManager.initLoader(9, Bundle(), this)
    }

    /**
     * Above 1 MiB, bytes are divided as a double. Otherwise they use integer division by 1024, so
     * the KB value drops its fraction. Examples: 1,572,864 gives "1.5 MB", 1,536 gives "1 KB",
     * exactly 1,048,576 gives "1024 KB", and 500 gives "0 KB".
     */
    private fun calculateToMBs(size: Int): CharSequence {
        val df = DecimalFormat("#.##")

        return if (size > 1024 * 1024) df.format(size / (1024.0 * 1024.0)) + " MB" else df.format(size / 1024) + " KB"

    }

    //Method to determine user display according to security access
    private fun setAttachmentsSecurity() {
        // Each flag is overwritten only when the module carries that permission. Otherwise it
        // keeps its true default, and a null module changes nothing.
        securityModuleAttachments?.let { module ->
            module.allow_Add_New?.let { addNewAttachments ->
                allowAddBooleanAttachments = addNewAttachments.isAccessible
            }
            module.allow_Delete?.let { deleteAttachments ->
                allowDeleteBooleanAttachments = deleteAttachments.isAccessible
            }
            module.allow_Read?.let { readAttachments ->
                allowReadBooleanAttachments = readAttachments.isAccessible
            }
            module.allow_Update?.let { updateAttachments ->
                allowUpdateBooleanAttachments = updateAttachments.isAccessible
            }
            module.allow_Update_Description?.let {
                allowUpdateBooleanAttachmentDesc = module.allow_Update!!.isAccessible
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        contentView = inflater.inflate(R.layout.linked_fragment_files_view, container, false)

        swipeListView = contentView!!.findViewById(R.id.swipeToRefreshViewDocumentsList)
        listView = contentView!!.findViewById(R.id.listViewDocumentsList)
        swipeListView!!.setOnRefreshListener(this)
        // The card and its category label appear only in productivity mode. The label starts as
        // "All Documents" until a category arrives through noteCategory.
        if (fromProductivityTools) {
            val cardPeriod = contentView!!.findViewById<MaterialCardView>(R.id.CardPeriod)
            cardPeriod.visibility = View.VISIBLE
            val txtPeriod = contentView!!.findViewById<MaterialTextView>(com.bqecore.R.id.textViewPeriod)
            val txtCategory = contentView!!.findViewById<MaterialTextView>(com.bqecore.R.id.textViewCategory)
            txtCategory.text = "All Documents"
            txtPeriod.setOnClickListener{

                val periodDateFilter = PeriodDateFilter(requireActivity())
                // The period picker is seeded with the current selection and dates, so it reopens
                // on what is active.
                periodDateFilter.applyPeriod(requireActivity(),selectedItem,startDate,endDate)
            }
            txtCategory.setOnClickListener{
                ProductivityCategoriesFragment.newInstance(Enums.ModuleNames.DocumentManagement)
                    .show(requireFragmentManager(), "NoteCategoriesFragment")
            }
        }
        // Read mode allows one checked row and no action mode. Otherwise this fragment handles the
        // multi-choice callbacks.
        if (readMode) {
            listView!!.choiceMode = ListView.CHOICE_MODE_SINGLE
        } else {
            listView!!.setMultiChoiceModeListener(this)
        }

        listView!!.adapter = simpleCursorAdapter
        listView!!.onItemClickListener = this
        // The permission section inside the empty view starts hidden. handleCall shows it when
        // read access is denied.
        listView!!.emptyView = contentView!!.findViewById(com.bqecore.R.id.emptyLayoutGeneralList)
        val linearLayout = listView?.emptyView?.findViewById<LinearLayout>(R.id.permissionSection)
        if (linearLayout != null) {
            linearLayout.visibility = View.GONE
        }
        setHasOptionsMenu(true)
        //loading footer for paging:
        footer = inflater.inflate(R.layout.listview_loading_footer, null)
        // Passing false makes the footer unselectable, so taps on it do not reach onItemClick.
        listView!!.addFooterView(footer, null, false)
        listView!!.setOnScrollListener(object : AbsListView.OnScrollListener {
            private var scrollState = 0
            var previousTotalItemCount = 0
            override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {
                this.scrollState = scrollState
            }

            override fun onScroll(view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
                val lastItem = firstVisibleItem + visibleItemCount
                // At the top of the list no page is requested. This also covers lists short enough
                // to fit on screen.
                if (firstVisibleItem == 0)
                    return
                else {
                    // A fetch is considered only when the last row is on screen and the footer's
                    // bottom edge sits exactly at the list's bottom.
                    if (lastItem == totalItemCount) {
                        if (listView!!.height == footer!!.bottom) {
                            //when we have a reduction on total items i.e. search
                            if (totalItemCount < previousTotalItemCount) {
                                previousTotalItemCount = totalItemCount
                            }
                            // && binds tighter than ||, so this reads as (last row visible and
                            // touch scrolling) or any fling.
                            if (lastItem >= totalItemCount && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL ||
                                    scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
                                footer!!.visibility = View.VISIBLE //show footer
                                val strSearch = searchView?.query?.toString()?.trim()
                                //and load more data
                                if (strSearch.isNullOrBlank()) {
                                    // totalItemCount includes the footer, and the page index is
                                    // that total divided by 25. For example, 25 rows plus the
                                    // footer give 26/25 = 1, so page 1 follows page 0 from
                                    // callSync. 50 rows plus the footer give page 2.
                                    LinkedFilesPageSyncIntentService.startActionGetPage(
                                      context!!, 25, Math.abs(totalItemCount / 25),
                                            parent_entity_id, entryType, PeriodFilterModel(Triple(timePeriod, startDate, endDate))
                                    )
                                } else {
                                    //load search results:
                                    val strSearchVal = searchView?.query?.toString()
                                    // Search paging uses the same page arithmetic but sends the
                                    // current query text and the properties in SEARCH_PROPERTIES.
                                    LinkedFilesSearchSyncIntentService.startActionSearch(context!!,
                                            SEARCH_PROPERTY, strSearchVal, 25,
                                            Math.abs(totalItemCount / 25), SEARCH_PROPERTIES,
                                            parent_entity_id!!
                                    )
                                }

                            }
                        }
                    }
                }
            }
        })
        return contentView!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // These four observers copy non-null values into fields. The fetch observers below read
        // those fields when they build the next PeriodFilterModel.
        sharedVM.selectedItem.observe(viewLifecycleOwner){
            if(it != null){
                selectedItem = it
            }
        }
        sharedVM.timePeriod.observe(viewLifecycleOwner){
            if(it != null){
                timePeriod = it
            }
        }
        sharedVM.startDate.observe(viewLifecycleOwner){
            if(it != null){
                startDate = it
            }
        }
        sharedVM.endDate.observe(viewLifecycleOwner){
            if(it != null){
                endDate = it
            }
        }
        // Any fetchResult emission refreshes the period label, wipes the local table and requests
        // page 0 with the current period.
        sharedVM.fetchResult.observe(viewLifecycleOwner){
            getView()?.findViewById<MaterialTextView>(R.id.textViewPeriod)?.text = Enums.FilterTimePeriod.fromCodeString(timePeriod)
            swipeListView?.isRefreshing = true
            LinkedFileCRUD.removeAll(requireContext())
            LinkedFilesPageSyncIntentService.startActionGetPage(
                    requireContext(), 25,
                    0,
                    parent_entity_id, entryType, PeriodFilterModel(Triple(timePeriod, startDate, endDate))
            )//load top 25
        }
        // A category arrives as a pair of display label and entry-type code. The code replaces
        // entryType before the store is wiped and page 0 is fetched again.
        sharedVM.noteCategory.observe(viewLifecycleOwner){ category ->
            category?.let { it ->
                val categoryPair = it as Pair<*, *>
                entryType = categoryPair.second as Int
                val txtCategory= getView()?.findViewById<MaterialTextView>(R.id.textViewCategory)
                txtCategory!!.text = categoryPair.first as String
                swipeListView?.isRefreshing = true
                LinkedFileCRUD.removeAll(requireContext())
                LinkedFilesPageSyncIntentService.startActionGetPage(
                    requireContext(), 25,
                    0,
                    parent_entity_id, entryType, PeriodFilterModel(Triple(timePeriod, startDate, endDate))
                )//load top 25

            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.leads_menu, menu)
        // Restarting with an empty bundle drops any search text, so the loader returns to the
        // unfiltered query when the menu is rebuilt.
        loaderManager.restartLoader(9, Bundle(), this)

        val searchItem = menu.findItem(R.id.list_search)
        searchView = searchItem.actionView as SearchView
        searchView!!.setOnQueryTextListener(this)
        searchView!!.setOnSearchClickListener(this)

        //customize the search:
        val searchClose = searchView!!.findViewById<ImageView>(R.id.search_close_btn)
        // Clearing the search collapses the view and restarts the loader without a search term,
        // showing every row that matches the base selection again.
        searchClose.setOnClickListener {
            if (!searchView!!.isIconified) searchView!!.setIconified(true)
            //when cleared, reload all data:
            loaderManager.restartLoader(9, Bundle(), this)
        }

    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // Resource library lists hide search and filter. The filter item is also hidden outside
        // productivity mode, and reopen is hidden in every case.
        if(entryType == Enums.ModuleNames.ResourceLibrary.code){
            menu.findItem(R.id.list_search)?.isVisible = false
            menu.findItem(R.id.menu_item_list_filter)?.isVisible = false
        }
        if(!fromProductivityTools)
        {
            menu.findItem(R.id.menu_item_list_filter)?.isVisible = false
        }
        menu.findItem(R.id.reopen)?.isVisible = false
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_item_list_filter -> {
                // FilterActivity receives the module, parent, entry type and current period.
                // onActivityResult only restarts the loader and does not read the returned data.
                val intent = Intent(activity, FilterActivity::class.java)
                intent.putExtra("com.jalvovex.core.ui.KEY_MODULE", Enums.ModuleNames.DocumentManagement)
                intent.putExtra("com.jalvovex.core.ui.key_parent_guid", parent_entity_id)
                intent.putExtra("com.jalvovex.core.ui.key_entrytype", entryType)
                intent.putExtra("com.jalvovex.core.ui.KEY_PERIOD_MODEL", PeriodFilterModel(Triple(timePeriod, startDate, endDate)))
                startActivityForResult(intent,REQUEST_APPLY_DOCS_FILTER)
                true
            }
            else -> false
        }
    }

    override fun onDestroyOptionsMenu() {
        super.onDestroyOptionsMenu()
        // Ends any open contextual mode with the menu. With no mode opened yet, the null
        // actionMode makes this a no-op.
        onDestroyActionMode(actionMode)
    }

    override fun onResume() {
        val actions = ArrayList<String>()
        actions.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_DOCS_DOWNLOAD_STARTED_ACTION")
        actions.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_DOCS_DOWNLOAD_SUCCESS_ACTION")
        actions.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_DOCS_DOWNLOAD_FAILURE_ACTION")

        // The local receiver follows the download service's started, success and failure
        // broadcasts to drive the refresh spinner. onPause undoes all three registrations below.
        val filter = BroadcastUtils.buildIntentFilter(actions)
        val broadcastManager = LocalBroadcastManager.getInstance(requireActivity())
        broadcastManager.registerReceiver(documentBroadcastReceiver, filter)
        networkReceiver = NetworkChangeReceiver()
        requireActivity().registerReceiver(networkReceiver, IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"))
        NetworkChangeReceiver.getObservable().addObserver(this)
        // The loader restarts with an empty bundle, so returning to the screen clears any search
        // filter.
        loaderManager.restartLoader(9, Bundle(), this)


        handleCall()
        super.onResume()
    }
    //Syncs and shows the list, or shows the permission notice when read access is denied
    private fun handleCall() {
        // With read access, handleCall syncs and shows the normal empty image and text. Without
        // it, no sync is started and the permission notice replaces them.
        if (allowReadBooleanAttachments!!) {
            callSync()
            val linearLayout = listView?.emptyView?.findViewById<LinearLayout>(R.id.permissionSection)
            linearLayout?.visibility = View.GONE

            val imageView = listView?.emptyView?.findViewById<ImageView>(R.id.imageViewEmptyList)
            imageView?.visibility = View.VISIBLE

            val textViewEmptyList = listView?.emptyView?.findViewById<TextView>(R.id.textViewEmptyList)
            textViewEmptyList?.visibility = View.VISIBLE
        } else {
            val linearLayout = listView?.emptyView?.findViewById<LinearLayout>(R.id.permissionSection)

            linearLayout?.visibility = View.VISIBLE

            val imageView = listView?.emptyView?.findViewById<ImageView>(R.id.imageViewEmptyList)
            imageView?.visibility = View.GONE

            val textViewEmptyList = listView?.emptyView?.findViewById<TextView>(R.id.textViewEmptyList)
            textViewEmptyList?.visibility = View.GONE
        }

    }
    override fun onPause() {
        super.onPause()

        // Mirrors onResume. The local receiver, the system receiver and the observer are each
        // removed here.
        val broadcastManager = LocalBroadcastManager.getInstance(requireActivity())
        broadcastManager.unregisterReceiver(documentBroadcastReceiver)
        requireActivity().unregisterReceiver(networkReceiver)
        NetworkChangeReceiver.getObservable().deleteObserver(this)
    }

    override fun onCreateLoader(loaderId: Int, args: Bundle?): Loader<Cursor> {
        var loader: Loader<Cursor>
        var searchStringValue: String
        // A missing key or a blank value gives an empty string, which selects the non-search
        // branches below.
        searchStringValue = args?.get("com.jalvovex.core.ui.KEY_SEARCH_PROPERTY_VALUE")?.toString()?.trim() ?: ""
        // These eight codes fill the eight placeholders of the "EntryType IN" selection.
        var crmTypes = arrayOf<String>(
                Enums.ModuleNames.Lead.code.toString(),
                Enums.ModuleNames.Prospect.code.toString(),
                Enums.ModuleNames.Opportunity.code.toString(),
                Enums.ModuleNames.Proposal.code.toString(),
                Enums.ModuleNames.FollowUp.code.toString(),
                Enums.ModuleNames.Campaign.code.toString(),
                Enums.ModuleNames.Quote.code.toString(),
                Enums.ModuleNames.SalesGoal.code.toString()

        )

        // Without search, AllCrmActivities reads rows of the eight CRM entry types. Productivity
        // mode reads every row, and otherwise only rows whose LinkedRecord_ID equals the parent id
        // are read.
        if(searchStringValue.isNullOrBlank()){
            loader = if (entryType == Enums.ModuleNames.AllCrmActivities.code)
                CursorLoader(
                    requireContext(),
                    LinkedFileProv.CONTENT_URI,null, "EntryType IN(?,?,?,?,?,?,?,?) ",
                    crmTypes,null
                )
            else if (fromProductivityTools)
                CursorLoader(
                    requireContext(),
                    LinkedFileProv.CONTENT_URI, null,null,
                    null,null)
            else
                CursorLoader(requireContext(), LinkedFileProv.CONTENT_URI,
                        null,
                        "LinkedRecord_ID = ?",
                        if (parent_entity_id != null) arrayOf<String>(parent_entity_id!!) else null,
                        null
                )
        }else {
            // With search, each branch matches the term anywhere in Description or FileName, so
            // "inv" becomes "%inv%". Only the CRM branch adds the entry-type restriction. Its
            // array holds the two patterns followed by the eight codes, in placeholder order.
            loader = if (entryType == Enums.ModuleNames.AllCrmActivities.code)
                CursorLoader(
                    requireActivity(), LinkedFileProv.CONTENT_URI,null,
                    "(Description LIKE ?  OR FileName LIKE ?)  AND EntryType IN(?,?,?,?,?,?,?,?) ",
                    arrayOf( "%$searchStringValue%", "%$searchStringValue%",
                        Enums.ModuleNames.Lead.code.toString(),
                        Enums.ModuleNames.Prospect.code.toString(),
                        Enums.ModuleNames.Opportunity.code.toString(),
                        Enums.ModuleNames.Proposal.code.toString(),
                        Enums.ModuleNames.FollowUp.code.toString(),
                        Enums.ModuleNames.Campaign.code.toString(),
                        Enums.ModuleNames.Quote.code.toString(),
                        Enums.ModuleNames.SalesGoal.code.toString()
                    ),
                    null)
            else if(fromProductivityTools)
            {
                CursorLoader(
                    requireActivity(), LinkedFileProv.CONTENT_URI,null,
                    "Description LIKE ?  OR FileName LIKE ? ",
                arrayOf( "%$searchStringValue%", "%$searchStringValue%"),
                    null)
            }
            else
                CursorLoader(
                    requireActivity(), LinkedFileProv.CONTENT_URI,null,
                    "Description LIKE ?  OR FileName LIKE ? ",
                    if (parent_entity_id != null) arrayOf( "%$searchStringValue%", "%$searchStringValue%") else null,
                    null)
        }

        return loader
    }

    override fun onLoadFinished(loader: Loader<Cursor>, cursorData: Cursor) {
        // swapCursor returns the old cursor without closing it, which leaves closing to the loader
        // that owns it.
        simpleCursorAdapter!!.swapCursor(cursorData)
        if (swipeListView!!.isRefreshing) {
            swipeListView!!.isRefreshing = false
        }
        // A changed row count is stored. An unchanged count, for example 50 after 50, means the
        // last request added nothing, so the footer is hidden.
        if (prevListItem != cursorData.count) {
            prevListItem = cursorData.count
        } else {
            if (prevListItem == cursorData.count) {
                footer!!.visibility = View.GONE
            }
        }
    }

    override fun onLoaderReset(loader: Loader<Cursor>) {
        //replace old cursor with null cursor:
        simpleCursorAdapter!!.swapCursor(null)
    }


    //region OnItemClickListener
    override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        // Opening a row needs a connection. Offline, only a toast is shown.
        if (isOnline){
            // Clears the single-choice highlight before leaving the list.
            listView?.clearChoices()

            var documentEntryType = entryType
            var documentParent_entity_id = parent_entity_id
            // In productivity mode the rows belong to many parents. The stored record is looked up
            // by the row tag to find its own parent and entry type, and the type falls back to 0
            // when no record is found.
            if (fromProductivityTools)
            {
                val documentModel =
                    LinkedFileCRUD.get(requireContext(),view.tag.toString())
                documentParent_entity_id = documentModel?.LinkedRecord_ID
                documentEntryType = documentModel?.entryType ?: 0
            }

            val i = Intent(context, LinkedFilesDetailEditActivity::class.java)
            val extras = Bundle()
            extras.putSerializable("mode", LinkedFilesDetailEditActivity.Mode.Edit)
            // The row view's tag is passed as the record GUID that the detail screen edits.
            extras.putString("com.jalvovex.core.ui.KEY_GUID", view.tag.toString())
            extras.putString("com.jalvovex.core.ui.key_parent_guid", documentParent_entity_id)
            extras.putInt("com.jalvovex.core.ui.key_entrytype", documentEntryType)
            extras.putBoolean("com.jalvovex.core.ui.KEY_READ_MODE", readMode)
            i.putExtras(extras)

            i.putExtra("com.jalvovex.core.authority.KEY_ATTACHMENT_SECURITY", securityModuleAttachments)

            startActivity(i)
        } else {
            Toast.makeText(context, "cannot be opened in offline mode", Toast.LENGTH_SHORT).show()
        }
    }
    override fun onRefresh() {
        // Online, this syncs again through handleCall. Offline, the spinner is stopped here
        // because no download broadcast will stop it.
        if (Utils.isInternetAvailablity(requireContext())) {
            handleCall()
        } else {
            Snackbar.make(requireActivity().findViewById(android.R.id.content), R.string.offline_message, Snackbar.LENGTH_SHORT)
                    .show()
            swipeListView!!.isRefreshing = false
        }
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if(requestCode == REQUEST_APPLY_DOCS_FILTER) {
            loaderManager.restartLoader(9, Bundle(), this)
        }

    }
    private fun callSync() {
        // Wiping the table first keeps rows from an earlier parent, period or category from mixing
        // with the new page 0 of 25.
        LinkedFileCRUD.removeAll(requireContext())
        LinkedFilesPageSyncIntentService.startActionGetPage(
                requireContext(), 25,
                0,
                parent_entity_id, entryType, PeriodFilterModel(Triple(timePeriod, startDate, endDate))
        )//load top 25
    }

    //endregion

    //region MultiChoiceModeListener
    override fun onItemCheckedStateChanged(mode: ActionMode, position: Int, id: Long, checked: Boolean) {
        // The title counts checked rows, so it follows each check and uncheck.
        mode.title = listView!!.checkedItemCount.toString() + " " + this.resources.getString(R.string.selected_item_count)
    }

    override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
        actionMode = mode
        mode.menuInflater.inflate(R.menu.list_cab, menu)
        return true
    }

    override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
        if(entryType ==  Enums.ModuleNames.ResourceLibrary.code){
            // Resource library entries get no delete action in the contextual menu.
            menu.findItem(R.id.list_delete).isVisible = false
        }
         return false
    }


    override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
        if (item.itemId == R.id.list_delete) {
            // The ids are captured before mode.finish() below clears the checked state. The
            // dialog's yes handler runs later and still uses this array. CursorAdapter ids are the
            // rows' _id values.
            val itemsIdsToBeDeleted = listView!!.checkedItemIds
            // Deletion needs both the delete permission and a connection. Offline gets its own
            // message, and a denied permission gets the security snackbar.
            if (allowDeleteBooleanAttachments!! && isOnline) {
                confirmationDialogBuilder!!.setTitle(R.string.delete_confirmation)
                        .setMessage(String.format(
                                requireContext().getString(R.string.dialog_msg_delete),
                                "selected", " item(s)"))
                        .setPositiveButton(R.string.yes) { _, _ -> deleteCheckedEntries(itemsIdsToBeDeleted) }
                        .setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
                        .show()
            } else
            {
                if (!isOnline){
                    val snackbar =
                            Snackbar.make(requireView(), "You cannot delete in offline mode.", Snackbar.LENGTH_SHORT)
                    snackbar.show()}
                else {
                    UIutils.snackBarOfflineMessage(requireActivity().applicationContext, view, Enums.SnackBarMessage.security)

                }
            }
            // The mode closes in every branch, including right after the dialog is shown.
            mode.finish()
            return true
        }
        return false
    }

    override fun onDestroyActionMode(mode: ActionMode?) {
        mode?.finish()
    }

    private fun deleteCheckedEntries(toBeDeletedIds: LongArray?): LongArray? {

        // A null or empty array does nothing. Otherwise the _id values are turned into strings,
        // and the matching models are loaded and sent as one batch delete.
        if (toBeDeletedIds != null && toBeDeletedIds.isNotEmpty()) {
            val list: ArrayList<String> = ArrayList()
            for (i in toBeDeletedIds.indices) {
                list.add(toBeDeletedIds[i].toString())
            }

            val selectedItems : ArrayList<LinkedFileModel>? = LinkedFileCRUD.getSelectedItems(requireContext(), list.toTypedArray())

            //Call upload sync service to delete the items from the backend
            LinkedFilesSyncUploadIntentService.startActionBatchDelete(requireContext(), selectedItems!!, this, null)
            showProgressDialog()

        }
        // Every path returns null, so callers get no list of deleted ids.
        return null
    }
    //endregion

    //region Search
    override fun onQueryTextSubmit(s: String): Boolean {
        // Submitting starts a remote search for page 0 and filters the local rows with the same
        // term while the results arrive.
        LinkedFilesSearchSyncIntentService.startActionSearch(requireContext(), SEARCH_PROPERTY, s, 25, 0, SEARCH_PROPERTIES, parent_entity_id
        )
        val searchBundle = Bundle().apply { putString("com.jalvovex.core.ui.KEY_SEARCH_PROPERTY_VALUE", s) }
        loaderManager.restartLoader(9, searchBundle, this)
        return true
    }

    override fun onQueryTextChange(s: String?): Boolean {
        // Each keystroke only refilters the local table and starts no remote search. A null string
        // reads back as empty, which restores the unfiltered list.
        val searchBundle = Bundle().apply {
            putString("com.jalvovex.core.ui.KEY_SEARCH_PROPERTY_VALUE", s)
        }
        loaderManager.restartLoader(9, searchBundle, this)
        return true
    }

    /**
     * Field names sent to the search service, both on submit and in scroll paging.
     */
    internal var SEARCH_PROPERTIES: ArrayList<String> = object : ArrayList<String>() {
        init {
            add("Description")
            add("FileName")
        }
    }

    //endregion

    //region Upload Sync
    //set if the app has internet connection:
    override fun update(observable: Observable, o: Any) {
        // The pushed value is replaced at once by a direct connectivity check. isOnline therefore
        // reflects Utils' answer at the time of the notification.
        isOnline = o as Boolean
        isOnline = Utils.isInternetAvailablity(requireContext())
        if (!isOnline) Snackbar.make(contentView!!, R.string.internet_offline_status, Snackbar.LENGTH_LONG).show()
    }

    private fun showProgressDialog() {
        myLoadingDialog = ProgressDialog(context)
        myLoadingDialog!!.isIndeterminate = true
        // Not cancelable, so the user waits until a delete callback or a failure broadcast
        // dismisses it.
        myLoadingDialog!!.setCancelable(false)
        myLoadingDialog!!.setMessage("Please wait...")
        myLoadingDialog!!.show()
    }

    override fun onClick(view: View) {

    }

    override fun onDocumentSucessOccurred(response: String) {
        // Marked 1 with the response text. mHandler reads neither what nor data; it only dismisses
        // the dialog.
        val m = mHandler.obtainMessage()
        m.what = 1
        val b = Bundle()
        b.putString("msg", response)
        m.data = b
        m.sendToTarget()
    }

    override fun onDocumentUploadErrorOccurred(err: String) {
        // Marked -1 with the error text. It ends the dialog the same way as the success path.
        val m = mHandler.obtainMessage()
        m.what = -1
        val b = Bundle()
        b.putString("msg", err)
        m.data = b
        m.sendToTarget()
    }

    /**
     * A single instance, so onPause unregisters the same object onResume registered.
     */
    private val documentBroadcastReceiver = DocumentBroadcastReceiver()

    inner class DocumentBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Started turns the spinner on and success turns it off. Failure also dismisses a
            // showing delete dialog and toasts the service's message extra.
            when (intent.action) {
                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_DOCS_DOWNLOAD_STARTED_ACTION" -> this@LinkedFilesListViewFragment.swipeListView?.isRefreshing = true
                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_DOCS_DOWNLOAD_SUCCESS_ACTION" -> this@LinkedFilesListViewFragment.swipeListView?.isRefreshing = false

                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_DOCS_DOWNLOAD_FAILURE_ACTION" -> {
                    myLoadingDialog?.let {
                        if (it.isShowing) it.dismiss()
                    }
                    this@LinkedFilesListViewFragment.swipeListView?.isRefreshing = false
                    Toast.makeText(context, intent.getStringExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE"), Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
    //endregion
}
