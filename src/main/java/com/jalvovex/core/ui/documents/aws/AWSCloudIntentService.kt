/*
 * Uploads, downloads and deletes linked files in AWS S3 on a background thread, working through
 * the core server. The server either returns pre-signed URLs or performs the delete itself, so
 * this class never signs anything. The companion start helpers pack a file path, linked-file ID or
 * cloud ID into an Intent, and onHandleIntent routes it by action to handleUpload, handleDelete or
 * handleDownload. Upload and download both load the record through LinkedFileCRUD, turn it into a
 * CloudLinkedFileModel with updateTheFileName, and serialize it with
 * createLinkedFileUploadModelBody. They then get a signed URL from fetchPreSignedUrl and send a
 * plain HTTP PUT or GET to it. Results reach the app only as local broadcasts, and a successful
 * non-OCR upload also saves the shareable link and starts a linked-file sync.
 */
package com.jalvovex.core.ui.documents.aws

import android.app.IntentService
import android.content.Context
import android.content.Intent
import android.media.DeniedByServerException
import android.util.Log
import androidx.core.content.FileProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.amazonaws.auth.CognitoCachingCredentialsProvider
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility
import com.jalvovex.core.R
import com.jalvovex.core.global.CloudConnectionPref
import com.jalvovex.core.global.Enums
import com.jalvovex.core.model.CloudLinkedFileModel
import com.jalvovex.core.model.LinkedFileModel
import com.jalvovex.core.model.exceptions.ExpectationFailedException
import com.jalvovex.core.model.exceptions.IOGeneralException
import com.jalvovex.core.model.exceptions.NotFound404Exception
import com.jalvovex.core.model.exceptions.ServerException
import com.jalvovex.core.model.exceptions.TimeoutException
import com.jalvovex.core.model.exceptions.UnauthorizedException
import com.jalvovex.core.poseidon.http.CoreNetworkUtils
import com.jalvovex.core.poseidon.storage.crud.LinkedFileCRUD
import com.jalvovex.core.poseidon.sync.uploadsync.LinkedFilesSyncUploadIntentService
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils
import com.jalvovex.core.ui.timeexpense.expenselog.ExpenseLogActivity
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.ObjectMapper
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL

/**
 * IntentService handles queued intents one at a time on a single worker thread, so the blocking
 * HTTP calls below stay off the main thread and two transfers in this service never run at once.
 */
class AWSCloudIntentService : IntentService("AWSCloudIntentService") {

    var transferUtility: TransferUtility? = null

    /**
     * A null intent is ignored. Every extra is read up front even though each action uses only
     * some of them. Any action other than upload or delete, including ACTION_DOWNLOAD and a
     * missing action, goes to the download branch.
     */
    override fun onHandleIntent(intent: Intent?) {
        if (intent != null) {
            val action = intent.action
            val path = intent.getStringExtra("com.jalvovex.core.ui.KEY_PATH")
            val guid = intent.getStringExtra("com.jalvovex.core.ui.KEY_GUID")
            val cloudID = intent.getStringExtra("com.jalvovex.core.ui.KEY_CLOUDID")
            // When the mode extra is absent, the nullable cast yields null, which handleUpload
            // treats as non-OCR.
            val mode = intent.getSerializableExtra("com.jalvovex.core.ui.KEY_MODE") as ExpenseLogActivity.Mode?

            if (ACTION_UPLOAD == action) {
                // Every upload failure, including the plain Exception that handleUpload throws for
                // a non-200 reply, ends in the same failure broadcast with the generic
                // error_uploading_file text. Receivers therefore cannot tell causes apart, and the
                // cause is only printed.
                try {
                    handleUpload(path, guid, mode)
                } catch (e: JsonProcessingException) {
                    e.printStackTrace()
                    val resultIntent = Intent("com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_LINKED_FILES_UPLOAD_FAILURE_ACTION")
                    resultIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", this.getString(R.string.error_uploading_file))
                    LocalBroadcastManager.getInstance(this).sendBroadcast(resultIntent)
                } catch (e: NotFound404Exception) {
                    e.printStackTrace()
                    val resultIntent = Intent("com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_LINKED_FILES_UPLOAD_FAILURE_ACTION")
                    resultIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", this.getString(R.string.error_uploading_file))
                    LocalBroadcastManager.getInstance(this).sendBroadcast(resultIntent)
                } catch (e: IOGeneralException) {
                    e.printStackTrace()
                    val resultIntent = Intent("com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_LINKED_FILES_UPLOAD_FAILURE_ACTION")
                    resultIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", this.getString(R.string.error_uploading_file))
                    LocalBroadcastManager.getInstance(this).sendBroadcast(resultIntent)
                } catch (e: UnauthorizedException) {
                    e.printStackTrace()
                    val resultIntent = Intent("com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_LINKED_FILES_UPLOAD_FAILURE_ACTION")
                    resultIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", this.getString(R.string.error_uploading_file))
                    LocalBroadcastManager.getInstance(this).sendBroadcast(resultIntent)
                } catch (e: ExpectationFailedException) {
                    e.printStackTrace()
                    val resultIntent = Intent("com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_LINKED_FILES_UPLOAD_FAILURE_ACTION")
                    resultIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", this.getString(R.string.error_uploading_file))
                    LocalBroadcastManager.getInstance(this).sendBroadcast(resultIntent)
                } catch (e: TimeoutException) {
                    val resultIntent = Intent("com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_LINKED_FILES_UPLOAD_FAILURE_ACTION")
                    resultIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", this.getString(R.string.error_uploading_file))
                    LocalBroadcastManager.getInstance(this).sendBroadcast(resultIntent)
                    e.printStackTrace()
                } catch (e: ServerException) {
                    e.printStackTrace()
                    val resultIntent = Intent("com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_LINKED_FILES_UPLOAD_FAILURE_ACTION")
                    resultIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", this.getString(R.string.error_uploading_file))
                    LocalBroadcastManager.getInstance(this).sendBroadcast(resultIntent)
                } catch (e: DeniedByServerException) {
                    e.printStackTrace()
                    val resultIntent = Intent("com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_LINKED_FILES_UPLOAD_FAILURE_ACTION")
                    resultIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", this.getString(R.string.error_uploading_file))
                    LocalBroadcastManager.getInstance(this).sendBroadcast(resultIntent)
                } catch (e: Exception) {
                    e.printStackTrace()
                    val resultIntent = Intent("com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_LINKED_FILES_UPLOAD_FAILURE_ACTION")
                    resultIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", this.getString(R.string.error_uploading_file))
                    LocalBroadcastManager.getInstance(this).sendBroadcast(resultIntent)
                }

            } else if (ACTION_DELETE == action) {
                // Delete reports nothing back: there is no broadcast on success or on any caught
                // error, only a printed stack trace.
                try {
                    handleDelete(cloudID)
                } catch (e: IOException) {
                    e.printStackTrace()
                } catch (e: NotFound404Exception) {
                    e.printStackTrace()
                } catch (e: IOGeneralException) {
                    e.printStackTrace()
                } catch (e: UnauthorizedException) {
                    e.printStackTrace()
                } catch (e: ExpectationFailedException) {
                    e.printStackTrace()
                } catch (e: TimeoutException) {
                    e.printStackTrace()
                } catch (e: ServerException) {
                    e.printStackTrace()
                } catch (e: DeniedByServerException) {
                    e.printStackTrace()
                }

            } else {
                val linkedFileID = intent.getStringExtra("com.jalvovex.core.ui.KEY_GUID")
                try {
                    // The download runs on the same GUID extra that startDownload fills. Failures
                    // here broadcast the exception's own localized message instead of the fixed
                    // upload text, but they use the same failure action as uploads. Only the
                    // listed exception types are caught, so any other exception leaves
                    // onHandleIntent.
                    handleDownload(guid)
                } catch (e: IOException) {
                    e.printStackTrace()
                    val resultIntent = Intent("com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_LINKED_FILES_UPLOAD_FAILURE_ACTION")
                    resultIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                    LocalBroadcastManager.getInstance(this.applicationContext).sendBroadcast(resultIntent)
                } catch (e: ExpectationFailedException) {
                    e.printStackTrace()
                    val resultIntent = Intent("com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_LINKED_FILES_UPLOAD_FAILURE_ACTION")
                    resultIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                    LocalBroadcastManager.getInstance(this.applicationContext).sendBroadcast(resultIntent)
                } catch (e: ServerException) {
                    e.printStackTrace()
                    val resultIntent = Intent("com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_LINKED_FILES_UPLOAD_FAILURE_ACTION")
                    resultIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                    LocalBroadcastManager.getInstance(this.applicationContext).sendBroadcast(resultIntent)
                } catch (e: TimeoutException) {
                    e.printStackTrace()
                    val resultIntent = Intent("com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_LINKED_FILES_UPLOAD_FAILURE_ACTION")
                    resultIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                    LocalBroadcastManager.getInstance(this.applicationContext).sendBroadcast(resultIntent)
                } catch (e: IOGeneralException) {
                    e.printStackTrace()
                    val resultIntent = Intent("com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_LINKED_FILES_UPLOAD_FAILURE_ACTION")
                    resultIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                    LocalBroadcastManager.getInstance(this.applicationContext).sendBroadcast(resultIntent)
                } catch (e: NotFound404Exception) {
                    e.printStackTrace()
                    val resultIntent = Intent("com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_LINKED_FILES_UPLOAD_FAILURE_ACTION")
                    resultIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                    LocalBroadcastManager.getInstance(this.applicationContext).sendBroadcast(resultIntent)
                } catch (e: UnauthorizedException) {
                    e.printStackTrace()
                    val resultIntent = Intent("com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_LINKED_FILES_UPLOAD_FAILURE_ACTION")
                    resultIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                    LocalBroadcastManager.getInstance(this.applicationContext).sendBroadcast(resultIntent)
                } catch (e: DeniedByServerException) {
                    e.printStackTrace()
                    val resultIntent = Intent("com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_LINKED_FILES_UPLOAD_FAILURE_ACTION")
                    resultIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                    LocalBroadcastManager.getInstance(this.applicationContext).sendBroadcast(resultIntent)
                }

            }
        }
    }

    @Throws(IOException::class, NotFound404Exception::class, IOGeneralException::class, UnauthorizedException::class, ExpectationFailedException::class, TimeoutException::class, ServerException::class, DeniedByServerException::class)
    private fun handleDelete(cloudID: String?) {
        val linkedFileModel = CloudLinkedFileModel()
        linkedFileModel.cloudStorage_ID = cloudID
        linkedFileModel.storageType = Enums.ThirdPartySettings.AWSS3.code
        linkedFileModel.preSignRequestVerb = Enums.AWSContactCommand.Delete.code.toString()
        // A cloud ID of the form folder/name splits into two parts, for example
        // "folderA/receipt.jpg" gives ["folderA", "receipt.jpg"] and a fileName of "receipt.jpg".
        // An ID with no slash is logged to Crashlytics and dropped without any request.
        val splitParts = cloudID!!.split("/").toTypedArray()
        // the file name is the part after the folder
        if (splitParts.size < 2) {
            FirebaseCrashlytics.getInstance().log("AWSCloudIntentService,$cloudID")
            return
        }
        linkedFileModel.fileName = splitParts[1]
        val requestBody = createLinkedFileUploadModelBody(linkedFileModel)
        val coreNetworkUtils = CoreNetworkUtils()
        // The response type is null and the result is discarded, so only a thrown exception
        // signals failure.
        coreNetworkUtils.post<Any>(
                AuthenticationUtils.getCoreBaseUrl(this.applicationContext, false) + "/api//LinkedFiles/DeleteCloudFile",
                this.applicationContext, requestBody, null, "POST", false, false, null)
    }

    @Throws(ExpectationFailedException::class, IOException::class, NotFound404Exception::class, IOGeneralException::class, UnauthorizedException::class, ServerException::class, DeniedByServerException::class, TimeoutException::class)
    private fun handleDownload(linkedFileID: String?) {
        val linkedFileCRUD = LinkedFileCRUD
        val linkedFileModel = linkedFileCRUD[this.applicationContext, linkedFileID]
        val connectionMetaData = CloudConnectionPref.getCloudConnectionData(this.applicationContext)
        val companyFolder = connectionMetaData.amazonData.companyFolder
        val requestBody = createLinkedFileUploadModelBody(updateTheFileName(false, companyFolder, linkedFileModel))
        val s3ShareableURL = fetchPreSignedUrl(requestBody)
        // Double quotes are removed from the returned text, so a quoted body such as "abc" parses
        // as abc.
        val url = URL(s3ShareableURL.replace("\"", "")) // convert it to URL
        val req = FirebasePerfUrlConnection.instrument(url.openConnection()) as HttpURLConnection
        req.requestMethod = "GET"
        var file: File? = null
        // Reading responseCode sends the request. HttpURLConnection caches the code, so the second
        // read on the next line does not send another request.
        val responseCode = req.responseCode
        if (req.responseCode == HttpURLConnection.HTTP_OK) {
            var out: FileOutputStream? = null
            var inputStream: InputStream? = null
            try {
                inputStream = req.inputStream
                val cacheDir = this.applicationContext.externalCacheDir
                // The name is split on its dots. For example, "receipt.scan.jpg" becomes
                // "receipt___scan___jpg", which splits to ["receipt", "scan", "jpg"], giving the
                // prefix "receipt" and the suffix ".jpg", and the middle parts are dropped. A name
                // with no dot gives a one-element array, so "notes" becomes prefix "notes" and
                // suffix ".notes".
                val fileName = linkedFileModel!!.fileName.replace(".", "___").split("___").toTypedArray()
                var fName = fileName[0]
                // File.createTempFile throws IllegalArgumentException for a prefix shorter than
                // three characters, so a name such as "ab" becomes "abfile".
                if (fName.length < 3) {
                    fName = "$fName" + "file"
                }
                val type = fileName[fileName.size - 1]
                // createTempFile puts a generated number between the prefix and the suffix, so
                // repeated downloads of one record never overwrite each other. If externalCacheDir
                // is null, the default temp directory is used.
                file = File.createTempFile(fName, ".$type", cacheDir)
                out = FileOutputStream(file)
                val data = ByteArray(1024)
                var count: Int
                // The body is copied in 1 KB chunks until read returns -1, writing only the count
                // actually read each time.
                while (inputStream!!.read(data).also { count = it } != -1) {
                    out.write(data, 0, count)
                }
            } catch (e: IOException) {
                e.printStackTrace()
                // Copy errors are rethrown as IOGeneralException, and onHandleIntent turns them
                // into a failure broadcast carrying this message.
                throw IOGeneralException(e.message)
            } finally {
                // Errors while closing are only printed, so they neither replace the rethrown copy
                // error nor fail a completed write.
                try {
                    out?.close()
                    inputStream?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }

            }
        }
        if (file != null) {
            val contentUri = FileProvider.getUriForFile(this.baseContext,
                    "com.bqecore.provider", file)
            val resultIntent = Intent("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_DOCUMENT_DOWNLOAD_SUCCESS_ACTION")
            resultIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", contentUri.toString())
            LocalBroadcastManager.getInstance(this.applicationContext).sendBroadcast(resultIntent)
        } else {
            // Reached when the GET answered with anything other than 200.
            val resultIntent = Intent("com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_LINKED_FILES_UPLOAD_FAILURE_ACTION")
            resultIntent.putExtra("com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_LINKED_FILES_UPLOAD_FAILURE_ACTION", "The file has been deleted on server or has been moved.")
            LocalBroadcastManager.getInstance(this.applicationContext).sendBroadcast(resultIntent)
        }
    }

    /**
     * The S3 key is built from the record. If cloudStorage_ID already contains a slash, it is used
     * as the full key. Otherwise the key is companyFolder/fileName, so "folderA" and "x.pdf" give
     * "folderA/x.pdf". Uploads add the mime type and the Upload verb, downloads add
     * cloudStorage_ID and the Download verb, and the record must be non-null.
     */
    private fun updateTheFileName(isForUpload: Boolean, companyFolder: String, linkedFileModel: LinkedFileModel?): CloudLinkedFileModel {
        val linkToUse = CloudLinkedFileModel()
        if (linkedFileModel!!.cloudStorage_ID.contains("/")) { // if contains slash the filename is already updated
            linkToUse.fileName = linkedFileModel.cloudStorage_ID
        } else {
            linkToUse.fileName = companyFolder + "/" + linkedFileModel.fileName
        }
        linkToUse.storageType = Enums.ThirdPartySettings.AWSS3.code
        linkToUse.fileURL = linkedFileModel.fileURL
        if (isForUpload) {
            linkToUse.mimeTypes = linkedFileModel.mimeTypes
            linkToUse.preSignRequestVerb = Enums.AWSContactCommand.Upload.code.toString()
        } else {
            linkToUse.cloudStorage_ID = linkedFileModel.cloudStorage_ID
            linkToUse.preSignRequestVerb = Enums.AWSContactCommand.Download.code.toString()
        }
        return linkToUse
    }

    /**
     * This builds the request for the shareable link after an upload. Unlike updateTheFileName, it
     * tests fileName rather than cloudStorage_ID for a slash and copies fileName into
     * cloudStorage_ID. No verb is set, so the request carries whatever default
     * CloudLinkedFileModel gives that field.
     */
    private fun updateTheFileNameForOcrShareableLink(companyFolder: String, linkedFileModel: LinkedFileModel?): CloudLinkedFileModel {
        val linkToUse = CloudLinkedFileModel()
        if (linkedFileModel!!.fileName.contains("/")) { // if contains slash the filename is already updated
            linkToUse.fileName = linkedFileModel.fileName
        } else {
            linkToUse.fileName = companyFolder + "/" + linkedFileModel.fileName
        }
        linkToUse.fileURL = linkedFileModel.fileURL
        linkToUse.storageType = Enums.ThirdPartySettings.AWSS3.code
        linkToUse.cloudStorage_ID = linkedFileModel.fileName
        return linkToUse
    }

    @Throws(TimeoutException::class, ExpectationFailedException::class, DeniedByServerException::class, ServerException::class, IOGeneralException::class, NotFound404Exception::class, UnauthorizedException::class)
    private fun fetchPreSignedUrl(requestBody: String): String {
        val coreNetworkUtils = CoreNetworkUtils()
        return coreNetworkUtils.post(AuthenticationUtils.getCoreBaseUrl(this.applicationContext, false) + "/api//LinkedFiles/GenerateSignedURL",
                this.applicationContext, requestBody, String::class.java, "POST", false, true, null) as String
    }

    @Throws(Exception::class)
    private fun handleUpload(fileToUpload: String?, linkedFileID: String?, ocrMode: ExpenseLogActivity.Mode?) {
        val cloudConnMetadata = CloudConnectionPref.getCloudConnectionData(this.applicationContext)
        val linkedFileCRUD = LinkedFileCRUD
        val linkedFileModel = linkedFileCRUD[this.applicationContext, linkedFileID]
        val companyFolder = cloudConnMetadata.amazonData!!.companyFolder
        val requestBody = createLinkedFileUploadModelBody(updateTheFileName(true, companyFolder, linkedFileModel))
        val s3ShareableURL = fetchPreSignedUrl(requestBody)
        val url = URL(s3ShareableURL.replace("\"", "")) // convert it to URL
        val connection = FirebasePerfUrlConnection.instrument(url.openConnection()) as HttpURLConnection
        // doOutput must be true before the output stream can carry the PUT body. The Content-Type
        // sent is the record's mime type, the same value that updateTheFileName put into the
        // Upload request when the URL was signed.
        connection.doOutput = true
        connection.requestMethod = "PUT"
        connection.setRequestProperty("Content-Type", linkedFileModel!!.mimeTypes)
        val outputStream = connection.outputStream
        val fin = File(fileToUpload)
        val fis = FileInputStream(fin)
        outputStream.write(fis.readBytes())
        outputStream.close()
        // Reading the response code finishes the request after the body stream has been closed.
        connection.responseCode
        if (connection.responseCode == HttpURLConnection.HTTP_OK) { // 200 OK
            val resultIntent = Intent(ACTION_UPLOAD_SUCCESS)
            // The cloud ID is read before the record is changed below, and it becomes the receipt
            // GUID in the broadcast.
            val cloudId = linkedFileModel.cloudStorage_ID
            val companyFolder1 = cloudConnMetadata.amazonData.companyFolder

            // A second signed-URL request is made for the uploaded object, and its result is used
            // as the shareable link.
            val requestBody1 = createLinkedFileUploadModelBody(updateTheFileNameForOcrShareableLink(companyFolder1, linkedFileModel))
            // Quotes and newlines are removed so receivers and the model get a usable URL string.
            val shareableLink = fetchPreSignedUrl(requestBody1).replace("\"", "").replace("\n", "")

            // Only the event is logged, not the link itself.
            Log.i("AWS_SHAREABLE", "Shareable link generated")

            resultIntent.putExtra("com.jalvovex.core.ui.KEY_RECEIPT_GUID", cloudId)
            resultIntent.putExtra("com.jalvovex.core.ui.KEY_SHAREABLE_IMAGE_URL", shareableLink)

            // The success broadcast goes out before the record is updated, so a receiver can run
            // before shareableLink is saved.
            LocalBroadcastManager.getInstance(this.applicationContext).sendBroadcast(resultIntent)

            // In OCR mode the link is only broadcast. Otherwise it is stored on the record, saved
            // with LinkedFileCRUD.update, and then passed to LinkedFilesSyncUploadIntentService
            // along with the linked-file ID.
            if (ocrMode != ExpenseLogActivity.Mode.Ocr) {
                linkedFileModel.shareableLink = shareableLink // so that in OCR don't save it in DB
                LinkedFileCRUD.update(this.applicationContext, linkedFileModel)
                LinkedFilesSyncUploadIntentService.startActionInsert(this.applicationContext, null,
                        null, null, null, linkedFileID, linkedFileModel.shareableLink)
            }
        } else {
            throw Exception(connection.responseCode.toString() + " : " + connection.responseMessage)
        }
    }

    @Throws(JsonProcessingException::class)
    private fun createLinkedFileUploadModelBody(linkedFileModel: CloudLinkedFileModel): String {
        val mapper = ObjectMapper()
        mapper.setSerializationInclusion(JsonInclude.Include.NON_NULL)
        return mapper.writeValueAsString(linkedFileModel)

    }

    /**
     * ACTION_UPLOAD_SUCCESS is public so receivers can register for it. The private action names
     * are set only by the start helpers below and matched in onHandleIntent.
     */
    companion object {
        const val ACTION_UPLOAD_SUCCESS = "com.jalvovex.core.ui.documents.action.ACTION_UPLOAD_SUCCESS"
        const val ACTION_UPLOAD_FAILURE = "com.jalvovex.core.ui.documents.action.ACTION_UPLOAD_FAILURE"
        var sCredProvider: CognitoCachingCredentialsProvider? = null

        private const val ACTION_UPLOAD = "com.jalvovex.core.ui.documents.action.ACTION_UPLOAD"
        private const val ACTION_DOWNLOAD = "com.jalvovex.core.ui.documents.action.ACTION_DOWNLOAD"
        private const val ACTION_DELETE = "com.jalvovex.core.ui.documents.action.ACTION_DELETE"

        @JvmStatic
        fun startUpload(context: Context, filePath: String?, linkedFileID: String?, ocrMode: ExpenseLogActivity.Mode?) {
            val intent = Intent(context, AWSCloudIntentService::class.java)
            intent.action = ACTION_UPLOAD
            intent.putExtra("com.jalvovex.core.ui.KEY_PATH", filePath)
            intent.putExtra("com.jalvovex.core.ui.KEY_GUID", linkedFileID)
            intent.putExtra("com.jalvovex.core.ui.KEY_MODE", ocrMode)
            context.startService(intent)
        }

        /**
         * The cloud ID should look like folder/name, because handleDelete drops IDs without a
         * slash.
         */
        fun startDelete(context: Context, cloudID: String?) {
            val intent = Intent(context, AWSCloudIntentService::class.java)
            intent.action = ACTION_DELETE
            intent.putExtra("com.jalvovex.core.ui.KEY_CLOUDID", cloudID)
            context.startService(intent)
        }

        /**
         * Stopping the service clears its queue of pending intents. A transfer already running
         * inside onHandleIntent is not interrupted by this call.
         */
        fun forceStop(context: Context) {
            context.stopService(Intent(context, AWSCloudIntentService::class.java))
        }

        /**
         * ACTION_DOWNLOAD has no branch of its own and is handled by the final else branch in
         * onHandleIntent.
         */
        fun startDownload(context: Context, linkedFileID: String?) {
            val intent = Intent(context, AWSCloudIntentService::class.java)
            intent.action = ACTION_DOWNLOAD
            intent.putExtra("com.jalvovex.core.ui.KEY_GUID", linkedFileID)
            context.startService(intent)
        }
    }
}
