/*
 * Shows a paged list of calendar events for a start and end date, and lets each row be opened for
 * editing, turned into a prefilled time entry, or deleted. newInstance stores the dates in the
 * arguments, onCreate reads them and obtains an EventsViewModel, and onViewCreated hides unused
 * parts of the shared list layout, builds the paging adapter and wires the refresh, empty-state
 * and result observers. Row actions arrive through onListItemClickedListenerItem as a numeric
 * string code. A delete shows a blocking progress dialog that only the finish or exception
 * observer dismisses, and passes any calendar id recorded in the mapper prefs to
 * CalendarSyncUtils.deleteEvent.
 */
package com.jalvovex.core.ui.timeexpense.timeentry.calendar.eventlist

import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.view.ActionMode
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.jalvovex.core.R
import com.jalvovex.core.crm.ui.ListItemClickHandlerItem
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.LocalAccountAccessor
import com.jalvovex.core.global.NonPersistantPrefs
import com.jalvovex.core.global.Utils
import com.jalvovex.core.model.TimeEntryModel
import com.jalvovex.core.ui.timeexpense.timeentry.TimeEntryActivity
import com.jalvovex.core.ui.timeexpense.timeentry.edit.TimeEntryEditActivity
import com.jalvovex.core.ui.timeexpense.timeentry.timecard.TimeCardViewModelFactory
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton

import java.util.UUID

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter

import org.joda.time.DateTime
import org.joda.time.Period
import org.joda.time.PeriodType

/**
 * Implements ListItemClickHandlerItem so the adapter, built with this as its handler, can report
 * row actions back here.
 */
class EventListFragment : Fragment(), ListItemClickHandlerItem {
    //region Lateinit objects

    lateinit var adapterScheduled: ScheduledEventsAdapter
    lateinit var mDeleteMode: ActionMode.Callback
    lateinit var viewModel: EventsViewModel

    //endregion

    private lateinit var startDate: String
    /**
     * Both dates are assigned only when arguments exist, so the fragment must be created through
     * newInstance or given arguments some other way; otherwise the getItems call in initAdapter
     * reads an uninitialized lateinit and throws.
     */
    private lateinit var endDate: String
    private var myLoadingDialog: ProgressDialog? = null
    /**
     * Holds the data collection so that a later initAdapter call cancels the earlier one before
     * starting a new one.
     */
    private var itemsJob: Job? = null

    //region Fragment lifecycle callbacks

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            // A missing key yields an empty string rather than null.
            startDate = it.getString("com.jalvovex.core.ui.KEY_STARTDATE") ?: ""
            endDate = it.getString("com.jalvovex.core.ui.KEY_ENDDATE") ?: ""
        }
        // The random key gives each onCreate its own EventsViewModel stored in the activity's
        // store, so this fragment never shares a view model instance with other fragments of the
        // activity.
        viewModel = ViewModelProvider(
            requireActivity(),
            TimeCardViewModelFactory(requireContext())
        )[UUID.randomUUID().toString(), EventsViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout is shared with other lists, which is why onViewCreated hides the parts this
        // screen does not use.
        return inflater.inflate(R.layout.fragment_leads_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //Hide FAB, Opportunity Info bar, AppBarLayout
        this
            .view
            ?.findViewById<View>(R.id.opportunityInfoBar)!!
            .visibility = View.GONE
        // Each lookup ends in !!, so the inflated layout must contain all three ids, or this
        // throws NullPointerException.
        this
            .view
            ?.findViewById<FloatingActionButton>(R.id.fab)!!
            .visibility = View.GONE
        this
            .view
            ?.findViewById<AppBarLayout>(R.id.appBarLayout3)!!
            .visibility = View.GONE

        //Init RecyclerView with LoadStateAdapter(s)
        initAdapter()

        //Pull to refresh init
        initSwipeToRefresh()

        //Toggle empty layout visibility if no elements in list
        adapterScheduled.addLoadStateListener { loadState ->
            if (loadState.source.refresh is LoadState.NotLoading
                && loadState.append.endOfPaginationReached
                && adapterScheduled.itemCount < 1
            ) {
                // For a range with no events, the refresh finishes as NotLoading with the end
                // reached and 0 items, so the empty view replaces the list; during the first load
                // refresh is Loading and this branch is skipped.
                this.view
                    ?.findViewById<RecyclerView?>(R.id.listRV)
                    ?.visibility = View.GONE
                this.view
                    ?.findViewById<View?>(R.id.hrSalaryEmptyInclude)
                    ?.visibility = View.VISIBLE
                this.view
                    ?.findViewById<TextView?>(R.id.textViewEmptyDashboardWidget)
                    ?.text = "No events found."
                this.view
                    ?.findViewById<ImageView?>(R.id.imageViewEmptyDashboardWidget)
                    ?.setImageDrawable(
                        requireContext().resources.getDrawable(R.drawable.ic_time)
                    )
            } else {
                // Any other state, whether loading, error or with items, shows the list again.
                this.view
                    ?.findViewById<RecyclerView?>(R.id.listRV)
                    ?.visibility = View.VISIBLE
                this.view
                    ?.findViewById<View?>(R.id.hrSalaryEmptyInclude)
                    ?.visibility = View.GONE

            }
        }

        //Finish observer
        viewModel.finish.value = null
        // The reset to null just before observing means a view recreated for the same fragment
        // does not replay an earlier delete result; null values are skipped by the let.
        viewModel.finish.observe(viewLifecycleOwner) {
            it?.let {
                // Only true triggers the refresh and toast; false is ignored.
                if (it) {
                    myLoadingDialog?.let {
                        if (it.isShowing) it.dismiss()
                    }
                    // Reload the list from the current startDate/endDate range once the delete has finished.
                    adapterScheduled.refresh()
                    Toast
                        .makeText(
                            context,
                            "Event deleted successfully.",
                            Toast.LENGTH_SHORT
                        )
                        .show()
                }
            }
        }

        //Exception observer
        viewModel.exception.value = null
        // Any non-null value closes the dialog and is shown as the toast text, so a failed delete
        // does not leave the non-cancelable dialog on screen.
        viewModel.exception.observe(viewLifecycleOwner) {
            it?.let {
                myLoadingDialog?.let {
                    if (it.isShowing) it.dismiss()
                }
                Toast.makeText(context, it, Toast.LENGTH_SHORT).show()
            }
        }
    }

    //endregion


    //region Adapter init

    private fun initAdapter() {
        // Must run after the view exists, because the adapter is attached through
        // view?.findViewById; called earlier, it would never reach the RecyclerView.
        adapterScheduled = ScheduledEventsAdapter(this)

        //Pagination
        view
            ?.findViewById<RecyclerView>(R.id.listRV)
            ?.adapter = adapterScheduled.withLoadStateHeaderAndFooter(
            header = com.jalvovex.core.crm.adapters.LoadStateAdapter(
                adapterScheduled,
                Enums.ModuleNames.CalendarEvents,
                true
            ),
            footer = com.jalvovex.core.crm.adapters.LoadStateAdapter(
                adapterScheduled,
                Enums.ModuleNames.CalendarEvents,
                false
            )
        )

        //Show refresh indicator while loading
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            // The spinner follows only the refresh state, so it shows for pull-to-refresh,
            // adapter.refresh() after a delete and the first load alike.
            adapterScheduled
                .loadStateFlow
                .collectLatest { loadStates ->
                    view
                        ?.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)
                        ?.isRefreshing = loadStates.refresh is LoadState.Loading
                }
        }

        //Load data
        itemsJob?.cancel()
        // getItems is called once with the fixed range; collectLatest drops the submission of an
        // older PagingData as soon as a newer one arrives.
        itemsJob = viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModel.getItems(startDate, endDate).collectLatest {
                adapterScheduled.submitData(it)
            }
        }

        //Scroll top
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            // distinctUntilChangedBy lets through only changes of the refresh state, so loading
            // further pages, which leaves refresh unchanged, does not jump back to the top; only a
            // refresh that has finished scrolls.
            adapterScheduled
                .loadStateFlow
                .distinctUntilChangedBy {
                    it.refresh
                }
                .filter {
                    it.refresh is LoadState.NotLoading
                }
                .collect {
                    view
                        ?.findViewById<RecyclerView>(R.id.listRV)
                        ?.scrollToPosition(0)
                }
        }
    }

    //endregion


    //region Triggers
    private fun initSwipeToRefresh() {
        view
            ?.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)?.setOnRefreshListener {
                // Reloads from the paging source with the same start and end dates.
                adapterScheduled.refresh()
            }
    }

    /**
     * value -1 = Open event for editing
     * value 0 = Create time entry from event
     * value 1 = Delete event
     */
    override fun onListItemClickedListenerItem(value: String, model: Any) {
        // The model must be a UiModel.EventItem, or the cast throws ClassCastException.
        val eventModel = (model as UiModel.EventItem).eventModel
        // The value must parse as an integer; codes other than -1, 0 and 1 do nothing.
        when (value.toInt()) {
            -1 -> eventModel.let {
                if (!it.event_ID.equals("00000000-0000-0000-0000-000000000000")) {
                    startActivity(
                        Intent(context, CreateEventActivity::class.java)
                            .putExtra("com.jalvovex.core.ui.KEY_VALUE", it.event_ID)
                            .putExtra("com.jalvovex.core.ui.KEY_MODE", Enums.EditMode.Edit)
                            .putExtra("com.jalvovex.core.ui.key_model", it)
                    )
                }
            }
            0 -> eventModel.let { createTimeEntryFromEvent(it) }
            1 -> eventModel.let {
                // The dialog cannot be cancelled and is closed only by the finish or exception
                // observer in onViewCreated.
                showProgressDialog("Deleting...")
                // event_ID must not be null here.
                viewModel.delete(it.event_ID!!)

                //delete event from calendar if it has been added before
                var eventID: Long = 0
                var containsID = false

                // Each mapper entry is read as "eventId|calendarId"; for an entry "abc|42"
                // matching event "abc", eventID becomes 42. Each entry must contain a "|", and its
                // second part must parse as a Long. When several entries match, the last one read
                // wins.
                NonPersistantPrefs.getCalendarEventMapper(context)?.let { set ->
                    for (calendarEventMapper in set) {
                        val currentID = calendarEventMapper.split("|")[0]
                        val currentEventID = calendarEventMapper.split("|")[1]

                        if (currentID == it.event_ID) {
                            eventID = currentEventID.toLong()
                            containsID = true
                        }
                    }
                }

                // The calendar entry is removed right away, without waiting for the delete result
                // from the view model.
                if (containsID)
                    CalendarSyncUtils.deleteEvent(eventID, context)
            }
        }
    }

    /**
     * Builds an unsaved TimeEntryModel from the event and opens the editor in Event mode, where
     * the user completes and saves it.
     */
    private fun createTimeEntryFromEvent(eventModel: EventModel) {
        val timeEntryModel = TimeEntryModel()

        // Without a current account the employee id stays null.
        timeEntryModel.employee_ID = LocalAccountAccessor(context).currentAccount?.empId
        timeEntryModel.date = eventModel.eventDate
        timeEntryModel.project_ID = eventModel.project_ID
        timeEntryModel.displayProject = eventModel.displayProject
        timeEntryModel.memo = eventModel.description

        // allDayEvent must not be null. An all-day event becomes a fixed 12 hours, from minute 0
        // to minute 720, which is 12:00 AM to 12:00 PM.
        if (eventModel.allDayEvent!!) {
            timeEntryModel.actualHours = "12.0"
            timeEntryModel.billableHours = "12.0"
            timeEntryModel.startTime = 0
            timeEntryModel.startedTime = "12:00 AM"
            timeEntryModel.stopTime = 720
            timeEntryModel.stoppedTime = "12:00 PM"
        } else {

            // Both ends are rounded to 15 minutes by Utils before the hours are worked out, so the
            // stored times and the hours agree.
            val startTime = DateTime(
                Utils.getTimeRoundedToGivenMinutes(
                    eventModel.startDateTime!!,
                    15
                )
            )


            val endTime = DateTime(
                Utils.getTimeRoundedToGivenMinutes(
                    eventModel.endDateTime!!,
                    15
                )
            )

            // For example, 9:00 to 10:45 is 105 minutes, and 105 / 60.0 gives "1.75", which is
            // stored as both the actual and the billable hours.
            val hours =
                (Period(startTime, endTime, PeriodType.minutes()).minutes / 60.0).toString()
            timeEntryModel.actualHours = hours
            timeEntryModel.billableHours = hours

            // minuteOfDay counts from midnight, so 9:00 gives 540 and 10:45 gives 645; "hh:mm a"
            // formats them as "09:00 AM" and "10:45 AM".
            timeEntryModel.startTime = startTime.minuteOfDay
            timeEntryModel.startedTime = startTime.toString("hh:mm a")
            timeEntryModel.stopTime = endTime.minuteOfDay
            timeEntryModel.stoppedTime = endTime.toString("hh:mm a")
        }

        startActivity(
            Intent(context, TimeEntryEditActivity::class.java)
                .putExtra("com.jalvovex.core.ui.key_model", timeEntryModel)
                .putExtra(
                    "mode",
                    TimeEntryActivity.Mode.Event
                )
        )
    }


    //endregion

    //region Loading Dialog

    private fun showProgressDialog(title: String) {
        // A new dialog is made on each call, and the field keeps only the latest one for the
        // observers to dismiss.
        myLoadingDialog = ProgressDialog(context)
        myLoadingDialog?.isIndeterminate = true
        myLoadingDialog?.setCancelable(false)
        myLoadingDialog?.setMessage(title)
        myLoadingDialog?.show()
    }

    //endregion


    companion object {
        @JvmStatic
        fun newInstance(startDate: String, endDate: String) =
            EventListFragment().apply {
                // These keys must match the ones read in onCreate.
                arguments = Bundle().apply {
                    putString("com.jalvovex.core.ui.KEY_STARTDATE", startDate)
                    putString("com.jalvovex.core.ui.KEY_ENDDATE", endDate)
                }
            }
    }
}
