/*
 * Maps a JSON object with the keys IsAccessible and DisplayAS onto a nullable flag and a label,
 * and carries the pair between Android components as a Parcelable. Jackson builds it through the
 * no-argument constructor and the annotated setters, and skips any other keys in the payload. The
 * Parcel path runs through writeToParcel, CREATOR and the Parcel constructor.
 */
package com.jalvovex.core.model.security;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Apply_Project_Control_on_top_of_Employee_Control implements Parcelable {

    /**
     * Boxed Boolean, so a missing IsAccessible key leaves it null; unboxing that null throws
     * NullPointerException.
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
        // writeValue tags the entry with its type, so a null flag round-trips. The flag goes first
        // and the label second.
        dest.writeValue(this.isAccessible);
        dest.writeString(this.displayAS);
    }

    public Apply_Project_Control_on_top_of_Employee_Control() {
    }

    protected Apply_Project_Control_on_top_of_Employee_Control(Parcel in) {
        // Must read in the order writeToParcel wrote; swapping these lines would take the label's
        // entry as the flag.
        this.isAccessible = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.displayAS = in.readString();
    }

    public static final Parcelable.Creator<Apply_Project_Control_on_top_of_Employee_Control> CREATOR = new Parcelable.Creator<Apply_Project_Control_on_top_of_Employee_Control>() {
        @Override
        public Apply_Project_Control_on_top_of_Employee_Control createFromParcel(Parcel source) {
            return new Apply_Project_Control_on_top_of_Employee_Control(source);
        }

        @Override
        public Apply_Project_Control_on_top_of_Employee_Control[] newArray(int size) {
            return new Apply_Project_Control_on_top_of_Employee_Control[size];
        }
    };
}
