/*
 * Holds eight gross-margin figures for an employee in two groups, billable and billed, each with
 * an amount, a cost, a margin and a margin percent. Jackson fills them from JSON keys of the same
 * names and ignores other keys. The values are stored as received, with no arithmetic linking a
 * margin to its amount and cost. Parceling writes the eight Doubles in a fixed order that the
 * Parcel constructor must repeat exactly.
 */
package com.jalvovex.core.model.employeeperformance;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Represents Employee Gross Margin
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GrossMargin implements Parcelable {

    /**
     * All eight fields are boxed Doubles, so a key absent from the JSON leaves null rather than
     * 0.0.
     */
    @JsonProperty("GrossBillable")
    private Double grossBillable;
    @JsonProperty("GrossBillableCost")
    private Double grossBillableCost;
    @JsonProperty("GrossBillableMargin")
    private Double grossBillableMargin;
    /**
     * Kept exactly as parsed and never derived from grossBillableMargin and grossBillable. A
     * payload with margin 20, billable 100 and percent 50 is stored unchanged.
     */
    @JsonProperty("GrossBillableMarginPercent")
    private Double grossBillableMarginPercent;
    /**
     * The billed group is declared margin first and then amount and cost, unlike the billable
     * group. The parcel order follows this declaration order, not the grouping.
     */
    @JsonProperty("GrossBilledMargin")
    private Double grossBilledMargin;
    @JsonProperty("GrossBilledMarginPercent")
    private Double grossBilledMarginPercent;
    @JsonProperty("GrossBilled")
    private Double grossBilled;
    /**
     * Like the other seven values, this one takes any Double the JSON holds, including negatives,
     * with no range check.
     */
    @JsonProperty("GrossBilledCost")
    private Double grossBilledCost;

    /**
     * 
     * @return
     *     The grossBillable
     */
    @JsonProperty("GrossBillable")
    public Double getGrossBillable() {
        return grossBillable;
    }

    /**
     * 
     * @param grossBillable
     *     The GrossBillable
     */
    @JsonProperty("GrossBillable")
    public void setGrossBillable(Double grossBillable) {
        this.grossBillable = grossBillable;
    }

    /**
     * 
     * @return
     *     The grossBillableCost
     */
    @JsonProperty("GrossBillableCost")
    public Double getGrossBillableCost() {
        return grossBillableCost;
    }

    /**
     * 
     * @param grossBillableCost
     *     The GrossBillableCost
     */
    @JsonProperty("GrossBillableCost")
    public void setGrossBillableCost(Double grossBillableCost) {
        this.grossBillableCost = grossBillableCost;
    }

    /**
     * 
     * @return
     *     The grossBillableMargin
     */
    @JsonProperty("GrossBillableMargin")
    public Double getGrossBillableMargin() {
        return grossBillableMargin;
    }

    /**
     * 
     * @param grossBillableMargin
     *     The GrossBillableMargin
     */
    @JsonProperty("GrossBillableMargin")
    public void setGrossBillableMargin(Double grossBillableMargin) {
        this.grossBillableMargin = grossBillableMargin;
    }

    /**
     * 
     * @return
     *     The grossBillableMarginPercent
     */
    @JsonProperty("GrossBillableMarginPercent")
    public Double getGrossBillableMarginPercent() {
        return grossBillableMarginPercent;
    }

    /**
     * 
     * @param grossBillableMarginPercent
     *     The GrossBillableMarginPercent
     */
    @JsonProperty("GrossBillableMarginPercent")
    public void setGrossBillableMarginPercent(Double grossBillableMarginPercent) {
        this.grossBillableMarginPercent = grossBillableMarginPercent;
    }

    /**
     * 
     * @return
     *     The grossBilledMargin
     */
    @JsonProperty("GrossBilledMargin")
    public Double getGrossBilledMargin() {
        return grossBilledMargin;
    }

    /**
     * 
     * @param grossBilledMargin
     *     The GrossBilledMargin
     */
    @JsonProperty("GrossBilledMargin")
    public void setGrossBilledMargin(Double grossBilledMargin) {
        this.grossBilledMargin = grossBilledMargin;
    }

    /**
     * 
     * @return
     *     The grossBilledMarginPercent
     */
    @JsonProperty("GrossBilledMarginPercent")
    public Double getGrossBilledMarginPercent() {
        return grossBilledMarginPercent;
    }

    /**
     * 
     * @param grossBilledMarginPercent
     *     The GrossBilledMarginPercent
     */
    @JsonProperty("GrossBilledMarginPercent")
    public void setGrossBilledMarginPercent(Double grossBilledMarginPercent) {
        this.grossBilledMarginPercent = grossBilledMarginPercent;
    }

    /**
     * 
     * @return
     *     The grossBilled
     */
    @JsonProperty("GrossBilled")
    public Double getGrossBilled() {
        return grossBilled;
    }

    /**
     * 
     * @param grossBilled
     *     The GrossBilled
     */
    @JsonProperty("GrossBilled")
    public void setGrossBilled(Double grossBilled) {
        this.grossBilled = grossBilled;
    }

    /**
     * 
     * @return
     *     The grossBilledCost
     */
    @JsonProperty("GrossBilledCost")
    public Double getGrossBilledCost() {
        return grossBilledCost;
    }

    /**
     * 
     * @param grossBilledCost
     *     The GrossBilledCost
     */
    @JsonProperty("GrossBilledCost")
    public void setGrossBilledCost(Double grossBilledCost) {
        this.grossBilledCost = grossBilledCost;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order matches the declarations. Because all eight are Doubles, a swap between
        // this method and the Parcel constructor would not fail but would silently exchange
        // values.
        dest.writeValue(this.grossBillable);
        dest.writeValue(this.grossBillableCost);
        dest.writeValue(this.grossBillableMargin);
        dest.writeValue(this.grossBillableMarginPercent);
        dest.writeValue(this.grossBilledMargin);
        dest.writeValue(this.grossBilledMarginPercent);
        dest.writeValue(this.grossBilled);
        dest.writeValue(this.grossBilledCost);
    }

    /**
     * Jackson creates the object through this no-argument constructor before calling setters. Java
     * supplies no default because a Parcel constructor is declared.
     */
    public GrossMargin() {
    }

    protected GrossMargin(Parcel in) {
        // readValue returns null wherever writeValue wrote null, so an absent figure is still
        // absent after unparceling.
        this.grossBillable = (Double) in.readValue(Double.class.getClassLoader());
        this.grossBillableCost = (Double) in.readValue(Double.class.getClassLoader());
        this.grossBillableMargin = (Double) in.readValue(Double.class.getClassLoader());
        this.grossBillableMarginPercent = (Double) in.readValue(Double.class.getClassLoader());
        this.grossBilledMargin = (Double) in.readValue(Double.class.getClassLoader());
        this.grossBilledMarginPercent = (Double) in.readValue(Double.class.getClassLoader());
        this.grossBilled = (Double) in.readValue(Double.class.getClassLoader());
        // The last read must be grossBilledCost to match the last write. A new field has to go in
        // matching positions in both methods.
        this.grossBilledCost = (Double) in.readValue(Double.class.getClassLoader());
    }

    /**
     * Android reads this public static CREATOR field reflectively to rebuild a GrossMargin, for
     * example from readParcelable in EmployeePerformanceModel.
     */
    public static final Parcelable.Creator<GrossMargin> CREATOR = new Parcelable.Creator<GrossMargin>() {
        @Override
        public GrossMargin createFromParcel(Parcel source) {
            return new GrossMargin(source);
        }

        @Override
        public GrossMargin[] newArray(int size) {
            return new GrossMargin[size];
        }
    };
}
