/*
 * Carries seven nullable figures, six hour totals and one percentage, read from JSON by Jackson
 * and moved between Android components as a Parcelable. Jackson builds it through the no-argument
 * constructor and the setters, and ignores unrecognised keys. writeToParcel and the Parcel
 * constructor handle the same seven fields in one shared order, and the CREATOR joins the two.
 * Every figure is stored as received; nothing is computed here.
 */
package com.jalvovex.core.model.employeeperformance;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Utilization implements Parcelable {
    /**
     * Android finds this static field by name to unparcel an instance. It delegates to the
     * protected constructor, and newArray returns an array of nulls.
     */
    public static final Parcelable.Creator<Utilization> CREATOR = new Parcelable.Creator<Utilization>() {
        public Utilization createFromParcel(Parcel source) {
            return new Utilization(source);
        }

        public Utilization[] newArray(int size) {
            return new Utilization[size];
        }
    };
    /**
     * Boxed Doubles keep a missing JSON key as null rather than 0.0, so readers must check for
     * null before doing arithmetic.
     */
    @JsonProperty("BillableHours")
    private Double billableHours;
    @JsonProperty("NonBillableHours")
    private Double nonBillableHours;
    @JsonProperty("OverheadHours")
    private Double overheadHours;
    @JsonProperty("InternalHours")
    private Double internalHours;
    /**
     * Stored exactly as supplied; this class neither derives the percentage from the hour fields
     * nor checks its range.
     */
    @JsonProperty("UtilizationPercent")
    private Double utilizationPercent;
    @JsonProperty("TotalActualHours")
    private Double totalActualHours;
    /**
     * Its JSON key comes from this field annotation, because its getter and setter at the end of
     * the class carry none.
     */
    @JsonProperty("BillableActualHours")
    private Double billableActualHours;

    /**
     * @return The billableHours
     */
    @JsonProperty("BillableHours")
    public Double getBillableHours() {
        return billableHours;
    }

    /**
     * @param billableHours The BillableHours
     */
    @JsonProperty("BillableHours")
    public void setBillableHours(Double billableHours) {
        this.billableHours = billableHours;
    }

    /**
     * @return The nonBillableHours
     */
    @JsonProperty("NonBillableHours")
    public Double getNonBillableHours() {
        return nonBillableHours;
    }

    /**
     * @param nonBillableHours The NonBillableHours
     */
    @JsonProperty("NonBillableHours")
    public void setNonBillableHours(Double nonBillableHours) {
        this.nonBillableHours = nonBillableHours;
    }

    /**
     * @return The overheadHours
     */
    @JsonProperty("OverheadHours")
    public Double getOverheadHours() {
        return overheadHours;
    }

    /**
     * @param overheadHours The OverheadHours
     */
    @JsonProperty("OverheadHours")
    public void setOverheadHours(Double overheadHours) {
        this.overheadHours = overheadHours;
    }

    /**
     * @return The internalHours
     */
    @JsonProperty("InternalHours")
    public Double getInternalHours() {
        return internalHours;
    }

    /**
     * @param internalHours The InternalHours
     */
    @JsonProperty("InternalHours")
    public void setInternalHours(Double internalHours) {
        this.internalHours = internalHours;
    }

    /**
     * @return The utilizationPercent
     */
    @JsonProperty("UtilizationPercent")
    public Double getUtilizationPercent() {
        return utilizationPercent;
    }

    /**
     * @param utilizationPercent The UtilizationPercent
     */
    @JsonProperty("UtilizationPercent")
    public void setUtilizationPercent(Double utilizationPercent) {
        this.utilizationPercent = utilizationPercent;
    }

    /**
     * @return The totalActualHours
     */
    @JsonProperty("TotalActualHours")
    public Double getTotalActualHours() {
        return totalActualHours;
    }

    /**
     * @param totalActualHours The TotalActualHours
     */
    @JsonProperty("TotalActualHours")
    public void setTotalActualHours(Double totalActualHours) {
        this.totalActualHours = totalActualHours;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // These seven writes, ending with billableActualHours, must line up one-for-one with the
        // reads in the Parcel constructor.
        dest.writeValue(this.billableHours);
        dest.writeValue(this.nonBillableHours);
        dest.writeValue(this.overheadHours);
        dest.writeValue(this.internalHours);
        dest.writeValue(this.utilizationPercent);
        dest.writeValue(this.totalActualHours);
        dest.writeValue(this.billableActualHours);
    }

    /**
     * Jackson needs this no-argument constructor to create an instance before applying setters.
     */
    public Utilization() {
    }

    /**
     * Reads back in writeToParcel's order. A null written through writeValue comes back as null,
     * so absent figures survive a parcel round trip.
     */
    protected Utilization(Parcel in) {
        this.billableHours = (Double) in.readValue(Double.class.getClassLoader());
        this.nonBillableHours = (Double) in.readValue(Double.class.getClassLoader());
        this.overheadHours = (Double) in.readValue(Double.class.getClassLoader());
        this.internalHours = (Double) in.readValue(Double.class.getClassLoader());
        this.utilizationPercent = (Double) in.readValue(Double.class.getClassLoader());
        this.totalActualHours = (Double) in.readValue(Double.class.getClassLoader());
        this.billableActualHours = (Double) in.readValue(Double.class.getClassLoader());
    }

    /**
     * Returns 0 since no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Placed after the Parcelable methods but handled like the other figures, and it is parcelled
     * last.
     */
    public Double getBillableActualHours() {
        return billableActualHours;
    }

    public void setBillableActualHours(Double billableActualHours) {
        this.billableActualHours = billableActualHours;
    }
}
