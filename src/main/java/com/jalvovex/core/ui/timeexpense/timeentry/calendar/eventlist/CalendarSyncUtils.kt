package com.jalvovex.core.ui.timeexpense.timeentry.calendar.eventlist

import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.provider.CalendarContract
import android.util.Log
import com.jalvovex.core.global.DateUtils
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.LocalAccountAccessor
import com.jalvovex.core.global.NonPersistantPrefs
import java.util.TimeZone
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

val CAL_NOT_PRESENT_ID = 9999L
/**
 * iCalendar RRULE part prefixes; each ends in '=' so its value follows directly.
 */
val BY_DAY = "BYDAY="
val COUNT = "COUNT="
val UNTIL = "UNTIL="
val INTERVAL = "INTERVAL="
val FREQUENCY = "FREQ="
val BY_MONTH = "BYMONTH="
val BY_YEAR_DAY = "BYYEARDAY="
val BY_MONTH_DAY = "BYMONTHDAY="
val BY_SET_POSITION = "BYSETPOS="

object CalendarSyncUtils {

    // Variable Declaration
    val weekDayMap = mapOf(
        WeekDay.SUNDAY.day to "SU",
        WeekDay.MONDAY.day to "MO",
        WeekDay.TUESDAY.day to "TU",
        WeekDay.WEDNESDAY.day to "WE",
        WeekDay.THURSDAY.day to "TH",
        WeekDay.FRIDAY.day to "FR",
        WeekDay.SATURDAY.day to "SA",
    )

    /**
     * In RRULE BYDAY, a "-1" prefix selects the last such weekday in the period.
     */
    val weekDayMapLastWeek = mapOf(
        WeekDay.SUNDAY.day to "-1SU",
        WeekDay.MONDAY.day to "-1MO",
        WeekDay.TUESDAY.day to "-1TU",
        WeekDay.WEDNESDAY.day to "-1WE",
        WeekDay.THURSDAY.day to "-1TH",
        WeekDay.FRIDAY.day to "-1FR",
        WeekDay.SATURDAY.day to "-1SA",
    )

    /**
     * Gets the calendar id of the current account from local phone
     * @param context - Context of the application.
     * @return the calendar id in Long if exists otherwise CAL_NOT_PRESENT_ID
     */
    fun getCalendarId(context: Context): Long {

        val projection = arrayOf(
            CalendarContract.Calendars._ID
        )

        val cr: Cursor?

        val selection = "${CalendarContract.Calendars.ACCOUNT_NAME} = ? AND " +
            "${CalendarContract.Calendars.ACCOUNT_TYPE} = ? "

        // These must match the ACCOUNT_NAME and ACCOUNT_TYPE written in findOrCreateCalendar, or
        // the lookup returns CAL_NOT_PRESENT_ID.
        val selectionArgs = arrayOf(
            LocalAccountAccessor(context).getCurrentAccount()?.accountName, "LOCAL"
        )

        val cr1 = context.contentResolver

        cr = cr1?.query(
            CalendarContract.Calendars.CONTENT_URI,
            projection, selection, selectionArgs, null
        )


        // Only the first matching calendar's id is used.
        if (cr!!.moveToFirst()) {
            return cr.getLong(0)
        }
        return CAL_NOT_PRESENT_ID
    }

    /**
     * Synchronize the new events to Phone Account
     * @param eventArray - Array of events to be created on the phone
     * @param context - Context of the application.
     */
    fun syncEvents(eventArray: Array<out EventModel?>?, context: Context) {

        // Also removes Core Calendars of other accounts before any event is written.
        val coreCalId = findOrCreateCalendar(context)

        eventArray?.forEach {
            // Non-recurring events get an empty rule, which buildContentValues leaves out of
            // RRULE.
            val result = if (it?.isRecurringEvent == true) {
                // Process the recurring event
                mappingReccurenceFromCoreToRfc2445(it)
            } else {
                // Process the non-recurring event
                ""
            }

            // Looks up by event_ID in the stored mappings. A null result sends the event to
            // insertEvent, where past non-recurring events are dropped.
            val calendarEventId = alreadyExists(it!!.event_ID, context)

            if (calendarEventId.isNullOrEmpty()) {
                // Event does not already exist in the calendar, create it
                insertEvent(it, coreCalId, result, context)
            } else {
                // The part after the first "|" of the stored record is parsed as the provider's
                // event row id. Changing the record layout in NonPersistantPrefs breaks this
                // split.
                updateEvent(it, calendarEventId.split("|")[1].toLong(), coreCalId, result, context)
            }
        }
    }

    /**
     * Deletes the specified events to Phone Account
     * @param eventID - Event id of event to be deleted from user calendar
     * @param context - Context of the application
     */
    fun deleteEvent(eventID: Long?, context: Context?) {
        val deleteUri: Uri?
        val rows: Int
        deleteUri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventID!!)
        rows = context?.contentResolver!!.delete(deleteUri, null, null)
        Log.i("Calendar", "Rows deleted: $rows")
    }

    /**
     * Overwrites every field built by buildContentValues. No syncable check is made here.
     */
    private fun updateEvent(coreEvent: EventModel, eventID: Long, coreCalId: Long, rruleWeek: String, context: Context) {
        val updateUri: Uri?
        updateUri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventID)
        context.contentResolver.update(updateUri, buildContentValues(coreEvent, rruleWeek, coreCalId, context), null, null)
    }

    /**
     * Recurring events always pass. Others are skipped once their end date, in local time, is
     * before today. Only insertEvent checks this.
     */
    fun syncable(coreEvent: EventModel): Boolean {
        if (coreEvent.isRecurringEvent == true) {
            return true
        } else if (DateUtils.tryToParseCoreFormattedUTCDateToLocalDate(coreEvent.endDateTime).toLocalDate()
                .isBefore(DateTime.now().toLocalDate())
        ) {
            return false
        }
        return true
    }

    fun buildContentValues(
        coreEvent: EventModel,
        rrule: String,
        coreCalId: Long,
        context: Context
    ): ContentValues {
        var starts: DateTime
        var ends: DateTime

        starts = DateUtils.tryToParseCoreFormattedUTCDateToLocalDate(coreEvent.startDateTime!!)
        ends = DateUtils.tryToParseCoreFormattedUTCDateToLocalDate(coreEvent.endDateTime!!)

        // For all-day events, reset the start and end times to midnight
        if (coreEvent.allDayEvent == true) {
            // All-day events drop their time of day. withZone(null) puts them in the default zone
            // before re-parsing.
            starts = DateUtils.tryToParseCoreFormattedDate(
                starts.withHourOfDay(0).withMinuteOfHour(0).withSecondOfMinute(0).withZone(null).toString()
            )
            ends = DateUtils.tryToParseCoreFormattedDate(
                ends.withHourOfDay(0).withMinuteOfHour(0).withSecondOfMinute(0).withZone(null).toString()
            )
        }
        // Start date combined with the end time of day
        var endDate = starts.withHourOfDay(ends.hourOfDay).withMinuteOfHour(ends.minuteOfHour).millis
        val cv = ContentValues()

        cv.put(CalendarContract.Events.DTSTART, starts.millis)

        // Full end time only for recurring non-daily events with count 0, and for plain events
        // without a pattern. Every other case ends on the start day at the end's time.
        if (coreEvent.isRecurringEvent == true &&
            coreEvent.eventRecurrencePattern?.count != null &&
            coreEvent.eventRecurrencePattern?.count == 0 &&
            coreEvent.eventRecurrencePattern?.frequency != EventFrequency.DAILY.ordinal
        ) {
            cv.put(CalendarContract.Events.DTEND, ends.millis)
        } else if (coreEvent.isRecurringEvent == false && coreEvent.eventRecurrencePattern?.count == null && coreEvent.eventRecurrencePattern?.frequency == null) {
            cv.put(CalendarContract.Events.DTEND, ends.millis)
        } else {
            cv.put(CalendarContract.Events.DTEND, endDate)
        }

        cv.put(CalendarContract.Events.TITLE, coreEvent.name)
        cv.put(CalendarContract.Events.DESCRIPTION, coreEvent.description ?: " ")
        cv.put(CalendarContract.Events.CALENDAR_ID, coreCalId)
        cv.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().id)
        cv.put(CalendarContract.Events.CUSTOM_APP_PACKAGE, context.packageName)
        cv.put(
            CalendarContract.Events.CUSTOM_APP_URI,
            "https://" + context.packageName + "/eventID/"
        )
        if (Build.MANUFACTURER != "samsung") {
            cv.put(
                CalendarContract.Events.DESCRIPTION,
                "<div>" + (coreEvent.description ?: " ") + "</div><div><a href=\"core://" + context.packageName + '/' + coreEvent.event_ID + "/\">Create Time Entry</a></div>"
            )
        }
        cv.put(CalendarContract.Events.HAS_ALARM, true)
        cv.put(CalendarContract.Events.ALL_DAY, coreEvent.allDayEvent)
        if (rrule != "") {
            cv.put(CalendarContract.Events.RRULE, rrule)
        }

        return cv
    }

    fun deleteCalendar(context: Context) {
        // Mappings are cleared first, so after this every event is treated as new by
        // alreadyExists.
        NonPersistantPrefs.setClearEventMapper(context)
        var coreCalId = CAL_NOT_PRESENT_ID
        // A failed lookup is treated the same as no calendar, and nothing is deleted.
        try {
            coreCalId = getCalendarId(context)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (coreCalId != CAL_NOT_PRESENT_ID) {
            val uri = ContentUris.withAppendedId(CalendarContract.Calendars.CONTENT_URI, coreCalId)
            context.contentResolver.delete(uri, null, null)
        }
    }





    /**
     * Converts the recurring pattern from event model to proper RFC2445 frequency
     * @param eventModel - Event whose recurrence pattern is converted
     * @return String RRule Frequency
     */
    fun mappingReccurenceFromCoreToRfc2445(eventModel: EventModel): String {

        // No frequency means no rule, so the event is stored as a single occurrence.
        if (eventModel.eventRecurrencePattern?.frequency == null) {
            return ""
        }
        val eventRecurPattern = eventModel.eventRecurrencePattern
        val frequency = Enums.DateFrequency.fromCode(eventModel.eventRecurrencePattern?.frequency!!)
        val interval = eventModel.eventRecurrencePattern?.interval

        var freq = FREQUENCY

        val setPosition = eventRecurPattern?.setPosition
        val byDay = eventRecurPattern?.byDay
        val byMonthDay = eventRecurPattern?.byMonthDay
        val byYearDay = eventRecurPattern?.byYearDay
        val byMonth = eventRecurPattern?.byMonth

        when (frequency) {
            Enums.DateFrequency.Daily -> {
                freq = if (eventRecurPattern?.recurrenceDays.isNullOrEmpty()) {
                    freq + frequency + ";"
                } else {
                    val dayArray = createDayArray(eventRecurPattern)
                    freq + frequency + ";" + BY_DAY + dayArray + ";"
                }
            }
            Enums.DateFrequency.Weekly -> {
                val dayArray = createDayArray(eventRecurPattern)
                freq = if (dayArray.isNotEmpty()) {
                    freq + frequency + ";" + BY_DAY + dayArray + ";"
                } else {
                    freq + frequency + ";"
                }
            }
            Enums.DateFrequency.Monthly -> {
                freq += frequency.toString() + ";"
                // Distinct BYDAY format
                if (setPosition == 5) {
                    freq += BY_DAY + weekDayMapLastWeek[byDay] + ";"
                } else {
                    // BYDAY
                    if (byDay != 0) {
                        freq += BY_DAY + weekDayMap[byDay] + ";"
                    }
                    // BYSETPOS
                    if ((setPosition ?: 0) > 0) {
                        freq += BY_SET_POSITION + setPosition + ";"
                    }
                    // BYMONTHDAY
                    if (byMonthDay != 0) {
                        freq += BY_MONTH_DAY + byMonthDay + ";"
                    }
                    // BYYEARDAY
                    if (byYearDay != 0) {
                        freq += BY_YEAR_DAY + byYearDay + ";"
                    }
                    // BYMONTH
                    if (byMonth != 0) {
                        freq += BY_MONTH + byMonth + ";"
                    }
                }
            }
            // Unlike Monthly, Yearly always adds BYMONTHDAY, BYYEARDAY and BYMONTH, even when
            // setPosition is 5.
            Enums.DateFrequency.Yearly -> {
                freq += frequency.toString() + ";"
                // Distinct BYDAY format
                if (setPosition == 5) {
                    freq += BY_DAY + weekDayMapLastWeek[byDay] + ";"
                } else {
                    // BYDAY
                    if (byDay != 0) {
                        freq += BY_DAY + weekDayMap[byDay] + ";"
                    }
                    // BYSETPOS
                    if ((setPosition ?: 0) > 0) {
                        freq += BY_SET_POSITION + setPosition + ";"
                    }
                }
                // BYMONTHDAY
                if (byMonthDay != 0) {
                    freq += BY_MONTH_DAY + byMonthDay + ";"
                }
                // BYYEARDAY
                if (byYearDay != 0) {
                    freq += BY_YEAR_DAY + byYearDay + ";"
                }
                // BYMONTH
                if (byMonth != 0) {
                    freq += BY_MONTH + byMonth + ";"
                }
            }
            else -> {}
        }

        // INTERVAL
        interval?.let {
            freq += INTERVAL + interval + ";"
        }
        val endDate = eventRecurPattern?.until
        if (null != endDate) {
            val convertedDateVal =
                org.joda.time.DateTime(endDate, DateTimeZone.UTC).toString()

            // The Joda UTC text has the form yyyy-MM-ddTHH:mm:ss.SSSZ. Stripping ".", ":" and "-"
            // and keeping the first 8 characters leaves yyyyMMdd, so UNTIL carries only the date.
            val replacedPeriod = convertedDateVal.replace(".", "")
            val replacedColon = replacedPeriod.replace(":", "")
            val replacedDash = replacedColon.replace("-", "")
            val ends = replacedDash.substring(0, 8)

            freq += UNTIL + ends + ";"
        }
        // COUNT
        if ((eventRecurPattern?.count ?: 0) != 0) {
            freq += COUNT + eventRecurPattern?.count
        }
        // Every part ends in ";", so only the last one is trimmed. Spaces are then removed from
        // the whole rule.
        if (freq.endsWith(";")) {
            freq = freq.substring(0, freq.length - 1)
        }
        return freq.replace(" ", "")
    }

    /**
     * Creates a Day Array which is used for mapping week day to it's actual representation
     * @param recurrencePattern - Object of recurrence pattern EventModel
     * @return String representation of dates
     */
    fun createDayArray(recurrencePattern: EventRecurrencePattern?): String {
        var eventDayArray = ""
        recurrencePattern?.recurrenceDays?.forEach {
            // Each entry is the two-letter code for the day value. For example, Monday and
            // Wednesday give "MO,WE,", with the trailing comma kept.
            eventDayArray +=
                (weekDayMap[it] + ",")
        }
        return eventDayArray
    }

    fun findOrCreateCalendar(context: Context): Long {
        /** Find user calendars */
        val calendars = getCalendars(context)
        /** If core calendar not exists, create a new one */
        val currentAccount = LocalAccountAccessor(context).getCurrentAccount()
        var found = false

        /** Check whether the current account's calendar already exists **/
        for (calendar in calendars) {
            // Compares the owner account, set to empId at insert, with the current empId.
            if (calendar.substringAfterLast("\nOwner Name: ") == currentAccount?.empId!!) {
                found = true
                break
            }
        }

        /** Filter out the calendars which contain Core Calendar **/
        val filteredGroups = calendars.filter { it.contains("Core Calendar") }

        /** Now filtered groups has all Core Calendars and delete all the previously generated core calendars **/
        val toBeDeletedCalendars = filteredGroups.filter { !it.contains(currentAccount?.empId!!) }

        /** To be deleted calendars contains the Id's of all the previous Core calendars to be deleted **/
        toBeDeletedCalendars.forEach {
            val deleteUriCalendar = ContentUris.withAppendedId(
                CalendarContract.Calendars.CONTENT_URI,
                it.substringBefore("\n").substringAfter(":").trim().toLong()
            )
            context.contentResolver.delete(deleteUriCalendar, null, null)
        }

        if (!found) {
            val cv = ContentValues()
            cv.put(CalendarContract.Calendars.ACCOUNT_NAME, currentAccount?.accountName)
            cv.put(CalendarContract.Calendars.ACCOUNT_TYPE, "LOCAL")
            cv.put(CalendarContract.Calendars.NAME, "Core Calendar")
            cv.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, "Core Calendar")
            // Opaque red as ARGB, cast to Int because the literal exceeds Int range.
            cv.put(CalendarContract.Calendars.CALENDAR_COLOR, 0xFFFF0000.toInt())
            cv.put(
                CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL,
                CalendarContract.Calendars.CAL_ACCESS_OWNER
            )
            cv.put(
                CalendarContract.Calendars.ALLOWED_REMINDERS, "METHOD_ALERT, METHOD_EMAIL, METHOD_ALARM")
            cv.put(
                CalendarContract.Calendars.SYNC_EVENTS, 1)
            cv.put(
                CalendarContract.Calendars.OWNER_ACCOUNT, currentAccount?.empId)

            // Calendars can only be inserted by a sync adapter, so the URI carries
            // CALLER_IS_SYNCADAPTER and the account parameters.
            val accountCalUri = asSyncAdapter(
                CalendarContract.Calendars.CONTENT_URI,
                currentAccount?.accountName!!,
                "CoreType"
            )

            context.contentResolver.insert(
                accountCalUri,
                cv
            )
        }

        // Re-reads the id by account name and "LOCAL", the same values written above. Returns
        // CAL_NOT_PRESENT_ID if the calendar still cannot be found.
        return getCalendarId(context)
    }


    fun asSyncAdapter(uri: Uri, account: String, accountType: String): Uri {
        val uriBuilder: Uri.Builder = uri.buildUpon()
            .appendQueryParameter(
                CalendarContract.CALLER_IS_SYNCADAPTER, "true")
            .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, account)
            .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, accountType);

        return uriBuilder.build()
    }

    /**
     * Gets all the calendars from user Phone
     * @param context - Context of the application.
     * @return a description of each calendar with its id, display name, account name and owner
     */

    fun getCalendars(context: Context): ArrayList<String> {
        val projection = arrayOf(
            CalendarContract.Calendars._ID,
            CalendarContract.Calendars.ACCOUNT_NAME,
            CalendarContract.Calendars.CALENDAR_DISPLAY_NAME,
            CalendarContract.Calendars.OWNER_ACCOUNT
        )

        val cursor = context.contentResolver.query(
            CalendarContract.Calendars.CONTENT_URI,
            projection,
            null,
            null,
            null
        )

        val calendars = ArrayList<String>()

        while (cursor!!.moveToNext()) {
            val calendarId = cursor.getLong(0)
            val displayName = cursor.getString(2)
            val accountName = cursor.getString(1)
            val ownerName = cursor.getString(3)

            // findOrCreateCalendar searches these lines for the empId and parses the id from the
            // first one. Keep "Calendar ID:" first and ending in a newline.
            val calendar =
                "Calendar ID: %s\nDisplay Name: %s\nAccount Name: %s\nOwner Name: %s".format( calendarId, displayName, accountName, ownerName)
            calendars.add(calendar)
        }

        return calendars
    }

    /**
     * Checks if the event with given eventID is already synced or not using non persistent prefs
     * @param eventId - EventID of event to be checked if already synced or not
     * @param context - Context of the application
     * @return The Record if exists, otherwise NULL
     */
    fun alreadyExists(eventId: String?, context: Context): String? {
        val mappings = NonPersistantPrefs.getCalendarEventMapper(context)
        if (mappings.isEmpty()) return null
        return mappings.filter {
            // Matches the part before the first "|" of each record against eventId.
            it.substringBefore("|") == eventId!!
        }.firstOrNull()
    }

    /**
     * Inserts the new event into user phone account
     * @param coreEvent - Event object which will be inserted into user phone
     * @param coreCalId - Calendar ID in which the event will be inserted
     * @param rrule - If event is a recurring event, rrule is it's frequency
     * @param context - Context of the application
     */
    fun insertEvent(coreEvent: EventModel, coreCalId: Long, rrule: String, context: Context) {
        if (syncable(coreEvent)) {
            val insertUri: Uri?
            val eventId: Long?
            insertUri =
                context.contentResolver.insert(CalendarContract.Events.CONTENT_URI,
                    buildContentValues(coreEvent, rrule, coreCalId, context)
                )
            // The inserted row's URI ends in its event id. That id is stored with event_ID so
            // later syncs update the row instead of inserting another.
            eventId = insertUri?.lastPathSegment?.toLong()
            if (eventId != null) NonPersistantPrefs.setCalendarEventMapper(eventId.toString(), coreEvent.event_ID, context)
            Log.i("Calendar", "Event Created, the event id is: $eventId")
        }
    }


}
