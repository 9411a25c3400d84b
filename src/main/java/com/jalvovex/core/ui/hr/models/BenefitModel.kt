/*
 * Holds one benefit record that Jackson reads from and writes to PascalCase JSON keys, and that
 * Android can pass between components as a Parcelable. Jackson goes through the annotated getters
 * and setters. Parceling writes every property in writeToParcel, and the Parcel constructor,
 * reached through CREATOR.createFromParcel, reads them back by position. Both methods must list
 * the properties in the same order.
 */
package com.jalvovex.core.ui.hr.models

import android.os.Parcel
import android.os.Parcelable
import com.jalvovex.core.model.exceptions.ServerException
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unknown server keys are skipped rather than failing deserialization. When writing, properties
 * that are null are left out, so a default createdBy_ID of null is omitted while benefit_ID's
 * default empty string is still sent. Each property annotates both its getter and its setter, so
 * one JSON name is used in both directions.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
data class BenefitModel (

	@get:JsonProperty("AccrualMethod") @set:JsonProperty("AccrualMethod") var accrualMethod: Int? = 0,
	@get:JsonProperty("AccrualUnit") @set:JsonProperty("AccrualUnit") var accrualUnit: Int? = 0,
	@get:JsonProperty("Benefit_ID") @set:JsonProperty("Benefit_ID") var benefit_ID: String? = "",
	@get:JsonProperty("BenefitName") @set:JsonProperty("BenefitName") var benefitName: String? = "",
	@get:JsonProperty("BenefitRules") @set:JsonProperty("BenefitRules") var benefitRules: List<BenefitRule>? = arrayListOf(),
	@get:JsonProperty("BenefitSubType") @set:JsonProperty("BenefitSubType") var benefitSubType: Int? = 1,
	@get:JsonProperty("BenefitType") @set:JsonProperty("BenefitType") var benefitType: Int? = 1,
	@get:JsonProperty("CreatedBy_ID") @set:JsonProperty("CreatedBy_ID") var createdBy_ID: String? = null,
	@get:JsonProperty("CreatedOn") @set:JsonProperty("CreatedOn") var createdOn: String? = null,
	@get:JsonProperty("EndDate") @set:JsonProperty("EndDate") var endDate: String? = null,
	@get:JsonProperty("FrontLoad") @set:JsonProperty("FrontLoad") var frontLoad: Boolean? = false,
	@get:JsonProperty("IsCompensation") @set:JsonProperty("IsCompensation") var isCompensation: Boolean? = false,
	@get:JsonProperty("LastUpdated") @set:JsonProperty("LastUpdated") var lastUpdated: String? = "",
	@get:JsonProperty("LastUpdatedBy_ID") @set:JsonProperty("LastUpdatedBy_ID") var lastUpdatedBy_ID: String? = null,
	@get:JsonProperty("MaxValue") @set:JsonProperty("MaxValue") var maxValue: String? = "0.0",
	@get:JsonProperty("Memo") @set:JsonProperty("Memo") var memo: String? = "",
	@get:JsonProperty("MemoPlainText") @set:JsonProperty("MemoPlainText") var memoPlainText: String? = "",
	@get:JsonProperty("MyState") @set:JsonProperty("MyState") var myState: Int? = 0,
	@get:JsonProperty("Period") @set:JsonProperty("Period") var period: Int? = 1,
	@get:JsonProperty("RecordTimeStamp") @set:JsonProperty("RecordTimeStamp") var recordTimeStamp: String? = null,
	@get:JsonProperty("RetrievalTimeStamp") @set:JsonProperty("RetrievalTimeStamp") var retrievalTimeStamp: String? = null,
	@get:JsonProperty("StartDate") @set:JsonProperty("StartDate") var startDate: String? = null,
	@get:JsonProperty("Status") @set:JsonProperty("Status") var status: Int? = 1,
	@get:JsonProperty("UsageUnit") @set:JsonProperty("UsageUnit") var usageUnit: Int? = 1,
	@get:JsonProperty("UserPrompts") @set:JsonProperty("UserPrompts") var userPrompts: List<ServerException>? = null,
	@get:JsonProperty("Value") @set:JsonProperty("Value") var value: String? = "0.0",
	@get:JsonProperty("RealizationType")  @set:JsonProperty("RealizationType") var realizationType: Int? = 0,
	@get:JsonProperty("CarryOnExpireType")  @set:JsonProperty("CarryOnExpireType") var carryOnExpireType: Int? = 0,
	@get:JsonProperty("RealizationAmountType")  @set:JsonProperty("RealizationAmountType") var realizationAmountType: Int? = 0,
	@get:JsonProperty("ResetType")  @set:JsonProperty("ResetType") var resetType: Int? = 0,
	@get:JsonProperty("MaxCarryValue")  @set:JsonProperty("MaxCarryValue") var maxCarryValue: String? = "",
	@get:JsonProperty("MaxAccruedValue")  @set:JsonProperty("MaxAccruedValue") var maxAccruedValue: String? = "",
	@get:JsonProperty("UsagePeriodStartDate")  @set:JsonProperty("UsagePeriodStartDate") var usagePeriodStartDate: String? = null,
	@get:JsonProperty("RealizationDate")  @set:JsonProperty("RealizationDate") var realizationDate: String? = null,
	@get:JsonProperty("CarryOnExpireDate")  @set:JsonProperty("CarryOnExpireDate") var carryOnExpireDate: String? = null,
	@get:JsonProperty("ResetDate")  @set:JsonProperty("ResetDate") var resetDate: String? = null

): Parcelable {
	// Values are read strictly by position, so this list must mirror writeToParcel entry for
	// entry; adding a property means inserting it at the same index in both places. Boxed Int and
	// Boolean use readValue so a written null comes back as null, and as? also yields null if the
	// stored type differs. A restored object keeps nulls instead of the constructor defaults, so a
	// null memo stays null rather than becoming an empty string.
	constructor(parcel: Parcel) : this(
		parcel.readValue(Int::class.java.classLoader) as? Int,
		parcel.readValue(Int::class.java.classLoader) as? Int,
		parcel.readString(),
		parcel.readString(),
		parcel.createTypedArrayList(BenefitRule),
		parcel.readValue(Int::class.java.classLoader) as? Int,
		parcel.readValue(Int::class.java.classLoader) as? Int,
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
		parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		parcel.readValue(Int::class.java.classLoader) as? Int,
		parcel.readValue(Int::class.java.classLoader) as? Int,
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		parcel.readValue(Int::class.java.classLoader) as? Int,
		parcel.readValue(Int::class.java.classLoader) as? Int,
		parcel.createTypedArrayList(ServerException.CREATOR),
		parcel.readString(),
		parcel.readValue(Int::class.java.classLoader) as? Int,
		parcel.readValue(Int::class.java.classLoader) as? Int,
		parcel.readValue(Int::class.java.classLoader) as? Int,
		parcel.readValue(Int::class.java.classLoader) as? Int,
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		parcel.readString()
	) {}

	// writeValue stores a type tag ahead of each boxed Int or Boolean, which lets null round-trip.
	// For example, a null status is restored as null, not 0. The flags argument is not consulted.
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeValue(accrualMethod)
		parcel.writeValue(accrualUnit)
		parcel.writeString(benefit_ID)
		parcel.writeString(benefitName)
		// A null benefitRules list is written as length -1, and createTypedArrayList turns that
		// back into null rather than an empty list.
		parcel.writeTypedList(benefitRules)
		parcel.writeValue(benefitSubType)
		parcel.writeValue(benefitType)
		parcel.writeString(createdBy_ID)
		parcel.writeString(createdOn)
		parcel.writeString(endDate)
		parcel.writeValue(frontLoad)
		parcel.writeValue(isCompensation)
		parcel.writeString(lastUpdated)
		parcel.writeString(lastUpdatedBy_ID)
		parcel.writeString(maxValue)
		parcel.writeString(memo)
		parcel.writeString(memoPlainText)
		parcel.writeValue(myState)
		parcel.writeValue(period)
		parcel.writeString(recordTimeStamp)
		parcel.writeString(retrievalTimeStamp)
		parcel.writeString(startDate)
		parcel.writeValue(status)
		parcel.writeValue(usageUnit)
		// userPrompts defaults to null, so this commonly takes the same -1 path and is restored as
		// null.
		parcel.writeTypedList(userPrompts)
		parcel.writeString(value)
		// These entries follow value in the constructor too, so their relative order
		// (realizationType, carryOnExpireType, realizationAmountType, resetType, then the six
		// strings) has to stay identical on both sides.
		parcel.writeValue(realizationType)
		parcel.writeValue(carryOnExpireType)
		parcel.writeValue(realizationAmountType)
		parcel.writeValue(resetType)
		parcel.writeString(maxCarryValue)
		parcel.writeString(maxAccruedValue)
		parcel.writeString(usagePeriodStartDate)
		parcel.writeString(realizationDate)
		parcel.writeString(carryOnExpireDate)
		parcel.writeString(resetDate)
	}

	// Returning 0 declares that the parcel contents include no file descriptors.
	override fun describeContents(): Int {
		return 0
	}

	// The companion object is named CREATOR because Android's unparceling looks for a static field
	// with that name. Naming it so also lets the class name BenefitModel itself serve as the
	// creator argument, as BenefitRule does in the constructor above.
	companion object CREATOR : Parcelable.Creator<BenefitModel> {
		/**
		 * Delegates to the Parcel constructor, so the read order defined there is the only one
		 * used.
		 */
		override fun createFromParcel(parcel: Parcel): BenefitModel {
			return BenefitModel(parcel)
		}

		/**
		 * Returns an array of the requested size filled with nulls, which the framework then
		 * populates when unparceling arrays of this type.
		 */
		override fun newArray(size: Int): Array<BenefitModel?> {
			return arrayOfNulls(size)
		}
	}

}
