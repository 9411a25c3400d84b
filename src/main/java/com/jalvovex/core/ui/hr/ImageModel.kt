/*
 * Holds one image record that Jackson maps to and from JSON using the capitalized keys in the
 * annotations, skipping unknown keys. Android can also pass it between components as a Parcelable.
 * writeToParcel writes the ten fields in declaration order, and the Parcel constructor reads them
 * back in that same order, so the two must always change together. CREATOR is what Android calls
 * to rebuild instances from a Parcel.
 */
package com.jalvovex.core.ui.hr

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Model Class for Images
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ImageModel(
        @get:JsonProperty("Entity_ID") @set:JsonProperty("Entity_ID")
        var entity_ID: String?,
        @get:JsonProperty("Image_ID") @set:JsonProperty("Image_ID")
        var image_ID: String?,
        @get:JsonProperty("Picture") @set:JsonProperty("Picture")
        var picture: String?, // image
        @get:JsonProperty("MyState") @set:JsonProperty("MyState")
        var myState: Int?,
        @get:JsonProperty("CreatedBy_ID") @set:JsonProperty("CreatedBy_ID")
        var createdBy_ID: String?,
        @get:JsonProperty("LastUpdatedBy_ID") @set:JsonProperty("LastUpdatedBy_ID")
        var lastUpdatedBy_ID: String?,
        @get:JsonProperty("CreatedOn") @set:JsonProperty("CreatedOn")
        var createdOn: String?,
        @get:JsonProperty("LastUpdated") @set:JsonProperty("LastUpdated")
        var lastUpdated: String?,
        @get:JsonProperty("RecordTimeStamp") @set:JsonProperty("RecordTimeStamp")
        var recordTimeStamp: String?,
        @get:JsonProperty("RetrievalTimeStamp") @set:JsonProperty("RetrievalTimeStamp")
        var retrievalTimeStamp: String?) : Parcelable {
    /**
     * Reads the fields in exactly the order writeToParcel writes them. myState uses readValue with
     * a safe cast, so a null that was written comes back as null rather than 0.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readValue(Int::class.java.classLoader) as? Int,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()) {
    }

    /**
     * No-argument constructor, which Jackson can call before filling fields through the annotated
     * setters. Here the strings start empty and myState starts at 0, not null.
     */
    constructor() : this("", "", "", 0, "", "", "", "", "", "") {

    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(entity_ID)
        parcel.writeString(image_ID)
        parcel.writeString(picture)
        // writeValue is used rather than writeInt so that a null myState survives the round trip;
        // it pairs with readValue in the Parcel constructor.
        parcel.writeValue(myState)
        parcel.writeString(createdBy_ID)
        parcel.writeString(lastUpdatedBy_ID)
        parcel.writeString(createdOn)
        parcel.writeString(lastUpdated)
        parcel.writeString(recordTimeStamp)
        parcel.writeString(retrievalTimeStamp)
    }

    /**
     * Returns 0 because only strings and a boxed Int are written, with no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ImageModel> {
        override fun createFromParcel(parcel: Parcel): ImageModel {
            return ImageModel(parcel)
        }

        /**
         * Gives an array of the requested size with every slot null, ready to be filled; a size of
         * 0 gives an empty array.
         */
        override fun newArray(size: Int): Array<ImageModel?> {
            return arrayOfNulls(size)
        }
    }
}
