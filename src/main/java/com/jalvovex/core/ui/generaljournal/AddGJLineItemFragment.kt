/*
 * Edits one general journal line item and hands it back to the screen that opened it through a
 * fragment result under "requestKey". onCreateView reads the mode and an optional line item from
 * the arguments and shows it through bindItem, then wires the spinners and amount fields. The
 * account spinner and bindItem both set the shared type field and switch the linked-record spinner
 * between vendor, project and entity pickers; fillItem later saves that field as accountTypeID. On
 * save, fillItem copies every widget into model, and the item is returned only if validation
 * passes and a debit or credit is entered.
 */
package com.jalvovex.core.ui.generaljournal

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
import com.jalvovex.core.databinding.FragmentAddGjLineItemBinding
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.Enums.AccountTypes
import com.jalvovex.core.global.Enums.CoreSpinnerType
import com.jalvovex.core.global.Enums.EditMode
import com.jalvovex.core.global.Enums.ModuleNames
import com.jalvovex.core.global.setting.GlobalSettingsUtils
import com.jalvovex.core.model.auxilary.AccountModel
import com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView.OnItemSelectedListener
import com.jalvovex.core.ui.uiutils.UIutils
import java.math.RoundingMode
import java.util.HashMap
import java.util.UUID

class AddGJLineItemFragment : Fragment() {
    /**
     * The item being edited; it is null until the arguments supply one, and fillItem creates a new
     * one with a random ID on the first save otherwise.
     */
    private var model: LineItem? = null
    /**
     * Defaults to New, which hides the delete menu item and marks required fields when the view is
     * created.
     */
    private var mode: EditMode = EditMode.New
    private lateinit var binding: FragmentAddGjLineItemBinding
    /**
     * Built with the GeneralJournal repository; its lineItemLiveData feeds bindItem with the first
     * line item.
     */
    private val viewModel: AddGeneralJournalViewModel by viewModels{
        CRMViewModelFactory(ServiceLocator.Companion.instance(requireContext())
            .getRepository(Enums.ModuleNames.GeneralJournal, null, null)
        )
    }
    /**
     * The last record picked in the linked-record spinner during this session; fillItem reads only
     * its entityType.
     */
    private var projectEmployeeEntityModel: ProjectEmployeeEntityModel? = null
    /**
     * Starts as the Project module code and is overwritten with an account type code by an account
     * selection or by bindItem.
     */
    private var type: Int = Enums.ModuleNames.Project.code
    private var transactionID: String? = null
    private var purchaseFromID: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View
    {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_add_gj_line_item, container, false)

        setHasOptionsMenu(true)

        // Arguments are read before any listener is attached, so bindItem's setText calls here
        // cannot trigger the debit/credit watchers.
        arguments?.let {
            // KEY_MODE must be present: a missing value makes this non-null cast throw.
            mode = it.getSerializable("com.jalvovex.core.ui.KEY_MODE") as EditMode
            transactionID = requireArguments().getString("com.jalvovex.core.ui.KEY_GUID")
            purchaseFromID = requireArguments().getString("com.jalvovex.core.ui.KEY_GUIDS_TE")
            // The safe cast leaves model null and binds nothing when the key is absent or holds
            // another type.
            val item=it.getParcelable<Parcelable?>("com.jalvovex.core.ui.key_model") as? LineItem?
            item?.also { it1->
                binding.modelItem=it1
                model=it1
                bindItem(it1)
            }
        }
        // Existing items are assumed to be filled in, so only new ones get the initial
        // required-field marking.
        if (mode == EditMode.New) {
            highlightRequiredFieldsOnStart()
        }

        // Keeps an amount on only one side: typing 50 into credit while debit shows 20.00 empties
        // debit. The focus check stops programmatic setText, as in bindItem, from wiping the other
        // field, and it stops the watchers from triggering each other.
        binding.etCredit.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (binding.etCredit.hasFocus()) {
                    binding.etDebit.setText("")
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })

        // Mirror of the credit watcher: typing in debit empties credit.
        binding.etDebit.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (binding.etDebit.hasFocus()) {
                    binding.etCredit.setText("")
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })

        binding.svAccount.setOnItemSelectedListener(object : OnItemSelectedListener {
            override fun OnItemSelected(key: String, value: String, any: Any?) {
                // This unchecked cast assumes the account spinner always passes an AccountModel;
                // any other payload throws.
                type = (any as AccountModel).accountType
                // The previous linked record may belong to another list, so it is cleared before
                // the picker kind changes.
                binding.svLinkedRecord.setSelection("", "")

                when (type) {
                    AccountTypes.AccountsPayable.code -> {
                        binding.svLinkedRecord.uiType =
                            Enums.CoreSpinnerType.TypeEmployeeVendorCompat
                        binding.svLinkedRecord.hint = "Select Vendor"
                        binding.svLinkedRecord.defaultHint = "Select Vendor"
                    }
                    AccountTypes.AccountsReceivable.code -> {
                        binding.svLinkedRecord.uiType = Enums.CoreSpinnerType.TypeProject
                        binding.svLinkedRecord.hint = "Select Project"
                        binding.svLinkedRecord.defaultHint = "Select Project"
                    }
                    else -> {
                        binding.svLinkedRecord.uiType =
                            Enums.CoreSpinnerType.TypeEntityCompat
                        binding.svLinkedRecord.setFromModule(Enums.ModuleNames.GeneralJournal)
                        binding.svLinkedRecord.hint = "Select Entity"
                        binding.svLinkedRecord.defaultHint = "Select Entity"
                    }
                }


            }

            override fun OnNothingSelected(key: String, value: String) {

            }
        })

        binding.svLinkedRecord.setOnItemSelectedListener(object : OnItemSelectedListener {
            override fun OnItemSelected(key: String, value: String, any: Any?) {
                // The safe cast stores null when the payload is not a ProjectEmployeeEntityModel.
                projectEmployeeEntityModel = any as? ProjectEmployeeEntityModel
            }

            override fun OnNothingSelected(key: String, value: String) {

            }
        })

        // Nothing is stored on selection; fillItem reads the class straight from the spinner.
        binding.svClass.setOnItemSelectedListener(object : OnItemSelectedListener {
            override fun OnItemSelected(key: String, value: String, any: Any?) {

            }

            override fun OnNothingSelected(key: String, value: String) {

            }
        })


        viewModel.lineItemLiveData.observe(viewLifecycleOwner) {
            it?.let {

                // A null lineItems list passes null, which resets the widgets to empty selections,
                // the entity picker and zero amounts; an empty list makes get(0) throw.
                bindItem(it.lineItems?.get(0))

            }
        }

        return binding.root
    }

    /**
     * Pushes one line item into the widgets and sets type to match it; a null item leaves every
     * spinner unselected and shows the amounts as zero.
     */
    private fun bindItem(lineItem: LineItem?) {
        binding.svAccount.setSelection(lineItem?.account_ID, lineItem?.getDisplayAccount())
        binding.svClass.setSelection(lineItem?.class_ID, lineItem?.classID)
        when (lineItem?.getAccountTypeID()) {
            AccountTypes.AccountsPayable.code -> {
                binding.svLinkedRecord.uiType =
                    CoreSpinnerType.TypeEmployeeVendorCompat
                binding.svLinkedRecord.hint = "Select Vendor"
                binding.svLinkedRecord.defaultHint = "Select Vendor"
                // Here type gets the account type code, which fillItem saves as accountTypeID.
                type = AccountTypes.AccountsPayable.code
            }
            AccountTypes.AccountsReceivable.code -> {
                binding.svLinkedRecord.uiType = CoreSpinnerType.TypeProject
                binding.svLinkedRecord.hint = "Select Project"
                binding.svLinkedRecord.defaultHint = "Select Project"
                type = AccountTypes.AccountsReceivable.code
            }
            else -> {
                binding.svLinkedRecord.uiType =
                    CoreSpinnerType.TypeEntityCompat
                binding.svLinkedRecord.setFromModule(ModuleNames.GeneralJournal)
                binding.svLinkedRecord.hint = "Select Entity"
                binding.svLinkedRecord.defaultHint = "Select Entity"
                // For other account types, type takes the item's own code when it has one;
                // otherwise it keeps its current value.
                lineItem?.getAccountTypeID()?.let { type = it }
            }
        }
        // The selection is applied after the picker kind has been chosen.
        binding.svLinkedRecord.setSelection(lineItem?.entity_ID, lineItem?.entityID)

        /** Formatting amount digits as per global settings */
        val digitsAfterDecimalForAmount = GlobalSettingsUtils.getSetting(
            context,
            "pref_user_interface_setting",
            "DigitsAfterDecimalForAmount",
            2
        )
        // Example with 2 digits: a debit of 12.345 becomes the string "12.345" and then "12.35"
        // under HALF_UP. A null amount uses "0.0" and shows as "0.00".
        binding.etDebit.setText(
            (lineItem?.getDebitAmount()?.toString() ?: "0.0").toBigDecimal()
                .setScale(digitsAfterDecimalForAmount, RoundingMode.HALF_UP).toString()
        )
        binding.etCredit.setText(
            (lineItem?.getCreditAmount()?.toString() ?: "0.0").toBigDecimal()
                .setScale(digitsAfterDecimalForAmount, RoundingMode.HALF_UP).toString()
        )
        binding.etMemo.setText(lineItem?.getMemoPlainText() ?: "")

    }
    /**
     * notify the user about the required fields
     */
    private fun highlightRequiredFieldsOnStart() {
        // The list passed to UIutils holds the account spinner followed by an empty map.
        val errorMap: ArrayList<Any> = ArrayList()
        errorMap.add(binding.svAccount)
        errorMap.add(HashMap<Any, Any>())
        UIutils.showStaticInitialRequiredError(
            UIutils.buildRequiredFieldsArrayList(errorMap),
            context
        )
    }


    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.lineitem_activity_save_menu, menu)
        // A new item has nothing to delete yet.
        if (mode == EditMode.New)
            menu.removeItem(R.id.lineitem_delete_menu_item)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Leaves without setting a result, so unsaved edits are dropped.
            android.R.id.home -> {
                Navigation.findNavController(requireView()).navigateUp()
                return true
            }
            R.id.lineitem_delete_menu_item -> {
                // Sends model back with the delete flag set to true. This branch does not return
                // true, so it falls through to super.onOptionsItemSelected.
                setFragmentResult(
                    "requestKey",
                    bundleOf(  "com.jalvovex.core.ui.key_model" to model, "com.jalvovex.core.ui.KEY_DELETE" to true)
                )
                Navigation.findNavController(requireView()).navigateUp()
            }
            R.id.lineitem_save_menu_item -> {
                // Runs before validation so the checks see the current widget values.
                fillItem()

                // Fails when no account is chosen, or when the vendor or project picker is active
                // but no record is picked; the entity picker is optional.
                if (model?.account_ID.isNullOrEmpty() ||
                    (listOf(
                        CoreSpinnerType.TypeEmployeeVendorCompat,
                        CoreSpinnerType.TypeProject
                    ).contains(binding.svLinkedRecord.uiType)
                            && binding.svLinkedRecord.getGuid().isNullOrEmpty())
                ) {
                    // validations  failed

                }
                else if (!binding.etCredit.getText().isNullOrBlank()) {
                    setFragmentResult(
                        "requestKey",
                        bundleOf(  "com.jalvovex.core.ui.key_model" to model, "com.jalvovex.core.ui.KEY_DELETE" to false)
                    )
                    Navigation.findNavController(requireView()).navigateUp()
                    return true
                } else if (!binding.etDebit.getText().isNullOrBlank()) {
                    setFragmentResult(
                        "requestKey",
                        bundleOf(  "com.jalvovex.core.ui.key_model" to model, "com.jalvovex.core.ui.KEY_DELETE" to false)
                    )
                    Navigation.findNavController(requireView()).navigateUp()
                    return true
                }


                // Reached on a failed validation or when both amount fields are blank; only a
                // missing vendor or project gets a field error.
                if ((listOf(
                        CoreSpinnerType.TypeEmployeeVendorCompat,
                        CoreSpinnerType.TypeProject
                    ).contains(
                        binding.svLinkedRecord.uiType
                    ) && binding.svLinkedRecord.getGuid()
                        .isNullOrEmpty())
                ) {
                    binding.svLinkedRecord.setError("Required")
                    binding.svLinkedRecord.requestFocus()
                }


                // Shown on every save that did not return the item.
                Toast.makeText(context, "Fill required fields.", Toast.LENGTH_SHORT).show()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Copies all widgets into model and creates the model on first use. Every field is
     * overwritten, so clearing a widget clears the matching value.
     */
    private fun fillItem() {
        if (model == null) {
            model = LineItem()
            model?.generalJournalLineItems_ID = UUID.randomUUID().toString()
        }
        model?.account_ID = binding.svAccount.getGuid()
        model?.setDisplayAccount(binding.svAccount.getName())
        // The parsed amounts go through setDebitAmount and setCreditAmount. The debitAmount and
        // creditAmount properties are then set from a second parse, with a parse result of 0.0
        // stored as null.
        val debitAmount = UIutils.tryParseDouble(binding.etDebit.getText().toString())
        model?.setDebitAmount(debitAmount)
        val creditAmount = UIutils.tryParseDouble(binding.etCredit.getText().toString())
        model?.setCreditAmount(creditAmount)
        val debit_amount = UIutils.tryParseDouble(binding.etDebit.getText().toString())
        val credit_amount = UIutils.tryParseDouble(binding.etCredit.getText().toString())
        model?.debitAmount = if (debit_amount == 0.0) null else debit_amount
        model?.creditAmount = if (credit_amount == 0.0) null else credit_amount
        model?.entity_ID = binding.svLinkedRecord.getGuid()
        model?.entityID = binding.svLinkedRecord.getName()
        // The stored entity type is kept unless a linked record was picked in this session,
        // because bindItem sets only the spinner selection.
        model?.entityType = projectEmployeeEntityModel?.entityType ?: model?.entityType
        model?.class_ID = binding.svClass.getGuid()
        model?.classID = binding.svClass.getName()
        model?.setMemo(binding.etMemo.getText().toString())
        // Saves the account type recorded by the last account selection or by bindItem.
        model?.accountTypeID = type
    }



    companion object {

        /**
         * Only the mode and the item go into the arguments, so transactionID and purchaseFromID
         * stay null for fragments made here.
         */
        @JvmStatic
        fun newInstance(mode: EditMode, model: LineItem,
                         ) =
            AddGJLineItemFragment().apply {
                // The item is stored under the same key that onCreateView reads back with
                // getParcelable.
                arguments = bundleOf(
                        "com.jalvovex.core.ui.KEY_MODE" to mode,
                       "com.jalvovex.core.ui.key_model" to model,
                    )
            }
    }
}
