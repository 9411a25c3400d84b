/*
 * Runs linked-file sync work on the server in a background IntentService: inserting a stored file
 * record, posting a message attachment, updating an existing file, or deleting a batch of files.
 * Companion start methods build an Intent with an action and extras, may store a calling screen as
 * the static error and success listener, and start the service. onHandleIntent reads the action
 * and hands the model to one private handler, which calls CoreNetworkUtils.post against the core
 * base URL and writes the server's result back through LinkedFileCRUD. Progress and outcome go out
 * as LocalBroadcastManager broadcasts (started, success, failure) and, for update and delete,
 * through the static listeners. After each success a cloud-connection data fetch is started on
 * LinkedFilesPageSyncIntentService.
 */
package com.jalvovex.core.poseidon.sync.uploadsync

import android.app.IntentService
import android.content.Context
import android.content.Intent
import android.media.DeniedByServerException
import android.os.Parcelable

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.jalvovex.core.R
import com.jalvovex.core.global.URLUtils
import com.jalvovex.core.model.DeleteBatchEntitiesResponseModel
import com.jalvovex.core.model.DeleteBatchEntityListModel
import com.jalvovex.core.model.LinkedFileModel
import com.jalvovex.core.model.exceptions.ExpectationFailedException
import com.jalvovex.core.model.exceptions.IOGeneralException
import com.jalvovex.core.model.exceptions.NotFound404Exception
import com.jalvovex.core.model.exceptions.ServerException
import com.jalvovex.core.model.exceptions.TimeoutException
import com.jalvovex.core.model.exceptions.UnauthorizedException
import com.jalvovex.core.poseidon.http.CoreNetworkUtils
import com.jalvovex.core.poseidon.storage.crud.LinkedFileCRUD
import com.jalvovex.core.poseidon.sync.pagedsync.LinkedFilesPageSyncIntentService
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils
import com.jalvovex.core.ui.documents.LinkedFilesDetailEditActivity
import com.jalvovex.core.ui.documents.LinkedFilesListViewFragment
import com.jalvovex.core.ui.timeexpense.expenselog.edit.ExpenseLogEditActivity
import com.jalvovex.core.ui.timeexpense.timeentry.edit.TimeEntryEditActivity
import com.jalvovex.core.ui.timeexpense.timer.edit.TimerEditActivity
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.node.ObjectNode

import java.io.IOException

/**
 * IntentService queues incoming intents and handles them one at a time on a single worker thread,
 * so two uploads never run at once inside this service; the string passed in names that worker
 * thread.
 */
class LinkedFilesSyncUploadIntentService : IntentService("LinkedFilesSyncUploadIntentService") {

    /**
     * A null intent does nothing. The model, guid and shareable link are read for every action,
     * and the link is copied onto the intent's model before dispatch, so the update and message
     * paths send it along; the insert path reloads its record and sets the link again.
     */
    override fun onHandleIntent(intent: Intent?) {
        intent?.let {
            // Null when the start call put no model or a non-Parcelable one; the batch-delete path
            // never reads it.
            val model: LinkedFileModel? = it.getParcelableExtra(KEY_MODEL)
            val guid = it.getStringExtra(KEY_GUID)
            val sherableLink = it.getStringExtra(SHAREABLE_LINK)
            model?.shareableLink=sherableLink
            // An intent with no action throws NullPointerException here, outside every try block
            // below.
            val action = it.action!!
            when {
                // Action names are compared ignoring case. The insert path does not use the
                // intent's model: it reloads the record from the local store by guid, so
                // startActionInsert needs the record already saved locally under linkedFileId.
                action.equals(ACTION_NEW, ignoreCase = true) -> {
                    try {

                        // If this returns null, handleActionInsert does nothing and the success
                        // broadcast below is still sent.
                        val insertModel=LinkedFileCRUD.get(applicationContext,guid)
                        insertModel?.shareableLink=sherableLink
                        // Receivers read the progress text under the result-message key.
                        val intent = Intent(BROADCAST_DOCUMENT_UPLOAD_STARTED_ACTION)
                        intent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE","Uploading document")
                        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)

                        // The success steps below run only if the insert returns without throwing.
                        handleActionInsert(insertModel)

                        val intent2 = Intent(BROADCAST_DOCUMENT_UPLOAD_SUCCESS_ACTION)
                        // The refresh is started before the success broadcast goes out.
                        LinkedFilesPageSyncIntentService.startActionGetCloudConnectionData(applicationContext)
                        intent2.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE","File uploaded successfully.")
                        LocalBroadcastManager.getInstance(this).sendBroadcast(intent2)

                    } catch (ioe: IOGeneralException) {
                        // In the insert and message paths the failure text is stored under the
                        // failure action string as the extra key, while the update and delete
                        // paths store it under the result-message key, so a receiver must read
                        // whichever key matches the path it listens for. Only the listed exception
                        // types are caught here; any other one leaves onHandleIntent.
                        ioe.printStackTrace()
                        val intent = Intent(BROADCAST_LINKED_FILES_UPLOAD_FAILURE_ACTION)
                       intent.putExtra(BROADCAST_LINKED_FILES_UPLOAD_FAILURE_ACTION,ioe.localizedMessage)
                        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
                    } catch (ioe: UnauthorizedException) {
                        ioe.printStackTrace()
                        val intent = Intent(BROADCAST_LINKED_FILES_UPLOAD_FAILURE_ACTION)
                        intent.putExtra(BROADCAST_LINKED_FILES_UPLOAD_FAILURE_ACTION,ioe.localizedMessage)
                        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
                    } catch (ioe: NotFound404Exception) {
                        ioe.printStackTrace()
                        val intent = Intent(BROADCAST_LINKED_FILES_UPLOAD_FAILURE_ACTION)
                        intent.putExtra(BROADCAST_LINKED_FILES_UPLOAD_FAILURE_ACTION,ioe.localizedMessage)
                        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
                    } catch (ioe: ServerException) {
                        ioe.printStackTrace()
                        val intent = Intent(BROADCAST_LINKED_FILES_UPLOAD_FAILURE_ACTION)
                        intent.putExtra(BROADCAST_LINKED_FILES_UPLOAD_FAILURE_ACTION,ioe.localizedMessage)
                        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
                    } catch (ioe: TimeoutException) {
                        ioe.printStackTrace()
                        val intent = Intent(BROADCAST_LINKED_FILES_UPLOAD_FAILURE_ACTION)
                        intent.putExtra(BROADCAST_LINKED_FILES_UPLOAD_FAILURE_ACTION,ioe.localizedMessage)
                        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
                    } catch (ioe: DeniedByServerException) {

                        val intent = Intent(BROADCAST_LINKED_FILES_UPLOAD_FAILURE_ACTION)
                        intent.putExtra(BROADCAST_LINKED_FILES_UPLOAD_FAILURE_ACTION,ioe.localizedMessage)
                        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
                        ioe.printStackTrace()
                    }
                    catch (ioe: ExpectationFailedException) {
                        val intent = Intent(BROADCAST_LINKED_FILES_UPLOAD_FAILURE_ACTION)
                        intent.putExtra(BROADCAST_LINKED_FILES_UPLOAD_FAILURE_ACTION,ioe.localizedMessage)
                        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
                        ioe.printStackTrace()
                    }
                }

                // The update path uses the model from the intent, notifies the static listeners as
                // well as broadcasting, and ends with a catch-all, so any failure in
                // handleActionUpdate is reported, including a null model or a missing local row.
                action.equals(ACTION_UPDATE, ignoreCase = true) -> {
                    try {
                        val intent = Intent(BROADCAST_DOCUMENT_UPLOAD_STARTED_ACTION)
                        intent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE","Updating document")
                        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
                        handleActionUpdate(model)
                        // The listener hears of success before the broadcast does; it is called on
                        // this worker thread.
                        sucessListener?.onDocumentSucessOccurred("Document uploaded successfully")
                        val intent2 = Intent(BROADCAST_DOCUMENT_UPLOAD_SUCCESS_ACTION)
                        LinkedFilesPageSyncIntentService.startActionGetCloudConnectionData(applicationContext)
                        // The model is non-null here, because handleActionUpdate has already
                        // dereferenced it with !!.
                        intent2.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE","${model?.fileName} updated successfully")
                        LocalBroadcastManager.getInstance(this).sendBroadcast(intent2)
                    } catch (ioe: IOGeneralException) {
                        ioe.printStackTrace()
                        errorListener?.onDocumentUploadErrorOccurred(ioe.localizedMessage)

                        val intent = Intent(BROADCAST_LINKED_FILES_UPLOAD_FAILURE_ACTION)
                        intent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE",ioe.localizedMessage)
                        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
                    } catch (ioe: UnauthorizedException) {
                        ioe.printStackTrace()
                        errorListener?.onDocumentUploadErrorOccurred(ioe.localizedMessage)

                        val intent = Intent(BROADCAST_LINKED_FILES_UPLOAD_FAILURE_ACTION)
                        intent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE",ioe.localizedMessage)
                        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
                    } catch (ioe: NotFound404Exception) {
                        // A 404 reaches only the error listener; no failure broadcast is sent for
                        // it, so broadcast receivers get neither success nor failure in this case.
                        ioe.printStackTrace()
                        errorListener?.onDocumentUploadErrorOccurred(ioe.localizedMessage)
                    } catch (ioe: ServerException) {
                        ioe.printStackTrace()
                        errorListener?.onDocumentUploadErrorOccurred(ioe.localizedMessage)

                        val intent = Intent(BROADCAST_LINKED_FILES_UPLOAD_FAILURE_ACTION)
                        intent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE",ioe.localizedMessage)
                        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
                    } catch (ioe: TimeoutException) {
                        ioe.printStackTrace()
                        errorListener?.onDocumentUploadErrorOccurred(ioe.localizedMessage)

                        val intent = Intent(BROADCAST_LINKED_FILES_UPLOAD_FAILURE_ACTION)
                        intent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE",ioe.localizedMessage)
                        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
                    } catch (ioe: Exception) {
                        ioe.printStackTrace()
                        errorListener?.onDocumentUploadErrorOccurred(ioe.localizedMessage)

                        val intent = Intent(BROADCAST_LINKED_FILES_UPLOAD_FAILURE_ACTION)
                        intent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE",ioe.localizedMessage)
                        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
                    }
                }

                // Unlike the insert path, this uses the intent's own model and, on success, stores
                // the server's returned record as a new local row.
                action.equals(ACTION_NEW_MSG, ignoreCase = true) -> {
                    try {
                        val intent = Intent(BROADCAST_DOCUMENT_UPLOAD_STARTED_ACTION)
                        intent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE","Uploading document")
                        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)

                        handleActionInsertMessage(model)

                        val intent2 = Intent(BROADCAST_DOCUMENT_UPLOAD_SUCCESS_ACTION)
                        LinkedFilesPageSyncIntentService.startActionGetCloudConnectionData(applicationContext)
                        intent2.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE","File uploaded successfully.")
                        LocalBroadcastManager.getInstance(this).sendBroadcast(intent2)

                    } catch (ioe: IOGeneralException) {
                        ioe.printStackTrace()
                        val intent = Intent(BROADCAST_LINKED_FILES_UPLOAD_FAILURE_ACTION)
                        intent.putExtra(BROADCAST_LINKED_FILES_UPLOAD_FAILURE_ACTION,ioe.localizedMessage)
                        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
                    } catch (ioe: UnauthorizedException) {
                        ioe.printStackTrace()
                        val intent = Intent(BROADCAST_LINKED_FILES_UPLOAD_FAILURE_ACTION)
                        intent.putExtra(BROADCAST_LINKED_FILES_UPLOAD_FAILURE_ACTION,ioe.localizedMessage)
                        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
                    } catch (ioe: NotFound404Exception) {
                        ioe.printStackTrace()
                        val intent = Intent(BROADCAST_LINKED_FILES_UPLOAD_FAILURE_ACTION)
                        intent.putExtra(BROADCAST_LINKED_FILES_UPLOAD_FAILURE_ACTION,ioe.localizedMessage)
                        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
                    } catch (ioe: ServerException) {
                        ioe.printStackTrace()
                        val intent = Intent(BROADCAST_LINKED_FILES_UPLOAD_FAILURE_ACTION)
                        intent.putExtra(BROADCAST_LINKED_FILES_UPLOAD_FAILURE_ACTION,ioe.localizedMessage)
                        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
                    } catch (ioe: TimeoutException) {
                        ioe.printStackTrace()
                        val intent = Intent(BROADCAST_LINKED_FILES_UPLOAD_FAILURE_ACTION)
                        intent.putExtra(BROADCAST_LINKED_FILES_UPLOAD_FAILURE_ACTION,ioe.localizedMessage)
                        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
                    } catch (ioe: DeniedByServerException) {

                        val intent = Intent(BROADCAST_LINKED_FILES_UPLOAD_FAILURE_ACTION)
                        intent.putExtra(BROADCAST_LINKED_FILES_UPLOAD_FAILURE_ACTION,ioe.localizedMessage)
                        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
                        ioe.printStackTrace()
                    }
                    catch (ioe: ExpectationFailedException) {
                        val intent = Intent(BROADCAST_LINKED_FILES_UPLOAD_FAILURE_ACTION)
                        intent.putExtra(BROADCAST_LINKED_FILES_UPLOAD_FAILURE_ACTION,ioe.localizedMessage)
                        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
                        ioe.printStackTrace()
                    }
                }

                else -> {
                    try {
                        // The batch-delete path reads its list under the shared models key and
                        // handles ACTION_DELETE and any other action string that matched none of
                        // the branches above.
                        var mod =it.getParcelableArrayListExtra<LinkedFileModel>("com.jalvovex.core.ui.KEY_MODELS")
                        handleActionBatchDelete(mod)
                        // By this point handleActionBatchDelete has already told the listener once
                        // per group, so with two groups the listener gets two "Deleted
                        // Successfully" messages and then this one.
                        sucessListener?.onDocumentSucessOccurred("Document deleted successfully")
                        val intent2 = Intent(BROADCAST_DOCUMENT_UPLOAD_SUCCESS_ACTION)
                        LinkedFilesPageSyncIntentService.startActionGetCloudConnectionData(applicationContext)
                        // The message begins with a space and names no file.
                        intent2.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE"," deleted successfully.")
                        LocalBroadcastManager.getInstance(this).sendBroadcast(intent2)
                    } catch (ioe: IOGeneralException) {
                        ioe.printStackTrace()
                        errorListener?.onDocumentUploadErrorOccurred(ioe.localizedMessage)

                        val intent = Intent(BROADCAST_LINKED_FILES_UPLOAD_FAILURE_ACTION)
                        intent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE",ioe.localizedMessage)
                        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
                    } catch (ioe: UnauthorizedException) {
                        ioe.printStackTrace()
                        errorListener?.onDocumentUploadErrorOccurred(ioe.localizedMessage)

                        val intent = Intent(BROADCAST_LINKED_FILES_UPLOAD_FAILURE_ACTION)
                        intent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE",ioe.localizedMessage)
                        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
                    } catch (ioe: NotFound404Exception) {
                        ioe.printStackTrace()
                        errorListener?.onDocumentUploadErrorOccurred(ioe.localizedMessage)

                        val intent = Intent(BROADCAST_LINKED_FILES_UPLOAD_FAILURE_ACTION)
                        intent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE",ioe.localizedMessage)
                        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
                    } catch (ioe: ServerException) {
                        ioe.printStackTrace()
                        errorListener?.onDocumentUploadErrorOccurred(ioe.localizedMessage)

                        val intent = Intent(BROADCAST_LINKED_FILES_UPLOAD_FAILURE_ACTION)
                        intent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE",ioe.localizedMessage)
                        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
                    } catch (ioe: TimeoutException) {
                        ioe.printStackTrace()
                        errorListener?.onDocumentUploadErrorOccurred(ioe.localizedMessage)

                        val intent = Intent(BROADCAST_LINKED_FILES_UPLOAD_FAILURE_ACTION)
                        intent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE",ioe.localizedMessage)
                        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
                    } catch (ioe: DeniedByServerException) {
                        ioe.printStackTrace()
                        errorListener?.onDocumentUploadErrorOccurred(ioe.localizedMessage)

                        val intent = Intent(BROADCAST_LINKED_FILES_UPLOAD_FAILURE_ACTION)
                        intent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE",ioe.localizedMessage)
                        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
                    }
                    catch (ioe: ExpectationFailedException) {
                        ioe.printStackTrace()
                        errorListener?.onDocumentUploadErrorOccurred(ioe.localizedMessage)

                        val intent = Intent(BROADCAST_LINKED_FILES_UPLOAD_FAILURE_ACTION)
                        intent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE",ioe.localizedMessage)
                        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
                    }
                }
            }
        }
    }

    /**
     * A null model sends nothing. Otherwise the model is serialized with nulls left out, POSTed to
     * PostLinkedFile, and a non-null reply, cast to LinkedFileModel, replaces the matching local
     * row so it holds the server's copy.
     */
    private fun handleActionInsert(model: LinkedFileModel?) {
        var mapper = ObjectMapper()
        mapper = mapper.setSerializationInclusion(JsonInclude.Include.NON_NULL)
        when (model) {
            null -> {
            }
            else -> {
                var cLog: LinkedFileModel? ;
                cLog= CoreNetworkUtils().post(AuthenticationUtils.getCoreBaseUrl(applicationContext,false) + "/api//LinkedFiles/PostLinkedFile/",applicationContext,  createJsonFromDb(applicationContext,model,"POST"), LinkedFileModel::class.java, "POST",false,false,null) as (LinkedFileModel?)

                if (cLog != null ){
                    LinkedFileCRUD.update(applicationContext,cLog)}
            }
        }
    }

    /**
     * Same request as handleActionInsert; the only difference is that the server's reply is
     * inserted as a new local row rather than updating an existing one.
     */
    private fun handleActionInsertMessage(model: LinkedFileModel?) {
        var mapper = ObjectMapper()
        mapper = mapper.setSerializationInclusion(JsonInclude.Include.NON_NULL)
        when (model) {
            null -> {
            }
            else -> {
                var cLog: LinkedFileModel? ;
                cLog= CoreNetworkUtils().post(AuthenticationUtils.getCoreBaseUrl(applicationContext,false) + "/api//LinkedFiles/PostLinkedFile/",applicationContext,  createJsonFromDb(applicationContext,model,"POST"), LinkedFileModel::class.java, "POST",false,false,null) as (LinkedFileModel?)

                if (cLog != null ){
                    LinkedFileCRUD.insert(applicationContext,cLog)}
            }
        }
    }
    /**
     * Serializes the model for a request body. POST leaves null properties out, PUT writes every
     * property including nulls, and any other requestType keeps the mapper's default inclusion. A
     * serialization failure is printed and swallowed, and null is returned.
     */
    fun createJsonFromDb(mContext: Context, model: LinkedFileModel?, requestType: String): String? {

        var mapper: ObjectMapper = ObjectMapper()

        if (requestType == "POST") {
            mapper.setSerializationInclusion(JsonInclude.Include.NON_NULL)
        } // Ignore null values
        else if (requestType == "PUT") {
            mapper.setSerializationInclusion(JsonInclude.Include.ALWAYS)
        } // Pass all values, nulls also

        var jsonString: String? = null ;


        try {
            jsonString = mapper.writeValueAsString(model) ;
        } catch (e: JsonProcessingException) {
            e.printStackTrace()
        }

        return jsonString
    }

    /**
     * JSON property names whose local values win over the server copy when handleActionUpdate
     * builds its PUT body; by default only "Description". A name added here must match exactly the
     * property name in both the server JSON and the model's serialized form. Each service instance
     * holds its own list.
     */
    internal var LINKED_FILES_ELEMENTS_TOUCHED_IN_UI = arrayListOf<String>("Description")

    /**
     * Steps: load the local row by the model's id, GET the server copy as a JSON tree, refresh the
     * local row if the server's LastUpdated text differs, overwrite the touched fields in the
     * server tree with the local values, PUT the result, and store the reply locally. A null model
     * throws NullPointerException at the next line.
     */
    private fun handleActionUpdate(model: LinkedFileModel?) {
        val newLinkedFileModel: LinkedFileModel?
        val dbLinkedFileModel: LinkedFileModel? = LinkedFileCRUD.get(applicationContext, model!!.linkedFile_ID)

        var mapper: ObjectMapper = ObjectMapper()

        val basicInfoJsonNode: JsonNode?
        try {
            // A missing local row makes the !! throw NullPointerException, which the caller's
            // catch-all reports. The cast expects post to return a JSON tree for this GET call.
            // Each rethrow below builds a new exception from the message alone, so the caller gets
            // the type and text but not the original stack; ServerException is passed on as is.
            basicInfoJsonNode = CoreNetworkUtils().post(AuthenticationUtils.getCoreBaseUrl(applicationContext,false) + "/api//LinkedFiles/GetLinkedFile/" + dbLinkedFileModel!!.linkedFile_ID, applicationContext, null, LinkedFileModel::class.java, "GET",true,false,null) as JsonNode?
        } catch (e: IOGeneralException) {
            throw IOGeneralException(e.message) // Re-throwing exception again
        } catch (e: UnauthorizedException) {
            throw UnauthorizedException(e.message) // Re-throwing exception again
        } catch (e: NotFound404Exception) {
            throw NotFound404Exception(e.message) // Re-throwing exception again
        } catch (e: ServerException) {
            throw e
        } catch (e: TimeoutException) {
            throw TimeoutException((e.message)) // Re-throwing exception again
        }

        if (basicInfoJsonNode == null) {
            // An empty GET reply stops the update before anything is written locally or sent.
            throw IOGeneralException(getString(R.string.record_not_found))
        }

        // Refresh the local record when the server copy is newer
        val jsonLastUpdatedNode: JsonNode? = basicInfoJsonNode!!.get("LastUpdated")
        // If LastUpdated is missing or not a string, the local refresh is skipped and the PUT
        // still goes ahead.
        if (jsonLastUpdatedNode != null && jsonLastUpdatedNode.isTextual) {
            val LINKED_FILES_LASTUPDATED_FROM_SERVER: String? = jsonLastUpdatedNode.asText()

            // The timestamps are compared as text for inequality only, not by order, so any
            // difference triggers the refresh.
            if (LINKED_FILES_LASTUPDATED_FROM_SERVER != null && dbLinkedFileModel!!.lastUpdated != LINKED_FILES_LASTUPDATED_FROM_SERVER) {
                try {
                    // A mapping failure is turned into a plain Exception, which only the caller's
                    // catch-all handles.
                    newLinkedFileModel = mapper.treeToValue(basicInfoJsonNode,
                        LinkedFileModel::class.java)
                } catch (jpe: JsonProcessingException) {
                    jpe.printStackTrace()
                    throw Exception(jpe.message)
                }

                // The local row now holds the server copy, but dbLinkedFileModel below is still
                // the snapshot read before this refresh.
                LinkedFileCRUD.update(applicationContext, newLinkedFileModel!!)
            }
        }

        // Post changes to server for fields listed in LINKED_FILES_ELEMENTS_TOUCHED_IN_UI
        val dbLinkedFileDocument: JsonNode? = mapper.valueToTree(dbLinkedFileModel)

        // Both trees must be JSON objects or the casts throw ClassCastException. If the local tree
        // has no property of that exact name, Jackson's replace stores a JSON null, so the server
        // field is sent as null.
        for (eachTouchedField: String in LINKED_FILES_ELEMENTS_TOUCHED_IN_UI) {
            (basicInfoJsonNode as ObjectNode).replace(eachTouchedField, (dbLinkedFileDocument as ObjectNode).get(eachTouchedField))
        }
        //  Posting to put call to ensure desired values are being saved
        var linkedFileJsonString: String? = null

        try {
            // This mapper has no inclusion setting, so nulls in the server tree are written as
            // they came.
            linkedFileJsonString = mapper.writeValueAsString(basicInfoJsonNode);

        } catch (jpe: JsonProcessingException) {
            jpe.printStackTrace()
            throw Exception(jpe.message)
        }
        var resposneObj: Any? = null

        try {
            // The merged server tree is sent back whole, not only the touched fields.
            resposneObj = CoreNetworkUtils().post(AuthenticationUtils.getCoreBaseUrl(applicationContext,false) + "/api//LinkedFiles/PutLinkedFile/", applicationContext, linkedFileJsonString, LinkedFileModel::class.java, "PUT",false,false,null)
        } catch (e: IOGeneralException) {
            throw IOGeneralException(e.message) // Re-throwing exception again
        } catch (e: UnauthorizedException) {
            throw UnauthorizedException(e.message) // Re-throwing exception again
        } catch (e: NotFound404Exception) {
            throw NotFound404Exception(e.message) // Re-throwing exception again
        } catch (e: ServerException) {
            throw e
        } catch (e: TimeoutException) {
            throw TimeoutException(e.message) // Re-throwing exception again
        }

        if (resposneObj == null) {
            // An empty PUT reply is reported with this message, and the local row keeps whatever
            // the refresh step left in it.
            throw IOGeneralException("Attachment has been deleted on server")
        }
        // A non-null reply of another type turns into null through as?, and the !! then throws
        // NullPointerException.
        LinkedFileCRUD.update(applicationContext, (resposneObj as? LinkedFileModel)!!)
    }

    /**
     * A null list sends nothing. Files are grouped by linkedRecord_ID and one PUT goes out per
     * group, carrying the group's file ids and the record id as referenceId. Example: f1 and f2 on
     * record R1 and f3 on R2 make two requests, R1 with [f1, f2] and R2 with [f3]. An empty list
     * makes no requests, yet the caller still reports success.
     */
    private fun handleActionBatchDelete(models: ArrayList<LinkedFileModel>?) {
        // One batch delete request per linked record
        val linkedFilesForm =models?.groupBy { it.linkedRecord_ID }
        if (linkedFilesForm != null) {
        for (Deleleteforms: List<LinkedFileModel> in linkedFilesForm.values) {

            // The request body is this model serialized, with the group's file ids in entityList.
            val listModel = DeleteBatchEntityListModel()
            val listModel1: ArrayList<String> = ArrayList<String>()
            for (i in Deleleteforms) {
                listModel1.add(i.linkedFile_ID)
            }
            listModel.entityList = listModel1

            val mapper = ObjectMapper()
            var jsonString: String = ""
            try {
                jsonString = mapper.writeValueAsString(listModel)
            } catch (e: IOException) {
                e.printStackTrace()
            }


            var obj: Array<DeleteBatchEntitiesResponseModel> = CoreNetworkUtils().post(
                AuthenticationUtils.getCoreBaseUrl(applicationContext,false)+"/api/" + "/LinkedFiles" + "/BatchDeleteLinkedFiles?" + "referenceId=" + Deleleteforms[0].linkedRecord_ID,
                applicationContext,
                jsonString,
                Array<DeleteBatchEntitiesResponseModel>::class.java,
                "PUT",false,false,null
            ) as Array<DeleteBatchEntitiesResponseModel>
            // Only the first element of the reply is checked. When its error is null, every id in
            // the group is removed locally; otherwise the exception stops the loop, and groups
            // already processed stay deleted both on the server and locally.
            if (obj[0].error == null) {

                sucessListener?.onDocumentSucessOccurred("Deleted Successfully")
                for (delete in listModel.entityList) {
                    LinkedFileCRUD.remove(applicationContext, delete)
                }
            } else {
                throw IOGeneralException(obj[0].error.message)
            }

        }
        }
    }
    /**
     * Deletes one file by guid. A null reply counts as success: the listener is told and the local
     * row removed. A non-null reply leaves the local row in place.
     */
    private fun handleActionDelete(guid: String) {
        val baseURL: String? = URLUtils.makeDeleteUrl("LinkedFiles", guid, applicationContext)
        val obj: Any? = CoreNetworkUtils().post(baseURL, applicationContext, null, Any::class.java, "DELETE",false,false,null)

        if (obj == null) {
            sucessListener?.onDocumentSucessOccurred("Deleted Successfully")
            LinkedFileCRUD.remove(applicationContext, guid)

        }
    }

    /**
     * Called from the service's worker thread, so an implementer has to move to the main thread
     * before touching views.
     */
    interface OnDocumentUploadErrorListener {
        fun onDocumentUploadErrorOccurred(err: String)
    }

    /**
     * Called from the worker thread as well; during a batch delete it may fire more than once in
     * one run.
     */
    interface OnDocumentSucessListener {
        fun onDocumentSucessOccurred(message: String)
    }

    /**
     * ACTION_DELETE has no branch of its own in onHandleIntent and is handled by the else branch.
     */
    companion object {
        private const val KEY_MODEL = "com.jalvovex.core.poseidon.sync.uploadsync.KEY_MODEL"
        private const val KEY_GUID = "com.jalvovex.core.poseidon.sync.uploadsync.KEY_GUID"
        private const val ACTION_NEW ="com.jalvovex.core.poseidon.sync.uploadsync.ACTION_NEW"
        private const val ACTION_UPDATE = "com.jalvovex.core.poseidon.sync.uploadsync.ACTION_UPDATE"
        private const val ACTION_NEW_MSG = "com.jalvovex.core.poseidon.sync.uploadsync.ACTION_NEW_MSG"
        private const val ACTION_DELETE = "com.jalvovex.core.poseidon.sync.uploadsync.ACTION_DELETE"
        private const val SHAREABLE_LINK = "com.jalvovex.core.poseidon.sync.uploadsync.SHAREABLE_LINK"
        const val BROADCAST_DOCUMENT_UPLOAD_STARTED_ACTION = "com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_DOCUMENT_UPLOAD_STARTED_ACTION"
        const val BROADCAST_DOCUMENT_UPLOAD_SUCCESS_ACTION = "com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_DOCUMENT_UPLOAD_SUCCESS_ACTION"
        const val BROADCAST_LINKED_FILES_UPLOAD_FAILURE_ACTION = "com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_LINKED_FILES_UPLOAD_FAILURE_ACTION"

        /**
         * Static and shared by every run. Each start call that registers a screen overwrites them,
         * and nothing here clears them, so a run that registers no listener reports to whichever
         * screen was registered last.
         */
        internal var errorListener: OnDocumentUploadErrorListener? = null
        internal var sucessListener: OnDocumentSucessListener? = null

        @JvmOverloads
        fun startActionInsert(context: Context,
                              insertModel: LinkedFileModel?,

                              timeEntryEditActivity: TimeEntryEditActivity?,
                              expenseLogEditActivity: ExpenseLogEditActivity?,
                              timerEditActivity: TimerEditActivity?,
                              linkedFileId: String?,sherableLink:String?=null) {
            if (timerEditActivity != null) {
                errorListener = timerEditActivity as? OnDocumentUploadErrorListener
                sucessListener = timerEditActivity as? OnDocumentSucessListener
            } else if (expenseLogEditActivity != null) {
                errorListener = expenseLogEditActivity as? OnDocumentUploadErrorListener
                sucessListener =expenseLogEditActivity as? OnDocumentSucessListener
            }

            val intent = Intent(context, LinkedFilesSyncUploadIntentService::class.java)
            intent.action = ACTION_NEW
            // A model that is not Parcelable is stored as null.
            intent.putExtra(KEY_MODEL, insertModel as? Parcelable)
            intent.putExtra(KEY_GUID, linkedFileId)
            intent.putExtra(SHAREABLE_LINK,sherableLink)
            context.startService(intent)
        }
        /**
         * Registers no listeners and passes no guid; the message path reads only the model.
         */
        fun startActionInsertMessage(context: Context,
                              insertModel: LinkedFileModel?
        ) {
            val intent = Intent(context, LinkedFilesSyncUploadIntentService::class.java)
            intent.action = ACTION_NEW_MSG
            intent.putExtra(KEY_MODEL, insertModel as? Parcelable)

            context.startService(intent)
        }

        /**
         * The listener is replaced only when a screen is given; with null, the earlier
         * registration stays in place.
         */
        fun startActionUpdate(context: Context, updateModel: LinkedFileModel, act: LinkedFilesDetailEditActivity?) {

            if (act != null) {
                errorListener = act as? OnDocumentUploadErrorListener
                sucessListener = act as? OnDocumentSucessListener
            }
            val intent = Intent(context, LinkedFilesSyncUploadIntentService::class.java)
            intent.action = ACTION_UPDATE
            intent.putExtra(KEY_MODEL, updateModel as? Parcelable)
            context.startService(intent)
        }
        /**
         * Only the list fragment is registered as listener. The whole list goes in one intent, and
         * the service splits it by linked record.
         */
        fun startActionBatchDelete(context: Context,models: ArrayList<LinkedFileModel>?, act:LinkedFilesListViewFragment?,act2:LinkedFilesDetailEditActivity?) {
            if (act != null) {
                errorListener = act as? OnDocumentUploadErrorListener
                sucessListener = act as? OnDocumentSucessListener
            }
            val intent = Intent(context, LinkedFilesSyncUploadIntentService::class.java)
            intent.action = ACTION_DELETE

            intent.putParcelableArrayListExtra("com.jalvovex.core.ui.KEY_MODELS", models)
            context.startService(intent)
        }
    }



}
