/*
 * Downloads the signed-in user's dashboards and their widgets on a background worker, and reports
 * progress through local broadcasts. A caller uses startActionGetDashboardsWithWidgets, which
 * queues an intent. onHandleIntent then sends a started broadcast and calls
 * handleActionGetDashboards to post a user filter to the server. It finishes with either a success
 * broadcast carrying the model array or a failure broadcast carrying the error message. The
 * key_reload flag from the request is copied into the started and success broadcasts.
 */
package com.jalvovex.core.ui.dashboard.dashboardmanagement.services

import android.app.IntentService
import android.content.Context
import android.content.Intent
import android.media.DeniedByServerException
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.LocalAccountAccessor
import com.jalvovex.core.model.apifilter.ApiFilter
import com.jalvovex.core.model.apifilter.FilterItem
import com.jalvovex.core.model.auxilary.auth.LocalCoreAccount
import com.jalvovex.core.model.dashboard.DashBoardWidgetTemplateModel
import com.jalvovex.core.model.exceptions.ExpectationFailedException
import com.jalvovex.core.model.exceptions.IOGeneralException
import com.jalvovex.core.model.exceptions.NotFound404Exception
import com.jalvovex.core.model.exceptions.ServerException
import com.jalvovex.core.model.exceptions.TimeoutException
import com.jalvovex.core.model.exceptions.UnauthorizedException
import com.jalvovex.core.poseidon.http.CoreNetworkUtils
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils

class DashboardDownloadIntentService : IntentService("DashboardDownloadIntentService") {
    companion object {
        /**
         * Only intents carrying this action are handled by onHandleIntent.
         */
        private const val ACTION_GET_DASHBOARD_WIDGETS = "com.jalvovex.core.poseidon.sync.pagedsync.action.ACTION_GET_DASHBOARD_WIDGETS"

        /**
         * Starts this service to download the current user's dashboards with their widgets. If
         * the service is already performing a task this action will be queued.
         *
         * @see IntentService
         */
        fun startActionGetDashboardsWithWidgets(
            context: Context, shouldReload: Boolean?
        ) {
            val intent = Intent(context, DashboardDownloadIntentService::class.java)
            // A null flag is read back as false by getBooleanExtra in onHandleIntent.
            intent.putExtra("key_reload", shouldReload)
            intent.action =
                ACTION_GET_DASHBOARD_WIDGETS
            context.startService(intent)
        }

        /**
         * Receivers register for these three actions to follow a download from start to success or
         * failure.
         */
        const val BROADCAST_DASHBOARD_DOWNLOAD_STARTED_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.action.BROADCAST_DASHBOARD_DOWNLOAD_STARTED_ACTION"
        const val BROADCAST_DASHBOARD_DOWNLOAD_SUCCESS_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.action.BROADCAST_DASHBOARD_DOWNLOAD_SUCCESS_ACTION"
        const val BROADCAST_DASHBOARD_DOWNLOAD_FAILURE_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.action.BROADCAST_DASHBOARD_DOWNLOAD_FAILURE_ACTION"

    }

    /**
     * A null intent, a null action or any other action is ignored.
     */
    override fun onHandleIntent(intent: Intent?) {
        intent?.action?.let { action ->
            if (ACTION_GET_DASHBOARD_WIDGETS == action) {
                // Holds whichever broadcast was built last; every branch assigns it before reading
                // it.
                lateinit var intent1: Intent

                try {

                    intent1 = Intent(BROADCAST_DASHBOARD_DOWNLOAD_STARTED_ACTION)
                    intent1.putExtra("key_reload", intent.getBooleanExtra("key_reload", false))
                    LocalBroadcastManager.getInstance(this)
                        .sendBroadcast(intent1)

                    // IntentService runs onHandleIntent on a worker thread, so this blocking
                    // network call does not hold the main thread.
                    val results = handleActionGetDashboards()

                    intent1 = Intent(BROADCAST_DASHBOARD_DOWNLOAD_SUCCESS_ACTION)
                    // A null result (no account, no employee ID, no response or an empty array)
                    // still sends a success broadcast, only without models and with a different
                    // message.
                    if (results != null) {
                        intent1.putExtra("com.jalvovex.core.ui.KEY_MODELS", results)
                        intent1.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", "Downloaded.")
                    } else {
                        intent1.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", "No dashboards found.")
                    }
                    intent1.putExtra("key_reload", intent.getBooleanExtra("key_reload", false))
                    LocalBroadcastManager.getInstance(this)
                        .sendBroadcast(intent1)
                } catch (e: NotFound404Exception) {
                    intent1 = Intent(BROADCAST_DASHBOARD_DOWNLOAD_FAILURE_ACTION)
                    intent1.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                    LocalBroadcastManager.getInstance(this)
                        .sendBroadcast(intent1)
                    e.printStackTrace()
                } catch (e: TimeoutException) {
                    intent1 = Intent(BROADCAST_DASHBOARD_DOWNLOAD_FAILURE_ACTION)
                    intent1.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                    LocalBroadcastManager.getInstance(this)
                        .sendBroadcast(intent1)
                    e.printStackTrace()
                } catch (e: ServerException) {
                    intent1 = Intent(BROADCAST_DASHBOARD_DOWNLOAD_FAILURE_ACTION)
                    intent1.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                    LocalBroadcastManager.getInstance(this)
                        .sendBroadcast(intent1)

                    // general exception notify..
                    intent1 = Intent("com.jalvovex.core.ui.dashboard.BROADCAST_GENERAL_EXCEPTION")
                    intent1.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                    intent1.putExtra("com.jalvovex.core.ui.KEY_MODULE", Enums.ModuleNames.Dashboard.name)
                    LocalBroadcastManager.getInstance(this)
                        .sendBroadcast(intent1)

                    e.printStackTrace()
                } catch (e: IOGeneralException) {
                    intent1 = Intent(BROADCAST_DASHBOARD_DOWNLOAD_FAILURE_ACTION)
                    intent1.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                    LocalBroadcastManager.getInstance(this)
                        .sendBroadcast(intent1)
                    e.printStackTrace()
                } catch (e: UnauthorizedException) {
                    intent1 = Intent(BROADCAST_DASHBOARD_DOWNLOAD_FAILURE_ACTION)
                    intent1.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                    LocalBroadcastManager.getInstance(this)
                        .sendBroadcast(intent1)
                    e.printStackTrace()
                } catch (e: DeniedByServerException) {
                    intent1 = Intent(BROADCAST_DASHBOARD_DOWNLOAD_FAILURE_ACTION)
                    intent1.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                    LocalBroadcastManager.getInstance(this)
                        .sendBroadcast(intent1)
                    e.printStackTrace()
                } catch (e: ExpectationFailedException) {
                    intent1 = Intent(BROADCAST_DASHBOARD_DOWNLOAD_FAILURE_ACTION)
                    intent1.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                    LocalBroadcastManager.getInstance(this)
                        .sendBroadcast(intent1)
                    e.printStackTrace()
                }
            }
        }

    }

    /**
     * Returns null when no account or employee ID is stored, when the post yields null, or when
     * the server returns an empty array.
     */
    private fun handleActionGetDashboards(
    ): Array<DashBoardWidgetTemplateModel>? {

        val accessor = LocalAccountAccessor(applicationContext)
        val localCoreAccount: LocalCoreAccount?

        if (accessor.currentAccount == null || accessor.currentAccount?.empId == null) {
            return null
        }

        localCoreAccount = accessor.currentAccount
        // Selects rows whose User_ID equals the account's employee ID; the filter is turned into a
        // string and sent as the post body.
        val filterItem = FilterItem()
            .withConjunction(FilterItem.Conjunction.AND)
            .withOperatorFieldStartEndValue(
                "User_ID",
                FilterItem.Operator.EqualTo,
                localCoreAccount!!.empId,
                null
            )
        val filter = ApiFilter().withAddFilter(filterItem).toString()
        val coreNetworkUtils =
            CoreNetworkUtils()
        // Posts the filter to the DashboardsByUser endpoint under the core base URL, passing the
        // model array class as the result type.
        val response =
            coreNetworkUtils.post(
                "${AuthenticationUtils.getCoreBaseUrl(applicationContext, false)}/api//Dashboard/DashboardsByUser/",
                applicationContext,
                filter,
                Array<DashBoardWidgetTemplateModel>::class.java,
                "POST",
                false,
                false,
                null
            )
        val models: Array<DashBoardWidgetTemplateModel>

        if (response != null) {
            models = response as Array<DashBoardWidgetTemplateModel>

            // Widgets whose IDs are in this list are dropped from every dashboard; for example, a
            // dashboard with widget IDs 12, 47 and 60 keeps only 12.
            val ignoredWidgetIds = listOf(47,59,60,54,55,56,57)
            if (models.isNotEmpty()) {
                for (model in models) {
                    if (model.widgets != null && !model.widgets.isEmpty()) {

                        // filterNot returns a new list, so the model's widgets field is replaced
                        // rather than edited in place.
                        model.widgets = model.widgets?.filterNot { ignoredWidgetIds.contains(it.widgetID) }

                    }
                }
                return models
            }
        }

        return null
    }
}
