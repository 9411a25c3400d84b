/*
 * Carries an IsAccessible flag, boxed so it can be null, and a DisplayAS string, both bound by
 * Jackson to those JSON keys. Jackson uses the empty constructor and then the setters to fill
 * them. Parcelable support writes the two fields in a fixed order, flag and then string, and the
 * protected Parcel constructor reads them back in the same order through CREATOR.
 */
package com.jalvovex.core.model.security;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * JSON keys that are not declared here are ignored rather than raising an error during
 * deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Allow_To_Reverse_Draft_Invoices implements Parcelable {

    /**
     * The value stays null when the JSON omits the key or sends null, so check it before unboxing.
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
        // writeValue writes a type tag ahead of the value, which lets readValue restore null or a
        // Boolean.
        dest.writeValue(this.isAccessible);
        dest.writeString(this.displayAS);
    }

    public Allow_To_Reverse_Draft_Invoices() {
    }

    protected Allow_To_Reverse_Draft_Invoices(Parcel in) {
        // The reads must mirror the writes, the flag first and then the string, or the fields
        // receive the wrong data.
        this.isAccessible = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.displayAS = in.readString();
    }

    /**
     * CREATOR is the required entry point Android uses to rebuild single instances and arrays from
     * a Parcel.
     */
    public static final Parcelable.Creator<Allow_To_Reverse_Draft_Invoices> CREATOR = new Parcelable.Creator<Allow_To_Reverse_Draft_Invoices>() {
        @Override
        public Allow_To_Reverse_Draft_Invoices createFromParcel(Parcel source) {
            return new Allow_To_Reverse_Draft_Invoices(source);
        }

        @Override
        public Allow_To_Reverse_Draft_Invoices[] newArray(int size) {
            return new Allow_To_Reverse_Draft_Invoices[size];
        }
    };
}
