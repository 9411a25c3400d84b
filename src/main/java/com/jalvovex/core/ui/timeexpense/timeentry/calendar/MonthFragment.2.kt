package com.jalvovex.core.ui.timeexpense.timeentry.calendar

/**
 * Keys carry a full package prefix so they stay distinct from other keys in the same argument
 * bundle.
 */
private const val DATE_LIST = "com.jalvovex.core.ui.timeexpense.timeentry.timecard.date_list"
private const val MONTH_NAME = "com.jalvovex.core.ui.timeexpense.timeentry.timecard.month_name"
private const val YEAR_NAME = "com.jalvovex.core.ui.timeexpense.timeentry.timecard.year_name"
