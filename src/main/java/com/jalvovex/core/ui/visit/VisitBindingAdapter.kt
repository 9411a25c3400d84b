/*
 * Binding adapters that turn epoch-millisecond strings from the layout into display text. One
 * adapter formats a single timestamp. The other turns a start and end pair into an hours figure
 * formatted as a number.
 */
package com.jalvovex.core.ui.visit

import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.jalvovex.core.global.CurrencyUtils
import com.jalvovex.core.global.DateUtils
import com.jalvovex.core.global.Enums
import org.joda.time.DateTime
import org.joda.time.Period
import org.joda.time.PeriodType

@BindingAdapter("timeVisit")
fun bindTimeVisit(textView: TextView, dateMillis: String) {
    // The string must parse as a Long of epoch milliseconds, or toLong throws; the DateTime is
    // then turned back into an ISO string for the formatter.
    val dateTime = DateTime(dateMillis.toLong()).toString()
    val date = DateUtils.parseAndFormatAsMediumDateTime(dateTime, true, textView.context)
    // This keeps the formatted text from index 12 onward, so it needs the formatted text to be at
    // least 12 characters long or substring throws.
    textView.text = date.substring(12)
}

@BindingAdapter(value = ["bind:startTime", "bind:endTime"], requireAll = true)
fun bindTimeDuration(textView: TextView, startTime: String, endTime: String) {
    // With PeriodType.time(), whole days are folded into hours, and the remaining seconds and
    // milliseconds are left out of the sum below.
    val differenceInMillis = Period(startTime.toLong(), endTime.toLong(), PeriodType.time())
    // For example, start 0 and end 5,400,000 ms give 1 hour and 30 minutes, so 1 + 30 / 60.0 =
    // 1.5.
    val duration = differenceInMillis.hours + differenceInMillis.minutes / 60.0
    textView.text = CurrencyUtils.formatCurrencyBasedOnLocale(
        duration.toString(),
        textView.context,
        false,
        false,
        null,
        Enums.GlobalSettingDecimalPlaces.Units,
        true
    )
}
