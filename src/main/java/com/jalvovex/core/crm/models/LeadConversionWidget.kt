/*
 * Carries lead conversion figures mapped from JSON (three counts and a percentage) and serialises
 * them as a Parcelable. Each nullable field is written as an int flag followed by its value, with
 * the percentage stored as a double, and the CREATOR companion reads them back in the same
 * sequence.
 */
package com.jalvovex.core.crm.models

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty

data class LeadConversionWidget(
    @JsonProperty("ConvertedLead") var convertedLead: Int?,
    @JsonProperty("ConvertedPercent") var convertedPercent: Double?,
    @JsonProperty("TotalLead") var totalLead: Int?,
    @JsonProperty("UnqualifiedLead") var unqualifiedLead: Int?
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            if (convertedLead == null)
                writeInt(0)
            else {
                writeInt(1)
                writeInt(convertedLead!!)
            }

            // The flag stays an int even though the value is a double, so the reader reads an int
            // before calling readDouble.
            if (convertedPercent == null)
                writeInt(0)
            else {
                writeInt(1)
                writeDouble(convertedPercent!!)
            }

            if (totalLead == null)
                writeInt(0)
            else {
                writeInt(1)
                writeInt(totalLead!!)
            }
            if (unqualifiedLead == null)
                writeInt(0)
            else {
                writeInt(1)
                writeInt(unqualifiedLead!!)
            }
        }
    }

    /**
     * Naming the companion object CREATOR gives the class the static CREATOR field that Android
     * requires. The reads must follow the write order exactly, or every later field is decoded
     * from the wrong bytes.
     */
    companion object CREATOR : Parcelable.Creator<LeadConversionWidget> {
        override fun createFromParcel(parcel: Parcel): LeadConversionWidget {
            return LeadConversionWidget(
                convertedLead = if (parcel.readInt() == 0) null else parcel.readInt(),
                convertedPercent = if (parcel.readInt() == 0) null else parcel.readDouble(),
                totalLead = if (parcel.readInt() == 0) null else parcel.readInt(),
                unqualifiedLead =  if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<LeadConversionWidget?> {
            return arrayOfNulls(size)
        }
    }
}
