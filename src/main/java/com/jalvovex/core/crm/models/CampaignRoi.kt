/*
 * Holds campaign return-on-investment figures that Jackson binds from JSON, and passes them
 * between Android components as a Parcelable. writeToParcel writes the four strings first, then
 * the three flagged Doubles. CREATOR reads them back in exactly that order, so any change to one
 * side must be made on the other too.
 */
package com.jalvovex.core.crm.models

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Campaign_ID and CampaignID are separate JSON keys bound to separate properties, and neither is
 * filled from the other.
 */
data class CampaignRoi(
    @JsonProperty("Campaign_ID") var campaign_ID : String?,
    @JsonProperty("CampaignID") var campaignID : String?,
    @JsonProperty("StartDate") var startDate : String?,
    @JsonProperty("EndDate") var endDate : String?,
    @JsonProperty("ROI") var rOI : Double?,
    @JsonProperty("ActualCost") var actualCost : Double?,
    @JsonProperty("ROIPercent") var rOIPercent : Double?
):Parcelable{
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, p1: Int) {
        parcel.writeString(this.campaign_ID)
        parcel.writeString(this.campaignID)
        parcel.writeString(this.startDate)
        parcel.writeString(this.endDate)

        // Each nullable Double is preceded by a presence flag (0 = null, 1 = value follows)
        if (this.rOI == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            this.rOI?.let { parcel.writeDouble(it) }
        }

        if (this.actualCost == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            this.actualCost?.let { parcel.writeDouble(it) }
        }
        if (this.rOIPercent == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            this.rOIPercent?.let { parcel.writeDouble(it) }
        }
    }
    companion object{
        @JvmField
        val CREATOR: Parcelable.Creator<CampaignRoi> = object : Parcelable.Creator<CampaignRoi> {
            // Kotlin evaluates these arguments left to right, which keeps the reads in write
            // order. Say that after the strings the parcel holds 0, 1, 2.5, 0: this rebuilds rOI =
            // null, actualCost = 2.5 and rOIPercent = null.
            override fun createFromParcel(source: Parcel): CampaignRoi = CampaignRoi(source.readString(),source.readString(),source.readString(),source.readString(),
                (if(source.readInt()==0) null else source.readDouble()),(if(source.readInt()==0) null else source.readDouble()),(if(source.readInt()==0) null else source.readDouble()))
            override fun newArray(size: Int): Array<CampaignRoi?> = arrayOfNulls(size)
        }
    }
}
