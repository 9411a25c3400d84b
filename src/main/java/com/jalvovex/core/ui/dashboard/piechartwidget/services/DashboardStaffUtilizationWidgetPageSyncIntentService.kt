/*
 * Fetches one page of staff utilization records for a dashboard widget on the IntentService worker
 * thread and reports the outcome through local broadcasts. startActionGetPage packs the page
 * number, page size, widget and a progress flag into an Intent. onHandleIntent reads them, may
 * announce the start, and calls handleActionGetPage for the filtered network request. It then
 * saves the records for the session and turns them into horizontal bar rows with
 * getHorizontalBarData. The session key in staffUtil_dashboardWidget_ID is written in
 * onHandleIntent before getHorizontalBarData reads it for any page other than 0.
 */
package com.jalvovex.core.ui.dashboard.piechartwidget.services

import android.app.IntentService
import android.content.Context
import android.content.Intent
import android.media.DeniedByServerException
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.jalvovex.core.R
import com.jalvovex.core.global.CurrencyUtils
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.LocalAccountAccessor
import com.jalvovex.core.model.dashboard.StaffUtilizationModel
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
import com.jalvovex.core.ui.dashboard.persistence.DashboardPersistedDataModel
import com.jalvovex.core.ui.filter.add.FilterSaveModel
import com.jalvovex.core.ui.filter.utils.FilterUtils
import com.fasterxml.jackson.core.JsonProcessingException
import java.io.Serializable
import com.jalvovex.core.model.apifilter.FilterItem

/**
 * An [IntentService] subclass for handling asynchronous task requests.
 * [DashboardStaffUtilizationWidgetPageSyncIntentService]
 */

class DashboardStaffUtilizationWidgetPageSyncIntentService :
    IntentService("DashboardStaffUtilizationWidgetPageSyncIntentService") {
    /**
     * Session key made of the widget's dashboardWidget_ID followed by "staff_Util". It is
     * lateinit, so it must be assigned in onHandleIntent before getHorizontalBarData reads it on a
     * non-zero page, or the read throws UninitializedPropertyAccessException.
     */
    private lateinit var staffUtil_dashboardWidget_ID: String
    /**
     * Runs on the service's single worker thread, so queued page requests are handled one at a
     * time in arrival order.
     */
    override fun onHandleIntent(intent: Intent?) {
        if (intent != null) {
            // Missing extras fall back to page 0 and a page size of 25; page 0 also selects the
            // branch in getHorizontalBarData that works on the freshly downloaded models.
            val page = intent.getIntExtra(PAGE_NUMBER, 0)
            val size = intent.getIntExtra(PAGE_SIZE, 25)
            // The widget may be null here and is passed on as nullable; its ID and API path are
            // read through safe calls.
            val widget = intent.getParcelableExtra<Widget?>("com.jalvovex.core.ui.key_model")
            try {
                // The started broadcast goes out only when the progress extra is present and reads
                // as true.
                if (intent.hasExtra("com.jalvovex.core.ui.KEY_PROGRESS") && intent.getBooleanExtra(
                        "com.jalvovex.core.ui.KEY_PROGRESS",
                        true
                    )
                ) {
                    val localIntent =
                        Intent(BROADCAST_STAFF_UTILIZATION_WIDGET_DOWNLOAD_STARTED_ACTION)
                    LocalBroadcastManager.getInstance(this@DashboardStaffUtilizationWidgetPageSyncIntentService)
                        .sendBroadcast(localIntent)
                }
                // Returns null when the request yields nothing, when it yields an empty array, and
                // when there is no logged-in account with an employee ID; all of these end in the
                // failure broadcast below.
                val staffUtilizationModels = handleActionGetPage(size, page, widget)


                val result = Intent()
                if (staffUtilizationModels != null) {
                    // Must run before getHorizontalBarData, which on a non-zero page looks up
                    // session data under this same key.
                    staffUtil_dashboardWidget_ID = widget?.dashboardWidget_ID + "staff_Util"
                    // The models are stored for the session before the bar rows are built; on
                    // pages other than 0 the rows are read back from that store rather than from
                    // the array just downloaded.
                    DashBoardPersistenceManager(applicationContext).apply {
                        saveForSession(
                            staffUtilizationModels,
                            staffUtil_dashboardWidget_ID
                        )
                    }
                    result.action = BROADCAST_STAFF_UTILIZATION_WIDGET_DOWNLOAD_SUCCESS_ACTION
                    // The rows go out as a Serializable extra together with the page number, so
                    // the receiver can tell which page they belong to.
                    result.putExtra(
                        "com.jalvovex.core.ui.KEY_MODELS",
                        getHorizontalBarData(
                            widget,
                            page,
                            arrayListOf(*staffUtilizationModels)
                        ) as Serializable
                    )
                    result.putExtra("com.jalvovex.core.ui.KEY_PAGE_NUMBER", page)
                } else {
                    // No message extra is set on this path, unlike the exception branches.
                    result.action = BROADCAST_STAFF_UTILIZATION_WIDGET_DOWNLOAD_FAILURE_ACTION
                }
                // A request that raised no exception ends in exactly one success or failure
                // broadcast here.
                LocalBroadcastManager.getInstance(this@DashboardStaffUtilizationWidgetPageSyncIntentService)
                    .sendBroadcast(result)

            } catch (e: NotFound404Exception) {
                // Each caught exception type gets the same failure broadcast carrying the
                // exception's localized message; any other exception leaves onHandleIntent without
                // a result broadcast.
                val localIntent =
                    Intent(BROADCAST_STAFF_UTILIZATION_WIDGET_DOWNLOAD_FAILURE_ACTION)
                localIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                LocalBroadcastManager.getInstance(this@DashboardStaffUtilizationWidgetPageSyncIntentService)
                    .sendBroadcast(localIntent)
                e.printStackTrace()
            } catch (e: TimeoutException) {
                val localIntent =
                    Intent(BROADCAST_STAFF_UTILIZATION_WIDGET_DOWNLOAD_FAILURE_ACTION)
                localIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                LocalBroadcastManager.getInstance(this@DashboardStaffUtilizationWidgetPageSyncIntentService)
                    .sendBroadcast(localIntent)
                e.printStackTrace()
            } catch (e: ServerException) {
                val localIntent =
                    Intent(BROADCAST_STAFF_UTILIZATION_WIDGET_DOWNLOAD_FAILURE_ACTION)
                localIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                LocalBroadcastManager.getInstance(this@DashboardStaffUtilizationWidgetPageSyncIntentService)
                    .sendBroadcast(localIntent)
                e.printStackTrace()
                e.printStackTrace()
            } catch (e: IOGeneralException) {
                val localIntent =
                    Intent(BROADCAST_STAFF_UTILIZATION_WIDGET_DOWNLOAD_FAILURE_ACTION)
                localIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                LocalBroadcastManager.getInstance(this@DashboardStaffUtilizationWidgetPageSyncIntentService)
                    .sendBroadcast(localIntent)
                e.printStackTrace()
            } catch (e: UnauthorizedException) {
                val localIntent =
                    Intent(BROADCAST_STAFF_UTILIZATION_WIDGET_DOWNLOAD_FAILURE_ACTION)
                localIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                LocalBroadcastManager.getInstance(this@DashboardStaffUtilizationWidgetPageSyncIntentService)
                    .sendBroadcast(localIntent)
                e.printStackTrace()
            } catch (e: DeniedByServerException) {
                val localIntent =
                    Intent(BROADCAST_STAFF_UTILIZATION_WIDGET_DOWNLOAD_FAILURE_ACTION)
                localIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                LocalBroadcastManager.getInstance(this@DashboardStaffUtilizationWidgetPageSyncIntentService)
                    .sendBroadcast(localIntent)
                e.printStackTrace()
            } catch (e: ExpectationFailedException) {
                val localIntent =
                    Intent(BROADCAST_STAFF_UTILIZATION_WIDGET_DOWNLOAD_FAILURE_ACTION)
                localIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                LocalBroadcastManager.getInstance(this@DashboardStaffUtilizationWidgetPageSyncIntentService)
                    .sendBroadcast(localIntent)
                e.printStackTrace()
            } catch (e: JsonProcessingException) {
                val localIntent =
                    Intent(BROADCAST_STAFF_UTILIZATION_WIDGET_DOWNLOAD_FAILURE_ACTION)
                localIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                LocalBroadcastManager.getInstance(this@DashboardStaffUtilizationWidgetPageSyncIntentService)
                    .sendBroadcast(localIntent)
                e.printStackTrace()
            }

        }
    }

    /**
     * Turns staff utilization records into horizontal bar rows, with utilization equal to
     * billableHours / totalHours × 100. For page 0 it uses the models passed in and lifts values
     * between 0 and 1 up to 1. For any other page it does not use the passed list; it reads the
     * array stored under staffUtil_dashboardWidget_ID in DashBoardPersistenceManager.dataHolder,
     * without that lift.
     */
    private fun getHorizontalBarData(
        widget: Widget?,
        page: Int,
        dashboardStaffWorkloadModels: ArrayList<StaffUtilizationModel>
    ): ArrayList<HorizontalGraphModel> {


        val horizontalGraphCollection = java.util.ArrayList<HorizontalGraphModel>()

        if (page != 0) {
            val dashboardTypedWidgets: List<DashboardPersistedDataModel> =
                DashBoardPersistenceManager.dataHolder
            // Only the first entry with a matching widget_ID is used; if none match, item stays
            // null and the method returns an empty list.
            val filteredWidgets = dashboardTypedWidgets.filter { x -> x.widget_ID == staffUtil_dashboardWidget_ID }
            var item: DashboardPersistedDataModel? = null
            if (filteredWidgets.isNotEmpty()) {
                item = filteredWidgets[0]
            }
            // The safe cast yields null when the stored data is not an array, so a missing or
            // differently typed entry produces no rows.
            val dashenglastSessionData = item?.widgetData as? Array<StaffUtilizationModel>
            if (dashenglastSessionData != null) {
                for (currentRevenue: StaffUtilizationModel in dashenglastSessionData) {
                    // A totalHours of 0.0 is replaced by 1.0 so the division cannot be by zero.
                    // For example, 30 billable of 40 total hours gives 75.0. A null billableHours
                    // counts as 0.0, and a null totalHours is treated like 0.0.
                    val percentage =
                        (currentRevenue.billableHours ?: 0.0) / (currentRevenue.totalHours?.takeIf { it != 0.0 } ?: 1.0) * (100)
                    // The label is the percentage formatted through CurrencyUtils with the None
                    // decimal-places setting, followed by " %". The raw percentage string is
                    // passed alongside it. The integer bar value truncates, so 75.6 becomes 75.
                    horizontalGraphCollection.add(
                        HorizontalGraphModel(
                            R.drawable.progress_pie_blue,
                            null,
                            null,
                            null,
                            null,
                            "Employee",
                            currentRevenue.entityID,
                            null,
                            "Utilization",
                            "${
                                CurrencyUtils.formatCurrencyBasedOnLocale(
                                    percentage.toString(),
                                    applicationContext,
                                    false,
                                    false,
                                    null,
                                    Enums.GlobalSettingDecimalPlaces.None,
                                    true
                                )
                            } %",
                            percentage.toString(),
                            percentage.toInt(),
                            null,
                            null
                        )
                    )

                }



            }
        } else {
            // Page 0 works directly on the records from the current download.
            for (model: StaffUtilizationModel in dashboardStaffWorkloadModels) {
                val percentage =
                    (model.billableHours ?: 0.0) / (model.totalHours?.takeIf { it != 0.0 } ?: 1.0) * (100)
                // Values between 0 and 1 are shown as 1 so the bar stays visible
                val finalDisplayPercentage = when {
                    // For example, 0.2 billable of 40 total hours gives 0.5, which is shown and
                    // sized as 1.0; exactly 0 stays 0, and values of 1 or more pass through
                    // unchanged.
                    percentage > 0 && percentage < 1 -> 1.0
                    else -> percentage
                }
                // Same row layout as the non-zero page branch, but built from the adjusted value,
                // so the text, raw string and bar length all show the lifted 1.0 for small shares.
                val dashboardBarGraph = HorizontalGraphModel(
                    R.drawable.progress_pie_blue,
                    null,
                    null,
                    null,
                    null,
                    "Employee",
                    model.entityID,
                    null,
                    "Utilization",
                    "${
                        CurrencyUtils.formatCurrencyBasedOnLocale(
                            finalDisplayPercentage.toString(),
                            applicationContext,
                            false,
                            false,
                            null,
                            Enums.GlobalSettingDecimalPlaces.None,
                            true
                        )
                    } %",
                    finalDisplayPercentage.toString(),
                    finalDisplayPercentage.toInt(),
                    null,
                    null
                )
                horizontalGraphCollection.add(dashboardBarGraph)
            }
        }
        // A new list is built on each call; it is empty when the input is empty or no session data
        // is found.
        return horizontalGraphCollection
    }
    /**
     * Handle action GetPage in the provided background thread with the provided
     * parameters.
     */
    private fun handleActionGetPage(
        size: Int,
        page: Int,
        widget: Widget?
    ): Array<StaffUtilizationModel>? {
        // A logged-in account with an employee ID is required before the request is made
        val myAccountAccessor = LocalAccountAccessor(applicationContext)
        // Empty list used as the filter when the widget has no saved criteria.
        val filterItems = ArrayList<FilterItem>()
        val savedFilterCriterias =
            DashBoardFilterPref.getDashboardSavedWidgetFilter(
                applicationContext,
                widget?.dashboardWidget_ID
            )
        // Saved criteria for this widget ID are converted to filter items only when at least one
        // exists; otherwise the empty list goes into the request.
        val filterCriteria = if (savedFilterCriterias != null && savedFilterCriterias.size > 0) {
            FilterUtils.getFilterItemsForFilterTobeApplied(
                savedFilterCriterias,
                false,
                true
            )
        } else {
            filterItems
        }
        if (myAccountAccessor.currentAccount != null && myAccountAccessor.currentAccount?.empId != null) {
            // The same filter object, which carries page size and page number, is sent to both the
            // totals endpoint and the widget's own API.
            val temp = CoreSyncFilterUtil.buildFilterForDashboardWidget(widget, filterCriteria, size, page)
            var staffResultDashboard: Array<StaffUtilizationModel>? = null
            // Requests the PerformanceAnalysisTotal figures for the staff utilization bar chart
            // with the same filter, before the page itself is fetched.
            getDashboardWidgetTotal(
                "/api//Dashboard/PerformanceAnalysisTotal/",
                temp, Enums.DashBoardWidgetName.StaffUtilizationBarChart, applicationContext
            )

            // Posts to the core base URL plus "/api/" and the widget's widgetApi path, with
            // CoreNetworkUtils asked to parse the body as an array of StaffUtilizationModel.
            val utilStaffResultDashboard: Any? = CoreNetworkUtils().post(
                "${AuthenticationUtils.getCoreBaseUrl(applicationContext, false)}/api/${widget?.widgetApi}",
                applicationContext, temp, Array<StaffUtilizationModel>::class.java, "POST", false, false, null
            )
            if (utilStaffResultDashboard != null) {
                staffResultDashboard = utilStaffResultDashboard as Array<StaffUtilizationModel>
            }

            // An empty array is treated like no response, so the caller sees null and sends the
            // failure broadcast instead of an empty success.
            if (staffResultDashboard == null || (staffResultDashboard != null && staffResultDashboard.isEmpty())) {
                return null
            } else {
                return staffResultDashboard
            }
        } else {
            return null
        }

    }

    /**
     * Intent action and extra keys for starting the service, plus the broadcast actions that
     * listeners register for with LocalBroadcastManager.
     */
    companion object {

        private const val ACTION_GET_PAGE =
            "com.jalvovex.core.poseidon.sync.pagedsync.action.GET_PAGE"

        private const val PAGE_NUMBER = "com.jalvovex.core.poseidon.sync.pagedsync.extra.page_number"

        private const val PAGE_SIZE = "com.jalvovex.core.poseidon.sync.pagedsync.extra.page_size"

        /**
         * Sent before the download when the caller asked for progress.
         */
        @JvmField
        val BROADCAST_STAFF_UTILIZATION_WIDGET_DOWNLOAD_STARTED_ACTION =
            "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_STAFF_UTILIZATION_WIDGET_DOWNLOAD_STARTED_ACTION"

        /**
         * Carries the bar rows under KEY_MODELS and the page under KEY_PAGE_NUMBER.
         */
        @JvmField
        val BROADCAST_STAFF_UTILIZATION_WIDGET_DOWNLOAD_SUCCESS_ACTION =
            "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_STAFF_UTILIZATION_WIDGET_DOWNLOAD_SUCCESS_ACTION"

        /**
         * Sent without a message on a null or empty result, and with KEY_REULT_MESSAGE on each
         * caught exception.
         */
        @JvmField
        val BROADCAST_STAFF_UTILIZATION_WIDGET_DOWNLOAD_FAILURE_ACTION =
            "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_STAFF_UTILIZATION_WIDGET_DOWNLOAD_FAILURE_ACTION"

        /**
         * Starts this service to perform action GetPage with the given parameters. If
         * the service is already performing a task this action will be queued.
         *
         * @see IntentService
         */
        fun startActionGetPage(
            context: Context, pageSize: Int, pageNumber: Int,
            widget: Widget, showProgress: Boolean?
        ) {
            // Explicit intent aimed at this service class; the action string is set, but
            // onHandleIntent does not check it.
            val intent = Intent(
                context,
                DashboardStaffUtilizationWidgetPageSyncIntentService::class.java
            )
            intent.action = ACTION_GET_PAGE
            intent.putExtra(PAGE_NUMBER, pageNumber)
            intent.putExtra(PAGE_SIZE, pageSize)
            intent.putExtra("com.jalvovex.core.ui.key_model", widget)
            intent.putExtra("com.jalvovex.core.ui.KEY_PROGRESS", showProgress)
            // If the service is already working, this request is queued behind the current one
            // instead of running in parallel.
            context.startService(intent)
        }
    }
}
