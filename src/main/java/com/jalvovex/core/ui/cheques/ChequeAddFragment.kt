/*
 * Builds the screen that creates a new cheque or edits an existing one, working on the cheque held
 * in an activity-scoped AddChequeViewModel. onCreate picks edit or new mode from the launching
 * intent and starts the matching fetch. onViewCreated then wires spinner, checkbox and icon
 * listeners that write straight into viewModel.cheque.value, and observes the view model's
 * LiveData to refill the form, show errors and leave the screen once an upload succeeds. The save
 * menu item checks the zip against its mask, then branches on mode, print status and line items
 * before calling pushToServer with Put or Post. When the server asks for a choice, the answers are
 * collected and the cheque is sent again.
 */
package com.jalvovex.core.ui.cheques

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
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.jalvovex.core.R
import com.jalvovex.core.databinding.FragmentAddChequeBinding
import com.jalvovex.core.global.CurrencyUtils
import com.jalvovex.core.global.DateUtils
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.Enums.EditMode
import com.jalvovex.core.global.Enums.HttpVerb
import com.jalvovex.core.global.Enums.ModuleNames
import com.jalvovex.core.global.Enums.MyState
import com.jalvovex.core.global.NonPersistantPrefs
import com.jalvovex.core.global.UserInteractionDialogUtils
import com.jalvovex.core.global.Utils
import com.jalvovex.core.global.customlabels.LabelStore
import com.jalvovex.core.global.filters.ReimbursableExpensesFilterPref
import com.jalvovex.core.global.setting.GlobalSettingsUtils
import com.jalvovex.core.model.AddressModel
import com.jalvovex.core.model.cheque.PayeeModel
import com.jalvovex.core.model.exceptions.ServerException
import com.jalvovex.core.ui.activitycode.edit.MaskWatcher
import com.jalvovex.core.ui.cheques.viewmodels.AddChequeViewModel
import com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import org.apache.commons.lang3.math.NumberUtils

/**
 * Acts as the CommunicationDelegate for both line-item adapters, so a tapped row comes back
 * through onItemSelected with its adapter position.
 */
class ChequeAddFragment : Fragment(), CommunicationDelegate {
    /**
     * Scoped to the activity rather than the fragment, so the line-item screens reached through
     * navigation work on the same cheque instance.
     */
    private lateinit var viewModel: AddChequeViewModel
    /**
     * Stays New unless onCreate finds the GUID extra. It picks the Add/Edit title, Put versus Post
     * on resubmission, and whether leaving navigates to the detail screen or finishes the
     * activity.
     */
    private var mode: EditMode = EditMode.New
    /**
     * Holds only the most recently created progress dialog; each showProgressDialog call replaces
     * the reference, and the error and upload observers dismiss whatever it points to.
     */
    private var myLoadingDialog: ProgressDialog? = null
    /**
     * Set to the result of handleUserSelection when the user presses a server-prompt button, and
     * read by addUserPrompts straight afterwards.
     */
    private var serverException: ServerException? = null
    /**
     * Answers to server prompts pile up here across resubmissions and are assigned as a whole to
     * the cheque's userPrompts. Any error that ends in a snackbar clears the list.
     */
    var userPrompt = ArrayList<ServerException>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must be created before the branches below, since both branches write to the view model
        // at once.
        viewModel = ViewModelProvider(requireActivity())[AddChequeViewModel::class.java]

        // A GUID extra on the activity intent marks an existing cheque. Its value becomes check_id
        // and the screen switches to edit mode.
        if (activity?.intent != null && activity?.intent!!.hasExtra("com.jalvovex.core.ui.KEY_GUID"))
        {
            viewModel.check_id.value = activity?.intent?.getStringExtra("com.jalvovex.core.ui.KEY_GUID")
            mode = EditMode.Edit
            viewModel.fetchEntity(requireContext())
        }
        else {
            // Both settings default to "", so the isNullOrBlank test below catches an unset
            // setting as well as an empty one.
            var accountid = GlobalSettingsUtils.getSetting(
                context,
                "pref_accounting_setting",
                "CheckAccountID",
               "")
            var displayaccount = GlobalSettingsUtils.getSetting(
                context,
                "pref_accounting_setting",
                "DisplayCheckAccountID",
               "")
            // With no configured cheque account, both the ID and the display value come from the
            // account stored in NonPersistantPrefs. If nothing is stored there either, both end up
            // null.
            if (accountid.isNullOrBlank()) {
                 accountid = NonPersistantPrefs.getCheckSelectedAccount(context)?.account_ID
                  displayaccount = NonPersistantPrefs.getCheckSelectedAccount(context)?.accountID
            }
            viewModel.account_ID.value = accountid
            viewModel.fetchNewEntity(requireContext(), accountid, displayaccount)
            // Loads the balance for the starting account. The cheque observer fetches it again
            // whenever the loaded cheque carries an account_ID.
            viewModel.fetchBalance(accountid, requireContext())
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Needed for onCreateOptionsMenu and onOptionsItemSelected to run, which is where the save
        // action lives.
        setHasOptionsMenu(true)
        _binding = FragmentAddChequeBinding.inflate(inflater, container, false)
        // Lets the layout's data-bound expressions observe the view model's LiveData for as long
        // as this fragment lives.
        binding.lifecycleOwner = this
        binding.editModel = viewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val store = LabelStore(requireContext())
        // The title is "Add" or "Edit" followed by the custom label that the LabelStore returns
        // for "Check", for example "Add Check" when no custom label is set.
        if(mode == EditMode.New) {
            Navigation.findNavController(view).currentDestination?.label = "Add ${store.getMainLabelFor(Enums.ModuleNames.Company,"Check")}"
        }else{
            Navigation.findNavController(view).currentDestination?.label = "Edit ${store.getMainLabelFor(Enums.ModuleNames.Company,"Check")}"
        }

        // Ticking "to be printed" hides the cheque-number field and sets printStatus to 1.
        // Unticking shows the field again, empties it and the model's checkNumber, and sets
        // printStatus to 0. On save, a number is required only when printStatus is 0.
        view.findViewById<MaterialCheckBox>(R.id.cbTobePrinted)?.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked){
                requireView().findViewById<TextInputLayout>(R.id.tilChequeNo).visibility = View.GONE
                    viewModel.cheque.value?.printStatus = 1
            }else {
                requireView().findViewById<TextInputLayout>(R.id.tilChequeNo).visibility = View.VISIBLE
                requireView().findViewById<TextInputEditText>(R.id.textViewChequeNo).setText("")
                viewModel.cheque.value?.printStatus = 0
                viewModel.cheque.value?.checkNumber = ""
            }
        }
        // The selected item object is cast to PayeeModel. The key becomes payee_ID and the value
        // becomes payeeID. The payee's address is always fetched. For an Employee payee on a new
        // cheque, unpaid reimbursables are fetched, which can fire hasReimburseAble. For a Vendor
        // payee, vendor payee info is fetched.
        binding.selectionViewPayee.setOnItemSelectedListener(object :
            CoreSpinnerDialogView.OnItemSelectedListener {
            override fun OnItemSelected(key: String, value: String, any: Any?) {
                any as PayeeModel
                    viewModel.cheque.value?.payee_ID = key
                    viewModel.cheque.value?.payeeID = value
                    viewModel.cheque.value?.payeeFullName = any.name
                    binding.textViewName.setText(any.name)
                val type = any.payeeType
                viewModel.fetchPayeeAddress(key,type,requireContext())
                // payeeType is compared with the enum constant's name, reached by a round trip
                // through its code.
                if (any.payeeType == ModuleNames.fromCode(ModuleNames.Employee.getCode()).name) {
                    if (mode == EditMode.New) {
                        viewModel.fetchUnpaidReimbursable(key,requireContext())
                    }
                } else if (any.payeeType == ModuleNames.fromCode(ModuleNames.Vendor.getCode()).name) {
                    viewModel.fetchVendorPayeeInfo(key,requireContext())
                }

            }

            override fun OnNothingSelected(key: String, value: String) {

            }

        })

        // A new bank account updates the cheque's ID and both display fields, reloads the balance
        // and publishes the ID through the account_ID LiveData.
        binding.selectionViewBankAccount.setOnItemSelectedListener(object : CoreSpinnerDialogView.OnItemSelectedListener{
            override fun OnItemSelected(key: String, value: String, any: Any?) {
                viewModel.cheque.value?.account_ID = key
                viewModel.cheque.value?.accountID = value
                viewModel.cheque.value?.displayAccount = value
                viewModel.fetchBalance(key,requireContext())
                viewModel.account_ID.value = key
            }

            override fun OnNothingSelected(key: String, value: String) {

            }

        })

        requireView().findViewById<CoreSpinnerDialogView>(R.id.selectionViewCountry).setOnItemSelectedListener(object : CoreSpinnerDialogView.OnItemSelectedListener{
            override fun OnItemSelected(key: String, value: String, any: Any?) {
                viewModel.cheque.value?.address?.country = value
                // The country icon is shown once a country is chosen, so the user can clear it
                // again with the click handler further down.
                requireView().findViewById<ImageView>(R.id.imageViewAddCountry).visibility = View.VISIBLE
            }

            override fun OnNothingSelected(key: String, value: String) {
            }

        })
        requireView().findViewById<CoreSpinnerDialogView>(R.id.selectionViewState).setOnItemSelectedListener(object : CoreSpinnerDialogView.OnItemSelectedListener{
            override fun OnItemSelected(key: String, value: String, any: Any?) {
                viewModel.cheque.value?.address?.state = value
                // A chosen state turns the state icon into a "remove" icon; the click handler
                // below uses the selection's name to decide between clearing and adding.
                requireView().findViewById<ImageView>(R.id.imageViewAddState).setImageDrawable(resources.getDrawable(
                    R.drawable.ic_remove_circle_outline_black_24dp))
            }

            override fun OnNothingSelected(key: String, value: String) {
            }

        })
        requireView().findViewById<ImageView>(R.id.imageViewAddCountry).setOnClickListener {
            // Clears the country only when a name is selected; clicking with no selection does
            // nothing.
            if (!TextUtils.isEmpty(requireView().findViewById<CoreSpinnerDialogView>(R.id.selectionViewCountry).getName())) {
                requireView().findViewById<CoreSpinnerDialogView>(R.id.selectionViewCountry).setSelection("","")
                viewModel.cheque.value?.address?.country = null

            }
        }
        // The state icon toggles. With a state selected, it clears the selection and the model
        // field and shows the "add" icon. With none selected, it opens a dialog where a state name
        // can be typed in.
        requireView().findViewById<ImageView>(R.id.imageViewAddState).setOnClickListener {
            if (!TextUtils.isEmpty(requireView().findViewById<CoreSpinnerDialogView>(R.id.selectionViewState).getName())) {
                requireView().findViewById<ImageView>(R.id.imageViewAddState).setImageDrawable(resources.getDrawable(
                    R.drawable.ic_add_circle_outline_black_24dp))
                requireView().findViewById<CoreSpinnerDialogView>(R.id.selectionViewState).setSelection("","")
                viewModel.cheque.value?.address?.state = null
            }
            else {
                val builder = MaterialAlertDialogBuilder(requireContext())
                val inflater = requireActivity().layoutInflater
                builder.setView(
                    inflater.inflate(
                        R.layout.state_city_dialog_fragment,
                        null
                    )
                ).setTitle("Enter State Name").setPositiveButton(R.string.add,
                    DialogInterface.OnClickListener { dialog, _ ->
                        val addName: EditText = (dialog as AlertDialog).findViewById<EditText>(R.id.textViewCustom)!!
                        // The text is trimmed of every character at or below a space before the
                        // blank check. A typed name is used as both key and display value of the
                        // spinner and stored in the model untrimmed.
                        if(!TextUtils.isEmpty(addName.text.toString().trim { it <= ' ' })) {
                            requireView().findViewById<CoreSpinnerDialogView>(R.id.selectionViewState).setSelection(addName.text.toString(),addName.text.toString())
                            viewModel.cheque.value?.address?.state = addName.text.toString()
                            requireView().findViewById<ImageView>(R.id.imageViewAddState).setImageDrawable(resources.getDrawable(
                                R.drawable.ic_remove_circle_outline_black_24dp))
                        }else{
                            // Blank or whitespace-only input leaves the selection and the model
                            // unchanged and only sets an error on the dialog's text field.
                            addName.error = "Enter a valid State name"
                        }
                    }).setNegativeButton(R.string.cancel,
                    DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() })
                builder.create()
                builder.show()
            }
        }
        // Same toggle as the state icon: clear a selected city, otherwise ask for a typed city
        // name.
        requireView().findViewById<ImageView>(R.id.imageViewAddCity).setOnClickListener {
            if (!TextUtils.isEmpty(requireView().findViewById<CoreSpinnerDialogView>(R.id.selectionViewCity).getName())) {
                requireView().findViewById<ImageView>(R.id.imageViewAddCity).setImageDrawable(resources.getDrawable(R.drawable.ic_add_circle_outline_black_24dp))
                requireView().findViewById<CoreSpinnerDialogView>(R.id.selectionViewCity).setSelection("","")
                viewModel.cheque.value?.address?.city = null
            }
            else {
                val builder = MaterialAlertDialogBuilder(requireContext())
                val inflater = requireActivity().layoutInflater
                builder.setView(
                    inflater.inflate(
                        R.layout.state_city_dialog_fragment,
                        null
                    )
                ).setTitle("Enter City Name").setPositiveButton(R.string.add,
                    DialogInterface.OnClickListener { dialog, _ ->
                        val addName: EditText = (dialog as AlertDialog).findViewById<EditText>(R.id.textViewCustom)!!
                        if (!TextUtils.isEmpty(addName.text.toString().trim { it <= ' ' })) {
                            requireView().findViewById<CoreSpinnerDialogView>(R.id.selectionViewCity).setSelection(addName.text.toString(),addName.text.toString())
                            viewModel.cheque.value?.address?.city = addName.text.toString()
                            requireView().findViewById<ImageView>(R.id.imageViewAddCity).setImageDrawable(resources.getDrawable(R.drawable.ic_remove_circle_outline_black_24dp))
                        } else {
                            addName.error = "Enter a valid City name"
                        }
                    }).setNegativeButton(R.string.cancel,
                    DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() })
                builder.create()
                builder.show()
            }
        }
        requireView().findViewById<CoreSpinnerDialogView>(R.id.selectionViewCity).setOnItemSelectedListener(object : CoreSpinnerDialogView.OnItemSelectedListener{
            override fun OnItemSelected(key: String, value: String, any: Any?) {
                viewModel.cheque.value?.address?.city = value
                requireView().findViewById<ImageView>(R.id.imageViewAddCity).setImageDrawable(resources.getDrawable(R.drawable.ic_remove_circle_outline_black_24dp))
            }

            override fun OnNothingSelected(key: String, value: String) {
            }

        })
        // A blank key clears checkDate. Any other key is parsed and printed back in the core date
        // format, so the model always holds that format.
        requireView().findViewById<CoreSpinnerDialogView>(R.id.selectionDate).setOnItemSelectedListener(object : CoreSpinnerDialogView.OnItemSelectedListener{
            override fun OnItemSelected(key: String, value: String, any: Any?) {
                if (key.isBlank()) {
                    viewModel.cheque.value?.checkDate = null
                }else{
                    viewModel.cheque.value?.checkDate = DateUtils.printAsCoreFormattedString(DateUtils.tryToParseCoreFormattedDate(key))
                }
            }

            override fun OnNothingSelected(key: String, value: String) {

            }

        })
        // Every server exception first dismisses the loading dialog. An exception that carries
        // userButtonOptions opens an interaction dialog. Its buttons all behave alike: the button
        // label goes to handleUserSelection, the result is stored, and addUserPrompts resubmits.
        // An exception without options instead clears all collected prompts and shows its message
        // in a snackbar that stays until dismissed.
        viewModel.serverException.observe(viewLifecycleOwner) {
            myLoadingDialog?.dismiss()
            it?.let { serverException->
                if (!serverException.userButtonOptions.isNullOrEmpty()) {
                    val dialog = UserInteractionDialogUtils()
                    val uiDialog: AlertDialog? =
                        dialog.showDialog(requireActivity(), serverException)
                    // Each of the four buttons is looked up with a safe call, so options the
                    // dialog does not show are skipped.
                    uiDialog?.findViewById<Button>(R.id.button)?.setOnClickListener {
                        val clickType = uiDialog.findViewById<Button>(R.id.button)?.text.toString()
                        this.serverException = dialog.handleUserSelection(clickType, viewModel.serverException.value)
                        addUserPrompts()
                        uiDialog.dismiss()

                    }
                    uiDialog?.findViewById<Button>(R.id.button2)?.setOnClickListener {
                        val clickType = uiDialog.findViewById<Button>(R.id.button2)?.text.toString()
                        this.serverException = dialog.handleUserSelection(clickType, viewModel.serverException.value)
                        addUserPrompts()
                        uiDialog.dismiss()

                    }
                    uiDialog?.findViewById<Button>(R.id.button3)?.setOnClickListener {
                        val clickType = uiDialog.findViewById<Button>(R.id.button3)?.text.toString()
                        this.serverException = dialog.handleUserSelection(clickType, viewModel.serverException.value)
                        addUserPrompts()
                        uiDialog.dismiss()

                    }
                    uiDialog?.findViewById<Button>(R.id.button4)?.setOnClickListener {
                        val clickType = uiDialog.findViewById<Button>(R.id.button4)?.text.toString()
                        this.serverException = dialog.handleUserSelection(clickType, viewModel.serverException.value)
                        addUserPrompts()
                        uiDialog.dismiss()

                    }
                }
                else {
                    // Clearing both the cheque's prompts and the local list means the next save
                    // starts without earlier answers.
                    viewModel.cheque.value?.userPrompts?.clear()
                    userPrompt.clear()
                    if (myLoadingDialog?.isShowing == true){
                        myLoadingDialog?.dismiss()
                    }
                    val errormsg = serverException.message.toString()
                    val snackbar = Snackbar.make(
                        requireView(), errormsg,
                        Snackbar.LENGTH_INDEFINITE
                    )
                    snackbar.setAction("Dismiss") {
                        snackbar.dismiss()
                    }.show()
                }
            }
        }

        // When the label store arrives, a zip mask other than "none" is converted with
        // Utils.getMask. That converted mask then limits the zip field's length and is attached as
        // a MaskWatcher.
        viewModel.labelStore.observe(viewLifecycleOwner){
            if (it != null) {
                applyCustomLabel(it)
                val mask: String = it.getMaskFor(ModuleNames.communications,"Zip")
                if (!mask.equals("none",true)){
                    val zipmask = Utils.getMask(mask)
                    applyMask(zipmask)
                }
            }
        }

        // Offers to review reimbursable expenses for the chosen payee. Choosing yes clears the
        // saved reimbursable filters, then opens the dialog fragment over the activity.
        viewModel.hasReimburseAble.observe(viewLifecycleOwner){
            if (it) {
                MaterialAlertDialogBuilder(requireContext())
                    .setTitle(R.string.alert)
                    .setMessage("There are reimbursable expense entries for this payee. Would you like to review these entries?")
                    .setPositiveButton(
                        R.string.yes
                    ) { _, _ ->
                        ReimbursableExpensesFilterPref.clearAll(requireContext())
                        val fragment = ReimbursableExpensesDialogFragment.newInstance()
                        fragment.show(requireActivity().supportFragmentManager, fragment.tag)
                    }.setNegativeButton(
                        R.string.no
                    ) { dialog, _ ->
                        dialog.dismiss()
                    }.show()
                // Resetting the flag to false stops the prompt from appearing again when LiveData
                // redelivers its last value to a new observer.
                viewModel.hasReimburseAble.value = false
            }
        }
        viewModel.reimbursableExpenses.observe(viewLifecycleOwner) {
            if (it != null) {
                if (it.isEmpty()) {
                }
            }
        }
        // A plain error message clears serverException too. The server-exception observer then
        // runs with null and only dismisses the loading dialog. After that, the prompts are
        // cleared and the message is shown briefly.
        viewModel.exception.observe(viewLifecycleOwner) {
            it?.let {
                viewModel.serverException.value = null
                viewModel.cheque.value?.userPrompts?.clear()
                userPrompt.clear()
                if (myLoadingDialog?.isShowing == true){
                        myLoadingDialog?.dismiss()
                    }
                val errormsg = it
                val snackbar = Snackbar.make(
                    requireActivity().findViewById(android.R.id.content), errormsg,
                    Snackbar.LENGTH_SHORT
                )
                snackbar.show()
            }

        }
        // After a successful upload, both flags are reset so they don't fire again. An edited
        // cheque returns to the detail screen, while a new one finishes the activity.
        viewModel.hasBeenUploaded?.observe(viewLifecycleOwner, Observer {
            if (it) {
                viewModel.serverException.postValue(null)
                viewModel.hasBeenUploaded.value = false
                if (myLoadingDialog?.isShowing == true){
                    myLoadingDialog?.dismiss()
                }
                if (mode == EditMode.Edit){
                    findNavController().navigate(R.id.action_First3Fragment_to_ChequeDetailFragment)
                } else {
                    activity?.finish()
                }
            }
        })
        viewModel.accBalance.observe(viewLifecycleOwner){
            if (it != null) {
                // The balance is formatted for the locale using the Amount decimal-places setting.
                requireView().findViewById<TextView>(R.id.textViewBalance).text = CurrencyUtils.formatCurrencyBasedOnLocale(it.toString(),context,true,false,null,Enums.GlobalSettingDecimalPlaces.Amount,true)
            }
        }

        // The single RecyclerView shows cheque line items on tab 0 and expense items on tab 1.
        // Entries marked Deleted are hidden, and a null myState counts as live.
        binding.tabLayout.addOnTabSelectedListener(object :TabLayout.OnTabSelectedListener{
            override fun onTabSelected(tab: TabLayout.Tab?) {
                when (tab?.position) {
                    0 -> {
                        binding.rvItems.adapter = ChequesLineItemRecyclerViewAdapter(
                            requireContext(),
                            viewModel.cheque.value?.checkItems?.filter {
                                it.myState == null || it.myState != MyState.Deleted.ordinal } ?: ArrayList(),
                            this@ChequeAddFragment
                        )
                        binding.rvItems.layoutManager = LinearLayoutManager(
                            context,
                            LinearLayoutManager.VERTICAL,
                            false
                        )
                    }
                    1 -> {
                        binding.rvItems.adapter = ChequeExpenseItemsRecyclerViewAdapter(
                            requireContext(),
                            viewModel.cheque.value?.expenseLineItem?.filter {
                                it.myState == null || it.myState != MyState.Deleted.ordinal } ?: ArrayList(),
                            this@ChequeAddFragment
                        )
                        binding.rvItems.layoutManager = LinearLayoutManager(
                            context,
                            LinearLayoutManager.VERTICAL,
                            false
                        )
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

        })

        // Runs on every cheque change, including returns from the line-item screens. It pushes the
        // model into the form and recomputes the total and the list.
        viewModel.cheque.observe(viewLifecycleOwner){
            it?.let {
                // Making sure an address object exists (marked New) means the address listeners,
                // which write through address?., have something to write into.
                if (it.address == null){
                    val address = AddressModel()
                    address.myState = MyState.New.ordinal
                    it.address = address
                    setZipCode(it.address.zip)
                }
                else {
                    setZipCode(it.address.zip)
                }
                // The balance is reloaded for the cheque's own account, which can differ from the
                // default account used in onCreate.
                viewModel.cheque.value?.account_ID?.let { it1 ->
                    viewModel.fetchBalance(
                        it1,requireContext()
                    )
                }
                binding.selectionViewPayee.setSelection(it.payee_ID,it.payeeID)
                // The checkbox is set from printStatus, and the number field is hidden for printed
                // cheques. Setting isChecked can also fire the checkbox listener above.
                binding.cbTobePrinted.isChecked = it.printStatus == 1
                if (it.printStatus == 1){
                    requireView().findViewById<TextInputLayout>(R.id.tilChequeNo).visibility = View.GONE
                }
                binding.selectionViewBankAccount.setSelection(it.account_ID,it.displayAccount)
                requireView().findViewById<CoreSpinnerDialogView>(R.id.selectionDate).setDate(DateUtils.tryToParseCoreFormattedDate(it.checkDate))
                requireView().findViewById<CoreSpinnerDialogView>(R.id.selectionViewState).setSelection(it.address?.State,it.address?.state)
                requireView().findViewById<CoreSpinnerDialogView>(R.id.selectionViewCountry).setSelection(it.address?.country,it.address?.country)
                requireView().findViewById<CoreSpinnerDialogView>(R.id.selectionViewCity).setSelection(it.address?.city,it.address?.city)
                // A bill-payment cheque is locked to its payee and account. Its tabs, add button
                // and list are hidden, and the amount shown comes from the cheque itself, not from
                // the line items.
                if(it.isBillPayment == true){
                    requireView().findViewById<TabLayout>(R.id.tabLayout).visibility = View.GONE
                    binding.buttonAdd.visibility = View.GONE
                    binding.selectionViewPayee.disable()
                    binding.selectionViewBankAccount.disable()
                    binding.rvItems.visibility = View.GONE
                    binding.textViewAmount.text =
                        CurrencyUtils.formatCurrencyBasedOnLocale(it.amount.toString(),context,true,false,null,Enums.GlobalSettingDecimalPlaces.Amount,true)
                }
                else {
                    // The total is the sum of live check items plus live expense items. For
                    // example, check items of 100.0 and 25.5 (plus a Deleted 40.0) and one expense
                    // of 10.0 give 135.5, which is then formatted.
                    val a = it.checkItems?.filter {
                        it.myState == null || it.myState != MyState.Deleted.ordinal
                    }?.sumOf { it.amount.toDouble() } ?:0.0
                    val b = it.expenseLineItem?.filter {
                        it.myState == null || it.myState != MyState.Deleted.ordinal}?.sumOf { it.amount.toDouble() } ?:0.0
                    binding.textViewAmount.text =
                        CurrencyUtils.formatCurrencyBasedOnLocale((a+b).toString(),context,true,false,null,Enums.GlobalSettingDecimalPlaces.Amount,true)

                    // The adapter is rebuilt for whichever tab is selected, so the list reflects
                    // the latest model. Any tab other than 0 shows expense items.
                    when(binding.tabLayout.selectedTabPosition){
                        0 -> {
                            binding.rvItems.adapter = ChequesLineItemRecyclerViewAdapter(
                                requireContext(),
                                it.checkItems?.filter { ci->
                                    ci.myState == null || ci.myState != MyState.Deleted.ordinal } ?: ArrayList(),
                                this@ChequeAddFragment
                            )
                            binding.rvItems.layoutManager = LinearLayoutManager(
                                context,
                                LinearLayoutManager.VERTICAL,
                                false
                            )
                        }
                        else -> {
                            binding.rvItems.adapter = ChequeExpenseItemsRecyclerViewAdapter(
                                requireContext(),
                                viewModel
                                    .cheque.value?.expenseLineItem?.filter { ei ->
                                        ei.myState == null || ei.myState != MyState.Deleted.ordinal } ?: ArrayList(),
                                this@ChequeAddFragment
                            )
                            binding.rvItems.layoutManager = LinearLayoutManager(
                                context,
                                LinearLayoutManager.VERTICAL,
                                false
                            )
                        }
                    }
                }
            }
        }

        // The add button passes the current size of the tab's list as KEY_GUID, together with New
        // mode. Three check items give index 3, and Deleted entries count toward the size here. A
        // null list passes null.
        binding.buttonAdd.setOnClickListener {
            when(binding.tabLayout.selectedTabPosition) {
                0 -> {
                    val nextId = viewModel.cheque.value?.checkItems?.size
                    val bundle = bundleOf("com.jalvovex.core.ui.KEY_GUID" to nextId, "com.jalvovex.core.ui.KEY_MODE" to EditMode.New)
                    findNavController().navigate(
                        R.id.action_First3Fragment_to_Second3Fragment,
                        bundle
                    )
                }
                1 -> {
                    val nextId = viewModel.cheque.value?.expenseLineItem?.size
                    val bundle = bundleOf("com.jalvovex.core.ui.KEY_GUID" to nextId, "com.jalvovex.core.ui.KEY_MODE" to EditMode.New)
                    findNavController().navigate(
                        R.id.action_First3Fragment_to_ChequeAccountAddFragment,
                        bundle
                    )
                }
            }
        }

    }

    /**
     * Fills the zip field from the stored zip. Every exception is caught and printed, so the field
     * can stay empty when formatting fails.
     */
    private fun setZipCode(zip : String?){
        try {
            var zipmask = LabelStore(context).getMaskFor(ModuleNames.communications,"Zip")
            if (!zipmask.equals("none",true)) {
                zipmask = Utils.getMask(zipmask)
            }

            // Formatting applies only to a non-blank zip with a real mask. Otherwise a non-blank
            // zip is shown as it is, and a blank one leaves the field alone.
            if (!zip.isNullOrBlank() && !zipmask.equals("none",true) ) {
                val me = zip.length
                // Number of input characters the mask expects
                val mask2 = zipmask.replace("#","9").replace(Regex("[^a-zA-Z0-9]"), "")
                val mask3 = mask2.length
                // When the zip length equals the number of input slots in the mask, the full mask
                // is used. Otherwise the mask is first cut down by applyCustomMask.
                var zipcode = if (me == mask3){
                    applyMask(zip,zipmask)
                }

                else {
                    val moff = applyCustomMask(zip, zipmask)
                    applyMask(zip, moff.toString())
                }
                binding.editTextLeadZip.setText(zipcode)
            } else {
                zip?.let {
                    if (!it.isBlank()) {
                        binding.editTextLeadZip.setText(zip)
                    }
                }
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    /**
     * The field's maximum length is the full mask length, including separators. Assigning the
     * array replaces any input filters the field had before.
     */
    private fun applyMask(zipmask : String) {
        val maxlength = zipmask.length
        val FilterArray = arrayOfNulls<InputFilter>(1)
        FilterArray[0] = InputFilter.LengthFilter(maxlength)
        binding.editTextLeadZip.filters = FilterArray
        binding.editTextLeadZip.addTextChangedListener(
            MaskWatcher(
                zipmask
            )
        )
    }

    // Shortens the mask to as many characters as are needed to cover the given digits
    private fun applyCustomMask(federalID: String, mask: String): StringBuilder? {
        // The count covers only digits and '+' in the built prefix. For mask "99999-9999" and
        // "12345", the loop stops after "99999". If the count never matches, the whole mask is
        // returned.
        val finalStr = StringBuilder()
        for (point in mask) {
            finalStr.append(point)
            if (finalStr.replace("[^0-9\\+]".toRegex(), "").length == federalID.length) {
                break
            }
        }
        return finalStr
    }


    /**
     * Each '#' takes the next character of the value, and every other mask character is copied.
     * "123456789" with "#####-####" gives "12345-6789". With "12345" the result is "12345-",
     * because reading past the value's end throws and stops the loop.
     */
    private fun applyMask(federalID: String, mask: String): StringBuilder? {
        var temp = 0
        val finalStr = StringBuilder()
        val i = mask.length - 1
        for (index in 0..i) {
            val point = mask[index]
            if (point == '#') {
                try {
                    finalStr.append(federalID[temp++].toString())
                } catch (e: Exception) {
                    break
                }
            } else {
                finalStr.append(point.toString())
            }
        }
        return finalStr
    }



    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.save_menu, menu)
    }

    /**
     * Save first rejects a zip that doesn't fit the mask, then fills null item lists with empty
     * ones before any upload. Edits skip validate() and need only a cheque number when the cheque
     * isn't to be printed. New cheques must pass validate(), and a to-be-printed one needs at
     * least one live item or expense.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.te_save_menu_item -> {
                val zip = putMask()
                // putMask has already set the field error, so the menu event is consumed here and
                // nothing is sent.
                if (zip == null) {
                    return true
                }

                if (viewModel.cheque.value?.expenseLineItem == null){
                    viewModel.cheque.value?.expenseLineItem = ArrayList()
                }
                if (viewModel.cheque.value?.checkItems == null){
                    viewModel.cheque.value?.checkItems = ArrayList()
                }

                // Checks the same intent extra that set edit mode in onCreate.
                if (activity?.intent!!.hasExtra("com.jalvovex.core.ui.KEY_GUID")){
                    if (viewModel.cheque.value?.printStatus == 0){
                        if (!viewModel.cheque.value?.checkNumber.isNullOrBlank()){
                            showProgressDialog("Updating")
                            viewModel.pushToServer(requireContext(), HttpVerb.Put)

                        }
                        else {
                            Snackbar.make(requireActivity().findViewById(android.R.id.content),
                                "Enter Check No.", Snackbar.LENGTH_SHORT).show()
                        }
                    }
                    else {
                        // The payee name is blanked when payee_ID holds the fixed ID that the
                        // no-payee confirmation below assigns.
                        if (viewModel.cheque.value?.payee_ID == "00000000-0000-0000-0000-000000000000"){
                            viewModel.cheque.value?.payeeFullName = ""
                        }
                        showProgressDialog("Updating")
                        viewModel.pushToServer(requireContext(), HttpVerb.Put)
                    }
                }
                else {
                    if (viewModel.validate()) {
                        if (viewModel.cheque.value?.printStatus == 0){
                            if (!viewModel.cheque.value?.checkNumber.isNullOrBlank()){
                                showProgressDialog("Saving")
                                viewModel.pushToServer(requireContext(), HttpVerb.Post)

                            }
                            else {
                                Snackbar.make(requireActivity().findViewById(android.R.id.content),
                                    "Enter Check No.", Snackbar.LENGTH_SHORT).show()
                            }
                        }
                        else {
                            // Deleted entries are filtered out only for check items here. The
                            // expense list counts as non-empty even if all its entries are
                            // Deleted.
                            if ((viewModel.cheque.value?.checkItems?.filter {
                                    it.myState == null || it.myState != MyState.Deleted.ordinal }.isNullOrEmpty())
                                    && viewModel.cheque.value?.expenseLineItem.isNullOrEmpty()){
                                Snackbar.make(requireActivity().findViewById(android.R.id.content),
                                    "Cannot save blank check", Snackbar.LENGTH_SHORT).show()
                                return super.onOptionsItemSelected(item)
                            }

                            showProgressDialog("Saving")
                            viewModel.pushToServer(requireContext(), HttpVerb.Post)
                        }
                    } else if (viewModel.cheque.value?.checkItems.isNullOrEmpty() && viewModel.cheque.value?.expenseLineItem.isNullOrEmpty()) {
                        Snackbar.make(requireActivity().findViewById<View>(android.R.id.content),
                            "Cannot save blank check", Snackbar.LENGTH_SHORT).show()
                    } else {
                        // Any other validation failure with a missing payee is handled here. A
                        // cheque with only expense items can be saved after confirmation: the
                        // fixed ID is assigned, the cheque is validated again and sent. A cheque
                        // with check items asks for a payee. Other failures show no message at
                        // this point.
                        if (viewModel.cheque.value?.payee_ID == null) {
                            if (!viewModel.cheque.value?.expenseLineItem.isNullOrEmpty() && viewModel.cheque.value?.checkItems.isNullOrEmpty()) {
                                MaterialAlertDialogBuilder(requireContext())
                                    .setTitle(R.string.delete_confirmation)
                                    .setMessage("This check has no payee specified. Do you want to save the check without a payee?")
                                    .setPositiveButton(
                                        R.string.yes
                                    ) { _, _ ->
                                        viewModel.cheque.value?.payee_ID = "00000000-0000-0000-0000-000000000000"
                                       if (viewModel.validate()){
                                            if (mode == EditMode.Edit) {
                                                showProgressDialog("Updating")
                                                viewModel.pushToServer(requireContext(), HttpVerb.Put)
                                            } else {
                                                showProgressDialog("Saving")
                                                viewModel.pushToServer(requireContext(), HttpVerb.Post)
                                            }
                                        }
                                    }.setNegativeButton(
                                        R.string.no
                                    ) { dialog, _ ->
                                        dialog.dismiss()
                                    }.show()
                            } else {
                                Snackbar.make(requireActivity().findViewById(android.R.id.content),
                                    "Enter Payee", Snackbar.LENGTH_SHORT).show()
                            }
                        }

                    }
                }

            }
            android.R.id.home -> {
                if (mode == EditMode.Edit){
                    findNavController().navigate(R.id.action_First3Fragment_to_ChequeDetailFragment)
                }else {
                    activity?.finish()
                }
            }
            else -> {

            }
        }

        // The super result is returned for every path, except an invalid zip, which returns true
        // above.
        return super.onOptionsItemSelected(item)
    }

    /**
     * The binding exists only between onCreateView and onDestroyView. The getter below throws
     * outside that window, so code using binding must not run after the view is destroyed.
     */
    private var _binding: FragmentAddChequeBinding? = null

    private val binding get() = _binding!!

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun applyCustomLabel(labelStore: LabelStore) {
    }

    /**
     * The adapter position is passed as KEY_GUID with Edit mode, to the line-item screen on tab 0
     * or the expense screen on tab 1.
     */
    override fun onItemSelected(model: Any?, position: Int) {
        when(binding.tabLayout.selectedTabPosition) {
            0 -> {
            val bundle = bundleOf("com.jalvovex.core.ui.KEY_GUID" to position, "com.jalvovex.core.ui.KEY_MODE" to EditMode.Edit)
            findNavController().navigate(
                R.id.action_First3Fragment_to_Second3Fragment,
                bundle
            )
             }
            1 -> {
                val bundle = bundleOf("com.jalvovex.core.ui.KEY_GUID" to position, "com.jalvovex.core.ui.KEY_MODE" to EditMode.Edit)
                findNavController().navigate(
                    R.id.action_First3Fragment_to_ChequeAccountAddFragment,
                    bundle
                )
            }
        }
    }

    /**
     * Each call makes a new indeterminate dialog that the user can't cancel; it closes only when
     * an observer dismisses it.
     */
    private fun showProgressDialog(message: String) {
        myLoadingDialog = ProgressDialog(context)
        myLoadingDialog?.apply {
            isIndeterminate = true
            setCancelable(false)
            setMessage(message)
            show()
        }
    }

    /**
     * Appends the answered exception, hands the whole list to the cheque, then validates and
     * resubmits with Put in edit mode or Post otherwise. If validation fails, nothing is sent and
     * the answer stays in the list.
     */
    private fun addUserPrompts() {
        userPrompt.add(serverException!!)
        viewModel.cheque.value?.userPrompts = userPrompt
        if (viewModel.validate()){
            if (mode == EditMode.Edit) {
                showProgressDialog("Updating")
                viewModel.pushToServer(requireContext(), HttpVerb.Put)
            } else {
                showProgressDialog("Saving")
                viewModel.pushToServer(requireContext(), HttpVerb.Post)
            }
        }
    }

    override fun onItemSaved(model: Any?, position: Int) {

    }

    // Checks the entered zip against the zip mask; returns null when it does not fit
    private fun putMask(): Boolean? {
        // The mask and the zip are both stripped to letters and digits, and the mask is cut to the
        // zip's length. Each '9' slot must hold a digit, while other slots accept anything. Mask
        // "99999-9999" with zip "12A45" fails at the third character, shows "Please use 99999-9999
        // format" and returns null. Zip "1234" passes and is stored as "1234". A blank field
        // stores "".
        if (!binding.editTextLeadZip.text.isNullOrBlank()){
            val mask: String? = LabelStore(context).getMaskFor(ModuleNames.communications,"Zip")
            var formatMask = mask!!.replace(Regex("[^a-zA-Z0-9]"), "")
            val zip = binding.editTextLeadZip.text.toString().replace(Regex("[^a-zA-Z0-9]"), "")
            if (formatMask.length > zip.length) formatMask = formatMask.substring(0, zip.length)
            for (i in formatMask.indices) {
                val ci = formatMask[i].toString()
                val t = zip[i].toString()
                if (ci.equals("9", ignoreCase = true) && !NumberUtils.isDigits(t)) {
                    binding.textInputLayoutLeadZip.isErrorEnabled = true
                    binding.textInputLayoutLeadZip.error = "Please use $mask format"
                    return null
                }
            }

            viewModel.cheque.value?.address?.zip = zip
        }
        else {
            viewModel.cheque.value?.address?.zip = ""
        }
        return true
    }

}
