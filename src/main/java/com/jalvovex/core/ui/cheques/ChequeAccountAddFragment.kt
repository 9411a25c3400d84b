/*
 * Shows a full-screen dialog that adds or edits one expense line of a cheque held in the
 * activity-scoped AddChequeViewModel. onCreateView reads a list position and an EditMode from the
 * arguments. It then puts into checkExpenseLineItem either the existing list entry or a new line
 * prefilled from vendorPayeeInfoModel. onViewCreated observes that LiveData to fill the form and
 * wires the picker listeners, which write each pick straight into the same line item. Save
 * validates the line and writes it into cheque.expenseLineItem, and Delete removes it or flags it;
 * both then post cheque so observers refresh. Back and cancel replay a snapshot that undoes edits,
 * and onDestroyView clears the shared line item.
 */
package com.jalvovex.core.ui.cheques

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.jalvovex.core.R
import com.jalvovex.core.databinding.FragmentChequeAccountLineItemBinding
import com.jalvovex.core.global.CurrencyUtils
import com.jalvovex.core.global.Enums.AccountTypes
import com.jalvovex.core.global.Enums.EditMode
import com.jalvovex.core.global.Enums.GlobalSettingDecimalPlaces
import com.jalvovex.core.global.Enums.ModuleNames
import com.jalvovex.core.global.Enums.MyState
import com.jalvovex.core.model.auxilary.AccountModel
import com.jalvovex.core.model.cheque.PayeeModel
import com.jalvovex.core.ui.cheques.models.ExpenseLineItem
import com.jalvovex.core.ui.cheques.viewmodels.AddChequeViewModel
import com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView
import com.google.android.material.snackbar.Snackbar

/**
 * Implements OnMenuItemClickListener so the toolbar's save item calls onMenuItemClick on this
 * fragment.
 */
class ChequeAccountAddFragment : DialogFragment(),
    MenuItem.OnMenuItemClickListener {
    private var _binding: FragmentChequeAccountLineItemBinding? = null
    /**
     * Throws once onDestroyView has nulled _binding, so it is only usable between onCreateView and
     * onDestroyView.
     */
    private val binding get() = _binding!!
    private lateinit var mode: EditMode
    /**
     * Index into cheque.expenseLineItem, read from the arguments and used by the Edit save and by
     * delete.
     */
    private var position: Int? = null
    private lateinit var viewModel: AddChequeViewModel
    /**
     * Set only in Edit mode; in New mode it stays null, so back and cancel leave the list
     * untouched.
     */
    private var restoreEdit: (() -> Unit)? = null

    /**
     * Copies the ten fields the pickers and form can change into locals and returns a closure that
     * writes them back onto the same object. For example, if account_ID is "A" when the dialog
     * opens and the user picks "B", running the closure sets it back to "A". myState is not
     * captured.
     */
    private fun snapshotOf(line: ExpenseLineItem): () -> Unit {
        val amount = line.amount
        val memo = line.memo
        val accountID = line.accountID
        val displayAccount = line.displayAccount
        val account_ID = line.account_ID
        val classID = line.classID
        val class_ID = line.class_ID
        val entityType = line.entityType
        val entityID = line.entityID
        val entity_ID = line.entity_ID
        return {
            line.amount = amount
            line.memo = memo
            line.accountID = accountID
            line.displayAccount = displayAccount
            line.account_ID = account_ID
            line.classID = classID
            line.class_ID = class_ID
            line.entityType = entityType
            line.entityID = entityID
            line.entity_ID = entity_ID
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uses no frame with the overlay theme, so the layout's own toolbar is the only chrome.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.Theme_CoreOverlayDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentChequeAccountLineItemBinding.inflate(inflater, container, false)
        // arguments?.getInt gives null only when there are no arguments, so the !! throws in that
        // case; a missing key yields 0.
        position = arguments?.getInt("com.jalvovex.core.ui.KEY_GUID")!!
        // The cast throws when the mode argument is absent, because a null cannot be cast to the
        // non-null EditMode.
        mode = arguments?.getSerializable("com.jalvovex.core.ui.KEY_MODE") as EditMode
        // Scoped to the activity, so this dialog and the screen that opened it share one ViewModel
        // and one cheque.
        viewModel = ViewModelProvider(requireActivity()).get(AddChequeViewModel::class.java)
        if (mode == EditMode.Edit) {
            // This is the same object held in the cheque's list, not a copy, so the listeners
            // below change that list entry before Save is pressed; back restores it.
            viewModel.checkExpenseLineItem.value =
                (viewModel.cheque.value)?.expenseLineItem?.get(position!!)
            // Taken right after the shared entry is assigned, so the snapshot holds the values
            // from before any listener runs.
            restoreEdit = viewModel.checkExpenseLineItem.value?.let { snapshotOf(it) }
        } else {
            val expenseLineItem = ExpenseLineItem()
            expenseLineItem.check_ID = (viewModel.cheque.value)?.check_ID
            // Prefills the new line from the vendor's default expense account and class; each
            // field stays null when no vendor info is loaded.
            expenseLineItem.account_ID = viewModel.vendorPayeeInfoModel.value?.expenseAccount?.value
            expenseLineItem.displayAccount =
                viewModel.vendorPayeeInfoModel.value?.expenseAccount?.text
            expenseLineItem.class_ID = viewModel.vendorPayeeInfoModel.value?.class_?.value
            expenseLineItem.classID = viewModel.vendorPayeeInfoModel.value?.class_?.text
            viewModel.checkExpenseLineItem.value = expenseLineItem
        }
        binding.toolbar.inflateMenu(R.menu.save_menu)
        binding.toolbar.setNavigationIcon(R.drawable.ic_menu_back_24dp)
        binding.toolbar.setNavigationOnClickListener {
            // Restores before dismissing, so the list entry is back to its opening values when the
            // dialog closes.
            restoreEdit?.invoke()
            dismiss()
        }
        binding.toolbar.menu.findItem(R.id.te_save_menu_item)
            .setOnMenuItemClickListener(this)

        // Lets the layout's bindings to viewModel follow LiveData changes for this fragment's
        // lifecycle.
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        setHasOptionsMenu(true)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (mode == EditMode.New) {
            binding.toolbar.title = "Add Account"
        } else {
            binding.toolbar.title = "Edit Account"
        }
        // Refills every field each time the shared line item changes. The null set in
        // onDestroyView is skipped by the let.
        viewModel.checkExpenseLineItem.observe(viewLifecycleOwner, Observer {
            it?.let { it ->
                binding.editTextLIEditAmount.setText(
                    CurrencyUtils.formatCurrencyBasedOnLocale(
                        it.amount, requireContext(), false, false, null,
                        GlobalSettingDecimalPlaces.Amount, false
                    )
                )
                // Project and payee pickers are only shown and filled when the line already has an
                // entity; the entityType code decides which of the two.
                if (it.entity_ID != null) {
                    if (it.entityType == ModuleNames.Project.code) {
                        this@ChequeAccountAddFragment.view?.findViewById<CoreSpinnerDialogView>(
                            R.id.selectionViewProject
                        )?.visibility =
                            View.VISIBLE
                        this@ChequeAccountAddFragment.view?.findViewById<CoreSpinnerDialogView>(
                            R.id.selectionViewProject
                        )?.setSelection(
                            it.entity_ID,
                            it.entityID
                        )
                    } else if (it.entityType == ModuleNames.Vendor.code) {
                        this@ChequeAccountAddFragment.view?.findViewById<CoreSpinnerDialogView>(
                            R.id.selectionViewPayee
                        )?.visibility =
                            View.VISIBLE
                        this@ChequeAccountAddFragment.view?.findViewById<CoreSpinnerDialogView>(
                            R.id.selectionViewPayee
                        )?.setSelection(
                            it.entity_ID,
                            it.entityID
                        )
                    }
                }
                // Passes the cheque's own account_ID to the account picker before selecting the
                // line's account.
                binding.selectionViewEditAccount.setAccountControl_Id(viewModel.cheque.value?.account_ID)
                binding.selectionViewEditAccount.setSelection(it.account_ID, it.displayAccount)
                binding.selectionViewEditClass.setSelection(it.class_ID, it.classID)
            }
        })

        binding.selectionViewEditClass.setOnItemSelectedListener(object :
            CoreSpinnerDialogView.OnItemSelectedListener {
            override fun OnItemSelected(key: String, value: String, item: Any?) {
                // An empty key is treated as a cleared pick: the class name becomes null and
                // class_ID gets the fixed key written here.
                if (key == "") {
                    viewModel.checkExpenseLineItem.value?.classID = null
                    viewModel.checkExpenseLineItem.value?.class_ID = "00000000-0000-0000-0000-000000000000"
                } else {
                    viewModel.checkExpenseLineItem.value?.classID = value
                    viewModel.checkExpenseLineItem.value?.class_ID = key
                }
            }

            override fun OnNothingSelected(key: String, value: String) {
            }
        })
        binding.selectionViewProject.setOnItemSelectedListener(object :
            CoreSpinnerDialogView.OnItemSelectedListener {
            override fun OnItemSelected(key: String, value: String, item: Any?) {
                // Tags the entity as a project; the payee listener below does the same with the
                // vendor code. Both put the key in entity_ID and the display value in entityID.
                viewModel.checkExpenseLineItem.value?.entityType =
                    ModuleNames.Project.code
                viewModel.checkExpenseLineItem.value?.entityID = value
                viewModel.checkExpenseLineItem.value?.entity_ID = key
            }

            override fun OnNothingSelected(key: String, value: String) {
            }
        })

        binding.selectionViewPayee.setOnItemSelectedListener(object :
            CoreSpinnerDialogView.OnItemSelectedListener {
            override fun OnItemSelected(key: String, value: String, item: Any?) {
                // Requires the picker to pass a PayeeModel as item; any other item throws here
                // before the line is changed.
                val item2 =
                    item as PayeeModel
                viewModel.checkExpenseLineItem.value?.entityType =
                    ModuleNames.Vendor.code
                viewModel.checkExpenseLineItem.value?.entity_ID = key
                viewModel.checkExpenseLineItem.value?.entityID = value
            }

            override fun OnNothingSelected(key: String, value: String) {
            }
        })

        binding.selectionViewEditAccount.setOnItemSelectedListener(object :
            CoreSpinnerDialogView.OnItemSelectedListener {
            override fun OnItemSelected(key: String, value: String, item: Any?) {
                if (key == "") {
                    viewModel.checkExpenseLineItem.value?.accountID = null
                    viewModel.checkExpenseLineItem.value?.account_ID = "00000000-0000-0000-0000-000000000000"
                } else {
                    // The cast throws unless the account picker passes an AccountModel for a
                    // non-empty key.
                    val account = item as AccountModel

                    // Payables need a payee, receivables a project; other accounts need neither
                    if (account.accountType == AccountTypes.AccountsPayable.code
                    ) {
                        // Each of the three branches clears both pickers and both entity fields,
                        // so a payee or project chosen for the old account never carries over;
                        // only the visibility differs.
                        binding.selectionViewPayee.setSelection(null, null)
                        binding.selectionViewProject.setSelection(null, null)
                        viewModel.checkExpenseLineItem.value?.entity_ID = null
                        viewModel.checkExpenseLineItem.value?.entityID = null
                        binding.selectionViewPayee.visibility = View.VISIBLE
                        binding.selectionViewProject.visibility = View.GONE
                    } else if (account.accountType == AccountTypes.AccountsReceivable.code
                    ) {
                        viewModel.checkExpenseLineItem.value?.entity_ID = null
                        viewModel.checkExpenseLineItem.value?.entityID = null
                        binding.selectionViewPayee.visibility = View.GONE
                        binding.selectionViewPayee.setSelection(null, null)
                        binding.selectionViewProject.setSelection(null, null)
                        binding.selectionViewProject.visibility = View.VISIBLE
                    } else {
                        binding.selectionViewPayee.setSelection(null, null)
                        binding.selectionViewProject.setSelection(null, null)
                        viewModel.checkExpenseLineItem.value?.entity_ID = null
                        viewModel.checkExpenseLineItem.value?.entityID = null
                        binding.selectionViewPayee.visibility = View.GONE
                        binding.selectionViewProject.visibility = View.GONE
                    }
                    // accountID and displayAccount both receive the display value, while the key
                    // goes to account_ID.
                    viewModel.checkExpenseLineItem.value?.accountID = value
                    viewModel.checkExpenseLineItem.value?.displayAccount = value
                    viewModel.checkExpenseLineItem.value?.account_ID = key
                }
            }

            override fun OnNothingSelected(key: String, value: String) {
            }
        })

        binding.btnDelete.setOnClickListener {
            // A line with no myState is left as it is, and the cheque is just reposted.
            if (viewModel.checkExpenseLineItem.value?.myState != null) {
                if (viewModel.checkExpenseLineItem.value?.myState ==
                    MyState.New.ordinal
                ) {
                    // A line whose state is New is dropped from the list, so the entries after it
                    // shift down one index.
                    viewModel.cheque.value?.expenseLineItem?.removeAt(position!!)
                } else {
                    // Other lines stay at their index, flagged Deleted rather than removed.
                    viewModel.checkExpenseLineItem.value?.myState = MyState.Deleted.ordinal
                    viewModel.cheque.value?.expenseLineItem?.set(
                        position!!,
                        viewModel.checkExpenseLineItem.value!!
                    )
                }
                viewModel.cheque.postValue(viewModel.cheque.value)
                // Delete closes by handing a back press to the activity, not by calling dismiss.
                activity?.onBackPressed()
            } else {
                viewModel.cheque.postValue(viewModel.cheque.value)
                activity?.onBackPressed()
            }
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Cancel, such as a tap outside or the system back key, undoes edits the same way as the
        // toolbar back arrow.
        restoreEdit?.invoke()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        // Setting null notifies observers; the observer above skips it through its let.
        viewModel.checkExpenseLineItem.value = null
    }

    override fun onMenuItemClick(menuItem: MenuItem): Boolean {
        // A blank amount is set to "0.0" before validation, so a line saved without an amount
        // carries zero.
        if (viewModel.checkExpenseLineItem.value?.amount.isNullOrBlank()) {
            viewModel.checkExpenseLineItem.value?.amount = "0.0"
        }
        if (viewModel.validateAccountItem()) {
            // In Edit mode the line is marked Dirty and written back at its original position,
            // then the cheque is posted so observers redraw.
            if (mode == EditMode.Edit) {
                if (viewModel.checkExpenseLineItem.value?.myState !=
                    MyState.Dirty.ordinal
                ) {
                    viewModel.checkExpenseLineItem.value?.myState = MyState.Dirty.ordinal
                }
                viewModel.cheque.value?.expenseLineItem?.set(
                    position!!,
                    viewModel.checkExpenseLineItem.value!!
                )
                viewModel.cheque.postValue(viewModel.cheque.value)
                this@ChequeAccountAddFragment.dialog?.dismiss()
            } else if (mode == EditMode.New) {
                viewModel.checkExpenseLineItem.value?.myState = MyState.New.ordinal
                // In New mode the list is created when absent, and the line, marked New, is
                // appended at the end.
                if (viewModel.cheque.value?.expenseLineItem == null) {
                    viewModel.cheque.value?.expenseLineItem = ArrayList()
                }
                viewModel.cheque.value?.expenseLineItem?.add(viewModel.checkExpenseLineItem.value!!)
                viewModel.cheque.postValue(viewModel.cheque.value)
                this@ChequeAccountAddFragment.dialog?.dismiss()
            }
        } else {
            // The only message shown is for a blank account; other validation failures close
            // nothing and show nothing.
            if (viewModel.checkExpenseLineItem.value?.accountID.isNullOrBlank()) {
                Snackbar.make(requireView(), " Account cannot be blank.", Snackbar.LENGTH_SHORT)
                    .show()
            }
        }
        // Returns true so the click counts as handled in every case.
        return true
    }
}
