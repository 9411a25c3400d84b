/*
 * Holds one access flag and its display label, filled by Jackson from the JSON keys IsAccessible
 * and DisplayAS and carried between Android components as a Parcelable. writeToParcel and the
 * Parcel constructor must handle the two fields in the same order, and CREATOR is the entry point
 * Android uses to rebuild an instance.
 */
package com.jalvovex.core.model.security;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Allow_Edit_Project_Accounts implements Parcelable {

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
        // The Boolean goes through writeValue rather than a primitive write so that a null flag,
        // as left when the JSON lacks IsAccessible, survives the round trip. The constructor below
        // reads it back first.
        dest.writeValue(this.isAccessible);
        dest.writeString(this.displayAS);
    }

    public Allow_Edit_Project_Accounts() {
    }

    protected Allow_Edit_Project_Accounts(Parcel in) {
        this.isAccessible = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.displayAS = in.readString();
    }

    public static final Parcelable.Creator<Allow_Edit_Project_Accounts> CREATOR = new Parcelable.Creator<Allow_Edit_Project_Accounts>() {
        @Override
        public Allow_Edit_Project_Accounts createFromParcel(Parcel source) {
            return new Allow_Edit_Project_Accounts(source);
        }

        @Override
        public Allow_Edit_Project_Accounts[] newArray(int size) {
            return new Allow_Edit_Project_Accounts[size];
        }
    };
}
