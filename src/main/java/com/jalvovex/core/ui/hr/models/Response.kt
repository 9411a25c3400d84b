/*
 * Holds one response record as read from and written to JSON through Jackson, and lets it travel
 * between Android components as a Parcelable. Each property is bound to a capitalised JSON key
 * through its getter and setter. The Parcel constructor and writeToParcel must handle the thirteen
 * fields in the same order, and CREATOR is how Android rebuilds an instance from a Parcel.
 */
package com.jalvovex.core.ui.hr.models

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Null properties are left out of the serialized JSON, so description is written unless set to
 * null because it starts as an empty string.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
data class Response(

    @get:JsonProperty("CreatedBy_ID") @set:JsonProperty("CreatedBy_ID")
    var createdByID: String? = null,

    @get:JsonProperty("CreatedOn") @set:JsonProperty("CreatedOn")
    var createdOn: String? = null,

    @get:JsonProperty("Description") @set:JsonProperty("Description")
    var description: String? = "",

    @get:JsonProperty("LastUpdated") @set:JsonProperty("LastUpdated")
    var lastUpdated: String? = null,

    @get:JsonProperty("LastUpdatedBy_ID") @set:JsonProperty("LastUpdatedBy_ID")
    var lastUpdatedByID: String? = null,

    @get:JsonProperty("MyState") @set:JsonProperty("MyState")
    var myState: Int? = null,

    @get:JsonProperty("QuestionType_ID") @set:JsonProperty("QuestionType_ID")
    var questionType_ID: String? = null,

    @get:JsonProperty("RecordTimeStamp") @set:JsonProperty("RecordTimeStamp")
    var recordTimeStamp: String? = null,

    @get:JsonProperty("Response_ID") @set:JsonProperty("Response_ID")
    var response_ID: String? = null,

    @get:JsonProperty("ResponseText") @set:JsonProperty("ResponseText")
    var responseText: String? = null,

    @get:JsonProperty("RetrievalTimeStamp") @set:JsonProperty("RetrievalTimeStamp")
    var retrievalTimeStamp: String? = null,

    @get:JsonProperty("Score") @set:JsonProperty("Score")
    var score: Int? = null,

    @get:JsonProperty("SortOrder") @set:JsonProperty("SortOrder")
    var sortOrder: Int? = null,
    ) : Parcelable {
    /**
     * Values are read by position in the same order writeToParcel writes them. Adding or moving a
     * field on only one side shifts every later value into the wrong property.
     */
    constructor(source: Parcel) : this(
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readValue(Int::class.java.classLoader) as Int?,
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readValue(Int::class.java.classLoader) as Int?,
        source.readValue(Int::class.java.classLoader) as Int?
    )

    override fun describeContents() = 0

    /**
     * Keep this sequence matched one for one with the Parcel constructor above.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(createdByID)
        writeString(createdOn)
        writeString(description)
        writeString(lastUpdated)
        writeString(lastUpdatedByID)
        writeValue(myState)
        writeString(questionType_ID)
        writeString(recordTimeStamp)
        writeString(response_ID)
        writeString(responseText)
        writeString(retrievalTimeStamp)
        writeValue(score)
        writeValue(sortOrder)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static Java field, which is where Android's Parcelable
         * machinery looks it up.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Response> = object : Parcelable.Creator<Response> {
            override fun createFromParcel(source: Parcel): Response = Response(source)
            // The array starts filled with nulls for the caller to populate.
            override fun newArray(size: Int): Array<Response?> = arrayOfNulls(size)
        }
    }
}
