/*
 * Represents a single access setting as a nullable Boolean and a label, mapped by Jackson from
 * IsAccessible and DisplayAS with extra JSON keys ignored. It is Parcelable: writeToParcel writes
 * the flag then the label, and CREATOR rebuilds an instance through the protected constructor,
 * which reads them in the same order.
 */
package com.jalvovex.core.model.security;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Allow_Employee_Group_Print implements Parcelable {

    public static final Parcelable.Creator<Allow_Employee_Group_Print> CREATOR = new Parcelable.Creator<Allow_Employee_Group_Print>() {
        @Override
        public Allow_Employee_Group_Print createFromParcel(Parcel source) {
            return new Allow_Employee_Group_Print(source);
        }

        @Override
        public Allow_Employee_Group_Print[] newArray(int size) {
            return new Allow_Employee_Group_Print[size];
        }
    };
    @JsonProperty("IsAccessible")
    private Boolean isAccessible;
    @JsonProperty("DisplayAS")
    private String displayAS;

    /**
     * Empty constructor for Jackson, which creates the instance first and then sets both
     * properties through the annotated members.
     */
    public Allow_Employee_Group_Print() {
    }

    protected Allow_Employee_Group_Print(Parcel in) {
        this.isAccessible = (Boolean) in.readValue(Boolean.class.getClassLoader());
        // readString returns null when null was written, matching writeString below, so a missing
        // label stays missing after unparcelling.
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
