/*
 * Holds the current year's assets, equity and liability, filled by Jackson from the capitalised
 * JSON keys and carried across Android Parcels. Each amount defaults to 0.0 but may be null.
 */
package com.jalvovex.core.ui.dashboard.barchartwidget.balancesheetcomperative

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

data class CurrentYear(
  @JsonProperty("Assets")
  var assets: Double? = 0.0,

  @JsonProperty("Equity")
  var equity: Double? = 0.0,

  @JsonProperty("Liability")
  var liability: Double? = 0.0

) : Serializable, Parcelable {
  /**
   * Reads the values back in the order writeToParcel writes them: assets, equity, liability.
   * Changing the order on only one side shifts every later field.
   */
  constructor(parcel: Parcel) : this(
    parcel.readValue(Double::class.java.classLoader) as? Double,
    parcel.readValue(Double::class.java.classLoader) as? Double,
    parcel.readValue(Double::class.java.classLoader) as? Double
  )

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeValue(assets)
    parcel.writeValue(equity)
    parcel.writeValue(liability)
  }

  override fun describeContents(): Int = 0

  companion object CREATOR : Parcelable.Creator<CurrentYear> {
    override fun createFromParcel(parcel: Parcel): CurrentYear = CurrentYear(parcel)

    override fun newArray(size: Int): Array<CurrentYear?> = arrayOfNulls(size)
  }
}
