/*
 * Fetches the signed-in user's preference settings from the core server on the IntentService
 * worker thread and stores them locally. startActionGet queues an intent, and onHandleIntent runs
 * the fetch for any non-null intent. The fetch builds the request from the current account's empId
 * and hands a non-null response to UserPreferencesSettingsUtils.insert. Failures are only printed;
 * nothing is broadcast.
 */
package com.jalvovex.core.poseidon.sync.pagedsync

import android.app.IntentService
import android.content.Context
import android.content.Intent
import android.media.DeniedByServerException
import com.jalvovex.core.global.LocalAccountAccessor
import com.jalvovex.core.global.setting.UserPreferencesSettingsUtils
import com.jalvovex.core.model.auxilary.auth.settings.UserPreferenceSettingsModel
import com.jalvovex.core.model.exceptions.ExpectationFailedException
import com.jalvovex.core.model.exceptions.IOGeneralException
import com.jalvovex.core.model.exceptions.NotFound404Exception
import com.jalvovex.core.model.exceptions.ServerException
import com.jalvovex.core.model.exceptions.TimeoutException
import com.jalvovex.core.model.exceptions.UnauthorizedException
import com.jalvovex.core.poseidon.http.CoreNetworkUtils
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils
import java.util.concurrent.ExecutionException

/**
 * An [IntentService] subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
class UserPreferencesSettingSyncIntentService : IntentService("UserPreferencesSettingSyncIntentService") {

    override fun onHandleIntent(intent: Intent?) {
        if (intent != null) {
            // The intent's action is not checked, so every non-null intent triggers the fetch.
            try {
                handleActionGetPage()
            } catch (e: InterruptedException) {
                e.printStackTrace()
            } catch (e: ExecutionException) {
                e.printStackTrace()
            } catch (e: UnauthorizedException) {
                e.printStackTrace()
            } catch (e: ServerException) {
                e.printStackTrace()
            } catch (e: ExpectationFailedException) {
                e.printStackTrace()
            } catch (e: DeniedByServerException) {
                e.printStackTrace()
            } catch (e: IOGeneralException) {
                e.printStackTrace()
            } catch (e: TimeoutException) {
                e.printStackTrace()
            } catch (e: NotFound404Exception) {
                e.printStackTrace()
            }

        }
    }

    /**
     * Fetches the current user's preference settings and stores them locally.
     */
    @kotlin.Throws(
        InterruptedException::class, ExecutionException::class, UnauthorizedException::class,
        ServerException::class, ExpectationFailedException::class, DeniedByServerException::class,
        IOGeneralException::class, TimeoutException::class, NotFound404Exception::class
    )
    private fun handleActionGetPage() {
        val obj = CoreNetworkUtils()
        val la = LocalAccountAccessor(applicationContext)
        // currentAccount is asserted non-null. With no account the resulting NullPointerException
        // is not among the types that onHandleIntent catches.
        val account = la.currentAccount!!
        // The request goes through CoreNetworkUtils.post with the method argument "GET", and the
        // User_ID query value is the account's empId appended to the core base URL.
        val response = obj.post<UserPreferenceSettingsModel>(AuthenticationUtils.getCoreBaseUrl(applicationContext, false) + "/api//Preference/GetUserPreferences?User_ID=" + account.empId, applicationContext, null, UserPreferenceSettingsModel::class.java, "GET", false, false, null)
        // A null response skips the insert and leaves the stored settings unchanged.
        if (response != null) {
            UserPreferencesSettingsUtils.insert(response, applicationContext)
        }
    }

    companion object {

        /**
         * Only the action is set; no extras are needed because the user comes from the current
         * account.
         */
        fun startActionGet(context: Context) {
            val intent = Intent(context, UserPreferencesSettingSyncIntentService::class.java).apply {
                action = ACTION_GET_PAGE
            }
            context.startService(intent)
        }

        private const val ACTION_GET_PAGE = "com.jalvovex.core.poseidon.sync.pagedsync.action.GET_PAGE"
    }
}
