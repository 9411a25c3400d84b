/*
 * Stores a nullable permission flag plus its display label, both filled by Jackson from
 * IsAccessible and DisplayAS, with unknown JSON keys dropped. For Parcelable support,
 * writeToParcel writes the two values and the protected constructor, invoked through CREATOR,
 * reads them back one for one in the same order.
 */
package com.jalvovex.core.model.security;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Allow_Employee_Contact_Update implements Parcelable {

    public static final Parcelable.Creator<Allow_Employee_Contact_Update> CREATOR = new Parcelable.Creator<Allow_Employee_Contact_Update>() {
        @Override
        public Allow_Employee_Contact_Update createFromParcel(Parcel source) {
            return new Allow_Employee_Contact_Update(source);
        }

        @Override
        public Allow_Employee_Contact_Update[] newArray(int size) {
            return new Allow_Employee_Contact_Update[size];
        }
    };
    /**
     * Boxed so that three states exist: true, false, and null for absent. getIsAccessible returns
     * it as is, so a caller unboxing it must handle null.
     */
    @JsonProperty("IsAccessible")
    private Boolean isAccessible;
    @JsonProperty("DisplayAS")
    private String displayAS;

    public Allow_Employee_Contact_Update() {
    }

    protected Allow_Employee_Contact_Update(Parcel in) {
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
        // Returns 0 because neither written value is a file descriptor, so no special marshalling
        // flag is needed.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.isAccessible);
        dest.writeString(this.displayAS);
    }

}
