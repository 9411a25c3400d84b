/*
 * Shows a confirmation screen where a reviewer adds a memo and applies one workflow action
 * (approve, reject, submit and so on) to a batch of entries passed in the launching intent.
 * onCreate reads the action, entries and module type and registers a local receiver for upload
 * progress. A menu tap builds a WorkflowBatchUpdateModel and hands it to
 * WorkFlowSyncUploadIntentService. The receiver then reacts to the start, success, failure and
 * server-exception broadcasts. Server prompts are answered through dialogs, and each answer is
 * added to userPrompt and the same batch is re-sent.
 */
package com.jalvovex.core.ui.timeexpense.reviewer

import android.app.ProgressDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.jalvovex.core.R
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.UserInteractionUtils
import com.jalvovex.core.global.Utils
import com.jalvovex.core.global.setting.GlobalSettingsUtils
import com.jalvovex.core.model.auxilary.PartialEntityModel
import com.jalvovex.core.model.auxilary.workflow.WorkFlowBatchUpdateResponseModel
import com.jalvovex.core.model.auxilary.workflow.WorkflowBatchUpdateModel
import com.jalvovex.core.model.auxilary.workflow.WorkflowStateModel
import com.jalvovex.core.model.exceptions.ServerException
import com.jalvovex.core.poseidon.storage.crud.ReviewerCRUD
import com.jalvovex.core.poseidon.sync.broadcastreceivers.BroadcastUtils
import com.jalvovex.core.poseidon.sync.uploadsync.WorkFlowSyncUploadIntentService
import com.jalvovex.core.ui.activitycode.ActivitiesListFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar

class ReviewsConfirmActivity : AppCompatActivity() {

    /**
     * One builder is shared by showSavedDialog and showErrorDialog, so each call overwrites the
     * message and negative button set by the previous one before showing.
     */
    private lateinit var dialogBuilder: MaterialAlertDialogBuilder
    /**
     * Both memo flags are loaded from settings only when the action is Reject, and stay null for
     * every other action.
     */
    private var TE_REJECTION__MEMO_REQUIRED: Boolean? = null
    private var EL_REJECTION__MEMO_REQUIRED: Boolean? = null
    private lateinit var etMemo: EditText
    private var workflowAction: Enums.WorkflowAction? = null
    /**
     * Built on each menu tap and kept afterwards, so prompt answers from the exception dialog can
     * be attached to it and the same batch re-sent.
     */
    private var workflowBatchUpdateModel: WorkflowBatchUpdateModel? = null
    private var myLoadingDialog: ProgressDialog? = null
    private var workflowMessage: String? = null
    private lateinit var tvTitleMsg: TextView
    internal var workFlowBroadcastReceiver = WorkFlowBroadcastReceiver()
    /**
     * Entries to update, taken from the launching intent; an empty list when the extra is absent.
     */
    internal var partialEntityModels: ArrayList<PartialEntityModel> = ArrayList()
    /**
     * Module code sent as the batch entity type; also decides whether the time-card widgets are
     * refreshed after success.
     */
    internal var entryType: Int? = null
    private var userInteraction: MaterialAlertDialogBuilder? = null
    /**
     * Server prompts answered during the current attempt; cleared at the start of each menu tap
     * and grown with every answer.
     */
    internal var userPrompt: MutableList<ServerException> = ArrayList()

    /**
     * Runs when the service reports that the upload started, not when the menu is tapped, so an
     * offline tap never shows it.
     */
    private fun showProgressDialog() {
        myLoadingDialog = ProgressDialog(this)
        myLoadingDialog?.isIndeterminate = true
        myLoadingDialog?.setCancelable(false)
        myLoadingDialog?.setMessage("Saving workflow.")
        if (myLoadingDialog?.isShowing == false) {
            myLoadingDialog?.show()
        }
    }

    /**
     * The message is rendered as HTML because it is built from formatAsHtml fragments; Dismiss
     * returns RESULT_OK with the launching intent and closes the screen only when shouldfinish is
     * true.
     */
    private fun showSavedDialog(message: String, shouldfinish: Boolean) {
        dialogBuilder.setMessage(Html.fromHtml(message))
                .setNegativeButton("Dismiss") { _, _ ->
                    setResult(RESULT_OK, intent)
                    if (shouldfinish) finish()
                }
                .setCancelable(false).show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val intentFilterList = ArrayList<String>()
        intentFilterList.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_WORKFLOW_STARTED_ACTION")
        intentFilterList.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_WORKFLOW_SUCCESS_ACTION")
        intentFilterList.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_WORKFLOW_FAILURE_ACTION")
        intentFilterList.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_WORKFLOW_UPDATE_SERVER_EXCEPTION")
        val mIntentFilter = BroadcastUtils.buildIntentFilter(intentFilterList)
        // Registered before the layout is set and removed only in onDestroy, so broadcasts are
        // handled while the activity exists, including when it is paused.
        LocalBroadcastManager.getInstance(this).registerReceiver(workFlowBroadcastReceiver, mIntentFilter)
        setContentView(R.layout.activity_reviews_confirm)
        val toolbar = findViewById<View>(com.bqecore.R.id.toolbar) as Toolbar
        dialogBuilder = MaterialAlertDialogBuilder(this)
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        workflowAction = intent.getSerializableExtra(KEY_ACTION) as? Enums.WorkflowAction

        // A missing extra, or one of another type, falls back to Approve, so later code can treat
        // workflowAction as non-null.
        if (workflowAction == null) {
            workflowAction = Enums.WorkflowAction.Approve
        }
        initViews()
        when (workflowAction) {
            Enums.WorkflowAction.UnSubmit -> {
                title = "UnSubmit"
                tvTitleMsg.setText(R.string.decline_prompt_submit)
            }
            Enums.WorkflowAction.Approve -> {
                title = getString(R.string.approve_submission)
                tvTitleMsg.setText(R.string.approve_prompt)
            }
            Enums.WorkflowAction.UnApprove -> {
                title = "UnApprove"
                tvTitleMsg.setText(R.string.decline_prompt_approve)
            }
            Enums.WorkflowAction.Reject -> {
                title = getString(R.string.decline_submission)
                tvTitleMsg.setText(R.string.decline_prompt)
                // The expense and time entry rejection settings both default to false when they
                // are not stored.
                EL_REJECTION__MEMO_REQUIRED = GlobalSettingsUtils.getSetting(applicationContext,
                        "pref_time_expense_setting", "ExpenseEntryRejectionMemoRequired", false)
                TE_REJECTION__MEMO_REQUIRED = GlobalSettingsUtils.getSetting(applicationContext,
                        "pref_time_expense_setting", "TimeEntryRejectionMemoRequired", false)
            }
            else -> {
            }
        }
        partialEntityModels = intent.getParcelableArrayListExtra<PartialEntityModel>("com.jalvovex.core.ui.KEY_MODELS") ?: arrayListOf()
        val obj = intent.getSerializableExtra("com.jalvovex.core.ui.key_entrytype")
        // Any missing or non-ModuleNames extra gives 0, for example no entry type passed gives
        // entityType 0 in the batch.
        entryType = (obj as? Enums.ModuleNames)?.code ?: 0
    }

    /**
     * Unregistering after finish means broadcasts sent once the screen is gone are not handled
     * here.
     */
    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(workFlowBroadcastReceiver)
    }

    override fun onPause() {
        super.onPause()
        // Leaving while a save is in progress closes the screen.
        myLoadingDialog?.let {
            if (it.isShowing) {
                it.dismiss()
                finish()
            }
        }
    }

    /**
     * Removes the other action items so only the one for the current action stays: Approve keeps
     * approve and UnSubmit keeps un-submit. Forward removes all five listed items, and an action
     * not listed here removes none. Each listed branch also stores its success text.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.review_confirm_menu, menu)
        when (workflowAction) {
            Enums.WorkflowAction.UnSubmit -> {
                workflowMessage = "Un-submitted Successfully"
                menu.removeItem(R.id.menu_item_review_confirm_submit)
                menu.removeItem(R.id.menu_item_review_confirm_approve)
                menu.removeItem(R.id.menu_item_review_confirm_un_approve)
                menu.removeItem(R.id.menu_item_review_confirm_reject)
            }
            Enums.WorkflowAction.Approve -> {
                workflowMessage = "Approved Successfully"
                menu.removeItem(R.id.menu_item_review_confirm_un_submit)
                menu.removeItem(R.id.menu_item_review_confirm_submit)
                menu.removeItem(R.id.menu_item_review_confirm_un_approve)
                menu.removeItem(R.id.menu_item_review_confirm_reject)
            }
            Enums.WorkflowAction.UnApprove -> {
                workflowMessage = "Un-Approved Successfully"
                menu.removeItem(R.id.menu_item_review_confirm_reject)
                menu.removeItem(R.id.menu_item_review_confirm_un_submit)
                menu.removeItem(R.id.menu_item_review_confirm_submit)
                menu.removeItem(R.id.menu_item_review_confirm_approve)
            }
            Enums.WorkflowAction.Reject -> {
                workflowMessage = "Rejected Successfully"
                menu.removeItem(R.id.menu_item_review_confirm_un_submit)
                menu.removeItem(R.id.menu_item_review_confirm_submit)
                menu.removeItem(R.id.menu_item_review_confirm_un_approve)
                menu.removeItem(R.id.menu_item_review_confirm_approve)
            }
            Enums.WorkflowAction.Submit -> {
                workflowMessage = "Submitted Successfully"
                menu.removeItem(R.id.menu_item_review_confirm_un_submit)
                menu.removeItem(R.id.menu_item_review_confirm_approve)
                menu.removeItem(R.id.menu_item_review_confirm_un_approve)
                menu.removeItem(R.id.menu_item_review_confirm_reject)
            }
            Enums.WorkflowAction.Forward -> {
                workflowMessage = "Forwarded Successfully"
                menu.removeItem(R.id.menu_item_review_confirm_un_submit)
                menu.removeItem(R.id.menu_item_review_confirm_submit)
                menu.removeItem(R.id.menu_item_review_confirm_un_approve)
                menu.removeItem(R.id.menu_item_review_confirm_reject)
                menu.removeItem(R.id.menu_item_review_confirm_approve)
            }
            else -> {
            }
        }
        return true
    }

    /**
     * Clears the shared prompt state so a half-built interaction dialog does not outlive this
     * screen.
     */
    override fun onBackPressed() {
        UserInteractionUtils.destroy()
        super.onBackPressed()
    }

    /**
     * Any item other than Up starts the save; the item id is not checked, because only the current
     * action's item is left in the menu.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            setResult(RESULT_CANCELED)
            UserInteractionUtils.destroy()
            finish()
            return true
        }
        // Starting a new attempt drops answers given to earlier prompts, so they are not re-sent
        // with this batch.
        userPrompt.clear()

        UserInteractionUtils.destroy()
        val intent = intent
        val statetModel = WorkflowStateModel()

        // The double-bang holds because onCreate always replaces a null action with Approve.
        statetModel.setWorkflowAction(workflowAction!!.code)
        statetModel.setNotes(etMemo.text.toString())
        statetModel.setMyState(Enums.MyState.getCode(Enums.MyState.New))
        // The state is always sent as MyState New with submit option -1, and the memo text is sent
        // even when it is empty.
        statetModel.setSubmitToOption(-1)

        workflowBatchUpdateModel = WorkflowBatchUpdateModel()
        workflowBatchUpdateModel!!.workflowState = statetModel
        workflowBatchUpdateModel!!.entityType = entryType
        workflowBatchUpdateModel!!.entities = partialEntityModels
        // Offline, only a snackbar is shown and no model is sent; the batch model is still kept,
        // but a later tap rebuilds it.
        if (Utils.isInternetAvailablity(this)) {
            WorkFlowSyncUploadIntentService.startActionInsert(applicationContext, workflowBatchUpdateModel)
        } else {
            Snackbar.make(findViewById(android.R.id.content), R.string.offline_message, Snackbar.LENGTH_SHORT).show()
        }
        return true
    }

    private fun initViews() {
        etMemo = findViewById(R.id.editTextReviewMemo)
        tvTitleMsg = findViewById(R.id.textViewReviewTitleMessage)
    }

    /**
     * Re-sends the batch kept from the last menu tap, which now carries the userPrompt list, so
     * the server can continue past the prompt.
     */
    private fun saveWithUserPrompts() {
        WorkFlowSyncUploadIntentService.startActionInsert(applicationContext, workflowBatchUpdateModel)
    }

    /**
     * Plain text, unlike showSavedDialog; Ok only closes the dialog and leaves the screen and
     * result unchanged.
     */
    private fun showErrorDialog(message: String) {
        dialogBuilder.setMessage(message)
                .setNegativeButton("Ok") { dialog, _ -> dialog.dismiss() }
                .setCancelable(false).show()
    }

    companion object {

        const val KEY_ACTION = "action"
        const val KEY_MEMO = "memo"
    }


    /**
     * Handles the four actions registered in onCreate; each branch that ends a save dismisses the
     * progress dialog first.
     */
    inner class WorkFlowBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_WORKFLOW_STARTED_ACTION" -> {
                    showProgressDialog()
                }
                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_WORKFLOW_SUCCESS_ACTION" -> {
                    // Widgets are refreshed only for time entries, and this happens before any
                    // per-entity errors are checked.
                    if (entryType == Enums.ModuleNames.TimeEntry.code) Utils.updateHomeScreenTimeCardWidgets(context)
                    myLoadingDialog?.dismiss()
                    val errorMap = HashMap<String, String>()
                    val responseModels = intent.getSerializableExtra("com.jalvovex.core.ui.KEY_MODELS") as List<WorkFlowBatchUpdateResponseModel>
                    // Only responses with an error are kept, keyed by the reviewer's project name.
                    // Two failures on the same project leave one entry holding the later message.
                    // For example, three responses where two fail on project A give one line for
                    // A.
                    for (responseModel in responseModels) {
                        if (responseModel.error == null) continue
                        try {
                            val reviewerModel = ReviewerCRUD.get(applicationContext, responseModel.entity.entity_ID)
                            errorMap[reviewerModel!!.displayProject] = responseModel.error.message
                        } catch (e: Exception) {
                            e.printStackTrace()
                            errorMap["Error : "] = responseModel.error.message
                        }
                    }
                    val html = StringBuilder()
                    for (key in errorMap.keys) {
                        html.append(ActivitiesListFragment.formatAsHtml(key, errorMap[key]!!))
                    }

                    // With no errors the screen closes without setting a result; otherwise the
                    // errors are shown and the screen stays open after Dismiss.
                    if (html.toString() == "") {
                        finish()
                    } else {
                        showSavedDialog(html.toString(), false)
                    }
                }
                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_WORKFLOW_FAILURE_ACTION" -> {
                    myLoadingDialog?.dismiss()
                    val failureMessage: String? = intent.getStringExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE")
                    // A missing message still shows an empty toast, and the screen stays open so
                    // the user can try again.
                    Toast.makeText(context, failureMessage ?: "", Toast.LENGTH_SHORT).show()
                }
                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_WORKFLOW_UPDATE_SERVER_EXCEPTION" -> {
                    if (myLoadingDialog != null && myLoadingDialog!!.isShowing) {
                        myLoadingDialog!!.dismiss()
                    }
                    val error = intent.getParcelableExtra<ServerException>("com.jalvovex.core.ui.KEY_ERROR_MODEL")
                    // A fresh interaction dialog is built for each exception, and its buttons come
                    // from flags that UserInteractionUtils derives from the error.
                    userInteraction = UserInteractionUtils.createUserInteractionDialog(this@ReviewsConfirmActivity)
                    if (error != null) {
                        if (error.userButtonOptions != null) {
                            UserInteractionUtils.udpateFlagsForButtons(error)
                            UserInteractionUtils.udpatePromptAndTitle(error)
                            // Yes goes in the negative slot and No in the positive slot. Each
                            // button records its choice on the error, appends it to userPrompt and
                            // re-sends the whole batch. For example, a second prompt answered
                            // after a first one sends both answers.
                            if (UserInteractionUtils.isYesAndNo) {
                                if (UserInteractionUtils.isYes) {
                                    userInteraction!!.setNegativeButton("Yes") { _, _ ->
                                        error.setUserSelection(Enums.UserButtonOptionSelection.Yes.code)
                                        userPrompt.add(error)
                                        workflowBatchUpdateModel!!.setUserPrompts(userPrompt)
                                        saveWithUserPrompts()
                                        UserInteractionUtils.destroy()
                                    }
                                }
                                if (UserInteractionUtils.isNo) {
                                    userInteraction!!.setPositiveButton("No") { _, _ ->
                                        error.setUserSelection(Enums.UserButtonOptionSelection.No.code)
                                        userPrompt.add(error)
                                        workflowBatchUpdateModel!!.setUserPrompts(userPrompt)
                                        saveWithUserPrompts()
                                        UserInteractionUtils.destroy()
                                    }
                                }
                            }
                            // Ok and Cancel are added here only when the Yes/No flags are also
                            // set; a standalone isOk then puts Ok in the negative slot and
                            // replaces any button already there.
                            if (UserInteractionUtils.isOkAndCancel) {
                                if (UserInteractionUtils.isYesAndNo) {
                                    if (UserInteractionUtils.isYes) {
                                        userInteraction!!.setNegativeButton("Ok") { _, _ ->
                                            error.setUserSelection(Enums.UserButtonOptionSelection.OK.code)
                                            userPrompt.add(error)
                                            workflowBatchUpdateModel!!.setUserPrompts(userPrompt)
                                            saveWithUserPrompts()
                                            UserInteractionUtils.destroy()
                                        }
                                    }
                                    if (UserInteractionUtils.isNo) {
                                        userInteraction!!.setPositiveButton("Cancel") { _, _ ->
                                            error.setUserSelection(Enums.UserButtonOptionSelection.Cancel.code)
                                            userPrompt.add(error)
                                            workflowBatchUpdateModel!!.setUserPrompts(userPrompt)
                                            saveWithUserPrompts()
                                            UserInteractionUtils.destroy()
                                        }
                                    }
                                }
                                if (UserInteractionUtils.isOk) {
                                    userInteraction!!.setNegativeButton("Ok") { _, _ ->
                                        error.setUserSelection(Enums.UserButtonOptionSelection.OK.code)
                                        userPrompt.add(error)
                                        workflowBatchUpdateModel!!.setUserPrompts(userPrompt)
                                        saveWithUserPrompts()
                                        UserInteractionUtils.destroy()
                                    }
                                }
                            }
                            // The dialog is cancelable, so closing it without a button sends
                            // nothing and leaves the batch unsent.
                            userInteraction!!.setCancelable(true).show()
                        } else {
                            // With no button options the error is only shown: detail first, then
                            // message, then a generic text, and no resend happens.
                            if (error.detail != null) {
                                showErrorDialog(error.detail!!)
                            } else if (error.message != null) {
                                showErrorDialog(error.message!!)
                            } else {
                                showErrorDialog("Something went wrong")
                            }
                        }
                    } else {
                        showErrorDialog("Something went wrong")
                    }
                }
            }

        }
    }
}
