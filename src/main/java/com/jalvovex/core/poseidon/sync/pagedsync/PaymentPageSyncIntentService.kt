/*
 * Runs payment list downloads one page at a time on the IntentService worker thread, driven by
 * intents that the companion starters build. For each intent it reads the action and paging
 * extras, loads saved payment filters when the filter switch is on, and announces the start. It
 * then runs one page through ParallelSyncExecutor and announces success or failure over
 * LocalBroadcastManager. The multi-page flag lives in a field, so it carries over between intents
 * handled by the same service instance. Multi-page runs signal start only on page 0 and success
 * only on the last page.
 */
package com.jalvovex.core.poseidon.sync.pagedsync

import android.app.IntentService
import android.content.Context
import android.content.Intent
import android.media.DeniedByServerException
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.filters.PaymentFilterPref
import com.jalvovex.core.model.apifilter.FilterItem
import com.jalvovex.core.model.exceptions.ExpectationFailedException
import com.jalvovex.core.poseidon.sync.ParallelSyncExecutor
import com.jalvovex.core.ui.filter.utils.FilterUtils
import java.util.concurrent.ExecutionException

/**
 * An [IntentService] subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
class PaymentPageSyncIntentService : IntentService("PaymentPageSyncIntentService") {

    /**
     * Set on each intent by the GET_PAGE and GET_PAGES actions; a FORCE_STOP intent leaves it as
     * the previous intent left it.
     */
    private var showProgressForMultiplePages: Boolean = false
    override fun onHandleIntent(intent: Intent?) {
        var isThisVisibleCall = true //by default paging is visible

        if (intent != null) {
            // The action must be present, since the non-null assertion throws for an intent
            // without one; an unrecognised action changes neither flag, so the call counts as
            // visible.
            val action = intent.action!!
            if (action.equals(ACTION_FORCE_STOP, ignoreCase = true)) {
                // The rest of this call still runs after stopSelf, using the default paging
                // extras.
                stopSelf()
                isThisVisibleCall = true
            } else if (action.equals(ACTION_GET_PAGE, ignoreCase = true)) {
                //for single page paging, isThisVisibleCall decides if the progress indicator will be shown or hidden

                showProgressForMultiplePages = false
                // A missing SHOW_PROGRESS reads as false, so a single-page call without it sends
                // no start or success broadcast.
                isThisVisibleCall = intent.getBooleanExtra(SHOW_PROGRESS, false)
            } else if (action.equals(ACTION_GET_PAGES, ignoreCase = true)) {
                showProgressForMultiplePages = true
                //when multiple pages are syncing, show progress indicator always
            }

            // When this switch is off the list stays empty and the page is requested without
            // filters.
            val masterScreenFilterSwitch = PaymentFilterPref.getShouldUseFiltersForPaymentList(applicationContext)

            var filterItemsList :ArrayList<FilterItem> = ArrayList()

            if(masterScreenFilterSwitch)
            {
                // The saved filter is asserted non-null, so an enabled switch with no saved filter
                // throws here.
                var savedFilterItems = PaymentFilterPref.getPaymentSavedFilter(applicationContext,true)
                filterItemsList = FilterUtils.getFilterItemsForFilterTobeApplied(savedFilterItems!!,false,false)
            }

            // Defaults are page 0, one total page and 25 rows per page when an extra is absent;
            // GET_PAGE intents never carry TOTAL_PAGES.
            val pageNumber = intent.getIntExtra(PAGE_NUMBER, 0)
            val totalNumberOfPages = intent.getLongExtra(TOTAL_PAGES, 1)
            val pageSize = intent.getLongExtra(PAGE_SIZE, 25)

            try {
                // announce the start on the first page of a multi-page sync, or on a visible single-page call
                if (showProgressForMultiplePages && pageNumber == 0) {
                    val intent = Intent(BROADCAST_PAYMENT_DOWNLOAD_STARTED_ACTION)
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
                } else if (!showProgressForMultiplePages && isThisVisibleCall) {
                    val intent = Intent(BROADCAST_PAYMENT_DOWNLOAD_STARTED_ACTION)
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
                }

                // The Long page size is narrowed to Int here.
                handleActionGetPage(pageSize.toInt(), pageNumber, filterItemsList)

                // TOTAL_PAGES holds the number of pages, numbered from 0, so the last page ends the
                // run, e.g. with 3 pages success is broadcast after page 2; with the default 1,
                // page 0 ends it.
                if (showProgressForMultiplePages && pageNumber == totalNumberOfPages.toInt() - 1) {
                    val intent = Intent(BROADCAST_PAYMENT_DOWNLOAD_SUCCESS_ACTION)
                    intent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", "Page " + (pageNumber + 1) + " downloaded.")
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
                } else if (!showProgressForMultiplePages && isThisVisibleCall) {
                    val intent = Intent(BROADCAST_PAYMENT_DOWNLOAD_SUCCESS_ACTION)
                    intent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", "Page " + (pageNumber + 1) + " downloaded.")
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
                }
            } catch (e: InterruptedException) {
                // Only these two exception types reach this point. Errors that the sync reports
                // are broadcast inside handleActionGetPage instead, and this method then still
                // sends its success broadcast.
                val intent = Intent(BROADCAST_PAYMENT_LIST_DOWNLOAD_FAILURE_ACTION)
                intent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
                e.printStackTrace()
            } catch (e: ExecutionException) {
                val intent = Intent(BROADCAST_PAYMENT_LIST_DOWNLOAD_FAILURE_ACTION)
                intent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
                e.printStackTrace()
            }

        }
    }

    /**
     * Downloads one page of payments and broadcasts any error reported by the sync.
     */
    @kotlin.Throws(InterruptedException::class, ExecutionException::class)
    private fun handleActionGetPage(pageSize: Int, pageNumber: Int, filterItems:ArrayList<FilterItem>) {
        // preSync receives the "Payments" name, page size, page number, filter list and az sort
        // order before sync is called on the same instance.
        val parallelSyncExecutor = ParallelSyncExecutor.getInstance()
        parallelSyncExecutor.preSync(applicationContext, "Payments", null, null, null, null, null, null, pageSize, pageNumber,
                null, null, null, filterItems, Enums.SortOrder.az, null)

        try {
            // The first element of the sync result is read as the outcome; the cast throws
            // ClassCastException if that element is not an Exception.
            val e = parallelSyncExecutor.sync(applicationContext)[0] as Exception
            // An empty message means there is nothing to report; a null message counts as an
            // error, because Kotlin's nullable equals returns false for null.
            if (!e.message.equals("", ignoreCase = true)) {
                // Each error kind goes to its own dashboard broadcast. A server denial is sent
                // without a message, and ExpectationFailedException goes out as an
                // invalid-password broadcast with its message. Anything else becomes a general
                // error tagged with the Payment module name.
                if (e is DeniedByServerException) {
                    val intent = Intent("com.jalvovex.core.ui.dashboard.BROADCAST_DENIED_BY_SERVER_EXCEPTION_PAYMENT")
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
                } else if (e is ExpectationFailedException) {
                    val intent = Intent("com.jalvovex.core.ui.dashboard.BROADCAST_PASSWORD_INVALID_EXCEPTION")
                    intent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
                } else {
                    val intent = Intent("com.jalvovex.core.ui.dashboard.BROADCAST_GENERAL_EXCEPTION")
                    intent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                    intent.putExtra("com.jalvovex.core.ui.KEY_MODULE", Enums.ModuleNames.Payment.name)
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
                }
            }
        } catch (e: InterruptedException) {
            // The exception is rethrown carrying only the message, which onHandleIntent puts into
            // its failure broadcast.
            throw InterruptedException(e.message)
        } catch (e: ExecutionException) {
            // The new ExecutionException gets a Throwable as its cause, so its message becomes the
            // cause's toString. A failure message "timeout" reaches the failure broadcast as
            // "java.lang.Throwable: timeout".
            throw ExecutionException(Throwable(e.localizedMessage))
        }

    }

    companion object {
        /**
         * Queues a single-page download with no TOTAL_PAGES; showProgress decides whether start
         * and success broadcasts are sent.
         */
        fun startActionGetPage(
            context: Context,
            pageSize: Long,
            pageNumber: Int,
            showProgress: Boolean?
        ) {
            val intent = Intent(context, PaymentPageSyncIntentService::class.java)
            intent.action = ACTION_GET_PAGE
            intent.putExtra(PAGE_NUMBER, pageNumber)
            intent.putExtra(SHOW_PROGRESS, showProgress)
            intent.putExtra(PAGE_SIZE, pageSize)
            context.startService(intent)

        }

        /**
         * Queues one page of a multi-page run. Start and success are broadcast only for page 0 and
         * for page totalNumberOfPages - 1, so each page's intent needs the same total.
         */
        fun startActionGetPages(
            context: Context,
            pageSize: Long,
            pageNumber: Int,
            totalNumberOfPages: Long
        ) {
            val intent = Intent(context, PaymentPageSyncIntentService::class.java).apply {
                action = ACTION_GET_PAGES
                putExtra(PAGE_NUMBER, pageNumber)
                putExtra(TOTAL_PAGES, totalNumberOfPages)
                putExtra(PAGE_SIZE, pageSize)
            }
            context.startService(intent)
        }

        /**
         * The intent keys are private, and this class has no starter for FORCE_STOP.
         */
        private val ACTION_GET_PAGE = "com.jalvovex.core.poseidon.sync.pagedsync.action.GET_PAGE"
        private val PAGE_SIZE = "com.jalvovex.core.poseidon.sync.pagedsync.extra.page_size"
        private val PAGE_NUMBER = "com.jalvovex.core.poseidon.sync.pagedsync.extra.page_number"
        private val ACTION_GET_PAGES = "com.jalvovex.core.poseidon.sync.pagedsync.action.GET_PAGES"
        private val TOTAL_PAGES = "com.jalvovex.core.poseidon.sync.pagedsync.extra.TOTAL_PAGES"
        private val ACTION_FORCE_STOP =
            "com.jalvovex.core.poseidon.sync.pagedsync.action.ACTION_FORCE_STOP"
        private val SHOW_PROGRESS =
            "com.jalvovex.core.poseidon.sync.pagedsync.extra.SHOW_PROGRESS"
        /**
         * These action names are public so that receivers can match them. Success and failure
         * broadcasts carry their text under the KEY_REULT_MESSAGE extra, while the start broadcast
         * carries none.
         */
        val BROADCAST_PAYMENT_DOWNLOAD_SUCCESS_ACTION =
            "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_PAYMENT_DOWNLOAD_SUCCESS_ACTION"
        val BROADCAST_PAYMENT_LIST_DOWNLOAD_FAILURE_ACTION =
            "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_PAYMENT_LIST_DOWNLOAD_FAILURE_ACTION"
        val BROADCAST_PAYMENT_DOWNLOAD_STARTED_ACTION =
            "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_PAYMENT_DOWNLOAD_STARTED_ACTION"
    }


}
