package com.jalvovex.core.ui.cheques

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.jalvovex.core.R
import com.jalvovex.core.databinding.FragmentChequeLineItemBinding
import com.jalvovex.core.global.CurrencyUtils
import com.jalvovex.core.global.Enums
import com.jalvovex.core.ui.cheques.models.CheckItem
import com.jalvovex.core.ui.cheques.viewmodels.AddChequeViewModel
import com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView.OnItemSelectedListener
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText

class ChequeLineItemFragment : DialogFragment(), MenuItem.OnMenuItemClickListener {
    private var position: Int? = null
    private lateinit var mode: Enums.EditMode
    private var _binding: FragmentChequeLineItemBinding? = null
    private val binding get() = _binding!!
    private lateinit var viewModel: AddChequeViewModel
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.Theme_CoreOverlayDialog);
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        _binding = FragmentChequeLineItemBinding.inflate(inflater, container, false)
        // A missing arguments bundle throws here. A missing key reads as 0, so Edit mode would
        // then target the first line. The value is an index into the cheque's checkItems, not a
        // GUID.
        this.position = this.arguments?.getInt("com.jalvovex.core.ui.KEY_GUID")!!
        // Mode must be present; a missing or non-EditMode value throws on this cast.
        this.mode = this.arguments?.getSerializable("com.jalvovex.core.ui.KEY_MODE") as Enums.EditMode

        viewModel = ViewModelProvider(requireActivity()).get(AddChequeViewModel::class.java)

        // retrieve the line item being edited, or start a new one
        when (this.mode) {
            Enums.EditMode.Edit -> {
                // This stores the list element itself, so later field writes through checkItem
                // change that line in place. An index outside the list throws; a null cheque or
                // list leaves checkItem null.
                viewModel.checkItem.value = viewModel.cheque.value?.checkItems?.get(this.position!!)
            }
            else -> {
                viewModel.checkItem.value = CheckItem()
            }
        }

        binding.toolbar.inflateMenu(R.menu.save_menu)

        binding.toolbar.setNavigationIcon(R.drawable.ic_menu_back_24dp)
        binding.toolbar.setNavigationOnClickListener {
            dismiss()
        }
        // add an event handler for the save button
        binding.toolbar.menu.findItem(R.id.te_save_menu_item).setOnMenuItemClickListener(this)
        binding.lifecycleOwner = this
        binding.viewModel = viewModel

        setHasOptionsMenu(true)

        // Return the root view.
        return binding.root
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (this.mode == Enums.EditMode.New){
            // Set the title for new items
            binding.toolbar.title = "Add Item"

            // This runs after onCreateView and replaces the blank CheckItem set there. New lines
            // therefore start at quantity "1", cost "0.0" and amount "0.0".
            viewModel.checkItem.value = CheckItem().apply {
                quantity = "1"
                cost = "0.0"
                amount = "0.0"
            }
        }else{
            binding.toolbar.title = "Edit Item"
        }

        // Setup an observer to calculate the amount
        requireView().findViewById<TextInputEditText>(R.id.editTextLIEditCostRate).addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable) {
                // extract the text
                val costRateString = s.toString()

                // check if this edit text view has focus - for data binding updates we don't want to trigger everything
                val hasFocus = requireView().findViewById<TextInputEditText>(R.id.editTextLIEditCostRate).hasFocus()

                // The focus check limits recalculation to user typing. The observer's setText on
                // this field must not recompute the amount.
                if (hasFocus && costRateString.isNotEmpty()) {
                    try {
                        val costRate = costRateString.toDouble()
                        if (viewModel.checkItem.value?.quantity == null){
                            viewModel.checkItem.value?.quantity = "1"
                        }
                        // For example, quantity "2" and a typed rate "12.5" give amount "25.0". A
                        // missing quantity counts as 1. Unparseable input such as "." throws, is
                        // caught, and leaves the previous amount as it was.
                        val amount = (viewModel.checkItem.value?.quantity?.toDouble()!! * costRate).toString()
                        viewModel.checkItem.value?.amount = amount
                        binding.editTextLIEditAmount.setText(
                            CurrencyUtils.formatCurrencyBasedOnLocale(
                                amount,
                                requireContext(), false,
                                false, null, Enums.GlobalSettingDecimalPlaces.Amount, true))
                    }catch (nfe: NumberFormatException){}
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
        })
        // Setup an observer to calculate the amount
        requireView().findViewById<TextInputEditText>(R.id.editTextLIEditQuantity).addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable) {
                // extract the text
                val quantityStr = s.toString()
                // check if this edit text view has focus
                val hasFocus = requireView().findViewById<TextInputEditText>(R.id.editTextLIEditQuantity).hasFocus()
                if (hasFocus && quantityStr.isNotEmpty()) {
                    try{
                        // A blank cost counts as 0, so any quantity gives amount "0.0" until a
                        // cost is entered.
                        if (viewModel.checkItem.value?.cost.isNullOrBlank()){
                            viewModel.checkItem.value?.cost = "0"
                        }
                        val quantity = quantityStr.toDouble()
                        // For example, cost "7.5" and a typed quantity "4" give amount "30.0".
                        val amount = (viewModel.checkItem.value?.cost?.toDouble()!! * quantity).toString()
                        viewModel.checkItem.value?.amount = amount
                        binding.editTextLIEditAmount.setText(
                            CurrencyUtils.formatCurrencyBasedOnLocale(
                                amount,
                                requireContext(), false,
                                false, null, Enums.GlobalSettingDecimalPlaces.Amount, true
                            ))
                    }catch (nfe: NumberFormatException){}
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
        })

        // The null set from onDestroyView is skipped. Any other item refreshes every field, and
        // amount is recomputed as quantity × cost.
        viewModel.checkItem.observe(viewLifecycleOwner) { checkItem ->
            if (checkItem != null){
                // ensure the amount is caught up with quantities and cost
                if (checkItem.quantity != null && checkItem.cost != null){
                    viewModel.checkItem.value?.amount = (checkItem.quantity!!.toDouble() * checkItem.cost!!.toDouble()).toString()
                    binding.editTextLIEditAmount.setText(CurrencyUtils.formatCurrencyBasedOnLocale(
                        viewModel.checkItem.value?.amount,
                        requireContext(), false,
                        false, null,
                        Enums.GlobalSettingDecimalPlaces.Amount, true
                    ))
                }

                // set the Payee ID on the selection view
                binding.selectionViewProject.setpCEmployee_ID(viewModel.cheque.value?.payee_ID)

                // set the project control ID on the selection view
                binding.svItemSelectionViewLineItemEdit.setProjectControl_Id(viewModel.checkItem.value?.project_ID)

                // Quantity uses the Units decimal setting and cost uses Rate. Amount above uses
                // Amount and passes true as the last flag where these pass false.
                binding.editTextLIEditQuantity.setText(CurrencyUtils.formatCurrencyBasedOnLocale(
                    checkItem.quantity,
                    requireContext(), false,
                    false, null, Enums.GlobalSettingDecimalPlaces.Units, false))
                binding.editTextLIEditCostRate.setText(CurrencyUtils.formatCurrencyBasedOnLocale(
                    checkItem.cost,
                    requireContext(), false,
                    false, null, Enums.GlobalSettingDecimalPlaces.Rate, false))

                binding.selectionViewProject.setSelection(checkItem.project_ID, checkItem.displayProject)
                binding.selectionViewEditAccountExpense.setSelection(checkItem.account_ID, checkItem.displayAccount)
                binding.svItemSelectionViewLineItemEdit.setSelection(checkItem.item_ID, checkItem.itemID)
                binding.selectionViewEditClass.setSelection(checkItem.class_ID, checkItem.classID)

            }
        }

        // Setup an event handler for binding and update the view model
        binding.selectionViewProject.setOnItemSelectedListener(object : OnItemSelectedListener {
            override fun OnItemSelected(key: String, value: String, miscObject: Any?) {
                // An empty key means the selection was cleared. The display name becomes null, the
                // ID is replaced with the fixed all-zero GUID rather than null, and no defaults
                // refresh runs.
                if (key == ""){
                    viewModel.checkItem.value?.displayProject = null
                    viewModel.checkItem.value?.project_ID = "00000000-0000-0000-0000-000000000000"
                }
                else{
                    // update the check item model with the new project
                    viewModel.checkItem.value?.displayProject = value
                    viewModel.checkItem.value?.project_ID = key

                    // The partial model is rebuilt from the IDs just set, before updateDefaults is
                    // called.
                    createPartialModel()
                    viewModel.updateDefaults(requireContext())
                }
            }

            override fun OnNothingSelected(key: String?, value: String?) {

            }
        })

        binding.svItemSelectionViewLineItemEdit.setOnItemSelectedListener(object : OnItemSelectedListener {
            override fun OnItemSelected(key: String, value: String, miscObject: Any?) {
                if (key == ""){
                    viewModel.checkItem.value?.itemID = null
                    viewModel.checkItem.value?.item_ID = "00000000-0000-0000-0000-000000000000"
                }else{
                    // update the check item model with the new item
                    viewModel.checkItem.value?.itemID = value
                    viewModel.checkItem.value?.item_ID = key
                    // The item picker must pass the entry type as an Int in miscObject. Anything
                    // else throws here.
                    viewModel.checkItem.value?.entryType = miscObject as Int

                    createPartialModel()

                    viewModel.updateDefaults(requireContext())
                }
            }

            override fun OnNothingSelected(key: String?, value: String?) {

            }
        })

        // Account and class changes update only the line; unlike project and item, they do not
        // refresh the partial model or defaults.
        binding.selectionViewEditAccountExpense.setOnItemSelectedListener(object : OnItemSelectedListener {
            override fun OnItemSelected(key: String, value: String, miscObject: Any?) {
                if (key == ""){
                    viewModel.checkItem.value?.displayAccount = null
                    viewModel.checkItem.value?.account_ID = "00000000-0000-0000-0000-000000000000"
                }
                else{
                    // update the check item model with the new Account Expense
                    viewModel.checkItem.value?.displayAccount = value
                    viewModel.checkItem.value?.account_ID = key
                }
            }

            override fun OnNothingSelected(key: String?, value: String?) {

            }

        })

        binding.selectionViewEditClass.setOnItemSelectedListener(object : OnItemSelectedListener {
            override fun OnItemSelected(key: String, value: String, miscObject: Any?) {
                if (key == ""){
                    viewModel.checkItem.value?.classID = null
                    viewModel.checkItem.value?.class_ID = "00000000-0000-0000-0000-000000000000"
                }
                else{
                    // update the check item model with the new class
                    viewModel.checkItem.value?.classID = value
                    viewModel.checkItem.value?.class_ID = key
                }
            }

            override fun OnNothingSelected(key: String?, value: String?) {

            }

        })

        // setup a click listener to handle the delete button
        binding.btnDelete.setOnClickListener {
            // if the umbrella cheque is new, then just remove the line item from the cheque object
            if (viewModel.cheque.value?.myState == Enums.MyState.New.ordinal){ // check the state of the umbrella
                // On a new cheque nothing has reached the server, so the line is removed outright.
                // A failed removal is ignored, and the cheque is still posted and the screen
                // closed.
                try {
                    // remove the line item from the cheque
                    viewModel.cheque.value?.checkItems?.removeAt(this.position!!)
                }catch (e: Exception){}

                // update the value of the cheque in the view model
                viewModel.cheque.postValue(viewModel.cheque.value)

                // go back to the previous page
                activity?.onBackPressed()
            }
            // else, check if the line item is new
            else{
                // check if the line item is new
                if (viewModel.checkItem.value?.myState != null){
                    // On an existing cheque, only a line that is itself New is removed. Other
                    // lines stay in the list marked Deleted.
                    val lineItemIsNew = viewModel.checkItem.value?.myState == Enums.MyState.New.ordinal

                    // remove the line item from the cheque if it's new, else mark it as deleted
                    if (lineItemIsNew){
                        try {
                            // remove the line item from the cheque
                            viewModel.cheque.value?.checkItems?.removeAt(this.position!!)
                        }catch (e: Exception){}
                    }
                    else{
                        // set the state of the line item so it can be deleted by the server
                        viewModel.checkItem.value?.myState = Enums.MyState.Deleted.ordinal

                        // update the item in the line item list
                        viewModel.cheque.value?.checkItems?.set(this.position!!, viewModel.checkItem.value)
                    }

                    // update the value of the cheque in the view model
                    viewModel.cheque.postValue(viewModel.cheque.value)

                    // go back to the previous page
                    activity?.onBackPressed()
                }
                // if the line item state is null, leave the line items as they are
                else{
                    // update the value of the cheque in the view model
                    viewModel.cheque.postValue(viewModel.cheque.value)

                    // go back to the previous page
                    activity?.onBackPressed()
                }
            }
        }
    }

    /**
     * The view model is activity-scoped and outlives this dialog. Setting null clears the edited
     * line so the next open starts from its own item. It is set at once, so it cannot land after
     * a recreated dialog has set its own item.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        viewModel.checkItem.value = null
    }

    /**
     * This always returns true, so the click is consumed even when validation fails and the dialog
     * stays open.
     */
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        // Validate the input to ensure there's no null field
        if (viewModel.validateLineItem()){
            when(this.mode){
                // The list is created on first add. If cheque has no value, nothing is added but
                // the dialog still closes.
                Enums.EditMode.New -> {
                    // check if the line items is null
                    if (viewModel.cheque.value?.checkItems == null){
                        // initialize the list
                        viewModel.cheque.value?.checkItems = ArrayList()
                    }

                    // add the check item to the list
                    viewModel.cheque.value?.checkItems?.add(viewModel.checkItem.value)

                    // update the view model with the new of the check
                    viewModel.cheque.postValue(viewModel.cheque.value)

                    // dismiss the fragment
                    this.dialog?.dismiss()
                }
                // A New line stays New so it is still sent as an insert; any other state,
                // including Deleted, becomes Dirty. The edited item is then written back at the
                // same index.
                Enums.EditMode.Edit -> {
                    // set the state of the line item to dirty only if the item was not set to new previously, and be sure also that the dirty flag has not been set
                    if (viewModel.checkItem.value?.myState == Enums.MyState.New.ordinal) {
                        viewModel.checkItem.value?.myState = Enums.MyState.New.ordinal
                    }
                    else {
                        if (viewModel.checkItem.value?.myState != Enums.MyState.Dirty.ordinal){
                            viewModel.checkItem.value?.myState = Enums.MyState.Dirty.ordinal
                        }
                    }

                    // update the status and the information of the check item and return back to the previous page
                    viewModel.cheque.value?.checkItems?.set(this.position!!, viewModel.checkItem.value)

                    // update the view model with the new of the check
                    viewModel.cheque.postValue(viewModel.cheque.value)

                    // dismiss the fragment
                    this.dialog?.dismiss()
                }
                else -> {}
            }
        }
        else{
            // get the project and item from the check item
            val project = viewModel.checkItem.value?.project_ID
            // If both IDs are set, the failure is reported as a zero quantity or cost. Otherwise
            // it is reported as a blank project or item.
            val item = viewModel.checkItem.value?.item_ID

            // check if either of the project or item is null
            if (project != null && item != null){
                // display a message to inform the user
                Snackbar.make(requireView(), "Quantity and Cost cannot be zero (0).", Snackbar.LENGTH_SHORT).show()
            }else{
                // display a message to inform the user
                Snackbar.make(requireView(), "Project and Item cannot be blank.", Snackbar.LENGTH_SHORT).show()
            }
        }
        return true
    }

    /**
     * This builds a one-line copy of the cheque for the defaults lookup. It holds the header IDs
     * plus the current line's project, item, entry type and quantity, but no cost or amount. The
     * line list is replaced on every call, and nothing is written while chequeParialObj has no
     * value.
     */
    private fun createPartialModel() {
        viewModel.chequeParialObj.value?.check_ID = viewModel.cheque.value?.check_ID
        viewModel.chequeParialObj.value?.payee_ID = viewModel.cheque.value?.payee_ID
        viewModel.chequeParialObj.value?.payeeType = viewModel.cheque.value?.payeeType

        // Create the line item of the partial model from the current line item
        val checkLineItem = CheckItem().apply {
            this.project_ID = viewModel.checkItem.value?.project_ID
            this.displayProject = viewModel.checkItem.value?.displayProject
            this.check_ID = viewModel.cheque.value?.check_ID
            this.item_ID = viewModel.checkItem.value?.item_ID
            this.entryType = viewModel.checkItem.value?.entryType
            this.quantity = viewModel.checkItem.value?.quantity
        }
        viewModel.chequeParialObj.value?.checkItems = ArrayList()
        viewModel.chequeParialObj.value?.checkItems?.add(checkLineItem)
    }
}
