/*
 * Shows one credit card transaction (a charge, refund or bill payment) loaded by its GUID, and
 * lets the user refresh it, open its custom fields, edit it or delete it. onCreate builds a view
 * model over the credit card repository, and onCreateView then observes its LiveData. The entity
 * fills the binding and starts an account balance fetch, errors stop the refresh spinner, and
 * delete results either close the activity or list the failures. A delete may come back with a
 * server exception that carries button options. The chosen answer is added to userPrompt and the
 * same delete request is sent again with all answers so far, until a result arrives and the list
 * is cleared.
 */
package com.jalvovex.core.ui.creditcards

import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavOptions
import androidx.navigation.Navigation
import com.jalvovex.core.R
import com.jalvovex.core.crm.ServiceLocator
import com.jalvovex.core.crm.viewmodel.CRMViewModelFactory
import com.jalvovex.core.databinding.FragmentCcDetailBinding
import com.jalvovex.core.global.CurrencyUtils
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.UserInteractionDialogUtils
import com.jalvovex.core.global.Utils
import com.jalvovex.core.model.DeleteBatchEntityListModel
import com.jalvovex.core.model.exceptions.ServerException
import com.jalvovex.core.ui.activitycode.ActivitiesListFragment
import com.jalvovex.core.ui.cheques.BillPaymentLineItemRecyclerViewAdapter
import com.jalvovex.core.ui.cheques.CommunicationDelegate
import com.jalvovex.core.ui.dashboard.DashBoard
import com.jalvovex.core.ui.invoices.CustomFieldEditActivity
import com.jalvovex.core.ui.uiutils.UIutils
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textview.MaterialTextView

class CreditCardDetailViewFragment : Fragment(), View.OnClickListener, CommunicationDelegate {
    /**
     * Created in onCreate; every later use goes through a safe call, so nothing runs against it
     * before then.
     */
    private var viewModel: CreditCardDetailViewModel? = null
    /**
     * GUID of the shown record, read from the arguments in onCreate and reused for the repository,
     * the custom field editor, edit navigation and the delete request.
     */
    private lateinit var entityID: String
    private var myLoadingDialog: ProgressDialog? = null
    /**
     * Holds the dialog last built by showProgressDialog, so each new message replaces the previous
     * one and the observers can close it.
     */
    private var myAlertDialog: AlertDialog? = null
    private lateinit var dialogBuilder: MaterialAlertDialogBuilder
    private lateinit var deleteConfirmationDialogBuilder: MaterialAlertDialogBuilder
    /**
     * Built only when the user confirms a delete; addUserPrompts sends this same object again, so
     * a prompt answer has to follow a confirmed delete.
     */
    private lateinit var deleteBatchEntityListModel: DeleteBatchEntityListModel
    /**
     * Result of handleUserSelection for the button the user last pressed; addUserPrompts appends
     * it to userPrompt.
     */
    private var serverException: ServerException? = null
    /**
     * Collects every prompt answer given during one delete, so each retry carries all earlier
     * answers; it is cleared once deleteFinish delivers a result.
     */
    var userPrompt:ArrayList<ServerException> = arrayListOf()
    companion object {
        // The GUID goes into the arguments bundle under the same key that onCreate reads, so the
        // id survives the fragment being recreated.
        fun newInstance(_id: String?): CreditCardDetailViewFragment {
            val fragment = CreditCardDetailViewFragment()
            val args = Bundle()
            args.putString("com.jalvovex.core.ui.KEY_GUID", _id)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // A missing GUID string becomes an empty id rather than null.
            entityID = requireArguments().getString("com.jalvovex.core.ui.KEY_GUID") ?: ""
        }
        // The repository is tied to the CreditCard module and this entity id, so the view model
        // fetches and deletes only this record.
        val repository = ServiceLocator.instance(requireContext())
            .getRepository(Enums.ModuleNames.CreditCard, entityID, null)
        val viewModelFactory = CRMViewModelFactory(repository)
        // Scoping the view model to the fragment keeps its LiveData across view recreation; the
        // observers below are bound to viewLifecycleOwner, so they detach with each view.
        viewModel = ViewModelProvider(this, viewModelFactory)[CreditCardDetailViewModel::class.java]
        // Shared builder that showProgressDialog reuses for both the "Deleting..." message and the
        // failure report.
        dialogBuilder = MaterialAlertDialogBuilder(requireContext())
        // Initialize the delete confirmation dialog builder
        deleteConfirmationDialogBuilder = MaterialAlertDialogBuilder(requireContext())
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding: FragmentCcDetailBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_cc_detail, container, false
        )
        binding.lifecycleOwner = this
        // A fetch starts every time the view is created, and the spinner set below stays on until
        // the ccModel or exception observer turns it off.
        viewModel?.fetchEntity()
        setHasOptionsMenu(true)

        binding.swipeRefreshLayoutDetail.isRefreshing = true
        binding.swipeRefreshLayoutDetail.setOnRefreshListener {
            // When offline, no fetch is made and only a snackbar is shown.
            if (Utils.isInternetAvailablity(context)) {
                viewModel?.fetchEntity()
                binding.swipeRefreshLayoutDetail.isRefreshing = true
            } else {
                Snackbar.make(requireView(), R.string.offline_message, Snackbar.LENGTH_SHORT)
                    .show()
            }
        }
        // If no security model or custom field rule is loaded, access defaults to allowed; only an
        // explicit false hides the button.
        val isAccessible =
            DashBoard.securityModuleModel?.creditCardSecurityModule?.allow_Access_To_Custom_Fields?.isAccessible
                ?: true
        if (!isAccessible) {
            binding.buttonCustomFieldEdit.visibility = View.GONE
        }
        // Opens the custom field editor when the end drawable is touched
        binding.buttonCustomFieldEdit.setOnTouchListener { _, event ->
            val DRAWABLE_END = 2
            if (event.action == MotionEvent.ACTION_DOWN) {
                // Index 2 of compoundDrawables is the right-hand slot. A press counts as a tap on
                // the icon when its x is at least the view's right edge minus the icon width: with
                // right 1000 and width 48, any rawX of 952 or more opens the editor.
                if (event.rawX >= (requireView().findViewById<MaterialTextView>(R.id.buttonCustomFieldEdit).right - requireView().findViewById<MaterialTextView>(
                        R.id.buttonCustomFieldEdit
                    ).compoundDrawables[DRAWABLE_END].bounds.width())
                ) {
                    // The editor gets both the record GUID and the module name so it can load this
                    // record's custom fields.
                    val intent = Intent(activity, CustomFieldEditActivity::class.java)
                    intent.putExtra(
                        "com.jalvovex.core.ui.KEY_GUID",
                        entityID
                    )
                    intent.putExtra("com.jalvovex.core.ui.KEY_MODULE", Enums.ModuleNames.CreditCard)
                    startActivity(intent)
                }
            }
            // Returning false leaves the touch unconsumed, so the view's normal touch handling
            // still runs.
            false
        }
        (activity as AppCompatActivity).supportActionBar?.subtitle = "Credit Card Detail"
        viewModel?.ccModel?.observe(viewLifecycleOwner) {
            if (it != null) {
                (activity as AppCompatActivity).supportActionBar?.subtitle = "Credit Card Detail"
                // Subtitle follows the type ordinal; any value that is not RefundCredit or
                // BillPayment, PurchaseCharge included, shows "Charge".
                val type = it.type
                (activity as AppCompatActivity).supportActionBar?.subtitle = if (type == CreditCardType.PurchaseCharge.ordinal){
                    "Charge"
                }else if (type == CreditCardType.RefundCredit.ordinal){
                    "Refund"
                }else if (type == CreditCardType.BillPayment.ordinal){
                    "Payment"
                }else{
                    "Charge"
                }
                binding.swipeRefreshLayoutDetail.isRefreshing = false
                val accountID = it.account_ID
                if (accountID != null) {
                    // The balance arrives separately through accountCC; a record with no account
                    // id leaves the balance text untouched.
                    viewModel?.fetchAccountBalance(accountID)
                }
                // Assigning the model lets the layout's data binding expressions fill the static
                // fields; the lists, totals, memo and reference number are set by hand below.
                binding.vmCreditCard = it
                if (it.type == CreditCardType.BillPayment.ordinal) {
                    binding.lineItemsHeader.text = "Bills"

                    val billPaymentLineItemList =
                        it.billPaymentLineItem?.filter { it.myState != Enums.MyState.Deleted.ordinal }
                            ?: arrayListOf()
                    binding.rvCCItems.adapter = BillPaymentLineItemRecyclerViewAdapter(
                        requireContext(),
                        billPaymentLineItemList,
                        null
                    )

                    // Each billAmount is converted to Double and a null one adds 0, so amounts
                    // 120.5, null and 30 give 150.5 before locale formatting.
                    var lineItemTotal = 0.0
                    billPaymentLineItemList.forEach { item ->
                        lineItemTotal += item.billAmount?.toDouble() ?: 0.0
                    }
                    binding.rvCCLineItemTotal.text = CurrencyUtils.formatCurrencyBasedOnLocale(
                        lineItemTotal.toString(),
                        context,
                        true,
                        false,
                        null,
                        Enums.GlobalSettingDecimalPlaces.Amount,
                        true
                    )
                    // Bill payments have no expense account lines, so that list, its header and
                    // its total are hidden.
                    binding.rvCCAccountItems.visibility = View.GONE
                    binding.lblAccountLinesHeader.visibility = View.GONE
                    binding.lblTotalAccount.visibility = View.GONE
                    binding.tvCCType.text = "Bill Payment"
                }
                else {
                    // Outside bill payments, only PurchaseCharge reads "Purchase/Charge"; every
                    // other type is labelled "Refund/Credit".
                    binding.tvCCType.text =  if (type == CreditCardType.PurchaseCharge.ordinal){
                        "Purchase/Charge"
                    }else{
                        "Refund/Credit"
                    }
                    val lineItemList: ArrayList<CreditCardLineItem> = it.lineItems ?: arrayListOf()

                    binding.rvCCItems.adapter = CreditCardLineItemsRVAdapter(
                        lineItemList,
                        requireContext(),
                        this@CreditCardDetailViewFragment
                    )

                    //accounts data
                    val expenseItemList: ArrayList<CreditCardAccountLineItem> =
                        it.expenseLineItems ?: arrayListOf()
                    binding.rvCCAccountItems.adapter = CreditCardAccountItemsRVAdapter(
                        expenseItemList,
                        requireContext(),
                        this@CreditCardDetailViewFragment
                    )
                    // Item and expense totals are summed separately from the raw lists, with null
                    // amounts counted as 0, and each is formatted to the Amount decimal-place
                    // setting.
                    var lineItemTotal = 0.0
                    it.lineItems?.forEach { item ->
                        lineItemTotal += item.amount ?: 0.0
                    }
                    binding.rvCCLineItemTotal.text = CurrencyUtils.formatCurrencyBasedOnLocale(
                        lineItemTotal.toString(),
                        context,
                        true,
                        false,
                        null,
                        Enums.GlobalSettingDecimalPlaces.Amount,
                        true
                    )

                    var expenseTotal = 0.0
                    it.expenseLineItems?.forEach { item ->
                        expenseTotal += item.amount ?: 0.0
                    }
                    binding.rvCCAccountLineItemTotal.text =
                        CurrencyUtils.formatCurrencyBasedOnLocale(
                            expenseTotal.toString(),
                            context,
                            true,
                            false,
                            null,
                            Enums.GlobalSettingDecimalPlaces.Amount,
                            true
                        )
                }
                if (!it.memo.isNullOrBlank()) {

                    // A memo containing "<script>" is shown as its raw text; any other memo goes
                    // through convertHtmlToText first.
                    if (it.memo?.contains("<script>") == true) {
                        binding.textViewVBMemo.text = it.memo
                    } else {
                        binding.textViewVBMemo.text = UIutils.convertHtmlToText(it.memo)
                    }
                    // From API 23 setTextAppearance takes only the style; older versions need the
                    // context overload.
                    if (Build.VERSION.SDK_INT >= 23) {
                        binding.textViewVBMemo.setTextAppearance(R.style.TextViewDetail)
                    } else {
                        binding.textViewVBMemo.setTextAppearance(
                            requireContext(),
                            R.style.TextViewDetail
                        )
                    }
                } else {
                    // Empty or blank fields get a placeholder built from the field label instead
                    // of staying blank.
                    binding.textViewVBMemo.text = UIutils.bindValueForEmptyView("Memo")
                }

                if (!it.number.isNullOrBlank()) {
                    binding.tvCCRefNum.text = it.number
                } else {
                    binding.tvCCRefNum.text = UIutils.bindValueForEmptyView("Reference Number")
                }

            }
        }
        // A fetch error stops the spinner and shows the message as a toast; null values are
        // ignored.
        viewModel?.exception?.observe(viewLifecycleOwner) {
            if (it != null) {
                binding.swipeRefreshLayoutDetail.isRefreshing = false
                Toast.makeText(context, it, Toast.LENGTH_SHORT).show()
            }
        }
        // The balance value is converted to Double and then formatted to the Amount decimal-place
        // setting.
        viewModel?.accountCC?.observe(viewLifecycleOwner) {
            if (it != null) {
                binding.tvCCAmountBalance.text = CurrencyUtils.formatCurrencyBasedOnLocale(
                    it.toDouble().toString(),
                    context,
                    true,
                    false,
                    null,
                    Enums.GlobalSettingDecimalPlaces.Amount,
                    true
                )
            }
        }
        viewModel?.serverException?.observe(viewLifecycleOwner) {
            // Any open dialog is closed first, even when the value is null, so a cleared exception
            // also closes the "Deleting..." dialog.
            myLoadingDialog?.dismiss()
            myAlertDialog?.dismiss()
            if (it == null) {
                return@observe
            }

            val userOptions = it.userButtonOptions
            // With button options, the server is asking a question. Each of the four buttons sends
            // its own label as the answer, and any button missing from the dialog layout is
            // skipped by the safe call.
            if (!userOptions.isNullOrEmpty()){
                val handler = UserInteractionDialogUtils()
                val dialog = handler.showDialog(requireActivity(), it)

                dialog.findViewById<Button>(R.id.button)?.setOnClickListener {
                    val userInput = dialog.findViewById<Button>(R.id.button)?.text.toString()
                    // The answer is matched against the exception currently held by the view
                    // model, not the one captured when the dialog opened.
                    serverException  = handler.handleUserSelection(userInput, viewModel?.serverException?.value)
                    addUserPrompts()
                    dialog.dismiss()
                }
                dialog.findViewById<Button>(R.id.button2)?.setOnClickListener {
                    val userInput = dialog.findViewById<Button>(R.id.button2)?.text.toString()
                    serverException  = handler.handleUserSelection(userInput, viewModel?.serverException?.value)
                    addUserPrompts()
                    dialog.dismiss()
                }
                dialog.findViewById<Button>(R.id.button3)?.setOnClickListener {
                    val userInput = dialog.findViewById<Button>(R.id.button3)?.text.toString()
                    serverException  = handler.handleUserSelection(userInput, viewModel?.serverException?.value)
                    addUserPrompts()
                    dialog.dismiss()
                }
                dialog.findViewById<Button>(R.id.button4)?.setOnClickListener {
                    val userInput = dialog.findViewById<Button>(R.id.button4)?.text.toString()
                    serverException  = handler.handleUserSelection(userInput, viewModel?.serverException?.value)
                    addUserPrompts()
                    dialog.dismiss()
                }

            }else{
                if (myLoadingDialog?.isShowing == true) {
                    myLoadingDialog?.dismiss()
                }
                // Without options the error is final; the snackbar stays until the user dismisses
                // it.
                val snackBar = Snackbar.make(requireView(), it.message.toString(), Snackbar.LENGTH_INDEFINITE)
                snackBar.setAction("Dismiss") {
                    snackBar.dismiss()
                }
                snackBar.show()
            }

        }
        viewModel?.deleteFinish?.observe(viewLifecycleOwner){
            if (it!=null){
                // A result ends the prompt cycle, so answers from this delete are not sent with a
                // later one.
                userPrompt.clear()
                myAlertDialog?.dismiss()
                if (myLoadingDialog?.isShowing == true) {
                    myLoadingDialog?.dismiss()
                }
                // One entry per failed entity id maps to its error message; duplicate ids keep the
                // last message. An empty list means every entity was deleted.
                val statuses = it.associate {
                    it.entity.entity_ID to it.error.message
                }

                if (statuses.isNotEmpty()){
                    var msg = ""
                    // Each failure line uses the shown record's display account, because the
                    // request only ever holds this one id.
                    statuses.keys.forEach { key ->
                        val displayAccountStr = viewModel?.ccModel?.value?.displayAccount ?: ""
                        msg += ActivitiesListFragment.formatAsHtml(displayAccountStr, statuses[key]!!)
                    }
                    // Resetting the value to null stops the same result from being handled again
                    // when the observer reattaches, since null is ignored above.
                    viewModel?.deleteFinish?.value = null
                    showProgressDialog(msg)
                }else{
                    viewModel?.deleteFinish?.value = null

                    // Success closes the host activity, because the shown record no longer exists.
                    Toast.makeText(context,"Record deleted successfully.",Toast.LENGTH_SHORT).show()
                    activity?.finish()
                }
            }
        }
        return binding.root
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The host's example item is removed and the vendor bill detail menu is reused, so edit
        // and delete keep that menu's item ids.
        menu.removeItem(R.id.activity_menu_item_example)
        inflater.inflate(R.menu.menu_vendorbill_detail, menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // Preview from the reused menu does not apply here and is hidden each time the menu is
        // prepared.
        menu.findItem(R.id.menu_item_vb_preview)?.isVisible = false
        super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Home closes the whole host activity rather than popping the back stack.
            android.R.id.home ->
                // this will close the host activity on clicking back button
                activity?.finish()

            R.id.menu_item_vendorbill_edit ->
                if (Utils.isInternetAvailablity(context)) {
                    // Editing needs a connection and the allow_Update rule; as with custom fields,
                    // a missing rule counts as allowed.
                    val isAccessible =
                        DashBoard.securityModuleModel?.creditCardSecurityModule?.allow_Update?.isAccessible
                            ?: true
                    if (isAccessible) {
                        // Single-top stops a second copy of the edit screen being stacked by
                        // repeated taps; the bundle opens it in Edit mode for the same GUID.
                        val navOptions = NavOptions.Builder().setLaunchSingleTop(true).build()
                        val bundle = bundleOf(
                            "com.jalvovex.core.ui.KEY_GUID" to entityID,
                            "com.jalvovex.core.ui.KEY_MODE" to Enums.EditMode.Edit
                        )

                        val controller = Navigation.findNavController(requireView())
                        controller.navigate(
                            R.id.action_creditCardPagerFragment_to_addCreditCardFragment,
                            bundle,
                            navOptions
                        )
                    } else {
                        UIutils.snackBarOfflineMessage(
                            context,
                            view,
                            Enums.SnackBarMessage.security
                        )
                    }
                } else {
                    UIutils.snackBarOfflineMessage(
                        context,
                        view,
                        Enums.SnackBarMessage.offlineEditMessage
                    )
                }

            R.id.menu_item_vendorbill_delete -> {
                if (Utils.isInternetAvailablity(context)) {
                    val isAccessible =
                        DashBoard.securityModuleModel?.creditCardSecurityModule?.allow_Delete?.isAccessible
                            ?: true
                    if (isAccessible) {
                        // Nothing is sent until the user confirms. Yes builds a fresh request
                        // holding only this id with action "Delete", shows progress and calls
                        // deleteByIDs; the outcome comes back through the deleteFinish or
                        // serverException observers.
                        val builder = MaterialAlertDialogBuilder(requireContext())
                            .setTitle("Delete confirmation")
                            .setMessage(requireContext().getString(R.string.delete_confirmation))
                            .setPositiveButton(R.string.yes) { _, _ ->
                                deleteBatchEntityListModel = DeleteBatchEntityListModel()
                                deleteBatchEntityListModel.entityList = arrayListOf(entityID)
                                deleteBatchEntityListModel.action = "Delete"
                                showProgressDialog("Deleting...")
                                viewModel?.deleteByIDs(deleteBatchEntityListModel)
                            }
                            .setNegativeButton(R.string.cancel) { dialogInterface, _ ->
                                dialogInterface.dismiss()
                            }
                        builder.show()
                    } else {
                        UIutils.snackBarOfflineMessage(
                            context,
                            view,
                            Enums.SnackBarMessage.security
                        )
                    }
                } else {
                    // If The Internet Is Not Available.
                    UIutils.snackBarOfflineMessage(
                        context,
                        view,
                        Enums.SnackBarMessage.offlineDeleteMessage
                    )
                }
            }

            else -> return false
        }
        // Returning true marks the edit, delete and home items as handled; any other item returns
        // false above so other handlers can take it.
        return true
    }

    override fun onClick(view: View) {

    }

    /**
     * Both line item adapters get this fragment as their delegate; their selection and save
     * callbacks do nothing here.
     */
    override fun onItemSelected(model: Any?, position: Int) {

    }

    override fun onItemSaved(model: Any?, position: Int) {

    }
    private fun addUserPrompts() {
        // The new answer joins all earlier ones, and the whole list is attached before the same
        // delete request is sent again.
        userPrompt.add(serverException!!)
        deleteBatchEntityListModel.userPrompts = userPrompt

            showProgressDialog("Deleting...")

            viewModel?.deleteByIDs(
                deleteBatchEntityListModel,
            )

    }
    private fun showProgressDialog(msg:String) {
        myAlertDialog?.dismiss()
        // Each call dismisses the previous dialog and shows a new one from the shared builder. The
        // message is parsed as HTML, so failure lines from formatAsHtml keep their markup, and the
        // dismiss button closes the activity.
        myAlertDialog = dialogBuilder
            .setCancelable(true)
            .setTitle(R.string.batch_delete_alert_title)
            .setNegativeButton(R.string.dismiss) { _, _ ->
                requireActivity().finish()
            }
            .setMessage(Html.fromHtml(msg))
            .show()
    }
}
