/*
 * Fetches one page of client performance figures for a dashboard widget on a background worker and
 * turns them into horizontal bar models, reporting the outcome through local broadcasts. Callers
 * use startActionGetPage, which packs the page number, page size, widget and progress flag into an
 * intent. onHandleIntent reads these back, may announce a start, fetches the page through
 * handleActionGetPage, scales it with getHorizontalGraphModel and broadcasts the models with the
 * page number. The bar scale is kept in the companion's maxAmount, which page 0 rebuilds from
 * fetched amounts and later pages rebuild from persisted widget data.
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
import com.jalvovex.core.ui.dashboard.persistence.DashboardPersistedDataModel
import com.jalvovex.core.ui.filter.add.FilterSaveModel
import com.jalvovex.core.ui.filter.utils.FilterUtils
import com.fasterxml.jackson.core.JsonProcessingException
import java.io.Serializable
import com.jalvovex.core.model.apifilter.FilterItem

/**
 * As an IntentService it handles queued intents one at a time on a single worker thread, so two
 * pages never run at once within one service instance.
 */
class DashboardClientPerformanceWidgetPageSyncIntentService: IntentService(
    "DashboardClientPerformanceWidgetPageSyncIntentService"
) {
    /**
     * A null intent is ignored. A missing page number reads as 0, which triggers a fresh scale,
     * and a missing page size reads as 25. The widget may be null; later steps then use null for
     * its id and api path.
     */
    override fun onHandleIntent(intent: Intent?) {
        if (intent != null) {
            val pageNum = intent.getIntExtra(PAGE_NUMBER, 0)
            val pageSize = intent.getIntExtra(PAGE_SIZE, 25)
            val widget = intent.getParcelableExtra<Widget>("com.jalvovex.core.ui.key_model")
            try {
                // The start broadcast is sent only when the progress extra exists and reads true.
                // A null showProgress stored under that key counts as present and reads back as
                // the default true.
                if (intent.hasExtra("com.jalvovex.core.ui.KEY_PROGRESS")) {
                    val value = intent.getBooleanExtra("com.jalvovex.core.ui.KEY_PROGRESS", true)
                    if (value) {
                        val downloadStartedIntent = Intent(
                            BROADCAST_CLIENT_PERFORMANCE_WIDGET_DOWNLOAD_STARTED_ACTION
                        )
                        LocalBroadcastManager.getInstance(this)
                            .sendBroadcast(downloadStartedIntent)
                    }
                }
                // A null result (no account, or an empty or missing response) still ends in a
                // success broadcast, carrying an empty list.
                val graphDataModels = handleActionGetPage(pageSize, pageNum, widget)
                val successIntent = Intent()
                successIntent.action = BROADCAST_CLIENT_PERFORMANCE_WIDGET_DOWNLOAD_SUCCESS_ACTION
                // The list travels as a Serializable extra, so receivers read it back with the
                // same key and cast it.
                successIntent.putExtra(
                    "com.jalvovex.core.ui.KEY_MODELS",
                    getHorizontalGraphModel(graphDataModels, pageNum, widget) as Serializable?
                )
                // The page number is echoed back so the receiver can tell whether to replace or
                // append rows.
                successIntent.putExtra("com.jalvovex.core.ui.KEY_PAGE_NUMBER", pageNum)
                LocalBroadcastManager.getInstance(this).sendBroadcast(successIntent)
            } catch (notFound: NotFound404Exception) {
                val failureIntent = Intent(
                    BROADCAST_CLIENT_PERFORMANCE_WIDGET_DOWNLOAD_FAILURE_ACTION
                )
                failureIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", notFound.localizedMessage)
                LocalBroadcastManager.getInstance(this).sendBroadcast(failureIntent)
                notFound.printStackTrace()
            } catch (notFound: TimeoutException) {
                val failureIntent = Intent(
                    BROADCAST_CLIENT_PERFORMANCE_WIDGET_DOWNLOAD_FAILURE_ACTION
                )
                failureIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", notFound.localizedMessage)
                LocalBroadcastManager.getInstance(this).sendBroadcast(failureIntent)
                notFound.printStackTrace()
            } catch (notFound: ServerException) {
                val failureIntent = Intent(
                    BROADCAST_CLIENT_PERFORMANCE_WIDGET_DOWNLOAD_FAILURE_ACTION
                )
                failureIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", notFound.localizedMessage)
                LocalBroadcastManager.getInstance(this).sendBroadcast(failureIntent)
                notFound.printStackTrace()
                notFound.printStackTrace()
            } catch (notFound: IOGeneralException) {
                val failureIntent = Intent(
                    BROADCAST_CLIENT_PERFORMANCE_WIDGET_DOWNLOAD_FAILURE_ACTION
                )
                failureIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", notFound.localizedMessage)
                LocalBroadcastManager.getInstance(this).sendBroadcast(failureIntent)
                notFound.printStackTrace()
            } catch (notFound: UnauthorizedException) {
                val failureIntent = Intent(
                    BROADCAST_CLIENT_PERFORMANCE_WIDGET_DOWNLOAD_FAILURE_ACTION
                )
                failureIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", notFound.localizedMessage)
                LocalBroadcastManager.getInstance(this).sendBroadcast(failureIntent)
                notFound.printStackTrace()
            } catch (notFound: DeniedByServerException) {
                val failureIntent = Intent(
                    BROADCAST_CLIENT_PERFORMANCE_WIDGET_DOWNLOAD_FAILURE_ACTION
                )
                failureIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", notFound.localizedMessage)
                LocalBroadcastManager.getInstance(this).sendBroadcast(failureIntent)
                notFound.printStackTrace()
            } catch (notFound: ExpectationFailedException) {
                val failureIntent = Intent(
                    BROADCAST_CLIENT_PERFORMANCE_WIDGET_DOWNLOAD_FAILURE_ACTION
                )
                failureIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", notFound.localizedMessage)
                LocalBroadcastManager.getInstance(this).sendBroadcast(failureIntent)
                notFound.printStackTrace()
            } catch (notFound: JsonProcessingException) {
                val failureIntent = Intent(
                    BROADCAST_CLIENT_PERFORMANCE_WIDGET_DOWNLOAD_FAILURE_ACTION
                )
                failureIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", notFound.localizedMessage)
                LocalBroadcastManager.getInstance(this).sendBroadcast(failureIntent)
                notFound.printStackTrace()
            }
        }
    }

    /**
     * Returns an empty list when there is no data. Otherwise it first sets maxAmount, then maps
     * each fetched model to one bar whose progress is its amount as a percentage of maxAmount.
     */
    private fun getHorizontalGraphModel(
        graphDataModels: Array<DashboardPerformanceModel>?,
        pageNum: Int,
        widget: Widget?
    ): ArrayList<HorizontalGraphModel> {
        // Built with nullable elements and cast to the non-null type on return.
        var horizontalGraphModels: ArrayList<HorizontalGraphModel?> = ArrayList()
        if (graphDataModels == null) {
            return horizontalGraphModels as ArrayList<HorizontalGraphModel>
        }
        var seriesDataModel: List<DashboardPersistedDataModel?>? = null

        // The first page computes the scale from the fetched amounts; later pages use the persisted data
        if(pageNum ==0) {
            maxAmount = 0.0
            for (model in graphDataModels) {
                // maxAmount lives in the companion object, so it keeps its value across intents in
                // the same process, and page 0 resets it before scanning.
                if (model.invoiceAmount > maxAmount!!) {
                    maxAmount = model.invoiceAmount
                }
            }
            // One is added once per page. With amounts 50, 200 and 100 the scale is 201, and the
            // 200 bar scores 200 / 201 * 100 = 99.
            maxAmount = maxAmount!! + 1;
        }
        else{
            // Later pages take the scale from the first persisted entry for this widget id. If
            // there is no such entry, or its data is not an ArrayList, maxAmount keeps the value
            // left by the previous run in this process.
            seriesDataModel = DashBoardPersistenceManager.dataHolder
                .filter { p -> p.widget_ID == widget?.dashboardWidget_ID }
            if (seriesDataModel.isNotEmpty()) {
                val widget1 = seriesDataModel[0]?.getWidgetData();
                if (widget1 is ArrayList<*>) {
                    maxAmount = 0.0
                    // Each persisted value3 is parsed as a Double. With stored values 300 and 120
                    // the scale becomes 301. A non-numeric or null value3 throws here.
                    for (model in widget1 as ArrayList<HorizontalGraphModel>) {
                        model.value3!!.toDouble()
                        if (model.value3!!.toDouble() > maxAmount!!) {
                            maxAmount = model.value3!!.toDouble();
                        }
                    }
                    maxAmount = maxAmount!! + 1;
                }
            }
        }

        for (model in graphDataModels) {
            // With a scale of 201, an amount of 0.5 gives about 0.25, which is raised to 1 below
            // so a small non-zero amount still shows a sliver. Zero and negative amounts are left
            // as they are. On later pages a fetched amount above the persisted maximum yields more
            // than 100.
            var progress =  model.invoiceAmount/ maxAmount!! * 100

            if(progress>0&&progress<1)
                progress = 1.0
            // Each bar carries a fixed blue progress drawable, the labels "Client" and "Payments",
            // the entity id, the locale-formatted amount, the raw amount string and the progress
            // truncated to an int, so 99.9 becomes 99.
            horizontalGraphModels.add(
                HorizontalGraphModel(
                    R.drawable.progress_pie_blue,
                    null,
                    null,
                    null,
                    null,
                    "Client",
                    model.entityID,
                    null,
                    "Payments",
                    CurrencyUtils.formatCurrencyBasedOnLocale(
                        model.invoiceAmount.toString(),
                        applicationContext,
                        true,
                        false,
                        null,
                        Enums.GlobalSettingDecimalPlaces.None,
                        true
                    ),
                    model.invoiceAmount.toString(), progress.toInt(), null, null
                )
            )
        }
        return horizontalGraphModels as ArrayList<HorizontalGraphModel>
    }

    /**
     * Returns the fetched page, or null when there is no signed-in employee or the response is
     * missing or empty.
     */
    private fun handleActionGetPage(
        pageSize: Int,
        pageNum: Int,
        widget: Widget?
    ): Array<DashboardPerformanceModel>? {
        val accessor = LocalAccountAccessor(applicationContext)
        var filters: ArrayList<FilterItem>? = ArrayList()
        // Saved filters are looked up by the widget's id. Without a saved filter, the request uses
        // the empty list created above.
        val filterHolder = DashBoardFilterPref.getDashboardSavedWidgetFilter(
            applicationContext, widget
                ?.dashboardWidget_ID
        )
        if (filterHolder != null && filterHolder.size > 0) {
            filters = FilterUtils.getFilterItemsForFilterTobeApplied(filterHolder, false, true)
        }

        // The account check comes after the filter lookup but before any network call, so without
        // an account or empId nothing is requested.
        if(null == accessor.currentAccount || null == accessor.currentAccount?.empId)
            return null
        // The same filter body, with its page size and number, feeds both the total request and
        // the page request below.
        val filterUrl = CoreSyncFilterUtil.buildFilterForDashboardWidget(
            widget,
            filters, pageSize, pageNum
        )
        val widgetName =  Enums.DashBoardWidgetName.ClientPerformanceBarChart;
        // A total request is made on every page, before the page itself is fetched.
        getDashboardWidgetTotal("/api//Dashboard/ClientPerformanceWidgetTotal/", filterUrl, widgetName, applicationContext)

        val networkUtils =
            CoreNetworkUtils()
        // The endpoint is the core base URL plus "/api/" plus the widget's own api path, posted
        // with the filter body and parsed into an array of DashboardPerformanceModel.
        val networkWrapper = networkUtils.post(
            AuthenticationUtils.getCoreBaseUrl(
                applicationContext,
                false
            ) + "/api/" + widget?.widgetApi,
            applicationContext, filterUrl,
            Array<DashboardPerformanceModel>::class.java, "POST",false,false,null
        )

        if(null != networkWrapper){
            // An empty array is returned as null, so the caller treats it the same as no response.
            val models = networkWrapper as Array<DashboardPerformanceModel>
            if(models.size > 0)
                return models
        }

        return null
    }

    /**
     * Shared keys and actions, plus the scale that persists between intents in the same process.
     */
    companion object {

        // Scale for the bar progress, set afresh for each page
        var maxAmount : Double? = 0.0
        /**
         * The action and extra keys here must match the ones onHandleIntent reads; the widget and
         * progress keys are written out inline in both places.
         */
        private const val ACTION_GET_PAGE =
            "com.jalvovex.core.poseidon.sync.pagedsync.action.GET_PAGE"
        private const val PAGE_NUMBER =
            "com.jalvovex.core.poseidon.sync.pagedsync.extra.page_number"
        private const val PAGE_SIZE =
            "com.jalvovex.core.poseidon.sync.pagedsync.extra.page_size"
        /**
         * Public so that receivers can register for the start, success and failure broadcasts.
         */
        const val BROADCAST_CLIENT_PERFORMANCE_WIDGET_DOWNLOAD_STARTED_ACTION =
            "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_CLIENT_PERFORMANCE_WIDGET_DOWNLOAD_STARTED_ACTION"
        const val BROADCAST_CLIENT_PERFORMANCE_WIDGET_DOWNLOAD_SUCCESS_ACTION =
            "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_CLIENT_PERFORMANCE_WIDGET_DOWNLOAD_SUCCESS_ACTION"
        const val BROADCAST_CLIENT_PERFORMANCE_WIDGET_DOWNLOAD_FAILURE_ACTION =
            "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_CLIENT_PERFORMANCE_WIDGET_DOWNLOAD_FAILURE_ACTION"


        /**
         * Builds the intent that onHandleIntent reads. Pass page 0 to reset the scale; later pages
         * depend on persisted data for the same widget.
         */
        fun startActionGetPage(
            context: Context, pageSize: Int, pageNumber: Int,
            widget: Widget, showProgress: Boolean?
        ) {
            val intent = Intent(
                context,
                DashboardClientPerformanceWidgetPageSyncIntentService::class.java
            )
            intent.action =
                ACTION_GET_PAGE
            intent.putExtra(PAGE_NUMBER, pageNumber)
            intent.putExtra(PAGE_SIZE, pageSize)
            // The widget is sent as a Parcelable and read back with getParcelableExtra.
            intent.putExtra(
                "com.jalvovex.core.ui.key_model",
                widget as Parcelable
            )
            // Boxed as Serializable so a null flag can be stored; onHandleIntent reads it with
            // getBooleanExtra.
            intent.putExtra(
                "com.jalvovex.core.ui.KEY_PROGRESS",
                showProgress as Serializable?
            )
            // Each call queues one page request; the service works through the queue in the order
            // the requests arrive.
            context.startService(intent)
        }
    }
}
