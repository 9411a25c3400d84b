/*
 * Holds a single security toggle and its display label, populated by Jackson from IsAccessible and
 * DisplayAS with unknown keys skipped. To cross Android components it is written into a Parcel as
 * the flag followed by the label, and CREATOR turns such a Parcel back into an object through the
 * protected constructor.
 */
package com.jalvovex.core.model.security;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Show_Amount_Spent_During_Entry implements Parcelable {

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
     * Any field added later has to be appended here and read at the same position in the Parcel
     * constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.isAccessible);
        dest.writeString(this.displayAS);
    }

    /**
     * Needed so Jackson can instantiate the class before applying the annotated setters.
     */
    public Show_Amount_Spent_During_Entry() {
    }

    protected Show_Amount_Spent_During_Entry(Parcel in) {
        this.isAccessible = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.displayAS = in.readString();
    }

    public static final Parcelable.Creator<Show_Amount_Spent_During_Entry> CREATOR = new Parcelable.Creator<Show_Amount_Spent_During_Entry>() {
        @Override
        public Show_Amount_Spent_During_Entry createFromParcel(Parcel source) {
            return new Show_Amount_Spent_During_Entry(source);
        }

        @Override
        public Show_Amount_Spent_During_Entry[] newArray(int size) {
            return new Show_Amount_Spent_During_Entry[size];
        }
    };
}
