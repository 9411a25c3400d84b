/*
 * Holds a text/value pair that Jackson reads from the JSON keys "Text" and "Value", and writes it
 * into an Android Parcel so it can travel in intents and bundles.
 */
package com.jalvovex.core.ui.dashboard.dashboardmanagement

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty

data class WidgetType(
    @JsonProperty("Text") val text: String?,
    @JsonProperty("Value") val value: String?
) : Parcelable {
    /**
     * Reads the two strings in the same order writeToParcel writes them; swapping either side
     * would exchange text and value.
     */
    constructor(source: Parcel) : this(
        source.readString(),
        source.readString()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(text)
        writeString(value)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WidgetType> = object : Parcelable.Creator<WidgetType> {
            override fun createFromParcel(source: Parcel): WidgetType = WidgetType(source)
            override fun newArray(size: Int): Array<WidgetType?> = arrayOfNulls(size)
        }
    }
}
