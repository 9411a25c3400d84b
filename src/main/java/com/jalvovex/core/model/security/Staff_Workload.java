/*
 * Models one entry with a nullable "IsAccessible" Boolean and a "DisplayAS" String, bound from
 * JSON by Jackson. It can be sent through an Android Parcel. writeToParcel and the Parcel
 * constructor process the flag and then the string, so both must change together if a field is
 * added.
 */
package com.jalvovex.core.model.security;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Extra JSON keys beyond the two mapped ones are skipped instead of causing a parse failure.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Staff_Workload implements Parcelable {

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
     * Jackson needs this no-argument constructor to create the object before it invokes setters
     * for the mapped keys.
     */
    public Staff_Workload() {
    }

    protected Staff_Workload(Parcel in) {
        this.isAccessible = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.displayAS = in.readString();
    }

    public static final Parcelable.Creator<Staff_Workload> CREATOR = new Parcelable.Creator<Staff_Workload>() {
        @Override
        public Staff_Workload createFromParcel(Parcel source) {
            return new Staff_Workload(source);
        }

        @Override
        public Staff_Workload[] newArray(int size) {
            return new Staff_Workload[size];
        }
    };
}
