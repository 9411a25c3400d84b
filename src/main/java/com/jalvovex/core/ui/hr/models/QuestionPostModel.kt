/*
 * Carries a question to be posted, with Jackson bound to both the getter and setter of each
 * property so one JSON key names it in both directions. writeToParcel writes the five fields to an
 * Android Parcel in a fixed order. CREATOR rebuilds an instance through the Parcel constructor,
 * which reads them back in that same order.
 */
package com.jalvovex.core.ui.hr.models

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty

data class QuestionPostModel(

    @get:JsonProperty("QuestionText")
    @set:JsonProperty("QuestionText")
    var questionText: String? = null,

    @get:JsonProperty("Name")
    @set:JsonProperty("Name")
    var name: String? = null,

    @get:JsonProperty("QuestionType_ID")
    @set:JsonProperty("QuestionType_ID")
    var questionType_ID: String? = null,

    @get:JsonProperty("ReviewerAssigned")
    @set:JsonProperty("ReviewerAssigned")
    var reviewerAssigned: Boolean? = false,

    @get:JsonProperty("RevieweeAssigned")
    @set:JsonProperty("RevieweeAssigned")
    var revieweeAssigned: Boolean? = false,

    ) : Parcelable {
    /**
     * Reads the fields in the order writeToParcel writes them; reordering either side swaps
     * fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ,
        parcel.readString() ,
        parcel.readString() ,
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean ,
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean ,
        ) {

    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(questionText)
        parcel.writeString(name)
        parcel.writeString(questionType_ID)
        // writeValue keeps a null Boolean distinct from false, and the constructor's as? cast
        // turns anything that is not a Boolean back into null.
        parcel.writeValue(reviewerAssigned)
        parcel.writeValue(revieweeAssigned)
    }


    /**
     * Android looks for the static field named CREATOR to rebuild instances from a Parcel, so this
     * companion must keep that name.
     */
    companion object CREATOR : Parcelable.Creator<QuestionPostModel> {
        override fun createFromParcel(parcel: Parcel): QuestionPostModel {
            return QuestionPostModel(parcel)
        }

        override fun newArray(size: Int): Array<QuestionPostModel?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

}
