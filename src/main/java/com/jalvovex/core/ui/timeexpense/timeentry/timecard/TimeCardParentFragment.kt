/*
 * Hosts a paged time card: a ViewPager2 of TimeCardFragment pages, a label showing the selected
 * period, and a total that an activity-scoped TimeCardParentViewModel fetches. On each page
 * selection, onPageSelected works out startDateTime and endDateTime from the page index and an
 * optional incoming start date, then requests totals for that range. Many LiveData observers
 * (saves, parent events, resource changes, sorting) rebuild the pages through applyPeriod and
 * refetch totals from those stored dates, so a page must be selected before they can send a
 * meaningful range. The current-week action drops the incoming anchor, rebuilds the adapter and
 * detaches and reattaches the fragment so its view is built again.
 */
package com.jalvovex.core.ui.timeexpense.timeentry.timecard

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.core.view.MenuCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.jalvovex.core.R
import com.jalvovex.core.databinding.TimeCardParentFragmentBinding
import com.jalvovex.core.global.DateUtils
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.NonPersistantPrefs
import com.jalvovex.core.global.Utils
import com.jalvovex.core.global.customlabels.LabelStore
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import org.joda.time.DateTime
import org.joda.time.LocalDate

// Raises the inner RecyclerView's touch slop via reflection so swipes need a longer drag
fun ViewPager2.reduceDragSensitivity() {
    // The private field is looked up by name; if the ViewPager2 library has no field with that
    // name, getDeclaredField throws NoSuchFieldException.
    val recyclerView = ViewPager2::class.java.getDeclaredField("mRecyclerView")
    recyclerView.isAccessible = true
    val recyclerViewInstance = recyclerView.get(this) as RecyclerView

    val touchSlop = RecyclerView::class.java.getDeclaredField("mTouchSlop")
    touchSlop.isAccessible = true
    val touchSlopInstance = touchSlop.get(recyclerViewInstance) as Int
    // Each call multiplies whatever slop is currently stored, so two calls on the same pager
    // compound it: a slop of 8 becomes 48, then 288.
    touchSlop.set(recyclerViewInstance, touchSlopInstance*6)
}

class TimeCardParentFragment : Fragment() {

    /**
     * Optional anchor date from the arguments; when null or blank, the weekly pages are aligned
     * from today. The current-week observer sets it back to null.
     */
    private var startDateIncoming: String? = null
    private var endDate: String? = null
    private var showWeekends = false
    private var showSubmitStatus = false

    /**
     * The selected page's range, written by onPageSelected and read by every totals fetch and by
     * the period list dialog; both stay null until a page has been selected.
     */
    var endDateTime: DateTime? = null
    var startDateTime: DateTime? = null

    /**
     * Scoped to the host activity, so the instance and its LiveData values outlive this fragment's
     * view and are shared with other fragments of the same activity.
     */
    val viewModel: TimeCardParentViewModel by activityViewModels { TimeCardViewModelFactory(requireContext()) }
    private lateinit var binding: TimeCardParentFragmentBinding

    private lateinit var viewPager: ViewPager2

    /**
     * Replaced with a new adapter when the current-week action fires.
     */
    var mPagerAdapter: TimeCardPagerAdapter? = null


    companion object {
        /**
         * These bundle keys must match the strings read in onCreate.
         */
        fun newInstance(startDate: String?, endDate: String?) =
                TimeCardParentFragment().apply {
                    arguments = bundleOf(
                            "com.jalvovex.core.ui.KEY_STARTDATE" to startDate,
                            "com.jalvovex.core.ui.KEY_ENDDATE" to endDate
                    )
                }

        /**
         * Request code compared against in onActivityResult.
         */
        val REQUEST_APPLY_TIMECARD_FILTER = 6565
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without arguments both fields stay null and the pages anchor on today.
        arguments?.let {
            startDateIncoming = it.getString("com.jalvovex.core.ui.KEY_STARTDATE")
            endDate = it.getString("com.jalvovex.core.ui.KEY_ENDDATE")
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {

        // binding is lateinit and first assigned here, so applyPeriod and rememberedSortTimeCard
        // may run only after this point.
        binding = TimeCardParentFragmentBinding.inflate(inflater, container, false)

        viewPager = binding.viewPagerTimeCard
        val tvTimeLabel = binding.tvTimeLabel

        // Needed for onCreateOptionsMenu to run. The title below takes the first word of the
        // selected resource's name and appends 's; if the name is null, Kotlin's nullable string
        // concatenation produces "null's".
        setHasOptionsMenu(true)

        (activity as AppCompatActivity).supportActionBar?.title =
                NonPersistantPrefs.getTimeCardSelectedResource(
                        requireContext()
                ).timeCardResource?.name?.substringBefore(" ") + "'s"

        (activity as AppCompatActivity).supportActionBar?.subtitle = "Time Card"

        // Moving one page back fires onPageSelected, which computes the new range and fetches its
        // totals.
        binding.imgLeft.setOnClickListener {
            viewPager.setCurrentItem(viewPager.currentItem - 1)
        }

        binding.imgRight.setOnClickListener {
            viewPager.setCurrentItem(viewPager.currentItem + 1)
        }

        // Opens the period list dialog with the stored range and the adapter's period; the !!
        // throws if no adapter is set.
        binding.tvTimeLabel.setOnClickListener {
            val navFragment = TimeCardPeriodListFragment.newInstance(
                    DateUtils.roundedDateFormatter.print(startDateTime),
                    DateUtils.roundedDateFormatter.print(endDateTime),
                    mPagerAdapter?.timePeriod!!)
            navFragment.show(requireFragmentManager(), "TimeCardPeriodListFragment")
        }

        // When online, refetches totals for the stored range and rebuilds the pages at the current
        // index; offline, only a toast is shown.
        binding.swipeRefresh.setOnRefreshListener {
            if (Utils.isInternetAvailablity(context)) {
                viewModel.fetchTimeCardTotals(
                        DateUtils.roundedDateFormatter.print(startDateTime),
                        DateUtils.roundedDateFormatter.print(endDateTime),
                        mPagerAdapter?.timePeriod!!
                )
                applyPeriod(
                        SimpleTimeCard.WEEKLY,
                        showWeekends,
                        showSubmitStatus,
                        viewPager.currentItem
                )
            } else Toast.makeText(context, "You are offline", Toast.LENGTH_SHORT).show()

        }

        // The first adapter is weekly and anchored on the incoming start date.
        mPagerAdapter = TimeCardPagerAdapter(
                SimpleTimeCard.WEEKLY,
                requireContext(),
                this,
                lifecycle,
                showWeekends,
                viewPager,
                showSubmitStatus,
                startDateIncoming
        )

        // Raises the slop before the adapter is attached.
        viewPager.reduceDragSensitivity()

        viewPager.adapter = mPagerAdapter

        viewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(pos: Int) {
                // FragmentStateAdapter tags each page fragment "f" plus its item id, which is how
                // the selected page's fragment is found here; a missing fragment is skipped
                // through the null-safe cast.
                val fragment1 = childFragmentManager.findFragmentByTag(
                        "f" + mPagerAdapter?.getItemId(pos)!!.toInt()
                )

                (fragment1 as TimeCardFragment?)?.isVisibl(true)

                // Base value of today at midnight; the MONTHLY and fallback branches derive their
                // start from it.
                startDateTime = DateTime().withTimeAtStartOfDay()

                // Page 50000 is the current period; each page away from it shifts by one period.
                when (mPagerAdapter?.timePeriod) {
                    SimpleTimeCard.WEEKLY -> {

                        // Joda weekday numbers run from 1 for Monday to 7 for Sunday.
                        val weekDayFromGlobalSettings = DateUtils.getWeekDayFromGlobalSettings(requireContext())

                        val currentDayIndexOfWeek = LocalDate().dayOfWeek

                        // withDayOfWeek stays inside the current Monday-to-Sunday week, so the
                        // result can fall after today.
                        var startDateWeek = LocalDate().withDayOfWeek(weekDayFromGlobalSettings)

                        // With an incoming date, the anchor moves to the configured weekday of
                        // that date's week instead.
                        if (startDateIncoming.isNullOrBlank()) else startDateWeek = LocalDate(
                                DateTime(startDateIncoming).millis
                        ).withDayOfWeek(weekDayFromGlobalSettings)


                        // Example: setting Friday (5) and today Wednesday (3). The first test
                        // fails because 5 differs from 3, and the second fails because Wednesday
                        // is not in 5..7. The third matches (3 is in 1..4 and 5 > 3), so the start
                        // becomes this week's Friday minus one week, last Friday. With an incoming
                        // date, the second and third cases use that raw date as the start.
                        if (listOf(5, 6, 7).contains(weekDayFromGlobalSettings) && weekDayFromGlobalSettings == currentDayIndexOfWeek) {

                            startDateWeek = if (startDateIncoming.isNullOrBlank()) {
                                LocalDate().withDayOfWeek(weekDayFromGlobalSettings)
                            } else LocalDate(DateTime(startDateIncoming).millis).withDayOfWeek(
                                    weekDayFromGlobalSettings
                            )

                        } else if (listOf(5, 6, 7).contains(currentDayIndexOfWeek) && weekDayFromGlobalSettings > currentDayIndexOfWeek) {
                            startDateWeek = if (startDateIncoming.isNullOrBlank()) {
                                startDateWeek.minusWeeks(1)
                            } else LocalDate(DateTime(startDateIncoming).millis)

                        } else if (listOf(1, 2, 3, 4).contains(currentDayIndexOfWeek) && weekDayFromGlobalSettings > currentDayIndexOfWeek) {
                            startDateWeek = if (startDateIncoming.isNullOrBlank()) {
                                startDateWeek.minusWeeks(1)
                            } else LocalDate(DateTime(startDateIncoming).millis)

                        } else if (listOf(1, 2, 3, 4).contains(currentDayIndexOfWeek) && weekDayFromGlobalSettings > currentDayIndexOfWeek) {
                            startDateWeek = if (startDateIncoming.isNullOrBlank()) {
                                LocalDate().withDayOfWeek(weekDayFromGlobalSettings)
                            } else LocalDate(DateTime(startDateIncoming).millis).withDayOfWeek(
                                    weekDayFromGlobalSettings
                            )

                        }

                        // If the aligned weekday falls after the incoming date, stepping back one
                        // week makes the period begin on or before that date. Example: incoming
                        // Wednesday with a Friday setting moves the start from the following
                        // Friday to the Friday before.
                        if (!startDateIncoming.isNullOrBlank() && startDateWeek.isAfter(LocalDate(DateTime(startDateIncoming).millis))) {
                            startDateWeek = startDateWeek.minusWeeks(1)
                        }
                        // LocalDate.toString gives yyyy-MM-dd, which DateTime.parse reads as
                        // midnight in the default zone. Example: page 49998 starts two weeks
                        // before the anchor.
                        startDateTime = DateTime.parse(
                                startDateWeek.minusWeeks(50000 - pos).toString()
                        )

                        // The end is inclusive, six days after the start; a Friday start ends on
                        // Thursday.
                        endDateTime = startDateTime?.plusWeeks(1)?.minusDays(1)

                        val startPrint = DateUtils.formatDate(
                                startDateTime!!,
                                requireContext(),
                                Enums.TimePeriod.Week
                        )

                        tvTimeLabel.text = startPrint + " - " + DateUtils.formatDate(
                                endDateTime!!,
                                requireContext(),
                                Enums.TimePeriod.Week
                        )

                    }

                    // This branch anchors on the configured start weekday from today only and
                    // never reads the incoming start date. Each page spans two weeks.
                    SimpleTimeCard.BI_WEEKLY -> {

                        val weekDayFromGlobalSettings = DateUtils.getWeekDayFromGlobalSettings(requireContext())

                        val currentDayIndexOfWeek = LocalDate().dayOfWeek

                        var startDateWeek = LocalDate().withDayOfWeek(weekDayFromGlobalSettings)

                        if (listOf(5, 6, 7).contains(weekDayFromGlobalSettings) && weekDayFromGlobalSettings == currentDayIndexOfWeek) {

                            startDateWeek = LocalDate().withDayOfWeek(weekDayFromGlobalSettings)

                        } else if (listOf(5, 6, 7).contains(currentDayIndexOfWeek) && weekDayFromGlobalSettings > currentDayIndexOfWeek) {
                            startDateWeek = startDateWeek.minusWeeks(1)

                        } else if (listOf(1, 2, 3, 4).contains(currentDayIndexOfWeek) && weekDayFromGlobalSettings > currentDayIndexOfWeek) {
                            startDateWeek = startDateWeek.minusWeeks(1)

                        } else if (listOf(1, 2, 3, 4).contains(currentDayIndexOfWeek) && weekDayFromGlobalSettings > currentDayIndexOfWeek) {
                            startDateWeek = LocalDate().withDayOfWeek(weekDayFromGlobalSettings)

                        }

                        // Each page is two weeks apart; page 49999 starts two weeks before the
                        // anchor.
                        startDateTime = DateTime.parse(
                                startDateWeek.minusWeeks(2 * (50000 - pos)).toString()
                        )

                        // Inclusive end, thirteen days after the start.
                        endDateTime = startDateTime?.plusWeeks(2)?.minusDays(1)

                        val startPrint = DateUtils.formatDate(
                                startDateTime!!,
                                requireContext(),
                                Enums.TimePeriod.Week
                        )

                        tvTimeLabel.text = startPrint + " - " + DateUtils.formatDate(
                                endDateTime!!,
                                requireContext(),
                                Enums.TimePeriod.Week
                        )

                    }

                    // This branch pages by half months and also ignores the incoming start date.
                    SimpleTimeCard.SEMI_MONTHLY -> {

                        val weekDayFromGlobalSettings = DateUtils.getWeekDayFromGlobalSettings(requireContext())

                        val currentDayIndexOfWeek = LocalDate().dayOfWeek

                        var startDateWeek = LocalDate().withDayOfWeek(weekDayFromGlobalSettings)

                        if (listOf(5, 6, 7).contains(weekDayFromGlobalSettings) && weekDayFromGlobalSettings == currentDayIndexOfWeek) {

                            startDateWeek = LocalDate().withDayOfWeek(weekDayFromGlobalSettings)

                        } else if (listOf(5, 6, 7).contains(currentDayIndexOfWeek) && weekDayFromGlobalSettings > currentDayIndexOfWeek) {
                            startDateWeek = startDateWeek.minusWeeks(1)

                        } else if (listOf(1, 2, 3, 4).contains(currentDayIndexOfWeek) && weekDayFromGlobalSettings > currentDayIndexOfWeek) {
                            startDateWeek = startDateWeek.minusWeeks(1)

                        } else if (listOf(1, 2, 3, 4).contains(currentDayIndexOfWeek) && weekDayFromGlobalSettings > currentDayIndexOfWeek) {
                            startDateWeek = LocalDate().withDayOfWeek(weekDayFromGlobalSettings)

                        }

                        // Half months: the 1st to the 15th, then the 16th to month end.
                        startDateTime = TimeCardParentPagerAdapter.semiMonthlyStart(pos)

                        // A start on the 1st ends on the 15th; any other start ends on its month's
                        // last day. Example: a Feb 16 start goes to Feb 1, then Mar 1, then Feb 28
                        // (Feb 29 in a leap year).
                        endDateTime = if (startDateTime!!.dayOfMonth == 1) startDateTime?.withDayOfMonth(15)
                                else startDateTime?.withDayOfMonth(1)?.plusMonths(1)?.minusDays(1)

                        val startPrint = DateUtils.formatDate(
                                startDateTime!!,
                                requireContext(),
                                Enums.TimePeriod.Week
                        )

                        tvTimeLabel.text = startPrint + " - " + DateUtils.formatDate(
                                endDateTime!!,
                                requireContext(),
                                Enums.TimePeriod.Week
                        )

                    }


                    SimpleTimeCard.MONTHLY -> {
                        // Starts from today's midnight, goes to the 1st of the month, then steps
                        // back one month per page below 50000. Example: page 49999 in March gives
                        // Feb 1 to the month's last day, and the label shows only the month.
                        startDateTime = startDateTime?.withDayOfMonth(1)

                        startDateTime = startDateTime?.minusMonths(50000 - pos)

                        endDateTime = startDateTime?.plusMonths(1)?.minusDays(1)

                        tvTimeLabel.text =
                                DateUtils.formatDate(
                                        startDateTime!!,
                                        requireContext(),
                                        Enums.TimePeriod.Month
                                )
                    }

                    else -> {
                        // Any other period is reset to WEEKLY. The start moves to Monday of the
                        // current week, and the end is the start plus a full seven days with no
                        // day subtracted.
                        mPagerAdapter?.timePeriod = SimpleTimeCard.WEEKLY

                        startDateTime = startDateTime?.withDayOfWeek(1)

                        startDateTime = startDateTime?.minusWeeks(50000 - pos)

                        endDateTime = startDateTime?.plusWeeks(1)

                        tvTimeLabel.text = DateUtils.formatDate(
                                startDateTime!!,
                                requireContext(),
                                Enums.TimePeriod.Week
                        ) + " - " + DateUtils.formatDate(
                                endDateTime!!,
                                requireContext(),
                                Enums.TimePeriod.Week
                        )
                    }
                }

                // The spinner stays on until the finish, exception or message observer turns it
                // off.
                if (Utils.isInternetAvailablity(context)) {
                    binding.swipeRefresh.isRefreshing = true
                    viewModel.fetchTimeCardTotals(
                            DateUtils.roundedDateFormatter.print(startDateTime),
                            DateUtils.roundedDateFormatter.print(endDateTime),
                            mPagerAdapter?.timePeriod!!
                    )
                } else Toast.makeText(context, "You are offline", Toast.LENGTH_SHORT).show()
            }
        })

        // Selecting the centre page without animation makes onPageSelected compute the first range
        // and fetch its totals.
        viewPager.setCurrentItem(50000, false)

        // The view model outlives this view and LiveData replays its last value to a new observer,
        // so clearing it first stops an old result from being applied to the new view. The same
        // reset happens before each observer below that starts with a null assignment.
        viewModel.timeCardTotals.value = null
        viewModel.timeCardTotals.observe(viewLifecycleOwner) { response ->
            response?.run {
                // A missing gross total is shown as "0.0".
                binding.timeCardTotal.text = grossTotal?.total?.toString() ?: "0.0"
            }
        }

        viewModel.finishSaveFetch.value = null
        // A non-null value marks a finished save: rebuild the pages, refetch totals and confirm
        // with a snackbar.
        viewModel.finishSaveFetch.observe(viewLifecycleOwner) {
            if (it != null) {
                binding.swipeRefresh.isRefreshing = true

                applyPeriod(
                        SimpleTimeCard.WEEKLY,
                        showWeekends,
                        showSubmitStatus,
                        viewPager.currentItem
                )
                viewModel.fetchTimeCardTotals(
                        DateUtils.roundedDateFormatter.print(startDateTime),
                        DateUtils.roundedDateFormatter.print(endDateTime),
                        mPagerAdapter?.timePeriod!!
                )

                val snackbar = Snackbar.make(
                        requireView(), "Record saved successfully", Snackbar.LENGTH_SHORT
                )
                snackbar.show()
            }
        }

        viewModel.parentLiveEvent.value = null
        // true rebuilds the pages and refetches with the spinner shown; false only refetches
        // totals.
        viewModel.parentLiveEvent.observe(viewLifecycleOwner) {

            if (it != null) {
                if (it) {
                    binding.swipeRefresh.isRefreshing = true
                    applyPeriod(
                            SimpleTimeCard.WEEKLY,
                            showWeekends,
                            showSubmitStatus,
                            viewPager.currentItem
                    )
                    viewModel.fetchTimeCardTotals(
                            DateUtils.roundedDateFormatter.print(startDateTime),
                            DateUtils.roundedDateFormatter.print(endDateTime),
                            mPagerAdapter?.timePeriod!!
                    )
                } else {
                    viewModel.fetchTimeCardTotals(
                            DateUtils.roundedDateFormatter.print(startDateTime),
                            DateUtils.roundedDateFormatter.print(endDateTime),
                            mPagerAdapter?.timePeriod!!
                    )
                }
            }
        }

        viewModel.exception.value = null
        viewModel.exception.observe(viewLifecycleOwner) {
            // Shows the message and stops the spinner; null or empty values are ignored.
            if (!it.isNullOrEmpty()) {
                val snackbar = Snackbar.make(requireView(), it, Snackbar.LENGTH_SHORT)
                snackbar.show()
                binding.swipeRefresh.isRefreshing = false
            }
        }

        // The value is cleared only when the dialog is dismissed, so a message still pending is
        // shown again when a new view observes.
        viewModel.sucessAndMessage.observe(viewLifecycleOwner) {
            if (!it.isNullOrEmpty()) {

                MaterialAlertDialogBuilder(requireContext())
                        .setMessage(it)
                        .setNegativeButton(getString(R.string.dismiss)) { dialog, _ ->
                            dialog.dismiss()
                            viewModel.sucessAndMessage.value = null
                        }.setCancelable(false).show()
                binding.swipeRefresh.isRefreshing = false
            }
        }

        // A non-empty value updates the title and shows it in a snackbar. Every emission,
        // including null or empty ones, then rebuilds the pages and refetches totals.
        viewModel.selectResource.observe(viewLifecycleOwner) {
            if (!it.isNullOrEmpty()) {
                (activity as AppCompatActivity).supportActionBar?.title =
                        NonPersistantPrefs.getTimeCardSelectedResource(
                                requireContext()
                        )?.timeCardResource?.name?.substringBefore(" ") + "'s"

                (activity as AppCompatActivity).supportActionBar?.subtitle = "Time Card"
                val snackbar = Snackbar.make(requireView(), it, Snackbar.LENGTH_SHORT)
                snackbar.show()
                binding.swipeRefresh.isRefreshing = false

            }
            binding.swipeRefresh.isRefreshing = true
            applyPeriod(
                    SimpleTimeCard.WEEKLY,
                    showWeekends,
                    showSubmitStatus,
                    viewPager.currentItem
            )
            viewModel.fetchTimeCardTotals(
                    DateUtils.roundedDateFormatter.print(startDateTime),
                    DateUtils.roundedDateFormatter.print(endDateTime),
                    mPagerAdapter?.timePeriod!!
            )
        }

        viewModel.finish.value = null
        viewModel.finish.observe(viewLifecycleOwner) {
            if (it != null) {
                binding.swipeRefresh.isRefreshing = false
            }
        }

        viewModel.currentWeek.value = null
        // Drops the anchor so the new adapter aligns on today, then selects the centre page. The
        // detach and attach recreate this fragment's view, so onCreateView runs again and the null
        // assignment above clears this flag before observing, which stops the event from firing
        // again. API 24 and later use two commitNow calls; older versions use one combined commit.
        viewModel.currentWeek.observe(viewLifecycleOwner) {
            if (it != null) {
                startDateIncoming = null
                mPagerAdapter = TimeCardPagerAdapter(
                        SimpleTimeCard.WEEKLY,
                        requireContext(),
                        this,
                        lifecycle,
                        showWeekends,
                        viewPager,
                        showSubmitStatus,
                        startDateIncoming
                )
                viewPager.reduceDragSensitivity()

                viewPager.adapter = mPagerAdapter
                viewPager.setCurrentItem(50000)

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    activity?.supportFragmentManager?.beginTransaction()?.detach(this@TimeCardParentFragment)?.commitNow()
                    activity?.supportFragmentManager?.beginTransaction()?.attach(this@TimeCardParentFragment)?.commitNow()
                } else {
                    activity?.supportFragmentManager?.beginTransaction()?.detach(this@TimeCardParentFragment)?.attach(this@TimeCardParentFragment)?.commit()
                }
            }
        }


        // A non-null value opens the sort bottom sheet in the child fragment manager.
        viewModel.sort.observe(viewLifecycleOwner) {
            if (it != null) {
                val fragment = TimeCardSortBottomSheet()
                fragment.show(childFragmentManager, fragment.tag)
            }
        }

        // The value is a TimeCardSort ordinal that picks the label. The arrow comes from the
        // stored sort preference, and if no preference is stored the label is hidden again.
        viewModel.sortItem.observe(viewLifecycleOwner) {
            if (it != null) {

                val sortByValue = it

                binding.swipeRefresh.isRefreshing = true
                applyPeriod(
                        SimpleTimeCard.WEEKLY,
                        showWeekends,
                        showSubmitStatus,
                        viewPager.currentItem
                )
                viewModel.fetchTimeCardTotals(
                        DateUtils.roundedDateFormatter.print(startDateTime),
                        DateUtils.roundedDateFormatter.print(endDateTime),
                        mPagerAdapter?.timePeriod!!
                )

                binding.tvSortedBy.visibility = View.VISIBLE

                // Unmatched ordinals fall back to the project label.
                binding.tvSortedBy.text = when (sortByValue) {
                    TimeCardSort.Project.ordinal -> {
                        "Sorted by:" + LabelStore(context).getMainLabelFor(
                                Enums.ModuleNames.Project
                        )
                    }
                    TimeCardSort.Activity.ordinal -> {
                        "Sorted by:" + LabelStore(context).getMainLabelFor(
                                Enums.ModuleNames.Activity
                        )
                    }
                    TimeCardSort.Description.ordinal -> {
                        "Sorted by:Description"
                    }
                    TimeCardSort.ProjectName.ordinal -> {
                        "Sorted by:" + LabelStore(context).getMainLabelFor(
                                Enums.ModuleNames.Project
                        ) + " Name"
                    }
                    TimeCardSort.Client.ordinal -> {
                        "Sorted by:" + LabelStore(context).getMainLabelFor(
                                Enums.ModuleNames.Client
                        )
                    }
                    else -> {
                        "Sorted by:" + LabelStore(context).getMainLabelFor(
                                Enums.ModuleNames.Project
                        )
                    }
                }

                val sortObject = NonPersistantPrefs.getTimeCardSort(context)
                sortObject?.run {
                    if (orderType == SortType.ASC.ordinal)
                        binding.tvSortedBy.setCompoundDrawablesWithIntrinsicBounds(
                                0, 0, R.drawable.ic_ascending_icon, 0
                        )
                    else binding.tvSortedBy.setCompoundDrawablesWithIntrinsicBounds(
                            0, 0, R.drawable.ic_descending_icon, 0
                    )
                } ?: run {
                    binding.tvSortedBy.visibility = View.GONE
                }
            }
        }

        // Restores the stored sort label every time the view is created.
        rememberedSortTimeCard()

        return binding.root
    }

    /**
     * Reads the stored sort and shows its label and arrow, or hides the label when nothing is
     * stored; it uses binding, so it must run after onCreateView.
     */
    fun rememberedSortTimeCard() {
        val sortObject = NonPersistantPrefs.getTimeCardSort(context)
        sortObject?.let {
            binding.tvSortedBy.visibility = View.VISIBLE
            binding.tvSortedBy.text = when (sortObject.sortBY) {
                TimeCardSort.Project.ordinal -> {
                    "Sorted by:" + LabelStore(context).getMainLabelFor(Enums.ModuleNames.Project)
                }
                TimeCardSort.Activity.ordinal -> {
                    "Sorted by:" + LabelStore(context).getMainLabelFor(Enums.ModuleNames.Activity)
                }
                TimeCardSort.Description.ordinal -> {
                    "Sorted by:Description"
                }
                TimeCardSort.ProjectName.ordinal -> {
                    "Sorted by:" + LabelStore(context).getMainLabelFor(Enums.ModuleNames.Project) + " Name"
                }
                TimeCardSort.Client.ordinal -> {
                    "Sorted by:" + LabelStore(context).getMainLabelFor(Enums.ModuleNames.Client)
                }
                else -> {
                    "Sorted by:" + LabelStore(context).getMainLabelFor(Enums.ModuleNames.Project)
                }
            }

            // Only the ascending ordinal shows the up arrow; any other order value shows the down
            // arrow.
            if (sortObject.orderType == SortType.ASC.ordinal)
                binding.tvSortedBy.setCompoundDrawablesWithIntrinsicBounds(
                        0, 0, R.drawable.ic_ascending_icon, 0
                )
            else binding.tvSortedBy.setCompoundDrawablesWithIntrinsicBounds(
                    0, 0, R.drawable.ic_descending_icon, 0
            )

        } ?: run {
            binding.tvSortedBy.visibility = View.GONE
        }
    }

    /**
     * Group dividers separate the menu's item groups.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.time_card_parent, menu)
        MenuCompat.setGroupDividerEnabled(menu, true)

    }

    /**
     * Only the current-week item is consumed, by raising currentWeek for its observer; every other
     * item returns false.
     */
    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        R.id.currentWeek -> {
            viewModel.currentWeek.value = true
            true
        }

        else -> false
    }

    /**
     * Rebuilds the pages by attaching the adapter again and notifying a full data change, then
     * scrolls back to currentItem; the other three arguments are not read.
     */
    private fun applyPeriod(
            timePeriod: SimpleTimeCard,
            showWeekends: Boolean,
            showSubmitStatus: Boolean,
            currentItem: Int
    ) {
        binding.viewPagerTimeCard.adapter = mPagerAdapter
        mPagerAdapter?.notifyDataSetChanged()
        binding.viewPagerTimeCard.setCurrentItem(currentItem)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {

            // Any result code for this request, including a cancel, refetches totals and rebuilds
            // the pages.
            REQUEST_APPLY_TIMECARD_FILTER -> {
                binding.swipeRefresh.isRefreshing = true
                viewModel.fetchTimeCardTotals(
                        DateUtils.roundedDateFormatter.print(startDateTime),
                        DateUtils.roundedDateFormatter.print(endDateTime),
                        mPagerAdapter?.timePeriod!!
                )
                applyPeriod(
                        SimpleTimeCard.WEEKLY,
                        showWeekends,
                        showSubmitStatus,
                        viewPager.currentItem
                )
            }
        }
    }
}
