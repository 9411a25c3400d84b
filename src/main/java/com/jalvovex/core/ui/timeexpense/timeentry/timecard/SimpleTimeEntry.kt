/*
 * Holds one day's time entry so it can be read from and written to JSON by Jackson and passed
 * between Android components as a Parcelable. Every constructor parameter has a default, so the
 * JVM class also gets a no-argument constructor. Jackson can therefore build an empty instance and
 * fill it through the annotated setters, skipping keys it does not know. Parceling writes all
 * fields one by one in declaration order with writeValue, and CREATOR reads them back in that same
 * order into a new instance.
 */
package com.jalvovex.core.ui.timeexpense.timeentry.timecard

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * One day of a time card row: the entry of that date (the nil UUID when there is none yet) with
 * its hours, flags and workflow state.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class SimpleTimeEntry(
    @get:JsonProperty("TimeEntry_ID")
    @set:JsonProperty("TimeEntry_ID")
    var timeEntry_ID: String? = null,
    @get:JsonProperty("Date")
    @set:JsonProperty("Date")
    var date: String? = null,
    @get:JsonProperty("ActualHours")
    @set:JsonProperty("ActualHours")
    var actualHours: Double? = null,
    @get:JsonProperty("BillableHours")
    @set:JsonProperty("BillableHours")
    var billableHours: Double? = null,
    @get:JsonProperty("Billable")
    @set:JsonProperty("Billable")
    var billable: Boolean? = null,
    @get:JsonProperty("BillStatus")
    @set:JsonProperty("BillStatus")
    var billStatus: Int? = null,
    @get:JsonProperty("Memo")
    @set:JsonProperty("Memo")
    var memo: String? = null,
    @get:JsonProperty("WorkflowState")
    @set:JsonProperty("WorkflowState")
    var workflowState: Int? = null,
    @get:JsonProperty("Class_ID")
    @set:JsonProperty("Class_ID")
    var classID: String? = null,
    @get:JsonProperty("CreatedBy_ID")
    @set:JsonProperty("CreatedBy_ID")
    var createdBy_ID: String? = null,
    @get:JsonProperty("CreatedOn")
    @set:JsonProperty("CreatedOn")
    var createdOn: String? = null,
    @get:JsonProperty("ExpenseAccount_ID")
    @set:JsonProperty("ExpenseAccount_ID")
    var expenseAccountId: String? = null,
    @get:JsonProperty("IncomeAccount_ID")
    @set:JsonProperty("IncomeAccount_ID")
    var incomeAccountId: String? = null,
    @get:JsonProperty("Extra")
    @set:JsonProperty("Extra")
    var isExtra: Boolean? = null,
    @get:JsonProperty("IsOverTime")
    @set:JsonProperty("IsOverTime")
    var isOverTime: Boolean? = null,
    @get:JsonProperty("LastUpdated")
    @set:JsonProperty("LastUpdated")
    var lastUpdated: String? = null,
    @get:JsonProperty("LastUpdatedBy_ID")
    @set:JsonProperty("LastUpdatedBy_ID")
    var lastUpdatedBy_ID: String? = null,
    @get:JsonProperty("MyState")
    @set:JsonProperty("MyState")
    var myState: Int? = null,
    @get:JsonProperty("RecordTimeStamp")
    @set:JsonProperty("RecordTimeStamp")
    var recordTimeStamp: String? = null,
    @get:JsonProperty("RetrievalTimeStamp")
    @set:JsonProperty("RetrievalTimeStamp")
    var retrievalTimeStamp: String? = null,
    @get:JsonProperty("ShowMemoOnInvoice")
    @set:JsonProperty("ShowMemoOnInvoice")
    var showMemoOnInvoice: Boolean? = null,
    @get:JsonProperty("ShowMemoOnNote")
    @set:JsonProperty("ShowMemoOnNote")
    var showMemoOnNote: Boolean? = null
) : Parcelable {

    // Each of the 22 fields goes through writeValue, which writes a type tag before the value and
    // has its own tag for null, so a missing value comes back as null rather than 0, false or an
    // empty string. The order here is the wire format: a new field must be added at the same
    // position here and in createFromParcel.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeValue(timeEntry_ID)
        dest.writeValue(date)
        // Hours are boxed Doubles, so null (no hours sent) and 0.0 (zero hours) stay distinct
        // across the parcel.
        dest.writeValue(actualHours)
        dest.writeValue(billableHours)
        dest.writeValue(billable)
        dest.writeValue(billStatus)
        dest.writeValue(memo)
        dest.writeValue(workflowState)
        dest.writeValue(classID)
        dest.writeValue(createdBy_ID)
        dest.writeValue(createdOn)
        dest.writeValue(expenseAccountId)
        dest.writeValue(incomeAccountId)
        dest.writeValue(isExtra)
        dest.writeValue(isOverTime)
        dest.writeValue(lastUpdated)
        dest.writeValue(lastUpdatedBy_ID)
        dest.writeValue(myState)
        dest.writeValue(recordTimeStamp)
        dest.writeValue(retrievalTimeStamp)
        dest.writeValue(showMemoOnInvoice)
        dest.writeValue(showMemoOnNote)
    }

    // Every field is a string, number or boolean, and none is a file descriptor, so no content
    // flags are reported.
    override fun describeContents(): Int = 0

    // Naming the companion object CREATOR puts a static field of that name on SimpleTimeEntry,
    // which is where Android looks for the creator when it unparcels this type.
    companion object CREATOR : Parcelable.Creator<SimpleTimeEntry> {
        /**
         * Reads must follow the write order exactly. Each readValue returns the next tagged value
         * and the cast checks its type. For example, if date were written before timeEntry_ID,
         * both fields would still be strings and would be swapped without any error. But if
         * actualHours were written before date, the second read would return a Double, and the
         * cast to String? would throw ClassCastException.
         */
        override fun createFromParcel(parcel: Parcel): SimpleTimeEntry {
            // One loader, taken from this class, is reused for every readValue call below.
            val loader = SimpleTimeEntry::class.java.classLoader
            // Kotlin evaluates named arguments in the order they are written at the call site, not
            // in parameter order. So the order of these lines, and not the constructor signature,
            // decides which parcel value each field receives.
            return SimpleTimeEntry(
                timeEntry_ID = parcel.readValue(loader) as String?,
                date = parcel.readValue(loader) as String?,
                actualHours = parcel.readValue(loader) as Double?,
                billableHours = parcel.readValue(loader) as Double?,
                billable = parcel.readValue(loader) as Boolean?,
                billStatus = parcel.readValue(loader) as Int?,
                memo = parcel.readValue(loader) as String?,
                workflowState = parcel.readValue(loader) as Int?,
                classID = parcel.readValue(loader) as String?,
                createdBy_ID = parcel.readValue(loader) as String?,
                createdOn = parcel.readValue(loader) as String?,
                expenseAccountId = parcel.readValue(loader) as String?,
                incomeAccountId = parcel.readValue(loader) as String?,
                isExtra = parcel.readValue(loader) as Boolean?,
                isOverTime = parcel.readValue(loader) as Boolean?,
                lastUpdated = parcel.readValue(loader) as String?,
                lastUpdatedBy_ID = parcel.readValue(loader) as String?,
                myState = parcel.readValue(loader) as Int?,
                recordTimeStamp = parcel.readValue(loader) as String?,
                retrievalTimeStamp = parcel.readValue(loader) as String?,
                showMemoOnInvoice = parcel.readValue(loader) as Boolean?,
                showMemoOnNote = parcel.readValue(loader) as Boolean?
            )
        }

        /**
         * Returns a null-filled array of the requested size, which Parcel fills when it reads an
         * array of this type.
         */
        override fun newArray(size: Int): Array<SimpleTimeEntry?> = arrayOfNulls(size)
    }
}
