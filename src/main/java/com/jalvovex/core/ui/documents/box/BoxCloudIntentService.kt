/*
 * Uploads linked files to Box and downloads them from Box on an IntentService worker thread, and
 * reports results through local broadcasts. The companion's start functions put the action and
 * extras on an intent. onHandleIntent sends upload intents through handleUpload to beginUpload,
 * which uploads into the stored Box folder, creates a shared link, updates the local linked-file
 * record and then starts the linked-files upload sync. Every other action goes through
 * handleDownload to beginDownload, which saves the file's content into the external cache
 * directory. Both paths read the token from stored cloud connection data. On an unauthorized
 * response they ask the core server for a new token and retry once.
 */
package com.jalvovex.core.ui.documents.box

import android.app.IntentService
import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.box.sdk.BoxAPIConnection
import com.box.sdk.BoxAPIException
import com.box.sdk.BoxFile
import com.box.sdk.BoxFolder
import com.box.sdk.BoxSharedLink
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
import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.ObjectMapper
import java.io.File
import java.io.FileInputStream
import java.io.IOException

class BoxCloudIntentService : IntentService("BoxCloudIntentService") {

    /**
     * It is reset for each download, so beginDownload refreshes the token at most once per
     * download.
     */
    private var hasRefrehed: Boolean = false

    /**
     * A null intent is ignored. Only ACTION_UPLOAD is checked, so every other action,
     * ACTION_DOWNLOAD included, takes the download branch.
     */
    override fun onHandleIntent(intent: Intent?) {
        if (intent != null) {
            val action = intent.action
            val path = intent.getStringExtra("com.jalvovex.core.ui.KEY_PATH")
            val guid = intent.getStringExtra("com.jalvovex.core.ui.KEY_GUID")

            if (ACTION_UPLOAD == action) {
                try {
                    handleUpload(path, guid)
                } catch (ex: Exception) {
                    // Any exception from the upload path becomes this broadcast. That includes the
                    // IOExceptions thrown after a repeated 409 or 401, and a missing linked-file
                    // record. The broadcast carries the fixed localized error string, not the
                    // exception's message.
                    val imageUploadFailure = Intent("com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_LINKED_FILES_UPLOAD_FAILURE_ACTION")
                    imageUploadFailure.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", getString(R.string.error_uploading_file))
                    LocalBroadcastManager.getInstance(this).sendBroadcast(imageUploadFailure)
                }
            } else {
                // For downloads, KEY_GUID holds the value startDownload received as fileName, and
                // it is used as the cache file name.
                val fileName = intent.getStringExtra("com.jalvovex.core.ui.KEY_GUID")
                val cloudId = intent.getStringExtra("com.jalvovex.core.ui.KEY_CLOUDID")

                try {
                    // Only IOException is caught here. Any other exception that escapes
                    // beginDownload propagates out of onHandleIntent.
                    handleDownload(fileName, cloudId)
                } catch (e : IOException) {
                    e.printStackTrace()
                }
            }
        }
    }

    @Throws(IOException::class)
    private fun handleDownload(linkedFileId: String?, cloudId: String?) {
        hasRefrehed = false
        beginDownload(linkedFileId, cloudId, null)
    }

    private fun handleUpload(path: String?, linkedFileId: String?) {
        // Without a path there is no file to read, so the same failure broadcast is sent and Box
        // is never contacted.
        if (path != null) {
            beginUpload(path, linkedFileId)
        } else {
            val imageUploadFailure = Intent("com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_LINKED_FILES_UPLOAD_FAILURE_ACTION")
            imageUploadFailure.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", getString(R.string.error_uploading_file))
            LocalBroadcastManager.getInstance(this).sendBroadcast(imageUploadFailure)
        }
    }

    @Throws(IOException::class)
    private fun beginDownload(linkedFileId: String?, cloudId: String?, accessToken: String?) {
        var accToken: String = ""
        // The target is the external cache directory plus the linkedFileId. Its FileProvider URI
        // is built before the download so the success broadcast can carry it.
        val file = File(applicationContext.externalCacheDir.toString() + "/" + linkedFileId)

        val myMedia = FileProvider.getUriForFile(baseContext, "com.bqecore.provider", file)

        val settings = CloudConnectionPref.getCloudConnectionData(applicationContext)

        // If the stored token can't be read, a failure broadcast is sent but the method goes on.
        // The request is still made, and an UnauthorizedException from it leads into the refresh
        // path below.
        try {
            val token = getAccessToken(settings)
            accToken = token
        } catch (e: Exception) {
            val imageUploadFailure = Intent("com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_LINKED_FILES_UPLOAD_FAILURE_ACTION")
            imageUploadFailure.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", "Access denied")
            LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(imageUploadFailure)
        }

        // A token passed in comes from a refresh. It replaces the stored token and marks the retry
        // as used, so a second unauthorized response is not retried.
        if (accessToken != null) {
            accToken = accessToken
            hasRefrehed = true
        }

        // The Box file id is placed between the download base and the content suffix.
        val url = BOX_DOWNLOAD_URL + cloudId + "/content"

        val coreNetworkFileDownloadUtils = CoreNetworkFileDownloadUtils()

        try {
            coreNetworkFileDownloadUtils.downloadFile(Enums.ThirdPartySettings.Box, applicationContext, url, accToken, null, "GET", "*/*",
                    ".pdf",
                    "com.jalvovex.core.poseidon.http.REPORT_FILE_SUFFIX",
                    file, "")

            // Success is assumed once downloadFile returns without throwing. The result message is
            // the content URI string, not a file path.
            val successIntent = Intent("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_DOCUMENT_DOWNLOAD_SUCCESS_ACTION")
            successIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", myMedia.toString())

            LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(successIntent)


        }
        catch (ioEx: IOGeneralException) {
            val imageUploadFailure = Intent("com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_LINKED_FILES_UPLOAD_FAILURE_ACTION")
            imageUploadFailure.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", ioEx.localizedMessage)
            LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(imageUploadFailure)
        }
        catch (ue: UnauthorizedException) {
            // Retries once with a refreshed token. After that, a further UnauthorizedException
            // broadcasts a failure.
            if (!hasRefrehed) {
                val token: String?
                try {
                    // The recursive call passes the new token, which sets hasRefrehed. A second
                    // UnauthorizedException there therefore lands in the else branch instead of
                    // recursing again. A null refresh response fails the !! and is reported by the
                    // catch below.
                    token = refreshTokenUpdateLocalSettings()
                    beginDownload(linkedFileId, cloudId, token!!)
                } catch (ex: Exception) {
                    val imageUploadFailure = Intent("com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_LINKED_FILES_UPLOAD_FAILURE_ACTION")
                    imageUploadFailure.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", ex.localizedMessage)
                    LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(imageUploadFailure)
                }

            } else {
                val imageUploadFailure = Intent("com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_LINKED_FILES_UPLOAD_FAILURE_ACTION")
                imageUploadFailure.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", ue.localizedMessage)
                LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(imageUploadFailure)
            }
        }
        catch (nf : NotFound404Exception)
        {
            // A 404, a timeout and a server error each end the download with the same failure
            // action and the exception's message, with no retry.
            val imageUploadFailure = Intent("com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_LINKED_FILES_UPLOAD_FAILURE_ACTION")
            imageUploadFailure.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", nf.localizedMessage)
            LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(imageUploadFailure)
        }
        catch (e: TimeoutException) {
            val downloadFailure = Intent("com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_LINKED_FILES_UPLOAD_FAILURE_ACTION")
            downloadFailure.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
            LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(downloadFailure)
        }
        catch (e: ServerException) {
            val downloadFailure = Intent("com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_LINKED_FILES_UPLOAD_FAILURE_ACTION")
            downloadFailure.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
            LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(downloadFailure)
        }

    }

    /**
     * The upload runs only when the stored settings, their Box data and its cloudFileBasePath are
     * all present. Otherwise nothing is uploaded, the record is not touched and no broadcast is
     * sent.
     */
    private fun beginUpload(filePath: String, linkedFileId: String?) {
        val file = File(filePath)

        val settings = CloudConnectionPref.getCloudConnectionData(applicationContext)

        var oneDriveFileUploadedResponseModel: BoxFile.Info? = null

        if (settings != null) {
            val boxData = settings.boxData
            if (boxData != null) {
                val cloudFileBasePath = boxData.cloudFileBasePath
                if (cloudFileBasePath != null) {
                    // cloudFileBasePath is used as the Box folder id. Passing false leaves one
                    // refresh-and-retry available.
                    oneDriveFileUploadedResponseModel = uploadFileToBoxServer(getAccessToken(settings), file, cloudFileBasePath, false)
                }
            }
        }

        if (oneDriveFileUploadedResponseModel != null) {
            updateCoreServer(oneDriveFileUploadedResponseModel, linkedFileId)
        }
    }

    /**
     * Copies the Box file id and name onto the local linked-file record, saves it, and only then
     * starts the upload sync for that id. If no record exists for linkedFileId, the !! on update
     * throws, and onHandleIntent reports the failure with a broadcast.
     */
    private fun updateCoreServer(oneDriveFileUploadedResponseModel: BoxFile.Info, linkedFileId: String?) {
        val fileName = oneDriveFileUploadedResponseModel.name
        val id = oneDriveFileUploadedResponseModel.getID()

        val linkedFile = LinkedFileCRUD.get(applicationContext, linkedFileId)

        if (linkedFile != null)
        {
            linkedFile.cloudStorage_ID = id
        }

        if (linkedFile != null)
        {
            // fileURL receives the name Box reports for the uploaded file.
            linkedFile.fileURL = fileName
        }

        LinkedFileCRUD.update(applicationContext, linkedFile!!)

        LinkedFilesSyncUploadIntentService.startActionInsert(applicationContext, null, null, null, null, linkedFileId)
    }


    companion object {

        private const val BOX_UPLOAD_URL = "https://upload.box.com/api/2.0/files/content"
        private const val BOX_DOWNLOAD_URL = "https://api.box.com/2.0/files/"

        private const val ACTION_UPLOAD = "com.jalvovex.core.ui.documents.action.ACTION_UPLOAD"
        private const val ACTION_DOWNLOAD = "com.jalvovex.core.ui.documents.action.ACTION_DOWNLOAD"

        fun startUpload(context: Context, path: String, linkedFileId: String) {
            val intent = Intent(context, BoxCloudIntentService::class.java)
            intent.action = ACTION_UPLOAD
            intent.putExtra("com.jalvovex.core.ui.KEY_PATH", path)
            intent.putExtra("com.jalvovex.core.ui.KEY_GUID", linkedFileId)
            context.startService(intent)
        }

        /**
         * The names cross here. fileName goes under KEY_GUID and becomes the cache file name,
         * while linkedFileId goes under KEY_CLOUDID and becomes the Box file id in the download
         * URL.
         */
        fun startDownload(context: Context, fileName: String, linkedFileId: String) {
            val intent = Intent(context, BoxCloudIntentService::class.java)
            intent.action = ACTION_DOWNLOAD
            intent.putExtra("com.jalvovex.core.ui.KEY_GUID", fileName)
            intent.putExtra("com.jalvovex.core.ui.KEY_CLOUDID", linkedFileId)
            context.startService(intent)
        }
    }

    /**
     * On a Box 409 or 401, this refreshes the token and retries once. On the second failure it
     * throws an IOException. Other status codes rethrow the exception. An exception that isn't a
     * BoxAPIException fails the cast and propagates.
     */
    @Throws(BoxAPIException::class, IOException::class)
    private fun uploadFileToBoxServer(
        accessToken: String, fileToBeUploaded: File, cloudBasePath: String, hasRefreshedToken: Boolean): BoxFile.Info? {
        var boxFileInfo: BoxFile.Info? = null
        try {
            val boxAPIConnection = BoxAPIConnection(accessToken)
            val folder = BoxFolder(boxAPIConnection, cloudBasePath)
            val stream = FileInputStream(fileToBeUploaded)
            // The file is uploaded under its local name. boxFileInfo is set before the shared link
            // is created.
            val info = folder.uploadFile(stream, fileToBeUploaded.name)
            boxFileInfo = info
            //create a temp url
            createTempUrl(boxAPIConnection, info)
            stream.close()
        } catch (e: Exception) {
            val statusCode = (e as BoxAPIException).responseCode
            when (statusCode) {
                409 -> if (!hasRefreshedToken) {
                    val accToken = refreshTokenUpdateLocalSettings()
                    // The retry passes true, so a 409 or 401 inside it throws an IOException
                    // instead of recursing. Its result becomes the return value.
                    boxFileInfo = uploadFileToBoxServer(accToken!!, fileToBeUploaded, cloudBasePath, true)
                } else {
                    throw IOException("Item with the same name already exists")
                }
                401 -> if (!hasRefreshedToken) {
                    val accToken = refreshTokenUpdateLocalSettings()
                    boxFileInfo = uploadFileToBoxServer(accToken!!, fileToBeUploaded, cloudBasePath, true)
                } else {
                    throw IOException("Can't Upload at the movement, try again later.")
                }
                else -> throw e
            }
        }

        return boxFileInfo
    }

    /**
     * Creates a shared link on the uploaded file, limited to collaborators and allowing download
     * and preview. The null argument sets no unshare date.
     */
    private fun createTempUrl(boxAPIConnection: BoxAPIConnection, newFileInfo: BoxFile.Info) {
        val permissions = BoxSharedLink.Permissions()
        permissions.setCanDownload(true)
        permissions.setCanPreview(true)

        val boxFile = BoxFile(boxAPIConnection, newFileInfo.getID())
        boxFile.createSharedLink(BoxSharedLink.Access.COLLABORATORS, null, permissions)

    }

    /**
     * Parses the JSON into AccessToken with Jackson. On a parse or IO error it prints the stack
     * trace and returns null, and the !! in getAccessToken then throws.
     */
    private fun getAccessTokenObject(accessToken: String): AccessToken? {
        val mapper = ObjectMapper()
        var accTkObj: AccessToken? = null

        val accTk: String = accessToken

        try {
            accTkObj = mapper.readValue(accTk, AccessToken::class.java)
        } catch (e: JsonProcessingException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        return accTkObj
    }

    /**
     * The stored token is JSON that was itself stored as a string. So every backslash, the quotes
     * around the inner object and any line breaks are removed. Step by step, "{\"a\":1}" becomes
     * "{"a":1}", then {"a":1}" and finally {"a":1}. CRLF pairs are removed before single newlines.
     */
    private fun unStringifyJson(data: CloudConnectionMetaData): String {
        val accessToken = data.boxData.accessToken

        return accessToken.replace("\\", "")
                .replace("\"{", "{")
                .replace("}\"", "}")
                .replace("\r\n", "")
                .replace("\n", "")
    }

    /**
     * Asks the core server for a fresh Box token for this storage type. It returns the response
     * with newlines removed, or null when the response is not a String. The stored defaultStorage
     * must carry a ThirdPartySetting_ID, or the !! throws before any request is made.
     */
    private fun refreshTokenUpdateLocalSettings(): String? {
        val mapper = ObjectMapper()
        var coreAuth = java.util.LinkedHashMap<String, String>()

        coreAuth["Type"] = Enums.ThirdPartySettings.Box.code.toString()

        val cloudConnectionMetaData = CloudConnectionPref.getCloudConnectionData(applicationContext)
        val thirdPartySettings_ID = cloudConnectionMetaData?.defaultStorage?.getThirdPartySetting_ID()
        coreAuth["ThirdPartySetting_ID"] = thirdPartySettings_ID!!

        try {
            var content = mapper.writeValueAsString(coreAuth)
        } catch (e: JsonProcessingException) {
            e.printStackTrace()
        }

        // The storage type is sent as the Box code from Enums in the query string.
        val fullUrl = AuthenticationUtils.getCoreBaseUrl(applicationContext, false) + "/api//LinkedFiles/RefreshTokenSettings?storageType=" + Enums.ThirdPartySettings.Box.code
        val coreNetworkUtils = CoreNetworkUtils()

        val response = coreNetworkUtils.post(fullUrl, applicationContext, null, Enums.ThirdPartySettings::class.java, "GET", false, true, null) as? String

        return response?.replace("\n", "")
    }

    /**
     * Pulls the access_token out of the stored Box token JSON. A null settings object or an
     * unparsable token throws through !!. beginDownload catches that as a generic Exception, while
     * on the upload path onHandleIntent catches it.
     */
    private fun getAccessToken(cloudConnectionMetaData: CloudConnectionMetaData?): String {
        val accessTokenObject = getAccessTokenObject(unStringifyJson(cloudConnectionMetaData!!))
        return accessTokenObject!!.getAccessTokenInfo().getAccess_token()
    }
}
