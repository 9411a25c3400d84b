/*
 * Passes a text edit to updateTimer as the timer's new memo, carrying its other fields over from
 * the current timer.
 */
package com.jalvovex.core.ui.timeexpense.timer.smart_timers

/**
 * Updates the timer.
 */
private suspend fun TimerAddActivity.updateMemoOnTextChanged(s: CharSequence?) {
	// Same argument order as the description update, but the edited text goes in the memo
	// position; null text becomes an empty string.
	smartTimerViewModel.updateTimer(
		applicationContext,
		smartTimerViewModel.timer?.value?.employeeID,
		smartTimerViewModel.timer?.value?.employee_ID,
		smartTimerViewModel.timer?.value?.displayProject,
		smartTimerViewModel.timer?.value?.project_ID,
		smartTimerViewModel.timer?.value?.activityID,
		smartTimerViewModel.timer?.value?.activity_ID,
		s?.toString() ?: "",
		smartTimerViewModel.timer?.value?.description,
		smartTimerViewModel.timer?.value?.overTime,
		smartTimerViewModel.timer?.value?.billable,
		smartTimerViewModel.timer?.value?.timer_ID,
		true,
	)
}
