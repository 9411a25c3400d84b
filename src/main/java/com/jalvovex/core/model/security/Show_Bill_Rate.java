/*
 * Models one access entry with a nullable flag and a display text, taken from the JSON keys
 * IsAccessible and DisplayAS and carried across Android components as a Parcelable. displayAS has
 * no accessor and is set by Jackson through its annotated field.
 */
package com.jalvovex.core.model.security;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Unknown JSON keys are skipped instead of failing deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Show_Bill_Rate implements Parcelable {

    @JsonProperty("IsAccessible")
    private Boolean isAccessible;
    @JsonProperty("DisplayAS")
    private String displayAS;

    @JsonProperty("IsAccessible")
    public Boolean getIsAccessible() {
        return isAccessible;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the flag, possibly null, before the text; the Parcel constructor reads them in this
     * order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.isAccessible);
        dest.writeString(this.displayAS);
    }

    public Show_Bill_Rate() {
    }

    protected Show_Bill_Rate(Parcel in) {
        this.isAccessible = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.displayAS = in.readString();
    }

    public static final Parcelable.Creator<Show_Bill_Rate> CREATOR = new Parcelable.Creator<Show_Bill_Rate>() {
        @Override
        public Show_Bill_Rate createFromParcel(Parcel source) {
            return new Show_Bill_Rate(source);
        }

        @Override
        public Show_Bill_Rate[] newArray(int size) {
            return new Show_Bill_Rate[size];
        }
    };
}
