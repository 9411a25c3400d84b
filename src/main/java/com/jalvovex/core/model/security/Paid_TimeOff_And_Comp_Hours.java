/*
 * Holds one access setting from JSON, whether it is accessible and what label to show, and lets it
 * be passed between Android components as a Parcelable. Jackson creates it with the no-argument
 * constructor and sets both fields through the annotated setters. Parcelling writes the flag and
 * then the label, and CREATOR rebuilds the object through the Parcel constructor in that order.
 */
package com.jalvovex.core.model.security;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Unknown keys in the JSON are skipped rather than rejected.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Paid_TimeOff_And_Comp_Hours implements Parcelable {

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

    public Paid_TimeOff_And_Comp_Hours() {
    }

    protected Paid_TimeOff_And_Comp_Hours(Parcel in) {
        // Reads in write order, flag first; a change to writeToParcel must be mirrored here.
        this.isAccessible = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.displayAS = in.readString();
    }

    public static final Parcelable.Creator<Paid_TimeOff_And_Comp_Hours> CREATOR = new Parcelable.Creator<Paid_TimeOff_And_Comp_Hours>() {
        @Override
        public Paid_TimeOff_And_Comp_Hours createFromParcel(Parcel source) {
            return new Paid_TimeOff_And_Comp_Hours(source);
        }

        @Override
        public Paid_TimeOff_And_Comp_Hours[] newArray(int size) {
            return new Paid_TimeOff_And_Comp_Hours[size];
        }
    };
}
