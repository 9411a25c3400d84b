/*
 * Holds eight nullable money amounts in cost and billed pairs for service, extra service, expense
 * and extra expense. Jackson fills them from capitalized JSON keys, and they are passed between
 * Android components as a Parcel. Unlike CostVsBillableWidget, each pair here puts the cost amount
 * first. writeToParcel and the Parcel constructor follow that same fixed sequence, so any field
 * that is added or moved must be changed in both.
 */
package com.jalvovex.core.model.projectperformance;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Extra keys in the JSON are ignored rather than causing an error, and a key that never arrives
 * leaves its field null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CostVsBilledWidget implements Parcelable {

    /**
     * Every amount is a boxed Double, so null means the value was missing or was sent as null;
     * unboxing without a check throws a NullPointerException.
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
     * The JSON name on the getter matches the field, so Jackson reads and writes the same key,
     * ServiceCostAmount, in both directions.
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(serviceCostAmount);
        dest.writeValue(serviceBilledAmount);
        dest.writeValue(extraServiceCostAmount);
        dest.writeValue(extraServiceBilledAmount);
        dest.writeValue(expenseCostAmount);
        dest.writeValue(expenseBilledAmount);
        dest.writeValue(extraExpenseCostAmount);
        dest.writeValue(extraExpenseBilledAmount);
    }

    /**
     * Jackson needs this constructor: it creates an empty instance and then calls the setters.
     */
    public CostVsBilledWidget() {
    }

    /**
     * Reads the eight values in the order writeToParcel wrote them, cost then billed within each
     * pair.
     */
    protected CostVsBilledWidget(Parcel in) {
        serviceCostAmount = (Double) in.readValue(Double.class.getClassLoader());
        serviceBilledAmount = (Double) in.readValue(Double.class.getClassLoader());
        extraServiceCostAmount = (Double) in.readValue(Double.class.getClassLoader());
        extraServiceBilledAmount = (Double) in.readValue(Double.class.getClassLoader());
        expenseCostAmount = (Double) in.readValue(Double.class.getClassLoader());
        expenseBilledAmount = (Double) in.readValue(Double.class.getClassLoader());
        extraExpenseCostAmount = (Double) in.readValue(Double.class.getClassLoader());
        extraExpenseBilledAmount = (Double) in.readValue(Double.class.getClassLoader());
    }

    /**
     * Android finds this public static field by the name CREATOR when it rebuilds objects from a
     * Parcel.
     */
    public static final Parcelable.Creator<CostVsBilledWidget> CREATOR = new Parcelable.Creator<CostVsBilledWidget>() {
        @Override
        public CostVsBilledWidget createFromParcel(Parcel source) {
            return new CostVsBilledWidget(source);
        }

        @Override
        public CostVsBilledWidget[] newArray(int size) {
            return new CostVsBilledWidget[size];
        }
    };
}
