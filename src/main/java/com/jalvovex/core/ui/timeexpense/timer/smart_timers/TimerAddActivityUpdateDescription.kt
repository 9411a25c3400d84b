/*
 * Passes a text edit to updateTimer as the timer's new description, carrying its other fields over
 * from the current timer.
 */
package com.jalvovex.core.ui.timeexpense.timer.smart_timers

/**
 * Updates the timer's description.
 */
private suspend fun TimerAddActivity.updateDescriptionOnTextChanged(s: CharSequence?) {
	// Fields are read through safe calls, so a null timer or value sends nulls for each of them,
	// and null text becomes an empty string.
	smartTimerViewModel.updateTimer(
		applicationContext,
		smartTimerViewModel.timer?.value?.employeeID,
		smartTimerViewModel.timer?.value?.employee_ID,
		smartTimerViewModel.timer?.value?.displayProject,
		smartTimerViewModel.timer?.value?.project_ID,
		smartTimerViewModel.timer?.value?.activityID,
		smartTimerViewModel.timer?.value?.activity_ID,
		smartTimerViewModel.timer?.value?.memo,
		s?.toString() ?: "",
		smartTimerViewModel.timer?.value?.overTime,
		smartTimerViewModel.timer?.value?.billable,
		smartTimerViewModel.timer?.value?.timer_ID,
		true,
	)
}
