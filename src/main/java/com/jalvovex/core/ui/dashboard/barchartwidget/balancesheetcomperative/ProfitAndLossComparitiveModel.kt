/*
 * Holds a pair of profit-and-loss values, one for the current year and one for the previous year,
 * read from the JSON keys "CurrentYear" and "PreviousYear" with unknown keys ignored. It can also
 * travel between Android components as a Parcelable.
 */
package com.jalvovex.core.ui.dashboard.barchartwidget.balancesheetcomperative

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

@JsonIgnoreProperties(ignoreUnknown = true)
data class ProfitAndLossComparitiveModel(
    @JsonProperty("CurrentYear") var currentYearPL: CurrentYearPL? = CurrentYearPL(),
    @JsonProperty("PreviousYear") var previousYearPL: PreviousYearPL? = PreviousYearPL()
) :
    Parcelable, Serializable {
    /**
     * The read order must match writeToParcel, current year first and then previous year, or each
     * value lands in the wrong field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(CurrentYearPL::class.java.classLoader),
        parcel.readParcelable(PreviousYearPL::class.java.classLoader)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(currentYearPL, flags)
        parcel.writeParcelable(previousYearPL, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR so that Android's Parcelable lookup finds it.
     */
    companion object CREATOR : Parcelable.Creator<ProfitAndLossComparitiveModel> {
        override fun createFromParcel(parcel: Parcel): ProfitAndLossComparitiveModel {
            return ProfitAndLossComparitiveModel(parcel)
        }

        override fun newArray(size: Int): Array<ProfitAndLossComparitiveModel?> {
            return arrayOfNulls(size)
        }
    }


}
