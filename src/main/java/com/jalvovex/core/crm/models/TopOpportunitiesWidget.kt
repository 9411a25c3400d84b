/*
 * Carries one top-opportunity row, with closed and forecast amounts, two ID strings and a
 * probability, read from JSON and passed between Android components as a Parcelable. The parcel
 * layout is fixed: closedAmount, foreCastAmt, the two IDs, then probability. Each Double is
 * preceded by an int flag, 0 for null or 1 for present. createFromParcel reads in that same order,
 * so reordering or adding a field in one method but not the other shifts every later read.
 */
package com.jalvovex.core.crm.models

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonProperty

data class TopOpportunitiesWidget(
    @JsonProperty("ClosedAmount")
    var closedAmount: Double?,
    @JsonProperty("ForeCastAmt")
    var foreCastAmt: Double?,
    @JsonProperty("Opportunity_ID")
    var opportunity_ID: String?,
    @JsonProperty("OpportunityID")
    var opportunityID: String?,
    @JsonProperty("Probability")
    var probability: Double?
): Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (closedAmount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(closedAmount!!)
        }
        if (foreCastAmt == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(foreCastAmt!!)
        }
        parcel.writeString(opportunity_ID)
        parcel.writeString(opportunityID)
        // Probability comes after the strings, so a reader must consume both strings before it
        // reads this flag.
        if (probability == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(probability!!)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TopOpportunitiesWidget> {
        override fun createFromParcel(parcel: Parcel): TopOpportunitiesWidget {
            return TopOpportunitiesWidget(
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readDouble())
        }

        override fun newArray(size: Int): Array<TopOpportunitiesWidget?> {
            return arrayOfNulls(size)
        }
    }
}
