/*
 * Runs one dashboard workflow widget page download for each queued intent. startActionGetPage
 * packs the page number, page size, widget and progress flag into an intent, and onHandleIntent
 * unpacks them on the IntentService worker thread. handleActionGetPage turns the widget's saved
 * filters into a request body, posts it to the widget's API path and returns the rows as a list.
 * The outcome goes back through LocalBroadcastManager as a started, success or failure broadcast,
 * so callers must register receivers for those action strings to see any result.
 */
package com.jalvovex.core.ui.dashboard.piechartwidget.services

import android.app.IntentService
import android.content.Context
import android.content.Intent
import android.media.DeniedByServerException

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.jalvovex.core.model.DashBoardWorkFlowWidgetModel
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

/**
 * An [IntentService] subclass that downloads pages of dashboard workflow widget
 * items on a separate handler thread and reports the result through local broadcasts.
 */
class DashboardWorkflowWidgetPageSyncIntentService : IntentService("DashboardWorkflowWidgetPageSyncIntentService") {

    /**
     * IntentService calls this on its worker thread, one queued intent at a time, so the blocking
     * network call here does not block the caller. A null intent is ignored and sends no
     * broadcast.
     */
    override fun onHandleIntent(intent: Intent?) {

        if (intent != null) {
            // Missing extras fall back to page 0 and 25 items. For example, an intent carrying
            // only the widget requests the first 25 rows.
            val page = intent.getIntExtra(DashboardWorkflowWidgetPageSyncIntentService.PAGE_NUMBER, 0)
            val pageSize = intent.getIntExtra(DashboardWorkflowWidgetPageSyncIntentService.PAGE_SIZE, 25)
            // The widget may be absent; handleActionGetPage then passes a null widget ID and a
            // null API name onward.
            val model = intent.getParcelableExtra<Widget>("com.jalvovex.core.ui.key_model")
            try {
                // The started broadcast goes out only when the progress extra is present and reads
                // true. With showProgress false no started event is sent, but a success or failure
                // broadcast still follows.
                if (intent.hasExtra("com.jalvovex.core.ui.KEY_PROGRESS") &&
                        intent.getBooleanExtra("com.jalvovex.core.ui.KEY_PROGRESS", true)) {
                    LocalBroadcastManager.getInstance(this).sendBroadcast(Intent(DashboardWorkflowWidgetPageSyncIntentService.BROADCAST_DASH_WORKFLOW_DOWNLOAD_STARTED_ACTION))
                }

                // This call blocks. An exception thrown here skips the success broadcast and is
                // handled by the matching catch block below.
                val apps = this.handleActionGetPage(model, page, pageSize)
                // This local shadows the incoming intent parameter; from here on, intent refers to
                // the outgoing success broadcast.
                val intent = Intent(DashboardWorkflowWidgetPageSyncIntentService.BROADCAST_DASH_WORKFLOW_DOWNLOAD_SUCCESS_ACTION)
                // handleActionGetPage never returns null, so when the server sends nothing,
                // receivers get an empty list rather than a missing extra.
                intent.putExtra("com.jalvovex.core.ui.KEY_MODELS", apps)
                // The page number is echoed back so receivers can tell which queued request this
                // reply answers.
                intent.putExtra("com.jalvovex.core.ui.KEY_PAGE_NUMBER", page)
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent)

            } catch (e: IOGeneralException) {
                // Every catch sends the same failure action and differs only in its message. IO,
                // timeout, server, unauthorized and not-found errors carry fixed text, while the
                // last two carry the exception's localized message. Exceptions of any other type
                // are not caught here.
                val failureIntent = Intent(DashboardWorkflowWidgetPageSyncIntentService.BROADCAST_DASHBOARD_WORKFLOW_DOWNLOAD_FAILURE_ACTION)
                failureIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", "unable to process your request")
                LocalBroadcastManager.getInstance(this).sendBroadcast(failureIntent)
                e.printStackTrace()
            } catch (e: TimeoutException) {
                val failureIntent = Intent(DashboardWorkflowWidgetPageSyncIntentService.BROADCAST_DASHBOARD_WORKFLOW_DOWNLOAD_FAILURE_ACTION)
                failureIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", "timeout")
                LocalBroadcastManager.getInstance(this).sendBroadcast(failureIntent)
                e.printStackTrace()
            } catch (e: ServerException) {
                val failureIntent = Intent(DashboardWorkflowWidgetPageSyncIntentService.BROADCAST_DASHBOARD_WORKFLOW_DOWNLOAD_FAILURE_ACTION)
                failureIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", "unable to process your request")
                LocalBroadcastManager.getInstance(this).sendBroadcast(failureIntent)
                e.printStackTrace()
            } catch (e: UnauthorizedException) {
                val failureIntent = Intent(DashboardWorkflowWidgetPageSyncIntentService.BROADCAST_DASHBOARD_WORKFLOW_DOWNLOAD_FAILURE_ACTION)
                failureIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", "unauthorized")
                LocalBroadcastManager.getInstance(this).sendBroadcast(failureIntent)
                e.printStackTrace()
            } catch (e: NotFound404Exception) {
                val failureIntent = Intent(DashboardWorkflowWidgetPageSyncIntentService.BROADCAST_DASHBOARD_WORKFLOW_DOWNLOAD_FAILURE_ACTION)
                failureIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", "url not found")
                LocalBroadcastManager.getInstance(this).sendBroadcast(failureIntent)
                e.printStackTrace()
            } catch (e: DeniedByServerException) {
                val failureIntent = Intent(DashboardWorkflowWidgetPageSyncIntentService.BROADCAST_DASHBOARD_WORKFLOW_DOWNLOAD_FAILURE_ACTION)
                failureIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                LocalBroadcastManager.getInstance(this).sendBroadcast(failureIntent)
                e.printStackTrace()
            } catch (e: ExpectationFailedException) {
                val failureIntent = Intent(DashboardWorkflowWidgetPageSyncIntentService.BROADCAST_DASHBOARD_WORKFLOW_DOWNLOAD_FAILURE_ACTION)
                failureIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                LocalBroadcastManager.getInstance(this).sendBroadcast(failureIntent)
                e.printStackTrace()
            }

        }

    }

    /**
     * Posts the widget's saved filters to the widget API and returns the
     * downloaded page, or an empty list when nothing came back.
     */
    private fun handleActionGetPage(model: Widget?, page: Int, pageSize: Int): ArrayList<DashBoardWorkFlowWidgetModel> {


        // This stays null unless the server returned a body, which lets the return line fall back
        // to an empty list.
        var result: ArrayList<DashBoardWorkFlowWidgetModel>? = null

        // Saved filters are looked up by the widget's dashboard ID; the result may be null or
        // empty when none were saved.
        val mfilterSaveModel = DashBoardFilterPref.getDashboardSavedWidgetFilter(
                applicationContext,
                model?.dashboardWidget_ID)

        // Only a non-empty saved filter is converted. Otherwise an empty filter list is used, so
        // the request body carries only widget and paging data.
        var filters = if (mfilterSaveModel != null && mfilterSaveModel.size > 0) {
            FilterUtils.getFilterItemsForFilterTobeApplied(mfilterSaveModel, false, true)
        } else {
            ArrayList()
        }

        // Page and page size travel in the POST body, not in the URL.
        val requestBody: String = CoreSyncFilterUtil.buildFilterForDashboardWidget(model, filters, pageSize, page)


        val coreNetworkUtils = CoreNetworkUtils()

        // The URL is the core base URL plus /api/ plus the widget's own API path. The response is
        // parsed as an array of DashBoardWorkFlowWidgetModel.
        val netWorkResponse: Any? = coreNetworkUtils.post(AuthenticationUtils.getCoreBaseUrl(applicationContext, false) + "/api/" + model?.widgetApi, this.applicationContext, requestBody, Array<DashBoardWorkFlowWidgetModel>::class.java, "POST", false, false, null)

        if (netWorkResponse != null) {

            // Copies the array into an ArrayList so it can go into the broadcast as a list extra.
            result = (netWorkResponse as Array<DashBoardWorkFlowWidgetModel>).toCollection(ArrayList())
        }
        return result ?: ArrayList<DashBoardWorkFlowWidgetModel>()
    }

    companion object {
        const val ENTRY_TYPE = "com.jalvovex.core.poseidon.sync.pagedsync.extra.entry_type"
        private const val ACTION_GET_PAGE = "com.jalvovex.core.poseidon.sync.pagedsync.action.GET_PAGE"

        /**
         * These keys must match the ones read in onHandleIntent. Changing only one side makes the
         * service fall back to page 0 and size 25.
         */
        private const val PAGE_NUMBER = "com.jalvovex.core.poseidon.sync.pagedsync.extra.page_number"
        private const val PAGE_SIZE = "com.jalvovex.core.poseidon.sync.pagedsync.extra.page_size"

        /**
         * These are public so receivers can build IntentFilters for the failure, started and
         * success events.
         */
        const val BROADCAST_DASHBOARD_WORKFLOW_DOWNLOAD_FAILURE_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_DASHBOARD_WORKFLOW_DOWNLOAD_FAILURE_ACTION"
        const val BROADCAST_DASH_WORKFLOW_DOWNLOAD_STARTED_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_DASH_WORKFLOW_DOWNLOAD_STARTED_ACTION"
        const val BROADCAST_DASH_WORKFLOW_DOWNLOAD_SUCCESS_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_DASH_WORKFLOW_DOWNLOAD_SUCCESS_ACTION"

        /**
         * Starts this service to download a page of the widget's items. If
         * the service is already performing a task this action will be queued.
         */
        fun startActionGetPage(context: Context, pageSize: Int, pageNumber: Int, widget: Widget,
                               showProgress: Boolean?) {
            // Builds an explicit intent that targets this service class directly.
            val intent = Intent(context, DashboardWorkflowWidgetPageSyncIntentService::class.java)
            intent.action = DashboardWorkflowWidgetPageSyncIntentService.ACTION_GET_PAGE
            intent.putExtra(DashboardWorkflowWidgetPageSyncIntentService.PAGE_NUMBER, pageNumber)
            intent.putExtra(DashboardWorkflowWidgetPageSyncIntentService.PAGE_SIZE, pageSize)
            intent.putExtra("com.jalvovex.core.ui.key_model", widget)
            // onHandleIntent sends the started broadcast only when this flag reads true.
            intent.putExtra("com.jalvovex.core.ui.KEY_PROGRESS", showProgress)

            context.startService(intent)

        }
    }
}
