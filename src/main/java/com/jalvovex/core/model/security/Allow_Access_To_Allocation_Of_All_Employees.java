/*
 * Keeps one access setting from JSON, a nullable IsAccessible flag and a DisplayAS text, and
 * parcels it for passing between Android components. Jackson uses the no-argument constructor and
 * the setters, and the parcel methods write and read the flag and then the text.
 */
package com.jalvovex.core.model.security;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown=true)
public class Allow_Access_To_Allocation_Of_All_Employees implements Parcelable{

    /**
     * A boxed Boolean, so an absent key leaves null rather than false.
     */
    @JsonProperty("IsAccessible")
    private Boolean isAccessible;

    @JsonProperty("IsAccessible")
    public Boolean getIsAccessible() {
        return isAccessible;
    }

    @JsonProperty("IsAccessible")
    public void setIsAccessible(Boolean isAccessible) {
        this.isAccessible = isAccessible;
    }

    /**
     * Declared after the IsAccessible accessors; where it sits in the source does not change the
     * parcel layout, which writeToParcel fixes as flag then text.
     */
    @JsonProperty("DisplayAS")
    private String displayAS;

    @JsonProperty("DisplayAS")
    public String getDisplayAS() {
        return displayAS;
    }

    @JsonProperty("DisplayAS")
    public void setDisplayAS(String displayAS) {
        this.displayAS = displayAS;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        // writeValue writes a type tag, so null is kept distinct from false.
        dest.writeValue(this.isAccessible);
        dest.writeString(this.displayAS);
    }

    public Allow_Access_To_Allocation_Of_All_Employees() {
    }

    /**
     * Reads in the same order writeToParcel writes; a mismatch would give each field the other's
     * data.
     */
    protected Allow_Access_To_Allocation_Of_All_Employees(Parcel in) {
        this.isAccessible = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.displayAS = in.readString();
    }

    public static final Parcelable.Creator<Allow_Access_To_Allocation_Of_All_Employees> CREATOR = new Parcelable.Creator<Allow_Access_To_Allocation_Of_All_Employees>() {
        @Override
        public Allow_Access_To_Allocation_Of_All_Employees createFromParcel(Parcel source) {
            return new Allow_Access_To_Allocation_Of_All_Employees(source);
        }

        @Override
        public Allow_Access_To_Allocation_Of_All_Employees[] newArray(int size) {
            return new Allow_Access_To_Allocation_Of_All_Employees[size];
        }
    };
}
