/*
 * Shows one reviewer entry in a detail screen and lets the reviewer act on it. An entry whose type
 * is an expense log gets the expense layout, and any other type is shown as a time entry.
 * onCreateView loads the entry from local storage, using either a long row id or a string id from
 * the fragment arguments, and bindModelToViews fills the widgets; swipe-to-refresh fetches it
 * again from the server and rebinds. Tapping a tile in the bottom-sheet grid calls
 * onBottomSheetActionItemInteractionClick: billing tiles go straight to an upload service, Submit
 * opens SubmitActivity, and the other workflow actions open a confirmation screen whose result
 * onActivityResult turns into a queued workflow-state upload. A local broadcast receiver,
 * registered in onCreateView and removed in onDestroy, reports upload outcomes as a toast or a
 * dialog, while security flags read in onCreate decide which amounts are visible.
 */
package com.jalvovex.core.ui.timeexpense.reviewer.detail

import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.jalvovex.core.R
import com.jalvovex.core.global.CurrencyUtils
import com.jalvovex.core.global.DateUtils
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.customlabels.LabelStore
import com.jalvovex.core.model.DeleteBatchEntitiesResponseModel
import com.jalvovex.core.model.ReviewerModel
import com.jalvovex.core.model.ReviewerStatusUpdateModel
import com.jalvovex.core.model.auxilary.PartialEntityModel
import com.jalvovex.core.model.auxilary.workflow.WorkflowStateModel
import com.jalvovex.core.poseidon.http.CoreNetworkUtils
import com.jalvovex.core.poseidon.storage.crud.ReviewerCRUD
import com.jalvovex.core.poseidon.sync.broadcastreceivers.BroadcastUtils
import com.jalvovex.core.poseidon.sync.syncrequest.WorkflowStateSync
import com.jalvovex.core.poseidon.sync.uploadsync.ReviewerSyncUploadIntentService
import com.jalvovex.core.poseidon.sync.wrapper.WorkflowStateUploadSyncWrapper
import com.jalvovex.core.ui.BaseDetailViewFragment
import com.jalvovex.core.ui.activitycode.ActivitiesListFragment
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils
import com.jalvovex.core.ui.dashboard.DashBoard
import com.jalvovex.core.ui.dashboard.piechartwidget.BottomSheetActionItemInteractionListener
import com.jalvovex.core.ui.timeexpense.expenselog.ExpenseLogActivity
import com.jalvovex.core.ui.timeexpense.expenselog.edit.ExpenseLogEditActivity
import com.jalvovex.core.ui.timeexpense.reviewer.ReviewerWorkflowActionRecyclerViewAdapter
import com.jalvovex.core.ui.timeexpense.reviewer.ReviewsConfirmActivity
import com.jalvovex.core.ui.timeexpense.reviewer.WorkFlowActionListModel
import com.jalvovex.core.ui.timeexpense.submit.SubmitActivity
import com.jalvovex.core.ui.timeexpense.timeentry.TimeEntryActivity
import com.jalvovex.core.ui.timeexpense.timeentry.edit.TimeEntryEditActivity
import com.jalvovex.core.ui.uiutils.UIutils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.dialog.MaterialAlertDialogBuilder

import java.io.Serializable
import java.util.Observable

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.joda.time.DateTime

/**
 * Implements BottomSheetActionItemInteractionListener so the workflow action adapter can call back
 * into this fragment when a tile is tapped.
 */
class ReviewerDetailViewFragment : BaseDetailViewFragment(),
        BottomSheetActionItemInteractionListener {
    private var toolbar: Toolbar? = null

    // WIDGETS
    private var tvBillable: TextView? = null
    private var ivBillable: ImageView? = null

    private var tvDate: TextView? = null
    private var tvMemo: TextView? = null
    private var tvUnitHours: TextView? = null
    private var tvDescription: TextView? = null
    private var tvActivity: TextView? = null
    private var workflow_reviewer: AppCompatButton? = null

    private var tvReviewerCostAmt: TextView? = null
    private var tvReviewerChargeAmt: TextView? = null
    private var ivReviewerExtra: ImageView? = null
    private var tvRProjectManager: TextView? = null

    private var tvProject: TextView? = null
    private var tvReimbursable: TextView? = null
    private var llReviewerExtra: LinearLayout? = null
    private var vgReviewReimbursable: LinearLayout? = null
    private var ivReimbursable: ImageView? = null
    private var ivReviewPaid: ImageView? = null
    private var recyclerView: RecyclerView? = null

    private var lblRProject: TextView? = null
    private var lblRProjectManager: TextView? = null

    private var tvReviewerExtra: TextView? = null
    private var textViewReviewerDetailItemLabel: TextView? = null
    private var appCompatButtonApproveReview: AppCompatButton? = null
    private var appCompatButtonDeclineReview: AppCompatButton? = null
    private var labelChargeAmountt: TextView? = null
    private var hintLabel: TextView? = null

    // VARIABLES
    private var _id: Long? = null
    /**
     * Entry loaded from local storage in onCreateView and read by the menu, refresh and action
     * handlers; the action path unwraps it with !!, so actions need a stored entry to have been
     * found, and a swipe refresh rebinds the views without replacing this field.
     */
    var model: ReviewerModel? = null
    private var reviewerStatusUpdateModel: ReviewerStatusUpdateModel? = null
    private var dialogBuilder: MaterialAlertDialogBuilder? = null
    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    internal lateinit var sheetBehavior: BottomSheetBehavior<*>

    //region Lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The flags must be read before any binding because bindModelToViews consults them, and
        // onCreate runs before onCreateView.
        setExpenseEntrySecurity()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.reviewer_content_reviewer_detail, container, false)
        initViews(view)
        setHasOptionsMenu(true)
        // The one builder is reused for every status dialog, and each showSavedDialog call
        // reapplies title, message and button on it.
        dialogBuilder = MaterialAlertDialogBuilder(requireContext())

        val bottomSheet = view.findViewById(R.id.bottom_sheet) as CardView
        val swipeRefreshLayout: SwipeRefreshLayout = view.findViewById(R.id.reviewerRefreh)
        // Refetches the entry by its entry_ID on an IO coroutine. The async block always yields
        // true, so the main-thread step runs whenever post returns without throwing; a null or
        // wrongly typed response, which the safe cast turns into null, still clears the spinner
        // but leaves the views unchanged.
        swipeRefreshLayout.setOnRefreshListener {
            CoroutineScope(Dispatchers.IO).launch {
                withContext(Dispatchers.IO) {

                    var reviewerModel: ReviewerModel? = null

                    val execute = async {
                        reviewerModel = CoreNetworkUtils().post(AuthenticationUtils.getCoreBaseUrl(context, false) + "/api//Reviewer/GetReviewer/" + model?.entry_ID, AuthenticationUtils.getAuthTokenIfAny(context), null, ReviewerModel::class.java, "GET", false, false, null) as? ReviewerModel
                        true
                    }.await()

                    if (execute) {
                        withContext(Dispatchers.Main) {
                            swipeRefreshLayout.isRefreshing = false
                            // isAdded stops binding after the fragment was detached while the
                            // request was in flight; the fetched entry is only bound, never stored
                            // in model.
                            reviewerModel?.takeIf { isAdded }?.let { it1 ->
                                bindModelToViews(it1)
                            }
                        }
                    }
                }
            }
        }

        // Initialise models for the Bottom Sheet RecyclerView
        val reviewerWorkflowActionItems: MutableList<WorkFlowActionListModel> = ArrayList<WorkFlowActionListModel>()
        // Each tile carries either a workflow action or a billed status, not both;
        // onBottomSheetActionItemInteractionClick treats a null workflow action as a billing tile.
        // Un-approve reuses the reject icon.
        reviewerWorkflowActionItems.add(WorkFlowActionListModel(getString(R.string.approve), resources.getDrawable(R.drawable.ic_thumb_up_black_24dp), Enums.WorkflowAction.Approve, null))
        reviewerWorkflowActionItems.add(WorkFlowActionListModel(getString(R.string.reject), resources.getDrawable(R.drawable.ic_thumb_down_black_24dp), Enums.WorkflowAction.Reject, null))
        reviewerWorkflowActionItems.add(WorkFlowActionListModel(getString(R.string.submit), resources.getDrawable(R.drawable.ic_submit_24dp), Enums.WorkflowAction.Submit, null))
        reviewerWorkflowActionItems.add(WorkFlowActionListModel(getString(R.string.un_submit), resources.getDrawable(R.drawable.ic_un_submit_24dp), Enums.WorkflowAction.UnSubmit, null))
        reviewerWorkflowActionItems.add(WorkFlowActionListModel(getString(R.string.un_approve), resources.getDrawable(R.drawable.ic_thumb_down_black_24dp), Enums.WorkflowAction.UnApprove, null))
        reviewerWorkflowActionItems.add(WorkFlowActionListModel(getString(R.string.mark_billed), resources.getDrawable(R.drawable.ic_attach_money_black_24dp2), null, Enums.BilledStatus.Processed))
        reviewerWorkflowActionItems.add(WorkFlowActionListModel(getString(R.string.mark_un_billed), resources.getDrawable(R.drawable.ic_money_off_black_24dp), null, Enums.BilledStatus.UnBilled))

        recyclerView = view.findViewById(R.id.workflow_items_recyclerView) as RecyclerView
        // Two columns, so the seven tiles fill four rows and the last one sits alone.
        val layoutManager = GridLayoutManager(context, 2)
        recyclerView?.layoutManager = layoutManager

        val adapter = ReviewerWorkflowActionRecyclerViewAdapter(context, reviewerWorkflowActionItems, this)
        recyclerView?.adapter = adapter
        sheetBehavior = BottomSheetBehavior.from(bottomSheet)
        sheetBehavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {

            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }
        })

        // A long id in the arguments takes precedence. newInstance writes only one of the two
        // keys, so just one branch matches what was passed; if neither was passed, the else branch
        // calls ReviewerCRUD.get with a null string.
        model = when {
            requireArguments().get(KEY_LONG_ID) != null -> {
                _id = requireArguments().get(KEY_LONG_ID) as? Long
                // newInstance writes this value with putLong, so the safe cast is expected to
                // yield a Long before the !! unwrap.
                ReviewerCRUD.get(requireContext(), _id!!)
            }
            else -> ReviewerCRUD.get(requireContext(), requireArguments().getString(KEY_ID))
        }

        // If no local row matches, the widgets keep their layout defaults and model stays null.
        model?.let { bindModelToViews(it) }

        // Success and failure actions of the upload-sync broadcasts;
        // DownloadReListBroadcastReceiver turns each into user feedback.
        val actions = arrayListOf<String>().apply {
            add("com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_SUCESSFULLY_UPDATED")
            add("com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_UPDATED_FAILURE")
        }
        val intentFilter: IntentFilter = BroadcastUtils.buildIntentFilter(actions)
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(downloadReListBroadcastReceiver, intentFilter)

        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the receiver registered in onCreateView, so broadcasts stop reaching this
        // fragment once it is destroyed.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(downloadReListBroadcastReceiver)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.save_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // The shared save menu is reused, and its save item is relabelled because here it opens an
        // editor instead of saving.
        menu.findItem(R.id.te_save_menu_item)?.setTitle("Edit")
        super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> requireActivity().finish()
            R.id.te_save_menu_item -> {
                // Opens the matching edit screen for the underlying entry, keyed by its entry_ID;
                // any entry type other than time entry or expense log does nothing.
                when (model?.entryType) {
                    Enums.ModuleNames.TimeEntry.code -> {
                        val intent = Intent(context, TimeEntryEditActivity::class.java)
                        startActivity(intent.putExtra("com.jalvovex.core.ui.KEY_GUID", model?.entry_ID).putExtra("mode", TimeEntryActivity.Mode.Edit as Serializable))
                    }
                    Enums.ModuleNames.ExpenseLog.code -> {
                        val intent = Intent(context, ExpenseLogEditActivity::class.java)
                        startActivity(intent.putExtra("com.jalvovex.core.ui.KEY_GUID", model?.entry_ID).putExtra("mode", ExpenseLogActivity.Mode.Edit as Serializable))
                    }
                    else -> {
                    }
                }
            }
        }
        // Every item, handled or not, also goes to the superclass, and its result is returned.
        return super.onOptionsItemSelected(item)
    }
    //endregion


    private var allowReadCostAmount: Boolean? = true
    private var allowReadChargeAmountEL: Boolean = true
    private var allowReadChargeAmountTE: Boolean = true

    /**
     * Copies read permissions from the dashboard's shared security model into the three flags
     * above, which default to true; a flag whose module is absent keeps that default. Cost
     * visibility comes only from the expense log module, yet bindModelToViews applies it to time
     * entries as well.
     */
    private fun setExpenseEntrySecurity() {
        if (DashBoard.securityModuleModel != null) {
            val securityModuleEL = DashBoard.securityModuleModel.expenseLogEntrySecurityModule
            val securityModuleTE = DashBoard.securityModuleModel.timeEntrySecurityModule
            if (securityModuleEL != null) {
                allowReadCostAmount = securityModuleEL.show_Cost_Amount.isAccessible
                allowReadChargeAmountEL = securityModuleEL.show_Charge_Amount.isAccessible
            }
            if (securityModuleTE != null) {
                allowReadChargeAmountTE = securityModuleTE.show_Amount.isAccessible
            }
        }
    }

    /**
     * Looks up each widget once; the casts throw if the layout lacks an id, so the layout and
     * these ids must change together.
     */
    private fun initViews(view: View) {
        tvDescription = view.findViewById(R.id.textViewReviewerDetailDescription) as TextView
        tvActivity = view.findViewById(R.id.textViewReviewerDetailActivityValue) as TextView
        textViewReviewerDetailItemLabel = view.findViewById(R.id.textViewReviewerDetailItemLabel) as TextView
        tvProject = view.findViewById(R.id.textViewReviewerDetailProject) as TextView
        tvUnitHours = view.findViewById(R.id.textViewReviewerDetailUnitHours) as TextView
        tvReviewerCostAmt = view.findViewById(R.id.textViewReviewerDetailCostAmt) as TextView
        tvReviewerChargeAmt = view.findViewById(R.id.textViewReviewerDetailChargeAmt) as TextView
        labelChargeAmountt = view.findViewById(R.id.labelChargeAmt) as TextView
        llReviewerExtra = view.findViewById(R.id.vgReviewerExtra) as LinearLayout
        vgReviewReimbursable = view.findViewById(R.id.vgReviewerReimb) as LinearLayout
        tvDate = view.findViewById(R.id.textViewReviewerDetailDate) as TextView
        tvMemo = view.findViewById(R.id.textViewReviewerDetailMemo) as TextView
        tvBillable = view.findViewById(R.id.textViewReviewerBillable) as TextView
        ivBillable = view.findViewById(R.id.imageViewBillableReviewer) as ImageView
        ivReimbursable = view.findViewById(R.id.imageViewReimbursableReviewer) as ImageView
        ivReviewerExtra = view.findViewById(R.id.imgReviewerExtra) as ImageView
        ivReviewPaid = view.findViewById(R.id.ivReviewerPaid) as ImageView
        tvReimbursable = view.findViewById(R.id.textViewReviewerReimbursable) as TextView
        tvReviewerExtra = view.findViewById(R.id.tvReviewerExtra) as TextView
        hintLabel = view.findViewById(R.id.hintLabel) as TextView
        lblRProject = view.findViewById(R.id.lblReviewerProject) as TextView
        lblRProjectManager = view.findViewById(R.id.lblReviewerProjectManager) as TextView
        tvRProjectManager = view.findViewById(R.id.tvReviewerProjectManager) as TextView

        // Project labels come from LabelStore so customised module names appear; the manager label
        // adds a fixed suffix to the project label.
        lblRProject!!.text = LabelStore(requireContext()).getMainLabelFor(Enums.ModuleNames.Project)
        lblRProjectManager!!.text = LabelStore(requireContext()).getMainLabelFor(Enums.ModuleNames.Project) + " Manager"

    }

    /**
     * Fills the widgets from one entry and picks the expense or time layout from entryType.
     * entryType and paid must be non-null, and so must extraFlag for expense logs, since each is
     * unwrapped with !!. It is called with the stored entry and with freshly fetched ones; charge
     * views hidden here are never made visible again, so once hidden they stay hidden for this
     * view.
     */
    fun bindModelToViews(model: ReviewerModel) {
        val names = Enums.ModuleNames.fromCode(model.entryType!!)
        tvDescription?.text = UIutils.validateText(model.description)
        tvProject?.text = UIutils.validateText(model.displayProject)
        // Expense logs show units, cost and charge; every other type is treated as a time entry
        // showing actual hours.
        if (names == Enums.ModuleNames.ExpenseLog) {
            (activity as AppCompatActivity).supportActionBar!!.title = "Review ${LabelStore(requireContext()).getMainLabelFor(Enums.ModuleNames.ExpenseLog)!!}"
            textViewReviewerDetailItemLabel?.text = "Expense"
            hintLabel?.text = "Units"
            // The value is put into a string template first, so a null unitHours reaches the
            // formatter as the text null.
            tvUnitHours?.text = CurrencyUtils.formatCurrencyBasedOnLocale("${model.unitHours}", context, false, false, null, Enums.GlobalSettingDecimalPlaces.Units, true)
            // Cost shows only when permitted and present, using the Amount decimal setting, while
            // the charge below uses the Units setting.
            if (allowReadCostAmount == true && model.amount != null) {
                tvReviewerCostAmt?.text = CurrencyUtils.formatCurrencyBasedOnLocale(model.amount?.toString(), context, true, false, null, Enums.GlobalSettingDecimalPlaces.Amount, true)

            } else {
                // A placeholder is shown when cost reading is not allowed or the amount
                // is null.
                tvReviewerCostAmt?.text = "##.##"
            }
            if (allowReadChargeAmountEL) {
                tvReviewerChargeAmt?.text = CurrencyUtils.formatCurrencyBasedOnLocale(model.chargeAmount?.toString(), context, true, false, null, Enums.GlobalSettingDecimalPlaces.Units, true)
            } else {
                labelChargeAmountt?.visibility = View.GONE
                tvReviewerChargeAmt?.visibility = View.GONE
            }
        } else {
            (activity as AppCompatActivity).supportActionBar!!.title = "Review ${LabelStore(requireContext()).getMainLabelFor(Enums.ModuleNames.TimeEntry)!!}"
            textViewReviewerDetailItemLabel?.text = "Activity"
            hintLabel?.text = "Hours"
            tvUnitHours?.text = CurrencyUtils.formatCurrencyBasedOnLocale("${model.actualHours}", context, false, false, null, Enums.GlobalSettingDecimalPlaces.Units, true)
            // Unlike the expense branch, a null amount is not checked, so the formatter receives
            // null; cost here uses the Units decimal setting.
            if (allowReadCostAmount == true) {
                tvReviewerCostAmt?.text = CurrencyUtils.formatCurrencyBasedOnLocale(model.amount?.toString(), context, true, false, null, Enums.GlobalSettingDecimalPlaces.Units, true)
            } else {
                tvReviewerCostAmt?.text = "##.##"
            }
            if (allowReadChargeAmountTE) {
                tvReviewerChargeAmt?.text = CurrencyUtils.formatCurrencyBasedOnLocale(model.chargeAmount?.toString(), context, true, false, null, Enums.GlobalSettingDecimalPlaces.Units, true)
            } else {
                labelChargeAmountt?.visibility = View.GONE
                tvReviewerChargeAmt?.visibility = View.GONE
            }
        }
        tvActivity?.text = model.itemID
        // The date's string form is parsed again by DateUtils, so it must be a form that parser
        // accepts.
        tvDate?.text = DateUtils.parseAndFormatAsLongDate(model.date.toString(), context)

        // The memo is shown only if it holds text beyond whitespace; trimming with it <= ' '
        // removes spaces and control characters, so a memo of "\n \t" falls back to the
        // placeholder. The displayed text is converted from the untrimmed HTML memo.
        if (model.memo != null && !model.memo?.isEmpty()!!) {
            val memo = model.memo?.trim { it <= ' ' }
            if (memo?.trim { it <= ' ' }!!.isNotEmpty()) {
                tvMemo?.text = UIutils.convertHtmlToText(model.memo)
                // The one-argument setTextAppearance exists from API 23; older devices need the
                // overload that takes a Context.
                if (Build.VERSION.SDK_INT >= 23) {
                    tvMemo?.setTextAppearance(R.style.TextViewDetail)
                } else {
                    tvMemo?.setTextAppearance(activity, R.style.TextViewDetail)
                }
            } else {
                tvMemo?.text = UIutils.bindValueForEmptyView("Memo")
            }
        } else {
            tvMemo?.text = UIutils.bindValueForEmptyView("Memo")
        }
        tvBillable?.text = "Billable"
        // Only an explicit false shows the cross, so a null billable flag counts as billable.
        if (model.billable == false) {
            ivBillable?.setImageResource(R.drawable.ic_clear_black_24dp)
        } else {
            ivBillable?.setImageResource(R.drawable.ic_done)
        }
        if (Enums.ModuleNames.fromCode(model.entryType!!) == Enums.ModuleNames.ExpenseLog) {
            tvReimbursable?.text = "Reimbursable"
            llReviewerExtra?.visibility = View.VISIBLE
            vgReviewReimbursable?.visibility = View.VISIBLE
            // Reimbursable is numeric: 0 shows a cross, while null or any other value, such as 1
            // or 2, shows a tick.
            if (model.reimbursable == null || model.reimbursable != 0) {
                ivReimbursable?.setImageResource(R.drawable.ic_done)
            } else {
                ivReimbursable?.setImageResource(R.drawable.ic_clear_black_24dp)
            }
            if (model.extraFlag!!) {
                ivReviewerExtra?.setImageResource(R.drawable.ic_done)
            } else {
                ivReviewerExtra?.setImageResource(R.drawable.ic_clear_black_24dp)
            }
        } else {
            // Time entries hide the reimbursable and extra rows; only the expense branch above
            // makes them visible again.
            tvReimbursable?.visibility = View.GONE
            ivReimbursable?.visibility = View.GONE
            vgReviewReimbursable?.visibility = View.GONE
            llReviewerExtra?.visibility = View.GONE
        }

        if (model.paid!!) {
            ivReviewPaid?.setImageResource(R.drawable.ic_done)
        } else {
            ivReviewPaid?.setImageResource(R.drawable.ic_clear_black_24dp)
        }

        // Shows managerID as stored, with no lookup.
        tvRProjectManager!!.text = model.managerID
    }

    /**
     * Holds the most recently built submit or confirmation intent.
     */
    private var intentSubmit: Intent? = null
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the review confirmation result is handled. The result intent must carry an extras
        // bundle and the action extra, because both are unwrapped without null checks; the memo
        // becomes the workflow notes, sent for the Reviewer module with the default submit-to
        // option.
        if ((requestCode == REQUEST_CODE_REVIEW_CONFIRMATION) && resultCode == AppCompatActivity.RESULT_OK) {
            val memo = data!!.extras!!.getString("memo")
            val workflowAction = data.getSerializableExtra("action") as Enums.WorkflowAction
            val newWorkFlow = WorkflowStateModel()
            newWorkFlow.notes = memo
            newWorkFlow.submitToOption = Enums.SubmitToOption.Default.code
            newWorkFlow.entity_type = Enums.ModuleNames.Reviewer.code
            newWorkFlow.workflowAction = workflowAction.code
            requestWorkFlowAction(newWorkFlow)
        }
    }

    /**
     * Gives the workflow request a fresh UUID and stamps it on the local reviewer row as
     * bulk_workflow_state_update_id, but only when the fragment holds a long id that still
     * resolves. It then queues the state and requests its upload under that id, and the shared
     * UUID links the row, the queued state and the upload request.
     */
    private fun requestWorkFlowAction(newWorkFlow: WorkflowStateModel?) {
        val workflow_ID = java.util.UUID.randomUUID().toString()
        newWorkFlow?.workflow_ID = workflow_ID

        if (_id != null && ReviewerCRUD.get(requireActivity(), _id!!) != null) {
            ReviewerCRUD.updateColumn(requireActivity(), "bulk_workflow_state_update_id", workflow_ID, _id)
        }
        WorkflowStateUploadSyncWrapper().newEntry(newWorkFlow, activity)
        WorkflowStateSync.requestUpload(workflow_ID, activity)
    }

    /**
     * Builds a one-entity PartialEntityModel list for the current entry and dispatches on the
     * tile. A null workflowAction means a billing tile, so Processed or UnBilled goes directly to
     * the upload service with billedStatus true or false; Submit opens SubmitActivity; every other
     * action opens ReviewsConfirmActivity, whose result returns through onActivityResult. model
     * must be non-null here.
     */
    override fun onBottomSheetActionItemInteractionClick(workFlowActionListModel: WorkFlowActionListModel) {
        val workflowAction: Enums.WorkflowAction? = workFlowActionListModel.workflowAction
        var billedStatus: Enums.BilledStatus? = null
        if (workflowAction == null) {
            billedStatus = workFlowActionListModel.billedStatus
        }
        val status = ArrayList<PartialEntityModel>()
        val partialEntityModel = PartialEntityModel()

        partialEntityModel.entity_ID = model!!.entry_ID
        partialEntityModel.myState = 1
        partialEntityModel.recordTimeStamp = model!!.recordTimeStamp
        // createdOn is stamped with the current time in the core string format, while the other
        // timestamps are copied from the entry.
        partialEntityModel.createdOn = DateUtils.printAsCoreFormattedString(DateTime())
        partialEntityModel.entryType = model!!.entryType
        partialEntityModel.retrievalTimeStamp = model!!.retrievalTimeStamp
        partialEntityModel.lastUpdated = model!!.lastUpdated
        status.add(partialEntityModel)
        reviewerStatusUpdateModel = ReviewerStatusUpdateModel()
        reviewerStatusUpdateModel?.entities = status

        if (workflowAction == null && billedStatus == Enums.BilledStatus.Processed) {
            val statusUpdateModel = ReviewerStatusUpdateModel()
            statusUpdateModel.billedStatus = true
            statusUpdateModel.entities = status
            ReviewerSyncUploadIntentService.startActionUpdateReviewerEntries(activity, statusUpdateModel)
        } else if (workflowAction == null && billedStatus == Enums.BilledStatus.UnBilled) {
            val statusUpdateModel = ReviewerStatusUpdateModel()
            statusUpdateModel.billedStatus = false
            statusUpdateModel.entities = status
            ReviewerSyncUploadIntentService.startActionUpdateReviewerEntries(activity, statusUpdateModel)
        } else if (workflowAction != null && workflowAction == Enums.WorkflowAction.Submit) {
            intentSubmit = Intent(activity, SubmitActivity::class.java)
            intentSubmit?.putExtra("com.jalvovex.core.ui.key_entrytype", Enums.ModuleNames.Reviewer as Serializable)
            intentSubmit?.putExtra("com.jalvovex.core.ui.KEY_MODELS", status as Serializable)
            intentSubmit?.putExtra(SubmitActivity.KEY_WORKFLOW_ACTION, Enums.WorkflowAction.Submit as Serializable)
            intentSubmit?.putExtra("com.jalvovex.core.ui.KEY_MODULE", Enums.ModuleNames.Reviewer as Serializable)
            startActivityForResult(intentSubmit!!, REQUEST_CODE_OPEN_SUBMITTAL)
        } else {
            intentSubmit = Intent(activity, ReviewsConfirmActivity::class.java)
            intentSubmit?.putExtra("com.jalvovex.core.ui.key_entrytype", Enums.ModuleNames.Reviewer as Serializable)
            intentSubmit?.putExtra("com.jalvovex.core.ui.KEY_MODELS", status as Serializable)
            // The chosen action travels to the confirmation screen and is expected back in the
            // result's action extra.
            intentSubmit?.putExtra("action", workflowAction as Serializable?)
            startActivityForResult(intentSubmit!!, REQUEST_CODE_REVIEW_CONFIRMATION)
        }
    }

    /**
     * Shows the HTML built by the receiver as the dialog message, using the shared builder; the
     * dismiss button only closes the dialog.
     */
    private fun showSavedDialog(pass: String) {
        dialogBuilder!!.setCancelable(true)
                .setTitle("Status")
                .setNegativeButton(R.string.dismiss) { _: DialogInterface?, _: Int -> }
                .setMessage(Html.fromHtml(pass))
                .show()
    }

    override fun update(o: Observable, arg: Any) {

    }

    /**
     * Kept as a field so the same instance is registered and unregistered.
     */
    internal var downloadReListBroadcastReceiver = DownloadReListBroadcastReceiver()

    /**
     * Inner so it can reach the fragment's context and showSavedDialog.
     */
    inner class DownloadReListBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_SUCESSFULLY_UPDATED" -> {
                    // The success payload still lists per-entity results. Failed entities are
                    // keyed by project name, so two failures on the same project keep only the
                    // later message; with no errors the result stays empty and a toast appears,
                    // otherwise each project and message becomes HTML in a dialog.
                    val errorMap = HashMap<String, String>()
                    val models = intent.getSerializableExtra("com.jalvovex.core.ui.KEY_MODELS") as List<DeleteBatchEntitiesResponseModel>
                    for (model in models) {
                        if (model.error != null) {
                             // The entity must exist locally with a display project, because both
                             // lookups are unwrapped with !!.
                             val displayProject = ReviewerCRUD.get(this@ReviewerDetailViewFragment.requireContext(), model.entity.entity_ID)!!.displayProject!!
                             val message = model.error.message
                            errorMap[displayProject] = message
                        }
                    }
                    var result = ""
                    for (key in errorMap.keys) {
                        val detail = errorMap[key]!!
                        result = result + ActivitiesListFragment.formatAsHtml(key, detail)
                    }
                    if (result == "") {
                        Toast.makeText(context, "Records Updated Successfully", Toast.LENGTH_SHORT).show()
                    } else {
                        showSavedDialog(result)
                    }
                }
                "com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_UPDATED_FAILURE" -> {
                    val result_message = intent.getStringExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE")
                    // Every failure broadcast shows the same generic toast.
                    Toast.makeText(context, "Failed to update", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    companion object {
        /**
         * Request codes for the two screens started from the action sheet; onActivityResult
         * matches results on them.
         */
        private const val REQUEST_CODE_REVIEW_CONFIRMATION = 0
        private const val REQUEST_CODE_OPEN_SUBMITTAL = 3215

        /**
         * Writes only one key: a non-null entity_ID wins and the long id is dropped, and with both
         * null the bundle is empty. For example, newInstance("abc", 5) stores only KEY_ID, so
         * onCreateView loads the entry by string id.
         */
        fun newInstance(entity_ID: String?, id: Long?): ReviewerDetailViewFragment {
            val reviewerDetailViewFragment = ReviewerDetailViewFragment()
            val args = Bundle()
            when {
                entity_ID != null -> args.putString(KEY_ID, entity_ID)
                id != null -> args.putLong(KEY_LONG_ID, id)
            }
            reviewerDetailViewFragment.arguments = args
            return reviewerDetailViewFragment
        }

        /**
         * Argument keys that onCreateView reads back to choose how the entry is loaded.
         */
        const val KEY_ID = "key_id"
        const val KEY_LONG_ID = "key_long_id"
    }
}
