/*
 * Carries a nullable IsAccessible Boolean and a DisplayAS String that Jackson fills from JSON
 * through the empty constructor and the setters. The object can also pass through an Android
 * Parcel. writeToParcel writes the flag and then the string, and the protected constructor reached
 * through CREATOR reads them back in that order.
 */
package com.jalvovex.core.model.security;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * JSON keys that this class does not declare are dropped without error.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Allow_To_View_All_Terms implements Parcelable {

    /**
     * The field stays null if the key is missing, because a boxed Boolean defaults to null rather
     * than false.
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
        dest.writeValue(this.isAccessible);
        dest.writeString(this.displayAS);
    }

    /**
     * Jackson needs this empty constructor to create the object before it calls the setters.
     */
    public Allow_To_View_All_Terms() {
    }

    protected Allow_To_View_All_Terms(Parcel in) {
        // The read order must match writeToParcel, with the flag first; readValue gives back null
        // if null was written.
        this.isAccessible = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.displayAS = in.readString();
    }

    public static final Parcelable.Creator<Allow_To_View_All_Terms> CREATOR = new Parcelable.Creator<Allow_To_View_All_Terms>() {
        @Override
        public Allow_To_View_All_Terms createFromParcel(Parcel source) {
            return new Allow_To_View_All_Terms(source);
        }

        @Override
        public Allow_To_View_All_Terms[] newArray(int size) {
            // Returns an array of the requested size with every slot null, for Parcel code that
            // reads typed arrays.
            return new Allow_To_View_All_Terms[size];
        }
    };
}
