/*
 * Holds one purchase-order line that Jackson builds from JSON and that Android components pass to
 * each other as a Parcelable. Jackson fills the properties by their JSON keys. The secondary
 * constructor and writeToParcel turn the same values into and out of a Parcel in one fixed order.
 * Any field added to or moved in one of those two sequences must be changed the same way in the
 * other, or later values are read into the wrong properties.
 */
package com.jalvovex.core.ui.vendorbill.lineitemhelper.models

import android.os.Parcel
import android.os.Parcelable
import com.jalvovex.core.global.Enums
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unknown JSON keys are skipped instead of failing deserialization; Item_ID and ItemID bind to two
 * separate properties.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class PurchaseOrderModel(
    @JsonProperty("PurchaseOrderDetail_ID")
    val purchaseOrderDetail_ID: String? = "",
    @JsonProperty("PurchaseOrder_ID")
    val purchaseOrder_ID: String? = "",
    @JsonProperty("Item_ID")
    val item_ID: String? = "",
    @JsonProperty("EntryType")
    val entryType: Int,
    @JsonProperty("Description")
    val description: String? = "",
    @JsonProperty("Project_ID")
    val project_ID: String?,
    @JsonProperty("Employee_ID")
    val employee_ID: String?,
    @JsonProperty("Units")
    val units: Double,
    @JsonProperty("Rate")
    val rate: Double,
    @JsonProperty("Amount")
    val amount: Double,
    @JsonProperty("Memo")
    val memo: String?,
    @JsonProperty("MemoPlainText")
    val memoPlainText: String?,
    @JsonProperty("DisplayProject")
    val displayProject: String?,
    @JsonProperty("ItemID")
    val itemID: String?,
    @JsonProperty("UnitsReceived")
    val unitsReceived: Double,
    @JsonProperty("LineNumber")
    val lineNumber: Int,
    @JsonProperty("Date")
    val date: String?,
    @JsonProperty("PurchaseOrderNumber")
    val purchaseOrderNumber: String?,
    @JsonProperty("CreatedOn")
    val createdOn: String?,
    @JsonProperty("CreatedBy_ID")
    val createdBy_ID: String?,
    @JsonProperty("LastUpdated")
    val lastUpdated: String?,
    @JsonProperty("LastUpdatedBy_ID")
    val lastUpdatedBy_ID: String?,
    @JsonProperty("RecordTimeStamp")
    val recordTimeStamp: String?,
    @JsonProperty("MyState") val myState:Int? = Enums.MyState.New.ordinal,
    @JsonProperty("RetrievalTimeStamp")
    val retrievalTimeStamp: String?
,
    @JsonProperty("isSelected") var isSelected:Boolean = false,
    @JsonProperty("PurchaseOrderReceived_ID") var purchaseOrderReceived_ID:String = ""
) : Parcelable {
    // Reads values in exactly the order writeToParcel writes them; readString may return null,
    // which the nullable String parameters accept.
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readDouble(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readByte() != 0.toByte()
    ) {
    }

    // The parcel carries no field names, so position alone identifies each string, int and double
    // written here.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(purchaseOrderDetail_ID)
        parcel.writeString(purchaseOrder_ID)
        parcel.writeString(item_ID)
        parcel.writeInt(entryType)
        parcel.writeString(description)
        parcel.writeString(project_ID)
        parcel.writeString(employee_ID)
        parcel.writeDouble(units)
        parcel.writeDouble(rate)
        parcel.writeDouble(amount)
        parcel.writeString(memo)
        parcel.writeString(memoPlainText)
        parcel.writeString(displayProject)
        parcel.writeString(itemID)
        parcel.writeDouble(unitsReceived)
        parcel.writeInt(lineNumber)
        parcel.writeString(date)
        parcel.writeString(purchaseOrderNumber)
        parcel.writeString(createdOn)
        parcel.writeString(createdBy_ID)
        parcel.writeString(lastUpdated)
        parcel.writeString(lastUpdatedBy_ID)
        parcel.writeString(recordTimeStamp)
        // myState must be non-null here, since the non-null assertion throws otherwise; it
        // defaults to the New ordinal.
        parcel.writeInt(myState!!)
        parcel.writeString(retrievalTimeStamp)
        // The Boolean travels as a byte, 1 or 0, and the parcel constructor treats any nonzero
        // byte as true.
        parcel.writeByte(if (isSelected) 1 else 0)
    }

    // Zero means the parcel holds no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Android finds the creator through a static field named CREATOR, which this named companion
    // object supplies.
    companion object CREATOR : Parcelable.Creator<PurchaseOrderModel> {
        override fun createFromParcel(parcel: Parcel): PurchaseOrderModel {
            return PurchaseOrderModel(parcel)
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<PurchaseOrderModel?> {
            return arrayOfNulls(size)
        }
    }
}
