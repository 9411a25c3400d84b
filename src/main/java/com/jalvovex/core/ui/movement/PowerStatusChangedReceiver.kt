/*
 * Restarts the MovementWatcher service after the device boots whenever mileage tracking is
 * switched on in SharedPrefs. The receiver checks the broadcast action, reads the mileage flag and
 * sends a START message under KEY_MESSAGE; the QUICKBOOT_POWEROFF action sends the same start
 * request, and ACTION_SHUTDOWN does nothing.
 */
package com.jalvovex.core.ui.movement

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build

import com.jalvovex.core.global.SharedPrefs

class PowerStatusChangedReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action
        if (action == Intent.ACTION_BOOT_COMPLETED) {
            //check if mileage tracking is on
            val isTrackingOn = SharedPrefs.isMileageTrackingOn(context)
            if (isTrackingOn) {
                // From API 26 a service started from a background receiver must be started with
                // startForegroundService, and MovementWatcher then has to call startForeground
                // promptly; older versions use plain startService.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    context.startForegroundService(Intent(context, MovementWatcher::class.java).putExtra("com.jalvovex.core.ui.KEY_MESSAGE", "START"))
                } else {
                    context.startService(Intent(context, MovementWatcher::class.java).putExtra("com.jalvovex.core.ui.KEY_MESSAGE", "START"))
                }
            }
        } else if (action == Intent.ACTION_SHUTDOWN) {
            //als gebruiker handamtic uitzet
        } else if (action == "android.intent.action.QUICKBOOT_POWEROFF") {
            val isTrackingOn = SharedPrefs.isMileageTrackingOn(context)
            if (isTrackingOn) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    context.startForegroundService(Intent(context, MovementWatcher::class.java).putExtra("com.jalvovex.core.ui.KEY_MESSAGE", "START"))
                } else {
                    context.startService(Intent(context, MovementWatcher::class.java).putExtra("com.jalvovex.core.ui.KEY_MESSAGE", "START"))
                }
            }
        }
    }
}
