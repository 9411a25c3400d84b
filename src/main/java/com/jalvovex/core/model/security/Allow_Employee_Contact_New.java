/*
 * Keeps a nullable access flag and its display text, parsed by Jackson from IsAccessible and
 * DisplayAS while unrecognised keys are skipped, and makes them Parcelable for passing between
 * Android components. writeToParcel and the Parcel constructor form a pair: the flag is written
 * and read first, the label second.
 */
package com.jalvovex.core.model.security;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Allow_Employee_Contact_New implements Parcelable {

    /**
     * Android looks up this static field by name to unparcel the class, so it must stay public,
     * static and named CREATOR.
     */
    public static final Parcelable.Creator<Allow_Employee_Contact_New> CREATOR = new Parcelable.Creator<Allow_Employee_Contact_New>() {
        @Override
        public Allow_Employee_Contact_New createFromParcel(Parcel source) {
            return new Allow_Employee_Contact_New(source);
        }

        @Override
        public Allow_Employee_Contact_New[] newArray(int size) {
            return new Allow_Employee_Contact_New[size];
        }
    };
    @JsonProperty("IsAccessible")
    private Boolean isAccessible;
    @JsonProperty("DisplayAS")
    private String displayAS;

    public Allow_Employee_Contact_New() {
    }

    protected Allow_Employee_Contact_New(Parcel in) {
        // The cast is to Boolean, not boolean, so a null written for a missing flag comes back as
        // null.
        this.isAccessible = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.displayAS = in.readString();
    }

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

}
