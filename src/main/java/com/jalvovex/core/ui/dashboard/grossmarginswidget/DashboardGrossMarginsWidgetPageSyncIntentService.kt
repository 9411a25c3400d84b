/*
 * Downloads one page of gross-margin rows for a dashboard widget on the IntentService worker
 * thread and reports the outcome through local broadcasts. startActionGetPage packs the page size,
 * page number, widget and an optional progress flag into an intent. onHandleIntent unpacks them,
 * may first broadcast a started action, then calls handleActionGetPage and broadcasts either a
 * success action carrying the rows and page number or a failure action carrying the exception's
 * message. handleActionGetPage turns the widget's saved dashboard filters into a request filter,
 * asks for the widget total, and then posts the same filter to the widget's own API path.
 */
package com.jalvovex.core.ui.dashboard.grossmarginswidget

import android.app.IntentService
import android.content.Context
import android.content.Intent
import android.media.DeniedByServerException
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.LocalAccountAccessor
import com.jalvovex.core.model.dashboard.GrossMarginModel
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
import com.jalvovex.core.ui.dashboard.getDashboardWidgetTotal
import com.jalvovex.core.ui.dashboard.filters.DashBoardFilterPref
import com.jalvovex.core.ui.filter.add.FilterSaveModel
import com.jalvovex.core.ui.filter.utils.FilterUtils
import com.fasterxml.jackson.core.JsonProcessingException
import java.io.Serializable
import com.jalvovex.core.model.apifilter.FilterItem

/**
 * An [IntentService] subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */

class DashboardGrossMarginsWidgetPageSyncIntentService : IntentService("DashboardGrossMarginsWidgetPageSyncIntentService") {
    /**
     * Receivers register for the three public broadcast actions; the private keys are only read
     * back inside this service.
     */
    companion object {
        const val BROADCAST_GROSS_MARGINS_WIDGET_LIST_DOWNLOAD_FAILURE_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_GROSS_MARGINS_WIDGET_LIST_DOWNLOAD_FAILURE_ACTION"
        /**
         * The success broadcast always goes out after a normal return, but it carries the model
         * list and page number only when rows came back.
         */
        const val BROADCAST_GROSS_MARGINS_WIDGET_DOWNLOAD_SUCCESS_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_GROSS_MARGINS_WIDGET_DOWNLOAD_SUCCESS_ACTION"
        /**
         * Sent only when the caller supplied the progress extra and it reads as true.
         */
        const val BROADCAST_GROSS_MARGINS_WIDGET_DOWNLOAD_STARTED_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_GROSS_MARGINS_WIDGET_DOWNLOAD_STARTED_ACTION"

        /**
         * Set on every intent built here, though onHandleIntent reads the extras without checking
         * the action.
         */
        private const val ACTION_GET_PAGE = "com.jalvovex.core.poseidon.sync.pagedsync.action.GET_PAGE"


        /**
         * onHandleIntent falls back to page 0 and page size 25 when these extras are missing.
         */
        private const val PAGE_NUMBER = "com.jalvovex.core.poseidon.sync.pagedsync.extra.page_number"
        private const val PAGE_SIZE = "com.jalvovex.core.poseidon.sync.pagedsync.extra.page_size"

        /**
         * Starts this service to perform action with the given parameters. If
         * the service is already performing a task this action will be queued.
         *
         * @see IntentService
         */
        fun startActionGetPage(context: Context, pageSize: Int, pageNumber: Int, widget: Widget,showProgress:Boolean?) {
            val intent = Intent(context, DashboardGrossMarginsWidgetPageSyncIntentService::class.java).apply {
                action = ACTION_GET_PAGE
                putExtra(PAGE_NUMBER, pageNumber)
                putExtra(PAGE_SIZE, pageSize)
                putExtra("com.jalvovex.core.ui.key_model", widget)
                putExtra("com.jalvovex.core.ui.KEY_PROGRESS", showProgress)
            }
            // Each call queues one intent; IntentService handles queued intents one at a time on
            // its worker thread, in the order they arrive.
            context.startService(intent)
        }

    }

    /**
     * A null intent does nothing and sends no broadcast.
     */
    override fun onHandleIntent(intent: Intent?) {
        intent?.let {
            val pageNumber = it.getIntExtra(PAGE_NUMBER, 0)
            val pageSize = it.getIntExtra(PAGE_SIZE, 25)
            // Missing widget extra yields null, which handleActionGetPage accepts.
            val mWidget = intent.getParcelableExtra<Widget>("com.jalvovex.core.ui.key_model")
            try {
                // Both checks are needed: with the extra absent no started broadcast is sent,
                // while getBooleanExtra's default of true applies only to an extra that is present
                // but gives no boolean value, such as a null showProgress.
                if (it.hasExtra("com.jalvovex.core.ui.KEY_PROGRESS") && it.getBooleanExtra("com.jalvovex.core.ui.KEY_PROGRESS", true)) {
                    val broadcastGrossMarginsWidgetDownloadStarted = Intent(BROADCAST_GROSS_MARGINS_WIDGET_DOWNLOAD_STARTED_ACTION)
                    LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastGrossMarginsWidgetDownloadStarted)
                }
                // Null here means no current account or employee ID, or an empty network result;
                // it is not treated as a failure.
                val part = handleActionGetPage(pageSize, pageNumber, mWidget)
                val broadcastGrossMarginsWidgetListDownloadSuccess = Intent(BROADCAST_GROSS_MARGINS_WIDGET_DOWNLOAD_SUCCESS_ACTION)
                if (part != null) {
                    // The array is copied into an ArrayList because ArrayList is Serializable and
                    // can be put as an extra.
                    val list = ArrayList(part.asList())
                    broadcastGrossMarginsWidgetListDownloadSuccess.putExtra("com.jalvovex.core.ui.KEY_MODELS", list as Serializable?)
                    broadcastGrossMarginsWidgetListDownloadSuccess.putExtra("com.jalvovex.core.ui.KEY_PAGE_NUMBER", pageNumber)
                }
                LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastGrossMarginsWidgetListDownloadSuccess)
            } catch (e: NotFound404Exception) {
                val broadcastGrossMarginsWidgetDownloadFailur = Intent(BROADCAST_GROSS_MARGINS_WIDGET_LIST_DOWNLOAD_FAILURE_ACTION)
                broadcastGrossMarginsWidgetDownloadFailur.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastGrossMarginsWidgetDownloadFailur)
                e.printStackTrace()
            } catch (e: TimeoutException) {
                val broadcastGrossMarginsWidgetDownloadFailur = Intent(BROADCAST_GROSS_MARGINS_WIDGET_LIST_DOWNLOAD_FAILURE_ACTION)
                broadcastGrossMarginsWidgetDownloadFailur.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastGrossMarginsWidgetDownloadFailur)
                e.printStackTrace()
            } catch (server: ServerException) {
                val broadcastGrossMarginsWidgetDownloadFailur = Intent(BROADCAST_GROSS_MARGINS_WIDGET_LIST_DOWNLOAD_FAILURE_ACTION)
                broadcastGrossMarginsWidgetDownloadFailur.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", server.localizedMessage)
                LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastGrossMarginsWidgetDownloadFailur)
                server.printStackTrace()
                server.printStackTrace()
            } catch (e: IOGeneralException) {
                val broadcastGrossMarginsWidgetDownloadFailur = Intent(BROADCAST_GROSS_MARGINS_WIDGET_LIST_DOWNLOAD_FAILURE_ACTION)
                broadcastGrossMarginsWidgetDownloadFailur.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastGrossMarginsWidgetDownloadFailur)
                e.printStackTrace()
            } catch (e: UnauthorizedException) {
                val broadcastGrossMarginsWidgetDownloadFailur = Intent(BROADCAST_GROSS_MARGINS_WIDGET_LIST_DOWNLOAD_FAILURE_ACTION)
                broadcastGrossMarginsWidgetDownloadFailur.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastGrossMarginsWidgetDownloadFailur)
                e.printStackTrace()
            } catch (e: DeniedByServerException) {
                val broadcastGrossMarginsWidgetDownloadFailur = Intent(BROADCAST_GROSS_MARGINS_WIDGET_LIST_DOWNLOAD_FAILURE_ACTION)
                broadcastGrossMarginsWidgetDownloadFailur.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastGrossMarginsWidgetDownloadFailur)
                e.printStackTrace()
            } catch (e: ExpectationFailedException) {
                val broadcastGrossMarginsWidgetDownloadFailur = Intent(BROADCAST_GROSS_MARGINS_WIDGET_LIST_DOWNLOAD_FAILURE_ACTION)
                broadcastGrossMarginsWidgetDownloadFailur.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastGrossMarginsWidgetDownloadFailur)
                e.printStackTrace()
            } catch (e: JsonProcessingException) {
                val broadcastGrossMarginsWidgetDownloadFailur = Intent(BROADCAST_GROSS_MARGINS_WIDGET_LIST_DOWNLOAD_FAILURE_ACTION)
                broadcastGrossMarginsWidgetDownloadFailur.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastGrossMarginsWidgetDownloadFailur)
                e.printStackTrace()
            }

        }
    }

    /**
     * Handle action GetPage in the provided background thread with the provided
     * parameters.
     */
    private fun handleActionGetPage(pageSize: Int, pageNumber: Int, widget: Widget?): Array<GrossMarginModel>? {

        val accountAccessor = LocalAccountAccessor(applicationContext)
        val quickFilters = ArrayList<FilterItem>()
        // Saved filters are looked up by the widget's ID; a null widget passes a null ID.
        val quickFiltersList: ArrayList<FilterSaveModel>? = DashBoardFilterPref.getDashboardSavedWidgetFilter(applicationContext, widget?.dashboardWidget_ID)
        // When nothing is saved, an empty list is used, so the request is built with no filter
        // items.
        val filters: ArrayList<FilterItem> =
            if (quickFiltersList != null && quickFiltersList.size > 0) FilterUtils.getFilterItemsForFilterTobeApplied(quickFiltersList, false, true) else quickFilters
        // Without a current account that has an employee ID, no request is made and the method
        // returns null.
        if (accountAccessor.currentAccount != null && accountAccessor.currentAccount?.empId != null) {
            // The same filter object, holding the widget, filter items, page size and page number,
            // is used for both calls below.
            val filter = CoreSyncFilterUtil.buildFilterForDashboardWidget(widget, filters, pageSize, pageNumber)
            val dashboardWidgetName = Enums.DashBoardWidgetName.GrossMarginList
            // The total is fetched before the page itself; its return value is not used in this
            // method.
            getDashboardWidgetTotal("/api/" + "/Dashboard/GrossMarginWidgetTotal/", filter, dashboardWidgetName, applicationContext)
            val networkUtils = CoreNetworkUtils()
            // The URL is the core base URL plus "/api/" plus the widget's widgetApi value, and the
            // response is read as an array of GrossMarginModel.
            val result = networkUtils.post(AuthenticationUtils.getCoreBaseUrl(applicationContext, false) + "/api/" + widget?.widgetApi, applicationContext, filter,
                Array<GrossMarginModel>::class.java, "POST", false, false, null)
            if (result != null)
                return result as Array<GrossMarginModel>
        }
        return null

    }
}
