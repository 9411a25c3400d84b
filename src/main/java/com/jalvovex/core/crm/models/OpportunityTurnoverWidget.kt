/*
 * Holds opportunity counts and a won percentage, bound from JSON keys through Jackson annotations,
 * and lets Android pass the object between components as a Parcelable. writeToParcel flattens the
 * five fields in declaration order, and CREATOR.createFromParcel reads them back in that same
 * order. The two methods must therefore change together whenever a field is added, removed or
 * reordered.
 */
package com.jalvovex.core.crm.models

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty

data class OpportunityTurnoverWidget (
    @JsonProperty("OpportunitiesCreated")
    var opportunitiesCreated: Int?,
    @JsonProperty("OpportunitiesLost")
    var opportunitiesLost: Int?,
    @JsonProperty("OpportunitiesOnGoing")
    var opportunitiesOnGoing: Int?,
    @JsonProperty("OpportunitiesWon")
    var opportunitiesWon: Int?,
    @JsonProperty("WonPercent")
    var wonPercent: Double?
): Parcelable {

    // Each nullable value is written as a presence flag (0 or 1) followed by the value itself
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Copying the mutable property into a local val lets Kotlin smart-cast it to a non-null
        // Int in the else branch; each field below repeats this pattern.
        val opportunitiesCreated = this.opportunitiesCreated
        if (opportunitiesCreated == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(opportunitiesCreated)
        }
        val opportunitiesLost = this.opportunitiesLost
        if (opportunitiesLost == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(opportunitiesLost)
        }
        val opportunitiesOnGoing = this.opportunitiesOnGoing
        if (opportunitiesOnGoing == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(opportunitiesOnGoing)
        }
        val opportunitiesWon = this.opportunitiesWon
        if (opportunitiesWon == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(opportunitiesWon)
        }
        val wonPercent = this.wonPercent
        if (wonPercent == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(wonPercent)
        }
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OpportunityTurnoverWidget> {
        override fun createFromParcel(parcel: Parcel): OpportunityTurnoverWidget {
            // Each argument reads the flag and reads the value only when the flag is non-zero; a
            // null opportunitiesLost was written as a lone 0, so reading 0 yields null and the
            // next readInt belongs to opportunitiesOnGoing.
            return OpportunityTurnoverWidget(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readDouble()
            )
        }

        /**
         * Android uses this to size arrays of this type, and every slot starts null.
         */
        override fun newArray(size: Int): Array<OpportunityTurnoverWidget?> {
            return arrayOfNulls(size)
        }
    }
}
