/*
 * Groups a list of line items with two entity identifiers as parsed from JSON, and lets Android
 * pass the group between components as a Parcelable. The Parcel constructor and writeToParcel must
 * keep the same order: list first, then Entity_ID, then EntityID.
 */
package com.jalvovex.core.model.dashboard;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DashboardPaidTimeOffCompHoursModel implements Parcelable, Serializable {

    /**
     * Starts null, so a response without LineItems leaves no list rather than an empty one.
     */
    @JsonProperty("LineItems")
    private List<LineItem> lineItems = null;
    @JsonProperty("Entity_ID")
    private String entity_ID;
    @JsonProperty("EntityID")
    private String entityID;

    /**
     * No args constructor for use in serialization
     * 
     */
    public DashboardPaidTimeOffCompHoursModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeTypedList writes a count followed by each LineItem's own parcel data, or a -1 marker
     * for a null list.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.lineItems);
        dest.writeString(this.entity_ID);
        dest.writeString(this.entityID);
    }

    protected DashboardPaidTimeOffCompHoursModel(Parcel in) {
        // The LineItem creator rebuilds each element. A null list written earlier comes back as
        // null, not empty.
        this.lineItems = in.createTypedArrayList(LineItem.CREATOR);
        this.entity_ID = in.readString();
        this.entityID = in.readString();
    }

    /**
     * Android uses this creator to recreate instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<DashboardPaidTimeOffCompHoursModel> CREATOR = new Parcelable.Creator<DashboardPaidTimeOffCompHoursModel>() {
        @Override
        public DashboardPaidTimeOffCompHoursModel createFromParcel(Parcel source) {
            return new DashboardPaidTimeOffCompHoursModel(source);
        }

        @Override
        public DashboardPaidTimeOffCompHoursModel[] newArray(int size) {
            return new DashboardPaidTimeOffCompHoursModel[size];
        }
    };

    @JsonProperty("LineItems")
    public List<LineItem> getLineItems() {
        return lineItems;
    }

    @JsonProperty("LineItems")
    public void setLineItems(List<LineItem> lineItems) {
        this.lineItems = lineItems;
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
}
