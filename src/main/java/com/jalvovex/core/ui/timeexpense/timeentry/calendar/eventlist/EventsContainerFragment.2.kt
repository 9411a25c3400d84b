package com.jalvovex.core.ui.timeexpense.timeentry.calendar.eventlist

import android.Manifest
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

var permissionMap =
    arrayOf(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)

val CALENDAR_SYNC_TAG_CORE_Z = "CalendarSyncTagCoreZ-"

fun ViewPager2.reduceDragSensitivity() {
    // Reads private ViewPager2 and RecyclerView fields by name; if either library renames
    // mRecyclerView or mTouchSlop, getDeclaredField throws NoSuchFieldException.
    val recyclerViewField = ViewPager2::class.java.getDeclaredField("mRecyclerView")
    recyclerViewField.isAccessible = true
    val recyclerView = recyclerViewField.get(this) as RecyclerView

    val touchSlopField = RecyclerView::class.java.getDeclaredField("mTouchSlop")
    touchSlopField.isAccessible = true
    val touchSlop = touchSlopField.get(recyclerView) as Int
    // A larger touch slop makes the pager less eager to start a swipe
    touchSlopField.set(recyclerView, touchSlop * 6)
}
