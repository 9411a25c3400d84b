/*
 * Downloads one page of an employee's salary history in the background and reports its progress
 * through in-process broadcasts. startActionGetPage packs page size, page number, entity GUID and
 * module into an explicit intent for this service. onHandleIntent sends a started broadcast,
 * fetches the page through handleActionGetPage, and stores any returned rows through
 * SalaryHistoryCRUD before the success broadcast. A null result, including the one produced when
 * no GUID is given, or any listed exception type ends in the failure broadcast instead.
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
import com.jalvovex.core.poseidon.storage.crud.SalaryHistoryCRUD
import com.jalvovex.core.poseidon.sync.CoreSyncFilterUtil
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils
import com.jalvovex.core.ui.hr.models.SalaryHistoryModel
import com.fasterxml.jackson.core.JsonProcessingException

import java.util.Arrays

/**
 * An [IntentService] subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
class SalaryHistoryPageSyncIntentService : IntentService("SalaryHistoryPageSyncIntentService") {
    /**
     * A null intent, or any action other than ACTION_GET_PAGE, is dropped silently, with no
     * started or result broadcast.
     */
    override fun onHandleIntent(intent: Intent?) {
        if (intent != null) {
            // Missing extras fall back to page 0 and 25 rows per page.
            val pageNumber: Int =
                intent.getIntExtra(PAGE_NUMBER, 0)
            val pageSize: Int =
                intent.getIntExtra(PAGE_SIZE, 25)
            // A null GUID is allowed here; handleActionGetPage then returns null, which is
            // reported as a failure.
            val entity_id: String? = intent.getStringExtra("com.jalvovex.core.ui.KEY_GUID")
            val module: Enums.ModuleNames =
                intent.getSerializableExtra("com.jalvovex.core.ui.KEY_MODULE") as Enums.ModuleNames
            val action = intent.action
            if (ACTION_GET_PAGE == action) {
                try {
                    // The started broadcast precedes the request and is sent even when the request
                    // then fails or returns null.
                    val dataDownloadStartIntent =
                        Intent(BROADCAST_EMPLOYEE_SALARY_HISTORY_DOWNLOAD_STARTED_ACTION)
                    LocalBroadcastManager.getInstance(this).sendBroadcast(dataDownloadStartIntent)
                    val models: Array<SalaryHistoryModel>? =
                        handleActionGetPage(pageSize, pageNumber, entity_id, module)
                    // The intent is built without an action, and the branch below picks success or
                    // failure for it.
                    val resultIntent = Intent()
                    if (models != null) {
                        // Rows are persisted before the success broadcast, so a receiver that
                        // queries local storage on success already sees them.
                        SalaryHistoryCRUD.insertBulk(this, Arrays.asList(*models))
                        resultIntent.action =
                            BROADCAST_EMPLOYEE_SALARY_HISTORY_DOWNLOAD_SUCCESS_ACTION
                        // An ArrayList copy is Serializable and can ride in the intent. The page
                        // number lets a receiver match pages when several requests are queued.
                        resultIntent.putExtra("com.jalvovex.core.ui.KEY_MODELS", ArrayList(Arrays.asList(*models)))
                        resultIntent.putExtra("com.jalvovex.core.ui.KEY_PAGE_NUMBER", pageNumber)
                    } else {
                        // A null result reports failure with no message extra, unlike the catch
                        // branches below, which always attach one.
                        resultIntent.action =
                            BROADCAST_EMPLOYEE_SALARY_HISTORY_DOWNLOAD_FAILURE_ACTION
                    }
                    LocalBroadcastManager.getInstance(this).sendBroadcast(resultIntent)
                } catch (exception: NotFound404Exception) {
                    // Every catch branch sends the same failure action with the localized message
                    // under KEY_REULT_MESSAGE, so a receiver can tell the causes apart only by the
                    // message text.
                    val resultIntent =
                        Intent(BROADCAST_EMPLOYEE_SALARY_HISTORY_DOWNLOAD_FAILURE_ACTION)
                    resultIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", exception.localizedMessage)
                    LocalBroadcastManager.getInstance(this).sendBroadcast(resultIntent)
                    exception.printStackTrace()
                } catch (exception: TimeoutException) {
                    val resultIntent =
                        Intent(BROADCAST_EMPLOYEE_SALARY_HISTORY_DOWNLOAD_FAILURE_ACTION)
                    resultIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", exception.localizedMessage)
                    LocalBroadcastManager.getInstance(this).sendBroadcast(resultIntent)
                    exception.printStackTrace()
                } catch (exception: ServerException) {
                    val resultIntent =
                        Intent(BROADCAST_EMPLOYEE_SALARY_HISTORY_DOWNLOAD_FAILURE_ACTION)
                    resultIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", exception.localizedMessage)
                    LocalBroadcastManager.getInstance(this).sendBroadcast(resultIntent)
                    exception.printStackTrace()
                    exception.printStackTrace()
                } catch (exception: IOGeneralException) {
                    val resultIntent =
                        Intent(BROADCAST_EMPLOYEE_SALARY_HISTORY_DOWNLOAD_FAILURE_ACTION)
                    resultIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", exception.localizedMessage)
                    LocalBroadcastManager.getInstance(this).sendBroadcast(resultIntent)
                    exception.printStackTrace()
                } catch (exception: UnauthorizedException) {
                    val resultIntent =
                        Intent(BROADCAST_EMPLOYEE_SALARY_HISTORY_DOWNLOAD_FAILURE_ACTION)
                    resultIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", exception.localizedMessage)
                    LocalBroadcastManager.getInstance(this).sendBroadcast(resultIntent)
                    exception.printStackTrace()
                } catch (exception: DeniedByServerException) {
                    // This is the Android media framework's DeniedByServerException, caught
                    // because handleActionGetPage declares it.
                    val resultIntent =
                        Intent(BROADCAST_EMPLOYEE_SALARY_HISTORY_DOWNLOAD_FAILURE_ACTION)
                    resultIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", exception.localizedMessage)
                    LocalBroadcastManager.getInstance(this).sendBroadcast(resultIntent)
                    exception.printStackTrace()
                } catch (exception: ExpectationFailedException) {
                    val resultIntent =
                        Intent(BROADCAST_EMPLOYEE_SALARY_HISTORY_DOWNLOAD_FAILURE_ACTION)
                    resultIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", exception.localizedMessage)
                    LocalBroadcastManager.getInstance(this).sendBroadcast(resultIntent)
                    exception.printStackTrace()
                } catch (exception: JsonProcessingException) {
                    val resultIntent =
                        Intent(BROADCAST_EMPLOYEE_SALARY_HISTORY_DOWNLOAD_FAILURE_ACTION)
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
    /**
     * Fetches one page of salary history for guid. It returns null when guid or the response
     * itself is null.
     */
    private fun handleActionGetPage(
        pageSize: Int,
        pageNumber: Int,
        guid: String?,
        fromModule: Enums.ModuleNames
    ): Array<SalaryHistoryModel>? {
        val selectedEntityID: String? = null
        val networkUtils: CoreNetworkUtils =
            CoreNetworkUtils()
        // A null guid yields no request and a null result. Unlike the
        // benefit sync, the filter JSON is posted exactly as built, with no date field renamed.
        if (guid == null) return null
        // The filter stays nullable here, because this method hands it to post with no non-null
        // assertion.
        val filterJSON: String? =
            CoreSyncFilterUtil.buildFilterForHr(
                null,
                guid,
                fromModule,
                pageSize,
                pageNumber,
                "",
                null
            )
        // The request goes to the salary history endpoint under the core base URL, with the array
        // class as the wanted response type.
        val gsonResponse: Any? = networkUtils.post(
            AuthenticationUtils.getCoreBaseUrl(applicationContext, false) + "/api/" + "/EmployeeSalaryHistory/EmployeeSalaryHistories",
            applicationContext,
            filterJSON,
            Array<SalaryHistoryModel>::class.java,
            "POST",
            false,
            false,
            null
        )
        // A null response yields null. Any other non-null value goes through a hard cast, which
        // throws ClassCastException if it is not a SalaryHistoryModel array. That exception is not
        // among the types caught in onHandleIntent.
        return if (gsonResponse != null) gsonResponse as Array<SalaryHistoryModel> else null
    }

    companion object {
        /**
         * The same action string is used by the benefit sync service. Each start intent names its
         * own class, so the action only needs to be unique within this service.
         */
        private const val ACTION_GET_PAGE =
            "com.jalvovex.core.poseidon.sync.pagedsync.action.GET_PAGE"

        /**
         * The private keys mean only startActionGetPage sets page values, so any other sender gets
         * the defaults.
         */
        private const val PAGE_NUMBER =
            "com.jalvovex.core.poseidon.sync.pagedsync.extra.page_number"
        private const val PAGE_SIZE =
            "com.jalvovex.core.poseidon.sync.pagedsync.extra.page_size"
        public var maxAmount: Double? = 0.00
        /**
         * This constant has no modifier but is still public by Kotlin's default, like the two
         * failure and started actions below it.
         */
        const val BROADCAST_EMPLOYEE_SALARY_HISTORY_DOWNLOAD_SUCCESS_ACTION: String =
            "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_EMPLOYEE_SALARY_HISTORY_DOWNLOAD_SUCCESS_ACTION"
        public const val BROADCAST_EMPLOYEE_SALARY_HISTORY_DOWNLOAD_FAILURE_ACTION: String =
            "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_EMPLOYEE_SALARY_HISTORY_DOWNLOAD_FAILURE_ACTION"
        public const val BROADCAST_EMPLOYEE_SALARY_HISTORY_DOWNLOAD_STARTED_ACTION: String =
            "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_EMPLOYEE_SALARY_HISTORY_DOWNLOAD_STARTED_ACTION"

        /**
         * Queued intents run one at a time in arrival order on the IntentService worker thread, so
         * pages requested in a loop download one after another.
         */
        fun startActionGetPage(
            context: Context,
            pageSize: Int,
            pageNumber: Int,
            entity_ID: String?,
            moduleName: Enums.ModuleNames
        ) {
            val intent = Intent(context, SalaryHistoryPageSyncIntentService::class.java)
            intent.action = ACTION_GET_PAGE
            intent.putExtra(PAGE_NUMBER, pageNumber)
            intent.putExtra(PAGE_SIZE, pageSize)
            intent.putExtra("com.jalvovex.core.ui.KEY_GUID", entity_ID)
            intent.putExtra("com.jalvovex.core.ui.KEY_MODULE", moduleName)
            context.startService(intent)
        }
    }
}
