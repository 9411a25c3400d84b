/*
 * Holds an IsAccessible flag and a DisplayAS label that Jackson binds from JSON, skipping
 * unrecognised keys, and lets the pair be passed between Android components in a Parcel. The flag
 * is marshalled first and the label second, and the Parcel constructor behind CREATOR must read
 * them in exactly that order.
 */
package com.jalvovex.core.model.security;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Allow_Employee_Group_Delete implements Parcelable {

    public static final Parcelable.Creator<Allow_Employee_Group_Delete> CREATOR = new Parcelable.Creator<Allow_Employee_Group_Delete>() {
        @Override
        public Allow_Employee_Group_Delete createFromParcel(Parcel source) {
            return new Allow_Employee_Group_Delete(source);
        }

        @Override
        public Allow_Employee_Group_Delete[] newArray(int size) {
            return new Allow_Employee_Group_Delete[size];
        }
    };
    /**
     * Null when the JSON omits the key or sends null, since the field is a boxed Boolean.
     */
    @JsonProperty("IsAccessible")
    private Boolean isAccessible;
    @JsonProperty("DisplayAS")
    private String displayAS;

    public Allow_Employee_Group_Delete() {
    }

    protected Allow_Employee_Group_Delete(Parcel in) {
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
        // writeValue is used instead of a plain byte write because it records a type tag and so
        // can carry null.
        dest.writeValue(this.isAccessible);
        dest.writeString(this.displayAS);
    }

}
