/*
 * Lists two units of time, hours and days.
 */
package com.jalvovex.core.ui.hr.benefit_eligibility

enum class HR_INFO_BAR_UNIT {
    HOURS, DAYS
}
