/*
 * Downloads one page of employee allocation rows for a dashboard widget on a background thread and
 * reports the outcome through local broadcasts. Callers start it with startActionGetPage, which
 * packs the page size, page number, widget and a progress flag into an intent. onHandleIntent
 * unpacks them, optionally announces the start, and calls handleActionGetPage, which builds the
 * filter and posts it. The rows, or the message of one of the listed exceptions, go back to
 * listeners through the three broadcast actions in the companion object. No state is kept between
 * intents, and each request reads the saved filter and current account afresh.
 */
package com.jalvovex.core.ui.dashboard.employeeallocationwidget

import android.app.IntentService
import android.content.Context
import android.content.Intent
import android.media.DeniedByServerException
import android.os.Parcelable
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
import com.jalvovex.core.ui.dashboard.getDashboardWidgetTotal
import com.jalvovex.core.ui.filter.utils.FilterUtils
import com.fasterxml.jackson.core.JsonProcessingException
import java.io.Serializable

/**
 * An [IntentService] subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 *
 *
 * [IntentService] will receive the Intents, launch a worker thread, and
 * stop the service as appropriate.
 */
class DashboardEmployeeAllocationWidgetPageSyncIntentService : IntentService("DashboardEmployeeAllocationWidgetPageSyncIntentService") {

    /**
     * Runs on the IntentService worker thread for each queued intent. A null intent, or a widget
     * whose widgetID is not the EmployeeAllocationList code, ends the call without any broadcast,
     * so listeners get no reply in those cases.
     */
    override fun onHandleIntent(intent: Intent?) {
        if (intent != null) {
            // Missing extras fall back to page 0 and a page size of 25.
            val pageNumber = intent.getIntExtra(PAGE_NUMBER, 0)
            val pageSize = intent.getIntExtra(PAGE_SIZE, 25)
            val widget = intent.getParcelableExtra<Widget>("com.jalvovex.core.ui.key_model")
            if (widget?.widgetID == Enums.DashBoardWidgetName.getCode(Enums.DashBoardWidgetName.EmployeeAllocationList)) {
                try {
                    // The started broadcast goes out only when the progress extra is present and
                    // true, which lets a background refresh skip the progress signal.
                    if (intent.hasExtra("com.jalvovex.core.ui.KEY_PROGRESS") && intent.getBooleanExtra("com.jalvovex.core.ui.KEY_PROGRESS", true)) {
                        val downloadIntent = Intent(BROADCAST_EMPLOYEEALLOCATION_WIDGET_DOWNLOAD_STARTED_ACTION)
                        LocalBroadcastManager.getInstance(this).sendBroadcast(downloadIntent)
                    }
                    // Any exception in the catch list stops here, before the success broadcast.
                    val downloadedEmployeeAllocatoinWidgetArray = handleActionGetPage(pageSize, pageNumber, widget)
                    // The success broadcast is sent even when the page comes back null, which
                    // happens when there is no account or no employee ID. It then carries neither
                    // models nor page number, so receivers must treat missing extras as an empty
                    // result.
                    val successIntent = Intent(BROADCAST_EMPLOYEEALLOCATION_WIDGET_DOWNLOAD_SUCCESS_ACTION)
                    if (downloadedEmployeeAllocatoinWidgetArray != null) {
                        // The array is copied into an ArrayList so it can travel as a Serializable
                        // extra. The page number tells the receiver where the rows belong, for
                        // example page 2 after pages 0 and 1.
                        successIntent.putExtra("com.jalvovex.core.ui.KEY_MODELS", ArrayList(downloadedEmployeeAllocatoinWidgetArray.toList()))
                        successIntent.putExtra("com.jalvovex.core.ui.KEY_PAGE_NUMBER", pageNumber)
                    }
                    LocalBroadcastManager.getInstance(this).sendBroadcast(successIntent)
                } catch (e: NotFound404Exception) {
                    val result404Intent = Intent(BROADCAST_EMPLOYEEALLOCATION_WIDGET_LIST_DOWNLOAD_FAILURE_ACTION)
                    result404Intent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                    LocalBroadcastManager.getInstance(this).sendBroadcast(result404Intent)
                    e.printStackTrace()

                } catch (e: TimeoutException) {
                    val timeoutIntent = Intent(BROADCAST_EMPLOYEEALLOCATION_WIDGET_LIST_DOWNLOAD_FAILURE_ACTION)
                    timeoutIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                    LocalBroadcastManager.getInstance(this).sendBroadcast(timeoutIntent)
                    e.printStackTrace()
                } catch (e: ServerException) {
                    val serverExcptionIntent = Intent(BROADCAST_EMPLOYEEALLOCATION_WIDGET_LIST_DOWNLOAD_FAILURE_ACTION)
                    serverExcptionIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                    LocalBroadcastManager.getInstance(this).sendBroadcast(serverExcptionIntent)
                    e.printStackTrace()

                    e.printStackTrace()
                } catch (e: IOGeneralException) {
                    val ioExceptionIntent = Intent(BROADCAST_EMPLOYEEALLOCATION_WIDGET_LIST_DOWNLOAD_FAILURE_ACTION)
                    ioExceptionIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                    LocalBroadcastManager.getInstance(this).sendBroadcast(ioExceptionIntent)
                    e.printStackTrace()
                } catch (e: UnauthorizedException) {
                    val unauthorizedIntent = Intent(BROADCAST_EMPLOYEEALLOCATION_WIDGET_LIST_DOWNLOAD_FAILURE_ACTION)
                    unauthorizedIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                    LocalBroadcastManager.getInstance(this).sendBroadcast(unauthorizedIntent)
                    e.printStackTrace()
                } catch (e: DeniedByServerException) {
                    val deniedByServerIntent = Intent(BROADCAST_EMPLOYEEALLOCATION_WIDGET_LIST_DOWNLOAD_FAILURE_ACTION)
                    deniedByServerIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                    LocalBroadcastManager.getInstance(this).sendBroadcast(deniedByServerIntent)
                    e.printStackTrace()
                } catch (e: ExpectationFailedException) {
                    val expectationErrorIntent = Intent(BROADCAST_EMPLOYEEALLOCATION_WIDGET_LIST_DOWNLOAD_FAILURE_ACTION)
                    expectationErrorIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                    LocalBroadcastManager.getInstance(this).sendBroadcast(expectationErrorIntent)
                    e.printStackTrace()

                } catch (e: JsonProcessingException) {
                    val jsonExcptionIntent = Intent(BROADCAST_EMPLOYEEALLOCATION_WIDGET_LIST_DOWNLOAD_FAILURE_ACTION)
                    jsonExcptionIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                    LocalBroadcastManager.getInstance(this).sendBroadcast(jsonExcptionIntent)
                    e.printStackTrace()
                }
            }
        }
    }

    @Throws(TimeoutException::class, ExpectationFailedException::class, DeniedByServerException::class, ServerException::class,
            IOGeneralException::class, NotFound404Exception::class, UnauthorizedException::class, JsonProcessingException::class)
    /**
     * Returns null rather than throwing when there is no current account or the account has no
     * employee ID.
     */
    private fun handleActionGetPage(pageSize: Int, pageNumber: Int, widget: Widget?): Array<EmployeeAllocation>? {
        val localAccountAccessor = LocalAccountAccessor(applicationContext)
        // Loads the filter saved for this dashboard widget instance, keyed by dashboardWidget_ID.
        val ar = DashBoardFilterPref.getDashboardSavedWidgetFilter(applicationContext, widget?.dashboardWidget_ID)
        // True only when a saved filter list exists and has items. Otherwise an empty list is
        // passed on, so the request gets no filter items.
        val pageNumberUsedForFilter = !ar.isNullOrEmpty()
        val allWidgets = if (pageNumberUsedForFilter) ar?.let { FilterUtils.getFilterItemsForFilterTobeApplied(it, false, true) } else ArrayList()

        if (localAccountAccessor.currentAccount != null) {
            if (localAccountAccessor.currentAccount?.empId != null) {
                // The same filter, with its page size and number, is used for both the total
                // request and the page request, so both describe the same selection.
                val filter = CoreSyncFilterUtil.buildFilterForDashboardWidget(widget, allWidgets, pageSize, pageNumber)
                // The total is requested before the page, and its result is not used in this
                // method.
                getDashboardWidgetTotal(context = applicationContext, api = "/api//Dashboard/EmployeeAllocationWidgetTotal/", body = filter, widget = Enums.DashBoardWidgetName.EmployeeAllocationList)
                val coreNetworkUtils = CoreNetworkUtils()
                // The URL is the core base URL plus "/api/" plus the widget's own widgetApi, so
                // the endpoint comes from the widget model. The response is parsed into an
                // EmployeeAllocation array.
                return coreNetworkUtils.post(AuthenticationUtils.getCoreBaseUrl(applicationContext, false)
                        + "/api/" + widget?.widgetApi, applicationContext, filter, Array<EmployeeAllocation>::class.java, "POST", false, false, null) as Array<EmployeeAllocation>?
            }
        }
        return null
    }

    /**
     * These action strings form the contract with listeners, and renaming one breaks any receiver
     * registered for the old value.
     */
    companion object {
        const val BROADCAST_EMPLOYEEALLOCATION_WIDGET_DOWNLOAD_STARTED_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_EMPLOYEEALLOCATION_WIDGET_DOWNLOAD_STARTED_ACTION"
        const val BROADCAST_EMPLOYEEALLOCATION_WIDGET_DOWNLOAD_SUCCESS_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_EMPLOYEEALLOCATION_WIDGET_DOWNLOAD_SUCCESS_ACTION"
        const val BROADCAST_EMPLOYEEALLOCATION_WIDGET_LIST_DOWNLOAD_FAILURE_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_EMPLOYEEALLOCATION_WIDGET_LIST_DOWNLOAD_FAILURE_ACTION"
        private const val ACTION_GET_PAGE = "com.jalvovex.core.poseidon.sync.pagedsync.action.GET_PAGE"
        private const val PAGE_SIZE = "com.jalvovex.core.poseidon.sync.pagedsync.extra.page_size"
        private const val PAGE_NUMBER = "com.jalvovex.core.poseidon.sync.pagedsync.extra.page_number"


        /**
         * Entry point for callers. IntentService queues the requests and handles them one at a
         * time, in the order they were started.
         */
        fun startActionGetPage(context: Context, pageSize: Int, pageNumber: Int, widget: Widget, showProgress: Boolean?) {
            val intent = Intent(context, DashboardEmployeeAllocationWidgetPageSyncIntentService::class.java)
            intent.action = ACTION_GET_PAGE
            intent.putExtra(PAGE_NUMBER, pageNumber)
            intent.putExtra(PAGE_SIZE, pageSize)
            // The cast selects the Parcelable overload of putExtra, which matches
            // getParcelableExtra on the reading side.
            intent.putExtra("com.jalvovex.core.ui.key_model", widget as Parcelable)
            // The cast to Serializable? allows a null flag, which the Boolean overload of putExtra
            // would not accept.
            intent.putExtra("com.jalvovex.core.ui.KEY_PROGRESS", showProgress as Serializable?)
            context.startService(intent)
        }
    }
}
