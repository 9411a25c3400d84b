/*
 * Fetches one page of retainer balance rows for a dashboard widget on the IntentService worker
 * thread and reports the outcome through local broadcasts. startActionGetPage packs the page
 * number, page size, widget and progress flag into an intent. onHandleIntent may announce a start,
 * then calls handleActionGetPage. That method reads the widget's saved filters, builds one filter
 * model, requests the widget total and posts to the widget's API for an array of
 * RetainerBalanceModel. The rows go out in a success broadcast. Each listed exception becomes a
 * failure broadcast carrying its message. IntentService handles queued intents one at a time.
 */
package com.jalvovex.core.ui.dashboard.retainerbalancewidget

import android.app.IntentService
import android.content.Context
import android.content.Intent
import android.media.DeniedByServerException

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.LocalAccountAccessor
import com.jalvovex.core.model.dashboard.RetainerBalanceModel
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

/**
 * An [IntentService] subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
class DashboardRetainerBalanceWidgetPageSyncIntentService : IntentService(
    "DashboardRetainerBalanceWidgetPageSyncIntentService"
) {
    /**
     * A null intent is ignored, and no broadcast of any kind is sent.
     */
    override fun onHandleIntent(intent: Intent?) {
        if (intent != null) {
            // Missing extras fall back to page 0 and a page size of 25.
            val pageNumber = intent.getIntExtra(PAGE_NUMBER, 0)
            val pageSize = intent.getIntExtra(PAGE_SIZE, 25)
            // The widget is null if the extra is absent; handleActionGetPage reads it only through
            // safe calls.
            val widgetModel: Widget? = intent.getParcelableExtra("com.jalvovex.core.ui.key_model")
            try {
                // The started broadcast goes out only when the progress extra is present and reads
                // true.
                if (intent.hasExtra("com.jalvovex.core.ui.KEY_PROGRESS")
                    && intent.getBooleanExtra("com.jalvovex.core.ui.KEY_PROGRESS", true)
                )
                    LocalBroadcastManager.getInstance(this)
                        .sendBroadcast(Intent(BROADCAST_RETAINER_BALANCE_WIDGET_DOWNLOAD_STARTED_ACTION))
                val mChildModels =
                    handleActionGetPage(
                        pageSize, pageNumber, widgetModel
                    )
                // The success broadcast is sent even when handleActionGetPage returns null. In
                // that case it carries neither models nor a page number, so receivers must cope
                // with both extras missing.
                val broadcastIntent =
                    Intent(BROADCAST_RETAINER_BALANCE_WIDGET_DOWNLOAD_SUCCESS_ACTION)
                if (mChildModels != null) {
                    // The array is copied into an ArrayList so it can travel as a list extra.
                    broadcastIntent.putExtra(
                        "com.jalvovex.core.ui.KEY_MODELS", ArrayList(mChildModels.toList())
                    )
                    broadcastIntent.putExtra("com.jalvovex.core.ui.KEY_PAGE_NUMBER", pageNumber)
                }
                LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent)
            } catch (e: NotFound404Exception) {
                val broadcastIntent =
                    Intent(BROADCAST_RETAINER_BALANCE_WIDGET_LIST_DOWNLOAD_FAILURE_ACTION)
                broadcastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent)
                e.printStackTrace()
            } catch (e: TimeoutException) {
                val broadcastIntent =
                    Intent(BROADCAST_RETAINER_BALANCE_WIDGET_LIST_DOWNLOAD_FAILURE_ACTION)
                broadcastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent)
                e.printStackTrace()
            } catch (e: ServerException) {
                val broadcastIntent =
                    Intent(BROADCAST_RETAINER_BALANCE_WIDGET_LIST_DOWNLOAD_FAILURE_ACTION)
                broadcastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent)
                e.printStackTrace()
                e.printStackTrace()
            } catch (e: IOGeneralException) {
                val broadcastIntent =
                    Intent(BROADCAST_RETAINER_BALANCE_WIDGET_LIST_DOWNLOAD_FAILURE_ACTION)
                broadcastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent)
                e.printStackTrace()
            } catch (e: UnauthorizedException) {
                val broadcastIntent =
                    Intent(BROADCAST_RETAINER_BALANCE_WIDGET_LIST_DOWNLOAD_FAILURE_ACTION)
                broadcastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent)
                e.printStackTrace()
            } catch (e: DeniedByServerException) {
                val broadcastIntent =
                    Intent(BROADCAST_RETAINER_BALANCE_WIDGET_LIST_DOWNLOAD_FAILURE_ACTION)
                broadcastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent)
                e.printStackTrace()
            } catch (e: ExpectationFailedException) {
                val broadcastIntent =
                    Intent(BROADCAST_RETAINER_BALANCE_WIDGET_LIST_DOWNLOAD_FAILURE_ACTION)
                broadcastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent)
                e.printStackTrace()
            } catch (e: JsonProcessingException) {
                val broadcastIntent =
                    Intent(BROADCAST_RETAINER_BALANCE_WIDGET_LIST_DOWNLOAD_FAILURE_ACTION)
                broadcastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent)
                e.printStackTrace()
            }
        }
    }

    /**
     * Declares the checked exceptions for Java callers, since Kotlin does not enforce them;
     * onHandleIntent catches each one.
     */
    @Throws(
        UnauthorizedException::class,
        TimeoutException::class,
        NotFound404Exception::class,
        ServerException::class,
        IOGeneralException::class,
        ExpectationFailedException::class,
        JsonProcessingException::class,
        DeniedByServerException::class
    )
    /**
     * Returns null, with no network call, unless there is a current account with a non-null empId.
     * Otherwise it returns what the POST yields.
     */
    private fun handleActionGetPage(
        pageSize: Int, pageNumber: Int, widget: Widget?
    ): Array<RetainerBalanceModel>? {
        val localAccountAccessor = LocalAccountAccessor(applicationContext)
        // Saved filters are looked up by dashboardWidget_ID, which is null when there is no
        // widget.
        val selectedFilterItemsList: ArrayList<FilterSaveModel>? =
            DashBoardFilterPref.getDashboardSavedWidgetFilter(
                applicationContext, widget?.dashboardWidget_ID
            )
        // Saved widget filters are applied when present; otherwise no filters are sent
        val listOfFilterModels =
            if (selectedFilterItemsList != null && selectedFilterItemsList.size > 0)
                FilterUtils.getFilterItemsForFilterTobeApplied(selectedFilterItemsList, false, true)
            else
                ArrayList()
        // currentAccount is read twice; both reads must be non-null for the requests to run.
        if (localAccountAccessor.currentAccount != null
            && localAccountAccessor.currentAccount?.empId != null
        ) {
            // The same filter model, carrying the paging values, feeds both the total request and
            // the page request, so both see identical filters.
            val filterModel = CoreSyncFilterUtil.buildFilterForDashboardWidget(
                widget, listOfFilterModels, pageSize, pageNumber
            )
            // Runs before the page POST, and its return value is not used here.
            getDashboardWidgetTotal(
                "/api//Dashboard/RetainerBalancesWidgetTotal/",
                filterModel, Enums.DashBoardWidgetName.RetainerBalancesList,
                applicationContext
            )

            // A new CoreNetworkUtils is built per request.
            val networkUtils = CoreNetworkUtils()
            // The URL is the core base URL plus "/api/" and the widget's widgetApi. The response
            // is read into an Array of RetainerBalanceModel.
            return networkUtils.post(
                "${AuthenticationUtils.getCoreBaseUrl(applicationContext, false)}/api/" + (widget?.widgetApi),
                applicationContext, filterModel, Array<RetainerBalanceModel>::class.java,
                "POST", false, false, null
            )
        }
        // Reached when there is no account or no empId; onHandleIntent then sends a success
        // broadcast with no models.
        return null
    }

    /**
     * The broadcast action strings here must match what receivers register for. The extra keys
     * must match between startActionGetPage and onHandleIntent.
     */
    companion object {
        /**
         * Broadcast Action: The List download succeeded.
         */
        const val BROADCAST_RETAINER_BALANCE_WIDGET_DOWNLOAD_SUCCESS_ACTION: String =
            "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_RETAINER_BALANCE_WIDGET_DOWNLOAD_SUCCESS_ACTION"

        /**
         * Broadcast Action: The List download Started.
         */
        const val BROADCAST_RETAINER_BALANCE_WIDGET_DOWNLOAD_STARTED_ACTION: String =
            "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_RETAINER_BALANCE_WIDGET_DOWNLOAD_STARTED_ACTION"

        /**
         * Broadcast Action: The List download failed.
         */
        const val BROADCAST_RETAINER_BALANCE_WIDGET_LIST_DOWNLOAD_FAILURE_ACTION: String =
            "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_RETAINER_BALANCE_WIDGET_LIST_DOWNLOAD_FAILURE_ACTION"

        /**
         * Action: Fetch one page of objects from the server.
         */
        private const val ACTION_GET_PAGE =
            "com.jalvovex.core.poseidon.sync.pagedsync.action.GET_PAGE"

        // Parameters for service
        private const val PAGE_SIZE =
            "com.jalvovex.core.poseidon.sync.pagedsync.extra.page_size"
        /**
         * Read with a default of 0 in onHandleIntent when absent.
         */
        private const val PAGE_NUMBER =
            "com.jalvovex.core.poseidon.sync.pagedsync.extra.page_number"

        /**
         * Starts this service to perform action GetPage with the given
         * parameters. If the service is already performing a task this action will
         * be queued.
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
            // An explicit intent targets this service directly.
            val intent =
                Intent(context, DashboardRetainerBalanceWidgetPageSyncIntentService::class.java)
            // onHandleIntent never reads the action, so every intent is treated as a page request.
            intent.action =
                ACTION_GET_PAGE
            intent.putExtra(PAGE_NUMBER, pageNumber)
            intent.putExtra(PAGE_SIZE, pageSize)
            // Widget is read back with getParcelableExtra under the same key, so it has to travel
            // as a Parcelable.
            intent.putExtra("com.jalvovex.core.ui.key_model", widget)
            // The progress flag is stored under the same key that onHandleIntent checks before
            // sending the started broadcast.
            intent.putExtra("com.jalvovex.core.ui.KEY_PROGRESS", showProgress)
            // If the service is already busy, this request waits in the IntentService queue behind
            // earlier ones.
            context.startService(intent)
        }
    }
}
