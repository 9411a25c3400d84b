/*
 * Carries four figures for a profitability widget (billed amount, cost amount, profit and profit
 * percentage) as Jackson reads them from JSON. Nothing here computes one figure from another, so
 * profit is only what the source sent. Unknown JSON keys are ignored, and missing ones leave the
 * boxed Double null. The object crosses Android component boundaries as a Parcelable whose write
 * and read sequences mirror each other.
 */
package com.jalvovex.core.model.clientperformance;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ProfitabilityWidget implements Parcelable {
    @JsonProperty("BilledAmount")
    private Double billedAmount;

    @JsonProperty("CostAmount")
    private Double costAmount;

    @JsonProperty("Profit")
    private Double profit;

    @JsonProperty("ProfitPercentage")
    private Double profitPercentage;

    @JsonProperty("BilledAmount")
    public Double getBilledAmount() {
        return billedAmount;
    }

    @JsonProperty("BilledAmount")
    public void setBilledAmount(Double billedAmount) {
        this.billedAmount = billedAmount;
    }

    @JsonProperty("CostAmount")
    public Double getCostAmount() {
        return costAmount;
    }

    @JsonProperty("CostAmount")
    public void setCostAmount(Double costAmount) {
        this.costAmount = costAmount;
    }

    @JsonProperty("Profit")
    public Double getProfit() {
        return profit;
    }

    @JsonProperty("Profit")
    public void setProfit(Double profit) {
        this.profit = profit;
    }

    @JsonProperty("ProfitPercentage")
    public Double getProfitPercentage() {
        return profitPercentage;
    }

    @JsonProperty("ProfitPercentage")
    public void setProfitPercentage(Double profitPercentage) {
        this.profitPercentage = profitPercentage;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is billed, cost, profit, then percentage. A parcel stores values by
        // position, not by name, so the constructor below must read in exactly this order.
        dest.writeValue(this.billedAmount);
        dest.writeValue(this.costAmount);
        dest.writeValue(this.profit);
        dest.writeValue(this.profitPercentage);
    }

    public ProfitabilityWidget() {
    }

    protected ProfitabilityWidget(Parcel in) {
        // A value written as null reads back as null, which is why the cast is to the boxed Double
        // and is never unboxed here. With billed 500.0 and profit null, the copy holds 500.0 and
        // null.
        this.billedAmount = (Double) in.readValue(Double.class.getClassLoader());
        this.costAmount = (Double) in.readValue(Double.class.getClassLoader());
        this.profit = (Double) in.readValue(Double.class.getClassLoader());
        this.profitPercentage = (Double) in.readValue(Double.class.getClassLoader());
    }

    /**
     * CREATOR is the static factory Android requires to rebuild this type from a parcel, and
     * newArray only allocates an empty array of the given size.
     */
    public static final Parcelable.Creator<ProfitabilityWidget> CREATOR = new Parcelable.Creator<ProfitabilityWidget>() {
        @Override
        public ProfitabilityWidget createFromParcel(Parcel source) {
            return new ProfitabilityWidget(source);
        }

        @Override
        public ProfitabilityWidget[] newArray(int size) {
            return new ProfitabilityWidget[size];
        }
    };
}
