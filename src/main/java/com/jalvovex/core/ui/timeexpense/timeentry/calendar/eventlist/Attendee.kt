/*
 * Holds one attendee's entity id and entity type. Jackson reads them from the JSON keys
 * "Entity_ID" and "EntityType" and skips any other keys. The class is Parcelable so instances can
 * pass between Android components.
 */
package com.jalvovex.core.ui.timeexpense.timeentry.calendar.eventlist

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class Attendee(
    @get:JsonProperty("Entity_ID")
    @set:JsonProperty("Entity_ID")

    var entity_ID: String? = null,

    @get:JsonProperty("EntityType")
    @set:JsonProperty("EntityType")

    var entityType: String? = null
) : Parcelable {
    /**
     * Fields are read back in the exact order writeToParcel writes them, id then type. Changing
     * the order in only one place would swap the two values.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(entity_ID)
        parcel.writeString(entityType)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds the Parcelable factory through a static field named CREATOR, so this companion
     * must keep that name.
     */
    companion object CREATOR : Parcelable.Creator<Attendee> {
        override fun createFromParcel(parcel: Parcel): Attendee {
            return Attendee(parcel)
        }

        override fun newArray(size: Int): Array<Attendee?> {
            return arrayOfNulls(size)
        }
    }
}
