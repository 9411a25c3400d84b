/*
 * Holds an employee's billed amount, cost, margin amount and margin percent as received from JSON,
 * and parcels them as four Doubles in declaration order. No value is computed from the others:
 * with billed 100 and cost 70, marginAmount holds whatever the payload sent, not necessarily 30.
 */
package com.jalvovex.core.model.employeeperformance;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 *Employeed Margin will be reprezented here
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Margin implements Parcelable {

    /**
     * Separate from the BilledAmount fields on Billing and on EmployeePerformanceModel. Each is
     * filled only from its own JSON object.
     */
    @JsonProperty("BilledAmount")
    private Double billedAmount;
    @JsonProperty("CostAmount")
    private Double costAmount;
    @JsonProperty("MarginAmount")
    private Double marginAmount;
    /**
     * Null when the key is missing, so callers must check before unboxing.
     */
    @JsonProperty("MarginPercent")
    private Double marginPercent;

    /**
     * 
     * @return
     *     The billedAmount
     */
    @JsonProperty("BilledAmount")
    public Double getBilledAmount() {
        return billedAmount;
    }

    /**
     * 
     * @param billedAmount
     *     The BilledAmount
     */
    @JsonProperty("BilledAmount")
    public void setBilledAmount(Double billedAmount) {
        this.billedAmount = billedAmount;
    }

    /**
     * 
     * @return
     *     The costAmount
     */
    @JsonProperty("CostAmount")
    public Double getCostAmount() {
        return costAmount;
    }

    /**
     * 
     * @param costAmount
     *     The CostAmount
     */
    @JsonProperty("CostAmount")
    public void setCostAmount(Double costAmount) {
        this.costAmount = costAmount;
    }

    /**
     * 
     * @return
     *     The marginAmount
     */
    @JsonProperty("MarginAmount")
    public Double getMarginAmount() {
        return marginAmount;
    }

    /**
     * 
     * @param marginAmount
     *     The MarginAmount
     */
    @JsonProperty("MarginAmount")
    public void setMarginAmount(Double marginAmount) {
        this.marginAmount = marginAmount;
    }

    /**
     * 
     * @return
     *     The marginPercent
     */
    @JsonProperty("MarginPercent")
    public Double getMarginPercent() {
        return marginPercent;
    }

    /**
     * 
     * @param marginPercent
     *     The MarginPercent
     */
    @JsonProperty("MarginPercent")
    public void setMarginPercent(Double marginPercent) {
        this.marginPercent = marginPercent;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue stores a type tag before each value, so null survives the round trip. These
        // four writes fix the order that the Parcel constructor reads.
        dest.writeValue(this.billedAmount);
        dest.writeValue(this.costAmount);
        dest.writeValue(this.marginAmount);
        dest.writeValue(this.marginPercent);
    }

    /**
     * Jackson creates the object through this no-argument constructor before calling setters. Java
     * supplies no default because a Parcel constructor is declared.
     */
    public Margin() {
    }

    protected Margin(Parcel in) {
        // Reads must stay in write order. Because all four are Doubles, a swap passes silently and
        // mixes up the amounts.
        this.billedAmount = (Double) in.readValue(Double.class.getClassLoader());
        this.costAmount = (Double) in.readValue(Double.class.getClassLoader());
        this.marginAmount = (Double) in.readValue(Double.class.getClassLoader());
        this.marginPercent = (Double) in.readValue(Double.class.getClassLoader());
    }

    /**
     * Android looks up this public static CREATOR by name to rebuild a Margin from a parcel.
     */
    public static final Parcelable.Creator<Margin> CREATOR = new Parcelable.Creator<Margin>() {
        @Override
        public Margin createFromParcel(Parcel source) {
            return new Margin(source);
        }

        @Override
        public Margin[] newArray(int size) {
            return new Margin[size];
        }
    };
}
