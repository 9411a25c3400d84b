/*
 * Downloads one page of the reimbursables dashboard widget for each queued intent and reports the
 * outcome through local broadcasts. startActionGetPage packs paging, the widget and a progress
 * flag into an intent. onHandleIntent reads them on the IntentService worker thread and calls
 * handleActionGetPage. That method requires a current account with an employee ID, builds one
 * filtered request body, passes it first to getDashboardWidgetTotal, and then posts it to fetch
 * the page rows. Receivers register for the started, success and failure action strings in the
 * companion object.
 */
package com.jalvovex.core.ui.dashboard.reimbursableslistwidget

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
import com.jalvovex.core.ui.dashboard.getDashboardWidgetTotal
import com.jalvovex.core.ui.dashboard.filters.DashBoardFilterPref
import com.jalvovex.core.ui.filter.utils.FilterUtils
import com.fasterxml.jackson.core.JsonProcessingException

/**
 * An [IntentService] subclass that downloads pages of the reimbursables dashboard
 * widget on a separate handler thread and reports the result through local broadcasts.
 */
class DashboardReimbursablesWidgetPageSyncIntentService : IntentService("DashboardReimbursablesWidgetPageSyncIntentService") {
    /**
     * A null intent is ignored. A non-null intent may produce a started broadcast, followed by one
     * success or failure broadcast unless an exception of an uncaught type escapes.
     */
    override fun onHandleIntent(intent: Intent?) {

        if (intent != null) {
            // Missing extras default to page 0 with 25 rows per page.
            val page = intent.getIntExtra(DashboardReimbursablesWidgetPageSyncIntentService.PAGE_NUMBER, 0)
            val pageSize = intent.getIntExtra(DashboardReimbursablesWidgetPageSyncIntentService.PAGE_SIZE, 25)
            // The widget may be null; its ID and API path are then null in the request-building
            // steps.
            val model: Widget? = intent.getParcelableExtra("com.jalvovex.core.ui.key_model")
            try {
                // The started event is sent only when the progress extra is present and reads
                // true.
                if (intent.hasExtra("com.jalvovex.core.ui.KEY_PROGRESS") && intent.getBooleanExtra("com.jalvovex.core.ui.KEY_PROGRESS", true))
                    LocalBroadcastManager.getInstance(this).sendBroadcast(Intent(BROADCAST_REIMBURSABLES_WIDGET_DOWNLOAD_STARTED_ACTION))
                // This call blocks; any listed exception skips the success broadcast below.
                val apps = this.handleActionGetPage(pageSize, page, model)
                val intent = Intent(BROADCAST_REIMBURSABLES_WIDGET_DOWNLOAD_SUCCESS_ACTION)
                // When handleActionGetPage returns null, the success broadcast is still sent but
                // without models or a page number, so receivers must handle missing extras. This
                // happens with no account, no employee ID, or no response body.
                if (apps != null) {
                    val list = apps.toList()
                    // Copies the array into a java.util.ArrayList so it can travel as a list
                    // extra.
                    intent.putExtra("com.jalvovex.core.ui.KEY_MODELS", java.util.ArrayList(list))
                    intent.putExtra("com.jalvovex.core.ui.KEY_PAGE_NUMBER", page)
                }
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent)

            } catch (e: NotFound404Exception) {
                // Every catch sends the same failure action with the exception's localized
                // message, which Throwable allows to be null.
                val failureIntent = Intent(BROADCAST_REIMBURSABLES_WIDGET_LIST_DOWNLOAD_FAILURE_ACTION)
                failureIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                LocalBroadcastManager.getInstance(this).sendBroadcast(failureIntent)
                e.printStackTrace()
            } catch (e: TimeoutException) {
                val failureIntent = Intent(BROADCAST_REIMBURSABLES_WIDGET_LIST_DOWNLOAD_FAILURE_ACTION)
                failureIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                LocalBroadcastManager.getInstance(this).sendBroadcast(failureIntent)
                e.printStackTrace()
            } catch (e: ServerException) {
                val failureIntent = Intent(BROADCAST_REIMBURSABLES_WIDGET_LIST_DOWNLOAD_FAILURE_ACTION)
                failureIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                LocalBroadcastManager.getInstance(this).sendBroadcast(failureIntent)
                e.printStackTrace()
                e.printStackTrace()
            } catch (e: IOGeneralException) {
                val failureIntent = Intent(BROADCAST_REIMBURSABLES_WIDGET_LIST_DOWNLOAD_FAILURE_ACTION)
                failureIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                LocalBroadcastManager.getInstance(this).sendBroadcast(failureIntent)
                e.printStackTrace()
            } catch (e: UnauthorizedException) {
                val failureIntent = Intent(BROADCAST_REIMBURSABLES_WIDGET_LIST_DOWNLOAD_FAILURE_ACTION)
                failureIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                LocalBroadcastManager.getInstance(this).sendBroadcast(failureIntent)
                e.printStackTrace()
            } catch (e: DeniedByServerException) {
                val failureIntent = Intent(BROADCAST_REIMBURSABLES_WIDGET_LIST_DOWNLOAD_FAILURE_ACTION)
                failureIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                LocalBroadcastManager.getInstance(this).sendBroadcast(failureIntent)
                e.printStackTrace()
            } catch (e: ExpectationFailedException) {
                val failureIntent = Intent(BROADCAST_REIMBURSABLES_WIDGET_LIST_DOWNLOAD_FAILURE_ACTION)
                failureIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                LocalBroadcastManager.getInstance(this).sendBroadcast(failureIntent)
                e.printStackTrace()
            } catch (e: JsonProcessingException) {
                // Jackson processing errors are reported through the same failure broadcast as
                // network errors.
                val failureIntent = Intent(BROADCAST_REIMBURSABLES_WIDGET_LIST_DOWNLOAD_FAILURE_ACTION)
                failureIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                LocalBroadcastManager.getInstance(this).sendBroadcast(failureIntent)
                e.printStackTrace()
            }

        }

    }

    /**
     * Returns the page rows as an array. It returns null when there is no current account, the
     * account has no employee ID, or the post yields no response.
     */
    private fun handleActionGetPage(pageSize: Int, page: Int, model: Widget?): Array<ReimbursablesWidgetModel>? {

        val localAccountAccessor = LocalAccountAccessor(applicationContext)


        // Saved filters are keyed by the widget's dashboard ID and may be null or empty.
        val mfilterSaveModel = DashBoardFilterPref.getDashboardSavedWidgetFilter(
                applicationContext,
                model?.dashboardWidget_ID)

        // Only a non-empty saved filter is converted; otherwise an empty list means no filter
        // conditions are sent.
        var filters = if (mfilterSaveModel != null && mfilterSaveModel.size > 0) {
            FilterUtils.getFilterItemsForFilterTobeApplied(mfilterSaveModel, false, true)
        } else {
            ArrayList()
        }

        // Without a current account or an employee ID, no network call is made at all and null is
        // returned.
        if (localAccountAccessor.currentAccount!=null)
        {
            val currentAccount=localAccountAccessor.currentAccount!!

            if (currentAccount.empId!=null)
            {
                // One request body feeds both the total call and the page post, so both use the
                // same filters and paging.
                val requestBody: String = CoreSyncFilterUtil.buildFilterForDashboardWidget(model, filters, pageSize, page)
                // Runs before the page post on this same worker thread, using a fixed path and the
                // ReimbursablesList widget name; its result is not used here.
                getDashboardWidgetTotal("/api//Dashboard/ReimbursablesWidgetTotal/", requestBody, Enums.DashBoardWidgetName.ReimbursablesList, applicationContext)
                val coreNetworkUtils = CoreNetworkUtils()
                // The URL is the core base URL plus /api/ plus the widget's API path, and the
                // response is parsed as an array of ReimbursablesWidgetModel.
                val netWorkResponse: Any? = coreNetworkUtils.post(AuthenticationUtils.getCoreBaseUrl(applicationContext, false) + "/api/" + model?.widgetApi, this.applicationContext, requestBody,
                        Array<ReimbursablesWidgetModel>::class.java, "POST", false, false, null)

                if (netWorkResponse != null) {

                    // The array is returned as is; onHandleIntent copies it into a list.
                    return netWorkResponse as Array<ReimbursablesWidgetModel>
                }
            }
        }



        return null
    }
    companion object {
        private const val ACTION_GET_PAGE = "com.jalvovex.core.poseidon.sync.pagedsync.action.GET_PAGE"
        /**
         * These keys must match the reads in onHandleIntent. Otherwise the service falls back to
         * page 0 and size 25.
         */
        private const val PAGE_NUMBER = "com.jalvovex.core.poseidon.sync.pagedsync.extra.page_number"
        private const val PAGE_SIZE = "com.jalvovex.core.poseidon.sync.pagedsync.extra.page_size"

        /**
         * These are public so receivers can register for the success, failure and started events.
         */
        const val BROADCAST_REIMBURSABLES_WIDGET_DOWNLOAD_SUCCESS_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_REIMBURSABLES_WIDGET_DOWNLOAD_SUCCESS_ACTION"
        const val BROADCAST_REIMBURSABLES_WIDGET_LIST_DOWNLOAD_FAILURE_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_REIMBURSABLES_WIDGET_LIST_DOWNLOAD_FAILURE_ACTION"
        const val BROADCAST_REIMBURSABLES_WIDGET_DOWNLOAD_STARTED_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_REIMBURSABLES_WIDGET_DOWNLOAD_STARTED_ACTION"

        /**
         * Queues a page request. IntentService handles queued intents one after another on its
         * worker thread, so several calls produce replies in order.
         */
        fun startActionGetPage(context: Context, pageSize: Int, pageNumber: Int, widget: Widget,
                               showProgress: Boolean?) {
            // apply sets the action and all extras on the explicit intent before it is sent.
            val intent = Intent(context, DashboardReimbursablesWidgetPageSyncIntentService::class.java).apply {
                action = ACTION_GET_PAGE
                putExtra(PAGE_NUMBER, pageNumber)
                putExtra(PAGE_SIZE, pageSize)
                putExtra("com.jalvovex.core.ui.key_model", widget)
                putExtra("com.jalvovex.core.ui.KEY_PROGRESS", showProgress)
            }
            context.startService(intent)
        }
    }
}
