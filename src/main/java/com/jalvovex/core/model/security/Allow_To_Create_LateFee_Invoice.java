/*
 * Stores a nullable IsAccessible flag and a DisplayAS string read from JSON. Jackson creates the
 * instance through the empty constructor and sets both values by their annotated names. As a
 * Parcelable, it writes the flag with writeValue and the string with writeString. The protected
 * constructor, called from CREATOR, reads them back in that order.
 */
package com.jalvovex.core.model.security;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * With ignoreUnknown set, JSON keys that are not declared here are dropped silently.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Allow_To_Create_LateFee_Invoice implements Parcelable {

    /**
     * The value stays null if the JSON omits it, because a boxed Boolean has no default of false.
     */
    @JsonProperty("IsAccessible")
    private Boolean isAccessible;
    @JsonProperty("DisplayAS")
    private String displayAS;

    @JsonProperty("IsAccessible")
    public Boolean getIsAccessible() {
        return isAccessible;
    }

    @JsonProperty("IsAccessible")
    public void setIsAccessible(Boolean isAccessible) {
        this.isAccessible = isAccessible;
    }

    @JsonProperty("DisplayAS")
    public String getDisplayAS() {
        return displayAS;
    }

    @JsonProperty("DisplayAS")
    public void setDisplayAS(String displayAS) {
        this.displayAS = displayAS;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue is used instead of a primitive write so that a null flag can be stored.
        dest.writeValue(this.isAccessible);
        dest.writeString(this.displayAS);
    }

    public Allow_To_Create_LateFee_Invoice() {
    }

    protected Allow_To_Create_LateFee_Invoice(Parcel in) {
        this.isAccessible = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.displayAS = in.readString();
    }

    /**
     * Android looks up this public static field, which must be named CREATOR, to rebuild instances
     * from a Parcel.
     */
    public static final Parcelable.Creator<Allow_To_Create_LateFee_Invoice> CREATOR = new Parcelable.Creator<Allow_To_Create_LateFee_Invoice>() {
        @Override
        public Allow_To_Create_LateFee_Invoice createFromParcel(Parcel source) {
            return new Allow_To_Create_LateFee_Invoice(source);
        }

        @Override
        public Allow_To_Create_LateFee_Invoice[] newArray(int size) {
            return new Allow_To_Create_LateFee_Invoice[size];
        }
    };
}
