/*
 * Holds one immutable bill payment, bound from JSON through its constructor properties and carried
 * as a Parcelable.
 */
package com.jalvovex.core.model

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty

data class Payment(
    @JsonProperty("VendorBill_ID") val vendorBillID: String?,
    @JsonProperty("BillPayment_ID") val billPayment_ID: String?,
    @JsonProperty("BillNumber") val billNumber: String?,
    @JsonProperty("Amount") val amount: Double,
    @JsonProperty("PaymentDate") val paymentDate: String?,
    @JsonProperty("Method") val method: Int,
    @JsonProperty("Entity_ID") val entity_ID: String?): Parcelable {

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Reordering either side
     * shifts every later value.
     */
    constructor(source: Parcel) : this(
        source.readString(),
        source.readString(),
        source.readString(),
        source.readDouble(),
        source.readString(),
        source.readInt(),
        source.readString()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(vendorBillID)
        writeString(billPayment_ID)
        writeString(billNumber)
        // amount and method are primitives, so they are written directly with no null flag.
        writeDouble(amount)
        writeString(paymentDate)
        writeInt(method)
        writeString(entity_ID)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Payment> = object : Parcelable.Creator<Payment> {
            override fun createFromParcel(source: Parcel): Payment = Payment(source)
            override fun newArray(size: Int): Array<Payment?> = arrayOfNulls(size)
        }
    }
}
