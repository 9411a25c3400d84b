/*
 * Holds eight nullable hour figures, four allowed and four used, read from JSON by Jackson and
 * passed between Android components as a Parcelable. Jackson fills an instance through the
 * no-argument constructor and the annotated setters, and skips any JSON keys it does not
 * recognise. For parcelling, writeToParcel writes all eight fields and the CREATOR rebuilds an
 * instance through the protected Parcel constructor. That constructor must read the fields back in
 * exactly the order they were written.
 */
package com.jalvovex.core.model.employeeperformance;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PermissibleHours implements Parcelable {
    /**
     * Android looks up this static field by name when unparcelling. createFromParcel hands the
     * parcel to the protected constructor, and newArray only allocates an array of nulls.
     */
    public static final Parcelable.Creator<PermissibleHours> CREATOR = new Parcelable.Creator<PermissibleHours>() {
        public PermissibleHours createFromParcel(Parcel source) {
            return new PermissibleHours(source);
        }

        public PermissibleHours[] newArray(int size) {
            return new PermissibleHours[size];
        }
    };
    /**
     * Each hour field is a boxed Double, so a key missing from the JSON or an explicit null stays
     * null instead of becoming 0.0. Callers must check for null before unboxing.
     */
    @JsonProperty("AllowedVacationHours")
    private Double allowedVacationHours;
    @JsonProperty("AllowedHolidayHours")
    private Double allowedHolidayHours;
    @JsonProperty("AllowedSickHours")
    private Double allowedSickHours;
    @JsonProperty("AllowedBankHours")
    private Double allowedBankHours;
    @JsonProperty("UsedVacationHours")
    private Double usedVacationHours;
    @JsonProperty("UsedHolidayHours")
    private Double usedHolidayHours;
    @JsonProperty("UsedSickHours")
    private Double usedSickHours;
    @JsonProperty("UsedBankHours")
    private Double usedBankHours;

    /**
     * @return The allowedVacationHours
     */
    @JsonProperty("AllowedVacationHours")
    public Double getAllowedVacationHours() {
        return allowedVacationHours;
    }

    /**
     * @param allowedVacationHours The AllowedVacationHours
     */
    @JsonProperty("AllowedVacationHours")
    public void setAllowedVacationHours(Double allowedVacationHours) {
        this.allowedVacationHours = allowedVacationHours;
    }

    /**
     * @return The allowedHolidayHours
     */
    @JsonProperty("AllowedHolidayHours")
    public Double getAllowedHolidayHours() {
        return allowedHolidayHours;
    }

    /**
     * @param allowedHolidayHours The AllowedHolidayHours
     */
    @JsonProperty("AllowedHolidayHours")
    public void setAllowedHolidayHours(Double allowedHolidayHours) {
        this.allowedHolidayHours = allowedHolidayHours;
    }

    /**
     * @return The allowedSickHours
     */
    @JsonProperty("AllowedSickHours")
    public Double getAllowedSickHours() {
        return allowedSickHours;
    }

    /**
     * @param allowedSickHours The AllowedSickHours
     */
    @JsonProperty("AllowedSickHours")
    public void setAllowedSickHours(Double allowedSickHours) {
        this.allowedSickHours = allowedSickHours;
    }

    /**
     * @return The allowedBankHours
     */
    @JsonProperty("AllowedBankHours")
    public Double getAllowedBankHours() {
        return allowedBankHours;
    }

    /**
     * @param allowedBankHours The AllowedBankHours
     */
    @JsonProperty("AllowedBankHours")
    public void setAllowedBankHours(Double allowedBankHours) {
        this.allowedBankHours = allowedBankHours;
    }

    /**
     * @return The usedVacationHours
     */
    @JsonProperty("UsedVacationHours")
    public Double getUsedVacationHours() {
        return usedVacationHours;
    }

    /**
     * @param usedVacationHours The UsedVacationHours
     */
    @JsonProperty("UsedVacationHours")
    public void setUsedVacationHours(Double usedVacationHours) {
        this.usedVacationHours = usedVacationHours;
    }

    /**
     * @return The usedHolidayHours
     */
    @JsonProperty("UsedHolidayHours")
    public Double getUsedHolidayHours() {
        return usedHolidayHours;
    }

    /**
     * @param usedHolidayHours The UsedHolidayHours
     */
    @JsonProperty("UsedHolidayHours")
    public void setUsedHolidayHours(Double usedHolidayHours) {
        this.usedHolidayHours = usedHolidayHours;
    }

    /**
     * @return The usedSickHours
     */
    @JsonProperty("UsedSickHours")
    public Double getUsedSickHours() {
        return usedSickHours;
    }

    /**
     * @param usedSickHours The UsedSickHours
     */
    @JsonProperty("UsedSickHours")
    public void setUsedSickHours(Double usedSickHours) {
        this.usedSickHours = usedSickHours;
    }

    /**
     * @return The usedBankHours
     */
    @JsonProperty("UsedBankHours")
    public Double getUsedBankHours() {
        return usedBankHours;
    }

    /**
     * @param usedBankHours The UsedBankHours
     */
    @JsonProperty("UsedBankHours")
    public void setUsedBankHours(Double usedBankHours) {
        this.usedBankHours = usedBankHours;
    }

    /**
     * Writes the fields in a fixed order that the Parcel constructor mirrors. Adding, removing or
     * reordering a field here without the same change there shifts every later value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags each value with its type, so a null Double is written as a null marker
        // and read back as null.
        dest.writeValue(this.allowedVacationHours);
        dest.writeValue(this.allowedHolidayHours);
        dest.writeValue(this.allowedSickHours);
        dest.writeValue(this.allowedBankHours);
        dest.writeValue(this.usedVacationHours);
        dest.writeValue(this.usedHolidayHours);
        dest.writeValue(this.usedSickHours);
        dest.writeValue(this.usedBankHours);
    }

    /**
     * Jackson uses this constructor to create an instance before calling the setters. Unparcelling
     * goes through the Parcel constructor instead.
     */
    public PermissibleHours() {
    }

    /**
     * Reads the eight values in the order writeToParcel wrote them and casts each Object to
     * Double. If the two orders ever differ, the fields get the wrong figures or the cast throws a
     * ClassCastException.
     */
    protected PermissibleHours(Parcel in) {
        this.allowedVacationHours = (Double) in.readValue(Double.class.getClassLoader());
        this.allowedHolidayHours = (Double) in.readValue(Double.class.getClassLoader());
        this.allowedSickHours = (Double) in.readValue(Double.class.getClassLoader());
        this.allowedBankHours = (Double) in.readValue(Double.class.getClassLoader());
        this.usedVacationHours = (Double) in.readValue(Double.class.getClassLoader());
        this.usedHolidayHours = (Double) in.readValue(Double.class.getClassLoader());
        this.usedSickHours = (Double) in.readValue(Double.class.getClassLoader());
        this.usedBankHours = (Double) in.readValue(Double.class.getClassLoader());
    }

    /**
     * Returns 0 because no field holds a file descriptor, which is the only content flag this
     * method reports.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
