/*
 * Runs OneDrive transfers on the IntentService worker thread, handling one queued intent at a
 * time. An upload intent carries a local path and a linked-file id. The upload reads the stored
 * cloud connection data, parses the access token out of it, asks the Graph API for an upload
 * session and PUTs the whole file to the session URL. It then stores the returned item id and web
 * URL on the local linked-file row, starts the linked-file sync upload and requests an anonymous
 * view link. A download intent carries a file name, writes the file's content into the external
 * cache and broadcasts a content URI for it; failures are reported through local broadcasts
 * carrying a message extra.
 */
package com.jalvovex.core.ui.documents.onedrive

import android.app.IntentService
import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.amazonaws.HttpMethod
import com.jalvovex.core.R
import com.jalvovex.core.global.CloudConnectionPref
import com.jalvovex.core.global.Enums
import com.jalvovex.core.model.cloudsync.AccessToken
import com.jalvovex.core.model.cloudsync.CloudConnectionMetaData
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
import com.jalvovex.core.ui.documents.onedrive.models.OneDriveFileUploadedResponseModel
import com.jalvovex.core.ui.documents.onedrive.models.OneDriveUploadSessionResponseModel
import com.jalvovex.core.ui.documents.util.Util
import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.ObjectMapper
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStream
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.ProtocolException
import java.net.SocketTimeoutException
import java.net.URL
import java.net.URLEncoder
import org.json.JSONObject

/**
 * An [IntentService] subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
class OneDriveCloudIntentService : IntentService("OneDriveCloudIntentService") {

    /**
     * Limits a 401 from session creation to one nested retry with a refreshed token. It is set
     * just before the recursive call and cleared in that call's finally, so each later upload
     * starts with it false again. IntentService handles intents one at a time on one worker
     * thread, so only one upload reads or writes it at once.
     */
    private var unauthorizedRetried = false

    /**
     * Any action other than ACTION_UPLOAD, including a null action, takes the download branch.
     * Upload errors of any Exception type are printed and dropped. The download branch catches
     * only IOException, so other exceptions thrown while downloading leave this method.
     */
    override fun onHandleIntent(intent: Intent?) {
        if (intent != null) {
            val action = intent.action
            // Both starters put their value under KEY_GUID: startUpload stores the linked-file id
            // there, and startDownload stores the file name.
            val path = intent.getStringExtra("com.jalvovex.core.ui.KEY_PATH")
            var guid = intent.getStringExtra("com.jalvovex.core.ui.KEY_GUID")

            if (ACTION_UPLOAD == action) {
                try {
                    handleUpload(path, guid)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                guid = intent.getStringExtra("com.jalvovex.core.ui.KEY_GUID")
                try {
                    handleDownload(guid)
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }

        }
    }

    private fun handleDownload(fileName: String?) {
        beginDownload(fileName)
    }

    /**
     * Handle action Upload in the provided background thread with the provided
     * parameters.
     */
    private fun handleUpload(path: String?, linkedFileId: String?) {
        // A null path makes no network call; the caller only receives a failure broadcast carrying
        // the localized upload error string.
        if (path != null) {
            beginUpload(path, linkedFileId)
        } else {
            val messageIntent = Intent("com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_LINKED_FILES_UPLOAD_FAILURE_ACTION")
            messageIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", getString(R.string.error_uploading_file))
            LocalBroadcastManager.getInstance(this).sendBroadcast(messageIntent)
        }
    }

    /**
     * fileName must be non-null, because the !! throws a NullPointerException otherwise. The same
     * adjusted name is used both for the local cache file and for the remote OneDrive path.
     */
    private fun beginDownload(fileName: String?) {
        var fileNameJPG = fileName!!
        // replace changes every upper-case ".JPG" in the name, so "IMG_1.JPG" becomes "IMG_1.jpg".
        // Other extensions and mixed-case forms such as ".Jpg" are left as they are.
        if (fileNameJPG.contains(".JPG")) {
            fileNameJPG = fileName.replace(".JPG", ".jpg")
        }

        // Target file inside the external cache folder
        val outputFile = File(applicationContext.externalCacheDir.toString() + "/" + fileNameJPG)
        // The URI is built from the target path before anything is downloaded, so the file does
        // not need to exist yet. FileProvider.getUriForFile throws IllegalArgumentException if the
        // provider's configured paths do not cover the external cache folder.
        val uri = FileProvider.getUriForFile(baseContext, "com.bqecore.provider", outputFile)

        val cloudConnectionData = CloudConnectionPref.getCloudConnectionData(applicationContext)
        var accessToken = ""
        try {
            // getAccessToken throws when the stored token JSON cannot be parsed into a token. That
            // case is reported with an "Access denied" failure broadcast.
            accessToken = getAccessToken(cloudConnectionData)
        } catch (ex: Exception) {
            val messageIntent = Intent("com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_LINKED_FILES_UPLOAD_FAILURE_ACTION")
            messageIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", "Access denied")
            LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(messageIntent)
        }

        val coreNetworkFileDownloadUtils = CoreNetworkFileDownloadUtils()
        try {
            coreNetworkFileDownloadUtils.downloadFile(
                    Enums.ThirdPartySettings.OneDrive, applicationContext, "$ONEDRIVE_DOWNLOAD_URL/" + URLEncoder.encode(cloudConnectionData.oneDriveData.cloudFileBasePath + "/" + fileNameJPG, "UTF-8").replace("+", "%20") + ONEDRIVE_DOWNLOAD_URL_END,
                    accessToken, null, "GET", "*/*",
                    ".pdf", "com.jalvovex.core.poseidon.http.REPORT_FILE_SUFFIX", outputFile, "")
        } catch (e: IOGeneralException) {
            // Each of the five typed failures sends the exception's localized message on the
            // failure action and returns, so the success broadcast is skipped. Exceptions of any
            // other type are not caught here and reach onHandleIntent.
            val messageIntent = Intent("com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_LINKED_FILES_UPLOAD_FAILURE_ACTION")
            messageIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
            LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(messageIntent)
            return
        } catch (e: UnauthorizedException) {
            val messageIntent = Intent("com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_LINKED_FILES_UPLOAD_FAILURE_ACTION")
            messageIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
            LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(messageIntent)
            return
        } catch (e: ServerException) {
            val messageIntent = Intent("com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_LINKED_FILES_UPLOAD_FAILURE_ACTION")
            messageIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
            LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(messageIntent)
            return
        } catch (e: TimeoutException) {
            val messageIntent = Intent("com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_LINKED_FILES_UPLOAD_FAILURE_ACTION")
            messageIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
            LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(messageIntent)
            return
        } catch (e: NotFound404Exception) {
            val messageIntent = Intent("com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_LINKED_FILES_UPLOAD_FAILURE_ACTION")
            messageIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
            LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(messageIntent)
            return
        }

        // Broadcast
        val messageIntent = Intent("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_DOCUMENT_DOWNLOAD_SUCCESS_ACTION")
        // Reached only when downloadFile returned without throwing. Here the message extra carries
        // the FileProvider URI string, not a text message, so receivers can open the cached file
        // through it.
        messageIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", uri.toString())
        LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(messageIntent)
    }

    /**
     * Each step needs the result of the one before it: the session needs the token, the PUT needs
     * the session URL, and the link needs the uploaded item id. Nothing here catches exceptions,
     * so any failure goes up to onHandleIntent, which only prints it and sends no broadcast.
     */
    private fun beginUpload(filePath: String, linkedFileId: String?) {
        val fileToBeUploaded = File(filePath)
        val cloudConnectionMetaData = CloudConnectionPref.getCloudConnectionData(applicationContext)
        // Create uploadSession
        val name = fileToBeUploaded.name
        val accessToken = getAccessToken(cloudConnectionMetaData)
        val cloudFileBasePath = cloudConnectionMetaData.oneDriveData.cloudFileBasePath
        // Returns null for any status other than 200 and for a second 401. In that case the !! in
        // uploadFileToOneDriveServer throws a NullPointerException.
        val oneDriveUploadSessionResponseModel = getOneDriveFileUploadSession(name, accessToken, cloudFileBasePath)
        val response = uploadFileToOneDriveServer(oneDriveUploadSessionResponseModel, fileToBeUploaded)
        // response is null whenever the PUT did not answer 201. In that case the local row is left
        // unchanged and no link is requested.
        if (response != null) {
            // Runs before the link request, so the local row already holds the OneDrive id and web
            // URL even if link creation fails afterwards.
            updateCoreServer(response, linkedFileId)
            // Make the file publicly viewable to anyone with the link to the file
            val uploadedFileId = response.id
            // The token is parsed again from the stored connection data here, not taken from the
            // value used for the session request. That earlier value may have been a refreshed
            // token from the 401 retry.
            val permissionID = createTempLink(uploadedFileId, getAccessToken(cloudConnectionMetaData), createParameters())
            // createTempLink returns null for any status other than 201, and the !! then throws.
            // The JSONObject constructor and getString("id") throw JSONException on malformed JSON
            // or when there is no "id" field.
            val jsonObject = JSONObject(permissionID!!)

            jsonObject.getString("id")
        }
    }

    /**
     * Serializes a JSON object with the two fields type=view and scope=anonymous, which becomes
     * the createLink request body. The field order follows the HashMap and is not fixed. If
     * serialization throws an IOException, the empty string is returned and sent as the body.
     */
    private fun createParameters(): String {
        val type = "view"
        val scope = "anonymous"

        val htmlParams = HashMap<String, String>()
        htmlParams["type"] = type
        htmlParams["scope"] = scope
        var jsonString = ""
        val objectMapper = ObjectMapper()
        try {
            jsonString = objectMapper.writeValueAsString(htmlParams)
        } catch (e: IOException) {
            e.printStackTrace()
        }

        return jsonString
    }

    /**
     * LinkedFileCRUD.get must find a row for linkedFileId, because the !! throws otherwise. The
     * row's cloudStorage_ID and fileURL are saved locally first. After that, the sync upload is
     * started for the same linkedFileId.
     */
    private fun updateCoreServer(oneDriveFileUploadedResponseModel: OneDriveFileUploadedResponseModel, linkedFileId: String?) {
        val webURl = oneDriveFileUploadedResponseModel.webUrl
        val id = oneDriveFileUploadedResponseModel.id
        val linkedFileModel = LinkedFileCRUD.get(applicationContext, linkedFileId)

        // update linkedfile with webURL
        linkedFileModel!!.cloudStorage_ID = id
        linkedFileModel.fileURL = webURl
        LinkedFileCRUD.update(applicationContext, linkedFileModel)

        // initiate sync upload to send file to server
        LinkedFilesSyncUploadIntentService.startActionInsert(applicationContext, null, null, null, null, linkedFileId)
    }

    /**
     * Sends the whole file in one PUT to the session's uploadUrl, with no Authorization header on
     * this request. Content-Range covers every byte: a 1000-byte file sends "bytes 0-999/1000"
     * with Content-Length 1000. It returns the parsed item on 201 and null otherwise.
     */
    private fun uploadFileToOneDriveServer(oneDriveUploadSessionResponseModel: OneDriveUploadSessionResponseModel?, fileToBeUploaded: File): OneDriveFileUploadedResponseModel? {
        val httpURLConnection: HttpURLConnection

        val url: URL
        try {
            // A null session, meaning createUploadSession did not return 200, throws a
            // NullPointerException here before any connection is opened.
            url = URL(oneDriveUploadSessionResponseModel!!.uploadUrl)
        } catch (e: MalformedURLException) {
            throw MalformedURLException(e.localizedMessage)
        }

        try {
            // FirebasePerfUrlConnection.instrument wraps the connection so Firebase Performance
            // can record it. The cast holds because the session URL is an http(s) URL.
            httpURLConnection = FirebasePerfUrlConnection.instrument(url.openConnection()) as HttpURLConnection
            httpURLConnection.requestMethod = HttpMethod.PUT.name
        } catch (e: ProtocolException) {
            throw ProtocolException(e.localizedMessage)
        } catch (e: IOException) {
            throw IOException(e.localizedMessage)
        }
        httpURLConnection.setRequestProperty("Content-Type", Util.getMimeType(fileToBeUploaded.path))
        httpURLConnection.setRequestProperty("Content-Length", fileToBeUploaded.length().toString())
        httpURLConnection.setRequestProperty("Content-Range", "bytes " + 0 + "-" + (fileToBeUploaded.length() - 1) + "/" + fileToBeUploaded.length())
        // The whole file is read into memory, so memory use grows with the file size.
        val bytes = FileInputStream(fileToBeUploaded).readBytes()

        // write data
        httpURLConnection.doOutput = true
        var outputStream: OutputStream? = null
        try {
            // Opening the output stream is what connects. For a ConnectException, the inner throw
            // is caught right away and replaced, so the IOGeneralException that escapes carries
            // the ConnectException's own message, not the fixed connectivity text. Any other
            // IOException is rethrown as a plain Exception.
            outputStream = httpURLConnection.outputStream
        } catch (e: IOException) {
            if (e is ConnectException) {
                e.printStackTrace()
                try {
                    throw IOGeneralException("Unable to connect. Please check your internet connection.")
                } catch (ex: IOGeneralException) {
                    throw IOGeneralException(e.localizedMessage)
                }
            } else {
                throw Exception(e.localizedMessage)
            }
        }

        try {
            // Write and close errors are only printed. The status is still read below, and the
            // server's answer then decides the outcome.
            outputStream?.write(bytes)
            outputStream?.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        // Response Code
        val responseCode: Int
        try {
            // Reading responseCode completes the request and blocks until the status line arrives;
            // a read timeout surfaces as SocketTimeoutException.
            responseCode = httpURLConnection.responseCode
        } catch (e: SocketTimeoutException) {
            throw SocketTimeoutException(e.localizedMessage)
        } catch (e: IOException) {
            throw IOException(e.localizedMessage)
        }

        // Only 201 is parsed into an uploaded-item model. A 401 and every other status just
        // disconnect and fall through to return null. Unlike session creation, this step has no
        // token retry.
        when (responseCode) {
            HttpURLConnection.HTTP_CREATED -> {
                // Response string from server
                var bufferedReader: BufferedReader? = null
                try {
                    bufferedReader = BufferedReader(InputStreamReader(httpURLConnection.inputStream))
                } catch (e: IOException) {
                    e.printStackTrace()
                    throw IOGeneralException(e.message)
                }

                val objectMapper = ObjectMapper()
                // Jackson maps the JSON body straight into the model. beginUpload reads only its
                // id and webUrl, through updateCoreServer and the link request.
                val o: OneDriveFileUploadedResponseModel? = objectMapper.readValue(bufferedReader, OneDriveFileUploadedResponseModel::class.java)

                return o
            }
            HttpURLConnection.HTTP_UNAUTHORIZED -> {
                httpURLConnection.disconnect()
            }
            else -> httpURLConnection.disconnect()
        }

        return null
    }

    private fun createTempLink(id: String, auth: String, params: String): String? {
        val url: URL? = try {
            URL(ONEDRIVE_POST_REQUEST_URL + "me/drive/items" + "/" + id + "/createLink")
        } catch (ex: MalformedURLException) {
            throw MalformedURLException(ex.localizedMessage)
        }

        var httpURLConnection: HttpURLConnection
        try {
            // url is never null at this point, because the try above either assigns it or throws.
            httpURLConnection = FirebasePerfUrlConnection.instrument(url?.openConnection()) as HttpURLConnection
            httpURLConnection.requestMethod = HttpMethod.POST.name
        } catch (ex: ProtocolException) {
            throw ProtocolException(ex.localizedMessage)
        } catch (ex: IOException) {
            throw IOException(ex.localizedMessage)
        }

        // Add header
        httpURLConnection.setRequestProperty("Authorization", "Bearer $auth")
        httpURLConnection.setRequestProperty("Content-Type", "application/json")

        val bytes = params.toByteArray()

        // write data
        httpURLConnection.doOutput = true

        // Connection errors are handled as in the upload PUT: a ConnectException leaves as
        // IOGeneralException with its own message, and other IOExceptions become a plain
        // Exception.
        var outputStream: OutputStream? = null
        try {
            outputStream = httpURLConnection.outputStream
        } catch (ex: IOException) {
            if (ex is ConnectException) {
                ex.printStackTrace()
                try {
                    throw IOGeneralException("Unable to connect. Please check your internet connection.")
                } catch (e: IOGeneralException) {
                    throw IOGeneralException(ex.localizedMessage)
                }

            } else {
                throw Exception(ex.localizedMessage)
            }
        }

        try {
            outputStream?.write(bytes)
            outputStream?.close()
        } catch (ex: IOException) {
            ex.printStackTrace()
        }

        // Response Code
        var responseCode = 0
        try {
            responseCode = httpURLConnection.responseCode
        } catch (ex: SocketTimeoutException) {
            throw SocketTimeoutException(ex.localizedMessage)
        } catch (ex: IOException) {
            throw IOException(ex.localizedMessage)
        }

        when (responseCode) {
            HttpURLConnection.HTTP_CREATED -> {
                // Response string from server
                val bufferedReader: BufferedReader?
                val responseStr: String
                val mapper = ObjectMapper()
                try {
                    bufferedReader = BufferedReader(InputStreamReader(httpURLConnection.inputStream))
                    // readTree followed by toString turns the body into compact JSON text, which
                    // beginUpload then parses with JSONObject.
                    responseStr = mapper.readTree(bufferedReader).toString()
                } catch (ex: IOException) {
                    ex.printStackTrace()
                    throw IOGeneralException(ex.message)
                }

                return responseStr
            }
            HttpURLConnection.HTTP_UNAUTHORIZED -> {
                httpURLConnection.disconnect()
            }
            else -> httpURLConnection.disconnect()
        }

        return null
    }

    /**
     * DELETEs items/{itemID}/permissions/{permissionID}. Unlike the other requests, it reports
     * each failure through a failure broadcast instead of throwing, and nothing is returned to the
     * caller.
     */
    private fun revokePermissionUrl(itemID: String, auth: String, permissionID: String) {
        val url: URL? = try {
            URL(ONEDRIVE_POST_REQUEST_URL + "me/drive/items" + "/" + itemID + "/permissions/" + permissionID)
        } catch (ex: MalformedURLException) {
            val messageIntent = Intent("com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_LINKED_FILES_UPLOAD_FAILURE_ACTION")
            messageIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", ex.localizedMessage)
            LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(messageIntent)
            null
        }

        var httpURLConnection: HttpURLConnection? = null

        try {
            httpURLConnection = FirebasePerfUrlConnection.instrument(url!!.openConnection()) as HttpURLConnection
            httpURLConnection.requestMethod = HttpMethod.DELETE.name
        } catch (ex: ProtocolException) {
            val messageIntent = Intent("com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_LINKED_FILES_UPLOAD_FAILURE_ACTION")
            messageIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", ex.localizedMessage)
            LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(messageIntent)
        } catch (ex: IOException) {
            val messageIntent = Intent("com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_LINKED_FILES_UPLOAD_FAILURE_ACTION")
            messageIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", ex.localizedMessage)
            LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(messageIntent)
        }

        // Add header
        httpURLConnection!!.setRequestProperty("Authorization", "Bearer $auth")

        // Response Code
        var responseCode = 0
        try {
            // If reading the status fails, the failure is broadcast and responseCode stays 0. That
            // then reaches the else branch, which sends a second broadcast reading "HTTP 0".
            responseCode = httpURLConnection.responseCode
        } catch (ex: SocketTimeoutException) {
            val messageIntent = Intent("com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_LINKED_FILES_UPLOAD_FAILURE_ACTION")
            messageIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", ex.localizedMessage)
            LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(messageIntent)
        } catch (ex: IOException) {
            val messageIntent = Intent("com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_LINKED_FILES_UPLOAD_FAILURE_ACTION")
            messageIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", ex.localizedMessage)
            LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(messageIntent)
        }

        // Only 200 reads the response body, and the parsed tree is then dropped. Every other
        // status disconnects and broadcasts "HTTP " plus the code, for example "HTTP 404".
        when (responseCode) {
            HttpURLConnection.HTTP_OK -> try {
                // Response string from server
                val objectMapper = ObjectMapper()
                objectMapper.readTree(BufferedReader(InputStreamReader(httpURLConnection.inputStream)))
            } catch (ex: IOException) {
                val messageIntent = Intent("com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_LINKED_FILES_UPLOAD_FAILURE_ACTION")
                messageIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", ex.localizedMessage)
                LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(messageIntent)
            }

            else -> run {
                httpURLConnection.disconnect()
                val messageIntent = Intent("com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_LINKED_FILES_UPLOAD_FAILURE_ACTION")
                messageIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", "HTTP $responseCode")
                LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(messageIntent)
            }
        }
    }

    /**
     * Returns null instead of throwing when Jackson cannot parse or map the string.
     * getAccessToken's !! then turns that null into a NullPointerException.
     */
    private fun getAccessTokenObject(accessToken: String): AccessToken? {
        val objectMapper = ObjectMapper()

        var accessTokenModel: AccessToken? = null
        try {

            accessTokenModel = objectMapper.readValue(accessToken, AccessToken::class.java)
        } catch (e: JsonProcessingException) {
            e.printStackTrace()
        }

        return accessTokenModel
    }

    private fun unStringifyJson(data: CloudConnectionMetaData): String {

        val accessToken = data.oneDriveData.accessToken


        // Turns the stored, doubly-encoded token back into plain JSON. For example,
        // {"accessTokenInfo":"{\"access_token\":\"t\"}"} loses its backslashes, then ":"{" becomes
        // ":{" and }"} becomes }}, giving {"accessTokenInfo":{"access_token":"t"}}. Backslashes
        // and "{ or }" sequences inside values are changed as well, and all line breaks are
        // removed.
        return accessToken.replace("\\", "").replace("\"{", "{").replace("}\"", "}").replace("\r\n", "").replace("\n", "")
    }

    /**
     * POSTs to root:/{encoded path}:/createUploadSession with a body that asks the service to
     * rename the item on a name conflict. It returns the session model on 200. On 401 it retries
     * once with a refreshed token, and in every other case it returns null.
     */
    private fun getOneDriveFileUploadSession(nameWithExtension: String, accessToken: String?, cloudBasePath: String): OneDriveUploadSessionResponseModel? {
        val url: URL?

        val httpURLConnection: HttpURLConnection

        try {
            val encodedPath = URLEncoder.encode(cloudBasePath + "/" + nameWithExtension, "UTF-8")
            // URLEncoder encodes form-style, so spaces become "+" and are turned into "%20" here.
            // A literal "+" in the path is already encoded as %2B and is left alone. The "/"
            // separators are encoded too. For base path "My Docs" and name "a.pdf" the URL ends in
            // root:/My%20Docs%2Fa.pdf:/createUploadSession. The file name is encoded together
            // with the path.
            url = URL(ONEDRIVE_POST_REQUEST_URL + ONEDRIVE_POST_REQUEST_URL_FOLDER_PATH + encodedPath.replace("+", "%20") + ONEDRIVE_POST_REQUEST_URL_CREATE_UPLOAD_SESSION)
        } catch (ex: MalformedURLException) {
            throw MalformedURLException(ex.localizedMessage)
        }

        // Open new connection
        try {
            httpURLConnection = FirebasePerfUrlConnection.instrument(url.openConnection()) as HttpURLConnection
            httpURLConnection.requestMethod = HttpMethod.POST.name
        } catch (ex: ProtocolException) {
            throw ProtocolException(ex.localizedMessage)
        } catch (ex: IOException) {
            throw IOException(ex.localizedMessage)
        }

        // Add header
        httpURLConnection.setRequestProperty("Authorization", "Bearer $accessToken")
        httpURLConnection.setRequestProperty("Content-Type", "application/json")

        // Write data
        val bytes: ByteArray?
        val params = "{\"item\": {\"@microsoft.graph.conflictBehavior\": \"rename\"}}"
        var outputStream: OutputStream? = null
        if (!params.equals("", ignoreCase = true)) {
            bytes = params.toByteArray()
            httpURLConnection.doOutput = true
            // Fixed-length mode sends Content-Length equal to the body size without buffering the
            // whole request. It has to be set before the output stream is opened below.
            httpURLConnection.setFixedLengthStreamingMode(bytes.size)

            try {
                outputStream = httpURLConnection.outputStream
            } catch (e: IOException) {
                if (e is ConnectException) {
                    e.printStackTrace()
                    try {
                        throw IOGeneralException("Unable to connect. Please check your internet connection.")
                    } catch (ex: IOGeneralException) {
                        throw IOGeneralException(e.localizedMessage)
                    }

                } else {
                    throw Exception(e.localizedMessage)
                }
            }

            try {
                outputStream?.write(bytes)
                outputStream?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }

        }

        // Response Code
        var responseCode = 0
        try {
            // If reading the status throws, the exception is rethrown, so responseCode is never
            // left at 0 when this point is passed.
            responseCode = httpURLConnection.responseCode
        } catch (ex: SocketTimeoutException) {
            throw SocketTimeoutException(ex.localizedMessage)
        } catch (ex: IOException) {
            throw IOException(ex.localizedMessage)
        }

        when (responseCode) {
            // Only 200 yields a session; a 401 is retried once with a refreshed token. Any other
            // code returns null, which makes the upload step throw on its !!.
            HttpURLConnection.HTTP_OK -> {
                // Response string from server
                val bufferedReader: BufferedReader?
                val responseStr: OneDriveUploadSessionResponseModel?
                val objectMapper = ObjectMapper()
                try {
                    bufferedReader = BufferedReader(InputStreamReader(httpURLConnection.inputStream))
                } catch (ex: IOException) {
                    ex.printStackTrace()
                    throw IOGeneralException(ex.message)
                }

                try {
                    responseStr = objectMapper.readValue(bufferedReader, OneDriveUploadSessionResponseModel::class.java)


                    // readValue returns null only when the body is a JSON null. Then this return
                    // is skipped and the method returns null below. The finally block disconnects
                    // after the body has been read, both on success and on a parse failure.
                    if (responseStr != null) {
                        return responseStr
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                    throw IOGeneralException(e.message)
                } finally {
                    httpURLConnection.disconnect()
                }

                return null
            }
            HttpURLConnection.HTTP_UNAUTHORIZED -> {
                httpURLConnection.disconnect()
                // In the first call the flag is false, so it is set and the same request is
                // repeated with the refreshed token. If that nested call also gets 401, it sees
                // the flag true, skips the retry and returns null. The outer finally then clears
                // the flag for the next upload.
                if (!unauthorizedRetried) {
                    unauthorizedRetried = true
                    try {
                        // Get a new token from Code or refresh token
                        return getOneDriveFileUploadSession(nameWithExtension, refreshTokenUpdateLocalSettings(), cloudBasePath)
                    } finally {
                        unauthorizedRetried = false
                    }
                }
            }
            else -> httpURLConnection.disconnect()
        }

        return null
    }

    /**
     * Asks the core server for the OneDrive token settings, using the app's core auth token. It
     * returns the raw response text with newlines removed, and that text is used directly as the
     * bearer token in the retried session request.
     */
    private fun refreshTokenUpdateLocalSettings(): String? {
        val coreNetworkUtils = CoreNetworkUtils()
        val objectMapper = ObjectMapper()
        val postRequest = HashMap<String, String>()
        postRequest["Type"] = Enums.ThirdPartySettings.OneDrive.code.toString()

        val cloudConnectionData = CloudConnectionPref.getCloudConnectionData(applicationContext)

        postRequest["thirdPartySetting_ID"] = cloudConnectionData.defaultStorage.thirdPartySetting_ID

        try {
            objectMapper.writeValueAsString(postRequest)


        } catch (e: JsonProcessingException) {
            e.printStackTrace()
        }

        var data = coreNetworkUtils.post<Any>(AuthenticationUtils.getCoreBaseUrl(applicationContext, false) + "/api//LinkedFiles/RefreshTokenSettings?" + "storageType=" + Enums.ThirdPartySettings.OneDrive.code,
                AuthenticationUtils.getAuthTokenIfAny(applicationContext), null, null, "GET", false, true, null)


        if (data != null) {
            // post must return a String here, or the cast throws ClassCastException. Newlines are
            // removed so the value fits on one Authorization header line.
            data = (data as String).replace("\n", "")
        }

        return data as String?

    }

    /**
     * Shared by download and upload. The stored connection data is unwrapped by unStringifyJson,
     * then parsed, and access_token is read from accessTokenInfo. It throws when parsing fails or
     * the nested fields are missing.
     */
    private fun getAccessToken(cloudConnectionMetaData: CloudConnectionMetaData): String {
        val accessTokenModel = getAccessTokenObject(unStringifyJson(cloudConnectionMetaData))

        return accessTokenModel!!.accessTokenInfo.access_token

    }

    /**
     * onHandleIntent compares only ACTION_UPLOAD, so ACTION_DOWNLOAD just labels download intents
     * and is not checked when they are handled.
     */
    companion object {

        private val ACTION_UPLOAD = "com.jalvovex.core.ui.documents.action.ACTION_UPLOAD"
        private val ACTION_DOWNLOAD = "com.jalvovex.core.ui.documents.action.ACTION_DOWNLOAD"

        /**
         * Session URLs are built as this base + FOLDER_PATH + encoded path +
         * CREATE_UPLOAD_SESSION; item URLs append me/drive/items/{id}/... to the same base.
         */
        private val ONEDRIVE_POST_REQUEST_URL = "https://graph.microsoft.com/v1.0/"

        private val ONEDRIVE_POST_REQUEST_URL_FOLDER_PATH = "me/drive/root:/"

        private val ONEDRIVE_POST_REQUEST_URL_CREATE_UPLOAD_SESSION = ":/createUploadSession"

        /**
         * Ends in "root:" without a slash, because beginDownload adds the "/" before the encoded
         * path.
         */
        private val ONEDRIVE_DOWNLOAD_URL = "https://graph.microsoft.com/v1.0/me/drive/root:"

        private val ONEDRIVE_DOWNLOAD_URL_END = ":/content"

        /**
         * Starts this service to perform upload with the given parameters. If
         * the service is already performing a task this action will be queued.
         *
         * @see IntentService
         */
        @JvmStatic
        fun startUpload(context: Context, path: String?, linkedFileId: String?) {
            // On Android 8 and later, startService throws IllegalStateException if the app is in
            // the background and not allowed to start services. Intents are queued and handled one
            // after another.
            val intent = Intent(context, OneDriveCloudIntentService::class.java)
            intent.action = ACTION_UPLOAD
            intent.putExtra("com.jalvovex.core.ui.KEY_PATH", path)
            intent.putExtra("com.jalvovex.core.ui.KEY_GUID", linkedFileId)
            context.startService(intent)
        }


        fun startDownload(context: Context, fileName: String?, linkedFileId: String?) {
            val intent = Intent(context, OneDriveCloudIntentService::class.java)
            intent.action = ACTION_DOWNLOAD
            intent.putExtra("com.jalvovex.core.ui.KEY_GUID", fileName)// Since its download file names are provided rather than linked file ids
            intent.putExtra("com.jalvovex.core.ui.KEY_CLOUDID", linkedFileId)
            context.startService(intent)
        }
    }
}
