/*
 * Builds reviewer list pages the same way as the expense-log pager, but each
 * ReviewerListPageFragment also receives the ApiFilter given to the constructor, passed unchanged
 * to every page.
 */
package com.jalvovex.core.ui.timeexpense.adapter.page;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.jalvovex.core.global.DateUtils;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.model.apifilter.ApiFilter;
import com.jalvovex.core.ui.timeexpense.reviewer.ReviewerListPageFragment;

import org.joda.time.DateTime;

public class ReviewerListPagerAdapter extends PagedListPagerAdapter {
    Context mContext;
    ApiFilter reminderFilterObject;

    public ReviewerListPagerAdapter(FragmentManager fm, Enums.TimePeriod timePeriod, Context context, ApiFilter reminderFilterObject) {
        super(fm, timePeriod);
        this.mContext = context;
        this.reminderFilterObject = reminderFilterObject;
    }

    @Override
    public Fragment getItem(int position) {
        DateTime start_date = getStartDateForPosition(position, mContext);
        DateTime end_date = getEndDateForPosition(position, mContext);
        return ReviewerListPageFragment.newInstance(DateUtils.roundedDateFormatter.print(start_date), DateUtils.roundedDateFormatter.print(end_date), reminderFilterObject);
    }

    @Override
    public int getCount() {
        // AllDates ranges ignore the position, so a single page at position 0 is enough; every
        // other period keeps the base class's 100000 pages.
        if (timePeriod == Enums.TimePeriod.AllDates) {
            return 1;
        } else {
            return super.getCount();
        }
    }
}
