/*
 * Holds one review template's summary as received from the server and lets it travel between
 * Android components. Jackson reads and writes the properties through the capitalized JSON keys
 * named in the annotations. The Parcelable members copy every property into a Parcel and back. The
 * secondary constructor and writeToParcel form one contract: both walk the fourteen properties in
 * the same fixed order, so a field added to one must be added to the other at the same position.
 */
package com.jalvovex.core.ui.hr.models

import android.os.Parcel
import android.os.Parcelable
import com.jalvovex.core.model.exceptions.ServerException
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unknown keys in the incoming JSON are skipped instead of failing deserialization, so extra
 * server fields do not break parsing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ReviewTemplateCompactModel(
    @get:JsonProperty("ReviewTemplateDetails")
    @set:JsonProperty("ReviewTemplateDetails")
    var reviewTemplateDetails: List<ReviewTemplateDetail>? = arrayListOf(),
    @get:JsonProperty("CreatedBy_ID")
    @set:JsonProperty("CreatedBy_ID")
    var createdBy_ID: String? = null,
    @get:JsonProperty("CreatedOn")
    @set:JsonProperty("CreatedOn")
    var createdOn: String? = null,
    @get:JsonProperty("LastUpdated")
    @set:JsonProperty("LastUpdated")
    var lastUpdated: String? = null,
    @get:JsonProperty("LastUpdatedBy_ID")
    @set:JsonProperty("LastUpdatedBy_ID")
    var lastUpdatedBy_ID: String? = null,
    @get:JsonProperty("MaxScore")
    @set:JsonProperty("MaxScore")
    var maxScore: Int? = null,
    @get:JsonProperty("MyState")
    @set:JsonProperty("MyState")
    var myState: Int? = null,
    @get:JsonProperty("RecordTimeStamp")
    @set:JsonProperty("RecordTimeStamp")
    var recordTimeStamp: String? = null,
    @get:JsonProperty("RetrievalTimeStamp")
    @set:JsonProperty("RetrievalTimeStamp")
    var retrievalTimeStamp: String? = null,
    @get:JsonProperty("ReviewTemplate_ID")
    @set:JsonProperty("ReviewTemplate_ID")
    var reviewTemplate_ID: String? = null,
    @get:JsonProperty("TemplateDescription")
    @set:JsonProperty("TemplateDescription")
    var templateDescription: String? = null,
    @get:JsonProperty("TemplateName")
    @set:JsonProperty("TemplateName")
    var templateName: String? = null,
    @get:JsonProperty("UserPrompts")
    @set:JsonProperty("UserPrompts")
    var userPrompts: List<ServerException>? = null,
    @get:JsonProperty("Status")
    @set:JsonProperty("Status")
    var status: Boolean? = null
) : Parcelable {

    // Rebuilds an instance by reading values in exactly the order writeToParcel wrote them; any
    // mismatch shifts every later read onto the wrong field. A list that was null when written
    // comes back as null here, not as an empty list. The two numbers and the flag are read as
    // boxed values so that null survives, and as? turns a value of any other type into null.
    constructor(parcel: Parcel) : this(
        parcel.createTypedArrayList(ReviewTemplateDetail.CREATOR),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.createTypedArrayList(ServerException.CREATOR),
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean
    ) {
    }

    // Order must match the secondary constructor. writeValue is used for maxScore, myState and
    // status because writeInt and writeByte cannot carry null.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(reviewTemplateDetails)
        parcel.writeString(createdBy_ID)
        parcel.writeString(createdOn)
        parcel.writeString(lastUpdated)
        parcel.writeString(lastUpdatedBy_ID)
        parcel.writeValue(maxScore)
        parcel.writeValue(myState)
        parcel.writeString(recordTimeStamp)
        parcel.writeString(retrievalTimeStamp)
        parcel.writeString(reviewTemplate_ID)
        parcel.writeString(templateDescription)
        parcel.writeString(templateName)
        // Each element is written in ServerException's own parcel format and read back through
        // ServerException.CREATOR.
        parcel.writeTypedList(userPrompts)
        parcel.writeValue(status)
    }

    // Zero states that the parcel carries no file descriptors needing special handling.
    override fun describeContents(): Int {
        return 0
    }

    // Android finds this CREATOR to rebuild instances from a Parcel; newArray only sizes an array
    // of nulls that the caller fills.
    companion object CREATOR : Parcelable.Creator<ReviewTemplateCompactModel> {
        override fun createFromParcel(parcel: Parcel): ReviewTemplateCompactModel {
            return ReviewTemplateCompactModel(parcel)
        }

        override fun newArray(size: Int): Array<ReviewTemplateCompactModel?> {
            return arrayOfNulls(size)
        }
    }

}
