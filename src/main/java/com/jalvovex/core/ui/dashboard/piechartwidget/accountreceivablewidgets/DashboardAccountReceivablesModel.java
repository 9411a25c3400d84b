/*
 * Holds one accounts-receivable data point from a dashboard widget response: an amount, a date
 * string, an interval string and two entity ids. Jackson maps it from JSON and ignores unknown
 * keys. It can also travel in an Intent through Parcelable or Serializable. The parcel write and
 * the parcel constructor must keep the same field order.
 */
package com.jalvovex.core.ui.dashboard.piechartwidget.accountreceivablewidgets;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DashboardAccountReceivablesModel implements Parcelable, Serializable {

    @JsonProperty("Amount")
    private Double amount;
    @JsonProperty("Date")
    private String date;
    @JsonProperty("DataInterval")
    private String dataInterval;
    /**
     * Entity_ID and EntityID are separate JSON keys with separate fields, so filling one leaves
     * the other null.
     */
    @JsonProperty("Entity_ID")
    private String entity_ID;
    @JsonProperty("EntityID")
    private String entityID;

    /**
     * No args constructor for use in serialization
     */
    public DashboardAccountReceivablesModel() {
    }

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
        // writeValue tags the type, so a null amount survives the round trip, which a primitive
        // double write would not allow.
        dest.writeValue(this.amount);
        dest.writeString(this.date);
        dest.writeString(this.dataInterval);
        dest.writeString(this.entity_ID);
        dest.writeString(this.entityID);
    }


    /**
     * Reads the fields in exactly the order writeToParcel writes them; reordering either side
     * shifts every later string into the wrong field.
     */
    protected DashboardAccountReceivablesModel(Parcel in) {
        this.amount = (Double) in.readValue(Integer.class.getClassLoader());
        this.date = in.readString();
        this.dataInterval = in.readString();
        this.entity_ID = in.readString();
        this.entityID = in.readString();

    }

    /**
     * Android uses this to rebuild single instances and arrays from a parcel, such as the result
     * array the service puts in a broadcast extra.
     */
    public static final Creator<DashboardAccountReceivablesModel> CREATOR = new Creator<DashboardAccountReceivablesModel>() {
        @Override
        public DashboardAccountReceivablesModel createFromParcel(Parcel source) {
            return new DashboardAccountReceivablesModel(source);
        }

        @Override
        public DashboardAccountReceivablesModel[] newArray(int size) {
            return new DashboardAccountReceivablesModel[size];
        }
    };
}
