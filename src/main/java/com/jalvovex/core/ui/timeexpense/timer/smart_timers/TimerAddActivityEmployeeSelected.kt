/*
 * Replaces the employee on the current smart timer and carries over every other field from its
 * current value.
 */
package com.jalvovex.core.ui.timeexpense.timer.smart_timers

suspend private fun TimerAddActivity.onEmployeeSelected(value: String, key: String) {
    // value fills the employeeID slot and key fills employee_ID; unlike activity selection,
    // defaults are not refreshed afterward.
    smartTimerViewModel.updateTimer(
        applicationContext,
        value,
        key,
        smartTimerViewModel.timer?.value?.displayProject,
        smartTimerViewModel.timer?.value?.project_ID,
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
