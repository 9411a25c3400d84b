/*
 * Downloads one page of task allocation widget data on an IntentService worker thread and reports
 * the outcome through local broadcasts. Callers queue work with startActionGetPage, which packs
 * the page size, page number, Widget and progress flag into an intent. onHandleIntent unpacks
 * them, may announce the start, calls handleActionGetPage, then broadcasts success with the models
 * or failure with the exception message. handleActionGetPage combines the widget's saved dashboard
 * filters with the paging values into a POST body, and sends it only when a current account with
 * an employee id exists.
 */
package com.jalvovex.core.ui.dashboard.taskallocationwidget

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

class DashboardTaskAllocationWidgetPageSyncIntentService() :
    IntentService("DashboardTaskAllocationWidgetPageSyncIntentService") {

    companion object {
        /**
         * These are the actions of the local broadcasts this service sends: started, success and
         * failure. They go only through LocalBroadcastManager, so receivers must register there.
         */
        const val BROADCAST_TASK_ALLOCATION_WIDGET_DOWNLOAD_STARTED_ACTION =
            "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_TASK_ALLOCATION_WIDGET_DOWNLOAD_STARTED_ACTION"
        const val BROADCAST_TASK_ALLOCATION_WIDGET_DOWNLOAD_SUCCESS_ACTION =
            "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_TASK_ALLOCATION_WIDGET_DOWNLOAD_SUCCESS_ACTION"
        const val BROADCAST_TASK_ALLOCATION_WIDGET_LIST_DOWNLOAD_FAILURE_ACTION =
            "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_TASK_ALLOCATION_WIDGET_LIST_DOWNLOAD_FAILURE_ACTION"
        /**
         * The request action and the extra keys are private, so requests have to be built through
         * startActionGetPage.
         */
        private const val ACTION_GET_PAGE =
            "com.jalvovex.core.poseidon.sync.pagedsync.action.GET_PAGE"
        private const val PAGE_NUMBER =
            "com.jalvovex.core.poseidon.sync.pagedsync.extra.page_number"
        private const val PAGE_SIZE =
            "com.jalvovex.core.poseidon.sync.pagedsync.extra.page_size"
        /**
         * Starts this service to perform action GetPage with the given parameters. If
         * the service is already performing a task this action will be queued.
         *
         * @see IntentService
         */
        fun startActionGetPage(
            context: Context, pageSize: Int, pageNumber: Int, widget: Widget,
            showProgress: Boolean?
        ) {
            val intent =
                Intent(context, DashboardTaskAllocationWidgetPageSyncIntentService::class.java)
            intent.action =
                ACTION_GET_PAGE
            // onHandleIntent reads these extras back under the same keys. The widget travels as a
            // Parcelable.
            intent.putExtra(PAGE_NUMBER, pageNumber)
            intent.putExtra(PAGE_SIZE, pageSize)
            intent.putExtra("com.jalvovex.core.ui.key_model", widget)
            intent.putExtra("com.jalvovex.core.ui.KEY_PROGRESS", showProgress)
            context.startService(intent)
        }
    }


    override fun onHandleIntent(intent: Intent?) {
        /*
        get page number from the intent
        setup authenticated network call to get the page
        send broadcast of completion
         */
        if (intent != null) {

            // When an extra is missing, the page number falls back to 0 and the page size to 25.
            val pageNumber = intent.getIntExtra(PAGE_NUMBER, 0)
            val pageSize = intent.getIntExtra(PAGE_SIZE, 25)
            val widget : Widget? = intent.getParcelableExtra<Widget>("com.jalvovex.core.ui.key_model")
            val timeSheetWidgetId = widget?.widgetID

            // Only an intent whose widget id matches the TaskAllocation code is handled. Any other
            // intent is dropped silently, with no broadcast of any kind.
            if (timeSheetWidgetId == Enums.DashBoardWidgetName.getCode(
                    Enums.DashBoardWidgetName.TaskAllocation)) {
                try {

                    // The started broadcast goes out only when the progress extra is present and
                    // reads true.
                    if (intent.hasExtra("com.jalvovex.core.ui.KEY_PROGRESS")
                        && intent.getBooleanExtra("com.jalvovex.core.ui.KEY_PROGRESS", true)
                    ) {
                        val broadcastIntent =
                            Intent(BROADCAST_TASK_ALLOCATION_WIDGET_DOWNLOAD_STARTED_ACTION)
                        LocalBroadcastManager.getInstance(this)
                            .sendBroadcast(broadcastIntent)
                    }
                    val downloadedItems = handleActionGetPage(
                        pageSize,
                        pageNumber,
                        widget
                    )
                    // Success is broadcast even when handleActionGetPage returns null. In that
                    // case the models and page number extras are absent, so receivers must check
                    // for them before reading.
                    val broadcastIntent =
                        Intent(BROADCAST_TASK_ALLOCATION_WIDGET_DOWNLOAD_SUCCESS_ACTION)
                    if (downloadedItems != null) {
                        // The returned array is copied into an ArrayList so that it can be stored
                        // as a single list extra.
                        broadcastIntent.putExtra(
                            "com.jalvovex.core.ui.KEY_MODELS", ArrayList(
                                downloadedItems.copyOf()
                                    .asList()
                            )
                        )
                        broadcastIntent.putExtra(
                            "com.jalvovex.core.ui.KEY_PAGE_NUMBER",
                            pageNumber
                        )
                    }
                    LocalBroadcastManager.getInstance(this)
                        .sendBroadcast(broadcastIntent)

                } catch (e: NotFound404Exception) {
                    val failureBroadCastAction =
                        Intent(BROADCAST_TASK_ALLOCATION_WIDGET_LIST_DOWNLOAD_FAILURE_ACTION)
                    failureBroadCastAction.putExtra(
                        "com.jalvovex.core.ui.KEY_REULT_MESSAGE",
                        e.localizedMessage
                    )
                    LocalBroadcastManager.getInstance(this)
                        .sendBroadcast(failureBroadCastAction)
                    e.printStackTrace()
                } catch (e: TimeoutException) {
                    val failureBroadCastAction =
                        Intent(BROADCAST_TASK_ALLOCATION_WIDGET_LIST_DOWNLOAD_FAILURE_ACTION)
                    failureBroadCastAction.putExtra(
                        "com.jalvovex.core.ui.KEY_REULT_MESSAGE",
                        e.localizedMessage
                    )
                    LocalBroadcastManager.getInstance(this)
                        .sendBroadcast(failureBroadCastAction)
                    e.printStackTrace()

                } catch (e: ServerException) {
                    val failureBroadCastAction =
                        Intent(BROADCAST_TASK_ALLOCATION_WIDGET_LIST_DOWNLOAD_FAILURE_ACTION)
                    failureBroadCastAction.putExtra(
                        "com.jalvovex.core.ui.KEY_REULT_MESSAGE",
                        e.localizedMessage
                    )
                    LocalBroadcastManager.getInstance(this)
                        .sendBroadcast(failureBroadCastAction)
                    e.printStackTrace()
                    e.printStackTrace()
                } catch (e: IOGeneralException) {
                    val failureBroadCastAction =
                        Intent(BROADCAST_TASK_ALLOCATION_WIDGET_LIST_DOWNLOAD_FAILURE_ACTION)
                    failureBroadCastAction.putExtra(
                        "com.jalvovex.core.ui.KEY_REULT_MESSAGE",
                        e.localizedMessage
                    )
                    LocalBroadcastManager.getInstance(this)
                        .sendBroadcast(failureBroadCastAction)
                    e.printStackTrace()
                } catch (e: UnauthorizedException) {
                    val failureBroadCastAction =
                        Intent(BROADCAST_TASK_ALLOCATION_WIDGET_LIST_DOWNLOAD_FAILURE_ACTION)
                    failureBroadCastAction.putExtra(
                        "com.jalvovex.core.ui.KEY_REULT_MESSAGE",
                        e.localizedMessage
                    )
                    LocalBroadcastManager.getInstance(this)
                        .sendBroadcast(failureBroadCastAction)
                    e.printStackTrace()
                } catch (e: DeniedByServerException) {
                    val failureBroadCastAction =
                        Intent(BROADCAST_TASK_ALLOCATION_WIDGET_LIST_DOWNLOAD_FAILURE_ACTION)
                    failureBroadCastAction.putExtra(
                        "com.jalvovex.core.ui.KEY_REULT_MESSAGE",
                        e.localizedMessage
                    )
                    LocalBroadcastManager.getInstance(this)
                        .sendBroadcast(failureBroadCastAction)
                    e.printStackTrace()
                } catch (e: ExpectationFailedException) {
                    val failureBroadCastAction =
                        Intent(BROADCAST_TASK_ALLOCATION_WIDGET_LIST_DOWNLOAD_FAILURE_ACTION)
                    failureBroadCastAction.putExtra(
                        "com.jalvovex.core.ui.KEY_REULT_MESSAGE",
                        e.localizedMessage
                    )
                    LocalBroadcastManager.getInstance(this)
                        .sendBroadcast(failureBroadCastAction)
                    e.printStackTrace()
                } catch (e: JsonProcessingException) {
                    val failureBroadCastAction =
                        Intent(BROADCAST_TASK_ALLOCATION_WIDGET_LIST_DOWNLOAD_FAILURE_ACTION)
                    failureBroadCastAction.putExtra(
                        "com.jalvovex.core.ui.KEY_REULT_MESSAGE",
                        e.localizedMessage
                    )
                    LocalBroadcastManager.getInstance(this)
                        .sendBroadcast(failureBroadCastAction)
                    e.printStackTrace()
                }
            }
        }
    }

    @Throws(
        NotFound404Exception::class,
        ServerException::class,
        ExpectationFailedException::class,
        IOGeneralException::class,
        TimeoutException::class,
        UnauthorizedException::class,
        DeniedByServerException::class,
        JsonProcessingException::class
    )
    /**
     * Returns the page as an array. It returns null when there is no current account or employee
     * id, or when the post yields null. Network and parsing failures surface as the declared
     * exceptions, which the caller turns into failure broadcasts.
     */
    private fun handleActionGetPage(
        pageSize: Int,
        pageNumber: Int,
        widget: Widget?
    ): Array<TaskAllocationModel>? {
        val _localAccountManager = LocalAccountAccessor(
            applicationContext
        )

        // Loads the filters saved for this dashboard widget instance, looked up by
        // dashboardWidget_ID.
        var arraylist = DashBoardFilterPref.getDashboardSavedWidgetFilter(
            applicationContext,
            widget?.dashboardWidget_ID
        )
        // With no saved filters an empty list is used, so the filter builder still receives the
        // paging values but no filter items.
        var appliedFilterItems = if (arraylist != null && arraylist.size > 0) {
            FilterUtils.getFilterItemsForFilterTobeApplied(
                arraylist, false, true
            )
        } else {
            ArrayList()
        }


        // Without a current account that has an employee id, no request is made and the method
        // returns null.
        if (_localAccountManager.currentAccount != null && _localAccountManager.currentAccount?.empId != null) {
            val postData = CoreSyncFilterUtil.buildFilterForDashboardWidget(
                widget,
                appliedFilterItems,
                pageSize = pageSize,
                pageNumber = pageNumber
            )

            // The endpoint is the core base URL, then /api/, then the widget's widgetApi. The
            // response body is parsed as an array of TaskAllocationModel, and the trailing
            // arguments are passed as fixed values.
            val entities = CoreNetworkUtils().post(
                AuthenticationUtils.getCoreBaseUrl(
                    applicationContext,
                    false
                ) + "/api/" + widget?.widgetApi,
                applicationContext,
                postData,
                Array<TaskAllocationModel>::class.java,
                "POST",
                false,false,null
            )
            if (entities != null) {
                // The cast restates the array type that was requested from post.
                return entities as Array<TaskAllocationModel>
            }
        }
        return null
    }
}
