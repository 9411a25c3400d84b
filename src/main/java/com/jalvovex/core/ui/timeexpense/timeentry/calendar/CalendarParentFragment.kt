/*
 * Hosts the swipeable month calendar. It attaches a CalendarPagerAdapter to a horizontal
 * ViewPager2 and registers a page callback. When a page is selected, the callback finds that
 * page's MonthFragment and tells it it is visible, so the fragment can update the action bar
 * subtitle and menu. The pager opens on the middle page, which the adapter maps to the current
 * month.
 */
package com.jalvovex.core.ui.timeexpense.timeentry.calendar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2

import com.jalvovex.core.R
import com.jalvovex.core.databinding.CalendarParentFragmentBinding

import org.joda.time.DateTime

class CalendarParentFragment : Fragment() {
    private lateinit var binding: CalendarParentFragmentBinding
    private lateinit var viewPager: ViewPager2
    var startDateTime: DateTime? = null
    var endDateTime: DateTime? = null
    internal var getMenu: Menu? = null
    var itemSelected: Int  = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = CalendarParentFragmentBinding.inflate(inflater, container, false)
        viewPager = binding.viewPagerTimeCard
        setHasOptionsMenu(false)

        var pagerAdapter: CalendarPagerAdapter? = null

        pagerAdapter = CalendarPagerAdapter(
            com.jalvovex.core.global.Enums.TimePeriod.Month, requireContext(), lifecycle,
            childFragmentManager, viewPager
        )

        viewPager.apply {
            adapter = pagerAdapter
            orientation = ViewPager2.ORIENTATION_HORIZONTAL
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    var currentFragment: MonthFragment? = null
                    if (childFragmentManager != null) {

                        // FragmentStateAdapter tags each page fragment "f" plus its item id. The
                        // default item id is the position. If the page has not been added yet, the
                        // lookup returns null and the call below is skipped.
                        currentFragment = childFragmentManager.findFragmentByTag("f" + pagerAdapter?.getItemId(position)!!.toInt()) as MonthFragment?
                    }
                    currentFragment?.isVisibl(true)
                }
            })

            // Position 50000 sits at the middle of the 100000 pages, leaving about 50000 months to
            // swipe through in each direction.
            setCurrentItem(50000,false) // start at the middle page, which shows the current month
        }
        return binding.getRoot()
    }

    /**
     * Hides the reopen menu item while the calendar is shown.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        (menu.findItem(R.id.reopen)).isVisible = false
        super.onPrepareOptionsMenu(menu)
    }
    companion object {
        fun newInstance() = CalendarParentFragment()
    }
}
