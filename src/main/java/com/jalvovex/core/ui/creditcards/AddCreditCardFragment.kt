/*
 * Drives the add and edit screen for a credit card transaction. It reads the edit mode and record
 * GUID from the arguments, builds an AddCreditCardViewModel over the credit card repository, and
 * binds that view model's ccModel to the form. Line items and account items come back from child
 * screens as a fragment result and are merged into ccModel's two lists. Deleting a stored row
 * keeps it in the list marked Deleted, and the total amount is summed again after each change.
 * Saving runs fill, then validate, then viewModel.save. A server prompt that offers buttons loops
 * back through addUserPrompts, which saves again with the user's answers attached.
 */
package com.jalvovex.core.ui.creditcards

import android.app.ProgressDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.navigation.findNavController
import com.jalvovex.core.R
import com.jalvovex.core.crm.ServiceLocator
import com.jalvovex.core.crm.viewmodel.CRMViewModelFactory
import com.jalvovex.core.databinding.FragmentAddCreditCardBinding
import com.jalvovex.core.global.CurrencyUtils
import com.jalvovex.core.global.DateUtils
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.Enums.EditMode
import com.jalvovex.core.global.Enums.ModuleNames
import com.jalvovex.core.global.Enums.MyState
import com.jalvovex.core.global.UserInteractionDialogUtils
import com.jalvovex.core.model.auxilary.AccountModel
import com.jalvovex.core.model.cheque.PayeeModel
import com.jalvovex.core.model.exceptions.ServerException
import com.jalvovex.core.ui.cheques.CommunicationDelegate
import com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView
import com.jalvovex.core.ui.uiutils.UIutils
import com.google.android.material.snackbar.Snackbar
import java.util.UUID
import org.joda.time.DateTime

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class AddCreditCardFragment : Fragment(), CommunicationDelegate {
    private var param1: String? = null
    private var param2: String? = null
    /**
     * Defaults to New and is replaced in onCreate from the KEY_MODE argument. It decides the
     * titles, what the home button does and the progress message used when saving again.
     */
    private var mode: Enums.EditMode = Enums.EditMode.New
    /**
     * The KEY_GUID argument, passed to getRepository when the view model is built; null when the
     * argument is absent.
     */
    private var entityID: String? = null
    private lateinit var binding: FragmentAddCreditCardBinding
    private lateinit var viewModel: AddCreditCardViewModel
    /**
     * Progress dialog shown while a save is running; the exception, finish and serverException
     * observers dismiss it.
     */
    private var dialog: ProgressDialog? = null
    /**
     * Defaults fetched for a vendor-type payee and forwarded to the account item screen; set back
     * to null when a payee of any other type is picked.
     */
    private var vendorInfo: VendorDefaultsModel? = null
    /* serverException to capture the user's selection
        from the server prompt dialog */
    private var serverException : ServerException? = null
    /**
     * Collects each server prompt the user has answered on this screen and is attached whole to
     * the model on every new save; cleared when a server message without button options arrives.
     */
    var userPrompt : ArrayList<ServerException> = ArrayList()

    /**
     * Arguments are read before the view model is created, because entityID is handed to
     * getRepository.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            mode = arguments?.getSerializable("com.jalvovex.core.ui.KEY_MODE") as? EditMode ?: EditMode.New
            entityID = arguments?.getString("com.jalvovex.core.ui.KEY_GUID")
            param1 = it.getString("param1")
            param2 = it.getString("param2")
        }

        viewModel = ViewModelProvider(
            this,
            CRMViewModelFactory(
                ServiceLocator.instance(requireContext()).getRepository(ModuleNames.CreditCard, entityID, null)
            )
        )[AddCreditCardViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_add_credit_card,
            container,
            false
        )

        setHasOptionsMenu(true)

        // Receives results from the line item and account item screens under requestKey.
        // KEY_BOOLEAN says which kind the parcel holds and KEY_DELETE says whether it is a
        // removal. The model parcel is asserted non-null, so a result without one throws.
        setFragmentResultListener("requestKey") { _, bundle ->
            val isLineItem = bundle.getBoolean("com.jalvovex.core.ui.KEY_BOOLEAN")
            val isDelete = bundle.getBoolean("com.jalvovex.core.ui.KEY_DELETE")


            if (isLineItem) {
                val result = bundle.getParcelable<CreditCardLineItem>("com.jalvovex.core.ui.key_model")
                populateLineItem(result!!, isDelete)
            } else {
                val result = bundle.getParcelable<CreditCardAccountLineItem>("com.jalvovex.core.ui.key_model")
                populateAccountLineItem(result!!, isDelete)
            }
        }

        binding.lifecycleOwner = this
        binding.vmCreditCard = viewModel


        // The line item screen gets a New mode and the current purchaseFrom_ID under KEY_GUIDS_TE.
        binding.lblAddItem.setOnClickListener {
            view?.findNavController()?.navigate(
                R.id.action_addCreditCardFragment_to_addLineItemFragment,
                bundleOf(
                    "com.jalvovex.core.ui.KEY_MODE" to EditMode.New,
                    "com.jalvovex.core.ui.KEY_GUIDS_TE" to viewModel.ccModel.value?.purchaseFrom_ID
                )
            )
        }
        // The account item screen gets vendorInfo, which stays null unless a vendor payee has been
        // picked.
        binding.lblAddAPItem.setOnClickListener {
            view?.findNavController()?.navigate(
                R.id.action_addCreditCardFragment_to_addAccountItemFragment,
                bundleOf(
                    "com.jalvovex.core.ui.KEY_MODE" to EditMode.New,
                    "com.jalvovex.core.ui.key_payment_model" to vendorInfo
                )
            )
        }

        // A new record starts with the required-field highlight and both header figures showing a
        // formatted zero. An edit disables the charge and refund controls, so the type of an
        // existing record cannot be switched.
        if (mode == EditMode.New) {
            highlightRequiredFieldsOnStart()
            (activity as AppCompatActivity?)?.supportActionBar?.title = "Add Credit Card"
            (activity as AppCompatActivity?)?.supportActionBar?.subtitle = ""
            binding.tvCCAccountBalance.text = "Account Balance: " + CurrencyUtils.formatCurrencyBasedOnLocale(
                "0.0",
                context,
                true,
                false,
                null,
                Enums.GlobalSettingDecimalPlaces.Amount,
                true
            )
            binding.tvCCAmount.text = "Amount: " + CurrencyUtils.formatCurrencyBasedOnLocale(
                "0.0",
                context,
                true,
                false,
                null,
                Enums.GlobalSettingDecimalPlaces.Amount,
                true
            )
        } else {
            (activity as AppCompatActivity?)?.supportActionBar?.title = "Edit Credit Card"
            binding.rgCCType.isEnabled = false
            binding.rbCCPurchaseCharge.isEnabled = false
            binding.rbCreditRefund.isEnabled  =false
        }

        // Picking a card account starts a balance fetch and copies the key and display text into
        // the model at once. The cast assumes the spinner's item object is an AccountModel.
        binding.svCreditCard.setOnItemSelectedListener(object :
            CoreSpinnerDialogView.OnItemSelectedListener {
            override fun OnItemSelected(key: String, value: String, any: Any?) {
                viewModel.fetchAccountBalance((any as AccountModel).account_ID)
                viewModel.ccModel.value?.account_ID = key
                viewModel.ccModel.value?.displayAccount = value
            }

            override fun OnNothingSelected(key: String, value: String) {}

        })

        binding.svCCPurchasedFromEdit.setOnItemSelectedListener(object :
            CoreSpinnerDialogView.OnItemSelectedListener {
            // The payee key goes to purchaseFrom_ID and its display text to purchaseFromID. Only a
            // payee whose type equals the Vendor module code starts a vendor info fetch.
            override fun OnItemSelected(key: String, value: String, any: Any?) {
                viewModel.ccModel.value?.purchaseFrom_ID = key
                viewModel.ccModel.value?.purchaseFromID = value
                val payee = any as? PayeeModel
                if (payee?.type == ModuleNames.Vendor.getCode()) {
                    viewModel.fetchVendorPayeeInfo(key)
                } else {
                    vendorInfo = null
                }
            }

            override fun OnNothingSelected(key: String, value: String) {}

        })

        // Redraws the whole form each time ccModel emits: the subtitle, the balance fetch, both
        // spinner selections, the item lists, the date, the totals, the memo and the reference
        // number.
        viewModel.ccModel.observe(viewLifecycleOwner) {
            if (it == null) return@observe

            (activity as AppCompatActivity).supportActionBar?.setSubtitle(when (it.type) {
                CreditCardType.PurchaseCharge.ordinal -> "Charge"
                CreditCardType.RefundCredit.ordinal -> "Refund"
                CreditCardType.BillPayment.ordinal -> "Payment"
                else -> "Charge"
            })

            val iD = it.account_ID
            if (iD != null) {
                viewModel.fetchAccountBalance(iD)
            }

            binding.svCreditCard.setSelection(it.account_ID, it.displayAccount)
            binding.svCCPurchasedFromEdit.setSelection(it.purchaseFrom_ID, it.purchaseFromID)
            // Bill payments have no items, so their lists, totals, add links and type selector are
            // hidden and the payee spinner is disabled. For every other type, the adapters are
            // built only from rows not marked Deleted.
            if (it.type != CreditCardType.BillPayment.ordinal) {
                binding.rvCCEditItems.adapter = CreditCardLineItemsRVAdapter(
                    it.lineItems?.filter { item ->
                        item.myState != MyState.Deleted.ordinal
                    }
                        ?.let { ArrayList(it) } ?: arrayListOf<CreditCardLineItem>(),
                    requireContext(),
                    this
                )

                binding.rvCCEditAccounts.adapter = CreditCardAccountItemsRVAdapter(
                    it.expenseLineItems?.filter { item ->
                        item.myState != MyState.Deleted.ordinal
                    }
                        ?.let { ArrayList(it) } ?: arrayListOf<CreditCardAccountLineItem>(),
                    requireContext(),
                    this
                )
            } else {
                binding.rvCCEditItems.visibility = View.GONE
                binding.tvCCItemsLabel.visibility = View.GONE
                binding.rvCCEditAccounts.visibility = View.GONE
                binding.lblAddAPItem.visibility = View.GONE
                binding.lblAddItem.visibility = View.GONE
                binding.textViewTotalAccountPayable.visibility = View.GONE
                binding.textViewTotalTimeExpense.visibility = View.GONE
                binding.lblAccountsHeader.visibility = View.GONE
                binding.lblTotalAP.visibility = View.GONE
                binding.lblTotal.visibility = View.GONE
                binding.rgCCType.visibility = View.GONE
                binding.tvCCTypeLbl.visibility = View.GONE
                binding.svCCPurchasedFromEdit.disable()
            }
            // In edit mode, every type except purchase/charge checks the refund radio, and that
            // includes bill payment.
            if (mode == EditMode.Edit) {
                when (it.type) {
                    CreditCardType.PurchaseCharge.ordinal -> binding.rbCCPurchaseCharge.isChecked =
                        true

                    else -> binding.rbCreditRefund.isChecked = true


                }

            } else {
                (activity as AppCompatActivity?)?.supportActionBar?.subtitle = ""
            }
            // A null or blank date shows the current date; otherwise the stored string is parsed
            // with the core date format.
            binding.svCCDate.date = it.paymentDate.let {
                if (it.isNullOrBlank()) {
                    DateTime()
                } else {
                    DateUtils.tryToParseCoreFormattedDate(it)
                }
            }
            // The header amount sums the non-deleted amounts of both lists, counting a null amount
            // as 0.0. Example: line items of 10.0 and 5.0, a deleted line item of 3.0 and one
            // expense of 2.5 give 17.5.
            binding.tvCCAmount.text = "Amount: " + CurrencyUtils.formatCurrencyBasedOnLocale(
                ((it.lineItems?.filter {
                    it.myState != MyState.Deleted.ordinal
                }?.sumOf { it.amount ?: 0.0 } ?: 0.0) + (it.expenseLineItems?.filter {
                    it.myState != MyState.Deleted.ordinal
                }?.sumOf { it.amount ?: 0.0 } ?: 0.0)).toString(),
                context,
                true,
                false,
                null,
                Enums.GlobalSettingDecimalPlaces.Amount,
                true
            )
            /**
             * Setting overall line item totals
            */
            binding.textViewTotalTimeExpense.text = CurrencyUtils.formatCurrencyBasedOnLocale(
                (it.lineItems?.filter {
                    it.myState != MyState.Deleted.ordinal
                }?.sumOf { it.amount ?: 0.0 }?.toString()) ?: "0.0",
                context,
                true,
                false,
                null,
                Enums.GlobalSettingDecimalPlaces.Amount,
                true
            )
            // Each list also shows its own total; when a list is null, the total is formatted from
            // "0.0".
            binding.textViewTotalAccountPayable.text = CurrencyUtils.formatCurrencyBasedOnLocale(
                (it.expenseLineItems?.filter {
                    it.myState != MyState.Deleted.ordinal
                }?.sumOf { it.amount ?: 0.0 }?.toString()) ?: "0.0",
                context,
                true,
                false,
                null,
                Enums.GlobalSettingDecimalPlaces.Amount,
                true
            )

            if(!it.memo.isNullOrEmpty()){
                if(it.memo?.contains("<script>")!!) {
                    binding.textViewCCEditMemo.setText(it.memo)
                }else{
                    binding.textViewCCEditMemo.setText(UIutils.convertHtmlToText(it.memo))
                }
            }

            if(!it.number.isNullOrEmpty()){
                binding.textViewCCEditReferenceNum.setText(it.number)
            }
        }

        // The balance produced by fetchAccountBalance is shown through the same locale currency
        // formatter.
        viewModel.accountCC.observe(viewLifecycleOwner) {
            if (it == null) return@observe

            binding.tvCCAccountBalance.text = "Account Balance: " + CurrencyUtils.formatCurrencyBasedOnLocale(
                it.toDouble().toString(),
                context,
                true,
                false,
                null,
                Enums.GlobalSettingDecimalPlaces.Amount,
                true
            )
        }

        // An error closes any open progress dialog and appears as a short toast.
        viewModel.exception?.observe(viewLifecycleOwner) {
            if (it == null) return@observe

            if (dialog?.isShowing == true) {
                dialog?.dismiss()
            }
            Toast.makeText(context, it, Toast.LENGTH_SHORT).show()
        }

        // A true finish value means the save succeeded: the dialog closes, a toast confirms it and
        // the host activity finishes.
        viewModel.finish?.observe(viewLifecycleOwner) {
            if (it == true) {
                if (dialog?.isShowing == true) {
                    dialog?.dismiss()
                }
                Toast.makeText(
                    context,
                    "Record saved successfully.",
                    Toast.LENGTH_SHORT
                ).show()
                activity?.finish()
            }
        }

        viewModel.vendorPayeeInfo.observe(viewLifecycleOwner) {
            if (it == null) return@observe

            vendorInfo = it
        }

        // The progress dialog is dismissed before the null check, so any emission stops it. When
        // the exception offers userButtonOptions, a prompt dialog opens, and each of its four
        // buttons passes its own label to handleUserSelection, stores the answer and saves again
        // through addUserPrompts. Without options, the answered prompts are dropped and the
        // message stays in a snackbar until it is dismissed.
        viewModel.serverException.observe(viewLifecycleOwner) {
            dialog?.dismiss()
            if (it == null) return@observe
            if(!it.userButtonOptions.isNullOrEmpty()) {
                val duplicateDialog = UserInteractionDialogUtils()
                // Inside this block, this local dialog hides the progress dialog field of the same
                // name.
                val dialog = duplicateDialog.showDialog(requireActivity(), it)
                dialog?.findViewById<Button>(R.id.button)?.setOnClickListener {
                    val buttonResult = dialog.findViewById<Button>(R.id.button)?.text.toString()
                    serverException = duplicateDialog.handleUserSelection(buttonResult, viewModel.serverException.value)
                    addUserPrompts()
                    dialog.dismiss()
                }
                dialog?.findViewById<Button>(R.id.button2)?.setOnClickListener {
                    val buttonResult = dialog.findViewById<Button>(R.id.button2)?.text.toString()
                    serverException = duplicateDialog.handleUserSelection(buttonResult, viewModel.serverException.value)
                    addUserPrompts()
                    dialog.dismiss()
                }
                dialog?.findViewById<Button>(R.id.button3)?.setOnClickListener {
                    val buttonResult = dialog.findViewById<Button>(R.id.button3)?.text.toString()
                    serverException = duplicateDialog.handleUserSelection(buttonResult, viewModel.serverException.value)
                    addUserPrompts()
                    dialog.dismiss()
                }
                dialog?.findViewById<Button>(R.id.button4)?.setOnClickListener {
                    val buttonResult = dialog.findViewById<Button>(R.id.button4)?.text.toString()
                    serverException = duplicateDialog.handleUserSelection(buttonResult, viewModel.serverException.value)
                    addUserPrompts()
                    dialog.dismiss()
                }

            } else {
                userPrompt.clear()
                viewModel.ccModel.value?.userPrompts?.clear()
                if (dialog?.isShowing == true) {
                    dialog?.dismiss()
                }
                val snackbar = Snackbar.make(requireView(), it?.message.toString(), Snackbar.LENGTH_INDEFINITE)
                snackbar.setAction("Dismiss") {
                    snackbar.dismiss()
                }.show()
            }
        }

        return binding.root
    }

    /**
     * Merges a line item returned from the item screen into ccModel.lineItems. Deleting a New item
     * removes it outright, while any other item is removed and added back marked Deleted, so it is
     * still sent with the model. Finding the item with contains and remove relies on the item
     * class's equality.
     */
    private fun populateLineItem(item: CreditCardLineItem, delete: Boolean) {
        if (delete) {
            if (item.myState != Enums.MyState.New.ordinal) {
                viewModel.ccModel.value?.lineItems!!.remove(item)
                item.myState = Enums.MyState.Deleted.ordinal
                viewModel.ccModel.value?.lineItems!!.add(item)
            } else {
                viewModel.ccModel.value?.lineItems!!.remove(item)
            }

        } else {
            // A null or empty list is replaced with a new list holding only this item.
            if (viewModel.ccModel.value?.lineItems.isNullOrEmpty()) {
                viewModel.ccModel.value?.lineItems = arrayListOf(item)
            } else {
                // An edited item is removed and appended again, which moves it to the end of the
                // list; an Old item becomes Dirty, and New or Dirty items keep their state.
                if (viewModel.ccModel.value?.lineItems!!.contains(item)) {
                    viewModel.ccModel.value?.lineItems!!.remove(item)
                    if (item.myState == Enums.MyState.Old.ordinal) {
                        item.myState = Enums.MyState.Dirty.ordinal
                    }
                    viewModel.ccModel.value?.lineItems!!.add(item)
                } else {
                    viewModel.ccModel.value?.lineItems!!.add(item)
                }
            }
        }
        // The amount is recomputed after every add, edit or delete.
        viewModel.ccModel.value?.amount =
            (viewModel.ccModel.value?.lineItems?.filter { it.myState != Enums.MyState.Deleted.ordinal }?.sumOf { it.amount ?: 0.0 }
                ?: 0.0) + (viewModel.ccModel.value?.expenseLineItems?.filter { it.myState != Enums.MyState.Deleted.ordinal }?.sumOf { it.amount ?: 0.0 }
                ?: 0.0)
        // The adapter gets a filtered copy, so Deleted rows stay in the model but are not shown.
        var updated = viewModel.ccModel.value?.lineItems!!.filter {
            it.myState != Enums.MyState.Deleted.ordinal
        } as ArrayList<CreditCardLineItem>
        binding.rvCCEditItems.adapter = CreditCardLineItemsRVAdapter(
            updated,
            requireContext(),
            this@AddCreditCardFragment
        )
    }

    /**
     * Applies the same merge rules as populateLineItem to expenseLineItems and the account
     * adapter; the amount is still summed over both lists.
     */
    private fun populateAccountLineItem(item: CreditCardAccountLineItem, delete: Boolean) {
        if (delete) {
            if (item.myState != Enums.MyState.New.ordinal) {
                viewModel.ccModel.value?.expenseLineItems!!.remove(item)
                item.myState = Enums.MyState.Deleted.ordinal
                viewModel.ccModel.value?.expenseLineItems!!.add(item)
            } else {
                viewModel.ccModel.value?.expenseLineItems!!.remove(item)
            }
        } else {
            if (viewModel.ccModel.value?.expenseLineItems.isNullOrEmpty()) {
                viewModel.ccModel.value?.expenseLineItems = arrayListOf(item)
            } else {
                if (viewModel.ccModel.value?.expenseLineItems!!.contains(item)) {
                    viewModel.ccModel.value?.expenseLineItems!!.remove(item)
                    if (item.myState == Enums.MyState.Old.ordinal) {
                        item.myState = Enums.MyState.Dirty.ordinal
                    }
                    viewModel.ccModel.value?.expenseLineItems!!.add(item)
                } else {
                    viewModel.ccModel.value?.expenseLineItems!!.add(item)
                }
            }
        }
        viewModel.ccModel.value?.amount =
            (viewModel.ccModel.value?.lineItems?.filter { it.myState != Enums.MyState.Deleted.ordinal }?.sumOf { it.amount ?: 0.0 }
                ?: 0.0) + (viewModel.ccModel.value?.expenseLineItems?.filter { it.myState != Enums.MyState.Deleted.ordinal }?.sumOf { it.amount ?: 0.0 }
                ?: 0.0)
        var updated = viewModel.ccModel.value?.expenseLineItems!!.filter {
            it.myState != Enums.MyState.Deleted.ordinal
        } as ArrayList<CreditCardAccountLineItem>
        binding.rvCCEditAccounts.adapter = CreditCardAccountItemsRVAdapter(
            updated,
            requireContext(),
            this@AddCreditCardFragment
        )
    }

    /**
     * Marks the card account spinner as required when a new record opens. The empty svFormat map
     * is added after it in the list that UIutils builds the required fields from.
     */
    private fun highlightRequiredFieldsOnStart() {
        val requiredItems = ArrayList<Any>()
        val svFormat = HashMap<Any,Any>()
        //Add required fields
        requiredItems.add(binding.svCreditCard)
        requiredItems.add(svFormat)
        val required = UIutils.buildRequiredFieldsArrayList(requiredItems)
        UIutils.showStaticInitialRequiredError(required, context)
    }
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        inflater.inflate(R.menu.save_menu, menu)
    }

    /**
     * Home goes up through the navigation graph when editing but finishes the activity for a new
     * record. Save copies the form into the model before validating, so validate sees the current
     * values, and this branch then falls through to the super call.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                if (mode == EditMode.Edit) {
                    Navigation.findNavController(requireView()).navigateUp()
                } else {
                    activity?.finish()
                }
                return true
            }

            R.id.te_save_menu_item -> {
                fill()
                if (validate()) {
                    showProgressDialog("Saving...")
                    viewModel.save(viewModel.ccModel.value!!, mode)
                }else{
                    // When validation fails, the toast calls the transaction blank only if both
                    // lists are null or empty; otherwise it asks for the required fields.
                    if(viewModel.ccModel.value?.lineItems.isNullOrEmpty()){
                        if(viewModel.ccModel.value?.expenseLineItems.isNullOrEmpty()){
                            Toast.makeText(context, "Cannot save a blank credit card transaction", Toast.LENGTH_SHORT).show()
                        }else{
                            Toast.makeText(context, "Add all required fields", Toast.LENGTH_SHORT).show()
                        }
                    }else {
                        Toast.makeText(context, "Add all required fields", Toast.LENGTH_SHORT)
                            .show()
                    }
                }
            }
            else -> {}
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Copies the spinner GUIDs, the type, date, memo and reference number from the views into
     * ccModel. A bill payment keeps its type; otherwise the purchase/charge radio decides between
     * PurchaseCharge and RefundCredit. The date is asserted non-null.
     */
    private fun fill() {
        viewModel.ccModel.value?.account_ID = binding.svCreditCard.guid
        viewModel.ccModel.value?.purchaseFrom_ID = binding.svCCPurchasedFromEdit.guid
        if (viewModel.ccModel.value?.type != CreditCardType.BillPayment.ordinal) {
            viewModel.ccModel.value?.type = when (binding.rbCCPurchaseCharge.isChecked) {
                true -> CreditCardType.PurchaseCharge.ordinal
                else -> CreditCardType.RefundCredit.ordinal
            }
        }
        viewModel.ccModel.value?.paymentDate = DateUtils.printAsCoreFormattedString(binding.svCCDate.date!!)
        viewModel.ccModel.value?.memo = binding.textViewCCEditMemo.text.toString()
        viewModel.ccModel.value?.number = binding.textViewCCEditReferenceNum.text.toString()
    }

    /**
     * Bill payments always pass. For other types, a payee is required when line items exist, a
     * card account is required, and at least one of the two lists must be non-empty. Example: an
     * account with one expense item, no line items and no payee passes, and purchaseFrom_ID is set
     * from UUID(0L, 0L); the same form with one line item fails at the payee check.
     */
    private fun validate() : Boolean {
        val type = viewModel.ccModel.value?.type == CreditCardType.BillPayment.ordinal
        if (type) return true
        val purchaseFrom = binding.svCCPurchasedFromEdit.guid
        if(purchaseFrom.isNullOrEmpty() && !viewModel.ccModel.value?.lineItems.isNullOrEmpty()) {
            binding.svCCPurchasedFromEdit.setError("Required")
            binding.svCCPurchasedFromEdit.requestFocus()
            return false
        }
        val account = binding.svCreditCard.guid
        if (!account.isNullOrEmpty()) {
            if (!viewModel.ccModel.value?.lineItems.isNullOrEmpty() || !viewModel.ccModel.value?.expenseLineItems.isNullOrEmpty()){
                if (binding.svCCPurchasedFromEdit.guid.isNullOrEmpty()){
                    viewModel.ccModel.value?.purchaseFrom_ID = UUID(0L,0L).toString()
                }
                return true
            }else{
                return false
            }
        }
        return false
    }

    /**
     * A tapped row reopens its editor in Edit mode with the transaction ID, and line items also
     * carry purchaseFrom_ID. Any model that is not a CreditCardLineItem is cast to
     * CreditCardAccountLineItem, so any other type would throw.
     */
    override fun onItemSelected(model: Any?, position: Int) {
        view?.findNavController()?.let {
            when(model){
                is CreditCardLineItem ->
                    it.navigate(R.id.action_addCreditCardFragment_to_addLineItemFragment,
                        bundleOf(
                            "com.jalvovex.core.ui.KEY_MODE" to EditMode.Edit,
                            "com.jalvovex.core.ui.key_model" to model,
                            "com.jalvovex.core.ui.KEY_GUID" to viewModel.ccModel.value?.transaction_ID,
                            "com.jalvovex.core.ui.KEY_GUIDS_TE" to viewModel.ccModel.value?.purchaseFrom_ID
                        )
                    )
                else ->
                    it.navigate(R.id.action_addCreditCardFragment_to_addAccountItemFragment,
                        bundleOf(
                            "com.jalvovex.core.ui.KEY_MODE" to EditMode.Edit,
                            "com.jalvovex.core.ui.key_model" to model as CreditCardAccountLineItem,
                            "com.jalvovex.core.ui.KEY_GUID" to viewModel.ccModel.value?.transaction_ID
                        )
                    )
            }
        }
    }

    /**
     * Required by CommunicationDelegate; nothing is done here.
     */
    override fun onItemSaved(model: Any?, position: Int) {
    }

    /**
     * Each call creates a new indeterminate dialog that cannot be cancelled and replaces the
     * field, so later dismiss calls reach only the newest one.
     */
    private fun showProgressDialog(message: String) {
        dialog = ProgressDialog(context).apply {
            isIndeterminate = true
            setCancelable(false)
            setMessage(message)
            show()
        }
    }

    /**
     * function to add information after user selects
     * override*/
    private fun addUserPrompts(){
        // Appends the answered prompt, asserted non-null, to the running list and attaches the
        // whole list to the model. It saves again only when validate passes, and only the progress
        // message differs between edit and new.
        userPrompt.add(serverException!!)
        viewModel.ccModel.value?.userPrompts = userPrompt
        if(validate()){
            if(mode == EditMode.Edit) {
                showProgressDialog("Updating")
                viewModel.save(viewModel.ccModel.value!!, mode)
            }else {
                showProgressDialog("Saving")
                viewModel.save(viewModel.ccModel.value!!, mode)
            }
        }
    }
    /**
     * Builds an instance with only the param1 and param2 arguments, so mode stays New and entityID
     * stays null.
     */
    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            AddCreditCardFragment().apply {
                arguments = Bundle().apply {
                    putString("param1", param1)
                    putString("param2", param2)
                }
            }
    }
}
