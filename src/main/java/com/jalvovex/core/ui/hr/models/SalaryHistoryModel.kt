/*
 * Holds one salary history entry that maps to JSON through Jackson and can be written to an
 * Android Parcel. Money amounts are kept as strings that default to "0". A new instance gets a
 * random UUID as its record id, and today's date as both its effective and retrieval date. The
 * copy constructor takes every property from another instance. writeToParcel writes the properties
 * in a fixed order, and CREATOR is the hook the Android framework uses to rebuild instances
 * through the Parcel constructor.
 */
package com.jalvovex.core.ui.hr.models

import android.os.Parcel
import android.os.Parcelable
import com.jalvovex.core.global.Enums
import com.jalvovex.core.model.LinkedFileModel
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.util.UUID
import org.joda.time.DateTime

@JsonIgnoreProperties(ignoreUnknown = true)
data class SalaryHistoryModel(

		@set:JsonProperty("Attachments")
		@get:JsonProperty("Attachments")
		var attachments: ArrayList<LinkedFileModel>? = ArrayList(),
        @set:JsonProperty("BaseSalary")
        @get:JsonProperty("BaseSalary")
        var baseSalary:String? = "0",
		@set:JsonProperty("BaseSalaryChange")
		@get:JsonProperty("BaseSalaryChange")
		var baseSalaryChange:String? = "0",
		@set:JsonProperty("BenefitCost")
		@get:JsonProperty("BenefitCost")
		var benefitCost:String? = "0",
		@set:JsonProperty("Bonus")
		@get:JsonProperty("Bonus")
		var bonus:String? = "0",
		@set:JsonProperty("Commission")
		@get:JsonProperty("Commission")
		var commission:String? = "0",
		@set:JsonProperty("CreatedBy_ID")
		@get:JsonProperty("CreatedBy_ID")
		var createdByID:String? = "",
		@set:JsonProperty("CreatedOn")
		@get:JsonProperty("CreatedOn")
		var createdOn:String? = null,
		@set:JsonProperty("Description")
		@get:JsonProperty("Description")
		var description:String? = null,
		@set:JsonProperty("EffectiveDate")
		@get:JsonProperty("EffectiveDate")
		var effectiveDate:String? = DateTime.now().toString().substring(0,10),
		@set:JsonProperty("Employee_ID")
		@get:JsonProperty("Employee_ID")
		var employeeID:String? = "",
		@set:JsonProperty("EmployeeSalaryHistory_ID")
		@get:JsonProperty("EmployeeSalaryHistory_ID")
		var employeeSalaryHistoryID:String? = UUID.randomUUID().toString(),
		@set:JsonProperty("GrossSalary")
		@get:JsonProperty("GrossSalary")
		var grossSalary:String? = "0",
		@set:JsonProperty("GrossSalaryChange")
		@get:JsonProperty("GrossSalaryChange")
		var grossSalaryChange:String? = "0",
		@set:JsonProperty("LastUpdated")
		@get:JsonProperty("LastUpdated")
		var lastUpdated:String? = null,
		@set:JsonProperty("LastUpdatedBy_ID")
		@get:JsonProperty("LastUpdatedBy_ID")
		var lastUpdatedByID:String? = null,
		@set:JsonProperty("MiscAmount")
		@get:JsonProperty("MiscAmount")
		var miscAmount:String? = "0",
		@set:JsonProperty("MyState")
		@get:JsonProperty("MyState")
		var myState:Int? = 0,
		@set:JsonProperty("PayPeriod")
		@get:JsonProperty("PayPeriod")
		var payPeriod:Int? = Enums.DateFrequency.Yearly.code,
		@set:JsonProperty("Reason")
		@get:JsonProperty("Reason")
		var reason:Int? = Enums.SalaryChangeReason.Raise.code,
		@set:JsonProperty("RecordTimeStamp")
		@get:JsonProperty("RecordTimeStamp")
		var recordTimeStamp:String? = null,
		@set:JsonProperty("RetrievalTimeStamp")
		@get:JsonProperty("RetrievalTimeStamp")
		var retrievalTimeStamp:String? = DateTime.now().toString().substring(0,10),
		@set:JsonProperty("Title")
		@get:JsonProperty("Title")
		var title:String? = ""
): Parcelable {

	// The call to this() first runs every primary-constructor default, including a new random
	// UUID, and the assignments below then overwrite all of them.
	constructor(salaryHistoryModel: SalaryHistoryModel) : this() {

        // Only the list reference is assigned, so the copy and the source share one mutable
        // ArrayList and changes to attachments show in both.
        this.attachments = salaryHistoryModel.attachments
        this.baseSalary = salaryHistoryModel.baseSalary
        this.baseSalaryChange = salaryHistoryModel.baseSalaryChange
        this.benefitCost = salaryHistoryModel.benefitCost
        this.bonus = salaryHistoryModel.bonus
        this.commission = salaryHistoryModel.commission
        this.createdByID = salaryHistoryModel.createdByID
        this.createdOn = salaryHistoryModel.createdOn
        this.description = salaryHistoryModel.description
        this.effectiveDate = salaryHistoryModel.effectiveDate
        this.employeeID = salaryHistoryModel.employeeID
        // Overwrites the fresh UUID from this(), so the copy keeps the source's record identity
        // rather than becoming a new record.
        this.employeeSalaryHistoryID = salaryHistoryModel.employeeSalaryHistoryID
        this.grossSalary = salaryHistoryModel.grossSalary
        this.grossSalaryChange = salaryHistoryModel.grossSalaryChange
        this.lastUpdated = salaryHistoryModel.lastUpdated
        this.lastUpdatedByID = salaryHistoryModel.lastUpdatedByID
        this.miscAmount = salaryHistoryModel.miscAmount
        this.myState = salaryHistoryModel.myState
		this.payPeriod = salaryHistoryModel.payPeriod
		this.reason = salaryHistoryModel.reason
		this.recordTimeStamp = salaryHistoryModel.recordTimeStamp
		this.retrievalTimeStamp = salaryHistoryModel.retrievalTimeStamp
        this.title = salaryHistoryModel.title

    }
    constructor(parcel: Parcel) : this() {
		TODO("attachments")
	}

	// Properties are written in this exact order, and anything reading this Parcel has to consume
	// them in the same sequence or the values shift into the wrong properties.
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(baseSalary)
		parcel.writeString(baseSalaryChange)
		parcel.writeString(benefitCost)
		parcel.writeString(bonus)
		parcel.writeString(commission)
		parcel.writeString(createdByID)
		parcel.writeString(createdOn)
		parcel.writeString(description)
		parcel.writeString(effectiveDate)
		parcel.writeString(employeeID)
		parcel.writeString(employeeSalaryHistoryID)
		parcel.writeString(grossSalary)
		parcel.writeString(grossSalaryChange)
		parcel.writeString(lastUpdated)
		parcel.writeString(lastUpdatedByID)
		parcel.writeString(miscAmount)
		// writeValue is used for the Int? properties because it writes a type tag and can encode
		// null, which writeInt cannot do.
		parcel.writeValue(myState)
		parcel.writeValue(payPeriod)
		parcel.writeValue(reason)
		parcel.writeString(recordTimeStamp)
		parcel.writeString(retrievalTimeStamp)
		parcel.writeString(title)
	}

	// Returning 0 reports that the Parcel contains no file descriptors.
	override fun describeContents(): Int {
		return 0
	}

	// Naming the companion CREATOR produces the static CREATOR field that Android looks up through
	// reflection when it unparcels this type.
	companion object CREATOR : Parcelable.Creator<SalaryHistoryModel> {
		override fun createFromParcel(parcel: Parcel): SalaryHistoryModel {
			return SalaryHistoryModel(parcel)
		}

		/**
		 * Returns an array of nulls of the requested size, which the framework then fills.
		 */
		override fun newArray(size: Int): Array<SalaryHistoryModel?> {
			return arrayOfNulls(size)
		}
	}
}
