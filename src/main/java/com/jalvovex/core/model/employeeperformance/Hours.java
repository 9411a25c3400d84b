/*
 * Holds an employee's regular, overtime and total hours plus an overtime percentage, parsed from
 * JSON by Jackson and carried between Android components as a Parcelable. The four Doubles are
 * stored as received. Nothing checks that total equals regular plus overtime, and nothing computes
 * the percentage.
 */
package com.jalvovex.core.model.employeeperformance;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Represents the Over time hours and Regular Hours of employees along with over time percentage
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Hours implements Parcelable {

    @JsonProperty("RegularHours")
    private Double regularHours;
    @JsonProperty("OvertimeHours")
    private Double overtimeHours;
    /**
     * Not derived. With regular 40 and overtime 5 the payload may still send any total, and this
     * field keeps whatever arrived.
     */
    @JsonProperty("TotalHours")
    private Double totalHours;
    /**
     * No scaling is applied, so the stored number is in the same units as the JSON value.
     */
    @JsonProperty("OvertimePercent")
    private Double overtimePercent;

    /**
     * 
     * @return
     *     The regularHours
     */
    @JsonProperty("RegularHours")
    public Double getRegularHours() {
        return regularHours;
    }

    /**
     * 
     * @param regularHours
     *     The RegularHours
     */
    @JsonProperty("RegularHours")
    public void setRegularHours(Double regularHours) {
        this.regularHours = regularHours;
    }

    /**
     * 
     * @return
     *     The overtimeHours
     */
    @JsonProperty("OvertimeHours")
    public Double getOvertimeHours() {
        return overtimeHours;
    }

    /**
     * 
     * @param overtimeHours
     *     The OvertimeHours
     */
    @JsonProperty("OvertimeHours")
    public void setOvertimeHours(Double overtimeHours) {
        this.overtimeHours = overtimeHours;
    }

    /**
     * 
     * @return
     *     The totalHours
     */
    @JsonProperty("TotalHours")
    public Double getTotalHours() {
        return totalHours;
    }

    /**
     * 
     * @param totalHours
     *     The TotalHours
     */
    @JsonProperty("TotalHours")
    public void setTotalHours(Double totalHours) {
        this.totalHours = totalHours;
    }

    /**
     * 
     * @return
     *     The overtimePercent
     */
    @JsonProperty("OvertimePercent")
    public Double getOvertimePercent() {
        return overtimePercent;
    }

    /**
     * 
     * @param overtimePercent
     *     The OvertimePercent
     */
    @JsonProperty("OvertimePercent")
    public void setOvertimePercent(Double overtimePercent) {
        this.overtimePercent = overtimePercent;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is regularHours, overtimeHours, totalHours, overtimePercent, and it must
        // match the reads in the Parcel constructor. writeValue keeps nulls.
        dest.writeValue(this.regularHours);
        dest.writeValue(this.overtimeHours);
        dest.writeValue(this.totalHours);
        dest.writeValue(this.overtimePercent);
    }

    /**
     * Jackson instantiates the object through this constructor before calling setters. Java
     * supplies no default because a Parcel constructor is declared.
     */
    public Hours() {
    }

    protected Hours(Parcel in) {
        // All four fields are Doubles, so misordered reads would not throw but would assign values
        // to the wrong fields.
        this.regularHours = (Double) in.readValue(Double.class.getClassLoader());
        this.overtimeHours = (Double) in.readValue(Double.class.getClassLoader());
        this.totalHours = (Double) in.readValue(Double.class.getClassLoader());
        this.overtimePercent = (Double) in.readValue(Double.class.getClassLoader());
    }

    /**
     * Android finds this field by name when unparceling, including from readParcelable in
     * EmployeePerformanceModel.
     */
    public static final Parcelable.Creator<Hours> CREATOR = new Parcelable.Creator<Hours>() {
        @Override
        public Hours createFromParcel(Parcel source) {
            return new Hours(source);
        }

        @Override
        public Hours[] newArray(int size) {
            return new Hours[size];
        }
    };
}
