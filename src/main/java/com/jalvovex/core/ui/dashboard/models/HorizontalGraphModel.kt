/*
 * Holds the header, three label and value rows, a progress value, a module code and an entity id
 * for one horizontal graph entry. It can travel between Android components either as a Parcelable
 * or as a Serializable. The secondary constructor and writeToParcel must visit the fields in the
 * same order, because a Parcel carries no field names.
 */
package com.jalvovex.core.ui.dashboard.models

import android.os.Parcel
import android.os.Parcelable

import java.io.Serializable

class HorizontalGraphModel(
        var color: Int? = 0,

        var header: String?, var label1: String?, var labelValue1: String?, var value1: String? = "",
        var label2: String?, var labelValue2: String?, var value2: String? = "",
        var label3: String?, var labelValue3: String?, var value3: String? = "",
        var progressBarValue: Int?,
        var module: Int?,
        var entity_id: String?
) : Parcelable, Serializable {
    /**
     * Rebuilds the model by reading fields in exactly the order writeToParcel writes them.
     * Nullable Ints come back through readValue, so a null color, progressBarValue or module stays
     * null rather than taking the color default of 0.
     */
    constructor(parcel: Parcel) : this(
            parcel.readValue(Int::class.java.classLoader) as? Int,
            parcel.readString(),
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
            parcel.readValue(Int::class.java.classLoader) as? Int,
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(color)
        parcel.writeString(header)
        parcel.writeString(label1)
        parcel.writeString(labelValue1)
        parcel.writeString(value1)
        parcel.writeString(label2)
        parcel.writeString(labelValue2)
        parcel.writeString(value2)
        parcel.writeString(label3)
        parcel.writeString(labelValue3)
        parcel.writeString(value3)
        parcel.writeValue(progressBarValue)
        parcel.writeValue(module)
        parcel.writeString(entity_id)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HorizontalGraphModel> {
        override fun createFromParcel(parcel: Parcel): HorizontalGraphModel {
            return HorizontalGraphModel(parcel)
        }

        override fun newArray(size: Int): Array<HorizontalGraphModel?> {
            return arrayOfNulls(size)
        }
    }

}
