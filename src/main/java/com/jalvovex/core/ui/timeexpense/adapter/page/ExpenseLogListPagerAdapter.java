/*
 * Builds the expense-log list pages: for each pager position it asks the shared base class for
 * that period's start and end dates, formats both with DateUtils.roundedDateFormatter, and hands
 * the two strings to a new ExpenseLogListPageFragment.
 */
package com.jalvovex.core.ui.timeexpense.adapter.page;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.jalvovex.core.global.DateUtils;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.ui.timeexpense.expenselog.ExpenseLogListPageFragment;

import org.joda.time.DateTime;

public class ExpenseLogListPagerAdapter extends PagedListPagerAdapter {
    /**
     * Held so the week-start setting can be read when the page dates are computed.
     */
    Context mContext;

    public ExpenseLogListPagerAdapter(FragmentManager fm, Enums.TimePeriod timePeriod, Context context) {
        super(fm, timePeriod);
        this.mContext = context;
    }

    @Override
    public Fragment getItem(int position) {
        DateTime start_date = getStartDateForPosition(position, mContext);
        DateTime end_date = getEndDateForPosition(position, mContext);
        return ExpenseLogListPageFragment.Companion.newInstance(DateUtils.roundedDateFormatter.print(start_date), DateUtils.roundedDateFormatter.print(end_date));
    }

}
