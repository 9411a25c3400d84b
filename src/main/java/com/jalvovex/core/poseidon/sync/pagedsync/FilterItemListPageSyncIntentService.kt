/*
 * Runs paged downloads of filter option items on the IntentService worker thread and reports each
 * outcome through local broadcasts. Callers use the two companion start methods, which pack the
 * page number and size, filters, sort text, API sub-path, HTTP method string, options model and a
 * progress flag (and, for search, a search property and query) into an explicit Intent.
 * onHandleIntent unpacks those extras, picks the plain or search branch by the Intent action,
 * optionally broadcasts a start action, and calls the matching handler. The handler builds a JSON
 * filter body and posts it to the core base URL plus the sub-path. A success broadcast carries the
 * response JSON text and page number, and a failure broadcast carries a message; no state is kept
 * between requests.
 */
package com.jalvovex.core.poseidon.sync.pagedsync

import android.app.IntentService
import android.content.Context
import android.content.Intent
import android.media.DeniedByServerException
import android.os.Parcelable
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.setting.UserPreferencesSettingsUtils
import com.jalvovex.core.model.exceptions.ExpectationFailedException
import com.jalvovex.core.model.exceptions.IOGeneralException
import com.jalvovex.core.model.exceptions.NotFound404Exception
import com.jalvovex.core.model.exceptions.ServerException
import com.jalvovex.core.model.exceptions.TimeoutException
import com.jalvovex.core.model.exceptions.UnauthorizedException
import com.jalvovex.core.model.filter.Filter
import com.jalvovex.core.model.filter.FilterOptionsModel
import com.jalvovex.core.poseidon.http.CoreNetworkUtils
import com.jalvovex.core.poseidon.sync.CoreSyncFilterUtil
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils
import com.fasterxml.jackson.databind.JsonNode
import java.io.Serializable
import java.util.ArrayList
import java.util.concurrent.ExecutionException

/**
 * The Intent action picks the branch, and the extras carry every request parameter. Because
 * IntentService handles queued intents one at a time, two pages requested back to back are fetched
 * and broadcast in the order they were started.
 */
class FilterItemListPageSyncIntentService :
    IntentService("FilterItemListPageSyncIntentService") {

    companion object {

        /**
         * Receivers register for these actions. Both branches report errors with the single
         * failure action, so a receiver cannot tell from the action alone whether a plain page
         * request or a search request failed. The plain branch also sends that failure action when
         * the response is empty.
         */
        const val BROADCAST_FILTER_OPTION_LIST_ITEM_DOWNLOAD_SEARCH_START_ACTION =
            "com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_FILTER_OPTION_LIST_ITEM_DOWNLOAD_SEARCH_START_ACTION"
        const val BROADCAST_FILTER_OPTION_LIST_ITEM_DOWNLOAD_SEARCH_SUCCESS_ACTION =
            "com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_FILTER_OPTION_LIST_ITEM_DOWNLOAD_SEARCH_SUCCESS_ACTION"
        const val BROADCAST_FILTER_OPTION_LIST_ITEM_DOWNLOAD_START_ACTION =
            "com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_FILTER_OPTION_LIST_ITEM_DOWNLOAD_START_ACTION"
        const val BROADCAST_FILTER_OPTION_LIST_ITEM_DOWNLOAD_SUCCESS_ACTION =
            "com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_FILTER_OPTION_LIST_ITEM_DOWNLOAD_SUCCESS_ACTION"
        const val BROADCAST_FILTER_OPTION_LIST_ITEM_DOWNLOAD_FAILURE_ACTION =
            "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_FILTER_OPTION_LIST_ITEM_DOWNLOAD_FAILURE_ACTION"


        /**
         * onHandleIntent compares the Intent action against these two values only, so an Intent
         * with any other action is read and then dropped without any broadcast.
         */
        private const val ACTION_GET_PAGE = "com.jalvovex.core.poseidon.sync.pagedsync.action.GET_PAGE"
        private const val ACTION_GET_PAGE_SEARCH =
            "com.jalvovex.core.poseidon.sync.pagedsync.action.ACTION_GET_PAGE_SEARCH"

        /**
         * Extra keys for paging; onHandleIntent reads them back with defaults of page 0 and size
         * 25 when they are absent.
         */
        private const val PAGE_SIZE =
            "com.jalvovex.core.poseidon.sync.pagedsync.extra.page_size"
        private const val PAGE_NUMBER =
            "com.jalvovex.core.poseidon.sync.pagedsync.extra.page_number"


        /**
         * Starts this service to fetch a page of filter items with the given parameters. If
         * the service is already performing a task this action will be queued.
         *
         * @see IntentService
         */
        @JvmOverloads
        fun startActionGetPage(
            context: Context,
            pageSize: Int, pageNumber: Int, apiSubDir: String?,
            apiMethod: String?, filters: ArrayList<Filter?>?,
            sortDefinition: String?, filterOptionModel: FilterOptionsModel?,
            showProgress: Boolean = true
        ) {
            // The Intent names this class directly, so it reaches this service no matter which
            // receivers or filters are declared.
            val intent = Intent(
                context,
                FilterItemListPageSyncIntentService::class.java
            )
            intent.action =
                ACTION_GET_PAGE

            intent.putExtra(
                PAGE_NUMBER,
                pageNumber
            )
            intent.putExtra(
                PAGE_SIZE,
                pageSize
            )
            // The cast selects the Serializable overload of putExtra. onHandleIntent reads this
            // key back with getParcelableArrayListExtra, so the list that arrives there depends on
            // how the platform hands that value back.
            intent.putExtra(
                "com.jalvovex.core.ui.KEY_SAVED_FILTER_MODELS",
                filters as Serializable?
            )
            intent.putExtra(
                "com.jalvovex.core.ui.KEY_SORT_PROPERTY",
                sortDefinition
            )
            intent.putExtra(
                "com.jalvovex.core.ui.KEY_API",
                apiSubDir
            )
            intent.putExtra(
                "com.jalvovex.core.ui.KEY_HTTP_METHOD",
                apiMethod
            )
            // This is a non-null cast, so passing a null filterOptionModel throws here in the
            // caller's thread, and the service is never started. Callers must supply a model even
            // though the parameter type allows null.
            intent.putExtra(
                "com.jalvovex.core.ui.key_model",
                filterOptionModel as Parcelable
            )
            // onHandleIntent sends the start broadcast only when this flag is true. Passing
            // showProgress = false skips that broadcast and still delivers the success or failure
            // one.
            intent.putExtra(
                "com.jalvovex.core.ui.KEY_PROGRESS",
                showProgress
            )
            // If the service is already handling an earlier intent, this one waits in the queue
            // until that one finishes.
            context.startService(intent)
        }


        /**
         * Builds the same request as startActionGetPage, plus the property to search on and the
         * query text, and routes it to the search branch. That branch also reads the user's
         * dropdown search setting when it builds the filter body.
         */
        @JvmOverloads
        fun startActionGetPageSearchResults(
            context: Context,
            pageSize: Int, pageNumber: Int, apiSubDir: String?,
            apiMethod: String?, filters: ArrayList<Filter?>?,
            sortDefinition: String?, guidPropertyToSearchOn: String?,
            query: String?, filterOptionModel: FilterOptionsModel?,
            showProgress: Boolean = true
        ) {
            val intent = Intent(
                context,
                FilterItemListPageSyncIntentService::class.java
            )
            intent.action =
                ACTION_GET_PAGE_SEARCH
            intent.putExtra(
                PAGE_NUMBER,
                pageNumber
            )
            intent.putExtra(
                PAGE_SIZE,
                pageSize
            )
            intent.putExtra(
                "com.jalvovex.core.ui.KEY_SAVED_FILTER_MODELS",
                filters as Serializable?
            )
            // These two extras are read only in the search branch of onHandleIntent, and the plain
            // page action ignores them.
            intent.putExtra(
                "com.jalvovex.core.ui.KEY_SEARCH_PROPERTY",
                guidPropertyToSearchOn
            )
            intent.putExtra(
                "com.jalvovex.core.ui.KEY_SEARCH_PROPERTY_VALUE",
                query
            )
            intent.putExtra(
                "com.jalvovex.core.ui.KEY_SORT_PROPERTY",
                sortDefinition
            )
            intent.putExtra(
                "com.jalvovex.core.ui.KEY_API",
                apiSubDir
            )
            intent.putExtra(
                "com.jalvovex.core.ui.KEY_HTTP_METHOD",
                apiMethod
            )
            intent.putExtra(
                "com.jalvovex.core.ui.key_model",
                filterOptionModel as Parcelable
            )
            intent.putExtra(
                "com.jalvovex.core.ui.KEY_PROGRESS",
                showProgress
            )
            context.startService(intent)
        }
    }

    /**
     * Runs on the worker thread, so the blocking network calls below never hold the main thread. A
     * null intent is skipped with no broadcast at all.
     */
    override fun onHandleIntent(intent: Intent?) {
        if (intent != null) {
            val apiSubDir = intent.getStringExtra(
                "com.jalvovex.core.ui.KEY_API"
            )
            val httpMethod = intent.getStringExtra("com.jalvovex.core.ui.KEY_HTTP_METHOD")
            val pageNumber = intent.getIntExtra(PAGE_NUMBER, 0)
            val pageSize = intent.getIntExtra(PAGE_SIZE, 25)
            // Extras shared by both branches are read here once, and any missing extra comes back
            // as null. A null model makes the handlers fall back to the None module name.
            val filterOptionsModel = intent.getParcelableExtra<FilterOptionsModel>(
                "com.jalvovex.core.ui.key_model"
            )
            val sortDefinition = intent.getStringExtra(
                "com.jalvovex.core.ui.KEY_SORT_PROPERTY"
            )
            val filterList = intent.getParcelableArrayListExtra<Filter>(
                "com.jalvovex.core.ui.KEY_SAVED_FILTER_MODELS"
            )
            // The branches differ in how they treat an empty response. This one turns a null or
            // "null" result into a failure broadcast, and the search branch always reports
            // success.
            if (intent.action == ACTION_GET_PAGE) {
                try {
                    // Both conditions must hold. The start methods always put this extra, so in
                    // practice it follows showProgress, but an Intent built elsewhere without the
                    // extra gets no start broadcast even though the read default is true.
                    if (intent.hasExtra("com.jalvovex.core.ui.KEY_PROGRESS") && intent.getBooleanExtra(
                            "com.jalvovex.core.ui.KEY_PROGRESS",
                            true
                        )
                    ) {
                        val successIntent = Intent(
                            BROADCAST_FILTER_OPTION_LIST_ITEM_DOWNLOAD_START_ACTION
                        )
                        LocalBroadcastManager.getInstance(this)
                            .sendBroadcast(successIntent)
                    }
                    // Blocks until the POST returns or throws. The value is the response JSON as
                    // text, or null when the post returned nothing.
                    val resultMessage = handleActionGetPage(
                        apiSubDir, httpMethod,
                        filterList, sortDefinition, filterOptionsModel,
                        pageSize, pageNumber
                    )
                    // Jackson prints a JSON null node as the text "null", so a server that answers
                    // with a bare null is treated the same as no response at all. The comparison
                    // ignores case, so "NULL" also counts.
                    if (resultMessage != null && !resultMessage
                            .equals("null", ignoreCase = true)
                    ) {
                        // The message is always the fixed text "Downloaded", and the JSON text
                        // goes under the extended-data key. The page number is echoed back so a
                        // receiver can match this page to its request when several pages are
                        // queued.
                        val successIntent = Intent(
                            BROADCAST_FILTER_OPTION_LIST_ITEM_DOWNLOAD_SUCCESS_ACTION
                        )
                        successIntent.putExtra(
                            "com.jalvovex.core.ui.KEY_REULT_MESSAGE",
                            "Downloaded"
                        )
                        successIntent.putExtra(
                            "com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_SUCCESS_EXTENDED_DATA",
                            resultMessage
                        )
                        successIntent.putExtra(
                            "com.jalvovex.core.ui.KEY_PAGE_NUMBER",
                            pageNumber
                        )
                        LocalBroadcastManager.getInstance(this).sendBroadcast(successIntent)
                    } else {
                        // Although the variable is named successIntent, it carries the failure
                        // action with the message "No Items Found".
                        val successIntent = Intent(
                            BROADCAST_FILTER_OPTION_LIST_ITEM_DOWNLOAD_FAILURE_ACTION
                        )
                        successIntent.putExtra(
                            "com.jalvovex.core.ui.KEY_REULT_MESSAGE",
                            "No Items Found"
                        )
                        LocalBroadcastManager.getInstance(this).sendBroadcast(successIntent)
                    }
                } catch (ie: InterruptedException) {
                    // Interrupted and execution failures report the fixed message "Failed". The
                    // typed exceptions below forward their localizedMessage instead, which can be
                    // null if the exception was built without one.
                    ie.printStackTrace()
                    val failureIntent = Intent(
                        BROADCAST_FILTER_OPTION_LIST_ITEM_DOWNLOAD_FAILURE_ACTION
                    )
                    failureIntent.putExtra(
                        "com.jalvovex.core.ui.KEY_REULT_MESSAGE",
                        "Failed"
                    )
                    LocalBroadcastManager.getInstance(this)
                        .sendBroadcast(failureIntent)
                } catch (ie: ExecutionException) {
                    ie.printStackTrace()
                    val failureIntent = Intent(
                        BROADCAST_FILTER_OPTION_LIST_ITEM_DOWNLOAD_FAILURE_ACTION
                    )
                    failureIntent.putExtra(
                        "com.jalvovex.core.ui.KEY_REULT_MESSAGE",
                        "Failed"
                    )
                    LocalBroadcastManager.getInstance(this)
                        .sendBroadcast(failureIntent)
                } catch (e: NotFound404Exception) {
                    // Each typed catch below sends the same failure action and differs only in the
                    // exception it matches. Exception types that are not listed here leave
                    // onHandleIntent without any failure broadcast.
                    e.printStackTrace()
                    val failureIntent = Intent(
                        BROADCAST_FILTER_OPTION_LIST_ITEM_DOWNLOAD_FAILURE_ACTION
                    )
                    failureIntent.putExtra(
                        "com.jalvovex.core.ui.KEY_REULT_MESSAGE",
                        e.localizedMessage
                    )
                    LocalBroadcastManager.getInstance(this)
                        .sendBroadcast(failureIntent)
                } catch (e: TimeoutException) {
                    e.printStackTrace()
                    val failureIntent = Intent(
                        BROADCAST_FILTER_OPTION_LIST_ITEM_DOWNLOAD_FAILURE_ACTION
                    )
                    failureIntent.putExtra(
                        "com.jalvovex.core.ui.KEY_REULT_MESSAGE",
                        e.localizedMessage
                    )
                    LocalBroadcastManager.getInstance(this)
                        .sendBroadcast(failureIntent)
                } catch (e: ServerException) {
                    e.printStackTrace()
                    val failureIntent = Intent(
                        BROADCAST_FILTER_OPTION_LIST_ITEM_DOWNLOAD_FAILURE_ACTION
                    )
                    failureIntent.putExtra(
                        "com.jalvovex.core.ui.KEY_REULT_MESSAGE",
                        e.localizedMessage
                    )
                    LocalBroadcastManager.getInstance(this)
                        .sendBroadcast(failureIntent)
                } catch (e: IOGeneralException) {
                    e.printStackTrace()
                    val failureIntent = Intent(
                        BROADCAST_FILTER_OPTION_LIST_ITEM_DOWNLOAD_FAILURE_ACTION
                    )
                    failureIntent.putExtra(
                        "com.jalvovex.core.ui.KEY_REULT_MESSAGE",
                        e.localizedMessage
                    )
                    LocalBroadcastManager.getInstance(this)
                        .sendBroadcast(failureIntent)
                } catch (e: UnauthorizedException) {
                    e.printStackTrace()
                    val failureIntent = Intent(
                        BROADCAST_FILTER_OPTION_LIST_ITEM_DOWNLOAD_FAILURE_ACTION
                    )
                    failureIntent.putExtra(
                        "com.jalvovex.core.ui.KEY_REULT_MESSAGE",
                        e.localizedMessage
                    )
                    LocalBroadcastManager.getInstance(this)
                        .sendBroadcast(failureIntent)
                } catch (e: DeniedByServerException) {
                    e.printStackTrace()
                    val failureIntent = Intent(
                        BROADCAST_FILTER_OPTION_LIST_ITEM_DOWNLOAD_FAILURE_ACTION
                    )
                    failureIntent.putExtra(
                        "com.jalvovex.core.ui.KEY_REULT_MESSAGE",
                        e.localizedMessage
                    )
                    LocalBroadcastManager.getInstance(this)
                        .sendBroadcast(failureIntent)
                } catch (e: ExpectationFailedException) {
                    e.printStackTrace()
                    val failureIntent = Intent(
                        BROADCAST_FILTER_OPTION_LIST_ITEM_DOWNLOAD_FAILURE_ACTION
                    )
                    failureIntent.putExtra(
                        "com.jalvovex.core.ui.KEY_REULT_MESSAGE",
                        e.localizedMessage
                    )
                    LocalBroadcastManager.getInstance(this)
                        .sendBroadcast(failureIntent)
                }
            } else if (intent.action == ACTION_GET_PAGE_SEARCH) {
                // Read only for search requests. Either value is null if the Intent lacks it, and
                // both are passed straight to the search filter builder.
                val guidPropertyToSearchOn = intent.getStringExtra(
                    "com.jalvovex.core.ui.KEY_SEARCH_PROPERTY"
                )
                val query = intent.getStringExtra(
                    "com.jalvovex.core.ui.KEY_SEARCH_PROPERTY_VALUE"
                )
                try {
                    // Same progress check as the plain branch, but it broadcasts the search start
                    // action so receivers can tell a search apart from a plain page load.
                    if (intent.hasExtra("com.jalvovex.core.ui.KEY_PROGRESS") && intent.getBooleanExtra(
                            "com.jalvovex.core.ui.KEY_PROGRESS",
                            true
                        )
                    ) {
                        val successIntent = Intent(
                            BROADCAST_FILTER_OPTION_LIST_ITEM_DOWNLOAD_SEARCH_START_ACTION
                        )
                        LocalBroadcastManager.getInstance(this)
                            .sendBroadcast(successIntent)
                    }
                    // No empty-result check follows this call. A null or "null" response still
                    // produces the search success broadcast, with that value as the extended data.
                    val resultMessage = handleActionGetPageSearch(
                        apiSubDir, httpMethod,
                        filterList, sortDefinition, guidPropertyToSearchOn,
                        query, filterOptionsModel, pageSize, pageNumber
                    )
                    // The search success broadcast uses the same extra keys as the plain success
                    // broadcast, so one receiver routine can read either.
                    val successIntent = Intent(
                        BROADCAST_FILTER_OPTION_LIST_ITEM_DOWNLOAD_SEARCH_SUCCESS_ACTION
                    )
                    successIntent.putExtra(
                        "com.jalvovex.core.ui.KEY_REULT_MESSAGE",
                        "Downloaded"
                    )
                    successIntent.putExtra(
                        "com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_SUCCESS_EXTENDED_DATA",
                        resultMessage
                    )
                    successIntent.putExtra(
                        "com.jalvovex.core.ui.KEY_PAGE_NUMBER",
                        pageNumber
                    )
                    LocalBroadcastManager.getInstance(this)
                        .sendBroadcast(successIntent)
                } catch (ie: InterruptedException) {
                    // The error mapping matches the plain branch exactly, including the shared
                    // failure action, so it is not distinguishable by action.
                    ie.printStackTrace()
                    val failureIntent = Intent(
                        BROADCAST_FILTER_OPTION_LIST_ITEM_DOWNLOAD_FAILURE_ACTION
                    )
                    failureIntent.putExtra(
                        "com.jalvovex.core.ui.KEY_REULT_MESSAGE",
                        "Failed"
                    )
                    LocalBroadcastManager.getInstance(this)
                        .sendBroadcast(failureIntent)
                } catch (ie: ExecutionException) {
                    ie.printStackTrace()
                    val failureIntent = Intent(
                        BROADCAST_FILTER_OPTION_LIST_ITEM_DOWNLOAD_FAILURE_ACTION
                    )
                    failureIntent.putExtra(
                        "com.jalvovex.core.ui.KEY_REULT_MESSAGE",
                        "Failed"
                    )
                    LocalBroadcastManager.getInstance(this)
                        .sendBroadcast(failureIntent)
                } catch (e: NotFound404Exception) {
                    e.printStackTrace()
                    val failureIntent = Intent(
                        BROADCAST_FILTER_OPTION_LIST_ITEM_DOWNLOAD_FAILURE_ACTION
                    )
                    failureIntent.putExtra(
                        "com.jalvovex.core.ui.KEY_REULT_MESSAGE",
                        e.localizedMessage
                    )
                    LocalBroadcastManager.getInstance(this)
                        .sendBroadcast(failureIntent)
                } catch (e: TimeoutException) {
                    e.printStackTrace()
                    val failureIntent = Intent(
                        BROADCAST_FILTER_OPTION_LIST_ITEM_DOWNLOAD_FAILURE_ACTION
                    )
                    failureIntent.putExtra(
                        "com.jalvovex.core.ui.KEY_REULT_MESSAGE",
                        e.localizedMessage
                    )
                    LocalBroadcastManager.getInstance(this)
                        .sendBroadcast(failureIntent)
                } catch (e: ServerException) {
                    e.printStackTrace()
                    val failureIntent = Intent(
                        BROADCAST_FILTER_OPTION_LIST_ITEM_DOWNLOAD_FAILURE_ACTION
                    )
                    failureIntent.putExtra(
                        "com.jalvovex.core.ui.KEY_REULT_MESSAGE",
                        e.localizedMessage
                    )
                    LocalBroadcastManager.getInstance(this)
                        .sendBroadcast(failureIntent)
                } catch (e: IOGeneralException) {
                    e.printStackTrace()
                    val failureIntent = Intent(
                        BROADCAST_FILTER_OPTION_LIST_ITEM_DOWNLOAD_FAILURE_ACTION
                    )
                    failureIntent.putExtra(
                        "com.jalvovex.core.ui.KEY_REULT_MESSAGE",
                        e.localizedMessage
                    )
                    LocalBroadcastManager.getInstance(this)
                        .sendBroadcast(failureIntent)
                } catch (e: UnauthorizedException) {
                    e.printStackTrace()
                    val failureIntent = Intent(
                        BROADCAST_FILTER_OPTION_LIST_ITEM_DOWNLOAD_FAILURE_ACTION
                    )
                    failureIntent.putExtra(
                        "com.jalvovex.core.ui.KEY_REULT_MESSAGE",
                        e.localizedMessage
                    )
                    LocalBroadcastManager.getInstance(this)
                        .sendBroadcast(failureIntent)
                } catch (e: DeniedByServerException) {
                    e.printStackTrace()
                    val failureIntent = Intent(
                        BROADCAST_FILTER_OPTION_LIST_ITEM_DOWNLOAD_FAILURE_ACTION
                    )
                    failureIntent.putExtra(
                        "com.jalvovex.core.ui.KEY_REULT_MESSAGE",
                        e.localizedMessage
                    )
                    LocalBroadcastManager.getInstance(this)
                        .sendBroadcast(failureIntent)
                } catch (e: ExpectationFailedException) {
                    e.printStackTrace()
                    val failureIntent = Intent(
                        BROADCAST_FILTER_OPTION_LIST_ITEM_DOWNLOAD_FAILURE_ACTION
                    )
                    failureIntent.putExtra(
                        "com.jalvovex.core.ui.KEY_REULT_MESSAGE",
                        e.localizedMessage
                    )
                    LocalBroadcastManager.getInstance(this)
                        .sendBroadcast(failureIntent)
                }
            }
        }
    }

    /**
     * Maps the model's moduleID to a module name, builds the filter JSON for one page, and posts
     * it. The URL is the core base URL, a "/" and apiSubDir; because this is Kotlin string
     * concatenation, a null apiSubDir becomes the literal text "null" in the path.
     */
    private fun handleActionGetPage(
        apiSubDir: String?, method: String?,
        filterList: ArrayList<Filter>?, sortDefinition: String?,
        model: FilterOptionsModel?, pageSize: Int, pageNumber: Int
    ): String? {
        var moduleName = Enums.ModuleNames.None
        // Without a model or moduleID the module name stays None, and that value is still passed
        // to the filter builder.
        if (model?.moduleID != null) {
            moduleName = Enums.ModuleNames.fromCode(model.moduleID!!)
        }
        val coreNetworkUtils = CoreNetworkUtils()
        // The page size and number go into the JSON body rather than the URL, so the same sub-path
        // serves every page. The model's filterName is passed when a model is present.
        val filterJsonString = CoreSyncFilterUtil.buildFilterForFilterFetchingListForSingleEnumRange(
            filterList,
            sortDefinition, moduleName, pageSize, pageNumber, model?.filterName
        )
        // The caller's method string is passed through unchanged, along with the fixed trailing
        // arguments. Any exception thrown by this call propagates to onHandleIntent, which maps it
        // to a broadcast.
        val node = coreNetworkUtils.post(
            AuthenticationUtils.getCoreBaseUrl(applicationContext, false) +
                    "/" + apiSubDir, applicationContext,
            filterJsonString, JsonNode::class.java,
            method, true, false, null
        )
        // The safe cast and toString give the response as JSON text. A null response gives null,
        // which the plain branch reports as "No Items Found".
        return (node as JsonNode?)?.toString()
    }


    /**
     * Works the same way as handleActionGetPage, but builds the body with the search builder,
     * which also takes the search property, the query and the user's dropdown search setting. The
     * search builder does not receive the model's filterName.
     */
    private fun handleActionGetPageSearch(
        apiSubDir: String?,
        method: String?,
        filterList: ArrayList<Filter>?,
        sortDefinition: String?,
        guidPropertyToSearchOn: String?,
        query: String?,
        model: FilterOptionsModel?,
        pageSize: Int,
        pageNumber: Int
    ): String? {

        var moduleName = Enums.ModuleNames.None
        // Uses the same moduleID-to-module-name fallback as the plain handler, so a missing model
        // or moduleID means None.
        if (model?.moduleID != null) {
            moduleName = Enums.ModuleNames.fromCode(model.moduleID!!)
        }


        val coreNetworkUtils = CoreNetworkUtils()
        // The setting is read again for every request, so a change by the user applies from the
        // next queued search onward.
        val shouldNeverSearch =
            UserPreferencesSettingsUtils.getDropdownSearchSetting(applicationContext)
        val filterJsonString = CoreSyncFilterUtil.buildFilterForFilterFetchingListForSearch(
            filterList,
            sortDefinition,
            guidPropertyToSearchOn, query, moduleName, pageSize, pageNumber,
            shouldNeverSearch
        )

        // The URL is built exactly as in the plain handler, so a null apiSubDir again yields
        // "null" in the path.
        val node = coreNetworkUtils.post(
            AuthenticationUtils.getCoreBaseUrl(applicationContext, false) +
                    "/" + apiSubDir, applicationContext,
            filterJsonString, JsonNode::class.java,
            method, true, false, null
        )
        // A null response returns null here, and the search branch still broadcasts it as a
        // success.
        return (node as JsonNode?)?.toString()
    }
}
