/*
 * Holds one trip's addresses, coordinates, times, distance, status and value, all as strings
 * except viewType, so it can be built from JSON through Jackson and passed between Android
 * components as a Parcelable. The secondary constructor and writeToParcel form a pair:
 * writeToParcel emits the eighteen fields in a fixed order and the Parcel constructor reads them
 * back in that same order, so adding, removing or reordering a field must change both together.
 */
package com.jalvovex.core.ui.movement

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.util.UUID

/**
 * Unknown JSON keys are skipped rather than failing deserialization; each default, including a
 * fresh random UUID for trip_ID, applies only when a key is absent.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class TripModel(
    @JsonProperty("Trip_ID") var trip_ID: String? = UUID.randomUUID().toString(),
    @JsonProperty("StartAddress") var startAddress: String? = "",
    @JsonProperty("StopAddress") var stopAddress: String? = "",
    @JsonProperty("StartLat") var startLat: String? = "",
    @JsonProperty("StartLon") var startLon: String? = "",
    @JsonProperty("StopLat") var stopLat: String? = "",
    @JsonProperty("StopLon") var stopLon: String? = "",
    @JsonProperty("TripType") var tripType: String? = "3",
    @JsonProperty("Distance") var distance: String? = "0.0",
    @JsonProperty("StopTime") var stopTime: String? = "",
    @JsonProperty("Status") var tripStatus: String? = "",
    @JsonProperty("StartTime") var startTime: String? = "",
    @JsonProperty("LastKnownLat") var lastKnownLat: String? = "",
    @JsonProperty("LastKnownLon") var lastKnownLon: String? = "",
    @JsonProperty("PotentialValue") var potentialValue: String? = "0.58",
    @JsonProperty("ViewType") var viewType: Int? = 1,
    @JsonProperty("ShortStartAdress") var shortStartAddress: String? = "",
    @JsonProperty("ShortStopAdress") var shortStopAddress: String? = ""
) : Parcelable{
    /**
     * Values read here, including nulls, replace the defaults, so a null field stays null after a
     * round trip.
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
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(trip_ID)
        parcel.writeString(startAddress)
        parcel.writeString(stopAddress)
        parcel.writeString(startLat)
        parcel.writeString(startLon)
        parcel.writeString(stopLat)
        parcel.writeString(stopLon)
        parcel.writeString(tripType)
        parcel.writeString(distance)
        parcel.writeString(stopTime)
        parcel.writeString(tripStatus)
        parcel.writeString(startTime)
        parcel.writeString(lastKnownLat)
        parcel.writeString(lastKnownLon)
        parcel.writeString(potentialValue)
        // writeValue records a type tag with the value, which lets a null viewType survive and
        // pairs with readValue in the constructor.
        parcel.writeValue(viewType)
        parcel.writeString(shortStartAddress)
        parcel.writeString(shortStopAddress)
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android locates this object by the name CREATOR when unparceling.
     */
    companion object CREATOR : Parcelable.Creator<TripModel> {
        override fun createFromParcel(parcel: Parcel): TripModel {
            return TripModel(parcel)
        }

        override fun newArray(size: Int): Array<TripModel?> {
            return arrayOfNulls(size)
        }
    }
}
