/*
 * Shows the calendar's event lists in a horizontally paged ViewPager2 and keeps a header label in
 * sync with the period (day, week, month, year or all dates) that the current page covers. Page
 * 50000 stands for the period containing today, and each page step moves one period, so the page
 * change callback and the date picker listener both turn positions into dates with the same offset
 * of 50000. Calendar sync runs through the activity-scoped EventsViewModel after the calendar
 * permissions are checked. Once events arrive, a periodic background sync is scheduled. Changing
 * the period or a source filter in the options menu builds a fresh EventsPagerAdapter and jumps
 * back to page 50000.
 */
package com.jalvovex.core.ui.timeexpense.timeentry.calendar.eventlist

import android.Manifest
import android.app.DatePickerDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.MenuCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.widget.ViewPager2
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.jalvovex.core.R
import com.jalvovex.core.databinding.EventsContainerFragmentBinding
import com.jalvovex.core.global.DateUtils
import com.jalvovex.core.global.DateUtils.formatDate
import com.jalvovex.core.global.Enums.TimePeriod
import com.jalvovex.core.global.LocalAccountAccessor
import com.jalvovex.core.global.NonPersistantPrefs
import com.jalvovex.core.global.SharedPrefs
import com.jalvovex.core.global.Utils
import com.jalvovex.core.model.TimeEntryModel
import com.jalvovex.core.ui.background.CoreCalendarSyncWorker
import com.jalvovex.core.ui.timeexpense.timeentry.TimeEntryActivity
import com.jalvovex.core.ui.timeexpense.timeentry.edit.TimeEntryEditActivity
import com.jalvovex.core.ui.timeexpense.timeentry.timecard.TimeCardViewModelFactory
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import java.io.Serializable
import java.util.Calendar
import java.util.concurrent.TimeUnit
import org.joda.time.DateTime
import org.joda.time.Days
import org.joda.time.LocalDate
import org.joda.time.Months
import org.joda.time.Period
import org.joda.time.PeriodType
import org.joda.time.Weeks
import org.joda.time.Years
import androidx.recyclerview.widget.RecyclerView

class EventsContainerFragment : Fragment() {

    /**
     * Private and not reassigned in this class, so every EventsPagerAdapter built here gets false
     * for both flags.
     */
    private var showWeekends: Boolean = false
    private var showSubmitStatus: Boolean = false

    /**
     * Scoped to the activity, so its LiveData values outlive this fragment; onDestroy relies on
     * this when it clears allEvents.
     */
    val viewModel by activityViewModels<EventsViewModel> { TimeCardViewModelFactory(requireContext()) }
    /**
     * Built once in onCreate by initDateListener and handed to the date picker in showDateDialog;
     * it turns a picked date into a pager index.
     */
    private var myDateListener: DatePickerDialog.OnDateSetListener? = null
    /**
     * Start and end of the period shown on the current page, recomputed from scratch in
     * onPageSelected on every page change.
     */
    var startDateTime: DateTime? = null
    var endDateTime: DateTime? = null
    var mPagerAdapter: EventsPagerAdapter? = null
    private lateinit var viewPager: ViewPager2
    internal var getMenu: Menu? = null
    var itemSelected: Int = 0
    private lateinit var binding: EventsContainerFragmentBinding

    companion object {
        val REQUEST_APPLY_TIMECARD_FILTER = 6565

        /**
         * Stores the event id under the same key that onCreateView reads back; a null or empty id
         * means no event is fetched.
         */
        fun newInstance(eventId: String?): EventsContainerFragment {
            return EventsContainerFragment().apply {
                arguments = bundleOf(
                    "com.jalvovex.core.ui.KEY_GUID" to eventId
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before onCreateView, so the date listener already exists by the time any picker can
        // be shown.
        initDateListener()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Inflate the layout
        binding = EventsContainerFragmentBinding.inflate(inflater, container, false)
        viewPager = binding.viewPagerTimeEntryLists
        setHasOptionsMenu(true)

        binding.fab.setOnClickListener {
            val intent = Intent(context, CreateEventActivity::class.java)
            startActivity(intent)
        }

        // Each arrow moves the pager by one period; onPageSelected then updates the dates and the
        // label.
        binding.imgLeft.setOnClickListener {
            val newPos = viewPager.currentItem - 1
            viewPager.currentItem = newPos
        }
        binding.imgRight.setOnClickListener {
            val newPos = viewPager.currentItem + 1
            viewPager.currentItem = newPos
        }

        binding.tvTimeLabel.setOnClickListener {
        }

        // When an id was passed in, the fetched event arrives through viewModel.event, and its
        // observer below opens a new time entry for it.
        val eventId = arguments?.getString("com.jalvovex.core.ui.KEY_GUID")
        if (!eventId.isNullOrEmpty()) {
            viewModel.findAndFetchEvent(eventId)
        }

        // Sync starts only when both READ_CALENDAR and WRITE_CALENDAR come back granted; otherwise
        // a snackbar is shown, provided the fragment still has a view.
        val requestPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            if (it[Manifest.permission.READ_CALENDAR] == true && it[Manifest.permission.WRITE_CALENDAR] == true) {
                viewModel.syncCoreCalendar()
            } else {
                view?.let {
                    Snackbar.make(
                        it,
                        "We are unable to sync the calendar, please approve the permission",
                        Snackbar.LENGTH_LONG
                    ).show()
                }
            }
        }

        // Permission checks and sync happen only when the stored preference asks for calendar
        // sync.
        val shouldSyncCal = SharedPrefs.getShouldSyncCal(requireContext())

        if (shouldSyncCal) {
            if (ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.READ_CALENDAR
                ) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.READ_CALENDAR
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                requestPermissionLauncher.launch(permissionMap)
            } else {
                viewModel.syncCoreCalendar()
            }
        }

        // Any non-null error message toggles between the main calendar frame and the security
        // frame, and is then also shown as a toast.
        viewModel.exception.observe(viewLifecycleOwner) { error ->
            error?.let {
                // A message containing "security" hides the event calendar and shows the security
                // frame instead; any other message restores the calendar.
                if (it.contains("security")) {
                    (view?.findViewById<View>(R.id.frameLayoutMainCalendar) as FrameLayout).visibility =
                        View.GONE
                    (view?.findViewById<View>(R.id.securityCalendar) as FrameLayout).visibility =
                        View.VISIBLE
                } else {
                    (view?.findViewById<View>(R.id.frameLayoutMainCalendar) as FrameLayout).visibility =
                        View.VISIBLE
                    (view?.findViewById<View>(R.id.securityCalendar) as FrameLayout).visibility =
                        View.GONE
                }
                Toast.makeText(context, error, Toast.LENGTH_SHORT).show()
            }
        }

        // An empty or null list is ignored, which matters because onDestroy sets the list to an
        // empty array.
        viewModel.allEvents.observe(viewLifecycleOwner) { existingEvents ->
            if (!existingEvents.isNullOrEmpty()) {
                val tag = CALENDAR_SYNC_TAG_CORE_Z
                val workRequest = PeriodicWorkRequest.Builder(
                    CoreCalendarSyncWorker::class.java,
                    6,
                    TimeUnit.HOURS
                ).addTag(tag).build()

                val workManager = WorkManager.getInstance(requireContext())

                // KEEP leaves an already scheduled job with this unique name untouched, so
                // repeated emissions do not restart the six-hour cycle.
                workManager.enqueueUniquePeriodicWork(
                    tag,
                    ExistingPeriodicWorkPolicy.KEEP,
                    workRequest
                )

                CalendarSyncUtils.syncEvents(existingEvents, requireContext())
            }
        }

        // A non-null event turns straight into a prefilled time entry screen.
        viewModel.event.observe(viewLifecycleOwner) {
            it?.let { createTimeEntryFromEvent(it) }
        }

        // The period saved by showPeriodDialog, so the chosen period survives a new fragment.
        val timePeriod = SharedPrefs.getEventsSelectedPeriod(requireContext())

        mPagerAdapter = EventsPagerAdapter(
            timePeriod,
            requireContext(),
            this,
            lifecycle,
            childFragmentManager,
            showWeekends,
            viewPager,
            showSubmitStatus
        )
        // Raises the swipe threshold before the adapter is attached; see reduceDragSensitivity.
        viewPager.reduceDragSensitivity()
        viewPager.adapter = mPagerAdapter
        viewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL

        // Turns the selected position into a date range by offsetting today by (position - 50000)
        // periods.
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Starts from midnight today on every call, so the result depends only on the
                // position and the current date.
                startDateTime = DateTime().withTimeAtStartOfDay()
                when (mPagerAdapter?.timePeriod) {
                    TimePeriod.Day -> {
                        // Position 49998 gives minusDays(2), two days ago at midnight; start and
                        // end are the same day.
                        startDateTime = startDateTime?.minusDays(50000 - position)
                        endDateTime = startDateTime
                        binding.tvTimeLabel.text =
                            formatDate(startDateTime!!, context, TimePeriod.Day)
                    }
                    TimePeriod.Week -> {
                        // Picks the week start from the global week-start setting; Joda numbers
                        // days from 1 (Monday) to 7 (Sunday).
                        val weekDayFromGlobalSettings =
                            DateUtils.getWeekDayFromGlobalSettings(context)
                        val currentLocalDay: Int = LocalDate().dayOfWeek
                        var startOfDay = LocalDate().withDayOfWeek(weekDayFromGlobalSettings)
                        // withDayOfWeek picks the day inside the current Monday-to-Sunday week,
                        // which can lie ahead of today. For example, with a setting of 6
                        // (Saturday) on a Wednesday (3), the third branch steps back to the
                        // previous Saturday, so the week containing today is shown.
                        if (listOf(5, 6, 7)
                                .contains(weekDayFromGlobalSettings) && weekDayFromGlobalSettings == currentLocalDay
                        ) {
                            startOfDay = LocalDate().withDayOfWeek(weekDayFromGlobalSettings)
                        } else if (listOf(
                                5,
                                6,
                                7
                            ).contains(currentLocalDay) && weekDayFromGlobalSettings > currentLocalDay
                        ) {
                            startOfDay = startOfDay.minusWeeks(1)
                        } else if (listOf(
                                1,
                                2,
                                3,
                                4
                            ).contains(currentLocalDay) && weekDayFromGlobalSettings > currentLocalDay
                        ) {
                            startOfDay = startOfDay.minusWeeks(1)
                        } else if (listOf(
                                1,
                                2,
                                3,
                                4
                            ).contains(currentLocalDay) && weekDayFromGlobalSettings > currentLocalDay
                        ) {
                            startOfDay = LocalDate().withDayOfWeek(weekDayFromGlobalSettings)
                        }
                        // Round-trips through the ISO date string to get a DateTime at the start
                        // of that day, then shifts by the page offset in whole weeks.
                        startDateTime =
                            DateTime.parse(startOfDay.minusWeeks(50000 - position).toString())
                        // A Saturday start gives an inclusive range ending on the following
                        // Friday.
                        endDateTime = startDateTime?.plusWeeks(1)?.minusDays(1)
                        binding.tvTimeLabel.text =
                            formatDate(
                                startDateTime!!,
                                context,
                                TimePeriod.Week
                            ) + " to " + formatDate(
                                endDateTime!!,
                                context,
                                TimePeriod.Week
                            )
                    }
                    TimePeriod.Month -> {
                        // Position 50001 gives the first day of next month; the end is one day
                        // before the first of the month after, so the last day of that month.
                        startDateTime = startDateTime?.withDayOfMonth(1)
                        startDateTime = startDateTime?.minusMonths(50000 - position)
                        endDateTime = startDateTime?.plusMonths(1)?.minusDays(1)
                        binding.tvTimeLabel.text =
                            formatDate(startDateTime!!, context, TimePeriod.Month)
                    }
                    TimePeriod.Year -> {
                        // Start is 1 January of the offset year; the end is 1 January of the next
                        // year.
                        startDateTime = startDateTime?.withDayOfMonth(1)
                        startDateTime = startDateTime?.withMonthOfYear(1)
                        startDateTime = startDateTime?.minusYears(50000 - position)
                        endDateTime = startDateTime?.plusYears(1)
                        binding.tvTimeLabel.text =
                            formatDate(startDateTime!!, context, TimePeriod.Year)
                    }
                    TimePeriod.AllDates -> {
                        // Position is ignored: the range runs from 1 January two years back for
                        // three years, so it ends on 1 January of next year.
                        startDateTime = startDateTime?.withDayOfMonth(1)
                        startDateTime = startDateTime?.withMonthOfYear(1)
                        startDateTime = startDateTime?.minusYears(2)
                        endDateTime = startDateTime?.plusYears(3)
                        binding.tvTimeLabel.text = "ALL DATES"
                    }
                    else -> {
                        // When the adapter has no period or another value, it is forced to Week,
                        // with Monday as the start and an end seven days later.
                        mPagerAdapter?.timePeriod = TimePeriod.Week
                        startDateTime = startDateTime?.withDayOfWeek(1)
                        startDateTime = startDateTime?.minusWeeks(50000 - position)
                        endDateTime = startDateTime?.plusWeeks(1)
                        binding.tvTimeLabel.text =
                            formatDate(
                                startDateTime!!,
                                context,
                                TimePeriod.Week
                            ) + " to " + formatDate(
                                endDateTime!!,
                                context,
                                TimePeriod.Week
                            )
                    }
                }
            }
        })

        // Jumping without animation to the centre page selects today's period and fires
        // onPageSelected, which sets the first label.
        viewPager.setCurrentItem(50000, false)

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // The ViewModel outlives the fragment, so the list is emptied here; the allEvents observer
        // skips empty lists, so a later fragment in the same activity does not start a sync from
        // the old list.
        viewModel.allEvents.value = emptyArray()
    }

    /**
     * Copies the event's date, project and description into a new time entry for the current local
     * account's employee.
     */
    private fun createTimeEntryFromEvent(event: EventModel) {
        val timeEntry = TimeEntryModel()
        val localAccount = LocalAccountAccessor(context).currentAccount

        timeEntry.employee_ID = localAccount?.empId
        timeEntry.date = event.eventDate
        timeEntry.project_ID = event.project_ID
        timeEntry.displayProject = event.displayProject
        timeEntry.description = event.description
        // The minutes between start and end are divided by 60.0, so a 90-minute event gives "1.5".
        timeEntry.actualHours =
            (Period(
                DateTime(event.startDateTime),
                DateTime(event.endDateTime),
                PeriodType.minutes()
            ).minutes / 60.0).toString()

        // The Event mode extra tells the edit screen that the entry was derived from a calendar
        // event.
        val easyTimeIntent = Intent(context, TimeEntryEditActivity::class.java)
            .putExtra("com.jalvovex.core.ui.key_model", timeEntry as Parcelable)
            .putExtra("mode", TimeEntryActivity.Mode.Event as Serializable)

        startActivity(easyTimeIntent)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Inflate the menu; this adds items to the action bar if it is present.
        inflater.inflate(R.menu.calendar_menu, menu)
        MenuCompat.setGroupDividerEnabled(menu, true)
        // The checked states come from NonPersistantPrefs, so the menu matches the filters stored
        // there.
        handleMenuItemSelection(menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // The reopen item from the shared menu resource is always hidden on this screen.
        menu.findItem(R.id.reopen).isVisible = false
        super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_item_google -> {
                // Flips the stored filter flag and the check mark together, then rebuilds the
                // pager so the new filter applies.
                item.isCheckable = true
                val shouldUseGoogleFilter = NonPersistantPrefs.getShouldUseGoogleFilter(requireContext())
                if (shouldUseGoogleFilter) {
                    NonPersistantPrefs.setShouldUseGoogleFilter(false, requireContext())
                    item.setChecked(false)
                } else {
                    NonPersistantPrefs.setShouldUseGoogleFilter(true, requireContext())
                    item.setChecked(true)
                }
                // The pager is rebuilt from the saved period and then reset to page 50000, which
                // is today's period.
                applyCalender(showWeekends, showSubmitStatus)
                return true
            }
            R.id.menu_item_outlook -> {
                item.isCheckable = true
                val shouldUseOutlookFilter = NonPersistantPrefs.getShouldUseOutlookFilter(requireContext())
                if (shouldUseOutlookFilter) {
                    NonPersistantPrefs.setShouldUseOutlookFilter(false, requireContext())
                    item.setChecked(false)
                } else {
                    NonPersistantPrefs.setShouldUseOutlookFilter(true, requireContext())
                    item.setChecked(true)
                }
                applyCalender(showWeekends, showSubmitStatus)
                return true
            }
            R.id.menu_item_calendar_list_period -> {
                // Opens the single-choice period picker; the choice is applied straight away.
                showPeriodDialog()
                return true
            }
            else -> return false
        }
    }

    private fun handleMenuItemSelection(menu: Menu?) { // Google
        // Marks each source filter item checkable and sets its checked state from the stored flag;
        // a missing item is skipped.
        val googelMenuItem = menu?.findItem(R.id.menu_item_google)
        googelMenuItem?.isCheckable = true
        val googelItem = menu?.findItem(R.id.menu_item_google)
        googelItem?.let {
            val shouldUseGoogleFilter = NonPersistantPrefs.getShouldUseGoogleFilter(requireContext())
            googelItem.isChecked = shouldUseGoogleFilter
        }

        // Outlook
        val outlookMenuItem = menu?.findItem(R.id.menu_item_outlook)
        outlookMenuItem?.isCheckable = true
        val outLookItem = menu?.findItem(R.id.menu_item_outlook)
        outLookItem?.let {
            val shouldUseOutlookFilter = NonPersistantPrefs.getShouldUseOutlookFilter(requireContext())
            outLookItem.isChecked = shouldUseOutlookFilter
        }
    }

    @Suppress("UNUSED")
    private fun showDateDialog() {
        val c: Calendar = Calendar.getInstance()
        val mYear: Int = c.get(Calendar.YEAR)
        val mMonth: Int = c.get(Calendar.MONTH)
        val mDay: Int = c.get(Calendar.DAY_OF_MONTH)
        val datePickerDialog =
            DatePickerDialog(requireActivity(), Utils.applyDateStyle(requireContext()), myDateListener, mYear, mMonth, mDay)
        datePickerDialog.show()
    }

    /**
     * The dialog's preselected row is the adapter's current period code, so mPagerAdapter and its
     * timePeriod must be set before this runs.
     */
    fun showPeriodDialog() {
        // setup the alert builder

        val alertDialog = MaterialAlertDialogBuilder(requireActivity())
        alertDialog
            .setTitle(R.string.chose_period)
            .setIcon(R.drawable.ic_tune_black_24dp)
            .setSingleChoiceItems(
                R.array.array_periods, mPagerAdapter?.timePeriod!!.code
            ) { dialog, item ->
                SharedPrefs.setEventsSelectedPeriod(TimePeriod.fromCode(item), requireContext())
                // Saves the chosen period, replaces the adapter with one for the new period and
                // resets to page 50000, so the view starts at today's period.
                mPagerAdapter = EventsPagerAdapter(
                    TimePeriod.fromCode(item),
                    requireContext(),
                    this@EventsContainerFragment,
                    lifecycle,
                    childFragmentManager,
                    showWeekends,
                    binding.viewPagerTimeEntryLists,
                    showSubmitStatus
                )
                dialog.dismiss()
                binding.viewPagerTimeEntryLists.adapter = mPagerAdapter
                binding.viewPagerTimeEntryLists.currentItem = 50000
            }
        alertDialog.show()
    }

    private fun initDateListener() {
        // Keeps the current time of day on the picked date, so the whole-period count between it
        // and the period start truncates toward zero.
        myDateListener = DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
            val dateTime = DateTime().withYear(year).withMonthOfYear(monthOfYear + 1)
                .withDayOfMonth(dayOfMonth)
            val startOfDay = DateTime().withTimeAtStartOfDay()
            when (mPagerAdapter?.timePeriod) {
                TimePeriod.Day -> {
                    // Picking yesterday gives daysBetween = 0, since less than a full day has
                    // passed; the start is not before the pick, so the index is lowered to 49999.
                    // Picking today lands on 50000.
                    var indexToGo = Days.daysBetween(startOfDay, dateTime).days + 50000
                    if (!startOfDay.isBefore(dateTime)) {
                        indexToGo -= 1
                    }
                    binding.viewPagerTimeEntryLists.currentItem = indexToGo
                }
                TimePeriod.Week -> {
                    // Counts from Monday of the current week; this can differ from the week start
                    // that onPageSelected uses.
                    val startOfWeek = startOfDay.withDayOfWeek(1)
                    var indexToGo = Weeks.weeksBetween(startOfWeek, dateTime).weeks + 50000
                    if (!startOfWeek.isBefore(dateTime)) {
                        indexToGo -= 1
                    }
                    binding.viewPagerTimeEntryLists.currentItem = indexToGo
                }
                TimePeriod.Month -> {
                    val startOfMonth = startOfDay.withDayOfMonth(1)
                    // For example, the 10th of last month lies less than a month before the 1st,
                    // so the count is 0 and the decrement gives 49999.
                    var indexToGo = Months.monthsBetween(startOfMonth, dateTime).months + 50000
                    if (!startOfMonth.isBefore(dateTime)) {
                        indexToGo -= 1
                    }
                    binding.viewPagerTimeEntryLists.currentItem = indexToGo
                }
                TimePeriod.Year -> {
                    val startOfYear = startOfDay.withDayOfMonth(1).withMonthOfYear(1)
                    var indexToGo = Years.yearsBetween(startOfYear, dateTime).years + 50000
                    if (!startOfYear.isBefore(dateTime)) {
                        indexToGo -= 1
                    }
                    binding.viewPagerTimeEntryLists.currentItem = indexToGo
                }
                else -> {
                }
            }
        }
    }

    /**
     * Drops the old adapter, builds a new one with the saved period and the given flags, and
     * resets to page 50000.
     */
    private fun applyCalender(show_weekends: Boolean, must_submit_date: Boolean) {
        mPagerAdapter = null
        val timePeriod = SharedPrefs.getEventsSelectedPeriod(requireContext())
        mPagerAdapter = EventsPagerAdapter(
            timePeriod,
            requireContext(),
            this@EventsContainerFragment,
            lifecycle,
            childFragmentManager,
            show_weekends,
            binding.viewPagerTimeEntryLists,
            must_submit_date
        )
        binding.viewPagerTimeEntryLists.adapter = mPagerAdapter
        binding.viewPagerTimeEntryLists.currentItem = 50000
    }
}

/**
 * Requested together; the result handler needs both to be granted before it syncs.
 */
var permissionMap =
    arrayOf(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)

/**
 * Used both as the unique periodic work name and as the request's tag.
 */
val CALENDAR_SYNC_TAG_CORE_Z = "CalendarSyncTagCoreZ-"

/**
 * Reaches the private RecyclerView inside ViewPager2 by reflection and multiplies its touch slop
 * by six. getDeclaredField throws NoSuchFieldException if either private field name is absent.
 */
fun ViewPager2.reduceDragSensitivity() {
    val recyclerViewField = ViewPager2::class.java.getDeclaredField("mRecyclerView")
    recyclerViewField.isAccessible = true
    val recyclerView = recyclerViewField.get(this) as RecyclerView

    val touchSlopField = RecyclerView::class.java.getDeclaredField("mTouchSlop")
    touchSlopField.isAccessible = true
    // The current slop is read from the RecyclerView instance before it is scaled.
    val touchSlop = touchSlopField.get(recyclerView) as Int
    // A larger touch slop makes the pager less eager to start a swipe
    touchSlopField.set(recyclerView, touchSlop * 6)
}
