/*
 * Holds one access setting from JSON, a Boolean IsAccessible that may be null and a DisplayAS
 * text, and sends it across Android component boundaries as a Parcelable. Jackson fills the fields
 * through the setters; writeToParcel writes the flag and then the text, and the Parcel constructor
 * reads them back in the same sequence.
 */
package com.jalvovex.core.model.security;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown=true)
public class Allow_Access_Simple_Expense_Log implements Parcelable{


    /**
     * Boxed, so three states exist: true, false, and null for an omitted key; unboxing null
     * throws.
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
        // The tagged writeValue lets a null flag survive the round trip.
        dest.writeValue(this.isAccessible);
        dest.writeString(this.displayAS);
    }

    public Allow_Access_Simple_Expense_Log() {
    }

    /**
     * Keeps the read order, flag then text, in step with writeToParcel.
     */
    protected Allow_Access_Simple_Expense_Log(Parcel in) {
        this.isAccessible = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.displayAS = ((String) in.readString());
    }

    public static final Parcelable.Creator<Allow_Access_Simple_Expense_Log> CREATOR = new Parcelable.Creator<Allow_Access_Simple_Expense_Log>() {
        @Override
        public Allow_Access_Simple_Expense_Log createFromParcel(Parcel source) {
            return new Allow_Access_Simple_Expense_Log(source);
        }

        @Override
        public Allow_Access_Simple_Expense_Log[] newArray(int size) {
            return new Allow_Access_Simple_Expense_Log[size];
        }
    };
}
