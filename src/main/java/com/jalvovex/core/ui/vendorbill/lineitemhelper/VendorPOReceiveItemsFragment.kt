/*
 * Lists a vendor's purchase orders that a background service fetches, and lets the user tick them,
 * passing the ticked receipt IDs to the host activity. onCreate registers a local broadcast
 * receiver for the started, success and failure actions before it starts the service with the
 * vendor ID from the arguments. The receiver shows a progress dialog on start. On success it
 * stores the models and builds the RecyclerView adapter, and on failure it shows an indefinite
 * snackbar. Each tap in the adapter calls back into this fragment, which sends the current
 * selection to mListener.
 */
package com.jalvovex.core.ui.vendorbill.lineitemhelper

import android.app.ProgressDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalvovex.core.R
import com.jalvovex.core.poseidon.sync.broadcastreceivers.BroadcastUtils
import com.jalvovex.core.poseidon.sync.pagedsync.VendorBillReceiveItemsIntentService
import com.jalvovex.core.ui.vendorbill.lineitemhelper.models.PurchaseOrderModel
import com.google.android.material.snackbar.Snackbar

/**
Fragment to List vendor purchase orders
 */

class VendorPOReceiveItemsFragment : Fragment(), VendorPOReceiveItemsRecyclerViewAdapter.PoItemSelectionListener {

    private var adapter: VendorPOReceiveItemsRecyclerViewAdapter? = null
    private var myLoadingDialog: ProgressDialog? = null
    lateinit var vendorID:String
    private var poModels: ArrayList<PurchaseOrderModel>? = null

    /**
     * Set in onAttach only when the host implements PoSelection and cleared in onDetach; while it
     * is null, selection changes go nowhere.
     */
    var mListener: PoSelection?=null

    private val vendorPOReceiveItemsBroadcastReceiver = VendorPOReceiveItemsBroadcastReceiver()

    inner class VendorPOReceiveItemsBroadcastReceiver: BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_UNBILLED_PO_ITEMS_DOWNLOAD_STARTED_ACTION" -> showProgressDialog()
                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_UNBILLED_PO_ITEMS_DOWNLOAD_SUCCESS_ACTION" -> {
                    if (myLoadingDialog != null && myLoadingDialog!!.isShowing) {
                        myLoadingDialog!!.dismiss()
                    }

                    // If the success broadcast has no models extra, poModels keeps its previous
                    // value (null the first time), so no list is built.
                    if(intent.hasExtra("com.jalvovex.core.ui.KEY_MODELS")) {
                        poModels = intent.getSerializableExtra("com.jalvovex.core.ui.KEY_MODELS") as? ArrayList<PurchaseOrderModel>
                    }

                    // An empty result leaves the list unbuilt and shows no message.
                    if (poModels != null && poModels!!.isNotEmpty()) {
                        setUpWidgetListAdapter()
                    }
                }

                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_UNBILLED_PO_ITEMS_DOWNLOAD_FAILURE_ACTION" -> {

                    if (myLoadingDialog != null && myLoadingDialog!!.isShowing) {
                        myLoadingDialog!!.dismiss()
                    }

                    // A missing message extra gives a snackbar with empty text.
                    val resultMessage =
                        intent.getStringExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE") ?: ""

                    // Needs the fragment attached to an activity, because the snackbar is anchored
                    // on the activity's content view; it stays until DISMISS is tapped.
                    val snackbar =
                        Snackbar.make(activity!!.findViewById(android.R.id.content),
                            resultMessage.toString(), Snackbar.LENGTH_INDEFINITE)
                    snackbar.setAction("DISMISS") { snackbar.dismiss() }.show()
                }
            }
        }
    }

    /**
     * Collects purchaseOrderReceived_ID of the selected models in adapter order: models A
     * (selected), B, C (selected) give [A, C]. Called only from the adapter, so an adapter is in
     * place.
     */
    override fun PoItemsSelectionListener(){

        mListener?.SelectedPoList(this.adapter?.getmValues()?.filter { it.isSelected }!!.map { it.purchaseOrderReceived_ID })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registers before the service is started below, so the STARTED broadcast for this request
        // can be received.
        LocalBroadcastManager.getInstance(context!!)
            .registerReceiver(vendorPOReceiveItemsBroadcastReceiver,
                BroadcastUtils.buildIntentFilter(
                    arrayListOf(
                        "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_UNBILLED_PO_ITEMS_DOWNLOAD_STARTED_ACTION",
                        "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_UNBILLED_PO_ITEMS_DOWNLOAD_SUCCESS_ACTION",
                        "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_UNBILLED_PO_ITEMS_DOWNLOAD_FAILURE_ACTION")))

        // The vendor ID must come from newInstance; the !! throws if the argument is absent.
        vendorID = arguments?.getString("com.jalvovex.core.ui.KEY_GUID")!!
        VendorBillReceiveItemsIntentService.startActionGetPurchaseOrders(context!!, vendorID)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.dash_fragment_submissionlist_list, container, false)
    }

    private fun setUpWidgetListAdapter() {

        // If the view does not exist yet or has been destroyed when success arrives, the list is
        // not built.
        val recyclerView = view?.findViewById<RecyclerView>(R.id.list) ?: return
        recyclerView.layoutManager = LinearLayoutManager(context)
        // Each success creates a new adapter, so the selection state comes from the newly received
        // models.
        adapter = VendorPOReceiveItemsRecyclerViewAdapter(context!!, poModels, this)
        recyclerView.adapter = adapter

    }

    override fun onDestroy() {
        super.onDestroy()

        // Pairs with the registration in onCreate so the receiver stops getting broadcasts once
        // the fragment is destroyed.
        LocalBroadcastManager.getInstance(context!!)
            .unregisterReceiver(vendorPOReceiveItemsBroadcastReceiver)
    }


    override fun onAttach(context: Context) {
        if (context is PoSelection) {
            mListener= context
        }
        super.onAttach(context)
    }

    override fun onDetach() {
        super.onDetach()
        mListener = null
    }

    private fun showProgressDialog() {

        // Each STARTED broadcast creates a new dialog; the field keeps only the latest one, and
        // that is the one the success and failure handlers dismiss.
        myLoadingDialog = ProgressDialog(context)
        myLoadingDialog!!.isIndeterminate = true
        myLoadingDialog!!.setCancelable(true)
        myLoadingDialog!!.setMessage("Loading...")
        myLoadingDialog!!.show()
    }

    /**
     * Implemented by the host activity, which receives the full list of selected IDs after every
     * toggle.
     */
    interface PoSelection{
        fun SelectedPoList(poGuidList:List<String>)

    }


    companion object {

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param vendorId ID of the vendor whose purchase orders are listed.
         * @return A new instance of fragment VendorPOReceiveItemsFragment.
         */
        @JvmStatic
        fun newInstance(
            vendorId:String
        ) =
            VendorPOReceiveItemsFragment().apply {
                // Stored under the same key that onCreate reads back as vendorID.
                arguments = Bundle().apply {
                    putString("com.jalvovex.core.ui.KEY_GUID", vendorId)
                }
            }
    }
}
