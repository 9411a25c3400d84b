/*
 * Holds a text and value pair read from the JSON keys Text and Value, and writes itself to a
 * Parcel by hand so it can be passed between Android components.
 */
package com.jalvovex.core.ui.creditcards

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty

data class ExpenseAccount(
        @JsonProperty("Text")
        var text: String?,
        @JsonProperty("Value")
        var value: String?
) : Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(text)
                parcel.writeString(value)
        }

        companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<ExpenseAccount> {
                        // Reads the strings in the order writeToParcel wrote them, text then
                        // value; changing the order on only one side would swap the two fields.
                        override fun createFromParcel(parcel: Parcel): ExpenseAccount =
                                ExpenseAccount(parcel.readString(), parcel.readString())

                        override fun newArray(size: Int): Array<ExpenseAccount?> = arrayOfNulls(size)
                }
        }

}
