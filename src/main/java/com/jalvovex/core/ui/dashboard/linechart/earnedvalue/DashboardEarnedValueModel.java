/*
 * Holds one earned-value point as returned by the widget API: a date, an interval label, earned
 * value, actual cost, earned value actual and two entity identifiers. Jackson fills it by JSON key
 * from the server's array response. It travels in intents either as a Parcelable, written and read
 * field by field in a fixed order, or as a Serializable.
 */
package com.jalvovex.core.ui.dashboard.linechart.earnedvalue;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * Unknown JSON keys are skipped, so extra server fields do not make parsing fail.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DashboardEarnedValueModel implements Parcelable, Serializable {
    @JsonProperty("Date")
    private String date;
    /**
     * Earned values are integers while actual cost is a double; the chart unboxes all three to
     * float.
     */
    @JsonProperty("EarnedValue")
    private Integer earnedValue;
    @JsonProperty("ActualCost")
    private Double actualCost;
    @JsonProperty("EarnedValueActual")
    private Integer earnedValueActual;
    /**
     * Entity_ID and EntityID are separate JSON keys, each mapped to its own field.
     */
    @JsonProperty("Entity_ID")
    private String entity_ID;
    @JsonProperty("EntityID")
    private String entityID;
    @JsonProperty("DataInterval")
    private String dataInterval;

    @JsonProperty("Date")
    public String getDate() {
        return date;
    }

    @JsonProperty("Date")
    public void setDate(String date) {
        this.date = date;
    }

    @JsonProperty("EarnedValue")
    public Integer getEarnedValue() {
        return earnedValue;
    }

    @JsonProperty("EarnedValue")
    public void setEarnedValue(Integer earnedValue) {
        this.earnedValue = earnedValue;
    }

    @JsonProperty("ActualCost")
    public Double getActualCost() {
        return actualCost;
    }

    @JsonProperty("ActualCost")
    public void setActualCost(Double actualCost) {
        this.actualCost = actualCost;
    }

    @JsonProperty("EarnedValueActual")
    public Integer getEarnedValueActual() {
        return earnedValueActual;
    }

    @JsonProperty("EarnedValueActual")
    public void setEarnedValueActual(Integer earnedValueActual) {
        this.earnedValueActual = earnedValueActual;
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
    public String getEntityID() {
        return entityID;
    }

    @JsonProperty("EntityID")
    public void setEntityID(String entityID) {
        this.entityID = entityID;
    }

    @JsonProperty("DataInterval")
    public String getDataInterval() {
        return dataInterval;
    }

    @JsonProperty("DataInterval")
    public void setDataInterval(String dataInterval) {
        this.dataInterval = dataInterval;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Boxed numbers go through writeValue so that null is kept; the order here must match the
     * Parcel constructor exactly.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.date);
        dest.writeValue(this.earnedValue);
        dest.writeValue(this.actualCost);
        dest.writeValue(this.earnedValueActual);
        dest.writeString(this.entity_ID);
        dest.writeString(this.entityID);
        dest.writeString(this.dataInterval);
    }

    /**
     * No-argument constructor for Jackson deserialization.
     */
    public DashboardEarnedValueModel() {
    }

    /**
     * Reads fields in the same order writeToParcel wrote them; any mismatch would shift every
     * later value.
     */
    protected DashboardEarnedValueModel(Parcel in) {
        this.date = in.readString();
        this.earnedValue = (Integer) in.readValue(Integer.class.getClassLoader());
        this.actualCost = (Double) in.readValue(Double.class.getClassLoader());
        this.earnedValueActual = (Integer) in.readValue(Integer.class.getClassLoader());
        this.entity_ID = in.readString();
        this.entityID = in.readString();
        this.dataInterval = in.readString();
    }

    /**
     * Required by Parcelable to rebuild single models and arrays from a Parcel.
     */
    public static final Parcelable.Creator<DashboardEarnedValueModel> CREATOR = new Parcelable.Creator<DashboardEarnedValueModel>() {
        @Override
        public DashboardEarnedValueModel createFromParcel(Parcel source) {
            return new DashboardEarnedValueModel(source);
        }

        @Override
        public DashboardEarnedValueModel[] newArray(int size) {
            return new DashboardEarnedValueModel[size];
        }
    };
}
