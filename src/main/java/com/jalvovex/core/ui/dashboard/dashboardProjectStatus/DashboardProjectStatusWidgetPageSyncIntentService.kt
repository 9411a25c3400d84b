/*
 * Fetches one page of project-status widget rows on the IntentService worker thread and reports
 * the result through local broadcasts. startActionGetPage packs the page size, page number, widget
 * and progress flag into an Intent. onHandleIntent unpacks them, may send a started broadcast, and
 * calls handleActionGetPage. It then sends a success broadcast, or a failure broadcast with the
 * message of any of the listed exceptions. handleActionGetPage builds request parameters from the
 * widget's saved dashboard filters, asks for the widget total, and then posts the same parameters
 * to the widget's API for the page rows.
 */
package com.jalvovex.core.ui.dashboard.dashboardProjectStatus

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
import com.jalvovex.core.model.apifilter.FilterItem

/**
 * An [IntentService] subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 *
 */
class DashboardProjectStatusWidgetPageSyncIntentService :
    IntentService("DashboardProjectStatusWidgetPageSyncIntentService") {

    override fun onHandleIntent(intent: Intent?) {
        if (intent != null) {

            // The defaults apply only when the extras are missing: page 0, with 25 rows per page.
            val pageNumber = intent.getIntExtra(PAGE_NUMBER, 0)
            val pageSize = intent.getIntExtra(PAGE_SIZE, 25)
            // The widget may come back null, and handleActionGetPage accepts a null widget.
            val widget = intent.getParcelableExtra<Widget>("com.jalvovex.core.ui.key_model")
            try {
                // The started broadcast goes out only when the progress extra is present and true,
                // so a caller can fetch without showing progress.
                if (intent.hasExtra("com.jalvovex.core.ui.KEY_PROGRESS") && intent.getBooleanExtra("com.jalvovex.core.ui.KEY_PROGRESS",true)){
                    val broadcastStartedIntent = Intent(BROADCAST_PROJECT_STATUS_WIDGET_DOWNLOAD_STARTED_ACTION)
                    LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastStartedIntent)
                }
                val models = handleActionGetPage(pageSize, pageNumber, widget)

                // The success broadcast is sent even when handleActionGetPage returns null, and it
                // then has neither the models nor the page number, so receivers must cope with
                // missing extras.
                val broadcastIntent = Intent(BROADCAST_PROJECT_STATUS_WIDGET_DOWNLOAD_SUCCESS_ACTION)
                if (models != null) {
                    // Copies the array into an ArrayList so the rows can travel as a Serializable
                    // extra.
                    val modelsList: MutableList<ProjectStatusModel> = ArrayList(listOf(*
                    models!!))

                    broadcastIntent.putExtra("com.jalvovex.core.ui.KEY_MODELS", modelsList as Serializable)
                    broadcastIntent.putExtra("com.jalvovex.core.ui.KEY_PAGE_NUMBER", pageNumber)
                }
                LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent)

            } catch (e: NotFound404Exception) {
                val errorIntent = Intent(BROADCAST_PROJECT_STATUS_WIDGET_LIST_DOWNLOAD_FAILURE_ACTION)
                errorIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                LocalBroadcastManager.getInstance(this).sendBroadcast(errorIntent)

                e.printStackTrace()
            } catch (e: TimeoutException) {
                val errorIntent = Intent(BROADCAST_PROJECT_STATUS_WIDGET_LIST_DOWNLOAD_FAILURE_ACTION)

                errorIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                LocalBroadcastManager.getInstance(this).sendBroadcast(errorIntent)

                e.printStackTrace()
            } catch (e: ServerException) {
                val errorIntent = Intent(BROADCAST_PROJECT_STATUS_WIDGET_LIST_DOWNLOAD_FAILURE_ACTION)

                errorIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                LocalBroadcastManager.getInstance(this).sendBroadcast(errorIntent)

                e.printStackTrace()
                e.printStackTrace()
            } catch (e: IOGeneralException) {
                val errorIntent = Intent(BROADCAST_PROJECT_STATUS_WIDGET_LIST_DOWNLOAD_FAILURE_ACTION)

                errorIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                LocalBroadcastManager.getInstance(this).sendBroadcast(errorIntent)

                e.printStackTrace()
            } catch (e: UnauthorizedException) {
                val errorIntent = Intent(BROADCAST_PROJECT_STATUS_WIDGET_LIST_DOWNLOAD_FAILURE_ACTION)

                errorIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                LocalBroadcastManager.getInstance(this).sendBroadcast(errorIntent)

                e.printStackTrace()
            } catch (e: DeniedByServerException) {
                val errorIntent = Intent(BROADCAST_PROJECT_STATUS_WIDGET_LIST_DOWNLOAD_FAILURE_ACTION)

                errorIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                LocalBroadcastManager.getInstance(this).sendBroadcast(errorIntent)

                e.printStackTrace()
            } catch (e: ExpectationFailedException) {
                val errorIntent = Intent(BROADCAST_PROJECT_STATUS_WIDGET_LIST_DOWNLOAD_FAILURE_ACTION)

                errorIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                LocalBroadcastManager.getInstance(this).sendBroadcast(errorIntent)

                e.printStackTrace()
            } catch (e: JsonProcessingException) {
                val errorIntent = Intent(BROADCAST_PROJECT_STATUS_WIDGET_LIST_DOWNLOAD_FAILURE_ACTION)

                errorIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                LocalBroadcastManager.getInstance(this).sendBroadcast(errorIntent)

                e.printStackTrace()
            }

        }
    }


    /**
     * Returns the page rows, or null when no current account with an employee ID is stored or when
     * the response is not an array. The total request is always made before the page request, and
     * both use the same paramString.
     */
    private fun handleActionGetPage(
        pageSize: Int,
        pageNumber: Int,
        old_widget: Widget?
    ): Array<ProjectStatusModel>? {

        val accessor = LocalAccountAccessor(applicationContext)
        val _filterItems = java.util.ArrayList<FilterItem>()
        // Saved filters are looked up by the widget's dashboardWidget_ID, which is null when no
        // widget was passed.
        val savedWidgetList: java.util.ArrayList<FilterSaveModel>? = DashBoardFilterPref.getDashboardSavedWidgetFilter(
            applicationContext,
             old_widget?.dashboardWidget_ID
        )
        // A null or empty saved list falls back to the empty _filterItems, so the parameters are
        // still built, just without filters.
        var filterItems =
            if (savedWidgetList != null && savedWidgetList.size>0) FilterUtils.getFilterItemsForFilterTobeApplied(savedWidgetList, false, true) else _filterItems

        // Without a current account and its empId, no network call is made and the method returns
        // null.
        if (accessor.currentAccount != null && accessor.currentAccount?.empId != null) {
            // The page size and page number go into the same parameter string as the filters, so
            // the total request and the page request carry identical paging values.
            var paramString = CoreSyncFilterUtil.buildFilterForDashboardWidget(
                old_widget,
                filterItems,
                pageSize,
                pageNumber
            )

            // An enum constant naming the project-status list, passed so getDashboardWidgetTotal
            // knows which widget total it is fetching.
            var totalCount = Enums.DashBoardWidgetName.ProjectStatusList

            // Its result is not read here, and it runs before the page request is sent.
            getDashboardWidgetTotal(
                "/api/" + "/Dashboard/ProjectStatusWidgetTotal/",
                paramString,
                totalCount,
                applicationContext
            )


            val httpService = CoreNetworkUtils()
            // The URL joins the core base URL, "/api/" and the widget's widgetApi path, and the
            // response is read as an array of ProjectStatusModel.
            val response = httpService.post(
                AuthenticationUtils.getCoreBaseUrl(applicationContext,false)+"/api/" +  old_widget?.widgetApi,
                applicationContext,
                paramString,
                Array<ProjectStatusModel>::class.java,
                "POST",
                false,
                false,
                null
            )

            // Any response that is not an array, including null, falls through to the null return
            // below.
            if (response is Array<*>) {
                return response as Array<ProjectStatusModel>
            }
        }

        return null
    }



    /**
     * The three broadcast actions are public so receivers can register for them, while the action
     * name and extra keys stay private to this class.
     */
    companion object {

        /**
         * Starts this service to perform action Get Page with the given parameters. If
         * the service is already performing a task this action will be queued.
         *
         * @see IntentService
         */
        fun startActionGetPage(
            context: Context, pageSize: Int, pageNumber: Int,
            widget: Widget, showProgress: Boolean?
        ) {
            // Each call queues one more intent on the service, and the extra keys here must match
            // the keys onHandleIntent reads.
            val intent = Intent(context, DashboardProjectStatusWidgetPageSyncIntentService::class.java)
            intent.action = ACTION_GET_PAGE
            intent.putExtra(PAGE_NUMBER, pageNumber)
            intent.putExtra(PAGE_SIZE, pageSize)
            intent.putExtra("com.jalvovex.core.ui.key_model", widget)
            intent.putExtra("com.jalvovex.core.ui.KEY_PROGRESS", showProgress)
            context.startService(intent)
        }

        /**
         * Failure broadcasts carry only the message extra, never models or a page number.
         */
        const val BROADCAST_PROJECT_STATUS_WIDGET_LIST_DOWNLOAD_FAILURE_ACTION =
            "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_PROJECT_STATUS_WIDGET_LIST_DOWNLOAD_FAILURE_ACTION"
        /**
         * Success broadcasts carry KEY_MODELS and KEY_PAGE_NUMBER only when rows came back.
         */
        const val BROADCAST_PROJECT_STATUS_WIDGET_DOWNLOAD_SUCCESS_ACTION =
            "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_PROJECT_STATUS_WIDGET_DOWNLOAD_SUCCESS_ACTION"

        const val BROADCAST_PROJECT_STATUS_WIDGET_DOWNLOAD_STARTED_ACTION =
            "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_PROJECT_STATUS_WIDGET_DOWNLOAD_STARTED_ACTION"

        private const val ACTION_GET_PAGE = "com.jalvovex.core.poseidon.sync.pagedsync.action.GET_PAGE"

        /**
         * Both keys are read back with getIntExtra, so the values put here must stay Int.
         */
        private const val PAGE_NUMBER = "com.jalvovex.core.poseidon.sync.pagedsync.extra.page_number"
        private const val PAGE_SIZE = "com.jalvovex.core.poseidon.sync.pagedsync.extra.page_size"
    }
}
