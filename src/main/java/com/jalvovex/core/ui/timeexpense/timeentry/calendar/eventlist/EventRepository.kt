/*
 * Fetches calendar events, calendars and attendees from the server through CoreNetworkUtils, and
 * expands recurring events into dated copies for the period the user has selected. getEvents
 * gathers the optional Google and Outlook calendar IDs, fetches scheduled events with them, then
 * hands the array to getEventsPeriodically, which picks the daily, weekly, monthly or yearly
 * generator from a stored preference. Each generator turns a recurring event's rule into dates
 * through occurrencesFrom and getDateListFromString, keeps the dates inside the period, and stamps
 * each date onto a copy of the event. One-off events are kept through isInRange instead. postEvent
 * creates an event outright or, when editing, merges a fixed set of local fields into the server's
 * current copy before sending it back.
 */
package com.jalvovex.core.ui.timeexpense.timeentry.calendar.eventlist

import android.content.Context
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.LocalAccountAccessor
import com.jalvovex.core.global.NonPersistantPrefs
import com.jalvovex.core.global.SharedPrefs
import com.jalvovex.core.global.analytics.AnalyticUtils
import com.jalvovex.core.model.exceptions.IOGeneralException
import com.jalvovex.core.poseidon.http.CoreNetworkUtils
import com.jalvovex.core.poseidon.sync.CoreSyncFilterUtil
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.node.ObjectNode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.dmfs.rfc5545.recur.RecurrenceRule
import org.dmfs.rfc5545.recur.RecurrenceRuleIterator
import org.joda.time.DateTime

/**
 * Holds only the Context, which each call uses for the base URL, the preferences and the current
 * account. Each request builds a new CoreNetworkUtils, so no state is kept between calls.
 */
class EventRepository(val context: Context) {

    /**
     * Only page 0 makes a request, and any other page returns null, so a pager stops after one
     * page. The filter is built from the current account's empId, which is null when there is no
     * current account. A response that is not an Array<EventModel> also gives null.
     */
    fun getEventsForSync(pageNumber: Int, startDate: String, endDate: String): Array<EventModel>? {
        return if (pageNumber == 0) {
            CoreNetworkUtils().post(
                AuthenticationUtils.getCoreBaseUrl(context, false) + "/api/Event/Events/",
                context,
                CoreSyncFilterUtil.buildFilterForSyncEvents(LocalAccountAccessor(context).currentAccount?.empId),
                Array<EventModel>::class.java,
                "POST",
                false,
                false,
                null
            ) as? Array<EventModel>
        } else {
            null
        }
    }

    /**
     * Fetches one event with GET, appending eventId to the path as it stands. A response of
     * another type gives null.
     */
    fun getEvent(eventId: String): EventModel? {
        return CoreNetworkUtils().post(
            AuthenticationUtils.getCoreBaseUrl(context, false) + "/api/Event/GetEvent/" + eventId,
            context,
            null,
            EventModel::class.java,
            "GET",
            false,
            false,
            null
        ) as? EventModel
    }

    fun getEvents(pageNumber: Int, startDate: String, endDate: String): Array<EventModel>? {
        // Google calendar IDs go into userCalendars and Outlook ones into calendarIds, each only
        // when its non-persistent filter flag is on. Otherwise that list stays empty and is still
        // passed to the filter.
        val calendarIds = arrayListOf<String>()
        val userCalendars = arrayListOf<String>()
        if (NonPersistantPrefs.getShouldUseGoogleFilter(context)) {
            (CoreNetworkUtils().post(
                AuthenticationUtils.getCoreBaseUrl(context, false) + "/api//Google/GetUserCalendarList/",
                context,
                null,
                Array<CalendarOutlookGoogleIdModel>::class.java,
                "POST",
                false,
                false,
                null
            ) as? Array<CalendarOutlookGoogleIdModel>)?.forEach {
                // A calendar entry with a null ID throws here and aborts the whole fetch.
                userCalendars.add(it.ID!!)
            }
        }
        if (NonPersistantPrefs.getShouldUseOutlookFilter(context)) {
            (CoreNetworkUtils().post(
                AuthenticationUtils.getCoreBaseUrl(context, false) + "/api//Event/CalendarList/",
                context,
                null,
                Array<CalendarOutlookGoogleIdModel>::class.java,
                "POST",
                false,
                false,
                null
            ) as? Array<CalendarOutlookGoogleIdModel>)?.forEach {
                calendarIds.add(it.ID!!)
            }
        }
        // As in getEventsForSync, only page 0 reaches the server. The two -1 arguments are passed
        // to the filter builder as they stand.
        var events: Array<EventModel>? = if (pageNumber == 0) {
            CoreNetworkUtils().post(
                AuthenticationUtils.getCoreBaseUrl(context, false) + "/api/Event/ScheduledEvents/",
                context,
                CoreSyncFilterUtil.buildFilterForEvents(
                    -1,
                    -1,
                    LocalAccountAccessor(context).currentAccount?.empId,
                    startDate,
                    endDate,
                    calendarIds,
                    userCalendars
                ),
                Array<EventModel>::class.java,
                "POST",
                false,
                false,
                null
            ) as? Array<EventModel>
        } else {
            null
        }

        // Expansion runs before sorting, so copies of recurring events are ordered together with
        // one-off events. The sort compares startDateTime as text, which follows time order only
        // while every value has the same format. A null response stays null.
        events = events?.let { getEventsPeriodically(it, startDate, endDate) }?.sortedBy { it.startDateTime }?.toTypedArray()
        return events
    }

    fun getEventsPeriodically(events: Array<EventModel>, startDate: String, endDate: String): Array<EventModel> {
        var eventsTemp: Array<EventModel> = arrayOf()
        // A period other than Day, Week, Month or Year falls to the empty branch, so an empty
        // array is returned rather than the input events.
        when (SharedPrefs.getEventsSelectedPeriod(context)) {
            Enums.TimePeriod.Day ->
                eventsTemp = generateDailyEvents(events, startDate, endDate)
            Enums.TimePeriod.Week ->
                eventsTemp = generateWeeklyEvents(events, startDate, endDate)
            Enums.TimePeriod.Month ->
                eventsTemp = generateMonthlyEvents(events, startDate, endDate)
            Enums.TimePeriod.Year ->
                eventsTemp = generateYearly(events, startDate, endDate)
            else -> {}
        }
        return eventsTemp
    }

    /**
     * The rule's occurrences from the period start on. Those before it are skipped and not
     * counted, so an infinite rule is cut off after 100 occurrences from the period start. A
     * finite rule has no cap and runs until the iterator is exhausted.
     */
    private fun occurrencesFrom(rule: RecurrenceRule, iterator: RecurrenceRuleIterator, startDate: String): ArrayList<org.dmfs.rfc5545.DateTime> {
        var n = 100
        // The period start is reduced to yyyyMMdd so it can be compared as text with the first
        // eight characters of each occurrence. Fixed-width digits make text order match date
        // order: for a period starting 10 March 2024, "20240305" < "20240310", so a 5 March
        // occurrence is skipped.
        val periodStart = DateTime(startDate).toString("yyyyMMdd")
        val dateTimes: ArrayList<org.dmfs.rfc5545.DateTime> = arrayListOf()
        while (iterator.hasNext()) {
            val eventStartDate = iterator.nextDateTime()
            if ("$eventStartDate".substring(0, 8) < periodStart) {
                continue
            }
            // n-- tests the value and then decrements it. Starting at 100, the first 100 kept
            // occurrences pass, and the 101st sees 0 and ends the loop. The check comes after the
            // skip, so earlier occurrences never use up the count.
            if (rule.isInfinite && n-- <= 0) {
                break
            }
            dateTimes.add(eventStartDate)
        }
        return dateTimes
    }

    private fun generateDailyEvents(events: Array<EventModel>, startDate: String, endDate: String): Array<EventModel> {
        val eventsTemp: MutableList<EventModel> = mutableListOf()
        events.forEach { event ->
            if (event.eventRecurrencePattern != null && event.isRecurringEvent == true) {
                // Day-of-year numbers of the server's scheduled dates. A generated copy is kept
                // only if its day-of-year is in this list, so the server list decides which rule
                // dates appear. The year is not compared: 10 March 2024 (day 70) matches any date
                // whose day-of-year is 70. If scheduledEventDates is null, heights!! below throws
                // as soon as any date passes the filter.
                val heights = event.scheduledEventDates?.map { DateTime(it).dayOfYear }
                val recur = CalendarSyncUtils.mappingReccurenceFromCoreToRfc2445(event)
                val rfc2445Rule = RecurrenceRule(recur)
                // The iterator starts at the event's start date, with no time part. The rfc5545
                // DateTime takes a zero-based month, hence monthOfYear - 1, so March (3) is passed
                // as 2.
                val iterator = rfc2445Rule.iterator(
                        org.dmfs.rfc5545.DateTime(
                            DateTime(event.startDateTime).year,
                            DateTime(event.startDateTime).monthOfYear - 1,
                            DateTime(event.startDateTime).dayOfMonth
                        )
                    )
                val arrayList = getDateListFromString(occurrencesFrom(rfc2445Rule, iterator, startDate))
                // Only occurrences falling on startDate's local date are kept, and endDate plays
                // no part here.
                arrayList.filter {
                    it.toLocalDate() == DateTime(startDate).toLocalDate()
                }.forEach {
                    // copy() gives each occurrence its own object, so assigning its dates does not
                    // alter event. Each date keeps its own time after "T" and takes the
                    // occurrence's date before "T". For example, an occurrence printed as
                    // "2024-03-10T14:22:05.000+01:00" and a start of "2024-01-02T09:00:00" give
                    // "2024-03-10T09:00:00".
                    val clonedEvent = event.copy()
                    clonedEvent.startDateTime = ("$it".substringBefore("T") + "T${clonedEvent.startDateTime?.substringAfter("T")}")
                    clonedEvent.eventDate = ("$it".substringBefore("T") + "T${clonedEvent.eventDate?.substringAfter("T")}")
                    clonedEvent.endDateTime = ("$it".substringBefore("T") + "T${clonedEvent.endDateTime?.substringAfter("T")}")
                    if (clonedEvent.eventDate?.let { DateTime(clonedEvent.eventDate).dayOfYear in heights!! } == true)
                        eventsTemp.add(clonedEvent)
                }
            } else if (isInRange(startDate, endDate, event.eventDate!!))
                eventsTemp.add(event)
        }
        // Sorted by eventDate as text, so copies and one-off events interleave by date.
        return eventsTemp.sortedBy { it.eventDate }.toTypedArray()
    }

    /**
     * Same steps as generateDailyEvents, except that the kept window is the seven days from
     * startDate's date. A start of Wednesday 6 March keeps 6 through 12 March.
     */
    private fun generateWeeklyEvents(events: Array<EventModel>, startDate: String, endDate: String): Array<EventModel> {
        val eventsTemp: MutableList<EventModel> = mutableListOf()
        events.forEach { event ->
            if (event.eventRecurrencePattern != null && event.isRecurringEvent == true) {
                val heights = event.scheduledEventDates?.map { DateTime(it).dayOfYear }
                val recur = CalendarSyncUtils.mappingReccurenceFromCoreToRfc2445(event)
                val rfc2445Rule = RecurrenceRule(recur)
                val iterator = rfc2445Rule.iterator(
                    org.dmfs.rfc5545.DateTime(
                        DateTime(event.startDateTime).year,
                        DateTime(event.startDateTime).monthOfYear - 1,
                        DateTime(event.startDateTime).dayOfMonth
                    )
                )
                val arrayList = getDateListFromString(occurrencesFrom(rfc2445Rule, iterator, startDate))
                arrayList.filter {
                    // An occurrence is kept if its date lies in the seven days beginning on
                    // startDate's date, whatever weekday the week starts on.
                    !it.toLocalDate().isBefore(DateTime(startDate).toLocalDate()) &&
                        it.toLocalDate().isBefore(DateTime(startDate).plusWeeks(1).toLocalDate())
                }.forEach {
                    val clonedEvent = event.copy()
                    clonedEvent.startDateTime = ("$it".substringBefore("T") + "T${clonedEvent.startDateTime?.substringAfter("T")}")
                    clonedEvent.eventDate = ("$it".substringBefore("T") + "T${clonedEvent.eventDate?.substringAfter("T")}")
                    clonedEvent.endDateTime = ("$it".substringBefore("T") + "T${clonedEvent.endDateTime?.substringAfter("T")}")
                    if (clonedEvent.eventDate?.let { DateTime(clonedEvent.eventDate).dayOfYear in heights!! } == true)
                        eventsTemp.add(clonedEvent)
                }
            } else if (isInRange(startDate, endDate, event.eventDate!!))
                eventsTemp.add(event)
        }
        return eventsTemp.sortedBy { it.eventDate }.toTypedArray()
    }

    /**
     * Same steps as generateDailyEvents, keeping occurrences whose month and year both match
     * startDate's. A start of 2024-03-15 keeps every March 2024 date, whatever endDate is.
     */
    private fun generateMonthlyEvents(events: Array<EventModel>, startDate: String, endDate: String): Array<EventModel> {
        val eventsTemp: MutableList<EventModel> = mutableListOf()
        events.forEach { event ->
            if (event.eventRecurrencePattern != null && event.isRecurringEvent == true) {
                val heights = event.scheduledEventDates?.map { DateTime(it).dayOfYear }
                val recur = CalendarSyncUtils.mappingReccurenceFromCoreToRfc2445(event)
                val rfc2445Rule = RecurrenceRule(recur)
                val iterator = rfc2445Rule.iterator(
                    org.dmfs.rfc5545.DateTime(
                        DateTime(event.startDateTime).year,
                        DateTime(event.startDateTime).monthOfYear - 1,
                        DateTime(event.startDateTime).dayOfMonth
                    )
                )
                val arrayList = getDateListFromString(occurrencesFrom(rfc2445Rule, iterator, startDate))
                arrayList.filter {
                    it.monthOfYear == DateTime(startDate).monthOfYear &&
                        it.year == DateTime(startDate).year
                }.forEach {
                    val clonedEvent = event.copy()
                    clonedEvent.startDateTime = ("$it".substringBefore("T") + "T${clonedEvent.startDateTime?.substringAfter("T")}")
                    clonedEvent.eventDate = ("$it".substringBefore("T") + "T${clonedEvent.eventDate?.substringAfter("T")}")
                    clonedEvent.endDateTime = ("$it".substringBefore("T") + "T${clonedEvent.endDateTime?.substringAfter("T")}")
                    if (clonedEvent.eventDate?.let { DateTime(clonedEvent.eventDate).dayOfYear in heights!! } == true)
                        eventsTemp.add(clonedEvent)
                }
            } else if (isInRange(startDate, endDate, event.eventDate!!))
                eventsTemp.add(event)
        }
        return eventsTemp.sortedBy { it.eventDate }.toTypedArray()
    }

    /**
     * Rebuilds each rfc5545 value as a Joda DateTime from its leading yyyyMMdd digits. The time of
     * day and zone come from the current clock, so only the date part carries meaning: "20240310"
     * becomes 10 March 2024 at the present time. Year, month and day are set in that order. Joda
     * clamps a day that does not exist in the new month, such as the 31st on moving to April,
     * before the real day is set.
     */
    fun getDateListFromString(array: ArrayList<org.dmfs.rfc5545.DateTime>): ArrayList<DateTime> {
        val dateList: ArrayList<DateTime> = arrayListOf()
        if (array.isNotEmpty()) {
            array.forEach {
                dateList.add(DateTime().withYear("$it".substring(0, 4).toInt()).withMonthOfYear("$it".substring(4, 6).toInt()).withDayOfMonth("$it".substring(6, 8).toInt()))
            }
        }
        return dateList
    }

    /**
     * Same steps as generateDailyEvents for a whole year. The year is taken from startDate plus
     * one day, so a start of 2023-12-31 selects 2024, as does a start of 2024-01-01.
     */
    fun generateYearly(events: Array<EventModel>, startDate: String, endDate: String): Array<EventModel> {
        val eventsTemp: MutableList<EventModel> = mutableListOf()
        events.forEach { event ->
            if (event.eventRecurrencePattern != null && event.isRecurringEvent == true) {
                val heights = event.scheduledEventDates?.map { DateTime(it).dayOfYear }
                val recur = CalendarSyncUtils.mappingReccurenceFromCoreToRfc2445(event)
                val rfc2445Rule = RecurrenceRule(recur)
                val iterator = rfc2445Rule.iterator(
                    org.dmfs.rfc5545.DateTime(
                        DateTime(event.startDateTime).year,
                        DateTime(event.startDateTime).monthOfYear - 1,
                        DateTime(event.startDateTime).dayOfMonth
                    )
                )
                val arrayList = getDateListFromString(occurrencesFrom(rfc2445Rule, iterator, startDate))
                arrayList.filter {
                    it.year == DateTime(startDate).plusDays(1).year
                }.forEach {
                    val clonedEvent = event.copy()
                    clonedEvent.startDateTime = ("$it".substringBefore("T") + "T${clonedEvent.startDateTime?.substringAfter("T")}")
                    clonedEvent.eventDate = ("$it".substringBefore("T") + "T${clonedEvent.eventDate?.substringAfter("T")}")
                    clonedEvent.endDateTime = ("$it".substringBefore("T") + "T${clonedEvent.endDateTime?.substringAfter("T")}")
                    if (clonedEvent.eventDate?.let { DateTime(clonedEvent.eventDate).dayOfYear in heights!! } == true)
                        eventsTemp.add(clonedEvent)
                }
            } else if (isInRange(startDate, endDate, event.eventDate!!))
                eventsTemp.add(event)
        }
        return eventsTemp.sortedBy { it.eventDate }.toTypedArray()
    }

    // inclusive check that eventDate lies between startDate and endDate, in either order
    fun isInRange(startDate: String, endDate: String, eventDate: String): Boolean {
        // Take start "2024-01-01", end "2024-01-31" and event "2024-01-15": both comparisons are
        // negative, so the product is positive and the result is true. For "2024-02-01" the second
        // comparison is positive, so the product is negative and the result is false. An event
        // equal to either bound gives 0, which is true. This is text order, so all three strings
        // need the same format.
        return startDate.compareTo(eventDate) * eventDate.compareTo(endDate) >= 0
    }

    /**
     * Sends DELETE for the event id and ignores whatever comes back.
     */
    fun delete(id: String) {
        CoreNetworkUtils().post(
            AuthenticationUtils.getCoreBaseUrl(context, false) + "/api/Event/DeleteEvent/" + id,
            context,
            null,
            Any::class.java,
            "DELETE",
            false,
            false,
            null
        )
    }

    /**
     * Posts the user-calendar filter and copies the returned array into a new ArrayList.
     */
    fun getUserCalenders(): ArrayList<CalendarModel> {
        val response = CoreNetworkUtils().post(
            AuthenticationUtils.getCoreBaseUrl(context, false) + "/api/Google/GetUserCalendarList/",
            context,
            CoreSyncFilterUtil.buildFilterForUserCalanders(),
            Array<CalendarModel>::class.java,
            "POST",
            false,
            false,
            null
        ) as? Array<CalendarModel>
        // A null response gives an empty list.
        return arrayListOf(*(response ?: arrayOf<CalendarModel>()))
    }

    /**
     * Only page 0 requests attendees, and later pages return null. searchQuery, which may be null,
     * and the "PayeeID" field are handed to the filter builder.
     */
    fun getAttendees(page: Int, searchQuery: String?): Array<AttendeesModel>? {
        return if (page == 0) {
            CoreNetworkUtils().post(
                AuthenticationUtils.getCoreBaseUrl(context, false) + "/api/EventAttendee/GetEventAttendeeCompactList/",
                context,
                CoreSyncFilterUtil.buildFilterForAttendees(searchQuery, arrayOf("PayeeID")),
                Array<AttendeesModel>::class.java,
                "POST",
                false,
                false,
                null
            ) as? Array<AttendeesModel>
        } else {
            null
        }
    }

    /**
     * Records an analytics event before any request, so it is logged even when the save later
     * fails. A new event is posted whole. An edit first re-reads the server copy so that only
     * selected fields change.
     */
    suspend fun postEvent(model: EventModel, mode: Enums.EditMode): EventModel? {
        AnalyticUtils.logEvent(
            "create update calendar event",
            "core_record",
            Enums.ModuleNames.CalendarEvents.name,
            context
        )
        if (mode == Enums.EditMode.New) {
            // Serialized with a default ObjectMapper, so null fields are sent as well. A response
            // of another type gives null.
            val eventModelRes = CoreNetworkUtils().post(
                AuthenticationUtils.getCoreBaseUrl(context, false) + "/api/Event/PostEvent/",
                context,
                ObjectMapper().writeValueAsString(model),
                EventModel::class.java,
                "POST",
                false,
                false,
                null
            ) as? EventModel
            return eventModelRes
        } else {
            var old: JsonNode? = null
            // Only this read is moved to Dispatchers.IO, while the POST and PUT run on the
            // caller's dispatcher. The true flag goes to CoreNetworkUtils and the result is cast
            // to JsonNode, so this call has to return a JSON tree rather than an EventModel, or
            // the cast throws.
            withContext(Dispatchers.IO) {
                old = CoreNetworkUtils().post(
                    AuthenticationUtils.getCoreBaseUrl(context, false) + "/api/Event/GetEvent/" + model.event_ID,
                    context,
                    null,
                    EventModel::class.java,
                    "GET",
                    true,
                    false,
                    null
                ) as JsonNode?

                if (old == null)
                    // A null read means the server no longer has the event, so the edit stops here
                    // with IOGeneralException.
                    throw IOGeneralException("Record has been deleted on server")
            }

            // These ten keys are the only local values written into the server copy. Every other
            // field goes back exactly as the server returned it.
            val allowedProperties = arrayListOf("Name", "Description", "Project_ID", "StartDateTime", "EndDateTime", "Attendees", "AllDayEvent", "EventRecurrencePattern", "IsRecurringEvent", "EventRecurrencePattern_ID")
            val mapper = ObjectMapper()
                // NON_NULL leaves null fields out of requestEvent. A property that is null locally
                // is therefore absent from the tree, and the lookup below passes null to replace
                // for it.
                mapper.setSerializationInclusion(JsonInclude.Include.NON_NULL)
            val requestEvent = mapper.valueToTree<JsonNode>(model)

            // only these fields of the server copy are overwritten with local values
            allowedProperties.forEach {
                (old as ObjectNode).replace(it, (requestEvent as ObjectNode)[it])
            }

            var server: String?
            try {
                // The merged tree is written back to JSON text. A JsonProcessingException is
                // printed and rethrown as a plain Exception carrying only its message.
                val dfg = mapper.writeValueAsString(old)
                server = dfg.toString()
            } catch (e: JsonProcessingException) {
                e.printStackTrace()
                throw Exception(e.message)
            }
            // PUT sends the merged server copy, not the local model. A non-null response that is
            // not an EventModel makes the cast throw.
            val eventModelRes = CoreNetworkUtils().post(
                AuthenticationUtils.getCoreBaseUrl(context, false) + "/api/Event/PutEvent/",
                context,
                server,
                EventModel::class.java,
                "PUT",
                false,
                false,
                null
            ) as EventModel?
            return eventModelRes
        }
    }
}
