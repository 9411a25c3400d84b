/*
 * Shows the contacts that belong to one parent entity. It reads them from the contact content
 * provider through a CursorLoader keyed by ADAPTER_ID, and keeps that list in step with the server
 * through the paged-download, search and batch-delete intent services. Those services report back
 * by local broadcast, and the two inner receivers turn each broadcast into a refresh spinner, a
 * progress dialog, a toast or a snackbar. The search box and the scroll listener both act by
 * restarting the loader or asking a service for another page of 25. Rows can be opened for
 * editing, called, emailed or mapped, or multi-selected and deleted after a permission check.
 * onResume registers the broadcast receivers, the connectivity receiver and the network observer,
 * and onPause must remove them again.
 */
package com.jalvovex.core.ui.contacts

import android.annotation.SuppressLint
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
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.jalvovex.core.R
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.Utils
import com.jalvovex.core.global.customlabels.LabelStore
import com.jalvovex.core.model.DeleteBatchEntitiesResponseModel
import com.jalvovex.core.model.DeleteBatchEntityListModel
import com.jalvovex.core.model.security.Module
import com.jalvovex.core.poseidon.storage.crud.ContactsCRUD
import com.jalvovex.core.poseidon.sync.broadcastreceivers.BroadcastUtils
import com.jalvovex.core.poseidon.sync.contact.ContactProviderContract
import com.jalvovex.core.poseidon.sync.pagedsync.ContactPageSyncIntentService
import com.jalvovex.core.poseidon.sync.pagedsync.pagedsearch.ContactSearchSyncIntentService
import com.jalvovex.core.poseidon.sync.uploadsync.ContactSyncUploadIntentService
import com.jalvovex.core.ui.contacts.adapter.ContactListAdapter
import com.jalvovex.core.ui.observers.NetworkChangeReceiver
import com.jalvovex.core.ui.uiutils.UIutils
import com.jalvovex.core.ui.uiutils.inflextedforms.WordPluralise
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import java.util.Observable
import java.util.Observer
import kotlin.math.abs

class ContactListFragment : Fragment(),

    LoaderManager.LoaderCallbacks<Cursor>, AdapterView.OnItemClickListener,
    ContactListAdapter.OnCallButtonListener,
    ContactListAdapter.OnEmailButtonListener,
    ContactListAdapter.OnLocationButtonListener, SwipeRefreshLayout.OnRefreshListener, SearchView.OnQueryTextListener,
    View.OnClickListener, Observer,
    AbsListView.MultiChoiceModeListener,
    ContactSyncUploadIntentService.OnErrorListener,
    ContactSyncUploadIntentService.OnSucessListener {

    /**
     * Sent as the single property name with every remote search request. The local loader query
     * instead matches FirstName, LastName and ContactID separately.
     */
    private  val SEARCH_PROPERTY = "FirstName"
    /**
     * Holds FirstName and LastName and is passed unchanged with every remote search request, both
     * from a submitted query and from scroll paging.
     */
    internal var SEARCH_PROPERTIES: ArrayList<String> = SearchPropertiesList()
    private var listView: ListView? = null

    lateinit var swipeListView: SwipeRefreshLayout
    private var adapter: ContactListAdapter? = null
    private var contentView: View? = null
    /**
     * Only update() sets this, from the NetworkChangeReceiver observable. It stays false until the
     * first notification arrives, and in that state the delete action shows the offline snackbar.
     */
    private var isOnline = false
    /**
     * Captured once in onCreate. The loader, the dialogs and the call, email and location handlers
     * dereference it with !!, so it must be non-null from then on.
     */
    private var contextContact: Context? = null
    /**
     * showProgressDialog creates this when the batch-delete STARTED broadcast arrives. It is
     * dismissed by mHandler, by the success branch or by the failure branch.
     */
    private var myLoadingDialog: ProgressDialog? = null
    private var searchView: SearchView? = null
    /**
     * Saved in onCreateActionMode so that onDestroyOptionsMenu can finish a contextual delete mode
     * that is still open.
     */
    private var actionMode1: ActionMode? = null
    private var securityModule: Module? = null
    private var confirmationDialogBuilder: MaterialAlertDialogBuilder? = null
    /**
     * This receiver and the next are registered with the same six-action filter. Each one acts
     * only on the actions listed in its own when and ignores the rest.
     */
    internal var broadcastContactBatchDelete = BroadcastContactBatchDelete()
    internal var downloadContactListBroadcastReceiver = DownloadContactListBroadcastReceiver()
    /**
     * A new instance is created in every onResume. onPause unregisters whichever instance is
     * current, so each onPause has to follow an onResume.
     */
    internal lateinit var networkReceiver: NetworkChangeReceiver
    /**
     * The callback ignores msg.what and msg.data, so any message, whether it signals success or
     * error, only closes a progress dialog that is showing. Returning false leaves the message to
     * the Handler's own handleMessage.
     */
    @SuppressLint("HandlerLeak")
    internal var mHandler = Handler {
        // Dismiss the progress dialog when we get the message
        if (myLoadingDialog != null && myLoadingDialog!!.isShowing) {
            myLoadingDialog!!.dismiss()
        }
        false
    }
    /**
     * Read from the arguments. The loader queries use it with !!, so the fragment needs a parent
     * id before the loader is created.
     */
    internal var parent_entity_id: String? = null
    /**
     * Used only as the page size for scroll paging. Every other page request passes the literal
     * 25.
     */
    internal var pageSize = 25
    private var footer: View? = null
    /**
     * The row count of the previous load. onLoadFinished compares it with the new count to decide
     * whether a page brought any new rows.
     */
    internal var prevListItem = 0
    /**
     * Forwarded as-is to ContactActivity when a row is opened.
     */
    internal var entryType = 0
    private var dialogBuilder: MaterialAlertDialogBuilder? = null
    private var callDialogBuilder: MaterialAlertDialogBuilder? = null
    /**
     * Reads the arguments, refreshes the server data when online, and builds the adapter before
     * onCreateView attaches it to the list.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        contextContact = context
        confirmationDialogBuilder = MaterialAlertDialogBuilder(requireContext())
        // The keys here must match the ones newInstance writes.
        if (arguments != null) {
            parent_entity_id = requireArguments().getString("com.jalvovex.core.ui.key_parent_guid")
            entryType = requireArguments().getInt("com.jalvovex.core.ui.key_entrytype")
            securityModule =
                arguments?.getParcelable<Module>("com.jalvovex.core.ui.KEY_SECURITY_MODULE_MODELS")
        }
        //==========Contacts: clear offline contacts and download if online
        if (Utils.isInternetAvailablity(requireContext())) {
            // When online, every cached contact of this parent is deleted and page 0 (25 rows) is
            // requested, so the list is rebuilt from the server. When offline, the cached rows
            // stay and are shown.
            ContactsCRUD.removeAllModels(
                context, ContactsCRUD.getAllContactsForParent(context, parent_entity_id)
            )
            ContactPageSyncIntentService.startActionGetPage(
                context, 25, 0, parent_entity_id
            )
        }
        dialogBuilder =
            MaterialAlertDialogBuilder(requireContext())
        // Shared by the call, email and location choosers. Each use sets a new title and adapter
        // before show().
        callDialogBuilder =
            MaterialAlertDialogBuilder(contextContact!!)
        val from = fromColumns
        val to = toViews
        // Starts with a null cursor; onLoadFinished supplies the real one through swapCursor. It
        // maps fromColumns to toViews by position, so ContactID goes into the first-name TextView.
        val contactListAdapter = ContactListAdapter(
            contextContact,
            R.layout.contact_row_item_contact,
            null,
            from,
            to,
            0
        )
        val adapter = contactListAdapter
        this.adapter = adapter
        adapter.setOnCallButtonClickListener(this)
        adapter.setOnEmailButtonClickListener(this)
        adapter.setOnLocationButtonClickListener(this)
        // When the column index passed in is that of IsMainContact, this binder shows or hides the
        // view itself and returns true so the default binding is skipped. For any other column it
        // returns false and the default binding applies.
        this.adapter!!.setViewBinder { view: View, cursor: Cursor, i: Int ->
            if (i == cursor.getColumnIndex("IsMainContact")) {
                // Example: IsMainContact 0 sets the view to GONE; 1 (or any other non-zero value)
                // sets it to VISIBLE.
                if (cursor.getInt(cursor.getColumnIndex("IsMainContact")) == 0) {
                    view.setVisibility(View.GONE)
                } else {
                    view.setVisibility(View.VISIBLE)
                }
                return@setViewBinder true
            }
            false
        }
    }

    /**
     * Inflates the list, attaches the adapter, empty view and loader, then adds the loading footer
     * and the scroll listener that requests further pages.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(
            R.layout.contact_fragment_contact_list, container, false
        )
        contentView = rootView
        // Without this, onCreateOptionsMenu never runs and the SearchView is never created, so
        // searchView stays null.
        setHasOptionsMenu(true)
        listView = rootView.findViewById(R.id.listViewContactsList)
        swipeListView = rootView.findViewById(R.id.swipeRefreshLayoutContactList)
        listView!!.setMultiChoiceModeListener(this)
        listView!!.setAdapter(adapter)
        listView!!.setOnItemClickListener(this)
        // The list shows this layout whenever the adapter has no rows.
        listView!!.setEmptyView(rootView.findViewById(com.bqecore.R.id.emptyLayoutGeneralList))
        val txt = listView!!.emptyView.findViewById<TextView>(R.id.textViewEmptyList)
        // The empty-list text is built from the pluralised custom label for the contacts module.
        txt.text = "Your " + WordPluralise.pluraliseWord(
            LabelStore(
                requireContext()
            ).getMainLabelFor(Enums.ModuleNames.contacts)
        ) + " will live here."
        swipeListView.setOnRefreshListener(this)
        // An empty bundle has no search value, so the first load returns every contact of the
        // parent.
        loaderManager.initLoader(ADAPTER_ID, Bundle(), this)

        // The footer is added as non-selectable. Its visibility acts as the loading indicator, and
        // its bottom edge is part of the end-of-list check in onScroll.
        footer = inflater.inflate(R.layout.listview_loading_footer, null)
        listView!!.addFooterView(footer, null, false)
        // Handles infinite paging: when the footer reaches the bottom of the list during user
        // scrolling, it requests the next page, either from the plain download or from the search
        // service.
        listView!!.setOnScrollListener(object : AbsListView.OnScrollListener {
            private var scrollState = 0
            var previousTotalItemCount = 0


            override fun onScrollStateChanged(
                view: AbsListView,
                scrollState: Int
            ) {
                this.scrollState = scrollState
            }

            override fun onScroll(
                view: AbsListView,
                firstVisibleItem: Int,
                visibleItemCount: Int,
                totalItemCount: Int
            ) {
                // When firstVisibleItem is 0 the list is scrolled to the top, or all rows fit on
                // screen, and no page is requested.
                if (firstVisibleItem != 0) {
                    // totalItemCount includes the footer. The second condition holds only when the
                    // footer's bottom lines up with the bottom of the list.
                    if (firstVisibleItem + visibleItemCount == totalItemCount && listView!!.height == footer!!.bottom) {
                        // load more data
                        if (totalItemCount < previousTotalItemCount) {
                            previousTotalItemCount = totalItemCount
                        }
                        // Only an active touch scroll or a fling passes. onScroll calls made
                        // during layout while the list is idle do not start a request.
                        if ((firstVisibleItem + visibleItemCount >= totalItemCount &&
                                    scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) ||
                            (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING)
                        ) {
                            footer!!.visibility = View.VISIBLE

                            // A blank or missing query means plain paging. Any other text pages
                            // through the remote search results for that text.
                            val searchProperty = searchView?.query?.toString()?.trim()
                            if (searchProperty.isNullOrBlank()) {
                                // Page index is totalItemCount / 25 using integer division.
                                // Example: 25 rows plus the footer gives 26, and 26 / 25 = 1; 50
                                // rows plus the footer gives 51, and 51 / 25 = 2. The divisor is
                                // the literal 25, so it matches pageSize only while pageSize stays
                                // 25.
                                ContactPageSyncIntentService.startActionGetPage(
                                    context, pageSize, abs(
                                        totalItemCount / 25
                                    ), parent_entity_id
                                )
                            } else {
                                //load nxt page
                                ContactSearchSyncIntentService.startActionSearch(
                                    context, SEARCH_PROPERTY,
                                    searchView?.query?.toString(), 25,
                                    abs(
                                        totalItemCount / 25
                                    ), SEARCH_PROPERTIES, parent_entity_id
                                )
                            }
                        }
                    }
                }
            }
        })
        return rootView
    }

    //=============================================
    // For Menu
    //=============================================
    override fun onCreateOptionsMenu(menu: Menu, menuInflater: MenuInflater) {
        // Each time the menu is created, the loader restarts with an empty bundle, which clears
        // any search filter.
        menuInflater.inflate(R.menu.contact_list_menu, menu)
        loaderManager.restartLoader(ADAPTER_ID, Bundle(), this)

        val searchItem = menu.findItem(R.id.list_search)
        searchView = searchItem.actionView as SearchView
        searchView!!.setOnQueryTextListener(this)
        // The search-click listener is this fragment's onClick, which does nothing.
        searchView!!.setOnSearchClickListener(this)

        val searchCloseBtn =
            (searchView as SearchView).findViewById<ImageView>(R.id.search_close_btn)
        // Collapses the SearchView if it is expanded, then reloads the full list for the parent
        // without a filter.
        searchCloseBtn.setOnClickListener {
            if (!searchView!!.isIconified()) {
                searchView!!.setIconified(true)
            }
            loaderManager.restartLoader(ADAPTER_ID, Bundle(), this)
        }
    }

    override fun onDestroyOptionsMenu() {
        super.onDestroyOptionsMenu()
        // Finishes any contextual delete mode still open. actionMode1 may be null, and
        // onDestroyActionMode accepts that through ?. .
        onDestroyActionMode(actionMode1)
    }

    //=============================================
    // For search loader
    //=============================================
    override fun onCreateLoader(id: Int, bundle: Bundle?): Loader<Cursor> {
        // A missing or blank search value selects every contact of the parent. Otherwise the value
        // is matched as a substring of FirstName, LastName or ContactID, always restricted to the
        // parent. Example: "an" becomes "%an%", which matches a first name "Dana".
        val searchProperty = bundle?.get("com.jalvovex.core.ui.KEY_SEARCH_PROPERTY_VALUE")?.toString()?.trim()
        val cursorLoader: CursorLoader
        val ctx = contextContact
        // parent_entity_id!! throws here if the fragment was created without a parent id.
        return if (searchProperty.isNullOrBlank()) {
            cursorLoader = CursorLoader(
                ctx!!,
                ContactProviderContract.ContactProv.CONTENT_URI,
                null,
                "contact_to_entity.[entity_id] = ? ", arrayOf(parent_entity_id!!),
                null
            )
            cursorLoader
        } else {
            cursorLoader = CursorLoader(
                ctx!!,
                ContactProviderContract.ContactProv.CONTENT_URI,
                null, "(FirstName LIKE ?  OR LastName LIKE ?  OR ContactID LIKE ? ) " +
                        "AND contact_to_entity.[entity_id] = ? ",
                arrayOf("%$searchProperty%", "%$searchProperty%", "%$searchProperty%",
                        parent_entity_id!!
                ), null
            )
            cursorLoader
        }
    }

    /**
     * Swaps in the new cursor, then manages the footer. Offline, the footer is hidden. Online, a
     * load whose row count equals the previous one hides it, since that page brought nothing new.
     * Example: 25 rows then 50 rows records 50; a later load of 50 hides the footer.
     */
    override fun onLoadFinished(cursorLoader: Loader<Cursor>, cursor: Cursor) {
        adapter!!.swapCursor(cursor)
        if (swipeListView.isRefreshing) {
            swipeListView.isRefreshing = true
        }
        // The footer is dereferenced with !! here and is created in onCreateView.
        if (!Utils.isInternetAvailablity(requireContext())) {
            footer!!.visibility = View.GONE
        } else {
            if (prevListItem == cursor.count && footer != null) {
                footer!!.visibility = View.GONE
            } else if (prevListItem != cursor.count) prevListItem = cursor.count
        }
    }

    /**
     * Drops the adapter's reference to the cursor that is being released.
     */
    override fun onLoaderReset(cursorLoader: Loader<Cursor>) {
        adapter!!.swapCursor(null)
    }

    //=============================================
    // For onItemClick for edit
    //=============================================
    override fun onItemClick(
        adapterView: AdapterView<*>, view: View, i: Int,
        l: Long
    ) {

        // The contact GUID comes from the row view's tag, so the adapter has to set that tag; a
        // null tag throws here. The parent id and entry type are passed through to the edit
        // screen.
        val i = Intent(activity, ContactActivity::class.java)
        i.putExtra("com.jalvovex.core.ui.KEY_GUID", view.tag.toString())
        i.putExtra("com.jalvovex.core.ui.key_parent_guid", parent_entity_id)
        i.putExtra("com.jalvovex.core.ui.key_entrytype", entryType)
        startActivity(i)
    }

    //=============================================
    // For Sync and broadcast receiver
    //=============================================

    override fun onResume() {
        // Registers both broadcast receivers with one filter covering the batch-delete and
        // download actions. Both receive every matching intent and each acts only on its own
        // actions.
        val contactIntentFilter = ArrayList<String>()
        contactIntentFilter.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_CONTACT_BATCH_DELETE_STARTED_ACTION")
        contactIntentFilter.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_CONTACT_BATCH_DELETE_SUCCESS_ACTION")
        contactIntentFilter.add("com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_CONTACT_DELETE_FAILURE_ACTION")
        contactIntentFilter.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_CONTACT_DOWNLOAD_STARTED_ACTION")
        contactIntentFilter.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_CONTACT_DOWNLOAD_SUCCESS_ACTION")
        contactIntentFilter.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_CONTACT_LIST_DOWNLOAD_FAILURE_ACTION")
        val filter = BroadcastUtils.buildIntentFilter(contactIntentFilter)
        LocalBroadcastManager.getInstance(requireActivity())
            .registerReceiver(broadcastContactBatchDelete, filter)
        LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(
            downloadContactListBroadcastReceiver, filter
        )
        //If net not available set offline mode
        networkReceiver = NetworkChangeReceiver()
        // The system connectivity broadcast drives NetworkChangeReceiver, whose observable then
        // calls update() with the online state.
        requireActivity().registerReceiver(
            networkReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        )
        NetworkChangeReceiver.getObservable().addObserver(this)
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
        LocalBroadcastManager.getInstance(requireActivity())
            .unregisterReceiver(broadcastContactBatchDelete)
        LocalBroadcastManager.getInstance(requireActivity())
            .unregisterReceiver(downloadContactListBroadcastReceiver)
        if (swipeListView.isRefreshing) {
            swipeListView.isRefreshing = true
        }
        requireActivity().unregisterReceiver(networkReceiver)
        // Removes the observer so that update() is not called while the fragment is paused.
        NetworkChangeReceiver.getObservable().deleteObserver(this)
    }

    //=============================================
    // For call button click
    //=============================================
    override fun onCallButtonClicked(contact_ID: Long) {
        // The result is a map with a list of numbers per entry. An empty map shows the "No
        // associated phone number(s)" snackbar. One entry dials its first number. Several entries
        // offer the first number of each entry in a chooser.
        val dialableNumbers = ContactsCRUD.getDialableNumbers(contact_ID, contextContact)
        if (dialableNumbers.isEmpty()) {
            showSnack("phone number(s)")
        } else if (dialableNumbers.size == 1) {
            // The loop leaves dial holding the last key, and with exactly one entry that is the
            // only key.
            val item = dialableNumbers.keys
            var dial: String? = null
            for (s in item) {
                dial = s
            }
            // trim removes spaces and control characters, meaning every character at or below ' '.
            dial = dialableNumbers[dial!!]?.get(0)?.trim { it <= ' ' }
            val telUri = "tel:$dial"
            val callIntent = Intent(Intent.ACTION_CALL)
            callIntent.data = Uri.parse(telUri)
            // ACTION_CALL places the call directly and needs CALL_PHONE. ACTION_DIAL only opens
            // the dialer with the number filled in, so it serves as the fallback when permission
            // is missing.
            if (checkCallPermission()) {
                contextContact!!.startActivity(callIntent)
            } else {
                // We don't have the permission to call, so prompt the user to dial
                val dialIntent = Intent(Intent.ACTION_DIAL)
                dialIntent.data = Uri.parse(telUri)
                contextContact!!.startActivity(dialIntent)
            }
        } else {
            //Giving user option to choose which number to call
            val realNumbers: MutableList<String> = ArrayList()
            // The chooser's row order follows the map's value iteration order, and the click
            // handler indexes realNumbers with that same order.
            for (list in dialableNumbers.values) {
                realNumbers.add(list[0])
            }
            val adapter: ArrayAdapter<String> = ArrayAdapter(
                contextContact!!, android.R.layout.simple_list_item_1,
                realNumbers
            )
            callDialogBuilder!!
                .setTitle("Choose a number to call")
                .setAdapter(
                    adapter
                ) { dialog: DialogInterface?, which: Int ->
                    var dial = realNumbers[which]
                    // Trimmed the same way as in the single-number path before building the tel:
                    // URI.
                    dial = dial.trim { it <= ' ' }
                    val telUri = "tel:$dial"
                    val callIntent = Intent(Intent.ACTION_CALL)
                    callIntent.data = Uri.parse(telUri)
                    if (checkCallPermission()) {
                        if (contextContact != null) {
                            contextContact!!.startActivity(callIntent)
                        }
                    } else {
                        // We don't have the permission to call, so prompt the user to dial
                        val dialIntent = Intent(Intent.ACTION_DIAL)
                        dialIntent.data = Uri.parse(telUri)
                        if (contextContact != null) {
                            contextContact!!.startActivity(dialIntent)
                        }
                    }
                }.show()
        }
    }

    /**
     * Prefixes the text with "No associated ". Example: showSnack("email(s).") shows "No
     * associated email(s).".
     */
    fun showSnack(messsage: String) {
        val snack = Snackbar.make(
            requireActivity().findViewById(android.R.id.content),
            "No associated $messsage", Snackbar.LENGTH_SHORT
        )
        snack.show()
    }

    /**
     * Only checks whether CALL_PHONE is granted. It never asks the user for it, so without the
     * grant every call falls back to the dialer.
     */
    private fun checkCallPermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            contextContact!!,
            android.Manifest.permission.CALL_PHONE
        ) == PackageManager.PERMISSION_GRANTED
    }

    //=============================================
    // For email button click
    //=============================================
    override fun onEmailButtonClicked(contact_ID: Long) {
        // An empty list shows a snackbar. A single address opens a chooser of mail apps through a
        // mailto: SENDTO intent with that address in EXTRA_EMAIL. Several addresses are offered in
        // a dialog first.
        val emailAddresses = ContactsCRUD.getEmailAddresses(contact_ID, contextContact)
        if (emailAddresses.isEmpty()) {
            showSnack("email(s).")
        } else if (emailAddresses.size == 1) {
            val i = Intent(Intent.ACTION_SENDTO)
            i.putExtra(Intent.EXTRA_EMAIL, arrayOf(emailAddresses[0]))
            i.setData(Uri.parse("mailto:"))
            startActivity(Intent.createChooser(i, "Send Email to: " + emailAddresses[0]))
        } else {
            val adapter = ArrayAdapter(
                contextContact!!, android.R.layout.simple_list_item_1,
                emailAddresses
            )
            // The chooser title uses the trimmed address, while EXTRA_EMAIL carries it untrimmed.
            callDialogBuilder!!
                .setTitle("Choose an email address")
                .setAdapter(
                    adapter
                ) { dialog: DialogInterface?, which: Int ->
                    val i = Intent(Intent.ACTION_SENDTO)
                    i.setData(Uri.parse("mailto:"))
                    i.putExtra(Intent.EXTRA_EMAIL, arrayOf(emailAddresses[which]))
                    startActivity(
                        Intent.createChooser(
                            i, "Send Email to: " +
                                    emailAddresses[which].trim { it <= ' ' }
                        )
                    )
                }.show()
        }
    }

    //=============================================
    // For location button click
    //=============================================
    override fun onLocationButtonClicked(contact_ID: Long) {
        // Each location becomes a geo:latitude,longitude URI. Example: latitude 40.7 and longitude
        // -74.0 give "geo:40.7,-74.0".
        val locations = ContactsCRUD.getLocations(contact_ID, contextContact)
        if (locations.isEmpty()) {
            showSnack("address(s).")
        } else if (locations.size == 1) {
            val intentUri = Uri.parse(
                "geo:" + locations[0].latitude + "," +
                        locations[0].longitude
            )
            val mapIntent = Intent(Intent.ACTION_VIEW, intentUri)
            // Limiting the intent to the Maps package means resolveActivity returns null when that
            // app is absent, and a toast is shown instead.
            mapIntent.setPackage("com.google.android.apps.maps")
            if (mapIntent.resolveActivity(contextContact!!.packageManager) != null) {
                startActivity(mapIntent)
            } else {
                Toast.makeText(
                    contextContact, "Please install google maps",
                    Toast.LENGTH_SHORT
                ).show()
            }
        } else {
            // Each dialog row shows the location object's toString().
            val adapter = ArrayAdapter(
                contextContact!!, android.R.layout.simple_list_item_1,
                locations
            )
            callDialogBuilder!!
                .setTitle("Choose a location")
                .setAdapter(
                    adapter
                ) { dialog: DialogInterface?, which: Int ->
                    val intentUri = Uri.parse(
                        "geo:" + locations[which].latitude + "," +
                                locations[which].longitude
                    )
                    val mapIntent = Intent(Intent.ACTION_VIEW, intentUri)
                    mapIntent.setPackage("com.google.android.apps.maps")
                    if (mapIntent.resolveActivity(contextContact!!.packageManager) != null) {
                        startActivity(mapIntent)
                    } else {
                        Toast.makeText(
                            contextContact, "Please install google maps",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }.show()
        }
    }

    override fun onRefresh() {
        // Online, this requests page 0 again and shows the spinner; the download receiver turns it
        // off on success or failure. Unlike onCreate, it keeps the cached rows. Offline, it shows
        // the offline snackbar and stops the spinner at once.
        if (Utils.isInternetAvailablity(contextContact!!)) {
            ContactPageSyncIntentService.startActionGetPage(
                context, 25, 0, parent_entity_id
            )
            swipeListView.setRefreshing(true)
        } else {
            UIutils.snackBarOfflineMessage(context, view, Enums.SnackBarMessage.offline)
            swipeListView.setRefreshing(false)
        }
    }

    /**
     * Starts a remote search for page 0 and, at the same time, filters the local list with the
     * submitted text.
     */
    override fun onQueryTextSubmit(query: String): Boolean {
        ContactSearchSyncIntentService.startActionSearch(
            context, SEARCH_PROPERTY, query,
            25, 0, SEARCH_PROPERTIES,
            parent_entity_id
        )
        val bundle = Bundle()
        bundle.putString("com.jalvovex.core.ui.KEY_SEARCH_PROPERTY_VALUE", query)
        loaderManager.restartLoader(ADAPTER_ID, bundle, this)

        return true
    }

    /**
     * Only the local list is filtered on each keystroke; no remote search runs. A null newText
     * stores null, which onCreateLoader treats as blank, so the full list returns.
     */
    override fun onQueryTextChange(newText: String?): Boolean {
        val bundle = Bundle()
        bundle.putString("com.jalvovex.core.ui.KEY_SEARCH_PROPERTY_VALUE", newText)
        loaderManager.restartLoader(ADAPTER_ID, bundle, this)
        return true
    }

    /**
     * Registered as the SearchView's search-click listener; a click does nothing.
     */
    override fun onClick(v: View) {
    }

    override fun update(o: Observable, arg: Any) {
        // The cast throws if the observable sends anything other than a Boolean. Only going
        // offline is announced, as a long snackbar on the root view.
        isOnline = arg as Boolean
        if (!isOnline) {
            Snackbar.make(contentView!!, R.string.internet_offline_status, Snackbar.LENGTH_LONG)
                .show()
        }
    }

    private fun showProgressDialog() {
        myLoadingDialog = ProgressDialog(context)
        myLoadingDialog!!.isIndeterminate = true
        // Non-cancelable, so the dialog stays up until mHandler or a delete broadcast dismisses
        // it.
        myLoadingDialog!!.setCancelable(false)
        myLoadingDialog!!.setMessage("Please wait...")
        myLoadingDialog!!.show()
    }

    /**
     * The title is the current checked count followed by the selected-items string, for example "3
     * " plus that string.
     */
    override fun onItemCheckedStateChanged(
        actionMode: ActionMode, i: Int, l: Long,
        checked: Boolean
    ) {
        actionMode.title =
            listView!!.checkedItemCount.toString() + " " + resources.getString(R.string.selected_item_count)
    }

    /**
     * Saves the mode so it can be finished from onDestroyOptionsMenu, and inflates the delete
     * menu.
     */
    override fun onCreateActionMode(actionMode: ActionMode, menu: Menu): Boolean {
        actionMode1 = actionMode
        val cabInflater = actionMode.menuInflater
        cabInflater.inflate(R.menu.list_cab, menu)
        return true
    }

    /**
     * The menu is never changed after creation, so this returns false.
     */
    override fun onPrepareActionMode(actionMode: ActionMode, menu: Menu): Boolean {
        return false
    }

    /**
     * Delete is checked against the security module in a fixed order: client, employee, vendor,
     * then prospect permission. The first one that is non-null decides: a denied permission shows
     * the security snackbar, otherwise deleteContacts runs. When offline, or when the module or
     * all four permissions are null, the code falls through: it deletes when online and shows the
     * offline snackbar when not. The mode is finished on every path.
     */
    override fun onActionItemClicked(
        actionMode: ActionMode,
        menuItem: MenuItem
    ): Boolean {
        when (menuItem.itemId) {
            R.id.list_delete -> {
                // Each block like this one requires isOnline. Offline, all four blocks are skipped
                // and the final branch shows the offline snackbar.
                if (isOnline && securityModule != null && securityModule!!.allow_Client_Contact_Delete != null) {
                    if (securityModule!!.allow_Client_Contact_Delete.isAccessible == false) {
                        UIutils.snackBarOfflineMessage(
                            context, view,
                            Enums.SnackBarMessage.security
                        )
                    } else {
                        // deleteContacts runs before actionMode.finish(), so the checked ids are
                        // read while the selection is still in place.
                        deleteContacts()
                    }
                    actionMode.finish()
                    return true
                }
                if (isOnline && securityModule != null && securityModule!!.allow_employee_contact_delete != null) {
                    if (!securityModule!!.allow_employee_contact_delete.isAccessible) {
                        UIutils.snackBarOfflineMessage(
                            context, view,
                            Enums.SnackBarMessage.security
                        )
                    } else {
                        deleteContacts()
                    }
                    actionMode.finish()
                    return true
                }
                if (isOnline && securityModule != null && securityModule!!.allow_vendor_contact_delete != null) {
                    if (!securityModule!!.allow_vendor_contact_delete.isAccessible) {
                        UIutils.snackBarOfflineMessage(
                            context, view,
                            Enums.SnackBarMessage.security
                        )
                    } else {
                        deleteContacts()
                    }
                    actionMode.finish()
                    return true
                }
                if (isOnline && securityModule != null && securityModule!!.allow_prospect_contact_delete != null) {
                    if (!securityModule!!.allow_prospect_contact_delete.isAccessible) {
                        UIutils.snackBarOfflineMessage(
                            context, view,
                            Enums.SnackBarMessage.security
                        )
                    } else {
                        deleteContacts()
                    }
                    actionMode.finish()
                    return true
                }
                if (isOnline) {
                    deleteContacts()
                } else {
                    UIutils.snackBarOfflineMessage(
                        context, view,
                        Enums.SnackBarMessage.offline
                    )
                }
                actionMode.finish()
                return true
            }
        }
        return false
    }

    fun deleteContacts() {
        // The checked ids are copied now, so the confirmation dialog still holds them after the
        // action mode and its selection have ended.
        val idArray = listView!!.checkedItemIds
        // Nothing is deleted until the user taps Yes. Cancel only closes the dialog.
        confirmationDialogBuilder!!.setTitle(R.string.delete_confirmation)
            .setMessage(
                String.format(
                    requireContext().getString(R.string.dialog_msg_delete),
                    "selected", " item(s)"
                )
            )
            .setPositiveButton(R.string.yes) { dialog: DialogInterface?, which: Int ->
                deleteCheckedEntries(idArray)
            }
            .setNegativeButton(
                R.string.cancel
            ) { dialog: DialogInterface, which: Int -> dialog.dismiss() }.show()
    }

    /**
     * Also called from onDestroyOptionsMenu with the saved mode, which may be null.
     */
    override fun onDestroyActionMode(actionMode: ActionMode?) {
        actionMode?.finish()
    }


    //************************DELETE CONTACTS
    private fun deleteCheckedEntries(toBeDeletedIds: LongArray?): LongArray? {
        // Each checked row id is looked up in the local store, and its server contact_ID is
        // collected. The whole list goes to the upload service as one batch delete. A null array
        // starts nothing. The return value is null in every case.
        val deletedItemIdList = ArrayList<String?>()
        if (toBeDeletedIds != null) {
            for (i in toBeDeletedIds) {
                // contact!! throws if a checked row no longer exists locally.
                val contact = ContactsCRUD.get(contextContact!!, i)
                deletedItemIdList.add(contact!!.contact_ID)
            }
            val deletedModel = DeleteBatchEntityListModel()

            deletedModel.entityList = deletedItemIdList
            ContactSyncUploadIntentService.startActionBatchDelete(requireContext(), deletedModel)
        }
        return null
    }

    //====================================================
    //For dismissing the loading dialog
    //====================================================
    override fun onErrorOccurred(err: String) {
        // Posts to mHandler, so the dialog is dismissed on the thread that owns mHandler's looper
        // whichever thread calls this. The what code and the error text are not read by the
        // handler.
        val msg = mHandler.obtainMessage()
        msg.what = -1
        val b = Bundle()
        b.putString("msg_err", err)
        msg.data = b
        msg.sendToTarget()
    }

    override fun onSucessOccurred(message: String) {
        // Takes the same path as onErrorOccurred; only what and the bundle key differ, and the
        // handler reads neither.
        val msg = mHandler.obtainMessage()
        msg.what = 1
        val b = Bundle()
        b.putString("msg", message)
        msg.data = b
        msg.sendToTarget()
    }

    //***************************** BROADCAST RECEIVER************************************************
    inner class BroadcastContactBatchDelete : BroadcastReceiver() {
        /**
         * This method is called when the BroadcastReceiver is receiving an Intent
         * broadcast.
         *
         * @param context The Context in which the receiver is running.
         * @param intent  The Intent being received.
         */
        override fun onReceive(context: Context, intent: Intent) {
            // STARTED shows the progress dialog. SUCCESS dismisses it and shows the first per-item
            // error, if any. FAILURE dismisses the dialog if it is showing and toasts the result
            // message, or an empty string when there is none.
            when (intent.action) {

                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_CONTACT_BATCH_DELETE_STARTED_ACTION" -> {
                    showProgressDialog()
                }

                //*****SUCCESS*******
                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_CONTACT_BATCH_DELETE_SUCCESS_ACTION" -> {
                    // This relies on the STARTED broadcast having created the dialog first; if it
                    // has not, myLoadingDialog is null and !! throws.
                    myLoadingDialog!!.dismiss()
                    if (intent.hasExtra("com.jalvovex.core.ui.KEY_MODELS") &&
                        intent.getParcelableArrayListExtra<DeleteBatchEntitiesResponseModel>(
                            "com.jalvovex.core.ui.KEY_MODELS"
                        ) != null
                    ) {
                        val deleteResult = intent.getParcelableArrayListExtra<DeleteBatchEntitiesResponseModel>(
                            "com.jalvovex.core.ui.KEY_MODELS"
                        )
                        // Example: responses [ok, error "X", error "Y"] show only "X". The
                        // fragment's view must still exist because of view!!.
                        if (deleteResult != null && deleteResult.any { it.error != null }) {
                            Snackbar.make(
                                view!!,
                                deleteResult.filter { it -> it.error != null }[0].error.message.orEmpty(),
                                Snackbar.LENGTH_LONG
                            ).show()
                        }
                    }
                }
                "com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_CONTACT_DELETE_FAILURE_ACTION" -> {
                    // Checking null and isShowing lets a failure arrive without an earlier STARTED
                    // broadcast.
                    if (myLoadingDialog != null && myLoadingDialog!!.isShowing) {
                        myLoadingDialog!!.dismiss()
                    }
                    Toast.makeText(
                        context, intent.getStringExtra(
                            "com.jalvovex.core.ui.KEY_REULT_MESSAGE"
                        ) ?: "",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

    /**
     * Mirrors the download service on the swipe spinner: STARTED turns it on, SUCCESS turns it
     * off, and FAILURE turns it off, closes any progress dialog and toasts the result message.
     */
    inner class DownloadContactListBroadcastReceiver : BroadcastReceiver() {
        /**
         * This method is called when the BroadcastReceiver is receiving an Intent
         * broadcast.
         *
         * @param context The Context in which the receiver is running.
         * @param intent  The Intent being received.
         */
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_CONTACT_DOWNLOAD_STARTED_ACTION" -> {
                    swipeListView.setRefreshing(true)
                }
                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_CONTACT_DOWNLOAD_SUCCESS_ACTION" -> {
                    swipeListView.setRefreshing(false)
                    intent.getStringExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE")
                }
                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_CONTACT_LIST_DOWNLOAD_FAILURE_ACTION" -> {
                    if (myLoadingDialog != null && myLoadingDialog!!.isShowing) {
                        myLoadingDialog!!.dismiss()
                    }
                    // Without this, a failed download would leave the spinner turned on by
                    // onRefresh or by STARTED.
                    swipeListView.setRefreshing(false)
                    Toast.makeText(
                        context, intent.getStringExtra(
                            "com.jalvovex.core.ui.KEY_REULT_MESSAGE"
                        ) ?: "",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

    companion object {
        /**
         * Every initLoader and restartLoader call uses this id, so each search replaces the same
         * single loader.
         */
        private const val ADAPTER_ID =
            14

        /**
         * fromColumns and toViews pair up by index for the adapter, so their lengths must match.
         */
        val fromColumns = arrayOf(
            "ContactID"
        )
        private val toViews =
            intArrayOf(R.id.textViewContactListItemFirstName )

        /**
         * Writes the three argument keys that onCreate reads. The security module may be null, in
         * which case delete skips the permission checks.
         */
        fun newInstance(
            parent_entity_id: String, entryType: Int,
            securityModule: Module?
        ): ContactListFragment {
            val fragment = ContactListFragment()
            val args = Bundle()
            args.putString("com.jalvovex.core.ui.key_parent_guid", parent_entity_id)
            args.putInt("com.jalvovex.core.ui.key_entrytype", entryType)
            args.putParcelable(
                "com.jalvovex.core.ui.KEY_SECURITY_MODULE_MODELS",
                securityModule
            )
            fragment.arguments = args
            return fragment
        }
    }
}
