/*
 * Maps positions of a very long pager to date ranges, so swiping moves backward or forward through
 * days, weeks, months or years. Position 50000 is the current period, and each position below or
 * above it shifts the range by one period through the offset 50000 - position. Subclasses call
 * getStartDateForPosition and getEndDateForPosition from getItem to build their page fragments.
 * Both methods read the mutable timePeriod, so a change made with setTimePeriod affects pages
 * created afterwards.
 */
package com.jalvovex.core.ui.timeexpense.adapter.page;

import android.content.Context;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.jalvovex.core.global.DateUtils;
import com.jalvovex.core.global.Enums;

import java.util.Arrays;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

public abstract class PagedListPagerAdapter extends FragmentStatePagerAdapter {
    protected Enums.TimePeriod timePeriod;
    public PagedListPagerAdapter(FragmentManager fm, Enums.TimePeriod timePeriod) {
        super(fm);
        setTimePeriod(timePeriod);
    }

    public Enums.TimePeriod getTimePeriod() {
        return timePeriod;
    }

    public void setTimePeriod(Enums.TimePeriod timePeriod) {
        this.timePeriod = timePeriod;
    }

    @Override
    public int getCount() {
        // The page count is fixed; with the current period at 50000, this leaves 50000 pages of
        // history and 49999 of future.
        return 100000;
    }

    protected DateTime getEndDateForPosition(int position, Context context){
        DateTime endDate = new DateTime().withTimeAtStartOfDay();
        // This default of one week after today is kept only if timePeriod matches none of the
        // cases; a null timePeriod makes the switch throw NullPointerException.
        DateTime eDate =  endDate.plusWeeks(1);
        switch (getTimePeriod()) {
            case Day:
                // Example: position 49998 gives today minus 2 days, the same day the start-date
                // method returns, so a Day page covers a single date.
                eDate = endDate.minusDays(50000- position);
                break;

            case Week:
                int weekStartFrom = DateUtils.getWeekDayFromGlobalSettings(context);
                int dayOfWeek = new LocalDate().getDayOfWeek();
                // withDayOfWeek stays within today's Monday-based ISO week, so a start day later
                // in that week than today lands in the future; the branches below step such a
                // start back one week. Example: with start day 7 (Sunday) and today Wednesday (3),
                // 7 > 3, so the start becomes the previous Sunday.
                LocalDate startOfWeekLocalDate = new LocalDate().withDayOfWeek(weekStartFrom);
                if(Arrays.asList(5,6,7).contains(weekStartFrom) && weekStartFrom==dayOfWeek){
                    startOfWeekLocalDate = new LocalDate().withDayOfWeek(weekStartFrom);
                }
                else if(Arrays.asList(5,6,7).contains(dayOfWeek) && weekStartFrom>dayOfWeek){
                    startOfWeekLocalDate = startOfWeekLocalDate.minusWeeks(1);
                }
                else if(Arrays.asList(1,2,3,4).contains(dayOfWeek) && weekStartFrom>dayOfWeek){
                    startOfWeekLocalDate = startOfWeekLocalDate.minusWeeks(1);
                }
                else if(Arrays.asList(1,2,3,4).contains(dayOfWeek) && weekStartFrom> dayOfWeek) {
                    startOfWeekLocalDate = new LocalDate().withDayOfWeek(weekStartFrom);
                }
                DateTime startOfWeek = DateTime.parse(startOfWeekLocalDate.minusWeeks(50000-position).toString());
                // The week runs seven days: continuing the example, position 50000 ends on the
                // Saturday after that Sunday.
                eDate = startOfWeek.plusWeeks(1).minusDays(1);
                break;
            case Month:
                // Going to the first of the month, shifting by the offset, then moving one month
                // forward and back a day gives the month's last day; position 50000 in March gives
                // March 31.
                eDate = endDate.withDayOfMonth(1).minusMonths(50000- position).plusMonths(1).minusDays(1);
                break;
            case Year:
                // The end falls on December 31 of the same year.
                eDate = endDate.withMonthOfYear(1).withDayOfMonth(1).minusYears(50000- position).plusYears(1).minusDays(1);
                break;
            case AllDates:
                // This is January 1 of next year for every position, because AllDates is one fixed
                // range.
                eDate = endDate.withMonthOfYear(1).withDayOfMonth(1).minusYears(2).plusYears(3);
                break;
        }
        return eDate;
    }

    protected DateTime getStartDateForPosition(int position, Context context){
        DateTime startDate = new DateTime().withTimeAtStartOfDay();
        DateTime sDate = startDate;
        switch (getTimePeriod()) {
            case Day:
                sDate = startDate.minusDays(50000- position);
                break;

            case Week:
                int weekStartFrom = DateUtils.getWeekDayFromGlobalSettings(context);
                int dayOfWeek = new LocalDate().getDayOfWeek();
                LocalDate startOfWeekLocalDate = new LocalDate().withDayOfWeek(weekStartFrom);
                if(Arrays.asList(5,6,7).contains(weekStartFrom) && weekStartFrom==dayOfWeek){
                    startOfWeekLocalDate = new LocalDate().withDayOfWeek(weekStartFrom);
                }
                else if(Arrays.asList(5,6,7).contains(dayOfWeek) && weekStartFrom>dayOfWeek){
                    startOfWeekLocalDate = startOfWeekLocalDate.minusWeeks(1);
                }
                else if(Arrays.asList(1,2,3,4).contains(dayOfWeek) && weekStartFrom>dayOfWeek){
                    startOfWeekLocalDate = startOfWeekLocalDate.minusWeeks(1);
                }
                else if(Arrays.asList(1,2,3,4).contains(dayOfWeek) && weekStartFrom> dayOfWeek) {
                    startOfWeekLocalDate = new LocalDate().withDayOfWeek(weekStartFrom);
                }
                // Uses the same week-start rule as getEndDateForPosition; the LocalDate is turned
                // into a DateTime through its ISO string.
                sDate = DateTime.parse(startOfWeekLocalDate.minusWeeks(50000-position).toString());

                break;
            case Month:
                // Example: position 49999 in March gives February 1.
                sDate = startDate.withDayOfMonth(1).minusMonths(50000- position);
                break;
            case Year:
                sDate = startDate.withMonthOfYear(1).withDayOfMonth(1).minusYears(50000- position);
                break;
            case AllDates:
                // AllDates starts on January 1, two years before the current year.
                sDate = startDate.withMonthOfYear(1).withDayOfMonth(1).minusYears(2);
                break;
        }
        return sDate;
    }
}
