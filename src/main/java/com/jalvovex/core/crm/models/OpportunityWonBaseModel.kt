/*
 * Records a closed opportunity's date, amount and ID, bound from JSON by Jackson and passed
 * between Android components as a Parcelable. writeToParcel writes a string, a flagged double and
 * a string, and createFromParcel reads that same sequence, so the two must stay aligned.
 */
package com.jalvovex.core.crm.models

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class OpportunityWonBaseModel (
    @JsonProperty("ClosedOn ")
    var closedOn: String?,
    @JsonProperty("ClosedAmount ")
    var closedAmount: Double?,
    @JsonProperty("Opportunity_ID ")
    var opportunity_ID: String?
): Parcelable {

    // The nullable amount is written as a presence flag (0 or 1) followed by the value itself
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeString accepts null and readString returns it, so the two String fields need no
        // presence flag.
        parcel.writeString(closedOn)
        val closedAmount = this.closedAmount
        if (closedAmount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(closedAmount)
        }
        parcel.writeString(opportunity_ID)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OpportunityWonBaseModel> {
        override fun createFromParcel(parcel: Parcel): OpportunityWonBaseModel {
            // A null closedAmount was written as a lone 0, so the read yields null and skips
            // readDouble, leaving the parcel positioned at opportunity_ID.
            return OpportunityWonBaseModel(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<OpportunityWonBaseModel?> {
            return arrayOfNulls(size)
        }
    }
}
