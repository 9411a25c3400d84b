/*
 * Fetches one page of due projects for a dashboard widget in the background and reports the
 * outcome through local broadcasts. startActionGetPage packs the page number, page size, widget
 * and progress flag into an Intent and queues it. onHandleIntent then unpacks them, optionally
 * announces the start, and calls handleActionGetPage. That call combines the widget's saved
 * dashboard filters with the paging values and posts them to the widget's API. The fetched array
 * is sent back on the success action, while each caught exception type leads to the failure action
 * carrying its message.
 */
package com.jalvovex.core.ui.dashboard.dueprojectwidget

import android.app.IntentService
import android.content.Context
import android.content.Intent
import android.media.DeniedByServerException
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.jalvovex.core.global.LocalAccountAccessor
import com.jalvovex.core.model.auxilary.auth.LocalCoreAccount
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

class DashboardDueProjectsWidgetPageSyncIntentService : IntentService("DashboardDueProjectsWidgetPageSyncIntentService") {
    override fun onHandleIntent(intent: Intent?) {

        if (intent != null) {
            // Missing extras fall back to page 0 and a page size of 25, so a bare intent still
            // requests the first block.
            val pageNr = intent.getIntExtra(PAGE_NUMBER, 0)
            val pSize = intent.getIntExtra(PAGE_SIZE, 25)
            val clickedWidgetModel: Widget? = intent.getParcelableExtra("com.jalvovex.core.ui.key_model")

            try {

                // The started broadcast goes out only when the progress extra was put on the
                // intent and reads true. When the key is absent, nothing is sent, and the true
                // default never applies.
                if (intent.hasExtra("com.jalvovex.core.ui.KEY_PROGRESS")) {
                    if (intent.getBooleanExtra("com.jalvovex.core.ui.KEY_PROGRESS", true)) {
                        val broadcastIntent = Intent(BROADCAST_DUEPROJECT_WIDGET_DOWNLOAD_STARTED_ACTION)
                        (LocalBroadcastManager.getInstance(this)).sendBroadcast(broadcastIntent)
                    }
                }

                // Runs on the IntentService worker thread, so the blocking network call here does
                // not touch the UI thread.
                val models = handleActionGetPage(pSize, pageNr, clickedWidgetModel)

                // A success broadcast is sent even when handleActionGetPage returns null. In that
                // case it carries neither models nor page number, so receivers must tolerate both
                // extras missing.
                val broadcastIntent = Intent(BROADCAST_DUEPROJECT_WIDGET_DOWNLOAD_SUCCESS_ACTION)

                if (models != null) {
                    // The array is copied into an ArrayList so it can travel as an Intent extra.
                    // The page number goes with it so the receiver knows which block arrived.
                    broadcastIntent.putExtra("com.jalvovex.core.ui.KEY_MODELS", ArrayList(models.toList()))
                    broadcastIntent.putExtra("com.jalvovex.core.ui.KEY_PAGE_NUMBER", pageNr)
                }

                (LocalBroadcastManager.getInstance(this)).sendBroadcast(broadcastIntent)
            } catch (exception404: NotFound404Exception) {
                // Every caught failure type sends the same failure action with the exception's
                // localized message. Exception types not listed in these catch blocks are not
                // handled here.
                val broadcastIntent = Intent(BROADCAST_DUEPROJECT_WIDGET_LIST_DOWNLOAD_FAILURE_ACTION)
                broadcastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", exception404.localizedMessage)
                (LocalBroadcastManager.getInstance(this)).sendBroadcast(broadcastIntent)
                exception404.printStackTrace()
            } catch (e: TimeoutException) {

                val broadcastIntent = Intent(BROADCAST_DUEPROJECT_WIDGET_LIST_DOWNLOAD_FAILURE_ACTION)
                broadcastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                (LocalBroadcastManager.getInstance(this)).sendBroadcast(broadcastIntent)
                e.printStackTrace()
            } catch (e: ServerException) {
                val broadcastIntent = Intent(BROADCAST_DUEPROJECT_WIDGET_LIST_DOWNLOAD_FAILURE_ACTION)
                broadcastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                (LocalBroadcastManager.getInstance(this)).sendBroadcast(broadcastIntent)
                e.printStackTrace()
                e.printStackTrace()
            } catch (e: IOGeneralException) {
                val broadcastIntent = Intent(BROADCAST_DUEPROJECT_WIDGET_LIST_DOWNLOAD_FAILURE_ACTION)
                broadcastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                (LocalBroadcastManager.getInstance(this)).sendBroadcast(broadcastIntent)
                e.printStackTrace()
            } catch (e: UnauthorizedException) {
                val broadcastIntent = Intent(BROADCAST_DUEPROJECT_WIDGET_LIST_DOWNLOAD_FAILURE_ACTION)
                broadcastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                (LocalBroadcastManager.getInstance(this)).sendBroadcast(broadcastIntent)
                e.printStackTrace()
            } catch (e: DeniedByServerException) {
                val broadcastIntent = Intent(BROADCAST_DUEPROJECT_WIDGET_LIST_DOWNLOAD_FAILURE_ACTION)
                broadcastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                (LocalBroadcastManager.getInstance(this)).sendBroadcast(broadcastIntent)
                e.printStackTrace()
            } catch (e: ExpectationFailedException) {
                val broadcastIntent = Intent(BROADCAST_DUEPROJECT_WIDGET_LIST_DOWNLOAD_FAILURE_ACTION)
                broadcastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                (LocalBroadcastManager.getInstance(this)).sendBroadcast(broadcastIntent)

                e.printStackTrace()
            } catch (e: JsonProcessingException) {
                val broadcastIntent = Intent(BROADCAST_DUEPROJECT_WIDGET_LIST_DOWNLOAD_FAILURE_ACTION)
                broadcastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                (LocalBroadcastManager.getInstance(this)).sendBroadcast(broadcastIntent)

                e.printStackTrace()
            }
        }
    }

    /**
     * Builds the request filter and posts it only when a current account with a non-null empId
     * exists. Otherwise it returns null without any network call.
     */
    private fun handleActionGetPage(pSize: Int, pageNr: Int, widget: Widget?): Array<DueProjectModel>? {

        val accessor = LocalAccountAccessor(applicationContext)

        val emptyFilterList: ArrayList<FilterItem> = ArrayList()
        // Saved filters are looked up by the widget's dashboardWidget_ID, which is passed as null
        // when no widget came with the intent.
        val savedFilterItems: ArrayList<FilterSaveModel>? = DashBoardFilterPref.getDashboardSavedWidgetFilter(applicationContext, widget?.dashboardWidget_ID)
        // A null or empty saved list falls back to an empty filter list, so the request then
        // carries only the widget and paging values.
        val filterToBeAppliedList = if (savedFilterItems != null && savedFilterItems.size > 0) {
            FilterUtils.getFilterItemsForFilterTobeApplied(savedFilterItems, false, true)
        } else {
            emptyFilterList
        }

        if (accessor.currentAccount != null) {
            val currentAccount: LocalCoreAccount? = accessor.currentAccount
            if (currentAccount?.empId != null) {

                // The widget, resolved filters, page size and page number are combined into the
                // single request body for this page.
                val filter = CoreSyncFilterUtil.buildFilterForDashboardWidget(widget, filterToBeAppliedList, pSize, pageNr)

                val connector = CoreNetworkUtils()
                // The URL is the core base URL plus "/api/" plus the widget's widgetApi, and the
                // response is read as an array of DueProjectModel. For example, a widgetApi of "x"
                // gives "<base>/api/x".
                return connector.post("${AuthenticationUtils.getCoreBaseUrl(applicationContext, false)}/api/${widget?.widgetApi}", applicationContext, filter, Array<DueProjectModel>::class.java, "POST", false, false, null)
            }
        }

        return null
    }

    companion object {
        /**
         * Set as the action on every intent built by startActionGetPage.
         */
        private const val ACTION_GET_PAGE: String = "com.jalvovex.core.poseidon.sync.pagedsync.action.GET_PAGE"

        /**
         * These three actions are sent through LocalBroadcastManager, so only receivers registered
         * in this app process get them. A run sends at most one started broadcast, then either the
         * success or the failure action, unless an uncaught exception ends it.
         */
        const val BROADCAST_DUEPROJECT_WIDGET_DOWNLOAD_SUCCESS_ACTION: String = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_DUEPROJECT_WIDGET_DOWNLOAD_SUCCESS_ACTION"
        const val BROADCAST_DUEPROJECT_WIDGET_DOWNLOAD_STARTED_ACTION: String = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_DUEPROJECT_WIDGET_DOWNLOAD_STARTED_ACTION"
        const val BROADCAST_DUEPROJECT_WIDGET_LIST_DOWNLOAD_FAILURE_ACTION: String = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_DUEPROJECT_WIDGET_LIST_DOWNLOAD_FAILURE_ACTION"

        /**
         * Private keys, so the paging extras can only be written through startActionGetPage.
         */
        private const val PAGE_NUMBER: String = "com.jalvovex.core.poseidon.sync.pagedsync.extra.page_number"
        private const val PAGE_SIZE: String = "com.jalvovex.core.poseidon.sync.pagedsync.extra.page_size"

        /**
         * Starts this service to perform action Get Page with the given parameters. If
         * the service is already performing a task this action will be queued.
         * @param context The context
         * @param pageSize the size of the block
         * @param pageNumber which page to download (0..n blocks of pagesize)
         */
        fun startActionGetPage(context: Context, pageSize: Int, pageNumber: Int, widget: Widget, showProgress: Boolean?) {
            val intent = Intent(context, DashboardDueProjectsWidgetPageSyncIntentService::class.java).apply {
                action = ACTION_GET_PAGE
                putExtra(PAGE_NUMBER, pageNumber)
                putExtra(PAGE_SIZE, pageSize)
                // The widget is read back in onHandleIntent with getParcelableExtra under the same
                // key.
                putExtra("com.jalvovex.core.ui.key_model", widget)
                putExtra("com.jalvovex.core.ui.KEY_PROGRESS", showProgress)
            }

            // IntentService handles queued intents one at a time, so pages requested in quick
            // succession are fetched in the order they were started.
            context.startService(intent)
        }

    }


}
