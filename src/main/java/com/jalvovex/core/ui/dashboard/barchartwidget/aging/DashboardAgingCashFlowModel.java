/*
 * Holds one aging bar: an amount and an interval label, plus a date and entity ids. Jackson maps
 * it from JSON, and it can be passed between components as Parcelable or Serializable. Unknown
 * JSON fields are ignored, so extra fields from the server do not make parsing fail.
 */
package com.jalvovex.core.ui.dashboard.barchartwidget.aging;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DashboardAgingCashFlowModel implements Parcelable,Serializable {

    /**
     * Nullable; the chart draws a null amount as a zero-height bar.
     */
    @JsonProperty("Amount")
    private Double amount;
    @JsonProperty("Date")
    private String date;
    /**
     * Used as the x-axis label of this model's bar.
     */
    @JsonProperty("DataInterval")
    private String dataInterval;
    @JsonProperty("Entity_ID")
    private String entity_ID;
    @JsonProperty("EntityID")
    private String entityID;

    @JsonProperty("Amount")
    public Double getAmount() {
        return amount;
    }

    @JsonProperty("Amount")
    public void setAmount(Double amount) {
        this.amount = amount;
    }

    @JsonProperty("Date")
    public String getDate() {
        return date;
    }

    @JsonProperty("Date")
    public void setDate(String date) {
        this.date = date;
    }

    @JsonProperty("DataInterval")
    public String getDataInterval() {
        return dataInterval;
    }

    @JsonProperty("DataInterval")
    public void setDataInterval(String dataInterval) {
        this.dataInterval = dataInterval;
    }

    @JsonProperty("Entity_ID")
    public String getEntity_ID() {
        return entity_ID;
    }

    @JsonProperty("Entity_ID")
    public void setEntity_ID(String entity_ID) {
        this.entity_ID = entity_ID;
    }

    @JsonProperty("EntityID")
    public Object getEntityID() {
        return entityID;
    }

    @JsonProperty("EntityID")
    public void setEntityID(String entityID) {
        this.entityID = entityID;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue keeps a null amount null, and the other fields are written as nullable
        // strings. The field order here must match the Parcel constructor exactly, or the values
        // land in the wrong fields.
        dest.writeValue(this.amount);
        dest.writeString(this.date);
        dest.writeString(this.dataInterval);
        dest.writeString(this.entity_ID);
        dest.writeString(this.entityID);
    }

    public DashboardAgingCashFlowModel() {
    }

    protected DashboardAgingCashFlowModel(Parcel in) {
        // Reads the fields in the same order that writeToParcel wrote them.
        this.amount = (Double) in.readValue(Double.class.getClassLoader());
        this.date = in.readString();
        this.dataInterval = in.readString();
        this.entity_ID = in.readString();
        this.entityID = in.readString();
    }

    /**
     * Parcelable uses this to rebuild instances, and typed arrays of them, from a Parcel.
     */
    public static final Parcelable.Creator<DashboardAgingCashFlowModel> CREATOR = new Parcelable.Creator<DashboardAgingCashFlowModel>() {
        @Override
        public DashboardAgingCashFlowModel createFromParcel(Parcel source) {
            return new DashboardAgingCashFlowModel(source);
        }

        @Override
        public DashboardAgingCashFlowModel[] newArray(int size) {
            return new DashboardAgingCashFlowModel[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds no special objects such as file descriptors.
        return 0;
    }
}
