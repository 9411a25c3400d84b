/*
 * Holds one incident record that Jackson maps to and from JSON and that Android can pass between
 * components as a Parcelable. Every property is a nullable var with a default, so Jackson can
 * build an empty instance and fill it through the annotated setters. Parceling depends on one
 * rule: the secondary constructor must read fields in exactly the order writeToParcel writes them.
 * The CREATOR companion is the entry point Android uses to rebuild instances through that
 * constructor.
 */
package com.jalvovex.core.ui.hr.models

import android.os.Parcel
import android.os.Parcelable
import com.jalvovex.core.model.LinkedFileModel
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * JSON keys with no matching property are skipped instead of failing deserialization. Keys absent
 * from the JSON keep the constructor defaults, so IsExternal and IsOpen come back as true rather
 * than null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class IncidentModel(
    @get:JsonProperty(value = "Attachments")
    @set:JsonProperty(value = "Attachments")
    var attachments: List<LinkedFileModel>? = null,

    @get:JsonProperty(value = "CreatedBy_ID")
    @set:JsonProperty(value = "CreatedBy_ID")
    var createdBy_ID: String? = null,

    @get:JsonProperty(value = "CreatedOn")
    @set:JsonProperty(value = "CreatedOn")
    var createdOn: String? = null,

    @get:JsonProperty(value = "Description")
    @set:JsonProperty(value = "Description")
    var description: String? = null,

    @get:JsonProperty(value = "Employee_ID")
    @set:JsonProperty(value = "Employee_ID")
    var employee_ID: String? = null,

    @get:JsonProperty(value = "EmployeeID")
    @set:JsonProperty(value = "EmployeeID")
    var employeeID: String? = null,

    @get:JsonProperty(value = "EmployeeIncident_ID")
    @set:JsonProperty(value = "EmployeeIncident_ID")
    var employeeIncident_ID: String? = null,

    @get:JsonProperty(value = "IncidentDate")
    @set:JsonProperty(value = "IncidentDate")
    var incidentDate: String? = null,

    @get:JsonProperty(value = "IncidentTime")
    @set:JsonProperty(value = "IncidentTime")
    var incidentTime: String? = null,

    @get:JsonProperty(value = "IncidentType_ID")
    @set:JsonProperty(value = "IncidentType_ID")
    var incidentType_ID: String? = null,

    @get:JsonProperty(value = "IsExternal")
    @set:JsonProperty(value = "IsExternal")
    var isExternal: Boolean? = true,

    @get:JsonProperty(value = "IsOpen")
    @set:JsonProperty(value = "IsOpen")
    var isOpen: Boolean? = true,

    @get:JsonProperty(value = "LastUpdated")
    @set:JsonProperty(value = "LastUpdated")
    var lastUpdated: String? = null,

    @get:JsonProperty(value = "LastUpdatedBy_ID")
    @set:JsonProperty(value = "LastUpdatedBy_ID")
    var lastUpdatedBy_ID: String? = null,

    @get:JsonProperty(value = "Location")
    @set:JsonProperty(value = "Location")
    var location: String? = null,

    @get:JsonProperty(value = "MyState")
    @set:JsonProperty(value = "MyState")
    var myState: Int? = null,

    @get:JsonProperty(value = "RecordTimeStamp")
    @set:JsonProperty(value = "RecordTimeStamp")
    var recordTimeStamp: String? = null,

    @get:JsonProperty(value = "ReportedBy")
    @set:JsonProperty(value = "ReportedBy")
    var reportedBy: String? = null,

    @get:JsonProperty(value = "ReportedBy_ID")
    @set:JsonProperty(value = "ReportedBy_ID")
    var reportedBy_ID: String? = null,

    @get:JsonProperty(value = "RetrievalTimeStamp")
    @set:JsonProperty(value = "RetrievalTimeStamp")
    var retrievalTimeStamp: String? = null,

    @get:JsonProperty(value = "TypeName")
    @set:JsonProperty(value = "TypeName")
    var typeName: String? = null,

) : Parcelable {

    // Reads fields in the same order writeToParcel writes them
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
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    // Field order here is the wire format. A new property must be written and read at the same
    // position, or every later read gets the wrong value.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // If attachments is null, writeTypedList writes a null marker. createTypedArrayList then
        // returns null, so null and empty lists stay distinct.
        parcel.writeTypedList(attachments)
        parcel.writeString(createdBy_ID)
        parcel.writeString(createdOn)
        parcel.writeString(description)
        parcel.writeString(employee_ID)
        parcel.writeString(employeeID)
        parcel.writeString(employeeIncident_ID)
        parcel.writeString(incidentDate)
        parcel.writeString(incidentTime)
        parcel.writeString(incidentType_ID)
        // writeValue stores a type tag with the value, so a null Boolean survives the round trip;
        // the reader turns it back with as? Boolean.
        parcel.writeValue(isExternal)
        parcel.writeValue(isOpen)
        parcel.writeString(lastUpdated)
        parcel.writeString(lastUpdatedBy_ID)
        parcel.writeString(location)
        // This uses the same tagged form as the Booleans, so a null myState stays null instead of
        // becoming 0.
        parcel.writeValue(myState)
        parcel.writeString(recordTimeStamp)
        parcel.writeString(reportedBy)
        parcel.writeString(reportedBy_ID)
        parcel.writeString(retrievalTimeStamp)
        parcel.writeString(typeName)
    }

    // A bitmask of zero means the flattened form is not flagged as holding file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Naming the companion CREATOR exposes the static CREATOR field that Android looks up to
    // unparcel this class.
    companion object CREATOR : Parcelable.Creator<IncidentModel> {
        override fun createFromParcel(parcel: Parcel): IncidentModel {
            return IncidentModel(parcel)
        }

        /**
         * Android fills the returned array slots itself, so they start as nulls.
         */
        override fun newArray(size: Int): Array<IncidentModel?> {
            return arrayOfNulls(size)
        }
    }
}
