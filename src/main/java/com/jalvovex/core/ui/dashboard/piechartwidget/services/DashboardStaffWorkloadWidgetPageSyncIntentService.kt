/*
 * Fetches one page of staff workload records for a dashboard widget in the background, turns them
 * into horizontal bar entries and reports the outcome through local broadcasts. Callers start the
 * work with startActionGetPage, which packs the widget and paging values into an intent.
 * onHandleIntent reads them back, may announce a start, and calls handleActionGetPage. That method
 * applies the widget's saved filters, builds a filter JSON, requests the widget total and then
 * posts for the page. A non-empty page goes through getHorizontalBarData and is broadcast as
 * success, while a null result or any caught exception is broadcast as failure.
 */
package com.jalvovex.core.ui.dashboard.piechartwidget.services

import android.app.IntentService
import android.content.Context
import android.content.Intent
import android.media.DeniedByServerException

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.jalvovex.core.R
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.LocalAccountAccessor
import com.jalvovex.core.model.dashboard.DashboardStaffWorkloadModel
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
import com.jalvovex.core.ui.filter.utils.FilterUtils
import com.fasterxml.jackson.core.JsonProcessingException

import java.io.Serializable
import java.util.ArrayList

/**
 * As an IntentService, requests are queued and handled one at a time on a worker thread, so the
 * network calls below run off the main thread.
 */
class DashboardStaffWorkloadWidgetPageSyncIntentService :
    IntentService("DashboardStaffWorkloadWidgetPageSyncIntentService") {

    companion object {
        private const val ACTION_GET_PAGE =
            "com.jalvovex.core.poseidon.sync.pagedsync.action.GET_PAGE"

        /**
         * Receivers listen for these three actions on LocalBroadcastManager. The success intent
         * carries the bar list under KEY_MODELS and the page number under KEY_PAGE_NUMBER. A
         * failure raised by an exception also carries that exception's message under
         * KEY_REULT_MESSAGE.
         */
        const val BROADCAST_STAFF_WORKLOAD_WIDGET_DOWNLOAD_SUCCESS_ACTION =
            "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_STAFF_WORKLOAD_WIDGET_DOWNLOAD_SUCCESS_ACTION"
        const val BROADCAST_STAFF_WORKLOAD_WIDGET_DOWNLOAD_FAILURE_ACTION =
            "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_STAFF_WORKLOAD_WIDGET_DOWNLOAD_FAILURE_ACTION"
        const val BROADCAST_STAFF_WORKLOAD_WIDGET_DOWNLOAD_STARTED_ACTION =
            "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_STAFF_WORKLOAD_WIDGET_DOWNLOAD_STARTED_ACTION"

        /**
         * These extra keys are private, so the paging values can only be set through the
         * startActionGetPage overloads.
         */
        private const val PAGE_NUMBER =
            "com.jalvovex.core.poseidon.sync.pagedsync.extra.page_number"
        private const val PAGE_SIZE =
            "com.jalvovex.core.poseidon.sync.pagedsync.extra.page_size"

        var maxAmount: Double? = 0.0

        /**
         * Sends only the widget, so onHandleIntent falls back to page 0 and size 25. With no
         * progress extra, no started broadcast is sent.
         */
        fun startActionGetPage(context: Context, widget: Widget?) {
            val intent = Intent(context, DashboardStaffWorkloadWidgetPageSyncIntentService::class.java)
            intent.action = ACTION_GET_PAGE
            intent.putExtra("com.jalvovex.core.ui.key_model", widget)
            context.startService(intent)
        }

        /**
         * Passing showProgress as true makes the service broadcast the started action before
         * downloading; false suppresses it.
         */
        fun startActionGetPage(context: Context, pageSize: Int, pageNumber: Int, widget: Widget,  showProgress: Boolean?) {
            val intent = Intent(context, DashboardStaffWorkloadWidgetPageSyncIntentService::class.java)
            intent.action = ACTION_GET_PAGE
            intent.putExtra(PAGE_NUMBER, pageNumber)
            intent.putExtra(PAGE_SIZE, pageSize)
            intent.putExtra("com.jalvovex.core.ui.key_model", widget)
            intent.putExtra("com.jalvovex.core.ui.KEY_PROGRESS", showProgress)
            context.startService(intent)
        }
    }

    override fun onHandleIntent(intent: Intent?) {
        if (intent != null) {
            // Missing extras default to page 0 and a page size of 25.
            val pageNumber = intent.getIntExtra(PAGE_NUMBER, 0)
            val pageSize = intent.getIntExtra(PAGE_SIZE, 25)
            // The widget may be null here and is passed on as is to both the query and the
            // conversion.
            val widget = intent.getParcelableExtra<Widget>("com.jalvovex.core.ui.key_model")

            try {
                // The started broadcast needs the extra to be both present and true, so intents
                // from the widget-only overload never send it.
                if (intent.hasExtra("com.jalvovex.core.ui.KEY_PROGRESS") && intent.getBooleanExtra("com.jalvovex.core.ui.KEY_PROGRESS", true)) {
                    val startBroadCastIntent =
                        Intent(BROADCAST_STAFF_WORKLOAD_WIDGET_DOWNLOAD_STARTED_ACTION)
                    LocalBroadcastManager.getInstance(this).sendBroadcast(startBroadCastIntent)
                }
                // Exceptions thrown by the filter building or the network calls inside this call
                // land in the catch blocks below.
                val dashboardStaffWorkloadModelsResponse =
                    handleActionGetPage(pageSize, pageNumber, widget)
                val downLoadResponseIntent = Intent()
                // A null result covers no logged-in employee, no response and an empty page. It
                // becomes a failure broadcast with no message extra.
                if (dashboardStaffWorkloadModelsResponse != null) {
                    downLoadResponseIntent.action =
                        BROADCAST_STAFF_WORKLOAD_WIDGET_DOWNLOAD_SUCCESS_ACTION
                    // The array is copied into an ArrayList, which is Serializable, so the
                    // converted bar list can travel as an intent extra.
                    downLoadResponseIntent.putExtra(
                        "com.jalvovex.core.ui.KEY_MODELS",
                        getHorizontalBarData(widget, pageNumber, ArrayList(dashboardStaffWorkloadModelsResponse.toList())) as Serializable
                    )
                    downLoadResponseIntent.putExtra("com.jalvovex.core.ui.KEY_PAGE_NUMBER", pageNumber)
                } else {
                    downLoadResponseIntent.action =
                        BROADCAST_STAFF_WORKLOAD_WIDGET_DOWNLOAD_FAILURE_ACTION
                }
                LocalBroadcastManager.getInstance(this).sendBroadcast(downLoadResponseIntent)
            } catch (exception404: NotFound404Exception) {
                val downLoadResponseIntent =
                    Intent(BROADCAST_STAFF_WORKLOAD_WIDGET_DOWNLOAD_FAILURE_ACTION)
                downLoadResponseIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", exception404.localizedMessage)
                LocalBroadcastManager.getInstance(this).sendBroadcast(downLoadResponseIntent)
                exception404.printStackTrace()
            } catch (exceptionTimeout: TimeoutException) {
                val downLoadResponseIntent =
                    Intent(BROADCAST_STAFF_WORKLOAD_WIDGET_DOWNLOAD_FAILURE_ACTION)
                downLoadResponseIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", exceptionTimeout.localizedMessage)
                LocalBroadcastManager.getInstance(this).sendBroadcast(downLoadResponseIntent)
                exceptionTimeout.printStackTrace()
            } catch (exception500: ServerException) {
                val downLoadResponseIntent =
                    Intent(BROADCAST_STAFF_WORKLOAD_WIDGET_DOWNLOAD_FAILURE_ACTION)
                downLoadResponseIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", exception500.localizedMessage)
                LocalBroadcastManager.getInstance(this).sendBroadcast(downLoadResponseIntent)
                exception500.printStackTrace()
                exception500.printStackTrace()
            } catch (ioGeneralException: IOGeneralException) {
                val downLoadResponseIntent =
                    Intent(BROADCAST_STAFF_WORKLOAD_WIDGET_DOWNLOAD_FAILURE_ACTION)
                downLoadResponseIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", ioGeneralException.localizedMessage)
                LocalBroadcastManager.getInstance(this).sendBroadcast(downLoadResponseIntent)
                ioGeneralException.printStackTrace()
            } catch (unauthorizedException: UnauthorizedException) {
                val downLoadResponseIntent =
                    Intent(BROADCAST_STAFF_WORKLOAD_WIDGET_DOWNLOAD_FAILURE_ACTION)
                downLoadResponseIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", unauthorizedException.localizedMessage)
                LocalBroadcastManager.getInstance(this).sendBroadcast(downLoadResponseIntent)
                unauthorizedException.printStackTrace()
            } catch (accessDeniedException: DeniedByServerException) {
                val downLoadResponseIntent =
                    Intent(BROADCAST_STAFF_WORKLOAD_WIDGET_DOWNLOAD_FAILURE_ACTION)
                downLoadResponseIntent.putExtra(
                    "com.jalvovex.core.ui.KEY_REULT_MESSAGE",
                    accessDeniedException.localizedMessage
                )
                LocalBroadcastManager.getInstance(this).sendBroadcast(downLoadResponseIntent)
                accessDeniedException.printStackTrace()
            } catch (expectationFailedException: ExpectationFailedException) {
                val downLoadResponseIntent =
                    Intent(BROADCAST_STAFF_WORKLOAD_WIDGET_DOWNLOAD_FAILURE_ACTION)
                downLoadResponseIntent.putExtra(
                    "com.jalvovex.core.ui.KEY_REULT_MESSAGE",
                    expectationFailedException.localizedMessage
                )
                LocalBroadcastManager.getInstance(this).sendBroadcast(downLoadResponseIntent)
                expectationFailedException.printStackTrace()
            }catch (jasonParseException: JsonProcessingException) {
                val downLoadResponseIntent =
                    Intent(BROADCAST_STAFF_WORKLOAD_WIDGET_DOWNLOAD_FAILURE_ACTION)
                downLoadResponseIntent.putExtra(
                    "com.jalvovex.core.ui.KEY_REULT_MESSAGE",
                    jasonParseException.localizedMessage
                )
                LocalBroadcastManager.getInstance(this).sendBroadcast(downLoadResponseIntent)
                jasonParseException.printStackTrace()
            }
        }
    }

    private fun getHorizontalBarData(
        widget: Widget?,
        pageNumber: Int,
        dashboardStaffWorkloadModels: ArrayList<DashboardStaffWorkloadModel>
    ): ArrayList<HorizontalGraphModel> {
        val horizontalGraphModels = ArrayList<HorizontalGraphModel>()
        for (model in dashboardStaffWorkloadModels) {
            // A zero total is replaced by 1.0 to avoid dividing by zero, so used hours are then
            // simply multiplied by 100. For example, 2 used of 0 total gives 200.
            val maxAmount = if (model.totalHours == 0.0) 1.0 else model.totalHours
            var used = model.usedHours

            // Converts used hours into a percentage of the total, so 3 used of 40 gives 7.5, and
            // zero usage stays at 0. usedHours must be non-null here or the non-null assertion
            // throws.
            used = if (used == 0.0) used else used!! / maxAmount * 100

            // Usage above the total picks the progress drawable, while usage equal to or below it
            // picks progress_pie_blue.
            val usedHasReachedTotal =
                if (model.usedHours!! > model.totalHours!!) R.drawable.progress else R.drawable.progress_pie_blue

            // Any non-zero usage below 1% is shown as 1% so the bar stays visible
            if (used!! > 0) {
                // For example, 0.2 used of 40 total gives 0.5, which is raised to 1.
                if (used < 1) {
                    used = 1.0
                }
            }

            // The percentage is truncated by toInt, so 7.5 becomes 7, and values above 100 are
            // passed on unchanged. The employee ID fills two arguments, and the hour values are
            // passed in their string form.
            horizontalGraphModels.add(
                HorizontalGraphModel(
                    usedHasReachedTotal, null, "Staff",
                    model.employeeID, model.employeeID,
                    "Assigned", model.totalHours.toString(), model.totalHours.toString(),
                    "Used", model.usedHours.toString(), model.usedHours.toString(),
                    used.toInt(), null, null
                )
            )
        }
        return horizontalGraphModels
    }

    /**
     * Returns the page as an array, or null when there is no current account with an employee ID,
     * when the post returns nothing, or when it returns an empty array.
     */
    private fun handleActionGetPage(
        pageSize: Int,
        pageNumber: Int,
        widget: Widget?
    ): Array<DashboardStaffWorkloadModel>? {
        val accessor = LocalAccountAccessor(applicationContext)
        // Filters saved under this widget's ID are looked up. When none are saved, or the saved
        // list is empty, an empty filter item list is used instead.
        val filterSaveModel = DashBoardFilterPref.getDashboardSavedWidgetFilter(
            applicationContext,
            widget?.dashboardWidget_ID
        )
        val filterItems = if (filterSaveModel != null && filterSaveModel.size > 0) {
            FilterUtils.getFilterItemsForFilterTobeApplied(
                filterSaveModel,
                false,
                true
            )
        } else {
            ArrayList()
        }

        // Without a current account that has an employee ID, no request is made and null is
        // returned.
        if (accessor.currentAccount != null && accessor.currentAccount?.empId != null) {
            // The same filter JSON, built from the widget, the filter items and the paging values,
            // is used for both the total request and the page request.
            val filterJson = CoreSyncFilterUtil.buildFilterForDashboardWidget(
                widget,
                filterItems,
                pageSize,
                pageNumber,
                false
            )
            // The total endpoint is called before the page post, and its return value is not used
            // here.
            getDashboardWidgetTotal(
                "/api//Dashboard/StaffWorkloadWidgetTotal/", filterJson,
                Enums.DashBoardWidgetName.StaffWorkLoadBarChart,
                applicationContext
            )
            // The page URL joins the core base URL with the widget's widgetApi path, and the
            // response body is parsed into an array of DashboardStaffWorkloadModel.
            val response = CoreNetworkUtils()
                .post(
                    "${AuthenticationUtils.getCoreBaseUrl(applicationContext, false)}/api/${widget?.widgetApi}",
                    applicationContext,
                    filterJson,
                    Array<DashboardStaffWorkloadModel>::class.java,
                    "POST",
                    false,
                    false,
                    null
                )

            if (response != null) {
                val models = response as Array<DashboardStaffWorkloadModel>
                // An empty array is treated like no response, so an empty page reaches receivers
                // as a failure broadcast.
                if (models.isNotEmpty()) {
                    return models
                }
            }
        }
        return null
    }
}
