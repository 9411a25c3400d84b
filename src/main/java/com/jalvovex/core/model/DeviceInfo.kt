/*
 * Holds one device record that Jackson reads from and writes to JSON under the capitalized keys
 * named on each getter and setter, and that Android can pass between components as a Parcelable.
 * Unknown JSON keys are ignored rather than failing the read. The Parcel constructor must read the
 * twelve fields in exactly the order writeToParcel writes them, so any added or moved field has to
 * change in both places.
 */
package com.jalvovex.core.model

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class DeviceInfo(

    @get:JsonProperty("CreatedBy_ID")
    @set:JsonProperty("CreatedBy_ID")
    var createdByID: String? = null,

    @get:JsonProperty("CreatedOn")
    @set:JsonProperty("CreatedOn")
    var createdOn: String? = null,

    @get:JsonProperty("DeviceID")
    @set:JsonProperty("DeviceID")
    var deviceID: String? = "",

    @get:JsonProperty("DeviceInfo_ID")
    @set:JsonProperty("DeviceInfo_ID")
    var deviceInfo_ID: String? = "",

    @get:JsonProperty("DeviceType")
    @set:JsonProperty("DeviceType")
    var deviceType: Int? = 0,

    @get:JsonProperty("IsEnabled")
    @set:JsonProperty("IsEnabled")
    var isEnabled: Boolean? = false,

    @get:JsonProperty("LastUpdated")
    @set:JsonProperty("LastUpdated")
    var lastUpdated: String? = null,

    @get:JsonProperty("LastUpdatedBy_ID")
    @set:JsonProperty("LastUpdatedBy_ID")
    var lastUpdatedByID: String? = null,

    @get:JsonProperty("MyState")
    @set:JsonProperty("MyState")
    var myState: Int? = 0,

    @get:JsonProperty("RecordTimeStamp")
    @set:JsonProperty("RecordTimeStamp")
    var recordTimeStamp: String? = null,

    @get:JsonProperty("RetrievalTimeStamp")
    @set:JsonProperty("RetrievalTimeStamp")
    var retrievalTimeStamp: String? = null,

    @get:JsonProperty("User_ID")
    @set:JsonProperty("User_ID")
    var user_ID: String? = ""
) : Parcelable {
    /**
     * Nullable Int and Boolean fields come back through readValue, and the safe cast turns a
     * stored null into null instead of throwing.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readString(),
        parcel.readString()) {
    }

    /**
     * writeValue is used for the nullable numbers and flags because it records a type tag, so a
     * null deviceType survives the round trip as null rather than becoming 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(createdByID)
        parcel.writeString(createdOn)
        parcel.writeString(deviceID)
        parcel.writeString(deviceInfo_ID)
        parcel.writeValue(deviceType)
        parcel.writeValue(isEnabled)
        parcel.writeString(lastUpdated)
        parcel.writeString(lastUpdatedByID)
        parcel.writeValue(myState)
        parcel.writeString(recordTimeStamp)
        parcel.writeString(retrievalTimeStamp)
        parcel.writeString(user_ID)
    }

    /**
     * Returning 0 means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes it as the static field Android looks up to rebuild
     * instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<DeviceInfo> {
        override fun createFromParcel(parcel: Parcel): DeviceInfo {
            return DeviceInfo(parcel)
        }

        override fun newArray(size: Int): Array<DeviceInfo?> {
            return arrayOfNulls(size)
        }
    }
}
