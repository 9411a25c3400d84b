/*
 * Fetches one page of Activities data per intent on the IntentService worker thread and reports
 * progress through local broadcasts. The companion start helpers pack page number, page size, sort
 * order, and either total pages or a show-progress flag into an intent. onHandleIntent reads those
 * extras, decides which started and success broadcasts apply, loads saved filters when filtering
 * is on, and calls handleActionGetPage. That method configures and runs the shared
 * ParallelSyncExecutor and turns an error reported in the sync result into one of three dashboard
 * broadcasts. Interrupted and execution failures are rethrown to onHandleIntent, which sends a
 * failure broadcast.
 */
package com.jalvovex.core.poseidon.sync.pagedsync

import android.app.IntentService
import android.content.Context
import android.content.Intent
import android.media.DeniedByServerException
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.filters.ActivityFilterPref
import com.jalvovex.core.model.apifilter.FilterItem
import com.jalvovex.core.model.exceptions.ExpectationFailedException
import com.jalvovex.core.poseidon.sync.ParallelSyncExecutor
import com.jalvovex.core.ui.filter.add.FilterSaveModel
import com.jalvovex.core.ui.filter.utils.FilterUtils
import java.util.ArrayList
import java.util.concurrent.ExecutionException

class ActivityPageSyncIntentService : IntentService("ActivityPageSyncIntentService") {
    /**
     * Kept across intents handled by the same service instance, so an action other than GET_PAGE
     * or GET_PAGES keeps whatever value the previous intent left.
     */
    private var showProgressForMultiplePages: Boolean = false

    /**
     * A null intent does nothing, and an intent without an action throws at the first action
     * check.
     */
    override fun onHandleIntent(intent: Intent?) {
        if (intent != null) {
            val showProgressForSinglePageCall: Boolean

            // Only GET_PAGE reads SHOW_PROGRESS. Force-stop and every other action turn
            // single-page progress on, and GET_PAGES also sets the multi-page flag, which takes
            // precedence in the broadcast checks below.
            when {
                intent.action!!.equals(ACTION_FORCE_STOP, ignoreCase = true) -> {
                    stopSelf()
                    showProgressForSinglePageCall = true
                }
                intent.action!!.equals(ACTION_GET_PAGE, ignoreCase = true) -> {
                    showProgressForMultiplePages = false
                    showProgressForSinglePageCall = intent.getBooleanExtra(SHOW_PROGRESS, false)
                }
                else -> {
                    if (intent.action!!.equals(ACTION_GET_PAGES, ignoreCase = true)) {
                        showProgressForMultiplePages = true
                    }
                    showProgressForSinglePageCall = true
                }
            }


            // Read again for each intent, so a change to the filter settings applies from the next
            // page handled.
            val isFilterActive: Boolean = ActivityFilterPref.getShouldUseFiltersForActivityList(applicationContext)

            // Initialize Filter items
            var filterItemslist: java.util.ArrayList<FilterItem> = ArrayList()
            if (isFilterActive) {
                // When filtering is on, a null saved-filter list throws here before any broadcast
                // is sent.
                val filterModellist: ArrayList<FilterSaveModel> = ActivityFilterPref.getActivitySavedFilter(applicationContext, true)!!
                filterItemslist = FilterUtils.getFilterItemsForFilterTobeApplied(filterModellist, false, false)
            }
            // getting page and pager data
            val pageNumber: Int = intent.getIntExtra(PAGE_NUMBER, 0)
            val totalPages: Int = intent.getLongExtra(TOTAL_PAGES, 1).toInt()
            val pageSize: Int = intent.getLongExtra(PAGE_SIZE, 25).toInt()

            // getting sort order data
            val sharedPreference: Enums.SortOrder = intent.getSerializableExtra("com.jalvovex.core.ui.KEY_SORT_ORDER") as Enums.SortOrder

            try {
                // In a multi-page run, started fires only for page 0, so listeners see one start
                // for the whole run. A single call sends it only when progress is on.
                if (showProgressForMultiplePages && pageNumber == 0) {
                    val intent2 = Intent(BROADCAST_ACTIVITY_DOWNLOAD_STARTED_ACTION)
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent2)
                } else if (!showProgressForMultiplePages && showProgressForSinglePageCall) {
                    val intent2 = Intent(BROADCAST_ACTIVITY_DOWNLOAD_STARTED_ACTION)
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent2)
                }

                // Throws only InterruptedException or ExecutionException. An error reported inside
                // the sync result is broadcast there and does not stop the success broadcast
                // below.
                handleActionGetPage(pageSize, pageNumber, filterItemslist, sharedPreference)

                // TOTAL_PAGES holds the number of pages of the run, numbered from 0, so success
                // fires after the last one: with 3 pages, after page 2.
                if (showProgressForMultiplePages && pageNumber == totalPages - 1) {
                    val intent2 = Intent(BROADCAST_ACTIVITY_DOWNLOAD_SUCCESS_ACTION)
                    intent2.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", "Page " + (pageNumber + 1) + " downloaded.")
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent2)
                } else if (!showProgressForMultiplePages && showProgressForSinglePageCall) {
                    val intent2 = Intent(BROADCAST_ACTIVITY_DOWNLOAD_SUCCESS_ACTION)
                    intent2.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", "Page " + (pageNumber + 1) + " downloaded.")
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent2)
                }
            } catch (e: InterruptedException) {
                val resultIntent = Intent(BROADCAST_ACTIVITY_LIST_DOWNLOAD_FAILURE_ACTION)
                resultIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                LocalBroadcastManager.getInstance(this).sendBroadcast(resultIntent)
                e.printStackTrace()
            } catch (e: ExecutionException) {
                val resultIntent = Intent(BROADCAST_ACTIVITY_LIST_DOWNLOAD_FAILURE_ACTION)
                resultIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                LocalBroadcastManager.getInstance(this).sendBroadcast(resultIntent)
                e.printStackTrace()
            }

        }
    }

    /**
     * Handle action GetActivityPage in the provided background thread with the provided
     * parameters.
     */
    @Throws(InterruptedException::class, ExecutionException::class)
    private fun handleActionGetPage(pageSize: Int, pageNumber: Int, filterItems: java.util.ArrayList<FilterItem>,
                                    sortOrder: Enums.SortOrder) {

        // One shared executor instance is first configured by preSync with the "Activities"
        // module, paging, filters and sort order, then run by sync, which reads that
        // configuration.
        val parallelSyncExecutor: ParallelSyncExecutor = ParallelSyncExecutor.getInstance()
        parallelSyncExecutor.preSync(applicationContext, "Activities", null,
                null, null, null, null, null,
                pageSize, pageNumber, null, null, null, filterItems, sortOrder, null)
        try {
            // The first element of the sync result is taken as an Exception whose message carries
            // the outcome.
            val generalException: Exception = (parallelSyncExecutor.sync(applicationContext).get(0)) as Exception

            // The null-safe equals treats a null message as different from "", so an Exception
            // without a message also takes the error branch.
            if (!generalException.message.equals("", ignoreCase = true)) {// An empty message means no error.
                // DeniedByServerException sends a broadcast with no message,
                // ExpectationFailedException sends the password-invalid broadcast, and any other
                // error sends the general broadcast tagged with the Activity module name.
                if (generalException is DeniedByServerException) {
                    val intent = Intent("com.jalvovex.core.ui.dashboard.BROADCAST_DENIED_BY_SERVER_EXCEPTION_ACTIVITY")
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
                } else if (generalException is ExpectationFailedException) {
                    val intent = Intent("com.jalvovex.core.ui.dashboard.BROADCAST_PASSWORD_INVALID_EXCEPTION")
                    intent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", generalException.localizedMessage)
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
                } else {
                    val intent = Intent("com.jalvovex.core.ui.dashboard.BROADCAST_GENERAL_EXCEPTION")
                    intent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", generalException.localizedMessage)
                    intent.putExtra("com.jalvovex.core.ui.KEY_MODULE", Enums.ModuleNames.Activity.name)
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
                }
            }
        } catch (e: InterruptedException) {
            // Logged here and rethrown, so the caller sends its failure broadcast.
            e.printStackTrace()
            throw e
        } catch (e: ExecutionException) {
            e.printStackTrace()
            throw e
        }
    }

    /**
     * Each start helper sends an explicit intent to this service. IntentService queues those
     * intents and handles them one at a time on its worker thread.
     */
    companion object {

        const val BROADCAST_ACTIVITY_DOWNLOAD_STARTED_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_ACTIVITY_DOWNLOAD_STARTED_ACTION"
        const val BROADCAST_ACTIVITY_DOWNLOAD_SUCCESS_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_ACTIVITY_DOWNLOAD_SUCCESS_ACTION"
        const val BROADCAST_ACTIVITY_LIST_DOWNLOAD_FAILURE_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_ACTIVITY_LIST_DOWNLOAD_FAILURE"

        private const val ACTION_GET_PAGE = "com.jalvovex.core.poseidon.sync.pagedsync.action.GET_PAGE"
        private val PAGE_SIZE = "com.jalvovex.core.poseidon.sync.pagedsync.extra.page_size"
        private val PAGE_NUMBER = "com.jalvovex.core.poseidon.sync.pagedsync.extra.page_number"

        private val ACTION_GET_PAGES = "com.jalvovex.core.poseidon.sync.pagedsync.action.GET_PAGES"
        private val TOTAL_PAGES = "com.jalvovex.core.poseidon.sync.pagedsync.extra.TOTAL_PAGES"

        private val ACTION_FORCE_STOP = "com.jalvovex.core.poseidon.sync.pagedsync.action.ACTION_FORCE_STOP"

        private val SHOW_PROGRESS = "com.jalvovex.core.poseidon.sync.pagedsync.extra.SHOW_PROGRESS"
        /**
         * Starts this service to perform action GetActivityPage with the given parameters. If
         * the service is already performing a task this action will be queued.
         */
        fun startActionGetPage(context: Context, pageSize: Long, pageNumber: Int,
                               showProgress: Boolean?, sortOrder: Enums.SortOrder) {
            // SHOW_PROGRESS is left out here, so TOTAL_PAGES is absent and the multi-page flag is
            // cleared in onHandleIntent.
            val intent = Intent(context, ActivityPageSyncIntentService::class.java)
            intent.action = ACTION_GET_PAGE
            intent.putExtra(PAGE_NUMBER, pageNumber)
            // The nullable Boolean is stored as a boxed value. A null leaves getBooleanExtra
            // returning its default false, so no progress broadcasts are sent.
            intent.putExtra(SHOW_PROGRESS, showProgress)// Whether force show or not
            // Stored as a Long because onHandleIntent reads the size with getLongExtra.
            intent.putExtra(PAGE_SIZE, pageSize)
            intent.putExtra("com.jalvovex.core.ui.KEY_SORT_ORDER", sortOrder)
            context.startService(intent)
        }

        /**
         * Starts this service to perform action GetActivityPages with the given parameters. If
         * the service is already performing a task this action will be queued.
         */
        fun startActionGetPages(context: Context, pageSize: Long, pageNumber: Int, totalNumberOfPages: Long, sortOrder: Enums.SortOrder) {
            // Each call fetches one page. The started broadcast needs pageNumber 0, and success
            // needs pageNumber equal to totalNumberOfPages - 1, for example page 3 when there are
            // four pages.
            val intent = Intent(context, ActivityPageSyncIntentService::class.java)
            intent.action = ACTION_GET_PAGES
            intent.putExtra(PAGE_NUMBER, pageNumber)
            intent.putExtra(TOTAL_PAGES, totalNumberOfPages)
            intent.putExtra(PAGE_SIZE, pageSize)
            intent.putExtra("com.jalvovex.core.ui.KEY_SORT_ORDER", sortOrder)
            context.startService(intent)
        }
    }


}
