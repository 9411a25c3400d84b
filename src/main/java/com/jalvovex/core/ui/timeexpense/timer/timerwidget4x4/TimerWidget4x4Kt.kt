@file:JvmName("TimerWidget4x4Kt")

package com.jalvovex.core.ui.timeexpense.timer.timerwidget4x4

/**
 * Intent action text for this widget; intents match on the exact string, so a change breaks
 * senders and receivers that use it.
 */
const val TIMER_WIDGET_ACTION = "com.jalvovex.core.ui.timeexpense.timer.TimerWidget4x4.TIMER_WIDGET"
