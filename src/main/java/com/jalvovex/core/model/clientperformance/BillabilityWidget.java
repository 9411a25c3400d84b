/*
 * Holds billable and non-billable hours, their total and a billable percentage as read from JSON,
 * and parcels them for passing between Android components. All four values are stored as given.
 * Nothing here derives totalHours or billablePercentage from the hour fields, so they hold
 * whatever the input carried.
 */
package com.jalvovex.core.model.clientperformance;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Extra JSON keys are ignored during deserialization instead of failing it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BillabilityWidget implements Parcelable {

    @JsonProperty("BillableHours")
    private Double billableHours;
    @JsonProperty("NonBillableHours")
    private Double nonBillableHours;
    @JsonProperty("TotalHours")
    private Double totalHours;
    @JsonProperty("BillablePercentage")
    private Double billablePercentage;

    @JsonProperty("BillableHours")
    public Double getBillableHours() {
        return billableHours;
    }

    @JsonProperty("BillableHours")
    public void setBillableHours(Double billableHours) {
        this.billableHours = billableHours;
    }

    @JsonProperty("NonBillableHours")
    public Double getNonBillableHours() {
        return nonBillableHours;
    }

    @JsonProperty("NonBillableHours")
    public void setNonBillableHours(Double nonBillableHours) {
        this.nonBillableHours = nonBillableHours;
    }

    @JsonProperty("TotalHours")
    public Double getTotalHours() {
        return totalHours;
    }

    @JsonProperty("TotalHours")
    public void setTotalHours(Double totalHours) {
        this.totalHours = totalHours;
    }

    @JsonProperty("BillablePercentage")
    public Double getBillablePercentage() {
        return billablePercentage;
    }

    @JsonProperty("BillablePercentage")
    public void setBillablePercentage(Double billablePercentage) {
        this.billablePercentage = billablePercentage;
    }

    /**
     * Returns 0 since the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here fixes the parcel layout that the Parcel constructor reads back. writeValue
     * keeps nulls as nulls.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.billableHours);
        dest.writeValue(this.nonBillableHours);
        dest.writeValue(this.totalHours);
        dest.writeValue(this.billablePercentage);
    }

    public BillabilityWidget() {
    }

    /**
     * Each readValue returns Object tagged with its written type, hence the Double casts. The
     * order must mirror writeToParcel, since a swap would put total hours into the percentage with
     * no error.
     */
    protected BillabilityWidget(Parcel in) {
        this.billableHours = (Double) in.readValue(Double.class.getClassLoader());
        this.nonBillableHours = (Double) in.readValue(Double.class.getClassLoader());
        this.totalHours = (Double) in.readValue(Double.class.getClassLoader());
        this.billablePercentage = (Double) in.readValue(Double.class.getClassLoader());
    }

    /**
     * Android looks up this static CREATOR to recreate this widget and its arrays.
     */
    public static final Parcelable.Creator<BillabilityWidget> CREATOR = new Parcelable.Creator<BillabilityWidget>() {
        @Override
        public BillabilityWidget createFromParcel(Parcel source) {
            return new BillabilityWidget(source);
        }

        @Override
        public BillabilityWidget[] newArray(int size) {
            return new BillabilityWidget[size];
        }
    };
}
