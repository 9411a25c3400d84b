/*
 * Holds one sales goal's target and actual amounts, filled from JSON by Jackson with unknown keys
 * ignored, and passed between Android components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in the same order: the two strings first, then
 * each Double as an int flag followed by the value only when it is present.
 */
package com.jalvovex.core.crm.models

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class SalesGoalPerformance(
    @JsonProperty("SalesGoal_ID")
    var salesGoal_ID : String?,
    @JsonProperty("SalesGoalID")
    var salesGoalID : String?,
    @JsonProperty("GoalAmount")
    var goalAmount : Double?,
    @JsonProperty("ActualAmount")
    var actualAmount : Double?
): Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(salesGoal_ID)
        parcel.writeString(salesGoalID)
        // A 0 flag marks null so the reader skips the double; the flag keeps a null Double
        // distinct from 0.0 after the round trip.
        if (goalAmount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(goalAmount!!)
        }
        if (actualAmount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(actualAmount!!)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SalesGoalPerformance> {
        override fun createFromParcel(parcel: Parcel): SalesGoalPerformance {
            return SalesGoalPerformance(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readDouble()
            )
        }

        override fun newArray(size: Int): Array<SalesGoalPerformance?> {
            return arrayOfNulls(size)
        }
    }
}
