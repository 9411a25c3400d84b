/*
 * Shows one general journal entry, chosen by a GUID argument, and lets the user delete it or open
 * it for editing. onCreate builds a fragment-scoped view model for that ID. onCreateView starts
 * the fetch and observes the view model's LiveData to fill the binding, line items and
 * debit/credit totals, and to report errors and delete results. The delete menu item builds
 * deleteBatchEntityListModel and sends it. When the server replies with button options, each
 * answer is added to userPrompt and the same request is sent again, so a delete must already have
 * been started before a prompt is answered.
 */
package com.jalvovex.core.ui.generaljournal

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
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavOptions
import androidx.navigation.Navigation
import com.jalvovex.core.R
import com.jalvovex.core.crm.ServiceLocator
import com.jalvovex.core.crm.viewmodel.CRMViewModelFactory
import com.jalvovex.core.databinding.FragmentGjDetailBinding
import com.jalvovex.core.global.CurrencyUtils
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.UserInteractionDialogUtils
import com.jalvovex.core.global.Utils
import com.jalvovex.core.model.DeleteBatchEntityListModel
import com.jalvovex.core.model.exceptions.ServerException
import com.jalvovex.core.ui.activitycode.ActivitiesListFragment
import com.jalvovex.core.ui.cheques.CommunicationDelegate
import com.jalvovex.core.ui.dashboard.DashBoard
import com.jalvovex.core.ui.invoices.CustomFieldEditActivity
import com.jalvovex.core.ui.uiutils.UIutils
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textview.MaterialTextView

class GeneralJournalDetailViewFragment : Fragment(), View.OnClickListener,
    CommunicationDelegate {


    /**
     * Collects the ServerException answers the user picks during one delete round. Every resend
     * carries all of them as userPrompts, and the list is cleared when a delete result arrives.
     */
    var userPrompt: ArrayList<ServerException> = ArrayList()
    private var myLoadingDialog: ProgressDialog? = null
    private var viewModel: GeneralJournalDetailViewModel? = null
    private lateinit var entityID: String

    /**
     * Holds what handleUserSelection returned for the last button pressed. addUserPrompts reads it
     * with !!, so each button listener sets it before calling that method.
     */
    private var serverException: ServerException? = null
    /**
     * Set by the delete confirmation and reused by addUserPrompts, so each resend keeps the same
     * entity list and action and adds the prompts gathered so far.
     */
    private lateinit var deleteBatchEntityListModel: DeleteBatchEntityListModel
    /**
     * One builder is shared by every showProgressDialog call, so each call sets the title, button
     * and message again before show.
     */
    private lateinit var dialogBuilder: MaterialAlertDialogBuilder
    private lateinit var deleteConfirmationDialogBuilder: MaterialAlertDialogBuilder

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // A missing key falls back to an empty ID rather than null.
            entityID = requireArguments().getString("com.jalvovex.core.ui.KEY_GUID") ?: ""
        }
        // The repository is keyed by module and entity ID. ViewModelProvider(this) scopes the view
        // model to this fragment, so the same instance returns across configuration changes.
        val repository = ServiceLocator.instance(requireContext())
            .getRepository(Enums.ModuleNames.GeneralJournal, entityID, null)
        viewModel = ViewModelProvider(
            this,
            CRMViewModelFactory(repository)
        )[GeneralJournalDetailViewModel::class.java]
        dialogBuilder = MaterialAlertDialogBuilder(requireContext())
        deleteConfirmationDialogBuilder = MaterialAlertDialogBuilder(requireContext())

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        val binding = DataBindingUtil.inflate<FragmentGjDetailBinding>(
            inflater,
            R.layout.fragment_gj_detail,
            container, false
        )
        // Binding expressions that read LiveData only update when the binding has a lifecycle
        // owner.
        binding.lifecycleOwner = this
        // The fetch runs on every view creation. The spinner stays on until the ccModel or
        // exception observer switches it off.
        viewModel?.fetchEntity()
        binding.swipeRefreshLayoutDetail.isRefreshing = true
        setHasOptionsMenu(true)
        binding.swipeRefreshLayoutDetail.setOnRefreshListener {
            if (Utils.isInternetAvailablity(context)) {
                viewModel?.fetchEntity()
                binding.swipeRefreshLayoutDetail.isRefreshing = true
            } else {
                Snackbar.make(requireView(), R.string.offline_message, Snackbar.LENGTH_SHORT).show()
            }
        }

        // Any null link in the security chain counts as allowed, so the button stays visible when
        // security data is missing.
        val showCustomField =
        DashBoard.securityModuleModel?.generalJournalSecurityModule?.allow_Access_To_Custom_Fields?.isAccessible ?: true
        if(!showCustomField) {
            binding.buttonCustomFieldEdit.visibility = View.GONE
        }
        // A touch on the right-hand drawable opens the custom field editor
        binding.buttonCustomFieldEdit.setOnTouchListener { buttonView, motionEvent ->
            val DRAWABLE_RIGHT: Int = 2
            // Only ACTION_DOWN is checked, so the editor opens on press, not on release.
            if (motionEvent.action == MotionEvent.ACTION_DOWN) {
                // Index 2 of compoundDrawables is the right-hand drawable. With right at 1000 and
                // a drawable 48 wide, a press at rawX 952 or more opens the editor.
                if (motionEvent.rawX >= requireView().findViewById<MaterialTextView>(R.id.buttonCustomFieldEdit)
                        .right - (requireView().findViewById<MaterialTextView>(
                            R.id.buttonCustomFieldEdit
                        ) as MaterialTextView).compoundDrawables[DRAWABLE_RIGHT].bounds.width()
                ) {
                    val customFieldEditIntent = Intent(activity, CustomFieldEditActivity::class.java)
                    customFieldEditIntent.putExtra("com.jalvovex.core.ui.KEY_GUID", entityID)
                    customFieldEditIntent.putExtra(
                        "com.jalvovex.core.ui.KEY_MODULE",
                        Enums.ModuleNames.GeneralJournal
                    )
                    startActivity(customFieldEditIntent)
                }
            }
            // Returning false leaves the event unconsumed, so the view's normal touch handling
            // still runs.
            return@setOnTouchListener false
        }

        // Null emissions are ignored. invalidateOptionsMenu makes onPrepareOptionsMenu run again
        // so it can read the new entity_ID.
        viewModel?.ccModel?.observe(viewLifecycleOwner) {
            it?.let {
                binding.swipeRefreshLayoutDetail.isRefreshing = false
                activity?.invalidateOptionsMenu()
                binding.vmGeneralJournal = it
                // entryType is used as an index into GeneralJournalType.values(). A null value
                // throws through !!, and an index past the last constant throws as well.
                binding.tvCCType.text = GeneralJournalType.values()[it.entryType!!].value
                // The adapter is rebuilt on every emission, with this fragment as its delegate. A
                // null list shows as empty.
                binding.rvCCItems.adapter =
                    GJItemsRVAdapter(it.lineItems ?: ArrayList(), requireContext(), this)
                // A null amount counts as 0.0 and a null list gives "0.0". For example, debits of
                // 100.0 and null sum to 100.0, and its string "100.0" is then formatted for the
                // locale.
                val debitLineItemTotal = CurrencyUtils.formatCurrencyBasedOnLocale(
                    it.lineItems?.sumOf { it.debitAmount ?: 0.0 }?.toString() ?: "0.0", context, true,
                    false, null, Enums.GlobalSettingDecimalPlaces.Amount, true
                )
                val creditLineItemTotal = CurrencyUtils.formatCurrencyBasedOnLocale(
                    it.lineItems?.sumOf { it.creditAmount ?: 0.0 }?.toString() ?: "0.0", context, true,
                    false, null, Enums.GlobalSettingDecimalPlaces.Amount, true
                )
                binding.rvCCLineItemTotal.text = "Debit:$debitLineItemTotal   Credit:$creditLineItemTotal"
            }
        }

        // Plain error messages end the refresh and appear as a short toast.
        viewModel?.exception?.observe(viewLifecycleOwner) { message ->
            message?.let {
                binding.swipeRefreshLayoutDetail.isRefreshing = false
                Toast.makeText(context, it, Toast.LENGTH_SHORT).show()
            }
        }

        // With button options, a custom dialog appears and each of up to four buttons sends its
        // own label to handleUserSelection. Without options, an indefinite snackbar shows the
        // message until it is dismissed.
        viewModel?.serverException?.observe(viewLifecycleOwner) { exception ->
            // Handling the exception here
            myLoadingDialog?.dismiss()
            exception?.let { message ->
                if (!message.userButtonOptions.isNullOrEmpty()) {
                    val userDialog = UserInteractionDialogUtils()
                    val dialog = userDialog.showDialog(requireActivity(), message)
                    val button1 = dialog.findViewById<Button>(R.id.button)
                    button1?.setOnClickListener {
                        // The label is read when the button is clicked, and it goes with the view
                        // model's current serverException value.
                        val button1 = dialog.findViewById<Button>(R.id.button)
                        serverException =
                            userDialog.handleUserSelection(button1?.text.toString(), viewModel?.serverException?.value)
                        addUserPrompts()
                        dialog.dismiss()
                    }
                    val button2 = dialog.findViewById<Button>(R.id.button2)
                    button2?.setOnClickListener {
                        val button2 = dialog.findViewById<Button>(R.id.button2)
                        serverException =
                            userDialog.handleUserSelection(button2?.text.toString(), viewModel?.serverException?.value)
                        addUserPrompts()
                        dialog.dismiss()
                    }
                    val button3 = dialog.findViewById<Button>(R.id.button3)
                    button3?.setOnClickListener {
                        val button3 = dialog.findViewById<Button>(R.id.button3)
                        serverException =
                            userDialog.handleUserSelection(button3?.text.toString(), viewModel?.serverException?.value)
                        addUserPrompts()
                        dialog.dismiss()
                    }
                    val button4 = dialog.findViewById<Button>(R.id.button4)
                    button4?.setOnClickListener {
                        val button4 = dialog.findViewById<Button>(R.id.button4)
                        serverException =
                            userDialog.handleUserSelection(button4?.text.toString(), viewModel?.serverException?.value)
                        addUserPrompts()
                        dialog.dismiss()
                    }


                } else {
                    myLoadingDialog?.let {
                        if (it.isShowing) {
                            it.dismiss()
                        }
                    }
                    val snackbar = Snackbar.make(requireView(), message.message.toString(), Snackbar.LENGTH_INDEFINITE)
                    snackbar.setAction("Dismiss"){snackbar.dismiss()}.show()
                }
            }
        }

        // The response is a list of per-entity errors. An empty list means the delete succeeded.
        viewModel?.deleteFinish?.observe(viewLifecycleOwner) { response ->
            response?.let {
                userPrompt.clear()
                myLoadingDialog?.let {
                    if (it.isShowing) {
                        myLoadingDialog!!.dismiss()
                    }
                }

                // Keyed by entity_ID, so if an ID appears twice only its last message is kept.
                val groupedErrors =
                    response.associate { it.entity.entity_ID to it.error.message }
                if (groupedErrors.isNotEmpty()) {
                    var dialogMessage = ""
                    // Each error is formatted as HTML next to the loaded entry's number, or an
                    // empty string if nothing is loaded, and the pieces are joined into one dialog
                    // message.
                    groupedErrors.keys.forEach {
                        dialogMessage += ActivitiesListFragment.formatAsHtml(
                            viewModel?.ccModel?.value?.number ?: "", groupedErrors[it]!!
                        )
                    }
                    // Clearing the value stops the observer from handling the same result again,
                    // because LiveData gives its last value to new observers, for example after
                    // the view is recreated.
                    viewModel?.deleteFinish?.value = null
                    showProgressDialog(dialogMessage)
                } else {
                    viewModel?.deleteFinish?.value = null
                    Toast.makeText(context, "Record deleted successfully.", Toast.LENGTH_SHORT)
                        .show()
                    // On success the hosting activity closes, which leaves the deleted record's
                    // screen.
                    activity?.finish()
                }
            }
        }


        return binding.root
    }

    /**
     * Removes an item the host may have added, then reuses the vendor bill detail menu for edit
     * and delete.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        menu.removeItem(R.id.activity_menu_item_example)
        inflater.inflate(R.menu.menu_vendorbill_detail, menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        menu.findItem(R.id.menu_item_vb_preview)?.isVisible = false
        // Preview is always hidden. Edit is hidden whenever the loaded entity has a non-blank
        // entity_ID.
        if (!viewModel?.ccModel?.value?.entity_ID.isNullOrBlank()){
            menu.findItem(R.id.menu_item_vendorbill_edit).isVisible = false
        }
        super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_item_vendorbill_edit -> {
                if (Utils.isInternetAvailablity(context)) {
                    val securityModel = DashBoard.securityModuleModel
                    // A missing update permission counts as allowed.
                    val isAccessible =
                        securityModel?.generalJournalSecurityModule?.allow_Update?.isAccessible
                            ?: true
                    if (isAccessible)
                        // Opens the edit screen in Edit mode for this ID. setLaunchSingleTop
                        // avoids stacking a second copy when that destination is already on top.
                        Navigation.findNavController(requireView()).navigate(
                            R.id.action_GJPagerFragment_to_addCreditCardFragment,
                            bundleOf(
                                "com.jalvovex.core.ui.KEY_GUID" to entityID,
                                "com.jalvovex.core.ui.KEY_MODE" to Enums.EditMode.Edit
                            ),
                            NavOptions.Builder().setLaunchSingleTop(true).build()
                        )
                    else
                        UIutils.snackBarOfflineMessage(
                            context, view,
                            Enums.SnackBarMessage.security
                        )
                } else {
                    UIutils.snackBarOfflineMessage(
                        context, view,
                        Enums.SnackBarMessage.offlineEditMessage
                    )

                }
                true
            }
            android.R.id.home -> {
                activity?.finish()
                true
            }
            R.id.menu_item_vendorbill_delete -> {
                if (Utils.isInternetAvailablity(context)) {
                    val isAccessible =
                        DashBoard.securityModuleModel.generalJournalSecurityModule?.allow_Delete?.isAccessible
                            ?: true
                    if (isAccessible) {
                        // The request is built only after the user confirms. It holds just this
                        // entityID with action "Delete", and the "Deleting..." dialog appears
                        // before the call is sent.
                        MaterialAlertDialogBuilder(requireContext())
                            .setTitle("Delete confirmation")
                            .setMessage(requireContext().getString(R.string.delete_confirmation))
                            .setPositiveButton(R.string.yes) { dialog, which ->
                                deleteBatchEntityListModel = DeleteBatchEntityListModel()
                                deleteBatchEntityListModel.entityList = arrayListOf(entityID)
                                deleteBatchEntityListModel.action = "Delete"
                                showProgressDialog("Deleting...")
                                viewModel?.deleteByIDs(deleteBatchEntityListModel)
                            }
                            .setNegativeButton(R.string.cancel) { dialog, _ ->
                                // Respond to negative button press
                                dialog.dismiss()
                            }
                            .show()
                    } else {
                        UIutils.snackBarOfflineMessage(
                            context, view,
                            Enums.SnackBarMessage.security
                        )
                    }

                } else {
                    UIutils.snackBarOfflineMessage(
                        context, view, Enums.SnackBarMessage.offlineDeleteMessage
                    )

                }
                true
            }
            else -> false
        }
    }

    override fun onClick(view: View) {
    }





    /**
     * The adapter's callbacks do nothing in this fragment.
     */
    override fun onItemSelected(model: Any?, position: Int) {
    }

    override fun onItemSaved(model: Any?, position: Int) {
    }

    companion object {
        /**
         * Stores the ID under the key that onCreate reads. A null ID comes back from getString as
         * null and becomes "" there.
         */
        fun newInstance(_id: String?): GeneralJournalDetailViewFragment {
            val invoiceDetailFragment =
                GeneralJournalDetailViewFragment()
            val args = Bundle()
            args.putString("com.jalvovex.core.ui.KEY_GUID", _id)
            invoiceDetailFragment.arguments = args
            return invoiceDetailFragment
        }
    }

    private fun addUserPrompts(){
        // Each answered prompt adds to the list, so a second prompt in the same round resends both
        // answers. This needs both serverException and deleteBatchEntityListModel to be set
        // already.
        userPrompt.add(serverException!!)
        deleteBatchEntityListModel.userPrompts = userPrompt
        showProgressDialog("Deleting...")
        viewModel?.deleteByIDs(deleteBatchEntityListModel)
    }

    /**
     * Shows an alert whose message is parsed as HTML. Dismiss finishes the activity, while
     * cancelling through back or an outside tap only closes the alert.
     */
    private fun showProgressDialog(msg: String) {
        dialogBuilder
            .setCancelable(true)
            .setTitle(R.string.batch_delete_alert_title)
            .setNegativeButton(R.string.dismiss) { dialog, which ->
                requireActivity().finish()
            }
            .setMessage(Html.fromHtml(msg))
            .show()
    }
}
