/*
 * Holds one section of a review template. Jackson fills it from JSON whose PascalCase keys are
 * bound through the getter and setter annotations, and Android passes it between components as a
 * Parcelable. The Parcel constructor reads fields in exactly the order writeToParcel writes them,
 * and the companion CREATOR calls that constructor to rebuild an instance. Nested section details
 * travel as a typed list that uses their own CREATOR.
 */
package com.jalvovex.core.ui.hr.models

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * JSON keys with no matching property are skipped instead of making deserialization fail.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ReviewTemplateDetail(

    @get:JsonProperty("CreatedBy_ID") @set:JsonProperty("CreatedBy_ID")
    var createdBy_ID: String? = null,
    @get:JsonProperty("CreatedOn") @set:JsonProperty("CreatedOn")
    var createdOn: String? = null,
    @get:JsonProperty("LastUpdated") @set:JsonProperty("LastUpdated")
    var lastUpdated: String? = null,
    @get:JsonProperty("LastUpdatedBy_ID") @set:JsonProperty("LastUpdatedBy_ID")
    var lastUpdatedBy_ID: String? = null,
    @get:JsonProperty("MyState") @set:JsonProperty("MyState")
    var myState: Int? = null,
    @get:JsonProperty("RecordTimeStamp") @set:JsonProperty("RecordTimeStamp")
    var recordTimeStamp: String? = null,
    @get:JsonProperty("RetrievalTimeStamp") @set:JsonProperty("RetrievalTimeStamp")
    var retrievalTimeStamp: String? = null,
    @get:JsonProperty("ReviewSectionDetails") @set:JsonProperty("ReviewSectionDetails")
    var reviewSectionDetails: MutableList<ReviewSectionDetail>? = ArrayList(),
    @get:JsonProperty("ReviewTemplateDetail_ID") @set:JsonProperty("ReviewTemplateDetail_ID")
    var reviewTemplateDetail_ID: String? = null,
    @get:JsonProperty("ReviewTemplate_ID") @set:JsonProperty("ReviewTemplate_ID")
    var reviewTemplate_ID: String? = null,
    @get:JsonProperty("SectionName") @set:JsonProperty("SectionName")
    var sectionName: String? = null,
    @get:JsonProperty("SortOrder") @set:JsonProperty("SortOrder")
    var sortOrder: Int? = null,
    var isselected : Boolean? = false

):android.os.Parcelable{
    // isselected is not part of the parcel and comes back as false
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readString(),
        parcel.createTypedArrayList(ReviewSectionDetail.CREATOR),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        false
    ) {
    }

    // Each write here must line up one to one with a read in the Parcel constructor; adding,
    // removing or reordering a field on one side only shifts every later value.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(createdBy_ID)
        parcel.writeString(createdOn)
        parcel.writeString(lastUpdated)
        parcel.writeString(lastUpdatedBy_ID)
        // writeValue is used for the nullable Ints so that null survives the round trip, which
        // writeInt could not carry.
        parcel.writeValue(myState)
        parcel.writeString(recordTimeStamp)
        parcel.writeString(retrievalTimeStamp)
        // A null list is written as a marker and is read back as null, while an empty list is read
        // back as an empty list.
        parcel.writeTypedList(reviewSectionDetails)
        parcel.writeString(reviewTemplateDetail_ID)
        parcel.writeString(reviewTemplate_ID)
        parcel.writeString(sectionName)
        parcel.writeValue(sortOrder)
    }

    // Zero declares that the parcel holds no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ReviewTemplateDetail> {
        override fun createFromParcel(parcel: Parcel): ReviewTemplateDetail {
            return ReviewTemplateDetail(parcel)
        }

        /**
         * Returns a null-filled array of the requested size, as the Parcelable framework expects.
         */
        override fun newArray(size: Int): Array<ReviewTemplateDetail?> {
            return arrayOfNulls(size)
        }
    }

}
