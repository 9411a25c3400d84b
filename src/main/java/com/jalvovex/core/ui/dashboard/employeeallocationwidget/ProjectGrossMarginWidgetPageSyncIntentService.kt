/*
 * Fetches one page of project gross margin widget data in the background and reports the outcome
 * through local broadcasts. A caller goes through startActionGetPage, which packs the page number,
 * page size, widget and progress flag into an intent. onHandleIntent unpacks the intent,
 * optionally announces the start, and calls handleActionGetPage, which applies the widget's saved
 * filters, requests the widget total, then posts for the page itself. The handler then broadcasts
 * either the returned rows with their page number or a failure carrying the exception's message.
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
import com.jalvovex.core.ui.dashboard.getDashboardWidgetTotal
import com.jalvovex.core.ui.dashboard.filters.DashBoardFilterPref
import com.jalvovex.core.ui.filter.add.FilterSaveModel
import com.jalvovex.core.ui.filter.utils.FilterUtils
import com.fasterxml.jackson.core.JsonProcessingException
import java.util.Arrays
import com.jalvovex.core.model.apifilter.FilterItem

/**
 * Runs as an IntentService, so queued intents are handled one at a time on a worker thread, and
 * the service stops once the queue is empty.
 */
class ProjectGrossMarginWidgetPageSyncIntentService : IntentService("DashboardEmployeeAllocationWidgetPageSyncIntentService") {
    override fun onHandleIntent(intent: Intent?) {
        // A null intent is ignored, and no broadcast of any kind is sent for it.
        if (null != intent) {
            // These defaults (page 0, size 25) only apply if the extras are missing, because
            // startActionGetPage always writes both.
            val pageNumber = intent.getIntExtra(PAGE_NUMBER, 0)
            val pageSize = intent.getIntExtra(PAGE_SIZE, 25)
            // The widget comes under the shared model key; when it is absent, widgetID is null and
            // the check below skips all work.
            val widget = intent.getParcelableExtra<Widget>("com.jalvovex.core.ui.key_model")
            val widgetID = widget?.widgetID

            // Only the ProjectGrossMargin widget code is processed, and any other widget ID
            // returns silently without a start, success or failure broadcast.
            if (widgetID != null && widgetID == Enums.DashBoardWidgetName.getCode(Enums.DashBoardWidgetName.ProjectGrossMargin))
                try {
                    // progress is only broadcast when the caller supplied the flag
                    var showProgress = false
                    // getBooleanExtra falls back to true when the key is present but holds no
                    // readable boolean, so a present but unusable flag still shows progress.
                    if (intent.hasExtra("com.jalvovex.core.ui.KEY_PROGRESS")) {
                        showProgress = intent.getBooleanExtra("com.jalvovex.core.ui.KEY_PROGRESS", true)
                    }

                    if (showProgress) {
                        // broadcast download started
                        val downloadStartedIntent = Intent(
                            BROADCAST_PROJECTGROSSMARGIN_WIDGET_DOWNLOAD_STARTED_ACTION
                        )
                        // Sent before the network calls, so receivers can show progress while the
                        // request is running.
                        LocalBroadcastManager.getInstance(this).sendBroadcast(downloadStartedIntent)
                    }

                    // Returns null when no current account with an employee ID exists, or when the
                    // post yields no data.
                    val entities = handleActionGetPage(pageSize, pageNumber, widget)

                    // broadcast download successful
                    val downloadSuccessIntent = Intent(
                        BROADCAST_PROJECTGROSSMARGIN_WIDGET_DOWNLOAD_SUCCESS_ACTION
                    )
                    // With a null result the success broadcast still goes out, but with neither
                    // models nor page number, so receivers must handle both extras being missing.
                    entities?.let {
                        downloadSuccessIntent.putExtra(
                            "com.jalvovex.core.ui.KEY_MODELS",
                            ArrayList(Arrays.asList(*it))
                        )
                        // Echoes the requested page so receivers can tell which page these rows
                        // belong to, e.g. page 2 of size 25.
                        downloadSuccessIntent.putExtra("com.jalvovex.core.ui.KEY_PAGE_NUMBER", pageNumber)
                    }
                    LocalBroadcastManager.getInstance(this).sendBroadcast(downloadSuccessIntent)
                } catch (e: NotFound404Exception) {
                    // broadcast failure
                    val failureIntent = Intent(
                        BROADCAST_PROJECTGROSSMARGIN_WIDGET_LIST_DOWNLOAD_FAILURE_ACTION
                    )
                    // Every listed exception takes this same path: one failure broadcast whose
                    // message may be null when the exception has none.
                    failureIntent.putExtra(
                        "com.jalvovex.core.ui.KEY_REULT_MESSAGE",
                        e.localizedMessage
                    )
                    LocalBroadcastManager.getInstance(this)
                        .sendBroadcast(failureIntent)
                    // Any exception type not caught here escapes onHandleIntent uncaught, and no
                    // failure broadcast is sent for it.
                    e.printStackTrace()
                } catch (e: com.jalvovex.core.model.exceptions.TimeoutException) {
                    // broadcast failure
                    val failureIntent = Intent(
                        BROADCAST_PROJECTGROSSMARGIN_WIDGET_LIST_DOWNLOAD_FAILURE_ACTION
                    )
                    failureIntent.putExtra(
                        "com.jalvovex.core.ui.KEY_REULT_MESSAGE",
                        e.localizedMessage
                    )
                    LocalBroadcastManager.getInstance(this)
                        .sendBroadcast(failureIntent)
                    e.printStackTrace()
                } catch (e: ServerException) {
                    // broadcast failure
                    val failureIntent = Intent(
                        BROADCAST_PROJECTGROSSMARGIN_WIDGET_LIST_DOWNLOAD_FAILURE_ACTION
                    )
                    failureIntent.putExtra(
                        "com.jalvovex.core.ui.KEY_REULT_MESSAGE",
                        e.localizedMessage
                    )
                    LocalBroadcastManager.getInstance(this)
                        .sendBroadcast(failureIntent)
                    e.printStackTrace()
                    e.printStackTrace()
                } catch (e: IOGeneralException) {
                    // broadcast failure
                    val failureIntent = Intent(
                        BROADCAST_PROJECTGROSSMARGIN_WIDGET_LIST_DOWNLOAD_FAILURE_ACTION
                    )
                    // Same failure broadcast as the other branches, so receivers cannot tell the
                    // error kinds apart except by the message text.
                    failureIntent.putExtra(
                        "com.jalvovex.core.ui.KEY_REULT_MESSAGE",
                        e.localizedMessage
                    )
                    LocalBroadcastManager.getInstance(this)
                        .sendBroadcast(failureIntent)
                    e.printStackTrace()
                } catch (e: UnauthorizedException) {
                    // broadcast failure
                    val failureIntent = Intent(
                        BROADCAST_PROJECTGROSSMARGIN_WIDGET_LIST_DOWNLOAD_FAILURE_ACTION
                    )
                    failureIntent.putExtra(
                        "com.jalvovex.core.ui.KEY_REULT_MESSAGE",
                        e.localizedMessage
                    )
                    LocalBroadcastManager.getInstance(this)
                        .sendBroadcast(failureIntent)
                    e.printStackTrace()
                } catch (e: DeniedByServerException) {
                    // broadcast failure
                    val failureIntent = Intent(
                        BROADCAST_PROJECTGROSSMARGIN_WIDGET_LIST_DOWNLOAD_FAILURE_ACTION
                    )
                    // Same handling again: the broadcast carries only the localized message, and
                    // the stack trace goes to the log.
                    failureIntent.putExtra(
                        "com.jalvovex.core.ui.KEY_REULT_MESSAGE",
                        e.localizedMessage
                    )
                    LocalBroadcastManager.getInstance(this)
                        .sendBroadcast(failureIntent)
                    e.printStackTrace()
                } catch (e: ExpectationFailedException) {
                    // broadcast failure
                    val failureIntent = Intent(
                        BROADCAST_PROJECTGROSSMARGIN_WIDGET_LIST_DOWNLOAD_FAILURE_ACTION
                    )
                    failureIntent.putExtra(
                        "com.jalvovex.core.ui.KEY_REULT_MESSAGE",
                        e.localizedMessage
                    )
                    LocalBroadcastManager.getInstance(this)
                        .sendBroadcast(failureIntent)
                    e.printStackTrace()
                } catch (e: JsonProcessingException) {
                    // broadcast failure
                    val failureIntent = Intent(
                        BROADCAST_PROJECTGROSSMARGIN_WIDGET_LIST_DOWNLOAD_FAILURE_ACTION
                    )
                    // Jackson raises this when the response body cannot be parsed or mapped into
                    // the requested type.
                    failureIntent.putExtra(
                        "com.jalvovex.core.ui.KEY_REULT_MESSAGE",
                        e.localizedMessage
                    )
                    LocalBroadcastManager.getInstance(this)
                        .sendBroadcast(failureIntent)
                    e.printStackTrace()
                }
        }
    }

    @Throws(
        NotFound404Exception::class,
        com.jalvovex.core.model.exceptions.TimeoutException::class,
        ServerException::class,
        IOGeneralException::class,
        UnauthorizedException::class,
        DeniedByServerException::class,
        JsonProcessingException::class,
        ExpectationFailedException::class
    )
    /**
     * Builds one set of filter parameters and uses it for two calls in order, the total request
     * and then the page post. Because of that order, a failure in the total call stops the page
     * from being fetched.
     */
    private fun handleActionGetPage(pageSize: Int, pageNumber: Int, model: Widget?): Array<EmployeeAllocation>? {
        val localAccountAccessor = LocalAccountAccessor(applicationContext)
        // Empty fallback used when the widget has no saved filters.
        val Filters = ArrayList<FilterItem>()
        // Saved filters are looked up by dashboardWidget_ID, so a null widget passes a null key.
        val list = DashBoardFilterPref.getDashboardSavedWidgetFilter(applicationContext, model?.dashboardWidget_ID)

        // Saved filters are converted to applied filter items only when at least one exists;
        // otherwise the empty list is sent.
        val widgetFilters = if (list != null && list.size > 0) FilterUtils.getFilterItemsForFilterTobeApplied(list, false, true) else Filters

        // Without a current account holding an employee ID, neither request is made and the method
        // returns null.
        if (localAccountAccessor.currentAccount != null && localAccountAccessor.currentAccount?.empId != null) {
            // Combines the widget, its filters and the paging values into the single body shared
            // by both requests below.
            val filterParams = CoreSyncFilterUtil.buildFilterForDashboardWidget(
                model, widgetFilters, pageSize, pageNumber,true
            )

            // Its result is not used here, but any exception it throws propagates and skips the
            // page post.
            getDashboardWidgetTotal(
                "/api//Dashboard/ProjectGrossMarginWidgetTotal/",
                filterParams,
                Enums.DashBoardWidgetName.ProjectGrossMargin,
                applicationContext
            )

            // The endpoint is taken from the widget's own widgetApi, and the response is
            // deserialized straight into an array of rows.
            val data = CoreNetworkUtils().post(
                AuthenticationUtils.getCoreBaseUrl(applicationContext, false) + "/api/" + model?.widgetApi,
                applicationContext,
                filterParams,
                Array<EmployeeAllocation>::class.java,
                "POST",
                false,
                false,
                null
            )
            data?.let {
                // The cast is unchecked and only restates the class passed to post.
                return it as Array<EmployeeAllocation>
            }
        }

        // Reached when there is no account or employee ID, or when post returned null.
        return null
    }

    companion object {

        /**
         * Receivers register for these three actions to follow the start, success and failure of a
         * page load.
         */
        const val BROADCAST_PROJECTGROSSMARGIN_WIDGET_DOWNLOAD_STARTED_ACTION =
            "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_PROJECTGROSSMARGIN_WIDGET_DOWNLOAD_STARTED_ACTION"
        const val BROADCAST_PROJECTGROSSMARGIN_WIDGET_DOWNLOAD_SUCCESS_ACTION =
            "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_PROJECTGROSSMARGIN_WIDGET_DOWNLOAD_SUCCESS_ACTION"
        const val BROADCAST_PROJECTGROSSMARGIN_WIDGET_LIST_DOWNLOAD_FAILURE_ACTION =
            "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_PROJECTGROSSMARGIN_WIDGET_LIST_DOWNLOAD_FAILURE_ACTION"

        private const val ACTION_GET_PAGE = "com.jalvovex.core.poseidon.sync.pagedsync.action.GET_PAGE"


        /**
         * Extra keys shared by startActionGetPage and onHandleIntent, so a change must be made on
         * both sides.
         */
        private const val PAGE_NUMBER = "com.jalvovex.core.poseidon.sync.pagedsync.extra.page_number"
        private const val PAGE_SIZE = "com.jalvovex.core.poseidon.sync.pagedsync.extra.page_size"

        /**
         * Entry point for callers; it only queues the work, and results arrive later through the
         * broadcasts above.
         */
        fun startActionGetPage(context: Context, pageSize: Int, pageNumber: Int, widget: Widget, showProgress: Boolean?) {
            val intent = Intent(context, ProjectGrossMarginWidgetPageSyncIntentService::class.java)
            intent.action = ACTION_GET_PAGE
            intent.putExtra(PAGE_NUMBER, pageNumber)
            intent.putExtra(PAGE_SIZE, pageSize)
            intent.putExtra("com.jalvovex.core.ui.key_model", widget)
            // Stored as passed; when showProgress is false, no start broadcast is sent.
            intent.putExtra("com.jalvovex.core.ui.KEY_PROGRESS", showProgress)
            // Each call enqueues a separate intent, so several pages requested in a row are
            // fetched one after another in call order.
            context.startService(intent)
        }
    }


}
