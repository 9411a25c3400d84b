/*
 * Fetches comparative dashboard chart data for one widget on a background worker and reports the
 * outcome through in-process local broadcasts. Callers use the two companion start helpers, which
 * tag an intent with one of two private actions and attach the widget. onHandleIntent then picks
 * the balance sheet or the profit and loss branch and calls the matching handler, which applies
 * the widget's saved filters and POSTs them to the widget's endpoint. It then broadcasts a
 * started, success or failure action from that branch's own set. Being an IntentService, queued
 * requests run one at a time, so the two branches never overlap within this service.
 */
package com.jalvovex.core.ui.dashboard.barchartwidget.balancesheetcomperative

import android.app.IntentService
import android.content.Context
import android.content.Intent
import android.media.DeniedByServerException

import androidx.localbroadcastmanager.content.LocalBroadcastManager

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
import com.jalvovex.core.ui.dashboard.filters.DashBoardFilterPref
import com.jalvovex.core.ui.filter.add.FilterSaveModel
import com.jalvovex.core.ui.filter.utils.FilterUtils
import com.fasterxml.jackson.core.JsonProcessingException

import java.util.ArrayList
import com.jalvovex.core.model.apifilter.FilterItem

/**
 * An [IntentService] subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
class DashboardBalanceSheetComparativeWidgetSyncIntentService :
    IntentService("DashboardBalanceSheetComparativeWidgetSyncIntentService") {
    /**
     * Runs on the IntentService worker thread rather than the main thread, so the blocking network
     * calls made by the handlers are allowed here.
     */
    override fun onHandleIntent(intent: Intent?) {
        // A null intent, or an action matching neither constant, is dropped without any broadcast,
        // so a receiver waiting on a result would hear nothing.
        if (intent != null) {
            // The widget is read before the action check and may be null; it is passed on
            // unchanged, and the handlers only touch it through safe calls.
            val widgetModel: Widget? = intent.getParcelableExtra("com.jalvovex.core.ui.key_model")
            // Each branch uses only its own broadcast actions, so a receiver registered for
            // balance sheet actions never sees profit and loss results, and the reverse.
            if (ACTION_GET_PAGE == intent.action) {
                try {
                    // The started broadcast needs the progress extra to be present and true; the
                    // default of true is only reached after hasExtra has passed, so an intent
                    // without the extra, such as one built by the companion helpers, sends no
                    // started broadcast.
                    if (intent.hasExtra("com.jalvovex.core.ui.KEY_PROGRESS") && intent.getBooleanExtra(
                            "com.jalvovex.core.ui.KEY_PROGRESS", true
                        )
                    ) {
                        val intentBroadCastProgress =
                            Intent(BROADCAST_BALANCE_SHEET_WIDGET_DOWNLOAD_STARTED_ACTION)
                        LocalBroadcastManager.getInstance(this).sendBroadcast(intentBroadCastProgress)
                    }
                    // Either returns a model or null, or throws one of the eight caught types;
                    // exception types outside that list are not caught here and leave
                    // onHandleIntent.
                    val model = handleActionGetPage(widgetModel)
                    val resultIntent = Intent()
                    // A null model covers both a missing account or employee id and a null network
                    // result; that failure intent carries no message extra, so receivers must
                    // allow the message to be absent.
                    if (model != null) {
                        resultIntent.action = BROADCAST_BALANCE_SHEET_WIDGET_DOWNLOAD_SUCCESS_ACTION
                        // The model is handed over as a Serializable extra, so the result class
                        // has to be Serializable for this cast to succeed.
                        resultIntent.putExtra("com.jalvovex.core.ui.KEY_MODELS", model as java.io.Serializable)
                    } else {
                        // create broadcast failure
                        resultIntent.action = BROADCAST_BALANCE_SHEET_WIDGET_DOWNLOAD_FAILURE_ACTION
                    }
                    // Success and the null-result failure share this single send, after the action
                    // has been chosen above.
                    LocalBroadcastManager.getInstance(this).sendBroadcast(resultIntent)
                } catch (e: NotFound404Exception) {
                    // Each caught type is handled the same way: a failure broadcast for this
                    // branch carrying the exception's localized message, which may itself be null,
                    // followed by a stack trace in the log.
                    val failureIntent =
                        Intent(BROADCAST_BALANCE_SHEET_WIDGET_DOWNLOAD_FAILURE_ACTION)
                    failureIntent.putExtra(
                        "com.jalvovex.core.ui.KEY_REULT_MESSAGE",
                        e.localizedMessage
                    )
                    LocalBroadcastManager.getInstance(this).sendBroadcast(failureIntent)
                    e.printStackTrace()
                } catch (e: TimeoutException) {
                    val failureIntent =
                        Intent(BROADCAST_BALANCE_SHEET_WIDGET_DOWNLOAD_FAILURE_ACTION)
                    failureIntent.putExtra(
                        "com.jalvovex.core.ui.KEY_REULT_MESSAGE",
                        e.localizedMessage
                    )
                    LocalBroadcastManager.getInstance(this).sendBroadcast(failureIntent)
                    e.printStackTrace()
                } catch (e: ServerException) {
                    val failureIntent =
                        Intent(BROADCAST_BALANCE_SHEET_WIDGET_DOWNLOAD_FAILURE_ACTION)
                    failureIntent.putExtra(
                        "com.jalvovex.core.ui.KEY_REULT_MESSAGE",
                        e.localizedMessage
                    )
                    LocalBroadcastManager.getInstance(this)
                        .sendBroadcast(failureIntent)
                    e.printStackTrace()
                    e.printStackTrace()
                } catch (e: IOGeneralException) {
                    val failureIntent =
                        Intent(BROADCAST_BALANCE_SHEET_WIDGET_DOWNLOAD_FAILURE_ACTION)
                    failureIntent.putExtra(
                        "com.jalvovex.core.ui.KEY_REULT_MESSAGE",
                        e.localizedMessage
                    )
                    LocalBroadcastManager.getInstance(this).sendBroadcast(failureIntent)
                    e.printStackTrace()
                } catch (e: UnauthorizedException) {
                    val failureIntent =
                        Intent(BROADCAST_BALANCE_SHEET_WIDGET_DOWNLOAD_FAILURE_ACTION)
                    failureIntent.putExtra(
                        "com.jalvovex.core.ui.KEY_REULT_MESSAGE",
                        e.localizedMessage
                    )
                    LocalBroadcastManager.getInstance(this).sendBroadcast(failureIntent)
                    e.printStackTrace()
                } catch (e: DeniedByServerException) {
                    // DeniedByServerException is the platform class from android.media, unlike the
                    // six types from the app's model exceptions package and Jackson's
                    // JsonProcessingException.
                    val failureIntent =
                        Intent(BROADCAST_BALANCE_SHEET_WIDGET_DOWNLOAD_FAILURE_ACTION)
                    failureIntent.putExtra(
                        "com.jalvovex.core.ui.KEY_REULT_MESSAGE",
                        e.localizedMessage
                    )
                    LocalBroadcastManager.getInstance(this).sendBroadcast(failureIntent)
                    e.printStackTrace()
                } catch (e: ExpectationFailedException) {
                    val failureIntent =
                        Intent(BROADCAST_BALANCE_SHEET_WIDGET_DOWNLOAD_FAILURE_ACTION)
                    failureIntent.putExtra(
                        "com.jalvovex.core.ui.KEY_REULT_MESSAGE",
                        e.localizedMessage
                    )
                    LocalBroadcastManager.getInstance(this)
                        .sendBroadcast(failureIntent)
                    e.printStackTrace()
                } catch (e: JsonProcessingException) {
                    // A Jackson processing error raised during the request ends here as a failure
                    // broadcast instead of escaping the service.
                    val failureIntent =
                        Intent(BROADCAST_BALANCE_SHEET_WIDGET_DOWNLOAD_FAILURE_ACTION)
                    failureIntent.putExtra(
                        "com.jalvovex.core.ui.KEY_REULT_MESSAGE",
                        e.localizedMessage
                    )
                    LocalBroadcastManager.getInstance(this).sendBroadcast(failureIntent)
                    e.printStackTrace()
                }
            } else if (ACTION_GET_PAGE_PS == intent.action) {
                // Mirrors the balance sheet branch step for step, but calls the profit and loss
                // handler and uses only the PROFIT_AND_LOSS broadcast actions, in every catch
                // block below as well.
                try {
                    // Same progress rule as the balance sheet branch: the started broadcast needs
                    // the extra present and true.
                    if (intent.hasExtra("com.jalvovex.core.ui.KEY_PROGRESS") && intent.getBooleanExtra(
                            "com.jalvovex.core.ui.KEY_PROGRESS", true
                        )
                    ) {
                        val intentBroadCastProgress =
                            Intent(BROADCAST_PROFIT_AND_LOSS_WIDGET_DOWNLOAD_STARTED_ACTION)
                        LocalBroadcastManager.getInstance(this).sendBroadcast(intentBroadCastProgress)
                    }
                    val model = handleActionGetPagePS(widgetModel)
                    val resultIntent = Intent()
                    if (model != null) {
                        resultIntent.action = BROADCAST_PROFIT_AND_LOSS_WIDGET_DOWNLOAD_SUCCESS_ACTION
                        // The same Serializable requirement applies here to
                        // ProfitAndLossComparitiveModel.
                        resultIntent.putExtra("com.jalvovex.core.ui.KEY_MODELS", model as java.io.Serializable)
                    } else {
                        // create broadcast failure
                        resultIntent.action = BROADCAST_PROFIT_AND_LOSS_WIDGET_DOWNLOAD_FAILURE_ACTION
                    }
                    LocalBroadcastManager.getInstance(this).sendBroadcast(resultIntent)
                } catch (e: NotFound404Exception) {
                    val failureIntent =
                        Intent(BROADCAST_PROFIT_AND_LOSS_WIDGET_DOWNLOAD_FAILURE_ACTION)
                    failureIntent.putExtra(
                        "com.jalvovex.core.ui.KEY_REULT_MESSAGE",
                        e.localizedMessage
                    )
                    LocalBroadcastManager.getInstance(this).sendBroadcast(failureIntent)
                    e.printStackTrace()
                } catch (e: TimeoutException) {
                    val failureIntent =
                        Intent(BROADCAST_PROFIT_AND_LOSS_WIDGET_DOWNLOAD_FAILURE_ACTION)
                    failureIntent.putExtra(
                        "com.jalvovex.core.ui.KEY_REULT_MESSAGE",
                        e.localizedMessage
                    )
                    LocalBroadcastManager.getInstance(this).sendBroadcast(failureIntent)
                    e.printStackTrace()
                } catch (e: ServerException) {
                    val failureIntent =
                        Intent(BROADCAST_PROFIT_AND_LOSS_WIDGET_DOWNLOAD_FAILURE_ACTION)
                    failureIntent.putExtra(
                        "com.jalvovex.core.ui.KEY_REULT_MESSAGE",
                        e.localizedMessage
                    )
                    LocalBroadcastManager.getInstance(this)
                        .sendBroadcast(failureIntent)
                    e.printStackTrace()
                    e.printStackTrace()
                } catch (e: IOGeneralException) {
                    val failureIntent =
                        Intent(BROADCAST_PROFIT_AND_LOSS_WIDGET_DOWNLOAD_FAILURE_ACTION)
                    failureIntent.putExtra(
                        "com.jalvovex.core.ui.KEY_REULT_MESSAGE",
                        e.localizedMessage
                    )
                    LocalBroadcastManager.getInstance(this).sendBroadcast(failureIntent)
                    e.printStackTrace()
                } catch (e: UnauthorizedException) {
                    val failureIntent =
                        Intent(BROADCAST_PROFIT_AND_LOSS_WIDGET_DOWNLOAD_FAILURE_ACTION)
                    failureIntent.putExtra(
                        "com.jalvovex.core.ui.KEY_REULT_MESSAGE",
                        e.localizedMessage
                    )
                    LocalBroadcastManager.getInstance(this).sendBroadcast(failureIntent)
                    e.printStackTrace()
                } catch (e: DeniedByServerException) {
                    val failureIntent =
                        Intent(BROADCAST_PROFIT_AND_LOSS_WIDGET_DOWNLOAD_FAILURE_ACTION)
                    failureIntent.putExtra(
                        "com.jalvovex.core.ui.KEY_REULT_MESSAGE",
                        e.localizedMessage
                    )
                    LocalBroadcastManager.getInstance(this).sendBroadcast(failureIntent)
                    e.printStackTrace()
                } catch (e: ExpectationFailedException) {
                    val failureIntent =
                        Intent(BROADCAST_PROFIT_AND_LOSS_WIDGET_DOWNLOAD_FAILURE_ACTION)
                    failureIntent.putExtra(
                        "com.jalvovex.core.ui.KEY_REULT_MESSAGE",
                        e.localizedMessage
                    )
                    LocalBroadcastManager.getInstance(this)
                        .sendBroadcast(failureIntent)
                    e.printStackTrace()
                } catch (e: JsonProcessingException) {
                    val failureIntent =
                        Intent(BROADCAST_PROFIT_AND_LOSS_WIDGET_DOWNLOAD_FAILURE_ACTION)
                    failureIntent.putExtra(
                        "com.jalvovex.core.ui.KEY_REULT_MESSAGE",
                        e.localizedMessage
                    )
                    LocalBroadcastManager.getInstance(this).sendBroadcast(failureIntent)
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     *  Handle action GetPage in the provided background thread with the provided parameters.
     */
    @Throws(
        JsonProcessingException::class,
        NotFound404Exception::class,
        TimeoutException::class,
        ServerException::class,
        IOGeneralException::class,
        UnauthorizedException::class,
        DeniedByServerException::class,
        ExpectationFailedException::class
    )
    /**
     * Returns null without any network call when there is no current account or no employee id;
     * otherwise returns the POST result cast to the balance sheet model, or null when that result
     * is null.
     */
    private fun handleActionGetPage(widget: Widget?): BalanceSheetComperative? {
        // A fresh accessor is created per request, so the account check reflects whatever account
        // is stored when this intent is handled.
        val accountAccessor = LocalAccountAccessor(applicationContext)
        //Read filter value and pass to API
        var filterList: ArrayList<FilterItem> = ArrayList<FilterItem>()

        // Saved filters are looked up by the widget's dashboard widget id; with a null widget, the
        // id passed is null.
        val savedFilter: ArrayList<FilterSaveModel>? =  DashBoardFilterPref.getDashboardSavedWidgetFilter(applicationContext, widget?.dashboardWidget_ID)


        // With no saved filters the list stays empty, and the empty list is still passed to the
        // filter builder rather than being skipped.
        if(savedFilter!=null && savedFilter.size>0){
            // Both handlers pass the same two boolean arguments, so the two widget types convert
            // their saved filters the same way.
            filterList = FilterUtils.getFilterItemsForFilterTobeApplied(savedFilter, false, true)
        }
        // Both reads of currentAccount must be non-null, and its employee id must be set, before
        // any request goes out.
        if (accountAccessor.currentAccount != null && accountAccessor.currentAccount?.empId != null) {
            // The filter builder turns the widget and filter items into the request body string;
            // the two -1 arguments are passed unchanged, the same as in the profit and loss
            // handler.
            val filters: String = CoreSyncFilterUtil.buildFilterForDashboardWidget(
                widget,
               filterList,
                -1,
                -1
            )
            val networkUtils = CoreNetworkUtils()
            // The endpoint path comes from the widget's widgetApi, appended after /api/ to the
            // core base URL; for example, a widgetApi of x/y gives the base URL followed by
            // /api/x/y.
            val url = "${AuthenticationUtils.getCoreBaseUrl(applicationContext, false)}/api/${widget?.widgetApi}"
            // The model class tells the network helper which type to build from the response; the
            // result comes back as Any? and is cast below.
            val response: Any? = networkUtils.post(
                url, applicationContext, filters, BalanceSheetComperative::class.java,
                "POST", false, false, null
            )
            if (response != null) {
                // The cast is checked at runtime, so a non-null result of another type throws
                // ClassCastException, which onHandleIntent does not catch.
                return response as BalanceSheetComperative?
            }
        }
        return null
    }

    /**
     *  Handle action GetPagePS in the provided background thread with the provided parameters.
     */
    @Throws(
        JsonProcessingException::class,
        NotFound404Exception::class,
        TimeoutException::class,
        ServerException::class,
        IOGeneralException::class,
        UnauthorizedException::class,
        DeniedByServerException::class,
        ExpectationFailedException::class
    )
    /**
     * Follows the same flow as handleActionGetPage, with the same account check, saved filter
     * lookup and URL rule; only the expected response type differs, so a widget sent here needs a
     * widgetApi naming an endpoint whose response maps onto ProfitAndLossComparitiveModel.
     */
    private fun handleActionGetPagePS(widget: Widget?): ProfitAndLossComparitiveModel? {
        val accountAccessor = LocalAccountAccessor(applicationContext)
        //Read filter value and pass to API
        var filterList: ArrayList<FilterItem> = ArrayList<FilterItem>()

        // Both handlers read from the same preference store keyed only by widget id, so a widget
        // keeps its saved filters whichever handler runs.
        val savedFilter: ArrayList<FilterSaveModel>? =  DashBoardFilterPref.getDashboardSavedWidgetFilter(applicationContext, widget?.dashboardWidget_ID)


        if(savedFilter!=null && savedFilter.size>0){
            filterList = FilterUtils.getFilterItemsForFilterTobeApplied(savedFilter, false, true)
        }

        // As in the balance sheet handler, a missing account or employee id returns null, and
        // onHandleIntent turns that into a failure broadcast without a message.
        if (accountAccessor.currentAccount != null && accountAccessor.currentAccount?.empId != null) {
            val filters: String = CoreSyncFilterUtil.buildFilterForDashboardWidget(
                widget,
                filterList,
                -1,
                -1
            )
            val networkUtils = CoreNetworkUtils()
            val url = "${AuthenticationUtils.getCoreBaseUrl(applicationContext, false)}/api/${widget?.widgetApi}"
            // Same POST call as the balance sheet handler, differing only in the target class.
            val response: Any? = networkUtils.post(
                url, applicationContext, filters, ProfitAndLossComparitiveModel::class.java,
                "POST", false, false, null
            )
            if (response != null) {
                // A non-null result of another type fails this runtime cast in the same uncaught
                // way.
                return response as ProfitAndLossComparitiveModel?
            }
        }
        return null
    }

    /**
     * The two request actions are private, so code outside this class can only reach them through
     * the start helpers below; the six broadcast actions are public so receivers can register for
     * them.
     */
    companion object {
        // Actions
        private const val ACTION_GET_PAGE =
            "com.jalvovex.core.poseidon.sync.pagedsync.action.GET_PAGE"
        /**
         * onHandleIntent compares these strings exactly, so changing either one changes which
         * branch an intent takes.
         */
        private const val ACTION_GET_PAGE_PS =
            "com.jalvovex.core.poseidon.sync.pagedsync.action.ACTION_GET_PAGE_PS"

        // Broadcast action
        const val BROADCAST_BALANCE_SHEET_WIDGET_DOWNLOAD_STARTED_ACTION =
            "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_BALANCE_SHEET_WIDGET_DOWNLOAD_STARTED_ACTION"
        /**
         * Receivers of this action read the result from the KEY_MODELS extra as a Serializable
         * balance sheet model.
         */
        const val BROADCAST_BALANCE_SHEET_WIDGET_DOWNLOAD_SUCCESS_ACTION =
            "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_BALANCE_SHEET_WIDGET_DOWNLOAD_SUCCESS_ACTION"
        /**
         * This action may carry the KEY_REULT_MESSAGE extra when an exception was caught, and
         * carries none when the handler returned null.
         */
        const val BROADCAST_BALANCE_SHEET_WIDGET_DOWNLOAD_FAILURE_ACTION =
            "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_BALANCE_SHEET_WIDGET_DOWNLOAD_FAILURE_ACTION"

        /**
         * Profit and loss has its own trio of actions, so both widgets can listen at the same time
         * without mixing results.
         */
        const val BROADCAST_PROFIT_AND_LOSS_WIDGET_DOWNLOAD_STARTED_ACTION =
            "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_PROFIT_AND_LOSS_WIDGET_DOWNLOAD_STARTED_ACTION"
        const val BROADCAST_PROFIT_AND_LOSS_WIDGET_DOWNLOAD_SUCCESS_ACTION =
            "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_PROFIT_AND_LOSS_WIDGET_DOWNLOAD_SUCCESS_ACTION"
        /**
         * Carries the same optional message extra as the balance sheet failure action.
         */
        const val BROADCAST_PROFIT_AND_LOSS_WIDGET_DOWNLOAD_FAILURE_ACTION =
            "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_PROFIT_AND_LOSS_WIDGET_DOWNLOAD_FAILURE_ACTION"

        /**
         * Starts this service to perform action GetPage (balance sheet) with the given parameters. If
         * the service is already performing a task this action will be queued.
         */
        fun startActionGetPageBS(context: Context, widget: Widget?) {
            // An explicit intent targets this class, so it is delivered to this service whatever
            // its action string.
            val intent = Intent(context, DashboardBalanceSheetComparativeWidgetSyncIntentService::class.java)
            intent.action = ACTION_GET_PAGE
            // The widget goes in under the same key that onHandleIntent reads; null is accepted
            // and becomes a null widget in the handler.
            intent.putExtra("com.jalvovex.core.ui.key_model", widget)
            // No progress extra is added, so requests started here produce no started broadcast;
            // if the service is busy, the intent waits in the IntentService queue.
            context.startService(intent)
        }

        /**
         * Starts this service to perform action GetPagePS (profit and loss) with the given parameters. If
         * the service is already performing a task this action will be queued.
         */
        fun startActionGetPagePS(context: Context, widget: Widget?) {
            // Builds the same kind of intent as startActionGetPageBS, differing only in the
            // action, which routes it to the profit and loss branch.
            val intent = Intent(context, DashboardBalanceSheetComparativeWidgetSyncIntentService::class.java)
            intent.action = ACTION_GET_PAGE_PS
            intent.putExtra("com.jalvovex.core.ui.key_model", widget)
            // Queued behind any pending balance sheet request, because both actions share this one
            // service's worker.
            context.startService(intent)
        }
    }
}
