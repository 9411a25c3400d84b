/*
 * Holds one permission entry read from JSON: a nullable accessible flag and a display label.
 * Jackson fills it through the annotated setters, matching the keys "IsAccessible" and "DisplayAS"
 * by exact spelling. To pass it between Android components, writeToParcel flattens both values and
 * CREATOR rebuilds them in the same order.
 */
package com.jalvovex.core.model.security;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Allow_Activity_Group_Update implements Parcelable {

    /**
     * Boxed Boolean, so a JSON null or a missing key stays null here instead of becoming false.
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
        // writeValue stores a type tag with the value, so a null flag survives the round trip. The
        // parcel constructor below must read the fields in exactly this order.
        dest.writeValue(this.isAccessible);
        dest.writeString(this.displayAS);
    }

    public Allow_Activity_Group_Update() {
    }

    protected Allow_Activity_Group_Update(Parcel in) {
        this.isAccessible = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.displayAS = in.readString();
    }

    public static final Parcelable.Creator<Allow_Activity_Group_Update> CREATOR = new Parcelable.Creator<Allow_Activity_Group_Update>() {
        @Override
        public Allow_Activity_Group_Update createFromParcel(Parcel source) {
            return new Allow_Activity_Group_Update(source);
        }

        @Override
        public Allow_Activity_Group_Update[] newArray(int size) {
            return new Allow_Activity_Group_Update[size];
        }
    };
}
