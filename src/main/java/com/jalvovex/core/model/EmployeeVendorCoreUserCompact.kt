/*
 * Holds a compact person or group entry with names, title and two identifiers, mapped by Jackson
 * from keys such as "FirstName" and "_ID", and parcelable for passing between Android components.
 * createFromParcel delegates to the Parcel constructor, which reads fields in the same sequence
 * writeToParcel wrote them.
 */
package com.jalvovex.core.model

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty

data class EmployeeVendorCoreUserCompact(
    @JsonProperty("FirstName")
    var firstName: String? = null,
    @JsonProperty("_ID")
    var _ID: String? = null,
    @JsonProperty("ID")
    var ID: String? = null,
    @JsonProperty("IsGroup")
    var isGroup: Boolean? = false,
    @JsonProperty("IsSub")
    var isSub: Boolean? = false,
    @JsonProperty("LastName")
    var lastName: String? = null,
    @JsonProperty("MiddleInitials")
    var middleInitials: String? = null,
    @JsonProperty("Title")
    var title: String? = null
):Parcelable {
    /**
     * The two Boolean reads fill isGroup and then isSub, matching the write order; a null written
     * for either comes back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readString(),
        parcel.readString(),
        parcel.readString()) {
    }

    /**
     * Strings and nullable Booleans alternate here, so reordering any line breaks decoding of
     * every later field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(firstName)
        parcel.writeString(_ID)
        parcel.writeString(ID)
        parcel.writeValue(isGroup)
        parcel.writeValue(isSub)
        parcel.writeString(lastName)
        parcel.writeString(middleInitials)
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EmployeeVendorCoreUserCompact> {
        override fun createFromParcel(parcel: Parcel): EmployeeVendorCoreUserCompact {
            return EmployeeVendorCoreUserCompact(parcel)
        }

        override fun newArray(size: Int): Array<EmployeeVendorCoreUserCompact?> {
            return arrayOfNulls(size)
        }
    }
}
