package com.jalvovex.core.ui.timeexpense.timer.smart_timers

/**
 * Sets billable and inserts the smart timer.
 */
private suspend fun TimerAddActivity.setBillableAndInsertTimer(isChecked: Boolean) {
	// Set before inserting; the !! below throws if the timer or its value is null.
	smartTimerViewModel.timer?.value?.billable = isChecked
	smartTimerViewModel.insertTimer(
		applicationContext,
		smartTimerViewModel.timer?.value!!,
		false
	)
}
