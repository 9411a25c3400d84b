/*
 * Holds a nullable IsAccessible Boolean and a DisplayAS String that Jackson fills from JSON
 * through the empty constructor and the annotated setters. Android rebuilds copies from a Parcel
 * through CREATOR. The order that writeToParcel uses, the flag and then the string, is the same
 * order the protected constructor uses to read them.
 */
package com.jalvovex.core.model.security;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Unknown JSON keys are skipped, so any payload fields not declared here do not stop
 * deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Allow_To_Mark_Entry_As_Xtra implements Parcelable {

    /**
     * A boxed type, so a missing key leaves null instead of false.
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

    /**
     * Zero means no file descriptors or other special objects are in the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.isAccessible);
        dest.writeString(this.displayAS);
    }

    public Allow_To_Mark_Entry_As_Xtra() {
    }

    protected Allow_To_Mark_Entry_As_Xtra(Parcel in) {
        // The flag comes out first, matching writeToParcel; a null written earlier is read back as
        // null.
        this.isAccessible = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.displayAS = in.readString();
    }

    public static final Parcelable.Creator<Allow_To_Mark_Entry_As_Xtra> CREATOR = new Parcelable.Creator<Allow_To_Mark_Entry_As_Xtra>() {
        @Override
        public Allow_To_Mark_Entry_As_Xtra createFromParcel(Parcel source) {
            return new Allow_To_Mark_Entry_As_Xtra(source);
        }

        @Override
        public Allow_To_Mark_Entry_As_Xtra[] newArray(int size) {
            return new Allow_To_Mark_Entry_As_Xtra[size];
        }
    };
}
