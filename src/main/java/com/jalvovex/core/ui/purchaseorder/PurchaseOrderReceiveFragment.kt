/*
 * Lets the user record receipt of purchase order items and optionally create a bill from them.
 * onCreate builds the view model from the guid argument, and onCreateView must run after it
 * because the binding and observers use that lateinit view model. The recycler adapter reports
 * picked items through onItemSelected into itemsReceived. The save and create-bill menu actions
 * turn that list into a POReceivedModel and post it. Observers on the purchase order, the post
 * result and exceptions close the progress dialog, and a successful post clears the selection and
 * refetches the order.
 */
package com.jalvovex.core.ui.purchaseorder

import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import com.jalvovex.core.R
import com.jalvovex.core.crm.ServiceLocator
import com.jalvovex.core.crm.viewmodel.CRMViewModelFactory
import com.jalvovex.core.databinding.FragmentPoReceiveBinding
import com.jalvovex.core.global.DateUtils
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.LocalAccountAccessor
import com.jalvovex.core.model.exceptions.ServerException
import com.jalvovex.core.ui.cheques.CommunicationDelegate
import com.jalvovex.core.ui.purchaseorder.models.POReceivedModel
import com.jalvovex.core.ui.purchaseorder.models.PurchaseOrderItem
import com.jalvovex.core.ui.purchaseorder.models.ReceivedItem
import com.jalvovex.core.ui.purchaseorder.viewModels.PurchaseOrderDetailViewModel
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar

class PurchaseOrderReceiveFragment : Fragment(), CommunicationDelegate {
    private lateinit var binding: FragmentPoReceiveBinding
    private var guid: String? = null
    private var myLoadingDialog: ProgressDialog? = null
    private lateinit var viewModel: PurchaseOrderDetailViewModel

    var vieww: View? = null
    var userPrompt: ArrayList<ServerException> = arrayListOf()
    /**
     * Items reported by the adapter, kept as one entry per equal item; emptied only after a
     * successful post.
     */
    private var itemsReceived: ArrayList<PurchaseOrderItem> = arrayListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Uses the same key that newInstance writes, so it stays null if the fragment was built
        // without that argument; the null is then passed on to the repository and to fetchEntity.
        guid = arguments?.getString("com.jalvovex.core.ui.KEY_GUID")

        val crmServiceLocator = ServiceLocator.instance(requireContext())
        val repository = crmServiceLocator.getRepository(Enums.ModuleNames.PurchaseOrder, guid, null)
        val viewModelFactory = CRMViewModelFactory(repository)
        viewModel =
            ViewModelProvider(this, viewModelFactory).get(PurchaseOrderDetailViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_po_receive,
            container, false)

        binding.lifecycleOwner = this
        binding.viewModel = viewModel

        setHasOptionsMenu(true)

        // Runs on every non-null emission, so each refetch (resume or after a save) rebuilds the
        // adapter and resets the list shown.
        viewModel.purchaseOrder.observe(viewLifecycleOwner, Observer { po ->
            if (po != null) {
                myLoadingDialog?.dismiss()
                // Branches are tried in order, so the module codes are matched before the literal
                // 1 and 3; any other value shows "Client Address".
                binding.tvShipTo.text = when (po.shipToType) {
                    Enums.ModuleNames.Client.code -> "Client Address"
                    Enums.ModuleNames.Project.code -> "Project Address"
                    Enums.ModuleNames.Vendor.code -> "Vendor Address"
                    1 -> "Client Contact Address"
                    3 -> "Custom Address"
                    else -> "Client Address"
                }
                // Rows whose myState equals the Deleted ordinal are left out, and a null item list
                // gives an empty adapter; this fragment is the adapter's delegate.
                binding.rvItems.adapter = POReceiveRecyclerViewAdapter(
                    requireContext(),
                    if (viewModel.purchaseOrder.value?.purchaseOrderDetailItems != null)
                        viewModel.purchaseOrder.value?.purchaseOrderDetailItems?.filter {
                            it.myState != Enums.MyState.Deleted.ordinal
                        }
                    else ArrayList(),
                    this
                )
            }
        })

        // Success path: the selection is cleared before refetching so the next save cannot resend
        // the same rows.
        viewModel.poReceivedItems.observe(viewLifecycleOwner, Observer { poReceived ->
            if (poReceived != null) {
                if (myLoadingDialog != null && myLoadingDialog!!.isShowing) {
                    myLoadingDialog!!.dismiss()
                }

                val imm =
                    context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(view?.windowToken, 0)

                itemsReceived = arrayListOf()
                viewModel.fetchEntity(guid)

                // createBill comes from the model built in receivePush: true for the create-bill
                // action, false for plain save.
                if (poReceived.createBill!!) {
                    Toast.makeText(context, "Bill created successfully.", Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(context, "Saved successfully.", Toast.LENGTH_SHORT).show()
                }
            }
        })

        // The snackbar stays until the user taps Dismiss, so the error remains visible while the
        // user edits the items.
        viewModel.exception.observe(viewLifecycleOwner, Observer { message ->
            if (message != null) {
                if (myLoadingDialog != null && myLoadingDialog!!.isShowing) {
                    myLoadingDialog!!.dismiss()
                }

                val imm =
                    context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(view?.windowToken, 0)
                val mySnackbar = Snackbar.make(requireView(), message, Snackbar.LENGTH_INDEFINITE)
                mySnackbar.setAction("Dismiss") { mySnackbar.dismiss() }
                mySnackbar.show()
            }
        })

        return binding.root
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.po_receive_menu, menu)
    }

    /**
     * Both save actions go through receivePush and differ only in the createBill flag; unhandled
     * ids fall back to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                Navigation.findNavController(requireView()).navigateUp()
                true
            }
            R.id.save -> {
                receivePush(false)
                true
            }
            R.id.createBill -> {
                receivePush(true)
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    /**
     * In the bill case, date and reference number are set on the whole model as well as the date
     * each item gets in createReceivedItem.
     */
    private fun receivePush(createBill: Boolean) {
        val receivedItemModel = createReceivedItem()
        var message = "Saving..."
        if (createBill) {
            message = "Saving & creating bill..."
            receivedItemModel.createBill = true
            receivedItemModel.dateReceived = DateUtils.printAsCoreFormattedString(binding.svDateReceived.date!!)
            receivedItemModel.referenceNumber = binding.etRefNo.text.toString()
        }

        val localItemsReceived = receivedItemModel.receivedItems
        // Posting needs at least one row with a non-zero quantity. For example, rows with 0.0 and
        // 2.0 proceed, while all 0.0 shows the toast.
        if (!localItemsReceived.isNullOrEmpty() && localItemsReceived.any { it.unitsReceived != 0.0 }) {
            // Ask for confirmation when more units are received than were requested
            if (itemsReceived.any {
                    it.unitsReceived.plus(it.unitsToReceive!!) > it.units!!
                }) {
                // The dialog cannot be cancelled by tapping outside it; "no" posts nothing and
                // keeps the current selection.
                MaterialAlertDialogBuilder(requireContext())
                    .setCancelable(false)
                    .setTitle(R.string.confirmation)
                    .setPositiveButton(R.string.yes) { dialog, _ ->
                        showProgressDialog(message)
                        viewModel.postReceivedItems(receivedItemModel)
                        dialog.dismiss()
                    }
                    .setNegativeButton(R.string.no) { dialog, _ ->
                        dialog.dismiss()
                    }
                    .setMessage("Units/Hours to receive is greater then units/hours requested. Would you like to continue?")
                    .show()
            } else {
                showProgressDialog(message)
                viewModel.postReceivedItems(receivedItemModel)
            }

        } else {
            Toast.makeText(
                context, "Please select the items to be received", Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Builds one ReceivedItem per selected item, all with the date picker's date and an empty
     * memo; each item's unitsReceived takes the amount still to receive. createBill starts false,
     * and receivePush sets it to true for bills.
     */
    private fun createReceivedItem(): POReceivedModel {
        val receivedItems = arrayListOf<ReceivedItem>()

        for (item in itemsReceived) {
            val itemToReceive = ReceivedItem()
            itemToReceive.purchaseOrderDetail_ID = item.purchaseOrderDetail_ID
            itemToReceive.dateReceived = DateUtils.printAsCoreFormattedString(binding.svDateReceived.date!!)
            itemToReceive.memo = ""
            itemToReceive.item_ID = item.item_ID
            itemToReceive.itemID = item.itemID
            itemToReceive.project_ID = item.project_ID
            itemToReceive.rate = item.rate
            itemToReceive.description = item.description
            itemToReceive.unitsReceived = item.unitsToReceive
            itemToReceive.itemType = item.entryType
            receivedItems.add(itemToReceive)
        }

        val receivedItemModel = POReceivedModel()
        receivedItemModel.purchaseOrder_ID = viewModel.purchaseOrder.value?.purchaseOrder_ID
        receivedItemModel.vendor_ID = viewModel.purchaseOrder.value?.vendor_ID
        receivedItemModel.createBill = false
        receivedItemModel.receivedItems = receivedItems
        return receivedItemModel
    }

    /**
     * Shows the "Fetching..." dialog, which the purchase order observer dismisses once a non-null
     * order arrives.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        vieww = view
        showProgressDialog("Fetching...")
        viewModel.fetchEntity(guid)
        // Fills the action-by label with the current local account's full name, or null if there
        // is no account.
        binding.tvActionBy.text = LocalAccountAccessor(context).currentAccount?.userFullName
    }

    /**
     * Renders the message as HTML in a cancellable dialog that has only a dismiss button.
     */
    private fun showSavedDialog(message: String) {
        MaterialAlertDialogBuilder(requireContext())
            .setCancelable(true)
            .setTitle(R.string.batch_delete_alert_title)
            .setNegativeButton(R.string.dismiss) { _, _ ->
            }
            .setMessage(Html.fromHtml(message))
            .show()
    }

    /**
     * Replaces the stored dialog reference, and the dialog cannot be cancelled, so only an
     * observer's dismiss closes it.
     */
    private fun showProgressDialog(message: String) {
        myLoadingDialog = ProgressDialog(context).apply {
            isIndeterminate = true
            setCancelable(false)
            setMessage(message)
            show()
        }
    }

    /**
     * On first display fetchEntity therefore runs from both onViewCreated and here; later resumes
     * refresh the order.
     */
    override fun onResume() {
        super.onResume()
        viewModel.fetchEntity(guid)
    }

    /**
     * Removing before adding replaces an equal entry with the latest instance and moves it to the
     * end, so repeated edits of a row leave one entry.
     */
    override fun onItemSelected(model: Any?, position: Int) {
        val item = model as PurchaseOrderItem
        if (itemsReceived.contains(item)) {
            itemsReceived.remove(item)
        }
        itemsReceived.add(item)
    }

    override fun onItemSaved(model: Any?, position: Int) {
    }

    /**
     * Stores the guid under the key that onCreate reads.
     */
    companion object {
        @JvmStatic
        fun newInstance(guid: String) = PurchaseOrderReceiveFragment().apply {
            arguments = Bundle().apply {
                putString("com.jalvovex.core.ui.KEY_GUID", guid)
            }
        }
    }
}
