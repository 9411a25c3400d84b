/*
 * Holds campaign summary figures that Jackson fills from capitalized JSON keys and that Android
 * can pass between components as a Parcelable. writeToParcel writes the nine nullable fields in
 * declared order, each as a presence int (0 or 1) followed by the value only when present. The
 * secondary constructor reads the same sequence back in the same order. Adding, removing or
 * reordering a field therefore means changing both sides together. The CREATOR companion is the
 * entry point Android uses to rebuild instances from a parcel.
 */
package com.jalvovex.core.crm.models

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The last property keeps its capitalized name OpportunitiesLost, so Kotlin code must refer to it
 * that way.
 */
data class CampaignSummaryDetail(
    @JsonProperty(value = "ActualCost")
    var actualCost: Double?,

    @JsonProperty(value = "ExpectedRevenue")
    var expectedRevenue: Double?,

    @JsonProperty(value = "TotalResponses")
    var totalResponses: Int?,

    @JsonProperty(value = "TotalLeads")
    var totalLeads: Int?,

    @JsonProperty(value = "ConvertedLeads")
    var convertedLeads: Int?,

    @JsonProperty(value = "OpportunitiesCreated")
    var opportunitiesCreated: Int?,

    @JsonProperty(value = "OpportunitiesWon")
    var opportunitiesWon: Int?,

    @JsonProperty(value = "OpportunitiesWonValue")
    var opportunitiesWonValue: Double?,

    @JsonProperty(value = "OpportunitiesLost")
    var OpportunitiesLost: Int?,

    ) : Parcelable {

    // Each value is preceded by a presence flag: 0 for null, 1 for a value that follows
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readInt()
    ) {
    }

    /**
     * Returning 0 reports that no field holds a file descriptor, which is true because every field
     * is a number.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The flags argument is ignored. For example, actualCost = 12.5 and expectedRevenue = null
     * write 1, 12.5, 0, and then writing continues with totalResponses.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Copying each mutable property into a local lets Kotlin smart-cast it to a non-null value
        // for writeDouble or writeInt, which it cannot do on a var property.
        val actualCost = this.actualCost
        if (actualCost == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(actualCost)
        }
        val expectedRevenue = this.expectedRevenue
        if (expectedRevenue == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(expectedRevenue)
        }
        val totalResponses = this.totalResponses
        if (totalResponses == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(totalResponses)
        }
        val totalLeads = this.totalLeads
        if (totalLeads == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(totalLeads)
        }
        val convertedLeads = this.convertedLeads
        if (convertedLeads == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(convertedLeads)
        }
        val opportunitiesCreated = this.opportunitiesCreated
        if (opportunitiesCreated == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(opportunitiesCreated)
        }
        val opportunitiesWon = this.opportunitiesWon
        if (opportunitiesWon == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(opportunitiesWon)
        }
        val opportunitiesWonValue = this.opportunitiesWonValue
        if (opportunitiesWonValue == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(opportunitiesWonValue)
        }
        // This pair is written last, so the constructor's final read of a flag and an Int must
        // stay last.
        val opportunitiesLost = this.OpportunitiesLost
        if (opportunitiesLost == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(opportunitiesLost)
        }
    }

    /**
     * Naming the companion CREATOR gives the class a static field of that name, which Android's
     * Parcel looks up to call createFromParcel.
     */
    companion object CREATOR : Parcelable.Creator<CampaignSummaryDetail> {
        override fun createFromParcel(parcel: Parcel): CampaignSummaryDetail {
            return CampaignSummaryDetail(parcel)
        }

        /**
         * The array is returned full of nulls, and the caller fills its slots.
         */
        override fun newArray(size: Int): Array<CampaignSummaryDetail?> {
            return arrayOfNulls(size)
        }
    }
}
