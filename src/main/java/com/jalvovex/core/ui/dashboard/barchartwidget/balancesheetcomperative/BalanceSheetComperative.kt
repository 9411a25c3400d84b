/*
 * Models a JSON payload that pairs current and previous year figures, read by Jackson and marked
 * Serializable and Parcelable so it can be passed between Android components.
 */
package com.jalvovex.core.ui.dashboard.barchartwidget.balancesheetcomperative

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * JSON keys that match no property are skipped instead of failing deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class BalanceSheetComperative(
  @JsonProperty("CurrentYear")
  var currentYear: CurrentYear? = CurrentYear(),

  @JsonProperty("PreviousYear")
  var previousYear: PreviousYear? = PreviousYear()

) : Serializable, Parcelable {
  constructor(parcel: Parcel) : this() {
    TODO("currentYear")
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {

  }

  override fun describeContents(): Int = 0

  /**
   * Android finds a Parcelable's creator through a static field named CREATOR, which this named
   * companion object provides.
   */
  companion object CREATOR : Parcelable.Creator<BalanceSheetComperative> {
    override fun createFromParcel(parcel: Parcel): BalanceSheetComperative = BalanceSheetComperative(parcel)

    override fun newArray(size: Int): Array<BalanceSheetComperative?> = arrayOfNulls(size)
  }
}
