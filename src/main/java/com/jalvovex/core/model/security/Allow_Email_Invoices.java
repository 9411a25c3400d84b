/*
 * Wraps a Boolean flag and a display string that Jackson reads from the IsAccessible and DisplayAS
 * keys, skipping any others. To pass the object through Android Parcels, writeToParcel writes the
 * flag then the string, and the Parcel constructor that CREATOR calls reads them in the same
 * sequence.
 */
package com.jalvovex.core.model.security;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Allow_Email_Invoices implements Parcelable {

    public static final Parcelable.Creator<Allow_Email_Invoices> CREATOR = new Parcelable.Creator<Allow_Email_Invoices>() {
        @Override
        public Allow_Email_Invoices createFromParcel(Parcel source) {
            return new Allow_Email_Invoices(source);
        }

        @Override
        public Allow_Email_Invoices[] newArray(int size) {
            return new Allow_Email_Invoices[size];
        }
    };
    /**
     * Stays null if the JSON has no IsAccessible key, so unboxing it to boolean without a check
     * would throw NullPointerException.
     */
    @JsonProperty("IsAccessible")
    private Boolean isAccessible;
    @JsonProperty("DisplayAS")
    private String displayAS;

    public Allow_Email_Invoices() {
    }

    protected Allow_Email_Invoices(Parcel in) {
        // Boolean's class loader is enough here because readValue only has to rebuild a boxed
        // Boolean or a null.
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
        dest.writeValue(this.isAccessible);
        dest.writeString(this.displayAS);
    }

}
