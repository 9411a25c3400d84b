/*
 * Downloads one page of client records at a time on the IntentService worker thread and reports
 * progress through local broadcasts. The companion starters pack the page number, page size, total
 * pages, sort order and show-progress flag into an Intent. onHandleIntent reads them back, loads
 * any saved client filters and hands everything to handleActionGetPage, which configures and runs
 * the executor returned by ParallelSyncExecutor.getInstance(). A companion flag set by the
 * GET_PAGE and GET_PAGES actions lasts between intents and decides whether started and success
 * broadcasts go out for each page or once per multi-page run. Errors reported by the executor go
 * out as dashboard broadcasts, while interruption and execution failures become a failure
 * broadcast.
 */
package com.jalvovex.core.poseidon.sync.pagedsync

import android.app.IntentService
import android.content.Context
import android.content.Intent
import android.media.DeniedByServerException
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.filters.ClientFilterPref
import com.jalvovex.core.model.apifilter.FilterItem
import com.jalvovex.core.model.exceptions.ExpectationFailedException
import com.jalvovex.core.poseidon.sync.ParallelSyncExecutor
import com.jalvovex.core.ui.filter.add.FilterSaveModel
import com.jalvovex.core.ui.filter.utils.FilterUtils
import java.io.Serializable
import java.util.concurrent.ExecutionException

class ClientPageSyncIntentService : IntentService("ClientPageSyncIntentService") {
    /**
     * Runs on one worker thread for each queued intent in turn, and a null intent is ignored. The
     * action only sets the local show flag and the shared multi-page flag. Every action, force
     * stop included, then goes on to fetch the page named by the extras.
     */
    override fun onHandleIntent(intent: Intent?) {
        if (intent != null) {
            val show: Boolean
            // stopSelf is called but the method goes on, so show is true and the shared flag keeps
            // whatever the previous action left in it.
            if (intent.action.equals(ACTION_FORCE_STOP, ignoreCase = true)) {
                stopSelf()
                show = true
            } else if (intent.action.equals(ACTION_GET_PAGE, ignoreCase = true)) {
                // In single-page mode the started and success broadcasts depend only on
                // SHOW_PROGRESS, which reads as false when the extra is absent.
                showProgressForMultiplePages = false
                show = intent.getBooleanExtra(SHOW_PROGRESS, false)
            } else {
                // Unmatched actions leave the shared flag unchanged, while GET_PAGES switches to
                // multi-page mode, where progress is reported once for the whole run.
                if (intent.action
                        .equals(ACTION_GET_PAGES, ignoreCase = true)
                ) showProgressForMultiplePages = true
                show = true
            }
            // When client filtering is enabled, the saved filters are converted into FilterItem
            // entries for the request; otherwise the list stays empty.
            val shouldUseFiltersForClientList =
                ClientFilterPref.getShouldUseFiltersForClientList(applicationContext)
            var filterItems: ArrayList<FilterItem>? = ArrayList<FilterItem>()
            if (shouldUseFiltersForClientList) {
                val clientFilterSaveModel: ArrayList<FilterSaveModel> =
                    ClientFilterPref.getClientSavedFilter(applicationContext, true)
                filterItems = FilterUtils.getFilterItemsForFilterTobeApplied(
                    clientFilterSaveModel,
                    false,
                    false
                )
            }
            // A missing extra gives page 0, one page and a page size of 25. The starters put
            // TOTAL_PAGES and PAGE_SIZE as Long, and they are narrowed to Int here.
            val pageNumber = intent.getIntExtra(PAGE_NUMBER, 0)
            val numberOfPages = intent.getLongExtra(TOTAL_PAGES, 1).toInt()
            val pageSize = intent.getLongExtra(PAGE_SIZE, 25).toInt()
            // The cast needs a non-null SortOrder extra, and a missing one throws here, before the
            // try block.
            val sortOrder = intent.getSerializableExtra(
                "com.jalvovex.core.ui.KEY_SORT_ORDER"
            ) as Enums.SortOrder
            try {
                // In a multi-page run only page 0 announces the start, so pages 0, 1 and 2 produce
                // one started broadcast.
                if ((showProgressForMultiplePages && pageNumber == 0)) {
                    val key_client_download_started_action = Intent(
                        BROADCAST_CLIENT_DOWNLOAD_STARTED_ACTION
                    )
                    LocalBroadcastManager.getInstance(this).sendBroadcast(key_client_download_started_action)
                } else if (!showProgressForMultiplePages && show) {
                    val key_client_download_started_action = Intent(
                        BROADCAST_CLIENT_DOWNLOAD_STARTED_ACTION
                    )
                    LocalBroadcastManager.getInstance(this).sendBroadcast(key_client_download_started_action)
                }

                // Blocks until the executor's sync for this page finishes. An InterruptedException
                // or ExecutionException from it lands in the catches below, which skip the success
                // broadcast for this page.
                handleActionGetPage(
                    pageSize,
                    pageNumber,
                    filterItems,
                    sortOrder
                )

                // TOTAL_PAGES holds the number of pages of the run, numbered from 0. With 3 pages,
                // success is broadcast after page number 2 ("Page 3 downloaded.").
                if ((showProgressForMultiplePages && pageNumber == numberOfPages - 1)) {
                    val key_client_download_started_action = Intent(
                        BROADCAST_CLIENT_DOWNLOAD_SUCCESS_ACTION
                    )
                    key_client_download_started_action.putExtra(
                        "com.jalvovex.core.ui.KEY_REULT_MESSAGE",
                        "Page " + (pageNumber + 1) + " downloaded."
                    )
                    LocalBroadcastManager.getInstance(this).sendBroadcast(key_client_download_started_action)
                } else if (!showProgressForMultiplePages && show) {
                    val key_client_download_started_action = Intent(
                        BROADCAST_CLIENT_DOWNLOAD_SUCCESS_ACTION
                    )
                    key_client_download_started_action.putExtra(
                        "com.jalvovex.core.ui.KEY_REULT_MESSAGE",
                        "Page " + (pageNumber + 1) + " downloaded."
                    )
                    LocalBroadcastManager.getInstance(this).sendBroadcast(key_client_download_started_action)
                }
            } catch (e: InterruptedException) {
                // Both catches send the exception's localized message under the result-message key
                // and then log the stack trace.
                val intent = Intent(
                    BROADCAST_CLIENT_LIST_DOWNLOAD_FAILURE_ACTION
                )
                intent.putExtra(
                    "com.jalvovex.core.ui.KEY_REULT_MESSAGE",
                    e.localizedMessage
                )
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
                e.printStackTrace()
            } catch (e: ExecutionException) {
                val intent = Intent(
                    BROADCAST_CLIENT_LIST_DOWNLOAD_FAILURE_ACTION
                )
                intent.putExtra(
                    "com.jalvovex.core.ui.KEY_REULT_MESSAGE",
                    e.localizedMessage
                )
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
                e.printStackTrace()
            }
        }
    }

    /**
     * Configures the executor for the Client module and then runs it, so preSync must come before
     * sync. Only page size, page number, filters and sort order are passed, and the other preSync
     * arguments are null.
     */
    private fun handleActionGetPage(
        pageSize: Int,
        pageNumber: Int,
        filterItems: ArrayList<FilterItem>?, sortOrder: Enums.SortOrder
    ) {
        val executor = ParallelSyncExecutor.getInstance()

        executor.preSync(
            applicationContext,
            "Client",
            null,
            null,
            null,
            null,
            null,
            null,
            pageSize,
            pageNumber,
            null,
            null,
            null,
            filterItems,
            sortOrder,
            null
        )

        // Errors handled in this block do not throw, so onHandleIntent still sends its success
        // broadcast when its conditions hold. Only the two exceptions caught below reach its
        // failure broadcast, after being logged.
        try {
            // The first element of the sync result is read as an Exception. A message equal to ""
            // sends nothing, while any other message, null included, picks one broadcast below by
            // the exception's type.
            val exception = executor.sync(applicationContext)[0] as Exception
            if (!exception.message.equals(
                    "",
                    ignoreCase = true
                )
            ) {
                // A server denial is broadcast with no message, ExpectationFailedException goes to
                // the password-invalid action, and every other type goes to the general action
                // tagged with the Client module name.
                if (exception is DeniedByServerException) {
                    val url_exception = Intent(
                        "com.jalvovex.core.ui.dashboard.BROADCAST_DENIED_BY_SERVER_EXCEPTION_CLIENT"
                    )
                    LocalBroadcastManager.getInstance(this).sendBroadcast(url_exception)
                } else if (exception is ExpectationFailedException) {
                    val network_error = Intent(
                        "com.jalvovex.core.ui.dashboard.BROADCAST_PASSWORD_INVALID_EXCEPTION"
                    )
                    network_error.putExtra(
                        "com.jalvovex.core.ui.KEY_REULT_MESSAGE",
                        exception.localizedMessage
                    )
                    LocalBroadcastManager.getInstance(this).sendBroadcast(network_error)
                } else {
                    val network_error = Intent(
                        "com.jalvovex.core.ui.dashboard.BROADCAST_GENERAL_EXCEPTION"
                    )
                    network_error.putExtra(
                        "com.jalvovex.core.ui.KEY_REULT_MESSAGE",
                        exception.localizedMessage
                    )
                    network_error.putExtra(
                        "com.jalvovex.core.ui.KEY_MODULE",
                        Enums.ModuleNames.Client.name
                    )
                    LocalBroadcastManager.getInstance(this).sendBroadcast(network_error)
                }
            }
        } catch (e: InterruptedException) {
            e.printStackTrace()
            throw e
        } catch (e: ExecutionException) {
            e.printStackTrace()
            throw e
        }
    }

    companion object {
        const val BROADCAST_CLIENT_DOWNLOAD_STARTED_ACTION =
            "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_CLIENT_DOWNLOAD_STARTED_ACTION"
        const val BROADCAST_CLIENT_DOWNLOAD_SUCCESS_ACTION =
            "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_CLIENT_DOWNLOAD_SUCCESS_ACTION"
        const val BROADCAST_CLIENT_LIST_DOWNLOAD_FAILURE_ACTION =
            "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_CLIENT_LIST_DOWNLOAD_FAILURE"
        private const val ACTION_GET_PAGE =
            "com.jalvovex.core.poseidon.sync.pagedsync.action.GET_PAGE"
        private const val ACTION_FORCE_STOP =
            "com.jalvovex.core.poseidon.sync.pagedsync.action.ACTION_FORCE_STOP"
        private const val ACTION_GET_PAGES =
            "com.jalvovex.core.poseidon.sync.pagedsync.action`.GET_PAGES"
        private const val PAGE_SIZE = "com.jalvovex.core.poseidon.sync.pagedsync.extra.page_size"
        private const val PAGE_NUMBER = "com.jalvovex.core.poseidon.sync.pagedsync.extra.page_number"
        private const val TOTAL_PAGES =
            "com.jalvovex.core.poseidon.sync.pagedsync.extra.TOTAL_PAGES"
        private const val SHOW_PROGRESS =
            "com.jalvovex.core.poseidon.sync.pagedsync.extra.SHOW_PROGRESS"
        /**
         * Lives in the companion, so it is shared by every intent the service handles and keeps
         * its value until GET_PAGE or GET_PAGES sets it again.
         */
        private var showProgressForMultiplePages = false

        @JvmStatic
        fun startActionGetPage(
            context: Context, pageSize: Long, pageNumber: Int,
            showProgress: Boolean?, sortOrder: Enums.SortOrder?,
        ) {
            val intent = Intent(context, ClientPageSyncIntentService::class.java)
            intent.setAction(ACTION_GET_PAGE)
            intent.putExtra(PAGE_NUMBER, pageNumber)
            intent.putExtra(SHOW_PROGRESS, showProgress as Serializable?)
            intent.putExtra(PAGE_SIZE, pageSize)
            intent.putExtra("com.jalvovex.core.ui.KEY_SORT_ORDER", sortOrder as Serializable?)
            context.startService(intent)
        }

        /**
         * Puts no SHOW_PROGRESS extra because the GET_PAGES branch always shows progress. Success
         * is broadcast only for the intent whose page number equals totalNumberOfPages minus one.
         */
        fun startActionGetPages(
            context: Context, pageSize: Long,
            pageNumber: Int, totalNumberOfPages: Long,
            sortOrder: Enums.SortOrder?,
        ) {
            val intent = Intent(context, ClientPageSyncIntentService::class.java)
            intent.setAction(ACTION_GET_PAGES)
            intent.putExtra(PAGE_NUMBER, pageNumber)
            intent.putExtra(TOTAL_PAGES, totalNumberOfPages)
            intent.putExtra(PAGE_SIZE, pageSize)
            intent.putExtra("com.jalvovex.core.ui.KEY_SORT_ORDER", sortOrder as Serializable?)
            context.startService(intent)
        }

        /**
         * Stops the service directly through stopService, so it sends no intent and the
         * ACTION_FORCE_STOP branch plays no part here.
         */
        fun forceStop(context: Context) {
            context.stopService(
                Intent(
                    context,
                    ClientPageSyncIntentService::class.java
                )
            )
        }
    }
}
