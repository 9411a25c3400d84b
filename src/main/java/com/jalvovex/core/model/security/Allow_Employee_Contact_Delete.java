/*
 * Models one permission entry as a nullable Boolean and a label, taken by Jackson from the JSON
 * keys IsAccessible and DisplayAS, with unknown keys ignored. Android rebuilds it from a Parcel
 * through CREATOR and the protected constructor, which must read exactly what writeToParcel wrote
 * and in the same order.
 */
package com.jalvovex.core.model.security;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Allow_Employee_Contact_Delete implements Parcelable {

    public static final Parcelable.Creator<Allow_Employee_Contact_Delete> CREATOR = new Parcelable.Creator<Allow_Employee_Contact_Delete>() {
        @Override
        public Allow_Employee_Contact_Delete createFromParcel(Parcel source) {
            return new Allow_Employee_Contact_Delete(source);
        }

        @Override
        public Allow_Employee_Contact_Delete[] newArray(int size) {
            return new Allow_Employee_Contact_Delete[size];
        }
    };
    @JsonProperty("IsAccessible")
    private Boolean isAccessible;
    @JsonProperty("DisplayAS")
    private String displayAS;

    /**
     * Needed by Jackson, which creates the object empty and then assigns the two annotated
     * properties.
     */
    public Allow_Employee_Contact_Delete() {
    }

    protected Allow_Employee_Contact_Delete(Parcel in) {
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
        // writeValue tags the value with its type, so null, true and false are all kept.
        // writeString likewise keeps a null label.
        dest.writeValue(this.isAccessible);
        dest.writeString(this.displayAS);
    }

}
