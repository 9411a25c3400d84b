/*
 * Maps a review question record between JSON and Kotlin, and lets it travel between Android
 * components as a Parcelable. Jackson binds each property to its PascalCase JSON key through the
 * annotated getter and setter, and every property is nullable so missing keys leave defaults in
 * place. For parcelling, writeToParcel and the Parcel constructor must handle the same fields in
 * the same order. Nested ReviewResponse items are carried as a typed list and rebuilt with
 * ReviewResponse's own creator.
 */
package com.jalvovex.core.ui.hr.models

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unknown keys in the incoming JSON are skipped instead of failing deserialization, so extra
 * server fields do not break parsing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ReviewQuestion(
    @set:JsonProperty(value = "Answer")
    @get:JsonProperty(value = "Answer")
    var answer: String? = null,
    @set:JsonProperty(value = "CreatedBy_ID")
    @get:JsonProperty(value = "CreatedBy_ID")
    var createdBy_ID: String? = null,
    @set:JsonProperty(value = "CreatedOn")
    @get:JsonProperty(value = "CreatedOn")
    var createdOn: String? = null,
    @set:JsonProperty(value = "EmployeeReviewDetail_ID")
    @get:JsonProperty(value = "EmployeeReviewDetail_ID")
    var employeeReviewDetail_ID: String? = null,
    @set:JsonProperty(value = "LastUpdated")
    @get:JsonProperty(value = "LastUpdated")
    var lastUpdated: String? = null,
    @set:JsonProperty(value = "LastUpdatedBy_ID")
    @get:JsonProperty(value = "LastUpdatedBy_ID")
    var lastUpdatedBy_ID: String? = null,
    @set:JsonProperty(value = "Memo")
    @get:JsonProperty(value = "Memo")
    var memo: String? = null,
    @set:JsonProperty(value = "MyState")
    @get:JsonProperty(value = "MyState")
    var myState: Int? = null,
    @set:JsonProperty(value = "QuestionText")
    @get:JsonProperty(value = "QuestionText")
    var questionText: String? = null,
    @set:JsonProperty(value = "RecordTimeStamp")
    @get:JsonProperty(value = "RecordTimeStamp")
    var recordTimeStamp: String? = null,
    @set:JsonProperty(value = "RetrievalTimeStamp")
    @get:JsonProperty(value = "RetrievalTimeStamp")
    var retrievalTimeStamp: String? = null,
    @set:JsonProperty(value = "ReviewQuestion_ID")
    @get:JsonProperty(value = "ReviewQuestion_ID")
    var reviewQuestion_ID: String? = null,
    @set:JsonProperty(value = "ReviewResponses")
    @get:JsonProperty(value = "ReviewResponses")
    var reviewResponses: List<ReviewResponse>? = null,
    @set:JsonProperty(value = "SortOrder")
    @get:JsonProperty(value = "SortOrder")
    var sortOrder: Int? = null,
    @set:JsonProperty(value = "Type")
    @get:JsonProperty(value = "Type")
    var type: Int? = null,
    @set:JsonProperty(value = "ReviewerAssigned")
    @get:JsonProperty(value = "ReviewerAssigned")
    var reviewerAssigned: Boolean? = false,
    @set:JsonProperty(value = "RevieweeAssigned")
    @get:JsonProperty(value = "RevieweeAssigned")
    var revieweeAssigned: Boolean? = false,
    @set:JsonProperty(value = "Readonly")
    @get:JsonProperty(value = "Readonly")
    var readonly: Boolean? = false,
    ) : Parcelable {
    // Reads fields positionally, in exactly the order writeToParcel writes them. readValue is used
    // for Int and Boolean so a written null comes back as null rather than 0 or false.
    // createTypedArrayList is given ReviewResponse as the creator for the nested list.
    constructor(parcel: Parcel) : this(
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
        parcel.createTypedArrayList(ReviewResponse),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean
    ) {
    }

    // Any field added or reordered here must change the Parcel constructor the same way, or every
    // later value is read into the wrong property.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(answer)
        parcel.writeString(createdBy_ID)
        parcel.writeString(createdOn)
        parcel.writeString(employeeReviewDetail_ID)
        parcel.writeString(lastUpdated)
        parcel.writeString(lastUpdatedBy_ID)
        parcel.writeString(memo)
        parcel.writeValue(myState)
        parcel.writeString(questionText)
        parcel.writeString(recordTimeStamp)
        parcel.writeString(retrievalTimeStamp)
        parcel.writeString(reviewQuestion_ID)
        // A null list is written as a marker that createTypedArrayList reads back as null, so null
        // and empty stay distinct.
        parcel.writeTypedList(reviewResponses)
        parcel.writeValue(sortOrder)
        parcel.writeValue(type)
        // The three flags default to false in the primary constructor, but a null written here is
        // restored as null, not false.
        parcel.writeValue(reviewerAssigned)
        parcel.writeValue(revieweeAssigned)
        parcel.writeValue(readonly)
    }

    // Zero means the parcel carries no special objects such as file descriptors.
    override fun describeContents(): Int {
        return 0
    }
    // Android looks up a static field named CREATOR, which this named companion provides, to
    // rebuild instances from a Parcel.
    companion object CREATOR : Parcelable.Creator<ReviewQuestion> {
        override fun createFromParcel(parcel: Parcel): ReviewQuestion {

            return ReviewQuestion(parcel)
        }

        /**
         * Returns an all-null array of the requested size for Parcel to fill.
         */
        override fun newArray(size: Int): Array<ReviewQuestion?> {
            return arrayOfNulls(size)
        }
    }

}
