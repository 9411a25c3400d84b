/*
 * Fetches one page of staff effective-rate rows for a dashboard widget on the IntentService worker
 * thread, turns them into horizontal bar rows, and reports the result by local broadcast.
 * startActionGetPage packs page number, page size, widget and progress flag into an Intent.
 * onHandleIntent reads these and may broadcast a started action. It then calls handleActionGetPage
 * to post the widget's saved filters to the server, and getHorizontalGraphModel to scale each row
 * against the companion's shared maxAmount. Page 0 sets that scale, and later pages reuse it or
 * fall back to the persisted first-page data, so page 0 is expected to be handled first.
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
import com.jalvovex.core.model.dashboard.StaffEffectiveRatesModel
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
import com.jalvovex.core.ui.dashboard.models.HorizontalGraphModel
import com.jalvovex.core.ui.dashboard.persistence.DashBoardPersistenceManager
import com.jalvovex.core.ui.filter.add.FilterSaveModel
import com.jalvovex.core.ui.filter.utils.FilterUtils
import com.fasterxml.jackson.core.JsonProcessingException

/**
 * An [IntentService] subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
class DashboardStaffEffectiveRatesWidgetPageSyncIntentService : IntentService("DashboardStaffEffectiveRatesWidgetPageSyncIntentService") {

    /**
     * A null intent is ignored. Missing extras fall back to page 0 and a page size of 25.
     */
    override fun onHandleIntent(intent: Intent?) {
        if(intent != null) {
            var pageSize: Int
            var pageNumber: Int
            var widget: Widget?
            run {
                pageNumber =
                    intent.getIntExtra(PAGE_NUMBER, 0)
                pageSize = intent.getIntExtra(PAGE_SIZE, 25)
                // The widget may be null here. It is passed on as is, and both the saved-filter
                // lookup and the request URL then use its null fields.
                widget = intent.getParcelableExtra("com.jalvovex.core.ui.key_model")
            }

            // Only the exception types listed below are turned into failure broadcasts. Any other
            // throwable, such as a NullPointerException from the !! operators in
            // getHorizontalGraphModel, leaves this method uncaught.
            try {

                //If Progress flag is true then show progress Despite of Source
                if(intent.hasExtra("com.jalvovex.core.ui.KEY_PROGRESS")&&intent.getBooleanExtra(
                        "com.jalvovex.core.ui.KEY_PROGRESS", true
                    ))
                {
                    // The started broadcast goes out only when the progress extra exists and reads
                    // true, so callers can refresh silently.
                    val broadcastIntent =
                        Intent(BROADCAST_STAFF_EFFECTIVE_RATES_WIDGET_DOWNLOAD_STARTED_ACTION)
                    LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent)
                }

                // Passing pagesize and pagenumber from current page.
                val models = handleActionGetPage(pageSize, pageNumber, widget)

                // The action is chosen below, so one send covers both success and failure.
                val broadcastIntent = Intent()

                // A null result covers three cases: no current account or empId, a null response,
                // or an empty array. Each sends a failure broadcast with no message extra.
                if (models != null) {
                        broadcastIntent.action = BROADCAST_STAFF_EFFECTIVE_RATES_WIDGET_DOWNLOAD_SUCCESS_ACTION

                        // The page number decides whether the shared scale is rebuilt (page 0) or
                        // reused (any other page).
                        var horizontalGraphModelArray = getHorizontalGraphModel(models, pageNumber, widget)
                        broadcastIntent.putExtra(
                            "com.jalvovex.core.ui.KEY_MODELS",
                            horizontalGraphModelArray
                        )
                        // The page number is sent back so the receiver can tell which page these
                        // rows belong to.
                        broadcastIntent.putExtra("com.jalvovex.core.ui.KEY_PAGE_NUMBER", pageNumber)

                } else {
                    broadcastIntent.action = BROADCAST_STAFF_EFFECTIVE_RATES_WIDGET_DOWNLOAD_FAILURE_ACTION
                    }

                LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent)

            } catch (ignored: NotFound404Exception) {

                // Each catch below follows the same steps: send the failure action with the
                // exception's localizedMessage under this exact key, then print the stack trace.
                // Receivers must read the key spelled exactly as written here.
                val broadcastIntent =
                    Intent(BROADCAST_STAFF_EFFECTIVE_RATES_WIDGET_DOWNLOAD_FAILURE_ACTION)
                broadcastIntent.putExtra(
                    "com.jalvovex.core.ui.KEY_REULT_MESSAGE",
                    ignored.localizedMessage
                )

                LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent)

                // The trace is printed only after the broadcast, so the UI is told before any
                // logging.
                ignored.printStackTrace()
            } catch (ignored: TimeoutException) {

                val broadcastIntent =
                    Intent(BROADCAST_STAFF_EFFECTIVE_RATES_WIDGET_DOWNLOAD_FAILURE_ACTION)
                broadcastIntent.putExtra(
                    "com.jalvovex.core.ui.KEY_REULT_MESSAGE",
                    ignored.localizedMessage
                )

                LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent)

                ignored.printStackTrace()
            } catch (ignored: ServerException) {

                val broadcastIntent =
                    Intent(BROADCAST_STAFF_EFFECTIVE_RATES_WIDGET_DOWNLOAD_FAILURE_ACTION)
                broadcastIntent.putExtra(
                    "com.jalvovex.core.ui.KEY_REULT_MESSAGE",
                    ignored.localizedMessage
                )

                LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent)

                ignored.printStackTrace()
                ignored.printStackTrace()
            } catch (ignored: IOGeneralException) {

                val broadcastIntent =
                    Intent(BROADCAST_STAFF_EFFECTIVE_RATES_WIDGET_DOWNLOAD_FAILURE_ACTION)
                broadcastIntent.putExtra(
                    "com.jalvovex.core.ui.KEY_REULT_MESSAGE",
                    ignored.localizedMessage
                )

                LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent)

                ignored.printStackTrace()
            } catch (ignored: UnauthorizedException) {

                val broadcastIntent =
                    Intent(BROADCAST_STAFF_EFFECTIVE_RATES_WIDGET_DOWNLOAD_FAILURE_ACTION)
                broadcastIntent.putExtra(
                    "com.jalvovex.core.ui.KEY_REULT_MESSAGE",
                    ignored.localizedMessage
                )

                LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent)

                ignored.printStackTrace()
            } catch (ignored: DeniedByServerException) {

                val broadcastIntent =
                    Intent(BROADCAST_STAFF_EFFECTIVE_RATES_WIDGET_DOWNLOAD_FAILURE_ACTION)
                broadcastIntent.putExtra(
                    "com.jalvovex.core.ui.KEY_REULT_MESSAGE",
                    ignored.localizedMessage
                )

                LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent)

                ignored.printStackTrace()
            } catch (ignored: ExpectationFailedException) {

                val broadcastIntent =
                    Intent(BROADCAST_STAFF_EFFECTIVE_RATES_WIDGET_DOWNLOAD_FAILURE_ACTION)
                broadcastIntent.putExtra(
                    "com.jalvovex.core.ui.KEY_REULT_MESSAGE",
                    ignored.localizedMessage
                )

                LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent)

                ignored.printStackTrace()
            } catch (ignored: JsonProcessingException) {

                // JSON processing errors end like the other handled failures: a failure broadcast
                // that carries the message.
                val broadcastIntent =
                    Intent(BROADCAST_STAFF_EFFECTIVE_RATES_WIDGET_DOWNLOAD_FAILURE_ACTION)
                broadcastIntent.putExtra(
                    "com.jalvovex.core.ui.KEY_REULT_MESSAGE",
                    ignored.localizedMessage
                )

                LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent)

                ignored.printStackTrace()
            }
        }
    }

    /**
     * Maps each server row to a HorizontalGraphModel whose progress is totalHours as a percentage
     * of maxAmount, cut to an Int. For example, on page 0 with totalHours 40 and 79, the scale
     * becomes 80. The rows then get 50 and 98, and a row of 0.5 gets 0.625, which is raised to 1.
     */
    private fun getHorizontalGraphModel(
        models: Array<StaffEffectiveRatesModel>?,
        pageNumber: Int,
        widget: Widget?
    ): ArrayList<HorizontalGraphModel> {
        val modelList = ArrayList<HorizontalGraphModel>()

        // Page 0 sets the scale from its own totalHours. Later pages keep that scale, so every
        // page is drawn against the same maximum.
        if (pageNumber == 0) {
            // The scale is reset for every page 0 because maxAmount is shared by all requests.
            // Without the reset, an earlier widget's maximum would carry over.
            maxAmount = 0.0
            for (json in models!!) {
                val number = json.totalHours
                // Every row must have a non-null totalHours, or this line throws.
                if (number!! > maxAmount!!)
                    maxAmount = json.totalHours
            }
            // Adding 1 keeps the largest row just under 100%. For example, a maximum of 79 becomes
            // 80, so that row shows 98.
            maxAmount = maxAmount!! + 1
        } else {
            //if the widget data model has been persisted for first page take that
            var latestPersistedModel = DashBoardPersistenceManager.dataHolder.filter { it.widget_ID==widget?.dashboardWidget_ID }

            // The page-0 scale is kept. Only when it is unset (0.0) is the first persisted entry
            // with this widget's ID read.
            if(maxAmount == 0.0 && !latestPersistedModel.isEmpty()) {
                // Only the first persisted entry with a matching widget ID is used. Its rows'
                // value3 fields are read as numbers to rebuild the scale.
                val dataModel = latestPersistedModel[0]
                val widgetData = dataModel.widgetData
                // If the persisted widgetData is not an ArrayList, maxAmount keeps its current
                // value.
                if (widgetData is ArrayList<*>) {
                    @Suppress("UNCHECKED_CAST")
                    for (json in widgetData as ArrayList<HorizontalGraphModel>) {
                        // value3 must be non-null and parse as a Double. Otherwise this throws.
                        if (json.value3!!.toDouble() > maxAmount!!)
                            maxAmount = json.value3!!.toDouble()
                    }
                    maxAmount = maxAmount!! + 1
                }
            }
        }

        // Rows are scaled in server order, and modelList keeps that order.
        for (json in models!!) {
            var count = json.totalHours
            // A zero value skips the division and stays 0.
            if (count != 0.0) {
                // Example: 12 hours on a scale of 80 gives 12 / 80 * 100 = 15.
                count = count!!.div(maxAmount!!).times(100)
                // Keep small non-zero values visible on the progress bar
                if(count >0 && count<1) count=1.0
            }
            // Rate, average and effective rate are each formatted with the same currency options
            // and also stored as raw strings. The scaled count is cut, not rounded, to an Int, so
            // 98.75 becomes 98.
            modelList.add(
                HorizontalGraphModel(
                    R.drawable.progress_pie_blue,
                    json.entityID,
                    "Bill Rate",
                    CurrencyUtils.formatCurrencyBasedOnLocale(
                        json.rate.toString(),
                        applicationContext,
                        true,
                        false,
                        null,
                        Enums.GlobalSettingDecimalPlaces.None,
                        true
                    ),
                    json.rate.toString(),
                    "Average",
                    CurrencyUtils.formatCurrencyBasedOnLocale(
                        json.average.toString(),
                        applicationContext,
                        true,
                        false,
                        null,
                        Enums.GlobalSettingDecimalPlaces.None,
                        true
                    ),
                    json.average.toString(),
                    "Effective Bill Rate",
                    CurrencyUtils.formatCurrencyBasedOnLocale(
                        json.effectiveRate.toString(),
                        applicationContext,
                        true,
                        false,
                        null,
                        Enums.GlobalSettingDecimalPlaces.None,
                        true
                    ),
                    json.effectiveRate.toString(),
                    count!!.toInt(),
                    null,
                    null
                )
            )
        }

        return modelList
    }

    /**
     * Returns the page's rows, or null if no request was made, the response was null, or the array
     * was empty. Network and parsing failures raised by post reach the catch blocks in
     * onHandleIntent.
     */
    private fun handleActionGetPage(
        pageSize: Int,
        pageNumber: Int,
        widget: Widget?
    ): Array<StaffEffectiveRatesModel>? {

        val accessor = LocalAccountAccessor(applicationContext)

        // loading saved filters
        val savedFilterList: ArrayList<FilterSaveModel>? =
            DashBoardFilterPref.getDashboardSavedWidgetFilter(applicationContext, widget?.dashboardWidget_ID)

        // Saved filters for this widget ID are converted into the items to apply. Without any, the
        // request is built with an empty filter list.
        val filterList = if (savedFilterList != null && savedFilterList.size > 0) {
            FilterUtils.getFilterItemsForFilterTobeApplied(savedFilterList, false, true)
        } else {
            ArrayList()
        }

        // A request is sent only when there is a current account with an empId. Otherwise the
        // method falls through and returns null.
        if (accessor.currentAccount != null && accessor.currentAccount?.empId != null) {
            val filter = CoreSyncFilterUtil.buildFilterForDashboardWidget(widget, filterList,pageSize, pageNumber)

            val coreNetworkUtils = CoreNetworkUtils()

            // The filter body is posted to the core base URL plus /api/ plus the widget's
            // widgetApi path, and the response is read as an array of StaffEffectiveRatesModel.
            val result = coreNetworkUtils.post(
                AuthenticationUtils.getCoreBaseUrl(applicationContext, false) + "/api/" + widget?.widgetApi,
                applicationContext,
                filter,
                Array<StaffEffectiveRatesModel>::class.java,
                "POST",
                false,
                false,
                null
            )

            if (result != null) {
                @Suppress("UNCHECKED_CAST")
                val models = result as Array<StaffEffectiveRatesModel>
                // An empty array is treated like no data, so the caller sends a failure broadcast
                // rather than an empty success.
                if (models.isNotEmpty()) {

                    return models
                }
            }
        }
        return null
    }

    /**
     * The broadcast action names are public for receivers to register against. The extra keys are
     * private to this class.
     */
    companion object {
        const val BROADCAST_STAFF_EFFECTIVE_RATES_WIDGET_DOWNLOAD_SUCCESS_ACTION =
            "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_STAFF_EFFECTIVE_RATES_WIDGET_DOWNLOAD_SUCCESS_ACTION"
        const val BROADCAST_STAFF_EFFECTIVE_RATES_WIDGET_DOWNLOAD_FAILURE_ACTION =
            "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_STAFF_EFFECTIVE_RATES_WIDGET_DOWNLOAD_FAILURE_ACTION"

        const val BROADCAST_STAFF_EFFECTIVE_RATES_WIDGET_DOWNLOAD_STARTED_ACTION =
            "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_STAFF_EFFECTIVE_RATES_WIDGET_DOWNLOAD_STARTED_ACTION"

        /**
         * This action is set on each request, but onHandleIntent does not check it.
         */
        private const val ACTION_GET_PAGE =
            "com.jalvovex.core.poseidon.sync.pagedsync.action.GET_PAGE"
        private const val PAGE_NUMBER =
            "com.jalvovex.core.poseidon.sync.pagedsync.extra.page_number"
        private const val PAGE_SIZE =
            "com.jalvovex.core.poseidon.sync.pagedsync.extra.page_size"

        /**
         * This is the bar scale, shared by every request in the process. IntentService handles
         * requests one at a time, so page 0 sets it before any later page queued after it reads
         * it. It starts at 0.0, and no shown code sets it to null.
         */
        var maxAmount:Double?=0.0
        /**
         * Starts this service to perform action Get Page with the given parameters. If
         * the service is already performing a task this action will be queued.
         *
         * @see IntentService
         */
        fun startActionGetPage(
            context: Context,
            pageSize: Int,
            pageNumber: Int,
            widget: Widget,
            showProgress: Boolean?
        ) {
            // The service's own class is targeted explicitly, and startService queues the request
            // behind any request still running.
            val intent = Intent(
                context,
                DashboardStaffEffectiveRatesWidgetPageSyncIntentService::class.java
            ).apply {
                action = ACTION_GET_PAGE
                putExtra(PAGE_NUMBER, pageNumber)
                putExtra(PAGE_SIZE, pageSize)
                putExtra("com.jalvovex.core.ui.key_model", widget)
                // The progress flag may be null. onHandleIntent sends the started broadcast only
                // when this extra reads true.
                putExtra("com.jalvovex.core.ui.KEY_PROGRESS", showProgress)
            }
            context.startService(intent)
        }
    }


}
