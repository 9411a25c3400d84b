/*
 * Holds a reviewer's summed hours, amounts and entry count from JSON. Every field defaults to
 * zero. It is made Parcelable through the Parcel constructor, which CREATOR uses.
 */
package com.jalvovex.core.model

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty

data class ReviewerTotalsModel(
    @JsonProperty("ActualHours") var actualHours: Double = 0.0,
    @JsonProperty("Amount") var amount: Double = 0.0,
    @JsonProperty("ChargeAmount") var chargeAmount: Double = 0.0,
    @JsonProperty("ClientHours") var clientHours: Double = 0.0,
    @JsonProperty("CostAmount") var costAmount: Double = 0.0,
    @JsonProperty("TotalEntries") var totalEntries: Int = 0
) : Parcelable {
    /**
     * Reads five doubles and then one Int, matching writeToParcel's order. Any change to one side
     * must be repeated on the other.
     */
    constructor(parcel: Parcel) : this(
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(actualHours)
        parcel.writeDouble(amount)
        parcel.writeDouble(chargeAmount)
        parcel.writeDouble(clientHours)
        parcel.writeDouble(costAmount)
        parcel.writeInt(totalEntries)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class a static CREATOR field, which Parcelable
     * requires.
     */
    companion object CREATOR : Parcelable.Creator<ReviewerTotalsModel> {
        override fun createFromParcel(parcel: Parcel): ReviewerTotalsModel {
            return ReviewerTotalsModel(parcel)
        }

        override fun newArray(size: Int): Array<ReviewerTotalsModel?> {
            return arrayOfNulls(size)
        }
    }
}
