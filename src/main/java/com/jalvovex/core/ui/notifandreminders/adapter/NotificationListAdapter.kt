package com.jalvovex.core.ui.notifandreminders.adapter

import android.content.Context
import android.database.Cursor
import android.view.View

import androidx.cursoradapter.widget.SimpleCursorAdapter

import com.jalvovex.core.R

/**
 * Binds notification rows and keeps on each row view the tags NotificationsListFragment reads on a
 * click: the record GUID, the notification id, the read status and the module code.
 */
class NotificationListAdapter(
    context: Context?, layout: Int, c: Cursor?, from: Array<String>, to: IntArray, flags: Int
) : SimpleCursorAdapter(context, layout, c, from, to, flags) {

    override fun bindView(view: View, context: Context, cursor: Cursor) {
        view.setTag(R.id.key_guid, cursor.getString(cursor.getColumnIndexOrThrow("Entity_ID")))
        view.setTag(R.id.key_notification, cursor.getString(cursor.getColumnIndexOrThrow("Notification_ID")))
        view.setTag(R.id.key_value, cursor.getInt(cursor.getColumnIndexOrThrow("Status")))
        view.setTag(R.id.entity_type, cursor.getInt(cursor.getColumnIndexOrThrow("EntryType")))
        super.bindView(view, context, cursor)
    }
}
