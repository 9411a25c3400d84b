/*
 * Carries one access entry, a nullable accessibility flag plus a display label, that Jackson reads
 * and writes under the keys IsAccessible and DisplayAS and that Android can pass between
 * components as a Parcel. writeToParcel and the Parcel constructor must handle the two fields in
 * the same order.
 */
package com.jalvovex.core.model.security;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

/**
 * Null fields are left out of the serialized JSON, and the keys that remain are emitted in the
 * listed order.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "IsAccessible",
        "DisplayAS"
})

public class Submittals implements Parcelable {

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
        // writeValue stores a type tag ahead of the Boolean, so a null flag survives the round
        // trip instead of becoming false.
        dest.writeValue(this.isAccessible);
        dest.writeString(this.displayAS);
    }

    public Submittals() {
    }

    protected Submittals(Parcel in) {
        this.isAccessible = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.displayAS = in.readString();
    }

    public static final Parcelable.Creator<Submittals> CREATOR = new Parcelable.Creator<Submittals>() {
        @Override
        public Submittals createFromParcel(Parcel source) {
            return new Submittals(source);
        }

        @Override
        public Submittals[] newArray(int size) {
            return new Submittals[size];
        }
    };

}
