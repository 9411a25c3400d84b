/*
 * Holds two cost figures, service cost and expense cost, read from JSON and carried between
 * Android components as a Parcelable; both stay null when their key is missing.
 */
package com.jalvovex.core.model.projectperformance;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CostAnalysisWidget implements Parcelable {

    /**
     * Only the fields carry JsonProperty. Jackson links each getter and setter to the field of the
     * same name, so the capitalised key applies to the accessors too.
     */
    @JsonProperty("ServiceCost")
    private Double serviceCost;
    @JsonProperty("ExpenseCost")
    private Double expenseCost;

    /**
     * 
     * @return
     * The serviceCost
     */
    public Double getServiceCost() {
        return serviceCost;
    }

    /**
     * 
     * @param serviceCost
     *     The ServiceCost
     */
    public void setServiceCost(Double serviceCost) {
        this.serviceCost = serviceCost;
    }

    /**
     * 
     * @return
     * The expenseCost
     */
    public Double getExpenseCost() {
        return expenseCost;
    }

    /**
     * 
     * @param expenseCost
     *     The ExpenseCost
     */
    public void setExpenseCost(Double expenseCost) {
        this.expenseCost = expenseCost;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Service cost is written first and expense cost second, matching the Parcel constructor;
     * writeValue keeps nulls.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.serviceCost);
        dest.writeValue(this.expenseCost);
    }

    public CostAnalysisWidget() {
    }

    protected CostAnalysisWidget(Parcel in) {
        this.serviceCost = (Double) in.readValue(Double.class.getClassLoader());
        this.expenseCost = (Double) in.readValue(Double.class.getClassLoader());
    }

    /**
     * Rebuilds instances through the protected constructor when Android unparcels this type;
     * newArray returns an array of nulls.
     */
    public static final Parcelable.Creator<CostAnalysisWidget> CREATOR = new Parcelable.Creator<CostAnalysisWidget>() {
        @Override
        public CostAnalysisWidget createFromParcel(Parcel source) {
            return new CostAnalysisWidget(source);
        }

        @Override
        public CostAnalysisWidget[] newArray(int size) {
            return new CostAnalysisWidget[size];
        }
    };
}
