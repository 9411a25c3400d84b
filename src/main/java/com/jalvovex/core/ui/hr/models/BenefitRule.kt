/*
 * Carries one benefit rule record, with its audit fields, units earned and period units, for
 * Jackson JSON mapping and Android Parcel transfer. writeToParcel writes eleven values, and the
 * Parcel constructor reads them back in the same order. Any change to one must be matched in the
 * other.
 */
package com.jalvovex.core.ui.hr.models

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * NON_NULL leaves a null ID or timestamp out of the JSON output instead of writing it as null. The
 * default values 0 and 0.0 for the numeric fields are non-null, so those fields are written unless
 * they are set to null.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
data class BenefitRule(
        @get:JsonProperty("Benefit_ID")
        @set:JsonProperty("Benefit_ID")
        var benefit_ID: String? = null,
        @get:JsonProperty("BenefitRule_ID")
        @set:JsonProperty("BenefitRule_ID")
        var benefitRule_ID: String? = null,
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
        var lastUpdatedByID: String? = null,
        @get:JsonProperty("MyState")
        @set:JsonProperty("MyState")
        var myState: Int? = 0,
        @get:JsonProperty("PeriodUnits")
        @set:JsonProperty("PeriodUnits")
        var periodUnits: Double? = 0.0,
        @get:JsonProperty("RecordTimeStamp")
        @set:JsonProperty("RecordTimeStamp")
        var recordTimeStamp: String? = null,
        @get:JsonProperty("RetrievalTimeStamp")
        @set:JsonProperty("RetrievalTimeStamp")
        var retrievalTimeStamp: String? = null,
        @get:JsonProperty("UnitsEarned")
        @set:JsonProperty("UnitsEarned")
        var unitsEarned: Double? = 0.0,
        var _prevValue: Double? = 0.0) : Parcelable {
    // Passes eleven arguments, so _prevValue is not read from the Parcel and takes its default of
    // 0.0 on every unparceled instance. Int and Double values come through readValue and a safe
    // cast, so a null written by writeValue stays null.
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readValue(Int::class.java.classLoader) as? Int,
            parcel.readValue(Double::class.java.classLoader) as? Double,
            parcel.readString(),
            parcel.readString(),
            parcel.readValue(Double::class.java.classLoader) as? Double) {
    }

    // The order here must match the constructor above argument for argument. _prevValue is not
    // written.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(benefit_ID)
        parcel.writeString(benefitRule_ID)
        parcel.writeString(createdBy_ID)
        parcel.writeString(createdOn)
        parcel.writeString(lastUpdated)
        parcel.writeString(lastUpdatedByID)
        parcel.writeValue(myState)
        parcel.writeValue(periodUnits)
        parcel.writeString(recordTimeStamp)
        parcel.writeString(retrievalTimeStamp)
        parcel.writeValue(unitsEarned)
    }

    override fun describeContents(): Int {
        return 0
    }

    // Android uses this CREATOR to rebuild BenefitRule objects, and newArray returns an array of
    // nulls of the given size.
    companion object CREATOR : Parcelable.Creator<BenefitRule> {
        override fun createFromParcel(parcel: Parcel): BenefitRule {
            return BenefitRule(parcel)
        }

        override fun newArray(size: Int): Array<BenefitRule?> {
            return arrayOfNulls(size)
        }
    }
}
