package com.jalvovex.core.ui.timeexpense.timeentry.timecard

/**
 * Declares two file-private string constants, visible only within this file.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
