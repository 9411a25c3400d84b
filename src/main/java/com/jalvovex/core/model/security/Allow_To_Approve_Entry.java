/*
 * Maps the JSON keys IsAccessible and DisplayAS onto a nullable Boolean and a String. Jackson uses
 * the no-argument constructor and the setters to fill these fields. The Parcelable methods let
 * Android copy the object across components: the Parcel constructor reads back the flag and then
 * the string, matching the order writeToParcel uses.
 */
package com.jalvovex.core.model.security;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Allow_To_Approve_Entry implements Parcelable {

    /**
     * The JSON key must match "IsAccessible" exactly, including case, because the field and both
     * accessors carry the same name.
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
        dest.writeValue(this.isAccessible);
        dest.writeString(this.displayAS);
    }

    /**
     * Jackson needs this no-argument constructor to create the instance before it calls the
     * setters.
     */
    public Allow_To_Approve_Entry() {
    }

    protected Allow_To_Approve_Entry(Parcel in) {
        // Fields must be read in the order writeToParcel wrote them: the flag first, then the
        // string.
        this.isAccessible = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.displayAS = in.readString();
    }

    public static final Parcelable.Creator<Allow_To_Approve_Entry> CREATOR = new Parcelable.Creator<Allow_To_Approve_Entry>() {
        @Override
        public Allow_To_Approve_Entry createFromParcel(Parcel source) {
            return new Allow_To_Approve_Entry(source);
        }

        @Override
        public Allow_To_Approve_Entry[] newArray(int size) {
            return new Allow_To_Approve_Entry[size];
        }
    };
}
