/*
 * Draws the theme's list divider after every attached child except the last: below it for vertical
 * orientation, to its right otherwise. No space is reserved for the divider, so it is painted over
 * the edges of the cells.
 */
package com.jalvovex.core.ui.timeexpense.timeentry.calendar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws a divider between neighbouring cells only, never along the outer edges of the grid.
 */
class MiddleDividerItemDecoration(context: Context?, private val orientation: Int) : RecyclerView.ItemDecoration() {

    /**
     * Null when no context is given or the theme has no listDivider, and then onDraw draws
     * nothing.
     */
    private val divider: Drawable? = context?.obtainStyledAttributes(intArrayOf(android.R.attr.listDivider))?.let {
        val drawable = it.getDrawable(0)
        it.recycle()
        drawable
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val d = divider ?: return
        // Stopping one short skips the last child currently attached.
        for (i in 0 until parent.childCount - 1) {
            val child = parent.getChildAt(i)
            if (orientation == DividerItemDecoration.VERTICAL) {
                // Drawables without an intrinsic size report -1, so the thickness is held at 1
                // pixel or more.
                d.setBounds(child.left, child.bottom, child.right, child.bottom + d.intrinsicHeight.coerceAtLeast(1))
            } else {
                // Horizontal dividers sit to the right of the child and span its full height.
                d.setBounds(child.right, child.top, child.right + d.intrinsicWidth.coerceAtLeast(1), child.bottom)
            }
            d.draw(c)
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(0, 0, 0, 0)
    }
}
