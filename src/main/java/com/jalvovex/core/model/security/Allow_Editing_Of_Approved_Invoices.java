/*
 * Stores whether one permission is granted and the text shown for it, parsed by Jackson from
 * IsAccessible and DisplayAS while other keys are ignored. The object travels in Android Parcels:
 * writeToParcel emits the flag then the label, and the protected constructor, reached through
 * CREATOR, reads them back in that same order.
 */
package com.jalvovex.core.model.security;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Allow_Editing_Of_Approved_Invoices implements Parcelable {

    public static final Parcelable.Creator<Allow_Editing_Of_Approved_Invoices> CREATOR = new Parcelable.Creator<Allow_Editing_Of_Approved_Invoices>() {
        @Override
        public Allow_Editing_Of_Approved_Invoices createFromParcel(Parcel source) {
            return new Allow_Editing_Of_Approved_Invoices(source);
        }

        @Override
        public Allow_Editing_Of_Approved_Invoices[] newArray(int size) {
            return new Allow_Editing_Of_Approved_Invoices[size];
        }
    };
    /**
     * A Boolean object rather than a primitive, so it stays null when the JSON omits IsAccessible.
     * Callers unboxing it must check for null first.
     */
    @JsonProperty("IsAccessible")
    private Boolean isAccessible;
    @JsonProperty("DisplayAS")
    private String displayAS;

    public Allow_Editing_Of_Approved_Invoices() {
    }

    protected Allow_Editing_Of_Approved_Invoices(Parcel in) {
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
        // Zero means the parcel carries no file descriptors, which holds because only a Boolean
        // and a String are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.isAccessible);
        dest.writeString(this.displayAS);
    }

}
