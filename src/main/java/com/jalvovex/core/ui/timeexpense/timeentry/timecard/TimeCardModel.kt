/*
 * Holds one time card row that Jackson reads from JSON, and lets Android pass it between
 * components as a Parcel. Jackson maps each property to the capitalized key named in its getter
 * and setter annotations, while the local id is left out of that mapping. writeToParcel and
 * CREATOR.createFromParcel share one fixed field order, and each has to mirror the other exactly.
 * A nullable list or Double goes into the parcel as a 0/1 presence int followed by its data.
 * Nested SimpleTimeEntry items are written by their own writeToParcel and read back through
 * SimpleTimeEntry.CREATOR.
 */
package com.jalvovex.core.ui.timeexpense.timeentry.timecard

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.util.UUID

/**
 * Unknown JSON keys are skipped instead of failing the read. Paired properties such as activity_ID
 * and activityID map to separate keys ("Activity_ID" and "ActivityID") and are stored
 * independently. timeCard_ID defaults to a new random UUID string whenever the constructor is
 * called without one; createFromParcel passes the parceled value, so the id survives a parcel
 * round trip.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class TimeCardModel(
    @field:JsonIgnore
    val timeCard_ID: String? = UUID.randomUUID().toString(),
    @get:JsonProperty("Memo")
    @set:JsonProperty("Memo")
    var memo: String? = null,
    @get:JsonProperty("Activity_ID")
    @set:JsonProperty("Activity_ID")
    var activity_ID: String? = null,
    @get:JsonProperty("ActivityID")
    @set:JsonProperty("ActivityID")
    var activityID: String? = null,
    @get:JsonProperty("Client_ID")
    @set:JsonProperty("Client_ID")
    var client_ID: String? = null,
    @get:JsonProperty("ClientID")
    @set:JsonProperty("ClientID")
    var clientID: String? = null,
    @get:JsonProperty("Description")
    @set:JsonProperty("Description")
    var description: String? = null,
    @get:JsonProperty("DisplayProject")
    @set:JsonProperty("DisplayProject")
    var displayProject: String? = null,
    @get:JsonProperty("Employee_ID")
    @set:JsonProperty("Employee_ID")
    var employee_ID: String? = null,
    @get:JsonProperty("EmployeeID")
    @set:JsonProperty("EmployeeID")
    var employeeID: String? = null,
    @get:JsonProperty("Project_ID")
    @set:JsonProperty("Project_ID")
    var project_ID: String? = null,
    @get:JsonProperty("ProjectName")
    @set:JsonProperty("ProjectName")
    var projectName: String? = null,
    @get:JsonProperty("SimpleTimeEntries")
    @set:JsonProperty("SimpleTimeEntries")
    var simpleTimeEntries: List<SimpleTimeEntry>? = null,
    @get:JsonProperty("Task_ID")
    @set:JsonProperty("Task_ID")
    var task_ID: String? = null,
    @get:JsonProperty("TaskID")
    @set:JsonProperty("TaskID")
    var taskID: String? = null,
    @get:JsonProperty("TotalActualHourUnits")
    @set:JsonProperty("TotalActualHourUnits")
    var totalActualHourUnits: Double? = null,
    @get:JsonProperty("TotalBillableHourUnits")
    @set:JsonProperty("TotalBillableHourUnits")
    var totalBillableHourUnits: Double? = null,
) : Parcelable {
    // Zero means the parcel content holds no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Fields go out in a fixed sequence that createFromParcel reads back one for one, so adding,
    // removing or reordering a field here needs the same change there. writeString accepts null,
    // so the nullable strings need no flag.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(timeCard_ID)
        dest.writeString(memo)
        dest.writeString(activity_ID)
        dest.writeString(activityID)
        dest.writeString(client_ID)
        dest.writeString(clientID)
        dest.writeString(description)
        dest.writeString(displayProject)
        dest.writeString(employee_ID)
        dest.writeString(employeeID)
        dest.writeString(project_ID)
        dest.writeString(projectName)
        // A null list is written as a single 0. Otherwise the parcel gets 1, then the count, then
        // each entry; for two entries that is 1, 2, entry, entry. An empty list writes 1, 0 and
        // reads back as an empty list, not null.
        if (simpleTimeEntries == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.simpleTimeEntries!!.size)
            // The loop variable shadows the property name; each entry appends its own fields to
            // the same parcel with the same flags.
            for (simpleTimeEntries in this.simpleTimeEntries!!) {
                simpleTimeEntries.writeToParcel(dest, flags)
            }
        }
        dest.writeString(task_ID)
        dest.writeString(taskID)
        // writeDouble cannot carry null, so the 0/1 flag records whether a value follows; the
        // billable total below uses the same scheme.
        if (totalActualHourUnits == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(totalActualHourUnits!!)
        }
        if (totalBillableHourUnits == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(totalBillableHourUnits!!)
        }
    }

    // Android finds the creator through a static field named CREATOR, which a companion object
    // named CREATOR supplies.
    companion object CREATOR : Parcelable.Creator<TimeCardModel> {
        override fun createFromParcel(parcel: Parcel): TimeCardModel {
            return TimeCardModel(
                timeCard_ID = parcel.readString(),
                memo = parcel.readString(),
                activity_ID = parcel.readString(),
                activityID = parcel.readString(),
                client_ID = parcel.readString(),
                clientID = parcel.readString(),
                description = parcel.readString(),
                displayProject = parcel.readString(),
                employee_ID = parcel.readString(),
                employeeID = parcel.readString(),
                project_ID = parcel.readString(),
                projectName = parcel.readString(),
                simpleTimeEntries = if (parcel.readInt() != 0) {
                    // The count is read only after a non-zero flag and is used to pre-size the
                    // list.
                    val size = parcel.readInt()
                    val simpleTimeEntries = ArrayList<SimpleTimeEntry>(size)
                    for (i in 0 until size) {
                        // Each nested entry consumes its own fields from the shared parcel
                        // position, so SimpleTimeEntry's read must match its write or every later
                        // field here is misread.
                        simpleTimeEntries.add(SimpleTimeEntry.CREATOR.createFromParcel(parcel))
                    }
                    simpleTimeEntries
                } else {
                    null
                },
                task_ID = parcel.readString(),
                taskID = parcel.readString(),
                totalActualHourUnits = if (parcel.readInt() != 0) {
                    parcel.readDouble()
                } else {
                    null
                },
                totalBillableHourUnits = if (parcel.readInt() != 0) {
                    parcel.readDouble()
                } else {
                    null
                }
            )
        }

        /**
         * Used by the parcel machinery to allocate typed arrays; every slot starts as null.
         */
        override fun newArray(size: Int): Array<TimeCardModel?> {
            return arrayOfNulls(size)
        }
    }
}
