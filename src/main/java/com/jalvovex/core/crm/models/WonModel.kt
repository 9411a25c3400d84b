/*
 * Holds an amount, two flags and a name read from JSON by Jackson, and can be passed between
 * Android components as a Parcelable. writeToParcel flattens the fields into a fixed sequence and
 * CREATOR rebuilds them in the same order, so both sides must change together.
 */
package com.jalvovex.core.crm.models

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class WonModel(
    @JsonProperty("Amount")
    var amount: Double?,

    @JsonProperty("IsDefault")
    var isDefault: Boolean?,

    @JsonProperty("IsPrimary")
    var isPrimary: Boolean?,

    @JsonProperty("Name")
    var name: String?
) : Parcelable {

    // Each nullable value is preceded by a presence flag (0 = null, 1 = present)
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Copying the mutable property into a local lets Kotlin smart-cast it to non-null.
        val amount = this.amount
        if (amount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(amount)
        }
        val isDefault = this.isDefault
        if (isDefault == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Booleans travel as ints; for isDefault = true this writes 1 then 1, for null just 0.
            parcel.writeInt(if (isDefault) 1 else 0)
        }
        val isPrimary = this.isPrimary
        if (isPrimary == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isPrimary) 1 else 0)
        }
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WonModel> {
        override fun createFromParcel(parcel: Parcel): WonModel {
            // Arguments are evaluated left to right, so reads consume the parcel in write order.
            return WonModel(
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<WonModel?> {
            return arrayOfNulls(size)
        }
    }
}
