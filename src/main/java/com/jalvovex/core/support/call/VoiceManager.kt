/*
 * Wraps one outgoing voice call. call builds connect options from the current account and starts
 * the call, and the listener records each state change as a one-letter status. Whatever is set in
 * onCallStatusChanged is told of every status assignment, with old and new values. A single shared
 * instance lives in the companion, and hold, mute and disconnect act on the call that call last
 * started.
 */
package com.jalvovex.core.support.call

import android.content.Context
import com.jalvovex.core.global.LocalAccountAccessor
import com.twilio.voice.Call
import com.twilio.voice.CallException
import com.twilio.voice.ConnectOptions
import com.twilio.voice.Voice
import java.util.HashMap
import java.util.HashSet
import java.util.Locale
import kotlin.properties.Delegates

class VoiceManager {
    var callingWhoText: String = ""
    var callStatusText: String = ""

    /**
     * Set by call. hold and mute assert it is non-null, so they throw when no call has been
     * started.
     */
    var activeCall: Call? = null

    var onCallStatusChanged: ((p: String, c: String) -> Unit)? = null

    var callListener: Call.Listener = callListener()

    // R = ringing, C = connected, D = disconnected, F = failed
    var callStatus by Delegates.observable("") { _, p, c ->
        onCallStatusChanged?.invoke(p, c)
    }

    private fun callListener(): Call.Listener {
        return object : Call.Listener {
            override fun onRinging(call: Call) {
                callStatus = "R"
            }

            override fun onConnectFailure(call: Call, error: CallException) {
                callStatus = "F"
                val message = String.format(
                    Locale.US,
                    "Call Error: %d, %s", error.errorCode, error.message
                )
            }

            override fun onConnected(call: Call) {
                callStatus = "C"
            }

            override fun onReconnected(call: Call) {
            }

            override fun onReconnecting(call: Call, callException: CallException) {
            }

            override fun onDisconnected(call: Call, error: CallException?) {
                callStatus = "D"
                if (error != null) {
                    val message = String.format(
                        Locale.US,
                        "Call Error: %d, %s", error.errorCode, error.message
                    )
                }
            }

            override fun onCallQualityWarningsChanged(
                call: Call,
                currentWarnings: MutableSet<Call.CallQualityWarning>,
                previousWarnings: MutableSet<Call.CallQualityWarning>
            ) {
                if (previousWarnings.size > 1) {
                    val intersection: MutableSet<Call.CallQualityWarning> =
                        HashSet(currentWarnings)
                    currentWarnings.removeAll(previousWarnings)
                    intersection.retainAll(previousWarnings)
                    previousWarnings.removeAll(intersection)
                }
            }
        }
    }

    fun call(account: LocalAccountAccessor, context: Context, isSupport: String = "0") {
        val map: MutableMap<String, String> = HashMap()
        // Each field falls back to Unknown-Android when there is no current account or the field
        // is null.
        map["from"] = account.getCurrentAccount()?.userFullName ?: "Unknown-Android"
        map["email"] = account.getCurrentAccount()?.accountName ?: "Unknown-Android"
        map["company"] = account.getCurrentAccount()?.companyName ?: "Unknown-Android"
        map["supportType"] = isSupport
        map["callingFrom"] = "1"

        val params = ConnectOptions.Builder(VoiceActivity.accessToken ?: "")
            .params(map)
            .build()

        // Replaces any earlier activeCall reference without disconnecting that call.
        activeCall = Voice.connect(context, params, callListener)
    }

    fun disconnect() {
        activeCall?.disconnect()
        // Status becomes D at once, without waiting for the listener's disconnected callback.
        callStatus = "D"
    }

    fun hold(force: Int = -1): Boolean {
        // force -1 toggles the current hold state, 1 forces hold and any other number releases.
        // For example, hold(0) on a held call returns false and resumes it.
        val value = if (force == -1) {
            !activeCall!!.isOnHold
        } else force == 1

        activeCall?.hold(value)
        return value
    }

    fun mute(): Boolean {
        // Toggles mute and returns the new state, e.g. true when the call was unmuted before.
        val value = !activeCall!!.isMuted
        activeCall!!.mute(value)
        return value
    }

    companion object {
        var manager: VoiceManager? = null
        /**
         * Creates the manager lazily on first use; code that reads manager directly gets null
         * until then.
         */
        fun getInstance(): VoiceManager {
            if (manager == null) {
                manager = VoiceManager()
            }
            return manager!!
        }
    }
}
