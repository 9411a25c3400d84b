/*
 * Sends contact creates, edits, single deletes and batch deletes to the server on the
 * IntentService worker thread, which handles one queued intent at a time, and mirrors each result
 * into the local contacts store through ContactsCRUD. Screens queue work through the companion's
 * start functions. These put an action and a model or id on the intent, and all of them except
 * batch delete set the shared listeners first. onHandleIntent chooses a handler by action string.
 * Insert, update and single delete report through the listeners, while batch delete reports only
 * through local broadcasts (started, success with the server results, or failure with a message).
 * Update first reads the server's current copy, refreshes the local row when its LastUpdated
 * differs, then overlays the UI-edited fields and sends the merged object with PUT.
 */
package com.jalvovex.core.poseidon.sync.uploadsync

import android.app.IntentService
import android.content.Context
import android.content.Intent
import android.media.DeniedByServerException
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.jalvovex.core.R
import com.jalvovex.core.global.URLUtils
import com.jalvovex.core.model.ContactModel
import com.jalvovex.core.model.DeleteBatchEntitiesResponseModel
import com.jalvovex.core.model.DeleteBatchEntityListModel
import com.jalvovex.core.model.exceptions.ExpectationFailedException
import com.jalvovex.core.model.exceptions.IOGeneralException
import com.jalvovex.core.model.exceptions.NotFound404Exception
import com.jalvovex.core.model.exceptions.ServerException
import com.jalvovex.core.model.exceptions.TimeoutException
import com.jalvovex.core.model.exceptions.UnauthorizedException
import com.jalvovex.core.poseidon.http.CoreNetworkUtils
import com.jalvovex.core.poseidon.storage.crud.ContactsCRUD
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils
import com.jalvovex.core.ui.contacts.ContactEditActivity
import com.jalvovex.core.ui.contacts.ContactListFragment
import com.jalvovex.core.ui.contacts.detail.ContactDetailViewFragment
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException
import java.util.Arrays

/**
 * onHandleIntent runs on the IntentService's single background worker, so every handler below may
 * make blocking network calls. Intents are processed in the order they were queued.
 */
class ContactSyncUploadIntentService : IntentService("ContactSyncUploadIntentService") {

    /**
     * JSON property names that handleActionUpdate copies from the local model's tree onto the
     * server's tree before the PUT. Each name must match the name ObjectMapper gives that
     * ContactModel property. A name absent from the local tree is written as JSON null on the
     * server copy.
     */
    private val CONTACTS_ELEMENTS_TOUCHED_IN_UI = ArrayList(Arrays.asList("Department",
            "Title", "FirstName", "LastName", "Company", "ContactID", "Memo", "Salutation",
            "MiddleInitials", "IsEmergencyContact", "IsMainContact", "Address", "Entity_ID",
            "EntityType", "MyState", "Status"))

    /**
     * A null intent does nothing. Extras are read before branching, and each branch uses only the
     * extras its action needs.
     */
    override fun onHandleIntent(intent: Intent?) {
        val insertModel: ContactModel?
        val updateModel: ContactModel?
        val guid: String?
        val toDeletedModels: DeleteBatchEntityListModel?
        if (intent != null) {
            // Insert and update both read KEY_MODEL, because startActionInsert and
            // startActionUpdate store their model under that one key. Only the branch matching the
            // action uses the value.
            insertModel = intent.getParcelableExtra(
                    KEY_MODEL)
            // Filled only by startActionDelete. For the other actions guid stays null and is never
            // used.
            guid = intent.getStringExtra(KEY_GUID)
            updateModel = intent.getParcelableExtra(
                    KEY_MODEL)

            val action = intent.action

            // This literal key must stay identical to the one startActionBatchDelete writes, or
            // the batch branch receives null.
            toDeletedModels = intent.getParcelableExtra("com.jalvovex.core.ui.KEY_BATCH_DELETE_MODEL")

            // The intent must carry an action, because the !! throws on null. Matching ignores
            // case. Any action other than new, update and batch delete falls through to the last
            // branch and is handled as a single delete by guid, and ACTION_DELETE arrives there in
            // the same way.
            if (action!!.equals(ACTION_NEW, ignoreCase = true)) {
                try {
                    // Success is reported only after the handler returns without throwing. With no
                    // listener set, neither success nor failure reaches anyone.
                    handleActionInsert(insertModel)
                    sucessListener?.onSucessOccurred(this.resources.getString(R.string.save_success_message))
                } catch (e: IOGeneralException) {
                    // Each listed exception prints its stack trace and passes its localized
                    // message to the error listener. Exception types not listed here escape
                    // onHandleIntent.
                    e.printStackTrace()
                    errorListener?.onErrorOccurred(e.localizedMessage)
                } catch (e: UnauthorizedException) {
                    e.printStackTrace()
                    errorListener?.onErrorOccurred(e.localizedMessage)
                } catch (e: NotFound404Exception) {
                    e.printStackTrace()
                    errorListener?.onErrorOccurred(e.localizedMessage)
                } catch (e: ServerException) {
                    e.printStackTrace()
                    errorListener?.onErrorOccurred(e.localizedMessage)
                } catch (e: TimeoutException) {
                    e.printStackTrace()
                    errorListener?.onErrorOccurred(e.localizedMessage)
                } catch (e: DeniedByServerException) {
                    e.printStackTrace()
                    errorListener?.onErrorOccurred(e.localizedMessage)
                } catch (e: ExpectationFailedException) {
                    e.printStackTrace()
                    errorListener?.onErrorOccurred(e.localizedMessage)
                }

            } else if (action.equals(ACTION_UPDATE, ignoreCase = true)) {
                try {
                    // handleActionUpdate is declared to throw Exception, so this branch ends with
                    // a catch-all below that also reports wrapped JSON errors.
                    handleActionUpdate(updateModel)
                    sucessListener?.onSucessOccurred(resources.getString(R.string.update_success_message))
                } catch (e: IOGeneralException) {
                    e.printStackTrace()
                    errorListener?.onErrorOccurred(e.localizedMessage)
                } catch (e: UnauthorizedException) {
                    e.printStackTrace()
                    errorListener?.onErrorOccurred(e.localizedMessage)
                } catch (e: NotFound404Exception) {
                    e.printStackTrace()
                    errorListener?.onErrorOccurred(e.localizedMessage)
                } catch (e: ServerException) {
                    e.printStackTrace()
                    errorListener?.onErrorOccurred(e.localizedMessage)
                } catch (e: TimeoutException) {
                    e.printStackTrace()
                    errorListener?.onErrorOccurred(e.localizedMessage)
                } catch (e: DeniedByServerException) {
                    e.printStackTrace()
                    errorListener?.onErrorOccurred(e.localizedMessage)
                } catch (e: Exception) {
                    // Catches anything the specific clauses above missed, including the plain
                    // Exception wrapping a JsonProcessingException in handleActionUpdate.
                    e.printStackTrace()
                    errorListener?.onErrorOccurred(e.localizedMessage)
                }

            } else if (action.equals(ACTION_BATCH_DELETE, ignoreCase = true)) {
                try {
                    // The started broadcast goes out before the request, which may block, so
                    // receivers learn the delete has begun while it is still running.
                    val startedIntent = Intent(
                            BROADCAST_CONTACT_BATCH_DELETE_STARTED_ACTION)
                    LocalBroadcastManager.getInstance(this).sendBroadcast(startedIntent)

                    val results = handleActionBatchDelete(toDeletedModels)

                    val models = ArrayList<ContactModel>()

                    val filteredResults = ArrayList<DeleteBatchEntitiesResponseModel>()
                    // A null response is turned into IOGeneralException, so it reaches the failure
                    // broadcast below instead of the loop.
                    if (results == null) throw IOGeneralException("Empty response from server")
                    // Only entries without an error are kept. For example, three results of which
                    // one carries an error leave two entries, and only those two contacts are
                    // removed locally.
                    for (res in results!!)
                        if (res.error == null) filteredResults.add(res)

                    for (res in filteredResults) {
                        // Only contact_ID is filled, taken from the response entity's entity_ID,
                        // and this placeholder is what removeAllModels receives.
                        val m = ContactModel()
                        m.contact_ID = res.entity.entity_ID
                        models.add(m)
                    }

                    ContactsCRUD.removeAllModels(applicationContext, models)

                    // The success broadcast carries every server result, including the failed
                    // entries filtered out above, so receivers can see the outcome for each
                    // entity.
                    val result = Intent(
                            BROADCAST_CONTACT_BATCH_DELETE_SUCCESS_ACTION)
                    result.putParcelableArrayListExtra("com.jalvovex.core.ui.KEY_MODELS",
                            ArrayList(results))
                    LocalBroadcastManager.getInstance(this).sendBroadcast(result)
                } catch (e: NotFound404Exception) {
                    // Every batch-delete failure sends the same failure action, with the
                    // exception's localized message under the KEY_REULT_MESSAGE extra. No listener
                    // is called on this path.
                    val res = Intent(BROADCAST_CONTACT_DELETE_FAILURE_ACTION)
                    res.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                    LocalBroadcastManager.getInstance(this).sendBroadcast(res)

                    e.printStackTrace()
                } catch (e: TimeoutException) {
                    val res = Intent(BROADCAST_CONTACT_DELETE_FAILURE_ACTION)
                    res.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                    LocalBroadcastManager.getInstance(this).sendBroadcast(res)

                    e.printStackTrace()
                } catch (e: ServerException) {
                    val res = Intent(BROADCAST_CONTACT_DELETE_FAILURE_ACTION)
                    res.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                    LocalBroadcastManager.getInstance(this).sendBroadcast(res)

                    e.printStackTrace()
                } catch (e: IOGeneralException) {
                    val res = Intent(BROADCAST_CONTACT_DELETE_FAILURE_ACTION)
                    res.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                    LocalBroadcastManager.getInstance(this).sendBroadcast(res)

                    e.printStackTrace()
                } catch (e: UnauthorizedException) {
                    val res = Intent(BROADCAST_CONTACT_DELETE_FAILURE_ACTION)
                    res.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                    LocalBroadcastManager.getInstance(this).sendBroadcast(res)

                    e.printStackTrace()
                } catch (e: DeniedByServerException) {
                    val res = Intent(BROADCAST_CONTACT_DELETE_FAILURE_ACTION)
                    res.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                    LocalBroadcastManager.getInstance(this).sendBroadcast(res)

                    e.printStackTrace()
                } catch (e: ExpectationFailedException) {
                    val res = Intent(BROADCAST_CONTACT_DELETE_FAILURE_ACTION)
                    res.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                    LocalBroadcastManager.getInstance(this).sendBroadcast(res)

                    e.printStackTrace()
                }
            } else {
                try {
                    this.handleActionDelete(guid)
                    sucessListener?.onSucessOccurred(resources.getString(R.string.delete_success_message))
                } catch (e: IOGeneralException) {
                    e.printStackTrace()
                    errorListener?.onErrorOccurred(e.localizedMessage)
                } catch (e: UnauthorizedException) {
                    e.printStackTrace()
                    errorListener?.onErrorOccurred(e.localizedMessage)
                } catch (e: NotFound404Exception) {
                    e.printStackTrace()
                    errorListener?.onErrorOccurred(e.localizedMessage)
                } catch (e: ServerException) {
                    e.printStackTrace()
                    errorListener?.onErrorOccurred(e.localizedMessage)
                } catch (e: TimeoutException) {
                    e.printStackTrace()
                    errorListener?.onErrorOccurred(e.localizedMessage)
                } catch (e: DeniedByServerException) {
                    e.printStackTrace()
                    errorListener?.onErrorOccurred(e.localizedMessage)
                } catch (e: ExpectationFailedException) {
                    e.printStackTrace()
                    errorListener?.onErrorOccurred(e.localizedMessage)
                }

            }
        }
    }

    /**
     * Serializes the model with NON_NULL, so null properties are left out of the POST body. The
     * response is cast to ContactModel, so post must return a ContactModel for this URL.
     */
    @Throws(ServerException::class, TimeoutException::class, NotFound404Exception::class, IOGeneralException::class, UnauthorizedException::class, DeniedByServerException::class, ExpectationFailedException::class)
    private fun handleActionInsert(insertModel: ContactModel?) {

        val mapper = ObjectMapper()
        mapper.setSerializationInclusion(JsonInclude.Include.NON_NULL)
        var body: String? = null
        try {
            body = mapper.writeValueAsString(insertModel)
        } catch (e: JsonProcessingException) {
            e.printStackTrace()
        }

        val result = CoreNetworkUtils().post(AuthenticationUtils.getCoreBaseUrl(applicationContext,
                false) +
                "/api//Contact/PostEntityContact/", applicationContext, body, ContactModel::class.java,
                "POST", false, false, null) as ContactModel
        // The stored row takes entity_ID and entityType from the submitted model, overriding
        // whatever the server response carried.
        result.entity_ID = insertModel?.entity_ID
        result.entityType = insertModel?.entityType
        ContactsCRUD.insert(applicationContext, result)
    }

    /**
     * Runs in three steps: a GET of the server's current contact, an optional local refresh when
     * LastUpdated differs, then a PUT of the server JSON with the UI fields overlaid. The PUT
     * response, if non-null, becomes the new local row.
     */
    @Throws(Exception::class)
    private fun handleActionUpdate(updateModel: ContactModel?) {

        val mapper = ObjectMapper()
        var json: JsonNode?
        var lastUpdated: String? = null

        try {
            // The GET result is cast to JsonNode, so this call must return a tree rather than a
            // ContactModel. The tree is later mutated and sent back.
            json = CoreNetworkUtils().post(AuthenticationUtils.getCoreBaseUrl(applicationContext, false) +
                    "/api//Contact/GetContact/" + updateModel?.contact_ID, applicationContext,
                    null, ContactModel::class.java, "GET", true, false,
                    null) as JsonNode?

        } catch (e: IOGeneralException) {
            // Each caught exception is rethrown as a new instance carrying only the message, so
            // the original stack trace is dropped. ServerException is the exception rethrown
            // unchanged.
            throw IOGeneralException(e.message)
        } catch (e: UnauthorizedException) {
            throw UnauthorizedException(e.message)
        } catch (e: NotFound404Exception) {
            throw NotFound404Exception(e.message)
        } catch (e: ServerException) {
            throw e
        } catch (e: TimeoutException) {
            throw TimeoutException(e.message)
        } catch (e: DeniedByServerException) {
            throw DeniedByServerException(e.message)
        }

        // A null GET result is reported as IOGeneralException with a message saying the contact
        // was deleted on the server, and nothing is sent.
        if (json == null) throw IOGeneralException("Contact has been deleted on server")
        val lastUpdatedNode = json.get("LastUpdated")
        // The refresh runs only when LastUpdated is present and textual. For example, a local "A"
        // against a server "B" stores the server values locally, but the user's edit is still
        // merged and sent afterwards.
        if (lastUpdatedNode != null && lastUpdatedNode.isTextual) {
            lastUpdated = lastUpdatedNode.asText()
            if (lastUpdated != null && updateModel?.lastUpdated != lastUpdated) {
                val serverModel: ContactModel
                try {
                    // treeToValue uses the default mapper, so the server tree must map onto
                    // ContactModel. A mapping failure is rethrown as a plain Exception.
                    serverModel = mapper.treeToValue(json,
                            ContactModel::class.java)
                } catch (e: JsonProcessingException) {
                    e.printStackTrace()
                    throw Exception(e.message)
                }

                ContactsCRUD.update(applicationContext, serverModel)
            }
        }

        // This tree is built with a mapper that does not set NON_NULL, so null fields in the local
        // model become JSON nulls and overwrite the server's values for the listed names. The cast
        // that follows requires the server response to be a JSON object.
        val dserverNode = mapper.valueToTree<JsonNode>(updateModel)

        // Only the fields editable in the UI are copied over the server's copy
        for (s in CONTACTS_ELEMENTS_TOUCHED_IN_UI) {
            (json as ObjectNode).replace(s, (dserverNode as ObjectNode).get(s))
        }

        try {
            // A JsonProcessingException from this serialization reaches the outer catch and is
            // rethrown as a plain Exception.
            val jsonString = mapper.writeValueAsString(json)

            try {
                val result = CoreNetworkUtils().post(AuthenticationUtils.getCoreBaseUrl(
                        applicationContext, false) +
                        "/api//Contact/PutEntityContact/", applicationContext, jsonString,
                        ContactModel::class.java, "PUT", false, false, null)
                // A non-null PUT result must be a ContactModel and replaces the local row. A null
                // result is reported as a server-side deletion.
                if (result != null) {
                    ContactsCRUD.update(applicationContext, result as ContactModel)
                } else {
                    throw IOGeneralException("Contact has been deleted on server.")
                }
            } catch (e: IOGeneralException) {
                throw IOGeneralException(e.message)
            } catch (e: UnauthorizedException) {
                throw UnauthorizedException(e.message)
            } catch (e: NotFound404Exception) {
                throw NotFound404Exception(e.message)
            } catch (e: ServerException) {
                throw e
            } catch (e: TimeoutException) {
                throw TimeoutException(e.message)
            } catch (e: DeniedByServerException) {
                throw DeniedByServerException(e.message)
            }

        } catch (e: JsonProcessingException) {
            e.printStackTrace()
            throw Exception(e.message)
        }
    }

    /**
     * The guid must be non-null, because the !! throws otherwise. The URL comes from URLUtils for
     * "Contacts". The local row is removed, and success reported, only when post returns null. Any
     * returned object leaves the local row in place without an error.
     */
    @Throws(TimeoutException::class, ServerException::class, NotFound404Exception::class, IOGeneralException::class, UnauthorizedException::class, DeniedByServerException::class, ExpectationFailedException::class)
    private fun handleActionDelete(guid: String?) {
        val result = CoreNetworkUtils().post(URLUtils.makeDeleteUrl("Contacts", guid!!, applicationContext),
                applicationContext, null, Any::class.java, "DELETE", false, false, null)
        if (result == null) {
            sucessListener?.onSucessOccurred(this.resources.getString(R.string.delete_success_message))
            ContactsCRUD.remove(applicationContext, guid)
        }
    }

    /**
     * Serializes the batch model as the PUT body and reads the response as an array of per-entity
     * results. A null response becomes a null return, which the caller turns into
     * IOGeneralException. Otherwise the array is wrapped as a fixed-size list.
     */
    @Throws(TimeoutException::class, ServerException::class, NotFound404Exception::class, IOGeneralException::class, UnauthorizedException::class, DeniedByServerException::class, ExpectationFailedException::class)
    private fun handleActionBatchDelete(tobedeletedModels: DeleteBatchEntityListModel?): List<DeleteBatchEntitiesResponseModel>? {
        val mapper = ObjectMapper()
        var body = ""
        try {
            body = mapper.writeValueAsString(tobedeletedModels)
        } catch (e: IOException) {
            e.printStackTrace()
        }


        val results = CoreNetworkUtils().post(URLUtils.getBatchDeleteUrl("Contacts", applicationContext),
                applicationContext, body, Array<DeleteBatchEntitiesResponseModel>::class.java,
                "PUT", false, false, null) as Array<DeleteBatchEntitiesResponseModel>?

        return results?.let { Arrays.asList(*it) }
    }

    /**
     * Receives a message taken from this service's string resources once an insert, update or
     * single delete completes.
     */
    interface OnSucessListener {
        fun onSucessOccurred(message: String)
    }

    /**
     * Receives the localized message of the exception that stopped an insert, update or single
     * delete.
     */
    interface OnErrorListener {
        fun onErrorOccurred(err: String)
    }

    companion object {

        /**
         * The action strings are private, so intents for this service are built only through the
         * start functions below.
         */
        private val ACTION_NEW = "com.jalvovex.core.poseidon.sync.uploadsync.ACTION_NEW"
        private val ACTION_UPDATE = "com.jalvovex.core.poseidon.sync.uploadsync.ACTION_UPDATE"
        private val ACTION_DELETE = "com.jalvovex.core.poseidon.sync.uploadsync.ACTION_DELETE"

        /**
         * Extra keys shared by the starters and onHandleIntent. Insert and update both use
         * KEY_MODEL.
         */
        private val KEY_MODEL = "com.jalvovex.core.poseidon.sync.uploadsync.KEY_MODEL"
        private val KEY_GUID = "com.jalvovex.core.poseidon.sync.uploadsync.KEY_GUID"

        private val ACTION_BATCH_DELETE = "com.jalvovex.core.poseidon.sync.uploadsync.ACTION_BATCH_DELETE"

        /**
         * Public so receivers can register for them. The started and success actions use the
         * pagedsync prefix and the failure action uses the uploadsync prefix, so receivers should
         * use these constants rather than build the strings.
         */
        const val BROADCAST_CONTACT_BATCH_DELETE_STARTED_ACTION =
                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_CONTACT_BATCH_DELETE_STARTED_ACTION"
        const val BROADCAST_CONTACT_BATCH_DELETE_SUCCESS_ACTION =
                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_CONTACT_BATCH_DELETE_SUCCESS_ACTION"

        const val BROADCAST_CONTACT_DELETE_FAILURE_ACTION =
                "com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_CONTACT_DELETE_FAILURE_ACTION"

        /**
         * These are shared by every request and reassigned by each starter, so the last caller's
         * listeners receive results for all queued requests. A screen clears its own when it is
         * destroyed (startActionStop), and a result whose screen is gone reports to no one.
         */
        internal var sucessListener: OnSucessListener? = null
        internal var errorListener: OnErrorListener? = null

        /**
         * Clears the listeners that are this closed screen, so it is no longer kept or called.
         */
        fun startActionStop(act: Any) {
            // Comparison is by reference, so only the exact object that was registered is cleared.
            // Another instance of the same screen leaves the fields untouched.
            if (errorListener === act) errorListener = null
            if (sucessListener === act) sucessListener = null
        }

        /**
         * The activity is assigned to both listener fields, so it must implement both interfaces.
         * The listeners are set before startService, so they are in place when the worker picks up
         * the intent.
         */
        fun startActionInsert(context: Context, insertModel: ContactModel,
                              act: ContactEditActivity) {

            errorListener = act
            sucessListener = act
            val intent = Intent(context,
                    ContactSyncUploadIntentService::class.java)
            intent.action = ACTION_NEW
            intent.putExtra(KEY_MODEL, insertModel)

            context.startService(intent)
        }

        /**
         * Like insert, this replaces both shared listeners with the activity before queuing. Any
         * earlier pending request will then report to this activity.
         */
        fun startActionUpdate(context: Context, updateModel: ContactModel,
                              act: ContactEditActivity) {

            errorListener = act
            sucessListener = act

            val intent = Intent(context,
                    ContactSyncUploadIntentService::class.java)
            intent.action = ACTION_UPDATE
            intent.putExtra(KEY_MODEL, updateModel)
            context.startService(intent)
        }

        /**
         * The list fragment is used when it is non-null, and the detail fragment otherwise. At
         * least one must be non-null, because casting null to the listener interfaces throws
         * before any intent is sent.
         */
        fun startActionDelete(context: Context, guid: String, act: ContactListFragment?, act2: ContactDetailViewFragment?) {
            errorListener = if (act == null) act2 as ContactSyncUploadIntentService.OnErrorListener else act as ContactSyncUploadIntentService.OnErrorListener

            sucessListener = if (act == null)
                act2 as ContactSyncUploadIntentService.OnSucessListener
            else
                act as ContactSyncUploadIntentService.OnSucessListener

            val intent = Intent(context,
                    ContactSyncUploadIntentService::class.java)
            intent.action = ACTION_DELETE
            intent.putExtra(KEY_GUID, guid)

            context.startService(intent)
        }

        /**
         * Sets no listeners, so the outcome of a batch delete arrives only through the local
         * broadcasts sent in onHandleIntent.
         */
        fun startActionBatchDelete(context: Context,
                                   tobedeletedModels: DeleteBatchEntityListModel) {

            val intent = Intent(context,
                    ContactSyncUploadIntentService::class.java)
            intent.action = ACTION_BATCH_DELETE
            intent.putExtra("com.jalvovex.core.ui.KEY_BATCH_DELETE_MODEL", tobedeletedModels)
            context.startService(intent)
        }

    }

}
