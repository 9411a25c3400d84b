/*
 * Rebuilds timecard reminders on the IO dispatcher. It cancels unique work named by tracked tags
 * starting with Core_TimeCard_Reminder_, ignoring case. It then schedules one morning and one
 * evening request, plus a weekend-style morning and evening pair for each non-working weekday
 * still ahead in the current week.
 */
package com.jalvovex.core

import android.app.Application
import androidx.work.WorkManager
import com.jalvovex.core.global.DateUtils
import com.jalvovex.core.global.Enums
import java.util.LinkedHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.joda.time.DateTime
import org.joda.time.Hours

suspend fun DashboardViewModel.initialiseWorkRequests(model: DashboardViewModel, application: Application) {
	withContext(Dispatchers.IO) {
		// cancel all previous timecard reminders
		toBeCancelledWorkRequestTags.forEach { tag ->
			if (tag.startsWith("Core_TimeCard_Reminder_", true)) {
				WorkManager.getInstance(application.applicationContext).cancelUniqueWork(tag)
			}
		}

		val workingDaysFromGlobalSettings =
			DateUtils.getWorkingDaysFromGlobalSettings(application.applicationContext)
		val filteredWorkingDays = LinkedHashMap<Int, Boolean>()
		// Keeps only weekdays whose setting equals false, in the settings' iteration order.
		workingDaysFromGlobalSettings.forEach { (weekday, isWorking) ->
			if (isWorking == false) { // selected only non working dates
				filteredWorkingDays.put(weekday, isWorking)
			}
		}

		// set up morning and evening reminders
		model.setWorkRequest(
			model.findInitialDelay(Enums.TaskInitialDelayPeriod.DelayUntilMorning),
			Enums.TaskInitialDelayPeriod.DelayUntilMorning,
			application
		)
		model.setWorkRequest(
			model.findInitialDelay(Enums.TaskInitialDelayPeriod.DelayUntilEvening),
			Enums.TaskInitialDelayPeriod.DelayUntilEvening,
			application
		)

		// set up morning and evening on non working days
		for (weekDay in filteredWorkingDays.keys) {
			// withDayOfWeek moves to that weekday in the current ISO week at the same time of day
			// and expects 1 (Monday) to 7 (Sunday). On a Wednesday, weekday 6 gives 72 hours and
			// is scheduled; weekday 1 gives -48 and today gives 0, so both are skipped.
			val hours: Int = Hours.hoursBetween(DateTime(), DateTime().withDayOfWeek(weekDay)).hours
			if (hours > 0) { // future days
				model.setWorkRequest(
					model.findInitialDelay(Enums.TaskInitialDelayPeriod.DelayUntilMorningWeekEnd, weekDay),
					Enums.TaskInitialDelayPeriod.DelayUntilMorningWeekEnd,
					application,
					weekDay
				)
			}

			if (hours > 0) { // future days
				model.setWorkRequest(
					model.findInitialDelay(Enums.TaskInitialDelayPeriod.DelayUntilEveningWeekEnd, weekDay),
					Enums.TaskInitialDelayPeriod.DelayUntilEveningWeekEnd,
					application,
					weekDay
				)
			}
		}
	}
}
