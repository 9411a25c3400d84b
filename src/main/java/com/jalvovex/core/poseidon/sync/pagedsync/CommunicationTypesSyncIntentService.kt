/*
 * Fetches the full list of communication types from the server in one POST and replaces the
 * locally stored copies with it. The companion starter queues an intent, and onHandleIntent calls
 * handleActionGetPage, printing any exception, so failures are not reported back to the caller. On
 * a non-null response both the Room table and the store behind CommunicationTypeCRUD are cleared
 * and refilled with the same array.
 */
package com.jalvovex.core.poseidon.sync.pagedsync

import android.app.IntentService
import android.content.Context
import android.content.Intent
import com.jalvovex.core.model.CommunicationTypeModel
import com.jalvovex.core.poseidon.http.CoreNetworkUtils
import com.jalvovex.core.poseidon.storage.crud.CommunicationTypeCRUD
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils
import com.jalvovex.core.ui.timeexpense.timer.smart_timers.CoreRoomDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CommunicationTypesSyncIntentService : IntentService("CommunicationTypesSyncIntentService") {
    override fun onHandleIntent(intent: Intent?) {
        if (intent != null) {
            try {
                handleActionGetPage()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun handleActionGetPage(
    ) {
        val str_url = AuthenticationUtils.getCoreBaseUrl(
            applicationContext,
            false
        ) + "/api/" + "/CommunicationType" + "/CommunicationTypes" + "/"
        val networkUtils = CoreNetworkUtils()
        // The response is read as an array of CommunicationTypeModel, and a null result leaves
        // both local stores unchanged.
        val communicationTypes = networkUtils.post(
            str_url,
            applicationContext, null,
            Array<CommunicationTypeModel>::class.java,
            "POST",
            false,
            false,
            null
        ) as Array<CommunicationTypeModel>?

        if (communicationTypes != null) {
            val mDb: CoreRoomDatabase = CoreRoomDatabase.getDatabase(applicationContext)
            // The Room update runs in a new coroutine on the IO dispatcher that is not awaited, so
            // it may finish after this method returns. Inside it deleteAll runs before insertAll,
            // so old rows are removed before the fetched ones go in.
            CoroutineScope(Dispatchers.IO).launch {
                mDb.communicationTypeDao().deleteAll()
                mDb.communicationTypeDao().insertAll(communicationTypes.toList())
            }
            // The second store is cleared and refilled synchronously on the worker thread,
            // independently of the Room coroutine.
            CommunicationTypeCRUD.removeAll(
                applicationContext
            )
            CommunicationTypeCRUD.insertBulk(
                applicationContext,
                communicationTypes
            )
        }
    }

    companion object {
        private const val ACTION_GET_PAGE = "com.jalvovex.core.poseidon.sync.pagedsync.action.GET_PAGE"
        const val SUCCESS: String =
            "com.jalvovex.core.poseidon.sync.pagedsync.action.SUCCESS"
        private const val LAST_SYNCED = "com.jalvovex.core.poseidon.sync.pagedsync.extra.LAST_SYNCED"

        /**
         * Every intent triggers the same full refresh, because onHandleIntent sets an action here
         * but never checks it.
         */
        fun startActionGet(
            context: Context
        ) {
            val intent = Intent(context, CommunicationTypesSyncIntentService::class.java)
            intent.setAction(ACTION_GET_PAGE)
            context.startService(intent)
        }
    }
}
