/*
 * Holds one review response record that Jackson builds from JSON with capitalised keys and that
 * Android can pass between components through a Parcel. Every field is nullable and defaults to
 * null, so a record with missing keys still deserializes. The Parcel constructor and writeToParcel
 * must handle the fields in the same order, and CREATOR is the entry point the platform uses to
 * rebuild an instance.
 */
package com.jalvovex.core.ui.hr.models

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unknown JSON keys are skipped rather than failing deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ReviewResponse(
    @get:JsonProperty("CreatedBy_ID") @set:JsonProperty("CreatedBy_ID")
    var createdBy_ID: String? = null,

    @get:JsonProperty("CreatedOn") @set:JsonProperty("CreatedOn")
    var createdOn: String? = null,

    @get:JsonProperty("Description") @set:JsonProperty("Description")
    var description: String? = null,

    @get:JsonProperty("LastUpdated") @set:JsonProperty("LastUpdated")
    var lastUpdated: String? = null,

    @get:JsonProperty("LastUpdatedBy_ID") @set:JsonProperty("LastUpdatedBy_ID")
    var lastUpdatedBy_ID: String? = null,

    @get:JsonProperty("MyState") @set:JsonProperty("MyState")
    var myState: Int? = null,

    @get:JsonProperty("RecordTimeStamp") @set:JsonProperty("RecordTimeStamp")
    var recordTimeStamp: String? = null,

    @get:JsonProperty("ResponseText") @set:JsonProperty("ResponseText")
    var responseText: String? = null,

    @get:JsonProperty("RetrievalTimeStamp") @set:JsonProperty("RetrievalTimeStamp")
    var retrievalTimeStamp: String? = null,

    @get:JsonProperty("ReviewQuestion_ID") @set:JsonProperty("ReviewQuestion_ID")
    var reviewQuestion_ID: String? = null,

    @get:JsonProperty("ReviewResponse_ID") @set:JsonProperty("ReviewResponse_ID")
    var reviewResponse_ID: String? = null,

    @get:JsonProperty("Score") @set:JsonProperty("Score")
    var score: Int? = null,

    @get:JsonProperty("Selected") @set:JsonProperty("Selected")
    var selected: Boolean? = null,

    @get:JsonProperty("SortOrder") @set:JsonProperty("SortOrder")
    var sortOrder: Int? = null
) : Parcelable {
    // Reads fields in exactly the order writeToParcel writes them, so a new field must go at the
    // same position in both. Nullable numbers and the flag use readValue, which restores a written
    // null as null.
    constructor(parcel: Parcel) : this(parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readValue(Int::class.java.classLoader) as? Int) {

    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(createdBy_ID)
        parcel.writeString(createdOn)
        parcel.writeString(description)
        parcel.writeString(lastUpdated)
        parcel.writeString(lastUpdatedBy_ID)
        // writeValue is used instead of writeInt so a null myState survives the round trip.
        parcel.writeValue(myState)
        parcel.writeString(recordTimeStamp)
        parcel.writeString(responseText)
        parcel.writeString(retrievalTimeStamp)
        parcel.writeString(reviewQuestion_ID)
        parcel.writeString(reviewResponse_ID)
        parcel.writeValue(score)
        parcel.writeValue(selected)
        parcel.writeValue(sortOrder)
    }

    // Returns 0 because no file descriptors are written.
    override fun describeContents(): Int {
        return 0
    }

    // Naming the companion object CREATOR exposes the static CREATOR field that Parcelable
    // requires.
    companion object CREATOR : Parcelable.Creator<ReviewResponse> {
        override fun createFromParcel(parcel: Parcel): ReviewResponse {
            return ReviewResponse(parcel)
        }

        /**
         * The array starts filled with nulls, and the caller fills its slots.
         */
        override fun newArray(size: Int): Array<ReviewResponse?> {
            return arrayOfNulls(size)
        }
    }
}
