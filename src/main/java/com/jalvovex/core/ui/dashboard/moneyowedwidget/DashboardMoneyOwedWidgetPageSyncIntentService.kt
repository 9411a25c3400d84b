/*
 * Fetches one page of money-owed rows for a dashboard widget on the IntentService worker thread
 * and reports the outcome through local broadcasts. Callers start it with startActionGetPage,
 * which packs page size, page number, the widget and a progress flag into an intent.
 * onHandleIntent unpacks them, may announce the start, and calls handleActionGetPage. That method
 * merges the widget's saved dashboard filters into a paged filter, requests the widget total, then
 * posts the filter to the widget's API path. The resulting array becomes a success broadcast, and
 * any caught exception becomes a failure broadcast.
 */
package com.jalvovex.core.ui.dashboard.moneyowedwidget

import android.app.IntentService
import android.content.Context
import android.content.Intent
import android.media.DeniedByServerException

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.LocalAccountAccessor
import com.jalvovex.core.model.dashboard.MoneyOwedModel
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

import java.util.Arrays
import com.jalvovex.core.model.apifilter.FilterItem

/**
 * An [IntentService] subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 *
 */
class DashboardMoneyOwedWidgetPageSyncIntentService : IntentService("DashboardMoneyOwedWidgetPageSyncIntentService") {

    /**
     * Receivers register for the action strings with LocalBroadcastManager. The private keys are
     * shared only between startActionGetPage and onHandleIntent, so renaming one side breaks the
     * other.
     */
    companion object {
        /** Broadcast when download started */
        const val BROADCAST_MONEY_OWED_WIDGET_DOWNLOAD_STARTED_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_MONEY_OWED_WIDGET_DOWNLOAD_STARTED_ACTION"
        /** Broadcast when download success */
        const val BROADCAST_MONEY_OWED_WIDGET_DOWNLOAD_SUCCESS_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_MONEY_OWED_WIDGET_DOWNLOAD_SUCCESS_ACTION"
        /**
         * A failure broadcast carries the exception's localizedMessage, which may be null, under
         * the key "com.jalvovex.core.ui.KEY_REULT_MESSAGE".
         */
        const val BROADCAST_MONEY_OWED_WIDGET_LIST_DOWNLOAD_FAILURE_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_MONEY_OWED_WIDGET_LIST_DOWNLOAD_FAILURE_ACTION"
        /**
         * Every request intent gets this action, but onHandleIntent never checks it, so any intent
         * delivered to this service is treated as a page fetch.
         */
        private const val ACTION_GET_PAGE = "com.jalvovex.core.poseidon.sync.pagedsync.action.GET_PAGE"

        private const val PAGE_NUMBER = "com.jalvovex.core.poseidon.sync.pagedsync.extra.page_number"
        private const val PAGE_SIZE = "com.jalvovex.core.poseidon.sync.pagedsync.extra.page_size"

        /**
         * Requests run one at a time on the service's worker thread, in arrival order. Because
         * showProgress is nullable, it is stored as a Serializable extra. Even a null value makes
         * hasExtra true, and getBooleanExtra then falls back to true, so the start broadcast is
         * sent; only an explicit false suppresses it.
         */
        fun startActionGetPage(context: Context, pageSize: Int, pageNumber: Int, widget: Widget, showProgress: Boolean?) {
            val intent = Intent(context, DashboardMoneyOwedWidgetPageSyncIntentService::class.java)
            intent.action = ACTION_GET_PAGE
            intent.putExtra(PAGE_NUMBER, pageNumber)
            intent.putExtra(PAGE_SIZE, pageSize)
            intent.putExtra("com.jalvovex.core.ui.key_model", widget)
            intent.putExtra("com.jalvovex.core.ui.KEY_PROGRESS", showProgress)
            context.startService(intent)
        }
    }

    /**
     * A null intent does nothing and sends no broadcast. Missing extras default to page 0 and size
     * 25, and a missing widget stays null and is passed on unchanged.
     */
    override fun onHandleIntent(intent: Intent?) {
        if (intent != null) {
            val dashboardMoneyOwedListModels: Array<MoneyOwedModel>?
            val pageNumber = intent.getIntExtra(PAGE_NUMBER, 0)
            val pageSize = intent.getIntExtra(PAGE_SIZE, 25)
            val dashboardWidgetModel: Widget? = intent.getParcelableExtra("com.jalvovex.core.ui.key_model")


            // Each caught exception type ends in a failure broadcast. An exception of any other
            // type leaves this method without one, so a receiver that began showing progress gets
            // no closing broadcast.
            try {
                // Show progress if applicable
                if (intent.hasExtra("com.jalvovex.core.ui.KEY_PROGRESS")) {
                    val isShowProgress = intent.getBooleanExtra("com.jalvovex.core.ui.KEY_PROGRESS", true)
                    if (isShowProgress) {
                        // This goes out before the fetch begins, so a receiver can show progress
                        // for the whole network round trip.
                        val downloadStartedIntent = Intent(BROADCAST_MONEY_OWED_WIDGET_DOWNLOAD_STARTED_ACTION)
                        LocalBroadcastManager.getInstance(this@DashboardMoneyOwedWidgetPageSyncIntentService).sendBroadcast(downloadStartedIntent)
                    }
                }

                // A null result here means there was no current account or employee id, and no
                // request was made.
                dashboardMoneyOwedListModels = handleActionGetPage(pageSize, pageNumber, dashboardWidgetModel)
                val downloadSuccessIntent = Intent(BROADCAST_MONEY_OWED_WIDGET_DOWNLOAD_SUCCESS_ACTION)
                // The success broadcast is sent even when the result is null, but then it has no
                // models or page number, so receivers must check for those extras.
                if (dashboardMoneyOwedListModels != null) {
                    // The array is copied into a java.util.ArrayList, which is stored as a
                    // Serializable extra. The page number tells the receiver which page these rows
                    // belong to.
                    downloadSuccessIntent.putExtra("com.jalvovex.core.ui.KEY_MODELS", java.util.ArrayList(Arrays.asList(*dashboardMoneyOwedListModels)))
                    downloadSuccessIntent.putExtra("com.jalvovex.core.ui.KEY_PAGE_NUMBER", pageNumber)
                }
                LocalBroadcastManager.getInstance(this@DashboardMoneyOwedWidgetPageSyncIntentService).sendBroadcast(downloadSuccessIntent)

            } catch (e: NotFound404Exception) {
                // Each catch clause sends the same failure broadcast carrying the exception's
                // localized message, which may be null, and prints the trace; only the caught type
                // differs.
                val failureIntent = Intent(BROADCAST_MONEY_OWED_WIDGET_LIST_DOWNLOAD_FAILURE_ACTION)
                failureIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                LocalBroadcastManager.getInstance(this@DashboardMoneyOwedWidgetPageSyncIntentService).sendBroadcast(failureIntent)
                e.printStackTrace()
            } catch (e: TimeoutException) {
                val failureIntent = Intent(BROADCAST_MONEY_OWED_WIDGET_LIST_DOWNLOAD_FAILURE_ACTION)
                failureIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                LocalBroadcastManager.getInstance(this@DashboardMoneyOwedWidgetPageSyncIntentService).sendBroadcast(failureIntent)
                e.printStackTrace()
            } catch (e: ServerException) {
                val failureIntent = Intent(BROADCAST_MONEY_OWED_WIDGET_LIST_DOWNLOAD_FAILURE_ACTION)
                failureIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                LocalBroadcastManager.getInstance(this@DashboardMoneyOwedWidgetPageSyncIntentService).sendBroadcast(failureIntent)
                e.printStackTrace()

                e.printStackTrace()
            } catch (e: IOGeneralException) {
                val failureIntent = Intent(BROADCAST_MONEY_OWED_WIDGET_LIST_DOWNLOAD_FAILURE_ACTION)
                failureIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                LocalBroadcastManager.getInstance(this@DashboardMoneyOwedWidgetPageSyncIntentService).sendBroadcast(failureIntent)
                e.printStackTrace()
            } catch (e: UnauthorizedException) {
                val failureIntent = Intent(BROADCAST_MONEY_OWED_WIDGET_LIST_DOWNLOAD_FAILURE_ACTION)
                failureIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                LocalBroadcastManager.getInstance(this@DashboardMoneyOwedWidgetPageSyncIntentService).sendBroadcast(failureIntent)
                e.printStackTrace()
            } catch (e: DeniedByServerException) {
                val failureIntent = Intent(BROADCAST_MONEY_OWED_WIDGET_LIST_DOWNLOAD_FAILURE_ACTION)
                failureIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                LocalBroadcastManager.getInstance(this@DashboardMoneyOwedWidgetPageSyncIntentService).sendBroadcast(failureIntent)
                e.printStackTrace()
            } catch (e: ExpectationFailedException) {
                val failureIntent = Intent(BROADCAST_MONEY_OWED_WIDGET_LIST_DOWNLOAD_FAILURE_ACTION)
                failureIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                LocalBroadcastManager.getInstance(this@DashboardMoneyOwedWidgetPageSyncIntentService).sendBroadcast(failureIntent)
                e.printStackTrace()
            } catch (e: JsonProcessingException) {
                val failureIntent = Intent(BROADCAST_MONEY_OWED_WIDGET_LIST_DOWNLOAD_FAILURE_ACTION)
                failureIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                LocalBroadcastManager.getInstance(this@DashboardMoneyOwedWidgetPageSyncIntentService).sendBroadcast(failureIntent)
                e.printStackTrace()
            }
        }
    }

    /**
     * Returns null without making any request when there is no current account or its empId is
     * null. Otherwise it returns whatever the POST yields, which may itself be null.
     */
    private fun handleActionGetPage(pageSize: Int, pageNumber: Int, widgetAdapterModel: Widget?): Array<MoneyOwedModel>? {
        val accountAccessor = LocalAccountAccessor(applicationContext)
        var filterBackupForDashboardPrefers = ArrayList<FilterItem>()

        // The saved filter is looked up by widget ID, and that ID is null when no widget was
        // passed.
        val dashboardSavedWidgetFilter = DashBoardFilterPref.getDashboardSavedWidgetFilter(applicationContext, widgetAdapterModel?.dashboardWidget_ID)
        // Saved filters are converted into filter items only when at least one exists. A null or
        // empty saved list yields an empty list, so nothing saved is added to the request filter.
        filterBackupForDashboardPrefers = if (dashboardSavedWidgetFilter != null && dashboardSavedWidgetFilter.size > 0) {
            FilterUtils.getFilterItemsForFilterTobeApplied(dashboardSavedWidgetFilter, false, true)
        } else {
            java.util.ArrayList()
        }

        if (accountAccessor.currentAccount != null && accountAccessor.currentAccount?.empId != null) {
            // One filter, holding the widget, the saved filter items, the page size and the page
            // number, is used for both the total request and the page request below, so both use
            // the same criteria.
            val filter = CoreSyncFilterUtil.buildFilterForDashboardWidget(widgetAdapterModel, filterBackupForDashboardPrefers, pageSize, pageNumber)

            // The total is requested before the page data, using the same filter.
            getDashboardWidgetTotal("/api//Dashboard/MoneyOwedWidgetTotal/", filter, Enums.DashBoardWidgetName.MoneyOwedList, applicationContext)

            // get data
            var result: Array<MoneyOwedModel>? = CoreNetworkUtils().post((AuthenticationUtils.getCoreBaseUrl(applicationContext, false) + "/api/" + widgetAdapterModel?.widgetApi), applicationContext, filter, Array<MoneyOwedModel>::class.java, "POST", false, false, null) as Array<MoneyOwedModel>?

            return result
        } else
            return null

    }
}
