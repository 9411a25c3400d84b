/*
 * Wraps one ToneGenerator on the voice-call stream at volume 80 of 100, used for the disconnect
 * beep.
 */
package com.jalvovex.core.support.call

import android.content.Context
import android.media.AudioManager
import android.media.ToneGenerator

/**
 * Plays the call sounds of VoiceActivity. One instance is shared until release() frees it.
 */
class SoundPoolManager private constructor() {

    private var toneGenerator: ToneGenerator? = ToneGenerator(AudioManager.STREAM_VOICE_CALL, 80)

    fun playDisconnect() {
        toneGenerator?.startTone(ToneGenerator.TONE_PROP_BEEP2, 300)
    }

    fun release() {
        toneGenerator?.release()
        toneGenerator = null
        // Clearing the shared instance makes the next getInstance build a fresh generator rather
        // than return this released one.
        instance = null
    }

    companion object {
        private var instance: SoundPoolManager? = null

        fun getInstance(context: Context): SoundPoolManager {
            return instance ?: SoundPoolManager().also { instance = it }
        }
    }
}
