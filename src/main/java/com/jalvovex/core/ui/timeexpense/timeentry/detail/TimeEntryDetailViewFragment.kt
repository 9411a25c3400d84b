/*
 * Shows one stored time entry read-only, looks up by the GUID in the fragment arguments, and
 * refreshes it from the server in the background. onCreate registers a local broadcast receiver,
 * loads the entry through TimeEntryCRUD, derives the submitted/billed/approved flags and then the
 * security flags that gate the menu actions. onCreateView and onResume bind the model, custom
 * labels, workflow badge and custom fields, and apply per-section visibility settings. Sync and
 * delete services report back only through broadcasts. The inner receiver uses them to drive the
 * refresh spinner, rebind or close on download, and finish or show errors or server prompts after
 * a batch delete.
 */
package com.jalvovex.core.ui.timeexpense.timeentry.detail

import android.app.ProgressDialog
import android.content.BroadcastReceiver
import android.content.Context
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
import com.jalvovex.core.global.customlabels.TimeEntryLabelStore
import com.jalvovex.core.model.CustomFieldFullObject
import com.jalvovex.core.model.DeleteBatchEntitiesResponseModel
import com.jalvovex.core.model.DeleteBatchEntityListModel
import com.jalvovex.core.model.TimeEntryModel
import com.jalvovex.core.model.exceptions.ServerException
import com.jalvovex.core.poseidon.storage.crud.TimeEntryCRUD
import com.jalvovex.core.poseidon.sync.broadcastreceivers.BroadcastUtils
import com.jalvovex.core.poseidon.sync.pagedsync.TimeEntrySingleSyncIntentService
import com.jalvovex.core.poseidon.sync.uploadsync.TimeEntrySyncUploadIntentService
import com.jalvovex.core.ui.BaseDetailViewFragment
import com.jalvovex.core.ui.BottomSheetYesNoHelperDialog
import com.jalvovex.core.ui.activitycode.ActivitiesListFragment
import com.jalvovex.core.ui.customfields.CustomFieldFragment
import com.jalvovex.core.ui.customfields.OnCustomFieldInteractionListener
import com.jalvovex.core.ui.dashboard.DashBoard
import com.jalvovex.core.ui.setting.TimeEntrySettingFieldsActivity
import com.jalvovex.core.ui.timeexpense.timeentry.TimeEntryActivity
import com.jalvovex.core.ui.timeexpense.timeentry.edit.TimeEntryEditActivity
import com.jalvovex.core.ui.uiutils.UIutils
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textview.MaterialTextView

import java.math.BigDecimal
import java.util.Locale
import java.util.Observable

/**
 * Extends BaseDetailViewFragment, which supplies entity_id, isOnline, swipeListView and
 * initCommonViews used below. It also receives the custom-field list from its child
 * CustomFieldFragment through OnCustomFieldInteractionListener.
 */
class TimeEntryDetailViewFragment : BaseDetailViewFragment(),
    OnCustomFieldInteractionListener {
    /**
     * Root view inflated in onCreateView. update() also uses it as the anchor for the offline
     * snackbar.
     */
    private lateinit var contentView: View
    /**
     * Null until onCreate finds the entry in local storage. It is reloaded in onResume and
     * replaced by the receiver when a fresh copy downloads.
     */
    private var model: TimeEntryModel? = null
    private lateinit var dialogBuilder: MaterialAlertDialogBuilder
    private lateinit var timeentryProjectLabelHint: TextView
    private lateinit var timeentryEmployeeLabelHint: TextView
    private lateinit var lblTEDClient: TextView
    private lateinit var tvDescription: TextView
    private lateinit var tvProject: TextView
    private lateinit var tvHours: TextView
    private lateinit var teHrsLbl: TextView
    private lateinit var tvInvoiceNumLabel: TextView
    private lateinit var labelClientHrs: TextView
    private lateinit var tvClientHours: TextView
    private lateinit var tvDate: TextView
    private lateinit var tvMemo: TextView
    private lateinit var tvBillable: TextView
    private lateinit var tvOverTime: TextView
    private lateinit var tvExtra: TextView
    private lateinit var tvTEDClient: TextView
    private lateinit var tvTEDClass: TextView
    private lateinit var ivBillable: ImageView
    private lateinit var lblWorkflowStatus: MaterialTextView
    private lateinit var ivOverTime: ImageView
    private lateinit var ivExtra: ImageView
    private lateinit var ivTEDPaid: ImageView
    /**
     * The only view field declared nullable. Binding writes it with ?., so if the layout lacks
     * that view the activity value is skipped instead of throwing.
     */
    private var tvActivity: TextView? = null
    private lateinit var textViewTEDetailClassification: TextView
    private lateinit var textViewTEDetailEmployee: TextView
    private lateinit var textViewTEDetailInvoiceNumber: TextView
    private lateinit var textViewTEDetailVbNumber: TextView
    private lateinit var textViewTEDetailVbNumberLabel: TextView
    private lateinit var textViewTEDetailWud: TextView
    private lateinit var customFieldContainer: LinearLayout
    private lateinit var llClassification: LinearLayout
    private lateinit var llInvoiceNumber: LinearLayout
    private lateinit var llVbNumber: LinearLayout
    private lateinit var vgTEDClient: LinearLayout
    private lateinit var vgTEDClass: FrameLayout
    private lateinit var flClientHours: FrameLayout
    private lateinit var flExtra: FrameLayout
    private lateinit var vgTEDetailBillable: ViewGroup
    private lateinit var vgTEDetailOvertime: ViewGroup
    private lateinit var vgTEDetailMemo: ViewGroup
    /**
     * Assigned only by showProgressDialog when the batch-delete-started broadcast arrives. The
     * prompt branch of the receiver checks isInitialized before dismissing it.
     */
    private lateinit var myLoadingDialog: ProgressDialog
    /**
     * Registered with the activity's LocalBroadcastManager in onCreate and unregistered in
     * onDestroy, so it receives sync and delete results for the whole life of the fragment.
     */
    var downloadTimeEntryDetailBroadcastReceiver: DownloadTimeEntryDetailBroadcastReceiver =
        DownloadTimeEntryDetailBroadcastReceiver()
    /**
     * State flags are set only by setEntryStated and read by setTimeEntrySecurity. That decides
     * which edit permissions apply to this entry.
     */
    var isSubmitted = false
    var isBilled = false
    var isApproved = false
    /**
     * Permission flags all default to true and change only when the security module supplies the
     * matching flag. An absent module therefore allows every action.
     */
    var allowDeleteBooleanTimeEntry = true
    var showWud = true
    var allowUpdateBooleanTimeEntry = true
    var allowEditSubmittedBooleanTimeEntry = true
    var allowEditBilledBooleanTimeEntry = true
    var allowEditApprovedBooleanTimeEntry = true
    /**
     * Collects each answered server prompt during batch delete. The whole list is attached to the
     * resent request, so earlier answers travel with later ones.
     */
    var userPrompt: MutableList<ServerException> = ArrayList()
    private lateinit var userInteraction: MaterialAlertDialogBuilder
    /**
     * Filled only by onCustomFieldInteraction and passed to the edit screen as an extra. It stays
     * null if the custom-field child never reported.
     */
    private var customFieldFullObjectsArray: ArrayList<CustomFieldFullObject>? =
        null
    /**
     * Cleared when the security module denies custom-field access. bindCustomFields and
     * initSettings both require it together with the user preference.
     */
    private var allowCustomFieldsAccess = true
    /**
     * Built in onCreate and used for the entry label in the delete confirmation message.
     */
    private lateinit var labelStore: LabelStore

    /**
     * The order matters: the receiver is registered before any sync starts in onResume, and the
     * model is loaded before the state flags are set. setTimeEntrySecurity runs last because its
     * edit checks depend on isSubmitted, isBilled and isApproved.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val filters = ArrayList<String>()
        filters.add("com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_TIMEENTRY_DOWNLOAD_FAILURE")
        filters.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_TIMEENTRY_BATCH_DELETE_UI")
        filters.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_TIMEENTRY_BATCH_DELETE_STARTED_ACTION")
        filters.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_TIMEENTRY_BATCH_DELETE_SUCCESS_ACTION")
        filters.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_SIGNLE_TIMEENTRY_DOWNLOAD_STARTED_ACTION")
        filters.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_SIGNLE_TIMEENTRY_DOWNLOAD_SUCCESS_ACTION")
        filters.add("com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_SIGNLE_TIMEENTRY_LIST_DOWNLOAD_FAILURE_ACTION")
        // Combines the seven action strings into one filter. These must match the actions that
        // onReceive switches on.
        val intentFilter = BroadcastUtils.buildIntentFilter(filters)
        LocalBroadcastManager.getInstance(requireActivity())
            .registerReceiver(
                downloadTimeEntryDetailBroadcastReceiver,
                intentFilter
            )
        dialogBuilder = MaterialAlertDialogBuilder(requireContext())

        labelStore = LabelStore(context)

        // The model stays null when there are no arguments, no GUID, or no stored entry for it. In
        // that case no view binding happens until a download succeeds.
        val arguments = arguments
        if (arguments != null) {
            entity_id = arguments.getString("com.jalvovex.core.ui.KEY_GUID")
            if (this.entity_id != null) {
                model = TimeEntryCRUD.get(context, entity_id)
            }

        }
        // With no model the state flags stay false, so setTimeEntrySecurity below leaves the three
        // edit-state permissions at true.
        if (model != null) {
            setEntryStated()
        }
        setTimeEntrySecurity()
    }


    /**
     * Stops the single-entry download when the fragment leaves the foreground. onResume starts a
     * new one.
     */
    override fun onPause() {
        super.onPause()
        TimeEntrySingleSyncIntentService.forceStop(context)
    }

    /**
     * Pairs with the registration in onCreate. This is the same receiver instance, on the same
     * activity's manager.
     */
    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(requireActivity())
            .unregisterReceiver(downloadTimeEntryDetailBroadcastReceiver)
    }

    /**
     * Only the first element of workflowState counts as the current state. For example, a first
     * action with the Approve code shows the approved text in upper case, in the green pie colour.
     * A null workflowAction on that element throws because of the !! assertion.
     */
    private fun setUpWorkflowStatus(te: TimeEntryModel) {
        val workflowState = te.workflowState
        if (!workflowState.isNullOrEmpty()) {
            // Codes that map to none of the listed actions fall into else and leave the label as
            // the previous bind left it.
            when (Enums.WorkflowAction.fromCode(workflowState[0].workflowAction!!)) {
                Enums.WorkflowAction.UnSubmit -> {
                    lblWorkflowStatus.text = this.getString(R.string.un_submitted).uppercase(
                        Locale.getDefault()
                    )
                    lblWorkflowStatus.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.colorOnSurface
                        )
                    )
                }

                Enums.WorkflowAction.Submit -> {
                    lblWorkflowStatus.text = this.getString(R.string.submitted).uppercase(
                        Locale.getDefault()
                    )
                    lblWorkflowStatus.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.pie_violet_color
                        )
                    )
                }

                Enums.WorkflowAction.UnApprove -> {
                    lblWorkflowStatus.text = this.getString(R.string.un_approved)
                    lblWorkflowStatus.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.colorOnSurface
                        )
                    )
                }

                Enums.WorkflowAction.Approve -> {
                    lblWorkflowStatus.text = this.getString(R.string.approved).uppercase(
                        Locale.getDefault()
                    )
                    lblWorkflowStatus.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.pie_green_color
                        )
                    )
                }

                Enums.WorkflowAction.Reject -> {
                    lblWorkflowStatus.text = this.getString(R.string.rejected).uppercase(
                        Locale.getDefault()
                    )
                    lblWorkflowStatus.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.color_red
                        )
                    )
                }

                Enums.WorkflowAction.Forward -> {
                    lblWorkflowStatus.text = this.getString(R.string.forwarded).uppercase(
                        Locale.getDefault()
                    )
                    lblWorkflowStatus.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.colorOnSurface
                        )
                    )
                }

                Enums.WorkflowAction.All -> {
                    lblWorkflowStatus.text = this.getString(R.string.all).uppercase(
                        Locale.getDefault()
                    )
                    lblWorkflowStatus.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.colorOnSurface
                        )
                    )
                }

                else -> Unit

            }
        } else {
            // A null or empty workflow list is shown as un-submitted.
            lblWorkflowStatus.text = this.getString(R.string.un_submitted).uppercase(
                Locale.getDefault()
            )
            lblWorkflowStatus.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.colorOnSurface
                )
            )
        }

    }


    /**
     * isBilled is true when billStatus is null or is any code other than UnBilled. isSubmitted and
     * isApproved are set only from the first workflow entry, and this method never sets them back
     * to false.
     */
    private fun setEntryStated() {
        isBilled = model!!.billStatus == null || model!!.billStatus != Enums.BilledStatus.UnBilled.code
        if (model!!.workflowState.size != 0) {
            if (model!!.workflowState[0].workflowAction.equals(Enums.WorkflowAction.Submit.code)) {
                isSubmitted = true
            }
            if (this.model!!.workflowState[0].workflowAction.equals(Enums.WorkflowAction.Approve.code)) {
                isApproved = true
            }
        }
    }

    /**
     * Called once from onCreateView after initViews. Label texts come from the label stores; the
     * invoice and vendor-bill labels get the literal suffixes " Number" and " Bill Number".
     */
    private fun bindCustomLabels() {
        timeentryProjectLabelHint.text =
            LabelStore(context).getMainLabelFor(Enums.ModuleNames.Project)
        timeentryEmployeeLabelHint.text =
            LabelStore(context).getMainLabelFor(Enums.ModuleNames.Employee)

        // Reads the custom label stored under the key "B-Hrs" for the client-hours caption.
        labelClientHrs.text =
            TimeEntryLabelStore(context).getCustomLabel("B-Hrs")


        lblTEDClient.text = ClientLabelStore(context).getMainLabelFor(Enums.ModuleNames.Client)

        // Looks up the Company module label under the key "Hours" for the hours caption.
        teHrsLbl.text = LabelStore(context).getMainLabelFor(
            Enums.ModuleNames.Company,
            "Hours"
        )

        tvInvoiceNumLabel.text =
            LabelStore(context).getMainLabelFor(
                Enums.ModuleNames.Company,
                "Invoice"
            ) + " Number"
        textViewTEDetailVbNumberLabel.text =
            LabelStore(context)
                .getMainLabelFor(Enums.ModuleNames.Vendor) + " Bill Number"
    }

    /**
     * Bind model values to Views
     *
     * @param model [TimeEntryModel]
     */

    private fun bindModelToViews(model: TimeEntryModel) {
        // Runs from onCreateView, onResume and the download-success broadcast, so every branch
        // below must fully overwrite its view. Text values pass through UIutils.validateText
        // before display.
        this.tvDescription.text = UIutils.validateText(model.description)

        this.tvProject.text = UIutils.validateText(model.displayProject)

        // After validation an empty classification shows the placeholder from
        // bindValueForEmptyView. Otherwise the raw model value is shown.
        val classText = UIutils.validateText(model.classification)
        textViewTEDetailClassification.text =
            if (classText.equals("", ignoreCase = true)) UIutils.bindValueForEmptyView(
                "Classification"
            ) else model.classification
        this.textViewTEDetailEmployee.text = UIutils.validateText(model.employeeID)

        tvActivity?.text = UIutils.validateText(model.activityID)

        // Hours and client hours are formatted as plain numbers with the Units decimal-place
        // setting, not as money. The flags passed here are the same for both.
        tvHours.text = CurrencyUtils.formatCurrencyBasedOnLocale(
            model.actualHours.toString(),
            context, false, false, null,
            Enums.GlobalSettingDecimalPlaces.Units, true
        )

        tvClientHours.text = CurrencyUtils.formatCurrencyBasedOnLocale(
            model.billableHours.toString(),
            context, false, false, null,
            Enums.GlobalSettingDecimalPlaces.Units, true
        )

        tvDate.text = DateUtils.parseAndFormatAsLongDate(model.date.toString(), context)

        this.tvTEDClient.text = UIutils.validateText(model.clientID)

        // A memo that is null, empty, or only characters at or below a space shows the "Memo"
        // placeholder instead.
        val memo = model.memo

        if (!memo.isNullOrEmpty() && memo.trim { it <= ' ' }.isNotEmpty()) {
            if (memo.contains("<script>")) {
                tvMemo.text = memo
            } else {
                tvMemo.text = UIutils.convertHtmlToText(memo)
            }
            // setTextAppearance(int) exists from API 23 (M). Older devices need the overload that
            // takes a Context.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                tvMemo.setTextAppearance(R.style.TextViewDetail)
            } else {
                tvMemo.setTextAppearance(context, R.style.TextViewDetail)
            }
        } else {
            tvMemo.text = UIutils.bindValueForEmptyView("Memo")
        }
        tvBillable.text = "Billable"
        tvOverTime.text = "Overtime"

        // Only an explicit false shows the cross for billable, so a null billable shows the tick.
        // Overtime, extra and paid are the reverse: only true shows the tick, and null shows the
        // cross.
        if (model.billable == false) {
            ivBillable.setImageResource(R.drawable.ic_clear_black_24dp)
        } else {
            ivBillable.setImageResource(R.drawable.ic_done)
        }
        if (model.isOverTime == true) {
            ivOverTime.setImageResource(R.drawable.ic_done)
        } else {
            ivOverTime.setImageResource(R.drawable.ic_clear_black_24dp)
        }
        tvExtra.setText(R.string.extra)
        if (model.extraFlag == true) {
            ivExtra.setImageResource(R.drawable.ic_done)
        } else {
            ivExtra.setImageResource(R.drawable.ic_clear_black_24dp)
        }

        if (model.paid == true) {
            ivTEDPaid.setImageResource(R.drawable.ic_done)
        } else {
            ivTEDPaid.setImageResource(R.drawable.ic_clear_black_24dp)
        }
        // When the security module hides the value, a masked "##.##" is shown. A null percentage
        // shows a literal "0.0" without locale formatting. Otherwise it is formatted with the Rate
        // decimal-place setting.
        if (this.showWud) {
            val wud =
                if (model.wudPercentage != null) {
                    CurrencyUtils.formatCurrencyBasedOnLocale(
                        model.wudPercentage.toString(), context, false, false, null,
                        Enums.GlobalSettingDecimalPlaces.Rate, true
                    )
                } else {
                    "0.0"
                }
            this.textViewTEDetailWud.text = wud
        } else {
            this.textViewTEDetailWud.text = "##.##"
        }

        // Null invoice and vendor-bill numbers show "N/A". An empty string is shown as is, while
        // an empty className also falls back to "N/A".
        if (model.invoiceNumber != null) {
            textViewTEDetailInvoiceNumber.text = model.invoiceNumber
        } else {
            textViewTEDetailInvoiceNumber.text = "N/A"
        }

        if (model.vbNumber != null) {
            textViewTEDetailVbNumber.text = model.vbNumber
        } else {
            textViewTEDetailVbNumber.text = "N/A"
        }

        if (model.className != null && !model.className!!.equals("", ignoreCase = true)) {
            tvTEDClass.text = model.className
        } else {
            tvTEDClass.text = "N/A"
        }
        // The workflow badge and custom fields are rebound on every model bind. bindCustomFields
        // replaces the child fragment each time.
        setUpWorkflowStatus(model)
        bindCustomFields()
    }

    /**
     * Clears the child back stack and puts a new CustomFieldFragment for entity_id into
     * frameLayoutCustomFields, keyed by its class name. commitAllowingStateLoss lets the commit go
     * through even when it runs from the broadcast receiver after state is saved.
     */
    private fun bindCustomFields() {
        if (allowCustomFieldsAccess && SharedPrefs.getShowTimeEntryCustomFields(context)) {
            customFieldContainer.visibility = View.VISIBLE
            val tag = CustomFieldFragment::class.java.name
            val fragmentManager = childFragmentManager
            Utils.clearBackFragmentStack(fragmentManager)
            fragmentManager.beginTransaction()
                .replace(
                    R.id.frameLayoutCustomFields,
                    CustomFieldFragment.newInstance(
                        Enums.ModuleNames.TimeEntry,
                        entity_id, false
                    ), tag
                )
                .addToBackStack(tag)
                .commitAllowingStateLoss()
        } else {
            customFieldContainer.visibility = View.GONE
        }
    }

    /**
     * initCommonViews must run before initViews and before the refresh listener is set, because
     * the base class sets up swipeListView there. Labels are bound before the model so the
     * captions exist on the first bind.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? { // Inflate the layout for this fragment
        contentView =
            inflater.inflate(R.layout.te_fragment_time_entry_detail, container, false)
        // Needed so onCreateOptionsMenu and onOptionsItemSelected are called for this fragment.
        setHasOptionsMenu(true)
        super.initCommonViews(contentView)
        initViews(contentView)
        bindCustomLabels()
        if (model != null) {
            bindModelToViews(model!!)
        }
        // Online, the refresh clears the custom-field child stack and starts a single-entry
        // download. The receiver then turns the spinner on and off through the started, success
        // and failure broadcasts. Offline, it shows a snackbar and stops the spinner at once.
        swipeListView.setOnRefreshListener {
            if (Utils.isInternetAvailablity(context)) {
                val fragmentManager = childFragmentManager
                Utils.clearBackFragmentStack(fragmentManager)

                TimeEntrySingleSyncIntentService.startActionGet(context, entity_id, false)
            } else {
                Snackbar.make(
                    requireActivity().findViewById(android.R.id.content),
                    R.string.offline_message,
                    Snackbar.LENGTH_SHORT
                ).show()
                swipeListView.setRefreshing(false)
            }
        }
        return contentView
    }

    /**
     * Reads each section's visibility from SharedPrefs. It is called from onResume, so changes
     * made in TimeEntrySettingFieldsActivity apply on return. The custom-field check matches the
     * one in bindCustomFields.
     */
    private fun initSettings() {
        if (SharedPrefs.getShowClientHrs(context)) {
            flClientHours.visibility = View.VISIBLE
        } else {
            flClientHours.visibility = View.GONE
        }
        if (SharedPrefs.getShowTimeEntryClassification(context)) {
            llClassification.visibility = View.VISIBLE
        } else {
            llClassification.visibility = View.GONE
        }
        if (SharedPrefs.getShowTimeEntryExtra(context)) {
            flExtra.visibility = View.VISIBLE
        } else {
            flExtra.visibility = View.GONE
        }

        if (SharedPrefs.getShowTimeEntryInvoiceNumber(context)) {
            llInvoiceNumber.visibility = View.VISIBLE
        } else {
            llInvoiceNumber.visibility = View.GONE
        }
        if (SharedPrefs.getShowTimeEntryVbNumber(context)) {
            llVbNumber.visibility = View.VISIBLE
        } else {
            llVbNumber.visibility = View.GONE
        }
        if (SharedPrefs.getShowTimeEntryClient(context)) {
            vgTEDClient.visibility = View.VISIBLE
        } else {
            vgTEDClient.visibility = View.GONE
        }
        if (SharedPrefs.getShowTimeEntryClass(context)) {
            vgTEDClass.visibility = View.VISIBLE
        } else {
            vgTEDClass.visibility = View.GONE
        }
        if (SharedPrefs.getShowTimeEntryBillable(context)) {
            vgTEDetailBillable.visibility = View.VISIBLE
        } else {
            vgTEDetailBillable.visibility = View.GONE
        }
        if (SharedPrefs.getShowTimeEntryOvertime(context)) {
            vgTEDetailOvertime.visibility = View.VISIBLE
        } else {
            vgTEDetailOvertime.visibility = View.GONE
        }

        if (SharedPrefs.getShowTimeEntryMemo(context)) {
            vgTEDetailMemo.visibility = View.VISIBLE
        } else {
            vgTEDetailMemo.visibility = View.GONE
        }

        if (SharedPrefs.getShowTimeEntryCustomFields(context) && allowCustomFieldsAccess) {
            customFieldContainer.visibility = View.VISIBLE
        } else {
            customFieldContainer.visibility = View.GONE
        }
    }

    /**
     * Must run before any binding, since every lateinit view field is assigned here and reading
     * one earlier throws.
     */
    private fun initViews(view: View) {
        tvDescription = view.findViewById(R.id.textViewTEDetailDescription)
        textViewTEDetailClassification = view.findViewById(R.id.textViewTEDetailClassification)
        tvActivity = view.findViewById(R.id.textViewTEDetailActivityValue)
        tvProject = view.findViewById(R.id.textViewTEDetailProject)
        textViewTEDetailEmployee = view.findViewById(R.id.textViewTEDetailEmployee)
        tvHours = view.findViewById(R.id.textViewTEDetailHours)
        teHrsLbl = view.findViewById(R.id.teHrsLbl)
        tvInvoiceNumLabel = view.findViewById(R.id.tvInvoiceNumLabel)
        tvClientHours = view.findViewById(R.id.tVTEDetailClientHours)
        labelClientHrs = view.findViewById(R.id.labelClientHrs)
        tvDate = view.findViewById(R.id.textViewTEDetailDate)
        tvMemo = view.findViewById(R.id.textViewTEDetailMemo)
        tvBillable = view.findViewById(R.id.textViewTEBillable)
        tvOverTime = view.findViewById(R.id.textViewTEOverTime)
        ivBillable = view.findViewById(R.id.imageViewBillableTE)
        ivOverTime = view.findViewById(R.id.imageViewOverTimeTE)
        timeentryProjectLabelHint = view.findViewById(R.id.timeentryProjectLabelHint)
        timeentryEmployeeLabelHint = view.findViewById(R.id.timeentryEmployeeLabelHint)
        lblTEDClient = view.findViewById(R.id.lblTEDClient)
        tvTEDClient = view.findViewById(R.id.tvTEDClient)
        tvTEDClass = view.findViewById(R.id.tvTEDClass)
        ivExtra = view.findViewById(R.id.imageViewTEDetailExtra)
        ivTEDPaid = view.findViewById(R.id.ivTEDPaid)
        tvExtra = view.findViewById(R.id.textViewTEDetailExtra)
        textViewTEDetailWud = view.findViewById(R.id.textViewTEDetailWud)
        customFieldContainer = view.findViewById(R.id.customFieldContainer)
        llClassification = view.findViewById(R.id.llClassification)
        llInvoiceNumber = view.findViewById(R.id.llInvoiceNumber)
        vgTEDClient = view.findViewById(R.id.vgTEDClient)
        vgTEDClass = view.findViewById(R.id.vgTEDClass)
        textViewTEDetailInvoiceNumber = view.findViewById(R.id.textViewTEDetailInvoiceNumber)
        llVbNumber = view.findViewById(R.id.llVbNumber)
        textViewTEDetailVbNumber = view.findViewById(R.id.textViewTEDetailVbNumber)
        textViewTEDetailVbNumberLabel = view.findViewById(R.id.textViewTEDetailVbNumberLabel)
        flClientHours = view.findViewById(R.id.flClientHours)
        flExtra = view.findViewById(R.id.flExtra)
        vgTEDetailBillable = view.findViewById(R.id.vgTEDetailBillable)
        vgTEDetailOvertime = view.findViewById(R.id.vgTEDetailOvertime)
        vgTEDetailMemo = view.findViewById(R.id.vgTEDetailMemo)
        lblWorkflowStatus = view.findViewById(com.bqecore.R.id.lblWorkflowStatus)
    }

    /**
     * Reuses the dialogBuilder made in onCreate. "Cancel delete" closes the screen through
     * exitToList, while "Dismiss" only closes the dialog. The dialog cannot be dismissed by
     * tapping outside.
     */
    private fun showDeleteFailedDialog(errorMessage: String) {
        dialogBuilder.setTitle(R.string.could_not_delete) // Set Message
            .setMessage(errorMessage)
            .setNegativeButton(R.string.cancel_delete) { dialog, _ ->
                dialog.dismiss()
                exitToList()
            }
            .setNeutralButton(R.string.dismiss) { dialog, _ ->
                dialog.dismiss()
            }.setCancelable(false).show()
    }

    /**
     * Finishing the host activity returns the user to whatever screen opened this detail view.
     */
    private fun exitToList() {
        requireActivity().finish()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_te_el_detail, menu)
    }

    /**
     * Returns false for every item. For delete, the permission is checked before connectivity, so
     * a denied user sees the permission message even offline. For edit, connectivity is checked
     * first. After that, the first false flag in the order update, submitted, billed, approved
     * picks the message. For example, a billed entry without the edit-billed permission reports
     * allow_edit_billed_entry.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.item_te_el_delete -> if (isOnline && allowDeleteBooleanTimeEntry) {
                showDeleteConfirmationDialog()
            } else if (!allowDeleteBooleanTimeEntry) {
                noPermissionSnackbar(getString(R.string.allow_delete))
            } else {
                UIutils.snackBarOfflineMessage(
                    context, view,
                    Enums.SnackBarMessage.offlineDeleteMessage
                )
            }

            R.id.item_te_el_edit -> if (isOnline) {
                if (allowUpdateBooleanTimeEntry && allowEditSubmittedBooleanTimeEntry && allowEditBilledBooleanTimeEntry &&
                    allowEditApprovedBooleanTimeEntry
                ) {
                    // The edit screen gets the mode, the entry GUID and whatever custom-field list
                    // the child fragment last reported, which may be null.
                    val intent =
                        Intent(activity, TimeEntryEditActivity::class.java)
                    intent.putExtra(
                        "mode",
                        TimeEntryActivity.Mode.Edit
                    )
                    intent.putExtra("com.jalvovex.core.ui.KEY_GUID", entity_id)
                    intent.putExtra(
                        "com.jalvovex.core.ui.KEY_CUSTOM_FIELD_ARRAY",
                        customFieldFullObjectsArray as java.io.Serializable?
                    )
                    startActivity(intent)
                } else if (!allowUpdateBooleanTimeEntry) {
                    noPermissionSnackbar(this.getString(R.string.allow_update))
                } else if (!allowEditSubmittedBooleanTimeEntry) {
                    noPermissionSnackbar(this.getString(R.string.allow_edit_submitted_entry))
                } else if (!allowEditBilledBooleanTimeEntry) {
                    noPermissionSnackbar(this.getString(R.string.allow_edit_billed_entry))
                } else if (!allowEditApprovedBooleanTimeEntry) {
                    noPermissionSnackbar(this.getString(R.string.allow_edit_approved_entry))
                }
            } else {
                UIutils.snackBarOfflineMessage(
                    context, view,
                    Enums.SnackBarMessage.offlineEditMessage
                )
            }

            // Opens the field-visibility settings. initSettings applies them when this fragment
            // resumes.
            R.id.te_detail_settings -> {
                startActivity(
                    Intent(
                        context,
                        TimeEntrySettingFieldsActivity::class.java
                    )
                )
            }
        }
        return false
    }


    /**
     * Reloads from storage on every resume so changes saved by the edit screen show at once. It
     * then starts a background download if online, and applies visibility settings last. The state
     * and security flags from onCreate are not recalculated here.
     */
    override fun onResume() {
        super.onResume()
        model = TimeEntryCRUD.get(context, entity_id)
        if (model != null) {
            bindModelToViews(model!!)
        }
        if (Utils.isInternetAvailablity(context)) {
            TimeEntrySingleSyncIntentService.startActionGet(context, entity_id, false)
        }
        initSettings()
    }

    /**
     * Anchored on the activity's content view rather than this fragment's root.
     */
    private fun noPermissionSnackbar(msg: String) { // notify user that action is not allowed
        val contentView = requireActivity().findViewById<View>(android.R.id.content)
        Snackbar.make(contentView, msg, Snackbar.LENGTH_SHORT).show()
    }

    /* Custom dialog with message for entry */
    private fun showDeleteConfirmationDialog() { // build custom message here
        val actual_hours = model!!.actualHours
        val actual_hours_f =
            BigDecimal(actual_hours!!).setScale(2, BigDecimal.ROUND_HALF_UP)
        // message body here
        val message: String
        val _formatString = requireContext().getString(R.string.dialog_msg_delete)
        message = String.format(
            _formatString, labelStore.getMainLabelFor(
                Enums.ModuleNames.TimeEntry
            ), "for $actual_hours_f Hours"
        )
        BottomSheetYesNoHelperDialog.newInstance(
            message,
            model!!.timeEntry_ID,
            Enums.Action._delete,
            null
        ).show(childFragmentManager, "BottomSheetYesNoHelperDialog")
    }

    /**
     * Observer callback that receives connectivity changes. arg must be a Boolean, or the cast
     * throws. Only the switch to offline shows a snackbar, and the stored isOnline gates the edit
     * and delete menu actions.
     */
    override fun update(observable: Observable, arg: Any) {
        isOnline = arg as Boolean
        if (!isOnline) {
            Snackbar.make(contentView, R.string.internet_offline_status, Snackbar.LENGTH_LONG)
                .show()
        }
    }

    /**
     * Builds a new indeterminate, non-cancelable dialog on each call. It stays up until a
     * batch-delete success or a server prompt broadcast dismisses it.
     */
    private fun showProgressDialog() {
        myLoadingDialog = ProgressDialog(context)
        myLoadingDialog.isIndeterminate = true
        myLoadingDialog.setCancelable(false)
        myLoadingDialog.setMessage("Deleting.")
        myLoadingDialog.show()
    }

    /**
     * Reads the permissions from the static DashBoard.securityModuleModel. If it or its time-entry
     * module is null, every flag keeps its default of true. Each edit-state flag is overwritten
     * only when the entry is in that state. For example, an unbilled entry keeps
     * allowEditBilledBooleanTimeEntry true even if billed editing is denied. show_WUD is read
     * without a null check, unlike the other flags.
     */
    private fun setTimeEntrySecurity() {
        // Get Security Module
        if (DashBoard.securityModuleModel != null) {
            val timeEntrySecurityModule =
                DashBoard.securityModuleModel.timeEntrySecurityModule
            if (timeEntrySecurityModule != null) {
                showWud = timeEntrySecurityModule.show_WUD.isAccessible
                // Allow Delete
                val deleteSecurityFlag =
                    timeEntrySecurityModule.allow_Delete
                // update Access Flag
                if (deleteSecurityFlag != null) {
                    allowDeleteBooleanTimeEntry = deleteSecurityFlag.isAccessible
                }
                // Allow Update
                val updateSecurityFlag =
                    timeEntrySecurityModule.allow_Update
                // update Access Flag
                if (updateSecurityFlag != null) {
                    allowUpdateBooleanTimeEntry = updateSecurityFlag.isAccessible
                }
                // Allow Edit Submitted Entry
                val allowEditSubmittedEntrySecurityFlag =
                    timeEntrySecurityModule.allow_Edit_Submitted_Entry
                // Check null
                if (allowEditSubmittedEntrySecurityFlag != null) {
                    if (this.isSubmitted) {
                        allowEditSubmittedBooleanTimeEntry =
                            allowEditSubmittedEntrySecurityFlag.isAccessible
                    }
                }
                // Allow Edit Billed Entry
                val allowEditBilledEntry =
                    timeEntrySecurityModule.allow_Edit_Billed_Entry
                // Check null
                if (allowEditBilledEntry != null) {
                    if (isBilled) {
                        allowEditBilledBooleanTimeEntry =
                            allowEditBilledEntry.isAccessible
                    }
                }
                // Allow Edit Approved Entry
                val allowEditApprovedEntry =
                    timeEntrySecurityModule.allow_Edit_Approved_Entry
                // Check null
                if (allowEditApprovedEntry != null) {
                    if (isApproved) {
                        allowEditApprovedBooleanTimeEntry =
                            allowEditApprovedEntry.isAccessible
                    }
                }
                val allowCustomFieldRead = timeEntrySecurityModule.allow_Access_To_Custom_Fields
                if (allowCustomFieldRead != null) {
                    allowCustomFieldsAccess = allowCustomFieldRead.isAccessible
                }

            }
        }
    }

    /**
     * Called by the CustomFieldFragment child. The stored list is forwarded to the edit screen
     * when Edit is chosen.
     */
    override fun onCustomFieldInteraction(customFieldFullObjectsArray: ArrayList<CustomFieldFullObject>) {
        this.customFieldFullObjectsArray = customFieldFullObjectsArray
    }


    /**
     * Inner class, so it reads and writes the fragment's model, views and dialogs directly. It
     * dispatches on intent.action, matching the strings registered in onCreate.
     */
    inner class DownloadTimeEntryDetailBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_SIGNLE_TIMEENTRY_DOWNLOAD_STARTED_ACTION" ->
                    swipeListView.isRefreshing = true

                "com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_SIGNLE_TIMEENTRY_LIST_DOWNLOAD_FAILURE_ACTION" ->
                    swipeListView.isRefreshing = false

                "com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_TIMEENTRY_DOWNLOAD_FAILURE" -> {
                    // A download failure stops the spinner and shows the service's result message
                    // as a toast.
                    swipeListView.isRefreshing = false
                    Toast.makeText(
                        context,
                        intent.getStringExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE"),
                        Toast.LENGTH_SHORT
                    ).show()
                }

                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_SIGNLE_TIMEENTRY_DOWNLOAD_SUCCESS_ACTION" -> {
                    // A model in the extra means the entry still exists: it is written to local
                    // storage, rebound, made the current model, and its state flags are refreshed.
                    // A missing model is taken to mean the server deleted it, so the local copy is
                    // removed and the screen closes.
                    swipeListView.isRefreshing = false
                    val timeEntryModel = intent.getParcelableExtra<TimeEntryModel?>(
                        "com.jalvovex.core.ui.key_model"
                    )

                    if (timeEntryModel != null) {
                        TimeEntryCRUD.insert(context, timeEntryModel)
                        bindModelToViews(timeEntryModel)
                        bindModelToViews(timeEntryModel)
                        model = timeEntryModel
                        setEntryStated()
                    } else {
                        TimeEntryCRUD.remove(this@TimeEntryDetailViewFragment.context, entity_id)
                        Toast.makeText(context, "Record has been deleted on the server", Toast.LENGTH_SHORT).show()
                        requireActivity().finish()
                    }
                }

                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_TIMEENTRY_BATCH_DELETE_STARTED_ACTION" ->
                    showProgressDialog()

                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_TIMEENTRY_BATCH_DELETE_SUCCESS_ACTION" -> {
                    // Each result without an error removes that entry locally. Errors are grouped
                    // under the project name of the entry still in storage, so two failures under
                    // the same project name keep only the later message. For example, one success
                    // and one "Locked" error for project Alpha shows a failure dialog built from
                    // formatAsHtml("Alpha", "Locked").
                    myLoadingDialog.dismiss()
                    val results = intent.getSerializableExtra("com.jalvovex.core.ui.KEY_MODELS") as List<DeleteBatchEntitiesResponseModel>
                    val failuresMap = HashMap<String, String>()
                    val fragmentContext = this@TimeEntryDetailViewFragment.context

                    results.forEach {
                        if (it.error == null) {
                            TimeEntryCRUD.remove(fragmentContext, it.entity.entity_ID)
                        } else {
                            if (TimeEntryCRUD.get(fragmentContext, it.entity.entity_ID) != null) {
                                failuresMap.put(TimeEntryCRUD.get(fragmentContext, it.entity.entity_ID)!!.displayProject, it.error.message)
                            }
                        }
                    }

                    var alertMessage: String = ""
                    failuresMap.keys.forEach { key ->
                        alertMessage += failuresMap[key]?.let { ActivitiesListFragment.formatAsHtml(key, it) }
                    }

                    // No collected failures means the delete went through. Home-screen time-card
                    // widgets are refreshed, and dismissing the dialog closes the screen. With
                    // failures the dialog only lists them and the screen stays open.
                    if (alertMessage == "") {
                        Utils.updateHomeScreenTimeCardWidgets(context)
                        MaterialAlertDialogBuilder(requireContext())
                            .setCancelable(true)
                            .setTitle(R.string.batch_delete_alert_title)
                            .setNegativeButton(R.string.dismiss) { _, _ -> requireActivity().finish() }
                            .setMessage(Html.fromHtml("Deleted successfully"))
                            .show()
                    } else {
                        MaterialAlertDialogBuilder(requireContext())
                            .setCancelable(true)
                            .setTitle(R.string.batch_delete_alert_title)
                            .setNegativeButton(R.string.dismiss) { _, _ -> }
                            .setMessage(Html.fromHtml(alertMessage))
                            .show()
                    }
                }

                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_TIMEENTRY_BATCH_DELETE_UI" -> {
                    // Handles a server prompt that interrupts batch delete. The helper first sets
                    // its button flags and prompt text from the exception. Each offered button
                    // records its choice code on the exception, adds it to userPrompt, attaches
                    // the full list to the request, and restarts the batch delete with it.
                    val result = intent.getParcelableExtra<DeleteBatchEntityListModel>("com.jalvovex.core.ui.key_model")
                    val serverException = intent.getSerializableExtra("com.jalvovex.core.ui.KEY_ERROR_MODEL") as ServerException

                    userInteraction = UserInteractionUtils
                        .createUserInteractionDialog(activity)
                    // Reset Flags
                    UserInteractionUtils.udpateFlagsForButtons(serverException)
                    UserInteractionUtils.udpatePromptAndTitle(serverException)

                    // yes and no
                    if (UserInteractionUtils.isYesAndNo) {
                        if (UserInteractionUtils.isYes) {
                            userInteraction
                                .setNegativeButton("Yes") { _, _ ->
                                    serverException.userSelection =
                                        Enums.UserButtonOptionSelection.Yes.code

                                    userPrompt.add(serverException)
                                    result?.userPrompts = userPrompt

                                    TimeEntrySyncUploadIntentService.startActionBatchDelete(this@TimeEntryDetailViewFragment.context, result)

                                    UserInteractionUtils.destroy()

                                }
                        }
                        if (UserInteractionUtils.isNo) {
                            userInteraction
                                .setPositiveButton("No") { _, _ ->

                                    serverException.userSelection =
                                        Enums.UserButtonOptionSelection.No.code

                                    userPrompt.add(serverException)
                                    result?.userPrompts = userPrompt

                                    TimeEntrySyncUploadIntentService.startActionBatchDelete(this@TimeEntryDetailViewFragment.context, result)

                                    UserInteractionUtils.destroy()

                                }
                        }
                    }
                    // Ok and Cancel are set when the server offers them.
                    if (UserInteractionUtils.isOkAndCancel) {
                            // Ok and Cancel follow the same pattern as Yes and No: Ok in the
                            // negative slot, Cancel in the positive slot, each resending the
                            // delete with its choice recorded.
                            if (UserInteractionUtils.isOk) {
                                userInteraction
                                    .setNegativeButton("Ok") { _, _ ->

                                        serverException.userSelection =
                                            Enums.UserButtonOptionSelection.OK.code

                                        userPrompt.add(serverException)
                                        result?.userPrompts = userPrompt

                                        TimeEntrySyncUploadIntentService.startActionBatchDelete(this@TimeEntryDetailViewFragment.context, result)

                                        UserInteractionUtils.destroy()

                                    }
                            }

                            if (UserInteractionUtils.isCancel) {
                                userInteraction.setPositiveButton("Cancel") { _, _ ->

                                        serverException.userSelection =
                                            Enums.UserButtonOptionSelection.Cancel.code

                                        userPrompt.add(serverException)
                                        result?.userPrompts = userPrompt

                                        TimeEntrySyncUploadIntentService.startActionBatchDelete(this@TimeEntryDetailViewFragment.context, result)

                                        UserInteractionUtils.destroy()

                                    }
                            }
                    }
                    // The dialog is shown before UserInteractionUtils.destroy() runs. The button
                    // handlers call destroy again when pressed.
                    userInteraction.setCancelable(true).show()
                    UserInteractionUtils.destroy()

                    // The loading dialog may not exist if no started broadcast came first, hence
                    // the isInitialized check before dismissing it.
                    if (::myLoadingDialog.isInitialized && myLoadingDialog.isShowing()) {
                        myLoadingDialog.dismiss()
                    }
                }

            }
        }

    }

    companion object {
        /**
         * Stores the id under the same GUID key that onCreate reads. A null id yields a screen
         * with no model until a download succeeds.
         */
        fun newInstance(_id: String?): TimeEntryDetailViewFragment {
            val args = Bundle()
            args.putString("com.jalvovex.core.ui.KEY_GUID", _id)
            val fragment =
                TimeEntryDetailViewFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
