/*
 * Holds one bar of the unbilled-time chart: hours, a date, an interval label and two entity id
 * strings, read from JSON by Jackson and passed between components as a Parcelable or
 * Serializable. Unknown JSON keys are ignored, and null fields are left out when writing JSON.
 */
package com.jalvovex.core.ui.dashboard.barchartwidget.unbilledtime;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * This is the DashboardUnbilledTimeModel model for the Dashboard UnbilledTimeBarChart Widget
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class DashboardUnbilledTimeModel implements Parcelable, Serializable
{
    /**
     * Each field is bound to its exact JSON key on both the field and its getter and setter.
     * "Entity_ID" and "EntityID" are separate keys and fill separate fields.
     */
    @com.fasterxml.jackson.annotation.JsonProperty("UnBilledHours")
    private Double unBilledHours;
    @com.fasterxml.jackson.annotation.JsonProperty("Date")
    private String date;
    @com.fasterxml.jackson.annotation.JsonProperty("DataInterval")
    private String dataInterval;
    @com.fasterxml.jackson.annotation.JsonProperty("Entity_ID")
    private String entity_ID;
    @com.fasterxml.jackson.annotation.JsonProperty("EntityID")
    private String entityID;

    @com.fasterxml.jackson.annotation.JsonProperty("UnBilledHours")
    public Double getUnBilledHours() {
        return unBilledHours;
    }

    @com.fasterxml.jackson.annotation.JsonProperty("UnBilledHours")
    public void setUnBilledHours(Double unBilledHours) {
        this.unBilledHours = unBilledHours;
    }

    @com.fasterxml.jackson.annotation.JsonProperty("Date")
    public String getDate() {
        return date;
    }

    @com.fasterxml.jackson.annotation.JsonProperty("Date")
    public void setDate(String date) {
        this.date = date;
    }

    @com.fasterxml.jackson.annotation.JsonProperty("DataInterval")
    public String getDataInterval() {
        return dataInterval;
    }

    @com.fasterxml.jackson.annotation.JsonProperty("DataInterval")
    public void setDataInterval(String dataInterval) {
        this.dataInterval = dataInterval;
    }

    @com.fasterxml.jackson.annotation.JsonProperty("Entity_ID")
    public String getEntity_ID() {
        return entity_ID;
    }

    @com.fasterxml.jackson.annotation.JsonProperty("Entity_ID")
    public void setEntity_ID(String entity_ID) {
        this.entity_ID = entity_ID;
    }

    @com.fasterxml.jackson.annotation.JsonProperty("EntityID")
    public String getEntityID() {
        return entityID;
    }

    @com.fasterxml.jackson.annotation.JsonProperty("EntityID")
    public void setEntityID(String entityID) {
        this.entityID = entityID;
    }

    /**
     * Rebuilds instances through the protected Parcel constructor, so that constructor must read
     * exactly what writeToParcel wrote.
     */
    public static final Parcelable.Creator<DashboardUnbilledTimeModel> CREATOR = new Parcelable.Creator<DashboardUnbilledTimeModel>() {
        @Override
        public DashboardUnbilledTimeModel createFromParcel(Parcel source) {
            return new DashboardUnbilledTimeModel(source);
        }

        @Override
        public DashboardUnbilledTimeModel[] newArray(int size) {
            return new DashboardUnbilledTimeModel[size];
        }
    };

    public DashboardUnbilledTimeModel()
    {
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // writeValue is used for the Double because it records a type tag and can carry null,
        // which a plain writeDouble cannot.
        dest.writeValue(this.unBilledHours);
        // The order of these five writes is the wire format. Reordering or adding a field here
        // needs the same change in the Parcel constructor, or values land in the wrong fields.
        dest.writeString(this.date);
        dest.writeString(this.dataInterval);
        dest.writeString(this.entity_ID);
        dest.writeString(this.entityID);
    }

    protected DashboardUnbilledTimeModel(Parcel in)
    {
        // Reads in the same order as writeToParcel. A null hours value written by writeValue comes
        // back as null.
        this.unBilledHours = (Double) in.readValue(Double.class.getClassLoader());
        this.date = in.readString();
        this.dataInterval = in.readString();
        this.entity_ID = in.readString();
        this.entityID = in.readString();
    }
}
