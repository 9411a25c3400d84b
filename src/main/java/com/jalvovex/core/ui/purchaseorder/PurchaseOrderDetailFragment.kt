/*
 * Shows one purchase order's details and lets the user edit it, receive items against it, delete
 * it or share it as a PDF, all through a view model built on a repository keyed by the order's
 * GUID argument. onCreate reads the GUID and the security flags, onViewCreated wires the back
 * button and the custom-field button and starts a fetch, and onResume shows a loading dialog and
 * fetches again. The LiveData observers registered in onActivityCreated fill the views, share a
 * downloaded file, report the delete outcome and answer server prompts. A server prompt answer
 * resends the pending delete through addUserPrompts, so it depends on deleteBatchEntityListModel
 * and userPrompt, which the delete menu item sets up.
 */
package com.jalvovex.core.ui.purchaseorder

import android.Manifest
import android.app.ProgressDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.core.app.ActivityCompat
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavOptions
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jalvovex.core.R
import com.jalvovex.core.crm.ServiceLocator
import com.jalvovex.core.crm.repositories.Repository
import com.jalvovex.core.crm.viewmodel.CRMViewModelFactory
import com.jalvovex.core.databinding.FragmentPurchaseorderDetailBinding
import com.jalvovex.core.global.CurrencyUtils
import com.jalvovex.core.global.DateUtils
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.UserInteractionDialogUtils
import com.jalvovex.core.global.customlabels.LabelStore
import com.jalvovex.core.model.DeleteBatchEntityListModel
import com.jalvovex.core.model.exceptions.ServerException
import com.jalvovex.core.poseidon.storage.crud.CustomFieldsCRUD
import com.jalvovex.core.ui.activitycode.ActivitiesListFragment
import com.jalvovex.core.ui.dashboard.DashBoard
import com.jalvovex.core.ui.invoices.CustomFieldEditActivity
import com.jalvovex.core.ui.purchaseorder.models.PurchaseOrderItem
import com.jalvovex.core.ui.purchaseorder.viewModels.PurchaseOrderDetailViewModel
import com.jalvovex.core.ui.uiutils.UIutils
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textview.MaterialTextView

import java.io.File

import kotlin.jvm.JvmStatic

/**
 * Fragment whose menu actions each either call the view model or navigate, with results returned
 * only through the view model's LiveData fields.
 */
class PurchaseOrderDetailFragment : Fragment()
{
    /**
     * Set to the created view in onViewCreated.
     */
    var vieww: View? = null
    private lateinit var labelStore: LabelStore
    private lateinit var viewModel: PurchaseOrderDetailViewModel
    /**
     * Holds only the most recently shown progress dialog; the observers dismiss whichever dialog
     * this points to when a result or error arrives.
     */
    private var myLoadingDialog: ProgressDialog? = null
    private var purchaseorder_id: String? = null
    /**
     * These three flags default to true and change only when the security model has a purchase
     * order module with a non-null delete entry.
     */
    private var allowDelete = true
    private var allowUpdate = true
    private var allowRecievables = true
    private var serverException:ServerException?=null
    /**
     * Initialized only when the delete menu item is chosen; addUserPrompts reads it, so prompts
     * can only be answered after a delete has started.
     */
    private lateinit var deleteBatchEntityListModel: DeleteBatchEntityListModel
    /**
     * Collects every server prompt the user has answered during the current delete, so each retry
     * sends all earlier answers together; it is cleared once delete feedback arrives.
     */
    var userPrompt: ArrayList<ServerException> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The same key is written by newInstance and read again for the edit, receive and
        // custom-field screens.
        purchaseorder_id = arguments?.getString("com.jalvovex.core.ui.KEY_GUID")
        labelStore = LabelStore(requireContext())
        // The repository is bound to the purchase order module and this GUID, with null passed as
        // the third argument.
        val repository: Repository = ServiceLocator.instance(requireContext())
            .getRepository(Enums.ModuleNames.PurchaseOrder, purchaseorder_id, null)
        val factory: ViewModelProvider.Factory = CRMViewModelFactory(repository)
        // Scoped to this fragment, so the view model and its LiveData are kept across view
        // recreation.
        viewModel = ViewModelProvider(this, factory)[PurchaseOrderDetailViewModel::class.java]

        // Only allow_Delete is null-checked; allow_Update and allow_Receive_Items are read in the
        // same block without their own checks.
        if (DashBoard.securityModuleModel.purchaseOrderSecurityModule != null
                && DashBoard.securityModuleModel.purchaseOrderSecurityModule.allow_Delete != null)
        {
            allowDelete =
                DashBoard.securityModuleModel.purchaseOrderSecurityModule.allow_Delete.isAccessible
            allowUpdate =
                DashBoard.securityModuleModel.purchaseOrderSecurityModule.allow_Update.isAccessible
            allowRecievables =
                DashBoard.securityModuleModel.purchaseOrderSecurityModule.allow_Receive_Items.isAccessible
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
    {
        // Binding the lifecycle owner and view model lets the layout's LiveData expressions
        // refresh by themselves.
        val binding: FragmentPurchaseorderDetailBinding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_purchaseorder_detail, container, false)
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        // Without this call the framework would not call onCreateOptionsMenu, and the menu would
        // never appear.
        setHasOptionsMenu(true)

        return binding.root
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater)
    {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.po_detail_menu, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean
    {
        // Only the home item returns true directly; every other branch falls through to the
        // superclass result.
        when (item.itemId)
        {
            android.R.id.home ->
            {
                activity?.finish()
                return true
            }
            R.id.delete ->
            {
                if (allowDelete)
                {
                    // Builds a fresh single-entity batch request for this order; the outcome comes
                    // back through deleteFinish or, when the server needs a user decision, through
                    // serverException.
                    deleteBatchEntityListModel = DeleteBatchEntityListModel()
                    deleteBatchEntityListModel.entityList = ArrayList()
                    deleteBatchEntityListModel.entityList.add(purchaseorder_id)
                    deleteBatchEntityListModel.action = "Delete"
                    showProgressDialog("Deleting...")
                    viewModel.deleteByIDs(deleteBatchEntityListModel)
                }
                else
                {
                    UIutils.snackBarOfflineMessage(context, view, Enums.SnackBarMessage.security)
                }
            }
            R.id.download_pdf ->
            {
                // When permission is missing this branch only requests it with code 102; no
                // download happens in that case, and it runs only on a tap made once the
                // permission is already granted.
                if ((context != null &&  context?.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            == PackageManager.PERMISSION_GRANTED))
                {
                    showProgressDialog("Downloading")
                    // The download result is delivered through the path and downloadComplete
                    // observers, which share the file and dismiss the dialog.
                    viewModel.downloadPdf(requireContext(), purchaseorder_id!!)
                }
                else
                {
                    ActivityCompat.requestPermissions(requireActivity(),
                        arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 102)

                }
            }
            R.id.edit ->
            {
                if (allowUpdate)
                {
                    // The edit screen gets the same GUID in Edit mode; launchSingleTop keeps a
                    // second copy of the destination from being stacked on top.
                    val bundle = bundleOf("com.jalvovex.core.ui.KEY_GUID" to purchaseorder_id,
                        "com.jalvovex.core.ui.KEY_MODE" to Enums.EditMode.Edit)
                    Navigation.findNavController(requireView()).navigate(R.id.action_PurchaseOrderDetail_to_PurchaseOrderEditFragment,
                        bundle,
                        NavOptions.Builder().setLaunchSingleTop(true).build())
                }
                else
                {
                    UIutils.snackBarOfflineMessage(context, view, Enums.SnackBarMessage.security)
                }
            }
            R.id.receive ->
            {
                // This check needs the purchase order to have loaded, because isActive is read
                // from the current LiveData value.
                if (viewModel.purchaseOrder.value?.isActive!!)
                {
                    if (allowRecievables)
                    {
                        Navigation.findNavController(requireView()).navigate(R.id.action_PurchaseOrderDetail_to_PurchaseOrderReceiveFragment,
                            bundleOf("com.jalvovex.core.ui.KEY_GUID" to purchaseorder_id),
                            NavOptions.Builder().setLaunchSingleTop(true).build())
                    }
                    else
                    {
                        UIutils.snackBarOfflineMessage(context,
                            view,
                            Enums.SnackBarMessage.security)
                    }
                } else
                {
                    // The indefinite snackbar stays visible until the user taps Ok.
                    val snackbar: Snackbar = Snackbar.make(requireView(),
                        "Cannot receive items against Inactive Purchase Order",
                        Snackbar.LENGTH_INDEFINITE)
                    snackbar.setAction("Ok") { snackbar.dismiss() }.show()
                }
            }

        }
        return super.onOptionsItemSelected(item)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?)
    {
        super.onActivityCreated(savedInstanceState)
        // Each server error first dismisses the loading dialog; errors that carry button options
        // become an interactive dialog, and the rest become an indefinite snackbar.
        viewModel.serverException.observe(viewLifecycleOwner) { exceptionModel ->
            myLoadingDialog?.dismiss()
            if (exceptionModel != null) {
                if (!exceptionModel.userButtonOptions.isNullOrEmpty()) {

                    // The helper builds the dialog from the exception model and later turns the
                    // tapped button's text into the answer sent back to the server.
                    val handleUserInteractionUtils=UserInteractionDialogUtils()
                    //handle object as exception object and response selected by user
                    val uiDialog=handleUserInteractionUtils.showDialog(requireActivity(),exceptionModel)
                    // All four buttons behave alike: the button's text and the current exception
                    // become a new answer in serverException, addUserPrompts resends the delete
                    // with it, and then the dialog closes.
                    uiDialog?.findViewById<Button>(R.id.button)?.setOnClickListener {
                        val textoFromButton = uiDialog.findViewById<Button>(R.id.button)?.text.toString()
                        serverException =
                            handleUserInteractionUtils.handleUserSelection(textoFromButton,viewModel.serverException.value)

                        addUserPrompts()
                        uiDialog.dismiss()
                    }

                    uiDialog?.findViewById<Button>(R.id.button2)?.setOnClickListener {
                        val textoFromButton2 = uiDialog.findViewById<Button>(R.id.button2)?.text.toString()
                        serverException =
                            handleUserInteractionUtils.handleUserSelection(textoFromButton2,viewModel.serverException.value)
                        addUserPrompts()
                        uiDialog.dismiss()
                    }

                    uiDialog?.findViewById<Button>(R.id.button3)?.setOnClickListener {

                        val textoFromButton3 = uiDialog.findViewById<Button>(R.id.button3)?.text.toString()
                        serverException =
                            handleUserInteractionUtils.handleUserSelection(textoFromButton3,viewModel.serverException.value)
                        addUserPrompts()
                        uiDialog.dismiss()

                    }
                    uiDialog?.findViewById<Button>(R.id.button4)?.setOnClickListener {

                        val textoFromButton4 = uiDialog.findViewById<Button>(R.id.button4)?.text.toString()
                        serverException =
                            handleUserInteractionUtils.handleUserSelection(textoFromButton4,viewModel.serverException.value)

                        addUserPrompts()
                        uiDialog.dismiss()
                    }

                } else {
                    if (myLoadingDialog?.isShowing == true) {
                        myLoadingDialog?.dismiss()
                    }
                    val snackbar: Snackbar = Snackbar.make(requireView(),
                        exceptionModel.message.toString(),
                        Snackbar.LENGTH_INDEFINITE)

                    snackbar.setAction("Dismiss") { snackbar.dismiss() }.show()
                }
            }
        }

        // Fires after every fetch, from onViewCreated and again from each onResume, so the whole
        // screen is rebuilt from the latest order each time.
        viewModel.purchaseOrder.observe(viewLifecycleOwner, Observer{ purchaseorder ->
            run {
                if (purchaseorder != null)
                {
                    myLoadingDialog?.dismiss()
                    // The local custom field store is cleared and then refilled, so it holds only
                    // the fields of the order loaded most recently.
                    CustomFieldsCRUD.removeAll(requireContext())
                    CustomFieldsCRUD.insertBulk(requireContext(), purchaseorder.customFields)
                    // The amount is formatted for the device locale using the global
                    // decimal-places setting for amounts.
                    view?.findViewById<TextView>(R.id.textViewAmountValue)?.setText(
                        CurrencyUtils.formatCurrencyBasedOnLocale(purchaseorder.amount.toString(),
                            this@PurchaseOrderDetailFragment.context,
                            true,
                        false,
                        null,
                        Enums.GlobalSettingDecimalPlaces.Amount,
                        true))
                    if (purchaseorder.isActive)
                    {
                        view?.findViewById<TextView>(R.id.textViewStatusValue)?.setText("Active")
                    }
                    else
                    {
                        view?.findViewById<TextView>(R.id.textViewStatusValue)?.setText("Inactive")
                    }
                    // The ship-to type picks the client row: a client contact address uses the
                    // label for module code 6 plus " contact ID", a custom or vendor address hides
                    // both the label and the value, and any other type takes its label from the
                    // order's entity type.
                    if (purchaseorder.shipToType == Enums.ShipToType.CLIENT_CONTACT_ADRESS.code)
                    {
                        view?.findViewById<TextView>(R.id.textViewClientLabel)?.setText(labelStore.getMainLabelFor(Enums.ModuleNames.fromCode(6)) + " contact ID")
                    }
                    else if (purchaseorder.shipToType == Enums.ShipToType.CUSTOM.code || purchaseorder.shipToType == Enums.ShipToType.VENDOR_ADDRESS.code)
                    {
                        view?.findViewById<TextView>(R.id.textViewClientLabel)?.visibility = View.GONE
                        view?.findViewById<TextView>(R.id.textViewClientValue)?.visibility = View.GONE
                    }
                    else
                    {
                        view?.findViewById<TextView>(R.id.textViewClientLabel)?.setText(labelStore.getMainLabelFor(Enums.ModuleNames.fromCode(purchaseorder.entityType.toInt())) + " ID")
                    }
                     view?.findViewById<TextView>(R.id.textViewVendorLabel)?.setText(labelStore.getMainLabelFor(Enums.ModuleNames.Vendor))
                     view?.findViewById<TextView>(R.id.textViewDateValue)?.setText(DateUtils.parseAndFormatAsMediumDate(purchaseorder.date,context))
                     view?.findViewById<TextView>(R.id.textViewDueDateValue)?.setText(DateUtils.parseAndFormatAsMediumDate(purchaseorder.dueDate,context))
                     // The six address parts are joined through checkForNull with no separator
                     // added here, and the address itself must be non-null.
                     view?.findViewById<TextView>(R.id.textViewLeadAddressValue)?.setText(
                        UIutils.checkForNull(purchaseorder!!.address!!.street1) +
                                UIutils.checkForNull(purchaseorder.address!!.street2)+
                                UIutils.checkForNull(purchaseorder.address!!.city)+
                                UIutils.checkForNull(purchaseorder.address!!.state)+
                                UIutils.checkForNull(purchaseorder.address!!.zip)+
                                UIutils.checkForNull(purchaseorder.address!!.country)
                    )

                    // Lines whose myState equals the Deleted ordinal are hidden; when the order
                    // has no line list, an empty list is shown instead.
                    val activePurchaseOrderDetailItemsList: MutableList<PurchaseOrderItem>? =
                        if (viewModel.purchaseOrder.value?.purchaseOrderDetailItems != null)
                            viewModel.purchaseOrder.value?.purchaseOrderDetailItems?.filter { item ->
                                item.myState != Enums.MyState.Deleted.ordinal
                            } as MutableList<PurchaseOrderItem>?
                        else ArrayList()
                    // A new adapter and layout manager are attached on each emission, replacing
                    // the previous list contents.
                    val adapter = PurchaseOrderLineItemRecyclerViewAdapter(requireContext(),
                        activePurchaseOrderDetailItemsList, null)
                    view?.findViewById<RecyclerView>(R.id.rvItems)?.setAdapter(adapter)
                    view?.findViewById<RecyclerView>(R.id.rvItems)?.setLayoutManager(
                        LinearLayoutManager(context,
                            LinearLayoutManager.VERTICAL,
                            false))

                }
            }
        })

        // A non-null path is turned into a content URI through the FileProvider authority and
        // offered to other apps as a PDF; any failure, such as a path outside the provider's roots
        // or no app able to handle the intent, ends in the toast below.
        viewModel.path.observe(viewLifecycleOwner, Observer{ path -> run {
            if (path != null)
            {
                try {
                    val file = File(path)

                    val fileUri: Uri = FileProvider.getUriForFile(
                        requireContext(),
                        "com.bqecore.provider",
                        file
                    )
                    val shareIntent = Intent(Intent.ACTION_SEND)
                    shareIntent.type = "application/pdf"
                    // The recipient list is empty, so the receiving app starts with no address
                    // filled in.
                    shareIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf<String>())
                    shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri)
                    shareIntent.flags = Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                    shareIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                    startActivity(shareIntent)
                }
                catch (e: Exception)
                {
                    Toast.makeText(requireContext(), "You do not seem to have any application that supports sharing.", Toast.LENGTH_LONG).show()
                }
            }
        }})



        //result of deleting the purchase order by id
        viewModel.deleteFinish.observe(viewLifecycleOwner){deleteBatchEntityFeedback ->
            if (deleteBatchEntityFeedback != null)
            {
                // Clearing here ends the prompt cycle, so a later delete does not resend answers
                // from this one.
                userPrompt.clear()
                if (myLoadingDialog?.isShowing == true)
                {
                    myLoadingDialog?.dismiss()
                }

                // Maps each failed entity ID to its error message; an empty map means every entity
                // was deleted.
                val map = deleteBatchEntityFeedback.associate { feedback -> feedback.entity.entity_ID to feedback.error.message }
                if (map.isNotEmpty()) {
                    var textMessage: String = ""
                    // The request holds only this order, so each error line is shown under this
                    // order's number, formatted as HTML.
                    for (key in map.keys) {
                        //setting message for list of error
                        //first the purchase order number then error message
                        textMessage +=
                            ActivitiesListFragment.formatAsHtml(viewModel.purchaseOrder.value?.purchaseOrderNumber ?: "",
                                map[key]!!)

                    }


                    // Reset to null so a newly attached observer, which LiveData would hand the
                    // last value, does not replay this result.
                    viewModel.deleteFinish.value=null
                    showSavedDialog(textMessage)
                }
                else {
                    viewModel.deleteFinish.value=null
                    Toast.makeText(context,
                        R.string.delete_success_message,
                        Toast.LENGTH_SHORT).show()
                }
                // The activity is closed after either outcome, whether the delete succeeded or
                // failed.
                activity?.finish()

            }
        }

        // Only closes the loading dialog; sharing the file is left to the path observer.
        viewModel.downloadComplete.observe(viewLifecycleOwner){complete ->
            if(complete==true)
            {
                myLoadingDialog?.dismiss()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        vieww = view
        plugBackButton()

        // Custom fields stay available unless the security model explicitly marks them
        // inaccessible; a null isAccessible also counts as allowed.
        var allowfields = true
        if (DashBoard.securityModuleModel != null)
        {
            if (DashBoard.securityModuleModel.purchaseOrderSecurityModule
                != null)
            {
                if (DashBoard.securityModuleModel.purchaseOrderSecurityModule.allow_Access_To_Custom_Fields
                    != null)
                {
                    allowfields = DashBoard.securityModuleModel.purchaseOrderSecurityModule
                        .allow_Access_To_Custom_Fields.isAccessible ?: true
                }
            }
        }
        if (!allowfields) this.view?.findViewById<MaterialTextView>(R.id.buttonCustomFieldEdit)?.visibility =
            View.GONE
        // A tap counts as hitting the right-hand icon when rawX is at least the view's right edge
        // minus the icon width, for example right 1000 and width 48 accept rawX of 952 or more;
        // returning false keeps normal touch handling.
        this.view?.findViewById<MaterialTextView>(R.id.buttonCustomFieldEdit)?.setOnTouchListener(
            View.OnTouchListener { v, event ->
                if (event.action == MotionEvent.ACTION_DOWN) {
                    // Index 2 is the right-hand slot in the left, top, right, bottom order of
                    // getCompoundDrawables.
                    val DRAWABLE_RIGHT = 2
                    if (event.rawX >= ((this.view!!.findViewById<MaterialTextView>(R.id.buttonCustomFieldEdit)
                            ?.getRight()
                            ?: 0) - (this.view!!.findViewById<MaterialTextView>(R.id.buttonCustomFieldEdit)
                            ?.getCompoundDrawables()!![DRAWABLE_RIGHT]?.getBounds()?.width() ?: 0)))
                    {
                        // the right-hand drawable was tapped

                        val intent =
                            Intent(activity, CustomFieldEditActivity::class.java)
                        // The editor receives the same GUID and module, so it works on the order
                        // shown here.
                        intent.putExtra("com.jalvovex.core.ui.KEY_GUID", purchaseorder_id)
                        intent.putExtra("com.jalvovex.core.ui.KEY_MODULE", Enums.ModuleNames.PurchaseOrder)
                        startActivity(intent)
                    }
                }
                false
            })

        // The first fetch; onResume requests the order again, so the data is requested twice when
        // the screen first opens.
        viewModel.fetchEntity(purchaseorder_id)
    }

    /**
     * Enabled when created, so back always closes the hosting activity rather than popping a back
     * stack.
     */
    private val callback: OnBackPressedCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                activity?.finish()
            }
        }

    /**
     * Tied to the view lifecycle, so the callback is removed when the view is destroyed and added
     * again when it is recreated.
     */
    private fun plugBackButton() {
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner,
            callback)
    }

    companion object {

        /**
         * Use this factory method to create a new instance of
         * [PurchaseOrderDetailFragment] using the provided parameters.
         *
         * @param guid the guid of the Purchase Order to view the details
         * @return A new instance of fragment PurchaseOrderDetailFragment.
         */

        @JvmStatic
        fun newInstance(guid: String): PurchaseOrderDetailFragment
        {
            // Stores the GUID under the key onCreate reads, which is the only argument this
            // fragment needs.
            val fragment = PurchaseOrderDetailFragment()
            val args = Bundle()
            args.putString("com.jalvovex.core.ui.KEY_GUID", guid)
            fragment.arguments = args
            return fragment
        }
    }


    /**
     * Renders the HTML error list built from delete feedback in a cancelable alert whose dismiss
     * button performs no extra action.
     */
    private fun showSavedDialog(message: String) {

        MaterialAlertDialogBuilder(requireContext()).setCancelable(true)
            .setTitle(R.string.batch_delete_alert_title).setNegativeButton(R.string.dismiss) { dialog, which ->
            }.setMessage(Html.fromHtml(message)).show()

    }

    /**
     * Adds the latest answer, which must be non-null, to the accumulated list, attaches the whole
     * list to the pending request, and resends the same delete.
     */
    private fun addUserPrompts(){
        userPrompt.add(serverException!!)
        deleteBatchEntityListModel.userPrompts = userPrompt
        showProgressDialog("Deleting...")
        viewModel.deleteByIDs(deleteBatchEntityListModel)
    }

    /**
     * Creates a new indeterminate, non-cancelable dialog on every call, so the user cannot dismiss
     * it and it stays until an observer closes it.
     */
    private fun showProgressDialog(message: String)
    {
        val dialog = ProgressDialog(context)
        myLoadingDialog = dialog
        dialog.setIndeterminate(true)
        dialog.setCancelable(false)
        dialog.setMessage(message)
        dialog.show()
    }

    /**
     * Each return to the screen reloads the order; the dialog is closed when a non-null order or a
     * server error arrives.
     */
    override fun onResume() {
        super.onResume()
        showProgressDialog("Fetching...")
        viewModel.fetchEntity(purchaseorder_id)
    }
}
