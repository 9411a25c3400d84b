/*
 * Holds one invoice amount tied to an entity, with Entity_ID and EntityID kept as separate
 * strings, as parsed from JSON. It also lets Android pass the object between components as a
 * Parcelable.
 */
package com.jalvovex.core.model.dashboard;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DashboardPerformanceModel implements Parcelable, Serializable {

    /**
     * Nullable, so a missing InvoiceAmount stays null rather than becoming 0.
     */
    @JsonProperty("InvoiceAmount")
    private Double invoiceAmount;
    @JsonProperty("Entity_ID")
    private String entity_ID;
    @JsonProperty("EntityID")
    private String entityID;

    /**
     * No args constructor for use in serialization
     * 
     */
    public DashboardPerformanceModel() {
    }

    @JsonProperty("InvoiceAmount")
    public Double getInvoiceAmount() {
        return invoiceAmount;
    }

    @JsonProperty("InvoiceAmount")
    public void setInvoiceAmount(Double invoiceAmount) {
        this.invoiceAmount = invoiceAmount;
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
     * Returns 0 since nothing written is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the amount, then the two ids. writeValue tags the Double with its type, so null
     * survives the round trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.invoiceAmount);
        dest.writeString(this.entity_ID);
        dest.writeString(this.entityID);
    }

    /**
     * Reads in the write order. The two id strings could be swapped without any error, so keep
     * this sequence matched to writeToParcel.
     */
    protected DashboardPerformanceModel(Parcel in) {
        this.invoiceAmount = (Double) in.readValue(Double.class.getClassLoader());
        this.entity_ID = in.readString();
        this.entityID = in.readString();
    }

    /**
     * Android calls this creator to rebuild instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<DashboardPerformanceModel> CREATOR = new Parcelable.Creator<DashboardPerformanceModel>() {
        @Override
        public DashboardPerformanceModel createFromParcel(Parcel source) {
            return new DashboardPerformanceModel(source);
        }

        @Override
        public DashboardPerformanceModel[] newArray(int size) {
            return new DashboardPerformanceModel[size];
        }
    };
}
