/*
 * Fetches the paid-time-off comp hours data for one dashboard widget on the IntentService worker
 * thread and reports the outcome through local broadcasts. startActionGetPage starts the service
 * with the widget stored as an extra. onHandleIntent reads that widget back and sends a started
 * broadcast. It then calls handleActionGetPage, which turns the widget's saved filters into a
 * request and posts it to the widget's API. Last, it sends either a success broadcast with the
 * model or a failure broadcast with the error message, so receivers register for the three public
 * action constants.
 */
package com.jalvovex.core.ui.dashboard.piechartwidget.services

import android.app.IntentService
import android.content.Context
import android.content.Intent
import android.media.DeniedByServerException

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.jalvovex.core.global.LocalAccountAccessor
import com.jalvovex.core.model.dashboard.DashboardPaidTimeOffCompHoursModel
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
import com.jalvovex.core.model.apifilter.FilterItem

/**
 * The name passed to IntentService becomes the name of its worker thread, and intents are handled
 * one at a time in arrival order.
 */
class DashboardPaidTimeOffCompHoursWidgetPageSyncIntentService :
    IntentService("DashboardPaidTimeOffCompHoursWidgetPageSyncIntentService") {

    override fun onHandleIntent(intent: Intent?) {
        // A null intent is dropped silently, so receivers get no started, success or failure
        // broadcast for it.
        if (intent != null) {
            // The widget may be null when the extra is missing; it is passed on unchecked to
            // handleActionGetPage.
            val model = intent.getParcelableExtra<Widget>("com.jalvovex.core.ui.key_model")
            try {
                // The started broadcast goes out before any network work so listeners can show
                // progress; it sits inside the try, so a failure after it is still paired with a
                // failure broadcast.
                LocalBroadcastManager.getInstance(this).sendBroadcast(
                    Intent(
                        BROADCAST_PAID_TIME_OFF_COMP_HOURS_WIDGET_DOWNLOAD_STARTED_ACTION
                    )
                )
                val page = handleActionGetPage(model)
                val broadcastSuccessIntent =
                    Intent(BROADCAST_PAID_TIME_OFF_COMP_HOURS_WIDGET_DOWNLOAD_SUCCESS_ACTION)
                // When page is null, for example because no account or employee ID is present,
                // success is still broadcast but without the KEY_MODELS extra, so receivers must
                // handle a missing model. The cast relies on the model type implementing
                // Parcelable.
                page?.let {
                    broadcastSuccessIntent.putExtra(
                        "com.jalvovex.core.ui.KEY_MODELS",
                        it as android.os.Parcelable
                    )
                }
                LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastSuccessIntent)
            } catch (e: NotFound404Exception) {
                val errorIntent =
                    Intent(BROADCAST_PAID_TIME_OFF_COMP_HOURS_WIDGET_DOWNLOAD_FAILURE_ACTION)
                errorIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)

                LocalBroadcastManager.getInstance(this).sendBroadcast(errorIntent)
                e.printStackTrace()
            } catch (e: TimeoutException) {
                val errorIntent =
                    Intent(BROADCAST_PAID_TIME_OFF_COMP_HOURS_WIDGET_DOWNLOAD_FAILURE_ACTION)
                errorIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)

                LocalBroadcastManager.getInstance(this).sendBroadcast(errorIntent)
                e.printStackTrace()
            } catch (e: ServerException) {
                val errorIntent =
                    Intent(BROADCAST_PAID_TIME_OFF_COMP_HOURS_WIDGET_DOWNLOAD_FAILURE_ACTION)
                errorIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)

                LocalBroadcastManager.getInstance(this).sendBroadcast(errorIntent)
                e.printStackTrace()

                e.printStackTrace()
            } catch (e: IOGeneralException) {
                val errorIntent =
                    Intent(BROADCAST_PAID_TIME_OFF_COMP_HOURS_WIDGET_DOWNLOAD_FAILURE_ACTION)
                errorIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)

                LocalBroadcastManager.getInstance(this).sendBroadcast(errorIntent)
                e.printStackTrace()
            } catch (e: UnauthorizedException) {
                val errorIntent =
                    Intent(BROADCAST_PAID_TIME_OFF_COMP_HOURS_WIDGET_DOWNLOAD_FAILURE_ACTION)
                errorIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)

                LocalBroadcastManager.getInstance(this).sendBroadcast(errorIntent)

                e.printStackTrace()
            } catch (e: DeniedByServerException) {
                val errorIntent =
                    Intent(BROADCAST_PAID_TIME_OFF_COMP_HOURS_WIDGET_DOWNLOAD_FAILURE_ACTION)
                errorIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)

                LocalBroadcastManager.getInstance(this).sendBroadcast(errorIntent)
                e.printStackTrace()
            } catch (e: ExpectationFailedException) {
                val errorIntent =
                    Intent(BROADCAST_PAID_TIME_OFF_COMP_HOURS_WIDGET_DOWNLOAD_FAILURE_ACTION)
                errorIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)

                LocalBroadcastManager.getInstance(this).sendBroadcast(errorIntent)
                e.printStackTrace()
            } catch (e: JsonProcessingException) {
                val errorIntent =
                    Intent(BROADCAST_PAID_TIME_OFF_COMP_HOURS_WIDGET_DOWNLOAD_FAILURE_ACTION)
                errorIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)

                LocalBroadcastManager.getInstance(this).sendBroadcast(errorIntent)
                e.printStackTrace()
            }
        }
    }

    /**
     * Builds the filter list from the widget's saved filters, and only if the current account has
     * an employee ID, posts it synchronously and returns the parsed model; otherwise it returns
     * null without any network call.
     */
    private fun handleActionGetPage(dashboardWidget: Widget?): DashboardPaidTimeOffCompHoursModel? {

        val accountAccessor = LocalAccountAccessor(applicationContext)
        var filtersSelected = arrayListOf<FilterItem>()

        // The lookup key is the widget ID, which is null when dashboardWidget is null.
        val savedWidgetFilter =
            DashBoardFilterPref.getDashboardSavedWidgetFilter(
                applicationContext,
                dashboardWidget?.dashboardWidget_ID
            )
        // With no saved filter or an empty one, filtersSelected stays an empty list and the
        // request carries no extra filter items.
        if (savedWidgetFilter != null && savedWidgetFilter.size > 0) {
            var isRatio = false
            filtersSelected = FilterUtils.getFilterItemsForFilterTobeApplied(
                savedWidgetFilter,
                isRatio,
                true
            )
        }

        var renderData: DashboardPaidTimeOffCompHoursModel? = null
        // Both checks are needed: an account may exist while its empId is null, and neither case
        // should reach the server.
        if (accountAccessor.currentAccount != null && accountAccessor.currentAccount?.empId != null) {
            val filter = CoreSyncFilterUtil.buildFilterForDashboardWidget(
                dashboardWidget, filtersSelected,
                1000, 0
            )
            // The URL is the core base URL, then "/api/", then the widget's widgetApi value; a
            // widgetApi of "hours" yields base + "/api/hours".
            val url =
                AuthenticationUtils.getCoreBaseUrl(applicationContext, false) + "/api/" + dashboardWidget?.widgetApi

            // This call blocks the worker thread, and any exception it throws goes up to the catch
            // blocks in onHandleIntent.
            renderData = CoreNetworkUtils()
                .post(
                    url,
                    applicationContext,
                    filter, DashboardPaidTimeOffCompHoursModel::class.java, "POST",
                    false,
                    false,
                    null
                )

        }
        return renderData
    }

    companion object {
        /**
         * Broadcast actions that UI receivers filter on; they are sent only through
         * LocalBroadcastManager, so only this app's process receives them.
         */
        const val BROADCAST_PAID_TIME_OFF_COMP_HOURS_WIDGET_DOWNLOAD_STARTED_ACTION =
            "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_PAID_TIME_OFF_COMP_HOURS_WIDGET_DOWNLOAD_STARTED_ACTION"
        const val BROADCAST_PAID_TIME_OFF_COMP_HOURS_WIDGET_DOWNLOAD_SUCCESS_ACTION =
            "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_PAID_TIME_OFF_COMP_HOURS_WIDGET_DOWNLOAD_SUCCESS_ACTION"
        const val BROADCAST_PAID_TIME_OFF_COMP_HOURS_WIDGET_DOWNLOAD_FAILURE_ACTION =
            "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_PAID_TIME_OFF_COMP_HOURS_WIDGET_DOWNLOAD_FAILURE_ACTION"
        /**
         * Set on the start intent, but onHandleIntent never reads the action, so every intent is
         * handled as a page fetch.
         */
        private const val ACTION_GET_PAGE =
            "com.jalvovex.core.poseidon.sync.pagedsync.action.GET_PAGE"

        /**
         * Entry point for callers; with a null context the call does nothing and no service is
         * started.
         */
        fun startActionGetPage(
            context: Context?,
            widget: Widget?,
        ) {
            context?.run {
                startService(
                    Intent(
                        context,
                        DashboardPaidTimeOffCompHoursWidgetPageSyncIntentService::class.java
                    ).apply {
                        action = ACTION_GET_PAGE
                        // This key must match the one read in onHandleIntent, or the service runs
                        // with a null widget.
                        putExtra("com.jalvovex.core.ui.key_model", widget)
                    }
                )
            }
        }
    }
}
