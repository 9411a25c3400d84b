/*
 * Fetches one page of employee invoiced-service totals for a dashboard widget on a background
 * service and reports the outcome through local broadcasts. A caller queues work with
 * startActionGetPage. onHandleIntent unpacks the page number, size, widget and progress flag, and
 * may announce a start. It then gets the raw rows from handleActionGetPage, and
 * getHorizontalGraphModel turns them into bar models for a success broadcast. Bar widths are
 * scaled against the companion field maxAmount, which keeps its value between pages and runs. A
 * null result or any caught exception ends in a failure broadcast instead.
 */
package com.jalvovex.core.ui.dashboard.piechartwidget.services

import android.app.IntentService
import android.content.Context
import android.content.Intent
import android.media.DeniedByServerException
import android.os.Parcelable
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.jalvovex.core.R
import com.jalvovex.core.global.CurrencyUtils
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.LocalAccountAccessor
import com.jalvovex.core.model.dashboard.DashboardPerformanceModel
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
import com.jalvovex.core.ui.dashboard.models.HorizontalGraphModel
import com.jalvovex.core.ui.dashboard.persistence.DashBoardPersistenceManager
import com.jalvovex.core.ui.filter.add.FilterSaveModel
import com.jalvovex.core.ui.filter.utils.FilterUtils
import com.fasterxml.jackson.core.JsonProcessingException
import java.io.Serializable
import com.jalvovex.core.model.apifilter.FilterItem

/**
 * Each intent is handled on the IntentService worker thread, one after another, so page requests
 * run in arrival order and never overlap, which is what lets them share maxAmount without locking.
 */
class DashboardEmployeePerformanceWidgetPageSyncIntentService : IntentService(TAG) {

    /**
     * Only ACTION_GET_PAGE does work; a null intent, null action or other action returns without
     * sending any broadcast. Once handleActionGetPage is reached, each caught outcome ends in
     * exactly one SUCCESS or FAILURE broadcast.
     */
    override fun onHandleIntent(intent: Intent?) {
        // These starting values are overwritten whenever an intent is present, and without one
        // nothing else in this method runs.
        var pageNumber = 0
        var pageSize = 25
        var dashboardWidget: Widget? = null
        if (intent != null) {
            pageNumber =
                intent.getIntExtra(PAGE_NUMBER, 0)
            pageSize = intent.getIntExtra(PAGE_SIZE, 25)
            // The widget may be null if the extra is missing; it is passed as-is to both helpers,
            // which read its fields with safe calls.
            dashboardWidget = intent.getParcelableExtra("com.jalvovex.core.ui.key_model")
            val action = intent.action
            if (action != null) {
                when (action) {
                    ACTION_GET_PAGE -> try {
                        // startActionGetPage always stores this key, and a stored null reads back
                        // through getBooleanExtra as the default true, so only an explicit false
                        // skips the STARTED broadcast.
                        if (intent.hasExtra("com.jalvovex.core.ui.KEY_PROGRESS")) {
                            if (intent.getBooleanExtra(
                                    "com.jalvovex.core.ui.KEY_PROGRESS",
                                    true
                                )
                            ) {
                                val broadcastIntentStarted =
                                    Intent(BROADCAST_EMPLOYEE_PERFORMANCE_WIDGET_DOWNLOAD_STARTED_ACTION)
                                LocalBroadcastManager.getInstance(this).sendBroadcast(
                                    broadcastIntentStarted
                                )
                            }
                        }
                        // Null here means no current account, no empId on it, or a null network
                        // response; it becomes a FAILURE broadcast with no message extra.
                        val horizontalGraphModelsCloned = handleActionGetPage(
                            pageSize,
                            pageNumber,
                            dashboardWidget
                        )

                        val broadcastIntentCompleted = Intent()

                        // The success broadcast carries the converted bar list as a Serializable
                        // extra together with the page number it belongs to.
                        if (horizontalGraphModelsCloned != null) {

                            broadcastIntentCompleted.action =
                                BROADCAST_EMPLOYEE_PERFORMANCE_WIDGET_DOWNLOAD_SUCCESS_ACTION
                            broadcastIntentCompleted.putExtra(
                                "com.jalvovex.core.ui.KEY_MODELS",
                                getHorizontalGraphModel(
                                    horizontalGraphModelsCloned,
                                    pageNumber,
                                    dashboardWidget
                                ) as Serializable?
                            )
                            broadcastIntentCompleted.putExtra(
                                "com.jalvovex.core.ui.KEY_PAGE_NUMBER",
                                pageNumber
                            )
                        } else {
                            broadcastIntentCompleted.action =
                                BROADCAST_EMPLOYEE_PERFORMANCE_WIDGET_DOWNLOAD_FAILURE_ACTION
                        }
                        LocalBroadcastManager.getInstance(this).sendBroadcast(
                            broadcastIntentCompleted
                        )
                    } catch (e: NotFound404Exception) {
                        val broadcastIntentFailed = Intent(
                            BROADCAST_EMPLOYEE_PERFORMANCE_WIDGET_DOWNLOAD_FAILURE_ACTION
                        )
                        broadcastIntentFailed.putExtra(
                            "com.jalvovex.core.ui.KEY_REULT_MESSAGE",
                            e.localizedMessage
                        )
                        LocalBroadcastManager.getInstance(this).sendBroadcast(
                            broadcastIntentFailed
                        )
                        e.printStackTrace()
                    } catch (e: TimeoutException) {
                        val broadcastIntentFailed = Intent(
                            BROADCAST_EMPLOYEE_PERFORMANCE_WIDGET_DOWNLOAD_FAILURE_ACTION
                        )
                        broadcastIntentFailed.putExtra(
                            "com.jalvovex.core.ui.KEY_REULT_MESSAGE",
                            e.localizedMessage
                        )
                        LocalBroadcastManager.getInstance(this).sendBroadcast(
                            broadcastIntentFailed
                        )
                        e.printStackTrace()
                    } catch (e: ServerException) {
                        val broadcastIntentFailed = Intent(
                            BROADCAST_EMPLOYEE_PERFORMANCE_WIDGET_DOWNLOAD_FAILURE_ACTION
                        )
                        broadcastIntentFailed.putExtra(
                            "com.jalvovex.core.ui.KEY_REULT_MESSAGE",
                            e.localizedMessage
                        )
                        LocalBroadcastManager.getInstance(this).sendBroadcast(
                            broadcastIntentFailed
                        )
                        e.printStackTrace()
                        e.printStackTrace()
                    } catch (e: IOGeneralException) {
                        val broadcastIntentFailed = Intent(
                            BROADCAST_EMPLOYEE_PERFORMANCE_WIDGET_DOWNLOAD_FAILURE_ACTION
                        )
                        broadcastIntentFailed.putExtra(
                            "com.jalvovex.core.ui.KEY_REULT_MESSAGE",
                            e.localizedMessage
                        )
                        LocalBroadcastManager.getInstance(this).sendBroadcast(
                            broadcastIntentFailed
                        )
                        e.printStackTrace()
                    } catch (e: UnauthorizedException) {
                        val broadcastIntentFailed = Intent(
                            BROADCAST_EMPLOYEE_PERFORMANCE_WIDGET_DOWNLOAD_FAILURE_ACTION
                        )
                        broadcastIntentFailed.putExtra(
                            "com.jalvovex.core.ui.KEY_REULT_MESSAGE",
                            e.localizedMessage
                        )
                        LocalBroadcastManager.getInstance(this).sendBroadcast(
                            broadcastIntentFailed
                        )
                        e.printStackTrace()
                    } catch (e: DeniedByServerException) {
                        val broadcastIntentFailed = Intent(
                            BROADCAST_EMPLOYEE_PERFORMANCE_WIDGET_DOWNLOAD_FAILURE_ACTION
                        )
                        broadcastIntentFailed.putExtra(
                            "com.jalvovex.core.ui.KEY_REULT_MESSAGE",
                            e.localizedMessage
                        )
                        LocalBroadcastManager.getInstance(this).sendBroadcast(
                            broadcastIntentFailed
                        )
                        e.printStackTrace()
                    } catch (e: ExpectationFailedException) {
                        val broadcastIntentFailed = Intent(
                            BROADCAST_EMPLOYEE_PERFORMANCE_WIDGET_DOWNLOAD_FAILURE_ACTION
                        )
                        broadcastIntentFailed.putExtra(
                            "com.jalvovex.core.ui.KEY_REULT_MESSAGE",
                            e.localizedMessage
                        )
                        LocalBroadcastManager.getInstance(this).sendBroadcast(
                            broadcastIntentFailed
                        )
                        e.printStackTrace()
                    } catch (e: JsonProcessingException) {
                        val broadcastIntentFailed = Intent(
                            BROADCAST_EMPLOYEE_PERFORMANCE_WIDGET_DOWNLOAD_FAILURE_ACTION
                        )
                        broadcastIntentFailed.putExtra(
                            "com.jalvovex.core.ui.KEY_REULT_MESSAGE",
                            e.localizedMessage
                        )
                        LocalBroadcastManager.getInstance(this).sendBroadcast(
                            broadcastIntentFailed
                        )
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * Converts one page of rows into bar models, choosing the scale first. Page 0 scales against
     * its own largest invoiceAmount. Later pages scale against the largest value3 among bars
     * already held in DashBoardPersistenceManager.dataHolder for the same widget ID, so new bars
     * are measured against the stored ones. If no stored entry matches, or its widgetData is not
     * an ArrayList, maxAmount keeps whatever the previous call left.
     */
    private fun getHorizontalGraphModel(
        taResponse: Array<DashboardPerformanceModel>,
        pageNumber: Int,
        horizontalGraphModel: Widget?
    ): ArrayList<HorizontalGraphModel> {

        val horizontalGraphModels = ArrayList<HorizontalGraphModel>()

        if (pageNumber != 0) {
            // Only the first holder entry whose widget_ID equals the widget's dashboardWidget_ID
            // is used.
            val list = DashBoardPersistenceManager.dataHolder
            val filteredList =
                list.filter { it.widget_ID == horizontalGraphModel?.dashboardWidget_ID }
            if (filteredList.isNotEmpty()) {
                if (filteredList[0]?.widgetData is ArrayList<*>) {
                    val horizontalGraphModelsValue =
                        filteredList[0].widgetData as ArrayList<HorizontalGraphModel>
                    // Reset before scanning so a larger value left over from another widget or run
                    // cannot win.
                    maxAmount = 0.0
                    for (taskModel: HorizontalGraphModel in horizontalGraphModelsValue) {
                        if (taskModel.value3!!.toDouble() > maxAmount!!) {
                            maxAmount = taskModel.value3!!.toDouble()
                        }
                    }
                    // Same +1 as on page 0: with stored values 200 and 80 the scale is 201, so a
                    // new row of 100 gets 100/201*100 = 49.75, truncated to 49.
                    maxAmount = maxAmount!! + 1
                }
            }
        } else {
            // Starting from 0.0 means that if every amount is zero or negative the scale ends at
            // 1.0; a zero amount then gets width 0.
            maxAmount = 0.0
            for (taskModel: DashboardPerformanceModel in taResponse) {
                // Every row needs a non-null invoiceAmount; the same non-null assertion is
                // repeated in the width loop below.
                if (taskModel.invoiceAmount!!.toDouble() > maxAmount!!) {
                    maxAmount = taskModel.invoiceAmount
                }
            }
            // Adds 1 once. For amounts 100 and 50 the max is 101, giving widths of 99 and 49.
            maxAmount = maxAmount!! + 1
        }

        // Rows keep the response order. Each width is invoiceAmount divided by the scale, times
        // 100, then truncated to an Int.
        for (taskModel: DashboardPerformanceModel in taResponse) {
            var widthPercentage = taskModel.invoiceAmount!!/ maxAmount!! * 100
                 // A nonzero amount below 1% is raised to 1 so truncation does not turn it into 0:
                 // amount 0.5 against a scale of 101 gives 0.495, stored as 1. A zero amount stays
                 // 0.
                 if (widthPercentage > 0 && widthPercentage < 1) {
                     widthPercentage = 1.0
            }
            // Each bar gets a fixed drawable, the labels "Employee" and "Invoiced Services", and
            // the row's entityID. It also holds the amount formatted for the locale with
            // GlobalSettingDecimalPlaces.None, the raw amount as text and the integer width.
            horizontalGraphModels.add(
                HorizontalGraphModel(
                    R.drawable.progress_pie_blue,
                    null,
                    null,
                    null,
                    null,
                    "Employee",
                    taskModel.entityID,
                    null,
                    "Invoiced Services",
                    CurrencyUtils.formatCurrencyBasedOnLocale(
                        taskModel.invoiceAmount.toString(),
                        applicationContext, true, false, null,
                        Enums.GlobalSettingDecimalPlaces.None,
                        true
                    ),
                    taskModel.invoiceAmount.toString(),
                    widthPercentage.toInt(),
                    null,
                    null
                )
            )
        }
        return horizontalGraphModels
    }

    /**
     * Returns the raw rows for one page, or null when there is no current account, the account has
     * no empId, or the post yields null. Nothing is caught here, so exceptions thrown by the calls
     * below reach onHandleIntent, which turns the listed types into FAILURE broadcasts.
     */
    private fun handleActionGetPage(
        pageSize: Int,
        pageNumber: Int,
        horizontalGraphModel: Widget?
    ): Array<DashboardPerformanceModel>? {

        var filters: ArrayList<FilterItem> = ArrayList()

        val localAccountAccessor = LocalAccountAccessor(applicationContext)

        // Saved filters are keyed by the widget's dashboardWidget_ID. When none are saved or the
        // list is empty, the request goes out with an empty filter list.
        val sharedPreferenceFilters = DashBoardFilterPref.getDashboardSavedWidgetFilter(
            applicationContext,
            horizontalGraphModel?.dashboardWidget_ID
        )

        if (sharedPreferenceFilters != null && sharedPreferenceFilters.size > 0) {
            filters = FilterUtils.getFilterItemsForFilterTobeApplied(
                sharedPreferenceFilters,
                false,
                true
            )
        }

        if (localAccountAccessor.currentAccount != null) {
            val account = localAccountAccessor.currentAccount
            if (account?.empId != null) {
                val taResponse: Array<DashboardPerformanceModel>
                // This one request body, built from the widget, filters, page size and page
                // number, is used for both the total call and the page post.
                val requestBody = CoreSyncFilterUtil.buildFilterForDashboardWidget(
                    horizontalGraphModel,
                    filters,
                    pageSize,
                    pageNumber
                )

                // The total endpoint is called on every page request, before the page itself, with
                // the same body; its return value is not used here.
                getDashboardWidgetTotal(
                    "/api//Dashboard/EmployeePerformanceWidgetTotal/",
                    requestBody,
                    Enums.DashBoardWidgetName.EmployeePerformanceBarChart,
                    applicationContext
                )
                // The page URL is the core base URL, then /api/, then the widget's own widgetApi
                // path. A null response returns null at once through the elvis operator.
                val getPortalPropertiesResponse = CoreNetworkUtils().post(
                    "${AuthenticationUtils.getCoreBaseUrl(applicationContext, false)}/api/${horizontalGraphModel?.widgetApi}",
                    applicationContext,
                    requestBody,
                    Array<DashboardPerformanceModel>::class.java,
                    "POST",
                    false,
                    false,
                    null
                ) ?: return null
                // The cast assumes the post parsed the body into the requested array class.
                @Suppress("UNCHECKED_CAST")
                taResponse = getPortalPropertiesResponse as Array<DashboardPerformanceModel>

                return taResponse
            } else {
                return null
            }
        } else {
            return null
        }
    }

    companion object {
        // Define the actions using string constants
        private const val ACTION_GET_PAGE = "com.jalvovex.core.poseidon.sync.pagedsync.action.GET_PAGE"
        private const val ACTION_EMPLOYEE_PERFORMANCEWIDGET_TOTAL =
            "com.jalvovex.core.poseidon.sync.pagedsync.action.ACTION_EMPLOYEE_PERFORMANCEWIDGET_TOTAL"

        // Extra keys for paging
        private const val PAGE_NUMBER =
            "com.jalvovex.core.poseidon.sync.pagedsync.extra.page_number"
        private const val PAGE_SIZE =
            "com.jalvovex.core.poseidon.sync.pagedsync.extra.page_size"

        // Codes for the broadcast intents through local broadcast manager
        const val BROADCAST_EMPLOYEE_PERFORMANCE_WIDGET_DOWNLOAD_STARTED_ACTION =
            "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_EMPLOYEE_PERFORMANCE_WIDGET_DOWNLOAD_STARTED_ACTION"
        /**
         * SUCCESS broadcasts carry the bar list under KEY_MODELS and the page number under
         * KEY_PAGE_NUMBER.
         */
        const val BROADCAST_EMPLOYEE_PERFORMANCE_WIDGET_DOWNLOAD_SUCCESS_ACTION =
            "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_EMPLOYEE_PERFORMANCE_WIDGET_DOWNLOAD_SUCCESS_ACTION"
        /**
         * FAILURE carries KEY_REULT_MESSAGE only when sent from a catch block; a null page result
         * sends it without extras.
         */
        const val BROADCAST_EMPLOYEE_PERFORMANCE_WIDGET_DOWNLOAD_FAILURE_ACTION =
            "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_EMPLOYEE_PERFORMANCE_WIDGET_DOWNLOAD_FAILURE_ACTION"

        /**
         * Also names the IntentService worker thread through the constructor call in the class
         * header.
         */
        private const val TAG =
            "DashboardEmployeePerformanceWidgetPageSyncIntentService"

        /**
         * Shared by every run of this service and every page, and it keeps its value between
         * calls. getHorizontalGraphModel sets it afresh for each page, from the rows it scans.
         */
        var maxAmount: Double? = 0.0


        /**
         * Public entry point: packs the size, number, widget and progress flag into an explicit
         * intent for ACTION_GET_PAGE and starts the service, which queues it behind any pending
         * requests. Page 0 computes its own scale; other page numbers rely on bars already stored
         * for the widget.
         */
        fun startActionGetPage(
            context: Context, pageSize: Int, pageNumber: Int,
            widget: Widget, showProgress: Boolean?
        ) {
            val intent = Intent(context, DashboardEmployeePerformanceWidgetPageSyncIntentService::class.java)
            intent.action = ACTION_GET_PAGE
            intent.putExtra(PAGE_NUMBER, pageNumber)
            intent.putExtra(PAGE_SIZE, pageSize)
            // The Widget is sent as a Parcelable and read back with getParcelableExtra under the
            // same key.
            intent.putExtra("com.jalvovex.core.ui.key_model", widget as Parcelable)
            // Boxing the nullable Boolean as Serializable stores the key even for null, which the
            // handler then reads as true.
            intent.putExtra("com.jalvovex.core.ui.KEY_PROGRESS", showProgress as Serializable?)
            context.startService(intent)
        }

    }
}
