/*
 * Runs a paged search of the LinkedFiles table in the background. startActionSearch packs the
 * search property, value, page size and number, property names and parent record id into an Intent
 * and starts this IntentService. onHandleIntent reads the same extras back on the service's worker
 * thread and passes them to handleActionSearchGetPage. That method hands them to the
 * ParallelSyncExecutor instance through preSync and then calls sync, in that order.
 */
package com.jalvovex.core.poseidon.sync.pagedsync.pagedsearch

import android.app.IntentService
import android.content.Context
import android.content.Intent
import com.jalvovex.core.global.Enums
import com.jalvovex.core.poseidon.sync.ParallelSyncExecutor
import java.util.ArrayList
import java.util.concurrent.ExecutionException

class LinkedFilesSearchSyncIntentService : IntentService("LinkedFilesPageSyncIntentService") {
    companion object {
        private const val ACTION_GET_SEARCHED_ENTRY = "com.jalvovex.core.poseidon.sync.pagedsync.action_get_searched_entry"

        /**
         * Extra keys shared by startActionSearch and onHandleIntent; a value written under one key
         * and read under another comes back as null or as the int default.
         */
        private const val PROPERTY_NAME = "com.jalvovex.core.poseidon.sync.pagedsync.extra.property_name"

        private const val PROPERTY_VALUE = "com.jalvovex.core.poseidon.sync.pagedsync.extra.property_value"

        private const val PAGE_NUMBER = "com.jalvovex.core.poseidon.sync.pagedsync.page_number"

        private const val PAGE_SIZE = "com.jalvovex.core.poseidon.sync.pagedsync.page_size"

        fun startActionSearch(
            context: Context, propertyName: String?,
            propertyValue: String?, pageSize: Int, pageNumber: Int,
            propertyNames: ArrayList<String>?,
            parent_id: String?
        ) {

            // The property names and linked record id use literal keys, which must match the
            // literals read back in onHandleIntent.
            val intent = Intent(context, LinkedFilesSearchSyncIntentService::class.java).apply {
                action = ACTION_GET_SEARCHED_ENTRY
                putExtra(PROPERTY_NAME, propertyName)
                putExtra(PROPERTY_VALUE, propertyValue)
                putExtra(PAGE_SIZE, pageSize)
                putExtra(PAGE_NUMBER, pageNumber)
                putExtra("com.jalvovex.core.poseidon.sync.property_names", propertyNames)
                putExtra("com.jalvovex.core.poseidon.sync.linked_record_id", parent_id)

            }
            context.startService(intent)
        }

    }

    override fun onHandleIntent(intent: Intent?) {
        intent?.let { mIntent ->
            val propertyName = mIntent.getStringExtra(PROPERTY_NAME)

            val propertyValue = mIntent.getStringExtra(PROPERTY_VALUE)
            val parent_id = mIntent.getStringExtra("com.jalvovex.core.poseidon.sync.linked_record_id")

            // getIntExtra never returns null, so a missing page number becomes 0 and a missing
            // page size becomes 25.
            val pageNumber: Int? = mIntent.getIntExtra(PAGE_NUMBER, 0)
            val pageSize: Int? = mIntent.getIntExtra(PAGE_SIZE, 25)

            val propertyNames: ArrayList<String>? =
                mIntent.getStringArrayListExtra("com.jalvovex.core.poseidon.sync.property_names")

            handleActionSearchGetPage(
                propertyName,
                propertyValue,
                pageNumber,
                pageSize,
                propertyNames,
                parent_id
            )
        }
    }

    /**
     * Handle action Get Page in the provided background thread with the provided
     * parameters.
     */
    private fun handleActionSearchGetPage(
        propertyName: String?,
        propertyValue: String?,
        pageNumber: Int?,
        pageSize: Int?,
        propertyNames: ArrayList<String>?,
        parent_id: String?
    ) {
        val parallelSyncExecutor = ParallelSyncExecutor.getInstance()
        parallelSyncExecutor.preSync(
            applicationContext, "LinkedFiles", null, null,
            null, parent_id, null, null, pageSize, pageNumber, propertyValue, propertyName,
            propertyNames, null, Enums.SortOrder.az, null
        )
        try {
            // sync takes only the context, so the search arguments reach it only through the
            // preSync call just above on the same instance.
            parallelSyncExecutor.sync(applicationContext)
        } catch (e: InterruptedException) {
            // Failures are only logged; the service then finishes the intent and the caller gets
            // neither a result nor an error.
            e.printStackTrace()
        } catch (e: ExecutionException) {
            e.printStackTrace()
        }
    }

}
