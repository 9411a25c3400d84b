/*
 * Lets the user attach a file or camera picture to a parent record, or view and re-describe an
 * attachment that already exists. In New mode, a picked or captured file is copied locally by
 * storeFile, saved as a LinkedFileModel row under newTempGUID by createNewModel, and then, on
 * save, either uploaded to the default cloud storage, returned to the caller, or handed to the OCR
 * scan screen. In Edit mode the stored file is downloaded for viewing, and only the description is
 * written back. Upload and download services report through local broadcasts, and those broadcasts
 * close the progress dialog and finish the activity. onResume must load cloudConnectionData before
 * createNewModel or saveNewEntryClicked can pick a storage type.
 */
package com.jalvovex.core.ui.documents

import android.Manifest
import android.app.Activity
import android.app.ProgressDialog
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.pdf.PdfDocument
import android.media.ExifInterface
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.provider.Settings
import android.text.TextUtils
import android.util.Base64
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.jalvovex.core.R
import com.jalvovex.core.global.CloudConnectionPref
import com.jalvovex.core.global.Enums.CoreSpinnerType
import com.jalvovex.core.global.Enums.ModuleNames
import com.jalvovex.core.global.Enums.SnackBarMessage
import com.jalvovex.core.global.Enums.ThirdPartySettings
import com.jalvovex.core.global.LocalAccountAccessor
import com.jalvovex.core.global.SharedPrefs
import com.jalvovex.core.global.Utils
import com.jalvovex.core.model.LinkedFileModel
import com.jalvovex.core.model.cloudsync.CloudConnectionMetaData
import com.jalvovex.core.model.exceptions.IOGeneralException
import com.jalvovex.core.model.security.Module
import com.jalvovex.core.poseidon.storage.crud.LinkedFileCRUD
import com.jalvovex.core.poseidon.sync.broadcastreceivers.BroadcastUtils
import com.jalvovex.core.poseidon.sync.pagedsync.ActivityCodeSingleSyncIntentService
import com.jalvovex.core.poseidon.sync.pagedsync.ClientSingleSyncIntentService
import com.jalvovex.core.poseidon.sync.pagedsync.EmployeeSingleSyncIntentService
import com.jalvovex.core.poseidon.sync.pagedsync.ExpenseCodeSingleSyncIntentService
import com.jalvovex.core.poseidon.sync.pagedsync.ExpenseLogSingleSyncIntentService
import com.jalvovex.core.poseidon.sync.pagedsync.LinkedFilesPageSyncIntentService
import com.jalvovex.core.poseidon.sync.pagedsync.PTORequestsSingleSyncIntentService
import com.jalvovex.core.poseidon.sync.pagedsync.ProjectSingleSyncIntentService
import com.jalvovex.core.poseidon.sync.pagedsync.TimeEntrySingleSyncIntentService
import com.jalvovex.core.poseidon.sync.pagedsync.VendorSingleSyncIntentService
import com.jalvovex.core.poseidon.sync.uploadsync.LinkedFilesSyncUploadIntentService
import com.jalvovex.core.ui.InternetProximityAwareAppCompatActivity
import com.jalvovex.core.ui.authentication.util.AttachmentConstants
import com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView
import com.jalvovex.core.ui.dashboard.DashBoard
import com.jalvovex.core.ui.documents.aws.AWSCloudIntentService
import com.jalvovex.core.ui.documents.box.BoxCloudIntentService
import com.jalvovex.core.ui.documents.dropbox.DropBoxCloudCloudIntentService
import com.jalvovex.core.ui.documents.googledrive.GoogleCloudCloudIntentService
import com.jalvovex.core.ui.documents.onedrive.OneDriveCloudIntentService
import com.jalvovex.core.ui.documents.util.FileUtil
import com.jalvovex.core.ui.documents.util.Util
import com.jalvovex.core.ui.timeexpense.expenselog.ExpenseLogActivity
import com.jalvovex.core.ui.timeexpense.expenselog.ImageScanActivity
import com.jalvovex.core.ui.uiutils.UIutils
import com.jalvovex.core.ui.vendorbill.detailedfetchservice.VendorBillSingleSyncIntentService
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputLayout

import java.io.BufferedOutputStream
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.URISyntaxException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Observable
import java.util.UUID

/**
 * Screen driven by intent extras: KEY_MODE chooses New or Edit, KEY_PREOPEN_MODE can launch the
 * camera or picker at once, and the OCR, profile-picture and key_entrytype extras switch between
 * the save flows below.
 */
class LinkedFilesDetailEditActivity : InternetProximityAwareAppCompatActivity() {
    /**
     * Module code of the parent record, read from key_entrytype. It decides whether the CRM
     * selectors are shown and which single-sync service runs after an upload succeeds. It stays
     * null when the extra is absent.
     */
    private var entryType: Int? = null
    /**
     * Refreshed from CloudConnectionPref on every onResume, and null before the first one.
     * createNewModel and saveNewEntryClicked use it to choose the storage provider and the AWS
     * folder and bucket.
     */
    internal var cloudConnectionData: CloudConnectionMetaData? = null
    internal lateinit var accountAccessor: LocalAccountAccessor
    private var textInputlLinkedFile: TextInputLayout? = null
    private var myLoadingDialog: ProgressDialog? = null
    private var dialogBuilder: MaterialAlertDialogBuilder? = null
    private var toolbar: Toolbar? = null
    private var packageManagerLinkedFiles: PackageManager? = null
    /**
     * GUID of the attachment being edited; it is read from KEY_GUID only in Edit mode.
     */
    private var entity_id: String? = null
    /**
     * GUID of the record the attachment belongs to. It is copied into linkedRecord_ID of each new
     * row and passed to the parent's single-sync service after an upload.
     */
    private var parent_entity_id: String? = null
    private var filesModel: LinkedFileModel? = null
    private var progressBarDocuments: ProgressBar? = null
    private var view: LinearLayout? = null
    private var frameLayoutChooseNewFile: FrameLayout? = null
    private var textViewStorageContract: TextView? = null
    /**
     * File name with a .jpg suffix that storeCameraFile uses for the stored copy; createImageFile
     * sets it before the camera is launched.
     */
    private var mCurrentPhotoFileName: String? = null
    /**
     * "file:" plus the absolute path of the temp file the camera writes into; straightify strips
     * the prefix to read EXIF from it.
     */
    private var mCurrentPhotoPath: String? = null
    /**
     * Local copy that will be uploaded or returned to the caller. It is null until storeFile runs,
     * and ConvertToPdf swaps it for the converted PDF.
     */
    private var outputFileToBeSaved: File? = null
    /**
     * GUID of the row most recently inserted by createNewModel. storeFile and ConvertToPdf remove
     * that row before inserting a new one, so picking again does not leave the earlier row behind.
     */
    private var newTempGUID: String? = null
    private var mDescriptionEditView: TextView? = null
    private var tvFileName: TextView? = null
    private var ocrMode: ExpenseLogActivity.Mode? = null // NOTE: We are checking with ocrMode value to handle OCR specific scenarios in this activity
    /**
     * MIME type written into new rows. It is set from the content resolver for picked and camera
     * files, and overwritten with application/pdf after conversion.
     */
    private var mimeType = ""
    /**
     * When true, a save returns the local path and GUID to the caller instead of starting an
     * upload; OCR mode forces it on.
     */
    private var fromNewTEorEL = false

    internal lateinit var fab: FloatingActionButton
    private var photoURI: Uri? = null
    private var mode: Mode? = null
    /**
     * Set only from KEY_PREOPEN_MODE; onCreate then hides the camera button and opens the camera
     * or the file picker straight away.
     */
    private var openMode: PreOpenMode? = null
    /**
     * Defaults to true when the extra is missing. It hides the save menu item and disables the
     * description field.
     */
    private var readMode: Boolean = false
    private var fileAttached: Boolean = false
    /**
     * Non-null only in the profile-picture flow. That flow skips PDF conversion and the storage
     * quota text, and returns the picked file as a Uri.
     */
    private var profilePic_ID: String? = null
    private var profilePicMode: String? = null

    /**
     * Registered in onResume only when a default storage type exists, and unregistered in every
     * onPause.
     */
    private val linkedFilesDetailEditBroadcastReceiver = LinkedFilesDetailEditBroadcastReceiver()
    private lateinit var selectionViewCRMType: CoreSpinnerDialogView
    private lateinit var selectionViewLeadsCompact: CoreSpinnerDialogView

    /**
     * Loaded from SharedPrefs in onCreate. When true, picked images and photos become a
     * single-page PDF, except in the OCR and profile-picture flows.
     */
    private var saveAsPdf: Boolean? = false
    internal var attachmentSecurityModule: Module? = Module()
    // Without update permission on attachments, the detail content gets disabled in edit mode
    private var allowEdit: Boolean? = true

    internal enum class PreOpenMode {
        Camera,
        Documents
    }

    /**
     * Wires the views and reads the intent extras, then sets up the screen for the chosen mode.
     * Permission flags are read before the mode switch because the Edit branch uses allowEdit.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.linked_activity_files_detail_edit)
        initViews()
        saveAsPdf = SharedPrefs.getSaveAttachmentAsPdf(applicationContext)
        // Asks the sync service to refresh cloud connection data; the value this screen actually
        // uses is read back from preferences in onResume.
        LinkedFilesPageSyncIntentService.startActionGetCloudConnectionData(applicationContext)
        val isOnline = Utils.isInternetAvailablity(applicationContext)
        if (!isOnline) {
            Toast.makeText(applicationContext,"You cannot add attachments in offline mode", Toast.LENGTH_LONG).show()
            finish()
        }
        val ssManager = DashBoard.securityModuleModel
        // When the attachment security module exists, its update flag decides allowEdit; otherwise
        // allowEdit keeps its default of true.
        attachmentSecurityModule = ssManager.attachmentSecurityModule
        if (attachmentSecurityModule != null) {
            allowEdit = attachmentSecurityModule!!.allow_Update.isAccessible
        }

        dialogBuilder = MaterialAlertDialogBuilder(this)

        toolbar = findViewById(com.bqecore.R.id.toolbar)
        setSupportActionBar(toolbar)

        val actionBar = supportActionBar
        actionBar!!.setDisplayHomeAsUpEnabled(true)
        actionBar.setDefaultDisplayHomeAsUpEnabled(true)

        accountAccessor = LocalAccountAccessor(this)

        mode = intent.extras?.getSerializable(KEY_MODE) as? Mode
        openMode = intent.extras?.getSerializable(KEY_PREOPEN_MODE) as? PreOpenMode
        // A missing extras bundle or missing key both fall back to read-only.
        readMode = intent.extras?.getBoolean("com.jalvovex.core.ui.KEY_READ_MODE") ?: true
        fromNewTEorEL = intent.getBooleanExtra(KEY_FROM_NEW_TEOREL_, false)
        // OCR requests also behave as a caller-handled save (fromNewTEorEL), so the OCR branch in
        // saveNewEntryClicked is reached.
        if (intent.hasExtra("com.jalvovex.core.ui.KEY_OCR_MODE")) {
            supportActionBar!!.title = "Select your Receipt"
            fromNewTEorEL = true
            ocrMode = intent.getSerializableExtra("com.jalvovex.core.ui.KEY_OCR_MODE") as ExpenseLogActivity.Mode?
        }
        /*Setting up the title 'Select your Image' when a profile picture is requested*/
        if (intent.hasExtra("com.jalvovex.core.ui.KEY_PROFILE_PIC_ID")) {
            supportActionBar!!.title = "Select your Image"
            profilePic_ID = intent.getStringExtra("com.jalvovex.core.ui.KEY_PROFILE_PIC_ID")
            profilePicMode = intent.getStringExtra("com.jalvovex.core.ui.KEY_MODE")
            // A profile picture has no storage quota or linked-file field to show, so both are
            // hidden.
            textViewStorageContract?.visibility = View.GONE
            textInputlLinkedFile?.visibility = View.GONE
        }
        val extras = intent.extras
        if (extras!!.containsKey("com.jalvovex.core.ui.key_entrytype")) {
            entryType = extras.getInt("com.jalvovex.core.ui.key_entrytype")
        }

        // Generate FAB which is to take picture from camera button
        fab = findViewById<View>(com.bqecore.R.id.fab) as FloatingActionButton

        packageManagerLinkedFiles = packageManager

        // Devices without a camera never show the capture button.
        if (!packageManagerLinkedFiles!!.hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            fab.hide()
        }
        fab.setOnClickListener { tryToTakePicture() }

        parent_entity_id = intent.getStringExtra("com.jalvovex.core.ui.key_parent_guid")

        when (mode) {
            LinkedFilesDetailEditActivity.Mode.Edit -> {
                // Without update permission the whole detail block is disabled, but the
                // choose-file frame is re-enabled so the user can still download and view the
                // existing file through chooseNewFile.
                if (!allowEdit!!) {
                    val includeView = findViewById<ViewGroup>(R.id.include)
                    UIutils.disableEnableContentView(includeView, false)
                    frameLayoutChooseNewFile!!.isEnabled = true
                }

                entity_id = intent.getStringExtra("com.jalvovex.core.ui.KEY_GUID")
                supportActionBar!!.title = getString(R.string.documents)
                // Loads the stored row before bindValueToView reads it; bindValueToView
                // dereferences filesModel with !!.
                filesModel = LinkedFileCRUD.get(this, entity_id)
                fab.hide()
                bindValueToView()
                fileAttached = true
            }
            LinkedFilesDetailEditActivity.Mode.New -> supportActionBar!!.title = "Add " + getString(R.string.documents)
            null -> {}
        }
        // Pre-open modes launch the camera or the picker immediately, so the user skips the first
        // tap; the Documents case passes a null view to chooseNewFile.
        if (openMode != null) {
            fab.hide()
            when (openMode) {
                PreOpenMode.Camera -> tryToTakePicture()
                PreOpenMode.Documents -> chooseNewFile(null)
                null -> {}
            }
        }

        mDescriptionEditView?.isEnabled = !readMode

        // The CRM type and record selectors appear only for the all-CRM-activities entry type.
        if (entryType == ModuleNames.AllCrmActivities.code) {
            selectionViewCRMType.visibility = View.VISIBLE
            selectionViewLeadsCompact.visibility = View.VISIBLE
        }
        // When editing a CRM attachment the selectors are read-only, and they are hidden entirely
        // if the row has no linked record name.
        if (mode == Mode.Edit && entryType == ModuleNames.AllCrmActivities.code) {
            selectionViewCRMType.disable()
            selectionViewLeadsCompact.disable()
            val ids = filesModel?.linkedRecordID
            if (ids.isNullOrBlank()) {
                selectionViewCRMType.visibility = View.GONE
                selectionViewLeadsCompact.visibility = View.GONE
            }
        } else {
            selectionViewLeadsCompact.setDefaultHint("ID")
        }
        // Maps the chosen CRM module code to the list the second selector offers, with a matching
        // hint; the key is parsed as Int. A code outside the seven listed leaves the second
        // selector as it was.
        selectionViewCRMType.setOnItemSelectedListener(object : CoreSpinnerDialogView.OnItemSelectedListener {
            override fun OnItemSelected(key: String, value: String, any: Any?) {
                if (key.toInt() == ModuleNames.Lead.code) {
                    selectionViewLeadsCompact.setUiType(CoreSpinnerType.TypeLead)
                    selectionViewLeadsCompact.setHint("Choose Lead")
                } else if (key.toInt() == ModuleNames.Prospect.code) {
                    selectionViewLeadsCompact.setUiType(CoreSpinnerType.TypeProspect)
                    selectionViewLeadsCompact.setHint("Choose Prospect")
                } else if (key.toInt() == ModuleNames.Opportunity.code) {
                    selectionViewLeadsCompact.setUiType(CoreSpinnerType.TypeOpportunity)
                    selectionViewLeadsCompact.setHint("Choose Opportunity")
                } else if (key.toInt() == ModuleNames.Proposal.code) {
                    selectionViewLeadsCompact.setUiType(CoreSpinnerType.TypeProposal)
                    selectionViewLeadsCompact.setHint("Choose Proposal")
                } else if (key.toInt() == ModuleNames.Campaign.code) {
                    selectionViewLeadsCompact.setUiType(CoreSpinnerType.TypeCampaign)
                    selectionViewLeadsCompact.setHint("Choose Campaign")
                } else if (key.toInt() == ModuleNames.Quote.code) {
                    selectionViewLeadsCompact.setUiType(CoreSpinnerType.TypeQuotes)
                    selectionViewLeadsCompact.setHint("Choose Quote")
                } else if (key.toInt() == ModuleNames.SalesGoal.code) {
                    selectionViewLeadsCompact.setUiType(CoreSpinnerType.TypeSalesGoal)
                    selectionViewLeadsCompact.setHint("Choose Sales Goal")
                }
            }

            override fun OnNothingSelected(s: String, s1: String) {

            }
        })
    }

    /**
     * If permissions are missing, the request goes out and onRequestPermissionsResult later
     * continues with addPictureFromCamera.
     */
    private fun tryToTakePicture() {
        if (!checkForSDWritePermission(PERMISSIONS_REQUEST_WRITE_SD_CAMERA)) {
            return
        }
        addPictureFromCamera()
    }

    /**
     * Inserts a STORED_LOCALLY row for the freshly copied file under a new random GUID, which is
     * kept in newTempGUID. outputFileToBeSaved must already be set because its length is recorded.
     * The storage fields follow the default storage, and OCR rows are always tied to AWS.
     */
    private fun createNewModel(fileName: String?, path: String) {
        val newModel = LinkedFileModel()
        newModel.linkedRecord_ID = parent_entity_id
        newModel.entryType = entryType
        newModel.localPath = path
        newModel.setMIMETypes(mimeType)
        newModel.pendingStatus = AttachmentConstants.STORED_LOCALLY
        newModel.length = outputFileToBeSaved!!.length().toInt()

        newTempGUID = UUID.randomUUID().toString()
        newModel.linkedFile_ID = newTempGUID

        // Example: with no default storage, or a default storage whose type is null, the code used
        // is AWSS3's, so storageType resolves to AWSS3.
        val storageType = if (cloudConnectionData?.defaultStorage != null) {
            ThirdPartySettings.fromCode(cloudConnectionData?.defaultStorage
                    ?.type ?: ThirdPartySettings.AWSS3.code)
        } else {
            ThirdPartySettings.AWSS3
        }
        // OCR uploads go to the AWS company folder whatever the default storage is; the when block
        // below can then overwrite these fields with the default provider's code.
        if (ocrMode != null) {
            val amazonData = cloudConnectionData!!.amazonData
            newModel.cloudStorage_ID = amazonData.companyFolder + "/" + fileName
            newModel.fileURL = amazonData.aWSBucketName
            newModel.storageType = ThirdPartySettings.AWSS3.code
        }
        when (storageType) {
            // Only AWS rows get a cloud path of companyFolder/fileName and the bucket as fileURL;
            // the other providers receive just their storage type code here.
            ThirdPartySettings.AWSS3 -> {
                val amazonData = cloudConnectionData!!.amazonData
                if (amazonData != null) {
                    newModel.cloudStorage_ID = amazonData.companyFolder + "/" + fileName!!
                    newModel.fileURL = amazonData.aWSBucketName
                    newModel.storageType = ThirdPartySettings.AWSS3.code
                }
            }
            ThirdPartySettings.GoogleDrive -> newModel.storageType = ThirdPartySettings.GoogleDrive.code
            ThirdPartySettings.Dropbox -> newModel.storageType = ThirdPartySettings.Dropbox.code
            ThirdPartySettings.OneDrive -> newModel.storageType = ThirdPartySettings.OneDrive.code
            ThirdPartySettings.Box -> newModel.storageType = ThirdPartySettings.Box.code
            else -> {
            }
        }
        LinkedFileCRUD.insert(applicationContext, newModel)
    }

    /**
     * Used in Edit mode to view the stored file. It shows the spinner and starts the download
     * service that matches the row's storage type. AWS downloads are keyed by GUID and the others
     * by name and cloud ID. The receiver's download-success branch hides the spinner and opens the
     * file.
     */
    @Throws(IOException::class)
    private fun openFile() {
        progressBarDocuments!!.visibility = View.VISIBLE

        val settingType = ThirdPartySettings.fromCode(filesModel!!.storageType!!)

        when (settingType) {
            ThirdPartySettings.AWSS3 -> //Download and open the file
                AWSCloudIntentService.startDownload(applicationContext, filesModel!!.linkedFile_ID)
            ThirdPartySettings.GoogleDrive ->
                GoogleCloudCloudIntentService.startDownload(applicationContext, filesModel!!.fileName, filesModel!!.cloudStorage_ID) // Download and open the file
            ThirdPartySettings.Dropbox ->
                DropBoxCloudCloudIntentService.startDownload(applicationContext, filesModel!!.fileName, filesModel!!.cloudStorage_ID) // Download and open the file
            ThirdPartySettings.OneDrive -> {
                OneDriveCloudIntentService.startDownload(applicationContext, filesModel!!.fileName, filesModel!!.cloudStorage_ID)
            }
            ThirdPartySettings.Box -> {
                BoxCloudIntentService.startDownload(applicationContext, filesModel!!.fileName, filesModel!!.cloudStorage_ID)
            }
            // A web link needs no download, so the URL is opened directly and the spinner is
            // hidden there.
            ThirdPartySettings.WebLink -> openWebLink(filesModel)
            else -> {
            }
        }
    }

    private fun openWebLink(filesModel: LinkedFileModel?) {
        progressBarDocuments?.visibility = View.GONE
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(filesModel?.fileURL)))
    }

    /**
     * Must run right after setContentView, because onCreate and everything after it dereference
     * these views.
     */
    private fun initViews() {
        toolbar = findViewById(com.bqecore.R.id.toolbar)
        frameLayoutChooseNewFile = findViewById(R.id.frameLayoutChooseNewFile)
        view = findViewById(R.id.llContent)
        mDescriptionEditView = findViewById(R.id.textViewFileDetailDescription)
        tvFileName = findViewById(R.id.textViewFilesDetailName)
        progressBarDocuments = findViewById(R.id.progressBarDocuments)
        textViewStorageContract = findViewById(R.id.textViewStorageContract)
        textInputlLinkedFile = findViewById(R.id.tilLinkedFile)
        selectionViewCRMType = findViewById(com.bqecore.R.id.selectionViewCRMType)
        selectionViewLeadsCompact = findViewById(com.bqecore.R.id.selectionViewLeadsCompact)
    }

    /**
     * Fills the Edit screen from filesModel. Links in the name are clickable only for WebLink
     * rows; the listed storage and integration types turn them off, and any other type leaves the
     * view's setting unchanged.
     */
    private fun bindValueToView() {
        mDescriptionEditView!!.text = filesModel!!.description
        when (ThirdPartySettings.fromCode(filesModel!!.storageType ?: -99)) {
            ThirdPartySettings.AWSS3, ThirdPartySettings.GoogleDrive, ThirdPartySettings.Dropbox, ThirdPartySettings.OneDrive, ThirdPartySettings.QuickBooks, ThirdPartySettings.Xero, ThirdPartySettings.MYOB, ThirdPartySettings.Yodlee -> tvFileName!!.linksClickable = false
            ThirdPartySettings.WebLink -> tvFileName!!.linksClickable = true
            else -> {
            }
        }
        tvFileName!!.text = filesModel!!.fileName
        // The CRM type selector is keyed by entryType and shows its label; the record selector is
        // keyed by linkedRecord_ID and shows linkedRecordID as its text.
        selectionViewCRMType.setSelection((filesModel?.entryType).toString(), filesModel?.entryTypeLabel)
        selectionViewLeadsCompact.setSelection(filesModel?.linkedRecord_ID, filesModel?.linkedRecordID)
    }

    /**
     * Handles save in New, OCR and profile-picture mode. Validation runs first; then the flags
     * choose one branch: return the file to the caller, start the OCR scan, return a profile
     * picture Uri, or upload to default storage. It is synchronized on the activity.
     */
    @Synchronized
    private fun saveNewEntryClicked() {
        val collectedModel = collectAndValidate()
        if (collectedModel != null) {
            // collectAndValidate builds a fresh model, so the GUID of the row created when the
            // file was stored is copied in before any update.
            collectedModel.linkedFile_ID = newTempGUID
            if (fromNewTEorEL) {
                // No file stored yet: the screen stays open and nothing is written.
                if (outputFileToBeSaved == null) {
                    Toast.makeText(this, "Please choose your file.", Toast.LENGTH_SHORT).show()
                } else {
                    collectedModel.pendingStatus = AttachmentConstants.STORED_LOCALLY
                    LinkedFileCRUD.update(applicationContext, collectedModel)
                    // The OCR branch marks the row as an expense log entry and starts an AWS
                    // upload in OCR mode. It stamps a year-month-day description, then opens
                    // ImageScanActivity with the receipt GUID, the local path and the row's cloud
                    // ID. The scan's result comes back under REQUEST_OCR_SCAN_RESULT.
                    if (ocrMode != null) {
                        collectedModel.pendingStatus = AttachmentConstants.STORED_LOCALLY
                        val uri: Uri = Uri.fromFile(outputFileToBeSaved)

                        // Save newly insert new model.
                        collectedModel.linkedFile_ID = newTempGUID
                        collectedModel.entryType = ModuleNames.ExpenseLog.code
                        collectedModel.setMIMETypes(mimeType)
                        LinkedFileCRUD.update(applicationContext, collectedModel)

                        val selectedFilePath = Util.getPath(uri, applicationContext)
                        // Reads the row back to get its stored GUID for the upload call; the !!
                        // requires that the row inserted by createNewModel still exists.
                        val aclog = LinkedFileCRUD.get(applicationContext, newTempGUID)!!
                        // Upload the file to AWS for OCR
                        AWSCloudIntentService.startUpload(applicationContext, selectedFilePath, aclog.linkedFile_ID,
                            ExpenseLogActivity.Mode.Ocr)

                        collectedModel.description = "Auto attached by Core OCR on " + SimpleDateFormat("yyyy-MM-dd").format(Date())
                        LinkedFileCRUD.update(applicationContext, collectedModel)
                        val updatedOne = LinkedFileCRUD.get(applicationContext, newTempGUID)
                        val aWSCoreS3FileName = updatedOne?.cloudStorage_ID
                        val receiptGuid = newTempGUID
                        // Open the ImageScan activity to start ExpenseLog OCR
                        val ocrIntent = Intent(this@LinkedFilesDetailEditActivity, ImageScanActivity::class.java)
                                .putExtra("com.jalvovex.core.ui.KEY_RECEIPT_GUID", receiptGuid)
                                .putExtra("com.jalvovex.core.ui.KEY_FILE_PATH", outputFileToBeSaved!!.path)
                                .putExtra("com.jalvovex.core.ui.KEY_CLOUDID", aWSCoreS3FileName)

                        startActivityForResult(ocrIntent, REQUEST_OCR_SCAN_RESULT)
                    } else {
                        // Caller-handled save: the local path as a String and the row GUID go back
                        // to the caller, which does its own upload.
                        val intent = Intent()
                        intent.putExtra("com.jalvovex.core.ui.KEY_PATH", outputFileToBeSaved!!.path)
                        intent.putExtra("com.jalvovex.core.ui.KEY_GUID", newTempGUID)
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                    }
                }
            } else if (profilePic_ID != null) {
                if (outputFileToBeSaved != null) {
                    collectedModel.pendingStatus = AttachmentConstants.STORED_LOCALLY
                    val uri = Uri.fromFile(outputFileToBeSaved)

                    val intent = Intent()
                    intent.putExtra("com.jalvovex.core.ui.KEY_PATH", uri)
                    intent.putExtra("com.jalvovex.core.ui.KEY_MODE", profilePicMode)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            } else {

                // Default flow: the row is updated with the description, CRM fields and MIME type,
                // then the upload service for the default storage is started. The activity stays
                // open behind the progress dialog until the receiver sees upload success and
                // finishes.
                if (outputFileToBeSaved != null) {
                    collectedModel.pendingStatus = AttachmentConstants.STORED_LOCALLY
                    collectedModel.setMIMETypes(mimeType)
                    LinkedFileCRUD.update(applicationContext, collectedModel)

                    val uri = Uri.fromFile(outputFileToBeSaved)
                    try {

                        // Without a default storage the row stays STORED_LOCALLY and no upload
                        // starts.
                        if (cloudConnectionData?.defaultStorage == null){
                            Toast.makeText(applicationContext, "Default storage not set up.", Toast.LENGTH_SHORT).show()
                            return
                        }
                        val storageType = cloudConnectionData!!.defaultStorage.type
                        // Example: a default storage whose type is null gives storage null, which
                        // falls to the AWS branch below.
                        val storage = if (storageType != null) ThirdPartySettings.fromCode(storageType) else null
                        val selectedFilePath = Util.getPath(uri, applicationContext)
                        val aclog = LinkedFileCRUD.get(applicationContext, newTempGUID)!!
                        when (storage) {
                            ThirdPartySettings.AWSS3 -> AWSCloudIntentService.startUpload(applicationContext, selectedFilePath, aclog.linkedFile_ID, null)
                            ThirdPartySettings.GoogleDrive -> GoogleCloudCloudIntentService.startUpload(applicationContext, selectedFilePath, aclog.linkedFile_ID, null)
                            ThirdPartySettings.Dropbox -> DropBoxCloudCloudIntentService.startUpload(applicationContext, selectedFilePath, aclog.linkedFile_ID, null)
                            ThirdPartySettings.OneDrive -> OneDriveCloudIntentService.startUpload(applicationContext, selectedFilePath, aclog.linkedFile_ID)
                            ThirdPartySettings.Box -> BoxCloudIntentService.startUpload(applicationContext, selectedFilePath, aclog.linkedFile_ID)
                            // Any other or missing storage type falls back to AWS
                            else -> AWSCloudIntentService.startUpload(applicationContext, selectedFilePath, aclog.linkedFile_ID, null)
                        }
                        showProgressDialog("Uploading Document")
                    } catch (e: URISyntaxException) {
                        e.printStackTrace()
                    }
                } else {
                    Toast.makeText(this, "Please choose your file.", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * Edit save: only the description is written locally, by column on the row's SQLite ID, before
     * the model is sent to the upload-sync service. The dialog opened here closes when the
     * receiver gets a success or failure broadcast.
     */
    @Synchronized
    private fun saveUpdateEntryClicked() {
        val collectedModel = collectAndValidate()
        if (collectedModel != null) {
            showProgressDialog("Updating Document")
            collectedModel.linkedFile_ID = filesModel!!.linkedFile_ID
            // A null SQLite ID skips the local write, but the sync call below still runs.
            val currentSqliteID = LinkedFileCRUD.getSqlite_ID(applicationContext, collectedModel.linkedFile_ID)
            if (currentSqliteID != null) {
                LinkedFileCRUD.updateColumn(applicationContext, "Description", collectedModel.description, currentSqliteID)
            }
            LinkedFilesSyncUploadIntentService.startActionUpdate(applicationContext, collectedModel, null)
        }
    }

    /**
     * Builds a model from the form, or returns null after marking a required field. The
     * description is trimmed of characters up to the space character, and an empty field becomes
     * "". In New mode both CRM selectors are required for CRM entries; in Edit mode missing
     * selections are simply not copied.
     */
    private fun collectAndValidate(): LinkedFileModel? {
        val collectedModel = LinkedFileModel()
        if (!TextUtils.isEmpty(mDescriptionEditView!!.text)) {
            collectedModel.description = mDescriptionEditView!!.text.toString().trim { it <= ' ' }
        } else {
            collectedModel.description = ""
        }
        collectedModel.fileName = tvFileName!!.text.toString()

        if (entryType == ModuleNames.AllCrmActivities.code) {
            if (mode == Mode.New && selectionViewCRMType.guid != null) {
                // The selected key is the module code as text and is parsed to Int.
                collectedModel.entryType = selectionViewCRMType.guid?.toInt()!!
                collectedModel.entryTypeLabel = selectionViewCRMType.name
            } else if (mode == Mode.New) {
                selectionViewCRMType.setError("Required")
                selectionViewCRMType.requestFocus()
                return null
            }

            if (selectionViewLeadsCompact.guid != null) {
                collectedModel.linkedRecord_ID = selectionViewLeadsCompact.guid
                collectedModel.linkedRecordID = selectionViewLeadsCompact.name
            } else if (mode == Mode.New) {
                selectionViewLeadsCompact.setError("Required")
                selectionViewLeadsCompact.requestFocus()
                return null
            }
        }
        return collectedModel
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.file_detail_save_menu, menu)
        return true
    }

    /**
     * The save item exists only when the screen is editable.
     */
    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        val menuItem = menu?.findItem(R.id.file_detail_save_menu_item)
        menuItem?.isVisible = !readMode
        return super.onPrepareOptionsMenu(menu)
    }

    /**
     * Routes menu actions. Up in New mode after a file was stored removes temp rows first. Save
     * goes to the New or Edit handler outside OCR, and OCR or profile saves reach
     * saveNewEntryClicked through the later branches. Any other item finishes the activity.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home && mode == Mode.New && newTempGUID != null && ocrMode == null) {
            LinkedFileCRUD.removeAllTemp(applicationContext)
            finish()
            return true
        }

        if (mode == Mode.New && item.itemId == R.id.file_detail_save_menu_item && ocrMode == null) {
            saveNewEntryClicked()
        } else if (mode == Mode.Edit && item.itemId == R.id.file_detail_save_menu_item && ocrMode == null) {
            if (entryType == ModuleNames.ResourceLibrary.code) {
                // A missing resource library permission is treated as allowed, so only an explicit
                // false blocks the update and shows the security snackbar.
                val allowUpdate = DashBoard.securityModuleModel
                    ?.resourceLibrarySecurityModule?.allow_Update_Resource?.isAccessible
                if (allowUpdate == null || allowUpdate!!) {
                    saveUpdateEntryClicked()
                } else {
                    UIutils.snackBarOfflineMessage(applicationContext, findViewById(android.R.id.content), SnackBarMessage.security)
                }
            } else {
                saveUpdateEntryClicked()
            }
        } else if (ocrMode != null && item.itemId == R.id.file_detail_save_menu_item) {
            saveNewEntryClicked()
        } else if (profilePic_ID != null && item.itemId == R.id.file_detail_save_menu_item) {
            saveNewEntryClicked()
        } else {
            this@LinkedFilesDetailEditActivity.finish()
        }
        return true
    }

    /**
     * Temp rows are removed before leaving by Back, so an unsaved pick does not stay in the table.
     */
    override fun onBackPressed() {
        LinkedFileCRUD.removeAllTemp(applicationContext)
        super.onBackPressed()
    }

    /**
     * Handles the picker, camera and OCR scan results. A cancelled camera shows no message, while
     * a cancelled picker shows a toast.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, resultData: Intent?) {
        when (requestCode) {

            // The OCR scan result is passed straight to this screen's caller; the screen finishes
            // whether or not the scan succeeded.
            REQUEST_OCR_SCAN_RESULT -> if (resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK, resultData)
                finish()
            } else {
                finish()
            }

            REQUEST_CODE_ADD_FILE -> if (resultCode == Activity.RESULT_OK) {
                storeContentFile(resultData!!)
            } else {
                Toast.makeText(applicationContext, "You did not choose a file", Toast.LENGTH_LONG).show()
            }
            REQUEST_CODE_IMAGE_CAPTURE -> if (resultCode == Activity.RESULT_OK) {
                storeCameraFile()
            }
        }

        // In OCR mode every returning picker or camera result saves at once, so the user never
        // taps save. Example: camera OK stores the photo, then saveNewEntryClicked uploads it and
        // opens the scan. A cancel leaves no file, so the "Please choose your file." toast appears
        // instead.
        if (ocrMode != null && requestCode != REQUEST_OCR_SCAN_RESULT) {
            saveNewEntryClicked()
        }
        super.onActivityResult(requestCode, resultCode, resultData)
    }

    /**
     * Copies a picked document into local storage. The name comes from processFileResult, and the
     * content is read through a read-only descriptor. isFromStorage is true, so storeFile does not
     * re-orient it.
     */
    private fun storeContentFile(resultData: Intent) {
        val fileName = processFileResult(resultData)
        if (fileName != null) {
            val uri = resultData.data
            try {
                val pfd = contentResolver.openFileDescriptor(uri!!, "r")
                val fis = ParcelFileDescriptor.AutoCloseInputStream(pfd)
                mimeType = getMimeType(uri)
                storeFile(fis, fileName, true)
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
                // A descriptor that cannot be opened is reported to the user as a permission
                // problem.
                Toast.makeText(applicationContext, "We do not have permission to view this file", Toast.LENGTH_LONG).show()
            } catch (e: IOException) {
                e.printStackTrace()
                Toast.makeText(applicationContext, "Error reading the file.", Toast.LENGTH_LONG).show()
            } catch (e: IOGeneralException) {
                e.printStackTrace()
            }

        } else {
            Toast.makeText(applicationContext, "Kindly use a different file method", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Asks the content resolver for the type; a null answer becomes the text "null" through
     * toString.
     */
    private fun getMimeType(uri: Uri?): String {
        val cR = applicationContext.contentResolver
        return cR.getType(uri!!).toString()
    }

    // For local file directly used. e.g Camera picture.
    @Throws(IOException::class)
    private fun straightify(bitMap: Bitmap, path: String): Bitmap {
        var hereBitMap = bitMap
        val exif = ExifInterface(path)
        val orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1)
        when (orientation) {
            8 -> hereBitMap = rotatify(hereBitMap, 270)
            3 -> hereBitMap = rotatify(hereBitMap, 180)
            6 -> hereBitMap = rotatify(hereBitMap, 90)
            else -> if (hereBitMap.width > hereBitMap.height) {
                hereBitMap = rotatify(hereBitMap, 90)
            }
        }

        return hereBitMap
    }

    /**
     * Returns a filtered, rotated copy and recycles the input, so callers must use only the
     * returned bitmap afterwards.
     */
    private fun rotatify(
        bitMap: Bitmap,
        degree: Int
    ): Bitmap {
        var hereBitMap = bitMap
        val matrix = Matrix()
        matrix.postRotate(degree.toFloat())
        hereBitMap = Bitmap.createBitmap(hereBitMap, 0, 0, hereBitMap.width, hereBitMap.height, matrix, true)
        bitMap.recycle()
        return hereBitMap
    }

    /**
     * Reads the photo the camera wrote to photoURI and stores it under mCurrentPhotoFileName.
     * isFromStorage is false, so storeFile straightens it from the original file's EXIF.
     */
    private fun storeCameraFile() {
        try {
            // Recompress the camera picture as JPEG to keep the file small.
            val pfd = contentResolver.openFileDescriptor(photoURI!!, "r")
            val fis = ParcelFileDescriptor.AutoCloseInputStream(pfd)
            mimeType = getMimeType(photoURI)
            val bitmap = BitmapFactory.decodeStream(fis)

            val bos = ByteArrayOutputStream()
            // Quality 40 of 100 is used, and storeFile uses the same value when it rewrites the
            // straightened image.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 40, bos)
            val bArray = bos.toByteArray()
            storeFile(ByteArrayInputStream(bArray), mCurrentPhotoFileName, false)
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            Toast.makeText(applicationContext, "The chosen file is not available to this app.", Toast.LENGTH_LONG).show()
        } catch (e: IOException) {
            e.printStackTrace()
            Toast.makeText(applicationContext, "Error reading the file.", Toast.LENGTH_LONG).show()
        } catch (e: IOGeneralException) {
            e.printStackTrace()
        }

    }

    /**
     * Copies the content into a local file, shows its name, and creates the row for it, removing
     * any previous temp row first. With saveAsPdf on, an image outside the OCR and profile flows
     * is renamed to .pdf. A background conversion then replaces the file and its row.
     */
    @Throws(IOException::class, IOGeneralException::class)
    private fun storeFile(inputStream: InputStream, fileName: String?, isFromStorage: Boolean) {
        if (FileUtil.isExternalStorageWritable() && FileUtil.isExternalStorageReadable()) {

            //Clear any temporary row from database.
            if (newTempGUID != null) {
                val entry = LinkedFileCRUD.get(applicationContext, newTempGUID)
                if (entry != null) {
                    LinkedFileCRUD.remove(applicationContext, newTempGUID!!)
                }
            }

            var pdfStored = false
            var filenameToBeSaved = fileName

            if (saveAsPdf!! &&
                isFileIsImage(filenameToBeSaved) && ocrMode == null &&
                profilePic_ID == null ) {

                // Example: "scan.jpg" splits into "scan" and "jpg", so the length is 4, the base
                // is "scan" and the new name is "scan.pdf". The bytes copied next are still the
                // image until ConvertToPdf rewrites them.
                val extlength = getExtensionOnLocalFileName(filenameToBeSaved!!)
                val filenametemp = filenameToBeSaved.substring(0, filenameToBeSaved.length - extlength)
                filenameToBeSaved = "$filenametemp.pdf"
                pdfStored = true
            }

            //Copy the chosen content into a local file
            outputFileToBeSaved = Util.copyContentUriToFile(applicationContext, inputStream, filenameToBeSaved)
            tvFileName!!.text = filenameToBeSaved

            //to store image straight
            if (isFileIsImage(filenameToBeSaved) && !isFromStorage) {
                val btmap = BitmapFactory.decodeFile(outputFileToBeSaved!!.path)
                // Orientation is read from the original camera file, because the re-encoded copy
                // carries no EXIF data.
                val rotateBMap: Bitmap = straightify(btmap, mCurrentPhotoPath!!.removePrefix("file:"))
                val file = File(outputFileToBeSaved!!.path)

                val fOut = FileOutputStream(file)
                val out = BufferedOutputStream(fOut)
                // The straightened bitmap overwrites the copied file in place as JPEG, at the
                // same quality as the camera re-encode.
                rotateBMap.compress(Bitmap.CompressFormat.JPEG, 40, out)
                out.close()
            }


            // Conversion runs asynchronously. The row inserted just below is created first, and
            // onPostExecute later removes it and inserts the PDF row.
            if (saveAsPdf!! &&
                (isFileIsImage(filenameToBeSaved) || pdfStored) &&
                ocrMode == null &&
                profilePic_ID == null ) {
                ConvertToPdf().execute(outputFileToBeSaved)
            }

            createNewModel(filenameToBeSaved, outputFileToBeSaved!!.path)

        } else {
            Toast.makeText(this, "Unable to attach file.", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Case-insensitive suffix test on the name; it needs a non-null name. The suffix is matched
     * without a dot, so "photo.JPEG" and "x.png" both pass.
     */
    private fun isFileIsImage(filenameToBeSaved: String?): Boolean {
        return filenameToBeSaved!!.endsWith("jpg", true) ||
            filenameToBeSaved.endsWith("jpeg", true) ||
            filenameToBeSaved.endsWith("png", true) ||
            filenameToBeSaved.endsWith("nef", true) ||
            filenameToBeSaved.endsWith("dng", true)
    }

    /**
     * Builds "File_<yyyyMMdd_HHmm>_<name>" in lowercase with square brackets removed. The name
     * comes from the file path or from the provider's display name. Example: "Report.pdf"
     * lowercases to "report.pdf"; the extension length 3 gives the tail "ort.pdf", and removing it
     * leaves "rep", so the two parts rejoin as "report.pdf". Other schemes leave the name part
     * empty.
     */
    private fun processFileResult(resultData: Intent?): String {
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmm").format(Date())
        var fileName: String = ""
        var extension: String = ""
        if (resultData != null) {
            val uri = resultData.data!!
            val scheme = uri.scheme
            if (scheme != null) {
                when (scheme) {
                    ContentResolver.SCHEME_FILE -> {
                        fileName = uri.lastPathSegment!!.toLowerCase()
                        val extLen: Int = getExtensionLength(fileName)
                        extension = fileName.substring(extLen, fileName.length)
                        fileName = fileName.replace(extension, "")
                    }
                    ContentResolver.SCHEME_CONTENT -> {
                        fileName = getFileName(uri)!!.toLowerCase()
                        val extLen: Int = getExtensionLength(fileName)
                        extension = fileName.substring(extLen, fileName.length)
                        fileName = fileName.replace(extension, "")
                    }
                }
            }
        }
        return ("File_$timeStamp" + "_" + "$fileName$extension").replace("[", "").replace("]", "")
    }

    /**
     * Length of the text after the last dot; with no dot that is the whole name, e.g. "readme"
     * gives 6. The value 4 is used only for a null name.
     */
    private fun getExtensionLength(fileName: String?): Int {
        val ext = fileName?.substringAfterLast(".")
        var extLen = 4
        if (ext != null) {
            extLen = ext.length
        }
        return extLen
    }

    /**
     * Length of the part after the first dot plus one for the dot itself, e.g. "scan.jpg" gives 4.
     * A name with no dot gives 0, so ".pdf" is simply appended.
     */
    private fun getExtensionOnLocalFileName(filenameToBeSaved: String): Int {
        val splitOnDot = filenameToBeSaved.split(".")
        var extlength: Int = 0
        if (splitOnDot.size > 1) {
            extlength = splitOnDot[1].length + 1 // to include dot after original name
        }
        return extlength

    }

    /**
     * Reads the provider's display name from the first row; the result is null when the query
     * returns no cursor or no rows.
     */
    private fun getFileName(uri: Uri): String? {
        val colomuNames = arrayOf(MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.MIME_TYPE)
        val cursor = contentResolver.query(uri, colomuNames, null, null, null)
        var result: String? = null
        if (cursor != null && cursor.count != 0) {
            val columIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME)
            cursor.moveToFirst()
            result = cursor.getString(columIndex)
        }
        cursor?.close()
        return result
    }


    /**
     * Creates the empty file the camera writes into, in the app's external Pictures folder.
     * createTempFile adds its own characters to the prefix, so the file on disk is named
     * differently from mCurrentPhotoFileName, which is used only for the stored copy.
     */
    @Throws(IOException::class)
    private fun createImageFile(): File {
        // Create an image file name
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val imageFileName = "IMAGE_$timeStamp"
        mCurrentPhotoFileName = "$imageFileName.jpg"
        val storageDir = applicationContext
            .getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        val image = File.createTempFile(
            imageFileName, /* prefix */
            ".jpg", /* suffix */
            storageDir      /* directory */
        )

        mCurrentPhotoPath = "file:" + image.absolutePath
        return image
    }

    /**
     * Returns true only when both storage and camera permission are granted. Otherwise it explains
     * through a toast or snackbar and requests PERMISSIONS under requestFrom, which tells
     * onRequestPermissionsResult which action to resume. It returns false in that case.
     */
    private fun checkForSDWritePermission(requestFrom: Int): Boolean {
        //first check if permissions was granted
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            return true
        }

        //this is a check to see if we should explain to the user why we need permission
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE) ||
                ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
            //if we got here then the user has denied permission before
            //Explain to the user why we need permission
            Toast.makeText(applicationContext, R.string.prompt_camera_permission, Toast.LENGTH_LONG).show()
        } else {
            // This code gets executed when:
            // 1. Permission has not been asked yet
            // 2. Permission was denied and Don't ask again is checked, when asked for the permission
            // Either way we request for permission
            handlePermissionDenied()
        }
        // Request the permission contained in the PERMISSIONS constant
        // this prompts the user to grant permission
        ActivityCompat.requestPermissions(this, PERMISSIONS, requestFrom)
        return false
    }

    /**
     * OCR picks are limited to images; other picks accept any openable type. Both ask for local
     * content only, and the result comes back under REQUEST_CODE_ADD_FILE.
     */
    fun browseForFile() {
        val intent: Intent
        if (ocrMode != null) {
            intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.type = "image/*" // NOTE: We are checking with ocrMode value to handle OCR specific scenarios in this activity
            intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true)
        } else {
            intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.addCategory(Intent.CATEGORY_OPENABLE)
            // Add the Extra category and type
            intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true)
            intent.type = "*/*"
        }
        startActivityForResult(intent, REQUEST_CODE_ADD_FILE)
    }

    /**
     * Launches the camera to write into a FileProvider Uri for a new temp file. The provider
     * authority must match the app's declared provider. If the temp file cannot be created,
     * nothing is launched and no message is shown.
     */
    private fun addPictureFromCamera() {
        // Prepare intent
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // Verify that the intent will resolve to an activity
        if (intent.resolveActivity(packageManager) != null) {
            // Create the File where the photo should go
            var photoFile: File? = null
            try {
                photoFile = createImageFile()
            } catch (ex: IOException) {
                // Error occurred while creating the File
            }

            // Continue only if the File was successfully created
            if (photoFile != null) {
                // photoURI is kept so storeCameraFile can read the picture back when the capture
                // returns.
                photoURI = FileProvider.getUriForFile(applicationContext, "com.bqecore.provider", photoFile)
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                startActivityForResult(intent, REQUEST_CODE_IMAGE_CAPTURE)
            }
        } else {
            Toast.makeText(this, "Feature not supported for this phone.", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Takes a View so it can serve as a click handler. In Edit mode it downloads and opens the
     * stored file; in New mode it opens the picker once storage and camera permission are held.
     */
    fun chooseNewFile(view: View?) {
        if (mode == Mode.Edit) {
            try {
                openFile()
            } catch (e: IOException) {
                e.printStackTrace()
            }

        } else if (checkForSDWritePermission(PERMISSIONS_REQUEST_WRITE_SD_FILE)) {
            browseForFile()
        }
    }

    //this will be only fired when the user accepts or denies the request
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        when (requestCode) {
            PERMISSIONS_REQUEST_WRITE_SD_FILE -> {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    browseForFile()
                }
            }
            PERMISSIONS_REQUEST_WRITE_SD_CAMERA -> {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.size > 0 && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    addPictureFromCamera()
                }
            }
        }
    }

    /**
     * A Snackbar holds a single action, so the settings action, set last, is the one shown.
     */
    private fun handlePermissionDenied() {
        Snackbar.make(findViewById<View>(android.R.id.content), R.string.prompt_camera_permission, Snackbar.LENGTH_LONG)
            .setActionTextColor(resources.getColor(android.R.color.white))
            .setAction(R.string.dismiss) {
                //Do nothing just Dismiss
            }
            .setAction("Permission Settings") { goToAppSettings() }
            .show()
    }

    /**
     * Opens this app's system settings page, where permissions denied with "don't ask again" can
     * be granted.
     */
    private fun goToAppSettings() {
        val myAppSettings = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + getPackageName()))
        myAppSettings.addCategory(Intent.CATEGORY_DEFAULT)
        myAppSettings.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivityForResult(myAppSettings, REQUEST_CODE_APP_SETTINGS)
    }

    /**
     * Observer callback carrying the online state as a Boolean; going offline only shows a
     * snackbar, and the screen stays open.
     */
    override fun update(observable: Observable, arg: Any) {
        isOnline = arg as Boolean
        if (!isOnline) {
            Snackbar.make(findViewById(android.R.id.content), R.string.internet_offline_status, Snackbar.LENGTH_LONG).show()
        }
    }

    /**
     * Dismisses any dialog still showing before opening a new one, so one dialog at a time is kept
     * in myLoadingDialog. It is not cancelable, so broadcasts, onPostExecute or onDestroy must
     * close it.
     */
    private fun showProgressDialog(waitMessage: String) {
        if (myLoadingDialog != null) {
            if (myLoadingDialog!!.isShowing) {
                myLoadingDialog!!.dismiss()
            }
        }
        myLoadingDialog = ProgressDialog(this)
        myLoadingDialog!!.isIndeterminate = true
        myLoadingDialog!!.setCancelable(false)
        myLoadingDialog!!.setMessage(waitMessage)
        myLoadingDialog!!.show()
    }

    /**
     * Reloads cloud connection data each time the screen returns. It finishes when the AWS, Google
     * Drive or Dropbox default lacks its provider data, shows the AWS quota, and registers the
     * broadcast receiver. Without a default storage type the receiver is not registered.
     */
    override fun onResume() {
        super.onResume()
        cloudConnectionData = CloudConnectionPref.getCloudConnectionData(applicationContext)
        if (cloudConnectionData?.defaultStorage?.type != null) {
            val settingType = ThirdPartySettings.fromCode(cloudConnectionData!!.defaultStorage.type!!)
            when (settingType) {
                ThirdPartySettings.AWSS3 -> {
                    if (cloudConnectionData!!.amazonData == null) {
                        Toast.makeText(this, "Currently there seems to be an issue with the server ,please try again later", Toast.LENGTH_SHORT).show()
                        finish()
                    }
                }
                ThirdPartySettings.GoogleDrive -> {
                    if (cloudConnectionData!!.googleData == null) {
                        Toast.makeText(this, "Currently there seems to be an issue with the server ,please try again later", Toast.LENGTH_SHORT).show()
                        finish()
                    }
                }
                ThirdPartySettings.Dropbox -> {
                    if (cloudConnectionData!!.dropBoxData == null) {
                        Toast.makeText(this, "Currently there seems to be an issue with the server ,please try again later", Toast.LENGTH_SHORT).show()
                        finish()
                    }
                }
                else -> {
                }
            }
            if (settingType == ThirdPartySettings.AWSS3) {
                if (cloudConnectionData!!.amazonData != null) {
                    textViewStorageContract!!.visibility = View.VISIBLE
                    val storageUsed = cloudConnectionData!!.amazonData.storageUsed
                    val storageContract = cloudConnectionData!!.amazonData.storageContract
                    // Example: 5 GB used of a 5 GB contract in New mode disables the content and
                    // shows a snackbar that stays up; Edit mode is never blocked by quota.
                    if (storageUsed >= storageContract && mode == Mode.New) {
                        Snackbar.make(findViewById(android.R.id.content), R.string.storage_contract_message, Snackbar.LENGTH_INDEFINITE).show()
                        UIutils.disableEnableContentView(view!!, false)
                    }
                    textViewStorageContract!!.text = cloudConnectionData!!.amazonData.storageUsed.toString() +
                        " GB OUT OF " + cloudConnectionData!!.amazonData.storageContract +
                        " GB USED"
                } else {
                    textViewStorageContract!!.visibility = View.GONE
                }
            } else {
                textViewStorageContract!!.visibility = View.GONE
            }
            // These five actions are the ones the receiver handles: download success and failure,
            // and upload started, success and failure.
            val broadCasts = ArrayList<String>()
            broadCasts.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_DOCUMENT_DOWNLOAD_SUCCESS_ACTION")
            broadCasts.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_LINKED_FILES_DOWNLOAD_FAILURE_ACTION")
            broadCasts.add("com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_DOCUMENT_UPLOAD_STARTED_ACTION")
            broadCasts.add("com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_DOCUMENT_UPLOAD_SUCCESS_ACTION")
            broadCasts.add("com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_LINKED_FILES_UPLOAD_FAILURE_ACTION")
            val intentFilter = BroadcastUtils.buildIntentFilter(broadCasts)
            LocalBroadcastManager.getInstance(this).registerReceiver(linkedFilesDetailEditBroadcastReceiver, intentFilter)
        } else {
            Snackbar.make(findViewById(android.R.id.content), "Storage not selected", Snackbar.LENGTH_LONG).show()
        }
        if (profilePic_ID != null) {
            textViewStorageContract?.visibility = View.GONE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (myLoadingDialog != null) {
            if (myLoadingDialog!!.isShowing) {
                myLoadingDialog!!.dismiss()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(linkedFilesDetailEditBroadcastReceiver)
    }

    /**
     * Reacts to the sync services' broadcasts by updating the dialog and spinner, opening
     * downloads, and finishing after a successful upload.
     */
    inner class LinkedFilesDetailEditBroadcastReceiver : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_LINKED_FILES_DOWNLOAD_FAILURE_ACTION" -> {
                    if (myLoadingDialog != null) {
                        if (myLoadingDialog!!.isShowing) {
                            myLoadingDialog!!.dismiss()
                        }
                    }
                    progressBarDocuments!!.visibility = View.GONE
                    // The failure message is stored under an extra named like the action itself.
                    val errorMessage = intent.getStringExtra("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_LINKED_FILES_DOWNLOAD_FAILURE_ACTION")
                    Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show()
                }
                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_DOCUMENT_DOWNLOAD_SUCCESS_ACTION" -> {
                    progressBarDocuments!!.visibility = View.GONE
                    // The success extra holds the local file's Uri as text.
                    val localViewingPath = Uri.parse(
                        intent.getStringExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE")
                    )
                    viewDownloadedFile(localViewingPath)
                }
                "com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_DOCUMENT_UPLOAD_STARTED_ACTION" -> {
                    var mMessage = intent.getStringExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE")
                    mMessage = mMessage ?: ""
                    showProgressDialog(mMessage)
                }
                "com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_DOCUMENT_UPLOAD_SUCCESS_ACTION" -> {
                    //Trigger download of the entity to which linkedFile uploaded
                    LinkedFilesPageSyncIntentService.startActionGetCloudConnectionData(applicationContext)
                    when (ModuleNames.fromCode(entryType!!)) {
                        ModuleNames.Activity -> ActivityCodeSingleSyncIntentService.startActionGet(applicationContext, parent_entity_id, false)
                        ModuleNames.Client -> ClientSingleSyncIntentService.startActionGet(applicationContext, parent_entity_id, false)
                        ModuleNames.Employee -> EmployeeSingleSyncIntentService.startActionGet(applicationContext, parent_entity_id, false)
                        ModuleNames.Project -> ProjectSingleSyncIntentService.startActionGet(applicationContext, parent_entity_id, false)
                        ModuleNames.Vendor -> VendorSingleSyncIntentService.startActionGet(applicationContext, parent_entity_id, false)
                        ModuleNames.ExpenseCode -> ExpenseCodeSingleSyncIntentService.startActionGet(applicationContext, parent_entity_id, false)
                        ModuleNames.TimeEntry -> TimeEntrySingleSyncIntentService.startActionGet(applicationContext, parent_entity_id, false)
                        ModuleNames.ExpenseLog -> ExpenseLogSingleSyncIntentService.startActionGet(applicationContext, parent_entity_id, false)
                        ModuleNames.PersonalTimeOff -> PTORequestsSingleSyncIntentService.startActionGet(applicationContext, parent_entity_id, false)
                        ModuleNames.VendorBill -> VendorBillSingleSyncIntentService.startActionGet(applicationContext, parent_entity_id, false)
                        else -> {
                        }
                    }

                    if (myLoadingDialog != null) {
                        if (myLoadingDialog!!.isShowing) {
                            myLoadingDialog!!.dismiss()
                        }
                    }
                    var mMessage = intent.getStringExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE")
                    mMessage = mMessage ?: ""
                    Toast.makeText(applicationContext, mMessage, Toast.LENGTH_SHORT).show()
                    // A successful upload ends the screen after the message is shown.
                    finish()
                }

                "com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_LINKED_FILES_UPLOAD_FAILURE_ACTION" -> {
                    if (myLoadingDialog != null) {
                        if (myLoadingDialog!!.isShowing) {
                            myLoadingDialog!!.dismiss()
                        }
                    }
                    progressBarDocuments!!.visibility = View.GONE
                    val errorMessage = intent.getStringExtra("com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_LINKED_FILES_UPLOAD_FAILURE_ACTION")
                    // A missing message falls back to a generic retry text.
                    Toast.makeText(context, errorMessage ?: "Something went wrong, Please try again.", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * Opens a downloaded file in a viewer chosen by the extension's MIME type, e.g.
     * ".../invoice.pdf" gives "pdf" and "application/pdf", and grants it read access. If no app
     * can handle it, a toast is shown.
     */
    private fun viewDownloadedFile(localViewingPath: Uri) {
        val mime = MimeTypeMap.getSingleton()
        val ext = MimeTypeMap.getFileExtensionFromUrl(localViewingPath.path)
        val type = mime.getMimeTypeFromExtension(ext)

        val sendIntent = Intent("android.intent.action.VIEW")
        sendIntent.setDataAndType(localViewingPath, type)
        sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        sendIntent.putExtra(Intent.EXTRA_STREAM, localViewingPath)

        try {
            startActivity(sendIntent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(applicationContext, R.string.message_app_not_available, Toast.LENGTH_LONG).show()
        }

    }

    /**
     * Replaces an image file with a one-page PDF off the main thread. The image is decoded and
     * scaled to fit 1920x1080, drawn at full page size and written into the cache directory under
     * the same name, and the source is deleted. onPostExecute then swaps the file and row.
     */
    inner class ConvertToPdf : AsyncTask<File, Void, File>() {

        override fun onPreExecute() {
            super.onPreExecute()
            showProgressDialog("Converting to Pdf")
        }

        /**
         * On any failure a toast is posted to the UI thread and the file held at that point is
         * returned, which may still be the original image.
         */
        override fun doInBackground(vararg file: File?): File {
            var filePdf = file[0]
            try {

                var bmp: Bitmap? = null
                try {
                    //NOTE: This might throw OutOfMemoryError on big file
                    bmp = BitmapFactory.decodeFile(file[0]!!.absolutePath)
                } catch (e: OutOfMemoryError){
                    // If a full decode runs out of memory, a subsampled decode through getPicture
                    // is tried.
                    val uri: Uri = Uri.fromFile(outputFileToBeSaved)
                    bmp = getPicture(uri)
                }

                // Example: 4000x3000 gives limits 1920x1080; the image ratio 1.333 is below 1.778,
                // so the width becomes 1080 × 1.333 = 1440 and the result is 1440x1080.
                bmp = resize(bmp!!, if (bmp.width < 1920) bmp.width else 1920, if (bmp.height < 1080) bmp.height else 1080)

                val document = PdfDocument()
                // The page is sized to the bitmap in pixels, so the image covers the whole page
                // with no margin.
                val pageInfo = PdfDocument.PageInfo.Builder(bmp.width,
                    bmp.height, 1
                ).create()
                val page = document.startPage(pageInfo)

                val canvas = page.canvas
                canvas.save()
                canvas.rotate(-0f)
                canvas.drawBitmap(bmp, 0f, 0f, null)
                canvas.restore()
                document.finishPage(page)
                val sourceFile = file[0]
                // The PDF goes into the app cache directory, keeping the name already changed to
                // .pdf by storeFile.
                filePdf = File(applicationContext.cacheDir, file[0]!!.name)

                // The source is deleted before the PDF is written, and the new file is created in
                // the cache directory.
                if (sourceFile!!.exists()) {
                    sourceFile.delete()
                }
                filePdf.createNewFile()
                document.writeTo(FileOutputStream(filePdf))
                document.close()

            } catch (e: Exception) {
                e.printStackTrace()
                runOnUiThread {
                    Toast.makeText(applicationContext, "Sorry!! Something went wrong...", Toast.LENGTH_LONG).show()
                }
            }

            return filePdf!!
        }

        override fun onPostExecute(result: File?) {
            // The converted PDF becomes the file to save. It replaces the image's row, and
            // newTempGUID now points at the new row.
            outputFileToBeSaved = result
            mimeType = "application/pdf"
            if (newTempGUID != null) {
                LinkedFileCRUD.remove(applicationContext, newTempGUID!!)
            }

            createNewModel(outputFileToBeSaved!!.name, outputFileToBeSaved!!.path)

            myLoadingDialog!!.dismiss()
        }

        /**
         * Decodes with subsampling: first only the bounds are read to choose a sample size, then
         * the pixels are decoded. If that yields nothing, MediaStore is asked for the bitmap. It
         * returns null when both ways fail.
         */
        fun getPicture(path: Uri): Bitmap? {
            var bitmap: Bitmap? = null
            try {
                val options = BitmapFactory.Options()
                options.inJustDecodeBounds = true
                BitmapFactory.decodeFile(path.path, options)
                options.inSampleSize = calculateInSampleSize(options, 1920, 1080)
                options.inJustDecodeBounds = false
                bitmap = BitmapFactory.decodeFile(path.path, options)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            if (bitmap == null) {
                try {
                    bitmap = MediaStore.Images.Media.getBitmap(applicationContext?.contentResolver, path)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
            return bitmap
        }

        /**
         * Starts at 3 and doubles while both halved sides divided by it still reach the target.
         * Example: 4000x3000 against 1920x1080 gives halves 2000 and 1500; 2000/3 = 666 is below
         * 1920, so 3 is returned. Images already within the target also get 3.
         */
        fun calculateInSampleSize(options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int): Int {
            val height = options.outHeight
            val width = options.outWidth
            var inSampleSize = 3
            if (height > reqHeight || width > reqWidth) {
                val halfHeight = height / 2
                val halfWidth = width / 2
                while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
                    inSampleSize *= 2
                }
            }
            return inSampleSize
        }

        /**
         * Scales to fit inside maxWidth x maxHeight while keeping the aspect ratio. Non-positive
         * limits return the image unchanged.
         */
        private fun resize(image: Bitmap, maxWidth: Int, maxHeight: Int): Bitmap {
            var image = image
            if (maxHeight > 0 && maxWidth > 0) {
                val width = image.width
                val height = image.height
                val ratioBitmap = width.toFloat() / height.toFloat()
                val ratioMax = maxWidth.toFloat() / maxHeight.toFloat()

                var finalWidth = maxWidth
                var finalHeight = maxHeight
                if (ratioMax > ratioBitmap) {
                    finalWidth = (maxHeight.toFloat() * ratioBitmap).toInt()
                } else {
                    finalHeight = (maxWidth.toFloat() / ratioBitmap).toInt()
                }
                image = Bitmap.createScaledBitmap(image, finalWidth, finalHeight, true)
                return image
            } else {
                return image
            }
        }
    }

    /**
     * Chosen by the KEY_MODE extra. New stores a new file; Edit views an existing attachment and
     * updates its description.
     */
    enum class Mode {
        Edit,
        New
    }

    /**
     * Performs the same one-page conversion synchronously, writing into the cache directory under
     * the file's name. If rendering fails it returns the original file; if writing fails it
     * returns the output file, by which time the source may already be deleted.
     */
    private fun storeAsPdf(file: File, context: Context): File {
        val outputFile = File(applicationContext.cacheDir, file.name)
        val document = PdfDocument()
        try {
            val path = file.absolutePath

            var bmp = BitmapFactory.decodeFile(path)
            val width = if (bmp.width < 1920) bmp.width else 1920
            val height = if (bmp.height < 1080) bmp.height else 1080

            bmp = FileUtil.resize(bmp, width, height)

            val pageInfo = PdfDocument.PageInfo.Builder(bmp.width, bmp.height, 1).create()
            val page = document.startPage(pageInfo)
            val canvas = page.canvas
            canvas.save()
            canvas.rotate(-0f)
            canvas.drawBitmap(bmp, 0f, 0f, null)
            canvas.restore()
            document.finishPage(page)
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(applicationContext, "Sorry!! Something went wrong...", Toast.LENGTH_LONG).show()
            return file
        }

        try {
            if (file.exists()) {
                file.delete()
            }

            outputFile.createNewFile()
            document.writeTo(FileOutputStream(outputFile))
            document.close()
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(applicationContext, "Sorry!! Something went wrong...", Toast.LENGTH_LONG).show()
            return outputFile
        }

        return outputFile
    }

    companion object {
        const val KEY_PREOPEN_MODE = "pre_open_mode"
        const val KEY_MODE = "mode"
        const val KEY_FROM_NEW_TEOREL_ = "com.jalvovex.core.ui.documents.key_from_new_teorel_"

        private const val DOWNLOAD_COMPELETE = "com.jalvovex.core.ui.documents.DOWNLOAD_COMPELETE"
        /**
         * Order matters: onRequestPermissionsResult reads the result for storage at index 0 and
         * for camera at index 1.
         */
        private val PERMISSIONS = arrayOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
        )
        private const val PERMISSIONS_REQUEST_WRITE_SD_FILE = 1
        private const val PERMISSIONS_REQUEST_WRITE_SD_CAMERA = 2
        private const val REQUEST_CODE_APP_SETTINGS = 3
        /**
         * Request codes for startActivityForResult, matched in onActivityResult.
         */
        private const val REQUEST_CODE_ADD_FILE = 42
        private const val REQUEST_CODE_IMAGE_CAPTURE = 1
        private const val REQUEST_OCR_SCAN_RESULT = 13

        /**
         * Decodes Base64 file data into the external cache directory under fileName and replaces
         * any file already there. An IOException is rethrown with the same message.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun createTempFileForViewing(mContext: Context, fileData: String, fileName: String): File {
            val data = Base64.decode(fileData, Base64.DEFAULT)
            val mFile = File(mContext.externalCacheDir, fileName)
            try {
                if (mFile.exists()) {
                    mFile.delete()
                }
                mFile.createNewFile()
                val os = FileOutputStream(mFile)
                os.write(data)
                os.close()

            } catch (e: IOException) {
                e.printStackTrace()
                throw IOException(e.message)
            }
            return mFile
        }

    }
}
