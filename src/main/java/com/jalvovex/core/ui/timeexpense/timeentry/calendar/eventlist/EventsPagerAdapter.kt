/*
 * Maps each ViewPager2 position to a date range for the selected time period and builds an
 * EventListFragment for that range. createFragment asks the two range methods for start and end
 * DateTimes and formats both with DateUtils.roundedDateFormatter. Both methods measure an offset
 * of 50,000 − pos periods back from today, so they must stay in step for every period. The mutable
 * timePeriod is read each time a fragment is created, and Week ranges also depend on the week
 * start day from global settings.
 */
package com.jalvovex.core.ui.timeexpense.timeentry.calendar.eventlist

import android.content.Context

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.jalvovex.core.global.DateUtils
import com.jalvovex.core.global.Enums

import org.joda.time.DateTime
import org.joda.time.LocalDate

class EventsPagerAdapter(
    timePeriod: Enums.TimePeriod,
    internal var mContext: Context, fragment: Fragment,
    lifeCycle: Lifecycle, fragmentManager: FragmentManager,
    val showWeekends: Boolean, var viewPager: ViewPager2,
    var showSubmitStatus: Boolean
) : FragmentStateAdapter(fragmentManager, lifeCycle) {
    /**
     * When this is null or matches no case, the start stays at today and the end stays at one week
     * later.
     */
    var timePeriod: Enums.TimePeriod? = timePeriod

    // Position 50_000 is the current period; lower positions go back in time
    override fun getItemCount(): Int = 100_000
    /**
     * For example, with Month chosen in March, position 49,999 yields February 1 to February 28 or
     * 29.
     */
    override fun createFragment(pos: Int): Fragment {
        val startDateTime = getStartDateForPosition(pos, mContext)
        val endDateTime = getEndDateForPosition(pos, mContext)
        return EventListFragment.newInstance(
            startDate = DateUtils.roundedDateFormatter.print(startDateTime),
            endDate = DateUtils.roundedDateFormatter.print(endDateTime),
        )
    }

    protected fun getEndDateForPosition(pos: Int, context: Context): DateTime {
        val today = DateTime().withTimeAtStartOfDay()
        // This value is kept only when timePeriod is null or unmatched.
        var endDate = today.plusWeeks(1)
        when (timePeriod) {
            Enums.TimePeriod.Day -> {
                // Start and end both land on the same day, e.g. position 49,999 gives yesterday
                // for both.
                endDate = today.minusDays(50_000 - pos)
            }
            Enums.TimePeriod.Week -> {
                val weekDayFromGlobalSettings = DateUtils.getWeekDayFromGlobalSettings(context)
                val currentDOW = LocalDate().dayOfWeek
                // withDayOfWeek picks the configured weekday inside the current Monday–Sunday
                // week, which can fall after today. The branches then step back a week when that
                // day is later than today. For example, with Saturday configured and today
                // Wednesday, this Saturday becomes last Saturday.
                var startDate = LocalDate().withDayOfWeek(weekDayFromGlobalSettings)
                if (listOf(5, 6, 7).contains(weekDayFromGlobalSettings) && weekDayFromGlobalSettings == currentDOW) {
                    startDate = LocalDate().withDayOfWeek(weekDayFromGlobalSettings)
                } else if (listOf(5, 6, 7).contains(currentDOW) && weekDayFromGlobalSettings > currentDOW) {
                    startDate = startDate.minusWeeks(1)
                } else if (listOf(1, 2, 3, 4).contains(currentDOW) && weekDayFromGlobalSettings > currentDOW) {
                    startDate = startDate.minusWeeks(1)
                } else if (listOf(1, 2, 3, 4).contains(currentDOW) && weekDayFromGlobalSettings > currentDOW) {
                    startDate = LocalDate().withDayOfWeek(weekDayFromGlobalSettings)
                }
                // DateTime.parse of the LocalDate string gives midnight in the default zone.
                // Adding a week and subtracting a day gives the last day of that week, e.g.
                // Saturday start → Friday end.
                endDate = DateTime.parse(startDate.minusWeeks(50_000 - pos).toString()).plusWeeks(1).minusDays(1)
            }
            Enums.TimePeriod.Month -> {
                endDate = today.withDayOfMonth(1).minusMonths(50_000 - pos).plusMonths(1).minusDays(1)
            }
            Enums.TimePeriod.Year -> {
                // The end is January 1 of the following year, with no day taken off, unlike Month.
                endDate = today.withMonthOfYear(1).withDayOfMonth(1).minusYears(50_000 - pos).plusYears(1)
            }
            Enums.TimePeriod.AllDates -> {
                // The net shift is one year ahead, so the end is January 1 next year whatever pos
                // is.
                endDate =  today.withMonthOfYear(1).withDayOfMonth(1).minusYears(2).plusYears(3)
            }
            else -> {
            }
        }
        return endDate
    }

    protected fun getStartDateForPosition(pos: Int, context: Context): DateTime {
        var startDate = DateTime().withTimeAtStartOfDay()
        when (timePeriod) {
            Enums.TimePeriod.Day -> {
                startDate = startDate.minusDays(50_000 - pos)
            }
            Enums.TimePeriod.Week -> {
                val weekDayFromGlobalSettings = DateUtils.getWeekDayFromGlobalSettings(context)
                val currentDOW = LocalDate().dayOfWeek
                var startLocalDate =  LocalDate().withDayOfWeek(weekDayFromGlobalSettings)
                if (listOf(5, 6, 7).contains(weekDayFromGlobalSettings) && weekDayFromGlobalSettings == currentDOW) {
                    startLocalDate = LocalDate().withDayOfWeek(weekDayFromGlobalSettings)
                } else if (listOf(5, 6, 7).contains(currentDOW) && weekDayFromGlobalSettings > currentDOW) {
                    startLocalDate = startLocalDate.minusWeeks(1)
                } else if (listOf(1, 2, 3, 4).contains(currentDOW) && weekDayFromGlobalSettings > currentDOW) {
                    startLocalDate = startLocalDate.minusWeeks(1)
                } else if (listOf(1, 2, 3, 4).contains(currentDOW) && weekDayFromGlobalSettings > currentDOW) {
                    startLocalDate = LocalDate().withDayOfWeek(weekDayFromGlobalSettings)
                }
                // This must match the Week start logic in getEndDateForPosition, or ranges would
                // overlap or leave gaps.
                startDate = DateTime.parse(startLocalDate.minusWeeks(50_000 - pos).toString())
            }
            Enums.TimePeriod.Month -> {
                startDate = startDate.withDayOfMonth(1).minusMonths(50_000 - pos)
            }
            Enums.TimePeriod.Year -> {
                startDate = startDate.withMonthOfYear(1).withDayOfMonth(1).minusYears(50_000 - pos)
            }
            Enums.TimePeriod.AllDates -> {
                // AllDates starts on January 1 two years back, regardless of pos.
                startDate =  startDate.withMonthOfYear(1).withDayOfMonth(1).minusYears(2)
            }
            else -> {
            }
        }
        return startDate
    }
}
