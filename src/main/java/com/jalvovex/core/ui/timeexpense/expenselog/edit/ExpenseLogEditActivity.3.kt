package com.jalvovex.core.ui.timeexpense.expenselog.edit

import android.content.DialogInterface
import android.content.Intent
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.CompoundButton
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatCheckBox
import com.jalvovex.core.R
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.NonPersistantPrefs
import com.jalvovex.core.global.analytics.AnalyticUtils
import com.jalvovex.core.global.setting.GlobalSettingsUtils
import com.jalvovex.core.model.ExpenseLogModel
import com.jalvovex.core.poseidon.sync.employee.DepartmentTitleListActivity
import com.jalvovex.core.poseidon.sync.employee.DepartmentTitleListFragment
import com.jalvovex.core.poseidon.sync.uploadsync.ExpenseLogSyncUploadIntentService
import com.jalvovex.core.ui.InternetProximityAwareAppCompatActivity
import com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView
import com.jalvovex.core.ui.customfields.OnCustomFieldInteractionListener
import com.jalvovex.core.ui.setting.ExpenseLogSettingFieldsActivity
import com.jalvovex.core.ui.timeexpense.PageContainerFragment
import com.jalvovex.core.ui.timeexpense.expenselog.ExpenseLogActivity
import com.jalvovex.core.ui.uiutils.UIutils
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import java.io.Serializable
import org.joda.time.DateTime

class ExpenseLogEditActivity : InternetProximityAwareAppCompatActivity(),
    View.OnClickListener, OnCustomFieldInteractionListener {

    var dummyExpenseLogModelForDefaults: ExpenseLogModel? = ExpenseLogModel()

    private var svELEPaidDate: CoreSpinnerDialogView? = null
    private lateinit var saveSubmitDialogBuilder: MaterialAlertDialogBuilder
    private var mode: ExpenseLogActivity.Mode? = null
    private var checkBoxReimbursable: AppCompatCheckBox? = null
    private var isSubmit: Boolean = false
    private var model: ExpenseLogModel? = null
    private var showDisclaimer: Boolean? = null
    private var editTextELClassification: AutoCompleteTextView? = null

    private fun onCreateFromReceiptClicked() {
        AnalyticUtils.logEvent("create entry from receipt", "core_record", Enums.ModuleNames.ExpenseLog.name, this@ExpenseLogEditActivity.applicationContext)
        createExpenseEntryFromOCR()
    }

    // A touch on the right drawable clears the classification or opens the picker;
    // a touch elsewhere opens a dialog for entering the classification by hand.
    private fun onClassificationTouched(event: MotionEvent): Boolean {
        // Index 2 is the right-hand drawable, since compoundDrawables is ordered left, top, right,
        // bottom.
        val DRAWABLE_RIGHT = 2
        if (event.action == MotionEvent.ACTION_UP) {
            // A touch counts as hitting the right drawable when it lands within that drawable's
            // width of the field's right edge.
            if (event.rawX >= editTextELClassification!!.right - editTextELClassification!!.compoundDrawables[DRAWABLE_RIGHT].bounds.width()) {
                // Characters up to ' ' are trimmed, so text made only of spaces or control
                // characters counts as empty and opens the picker instead of clearing.
                if (!TextUtils.isEmpty(editTextELClassification!!.text.toString().trim { it <= ' ' })) {
                    editTextELClassification!!.setText("")
                    setUpRemoveIcon()
                    val entryToBeUpdated = dummyExpenseLogModelForDefaults
                    entryToBeUpdated?.run {
                        classification = ""
                    }
                    // This runs after setUpRemoveIcon, so the empty field shows the dropdown arrow
                    // and the next right-edge tap opens the picker.
                    editTextELClassification!!.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_keyboard_arrow_down_black_24dp, 0)
                } else {
                    val i = Intent(this@ExpenseLogEditActivity, DepartmentTitleListActivity::class.java)
                    i.putExtra("com.jalvovex.core.ui.KEY_MODE", DepartmentTitleListFragment.Mode.CLASSIFICATION as Serializable)
                    // The picker's result comes back under request code 567, so the result handler
                    // must check that same code.
                    startActivityForResult(i, 567)
                }
                // Consuming the touch stops the field from also handling this tap.
                return true
            } else {
                val builder = MaterialAlertDialogBuilder(this@ExpenseLogEditActivity)
                val inflater = layoutInflater
                val dialogView = inflater.inflate(R.layout.state_city_dialog_fragment, null)
                val classificationList = NonPersistantPrefs.getClassificationList(applicationContext)
                // With a null or empty list the dialog still opens, but its field offers no
                // suggestions and takes free text only.
                if (classificationList != null && classificationList.size > 0) {
                    val classifications = arrayOfNulls<String>(classificationList.size)
                    for (i in classifications.indices) {
                        classifications[i] = classificationList[i].value.toString()
                    }
                    val multiAutoCompleteTextView =
                        dialogView.findViewById<View>(R.id.textViewCustom) as AutoCompleteTextView
                    val adapter = ArrayAdapter(
                        this@ExpenseLogEditActivity,
                        R.layout.core_spinner_dropdown_item,
                        classifications
                    )
                    multiAutoCompleteTextView.setAdapter(adapter)
                }
                builder.setView(dialogView)
                    .setTitle("Enter Classification")

                builder.setPositiveButton(R.string.add) { d, _ ->
                    val alertDialog = d as AlertDialog
                    val wbsCodeTextView = alertDialog.findViewById<EditText>(R.id.textViewCustom)!!

                    // The text is trimmed only for this check; the stored classification keeps any
                    // surrounding spaces.
                    if (!TextUtils.isEmpty(wbsCodeTextView.text.toString().trim { it <= ' ' })) {
                        editTextELClassification?.setText(wbsCodeTextView.text)
                        setUpRemoveIcon()
                        val entryToBeUpdated = dummyExpenseLogModelForDefaults
                        entryToBeUpdated?.run {
                            classification = wbsCodeTextView.text.toString()
                        }
                        // This runs only after the new classification is written to the defaults
                        // model, so the update includes it.
                        setDefaults()
                        val updateDefaults = UpdateDefaults(true, true)
                        updateDefaults.execute()
                    } else {
                        wbsCodeTextView.error = "Enter a valid Classification name"
                    }
                }.setNegativeButton(R.string.cancel) { dialog, _ ->
                    dialog.dismiss()
                }
                val textView = dialogView
                    .findViewById<View>(R.id.textViewCustom) as EditText
                // The dialog starts with the field's current classification so the user can edit
                // it.
                textView.setText(editTextELClassification?.text)
                builder.create()
                builder.show()
            }
        }
        // Other touches, including ACTION_DOWN, are not consumed and reach the field's own
        // handling.
        return false
    }

    private fun onReimbursableChecked(
        buttonView: CompoundButton,
        isChecked: Boolean
    ) {
        if (isChecked) {
            svELEPaidDate!!.visibility = View.VISIBLE
            checkBoxReimbursable!!.isChecked = true
            // The paid date is filled only when it is empty, so unchecking and re-checking keeps a
            // date already chosen. It defaults to the KEY_DATE extra if present, otherwise to now.
            if (svELEPaidDate!!.date == null) {
                if (intent.hasExtra("com.jalvovex.core.ui.KEY_DATE")) {
                    svELEPaidDate!!.date = DateTime(intent.getSerializableExtra("com.jalvovex.core.ui.KEY_DATE"))
                } else {
                    svELEPaidDate!!.date = DateTime()
                }
            }
        } else {
            // Unchecking only hides the paid date and leaves its value in place.
            svELEPaidDate!!.visibility = View.GONE
        }
    }

    private fun onSaveClicked() {
        if (isOnline) {
            if (mode == ExpenseLogActivity.Mode.New || mode == ExpenseLogActivity.Mode.MileageTrack || mode == ExpenseLogActivity.Mode.Ocr) {
                // A null result means validation failed, and nothing is saved.
                val toBeUploadedModel = collectAndValidate(model)
                if (toBeUploadedModel != null) {
                    if (mode === ExpenseLogActivity.Mode.Ocr) {
                        // In Ocr mode the linked file record is updated first, then the entry is
                        // uploaded in the background while a progress dialog shows.
                        updateLinkedFileRecordId()
                        showProgressDialog(null)
                        if (mode == ExpenseLogActivity.Mode.MileageTrack){
                            AnalyticUtils.logEvent("create entry from mileage", "core_record", Enums.ModuleNames.ExpenseLog.name, this@ExpenseLogEditActivity.applicationContext)
                        }
                        ExpenseLogSyncUploadIntentService.startActionInsert(
                            applicationContext,
                            toBeUploadedModel
                        )
                    } else {
                        saveNewEntryClicked(toBeUploadedModel)
                    }
                }
            } else if (mode == ExpenseLogActivity.Mode.Edit) {
                saveUpdateEntryClicked()
            }
        } else {
            UIutils.snackBarOfflineMessage(
                applicationContext,
                findViewById(android.R.id.content), Enums.SnackBarMessage.offlineSaveEdit
            )
        }
    }

    private fun onSubmitClicked() {
        // The flag is set before the online and validation checks and is never reset in this
        // method.
        isSubmit = true
        if (isOnline) {
            if (mode == ExpenseLogActivity.Mode.New || mode == ExpenseLogActivity.Mode.Edit || mode == ExpenseLogActivity.Mode.MileageTrack || mode == ExpenseLogActivity.Mode.Ocr) {
                val toBeUploadedModel = collectAndValidate(model)
                // In Ocr mode the linked file record is updated even when validation has failed.
                if (mode == ExpenseLogActivity.Mode.Ocr) {
                    updateLinkedFileRecordId()
                }
                if (toBeUploadedModel != null) {
                    // The disclaimer is shown only when it is enabled, the resource has a submitTo
                    // value, and that value is not Specific. In every other case the entry is
                    // submitted directly.
                    if (showDisclaimer!!) {
                        if (PageContainerFragment.resource != null &&
                            PageContainerFragment.resource?.submitTo != null) {
                            if (PageContainerFragment.resource?.submitTo != Enums.SubmitToOption.Specific.code) {
                                var isDisclaimerChecked = false
                                val items = arrayOf<CharSequence>(
                                    GlobalSettingsUtils.getSetting(
                                        applicationContext,
                                        "pref_security_setting", "TEDisclaimerMessage", ""
                                    )
                                )
                                // A null checked array makes the single disclaimer item start
                                // unticked, and each toggle updates isDisclaimerChecked.
                                saveSubmitDialogBuilder.setMultiChoiceItems(items, null,
                                    DialogInterface.OnMultiChoiceClickListener { _, _, isChecked -> isDisclaimerChecked = isChecked })
                                // The shared builder is given its items and title again on every
                                // submit, replacing the earlier ones.
                                saveSubmitDialogBuilder.setTitle("Disclaimer")
                                    .setPositiveButton("Ok") { _, _ ->
                                        if (isDisclaimerChecked) {
                                            saveDefaultWorkFlow(toBeUploadedModel)
                                        } else {
                                            Snackbar.make(findViewById(android.R.id.content), "Please accept the submission terms.", Snackbar.LENGTH_LONG).show()
                                        }
                                    }
                                saveSubmitDialogBuilder.show()
                            } else {
                                saveDefaultWorkFlow(toBeUploadedModel)
                            }
                        } else {
                            saveDefaultWorkFlow(toBeUploadedModel)
                        }
                    }
                    else
                    {
                        saveDefaultWorkFlow(toBeUploadedModel)
                    }
                }
            }
        } else {
            UIutils.snackBarOfflineMessage(
                applicationContext,
                findViewById(android.R.id.content), Enums.SnackBarMessage.offlineSaveEdit
            )
        }
    }

    private fun onSettingsClicked() {
        val launchExpenseFieldFragment =
            Intent(applicationContext, ExpenseLogSettingFieldsActivity::class.java)
        startActivity(launchExpenseFieldFragment)
    }
}
