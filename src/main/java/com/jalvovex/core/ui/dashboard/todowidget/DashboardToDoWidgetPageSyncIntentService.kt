package com.jalvovex.core.ui.dashboard.todowidget

import android.app.IntentService
import android.content.Context
import android.content.Intent
import android.media.DeniedByServerException
import android.os.Parcelable
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.jalvovex.core.global.LocalAccountAccessor
import com.jalvovex.core.model.ToDoModel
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
import java.io.Serializable
import com.jalvovex.core.model.apifilter.FilterItem

class DashboardToDoWidgetPageSyncIntentService : IntentService("DashboardToDoWidgetPageSyncIntentService")
{
    override fun onHandleIntent(intent: Intent?)
    {
        if (intent != null)
        {
            // Missing extras fall back to page index 0 and 25 items per page.
            val pageNumber = intent.getIntExtra(PAGE_NUMBER, 0)
            val pageSize = intent.getIntExtra(PAGE_SIZE, 25)
            // Read under the same key that startActionGetPage writes; handleActionGetPage reads
            // its fields through safe calls when it is absent.
            val widget = intent.getParcelableExtra<Widget>("com.jalvovex.core.ui.key_model")


            try
            {
                // startActionGetPage always stores this key, even for a null flag; a key mapped to
                // null makes getBooleanExtra return its default of true, so the started broadcast
                // goes out unless the flag is explicitly false.
                if (intent.hasExtra("com.jalvovex.core.ui.KEY_PROGRESS") && intent.getBooleanExtra("com.jalvovex.core.ui.KEY_PROGRESS", true))
                {
                    //send the started broadcast when progress is requested
                    val progressStartedBroadcastIntent = Intent(BROADCAST_TODO_WIDGET_DOWNLOAD_STARTED_ACTION)
                    LocalBroadcastManager.getInstance(this).sendBroadcast(progressStartedBroadcastIntent)
                }

                val models = handleActionGetPage(pageSize, pageNumber, widget)

                // The success broadcast is sent even when models is null, which happens when no
                // account with an empId exists or the post returns null; receivers then find no
                // models or page number extras.
                val broadcastIntent = Intent(BROADCAST_TODO_WIDGET_DOWNLOAD_SUCCESS_ACTION)
                if (models != null)
                {
                    broadcastIntent.putExtra("com.jalvovex.core.ui.KEY_MODELS", ArrayList<ToDoModel>(models.toList()))
                    broadcastIntent.putExtra("com.jalvovex.core.ui.KEY_PAGE_NUMBER", pageNumber)
                }
                LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent)

            } catch (e: NotFound404Exception)
            {
                // Every caught exception type sends this same failure broadcast with its localized
                // message under KEY_REULT_MESSAGE; exceptions of any other type leave
                // onHandleIntent without a broadcast.
                val failedResultIntent = Intent(BROADCAST_TODO_WIDGET_LIST_DOWNLOAD_FAILURE_ACTION)
                failedResultIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                LocalBroadcastManager.getInstance(this).sendBroadcast(failedResultIntent)

                e.printStackTrace()
            } catch (e: TimeoutException)
            {
                val failedResultIntent = Intent(BROADCAST_TODO_WIDGET_LIST_DOWNLOAD_FAILURE_ACTION)
                failedResultIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                LocalBroadcastManager.getInstance(this).sendBroadcast(failedResultIntent)

                e.printStackTrace()
            } catch (serverException: ServerException)
            {
                val failedResultIntent = Intent(BROADCAST_TODO_WIDGET_LIST_DOWNLOAD_FAILURE_ACTION)
                failedResultIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", serverException.localizedMessage)
                LocalBroadcastManager.getInstance(this).sendBroadcast(failedResultIntent)

                serverException.printStackTrace()
                serverException.printStackTrace()
            } catch (e: IOGeneralException)
            {
                val failedResultIntent = Intent(BROADCAST_TODO_WIDGET_LIST_DOWNLOAD_FAILURE_ACTION)
                failedResultIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                LocalBroadcastManager.getInstance(this).sendBroadcast(failedResultIntent)

                e.printStackTrace()
            } catch (e: UnauthorizedException)
            {
                val failedResultIntent = Intent(BROADCAST_TODO_WIDGET_LIST_DOWNLOAD_FAILURE_ACTION)
                failedResultIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                LocalBroadcastManager.getInstance(this).sendBroadcast(failedResultIntent)

                e.printStackTrace()
            } catch (e: DeniedByServerException)
            {
                val failedResultIntent = Intent(BROADCAST_TODO_WIDGET_LIST_DOWNLOAD_FAILURE_ACTION)
                failedResultIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                LocalBroadcastManager.getInstance(this).sendBroadcast(failedResultIntent)

                e.printStackTrace()
            } catch (e: ExpectationFailedException)
            {
                val failedResultIntent = Intent(BROADCAST_TODO_WIDGET_LIST_DOWNLOAD_FAILURE_ACTION)
                failedResultIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                LocalBroadcastManager.getInstance(this).sendBroadcast(failedResultIntent)

                e.printStackTrace()
            } catch (e: JsonProcessingException)
            {
                val failedResultIntent = Intent(BROADCAST_TODO_WIDGET_LIST_DOWNLOAD_FAILURE_ACTION)
                failedResultIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                LocalBroadcastManager.getInstance(this).sendBroadcast(failedResultIntent)

                e.printStackTrace()
            }
        }

    }


    @Throws(TimeoutException::class, ExpectationFailedException::class, DeniedByServerException::class,
        ServerException::class, IOGeneralException::class, NotFound404Exception::class,
        UnauthorizedException::class, JsonProcessingException::class)
    /**
     * Returns the server's array for the requested page, or null when there is no current account
     * with an empId or the response is null; network and parsing exceptions pass up to
     * onHandleIntent.
     */
    private fun handleActionGetPage(pageSize: Int,
                                    pageNumber: Int, widget: Widget?): Array<ToDoModel>?
    {
        var result: Array<ToDoModel>? = null

        val localAccountAccessor = LocalAccountAccessor(applicationContext)
        var filterSaveModelArrayList = ArrayList<FilterItem>()
        // Saved filters are stored per dashboardWidget_ID; without a widget, the lookup receives a
        // null id.
        val listFromSharedPrefs = DashBoardFilterPref.getDashboardSavedWidgetFilter(applicationContext, widget?.dashboardWidget_ID)
        // Only a non-empty saved list is converted; otherwise the request is built with an empty
        // filter list.
        if (listFromSharedPrefs != null && listFromSharedPrefs.size > 0)
        {
           
            filterSaveModelArrayList = FilterUtils.getFilterItemsForFilterTobeApplied(
                listFromSharedPrefs, false, true)
        }
        if (localAccountAccessor.currentAccount != null && localAccountAccessor.currentAccount!!.empId != null)
        {
            // The request body combines the widget, the chosen filters and the paging values.
            val httpData =
                CoreSyncFilterUtil.buildFilterForDashboardWidget(
                    widget, filterSaveModelArrayList, pageSize, pageNumber)
            val networkUtils = CoreNetworkUtils()

            val httpResponse = networkUtils.post(AuthenticationUtils.getCoreBaseUrl(applicationContext, false).toString() + "/api/${widget?.widgetApi}", applicationContext, httpData, Array<ToDoModel>::class.java, "POST", false, false, null)
            if (httpResponse != null)
            {
                result = (httpResponse as Array<ToDoModel>)
            }

        }

        return result
    }



    /**
     * Companion object containing available actions and helper methods
     */
    companion object
    {

        // This action is set on every outgoing intent, but onHandleIntent processes each intent
        // without checking it.
        private const val ACTION_GET_PAGE = "com.jalvovex.core.poseidon.sync.pagedsync.action.GET_PAGE"
        private const val PAGE_SIZE = "com.jalvovex.core.poseidon.sync.pagedsync.extra.page_size"
        private const val PAGE_NUMBER = "com.jalvovex.core.poseidon.sync.pagedsync.extra.page_number"


        // Public actions that receivers register for with LocalBroadcastManager to get the
        // failure, started and success results.
        const val BROADCAST_TODO_WIDGET_LIST_DOWNLOAD_FAILURE_ACTION  = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_TODO_WIDGET_LIST_DOWNLOAD_FAILURE_ACTION"
        const val BROADCAST_TODO_WIDGET_DOWNLOAD_STARTED_ACTION  = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_TODO_WIDGET_DOWNLOAD_STARTED_ACTION"
        const val BROADCAST_TODO_WIDGET_DOWNLOAD_SUCCESS_ACTION  = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_TODO_WIDGET_DOWNLOAD_SUCCESS_ACTION"


        // Starts the service for one page. The widget must implement Parcelable, since the cast
        // throws otherwise, and showProgress is passed as a nullable Serializable so that a null
        // value can be stored.
        fun startActionGetPage(context: Context, pageSize: Int, pageNumber: Int, widget: Widget, showProgress: Boolean?)
        {
            val intent = Intent(context, DashboardToDoWidgetPageSyncIntentService::class.java).apply {
                action = ACTION_GET_PAGE
                putExtra(PAGE_NUMBER, pageNumber)
                putExtra(PAGE_SIZE, pageSize)
                putExtra("com.jalvovex.core.ui.key_model", widget as Parcelable)
                putExtra("com.jalvovex.core.ui.KEY_PROGRESS", showProgress as Serializable?)
            }
            // Repeated calls queue up, and the service handles them in order on one worker thread,
            // so a later page request waits for earlier ones to finish.
            context.startService(intent)
        }
    }
}
