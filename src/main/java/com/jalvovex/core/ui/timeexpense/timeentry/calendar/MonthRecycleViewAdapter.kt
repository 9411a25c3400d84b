/*
 * Shows one month as a grid of DateTime cells. Each cell shows its day number and gets one of
 * three text styles: current day, a day inside the month [name], or a day outside it (disabled). A
 * date belongs to the month when its "MMMM" month name equals [name]. Joda formats that name in
 * the default locale, so [name] must be built the same way.
 */
package com.jalvovex.core.ui.timeexpense.timeentry.calendar

import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView

import com.jalvovex.core.R
import com.jalvovex.core.ui.adapters.RecyclerViewArrayAdapter

import java.util.ArrayList

import org.joda.time.DateTime
import org.joda.time.LocalDate

/**
 * [RecyclerViewArrayAdapter] for the month grid; days outside the month [name] are shown disabled
 *
 * @param dates
 * @param childFragmentManager
 * @param mContext
 * @param name
 */
class MonthRecycleViewAdapter(private val dates: ArrayList<DateTime>?, val childFragmentManager: FragmentManager, val mContext: Context, val name: String?) :
    RecyclerViewArrayAdapter<Any, MonthRecycleViewAdapter.ViewHolder>(dates?.toList()) {

    override fun update(updatedModel: Any?) {

    }

    /**
     * Looks up the cell's three child views once, when the holder is created, so that binding a
     * recycled cell does not search the view tree again.
     */
    inner class ViewHolder(val mView: View) : RecyclerView.ViewHolder(mView) {
        lateinit var monthGridItemParent: LinearLayout
        lateinit var tvMonthDateCell: TextView
        lateinit var rvEventListMonthView: RecyclerView

        init {
            monthGridItemParent = itemView.findViewById(R.id.monthGridItemParent)
            tvMonthDateCell = itemView.findViewById(R.id.tvMonthDateCell)
            rvEventListMonthView = itemView.findViewById(R.id.rvEventListMonthView)
        }
    }

    /**
     * [RecyclerView.Adapter.onCreateViewHolder] of the adapter
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val view = LayoutInflater.from(parent.context).inflate(R.layout.month_grid_item, parent, false)
        return ViewHolder(view)
    }

    /**
     * [RecyclerView.Adapter.onBindViewHolder] to bind the UI with data
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val time = dates?.get(position)
        // Kotlin turns a null receiver into the text "null", so a missing date shows that word
        // rather than a blank.
        holder.tvMonthDateCell.text = time?.dayOfMonth.toString()

        // Each bind reads the device's current date. Cells bound on different days can therefore
        // be styled differently.
        val today = LocalDate().dayOfMonth

        // Today's cell needs the same day of month as today, and the current month's name must
        // equal [name]. Example: on March 5 with [name] "March", the March 5 cell gets the
        // current-day style.
        if (time != null && today == time.dayOfMonth && LocalDate().toString("MMMM") == name) {
            // The setTextAppearance(int) overload exists only from API 23 (M). Older devices need
            // the overload that takes a Context.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                holder.tvMonthDateCell.setTextAppearance(R.style.TextViewPrimaryCalendarCurrentDay)
            } else {
                holder.tvMonthDateCell.setTextAppearance(mContext, R.style.TextViewPrimaryCalendarCurrentDay)
            }
        } else if (time?.toString("MMMM") == name) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                holder.tvMonthDateCell.setTextAppearance(R.style.TextViewPrimaryCalendar)
            } else {
                holder.tvMonthDateCell.setTextAppearance(mContext, R.style.TextViewPrimaryCalendar)
            }
        } else {
            // Every branch sets a style, so a recycled cell never keeps the style from its earlier
            // position.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                holder.tvMonthDateCell.setTextAppearance(R.style.TextViewPrimaryCalendarDisabled)
            } else {
                holder.tvMonthDateCell.setTextAppearance(mContext, R.style.TextViewPrimaryCalendarDisabled)
            }
        }
    }

    override fun getItemCount(): Int {
        // A null date list gives an empty grid.
        return dates?.size ?: 0
    }

}
