/*
 * Supplies one MonthFragment per ViewPager2 page for the month calendar. It keeps the constructed
 * context and pager as fields and passes the period and lifecycle to the parent adapter, which
 * owns the page count and the date maths.
 */
package com.jalvovex.core.ui.timeexpense.timeentry.calendar

import android.content.Context

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.widget.ViewPager2

import com.jalvovex.core.global.Enums

class CalendarPagerAdapter constructor(timePeriod: Enums.TimePeriod,
                                       mContext: Context,
                                       lifeCycle: Lifecycle,
                                       fragmentManager: FragmentManager,
                                       viewPager: ViewPager2) :
    CalendarParentPagerAdapter(timePeriod, lifeCycle, fragmentManager) {

    internal var mContext: Context
    var viewPager: ViewPager2

    init {
        this.mContext = mContext
        this.viewPager = viewPager
    }

    /**
     * The position is turned into a year, a month name and a 42-day grid, which become the new
     * page's arguments.
     */
    override fun createFragment(position: Int): Fragment {
        val updatedPair = getDateListForMonth(position)
        return MonthFragment.newInstance(updatedPair.first, updatedPair.second, updatedPair.third)

    }

}
