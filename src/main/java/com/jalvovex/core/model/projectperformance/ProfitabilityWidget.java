/*
 * Holds four nullable figures, billed amount, cost, profit and profit percentage, that Jackson
 * reads from JSON and that are copied through a Parcel in one fixed order. Profit and its
 * percentage are stored as sent; nothing here computes them from the other two.
 */
package com.jalvovex.core.model.projectperformance;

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

    /**
     * Not tied to the other fields: with billed 1000.0 and cost 800.0, this field holds whatever
     * the JSON gave, which may or may not be 200.0.
     */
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
        dest.writeValue(billedAmount);
        dest.writeValue(costAmount);
        dest.writeValue(profit);
        dest.writeValue(profitPercentage);
    }

    public ProfitabilityWidget() {
    }

    /**
     * Reads back in writeToParcel's order. A value written as null returns as null, so the getters
     * can still return null after the trip.
     */
    protected ProfitabilityWidget(Parcel in) {
        billedAmount = (Double) in.readValue(Double.class.getClassLoader());
        costAmount = (Double) in.readValue(Double.class.getClassLoader());
        profit = (Double) in.readValue(Double.class.getClassLoader());
        profitPercentage = (Double) in.readValue(Double.class.getClassLoader());
    }

    /**
     * Android uses this public static field, named CREATOR, to rebuild instances.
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
