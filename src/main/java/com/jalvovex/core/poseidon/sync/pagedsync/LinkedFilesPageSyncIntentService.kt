/*
 * Runs two kinds of background work queued through IntentService: fetching the cloud connection
 * settings and syncing one page of linked files. The static start methods build intents, and the
 * intent's action picks the branch in onHandleIntent. The cloud branch calls the server and saves
 * the returned JSON text to CloudConnectionPref. The page branch reads the paging, record, entry
 * type and period filter extras, adds any saved document filters, then configures and runs the
 * shared ParallelSyncExecutor. Page sync progress goes out only as local broadcasts: STARTED
 * first, then SUCCESS or FAILURE.
 */
package com.jalvovex.core.poseidon.sync.pagedsync

import android.app.IntentService
import android.content.Context
import android.content.Intent
import android.media.DeniedByServerException
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.jalvovex.core.global.CloudConnectionPref
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.filters.DocumentsFilterPref
import com.jalvovex.core.model.exceptions.ExpectationFailedException
import com.jalvovex.core.model.exceptions.IOGeneralException
import com.jalvovex.core.model.exceptions.NotFound404Exception
import com.jalvovex.core.model.exceptions.ServerException
import com.jalvovex.core.model.exceptions.TimeoutException
import com.jalvovex.core.model.exceptions.UnauthorizedException
import com.jalvovex.core.poseidon.http.CoreNetworkUtils
import com.jalvovex.core.poseidon.sync.ParallelSyncExecutor
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils
import com.jalvovex.core.ui.filter.periodfilter.PeriodFilterModel
import com.jalvovex.core.ui.filter.utils.FilterUtils
import com.fasterxml.jackson.databind.JsonNode
import java.util.ArrayList
import java.util.concurrent.ExecutionException

class LinkedFilesPageSyncIntentService : IntentService("LinkedFilesPageSyncIntentService") {

    override fun onHandleIntent(intent: Intent?) {
        if (intent != null) {
            // Cloud connection data request
            val action = intent.action!!
            // Any other action, including GET_PAGE, takes the page branch below.
            if (action.equals(ACTION_GETCLOUDCONNECTIONDATA, ignoreCase = true)) {
                try {
                    val res = handleActionGetCloudConnectionData()
                    // A null or empty response becomes an IOGeneralException that is only logged,
                    // so the stored preference keeps its previous value.
                    if (res != null && !res.equals("", ignoreCase = true)) {
                        CloudConnectionPref.setCloudConnectionData(res, applicationContext)
                    } else {
                        throw IOGeneralException("Could Storage Settings can't be saved")
                    }
                } catch (e: NotFound404Exception) {
                    e.printStackTrace()
                } catch (e: TimeoutException) {
                    e.printStackTrace()
                } catch (e: ServerException) {
                    e.printStackTrace()
                } catch (e: IOGeneralException) {
                    e.printStackTrace()
                } catch (e: UnauthorizedException) {
                    e.printStackTrace()
                } catch (e: DeniedByServerException) {
                    e.printStackTrace()
                } catch (e: ExpectationFailedException) {
                    e.printStackTrace()
                }
            } else {
                // paged related actions
                val pageNumber = intent.getIntExtra(PAGE_NUMBER, 0)
                // When an extra is missing these defaults apply: page 0, 25 items per page and
                // entry type -1999.
                val pageSize = intent.getIntExtra(PAGE_SIZE, 25)
                val entryType = intent.getIntExtra(ENTRY_TYPE, -1999)
                val linkedRecord_ID = intent.getStringExtra(LINKED_RECORD_ID)
                // This key must match the literal that startActionGetPage uses when it writes the
                // extra.
                val periodFilter = intent.getParcelableExtra<PeriodFilterModel>("com.jalvovex.core.ui.KEY_PERIOD_MODEL")
                try {
                    // STARTED is sent before any work begins, so receivers see it even when the
                    // sync then fails.
                    val actBroadCastIntent = Intent(BROADCAST_DOCS_DOWNLOAD_STARTED_ACTION)
                    LocalBroadcastManager.getInstance(this@LinkedFilesPageSyncIntentService).sendBroadcast(actBroadCastIntent)
                    handleActionGetPage(pageSize, pageNumber, linkedRecord_ID, entryType,
                            periodFilter)
                    val broadCastIntent = Intent(BROADCAST_DOCS_DOWNLOAD_SUCCESS_ACTION)
                    LocalBroadcastManager.getInstance(this@LinkedFilesPageSyncIntentService).sendBroadcast(broadCastIntent)
                } catch (e: Exception) {
                    val broadCastIntent = Intent(BROADCAST_DOCS_DOWNLOAD_FAILURE_ACTION)
                    broadCastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                    LocalBroadcastManager.getInstance(this@LinkedFilesPageSyncIntentService).sendBroadcast(broadCastIntent)
                    e.printStackTrace()
                }
            }
        }
    }
    /**
     * Handles action GetPage: syncs a page of linked files in the provided background thread,
     * applying the saved document filters when enabled.
     */
    private fun handleActionGetPage(pageSize: Int, pageNumber: Int, linkedRecord_ID: String?, entryType: Int, periodFilterModel: PeriodFilterModel?) {
        // When filters are enabled, the saved filters are turned into the items to apply and
        // copied into an ArrayList. Otherwise null is passed as the filter list.
        val shouldUseFilter = DocumentsFilterPref.getShouldUseFiltersForDocumentsList(applicationContext)
        val filterData = if (shouldUseFilter) {
            val saveFilterModelArrayList = DocumentsFilterPref.getDocumentsSavedFilter(applicationContext, true)
            val savedFilterLocal = FilterUtils.getFilterItemsForFilterTobeApplied(saveFilterModelArrayList, false, false)
            ArrayList(savedFilterLocal)
        } else {
            null
        }
        val sync = ParallelSyncExecutor.getInstance()
        // preSync loads this request's linked record, entry type, page size, page number, filters,
        // A–Z order and period filter into the executor, and sync then runs it.
        sync.preSync(applicationContext, "LinkedFiles", null, null, null, linkedRecord_ID, entryType, null,
                pageSize, pageNumber, null, null, null, filterData, Enums.SortOrder.az, periodFilterModel)
        // Interruption and execution errors are logged here and rethrown, so the caller sends
        // FAILURE for them.
        try {
            sync.sync(applicationContext)
        } catch (e: InterruptedException) {
            e.printStackTrace()
            throw e
        } catch (e: ExecutionException) {
            e.printStackTrace()
            throw e
        }

    }

    /**
     * Handle Action GetCloudConnectionData in the provided background thread.
     */
    @Throws(NotFound404Exception::class, TimeoutException::class, ServerException::class, IOGeneralException::class, UnauthorizedException::class, DeniedByServerException::class, ExpectationFailedException::class)
    private fun handleActionGetCloudConnectionData(): String? {
        val coreNetworkUtils = CoreNetworkUtils()
        val endPointUrl = "/api//LinkedFiles/GetCloudConnectionData"
        // The endpoint path is appended as it stands to the base URL that AuthenticationUtils
        // returns.
        val fullUrl = AuthenticationUtils.getCoreBaseUrl(applicationContext, false) + endPointUrl
        val method = "GET"
        val token_require = true
        // The request uses the GET method with the token flag set. A null response returns null,
        // which the caller treats as a failure.
        val urlString = coreNetworkUtils.post<Any>(fullUrl, applicationContext,
                null, null, method, token_require,
                false, null) ?: return null
        // A non-null result is cast to a Jackson JsonNode and returned as its JSON text for
        // storage.
        val node = urlString as JsonNode
        return node.toString()
    }

    companion object {

        /**
         * Starts this service to fetch the cloud connection data. If
         * the service is already performing a task this action will be queued.
         *
         * @see IntentService
         */
        @JvmStatic
        fun startActionGetCloudConnectionData(context: Context) {
            // Only the action is set, because the cloud branch reads no extras.
            val intent = Intent(context, LinkedFilesPageSyncIntentService::class.java)
            intent.action = ACTION_GETCLOUDCONNECTIONDATA
            context.startService(intent)
        }


        // page sync related action
        private const val ACTION_GET_PAGE = "com.jalvovex.core.poseidon.sync.pagedsync.action.GET_PAGE"
        /**
         * onHandleIntent compares this value ignoring case.
         */
        private const val ACTION_GETCLOUDCONNECTIONDATA = "com.jalvovex.core.poseidon.sync.pagedsync.action.ACTION_GETCLOUDCONNECTIONDATA"


        // for pagination
        private const val PAGE_NUMBER = "com.jalvovex.core.poseidon.sync.pagedsync.extra.page_number"
        private const val PAGE_SIZE = "com.jalvovex.core.poseidon.sync.pagedsync.extra.page_size"
        private const val LINKED_RECORD_ID = "com.jalvovex.core.poseidon.sync.pagedsync.extra.linkedRecord_ID"
        const val ENTRY_TYPE = "com.jalvovex.core.poseidon.sync.pagedsync.extra.entry_type"


        /**
         * Starts this service to perform action GetPage with the given parameters. If
         * the service is already performing a task this action will be queued.
         *
         * @see IntentService
         */
        @JvmStatic
        fun startActionGetPage(context: Context, pageSize: Int, pageNumber: Int, linkedRecord_ID: String?, entryType: Int?, periodFilterModel: PeriodFilterModel?) {
            val intent = Intent(context, LinkedFilesPageSyncIntentService::class.java)
            // IntentService handles queued intents one at a time, so a page request waits behind
            // any earlier cloud or page request.
            intent.action = ACTION_GET_PAGE
            intent.putExtra(PAGE_NUMBER, pageNumber)
            intent.putExtra(PAGE_SIZE, pageSize)
            intent.putExtra(LINKED_RECORD_ID, linkedRecord_ID)
            intent.putExtra(ENTRY_TYPE, entryType)
            intent.putExtra("com.jalvovex.core.ui.KEY_PERIOD_MODEL", periodFilterModel)
            context.startService(intent)
        }

        /**
         * These three actions are sent through LocalBroadcastManager, so only receivers registered
         * inside this app process get them.
         */
        const val BROADCAST_DOCS_DOWNLOAD_STARTED_ACTION: String = "com.jalvovex.core.poseidon.sync.pagedsync" + ".BROADCAST_DOCS_DOWNLOAD_STARTED_ACTION"
        const val BROADCAST_DOCS_DOWNLOAD_SUCCESS_ACTION: String = "com.jalvovex.core.poseidon.sync.pagedsync" + ".BROADCAST_DOCS_DOWNLOAD_SUCCESS_ACTION"
        const val BROADCAST_DOCS_DOWNLOAD_FAILURE_ACTION: String = "com.jalvovex.core.poseidon.sync.pagedsync" + ".BROADCAST_DOCS_DOWNLOAD_FAILURE_ACTION"

    }
}
