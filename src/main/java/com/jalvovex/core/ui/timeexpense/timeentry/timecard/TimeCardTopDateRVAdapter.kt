/*
 * Shows a horizontal-style strip of dates, each with its short weekday name and day of month. One
 * day is highlighted with an indicator view and button_color text: the day matching selectedDate
 * if one is set, otherwise today. Each ViewHolder keeps its layout's original text colors, so rows
 * that are no longer highlighted can revert after recycling.
 */
package com.jalvovex.core.ui.timeexpense.timeentry.timecard

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalvovex.core.R
import com.jalvovex.core.global.DateUtils
import org.joda.time.DateTime

class TimeCardTopDateRVAdapter(
    private val dateList: ArrayList<DateTime>,
    var excludeDays: ArrayList<Int>,
    var context: Context,
    var selectedDate: String?
) :
    RecyclerView.Adapter<TimeCardTopDateRVAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.time_card_weekday_item, parent, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val date = dateList[position]
        holder.tvDayName.text = date.dayOfWeek().asShortText.toString()
        holder.tvDay.text = date.dayOfMonth.toString()
        if (selectedDate != null) {
            // The string is parsed again on every bind. Only the day of the year is compared, so
            // the year plays no part in the match.
            val selectedDateDT = DateUtils.tryToParseCoreFormattedWithZoneDate(selectedDate!!)
            if (selectedDateDT.dayOfYear() == date.dayOfYear()) {
                holder.viewTimeCardWeekViewCurrentDate.visibility = View.VISIBLE
                holder.tvDayName.setTextColor(context.resources.getColor(R.color.button_color))
                holder.tvDay.setTextColor(context.resources.getColor(R.color.button_color))
            } else {
                // INVISIBLE rather than GONE keeps the indicator's space, so highlighted and plain
                // rows keep the same size.
                holder.viewTimeCardWeekViewCurrentDate.visibility = View.INVISIBLE
                holder.tvDayName.setTextColor(holder.defaultDayNameColors)
                holder.tvDay.setTextColor(holder.defaultDayColors)
            }
        } else {
            // A fresh DateTime is created per bind, so the highlight follows the clock whenever
            // rows rebind.
            if (DateTime().dayOfYear == date.dayOfYear) {
                holder.viewTimeCardWeekViewCurrentDate.visibility = View.VISIBLE
                holder.tvDayName.setTextColor(context.resources.getColor(R.color.button_color))
                holder.tvDay.setTextColor(context.resources.getColor(R.color.button_color))
            } else {
                holder.viewTimeCardWeekViewCurrentDate.visibility = View.INVISIBLE
                holder.tvDayName.setTextColor(holder.defaultDayNameColors)
                holder.tvDay.setTextColor(holder.defaultDayColors)
            }
        }
        // Hiding the first separator leaves separators only between days.
        if (position == 0)
            holder.seperatorTimeCardWeekView.visibility = View.INVISIBLE
        else
            holder.seperatorTimeCardWeekView.visibility = View.VISIBLE

    }

    override fun getItemCount(): Int {
        return dateList.size
    }

    inner class ViewHolder(val mView: View) : RecyclerView.ViewHolder(mView) {
        var tvDayName: TextView =
            itemView.findViewById(R.id.tvDayName)
        var tvDay: TextView = itemView.findViewById(R.id.tvDay)
        var seperatorTimeCardWeekView: View = itemView.findViewById(R.id.seperatorTimeCardWeekView)
        var viewTimeCardWeekViewCurrentDate: View =
            itemView.findViewById<View>(R.id.viewTimeCardWeekViewCurrentDate)
        /**
         * Captured once, from freshly inflated views before any highlight color is set, so these
         * are the layout defaults that the unhighlighted branches restore.
         */
        val defaultDayNameColors = tvDayName.textColors
        val defaultDayColors = tvDay.textColors
    }
}
