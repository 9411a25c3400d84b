/*
 * Carries one access setting from JSON, a nullable IsAccessible flag and a DisplayAS text, and
 * passes it between Android components as a Parcelable. Jackson builds it through the no-argument
 * constructor and setters, and the parcel methods move the two fields flag first, then text.
 */
package com.jalvovex.core.model.security;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown=true)
public class Access_to_Cost_Rate_and_Markup implements Parcelable{

    /**
     * Boxed Boolean, so there are three states: true, false, and null when JSON omits
     * IsAccessible; code that unboxes it must handle null.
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
        // writeValue tags the type, so a null flag comes back as null rather than false.
        dest.writeValue(isAccessible);
        dest.writeString(displayAS);
    }

    public Access_to_Cost_Rate_and_Markup() {
    }

    /**
     * Reads the flag before the text, matching writeToParcel; swapping the two reads would corrupt
     * both fields.
     */
    protected Access_to_Cost_Rate_and_Markup(Parcel in) {
        this.isAccessible = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.displayAS = ((String) in.readString());
    }

    public static final Creator<Access_to_Cost_Rate_and_Markup> CREATOR = new Creator<Access_to_Cost_Rate_and_Markup>() {
        @Override
        public Access_to_Cost_Rate_and_Markup createFromParcel(Parcel source) {
            return new Access_to_Cost_Rate_and_Markup(source);
        }

        @Override
        public Access_to_Cost_Rate_and_Markup[] newArray(int size) {
            return new Access_to_Cost_Rate_and_Markup[size];
        }
    };
}
