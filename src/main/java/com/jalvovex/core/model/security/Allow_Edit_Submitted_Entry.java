/*
 * Maps the JSON pair IsAccessible and DisplayAS onto a Boolean and a String and lets the result be
 * parcelled between Android components. Reading in the Parcel constructor mirrors writeToParcel
 * step for step. The static CREATOR is what Android calls to rebuild an instance or to size
 * arrays.
 */
package com.jalvovex.core.model.security;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Allow_Edit_Submitted_Entry implements Parcelable {

    /**
     * newArray returns an array of null slots that Android fills itself; only createFromParcel
     * reads data.
     */
    public static final Parcelable.Creator<Allow_Edit_Submitted_Entry> CREATOR = new Parcelable.Creator<Allow_Edit_Submitted_Entry>() {
        @Override
        public Allow_Edit_Submitted_Entry createFromParcel(Parcel source) {
            return new Allow_Edit_Submitted_Entry(source);
        }

        @Override
        public Allow_Edit_Submitted_Entry[] newArray(int size) {
            return new Allow_Edit_Submitted_Entry[size];
        }
    };
    @JsonProperty("IsAccessible")
    private Boolean isAccessible;
    @JsonProperty("DisplayAS")
    private String displayAS;

    public Allow_Edit_Submitted_Entry() {
    }

    protected Allow_Edit_Submitted_Entry(Parcel in) {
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
        // Swapping these two writes without swapping the reads in the constructor would hand the
        // label bytes to readValue and corrupt both fields.
        dest.writeValue(this.isAccessible);
        dest.writeString(this.displayAS);
    }

}
