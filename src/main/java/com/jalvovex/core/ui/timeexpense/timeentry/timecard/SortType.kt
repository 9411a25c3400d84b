/*
 * Sort direction, either ascending or descending.
 */
package com.jalvovex.core.ui.timeexpense.timeentry.timecard

enum class SortType {
    ASC,
    DESC
}
