package com.jalvovex.core.model.projectperformance;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Unknown keys are skipped, and absent hours or percentage stay null. The class stores the values
 * as sent and computes nothing, so the hours and the percentage are never checked against each
 * other.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UtilizationWidget implements Parcelable {
  /**
   * Android reads this field by reflection, so keep it public, static, final and named CREATOR.
   */
  public static final Parcelable.Creator<UtilizationWidget> CREATOR = new Parcelable.Creator<UtilizationWidget>() {
    @Override
    public UtilizationWidget createFromParcel(Parcel source) {
      return new UtilizationWidget(source);
    }

    @Override
    public UtilizationWidget[] newArray(int size) {
      return new UtilizationWidget[size];
    }
  };
  @JsonProperty("BillableHours")
  private Double billableHours;
  @JsonProperty("NonBillableHours")
  private Double nonBillableHours;
  @JsonProperty("TotalHours")
  private Double totalHours;
  @JsonProperty("BillablePercentage")
  private Double billablePercentage;

  /**
   * Gets billable hours.
   *
   * @return the billable hours
   */@JsonProperty("BillableHours")
  public Double getBillableHours() {
    return billableHours;
  }

  /**
   * Sets billable hours.
   *
   * @param billableHours the billable hours
   */@JsonProperty("BillableHours")
  public void setBillableHours(Double billableHours) {
    this.billableHours = billableHours;
  }

  /**
   * Gets non billable hours.
   *
   * @return the non billable hours
   */@JsonProperty("NonBillableHours")
  public Double getNonBillableHours() {
    return nonBillableHours;
  }

  /**
   * Sets non billable hours.
   *
   * @param nonBillableHours the non billable hours
   */@JsonProperty("NonBillableHours")
  public void setNonBillableHours(Double nonBillableHours) {
    this.nonBillableHours = nonBillableHours;
  }

  /**
   * Gets total hours.
   *
   * @return the total hours
   */@JsonProperty("TotalHours")
  public Double getTotalHours() {
    return totalHours;
  }

  /**
   * Sets total hours.
   *
   * @param totalHours the total hours
   */@JsonProperty("TotalHours")
  public void setTotalHours(Double totalHours) {
    this.totalHours = totalHours;
  }

  /**
   * Gets billable percentage.
   *
   * @return the billable percentage
   */@JsonProperty("BillablePercentage")
  public Double getBillablePercentage() {
    return billablePercentage;
  }

  /**
   * Sets billable percentage.
   *
   * @param billablePercentage the billable percentage
   */@JsonProperty("BillablePercentage")
  public void setBillablePercentage(Double billablePercentage) {
    this.billablePercentage = billablePercentage;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * The four values are written by position in this order and read back in the same order by the
   * Parcel constructor. writeValue keeps nulls as null.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(this.billableHours);
    dest.writeValue(this.nonBillableHours);
    dest.writeValue(this.totalHours);
    dest.writeValue(this.billablePercentage);
  }

  /**
   * Instantiates a new Utilization widget.
   */
  public UtilizationWidget() {
  }

  /**
   * Instantiates a new Utilization widget.
   *
   * @param source the source
   */
  protected UtilizationWidget(Parcel source) {
    // Order must match writeToParcel exactly, or values land in the wrong fields.
    this.billableHours = (Double) source.readValue(Double.class.getClassLoader());
    this.nonBillableHours = (Double) source.readValue(Double.class.getClassLoader());
    this.totalHours = (Double) source.readValue(Double.class.getClassLoader());
    this.billablePercentage = (Double) source.readValue(Double.class.getClassLoader());
  }
}
