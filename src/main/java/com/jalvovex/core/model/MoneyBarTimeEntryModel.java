/*
 * Holds time-entry totals read from a JSON response: record and page counts, several kinds of
 * hours, and charge and cost amounts. Every field is boxed, so a key the server leaves out stays
 * null instead of zero. Jackson binds the fields by their annotated keys. `writeToParcel` and the
 * `Parcel` constructor move all nine values in the same fixed order for passing between Android
 * components.
 */
package com.jalvovex.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MoneyBarTimeEntryModel implements Parcelable {

    /**
     * The counts and the non-billable and overtime hours are `Integer`. The other hour totals and
     * the two amounts are `Double`. Changing a field's type here needs the matching cast in the
     * `Parcel` constructor changed too.
     */
    @JsonProperty("RecordCount")
    private Integer recordCount;
    @JsonProperty("PageCount")
    private Integer pageCount;
    /**
     * "BHours" and "BillableHours" are separate JSON keys stored in separate fields. Neither is
     * worked out from the other.
     */
    @JsonProperty("BHours")
    private Double bHours;
    @JsonProperty("NonBillableHours")
    private Integer nonBillableHours;
    @JsonProperty("OvertimeHours")
    private Integer overtimeHours;
    @JsonProperty("ActualHours")
    private Double actualHours;
    @JsonProperty("BillableHours")
    private Double billableHours;
    @JsonProperty("ChargeAmount")
    private Double chargeAmount;
    @JsonProperty("CostAmount")
    private Double costAmount;

    /**
     * This getter and its setter carry no annotation, so the "BillableHours" key comes from the
     * field annotation alone.
     */
    public Double getBillableHours() {
        return billableHours;
    }

    public void setBillableHours(Double billableHours) {
        this.billableHours = billableHours;
    }

    @JsonProperty("RecordCount")
    public Integer getRecordCount() {
        return recordCount;
    }

    @JsonProperty("RecordCount")
    public void setRecordCount(Integer recordCount) {
        this.recordCount = recordCount;
    }

    @JsonProperty("PageCount")
    public Integer getPageCount() {
        return pageCount;
    }

    @JsonProperty("PageCount")
    public void setPageCount(Integer pageCount) {
        this.pageCount = pageCount;
    }

    @JsonProperty("BHours")
    public Double getBHours() {
        return bHours;
    }

    @JsonProperty("BHours")
    public void setBHours(Double bHours) {
        this.bHours = bHours;
    }

    @JsonProperty("NonBillableHours")
    public Integer getNonBillableHours() {
        return nonBillableHours;
    }

    @JsonProperty("NonBillableHours")
    public void setNonBillableHours(Integer nonBillableHours) {
        this.nonBillableHours = nonBillableHours;
    }

    @JsonProperty("OvertimeHours")
    public Integer getOvertimeHours() {
        return overtimeHours;
    }

    @JsonProperty("OvertimeHours")
    public void setOvertimeHours(Integer overtimeHours) {
        this.overtimeHours = overtimeHours;
    }

    @JsonProperty("ActualHours")
    public Double getActualHours() {
        return actualHours;
    }

    @JsonProperty("ActualHours")
    public void setActualHours(Double actualHours) {
        this.actualHours = actualHours;
    }

    @JsonProperty("ChargeAmount")
    public Double getChargeAmount() {
        return chargeAmount;
    }

    @JsonProperty("ChargeAmount")
    public void setChargeAmount(Double chargeAmount) {
        this.chargeAmount = chargeAmount;
    }

    @JsonProperty("CostAmount")
    public Double getCostAmount() {
        return costAmount;
    }

    @JsonProperty("CostAmount")
    public void setCostAmount(Double costAmount) {
        this.costAmount = costAmount;
    }

    /**
     * Every value goes through `writeValue`, which writes a type tag before the value, so nulls
     * survive and each slot comes back as the boxed type it was written as. The order must match
     * the `Parcel` constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.recordCount);
        dest.writeValue(this.pageCount);
        dest.writeValue(this.bHours);
        dest.writeValue(this.nonBillableHours);
        dest.writeValue(this.overtimeHours);
        dest.writeValue(this.actualHours);
        dest.writeValue(this.billableHours);
        dest.writeValue(this.chargeAmount);
        dest.writeValue(this.costAmount);
    }

    public MoneyBarTimeEntryModel() {
    }

    /**
     * Reads the nine values in the order they were written. Each cast expects the type tagged at
     * write time, so an `Integer` read into a `Double` slot would throw `ClassCastException`.
     */
    protected MoneyBarTimeEntryModel(Parcel in) {
        this.recordCount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.pageCount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.bHours = (Double) in.readValue(Double.class.getClassLoader());
        this.nonBillableHours = (Integer) in.readValue(Integer.class.getClassLoader());
        this.overtimeHours = (Integer) in.readValue(Integer.class.getClassLoader());
        this.actualHours = (Double) in.readValue(Double.class.getClassLoader());
        this.billableHours = (Double) in.readValue(Double.class.getClassLoader());
        this.chargeAmount = (Double) in.readValue(Double.class.getClassLoader());
        this.costAmount = (Double) in.readValue(Double.class.getClassLoader());
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static field by name to unparcel the object. `newArray` gives an array
     * of nulls of the requested length.
     */
    public static final Parcelable.Creator<MoneyBarTimeEntryModel> CREATOR = new Parcelable.Creator<MoneyBarTimeEntryModel>() {
        @Override
        public MoneyBarTimeEntryModel createFromParcel(Parcel source) {
            return new MoneyBarTimeEntryModel(source);
        }

        @Override
        public MoneyBarTimeEntryModel[] newArray(int size) {
            return new MoneyBarTimeEntryModel[size];
        }
    };
}
