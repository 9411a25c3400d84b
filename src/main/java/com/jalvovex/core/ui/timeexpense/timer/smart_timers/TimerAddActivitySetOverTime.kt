package com.jalvovex.core.ui.timeexpense.timer.smart_timers

/**
 * Sets overtime and inserts the smart timer.
 */
private suspend fun TimerAddActivity.setOverTimeAndInsertTimer(isChecked: Boolean) {
	// Set before inserting so the insert carries the flag; a null timer skips this.
	smartTimerViewModel.timer?.value?.overTime = isChecked
	smartTimerViewModel.insertTimer(
		applicationContext,
		smartTimerViewModel.timer?.value,
		false
	)
}
