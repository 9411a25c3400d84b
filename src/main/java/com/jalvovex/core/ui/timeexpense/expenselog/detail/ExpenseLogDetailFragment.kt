/*
 * Shows one expense log entry loaded from local storage by its id, keeps it refreshed from the
 * server, and drives its deletion through a batch-delete sync service. onCreate registers a local
 * broadcast receiver and loads the entry; onCreateView finds the views, applies permissions and
 * custom labels and binds the entry; onResume reloads from storage, starts a single-entry download
 * when online and applies the per-field visibility preferences last. The inner receiver carries
 * the rest of the flow: a downloaded entry is saved and rebound, a missing one is removed locally
 * and the screen closed, server prompts raised during deletion are answered in a dialog and the
 * delete is resent, and delete results remove local records or list per-entry errors. Permission
 * flags come from the dashboard security module; isBilled and isApproved must be set before those
 * flags are read, because they decide whether the billed and approved edit permissions apply.
 */
package com.jalvovex.core.ui.timeexpense.expenselog.detail

import android.app.ProgressDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.jalvovex.core.R
import com.jalvovex.core.global.CurrencyUtils
import com.jalvovex.core.global.DateUtils
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.SharedPrefs
import com.jalvovex.core.global.UserInteractionUtils
import com.jalvovex.core.global.Utils
import com.jalvovex.core.global.customlabels.ClientLabelStore
import com.jalvovex.core.global.customlabels.LabelStore
import com.jalvovex.core.model.CustomFieldFullObject
import com.jalvovex.core.model.DeleteBatchEntitiesResponseModel
import com.jalvovex.core.model.DeleteBatchEntityListModel
import com.jalvovex.core.model.ExpenseLogModel
import com.jalvovex.core.model.exceptions.ServerException
import com.jalvovex.core.poseidon.storage.crud.ExpenseLogCRUD
import com.jalvovex.core.poseidon.sync.broadcastreceivers.BroadcastUtils
import com.jalvovex.core.poseidon.sync.pagedsync.ExpenseLogSingleSyncIntentService
import com.jalvovex.core.poseidon.sync.uploadsync.ExpenseLogSyncUploadIntentService
import com.jalvovex.core.ui.BaseDetailViewFragment
import com.jalvovex.core.ui.BottomSheetYesNoHelperDialog
import com.jalvovex.core.ui.activitycode.ActivitiesListFragment
import com.jalvovex.core.ui.customfields.CustomFieldFragment
import com.jalvovex.core.ui.customfields.OnCustomFieldInteractionListener
import com.jalvovex.core.ui.dashboard.DashBoard
import com.jalvovex.core.ui.setting.ExpenseLogSettingFieldsActivity
import com.jalvovex.core.ui.timeexpense.expenselog.ExpenseLogActivity
import com.jalvovex.core.ui.timeexpense.expenselog.edit.ExpenseLogEditActivity
import com.jalvovex.core.ui.uiutils.UIutils
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textview.MaterialTextView

import java.math.BigDecimal
import java.util.ArrayList
import java.util.HashMap
import java.util.Observable

import kotlin.jvm.JvmStatic

/**
 * Implements OnCustomFieldInteractionListener so that the embedded custom-field fragment can hand
 * back its field objects, which are then passed on to the edit screen.
 */
class ExpenseLogDetailFragment : BaseDetailViewFragment(), View.OnClickListener,
        OnCustomFieldInteractionListener {

    private var labelStore: LabelStore? = null
    private var ivBillable: ImageView? = null
    private var ivReimbursable: ImageView? = null
    private var ivExtra: ImageView? = null
    private var tvExpenseID: TextView? = null
    private var ivELDPaid: ImageView? = null
    private var tvAmount: TextView? = null
    private var tvCostRate: TextView? = null
    private var tvDate: TextView? = null
    private var tvDescription: TextView? = null
    private var tvChargeAmount: TextView? = null
    private var tvMarkup: TextView? = null
    private var tvELDetailCurrency: TextView? = null
    private var tvELDClass: TextView? = null
    private var tvPurchaseTaxRate: TextView? = null
    private var tvELDClient: TextView? = null
    private var tvUnits: TextView? = null
    private var tvMemo: TextView? = null
    private var tvBillable: TextView? = null
    private var textViewxpenseTypeExpenseLog: TextView? = null
    private var tvReimbursable: TextView? = null
    private var tvExtra: TextView? = null
    /**
     * True when the entry's bill status is null or is any code other than UnBilled; recomputed by
     * setEntryStated.
     */
    var isBilled: Boolean = false
    /**
     * Set to true by setEntryStated only when the first workflow state's action is Approve; it
     * gates whether the approved-entry edit permission is read.
     */
    var isApproved: Boolean = false
    private var linearLayoutTxtViewCostRate: LinearLayout? = null
    private var linearLayoutTxtViewCostAmount: LinearLayout? = null
    private var llChargeAmount: LinearLayout? = null
    private var llMarkup: LinearLayout? = null
    private var tvProjectID: TextView? = null
    private var textViewExpenseLogDetailClassification: TextView? = null
    private var textViewCreditCardNumber: TextView? = null
    private var textViewExpenseLogDetailEmployeeID: TextView? = null
    private var expenselogDetailViewlabelHint: TextView? = null
    private var expenselogDetailViewEmployeelabelHint: TextView? = null
    private var customFieldContainer: LinearLayout? = null
    private lateinit var dialogBuilder: MaterialAlertDialogBuilder
    /**
     * The entry on screen; replaced from storage in onResume and by the downloaded copy when a
     * single-entry download succeeds.
     */
    var model: ExpenseLogModel? = null
    private var lblELDClient: TextView? = null
    private var tvInvoiceNumLabel: TextView? = null
    private var vgELEDClient: LinearLayout? = null
    private var tvELDetailVbNumberLabel: TextView? = null
    private var tvElDetailVbNumber: TextView? = null
    private var tvElDetailInvoiceNumber: TextView? = null
    private var llClassification: LinearLayout? = null
    private var llVbNumber: LinearLayout? = null
    private var llInvoiceNumber: LinearLayout? = null
    private var frameLayoutPurchaseTaxRate: FrameLayout? = null
    private var llCurrency: LinearLayout? = null
    private var flCreditCard: FrameLayout? = null
    private var flClass: FrameLayout? = null
    private var flExtra: FrameLayout? = null
    private var vgELDetailBillable: FrameLayout? = null
    private var vgELDetailMemo: LinearLayout? = null
    private var vgELDetailReimbursable: FrameLayout? = null
    /**
     * Registered in onCreate and unregistered in onDestroy, so it keeps receiving download and
     * delete broadcasts while the fragment is paused or stopped.
     */
    var downloadExpenseLogDetailBroadcastReceiver = DownloadExpenseLogDetailBroadcastReceiver()
    private var contentView: View? = null

    //Security Variables
    var allowDeleteBooleanExpenseLog: Boolean = true
    /**
     * These permission flags start as true, so when the security module or its expense log part is
     * absent, update, delete and editing of billed or approved entries are all allowed and cost
     * fields stay visible.
     */
    var allowUpdateBooleanExpenseLog: Boolean = true
    var allowEditBilledBooleanExpenseLog: Boolean = true
    var allowEditApprovedBooleanExpenseLog: Boolean = true
    /**
     * Markup and charge amount start hidden and are shown only when the security module grants
     * them.
     */
    var showMarkup = false
    var showChargeAmount = false
    var allowReadUnitCost: Boolean = true
    var allowReadCostAmount: Boolean = true
    private var allowCustomFieldsAccess: Boolean = true

    //List of prompts to be sent to the server

    var userPrompt: MutableList<ServerException> = ArrayList()
    /**
     * Created by showProgressDialog when a batch delete starts; dismissed when a server prompt
     * arrives, when delete results arrive, or by mHandler.
     */
    private var myLoadingDialog: ProgressDialog? = null

    /**
     * Rebuilt for every server prompt during a batch delete, so the buttons of an earlier prompt
     * are not carried over.
     */
    private lateinit var userInteraction: MaterialAlertDialogBuilder
    /**
     * Assigned in initViews; setUpWorkflowStatus writes to it, so no binding may run before
     * initViews.
     */
    private lateinit var lblWorkflow: MaterialTextView
    /**
     * Stays null until the custom-field fragment reports its fields; it is sent as an extra when
     * opening the edit screen, so it may be sent as null.
     */
    private var customFieldFullObjectsArray: ArrayList<CustomFieldFullObject>? = null
    /**
     * Message what -1 shows the delete-failed dialog titled with the bundle's "msg" string, what 1
     * finishes the activity, and any other code is left unhandled by returning false. The loading
     * dialog is dismissed for every message, so showProgressDialog must have run first.
     */
    var mHandler: Handler = Handler { msg ->
        myLoadingDialog!!.dismiss()
        if (msg.what == -1) {
            val b = msg.data
            val title = b.getString("msg")
            showDeleteFailedDialog(title)
            true
        } else if (msg.what == 1) {
            requireActivity().finish()
            true
        } else {
            false
        }
    }

    /**
     * The receiver is registered before the entry is loaded, so broadcasts from a sync already
     * running can still reach this screen.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each action added here must also have a matching branch in the receiver's when block, or
        // its broadcasts are caught and then ignored.
        val expenseLogIntentAction = java.util.ArrayList<String?>()
        expenseLogIntentAction.add("com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_EXPENSELOG_DOWNLOAD_FAILURE")
        expenseLogIntentAction.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_EXPENSELOG_BATCH_DELETE_UI")
        expenseLogIntentAction.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_EXPENSELOG_BATCH_DELETE_STARTED_ACTION")
        expenseLogIntentAction.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_EXPENSELOG_BATCH_DELETE_SUCCESS_ACTION")
        expenseLogIntentAction.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_SIGNLE_EXPENSELOG_DOWNLOAD_SUCCESS_ACTION")
        expenseLogIntentAction.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_SIGNLE_EXPENSELOG_DOWNLOAD_STARTED_ACTION")
        expenseLogIntentAction.add("com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_SIGNLE_EXPENSELOG_LIST_DOWNLOAD_FAILURE_ACTION")

        val filter2 = BroadcastUtils.buildIntentFilter(expenseLogIntentAction)
        LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(
                downloadExpenseLogDetailBroadcastReceiver,
                filter2
        )
        // Kept as a field and reused by showDeleteFailedDialog.
        dialogBuilder = MaterialAlertDialogBuilder(requireContext())
        labelStore = LabelStore(context)
        if (arguments != null) {
            // Reads the same key that newInstance writes; with no arguments or a null id, model
            // stays null and nothing is bound.
            entity_id = requireArguments().getString("com.jalvovex.core.ui.KEY_GUID")
            if (entity_id != null) {
                model = ExpenseLogCRUD.get(context, entity_id)
            }
        }

        // Billing and workflow state are derived only when an entry was found, so that
        // setExpenselogSecurity in onCreateView can use them.
        if (model != null) {
            setEntryStated()
        }

    }

    /**
     * Stops any single-entry download while the screen is not visible; onResume starts a fresh one
     * when online.
     */
    override fun onPause() {
        super.onPause()
        ExpenseLogSingleSyncIntentService.forceStop(context)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreate, so the receiver lives exactly as long as the
        // fragment.
        LocalBroadcastManager.getInstance(requireActivity())
                .unregisterReceiver(downloadExpenseLogDetailBroadcastReceiver)
    }

    /**
     * Example: a bill status of null or any code other than UnBilled gives isBilled true; only the
     * UnBilled code gives false. Only the first workflow state is consulted, and an empty list
     * leaves isApproved unchanged.
     */
    private fun setEntryStated() {
        isBilled = (model!!.billStatus == null || model!!.billStatus != Enums.BilledStatus.UnBilled.getCode())
        if (model!!.workflowState.size != 0 && model!!.workflowState[0].workflowAction == Enums.WorkflowAction.Approve
            .getCode()) {
            isApproved = true
        }
    }

    /**
     * With no security module, or no expense log part in it, every flag keeps its current value
     * and applySecurity is not called. The billed and approved edit flags are read only when the
     * entry is billed or approved; otherwise they stay true, so unbilled or unapproved entries are
     * never blocked by them.
     */
    private fun setExpenselogSecurity() {
        if (DashBoard.securityModuleModel != null) {
            val expenseLogEntrySecurityModule = DashBoard.securityModuleModel.expenseLogEntrySecurityModule
            if (expenseLogEntrySecurityModule != null) {
                allowDeleteBooleanExpenseLog = expenseLogEntrySecurityModule.allow_Delete.isAccessible
                allowUpdateBooleanExpenseLog = expenseLogEntrySecurityModule.allow_Update.isAccessible
                if (isBilled) {
                    allowEditBilledBooleanExpenseLog = expenseLogEntrySecurityModule.allow_Edit_Billed_Entry.isAccessible
                }
                if (isApproved) {
                    allowEditApprovedBooleanExpenseLog = expenseLogEntrySecurityModule.allow_Edit_Approved_Entry.isAccessible
                }
                showMarkup = expenseLogEntrySecurityModule.show_Markup.isAccessible
                showChargeAmount = expenseLogEntrySecurityModule.show_Charge_Amount.isAccessible
                allowReadUnitCost = expenseLogEntrySecurityModule.show_Cost.isAccessible
                allowReadCostAmount = expenseLogEntrySecurityModule.show_Cost_Amount.isAccessible
                allowCustomFieldsAccess = expenseLogEntrySecurityModule.allow_Access_To_Custom_Fields.isAccessible
                applySecurity()
            }
        }
    }

    /**
     * Shows or hides the cost rate, cost amount, charge amount and markup rows from the permission
     * flags. initSettings runs later in onResume and hides markup, charge amount and cost amount
     * again unless their preferences also allow them; the cost rate row is governed only here.
     */
    private fun applySecurity() {
        if (!allowReadUnitCost) {
            linearLayoutTxtViewCostRate!!.visibility = View.GONE
        } else {
            linearLayoutTxtViewCostRate!!.visibility = View.VISIBLE
        }
        if (!allowReadCostAmount) {
            linearLayoutTxtViewCostAmount!!.visibility = View.GONE
        } else {
            linearLayoutTxtViewCostAmount!!.visibility = View.VISIBLE
        }
        if (showChargeAmount) {
            llChargeAmount!!.visibility = View.VISIBLE
        } else {
            llChargeAmount!!.visibility = View.GONE
        }
        if (showMarkup) {
            llMarkup!!.visibility = View.VISIBLE
        } else {
            llMarkup!!.visibility = View.GONE
        }
    }

    /**
     * Every numeric field that is null is shown as 0. Each value goes through BigDecimal.valueOf,
     * which takes the double's shortest string form, so a cost of 12.5 reaches the formatter as
     * "12.5". Cost rate, units and cost amount are formatted with the entry's culture, while
     * charge amount, markup and purchase tax are formatted with no culture.
     */
    private fun bindModelToViews(expenseLog: ExpenseLogModel) {
        tvProjectID!!.text = expenseLog.displayProject
        textViewExpenseLogDetailEmployeeID!!.text = (expenseLog.employeeID)
        // A classification that is empty after validateText shows the empty-field placeholder
        // instead of a blank line.
        textViewExpenseLogDetailClassification!!.text =
            if (UIutils.validateText(expenseLog.classification).equals(
                    "",
                    ignoreCase = true
                )
            ) UIutils.bindValueForEmptyView("Classification") else expenseLog.classification
        tvELDetailCurrency!!.text = UIutils.validateText(expenseLog.currencyName)
        tvELDClient!!.text = UIutils.validateText(expenseLog.clientID)
        textViewCreditCardNumber!!.text = UIutils.validateText(expenseLog.displayCreditCardAccountID)
        tvExpenseID!!.text = (expenseLog.expenseID)
        tvDescription!!.text = (expenseLog.description)
        // The cost rate shown is the foreign cost, formatted with rate decimal places.
        val foreignCost = if (expenseLog.foreignCost != null) expenseLog.foreignCost else 0.0
        val foreignCostBigDecimal = BigDecimal.valueOf(foreignCost!!)
        tvCostRate!!.text = CurrencyUtils.formatCurrencyBasedOnLocale(foreignCostBigDecimal.toString(), context, true, true, expenseLog.culture, Enums.GlobalSettingDecimalPlaces.Rate, true)
        val chargeAmount =
            (if (expenseLog.chargeAmount != null) expenseLog.chargeAmount else 0.0)!!
        val chargeAmountBigDecimal = BigDecimal.valueOf(chargeAmount)
        tvChargeAmount!!.text = CurrencyUtils.formatCurrencyBasedOnLocale(chargeAmountBigDecimal.toString(), context, true, false, null, Enums.GlobalSettingDecimalPlaces.Amount, true)
        // The markup is formatted as a rate and followed by a percent sign, so a markup of 15.0 is
        // shown as the formatted number followed by "%".
        val markup = (if (expenseLog.markup != null) expenseLog.markup else 0.0)!!
        val markupBigDecimal = BigDecimal.valueOf(markup)
        tvMarkup!!.text = "${CurrencyUtils.formatCurrencyBasedOnLocale(markupBigDecimal.toString(), context, false, false, null, Enums.GlobalSettingDecimalPlaces.Rate, true)}%"
        val purchaseTaxRate =
            (if (expenseLog.purchaseTaxRate != null) expenseLog.purchaseTaxRate else 0.0)!!
        val purchaseTaxRateBigDecimal = BigDecimal.valueOf(purchaseTaxRate)
        if (purchaseTaxRateBigDecimal != null) tvPurchaseTaxRate!!.text = CurrencyUtils.formatCurrencyBasedOnLocale(purchaseTaxRateBigDecimal.toString(), context, false, false, null, Enums.GlobalSettingDecimalPlaces.Rate, true) else tvPurchaseTaxRate!!.text = "0.0"
        // Units use their own decimal-places setting, separate from amounts and rates.
        val units = (if (expenseLog.units != null) expenseLog.units else 0.0)!!
        val unitsBigDecimal = BigDecimal.valueOf(units)
        tvUnits!!.text = CurrencyUtils.formatCurrencyBasedOnLocale(unitsBigDecimal.toString(), context, false, true, expenseLog.culture, Enums.GlobalSettingDecimalPlaces.Units, true)
        // The amount shown is the foreign cost amount, formatted with amount decimal places and
        // the entry's culture.
        val foreignCostAmount =
            (if (expenseLog.foreignCostAmount != null) expenseLog.foreignCostAmount else 0.0)!!
        val foreignCostAmountBigDecimal = BigDecimal.valueOf(foreignCostAmount)
        tvAmount!!.text = CurrencyUtils.formatCurrencyBasedOnLocale(foreignCostAmountBigDecimal.toString(), context, true, true, expenseLog.culture, Enums.GlobalSettingDecimalPlaces.Amount, true)
        tvDate!!.text =
            DateUtils.parseAndFormatAsLongDate(expenseLog.date.toString() + "", context)
        // Billable is read as a plain Boolean, while reimbursable, extra and paid below are
        // nullable and a null value shows the same cross icon as false.
        tvBillable!!.setText(R.string.billable)
        if (expenseLog.billable) {
            ivBillable!!.setImageResource(R.drawable.ic_done)
        } else {
            ivBillable!!.setImageResource(R.drawable.ic_clear_black_24dp)
        }
        tvReimbursable!!.setText(R.string.reimbursable)
        if (expenseLog.reimbursable != null) {
            if (expenseLog.reimbursable == true) {
                ivReimbursable!!.setImageResource(R.drawable.ic_done)
            } else {
                ivReimbursable!!.setImageResource(R.drawable.ic_clear_black_24dp)
            }
        } else {
            ivReimbursable!!.setImageResource(R.drawable.ic_clear_black_24dp)
        }
        tvExtra!!.setText(R.string.extra)

        if (expenseLog.extraFlag != null) {
            if (expenseLog.extraFlag == true) {
                ivExtra!!.setImageResource(R.drawable.ic_done)
            } else {
                ivExtra!!.setImageResource(R.drawable.ic_clear_black_24dp)
            }
        } else {
            ivExtra!!.setImageResource(R.drawable.ic_clear_black_24dp)
        }

        if (expenseLog.paid != null) {
            if (expenseLog.paid == true) {
                ivELDPaid!!.setImageResource(R.drawable.ic_done)
            } else {
                ivELDPaid!!.setImageResource(R.drawable.ic_clear_black_24dp)
            }
        } else {
            ivELDPaid!!.setImageResource(R.drawable.ic_clear_black_24dp)
        }

        // Null or empty memos show the placeholder, and so do memos made only of characters at or
        // below a space, which the trim in the else branch strips before its length check.
        if ((expenseLog.memo == null || expenseLog.memo!!.isEmpty())) {
            tvMemo!!.text = UIutils.bindValueForEmptyView("Memo")
        } else {
            if (expenseLog.memo!!.trim { it <= ' ' }.length > 0) {
                // A memo containing a script tag is shown as raw text instead of being converted from HTML
                var toBind: CharSequence?
                toBind = if (expenseLog.memo!!.contains("<script>")) {
                    expenseLog.memo
                } else {
                    UIutils.convertHtmlToText(expenseLog.memo)
                }

                tvMemo!!.text = (toBind)
                // API 23 and above provide setTextAppearance with the style alone; older versions
                // need the overload that also takes a context.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    tvMemo!!.setTextAppearance(R.style.TextViewDetail)
                } else {
                    tvMemo!!.setTextAppearance(context, R.style.TextViewDetail)
                }
            } else {
                tvMemo!!.text = (UIutils.bindValueForEmptyView("Memo"))
            }
        }

        // A null invoice or bill number shows "N/A", but an empty string is shown as it is.
        if (expenseLog.invoiceNumber != null) {
            tvElDetailInvoiceNumber!!.text = expenseLog.invoiceNumber
        } else {
            tvElDetailInvoiceNumber!!.text = "N/A"
        }
        if (expenseLog.vbNumber != null) {
            tvElDetailVbNumber!!.text = expenseLog.vbNumber
        } else {
            tvElDetailVbNumber!!.text = "N/A"
        }
        // The class name shows "N/A" when it is null or empty, unlike the invoice and bill
        // numbers, which treat only null as missing.
        if (expenseLog.className != null && !expenseLog.className!!.equals(
                "",
                ignoreCase = true
            )
        ) {
            tvELDClass!!.text = expenseLog.className
        } else {
            tvELDClass!!.text = "N/A"
        }
        // The workflow label is set before custom fields are attached, and both run on every bind,
        // including the bind after a download.
        setUpWorkflowStatus(expenseLog)
        bindCustomFields()
    }

    /**
     * Only the first workflow state decides the label. Submit is shown in violet, Approve in
     * green, Reject in red, and every other named action in the surface text colour. UnApprove is
     * the only label not upper-cased. An action that maps to none of the listed cases leaves the
     * label as it was, and a null or empty list shows un-submitted.
     */
    private fun setUpWorkflowStatus(model: ExpenseLogModel?) {
        val workflwStstes = model?.workflowState

        if (!workflwStstes.isNullOrEmpty()) {
            val workflwActions = workflwStstes[0].workflowAction

            // The first state's action code is asserted non-null before it is turned into the
            // enum.
            val workflowAction = Enums.WorkflowAction.fromCode(workflwActions!!)
            when (workflowAction) {
                Enums.WorkflowAction.All -> {
                    lblWorkflow.text = getString(R.string.all).toUpperCase()
                    lblWorkflow.setTextColor(
                            ContextCompat.getColor(
                                    requireContext(),
                                    R.color.colorOnSurface
                            )
                    )
                }
                Enums.WorkflowAction.UnSubmit -> {
                    lblWorkflow.text = getString(R.string.un_submitted).toUpperCase()
                    lblWorkflow.setTextColor(
                            ContextCompat.getColor(
                                    requireContext(),
                                    R.color.colorOnSurface
                            )
                    )
                }
                Enums.WorkflowAction.Submit -> {
                    lblWorkflow.text = getString(R.string.submitted).toUpperCase()
                    lblWorkflow.setTextColor(
                            ContextCompat.getColor(
                                    requireContext(),
                                    R.color.pie_violet_color
                            )
                    )
                }
                Enums.WorkflowAction.Approve -> {
                    lblWorkflow.text = getString(R.string.approved).toUpperCase()
                    lblWorkflow.setTextColor(
                            ContextCompat.getColor(
                                    requireContext(),
                                    R.color.pie_green_color
                            )
                    )

                }
                Enums.WorkflowAction.Reject -> {
                    lblWorkflow.text = getString(R.string.rejected).toUpperCase()
                    lblWorkflow.setTextColor(
                            ContextCompat.getColor(
                                    requireContext(),
                                    R.color.color_red
                            )
                    )
                }
                Enums.WorkflowAction.Forward -> {
                    lblWorkflow.text = getString(R.string.forwarded).toUpperCase()
                    lblWorkflow.setTextColor(
                            ContextCompat.getColor(
                                    requireContext(),
                                    R.color.colorOnSurface
                            )
                    )
                }

                Enums.WorkflowAction.UnApprove -> {
                    lblWorkflow.text = getString(R.string.un_approved)
                    lblWorkflow.setTextColor(
                            ContextCompat.getColor(
                                    requireContext(),
                                    R.color.colorOnSurface
                            )
                    )
                }

                else -> {
                }
            }
        } else {
            lblWorkflow.text = getString(R.string.un_submitted).toUpperCase()
            lblWorkflow.setTextColor(
                    ContextCompat.getColor(
                            requireContext(),
                            R.color.colorOnSurface
                    )
            )
        }
    }

    private fun bindCustomFields() {
        // Custom fields need both the security permission and the preference. The child back stack
        // is cleared and a new CustomFieldFragment replaces the container on each bind, so every
        // resume or download rebuilds it; commitAllowingStateLoss lets this also run when a
        // broadcast arrives after the fragment's state was saved.
        if (allowCustomFieldsAccess && SharedPrefs.getShowExpenseLogCustomFields(context)) {
            customFieldContainer!!.visibility = View.VISIBLE
            val tag = CustomFieldFragment::class.java.name
            Utils.clearBackFragmentStack(childFragmentManager)
            childFragmentManager.beginTransaction().replace(
                    R.id.frameLayoutCustomFields,
                    CustomFieldFragment.newInstance(
                            Enums.ModuleNames.ExpenseLog,
                            entity_id, false
                    ), tag
            ).addToBackStack(tag).commitAllowingStateLoss()
        } else {
            customFieldContainer!!.visibility = View.GONE
        }
    }

    /**
     * The order is needed: views must be found before permissions are applied and the entry is
     * bound, because those steps dereference the view fields with !!. The entry is bound here and
     * again in onResume.
     */
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val _view = inflater.inflate(R.layout.expl_fragment_expense_log_detail, container, false)
        contentView = _view
        setHasOptionsMenu(true)
        initCommonViews(_view)
        initViews(_view)
        setExpenselogSecurity()
        bindCustomLabels()
        if (model != null) {
            bindModelToViews(model!!)
        }

        // Pull-to-refresh clears the child back stack and starts a single-entry download, whose
        // started, success and failure broadcasts set and clear the spinner. When offline, no
        // broadcast will follow, so the spinner is stopped here directly.
        swipeListView.setOnRefreshListener {
            if (Utils.isInternetAvailablity(context)) {
                val fm = childFragmentManager
                Utils.clearBackFragmentStack(fm)
                ExpenseLogSingleSyncIntentService.startActionGet(context, entity_id, false)
            } else {
                Snackbar.make(requireActivity().findViewById(android.R.id.content), R.string
                        .offline_message, Snackbar.LENGTH_SHORT).show()
                swipeListView.isRefreshing = false
            }
        }

        return _view
    }

    /**
     * Applies the per-field display preferences. Markup, charge amount and cost amount need both
     * their preference and their permission flag. Because onResume calls this last, it has the
     * final say over visibility set earlier by applySecurity and bindCustomFields.
     */
    private fun initSettings() {
        if (SharedPrefs.getShowExpenseEntryCreditCard(context)) flCreditCard!!.visibility = View.VISIBLE else flCreditCard!!.visibility = View.GONE
        if (SharedPrefs.getShowExpenseEntryCurrency(context)) llCurrency!!.visibility = View.VISIBLE else llCurrency!!.visibility = View.GONE
        if (SharedPrefs.getShowExpenseEntryClassification(context)) llClassification!!.visibility = View.VISIBLE else llClassification!!.visibility = View.GONE
        if (SharedPrefs.getShowExpenseEntryClass(context)) flClass!!.visibility = View.VISIBLE else flClass!!.visibility = View.GONE
        if (SharedPrefs.getShowExpenseEntryClient(context)) vgELEDClient!!.visibility = View.VISIBLE else vgELEDClient!!.visibility = View.GONE
        if (SharedPrefs.getShowExpenseEntryPurchaseTax(context)) frameLayoutPurchaseTaxRate!!.visibility = View.VISIBLE else frameLayoutPurchaseTaxRate!!.visibility =
                View.GONE
        if (SharedPrefs.getShowExpenseEntryExtra(context)) flExtra!!.visibility = View.VISIBLE else flExtra!!.visibility = View.GONE
        if (SharedPrefs.getShowExpenseEntryInvoiceNumber(context)) llInvoiceNumber!!.visibility = View.VISIBLE else llInvoiceNumber!!.visibility = View.GONE
        if (SharedPrefs.getShowExpenseEntryVbNumber(context)) llVbNumber!!.visibility = View.VISIBLE else llVbNumber!!.visibility = View.GONE


        if (SharedPrefs.getShowExpenseLogMarkUp(context) && showMarkup) llMarkup!!.visibility = View.VISIBLE else llMarkup!!.visibility = View.GONE
        if (SharedPrefs.getShowExpenseLogChargeAmt(context) && showChargeAmount) llChargeAmount!!.visibility = View.VISIBLE else llChargeAmount!!.visibility = View.GONE

        if (SharedPrefs.getShowExpenseLogTotalCost(context) && allowReadCostAmount) linearLayoutTxtViewCostAmount!!.visibility = View.VISIBLE else linearLayoutTxtViewCostAmount!!.visibility = View.GONE


        if (SharedPrefs.getShowExpenseLogBillable(context)) vgELDetailBillable!!.visibility = View.VISIBLE else vgELDetailBillable!!.visibility = View.GONE
        if (SharedPrefs.getShowExpenseLogReimbursable(context)) vgELDetailReimbursable!!.visibility = View.VISIBLE else vgELDetailReimbursable!!.visibility =
                View.GONE
        if (SharedPrefs.getShowExpenseLogMemo(context)) vgELDetailMemo!!.visibility = View.VISIBLE else vgELDetailMemo!!.visibility = View.GONE
        if (SharedPrefs.getShowExpenseLogCustomFields(context)) customFieldContainer!!.visibility = View.VISIBLE else customFieldContainer!!.visibility =
                View.GONE
    }

    /**
     * Field captions come from the configured module labels. The bill number caption is the vendor
     * label followed by " Bill Number", the invoice caption is the company label, or "Invoice" by
     * default, followed by " Number", and the client caption comes from ClientLabelStore.
     */
    private fun bindCustomLabels() {
        textViewxpenseTypeExpenseLog!!.text = LabelStore(context).getMainLabelFor(Enums.ModuleNames.ExpenseCode)
        expenselogDetailViewlabelHint!!.text = LabelStore(context).getMainLabelFor(Enums.ModuleNames.Project)
        expenselogDetailViewEmployeelabelHint!!.text = LabelStore(context).getMainLabelFor(Enums.ModuleNames.Employee)
        tvELDetailVbNumberLabel!!.text = "${LabelStore(context).getMainLabelFor(Enums.ModuleNames.Vendor)} Bill Number"
        lblELDClient!!.text = ClientLabelStore(context).getMainLabelFor(Enums.ModuleNames.Client)
        tvInvoiceNumLabel!!.text = "${LabelStore(context).getMainLabelFor(Enums.ModuleNames.Company, "Invoice")} Number"
    }

    /**
     * Must run before any binding; every view field used by the binding and visibility methods is
     * assigned only here.
     */
    private fun initViews(view: View) {
        tvProjectID = view.findViewById(R.id.textViewExpenseLogDetailProjectID)
        textViewExpenseLogDetailEmployeeID = view.findViewById(R.id.textViewExpenseLogDetailEmployeeID)
        tvExpenseID = view.findViewById(R.id.textViewExpenseLogDetailExpenseID)
        tvDescription = view.findViewById(R.id.textViewExpenseLogDetailDesc)
        tvCostRate = view.findViewById(R.id.textViewExpenseLogDetailCostRate)
        tvChargeAmount = view.findViewById(R.id.textViewExpenseLogDetailChargeAmount)
        tvMarkup = view.findViewById(R.id.textViewExpenseLogDetailMarkup)
        tvPurchaseTaxRate = view.findViewById(R.id.tvPurchaseTaxRate)
        tvUnits = view.findViewById(R.id.textViewExpenseLogDetailUnits)
        tvAmount = view.findViewById(R.id.textViewExpenseLogDetailAmount)
        tvDate = view.findViewById(R.id.textViewExpenseLogDetailDate)
        tvBillable = view.findViewById(R.id.textViewExpenseLogDetailBillable)
        tvReimbursable = view.findViewById(R.id.textViewExpenseLogDetailReimbursable)
        tvExtra = view.findViewById(R.id.textViewExpenseLogDetailExtra)
        ivBillable = view.findViewById(R.id.imageViewExpenseLogDetailBillable)
        ivReimbursable = view.findViewById(R.id.imageViewExpenseLogDetailReimbursable)
        ivExtra = view.findViewById(R.id.imageViewExpenseLogDetailExtra)
        ivELDPaid = view.findViewById(R.id.ivELDPaid)
        tvMemo = view.findViewById(R.id.textViewExpenseLogDetailMemo)
        expenselogDetailViewlabelHint = view.findViewById(R.id.expenselogDetailViewlabelHint)
        expenselogDetailViewEmployeelabelHint = view.findViewById(R.id.expenselogDetailViewEmployeelabelHint)
        textViewxpenseTypeExpenseLog = view.findViewById(R.id.textViewxpenseTypeExpenseLog)
        lblELDClient = view.findViewById(R.id.lblELDClient)
        tvInvoiceNumLabel = view.findViewById(R.id.tvInvoiceNumLabel)
        tvELDClient = view.findViewById(R.id.tvELDClient)
        llChargeAmount = view.findViewById(R.id.llChargeAmount)
        llMarkup = view.findViewById(R.id.llMarkup)
        linearLayoutTxtViewCostRate = view.findViewById(R.id.linearLayoutTxtViewCostRate)
        linearLayoutTxtViewCostAmount = view.findViewById(R.id.linearLayoutTxtViewCostAmount)
        textViewExpenseLogDetailClassification = view.findViewById(R.id.textViewExpenseLogDetailClassification)
        textViewCreditCardNumber = view.findViewById(R.id.textViewCreditCardNumber)
        tvELDClass = view.findViewById(R.id.tvELDClass)
        customFieldContainer = view.findViewById(R.id.customFieldContainer)
        vgELEDClient = view.findViewById(R.id.vgELEDClient)
        tvELDetailCurrency = view.findViewById(R.id.tvELDetailCurrency)
        tvElDetailVbNumber = view.findViewById(R.id.textViewElDetailVbNumber)
        tvElDetailInvoiceNumber = view.findViewById(R.id.textViewELDetailInvoiceNumber)
        tvELDetailVbNumberLabel = view.findViewById(R.id.textViewElDetailVbNumberLabel)
        llClassification = view.findViewById(R.id.llClassification)
        llVbNumber = view.findViewById(R.id.llVbNumber)
        llInvoiceNumber = view.findViewById(R.id.llInvoiceNumber)
        frameLayoutPurchaseTaxRate = view.findViewById(R.id.frameLayoutPurchaseTaxRate)
        llCurrency = view.findViewById(R.id.llCurrency)
        flCreditCard = view.findViewById(R.id.flCreditCard)
        flClass = view.findViewById(R.id.flCLass)
        flExtra = view.findViewById(R.id.flExtra)
        vgELDetailBillable = view.findViewById(R.id.vgELDetailBillable)
        vgELDetailReimbursable = view.findViewById(R.id.vgELDetailReimbursable)
        vgELDetailMemo = view.findViewById(R.id.vgELDetailMemo)
        lblWorkflow = view.findViewById(com.bqecore.R.id.lblWorkflowStatus)
    }

    override fun onClick(view: View) {}
    /**
     * The dialog cannot be cancelled, so the user must pick a button: cancel-delete dismisses the
     * dialog and closes the screen, while dismiss only closes the dialog and stays on the entry.
     */
    private fun showDeleteFailedDialog(title: String?) {
        dialogBuilder.setTitle(R.string.could_not_delete).setMessage(title)
            .setNegativeButton(R.string.cancel_delete) { dialog, which ->
                dialog.dismiss()
                exitToList()
            }.setNeutralButton(R.string.dismiss) { dialog, which -> dialog.dismiss() }.setCancelable(false).show()
    }

    private fun exitToList() {
        requireActivity().finish()
    }

    /**
     * Reloading from storage lets changes saved by the edit screen appear on return. A download is
     * then started when online, and initSettings runs last so that the preferences, which the
     * settings screen may have changed, override earlier visibility.
     */
    override fun onResume() {
        super.onResume()
        model = ExpenseLogCRUD.get(context, entity_id)
        if (model != null) {
            bindModelToViews(model!!)
        }
        if (Utils.isInternetAvailablity(context)) {
            ExpenseLogSingleSyncIntentService.startActionGet(context, entity_id, false)
        }
        initSettings()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_te_el_detail, menu)
    }

    /**
     * Delete needs both a connection and the delete permission. Permission is checked before the
     * connection, so a user without it sees the permission message even when offline. Edit checks
     * the connection first, then update, billed-edit and approved-edit permissions in that order,
     * and shows the message for the first one denied. Example: online, update allowed, billed
     * entry without billed-edit permission shows the billed-entry message. Unknown items return
     * false so that other handlers can take them.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == R.id.item_te_el_delete) {
            if (isOnline && allowDeleteBooleanExpenseLog) {
                showDeleteConfirmationDialog()
            } else if (!allowDeleteBooleanExpenseLog) {
                noPermissionSnackbar(getString(R.string.allow_delete))
            } else {
                UIutils.snackBarOfflineMessage(context, view, Enums.SnackBarMessage.offlineDeleteMessage)
            }
        } else if (id == R.id.item_te_el_edit) {
            if (isOnline) {
                if (allowUpdateBooleanExpenseLog && allowEditBilledBooleanExpenseLog && allowEditApprovedBooleanExpenseLog
                ) {
                    val intent = Intent(activity, ExpenseLogEditActivity::class.java)
                    // The edit screen receives edit mode, the entry id and the latest custom-field
                    // objects.
                    intent.putExtra("mode", ExpenseLogActivity.Mode.Edit)
                    intent.putExtra("com.jalvovex.core.ui.KEY_GUID", entity_id)
                    intent.putExtra("com.jalvovex.core.ui.KEY_CUSTOM_FIELD_ARRAY", customFieldFullObjectsArray)
                    startActivity(intent)
                } else if (!allowUpdateBooleanExpenseLog) {
                    noPermissionSnackbar(getString(R.string.allow_update))
                } else if (!allowEditBilledBooleanExpenseLog) {
                    noPermissionSnackbar(getString(R.string.allow_edit_billed_entry))
                } else if (!allowEditApprovedBooleanExpenseLog) {
                    noPermissionSnackbar(getString(R.string.allow_edit_approved_entry))
                }
            } else {
                UIutils.snackBarOfflineMessage(context, view, Enums.SnackBarMessage.offlineEditMessage)
            }
        } else if (id == R.id.te_detail_settings) {
            // The settings screen changes the field preferences, which initSettings applies again
            // when this screen resumes.
            val i = Intent(
                context,
                ExpenseLogSettingFieldsActivity::class.java
            )
            startActivity(i)
        } else {
            return false
        }
        return true
    }

    /**
     * The snackbar is attached to the activity's content view rather than to this fragment's view.
     */
    private fun noPermissionSnackbar(s: String) {
        Snackbar.make(requireActivity().findViewById(android.R.id.content), s, Snackbar.LENGTH_SHORT).show()
    }

    /**
     * The message combines the expense log label with "for amount " and the raw foreign cost
     * amount, not the formatted one, so an amount of 12.5 appears as "for amount 12.5". The entry
     * id and the delete action are passed to the bottom sheet, and the model must be non-null
     * here.
     */
    private fun showDeleteConfirmationDialog() {
        BottomSheetYesNoHelperDialog.newInstance(
            String.format(requireContext().getString(R.string.dialog_msg_delete), labelStore!!.getMainLabelFor(Enums.ModuleNames.ExpenseLog),
                "for amount " + model!!.foreignCostAmount
            ),
            model!!.expenseLog_ID,
            Enums.Action._delete, null
        ).show(childFragmentManager, "BottomSheetYesNoHelperDialog")
    }

    /**
     * The observable passes the connection state as a Boolean; isOnline, which the menu actions
     * check, is updated on every change, and going offline also shows a long snackbar.
     */
    override fun update(observable: Observable, arg: Any) {
        isOnline = arg as Boolean
        if (!isOnline) Snackbar.make(contentView!!, R.string.internet_offline_status, Snackbar.LENGTH_LONG).show()
    }

    /**
     * A new indeterminate dialog that cannot be cancelled is created for every delete start, and
     * it replaces the previous reference.
     */
    private fun showProgressDialog() {
        myLoadingDialog = ProgressDialog(context)
        myLoadingDialog!!.isIndeterminate = true
        myLoadingDialog!!.setCancelable(false)
        myLoadingDialog!!.setMessage("Deleting.")
        myLoadingDialog!!.show()
    }

    /**
     * Keeps only the latest array reported by the custom-field fragment, and that array is sent on
     * to the edit screen.
     */
    override fun onCustomFieldInteraction(customFieldFullObjectsArray: ArrayList<CustomFieldFullObject>) {
        this.customFieldFullObjectsArray = customFieldFullObjectsArray
    }

    interface OnFragmentInteractionListener {
        fun onExpenseLogDetailFragmentInteraction(isShown: Boolean, isNewEntry: Boolean)
    }

    /**
     * Handles the seven actions registered in onCreate; any other action falls through to the
     * empty else branch.
     */
    inner class DownloadExpenseLogDetailBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_SIGNLE_EXPENSELOG_DOWNLOAD_STARTED_ACTION" -> swipeListView.isRefreshing = true
                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_SIGNLE_EXPENSELOG_DOWNLOAD_SUCCESS_ACTION" -> {
                    swipeListView.isRefreshing = false
                    // A present model means the entry still exists on the server: it is stored,
                    // bound, made current and then used to recompute billing, workflow,
                    // permissions and visibility. model must be assigned before setEntryStated,
                    // which reads the field and not the parameter.
                    val expenseLog = intent.getParcelableExtra<ExpenseLogModel>("com.jalvovex.core.ui.key_model")
                    if (expenseLog != null) {
                        ExpenseLogCRUD.insert(context, expenseLog)
                        bindModelToViews(expenseLog)
                        model = expenseLog
                        setEntryStated()
                        setExpenselogSecurity()
                        initSettings()
                    } else {
                        // A success broadcast without a model means the entry no longer exists on
                        // the server, so the local copy is removed and the screen is closed.
                        ExpenseLogCRUD.remove(getContext(), entity_id)
                        Toast.makeText(context, "Record has been deleted on the server", Toast.LENGTH_SHORT).show()
                        activity!!.finish()
                    }
                }
                "com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_SIGNLE_EXPENSELOG_LIST_DOWNLOAD_FAILURE_ACTION" -> swipeListView.isRefreshing = false
                "com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_EXPENSELOG_DOWNLOAD_FAILURE" -> {
                    // Ends the spinner and shows the failure message carried in the broadcast.
                    swipeListView.isRefreshing = false
                    Toast.makeText(
                        context,
                        intent.getStringExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE"),
                        Toast.LENGTH_SHORT
                    ).show()
                }
                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_EXPENSELOG_BATCH_DELETE_STARTED_ACTION" -> showProgressDialog()
                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_EXPENSELOG_BATCH_DELETE_UI" -> {
                    // The server has answered the batch delete with a prompt. Each button records
                    // the user's choice on the exception, adds it to userPrompt, attaches the
                    // whole list to the delete model and starts the batch delete again, so one
                    // delete can take several rounds of prompts while earlier answers are kept in
                    // the list.
                    val model = intent.getParcelableExtra<DeleteBatchEntityListModel>("com.jalvovex.core.ui.key_model")
                    // The error extra is cast without a null check, so every broadcast with this
                    // action must carry it.
                    val exception = intent.getSerializableExtra("com.jalvovex.core.ui.KEY_ERROR_MODEL") as ServerException

                    userInteraction = UserInteractionUtils.createUserInteractionDialog(activity)

                    UserInteractionUtils.udpateFlagsForButtons(exception)
                    UserInteractionUtils.udpatePromptAndTitle(exception)

                    if (UserInteractionUtils.isYesAndNo) {
                        if (UserInteractionUtils.isYes) {
                            // Yes is placed on the negative button and No on the positive one.
                            userInteraction.setNegativeButton("Yes") { dialog, which ->
                                exception.userSelection = Enums.UserButtonOptionSelection.Yes.code
                                userPrompt.add(exception)
                                if (model != null) {
                                    model.userPrompts = (userPrompt)
                                }
                                ExpenseLogSyncUploadIntentService.startActionBatchDelete(getContext(), model)
                                UserInteractionUtils.destroy()
                            }
                        }
                        if (UserInteractionUtils.isNo) {
                            userInteraction.setPositiveButton("No") { dialog, which ->
                                exception.userSelection = Enums.UserButtonOptionSelection.No.code
                                userPrompt.add(exception)
                                if (model != null) {
                                    model.userPrompts = (userPrompt)
                                }
                                ExpenseLogSyncUploadIntentService.startActionBatchDelete(getContext(), model)
                                UserInteractionUtils.destroy()
                            }
                        }
                    }
                    // Ok and Cancel are set when the server offers them.
                    if (UserInteractionUtils.isOkAndCancel) {
                        if (UserInteractionUtils.isOk) {
                            // Ok is placed on the negative button and Cancel on the positive one.
                            userInteraction.setNegativeButton("Ok") { dialog, which ->
                                exception.userSelection = Enums.UserButtonOptionSelection.OK.code
                                userPrompt.add(exception)
                                if (model != null) {
                                    model.userPrompts = (userPrompt)
                                }
                                ExpenseLogSyncUploadIntentService
                                    .startActionBatchDelete(getContext(), model)
                                UserInteractionUtils.destroy()
                            }
                        }
                        if (UserInteractionUtils.isCancel) {
                            userInteraction.setPositiveButton("Cancel") { dialog, which ->
                                exception.userSelection = Enums.UserButtonOptionSelection.Cancel.code
                                userPrompt.add(exception)
                                if (model != null) {
                                    model.userPrompts = (userPrompt)
                                }
                                ExpenseLogSyncUploadIntentService
                                    .startActionBatchDelete(getContext(), model)
                                UserInteractionUtils.destroy()
                            }
                        }
                    }
                    // The dialog can be cancelled with back or by tapping outside; no handler runs
                    // then, so the delete is not resent. The loading dialog is dismissed only
                    // after the prompt is shown.
                    userInteraction.setCancelable(true).show()
                    UserInteractionUtils.destroy()
                    if (myLoadingDialog != null) {
                        if (myLoadingDialog!!.isShowing) {
                            myLoadingDialog!!.dismiss()
                        }
                    }
                }
                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_EXPENSELOG_BATCH_DELETE_SUCCESS_ACTION" -> {
                    // Entries reported without an error are removed from storage. For failed
                    // entries still stored locally, the error message is keyed by the entry's
                    // display project, so two failed entries with the same project yield only one
                    // message.
                    myLoadingDialog!!.dismiss()
                    val errorMessages: MutableMap<String, String?> = HashMap()

                    val deleteModelList = intent.getSerializableExtra("com.jalvovex.core.ui.KEY_MODELS") as List<DeleteBatchEntitiesResponseModel?>

                    for (model in deleteModelList) {
                        if (model!!.error == null) {
                            ExpenseLogCRUD.remove(getContext(), model.entity.entity_ID)
                        } else {
                            if (ExpenseLogCRUD.get(
                                    getContext(),
                                    model.entity.entity_ID
                                ) != null
                            ) {
                                val dc = ExpenseLogCRUD
                                    .get(getContext(), model.entity.entity_ID)
                                errorMessages[dc!!.displayProject] = model.error!!.message
                            }
                        }
                    }

                    // Each project and message pair is formatted as HTML and added to a single
                    // message. If no errors were collected, the success dialog's dismiss button
                    // closes the screen; otherwise the error dialog's dismiss button leaves the
                    // user on the entry.
                    var errorMessageBuilder = ""
                    for (key in errorMessages.keys) {
                        val value = errorMessages[key]
                        errorMessageBuilder += value?.let { ActivitiesListFragment.formatAsHtml(key, it) }
                    }
                    if (errorMessageBuilder == "") {
                        MaterialAlertDialogBuilder(requireContext())
                            .setCancelable(true)
                            .setTitle(R.string.batch_delete_alert_title)
                            .setNegativeButton(R.string.dismiss) { dialog: DialogInterface?, which: Int ->
                                activity!!.finish()
                            }
                            .setMessage(Html.fromHtml("Deleted successfully"))
                            .show()
                    } else {
                        MaterialAlertDialogBuilder(requireContext())
                            .setCancelable(true)
                            .setTitle(R.string.batch_delete_alert_title)
                            .setNegativeButton(R.string.dismiss) { dialog: DialogInterface?, which: Int -> }
                            .setMessage(Html.fromHtml(errorMessageBuilder))
                            .show()
                    }
                }
                else -> {
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(_id: String?): ExpenseLogDetailFragment {
            val fragmentExpenseLogDetail = ExpenseLogDetailFragment()
            val args = Bundle()
            args.putString("com.jalvovex.core.ui.KEY_GUID", _id)
            fragmentExpenseLogDetail.arguments = args
            return fragmentExpenseLogDetail
        }
    }
}
