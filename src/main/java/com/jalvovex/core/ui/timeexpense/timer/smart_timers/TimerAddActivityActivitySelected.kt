/*
 * Applies a picked activity to the current smart timer, keeping its other fields, then refreshes
 * the saved defaults for that project, activity and employee.
 */
package com.jalvovex.core.ui.timeexpense.timer.smart_timers

suspend private fun TimerAddActivity.onActivitySelected(value: String, key: String) {
    smartTimerViewModel.updateTimer(
        applicationContext,
        smartTimerViewModel.timer?.value?.employeeID,
        smartTimerViewModel.timer?.value?.employee_ID,
        smartTimerViewModel.timer?.value?.displayProject,
        smartTimerViewModel.timer?.value?.project_ID,
        value,
        key,
        smartTimerViewModel.timer?.value?.memo,
        smartTimerViewModel.timer?.value?.description,
        smartTimerViewModel.timer?.value?.overTime,
        smartTimerViewModel.timer?.value?.billable,
        smartTimerViewModel.timer?.value?.timer_ID,
        true
    )
    // This runs only after updateTimer returns, and it takes the activity from key directly rather
    // than reading it back from the timer.
    smartTimerViewModel.updateDefaults(
        smartTimerViewModel.timer?.value?.project_ID,
        applicationContext,
        key,
        smartTimerViewModel.timer?.value?.employee_ID
    )
}
