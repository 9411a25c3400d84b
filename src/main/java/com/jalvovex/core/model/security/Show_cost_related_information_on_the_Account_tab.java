/*
 * Holds one setting made of a nullable Boolean keyed "IsAccessible" and a String keyed
 * "DisplayAS". Jackson maps those names on both read and write, because the getters are annotated
 * as well as the setters. For Android, writeToParcel emits the flag then the text, and CREATOR
 * rebuilds an instance through the protected constructor reading in that order.
 */
package com.jalvovex.core.model.security;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Show_cost_related_information_on_the_Account_tab implements Parcelable {

    /**
     * A Boolean object rather than boolean, so null records that the JSON had no value; code that
     * unboxes it must handle null.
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
        // writeValue is used for the flag so a null survives the Parcel round trip instead of
        // being coerced to a primitive.
        dest.writeValue(this.isAccessible);
        dest.writeString(this.displayAS);
    }

    public Show_cost_related_information_on_the_Account_tab() {
    }

    protected Show_cost_related_information_on_the_Account_tab(Parcel in) {
        this.isAccessible = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.displayAS = in.readString();
    }

    /**
     * This static field must keep the name CREATOR, since Android locates it by that name to
     * unparcel instances.
     */
    public static final Parcelable.Creator<Show_cost_related_information_on_the_Account_tab> CREATOR = new Parcelable.Creator<Show_cost_related_information_on_the_Account_tab>() {
        @Override
        public Show_cost_related_information_on_the_Account_tab createFromParcel(Parcel source) {
            return new Show_cost_related_information_on_the_Account_tab(source);
        }

        @Override
        public Show_cost_related_information_on_the_Account_tab[] newArray(int size) {
            return new Show_cost_related_information_on_the_Account_tab[size];
        }
    };
}
