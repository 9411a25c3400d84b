/*
 * Edits one purchase order held in an activity-scoped AddPurchaseOrderViewModel: header fields,
 * ship-to address pickers, dates, payment term, status, zip code and the line-item list.
 * onCreateView decides between New and Edit from the launching intent and, in Edit, asks the view
 * model to fetch the order. onViewCreated wires listeners that write user choices straight into
 * viewModel.purchaseOrder.value, plus observers that repaint the form and react to upload success
 * or server errors. The save menu first normalises the zip through putMask, then pushes with Put
 * or Post. A server error that carries button options loops back through addUserPrompts, which
 * resends the order with the accumulated answers attached.
 */
package com.jalvovex.core.ui.purchaseorder

import android.app.ProgressDialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.InputFilter
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.jalvovex.core.R
import com.jalvovex.core.databinding.FragmentPurchaseOrderEditBinding
import com.jalvovex.core.global.CurrencyUtils
import com.jalvovex.core.global.DateUtils
import com.jalvovex.core.global.Enums.EditMode
import com.jalvovex.core.global.Enums.GlobalSettingDecimalPlaces
import com.jalvovex.core.global.Enums.HttpVerb
import com.jalvovex.core.global.Enums.ModuleNames
import com.jalvovex.core.global.Enums.MyState
import com.jalvovex.core.global.Enums.MyState.Deleted
import com.jalvovex.core.global.Enums.PurchaseOrderStatus
import com.jalvovex.core.global.Enums.ShipToType
import com.jalvovex.core.global.UserInteractionDialogUtils
import com.jalvovex.core.global.Utils
import com.jalvovex.core.global.customlabels.LabelStore
import com.jalvovex.core.model.AddressModel
import com.jalvovex.core.model.exceptions.ServerException
import com.jalvovex.core.ui.activitycode.edit.MaskWatcher
import com.jalvovex.core.ui.cheques.CommunicationDelegate
import com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView
import com.jalvovex.core.ui.purchaseorder.models.PurchaseOrder
import com.jalvovex.core.ui.purchaseorder.models.PurchaseOrderItem
import com.jalvovex.core.ui.purchaseorder.viewModels.AddPurchaseOrderViewModel
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import org.apache.commons.lang3.math.NumberUtils

/**
 * Also acts as the CommunicationDelegate for the line-item adapter, so taps on a row arrive in
 * onItemSelected and open the line-item screen.
 */
class PurchaseOrderEditFragment : Fragment(),CommunicationDelegate {
    /**
     * Scoped to the activity in onCreateView, so the line-item destination and this fragment work
     * on the same order instance across navigation.
     */
    private var viewModel: AddPurchaseOrderViewModel? = null
    /**
     * Switched to Edit only when the launching intent carries the GUID extra. It chooses back,
     * home and post-upload navigation, and Put or Post in addUserPrompts.
     */
    private var mode = EditMode.New
    private var _binding: FragmentPurchaseOrderEditBinding? = null
    /**
     * Holds the most recent dialog from showProgressDialog. The purchaseOrder, serverException and
     * hasBeenUploaded observers dismiss it.
     */
    private var myLoadingDialog: ProgressDialog? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that window the !! throws.
     */
    private val binding get() = _binding!!
    /**
     * The exception returned by handleUserSelection after the user picks a button in the server
     * prompt dialog; addUserPrompts consumes it.
     */
    private var serverException: ServerException? = null
    /**
     * Collects every answered prompt across repeated save attempts. It is cleared only when a
     * server error without button options arrives.
     */
    var userPrompt:ArrayList<ServerException> = ArrayList()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Needed so onCreateOptionsMenu runs and the save menu appears.
        setHasOptionsMenu(true)
        _binding =
            FragmentPurchaseOrderEditBinding.inflate(inflater, container, false)
        // Using requireActivity() rather than this fragment keeps the view model alive while the
        // line-item fragment is on screen.
        viewModel = ViewModelProvider(requireActivity()).get(AddPurchaseOrderViewModel::class.java)
        // The id is written into purchaseOrder_id before fetchEntity, so the fetch reads it; the
        // presence of the extra alone decides Edit mode.
        if (activity?.intent?.hasExtra("com.jalvovex.core.ui.KEY_GUID") == true) {
            viewModel?.purchaseOrder_id!!.value = activity?.intent?.getStringExtra("com.jalvovex.core.ui.KEY_GUID")
            mode = EditMode.Edit
            viewModel?.fetchEntity(requireContext())
        }
        // Lets LiveData expressions in the bound layout refresh with this fragment's lifecycle.
        binding.lifecycleOwner = this
        _binding?.viewModel = viewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val callback =
            object : OnBackPressedCallback(true) {
                // In New mode back closes the whole activity, discarding the unsaved order; in
                // Edit it returns to the previous destination.
                override fun handleOnBackPressed() { // Handle the back button event
                    if (mode == EditMode.New) {
                        activity?.finish()
                    } else {
                        findNavController().navigateUp()
                    }
                }
            }
        // Tied to viewLifecycleOwner so the callback is removed when the view is destroyed and not
        // registered twice on recreation.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
        val labelStore = LabelStore(requireContext())
        // The title is built from the custom module label. Edit mode also shows a blocking
        // "Fetching..." dialog that the purchaseOrder observer dismisses once data arrives.
        if (mode == EditMode.New) (requireActivity() as AppCompatActivity).supportActionBar?.title =
            "Add " + labelStore.getMainLabelFor(
                ModuleNames.PurchaseOrder,
                "Caption"
            ) else {
            (requireActivity() as AppCompatActivity).supportActionBar?.title =
                "Edit " + labelStore.getMainLabelFor(
                    ModuleNames.PurchaseOrder,
                    "Caption"
                )
            showProgressDialog("Fetching...")
        }

        requireView().findViewById<CoreSpinnerDialogView>(R.id.selectionViewCountry).setOnItemSelectedListener(object :CoreSpinnerDialogView.OnItemSelectedListener{
            override fun OnItemSelected(
                name: String,
                value: String,
                any: Any?
            ) {
                // The picker's value, not its display name, is stored as the country, and the
                // country icon is made visible.
                viewModel?.purchaseOrder?.value?.address?.country = value
                requireView().findViewById<ImageView>(R.id.imageViewAddCountry).visibility =View.VISIBLE

            }
            override fun OnNothingSelected(v: String?, msg: String?) {}
        })
        requireView().findViewById<CoreSpinnerDialogView>(R.id.selectionViewState).setOnItemSelectedListener(object :CoreSpinnerDialogView.OnItemSelectedListener{
            override fun OnItemSelected(
                name: String,
                value: String,
                any: Any?
            ) {
                // Once a state is chosen, the icon switches to the remove drawable, so the next
                // tap on it clears the state instead of opening the entry dialog.
                viewModel?.purchaseOrder?.value?.address?.state = value
                requireView().findViewById<ImageView>(R.id.imageViewAddState).setImageDrawable(
                    resources.getDrawable(
                        R.drawable.ic_remove_circle_outline_black_24dp
                    )
                )
            }
            override fun OnNothingSelected(v: String?, msg: String?) {}
        })
        // The country icon only clears an existing selection. Unlike state and city, it offers no
        // free-text entry when nothing is selected.
        requireView().findViewById<ImageView>(R.id.imageViewAddCountry).setOnClickListener(View.OnClickListener {
            if(!TextUtils.isEmpty((requireView().findViewById<CoreSpinnerDialogView>(R.id.selectionViewCountry).getName())))
            {
                requireView().findViewById<CoreSpinnerDialogView>(R.id.selectionViewCountry).setSelection("", "")
                viewModel?.purchaseOrder?.value?.address?.country = null
            }
        })
         // The icon toggles. With a state selected, a tap clears the picker and the address state
         // and restores the add drawable. With nothing selected, it opens a dialog to type a state
         // name.
         requireView().findViewById<ImageView>(R.id.imageViewAddState).setOnClickListener(View.OnClickListener {
             if(!TextUtils.isEmpty(requireView().findViewById<CoreSpinnerDialogView>(R.id.selectionViewState).getName()))
             {
                 requireView().findViewById<ImageView>(R.id.imageViewAddState).setImageDrawable(
                     resources.getDrawable(
                         R.drawable.ic_add_circle_outline_black_24dp
                     )
                 )
                 requireView().findViewById<CoreSpinnerDialogView>(R.id.selectionViewState).setSelection("", "")
                 viewModel?.purchaseOrder?.value?.address?.state = null


             }else
             {


                 val builder = MaterialAlertDialogBuilder(requireContext())
                 val inflater = requireActivity().getLayoutInflater()
                 // The layout supplies the textViewCustom field that the positive-button handler
                 // looks up through the shown AlertDialog.
                 builder.setView(inflater.inflate(R.layout.state_city_dialog_fragment, null))
                     .setTitle("Enter State Name")
                     .setPositiveButton(R.string.add,
                         DialogInterface.OnClickListener { dialog, id ->
                             val dialog1 = dialog as AlertDialog
                             val  enterState = dialog1.findViewById(R.id.textViewCustom) as EditText?
                             if(!TextUtils.isEmpty(enterState!!.text.toString().trim { it <= ' ' }))
                             {
                                 // Trimming is used only for the emptiness test; the untrimmed
                                 // text is stored, so "  Texas " passes and is saved with its
                                 // spaces. The same text serves as the picker's name and value.
                                 requireView().findViewById<CoreSpinnerDialogView>(R.id.selectionViewState).setSelection(
                                     enterState.text.toString(), enterState.text.toString()
                                 )
                                 viewModel?.purchaseOrder?.value?.address?.state = enterState.text.toString()
                                 requireView().findViewById<ImageView>(R.id.imageViewAddState).setImageDrawable(
                                     resources.getDrawable(
                                         R.drawable.ic_remove_circle_outline_black_24dp
                                     )
                                 )
                             }else
                             {
                                 enterState.error = "Enter a valid State name"
                             }
                         })
                     .setNegativeButton(R.string.cancel,
                         DialogInterface.OnClickListener { dialog, id -> dialog.dismiss() })
                 builder.create()
                 builder.show()

             }
         })
        // Same add/clear toggle as the state icon, but it writes address.city and uses the "Enter
        // City Name" dialog.
        requireView().findViewById<ImageView>(R.id.imageViewAddCity).setOnClickListener(View.OnClickListener {

            if(!TextUtils.isEmpty((requireView().findViewById<CoreSpinnerDialogView>(R.id.selectionViewCity).getName())))
            {
                requireView().findViewById<ImageView>(R.id.imageViewAddCity).setImageDrawable(
                    resources.getDrawable(
                        R.drawable.ic_add_circle_outline_black_24dp
                    )
                )
                requireView().findViewById<CoreSpinnerDialogView>(R.id.selectionViewCity).setSelection("", "")
                viewModel?.purchaseOrder?.value?.address?.city = null

            }else
            {
                val builder = MaterialAlertDialogBuilder(requireContext())
                val inflater = requireActivity().getLayoutInflater()
                builder.setView(inflater.inflate(R.layout.state_city_dialog_fragment, null))
                    .setTitle("Enter City Name")
                    .setPositiveButton(R.string.add,
                        DialogInterface.OnClickListener { dialog, id ->
                            val dialog1 = dialog as AlertDialog
                            val  enterState = dialog1.findViewById(R.id.textViewCustom) as EditText?
                            if(!TextUtils.isEmpty(enterState!!.text.toString().trim { it <= ' ' }))
                            {
                                // As with state, whitespace-only input is rejected, while accepted
                                // text is stored untrimmed as both name and value.
                                requireView().findViewById<CoreSpinnerDialogView>(R.id.selectionViewCity).setSelection(
                                    enterState.text.toString(), enterState.text.toString()
                                )
                                viewModel?.purchaseOrder?.value?.address?.city = enterState.text.toString()
                                requireView().findViewById<ImageView>(R.id.imageViewAddCity).setImageDrawable(
                                    resources.getDrawable(
                                        R.drawable.ic_remove_circle_outline_black_24dp
                                    )
                                )
                            }else
                            {
                                enterState.error = "Enter a valid City name"
                            }
                        })
                    .setNegativeButton(R.string.cancel,
                        DialogInterface.OnClickListener { dialog, id -> dialog.dismiss() })
                builder.create()
                builder.show()
            }

        })
        requireView().findViewById<CoreSpinnerDialogView>(R.id.selectionViewCity).setOnItemSelectedListener(object :CoreSpinnerDialogView.OnItemSelectedListener{
            override fun OnItemSelected(
                name: String,
                value: String,
                any: Any?
            ) {
                // Stores the picked value as the city and switches the icon to the remove
                // drawable, so the next tap clears it.
                viewModel?.purchaseOrder?.value?.address?.city = value
                requireView().findViewById<ImageView>(R.id.imageViewAddCity).setImageDrawable(
                    resources.getDrawable(
                        R.drawable.ic_remove_circle_outline_black_24dp
                    )
                )
            }
            override fun OnNothingSelected(v: String?, msg: String?) {}
        })
        requireView().findViewById<CoreSpinnerDialogView>(R.id.selectionViewPaymentTerms).setOnItemSelectedListener(object :CoreSpinnerDialogView.OnItemSelectedListener{
            override fun OnItemSelected(
                name: String,
                value: String,
                any: Any?
            ) {
                // The selected name, not the value, is written to paymentTerm_ID; the
                // purchaseOrder observer later restores the picker from paymentTerm_ID and
                // paymentTermID.
                viewModel?.purchaseOrder?.value?.paymentTerm_ID = name
            }
            override fun OnNothingSelected(v: String?, msg: String?) {}
        })
        requireView().findViewById<CoreSpinnerDialogView>(R.id.selectionDate).setOnItemSelectedListener(object :CoreSpinnerDialogView.OnItemSelectedListener{
            override fun OnItemSelected(
                name: String,
                value: String,
                any: Any?
            ) {
                // A blank name clears the date. Otherwise the displayed text is parsed and
                // reprinted in the core format, so the order always holds the normalised string.
                if (name.isBlank()) {
                    viewModel?.purchaseOrder?.value?.date = null
                } else {
                    viewModel?.purchaseOrder?.value?.date =
                        DateUtils.printAsCoreFormattedString(DateUtils.tryToParseCoreFormattedDate(name))
                }
            }
            override fun OnNothingSelected(v: String?, msg: String?) {}
        })
        requireView().findViewById<CoreSpinnerDialogView>(R.id.selectionDueDate).setOnItemSelectedListener(object :CoreSpinnerDialogView.OnItemSelectedListener{
            override fun OnItemSelected(
                name: String,
                value: String,
                any: Any?
            ) {
                // Same handling as the order date, applied to dueDate.
                if (name.isBlank()) {
                    viewModel?.purchaseOrder?.value?.dueDate = null
                } else {
                    viewModel?.purchaseOrder?.value?.dueDate =
                        DateUtils.printAsCoreFormattedString(DateUtils.tryToParseCoreFormattedDate(name))
                }
            }
            override fun OnNothingSelected(v: String?, msg: String?) {}
        })
        // Fires after a successful push. uploaded!! throws if null is ever posted.
        viewModel?.hasBeenUploaded?.observe(
            viewLifecycleOwner
        ) { uploaded: Boolean? ->
            if (uploaded!!) {
                // The error and the flag are reset before navigating, so a returning observer does
                // not replay an old error or a second upload success.
                viewModel?.serverException?.postValue(null)
                viewModel!!.hasBeenUploaded.value = false
                if (myLoadingDialog?.isShowing==true) myLoadingDialog?.dismiss()
                // Edit returns to the detail destination; New finishes the activity, matching the
                // home-button handling.
                if (mode == EditMode.Edit) findNavController().navigate(R
                    .id.action_PurchaseOrderEditFragment_to_PurchaseOrderDetailFragment) else activity?.finish()
            }
        }
       // Keeps isActive in step with the radio group. Other ids leave the flag untouched.
       requireView().findViewById<RadioGroup>(R.id.rgStatus)?.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rbActive -> viewModel?.purchaseOrder?.value?.isActive = true
                R.id.rbInactive -> viewModel?.purchaseOrder?.value?.isActive = false
            }
        }
        // The zip mask comes from the communications module's "Zip" label. The literal "none"
        // means no mask, so no filter or watcher is attached.
        viewModel?.labelStore?.observe(viewLifecycleOwner) { labelStore1: LabelStore? ->
            if (labelStore1 != null) {
                val mask1 = labelStore1.getMaskFor(ModuleNames.communications, "Zip")
                if (!mask1.equals("none", ignoreCase = true)) {
                    applyMask(Utils.getMask(mask1))
                }

            }
        }
        // Repaints the whole form on every emission, including after returning from the line-item
        // screen with changed items.
        viewModel?.purchaseOrder?.observe(viewLifecycleOwner
        ) { purchaseOrder: PurchaseOrder? ->
            if (purchaseOrder != null) {
                myLoadingDialog?.dismiss()
                // Status radio follows isActive, which also triggers the checked-change listener
                // above with the same value.
                if (purchaseOrder.isActive)
                    requireView().findViewById<RadioGroup>(R.id.rgStatus).check(R.id.rbActive) else requireView().findViewById<RadioGroup>(R.id.rgStatus).check(
                    R.id.rbInactive
                )
                // The client label depends on the ship-to type. A client contact address uses
                // module code 6's label plus " contact ID". Custom and vendor addresses hide both
                // label and value. Anything else uses the label of entityType, whose !! throws if
                // it is null.
                if (purchaseOrder.shipToType == ShipToType.CLIENT_CONTACT_ADRESS.code) {
                    requireView().findViewById<TextView>(R.id.textViewClientLabel).setText(
                        labelStore.getMainLabelFor(
                            ModuleNames.fromCode(6)
                        ) + " contact ID"
                    )
                } else if (purchaseOrder.shipToType == ShipToType.CUSTOM.code || purchaseOrder.shipToType == ShipToType.VENDOR_ADDRESS.code) {
                    requireView().findViewById<TextView>(R.id.textViewClientLabel).setVisibility(View.GONE)
                    requireView().findViewById<TextView>(R.id.textViewClientValue).setVisibility(View.GONE)
                } else {
                    requireView().findViewById<TextView>(R.id.textViewClientLabel).setText(
                        labelStore.getMainLabelFor(
                            ModuleNames.fromCode(purchaseOrder.entityType!!)
                        ) + " ID"
                    )
                }
                requireView().findViewById<TextView>(R.id.textViewVendorLabel).setText(
                    labelStore.getMainLabelFor(
                        ModuleNames.Vendor
                    )
                )
                // shipToType!! requires a ship-to code here; the fallback branch labels the
                // address with the module whose code equals that ship-to code.
                when (ShipToType.fromCode(purchaseOrder.shipToType!!)) {
                    ShipToType.CLIENT_CONTACT_ADRESS -> requireView().findViewById<TextView>(
                        R.id.textViewShipToValue
                    ).text = labelStore.getMainLabelFor(ModuleNames.fromCode(6)) + " contact Address"
                    ShipToType.CUSTOM -> requireView().findViewById<TextView>(R.id.textViewShipToValue).text =
                        "Custom Address"
                    else -> requireView().findViewById<TextView>(R.id.textViewShipToValue).text =
                        labelStore.getMainLabelFor(
                            ModuleNames.fromCode(purchaseOrder.shipToType!!)
                        ) + " Address"
                }
                // A missing address is replaced by a new AddressModel marked MyState.New, so the
                // picker listeners' address?. writes have a target.
                if (purchaseOrder.address == null) {
                    val addressModel = AddressModel()
                    addressModel.myState = MyState.New.ordinal
                    purchaseOrder.address = addressModel
                }
                // Formats the stored zip for display using the current mask; see setZipCode.
                setZipCode(purchaseOrder.address.zip)
                // Both date pickers receive dates parsed from the core-format strings kept on the
                // order.
                requireView().findViewById<CoreSpinnerDialogView>(R.id.selectionDate).setDate(
                    DateUtils.tryToParseCoreFormattedDate(
                        purchaseOrder.date
                    )
                )
                requireView().findViewById<CoreSpinnerDialogView>(R.id.selectionDueDate).setDate(
                    DateUtils.tryToParseCoreFormattedDate(
                        purchaseOrder.dueDate
                    )
                )

                requireView().findViewById<CoreSpinnerDialogView>(R.id.selectionViewState).setSelection(
                    purchaseOrder.address?.State,
                    purchaseOrder.address?.state
                )

                 requireView().findViewById<CoreSpinnerDialogView>(R.id.selectionViewCountry).setSelection(
                     purchaseOrder.address?.country,
                    purchaseOrder.address?.country
                )

                 requireView().findViewById<CoreSpinnerDialogView>(R.id.selectionViewCity).setSelection(
                     purchaseOrder.address?.city,
                    purchaseOrder.address?.city
                )
                requireView().findViewById<CoreSpinnerDialogView>(R.id.selectionViewPaymentTerms).setSelection(
                    purchaseOrder.paymentTerm_ID,
                    purchaseOrder.paymentTermID
                )
                // Once the order is partially or fully received, the name field is locked. Nothing
                // in this observer re-enables it.
                if (listOf(
                        PurchaseOrderStatus.PartiallyReceived.ordinal,
                        PurchaseOrderStatus.FullyReceived.ordinal
                    ).contains(purchaseOrder.poStatus)
                ) {
                    binding.textViewName.isEnabled = false
                }

                // Sums the amounts of all non-deleted items. For example, amounts 10.0 and 5.5
                // plus a deleted 3.0 give 15.5. With a null item list the total stays 0.0.
                var items = 0.0
                purchaseOrder.purchaseOrderDetailItems?.filter { it.myState != Deleted.ordinal }
                    ?.forEach { items += it.amount }
                binding.textViewAmount.text = CurrencyUtils.formatCurrencyBasedOnLocale(
                    items.toString(),
                    context,
                    true,
                    false,
                    null,
                    GlobalSettingDecimalPlaces.Amount, true
                )
                val adapterContext = requireContext()
                // Line items marked as deleted are hidden from the list
                val visibleItems = if (purchaseOrder.purchaseOrderDetailItems != null)
                    purchaseOrder.purchaseOrderDetailItems?.filter { it.myState != Deleted.ordinal }
                else ArrayList<PurchaseOrderItem>()
                // A fresh adapter is built on each emission, with this fragment as delegate, so
                // row taps reach onItemSelected.
                binding.rvItems.adapter = PurchaseOrderLineItemRecyclerViewAdapter(
                    adapterContext,
                    visibleItems,
                    this@PurchaseOrderEditFragment
                )
                binding.rvItems.layoutManager =
                    LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            }
        }

        // A server error with button options shows an interactive dialog and retries from the
        // chosen button. Without options, the prompt lists are cleared and the message is shown in
        // an indefinite snackbar.
        viewModel?.serverException?.observe(viewLifecycleOwner) { serverException: ServerException? ->
            if (serverException != null) {
                myLoadingDialog?.dismiss()
                if (!serverException.userButtonOptions.isNullOrEmpty()) {
                    val uiObj = UserInteractionDialogUtils()
                    val `object` = uiObj.showDialog(requireActivity(), serverException)

                    // All four buttons behave alike. The button's label text is handed to
                    // handleUserSelection with the current server exception, the result is stored
                    // and appended by addUserPrompts, which may resend, and then the dialog
                    // closes.
                    `object`?.findViewById<Button>(R.id.button)?.setOnClickListener {

                        this@PurchaseOrderEditFragment.serverException = uiObj.handleUserSelection(
                            `object`?.findViewById<Button>(R.id.button)?.text.toString(),
                            viewModel?.serverException?.value
                        )
                        addUserPrompts()
                        `object`.dismiss()
                    }
                    `object`?.findViewById<Button>(R.id.button2)?.setOnClickListener {
                        this@PurchaseOrderEditFragment.serverException = uiObj.handleUserSelection(
                            `object`?.findViewById<Button>(R.id.button2)?.text.toString(),
                            viewModel?.serverException?.value
                        )
                        addUserPrompts()
                        `object`.dismiss()
                    }
                    `object`?.findViewById<Button>(R.id.button3)?.setOnClickListener {
                        this@PurchaseOrderEditFragment.serverException = uiObj.handleUserSelection(
                            `object`?.findViewById<Button>(R.id.button3)?.text.toString(),
                            viewModel?.serverException?.value
                        )
                        addUserPrompts()
                        `object`.dismiss()
                    }
                    `object`?.findViewById<Button>(R.id.button4)?.setOnClickListener {
                        this@PurchaseOrderEditFragment.serverException = uiObj.handleUserSelection(
                            `object`?.findViewById<Button>(R.id.button4)?.text.toString(),
                            viewModel?.serverException?.value
                        )
                        addUserPrompts()
                        `object`.dismiss()
                    }
                } else {
 // Clearing both the fragment list and the order's prompts means the next save starts without
 // answers from earlier attempts.
 userPrompt.clear()
                    viewModel?.purchaseOrder?.value?.userPrompts?.clear()
                    if (myLoadingDialog?.isShowing==true)myLoadingDialog?.dismiss()
                    val snackbar =
                        Snackbar.make(
                            requireView(),
                            serverException.message.toString(),
                            Snackbar.LENGTH_INDEFINITE
                        )
                    snackbar.setAction("Dismiss") { snackbar.dismiss() }.show()
                }
            }
        }
        // A new item is opened under the GUID key with the current item count as its index; with 3
        // items it receives 3, and with a null list it receives null. The mode is New.
        binding.buttonAdd.setOnClickListener { view1: View? ->
            val bundle: Bundle = bundleOf(
                "com.jalvovex.core.ui.KEY_GUID" to viewModel?.purchaseOrder?.value?.purchaseOrderDetailItems?.size,
                "com.jalvovex.core.ui.KEY_MODE" to EditMode.New
            )
            findNavController().navigate(
                R
                    .id
                    .action_PurchaseOrderEditFragment_to_PurchaseOrderLineItem,
                bundle
            )
        }
    }
    /**
     * Drops the binding so the destroyed view hierarchy is not retained; binding throws until the
     * next onCreateView.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Called by the line-item adapter. The row position is passed under the GUID key with Edit
     * mode, for the line-item screen to locate the item.
     */
    override fun onItemSelected(item: Any?, position: Int) {
        val bundle: Bundle = bundleOf(
            "com.jalvovex.core.ui.KEY_GUID" to position,
            "com.jalvovex.core.ui.KEY_MODE" to EditMode.Edit
        )
        findNavController().navigate(
            R
                .id
                .action_PurchaseOrderEditFragment_to_PurchaseOrderLineItem,
            bundle
        )
    }

    override fun onItemSaved(item: Any?, position: Int) {
    }
    /**
     * Adds the save menu; the click is handled in onOptionsItemSelected under te_save_menu_item.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.save_menu, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // Home mirrors the post-upload navigation: Edit goes to the detail destination,
                // New finishes the activity.
                if (mode == EditMode.Edit) findNavController().navigate(R
                    .id.action_PurchaseOrderEditFragment_to_PurchaseOrderDetailFragment) else activity?.finish()
                return true
            }
            R.id.te_save_menu_item -> {
                // putMask returns null when the zip does not fit the mask, which stops the save
                // and consumes the click. Otherwise the normalised zip is already on the address.
                putMask() ?: return true
                // Guarantees a non-null item list before the order is sent.
                if (viewModel?.purchaseOrder?.value?.purchaseOrderDetailItems == null) {
                    viewModel?.purchaseOrder?.value?.purchaseOrderDetailItems =
                        ArrayList()
                }

                // Editing an existing order, detected by the intent extra, sends Put without
                // calling validate. A new order must pass validate before Post.
                if (activity?.intent!!.hasExtra("com.jalvovex.core.ui.KEY_GUID")) {
                    showProgressDialog("Updating")
                    viewModel?.pushToServer(requireContext(), HttpVerb.Put)
                } else if (viewModel!!.validate()) {
                    val count =
                        viewModel?.purchaseOrder?.value?.purchaseOrderDetailItems?.filter {it.myState != Deleted.ordinal }
                    // Blocks only when no live items exist and the raw list is also empty. A list
                    // holding just one deleted item has an empty count but a non-empty list, so it
                    // proceeds to Post.
                    if (count.isNullOrEmpty() && viewModel?.purchaseOrder?.value?.purchaseOrderDetailItems.isNullOrEmpty()) {
                        Snackbar
                            .make(
                                requireActivity().findViewById(android.R.id.content),
                                "Cannot save blank Purchase Order",
                                Snackbar.LENGTH_SHORT
                            )
                            .show()
                        return super.onOptionsItemSelected(item)
                    }
                    showProgressDialog("Saving")
                    viewModel?.pushToServer(requireContext(), HttpVerb.Post)
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }
    /**
     * Creates a new non-cancellable spinner on every call and only replaces the reference, so
     * later dismiss calls reach just the newest dialog.
     */
    private fun showProgressDialog(message: String) {
        myLoadingDialog = ProgressDialog(context)
        myLoadingDialog!!.isIndeterminate = true
        myLoadingDialog!!.setCancelable(false)
        myLoadingDialog!!.setMessage(message)
        myLoadingDialog!!.show()
    }
    /**
     * Appends the user's answer, attaches the same growing list to the order and, if validate
     * passes, resends with Put in Edit mode or Post in New. serverException!! requires
     * handleUserSelection to have returned non-null.
     */
    private fun addUserPrompts() {
        userPrompt.add(serverException!!)
        viewModel?.purchaseOrder?.value?.userPrompts = userPrompt
        if (viewModel!!.validate()) {
            if (mode == EditMode.Edit) {
                showProgressDialog("Updating")
                viewModel?.pushToServer(requireContext(), HttpVerb.Put)
            } else {
                showProgressDialog("Saving")
                viewModel?.pushToServer(requireContext(), HttpVerb.Post)
            }
        }
    }
    private fun applyMask(mask: String) {
        // The length filter caps input at the mask's length, including separators, and MaskWatcher
        // formats as the user types. Each call attaches another watcher.
        binding.editTextLeadZip.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(mask.length))
        binding.editTextLeadZip.addTextChangedListener(MaskWatcher(mask))
    }

    /**
     * Copies mask characters one at a time until the number of digits and '+' signs in the copy
     * equals the value's length, yielding a mask prefix sized to the value. For example, mask
     * "999-99" with value "1234" returns "999-9". If the count never matches, the whole mask is
     * returned.
     */
    private fun applyCustomMask(federalId: String, mask: String): StringBuilder {
        val finalString = StringBuilder()
        mask.forEach {
            finalString.append(it)
            if (finalString.toString()
                    .replace("[^0-9\\+]".toRegex(), "").length == federalId.length
            ) return finalString
        }
        return finalString
    }

    /**
     * Each '#' takes the next character of the value and every other mask character is copied
     * literally. The loop stops when the value runs out, caught as an index exception. Mask
     * "###-##" with "1234" gives "123-4", and with "123456" gives "123-45", dropping the extra
     * character.
     */
    private fun applyMask(federalId: String, mask: String): StringBuilder {
        val finalString = StringBuilder()
        var counter = 0
        var maskStartIndex = 0
        while (maskStartIndex < mask.length) {
            if (mask[maskStartIndex++] == '#') {
                try {
                    finalString.append(federalId[counter++])
                } catch (e: Exception) {
                    break
                }
            } else finalString.append(mask[maskStartIndex - 1])
        }
        return finalString
    }

    /**
     * Shows a stored zip in masked form. The placeholder count is the number of alphanumerics
     * after '#' becomes '9'; a mask "#####-####" counts 9, so "123456789" becomes "12345-6789".
     * Other lengths first trim the mask with applyCustomMask. With no mask the raw zip is shown.
     * Failures are printed and leave the field as it was.
     */
    private fun setZipCode(zip: String?) {
        try {
            var mask = LabelStore(context).getMaskFor(ModuleNames.communications, "Zip")
            if (!mask.equals("none", ignoreCase = true)) mask = Utils.getMask(mask)
            if (!zip.isNullOrBlank() && !mask.equals("none", ignoreCase = true)) {
                if (zip.length == mask.replace("#".toRegex(), "9")
                        .replace("[^a-zA-Z0-9]".toRegex(), "").length
                ) {
                    val fedId = applyMask(
                        zip,
                        mask
                    )
                    binding.editTextLeadZip.setText(fedId)
                } else {
                    val custommask = applyCustomMask(
                        zip,
                        mask
                    ).toString()
                    val fedId = applyMask(
                        zip,
                        custommask
                    )
                    binding.editTextLeadZip.setText(fedId)
                }
            }
            else
            {
                if (!zip.isNullOrBlank()) {
                    binding.editTextLeadZip.setText(zip)
                }

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Checks the zip field against the raw mask before saving. An empty field stores "" and allows
     * the save. Returning null tells onOptionsItemSelected to abort.
     */
    private fun putMask(): Unit? {
        return if (binding.editTextLeadZip.text.isNullOrBlank()) {
            viewModel?.purchaseOrder?.value?.address?.zip = ""
            Unit
        } else {
            val maskFor = LabelStore(context).getMaskFor(
                ModuleNames.communications,
                "Zip"
            )
            // Both mask and input lose their separators, and the mask is cut to the input's
            // length. With mask "99999-9999" and input "1234", only "9999" is checked, so shorter
            // input passes. Characters beyond the mask are not checked at all.
            var mask = maskFor.replace("[^a-zA-Z0-9]".toRegex(), "")
            val fedId =
                binding.editTextLeadZip.text.toString().replace("[^a-zA-Z0-9]".toRegex(), "")
            if (mask.length > fedId.length) {
                mask =
                    mask.substring(0, fedId.length)
            }
            var maskIndex = 0

            while (maskIndex < mask.length) {
                val digit = mask[maskIndex].toString()
                val current = fedId[maskIndex++].toString()
                // Only '9' positions demand a digit; other mask characters accept anything. A mask
                // of "none" contains no '9', so every input passes.
                if (digit.equals("9", true) && !NumberUtils.isDigits(current)) {
                    binding.textInputLayoutLeadZip.isErrorEnabled = true
                    binding.textInputLayoutLeadZip.error = "Please use $maskFor format"
                    return null
                }
            }
            // The stripped value is stored, so "12345-6789" is saved as "123456789". The error
            // state set on failure is not cleared here on success.
            viewModel?.purchaseOrder?.value?.address?.zip = fedId
            Unit
        }
    }
}
