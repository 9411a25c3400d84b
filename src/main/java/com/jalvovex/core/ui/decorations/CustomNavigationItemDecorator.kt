/*
 * Draws a thin divider between list rows and reserves room for it. getItemOffsets moves each item
 * down by the drawable's intrinsic height. onDraw then paints the drawable into that gap, just
 * below the previous child's bottom margin, running from 52dp on the left to the parent's right
 * edge.
 */
package com.jalvovex.core.ui.decorations

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt

class CustomNavigationItemDecorator(val context: Context, private val dividerDrawable: Drawable) : RecyclerView.ItemDecoration() {

    /**
     * Any item with an adapter position gets a top offset equal to the drawable's height. For
     * example, a 2px drawable moves each such item 2px down, which leaves the strip that onDraw
     * fills below the row above it.
     */
    override fun getItemOffsets(rect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        parent.adapter?.let {
            val position = parent.getChildAdapterPosition(view)

            if (position == RecyclerView.NO_POSITION) {
                return
            } else if (position == it.itemCount) {
                rect.top = 0
            } else {
                rect.top = dividerDrawable.intrinsicHeight
            }
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // The inset is converted from dp to pixels for the current screen density and rounded. For
        // example, 52dp at density 2.0 gives 104px.
        val dividerLeft = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 52f, context.resources.displayMetrics).roundToInt()
        // Subtracting 0dp leaves the divider running to the parent's full width.
        val dividerRight = parent.width - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0f, context.resources.displayMetrics).roundToInt()

        parent.adapter?.let {
            parent.children.forEach { child ->
                val position = parent.getChildAdapterPosition(child)

                // stop drawing as soon as a child has no adapter position
                if (position == RecyclerView.NO_POSITION) {
                    return
                } else if (position == it.itemCount - 1) {
                    // hide the divider for the last child
                    return@forEach
                } else {

                    val layoutParams = child.layoutParams as RecyclerView.LayoutParams

                    // The bounds sit right under the child's bottom margin. For example, a child
                    // bottom of 300, a margin of 8 and a drawable height of 2 give a top of 308
                    // and a bottom of 310.
                    val dividerTop = child.bottom + layoutParams.bottomMargin
                    val dividerBottom = dividerTop + dividerDrawable!!.intrinsicHeight

                    dividerDrawable.setBounds(dividerLeft, dividerTop, dividerRight, dividerBottom)
                    dividerDrawable.draw(canvas)
                }
            }
        }
    }
}
