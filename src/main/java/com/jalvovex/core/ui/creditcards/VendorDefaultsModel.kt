/*
 * Holds a vendor's optional Class and ExpenseAccount, read from the JSON fields "Class" and
 * "ExpenseAccount" through Jackson, and lets the object pass between Android components as a
 * Parcelable. writeToParcel and CREATOR.createFromParcel must handle the fields in the same order,
 * classX first, and each field sits behind an int presence flag.
 */
package com.jalvovex.core.ui.creditcards

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty

data class VendorDefaultsModel(
    @JsonProperty(value = "Class") var classX: Class?,
    @JsonProperty(value = "ExpenseAccount") var expenseAccount: ExpenseAccount?
) : Parcelable {

    // Each value is preceded by a flag: 1 when present, 0 when null
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        classX?.let { parcel.writeInt(1); it.writeToParcel(parcel, flags)} ?: parcel.writeInt(0)
        expenseAccount?.let { parcel.writeInt(1); it.writeToParcel(parcel, flags)} ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VendorDefaultsModel> {
        override fun createFromParcel(parcel: Parcel): VendorDefaultsModel {
            // Reads classX before expenseAccount. A zero flag yields null and reads nothing more
            // for that field.
            return VendorDefaultsModel(
                if (parcel.readInt() == 0) null else Class(parcel.readString(), parcel.readString()),
                if (parcel.readInt() != 0) ExpenseAccount.CREATOR.createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<VendorDefaultsModel?> {
            return arrayOfNulls(size)
        }
    }
}
