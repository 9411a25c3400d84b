/*
 * Carries four billing-analysis amounts: billable, billed, unbilled and non-billable. Jackson
 * fills them from JSON, and Android components can pass them in a Parcel. No field has a starting
 * value, so any key the JSON omits reads back as null, and callers must check before unboxing.
 * writeToParcel and the Parcel constructor share one fixed field order.
 */
package com.jalvovex.core.model.projectperformance;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Keys other than the four mapped names are skipped instead of failing the parse.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BillabilityAnalysisWidget implements Parcelable {

    @JsonProperty("BillableAmount")
    private Double billableAmount;
    @JsonProperty("BilledAmount")
    private Double billedAmount;
    @JsonProperty("UnBilledAmount")
    private Double unBilledAmount;

    /**
     *
     * @return
     *     The NonBillableAmount
     */
    @JsonProperty("NonBillableAmount")
    public Double getNonBillableAmount() {
        return nonBillableAmount;
    }

    /**
     *
     * @param nonBillableAmount
     *     The NonBillableAmount
     */
    @JsonProperty("NonBillableAmount")
    public void setNonBillableAmount(Double nonBillableAmount) {
        this.nonBillableAmount = nonBillableAmount;
    }

    /**
     * Declared after its accessors, yet it is the fourth value in the parcel layout, after
     * UnBilledAmount.
     */
    @JsonProperty("NonBillableAmount")
    private Double nonBillableAmount;

    /**
     *
     * @return
     * The billableAmount
     */
    @JsonProperty("BillableAmount")
    public Double getBillableAmount() {
        return billableAmount;
    }

    /**
     * 
     * @param billableAmount
     *     The BillableAmount
     */
    @JsonProperty("BillableAmount")
    public void setBillableAmount(Double billableAmount) {
        this.billableAmount = billableAmount;
    }

    /**
     * 
     * @return
     * The billedAmount
     */
    @JsonProperty("BilledAmount")
    public Double getBilledAmount() {
        return billedAmount;
    }

    /**
     * 
     * @param billedAmount
     *     The BilledAmount
     */
    @JsonProperty("BilledAmount")
    public void setBilledAmount(Double billedAmount) {
        this.billedAmount = billedAmount;
    }

    /**
     * 
     * @return
     * The unBilledAmount
     */
    @JsonProperty("UnBilledAmount")
    public Double getUnBilledAmount() {
        return unBilledAmount;
    }

    /**
     * 
     * @param unBilledAmount
     *     The UnBilledAmount
     */
    @JsonProperty("UnBilledAmount")
    public void setUnBilledAmount(Double unBilledAmount) {
        this.unBilledAmount = unBilledAmount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeValue stores a type marker before each value, so null amounts survive the round trip.
     * The order billable, billed, unbilled, non-billable is the layout the Parcel constructor
     * expects.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.billableAmount);
        dest.writeValue(this.billedAmount);
        dest.writeValue(this.unBilledAmount);
        dest.writeValue(this.nonBillableAmount);
    }

    public BillabilityAnalysisWidget() {
    }

    /**
     * Must read in exactly the order writeToParcel wrote. All four entries are Doubles, so a
     * reordering would not throw; it would put each amount in the wrong field.
     */
    protected BillabilityAnalysisWidget(Parcel in) {
        this.billableAmount = (Double) in.readValue(Double.class.getClassLoader());
        this.billedAmount = (Double) in.readValue(Double.class.getClassLoader());
        this.unBilledAmount = (Double) in.readValue(Double.class.getClassLoader());
        this.nonBillableAmount = (Double) in.readValue(Double.class.getClassLoader());
    }

    /**
     * Android looks up this CREATOR by name when unparceling; createFromParcel delegates to the
     * protected constructor and newArray returns an array of nulls.
     */
    public static final Parcelable.Creator<BillabilityAnalysisWidget> CREATOR = new Parcelable.Creator<BillabilityAnalysisWidget>() {
        @Override
        public BillabilityAnalysisWidget createFromParcel(Parcel source) {
            return new BillabilityAnalysisWidget(source);
        }

        @Override
        public BillabilityAnalysisWidget[] newArray(int size) {
            return new BillabilityAnalysisWidget[size];
        }
    };
}
