/*
 * Holds one credit card expense line item, which Jackson maps to and from the JSON keys
 * CreditCardExpenseItem_ID and CreditCardTransaction_ID, skipping unknown keys on input and
 * leaving out null fields on output. The item can also travel in a Parcel. The Parceler companion
 * supplies the parcel logic by hand: write flattens the two IDs and every base field into the
 * parcel, and create rebuilds a new instance from those values.
 */
package com.jalvovex.core.ui.creditcards

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@Parcelize
data class CreditCardAccountLineItem(
    @get:JsonProperty("CreditCardExpenseItem_ID")
    @set:JsonProperty("CreditCardExpenseItem_ID")
    var creditCardExpenseItem_ID: String? = null,
    @get:JsonProperty("CreditCardTransaction_ID")
    @set:JsonProperty("CreditCardTransaction_ID")
    var creditCardTransaction_ID: String? = null
) : Parcelable, AccountLineItemBaseModel() {
    /**
     * The two ID strings go into the parcel first, then the fields inherited from
     * AccountLineItemBaseModel; create must read them in the same order write puts them in.
     */
    companion object : Parceler<CreditCardAccountLineItem> {

        override fun CreditCardAccountLineItem.write(parcel: Parcel, flags: Int) {
            parcel.writeString(creditCardExpenseItem_ID)
            parcel.writeString(creditCardTransaction_ID)
            parcel.writeString(account_ID)
            parcel.writeString(accountID)
            parcel.writeString(accountName)
            // writeValue is used for the nullable numbers because it writes a type tag before the
            // value, so a null amount, entityType or myState survives the trip. writeDouble and
            // writeInt have no way to store null.
            parcel.writeValue(amount)
            parcel.writeString(class_ID)
            parcel.writeString(classID)
            parcel.writeString(displayAccount)
            parcel.writeString(entity_ID)
            parcel.writeString(entityID)
            parcel.writeValue(entityType)
            parcel.writeString(memo)
            parcel.writeString(memoPlainText)
            parcel.writeValue(myState)
        }

        override fun create(parcel: Parcel): CreditCardAccountLineItem {
            val loader = CreditCardAccountLineItem::class.java.classLoader
            // Kotlin evaluates arguments from left to right, so the first readString becomes
            // creditCardExpenseItem_ID and the second becomes creditCardTransaction_ID, which
            // matches how write put them in the parcel.
            return CreditCardAccountLineItem(parcel.readString(), parcel.readString()).apply {
                account_ID = parcel.readString()
                accountID = parcel.readString()
                accountName = parcel.readString()
                // readValue uses the type tag written by writeValue, so a stored null comes back
                // as null. The cast fails with a ClassCastException if the read order slips and a
                // value of another type lands in this slot.
                amount = parcel.readValue(loader) as Double?
                class_ID = parcel.readString()
                classID = parcel.readString()
                displayAccount = parcel.readString()
                entity_ID = parcel.readString()
                entityID = parcel.readString()
                entityType = parcel.readValue(loader) as Int?
                memo = parcel.readString()
                memoPlainText = parcel.readString()
                myState = parcel.readValue(loader) as Int?
            }
        }
    }
}
