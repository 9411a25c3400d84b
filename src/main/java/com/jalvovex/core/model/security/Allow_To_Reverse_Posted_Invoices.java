/*
 * Holds a nullable IsAccessible flag and a DisplayAS string that Jackson sets from JSON through
 * the empty constructor and the annotated setters. As a Parcelable, the object writes the flag and
 * then the string. CREATOR hands the Parcel to the protected constructor, which reads the two
 * values back in that same order.
 */
package com.jalvovex.core.model.security;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Jackson skips JSON keys that have no matching property instead of failing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Allow_To_Reverse_Posted_Invoices implements Parcelable {

    /**
     * The JSON key must match "IsAccessible" exactly, including case; the boxed type keeps null
     * when the key is absent.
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

    /**
     * No file descriptors are written, so this reports 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null flag is kept because writeValue records its type; changing this order breaks the
        // read in the Parcel constructor.
        dest.writeValue(this.isAccessible);
        dest.writeString(this.displayAS);
    }

    public Allow_To_Reverse_Posted_Invoices() {
    }

    protected Allow_To_Reverse_Posted_Invoices(Parcel in) {
        this.isAccessible = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.displayAS = in.readString();
    }

    /**
     * Android resolves this public static CREATOR field to recreate objects and arrays of this
     * type.
     */
    public static final Parcelable.Creator<Allow_To_Reverse_Posted_Invoices> CREATOR = new Parcelable.Creator<Allow_To_Reverse_Posted_Invoices>() {
        @Override
        public Allow_To_Reverse_Posted_Invoices createFromParcel(Parcel source) {
            return new Allow_To_Reverse_Posted_Invoices(source);
        }

        @Override
        public Allow_To_Reverse_Posted_Invoices[] newArray(int size) {
            return new Allow_To_Reverse_Posted_Invoices[size];
        }
    };
}
