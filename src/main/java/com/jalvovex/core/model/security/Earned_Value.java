/*
 * Reads IsAccessible and DisplayAS from a JSON object into a boxed flag and a label, ignoring
 * other keys, and serializes them into an Android Parcel. writeToParcel and the Parcel constructor
 * share a two-step order, with the flag before the label.
 */
package com.jalvovex.core.model.security;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Earned_Value implements Parcelable {

    /**
     * Null when the JSON lacks the key; unboxing it throws NullPointerException.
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
        // writeValue keeps a type tag, so null round-trips; the label is written second.
        dest.writeValue(this.isAccessible);
        dest.writeString(this.displayAS);
    }

    /**
     * Lets Jackson create an empty instance and then call the setters.
     */
    public Earned_Value() {
    }

    protected Earned_Value(Parcel in) {
        // Must read the flag first and the label second, exactly as they were written.
        this.isAccessible = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.displayAS = in.readString();
    }

    public static final Parcelable.Creator<Earned_Value> CREATOR = new Parcelable.Creator<Earned_Value>() {
        @Override
        public Earned_Value createFromParcel(Parcel source) {
            return new Earned_Value(source);
        }

        @Override
        public Earned_Value[] newArray(int size) {
            return new Earned_Value[size];
        }
    };
}
