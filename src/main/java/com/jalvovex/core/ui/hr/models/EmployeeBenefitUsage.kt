/*
 * Holds one employee benefit usage record, filled from JSON through Jackson and passed between
 * Android components as a Parcelable. Jackson maps each PascalCase key to its property, and the
 * key for each property is fixed by its annotations. The Parcel constructor and writeToParcel must
 * handle the same fields in the same order, because a Parcel is read back strictly in the order it
 * was written.
 */
package com.jalvovex.core.ui.hr.models

import android.os.Parcel
import android.os.Parcelable
import com.jalvovex.core.model.LinkedFileModel
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * ignoreUnknown makes Jackson skip JSON keys that have no matching property instead of failing.
 * The attachments property has no JsonProperty annotation, so Jackson uses its default property
 * name for it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class EmployeeBenefitUsage(

    @get:JsonProperty("EmployeeBenefitUsage_ID")
    @set:JsonProperty("EmployeeBenefitUsage_ID")
    var employeeBenefitUsage_ID: String? = null,

    @get:JsonProperty("Employee_ID")
    @set:JsonProperty("Employee_ID")
    var employee_ID: String? = null,

    @get:JsonProperty("EmployeeID")
    @set:JsonProperty("EmployeeID")
    var employeeID: String? = null,

    @get:JsonProperty("StartDate")
    @set:JsonProperty("StartDate")
    var startDate: String? = null,

    @get:JsonProperty("EndDate")
    @set:JsonProperty("EndDate")
    var endDate: String? = null,

    @get:JsonProperty("Description")
    @set:JsonProperty("Description")
    var description: String? = null,

    @get:JsonProperty("TimeOff")
    @set:JsonProperty("TimeOff")
    var timeOff: String? = null,

    @get:JsonProperty("Benefit_ID")
    @set:JsonProperty("Benefit_ID")
    var benefit_ID: String? = null,

    @get:JsonProperty("BenefitName")
    @set:JsonProperty("BenefitName")
    var benefitName: String? = null,

    @get:JsonProperty("BenefitSubType")
    @set:JsonProperty("BenefitSubType")
    var benefitSubType: Int? = null,

    @get:JsonProperty("Notes")
    @set:JsonProperty("Notes")
    var notes: String? = null,

    @get:JsonProperty("ApprovedByID")
    @set:JsonProperty("ApprovedByID")
    var approvedByID: String? = null,

    @get:JsonProperty("ApprovedBy_ID")
    @set:JsonProperty("ApprovedBy_ID")
    var approvedBy_ID: String? = null,

    var attachments: List<LinkedFileModel>? = null,

    @get:JsonProperty("EmployeeBenefit_ID")
    @set:JsonProperty("EmployeeBenefit_ID")
    var employeeBenefit_ID: String? = null,

    @get:JsonProperty("CreatedOn")
    @set:JsonProperty("CreatedOn")
    var createdOn: String? = null,

    @get:JsonProperty("CreatedBy_ID")
    @set:JsonProperty("CreatedBy_ID")
    var createdBy_ID: String? = null,

    @get:JsonProperty("LastUpdated")
    @set:JsonProperty("LastUpdated")
    var lastUpdated: String? = null,

    @get:JsonProperty("LastUpdatedBy_ID")
    @set:JsonProperty("LastUpdatedBy_ID")
    var lastUpdatedBy_ID: String? = null,

    @get:JsonProperty("RecordTimeStamp")
    @set:JsonProperty("RecordTimeStamp")
    var recordTimeStamp: String? = null,

    @get:JsonProperty("MyState")
    @set:JsonProperty("MyState")
    var myState: Int? = null,

    @get:JsonProperty("RetrievalTimeStamp")
    @set:JsonProperty("RetrievalTimeStamp")
    var retrievalTimeStamp: String? = null
) : Parcelable {
    // Reads the fields in the same positions writeToParcel wrote them. The two Int? fields are
    // read with readValue and a safe cast, so a null written by writeValue comes back as null
    // rather than 0. createTypedArrayList returns null when a null list was written.
    constructor(parcel: Parcel) : this(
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
        parcel.createTypedArrayList(LinkedFileModel.CREATOR),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString()
    ) {
    }

    // Any field added to the class must be written here and read in the Parcel constructor at the
    // same position. If the order differs, each later read gets a value meant for a different
    // field.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(employeeBenefitUsage_ID)
        parcel.writeString(employee_ID)
        parcel.writeString(employeeID)
        parcel.writeString(startDate)
        parcel.writeString(endDate)
        parcel.writeString(description)
        parcel.writeString(timeOff)
        parcel.writeString(benefit_ID)
        parcel.writeString(benefitName)
        // writeValue is used instead of writeInt because writeInt cannot carry null. writeValue
        // stores a type tag ahead of the value.
        parcel.writeValue(benefitSubType)
        parcel.writeString(notes)
        parcel.writeString(approvedByID)
        parcel.writeString(approvedBy_ID)
        // Writes the list size followed by each LinkedFileModel, using that class's own
        // writeToParcel. A null list is written as size -1.
        parcel.writeTypedList(attachments)
        parcel.writeString(employeeBenefit_ID)
        parcel.writeString(createdOn)
        parcel.writeString(createdBy_ID)
        parcel.writeString(lastUpdated)
        parcel.writeString(lastUpdatedBy_ID)
        parcel.writeString(recordTimeStamp)
        parcel.writeValue(myState)
        parcel.writeString(retrievalTimeStamp)
    }

    // Returns 0 because the object contains no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // The companion is named CREATOR, which gives the class the static CREATOR field that Android
    // looks up to rebuild instances from a Parcel.
    companion object CREATOR : Parcelable.Creator<EmployeeBenefitUsage> {
        override fun createFromParcel(parcel: Parcel): EmployeeBenefitUsage {
            return EmployeeBenefitUsage(parcel)
        }

        /**
         * The framework fills the slots of this null array itself after creating it.
         */
        override fun newArray(size: Int): Array<EmployeeBenefitUsage?> {
            return arrayOfNulls(size)
        }
    }

}
