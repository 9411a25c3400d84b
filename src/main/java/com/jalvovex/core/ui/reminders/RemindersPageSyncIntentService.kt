/*
 * Downloads the current account's reminder list on a background worker and reports each attempt
 * through local broadcasts that RemindersListFragment listens for. startActionGetPage sends an
 * explicit intent to this service. onHandleIntent announces STARTED and calls handleActionGetPage,
 * then sends SUCCESS with the array under the models key, or FAILURE with the caught exception's
 * localized message. IntentService handles queued intents one at a time, so overlapping refreshes
 * run one after another rather than in parallel.
 */
package com.jalvovex.core.ui.reminders

import android.app.IntentService
import android.content.Context
import android.content.Intent
import android.media.DeniedByServerException
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.jalvovex.core.global.LocalAccountAccessor
import com.jalvovex.core.model.exceptions.ExpectationFailedException
import com.jalvovex.core.model.exceptions.IOGeneralException
import com.jalvovex.core.model.exceptions.NotFound404Exception
import com.jalvovex.core.model.exceptions.ServerException
import com.jalvovex.core.model.exceptions.TimeoutException
import com.jalvovex.core.model.exceptions.UnauthorizedException
import com.jalvovex.core.poseidon.http.CoreNetworkUtils
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils
import java.io.Serializable
import java.util.concurrent.ExecutionException

class RemindersPageSyncIntentService : IntentService("RemindersPageSyncIntentService") {

    override fun onHandleIntent(intent: Intent?) {
        if (intent != null) {
            val action = intent.action
            // Only the GET_PAGE action is handled; an intent with any other action finishes
            // without sending a broadcast.
            if (action!!.equals(ACTION_GET_PAGE, ignoreCase = true)) {
                try {

                    // STARTED goes out before the network call, so the list's spinner turns on
                    // even when the download was not started by a swipe.
                    val startedIntent = Intent(BROADCAST_REMINDER_DOWNLOAD_STARTED_ACTION)
                    LocalBroadcastManager.getInstance(this).sendBroadcast(startedIntent)
                    // This runs on the service's worker thread, so the blocking post does not hold
                    // up the UI. A null result still counts as success.
                    val models = handleActionGetPage()

                    val successIntent = Intent(BROADCAST_REMINDER_DOWNLOAD_SUCCESS_ACTION)
                    // The key is added even when models is null, so the receiver sees the extra
                    // present with a null value and shows its empty layout.
                    successIntent.putExtra("com.jalvovex.core.ui.KEY_MODELS", models as Serializable?)
                    LocalBroadcastManager.getInstance(this).sendBroadcast(successIntent)

                } catch (e: InterruptedException) {
                    val failureIntent = Intent(BROADCAST_REMINDER_DOWNLOAD_FAILURE_ACTION)
                    failureIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                    LocalBroadcastManager.getInstance(this).sendBroadcast(failureIntent)
                    e.printStackTrace()

                } catch (e: ExecutionException) {
                    val failureIntent = Intent(BROADCAST_REMINDER_DOWNLOAD_FAILURE_ACTION)
                    failureIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                    LocalBroadcastManager.getInstance(this).sendBroadcast(failureIntent)
                    e.printStackTrace()
                } catch (e: NotFound404Exception) {
                    val failureIntent = Intent(BROADCAST_REMINDER_DOWNLOAD_FAILURE_ACTION)
                    failureIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                    LocalBroadcastManager.getInstance(this).sendBroadcast(failureIntent)
                    e.printStackTrace()
                } catch (e: TimeoutException) {
                    val failureIntent = Intent(BROADCAST_REMINDER_DOWNLOAD_FAILURE_ACTION)
                    failureIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                    LocalBroadcastManager.getInstance(this).sendBroadcast(failureIntent)
                    e.printStackTrace()
                } catch (e: ServerException) {
                    val failureIntent = Intent(BROADCAST_REMINDER_DOWNLOAD_FAILURE_ACTION)
                    failureIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                    LocalBroadcastManager.getInstance(this).sendBroadcast(failureIntent)
                    e.printStackTrace()
                } catch (e: IOGeneralException) {
                    val failureIntent = Intent(BROADCAST_REMINDER_DOWNLOAD_FAILURE_ACTION)
                    failureIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                    LocalBroadcastManager.getInstance(this).sendBroadcast(failureIntent)
                    e.printStackTrace()
                } catch (e: UnauthorizedException) {
                    val failureIntent = Intent(BROADCAST_REMINDER_DOWNLOAD_FAILURE_ACTION)
                    failureIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                    LocalBroadcastManager.getInstance(this).sendBroadcast(failureIntent)
                    e.printStackTrace()
                } catch (e: ExpectationFailedException) {
                    val failureIntent = Intent(BROADCAST_REMINDER_DOWNLOAD_FAILURE_ACTION)
                    failureIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                    LocalBroadcastManager.getInstance(this).sendBroadcast(failureIntent)
                    e.printStackTrace()
                } catch (e: DeniedByServerException) {
                    val failureIntent = Intent(BROADCAST_REMINDER_DOWNLOAD_FAILURE_ACTION)
                    failureIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                    LocalBroadcastManager.getInstance(this).sendBroadcast(failureIntent)
                    e.printStackTrace()
                }

            }
        }
    }

    /**
     * Returns null without any request when there is no current account or the account has no
     * empId. Otherwise it posts with a null body to the core base URL plus /api/Reminder/GetList,
     * passing Array<ReminderModel> as the type to read the response into. It returns that result,
     * or null.
     */
    @Throws(ExecutionException::class, InterruptedException::class)
    private fun handleActionGetPage(): Array<ReminderModel>? {
        val accessor = LocalAccountAccessor(applicationContext)
        if (accessor.currentAccount == null || accessor.currentAccount?.empId == null)
            return null

        val coreNetworkUtils = CoreNetworkUtils()
        val json = coreNetworkUtils.post(AuthenticationUtils.getCoreBaseUrl(applicationContext, false) + "/api/Reminder/GetList",
                applicationContext,
                null,
                Array<ReminderModel>::class.java, "POST", false, false, null)

        // The post result is cast to the reminder array, and null passes through unchanged.
        return if (json != null) json as Array<ReminderModel> else null

    }

    companion object {

        /**
         * The fragment builds its intent filter from these same constants, so they make up the
         * whole action contract. The success and failure extras use string keys written inline in
         * both files, which must stay equal.
         */
        const val BROADCAST_REMINDER_DOWNLOAD_STARTED_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_REMINDER_DOWNLOAD_STARTED_ACTION"
        const val BROADCAST_REMINDER_DOWNLOAD_SUCCESS_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_REMINDER_DOWNLOAD_SUCCESS_ACTION"
        const val BROADCAST_REMINDER_DOWNLOAD_FAILURE_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_REMINDER_DOWNLOAD_FAILURE_ACTION"
        /**
         * Kept private; other classes request a download through startActionGetPage.
         */
        private const val ACTION_GET_PAGE = "com.jalvovex.core.poseidon.sync.pagedsync.action.GET_PAGE"

        /**
         * Starts this service to perform action GET_PAGE with the given parameters. If
         * the service is already performing a task this action will be queued.
         *
         * @see IntentService
         */
        fun startActionGetPage(context: Context) {
            val intent = Intent(context, RemindersPageSyncIntentService::class.java)
            intent.action = ACTION_GET_PAGE
            context.startService(intent)
        }
    }
}
