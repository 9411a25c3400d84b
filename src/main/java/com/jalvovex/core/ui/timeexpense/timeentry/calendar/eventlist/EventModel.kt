/*
 * EventModel holds one calendar event as the server exchanges it in JSON, and can also be passed
 * between Android components through a Parcel. Jackson binds each property to a PascalCase key
 * through its getter and setter annotations, and skips keys the class does not declare.
 * writeToParcel and CREATOR.createFromParcel must process the fields in exactly the same order,
 * because a Parcel is read back sequentially with no field names. Nullable Booleans, Ints, the
 * recurrence pattern and the attendee list are each preceded by a presence flag. Strings and the
 * string list carry their own null marker.
 */
package com.jalvovex.core.ui.timeexpense.timeentry.calendar.eventlist

import android.os.Parcel
import android.os.Parcelable
import com.jalvovex.core.global.DateUtils
import com.jalvovex.core.global.Enums
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.util.UUID
import org.joda.time.DateTime

/**
 * With ignoreUnknown, response keys that have no matching property are discarded instead of making
 * deserialization throw, so extra server fields do not break parsing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class EventModel (
    @get:JsonProperty("AllDayEvent")
    @set:JsonProperty("AllDayEvent")
    var allDayEvent: Boolean? = false,

    @get:JsonProperty("CalendarID")
    @set:JsonProperty("CalendarID")
    var calendarID: String? = null,

    @get:JsonProperty("CanEdit")
    @set:JsonProperty("CanEdit")
    var canEdit: Boolean? = false,

    @get:JsonProperty("Description")
    @set:JsonProperty("Description")
    var description: String? = null,

    @get:JsonProperty("DisplayProject")
    @set:JsonProperty("DisplayProject")
    var displayProject: String? = null,

    @get:JsonProperty("Duration")
    @set:JsonProperty("Duration")
    var duration: Int? = 0,

    @get:JsonProperty("EndDateTime")
    @set:JsonProperty("EndDateTime")
    var endDateTime: String? = DateUtils.tryToParseCoreFormattedDate (DateTime ().toString()).toString(),

    @get:JsonProperty("EntityType")
    @set:JsonProperty("EntityType")
    var entityType: Int? = 0,

    @get:JsonProperty("EventDate")
    @set:JsonProperty("EventDate")
    var eventDate: String? = DateUtils.printAsCoreFormattedString (DateTime ()),

    @get:JsonProperty("Event_ID")
    @set:JsonProperty("Event_ID")
    var event_ID: String? = UUID (0L, 0L).toString(),

    @get:JsonProperty("EventRecurrencePattern")
    @set:JsonProperty("EventRecurrencePattern")
    var eventRecurrencePattern: EventRecurrencePattern? = null,

    @get:JsonProperty("EventRecurrencePattern_ID")
    @set:JsonProperty("EventRecurrencePattern_ID")
    var eventRecurrencePattern_ID: String? = UUID (0L, 0L).toString(),

    @get:JsonProperty("GoogleCalendarId")
    @set:JsonProperty("GoogleCalendarId")
    var googleCalendarId: String? = null,

    @get:JsonProperty("GoogleEventId")
    @set:JsonProperty("GoogleEventId")
    var googleEventId: String? = null,

    @get:JsonProperty("IsConverted")
    @set:JsonProperty("IsConverted")
    var isConverted: Boolean? = false,

    @get:JsonProperty("IsRecurringEvent")
    @set:JsonProperty("IsRecurringEvent")
    var isRecurringEvent: Boolean? = false,

    @get:JsonProperty("LinkedEntityId")
    @set:JsonProperty("LinkedEntityId")
    var linkedEntityId: String? = null,

    @get:JsonProperty("LinkedEntityType")
    @set:JsonProperty("LinkedEntityType")
    var linkedEntityType: String? = null,

    @get:JsonProperty("Name")
    @set:JsonProperty("Name")
    var name: String? = null,

    @get:JsonProperty("OccurenceDate")
    @set:JsonProperty("OccurenceDate")
    var occurenceDate: String? = "0001-01-01T00:00:00",

    @get:JsonProperty("OutlookEventId")
    @set:JsonProperty("OutlookEventId")
    var outlookEventId: String? = null,

    @get:JsonProperty("Project_ID")
    @set:JsonProperty("Project_ID")
    var project_ID: String? = null,

    @get:JsonProperty("ProjectName")
    @set:JsonProperty("ProjectName")
    var projectName: String? = null,

    @get:JsonProperty("ScheduledEventDates")
    @set:JsonProperty("ScheduledEventDates")
    var scheduledEventDates: MutableList<String>? = null,

    @get:JsonProperty("StartDateTime")
    @set:JsonProperty("StartDateTime")
    var startDateTime: String? = DateUtils.tryToParseCoreFormattedDate (DateTime ().toString()).toString(),

    @get:JsonProperty("Status")
    @set:JsonProperty("Status")
    var status: String? = null,

    @get:JsonProperty("TypeID")
    @set:JsonProperty("TypeID")
    var typeID: String? = null,

    @get:JsonProperty("Attendees")
    @set:JsonProperty("Attendees")
    var attendees: MutableList<Attendee>? = ArrayList (),

    
    @get:JsonProperty("ProjectID")
    @set:JsonProperty("ProjectID")
    var projectID: String? = null,

    @get:JsonProperty("MyState")
    @set:JsonProperty("MyState")
    var myState: Int? = Enums.MyState.New.ordinal,

    @get:JsonProperty  ("CreatedBy_ID")
    @set:JsonProperty("CreatedBy_ID")
    var createdBy_ID: String? = null,

    @get:JsonProperty("LastUpdated")
    @set:JsonProperty("LastUpdated")
    var lastUpdated: String? = null,

    @get:JsonProperty("LastUpdatedBy_ID")
    @set:JsonProperty("LastUpdatedBy_ID")
    var lastUpdatedBy_ID: String? = null,

    @get:JsonProperty("RecordTimeStamp")
    @set:JsonProperty("RecordTimeStamp")
    var recordTimeStamp: String? = null,

    @get:JsonProperty("RetrievalTimeStamp")
    @set:JsonProperty("RetrievalTimeStamp")
    var retrievalTimeStamp: String? = "0001-01-01T00:00:00",

    @get:JsonProperty("RFI_ID")
    @set:JsonProperty("RFI_ID")
    var RFI_ID: String? = UUID (0L, 0L).toString(),

    @get:JsonProperty("Submittal_ID")
    @set:JsonProperty("Submittal_ID")
    var submittal_ID: String? = UUID (0L, 0L).toString(),
): Parcelable {
    // Before each nullable Boolean or Int, this writes one int flag: 0 means null and nothing more
    // follows, 1 means a value int follows. For example, allDayEvent = true writes 1 then 1, false
    // writes 1 then 0, and null writes only 0. Strings go straight to writeString, which can
    // encode null by itself.
    override fun writeToParcel (parcel: Parcel, flags: Int) {
        parcel.writeInt (if (allDayEvent == null) 0 else 1)
        if (allDayEvent != null) {
            parcel.writeInt (if (allDayEvent == true) 1 else 0)
        }
        // Strings need no presence flag, because readString returns null for a string written as
        // null.
        parcel.writeString (calendarID)
        parcel.writeInt (if (canEdit == null) 0 else 1)
        if (canEdit != null) {
            parcel.writeInt (if (canEdit == true) 1 else 0)
        }
        parcel.writeString (description)
        parcel.writeString (displayProject)
        // Int fields use the same flag-then-value pattern as the Booleans, so a duration of 90 is
        // written as 1 then 90.
        parcel.writeInt (if (duration == null) 0 else 1)
        if (duration != null) {
            // The property is a mutable var, so Kotlin will not smart-cast it after the null
            // check, and the !! is needed to get a non-null Int.
            parcel.writeInt (duration!!)
        }
        parcel.writeString (endDateTime)
        parcel.writeInt (if (entityType == null) 0 else 1)
        if (entityType != null) {
            parcel.writeInt (entityType!!)
        }
        parcel.writeString (eventDate)
        parcel.writeString (event_ID)
        // The pattern writes its own fields right after the flag. createFromParcel reads them at
        // this same point through EventRecurrencePattern.CREATOR, so both classes must stay in
        // step.
        parcel.writeInt (if (eventRecurrencePattern == null) 0 else 1)
        eventRecurrencePattern?.writeToParcel (parcel, flags)
        parcel.writeString (eventRecurrencePattern_ID)
        parcel.writeString (googleCalendarId)
        parcel.writeString (googleEventId)
        parcel.writeInt (if (isConverted == null) 0 else 1)
        if (isConverted != null) {
            parcel.writeInt (if (isConverted == true) 1 else 0)
        }
        parcel.writeInt (if (isRecurringEvent == null) 0 else 1)
        if (isRecurringEvent != null) {
            parcel.writeInt (if (isRecurringEvent == true) 1 else 0)
        }
        parcel.writeString (linkedEntityId)
        parcel.writeString (linkedEntityType)
        parcel.writeString (name)
        parcel.writeString (occurenceDate)
        parcel.writeString (outlookEventId)
        parcel.writeString (project_ID)
        parcel.writeString (projectName)
        // writeStringList marks a null list with -1, so createStringArrayList gives back null
        // rather than an empty list.
        parcel.writeStringList (scheduledEventDates)
        parcel.writeString (startDateTime)
        parcel.writeString (status)
        parcel.writeString (typeID)
        // The list is written as a presence flag, then the element count, then each attendee. For
        // two attendees the stream holds 1, 2, then two parcelable records.
        parcel.writeInt (if (attendees == null) 0 else 1)
        if (attendees != null) {
            parcel.writeInt (attendees!!.size)
            for (attendee in attendees!!) {
                // writeParcelable stores the element's class name before its contents, which is
                // why the reader has to supply a class loader.
                parcel.writeParcelable (attendee, flags)
            }
        }
        parcel.writeString (projectID)
        // myState holds an ordinal of Enums.MyState, and the default is the ordinal of New.
        // Reordering that enum would change what stored values mean.
        parcel.writeInt (if (myState == null) 0 else 1)
        if (myState != null) {
            parcel.writeInt (myState!!)
        }
        parcel.writeString (createdBy_ID)
        parcel.writeString (lastUpdated)
        parcel.writeString (lastUpdatedBy_ID)
        parcel.writeString (recordTimeStamp)
        parcel.writeString (retrievalTimeStamp)
        parcel.writeString (RFI_ID)
        // This is the final value in the stream. A property added to the class must be written and
        // read at the same position in both methods, or every later read will be misaligned.
        parcel.writeString (submittal_ID)
    }

    // Returning 0 declares that the parcel contains no file descriptors.
    override fun describeContents (): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EventModel> = object: Parcelable.Creator<EventModel> {
            // The suppression covers the cast of the attendee list built as ArrayList<Attendee?>
            // to MutableList<Attendee>. This is required because readParcelable may return null.
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel (parcel: Parcel): EventModel {
                // Kotlin evaluates named arguments in the order they are written, not in parameter
                // order, so this list is the read sequence and must match writeToParcel line for
                // line. In each flagged field, the first readInt consumes the flag and the second
                // consumes the value only when the flag is nonzero.
                return EventModel (
                    allDayEvent = if (parcel.readInt() == 0) null else parcel.readInt () != 0,
                    calendarID = parcel.readString(),
                    canEdit = if (parcel.readInt() == 0) null else parcel.readInt () != 0,
                    description = parcel.readString(),
                    displayProject = parcel.readString(),
                    duration = if (parcel.readInt() == 0) null else parcel.readInt (),
                    endDateTime = parcel.readString(),
                    entityType = if (parcel.readInt() == 0) null else parcel.readInt (),
                    eventDate = parcel.readString(),
                    event_ID = parcel.readString(),
                    eventRecurrencePattern = if (parcel.readInt() == 0) null else EventRecurrencePattern.CREATOR.createFromParcel (parcel),
                    eventRecurrencePattern_ID = parcel.readString(),
                    googleCalendarId = parcel.readString(),
                    googleEventId = parcel.readString(),
                    isConverted = if (parcel.readInt() == 0) null else parcel.readInt () != 0,
                    isRecurringEvent = if (parcel.readInt() == 0) null else parcel.readInt () != 0,
                    linkedEntityId = parcel.readString(),
                    linkedEntityType = parcel.readString(),
                    name = parcel.readString(),
                    occurenceDate = parcel.readString(),
                    outlookEventId = parcel.readString(),
                    project_ID = parcel.readString(),
                    projectName = parcel.readString(),
                    scheduledEventDates = parcel.createStringArrayList(),
                    startDateTime = parcel.readString(),
                    status = parcel.readString(),
                    typeID = parcel.readString(),
                    attendees = if (parcel.readInt() == 0) null else ArrayList<Attendee?> ().apply {
                        // The upper bound readInt runs once, before the loop, and consumes the
                        // count. A count of 0 produces an empty range, which yields an empty list
                        // instead of null.
                        for (i in 0..<parcel.readInt ()) {
                            // The model's class loader is used to find the attendee class named in
                            // the stream. An entry written as null comes back as a null element.
                            add (parcel.readParcelable (EventModel::class.java.classLoader))
                        }
                    } as MutableList<Attendee>,
                    projectID = parcel.readString(),
                    myState = if (parcel.readInt() == 0) null else parcel.readInt (),
                    createdBy_ID = parcel.readString(),
                    lastUpdated = parcel.readString(),
                    lastUpdatedBy_ID = parcel.readString(),
                    recordTimeStamp = parcel.readString(),
                    retrievalTimeStamp = parcel.readString(),
                    RFI_ID = parcel.readString(),
                    submittal_ID = parcel.readString(),
                )
            }

            // This lets the framework allocate a typed array of the requested size, with every
            // slot initially null.
            override fun newArray (size: Int): Array<EventModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
