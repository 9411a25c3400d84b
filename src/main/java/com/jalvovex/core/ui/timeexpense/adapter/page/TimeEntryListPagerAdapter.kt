/*
 * Builds one TimeEntryListPageFragment per pager position and passes it that position's start and
 * end dates, which the base PagedListPagerAdapter works out from the time period and mContext.
 */
package com.jalvovex.core.ui.timeexpense.adapter.page

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.jalvovex.core.global.DateUtils
import com.jalvovex.core.global.Enums
import com.jalvovex.core.ui.timeexpense.timeentry.TimeEntryListPageFragment

class TimeEntryListPagerAdapter(fm: FragmentManager, timePeriod: Enums.TimePeriod, internal var mContext: Context) : PagedListPagerAdapter(fm, timePeriod) {
    override fun getItem(position: Int): Fragment {
        val startTimeLongValue = getStartDateForPosition(position, mContext)
        val endTimeLongValue = getEndDateForPosition(position, mContext)
        // Both long values go through the same rounded formatter, so the fragment receives a start
        // and end string in one format.
        val startTime = DateUtils.roundedDateFormatter.print(startTimeLongValue)
        val endTime = DateUtils.roundedDateFormatter.print(endTimeLongValue)
        return TimeEntryListPageFragment.newInstance(startTime, endTime)
    }
}
