/*
 * Fetches one page of expense performance figures for a dashboard widget in the background and
 * turns them into horizontal bar models for the UI. A caller starts the work through
 * startActionGetPage, which packs page number, page size, widget and progress flag into an intent.
 * onHandleIntent unpacks the intent and may broadcast a started action. It then calls
 * handleActionGetPage for the network request and getHorizontalGraphModel for the conversion, and
 * broadcasts a success action with the models and page number; each listed request exception
 * becomes a failure broadcast carrying its message. Bar lengths are percentages of the companion
 * field maxAmount, which page 0 recomputes from fetched amounts and later pages rebuild from
 * models persisted for the widget.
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
import com.jalvovex.core.model.exceptions.UnauthorizedException
import com.jalvovex.core.poseidon.http.CoreNetworkUtils
import com.jalvovex.core.poseidon.sync.CoreSyncFilterUtil
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils
import com.jalvovex.core.ui.dashboard.getDashboardWidgetTotal
import com.jalvovex.core.ui.dashboard.filters.DashBoardFilterPref
import com.jalvovex.core.ui.dashboard.models.HorizontalGraphModel
import com.jalvovex.core.ui.dashboard.persistence.DashBoardPersistenceManager
import com.jalvovex.core.ui.filter.add.FilterSaveModel
import com.jalvovex.core.ui.filter.utils.FilterUtils
import com.fasterxml.jackson.core.JsonProcessingException
import com.jalvovex.core.model.apifilter.FilterItem

/**
 * Built on IntentService, so start intents queue and run one at a time on a worker thread, which
 * keeps this service's reads and writes of maxAmount in the order the intents arrive.
 */
class DashboardExpensePerformanceWidgetPageSyncIntentService :
    IntentService("DashboardExpensePerformanceWidgetPageSyncIntentService") {

    /**
     * A null intent does nothing and sends no broadcast, so a receiver waiting for success or
     * failure hears neither.
     */
    override fun onHandleIntent(intent: Intent?) {
        if (intent != null) {
            // Missing extras fall back to page 0 and 25 rows; page 0 is the case that resets the
            // bar scale in getHorizontalGraphModel.
            val pageNumber =
                intent.getIntExtra(
                    PAGE_NUMBER,
                    0
                )
            val pageSize =
                intent.getIntExtra(
                    PAGE_SIZE,
                    25
                )

            // May be null if the extra is absent; both helper methods accept a null widget, and
            // the request path built from widget?.widgetApi then ends in /api/null.
            val dashboardLine =
                intent.getParcelableExtra<Widget>("com.jalvovex.core.ui.key_model")


            try {
                // The started broadcast needs the key present and its value true; an intent
                // without the key shows no progress indicator.
                if (intent.hasExtra("com.jalvovex.core.ui.KEY_PROGRESS")) {
                    val showProgress = intent.getBooleanExtra(
                        "com.jalvovex.core.ui.KEY_PROGRESS",
                        true
                    )
                    if (showProgress) {
                        //send broadcast to show page load indicator
                        LocalBroadcastManager.getInstance(this@DashboardExpensePerformanceWidgetPageSyncIntentService)
                            .sendBroadcast(Intent(BROADCAST_EXPENSE_PERFORMANCE_WIDGET_DOWNLOAD_STARTED_ACTION))
                    }
                }

                // A null result, from no account, an empty page or a null response, still reaches
                // the success branch and is sent as an empty model list.
                val modelArray = handleActionGetPage(
                    pageSize,
                    pageNumber,
                    dashboardLine
                )

                // A new intent that shadows the incoming one inside this block; it carries only
                // the action and the two extras below.
                val intent = Intent()
                //Send broadcast to allow page synchronisation result handling by registered receiver for this action
                intent.action = BROADCAST_EXPENSE_PERFORMANCE_WIDGET_DOWNLOAD_SUCCESS_ACTION
                // Receivers read the converted bar models under this key, so the key string must
                // match theirs exactly.
                intent.putExtra(
                    "com.jalvovex.core.ui.KEY_MODELS",
                    getHorizontalGraphModel(modelArray, pageNumber, dashboardLine)
                )
                // Echoes the requested page number so a receiver can match the result to the page
                // it asked for.
                intent.putExtra(
                    "com.jalvovex.core.ui.KEY_PAGE_NUMBER",
                    pageNumber
                )
                LocalBroadcastManager.getInstance(this@DashboardExpensePerformanceWidgetPageSyncIntentService)
                    .sendBroadcast(intent)

            } catch (e1: NotFound404Exception) {
                // Every listed exception ends the same way: a failure broadcast whose only extra
                // is the exception's localized message under this key, and that message may be
                // null. Exceptions not listed in these catch clauses leave onHandleIntent without
                // any broadcast.
                val fail_intent = Intent()
                //Send broadcast to allow page synchronisation error handling by registered receiver for this action
                fail_intent.action = BROADCAST_EXPENSE_PERFORMANCE_WIDGET_DOWNLOAD_FAILURE_ACTION
                fail_intent.putExtra(
                    "com.jalvovex.core.ui.KEY_REULT_MESSAGE",
                    e1.localizedMessage
                )
                LocalBroadcastManager.getInstance(
                    this@DashboardExpensePerformanceWidgetPageSyncIntentService
                ).sendBroadcast(fail_intent)
                // Printing the stack trace only logs it; the failure broadcast above is what
                // reaches the UI.
                e1.printStackTrace()
            } catch (e: com.jalvovex.core.model.exceptions.TimeoutException) {
                val fail_intent = Intent()
                //Send broadcast to allow page synchronisation error handling by registered receiver for this action
                fail_intent.action = BROADCAST_EXPENSE_PERFORMANCE_WIDGET_DOWNLOAD_FAILURE_ACTION
                fail_intent.putExtra(
                    "com.jalvovex.core.ui.KEY_REULT_MESSAGE",
                    e.localizedMessage
                )
                LocalBroadcastManager.getInstance(
                    this@DashboardExpensePerformanceWidgetPageSyncIntentService
                ).sendBroadcast(fail_intent)
                e.printStackTrace()
            } catch (e: ServerException) {
                val fail_intent = Intent()
                //Send broadcast to allow page synchronisation error handling by registered receiver for this action
                fail_intent.action = BROADCAST_EXPENSE_PERFORMANCE_WIDGET_DOWNLOAD_FAILURE_ACTION
                fail_intent.putExtra(
                    "com.jalvovex.core.ui.KEY_REULT_MESSAGE",
                    e.localizedMessage
                )
                LocalBroadcastManager.getInstance(
                    this@DashboardExpensePerformanceWidgetPageSyncIntentService
                ).sendBroadcast(fail_intent)
                e.printStackTrace()
                e.printStackTrace()
            } catch (e: IOGeneralException) {
                val fail_intent = Intent()
                //Send broadcast to allow page synchronisation error handling by registered receiver for this action
                fail_intent.action = BROADCAST_EXPENSE_PERFORMANCE_WIDGET_DOWNLOAD_FAILURE_ACTION
                fail_intent.putExtra(
                    "com.jalvovex.core.ui.KEY_REULT_MESSAGE",
                    e.localizedMessage
                )
                LocalBroadcastManager.getInstance(
                    this@DashboardExpensePerformanceWidgetPageSyncIntentService
                ).sendBroadcast(fail_intent)
                e.printStackTrace()
            } catch (e: UnauthorizedException) {
                val fail_intent = Intent()
                //Send broadcast to allow page synchronisation error handling by registered receiver for this action
                fail_intent.action = BROADCAST_EXPENSE_PERFORMANCE_WIDGET_DOWNLOAD_FAILURE_ACTION
                fail_intent.putExtra(
                    "com.jalvovex.core.ui.KEY_REULT_MESSAGE",
                    e.localizedMessage
                )

                LocalBroadcastManager.getInstance(
                    this@DashboardExpensePerformanceWidgetPageSyncIntentService
                ).sendBroadcast(fail_intent)
                e.printStackTrace()
            } catch (e: ExpectationFailedException) {
                val fail_intent = Intent()
                //Send broadcast to allow page synchronisation error handling by registered receiver for this action
                fail_intent.action = BROADCAST_EXPENSE_PERFORMANCE_WIDGET_DOWNLOAD_FAILURE_ACTION
                fail_intent.putExtra(
                    "com.jalvovex.core.ui.KEY_REULT_MESSAGE",
                    e.localizedMessage
                )
                LocalBroadcastManager.getInstance(
                    this@DashboardExpensePerformanceWidgetPageSyncIntentService
                ).sendBroadcast(fail_intent)
                e.printStackTrace()
            } catch (e: JsonProcessingException) {
                val fail_intent = Intent()
                //Send broadcast to allow page synchronisation error handling by registered receiver for this action
                fail_intent.action = BROADCAST_EXPENSE_PERFORMANCE_WIDGET_DOWNLOAD_FAILURE_ACTION
                fail_intent.putExtra(
                    "com.jalvovex.core.ui.KEY_REULT_MESSAGE",
                    e.localizedMessage
                )
                LocalBroadcastManager.getInstance(
                    this@DashboardExpensePerformanceWidgetPageSyncIntentService
                ).sendBroadcast(fail_intent)
                e.printStackTrace()
            } catch (e: DeniedByServerException) {
                val fail_intent = Intent()
                //Send broadcast to allow page synchronisation error handling by registered receiver for this action
                fail_intent.action = BROADCAST_EXPENSE_PERFORMANCE_WIDGET_DOWNLOAD_FAILURE_ACTION
                fail_intent.putExtra(
                    "com.jalvovex.core.ui.KEY_REULT_MESSAGE",
                    e.localizedMessage
                )
                LocalBroadcastManager.getInstance(
                    this@DashboardExpensePerformanceWidgetPageSyncIntentService
                ).sendBroadcast(fail_intent)
                e.printStackTrace()
            }


        }
    }


    /**
     * Handle action ACTION_GET_PAGE in the provided background thread with the provided
     * parameters.
     */
    @Throws(
        NotFound404Exception::class,
        com.jalvovex.core.model.exceptions.TimeoutException::class,
        ServerException::class,
        IOGeneralException::class,
        UnauthorizedException::class,
        ExpectationFailedException::class,
        JsonProcessingException::class,
        DeniedByServerException::class
    )
    /**
     * Returns the page only when the server sent at least one item; no current account or employee
     * id, a null response or an empty array all give null. The exceptions declared above are left
     * for onHandleIntent to turn into failure broadcasts.
     */
    private fun handleActionGetPage(pageSize: Int, pageNumber: Int, widget: Widget?): Array<DashboardPerformanceModel>? {
        val accessor = LocalAccountAccessor(applicationContext)

        var personalfilterArray = ArrayList<FilterItem>()

        // Saved filters are looked up per widget id; a null widget passes a null id.
        val savedFilter = DashBoardFilterPref.getDashboardSavedWidgetFilter(
            applicationContext, widget?.dashboardWidget_ID
        )
        // A null or empty saved filter leaves the personal filter list empty, so no personal
        // filters are added to the payload.
        savedFilter?.let {
            if (savedFilter.size > 0) {
                personalfilterArray = FilterUtils.getFilterItemsForFilterTobeApplied(
                    savedFilter, false, true
                )
            }
        }


        var responseObject: Array<DashboardPerformanceModel>? = null
        // The employee id only gates the request here: without a current account or id no request
        // is made and the method returns null.
        accessor.currentAccount?.empId?.let { it1 ->

            val payloadObj =
                CoreSyncFilterUtil.buildFilterForDashboardWidget(widget, personalfilterArray, pageSize, pageNumber)

            // Sent before the page request with the same payload; this method reads no result from
            // it.
            getDashboardWidgetTotal(
                "/api/${"/Dashboard/ExpensePerformanceWidgetTotal/"}",
                payloadObj,
                Enums.DashBoardWidgetName.ExpensePerformanceBarChart,
                applicationContext
            )


            // The page comes from the widget's own widgetApi path under the core base URL, and the
            // response is cast to an array of models.
            responseObject = CoreNetworkUtils().post(
                AuthenticationUtils.getCoreBaseUrl(
                    applicationContext,
                    false
                ) + "/api/${widget?.widgetApi}",
                applicationContext,
                payloadObj,
                Array<DashboardPerformanceModel>::class.java,
                "POST",
                false,
                false,
                null
            ) as Array<DashboardPerformanceModel>?
            if (responseObject != null) {
                // An empty array is treated like no response and falls through to return null.
                if (responseObject!!.size > 0) {
                    return responseObject
                }
            }
        }

        return null
    }

    /**
     * Builds one bar model per item, and a null array gives an empty list. Writes maxAmount as a
     * side effect; a later page falls back to the value an earlier call left when no persisted
     * data is found for the widget.
     */
    private fun getHorizontalGraphModel(
        modelArray: Array<DashboardPerformanceModel>?,
        pageNumber: Int,
        widget: Widget?
    ): ArrayList<HorizontalGraphModel> {
        val list = ArrayList<HorizontalGraphModel>()

        modelArray?.let { modelArrayNotNull ->
            // getting current max value from current page
            if (pageNumber == 0) {
                // Page 0 rebuilds the scale from this page alone: for amounts 500, 1200 and 3 the
                // loop finds 1200 and the scale becomes 1201.
                maxAmount = 0.toDouble()
                for (okey in modelArrayNotNull) {
                    // A null invoiceAmount throws NullPointerException at the !!, which none of
                    // the catch clauses in onHandleIntent handle.
                    if (okey.invoiceAmount!!.toDouble() > maxAmount!!) {
                        maxAmount = okey.invoiceAmount
                    }
                }
                maxAmount = maxAmount!! + 1
            } else {
                //getting max value from local persisted data
                val data = DashBoardPersistenceManager.dataHolder.filter {
                    // Later pages look up this widget's entry in
                    // DashBoardPersistenceManager.dataHolder by widget id, so the scale comes from
                    // the stored bar models rather than from this page's amounts.
                    it.widget_ID == widget?.dashboardWidget_ID
                }

                // With no stored entry, or stored data that is not an ArrayList, maxAmount keeps
                // whatever value an earlier call left in the companion object.
                if (data.isNotEmpty()) {
                    val array = data.first()?.widgetData

                    if (array is ArrayList<*>) {
                        maxAmount = 0.toDouble()
                        // The cast is unchecked; each element is read as a HorizontalGraphModel
                        // and its value3 converted to Double, so a null value3 throws
                        // NullPointerException.
                        for (okey in array as ArrayList<HorizontalGraphModel>) {
                            if (okey.value3!!.toDouble() > maxAmount!!) {
                                maxAmount = okey.value3!!.toDouble()
                            }
                        }
                        maxAmount = maxAmount!! + 1
                    }
                }
            }

            for (graph in modelArrayNotNull) {
                // Bar length as a percentage of the scale: with scale 1201, 500 gives 41.63, 1200
                // gives 99.92 and 3 gives 0.25. On later pages an amount above the stored scale
                // gives a value over 100.
                var status =
                    (((graph.invoiceAmount!!.toDouble() / maxAmount!!).toDouble() * 100).toDouble())
                // A positive share under one percent is raised to 1 so toInt does not cut the bar
                // to 0; 3 of 1201 shows as 1. Zero and negative amounts are left as they are.
                if (status > 0 && status < 1) {
                    status = 1.0
                }
                // Keeps both the locale-formatted currency text and the raw amount string;
                // status.toInt() truncates, so 41.63 becomes 41 and 99.92 becomes 99.
                val localModel = HorizontalGraphModel(
                    R.drawable.progress_pie_blue, null, null, null, null, "Expense",
                    graph.entityID,
                    null, "Invoiced Expense",
                    CurrencyUtils.formatCurrencyBasedOnLocale(
                        graph.invoiceAmount.toString(),
                        applicationContext, true, false, null, Enums.GlobalSettingDecimalPlaces.None, true
                    ), graph.invoiceAmount.toString(), status.toInt(), null, null
                )
                list.add(localModel)
            }
        }

        return list
    }


    /**
     * Action names and extra keys shared with callers and receivers; receivers register for the
     * three broadcast actions.
     */
    companion object {
        /**
         * Action to show progress indicator
         */
        const val BROADCAST_EXPENSE_PERFORMANCE_WIDGET_DOWNLOAD_STARTED_ACTION:
                String = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_EXPENSE_PERFORMANCE_WIDGET_DOWNLOAD_STARTED_ACTION"

        /**
         * Action to hide progress indicator and present data to user
         */
        const val BROADCAST_EXPENSE_PERFORMANCE_WIDGET_DOWNLOAD_SUCCESS_ACTION: String =
            "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_EXPENSE_PERFORMANCE_WIDGET_DOWNLOAD_SUCCESS_ACTION"

        /**
         * Action to hide progress indicator and present error to user
         */
        const val BROADCAST_EXPENSE_PERFORMANCE_WIDGET_DOWNLOAD_FAILURE_ACTION: String =
            "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_EXPENSE_PERFORMANCE_WIDGET_DOWNLOAD_FAILURE_ACTION"

        /**
         * Set on every start intent by startActionGetPage.
         */
        private const val ACTION_GET_PAGE =
            "com.jalvovex.core.poseidon.sync.pagedsync.action.GET_PAGE"

        /**
         * Being private, these keys are reached from other classes through startActionGetPage
         * rather than by name.
         */
        private const val PAGE_NUMBER =
            "com.jalvovex.core.poseidon.sync.pagedsync.extra.page_number"
        private const val PAGE_SIZE = "com.jalvovex.core.poseidon.sync.pagedsync.extra.page_size"
        /**
         * Held in the companion object, so it survives between intents and between pages and is
         * shared by every run of this service. Each scale is taken from zero and 1 is added once
         * after the scan. This keeps it above zero before the percentage division at the end of
         * getHorizontalGraphModel, so it does not divide by zero.
         */
        var maxAmount: Double? = 0.toDouble()

        /**
         * Starts this service to perform action GetPage with the given parameters. If
         * the service is already performing a task this action will be queued.
         */
        fun startActionGetPage(
            context: Context, pageSize: Int,
            pageNumber: Int, widget: Widget, showProgress: Boolean?
        ) {
            // An explicit intent aimed at this service class.
            val intent = Intent(
                context,
                DashboardExpensePerformanceWidgetPageSyncIntentService::class.java
            )
            intent.action = ACTION_GET_PAGE
            intent.putExtra(
                PAGE_NUMBER,
                pageNumber
            )
            intent.putExtra(
                PAGE_SIZE,
                pageSize
            )
            // The widget goes in as a Parcelable, matching the getParcelableExtra read in
            // onHandleIntent.
            intent.putExtra("com.jalvovex.core.ui.key_model", widget)
            // showProgress is nullable and the extra is put even when it is null, so hasExtra in
            // onHandleIntent still sees the key. getBooleanExtra then finds no boolean and falls
            // back to its default of true.
            intent.putExtra("com.jalvovex.core.ui.KEY_PROGRESS", showProgress)
            // startService only queues the intent; the request and all broadcasts happen later on
            // the service's worker thread.
            context.startService(intent)
        }

    }

}
