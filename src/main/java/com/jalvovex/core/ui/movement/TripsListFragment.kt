/*
 * Shows the stored trips for one trip type and one date period, both read from SharedPrefs. The
 * list is grouped by day, with a header entry before each day's trips, and an info bar shows
 * totals for trips, distance and value. onResume and the return from the filter screen both call
 * setRecyclerViewData, which has setFilterForTrips fill allTrips and the info bar from TripCRUD
 * and then builds the grouped list and a new adapter. The action-mode callback mDeleteMode is
 * handed to each adapter and acts on the checked rows of its mObjects, writing through TripCRUD.
 * All views are looked up in onCreateView, so every later method depends on it having run first.
 */
package com.jalvovex.core.ui.movement

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ActionMode
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalvovex.core.R
import com.jalvovex.core.global.CurrencyUtils
import com.jalvovex.core.global.DateUtils
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.Enums.TripDates.*
import com.jalvovex.core.global.Enums.TripTypes.*
import com.jalvovex.core.global.NonPersistantPrefs
import com.jalvovex.core.global.SharedPrefs
import com.jalvovex.core.poseidon.storage.crud.TripCRUD
import com.jalvovex.core.ui.custom.CheatSheet
import com.jalvovex.core.ui.dashboard.DashBoard
import com.jalvovex.core.ui.movement.adapters.TripListRecyclerViewAdapter
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.joda.time.DateTime
import org.joda.time.LocalDate

/**
 * Must be hosted by a DashBoard activity: onCreateView casts the activity to DashBoard and
 * dereferences it with !!, so any other host throws there.
 */
class TripsListFragment : Fragment() {
    private lateinit var tVDriveEventDate: TextView
    private lateinit var textViewTripsValue: TextView
    private lateinit var textViewTotalMiles: TextView
    private lateinit var textViewTotalTrips: TextView
    private lateinit var infobarDescription2: TextView
    /**
     * A new adapter replaces this one on each setRecyclerViewData call that finds trips. When a
     * later load finds none, the previous adapter object is kept and only the RecyclerView is
     * hidden. The action-mode callbacks dereference it with !!, so they assume a list has already
     * been loaded.
     */
    var adapter: TripListRecyclerViewAdapter? = null
    /**
     * Root view inflated in onCreateView; setRecyclerViewData reads it again later to find the
     * empty-list frame.
     */
    var vieww: View? = null
    private lateinit var showFilter: ImageView
    /**
     * Request code passed to startActivityForResult. onActivityResult does not check it and
     * reloads whatever code comes back.
     */
    private val REQUEST_ONFILTER_SAVED = 121
    /**
     * Holds the flat result of the latest TripCRUD.getTripsForFilter call. setFilterForTrips
     * assigns it and setRecyclerViewData reads it straight after, so the two calls must stay in
     * that order.
     */
    private lateinit var allTrips: List<TripModel>
    private var recyclerViewDrives: RecyclerView? = null

    /**
     * A single builder serves both the delete and the merge dialogs. Each use sets the title,
     * message and both buttons again before show().
     */
    private var confirmationDialogBuilder: MaterialAlertDialogBuilder? = null

    /**
     * Handles the delete, merge, make-business and make-personal items of the trip_options menu
     * for the rows checked in the adapter.
     */
    lateinit var mDeleteMode: ActionMode.Callback

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        vieww =  inflater.inflate(R.layout.fragment_trips_list, container, false)
        confirmationDialogBuilder = MaterialAlertDialogBuilder(requireContext())
        // Without this call the fragment's onCreateOptionsMenu, onPrepareOptionsMenu and
        // onOptionsItemSelected are not invoked.
        setHasOptionsMenu(true)
        (activity as DashBoard?)!!.supportActionBar?.title = "Trips"
        recyclerViewDrives = vieww!!.findViewById(R.id.rv_drives)
        showFilter = vieww!!.findViewById(R.id.imageViewShowFilter)
        tVDriveEventDate = vieww!!.findViewById(R.id.textViewDriveEventDate)
        // The three info-bar values and the distance unit label use ids from com.bqecore.R, so
        // fragment_trips_list must include that info-bar layout.
        textViewTotalTrips = vieww!!.findViewById(com.bqecore.R.id.textViewInfobar1)
        textViewTotalMiles = vieww!!.findViewById(com.bqecore.R.id.textViewInfobar2)
        textViewTripsValue = vieww!!.findViewById(com.bqecore.R.id.textViewInfobar3)
        infobarDescription2 = vieww!!.findViewById(com.bqecore.R.id.infobarDescription2)

        mDeleteMode = object : ActionMode.Callback {
            override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
                // Archived trips can only be deleted, so the retype and merge items are hidden for
                // that trip type.
                if (SharedPrefs.getTripType(context) == Enums.TripTypes._archived) {
                    menu.findItem(R.id.trips_make_business).isVisible = false
                    menu.findItem(R.id.trips_make_personal).isVisible = false
                    menu.findItem(R.id.merge).isVisible = false
                }

                // Puts the adapter into selectable mode whenever the action menu is prepared.
                adapter!!.setSelectable(true)
                return false
            }

            // Runs after each action calls mode.finish(). It clears the checks and leaves
            // selectable mode, so the next action mode starts with nothing checked.
            override fun onDestroyActionMode(mode: ActionMode) {
                adapter!!.clearSelection()
                adapter!!.setSelectable(false)
            }

            override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
                mode.menuInflater.inflate(R.menu.trip_options, menu)
                return true
            }

            // Every branch finds the checked rows by index over adapter.mObjects and casts each
            // one to TripModel.
            override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
                when (item.itemId) {
                    R.id.trips_delete -> {
                        // The IDs are collected before the dialog opens because show() does not
                        // wait for an answer. The selection is cleared and the mode finished right
                        // after it, before the user taps Yes.
                        val selected_ID_list = ArrayList<String>()
                        val selected_val_list: MutableList<Any?> = ArrayList()
                        for (i in 0 until adapter!!.mObjects.size) {
                            if (adapter!!.isItemChecked(i)) {
                                selected_val_list.add(adapter!!.mObjects[i])
                                val trip: TripModel = adapter!!.mObjects[i] as TripModel
                                // A checked trip with a null trip_ID throws here.
                                selected_ID_list.add(trip.trip_ID!!)
                            }
                        }

                        // The message fills the dialog_msg_delete string with "selected" and "
                        // item(s)".
                        confirmationDialogBuilder!!.setTitle(R.string.delete_confirmation)
                            .setMessage(String.format(getString(R.string.dialog_msg_delete), "selected", " item(s)"))
                            .setPositiveButton(R.string.yes) { dialog: DialogInterface?, which: Int ->
                                if (selected_ID_list.size > 0)
                                {
                                    // For each ID the trip is read back through TripCRUD.get
                                    // before TripCRUD.remove deletes it. The object handed to
                                    // adapter.remove therefore comes from storage, not from the
                                    // adapter's own list.
                                    for (i in selected_ID_list.indices) {
                                        if (adapter != null) {
                                            adapter!!.remove(TripCRUD.get(requireContext(), selected_ID_list[i]))
                                        }
                                        TripCRUD.remove(requireContext(), selected_ID_list[i])
                                        // Runs once per deleted ID. It refreshes allTrips and the
                                        // info-bar totals for the current filter but does not
                                        // rebuild the adapter.
                                        setFilterForTrips(SharedPrefs.getTripType(context), "", SharedPrefs.getTripDateSelectedPeriod(
                                            context
                                        )
                                        )
                                    }
                                }
                                // Runs even when nothing was checked, and only after the user
                                // confirms.
                                adapter!!.notifyDataSetChanged()
                            }
                            .setNegativeButton(R.string.cancel) { dialog: DialogInterface, which: Int -> dialog.dismiss() }
                            .show()

                        // Executes as soon as the dialog is shown, not after the user answers it.
                        adapter!!.clearSelection()
                        mode.finish()
                        return true
                    }
                    R.id.merge -> {

                        val selected_ID_list = ArrayList<String>()
                        val selected_val_list: MutableList<Any?> = ArrayList()
                        for (i in 0 until adapter!!.mObjects.size) {
                            if (adapter!!.isItemChecked(i)) {
                                selected_val_list.add(adapter!!.mObjects[i])
                                val trip: TripModel = adapter!!.mObjects[i] as TripModel
                                selected_ID_list.add(trip.trip_ID!!)
                            }
                        }

                        // Trips are merged only when they fall on the same day as the newest
                        // selected trip; the others are left untouched, as the snackbar below
                        // reports.
                        confirmationDialogBuilder!!.setTitle("Confirm Merge")
                            .setMessage("Are you sure to merge these records? All your records will be merged into the most recent record on your selection list")
                            .setPositiveButton(R.string.yes) { dialog, which ->
                                CoroutineScope(Dispatchers.IO).launch(CoroutineExceptionHandler { _, _ -> }) {
                                    // Shared with the async block; read again once it has completed
                                    var leastTripFromSelectedMergingItems: TripModel? = null
                                    var _selectedItemsForMerging: List<TripModel>? = ArrayList()
                                    var tripsForOneMerge: List<TripModel>? = ArrayList()
                                    // The async block is awaited immediately, so its steps run in
                                    // sequence. It yields true only if every step before its last
                                    // line completed.
                                    val success = async {
                                        _selectedItemsForMerging = TripCRUD.getSelectedItems(requireContext(), selected_ID_list.toTypedArray())!!
                                        // Sorts the selected trips by startTime, newest first,
                                        // and keeps the first, so the most recent trip wins.
                                        // get(0) throws if none of the selected IDs were found.
                                        leastTripFromSelectedMergingItems = _selectedItemsForMerging?.sortedByDescending { it.startTime!!.toLong() }?.get(0)

                                        // Keeps only trips whose start day, formatted as
                                        // MM/dd/yyyy, matches the newest trip's day. The newest
                                        // trip itself always matches. Example: two trips on one
                                        // day at 10:00 and 08:00 plus one on the previous day
                                        // leave the two same-day trips here, and the newest is the
                                        // 10:00 one.
                                        tripsForOneMerge = _selectedItemsForMerging?.filter { DateUtils.getDate(DateTime(leastTripFromSelectedMergingItems?.startTime!!.toLong()).millis.toString(), "MM/dd/yyyy") == DateUtils.getDate(DateTime(it.startTime!!.toLong()).millis.toString(), "MM/dd/yyyy") }

                                        // Sums the distances as doubles. Example: 12.5 and 7.5
                                        // give 20.0, which is later stored as "20.0". A null
                                        // distance throws.
                                        var totalDistance = 0.0
                                        tripsForOneMerge?.forEach {
                                            totalDistance += it.distance!!.toDouble()
                                        }

                                        // Adapter changes are switched to the Main dispatcher
                                        // because the adapter backs a visible RecyclerView.
                                        tripsForOneMerge!!.forEach {
                                            withContext(Dispatchers.Main) {
                                                adapter?.remove(it)
                                            }
                                        }

                                        // Deletes every same-day trip from storage, including the
                                        // newest one, which is written back below.
                                        tripsForOneMerge!!.forEach {
                                            TripCRUD.remove(requireContext(), it.trip_ID)
                                        }

                                        // Only the distance of the newest trip changes. Its
                                        // trip_ID and other fields stay as they were read.
                                        leastTripFromSelectedMergingItems?.distance = totalDistance.toString()
                                        true
                                    }.await()
                                    if (success)
                                    {
                                        // Writes the newest trip back under its original trip_ID,
                                        // now carrying the summed distance.
                                        leastTripFromSelectedMergingItems?.let {
                                            TripCRUD.remove(requireContext(), it.trip_ID)
                                            TripCRUD.insert(requireContext(), it)
                                        }
                                        // Reloads the list from storage so it shows the merged
                                        // result.
                                        withContext(Dispatchers.Main) {
                                            setRecyclerViewData()
                                        }

                                        // True when some selected trips were on other days.
                                        // Example: three selected, two on the newest day gives 3 >
                                        // 2, so the snackbar is shown.
                                        if (_selectedItemsForMerging!!.size > tripsForOneMerge!!.size)
                                        {
                                            withContext(Dispatchers.Main) {
                                                // The fragment's view may already be gone by the
                                                // time the coroutine reaches this point; the
                                                // snackbar is then skipped.
                                                view?.let {
                                                    Snackbar.make(
                                                        it,
                                                        "Records not in the latest date have not been merged.",
                                                        Snackbar.LENGTH_LONG
                                                    ).show()
                                                }
                                            }
                                        }
                                    }
                                }
                                // Runs as soon as Yes is tapped, before the coroutine finishes.
                                // The up-to-date list comes from setRecyclerViewData inside the
                                // coroutine.
                                adapter?.notifyDataSetChanged()
                            }
                            .setNegativeButton(R.string.cancel) { dialog: DialogInterface, which: Int -> dialog.dismiss() }
                            .show()

                        // Executes when the dialog is shown, before the user answers it.
                        adapter!!.clearSelection()
                        mode.finish()
                        return true
                    }
                    // Stores the code of _business, as a string, in tripType for each checked row
                    // and saves it.
                    R.id.trips_make_business -> {
                        for (i in 0 until adapter!!.mObjects.size) {
                            if (adapter!!.isItemChecked(i)) {
                                val trip = adapter!!.mObjects[i] as TripModel
                                trip.tripType = Enums.TripTypes._business.code.toString()
                                TripCRUD.update(requireContext(), trip)
                            }
                        }

                        adapter!!.clearSelection()
                        // Rebuilding applies the current type filter again, so retyped trips that
                        // no longer match the filter drop out of the list.
                        setRecyclerViewData()
                        mode.finish()
                        return true
                    }
                    // Same as the business branch but stores the _personal code.
                    R.id.trips_make_personal -> {
                        for (i in 0 until adapter!!.mObjects.size) {
                            if (adapter!!.isItemChecked(i)) {
                                val trip = adapter!!.mObjects[i] as TripModel
                                trip.tripType = Enums.TripTypes._personal.code.toString()
                                TripCRUD.update(requireContext(), trip)
                            }
                        }

                        adapter!!.clearSelection()
                        setRecyclerViewData()
                        mode.finish()
                        return true
                    }
                    else -> return true
                }
            }
        }


        return vieww
    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The filter icon and the date label both open the same filter screen.
        recyclerViewDrives!!.setLayoutManager(LinearLayoutManager(context))
        showFilter.setOnClickListener {
            openTripFilterActivity()
        }
        tVDriveEventDate.setOnClickListener {
            openTripFilterActivity()
        }
        // Must run before the first info-bar fill so that a unit system is already set.
        unitSystemSetUp()
    }

    /**
     * Reloads on every resume so that changes made on other screens show up.
     */
    override fun onResume() {
        super.onResume()
        setRecyclerViewData()
    }

    /**
     * Replaces an unset unit system (-1) with IMPERIAL's ordinal and saves it. A null settings
     * object or any other value is left alone. bindValuesToInfobar compares against these
     * ordinals, so with -1 neither unit label would be set.
     */
    private fun unitSystemSetUp(){
        val tripSettings = NonPersistantPrefs.getTripSettings(context)
        if (tripSettings != null && tripSettings.getUnitSystem() == -1) {
            tripSettings.setUnitSystem(TransitionEnums.UnitSystem.IMPERIAL.ordinal)
            NonPersistantPrefs.setTripSettings(tripSettings, context)
        }
    }


    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.trips_option_menu, menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // The reopen item in trips_option_menu is always hidden on this screen.
        menu.findItem(R.id.reopen).isVisible = false
        super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Checks every non-null row whose viewType equals TEXT_VIEW's ordinal, then calls
            // markAll on the adapter. Nothing happens before the first list load, because the
            // adapter is still null.
            R.id.trips_mark_all -> {
                if (adapter != null) {
                        var i = 0
                        // size holds the last index and the loop includes it. An empty list gives
                        // -1, so the loop body never runs.
                        val size = adapter!!.mObjects.size - 1
                        while (i <= size) {
                            if (adapter!!.mObjects[i] != null && adapter!!.mObjects[i]!!.viewType == TripEntryViewType.TEXT_VIEW.ordinal) {
                                adapter?.setItemChecked(i, true)
                            }
                            i++
                        }
                        adapter?.markAll()

                }
                return true
            }
            // Consumes the item and opens the trip options screen.
            R.id.menu_item_trip_options -> {
                startActivity(Intent(activity, LocationOptionsActivity::class.java))
                return true
            }
            else -> return false
        }
    }

    private fun openTripFilterActivity() {
        startActivityForResult(
            Intent(
                activity,
                TripFilterActivity::class.java
            ), REQUEST_ONFILTER_SAVED
        )
    }

    /**
     * Reloads for every result, including a cancelled filter screen, because the filter choices
     * are read from SharedPrefs rather than from data.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        setRecyclerViewData()
    }

    private fun setRecyclerViewData() {
        val selectedCurrentPeriodForList = SharedPrefs.getTripDateSelectedPeriod(context)
        val selectedTripTypeForList = SharedPrefs.getTripType(context)
        // Resetting allTrips first means a period that setFilterForTrips does not handle yields an
        // empty list, not the previous results.
        allTrips = ArrayList()
        setFilterForTrips(selectedTripTypeForList,"", selectedCurrentPeriodForList)
        val arrayTrips: MutableList<TripModel> = ArrayList()
        // One header entry per day, followed by that day's trips
        allTrips.distinctBy {
            // distinctBy keeps the first trip of each dd/MM/yyyy day, in the order TripCRUD
            // returned them.
            DateUtils.getDate(it.startTime, "dd/MM/yyyy")
        }.forEach {outerItem->
            val tempTrip1 = outerItem.copy()
            tempTrip1.viewType = 0
            arrayTrips.add(tempTrip1)
            allTrips.forEach { innerItem ->
                if (DateUtils.getDate(outerItem.startTime,"dd/MM/yyyy") == DateUtils.getDate(innerItem.startTime,"dd/MM/yyyy")) {
                    // Rows are copies, so changes made through adapter rows do not alter the
                    // objects in allTrips.
                    arrayTrips.add(innerItem.copy())
                }
            }
        }
        // No trips for the filter shows the shared empty-list frame in place of the RecyclerView.
        if (arrayTrips.isEmpty()) {
        val emptyLayoutTrips = vieww?.findViewById<FrameLayout>(com.bqecore.R.id.emptyLayoutGeneralList)
            emptyLayoutTrips?.visibility = View.VISIBLE
        recyclerViewDrives?.visibility = View.GONE
        } else {
        val emptyLayoutTrips = vieww?.findViewById<FrameLayout>(com.bqecore.R.id.emptyLayoutGeneralList)
            emptyLayoutTrips?.visibility = View.GONE
            recyclerViewDrives?.visibility = View.VISIBLE
            // Requests geocoding by coordinates and trip_ID for any row whose short start or stop
            // address is empty or contains "Unknown". Header copies are included in this loop. If
            // an address is null, it neither equals "" nor, once + "" turns it into "null",
            // contains "Unknown", so no request is sent for it.
            for (trip in arrayTrips) {
                if (trip.shortStartAddress.equals("", true) || (trip.shortStartAddress + "").contains("Unknown")) {
                    GeoCoderIntentService.fetchReadableAddress(requireContext(), trip.startLat, trip.startLon, trip.trip_ID, TransitionEnums.TripAddress.TRIP_START_ADDRESS)
                }
                if (trip.shortStopAddress.equals("", true) || (trip.shortStopAddress + "").contains("Unknown")) {
                    GeoCoderIntentService.fetchReadableAddress(requireContext(), trip.stopLat, trip.stopLon, trip.trip_ID, TransitionEnums.TripAddress.TRIP_STOP_ADDRESS)
                }
            }
            // A fresh adapter on each load receives the grouped rows, the action-mode callback and
            // the activity.
            adapter = TripListRecyclerViewAdapter(
                requireActivity(),
                arrayTrips,
                mDeleteMode,
                activity as AppCompatActivity
            )
            recyclerViewDrives!!.setAdapter(adapter)
        }
    }


    /**
     * Turns the trip type into a label, works out a start and stop time in milliseconds for the
     * chosen period, loads the trips into allTrips, sets the period label and fills the info bar
     * over the same bounds. A null or unhandled period changes nothing.
     */
    private fun setFilterForTrips(
        selectedTripTypeStr: Enums.TripTypes,
        selectedTripClassification: String,
        selectedTripDateRange: Enums.TripDates?
    ) {
        // The four known types overwrite the passed classification; any other type keeps it. All
        // callers here pass "".
        var selectedTripClassificationStr = selectedTripClassification
        when (selectedTripTypeStr) {
            _all -> selectedTripClassificationStr = "All Trips"
            _personal -> selectedTripClassificationStr = "Personal Trips"
            _business -> selectedTripClassificationStr = "Business Trips"
            _archived -> selectedTripClassificationStr = "Archived Trips"
            else -> {}
        }
        when (selectedTripDateRange) {
            ThisWeek -> {
                // Joda numbers the days 1 (Monday) to 7 (Sunday), and withDayOfWeek moves within
                // the current Monday-based week. Taken together, the branches step the start back
                // one week whenever the configured day comes later in that week than today.
                // Example: on a Wednesday (3) with a Saturday (6) start, the start becomes last
                // Saturday. On a Sunday (7) with a Saturday start, it stays at yesterday.
                val weekDayFromGlobalSettings =
                    DateUtils.getWeekDayFromGlobalSettings(
                        context
                    )
                val currentDisplayDay: Int = LocalDate().getDayOfWeek()
                var requiredStartDate = LocalDate()
                    .withDayOfWeek(weekDayFromGlobalSettings)
                if (weekDayFromGlobalSettings in 5..7 && weekDayFromGlobalSettings == currentDisplayDay) {
                    requiredStartDate = LocalDate()
                        .withDayOfWeek(weekDayFromGlobalSettings)
                } else if (currentDisplayDay in 5..7 && weekDayFromGlobalSettings > currentDisplayDay) {
                    requiredStartDate = requiredStartDate.minusWeeks(1)
                } else if (currentDisplayDay in 1..4 && weekDayFromGlobalSettings > currentDisplayDay) {
                    requiredStartDate = requiredStartDate.minusWeeks(1)
                } else if (currentDisplayDay in 1..4 && weekDayFromGlobalSettings > currentDisplayDay) {
                    requiredStartDate = LocalDate().withDayOfWeek(weekDayFromGlobalSettings)
                }
                // Both bounds are parsed from a date only. The stop is one millisecond before the
                // seventh day after the start, so the whole sixth day is included.
                val startDate = DateTime.parse(requiredStartDate.toString()).millis
                val stopDate =
                    DateTime.parse(requiredStartDate.plusDays(7).toString()).millis - 1
                // Bounds are passed to TripCRUD as millisecond strings together with the trip
                // type.
                allTrips = TripCRUD.getTripsForFilter(
                    requireContext(),
                    startDate.toString(),
                    stopDate.toString(),
                    selectedTripTypeStr
                )
                tVDriveEventDate.text =
                    "$selectedTripClassificationStr in this week"
                bindValuesToInfobar(
                    DateTime(startDate),
                    DateTime(stopDate),
                    selectedTripTypeStr
                )
            }
            // Works out the same week start as ThisWeek and then steps back one more week.
            LastWeek -> {
                val weekDayFromGlobalSettingsForLastWeek =
                    DateUtils.getWeekDayFromGlobalSettings(
                        context
                    )
                val currentDisplayDayForLastWeek: Int = LocalDate().getDayOfWeek()
                var requiredStartDateForLastWeek = LocalDate()
                    .withDayOfWeek(weekDayFromGlobalSettingsForLastWeek)
                if (weekDayFromGlobalSettingsForLastWeek in 5..7
                    && weekDayFromGlobalSettingsForLastWeek == currentDisplayDayForLastWeek
                ) {
                    requiredStartDateForLastWeek = LocalDate()
                        .withDayOfWeek(weekDayFromGlobalSettingsForLastWeek)
                } else if (currentDisplayDayForLastWeek in 5..7
                    && weekDayFromGlobalSettingsForLastWeek > currentDisplayDayForLastWeek
                ) {
                    requiredStartDateForLastWeek = requiredStartDateForLastWeek.minusWeeks(1)
                } else if (currentDisplayDayForLastWeek in 1..4
                    && weekDayFromGlobalSettingsForLastWeek > currentDisplayDayForLastWeek
                ) {
                    requiredStartDateForLastWeek = requiredStartDateForLastWeek.minusWeeks(1)
                } else if (currentDisplayDayForLastWeek in 1..4
                    && weekDayFromGlobalSettingsForLastWeek > currentDisplayDayForLastWeek
                ) {
                    requiredStartDateForLastWeek =
                        LocalDate().withDayOfWeek(weekDayFromGlobalSettingsForLastWeek)
                }
                // Example: on a Wednesday with a Monday start, this week starts two days ago, so
                // last week runs from nine days ago to the end of three days ago.
                requiredStartDateForLastWeek = requiredStartDateForLastWeek.minusWeeks(1)
                val startDateForLastWeek = DateTime.parse(requiredStartDateForLastWeek.toString()).millis
                val stopDateForLastWeek =
                    DateTime.parse(requiredStartDateForLastWeek.plusDays(7).toString()).millis - 1
                allTrips = TripCRUD.getTripsForFilter(
                    requireContext(),
                    startDateForLastWeek.toString(),
                    stopDateForLastWeek.toString(),
                    selectedTripTypeStr
                )
                tVDriveEventDate.text =
                    "$selectedTripClassificationStr in last week"
                bindValuesToInfobar(
                    DateTime(startDateForLastWeek),
                    DateTime(stopDateForLastWeek),
                    selectedTripTypeStr
                )
            }
            // Start is 00:00:00 on the first of the current month. End is 23:59:59.999 on the
            // month's last day, found with getActualMaximum, so it is 28, 29, 30 or 31 as needed.
            ThisMonth -> {
                val calendar = Calendar.getInstance()
                calendar.add(Calendar.MONTH, 0)
                calendar[Calendar.DAY_OF_MONTH] = 1
                calendar[Calendar.HOUR_OF_DAY] = 0
                calendar[Calendar.MINUTE] = 0
                calendar[Calendar.SECOND] = 0
                val thisMonthBeginDate = calendar.timeInMillis
                calendar.set(
                    Calendar.DAY_OF_MONTH,
                    calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
                )
                calendar[Calendar.HOUR_OF_DAY] = 23
                calendar[Calendar.MINUTE] = 59
                calendar[Calendar.SECOND] = 59
                calendar[Calendar.MILLISECOND] = 999
                val thisMonthEndDate = calendar.timeInMillis
                allTrips = TripCRUD.getTripsForFilter(
                    requireContext(),
                    thisMonthBeginDate.toString(),
                    thisMonthEndDate.toString(),
                    selectedTripTypeStr
                )
                bindValuesToInfobar(
                    DateTime(thisMonthBeginDate),
                    DateTime(thisMonthEndDate),
                    selectedTripTypeStr
                )
                // Label reads the type, then "in", then the full month name and four-digit year,
                // formatted in the default locale.
                tVDriveEventDate.text =
                    selectedTripClassificationStr + " in " + SimpleDateFormat("MMMM").format(
                        DateTime(thisMonthBeginDate).toDate()
                    ) + "  " + SimpleDateFormat("yyyy").format(
                        DateTime(
                            thisMonthBeginDate
                        ).toDate()
                    )
            }
            LastMonth -> {
                val calendar = Calendar.getInstance()
                // The month is stepped back before the day is set to 1, so a current day of 31
                // cannot spill into a wrong month.
                calendar.add(Calendar.MONTH, -1)
                calendar[Calendar.DAY_OF_MONTH] = 1
                calendar[Calendar.HOUR_OF_DAY] = 0
                calendar[Calendar.MINUTE] = 0
                calendar[Calendar.SECOND] = 0
                calendar[Calendar.MILLISECOND] = 0
                val fromBeginDate = calendar.timeInMillis
                calendar.set(
                    Calendar.DAY_OF_MONTH,
                    calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
                )
                calendar[Calendar.HOUR_OF_DAY] = 23
                calendar[Calendar.MINUTE] = 59
                calendar[Calendar.SECOND] = 59
                calendar[Calendar.MILLISECOND] = 999
                val fromEndDate = calendar.timeInMillis
                allTrips = TripCRUD.getTripsForFilter(
                    requireContext(),
                    fromBeginDate.toString(),
                    fromEndDate.toString(),
                    selectedTripTypeStr
                )
                bindValuesToInfobar(
                    DateTime(fromBeginDate),
                    DateTime(fromEndDate),
                    selectedTripTypeStr
                )
                // calendar now holds the last moment of the previous month, so the label names
                // that month and its year.
                tVDriveEventDate.text =
                    selectedTripClassificationStr + " in " + SimpleDateFormat("MMMM").format(
                        DateTime(calendar.timeInMillis).toDate()
                    ) + " " + SimpleDateFormat("yyyy").format(DateTime(calendar.timeInMillis).toDate())
            }
            // Runs from the first day of the month three months back to the end of last month,
            // leaving out the current month. Example: in the sixth month of a year it covers
            // months three to five.
            LastThreeMonths -> {
                var calendar = Calendar.getInstance()
                calendar.add(Calendar.MONTH, -3)
                calendar[Calendar.DAY_OF_MONTH] = 1
                calendar[Calendar.HOUR_OF_DAY] = 0
                calendar[Calendar.MINUTE] = 0
                calendar[Calendar.SECOND] = 0
                calendar[Calendar.MILLISECOND] = 0
                val fromDate = calendar.timeInMillis
                // A fresh Calendar is needed because the first one was moved back three months.
                calendar = Calendar.getInstance()
                calendar.add(Calendar.MONTH, -1)
                calendar.set(
                    Calendar.DAY_OF_MONTH,
                    calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
                )
                calendar[Calendar.HOUR_OF_DAY] = 23
                calendar[Calendar.MINUTE] = 59
                calendar[Calendar.SECOND] = 59
                calendar[Calendar.MILLISECOND] = 999
                val toDate = calendar.timeInMillis
                allTrips = TripCRUD.getTripsForFilter(
                    requireContext(),
                    fromDate.toString(),
                    toDate.toString(),
                    selectedTripTypeStr
                )
                bindValuesToInfobar(DateTime(fromDate), DateTime(toDate), selectedTripTypeStr)
                tVDriveEventDate.text = "$selectedTripClassificationStr in last three months"
            }
            YearToDate -> {
                val calendar = Calendar.getInstance()
                // The start is midnight of 1 January. The end is the present moment.
                calendar.set(Calendar.DAY_OF_YEAR, 1)
                calendar[Calendar.HOUR_OF_DAY] = 0
                calendar[Calendar.MINUTE] = 0
                calendar[Calendar.SECOND] = 0
                calendar[Calendar.MILLISECOND] = 0
                val yearToDate = calendar.timeInMillis
                // This same instant is used for the query and for the info-bar totals, so both
                // cover the same range.
                val yearToDateEnds = DateTime()
                allTrips = TripCRUD.getTripsForFilter(
                    requireContext(),
                    yearToDate.toString(),
                    yearToDateEnds.millis.toString(),
                    selectedTripTypeStr
                )
                bindValuesToInfobar(
                    DateTime(yearToDate),
                    yearToDateEnds,
                    selectedTripTypeStr
                )
                tVDriveEventDate.text = "$selectedTripClassificationStr in this year"
            }
            LastYear -> {
                val calendar = Calendar.getInstance()
                calendar.add(Calendar.YEAR, -1)
                // The year number is taken from a Calendar moved back one year and then used to
                // build the DateTime bounds below.
                val lastYear = SimpleDateFormat("yyyy").format(
                    DateTime(calendar.timeInMillis).toDate()
                ).toInt()
                val lastYearStartsObj = DateTime(lastYear, 1, 1, 0, 0, 0, 0)
                lastYearStartsObj.withWeekyear(lastYearStartsObj.year).withWeekOfWeekyear(1)
                    .withDayOfWeek(1)
                val lastYearEndsObj = DateTime(lastYear, 12, 31, 23, 59, 59, 999)
                lastYearEndsObj.withWeekyear(lastYearEndsObj.year).withDayOfMonth(1)
                // The range runs from 1 January 00:00 to the end of 31 December of the previous year.
                val lastYearStarts = lastYearStartsObj.millis
                val lastYearEnds = lastYearEndsObj.millis
                allTrips = TripCRUD.getTripsForFilter(
                    requireContext(),
                    lastYearStarts.toString(),
                    lastYearEnds.toString(),
                    selectedTripTypeStr
                )
                bindValuesToInfobar(
                    DateTime(lastYearStarts),
                    DateTime(lastYearEnds),
                    selectedTripTypeStr
                )
                tVDriveEventDate.text = "$selectedTripClassificationStr in last year"
            }
            // Covers ten years either side of today's midnight. The label shows only the trip
            // type.
            AllDates -> {
                val allDateBeginsObj = DateTime().withTimeAtStartOfDay().minusYears(10)
                val allDateEndsObj = DateTime().withTimeAtStartOfDay().plusYears(10)
                val allDateBegins: Long = allDateBeginsObj.millis
                val allDateEnds = allDateEndsObj.millis
                allTrips = TripCRUD.getTripsForFilter(
                    requireContext(),
                    allDateBegins.toString(),
                    allDateEnds.toString(),
                    selectedTripTypeStr
                )
                bindValuesToInfobar(
                    allDateBeginsObj,
                    allDateEndsObj,
                    selectedTripTypeStr
                )
                tVDriveEventDate.text = "$selectedTripClassificationStr"
            }
            else -> {}
        }
    }

    /**
     * Asks TripCRUD for the trip count, total distance and total value over the given bounds and
     * trip type. It converts the distance for the metric setting, shows shortened figures, and
     * keeps the full formatted figures in each view's contentDescription.
     */
    private fun bindValuesToInfobar(
        startDateTimestamp: DateTime,
        endDateTimestamp: DateTime,
        selectedPeriod: Enums.TripTypes
    ) {
        // TripCRUD receives the same millisecond bounds that the list query used.
        val aggregateSummary = TripCRUD.getTotalMilesTripsValue(requireContext(), startDateTimestamp.millis.toString(), endDateTimestamp.millis.toString(), true, selectedPeriod)
        val totalImperialTrips = aggregateSummary.totalTrips
        val totalImperialDistance = aggregateSummary.totalDistance
        val totalStandardValue = aggregateSummary.totalPotentialValue
        val unitSystem: Int? = NonPersistantPrefs.getTripSettings(context).unitSystem
        if (unitSystem == TransitionEnums.UnitSystem.METRIC.ordinal) {
            // Stored distances are in miles
            aggregateSummary.totalDistance = totalImperialDistance / 0.621371
            infobarDescription2.text = getString(R.string.kms_string)
        } else if (unitSystem == TransitionEnums.UnitSystem.IMPERIAL.ordinal) {
            // Any other unit value leaves the unit label as the layout set it, and the distance
            // unconverted.
            infobarDescription2.text = getString(R.string.miles_string)
        }
        val minifiedTrips: String
        val minifiedMiles: String
        val minifiedTotalTripsValue: String
        // Only the distance depends on the unit system. The trip count and the value are shown as
        // returned.
        minifiedTrips = totalImperialTrips.toString()
        minifiedMiles = aggregateSummary.totalDistance.toString()
        minifiedTotalTripsValue = totalStandardValue.toString()
        // The value is minified with the last argument true; the two counts use false.
        textViewTotalTrips.text = CurrencyUtils.minifyLargeNumbers(minifiedTrips, context, false)
        textViewTotalMiles.text = CurrencyUtils.minifyLargeNumbers(minifiedMiles, context, false)
        textViewTripsValue.text = CurrencyUtils.minifyLargeNumbers(minifiedTotalTripsValue, context, true)

        // The description holds the full formatted number while the text shows the shortened one.
        textViewTotalTrips.contentDescription = CurrencyUtils.formatCurrencyBasedOnLocale(totalImperialTrips.toString(), context, false, false, null, Enums.GlobalSettingDecimalPlaces.Amount, true)
        CheatSheet.setup(textViewTotalTrips)

        textViewTotalMiles.contentDescription = CurrencyUtils.formatCurrencyBasedOnLocale(aggregateSummary.totalDistance.toString(), context, false, false, null, Enums.GlobalSettingDecimalPlaces.Amount, true)
        CheatSheet.setup(textViewTotalMiles)

        textViewTripsValue.contentDescription = CurrencyUtils.formatCurrencyBasedOnLocale(totalStandardValue.toString(), context, false, false, null, Enums.GlobalSettingDecimalPlaces.Amount, true)
        CheatSheet.setup(textViewTripsValue)

    }


    /**
     * Treats the four listed country codes as non-metric and every other code, including an empty
     * country, as metric. As a member extension it can only be called inside this fragment.
     */
    fun Locale.isMetric(): Boolean {
            return when (country.uppercase()) {
                "US", "MM", "LR", "GB" -> false
                else -> true
            }
        }


    companion object {
        /**
         * Takes no arguments; the fragment reads its filter choices from SharedPrefs.
         */
        fun newInstance(): TripsListFragment {
            return TripsListFragment()
        }
    }


}
