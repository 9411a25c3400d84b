/*
 * Base pager adapter for the calendar. It fixes a very large page count and maps each page
 * position to a month offset from today. For that month it produces the year, the month name and
 * six full weeks of dates starting on a Sunday. Subclasses build the page fragments from this
 * data.
 */
package com.jalvovex.core.ui.timeexpense.timeentry.calendar

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.jalvovex.core.global.Enums

import org.joda.time.DateTime

abstract class CalendarParentPagerAdapter constructor(
    var timePeriod: Enums.TimePeriod?,
    lifeCycle: Lifecycle,
    fragmentManager: FragmentManager) : FragmentStateAdapter(fragmentManager, lifeCycle) {


    override fun getItemCount(): Int {
        return 100000
    }

    /**
     * The month is shifted by (50000 - position): position 50000 gives the current month, 49999
     * the previous month and 50002 two months ahead.
     */
    protected fun getDateListForMonth(position: Int): Triple<String, String, ArrayList<DateTime>> {
        var tempFinalDays = ArrayList<DateTime>()
        var monthDate = DateTime().withTimeAtStartOfDay().withDayOfMonth(1)
            .minusMonths((50000 - position))
        val monthYear = monthDate.toString("MMMM")
        val year = monthDate.toString("YYYY")
        val monStart = 7  // Joda's Sunday, to show sunday as starting the week margin
        val dayof = monthDate.dayOfWeek
        // Joda numbers Monday 1 through Sunday 7. Subtracting dayof steps back to the preceding
        // Sunday; for example, a Wednesday the 1st (3) moves back three days. A month that starts
        // on Sunday stays put.
        if (dayof != monStart)
            monthDate = monthDate.minusDays(dayof)
        // 42 cells form six rows of seven, enough for any month plus the leading and trailing days
        // of the neighbouring months.
        while (tempFinalDays.size < 42) {
            tempFinalDays.add(monthDate)
            monthDate = monthDate.plusDays(1)
        }
        return Triple(year, monthYear, tempFinalDays)
    }

}
