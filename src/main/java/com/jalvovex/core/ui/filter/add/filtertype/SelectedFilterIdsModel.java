/*
 * Carries the guid and name of one selected filter entry. It can travel in Android bundles as a
 * Parcelable, be Java-serialized, and be read from JSON by Jackson, which skips unknown
 * properties.
 */
package com.jalvovex.core.ui.filter.add.filtertype;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SelectedFilterIdsModel implements Parcelable, Serializable {
    String guid, name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes name before guid; the Parcel constructor reads in the same order, and swapping
        // either side would exchange the two values.
        dest.writeString(this.name);
        dest.writeString(this.guid);
    }

    public SelectedFilterIdsModel() {
    }

    protected SelectedFilterIdsModel(Parcel in) {
        this.name = in.readString();
        this.guid = in.readString();
    }

    /**
     * Android uses this to rebuild instances from a Parcel and to allocate arrays of them.
     */
    public static final Creator<SelectedFilterIdsModel> CREATOR = new Creator<SelectedFilterIdsModel>() {
        @Override
        public SelectedFilterIdsModel createFromParcel(Parcel source) {
            return new SelectedFilterIdsModel(source);
        }

        @Override
        public SelectedFilterIdsModel[] newArray(int size) {
            return new SelectedFilterIdsModel[size];
        }
    };
}
