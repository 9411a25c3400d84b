/*
 * Maps a JSON object with the keys IsAccessible and DisplayAS into a nullable flag and label,
 * skipping unrecognised keys, and makes it Parcelable. The Parcel format is the flag written with
 * writeValue followed by the label written with writeString.
 */
package com.jalvovex.core.model.security;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Delete_Estimate_Row implements Parcelable {

    /**
     * Boxed Boolean: a missing key leaves null, which is distinct from false.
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Type-tagged, so a null flag round-trips; keep this call before the label's.
        dest.writeValue(this.isAccessible);
        dest.writeString(this.displayAS);
    }

    /**
     * Jackson instantiates through this constructor and then populates the fields through the
     * setters.
     */
    public Delete_Estimate_Row() {
    }

    protected Delete_Estimate_Row(Parcel in) {
        // Reads back in writeToParcel's order; swapping the two reads would cast the label's entry
        // to Boolean.
        this.isAccessible = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.displayAS = in.readString();
    }

    public static final Parcelable.Creator<Delete_Estimate_Row> CREATOR = new Parcelable.Creator<Delete_Estimate_Row>() {
        @Override
        public Delete_Estimate_Row createFromParcel(Parcel source) {
            return new Delete_Estimate_Row(source);
        }

        @Override
        public Delete_Estimate_Row[] newArray(int size) {
            return new Delete_Estimate_Row[size];
        }
    };
}
