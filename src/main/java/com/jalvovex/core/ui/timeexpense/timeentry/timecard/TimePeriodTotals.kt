/*
 * Holds one time period's start and end dates, entry count and hour total, read from JSON by
 * Jackson and passed between Android components as a Parcelable. Unknown JSON keys are ignored,
 * and _ID, viewType and year are kept out of JSON.
 */
package com.jalvovex.core.ui.timeexpense.timeentry.timecard

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.util.UUID

/**
 * A new instance gets a random _ID and viewType 1 unless the caller sets them, and year starts
 * null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class TimePeriodTotals(
    @get:JsonProperty("EndDate")
    @set:JsonProperty("EndDate")
    var endDate: String? = "",
    @get:JsonProperty("StartDate")
    @set:JsonProperty("StartDate")
    var startDate: String? = "",
    @get:JsonProperty("TotalEntries")
    @set:JsonProperty("TotalEntries")
    var totalEntries: Int? = 0,
    @get:JsonProperty("TotalHours")
    @set:JsonProperty("TotalHours")
    var totalHours: Double? = 0.0,
    @field:JsonIgnore
    var _ID: String = UUID.randomUUID().toString(),
    @field:JsonIgnore
    var viewType: Int = 1,
    @field:JsonIgnore
    var year: String? = null
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(endDate)
        out.writeString(startDate)
        // Each nullable number is written as a 0 or 1 presence flag, followed by the value only
        // when present, so null and 0 stay distinct.
        out.writeInt(if (totalEntries == null) 0 else 1)
        totalEntries?.let { out.writeInt(it) }
        out.writeInt(if (totalHours == null) 0 else 1)
        totalHours?.let { out.writeDouble(it) }
        out.writeString(_ID)
        out.writeInt(viewType)
        out.writeString(year)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TimePeriodTotals> {
            override fun createFromParcel(parcel: Parcel): TimePeriodTotals {
                // Reads back in the same order writeToParcel wrote, taking the presence flag
                // before each optional number. _ID is non-null and so is always written, which
                // makes the !! hold for parcels written by this class.
                return TimePeriodTotals(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                    parcel.readInt().let { if (it == 0) null else parcel.readDouble() },
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<TimePeriodTotals?> {
                return arrayOfNulls(size)
            }
        }
    }
}
