package com.jalvovex.core.ui.timeexpense.timeentry.timecard

/**
 * Time card type e.g Weekly, Biweekly etc.
 * @property WEEKLY: Time card with weekly time entry
 * @property BI_WEEKLY: Time card with biweekly time entry
 * @property SEMI_MONTHLY: Time card with semimonthly time entry
 * @property MONTHLY: Time card with monthly time entry
 */
enum class SimpleTimeCard {
    /**
     * Declaration order fixes each ordinal, so reordering changes ordinal values and compareTo
     * results.
     */
    WEEKLY,
    BI_WEEKLY,
    SEMI_MONTHLY,
    MONTHLY
}
