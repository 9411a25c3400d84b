/*
 * Holds four revenue figures (billed, non-billable, billable but unbilled, and total) for Jackson
 * JSON binding and Android Parcel transfer. Its Parcel layout is four Double entries in field
 * order. Total revenue is stored as supplied and is not summed from the other three here.
 */
package com.jalvovex.core.model.vendorperformance;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Unknown JSON keys are dropped, so keys added to the JSON later do not break parsing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RevenueSummary implements Parcelable {

    /**
     * Boxed so that an absent key can be told apart from an amount of zero.
     */
    @JsonProperty("BilledAmount")
    private Double billedAmount;

    @JsonProperty("BilledAmount")
    public Double getBilledAmount() {
        return billedAmount;
    }

    @JsonProperty("BilledAmount")
    public void setBilledAmount(Double billedAmount) {
        this.billedAmount = billedAmount;
    }

    @JsonProperty("NonBillableAmount")
    private Double nonBillableAmount;

    @JsonProperty("NonBillableAmount")
    public Double getNonBillableAmount() {
        return nonBillableAmount;
    }

    @JsonProperty("NonBillableAmount")
    public void setNonBillableAmount(Double nonBillableAmount) {
        this.nonBillableAmount = nonBillableAmount;
    }

    @JsonProperty("BillableUnbilled")
    private Double billableUnbilled;

    @JsonProperty("BillableUnbilled")
    public Double getBillableUnbilled() {
        return billableUnbilled;
    }

    @JsonProperty("BillableUnbilled")
    public void setBillableUnbilled(Double billableUnbilled) {
        this.billableUnbilled = billableUnbilled;
    }

    @JsonProperty("TotalRevenue")
    private Double totalRevenue;

    @JsonProperty("TotalRevenue")
    public Double getTotalRevenue() {
        return totalRevenue;
    }

    @JsonProperty("TotalRevenue")
    public void setTotalRevenue(Double totalRevenue) {
        this.totalRevenue = totalRevenue;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes four tagged values. Adding a field means adding a write here and a matching read
        // at the same position in the Parcel constructor; otherwise every later field shifts.
        dest.writeValue(this.billedAmount);
        dest.writeValue(this.nonBillableAmount);
        dest.writeValue(this.billableUnbilled);
        dest.writeValue(this.totalRevenue);
    }

    public RevenueSummary() {
    }

    /**
     * Example: a Parcel holding 1200.0, null, 300.0, 1500.0 yields billedAmount 1200.0,
     * nonBillableAmount null, billableUnbilled 300.0 and totalRevenue 1500.0.
     */
    protected RevenueSummary(Parcel in) {
        this.billedAmount = (Double) in.readValue(Double.class.getClassLoader());
        this.nonBillableAmount = (Double) in.readValue(Double.class.getClassLoader());
        this.billableUnbilled = (Double) in.readValue(Double.class.getClassLoader());
        this.totalRevenue = (Double) in.readValue(Double.class.getClassLoader());
    }

    public static final Parcelable.Creator<RevenueSummary> CREATOR = new Parcelable.Creator<RevenueSummary>() {
        @Override
        public RevenueSummary createFromParcel(Parcel source) {
            return new RevenueSummary(source);
        }

        // The platform uses this to size an array before filling it with unparcelled elements.
        @Override
        public RevenueSummary[] newArray(int size) {
            return new RevenueSummary[size];
        }
    };
}
