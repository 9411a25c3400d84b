/*
 * Binds JSON IsAccessible and DisplayAS to a nullable Boolean and a String, using the public empty
 * constructor and then the setters. The class also implements Parcelable. writeToParcel writes the
 * flag and then the string, and the protected constructor used by CREATOR reads them back in the
 * same order, so the two methods must change together.
 */
package com.jalvovex.core.model.security;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Unrecognised JSON keys are ignored rather than making Jackson throw.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Allow_To_View_All_LinkedFiles implements Parcelable {

    /**
     * This value is null whenever the JSON leaves out the key, since a boxed Boolean has no false
     * default.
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
        // writeValue stores the type along with the value, so null round-trips; the string is
        // written second.
        dest.writeValue(this.isAccessible);
        dest.writeString(this.displayAS);
    }

    public Allow_To_View_All_LinkedFiles() {
    }

    protected Allow_To_View_All_LinkedFiles(Parcel in) {
        // Reads the flag first to match the write order; the cast is needed because readValue
        // returns Object.
        this.isAccessible = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.displayAS = in.readString();
    }

    /**
     * Android finds this field by the exact name CREATOR when it unparcels the class.
     */
    public static final Parcelable.Creator<Allow_To_View_All_LinkedFiles> CREATOR = new Parcelable.Creator<Allow_To_View_All_LinkedFiles>() {
        @Override
        public Allow_To_View_All_LinkedFiles createFromParcel(Parcel source) {
            return new Allow_To_View_All_LinkedFiles(source);
        }

        @Override
        public Allow_To_View_All_LinkedFiles[] newArray(int size) {
            return new Allow_To_View_All_LinkedFiles[size];
        }
    };
}
