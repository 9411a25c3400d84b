/*
 * Represents a credit card line item that Jackson reads from and writes to JSON and that Android
 * passes between components as a Parcelable. Only LineItem_ID is declared here; all other fields
 * are inherited from LineItemBaseModel. Unknown JSON properties are ignored on read, and null
 * fields are left out on write. writeToParcel and CREATOR.createFromParcel form a matched pair, so
 * any field added to one must be added to the other at the same position.
 */
package com.jalvovex.core.ui.creditcards

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
data class CreditCardLineItem(

    @get:JsonProperty("LineItem_ID")
    @set:JsonProperty("LineItem_ID")
    var lineItem_ID: String? = null) : LineItemBaseModel(), Parcelable {

    /**
     * lineItem_ID is written first, then the fields inherited from LineItemBaseModel;
     * createFromParcel reads them back in the same order, so write and read must stay in step.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(lineItem_ID)
        parcel.writeString(account_ID)
        // Nullable numbers and booleans use writeValue, which stores a type tag so that a null
        // value survives the round trip. Strings use writeString, which also accepts null.
        parcel.writeValue(amount)
        parcel.writeValue(billable)
        parcel.writeString(class_ID)
        parcel.writeString(classID)
        parcel.writeValue(cost)
        parcel.writeString(description)
        parcel.writeString(displayAccount)
        parcel.writeString(displayProject)
        parcel.writeValue(entryType)
        parcel.writeString(item_ID)
        parcel.writeString(itemID)
        parcel.writeString(memo)
        parcel.writeString(memoPlainText)
        parcel.writeValue(myState)
        parcel.writeString(project_ID)
        parcel.writeString(projectID)
        parcel.writeValue(quantity)
    }

    /**
     * Returning 0 declares that the flattened content holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CreditCardLineItem> {
        override fun createFromParcel(parcel: Parcel): CreditCardLineItem {
            val loader = CreditCardLineItem::class.java.classLoader
            // The first string read is passed to the constructor as lineItem_ID, which matches the
            // first string written.
            return CreditCardLineItem(parcel.readString()).apply {
                account_ID = parcel.readString()
                // Each cast must match the boxed type written at the same position. If the order
                // drifts, a value of another type arrives here and the cast throws.
                amount = parcel.readValue(loader) as Double?
                billable = parcel.readValue(loader) as Boolean?
                class_ID = parcel.readString()
                classID = parcel.readString()
                cost = parcel.readValue(loader) as Double?
                description = parcel.readString()
                displayAccount = parcel.readString()
                displayProject = parcel.readString()
                entryType = parcel.readValue(loader) as Int?
                item_ID = parcel.readString()
                itemID = parcel.readString()
                memo = parcel.readString()
                memoPlainText = parcel.readString()
                myState = parcel.readValue(loader) as Int?
                project_ID = parcel.readString()
                projectID = parcel.readString()
                quantity = parcel.readValue(loader) as Double?
            }
        }

        /**
         * Supplies an empty array when the platform unparcels a typed array of these items.
         */
        override fun newArray(size: Int): Array<CreditCardLineItem?> {
            return arrayOfNulls(size)
        }
    }

}
