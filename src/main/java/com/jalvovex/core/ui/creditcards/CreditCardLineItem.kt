package com.jalvovex.core.ui.creditcards

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unknown JSON properties are ignored, and null fields are left out when serialising.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
data class CreditCardLineItem(

    @get:JsonProperty("LineItem_ID")
    @set:JsonProperty("LineItem_ID")
    var lineItem_ID: String? = null) : LineItemBaseModel(), Parcelable {

    /**
     * Only lineItem_ID is written, and createFromParcel reads back that single string, so write
     * and read must stay in the same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(lineItem_ID)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds a Parcelable's creator through a static field named CREATOR.
     */
    companion object CREATOR : Parcelable.Creator<CreditCardLineItem> {
        override fun createFromParcel(parcel: Parcel): CreditCardLineItem {
            return CreditCardLineItem(parcel.readString())
        }

        override fun newArray(size: Int): Array<CreditCardLineItem?> {
            return arrayOfNulls(size)
        }
    }

}
