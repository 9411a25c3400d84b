/*
 * Carries one vendor bill, read from JSON by Jackson and passed between Android components as a
 * Parcelable. Jackson fills fields from the named keys and ignores unknown ones. The Parcel
 * constructor and writeToParcel must handle the same fields in the same order, and CREATOR
 * connects them for the framework.
 */
package com.jalvovex.core.model

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class VendorBillingHistoryModel(

    @JsonProperty("BillNumber")
    val billNumber: String?,

    @JsonProperty("Vendor_ID")
    val vendor_ID: String?,

    @JsonProperty("VendorID")
    val vendorID: String?,

    @JsonProperty("Date")
    val date: String?,

    @JsonProperty("DueDate")
    val dueDate: String?,

    @JsonProperty("Status")
    val status: Int,

    @JsonProperty("Amount")
    val amount: Double? = 0.0,

    @JsonProperty("VendorBill_ID")
    val vendorBillID: String?,

    @JsonProperty("IsSystem")
    val isSystem: Boolean,

    @JsonProperty("TransactionType")
    val transactionType: Int? = -1,

    @JsonProperty("Payments")
    val payments: List<Payment>?

) : Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them. Amount and transactionType
     * return via readValue, so a written null stays null instead of becoming 0.0 or -1.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readValue(Double::class.java.classLoader) as? Double,
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.createTypedArrayList(Payment.CREATOR)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(billNumber)
        parcel.writeString(vendor_ID)
        parcel.writeString(vendorID)
        parcel.writeString(date)
        parcel.writeString(dueDate)
        parcel.writeInt(status)
        parcel.writeValue(amount)
        parcel.writeString(vendorBillID)
        // The Boolean travels as one byte, 1 or 0, and the constructor treats any nonzero byte as
        // true.
        parcel.writeByte(if (isSystem) 1 else 0)
        parcel.writeValue(transactionType)
        // A null list is written as a null marker, so createTypedArrayList returns null on read.
        parcel.writeTypedList(payments)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VendorBillingHistoryModel> {
        override fun createFromParcel(parcel: Parcel): VendorBillingHistoryModel {
            return VendorBillingHistoryModel(parcel)
        }

        override fun newArray(size: Int): Array<VendorBillingHistoryModel?> {
            return arrayOfNulls(size)
        }
    }
}
