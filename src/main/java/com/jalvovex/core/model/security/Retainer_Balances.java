/*
 * Binds the JSON keys IsAccessible and DisplayAS to a nullable flag and a label, skipping keys it
 * does not declare, and lets Android pass the pair through a Parcel. Serialization and the Parcel
 * constructor form a mirrored pair that CREATOR connects.
 */
package com.jalvovex.core.model.security;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Retainer_Balances implements Parcelable {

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

    /**
     * Writes the flag through writeValue, which accepts null, before the label; the constructor
     * below depends on this order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.isAccessible);
        dest.writeString(this.displayAS);
    }

    /**
     * Used by Jackson, which creates the empty object and then fills it through the annotated
     * setters.
     */
    public Retainer_Balances() {
    }

    protected Retainer_Balances(Parcel in) {
        this.isAccessible = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.displayAS = in.readString();
    }

    /**
     * Android looks up this public static field named CREATOR to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<Retainer_Balances> CREATOR = new Parcelable.Creator<Retainer_Balances>() {
        @Override
        public Retainer_Balances createFromParcel(Parcel source) {
            return new Retainer_Balances(source);
        }

        @Override
        public Retainer_Balances[] newArray(int size) {
            return new Retainer_Balances[size];
        }
    };
}
