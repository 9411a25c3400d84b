/*
 * Identifies one user entry by id and type string, read from the JSON keys EntityId and EntityType
 * and parcelled as two strings.
 */
package com.jalvovex.core.model.dashboard

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty

data class User(@get:JsonProperty("EntityId") @set:JsonProperty("EntityId") var entityId: String? = "",
                @get:JsonProperty("EntityType") @set:JsonProperty("EntityType") var entityType: String? = "") : Parcelable {
    /**
     * Reads entityId and then entityType, the order writeToParcel writes them, which
     * OwnerShipModel's typed list relies on through CREATOR.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(entityId)
        parcel.writeString(entityType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<User> {
        override fun createFromParcel(parcel: Parcel): User {
            return User(parcel)
        }

        override fun newArray(size: Int): Array<User?> {
            return arrayOfNulls(size)
        }
    }
}
