/*
 * Holds four nullable budget comparison figures read from JSON and passes them between Android
 * components as a Parcelable. Each field goes into the parcel as an int flag, 0 for null and 1 for
 * present, then its double only when present. Reading consumes the fields in the same order they
 * were written.
 */
package com.jalvovex.core.crm.models

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * JsonProperty maps each capitalised JSON key, spelled as given, onto these properties.
 */
data class BudgetComparisonWidget(
    @JsonProperty("ConvertePercent")
    var convertePercent: Double?,
    @JsonProperty("Difference")
    var difference: Double?,
    @JsonProperty("ExpectedRevenue")
    var expectedRevenue: Double?,
    @JsonProperty("OpportunitiesWonValue")
    var opportunitiesWonValue: Double?
): Parcelable {

    /**
     * Order is convertePercent, difference, expectedRevenue, opportunitiesWonValue, and
     * createFromParcel must read them in that order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if(this.convertePercent == null){
            parcel.writeInt(0)
        }else {
            parcel.writeInt(1)
            parcel.writeDouble(this.convertePercent!!)
        }
        if(this.difference == null){
            parcel.writeInt(0)
        }else {
            parcel.writeInt(1)
            parcel.writeDouble(this.difference!!)
        }
        if(this.expectedRevenue == null){
            parcel.writeInt(0)
        }else {
            parcel.writeInt(1)
            parcel.writeDouble(this.expectedRevenue!!)
        }
        if(this.opportunitiesWonValue == null){
            parcel.writeInt(0)
        }else {
            parcel.writeInt(1)
            parcel.writeDouble(this.opportunitiesWonValue!!)
        }
    }

    /**
     * Zero declares no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR, the static field Android looks up to rebuild instances from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<BudgetComparisonWidget> {
        override fun createFromParcel(parcel: Parcel): BudgetComparisonWidget {
            // A parcel holding 1, 2.5, 0, 0, 1, 7.0 rebuilds as (2.5, null, null, 7.0), since a 0
            // flag skips reading a double.
            return BudgetComparisonWidget(
                if(parcel.readInt() ==0) {null} else parcel.readDouble(),
                if(parcel.readInt() ==0) {null} else parcel.readDouble(),
                if(parcel.readInt() ==0) {null} else parcel.readDouble(),
                if(parcel.readInt() ==0) {null} else parcel.readDouble())
        }

        /**
         * Supplies typed arrays for parcelled collections, with every slot starting as null.
         */
        override fun newArray(size: Int): Array<BudgetComparisonWidget?> {
            return arrayOfNulls(size)
        }
    }
}
