/*
 * Holds an access flag and a display label taken from the JSON keys IsAccessible and DisplayAS,
 * and round-trips them through an Android Parcel. Jackson uses the no-argument constructor and the
 * setters and drops unknown keys; the parceling code relies on a fixed order of flag, then label.
 */
package com.jalvovex.core.model.security;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Due_Projects implements Parcelable {

    /**
     * Boxed, so a missing key shows up as null, not false.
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
        // writeValue adds a type tag, which preserves a null flag; the flag must stay first.
        dest.writeValue(this.isAccessible);
        dest.writeString(this.displayAS);
    }

    public Due_Projects() {
    }

    protected Due_Projects(Parcel in) {
        // Consumes entries in the order writeToParcel produced them.
        this.isAccessible = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.displayAS = in.readString();
    }

    /**
     * Found by Android through the field name CREATOR; newArray fills the new array with nulls.
     */
    public static final Parcelable.Creator<Due_Projects> CREATOR = new Parcelable.Creator<Due_Projects>() {
        @Override
        public Due_Projects createFromParcel(Parcel source) {
            return new Due_Projects(source);
        }

        @Override
        public Due_Projects[] newArray(int size) {
            return new Due_Projects[size];
        }
    };
}
