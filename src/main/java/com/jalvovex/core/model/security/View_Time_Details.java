/*
 * Holds an accessibility flag and a display string for a single entry, filled by Jackson from
 * IsAccessible and DisplayAS and written to or rebuilt from an Android Parcel. Instances created
 * from a Parcel go through CREATOR, which calls the protected constructor.
 */
package com.jalvovex.core.model.security;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Unknown JSON keys are ignored, so the server can send more fields than this class declares.
 */
@JsonIgnoreProperties(ignoreUnknown=true)
public class View_Time_Details implements Parcelable {

    // @formatter:on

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

    // @formatter:off

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.isAccessible);
        dest.writeString(this.displayAS);
    }

    public View_Time_Details() {
    }

    protected View_Time_Details(Parcel in) {
        // The Boolean was written with writeValue, so it comes back boxed and may be null; the
        // cast is needed because readValue returns Object.
        this.isAccessible = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.displayAS = in.readString();
    }

    public static final Parcelable.Creator<View_Time_Details> CREATOR = new Parcelable.Creator<View_Time_Details>() {
        @Override
        public View_Time_Details createFromParcel(Parcel source) {
            return new View_Time_Details(source);
        }

        @Override
        public View_Time_Details[] newArray(int size) {
            // Returns an array of nulls of the requested size for the Parcel framework to fill.
            return new View_Time_Details[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
