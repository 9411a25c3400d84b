/*
 * Carries an accessible flag and a display label parsed from JSON. The flag has a getter, while
 * the label is reached only through its annotated field and the Parcel. Both fields go into a
 * Parcel, flag then label, and come back through CREATOR in that order.
 */
package com.jalvovex.core.model.security;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Unknown JSON keys are skipped instead of failing deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Allow_Apply_Filters implements Parcelable {

    /**
     * Boxed Boolean; null when the JSON omits the key.
     */
    @JsonProperty("IsAccessible")
    private Boolean isAccessible;
    /**
     * Jackson binds "DisplayAS" directly to this private field through the annotation.
     */
    @JsonProperty("DisplayAS")
    private String displayAS;

    @JsonProperty("IsAccessible")
    public Boolean getIsAccessible() {
        return isAccessible;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written after the flag. The Parcel constructor reads it second.
        dest.writeValue(this.isAccessible);
        dest.writeString(this.displayAS);
    }

    public Allow_Apply_Filters() {
    }

    protected Allow_Apply_Filters(Parcel in) {
        // Reads the flag back with readValue; null stays null, and the order matches the writes.
        this.isAccessible = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.displayAS = in.readString();
    }

    public static final Parcelable.Creator<Allow_Apply_Filters> CREATOR = new Parcelable.Creator<Allow_Apply_Filters>() {
        @Override
        public Allow_Apply_Filters createFromParcel(Parcel source) {
            return new Allow_Apply_Filters(source);
        }

        @Override
        public Allow_Apply_Filters[] newArray(int size) {
            return new Allow_Apply_Filters[size];
        }
    };
}
