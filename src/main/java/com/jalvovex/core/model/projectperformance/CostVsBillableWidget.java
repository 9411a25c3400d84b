/*
 * Holds eight nullable money amounts that Jackson reads from a JSON object and that are passed
 * between Android components as a Parcel. The amounts come in cost and billable pairs for four
 * categories: service, extra service, expense and extra expense. Jackson fills the private fields
 * through the annotated setters, using the capitalized key names. writeToParcel and the Parcel
 * constructor copy the same eight values out and back in one fixed order, so those two methods
 * must always be changed together.
 */
package com.jalvovex.core.model.projectperformance;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Unknown keys in the JSON are skipped instead of failing the whole read, so the server may send
 * extra fields; a key that is absent leaves its field null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CostVsBillableWidget implements Parcelable {

    /**
     * Each amount is a boxed Double rather than a double, so a missing or null amount stays null
     * instead of becoming 0.0; callers must check before unboxing.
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
     * Zero means the parcel holds no file descriptors or other special objects.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeValue tags each value with its type, which is what lets a null Double pass through. The
     * order of these eight calls is the parcel layout and must match the reads in the Parcel
     * constructor one for one; otherwise values land in the wrong fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(serviceBillableAmount);
        dest.writeValue(serviceCostAmount);
        dest.writeValue(extraServiceBillableAmount);
        dest.writeValue(extraServiceCostAmount);
        dest.writeValue(expenseBillableAmount);
        dest.writeValue(expenseCostAmount);
        dest.writeValue(extraExpenseBillableAmount);
        dest.writeValue(extraExpenseCostAmount);
    }

    /**
     * Jackson creates instances through this no-argument constructor before it calls the setters.
     */
    public CostVsBillableWidget() {
    }

    /**
     * Reads the eight values back in exactly the order writeToParcel wrote them; a value written
     * as null comes back as null.
     */
    protected CostVsBillableWidget(Parcel in) {
        serviceBillableAmount = (Double) in.readValue(Double.class.getClassLoader());
        serviceCostAmount = (Double) in.readValue(Double.class.getClassLoader());
        extraServiceBillableAmount = (Double) in.readValue(Double.class.getClassLoader());
        extraServiceCostAmount = (Double) in.readValue(Double.class.getClassLoader());
        expenseBillableAmount = (Double) in.readValue(Double.class.getClassLoader());
        expenseCostAmount = (Double) in.readValue(Double.class.getClassLoader());
        extraExpenseBillableAmount = (Double) in.readValue(Double.class.getClassLoader());
        extraExpenseCostAmount = (Double) in.readValue(Double.class.getClassLoader());
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild instances from a Parcel,
     * so it must stay public, static and named exactly so.
     */
    public static final Parcelable.Creator<CostVsBillableWidget> CREATOR = new Parcelable.Creator<CostVsBillableWidget>() {
        @Override
        public CostVsBillableWidget createFromParcel(Parcel source) {
            return new CostVsBillableWidget(source);
        }

        @Override
        public CostVsBillableWidget[] newArray(int size) {
            return new CostVsBillableWidget[size];
        }
    };
}
