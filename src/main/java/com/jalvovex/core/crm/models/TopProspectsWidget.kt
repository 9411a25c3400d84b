/*
 * Represents one top-prospect row with a closed amount, expected revenue and two ID strings,
 * filled from JSON and passed through a Parcel. Both Doubles are written first as flag-then-value
 * pairs, then the two strings, and createFromParcel mirrors that order exactly. For example,
 * closedAmount=null and expectedRevenue=5.0 write 0, 1, 5.0 before the strings, and reading them
 * back yields null and 5.0.
 */
package com.jalvovex.core.crm.models

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonProperty

data class TopProspectsWidget(
    @JsonProperty("ClosedAmount")
    var closedAmount : Double?,
    @JsonProperty("ExpectedRevenue")
    var expectedRevenue : Double?,
    @JsonProperty("Prospect_ID")
    var prospect_ID : String?,
    @JsonProperty("ProspectID")
    var prospectID : String?
): Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (closedAmount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(closedAmount!!)
        }
        if (expectedRevenue == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(expectedRevenue!!)
        }
        parcel.writeString(prospect_ID)
        parcel.writeString(prospectID)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TopProspectsWidget> {
        override fun createFromParcel(parcel: Parcel): TopProspectsWidget {
            return TopProspectsWidget(
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readString(),
                parcel.readString())
        }

        /**
         * Returns an array of nulls that the Parcel machinery fills with instances.
         */
        override fun newArray(size: Int): Array<TopProspectsWidget?> {
            return arrayOfNulls(size)
        }
    }
}
