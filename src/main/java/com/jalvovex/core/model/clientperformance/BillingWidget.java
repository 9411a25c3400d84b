/*
 * Holds net billed and paid amounts, billed hours and a balance from JSON, parcelled for moves
 * between Android components. The balance is stored as received and is not computed here from net
 * billed minus paid.
 */
package com.jalvovex.core.model.clientperformance;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Unknown input keys are skipped during deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BillingWidget implements Parcelable {

    @JsonProperty("NetBilledAmount")
    private Double netBilledAmount;
    @JsonProperty("PaidAmount")
    private Double paidAmount;
    @JsonProperty("BilledHours")
    private Double billedHours;
    @JsonProperty("Balance")
    private Double balance;

    @JsonProperty("NetBilledAmount")
    public Double getNetBilledAmount() {
        return netBilledAmount;
    }

    @JsonProperty("NetBilledAmount")
    public void setNetBilledAmount(Double netBilledAmount) {
        this.netBilledAmount = netBilledAmount;
    }

    @JsonProperty("PaidAmount")
    public Double getPaidAmount() {
        return paidAmount;
    }

    @JsonProperty("PaidAmount")
    public void setPaidAmount(Double paidAmount) {
        this.paidAmount = paidAmount;
    }

    @JsonProperty("BilledHours")
    public Double getBilledHours() {
        return billedHours;
    }

    @JsonProperty("BilledHours")
    public void setBilledHours(Double billedHours) {
        this.billedHours = billedHours;
    }

    @JsonProperty("Balance")
    public Double getBalance() {
        return balance;
    }

    @JsonProperty("Balance")
    public void setBalance(Double balance) {
        this.balance = balance;
    }

    /**
     * Zero because the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the four boxed values in a fixed order with type tags, so nulls survive. The Parcel
     * constructor must read them in that same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.netBilledAmount);
        dest.writeValue(this.paidAmount);
        dest.writeValue(this.billedHours);
        dest.writeValue(this.balance);
    }

    /**
     * Lets Jackson construct the object before setting fields.
     */
    public BillingWidget() {
    }

    /**
     * Mirrors the writeToParcel order exactly. Because all four are Double, a mismatch would not
     * fail but would silently swap values such as balance and billedHours.
     */
    protected BillingWidget(Parcel in) {
        this.netBilledAmount = (Double) in.readValue(Double.class.getClassLoader());
        this.paidAmount = (Double) in.readValue(Double.class.getClassLoader());
        this.billedHours = (Double) in.readValue(Double.class.getClassLoader());
        this.balance = (Double) in.readValue(Double.class.getClassLoader());
    }

    /**
     * Android resolves this static CREATOR by name when unparcelling, and newArray supplies
     * correctly typed arrays.
     */
    public static final Parcelable.Creator<BillingWidget> CREATOR = new Parcelable.Creator<BillingWidget>() {
        @Override
        public BillingWidget createFromParcel(Parcel source) {
            return new BillingWidget(source);
        }

        @Override
        public BillingWidget[] newArray(int size) {
            return new BillingWidget[size];
        }
    };
}
