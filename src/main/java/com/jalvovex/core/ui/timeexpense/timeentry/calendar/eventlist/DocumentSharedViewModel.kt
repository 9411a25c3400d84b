/*
 * Starts cloud uploads for the files listed in keyValueModels and reports the outcome to observers
 * through the finish and exception LiveData. A caller fills keyValueModels and then calls
 * uploadDocument. That call first registers a local broadcast receiver, then starts one upload
 * service per usable entry, picking the service from the saved default storage type. The receiver
 * turns success and failure broadcasts into LiveData posts. onCleared unregisters the last
 * receiver, using the manager stored at registration.
 */
package com.jalvovex.core.ui.timeexpense.timeentry.calendar.eventlist

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.jalvovex.core.global.CloudConnectionPref
import com.jalvovex.core.global.Enums
import com.jalvovex.core.model.KeyValueModel
import com.jalvovex.core.poseidon.storage.crud.LinkedFileCRUD
import com.jalvovex.core.poseidon.sync.broadcastreceivers.BroadcastUtils
import com.jalvovex.core.ui.documents.aws.AWSCloudIntentService
import com.jalvovex.core.ui.documents.box.BoxCloudIntentService
import com.jalvovex.core.ui.documents.dropbox.DropBoxCloudCloudIntentService
import com.jalvovex.core.ui.documents.googledrive.GoogleCloudCloudIntentService
import com.jalvovex.core.ui.documents.onedrive.OneDriveCloudIntentService
import com.jalvovex.core.ui.documents.util.Util
import java.io.File
import java.net.URISyntaxException

class DocumentSharedViewModel : ViewModel() {

    /**
     * Starts as an empty list, not null, so the non-null reads in uploadDocument hold unless a
     * caller sets the value to null. In each entry the key is looked up with LinkedFileCRUD.get
     * and the value is used as a local file path.
     */
    var keyValueModels = MutableLiveData<ArrayList<KeyValueModel>>().apply {
        value = arrayListOf()
    }

    /**
     * Lazily created; the receiver posts to it with postValue, so posting does not depend on the
     * calling thread.
     */
    val finish: MutableLiveData<Boolean> by lazy { MutableLiveData() }
    val exception: MutableLiveData<String> by lazy { MutableLiveData() }

    /**
     * Both fields are kept so that a later uploadDocument call or onCleared can unregister the
     * receiver without needing a Context.
     */
    private var registeredReceiver: BroadcastReceiver? = null
    private var localBroadcastManager: LocalBroadcastManager? = null

    fun uploadDocument(applicationContext: Context) {

        val linkedFilesDetailEditBroadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // The started action is matched but its branch is empty, so it changes neither
                // LiveData.
                when (intent.action) {
                    "com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_DOCUMENT_UPLOAD_STARTED_ACTION" -> {

                    }
                    "com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_DOCUMENT_UPLOAD_SUCCESS_ACTION" -> {
                        // Posts true on every success broadcast received, so observers may see it
                        // once per uploaded file rather than once per batch.
                        finish.postValue(true)
                    }
                    "com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_LINKED_FILES_UPLOAD_FAILURE_ACTION" -> {
                        // The message is read from an extra whose key is the failure action string
                        // itself; if that extra is absent, getStringExtra returns null and null is
                        // posted.
                        val errorMessage = intent.getStringExtra("com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_LINKED_FILES_UPLOAD_FAILURE_ACTION")
                        exception.postValue(errorMessage)
                    }
                }
            }
        }

        // Register for the particular broadcast based on ACTION string
        val filter = BroadcastUtils.buildIntentFilter(
            arrayListOf(
                "com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_DOCUMENT_UPLOAD_STARTED_ACTION",
                "com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_DOCUMENT_UPLOAD_SUCCESS_ACTION",
                "com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_LINKED_FILES_UPLOAD_FAILURE_ACTION",
            )
        )
        // Registered before any upload starts so broadcasts sent early in an upload are not
        // missed; each call replaces the receiver registered by the previous call.
        val broadcastManager = LocalBroadcastManager.getInstance(applicationContext)
        registeredReceiver?.let { broadcastManager.unregisterReceiver(it) }
        broadcastManager.registerReceiver(linkedFilesDetailEditBroadcastReceiver, filter)
        registeredReceiver = linkedFilesDetailEditBroadcastReceiver
        localBroadcastManager = broadcastManager

        // Entries whose key is null or empty are skipped. The ignoreCase comparison against ""
        // only matches the empty string.
        if (keyValueModels.value!!.size > 0) {
            for (key in keyValueModels.value!!) {
                if (key.key != null && !key.key.equals("", ignoreCase = true)) {
                    // The stored path becomes a file URI here, and Util.getPath turns it back into
                    // the path each upload service receives.
                    val uri = Uri.fromFile(File(key.value))
                    try {
                        // Connection settings are read again for every entry. A null storage type
                        // falls through to the AWS upload in the else branch below.
                        val cloudConnection = CloudConnectionPref.getCloudConnectionData(applicationContext)
                        if (cloudConnection.defaultStorage.type != null) {
                            val thirdPartySettings = Enums.ThirdPartySettings.fromCode(cloudConnection.defaultStorage.type!!)
                            when (thirdPartySettings) {
                                // Only this branch uses a safe call, so a missing linked file
                                // passes a null ID. The other branches use !!, which throws
                                // NullPointerException; the catch below does not handle that
                                // exception, so it ends the loop.
                                Enums.ThirdPartySettings.AWSS3 -> AWSCloudIntentService.startUpload(
                                    applicationContext, Util.getPath(uri, applicationContext),
                                    LinkedFileCRUD.get(applicationContext, key.key)?.linkedFile_ID, null
                                )
                                Enums.ThirdPartySettings.GoogleDrive -> GoogleCloudCloudIntentService.startUpload(
                                    applicationContext, Util.getPath(uri, applicationContext),
                                    LinkedFileCRUD.get(applicationContext, key.key)!!.linkedFile_ID, null
                                )
                                Enums.ThirdPartySettings.Dropbox -> DropBoxCloudCloudIntentService.startUpload(
                                    applicationContext, Util.getPath(uri, applicationContext),
                                    LinkedFileCRUD.get(applicationContext, key.key)!!.linkedFile_ID, null
                                )
                                Enums.ThirdPartySettings.OneDrive -> OneDriveCloudIntentService.startUpload(
                                    applicationContext, Util.getPath(uri, applicationContext),
                                    LinkedFileCRUD.get(applicationContext, key.key)!!.linkedFile_ID
                                )
                                // For Box, two uploads of the same file are started, one to Box
                                // and one to AWS.
                                Enums.ThirdPartySettings.Box -> {
                                    BoxCloudIntentService.startUpload(
                                        applicationContext, Util.getPath(
                                            uri, applicationContext
                                        ), LinkedFileCRUD.get(applicationContext, key.key)!!.linkedFile_ID
                                    )
                                    AWSCloudIntentService.startUpload(
                                        applicationContext, Util.getPath(uri, applicationContext),
                                        LinkedFileCRUD.get(applicationContext, key.key)!!.linkedFile_ID, null
                                    )
                                }
                                else -> {
                                    // Any storage type not matched above uploads to AWS.
                                    AWSCloudIntentService.startUpload(
                                        applicationContext, Util.getPath(uri, applicationContext),
                                        LinkedFileCRUD.get(applicationContext, key.key)!!.linkedFile_ID, null
                                    )
                                }
                            }
                        } else {

                            AWSCloudIntentService.startUpload(
                                applicationContext, Util.getPath(uri, applicationContext),
                                LinkedFileCRUD.get(applicationContext, key.key)!!.linkedFile_ID, null
                            )
                        }
                    } catch (e: URISyntaxException) {
                        // Only URISyntaxException is caught; its stack trace is printed and the
                        // loop moves on to the next entry.
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    override fun onCleared() {
        // The safe calls cover the case where uploadDocument was never called, because both fields
        // are still null then.
        registeredReceiver?.let { localBroadcastManager?.unregisterReceiver(it) }
        registeredReceiver = null
        super.onCleared()
    }
}
