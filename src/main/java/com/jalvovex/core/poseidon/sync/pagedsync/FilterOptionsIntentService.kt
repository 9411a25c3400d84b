/*
 * Fetches lists of filter options from the server on the IntentService worker thread and reports
 * the outcome through LocalBroadcastManager. Callers use the companion's start functions, which
 * pack an action string and extras into an Intent. onHandleIntent branches on that action, calls
 * one of three fetch helpers and broadcasts either the result array or the exception's localized
 * message. Every helper joins the core base URL, a path and an id, issues a GET through
 * CoreNetworkUtils, and drops later entries whose filter_ID repeats. The dashboard branch also
 * hands the parsed filters to DashBoardFilterPrefUtil and appends the caller's tag to its
 * broadcast names.
 */
package com.jalvovex.core.poseidon.sync.pagedsync

import android.app.IntentService
import android.content.Context
import android.content.Intent
import android.media.DeniedByServerException
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.jalvovex.core.global.Enums
import com.jalvovex.core.model.exceptions.ExpectationFailedException
import com.jalvovex.core.model.exceptions.IOGeneralException
import com.jalvovex.core.model.exceptions.NotFound404Exception
import com.jalvovex.core.model.exceptions.ServerException
import com.jalvovex.core.model.exceptions.TimeoutException
import com.jalvovex.core.model.exceptions.UnauthorizedException
import com.jalvovex.core.model.filter.FilterOptionsModel
import com.jalvovex.core.poseidon.http.CoreNetworkUtils
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils
import com.jalvovex.core.ui.dashboard.filters.DashBoardFilterPrefUtil
import com.jalvovex.core.ui.filter.utils.FilterUtils
import com.jalvovex.core.ui.reports.ReportFragment

/**
 * An [IntentService] subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
class FilterOptionsIntentService : IntentService("FilterOptionsIntentService") {

    /**
     * Runs on the worker thread, one queued intent at a time. A null intent does nothing. An
     * action that matches none of the four constants falls through all branches, so nothing is
     * broadcast for it.
     */
    override fun onHandleIntent(intent: Intent?) {
        intent?.let {
            val action = intent.action
            // The tag falls back to an empty string when the extra is absent or null. Then
            // "$BROADCAST_FILTER_DOWNLOAD_SUCCESS_ACTION$tag" is the plain constant. With tag "w1"
            // the action becomes the constant followed by "w1", so only a receiver registered for
            // that exact name gets it.
            val tag = if (intent.hasExtra("com.jalvovex.core.ui.KEY_TAG"))
                intent.getStringExtra("com.jalvovex.core.ui.KEY_TAG") ?: ""
            else ""
            if (ACTION_FILTER_OPTIONS == action) {
                // This expects an Enums.ModuleNames put by startActionFilterOptions. The cast sits
                // outside the try, so a missing or differently typed extra throws here and no
                // failure broadcast is sent.
                val module = intent.getSerializableExtra("com.jalvovex.core.ui.KEY_MODULE") as Enums.ModuleNames
                // The module's code becomes the id query value in handleActionFilterOptions(Int).
                val code = module.code
                try {
                    // The started broadcast goes out before the blocking request, so listeners
                    // know a download is under way before success or failure arrives.
                    LocalBroadcastManager.getInstance(this)
                            .sendBroadcast(Intent(BROADCAST_FILTER_DOWNLOAD_STARTED_ACTION))
                    // The result may be null when the network call returns null. It is then put
                    // into both extras as null rather than turned into a failure.
                    val result = handleActionFilterOptions(code)
                    val successIntent = Intent(BROADCAST_FILTER_DOWNLOAD_SUCCESS_ACTION)
                    // The same array is stored under two keys, so receivers reading either the
                    // result-message key or the extended-data key get the filters.
                    successIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", result)
                    successIntent.putExtra("com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_SUCCESS_EXTENDED_DATA", result)
                    LocalBroadcastManager.getInstance(this).sendBroadcast(successIntent)
                } catch (e: IOGeneralException) {
                    val intentFailure = Intent(BROADCAST_FILTER_DOWNLOAD_FAILURE_ACTION)
                    intentFailure.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intentFailure)
                    e.printStackTrace()
                } catch (e: UnauthorizedException) {
                    val intentFailure = Intent(BROADCAST_FILTER_DOWNLOAD_FAILURE_ACTION)
                    intentFailure.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intentFailure)
                    e.printStackTrace()
                } catch (e: NotFound404Exception) {
                    val intentFailure = Intent(BROADCAST_FILTER_DOWNLOAD_FAILURE_ACTION)
                    intentFailure.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intentFailure)
                    e.printStackTrace()
                } catch (e: ServerException) {
                    val intentFailure = Intent(BROADCAST_FILTER_DOWNLOAD_FAILURE_ACTION)
                    intentFailure.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intentFailure)
                    e.printStackTrace()
                } catch (e: TimeoutException) {
                    val intentFailure = Intent(BROADCAST_FILTER_DOWNLOAD_FAILURE_ACTION)
                    intentFailure.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intentFailure)
                    e.printStackTrace()
                } catch (e: DeniedByServerException) {
                    val intentFailure = Intent(BROADCAST_FILTER_DOWNLOAD_FAILURE_ACTION)
                    intentFailure.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intentFailure)
                    e.printStackTrace()
                } catch (e: ExpectationFailedException) {
                    val intentFailure = Intent(BROADCAST_FILTER_DOWNLOAD_FAILURE_ACTION)
                    intentFailure.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intentFailure)
                    e.printStackTrace()
                }
            } else if (ACTION_FILTER_REIMBURSABLEEXPENSES_FILTER_OPTIONS == action) {
                try {
                    LocalBroadcastManager.getInstance(this)
                            .sendBroadcast(Intent(BROADCAST_FILTER_DOWNLOAD_STARTED_ACTION))
                    val result = handleActionFilterReimbursableOptions()
                    val successIntent = Intent(BROADCAST_FILTER_DOWNLOAD_SUCCESS_ACTION)
                    successIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", result)
                    successIntent.putExtra("com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_SUCCESS_EXTENDED_DATA", result)
                    LocalBroadcastManager.getInstance(this).sendBroadcast(successIntent)
                } catch (e: IOGeneralException) {
                    val intentFailure = Intent(BROADCAST_FILTER_DOWNLOAD_FAILURE_ACTION)
                    intentFailure.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intentFailure)
                    e.printStackTrace()
                } catch (e: UnauthorizedException) {
                    val intentFailure = Intent(BROADCAST_FILTER_DOWNLOAD_FAILURE_ACTION)
                    intentFailure.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intentFailure)
                    e.printStackTrace()
                } catch (e: NotFound404Exception) {
                    val intentFailure = Intent(BROADCAST_FILTER_DOWNLOAD_FAILURE_ACTION)
                    intentFailure.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intentFailure)
                    e.printStackTrace()
                } catch (e: ServerException) {
                    val intentFailure = Intent(BROADCAST_FILTER_DOWNLOAD_FAILURE_ACTION)
                    intentFailure.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intentFailure)
                    e.printStackTrace()
                } catch (e: TimeoutException) {
                    val intentFailure = Intent(BROADCAST_FILTER_DOWNLOAD_FAILURE_ACTION)
                    intentFailure.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intentFailure)
                    e.printStackTrace()
                } catch (e: DeniedByServerException) {
                    val intentFailure = Intent(BROADCAST_FILTER_DOWNLOAD_FAILURE_ACTION)
                    intentFailure.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intentFailure)
                    e.printStackTrace()
                } catch (e: ExpectationFailedException) {
                    val intentFailure = Intent(BROADCAST_FILTER_DOWNLOAD_FAILURE_ACTION)
                    intentFailure.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intentFailure)
                    e.printStackTrace()
                }

            } else if (ACTION_REPORT_FILTER_OPTIONS == action) {
                // The guid is read without a check and passed straight into the URL. The same
                // KEY_MODULE key carries a ReportFragment.Mode here, unlike the module branch, so
                // the action decides which type the cast expects.
                val guid = intent.getStringExtra("com.jalvovex.core.ui.KEY_GUID")
                val mode = intent.getSerializableExtra("com.jalvovex.core.ui.KEY_MODULE") as ReportFragment.Mode
                try {
                    // memorized and favorite reports keep their filters under a different endpoint
                    var url = "/api//MemorizeReport/GetMemorizedFilterList?id="
                    // Example: Mode.Memorized or Mode.Favorites keeps the MemorizeReport URL.
                    // Every other mode switches to Report/GetReportFilters.
                    if (mode!=ReportFragment.Mode.Memorized&&mode!=ReportFragment.Mode.Favorites)
                        url = "/api//Report/GetReportFilters?Report_ID="
                    val result = handleActionFilterOptions(guid,url)
                    // The report branch uses the broadcastreceivers action names instead of the
                    // companion constants and sends no started broadcast. Its receivers must
                    // register for these names.
                    val successIntent = Intent("com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_DOWNLOAD_SUCCESS")
                    successIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", result)
                    successIntent.putExtra("com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_SUCCESS_EXTENDED_DATA", result)
                    LocalBroadcastManager.getInstance(this).sendBroadcast(successIntent)
                } catch (e: IOGeneralException) {
                    val intentFailure = Intent("com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_DOWNLOAD_FAILURE")
                    intentFailure.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intentFailure)
                } catch (e: UnauthorizedException) {
                    val intentFailure = Intent("com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_DOWNLOAD_FAILURE")
                    intentFailure.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intentFailure)
                } catch (e: NotFound404Exception) {
                    val intentFailure = Intent("com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_DOWNLOAD_FAILURE")
                    intentFailure.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intentFailure)
                } catch (e: TimeoutException) {
                    val intentFailure = Intent("com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_DOWNLOAD_FAILURE")
                    intentFailure.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intentFailure)
                } catch (e: ServerException) {
                    val intentFailure = Intent("com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_DOWNLOAD_FAILURE")
                    intentFailure.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intentFailure)
                } catch (e: DeniedByServerException) {
                    e.printStackTrace()
                } catch (e: ExpectationFailedException) {
                    val intentFailure = Intent("com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_DOWNLOAD_FAILURE")
                    intentFailure.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intentFailure)
                }
            } else if (ACTION_DASHBOARD_FILTER_OPTIONS == action) {
                // Here the guid is appended as the dashboardWidgetId query value.
                val guid = intent.getStringExtra("com.jalvovex.core.ui.KEY_GUID")
                try {
                    val result = handleActionFilterOptions(guid,"/api//Dashboard/GetDashboardWidgetFilters?dashboardWidgetId=")
                    // The parsed save models are handed to a DashBoardFilterPrefUtil whose
                    // instance is not kept, so whatever it does happens in its constructor. It
                    // runs before the success broadcast, so that work is done when receivers are
                    // notified.
                    val filterPrefSaveModels=FilterUtils.getWebFilterDashSaveModels(result)
                    DashBoardFilterPrefUtil(filterPrefSaveModels, false, guid,applicationContext)
                    // The action name and the extended-data key both carry the tag suffix, and the
                    // guid is included as well. A receiver can therefore match both the requesting
                    // component and the widget.
                    val successIntent = Intent("$BROADCAST_FILTER_DOWNLOAD_SUCCESS_ACTION$tag")
                    successIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", result)
                    successIntent.putExtra("com.jalvovex.core.ui.KEY_GUID", guid)
                    successIntent.putExtra("com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_SUCCESS_EXTENDED_DATA$tag", result)
                    LocalBroadcastManager.getInstance(this).sendBroadcast(successIntent)
                } catch (e: IOGeneralException) {
                    val intentFailure = Intent("$BROADCAST_FILTER_DOWNLOAD_FAILURE_ACTION$tag")
                    intentFailure.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intentFailure)
                } catch (e: UnauthorizedException) {
                    val intentFailure = Intent("$BROADCAST_FILTER_DOWNLOAD_FAILURE_ACTION$tag")
                    intentFailure.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intentFailure)
                } catch (e: NotFound404Exception) {
                    val intentFailure = Intent("$BROADCAST_FILTER_DOWNLOAD_FAILURE_ACTION$tag")
                    intentFailure.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intentFailure)
                } catch (e: TimeoutException) {
                    val intentFailure = Intent("$BROADCAST_FILTER_DOWNLOAD_FAILURE_ACTION$tag")
                    intentFailure.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intentFailure)
                } catch (e: ServerException) {
                    val intentFailure = Intent("$BROADCAST_FILTER_DOWNLOAD_FAILURE_ACTION$tag")
                    intentFailure.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intentFailure)
                } catch (e: DeniedByServerException) {
                    e.printStackTrace()
                } catch (e: ExpectationFailedException) {
                    val intentFailure = Intent("$BROADCAST_FILTER_DOWNLOAD_FAILURE_ACTION$tag")
                    intentFailure.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intentFailure)
                }
            }
        }
    }

    /**
     * Builds the ScreenFilters URL from the numeric module code. For code 12 it yields the base
     * URL plus "/api//GeneralAPI/ScreenFilters?id=12". The request is a GET with an empty body
     * string, and the response is cast to a nullable FilterOptionsModel array.
     */
    private fun handleActionFilterOptions(module: Int): Array<FilterOptionsModel>? {
        val sUrl = AuthenticationUtils.getCoreBaseUrl(
                applicationContext, false
        ) + "/api//GeneralAPI/ScreenFilters?id=" + module
        val Models = CoreNetworkUtils().post(
                sUrl,
                applicationContext,
                "",
                Array<FilterOptionsModel>::class.java,
                "GET",
                false, false, null
        ) as Array<FilterOptionsModel>?

        return if (Models == null)
            // A null response stays null, and the caller broadcasts it unchanged.
            null
        else {
            // keep only the first filter for each filter_ID
            val set=HashSet<Any?>()
            // Example: filter_IDs [5, 7, 5, 9] give [5, 7, 9]. set.add returns false for the
            // second 5, so the first object with that id is kept and the original order stays. An
            // empty response gives an empty array, not null. Because HashSet admits one null, only
            // the first entry with a null filter_ID survives.
            val newModels= mutableListOf<FilterOptionsModel>()
            for(it in Models){
                if(set.add(it.filter_ID)){
                    newModels.add(it)
                }
            }
            // Converts the list back to an array so the return type matches the one the caller
            // puts into its broadcasts.
            newModels.toTypedArray()
        }
    }

    /**
     * The id and api query values are fixed in the URL, so this fetch takes no parameters. Its
     * request and the repeated filter_ID removal match the module fetch.
     */
    private fun handleActionFilterReimbursableOptions(): Array<FilterOptionsModel>? {
        val sUrl = AuthenticationUtils.getCoreBaseUrl(
                applicationContext, false
        ) + "/api//GeneralAPI/ScreenFilters?id=233&api=Check/ExpenseLogs"
        val Models = CoreNetworkUtils().post(
                sUrl,
                applicationContext,
                "",
                Array<FilterOptionsModel>::class.java,
                "GET",
                false, false, null
        ) as Array<FilterOptionsModel>?

        return if (Models == null)
            null
        else {
            // This uses the same first-wins removal as the module fetch: a repeated filter_ID
            // drops the later entry.
            val set=HashSet<Any?>()
            val newModels= mutableListOf<FilterOptionsModel>()
            for(it in Models){
                if(set.add(it.filter_ID)){
                    newModels.add(it)
                }
            }
            newModels.toTypedArray()
        }
    }

    /**
     * Serves both the report and the dashboard branches. The caller supplies the path ending in
     * its query key, and Rep_ID is appended directly. With Report_ID= and "abc" the URL ends in
     * "Report_ID=abc". String concatenation turns a null Rep_ID into the text "null".
     */
    private fun handleActionFilterOptions(
        Rep_ID: String?,
        url: String
    ): Array<FilterOptionsModel>? {
        val sUrl = AuthenticationUtils.getCoreBaseUrl(
                applicationContext, false
        ) + url + Rep_ID
        val Models = CoreNetworkUtils().post(
                sUrl,
                applicationContext,
                "",
                Array<FilterOptionsModel>::class.java,
                "GET",
                false, false, null
        ) as Array<FilterOptionsModel>?
        return if (Models == null)
            null
        else {
            // The result keeps the first entry for each filter_ID in response order, like the
            // other two fetches.
            val set=HashSet<Any?>()
            val newModels= mutableListOf<FilterOptionsModel>()
            for(it in Models){
                if(set.add(it.filter_ID)){
                    newModels.add(it)
                }
            }
            newModels.toTypedArray()
        }
    }

    /**
     * The request actions are private, so requests only come through the start functions below.
     * The broadcast names are public so that receivers can register for them.
     */
    companion object {
        const val BROADCAST_FILTER_DOWNLOAD_STARTED_ACTION =
            "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_FILTER_DOWNLOAD_STARTED_ACTION"
        const val BROADCAST_DASHBOARD_FILTER_SUCCESS_ACTION =
            "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_DASHBOARD_FILTER_SUCCESS_ACTION"
        const val BROADCAST_DASHBOARD_FILTER_FAIL_ACTION =
            "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_DASHBOARD_FILTER_FAIL_ACTION"
        /**
         * The dashboard branch appends the tag to this name. An untagged receiver only matches
         * when the tag was empty or absent.
         */
        const val BROADCAST_FILTER_DOWNLOAD_SUCCESS_ACTION =
            "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_FILTER_DOWNLOAD_SUCCESS_ACTION"
        /**
         * The string value lacks the _ACTION suffix that the constant's name has. Receivers should
         * use the constant rather than build the name themselves.
         */
        const val BROADCAST_FILTER_DOWNLOAD_FAILURE_ACTION =
            "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_FILTER_DOWNLOAD_FAILURE"
        private const val ACTION_FILTER_OPTIONS =
            "com.jalvovex.core.poseidon.sync.pagedsync.action.ACTION_FILTER_OPTIONS"
        private const val ACTION_FILTER_REIMBURSABLEEXPENSES_FILTER_OPTIONS =
            "com.jalvovex.core.poseidon.sync.pagedsync.action.ACTION_FILTER_REIMBURSABLEEXPENSES_FILTER_OPTIONS"
        private const val ACTION_REPORT_FILTER_OPTIONS =
            "com.jalvovex.core.poseidon.sync.pagedsync.action.ACTION_REPORT_FILTER_OPTIONS"
        private const val ACTION_DASHBOARD_FILTER_OPTIONS =
            "com.jalvovex.core.poseidon.sync.pagedsync.action.ACTION_DASHBOARD_FILTER_OPTIONS"

        /**
         * The module enum goes in as a Serializable extra, which onHandleIntent casts back.
         * startService queues the intent behind any already pending.
         */
        fun startActionFilterOptions(context: Context, module: Enums.ModuleNames){
            val intent = Intent(context, FilterOptionsIntentService::class.java).apply {
                action = ACTION_FILTER_OPTIONS
                putExtra("com.jalvovex.core.ui.KEY_MODULE", module)
            }
            context.startService(intent)
        }

        /**
         * Only the action is set, because the reimbursable branch reads no extras.
         */
        fun startActionReimbursableExpensesFilterOptions(context: Context) {
            val intent = Intent(context, FilterOptionsIntentService::class.java).apply {
                action = ACTION_FILTER_REIMBURSABLEEXPENSES_FILTER_OPTIONS
            }
            context.startService(intent)
        }

        @JvmStatic
        fun startActionReportFilterOptions(context: Context, guid: String?, mode: ReportFragment.Mode) {
            val intent = Intent(context, FilterOptionsIntentService::class.java).apply {
                action = ACTION_REPORT_FILTER_OPTIONS
                putExtra("com.jalvovex.core.ui.KEY_GUID", guid)
                putExtra("com.jalvovex.core.ui.KEY_MODULE", mode)
            }
            context.startService(intent)
        }

        @JvmStatic
        fun startActionDashbOardFilterOptions(context: Context, guid: String?, tag: String?) {
            val intent = Intent(context, FilterOptionsIntentService::class.java).apply {
                action = ACTION_DASHBOARD_FILTER_OPTIONS
                putExtra("com.jalvovex.core.ui.KEY_GUID", guid)
                putExtra("com.jalvovex.core.ui.KEY_TAG", tag)
            }
            context.startService(intent)
        }
    }
}
