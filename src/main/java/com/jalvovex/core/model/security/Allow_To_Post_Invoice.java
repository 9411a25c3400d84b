/*
 * Deserializes the JSON fields IsAccessible and DisplayAS into a nullable Boolean and a String,
 * using the public empty constructor and then the setters. The class also implements Parcelable.
 * writeToParcel writes the flag and then the string, and the protected constructor reached through
 * CREATOR reads them back in that same order.
 */
package com.jalvovex.core.model.security;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Tells Jackson to drop JSON keys it cannot map instead of failing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Allow_To_Post_Invoice implements Parcelable {

    /**
     * The JSON key must match "IsAccessible" exactly, including case; the value is null when the
     * key is absent.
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
        // writeValue keeps a null flag intact, and the write order must stay in step with the
        // Parcel constructor.
        dest.writeValue(this.isAccessible);
        dest.writeString(this.displayAS);
    }

    public Allow_To_Post_Invoice() {
    }

    protected Allow_To_Post_Invoice(Parcel in) {
        this.isAccessible = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.displayAS = in.readString();
    }

    /**
     * Android needs this public static field, named exactly CREATOR, in order to unparcel the
     * class.
     */
    public static final Parcelable.Creator<Allow_To_Post_Invoice> CREATOR = new Parcelable.Creator<Allow_To_Post_Invoice>() {
        @Override
        public Allow_To_Post_Invoice createFromParcel(Parcel source) {
            return new Allow_To_Post_Invoice(source);
        }

        @Override
        public Allow_To_Post_Invoice[] newArray(int size) {
            return new Allow_To_Post_Invoice[size];
        }
    };
}
