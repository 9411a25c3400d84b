/*
 * Holds a nullable Boolean flag and a string, filled from JSON by Jackson and passed between
 * Android components as a Parcelable. Jackson maps the keys IsAccessible and DisplayAS through the
 * annotated accessors, while writeToParcel and the Parcel constructor use one fixed order.
 */
package com.jalvovex.core.model.security;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * ignoreUnknown lets payloads with extra keys deserialize without failing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Show_Amount implements Parcelable {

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
        // writeValue is used instead of a primitive write so that a null Boolean survives the
        // round trip.
        dest.writeValue(this.isAccessible);
        dest.writeString(this.displayAS);
    }

    public Show_Amount() {
    }

    protected Show_Amount(Parcel in) {
        // Reads in the order written, the Boolean first and then the string. The cast gives null
        // when null was written.
        this.isAccessible = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.displayAS = in.readString();
    }

    public static final Parcelable.Creator<Show_Amount> CREATOR = new Parcelable.Creator<Show_Amount>() {
        @Override
        public Show_Amount createFromParcel(Parcel source) {
            return new Show_Amount(source);
        }

        @Override
        public Show_Amount[] newArray(int size) {
            return new Show_Amount[size];
        }
    };
}
