package com.jalvovex.core

/**
 * This is top-level, so every DashboardViewModel instance shares it, and HashSet drops duplicate
 * tags.
 */
val workManagerTags = HashSet<String>()

// Tags of the deferred time card reminder work requests
val toBeCancelledWorkRequestTags = arrayListOf(
    "Core_TimeCard_Reminder_DelayUntilMorning",
    "Core_TimeCard_Reminder_DelayUntilEvening",
    "Core_TimeCard_Reminder_DelayUntilMorningWeekEnd6",
    "Core_TimeCard_Reminder_DelayUntilEveningWeekEnd6",
    "Core_TimeCard_Reminder_DelayUntilMorningWeekEnd7",
    "Core_TimeCard_Reminder_DelayUntilEveningWeekEnd7"
)
