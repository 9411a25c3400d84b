/*
 * Screen for adding or editing a general journal entry. onCreate reads the mode and GUID from the
 * arguments and builds the view model from the matching repository; onCreateView binds the form
 * and redraws the entry type, number, date, line items and debit/credit totals whenever ccModel
 * changes. Line items are edited on a separate screen, and its fragment result is merged into the
 * model's list by populateLineItem. Saving runs fill, then validate, then shows a progress dialog
 * and calls viewModel.save; a server exception with button options shows a prompt whose answer is
 * appended by addUserPrompts before saving again.
 */
package com.jalvovex.core.ui.generaljournal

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
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.navigation.findNavController
import com.garreno.gmspinner.CoreSpinnerView
import com.jalvovex.core.R
import com.jalvovex.core.crm.ServiceLocator
import com.jalvovex.core.crm.viewmodel.CRMViewModelFactory
import com.jalvovex.core.databinding.FragmentAddGjBinding
import com.jalvovex.core.global.CurrencyUtils
import com.jalvovex.core.global.DateUtils
import com.jalvovex.core.global.Enums.EditMode
import com.jalvovex.core.global.Enums.GlobalSettingDecimalPlaces
import com.jalvovex.core.global.Enums.ModuleNames
import com.jalvovex.core.global.Enums.MyState
import com.jalvovex.core.global.UserInteractionDialogUtils
import com.jalvovex.core.model.exceptions.ServerException
import com.jalvovex.core.ui.cheques.CommunicationDelegate
import com.jalvovex.core.ui.creditcards.VendorDefaultsModel
import com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView
import com.jalvovex.core.ui.uiutils.UIutils
import com.google.android.material.snackbar.Snackbar
import org.joda.time.DateTime
import java.math.BigDecimal

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * A simple [Fragment] subclass.
 * Use the [AddGeneralJournalFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class AddGeneralJournalFragment : Fragment(),CommunicationDelegate {
    private var param1: String? = null
    private var param2: String? = null
    private lateinit var viewModel: AddGeneralJournalViewModel
    private lateinit var binding: FragmentAddGjBinding
    private var dialog: ProgressDialog? = null
    /**
     * Defaults to New when no mode argument is given; it picks the title and where the home button
     * goes, and it is passed through to every save.
     */
    private var mode = EditMode.New
    /**
     * GUID of the journal to edit, handed to the repository lookup; stays null when the argument
     * is missing.
     */
    private var entityID: String? = null
    private var vendorInfo: VendorDefaultsModel? = null
    /**
     * Result of handleUserSelection for the latest dialog answer; addUserPrompts requires it to be
     * set.
     */
    private var serverException: ServerException? = null
    /**
     * Every prompt answer given on this screen accumulates here, and the whole list is assigned to
     * the model before each retry, so earlier answers are sent again; it is emptied when a server
     * exception arrives without button options.
     */
    var userPrompt: ArrayList<ServerException> = ArrayList()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only runs when a bundle exists; the mode and GUID are read from the same bundle as
        // param1 and param2.
        arguments?.let {  //Reading arguments from Fragment Bundle
            mode =
                arguments?.getSerializable("com.jalvovex.core.ui.KEY_MODE") as? EditMode ?: EditMode.New
            entityID = arguments?.getString("com.jalvovex.core.ui.KEY_GUID")
            param1 = it.getString("param1")
            param2 = it.getString("param2")
        }
        //Create view model here
        val repository =
            ServiceLocator.instance(requireContext())
                .getRepository(ModuleNames.GeneralJournal, entityID,null)
        // Built after the arguments are read because the repository lookup needs entityID; scoping
        // the view model to this fragment keeps the loaded model when the view is rebuilt.
        val factory = CRMViewModelFactory(repository)
        viewModel =
            ViewModelProvider(this, factory).get(AddGeneralJournalViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View? {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_add_gj, container, false)


        setHasOptionsMenu(true)
        // Receives the line item screen's result: the item itself, which must be present, and
        // whether it was deleted.
        setFragmentResultListener("requestKey") { _, bundle ->
            val deleted = bundle.getBoolean("com.jalvovex.core.ui.KEY_DELETE")
            val selectedItem = bundle.getParcelable<LineItem>("com.jalvovex.core.ui.key_model")
            populateLineItem(selectedItem!!, deleted)
        }

        binding.lifecycleOwner = this
        binding.vmGJ = viewModel

        binding.lblAddItem.setOnClickListener {
            // The typed number is stored first because the model observer calls setText with the
            // model's number when this view is rebuilt after navigating back.
            viewModel.ccModel.value?.number = binding.etEntryNo.text.toString()
            view?.let {
                it.findNavController().navigate(R.id.action_addGJFragment_to_addLineItemFragment,
                    bundleOf("com.jalvovex.core.ui.KEY_MODE" to EditMode.New,
                        "com.jalvovex.core.ui.KEY_GUIDS_TE" to viewModel.ccModel.value?.generalJournal_ID
                    )
                )
            }

        }
        //Setting title of the Screen
        if (mode == EditMode.New) {
            highlightRequiredFieldsOnStart()
            (activity as AppCompatActivity?)?.supportActionBar?.setTitle("Add General Journal")
        } else {
            (activity as AppCompatActivity?)?.supportActionBar?.setTitle("Edit General Journal")
        }


        // The Int keys, not the labels, end up in the model: the selection listener and fill both
        // store the key as entryType.
        val entryTypeList: HashMap<Any, Any> = hashMapOf(//Entry Type list,
            0 to GeneralJournalType.Accrual.value,
            1 to GeneralJournalType.CashOnly.value,
            2 to GeneralJournalType.AccrualAndCash.value
        )
        binding.svEntryType.setAdapter(entryTypeList, 2)

        binding.svEntryType.onDropDownItemSelectedListener =
            object : CoreSpinnerView.OnItemSelectionChangeListener {
                override fun OnItemSelectionChangeListener(position: Any, fieldValue: String) {
                    viewModel.ccModel.value?.entryType = position as Int
                }
            }

        binding.svGJDate.setOnItemSelectedListener(object :
            CoreSpinnerDialogView.OnItemSelectedListener {

            override fun OnItemSelected(key: String, value: String, any: Any?) {

                // An empty key clears the date; any other key is parsed and printed back, so the
                // stored string is in the core date format.
                if (key == "") {
                    viewModel.ccModel.value?.date = null
                } else {
                    viewModel.ccModel.value?.date =
                        DateUtils.printAsCoreFormattedString(DateUtils.tryToParseCoreFormattedDate(key))
                }

            }

            override fun OnNothingSelected(key: String, value: String) {
            }
        })

        // Runs on the initial load and again when save posts the repository's returned model,
        // rebuilding the whole form each time.
        viewModel.ccModel.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                //Setting the fields data
                binding.svEntryType.setSelection(it.entryType)
                binding.etEntryNo.setText(it.number)

                binding.svGJDate.date =
                    if (it.date.isNullOrBlank()) {
                        DateTime()
                    } else {
                        DateUtils.tryToParseCoreFormattedDate(it.date!!)
                    }

                //Setting line item adapter to show every non-deleted item in the list
                binding.rvCCEditItems.adapter = GJItemsRVAdapter(
                    (it.lineItems?.filter { item -> item.myState != MyState.Deleted.ordinal }
                            as? ArrayList<LineItem>) ?: ArrayList(),
                    requireContext(), this
                )

                // Total Display:
                val calcualtedDebitTotal = it.lineItems
                    ?.filter { item -> item.myState != MyState.Deleted.ordinal }
                    ?.sumOf { item -> item.debitAmount ?: 0.0 }?.toString() ?: "0.0"
                // Deleted items remain in the model's list but are left out of both the list view
                // and the totals, and null amounts count as 0.0; e.g. live debits 100.0 and 50.5
                // plus a deleted 20.0 give "150.5", while no line items at all give "0.0".
                val formattedDebitTotal = CurrencyUtils.formatCurrencyBasedOnLocale(
                    calcualtedDebitTotal, context, true,
                    false, null, GlobalSettingDecimalPlaces.Amount, true)

                val calcualtedCreditTotal = it.lineItems
                    ?.filter { item -> item.myState != MyState.Deleted.ordinal }
                    ?.sumOf { item -> item.creditAmount ?: 0.0 }?.toString() ?: "0.0"

                val formattedCreditTotal = CurrencyUtils.formatCurrencyBasedOnLocale(
                    calcualtedCreditTotal, context, true,
                    false, null, GlobalSettingDecimalPlaces.Amount, true)
                binding.textViewTotalTimeExpense.text =
                "Debit:" + formattedDebitTotal + "   Credit:" + formattedCreditTotal
            }
        })

        // The progress dialog is closed before the message appears, so the screen is not left
        // behind the non-cancelable dialog.
        viewModel.exception?.observe(viewLifecycleOwner)
        {
            it?.let {
                if (dialog != null)
                    if (dialog?.isShowing!!)
                        dialog?.dismiss()
                Toast.makeText(context, it, Toast.LENGTH_SHORT).show()
            }
        }
        // Success closes the hosting activity, not just this fragment.
        viewModel.finish?.observe(viewLifecycleOwner)
        {
            if (it == true) {
                if (dialog != null)
                    if (dialog?.isShowing!!)
                        dialog?.dismiss()
                Toast.makeText(context, "Record saved successfully.", Toast.LENGTH_SHORT).show()
                activity?.finish()
            }
        }

        viewModel.vendorPayeeInfo.observe(viewLifecycleOwner)
        {
            it?.let {
                vendorInfo = it
            }
        }

        // The progress dialog field is dismissed first on every delivery, including a null value.
        viewModel.serverException.observe(viewLifecycleOwner) { result ->
            dialog?.dismiss()

            result?.let { exception ->
                // Check if UserButtonOptions are present
                val userButtonOptions = exception.userButtonOptions
                // With options, each dialog button's label is passed as the user's choice to
                // handleUserSelection along with the current exception, and addUserPrompts then
                // saves again; without options, the prompts are cleared and the message stays in a
                // snackbar until the user dismisses it.
                if (
                    userButtonOptions != null &&
                    userButtonOptions.isNotEmpty()
                )  {
                    val userInteractionDialogUtils = UserInteractionDialogUtils()
                    // This local dialog shadows the progress dialog field for the rest of the
                    // block.
                    val dialog = userInteractionDialogUtils.showDialog(requireActivity(), exception)

                    // The four button handlers differ only in the button ID they read.
                    dialog?.findViewById<Button>(R.id.button)?.setOnClickListener {
                        val selectedOption = dialog.findViewById<Button>(R.id.button)?.text.toString()
                        serverException =
                            userInteractionDialogUtils.handleUserSelection(selectedOption,
                                viewModel.serverException.value)
                        addUserPrompts()
                        dialog.dismiss()
                    }

                    dialog?.findViewById<Button>(R.id.button2)?.setOnClickListener {
                        val selectedOption = dialog.findViewById<Button>(R.id.button2)?.text.toString()
                        serverException =
                            userInteractionDialogUtils.handleUserSelection(selectedOption,
                                viewModel.serverException.value)
                        addUserPrompts()
                        dialog.dismiss()
                    }

                    dialog?.findViewById<Button>(R.id.button3)?.setOnClickListener {
                        val selectedOption = dialog.findViewById<Button>(R.id.button3)?.text.toString()
                        serverException =
                            userInteractionDialogUtils.handleUserSelection(selectedOption,
                                viewModel.serverException.value)
                        addUserPrompts()
                        dialog.dismiss()
                    }

                    dialog?.findViewById<Button>(R.id.button4)?.setOnClickListener {
                        val selectedOption = dialog.findViewById<Button>(R.id.button4)?.text.toString()
                        serverException =
                            userInteractionDialogUtils.handleUserSelection(selectedOption,
                                viewModel.serverException.value)
                        addUserPrompts()
                        dialog.dismiss()
                    }

                } else {
                    // Default behavior when UserButtonOptions are not present
                    userPrompt.clear()
                    // Clearing both lists keeps answers from an earlier prompt out of the next
                    // save.
                    viewModel.ccModel.value?.userPrompts?.clear()

                    // Dismiss progress dialog
                    dialog?.apply {
                        if (isShowing) {
                            dismiss()
                        }
                    }
                    val rootView = requireView()
                    val snackbar = Snackbar.make(
                        rootView,
                        exception.message.toString(),
                        Snackbar.LENGTH_INDEFINITE
                    )
                    snackbar.setAction("Dismiss") {
                        // Dismiss the Snackbar when the action button is pressed
                        snackbar.dismiss()
                    }.show()
                }
            }
        }

        return binding.root
    }

    /**
     * Merges a line item returned from the line item screen into the model's list, matching it by
     * equality through contains and remove, then rebuilds the list view from live items, since
     * ccModel is changed in place and not re-posted. On delete, an item that is not New is
     * re-added marked Deleted, while a New item is dropped; e.g. deleting New B from [A(Old),
     * B(New)] leaves [A], and then deleting A leaves [A(Deleted)] with amount 0.0, the debit sum
     * of live items.
     */
    private fun populateLineItem(selectedLi: LineItem, deleted: Boolean) {
        //If Deleted
        if (deleted) {
            // Removal happens before myState changes, so the lookup compares the item in the state
            // it was stored with.
            if (selectedLi.myState != MyState.New.ordinal) {
                //Removing selected item from list
                viewModel.ccModel.value?.lineItems!!.remove(selectedLi)
                //Changing selected item State to Delete
                selectedLi.myState = MyState.Deleted.ordinal
                viewModel.ccModel.value?.lineItems!!.add(selectedLi)
            }
            else {
                viewModel.ccModel.value?.lineItems!!.remove(selectedLi)

            }
            // Calculate the new total amount by summing up the debit amounts of all nonDeleted items.
            val amount : Double = viewModel.ccModel.value?.lineItems
                ?.filter { it.myState != MyState.Deleted.ordinal }
                ?.sumOf { it.debitAmount?:0.0 }?:0.0

            //Updating the amount of the journal model
            viewModel.ccModel.value?.amount = amount
        }

        else   //If Not Deleted
        {
            // A null or empty list is replaced by a new list holding just this item.
            if (viewModel.ccModel.value?.lineItems.isNullOrEmpty()) {
                viewModel.ccModel.value?.lineItems = arrayListOf(selectedLi)
            } else if (viewModel.ccModel.value?.lineItems!!.contains(selectedLi)) {
                viewModel.ccModel.value?.lineItems!!.remove(selectedLi)
                // Only Old becomes Dirty; a New item keeps its state.
                if (selectedLi.myState == MyState.Old.ordinal) selectedLi.myState =
                    MyState.Dirty.ordinal
                viewModel.ccModel.value?.lineItems!!.add(selectedLi)
            } else
            {
                viewModel.ccModel.value?.lineItems!!.add(selectedLi)
            }
        }
        //Setting line item adapter to update RV with added, edited or deleted item
        binding.rvCCEditItems.adapter =
            GJItemsRVAdapter(
                viewModel.ccModel.value?.lineItems!!
                    .filter { it.myState != MyState.Deleted.ordinal } as ArrayList<LineItem>,
                requireContext(), this
            )
    }

    private fun highlightRequiredFieldsOnStart() {
        val requiredFields: ArrayList<Any> = arrayListOf(
            binding.svEntryType,
            hashMapOf<Any, Any>()
        )
        UIutils.showStaticInitialRequiredError(UIutils.buildRequiredFieldsArrayList(requiredFields),
            context)
    }

    override fun onItemSaved(model: Any?, position: Int) {
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.save_menu, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // fill runs first so that validate and save see the form's current values; the
            // progress dialog is shown only when validation passes, and it is closed by the
            // finish, exception and serverException observers.
            R.id.te_save_menu_item -> {
                fill()
                //Validating fields
                if (validate()) {
                    showProgressDialog("Saving...")
                    viewModel.save(viewModel.ccModel.value!!, mode)
                }
            }
            // Edit mode returns to the previous screen in the navigation graph, while New mode
            // closes the activity; the event is consumed either way.
            android.R.id.home -> {
                if (mode == EditMode.Edit)
                    Navigation.findNavController(requireView()).navigateUp()
                else
                    activity?.finish()
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Copies the form into the model; the date picker must hold a date because of the non-null
     * assertion, and the entry type key is cast to Int?.
     */
    private fun fill() {

        viewModel.ccModel.value?.entryType = binding.svEntryType.getKey() as Int?
        viewModel.ccModel.value?.date = DateUtils.printAsCoreFormattedString(binding.svGJDate.getDate()!!)
        viewModel.ccModel.value?.number = binding.etEntryNo.text.toString()
        viewModel.ccModel.value?.retrievalTimeStamp = "0001-01-01T00:00:00"

    }

    /**
     * Fails on a null or empty list; otherwise it compares the summed positive debits with the
     * summed positive credits of live items.
     */
    private fun validate(): Boolean {
        if (viewModel.ccModel.value?.lineItems.isNullOrEmpty()) {
            //Toast if line item list is empty

            Toast.makeText(
                context,
                "Cannot save a blank General Journal transaction",
                Toast.LENGTH_SHORT
            ).show()
            return false

        }
        else
        {
            // Filtering for amounts above zero first is what makes the non-null assertions in the
            // sums hold.
            val listOfDebit : List<LineItem> = viewModel.ccModel.value?.lineItems
                ?.filter { it.myState != MyState.Deleted.ordinal }
                ?.filter { (it.debitAmount ?: 0.0) > 0 } ?: emptyList()
            val listOfCredits : List<LineItem> = viewModel.ccModel.value?.lineItems
                ?.filter { it.myState != MyState.Deleted.ordinal }
                ?.filter { (it.creditAmount ?: 0.0) > 0 } ?: emptyList()
            //Should match the CR & DR of all the line entries before you can save the transaction
            var debAmount :BigDecimal = listOfDebit.sumOf { it.debitAmount!!.toBigDecimal() }
            // Summing as BigDecimal avoids Double rounding: debits 0.1 and 0.2 add to exactly 0.3
            // and match a 0.3 credit, where Double addition gives 0.30000000000000004. compareTo
            // also ignores scale, so 150.5 equals 150.50.
            var creditAmount : BigDecimal = listOfCredits.sumOf { it.creditAmount!!.toBigDecimal() }
            if (debAmount.compareTo(creditAmount) != 0) {
                Toast.makeText(
                    context,
                    "Sum of Credit and Debit Amount must be equal.",
                    Toast.LENGTH_SHORT
                ).show()
                return false
            }
        }
        return true

    }
    /**
     * Opens the line item screen in Edit mode for a selected LineItem, passing the item and the
     * journal ID; other models are ignored.
     */
    override fun onItemSelected(model: Any?, position: Int) {
        //Doing actions after selecting item from list

        //Launches AddLineItemFragment to edit the selected line item
        if (model is LineItem) {
            view?.let {
                it.findNavController().navigate(R.id.action_addGJFragment_to_addLineItemFragment,
                    bundleOf("com.jalvovex.core.ui.KEY_MODE" to EditMode.Edit,
                        "com.jalvovex.core.ui.key_model" to model,
                        "com.jalvovex.core.ui.KEY_GUID" to viewModel.ccModel.value?.generalJournal_ID
                    )
                )
            }
        }
    }

    /**
     * A new dialog is created on each call, and only the latest is kept in the field for the
     * observers to dismiss; it is non-cancelable, so the user waits until one of them closes it.
     */
    private fun showProgressDialog(msg: String) {
        dialog = ProgressDialog(context)
        dialog!!.isIndeterminate = true
        dialog!!.setCancelable(false)
        dialog!!.setMessage(msg)
        dialog!!.show()

    }

    /**
     * Appends the latest answer, assigns the whole list to the model and saves again if validation
     * passes; both modes call save the same way and differ only in the progress message.
     */
    private fun addUserPrompts() {

        userPrompt.add(serverException!!)
        viewModel.ccModel.value?.userPrompts = userPrompt
        if (validate()) {
            if (mode == EditMode.Edit) {
                showProgressDialog("Updating")
                viewModel.save(viewModel.ccModel.value!!, mode)
            } else {
                showProgressDialog("Saving")
                viewModel.save(viewModel.ccModel.value!!, mode)
            }
        }

    }

    /**
     * Sets only param1 and param2, so an instance made here has no mode or GUID and opens as a new
     * entry.
     */
    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment AddGeneralJournalFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            AddGeneralJournalFragment().apply {
                arguments = Bundle().apply {
                    putString("param1", param1)
                    putString("param2", param2)
                }
            }
    }
}
