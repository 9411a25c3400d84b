/*
 * Holds the previous-year expense and income totals, which Jackson reads from the JSON keys
 * "Expense" and "Income", and can be passed as a Parcelable or a Serializable. The Parcel
 * constructor reads expense and then income, the order writeToParcel writes them; changing one
 * side alone would swap the two values without any error.
 */
package com.jalvovex.core.ui.dashboard.barchartwidget.balancesheetcomperative

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonProperty

import java.io.Serializable

data class PreviousYearPL(
        @JsonProperty("Expense")
        var expense: Double? = 0.0,
        @JsonProperty("Income")
        var income: Double? = 0.0
) : Parcelable, Serializable {

    constructor(parcel: Parcel) : this(
            parcel.readValue(Double::class.java.classLoader) as? Double,
            parcel.readValue(Double::class.java.classLoader) as? Double)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(expense)
        parcel.writeValue(income)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PreviousYearPL> {
        override fun createFromParcel(parcel: Parcel): PreviousYearPL {
            return PreviousYearPL(parcel)
        }

        override fun newArray(size: Int): Array<PreviousYearPL?> {
            return arrayOfNulls(size)
        }
    }
}
