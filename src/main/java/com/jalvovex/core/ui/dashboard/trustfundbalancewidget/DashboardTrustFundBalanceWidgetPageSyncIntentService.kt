/*
 * Fetches one page of trust fund balance rows for a dashboard widget and reports the result
 * through local broadcasts. Callers go through startActionGetPage in the companion, which packs
 * the page number, page size, Widget and progress flag under the same keys that onHandleIntent
 * reads back. onHandleIntent may first announce a start, then calls handleActionGetPage. That
 * method loads saved filters, builds the filter JSON, requests the widget total and POSTs for the
 * page. onHandleIntent then sends a success broadcast, or a failure broadcast for each exception
 * type it catches.
 */
package com.jalvovex.core.ui.dashboard.trustfundbalancewidget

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

import java.io.Serializable
import java.util.ArrayList
import com.jalvovex.core.model.apifilter.FilterItem

/**
 * IntentService queues intents and handles them one at a time on a single worker thread, so pages
 * requested together are fetched in request order, off the main thread.
 */
class DashboardTrustFundBalanceWidgetPageSyncIntentService : IntentService("DashboardTrustFundBalanceWidgetPageSyncIntentService") {
    override fun onHandleIntent(intent: Intent?) {
        if (intent != null) {
            // Missing extras fall back to page 0 and 25 rows; e.g. an intent carrying only
            // PAGE_NUMBER = 3 requests page 3 with a page size of 25.
            val page: Int = intent.getIntExtra(PAGE_NUMBER, 0)
            val pageSize: Int = intent.getIntExtra(PAGE_SIZE, 25)
            val widget: Widget? = intent.getParcelableExtra("com.jalvovex.core.ui.key_model") as Widget?
            val submodel=widget?.widgetID
            // Only the trust fund balance widget is served; an intent for any other widget ID is
            // dropped without any broadcast, so listeners get neither success nor failure.
            if (submodel == com.jalvovex.core.global.Enums.DashBoardWidgetName.getCode(Enums.DashBoardWidgetName.TrustFundBalances)) {
                try {
                    // getBooleanExtra defaults to true here, so the hasExtra check is what stops
                    // an intent built without the flag from triggering the start broadcast.
                    if (intent.hasExtra("com.jalvovex.core.ui.KEY_PROGRESS") && intent.getBooleanExtra(
                            "com.jalvovex.core.ui.KEY_PROGRESS",
                            true
                        )
                    ) {
                        val broadcastBegin: Intent =
                            Intent(BROADCAST_TRUSTFUND_BALANCE_WIDGET_DOWNLOAD_STARTED_ACTION)
                        LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastBegin)
                    }

                    // Returns null when there is no usable account or the network call yields
                    // nothing; a thrown exception skips the success broadcast and lands in one of
                    // the catches below.
                    val trustFundBalanceModels: Array<TrustFundBalanceModel>? =
                        handleActionGetPage(pageSize, page, widget)

                    // Success is broadcast even when the fetch returned null; receivers then get
                    // neither KEY_MODELS nor KEY_PAGE_NUMBER and must treat their absence as no
                    // data.
                    val broadcastEnd =
                        Intent(BROADCAST_TRUSTFUND_BALANCE_WIDGET_DOWNLOAD_SUCCESS_ACTION)

                    if (trustFundBalanceModels != null) {
                        // The array is copied into an ArrayList so it can travel in the intent
                        // through the Serializable overload of putExtra.
                        broadcastEnd.putExtra(
                            "com.jalvovex.core.ui.KEY_MODELS",
                            ArrayList<TrustFundBalanceModel>(listOf(*trustFundBalanceModels))
                        )
                        broadcastEnd.putExtra("com.jalvovex.core.ui.KEY_PAGE_NUMBER", page)
                    }

                    LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastEnd)
                } catch (e: NotFound404Exception) {
                    val broadcastfail: Intent =
                        Intent(BROADCAST_TRUSTFUND_BALANCE_WIDGET_LIST_DOWNLOAD_FAILURE_ACTION)
                    broadcastfail.putExtra(
                        "com.jalvovex.core.ui.KEY_REULT_MESSAGE",
                        e.localizedMessage
                    )
                    LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastfail)
                    e.printStackTrace()
                } catch (e: TimeoutException) {
                    val broadcastfail: Intent =
                        Intent(BROADCAST_TRUSTFUND_BALANCE_WIDGET_LIST_DOWNLOAD_FAILURE_ACTION)
                    broadcastfail.putExtra(
                        "com.jalvovex.core.ui.KEY_REULT_MESSAGE",
                        e.localizedMessage
                    )
                    LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastfail)
                    e.printStackTrace()
                } catch (e: ServerException) {
                    val broadcastfail: Intent =
                        Intent(BROADCAST_TRUSTFUND_BALANCE_WIDGET_LIST_DOWNLOAD_FAILURE_ACTION)
                    broadcastfail.putExtra(
                        "com.jalvovex.core.ui.KEY_REULT_MESSAGE",
                        e.localizedMessage
                    )
                    LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastfail)
                    e.printStackTrace()

                    e.printStackTrace()
                } catch (e: IOGeneralException) {
                    val broadcastfail: Intent =
                        Intent(BROADCAST_TRUSTFUND_BALANCE_WIDGET_LIST_DOWNLOAD_FAILURE_ACTION)
                    broadcastfail.putExtra(
                        "com.jalvovex.core.ui.KEY_REULT_MESSAGE",
                        e.localizedMessage
                    )
                    LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastfail)
                    e.printStackTrace()
                } catch (e: UnauthorizedException) {
                    val broadcastfail: Intent =
                        Intent(BROADCAST_TRUSTFUND_BALANCE_WIDGET_LIST_DOWNLOAD_FAILURE_ACTION)
                    broadcastfail.putExtra(
                        "com.jalvovex.core.ui.KEY_REULT_MESSAGE",
                        e.localizedMessage
                    )
                    LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastfail)
                    e.printStackTrace()
                } catch (e: DeniedByServerException) {
                    val broadcastfail: Intent =
                        Intent(BROADCAST_TRUSTFUND_BALANCE_WIDGET_LIST_DOWNLOAD_FAILURE_ACTION)
                    broadcastfail.putExtra(
                        "com.jalvovex.core.ui.KEY_REULT_MESSAGE",
                        e.localizedMessage
                    )
                    LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastfail)
                    e.printStackTrace()
                } catch (e: ExpectationFailedException) {
                    val broadcastfail: Intent =
                        Intent(BROADCAST_TRUSTFUND_BALANCE_WIDGET_LIST_DOWNLOAD_FAILURE_ACTION)
                    broadcastfail.putExtra(
                        "com.jalvovex.core.ui.KEY_REULT_MESSAGE",
                        e.localizedMessage
                    )
                    LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastfail)
                    e.printStackTrace()
                } catch (e: JsonProcessingException) {
                    val broadcastfail: Intent =
                        Intent(BROADCAST_TRUSTFUND_BALANCE_WIDGET_LIST_DOWNLOAD_FAILURE_ACTION)
                    broadcastfail.putExtra(
                        "com.jalvovex.core.ui.KEY_REULT_MESSAGE",
                        e.localizedMessage
                    )
                    LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastfail)
                    e.printStackTrace()
                }
            }

        }
    }

    /**
     * Returns the page of models, or null when there is no current account with an empId or the
     * network call returns null. Nothing here catches exceptions, so failures from the helpers
     * propagate to onHandleIntent.
     */
    private fun handleActionGetPage(
        pageSize: Int,
        pageNumber: Int,
        widget: Widget?
    ): Array<TrustFundBalanceModel>? {
        val localAccountAccessor: LocalAccountAccessor = LocalAccountAccessor(applicationContext)
        var filterSaveModels = ArrayList<FilterItem>()
        // Saved filters are keyed by the widget's dashboardWidget_ID; when none are saved, whether
        // null or empty, the request goes out with an empty filter list.
        val savedFilterModels =
            DashBoardFilterPref.getDashboardSavedWidgetFilter(applicationContext, widget?.dashboardWidget_ID)
        if (savedFilterModels != null && savedFilterModels.size > 0)
            filterSaveModels =
                FilterUtils.getFilterItemsForFilterTobeApplied(savedFilterModels, false, true)
        // Without a current account that has an empId, no request is made and null is returned,
        // which onHandleIntent turns into a success broadcast without models.
        if (localAccountAccessor.currentAccount != null && localAccountAccessor.currentAccount?.empId != null) {
            // The same filter JSON, paging included, is sent to both the total endpoint and the
            // page endpoint.
            val filterJson: String =
                CoreSyncFilterUtil.buildFilterForDashboardWidget(
                    widget,
                    filterSaveModels,
                    pageSize,
                    pageNumber
                )
            // The widget total is requested before the page itself; its result isn't read in this
            // method.
            getDashboardWidgetTotal("/api//Dashboard/TrustFundBalanceWidgetTotal/",filterJson,Enums.DashBoardWidgetName.TrustFundBalances,applicationContext)
            // The page endpoint comes from the widget's widgetApi, unlike the fixed total endpoint
            // above.
            var url: String = AuthenticationUtils.getCoreBaseUrl(
                applicationContext,
                false
            ) + "/api/"+widget?.widgetApi

            val networkUtils: CoreNetworkUtils = CoreNetworkUtils()
            // The response is requested as Array<TrustFundBalanceModel>, which is the type the
            // cast below relies on.
            val response = networkUtils.post(
                url,
                applicationContext,
                filterJson,
                Array<TrustFundBalanceModel>::class.java,
                "POST",
                false,
                false,
                null
            )
            if (response != null) {
                return response as Array<TrustFundBalanceModel>
            }
        }
        return null
    }

    companion object {
        private const val ACTION_GET_PAGE: String =
            "com.jalvovex.core.poseidon.sync.pagedsync.action.GET_PAGE"
        private const val PAGE_NUMBER: String = "com.jalvovex.core.poseidon.sync.pagedsync.extra.page_number"
        private const val PAGE_SIZE: String = "com.jalvovex.core.poseidon.sync.pagedsync.extra.page_size"
        /**
         * These broadcast actions are public so receivers can register for them; they travel only
         * through LocalBroadcastManager, inside this app's process.
         */
        const val BROADCAST_TRUSTFUND_BALANCE_WIDGET_DOWNLOAD_STARTED_ACTION: String =
            "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_TRUSTFUND_BALANCE_WIDGET_DOWNLOAD_STARTED_ACTION"
        const val BROADCAST_TRUSTFUND_BALANCE_WIDGET_DOWNLOAD_SUCCESS_ACTION: String =
            "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_TRUSTFUND_BALANCE_WIDGET_DOWNLOAD_SUCCESS_ACTION"
        const val BROADCAST_TRUSTFUND_BALANCE_WIDGET_LIST_DOWNLOAD_FAILURE_ACTION: String =
            "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_TRUSTFUND_BALANCE_WIDGET_LIST_DOWNLOAD_FAILURE_ACTION"
        /**
         * Queues a page request for this service; the extra keys written here must stay in step
         * with the ones onHandleIntent reads.
         */
        fun startActionGetPage(
            context: Context,
            pageSize: Int,
            pageNumber: Int,
            widget: Widget,
            showProgress: Boolean?
        ) {
            val intent: Intent =
                Intent(
                    context,
                    DashboardTrustFundBalanceWidgetPageSyncIntentService::class.java
                )
            intent.setAction(ACTION_GET_PAGE)
            intent.putExtra(PAGE_NUMBER, pageNumber)
            intent.putExtra(PAGE_SIZE, pageSize)
            intent.putExtra("com.jalvovex.core.ui.key_model", widget)
            // A Boolean? can't select the putExtra(String, Boolean) overload, so the cast routes
            // it through the Serializable overload; a null flag still adds the key, so hasExtra in
            // onHandleIntent is true.
            intent.putExtra("com.jalvovex.core.ui.KEY_PROGRESS", showProgress as Serializable?)
            context.startService(intent)
        }
    }
}
