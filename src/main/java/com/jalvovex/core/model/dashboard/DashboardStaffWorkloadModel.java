/*
 * Holds one staff-workload record for a dashboard. Jackson fills the fields from a JSON object,
 * matching its PascalCase keys through @JsonProperty. Android moves the object between components
 * through the Parcel methods at the bottom, and Java serialization is also declared over the same
 * fields. The parcel path depends on order: writeToParcel emits the eight fields in a fixed
 * sequence, and the Parcel constructor must consume them in that same sequence.
 */
package com.jalvovex.core.model.dashboard;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * Keys with no matching property are skipped instead of failing the whole parse. A key that is
 * absent leaves its field at null.
 */
@JsonIgnoreProperties(
        ignoreUnknown = true
)
public class DashboardStaffWorkloadModel implements Parcelable, Serializable {

    @JsonProperty("EmployeeID")
    private String employeeID;
    /**
     * The hour values are boxed Doubles, so a missing or JSON-null key stays null rather than
     * turning into 0.0.
     */
    @JsonProperty("TotalHours")
    private Double totalHours;
    @JsonProperty("UsedHours")
    private Double usedHours;
    @JsonProperty("Balance")
    private Double balance;
    @JsonProperty("Date")
    private String date;
    @JsonProperty("DataInterval")
    private String dataInterval;
    /**
     * Entity_ID and EntityID are distinct keys bound to distinct fields. Nothing here copies one
     * into the other, so each is set only when its own key arrives.
     */
    @JsonProperty("Entity_ID")
    private String entity_ID;
    @JsonProperty("EntityID")
    private String entityID;

    @JsonProperty("EmployeeID")
    public String getEmployeeID() {
        return employeeID;
    }

    @JsonProperty("EmployeeID")
    public void setEmployeeID(String employeeID) {
        this.employeeID = employeeID;
    }

    @JsonProperty("TotalHours")
    public Double getTotalHours() {
        return totalHours;
    }

    @JsonProperty("TotalHours")
    public void setTotalHours(Double totalHours) {
        this.totalHours = totalHours;
    }

    @JsonProperty("UsedHours")
    public Double getUsedHours() {
        return usedHours;
    }

    @JsonProperty("UsedHours")
    public void setUsedHours(Double usedHours) {
        this.usedHours = usedHours;
    }

    @JsonProperty("Balance")
    public Double getBalance() {
        return balance;
    }

    @JsonProperty("Balance")
    public void setBalance(Double balance) {
        this.balance = balance;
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
    public Object getDataInterval() {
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
        dest.writeString(this.employeeID);
        // writeValue prefixes a type tag, so a null Double round-trips as null; writeDouble would
        // unbox it and throw.
        dest.writeValue(this.totalHours);
        dest.writeValue(this.usedHours);
        dest.writeValue(this.balance);
        dest.writeString(this.date);
        dest.writeString(this.dataInterval);
        dest.writeString(this.entity_ID);
        dest.writeString(this.entityID);
    }

    public DashboardStaffWorkloadModel() {
    }

    /**
     * Called only from CREATOR, and it reads in exactly writeToParcel's order. For example,
     * totalHours 7.5 comes back as Double 7.5, and null comes back as null, whose cast to Double
     * succeeds.
     */
    protected DashboardStaffWorkloadModel(Parcel in) {
        this.employeeID = in.readString();
        this.totalHours = (Double) in.readValue(Double.class.getClassLoader());
        this.usedHours = (Double) in.readValue(Double.class.getClassLoader());
        this.balance = (Double) in.readValue(Double.class.getClassLoader());
        this.date = in.readString();
        this.dataInterval = in.readString();
        this.entity_ID = in.readString();
        this.entityID = in.readString();
    }

    /**
     * Android finds this creator by reflection on a public static field named CREATOR, so the
     * field's name and modifiers must stay as they are.
     */
    public static final Parcelable.Creator<DashboardStaffWorkloadModel> CREATOR = new Parcelable.Creator<DashboardStaffWorkloadModel>() {
        @Override
        public DashboardStaffWorkloadModel createFromParcel(Parcel source) {
            return new DashboardStaffWorkloadModel(source);
        }

        @Override
        public DashboardStaffWorkloadModel[] newArray(int size) {
            return new DashboardStaffWorkloadModel[size];
        }
    };
}
