/*
 * Holds one attendee read from JSON, with Jackson mapping each capitalized key to a property, and
 * carries it between Android components as a Parcelable. writeToParcel and the Parcel constructor
 * must keep the same field order: nine strings, then the nullable Int type. The type goes through
 * writeValue and readValue so that null survives the round trip.
 */
package com.jalvovex.core.ui.timeexpense.timeentry.calendar.eventlist

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty

@Suppress("SpellCheckingInspection", "PropertyName")
data class AttendeesModel(
    @JsonProperty("Company")
    var company: String?,
    @JsonProperty("FirstName")
    var firstName: String?,
    @JsonProperty("LastName")
    var lastName: String?,
    @JsonProperty("MiddleInitial")
    var middleInitial: String?,
    @JsonProperty("Name")
    var name: String?,
    @JsonProperty("Payee_ID")
    var payee_ID: String?,
    @JsonProperty("PayeeID")
    var payeeID: String?,
    @JsonProperty("PayeeType")
    var payeeType: String?,
    @JsonProperty("Status")
    var status: String?,
    @JsonProperty("Type")
    var type: Int?
) : Parcelable {
    /**
     * Reads the fields in exactly the order writeToParcel writes them; the safe cast turns a null
     * or non-Int value into null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(company)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(middleInitial)
        parcel.writeString(name)
        parcel.writeString(payee_ID)
        parcel.writeString(payeeID)
        parcel.writeString(payeeType)
        parcel.writeString(status)
        parcel.writeValue(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the Android runtime finds it as the Parcelable creator; newArray returns
     * nulls for the caller to fill.
     */
    companion object CREATOR : Parcelable.Creator<AttendeesModel> {
        override fun createFromParcel(parcel: Parcel): AttendeesModel {
            return AttendeesModel(parcel)
        }

        override fun newArray(size: Int): Array<AttendeesModel?> {
            return arrayOfNulls(size)
        }
    }
}
