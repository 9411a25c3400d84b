/*
 * Holds a benefit's summary fields, which Jackson maps from JSON keys such as "BenefitName" while
 * ignoring keys the class does not declare. The class also travels between Android components as a
 * Parcel. writeToParcel and the Parcel constructor must keep the same field order, because a
 * Parcel is read back strictly in sequence.
 */
package com.jalvovex.core.ui.hr.models

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Benefit Compact Model
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class BenefitCompactModel(
        @get:JsonProperty("BenefitSubType")
        @set:JsonProperty("BenefitSubType")
        var benefitSubType: Int? = 0,
        @get:JsonProperty("Benefit_ID")
        @set:JsonProperty("Benefit_ID")
        var benefit_ID: String? = "",
        @get:JsonProperty("BenefitName")
        @set:JsonProperty("BenefitName")
        var benefitName: String? = "",
        @get:JsonProperty("BenefitType")
        @set:JsonProperty("BenefitType")
        var benefitType: Int? = 0,
        @get:JsonProperty("StartDate")
        @set:JsonProperty("StartDate")
        var startDate: String? = "",
        @get:JsonProperty("EndDate")
        @set:JsonProperty("EndDate")
        var endDate: String? = "") : Parcelable {
    /**
     * Reads the fields in exactly the order writeToParcel wrote them. The two Int fields go
     * through readValue, so a null written by writeValue comes back as null rather than 0.
     */
    constructor(parcel: Parcel) : this(
            parcel.readValue(Int::class.java.classLoader) as? Int,
            parcel.readString(),
            parcel.readString(),
            parcel.readValue(Int::class.java.classLoader) as? Int,
            parcel.readString(),
            parcel.readString()) {
    }

    /**
     * Int? fields use writeValue, which can store null, and the String fields use writeString. A
     * new field must be added here and in the Parcel constructor at the same position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(benefitSubType)
        parcel.writeString(benefit_ID)
        parcel.writeString(benefitName)
        parcel.writeValue(benefitType)
        parcel.writeString(startDate)
        parcel.writeString(endDate)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * newArray returns an array of nulls of the requested size.
     */
    companion object CREATOR : Parcelable.Creator<BenefitCompactModel> {
        override fun createFromParcel(parcel: Parcel): BenefitCompactModel {
            return BenefitCompactModel(parcel)
        }

        override fun newArray(size: Int): Array<BenefitCompactModel?> {
            return arrayOfNulls(size)
        }
    }
}
