package com.jalvovex.core.ui.creditcards

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

/**
 * Unknown JSON keys are skipped when reading, and null properties are left out when writing.
 */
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
     * Only the two ID strings go into the parcel; create must read them in the same order write
     * puts them in.
     */
    companion object : Parceler<CreditCardAccountLineItem> {

        override fun CreditCardAccountLineItem.write(parcel: Parcel, flags: Int) {
            parcel.writeString(creditCardExpenseItem_ID)
            parcel.writeString(creditCardTransaction_ID)
        }

        override fun create(parcel: Parcel): CreditCardAccountLineItem {
            return CreditCardAccountLineItem(parcel.readString(), parcel.readString())
        }
    }
}
