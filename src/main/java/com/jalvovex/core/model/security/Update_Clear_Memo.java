/*
 * Holds the same pair of fields, an accessibility flag and display text, mapped from the JSON keys
 * IsAccessible and DisplayAS and flattened into a Parcel for Android. The Creator rebuilds
 * instances through the protected Parcel constructor, which reads back what writeToParcel wrote.
 */
package com.jalvovex.core.model.security;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Keys in the incoming JSON that match no property here are skipped rather than failing
 * deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown=true)
public class Update_Clear_Memo  implements Parcelable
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
        dest.writeValue(this.isAccessible);
        dest.writeString(this.displayAS);
    }

    public Update_Clear_Memo() {
    }

    protected Update_Clear_Memo(Parcel in) {
        // Reads in write order: the tagged Boolean first, possibly null, then the string, which
        // readString returns as null if null was written.
        this.isAccessible = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.displayAS = in.readString();
    }

    public static final Parcelable.Creator<Update_Clear_Memo> CREATOR = new Parcelable.Creator<Update_Clear_Memo>() {
        @Override
        public Update_Clear_Memo createFromParcel(Parcel source) {
            return new Update_Clear_Memo(source);
        }

        @Override
        public Update_Clear_Memo[] newArray(int size) {
            return new Update_Clear_Memo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
