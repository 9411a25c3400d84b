/*
 * Holds three cost totals as a plain bean. Jackson fills it from the JSON keys named in its
 * annotations, and Android can pass it through a Parcel. The values are stored exactly as
 * received, and nothing here computes the total from the other two, so they can disagree.
 */
package com.jalvovex.core.model.vendorperformance;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * JSON keys that match no property are skipped instead of failing deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CostSummary implements Parcelable {

    /**
     * Boxed Double, so a missing or null key stays null instead of becoming 0.0.
     */
    @JsonProperty("TotalServiceCosts")
    private Double totalServiceCosts;

    @JsonProperty("TotalServiceCosts")
    public Double getTotalServiceCosts() {
        return totalServiceCosts;
    }

    @JsonProperty("TotalServiceCosts")
    public void setTotalServiceCosts(Double totalServiceCosts) {
        this.totalServiceCosts = totalServiceCosts;
    }

    @JsonProperty("TotalExpenseCosts")
    private Double totalExpenseCosts;

    @JsonProperty("TotalExpenseCosts")
    public Double getTotalExpenseCosts() {
        return totalExpenseCosts;
    }

    @JsonProperty("TotalExpenseCosts")
    public void setTotalExpenseCosts(Double totalExpenseCosts) {
        this.totalExpenseCosts = totalExpenseCosts;
    }

    @JsonProperty("TotalCosts")
    private Double totalCosts;

    @JsonProperty("TotalCosts")
    public Double getTotalCosts() {
        return totalCosts;
    }

    @JsonProperty("TotalCosts")
    public void setTotalCosts(Double totalCosts) {
        this.totalCosts = totalCosts;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags each entry with its type, so a null field is written as a null marker
        // and read back as null; the Parcel constructor must read these three in this same order.
        dest.writeValue(this.totalServiceCosts);
        dest.writeValue(this.totalExpenseCosts);
        dest.writeValue(this.totalCosts);
    }

    public CostSummary() {
    }

    protected CostSummary(Parcel in) {
        this.totalServiceCosts = (Double) in.readValue(Double.class.getClassLoader());
        this.totalExpenseCosts = (Double) in.readValue(Double.class.getClassLoader());
        this.totalCosts = (Double) in.readValue(Double.class.getClassLoader());
    }

    /**
     * Android looks up this public static final field by name to rebuild instances from a Parcel,
     * so its name and modifiers must stay as they are.
     */
    public static final Parcelable.Creator<CostSummary> CREATOR = new Parcelable.Creator<CostSummary>() {
        @Override
        public CostSummary createFromParcel(Parcel source) {
            return new CostSummary(source);
        }

        @Override
        public CostSummary[] newArray(int size) {
            return new CostSummary[size];
        }
    };
}
