/*
 * Holds one sort choice as TimeCardSort and SortType ordinals.
 */
package com.jalvovex.core.ui.timeexpense.timeentry.timecard

data class TimeCardSortModel(
    val sortBY: Int = TimeCardSort.Project.ordinal,
    val orderType: Int = SortType.ASC.ordinal
)
