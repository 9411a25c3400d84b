package com.jalvovex.core.ui.timeexpense.timeentry.timecard

private const val KEY_COPY_TO =
    "com.jalvovex.core.ui.timeexpense.timeentry.timecard.KEY_COPY_TO"
private const val START_DATE = "com.jalvovex.core.ui.timeexpense.timeentry.timecard.start_date"
private const val END_DATE = "com.jalvovex.core.ui.timeexpense.timeentry.timecard.end_date"
