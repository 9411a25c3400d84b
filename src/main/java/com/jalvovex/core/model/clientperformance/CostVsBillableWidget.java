/*
 * Carries eight amounts that Jackson reads from JSON, arranged as four pairs of billable and cost
 * figures for service, extra service, expense and extra expense. It flattens them into an Android
 * Parcel so the object can be passed between components. writeToParcel and the Parcel constructor
 * walk the fields in one fixed order, billable before cost within each pair, and that order is the
 * entire wire format. The class only stores values; it computes no totals or differences.
 */
package com.jalvovex.core.model.clientperformance;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Unknown JSON keys are ignored instead of failing deserialization, and any amount whose key is
 * missing stays null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CostVsBillableWidget implements Parcelable {

    /**
     * All eight amounts are boxed Doubles, so a billable or cost figure can be null. Arithmetic
     * such as billable minus cost must check both operands first, or unboxing throws.
     */
    @JsonProperty("ServiceBillableAmount")
    private Double serviceBillableAmount;
    @JsonProperty("ServiceCostAmount")
    private Double serviceCostAmount;
    @JsonProperty("ExtraServiceBillableAmount")
    private Double extraServiceBillableAmount;
    @JsonProperty("ExtraServiceCostAmount")
    private Double extraServiceCostAmount;
    @JsonProperty("ExpenseBillableAmount")
    private Double expenseBillableAmount;
    @JsonProperty("ExpenseCostAmount")
    private Double expenseCostAmount;
    @JsonProperty("ExtraExpenseBillableAmount")
    private Double extraExpenseBillableAmount;
    @JsonProperty("ExtraExpenseCostAmount")
    private Double extraExpenseCostAmount;

    /**
     * Android locates this public static final field by its name CREATOR when it rebuilds the
     * object. Both methods delegate to the protected constructor or to plain array creation.
     */
    public static final Creator<CostVsBillableWidget> CREATOR = new Creator<CostVsBillableWidget>() {

        @Override
        public CostVsBillableWidget createFromParcel(Parcel source) {
            return new CostVsBillableWidget(source);
        }

        @Override
        public CostVsBillableWidget[] newArray(int size) {
            return new CostVsBillableWidget[size];
        }
    };

    /**
     * Each getter and setter repeats the field's key, so Jackson treats field, getter and setter
     * as one property. During parsing, Jackson stores the value through the setter.
     */
    @JsonProperty("ServiceBillableAmount")
    public Double getServiceBillableAmount() {
        return serviceBillableAmount;
    }

    @JsonProperty("ServiceBillableAmount")
    public void setServiceBillableAmount(Double serviceBillableAmount) {
        this.serviceBillableAmount = serviceBillableAmount;
    }

    @JsonProperty("ServiceCostAmount")
    public Double getServiceCostAmount() {
        return serviceCostAmount;
    }

    @JsonProperty("ServiceCostAmount")
    public void setServiceCostAmount(Double serviceCostAmount) {
        this.serviceCostAmount = serviceCostAmount;
    }

    @JsonProperty("ExtraServiceBillableAmount")
    public Double getExtraServiceBillableAmount() {
        return extraServiceBillableAmount;
    }

    @JsonProperty("ExtraServiceBillableAmount")
    public void setExtraServiceBillableAmount(Double extraServiceBillableAmount) {
        this.extraServiceBillableAmount = extraServiceBillableAmount;
    }

    @JsonProperty("ExtraServiceCostAmount")
    public Double getExtraServiceCostAmount() {
        return extraServiceCostAmount;
    }

    @JsonProperty("ExtraServiceCostAmount")
    public void setExtraServiceCostAmount(Double extraServiceCostAmount) {
        this.extraServiceCostAmount = extraServiceCostAmount;
    }

    @JsonProperty("ExpenseBillableAmount")
    public Double getExpenseBillableAmount() {
        return expenseBillableAmount;
    }

    @JsonProperty("ExpenseBillableAmount")
    public void setExpenseBillableAmount(Double expenseBillableAmount) {
        this.expenseBillableAmount = expenseBillableAmount;
    }

    @JsonProperty("ExpenseCostAmount")
    public Double getExpenseCostAmount() {
        return expenseCostAmount;
    }

    @JsonProperty("ExpenseCostAmount")
    public void setExpenseCostAmount(Double expenseCostAmount) {
        this.expenseCostAmount = expenseCostAmount;
    }

    @JsonProperty("ExtraExpenseBillableAmount")
    public Double getExtraExpenseBillableAmount() {
        return extraExpenseBillableAmount;
    }

    @JsonProperty("ExtraExpenseBillableAmount")
    public void setExtraExpenseBillableAmount(Double extraExpenseBillableAmount) {
        this.extraExpenseBillableAmount = extraExpenseBillableAmount;
    }

    @JsonProperty("ExtraExpenseCostAmount")
    public Double getExtraExpenseCostAmount() {
        return extraExpenseCostAmount;
    }

    @JsonProperty("ExtraExpenseCostAmount")
    public void setExtraExpenseCostAmount(Double extraExpenseCostAmount) {
        this.extraExpenseCostAmount = extraExpenseCostAmount;
    }


    /**
     * Returns 0 because the object holds only numbers and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each amount is written with writeValue, which tags it as a Double or as null, so an
        // unset amount round-trips as null instead of 0.0. Eight values are written, and the
        // constructor must read exactly eight in the same order.
        dest.writeValue(this.serviceBillableAmount);
        dest.writeValue(this.serviceCostAmount);
        dest.writeValue(this.extraServiceBillableAmount);
        dest.writeValue(this.extraServiceCostAmount);
        dest.writeValue(this.expenseBillableAmount);
        dest.writeValue(this.expenseCostAmount);
        dest.writeValue(this.extraExpenseBillableAmount);
        dest.writeValue(this.extraExpenseCostAmount);
    }

    /**
     * Jackson needs this no-argument constructor to instantiate the widget before it applies the
     * setters.
     */
    public CostVsBillableWidget() {
    }

    /**
     * Mirrors writeToParcel line for line. For example, a parcel written with
     * serviceBillableAmount 120.0 and serviceCostAmount 80.0 reads back 120.0 and then 80.0 into
     * the same two fields. Reordering only one side would swap them silently, since both are
     * tagged Double.
     */
    protected CostVsBillableWidget(Parcel in) {
        this.serviceBillableAmount = (Double) in.readValue(Double.class.getClassLoader());
        this.serviceCostAmount = (Double) in.readValue(Double.class.getClassLoader());
        this.extraServiceBillableAmount = (Double) in.readValue(Double.class.getClassLoader());
        this.extraServiceCostAmount = (Double) in.readValue(Double.class.getClassLoader());
        this.expenseBillableAmount = (Double) in.readValue(Double.class.getClassLoader());
        this.expenseCostAmount = (Double) in.readValue(Double.class.getClassLoader());
        this.extraExpenseBillableAmount = (Double) in.readValue(Double.class.getClassLoader());
        this.extraExpenseCostAmount = (Double) in.readValue(Double.class.getClassLoader());
    }

}
