/*
 * Models a single access setting parsed from JSON: a nullable IsAccessible flag and a DisplayAS
 * label. Jackson builds it with the empty constructor and the annotated setters. As a Parcelable
 * it writes the flag and then the text, and the protected constructor reads them back in that
 * order.
 */
package com.jalvovex.core.model.security;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown=true)
public class Allow_Access_Only_To_Entries_Of_Projects_I_Manage implements Parcelable{

    /**
     * Boxed so a missing IsAccessible stays null instead of defaulting to false; callers that
     * unbox it must check for null first.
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
        // writeValue records the type before the value, so a null flag is not turned into false on
        // the far side.
        dest.writeValue(this.isAccessible);
        dest.writeString(this.displayAS);
    }

    public Allow_Access_Only_To_Entries_Of_Projects_I_Manage() {
    }

    /**
     * Reads the flag first and the string second; this must stay in step with writeToParcel or
     * both fields come back wrong.
     */
    protected Allow_Access_Only_To_Entries_Of_Projects_I_Manage(Parcel in) {
        this.isAccessible = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.displayAS = ((String) in.readString());
    }

    /**
     * Android looks up this field by the name CREATOR; newArray returns slots that are all null.
     */
    public static final Creator<Allow_Access_Only_To_Entries_Of_Projects_I_Manage> CREATOR = new Creator<Allow_Access_Only_To_Entries_Of_Projects_I_Manage>() {
        @Override
        public Allow_Access_Only_To_Entries_Of_Projects_I_Manage createFromParcel(Parcel source) {
            return new Allow_Access_Only_To_Entries_Of_Projects_I_Manage(source);
        }

        @Override
        public Allow_Access_Only_To_Entries_Of_Projects_I_Manage[] newArray(int size) {
            return new Allow_Access_Only_To_Entries_Of_Projects_I_Manage[size];
        }
    };
}
