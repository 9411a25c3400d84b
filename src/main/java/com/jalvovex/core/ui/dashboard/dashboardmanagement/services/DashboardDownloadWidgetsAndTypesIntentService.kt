/*
 * Downloads the dashboard widget list or the widget type list from the server on the background
 * worker thread that IntentService provides, and reports progress through LocalBroadcastManager. A
 * caller starts a download through one of the companion start methods, which set the intent
 * action. onHandleIntent dispatches on that action and sends a started broadcast first. It then
 * calls the matching handleAction method and finishes with one success or failure broadcast. Both
 * handleAction methods return null, rather than throwing, when no account or employee id is
 * available, so receivers get a success broadcast without models in that case.
 */
package com.jalvovex.core.ui.dashboard.dashboardmanagement.services

import android.app.IntentService
import android.content.Context
import android.content.Intent
import android.media.DeniedByServerException
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.LocalAccountAccessor
import com.jalvovex.core.global.ServerAPI
import com.jalvovex.core.model.exceptions.ExpectationFailedException
import com.jalvovex.core.model.exceptions.IOGeneralException
import com.jalvovex.core.model.exceptions.NotFound404Exception
import com.jalvovex.core.model.exceptions.ServerException
import com.jalvovex.core.model.exceptions.TimeoutException
import com.jalvovex.core.model.exceptions.UnauthorizedException
import com.jalvovex.core.poseidon.http.CoreNetworkUtils
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils
import com.jalvovex.core.ui.dashboard.dashboardmanagement.DashboardWidgetCategoriesModel
import com.jalvovex.core.ui.dashboard.dashboardmanagement.WidgetType

/**
 * Downloads dashboard widgets and widget types and reports the result
 * through local broadcasts.
 */
class DashboardDownloadWidgetsAndTypesIntentService : IntentService("DashboardDownloadWidgetsAndTypesIntentService") {

    /**
     * Runs once per queued start intent, and IntentService handles them one after another, so a
     * widgets download and a types download never overlap. A null intent or an action matching
     * neither constant sends no broadcast.
     */
    override fun onHandleIntent(intent: Intent?) {
        if (intent != null) {
            val action = intent.action
            if (ACTION_GET_DASHBOARD_ALL_WIDGETS == action) {
                // Each caught case sends one broadcast after the started broadcast.
                try {

                    // send broadcast that we start download
                    val finalIntent1 = Intent(BROADCAST_DASHBOARD_ALL_WIDGET_DOWNLOAD_STARTED_ACTION)
                    // Sent before the network call, so listeners know a download is in progress
                    // even if the call later throws.
                    LocalBroadcastManager.getInstance(this).sendBroadcast(finalIntent1)

                    // handle download
                    val dashboardWidgetsModels = handleActionGetDashboardWidgets()
                    // The success action is used for both outcomes below, so receivers must check
                    // whether KEY_MODELS is present rather than relying on the action alone.
                    val finalIntent = Intent(BROADCAST_DASHBOARD_ALL_WIDGET_DOWNLOAD_SUCCESS_ACTION)
                    // Null comes from handleActionGetDashboardWidgets when there is no current
                    // account, no empId, or no server result. In that case only the "No Widgets
                    // Found." message is attached.
                    if (dashboardWidgetsModels != null) {
                        finalIntent.putExtra("com.jalvovex.core.ui.KEY_MODELS", dashboardWidgetsModels)
                        finalIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", "Downloaded.")
                    } else {
                        finalIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", "No Widgets Found.")
                    }
                    // send broadcast that we are done downloading
                    LocalBroadcastManager.getInstance(this).sendBroadcast(finalIntent)

                } catch (e: NotFound404Exception) {
                    // Each caught exception for this action sends its localized message under the
                    // failure action, with no KEY_MODULE extra. ServerException is the only
                    // exception handled differently.
                    val finalIntent = Intent(BROADCAST_DASHBOARD_ALL_WIDGET_DOWNLOAD_FAILURE_ACTION)
                    finalIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage())
                    LocalBroadcastManager.getInstance(this).sendBroadcast(finalIntent)

                    // The trace is logged after the broadcast, so receivers are notified even
                    // while the error is still being logged.
                    e.printStackTrace()
                } catch (e: TimeoutException) {
                    val finalIntent = Intent(BROADCAST_DASHBOARD_ALL_WIDGET_DOWNLOAD_FAILURE_ACTION)
                    finalIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage())
                    LocalBroadcastManager.getInstance(this).sendBroadcast(finalIntent)

                    e.printStackTrace()
                } catch (e: ServerException) {
                    // ServerException goes out under a general exception action, tagged with the
                    // Dashboard module name, instead of this service's failure action. A receiver
                    // listening only for BROADCAST_DASHBOARD_ALL_WIDGET_DOWNLOAD_FAILURE_ACTION
                    // will not see it.
                    val finalIntent = Intent("com.jalvovex.core.ui.dashboard.BROADCAST_GENERAL_EXCEPTION")
                    finalIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage())
                    finalIntent.putExtra("com.jalvovex.core.ui.KEY_MODULE", Enums.ModuleNames.Dashboard.name)
                    LocalBroadcastManager.getInstance(this).sendBroadcast(finalIntent)

                    e.printStackTrace()
                } catch (e: IOGeneralException) {
                    val finalIntent = Intent(BROADCAST_DASHBOARD_ALL_WIDGET_DOWNLOAD_FAILURE_ACTION)
                    finalIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage())
                    LocalBroadcastManager.getInstance(this).sendBroadcast(finalIntent)

                    e.printStackTrace()
                } catch (e: UnauthorizedException) {
                    val finalIntent = Intent(BROADCAST_DASHBOARD_ALL_WIDGET_DOWNLOAD_FAILURE_ACTION)
                    finalIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage())
                    LocalBroadcastManager.getInstance(this).sendBroadcast(finalIntent)

                    e.printStackTrace()
                } catch (e: DeniedByServerException) {
                    val finalIntent = Intent(BROADCAST_DASHBOARD_ALL_WIDGET_DOWNLOAD_FAILURE_ACTION)
                    finalIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage())
                    LocalBroadcastManager.getInstance(this).sendBroadcast(finalIntent)

                    e.printStackTrace()
                } catch (e: ExpectationFailedException) {
                    val finalIntent = Intent(BROADCAST_DASHBOARD_ALL_WIDGET_DOWNLOAD_FAILURE_ACTION)
                    finalIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage())
                    LocalBroadcastManager.getInstance(this).sendBroadcast(finalIntent)

                    e.printStackTrace()
                }
            } else if (ACTION_GET_DASHBOARD_WIDGET_TYPES == action) {
                // Mirrors the widgets branch, but every exception type, ServerException included,
                // goes to the widget types failure action through sendWidgetTypesFailure.
                try {
                // send broadcast that we start download
                var finalIntent = Intent(BROADCAST_DASHBOARD_WIDGET_TYPES_DOWNLOAD_STARTED_ACTION)
                LocalBroadcastManager.getInstance(this).sendBroadcast(finalIntent)

                // handle download
                val widgetsTypes = handleActionGetDashboardWidgetTypes()
                // The same variable is reassigned to a new Intent, so the started broadcast
                // already sent is not changed.
                finalIntent = Intent(BROADCAST_DASHBOARD_WIDGET_TYPES_DOWNLOAD_SUCCESS_ACTION)
                if (widgetsTypes != null) {
                    finalIntent.putExtra("com.jalvovex.core.ui.KEY_MODELS", widgetsTypes)
                    finalIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", "Downloaded.")
                } else {
                    finalIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", "No Widgets Found.")
                }
                // send broadcast that we are done downloading
                LocalBroadcastManager.getInstance(this).sendBroadcast(finalIntent)
                } catch (e: NotFound404Exception) {
                    // All seven catch clauses call the same helper, so the failure broadcast has
                    // the same shape whatever the exception.
                    sendWidgetTypesFailure(e)
                } catch (e: TimeoutException) {
                    sendWidgetTypesFailure(e)
                } catch (e: ServerException) {
                    sendWidgetTypesFailure(e)
                } catch (e: IOGeneralException) {
                    sendWidgetTypesFailure(e)
                } catch (e: UnauthorizedException) {
                    sendWidgetTypesFailure(e)
                } catch (e: DeniedByServerException) {
                    sendWidgetTypesFailure(e)
                } catch (e: ExpectationFailedException) {
                    sendWidgetTypesFailure(e)
                }
            }
        }
    }

    /**
     * Sends BROADCAST_DASHBOARD_WIDGET_TYPES_DOWNLOAD_FAILURE_ACTION carrying the throwable's
     * localized message, then logs the stack trace.
     */
    private fun sendWidgetTypesFailure(e: Throwable) {
        val finalIntent = Intent(BROADCAST_DASHBOARD_WIDGET_TYPES_DOWNLOAD_FAILURE_ACTION)
        finalIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage())
        LocalBroadcastManager.getInstance(this).sendBroadcast(finalIntent)
        e.printStackTrace()
    }

    /**
     * Kotlin does not check exceptions, so this list only documents what the network call may
     * throw. The catch clauses in onHandleIntent cover exactly these seven types.
     */
    @Throws(
        TimeoutException::class,
        ExpectationFailedException::class,
        DeniedByServerException::class,
        ServerException::class,
        IOGeneralException::class,
        NotFound404Exception::class,
        UnauthorizedException::class
    )
    /**
     * Returns the server's widget categories with some widget IDs removed, or null when it cannot
     * or did not get a result. Exceptions from the network call pass straight to the caller.
     */
    private fun handleActionGetDashboardWidgets(): Array<DashboardWidgetCategoriesModel>? {
        val result: Any?
        val localAccountAccessor = LocalAccountAccessor(applicationContext)

        // A new LocalAccountAccessor is built on every call, and currentAccount is read again each
        // time it is used. Both a current account and an empId are required before any request is
        // made.
        if (localAccountAccessor.currentAccount != null && localAccountAccessor.currentAccount!!.empId != null) {
            val coreNetworkUtils = CoreNetworkUtils()
            // Posts an empty body and asks for Array<DashboardWidgetCategoriesModel>. The flags
            // and null argument are passed as given to CoreNetworkUtils.post.
            result = coreNetworkUtils.post(AuthenticationUtils.getCoreBaseUrl(applicationContext, false) + "/api//Dashboard/Widgets/", applicationContext, "", Array<DashboardWidgetCategoriesModel>::class.java, "POST", false, false, null)
            if (result != null) {
                // The cast is unchecked and depends on post returning an instance of the class
                // passed to it.
                val resultArray = result as Array<DashboardWidgetCategoriesModel>
                val result2 = ArrayList<DashboardWidgetCategoriesModel>()
                // skip widgets with these ids
                for (model in resultArray) {
                    // Keeps a model only when its widgetID is outside this fixed list, and the
                    // original order is preserved. For example, IDs 12, 47, 60, 3 come back as 12,
                    // 3. The list is rebuilt for each model.
                    if (listOf(47, 59, 60, 54, 55, 56, 57).contains(model.widgetID) == false) {
                        result2.add(model)
                    }
                }
                // Can return an empty array when every widget is filtered out. The caller still
                // treats that as a download with models.
                return result2.toTypedArray()
            }
        }
        // Reached when there is no account, no empId, or post returned null. The caller then
        // broadcasts success with "No Widgets Found.".
        return null
    }

    /**
     * Follows the same account checks as handleActionGetDashboardWidgets, but returns the server
     * array unfiltered.
     */
    private fun handleActionGetDashboardWidgetTypes(): Array<WidgetType?>? {
        val result: Any?
        val localAccountAccessor = LocalAccountAccessor(applicationContext)

        if (localAccountAccessor.currentAccount != null && localAccountAccessor.currentAccount!!.empId != null) {
            val coreNetworkUtils = CoreNetworkUtils()
            // Uses the same post helper but passes "GET" as the method string and requests
            // Array<WidgetType>.
            result = coreNetworkUtils.post(AuthenticationUtils.getCoreBaseUrl(applicationContext, false) + ServerAPI.WIDGET_TYPE_METHODS_GET_URL, applicationContext, "", Array<WidgetType>::class.java, "GET", false, false, null)
            if (result != null) {
                // The cast widens the element type to nullable WidgetType. Receivers may get null
                // entries through KEY_MODELS.
                return result as Array<WidgetType?>
            }
        }
        return null
    }

    /**
     * The ACTION constants are private, so the start methods below are the only way to set an
     * action this service recognizes. The BROADCAST constants are public so that receivers can
     * register filters for them.
     */
    companion object {
        // start parameters
        private const val ACTION_GET_DASHBOARD_ALL_WIDGETS = "com.jalvovex.core.poseidon.sync.pagedsync.action.ACTION_GET_DASHBOARD_ALL_WIDGETS"
        private const val ACTION_GET_DASHBOARD_WIDGET_TYPES = "com.jalvovex.core.poseidon.sync.pagedsync.action.ACTION_GET_DASHBOARD_WIDGET_TYPES"

        // broadcast parameters
        const val BROADCAST_DASHBOARD_ALL_WIDGET_DOWNLOAD_STARTED_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.action.BROADCAST_DASHBOARD_ALL_WIDGET_DOWNLOAD_STARTED_ACTION"
        const val BROADCAST_DASHBOARD_ALL_WIDGET_DOWNLOAD_SUCCESS_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.action.BROADCAST_DASHBOARD_ALL_WIDGET_DOWNLOAD_SUCCESS_ACTION"
        const val BROADCAST_DASHBOARD_ALL_WIDGET_DOWNLOAD_FAILURE_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.action.BROADCAST_DASHBOARD_ALL_WIDGET_DOWNLOAD_FAILURE_ACTION"

        const val BROADCAST_DASHBOARD_WIDGET_TYPES_DOWNLOAD_STARTED_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.action.BROADCAST_DASHBOARD_WIDGET_TYPES_DOWNLOAD_STARTED_ACTION"
        const val BROADCAST_DASHBOARD_WIDGET_TYPES_DOWNLOAD_SUCCESS_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.action.BROADCAST_DASHBOARD_WIDGET_TYPES_DOWNLOAD_SUCCESS_ACTION"
        const val BROADCAST_DASHBOARD_WIDGET_TYPES_DOWNLOAD_FAILURE_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.action.BROADCAST_DASHBOARD_WIDGET_TYPES_DOWNLOAD_FAILURE_ACTION"

        // ================================== start methods ================================== //
        fun startActionGetAllDashboardWidgets(context: Context) {
            // An explicit component intent, so it targets only this service.
            val intent = Intent(context, DashboardDownloadWidgetsAndTypesIntentService::class.java)
            intent.action = ACTION_GET_DASHBOARD_ALL_WIDGETS
            // Each call queues one more intent. Repeated calls lead to repeated downloads, each
            // with its own started and result broadcasts.
            context.startService(intent)
        }

        /**
         * Same as startActionGetAllDashboardWidgets but selects the widget type download.
         */
        fun startActionGetDashboardWidgetTypes(context: Context) {
            val intent = Intent(context, DashboardDownloadWidgetsAndTypesIntentService::class.java)
            intent.action = ACTION_GET_DASHBOARD_WIDGET_TYPES
            context.startService(intent)
        }
    }

}
