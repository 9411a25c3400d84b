/*
 * Stores one access setting from JSON, a nullable IsAccessible flag and its DisplayAS text, and
 * can be flattened into a Parcel. Jackson creates it with the empty constructor and calls the
 * setters; writeToParcel writes the flag and then the text, and the Parcel constructor reads them
 * in that order.
 */
package com.jalvovex.core.model.security;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown=true)
public class Allow_Access_To_Calendar_View implements Parcelable{

    /**
     * A boxed Boolean, so it stays null when JSON lacks the key; unboxing that null throws.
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
        // The type tag from writeValue lets a null flag come back as null.
        dest.writeValue(this.isAccessible);
        dest.writeString(this.displayAS);
    }

    public Allow_Access_To_Calendar_View() {
    }

    /**
     * Flag then text, the same order writeToParcel uses; changing one side alone breaks reading.
     */
    protected Allow_Access_To_Calendar_View(Parcel in) {
        this.isAccessible = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.displayAS = in.readString();
    }

    public static final Creator<Allow_Access_To_Calendar_View> CREATOR = new Creator<Allow_Access_To_Calendar_View>() {
        @Override
        public Allow_Access_To_Calendar_View createFromParcel(Parcel source) {
            return new Allow_Access_To_Calendar_View(source);
        }

        @Override
        public Allow_Access_To_Calendar_View[] newArray(int size) {
            return new Allow_Access_To_Calendar_View[size];
        }
    };
}
