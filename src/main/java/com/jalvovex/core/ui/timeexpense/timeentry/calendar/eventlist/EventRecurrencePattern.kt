/*
 * Holds one event recurrence rule and carries it through JSON, via Jackson, and Android Parcels.
 * Most fields are nullable, and the defaults apply when a field is omitted. writeToParcel and the
 * private Parcel constructor must walk the fields in exactly the same order. Nullable Ints go out
 * as a presence flag followed by the value. Strings go through writeString/readString, which carry
 * null themselves. The recurrenceDays list goes out as a flag, then its size, then each element.
 */
package com.jalvovex.core.ui.timeexpense.timeentry.calendar.eventlist

import android.os.Parcel
import android.os.Parcelable
import com.jalvovex.core.global.Enums
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.util.UUID

/**
 * Unknown JSON keys are skipped instead of failing deserialization, and each property is bound to
 * its capitalized JSON key through both getter and setter, so renaming a Kotlin property leaves
 * the wire name unchanged. myState defaults to an enum ordinal, so reordering Enums.MyState would
 * change the stored number.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class EventRecurrencePattern(
    @get:JsonProperty("ByDay")
    @set:JsonProperty("ByDay")
    var byDay: Int? = 0,
    @get:JsonProperty("ByMonth")
    @set:JsonProperty("ByMonth")
    var byMonth: Int? = 0,
    @get:JsonProperty("ByMonthDay")
    @set:JsonProperty("ByMonthDay")
    var byMonthDay: Int? = 0,
    @get:JsonProperty("ByWeekNo")
    @set:JsonProperty("ByWeekNo")
    var byWeekNo: Int? = 0,
    @get:JsonProperty("ByYearDay")
    @set:JsonProperty("ByYearDay")
    var byYearDay: Int? = 0,
    @get:JsonProperty("Count")
    @set:JsonProperty("Count")
    var count: Int? = 0,
    @get:JsonProperty("CreatedBy_ID")
    @set:JsonProperty("CreatedBy_ID")
    var createdBy_ID: String? = null,
    @get:JsonProperty("CreatedOn")
    @set:JsonProperty("CreatedOn")
    var createdOn: String? = null,
    @get:JsonProperty("EventRecurrencePattern_ID")
    @set:JsonProperty("EventRecurrencePattern_ID")
    var eventRecurrencePattern_ID: String? = UUID(0, 0).toString(),
    @get:JsonProperty("Frequency")
    @set:JsonProperty("Frequency")
    var frequency: Int? = 0,
    @get:JsonProperty("Interval")
    @set:JsonProperty("Interval")
    var interval: Int? = 1,
    @get:JsonProperty("LastUpdated")
    @set:JsonProperty("LastUpdated")
    var lastUpdated: String? = null,
    @get:JsonProperty("LastUpdatedBy_ID")
    @set:JsonProperty("LastUpdatedBy_ID")
    var lastUpdatedBy_ID: String? = null,
    @get:JsonProperty("MyState")
    @set:JsonProperty("MyState")
    var myState: Int? = Enums.MyState.New.ordinal,
    @get:JsonProperty("RecordTimeStamp")
    @set:JsonProperty("RecordTimeStamp")
    var recordTimeStamp: String? = "AAAAAAAuZSU=",
    @get:JsonProperty("RecurrenceDays")
    @set:JsonProperty("RecurrenceDays")
    var recurrenceDays: MutableList<Int>? = mutableListOf(),
    @get:JsonProperty("RetrievalTimeStamp")
    @set:JsonProperty("RetrievalTimeStamp")
    var retrievalTimeStamp: String? = "0001-01-01T00:00:00",
    @get:JsonProperty("SetPosition")
    @set:JsonProperty("SetPosition")
    var setPosition: Int? = 0,
    @get:JsonProperty("Until")
    @set:JsonProperty("Until")
    var until: String? = null,
) : Parcelable {
    // Arguments are positional and must mirror writeToParcel's order; inserting or moving a field
    // on only one side shifts every later read. The second readInt in each Int slot runs only when
    // the flag is nonzero, so byDay = 5 reads back from 1,5, and null reads back from a lone 0.
    private constructor(parcel: Parcel) : this(
        (if (parcel.readInt() == 0) null else parcel.readInt()),
        (if (parcel.readInt() == 0) null else parcel.readInt()),
        (if (parcel.readInt() == 0) null else parcel.readInt()),
        (if (parcel.readInt() == 0) null else parcel.readInt()),
        (if (parcel.readInt() == 0) null else parcel.readInt()),
        (if (parcel.readInt() == 0) null else parcel.readInt()),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        (if (parcel.readInt() == 0) null else parcel.readInt()),
        (if (parcel.readInt() == 0) null else parcel.readInt()),
        parcel.readString(),
        parcel.readString(),
        (if (parcel.readInt() == 0) null else parcel.readInt()),
        parcel.readString(),
        parcel.run {
            // The flag decides between a null list and a present list. A present but empty list is
            // written as 1,0 and comes back empty, not null.
            if (readInt() == 0) null else {
                val list = mutableListOf<Int>()
                // The size is read once, when the range is built, and each later readInt consumes
                // one element. For example, the stream 1,2,4,6 yields [4, 6].
                for (i in 0 until readInt()) {
                    list.add(readInt())
                }
                list
            }
        },
        parcel.readString(),
        (if (parcel.readInt() == 0) null else parcel.readInt()),
        parcel.readString()
    )

    // Every nullable Int is written as 0 when null, or as 1 followed by its value. The !! cannot
    // throw here unless another thread nulls the var between the check and the write.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            if (byDay == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(byDay!!)
            }
            if (byMonth == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(byMonth!!)
            }
            if (byMonthDay == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(byMonthDay!!)
            }
            if (byWeekNo == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(byWeekNo!!)
            }
            if (byYearDay == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(byYearDay!!)
            }
            if (count == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(count!!)
            }
            writeString(createdBy_ID)
            writeString(createdOn)
            writeString(eventRecurrencePattern_ID)
            if (frequency == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(frequency!!)
            }
            if (interval == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(interval!!)
            }
            writeString(lastUpdated)
            writeString(lastUpdatedBy_ID)
            if (myState == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(myState!!)
            }
            writeString(recordTimeStamp)
            // let returns the Unit from forEach, which is non-null, so the elvis writes 0 only
            // when recurrenceDays itself is null.
            recurrenceDays?.let { recurrenceDays ->
                writeInt(1)
                writeInt(recurrenceDays.size)
                recurrenceDays.forEach {
                    writeInt(it)
                }
            } ?: writeInt(0)
            writeString(retrievalTimeStamp)
            if (setPosition == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(setPosition!!)
            }
            writeString(until)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    // Android locates the creator through a static field named CREATOR, so the companion keeps
    // that exact name.
    companion object CREATOR : Parcelable.Creator<EventRecurrencePattern> {
        override fun createFromParcel(parcel: Parcel): EventRecurrencePattern {
            return EventRecurrencePattern(parcel)
        }

        /**
         * Returns a null-filled array, which the platform fills when it unparcels arrays of this
         * type.
         */
        override fun newArray(size: Int): Array<EventRecurrencePattern?> {
            return arrayOfNulls(size)
        }
    }
}
