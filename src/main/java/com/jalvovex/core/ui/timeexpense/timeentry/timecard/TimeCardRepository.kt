package com.jalvovex.core.ui.timeexpense.timeentry.timecard

/**
 * Top-level, so one list lives for the whole process and is shared by every caller. It starts
 * empty.
 */
var fullList: ArrayList<TimePeriodTotals> = ArrayList()
