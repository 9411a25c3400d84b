package com.jalvovex.core.global

import android.content.Context
import com.jalvovex.core.global.setting.GlobalSettingsUtils
import com.jalvovex.core.global.setting.userinterfacesetting.UserInterfaceSettingConstants
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter
import org.joda.time.format.ISODateTimeFormat

/**
 * Date helpers. The core format is the server's local date-time text "yyyy-MM-ddTHH:mm:ss"
 * (no zone); parsing accepts any ISO date or date-time, with or without offset, and "MM/dd/yyyy".
 * The parse functions throw on text that is no date; the print functions give "" for no date.
 */
object DateUtils {

    private val coreFormatter: DateTimeFormatter = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss")
    private val isoParser: DateTimeFormatter = ISODateTimeFormat.dateTimeParser().withOffsetParsed()

    /** A date-time cut to the start of its day. */
    @JvmField
    val roundedDateFormatter: DateTimeFormatter = DateTimeFormat.forPattern("yyyy-MM-dd'T'00:00:00")

    @JvmField
    val galaxyFormatterWithSSSWithUTC: DateTimeFormatter =
        DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZoneUTC()

    @JvmStatic
    fun printAsCoreFormattedString(dateTime: DateTime?): String = dateTime?.let { coreFormatter.print(it) } ?: ""

    @JvmStatic
    fun printAsCoreFormattedStringForTimer(dateTime: DateTime?): String = printAsCoreFormattedString(dateTime)

    @JvmStatic
    fun printAsCoreFormattedStringForReports(dateTime: DateTime?): String = dateTime?.toString("yyyy-MM-dd") ?: ""

    @JvmStatic
    fun printAsCoreFormattedStringMM_DD(date: String?): String = try {
        tryToParseCoreFormattedDate(date).toString("MM/dd")
    } catch (e: RuntimeException) {
        ""
    }

    @JvmStatic
    fun tryToParseCoreFormattedDate(date: String?): DateTime {
        val text = date!!.trim()
        return try {
            isoParser.parseDateTime(text)
        } catch (e: IllegalArgumentException) {
            DateTimeFormat.forPattern("MM/dd/yyyy").parseDateTime(text)
        }
    }

    /** Parses a date-time keeping its offset. */
    @JvmStatic
    fun tryToParseCoreFormattedWithZoneDate(date: String?): DateTime = isoParser.parseDateTime(date!!.trim())

    /** Reads a UTC date-time (a text without offset counts as UTC) and moves it to the local zone. */
    @JvmStatic
    fun tryToParseCoreFormattedUTCDateToLocalDate(date: String?): DateTime =
        ISODateTimeFormat.dateTimeParser().withZoneUTC().parseDateTime(date!!.trim()).withZone(DateTimeZone.getDefault())

    @JvmStatic
    fun tryToParseCoreFormattedUTCDateToLocalDateNoteSpecific(date: String?): DateTime =
        tryToParseCoreFormattedUTCDateToLocalDate(date)

    /** A UTC date-time shown in local time, with the time of day when withTime; "" when unreadable. */
    @JvmStatic
    fun getlocalDateTime(utcDate: String?, context: Context?, withTime: Boolean): String = try {
        (if (withTime) getMediumDateTimeFormatter(context) else getMediumDateFormatter(context))
            .print(tryToParseCoreFormattedUTCDateToLocalDate(utcDate))
    } catch (e: RuntimeException) {
        ""
    }

    @JvmStatic
    fun getlocalDateTimeNoteSpecific(utcDate: String?, context: Context?, withTime: Boolean): String =
        getlocalDateTime(utcDate, context, withTime)

    @JvmStatic
    fun parseAndFormatAsShortDate(date: String?, context: Context?): String = print(getShortDateFormatter(context), date)

    @JvmStatic
    fun parseAndFormatAsMediumDate(date: String?, context: Context?): String = print(getMediumDateFormatter(context), date)

    @JvmStatic
    fun parseAndFormatAsLongDate(date: String?, context: Context?): String = print(getLongDateFormatter(context), date)

    @JvmStatic
    fun parseAndFormatAsMediumDateTime(date: String?, withTime: Boolean, context: Context?): String =
        print(if (withTime) getMediumDateTimeFormatter(context) else getMediumDateFormatter(context), date)

    private fun print(formatter: DateTimeFormatter, date: String?): String = try {
        formatter.print(tryToParseCoreFormattedDate(date))
    } catch (e: RuntimeException) {
        ""
    }

    @JvmStatic
    fun getShortDateFormatter(context: Context?): DateTimeFormatter = DateTimeFormat.shortDate()

    @JvmStatic
    fun getMediumDateFormatter(context: Context?): DateTimeFormatter = DateTimeFormat.mediumDate()

    @JvmStatic
    fun getLongDateFormatter(context: Context?): DateTimeFormatter = DateTimeFormat.longDate()

    @JvmStatic
    fun getShortDateTimeFormatter(context: Context?): DateTimeFormatter = DateTimeFormat.shortDateTime()

    @JvmStatic
    fun getMediumDateTimeFormatter(context: Context?): DateTimeFormatter = DateTimeFormat.mediumDateTime()

    @JvmStatic
    fun getLongDateTimeFormatter(context: Context?): DateTimeFormatter = DateTimeFormat.longDateTime()

    @JvmStatic
    fun getShortTimeFormatter(context: Context?): DateTimeFormatter = DateTimeFormat.shortTime()

    @JvmStatic
    fun getMediumTimeFormatter(context: Context?): DateTimeFormatter = DateTimeFormat.mediumTime()

    @JvmStatic
    fun getLongTimeFormatter(context: Context?): DateTimeFormatter = DateTimeFormat.longTime()

    @JvmStatic
    fun formatDate(dateTime: DateTime?, context: Context?, timePeriod: Enums.TimePeriod?): String {
        if (dateTime == null) return ""
        return when (timePeriod) {
            Enums.TimePeriod.Week -> dateTime.toString("MMM dd")
            Enums.TimePeriod.Month -> dateTime.toString("MMMM yyyy")
            Enums.TimePeriod.Year -> dateTime.toString("yyyy")
            else -> getMediumDateFormatter(context).print(dateTime)
        }
    }

    /** Epoch milliseconds (or a date text) printed with the given pattern; "" when unreadable. */
    @JvmStatic
    fun getDate(millis: String?, pattern: String?): String = try {
        val millisValue = millis?.trim()?.toLongOrNull()
        (if (millisValue != null) DateTime(millisValue) else tryToParseCoreFormattedDate(millis)).toString(pattern)
    } catch (e: RuntimeException) {
        ""
    }

    /** True when the time of day of time lies between those of start and stop, both included. */
    @JvmStatic
    fun checkTime(start: String?, stop: String?, time: String?): Boolean {
        if (start == null || stop == null || time == null) return true
        val at = DateTime.parse(time).toLocalTime()
        return !at.isBefore(DateTime.parse(start).toLocalTime()) && !at.isAfter(DateTime.parse(stop).toLocalTime())
    }

    /** The zone offset from UTC now, in milliseconds. */
    @JvmStatic
    fun getTimeOffset(): Int = DateTimeZone.getDefault().getOffset(System.currentTimeMillis())

    /** The first day of the week of the user interface settings as a Joda weekday (Monday 1 ... Sunday 7). */
    @JvmStatic
    fun getWeekDayFromGlobalSettings(context: Context?): Int {
        val code = GlobalSettingsUtils.getSetting(context, GlobalSettingsUtils.PREF_USER_INTERFACE_SETTING,
            UserInterfaceSettingConstants.FIRST_DAY_OF_WEEK, 0)
        return if (code in 1..6) code else 7
    }

    /** The working-day flags of the user interface settings, keyed by Joda weekday (Monday 1 ... Sunday 7). */
    @JvmStatic
    fun getWorkingDaysFromGlobalSettings(context: Context?): Map<Int, Boolean> {
        val keys = listOf(UserInterfaceSettingConstants.IS_MONDAY_WORKING_DAY, UserInterfaceSettingConstants.IS_TUESDAY_WORKING_DAY,
            UserInterfaceSettingConstants.IS_WEDNESDAY_WORKING_DAY, UserInterfaceSettingConstants.IS_THURSDAY_WORKING_DAY,
            UserInterfaceSettingConstants.IS_FRIDAY_WORKING_DAY, UserInterfaceSettingConstants.IS_SATURDAY_WORKING_DAY,
            UserInterfaceSettingConstants.IS_SUNDAY_WORKING_DAY)
        val days = LinkedHashMap<Int, Boolean>()
        keys.forEachIndexed { i, key ->
            days[i + 1] = GlobalSettingsUtils.getSetting(context, GlobalSettingsUtils.PREF_USER_INTERFACE_SETTING, key, i < 5)
        }
        return days
    }
}
