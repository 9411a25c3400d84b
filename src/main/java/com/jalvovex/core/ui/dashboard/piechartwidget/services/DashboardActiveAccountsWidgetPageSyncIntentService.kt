/*
 * Fetches one page of active-account figures for a dashboard widget on the IntentService worker
 * thread and reports the outcome through local broadcasts. Callers go through startActionGetPage,
 * which packs page number, page size, widget and a progress flag into an intent. onHandleIntent
 * reads these back, may announce the start, then calls handleActionGetPage to post the widget's
 * saved filters to the server. getHorizontalGraphModel turns the returned accounts into display
 * rows, which go out on a success broadcast. Each exception type caught there becomes a failure
 * broadcast, and the extra keys written at start must match the keys read here.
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
import com.jalvovex.core.global.LocalAccountAccessor
import com.jalvovex.core.model.dashboard.DashboardActiveAccountsModel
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
import com.jalvovex.core.ui.filter.add.FilterSaveModel
import com.jalvovex.core.ui.filter.utils.FilterUtils
import com.fasterxml.jackson.core.JsonProcessingException
import java.io.Serializable
import com.jalvovex.core.model.apifilter.FilterItem

/**
 * An [IntentService] subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
class DashboardActiveAccountsWidgetPageSyncIntentService :
    IntentService("DashboardActiveAccountsWidgetPageSyncIntentService") {
    /**
     * Intents are handled one at a time on the worker thread, so several queued page requests run
     * in order. A null intent is ignored and sends no broadcast at all.
     */
    override fun onHandleIntent(intent: Intent?) {
        if (intent != null) {
            // Missing extras fall back to page 0 and a page size of 25.
            val page = intent.getIntExtra(PAGE_NUMBER, 0)
            val pageSize = intent.getIntExtra(PAGE_SIZE, 25)
            // The widget may be null here; it is passed on as is, and handleActionGetPage reads
            // its ID and API name through safe calls.
            val widget = intent.getParcelableExtra<Widget>("com.jalvovex.core.ui.key_model")
            try {
                // The started broadcast goes out only when the progress extra is present and reads
                // as true. An explicit false skips it while the fetch still runs, which lets the
                // caller refresh without a loading indicator.
                if (intent.hasExtra("com.jalvovex.core.ui.KEY_PROGRESS") && intent.getBooleanExtra(
                        "com.jalvovex.core.ui.KEY_PROGRESS",
                        true
                    )
                ) {
                    var salesIntent: Intent
                    salesIntent =
                        Intent(BROADCAST_ACTIVE_ACCOUNTS_WIDGET_DOWNLOAD_STARTED_ACTION)
                    LocalBroadcastManager.getInstance(this).sendBroadcast(salesIntent)
                }
                // A null result is not treated as a failure. When there is no current account, or
                // the server returns nothing, getHorizontalGraphModel yields an empty list, and a
                // success broadcast is still sent with zero rows.
                val models = handleActionGetPage(pageSize, page, widget)
                val downloadedIntent = Intent()
                downloadedIntent.action =
                    BROADCAST_ACTIVE_ACCOUNTS_WIDGET_DOWNLOAD_SUCCESS_ACTION
                // The rows travel as one Serializable ArrayList under the models key, so receivers
                // must read it with the same key and cast it back to a list of
                // HorizontalGraphModel.
                downloadedIntent.putExtra(
                    "com.jalvovex.core.ui.KEY_MODELS",
                    getHorizontalGraphModel(models, page, widget) as Serializable
                )
                // The page number is echoed back so a receiver can tell which page these rows
                // belong to, for example to append page 2 after page 1.
                downloadedIntent.putExtra("com.jalvovex.core.ui.KEY_PAGE_NUMBER", page)
                // Exceptions other than the types caught below leave onHandleIntent without
                // sending any broadcast.
                LocalBroadcastManager.getInstance(this).sendBroadcast(downloadedIntent)
            } catch (e: NotFound404Exception) {
                // Every caught exception type below builds the same failure broadcast. The message
                // comes from localizedMessage and may be null, and it is stored under the key
                // spelled KEY_REULT_MESSAGE, which receivers must match exactly.
                val downloadFailure =
                    Intent(
                        BROADCAST_ACTIVE_ACCOUNTS_WIDGET_DOWNLOAD_FAILURE_ACTION
                    )
                downloadFailure.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                LocalBroadcastManager.getInstance(this)
                    .sendBroadcast(downloadFailure)
                e.printStackTrace()
            } catch (e: TimeoutException) {
                val downloadFailure =
                    Intent(
                        BROADCAST_ACTIVE_ACCOUNTS_WIDGET_DOWNLOAD_FAILURE_ACTION
                    )
                downloadFailure.putExtra(
                    "com.jalvovex.core.ui.KEY_REULT_MESSAGE",
                    e.localizedMessage
                )
                LocalBroadcastManager.getInstance(this)
                    .sendBroadcast(downloadFailure)
                e.printStackTrace()
            } catch (e: ServerException) {
                val downloadFailure =
                    Intent(
                        BROADCAST_ACTIVE_ACCOUNTS_WIDGET_DOWNLOAD_FAILURE_ACTION
                    )
                downloadFailure.putExtra(
                    "com.jalvovex.core.ui.KEY_REULT_MESSAGE",
                    e.localizedMessage
                )
                LocalBroadcastManager.getInstance(this)
                    .sendBroadcast(downloadFailure)
                e.printStackTrace()
                e.printStackTrace()
            } catch (e: IOGeneralException) {
                val downloadFailure =
                    Intent(
                        BROADCAST_ACTIVE_ACCOUNTS_WIDGET_DOWNLOAD_FAILURE_ACTION
                    )
                downloadFailure.putExtra(
                    "com.jalvovex.core.ui.KEY_REULT_MESSAGE",
                    e.localizedMessage
                )
                LocalBroadcastManager.getInstance(this)
                    .sendBroadcast(downloadFailure)
                e.printStackTrace()
            } catch (e: UnauthorizedException) {
                val downloadFailure =
                    Intent(
                        BROADCAST_ACTIVE_ACCOUNTS_WIDGET_DOWNLOAD_FAILURE_ACTION
                    )
                downloadFailure.putExtra(
                    "com.jalvovex.core.ui.KEY_REULT_MESSAGE",
                    e.localizedMessage
                )
                LocalBroadcastManager.getInstance(this)
                    .sendBroadcast(downloadFailure)
                e.printStackTrace()
            } catch (e: DeniedByServerException) {
                val downloadFailure =
                    Intent(
                        BROADCAST_ACTIVE_ACCOUNTS_WIDGET_DOWNLOAD_FAILURE_ACTION
                    )
                downloadFailure.putExtra(
                    "com.jalvovex.core.ui.KEY_REULT_MESSAGE",
                    e.localizedMessage
                )
                LocalBroadcastManager.getInstance(this)
                    .sendBroadcast(downloadFailure)
                e.printStackTrace()
            } catch (e: ExpectationFailedException) {
                val downloadFailure =
                    Intent(
                        BROADCAST_ACTIVE_ACCOUNTS_WIDGET_DOWNLOAD_FAILURE_ACTION
                    )
                downloadFailure.putExtra(
                    "com.jalvovex.core.ui.KEY_REULT_MESSAGE",
                    e.localizedMessage
                )
                LocalBroadcastManager.getInstance(this)
                    .sendBroadcast(downloadFailure)
                e.printStackTrace()
            } catch (e: JsonProcessingException) {
                val downloadFailure =
                    Intent(
                        BROADCAST_ACTIVE_ACCOUNTS_WIDGET_DOWNLOAD_FAILURE_ACTION
                    )
                downloadFailure.putExtra(
                    "com.jalvovex.core.ui.KEY_REULT_MESSAGE",
                    e.localizedMessage
                )
                LocalBroadcastManager.getInstance(this)
                    .sendBroadcast(downloadFailure)
                e.printStackTrace()
            }
        }
    }

    /**
     * Builds one row per account, in the order the server returned them. The row uses a fixed blue
     * pie drawable, the label "Account" with the account name, and two value pairs labelled "THIS
     * MONTH" and "FYTD". Each pair holds a shortened string from CurrencyUtils.minifyLargeNumbers
     * and the unshortened string. A null thisMonth or yearToDate becomes "0" in both strings, so
     * an account with no year-to-date figure still gets a row showing zero.
     */
    private fun getHorizontalGraphModel(
        models: Array<DashboardActiveAccountsModel>?,
        page: Int,
        widget: Widget?
    ): ArrayList<HorizontalGraphModel> {
        val horizontalGraphModels = ArrayList<HorizontalGraphModel>()
        // A null array gives an empty list rather than null, so the caller can always put the
        // result into the broadcast.
        if (models == null) return horizontalGraphModels
        for (model in models) {
            horizontalGraphModels.add(
                HorizontalGraphModel(
                    R.drawable.progress_pie_blue,
                    null,
                    "Account",
                    model.accountName,
                    null,
                    "THIS MONTH",
                    CurrencyUtils.minifyLargeNumbers(
                        model.thisMonth?.toString() ?: "0",
                        applicationContext, true
                    ),
                    model.thisMonth?.toString() ?: "0",
                    "FYTD",
                    CurrencyUtils.minifyLargeNumbers(
                        model.yearToDate?.toString() ?: "0",
                        applicationContext, true
                    ),
                    model.yearToDate?.toString() ?: "0",
                    0,
                    null,
                    null
                )
            )
        }
        return horizontalGraphModels
    }

    /**
     * Returns the page of accounts, or null when there is no logged-in account with an employee ID
     * or when the server sends an empty or null array. In those cases no row is produced.
     */
    private fun handleActionGetPage(
        pageSize: Int,
        page: Int,
        widget: Widget?
    ): Array<DashboardActiveAccountsModel>? {
        val accessor = LocalAccountAccessor(applicationContext)
        // Starts as an empty list, so the request is built with no filters unless the widget has
        // saved ones.
        var savedFilters: ArrayList<FilterItem>? = ArrayList()
        // Saved filters are looked up by the widget's dashboard ID, and each widget keeps its own
        // filter selection.
        val array = DashBoardFilterPref.getDashboardSavedWidgetFilter(
            applicationContext,
            widget?.dashboardWidget_ID
        )
        if (array != null && array.size > 0) {
            // The saved selection is converted into the filter items the request builder expects;
            // the false and true flags are passed through to FilterUtils unchanged.
            savedFilters = FilterUtils.getFilterItemsForFilterTobeApplied(array, false, true)
        }
        // The network call is made only when a current account with a non-null empId exists;
        // otherwise the method returns null without contacting the server.
        if (accessor.currentAccount != null && accessor.currentAccount?.empId != null) {
            // The request body combines the widget, its filters and the paging values, so page 3
            // with size 25 asks the server for that slice of the filtered accounts.
            val filterSelectionRequestBody =
                CoreSyncFilterUtil.buildFilterForDashboardWidget(widget, savedFilters, pageSize, page)
            val coreNetworkUtils = CoreNetworkUtils()
            // The URL is the core base URL plus "/api/" plus the widget's own API name. For a
            // widget whose widgetApi is "activeAccounts", the request posts to base +
            // "/api/activeAccounts". The response is deserialized straight into an array of
            // DashboardActiveAccountsModel.
            val models =
                coreNetworkUtils.post(
                    AuthenticationUtils.getCoreBaseUrl(
                        applicationContext,
                        false
                    ) + "/api/" + widget?.widgetApi,
                    applicationContext,
                    filterSelectionRequestBody,
                    Array<DashboardActiveAccountsModel>::class.java,
                    "POST",
                    false,
                    false,
                    null
                ) as Array<DashboardActiveAccountsModel>?
            return if (models == null || models.size <= 0) {
                // An empty array is folded into null so that callers have a single "no data" case
                // to handle.
                null
            } else models
        }
        return null
    }

    companion object {
        /**
         * The three broadcast actions are public so that receivers can register for the started,
         * success and failure events.
         */
        const val BROADCAST_ACTIVE_ACCOUNTS_WIDGET_DOWNLOAD_STARTED_ACTION =
            "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_ACTIVE_ACCOUNTS_WIDGET_DOWNLOAD_STARTED_ACTION"
        const val BROADCAST_ACTIVE_ACCOUNTS_WIDGET_DOWNLOAD_SUCCESS_ACTION =
            "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_ACTIVE_ACCOUNTS_WIDGET_DOWNLOAD_SUCCESS_ACTION"
        const val BROADCAST_ACTIVE_ACCOUNTS_WIDGET_DOWNLOAD_FAILURE_ACTION =
            "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_ACTIVE_ACCOUNTS_WIDGET_DOWNLOAD_FAILURE_ACTION"
        /**
         * This action is set on outgoing intents, but onHandleIntent does not check it.
         */
        private const val ACTION_GET_PAGE = "com.jalvovex.core.poseidon.sync.pagedsync.action.GET_PAGE"
        private const val PAGE_NUMBER =
            "com.jalvovex.core.poseidon.sync.pagedsync.extra.page_number"
        private const val PAGE_SIZE = "com.jalvovex.core.poseidon.sync.pagedsync.extra.page_size"
        var maxAmount: Double? = 0.0
        /**
         * Queues a page fetch; results arrive only through the local broadcasts above, never as a
         * return value.
         */
        fun startActionGetPage(
            context: Context,
            pageSize: Int,
            pageNumber: Int,
            widget: Widget,
            showProgress: Boolean?
        ) {
            val intent = Intent(context, DashboardActiveAccountsWidgetPageSyncIntentService::class.java)
            intent.action = ACTION_GET_PAGE
            intent.putExtra(PAGE_NUMBER, pageNumber)
            intent.putExtra(PAGE_SIZE, pageSize)
            // The widget is stored as a Parcelable under the same key that onHandleIntent reads
            // with getParcelableExtra.
            intent.putExtra("com.jalvovex.core.ui.key_model", widget as Parcelable)
            // showProgress is stored as a nullable Serializable and read back in onHandleIntent
            // with getBooleanExtra. Passing false suppresses the started broadcast.
            intent.putExtra("com.jalvovex.core.ui.KEY_PROGRESS", showProgress as Serializable?)
            // Uses startService, so the request runs in this service's worker queue rather than on
            // the caller's thread.
            context.startService(intent)
        }
    }
}
