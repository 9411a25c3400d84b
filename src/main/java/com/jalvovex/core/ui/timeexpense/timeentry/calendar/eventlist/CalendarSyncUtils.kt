package com.jalvovex.core.ui.timeexpense.timeentry.calendar.eventlist

val CAL_NOT_PRESENT_ID = 9999L
/**
 * iCalendar RRULE part prefixes; each ends in '=' so its value follows directly.
 */
val BY_DAY = "BYDAY="
val COUNT = "COUNT="
val UNTIL = "UNTIL="
val INTERVAL = "INTERVAL="
val FREQUENCY = "FREQ="
val BY_MONTH = "BYMONTH="
val BY_YEAR_DAY = "BYYEARDAY="
val BY_MONTH_DAY = "BYMONTHDAY="
val BY_SET_POSITION = "BYSETPOS="
