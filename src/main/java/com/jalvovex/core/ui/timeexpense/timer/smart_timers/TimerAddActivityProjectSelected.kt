/*
 * Replaces the project on the current smart timer and carries over every other field from its
 * current value.
 */
package com.jalvovex.core.ui.timeexpense.timer.smart_timers

suspend private fun TimerAddActivity.onProjectSelected(value: String, key: String) {
    // The !! throws if applicationContext is null; unlike activity selection, defaults are not
    // refreshed after this update.
    smartTimerViewModel.updateTimer(
        applicationContext!!,
        smartTimerViewModel.timer?.value?.employeeID,
        smartTimerViewModel.timer?.value?.employee_ID,
        value,
        key,
        smartTimerViewModel.timer?.value?.activityID,
        smartTimerViewModel.timer?.value?.activity_ID,
        smartTimerViewModel.timer?.value?.memo,
        smartTimerViewModel.timer?.value?.description,
        smartTimerViewModel.timer?.value?.overTime,
        smartTimerViewModel.timer?.value?.billable,
        smartTimerViewModel.timer?.value?.timer_ID,
        true
    )
}
