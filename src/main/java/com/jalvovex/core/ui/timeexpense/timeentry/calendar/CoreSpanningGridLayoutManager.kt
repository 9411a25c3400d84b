/*
 * Gives every item of a grid the same height: the RecyclerView's inner height divided by the
 * number of rows the items need. Each way RecyclerView obtains layout params is routed through
 * span. checkLayoutParams rejects params with any other height, so RecyclerView replaces them
 * through generateLayoutParams.
 */
package com.jalvovex.core.ui.timeexpense.timeentry.calendar

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A grid whose rows share the RecyclerView's height, so a month's six weeks fill the page.
 */
class CoreSpanningGridLayoutManager(context: Context, spanCount: Int) : GridLayoutManager(context, spanCount) {

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams =
        span(super.generateDefaultLayoutParams())

    override fun generateLayoutParams(lp: ViewGroup.LayoutParams): RecyclerView.LayoutParams =
        span(super.generateLayoutParams(lp))

    override fun checkLayoutParams(lp: RecyclerView.LayoutParams?): Boolean {
        // A null params object, or one with any other height, is rejected even when the grid
        // itself would accept it.
        val spanned = lp != null && lp.height == rowHeight()
        return super.checkLayoutParams(lp) && spanned
    }

    private fun rowHeight(): Int {
        // Rows round up: 42 items with 7 spans give 6 rows, and 36 items give 6 as well; with no
        // items, the max keeps the divisor at 1.
        val rows = Math.max(1, (itemCount + spanCount - 1) / spanCount)
        return (height - paddingTop - paddingBottom) / rows
    }

    private fun span(lp: RecyclerView.LayoutParams): RecyclerView.LayoutParams {
        // Before the first layout the height is 0, so the default height is kept and corrected
        // once the view is measured.
        if (height > 0) lp.height = rowHeight()
        return lp
    }
}
