/*
 * Wraps one access setting read from JSON, a boxed IsAccessible flag plus DisplayAS text, and
 * makes it a Parcelable. Jackson fills it through the setters after the no-argument constructor,
 * while writeToParcel and the Parcel constructor write and read the two fields in the same order.
 */
package com.jalvovex.core.model.security;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown=true)
public class Allow_Access_Expense_Log implements Parcelable {

    /**
     * A Boolean rather than boolean, so an absent JSON value stays null; callers that unbox it
     * need a null check.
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
        // writeValue keeps null apart from false by writing a type tag first.
        dest.writeValue(this.isAccessible);
        dest.writeString(this.displayAS);
    }

    public Allow_Access_Expense_Log() {
    }

    /**
     * The read order, flag then text, must match writeToParcel exactly.
     */
    protected Allow_Access_Expense_Log(Parcel in) {
        this.isAccessible = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.displayAS = in.readString();
    }

    public static final Parcelable.Creator<Allow_Access_Expense_Log> CREATOR = new Parcelable.Creator<Allow_Access_Expense_Log>() {
        @Override
        public Allow_Access_Expense_Log createFromParcel(Parcel source) {
            return new Allow_Access_Expense_Log(source);
        }

        @Override
        public Allow_Access_Expense_Log[] newArray(int size) {
            return new Allow_Access_Expense_Log[size];
        }
    };
}
