/*
 * Syncs the global settings on the IntentService worker thread and reports the result to one
 * listener held in the companion object. startActionGet stores the listener, when one is given,
 * and queues an intent carrying the saved timestamp. onHandleIntent then runs the shared
 * ParallelSyncExecutor and turns its outcome into a success or failure callback. The listener
 * stays set until stopActionGet clears it.
 */
package com.jalvovex.core.poseidon.sync.pagedsync

import android.app.IntentService
import android.content.Context
import android.content.Intent
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.SharedPrefs
import com.jalvovex.core.poseidon.sync.ParallelSyncExecutor
import com.jalvovex.core.ui.setting.SettingsFragment
import java.util.concurrent.ExecutionException

class GlobalSettingSyncIntentService : IntentService("GlobalSettingSyncIntentService") {

    override fun onHandleIntent(intent: Intent?) {

        if (intent != null) {
            val lastSynced = intent.getStringExtra(LAST_SYNCED)
            try {
                handleActionGetPage(lastSynced)
                // The listener gets the SUCCESS constant as its message only when the sync
                // returned without throwing.
                if (listener != null) listener!!.onGlobalSettingDownloadSuccess(SUCCESS)
            } catch (e: InterruptedException) {
                if (listener != null) listener!!.onGlobalSettingDownloadFailed(e.message ?: e.toString())
                e.printStackTrace()
            } catch (e: ExecutionException) {
                // An ExecutionException thrown by sync arrives here with the message "Failed", set
                // in handleActionGetPage.
                if (listener != null) listener!!.onGlobalSettingDownloadFailed(e.message!!)
                e.printStackTrace()
            }
        }
    }

    /**
     * Handles action GetPage: syncs the global settings in the provided background thread.
     */
    @Throws(InterruptedException::class, ExecutionException::class)
    private fun handleActionGetPage(lastSynced: String?) {
        val sync = ParallelSyncExecutor.getInstance()
        // preSync configures the executor for the global settings authority with A–Z order and all
        // other arguments null, and sync then runs it.
        sync.preSync(applicationContext, "com.jalvovex.core.authority.globalsettings", null, null, null, null, null,
                null, null, null, null, null, null, null, Enums.SortOrder.az, null)
        try {
            sync.sync(applicationContext)
        } catch (e: InterruptedException) {
            throw InterruptedException(e.localizedMessage)
        } catch (e: ExecutionException) {
            // The original cause is dropped, so callers only ever see "Failed" for this case.
            throw ExecutionException("Failed", Throwable("Execution Exception"))
        }

    }


    interface OnSettingDownloadListener {
        fun onGlobalSettingDownloadSuccess(message: String)
        fun onGlobalSettingDownloadFailed(err: String)
    }

    companion object {
        const val SUCCESS = "com.jalvovex.core.poseidon.sync.pagedsync.action.SUCCESS"

        // page sync related action
        private const val ACTION_GET_PAGE = "com.jalvovex.core.poseidon.sync.pagedsync.action.GET_PAGE"

        private const val LAST_SYNCED = "com.jalvovex.core.poseidon.sync.pagedsync.extra.LAST_SYNCED"

        internal var listener: OnSettingDownloadListener? = null
        /**
         * Starts this service to perform action GetPage. If
         * the service is already performing a task this action will be queued.
         *
         * @see IntentService
         */
        fun startActionGet(context: Context, act: SettingsFragment?) {
            // A non-null fragment must implement OnSettingDownloadListener or the cast throws
            // ClassCastException. A null fragment leaves any earlier listener in place.
            if (act != null)
                listener = act as OnSettingDownloadListener?
            val intent = Intent(context, GlobalSettingSyncIntentService::class.java)
            intent.action = ACTION_GET_PAGE
            intent.putExtra(LAST_SYNCED, SharedPrefs.getGlobalSettingsTimeStamp(context))
            context.startService(intent)
        }

        fun stopActionGet() {
            // Later callbacks are dropped, but a sync that is already queued still runs.
            listener = null
        }
    }
}
