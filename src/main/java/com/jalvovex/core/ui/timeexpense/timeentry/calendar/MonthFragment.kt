/*
 * Shows a single month page. The parent adapter creates it through newInstance, which puts the
 * year, month name and 42-date list into the arguments. onCreateView reads those arguments back,
 * then builds a seven-column weekday header and a seven-column grid of day cells with dividers.
 * When the parent pager selects this page, isVisibl sets the action bar subtitle to "month-year"
 * and invalidates the options menu. showWeekends derives a column count and a list of excluded
 * days from preferences or working-day settings.
 */
package com.jalvovex.core.ui.timeexpense.timeentry.calendar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import com.jalvovex.core.databinding.MonthFragmentBinding
import com.jalvovex.core.global.DateUtils
import com.jalvovex.core.global.NonPersistantPrefs
import com.jalvovex.core.ui.timeexpense.timeentry.timecard.ViewPagerFragmentVisibility
import org.joda.time.DateTime

class MonthFragment : Fragment(), ViewPagerFragmentVisibility {
    private lateinit var binding: MonthFragmentBinding
    companion object {
        private const val REQUEST_CODE_OPEN_SUBMITTAL = 312
        private const val REQUEST_CODE_REVIEW_CONFIRMATION = 1321

        @JvmStatic
        fun newInstance(yearName:String,  monthName: String, dateList: ArrayList<DateTime>): MonthFragment {
            var fragment: MonthFragment = MonthFragment()
            val args = Bundle()
            // The date list travels as a Serializable. The three keys are the same strings as the
            // constants at the end of the file and must match the reads in onCreateView.
            args.putSerializable("com.jalvovex.core.ui.timeexpense.timeentry.timecard.date_list", dateList)
            args.putString("com.jalvovex.core.ui.timeexpense.timeentry.timecard.month_name", monthName)
            args.putString("com.jalvovex.core.ui.timeexpense.timeentry.timecard.year_name", yearName)
            fragment.arguments = args
            return fragment
        }

    }
    var excludeDays: ArrayList<Int> = ArrayList<Int>()
    private var dateList: ArrayList<DateTime> = ArrayList<DateTime>()
    private var name: String? = null
    private var yearName: String? = null
    var spanCount: Int  = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = MonthFragmentBinding.inflate(inflater, container, false)
        setHasOptionsMenu(true)

        if (arguments != null) {
            // The cast is unchecked. Without arguments, dateList stays empty and name and yearName
            // stay null.
            dateList = (arguments!!.getSerializable("com.jalvovex.core.ui.timeexpense.timeentry.timecard.date_list")) as  ArrayList<DateTime>
            name = arguments!!.getString("com.jalvovex.core.ui.timeexpense.timeentry.timecard.month_name")
            yearName = arguments!!.getString("com.jalvovex.core.ui.timeexpense.timeentry.timecard.year_name")
        }

        // The header runs first. Both calls depend on name, so the arguments must be read before
        // them.
        populateHafta()
        populateCurrentMonth()
        return binding.root
    }


    private fun populateHafta(){
        val manager = GridLayoutManager(requireContext(), 7)
        // Passing the month name lets the header highlight today's weekday only on the current
        // month's page.
        var adapter = CalendarMonthViewWeekRVAdapter(createWeekList(), requireContext(), name = name);
        binding.recyclerViewMonthViewWeek.layoutManager = manager
        binding.recyclerViewMonthViewWeek.adapter = adapter;
    }

    private fun createWeekList(): ArrayList<String> {
        var weekList: ArrayList<String> = ArrayList<String>()
        weekList.add("Sunday")
        weekList.add("Monday")
        weekList.add("Tuesday")
        weekList.add("Wednesday")
        weekList.add("Thursday")
        weekList.add("Friday")
        weekList.add("Saturday")
        return weekList


    }
    private fun populateCurrentMonth() {
        // Two decorations are added, one per orientation, which draws dividers between both rows
        // and columns of the grid.
        binding.rvCalendarMonth.addItemDecoration(MiddleDividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        binding.rvCalendarMonth.addItemDecoration(MiddleDividerItemDecoration(context, DividerItemDecoration.HORIZONTAL))
        val manager = CoreSpanningGridLayoutManager(requireContext(), 7)
        binding.rvCalendarMonth.layoutManager = manager
        // The grid adapter gets this fragment's child manager and the application context, not the
        // activity.
        val adapter = MonthRecycleViewAdapter(dates = dateList, childFragmentManager, requireActivity().applicationContext, name)
        binding.rvCalendarMonth.adapter = adapter
    }

    override fun onResume() {
        super.onResume()
    }
    /**
     * When weekends are shown, all seven columns are used and excludeDays is cleared. Otherwise
     * each working-day entry set to true adds a column and each other entry's key is added to
     * excludeDays. For example, five true and two false entries give spanCount 5 with two excluded
     * keys.
     */
    private fun showWeekends() {
        val weekend = NonPersistantPrefs.getShowWeekEndsTimeCard(requireContext())
        if (weekend) {
            spanCount = 7
            excludeDays.clear()
        } else {
            val workingDays = DateUtils.getWorkingDaysFromGlobalSettings(requireContext())
            spanCount = 0
            for ((key, value) in workingDays) {
                if (value == true) {
                    spanCount += 1
                } else {
                    excludeDays.add(key)
                }
            }
        }
    }

    /**
     * The parent's page-change callback calls this method. It requires the fragment to be attached
     * to an AppCompatActivity, because the cast is force-unwrapped. Invalidating the menu lets the
     * activity rebuild its options for the newly shown month.
     */
    override fun isVisibl(isVisible: Boolean) {
        if (isVisible) {
            val actionBar = (activity as AppCompatActivity?)!!.getSupportActionBar()
            if (actionBar != null) {
                actionBar.setSubtitle(name + "-" + yearName)
            }
            activity?.invalidateOptionsMenu()
        }
    }


}

/**
 * These constants hold the same argument keys that newInstance and onCreateView spell out inline.
 */
private const val DATE_LIST = "com.jalvovex.core.ui.timeexpense.timeentry.timecard.date_list"
private const val MONTH_NAME = "com.jalvovex.core.ui.timeexpense.timeentry.timecard.month_name"
private const val YEAR_NAME = "com.jalvovex.core.ui.timeexpense.timeentry.timecard.year_name"
