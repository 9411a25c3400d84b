/*
 * Holds one access flag and its display label as delivered in JSON, and implements Parcelable so
 * it can move between Android components. Jackson builds it with the public no-argument
 * constructor and fills IsAccessible and DisplayAS through the setters. writeToParcel writes the
 * flag and then the label, and CREATOR calls the Parcel constructor, which reads them back in that
 * order.
 */
package com.jalvovex.core.model.security;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Limit_editing_to_Self_Only implements Parcelable {

    /**
     * Boxed so it can be null, which is its value whenever the JSON leaves IsAccessible out.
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

    public Limit_editing_to_Self_Only() {
    }

    protected Limit_editing_to_Self_Only(Parcel in) {
        this.isAccessible = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.displayAS = in.readString();
    }

    /**
     * Static CREATOR field that Android's Parcelable machinery requires to rebuild instances and
     * typed arrays.
     */
    public static final Parcelable.Creator<Limit_editing_to_Self_Only> CREATOR = new Parcelable.Creator<Limit_editing_to_Self_Only>() {
        @Override
        public Limit_editing_to_Self_Only createFromParcel(Parcel source) {
            return new Limit_editing_to_Self_Only(source);
        }

        @Override
        public Limit_editing_to_Self_Only[] newArray(int size) {
            return new Limit_editing_to_Self_Only[size];
        }
    };
}
