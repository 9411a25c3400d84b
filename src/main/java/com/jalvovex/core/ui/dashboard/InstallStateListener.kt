/*
 * Responds to in-app update progress for DashBoard. Each final status (canceled, downloaded,
 * failed, installed) unregisters this listener from board.appUpdateManager so no more states
 * arrive. Downloading is only logged, and other statuses are ignored. On DOWNLOADED it calls
 * board.notifyUser before unregistering.
 */
package com.jalvovex.core.ui.dashboard

import android.util.Log
import android.widget.Toast
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.InstallStatus

class InstallStateListener(private val board: DashBoard) : InstallStateUpdatedListener {
    override fun onStateUpdate(installState: InstallState) {
        when (installState.installStatus()) {
            InstallStatus.CANCELED -> {
                Toast.makeText(board.applicationContext, "Update cancelled", Toast.LENGTH_SHORT)
                    .show()
                // The safe call skips unregistering when the manager is null.
                board.appUpdateManager?.unregisterListener(this)
            }
            InstallStatus.DOWNLOADED -> {
                Log.i("In-App", "onStateUpdate:DOWNLOADED")
                board.notifyUser()
                board.appUpdateManager?.unregisterListener(this)
            }
            InstallStatus.DOWNLOADING -> Log.i("In-App", "onStateUpdate:DOWNLOADING...")
            InstallStatus.FAILED -> {
                Log.i("In-App", "onStateUpdate:FAILED")
                board.appUpdateManager?.unregisterListener(this)
            }
            InstallStatus.INSTALLED -> {
                Log.i("In-App", "onStateUpdate:INSTALLED")
                board.appUpdateManager?.unregisterListener(this)
            }
            else -> {
            }
        }
    }

}
