/*
 * Represents one access setting read from JSON, with a Boolean IsAccessible that may be null and a
 * DisplayAS text, and implements Parcelable to travel between Android components. Jackson
 * populates it through the setters, and the parcel methods keep the fields in one order: flag,
 * then text.
 */
package com.jalvovex.core.model.security;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown=true)
public class Allow_Access_To_BillRate_CostRate implements Parcelable{

    /**
     * Boxed Boolean; null means the key was absent, so check for null before unboxing.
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


    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        // writeValue is used rather than a primitive write so that a null flag can be written.
        dest.writeValue(this.isAccessible);
        dest.writeString(this.displayAS);
    }

    public Allow_Access_To_BillRate_CostRate() {
    }

    /**
     * The read order must mirror writeToParcel, or the flag and text are read from each other's
     * slots.
     */
    protected Allow_Access_To_BillRate_CostRate(Parcel in) {
        this.isAccessible = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.displayAS = in.readString();
    }

    public static final Parcelable.Creator<Allow_Access_To_BillRate_CostRate> CREATOR = new Parcelable.Creator<Allow_Access_To_BillRate_CostRate>() {
        @Override
        public Allow_Access_To_BillRate_CostRate createFromParcel(Parcel source) {
            return new Allow_Access_To_BillRate_CostRate(source);
        }

        @Override
        public Allow_Access_To_BillRate_CostRate[] newArray(int size) {
            return new Allow_Access_To_BillRate_CostRate[size];
        }
    };
}
