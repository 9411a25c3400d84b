/*
 * Carries three campaign rate figures read from JSON and passes them between Android components as
 * a Parcelable. Each value is written as a presence flag, followed by a Double only when the flag
 * is 1. CREATOR reads them back in the same order: response rate, conversion rate, then return on
 * investment.
 */
package com.jalvovex.core.crm.models

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty

data class CampaignSummary(
    @JsonProperty("ResponseRate") var responseRate : Double?,
    @JsonProperty("ConversionRate") var conversionRate : Double?,
    @JsonProperty("ReturnOnInvest") var returnOnInvest : Double?
): Parcelable{
    /**
     * Returns 0 because none of the fields written is a file descriptor.
     */
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, p1: Int) {
        // Each nullable Double is preceded by a presence flag (0 = null, 1 = value follows)
        if (this.responseRate == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            this.responseRate?.let { parcel.writeDouble(it) }
        }

        if (this.conversionRate == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            this.conversionRate?.let { parcel.writeDouble(it) }
        }

        if (this.returnOnInvest == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            this.returnOnInvest?.let { parcel.writeDouble(it) }
        }

    }
    companion object{
        @JvmField
        val CREATOR: Parcelable.Creator<CampaignSummary> = object : Parcelable.Creator<CampaignSummary> {
            // If only conversionRate is set, the parcel holds 0, 1, the Double, 0. The first 0 is
            // read as null and no Double follows it, so the next readInt picks up conversionRate's
            // flag.
            override fun createFromParcel(source: Parcel): CampaignSummary = CampaignSummary((if(source.readInt()==0) null else source.readDouble()),(if(source.readInt()==0) null else source.readDouble()),(if(source.readInt() == 0) null else source.readDouble()))
            override fun newArray(size: Int): Array<CampaignSummary?> = arrayOfNulls(size)
        }
    }
}
