/*
 * Holds one vendor credit record, mapped from JSON by Jackson with unknown fields skipped, and
 * made Parcelable so it can travel between Android components. The Parcel constructor reads back
 * fields in exactly the order writeToParcel writes them.
 */
package com.jalvovex.core.model.vendorperformance

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 *
 * VendorCreditModel
 *
 * Vendor Credit Model
 */

@JsonIgnoreProperties(ignoreUnknown = true)
data class VendorCreditModel(
    @JsonProperty("Vendor_ID")
    val vendor_ID: String?,

    @JsonProperty("VendorID")
    val vendorID: String?,

    @JsonProperty("CreditDate")
    val creditDate: String?,

    @JsonProperty("VendorCredit_ID")
    val vendorCreditID: String?,

    @JsonProperty("Account_ID")
    val accountID: String?,

    @JsonProperty("DisplayAccount")
    val displayAccount: String?,

    @JsonProperty("Amount")
    val amount: Double?,

    @JsonProperty("Memo")
    val memo: String?,

    @JsonProperty("MemoPlainText")
    val memoPlainText: String?,

    @JsonProperty("Status")
    val status: String?,

    @JsonProperty("Used")
    val used: String?,

    @JsonProperty("RefNumber")
    val refNumber: String?,

    @JsonProperty("CreditType")
    val creditType: Int?,
): Parcelable {
    /**
     * Each read must match the write order in writeToParcel; adding, removing or reordering a
     * field in only one place shifts every later value.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Double::class.java.classLoader) as? Double,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(vendor_ID)
        parcel.writeString(vendorID)
        parcel.writeString(creditDate)
        parcel.writeString(vendorCreditID)
        parcel.writeString(accountID)
        parcel.writeString(displayAccount)
        // writeValue is used for the nullable Double and Int because it tags the value and so
        // keeps null, which a primitive write could not.
        parcel.writeValue(amount)
        parcel.writeString(memo)
        parcel.writeString(memoPlainText)
        parcel.writeString(status)
        parcel.writeString(used)
        parcel.writeString(refNumber)
        parcel.writeValue(creditType)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Android finds it as the static field it looks up when rebuilding parcelled
     * objects.
     */
    companion object CREATOR : Parcelable.Creator<VendorCreditModel> {
        override fun createFromParcel(parcel: Parcel): VendorCreditModel {
            return VendorCreditModel(parcel)
        }

        /**
         * Gives an array of the requested size with every slot null, for the framework to fill.
         */
        override fun newArray(size: Int): Array<VendorCreditModel?> {
            return arrayOfNulls(size)
        }
    }
}
