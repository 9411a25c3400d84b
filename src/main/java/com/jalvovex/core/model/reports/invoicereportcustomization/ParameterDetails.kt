/*
 * Holds a report parameter's name and value, read from JSON by Jackson, and lets Android flatten
 * it into a Parcel and rebuild it.
 */
package com.jalvovex.core.model.reports.invoicereportcustomization

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty

class ParameterDetails(
    @JsonProperty("ParameterName ")
    val parameterName: String?,
    @JsonProperty("ParameterValue ")
    val parameterValue: String?

) : Parcelable {

    /**
     * Reads the two strings in the same order writeToParcel writes them, so swapping either order
     * would swap name and value.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(parameterName)
        parcel.writeString(parameterValue)
    }

    override fun describeContents(): Int {
        // Zero, since nothing written here is a file descriptor.
        return 0
    }

    /**
     * Android finds this object by the name CREATOR when it rebuilds instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<ParameterDetails> {
        override fun createFromParcel(parcel: Parcel): ParameterDetails {
            return ParameterDetails(parcel)
        }

        override fun newArray(size: Int): Array<ParameterDetails?> {
            return arrayOfNulls(size)
        }
    }
}
