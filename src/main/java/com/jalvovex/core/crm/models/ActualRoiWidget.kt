/*
 * Holds four nullable ROI figures read from JSON and passes them between Android components as a
 * Parcelable. writeToParcel and createFromParcel must keep the same field order. Each field is
 * stored as a presence flag, followed by its double only when present.
 */
package com.jalvovex.core.crm.models

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * JsonProperty maps the capitalised JSON keys onto these properties.
 */
data class ActualRoiWidget(
    @JsonProperty("ActualCost")
    var actualCost: Double?,
    @JsonProperty("OpportunitiesWonValue")
    var opportunitiesWonValue: Double?,
    @JsonProperty("Profit")
    var profit: Double?,
    @JsonProperty("ProfitPercent")
    var profitPercent: Double?
): Parcelable {

    /**
     * Order is actualCost, opportunitiesWonValue, profit, profitPercent; for example (null, 5.0,
     * null, 1.5) writes 0, 1, 5.0, 0, 1, 1.5.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if(actualCost == null){
            parcel.writeInt(0)
        }else {
            parcel.writeInt(1)
            parcel.writeDouble(actualCost!!)
        }
        if(opportunitiesWonValue == null){
            parcel.writeInt(0)
        }else {
            parcel.writeInt(1)
            parcel.writeDouble(opportunitiesWonValue!!)
        }
        if(this.profit == null){
            parcel.writeInt(0)
        }else {
            parcel.writeInt(1)
            parcel.writeDouble(profit!!)
        }
        if(this.profitPercent == null){
            parcel.writeInt(0)
        }else {
            parcel.writeInt(1)
            parcel.writeDouble(profitPercent!!)
        }
    }

    /**
     * Zero declares no special contents such as file descriptors.
     */
    override fun describeContents(): Int {return 0}

    companion object CREATOR : Parcelable.Creator<ActualRoiWidget> {
        /**
         * Arguments are evaluated left to right, so each flag is read before its value, and a 0
         * flag reads no double, keeping later fields aligned.
         */
        override fun createFromParcel(parcel: Parcel): ActualRoiWidget {
            return ActualRoiWidget(
                if(parcel.readInt() ==0) {null} else parcel.readDouble(),
                if(parcel.readInt() ==0) {null} else parcel.readDouble(),
                if(parcel.readInt() ==0) {null} else parcel.readDouble(),
                if(parcel.readInt() ==0) {null} else parcel.readDouble())
        }

        override fun newArray(size: Int): Array<ActualRoiWidget?> {
            return arrayOfNulls(size)
        }
    }
}
