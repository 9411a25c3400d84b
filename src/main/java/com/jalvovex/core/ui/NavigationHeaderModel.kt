/*
 * Mutable header data for a user and company; the counters are strings, and only the initials and
 * notification count accept null.
 */
package com.jalvovex.core.ui

data class NavigationHeaderModel(
    var userInitials: String? = "  ",
    var notificationCount: String? = "0",
    var companyName: String = "",
    var userFullName: String = "",
    var userEmail: String = "",
    var companyGuid: String = "",
    var runningTimerCount: String = "",
    var unreadMessageCount: String = "",
    var reminderCount: String = ""
)
