/*
 * Holds paid, unpaid and total bill figures, filled by Jackson from JSON and passed between
 * Android components as a Parcelable. The total is kept as given, with no check that it equals
 * paid plus unpaid.
 */
package com.jalvovex.core.model.vendorperformance;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class VendorBillSummary implements Parcelable {

    /**
     * Null rather than 0.0 when the JSON omits the key.
     */
    @JsonProperty("PaidBills")
    private Double paidBills;

    @JsonProperty("PaidBills")
    public Double getPaidBills() {
        return paidBills;
    }

    @JsonProperty("PaidBills")
    public void setPaidBills(Double paidBills) {
        this.paidBills = paidBills;
    }

    @JsonProperty("UnpaidBills")
    private Double unpaidBills;

    @JsonProperty("UnpaidBills")
    public Double getUnpaidBills() {
        return unpaidBills;
    }

    @JsonProperty("UnpaidBills")
    public void setUnpaidBills(Double unpaidBills) {
        this.unpaidBills = unpaidBills;
    }

    @JsonProperty("TotalBills")
    private Double totalBills;

    @JsonProperty("TotalBills")
    public Double getTotalBills() {
        return totalBills;
    }

    @JsonProperty("TotalBills")
    public void setTotalBills(Double totalBills) {
        this.totalBills = totalBills;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each writeValue stores a type tag ahead of the value, which is why the reading side can cast
     * the result straight to Double, null included.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.paidBills);
        dest.writeValue(this.unpaidBills);
        dest.writeValue(this.totalBills);
    }

    public VendorBillSummary() {
    }

    /**
     * Must consume the entries in the order they were written: paid, unpaid, total.
     */
    protected VendorBillSummary(Parcel in) {
        this.paidBills = (Double) in.readValue(Double.class.getClassLoader());
        this.unpaidBills = (Double) in.readValue(Double.class.getClassLoader());
        this.totalBills = (Double) in.readValue(Double.class.getClassLoader());
    }

    /**
     * Android resolves this field by name during unparcelling, so its name and modifiers are
     * fixed.
     */
    public static final Parcelable.Creator<VendorBillSummary> CREATOR = new Parcelable.Creator<VendorBillSummary>() {
        @Override
        public VendorBillSummary createFromParcel(Parcel source) {
            return new VendorBillSummary(source);
        }

        @Override
        public VendorBillSummary[] newArray(int size) {
            return new VendorBillSummary[size];
        }
    };
}
