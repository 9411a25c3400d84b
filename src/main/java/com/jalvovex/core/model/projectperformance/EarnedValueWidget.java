/*
 * Carries four nullable amounts: a project's contract amount, billed total, work in hand and
 * earned value percentage. Jackson reads them from JSON, and they are passed between Android
 * components through a Parcel. writeToParcel and the Parcel constructor copy the four values out
 * and back in one fixed order.
 */
package com.jalvovex.core.model.projectperformance;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class EarnedValueWidget implements Parcelable {

    @JsonProperty("ContractAmount")
    private Double contractAmount;

    @JsonProperty("BilledAmount")
    private Double billedAmount;

    @JsonProperty("WorkInHand")
    private Double workInHand;

    /**
     * Held as sent. Nothing here checks its range or derives it from the other amounts, so a value
     * such as 45.0 or 0.45 passes through unchanged.
     */
    @JsonProperty("EarnedValuePercent")
    private Double earnedValuePercent;

    @JsonProperty("ContractAmount")
    public Double getContractAmount() {
        return contractAmount;
    }

    @JsonProperty("ContractAmount")
    public void setContractAmount(Double contractAmount) {
        this.contractAmount = contractAmount;
    }

    @JsonProperty("BilledAmount")
    public Double getBilledAmount() {
        return billedAmount;
    }

    @JsonProperty("BilledAmount")
    public void setBilledAmount(Double billedAmount) {
        this.billedAmount = billedAmount;
    }

    @JsonProperty("WorkInHand")
    public Double getWorkInHand() {
        return workInHand;
    }

    @JsonProperty("WorkInHand")
    public void setWorkInHand(Double workInHand) {
        this.workInHand = workInHand;
    }

    @JsonProperty("EarnedValuePercent")
    public Double getEarnedValuePercent() {
        return earnedValuePercent;
    }

    @JsonProperty("EarnedValuePercent")
    public void setEarnedValuePercent(Double earnedValuePercent) {
        this.earnedValuePercent = earnedValuePercent;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(contractAmount);
        dest.writeValue(billedAmount);
        dest.writeValue(workInHand);
        dest.writeValue(earnedValuePercent);
    }

    public EarnedValueWidget() {
    }

    protected EarnedValueWidget(Parcel in) {
        contractAmount = (Double) in.readValue(Double.class.getClassLoader());
        billedAmount = (Double) in.readValue(Double.class.getClassLoader());
        workInHand = (Double) in.readValue(Double.class.getClassLoader());
        earnedValuePercent = (Double) in.readValue(Double.class.getClassLoader());
    }

    /**
     * Android requires this field under this exact name to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<EarnedValueWidget> CREATOR = new Parcelable.Creator<EarnedValueWidget>() {
        @Override
        public EarnedValueWidget createFromParcel(Parcel source) {
            return new EarnedValueWidget(source);
        }

        @Override
        public EarnedValueWidget[] newArray(int size) {
            return new EarnedValueWidget[size];
        }
    };
}
