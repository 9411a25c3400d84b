/*
 * Holds an ipAddress, a url and a ReadPurchaseTax flag. Jackson reads them from JSON, and Android
 * passes them between components as a Parcel. writeToParcel writes the three values in the same
 * order that the Parcel constructor reads them.
 */
package com.jalvovex.core.model

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * JSON keys without a matching property are skipped instead of making deserialization fail.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class OcrParamModel(
    @JsonProperty("ipAddress")
    var ipAddress: String? = null,

    @JsonProperty("url")
    var url: String? = "",

    @JsonProperty("ReadPurchaseTax")
    var ReadPurchaseTax: Boolean? = false
) : Parcelable {

    // Parcelable implementation
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean
    )

    /**
     * After a Parcel round trip, url and ReadPurchaseTax can be null despite their "" and false
     * defaults, because a null value is written and read back as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(ipAddress)
        parcel.writeString(url)
        parcel.writeValue(ReadPurchaseTax)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<OcrParamModel> {
        override fun createFromParcel(parcel: Parcel): OcrParamModel {
            return OcrParamModel(parcel)
        }

        override fun newArray(size: Int): Array<OcrParamModel?> {
            return arrayOfNulls(size)
        }
    }
}
