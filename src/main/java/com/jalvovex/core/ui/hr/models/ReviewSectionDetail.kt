/*
 * Models one question row of a review section, filled from JSON by Jackson and passed between
 * Android components as a Parcelable. Jackson maps the server's PascalCase keys through the getter
 * and setter annotations on each property. The secondary constructor rebuilds an instance from a
 * Parcel in the same field order that writeToParcel uses. CREATOR is the entry point Android uses
 * to run that constructor.
 */
package com.jalvovex.core.ui.hr.models

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Keys with no matching property are skipped instead of failing the read. Every constructor
 * parameter has a default, so Kotlin also generates a no-argument constructor on the JVM, which
 * lets the object be built empty and then filled through setters.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ReviewSectionDetail(
        @get:JsonProperty(value = "CreatedBy_ID")
        @set:JsonProperty(value = "CreatedBy_ID")
        var createdBy_ID: String? = null,

        @get:JsonProperty(value = "CreatedOn")
        @set:JsonProperty(value = "CreatedOn")
        var createdOn: String? = null,


        @get:JsonProperty(value = "LastUpdated")
        @set:JsonProperty(value = "LastUpdated")
        var lastUpdated: String? = null,

        @get:JsonProperty(value = "LastUpdatedBy_ID")
        @set:JsonProperty(value = "LastUpdatedBy_ID")
        var lastUpdatedBy_ID: String? = null,

        @get:JsonProperty(value = "MyState")
        @set:JsonProperty(value = "MyState")
        var myState: Int? = null,

        @get:JsonProperty(value = "Question_ID")
        @set:JsonProperty(value = "Question_ID")
        var question_ID: String? = null,

        @get:JsonProperty(value = "QuestionPlainText")
        @set:JsonProperty(value = "QuestionPlainText")
        var questionPlainText: String? = null,

        @get:JsonProperty(value = "QuestionText")
        @set:JsonProperty(value = "QuestionText")
        var questionText: String? = null,

        @get:JsonProperty(value = "QuestionType_ID")
        @set:JsonProperty(value = "QuestionType_ID")
        var questionType_ID: String? = null,

        @get:JsonProperty(value = "QuestionTypeName")
        @set:JsonProperty(value = "QuestionTypeName")
        var questionTypeName: String? = null,

        @get:JsonProperty(value = "RecordTimeStamp")
        @set:JsonProperty(value = "RecordTimeStamp")
        var recordTimeStamp: String? = null,

        @get:JsonProperty(value = "RetrievalTimeStamp")
        @set:JsonProperty(value = "RetrievalTimeStamp")
        var retrievalTimeStamp: String? = null,

        @get:JsonProperty(value = "ReviewSectionDetail_ID")
        @set:JsonProperty(value = "ReviewSectionDetail_ID")
        var reviewSectionDetail_ID: String? = null,

        @get:JsonProperty(value = "ReviewTemplateDetail_ID")
        @set:JsonProperty(value = "ReviewTemplateDetail_ID")
        var reviewTemplateDetail_ID: String? = null,

        @get:JsonProperty(value = "SortOrder")
        @set:JsonProperty(value = "SortOrder")
        var sortOrder: Int? = null,

        var isselected: Boolean? = false,

        @get:JsonProperty(value = "ReviewerAssigned")
        @set:JsonProperty(value = "ReviewerAssigned")
        var reviewerAssigned: Boolean? = false,

        @get:JsonProperty(value = "RevieweeAssigned")
        @set:JsonProperty(value = "RevieweeAssigned")
        var revieweeAssigned: Boolean? = false
) : Parcelable {
    // Reads the 18 values in exactly the order writeToParcel writes them. Any reordering on one
    // side alone would shift every later field. Nullable Int and Boolean fields use readValue with
    // a safe cast, so a null that was written comes back as null rather than 0 or false.
    constructor(parcel: Parcel) : this(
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
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readValue(Int::class.java.classLoader) as? Int,
            parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
            parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
            parcel.readValue(Boolean::class.java.classLoader) as? Boolean)

    // Strings go through writeString, and nullable Int and Boolean fields go through writeValue,
    // which tags each value with its type and can record null. For example, a sortOrder of null
    // round-trips as null, while 3 round-trips as 3.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(createdBy_ID)
        parcel.writeString(createdOn)
        parcel.writeString(lastUpdated)
        parcel.writeString(lastUpdatedBy_ID)
        parcel.writeValue(myState)
        parcel.writeString(question_ID)
        parcel.writeString(questionPlainText)
        parcel.writeString(questionText)
        parcel.writeString(questionType_ID)
        parcel.writeString(questionTypeName)
        parcel.writeString(recordTimeStamp)
        parcel.writeString(retrievalTimeStamp)
        parcel.writeString(reviewSectionDetail_ID)
        parcel.writeString(reviewTemplateDetail_ID)
        parcel.writeValue(sortOrder)
        // The isselected field is written and read like the other Booleans, even though it has no
        // JSON key annotation.
        parcel.writeValue(isselected)
        parcel.writeValue(reviewerAssigned)
        parcel.writeValue(revieweeAssigned)

    }

    // Returns 0 because no field holds a file descriptor.
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * The JvmField annotation exposes CREATOR as a static field, which Android looks up by
         * name when unparcelling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ReviewSectionDetail> = object : Parcelable.Creator<ReviewSectionDetail> {
            // Delegates to the Parcel constructor, which does all of the reading.
            override fun createFromParcel(source: Parcel): ReviewSectionDetail {
                return ReviewSectionDetail(source)
            }

            // Returns an array of the requested size with every slot null, which the framework
            // then fills.
            override fun newArray(size: Int): Array<ReviewSectionDetail?> {
                return arrayOfNulls(size)
            }
        }
    }
}
