/*
 * Holds one access setting from JSON: a Boolean IsAccessible that may be null and a DisplayAS
 * string. Jackson fills it through the annotated setters, and as a Parcelable it writes and reads
 * the flag and then the text in matching order.
 */
package com.jalvovex.core.model.security;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown=true)
public class Allow_Access_To_Client_Notes implements Parcelable{

    /**
     * Boxed, so an omitted IsAccessible remains null rather than false; code that unboxes it must
     * guard against null.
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
        // writeValue writes a type tag first, so a null flag is preserved across the parcel.
        dest.writeValue(this.isAccessible);
        dest.writeString(this.displayAS);
    }

    public Allow_Access_To_Client_Notes() {
    }

    /**
     * Must read in the same order writeToParcel writes, flag then text, or the values arrive
     * swapped and mistyped.
     */
    protected Allow_Access_To_Client_Notes(Parcel in) {
        this.isAccessible = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.displayAS = in.readString();
    }

    /**
     * Android finds this field by the name CREATOR to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<Allow_Access_To_Client_Notes> CREATOR = new Parcelable.Creator<Allow_Access_To_Client_Notes>() {
        @Override
        public Allow_Access_To_Client_Notes createFromParcel(Parcel source) {
            return new Allow_Access_To_Client_Notes(source);
        }

        @Override
        public Allow_Access_To_Client_Notes[] newArray(int size) {
            return new Allow_Access_To_Client_Notes[size];
        }
    };
}
