/*
 * Holds one staff utilization record that Jackson reads from JSON: billable hours, total hours, a
 * rate and two entity identifiers. It can be passed between Android components as a Parcelable, or
 * through Java serialization. Unknown JSON keys are skipped instead of failing the read. The
 * parcel write and the parcel constructor must keep the same field order.
 */
package com.jalvovex.core.model.dashboard;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class StaffUtilizationModel implements Parcelable, Serializable
{

    /**
     * The numeric fields are boxed Doubles, so a key that is missing from the JSON leaves null
     * rather than 0.0.
     */
    @JsonProperty("BillableHours")
    private Double billableHours;
    @JsonProperty("Rate")
    private Double rate;
    @JsonProperty("TotalHours")
    private Double totalHours;
    /**
     * Entity_ID and EntityID are two separate JSON keys stored independently; setting one never
     * changes the other.
     */
    @JsonProperty("Entity_ID")
    private String entity_ID;
    @JsonProperty("EntityID")
    private String entityID;

    @JsonProperty("BillableHours")
    public Double getBillableHours() {
        return billableHours;
    }

    @JsonProperty("BillableHours")
    public void setBillableHours(Double billableHours) {
        this.billableHours = billableHours;
    }

    @JsonProperty("Rate")
    public Double getRate() {
        return rate;
    }

    @JsonProperty("Rate")
    public void setRate(Double rate) {
        this.rate = rate;
    }

    @JsonProperty("TotalHours")
    public Double getTotalHours() {
        return totalHours;
    }

    @JsonProperty("TotalHours")
    public void setTotalHours(Double totalHours) {
        this.totalHours = totalHours;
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


    /**
     * Writes the three numbers with writeValue, which tags each one with its type and keeps nulls,
     * then writes the two strings; the Parcel constructor must read in exactly this order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(billableHours);
        dest.writeValue(rate);
        dest.writeValue(totalHours);
        dest.writeString(entity_ID);
        dest.writeString(entityID);
    }

    /**
     * Jackson needs this no-argument constructor to create the object before it calls the
     * annotated setters.
     */
    public StaffUtilizationModel() {
    }

    /**
     * Reads back in write order, so a rate written as a null value, for example, comes back as
     * null and not zero.
     */
    protected StaffUtilizationModel(Parcel in) {
        billableHours = (Double) in.readValue(Double.class.getClassLoader());
        rate = (Double) in.readValue(Double.class.getClassLoader());
        totalHours = (Double) in.readValue(Double.class.getClassLoader());
        entity_ID = in.readString();
        entityID = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android calls this to rebuild single instances and arrays of this class from a parcel.
     */
    public static final Parcelable.Creator<StaffUtilizationModel> CREATOR = new Parcelable.Creator<StaffUtilizationModel>() {
        @Override
        public StaffUtilizationModel createFromParcel(Parcel source) {
            return new StaffUtilizationModel(source);
        }

        @Override
        public StaffUtilizationModel[] newArray(int size) {
            return new StaffUtilizationModel[size];
        }
    };
}
