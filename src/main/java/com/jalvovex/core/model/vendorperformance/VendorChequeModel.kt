/*
 * Holds one vendor cheque parsed from JSON by Jackson. Each annotated property maps to the JSON
 * key named in its @JsonProperty. Unknown JSON keys are ignored. Parcelable support lets the model
 * cross Android component boundaries, and the Parcel constructor reads fields in the same order
 * that writeToParcel writes them.
 */
package com.jalvovex.core.model.vendorperformance

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class VendorChequeModel(

        @JsonProperty("Check_ID")
        val check_ID: String?,

        @JsonProperty("CheckNumber")
        val checkNumber: String?,

        @JsonProperty("CheckDate")
        val checkDate: String?,

        @JsonProperty("PayeeName")
        val payeeName: String?,

        @JsonProperty("PayeeType")
        val payeeType: String?,

        @JsonProperty("Amount")
        val amount: Double?,

        @JsonProperty("Memo")
        val memo: String?,

        @JsonProperty("MemoPlainText")
        val memoPlainText: String?,

        @JsonProperty("Status")
        val status: Int?) : Parcelable {
    /**
     * The order matches writeToParcel: five strings, amount, two strings, then status. Nullable
     * numbers come back through readValue with "as? Double" or "as? Int", so a written null stays
     * null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readValue(Double::class.java.classLoader) as? Double,
            parcel.readString(),
            parcel.readString(),
            parcel.readValue(Int::class.java.classLoader) as? Int) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(check_ID)
        parcel.writeString(checkNumber)
        parcel.writeString(checkDate)
        parcel.writeString(payeeName)
        parcel.writeString(payeeType)
        // writeValue tags the value's type, which lets a null amount be written and read back,
        // unlike writeDouble.
        parcel.writeValue(amount)
        parcel.writeString(memo)
        parcel.writeString(memoPlainText)
        parcel.writeValue(status)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion must be named CREATOR for Android's Parcelable lookup. newArray returns an
     * array of nulls for the framework to fill.
     */
    companion object CREATOR : Parcelable.Creator<VendorChequeModel> {
        override fun createFromParcel(parcel: Parcel): VendorChequeModel {
            return VendorChequeModel(parcel)
        }

        override fun newArray(size: Int): Array<VendorChequeModel?> {
            return arrayOfNulls(size)
        }
    }
}
