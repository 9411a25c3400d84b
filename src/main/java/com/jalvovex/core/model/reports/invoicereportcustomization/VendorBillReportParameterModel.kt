/*
 * Holds one report entry, with its parameter values, parsed from JSON by Jackson. Each annotated
 * property maps to the JSON key named in its @JsonProperty. The class is Parcelable, so Android
 * can pass it between components. The Parcel constructor must read fields in exactly the order
 * writeToParcel writes them.
 */
package com.jalvovex.core.model.reports.invoicereportcustomization

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * JSON keys that have no matching property are skipped instead of making deserialization fail.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class VendorBillReportParameterModel(

        @JsonProperty("ReportMenuList_ID")
        val reportMenuList_ID: String?,

        @JsonProperty("ScreenID")
        val screenID: Int?,

        @JsonProperty("Report_ID")
        val report_ID: String? = "",

        @JsonProperty("IsSystem")
        val isSystem: Int,

        @JsonProperty("AllowMemorize")
        val allowMemorize: Boolean,

        @JsonProperty("SortOrder")
        val sortOrder: Int,

        @JsonProperty("LastUpdated")
        val lastUpdated: String?,

        @JsonProperty("ReportName")
        val reportName: String?,

        @JsonProperty("DisplayReportName")
        val displayReportName: String?,

        @JsonProperty("Parametervalues")
        val parametervalues: List<ParameterDetails>?): Parcelable {
    /**
     * Reads fields in the same order as writeToParcel; swapping any two shifts every later field.
     * For screenID, "as? Int" turns a written null back into null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readValue(Int::class.java.classLoader) as? Int,
            parcel.readString(),
            parcel.readInt(),
            parcel.readByte() != 0.toByte(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.createTypedArrayList(ParameterDetails))

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(reportMenuList_ID)
        parcel.writeValue(screenID)
        parcel.writeString(report_ID)
        parcel.writeInt(isSystem)
        // The Boolean is stored as one byte, 1 or 0, and the constructor turns any nonzero byte
        // back into true.
        parcel.writeByte(if (allowMemorize) 1 else 0)
        parcel.writeInt(sortOrder)
        parcel.writeString(lastUpdated)
        parcel.writeString(reportName)
        parcel.writeString(displayReportName)
        // A null list is written as a marker, and createTypedArrayList in the constructor then
        // yields null, so null and empty lists stay distinct.
        parcel.writeTypedList(parametervalues)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this creator through the static field named CREATOR, so the companion object
     * must keep that name.
     */
    companion object CREATOR : Parcelable.Creator<VendorBillReportParameterModel> {
        override fun createFromParcel(parcel: Parcel): VendorBillReportParameterModel {
            return VendorBillReportParameterModel(parcel)
        }

        override fun newArray(size: Int): Array<VendorBillReportParameterModel?> {
            return arrayOfNulls(size)
        }
    }

}
