/*
 * Holds three nullable follow-up counts mapped from JSON by Jackson, ignoring unknown properties,
 * and passes them between Android components as a Parcelable. writeToParcel writes each field as a
 * presence flag plus value, and CREATOR reads them back in the same sequence, so the two must
 * change together.
 */
package com.jalvovex.core.crm.models

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class FollowUpSummaryModel (
    @JsonProperty("FollowUpsThisWeek") var followUpsThisWeek:Int?,
    @JsonProperty("FollowUpsToday") var followUpsToday:Int?,
    @JsonProperty("TotalFollowUps") var totalFollowUps:Int?
        ): Parcelable
{
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FollowUpSummaryModel> =
            object : Parcelable.Creator<FollowUpSummaryModel> {
                // Each value is preceded by a flag: 0 means null, otherwise the value follows
                override fun createFromParcel(parcel: Parcel): FollowUpSummaryModel =
                    FollowUpSummaryModel(
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        if (parcel.readInt() == 0) null else parcel.readInt()
                    )

                override fun newArray(size: Int): Array<FollowUpSummaryModel?> =
                    arrayOfNulls(size)
            }
    }

    override fun describeContents(): Int = 0

    // The field order here must match the argument order in createFromParcel; for example,
    // thisWeek 5, today null and total 12 write the ints 1, 5, 0, 1, 12.
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            if (followUpsThisWeek == null)
                writeInt(0)
            else {
                writeInt(1)
                writeInt(followUpsThisWeek!!)
            }
            if (followUpsToday == null)
                writeInt(0)
            else {
                writeInt(1)
                writeInt(followUpsToday!!)
            }
            if (totalFollowUps == null)
                writeInt(0)
            else {
                writeInt(1)
                writeInt(totalFollowUps!!)
            }
        }
    }
}
