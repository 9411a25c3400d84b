/*
 * Holds one question type record and maps each property to a PascalCase JSON key for Jackson
 * through getter and setter annotations. As a Parcelable it can pass between Android components.
 * The Parcel constructor and writeToParcel must handle the twelve fields in the same order with
 * matching calls, and CREATOR rebuilds instances from a parcel.
 */
package com.jalvovex.core.ui.hr.models

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty

data class QuestionTypeModel(
    @get:JsonProperty("CreatedBy_ID")
    @set:JsonProperty("CreatedBy_ID")
    var createdByID: String? = null,
    @get:JsonProperty("CreatedOn")
    @set:JsonProperty("CreatedOn")
    var createdOn: String? = null,
    @get:JsonProperty("Description")
    @set:JsonProperty("Description")
    var description: String? = null,
    @get:JsonProperty("LastUpdated")
    @set:JsonProperty("LastUpdated")
    var lastUpdated: String? = null,
    @get:JsonProperty("LastUpdatedBy_ID")
    @set:JsonProperty("LastUpdatedBy_ID")
    var lastUpdatedByID: String? = null,
    @get:JsonProperty("MyState")
    @set:JsonProperty("MyState")
    var myState: Int? = null,
    @get:JsonProperty("Name")
    @set:JsonProperty("Name")
    var name: String? = null,
    @get:JsonProperty("QuestionType_ID")
    @set:JsonProperty("QuestionType_ID")
    var questionType_ID: String? = null,
    @get:JsonProperty("RecordTimeStamp")
    @set:JsonProperty("RecordTimeStamp")
    var recordTimeStamp: String? = null,
    @get:JsonProperty("Responses")
    @set:JsonProperty("Responses")
    var responses: ArrayList<Response>? = null,
    @get:JsonProperty("RetrievalTimeStamp")
    @set:JsonProperty("RetrievalTimeStamp")
    var retrievalTimeStamp: String? = null,
    @get:JsonProperty("Type")
    @set:JsonProperty("Type")
    var type: Int? = null,
) : Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them. Both Int fields use readValue,
     * so a null written by writeValue comes back as null rather than 0.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.createTypedArrayList(Response.CREATOR),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int
    ) {
    }

    /**
     * Any field added or reordered here must be mirrored in the Parcel constructor; otherwise
     * every later field is read from the wrong position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(createdByID)
        parcel.writeString(createdOn)
        parcel.writeString(description)
        parcel.writeString(lastUpdated)
        parcel.writeString(lastUpdatedByID)
        parcel.writeValue(myState)
        parcel.writeString(name)
        parcel.writeString(questionType_ID)
        parcel.writeString(recordTimeStamp)
        // A null list is written as a marker, and createTypedArrayList turns it back into null.
        // Each element is written through Response's own Parcelable implementation.
        parcel.writeTypedList(responses)
        parcel.writeString(retrievalTimeStamp)
        parcel.writeValue(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this CREATOR object to rebuild instances when unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<QuestionTypeModel> {
        override fun createFromParcel(parcel: Parcel): QuestionTypeModel {
            return QuestionTypeModel(parcel)
        }

        /**
         * Returns an array of the requested size in which every slot is null.
         */
        override fun newArray(size: Int): Array<QuestionTypeModel?> {
            return arrayOfNulls(size)
        }
    }

}
