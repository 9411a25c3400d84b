/*
 * Builds one TimeCardFragment for each ViewPager2 position and gives it a start and end date for
 * that position's period. The two dates come from helpers inherited from
 * TimeCardParentPagerAdapter and are formatted with DateUtils.roundedDateFormatter. Every page
 * also receives the period and the display flags set on the adapter.
 */
package com.jalvovex.core.ui.timeexpense.timeentry.timecard

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.widget.ViewPager2
import com.jalvovex.core.global.DateUtils

class TimeCardPagerAdapter(
    timePeriod: SimpleTimeCard,
    internal var mContext: Context,
    fragment: Fragment,
    lifeCycle: Lifecycle,
    val showWeekends: Boolean,
    var viewPager: ViewPager2,
    var showSubmitStatus: Boolean,
    val startDate: String? = null
) : TimeCardParentPagerAdapter(timePeriod, fragment, lifeCycle) {
    override fun createFragment(position: Int): Fragment {
        // Both bounds use the same position, context and optional anchor date, so together they
        // describe a single period.
        val dateStart = getStartDateForPosition(position, mContext, startDate)
        val dateEnd = getEndDateForPosition(position, mContext, startDate)

        val startDateString = DateUtils.roundedDateFormatter.print(dateStart)
        val endDateString = DateUtils.roundedDateFormatter.print(dateEnd)
        // The last flag is derived from this page's position, not from the pager's current item.
        return TimeCardFragment.newInstance(
            startDateString,
            endDateString,
            timePeriod,
            showWeekends,
            showSubmitStatus,
            position == 50000
        )
    }
}
