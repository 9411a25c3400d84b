package com.jalvovex.core.ui.hr.salary_history.viewmodels

/**
 * Periods per year; for example, 1,000 a month times 12 is 12,000.
 */
const val MONTHLY_MULTIPLIER = 12
const val WEEKLY_MULTIPLIER = 52
