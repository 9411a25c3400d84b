/*
 * Builds the weekday header row shown above a month grid. Each of the seven cells shows the first
 * letter of its day name. The cell whose name matches today's weekday gets the highlighted
 * current-day text style, but only when the adapter's month name equals the current month's name.
 */
package com.jalvovex.core.ui.timeexpense.timeentry.calendar

import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.jalvovex.core.R

import org.joda.time.LocalDate

class CalendarMonthViewWeekRVAdapter constructor(
    private val days : ArrayList<String>,
    var context: Context,
    val name: String?
) :
    RecyclerView.Adapter<CalendarMonthViewWeekRVAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.calendar_weekday_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val currentDay : String = days[position]
        // Only the first character is shown, so "Sunday" and "Saturday" both render as "S".
        holder.tvDayNameMonth.text = currentDay.subSequence(0,1)
        // Both checks use today's date: the full month name must equal name, and the first three
        // letters must match. For example, on a Wednesday in the matching month, "Wed" equals
        // "Wednesday".take(3).
        if(LocalDate().toString("MMMM") == name && LocalDate().toString("EEE").take(3) == currentDay.take(3)){
            // The single-argument setTextAppearance exists only from API 23 (M), so older devices
            // use the overload that takes a Context.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                holder.tvDayNameMonth.setTextAppearance(R.style.TextViewPrimaryCalendarCurrentDay)
            } else {
                holder.tvDayNameMonth.setTextAppearance(context, R.style.TextViewPrimaryCalendarCurrentDay)
            }
        }
    }

    override fun getItemCount(): Int {
        return days.size
    }

    inner class ViewHolder(val mView: View) : RecyclerView.ViewHolder(mView) {
        var tvDayNameMonth: TextView

        init {
            tvDayNameMonth = itemView.findViewById(R.id.tvDayNameMonth)
        }
    }

}
