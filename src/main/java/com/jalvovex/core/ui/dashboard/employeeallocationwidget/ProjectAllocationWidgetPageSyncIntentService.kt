/*
 * Fetches one page of project-allocation rows for a dashboard widget on a background worker and
 * reports started, success and failure as separate local broadcasts. startActionGetPage is the
 * entry point: it writes the paging values, the Widget and a progress flag into an intent, and
 * onHandleIntent reads them back with the same keys. After the widget ID check,
 * handleActionGetPage applies the widget's saved filter, builds the request body and posts it to
 * the widget's API path. A returned array becomes the success broadcast, and a caught exception
 * becomes a failure broadcast carrying its message.
 */
package com.jalvovex.core.ui.dashboard.employeeallocationwidget

import android.app.IntentService
import android.content.Context
import android.content.Intent
import android.media.DeniedByServerException
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.LocalAccountAccessor
import com.jalvovex.core.model.dashboard.Widget
import com.jalvovex.core.model.exceptions.ExpectationFailedException
import com.jalvovex.core.model.exceptions.IOGeneralException
import com.jalvovex.core.model.exceptions.NotFound404Exception
import com.jalvovex.core.model.exceptions.ServerException
import com.jalvovex.core.model.exceptions.TimeoutException
import com.jalvovex.core.model.exceptions.UnauthorizedException
import com.jalvovex.core.poseidon.http.CoreNetworkUtils
import com.jalvovex.core.poseidon.sync.CoreSyncFilterUtil
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils
import com.jalvovex.core.ui.dashboard.filters.DashBoardFilterPref
import com.jalvovex.core.ui.filter.utils.FilterUtils
import com.fasterxml.jackson.core.JsonProcessingException
import com.jalvovex.core.model.apifilter.FilterItem

/**
 * Being an IntentService, intents are processed one at a time on a worker thread, which is why the
 * network call in handleActionGetPage may block.
 */
class ProjectAllocationWidgetPageSyncIntentService : IntentService("DashboardEmployeeAllocationWidgetPageSyncIntentService") {


    /**
     * A null intent does nothing. Every handled intent results in at most one started broadcast,
     * followed by exactly one success or failure broadcast.
     */
    override fun onHandleIntent(intent: Intent?) {
        if (intent != null) {
            val pageNumber = intent.getIntExtra(PAGE_NUMBER, 0)
            // The defaults apply when the extras are absent: page 0 and 25 rows.
            val pageSize = intent.getIntExtra(PAGE_SIZE, 25)

            // The model may be null here if the key does not match what startActionGetPage wrote.
            val model = intent.getParcelableExtra<Widget>("com.jalvovex.core.ui.key_model")

            val widgetID: Int? = model?.widgetID

            // Only the ProjectAllocation widget code is served. A non-matching ID ends the call
            // silently with no broadcast at all.
            if ((widgetID == Enums.DashBoardWidgetName.getCode(Enums.DashBoardWidgetName.ProjectAllocation))) {
                try {
                    // The progress extra must be present and true for receivers to get the started
                    // broadcast.
                    if (intent.hasExtra("com.jalvovex.core.ui.KEY_PROGRESS") && intent.getBooleanExtra("com.jalvovex.core.ui.KEY_PROGRESS", true)) {
                        val progressIntent = Intent(BROADCAST_PROJECTALLOCATION_DOWNLOAD_STARTED_ACTION)
                        LocalBroadcastManager.getInstance(this).sendBroadcast(progressIntent)
                    }

                    // Throws on network, server or parse errors, which skips the success broadcast
                    // and reaches the failure catches.
                    val problemListDetails = handleActionGetPage(pageSize, pageNumber, model)

                    val localProblemListIntent = Intent(BROADCAST_PROJECTALLOCATION_WIDGET_DOWNLOAD_SUCCESS_ACTION)
                    // When the result is null, the success broadcast still goes out but without
                    // models or a page number, so receivers must check for them. Three rows on
                    // page 1 give a three-item list and page number 1.
                    problemListDetails?.let {
                        // ArrayList is used because it can be put as a Serializable extra, unlike
                        // a raw array of this type.
                        localProblemListIntent.putExtra("com.jalvovex.core.ui.KEY_MODELS", ArrayList(problemListDetails.asList()))
                        localProblemListIntent.putExtra("com.jalvovex.core.ui.KEY_PAGE_NUMBER", pageNumber)
                    }

                    LocalBroadcastManager.getInstance(this).sendBroadcast(localProblemListIntent)

                } catch (e: NotFound404Exception) {
                    // Every catch below sends the failure action with the exception's localized
                    // message as its only extra, then prints the trace. Exceptions outside this
                    // list are not caught here.
                    val localProblemListIntent = Intent(BROADCAST_PROJECTALLOCATION_LIST_DOWNLOAD_FAILURE_ACTION)
                    localProblemListIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                    LocalBroadcastManager.getInstance(this).sendBroadcast(localProblemListIntent)
                    e.printStackTrace()
                } catch (e: TimeoutException) {
                    val localProblemListIntent = Intent(BROADCAST_PROJECTALLOCATION_LIST_DOWNLOAD_FAILURE_ACTION)
                    localProblemListIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                    LocalBroadcastManager.getInstance(this).sendBroadcast(localProblemListIntent)
                    e.printStackTrace()
                } catch (e: ServerException) {
                    val localProblemListIntent = Intent(BROADCAST_PROJECTALLOCATION_LIST_DOWNLOAD_FAILURE_ACTION)
                    localProblemListIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                    LocalBroadcastManager.getInstance(this).sendBroadcast(localProblemListIntent)
                    e.printStackTrace()
                    e.printStackTrace()
                } catch (e: IOGeneralException) {
                    val localProblemListIntent = Intent(BROADCAST_PROJECTALLOCATION_LIST_DOWNLOAD_FAILURE_ACTION)
                    localProblemListIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                    LocalBroadcastManager.getInstance(this).sendBroadcast(localProblemListIntent)
                    e.printStackTrace()
                } catch (e: UnauthorizedException) {
                    val localProblemListIntent = Intent(BROADCAST_PROJECTALLOCATION_LIST_DOWNLOAD_FAILURE_ACTION)
                    localProblemListIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                    LocalBroadcastManager.getInstance(this).sendBroadcast(localProblemListIntent)
                    e.printStackTrace()
                } catch (e: DeniedByServerException) {
                    // Caught alongside the app's own exception types, even though it comes from
                    // android.media.
                    val localProblemListIntent = Intent(BROADCAST_PROJECTALLOCATION_LIST_DOWNLOAD_FAILURE_ACTION)
                    localProblemListIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                    LocalBroadcastManager.getInstance(this).sendBroadcast(localProblemListIntent)
                    e.printStackTrace()
                } catch (e: ExpectationFailedException) {
                    val localProblemListIntent = Intent(BROADCAST_PROJECTALLOCATION_LIST_DOWNLOAD_FAILURE_ACTION)
                    localProblemListIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                    LocalBroadcastManager.getInstance(this).sendBroadcast(localProblemListIntent)
                    e.printStackTrace()
                } catch (e: JsonProcessingException) {
                    val localProblemListIntent = Intent(BROADCAST_PROJECTALLOCATION_LIST_DOWNLOAD_FAILURE_ACTION)
                    localProblemListIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                    LocalBroadcastManager.getInstance(this).sendBroadcast(localProblemListIntent)
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Builds and posts the page request. Returns null without any network call when no account or
     * employee ID is available, and otherwise returns the cast response or null.
     */
    @Throws(TimeoutException::class, JsonProcessingException::class, DeniedByServerException::class, UnauthorizedException::class, IOGeneralException::class, ServerException::class, NotFound404Exception::class, ExpectationFailedException::class)

    private fun handleActionGetPage(pageSize: Int, pageNumber: Int, model: Widget?): Array<EmployeeAllocation>? {
        val accessor = LocalAccountAccessor(applicationContext)
        // The list stays empty unless a non-empty saved filter exists for this widget.
        val displayItems: ArrayList<FilterItem> = ArrayList()
        // The saved filter is keyed by the widget's dashboardWidget_ID.
        val dashboardSavedFilter = DashBoardFilterPref.getDashboardSavedWidgetFilter(applicationContext, model?.dashboardWidget_ID)
        if (dashboardSavedFilter != null && dashboardSavedFilter.size > 0) {
            val customSavedFilter = FilterUtils.getFilterItemsForFilterTobeApplied(dashboardSavedFilter, false, true)
            displayItems.addAll(customSavedFilter)
        }
        // An account and its empId are required to proceed, even though neither value goes into
        // the request directly.
        if (accessor.currentAccount != null) {
            val currentAccount = accessor.currentAccount
            if (currentAccount?.empId != null) {
                // The URL is the core base URL followed by /api/ and the widget's widgetApi path.
                val url = AuthenticationUtils.getCoreBaseUrl(applicationContext, false) + "/api/" + model?.widgetApi
                // The request body carries the widget, the filter items, and the page size and
                // number.
                val employeeAllocationsJson = CoreSyncFilterUtil.buildFilterForDashboardWidget(model, displayItems, pageSize, pageNumber, true)
                val coreNetworkUtils = CoreNetworkUtils()
                // The expected type is Array<EmployeeAllocation>, and the post returns it as Any?.
                val employeeAllocationList: Any? = coreNetworkUtils.post(url, applicationContext, employeeAllocationsJson, Array<EmployeeAllocation>::class.java, "POST", false, false, null)

                // Any non-null response is cast without a type check. A null response returns
                // null.
                return if (employeeAllocationList != null) {
                    employeeAllocationList as Array<EmployeeAllocation>
                } else null
            }
        }
        return null
    }

    /**
     * The extra keys stay private to the enqueue and handling paths. The three broadcast actions
     * are public for receivers to register.
     */
    companion object {
        private const val ACTION_GET_PAGE = "com.jalvovex.core.poseidon.sync.pagedsync.action.GET_PAGE"
        private const val PAGE_NUMBER = "com.jalvovex.core.poseidon.sync.pagedsync.extra.page_number"
        private const val PAGE_SIZE = "com.jalvovex.core.poseidon.sync.pagedsync.extra.page_size"
        const val BROADCAST_PROJECTALLOCATION_WIDGET_DOWNLOAD_SUCCESS_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_PROJECTALLOCATION_WIDGET_DOWNLOAD_SUCCESS_ACTION"
        const val BROADCAST_PROJECTALLOCATION_LIST_DOWNLOAD_FAILURE_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_PROJECTALLOCATION_LIST_DOWNLOAD_FAILURE_ACTION"
        const val BROADCAST_PROJECTALLOCATION_DOWNLOAD_STARTED_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_PROJECTALLOCATION_DOWNLOAD_STARTED_ACTION"

        /**
         * Starts this service to download one page of data for the given widget.
         *
         * @see IntentService
         */
        fun startActionGetPage(context: Context, pageSize: Int, pageNumber: Int, model: Widget, hasProgress: Boolean?) {
            // The intent targets this service class directly.
            val intent = Intent(context, ProjectAllocationWidgetPageSyncIntentService::class.java)
            intent.action = ACTION_GET_PAGE
            intent.putExtra(PAGE_NUMBER, pageNumber)
            intent.putExtra(PAGE_SIZE, pageSize)
            intent.putExtra("com.jalvovex.core.ui.key_model", model)
            // With false, the started broadcast is skipped.
            intent.putExtra("com.jalvovex.core.ui.KEY_PROGRESS", hasProgress)
            // Queues the intent. Pages requested in a row are fetched one after another.
            context.startService(intent)
        }

    }
}
