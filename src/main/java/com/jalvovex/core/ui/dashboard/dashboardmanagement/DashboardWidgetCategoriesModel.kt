/*
 * Holds one dashboard widget record that Jackson fills from JSON keys such as "WidgetID" and
 * "Filters", and lets it be passed between Android components as a Parcelable. The Parcel
 * constructor reads the fields in exactly the order writeToParcel writes them, and CREATOR hands
 * each incoming parcel to that constructor. Nullable numbers go through writeValue and readValue
 * so that a null survives the round trip.
 */
package com.jalvovex.core.ui.dashboard.dashboardmanagement

import android.os.Parcel
import android.os.Parcelable
import com.jalvovex.core.model.filter.Filter
import com.fasterxml.jackson.annotation.JsonProperty

data class DashboardWidgetCategoriesModel(
    @JsonProperty("WidgetID") val widgetID: Int?,
    @JsonProperty("Name") val name: String?,
    @JsonProperty("WidgetType") val widgetType: Int?,
    @JsonProperty("WidgetCategory") val widgetCategory: Int?,
    @JsonProperty("Description") val description: String?,
    @JsonProperty("WidgetParameters") val widgetParameters: String?,
    @JsonProperty("Filters") val filters: List<Filter>?,
    @JsonProperty("CreatedOn") val createdOn: String?,
    @JsonProperty("CreatedBy_ID") val createdByID: String?,
    @JsonProperty("LastUpdated") val lastUpdated: String?,
    @JsonProperty("LastUpdatedBy_ID") val lastUpdatedByID: String?,
    @JsonProperty("RecordTimeStamp") val recordTimeStamp: String?,
    @JsonProperty("MyState") val myState: Int?,
    @JsonProperty("RetrievalTimeStamp") val retrievalTimeStamp: String?

) : Parcelable {
    /**
     * Reads must match writeToParcel one for one. Adding a field in only one of the two places
     * shifts every later read, for example reading a string where an Int was written.
     */
    constructor(source: Parcel) : this(
        source.readValue(Int::class.java.classLoader) as Int?,
        source.readString(),
        source.readValue(Int::class.java.classLoader) as Int?,
        source.readValue(Int::class.java.classLoader) as Int?,
        source.readString(),
        source.readString(),
        source.createTypedArrayList(Filter.CREATOR),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readValue(Int::class.java.classLoader) as Int?,
        source.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeValue is used instead of writeInt so a null widgetID comes back as null rather than
        // failing.
        dest.writeValue(widgetID)
        dest.writeString(name)
        dest.writeValue(widgetType)
        dest.writeValue(widgetCategory)
        dest.writeString(description)
        dest.writeString(widgetParameters)
        // A null list is written with length -1, and createTypedArrayList turns that back into
        // null.
        dest.writeTypedList(filters)
        dest.writeString(createdOn)
        dest.writeString(createdByID)
        dest.writeString(lastUpdated)
        dest.writeString(lastUpdatedByID)
        dest.writeString(recordTimeStamp)
        dest.writeValue(myState)
        dest.writeString(retrievalTimeStamp)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DashboardWidgetCategoriesModel> =
            object : Parcelable.Creator<DashboardWidgetCategoriesModel> {
                override fun createFromParcel(source: Parcel): DashboardWidgetCategoriesModel =
                    DashboardWidgetCategoriesModel(source)

                override fun newArray(size: Int): Array<DashboardWidgetCategoriesModel?> =
                    arrayOfNulls(size)
            }
    }
}
