/*
 * Styles the donut center text so that its first line is drawn twice as large in the theme's
 * colorOnSurface, and the remaining text is drawn at normal size in the same colour.
 */
package com.jalvovex.core.ui.dashboard.piechartwidget

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.util.TypedValue

import com.jalvovex.core.R

object DonutUtils {
    @JvmStatic
    fun generateCenterSpannableText(centerText: String, mContext: Context?): SpannableString {
        val lines = centerText.split("\n")
        val l1 = lines[0].length
        val s = SpannableString(centerText)

        val typedValue = TypedValue()
        mContext?.theme?.resolveAttribute(R.attr.colorOnSurface,typedValue,true)
        val color = typedValue.data
        s.setSpan(RelativeSizeSpan(2f), 0, l1, 0)
        s.setSpan(ForegroundColorSpan(color), 0, l1, 0)
        s.setSpan(StyleSpan(Typeface.NORMAL), 0, l1, 0)
        // Spans for the rest start at l1 + 1 to skip the newline. For "100\nTotal", l1 is 3, so
        // 0–3 is enlarged and 4–9 is normal. The input must contain a newline.
        s.setSpan(RelativeSizeSpan(1f), l1 + 1, s.length, 0)
        s.setSpan(ForegroundColorSpan(color), l1 + 1, s.length, 0)
        return s
    }
}
