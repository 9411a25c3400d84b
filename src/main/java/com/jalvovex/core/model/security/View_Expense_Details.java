/*
 * Models one permission entry as a Boolean accessibility flag and a label, bound to the JSON keys
 * IsAccessible and DisplayAS by Jackson and copied across Android component boundaries as a
 * Parcel.
 */
package com.jalvovex.core.model.security;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Tolerates extra keys in the server JSON; any property not declared here is dropped while the
 * rest still bind.
 */
@JsonIgnoreProperties(ignoreUnknown=true)
public class View_Expense_Details  implements Parcelable
{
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

    // @formatter:off

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This field order is the wire format; the Parcel constructor must read the Boolean and
        // then the String, or values land in the wrong fields.
        dest.writeValue(this.isAccessible);
        dest.writeString(this.displayAS);
    }

    public View_Expense_Details() {
    }

    protected View_Expense_Details(Parcel in) {
        this.isAccessible = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.displayAS = in.readString();
    }

    public static final Parcelable.Creator<View_Expense_Details> CREATOR = new Parcelable.Creator<View_Expense_Details>() {
        @Override
        public View_Expense_Details createFromParcel(Parcel source) {
            return new View_Expense_Details(source);
        }

        @Override
        public View_Expense_Details[] newArray(int size) {
            return new View_Expense_Details[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }
}
