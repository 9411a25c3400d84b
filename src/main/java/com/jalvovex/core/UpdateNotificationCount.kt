/*
 * Fetches the notification count for the current local account's employee id and stores it in
 * UnreadCountPref. With no account or no empId, nothing is stored.
 */
package com.jalvovex.core

import android.content.Context
import com.jalvovex.core.global.LocalAccountAccessor
import com.jalvovex.core.global.UnreadCountPref

fun updateNotificationCount(context: Context) {
    val localAccountAccessor = LocalAccountAccessor(context)
    if (localAccountAccessor.currentAccount != null && localAccountAccessor.currentAccount?.empId != null) {
        val notificationCount =
            fetchNotificationCount(context, localAccountAccessor.currentAccount?.empId!!)
        UnreadCountPref.setUnreadCount(
            notificationCount?.toString(),
            context
        )
    }
}
