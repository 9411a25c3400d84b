/*
 * Lets the user edit one credit-card line item and hands the result back to the calling screen. On
 * creation it reads the edit mode, two IDs and an optional existing item from the arguments, then
 * shows that item in spinner and text fields. While the user types, the amount is kept equal to
 * quantity times cost rate. Changing the project or item selection asks the view model for
 * defaults, and those are shown again through its LiveData. Save or delete copies the fields into
 * `model`, posts it under "requestKey" and navigates up.
 */
package com.jalvovex.core.ui.creditcards

import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.navigation.Navigation
import com.jalvovex.core.R
import com.jalvovex.core.crm.ServiceLocator
import com.jalvovex.core.crm.viewmodel.CRMViewModelFactory
import com.jalvovex.core.databinding.FragmentAddLineItemBinding
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.setting.GlobalSettingsUtils
import com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView
import com.jalvovex.core.ui.uiutils.UIutils
import com.google.android.material.textfield.TextInputEditText
import java.math.BigDecimal
import java.util.HashMap
import java.util.UUID

class AddLineItemFragment : Fragment() {

    /**
     * Built lazily from the CreditCard repository, so its first use must come after the fragment
     * is attached; here that is the observe call in onCreateView.
     */
    private val viewModel: AddCreditCardViewModel by viewModels {
        CRMViewModelFactory(
            ServiceLocator.instance(requireContext())
                .getRepository(Enums.ModuleNames.CreditCard, null, null)
        )
    }

    /**
     * The item being edited. It is null for a new item until fillItem creates one. Later LiveData
     * updates change only the fields, not this object, until fillItem copies the fields back.
     */
    private var model: CreditCardLineItem? = null
    private lateinit var binding: FragmentAddLineItemBinding
    /**
     * Decides whether required fields are highlighted on start and whether the delete menu item is
     * kept.
     */
    private var mode: Enums.EditMode = Enums.EditMode.New
    /**
     * Entry type sent with each defaults request. It starts as the Activity module code and is
     * replaced by the payload of the item spinner's selection.
     */
    private var type: Int = Enums.ModuleNames.Activity.code
    /**
     * When null, updateDefaults sends UUID(0, 0) as text instead; newInstance never sets this key
     * or the purchase-from key.
     */
    private var transactionID: String? = null
    private var purchaseFromID: String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_add_line_item, container, false
        )

        setHasOptionsMenu(true)
        arguments?.let {

            // The mode and model keys match those that newInstance writes.
            mode = it.getSerializable("com.jalvovex.core.ui.KEY_MODE") as Enums.EditMode
            transactionID = it.getString("com.jalvovex.core.ui.KEY_GUID")
            purchaseFromID = it.getString("com.jalvovex.core.ui.KEY_GUIDS_TE")

            // The safe cast leaves `model` null for anything that is not a CreditCardLineItem, so
            // saving then creates a new item with a fresh ID.
            val modelItem = it.getParcelable<Parcelable>("com.jalvovex.core.ui.key_model") as? CreditCardLineItem
            modelItem?.let { item ->
                binding.modelItem = item
                model = item
                bindItem(model)
            }
        }
        // Runs after bindItem, so the item spinner is filtered by the project that was just
        // selected for an existing item.
        binding.svProject.setpCEmployee_ID(purchaseFromID)
        binding.svItem.setProjectControl_Id(binding.svProject.guid)
        if (mode == Enums.EditMode.New) {
            highlightRequiredFieldsOnStart()
        }
        // This watcher and the cost-rate watcher keep amount equal to quantity times cost, reading
        // empty or unparsable text as 0. For example, "3" and "2.5" give "7.5".
        binding.etQuantity.addTextChangedListener(
            object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    val qntV = UIutils.tryParseDouble(s.toString()) ?: 0.0
                    val costV = UIutils.tryParseDouble(binding.etCostRate.text.toString()) ?: 0.0
                    binding.etAmount.setText((qntV * costV).toString())
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            }
        )
        binding.etCostRate.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val costV = UIutils.tryParseDouble(s.toString()) ?: 0.0
                val qntV = UIutils.tryParseDouble(binding.etQuantity.text.toString()) ?: 0.0
                binding.etAmount.setText((costV * qntV).toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        binding.svProject.setOnItemSelectedListener(object :
            CoreSpinnerDialogView.OnItemSelectedListener {

            // Re-filters the item spinner by the chosen project, then requests defaults; the reply
            // arrives through lineItemLiveData.
            override fun OnItemSelected(key: String, value: String, any: Any?) {
                binding.svItem.setProjectControl_Id(key)
                viewModel.updateDefaults(updateDefaults())
            }

            override fun OnNothingSelected(key: String?, value: String?) {}
        })
        binding.svItem.setOnItemSelectedListener(object :
            CoreSpinnerDialogView.OnItemSelectedListener {

            override fun OnItemSelected(key: String, value: String, any: Any?) {
                // The item spinner must pass an Int entry type as its payload, or this cast
                // throws.
                type = any as Int
                viewModel.updateDefaults(updateDefaults())
            }

            override fun OnNothingSelected(key: String?, value: String?) {}
        })
        binding.svClass.setOnItemSelectedListener(object :
            CoreSpinnerDialogView.OnItemSelectedListener {

            override fun OnItemSelected(key: String, value: String, any: Any?) {
            }

            override fun OnNothingSelected(key: String?, value: String?) {}
        })
        binding.svExpenseAccount.setOnItemSelectedListener(object :
            CoreSpinnerDialogView.OnItemSelectedListener {

            override fun OnItemSelected(key: String, value: String, any: Any?) {
            }

            override fun OnNothingSelected(key: String?, value: String?) {}
        })

        // Bind UI fields when the values from API changes
        viewModel.lineItemLiveData.observe(viewLifecycleOwner, {
            it?.let {
                bindItem(it.lineItems?.get(0))
            }
        })

        return binding.root
    }

    /**
     * Builds the defaults request: one LineItem with the current spinner GUIDs and entry type, and
     * cost left null. Quantity falls back to 1.0 when unparsable, whereas fillItem falls back to
     * 0.0.
     */
    private fun updateDefaults(): CreditCardUpdateModel {
        val model = CreditCardUpdateModel()
        model.transaction_ID = transactionID ?: UUID(0, 0).toString()
        model.purchaseFrom_ID = purchaseFromID ?: UUID(0, 0).toString()

        val lineItem = LineItem()
        lineItem.account_ID = binding.svExpenseAccount.guid
        lineItem.cost = null
        lineItem.entryType = type
        lineItem.item_ID = binding.svItem.guid
        lineItem.project_ID = binding.svProject.guid

        val quantity = UIutils.tryParseDouble((view?.findViewById<TextInputEditText>(R.id.etQuantity) as TextInputEditText).text.toString())
        lineItem.quantity = quantity ?: 1.0
        model.lineItems = arrayListOf(lineItem)
        return model
    }

    /**
     * Rounds quantity and cost to the configured number of decimal digits, half-up. A null item
     * clears every field to zeros, empty text and unchecked.
     */
    private fun bindItem(lineItem: CreditCardLineItem?) {
        binding.svProject.setSelection(lineItem?.project_ID, lineItem?.displayProject)
        binding.svItem.setSelection(lineItem?.item_ID, lineItem?.itemID)
        binding.svClass.setSelection(lineItem?.class_ID, lineItem?.classID)
        binding.svExpenseAccount.setSelection(lineItem?.account_ID, lineItem?.displayAccount)

        // Digits come from the user-interface preferences and default to 2.
        val unitsAfterDecimalCount =
                GlobalSettingsUtils.getSetting(context, "pref_user_interface_setting", "DigitsAfterDecimalForUnits", 2)

        val rateAfterDecimalCount =
                GlobalSettingsUtils.getSetting(context, "pref_user_interface_setting", "DigitsAfterDecimalForRate", 2)

        // Formatted Quantity
        val quantity = BigDecimal(lineItem?.quantity?.toString() ?: "0.0").setScale(
                unitsAfterDecimalCount,
                BigDecimal.ROUND_HALF_UP
        )
        binding.etQuantity.setText(quantity.toString())

        // Formatted Cost
        val cost = BigDecimal(lineItem?.cost?.toString() ?: "0.0").setScale(
                rateAfterDecimalCount,
                BigDecimal.ROUND_HALF_UP
        )
        binding.etCostRate.setText(cost.toString())
        binding.cbBillable.isChecked = lineItem?.billable ?: false
        binding.etDesc.setText(lineItem?.description ?: "")

        // Amount
        val amount = lineItem?.amount?.toString() ?: "0.0"
        // Set last and unformatted. Setting quantity and cost above fired the watchers, which
        // recomputed amount; this line replaces that result with the stored amount.
        binding.etAmount.setText(amount)
    }

    /**
     * For first initialization of the screen the mandatory fields will be highlighted with red color to indicate the user that they need to fill that fields
     */
    private fun highlightRequiredFieldsOnStart() {
        // The spinners are passed in directly, while the description is passed as a map from its
        // layout to its edit text. So only project, item and description are marked.
        val requiredFieldsList = ArrayList<Any>()
        val requiredFileds = HashMap<Any, Any>()
        requiredFileds[binding.tilDesc] = binding.etDesc
        requiredFieldsList.add(binding.svProject)
        requiredFieldsList.add(binding.svItem)
        requiredFieldsList.add(requiredFileds)

        UIutils.showStaticInitialRequiredError(
            UIutils.buildRequiredFieldsArrayList(requiredFieldsList), context
        )
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.lineitem_activity_save_menu, menu)
        // Delete is offered only when editing an existing item.
        if (mode == Enums.EditMode.New) {
            menu.removeItem(R.id.lineitem_delete_menu_item)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                Navigation.findNavController(requireView()).navigateUp()
                return true
            }
            R.id.lineitem_delete_menu_item -> {
                // Posts the model as it was loaded, without calling fillItem, with the delete flag
                // set.
                setFragmentResult(
                        "requestKey",
                        bundleOf(
                                "com.jalvovex.core.ui.key_model" to model,
                                "com.jalvovex.core.ui.KEY_DELETE" to true,
                                "com.jalvovex.core.ui.KEY_BOOLEAN" to true
                        )
                )
                // No return here, so control reaches the final super call.
                Navigation.findNavController(requireView()).navigateUp()
            }
            R.id.lineitem_save_menu_item -> {
                // Runs before validation, so `model` holds the screen values even when the save is
                // then refused.
                fillItem()
                // Refuses to save when the project, item or description is empty or the amount is
                // exactly 0.0. For example, a quantity of 0 gives an amount of 0.0 and is refused.
                if (model?.project_ID.isNullOrEmpty() || model?.item_ID.isNullOrEmpty() || model?.description.isNullOrEmpty() || model?.amount == 0.0) {
                    Toast.makeText(context, "Fill required fields.", Toast.LENGTH_SHORT).show()
                } else {
                    setFragmentResult(
                            "requestKey",
                            bundleOf(
                                    "com.jalvovex.core.ui.key_model" to model,
                                    "com.jalvovex.core.ui.KEY_DELETE" to false,
                                    "com.jalvovex.core.ui.KEY_BOOLEAN" to true
                            )
                    )
                    Navigation.findNavController(requireView()).navigateUp()
                    return true
                }
            }
            else -> return super.onOptionsItemSelected(item)
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Creates the item with a random UUID only once; an existing item keeps its ID. Every field is
     * then copied from the views, with unparsable numbers stored as 0.0.
     */
    private fun fillItem() {
        if (model == null) {
            model = CreditCardLineItem()
            model?.lineItem_ID = UUID.randomUUID().toString()
        }

        model?.let {
            it.project_ID = binding.svProject.guid
            it.displayProject = binding.svProject.name
            it.item_ID = binding.svItem.guid
            it.itemID = binding.svItem.name
            it.account_ID = binding.svExpenseAccount.guid
            it.displayAccount = binding.svExpenseAccount.name
            it.class_ID = binding.svClass.guid
            it.classID = binding.svClass.name
            // The amount is read from its own field, not recomputed, so a value the user typed
            // directly is kept.
            it.quantity = UIutils.tryParseDouble(binding.etQuantity.text.toString()) ?: 0.0
            it.cost = UIutils.tryParseDouble(binding.etCostRate.text.toString()) ?: 0.0
            it.amount = UIutils.tryParseDouble(binding.etAmount.text.toString()) ?: 0.0
            it.description = binding.etDesc.text.toString()
            it.billable = binding.cbBillable.isChecked
            it.memo = binding.etMemo.text.toString()
        }
    }

    companion object {

        /**
         * @return A new instance of fragment AddLineItemFragment.
         */
        @JvmStatic
        fun newInstance(mode: Enums.EditMode, model: CreditCardLineItem) =
                AddLineItemFragment().apply {
                    arguments = bundleOf(
                            "com.jalvovex.core.ui.KEY_MODE" to mode,
                            "com.jalvovex.core.ui.key_model" to model
                    )
                }
    }

}
