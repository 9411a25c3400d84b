/*
 * Holds an IsAccessible flag and a DisplayAS string taken from JSON by Jackson through the default
 * constructor and setters. The object can also be written to an Android Parcel and rebuilt from
 * one through CREATOR. The constructor that rebuilds it reads the fields in the same order that
 * writeToParcel wrote them.
 */
package com.jalvovex.core.model.security;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Unmapped JSON keys are ignored, so extra server fields do not throw during deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Allow_Submit implements Parcelable {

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
        // The flag goes first and the string second; reversing either side desynchronises the
        // Parcel read.
        dest.writeValue(this.isAccessible);
        dest.writeString(this.displayAS);
    }

    public Allow_Submit() {
    }

    protected Allow_Submit(Parcel in) {
        // readValue returns null when null was written, so the cast yields a null Boolean rather
        // than false.
        this.isAccessible = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.displayAS = in.readString();
    }

    public static final Parcelable.Creator<Allow_Submit> CREATOR = new Parcelable.Creator<Allow_Submit>() {
        @Override
        public Allow_Submit createFromParcel(Parcel source) {
            return new Allow_Submit(source);
        }

        @Override
        public Allow_Submit[] newArray(int size) {
            return new Allow_Submit[size];
        }
    };
}
