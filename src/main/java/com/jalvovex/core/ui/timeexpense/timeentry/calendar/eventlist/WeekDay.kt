package com.jalvovex.core.ui.timeexpense.timeentry.calendar.eventlist

import com.jalvovex.core.global.Enums

/**
 * Week days of a recurrence rule, keyed by the app's week-day codes (Sunday = 0).
 */
enum class WeekDay(val day: Int) {
    SUNDAY(Enums.WeekDay.Sunday.code),
    MONDAY(Enums.WeekDay.Monday.code),
    TUESDAY(Enums.WeekDay.Tuesday.code),
    WEDNESDAY(Enums.WeekDay.Wednesday.code),
    THURSDAY(Enums.WeekDay.Thursday.code),
    FRIDAY(Enums.WeekDay.Friday.code),
    SATURDAY(Enums.WeekDay.Saturday.code)
}
