/*
 * Edits one purchase-order line item in a dialog, working on the order and item held by an
 * activity-scoped AddPurchaseOrderViewModel. onCreateView reads the edit mode and list position
 * from the arguments, then loads the item from the order's detail list or starts a fresh one.
 * onViewCreated wires the rate and quantity fields to keep amount equal to units times rate, fills
 * the fields from the item, and lets the project and item selectors update the item and ask the
 * view model for defaults. Save and delete write the item back into the order's list and republish
 * purchaseOrder before the dialog closes.
 */
package com.jalvovex.core.ui.purchaseorder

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
import com.jalvovex.core.databinding.FragmentPurchaseOrderLineItemBinding
import com.jalvovex.core.global.CurrencyUtils
import com.jalvovex.core.global.Enums
import com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView
import com.jalvovex.core.ui.purchaseorder.models.PurchaseOrderItem
import com.jalvovex.core.ui.purchaseorder.viewModels.AddPurchaseOrderViewModel
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText

/**
 * Also acts as the click listener for the toolbar save item, so the save logic lives in
 * onMenuItemClick.
 */
class PurchaseOrderLineItemFragment : DialogFragment(), MenuItem.OnMenuItemClickListener{

    /**
     * Holds a value only between onCreateView and onDestroyView; binding throws if read outside
     * that window.
     */
    private var _binding : FragmentPurchaseOrderLineItemBinding? = null
    private val binding get() = _binding!!
    /**
     * Chooses both how the item is loaded in onCreateView and how it is stored on save.
     */
    private lateinit var mode: Enums.EditMode
    /**
     * Index into purchaseOrderDetailItems, used by edit, save and delete to find the item's slot.
     */
    private var position: Int? = null
    /**
     * Scoped to the activity, so the screen that opened this dialog reads the same order after the
     * dialog closes.
     */
    private lateinit var viewModel: AddPurchaseOrderViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // STYLE_NO_FRAME removes the standard dialog frame, and the theme supplies the overlay
        // look.
        setStyle(STYLE_NO_FRAME, R.style.Theme_CoreOverlayDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPurchaseOrderLineItemBinding.inflate(inflater, container, false)
        // Read as an Int under this key and used as the list index, so the caller must put the
        // index in the arguments.
        position = arguments?.getInt("com.jalvovex.core.ui.KEY_GUID")!!
        mode = arguments?.getSerializable("com.jalvovex.core.ui.KEY_MODE") as Enums.EditMode
        viewModel = ViewModelProvider(requireActivity()).get(AddPurchaseOrderViewModel::class.java)
        // In Edit mode the item shown is the list element at position, and save later writes it
        // back to that same slot.
        if (mode == Enums.EditMode.Edit) {
            viewModel.purchaseOrderItem.value = viewModel.purchaseOrder.value?.purchaseOrderDetailItems?.get(position!!)
        } else {
            // A new item starts with one unit, so the first rate typed becomes the amount: rate
            // 12.5 gives amount 12.5.
            viewModel.purchaseOrderItem.value = PurchaseOrderItem().apply {
                rate = 0.0
                units = 1.0
                amount = 0.0
            }
        }
        binding.toolbar.inflateMenu(R.menu.save_menu)
        binding.toolbar.setNavigationIcon(R.drawable.ic_menu_back_24dp)
        binding.toolbar.setNavigationOnClickListener {
            dismiss()
        }
        // Only the save item gets a listener; the navigation icon just dismisses without saving.
        binding.toolbar.menu.findItem(R.id.te_save_menu_item).setOnMenuItemClickListener(this)
        // The lifecycle owner lets LiveData in the bound view model update the layout's views.
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        setHasOptionsMenu(true)
        return binding.root
    }

    /**
     * Builds a one-line snapshot in purchaseOrderParialObj from the order id, the vendor and the
     * current project, item, units and entry type, which the selection handlers call right before
     * updateDefaults. If purchaseOrderParialObj has no value, the safe calls write nothing, but
     * the order id is still read with a non-null assertion.
     */
    private fun createPartialModel() {
        viewModel.purchaseOrderParialObj.value?.purchaseOrder_ID =
            viewModel.purchaseOrder.value?.purchaseOrder_ID!!
        viewModel.purchaseOrderParialObj.value?.vendor_ID =
            viewModel.purchaseOrder.value?.vendor_ID
        val item = PurchaseOrderItem().apply {
            project_ID = viewModel.purchaseOrderItem.value?.project_ID
            displayProject = viewModel.purchaseOrderItem.value?.displayProject
            purchaseOrder_ID = viewModel.purchaseOrder.value?.purchaseOrder_ID
            item_ID = viewModel.purchaseOrderItem.value?.item_ID
            units = viewModel.purchaseOrderItem.value?.units
            entryType = viewModel.purchaseOrderItem.value?.entryType
        }
        // The list is replaced on each call, so the snapshot never holds more than the one current
        // line.
        viewModel.purchaseOrderParialObj.value?.purchaseOrderDetailItems = ArrayList()
        viewModel.purchaseOrderParialObj.value?.purchaseOrderDetailItems?.add(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (mode == Enums.EditMode.New) {
            binding.toolbar.setTitle("Add Item")
        } else {
            binding.toolbar.setTitle("Edit Item")
        }

        // Rate field: a typed rate recomputes amount from the stored units.
        this.view?.findViewById<TextInputEditText>(R.id.editTextLIEditCostRate)!!.
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                val text = s.toString()
                val rateView = view?.findViewById<TextInputEditText>(R.id.editTextLIEditCostRate)!!

                // Ensure recalculation only if the user changes the value and it's not empty
                if (rateView.hasFocus() && text.isNotEmpty()) {

                    try {
                        // Partial input such as "." or "-" throws here and is caught below,
                        // leaving amount as it was.
                        val rate = text.toDouble() // Convert rate to double if it's not empty
                        // Missing units count as 1, and the default is written back into the item.
                        if (viewModel.purchaseOrderItem.value?.units == null) {
                            viewModel.purchaseOrderItem.value?.units = 1.0
                        }
                        val units = viewModel.purchaseOrderItem.value?.units!!; // 1 as default
                        // For example, 3 units at rate 2.5 give amount 7.5, which is shown using
                        // the Amount decimal-places setting.
                        val amount = units * rate
                        viewModel.purchaseOrderItem.value?.amount = amount
                        binding.editTextLIEditAmount
                            .setText(
                                CurrencyUtils.formatCurrencyBasedOnLocale(
                                    amount.toString(), requireContext(), false, false,
                                    null, Enums.GlobalSettingDecimalPlaces.Amount, true
                                )
                            )
                    } catch (e: NumberFormatException) {
                        // Ignore invalid number format
                    }
                }
            }
        })

        // Add TextWatcher to editTextLIEditQuantity
        this.view?.findViewById<TextInputEditText>(R.id.editTextLIEditQuantity)!!.
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                val text = s.toString()
                val unitsView = view?.findViewById<TextInputEditText>(R.id.editTextLIEditQuantity)!!

                // Ensure recalculation only if the user changes the value and it's not empty
                if (unitsView.hasFocus() && text.isNotEmpty()) {

                    try {
                        // A missing rate counts as 0, so any quantity gives amount 0 until a rate
                        // is entered.
                        if (viewModel.purchaseOrderItem.value?.rate == null) {
                            viewModel.purchaseOrderItem.value?.rate = 0.0
                        }
                        // The typed units are used only for the amount; this watcher does not
                        // store them in the item.
                        val units = text.toDouble() // Convert units to double if it's not empty
                        // For example, rate 4 with "2.5" typed gives 10.0.
                        val amount = viewModel.purchaseOrderItem.value?.rate!! * units
                        viewModel.purchaseOrderItem.value?.amount = amount
                        binding.editTextLIEditAmount
                            .setText(
                                CurrencyUtils.formatCurrencyBasedOnLocale(
                                    amount.toString(), requireContext(), false, false,
                                    null, Enums.GlobalSettingDecimalPlaces.Amount, true
                                )
                            )
                    } catch (e: NumberFormatException) {
                        // Ignore invalid number format
                    }
                }
            }
        })

        //Set values
        viewModel.purchaseOrderItem.observe(viewLifecycleOwner) {
            if (it != null) {
                // Units and rate are shown with their own decimal-places settings and are only set
                // when present, so blank values leave the fields unchanged.
                if (it.units != null) {
                    binding.editTextLIEditQuantity
                        .setText(
                            CurrencyUtils.formatCurrencyBasedOnLocale(
                                it.units?.toString(), requireContext(), false, false,
                                null, Enums.GlobalSettingDecimalPlaces.Units, false
                            )
                        )
                }
                if (it.rate != null) {
                    binding.editTextLIEditCostRate
                        .setText(
                            CurrencyUtils.formatCurrencyBasedOnLocale(
                                it.rate?.toString(), requireContext(), false, false,
                                null, Enums.GlobalSettingDecimalPlaces.Rate, false
                            )
                        )
                }
                // Both selectors show the stored id together with its display text.
                binding.selectionViewProject.setSelection(it.project_ID,
                    it.displayProject)
                binding.svItemSelectionViewLineItemEdit.setSelection(it.item_ID,
                    it.itemID)
            }
        }

        // The vendor id is passed to the project selector as a filter.
        binding.selectionViewProject.setpCEmployee_ID(viewModel.purchaseOrder.value?.vendor_ID)
        // Only when shipToType equals 6 is entity_ID also passed as a client filter; other types
        // leave it unset.
        if (viewModel.purchaseOrder.value!= null
            && viewModel.purchaseOrder.value!!.shipToType != null
            && viewModel.purchaseOrder.value?.shipToType == 6) {
            binding.selectionViewProject.setPCClient_ID(viewModel.purchaseOrder.value?.entity_ID)
        }
        binding.selectionViewProject.setOnItemSelectedListener(object : CoreSpinnerDialogView.OnItemSelectedListener {
            override fun OnItemSelected(key: String, value: String, any: Any?) {
                // An empty key clears the project: the display text becomes null, the id is reset
                // to the fixed id string, and no defaults are requested.
                if (key == "") {
                    viewModel.purchaseOrderItem.value?.displayProject = null
                    viewModel.purchaseOrderItem.value?.project_ID = "00000000-0000-0000-0000-000000000000"
                } else {
                    viewModel.purchaseOrderItem.value?.displayProject = value
                    viewModel.purchaseOrderItem.value?.project_ID = key
                    // The project is written to the item first so that createPartialModel copies
                    // it; the item selector is then limited to that project before defaults are
                    // fetched.
                    createPartialModel()
                    binding.svItemSelectionViewLineItemEdit.setProjectControl_Id(key)
                    viewModel.updateDefaults(requireContext())
                }
            }

            override fun OnNothingSelected(key: String, value: String) {

            }
        })

        binding.svItemSelectionViewLineItemEdit.setOnItemSelectedListener(object : CoreSpinnerDialogView.OnItemSelectedListener {
            override fun OnItemSelected(key: String, value: String, any: Any?) {
                if (key == "") {
                    viewModel.purchaseOrderItem.value?.itemID = null
                    viewModel.purchaseOrderItem.value?.item_ID = "00000000-0000-0000-0000-000000000000"
                } else {
                    viewModel.purchaseOrderItem.value?.itemID = value
                    viewModel.purchaseOrderItem.value?.item_ID = key
                    // The selection payload carries the entry type, and this cast requires it to
                    // be an Int.
                    viewModel.purchaseOrderItem.value?.entryType = any as Int
                    createPartialModel()
                    viewModel.updateDefaults(requireContext())
                }
            }

            override fun OnNothingSelected(key: String, value: String) {

            }
        })

        // An item in the New state is removed from the list outright, and any exception from
        // removeAt, such as a bad index, is swallowed. Any other item is kept at its slot and
        // marked Deleted. An item with no state is left untouched, but the order is still
        // reposted.
        binding.btnDelete.setOnClickListener {
            if (viewModel.purchaseOrderItem.value?.myState != null) {
                if (viewModel.purchaseOrderItem.value
                        ?.myState == Enums.MyState.New.ordinal) {
                    try {
                        viewModel.purchaseOrder.value?.purchaseOrderDetailItems?.
                        removeAt(position!!)
                    } catch (exp: Exception) {
                    }
                } else {
                    viewModel.purchaseOrderItem.value?.myState = Enums.MyState.Deleted.ordinal
                    viewModel.purchaseOrder.value?.purchaseOrderDetailItems?.
                    set(position!!, viewModel.purchaseOrderItem.value)
                }
            }
            // Posting the same order object again notifies observers that its list changed.
            viewModel.purchaseOrder.postValue(viewModel.purchaseOrder.value)
            dialog?.dismiss()
        }
    }

    /**
     * Posting null clears the shared item, so the next dialog starts from a fresh load and the
     * observer skips the null.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        viewModel.purchaseOrderItem.postValue(null)
    }
    /**
     * The save path runs only if validateLineItem passes. In Edit mode an item in the New state
     * stays New and any other item becomes Dirty before it replaces the list slot at position. In
     * New mode the item is appended, and the list is created first if absent. The method always
     * returns true, so the click counts as handled.
     */
    override fun onMenuItemClick(menuItem: MenuItem): Boolean {
        if (viewModel.validateLineItem()) {
            if (mode == Enums.EditMode.Edit) {
                if (viewModel.purchaseOrderItem.value != null
                    && viewModel.purchaseOrderItem.value?.
                        myState == Enums.MyState.New.ordinal) {
                    viewModel.purchaseOrderItem.value?.myState =
                        Enums.MyState.New.ordinal
                } else {
                    if (viewModel.purchaseOrderItem.value != null
                        && !(viewModel.purchaseOrderItem.value?.
                            myState == Enums.MyState.Dirty.ordinal)) {
                        viewModel.purchaseOrderItem.value?.myState =
                            Enums.MyState.Dirty.ordinal
                    }
                }
                viewModel.purchaseOrder.value?.purchaseOrderDetailItems?.
                set(position!!, viewModel.purchaseOrderItem.value)
                viewModel.purchaseOrder.postValue(viewModel.purchaseOrder.value)
                dialog?.dismiss()
            } else if (mode == Enums.EditMode.New) {
                if (viewModel.purchaseOrder.value?.purchaseOrderDetailItems == null) {
                    viewModel.purchaseOrder.value?.purchaseOrderDetailItems = ArrayList()
                }
                viewModel.purchaseOrder.value?.purchaseOrderDetailItems?.
                add(viewModel.purchaseOrderItem.value)
                viewModel.purchaseOrder.postValue(viewModel.purchaseOrder.value)
                dialog?.dismiss()
            }
        } else {
            // When both ids are present, the validation failure is reported as a zero quantity or
            // cost; otherwise it is reported as a blank project or item.
            if (viewModel.purchaseOrderItem.value?.project_ID != null
                && viewModel.purchaseOrderItem.value?.item_ID != null) {
                Snackbar.make(requireView(),
                    "Quantity and Cost cannot be zero (0).",
                    Snackbar.LENGTH_SHORT).show()
            } else {
                Snackbar.make(requireView(),
                    "Project and Item cannot be blank.",
                    Snackbar.LENGTH_SHORT).show()
            }
            return true
        }
        return true
    }
}
