/*
 * Defines one stored visit as a Room entity that can also be passed between Android components as
 * a Parcelable. Each property maps to a column of the visit table, with fence_id as the primary
 * key. The Parcel constructor and writeToParcel must handle the eighteen fields in the same order.
 * CREATOR rebuilds an instance from a Parcel through that constructor.
 */
package com.jalvovex.core.ui.movement.visits

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.UUID

/**
 * Every parameter has a default, so VisitModel() builds a row with a fresh random UUID as fence_id
 * and empty strings elsewhere. isVisitYet starts at -1, which the DAO's open-visit query includes,
 * and locationType starts at 3.
 */
@Entity(tableName = "visit")
data class VisitModel(
    @PrimaryKey @ColumnInfo(name = "fence_id") var fencId: String = UUID.randomUUID().toString(),
    @ColumnInfo(name = "detailedAddress") var detailedAddress: String? = "", //Contains detailed address of the visit
    @ColumnInfo(name = "shortAddress") var shortAddress: String? = "", //Contains short address of the visit
    @ColumnInfo(name = "city") var city: String? = "", //Contains city
    @ColumnInfo(name = "landmark") var landmark: String? = "", //Contains landmark
    @ColumnInfo(name = "zipcode") var zipcode: String? = "", //Contains zipcode
    @ColumnInfo(name = "arrivalDateTime") var arrivalDatetime: String? = "", //Stores the date and time of arrival
    @ColumnInfo(name = "departureDateTime") var departureDatetime: String? = "", //Stores the date and time of departure
    @ColumnInfo(name = "isVisitYet") var isVisitYet: Int? = -1, //-1 initial
    @ColumnInfo(name = "defaultItem_Id") var defaultItem_Id: String? = "",
    @ColumnInfo(name = "defaultItemId") var defaultItemId: String? = "",
    @ColumnInfo(name = "defaultProject_Id") var defaultProject_Id: String? = "",
    @ColumnInfo(name = "defaultProjectId") var defaultProjectId: String? = "",
    @ColumnInfo(name = "locationType") var locationType: Int? = 3,
    @ColumnInfo(name = "latitude") var latitude: String? = "",
    @ColumnInfo(name = "longitude") var longitude: String? = "",
    @ColumnInfo(name = "state") var state: String? = "", //Contains state
    @ColumnInfo(name = "country") var country: String? = "", //Contains country
) : Parcelable {

    // Reads the fields in exactly the order writeToParcel writes them, and a mismatch would shift
    // every later value into the wrong property. The id uses !! because writeToParcel always
    // writes the non-null fencId, so a Parcel without one throws NullPointerException.
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fencId)
        parcel.writeString(detailedAddress)
        parcel.writeString(shortAddress)
        parcel.writeString(city)
        parcel.writeString(landmark)
        parcel.writeString(zipcode)
        parcel.writeString(arrivalDatetime)
        parcel.writeString(departureDatetime)
        // writeValue keeps a null Int distinct from a number, and the constructor reads it back
        // with readValue and a safe cast.
        parcel.writeValue(isVisitYet)
        parcel.writeString(defaultItem_Id)
        parcel.writeString(defaultItemId)
        parcel.writeString(defaultProject_Id)
        parcel.writeString(defaultProjectId)
        parcel.writeValue(locationType)
        parcel.writeString(latitude)
        parcel.writeString(longitude)
        parcel.writeString(state)
        parcel.writeString(country)
    }

    // Returns 0 because no special content such as a file descriptor is written.
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VisitModel> {
        override fun createFromParcel(parcel: Parcel): VisitModel {
            return VisitModel(parcel)
        }

        /**
         * Returns a null-filled array of the requested size for the Parcelable framework to fill.
         */
        override fun newArray(size: Int): Array<VisitModel?> {
            return arrayOfNulls(size)
        }
    }
}
