/*
 * Downloads one page of upcoming-review records for a dashboard widget on the IntentService worker
 * thread and reports the outcome through local broadcasts. Callers enqueue work with
 * startActionGetPage, which packs the page number, page size, widget and progress flag into the
 * intent. onHandleIntent unpacks them, may announce a start, then calls handleActionGetPage. That
 * method combines the widget's saved dashboard filter with the paging values and posts them to the
 * widget's API endpoint. Listeners tell the three outcomes apart by action string: started,
 * success (with models and page number) or failure (with a message).
 */
package com.jalvovex.core.ui.dashboard.hrupcomingwidget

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
 * IntentService runs each queued intent in turn on one background thread, so pages requested back
 * to back are fetched one after another, in the order they were sent.
 */
class HRUpcomingReviewWidgetPageSyncIntentService : IntentService("HRUpcomingReviewWidgetPageSyncIntentService") {

    override fun onHandleIntent(intent: Intent?) {
        intent?.let {
            // A missing page number defaults to 0 and a missing size to 25, so an intent built
            // without startActionGetPage still asks for the first page of 25.
            val currentPage = intent.getIntExtra(PAGE_NUMBER, 0)
            val chunkSize = intent.getIntExtra(PAGE_SIZE, 25)
            // The widget may be absent or null; handleActionGetPage then looks up its filter and
            // endpoint with a null ID and API name.
            val currentWidget = intent.getParcelableExtra<Widget>("com.jalvovex.core.ui.key_model")
            try {
                // The start broadcast goes out only when the progress extra is present and true.
                // It is sent before the network call, so listeners see it ahead of any success or
                // failure.
                if (intent.hasExtra("com.jalvovex.core.ui.KEY_PROGRESS") && intent.getBooleanExtra("com.jalvovex.core.ui.KEY_PROGRESS", true)) {
                    val localIntent = Intent(HR_UPCOMING_REVIEW_DOWNLOAD_STARTED_ACTION)
                    LocalBroadcastManager.getInstance(this).sendBroadcast(localIntent)
                }
                // This blocks the worker thread until the POST returns or throws.
                val result = handleActionGetPage(chunkSize, currentPage, currentWidget)
                val localIntent = Intent(HR_UPCOMING_REVIEW_DOWNLOAD_SUCCESS_ACTION)
                // A null result, for example when no account is signed in, still sends the success
                // action but with neither models nor page number attached, so receivers must
                // handle those extras being absent.
                result?.let {
                    // The array is copied into an ArrayList so it can be attached to the intent as
                    // a list extra.
                    localIntent.putExtra("com.jalvovex.core.ui.KEY_MODELS", ArrayList(result.toList()))
                    localIntent.putExtra("com.jalvovex.core.ui.KEY_PAGE_NUMBER", currentPage)
                }
                LocalBroadcastManager.getInstance(this).sendBroadcast(localIntent)
            } catch (fault: NotFound404Exception) {
                val localIntent = Intent(HR_UPCOMING_REVIEW_LIST_DOWNLOAD_FAILURE_ACTION)
                localIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", fault.localizedMessage)
                LocalBroadcastManager.getInstance(this).sendBroadcast(localIntent)
                fault.printStackTrace()
            } catch (fault: TimeoutException) {
                val localIntent = Intent(HR_UPCOMING_REVIEW_LIST_DOWNLOAD_FAILURE_ACTION)
                localIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", fault.localizedMessage)
                LocalBroadcastManager.getInstance(this).sendBroadcast(localIntent)
                fault.printStackTrace()
            } catch (fault: ServerException) {
                val localIntent = Intent(HR_UPCOMING_REVIEW_LIST_DOWNLOAD_FAILURE_ACTION)
                localIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", fault.localizedMessage)
                LocalBroadcastManager.getInstance(this).sendBroadcast(localIntent)
                fault.printStackTrace()
                fault.printStackTrace()
            } catch (fault: IOGeneralException) {
                val localIntent = Intent(HR_UPCOMING_REVIEW_LIST_DOWNLOAD_FAILURE_ACTION)
                localIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", fault.localizedMessage)
                LocalBroadcastManager.getInstance(this).sendBroadcast(localIntent)
                fault.printStackTrace()
            } catch (fault: UnauthorizedException) {
                val localIntent = Intent(HR_UPCOMING_REVIEW_LIST_DOWNLOAD_FAILURE_ACTION)
                localIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", fault.localizedMessage)
                LocalBroadcastManager.getInstance(this).sendBroadcast(localIntent)
                fault.printStackTrace()
            } catch (fault: DeniedByServerException) {
                val localIntent = Intent(HR_UPCOMING_REVIEW_LIST_DOWNLOAD_FAILURE_ACTION)
                localIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", fault.localizedMessage)
                LocalBroadcastManager.getInstance(this).sendBroadcast(localIntent)
                fault.printStackTrace()
            } catch (fault: ExpectationFailedException) {
                val localIntent = Intent(HR_UPCOMING_REVIEW_LIST_DOWNLOAD_FAILURE_ACTION)
                localIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", fault.localizedMessage)
                LocalBroadcastManager.getInstance(this).sendBroadcast(localIntent)
                fault.printStackTrace()
            } catch (fault: JsonProcessingException) {
                val localIntent = Intent(HR_UPCOMING_REVIEW_LIST_DOWNLOAD_FAILURE_ACTION)
                localIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", fault.localizedMessage)
                LocalBroadcastManager.getInstance(this).sendBroadcast(localIntent)
                fault.printStackTrace()
            }
        }
    }

    @Throws(
        IOGeneralException::class,
        JsonProcessingException::class,
        UnauthorizedException::class,
        ExpectationFailedException::class,
        ServerException::class,
        TimeoutException::class,
        DeniedByServerException::class,
        NotFound404Exception::class
    )
    /**
     * Returns null without any network call unless the current account and its employee ID are
     * both set; otherwise returns the parsed response array.
     */
    private fun handleActionGetPage(chunkSize: Int, currentPage: Int, currentWidget: Widget?): Array<HRUpcomingReviewModel>? {
        var response: Array<HRUpcomingReviewModel>? = null
        val localAccountAccessor = LocalAccountAccessor(applicationContext)
        val filterSaveModels = ArrayList<FilterItem>()
        // Reads the filter saved for this widget's dashboard ID; it may come back null or empty.
        val filterUsedByWidget = DashBoardFilterPref.getDashboardSavedWidgetFilter(
            applicationContext,
            currentWidget?.dashboardWidget_ID
        )
        // A saved filter with at least one entry is converted into filter items to apply, using
        // the flags false and true. A null or empty saved filter falls back to the empty list, so
        // the request carries only the paging values.
        val finalList = if (filterUsedByWidget != null && filterUsedByWidget.size > 0) FilterUtils.getFilterItemsForFilterTobeApplied(
            filterUsedByWidget,
            false,
            true
        ) else filterSaveModels
        // Both checks must pass; an account with a null employee ID is treated the same as no
        // account.
        if (localAccountAccessor.currentAccount != null && localAccountAccessor.currentAccount?.empId != null) {
            // the fifth parameter keeps its default value
            val filter = CoreSyncFilterUtil.buildFilterForDashboardWidget(
                currentWidget,
                finalList,
                chunkSize,
                currentPage
            )
            val network = CoreNetworkUtils()
            // The URL is the core base URL followed by /api/ and the widget's API name. For
            // example, an API name of hrReviews gives <base>/api/hrReviews. The response body is
            // parsed as an array of HRUpcomingReviewModel.
            response = network.post<Array<HRUpcomingReviewModel>>(
                "${AuthenticationUtils.getCoreBaseUrl(applicationContext, false)}/api/${currentWidget?.widgetApi}", applicationContext, filter,
                Array<HRUpcomingReviewModel>::class.java, "POST", false, false, null
            )
        }
        return response
    }

    companion object {
        /**
         * Action set on intents built by startActionGetPage; onHandleIntent does not check it.
         */
        private const val ACTION_GET_PAGE =
            "com.jalvovex.core.poseidon.sync.pagedsync.action.GET_PAGE"
        /**
         * The three public actions are what LocalBroadcastManager receivers register for to follow
         * a page download.
         */
        const val HR_UPCOMING_REVIEW_DOWNLOAD_SUCCESS_ACTION =
            "com.jalvovex.core.poseidon.sync.pagedsync.HR_UPCOMING_REVIEW_DOWNLOAD_SUCCESS_ACTION"
        const val HR_UPCOMING_REVIEW_DOWNLOAD_STARTED_ACTION =
            "com.jalvovex.core.poseidon.sync.pagedsync.HR_UPCOMING_REVIEW_DOWNLOAD_STARTED_ACTION"
        const val HR_UPCOMING_REVIEW_LIST_DOWNLOAD_FAILURE_ACTION =
            "com.jalvovex.core.poseidon.sync.pagedsync.HR_UPCOMING_REVIEW_LIST_DOWNLOAD_FAILURE_ACTION"

        /**
         * The page number and size use private extra keys, so a caller that skips
         * startActionGetPage gets the defaults read in onHandleIntent.
         */
        private const val PAGE_NUMBER = "com.jalvovex.core.poseidon.sync.pagedsync.extra.page_number"
        private const val PAGE_SIZE = "com.jalvovex.core.poseidon.sync.pagedsync.extra.page_size"

        /**
         * pageNumber is passed through unchanged and echoed back on success, so a receiver can
         * match each result to the page it asked for.
         */
        fun startActionGetPage(
            context: Context, pageSize: Int,
            pageNumber: Int, widget: Widget, showProgress: Boolean?
        ) {
            val intent = Intent(context, HRUpcomingReviewWidgetPageSyncIntentService::class.java).apply {
                action = ACTION_GET_PAGE
                putExtra(PAGE_NUMBER, pageNumber)
                putExtra(PAGE_SIZE, pageSize)
                putExtra("com.jalvovex.core.ui.key_model", widget)
                putExtra("com.jalvovex.core.ui.KEY_PROGRESS", showProgress)
            }
            // The service is started with startService, so the download runs even if the calling
            // screen goes away before it completes.
            context.startService(intent)
        }
    }
}
