/*
 * Holds the visit list state for a screen. It opens the Room database through CoreRoomDatabase,
 * builds a VisitRepository on its visit DAO and exposes visits as LiveData whose source switches
 * on locationType: 4 selects the archived list and any other value the regular list. Saves,
 * updates and single or bulk deletes are launched in viewModelScope and run on the IO dispatcher,
 * and nothing is returned to the caller. setFilteredDataForVisits reads the chosen visit type and
 * date period from SharedPrefs, turns the period into a start and end in epoch milliseconds, sets
 * headerText and copies into filteredVisits the visits that fall inside that window. Filtering
 * reads the current value of visits, which a switchMap result only holds once something observes
 * it.
 */
package com.jalvovex.core.ui.movement.visits

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.jalvovex.core.global.DateUtils
import com.jalvovex.core.global.Enums.NetworkRequestState
import com.jalvovex.core.global.Enums.TripDates
import com.jalvovex.core.global.Enums.TripTypes
import com.jalvovex.core.global.SharedPrefs
import com.jalvovex.core.ui.timeexpense.timer.smart_timers.CoreRoomDatabase
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.joda.time.DateTime
import org.joda.time.DateTimeConstants
import org.joda.time.LocalDate

class VisitViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Assigned in init from a switchMap over locationType; getArchivedVisits can later point it
     * straight at the archived source instead.
     */
    var visits: LiveData<List<VisitModel>>
    /**
     * Starts as an empty list and is only rewritten by setFilteredDataForVisits; it becomes null
     * if visits holds no value when filtering runs.
     */
    var filteredVisits = MutableLiveData<List<VisitModel>>()
    var exception = MutableLiveData<String>()
    /**
     * Starts as "All visits" and is rewritten with a period label each time a known period is
     * filtered.
     */
    var headerText = MutableLiveData<String>()
    var networkState = MutableLiveData<NetworkRequestState>()
    var serverError = MutableLiveData<String>()

    var errorResponseModel = HashMap<String, String>()
    var locationType = MutableLiveData<Int>()//4 selects archived visits
    var userSelectedTimers = MutableLiveData<List<VisitModel>>()
    var userHasUpdatedSelfCreatedTimer: Boolean = false
    /**
     * Built in init on the DAO below; every read and write in this class goes through it.
     */
    var repository: VisitRepository
    private var tripDao: VisitDao

    init {
        val visitRoomDatabase = CoreRoomDatabase.getDatabase(application)
        tripDao = visitRoomDatabase.visitDao()
        // Defaults are set before anything observes, so the first observer of each field gets a
        // non-null value.
        filteredVisits.value = ArrayList()
        exception.value = ""
        headerText.value = "All visits"
        networkState.value = NetworkRequestState.None
        serverError.value = ""
        locationType.value = 0
        userSelectedTimers.value = emptyList()
        errorResponseModel = HashMap<String, String>()
        repository = VisitRepository(tripDao)
        // switchMap reruns the lambda on every locationType change and repoints visits to the
        // returned source; for example, setting 4 shows archived visits, while 0, 1 or null show
        // the regular list.
        visits = locationType.switchMap {
            if (it == null || it != 4) {
                repository.getVisits() //live data
            } else {
                repository.getArchivedVisits() //live data
            }
        }
    }

    /**
     * After this call visits refers to the archived source directly, so later locationType changes
     * no longer affect this field, and observers of the earlier object keep watching that object.
     */
    fun getArchivedVisits() {
        visits = repository.getArchivedVisits()
    }

    /**
     * Delete a visit from local database
     * @param vm
     */
    fun deleteVisit(vm: VisitModel?) {
        // The coroutine is tied to viewModelScope, so pending work is cancelled when the ViewModel
        // is cleared, and the database call runs off the main thread.
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                repository.deleteVisit(vm)
            }
        }
    }

    /**
     * Bulk Delete visits from local database
     * @param ids
     */
    fun bulkDeleteVisits(ids: Array<String>) {
        // Same pattern as deleteVisit: one IO call per invocation, with no result or error passed
        // back.
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                repository.bulkDeleteVisits(ids)
            }
        }
    }

    /**
     * Save a visit into local database
     * @param vm
     */
    fun saveVisit(vm: VisitModel) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // Fire-and-forget like the other writes; the caller cannot tell when the insert
                // has finished.
                repository.insert(vm)
            }
        }
    }

    /**
     * Update a visit in local database
     * @param vm
     */
    fun updateVisit(vm: VisitModel?) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // Runs on IO like the other writes; vm is passed on unchanged, even when it is
                // null.
                repository.updateVisit(vm)
            }
        }
    }

    /**
     * Filter data for visits
     * @param context
     */
    fun setFilteredDataForVisits(context: Context) {
        // Both bounds stay null only on the else path, which returns before filtering; every
        // handled period sets both.
        var millisStart: Long? = null
        var millisEnd: Long? = null
        var visitType: String

        // The label depends only on whether the stored visit type code equals the archived type's
        // code.
        visitType =
            if (SharedPrefs.getVisitType(context).code == TripTypes._archived.code)
                "Archived visits"
            else
                "All visits"
        // Each branch sets the window and header text for one TripDates period; both bounds are
        // treated as inclusive in the filter below.
        when (SharedPrefs.getVisitDateSelectedPeriod(context)) {
            TripDates.AllDates -> {
                // The window runs from ten years before to ten years after today's midnight, so
                // only visits outside that twenty-year span are dropped.
                val visitsStart = DateTime().withTimeAtStartOfDay().minusYears(10)
                val visitsEnd = DateTime().withTimeAtStartOfDay().plusYears(10)
                millisStart = visitsStart.millis
                millisEnd = visitsEnd.millis
                headerText.value = visitType
            }
            TripDates.ThisWeek -> {
                // withDayOfWeek stays inside the current Monday-to-Sunday week, so it can land
                // after today, and the branches step back a week in that case. For example, with a
                // Saturday start (6) on a Tuesday (2), it gives the coming Saturday, and the third
                // branch moves that to the previous Saturday. With a Monday start on a Wednesday,
                // no branch matches and this week's Monday is kept.
                val globalDayWeek = DateUtils.getWeekDayFromGlobalSettings(context)
                val today = LocalDate().dayOfWeek
                var weekStartDate = LocalDate().withDayOfWeek(globalDayWeek)
                if (globalDayWeek in DateTimeConstants.FRIDAY..DateTimeConstants.SUNDAY && globalDayWeek == today) {
                    weekStartDate = LocalDate().withDayOfWeek(globalDayWeek)
                } else if (today in DateTimeConstants.FRIDAY..DateTimeConstants.SUNDAY && globalDayWeek > today) {
                    weekStartDate = weekStartDate.minusWeeks(1)
                } else if (today in DateTimeConstants.MONDAY..DateTimeConstants.THURSDAY && globalDayWeek > today) {
                    weekStartDate = weekStartDate.minusWeeks(1)
                } else if (today in DateTimeConstants.MONDAY..DateTimeConstants.THURSDAY && globalDayWeek > today) {
                    weekStartDate = LocalDate().withDayOfWeek(globalDayWeek)
                }
                // A LocalDate prints as yyyy-MM-dd, so parsing gives midnight at the start of that
                // day in the default zone. The end is the last millisecond before midnight at the
                // start of the seventh day after the start.
                millisStart = DateTime.parse(weekStartDate.toString()).millis
                millisEnd = DateTime.parse(weekStartDate.plusDays(7).toString()).millis - 1
                headerText.value = "$visitType in this week"
            }

            TripDates.LastWeek -> {
                val globalDayWeek = DateUtils.getWeekDayFromGlobalSettings(context)
                val today = LocalDate().dayOfWeek
                var weekStartDate = LocalDate().withDayOfWeek(globalDayWeek)
                if (globalDayWeek in DateTimeConstants.FRIDAY..DateTimeConstants.SUNDAY && globalDayWeek == today) {
                    weekStartDate = LocalDate().withDayOfWeek(globalDayWeek)
                } else if (today in DateTimeConstants.FRIDAY..DateTimeConstants.SUNDAY && globalDayWeek > today) {
                    weekStartDate = weekStartDate.minusWeeks(1)
                } else if (today in DateTimeConstants.MONDAY..DateTimeConstants.THURSDAY && globalDayWeek > today) {
                    weekStartDate = weekStartDate.minusWeeks(1)
                } else if (today in DateTimeConstants.MONDAY..DateTimeConstants.THURSDAY && globalDayWeek > today) {
                    weekStartDate = LocalDate().withDayOfWeek(globalDayWeek)
                }
                // The start is found exactly as for ThisWeek and then moved back seven days, so
                // the window is the seven days that end just before this week's start.
                weekStartDate = weekStartDate.minusWeeks(1)
                millisStart = DateTime.parse(weekStartDate.toString()).millis
                millisEnd = DateTime.parse(weekStartDate.plusDays(7).toString()).millis - 1
                headerText.value = "$visitType in last week"
            }

            TripDates.ThisMonth -> //This month
            {
                // Adding zero months leaves the date as it is, so the start is the first of the
                // current month at 00:00:00.
                val month = Calendar.getInstance()
                month.add(Calendar.MONTH, 0)
                month[Calendar.DAY_OF_MONTH] = 1
                month[Calendar.HOUR_OF_DAY] = 0
                month[Calendar.MINUTE] = 0
                month[Calendar.SECOND] = 0

                //time in milliseconds
                millisStart = month.timeInMillis
                // getActualMaximum gives this month's real length, for example 30 for April or 28
                // or 29 for February, so the end falls on the last day.
                month[Calendar.DAY_OF_MONTH] = month.getActualMaximum(Calendar.DAY_OF_MONTH)
                month[Calendar.HOUR_OF_DAY] = 23
                month[Calendar.MINUTE] = 59
                month[Calendar.SECOND] = 59
                month[Calendar.MILLISECOND] = 999
                millisEnd = month.timeInMillis
                // The header joins the label, the month name from pattern MMMM in the default
                // locale, and the four-digit year.
                headerText.value =
                    visitType + " in " + SimpleDateFormat("MMMM").format(
                        DateTime(
                            millisStart
                        ).toDate()
                    ) + "  " + SimpleDateFormat("yyyy").format(DateTime(millisStart).toDate())
            }

            TripDates.LastMonth -> //Last month
            {
                val prevMonth = Calendar.getInstance()
                // The month is stepped back first. Calendar.add clamps the day when the earlier
                // month is shorter, and the day is then set to 1 anyway.
                prevMonth.add(Calendar.MONTH, -1)
                prevMonth[Calendar.DAY_OF_MONTH] = 1
                prevMonth[Calendar.HOUR_OF_DAY] = 0
                prevMonth[Calendar.MINUTE] = 0
                prevMonth[Calendar.SECOND] = 0
                prevMonth[Calendar.MILLISECOND] = 0
                millisStart = prevMonth.timeInMillis
                prevMonth[Calendar.DAY_OF_MONTH] =
                    prevMonth.getActualMaximum(Calendar.DAY_OF_MONTH)
                prevMonth[Calendar.HOUR_OF_DAY] = 23
                prevMonth[Calendar.MINUTE] = 59
                prevMonth[Calendar.SECOND] = 59
                prevMonth[Calendar.MILLISECOND] = 999
                millisEnd = prevMonth.timeInMillis
                // prevMonth now sits on the last day of the same month, so the month name and year
                // match the window.
                headerText.value =
                    visitType + " in " + SimpleDateFormat("MMMM").format(
                        DateTime(
                            prevMonth.timeInMillis
                        ).toDate()
                    ).toString() + " " + SimpleDateFormat("yyyy").format(DateTime(prevMonth.timeInMillis).toDate())
            }

            TripDates.LastThreeMonths -> //last three months
            {
                val threeMonth = Calendar.getInstance()
                // The start is the first of the month three months back, and the end is the last
                // millisecond of last month, so the current month is left out. For example, any
                // day in month M gives months M-3 to M-1.
                threeMonth.add(Calendar.MONTH, -3)
                threeMonth[Calendar.DAY_OF_MONTH] = 1
                threeMonth[Calendar.HOUR_OF_DAY] = 0
                threeMonth[Calendar.MINUTE] = 0
                threeMonth[Calendar.SECOND] = 0
                threeMonth[Calendar.MILLISECOND] = 0
                millisStart = threeMonth.timeInMillis
                val lastMonth = Calendar.getInstance()
                lastMonth.add(Calendar.MONTH, -1)
                lastMonth[Calendar.DAY_OF_MONTH] =
                    lastMonth.getActualMaximum(Calendar.DAY_OF_MONTH)
                lastMonth[Calendar.HOUR_OF_DAY] = 23
                lastMonth[Calendar.MINUTE] = 59
                lastMonth[Calendar.SECOND] = 59
                lastMonth[Calendar.MILLISECOND] = 999
                millisEnd = lastMonth.timeInMillis
                headerText.value = "$visitType in last three months"
            }

            TripDates.YearToDate -> //year to date
            {
                val yearStartDate = Calendar.getInstance()
                // The start is midnight of 1 January, and the range runs up to now.
                yearStartDate[Calendar.DAY_OF_YEAR] = 1
                yearStartDate[Calendar.HOUR_OF_DAY] = 0
                yearStartDate[Calendar.MINUTE] = 0
                yearStartDate[Calendar.SECOND] = 0
                yearStartDate[Calendar.MILLISECOND] = 0
                millisStart = yearStartDate.timeInMillis
                millisEnd = DateTime().millis
                headerText.value = "$visitType in this year"
            }

            TripDates.LastYear -> //Last Year
            {
                val prevYear = Calendar.getInstance()
                prevYear.add(Calendar.YEAR, -1)
                // The year is read back by formatting the shifted calendar with pattern yyyy and
                // parsing it, which gives the year before the current one.
                val year = SimpleDateFormat("yyyy").format(DateTime(prevYear.timeInMillis).toDate()).toInt()
                // DateTime built from fields uses the default time zone, like the Calendar values
                // in the other branches.
                val firstDay = DateTime(year, 1, 1, 0, 0, 0, 0)
                firstDay.withWeekyear(firstDay.year).withWeekOfWeekyear(1).withDayOfWeek(1)
                val lastDay = DateTime(year, 12, 31, 23, 59, 59, 999)
                lastDay.withWeekyear(lastDay.year).withDayOfMonth(1)
                // The range runs from 1 January 00:00 to the end of 31 December of that year.
                millisStart = firstDay.millis
                millisEnd = lastDay.millis
                headerText.value = "$visitType in last year"
            }

            else -> return
        }
        // A visit is kept only when it lies wholly inside the window: it must arrive at or after
        // the start and leave at or before the end. For example, under ThisWeek a visit that
        // arrived the evening before the week start and left during the week is dropped.
        filteredVisits.value =
            visits.value?.filter {
                // The arrival timestamp is force-unwrapped, so a visit with a null arrival throws
                // here; a visit still in progress counts as departing now.
                it.arrivalDatetime!!.toLong() >= DateTime(millisStart ?: 0).millis && (it.departureDatetime?.toLong() ?: DateTime().millis) <= DateTime(
                    millisEnd ?: 0
                ).millis
            }
    }
}
