/*
 * Runs Dropbox upload, download and delete requests on the background worker thread of an
 * IntentService, driven by intents that the companion's start methods build. onHandleIntent reads
 * the action and extras and routes to handleUpload, handleDelete or handleDownload; each reads the
 * stored Dropbox access token from CloudConnectionPref and makes blocking HTTP calls. Request
 * bodies and the Dropbox-API-Arg header are small JSON objects built by createfilepath and
 * getMetaData. Results leave the service only as local broadcasts: all failures use the
 * linked-files upload failure action with a message extra, download and OCR-upload successes use
 * their own actions, and a non-OCR upload hands off to LinkedFilesSyncUploadIntentService.
 */
package com.jalvovex.core.ui.documents.dropbox

import android.app.IntentService
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.amazonaws.HttpMethod
import com.jalvovex.core.R
import com.jalvovex.core.global.CloudConnectionPref
import com.jalvovex.core.global.Enums
import com.jalvovex.core.model.cloudsync.CloudConnectionMetaData
import com.jalvovex.core.model.cloudsync.dropbox.DropBoxFileUploadResponseModel
import com.jalvovex.core.model.exceptions.IOGeneralException
import com.jalvovex.core.model.exceptions.NotFound404Exception
import com.jalvovex.core.model.exceptions.ServerException
import com.jalvovex.core.model.exceptions.TimeoutException
import com.jalvovex.core.model.exceptions.UnauthorizedException
import com.jalvovex.core.poseidon.http.CoreNetworkFileDownloadUtils
import com.jalvovex.core.poseidon.storage.crud.LinkedFileCRUD
import com.jalvovex.core.poseidon.sync.uploadsync.LinkedFilesSyncUploadIntentService
import com.jalvovex.core.ui.timeexpense.expenselog.ExpenseLogActivity
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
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
import java.nio.charset.StandardCharsets
import kotlin.jvm.JvmStatic

/**
 * IntentService queues incoming intents and handles them one at a time on a single worker thread,
 * so requests from this service never overlap and the blocking network calls below stay off the
 * main thread.
 */
class DropBoxCloudCloudIntentService() : IntentService("DropBoxCloudCloudIntentService") {
    /**
     * A null intent is ignored. The mode extra is kept only when it is an ExpenseLogActivity.Mode;
     * any other value becomes null, which beginUpload treats as a non-OCR upload.
     */
    override fun onHandleIntent(intent: Intent?) {
        if (intent != null) {
            val action = intent.action
            val path = intent.getStringExtra("com.jalvovex.core.ui.KEY_PATH")
            val id = intent.getStringExtra("com.jalvovex.core.ui.KEY_GUID")
            val o = intent.getSerializableExtra("com.jalvovex.core.ui.KEY_MODE")
            val mode = if (o is ExpenseLogActivity.Mode) o else null
            if (ACTION_UPLOAD == action) {
                handleUpload(path, id, mode)
            } else if (ACTION_DELETE == action) {
                // For deletes the KEY_GUID extra carries the Dropbox path, and createfilepath
                // wraps it as the JSON body, so startDelete(ctx, "/Receipts/a.jpg") posts
                // {"path":"/Receipts/a.jpg"}.
                handleDelete(createfilepath(id))
            } else {
                // Every action other than upload and delete falls through to here, so
                // ACTION_DOWNLOAD and any unknown action both start a download; KEY_GUID is used
                // here only as the local file name.
                val fileName = intent.getStringExtra("com.jalvovex.core.ui.KEY_GUID")
                // KEY_CLOUDID holds the value that getMetaData later places in the download
                // request's path argument.
                val fileId = intent.getStringExtra("com.jalvovex.core.ui.KEY_CLOUDID")
                try {
                    // This catch only logs; the typed download failures are caught and broadcast
                    // inside beginDownload itself.
                    handleDownload(fileName, fileId)
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Posts the JSON path argument built by createfilepath to the delete_v2 endpoint. Stored
     * Dropbox connection data must exist, since the token is read through a non-null assertion.
     * Failures to build the URL, open the connection, read the status or parse the reply send the
     * failure broadcast, while failures to write the body are only logged. On a 200 reply the body
     * is parsed, but the parsed tree is not used and no success broadcast is sent.
     */
    private fun handleDelete(cloud_ID: String?) {
        val dropBoxData: CloudConnectionMetaData? = CloudConnectionPref.getCloudConnectionData(applicationContext)
        val mAccessToken = dropBoxData?.dropBoxData!!.accessToken
        var url: URL? = null
        try {
            url = URL(DROPBOX_DELETE_URL)
        } catch (malformedURLException: MalformedURLException) {
            val intent2 = Intent("com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_LINKED_FILES_UPLOAD_FAILURE_ACTION")
            intent2.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", malformedURLException.localizedMessage)
            LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(intent2)
        }
        var urlConnection: HttpURLConnection? = null
        try {
            urlConnection =
                FirebasePerfUrlConnection.instrument(url!!.openConnection()) as HttpURLConnection
            urlConnection!!.requestMethod = HttpMethod.POST.name
        } catch (protocolException: ProtocolException) {
            val intent2 = Intent("com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_LINKED_FILES_UPLOAD_FAILURE_ACTION")
            intent2.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", protocolException.localizedMessage)
            LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(intent2)
        } catch (ioException: IOException) {
            val intent2 = Intent("com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_LINKED_FILES_UPLOAD_FAILURE_ACTION")
            intent2.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", ioException.localizedMessage)
            LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(intent2)
        }

        /* add the required HTTP Headers */
        urlConnection!!.setRequestProperty("Authorization", "Bearer $mAccessToken")
        urlConnection.setRequestProperty("Content-Type", "application/json")

        /* we want the connection to send data, the default value is false */
        urlConnection.doOutput = true
        // The body is the UTF-8 bytes of the JSON string, and its length sets the Content-Length
        // in the next step.
        val body: ByteArray = cloud_ID!!.toByteArray(StandardCharsets.UTF_8)

        // Fixed-length streaming sends the body without buffering it and must be set before the
        // output stream is opened; the bytes written must total exactly body.size.
        urlConnection.setFixedLengthStreamingMode(body.size)
        var os: OutputStream? = null
        // If opening the stream throws, os stays null, the safe calls below skip the write, and
        // the outcome is decided by the response code alone.
        try {
            os = urlConnection.outputStream
        } catch (connectException: ConnectException) {
            connectException.printStackTrace()
        } catch (ioException: IOException) {
            ioException.printStackTrace()
        }
        try {
            os?.write(body)
            os?.close()
        } catch (ioException: IOException) {
            ioException.printStackTrace()
        }
        // Stays 0 when reading the status throws, so after the catch's own broadcast the else
        // branch below also reports "HTTP 0".
        var responseCode = 0
        try {
            responseCode = urlConnection.responseCode
        } catch (socketTimeoutException: SocketTimeoutException) {
            val intent2 = Intent("com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_LINKED_FILES_UPLOAD_FAILURE_ACTION")
            intent2.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", socketTimeoutException.localizedMessage)
            LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(intent2)
        } catch (ioException: IOException) {
            val intent2 = Intent("com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_LINKED_FILES_UPLOAD_FAILURE_ACTION")
            intent2.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", ioException.localizedMessage)
            LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(intent2)
        }

        if (responseCode == 200) {
            val mapper = ObjectMapper()
            try {
                mapper.readTree(
                    BufferedReader(
                        InputStreamReader(urlConnection.inputStream)
                    )
                )
            } catch (ioException: IOException) {
                val intent2 = Intent("com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_LINKED_FILES_UPLOAD_FAILURE_ACTION")
                intent2.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", ioException.localizedMessage)
                LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(intent2)
            }
        } else {
            // Any status other than 200 is reported as text, e.g. a 409 reply becomes the message
            // "HTTP 409"; the connection is released before broadcasting.
            urlConnection.disconnect()
            val intent2 = Intent("com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_LINKED_FILES_UPLOAD_FAILURE_ACTION")
            intent2.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", "HTTP $responseCode")
            LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(intent2)
        }
    }

    /**
     * Thin wrapper: beginDownload does the work and reports its own outcome through broadcasts.
     */
    private fun handleDownload(fileName: String?, cloudId: String?) {
        beginDownload(fileName, cloudId)
    }

    /**
     * A null path cannot be uploaded, so the localized upload error string is broadcast instead of
     * starting a request; otherwise the linked-file id and mode pass to beginUpload unchanged.
     */
    private fun handleUpload(path: String?, id: String?, mode: ExpenseLogActivity.Mode?) {
        if (path != null) {
            beginUpload(path, id, mode)
        } else {
            val intent2 = Intent("com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_LINKED_FILES_UPLOAD_FAILURE_ACTION")
            intent2.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", getString(R.string.error_uploading_file))
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent2)
        }
    }

    /**
     * Downloads a Dropbox file into the app's external cache through CoreNetworkFileDownloadUtils,
     * then broadcasts a content URI for that file. The URI is built before the download starts, so
     * it names the target path whether or not the file exists yet. Each typed exception from
     * downloadFile sends the failure broadcast and returns early, so the success broadcast follows
     * only a call that threw none of them.
     */
    private fun beginDownload(fileName: String?, fileId: String?) {
        // Example: a fileName of "a.pdf" gives "<external cache dir>/a.pdf"; a null cache dir or
        // file name is turned into the text "null" by string conversion.
        val path = applicationContext.externalCacheDir.toString() + "/" + fileName
        val downloadFile = File(path)
        // getUriForFile needs this authority declared for a FileProvider whose paths cover the
        // external cache directory, otherwise it throws IllegalArgumentException.
        val myUri: Uri = FileProvider.getUriForFile(
            baseContext,
            "com.bqecore.provider",
            downloadFile
        )
        val mCloudConnectionData: CloudConnectionMetaData? =
            CloudConnectionPref.getCloudConnectionData(applicationContext)
        // Starts empty and stays empty when no Dropbox connection data is stored; the "Access
        // denied" broadcast is then sent, but the download is still attempted with the empty
        // token.
        var token = ""
        try {
            token = mCloudConnectionData?.dropBoxData!!.accessToken
        } catch (e: Exception) {
            val intent2 = Intent("com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_LINKED_FILES_UPLOAD_FAILURE_ACTION")
            intent2.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", "Access denied")
            LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(intent2)
        }
        val downloadUtils = CoreNetworkFileDownloadUtils()
        try {
            // The last argument is getMetaData with isUpload false, i.e. {"path": fileId}; it is
            // evaluated before downloadFile runs, so its own read of the connection data happens
            // first.
            downloadUtils.downloadFile(
                Enums.ThirdPartySettings.Dropbox,
                applicationContext, "https://content.dropboxapi.com/2/files/download",
                token, null, HttpMethod.GET.name, "*/*", ".pdf", "com.jalvovex.core.poseidon.http.REPORT_FILE_SUFFIX",
                downloadFile, getMetaData(downloadFile, applicationContext, false, fileId)
            )
        } catch (e: IOGeneralException) {
            val intent2 = Intent("com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_LINKED_FILES_UPLOAD_FAILURE_ACTION")
            intent2.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
            LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(intent2)
            return
        } catch (unauthorizedException: UnauthorizedException) {
            val intent2 = Intent("com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_LINKED_FILES_UPLOAD_FAILURE_ACTION")
            intent2.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", unauthorizedException.localizedMessage)
            LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(intent2)
            return
        } catch (e: NotFound404Exception) {
            val intent2 = Intent("com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_LINKED_FILES_UPLOAD_FAILURE_ACTION")
            intent2.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
            LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(intent2)
            return
        } catch (e: TimeoutException) {
            val intent2 = Intent("com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_LINKED_FILES_UPLOAD_FAILURE_ACTION")
            intent2.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
            LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(intent2)
            return
        } catch (e: ServerException) {
            val intent2 = Intent("com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_LINKED_FILES_UPLOAD_FAILURE_ACTION")
            intent2.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
            LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(intent2)
            return
        }

        // Success uses a different action from the failures, and its message extra carries the
        // content URI string rather than an error text.
        val intent2 = Intent("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_DOCUMENT_DOWNLOAD_SUCCESS_ACTION")
        intent2.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", myUri.toString())
        LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(intent2)
    }

    /**
     * POST request that uploads a file to dropbox
     *
     * @param filePath        : path of the local file to upload
     * @param fileAdapterGuid : id of the linked file record to update
     * @param isOCRRequest    : mode of the request
     */
    private fun beginUpload(
        filePath: String,
        fileAdapterGuid: String?,
        isOCRRequest: ExpenseLogActivity.Mode?
    ) {
        // The file's bytes go in the request body while its Dropbox destination goes in the
        // Dropbox-API-Arg header, so content and metadata travel separately.
        val file = File(filePath)
        val mCloudConnectionData: CloudConnectionMetaData? =
            CloudConnectionPref.getCloudConnectionData(applicationContext)
        // Stored Dropbox connection data must exist; the non-null assertion throws otherwise.
        val mAccessToken = mCloudConnectionData?.dropBoxData!!.accessToken
        var url: URL? = null
        try {
            url = URL(DROPBOX_POST_REQUEST_URL)
        } catch (malformedURLException: MalformedURLException) {
            val intent2 = Intent("com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_LINKED_FILES_UPLOAD_FAILURE_ACTION")
            intent2.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", malformedURLException.localizedMessage)
            LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(intent2)
        }
        var urlConnection: HttpURLConnection? = null
        try {
            urlConnection =
                FirebasePerfUrlConnection.instrument(url!!.openConnection()) as HttpURLConnection

            urlConnection!!.requestMethod = HttpMethod.POST.name
        } catch (protocolException: ProtocolException) {
            val intent2 = Intent("com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_LINKED_FILES_UPLOAD_FAILURE_ACTION")
            intent2.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", protocolException.localizedMessage)
            LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(intent2)
        } catch (ioException: IOException) {
            val intent2 = Intent("com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_LINKED_FILES_UPLOAD_FAILURE_ACTION")
            intent2.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", ioException.localizedMessage)
            LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(intent2)
        }

        /* add the required HTTP Headers */
        urlConnection!!.setRequestProperty(
            "Authorization",
            "Bearer $mAccessToken"
        )
        urlConnection.setRequestProperty("Content-Type", "application/octet-stream")
        // getMetaData with isUpload true builds this header; e.g. base path "/Receipts/" and file
        // "a.jpg" give {"path":"/Receipts/a.jpg","mode":"add","autorename":true,"mute":false},
        // matching the raw octet-stream body.
        urlConnection.setRequestProperty(
            "Dropbox-API-Arg",
            getMetaData(file, applicationContext, true, null)
        )

        /* we want the connection to send data, the default value is false */
        urlConnection.doOutput = true
        // No streaming mode is set here, so HttpURLConnection buffers the written body in memory
        // to work out its length before sending.
        var outputStream: OutputStream? = null
        try {
            outputStream = urlConnection.outputStream
        } catch (ioException: IOException) {
            val intent2 = Intent("com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_LINKED_FILES_UPLOAD_FAILURE_ACTION")
            intent2.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", ioException.localizedMessage)
            LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(intent2)
            // Unlike the other steps, a failure to open the output stream ends the upload here.
            return
        }
        try {
            // readBytes loads the whole file into memory at once; a missing file raises
            // FileNotFoundException, an IOException, which the catch below broadcasts.
            outputStream?.write(FileInputStream(file).readBytes())
            outputStream!!.close()
        } catch (ioException: IOException) {
            val intent2 = Intent("com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_LINKED_FILES_UPLOAD_FAILURE_ACTION")
            intent2.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", ioException.localizedMessage)
            LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(intent2)
        }
        // Stays 0 if reading the status throws, sending the upload into the "HTTP 0" failure
        // branch after the catch's own broadcast.
        var responseCode = 0
        try {
            responseCode = urlConnection.responseCode
        } catch (socketTimeoutException: SocketTimeoutException) {
            val intent2 = Intent("com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_LINKED_FILES_UPLOAD_FAILURE_ACTION")
            intent2.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", socketTimeoutException.localizedMessage)
            LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(intent2)
        } catch (ioException: IOException) {
            val intent2 = Intent("com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_LINKED_FILES_UPLOAD_FAILURE_ACTION")
            intent2.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", ioException.localizedMessage)
            LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(intent2)
        }

        if (responseCode == 200) {
            val mapper = ObjectMapper()
            try {
                // The 200 body is mapped onto DropBoxFileUploadResponseModel, and only its
                // path_lower and id fields are read.
                val responseJsonObject =
                    mapper.readValue(
                        BufferedReader(
                            InputStreamReader(urlConnection.inputStream)
                        ),
                        DropBoxFileUploadResponseModel::class.java
                    )

                if (responseJsonObject != null) {
                    val fileUrl = responseJsonObject.path_lower
                    val id = responseJsonObject.id

                    //save the cloud id and path of the uploaded file
                    val lfManager = LinkedFileCRUD.get(applicationContext, fileAdapterGuid)
                    // The linked-file record for fileAdapterGuid must exist, since the non-null
                    // assertion throws otherwise; it receives the Dropbox id and path_lower value,
                    // and the update persists both before either follow-up step below runs.
                    lfManager!!.cloudStorage_ID = id
                    lfManager.fileURL = fileUrl
                    LinkedFileCRUD.update(applicationContext, lfManager)

                    //check if the resquest was from OCR
                    if (isOCRRequest === ExpenseLogActivity.Mode.Ocr) {
                        // For OCR uploads the stored path is wrapped as {"path": ...} and
                        // exchanged for a temporary link; createTempUrl returns null on a non-200
                        // reply, so the shareable URL extra may be null.
                        val shareapleUrl = createTempUrl(createfilepath(fileUrl))
                        val intent2 = Intent("com.jalvovex.core.ui.documents.action.ACTION_UPLOAD_SUCCESS")
                        // The receipt extra carries the Dropbox path, not the linked-file id.
                        intent2.putExtra("com.jalvovex.core.ui.KEY_RECEIPT_GUID", fileUrl)
                        intent2.putExtra("com.jalvovex.core.ui.KEY_SHAREABLE_IMAGE_URL", shareapleUrl)
                        LocalBroadcastManager.getInstance(applicationContext)
                            .sendBroadcast(intent2)
                    } else {
                        // Any other mode, including a null mode, passes the linked-file id on to
                        // the linked-files sync service.
                        LinkedFilesSyncUploadIntentService.startActionInsert(applicationContext, null, null, null, null, fileAdapterGuid)
                    }
                }
            } catch (ioException: IOException) {
                // Jackson's parse and mapping exceptions extend IOException, so a malformed or
                // unexpected response body also lands here.
                val intent2 = Intent("com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_LINKED_FILES_UPLOAD_FAILURE_ACTION")
                intent2.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", ioException.localizedMessage)
                LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(intent2)
            }
        } else {
            urlConnection.disconnect()
            val intent2 = Intent("com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_LINKED_FILES_UPLOAD_FAILURE_ACTION")
            intent2.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", "HTTP $responseCode")
            LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(intent2)
        }
    }

    /**
     * Serialises a one-entry map into a Dropbox path argument: "/a.jpg" gives {"path":"/a.jpg"}
     * and null gives {"path":null}. Only when Jackson fails to write the map is the initial value
     * returned.
     */
    private fun createfilepath(fileUrl: String?): String {
        var filePath = ""
        val maps: MutableMap<String?, Any?> = HashMap<String?, Any?>()
        maps["path"] = fileUrl
        val mapper = ObjectMapper()
        try {
            filePath = mapper.writeValueAsString(maps)
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return filePath
    }

    /**
     * Create JSON metadata that is sent with DropBox API calls.
     *
     * @param file        : file that is attached to the API call
     * @param activity    : context used to read the cloud connection data
     * @param isUpload    : upload/download action
     * @param cloudfileId : id of the cloud file in dropbox
     */
    private fun getMetaData(
        file: File,
        activity: Context,
        isUpload: Boolean,
        cloudfileId: String?
    ): String? {

        // Base path on dropbox where the files are uploaded
        val mCloudConnectionData: CloudConnectionMetaData? =
            CloudConnectionPref.getCloudConnectionData(
                activity
            )
        // The base path is read on both branches, so downloads also need stored connection data.
        // It is joined to the file name with no separator, so it must end with "/" for the file to
        // land inside that folder.
        val basePath = mCloudConnectionData?.dropBoxData!!.cloudFileBasePath
        var filePath = ""
        val maps: MutableMap<String?, Any?> = HashMap<String?, Any?>()
        if (isUpload) {
            maps["path"] = basePath + file.name
            // add with autorename tells Dropbox to keep any existing file and store this one under
            // a changed name rather than overwrite it.
            maps["mode"] = "add"
            maps["autorename"] = true
            maps["mute"] = false
        } else maps["path"] = cloudfileId
        val mapper = ObjectMapper()
        try {
            // HashMap keeps no key order, so the order of fields in the JSON text can vary between
            // calls.
            filePath = mapper.writeValueAsString(maps)
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return filePath
    }

    /**
     * Asks the get_temporary_link endpoint for a link to an already uploaded file, posting the
     * JSON path argument from createfilepath as the body. Returns the reply's "link" text on 200;
     * on any other status or a read error it sends the failure broadcast and returns null.
     */
    private fun createTempUrl(filePath: String): String? {

        val dropBoxData: CloudConnectionMetaData? = CloudConnectionPref.getCloudConnectionData(applicationContext)
        val mAccessToken = dropBoxData?.dropBoxData!!.accessToken

        var url: URL? = null
        try {
            url = URL(DROPBOX_POST_TEMP_URL_URL)
        } catch (malformedURLException: MalformedURLException) {
            val intent2 = Intent("com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_LINKED_FILES_UPLOAD_FAILURE_ACTION")
            intent2.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", malformedURLException.localizedMessage)
            LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(intent2)
        }
        var urlConnection: HttpURLConnection? = null
        try {
            urlConnection = FirebasePerfUrlConnection.instrument(url!!.openConnection()) as HttpURLConnection
            urlConnection!!.requestMethod = HttpMethod.POST.name
        } catch (protocolException: ProtocolException) {
            val intent2 = Intent("com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_LINKED_FILES_UPLOAD_FAILURE_ACTION")
            intent2.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", protocolException.localizedMessage)
            LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(intent2)
        } catch (ioException: IOException) {
            val intent2 = Intent("com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_LINKED_FILES_UPLOAD_FAILURE_ACTION")
            intent2.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", ioException.localizedMessage)
            LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(intent2)
        }

        /* add the required HTTP Headers */
        urlConnection!!.setRequestProperty("Authorization", "Bearer $mAccessToken")
        urlConnection.setRequestProperty("Content-Type", "application/json")

        /* we want the connection to send data, the default value is false */
        urlConnection.doOutput = true
        // Same fixed-length body handling as handleDelete: the byte count set next must match what
        // is written.
        val body: ByteArray = filePath.toByteArray(StandardCharsets.UTF_8)

        urlConnection.setFixedLengthStreamingMode(body.size)
        var os: OutputStream? = null
        try {
            os = urlConnection.outputStream
        } catch (connectException: ConnectException) {
            connectException.printStackTrace()
        } catch (ioException: IOException) {
            ioException.printStackTrace()
        }
        try {
            os?.write(body)
            os?.close()
        } catch (ioException: IOException) {
            ioException.printStackTrace()
        }
        var responseCode = 0
        try {
            responseCode = urlConnection.responseCode
        } catch (socketTimeoutException: SocketTimeoutException) {
            val intent2 = Intent("com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_LINKED_FILES_UPLOAD_FAILURE_ACTION")
            intent2.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", socketTimeoutException.localizedMessage)
            LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(intent2)
        } catch (ioException: IOException) {
            val intent2 = Intent("com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_LINKED_FILES_UPLOAD_FAILURE_ACTION")
            intent2.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", ioException.localizedMessage)
            LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(intent2)
        }

        if (responseCode == 200) {
            val mapper = ObjectMapper()
            try {
                val responseJsonNode: JsonNode = mapper.readTree(
                    BufferedReader(
                        InputStreamReader(urlConnection.inputStream)
                    )
                )
                // Only the link field is taken from the reply; any other fields are ignored.
                return responseJsonNode.get("link").asText()
            } catch (ioException: IOException) {
                val intent2 = Intent("com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_LINKED_FILES_UPLOAD_FAILURE_ACTION")
                intent2.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", ioException.localizedMessage)
                LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(intent2)
            }
        } else {
            urlConnection.disconnect()
            val intent2 = Intent("com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_LINKED_FILES_UPLOAD_FAILURE_ACTION")
            intent2.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", "HTTP $responseCode")
            LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(intent2)
        }
        return null
    }

    companion object {

        /**
         * Uploads go to the content host, while deletes and temporary links go to the api host.
         */
        private const val DROPBOX_POST_REQUEST_URL = "https://content.dropboxapi.com/2/files/upload"
        private const val DROPBOX_DELETE_URL = "https://api.dropboxapi.com/2/files/delete_v2"
        private const val DROPBOX_POST_TEMP_URL_URL = "https://api.dropboxapi.com/2/files/get_temporary_link"
        private const val ACTION_UPLOAD = "com.jalvovex.core.ui.documents.action.ACTION_UPLOAD"
        private const val ACTION_DOWNLOAD = "com.jalvovex.core.ui.documents.action.ACTION_DOWNLOAD"
        private const val ACTION_DELETE = "com.jalvovex.core.ui.documents.action.ACTION_DELETE"

        /*
    * Upload a file
    * */
        @JvmStatic
        fun startUpload(
            context: Context,
            path: String?,
            linkedFileId: String?,
            ocrMode: ExpenseLogActivity.Mode?
        ) {
            val intent = Intent(context, DropBoxCloudCloudIntentService::class.java)
            intent.action = ACTION_UPLOAD
            intent.putExtra("com.jalvovex.core.ui.KEY_PATH", path)
            intent.putExtra("com.jalvovex.core.ui.KEY_GUID", linkedFileId)
            // The cast selects the Serializable overload of putExtra; a null mode is stored as
            // null and read back as a null mode.
            intent.putExtra("com.jalvovex.core.ui.KEY_MODE", ocrMode as Serializable?)
            context.startService(intent)
        }

        /*
     * Downloads a file
     *
     * @see IntentService*/
        fun startDownload(context: Context, fileName: String?, linkedFileId: String?) {
            val intent = Intent(context, DropBoxCloudCloudIntentService::class.java)
            intent.action = ACTION_DOWNLOAD
            // The file name travels under KEY_GUID and linkedFileId under KEY_CLOUDID, which
            // beginDownload places in the download's path argument, so callers pass the Dropbox
            // path or id here.
            intent.putExtra("com.jalvovex.core.ui.KEY_GUID", fileName)
            intent.putExtra("com.jalvovex.core.ui.KEY_CLOUDID", linkedFileId)
            context.startService(intent)
        }

        /*
 * Deletes a file */
        fun startDelete(context: Context, cloud_ID: String?) {
            val intent = Intent(context, DropBoxCloudCloudIntentService::class.java)
            intent.action = ACTION_DELETE
            // The value is later wrapped by createfilepath as the delete request's path argument.
            intent.putExtra("com.jalvovex.core.ui.KEY_GUID", cloud_ID)
            context.startService(intent)
        }
    }
}
