/*
 * Carries one employee review record between a JSON service and Android components. Jackson reads
 * and writes each property under the capitalised key named in its annotations. The Parcelable part
 * flattens the same 25 properties into a Parcel and rebuilds them in the same order, so the record
 * can travel in Intents or Bundles. Nested attachments and review details are parcelled as typed
 * lists through their own CREATORs.
 */
package com.jalvovex.core.ui.hr.models

import android.os.Parcel
import android.os.Parcelable
import com.jalvovex.core.global.Enums
import com.jalvovex.core.model.LinkedFileModel
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unknown JSON keys are skipped instead of failing the mapping. Status is the only property with a
 * non-null default, the code of Enums.ReviewStatus.Scheduled.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ReviewsModel(
    @get:JsonProperty("Attachments") @set:JsonProperty("Attachments") var attachments: ArrayList<LinkedFileModel>? = null,
    @get:JsonProperty("CreatedBy_ID") @set:JsonProperty("CreatedBy_ID") var createdBy_ID: String? = null,
    @get:JsonProperty("CreatedOn") @set:JsonProperty("CreatedOn") var createdOn: String? = null,
    @get:JsonProperty("Department") @set:JsonProperty("Department") var department: String? = null,
    @get:JsonProperty("DueDate") @set:JsonProperty("DueDate") var dueDate: String? = null,
    @get:JsonProperty("Employee_ID") @set:JsonProperty("Employee_ID") var employee_ID: String? = null,
    @get:JsonProperty("EmployeeID") @set:JsonProperty("EmployeeID") var employeeID: String? = null,
    @get:JsonProperty("EmployeeReviewDetails") @set:JsonProperty("EmployeeReviewDetails") var employeeReviewDetails: List<EmployeeReviewDetail>? = null,
    @get:JsonProperty("EmployeeReview_ID") @set:JsonProperty("EmployeeReview_ID") var employeeReview_ID: String? = null,
    @get:JsonProperty("LastUpdated") @set:JsonProperty("LastUpdated") var lastUpdated: String? = null,
    @get:JsonProperty("LastUpdatedBy_ID") @set:JsonProperty("LastUpdatedBy_ID") var lastUpdatedByID: String? = null,
    @get:JsonProperty("Location") @set:JsonProperty("Location") var location: String? = null,
    @get:JsonProperty("MyState") @set:JsonProperty("MyState") var myState: Int? = null,
    @get:JsonProperty("Notes") @set:JsonProperty("Notes") var notes: String? = null,
    @get:JsonProperty("PercentComplete") @set:JsonProperty("PercentComplete") var percentComplete: Double? = null,
    @get:JsonProperty("RecordTimeStamp") @set:JsonProperty("RecordTimeStamp") var recordTimeStamp: String? = null,
    @get:JsonProperty("RetrievalTimeStamp") @set:JsonProperty("RetrievalTimeStamp") var retrievalTimeStamp: String? = null,
    @get:JsonProperty("ReviewDate") @set:JsonProperty("ReviewDate") var reviewDate: String? = null,
    @get:JsonProperty("ReviewName") @set:JsonProperty("ReviewName") var reviewName: String? = null,
    @get:JsonProperty("ReviewTemplate_ID") @set:JsonProperty("ReviewTemplate_ID") var reviewTemplate_ID: String? = null,
    @get:JsonProperty("Reviewer_ID") @set:JsonProperty("Reviewer_ID") var reviewer_ID: String? = null,
    @get:JsonProperty("ReviewerID") @set:JsonProperty("ReviewerID") var reviewerID: String? = null,
    @get:JsonProperty("Score") @set:JsonProperty("Score") var score: Int? = null,
    @get:JsonProperty("Status") @set:JsonProperty("Status") var status: Int? = Enums.ReviewStatus.Scheduled.code,
    @get:JsonProperty("Title") @set:JsonProperty("Title") var title: String? = null,
) : Parcelable {
    // Reads the values strictly in the order writeToParcel wrote them, one read per constructor
    // parameter. Inserting, removing or reordering a line here without the matching change there
    // shifts every later value into the wrong field. Nullable numbers use readValue with a safe
    // cast, so a written null comes back as null.
    constructor(parcel: Parcel) : this(
        parcel.createTypedArrayList(LinkedFileModel.CREATOR),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.createTypedArrayList(EmployeeReviewDetail.CREATOR),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readValue(Double::class.java.classLoader) as? Double,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString()
    ) {
    }

    // Writes all 25 properties in constructor order. A null status is written as null and restored
    // as null rather than the Scheduled default, because the parcel constructor passes every
    // argument explicitly.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null list is written as a marker that createTypedArrayList turns back into null, while
        // an empty list comes back as an empty ArrayList.
        parcel.writeTypedList(attachments)
        parcel.writeString(createdBy_ID)
        parcel.writeString(createdOn)
        parcel.writeString(department)
        parcel.writeString(dueDate)
        parcel.writeString(employee_ID)
        parcel.writeString(employeeID)
        // This is declared as a List, but the parcel constructor rebuilds it as an ArrayList from
        // EmployeeReviewDetail.CREATOR.
        parcel.writeTypedList(employeeReviewDetails)
        parcel.writeString(employeeReview_ID)
        parcel.writeString(lastUpdated)
        parcel.writeString(lastUpdatedByID)
        parcel.writeString(location)
        // writeValue tags the type and allows null, unlike writeInt. This matches readValue in the
        // constructor.
        parcel.writeValue(myState)
        parcel.writeString(notes)
        // writeValue is used here so a null percentage survives the round trip.
        parcel.writeValue(percentComplete)
        parcel.writeString(recordTimeStamp)
        parcel.writeString(retrievalTimeStamp)
        parcel.writeString(reviewDate)
        parcel.writeString(reviewName)
        parcel.writeString(reviewTemplate_ID)
        parcel.writeString(reviewer_ID)
        parcel.writeString(reviewerID)
        parcel.writeValue(score)
        parcel.writeValue(status)
        parcel.writeString(title)
    }

    // Zero declares that no file descriptors are among the parcelled contents.
    override fun describeContents(): Int {
        return 0
    }

    // Android looks up the Parcelable creator by the name CREATOR, so the companion object carries
    // that name.
    companion object CREATOR : Parcelable.Creator<ReviewsModel> {
        override fun createFromParcel(parcel: Parcel): ReviewsModel {
            return ReviewsModel(parcel)
        }

        /**
         * Returns an array of the requested size with every slot null; the framework fills it when
         * unparcelling arrays.
         */
        override fun newArray(size: Int): Array<ReviewsModel?> {
            return arrayOfNulls(size)
        }
    }
}
