/*
 * Holds one employee journal record in the form used in JSON, where Jackson maps each capitalized
 * key, such as "Journal_ID", onto a nullable property through the getter and setter annotations.
 * The same object can pass between Android components as a Parcelable. writeToParcel writes the
 * attachments list, then the strings and the single Int, in declaration order. The Parcel
 * constructor, called by CREATOR.createFromParcel, reads them back in that same order. Any field
 * that is added or moved must change both sequences together.
 */
package com.jalvovex.core.ui.hr.models

import android.os.Parcel
import android.os.Parcelable
import com.jalvovex.core.model.LinkedFileModel
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Keys in the JSON that match no property are skipped instead of making deserialization fail.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class JournalModel(

    @get:JsonProperty("Attachments")
    @set:JsonProperty("Attachments")
    var attachments: ArrayList<LinkedFileModel>? = null,

    @get:JsonProperty("CreatedBy_ID")
    @set:JsonProperty("CreatedBy_ID")
    var createdBy_ID: String? = null,

    @get:JsonProperty("CreatedOn")
    @set:JsonProperty("CreatedOn")
    var createdOn: String? = null,

    @get:JsonProperty("Description")
    @set:JsonProperty("Description")
    var description: String? = null,

    @get:JsonProperty("Employee_ID")
    @set:JsonProperty("Employee_ID")
    var employee_ID: String? = null,
    @get:JsonProperty("EmployeeId")
    @set:JsonProperty("EmployeeId")
    var employeeId: String? = null,


    @get:JsonProperty("Journal_ID")
    @set:JsonProperty("Journal_ID")
    var journal_ID: String? = null,
    @get:JsonProperty("JournalStatus_ID")
    @set:JsonProperty("JournalStatus_ID")
    var journalStatus_ID: String? = null,
    @get:JsonProperty("JournalType_ID")
    @set:JsonProperty("JournalType_ID")
    var journalType_ID: String? = null,

    @get:JsonProperty("JournalTypeName")
    @set:JsonProperty("JournalTypeName")
    var journalTypeName: String? = null,

    @get:JsonProperty("LastUpdated")
    @set:JsonProperty("LastUpdated")
    var lastUpdated: String? = null,

    @get:JsonProperty("LastUpdatedBy_ID")
    @set:JsonProperty("LastUpdatedBy_ID")
    var lastUpdatedBy_ID: String? = null,

    @get:JsonProperty("MyState")
    @set:JsonProperty("MyState")
    var myState: Int? = null,

    @get:JsonProperty("RecordDate")
    @set:JsonProperty("RecordDate")
    var recordDate: String? = null,

    @get:JsonProperty("RecordTimeStamp")
    @set:JsonProperty("RecordTimeStamp")
    var recordTimeStamp: String? = null,

    @get:JsonProperty("Remarks")
    @set:JsonProperty("Remarks")
    var remarks: String? = null,

    @get:JsonProperty("ReportedBy_ID")
    @set:JsonProperty("ReportedBy_ID")
    var reportedBy_ID: String? = null,

    @get:JsonProperty("ReportedByID")
    @set:JsonProperty("ReportedByID")
    var reportedByID: String? = null,

    @get:JsonProperty("RetrievalTimeStamp")
    @set:JsonProperty("RetrievalTimeStamp")
    var retrievalTimeStamp: String? = null,

    @get:JsonProperty("StatusName")
    @set:JsonProperty("StatusName")
    var statusName: String? = null,
) : Parcelable {
    // Reads by position, so each read must line up with the matching write in writeToParcel, or
    // every later field receives a shifted value.
    constructor(parcel: Parcel) : this(
        parcel.createTypedArrayList(LinkedFileModel.CREATOR),
        parcel.readString(),
        parcel.readString(),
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
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null list is recorded as absent, so createTypedArrayList on the reading side returns
        // null rather than an empty list.
        parcel.writeTypedList(attachments)
        parcel.writeString(createdBy_ID)
        parcel.writeString(createdOn)
        parcel.writeString(description)
        parcel.writeString(employee_ID)
        // Both employee_ID and employeeId are written because each maps to its own JSON key and
        // holds its own value.
        parcel.writeString(employeeId)
        parcel.writeString(journal_ID)
        parcel.writeString(journalStatus_ID)
        parcel.writeString(journalType_ID)
        parcel.writeString(journalTypeName)
        parcel.writeString(lastUpdated)
        parcel.writeString(lastUpdatedBy_ID)
        // writeValue is used instead of writeInt so that a null myState survives the trip;
        // readValue returns it boxed, and the safe cast keeps null as null.
        parcel.writeValue(myState)
        parcel.writeString(recordDate)
        parcel.writeString(recordTimeStamp)
        parcel.writeString(remarks)
        parcel.writeString(reportedBy_ID)
        parcel.writeString(reportedByID)
        parcel.writeString(retrievalTimeStamp)
        parcel.writeString(statusName)
    }

    // Returns 0 because no field holds a file descriptor.
    override fun describeContents(): Int {
        return 0
    }

    // Named CREATOR so that Android finds it as the required static field when it rebuilds
    // instances from a Parcel.
    companion object CREATOR : Parcelable.Creator<JournalModel> {
        override fun createFromParcel(parcel: Parcel): JournalModel {
            return JournalModel(parcel)
        }

        /**
         * Every slot starts as null, and the caller fills it while unparcelling an array.
         */
        override fun newArray(size: Int): Array<JournalModel?> {
            return arrayOfNulls(size)
        }
    }
}
