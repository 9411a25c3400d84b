/*
 * Fetches custom field details for one module on an IntentService worker thread and reports the
 * outcome through local broadcasts. Callers start it with startActionFetch, which puts the module
 * into the intent. onHandleIntent then sends a started broadcast, calls handleActionFetch to GET
 * the list from the server, and sends either a success broadcast carrying the list or a fail
 * broadcast carrying the exception message. Receivers register for the three public broadcast
 * actions, and for a handled fetch the started broadcast is sent before the success or fail one.
 */
package com.jalvovex.core.ui.customfields

import android.app.IntentService
import android.content.Context
import android.content.Intent
import android.media.DeniedByServerException

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.jalvovex.core.global.Enums
import com.jalvovex.core.model.CustomFieldDetail
import com.jalvovex.core.model.exceptions.ExpectationFailedException
import com.jalvovex.core.model.exceptions.IOGeneralException
import com.jalvovex.core.model.exceptions.NotFound404Exception
import com.jalvovex.core.model.exceptions.ServerException
import com.jalvovex.core.model.exceptions.TimeoutException
import com.jalvovex.core.model.exceptions.UnauthorizedException
import com.jalvovex.core.poseidon.http.CoreNetworkUtils
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.databind.ObjectMapper

import java.io.Serializable
import java.util.ArrayList

/**
 * An [IntentService] subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
class CustomFieldIntentService : IntentService("CustomFieldIntentService") {

    /**
     * Runs on the service's worker thread, and IntentService handles queued intents one after
     * another, so two fetches never overlap here.
     */
    override fun onHandleIntent(intent: Intent?) {
        if (intent != null) {
            // Requires the module extra under the same key that startActionFetch writes.
            val model = intent.getSerializableExtra("com.jalvovex.core.ui.KEY_MODULE") as Enums.ModuleNames
            val action = intent.action
            // Only the fetch action, compared case-insensitively, is handled; an intent with any
            // other action sends no broadcast at all.
            if (ACTION_FETCH.equals(action!!, ignoreCase = true)) {
                try {
                    // Sent before the blocking request so that listeners know a fetch is under way
                    // while the network call runs.
                    val startFetchIntent = Intent(BROADCAST_CUSTOM_FIELD_STARTED_ACTION)
                    LocalBroadcastManager.getInstance(this).sendBroadcast(startFetchIntent)

                    val models = handleActionFetch(model)
                    val successIntent = Intent(BROADCAST_CUSTOM_FIELD_SUCCESS_ACTION)
                    // handleActionFetch returns either null or an ArrayList, which is
                    // Serializable, so this cast holds; a null result still sends a success
                    // broadcast, with a null models extra.
                    successIntent.putExtra("com.jalvovex.core.ui.KEY_MODELS", models as Serializable?)
                    LocalBroadcastManager.getInstance(this).sendBroadcast(successIntent)
                } catch (e: IOGeneralException) {
                    e.printStackTrace()
                    val failIntent = Intent(BROADCAST_CUSTOM_FIELD_FAIL_ACTION)
                    failIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                    LocalBroadcastManager.getInstance(this).sendBroadcast(failIntent)
                } catch (e: UnauthorizedException) {
                    e.printStackTrace()
                    val failIntent = Intent(BROADCAST_CUSTOM_FIELD_FAIL_ACTION)
                    failIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                    LocalBroadcastManager.getInstance(this).sendBroadcast(failIntent)
                } catch (e: NotFound404Exception) {
                    e.printStackTrace()
                    val failIntent = Intent(BROADCAST_CUSTOM_FIELD_FAIL_ACTION)
                    failIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                    LocalBroadcastManager.getInstance(this).sendBroadcast(failIntent)
                } catch (e: ServerException) {
                    e.printStackTrace()
                    val failIntent = Intent(BROADCAST_CUSTOM_FIELD_FAIL_ACTION)
                    failIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                    LocalBroadcastManager.getInstance(this).sendBroadcast(failIntent)
                } catch (e: TimeoutException) {
                    e.printStackTrace()
                    val failIntent = Intent(BROADCAST_CUSTOM_FIELD_FAIL_ACTION)
                    failIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                    LocalBroadcastManager.getInstance(this).sendBroadcast(failIntent)
                } catch (e: DeniedByServerException) {
                    e.printStackTrace()
                    val failIntent = Intent(BROADCAST_CUSTOM_FIELD_FAIL_ACTION)
                    failIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                    LocalBroadcastManager.getInstance(this).sendBroadcast(failIntent)
                } catch (e: ExpectationFailedException) {
                    e.printStackTrace()
                    val failIntent = Intent(BROADCAST_CUSTOM_FIELD_FAIL_ACTION)
                    failIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                    LocalBroadcastManager.getInstance(this).sendBroadcast(failIntent)
                }

            }
        }
    }

    /**
     * Handle action Fetch in the provided background thread with the provided
     * parameters.
     */
    @Throws(TimeoutException::class, IOGeneralException::class, NotFound404Exception::class, ServerException::class, UnauthorizedException::class, DeniedByServerException::class, ExpectationFailedException::class)
    private fun handleActionFetch(model: Enums.ModuleNames): List<CustomFieldDetail>? {

        val mapper = ObjectMapper()
        mapper.setSerializationInclusion(JsonInclude.Include.NON_NULL)
        // Issues a GET with no body to the module's custom field endpoint, built from the core
        // base URL and the module code, and asks for the reply as an array of CustomFieldDetail.
        val modelList = CoreNetworkUtils().post(AuthenticationUtils.getCoreBaseUrl(applicationContext, false) + "/api//CustomField/GetModelCustomFieldsDetail?model=" + model.code, applicationContext, null, Array<CustomFieldDetail>::class.java, "GET", false, false, null)
        var customFields: MutableList<CustomFieldDetail>? = null

        // A null reply gives a null result. A reply that is an array of three details becomes an
        // ArrayList of those three in the same order, and a reply of any other type becomes an
        // empty list.
        if (modelList != null) {
            @Suppress("UNCHECKED_CAST")
            customFields = (modelList as? Array<CustomFieldDetail>)?.toCollection(ArrayList()) ?: ArrayList()
        }

        return customFields
    }


    companion object {
        /**
         * Private, so startActionFetch is the only shown way to build an intent that
         * onHandleIntent acts on.
         */
        private const val ACTION_FETCH = "com.jalvovex.core.ui.customfields.ACTION_FETCH"
        const val BROADCAST_CUSTOM_FIELD_STARTED_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_CUSTOM_FIELD_STARTED_ACTION"
        const val BROADCAST_CUSTOM_FIELD_SUCCESS_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_CUSTOM_FIELD_SUCCESS_ACTION"
        const val BROADCAST_CUSTOM_FIELD_FAIL_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_CUSTOM_FIELD_FAIL_ACTION"


        /**
         * Starts this service to perform action Fetch with the given parameters. If
         * the service is already performing a task this action will be queued.
         *
         * @see IntentService
         */
        fun startActionFetch(context: Context, module: Enums.ModuleNames) {
            val intent = Intent(context, CustomFieldIntentService::class.java)
            intent.action = ACTION_FETCH
            // The enum goes in as a Serializable extra, and onHandleIntent reads it back under the
            // same key.
            intent.putExtra("com.jalvovex.core.ui.KEY_MODULE", module)
            context.startService(intent)
        }
    }

}
