package com.jalvovex.core.ui.dashboard.barchartwidget.dualbarchartwidgets.incomeVSexpense;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * Row of dual bar chart data read from JSON by Jackson. Unknown properties are ignored, so extra
 * server fields do not fail deserialization. It is Parcelable so arrays of rows can be carried in
 * broadcast extras.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DashboardDualBarChartAccountReceivablesModel implements Parcelable, Serializable {


    @JsonProperty("AccountType")
    private String accountType;

    @JsonProperty("Amount")
    private Double amount;
    @JsonProperty("Date")
    private String date;
    @JsonProperty("DataInterval")
    private String dataInterval;
    /**
     * "Entity_ID" and "EntityID" are separate JSON keys and are kept in separate fields. Neither
     * one fills the other.
     */
    @JsonProperty("Entity_ID")
    private String entity_ID;
    @JsonProperty("EntityID")
    private String entityID;


    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public static final Parcelable.Creator<DashboardDualBarChartAccountReceivablesModel> CREATOR = new Parcelable.Creator<DashboardDualBarChartAccountReceivablesModel>() {


        @Override
        public DashboardDualBarChartAccountReceivablesModel createFromParcel(Parcel source) {
            return new DashboardDualBarChartAccountReceivablesModel(source);
        }

        @Override
        public DashboardDualBarChartAccountReceivablesModel[] newArray(int size) {
            return new DashboardDualBarChartAccountReceivablesModel[size];
        }
    };

    public static Parcelable.Creator<DashboardDualBarChartAccountReceivablesModel> getCREATOR() {
        return CREATOR;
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

    /**
     * Describe the kinds of special objects contained in this Parcelable
     * instance's marshaled representation. For example, if the object will
     * include a file descriptor in the output of {@link #writeToParcel(Parcel, int)},
     * the return value of this method must include the
     * {@link #CONTENTS_FILE_DESCRIPTOR} bit.
     *
     * @return a bitmask indicating the set of special object types marshalled
     * by the Parcelable.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Flatten this object in to a Parcel.
     *
     * @param dest  The Parcel in which the object should be written.
     * @param flags Additional flags about how the object should be written.
     *              May be 0 or {@link #PARCELABLE_WRITE_RETURN_VALUE}.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor exactly.
        // Adding, removing or reordering a field on one side only misaligns every later field.
        dest.writeString(this.accountType);
        // Amount is a boxed Double, so writeValue is used here to keep a null amount through the
        // round trip.
        dest.writeValue(this.amount);
        dest.writeString(this.date);
        dest.writeString(this.dataInterval);
        dest.writeString(this.entity_ID);
        dest.writeString(this.entityID);
    }

    /**
     * Jackson needs this no-argument constructor to create an instance before it calls the
     * setters.
     */
    public DashboardDualBarChartAccountReceivablesModel() {
    }

    protected DashboardDualBarChartAccountReceivablesModel(Parcel in) {
        this.accountType = in.readString();
        // Amount was written with writeValue, so it is read back with readValue. This returns null
        // when the amount was null.
        this.amount = (Double) in.readValue(Integer.class.getClassLoader());
        this.date = in.readString();
        this.dataInterval = in.readString();
        this.entity_ID = in.readString();
        this.entityID = in.readString();
    }
}
