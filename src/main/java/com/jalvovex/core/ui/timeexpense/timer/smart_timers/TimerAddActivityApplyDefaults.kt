/*
 * Copies description, memo, billable and overtime from a default entry onto the current timer,
 * then stores the timer.
 */
package com.jalvovex.core.ui.timeexpense.timer.smart_timers

import com.jalvovex.core.model.TimeEntryModel

suspend private fun TimerAddActivity.applyDefaults(defaultValues: TimeEntryModel) {
    smartTimerViewModel.timer?.value?.description = defaultValues.description
    smartTimerViewModel.timer?.value?.memo = defaultValues.memo
    smartTimerViewModel.timer?.value?.billable = defaultValues.billable
    smartTimerViewModel.timer?.value?.overTime = defaultValues.isOverTime
    // If timer or its value is null, the assignments above do nothing and no insert happens.
    smartTimerViewModel.timer?.value?.let {
        smartTimerViewModel.insertTimer(
            applicationContext,
            it,
            false
        )
    }
}
