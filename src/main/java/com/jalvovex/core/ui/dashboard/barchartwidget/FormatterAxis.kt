/*
 * FormatterAxis ignores its label list and formats each axis value through
 * CurrencyUtils.minifyLargeNumbers.
 */
package com.jalvovex.core.ui.dashboard.barchartwidget

import android.content.Context
import com.jalvovex.core.global.CurrencyUtils
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter

class FormatterAxis(val context: Context, mText: ArrayList<String>) : IndexAxisValueFormatter(mText) {
    override fun getFormattedValue(value: Float): String {
        return CurrencyUtils.minifyLargeNumbers(value.toString(), context, true)
    }
}
