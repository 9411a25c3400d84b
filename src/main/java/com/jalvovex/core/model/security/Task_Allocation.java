/*
 * Pairs a Boolean that may be null, read from "IsAccessible", with a String read from "DisplayAS".
 * Jackson populates it through the default constructor and setters, and the annotated getters keep
 * those key names on output. Android parceling writes the flag and then the text, and reads them
 * back in the same order.
 */
package com.jalvovex.core.model.security;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * ignoreUnknown means keys the class does not declare are discarded rather than failing
 * deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Task_Allocation implements Parcelable {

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
        // writeValue carries a type tag, so a null flag is preserved and readValue returns null
        // for it.
        dest.writeValue(this.isAccessible);
        dest.writeString(this.displayAS);
    }

    public Task_Allocation() {
    }

    protected Task_Allocation(Parcel in) {
        this.isAccessible = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.displayAS = in.readString();
    }

    public static final Parcelable.Creator<Task_Allocation> CREATOR = new Parcelable.Creator<Task_Allocation>() {
        @Override
        public Task_Allocation createFromParcel(Parcel source) {
            return new Task_Allocation(source);
        }

        @Override
        public Task_Allocation[] newArray(int size) {
            return new Task_Allocation[size];
        }
    };
}
