/*
 * Holds receivable amounts split into five buckets, from Last30 through GreaterThan120, as parsed
 * from JSON, and lets Android pass them between components as a Parcelable. Each bucket is a
 * nullable Double, so a key missing from the response stays null rather than 0. Code that sums the
 * buckets must handle that null.
 */
package com.jalvovex.core.model.dashboard;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DashboardAgedReceivableModel implements Parcelable, Serializable {

    /**
     * The buckets are independent fields; nothing here totals them or checks their sign.
     */
    @JsonProperty("Last30")
    private Double last30;
    @JsonProperty("Last60")
    private Double last60;
    @JsonProperty("Last90")
    private Double last90;
    @JsonProperty("Last120")
    private Double last120;
    @JsonProperty("GreaterThan120")
    private Double greaterThan120;

    /**
     * No args constructor for use in serialization
     * 
     */
    public DashboardAgedReceivableModel() {
    }

    @JsonProperty("Last30")
    public Double getLast30() {
        return last30;
    }

    @JsonProperty("Last30")
    public void setLast30(Double last30) {
        this.last30 = last30;
    }

    @JsonProperty("Last60")
    public Double getLast60() {
        return last60;
    }

    @JsonProperty("Last60")
    public void setLast60(Double last60) {
        this.last60 = last60;
    }

    @JsonProperty("Last90")
    public Double getLast90() {
        return last90;
    }

    @JsonProperty("Last90")
    public void setLast90(Double last90) {
        this.last90 = last90;
    }

    @JsonProperty("Last120")
    public Double getLast120() {
        return last120;
    }

    @JsonProperty("Last120")
    public void setLast120(Double last120) {
        this.last120 = last120;
    }

    @JsonProperty("GreaterThan120")
    public Double getGreaterThan120() {
        return greaterThan120;
    }

    @JsonProperty("GreaterThan120")
    public void setGreaterThan120(Double greaterThan120) {
        this.greaterThan120 = greaterThan120;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all five buckets with writeValue, which adds a type tag per value so null is kept.
     * The order runs from Last30 to GreaterThan120.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.last30);
        dest.writeValue(this.last60);
        dest.writeValue(this.last90);
        dest.writeValue(this.last120);
        dest.writeValue(this.greaterThan120);
    }

    /**
     * Reads back in the write order. All five values share one type, so reordering either side
     * would not fail; it would quietly move amounts into the wrong buckets.
     */
    protected DashboardAgedReceivableModel(Parcel in) {
        this.last30 = (Double) in.readValue(Double.class.getClassLoader());
        this.last60 = (Double) in.readValue(Double.class.getClassLoader());
        this.last90 = (Double) in.readValue(Double.class.getClassLoader());
        this.last120 = (Double) in.readValue(Double.class.getClassLoader());
        this.greaterThan120 = (Double) in.readValue(Double.class.getClassLoader());
    }

    /**
     * Android's hook for rebuilding instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<DashboardAgedReceivableModel> CREATOR = new Parcelable.Creator<DashboardAgedReceivableModel>() {
        @Override
        public DashboardAgedReceivableModel createFromParcel(Parcel source) {
            return new DashboardAgedReceivableModel(source);
        }

        @Override
        public DashboardAgedReceivableModel[] newArray(int size) {
            return new DashboardAgedReceivableModel[size];
        }
    };
}
