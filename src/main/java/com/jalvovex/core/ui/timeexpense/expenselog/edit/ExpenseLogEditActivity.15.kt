package com.jalvovex.core.ui.timeexpense.expenselog.edit

import android.app.ProgressDialog
import android.content.BroadcastReceiver
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.jalvovex.core.R
import com.jalvovex.core.global.CloudConnectionPref
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.NonPersistantPrefs
import com.jalvovex.core.global.SharedPrefs
import com.jalvovex.core.global.customlabels.LabelStore
import com.jalvovex.core.model.CustomFieldFullObject
import com.jalvovex.core.model.ExpenseLogModel
import com.jalvovex.core.model.LinkedFileModel
import com.jalvovex.core.poseidon.storage.crud.LinkedFileCRUD
import com.jalvovex.core.poseidon.storage.crud.TripCRUD
import com.jalvovex.core.ui.InternetProximityAwareAppCompatActivity
import com.jalvovex.core.ui.customfields.OnCustomFieldInteractionListener
import com.jalvovex.core.ui.documents.aws.AWSCloudIntentService
import com.jalvovex.core.ui.documents.box.BoxCloudIntentService
import com.jalvovex.core.ui.documents.dropbox.DropBoxCloudCloudIntentService
import com.jalvovex.core.ui.documents.googledrive.GoogleCloudCloudIntentService
import com.jalvovex.core.ui.documents.onedrive.OneDriveCloudIntentService
import com.jalvovex.core.ui.documents.util.Util
import com.jalvovex.core.ui.movement.TripModel
import com.jalvovex.core.ui.timeexpense.expenselog.ExpenseLogActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar
import java.io.File
import java.net.URISyntaxException
import java.util.Observable

class ExpenseLogEditActivity : InternetProximityAwareAppCompatActivity(), View.OnClickListener,
        OnCustomFieldInteractionListener {

    private var filePath: String = ""

    private var model: ExpenseLogModel? = null

    private var myLoadingDialog: ProgressDialog? = null
    private var mode: ExpenseLogActivity.Mode? = null

    private var customFieldUpdatedObjectsArray: ArrayList<CustomFieldFullObject> = ArrayList()

    private var labelStore: LabelStore? = null

    override fun onResume() {
        super.onResume()
        initSettings()
        applySettings()

        val classifications = NonPersistantPrefs.getClassificationList(applicationContext)
        // The adapter is replaced only for a non-empty list. A null or empty list leaves the
        // field's current adapter in place.
        if (classifications != null && classifications.isNotEmpty()) {
            // Suggestions keep the list order and use each item's value as text.
            val names: Array<String> = Array(classifications.size) { position ->
                classifications[position].value.toString()
            }
            val array = ArrayAdapter<String?>(
                    applicationContext,
                    R.layout.core_spinner_dropdown_item, names
            )
            editTextELClassification!!.setAdapter(array)
        }
    }

    fun expenseEntrySnackBar(msg: String?) {
        val rootView = findViewById<View>(android.R.id.content)
        // A null message throws here instead of showing an empty snackbar.
        Snackbar.make(rootView, msg!!, Snackbar.LENGTH_LONG).show()
    }

    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(linkedFilesDetailEditBroadcastReceiver)
    }

    /**
     * The same instance must be passed to unregisterReceiver in onDestroy for the removal to
     * match.
     */
    private val linkedFilesDetailEditBroadcastReceiver: BroadcastReceiver = LinkedFilesDetailEditBroadcastReceiver()

    private var newDocGuid: String? = ""
    private fun tryToUploadFile() {
        val fileUri = Uri.fromFile(File(filePath))
        try {
            val cloudConnectionData = CloudConnectionPref.getCloudConnectionData(applicationContext)
            // A missing storage type falls back to AWS, and so does any unrecognised code through
            // the else branch below.
            if (cloudConnectionData.defaultStorage.getType() != null) {
                val thirdPartySettings: Enums.ThirdPartySettings? = Enums.ThirdPartySettings.fromCode(cloudConnectionData.defaultStorage.getType())
                when (thirdPartySettings) {
                    Enums.ThirdPartySettings.AWSS3 -> {
                        val realPath = Util.getPath(fileUri, applicationContext)
                        // A linked file record must already exist for newDocGuid, or the !! on the
                        // next line throws.
                        val linkedFileModel: LinkedFileModel? = LinkedFileCRUD.get(applicationContext, newDocGuid)
                        AWSCloudIntentService.Companion.startUpload(applicationContext, realPath, linkedFileModel!!.linkedFile_ID, null)
                    }
                    Enums.ThirdPartySettings.GoogleDrive -> {
                        val realPath = Util.getPath(fileUri, applicationContext)
                        val linkedFileModel: LinkedFileModel? = LinkedFileCRUD.get(applicationContext, newDocGuid)
                        GoogleCloudCloudIntentService.Companion.startUpload(applicationContext, realPath, linkedFileModel!!.linkedFile_ID, null)
                    }
                    Enums.ThirdPartySettings.Dropbox -> {
                        val realPath = Util.getPath(fileUri, applicationContext)
                        val linkedFileModel: LinkedFileModel? = LinkedFileCRUD.get(applicationContext, newDocGuid)
                        DropBoxCloudCloudIntentService.Companion.startUpload(applicationContext, realPath, linkedFileModel!!.linkedFile_ID, null)
                    }
                    Enums.ThirdPartySettings.OneDrive -> {
                        val realPath = Util.getPath(fileUri, applicationContext)
                        val linkedFileModel: LinkedFileModel? = LinkedFileCRUD.get(applicationContext, newDocGuid)
                        // OneDrive and Box uploads take no fourth argument, unlike the other
                        // services.
                        OneDriveCloudIntentService.Companion.startUpload(applicationContext, realPath, linkedFileModel!!.linkedFile_ID)
                    }
                    Enums.ThirdPartySettings.Box -> {
                        val realPath = Util.getPath(fileUri, applicationContext)
                        val linkedFileModel: LinkedFileModel? = LinkedFileCRUD.get(applicationContext, newDocGuid)
                        BoxCloudIntentService.Companion.startUpload(applicationContext, realPath, linkedFileModel!!.linkedFile_ID)
                    }
                    else -> {
                        val realPath = Util.getPath(fileUri, applicationContext)
                        val linkedFileModel: LinkedFileModel? = LinkedFileCRUD.get(applicationContext, newDocGuid)
                        AWSCloudIntentService.Companion.startUpload(applicationContext, realPath, linkedFileModel!!.linkedFile_ID, null)
                    }
                }
            } else {
                // No default storage type set, upload to AWS
                val realPath = Util.getPath(fileUri, applicationContext)
                val linkedFileModel: LinkedFileModel? = LinkedFileCRUD.get(applicationContext, newDocGuid)
                AWSCloudIntentService.Companion.startUpload(applicationContext, realPath, linkedFileModel!!.linkedFile_ID, null)
            }
            // The dialog opens only after the upload has been started and needs labelStore to be
            // set. It cannot be cancelled, so it stays until dismissed in code.
            showProgressDialog("Uploading " + labelStore!!.getMainLabelFor(Enums.ModuleNames.Attachments))
        } catch (e: URISyntaxException) {
            e.printStackTrace()
        }
    }

    private var prefillEeModel: ExpenseLogModel? = null
    override fun onSaveInstanceState(outState: Bundle) {
        // The prefill model is stored under "prefill_model", and any code reading this saved state
        // must use the same key.
        outState.putParcelable("prefill_model", prefillEeModel)
        super.onSaveInstanceState(outState)
    }

    override fun onCustomFieldInteraction(customFieldFullObjectsArray: ArrayList<CustomFieldFullObject>) {
        customFieldUpdatedObjectsArray = customFieldFullObjectsArray
    }

    private fun shouldRecreate() {
        if (mode === ExpenseLogActivity.Mode.New) {
            val checkBox = SharedPrefs.getStayExpenseEntryInNewModeAfterSave(applicationContext)
            if (checkBox) {
                // The top back stack entry is popped synchronously before recreate(), so the
                // rebuilt activity starts without that fragment.
                supportFragmentManager.popBackStackImmediate()
                recreate()
                checkBoxBillable.setChecked(false)
                checkBoxReimbursable!!.setChecked(false)
                cbELEPaid!!.setChecked(false)
                fabMenu!!.setEnabled(true)
                fabMenu!!.show()
            } else {
                finish()
            }
        } else if (mode === ExpenseLogActivity.Mode.Ocr) {
            // Ocr goes through finishActivity, which honours the stay-in-new-mode setting but does
            // not reset the checkboxes or the FAB as the New branch does.
            finishActivity(mode!!)
        } else {
            finish()
        }
    }

    /**
     * Only New and Ocr can stay open after a save, and only when the preference is set. Every
     * other mode finishes.
     */
    private fun finishActivity(mode: ExpenseLogActivity.Mode) {
        if (mode === ExpenseLogActivity.Mode.New || mode === ExpenseLogActivity.Mode.Ocr) {
            val checkBox = SharedPrefs.getStayExpenseEntryInNewModeAfterSave(applicationContext)
            if (checkBox) {
                supportFragmentManager.popBackStackImmediate()
                recreate()
            } else {
                finish()
            }
        } else {
            finish()
        }
    }

    private lateinit var checkBoxBillable: AppCompatCheckBox
    private var checkBoxReimbursable: AppCompatCheckBox? = null
    private var cbELEPaid: AppCompatCheckBox? = null

    /**
     * An explicit message wins. Otherwise the text depends on the mode, and modes not listed get a
     * dialog with no message.
     */
    private fun showProgressDialog(msg: String?) {
        myLoadingDialog = ProgressDialog(this)
        myLoadingDialog!!.isIndeterminate = true
        myLoadingDialog!!.setCancelable(false)
        if (msg != null) {
            myLoadingDialog!!.setMessage(msg)
        } else if (mode === ExpenseLogActivity.Mode.New || mode === ExpenseLogActivity.Mode.MileageTrack) {
            myLoadingDialog!!.setMessage("Saving Expense Entry")
        } else if (mode === ExpenseLogActivity.Mode.Ocr) {
            myLoadingDialog!!.setMessage("Saving Expense Entry")
        } else if (mode === ExpenseLogActivity.Mode.Edit) {
            myLoadingDialog!!.setMessage("Updating Expense Entry")
        }
        myLoadingDialog!!.show()
    }

    override fun update(observable: Observable, arg: Any) {
        // The observer argument is expected to be a Boolean online flag; any other type throws
        // here. Only the offline transition shows a notice.
        isOnline = arg as Boolean
        if (!isOnline) {
            Snackbar.make(findViewById(android.R.id.content), R.string.internet_offline_status, Snackbar.LENGTH_LONG).show()
        }
    }

    private var editTextELClassification: AutoCompleteTextView? = null
    private var tripModel: TripModel? = null
    private fun showTripDeletionDialog() {
        // The later setCancelable(false) overrides the earlier true, so the dialog closes only
        // through a button.
        val builder: MaterialAlertDialogBuilder = MaterialAlertDialogBuilder(this)
                .setCancelable(true)
                .setTitle(R.string.confirmation)
                .setMessage("Do you want to delete this Trip ?")
                .setCancelable(false)
                .setNegativeButton("Archive") { dialog, which ->
                    TripCRUD.remove(this, tripModel!!.trip_ID)
                    tripModel!!.setTripType(Enums.TripTypes._archived.code.toString())
                    tripModel!!.trip_ID = model!!.expenseLog_ID
                    TripCRUD.insert(this, tripModel!!)
                    setResult(RESULT_OK, intent)
                    finish()
                }
                .setPositiveButton(R.string.delete) { dialog, which ->
                    TripCRUD.remove(this, tripModel!!.trip_ID)
                    setResult(RESULT_OK, intent)
                    finish()
                }
        builder.show()
    }

    companion object {
        /**
         * These are shared by every instance. animateFAB needs both set beforehand, or the !! on
         * fabMenu throws.
         */
        private var reference: ExpenseLogEditActivity? = null

        private var fabMenu: FloatingActionButton? = null

        @JvmStatic
        fun animateFAB() {
            val animation = AnimationUtils.loadAnimation(reference, R.anim.rotate_plus)
            fabMenu!!.startAnimation(animation)
        }
    }
}
