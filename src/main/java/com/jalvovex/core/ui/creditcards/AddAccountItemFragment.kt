/*
 * Edits one credit card account line item in a form and hands the result back to the previous
 * screen. The arguments carry the edit mode, an optional existing item, a transaction id and
 * vendor defaults. onCreateView applies the vendor defaults first, then lets bindItem overwrite
 * them from the item. Choosing an account decides whether the payee picker or the project picker
 * is shown, and fillItem later reads whichever picker is visible back into the item. Saving or
 * deleting publishes the item under "requestKey" with a delete flag and then navigates up.
 */
package com.jalvovex.core.ui.creditcards

import android.os.Bundle
import android.os.Parcelable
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
import androidx.navigation.Navigation
import com.jalvovex.core.R
import com.jalvovex.core.databinding.FragmentAddAccountItemBinding
import com.jalvovex.core.global.CurrencyUtils
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.Enums.EditMode
import com.jalvovex.core.model.auxilary.AccountModel
import com.jalvovex.core.model.cheque.PayeeModel
import com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView
import com.jalvovex.core.ui.uiutils.UIutils
import java.util.UUID

class AddAccountItemFragment : Fragment() {
    private lateinit var binding: FragmentAddAccountItemBinding
    /**
     * Null until an item arrives in the arguments or fillItem creates one on the first save. The
     * save and delete results both send this same reference.
     */
    private var model: CreditCardAccountLineItem? = null
    /**
     * Stays New when there are no arguments. New removes the delete menu item and flags the
     * required fields on start.
     */
    private var mode: EditMode = EditMode.New
    /**
     * Read from KEY_GUID. fillItem writes it into every saved item and falls back to the text of
     * UUID(0, 0) when it is null.
     */
    private var transactionID: String? = null

    /**
     * Supplies the default account and class selections, which are applied before any existing
     * item is bound.
     */
    private var vendorInfo: VendorDefaultsModel? = null

    companion object {
        @JvmStatic
        fun newInstance(mode: EditMode, model: CreditCardAccountLineItem) =
            AddAccountItemFragment().apply {
                // Only the mode and the model are put here, so the transaction id and the vendor
                // defaults stay null unless the arguments are supplied some other way.
                arguments = bundleOf(
                    "com.jalvovex.core.ui.KEY_MODE" to mode,
                    "com.jalvovex.core.ui.key_model" to model
                )
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_add_account_item,
            container,
            false
        )

        // Without this, onCreateOptionsMenu is not called and the save and delete actions never
        // appear.
        setHasOptionsMenu(true)

        arguments?.let {
            // Throws when the arguments exist but hold no mode, because the cast target is
            // non-null.
            mode = it.getSerializable("com.jalvovex.core.ui.KEY_MODE") as EditMode
            transactionID = it.getString("com.jalvovex.core.ui.KEY_GUID")
            vendorInfo = it.getParcelable("com.jalvovex.core.ui.key_payment_model")
            // The vendor defaults are set before bindItem, so an existing item's account and class
            // replace them. With no vendor info, both pickers are passed null.
            binding.svAccount.setSelection(
                vendorInfo?.expenseAccount?.value,
                vendorInfo?.expenseAccount?.text
            )
            binding.svClass.setSelection(
                vendorInfo?.classX?.value,
                vendorInfo?.classX?.text
            )

            (it.getParcelable<Parcelable>("com.jalvovex.core.ui.key_model") as? CreditCardAccountLineItem)?.let { it1 ->
                binding.modelItem = it1
                model = it1
                bindItem(model)
            }
        }

        if (mode == EditMode.New) {
            // Only new items get the required-field highlight, since an edited item already has
            // its values filled in.
            highlightRequiredFieldsOnStart()
        }

        // Payables accounts pick a payee, receivables accounts pick a project
        binding.svAccount.setOnItemSelectedListener(object :
            CoreSpinnerDialogView.OnItemSelectedListener {
            // Every branch clears both pickers first, so a payee or project chosen for the
            // previous account is not carried over to the new one. The cast assumes the account
            // picker delivers AccountModel objects.
            override fun OnItemSelected(key: String, value: String, modelObject: Any?) {
                // Example: an AccountsPayable account shows only the payee picker, and an
                // AccountsReceivable account shows only the project picker. Any other type hides
                // both pickers, which makes fillItem clear the entity fields.
                when ((modelObject as AccountModel).accountType) {
                    Enums.AccountTypes.AccountsPayable.code -> {
                        binding.selectionViewPayee.setSelection(null, null)
                        binding.selectionViewProject.setSelection(null, null)
                        binding.selectionViewPayee.visibility = View.VISIBLE
                        binding.selectionViewProject.visibility = View.GONE
                        return
                    }
                    Enums.AccountTypes.AccountsReceivable.code -> {
                        binding.selectionViewPayee.visibility = View.GONE
                        binding.selectionViewPayee.setSelection(null, null)
                        binding.selectionViewProject.setSelection(null, null)
                        binding.selectionViewProject.visibility = View.VISIBLE
                        return
                    }
                    else -> {
                        binding.selectionViewPayee.setSelection(null, null)
                        binding.selectionViewProject.setSelection(null, null)
                        binding.selectionViewPayee.visibility = View.GONE
                        binding.selectionViewProject.visibility = View.GONE
                    }
                }
            }

            override fun OnNothingSelected(name: String?, guid: String?) {}


        })

        binding.selectionViewProject.setOnItemSelectedListener(object :
            CoreSpinnerDialogView.OnItemSelectedListener {
            override fun OnItemSelected(key: String, value: String, modelObject: Any?) {
            }

            override fun OnNothingSelected(name: String?, guid: String?) {
            }


        })

        binding.selectionViewPayee.setOnItemSelectedListener(object :
            CoreSpinnerDialogView.OnItemSelectedListener {
            override fun OnItemSelected(key: String, value: String, modelObject: Any?) {
                val item = modelObject as PayeeModel
            }

            override fun OnNothingSelected(name: String?, guid: String?) {

            }
        })

        return binding.root
    }

    private fun bindItem(modelObject: CreditCardAccountLineItem?) {
        binding.svAccount.setSelection(modelObject?.account_ID, modelObject?.displayAccount)
        binding.svClass.setSelection(modelObject?.class_ID, modelObject?.classID)
        binding.etMemo.setText(modelObject?.memo)
        // A null amount is formatted as if it were "0.0".
        binding.etAmount.setText(
            CurrencyUtils.formatCurrencyBasedOnLocale(
                modelObject?.amount?.toString() ?: "0.0",
                context,
                false,
                false,
                null,
                Enums.GlobalSettingDecimalPlaces.Amount,
                false
            )
        )

        // An entity picker is made visible only when the item has an entity_ID. An entityType
        // other than Vendor or Project leaves both pickers as the layout set them.
        modelObject?.entity_ID?.let {
            when (modelObject.entityType) {
                Enums.ModuleNames.Vendor.code -> {
                    binding.selectionViewPayee.visibility = View.VISIBLE
                    binding.selectionViewPayee.setSelection(
                        key = modelObject.entity_ID,
                        value = modelObject.entityID
                    )
                }
                Enums.ModuleNames.Project.code -> {
                    binding.selectionViewProject.visibility = View.VISIBLE
                    binding.selectionViewProject.setSelection(
                        key = modelObject.entity_ID,
                        value = modelObject.entityID
                    )
                }
            }
        }
    }

    /**
     * Marks the account picker and the amount field as required. The amount is passed as a map
     * from its input layout to its text field.
     */
    private fun highlightRequiredFieldsOnStart() {
        val requiredFields = arrayListOf<Any>()
        requiredFields.add(binding.svAccount)
        requiredFields.add(hashMapOf(binding.tilAmount to binding.etAmount))
        val fields = UIutils.buildRequiredFieldsArrayList(requiredFields)
        UIutils.showStaticInitialRequiredError(fields, context)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.lineitem_activity_save_menu, menu)

        // A new item has nothing to delete, so the delete action is removed.
        if (mode == EditMode.New) {
            menu.removeItem(R.id.lineitem_delete_menu_item)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.lineitem_save_menu_item -> {
                fillItem()
                // fillItem runs first so the check sees the form's current values. Example: with
                // no account chosen, or with amount text that parses to 0 or to null, the toast
                // shows and the screen stays open. An account with 12.50 passes, and so does a
                // negative amount.
                if (model?.account_ID.isNullOrEmpty() || model?.amount == 0.toDouble()) {
                    Toast.makeText(
                        context,
                        "Fill required fields.",
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    // The listener on "requestKey" receives the item with delete set to false.
                    // KEY_BOOLEAN is false on both the save and delete paths.
                    setFragmentResult(
                        "requestKey",
                        bundleOf(
                            "com.jalvovex.core.ui.key_model" to model,
                            "com.jalvovex.core.ui.KEY_DELETE" to false,
                            "com.jalvovex.core.ui.KEY_BOOLEAN" to false
                        )
                    )
                    Navigation.findNavController(requireView()).navigateUp()
                    return true
                }
            }
            R.id.lineitem_delete_menu_item -> {
                // Sends the item as it was last bound or filled, without calling fillItem, so form
                // edits made since then are not included.
                setFragmentResult(
                    "requestKey",
                    bundleOf(
                        "com.jalvovex.core.ui.key_model" to model,
                        "com.jalvovex.core.ui.KEY_DELETE" to true,
                        "com.jalvovex.core.ui.KEY_BOOLEAN" to false,
                    )
                )
                Navigation.findNavController(requireView()).navigateUp()
            }
            android.R.id.home -> {
                Navigation.findNavController(requireView()).navigateUp()
                return true
            }
        }
        // A save that fails validation and the delete action both fall through to here.
        return super.onOptionsItemSelected(item)
    }

    private fun fillItem() {
        // A new item gets a random expense id only once. Later saves reuse the same object and the
        // same id.
        if (model == null) {
            model = CreditCardAccountLineItem()
            model!!.creditCardExpenseItem_ID = UUID.randomUUID().toString()
        }
        model!!.creditCardTransaction_ID = transactionID ?: UUID(0, 0).toString()
        model!!.account_ID = binding.svAccount.guid
        model!!.displayAccount = binding.svAccount.name
        model!!.class_ID = binding.svClass.guid
        model!!.classID = binding.svClass.name
        // A null parse result becomes 0.0, which the save check then rejects.
        model!!.amount = UIutils.tryParseDouble(binding.etAmount.text.toString()) ?: 0.toDouble()
        model!!.memo = binding.etMemo.text.toString()
        // Project wins if both views are visible. If neither is visible, the entity fields are
        // cleared.
        if (binding.selectionViewProject.visibility == View.VISIBLE) {
            // The pickers' visibility, set by bindItem or by the account listener, decides which
            // entity is stored, not the account type itself.
            model!!.entity_ID = binding.selectionViewProject.guid
            model!!.entityID = binding.selectionViewProject.name
            model!!.entityType = Enums.ModuleNames.Project.code
        } else if (binding.selectionViewPayee.visibility == View.VISIBLE) {
            model!!.entity_ID = binding.selectionViewPayee.guid
            model!!.entityID = binding.selectionViewPayee.name
            model!!.entityType = Enums.ModuleNames.Vendor.code
        } else {
            model!!.entity_ID = null
            model!!.entityID = null
            model!!.entityType = null
        }
    }
}
