/*
 * Fetches one page of activity performance figures for a dashboard widget in the background and
 * reports it through local broadcasts as bar-chart rows. startActionGetPage packs the page number,
 * page size, widget and progress flag into an intent. onHandleIntent unpacks them and may
 * broadcast a started action. It then calls handleActionGetPage to post the widget's filter to the
 * server, turns the result into HorizontalGraphModel rows with getHorizontalGraphModel, and
 * broadcasts success with the rows and page number. Each caught exception becomes a failure
 * broadcast. The bar scale lives in the companion's maxAmount: page 0 sets it from its own
 * amounts, and later pages set it from rows stored for the same widget in
 * DashBoardPersistenceManager.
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
import java.io.Serializable
import com.jalvovex.core.model.apifilter.FilterItem

/**
 * As an IntentService, it runs each intent on one worker thread in turn, so several page requests
 * are handled one after another rather than at once.
 */
class DashboardActivityPerformanceWidgetPageSyncIntentService : IntentService(DashboardActivityPerformanceWidgetPageSyncIntentService::class.java.simpleName) {
    override fun onHandleIntent(intent: Intent?) {
        if (intent != null) {
            // When the extras are absent, the page is 0 and the size is 25; page 0 is the page
            // that sets the bar scale from its own amounts.
            val pageNumber = intent.getIntExtra(PAGE_NUMBER, 0)
            val pageSize = intent.getIntExtra(PAGE_SIZE, 25)
            val widget: Widget? = intent.getParcelableExtra("com.jalvovex.core.ui.key_model")
            try {
                // The started broadcast goes out only when the extra is present and true; hasExtra
                // is checked first, so the default of true never applies to an intent without it.
                if (intent.hasExtra("com.jalvovex.core.ui.KEY_PROGRESS") && intent.getBooleanExtra("com.jalvovex.core.ui.KEY_PROGRESS", true)) {
                    val broadCastIntent = Intent(
                        BROADCAST_ACTIVITY_PERFORMANCE_WIDGET_DOWNLOAD_STARTED_ACTION
                    )
                    LocalBroadcastManager.getInstance(this).sendBroadcast(broadCastIntent)
                }
                // A null result (no account, no employee ID, or an empty page) gives an empty row
                // list, so a success broadcast is still sent, with no rows.
                val results = handleActionGetPage(pageSize, pageNumber, widget)
                val broadCastIntent = Intent()
                broadCastIntent.action = BROADCAST_ACTIVITY_PERFORMANCE_WIDGET_DOWNLOAD_SUCCESS_ACTION
                // The ArrayList is passed as Serializable; receivers read the rows under
                // KEY_MODELS and the page under KEY_PAGE_NUMBER.
                broadCastIntent.putExtra("com.jalvovex.core.ui.KEY_MODELS", getHorizontalGraphModel(results, pageNumber, widget) as Serializable)
                broadCastIntent.putExtra("com.jalvovex.core.ui.KEY_PAGE_NUMBER", pageNumber)
                LocalBroadcastManager.getInstance(this).sendBroadcast(broadCastIntent)
            } catch (e404: NotFound404Exception) {
                val broadCastIntent = Intent(BROADCAST_ACTIVITY_PERFORMANCE_WIDGET_DOWNLOAD_FAILURE_ACTION)
                broadCastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e404.localizedMessage)
                LocalBroadcastManager.getInstance(this).sendBroadcast(broadCastIntent)
                e404.printStackTrace()
            } catch (e: TimeoutException) {
                val broadCastIntent = Intent(BROADCAST_ACTIVITY_PERFORMANCE_WIDGET_DOWNLOAD_FAILURE_ACTION)
                broadCastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                LocalBroadcastManager.getInstance(this).sendBroadcast(broadCastIntent)
                e.printStackTrace()
            } catch (e: ServerException) {
                val broadCastIntent = Intent(BROADCAST_ACTIVITY_PERFORMANCE_WIDGET_DOWNLOAD_FAILURE_ACTION)
                broadCastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                LocalBroadcastManager.getInstance(this).sendBroadcast(broadCastIntent)
                e.printStackTrace()
                e.printStackTrace()
            } catch (e: IOGeneralException) {
                val broadCastIntent = Intent(BROADCAST_ACTIVITY_PERFORMANCE_WIDGET_DOWNLOAD_FAILURE_ACTION)
                broadCastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                LocalBroadcastManager.getInstance(this).sendBroadcast(broadCastIntent)
                e.printStackTrace()
            } catch (e: UnauthorizedException) {
                val broadCastIntent = Intent(BROADCAST_ACTIVITY_PERFORMANCE_WIDGET_DOWNLOAD_FAILURE_ACTION)
                broadCastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                LocalBroadcastManager.getInstance(this).sendBroadcast(broadCastIntent)
                e.printStackTrace()
            } catch (e: DeniedByServerException) {
                val broadCastIntent = Intent(BROADCAST_ACTIVITY_PERFORMANCE_WIDGET_DOWNLOAD_FAILURE_ACTION)
                broadCastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                LocalBroadcastManager.getInstance(this).sendBroadcast(broadCastIntent)
                e.printStackTrace()
            } catch (e: ExpectationFailedException) {
                val broadCastIntent = Intent(BROADCAST_ACTIVITY_PERFORMANCE_WIDGET_DOWNLOAD_FAILURE_ACTION)
                broadCastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                LocalBroadcastManager.getInstance(this).sendBroadcast(broadCastIntent)
                e.printStackTrace()
            } catch (e: JsonProcessingException) {
                val broadCastIntent = Intent(BROADCAST_ACTIVITY_PERFORMANCE_WIDGET_DOWNLOAD_FAILURE_ACTION)
                broadCastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                LocalBroadcastManager.getInstance(this).sendBroadcast(broadCastIntent)
                e.printStackTrace()
            }
        }
    }

    /**
     * Builds one row per result, with each bar given as a percent of maxAmount. Page 0 takes the
     * scale from its own invoice amounts. A later page takes it from the first stored entry for
     * the same widget ID. Example on page 0 with amounts 0.4 and 200: the scale is 201; 0.4 gives
     * 0.199, which is raised to 1, and 200 gives 99.5, which becomes 99.
     */
    private fun getHorizontalGraphModel(results: Array<DashboardPerformanceModel>?, pageNumber: Int, widget: Widget?): ArrayList<HorizontalGraphModel> {
        val models = ArrayList<HorizontalGraphModel>()
        // With no results, the method returns an empty list and leaves maxAmount as the last call
        // set it.
        if (results == null) return models
        if (pageNumber != 0) {
            val persistedData = DashBoardPersistenceManager.dataHolder
            val filteredList =
                persistedData.filter { it.widget_ID == widget?.dashboardWidget_ID } as ArrayList<DashboardPersistedDataModel>
            if (filteredList.isNotEmpty()) {
                // Only the first stored entry whose widget_ID matches is used as the source of the
                // scale.
                val lastData = filteredList[0]
                val arrayListModels = lastData?.widgetData
                // If nothing is stored for the widget or its data is not an ArrayList, maxAmount
                // is not reset, and this page reuses the scale left by the previous call.
                if (arrayListModels is ArrayList<*>) {
                    maxAmount = 0.0
                    for (model in arrayListModels as ArrayList<HorizontalGraphModel>) {
                        val doubleValue = model.value3!!.toDouble()
                        if (model.value3!!.toDouble() > maxAmount!!) {
                            maxAmount = model.value3!!.toDouble()
                        }
                    }
                    // This is the same +1 margin used for page 0, applied to the stored rows'
                    // largest amount.
                    maxAmount = maxAmount!! + 1
                }
            }
        } else {
            maxAmount = 0.0
            for (model in results) {
                val doubleValue = model.invoiceAmount!!
                if (model.invoiceAmount!! > maxAmount!!) {
                    maxAmount = model.invoiceAmount!!
                }
            }
            // Adding 1 keeps the scale above every amount, so no bar reaches 100. Amounts 50 and
            // 200 give 201; 200 / 201 * 100 = 99.5, shown as 99.
            maxAmount = maxAmount!! + 1
        }

        for (model in results) {
            var prog = (model.invoiceAmount!! / maxAmount!!) * 100
            // A positive amount too small to reach 1 percent is raised to 1, so its bar stays
            // visible; zero stays at 0, and toInt then drops the fraction.
            if (prog > 0 && prog < 1) {
                prog = 1.0
            }
            // Each row uses the blue pie drawable, the entity ID as its label, the amount
            // formatted for the locale with no decimal places, the raw amount text and the
            // whole-number percent.
            models.add(
                HorizontalGraphModel(
                    R.drawable.progress_pie_blue, null, null, null, null,
                    "Activity",
                    model.entityID,
                    null,
                    "Invoiced Services",
                    CurrencyUtils.formatCurrencyBasedOnLocale(
                        model.invoiceAmount.toString(),
                        applicationContext,
                        true,
                        false,
                        null,
                        Enums.GlobalSettingDecimalPlaces.None,
                        true
                    ),
                    "${model.invoiceAmount}",
                    prog.toInt(), null, null
                )
            )
        }
        return models
    }

    /**
     * Loads the widget's saved dashboard filters and builds one filter JSON with the page size and
     * number. It uses that JSON for a total request and then for the page request. The method
     * needs a current account with an employee ID; without one, it returns null and sends nothing.
     */
    private fun handleActionGetPage(pageSize: Int, pageNumber: Int, widget: Widget?): Array<DashboardPerformanceModel>? {
        val localAccountAccessor = LocalAccountAccessor(applicationContext)
        var dashboardFilters = ArrayList<FilterItem>()
        val savedFilters = DashBoardFilterPref.getDashboardSavedWidgetFilter(applicationContext, widget?.dashboardWidget_ID)
        // With no saved filters, the request still goes out with an empty filter list.
        if (savedFilters != null && savedFilters.size > 0) {
            dashboardFilters = FilterUtils.getFilterItemsForFilterTobeApplied(savedFilters, false, true)
        }

        if (localAccountAccessor.currentAccount != null) {
            if (localAccountAccessor.currentAccount?.empId != null) {
                val filterJson = CoreSyncFilterUtil.buildFilterForDashboardWidget(widget, dashboardFilters, pageSize, pageNumber)

                // The total request runs before the page request with the same filter; this method
                // does not use its result.
                getDashboardWidgetTotal(
                    "/api//Dashboard/ActivityPerformanceWidgetTotal/",
                    filterJson,
                    Enums.DashBoardWidgetName.ActivityPerformanceBarChart,
                    applicationContext
                )

                // The URL is the core base URL, then /api/, then the widget's own API path, and
                // the response is read as an array of performance models.
                val page = CoreNetworkUtils().post(
                    AuthenticationUtils.getCoreBaseUrl(applicationContext, false) +
                            "/api/" + "${widget?.widgetApi}",
                    applicationContext, filterJson, Array<DashboardPerformanceModel>::class.java, "POST", false, false, null
                )
                // An empty array is returned as null, so callers cannot tell it apart from no
                // account.
                if (page != null && (page as Array<DashboardPerformanceModel>).isNotEmpty()) {
                    return page
                }
            }
        }
        return null
    }

    companion object {
        /**
         * This action is set on each intent, but onHandleIntent does not check it; every intent
         * that reaches the service is handled as a page request.
         */
        private const val ACTION_GET_PAGE = "com.jalvovex.core.poseidon.sync.pagedsync.action.GET_PAGE"
        /**
         * Lives in the companion object, so it carries over between intents and pages; this class
         * sets it afresh, from 0, for each page it scales.
         */
        var maxAmount: Double? = 0.0

        private const val PAGE_NUMBER = "com.jalvovex.core.poseidon.sync.pagedsync.extra.page_number"

        private const val PAGE_SIZE = "com.jalvovex.core.poseidon.sync.pagedsync.extra.page_size"
        /**
         * Receivers register for these three actions. Started is sent only when progress is asked
         * for. Success carries the rows and page number, and failure carries the error message.
         */
        const val BROADCAST_ACTIVITY_PERFORMANCE_WIDGET_DOWNLOAD_STARTED_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_ACTIVITY_PERFORMANCE_WIDGET_DOWNLOAD_STARTED_ACTION"
        const val BROADCAST_ACTIVITY_PERFORMANCE_WIDGET_DOWNLOAD_SUCCESS_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_ACTIVITY_PERFORMANCE_WIDGET_DOWNLOAD_SUCCESS_ACTION"
        const val BROADCAST_ACTIVITY_PERFORMANCE_WIDGET_DOWNLOAD_FAILURE_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_ACTIVITY_PERFORMANCE_WIDGET_DOWNLOAD_FAILURE_ACTION"

        /**
         * This is the entry point for callers. The widget goes in as a parcelable extra, and
         * showProgress decides whether the started broadcast goes out before the download.
         */
        fun startActionGetPage(context: Context, pageSize: Int, pageNumber: Int, widget: Widget, showProgress: Boolean?) {
            val intent = Intent(context, DashboardActivityPerformanceWidgetPageSyncIntentService::class.java)
            intent.action = ACTION_GET_PAGE
            intent.putExtra(PAGE_NUMBER, pageNumber)
            intent.putExtra(PAGE_SIZE, pageSize)
            intent.putExtra("com.jalvovex.core.ui.key_model", widget)
            intent.putExtra("com.jalvovex.core.ui.KEY_PROGRESS", showProgress)
            context.startService(intent)
        }
    }
}
