/*
 * Carries one time-performance record for a dashboard: billable, non-billable, overhead and
 * internal hours for an entity over a date and interval. Jackson populates it from JSON through
 * the @JsonProperty names, and Android passes it across components as a Parcelable. It also
 * declares Serializable. writeToParcel and the Parcel constructor must agree field by field on
 * order and on the write method used for each field.
 */
package com.jalvovex.core.model.dashboard;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * With ignoreUnknown set, extra keys in the server payload are dropped silently. Keys that never
 * appear leave their fields null, so every getter can return null.
 */
@JsonIgnoreProperties(
        ignoreUnknown = true
)
public class DashboardTimePerformanceModel implements Parcelable, Serializable {

    @JsonProperty("Entity_ID")
    private String entity_ID;
    /**
     * The four hour categories are stored independently, exactly as received. No total or
     * proportion is derived from them in this class.
     */
    @JsonProperty("BillableHours")
    private Double billableHours;
    @JsonProperty("NonBillableHours")
    private Double nonBillableHours;
    @JsonProperty("OverheadHours")
    private Double overheadHours;
    @JsonProperty("InternalHours")
    private Double internalHours;
    @JsonProperty("Date")
    private String date;
    @JsonProperty("DataInterval")
    private String dataInterval;
    /**
     * This field is separate from entity_ID; the two JSON keys never overwrite each other.
     */
    @JsonProperty("EntityID")
    private String entityID;

    @JsonProperty("Entity_ID")
    public String getEntity_ID() {
        return entity_ID;
    }

    @JsonProperty("Entity_ID")
    public void setEntity_ID(String entity_ID) {
        this.entity_ID = entity_ID;
    }

    @JsonProperty("BillableHours")
    public Double getBillableHours() {
        return billableHours;
    }

    @JsonProperty("BillableHours")
    public void setBillableHours(Double billableHours) {
        this.billableHours = billableHours;
    }

    @JsonProperty("NonBillableHours")
    public Double getNonBillableHours() {
        return nonBillableHours;
    }

    @JsonProperty("NonBillableHours")
    public void setNonBillableHours(Double nonBillableHours) {
        this.nonBillableHours = nonBillableHours;
    }

    @JsonProperty("OverheadHours")
    public Double getOverheadHours() {
        return overheadHours;
    }

    @JsonProperty("OverheadHours")
    public void setOverheadHours(Double overheadHours) {
        this.overheadHours = overheadHours;
    }

    @JsonProperty("InternalHours")
    public Double getInternalHours() {
        return internalHours;
    }

    @JsonProperty("InternalHours")
    public void setInternalHours(Double internalHours) {
        this.internalHours = internalHours;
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

    @JsonProperty("EntityID")
    public String getEntityID() {
        return entityID;
    }

    @JsonProperty("EntityID")
    public void setEntityID(String entityID) {
        this.entityID = entityID;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.entity_ID);
        // writeValue rather than writeDouble, so a null hour count survives the trip. For example,
        // a null billableHours is written as the null tag and read back as null.
        dest.writeValue(this.billableHours);
        dest.writeValue(this.nonBillableHours);
        dest.writeValue(this.overheadHours);
        dest.writeValue(this.internalHours);
        dest.writeString(this.date);
        dest.writeString(this.dataInterval);
        dest.writeString(this.entityID);
    }

    public DashboardTimePerformanceModel() {
    }

    /**
     * Reads each slot in the order writeToParcel wrote it. readValue returns the boxed Double, or
     * null, and the cast only narrows the static type.
     */
    protected DashboardTimePerformanceModel(Parcel in) {
        this.entity_ID = in.readString();
        this.billableHours = (Double) in.readValue(Double.class.getClassLoader());
        this.nonBillableHours = (Double) in.readValue(Double.class.getClassLoader());
        this.overheadHours = (Double) in.readValue(Double.class.getClassLoader());
        this.internalHours = (Double) in.readValue(Double.class.getClassLoader());
        this.date = in.readString();
        this.dataInterval = in.readString();
        this.entityID = in.readString();
    }

    /**
     * Required by the Parcelable contract. newArray only allocates an array of null slots of the
     * requested size.
     */
    public static final Parcelable.Creator<DashboardTimePerformanceModel> CREATOR = new Parcelable.Creator<DashboardTimePerformanceModel>() {
        @Override
        public DashboardTimePerformanceModel createFromParcel(Parcel source) {
            return new DashboardTimePerformanceModel(source);
        }

        @Override
        public DashboardTimePerformanceModel[] newArray(int size) {
            return new DashboardTimePerformanceModel[size];
        }
    };
}
