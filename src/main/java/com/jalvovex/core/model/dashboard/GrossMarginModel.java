/*
 * Holds a per-client gross-margin row: revenue, cost, margin and margin percentage. Jackson maps
 * it from JSON by the declared property names, and Android parcels it between components. Only
 * Parcelable is implemented here, so Java serialization of this type is not available. The parcel
 * write and read sequences must match one to one.
 */
package com.jalvovex.core.model.dashboard;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Unmatched JSON keys are ignored, and absent keys leave the field null.
 */
@JsonIgnoreProperties(
        ignoreUnknown = true
)
public class GrossMarginModel implements Parcelable {

    @JsonProperty("ClientID")
    private String clientID;
    @JsonProperty("ClientName")
    private String clientName;
    @JsonProperty("Revenue")
    private Double revenue;
    @JsonProperty("Cost")
    private Double cost;
    /**
     * Margin and MarginPercent are stored as delivered. Setting revenue or cost never recomputes
     * them, so revenue 1000 with cost 600 leaves margin at whatever value was last set, not 400.
     */
    @JsonProperty("Margin")
    private Double margin;
    @JsonProperty("MarginPercent")
    private Double marginPercent;

    @JsonProperty("ClientID")
    public String getClientID() {
        return clientID;
    }

    @JsonProperty("ClientID")
    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    @JsonProperty("ClientName")
    public String getClientName() {
        return clientName;
    }

    @JsonProperty("ClientName")
    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    @JsonProperty("Revenue")
    public Double getRevenue() {
        return revenue;
    }

    @JsonProperty("Revenue")
    public void setRevenue(Double revenue) {
        this.revenue = revenue;
    }

    @JsonProperty("Cost")
    public Double getCost() {
        return cost;
    }

    @JsonProperty("Cost")
    public void setCost(Double cost) {
        this.cost = cost;
    }

    @JsonProperty("Margin")
    public Double getMargin() {
        return margin;
    }

    @JsonProperty("Margin")
    public void setMargin(Double margin) {
        this.margin = margin;
    }

    @JsonProperty("MarginPercent")
    public Double getMarginPercent() {
        return marginPercent;
    }

    @JsonProperty("MarginPercent")
    public void setMarginPercent(Double marginPercent) {
        this.marginPercent = marginPercent;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.clientID);
        dest.writeString(this.clientName);
        // Tagged writes let a null amount round-trip instead of throwing on unboxing.
        dest.writeValue(this.revenue);
        dest.writeValue(this.cost);
        dest.writeValue(this.margin);
        dest.writeValue(this.marginPercent);
    }

    public GrossMarginModel() {
    }

    /**
     * Entered only through CREATOR. Each readValue returns a Double or null, matching what
     * writeValue stored.
     */
    protected GrossMarginModel(Parcel in) {
        this.clientID = in.readString();
        this.clientName = in.readString();
        this.revenue = (Double) in.readValue(Double.class.getClassLoader());
        this.cost = (Double) in.readValue(Double.class.getClassLoader());
        this.margin = (Double) in.readValue(Double.class.getClassLoader());
        this.marginPercent = (Double) in.readValue(Double.class.getClassLoader());
    }

    /**
     * Android looks up this public static CREATOR field when rebuilding the object from a Parcel.
     */
    public static final Parcelable.Creator<GrossMarginModel> CREATOR = new Parcelable.Creator<GrossMarginModel>() {
        @Override
        public GrossMarginModel createFromParcel(Parcel source) {
            return new GrossMarginModel(source);
        }

        @Override
        public GrossMarginModel[] newArray(int size) {
            return new GrossMarginModel[size];
        }
    };
}
