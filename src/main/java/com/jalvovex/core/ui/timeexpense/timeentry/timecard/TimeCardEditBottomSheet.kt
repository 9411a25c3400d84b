/*
 * Runs a bottom sheet for editing the hours and memo of one time-card cell, picked by a group
 * index and an entry index into the filtered models of a shared TimeCardViewModel. Typed hours go
 * to the ViewModel through sharedValue for evaluation, and saves go through sharedSaveValue, or
 * through delete() when the hours are blank on an entry whose ID is not the zero UUID. Results
 * come back through the finish, delete, exceptionDelete and launchTE LiveData, which feed
 * response() or the delegate. response() then either dismisses the sheet or moves currentPair to
 * the next day and rebinds it through bindValues(). Security flags read from DashBoard decide
 * whether the memo can be edited and whether deletion is allowed.
 */
package com.jalvovex.core.ui.timeexpense.timeentry.timecard

import android.app.ProgressDialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.jalvovex.core.R
import com.jalvovex.core.databinding.TimeCardEditSheetDialogBinding
import com.jalvovex.core.global.DateUtils
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.Utils
import com.jalvovex.core.model.TimeEntryModel
import com.jalvovex.core.ui.dashboard.DashBoard
import com.jalvovex.core.ui.uiutils.UIutils
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.textfield.TextInputEditText
import java.util.UUID

/**
 * pair is the starting (group index, entry index) cell. key selects the ViewModel instance from
 * the activity's store, so any other screen that asks for the same key gets the same
 * TimeCardViewModel.
 */
class TimeCardEditBottomSheet(
    private val pair: Pair<Int, Int>,
    val key: String,
    internal var communicationDelegate: CommunicationDelegate?
) : BottomSheetDialogFragment() {
    private lateinit var binding: TimeCardEditSheetDialogBinding
    private lateinit var sharedVM: TimeCardViewModel
    /**
     * Cell currently shown: first indexes timeCardFilteredModels and second indexes that group's
     * simpleTimeEntries. It starts as pair and is advanced in place when the sheet moves to the
     * next day.
     */
    private lateinit var currentPair: Pair<Int, Int>
    private var myLoadingDialog: ProgressDialog? = null
    /**
     * Nullable but set only from an elvis with a true fallback, so the later !! reads do not see
     * null unless the security lookup itself yields null.
     */
    private var allowEditTimeEntryMemo: Boolean? = true
    private var allowDelete: Boolean = true
    /**
     * Hours of the cell before editing. They are posted back into sharedValue when a save fails.
     * 0.0 acts as "not yet captured", so bindValues() fills it only while it equals 0.0.
     */
    private var valueBeforeEdit: Double? = 0.0
    /**
     * Set just before a save or delete is posted. response() reads it on success to choose between
     * advancing to the next entry and dismissing.
     */
    private var moveToNext = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Memo editing stays allowed when no security model exists or when the flag cannot be
        // resolved.
        if (DashBoard.securityModuleModel != null) {
            allowEditTimeEntryMemo =
                DashBoard.securityModuleModel?.timeEntrySecurityModule?.allow_Edit_Memo?.isAccessible ?: true
        }
        setStyle(
            STYLE_NORMAL,
            R.style.CustomBottomSheetDialogTheme
        ) // Apply custom style to BottomSheetDialog

        // Scoped to the activity with the given key, so the sheet reads and writes the same
        // filtered models as its host screen.
        sharedVM = ViewModelProvider(
            requireActivity(),
            TimeCardViewModelFactory(requireContext())
        )[key, TimeCardViewModel::class.java]

        // Delete permission falls back to true when the security path is missing.
        allowDelete =
            DashBoard.securityModuleModel?.timeEntrySecurityModule?.allow_Delete?.isAccessible ?: true
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = TimeCardEditSheetDialogBinding.inflate(inflater, container, false)
        // Reset from the constructor argument each time the view is created, so a recreated view
        // starts again at the original cell.
        currentPair = pair
        // Save panel starts enabled. The text watcher re-enables it whenever the hours parse to a
        // number.
        UIutils.disableEnableContentView(binding.savePanelTimeCardEdit, true)

        // Only warns when memo editing is denied; returning false leaves the touch to the field.
        // The field is made non-focusable in onViewCreated when memo editing is denied.
        binding.editTextTimeCardEditMemo.setOnTouchListener { v, event ->

            if (!allowEditTimeEntryMemo!!)
                Toast.makeText(
                    context,
                    "You don't have enough permission to perform this action.",
                    Toast.LENGTH_LONG
                ).show()
            false // touch is not consumed, the field still handles it
        }

        binding.btnMore.setOnClickListener {
            // Entries whose ID is the zero UUID are built locally from the cached row. Other
            // entries are fetched through sharedVM.getTimeEntry, and the result comes back on
            // launchTE.
            if (sharedVM.timeCardFilteredModels.value?.get(currentPair.first)?.simpleTimeEntries?.get(
                    currentPair.second
                )?.timeEntry_ID.toString() == UUID(0L, 0L).toString()
            ) {
                // The copy gets the typed hours and memo so the delegate sees the unsaved edits,
                // not the cached values.
                val x: TimeEntryModel = getTimeEntry()
                x.setActualHours(requireView().findViewById<TextInputEditText>(R.id.etHrs).text.toString())
                x.setMemo(requireView().findViewById<TextInputEditText>(R.id.editTextTimeCardEditMemo).text.toString())
                communicationDelegate?.onMoreOptionsSelected(x)
                dismiss()
            } else
                sharedVM.getTimeEntry(
                    sharedVM.timeCardFilteredModels.value?.get(currentPair.first)?.simpleTimeEntries?.get(
                        currentPair.second
                    )?.timeEntry_ID!!
                )
        }

        binding.etHrs.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {

                // The delete look applies only to entries whose ID is not the zero UUID. Blank
                // hours on those entries make btnSave delete them, so its text, color and the More
                // button are switched to match.
                if (sharedVM.timeCardFilteredModels.value?.get(currentPair.first)?.simpleTimeEntries?.get(
                        currentPair.second
                    )?.timeEntry_ID.toString() != UUID(0L, 0L).toString()
                ) {
                    if (s.toString().isNullOrBlank()) {
                        binding.btnSave.text = getString(R.string.delete)
                        binding.btnMore.visibility = View.GONE
                        binding.btnSave.backgroundTintList =
                            ContextCompat.getColorStateList(
                                requireContext(),
                                R.color.color_reddish
                            )
                    } else {
                        binding.btnSave.text = getString(R.string.save)
                        binding.btnMore.visibility = View.VISIBLE
                        binding.btnSave.backgroundTintList =
                            ContextCompat.getColorStateList(
                                requireContext(),
                                R.color.linkColor
                            )
                    }
                }

                // Unparseable text maps to -0.0, which is then detected by its string form. For
                // example, "abc" gives null, then -0.0, so the posted value is null and the panel
                // is not re-enabled. A typed "-0" also parses to -0.0 and is treated the same way.
                val hours = UIutils.tryParseDouble(s.toString()) ?: -0.0
                if (hours.toString() != "-0.0")
                    UIutils.disableEnableContentView(binding.savePanelTimeCardEdit, true)
                // Update shared ValueModel in ViewModel so that it can be evaluated in ViewModel
                sharedVM.sharedValue.postValue(
                    Triple(
                        currentPair.first,
                        currentPair.second,
                        if (hours.toString() != "-0.0") hours else null
                    )
                )
            }
        })

        bindValues()
        //Save changes and close the sheet
        binding.btnSave.setOnClickListener {

            // All save and delete work needs a connection; offline, the sheet only shows a
            // snackbar.
            if (Utils.isInternetAvailablity(context)) {
                val x: SimpleTimeEntry? =
                    sharedVM.timeCardFilteredModels.value?.get(currentPair.first)?.simpleTimeEntries?.get(
                        currentPair.second
                    )

                // The memo is written straight onto the cached SimpleTimeEntry object before any
                // save. Whatever reads it when sharedSaveValue is handled sees the new text.
                x?.memo =
                    requireView().findViewById<TextInputEditText>(R.id.editTextTimeCardEditMemo).text.toString()

                val hours = UIutils.tryParseDouble(binding.etHrs.text.toString())
                // Blank or unparseable hours split two ways. Entries with a non-zero ID are
                // deleted when permitted. Entries with the zero UUID are saved with 0.0 hours.
                if (hours == null) {
                    if (sharedVM.timeCardFilteredModels.value?.get(currentPair.first)?.simpleTimeEntries?.get(
                            currentPair.second
                        )?.timeEntry_ID.toString() != UUID(0L, 0L).toString()
                    ) {
                        if (allowDelete) {
                            //Condition for deletion
                            sharedVM.delete(
                                sharedVM.timeCardFilteredModels.value?.get(currentPair.first)?.simpleTimeEntries?.get(
                                    currentPair.second
                                )?.timeEntry_ID!!
                            )
                            // moveToNext is false, so a successful delete makes response() dismiss
                            // the sheet.
                            moveToNext = false
                            binding.tvUploadStatusTimeCardEditSheet.text = "Deleting..."
                            // The whole sheet stays disabled until response() re-enables it. A
                            // failed save dismisses the sheet instead.
                            UIutils.disableEnableContentView(binding.timeCardSheet, false)
                        } else {
                            UIutils.snackBarOfflineMessage(
                                context,
                                view,
                                Enums.SnackBarMessage.security
                            )
                        }
                    } else {
                        moveToNext = false
                        //Condition for Saving null hours
                        binding.tvUploadStatusTimeCardEditSheet.text = "Saving..."
                        sharedVM.sharedSaveValue.postValue(
                            Triple(
                                currentPair.first,
                                currentPair.second,
                                0.0
                            )
                        )
                        UIutils.disableEnableContentView(binding.timeCardSheet, false)
                    }
                } else {
                    //Condition for Saving or Updating TimeCard when hours were entered
                    if (sharedVM.timeCardFilteredModels.value?.get(currentPair.first)?.simpleTimeEntries?.get(
                            currentPair.second
                        )?.timeEntry_ID.toString() == UUID(0L, 0L).toString()
                    ) {
                        //Saving...TimeCard
                        binding.tvUploadStatusTimeCardEditSheet.text = "Saving..."
                    } else {
                        //Updating...TimeCard
                        binding.tvUploadStatusTimeCardEditSheet.text = "Updating..."
                    }
                    // With moveToNext false, a successful save closes the sheet. The next-arrow
                    // path below sets it from hasToMoveToNext instead.
                    moveToNext = false
                    sharedVM.sharedSaveValue.postValue(
                        Triple(
                            currentPair.first,
                            currentPair.second,
                            hours
                        )
                    )
                    UIutils.disableEnableContentView(binding.timeCardSheet, false)
                }
            } else {
                UIutils.snackBarOfflineMessage(
                    context,
                    view,
                    Enums.SnackBarMessage.offlineSaveEdit
                )
            }
        }

        //Save changes and move to next day details
        binding.imageViewNextTimeCardEdit.setOnClickListener {

            // Same save and delete logic as btnSave, except that success advances to the next day.
            // The network check here comes after the hours check, so blank hours on a zero-UUID
            // entry advance without a connection.
            val x: SimpleTimeEntry? =
                sharedVM.timeCardFilteredModels.value?.get(currentPair.first)?.simpleTimeEntries?.get(
                    currentPair.second
                )
            val hours = UIutils.tryParseDouble(binding.etHrs.text.toString())
            x?.memo =
                requireView().findViewById<TextInputEditText>(R.id.editTextTimeCardEditMemo).text.toString()
            if (hours != null) {
                if (Utils.isInternetAvailablity(context)) {
                    if (sharedVM.timeCardFilteredModels.value?.get(currentPair.first)?.simpleTimeEntries?.get(
                            currentPair.second
                        )?.timeEntry_ID.toString() != UUID(0L, 0L).toString()
                    ) {
                        //Updating...Time
                        binding.tvUploadStatusTimeCardEditSheet.text = "Updating..."
                    } else {
                        //Saving...Time
                        binding.tvUploadStatusTimeCardEditSheet.text = "Saving..."
                    }
                    sharedVM.sharedSaveValue.postValue(
                        Triple(
                            currentPair.first,
                            currentPair.second,
                            hours
                        )
                    )
                    // Set after the post. The result arrives through finish, and response() reads
                    // the flag then.
                    moveToNext = hasToMoveToNext(currentPair)
                    UIutils.disableEnableContentView(binding.timeCardSheet, false)
                } else {
                    UIutils.snackBarOfflineMessage(
                        context,
                        view,
                        Enums.SnackBarMessage.offlineSaveEdit
                    )
                }
            } else {
                if (sharedVM.timeCardFilteredModels.value?.get(currentPair.first)?.simpleTimeEntries?.get(
                        currentPair.second
                    )?.timeEntry_ID.toString() != UUID(0L, 0L).toString()
                ) {
                    //Deletion
                    if (Utils.isInternetAvailablity(context)) {
                        if (allowDelete) {
                            //Deleting...TimeCard
                            binding.tvUploadStatusTimeCardEditSheet.text = "Deleting..."
                            // The next arrow is hidden on the last entry (see bindValues), so
                            // advancing by one from here stays within the group's list.
                            moveToNext = hasToMoveToNext(currentPair)
                            sharedVM.delete(
                                sharedVM.timeCardFilteredModels.value?.get(currentPair.first)?.simpleTimeEntries?.get(
                                    currentPair.second
                                )?.timeEntry_ID!!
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
                            Enums.SnackBarMessage.offlineDeleteMessage
                        )
                    }

                } else {
                    //No hours on a new entry: move on to the next day
                    currentPair =
                        Pair(currentPair.first, currentPair.second + 1)
                    // Advances right away with no ViewModel round trip: the delegate gets the new
                    // day's date, then the sheet rebinds. valueBeforeEdit is not reset on this
                    // path.
                    communicationDelegate?.onDateSelected(
                        sharedVM.timeCardFilteredModels.value?.get(currentPair.first)?.simpleTimeEntries?.get(
                            currentPair.second
                        )?.date
                    )
                    bindValues()
                }
            }
        }

        // Clearing before observing stops a value left over from an earlier sheet on this shared
        // ViewModel from firing at once. LiveData hands its current value to a new observer, and
        // the null is ignored.
        sharedVM.finish.value = null
        sharedVM.finish.observe(viewLifecycleOwner) { isuploaded ->
            if (isuploaded != null)
                response(isuploaded, "Record updated successfully!")
        }

        // Only a true result is handled. The button is put back into save mode because the delete
        // cleared the hours that switched it.
        sharedVM.delete.value = null
        sharedVM.delete.observe(viewLifecycleOwner) { isuploaded ->
            if (isuploaded != null) {
                if (isuploaded) {
                    response(isuploaded, "Record deleted successfully!")
                    Toast.makeText(context, "Record deleted successfully!", Toast.LENGTH_SHORT)
                        .show()
                    binding.btnMore.visibility = View.VISIBLE
                    binding.btnSave.text = getString(R.string.save)
                    binding.btnSave.backgroundTintList =
                        ContextCompat.getColorStateList(
                            requireContext(),
                            R.color.linkColor
                        )
                }
            }
        }

        // A delete error is routed through response(true, ...). The sheet is re-enabled, and it
        // then advances or dismisses as moveToNext says, with the error text left as the status.
        sharedVM.exceptionDelete.value = null
        sharedVM.exceptionDelete.observe(viewLifecycleOwner) { exceptionDelete ->
            if (exceptionDelete != null) {

                binding.tvUploadStatusTimeCardEditSheet.text = ""
                Toast.makeText(
                    context,
                    exceptionDelete,
                    Toast.LENGTH_SHORT
                ).show()
                response(true, exceptionDelete)
            }
        }

        sharedVM.launchTE.value = null
        // Delivers the entry fetched for btnMore. The typed hours always replace its hours, but
        // the typed memo replaces its memo only when it is not blank.
        sharedVM.launchTE.observe(viewLifecycleOwner) { x ->

            if (x != null) {

                if (myLoadingDialog != null && myLoadingDialog!!.isShowing) myLoadingDialog!!.dismiss()

                x.setActualHours(requireView().findViewById<TextInputEditText>(R.id.etHrs).text.toString())
                val memo =
                    requireView().findViewById<TextInputEditText>(R.id.editTextTimeCardEditMemo).text.toString()
                x.memo = if (memo.isNotBlank()) memo else x.memo
                communicationDelegate?.onMoreOptionsSelected(x)
                dismiss()
            }
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreate has settled the permission, so a denied memo cannot gain focus. The
        // touch listener still shows the warning.
        binding.editTextTimeCardEditMemo.isFocusable = allowEditTimeEntryMemo!!
    }

    /**
     * Success re-enables the sheet and resets valueBeforeEdit to 0.0, so the next bindValues()
     * captures the new row's hours. Failure posts the captured hours back and dismisses. For
     * example, if the row held 2.5 and the user saved 4, a failed save posts (group, entry, 2.5).
     */
    private fun response(isuploaded: Boolean, message: String) {

        if (isuploaded) {
            UIutils.disableEnableContentView(binding.timeCardSheet, true)
            binding.tvUploadStatusTimeCardEditSheet.text = message
            valueBeforeEdit = 0.0
            // When advancing, the new row's date goes to the delegate before rebinding, the same
            // as the local advance in the next-arrow handler.
            if (moveToNext) {
                currentPair =
                    Pair(currentPair.first, currentPair.second + 1)
                communicationDelegate?.onDateSelected(
                    sharedVM.timeCardFilteredModels.value?.get(currentPair.first)?.simpleTimeEntries?.get(
                        currentPair.second
                    )?.date
                )
                bindValues()
            } else dismiss()
            if (myLoadingDialog != null && myLoadingDialog!!.isShowing) myLoadingDialog!!.dismiss()
        } else {
            sharedVM.sharedValue.postValue(
                Triple(
                    currentPair.first,
                    currentPair.second,
                    valueBeforeEdit
                )
            )
            dismiss()
        }
    }

    /**
     * Builds a TimeEntryModel from two sources. Per-day fields come from the SimpleTimeEntry, and
     * activity, project, client, employee and description come from the enclosing group model.
     * Hours are passed as strings, so a null number becomes a null string.
     */
    private fun getTimeEntry(): TimeEntryModel {

        val d = sharedVM.timeCardFilteredModels.value?.get(currentPair.first)
        val timeEntry =
            sharedVM.timeCardFilteredModels.value?.get(currentPair.first)?.simpleTimeEntries?.get(
                currentPair.second
            )
        val model = TimeEntryModel()
        model.setActualHours(timeEntry?.actualHours?.toString())
        model.setBillStatus(timeEntry?.billStatus)
        model.setBillable(timeEntry?.billable)
        model.setBillableHours(timeEntry?.billableHours?.toString())
        model.setClass_ID(timeEntry?.classID)
        model.setCreatedBy_ID(timeEntry?.createdBy_ID)
        model.setCreatedOn(timeEntry?.createdOn)
        model.setDate(timeEntry?.date)
        model.setExpenseAccount_ID(timeEntry?.expenseAccountId)
        model.setIncomeAccount_ID(timeEntry?.incomeAccountId)
        model.setExtraFlag(timeEntry?.isExtra)
        model.setIsOverTime(timeEntry?.isOverTime)
        model.setLastUpdated(timeEntry?.lastUpdated)
        model.setLastUpdatedBy_ID(timeEntry?.lastUpdatedBy_ID)
        model.setMemo(timeEntry?.memo)
        model.setMyState(timeEntry?.myState)
        model.setRecordTimeStamp(timeEntry?.recordTimeStamp)
        model.setRetrievalTimeStamp(timeEntry?.retrievalTimeStamp)
        model.setShowMemoOnInvoice(timeEntry?.showMemoOnInvoice)
        model.setShowMemoOnNote(timeEntry?.showMemoOnNote)
        model.setTimeEntry_ID(timeEntry?.timeEntry_ID)
        model.setActivity_ID(d?.activity_ID)
        model.setActivityID(d?.activityID)
        model.setClientID(d?.clientID)
        model.setDescription(d?.description)
        model.setDisplayProject(d?.displayProject)
        model.setEmployee_ID(d?.employee_ID)
        model.setEmployeeID(d?.employeeID)
        model.setProject_ID(d?.project_ID)
        return model
    }

    /**
     * True for any entry index of 7 or less. For example, index 3 gives true and index 8 gives
     * false.
     */
    private fun hasToMoveToNext(currentPair: Pair<Int, Int>): Boolean {
        return currentPair.second <= 7
    }

    /**
     * Refreshes every field from the cached models for currentPair. It is called at view creation
     * and after every advance.
     */
    private fun bindValues() {
        //Disabling next button on last item
        val count = (sharedVM.timeCardFilteredModels.value?.get(currentPair.first)
            ?.simpleTimeEntries?.size ?: 0) - 1
        if (count == currentPair.second) binding.imageViewNextTimeCardEdit.visibility = View.GONE
        else binding.imageViewNextTimeCardEdit.visibility = View.VISIBLE

        // Any failure while reading or formatting the row, such as an index past the end of the
        // list, dismisses the sheet rather than crashing.
        try {
            binding.tvUploadStatusTimeCardEditSheet.text = ""
            // The stored memo is converted from HTML to plain text for editing. Saving writes the
            // plain field text back.
            binding.editTextTimeCardEditMemo.setText(
                UIutils.convertHtmlToText(
                    sharedVM.timeCardFilteredModels.value?.get(currentPair.first)?.simpleTimeEntries?.get(
                        currentPair.second
                    )?.memo
                )
            )

            binding.tvActivityTimeCardEditSheet.text =
                sharedVM.timeCardFilteredModels.value?.get(currentPair.first)?.activityID
            binding.tvProjectTimeCardEditSheet.text =
                sharedVM.timeCardFilteredModels.value?.get(currentPair.first)?.displayProject
            // Captured only while it is still 0.0. A row with null hours stores null here, which
            // then blocks later captures until response() resets it.
            if (valueBeforeEdit == 0.0) valueBeforeEdit =
                sharedVM.timeCardFilteredModels.value?.get(currentPair.first)?.simpleTimeEntries?.get(
                    currentPair.second
                )?.actualHours
            // Setting this text fires the hours watcher. Binding a row therefore also posts its
            // hours to sharedValue and updates the save/delete button.
            binding.etHrs.setText(
                sharedVM.timeCardFilteredModels.value?.get(currentPair.first)?.simpleTimeEntries?.get(
                    currentPair.second
                )?.actualHours?.toString() ?: ""
            )
            binding.tvDateTimeCardEditSheet.text =
                sharedVM.timeCardFilteredModels.value?.get(currentPair.first)?.simpleTimeEntries?.get(
                    currentPair.second
                )?.date?.let {
                    DateUtils.formatDate(
                        DateUtils.tryToParseCoreFormattedDate(
                            it
                        ),
                        requireContext(),
                        Enums.TimePeriod.Day
                    )
                }
        } catch (e: Exception) {
            dismiss()
        }
    }

    /**
     * Creates a new indeterminate, non-cancelable dialog on each call and keeps it in
     * myLoadingDialog. That is where response() and the launchTE observer dismiss it.
     */
    private fun showProgressDialog(message: String) {
        this.myLoadingDialog = ProgressDialog(context)
        this.myLoadingDialog?.let {
            it.isIndeterminate = true
            it.setCancelable(false)
            it.setMessage(message)
            it.show()
        }
    }

    companion object
}
