/*
 * Holds four billing totals: net billed amount, paid amount, billed hours and balance. Jackson
 * reads them from JSON, and they move between Android components as a Parcelable. No field has a
 * default, so a key absent from the JSON leaves that figure null. Nothing here derives the balance
 * from the other amounts; each value is stored as received.
 */
package com.jalvovex.core.model.projectperformance;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Unknown keys are dropped, so extra JSON properties do not stop deserialisation.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BillingWidget implements Parcelable {

    @JsonProperty("NetBilledAmount")
    private Double netBilledAmount;
    @JsonProperty("PaidAmount")
    private Double paidAmount;
    /**
     * Hours use the same Double type as the three amounts, so only the key name keeps them apart.
     */
    @JsonProperty("BilledHours")
    private Double billedHours;
    @JsonProperty("Balance")
    private Double balance;

    /**
     * 
     * @return
     * The netBilledAmount
     */
    @JsonProperty("NetBilledAmount")
    public Double getNetBilledAmount() {
        return netBilledAmount;
    }

    /**
     * 
     * @param netBilledAmount
     *     The NetBilledAmount
     */
    @JsonProperty("NetBilledAmount")
    public void setNetBilledAmount(Double netBilledAmount) {
        this.netBilledAmount = netBilledAmount;
    }

    /**
     * 
     * @return
     * The paidAmount
     */
    @JsonProperty("PaidAmount")
    public Double getPaidAmount() {
        return paidAmount;
    }

    /**
     * 
     * @param paidAmount
     *     The PaidAmount
     */
    @JsonProperty("PaidAmount")
    public void setPaidAmount(Double paidAmount) {
        this.paidAmount = paidAmount;
    }

    /**
     * 
     * @return
     * The billedHours
     */
    @JsonProperty("BilledHours")
    public Double getBilledHours() {
        return billedHours;
    }

    /**
     * 
     * @param billedHours
     *     The BilledHours
     */
    @JsonProperty("BilledHours")
    public void setBilledHours(Double billedHours) {
        this.billedHours = billedHours;
    }

    /**
     * 
     * @return
     * The balance
     */
    @JsonProperty("Balance")
    public Double getBalance() {
        return balance;
    }

    /**
     * 
     * @param balance
     *     The Balance
     */
    @JsonProperty("Balance")
    public void setBalance(Double balance) {
        this.balance = balance;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the four values in the order the Parcel constructor reads them, with writeValue's
     * type marker keeping nulls intact.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.netBilledAmount);
        dest.writeValue(this.paidAmount);
        dest.writeValue(this.billedHours);
        dest.writeValue(this.balance);
    }

    public BillingWidget() {
    }

    /**
     * Reads back net billed, paid, hours and balance in the written order. A cast succeeds
     * whichever Double lands in which field, so an order mismatch would go unnoticed.
     */
    protected BillingWidget(Parcel in) {
        this.netBilledAmount = (Double) in.readValue(Double.class.getClassLoader());
        this.paidAmount = (Double) in.readValue(Double.class.getClassLoader());
        this.billedHours = (Double) in.readValue(Double.class.getClassLoader());
        this.balance = (Double) in.readValue(Double.class.getClassLoader());
    }

    /**
     * Android's Parcelable contract requires this field under this exact name; newArray allocates
     * an array of nulls.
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
