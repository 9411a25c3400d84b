/*
 * Shows one vendor's time entries as a selectable list, fetched by a background intent service and
 * delivered through local broadcasts. onCreate registers the broadcast receiver for the started,
 * success and failure actions, reads the vendor ID that newInstance stored in the arguments, and
 * starts the fetch. The receiver then shows a progress dialog, rebuilds the list adapter from the
 * serialized models, or shows a snackbar with the failure message. The filter menu opens
 * FilterActivity, and an OK result starts the same fetch again. Selection changes in the adapter
 * are passed to the host activity, if it implements TeSelection, as the list of selected time
 * entry IDs.
 */
package com.jalvovex.core.ui.vendorbill.lineitemhelper

import android.app.Activity
import android.app.ProgressDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalvovex.core.R
import com.jalvovex.core.global.Enums
import com.jalvovex.core.model.TimeEntryModel
import com.jalvovex.core.poseidon.sync.broadcastreceivers.BroadcastUtils
import com.jalvovex.core.poseidon.sync.pagedsync.VendorBillReceiveItemsIntentService
import com.jalvovex.core.ui.filter.view.FilterActivity
import com.google.android.material.snackbar.Snackbar

class VendorTeReceiveItemsFragment : Fragment(),
    VendorTeReceiveItemsRecyclerViewAdapter.TeItemSelectionListener {

    private val vendorTEReceiveItemsBroadcastReceiver = VendorTEReceiveItemsBroadcastReceiver()
    private var adapter: VendorTeReceiveItemsRecyclerViewAdapter? = null
    lateinit var vendorID: String
    private var poModels: ArrayList<TimeEntryModel>? = null
    private var myLoadingDialog: ProgressDialog? = null

    /**
     * Called by the adapter when a row's selection changes. It filters the adapter's current rows
     * by isSelected and maps them to timeEntry_ID, so three rows with only the second selected
     * give a one-item list. The second list is always passed as null.
     */
    override fun TeItemsSelectionListener() {
        mListener?.SelectedTeElList( adapter?.mValues?.filter { it.isSelected }!!.map { it.timeEntry_ID },null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // Registered before the service is started below, so the started broadcast from this first
        // fetch can reach the receiver. It is unregistered in onDestroy.
        LocalBroadcastManager.getInstance(context!!).registerReceiver(
            vendorTEReceiveItemsBroadcastReceiver,
            BroadcastUtils.buildIntentFilter(arrayListOf(
                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_VENDOR_TE_ITEMS_DOWNLOAD_STARTED_ACTION",
                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_VENDOR_TE_ITEMS_DOWNLOAD_SUCCESS_ACTION",
                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_VENDOR_TE_ITEMS_DOWNLOAD_FAILURE_ACTION"
            )))
        // The fragment needs the vendor ID under the same key that newInstance writes; without it,
        // the non-null assertion throws here.
        vendorID = arguments?.getString("com.jalvovex.core.ui.KEY_GUID")!!
        VendorBillReceiveItemsIntentService.startActionGetTimeEntries(context!!, vendorID)
    }

    override fun onCreateView(

        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dash_fragment_submissionlist_list, container, false)
    }

    /**
     * Returns early if the view is not created yet. Each successful download builds a new adapter,
     * so selections made before a refetch are not carried over.
     */
    private fun setUpWidgetListAdapter(poModels: ArrayList<TimeEntryModel>) {
        val recyclerView = view?.findViewById<RecyclerView>(R.id.list) ?: return
        recyclerView.layoutManager = LinearLayoutManager(context)
        adapter = VendorTeReceiveItemsRecyclerViewAdapter(context!!,poModels, this)
        view?.findViewById<RecyclerView>(R.id.list)!!.adapter = adapter
    }


    /**
     * Only an OK result for the filter request code starts a fetch, again for the same vendorID.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_APPLY_TED_FILTER) {
                VendorBillReceiveItemsIntentService.startActionGetTimeEntries(context!!, vendorID)
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreate.
        LocalBroadcastManager.getInstance(context!!).unregisterReceiver(vendorTEReceiveItemsBroadcastReceiver)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.te_received_filter_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Any item other than the filter item returns false, so the menu's default handling goes on.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when {
            item.itemId == R.id.menu_item_activity_list_filter -> {
                val intent = Intent(activity, FilterActivity::class.java)
                intent.putExtra("com.jalvovex.core.ui.KEY_MODULE", Enums.ModuleNames.TimeEntryDetail)
                startActivityForResult(intent, REQUEST_APPLY_TED_FILTER)
                return true
            }
        }
        return false
    }

    /**
     * If the host does not implement TeSelection, mListener stays null and selection changes are
     * dropped.
     */
    override fun onAttach(context: Context) {
        if (context !is TeSelection) {
        } else {
            mListener = context
        }
        super.onAttach(context)
    }

    override fun onDetach() {
        super.onDetach()
        mListener = null
    }

    /**
     * Set in onAttach and cleared in onDetach, so the fragment keeps no reference to an activity
     * it is no longer attached to.
     */
    var mListener: TeSelection ? = null
    interface TeSelection {

        fun SelectedTeElList(teGuidList: List<String>?, elGuidList: List<String>?)

    }

    companion object {

        /**
         * Stores the vendor ID under the key that onCreate reads.
         */
        @JvmStatic
        fun newInstance(vendorId: String): VendorTeReceiveItemsFragment {
            val fragment = VendorTeReceiveItemsFragment()
            val args = Bundle()
            args.putString("com.jalvovex.core.ui.KEY_GUID", vendorId)
            fragment.arguments = args
            return fragment
        }
    }
    /**
     * Request code that onActivityResult matches to the filter screen.
     */
    private val REQUEST_APPLY_TED_FILTER = 567

    inner class VendorTEReceiveItemsBroadcastReceiver : BroadcastReceiver() {

        /**
         * Chooses the branch by intent action. The dialog is dismissed only if it exists and is
         * still showing.
         */
        override fun onReceive(context: Context, intent: Intent) {
            when {
                intent.action == "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_VENDOR_TE_ITEMS_DOWNLOAD_STARTED_ACTION" -> {
                    showProgressDialog()
                }
                intent.action == "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_VENDOR_TE_ITEMS_DOWNLOAD_SUCCESS_ACTION" -> {
                    if (myLoadingDialog != null && myLoadingDialog?.isShowing == true) {
                        myLoadingDialog?.dismiss()
                    }
                    // If the extra is missing, the result is an empty list. If it holds some other
                    // type, the safe cast gives null. In both cases the adapter is built with no
                    // rows.
                    poModels = (if (intent.hasExtra("com.jalvovex.core.ui.KEY_MODELS"))
                        intent.getSerializableExtra("com.jalvovex.core.ui.KEY_MODELS") as? ArrayList<TimeEntryModel>
                    else
                        arrayListOf()) as ArrayList<TimeEntryModel>?
                    if (poModels != null && poModels!!.isNotEmpty()) {
                        setUpWidgetListAdapter(poModels!!)
                    } else
                        setUpWidgetListAdapter(arrayListOf())
                }
                intent.action == "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_VENDOR_TE_ITEMS_DOWNLOAD_FAILURE_ACTION" -> {
                    if (myLoadingDialog != null && myLoadingDialog?.isShowing == true) {
                        myLoadingDialog?.dismiss()
                    }
                    // If the message extra is absent, the snackbar shows empty text.
                    // LENGTH_INDEFINITE keeps it on screen until the DISMISS action is tapped.
                    val message = intent.getStringExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE")
                    val snackbar = Snackbar.make(activity!!.findViewById(android.R.id.content), message
                        ?: "", Snackbar.LENGTH_INDEFINITE)
                    snackbar.setAction("DISMISS") {
                        snackbar.dismiss()
                    }
                    snackbar.show()
                }
            }
        }
    }

    /**
     * Each started broadcast builds a new indeterminate dialog and stores it in myLoadingDialog,
     * where the success and failure branches can dismiss it. The user can also cancel it.
     */
    private fun showProgressDialog() {
        myLoadingDialog = ProgressDialog(context)
        myLoadingDialog?.isIndeterminate = true
        myLoadingDialog?.setCancelable(true)
        myLoadingDialog?.setMessage("Loading...")
        myLoadingDialog?.show()
    }
}
