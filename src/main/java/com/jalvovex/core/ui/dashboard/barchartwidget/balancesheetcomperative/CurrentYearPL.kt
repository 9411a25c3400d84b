/*
 * Holds the current year's expense and income, filled by Jackson from JSON and passed through
 * Android Parcels.
 */
package com.jalvovex.core.ui.dashboard.barchartwidget.balancesheetcomperative

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

data class CurrentYearPL(
  @JsonProperty("Expense")
  var expense: Double? = 0.0,

  @JsonProperty("Income")
  var income: Double? = 0.0

) : Serializable, Parcelable {
  /**
   * writeValue keeps nulls, so a null amount comes back as null, and as? turns any non-Double
   * value into null instead of throwing. The order must match writeToParcel: expense, then income.
   */
  constructor(parcel: Parcel) : this(
    parcel.readValue(Double::class.java.classLoader) as? Double,
    parcel.readValue(Double::class.java.classLoader) as? Double
  )

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeValue(expense)
    parcel.writeValue(income)
  }

  override fun describeContents(): Int = 0

  companion object CREATOR : Parcelable.Creator<CurrentYearPL> {
    override fun createFromParcel(parcel: Parcel): CurrentYearPL = CurrentYearPL(parcel)

    override fun newArray(size: Int): Array<CurrentYearPL?> = arrayOfNulls(size)
  }
}
