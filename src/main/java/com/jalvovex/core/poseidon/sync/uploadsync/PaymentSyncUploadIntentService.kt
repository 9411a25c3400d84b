/*
 * Uploads local payment changes to the server on a background worker and reports each outcome
 * through local broadcasts. Callers use the companion start functions, which pack a payment or a
 * batch list into an Intent tagged with one of four actions. onHandleIntent reads the extras back
 * and routes to the insert, update, batch delete or batch void handler. Each handler serializes
 * its input with Jackson and sends it through CoreNetworkUtils, and onHandleIntent turns the
 * handler's result or exception into a success, failure or batch UI broadcast. Of the handlers,
 * only insert writes to local storage here, through PaymentCRUD.
 */
package com.jalvovex.core.poseidon.sync.uploadsync

import android.app.IntentService
import android.content.Context
import android.content.Intent
import android.media.DeniedByServerException

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.jalvovex.core.R
import com.jalvovex.core.model.DeleteBatchEntitiesResponseModel
import com.jalvovex.core.model.DeleteBatchEntityListModel
import com.jalvovex.core.model.exceptions.ExpectationFailedException
import com.jalvovex.core.model.exceptions.IOGeneralException
import com.jalvovex.core.model.exceptions.NotFound404Exception
import com.jalvovex.core.model.exceptions.ServerException
import com.jalvovex.core.model.exceptions.TimeoutException
import com.jalvovex.core.model.exceptions.UnauthorizedException
import com.jalvovex.core.model.payment.Payment
import com.jalvovex.core.model.payment.PaymentModel
import com.jalvovex.core.poseidon.http.CoreNetworkUtils
import com.jalvovex.core.poseidon.storage.crud.PaymentCRUD
import com.jalvovex.core.poseidon.sync.CoreSyncFilterUtil
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.node.ObjectNode

import java.io.IOException
import java.io.Serializable
import java.util.Arrays

/**
 * As an IntentService, it handles queued start intents one at a time on a single worker thread, so
 * a batch started while an update is still uploading waits until the update finishes.
 */
class PaymentSyncUploadIntentService : IntentService("PaymentSyncUploadIntentService") {

    /**
     * A null intent is ignored. The extra keys read here must match those written by the companion
     * start functions; an extra that a start function did not set comes back as null, or false for
     * the void flag. An action matching none of the four constants falls through every branch, and
     * nothing is broadcast.
     */
    override fun onHandleIntent(intent: Intent?) {
        if (intent != null) {
            val paymentModel: Payment? = intent.getParcelableExtra<Payment?>("com.jalvovex.core.ui.key_model")
            val isVoidPayment = intent.getBooleanExtra("com.jalvovex.core.ui.KEY_IS_VOID_PAYMENT", false)
            val tobedeletedModels: DeleteBatchEntityListModel? =
                intent.getParcelableExtra("com.jalvovex.core.ui.KEY_BATCH_DELETE_MODEL")
            val tobedeletedVoidModels: DeleteBatchEntityListModel? =
                intent.getParcelableExtra("com.jalvovex.core.ui.KEY_BATCH_VOID_MODEL")
            // The !! assumes every intent carries an action, which each companion start function
            // sets; an intent without one ends the call with a NullPointerException before any
            // branch runs.
            val action = intent.action!!

            // Insert path: on success, receivers get BROADCAST_PAYMENT_INSERT_SUCCESS with the
            // save message. A ServerException goes to the batch UI action, and every other caught
            // exception goes to the insert/update failure action with its localized message.
            // Exceptions of other types are not caught in this branch.
            if (action.equals(ACTION_NEW, ignoreCase = true)) {
                try {
                    // The model returned by handleActionInsert is not used, so success is
                    // broadcast whenever the call returns without throwing, including when the
                    // server sent nothing back and the handler returned null.
                    handleActionInsert(paymentModel)
                    val broadCastIntent =
                        Intent(BROADCAST_PAYMENT_INSERT_SUCCESS)
                    broadCastIntent.putExtra(
                        "com.jalvovex.core.ui.KEY_REULT_MESSAGE",
                        resources.getString(R.string.save_success_message)
                    )
                    LocalBroadcastManager.getInstance(this).sendBroadcast(broadCastIntent)
                } catch (e: IOGeneralException) {
                    e.printStackTrace()
                    val broadCastIntent =
                        Intent(BROADCAST_PAYMENT_INSERT_UPDATE_FAILURE)
                    broadCastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                    LocalBroadcastManager.getInstance(this).sendBroadcast(broadCastIntent)
                } catch (e: UnauthorizedException) {
                    e.printStackTrace()
                    val broadCastIntent =
                        Intent(BROADCAST_PAYMENT_INSERT_UPDATE_FAILURE)
                    broadCastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                    LocalBroadcastManager.getInstance(this).sendBroadcast(broadCastIntent)
                } catch (e: NotFound404Exception) {
                    e.printStackTrace()
                    val broadCastIntent =
                        Intent(BROADCAST_PAYMENT_INSERT_UPDATE_FAILURE)
                    broadCastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                    LocalBroadcastManager.getInstance(this).sendBroadcast(broadCastIntent)
                } catch (e: ServerException) {
                    e.printStackTrace()
                    // The exception itself is sent as the error model rather than as a message
                    // string; Throwable already implements Serializable, so this cast always
                    // succeeds.
                    val broadCastIntent =
                        Intent(BROADCAST_PAYMENT_BATCH_UI)
                    broadCastIntent.putExtra("com.jalvovex.core.ui.KEY_ERROR_MODEL", e as Serializable)
                    LocalBroadcastManager.getInstance(this).sendBroadcast(broadCastIntent)
                } catch (e: TimeoutException) {
                    e.printStackTrace()
                    val broadCastIntent =
                        Intent(BROADCAST_PAYMENT_INSERT_UPDATE_FAILURE)
                    broadCastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                    LocalBroadcastManager.getInstance(this).sendBroadcast(broadCastIntent)
                } catch (e: DeniedByServerException) {
                    e.printStackTrace()
                    val broadCastIntent =
                        Intent(BROADCAST_PAYMENT_INSERT_UPDATE_FAILURE)
                    broadCastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                    LocalBroadcastManager.getInstance(this).sendBroadcast(broadCastIntent)
                } catch (e: ExpectationFailedException) {
                    e.printStackTrace()
                    val broadCastIntent =
                        Intent(BROADCAST_PAYMENT_INSERT_UPDATE_FAILURE)
                    broadCastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                    LocalBroadcastManager.getInstance(this).sendBroadcast(broadCastIntent)
                }

            } else if (action.equals(ACTION_UPDATE, ignoreCase = true)) {
                // Update reports success with the same action as insert, and only the update
                // message tells the two apart. Unlike the insert branch, it ends with a catch of
                // Exception. DeniedByServerException, ExpectationFailedException, the plain
                // Exception from a failed merge serialization and any runtime error from the JSON
                // merge therefore also become an update failure broadcast.
                try {
                    handleActionUpdate(paymentModel)
                    val broadCastIntent =
                        Intent(BROADCAST_PAYMENT_INSERT_SUCCESS)
                    broadCastIntent.putExtra(
                        "com.jalvovex.core.ui.KEY_REULT_MESSAGE",
                        resources.getString(R.string.update_success_message)
                    )
                    LocalBroadcastManager.getInstance(this).sendBroadcast(broadCastIntent)
                } catch (e: IOGeneralException) {
                    e.printStackTrace()
                    val broadCastIntent =
                        Intent(BROADCAST_PAYMENT_INSERT_UPDATE_FAILURE)
                    broadCastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                    LocalBroadcastManager.getInstance(this).sendBroadcast(broadCastIntent)
                } catch (e: UnauthorizedException) {
                    e.printStackTrace()
                    val broadCastIntent =
                        Intent(BROADCAST_PAYMENT_INSERT_UPDATE_FAILURE)
                    broadCastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                    LocalBroadcastManager.getInstance(this).sendBroadcast(broadCastIntent)
                } catch (e: NotFound404Exception) {
                    e.printStackTrace()
                    val broadCastIntent =
                        Intent(BROADCAST_PAYMENT_INSERT_UPDATE_FAILURE)
                    broadCastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                    LocalBroadcastManager.getInstance(this).sendBroadcast(broadCastIntent)
                } catch (e: ServerException) {
                    e.printStackTrace()
                    val broadCastIntent =
                        Intent(BROADCAST_PAYMENT_BATCH_UI)
                    broadCastIntent.putExtra("com.jalvovex.core.ui.KEY_ERROR_MODEL", e as Serializable)
                    LocalBroadcastManager.getInstance(this).sendBroadcast(broadCastIntent)
                } catch (e: TimeoutException) {
                    e.printStackTrace()
                    val broadCastIntent =
                        Intent(BROADCAST_PAYMENT_INSERT_UPDATE_FAILURE)
                    broadCastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                    LocalBroadcastManager.getInstance(this).sendBroadcast(broadCastIntent)
                } catch (e: Exception) {
                    // This catch also takes in the plain Exception that handleActionUpdate throws
                    // when the merged JSON cannot be written.
                    e.printStackTrace()
                    val broadCastIntent =
                        Intent(BROADCAST_PAYMENT_INSERT_UPDATE_FAILURE)
                    broadCastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                    LocalBroadcastManager.getInstance(this).sendBroadcast(broadCastIntent)
                }

            } else if (action.equals(ACTION_BATCH_DELETE, ignoreCase = true)) {
                // The started broadcast is sent before the request, so receivers see it even when
                // the request then fails; the result broadcast always follows it.
                try {
                    val broadCastIntent = Intent(BROADCAST_PAYMENT_BATCH_DELETE_STARTED_ACTION)
                    LocalBroadcastManager.getInstance(this).sendBroadcast(broadCastIntent)
                    // isVoidPayment only chooses which delete endpoint handleActionBatchDelete
                    // calls. It comes from the extra set by startActionBatchDelete and is false
                    // when that extra is missing.
                    val deleteresultModel = handleActionBatchDelete(tobedeletedModels, isVoidPayment)
                    val broadCastDeleteIntent =
                        Intent(BROADCAST_PAYMENT_BATCH_DELETE_SUCCESS_ACTION)
                    // The list is null when the server returned nothing; the success action is
                    // still sent, with null under KEY_MODELS.
                    broadCastDeleteIntent.putExtra("com.jalvovex.core.ui.KEY_MODELS", deleteresultModel as Serializable?)
                    LocalBroadcastManager.getInstance(this).sendBroadcast(broadCastDeleteIntent)
                } catch (e: NotFound404Exception) {
                    val broadCastIntent = Intent(BROADCAST_PAYMENT_FAILURE_ACTION)
                    broadCastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                    LocalBroadcastManager.getInstance(this).sendBroadcast(broadCastIntent)
                    e.printStackTrace()
                } catch (e: TimeoutException) {
                    val broadCastIntent = Intent(BROADCAST_PAYMENT_FAILURE_ACTION)
                    broadCastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                    LocalBroadcastManager.getInstance(this).sendBroadcast(broadCastIntent)
                    e.printStackTrace()
                } catch (e: ServerException) {
                    val broadCastIntent =
                        Intent(BROADCAST_PAYMENT_BATCH_UI)
                    // Unlike the ServerException broadcasts from insert and update, this one also
                    // carries the submitted batch under key_model.
                    broadCastIntent.putExtra("com.jalvovex.core.ui.key_model", tobedeletedModels)
                    broadCastIntent.putExtra("com.jalvovex.core.ui.KEY_ERROR_MODEL", e as Serializable)
                    LocalBroadcastManager.getInstance(this).sendBroadcast(broadCastIntent)
                    e.printStackTrace()
                } catch (e: IOGeneralException) {
                    val broadCastIntent = Intent(BROADCAST_PAYMENT_FAILURE_ACTION)
                    broadCastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                    LocalBroadcastManager.getInstance(this).sendBroadcast(broadCastIntent)
                    e.printStackTrace()
                } catch (e: UnauthorizedException) {
                    val broadCastIntent = Intent(BROADCAST_PAYMENT_FAILURE_ACTION)
                    broadCastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                    LocalBroadcastManager.getInstance(this).sendBroadcast(broadCastIntent)
                    e.printStackTrace()
                } catch (e: DeniedByServerException) {
                    val broadCastIntent = Intent(BROADCAST_PAYMENT_FAILURE_ACTION)
                    broadCastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                    LocalBroadcastManager.getInstance(this).sendBroadcast(broadCastIntent)
                    e.printStackTrace()
                } catch (e: ExpectationFailedException) {
                    val broadCastIntent = Intent(BROADCAST_PAYMENT_FAILURE_ACTION)
                    broadCastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                    LocalBroadcastManager.getInstance(this).sendBroadcast(broadCastIntent)
                    e.printStackTrace()
                }
            } else if (action.equals(ACTION_BATCH_VOID, ignoreCase = true)) {
                // Void path mirrors batch delete. It announces its start with the same
                // batch-delete started action the delete branch uses, and reports success with the
                // void success action.
                try {
                    val broadCastIntent = Intent(BROADCAST_PAYMENT_BATCH_DELETE_STARTED_ACTION)
                    LocalBroadcastManager.getInstance(this).sendBroadcast(broadCastIntent)
                    val voidResultModel = handleActionBatchVoid(tobedeletedVoidModels)
                    val broadCastDeleteIntent =
                        Intent(BROADCAST_PAYMENT_BATCH_VOID_SUCCESS_ACTION)
                    broadCastDeleteIntent.putExtra("com.jalvovex.core.ui.KEY_MODELS", voidResultModel as Serializable?)
                    LocalBroadcastManager.getInstance(this).sendBroadcast(broadCastDeleteIntent)
                } catch (e: NotFound404Exception) {
                    val broadCastIntent = Intent(BROADCAST_PAYMENT_FAILURE_ACTION)
                    broadCastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                    LocalBroadcastManager.getInstance(this).sendBroadcast(broadCastIntent)
                    e.printStackTrace()
                } catch (e: TimeoutException) {
                    val broadCastIntent = Intent(BROADCAST_PAYMENT_FAILURE_ACTION)
                    broadCastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                    LocalBroadcastManager.getInstance(this).sendBroadcast(broadCastIntent)
                    e.printStackTrace()
                } catch (e: ServerException) {
                    val broadCastIntent =
                        Intent(BROADCAST_PAYMENT_BATCH_UI)
                    // This attaches the submitted void batch, so the receiver can match server
                    // errors to the entities in it.
                    broadCastIntent.putExtra("com.jalvovex.core.ui.key_model", tobedeletedVoidModels)
                    broadCastIntent.putExtra("com.jalvovex.core.ui.KEY_ERROR_MODEL", e as Serializable)
                    LocalBroadcastManager.getInstance(this).sendBroadcast(broadCastIntent)
                    e.printStackTrace()
                } catch (e: IOGeneralException) {
                    val broadCastIntent = Intent(BROADCAST_PAYMENT_FAILURE_ACTION)
                    broadCastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                    LocalBroadcastManager.getInstance(this).sendBroadcast(broadCastIntent)
                    e.printStackTrace()
                } catch (e: UnauthorizedException) {
                    val broadCastIntent = Intent(BROADCAST_PAYMENT_FAILURE_ACTION)
                    broadCastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                    LocalBroadcastManager.getInstance(this).sendBroadcast(broadCastIntent)
                    e.printStackTrace()
                } catch (e: DeniedByServerException) {
                    val broadCastIntent = Intent(BROADCAST_PAYMENT_FAILURE_ACTION)
                    broadCastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                    LocalBroadcastManager.getInstance(this).sendBroadcast(broadCastIntent)
                    e.printStackTrace()
                } catch (e: ExpectationFailedException) {
                    val broadCastIntent = Intent(BROADCAST_PAYMENT_FAILURE_ACTION)
                    broadCastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                    LocalBroadcastManager.getInstance(this).sendBroadcast(broadCastIntent)
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Updates a payment in three steps. It fetches the server's current copy, overlays the listed
     * local fields onto it, and sends the merged JSON back with PUT, so server fields outside the
     * key list keep their server values. A null response to the first request is raised as
     * IOGeneralException with a fixed message, before any merge is attempted.
     */
    @Throws(Exception::class)
    private fun handleActionUpdate(model: Payment?) {
        var mapper = ObjectMapper()
        var resultJsonNode: JsonNode? = null

        // Only the payment id goes into the edit request's filter. The server's record comes back
        // as a generic JsonNode, which the loop below edits key by key without a typed model.
        val filter = CoreSyncFilterUtil.buildFilterForEditPayment(model?.payment_ID)

        val `object` = CoreNetworkUtils().post(
            AuthenticationUtils.getCoreBaseUrl(applicationContext, false) + "/api//Payment/EditItem/",
            applicationContext,
            filter,
            JsonNode::class.java,
            "POST",
            true,
            false,
            null
        ) ?: throw IOGeneralException("Payment has been deleted on server")

        resultJsonNode = `object` as JsonNode?

        mapper.setSerializationInclusion(JsonInclude.Include.NON_NULL)
        // NON_NULL makes valueToTree leave out every null property of the local model, so get
        // returns null for those keys. Jackson's ObjectNode stores a null value as a JSON null
        // node, so a null local field overwrites the server's value with null instead of keeping
        // it. The listed keys must match the JSON property names Jackson produces for Payment; a
        // key it does not produce is handled the same way.
        val tempreqNode = mapper.valueToTree<JsonNode>(model)

        // Copy the locally edited fields onto the server's copy of the payment
        for (key in listOf(
            "Payment_ID",
            "PaymentDate",
            "Reference",
            "Note",
            "Client_ID",
            "Method",
            "ClientID", "Amount",
            "PaymentDetail",
            "IsRetainerPayment", "IsTrustFundPayment",
            "IsPaidOnInvoice", "Memo", "MemoPlainText", "RetainerType",
            "PayOld_ID",
            "Project_ID",
            "DisplayProject",
            "Retainer",
            "IsLinked",
            "LineItems",
            "LinkPayment_ID",
            "AssetAccount_ID",
            "DisplayAssetAccountID",
            "LiabilityAccount_ID",
            "DisplayLiabilityAccountID",
            "BadDebtExpenseAccount_ID",
            "DisplayBadDebtExpenseAccountID",
            "BillPayment",
            "OnlinePaymentType",
            "OnlinePaymentID",
            "UserPrompts"
        )
        ) {
            // Retainer and LineItems are removed and put again. They are not part of the
            // PaymentDetail if/else, so they also reach the final replace, which writes the same
            // local value a second time. PaymentDetail is removed and put, and every other key is
            // replaced. Each path leaves the local value in the server node; for example, a local
            // Amount of 50.0 overwrites a server Amount of 40.0. Removing before putting moves the
            // key to the end of the JSON object, while replace keeps an existing key in place.
            if (key == "Retainer") {
                (resultJsonNode as ObjectNode?)!!.remove(key)
                (resultJsonNode as ObjectNode?)!!.put(key, (tempreqNode as ObjectNode?)!!.get(key))
            }
            if (key == "LineItems") {
                (resultJsonNode as ObjectNode?)!!.remove(key)
                (resultJsonNode as ObjectNode?)!!.put(key, (tempreqNode as ObjectNode?)!!.get(key))
            }
            if (key == "PaymentDetail") {
                (resultJsonNode as ObjectNode?)!!.remove(key)
                (resultJsonNode as ObjectNode?)!!.put(key, (tempreqNode as ObjectNode?)!!.get(key))
            } else {
                (resultJsonNode as ObjectNode?)!!.replace(key, (tempreqNode as ObjectNode?)!!.get(key))
            }
        }

        // The merged tree is written with a fresh mapper, and the null nodes left by the merge
        // come out as JSON null. A failure is rethrown as a plain Exception carrying only the
        // message.
        mapper = ObjectMapper()
        val json = try {
            mapper.writeValueAsString(resultJsonNode)
        } catch (e: JsonProcessingException) {
            e.printStackTrace()
            throw Exception(e.message)
        }

        try {
            // The PUT response is not read, so success means only that post returned without
            // throwing. Each caught exception is rethrown as a new instance of the same type built
            // from its message, so the original stack trace and cause do not reach onHandleIntent.
            // DeniedByServerException and ExpectationFailedException are not caught here and pass
            // through unchanged.
            CoreNetworkUtils().post(
                AuthenticationUtils.getCoreBaseUrl(applicationContext, false) + "/api//Payment/PutPayment",
                applicationContext,
                json,
                Payment::class.java,
                "PUT",
                false,
                false,
                null
            )
        } catch (e: IOGeneralException) {
            throw IOGeneralException(e.message)
        } catch (e: UnauthorizedException) {
            throw UnauthorizedException(e.message)
        } catch (e: NotFound404Exception) {
            throw NotFound404Exception(e.message)
        } catch (e: ServerException) {
            // A ServerException is rebuilt from its detail when it has one; otherwise the original
            // instance is rethrown, so onHandleIntent receives a ServerException in both cases.
            if (e.detail != null) {
                throw ServerException(e.detail)
            } else {
                throw e
            }
        } catch (e: TimeoutException) {
            throw TimeoutException(e.message)
        }
    }

    @Throws(
        TimeoutException::class,
        ExpectationFailedException::class,
        DeniedByServerException::class,
        ServerException::class,
        IOGeneralException::class,
        NotFound404Exception::class,
        UnauthorizedException::class
    )
    /**
     * Creates a payment on the server. Only when the server returns a PaymentModel is that
     * returned model stored through PaymentCRUD and returned; the local input is never written to
     * storage here. A null response leaves storage untouched and yields null. Exceptions from post
     * are not caught, so they reach onHandleIntent unchanged.
     */
    private fun handleActionInsert(model: Payment?): PaymentModel? {
        val mapper = ObjectMapper()
        // NON_NULL keeps null properties of the payment out of the request body instead of sending
        // them as JSON nulls.
        mapper.setSerializationInclusion(JsonInclude.Include.NON_NULL)
        var json: String? = null
        try {
            json = mapper.writeValueAsString(model)
        } catch (e: JsonProcessingException) {
            e.printStackTrace()
        }

        val `object` = CoreNetworkUtils().post(
            AuthenticationUtils.getCoreBaseUrl(applicationContext, false) + "/api//Payment/PostPayment",
            applicationContext,
            json,
            PaymentModel::class.java,
            "POST",
            false,
            false,
            null
        )

        if (`object` != null) {
            val createdModel : PaymentModel = `object` as PaymentModel
            PaymentCRUD.insert(applicationContext, createdModel)

            return createdModel
        } else {
            return null
        }
    }

    @Throws(
        IOGeneralException::class,
        UnauthorizedException::class,
        NotFound404Exception::class,
        ServerException::class,
        TimeoutException::class,
        DeniedByServerException::class,
        ExpectationFailedException::class
    )
    /**
     * Sends a whole batch in one PUT and returns the server's response array as a list, or null
     * when the server returns nothing.
     */
    private fun handleActionBatchDelete(
        toBeDeletedModel: DeleteBatchEntityListModel?,
        isVoidPayment: Boolean
    ): List<DeleteBatchEntitiesResponseModel>? {

        // Both endpoints receive the same body and return the same response type; the flag changes
        // only the URL.
        val url: String = if (isVoidPayment) {
            AuthenticationUtils.getCoreBaseUrl(applicationContext, false) + "/api//Payment/BatchDeleteVoidPayment/"
        } else {
            AuthenticationUtils.getCoreBaseUrl(applicationContext, false) + "/api//Payment/BatchDeletePayment/"
        }
        val mapper = ObjectMapper()
        var json = ""
        // This mapper has no NON_NULL setting, so null properties of the batch model are sent as
        // JSON null, and a null model is written as the text null. JsonProcessingException is an
        // IOException, so a serialization failure is caught here and json stays an empty string.
        json = try {
            mapper.writeValueAsString(toBeDeletedModel)
        } catch (e: IOException) {
            e.printStackTrace()
            ""
        }
        val myRoot =
            CoreNetworkUtils()
                .post(
                    url,
                    applicationContext,
                    json,
                    Array<DeleteBatchEntitiesResponseModel>::class.java,
                    "PUT",
                    false,
                    false,
                    null
                )

        // Arrays.asList wraps the array without copying and gives a fixed-size list that Java
        // declares Serializable, which the success broadcast's cast relies on.
        return if (myRoot != null) {
            Arrays.asList(*myRoot as Array<DeleteBatchEntitiesResponseModel>)
        } else {
            null
        }
    }

    @Throws(
        IOGeneralException::class,
        UnauthorizedException::class,
        NotFound404Exception::class,
        ServerException::class,
        TimeoutException::class,
        DeniedByServerException::class,
        ExpectationFailedException::class
    )
    /**
     * Works like handleActionBatchDelete, with the same serialization, PUT method and response
     * handling. Only the URL differs, and there is no flag to choose between endpoints.
     */
    private fun handleActionBatchVoid(toBeDeletedModel: DeleteBatchEntityListModel?): List<DeleteBatchEntitiesResponseModel>? {
        val url: String =
            AuthenticationUtils.getCoreBaseUrl(applicationContext, false) + "/api//Payment/VoidPayments"
        val mapper = ObjectMapper()
        var json = ""
        json = try {
            mapper.writeValueAsString(toBeDeletedModel)
        } catch (e: IOException) {
            e.printStackTrace()
            ""
        }
        val myRoot =
            CoreNetworkUtils()
                .post(
                    url,
                    applicationContext,
                    json,
                    Array<DeleteBatchEntitiesResponseModel>::class.java,
                    "PUT",
                    false,
                    false,
                    null
                )
        return if (myRoot != null) {
            Arrays.asList(*(myRoot as Array<DeleteBatchEntitiesResponseModel>))
        } else {
            null
        }
    }

    /**
     * The four ACTION constants are private, so intents for this service come only from the start
     * functions below. The BROADCAST constants are public for receivers registered with
     * LocalBroadcastManager, which delivers only within this app's process.
     */
    companion object {
        private const val ACTION_NEW = "com.jalvovex.core.poseidon.sync.uploadsync.ACTION_NEW"
        private const val ACTION_UPDATE = "com.jalvovex.core.poseidon.sync.uploadsync.ACTION_UPDATE"
        private const val ACTION_BATCH_DELETE =
            "com.jalvovex.core.poseidon.sync.uploadsync.ACTION_BATCH_DELETE"
        private const val ACTION_BATCH_VOID =
            "com.jalvovex.core.poseidon.sync.uploadsync.ACTION_BATCH_VOID"

        const val BROADCAST_PAYMENT_INSERT_SUCCESS =
            "com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_PAYMENT_INSERT_SUCCESS"
        const val BROADCAST_PAYMENT_INSERT_UPDATE_FAILURE =
            "com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_PAYMENT_INSERT_UPDATE_FAILURE"
        /**
         * Batch delete and void failures use this action, while insert and update failures use
         * BROADCAST_PAYMENT_INSERT_UPDATE_FAILURE. Both carry the text under KEY_REULT_MESSAGE, so
         * a receiver for one kind does not see the other.
         */
        const val BROADCAST_PAYMENT_FAILURE_ACTION =
            "com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_PAYMENT_FAILURE_ACTION"
        const val BROADCAST_PAYMENT_BATCH_DELETE_STARTED_ACTION =
            "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_PAYMENT_BATCH_DELETE_STARTED_ACTION"
        const val BROADCAST_PAYMENT_BATCH_DELETE_SUCCESS_ACTION =
            "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_PAYMENT_BATCH_DELETE_SUCCESS_ACTION"
        const val BROADCAST_PAYMENT_BATCH_VOID_STARTED_ACTION =
            "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_PAYMENT_BATCH_VOID_STARTED_ACTION"
        const val BROADCAST_PAYMENT_BATCH_VOID_SUCCESS_ACTION =
            "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_PAYMENT_BATCH_VOID_SUCCESS_ACTION"
        /**
         * ServerExceptions from all four actions arrive on this action, with the exception under
         * KEY_ERROR_MODEL. Only the batch actions also attach the submitted list under key_model.
         */
        const val BROADCAST_PAYMENT_BATCH_UI =
            "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_PAYMENT_BATCH_UI"

        /**
         * Each start function builds an explicit intent for this service, sets one action and
         * stores its payload under the key that onHandleIntent reads for that action. The service
         * runs each intent after any intents already queued.
         */
        fun startActionInsert(context: Context, paymentModel: Payment) {
            val intent = Intent(context, PaymentSyncUploadIntentService::class.java)
            intent.action = ACTION_NEW
            intent.putExtra("com.jalvovex.core.ui.key_model", paymentModel)
            context.startService(intent)
        }

        fun startActionUpdate(context: Context, updateModel: Payment) {
            val intent = Intent(context, PaymentSyncUploadIntentService::class.java)
            intent.action = ACTION_UPDATE
            intent.putExtra("com.jalvovex.core.ui.key_model", updateModel)
            context.startService(intent)
        }

        /**
         * Unlike the other starters, this one accepts a null batch, which reaches
         * handleActionBatchDelete as null and is sent as the JSON text null. isVoidPayment only
         * picks the delete endpoint; it does not route to the void action.
         */
        fun startActionBatchDelete(
            context: Context,
            tobedeletedModels: DeleteBatchEntityListModel?,
            isVoidPayment: Boolean
        ) {
            val intent = Intent(context, PaymentSyncUploadIntentService::class.java)
            intent.action = ACTION_BATCH_DELETE
            intent.putExtra("com.jalvovex.core.ui.KEY_BATCH_DELETE_MODEL", tobedeletedModels)
            intent.putExtra("com.jalvovex.core.ui.KEY_IS_VOID_PAYMENT", isVoidPayment)
            context.startService(intent)
        }

        /**
         * Void batches go under their own extra key, separate from delete batches, so the void
         * branch reads only the list set here.
         */
        fun startActionBatchVoid(
            context: Context,
            tobedeletedModels: DeleteBatchEntityListModel
        ) {
            val intent = Intent(context, PaymentSyncUploadIntentService::class.java)
            intent.action = ACTION_BATCH_VOID
            intent.putExtra("com.jalvovex.core.ui.KEY_BATCH_VOID_MODEL", tobedeletedModels)
            context.startService(intent)
        }
    }
}
