/*
 * Holds one activity's ID, description and hours, filled from JSON by Jackson through the
 * annotated setters and passed between Android components as a Parcelable. The parcel stores
 * values by position, so writeToParcel and the Parcel constructor must handle the three fields in
 * the same order.
 */
package com.jalvovex.core.model.employeeperformance;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Repersents employee performance related to individual activity
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ActivityPerformance implements Parcelable {

    @JsonProperty("ActivityID")
    private String activityID;
    @JsonProperty("Description")
    private String description;
    /**
     * Boxed so an absent or null JSON value stays null rather than 0. Unlike the Hours key on
     * EmployeePerformanceModel, which maps to an object, this key holds a plain number.
     */
    @JsonProperty("Hours")
    private Double hours;

    /**
     * 
     * @return
     *     The activityID
     */
    @JsonProperty("ActivityID")
    public String getActivityID() {
        return activityID;
    }

    /**
     * 
     * @param activityID
     *     The ActivityID
     */
    @JsonProperty("ActivityID")
    public void setActivityID(String activityID) {
        this.activityID = activityID;
    }

    /**
     * 
     * @return
     *     The description
     */
    @JsonProperty("Description")
    public String getDescription() {
        return description;
    }

    /**
     * 
     * @param description
     *     The Description
     */
    @JsonProperty("Description")
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * 
     * @return
     *     The hours
     */
    @JsonProperty("Hours")
    public Double getHours() {
        return hours;
    }

    /**
     * 
     * @param hours
     *     The Hours
     */
    @JsonProperty("Hours")
    public void setHours(Double hours) {
        this.hours = hours;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, and readString then returns null, so a missing ID or
        // description survives the round trip.
        dest.writeString(this.activityID);
        dest.writeString(this.description);
        dest.writeValue(this.hours);
    }

    /**
     * Jackson creates the object through this no-argument constructor before calling setters.
     * Because a Parcel constructor is declared, Java supplies no implicit default.
     */
    public ActivityPerformance() {
    }

    protected ActivityPerformance(Parcel in) {
        this.activityID = in.readString();
        this.description = in.readString();
        // readValue restores the type tag that writeValue wrote, so a null Double comes back as
        // null. The cast fails if the read order drifts from writeToParcel.
        this.hours = (Double) in.readValue(Double.class.getClassLoader());
    }

    public static final Parcelable.Creator<ActivityPerformance> CREATOR = new Parcelable.Creator<ActivityPerformance>() {
        @Override
        public ActivityPerformance createFromParcel(Parcel source) {
            return new ActivityPerformance(source);
        }

        @Override
        public ActivityPerformance[] newArray(int size) {
            return new ActivityPerformance[size];
        }
    };
}
