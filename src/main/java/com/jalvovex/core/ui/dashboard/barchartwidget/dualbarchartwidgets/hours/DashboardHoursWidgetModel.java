/*
 * Holds one interval of hours data: a date, billable and non-billable hour totals, an interval
 * label and two entity ids. Jackson fills it from the server reply through the JSON keys on the
 * fields and accessors. Parcelable and Serializable let arrays of it travel in intent extras from
 * the sync service to the chart fragment. The parcel writer and the parcel constructor must read
 * and write the fields in the same order.
 */
package com.jalvovex.core.ui.dashboard.barchartwidget.dualbarchartwidgets.hours;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * Keys in the server reply that have no matching property are skipped instead of failing the whole
 * array.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DashboardHoursWidgetModel implements Parcelable, Serializable {

    /**
     * Rebuilds each model from a parcel through the protected Parcel constructor. newArray gives a
     * typed array of the requested size.
     */
    public static final Creator<DashboardHoursWidgetModel> CREATOR = new Creator<DashboardHoursWidgetModel>() {
        @Override
        public DashboardHoursWidgetModel createFromParcel(Parcel source) {
            return new DashboardHoursWidgetModel(source);
        }

        @Override
        public DashboardHoursWidgetModel[] newArray(int size) {
            return new DashboardHoursWidgetModel[size];
        }
    };

    @JsonProperty("Date")
    private String date;
    /**
     * The hour totals are boxed Doubles, so a missing or null JSON value stays null rather than
     * becoming 0.
     */
    @JsonProperty("BillableHours")
    private Double billableHours;
    @JsonProperty("NonBillableHours")
    private Double nonBillableHours;
    @JsonProperty("DataInterval")
    private String dataInterval;
    /**
     * Entity_ID and EntityID are two separate JSON keys, each kept in its own field.
     */
    @JsonProperty("Entity_ID")
    private String entity_ID;
    @JsonProperty("EntityID")
    private String entityID;

    @JsonProperty("Date")
    public String getDate() {
        return date;
    }

    @JsonProperty("Date")
    public void setDate(String date) {
        this.date = date;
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
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is date, billable, non-billable, interval, Entity_ID, EntityID. The
        // Parcel constructor reads in this same order, so adding or moving a field means changing
        // both. writeValue is used for the Doubles so that a null total survives the round trip.
        dest.writeString(this.date);
        dest.writeValue(this.billableHours);
        dest.writeValue(this.nonBillableHours);
        dest.writeString(this.dataInterval);
        dest.writeString(this.entity_ID);
        dest.writeString(this.entityID);
    }

    /**
     * Jackson uses this no-argument constructor before calling the setters.
     */
    public DashboardHoursWidgetModel() {
    }

    protected DashboardHoursWidgetModel(Parcel in) {
        // Reads the fields in the order writeToParcel wrote them; a mismatch would shift every
        // later value.
        this.date = in.readString();
        this.billableHours = (Double) in.readValue(Integer.class.getClassLoader());
        this.nonBillableHours = (Double) in.readValue(Integer.class.getClassLoader());
        this.dataInterval = in.readString();
        this.entity_ID = in.readString();
        this.entityID = in.readString();
    }
}
