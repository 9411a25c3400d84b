/*
 * Maps JSON IsAccessible and DisplayAS onto a Boolean that may be null and a String. Jackson calls
 * the public empty constructor and then the setters. For Parcel transport, writeToParcel writes
 * the flag and then the string, and the protected constructor reached through CREATOR reads them
 * back in the same sequence.
 */
package com.jalvovex.core.model.security;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * JSON keys without a matching property are skipped instead of causing an error.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Allow_To_Delete_Invoices implements Parcelable {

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
     * Jackson requires this constructor; without it, deserialization cannot create the object.
     */
    public Allow_To_Delete_Invoices() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor must read values in this same order, the flag and then the
        // string.
        dest.writeValue(this.isAccessible);
        dest.writeString(this.displayAS);
    }

    protected Allow_To_Delete_Invoices(Parcel in) {
        this.isAccessible = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.displayAS = in.readString();
    }

    /**
     * Creator here resolves to Parcelable.Creator, which the class inherits by implementing
     * Parcelable.
     */
    public static final Creator<Allow_To_Delete_Invoices> CREATOR = new Creator<Allow_To_Delete_Invoices>() {
        @Override
        public Allow_To_Delete_Invoices createFromParcel(Parcel source) {
            return new Allow_To_Delete_Invoices(source);
        }

        @Override
        public Allow_To_Delete_Invoices[] newArray(int size) {
            return new Allow_To_Delete_Invoices[size];
        }
    };

    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
