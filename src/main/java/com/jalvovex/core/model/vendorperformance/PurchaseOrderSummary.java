/*
 * Maps purchase-order amounts (received, total and pending) from JSON through Jackson and carries
 * them across Android Parcels. The three values are independent, and the pending amount is not
 * derived from total minus received here.
 */
package com.jalvovex.core.model.vendorperformance;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PurchaseOrderSummary implements Parcelable {

    /**
     * The field name has a lowercase p before the uppercase O; the JsonProperty key, not the
     * bean-derived name, ties it to the JSON.
     */
    @JsonProperty("POReceivedAmount")
    private Double pOReceivedAmount;

    @JsonProperty("POReceivedAmount")
    public Double getPOReceivedAmount() {
        return pOReceivedAmount;
    }

    @JsonProperty("POReceivedAmount")
    public void setPOReceivedAmount(Double pOReceivedAmount) {
        this.pOReceivedAmount = pOReceivedAmount;
    }

    @JsonProperty("TotalPOAmount")
    private Double totalPOAmount;

    @JsonProperty("TotalPOAmount")
    public Double getTotalPOAmount() {
        return totalPOAmount;
    }

    @JsonProperty("TotalPOAmount")
    public void setTotalPOAmount(Double totalPOAmount) {
        this.totalPOAmount = totalPOAmount;
    }

    @JsonProperty("POPendingAmount")
    private Double pOPendingAmount;

    @JsonProperty("POPendingAmount")
    public Double getPOPendingAmount() {
        return pOPendingAmount;
    }

    @JsonProperty("POPendingAmount")
    public void setPOPendingAmount(Double pOPendingAmount) {
        this.pOPendingAmount = pOPendingAmount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is the wire format: received, total, pending. Example: 500.0, 800.0 and
        // 300.0 become three type-tagged entries, and the reading constructor assigns them back in
        // that same sequence.
        dest.writeValue(this.pOReceivedAmount);
        dest.writeValue(this.totalPOAmount);
        dest.writeValue(this.pOPendingAmount);
    }

    /**
     * Jackson needs this constructor: it creates an empty object and then fills it through the
     * annotated setters or fields.
     */
    public PurchaseOrderSummary() {
    }

    protected PurchaseOrderSummary(Parcel in) {
        this.pOReceivedAmount = (Double) in.readValue(Double.class.getClassLoader());
        this.totalPOAmount = (Double) in.readValue(Double.class.getClassLoader());
        this.pOPendingAmount = (Double) in.readValue(Double.class.getClassLoader());
    }

    /**
     * Required public static field through which Android recreates instances from a Parcel.
     */
    public static final Parcelable.Creator<PurchaseOrderSummary> CREATOR = new Parcelable.Creator<PurchaseOrderSummary>() {
        @Override
        public PurchaseOrderSummary createFromParcel(Parcel source) {
            return new PurchaseOrderSummary(source);
        }

        @Override
        public PurchaseOrderSummary[] newArray(int size) {
            return new PurchaseOrderSummary[size];
        }
    };
}
