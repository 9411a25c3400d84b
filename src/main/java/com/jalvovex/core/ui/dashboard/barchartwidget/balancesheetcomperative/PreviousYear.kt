/*
 * Holds the previous-year totals for assets, equity and liability, which Jackson reads from the
 * JSON keys "Assets", "Equity" and "Liability". The class can be passed between Android components
 * as a Parcelable or a Serializable. writeToParcel and the Parcel constructor use the same field
 * order, so adding or reordering a field means changing both.
 */
package com.jalvovex.core.ui.dashboard.barchartwidget.balancesheetcomperative

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonProperty

import java.io.Serializable

data class PreviousYear(
        @JsonProperty("Assets")
        var assets: Double? = 0.0,
        @JsonProperty("Equity")
        var equity: Double? = 0.0,
        @JsonProperty("Liability")
        var liability: Double? = 0.0
) : Parcelable, Serializable {

    /**
     * writeValue and readValue carry nulls through, and the as? cast yields null instead of
     * throwing when a slot does not hold a Double.
     */
    constructor(parcel: Parcel) : this(
            parcel.readValue(Double::class.java.classLoader) as? Double,
            parcel.readValue(Double::class.java.classLoader) as? Double,
            parcel.readValue(Double::class.java.classLoader) as? Double)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(assets)
        parcel.writeValue(equity)
        parcel.writeValue(liability)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PreviousYear> {
        override fun createFromParcel(parcel: Parcel): PreviousYear {
            return PreviousYear(parcel)
        }

        override fun newArray(size: Int): Array<PreviousYear?> {
            return arrayOfNulls(size)
        }
    }
}
