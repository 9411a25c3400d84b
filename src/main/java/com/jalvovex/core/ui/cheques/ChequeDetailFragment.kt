/*
 * Shows one cheque, found by the id passed in the fragment arguments. It shows the amount, date,
 * to-be-printed flag, account balance and line items, and lets the user delete, edit, void with a
 * chosen date, or un-void it. onCreate reads the id and the permission flags. onViewCreated gives
 * the id to ChequeDetailViewModel and starts the fetch. The observers added in onActivityCreated
 * then turn the view model's LiveData into UI. Delete, void and un-void share actionType,
 * deleteBatchEntityListModel and userPrompt. When the server sends back a prompt, the user's
 * answer is added and the same request is sent again, and the deleteFinish observer decides the
 * outcome message.
 */
package com.jalvovex.core.ui.cheques

import android.app.ProgressDialog
import android.content.Intent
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
import android.widget.CheckBox
import android.widget.TextView
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavOptions
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jalvovex.core.R
import com.jalvovex.core.databinding.ChequeDetailFragmentBinding
import com.jalvovex.core.global.CurrencyUtils
import com.jalvovex.core.global.DateUtils
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.UserInteractionDialogUtils
import com.jalvovex.core.global.Utils
import com.jalvovex.core.global.customlabels.LabelStore
import com.jalvovex.core.model.DeleteBatchEntityListModel
import com.jalvovex.core.model.exceptions.ServerException
import com.jalvovex.core.poseidon.storage.crud.CustomFieldsCRUD
import com.jalvovex.core.ui.activitycode.ActivitiesListFragment
import com.jalvovex.core.ui.cheques.viewmodels.ChequeDetailViewModel
import com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView
import com.jalvovex.core.ui.dashboard.DashBoard
import com.jalvovex.core.ui.invoices.CustomFieldEditActivity
import com.jalvovex.core.ui.uiutils.UIutils
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textview.MaterialTextView

/**
 * Must be created through newInstance or given the same argument key, or check_id stays null and
 * the fetch and all actions run with a null id.
 */
class ChequeDetailFragment : Fragment() {

    /**
     * Rebuilt by every delete, void or un-void. addUserPrompts resends this same object, so an
     * action must have assigned it before a server prompt can be answered.
     */
    private lateinit var deleteBatchEntityListModel: DeleteBatchEntityListModel

    private lateinit var viewModel: ChequeDetailViewModel
    /**
     * 0 means delete, 1 void, 2 un-void. It is set when a menu action starts and read later by the
     * deleteFinish observer and by addUserPrompts to pick the toast or the request to resend.
     */
    private var actionType = 0
    private var check_id: String? = null
    /**
     * Replaced on each showProgressDialog call. The serverException and deleteFinish observers
     * dismiss it when a response arrives.
     */
    private var myLoadingDialog: ProgressDialog? = null
    /**
     * Holds the value returned by handleUserSelection for the button the user tapped.
     * addUserPrompts unwraps it with !!, so it must be set first.
     */
    private var serverException: ServerException? = null
    var vieww: View? = null
    /**
     * Both flags stay true unless the security module and its allow_Delete entry are both present.
     */
    private var allowDelete = true
    private var allowUpdate = true
    /**
     * Collects every answer given during one action, so each resend carries all earlier answers.
     * It is cleared when deleteFinish delivers a result.
     */
    var userPrompt: java.util.ArrayList<ServerException> = ArrayList<ServerException>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            check_id = arguments?.getString("com.jalvovex.core.ui.KEY_GUID")
        }
        // allow_Update is read only inside the allow_Delete null check, so a missing allow_Delete
        // leaves both flags at their defaults.
        if (DashBoard.securityModuleModel.checkSecurityModule != null) {
            if (DashBoard.securityModuleModel.checkSecurityModule!!.allow_Delete != null) {
                allowDelete =
                    DashBoard.securityModuleModel.checkSecurityModule!!.allow_Delete!!.isAccessible
                allowUpdate =
                    DashBoard.securityModuleModel.checkSecurityModule!!.allow_Update!!.isAccessible
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Scoped to this fragment, so the same view model instance is returned while the fragment
        // lives.
        viewModel = ViewModelProvider(this).get(ChequeDetailViewModel::class.java)
        val binding = DataBindingUtil.inflate<ChequeDetailFragmentBinding>(
            inflater, R.layout.cheque_detail_fragment,
            container, false
        )
        // Needed so binding expressions that read the view model's LiveData update when values
        // change.
        binding.lifecycleOwner = this
        binding.viewModel = viewModel

        // Without this call the menu with delete, edit, void and un-void is never inflated.
        setHasOptionsMenu(true)

        return binding.root
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.cheque_detail_menu, menu)
    }

    /**
     * Only the home item returns true directly. Every other branch starts its work (a request, a
     * dialog or navigation) and then falls through to super. Results of requests arrive later
     * through the observers, not here.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.delete -> {
                if (allowDelete) {
                    // Delete is a batch of exactly one id with action "Delete". The outcome comes
                    // back through deleteFinish, which closes the screen on success.
                    actionType = 0
                    deleteBatchEntityListModel = DeleteBatchEntityListModel()
                    deleteBatchEntityListModel.entityList = ArrayList()
                    deleteBatchEntityListModel.entityList.add(check_id)
                    deleteBatchEntityListModel.action = "Delete"
                    showProgressDialog("Deleting...")
                    viewModel.deleteByIDs(deleteBatchEntityListModel)
                } else {
                    UIutils.snackBarOfflineMessage(
                        context,
                        view,
                        Enums.SnackBarMessage.security
                    )
                }
            }
            R.id.edit -> {
                if (allowUpdate) {
                    // launchSingleTop keeps a second copy of the add/edit destination from being
                    // pushed if it is already on top. The mode tells that screen to edit this
                    // cheque.
                    val bundle = bundleOf(
                        "com.jalvovex.core.ui.KEY_GUID" to check_id,
                        "com.jalvovex.core.ui.KEY_MODE" to Enums.EditMode.Edit
                    )
                    Navigation.findNavController(requireView())
                        .navigate(
                            R.id.action_First3Fragment_to_ChequeAddFragment,
                            bundle,
                            NavOptions.Builder().setLaunchSingleTop(true).build()
                        )
                }else{
                    UIutils.snackBarOfflineMessage(
                        context,
                        view,
                        Enums.SnackBarMessage.security
                    )
                }
            }
            R.id.unvoidcheck -> {
                // actionType is set before the connectivity check, so it changes even when the
                // offline snackbar is shown instead.
                actionType = 2
                if (Utils.isInternetAvailablity(context)){
                    // The dialog text gets the two placeholder values "selected" and " item(s)".
                    val dialogMsg: String = java.lang.String.format(
                        requireContext().getString(com.jalvovex.core.R.string.dialog_msg_unvoid),
                        "selected",
                        " item(s)"
                    )
                    MaterialAlertDialogBuilder(requireContext()).setTitle(com.jalvovex.core.R.string.alert)
                        .setMessage(dialogMsg)
                        .setPositiveButton(
                            com.jalvovex.core.R.string.yes
                        ) { dialogInterface, i ->
                            val batchReconcile = DeleteBatchEntityListModel()
                            deleteBatchEntityListModel = DeleteBatchEntityListModel()
                            deleteBatchEntityListModel.entityList = ArrayList()
                            deleteBatchEntityListModel.entityList.add(check_id)
                            showProgressDialog("Updating...")
                            // The false flag marks un-void. addUserPrompts uses the same mapping
                            // when it resends (actionType 2 uses false).
                            viewModel.voidChequesByIDs(deleteBatchEntityListModel, false)
                        }.setNegativeButton(
                            com.jalvovex.core.R.string.cancel
                        ) { dialogInterface, i -> dialogInterface.dismiss() }.show()
                }else{
                    UIutils.snackBarOfflineMessage(
                        context,
                        view,
                        Enums.SnackBarMessage.offline
                    )
                }
            }
            R.id.voidcheck -> {
                // Void needs two dialogs: first a yes/no confirmation, then a second dialog with a
                // date layout where the user picks the void date.
                actionType = 1
                if (Utils.isInternetAvailablity(context)){
                val dialogMsg: String = java.lang.String.format(
                    requireContext().getString(com.jalvovex.core.R.string.dialog_msg_void),
                    "selected",
                    " item(s)"
                )
                MaterialAlertDialogBuilder(requireContext()).setTitle(com.jalvovex.core.R.string.alert)
                    .setMessage(dialogMsg)
                    .setPositiveButton(
                        com.jalvovex.core.R.string.yes
                    ) { dialogInterface, i ->
                        val builder = MaterialAlertDialogBuilder(
                            requireActivity()
                        )
                        // Get the layout inflater
                        val inflater = requireActivity().layoutInflater
                        // Inflate and set the layout for the dialog
                        // Pass null as the parent view because its going in the dialog layout
                        builder.setView(inflater.inflate(com.jalvovex.core.R.layout.date_dialog_fragment, null)
                        ) // Add action buttons
                            .setMessage("Please select the date on which you want to void the Check.")
                            .setPositiveButton(
                                com.jalvovex.core.R.string.done
                            ) { dialog1, id ->
                                val coreSpinnerDialogView: CoreSpinnerDialogView? = (dialog1 as AlertDialog)
                                    .findViewById(com.bqecore.R.id.selectionDate)

                                val batchReconcile = DeleteBatchEntityListModel()
                                deleteBatchEntityListModel = DeleteBatchEntityListModel()
                                deleteBatchEntityListModel.entityList = ArrayList()
                                deleteBatchEntityListModel.entityList.add(check_id)

                                // The picked date is formatted with
                                // DateUtils.printAsCoreFormattedString and sent with the one-id
                                // batch. A later resend from addUserPrompts reuses this object, so
                                // the date is kept.
                                deleteBatchEntityListModel.date  = DateUtils.printAsCoreFormattedString(coreSpinnerDialogView?.date!!)

                                showProgressDialog("Updating...")
                                // The true flag marks void, matching actionType 1 in
                                // addUserPrompts.
                                viewModel.voidChequesByIDs(deleteBatchEntityListModel, true)
                            }
                            .setNegativeButton(
                                com.jalvovex.core.R.string.cancel
                            ) { dialog1, id -> dialog1.dismiss() }
                        builder.create()
                        builder.show()

                    }.setNegativeButton(
                        com.jalvovex.core.R.string.cancel
                    ) { dialogInterface, i -> dialogInterface.dismiss() }.show()
                }else{
                    UIutils.snackBarOfflineMessage(
                        context,
                        view,
                        Enums.SnackBarMessage.offline
                    )
                }
            }
            // The home button finishes the hosting activity instead of going back through the
            // navigation graph.
            android.R.id.home -> {
                activity?.finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // When the response offers user buttons, a dialog with up to four buttons is shown. The
        // tapped button's text and the current exception go to handleUserSelection, and the
        // request is resent. Without button options, the message is shown in a snackbar instead.
        viewModel.serverException.observe(viewLifecycleOwner, Observer { it ->
            myLoadingDialog?.dismiss()
            it?.let {
                if (!it.userButtonOptions.isNullOrEmpty()) {
                    var userInteractionDialogUtils = UserInteractionDialogUtils()
                    val uiDialog = userInteractionDialogUtils.showDialog(
                        requireActivity(),
                        it
                    )
                    // All four button listeners work the same way. Only the text of the tapped
                    // button differs, and that text is the user's choice.
                    uiDialog?.findViewById<Button>(R.id.button)?.setOnClickListener {
                        var x = uiDialog?.findViewById<Button>(R.id.button)?.text
                            .toString()
                        serverException =
                            userInteractionDialogUtils.handleUserSelection(x, viewModel.serverException.value)
                        addUserPrompts()
                        uiDialog?.dismiss()
                    }
                    uiDialog?.findViewById<Button>(R.id.button2)?.setOnClickListener {
                        var x = uiDialog?.findViewById<Button>(R.id.button2)?.text
                            .toString()
                        serverException =
                            userInteractionDialogUtils.handleUserSelection(x, viewModel.serverException.value)
                        addUserPrompts()
                        uiDialog?.dismiss()
                    }
                    uiDialog?.findViewById<Button>(R.id.button3)?.setOnClickListener {
                        var x = uiDialog?.findViewById<Button>(R.id.button3)?.text
                            .toString()
                        serverException =
                            userInteractionDialogUtils.handleUserSelection(x, viewModel.serverException.value)
                        addUserPrompts()
                        uiDialog?.dismiss()
                    }
                    uiDialog?.findViewById<Button>(R.id.button4)?.setOnClickListener {
                        var x = uiDialog?.findViewById<Button>(R.id.button4)?.text
                            .toString()
                        serverException =
                            userInteractionDialogUtils.handleUserSelection(x, viewModel.serverException.value)
                        addUserPrompts()
                        uiDialog?.dismiss()
                    }
                } else {
                    myLoadingDialog?.let {
                        if (it.isShowing) {
                            it.dismiss()
                        }
                    }
                    // LENGTH_INDEFINITE keeps the message on screen until the user taps Dismiss.
                    val snackbar = Snackbar.make(
                        requireView(),
                        it.message.toString(),
                        Snackbar.LENGTH_INDEFINITE
                    )
                    snackbar.setAction("Dismiss") { snackbar.dismiss() }.show()
                }
            }
        })

        // Fires after fetchBalance, which the cheque observer calls. The value is formatted with
        // the amount decimal-place setting before it is shown.
        viewModel.accBalance.observe(viewLifecycleOwner, Observer { bal ->
            bal?.let {
                val accountBalanceText =
                    requireView().findViewById<TextView>(R.id.textViewBalanceValue)
                accountBalanceText.text=  CurrencyUtils.formatCurrencyBasedOnLocale(
                    bal.toString(),
                    context,
                    true,
                    false,
                    null,
                    Enums.GlobalSettingDecimalPlaces.Amount,
                    true
                )

            }
        })

        // Each emitted cheque replaces all locally stored custom fields with this cheque's fields.
        // Removal comes first so no fields from an earlier cheque remain. Then the amount, date,
        // print flag and line items are filled in.
        viewModel.cheque.observe(
            viewLifecycleOwner,
            Observer { chequeModel ->
                chequeModel?.let {
                    CustomFieldsCRUD.removeAll(requireContext())
                    CustomFieldsCRUD.insertBulk(requireContext(), it.customFields)
                   var temp = CurrencyUtils.formatCurrencyBasedOnLocale(
                        chequeModel.amount.toString(), context, true, false, null, Enums.GlobalSettingDecimalPlaces.Amount, true)
                    requireView().findViewById<TextView>(R.id.textViewAmountValue).text = temp

                    // Asks for the balance of the cheque's account on every cheque update, so each
                    // refetch also refreshes the balance.
                    viewModel.fetchBalance(chequeModel.account_ID, requireContext())
                    // Only printStatus 1 checks the box. Any other value clears it.
                    if(chequeModel.printStatus == 1){
                        requireView().findViewById<CheckBox>(R.id.cbToBePrinted).isChecked = true
                    }else{
                        requireView().findViewById<CheckBox>(R.id.cbToBePrinted).isChecked = false
                    }
                    requireView().findViewById<TextView>(R.id.textViewDateValue).text = DateUtils.parseAndFormatAsMediumDate(chequeModel.checkDate, context)

                    // Bill payments hide the tabs and list bill-payment lines under a header.
                    // Other cheques list the lines of the selected tab.
                    if(chequeModel.isBillPayment){
                        requireView().findViewById<TabLayout>(R.id.tabLayout).visibility = View.GONE
                        requireView().findViewById<MaterialTextView>(R.id.lineItemsHeader).visibility = View.VISIBLE

                        // Lines whose myState equals the Deleted ordinal are dropped. A null
                        // myState is kept. With no lines, or no cheque value, an empty list is
                        // shown.
                        val x = viewModel.cheque.value?.billPaymentLineItem?.
                        filter { it.myState == null || it.myState != Enums.MyState.Deleted.ordinal } ?: ArrayList()
                        val adapter = BillPaymentLineItemRecyclerViewAdapter(requireContext(), x, null)
                        requireView().findViewById<RecyclerView>(R.id.rvItems).adapter = adapter
                        requireView().findViewById<RecyclerView>(R.id.rvItems).layoutManager = LinearLayoutManager(
                            context,
                            LinearLayoutManager.VERTICAL,
                            false
                        )
                    }else if (requireView().findViewById<TabLayout>(R.id.tabLayout).selectedTabPosition == 1) {
                    val x = chequeModel.expenseLineItem?.
                    filter { it.myState == null || it.myState != Enums.MyState.Deleted.ordinal } ?: ArrayList()
                    val adapter = ChequeExpenseItemsRecyclerViewAdapter(requireContext(), x, null)
                    requireView().findViewById<RecyclerView>(R.id.rvItems).adapter = adapter
                    requireView().findViewById<RecyclerView>(R.id.rvItems).layoutManager = LinearLayoutManager(
                        context,
                        LinearLayoutManager.VERTICAL,
                        false
                    )
                    }else{
                    val x = chequeModel.checkItems?.
                    filter { it.myState == null || it.myState != Enums.MyState.Deleted.ordinal } ?: ArrayList()
                    val adapter = ChequesLineItemRecyclerViewAdapter(requireContext(), x, null)
                    requireView().findViewById<RecyclerView>(R.id.rvItems).adapter = adapter
                    requireView().findViewById<RecyclerView>(R.id.rvItems).layoutManager = LinearLayoutManager(
                        context,
                        LinearLayoutManager.VERTICAL,
                        false
                    )
                    }
                }
            })


        // Handles the result of delete, void and un-void alike. Every entry in the returned list
        // counts as a failure, keyed by entity_ID. associate keeps only the last message for a
        // repeated id. An empty list means success.
        viewModel.deleteFinish.observe(viewLifecycleOwner, Observer { it ->

            it?.let {
                // Clearing here means the next action starts with no answers from earlier prompts.
                userPrompt.clear()
                if (myLoadingDialog?.isShowing == true) {
                    myLoadingDialog?.dismiss()
                }

                var s1 = ""
                val s = it.associate { Pair(it.entity.entity_ID, it.error.message) }

                if (s.isNotEmpty()) {
                    for (k in s.keys) {
                        // Each failure adds one HTML fragment that pairs the cheque's check number
                        // (or "" if none) with the error message. With one id per batch this is
                        // usually a single fragment.
                        s1 += ActivitiesListFragment.formatAsHtml(
                            viewModel.cheque.value?.checkNumber ?: "",
                            s[k]!!
                        )
                    }
                    // Resetting to null keeps the same result from being shown again when an
                    // observer re-attaches. The null emission is ignored by the let.
                    viewModel.deleteFinish.value = null
                    showSavedDialog(s1)
                } else {
                    viewModel.deleteFinish.value = null
                    // actionType picks the success toast: 0 delete, 1 void, 2 un-void.
                    when (actionType) {
                        0 -> Toast.makeText(
                            context,
                            R.string.delete_success_message,
                            Toast.LENGTH_SHORT
                        ).show()
                        1 ->  Toast.makeText(
                            context, "Check void Successful",
                            Toast.LENGTH_SHORT
                        ).show()
                        2 ->  Toast.makeText(
                            context, "Check un-void Successful",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    // Only a successful delete closes the screen. After void or un-void the user
                    // stays on it.
                    if (actionType == 0) {
                        activity?.finish()
                    }
                }
            }
        })

        // Each non-null LabelStore emitted by the view model is passed to applyCustomLabel.
        viewModel.labelStore.observe(viewLifecycleOwner, Observer {
            it?.let {
                applyCustomLabel(it)
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        vieww = view

        // Tied to viewLifecycleOwner, so the callback is removed with the view. While it is
        // active, back always finishes the activity.
        val callback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                activity?.finish()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)

        // Opens the custom field editor when the end drawable of the "Edit" label is touched
        requireView().findViewById<MaterialTextView>(R.id.buttonCustomFieldEdit).setOnTouchListener(View.OnTouchListener { _, motionEvent ->
            if (motionEvent.action == MotionEvent.ACTION_DOWN) {
                // A tap counts only at the end drawable's edge. For example, with right = 600 and
                // a drawable width of 48, only rawX ≥ 552 opens the editor.
                if (motionEvent.rawX >= requireView().findViewById<MaterialTextView>(R.id.buttonCustomFieldEdit).right - requireView().findViewById<MaterialTextView>(
                        R.id.buttonCustomFieldEdit
                    ).compoundDrawables[2].bounds.width()) {
                    val intent = Intent(activity, CustomFieldEditActivity::class.java)
                    intent.putExtra("com.jalvovex.core.ui.KEY_GUID", check_id)
                    intent.putExtra("com.jalvovex.core.ui.KEY_MODULE", Enums.ModuleNames.Check)
                    startActivity(intent)
                }
            }
            // Returning false leaves the touch unconsumed, so the view's normal touch handling
            // still runs.
            false
        })

        // The id must be set before fetchEntity so the view model knows which cheque to load. The
        // observers added later in onActivityCreated still get the latest value, because LiveData
        // replays it.
        viewModel.check_id.value = check_id
        viewModel.fetchEntity(requireContext())
        // Each tab change builds a new adapter from the current cheque value, using the same
        // deleted-line filter as the cheque observer. Position 0 shows cheque items and 1 shows
        // expense lines. Reselect and unselect do nothing.
        requireView().findViewById<TabLayout>(R.id.tabLayout).addOnTabSelectedListener(object:
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                when(tab?.position){
                    0 ->{
                        val x = viewModel.cheque.value?.checkItems?.filter { it.myState == null || it.myState != Enums.MyState.Deleted.ordinal } ?: ArrayList()
                        val adapter = ChequesLineItemRecyclerViewAdapter(requireContext(), x, null)
                        requireView().findViewById<RecyclerView>(R.id.rvItems).adapter = adapter
                        requireView().findViewById<RecyclerView>(R.id.rvItems).layoutManager = LinearLayoutManager(
                            context,
                            LinearLayoutManager.VERTICAL,
                            false
                        )
                    }
                    1 ->{
                        val x = viewModel.cheque.value?.expenseLineItem?.filter { it.myState == null || it.myState != Enums.MyState.Deleted.ordinal } ?: ArrayList()
                        val adapter = ChequeExpenseItemsRecyclerViewAdapter(requireContext(), x, null)
                        requireView().findViewById<RecyclerView>(R.id.rvItems).adapter = adapter
                        requireView().findViewById<RecyclerView>(R.id.rvItems).layoutManager = LinearLayoutManager(
                            context,
                            LinearLayoutManager.VERTICAL,
                            false
                        )
                    }
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

        })
    }



    /**
     * Renders the HTML built from the failures in deleteFinish. The dismiss button has no extra
     * action beyond closing the dialog.
     */
    private fun showSavedDialog(errorList: String) {
        MaterialAlertDialogBuilder(requireContext()).setCancelable(true)
            .setTitle(R.string.batch_delete_alert_title)
            .setNegativeButton(R.string.dismiss) { dialog, which ->
            }
            .setMessage(Html.fromHtml(errorList))
            .show()
    }

    /**
     * Adds the latest answer to the list and attaches the whole list to the last request object.
     * It then resends that request according to actionType: 0 deletes, 1 voids (true) and 2
     * un-voids (false).
     */
    private fun addUserPrompts() {
        userPrompt.add(
            serverException!!
        )
        deleteBatchEntityListModel.userPrompts = userPrompt

        when (actionType) {
            0 -> {
                showProgressDialog("Deleting...")
                viewModel.deleteByIDs(deleteBatchEntityListModel)
            }
            1 -> {
                showProgressDialog("Updating...")
                viewModel.voidChequesByIDs(deleteBatchEntityListModel, true)
            }
            2 -> {
                showProgressDialog("Updating...")
                viewModel.voidChequesByIDs(deleteBatchEntityListModel, false)
            }
        }
    }

    /**
     * A new dialog is created on each call and the field now points to it. It cannot be cancelled
     * by the user, so it stays until an observer dismisses it.
     */
    private fun showProgressDialog(s: String) {
        myLoadingDialog = ProgressDialog(context)
        myLoadingDialog?.isIndeterminate = true
        myLoadingDialog?.setCancelable(false)
        myLoadingDialog?.setMessage(s)
        myLoadingDialog?.show()
    }

    companion object {

        @JvmStatic
        fun newInstance(guid: String) = ChequeDetailFragment().apply {
            arguments = Bundle().apply {
                putString("com.jalvovex.core.ui.KEY_GUID", guid)
            }
        }
    }

    /**
     * Reloads the cheque whenever the fragment resumes, for example after returning from the edit
     * screen or the custom field editor. On first display this runs after the fetch in
     * onViewCreated, so the cheque is loaded twice.
     */
    override fun onResume() {
        super.onResume()
        viewModel.fetchEntity(requireContext())
    }

    /**
     * Called by the labelStore observer with each non-null LabelStore.
     */
    fun applyCustomLabel(currentTextDisplayLabelStore: LabelStore) {
    }
}
