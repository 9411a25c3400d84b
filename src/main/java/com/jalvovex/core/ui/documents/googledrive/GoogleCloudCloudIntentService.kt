/*
 * Runs Google Drive upload, download and delete requests for linked files on the IntentService
 * worker thread, one intent at a time, with the intent action chosen by the companion start
 * helpers. An upload first gets a Drive token from the app server's refresh-token endpoint,
 * falling back to the stored token. It then finds or creates the shared attachments folder,
 * granting a reader/anyone permission to a new folder, and posts the file as a base64 multipart
 * body. Afterwards it writes the Drive id and link to the LinkedFileModel record and either
 * broadcasts a shareable link in OCR mode or hands off to LinkedFilesSyncUploadIntentService. A
 * download writes into the external cache and retries once with a refreshed token, tracked by
 * hasRefrehed. Outcomes are reported through LocalBroadcastManager intents that carry a
 * result-message extra.
 */
package com.jalvovex.core.ui.documents.googledrive

import android.app.IntentService
import android.content.Context
import android.content.Intent
import android.media.DeniedByServerException
import android.util.Base64OutputStream
import androidx.core.content.FileProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.amazonaws.HttpMethod
import com.jalvovex.core.R
import com.jalvovex.core.global.CloudConnectionPref
import com.jalvovex.core.global.Enums
import com.jalvovex.core.model.LinkedFileModel
import com.jalvovex.core.model.cloudsync.CloudConnectionMetaData
import com.jalvovex.core.model.cloudsync.google.GoogleFileUploadResponseModel
import com.jalvovex.core.model.exceptions.ExpectationFailedException
import com.jalvovex.core.model.exceptions.IOGeneralException
import com.jalvovex.core.model.exceptions.NotFound404Exception
import com.jalvovex.core.model.exceptions.ServerException
import com.jalvovex.core.model.exceptions.TimeoutException
import com.jalvovex.core.model.exceptions.UnauthorizedException
import com.jalvovex.core.poseidon.http.CoreNetworkFileDownloadUtils
import com.jalvovex.core.poseidon.http.CoreNetworkUtils
import com.jalvovex.core.poseidon.storage.crud.LinkedFileCRUD
import com.jalvovex.core.poseidon.sync.uploadsync.LinkedFilesSyncUploadIntentService
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils
import com.jalvovex.core.ui.documents.util.Util
import com.jalvovex.core.ui.timeexpense.expenselog.ExpenseLogActivity
import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.node.TextNode
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStream
import java.io.Serializable
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.ProtocolException
import java.net.SocketTimeoutException
import java.net.URL
import kotlin.jvm.JvmStatic

/**
 * An [IntentService] subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
class GoogleCloudCloudIntentService : IntentService("GoogleCloudCloudIntentService") {

    /**
     * Limits a download to one refreshed-token retry. handleDownload clears it before each
     * download intent, and beginDownload sets it when called with a refresh token, so the second
     * UnauthorizedException is rethrown instead of recursing again.
     */
    private var hasRefrehed: Boolean = false

    /**
     * Dispatches on the intent action; a null intent does nothing. Upload and delete match their
     * constants, and every other action, ACTION_DOWNLOAD included, falls to the download branch.
     * Only upload turns an IOException into a failure broadcast; download exceptions are printed
     * and no broadcast is sent.
     */
    override fun onHandleIntent(intent: Intent?) {

        if (intent != null) {
            val action = intent.action
            val path = intent.getStringExtra("com.jalvovex.core.ui.KEY_PATH")
            val guid = intent.getStringExtra("com.jalvovex.core.ui.KEY_GUID")
            // The safe cast yields null when the extra is absent or of another type; a null mode
            // takes the non-OCR path in uploadFile.
            val mode = intent.getSerializableExtra("com.jalvovex.core.ui.KEY_MODE") as? ExpenseLogActivity.Mode
            when {
                ACTION_UPLOAD == action -> try {
                    // A missing GUID extra is passed on as an empty string rather than null.
                    handleUpload(path, guid ?: "", mode)
                } catch (e: IOException) {
                    e.printStackTrace()
                    // Catches IOException and its subclasses, which uploadFile rethrows for URL,
                    // protocol, timeout and stream errors; the message becomes the broadcast's
                    // result text.
                    val failure = Intent("com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_LINKED_FILES_UPLOAD_FAILURE_ACTION")
                    failure.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                    LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(failure)
                }
                ACTION_DELETE == action -> {
                    handleDelete(guid ?: "")
                }
                else -> {
                    // The download path reads the file name from the KEY_GUID extra and the Drive
                    // file id from KEY_CLOUDID, matching how startDownload fills them.
                    val fileName = intent.getStringExtra("com.jalvovex.core.ui.KEY_GUID")
                    val cloudId = intent.getStringExtra("com.jalvovex.core.ui.KEY_CLOUDID")

                    try {
                        handleDownload(fileName ?: "", cloudId ?: "")
                    } catch (e: IOException) {
                        e.printStackTrace()
                    } catch (e: NotFound404Exception) {
                        e.printStackTrace()
                    } catch (e: TimeoutException) {
                        e.printStackTrace()
                    } catch (e: ServerException) {
                        e.printStackTrace()
                    } catch (e: IOGeneralException) {
                        e.printStackTrace()
                    } catch (e: UnauthorizedException) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * Sends an authorized DELETE for the given Drive file id to the v2 files endpoint using the
     * stored access token, which is not refreshed first. Every caught failure broadcasts the
     * upload-failure action with the exception message, and a 200 response sends no broadcast.
     */
    private fun handleDelete(fileId: String) {
        val metaData = CloudConnectionPref.getCloudConnectionData(applicationContext!!)
        val accessToken = metaData.googleData.accessTokenInfo.access_token
        var url: URL? = null
        try {
            url = URL(GOOGLE_POST_UPDATE_PERMISSIONS_REQUEST_URL + fileId)
        } catch (e: MalformedURLException) {
            val intent = Intent("com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_LINKED_FILES_UPLOAD_FAILURE_ACTION")
            intent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
            LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(intent)
        }

        var urlConnection: HttpURLConnection? = null

        try {
            // FirebasePerfUrlConnection.instrument wraps the connection for performance
            // monitoring; the cast back to HttpURLConnection is needed to set the method.
            urlConnection = FirebasePerfUrlConnection.instrument(url!!.openConnection()) as HttpURLConnection
            urlConnection.requestMethod = HttpMethod.DELETE.name
        } catch (e: ProtocolException) {
            val intent = Intent("com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_LINKED_FILES_UPLOAD_FAILURE_ACTION")
            intent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
            LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(intent)
        } catch (e: IOException) {
            val intent = Intent("com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_LINKED_FILES_UPLOAD_FAILURE_ACTION")
            intent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
            LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(intent)
        }

        urlConnection!!.setRequestProperty("Authorization", "Bearer " + accessToken)
        urlConnection.setRequestProperty("Content-Type", "application/json")
        var responseCode = 0
        try {
            responseCode = urlConnection.responseCode
        } catch (e: SocketTimeoutException) {
            val intent = Intent("com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_LINKED_FILES_UPLOAD_FAILURE_ACTION")
            intent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
            LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(intent)
        } catch (e: IOException) {
            val intent = Intent("com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_LINKED_FILES_UPLOAD_FAILURE_ACTION")
            intent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
            LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(intent)
        }

        // Only 200 counts as success. Any other code, including the 0 left when reading the code
        // threw, disconnects and broadcasts "HTTP <code>", so a failed read produces two failure
        // broadcasts: first the exception message, then "HTTP 0".
        if (responseCode == 200) {
            val objectMapper = ObjectMapper()

            try {
                var bufferedReader: BufferedReader? = null
                bufferedReader = BufferedReader(InputStreamReader(urlConnection.inputStream))
            } catch (e: IOException) {
                val intent = Intent("com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_LINKED_FILES_UPLOAD_FAILURE_ACTION")
                intent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(intent)
            }

        } else {
            urlConnection.disconnect()
            val intent = Intent("com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_LINKED_FILES_UPLOAD_FAILURE_ACTION")
            intent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", "HTTP " + responseCode)
            LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(intent)
        }
    }

    /**
     * Handle action Download in the provided background thread with the provided
     * parameters.
     */
    private fun handleDownload(fileName: String, cloudId: String) {
        // Clears the retry flag so this download intent gets its own retry even if a previous
        // intent on this service instance used one.
        hasRefrehed = false
        beginDownload(fileName, cloudId, null)
    }

    /**
     * Handle action Upload in the provided background thread with the provided
     * parameters.
     */
    @Throws(IOException::class)
    private fun handleUpload(path: String?, linkedFileId: String, ocrMode: ExpenseLogActivity.Mode?) {
        // Without a path nothing is sent to Drive; the failure broadcast carries the localized
        // upload error string instead.
        if (path != null) {
            beginUpload(path, linkedFileId, ocrMode)
        } else {
            val intent = Intent("com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_LINKED_FILES_UPLOAD_FAILURE_ACTION")
            intent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", getString(R.string.error_uploading_file))
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
        }
    }

    /**
     * Downloads the Drive file with id cloudId into the app's external cache under fileName and
     * broadcasts its content URI on success. The FileProvider URI is built before any network
     * call, so a provider error stops the download early. A non-null refreshToken marks the retry
     * call. The typed exceptions are rethrown to onHandleIntent, except an UnauthorizedException
     * on the first attempt.
     */
    private fun beginDownload(fileName: String, cloudId: String, refreshToken: String?) {

        val file = File(applicationContext.externalCacheDir.toString() + "/" + fileName)
        val uri = FileProvider.getUriForFile(baseContext, "com.bqecore.provider", file)

        val metaData = CloudConnectionPref.getCloudConnectionData(applicationContext)
        var accessToken = metaData.googleData.accessTokenInfo.access_token
        // Marks the retry and uses the refreshed token in place of the stored one. Later calls in
        // the same intent then rethrow on a second UnauthorizedException.
        if (refreshToken != null) {
            hasRefrehed = true
            accessToken = refreshToken
        }

        val networkFileDownloadUtils = CoreNetworkFileDownloadUtils()

        try {
            // Requests the file's raw content (alt=media) from the Drive v3 files endpoint and
            // hands the helper the cache file as the target.
            networkFileDownloadUtils.downloadFile(Enums.ThirdPartySettings.GoogleDrive, applicationContext, "https://www.googleapis.com/drive/v3/files/" + cloudId + "?alt=media", accessToken, null, HttpMethod.GET.name, "*/*", ".pdf", "com.jalvovex.core.poseidon.http.REPORT_FILE_SUFFIX", file, null)
        } catch (e: IOGeneralException) {
            // Rethrows a new exception of the same type carrying only the message; onHandleIntent
            // catches each of these types.
            throw IOGeneralException(e.localizedMessage)
        } catch (e: UnauthorizedException) {
            // retry once with a refreshed token
            if (!hasRefrehed) {
                // Worked retry: the first call runs with refreshToken null and hasRefrehed false,
                // gets a 401, and recurses with the server-issued token. If that call fails the
                // same way, hasRefrehed is true and the exception is thrown below. The return
                // keeps this outer call from sending a second success broadcast.
                beginDownload(fileName, cloudId, getLInkedFileRefreshToken(metaData))
                return
            }
            throw e
        } catch (e: NotFound404Exception) {
            throw NotFound404Exception(e.localizedMessage)
        } catch (e: TimeoutException) {
            throw TimeoutException(e.localizedMessage)
        } catch (e: ServerException) {
            throw ServerException(e.localizedMessage)
        }

        // Reached only when the download helper returned without throwing; the message extra holds
        // the content URI string rather than text.
        val intent = Intent("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_DOCUMENT_DOWNLOAD_SUCCESS_ACTION")
        intent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", uri.toString())
        LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(intent)
    }

    /**
     * Runs the upload. It always asks the server for a fresh token first and finds the folder by
     * its fixed title. If none is found, it creates the folder and grants a permission on it. When
     * neither lookup nor creation yields an id, the method ends with no upload and no broadcast.
     */
    private fun beginUpload(filePath: String, linkedFileId: String, ocrMode: ExpenseLogActivity.Mode?) {

        val metaData = CloudConnectionPref.getCloudConnectionData(applicationContext)
        val accessToken = getLInkedFileRefreshToken(metaData)
        var folderId = isFolderAvailable(accessToken, filePath, linkedFileId)

        if (folderId == null) {
            folderId = createFolder(accessToken)
            // The permission call runs only for a folder created here; a folder found by the
            // search query gets none.
            if (folderId != null) {
                insertPermission(folderId, accessToken)
            }
        }

        if (folderId != null) {

            val saveMetaData = CloudConnectionPref.getCloudConnectionData(applicationContext)
            metaData.googleData.rootFolderId = folderId
            CloudConnectionPref.setCloudConnectionData(ObjectMapper().writeValueAsString(saveMetaData), applicationContext)
            // Uploads into the resolved folder with the same token used for the folder calls.
            uploadFile(filePath, linkedFileId, folderId, ocrMode, accessToken)
        }
    }

    /**
     * Adds a reader/anyone permission to the folder through the v2 permissions endpoint. Errors
     * are only printed, and nothing is returned, so beginUpload goes on to upload whether or not
     * this succeeded.
     */
    private fun insertPermission(folderId: String, accessToken: String) {
        var url: URL? = null
        try {
            // The "###" placeholder in the endpoint constant is replaced by the folder id, e.g. F1
            // gives files/F1/permissions.
            url = URL(FOLDERPERMISSIONAPIENDPOINT.replace("###", folderId))
        } catch (e: MalformedURLException) {
            e.printStackTrace()
        }

        var urlConnection: HttpURLConnection? = null

        try {
            urlConnection = FirebasePerfUrlConnection.instrument(url!!.openConnection()) as HttpURLConnection
            urlConnection.requestMethod = HttpMethod.POST.name
        } catch (e: ProtocolException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        urlConnection!!.setRequestProperty("Authorization", "Bearer " + accessToken)
        urlConnection.setRequestProperty("Content-Type", "application/json")
        val metaData = getFolderPermissionMetaData()
        val newURL: String

        urlConnection.doOutput = true

        var outputStreamReq: ByteArray? = null

        // getFolderPermissionMetaData returns "" when serialization fails, and then no body bytes
        // are written.
        if (metaData != null && !metaData.equals("", ignoreCase = true)) {
            outputStreamReq = metaData.toByteArray()
        }

        var os: OutputStream? = null
        try {
            os = urlConnection.outputStream
        } catch (e: IOException) {
            if (e is ConnectException) {
                e.printStackTrace()
            } else {
                e.printStackTrace()
            }
        }
        if (metaData != null && !metaData.equals("", ignoreCase = true)) {
            try {
                os!!.write(outputStreamReq!!)
                os.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }

        var responseCode = 0
        try {
            responseCode = urlConnection.responseCode
        } catch (e: SocketTimeoutException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        // On 200 the body is parsed as a tree. The id of the first element of "items" is read with
        // toString, which keeps the JSON quotes, so the substring removes one character from each
        // end, e.g. "\"p1\"" becomes p1. Any exception here, including a missing field, is printed
        // and swallowed.
        if (responseCode == 200) {
            try {
                var bufferedReader: BufferedReader? = null
                val mapper = ObjectMapper()
                var data = ""
                try {
                    bufferedReader = BufferedReader(InputStreamReader(urlConnection.inputStream))

                    val rootNode = mapper.readTree(bufferedReader)
                    val returnedData = rootNode.get("items")
                    data = returnedData.get(0).findValue("id").toString()

                } catch (e: IOException) {
                    throw IOException(e.localizedMessage)
                }

                newURL = data.substring(1, data.length - 1)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    /**
     * return folder id
     */
    private fun createFolder(accessToken: String): String? {
        var url: URL
        try {
            url = URL(GOOGLE_DRIVE_FILE_UPLOAD_URL)
        } catch (e: MalformedURLException) {
            e.printStackTrace()
            return null
        }

        val urlConnection: HttpURLConnection

        try {
            urlConnection = FirebasePerfUrlConnection.instrument(url.openConnection()) as HttpURLConnection
            urlConnection.requestMethod = HttpMethod.POST.name
        } catch (e: ProtocolException) {
            e.printStackTrace()
            return null
        } catch (e: IOException) {
            e.printStackTrace()
            return null
        }

        urlConnection.setRequestProperty("Authorization", "Bearer " + accessToken)
        urlConnection.setRequestProperty("Content-Type", "application/json")
        val metaData = getFolderMetaData()

        urlConnection.doOutput = true

        var outputStreamReq: ByteArray? = null

        if (metaData != null && !metaData.equals("", ignoreCase = true)) {
            outputStreamReq = metaData.toByteArray()
            // Fixed-length streaming sends a Content-Length header of exactly this many bytes and
            // must be set before the output stream is opened; writing a different byte count makes
            // the request fail.
            urlConnection.setFixedLengthStreamingMode(outputStreamReq.size)
        }

        val os: OutputStream
        try {
            os = urlConnection.outputStream
        } catch (e: IOException) {
            if (e is ConnectException) {
                e.printStackTrace()
                return null
            } else {
                e.printStackTrace()
                return null
            }
        }
        if (metaData != null && !metaData.equals("", ignoreCase = true)) {
            try {
                os.write(outputStreamReq!!)
                os.close()
            } catch (e: IOException) {
                e.printStackTrace()
                return null
            }
        }

        val responseCode: Int
        try {
            // Reading the response code completes the request; a timeout or I/O error here returns
            // null like the other failures.
            responseCode = urlConnection.responseCode
        } catch (e: SocketTimeoutException) {
            e.printStackTrace()
            return null
        } catch (e: IOException) {
            e.printStackTrace()
            return null
        }

        if (responseCode == 200) {
            try {
                var bufferedReader: BufferedReader? = null
                var data: String? = null
                try {
                    bufferedReader = BufferedReader(InputStreamReader(urlConnection.inputStream))

                    val objectMapper = ObjectMapper()
                    val rootNode = objectMapper.readTree(bufferedReader)
                    // findValue returns the first "id" field anywhere in the tree. textValue gives
                    // the string without quotes, unlike the toString-and-strip approach used
                    // elsewhere. A missing id leaves returnedData null, and the resulting
                    // exception is caught below, giving null.
                    val returnedData = rootNode.findValue("id") as TextNode?

                    data = returnedData!!.textValue()

                } catch (e: IOException) {
                    throw IOException(e.localizedMessage)
                }

                return data
            } catch (e: Exception) {
                e.printStackTrace()
                return null
            }

        }
        return null
    }

    /**
     * Sends one multipart/mixed POST containing a JSON metadata part (title, mime type, parent
     * folder) and the file content as base64. On 200 it updates the local LinkedFileModel and
     * then, depending on ocrMode, broadcasts the shareable link or starts the linked-file sync
     * insert. On any other code it broadcasts failure. Connection and stream errors are rethrown
     * as the same IOException types so onHandleIntent can broadcast them.
     */
    private fun uploadFile(filePath: String, linkedFileId: String, folderId: String, ocrMode: ExpenseLogActivity.Mode?, accessToken: String) {

        val file = File(filePath)
        // The header names the boundary as seven dashes plus a digit run. The body below writes
        // each part delimiter as "--" plus that boundary, which is why those lines show nine
        // dashes. The closing delimiter appends a further "--", as multipart syntax requires.
        val postContentType = "multipart/mixed; boundary=" + "-------314159265358979323846"
        val endDelimiter = "\r\n--" + "-------314159265358979323846" + "--"
        // The part headers declare base64 transfer encoding for the file part;
        // encodeAndWriteToOutputStream must therefore encode the content, not write raw bytes.
        val multipartRequestBody = ("\r\n---------314159265358979323846\r\nContent-Type: application/json\r\n\r\n"
                + getMetaData(file, folderId)
                + "\r\n---------314159265358979323846\r\nContent-Type: "
                + Util.getMimeType(file.path)
                + "\r\nContent-Transfer-Encoding: base64\r\n\r\n")

        val url: URL
        try {
            url = URL(GOOGLE_POST_REQUEST_URL)
        } catch (e: MalformedURLException) {
            throw MalformedURLException(e.localizedMessage)
        }

        val urlConnection: HttpURLConnection

        try {
            urlConnection = FirebasePerfUrlConnection.instrument(url.openConnection()) as HttpURLConnection
            urlConnection.requestMethod = HttpMethod.POST.name
        } catch (e: ProtocolException) {
            throw  ProtocolException(e.localizedMessage)
        } catch (e: IOException) {
            throw IOException(e.localizedMessage)
        }

        urlConnection.setRequestProperty("Authorization", "Bearer " + accessToken)
        urlConnection.setRequestProperty("Content-Type", postContentType)

        urlConnection.doOutput = true

        var os: OutputStream? = null
        try {
            os = urlConnection.outputStream
        } catch (e: IOException) {
            throw IOException(e.localizedMessage)
        }
        // Order matters: multipart prefix, encoded file, end delimiter, then closing the stream.
        // Closing before reading the response code completes the request body.
        encodeAndWriteToOutputStream(file, os, multipartRequestBody, endDelimiter)
        os!!.close()

        val responseCode: Int
        try {
            responseCode = urlConnection.responseCode
        } catch (e: SocketTimeoutException) {
            throw  SocketTimeoutException(e.localizedMessage)
        } catch (e: IOException) {
            throw  IOException(e.localizedMessage)
        }

        if (responseCode == 200) {
            val objectMapper = ObjectMapper()
            try {
                val bufferedReader = BufferedReader(InputStreamReader(urlConnection.inputStream))

                // Jackson maps the upload response onto GoogleFileUploadResponseModel; id,
                // embedLink, shared and webContentLink are the fields used below.
                val json = objectMapper.readValue<GoogleFileUploadResponseModel>(bufferedReader, GoogleFileUploadResponseModel::class.java)
                val fileUrl = json.embedLink
                val fileId = json.id
                // Stores the Drive id and embed link on the local linked-file record before any
                // broadcast or sync hand-off.
                var linkedFile: LinkedFileModel? = LinkedFileCRUD.get(applicationContext, linkedFileId)
                linkedFile?.cloudStorage_ID = json.id
                linkedFile?.fileURL = fileUrl
                LinkedFileCRUD.update(applicationContext, linkedFile!!)
                // In OCR mode the receiver needs a link anyone can open. A file not yet shared
                // gets a reader/anyone permission first. Because grantShareablePermissions returns
                // true or null, the comparison with true treats null as failure. A file already
                // shared skips straight to the success broadcast.
                if (ocrMode === ExpenseLogActivity.Mode.Ocr) {
                    if (json.shared == false) {
                        val result = grantShareablePermissions(createParameters(), fileId, accessToken)
                        val fileUrlShareable = json.webContentLink
                        if (result == true) {
                            val intent = Intent("com.jalvovex.core.ui.documents.action.ACTION_UPLOAD_SUCCESS")
                            intent.putExtra("com.jalvovex.core.ui.KEY_RECEIPT_GUID", fileId)
                            intent.putExtra("com.jalvovex.core.ui.KEY_SHAREABLE_IMAGE_URL", fileUrlShareable)
                            LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(intent)
                        } else {
                            val intent = Intent("com.jalvovex.core.ui.documents.action.ACTION_UPLOAD_FAILURE")
                            LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(intent)
                        }
                    } else {
                        val fileUrlShareable = json.webContentLink
                        val intent = Intent("com.jalvovex.core.ui.documents.action.ACTION_UPLOAD_SUCCESS")
                        intent.putExtra("com.jalvovex.core.ui.KEY_RECEIPT_GUID", fileId)
                        intent.putExtra("com.jalvovex.core.ui.KEY_SHAREABLE_IMAGE_URL", fileUrlShareable)
                        LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(intent)
                    }
                } else {
                    // Outside OCR mode, the record just updated is passed to the linked-file sync
                    // service by its id for the insert step.
                    LinkedFilesSyncUploadIntentService.startActionInsert(applicationContext, null, null, null, null, linkedFileId)
                }

            } catch (e: IOException) {

                throw IOException(e.localizedMessage)
            }

        } else {

            // Non-200 responses end the upload with a failure broadcast such as "HTTP 401". Upload
            // has no token retry, unlike download.
            urlConnection.disconnect()
            val intent = Intent("com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_LINKED_FILES_UPLOAD_FAILURE_ACTION")
            intent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", "HTTP " + responseCode)
            LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(intent)
            return

        }

    }

    /**
     * Searches Drive for a non-trashed folder whose title and mime type match the attachments
     * folder and returns the first match's id without its JSON quotes. It returns null for a
     * non-200 response, for any error, and when "items" is empty: get(0) then returns null, the
     * call on it throws, and the catch returns null, so beginUpload creates a new folder.
     */
    private fun isFolderAvailable(accessToken: String, filePath: String, linkedFileID: String): String? {
        val url: URL
        try {
            // The percent-encoded query is appended to the v2 files URL; its %20 sequences replace
            // the spaces that the plain query form would carry.
            url = URL(GOOGLE_DRIVE_FILE_UPLOAD_URL + FOLDER_EXISTS_PARAM_BELOW_23)
        } catch (e: MalformedURLException) {
            e.printStackTrace()
            return null
        }

        val urlConnection: HttpURLConnection

        try {
            urlConnection = FirebasePerfUrlConnection.instrument(url.openConnection()) as HttpURLConnection
            urlConnection.requestMethod = HttpMethod.GET.name
        } catch (e: ProtocolException) {
            e.printStackTrace()
            return null
        } catch (e: IOException) {
            e.printStackTrace()
            return null
        }

        urlConnection.setRequestProperty("Authorization", "Bearer " + accessToken)

        val responseCode: Int

        try {
            responseCode = urlConnection.responseCode
        } catch (e: SocketTimeoutException) {
            e.printStackTrace()
            return null
        } catch (e: IOException) {
            e.printStackTrace()
            return null
        }

        if (responseCode == 200) {
            try {
                var bufferedReader: BufferedReader? = null
                val mapper = ObjectMapper()

                var data: String? = null

                try {

                    bufferedReader = BufferedReader(InputStreamReader(urlConnection.inputStream))

                    val rootNode = mapper.readTree(bufferedReader)
                    val returnedData = rootNode.get("items")
                    data = returnedData.get(0).findValue("id").toString()

                } catch (e: IOException) {
                    throw IOException(e.localizedMessage)
                }

                // strip the surrounding quotes of the JSON string value
                return data!!.substring(1, data.length - 1)
            } catch (e: Exception) {
                e.printStackTrace()
                return null
            }

        } else {
            return null
        }
    }

    /**
     * Builds the JSON metadata part of the multipart upload. For example, a file r.jpg in folder
     * F1 gives title r.jpg, the mime type from Util.getMimeType, and parents [{"id":"F1"}]. Key
     * order follows the HashMap, not insertion. If serialization fails, the part is empty.
     */
    private fun getMetaData(file: File, folderId: String): String {
        val params = HashMap<String, Any>()

        params["title"] = file.name
        params["mimeType"] = Util.getMimeType(file.path)

        val folder = ArrayList<HashMap<String, String>>()
        val parentFolder = HashMap<String, String>()
        parentFolder["id"] = folderId
        folder.add(parentFolder)
        params["parents"] = folder

        val mapper = ObjectMapper()
        try {
            return mapper.writeValueAsString(params)
        } catch (e: IOException) {
            e.printStackTrace()
            return ""
        }

    }

    /**
     * The title must match the title in the folder search query, or each upload creates another
     * folder. The Drive folder mime type makes the POST create a folder rather than a file.
     */
    private fun getFolderMetaData(): String {

        val params = HashMap<String, Any>()
        params["title"] = "BQE Core Attachments"
        params["mimeType"] = "application/vnd.google-apps.folder"

        val mapper = ObjectMapper()
        try {
            return mapper.writeValueAsString(params)
        } catch (e: IOException) {
            e.printStackTrace()
            return ""
        }

    }

    /**
     * Same reader/anyone JSON as createParameters; the "anyone" type grants access without naming
     * an account.
     */
    private fun getFolderPermissionMetaData(): String {

        val params = HashMap<String, Any>()
        params["role"] = "reader"
        params["type"] = "anyone"

        val mapper = ObjectMapper()
        try {
            return mapper.writeValueAsString(params)
        } catch (e: IOException) {
            e.printStackTrace()
            return ""
        }

    }

    /**
     * Asks the app server's LinkedFiles/RefreshTokenSettings endpoint, with the app auth token and
     * the Google Drive storage-type code, for a current Drive access token. Every listed exception
     * is printed and leaves the response null.
     */
    private fun getLInkedFileRefreshToken(data: CloudConnectionMetaData): String {
        val mapper = ObjectMapper()
        val params = HashMap<String, String>()
        params["Type"] = Enums.ThirdPartySettings.GoogleDrive.code.toString()
        params["ThirdPartySetting_ID"] = data.defaultStorage.thirdPartySetting_ID

        try {
            val jsonString = mapper.writeValueAsString(params)
        } catch (e: JsonProcessingException) {
            e.printStackTrace()
        }

        var response: Any? = null
        val coreNetworkUtils = CoreNetworkUtils()
        try {
            response = coreNetworkUtils.post(AuthenticationUtils.getCoreBaseUrl(applicationContext, false)
                    + "/api/" + "/" + "LinkedFiles/RefreshTokenSettings"
                    + "?storageType=" + Enums.ThirdPartySettings.GoogleDrive.code
                    , AuthenticationUtils.getAuthTokenIfAny(applicationContext), null, null, HttpMethod.GET.name, false, true, null)
        } catch (e: IOGeneralException) {
            e.printStackTrace()
        } catch (e: UnauthorizedException) {
            e.printStackTrace()
        } catch (e: NotFound404Exception) {
            e.printStackTrace()
        } catch (e: TimeoutException) {
            e.printStackTrace()
        } catch (e: ServerException) {
            e.printStackTrace()
        } catch (e: DeniedByServerException) {
            e.printStackTrace()
        } catch (e: ExpectationFailedException) {
            e.printStackTrace()
        }


        // A server response has its newlines removed, e.g. "tok\n" becomes tok. Without a
        // response, the stored access token from the connection data is used, so a later 401 can
        // still occur.
        return if (response != null) {
            (response as String).replace("\n", "")
        } else data.googleData.accessTokenInfo.access_token
    }

    /**
     * POSTs a permission JSON to files/{fileId}/permissions. It returns true only when the call
     * answers 200 and the response stream opens, and null in every other case, never false.
     * Failures also broadcast the upload-failure action, so an OCR upload can emit this broadcast
     * and then ACTION_UPLOAD_FAILURE.
     */
    private fun grantShareablePermissions(params: String?, fileId: String, accessToken: String): Boolean? {

        var url: URL? = null
        try {
            url = URL(GOOGLE_POST_UPDATE_PERMISSIONS_REQUEST_URL + fileId + "/permissions")
        } catch (e: MalformedURLException) {
            val intent = Intent("com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_LINKED_FILES_UPLOAD_FAILURE_ACTION")
            intent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
            LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(intent)
        }

        var urlConnection: HttpURLConnection? = null

        try {
            urlConnection = FirebasePerfUrlConnection.instrument(url!!.openConnection()) as HttpURLConnection
            urlConnection.requestMethod = HttpMethod.POST.name
        } catch (e: ProtocolException) {
            val intent = Intent("com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_LINKED_FILES_UPLOAD_FAILURE_ACTION")
            intent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
            LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(intent)
        } catch (e: IOException) {
            val intent = Intent("com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_LINKED_FILES_UPLOAD_FAILURE_ACTION")
            intent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
            LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(intent)
        }

        urlConnection!!.setRequestProperty("Authorization", "Bearer " + accessToken)
        urlConnection.setRequestProperty("Content-Type", "application/json")
        urlConnection.doOutput = true
        val outputStreamReq = params!!.toByteArray()
        // Content-Length is fixed to the body size before the stream opens; see createFolder for
        // the same constraint.
        urlConnection.setFixedLengthStreamingMode(outputStreamReq.size)

        var os: OutputStream? = null
        try {
            os = urlConnection.outputStream
        } catch (e: IOException) {
            if (e is ConnectException) {
                e.printStackTrace()
            } else {
                e.printStackTrace()
            }
        }
        try {
            os!!.write(outputStreamReq)
            os.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        var responseCode = 0
        try {
            responseCode = urlConnection.responseCode
        } catch (e: SocketTimeoutException) {
            val intent = Intent("com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_LINKED_FILES_UPLOAD_FAILURE_ACTION")
            intent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
            LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(intent)
        } catch (e: IOException) {
            val intent = Intent("com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_LINKED_FILES_UPLOAD_FAILURE_ACTION")
            intent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
            LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(intent)
        }

        if (responseCode == 200) {
            val objectMapper = ObjectMapper()

            try {
                val bufferedReader = BufferedReader(InputStreamReader(urlConnection.inputStream))

                // Success is decided by the status and an openable stream; the response body is
                // not parsed.
                return true
            } catch (e: IOException) {
                val intent = Intent("com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_LINKED_FILES_UPLOAD_FAILURE_ACTION")
                intent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(intent)
            }

            return null

        } else {
            urlConnection.disconnect()
            val intent = Intent("com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_LINKED_FILES_UPLOAD_FAILURE_ACTION")
            intent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", "HTTP " + responseCode)
            LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(intent)
            return null
        }
    }

    private fun createParameters(): String {

        val params = HashMap<String, Any>()
        params["role"] = "reader"
        params["type"] = "anyone"

        val mapper = ObjectMapper()
        try {
            return mapper.writeValueAsString(params)
        } catch (e: IOException) {
            e.printStackTrace()
            return ""
        }

    }

    /**
     * Deletes the "anyone" permission of a Drive file with an authorized DELETE, using the stored
     * token. Failures broadcast the upload-failure action with the exception message or "HTTP
     * <code>". A 200 body is parsed and discarded, and no success broadcast is sent.
     */
    private fun revokePermissionUrl(fileId: String) {

        val metaData = CloudConnectionPref.getCloudConnectionData(applicationContext)
        val accessToken = metaData.googleData.accessTokenInfo.access_token

        var url: URL? = null
        try {
            url = URL(GOOGLE_POST_UPDATE_PERMISSIONS_REQUEST_URL + fileId + "/permissions/anyone")
        } catch (e: MalformedURLException) {
            val intent = Intent("com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_LINKED_FILES_UPLOAD_FAILURE_ACTION")
            intent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
            LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(intent)
        }

        var urlConnection: HttpURLConnection? = null

        try {
            urlConnection = FirebasePerfUrlConnection.instrument(url!!.openConnection()) as HttpURLConnection
            urlConnection.requestMethod = HttpMethod.DELETE.name
        } catch (e: ProtocolException) {
            val intent = Intent("com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_LINKED_FILES_UPLOAD_FAILURE_ACTION")
            intent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
            LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(intent)
        } catch (e: IOException) {
            val intent = Intent("com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_LINKED_FILES_UPLOAD_FAILURE_ACTION")
            intent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
            LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(intent)
        }
        urlConnection!!.setRequestProperty("Authorization", "Bearer " + accessToken)

        var responseCode = 0
        try {
            responseCode = urlConnection.responseCode
        } catch (e: SocketTimeoutException) {
            val intent = Intent("com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_LINKED_FILES_UPLOAD_FAILURE_ACTION")
            intent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
            LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(intent)
        } catch (e: IOException) {
            val intent = Intent("com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_LINKED_FILES_UPLOAD_FAILURE_ACTION")
            intent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
            LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(intent)
        }

        if (responseCode == 200) {
            val objectMapper = ObjectMapper()

            try {
                val bufferedReader = BufferedReader(InputStreamReader(urlConnection.inputStream))

                objectMapper.readTree(bufferedReader)

            } catch (e: IOException) {
                val intent = Intent("com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_LINKED_FILES_UPLOAD_FAILURE_ACTION")
                intent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(intent)
            }

        } else {

            urlConnection.disconnect()
            val intent = Intent("com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_LINKED_FILES_UPLOAD_FAILURE_ACTION")
            intent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", "HTTP " + responseCode)
            LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(intent)
        }
    }

    /**
     * Writes the multipart prefix, then the file as base64, then the end delimiter. NO_CLOSE keeps
     * os open when use closes the encoder, so the delimiter can still be written and the caller
     * closes os itself. DEFAULT wraps the base64 output into lines. Example: a 4-byte file emits 4
     * characters for its first 3 bytes while copying, and the last byte becomes 2 characters plus
     * "==" only on close.
     */
    @Throws(IOException::class)
    fun encodeAndWriteToOutputStream(file: File?, os: OutputStream?,
                                     multipartRequestBody: String, endDelimiter: String) {
        os!!.write(multipartRequestBody.toByteArray())
        val stream = FileInputStream(file)
        Base64OutputStream(os, android.util.Base64.DEFAULT or android.util.Base64.NO_CLOSE).use { stream.copyTo(it) } // closing writes the last bytes
        stream.close()
        os.write(endDelimiter.toByteArray())
    }

    /**
     * Action names, Drive endpoints and query strings shared by the start helpers and the request
     * methods.
     */
    companion object {
        private val ACTION_UPLOAD = "com.jalvovex.core.ui.documents.action.ACTION_UPLOAD"
        private val ACTION_DOWNLOAD = "com.jalvovex.core.ui.documents.action.ACTION_DOWNLOAD"
        private val ACTION_DELETE = "com.jalvovex.core.ui.documents.action.ACTION_DELETE"

        /**
         * The v2 files collection, used both to search for the folder and to create it.
         */
        private val GOOGLE_DRIVE_FILE_UPLOAD_URL = "https://www.googleapis.com/drive/v2/files"
        private val GOOGLE_FOLDER_NAME = "'BQE%20Core%20Attachments'"
        /**
         * uploadType=multipart lets metadata and content travel in one request, which uploadFile
         * builds by hand.
         */
        private val GOOGLE_POST_REQUEST_URL = "https://www.googleapis.com/upload/drive/v2/files?uploadType=multipart"
        /**
         * Base for per-file paths: the delete path appends the id, the grant path appends
         * /permissions, and the revoke path appends /permissions/anyone.
         */
        private val GOOGLE_POST_UPDATE_PERMISSIONS_REQUEST_URL = "https://www.googleapis.com/drive/v2/files/"
        private val FOLDER_EXISTS_PARAM = "?q=mimeType = 'application/vnd.google-apps.folder' and title = 'BQE Core Attachments' and trashed = false"
        /**
         * Percent-encoded folder search used by isFolderAvailable; its title must stay equal to
         * the one in getFolderMetaData.
         */
        private val FOLDER_EXISTS_PARAM_BELOW_23 = "?q=mimeType%20=%20'application/vnd.google-apps.folder'%20and%20title%20=%20'BQE%20Core%20Attachments'%20and%20trashed%20=%20false"
        private val FOLDERPERMISSIONAPIENDPOINT = "https://www.googleapis.com/drive/v2/files/###/permissions"

        /**
         * Starts this service to perform action Upload with the given parameters. If
         * the service is already performing a task this action will be queued.
         *
         * @see IntentService
         */
        @JvmStatic
        fun startUpload(context: Context, path: String?, linkedFileId: String?, ocrMode: ExpenseLogActivity.Mode?) {
            val intent = Intent(context, GoogleCloudCloudIntentService::class.java)
            intent.action = ACTION_UPLOAD
            intent.putExtra("com.jalvovex.core.ui.KEY_PATH", path)
            intent.putExtra("com.jalvovex.core.ui.KEY_GUID", linkedFileId)
            // The cast selects the Serializable overload of putExtra; onHandleIntent reads it back
            // with getSerializableExtra and a safe cast.
            intent.putExtra("com.jalvovex.core.ui.KEY_MODE", ocrMode as Serializable?)
            context.startService(intent)
        }

        /**
         * Starts this service to perform action Download with the given parameters. If
         * the service is already performing a task this action will be queued.
         *
         * @see IntentService
         */
        fun startDownload(context: Context, fileName: String?, linkedFileId: String?) {
            // The file name goes under KEY_GUID and the Drive file id under KEY_CLOUDID, which the
            // download branch of onHandleIntent reads in that pairing.
            val intent = Intent(context, GoogleCloudCloudIntentService::class.java)
            intent.action = ACTION_DOWNLOAD
            intent.putExtra("com.jalvovex.core.ui.KEY_GUID", fileName)
            intent.putExtra("com.jalvovex.core.ui.KEY_CLOUDID", linkedFileId)
            context.startService(intent)
        }

        /**
         * Starts this service to perform action Delete with the given parameters. If
         * the service is already performing a task this action will be queued.
         *
         * @see IntentService
         */
        fun startDelete(context: Context, cloud_ID: String?) {
            // The Drive id is stored under KEY_GUID, which the delete branch passes to
            // handleDelete as the file id.
            val intent = Intent(context, GoogleCloudCloudIntentService::class.java)
            intent.action = ACTION_DELETE
            intent.putExtra("com.jalvovex.core.ui.KEY_GUID", cloud_ID)
            context.startService(intent)
        }
    }
}
