package com.jalvovex.core.ui.timeexpense.timeentry.timecard

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

// Raises the inner RecyclerView's touch slop via reflection so swipes need a longer drag
fun ViewPager2.reduceDragSensitivity() {
    // Private fields are looked up by name, and getDeclaredField throws if either one is absent.
    val recyclerView = ViewPager2::class.java.getDeclaredField("mRecyclerView")
    recyclerView.isAccessible = true
    val recyclerViewInstance = recyclerView.get(this) as RecyclerView

    val touchSlop = RecyclerView::class.java.getDeclaredField("mTouchSlop")
    touchSlop.isAccessible = true
    val touchSlopInstance = touchSlop.get(recyclerViewInstance) as Int
    // Each call multiplies the current slop by 6, so 8 becomes 48, and a second call gives 36
    // times the original.
    touchSlop.set(recyclerViewInstance, touchSlopInstance*6)
}
