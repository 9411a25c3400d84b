/*
 * Fetches one page of notes for a dashboard widget in the background and reports the outcome
 * through local broadcasts. Callers start it with startActionGetPage, which packs the page number,
 * page size, widget and progress flag into the intent that onHandleIntent reads back.
 * handleActionGetPage merges any saved dashboard filters for the widget into a JSON request and
 * posts it to the widget's API. Receivers see an optional started broadcast, then either a success
 * broadcast with the models and page number or a failure broadcast carrying the exception's
 * localized message.
 */
package com.jalvovex.core.ui.dashboard.noteswidget

import android.app.IntentService
import android.content.Context
import android.content.Intent
import android.media.DeniedByServerException
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.jalvovex.core.global.LocalAccountAccessor
import com.jalvovex.core.model.auxilary.NoteModel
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
 * IntentService runs onHandleIntent on a worker thread, one intent at a time, so the blocking
 * network call here does not touch the UI thread.
 */
class DashboardNotesListWidgetPageSyncIntentService : IntentService("DashboardNotesListWidgetPageSyncIntentService") {
    override fun onHandleIntent(intent: Intent?) {
        if (intent != null) {
            // Missing extras fall back to page 0 with 25 items, so an intent without paging data
            // requests the first page of 25.
            val page_number: Int = intent.getIntExtra(PAGE_NUMBER, 0)
            val page_size: Int = intent.getIntExtra(PAGE_SIZE, 25)
            val widget: Widget? = intent.getParcelableExtra("com.jalvovex.core.ui.key_model") as Widget?
            try {

                // show progress if progress enabled
                if (intent.hasExtra("com.jalvovex.core.ui.KEY_PROGRESS")) {
                    val isProgress: Boolean = intent.getBooleanExtra("com.jalvovex.core.ui.KEY_PROGRESS", true)
                    if (isProgress) {
                        val localIntentStart: Intent = Intent(BROADCAST_NOTES_WIDGET_DOWNLOAD_STARTED_ACTION)
                        LocalBroadcastManager.getInstance(this).sendBroadcast(localIntentStart)
                    }
                }
                // Any exception thrown here skips the success broadcast below and lands in one of
                // the catch blocks instead.
                val models: Array<NoteModel>? = handleActionGetPage(page_size, page_number, widget)
                val localIntent = Intent(BROADCAST_NOTES_WIDGET_DOWNLOAD_SUCCESS_ACTION)
                // A null result, for example when no account is signed in, still produces a
                // success broadcast, but one without models or page number, so receivers must
                // check for those extras.
                if (models != null) {
                    localIntent.putExtra("com.jalvovex.core.ui.KEY_MODELS", ArrayList(models.asList()))
                    localIntent.putExtra("com.jalvovex.core.ui.KEY_PAGE_NUMBER", page_number)
                }
                // The success broadcast is sent whether or not models were attached.
                LocalBroadcastManager.getInstance(this).sendBroadcast(localIntent)
            } catch (e: NotFound404Exception) {
                val localIntent = Intent(BROADCAST_NOTES_WIDGET_LIST_DOWNLOAD_FAILURE_ACTION)
                localIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                LocalBroadcastManager.getInstance(this)
                        .sendBroadcast(localIntent)
                e.printStackTrace()
            } catch (e: TimeoutException) {
                val localIntent = Intent(BROADCAST_NOTES_WIDGET_LIST_DOWNLOAD_FAILURE_ACTION)
                localIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                LocalBroadcastManager.getInstance(this)
                        .sendBroadcast(localIntent)
                e.printStackTrace()
            } catch (e: ServerException) {
                val localIntent = Intent(BROADCAST_NOTES_WIDGET_LIST_DOWNLOAD_FAILURE_ACTION)
                localIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                LocalBroadcastManager.getInstance(this)
                        .sendBroadcast(localIntent)
                e.printStackTrace()
                e.printStackTrace()
            } catch (e: IOGeneralException) {
                val localIntent = Intent(BROADCAST_NOTES_WIDGET_LIST_DOWNLOAD_FAILURE_ACTION)
                localIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                LocalBroadcastManager.getInstance(this)
                        .sendBroadcast(localIntent)
                e.printStackTrace()
            } catch (e: UnauthorizedException) {
                val localIntent = Intent(BROADCAST_NOTES_WIDGET_LIST_DOWNLOAD_FAILURE_ACTION)
                localIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                LocalBroadcastManager.getInstance(this)
                        .sendBroadcast(localIntent)
                e.printStackTrace()
            } catch (e: DeniedByServerException) {
                val localIntent = Intent(BROADCAST_NOTES_WIDGET_LIST_DOWNLOAD_FAILURE_ACTION)
                localIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                LocalBroadcastManager.getInstance(this)
                        .sendBroadcast(localIntent)
                e.printStackTrace()
            } catch (e: ExpectationFailedException) {
                val localIntent = Intent(BROADCAST_NOTES_WIDGET_LIST_DOWNLOAD_FAILURE_ACTION)
                localIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                LocalBroadcastManager.getInstance(this)
                        .sendBroadcast(localIntent)
                e.printStackTrace()
            } catch (e: JsonProcessingException) {
                val localIntent = Intent(BROADCAST_NOTES_WIDGET_LIST_DOWNLOAD_FAILURE_ACTION)
                localIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                LocalBroadcastManager.getInstance(this)
                        .sendBroadcast(localIntent)
                e.printStackTrace()
            }
        }
    }

    /**
     * Returns the parsed page, or null when there is no current account with an employee ID or
     * when the post yields null.
     */
    @Throws(NotFound404Exception::class, TimeoutException::class, ServerException::class, IOGeneralException::class, UnauthorizedException::class, DeniedByServerException::class, ExpectationFailedException::class, JsonProcessingException::class)
    private fun handleActionGetPage(page_size: Int, page_number: Int, widget: Widget?): Array<NoteModel>? {
        val localAccountAccessor = LocalAccountAccessor(applicationContext)
        // apis by default has minimum filters
        var filtersList: ArrayList<FilterItem> = ArrayList<FilterItem>();
        //to merge with dashboard saved filters
        val savedFilters: ArrayList<FilterSaveModel>? = DashBoardFilterPref.getDashboardSavedWidgetFilter(applicationContext, widget?.dashboardWidget_ID)
        // Saved filters replace the empty default list rather than being added to it; a null or
        // empty saved list leaves the request with no filter items.
        if (savedFilters != null && savedFilters.size > 0) {
            // Use the saved filters for the request
            val filterToBeAppliedForRequest: ArrayList<FilterItem> = FilterUtils.getFilterItemsForFilterTobeApplied(savedFilters, false, true);
            filtersList = filterToBeAppliedForRequest
        }
        // Without a current account that has an empId, no request is made and the method returns
        // null.
        if (localAccountAccessor.getCurrentAccount() != null && localAccountAccessor.getCurrentAccount()?.empId != null) {
            val requestJson: String? = CoreSyncFilterUtil.buildFilterForDashboardWidget(widget,
                    filtersList,
                    page_size,
                    page_number)
            val networkUtils = CoreNetworkUtils();

            // The URL is the core base URL followed by "/api/" and the widget's API path, so a
            // widgetApi of "notes/page" posts to base + "/api/notes/page"; the response is parsed
            // straight into an array of NoteModel.
            val result: Array<NoteModel>? = networkUtils.post(AuthenticationUtils.getCoreBaseUrl(applicationContext, false) +
                    "/api/" + widget?.widgetApi, applicationContext, requestJson, Array<NoteModel>::class.java, "POST", false, false, null)
            if (result != null) {
                return result
            }
        }
        return null
    }

    /**
     * The three public action strings are what receivers register for with LocalBroadcastManager;
     * the private keys stay internal because only startActionGetPage writes them.
     */
    companion object {
        const val BROADCAST_NOTES_WIDGET_DOWNLOAD_SUCCESS_ACTION: String = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_NOTES_WIDGET_DOWNLOAD_SUCCESS_ACTION"
        const val BROADCAST_NOTES_WIDGET_DOWNLOAD_STARTED_ACTION: String = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_NOTES_WIDGET_DOWNLOAD_STARTED_ACTION"
        const val BROADCAST_NOTES_WIDGET_LIST_DOWNLOAD_FAILURE_ACTION: String = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_NOTES_WIDGET_LIST_DOWNLOAD_FAILURE_ACTION"

        private val ACTION_GET_PAGE = "com.jalvovex.core.poseidon.sync.pagedsync.action.GET_PAGE"
        private val PAGE_SIZE = "com.jalvovex.core.poseidon.sync.pagedsync.extra.page_size"
        private val PAGE_NUMBER = "com.jalvovex.core.poseidon.sync.pagedsync.extra.page_number"

        /**
         * This is the entry point for requesting a page, since it writes the extras under exactly
         * the keys onHandleIntent reads.
         */
        fun startActionGetPage(context: Context, page_size: Int, page_number: Int, widget: Widget, showProgress: Boolean?) {
            val intent: Intent = Intent(context, DashboardNotesListWidgetPageSyncIntentService::class.java)
            intent.action = ACTION_GET_PAGE
            intent.putExtra(PAGE_NUMBER, page_number)
            intent.putExtra(PAGE_SIZE, page_size)
            intent.putExtra("com.jalvovex.core.ui.key_model", widget)
            // The progress flag is always stored under its key, so the presence check in
            // onHandleIntent is satisfied for intents built here.
            intent.putExtra("com.jalvovex.core.ui.KEY_PROGRESS", showProgress)
            context.startService(intent)
        }

    }
}
