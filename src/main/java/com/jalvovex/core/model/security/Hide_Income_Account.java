/*
 * Carries a single access entry decoded from JSON: a nullable IsAccessible flag plus the DisplayAS
 * text shown for it. Parcelable support lets the object pass between Android components.
 * writeToParcel and the Parcel constructor must list the fields in the same order, flag first,
 * because a Parcel holds no field names.
 */
package com.jalvovex.core.model.security;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Unknown JSON properties are dropped silently, so added keys do not break parsing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Hide_Income_Account implements Parcelable {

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

    public Hide_Income_Account() {
    }

    protected Hide_Income_Account(Parcel in) {
        // readValue returns the boxed value written by writeValue, including null; the cast relies
        // on a Boolean having been written at this position.
        this.isAccessible = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.displayAS = in.readString();
    }

    public static final Parcelable.Creator<Hide_Income_Account> CREATOR = new Parcelable.Creator<Hide_Income_Account>() {
        @Override
        public Hide_Income_Account createFromParcel(Parcel source) {
            return new Hide_Income_Account(source);
        }

        @Override
        public Hide_Income_Account[] newArray(int size) {
            return new Hide_Income_Account[size];
        }
    };
}
