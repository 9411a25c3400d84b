/*
 * Fetches one page of project-allocation-by-activity rows for a dashboard widget on a background
 * worker and reports the outcome through in-process local broadcasts. Callers use
 * startActionGetPage, which packs the page number, page size, Widget and progress flag into an
 * intent. onHandleIntent unpacks them, checks the widget ID, may announce the start, and then
 * calls handleActionGetPage. That method merges the widget's saved dashboard filter into a request
 * body and posts it to the widget's API path. Both a result and a caught error end in a broadcast,
 * and an error broadcast carries only the exception's message.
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
 * As an IntentService, onHandleIntent runs on a single worker thread and handles queued intents
 * one at a time, so the blocking network call inside it stays off the main thread.
 */
class ProjectAllocationByActivityWidgetPageSyncIntentService : IntentService("DashboardEmployeeAllocationWidgetPageSyncIntentService") {


    /**
     * A null intent is ignored. Otherwise the extras written by startActionGetPage drive one
     * request and one or two broadcasts.
     */
    override fun onHandleIntent(intent: Intent?) {
        if (intent != null) {
            // Missing extras fall back to page 0 and a page size of 25.
            val pageNumber = intent.getIntExtra(PAGE_NUMBER, 0)
            val pageSize = intent.getIntExtra(PAGE_SIZE, 25)

            // This key must match the one startActionGetPage writes, or the model arrives null.
            val model = intent.getParcelableExtra<Widget>("com.jalvovex.core.ui.key_model")

            val widgetID: Int? = model?.widgetID

            // Work only proceeds when the widget ID equals the code for
            // ProjectAllocationByActivity. Any other intent is dropped without sending any
            // broadcast, so a receiver waiting on it hears nothing.
            if ((widgetID == Enums.DashBoardWidgetName.getCode(Enums.DashBoardWidgetName.ProjectAllocationByActivity))) {
                try {
                    // The started broadcast is sent only when the progress extra is present and
                    // true. A missing extra or an explicit false skips it.
                    if (intent.hasExtra("com.jalvovex.core.ui.KEY_PROGRESS") && intent.getBooleanExtra("com.jalvovex.core.ui.KEY_PROGRESS", true)) {
                        val progressIntent = Intent(BROADCAST_PROJECTALLOCATIONBY_ACTIVITY_WIDGET_DOWNLOAD_STARTED_ACTION)
                        LocalBroadcastManager.getInstance(this).sendBroadcast(progressIntent)
                    }

                    // If the request throws one of the exceptions caught below, control jumps to
                    // that catch and this path's broadcast is never sent.
                    val projectAllocationByActivityDetails = handleActionGetPage(pageSize, pageNumber, model)

                    val localProblemListIntent = Intent(BROADCAST_PROJECTALLOCATIONBY_ACTIVITY_WIDGET_DOWNLOAD_SUCCESS_ACTION)
                    // A null result still produces the broadcast, but it has neither models nor a
                    // page number. For page 2 with 25 rows, the list holds 25 items and the page
                    // number is 2.
                    projectAllocationByActivityDetails?.let {
                        // Copying the array into an ArrayList lets it be stored as a Serializable
                        // extra.
                        localProblemListIntent.putExtra("com.jalvovex.core.ui.KEY_MODELS", ArrayList(projectAllocationByActivityDetails.asList()))
                        localProblemListIntent.putExtra("com.jalvovex.core.ui.KEY_PAGE_NUMBER", pageNumber)
                    }
                    LocalBroadcastManager.getInstance(this).sendBroadcast(localProblemListIntent)

                } catch (e: NotFound404Exception) {
                    // Each catch below builds a broadcast holding only e.localizedMessage under
                    // the result message key, with no models or page number, and then logs the
                    // trace. Exception types not listed here propagate out of onHandleIntent.
                    val localProblemListIntent = Intent(BROADCAST_PROJECTALLOCATIONBY_ACTIVITY_WIDGET_DOWNLOAD_SUCCESS_ACTION)
                    localProblemListIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                    LocalBroadcastManager.getInstance(this).sendBroadcast(localProblemListIntent)
                    e.printStackTrace()
                } catch (e: TimeoutException) {
                    val localProblemListIntent = Intent(BROADCAST_PROJECTALLOCATIONBY_ACTIVITY_WIDGET_DOWNLOAD_SUCCESS_ACTION)
                    localProblemListIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                    LocalBroadcastManager.getInstance(this).sendBroadcast(localProblemListIntent)
                    e.printStackTrace()
                } catch (e: ServerException) {
                    val localProblemListIntent = Intent(BROADCAST_PROJECTALLOCATIONBY_ACTIVITY_WIDGET_DOWNLOAD_SUCCESS_ACTION)
                    localProblemListIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                    LocalBroadcastManager.getInstance(this).sendBroadcast(localProblemListIntent)
                    e.printStackTrace()
                    e.printStackTrace()
                } catch (e: IOGeneralException) {
                    val localProblemListIntent = Intent(BROADCAST_PROJECTALLOCATIONBY_ACTIVITY_WIDGET_DOWNLOAD_SUCCESS_ACTION)
                    localProblemListIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                    LocalBroadcastManager.getInstance(this).sendBroadcast(localProblemListIntent)
                    e.printStackTrace()
                } catch (e: UnauthorizedException) {
                    val localProblemListIntent = Intent(BROADCAST_PROJECTALLOCATIONBY_ACTIVITY_WIDGET_DOWNLOAD_SUCCESS_ACTION)
                    localProblemListIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                    LocalBroadcastManager.getInstance(this).sendBroadcast(localProblemListIntent)
                    e.printStackTrace()
                } catch (e: DeniedByServerException) {
                    // This DeniedByServerException is the android.media type imported above, not
                    // one of the app's model exceptions, and it is handled like the rest.
                    val localProblemListIntent = Intent(BROADCAST_PROJECTALLOCATIONBY_ACTIVITY_WIDGET_DOWNLOAD_SUCCESS_ACTION)
                    localProblemListIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                    LocalBroadcastManager.getInstance(this).sendBroadcast(localProblemListIntent)
                    e.printStackTrace()
                } catch (e: ExpectationFailedException) {
                    val localProblemListIntent = Intent(BROADCAST_PROJECTALLOCATIONBY_ACTIVITY_WIDGET_DOWNLOAD_SUCCESS_ACTION)
                    localProblemListIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                    LocalBroadcastManager.getInstance(this).sendBroadcast(localProblemListIntent)
                    e.printStackTrace()
                } catch (e: JsonProcessingException) {
                    val localProblemListIntent = Intent(BROADCAST_PROJECTALLOCATIONBY_ACTIVITY_WIDGET_DOWNLOAD_SUCCESS_ACTION)
                    localProblemListIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                    LocalBroadcastManager.getInstance(this).sendBroadcast(localProblemListIntent)
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Returns the page as an array, or null when there is no account, no employee ID, or the post
     * yields null. Network and parsing failures are thrown to onHandleIntent rather than handled
     * here.
     */
    @Throws(TimeoutException::class, JsonProcessingException::class, DeniedByServerException::class, UnauthorizedException::class, IOGeneralException::class, ServerException::class, NotFound404Exception::class, ExpectationFailedException::class)

    private fun handleActionGetPage(pageSize: Int, pageNumber: Int, model: Widget?): Array<EmployeeAllocation>? {
        val accessor = LocalAccountAccessor(applicationContext)
        // The request starts with no filter items. Items from the saved filter are added only when
        // that filter exists and is non-empty.
        val displayItems: ArrayList<FilterItem> = java.util.ArrayList()
        // The saved filter is looked up by the model's dashboardWidget_ID, so each placed widget
        // instance keeps its own filter.
        val dashboardSavedFilter = DashBoardFilterPref.getDashboardSavedWidgetFilter(applicationContext, model?.dashboardWidget_ID)
        if (dashboardSavedFilter != null && dashboardSavedFilter.size > 0) {
            val customSavedFilter = FilterUtils.getFilterItemsForFilterTobeApplied(dashboardSavedFilter, false, true)
            displayItems.addAll(customSavedFilter)
        }
        // Without a current account holding an empId, no request is made and null is returned.
        if (accessor.currentAccount != null) {
            val currentAccount = accessor.currentAccount
            if (currentAccount?.empId != null) {
                // The URL has the form <core base URL>/api/<widgetApi>.
                val url = AuthenticationUtils.getCoreBaseUrl(applicationContext, false) + "/api/" + model?.widgetApi
                // The body combines the widget, the collected filter items, pageSize and
                // pageNumber.
                val employeeAllocationsJson = CoreSyncFilterUtil.buildFilterForDashboardWidget(model, displayItems, pageSize, pageNumber, true)
                val coreNetworkUtils = CoreNetworkUtils()
                // The response type is passed as Array<EmployeeAllocation>, but the call returns
                // Any?, hence the cast below.
                val employeeAllocationList: Any? = coreNetworkUtils.post(url, applicationContext, employeeAllocationsJson, Array<EmployeeAllocation>::class.java, "POST", false, false, null)

                // A non-null result is cast without a check. A null result passes through as null.
                return if (employeeAllocationList != null) {
                    employeeAllocationList as Array<EmployeeAllocation>
                } else null
            }
        }
        return null
    }

    /**
     * The extra keys are private because only startActionGetPage and onHandleIntent use them. The
     * broadcast actions are public so receivers can register for them.
     */
    companion object {
        private const val ACTION_GET_PAGE = "com.jalvovex.core.poseidon.sync.pagedsync.action.GET_PAGE"
        private const val PAGE_NUMBER = "com.jalvovex.core.poseidon.sync.pagedsync.extra.page_number"
        private const val PAGE_SIZE = "com.jalvovex.core.poseidon.sync.pagedsync.extra.page_size"
        const val BROADCAST_PROJECTALLOCATIONBY_ACTIVITY_WIDGET_DOWNLOAD_SUCCESS_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_PROJECTALLOCATIONBY_ACTIVITY_WIDGET_DOWNLOAD_SUCCESS_ACTION"
        const val BROADCAST_PROJECTALLOCATIONBY_ACTIVITY_WIDGET_LIST_DOWNLOAD_FAILURE_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_PROJECTALLOCATIONBY_ACTIVITY_WIDGET_LIST_DOWNLOAD_FAILURE_ACTION"
        const val BROADCAST_PROJECTALLOCATIONBY_ACTIVITY_WIDGET_DOWNLOAD_STARTED_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_PROJECTALLOCATIONBY_ACTIVITY_WIDGET_DOWNLOAD_STARTED_ACTION"

        /**
         * Starts this service to download one page of data for the given widget.
         *
         * @see IntentService
         */
        fun startActionGetPage(context: Context, pageSize: Int, pageNumber: Int, model: Widget, hasProgress: Boolean?) {
            // An explicit component intent, so only this service receives it.
            val intent = Intent(context, ProjectAllocationByActivityWidgetPageSyncIntentService::class.java)
            intent.action = ACTION_GET_PAGE
            intent.putExtra(PAGE_NUMBER, pageNumber)
            intent.putExtra(PAGE_SIZE, pageSize)
            intent.putExtra("com.jalvovex.core.ui.key_model", model)
            // Passing false suppresses the started broadcast in onHandleIntent.
            intent.putExtra("com.jalvovex.core.ui.KEY_PROGRESS", hasProgress)
            // Each call queues one intent. Several pages requested together are fetched one after
            // another.
            context.startService(intent)
        }

    }
}
