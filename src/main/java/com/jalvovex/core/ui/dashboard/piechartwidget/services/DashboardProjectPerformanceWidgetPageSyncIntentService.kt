/*
 * Fetches one page of project performance rows for a dashboard widget and reports the result as
 * horizontal bar models over LocalBroadcastManager. startActionGetPage packs page number, page
 * size, widget and progress flag into an intent. onHandleIntent optionally announces the start,
 * then handleActionGetPage builds the request filter from the widget's saved filters, requests the
 * widget total and posts to the widget's API. getHorizontalGraphModel then scales each row against
 * the companion's shared maxAmount. Page 0 sets maxAmount from its own rows, and later pages
 * recompute it from data persisted in DashBoardPersistenceManager.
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
import com.jalvovex.core.ui.dashboard.persistence.DashboardPersistedDataModel
import com.jalvovex.core.ui.filter.add.FilterSaveModel
import com.jalvovex.core.ui.filter.utils.FilterUtils
import com.fasterxml.jackson.core.JsonProcessingException
import com.jalvovex.core.model.apifilter.FilterItem

class DashboardProjectPerformanceWidgetPageSyncIntentService :
    IntentService("DashboardProjectPerformanceWidgetPageSyncIntentService") {

    /**
     * IntentService runs this on one worker thread, one queued intent at a time, so two pages
     * never update the shared maxAmount at once within this service.
     */
    override fun onHandleIntent(intent: Intent?) {
        // A null intent returns with no broadcast, so listeners get neither success nor failure
        // for it.
        if (intent == null) return
        // Missing extras fall back to page 0 and a page size of 25.
        val pageNumber = intent.getIntExtra(PAGE_NUMBER, 0)
        val pageSize = intent.getIntExtra(PAGE_SIZE, 25)
        // A missing widget stays null; later steps read its id and API path only through safe
        // calls.
        val modelWidget = intent.getParcelableExtra<Widget?>("com.jalvovex.core.ui.key_model")
        try {
            // The started broadcast needs the progress extra to be present; an intent built
            // without it goes straight to the fetch.
            if (intent.hasExtra("com.jalvovex.core.ui.KEY_PROGRESS")
                && intent.getBooleanExtra("com.jalvovex.core.ui.KEY_PROGRESS", true)
            ) {
                val intentP = Intent(BROADCAST_PROJECT_PERFORMANCE_WIDGET_DOWNLOAD_STARTED_ACTION)
                LocalBroadcastManager.getInstance(this).sendBroadcast(intentP)
            }
            // A null result still leads to a success broadcast, carrying an empty list built by
            // getHorizontalGraphModel.
            val models = handleActionGetPage(pageSize, pageNumber, modelWidget)
            val cMIntent = Intent()
            cMIntent.action =
                BROADCAST_PROJECT_PERFORMANCE_WIDGET_DOWNLOAD_SUCCESS_ACTION
            cMIntent.putExtra(
                "com.jalvovex.core.ui.KEY_MODELS",
                getHorizontalGraphModel(models, pageNumber, modelWidget)
            )
            // The page number is echoed back beside the bar list.
            cMIntent.putExtra("com.jalvovex.core.ui.KEY_PAGE_NUMBER", pageNumber)
            LocalBroadcastManager.getInstance(this).sendBroadcast(cMIntent)
        } catch (e: NotFound404Exception) {
            val intentF =
                Intent(BROADCAST_PROJECT_PERFORMANCE_WIDGET_DOWNLOAD_FAILURE_ACTION)
            intentF.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
            LocalBroadcastManager.getInstance(this).sendBroadcast(intentF)
            e.printStackTrace()

        } catch (e: TimeoutException) {
            val intentF =
                Intent(BROADCAST_PROJECT_PERFORMANCE_WIDGET_DOWNLOAD_FAILURE_ACTION)
            intentF.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
            LocalBroadcastManager.getInstance(this).sendBroadcast(intentF)
            e.printStackTrace()
        } catch (e: ServerException) {
            val intentF =
                Intent(BROADCAST_PROJECT_PERFORMANCE_WIDGET_DOWNLOAD_FAILURE_ACTION)
            intentF.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
            LocalBroadcastManager.getInstance(this).sendBroadcast(intentF)
            e.printStackTrace()
            e.printStackTrace()
        } catch (e: IOGeneralException) {
            val intentF =
                Intent(BROADCAST_PROJECT_PERFORMANCE_WIDGET_DOWNLOAD_FAILURE_ACTION)
            intentF.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
            LocalBroadcastManager.getInstance(this).sendBroadcast(intentF)
            e.printStackTrace()
        } catch (e: UnauthorizedException) {
            val intentF =
                Intent(BROADCAST_PROJECT_PERFORMANCE_WIDGET_DOWNLOAD_FAILURE_ACTION)
            intentF.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
            LocalBroadcastManager.getInstance(this).sendBroadcast(intentF)
            e.printStackTrace()
        } catch (e: DeniedByServerException) {
            val intentF =
                Intent(BROADCAST_PROJECT_PERFORMANCE_WIDGET_DOWNLOAD_FAILURE_ACTION)
            intentF.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
            LocalBroadcastManager.getInstance(this).sendBroadcast(intentF)
            e.printStackTrace()
        } catch (e: ExpectationFailedException) {
            val intentF =
                Intent(BROADCAST_PROJECT_PERFORMANCE_WIDGET_DOWNLOAD_FAILURE_ACTION)
            intentF.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
            LocalBroadcastManager.getInstance(this).sendBroadcast(intentF)
            e.printStackTrace()
        } catch (e: JsonProcessingException) {
            val intentF =
                Intent(BROADCAST_PROJECT_PERFORMANCE_WIDGET_DOWNLOAD_FAILURE_ACTION)
            intentF.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
            LocalBroadcastManager.getInstance(this).sendBroadcast(intentF)
            e.printStackTrace()
        }
    }

    /**
     * Lists the checked exceptions for Java callers; onHandleIntent catches each of these by type.
     */
    @Throws(
        NotFound404Exception::class,
        TimeoutException::class,
        ServerException::class,
        IOGeneralException::class,
        UnauthorizedException::class,
        ExpectationFailedException::class,
        DeniedByServerException::class,
        JsonProcessingException::class
    )
    /**
     * Returns the deserialized rows for one page, or null when no account with an employee id is
     * present, or when the response is null or empty.
     */
    private fun handleActionGetPage(
        pageSize: Int,
        pageNumber: Int,
        modelWidget: Widget?
    ): Array<DashboardPerformanceModel>? {
        val accountAccessor = LocalAccountAccessor(applicationContext)
        // Stays empty when nothing is saved, so the filter then carries only the widget, page size
        // and page number.
        var filterList = ArrayList<FilterItem>()
        val localSavedList =
            DashBoardFilterPref.getDashboardSavedWidgetFilter(
                applicationContext,
                modelWidget?.dashboardWidget_ID
            )
        // Saved filters are looked up by the widget id, which is null when no widget was passed.
        if (localSavedList != null && localSavedList.isNotEmpty()) {
            filterList =
                FilterUtils.getFilterItemsForFilterTobeApplied(localSavedList, false, true)
        }
        // Without a current account that has an employee id, no request is made and the method
        // returns null.
        if (accountAccessor.currentAccount != null && accountAccessor.currentAccount?.empId != null) {
            val filter = CoreSyncFilterUtil.buildFilterForDashboardWidget(
                modelWidget,
                filterList,
                pageSize,
                pageNumber
            )
                // Fetch the widget total
                getDashboardWidgetTotal(
                    "/api//Dashboard/ProjectPerformanceWidgetTotal/",
                    filter,
                    Enums.DashBoardWidgetName.ProjectPerformanceBarChart,
                    applicationContext
                )
            val networkUtils = CoreNetworkUtils()
            // The URL is the core base URL, then "/api/", then the widget's own API path. The
            // response body is read as an array of DashboardPerformanceModel.
            val models = networkUtils.post(
                AuthenticationUtils.getCoreBaseUrl(applicationContext, false) + "/api/" + modelWidget?.widgetApi,
                applicationContext,
                filter,
                Array<DashboardPerformanceModel>::class.java, "POST", false, false, null
            )
            // An empty array is turned into null, so callers treat "no rows" and "no response" the
            // same way.
            if (models != null && models.isNotEmpty()) {
                return models
            }
        }
        return null
    }


    /**
     * Builds one bar model per row, in response order, each with invoiceAmount scaled to a
     * percentage of the shared maxAmount.
     */
    private fun getHorizontalGraphModel(models: Array<DashboardPerformanceModel>?, pageNumber: Int, modelWidget: Widget?): ArrayList<HorizontalGraphModel> {

        val horizontalGraphModels = ArrayList<HorizontalGraphModel>()
        // A null page yields an empty list and leaves maxAmount as it was.
        if (models == null) {
            return horizontalGraphModels

        }

        // For later pages the scale comes from the first persisted entry with this widget id, not
        // from this page's own amounts. If no entry matches, maxAmount keeps the value from the
        // previous call.
        if (pageNumber != 0) {

            val filteredList: List<DashboardPersistedDataModel> =
                DashBoardPersistenceManager.dataHolder.filter { param -> param.widget_ID == modelWidget?.dashboardWidget_ID }
            if (filteredList.isNotEmpty()) {
                val listItemData: DashboardPersistedDataModel? = filteredList[0]
                var horizontalGraphModelsList: List<HorizontalGraphModel>? = null

                // Only an ArrayList is accepted. Its elements are cast unchecked to
                // HorizontalGraphModel, and each value3 is parsed as a number string.
                if (listItemData?.widgetData is ArrayList<*>) {
                    horizontalGraphModelsList = listItemData.widgetData as ArrayList<HorizontalGraphModel>
                }
                horizontalGraphModelsList?.let { items ->
                    DashboardProjectPerformanceWidgetPageSyncIntentService.maxAmount = 0.0
                    for (item in items.withIndex()) {
                        if (item.value.value3!!.toDouble() > maxAmount!!) {
                            DashboardProjectPerformanceWidgetPageSyncIntentService.maxAmount =
                                item.value.value3!!.toDouble()
                        }
                    }
                    // Adding 1 keeps the divisor above zero when every amount is 0, and keeps the
                    // top bar under 100. For example, a maximum of 499 becomes 500, so 499 maps to
                    // 99.8.
                    DashboardProjectPerformanceWidgetPageSyncIntentService.maxAmount = maxAmount!! + 1
                }

            }

        } else {
            // The first page resets the scale and scans only this page's invoiceAmount values.
            DashboardProjectPerformanceWidgetPageSyncIntentService.maxAmount = 0.0
            models.withIndex().forEach { item ->
                if (item.value.invoiceAmount > maxAmount!!) {
                    DashboardProjectPerformanceWidgetPageSyncIntentService.maxAmount =
                        item.value.invoiceAmount
                }
            }
            // With amounts 0 and 0 the divisor becomes 1, so every percentage is 0.
            DashboardProjectPerformanceWidgetPageSyncIntentService.maxAmount = maxAmount!! + 1
        }

        for (model in models) {
            // Example: an amount of 2 against a maxAmount of 500 gives 0.4, which is then raised
            // to 1; an amount of exactly 0 stays at 0.
            var percentage = (model.invoiceAmount / maxAmount!!) * 100
            // Keep tiny non-zero amounts visible as at least 1%
            if (percentage > 0.0 && percentage < 1.0) {
                percentage = 1.0
            }
            // Labels are fixed as "Project" and "Payments". The amount goes in both
            // locale-formatted and raw, and toInt truncates the percentage, so 99.8 becomes 99.
            horizontalGraphModels.add(
                HorizontalGraphModel(
                    R.drawable.progress_pie_blue,
                    null,
                    null,
                    null,
                    null,
                    "Project",
                    model.entityID,
                    null,
                    "Payments",
                    CurrencyUtils.formatCurrencyBasedOnLocale(model.invoiceAmount.toString(), applicationContext, true, false, null, Enums.GlobalSettingDecimalPlaces.None, true),
                    model.invoiceAmount.toString(),
                    percentage.toInt(),
                    null,
                    null
                )
            )
        }

        return horizontalGraphModels
    }

    companion object {

        /**
         * onHandleIntent never reads the action, so every intent delivered here is handled as a
         * page request.
         */
        private const val ACTION_GET_PAGE = "com.jalvovex.core.poseidon.sync.pagedsync.action.GET_PAGE"


        /**
         * These extra keys are private, so only startActionGetPage writes them and only
         * onHandleIntent reads them.
         */
        private const val PAGE_NUMBER = "com.jalvovex.core.poseidon.sync.pagedsync.extra.page_number"
        private const val PAGE_SIZE = "com.jalvovex.core.poseidon.sync.pagedsync.extra.page_size"


        /**
         * The three actions are public so receivers can register for them. They are sent only
         * through LocalBroadcastManager, so they stay inside this process.
         */
        const val BROADCAST_PROJECT_PERFORMANCE_WIDGET_DOWNLOAD_SUCCESS_ACTION =
            "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_PROJECT_PERFORMANCE_WIDGET_DOWNLOAD_SUCCESS_ACTION"
        const val BROADCAST_PROJECT_PERFORMANCE_WIDGET_DOWNLOAD_STARTED_ACTION =
            "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_PROJECT_PERFORMANCE_WIDGET_DOWNLOAD_STARTED_ACTION"
        const val BROADCAST_PROJECT_PERFORMANCE_WIDGET_DOWNLOAD_FAILURE_ACTION =
            "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_PROJECT_PERFORMANCE_WIDGET_DOWNLOAD_FAILURE_ACTION"

        /**
         * Shared by every request in the process and set afresh for each page from the rows
         * scanned.
         */
        var maxAmount: Double? = 0.0

        /**
         * Starts this service to perform action GetPage with the given parameters. If
         * the service is already performing a task this action will be queued.
         *
         * @see IntentService
         */
        fun startActionGetPage(
            context: Context, pageSize: Int,
            pageNumber: Int,
            modelWidget: Widget,
            showProgress: Boolean?
        ) {
            // An explicit intent, so only this service receives it.
            val intent = Intent(context, DashboardProjectPerformanceWidgetPageSyncIntentService::class.java)
            intent.action = ACTION_GET_PAGE
            intent.putExtra(PAGE_NUMBER, pageNumber)
            intent.putExtra(PAGE_SIZE, pageSize)
            intent.putExtra("com.jalvovex.core.ui.key_model", modelWidget)
            // A null showProgress is still stored, so the extra exists with a null value.
            // getBooleanExtra then returns its default of true, and the started broadcast is sent.
            intent.putExtra("com.jalvovex.core.ui.KEY_PROGRESS", showProgress)
            // Each call queues one page request on the service's worker thread.
            context.startService(intent)
        }
    }
}
