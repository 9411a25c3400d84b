/*
 * Fetches one page of account balances for a dashboard widget from the server and turns each
 * record into a horizontal graph row, then reports the outcome by local broadcast. A caller queues
 * the work with startActionGetPage, which packs page number, page size, widget and a progress flag
 * into an Intent. onHandleIntent reads them back on the service's worker thread, may announce a
 * start, calls handleActionGetPage for the raw records and getHorizontalGraphModel for the rows,
 * then sends a success broadcast. Each exception type listed in its catch chain becomes a failure
 * broadcast carrying the exception's localized message.
 */
package com.jalvovex.core.ui.dashboard.piechartwidget.services

import android.app.IntentService
import android.content.Context
import android.content.Intent
import android.media.DeniedByServerException
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.jalvovex.core.R
import com.jalvovex.core.global.CurrencyUtils
import com.jalvovex.core.global.LocalAccountAccessor
import com.jalvovex.core.model.dashboard.DashboardAccountsBalanceModel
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
import com.jalvovex.core.ui.filter.utils.FilterUtils
import com.fasterxml.jackson.core.JsonProcessingException

/**
 * As an IntentService, queued intents are handled one after another on a single background thread,
 * so onHandleIntent may block on the network call.
 */
@Suppress("NAME_SHADOWING")
class DashboardAccountsBalanceWidgetPageSyncIntentService : IntentService("DashboardAccountsBalanceWidgetPageSyncIntentService") {

    /**
     * Receivers register for the three public actions below through LocalBroadcastManager, so only
     * this app's components see them.
     */
    companion object {

        /**
         * The success broadcast carries the row list under KEY_MODELS and the requested page
         * number under KEY_PAGE_NUMBER, which lets a receiver tell pages apart.
         */
        const val BROADCAST_ACCOUNTS_BALANCE_WIDGET_DOWNLOAD_SUCCESS_ACTION =
            "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_ACCOUNTS_BALANCE_WIDGET_DOWNLOAD_SUCCESS_ACTION"
        /**
         * Sent only when the caller supplied the progress extra and it reads as true.
         */
        const val BROADCAST_ACCOUNTS_BALANCE_WIDGET_DOWNLOAD_STARTED_ACTION =
            "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_ACCOUNTS_BALANCE_WIDGET_DOWNLOAD_STARTED_ACTION"
        /**
         * The failure broadcast carries only the exception's localized message, under
         * KEY_REULT_MESSAGE.
         */
        const val BROADCAST_ACCOUNTS_BALANCE_WIDGET_DOWNLOAD_FAILURE_ACTION =
            "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_ACCOUNTS_BALANCE_WIDGET_DOWNLOAD_FAILURE_ACTION"

        /**
         * Set on every intent built by startActionGetPage; onHandleIntent does not check it.
         */
        private const val ACTION_GET_PAGE =
            "com.jalvovex.core.poseidon.sync.pagedsync.action.GET_PAGE"

        /**
         * Extra keys for paging; when they are absent, onHandleIntent falls back to page 0 and a
         * size of 25.
         */
        private const val PAGE_NUMBER = "com.jalvovex.core.poseidon.sync.pagedsync.extra.page_number"
        private const val PAGE_SIZE = "com.jalvovex.core.poseidon.sync.pagedsync.extra.page_size"
        var maxAmount: Double?= 0.0
        /**
         * Builds the explicit intent and hands it to startService; the request is queued and runs
         * later, so results arrive only through the broadcasts above.
         */
        fun startActionGetPage(
                context: Context, pageSize: Int, pageNumber: Int, widget: Widget,
                showProgress: Boolean?) {
            val intent = Intent(context, DashboardAccountsBalanceWidgetPageSyncIntentService::class.java)
            intent.action = ACTION_GET_PAGE
            intent.putExtra(PAGE_NUMBER, pageNumber)
            intent.putExtra(PAGE_SIZE, pageSize)
            intent.putExtra("com.jalvovex.core.ui.key_model", widget)
            intent.putExtra("com.jalvovex.core.ui.KEY_PROGRESS", showProgress)
            context.startService(intent)
        }
    }

    override fun onHandleIntent(intent: Intent?) {

        // A null intent is ignored and sends no broadcast at all.
        if (intent != null) {
            val pageNumber = intent.getIntExtra(PAGE_NUMBER, 0)
            val pageSize = intent.getIntExtra(PAGE_SIZE, 25)
            // The widget may be null; handleActionGetPage reads its ID and API path through safe
            // calls.
            val widget=intent.getParcelableExtra<Widget>("com.jalvovex.core.ui.key_model")

            try {
                // The started broadcast needs both checks: the extra must be present and its value
                // true.
                if (intent.hasExtra("com.jalvovex.core.ui.KEY_PROGRESS")) {
                    if (intent.getBooleanExtra("com.jalvovex.core.ui.KEY_PROGRESS", true)) {
                        val downloadStarted = Intent(BROADCAST_ACCOUNTS_BALANCE_WIDGET_DOWNLOAD_STARTED_ACTION)
                        LocalBroadcastManager.getInstance(this).sendBroadcast(downloadStarted)
                    }
                }


                // A null result, for no signed-in account or an empty reply, still ends in a
                // success broadcast, with an empty list.
                val data = handleActionGetPage(pageSize, pageNumber, widget)
                val broadcast = Intent()
                broadcast.action = BROADCAST_ACCOUNTS_BALANCE_WIDGET_DOWNLOAD_SUCCESS_ACTION
                broadcast.putExtra("com.jalvovex.core.ui.KEY_MODELS", getHorizontalGraphModel(data, pageNumber, widget))
                broadcast.putExtra("com.jalvovex.core.ui.KEY_PAGE_NUMBER", pageNumber)
                LocalBroadcastManager.getInstance(this).sendBroadcast(broadcast)


            } catch (e: NotFound404Exception) {
                // Every caught type below follows the same path: failure broadcast with the
                // message, then a stack trace. Exceptions not named in this chain are not caught
                // here and leave onHandleIntent.
                val broadcast = Intent(BROADCAST_ACCOUNTS_BALANCE_WIDGET_DOWNLOAD_FAILURE_ACTION)
                broadcast.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                LocalBroadcastManager.getInstance(this).sendBroadcast(broadcast)
                e.printStackTrace()
            } catch (e: TimeoutException) {
                val broadcast = Intent(BROADCAST_ACCOUNTS_BALANCE_WIDGET_DOWNLOAD_FAILURE_ACTION)
                broadcast.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                LocalBroadcastManager.getInstance(this).sendBroadcast(broadcast)
                e.printStackTrace()
            } catch (e: ServerException) {
                val broadcast = Intent(BROADCAST_ACCOUNTS_BALANCE_WIDGET_DOWNLOAD_FAILURE_ACTION)
                broadcast.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                LocalBroadcastManager.getInstance(this).sendBroadcast(broadcast)
                e.printStackTrace()
                e.printStackTrace()
            } catch (e: IOGeneralException) {
                val broadcast = Intent(BROADCAST_ACCOUNTS_BALANCE_WIDGET_DOWNLOAD_FAILURE_ACTION)
                broadcast.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                LocalBroadcastManager.getInstance(this).sendBroadcast(broadcast)
                e.printStackTrace()
            } catch (e: UnauthorizedException) {
                val broadcast = Intent(BROADCAST_ACCOUNTS_BALANCE_WIDGET_DOWNLOAD_FAILURE_ACTION)
                broadcast.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                LocalBroadcastManager.getInstance(this).sendBroadcast(broadcast)
                e.printStackTrace()
            } catch (e: DeniedByServerException) {
                val broadcast = Intent(BROADCAST_ACCOUNTS_BALANCE_WIDGET_DOWNLOAD_FAILURE_ACTION)
                broadcast.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                LocalBroadcastManager.getInstance(this).sendBroadcast(broadcast)
                e.printStackTrace()
            } catch (e: ExpectationFailedException) {
                val broadcast = Intent(BROADCAST_ACCOUNTS_BALANCE_WIDGET_DOWNLOAD_FAILURE_ACTION)
                broadcast.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                LocalBroadcastManager.getInstance(this).sendBroadcast(broadcast)
                e.printStackTrace()
            } catch (e: JsonProcessingException) {
                val broadcast = Intent(BROADCAST_ACCOUNTS_BALANCE_WIDGET_DOWNLOAD_FAILURE_ACTION)
                broadcast.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                LocalBroadcastManager.getInstance(this).sendBroadcast(broadcast)
                e.printStackTrace()
            }
        }
    }

    /**
     * Maps records to rows one to one and keeps their order; null data gives an empty list, so the
     * receiver always gets a list.
     */
    private fun getHorizontalGraphModel(data: Array<DashboardAccountsBalanceModel>?,
                                        pageNumber: Int, widget: Widget?): ArrayList<HorizontalGraphModel> {
        val horizontalGraphModelArray = ArrayList<HorizontalGraphModel>()
        if (data == null) {
            return horizontalGraphModelArray
        }
        for (widgetData in data) {
            run {
                val progress = widgetData.reconciledBalance ?: 0.0
                val totalBalance = widgetData.balance ?: 0.0
                val progressIcon = R.drawable.progress_pie_blue
                val accountName = widgetData.accountName
                // With no reconciled balance the shown value is "N/A" and the raw amount is "0.0".
                // A value of 2500.0 is passed to CurrencyUtils.minifyLargeNumbers as "2500.0" for
                // display, and the raw amount stays "2500.0".
                val peiceA = if (widgetData.reconciledBalance != null) CurrencyUtils.minifyLargeNumbers(widgetData.reconciledBalance!!.toString(), applicationContext, true) else "N/A"
                val peiceARawAmount = if (widgetData.reconciledBalance != null) widgetData.reconciledBalance?.toString() else "0.0"
                val labelA = "RECONCILED  Bal"
                // A missing balance falls back to 0.0 before formatting, so the shown total is
                // never "N/A".
                val totalBalanceString = CurrencyUtils.minifyLargeNumbers(totalBalance.toString(), applicationContext, true)
                val totalBalanceRawAmount = widgetData.balance.toString()
                val labelB = "BALANCE"
                // Every row uses the same blue pie icon and the "Account" type, with the
                // reconciled balance as the first labelled amount and the total balance as the
                // second; each amount appears both formatted and raw.
                horizontalGraphModelArray.add(HorizontalGraphModel(progressIcon,null,"Account", accountName,
                        null, labelA, peiceA, peiceARawAmount,labelB,
                         totalBalanceString, totalBalanceRawAmount,1,null,null))
            }
        }
        return horizontalGraphModelArray
    }

    /**
     * Gathers the widget's saved filters, checks for a current account, then POSTs one page
     * request and returns the records. Any of the declared exceptions raised by the network call
     * propagate to onHandleIntent.
     */
    @Throws(TimeoutException::class, ExpectationFailedException::class, DeniedByServerException::class, ServerException::class, IOGeneralException::class, NotFound404Exception::class, UnauthorizedException::class, JsonProcessingException::class)
    private fun handleActionGetPage(pageSize: Int, pageNumber: Int, widget: Widget?): Array<DashboardAccountsBalanceModel>? {
        val localAccountAccessor = LocalAccountAccessor(applicationContext)
        val _filterSaveModels = DashBoardFilterPref.getDashboardSavedWidgetFilter(applicationContext,widget?.dashboardWidget_ID)
        // Saved widget filters are applied when present, otherwise no filter items are sent
        val filterList = if (_filterSaveModels != null && _filterSaveModels.size >0) {
            FilterUtils.getFilterItemsForFilterTobeApplied(_filterSaveModels,false,true)
        } else {
            ArrayList()
        }
        // Returns before any network call when there is no current account or it has no empId.
        if (localAccountAccessor.currentAccount == null || localAccountAccessor.currentAccount?.empId == null) {
            return null
        }
        val networkUtils = CoreNetworkUtils()
        // Widget, filter items, page size and page number all go into the request body, so paging
        // is done by the server.
        val filter= CoreSyncFilterUtil.buildFilterForDashboardWidget(widget,filterList,pageSize,pageNumber)
        // The endpoint is the core base URL plus /api/ and the widget's own widgetApi path, so
        // different widgets share this service but reach different endpoints.
        val response = networkUtils.post(
                "${AuthenticationUtils.getCoreBaseUrl(applicationContext, false)}/api/${widget?.widgetApi}",
                applicationContext,filter,
                Array<DashboardAccountsBalanceModel>::class.java, "POST", false, false, null)
        // A null reply and an empty array both end in null, so the caller cannot tell them apart;
        // both yield an empty row list.
        if (response != null) {
            @Suppress("UNCHECKED_CAST")
            val models = response as Array<DashboardAccountsBalanceModel>
            if (models.isNotEmpty()) {
                return models
            }
        }
        return null
    }

}
