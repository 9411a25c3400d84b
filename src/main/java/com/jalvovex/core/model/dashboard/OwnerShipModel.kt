/*
 * Holds one ownership record for an entity, mapped to and from JSON by Jackson under capitalized
 * keys and passed between Android components as a Parcelable. The parcel constructor and
 * writeToParcel must handle the fields in the same order, with the user list rebuilt through
 * User's CREATOR.
 */
package com.jalvovex.core.model.dashboard

import android.os.Parcel
import android.os.Parcelable
import com.jalvovex.core.global.Enums
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unknown JSON keys are skipped instead of failing the read, and absent keys keep the defaults, so
 * shareType becomes "1", PRIVATE's ordinal as a string.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class OwnerShipModel(
    @get:JsonProperty("Entity_ID") @set:JsonProperty("Entity_ID")
    var entity_ID: String? = "",
    @get:JsonProperty("EntityOwnerShip_ID") @set:JsonProperty("EntityOwnerShip_ID")
    var entityOwnerShip_ID: String? = "",
    @get:JsonProperty("EntityType") @set:JsonProperty("EntityType")
    var entityType: Int? = Enums.ModuleNames.Dashboard.code,
    @get:JsonProperty("MyState") @set:JsonProperty("MyState")
    var myState: Int? = Enums.MyState.Dirty.ordinal,
    @get:JsonProperty("Owner_ID") @set:JsonProperty("Owner_ID")
    var owner_ID: String? = "",
    @get:JsonProperty("OwnerType") @set:JsonProperty("OwnerType")
    var ownerType: Int? = Enums.ModuleNames.Employee.code,
    @get:JsonProperty("ShareType") @set:JsonProperty("ShareType")
    var shareType: String? = ShareType.PRIVATE.ordinal.toString(),
    @get:JsonProperty("Users") @set:JsonProperty("Users")
    var users: ArrayList<User>? = null
) : Parcelable {
    /**
     * Reads values in exactly the order writeToParcel writes them, and readValue lets a written
     * null Int come back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.createTypedArrayList(User)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(entity_ID)
        parcel.writeString(entityOwnerShip_ID)
        // writeValue rather than writeInt lets a null Int survive the round trip.
        parcel.writeValue(entityType)
        parcel.writeValue(myState)
        parcel.writeString(owner_ID)
        parcel.writeValue(ownerType)
        parcel.writeString(shareType)
        // Written last because the constructor reads the list last, and a null list comes back as
        // null.
        parcel.writeTypedList(users)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OwnerShipModel> {
        override fun createFromParcel(parcel: Parcel): OwnerShipModel {
            return OwnerShipModel(parcel)
        }

        override fun newArray(size: Int): Array<OwnerShipModel?> {
            return arrayOfNulls(size)
        }
    }
}
