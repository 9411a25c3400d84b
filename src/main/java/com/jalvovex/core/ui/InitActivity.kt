/*
 * Routes the user by account state when the app starts. With a signed-in account it opens the
 * dashboard, or, when launched with Module and Record_ID extras, a back stack of the dashboard and
 * then the notification and reminder screen for that record. Without an account it clears login
 * state and starts the authentication screen. The activity stays alive behind those screens and
 * finishes when a local BROADCAST_FINISH_INIT broadcast arrives or the authentication screen
 * returns a result.
 */
package com.jalvovex.core.ui

import android.accounts.Account
import android.app.Activity
import android.app.TaskStackBuilder
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.jalvovex.core.poseidon.sync.broadcastreceivers.BroadcastUtils
import com.jalvovex.core.ui.authentication.AuthenticationHomeActivity
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils
import com.jalvovex.core.ui.dashboard.DashBoard
import com.jalvovex.core.ui.notifandreminders.NotificationAndReminderActivity

class InitActivity : Activity() {
    private var recordIds: String? = null
    private var module: String? = null
    private var recordID: String? = null
    private var account: Account? = null
    /**
     * Registered in onCreate and unregistered in onDestroy, so the finish broadcast is heard while
     * this activity sits stopped behind other screens.
     */
    private val initFinishBroadcastReceiver = InitFinishBroadcastReceiver()

    companion object {
        const val BROADCAST_FINISH_INIT = "com.jalvovex.core.ui.BROADCAST_FINISH_INIT"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intentActions = java.util.ArrayList<String>()
        intentActions.add(BROADCAST_FINISH_INIT)
        val intentFilter = BroadcastUtils.buildIntentFilter(intentActions)
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(initFinishBroadcastReceiver, intentFilter)
    }

    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(this)
            .unregisterReceiver(initFinishBroadcastReceiver)
    }

    /**
     * Runs on every resume, so returning to this activity repeats the routing.
     */
    override fun onResume() {
        super.onResume()
        account = AuthenticationUtils.getAnyAccountOrNot(applicationContext)
        if (account != null) {
            if (intent.hasExtra("Module") && intent.hasExtra("Record_ID")) {
                recordID = intent.getStringExtra("Record_ID")
                recordIds = intent.getStringExtra("RecordIds")
                module = intent.getStringExtra("Module")

                // Extras missing from the intent give null, which passes these checks; only empty
                // strings stop the launch.
                if (module != "" && recordID != "") {
                    val secondControl = Intent(this, NotificationAndReminderActivity::class.java)
                        .putExtra("com.jalvovex.core.ui.KEY_MODULE", module)
                        .putExtra("com.jalvovex.core.ui.KEY_GUID", recordID)
                        .putExtra("com.jalvovex.core.ui.KEY_GUIDS", recordIds)

                    // CLEAR_TOP with SINGLE_TOP lets a running instance of the record screen
                    // receive the intent instead of a new copy being stacked.
                    secondControl.flags =
                        Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    // The dashboard and its declared parents go under the record screen, so Back
                    // from the record leads to the dashboard.
                    val intents = TaskStackBuilder.create(this)
                        .addNextIntentWithParentStack(Intent(this@InitActivity, DashBoard::class.java))
                        .addNextIntentWithParentStack(secondControl).intents
                    startActivities(intents)
                }

                // Removing the extras makes a later resume take the plain dashboard branch instead
                // of reopening the record.
                intent.removeExtra("Module")
                intent.removeExtra("Record_ID")
                intent.removeExtra("RecordIds")
            } else {
                startActivity(Intent(this@InitActivity, DashBoard::class.java))
            }
        } else {
            AuthenticationUtils.afterLogoutCleanup(
                applicationContext,
                true
            )
            val handler = Intent(this, AuthenticationHomeActivity::class.java)
            handler.putExtra("adding_new_galaxy_account", true)
            // Started for a result so that onActivityResult can finish this activity once
            // authentication returns.
            startActivityForResult(handler, 22)

        }
    }

    inner class InitFinishBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (BROADCAST_FINISH_INIT == intent.action) {
                finish()
            }
        }
    }

    /**
     * Any result, whatever its request or result code, ends this activity.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        finish()
    }
}
