/*
 * Holds one named, sortable section of an employee review with its questions, filled from JSON by
 * Jackson and passed between Android components as a Parcelable. The parcel constructor must read
 * fields in exactly the order writeToParcel writes them, and CREATOR rebuilds instances through
 * that constructor.
 */
package com.jalvovex.core.ui.hr.models

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unknown JSON keys are skipped instead of failing deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class  EmployeeReviewDetail(
    @JsonProperty("CreatedBy_ID")
    var createdBy_ID: String? = null,
    @JsonProperty("CreatedOn")
    var createdOn: String? = null,
    @JsonProperty("EmployeeReviewDetail_ID")
    var employeeReviewDetail_ID: String? = null,
    @JsonProperty("EmployeeReview_ID")
    var employeeReview_ID: String? = null,
    @JsonProperty("LastUpdated")
    var lastUpdated: String? = null,
    @JsonProperty("LastUpdatedBy_ID")
    var lastUpdatedBy_ID: String? = null,
    @JsonProperty("MyState")
    var myState: Int? = null,
    @JsonProperty("RecordTimeStamp")
    var recordTimeStamp: String? = null,
    @JsonProperty("RetrievalTimeStamp")
    var retrievalTimeStamp: String? = null,
    @JsonProperty("ReviewQuestions")
    var reviewQuestions: List<ReviewQuestion?>? = null,
    @JsonProperty("ReviewTemplateDetail_ID")
    var reviewTemplateDetail_ID: String? = null,
    @JsonProperty("SectionName")
    var sectionName: String? = null,
    @JsonProperty("SortOrder")
    var sortOrder: Int? = null
): Parcelable {
    /**
     * Reads the thirteen values in the same order writeToParcel writes them. The nullable Ints use
     * readValue so a written null comes back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readString(),
        parcel.createTypedArrayList(ReviewQuestion),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(createdBy_ID)
        parcel.writeString(createdOn)
        parcel.writeString(employeeReviewDetail_ID)
        parcel.writeString(employeeReview_ID)
        parcel.writeString(lastUpdated)
        parcel.writeString(lastUpdatedBy_ID)
        // writeValue tags the value with its type, so a null myState survives the round trip,
        // which writeInt could not carry.
        parcel.writeValue(myState)
        parcel.writeString(recordTimeStamp)
        parcel.writeString(retrievalTimeStamp)
        // A null list is written as a marker that makes createTypedArrayList return null. Each
        // element is written through ReviewQuestion's own Parcelable code.
        parcel.writeTypedList(reviewQuestions)
        parcel.writeString(reviewTemplateDetail_ID)
        parcel.writeString(sectionName)
        parcel.writeValue(sortOrder)
    }

    /**
     * Zero declares that the parceled contents hold no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EmployeeReviewDetail> {
        override fun createFromParcel(parcel: Parcel): EmployeeReviewDetail {
            return EmployeeReviewDetail(parcel)
        }

        /**
         * Returns an all-null array of the requested size for the framework to fill.
         */
        override fun newArray(size: Int): Array<EmployeeReviewDetail?> {
            return arrayOfNulls(size)
        }
    }
}
