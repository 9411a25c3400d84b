/*
 * Fetches transaction history for one entity on the IntentService worker thread and reports each
 * fetch through in-process local broadcasts. A companion start method packs the entity id and the
 * module into an explicit intent, and for four of the six actions also a period and a date range.
 * onHandleIntent reads these extras back, derives a module-specific path, and dispatches on the
 * intent action to one fetch helper. Each helper builds a filter, posts it to the Core base URL
 * and turns the returned array into a list. The dispatcher first sends a STARTED broadcast, then
 * either a SUCCESS broadcast carrying that list or a FAILURE broadcast carrying the exception
 * message.
 */
package com.jalvovex.core.poseidon.sync.pagedsync

import android.app.IntentService
import android.content.Context
import android.content.Intent
import android.media.DeniedByServerException
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.jalvovex.core.global.Enums
import com.jalvovex.core.model.PurchaseOrderHistoryModel
import com.jalvovex.core.model.RetainerModel
import com.jalvovex.core.model.TransactionInvoiceModel
import com.jalvovex.core.model.VendorBillingHistoryModel
import com.jalvovex.core.model.exceptions.ExpectationFailedException
import com.jalvovex.core.model.exceptions.IOGeneralException
import com.jalvovex.core.model.exceptions.NotFound404Exception
import com.jalvovex.core.model.exceptions.ServerException
import com.jalvovex.core.model.exceptions.TimeoutException
import com.jalvovex.core.model.exceptions.UnauthorizedException
import com.jalvovex.core.model.vendorperformance.VendorChequeModel
import com.jalvovex.core.model.vendorperformance.VendorCreditModel
import com.jalvovex.core.poseidon.http.CoreNetworkUtils
import com.jalvovex.core.poseidon.sync.CoreSyncFilterUtil
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils
import java.io.Serializable
import java.util.Formatter
import java.util.Locale

/**
 * An IntentService that integrates with
 * the Core Api to Sync Paged Transactions in the app
 *
 */
class TransactionPageSyncIntentService : IntentService("TransactionPageSyncIntentService")
{

    /**
     * IntentService calls this on its single worker thread, one queued intent at a time, so the
     * blocking network posts in the helpers never run on the main thread, and two fetches from
     * this service never overlap. Each branch of the dispatch follows the same three steps:
     * announce the start, fetch, then report success or one of the caught failures.
     */
    override fun onHandleIntent(intent: Intent?)
    {
        // A null intent falls through every branch, so no STARTED, SUCCESS or FAILURE broadcast is
        // sent for it and receivers get no signal at all.
        if (null != intent)
        {
            // The action picks the branch below and must be one of the private action constants
            // set by the companion start methods; any other value matches no branch and is
            // silently ignored.
            val action = intent.action
            // getStringExtra returns null when the key is absent, and the helpers accept a
            // nullable id, so a missing id reaches the filter builder as null rather than failing
            // here.
            val entity_Id = intent.getStringExtra("com.jalvovex.core.ui.KEY_GUID")
            // The credit and cheque start methods never put this extra or the end date, so for
            // those actions both values are null; their handlers do not take them anyway.
            val startDate = intent.getStringExtra("com.jalvovex.core.ui.KEY_STARTDATE")
            val endDate = intent.getStringExtra("com.jalvovex.core.ui.KEY_ENDDATE")
            // Defaults to 0 when the extra is absent, which is always the case for the credit and
            // cheque actions because their start methods never put a period.
            val timePeriod = intent.getIntExtra("com.jalvovex.core.ui.KEY_PERIOD", 0)
            // The non-null cast requires the module extra to be present and of this enum type, and
            // every companion start method puts it. An intent without it throws here, before the
            // STARTED broadcast and outside any try, so no FAILURE broadcast is sent.
            val forModule = intent.getSerializableExtra("com.jalvovex.core.ui.KEY_MODULE") as Enums.ModuleNames
            // The path is built for every action from the module name alone; only the
            // purchase-order helper may replace it with its own fixed endpoint.
            val url = getUrlBasedOnModule(forModule)

            // Each branch keeps its own broadcast action triple, so a receiver registered for one
            // transaction kind never sees the events of another.
            when (action)
            {
                ACTION_GET_INVOICE_TRANSACTION ->
                {
                    // The STARTED broadcast is inside the try as well, but only the fetch is
                    // expected to throw one of the caught exception types.
                    try
                    {
                        // broadcast that the invoice transaction sync has started
                        val localIntent = Intent(BROADCAST_INVOICE_TRANSACTION_STARTED_ACTION)
                        // STARTED goes out before the network call, so receivers can show
                        // progress; it is sent even when the fetch then fails, and is followed by
                        // exactly one SUCCESS or FAILURE whenever the thrown exception is one of
                        // the seven caught types.
                        LocalBroadcastManager.getInstance(this).sendBroadcast(localIntent)

                        // fetch the invoice transactions using CORE API
                        val serverIds = handleActionGetInvoiceTransaction(
                            url,
                            entity_Id,
                            forModule,
                            timePeriod,
                            startDate,
                            endDate
                        )

                        // broadcast an intent with the fetched models
                        val successIntent = Intent(BROADCAST_INVOICE_TRANSACTION_SUCCESS_ACTION)
                        // Despite its name, serverIds holds the list of invoice models, or null
                        // when the post returned no matching array. A null list is stored as a
                        // null extra, so receivers can tell "no result" apart from an empty list.
                        successIntent.putExtra("com.jalvovex.core.ui.KEY_MODELS", serverIds as Serializable?)
                        // LocalBroadcastManager delivers only to receivers registered inside this
                        // process.
                        LocalBroadcastManager.getInstance(this).sendBroadcast(successIntent)
                    }
                    catch (e: TimeoutException)
                    {
                        // Only the seven exception types listed here produce a FAILURE broadcast;
                        // each block logs the stack trace and sends the same failure intent, and
                        // the blocks differ only in the caught type.
                        e.printStackTrace()
                        val failureIntent = Intent(BROADCAST_INVOICE_TRANSACTION_FAILURE_ACTION)
                        // Receivers must read the message under this exact key spelling.
                        // localizedMessage can be null, in which case the extra holds null and
                        // receivers should not assume text.
                        failureIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                        LocalBroadcastManager.getInstance(this).sendBroadcast(failureIntent)
                    }
                    catch (e: ExpectationFailedException)
                    {
                        // Handled the same way as a timeout: the receiver gets the same failure
                        // action and can only tell the cause apart by the message text.
                        e.printStackTrace()
                        val failureIntent = Intent(BROADCAST_INVOICE_TRANSACTION_FAILURE_ACTION)
                        failureIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                        LocalBroadcastManager.getInstance(this).sendBroadcast(failureIntent)
                    }
                    catch (e: DeniedByServerException)
                    {
                        e.printStackTrace()
                        val failureIntent = Intent(BROADCAST_INVOICE_TRANSACTION_FAILURE_ACTION)
                        failureIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                        LocalBroadcastManager.getInstance(this).sendBroadcast(failureIntent)
                    }
                    catch (e: ServerException)
                    {
                        e.printStackTrace()
                        val failureIntent = Intent(BROADCAST_INVOICE_TRANSACTION_FAILURE_ACTION)
                        failureIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                        LocalBroadcastManager.getInstance(this).sendBroadcast(failureIntent)
                    }
                    catch (e: IOGeneralException)
                    {
                        // Same failure path; the caught type itself is not sent, only its message.
                        e.printStackTrace()
                        val failureIntent = Intent(BROADCAST_INVOICE_TRANSACTION_FAILURE_ACTION)
                        failureIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                        LocalBroadcastManager.getInstance(this).sendBroadcast(failureIntent)
                    }
                    catch (e: NotFound404Exception)
                    {
                        e.printStackTrace()
                        val failureIntent = Intent(BROADCAST_INVOICE_TRANSACTION_FAILURE_ACTION)
                        failureIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                        LocalBroadcastManager.getInstance(this).sendBroadcast(failureIntent)
                    }
                    catch (e: UnauthorizedException)
                    {
                        // An unauthorized response is reported like every other failure; this
                        // service does not retry or refresh anything before broadcasting.
                        e.printStackTrace()
                        val failureIntent = Intent(BROADCAST_INVOICE_TRANSACTION_FAILURE_ACTION)
                        failureIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                        LocalBroadcastManager.getInstance(this).sendBroadcast(failureIntent)
                    }

                }

                // Retainer fetches pass the period and both dates through, like invoices, and
                // report on the retainer broadcast triple.
                ACTION_GET_RETAINER_TRANSACTION ->
                {
                    try
                    {
                        // broadcast that the retainer transaction sync has started
                        val localIntent = Intent(BROADCAST_RETAINER_TRANSACTION_STARTED_ACTION)
                        // Sent before the fetch so a receiver can mark the retainer list as
                        // loading even if the request later throws.
                        LocalBroadcastManager.getInstance(this).sendBroadcast(localIntent)

                        // fetch the retainer transactions using CORE API
                        val serverIds = handleActionGetRetainerTransaction(
                            url,
                            entity_Id,
                            forModule,
                            timePeriod,
                            startDate,
                            endDate
                        )

                        // broadcast an intent with the fetched models
                        val successIntent = Intent(BROADCAST_RETAINER_TRANSACTION_SUCCESS_ACTION)
                        // Holds retainer models or null, and uses the same models key as every
                        // other success broadcast, so receivers tell the kinds apart by the action
                        // only.
                        successIntent.putExtra("com.jalvovex.core.ui.KEY_MODELS", serverIds as Serializable?)
                        LocalBroadcastManager.getInstance(this).sendBroadcast(successIntent)
                    }
                    catch (e: TimeoutException)
                    {
                        // The retainer catch blocks mirror the invoice ones but send the retainer
                        // failure action.
                        e.printStackTrace()
                        val failureIntent = Intent(BROADCAST_RETAINER_TRANSACTION_FAILURE_ACTION)
                        failureIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                        LocalBroadcastManager.getInstance(this).sendBroadcast(failureIntent)
                    }
                    catch (e: ExpectationFailedException)
                    {
                        e.printStackTrace()
                        val failureIntent = Intent(BROADCAST_RETAINER_TRANSACTION_FAILURE_ACTION)
                        failureIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                        LocalBroadcastManager.getInstance(this).sendBroadcast(failureIntent)
                    }
                    catch (e: DeniedByServerException)
                    {
                        e.printStackTrace()
                        val failureIntent = Intent(BROADCAST_RETAINER_TRANSACTION_FAILURE_ACTION)
                        failureIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                        LocalBroadcastManager.getInstance(this).sendBroadcast(failureIntent)
                    }
                    catch (e: ServerException)
                    {
                        e.printStackTrace()
                        val failureIntent = Intent(BROADCAST_RETAINER_TRANSACTION_FAILURE_ACTION)
                        failureIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                        LocalBroadcastManager.getInstance(this).sendBroadcast(failureIntent)
                    }
                    catch (e: IOGeneralException)
                    {
                        e.printStackTrace()
                        val failureIntent = Intent(BROADCAST_RETAINER_TRANSACTION_FAILURE_ACTION)
                        failureIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                        LocalBroadcastManager.getInstance(this).sendBroadcast(failureIntent)
                    }
                    catch (e: NotFound404Exception)
                    {
                        e.printStackTrace()
                        val failureIntent = Intent(BROADCAST_RETAINER_TRANSACTION_FAILURE_ACTION)
                        failureIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                        LocalBroadcastManager.getInstance(this).sendBroadcast(failureIntent)
                    }
                    catch (e: UnauthorizedException)
                    {
                        e.printStackTrace()
                        val failureIntent = Intent(BROADCAST_RETAINER_TRANSACTION_FAILURE_ACTION)
                        failureIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                        LocalBroadcastManager.getInstance(this).sendBroadcast(failureIntent)
                    }

                }

                // The purchase-order helper picks its endpoint and filter from the module: the
                // fixed purchase-order history endpoint when the module is PurchaseOrder, and the
                // generic transaction-history path otherwise.
                ACTION_GET_PURCHASE_ORDER_TRANSACTION ->
                {
                    try
                    {
                        // broadcast that the purchase order transaction sync has started
                        val localIntent = Intent(BROADCAST_PURCHASE_ORDER_TRANSACTION_STARTED_ACTION)
                        // Announced before the helper decides which endpoint to use, so receivers
                        // see the same start event on both paths.
                        LocalBroadcastManager.getInstance(this).sendBroadcast(localIntent)

                        // fetch the purchase order transactions using CORE API
                        val serverIds =
                            handleActionGetTransactionHistoryPurachaseOrder(
                                url,
                                entity_Id,
                                forModule,
                                timePeriod,
                                startDate,
                                endDate
                            )

                        // broadcast an intent with the fetched models
                        val successIntent = Intent(BROADCAST_PURCHASE_ORDER_TRANSACTION_SUCCESS_ACTION)
                        // The list holds purchase-order history models on both endpoint paths,
                        // since the helper parses both responses as the same array type.
                        successIntent.putExtra("com.jalvovex.core.ui.KEY_MODELS", serverIds as Serializable?)
                        LocalBroadcastManager.getInstance(this).sendBroadcast(successIntent)
                    }
                    catch (e: TimeoutException)
                    {
                        // Purchase-order failures from either endpoint path arrive on this one
                        // failure action.
                        e.printStackTrace()
                        val failureIntent = Intent(BROADCAST_PURCHASE_ORDER_TRANSACTION_FAILURE_ACTION)
                        failureIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                        LocalBroadcastManager.getInstance(this).sendBroadcast(failureIntent)
                    }
                    catch (e: ExpectationFailedException)
                    {
                        e.printStackTrace()
                        val failureIntent = Intent(BROADCAST_PURCHASE_ORDER_TRANSACTION_FAILURE_ACTION)
                        failureIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                        LocalBroadcastManager.getInstance(this).sendBroadcast(failureIntent)
                    }
                    catch (e: DeniedByServerException)
                    {
                        e.printStackTrace()
                        val failureIntent = Intent(BROADCAST_PURCHASE_ORDER_TRANSACTION_FAILURE_ACTION)
                        failureIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                        LocalBroadcastManager.getInstance(this).sendBroadcast(failureIntent)
                    }
                    catch (e: ServerException)
                    {
                        e.printStackTrace()
                        val failureIntent = Intent(BROADCAST_PURCHASE_ORDER_TRANSACTION_FAILURE_ACTION)
                        failureIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                        LocalBroadcastManager.getInstance(this).sendBroadcast(failureIntent)
                    }
                    catch (e: IOGeneralException)
                    {
                        e.printStackTrace()
                        val failureIntent = Intent(BROADCAST_PURCHASE_ORDER_TRANSACTION_FAILURE_ACTION)
                        failureIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                        LocalBroadcastManager.getInstance(this).sendBroadcast(failureIntent)
                    }
                    catch (e: NotFound404Exception)
                    {
                        e.printStackTrace()
                        val failureIntent = Intent(BROADCAST_PURCHASE_ORDER_TRANSACTION_FAILURE_ACTION)
                        failureIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                        LocalBroadcastManager.getInstance(this).sendBroadcast(failureIntent)
                    }
                    catch (e: UnauthorizedException)
                    {
                        e.printStackTrace()
                        val failureIntent = Intent(BROADCAST_PURCHASE_ORDER_TRANSACTION_FAILURE_ACTION)
                        failureIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                        LocalBroadcastManager.getInstance(this).sendBroadcast(failureIntent)
                    }
                }

                // Vendor bill fetches use the module-derived path and pass the period and both
                // dates to the filter.
                ACTION_GET_VENDOR_BILL_TRANSACTION ->
                {
                    try
                    {
                        // broadcast that the vendor bill transaction sync has started
                        val localIntent = Intent(BROADCAST_VENDOR_BILL_TRANSACTION_STARTED_ACTION)
                        // Sent before the post, so receivers may show loading even for a request
                        // that fails at once.
                        LocalBroadcastManager.getInstance(this).sendBroadcast(localIntent)

                        // fetch the vendor bill transactions using CORE API
                        val serverIds = handleActionGetVendorBillTransaction(
                            url,
                            entity_Id,
                            forModule,
                            timePeriod,
                            startDate,
                            endDate
                        )

                        // broadcast an intent with the fetched models
                        val successIntent = Intent(BROADCAST_VENDOR_BILL_TRANSACTION_SUCCESS_ACTION)
                        // Holds vendor billing history models or null under the shared models key.
                        successIntent.putExtra("com.jalvovex.core.ui.KEY_MODELS", serverIds as Serializable?)
                        LocalBroadcastManager.getInstance(this).sendBroadcast(successIntent)
                    }
                    catch (e: TimeoutException)
                    {
                        // Vendor bill catch blocks mirror the others and differ only in the
                        // failure action used.
                        e.printStackTrace()
                        val failureIntent = Intent(BROADCAST_VENDOR_BILL_TRANSACTION_FAILURE_ACTION)
                        failureIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                        LocalBroadcastManager.getInstance(this).sendBroadcast(failureIntent)
                    }
                    catch (e: ExpectationFailedException)
                    {
                        e.printStackTrace()
                        val failureIntent = Intent(BROADCAST_VENDOR_BILL_TRANSACTION_FAILURE_ACTION)
                        failureIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                        LocalBroadcastManager.getInstance(this).sendBroadcast(failureIntent)
                    }
                    catch (e: DeniedByServerException)
                    {
                        e.printStackTrace()
                        val failureIntent = Intent(BROADCAST_VENDOR_BILL_TRANSACTION_FAILURE_ACTION)
                        failureIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                        LocalBroadcastManager.getInstance(this).sendBroadcast(failureIntent)
                    }
                    catch (e: ServerException)
                    {
                        e.printStackTrace()
                        val failureIntent = Intent(BROADCAST_VENDOR_BILL_TRANSACTION_FAILURE_ACTION)
                        failureIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                        LocalBroadcastManager.getInstance(this).sendBroadcast(failureIntent)
                    }
                    catch (e: IOGeneralException)
                    {
                        e.printStackTrace()
                        val failureIntent = Intent(BROADCAST_VENDOR_BILL_TRANSACTION_FAILURE_ACTION)
                        failureIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                        LocalBroadcastManager.getInstance(this).sendBroadcast(failureIntent)
                    }
                    catch (e: NotFound404Exception)
                    {
                        e.printStackTrace()
                        val failureIntent = Intent(BROADCAST_VENDOR_BILL_TRANSACTION_FAILURE_ACTION)
                        failureIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                        LocalBroadcastManager.getInstance(this).sendBroadcast(failureIntent)
                    }
                    catch (e: UnauthorizedException)
                    {
                        e.printStackTrace()
                        val failureIntent = Intent(BROADCAST_VENDOR_BILL_TRANSACTION_FAILURE_ACTION)
                        failureIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                        LocalBroadcastManager.getInstance(this).sendBroadcast(failureIntent)
                    }

                }

                // Only the id, path and module reach this helper; the period and dates read above
                // are 0 and null here and are not passed on.
                ACTION_GET_VENDOR_CREDIT_TRANSACTION ->
                {
                    try
                    {
                        // broadcast that the vendor credit transaction sync has started
                        val localIntent = Intent(BROADCAST_VENDOR_CREDIT_TRANSACTION_STARTED_ACTION)
                        // Announced before the fetch like the other kinds, on the credit-specific
                        // start action.
                        LocalBroadcastManager.getInstance(this).sendBroadcast(localIntent)

                        // fetch the vendor credit transactions using CORE API
                        val serverIds = handleActionGetVendorCreditTransaction(
                            url,
                            entity_Id,
                            forModule
                        )

                        // broadcast an intent with the fetched models
                        val successIntent = Intent(BROADCAST_VENDOR_CREDIT_TRANSACTION_SUCCESS_ACTION)
                        // Holds vendor credit models or null under the shared models key.
                        successIntent.putExtra("com.jalvovex.core.ui.KEY_MODELS", serverIds as Serializable?)
                        LocalBroadcastManager.getInstance(this).sendBroadcast(successIntent)
                    }
                    catch (e: TimeoutException)
                    {
                        // Credit failures use their own failure action, so a receiver for bills or
                        // cheques is not notified.
                        e.printStackTrace()
                        val failureIntent = Intent(BROADCAST_VENDOR_CREDIT_TRANSACTION_FAILURE_ACTION)
                        failureIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                        LocalBroadcastManager.getInstance(this).sendBroadcast(failureIntent)
                    }
                    catch (e: ExpectationFailedException)
                    {
                        e.printStackTrace()
                        val failureIntent = Intent(BROADCAST_VENDOR_CREDIT_TRANSACTION_FAILURE_ACTION)
                        failureIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                        LocalBroadcastManager.getInstance(this).sendBroadcast(failureIntent)
                    }
                    catch (e: DeniedByServerException)
                    {
                        e.printStackTrace()
                        val failureIntent = Intent(BROADCAST_VENDOR_CREDIT_TRANSACTION_FAILURE_ACTION)
                        failureIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                        LocalBroadcastManager.getInstance(this).sendBroadcast(failureIntent)
                    }
                    catch (e: ServerException)
                    {
                        e.printStackTrace()
                        val failureIntent = Intent(BROADCAST_VENDOR_CREDIT_TRANSACTION_FAILURE_ACTION)
                        failureIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                        LocalBroadcastManager.getInstance(this).sendBroadcast(failureIntent)
                    }
                    catch (e: IOGeneralException)
                    {
                        e.printStackTrace()
                        val failureIntent = Intent(BROADCAST_VENDOR_CREDIT_TRANSACTION_FAILURE_ACTION)
                        failureIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                        LocalBroadcastManager.getInstance(this).sendBroadcast(failureIntent)
                    }
                    catch (e: NotFound404Exception)
                    {
                        e.printStackTrace()
                        val failureIntent = Intent(BROADCAST_VENDOR_CREDIT_TRANSACTION_FAILURE_ACTION)
                        failureIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                        LocalBroadcastManager.getInstance(this).sendBroadcast(failureIntent)
                    }
                    catch (e: UnauthorizedException)
                    {
                        e.printStackTrace()
                        val failureIntent = Intent(BROADCAST_VENDOR_CREDIT_TRANSACTION_FAILURE_ACTION)
                        failureIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                        LocalBroadcastManager.getInstance(this).sendBroadcast(failureIntent)
                    }

                }

                // Like credits, cheques are fetched with only the id, path and module; the action
                // constant is spelled CHEQUES while the broadcast constants use CHEQUE.
                ACTION_GET_VENDOR_CHEQUES_TRANSACTION ->
                {
                    try
                    {
                        // broadcast that the vendor cheque transaction sync has started
                        val localIntent = Intent(BROADCAST_VENDOR_CHEQUE_TRANSACTION_STARTED_ACTION)
                        // Sent on the cheque start action before the fetch is attempted.
                        LocalBroadcastManager.getInstance(this).sendBroadcast(localIntent)

                        // fetch the vendor cheque transactions using CORE API
                        val serverIds = handleActionGetVendorChequesTransaction(
                            url,
                            entity_Id,
                            forModule
                        )

                        // broadcast an intent with the fetched models
                        val successIntent = Intent(BROADCAST_VENDOR_CHEQUE_TRANSACTION_SUCCESS_ACTION)
                        // Holds vendor cheque models or null under the shared models key.
                        successIntent.putExtra("com.jalvovex.core.ui.KEY_MODELS", serverIds as Serializable?)
                        LocalBroadcastManager.getInstance(this).sendBroadcast(successIntent)
                    }
                    catch (e: TimeoutException)
                    {
                        // Cheque catch blocks mirror the others and differ only in the failure
                        // action used.
                        e.printStackTrace()
                        val failureIntent = Intent(BROADCAST_VENDOR_CHEQUE_TRANSACTION_FAILURE_ACTION)
                        failureIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                        LocalBroadcastManager.getInstance(this).sendBroadcast(failureIntent)
                    }
                    catch (e: ExpectationFailedException)
                    {
                        e.printStackTrace()
                        val failureIntent = Intent(BROADCAST_VENDOR_CHEQUE_TRANSACTION_FAILURE_ACTION)
                        failureIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                        LocalBroadcastManager.getInstance(this).sendBroadcast(failureIntent)
                    }
                    catch (e: DeniedByServerException)
                    {
                        e.printStackTrace()
                        val failureIntent = Intent(BROADCAST_VENDOR_CHEQUE_TRANSACTION_FAILURE_ACTION)
                        failureIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                        LocalBroadcastManager.getInstance(this).sendBroadcast(failureIntent)
                    }
                    catch (e: ServerException)
                    {
                        e.printStackTrace()
                        val failureIntent = Intent(BROADCAST_VENDOR_CHEQUE_TRANSACTION_FAILURE_ACTION)
                        failureIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                        LocalBroadcastManager.getInstance(this).sendBroadcast(failureIntent)
                    }
                    catch (e: IOGeneralException)
                    {
                        e.printStackTrace()
                        val failureIntent = Intent(BROADCAST_VENDOR_CHEQUE_TRANSACTION_FAILURE_ACTION)
                        failureIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                        LocalBroadcastManager.getInstance(this).sendBroadcast(failureIntent)
                    }
                    catch (e: NotFound404Exception)
                    {
                        e.printStackTrace()
                        val failureIntent = Intent(BROADCAST_VENDOR_CHEQUE_TRANSACTION_FAILURE_ACTION)
                        failureIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                        LocalBroadcastManager.getInstance(this).sendBroadcast(failureIntent)
                    }
                    catch (e: UnauthorizedException)
                    {
                        e.printStackTrace()
                        val failureIntent = Intent(BROADCAST_VENDOR_CHEQUE_TRANSACTION_FAILURE_ACTION)
                        failureIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                        LocalBroadcastManager.getInstance(this).sendBroadcast(failureIntent)
                    }

                }
            }
        }
    }

    /**
     * Joins three strings with no separator, so the module's enum name sits between two fixed
     * segments; for example PurchaseOrder gives /api/PurchaseOrder/TransactionHistory. The result
     * is a relative path that each helper appends to the Core base URL.
     */
    private fun getUrlBasedOnModule(fromModule: Enums.ModuleNames): String =
        Formatter(StringBuilder(), Locale.US).format(
            "%s%s%s",
            "/api/",
            fromModule.name,
            "/TransactionHistory"
        ).toString()

    /**
     * Fetches the purchase order transaction history of the given entity.
     */
    private fun handleActionGetTransactionHistoryPurachaseOrder(
        url: String,
        entity_ID: String?,
        fromModule: Serializable,
        period: Int,
        startDate: String?,
        endDate: String?
    ): List<Any?>?
    {
        // Both vals are assigned exactly once in each branch below, which Kotlin checks before
        // they are used in the post.
        val filter: String
        val requestUrl: String
        // The Serializable parameter is compared with the enum constant through equals, which for
        // an enum is identity, so only the PurchaseOrder constant takes the else branch.
        if (fromModule != Enums.ModuleNames.PurchaseOrder)
        {
            // The generic filter is built with the PurchaseOrder view, the entity and the module,
            // plus the period and date range passed in from the intent.
            filter = CoreSyncFilterUtil.buildFilterForTransactions(
                Enums.TransactionHistoryViewBy.PurchaseOrder,
                entity_ID,
                fromModule as Enums.ModuleNames,
                null, null,
                period,
                startDate,
                endDate
            )
            // Base URL followed by the module path, e.g. a module named PurchaseOrder would give
            // base plus /api/PurchaseOrder/TransactionHistory, but that module never reaches this
            // branch.
            requestUrl = "${AuthenticationUtils.getCoreBaseUrl(applicationContext, false)}$url"
        }
        else
        {
            // For the PurchaseOrder module the path is a fixed string instead of the url argument,
            // so getUrlBasedOnModule has no effect on this request.
            requestUrl =
                AuthenticationUtils.getCoreBaseUrl(applicationContext, false) + "/api//PurchaseOrder/GetPurchaseOrderHistory/"
            // This filter builder takes only the id and module, so the period and dates read from
            // the intent play no part on this path.
            filter = CoreSyncFilterUtil.buildFilterForPurchaseOrderTransactions(
                entity_ID,
                Enums.ModuleNames.PurchaseOrder
            )
        }
        // A new CoreNetworkUtils is created for every call, so this service keeps no network state
        // between queued intents.
        val coreNetworkUtils = CoreNetworkUtils()
        // The response is requested as an array of purchase-order history models; the request
        // method is passed as the string POST along with two false flags and a null argument.
        val purchaseOrderHistoryModels =
            coreNetworkUtils.post(
                requestUrl,
                applicationContext,
                filter,
                Array<PurchaseOrderHistoryModel>::class.java,
                "POST",
                false,
                false,
                null
            ) as? Array<PurchaseOrderHistoryModel>

        // The safe cast yields null when post returns null or anything that is not this array
        // type, and that null goes out in a SUCCESS broadcast, not a FAILURE. An array of three
        // models becomes a list of three; an empty array becomes an empty list.
        return if (null != purchaseOrderHistoryModels) purchaseOrderHistoryModels.toList() else null
    }

    /**
     * Fetches the vendor bill transaction history of the given entity.
     */
    private fun handleActionGetVendorBillTransaction(
        url: String,
        entity_ID: String?,
        fromModule: Serializable,
        period: Int,
        startDate: String?,
        endDate: String?
    ): List<Any?>?
    {
        // Each call builds its own CoreNetworkUtils; no instance is shared with the other helpers.
        val coreNetworkUtils = CoreNetworkUtils()
        // The filter is built inline with the VendorBill view, the entity, the module, the period
        // and the date range, and is posted to the base URL plus the module path.
        val vendorBillingHistoryModels =
            coreNetworkUtils.post(
                "${AuthenticationUtils.getCoreBaseUrl(applicationContext, false)}$url",
                applicationContext,
                CoreSyncFilterUtil.buildFilterForTransactions(
                    Enums.TransactionHistoryViewBy.VendorBill,
                    entity_ID,
                    fromModule as Enums.ModuleNames,
                    null, null,
                    period,
                    startDate,
                    endDate
                ),
                Array<VendorBillingHistoryModel>::class.java,
                "POST",
                false,
                false,
                null
            ) as? Array<VendorBillingHistoryModel>

        // Null when the response is missing or not a VendorBillingHistoryModel array; otherwise
        // the same models in response order as a list.
        return if (null != vendorBillingHistoryModels) vendorBillingHistoryModels.toList() else null
    }

    /**
     * Fetches the vendor credit transactions of the given entity.
     */
    private fun handleActionGetVendorCreditTransaction(
        url: String, entity_ID: String?,
        fromModule: Serializable
    ): List<Any?>?
    {
        // A fresh CoreNetworkUtils per request, as in the other helpers.
        val coreNetworkUtils = CoreNetworkUtils()
        // The filter uses the Credits view and the shorter builder call without period or dates,
        // so credits are not limited by the date range the caller may hold.
        val vendorCreditModels =
            coreNetworkUtils.post(
                "${AuthenticationUtils.getCoreBaseUrl(applicationContext, false)}$url",
                applicationContext,
                CoreSyncFilterUtil.buildFilterForTransactions(
                    Enums.TransactionHistoryViewBy.Credits,
                    entity_ID,
                    fromModule as Enums.ModuleNames,
                    null, null
                ),
                Array<VendorCreditModel>::class.java,
                "POST",
                false,
                false,
                null
            ) as? Array<VendorCreditModel>

        // Null when the cast fails, which the dispatcher still reports as a SUCCESS broadcast with
        // a null models extra.
        return if (null != vendorCreditModels) vendorCreditModels.toList() else null
    }

    /**
     * Fetches the vendor cheque transactions of the given entity.
     */
    private fun handleActionGetVendorChequesTransaction(
        url: String, entity_ID: String?,
        fromModule: Serializable
    ): List<Any?>?
    {
        // A fresh CoreNetworkUtils per request, as in the other helpers.
        val coreNetworkUtils = CoreNetworkUtils()
        // The filter uses the Cheque view and, like credits, the builder call without period or
        // dates.
        val vendorChequeModels =
            coreNetworkUtils.post(
                "${AuthenticationUtils.getCoreBaseUrl(applicationContext, false)}$url",
                applicationContext,
                CoreSyncFilterUtil.buildFilterForTransactions(
                    Enums.TransactionHistoryViewBy.Cheque,
                    entity_ID,
                    fromModule as Enums.ModuleNames,
                    null, null
                ),
                Array<VendorChequeModel>::class.java,
                "POST",
                false,
                false,
                null
            ) as? Array<VendorChequeModel>

        // An empty response array becomes an empty list, while a missing or mismatched response
        // becomes null.
        return if (null != vendorChequeModels) vendorChequeModels.toList() else null
    }

    /**
     * Fetches the invoice transaction history of the given entity.
     */
    private fun handleActionGetInvoiceTransaction(
        url: String, entity_ID: String?,
        fromModule: Serializable, period: Int?, startDate: String?, endDate: String?
    ): List<Any?>?
    {
        // The period parameter is nullable here, unlike the other helpers, but the dispatcher
        // always passes the non-null Int read from the intent.
        val coreNetworkUtils = CoreNetworkUtils()
        // The filter uses the Invoice view, the entity, the module, the period and the date range,
        // and is posted to the base URL plus the module path.
        val transactionInvoiceModels =
            coreNetworkUtils.post(
                "${AuthenticationUtils.getCoreBaseUrl(applicationContext, false)}$url",
                applicationContext,
                CoreSyncFilterUtil.buildFilterForTransactions(
                    Enums.TransactionHistoryViewBy.Invoice,
                    entity_ID,
                    fromModule as Enums.ModuleNames,
                    null, null,
                    period,
                    startDate,
                    endDate
                ),
                Array<TransactionInvoiceModel>::class.java,
                "POST",
                false,
                false,
                null
            ) as? Array<TransactionInvoiceModel>

        // The array order is kept in the list, so receivers see the invoices in the order the
        // response holds them.
        return if (null != transactionInvoiceModels) transactionInvoiceModels.toList() else null
    }

    /**
     * Fetches the retainer transaction history of the given entity.
     */
    private fun handleActionGetRetainerTransaction(
        url: String, entity_ID: String?,
        fromModule: Serializable, period: Int, startDate: String?, endDate: String?
    ): List<Any?>?
    {
        // A fresh CoreNetworkUtils per request, as in the other helpers.
        val coreNetworkUtils = CoreNetworkUtils()
        // The filter uses the Retainers view with the period and the date range, and the response
        // is parsed as a retainer model array.
        val retainerModels =
            coreNetworkUtils.post(
                "${AuthenticationUtils.getCoreBaseUrl(applicationContext, false)}$url",
                applicationContext,
                CoreSyncFilterUtil.buildFilterForTransactions(
                    Enums.TransactionHistoryViewBy.Retainers,
                    entity_ID,
                    fromModule as Enums.ModuleNames,
                    null, null,
                    period,
                    startDate,
                    endDate
                ),
                Array<RetainerModel>::class.java,
                "POST",
                false,
                false,
                null
            ) as? Array<RetainerModel>

        // Null when the cast fails; otherwise the retainer models as a list in response order.
        return if (null != retainerModels) retainerModels.toList() else null
    }

    /**
     * Holds the action and broadcast strings and the start helpers. Callers outside this class
     * never build the service intent themselves, so the extras keys written here always match the
     * keys onHandleIntent reads.
     */
    companion object
    {

        // region Actions within this service
        private const val ACTION_GET_INVOICE_TRANSACTION =
            "com.jalvovex.core.poseidon.sync.pagedsync.action.ACTION_GET_INVOICE_TRANSACTION"
        // The action strings are private, so only the start helpers below can produce intents that
        // one of the dispatch branches will match.
        private const val ACTION_GET_RETAINER_TRANSACTION =
            "com.jalvovex.core.poseidon.sync.pagedsync.action.ACTION_GET_RETAINER_TRANSACTION"
        // Used for both purchase-order endpoint paths; the helper, not the action, chooses between
        // them.
        private const val ACTION_GET_PURCHASE_ORDER_TRANSACTION =
            "com.jalvovex.core.poseidon.sync.pagedsync.action.ACTION_GET_PURCHASE_ORDER_TRANSACTION"
        private const val ACTION_GET_VENDOR_BILL_TRANSACTION =
            "com.jalvovex.core.poseidon.sync.pagedsync.action.ACTION_GET_VENDOR_BILL_TRANSACTION"
        // Credit and cheque actions carry no period or dates in their intents.
        private const val ACTION_GET_VENDOR_CREDIT_TRANSACTION =
            "com.jalvovex.core.poseidon.sync.pagedsync.action.ACTION_GET_VENDOR_CREDIT_TRANSACTION"
        private const val ACTION_GET_VENDOR_CHEQUES_TRANSACTION =
            "com.jalvovex.core.poseidon.sync.pagedsync.action.ACTION_GET_VENDOR_CHEQUES_TRANSACTION"
        // endregion

        // region The broadcast events and actions
        const val BROADCAST_INVOICE_TRANSACTION_STARTED_ACTION =
            "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_INVOICE_TRANSACTION_STARTED_ACTION"
        // Receivers register for these broadcast actions with LocalBroadcastManager; each
        // transaction kind has its own STARTED, SUCCESS and FAILURE triple.
        const val BROADCAST_INVOICE_TRANSACTION_SUCCESS_ACTION =
            "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_INVOICE_TRANSACTION_SUCCESS_ACTION"
        // A FAILURE broadcast carries only the message extra and no models.
        const val BROADCAST_INVOICE_TRANSACTION_FAILURE_ACTION =
            "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_INVOICE_TRANSACTION_FAILURE_ACTION"

        // The retainer triple follows the same order as the invoice one: start, then one success
        // or one failure.
        const val BROADCAST_RETAINER_TRANSACTION_STARTED_ACTION =
            "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_RETAINER_TRANSACTION_STARTED_ACTION"
        const val BROADCAST_RETAINER_TRANSACTION_SUCCESS_ACTION =
            "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_RETAINER_TRANSACTION_SUCCESS_ACTION"
        const val BROADCAST_RETAINER_TRANSACTION_FAILURE_ACTION =
            "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_RETAINER_TRANSACTION_FAILURE_ACTION"

        // Both purchase-order endpoint paths report on this one triple.
        const val BROADCAST_PURCHASE_ORDER_TRANSACTION_STARTED_ACTION =
            "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_PURCHASE_ORDER_TRANSACTION_STARTED_ACTION"
        const val BROADCAST_PURCHASE_ORDER_TRANSACTION_SUCCESS_ACTION =
            "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_PURCHASE_ORDER_TRANSACTION_SUCCESS_ACTION"
        const val BROADCAST_PURCHASE_ORDER_TRANSACTION_FAILURE_ACTION =
            "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_PURCHASE_ORDER_TRANSACTION_FAILURE_ACTION"

        // Vendor bill receivers listen on this triple only.
        const val BROADCAST_VENDOR_BILL_TRANSACTION_STARTED_ACTION =
            "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_VENDOR_BILL_TRANSACTION_STARTED_ACTION"
        const val BROADCAST_VENDOR_BILL_TRANSACTION_SUCCESS_ACTION =
            "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_VENDOR_BILL_TRANSACTION_SUCCESS_ACTION"
        const val BROADCAST_VENDOR_BILL_TRANSACTION_FAILURE_ACTION =
            "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_VENDOR_BILL_TRANSACTION_FAILURE_ACTION"

        // Vendor credit receivers listen on this triple only.
        const val BROADCAST_VENDOR_CREDIT_TRANSACTION_STARTED_ACTION =
            "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_VENDOR_CREDIT_TRANSACTION_STARTED_ACTION"
        const val BROADCAST_VENDOR_CREDIT_TRANSACTION_SUCCESS_ACTION =
            "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_VENDOR_CREDIT_TRANSACTION_SUCCESS_ACTION"
        const val BROADCAST_VENDOR_CREDIT_TRANSACTION_FAILURE_ACTION =
            "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_VENDOR_CREDIT_TRANSACTION_FAILURE_ACTION"

        // Vendor cheque receivers listen on this triple; the names here say CHEQUE in the
        // singular.
        const val BROADCAST_VENDOR_CHEQUE_TRANSACTION_STARTED_ACTION =
            "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_VENDOR_CHEQUE_TRANSACTION_STARTED_ACTION"
        const val BROADCAST_VENDOR_CHEQUE_TRANSACTION_SUCCESS_ACTION =
            "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_VENDOR_CHEQUE_TRANSACTION_SUCCESS_ACTION"
        const val BROADCAST_VENDOR_CHEQUE_TRANSACTION_FAILURE_ACTION =
            "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_VENDOR_CHEQUE_TRANSACTION_FAILURE_ACTION"
        // endregion

        /**
         * Starts this service to fetch the invoice transactions with the given parameters. If
         * the service is already performing a task this action will be queued.
         *
         * @see IntentService
         */
        fun startActionGetInvoiceTransaction(
            context: Context,
            entity_Id: String,
            moduleName: Enums.ModuleNames,
            timePeriod: Int,
            startDate: String,
            endDate: String
        )
        {
            // The explicit component makes sure this service receives the intent, whatever its
            // action string.
            val intent = Intent(context, TransactionPageSyncIntentService::class.java).apply {
                action = ACTION_GET_INVOICE_TRANSACTION
                this.putExtra("com.jalvovex.core.ui.KEY_GUID", entity_Id)
                // The enum is stored as Serializable, and onHandleIntent reads it back with
                // getSerializableExtra and casts it to the module enum.
                this.putExtra("com.jalvovex.core.ui.KEY_MODULE", moduleName as Serializable)
                // Stored as an Int, matching the getIntExtra read, whose default 0 only applies
                // when the key is absent.
                this.putExtra("com.jalvovex.core.ui.KEY_PERIOD", timePeriod)
                this.putExtra("com.jalvovex.core.ui.KEY_STARTDATE", startDate)
                this.putExtra("com.jalvovex.core.ui.KEY_ENDDATE", endDate)
            }
            // If the service is already handling an intent, this one waits in its queue and runs
            // after the earlier ones finish.
            context.startService(intent)
        }

        /**
         * Starts this service to fetch the retainer transactions with the given parameters. If
         * the service is already performing a task this action will be queued.
         *
         * @see IntentService
         */
        fun startActionGetRetainerTransaction(
            context: Context,
            entity_Id: String,
            moduleName: Enums.ModuleNames,
            timePeriod: Int,
            startDate: String,
            endDate: String
        )
        {
            // Same extras as the invoice intent; only the action differs, so the retainer branch
            // and helper are chosen.
            val intent = Intent(context, TransactionPageSyncIntentService::class.java).apply {
                action = ACTION_GET_RETAINER_TRANSACTION
                this.putExtra("com.jalvovex.core.ui.KEY_GUID", entity_Id)
                this.putExtra("com.jalvovex.core.ui.KEY_MODULE", moduleName as Serializable)
                this.putExtra("com.jalvovex.core.ui.KEY_PERIOD", timePeriod)
                this.putExtra("com.jalvovex.core.ui.KEY_STARTDATE", startDate)
                this.putExtra("com.jalvovex.core.ui.KEY_ENDDATE", endDate)
            }
            // Queued behind any earlier intent, so results for several kinds arrive in the order
            // they were started.
            context.startService(intent)
        }

        /**
         * Starts this service to fetch the purchase order transactions with the given parameters. If
         * the service is already performing a task this action will be queued.
         *
         * @see IntentService
         */
        fun startActionGetPurchaseOrderTransaction(
            context: Context, entity_Id: String,
            moduleName: Enums.ModuleNames, timePeriod: Int, startDate: String, endDate: String
        )
        {
            // Carries the period and dates even though the PurchaseOrder module path does not put
            // them in its filter.
            val intent = Intent(context, TransactionPageSyncIntentService::class.java).apply {
                action = ACTION_GET_PURCHASE_ORDER_TRANSACTION
                this.putExtra("com.jalvovex.core.ui.KEY_GUID", entity_Id)
                // The order of these putExtra calls does not matter; only the keys must match the
                // reads in onHandleIntent.
                this.putExtra("com.jalvovex.core.ui.KEY_PERIOD", timePeriod)
                this.putExtra("com.jalvovex.core.ui.KEY_STARTDATE", startDate)
                this.putExtra("com.jalvovex.core.ui.KEY_ENDDATE", endDate)
                this.putExtra("com.jalvovex.core.ui.KEY_MODULE", moduleName as Serializable)
            }
            // Starts or queues the purchase-order fetch; the result arrives later on the
            // purchase-order broadcast triple.
            context.startService(intent)
        }

        /**
         * Starts this service to fetch the vendor bill transactions with the given parameters. If
         * the service is already performing a task this action will be queued.
         *
         * @see IntentService
         */
        fun startActionGetVendorBillTransaction(
            context: Context,
            entity_Id: String,
            moduleName: Enums.ModuleNames,
            timePeriod: Int,
            startDate: String,
            endDate: String
        )
        {
            // Carries the full set of extras, all of which the vendor bill filter uses.
            val intent = Intent(context, TransactionPageSyncIntentService::class.java).apply {
                action = ACTION_GET_VENDOR_BILL_TRANSACTION
                this.putExtra("com.jalvovex.core.ui.KEY_GUID", entity_Id)
                this.putExtra("com.jalvovex.core.ui.KEY_PERIOD", timePeriod)
                this.putExtra("com.jalvovex.core.ui.KEY_STARTDATE", startDate)
                this.putExtra("com.jalvovex.core.ui.KEY_ENDDATE", endDate)
                this.putExtra("com.jalvovex.core.ui.KEY_MODULE", moduleName as Serializable)
            }
            // Starts or queues the vendor bill fetch; the result arrives later on the vendor bill
            // broadcast triple.
            context.startService(intent)
        }

        /**
         * Starts this service to fetch the vendor credit transactions with the given parameters. If
         * the service is already performing a task this action will be queued.
         *
         * @see IntentService
         */
        fun startActionGetVendorCreditsTransaction(
            context: Context,
            entity_Id: String,
            moduleName: Enums.ModuleNames
        )
        {
            // Only the id and module are put, so on the worker side the period reads as 0 and both
            // dates as null.
            val intent = Intent(context, TransactionPageSyncIntentService::class.java).apply {
                action = ACTION_GET_VENDOR_CREDIT_TRANSACTION
                this.putExtra("com.jalvovex.core.ui.KEY_GUID", entity_Id)
                this.putExtra("com.jalvovex.core.ui.KEY_MODULE", moduleName as Serializable)
            }
            // Starts or queues the vendor credit fetch; the result arrives later on the vendor
            // credit broadcast triple.
            context.startService(intent)
        }

        /**
         * Starts this service to fetch the vendor cheque transactions with the given parameters. If
         * the service is already performing a task this action will be queued.
         *
         * @see IntentService
         */
        fun startActionGetVendorChequesTransaction(
            context: Context,
            entity_Id: String,
            moduleName: Enums.ModuleNames
        )
        {
            // Like credits, only the id and module are put, matching the three-argument cheque
            // helper.
            val intent = Intent(context, TransactionPageSyncIntentService::class.java).apply {
                action = ACTION_GET_VENDOR_CHEQUES_TRANSACTION
                this.putExtra("com.jalvovex.core.ui.KEY_GUID", entity_Id)
                this.putExtra("com.jalvovex.core.ui.KEY_MODULE", moduleName as Serializable)
            }
            // Starts or queues the vendor cheque fetch; the result arrives later on the vendor
            // cheque broadcast triple.
            context.startService(intent)
        }
    }
}
