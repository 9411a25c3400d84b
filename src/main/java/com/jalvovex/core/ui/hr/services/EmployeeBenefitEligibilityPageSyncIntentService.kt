/*
 * Downloads one page of employee benefit eligibility records in the background and reports its
 * progress through in-process broadcasts. A caller queues the work with startActionGetPage, which
 * packs page size, page number, entity GUID and module into an explicit intent. onHandleIntent
 * unpacks them on the service's worker thread, sends a started broadcast, and calls
 * handleActionGetPage to build an HR filter and post it. A returned array is stored through
 * BenefitEligibiltyCRUD before the success broadcast; a null result or any exception type listed
 * on handleActionGetPage ends in the failure broadcast instead.
 */
package com.jalvovex.core.ui.hr.services

import android.app.IntentService
import android.content.Context
import android.content.Intent
import android.media.DeniedByServerException

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.jalvovex.core.global.Enums
import com.jalvovex.core.model.exceptions.ExpectationFailedException
import com.jalvovex.core.model.exceptions.IOGeneralException
import com.jalvovex.core.model.exceptions.NotFound404Exception
import com.jalvovex.core.model.exceptions.ServerException
import com.jalvovex.core.model.exceptions.TimeoutException
import com.jalvovex.core.model.exceptions.UnauthorizedException
import com.jalvovex.core.poseidon.http.CoreNetworkUtils
import com.jalvovex.core.poseidon.storage.crud.BenefitEligibiltyCRUD
import com.jalvovex.core.poseidon.sync.CoreSyncFilterUtil
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils
import com.jalvovex.core.ui.hr.models.EmployeeBenefit
import com.fasterxml.jackson.core.JsonProcessingException

import java.util.Arrays

/**
 * An [IntentService] subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
class EmployeeBenefitEligibilityPageSyncIntentService : IntentService("EmployeeBenefitEligibilityPageSyncIntentService") {
    /**
     * A null intent, or any action other than ACTION_GET_PAGE, is dropped without sending any
     * broadcast.
     */
    override fun onHandleIntent(intent: Intent?) {
        if (intent != null) {
            // When an extra is absent, the defaults apply: page 0 with 25 rows, so a bare intent
            // asks for the first page.
            val pageNumber: Int =
                intent.getIntExtra(PAGE_NUMBER, 0)
            val pageSize: Int =
                intent.getIntExtra(PAGE_SIZE, 25)
            // The GUID may be null and is passed on to the filter builder unchanged.
            val entity_id: String? = intent.getStringExtra("com.jalvovex.core.ui.KEY_GUID")
            val module: Enums.ModuleNames =
                intent.getSerializableExtra("com.jalvovex.core.ui.KEY_MODULE") as Enums.ModuleNames
            val action = intent.action
            if (ACTION_GET_PAGE == action) {
                try {
                    // The started broadcast goes out before the network call and is sent even when
                    // the request later fails, so a listener should wait for a success or failure
                    // action before clearing its progress state.
                    val dataDownloadStartIntent =
                        Intent(BROADCAST_EMPLOYEE_BENEFIT_ELIGIBILITY_DOWNLOAD_STARTED_ACTION)
                    LocalBroadcastManager.getInstance(this).sendBroadcast(dataDownloadStartIntent)
                    // handleActionGetPage takes pageSize before pageNumber; passing both ints in
                    // the wrong order would still compile but fetch the wrong page.
                    val models: Array<EmployeeBenefit>? = handleActionGetPage(
                        pageSize,
                        pageNumber,
                        entity_id,
                        module
                    )
                    // The intent is built without an action, and the branch below picks success or
                    // failure for it.
                    val resultIntent = Intent()
                    if (models != null) {
                        // Rows are written to local storage before the success broadcast, so a
                        // receiver that reads the store on success already finds this page.
                        BenefitEligibiltyCRUD.insertBulk(this, Arrays.asList(*models))
                        resultIntent.action =
                            BROADCAST_EMPLOYEE_BENEFIT_ELIGIBILITY_DOWNLOAD_SUCCESS_ACTION
                        // The array is copied into an ArrayList, which is Serializable, so it can
                        // travel as an intent extra. The page number is echoed so a receiver can
                        // tell which page arrived when several requests are queued.
                        resultIntent.putExtra("com.jalvovex.core.ui.KEY_MODELS", ArrayList(Arrays.asList(*models)))
                        resultIntent.putExtra("com.jalvovex.core.ui.KEY_PAGE_NUMBER", pageNumber)
                    } else {
                        // A null result reports failure with no message extra, unlike the catch
                        // branches below, which always attach one.
                        resultIntent.action =
                            BROADCAST_EMPLOYEE_BENEFIT_ELIGIBILITY_DOWNLOAD_FAILURE_ACTION
                    }
                    LocalBroadcastManager.getInstance(this).sendBroadcast(resultIntent)
                } catch (exception: NotFound404Exception) {
                    // Every catch branch sends the same failure action with the exception's
                    // localized message under KEY_REULT_MESSAGE, so a receiver can tell the causes
                    // apart only by the message text.
                    val resultIntent = Intent(
                        BROADCAST_EMPLOYEE_BENEFIT_ELIGIBILITY_DOWNLOAD_FAILURE_ACTION
                    )
                    resultIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", exception.localizedMessage)
                    LocalBroadcastManager.getInstance(this).sendBroadcast(resultIntent)
                    exception.printStackTrace()
                } catch (exception: TimeoutException) {
                    val resultIntent = Intent(
                        BROADCAST_EMPLOYEE_BENEFIT_ELIGIBILITY_DOWNLOAD_FAILURE_ACTION
                    )
                    resultIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", exception.localizedMessage)
                    LocalBroadcastManager.getInstance(this).sendBroadcast(resultIntent)
                    exception.printStackTrace()
                } catch (exception: ServerException) {
                    val resultIntent = Intent(
                        BROADCAST_EMPLOYEE_BENEFIT_ELIGIBILITY_DOWNLOAD_FAILURE_ACTION
                    )
                    resultIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", exception.localizedMessage)
                    LocalBroadcastManager.getInstance(this).sendBroadcast(resultIntent)
                    exception.printStackTrace()
                    exception.printStackTrace()
                } catch (exception: IOGeneralException) {
                    val resultIntent = Intent(
                        BROADCAST_EMPLOYEE_BENEFIT_ELIGIBILITY_DOWNLOAD_FAILURE_ACTION
                    )
                    resultIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", exception.localizedMessage)
                    LocalBroadcastManager.getInstance(this).sendBroadcast(resultIntent)
                    exception.printStackTrace()
                } catch (exception: UnauthorizedException) {
                    val resultIntent = Intent(
                        BROADCAST_EMPLOYEE_BENEFIT_ELIGIBILITY_DOWNLOAD_FAILURE_ACTION
                    )
                    resultIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", exception.localizedMessage)
                    LocalBroadcastManager.getInstance(this).sendBroadcast(resultIntent)
                    exception.printStackTrace()
                } catch (exception: DeniedByServerException) {
                    val resultIntent = Intent(
                        BROADCAST_EMPLOYEE_BENEFIT_ELIGIBILITY_DOWNLOAD_FAILURE_ACTION
                    )
                    resultIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", exception.localizedMessage)
                    LocalBroadcastManager.getInstance(this).sendBroadcast(resultIntent)
                    exception.printStackTrace()
                } catch (exception: ExpectationFailedException) {
                    val resultIntent = Intent(
                        BROADCAST_EMPLOYEE_BENEFIT_ELIGIBILITY_DOWNLOAD_FAILURE_ACTION
                    )
                    resultIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", exception.localizedMessage)
                    LocalBroadcastManager.getInstance(this).sendBroadcast(resultIntent)
                    exception.printStackTrace()
                } catch (exception: JsonProcessingException) {
                    val resultIntent = Intent(
                        BROADCAST_EMPLOYEE_BENEFIT_ELIGIBILITY_DOWNLOAD_FAILURE_ACTION
                    )
                    resultIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", exception.localizedMessage)
                    LocalBroadcastManager.getInstance(this).sendBroadcast(resultIntent)
                    exception.printStackTrace()
                }
            }
        }
    }

    @Throws(
        IOGeneralException::class,
        ServerException::class,
        NotFound404Exception::class,
        DeniedByServerException::class,
        UnauthorizedException::class,
        TimeoutException::class,
        ExpectationFailedException::class,
        JsonProcessingException::class
    )
    private fun handleActionGetPage(
        pageSize: Int,
        pageNumber: Int,
        guid: String?,
        fromModule: Enums.ModuleNames
    ): Array<EmployeeBenefit>? {
        val selectedEntityID: String? = null
        val networkUtils: CoreNetworkUtils =
            CoreNetworkUtils()
        // The !! requires buildFilterForHr to return a filter here. The date rename below uses
        // String.replace, which changes every occurrence of the text, so a key such as
        // EffectiveDateTo would become CreatedOnTo.
        var filterJSON: String =
            CoreSyncFilterUtil.buildFilterForHr(
                null,
                guid,
                fromModule,
                pageSize,
                pageNumber,
                "",
                null
            )!!
        // Benefits are filtered by creation date rather than effective date
        filterJSON = filterJSON.replace("EffectiveDate", "CreatedOn")
        // The array class is handed to post as the wanted response type, and the JSON filter
        // travels as the request body.
        val gsonResponse: Any? = networkUtils.post(
            AuthenticationUtils.getCoreBaseUrl(applicationContext, false) + "/api/" + "/EmployeeBenefit/EmployeeBenefits/",
            applicationContext,
            filterJSON,
            Array<EmployeeBenefit>::class.java,
            "POST",
            false,
            false,
            null
        )
        // The safe cast yields null both for a null response and for any other type, and
        // onHandleIntent reports either case as a failure without a message.
        return gsonResponse as? Array<EmployeeBenefit>
    }

    companion object {
        /**
         * The same action string is used by SalaryHistoryPageSyncIntentService, but each start
         * intent names its own service class, so the two never receive each other's work.
         */
        private const val ACTION_GET_PAGE =
            "com.jalvovex.core.poseidon.sync.pagedsync.action.GET_PAGE"

        /**
         * These extra keys are private, so only startActionGetPage sets them, and any other sender
         * gets the defaults read in onHandleIntent.
         */
        private const val PAGE_NUMBER =
            "com.jalvovex.core.poseidon.sync.pagedsync.extra.page_number"
        private const val PAGE_SIZE =
            "com.jalvovex.core.poseidon.sync.pagedsync.extra.page_size"
        public var maxAmount: Double? = 0.00
        /**
         * These public action names are what receivers register for with LocalBroadcastManager.
         * Those broadcasts stay inside this app's process.
         */
        public const val BROADCAST_EMPLOYEE_BENEFIT_ELIGIBILITY_DOWNLOAD_SUCCESS_ACTION: String =
            "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_EMPLOYEE_BENEFIT_ELIGIBILITY_DOWNLOAD_SUCCESS_ACTION"
        public const val BROADCAST_EMPLOYEE_BENEFIT_ELIGIBILITY_DOWNLOAD_FAILURE_ACTION: String =
            "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_EMPLOYEE_BENEFIT_ELIGIBILITY_DOWNLOAD_FAILURE_ACTION"
        public const val BROADCAST_EMPLOYEE_BENEFIT_ELIGIBILITY_DOWNLOAD_STARTED_ACTION: String =
            "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_EMPLOYEE_BENEFIT_ELIGIBILITY_DOWNLOAD_STARTED_ACTION"

        /**
         * IntentService handles queued intents one at a time in arrival order, so several calls
         * fetch their pages one after another on a single worker thread.
         */
        fun startActionGetPage(
            context: Context,
            pageSize: Int,
            pageNumber: Int,
            entity_ID: String?,
            moduleName: Enums.ModuleNames
        ) {
            val intent = Intent(context, EmployeeBenefitEligibilityPageSyncIntentService::class.java)
            intent.action = ACTION_GET_PAGE
            intent.putExtra(PAGE_NUMBER, pageNumber)
            intent.putExtra(PAGE_SIZE, pageSize)
            intent.putExtra("com.jalvovex.core.ui.KEY_GUID", entity_ID)
            intent.putExtra("com.jalvovex.core.ui.KEY_MODULE", moduleName)
            context.startService(intent)
        }
    }
}
