/*
 * Holds two nullable Boolean flags that Jackson maps from and to JSON, and carries them between
 * Android components as a Parcelable. Unknown JSON properties are ignored, and null flags are left
 * out when serializing. writeToParcel and the Parcel constructor must handle the two flags in the
 * same order, because a Parcel is read back in sequence; CREATOR calls that constructor to rebuild
 * instances.
 */
package com.jalvovex.core.model.apifilter;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_NULL)
public class Preferences implements Parcelable {

    @JsonProperty("CheckUPForIncludeVendors")
    private Boolean checkUPForIncludeVendors;
    @JsonProperty("CheckUPForInActiveItems")
    private Boolean checkUPForInActiveItems;

    public Boolean getCheckUPForIncludeVendors() {
        return checkUPForIncludeVendors;
    }

    public void setCheckUPForIncludeVendors(Boolean checkUPForIncludeVendors) {
        this.checkUPForIncludeVendors = checkUPForIncludeVendors;
    }

    public Boolean getCheckUPForInActiveItems() {
        return checkUPForInActiveItems;
    }

    public void setCheckUPForInActiveItems(Boolean checkUPForInActiveItems) {
        this.checkUPForInActiveItems = checkUPForInActiveItems;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue keeps null apart from false, so an unset flag comes back as null after the
        // round trip.
        dest.writeValue(this.checkUPForIncludeVendors);
        dest.writeValue(this.checkUPForInActiveItems);
    }

    /**
     * Leaves both flags null until a setter or JSON binding fills them.
     */
    public Preferences() {
    }

    protected Preferences(Parcel in) {
        // The reads follow the write order in writeToParcel, include-vendors first and then
        // inactive items; changing the order on only one side would swap the two flags.
        this.checkUPForIncludeVendors = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.checkUPForInActiveItems = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    public static final Parcelable.Creator<Preferences> CREATOR = new Parcelable.Creator<Preferences>() {
        @Override
        public Preferences createFromParcel(Parcel source) {
            return new Preferences(source);
        }

        @Override
        public Preferences[] newArray(int size) {
            return new Preferences[size];
        }
    };
}
