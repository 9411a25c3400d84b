package com.jalvovex.core.ui.timeexpense.timeentry.timecard

/**
 * Same strings as the date keys in TimeCardCopyPasteDialogFragment; change both together.
 */
private const val START_DATE: String = "com.jalvovex.core.ui.timeexpense.timeentry.timecard.start_date"
private const val END_DATE: String = "com.jalvovex.core.ui.timeexpense.timeentry.timecard.end_date"
