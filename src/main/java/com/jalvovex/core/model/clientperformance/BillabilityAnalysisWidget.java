/*
 * Holds four billing amounts deserialized from JSON and passes them between Android components as
 * a Parcelable. The fields are boxed Double, so a missing amount stays null through both JSON and
 * the parcel. writeToParcel and the Parcel constructor must handle the four fields in the same
 * order.
 */
package com.jalvovex.core.model.clientperformance;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Unknown keys in the input are skipped. This class has no NON_NULL rule, so it does not filter
 * out null amounts on serialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BillabilityAnalysisWidget implements Parcelable {

    @JsonProperty("BillableAmount")
    private Double billableAmount;
    @JsonProperty("BilledAmount")
    private Double billedAmount;
    @JsonProperty("UnBilledAmount")
    private Double unBilledAmount;
    @JsonProperty("NonBillableAmount")
    private Double nonBillableAmount;

    @JsonProperty("BillableAmount")
    public Double getBillableAmount() {
        return billableAmount;
    }

    @JsonProperty("BillableAmount")
    public void setBillableAmount(Double billableAmount) {
        this.billableAmount = billableAmount;
    }

    @JsonProperty("BilledAmount")
    public Double getBilledAmount() {
        return billedAmount;
    }

    @JsonProperty("BilledAmount")
    public void setBilledAmount(Double billedAmount) {
        this.billedAmount = billedAmount;
    }

    @JsonProperty("UnBilledAmount")
    public Double getUnBilledAmount() {
        return unBilledAmount;
    }

    @JsonProperty("UnBilledAmount")
    public void setUnBilledAmount(Double unBilledAmount) {
        this.unBilledAmount = unBilledAmount;
    }

    @JsonProperty("NonBillableAmount")
    public Double getNonBillableAmount() {
        return nonBillableAmount;
    }

    @JsonProperty("NonBillableAmount")
    public void setNonBillableAmount(Double nonBillableAmount) {
        this.nonBillableAmount = nonBillableAmount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeValue tags each value with its type, so a null amount is written and read back as null
     * rather than 0.0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.billableAmount);
        dest.writeValue(this.billedAmount);
        dest.writeValue(this.unBilledAmount);
        dest.writeValue(this.nonBillableAmount);
    }

    /**
     * Jackson uses this no-argument constructor before applying the setters.
     */
    public BillabilityAnalysisWidget() {
    }

    /**
     * Reads in write order: billable, billed, unbilled, non-billable. Swapping two lines would
     * silently exchange amounts, since all four share one type.
     */
    protected BillabilityAnalysisWidget(Parcel in) {
        this.billableAmount = (Double) in.readValue(Double.class.getClassLoader());
        this.billedAmount = (Double) in.readValue(Double.class.getClassLoader());
        this.unBilledAmount = (Double) in.readValue(Double.class.getClassLoader());
        this.nonBillableAmount = (Double) in.readValue(Double.class.getClassLoader());
    }

    /**
     * Android finds this static CREATOR by name to rebuild instances from a parcel.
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
