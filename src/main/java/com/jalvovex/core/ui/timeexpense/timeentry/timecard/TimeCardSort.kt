/*
 * Five constants; ordinals follow declaration order, Project 0 through Client 4.
 */
package com.jalvovex.core.ui.timeexpense.timeentry.timecard

enum class TimeCardSort {
    Project,
    Activity,
    Description,
    ProjectName,
    Client
}
