/*
 * Shows a vendor's expense log entries in a list and reports which ones the user has selected. In
 * onCreate the fragment registers a local broadcast receiver for the started, success and failure
 * actions, then asks VendorBillReceiveItemsIntentService to fetch entries for the vendor id given
 * to newInstance. The receiver shows a progress dialog on start, stores the models and builds the
 * RecyclerView adapter on success, and shows an indefinite Snackbar on failure. Checkbox changes
 * come back through ElItemsSelectionListener and go to the attached ElSelection host as expense
 * log ids. The filter menu item opens FilterActivity, and an OK result triggers a fresh fetch.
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
import com.jalvovex.core.model.ExpenseLogModel
import com.jalvovex.core.poseidon.sync.broadcastreceivers.BroadcastUtils
import com.jalvovex.core.poseidon.sync.pagedsync.VendorBillReceiveItemsIntentService
import com.jalvovex.core.ui.filter.view.FilterActivity
import com.google.android.material.snackbar.Snackbar
import java.io.Serializable

/**
 * Bundle key that newInstance writes the vendor id under and onCreate reads it back from.
 */
private const val ARG_KEY_GUID = "com.jalvovex.core.ui.KEY_GUID"
/**
 * A fragment representing a list of Items.
 */
class VendorElReceiveItemsFragment : Fragment(),
    VendorElReceiveItemsRecyclerViewAdapter.ElItemSelectionListener {
    lateinit var vendorID: String
    private var myLoadingDialog: ProgressDialog? = null
    /**
     * Last list from a success broadcast, kept so onViewCreated can build the adapter when the
     * data arrived before the view existed.
     */
    private var models: ArrayList<ExpenseLogModel>? = null
    /**
     * An inner class, so it can reach this fragment's fields; the same instance is registered in
     * onCreate and unregistered in onDestroy.
     */
    private val vendorELReceiveItemsBroadcastReceiver = VendorELReceiveItemsBroadcastReceiver()
    private var adapter: VendorElReceiveItemsRecyclerViewAdapter? = null
    /**
     * Request code that onActivityResult matches to recognise a result from the filter screen.
     */
    private val REQUEST_APPLY_ELD_FILTER = 852
    /**
     * Set in onAttach only when the host implements ElSelection and cleared in onDetach.
     */
    var mListener: ElSelection? = null

    /**
     * The adapter calls this when a selection changes; it sends null as the first list and the ids
     * of rows whose isSelected is true, for example rows A (selected), B and C (selected) give [A
     * id, C id]; a null adapter makes the !! throw.
     */
    override fun ElItemsSelectionListener() {
        mListener?.SelectedElList(null, adapter?.getmValues()?.filter {
            it.isSelected
        }?.map { it.expenseLog_ID }!!)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu is not called and the filter item never appears.
        setHasOptionsMenu(true)
        // Registered in onCreate rather than onCreateView, so broadcasts can still update models
        // while no view exists.
        LocalBroadcastManager.getInstance(context!!)
            .registerReceiver(
                vendorELReceiveItemsBroadcastReceiver, BroadcastUtils.buildIntentFilter(
                    arrayListOf(
                        "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_VENDOR_EL_ITEMS_DOWNLOAD_STARTED_ACTION",
                        "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_VENDOR_EL_ITEMS_DOWNLOAD_SUCCESS_ACTION",
                        "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_VENDOR_EL_ITEMS_DOWNLOAD_FAILURE_ACTION"
                    )
                )
            )
        // Throws if the fragment was not built through newInstance, because the argument is then
        // missing.
        vendorID = (arguments?.getString(ARG_KEY_GUID)!!)
        // The fetch starts at once, and its result arrives only through the receiver.
        VendorBillReceiveItemsIntentService.startActionGetExpenseEntries(context!!, vendorID)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.dash_fragment_submissionlist_list, container, false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            // Only an OK result refetches for the same vendor id, so cancelling the filter screen
            // leaves the list unchanged.
            resultCode == Activity.RESULT_OK -> {
                if (requestCode == REQUEST_APPLY_ELD_FILTER) {
                    VendorBillReceiveItemsIntentService.startActionGetExpenseEntries(
                        context!!,
                        vendorID
                    )
                }
            }
        }
    }

    /**
     * Returns silently when there is no view yet. Each call builds a new adapter, so selection
     * state held by the previous adapter is dropped.
     */
    private fun setUpWidgetListAdapter(models: ArrayList<ExpenseLogModel>) {

        // Set the adapter
        val root = view ?: return
        root.findViewById<RecyclerView>(R.id.list).layoutManager =
            LinearLayoutManager(context)
        adapter =
            VendorElReceiveItemsRecyclerViewAdapter(
                context!!,
                models, mListner = this@VendorElReceiveItemsFragment
            )
        root.findViewById<RecyclerView>(R.id.list).adapter = adapter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Covers a success broadcast that arrived before the view was created.
        models?.let { setUpWidgetListAdapter(it) }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreate, so no broadcast reaches the fragment after it
        // is destroyed.
        LocalBroadcastManager.getInstance(context!!)
            .unregisterReceiver(vendorELReceiveItemsBroadcastReceiver)
    }

    companion object {

        @JvmStatic
        fun newInstance(vendorId: String): VendorElReceiveItemsFragment =
            VendorElReceiveItemsFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_KEY_GUID, vendorId)
                }
            }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.el_received_filter_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id: Int = item.itemId
        //noinspection SimplifiableIfStatement
        when {
            id == R.id.menu_item_activity_list_filter -> {
                val intentFilterSubmissionList = Intent(activity, FilterActivity::class.java)
                intentFilterSubmissionList.putExtra(
                    "com.jalvovex.core.ui.KEY_MODULE", Enums.ModuleNames.ExpenseEntryDetail as Serializable
                )
                startActivityForResult(intentFilterSubmissionList, REQUEST_APPLY_ELD_FILTER)
                return true
            }
            else -> {
                // Returning false leaves the item to other handlers.
                return false
            }
        }
    }

    override fun onAttach(context: Context) {
        // If the host does not implement ElSelection, mListener stays null and selections are
        // dropped by the safe call in ElItemsSelectionListener.
        if (context is ElSelection) {
            mListener = context
        }
        super.onAttach(context)
    }

    override fun onDetach() {
        super.onDetach()
        mListener = null
    }

    private fun showProgressDialog() {
        // A new dialog is created on every call, and the field then points only at the newest one.
        myLoadingDialog = ProgressDialog(context)
        myLoadingDialog!!.isIndeterminate = true
        myLoadingDialog!!.setCancelable(true)
        myLoadingDialog!!.setMessage("Loading...")
        myLoadingDialog!!.show()
    }

    interface ElSelection {
        /**
         * This fragment always passes null for the first list and fills only the second one.
         */
        fun SelectedElList(teGuidList: List<String>?, elGuidList: List<String>?)
    }

    inner class VendorELReceiveItemsBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_VENDOR_EL_ITEMS_DOWNLOAD_STARTED_ACTION" -> {
                    showProgressDialog()
                }

                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_VENDOR_EL_ITEMS_DOWNLOAD_SUCCESS_ACTION" -> {
                    // The null check covers a success broadcast that arrives with no dialog, for
                    // example when no started broadcast came first.
                    if (myLoadingDialog != null) {
                        if (myLoadingDialog?.isShowing!!) {
                            myLoadingDialog?.dismiss()
                        }
                    }
                    // A missing extra gives an empty list, and an extra that is not an ArrayList
                    // gives null. The cast is unchecked, so element types are not verified here.
                    models = if (intent.hasExtra("com.jalvovex.core.ui.KEY_MODELS")) {
                        val serializableExtra = intent.getSerializableExtra(
                            "com.jalvovex.core.ui.KEY_MODELS"
                        )
                        if (serializableExtra is ArrayList<*>) {
                            @Suppress("UNCHECKED_CAST")
                            serializableExtra as ArrayList<ExpenseLogModel>
                        } else null
                    } else {
                        ArrayList<ExpenseLogModel>()
                    }
                    // Both branches build an adapter, so a null or empty result clears any list
                    // shown before.
                    if (models != null && models!!.isNotEmpty()) {
                        setUpWidgetListAdapter(models!!)
                    } else {
                        setUpWidgetListAdapter(arrayListOf())
                    }
                }

                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_VENDOR_EL_ITEMS_DOWNLOAD_FAILURE_ACTION" -> {
                    if (myLoadingDialog != null) {
                        if (myLoadingDialog?.isShowing!!) {
                            myLoadingDialog?.dismiss()
                        }
                    }
                    // Get error data
                    var mErrorMessage =
                        intent.getStringExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE")
                    // Replaces a missing message with an empty string so that Snackbar.make
                    // receives non-null text.
                    if (mErrorMessage == null) {
                        mErrorMessage = ""
                    }
                    // Display error
                    val activity = activity
                    val view: View? = activity?.findViewById(android.R.id.content)
                    // view!! throws when the fragment has no activity, because
                    // activity?.findViewById then returns null.
                    val mSnackbar =
                        Snackbar.make(view!!, mErrorMessage, Snackbar.LENGTH_INDEFINITE)
                    // With an indefinite duration, only this action or a later Snackbar hides the
                    // message.
                    mSnackbar.setAction("DISMISS") { mSnackbar.dismiss() }
                    mSnackbar.show()
                }
            }
        }
    }
}
