/*
 * Refreshes the four counters in the drawer header, but only when Utils reports internet. It first
 * waits for updateNotificationCount, then reads the notification, timer, message and reminder
 * counts from UnreadCountPref. It writes them as strings onto the current header model and posts
 * that same model so observers redraw. Any exception is printed and posted to exception.
 */
package com.jalvovex.core

import android.content.Context
import com.jalvovex.core.global.UnreadCountPref
import com.jalvovex.core.global.Utils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

suspend fun DashboardViewModel.updateNavigationCounts(scope: CoroutineScope, context: Context) {
    if (!Utils.isInternetAvailablity(context)) {
        return
    }

    try {
        // async followed at once by await runs the update as a child of the caller's scope and
        // suspends until it ends, so the notification count is stored before it is read below.
        scope.async {
            updateNotificationCount(context)
        }.await()

        navigationHeaderModel.value?.notificationCount = (
            UnreadCountPref.getUnreadCountForModule(
                context,
                UnreadCountPref.KEY_NOTIFICATION
            ).toString()
        )
        navigationHeaderModel.value?.runningTimerCount = (
            UnreadCountPref.getUnreadCountForModule(
                context,
                UnreadCountPref.KEY_TIMER
            ).toString()
        )
        navigationHeaderModel.value?.unreadMessageCount = (
            UnreadCountPref.getUnreadCountForModule(
                context,
                UnreadCountPref.KEY_MESSAGES
            ).toString()
        )
        navigationHeaderModel.value?.reminderCount = (
            UnreadCountPref.getUnreadCountForModule(
                context,
                UnreadCountPref.KEY_REMINDER
            ).toString()
        )

        navigationHeaderModel.postValue(navigationHeaderModel.value)

    } catch (e: Exception) {
        e.printStackTrace()
        exception.postValue(e)
    }

}
