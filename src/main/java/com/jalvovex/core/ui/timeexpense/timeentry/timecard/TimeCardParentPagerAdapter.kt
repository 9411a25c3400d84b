/*
 * Maps ViewPager2 page positions to the start and end dates of time-card periods. A period can be
 * weekly, bi-weekly, semi-monthly or monthly, and page 50000 holds the period that contains today.
 * getStartDateForPosition and getEndDateForPosition each work the period out again from today's
 * date, the week day returned by DateUtils.getWeekDayFromGlobalSettings, and timePeriod. They
 * cache nothing between calls. Weekly periods can also be anchored on an incoming start-date
 * string, and both methods use the same semiMonthlyStart helper so that a page's start and end
 * agree.
 */
package com.jalvovex.core.ui.timeexpense.timeentry.timecard

import android.content.Context

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.jalvovex.core.global.DateUtils

import org.joda.time.DateTime
import org.joda.time.LocalDate

/**
 * Subclasses supply the page fragments. timePeriod is a var that both date methods read on every
 * call, so changing it changes the dates of every page requested afterwards. A null timePeriod, or
 * a value no branch handles, falls through to the else branches.
 */
abstract class TimeCardParentPagerAdapter(
    var timePeriod: SimpleTimeCard?,
    fragment: Fragment,
    lifeCycle: Lifecycle
) : FragmentStateAdapter(fragment) {

    // Position 50000 is the current period; positions before and after it page backwards and forwards.
    override fun getItemCount(): Int = 100000

    /**
     * Returns midnight at the start of the period shown at position. startDateIncoming defaults to
     * null, and only the WEEKLY branch reads it.
     */
    protected fun getStartDateForPosition(position: Int,
                                                  context: Context,
                                                  startDateIncoming:String? = null,
    ): DateTime {
        var dateTimeLocal = DateTime()
        // This is the fallback result: today at midnight, returned when timePeriod matches no
        // branch.
        dateTimeLocal = dateTimeLocal.withTimeAtStartOfDay()
        when (timePeriod) {
            SimpleTimeCard.WEEKLY -> {
                // The value must be 1 to 7, Monday to Sunday in Joda's ISO numbering, because
                // withDayOfWeek rejects anything else. It is compared below with
                // LocalDate.dayOfWeek, which uses the same numbering.
                val weekDayFromGlobalSettings =
                    DateUtils.getWeekDayFromGlobalSettings(context = context)
                val currentDay = LocalDate().dayOfWeek
                // withDayOfWeek stays inside today's Monday-to-Sunday week. A configured day later
                // in the week than today therefore lands in the future, and the branches below
                // step it back.
                var startOfWeek = LocalDate().withDayOfWeek(weekDayFromGlobalSettings)
                if(!startDateIncoming.isNullOrBlank()){
                    // DateTime(String) reads the string as an ISO date and throws if it cannot.
                    // The anchor then moves into that date's Monday-to-Sunday week.
                    startOfWeek = LocalDate(DateTime(startDateIncoming).millis).withDayOfWeek(weekDayFromGlobalSettings)
                }
                // All of these branches test today's weekday, not the weekday of the incoming
                // date.
                if (listOf(5, 6, 7).contains(weekDayFromGlobalSettings)
                    && weekDayFromGlobalSettings == currentDay
                ) {
                    if(startDateIncoming.isNullOrBlank()){
                        startOfWeek = LocalDate().withDayOfWeek(weekDayFromGlobalSettings)
                    }
                    else{
                        startOfWeek = LocalDate(DateTime(startDateIncoming).millis).withDayOfWeek(weekDayFromGlobalSettings)
                    }
                } else if (listOf(5, 6, 7).contains(currentDay)
                    && weekDayFromGlobalSettings > currentDay
                ) {
                    if(startDateIncoming.isNullOrBlank()){
                        startOfWeek = startOfWeek.minusWeeks(1)
                    }
                    else{
                        startOfWeek = LocalDate(DateTime(startDateIncoming).millis)
                    }

                } else if (listOf(1, 2, 3, 4).contains(currentDay)
                    && weekDayFromGlobalSettings > currentDay
                ) {
                    if(startDateIncoming.isNullOrBlank()){
                        startOfWeek = startOfWeek.minusWeeks(1)
                    }
                    else{
                        startOfWeek = LocalDate(DateTime(startDateIncoming).millis)
                    }

                } else if (listOf(1, 2, 3, 4).contains(currentDay)
                    && weekDayFromGlobalSettings > currentDay
                ) {
                    if(startDateIncoming.isNullOrBlank()){
                        startOfWeek = LocalDate().withDayOfWeek(weekDayFromGlobalSettings)
                    }
                    else{
                        startOfWeek = LocalDate(DateTime(startDateIncoming).millis).withDayOfWeek(weekDayFromGlobalSettings)
                    }

                }

                // Keeps the start from falling after the incoming date. Example: an incoming
                // Wednesday with a Sunday setting first gives the following Sunday, and this step
                // moves it back to the preceding Sunday.
                if(!startDateIncoming.isNullOrBlank() && startOfWeek.isAfter(LocalDate(DateTime(startDateIncoming).millis))){
                    startOfWeek = startOfWeek.minusWeeks(1)
                }
                // Each position below 50000 subtracts one week, so position 49998 starts two weeks
                // before the current start. LocalDate.toString gives yyyy-MM-dd, which
                // DateTime.parse reads as midnight in the default zone.
                dateTimeLocal =
                    DateTime.parse(startOfWeek.minusWeeks(50000 - position).toString())
            }
            // This case moves two weeks per position.
            SimpleTimeCard.BI_WEEKLY -> {
                // startDateIncoming is not read here, so the anchor is always the start of the
                // current week. Two-week periods are counted back and forth from there, not from a
                // fixed calendar date.
                val weekDayFromGlobalSettings =
                    DateUtils.getWeekDayFromGlobalSettings(context = context)
                val currentDay = LocalDate().dayOfWeek
                var startOfWeek = LocalDate().withDayOfWeek(weekDayFromGlobalSettings)
                if (listOf(5, 6, 7).contains(weekDayFromGlobalSettings)
                    && weekDayFromGlobalSettings == currentDay
                ) {
                    startOfWeek = LocalDate().withDayOfWeek(weekDayFromGlobalSettings)

                } else if (listOf(5, 6, 7).contains(currentDay)
                    && weekDayFromGlobalSettings > currentDay
                ) {
                    startOfWeek = startOfWeek.minusWeeks(1)
                } else if (listOf(1, 2, 3, 4).contains(currentDay)
                    && weekDayFromGlobalSettings > currentDay
                ) {
                    startOfWeek = startOfWeek.minusWeeks(1)
                } else if (listOf(1, 2, 3, 4).contains(currentDay)
                    && weekDayFromGlobalSettings > currentDay
                ) {
                    startOfWeek = LocalDate().withDayOfWeek(weekDayFromGlobalSettings)
                }

                // Example: position 49999 gives the current start minus 2 weeks, and position
                // 50001 gives it plus 2 weeks.
                dateTimeLocal =
                    DateTime.parse(startOfWeek.minusWeeks(2 * (50000 - position)).toString())
            }
            // This case moves by half months: the 1st to the 15th, then the 16th to month end.
            SimpleTimeCard.SEMI_MONTHLY -> {
                val weekDayFromGlobalSettings =
                    DateUtils.getWeekDayFromGlobalSettings(context = context)
                val currentDay = LocalDate().dayOfWeek
                var startOfWeek = LocalDate().withDayOfWeek(weekDayFromGlobalSettings)
                if (listOf(5, 6, 7).contains(weekDayFromGlobalSettings)
                    && weekDayFromGlobalSettings == currentDay
                ) {
                    startOfWeek = LocalDate().withDayOfWeek(weekDayFromGlobalSettings)

                } else if (listOf(5, 6, 7).contains(currentDay)
                    && weekDayFromGlobalSettings > currentDay
                ) {
                    startOfWeek = startOfWeek.minusWeeks(1)
                } else if (listOf(1, 2, 3, 4).contains(currentDay)
                    && weekDayFromGlobalSettings > currentDay
                ) {
                    startOfWeek = startOfWeek.minusWeeks(1)
                } else if (listOf(1, 2, 3, 4).contains(currentDay)
                    && weekDayFromGlobalSettings > currentDay
                ) {
                    startOfWeek = LocalDate().withDayOfWeek(weekDayFromGlobalSettings)
                }

                // The result comes only from semiMonthlyStart(position).
                dateTimeLocal = semiMonthlyStart(position)
            }
            SimpleTimeCard.MONTHLY -> {
                // Example: if today is 10 March, position 49998 gives 1 January at midnight.
                dateTimeLocal =
                    dateTimeLocal.withDayOfMonth(1).minusMonths(50000 - position)
            }
            else -> {

            }
        }
        return dateTimeLocal
    }

    /**
     * Returns midnight at the start of the last day of the period, so the last day counts as part
     * of the period. Each branch repeats the anchoring used by getStartDateForPosition, so both
     * methods give matching dates for the same inputs. Unlike the start method, startDateIncoming
     * has no default here.
     */
    protected fun getEndDateForPosition(position: Int,
                                                context: Context,
                                                startDateIncoming:String?
    ): DateTime {
        var dateTimeLocalStart = DateTime()
        dateTimeLocalStart = dateTimeLocalStart.withTimeAtStartOfDay()
        // Fallback when timePeriod matches no branch: one week after today's midnight.
        var dateTimeLocal = dateTimeLocalStart.plusWeeks(1)

        when (timePeriod) {
            SimpleTimeCard.WEEKLY -> {
                val weekDayFromGlobalSettings =
                    DateUtils.getWeekDayFromGlobalSettings(context = context)
                val currentDay = LocalDate().dayOfWeek
                var startOfWeek = LocalDate().withDayOfWeek(weekDayFromGlobalSettings)
                if(!startDateIncoming.isNullOrBlank()){
                    startOfWeek = LocalDate(DateTime(startDateIncoming).millis).withDayOfWeek(weekDayFromGlobalSettings)
                }
                if (listOf(5, 6, 7).contains(weekDayFromGlobalSettings)
                    && weekDayFromGlobalSettings == currentDay
                ) {
                    if(startDateIncoming.isNullOrBlank()){
                        startOfWeek = LocalDate().withDayOfWeek(weekDayFromGlobalSettings)
                    }
                    else{
                        startOfWeek = LocalDate(DateTime(startDateIncoming).millis).withDayOfWeek(weekDayFromGlobalSettings)
                    }

                } else if (listOf(5, 6, 7).contains(currentDay)
                    && weekDayFromGlobalSettings > currentDay
                ) {
                    if(startDateIncoming.isNullOrBlank()){
                        startOfWeek = startOfWeek.minusWeeks(1)
                    }
                    else{
                        startOfWeek = LocalDate(DateTime(startDateIncoming).millis)
                    }
                } else if (listOf(1, 2, 3, 4).contains(currentDay)
                    && weekDayFromGlobalSettings > currentDay
                ) {
                    if(startDateIncoming.isNullOrBlank()){
                        startOfWeek = startOfWeek.minusWeeks(1)
                    }
                    else{
                        startOfWeek = LocalDate(DateTime(startDateIncoming).millis)
                    }
                } else if (listOf(1, 2, 3, 4).contains(currentDay)
                    && weekDayFromGlobalSettings > currentDay
                ) {
                    if(startDateIncoming.isNullOrBlank()){
                        startOfWeek = LocalDate().withDayOfWeek(weekDayFromGlobalSettings)
                    }
                    else{
                        startOfWeek = LocalDate(DateTime(startDateIncoming).millis).withDayOfWeek(weekDayFromGlobalSettings)
                    }

                }

                if(!startDateIncoming.isNullOrBlank() && startOfWeek.isAfter(LocalDate(DateTime(startDateIncoming).millis))){
                    startOfWeek = startOfWeek.minusWeeks(1)
                }
                // The end is six days after the weekly start. For example, a Sunday start ends on
                // the following Saturday.
                dateTimeLocal =
                    DateTime.parse(startOfWeek.minusWeeks(50000 - position).toString()).plusWeeks(1).minusDays(1)
            }
            SimpleTimeCard.BI_WEEKLY -> {
                val weekDayFromGlobalSettings =
                    DateUtils.getWeekDayFromGlobalSettings(context = context)
                val currentDay = LocalDate().dayOfWeek
                var startOfWeek = LocalDate().withDayOfWeek(weekDayFromGlobalSettings)
                if (listOf(5, 6, 7).contains(weekDayFromGlobalSettings)
                    && weekDayFromGlobalSettings == currentDay
                ) {
                    startOfWeek = LocalDate().withDayOfWeek(weekDayFromGlobalSettings)

                } else if (listOf(5, 6, 7).contains(currentDay)
                    && weekDayFromGlobalSettings > currentDay
                ) {
                    startOfWeek = startOfWeek.minusWeeks(1)
                } else if (listOf(1, 2, 3, 4).contains(currentDay)
                    && weekDayFromGlobalSettings > currentDay
                ) {
                    startOfWeek = startOfWeek.minusWeeks(1)
                } else if (listOf(1, 2, 3, 4).contains(currentDay)
                    && weekDayFromGlobalSettings > currentDay
                ) {
                    startOfWeek = LocalDate().withDayOfWeek(weekDayFromGlobalSettings)
                }

                // Ends thirteen days after the start.
                dateTimeLocal =
                    DateTime.parse(startOfWeek.minusWeeks(2 * (50000 - position)).toString()).plusWeeks(2).minusDays(1)
            }
            SimpleTimeCard.SEMI_MONTHLY -> {
                val weekDayFromGlobalSettings =
                    DateUtils.getWeekDayFromGlobalSettings(context = context)
                val currentDay = LocalDate().dayOfWeek
                var startOfWeek = LocalDate().withDayOfWeek(weekDayFromGlobalSettings)
                if (listOf(5, 6, 7).contains(weekDayFromGlobalSettings)
                    && weekDayFromGlobalSettings == currentDay
                ) {
                    startOfWeek = LocalDate().withDayOfWeek(weekDayFromGlobalSettings)

                } else if (listOf(5, 6, 7).contains(currentDay)
                    && weekDayFromGlobalSettings > currentDay
                ) {
                    startOfWeek = startOfWeek.minusWeeks(1)
                } else if (listOf(1, 2, 3, 4).contains(currentDay)
                    && weekDayFromGlobalSettings > currentDay
                ) {
                    startOfWeek = startOfWeek.minusWeeks(1)
                } else if (listOf(1, 2, 3, 4).contains(currentDay)
                    && weekDayFromGlobalSettings > currentDay
                ) {
                    startOfWeek = LocalDate().withDayOfWeek(weekDayFromGlobalSettings)
                }

                dateTimeLocal = semiMonthlyStart(position).let {
                    // A start on the 1st ends on the 15th. A start on the 16th ends on the last
                    // day of that month: 16 Feb 2024 becomes 1 Mar minus a day, which is 29 Feb,
                    // so Joda handles month lengths.
                    if (it.dayOfMonth == 1) it.withDayOfMonth(15) else it.withDayOfMonth(1).plusMonths(1).minusDays(1)
                }
            }
            SimpleTimeCard.MONTHLY -> {
                dateTimeLocal =
                    dateTimeLocalStart.withDayOfMonth(1).minusMonths(50000 - position).plusMonths(1).minusDays(1)
            }
            else -> {

            }
        }
        return dateTimeLocal
    }

    /**
     * Being in the companion, this helper can be called without an adapter instance.
     */
    companion object {
        // Midnight on the 1st or the 16th of the half month at this position.
        fun semiMonthlyStart(position: Int): DateTime {
            val today = DateTime().withTimeAtStartOfDay()
            // halves counts half months. Today's half (0 for days 1 to 15, 1 from the 16th) is
            // added to position, so every step of one position is one half month.
            val halves = (if (today.dayOfMonth > 15) 1 else 0) + position
            // Example: today is the 20th and position is 50000, so halves is 50001. 50001 / 2 -
            // 25000 is 0 months, and the odd count picks the 16th of this month. Position 50001
            // gives halves 50002, which is the 1st of next month. On the 10th, position 49999
            // gives halves 49999, which is the 16th of last month.
            return today.withDayOfMonth(1).plusMonths(halves / 2 - 25000)
                .withDayOfMonth(if (halves % 2 == 0) 1 else 16)
        }
    }
}
