/*
 * Holds an opportunity ID, a project ID and a project status, mapped to capitalized JSON keys
 * through Jackson accessors, and lets the model pass between Android components as a Parcel.
 * writeToParcel and createFromParcel must handle the fields in the same order: two strings, then a
 * flag int, then the status int only when the flag is 1.
 */
package com.jalvovex.core.crm.models

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonProperty

data class ProjectUnLinkModel(
    @get:JsonProperty("Opportunity_ID") @set:JsonProperty("Opportunity_ID") var opportunity_ID: String? = null,
    @get:JsonProperty("Project_ID") @set:JsonProperty("Project_ID") var project_ID: String? = null,
    @get:JsonProperty("ProjectStatus") @set:JsonProperty("ProjectStatus") var projectStatus: Int? = 0
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(opportunity_ID)
        parcel.writeString(project_ID)
        // A presence flag precedes the nullable status value
        val status = projectStatus
        if (status == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(status)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProjectUnLinkModel> {
        override fun createFromParcel(parcel: Parcel): ProjectUnLinkModel {
            // Reads in the same order writeToParcel wrote. A flag of 0 gives a null status, so a
            // null status comes back as null rather than the constructor default of 0.
            return ProjectUnLinkModel(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<ProjectUnLinkModel?> {
            return arrayOfNulls(size)
        }
    }

}
