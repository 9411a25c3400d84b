/*
 * Represents one permission as a Boolean IsAccessible and a String DisplayAS, bound by Jackson
 * annotations on both the fields and the accessors, with other JSON keys ignored. CREATOR hands a
 * Parcel to the protected constructor, which reads the flag then the label, matching the order
 * writeToParcel uses.
 */
package com.jalvovex.core.model.security;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Without ignoreUnknown, any extra key in the JSON would make Jackson fail the whole parse instead
 * of skipping that key.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Allow_Employee_Contact_Read implements Parcelable {

    public static final Parcelable.Creator<Allow_Employee_Contact_Read> CREATOR = new Parcelable.Creator<Allow_Employee_Contact_Read>() {
        @Override
        public Allow_Employee_Contact_Read createFromParcel(Parcel source) {
            return new Allow_Employee_Contact_Read(source);
        }

        @Override
        public Allow_Employee_Contact_Read[] newArray(int size) {
            return new Allow_Employee_Contact_Read[size];
        }
    };
    @JsonProperty("IsAccessible")
    private Boolean isAccessible;
    @JsonProperty("DisplayAS")
    private String displayAS;

    public Allow_Employee_Contact_Read() {
    }

    protected Allow_Employee_Contact_Read(Parcel in) {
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
        // Both writes keep null, so an object parsed from JSON that lacks either key comes out of
        // the parcel unchanged.
        dest.writeValue(this.isAccessible);
        dest.writeString(this.displayAS);
    }

}
