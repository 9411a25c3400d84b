/*
 * Stores eight amounts from JSON as four pairs of cost and billed figures for service, extra
 * service, expense and extra expense, and copies them through an Android Parcel. Unlike the
 * billable widget in this package, each pair here lists cost before billed, both in the fields and
 * in the parcel stream. The write and read methods must keep that same sequence, because the
 * parcel carries values without names. No figure is derived here; the class only holds what the
 * JSON supplied.
 */
package com.jalvovex.core.model.clientperformance;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Unknown JSON keys are skipped rather than failing deserialization, and missing keys leave their
 * amounts null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CostVsBilledWidget implements Parcelable {

    /**
     * Amounts are boxed Doubles, so null marks a missing value. Code that compares cost with
     * billed must null-check both sides before unboxing.
     */
    @JsonProperty("ServiceCostAmount")
    private Double serviceCostAmount;
    @JsonProperty("ServiceBilledAmount")
    private Double serviceBilledAmount;
    @JsonProperty("ExtraServiceCostAmount")
    private Double extraServiceCostAmount;
    @JsonProperty("ExtraServiceBilledAmount")
    private Double extraServiceBilledAmount;
    @JsonProperty("ExpenseCostAmount")
    private Double expenseCostAmount;
    @JsonProperty("ExpenseBilledAmount")
    private Double expenseBilledAmount;
    @JsonProperty("ExtraExpenseCostAmount")
    private Double extraExpenseCostAmount;
    @JsonProperty("ExtraExpenseBilledAmount")
    private Double extraExpenseBilledAmount;

    /**
     * The Parcelable contract requires a public static final CREATOR, which Android finds by name
     * when reading this type.
     */
    public static final Creator<CostVsBilledWidget> CREATOR = new Creator<CostVsBilledWidget>() {

        @Override
        public CostVsBilledWidget createFromParcel(Parcel source) {
            return new CostVsBilledWidget(source);
        }

        @Override
        public CostVsBilledWidget[] newArray(int size) {
            return new CostVsBilledWidget[size];
        }
    };

    /**
     * The getter, setter and field all carry the same key, so Jackson sees a single property.
     * Jackson assigns through the setter when it parses.
     */
    @JsonProperty("ServiceCostAmount")
    public Double getServiceCostAmount() {
        return serviceCostAmount;
    }

    @JsonProperty("ServiceCostAmount")
    public void setServiceCostAmount(Double serviceCostAmount) {
        this.serviceCostAmount = serviceCostAmount;
    }

    @JsonProperty("ServiceBilledAmount")
    public Double getServiceBilledAmount() {
        return serviceBilledAmount;
    }

    @JsonProperty("ServiceBilledAmount")
    public void setServiceBilledAmount(Double serviceBilledAmount) {
        this.serviceBilledAmount = serviceBilledAmount;
    }

    @JsonProperty("ExtraServiceCostAmount")
    public Double getExtraServiceCostAmount() {
        return extraServiceCostAmount;
    }

    @JsonProperty("ExtraServiceCostAmount")
    public void setExtraServiceCostAmount(Double extraServiceCostAmount) {
        this.extraServiceCostAmount = extraServiceCostAmount;
    }

    @JsonProperty("ExtraServiceBilledAmount")
    public Double getExtraServiceBilledAmount() {
        return extraServiceBilledAmount;
    }

    @JsonProperty("ExtraServiceBilledAmount")
    public void setExtraServiceBilledAmount(Double extraServiceBilledAmount) {
        this.extraServiceBilledAmount = extraServiceBilledAmount;
    }

    @JsonProperty("ExpenseCostAmount")
    public Double getExpenseCostAmount() {
        return expenseCostAmount;
    }

    @JsonProperty("ExpenseCostAmount")
    public void setExpenseCostAmount(Double expenseCostAmount) {
        this.expenseCostAmount = expenseCostAmount;
    }

    @JsonProperty("ExpenseBilledAmount")
    public Double getExpenseBilledAmount() {
        return expenseBilledAmount;
    }

    @JsonProperty("ExpenseBilledAmount")
    public void setExpenseBilledAmount(Double expenseBilledAmount) {
        this.expenseBilledAmount = expenseBilledAmount;
    }

    @JsonProperty("ExtraExpenseCostAmount")
    public Double getExtraExpenseCostAmount() {
        return extraExpenseCostAmount;
    }

    @JsonProperty("ExtraExpenseCostAmount")
    public void setExtraExpenseCostAmount(Double extraExpenseCostAmount) {
        this.extraExpenseCostAmount = extraExpenseCostAmount;
    }

    @JsonProperty("ExtraExpenseBilledAmount")
    public Double getExtraExpenseBilledAmount() {
        return extraExpenseBilledAmount;
    }

    @JsonProperty("ExtraExpenseBilledAmount")
    public void setExtraExpenseBilledAmount(Double extraExpenseBilledAmount) {
        this.extraExpenseBilledAmount = extraExpenseBilledAmount;
    }


    /**
     * Returns 0 because no file descriptors are stored among these eight Double fields.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags every amount, so a null is preserved. The sequence of eight writes is
        // cost, billed, cost, billed, and so on, and the constructor reads the same alternation.
        dest.writeValue(this.serviceCostAmount);
        dest.writeValue(this.serviceBilledAmount);
        dest.writeValue(this.extraServiceCostAmount);
        dest.writeValue(this.extraServiceBilledAmount);
        dest.writeValue(this.expenseCostAmount);
        dest.writeValue(this.expenseBilledAmount);
        dest.writeValue(this.extraExpenseCostAmount);
        dest.writeValue(this.extraExpenseBilledAmount);
    }

    /**
     * Needed by Jackson, which creates an empty instance and then fills it through the setters.
     */
    public CostVsBilledWidget() {
    }

    /**
     * Reads in the same cost-then-billed order. For example, if serviceCostAmount 50.0 and
     * serviceBilledAmount 70.0 were written, these two lines restore 50.0 and 70.0. Swapping only
     * one side exchanges them without any error.
     */
    protected CostVsBilledWidget(Parcel in) {
        this.serviceCostAmount = (Double) in.readValue(Double.class.getClassLoader());
        this.serviceBilledAmount = (Double) in.readValue(Double.class.getClassLoader());
        this.extraServiceCostAmount = (Double) in.readValue(Double.class.getClassLoader());
        this.extraServiceBilledAmount = (Double) in.readValue(Double.class.getClassLoader());
        this.expenseCostAmount = (Double) in.readValue(Double.class.getClassLoader());
        this.expenseBilledAmount = (Double) in.readValue(Double.class.getClassLoader());
        this.extraExpenseCostAmount = (Double) in.readValue(Double.class.getClassLoader());
        this.extraExpenseBilledAmount = (Double) in.readValue(Double.class.getClassLoader());
    }

}
