/*
 * Carries an IsAccessible flag and a DisplayAS label read from JSON by Jackson, with any other
 * JSON keys dropped, and moves them across Android component boundaries through a Parcel. CREATOR
 * calls the Parcel constructor, which must read the fields in the order writeToParcel writes them:
 * flag first, then label.
 */
package com.jalvovex.core.model.security;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Allow_Edit_Project_Class implements Parcelable {

    public static final Parcelable.Creator<Allow_Edit_Project_Class> CREATOR = new Parcelable.Creator<Allow_Edit_Project_Class>() {
        @Override
        public Allow_Edit_Project_Class createFromParcel(Parcel source) {
            return new Allow_Edit_Project_Class(source);
        }

        @Override
        public Allow_Edit_Project_Class[] newArray(int size) {
            return new Allow_Edit_Project_Class[size];
        }
    };
    @JsonProperty("IsAccessible")
    private Boolean isAccessible;
    @JsonProperty("DisplayAS")
    private String displayAS;

    /**
     * Jackson builds instances through this no-argument constructor and then fills the two
     * properties through the JsonProperty annotations.
     */
    public Allow_Edit_Project_Class() {
    }

    protected Allow_Edit_Project_Class(Parcel in) {
        // readValue returns null when null was written, so the cast keeps a missing flag as null
        // instead of forcing false.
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
