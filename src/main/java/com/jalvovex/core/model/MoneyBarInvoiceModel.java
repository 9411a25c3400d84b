/*
 * Carries three invoice totals, net billed, paid and balance, as nullable doubles read from JSON.
 * The class stores each total exactly as the server sends it and computes nothing. `Parcelable`
 * support writes and reads the three values in one fixed order.
 */
package com.jalvovex.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MoneyBarInvoiceModel implements Parcelable {

    @JsonProperty("NetBilled")
    private Double netBilled;
    @JsonProperty("Paid")
    private Double paid;
    @JsonProperty("Balance")
    private Double balance;


    @JsonProperty("NetBilled")
    public Double getNetBilled() {
        return netBilled;
    }

    @JsonProperty("NetBilled")
    public void setNetBilled(Double netBilled) {
        this.netBilled = netBilled;
    }

    @JsonProperty("Paid")
    public Double getPaid() {
        return paid;
    }

    @JsonProperty("Paid")
    public void setPaid(Double paid) {
        this.paid = paid;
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
     * Uses `writeValue` for each `Double` so that a missing total stays null after the round trip
     * instead of becoming 0.0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.netBilled);
        dest.writeValue(this.paid);
        dest.writeValue(this.balance);
    }

    public MoneyBarInvoiceModel() {
    }

    /**
     * Must read in the same net billed, paid, balance order as `writeToParcel`. A swap would
     * silently exchange amounts, because all three share one type.
     */
    protected MoneyBarInvoiceModel(Parcel in) {
        this.netBilled = (Double) in.readValue(Double.class.getClassLoader());
        this.paid = (Double) in.readValue(Double.class.getClassLoader());
        this.balance = (Double) in.readValue(Double.class.getClassLoader());
    }
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this static field to rebuild the object from a `Parcel`. `newArray` only
     * allocates.
     */
    public static final Parcelable.Creator<MoneyBarInvoiceModel> CREATOR = new Parcelable.Creator<MoneyBarInvoiceModel>() {
        @Override
        public MoneyBarInvoiceModel createFromParcel(Parcel source) {
            return new MoneyBarInvoiceModel(source);
        }

        @Override
        public MoneyBarInvoiceModel[] newArray(int size) {
            return new MoneyBarInvoiceModel[size];
        }
    };
}
