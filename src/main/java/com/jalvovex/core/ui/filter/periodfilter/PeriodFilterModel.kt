/*
 * Carries a Triple of an Int and two strings, plus a note category ID, across a Parcel. The Triple
 * is written as a Serializable and the ID as a string, and createFromParcel reads them back in
 * that same order.
 */
package com.jalvovex.core.ui.filter.periodfilter

import android.os.Parcel
import android.os.Parcelable

data class PeriodFilterModel(
    val periodFilter: Triple<Int, String, String>,
    val noteCategoryID: String = ""
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeSerializable(periodFilter)
            writeString(noteCategoryID)
        }
    }
    companion object CREATOR : Parcelable.Creator<PeriodFilterModel> {
        /**
         * The !! would throw on a null string, but writeToParcel always writes the non-null
         * noteCategoryID.
         */
        override fun createFromParcel(source: Parcel): PeriodFilterModel {
            return PeriodFilterModel(
                source.readSerializable() as Triple<Int, String, String>,
                source.readString()!!
            )
        }

        override fun newArray(size: Int): Array<PeriodFilterModel?> {
            return arrayOfNulls(size)
        }

    }
}
