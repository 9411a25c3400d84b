package com.jalvovex.core.ui.movement

import android.content.Context
import android.os.PowerManager

/**
 * True when the app is exempt from battery optimization, so background tracking is not held back
 * and the "fix battery optimization" card can stay hidden.
 */
fun findCoreOptimized(context: Context): Boolean {
    val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
    return powerManager.isIgnoringBatteryOptimizations(context.packageName)
}
