/*
 * Runs a background request that asks the server to create a vendor bill from selected purchase
 * order receipts, time entries and expense logs, and reports progress through local broadcasts. A
 * caller starts it with startActionGenerateLineItem, which packs a vendor ID and three ID lists
 * into intent extras. onHandleIntent copies those extras into the instance fields and sends the
 * started broadcast. handleActionGenerateLineItems then builds an ApiFilter with
 * generateLineItemFilters and posts its string form. For each non-null intent, exactly one success
 * or failure broadcast follows the started one.
 */
package com.jalvovex.core.poseidon.sync.pagedsync

import android.app.IntentService
import android.content.Context
import android.content.Intent
import android.media.DeniedByServerException
import android.os.Parcelable
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.jalvovex.core.model.apifilter.ApiFilter
import com.jalvovex.core.model.apifilter.FilterItem
import com.jalvovex.core.model.exceptions.ExpectationFailedException
import com.jalvovex.core.model.exceptions.IOGeneralException
import com.jalvovex.core.model.exceptions.NotFound404Exception
import com.jalvovex.core.model.exceptions.ServerException
import com.jalvovex.core.model.exceptions.TimeoutException
import com.jalvovex.core.model.exceptions.UnauthorizedException
import com.jalvovex.core.model.vendorbill.VendorBillModel
import com.jalvovex.core.poseidon.http.CoreNetworkUtils
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils
import java.io.IOException
import java.io.Serializable

class VendorBillFromParametersIntentService : IntentService("VendorBillFromParametersIntentService") {

    /**
     * Each field is assigned only when its extra is present, so the values persist between intents
     * handled by the same service instance; a later intent that lacks an extra reuses the earlier
     * value.
     */
    private var keyGuidsPo : ArrayList<String>? = null
    private var keyGuidsEl : ArrayList<String>? = null
    private var keyGuidsTe : ArrayList<String>? = null
    private var vendor_ID : String? = null

    override fun onHandleIntent(intent: Intent?) {
        // A null intent produces no broadcast at all.
        intent?.let { intentSafe ->
            if(intentSafe.hasExtra("com.jalvovex.core.ui.KEY_GUIDS_PO")){
                keyGuidsPo = intentSafe.getStringArrayListExtra("com.jalvovex.core.ui.KEY_GUIDS_PO")
            }
            if(intentSafe.hasExtra("com.jalvovex.core.ui.KEY_GUIDS_EL")){
                keyGuidsEl = intentSafe.getStringArrayListExtra("com.jalvovex.core.ui.KEY_GUIDS_EL")
            }
            if(intentSafe.hasExtra("com.jalvovex.core.ui.KEY_GUIDS_TE")){
                keyGuidsTe = intentSafe.getStringArrayListExtra("com.jalvovex.core.ui.KEY_GUIDS_TE")
            }
            if(intentSafe.hasExtra("com.jalvovex.core.ui.KEY_GUID")){
                vendor_ID = intentSafe.getStringExtra("com.jalvovex.core.ui.KEY_GUID")
            }
            val intentStartedAction =
                Intent(BROADCAST_UNBILLED_PO_PARAMETERS_DOWNLOAD_STARTED_ACTION)
            // This is sent before the request so receivers can show progress, and it goes out even
            // when required extras are missing.
            LocalBroadcastManager.getInstance(this).sendBroadcast(intentStartedAction)

            val model = try {
                // If vendor_ID or keyGuidsPo was never set, the !! throws NullPointerException.
                // The catch below turns that into a failure broadcast, like any network error. The
                // time entry and expense lists may stay null.
                handleActionGenerateLineItems(vendor_ID!!, keyGuidsPo!!, keyGuidsEl, keyGuidsTe)
            } catch (e: Exception) {
                e.printStackTrace()
                val intentFailure = Intent(BROADCAST_UNBILLED_PO_PARAMETERS_DOWNLOAD_FAILURE_ACTION)
                // The extra carries the exception's localized message, which can be null.
                intentFailure.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                LocalBroadcastManager.getInstance(this).sendBroadcast(intentFailure)
                return
            }
            val intentPagedSuccess =
                Intent(BROADCAST_UNBILLED_PO_PARAMETERS_DOWNLOAD_SUCCESS_ACTION)
            // A null model means the response was not a VendorBillModel. It still yields the
            // success broadcast, but without the model extra, so receivers must handle its
            // absence.
            model?.let {
                intentPagedSuccess.putExtra("com.jalvovex.core.ui.key_model", model as Parcelable)
            }

            LocalBroadcastManager.getInstance(this)
                .sendBroadcast(intentPagedSuccess)
        }
    }


    @Throws(
        IOException::class,
        TimeoutException::class,
        ExpectationFailedException::class,
        DeniedByServerException::class,
        ServerException::class,
        IOGeneralException::class,
        NotFound404Exception::class,
        UnauthorizedException::class,
    )
    /**
     * Nothing here catches the listed exceptions. onHandleIntent catches them and sends the
     * failure broadcast, so the success broadcast is sent only when post returns.
     */
    private fun handleActionGenerateLineItems(
        vendor_ID: String,
        keyGuidPo: ArrayList<String>,
        keyGuidsEl: ArrayList<String>?,
        keyGuidsTe: ArrayList<String>?,
    ): VendorBillModel? {
        val filters: ApiFilter = generateLineItemFilters(vendor_ID, keyGuidPo, keyGuidsEl, keyGuidsTe)

        // The filter's toString output is used directly as the POST body.
        val str = filters.toString()
        val obj = CoreNetworkUtils()
            .post(
                AuthenticationUtils.getCoreBaseUrl(applicationContext, false) + "/api//VendorBill/CreateNewVendorBillFromParameters",
                applicationContext,
                str,
                VendorBillModel::class.java,
                "POST",
                false,
                false,
                null,
            )
        // Any other result type from post is reported as null rather than as an error.
        return if (obj is VendorBillModel) obj else null
    }

    /**
     * Adds one AND-joined sibling filter per non-null, non-empty list, in the order purchase order
     * receipts, time entries, expense logs, and always ends with an Employee_ID equality on
     * vendor_ID. Example: po [a, b], te empty and el null give two items: PurchaseOrderReceived_ID
     * In [a, b], then Employee_ID EqualTo vendor_ID.
     */
    private fun generateLineItemFilters(vendor_ID: String, keyGuidsPo: ArrayList<String>?, keyGuidsEl: ArrayList<String>?, keyGuidsTe: ArrayList<String>?): ApiFilter {
        val filterItemGuidIn = FilterItem()
        filterItemGuidIn.setDiscreteValues(keyGuidsPo)
        val filters = ApiFilter()
        keyGuidsPo?.run {
            if(keyGuidsPo.size > 0 ){
                filters.withAddFilter(
                    FilterItem()
                        .withIsSibling(true)
                        .withConjunction(FilterItem.Conjunction.AND)
                        .withOperatorFieldStartEndValueAndDiscreetValues(
                            "PurchaseOrderReceived_ID",
                            FilterItem.Operator.In,
                            keyGuidsPo
                        )
                )
            }
        }
        keyGuidsTe?.run {
            if(keyGuidsTe.size > 0 ){
                filters.withAddFilter(
                    FilterItem()
                        .withIsSibling(true)
                        .withConjunction(FilterItem.Conjunction.AND)
                        .withOperatorFieldStartEndValueAndDiscreetValues(
                            "TimeEntry_ID",
                            FilterItem.Operator.In,
                            keyGuidsTe
                        )
                )
            }
        }
        keyGuidsEl?.run {
            if(keyGuidsEl.size > 0 ){
                filters.withAddFilter(
                    FilterItem()
                        .withIsSibling(true)
                        .withConjunction(FilterItem.Conjunction.AND)
                        .withOperatorFieldStartEndValueAndDiscreetValues(
                            "ExpenseLog_ID",
                            FilterItem.Operator.In,
                            keyGuidsEl
                        )
                )
            }
        }

        // This filter is added unconditionally, so the filter list is never empty even when all
        // three lists are null or empty. The empty string is passed as the end value.
        filters.withAddFilter(
            FilterItem()
                .withIsSibling(true)
                .withConjunction(FilterItem.Conjunction.AND)
                .withOperatorFieldStartEndValue(
                    "Employee_ID",
                    FilterItem.Operator.EqualTo,
                    vendor_ID,
                    ""
                )
        )
        return filters
    }


    companion object {
        /**
         * The arguments come in the order po, te, el, while the extras are written po, el, te, so
         * callers must pass time entries before expense logs. All parameters are non-null here, so
         * the !! checks in onHandleIntent can only fail for intents built elsewhere.
         */
        @JvmStatic
        fun startActionGenerateLineItem(
            context: Context,
            vendor_ID : String,
            poList : ArrayList<String>,
            teList : ArrayList<String>,
            elList : ArrayList<String>
        ) {
            Intent(context, VendorBillFromParametersIntentService::class.java).apply {
                action = ACTION_GET_UNBILLEDPOS
                putExtra("com.jalvovex.core.ui.KEY_GUIDS_PO", poList as Serializable)
                putExtra("com.jalvovex.core.ui.KEY_GUIDS_EL", elList as Serializable)
                putExtra("com.jalvovex.core.ui.KEY_GUIDS_TE", teList as Serializable)
                putExtra("com.jalvovex.core.ui.KEY_GUID", vendor_ID)
            }.also { context.startService(it) }
        }

        /**
         * This action is set on the started intent, but onHandleIntent never reads it.
         */
        private const val ACTION_GET_UNBILLEDPOS = "com.jalvovex.core.poseidon.sync.pagedsync.action.ACTION_GET_UNBILLEDPOS"


        /**
         * Receivers register for these three actions with LocalBroadcastManager. The started
         * action is always sent before success or failure.
         */
        const val BROADCAST_UNBILLED_PO_PARAMETERS_DOWNLOAD_STARTED_ACTION =
            "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_UNBILLED_PO_PARAMETERS_DOWNLOAD_STARTED_ACTION"
        const val BROADCAST_UNBILLED_PO_PARAMETERS_DOWNLOAD_SUCCESS_ACTION =
            "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_UNBILLED_PO_PARAMETERS_DOWNLOAD_SUCCESS_ACTION"
        const val BROADCAST_UNBILLED_PO_PARAMETERS_DOWNLOAD_FAILURE_ACTION =
            "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_UNBILLED_PO_PARAMETERS_DOWNLOAD_FAILURE_ACTION"
    }
}
