/*
 * Carries two values mapped from JSON: a nullable IsAccessible flag and a DisplayAS string.
 * Jackson builds it with the no-argument constructor and fills it through the annotated setters.
 * Android can then pass it between components as a Parcelable, which writes the flag and then the
 * string, and reads them back in that same order.
 */
package com.jalvovex.core.model.security;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Keys in the JSON other than IsAccessible and DisplayAS are skipped instead of making
 * deserialization fail.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Allow_Send_Messages implements Parcelable {

    /**
     * This is a boxed Boolean, so it stays null when the key is absent or null in the JSON, and
     * callers must check it before unboxing.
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
        // writeValue tags the value with its type, so a null flag survives the round trip; this
        // write order must match the Parcel constructor.
        dest.writeValue(this.isAccessible);
        dest.writeString(this.displayAS);
    }

    public Allow_Send_Messages() {
    }

    protected Allow_Send_Messages(Parcel in) {
        this.isAccessible = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.displayAS = in.readString();
    }

    public static final Parcelable.Creator<Allow_Send_Messages> CREATOR = new Parcelable.Creator<Allow_Send_Messages>() {
        @Override
        public Allow_Send_Messages createFromParcel(Parcel source) {
            return new Allow_Send_Messages(source);
        }

        @Override
        public Allow_Send_Messages[] newArray(int size) {
            return new Allow_Send_Messages[size];
        }
    };
}
