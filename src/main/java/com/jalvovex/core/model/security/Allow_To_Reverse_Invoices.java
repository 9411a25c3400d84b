/*
 * Maps the JSON keys IsAccessible and DisplayAS onto a Boolean that may be null and a String.
 * Jackson builds the object with the no-argument constructor and fills it through the setters. For
 * Parcel transport the flag is written with writeValue and the string with writeString. The
 * protected constructor reads them back in that order when CREATOR calls it.
 */
package com.jalvovex.core.model.security;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Extra JSON properties are skipped, so deserialization does not throw on unknown keys.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Allow_To_Reverse_Invoices implements Parcelable {

    /**
     * Declared as Boolean, not boolean, so an absent key stays null rather than defaulting to
     * false.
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
        dest.writeValue(this.isAccessible);
        dest.writeString(this.displayAS);
    }

    /**
     * Jackson depends on this no-argument constructor to create the object before it applies the
     * setters.
     */
    public Allow_To_Reverse_Invoices() {
    }

    protected Allow_To_Reverse_Invoices(Parcel in) {
        // This read must come first because writeToParcel writes the flag before the string.
        this.isAccessible = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.displayAS = in.readString();
    }

    public static final Parcelable.Creator<Allow_To_Reverse_Invoices> CREATOR = new Parcelable.Creator<Allow_To_Reverse_Invoices>() {
        @Override
        public Allow_To_Reverse_Invoices createFromParcel(Parcel source) {
            return new Allow_To_Reverse_Invoices(source);
        }

        @Override
        public Allow_To_Reverse_Invoices[] newArray(int size) {
            return new Allow_To_Reverse_Invoices[size];
        }
    };
}
