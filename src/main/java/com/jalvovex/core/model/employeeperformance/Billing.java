/*
 * Carries billing totals for an employee as five nullable Double values. Jackson reads them from
 * JSON and ignores unknown keys, and they move between Android components through Parcelable. Each
 * field is written with writeValue and read back with readValue in one fixed order, so adding or
 * reordering a field means changing writeToParcel and the Parcel constructor together. Nothing
 * here computes or cross-checks the amounts; they are stored exactly as received.
 */
package com.jalvovex.core.model.employeeperformance;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Billed Amount,WriteUp Amount ,Realization percentage etc will represent here
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Billing implements Parcelable {

    @JsonProperty("BilledBillableAmount")
    private Double billedBillableAmount;
    @JsonProperty("BilledNonBillableAmount")
    private Double billedNonBillableAmount;
    @JsonProperty("BilledAmount")
    private Double billedAmount;
    @JsonProperty("WriteUpDownAmount")
    private Double writeUpDownAmount;
    /**
     * Stored exactly as parsed, with no scaling or range check, so a value such as 85 or 0.85 is
     * kept as is.
     */
    @JsonProperty("RealizationPercent")
    private Double realizationPercent;

    /**
     * 
     * @return
     *     The billedBillableAmount
     */
    @JsonProperty("BilledBillableAmount")
    public Double getBilledBillableAmount() {
        return billedBillableAmount;
    }

    /**
     * 
     * @param billedBillableAmount
     *     The BilledBillableAmount
     */
    @JsonProperty("BilledBillableAmount")
    public void setBilledBillableAmount(Double billedBillableAmount) {
        this.billedBillableAmount = billedBillableAmount;
    }

    /**
     * 
     * @return
     *     The billedNonBillableAmount
     */
    @JsonProperty("BilledNonBillableAmount")
    public Double getBilledNonBillableAmount() {
        return billedNonBillableAmount;
    }

    /**
     * 
     * @param billedNonBillableAmount
     *     The BilledNonBillableAmount
     */
    @JsonProperty("BilledNonBillableAmount")
    public void setBilledNonBillableAmount(Double billedNonBillableAmount) {
        this.billedNonBillableAmount = billedNonBillableAmount;
    }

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
     *     The writeUpDownAmount
     */
    @JsonProperty("WriteUpDownAmount")
    public Double getWriteUpDownAmount() {
        return writeUpDownAmount;
    }

    /**
     * 
     * @param writeUpDownAmount
     *     The WriteUpDownAmount
     */
    @JsonProperty("WriteUpDownAmount")
    public void setWriteUpDownAmount(Double writeUpDownAmount) {
        this.writeUpDownAmount = writeUpDownAmount;
    }

    /**
     * 
     * @return
     *     The realizationPercent
     */
    @JsonProperty("RealizationPercent")
    public Double getRealizationPercent() {
        return realizationPercent;
    }

    /**
     * 
     * @param realizationPercent
     *     The RealizationPercent
     */
    @JsonProperty("RealizationPercent")
    public void setRealizationPercent(Double realizationPercent) {
        this.realizationPercent = realizationPercent;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags each value with its type, which lets null Doubles round-trip. These five
        // writes set the order that the Parcel constructor must follow.
        dest.writeValue(this.billedBillableAmount);
        dest.writeValue(this.billedNonBillableAmount);
        dest.writeValue(this.billedAmount);
        dest.writeValue(this.writeUpDownAmount);
        dest.writeValue(this.realizationPercent);
    }

    /**
     * Jackson needs this no-argument constructor to create the object before calling setters. The
     * Parcel constructor means Java supplies no implicit default.
     */
    public Billing() {
    }

    protected Billing(Parcel in) {
        // Reads follow the same order as writeToParcel, from billedBillableAmount first to
        // realizationPercent last. All five are Doubles, so swapping two lines would not fail but
        // would silently swap the amounts.
        this.billedBillableAmount = (Double) in.readValue(Double.class.getClassLoader());
        this.billedNonBillableAmount = (Double) in.readValue(Double.class.getClassLoader());
        this.billedAmount = (Double) in.readValue(Double.class.getClassLoader());
        this.writeUpDownAmount = (Double) in.readValue(Double.class.getClassLoader());
        this.realizationPercent = (Double) in.readValue(Double.class.getClassLoader());
    }

    /**
     * Android looks up this public static field named CREATOR by reflection when it rebuilds a
     * Billing from a parcel, for example through readParcelable in EmployeePerformanceModel.
     */
    public static final Parcelable.Creator<Billing> CREATOR = new Parcelable.Creator<Billing>() {
        @Override
        public Billing createFromParcel(Parcel source) {
            return new Billing(source);
        }

        @Override
        public Billing[] newArray(int size) {
            return new Billing[size];
        }
    };
}
