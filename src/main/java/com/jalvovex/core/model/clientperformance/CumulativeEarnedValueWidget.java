/*
 * Wraps a list of EarnedValue points taken from JSON and carries it through an Android Parcel.
 * Each element is written and read by EarnedValue's own Parcelable code.
 */
package com.jalvovex.core.model.clientperformance;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CumulativeEarnedValueWidget implements Parcelable {

    /**
     * Stays null when the key is absent. After a parcel round trip, a null list comes back as an
     * empty list, because the reading constructor always creates one.
     */
    @JsonProperty("EarnedValue")
    private List<EarnedValue> earnedValue = null;

    public static final Creator<CumulativeEarnedValueWidget> CREATOR = new Creator<CumulativeEarnedValueWidget>() {

        @Override
        public CumulativeEarnedValueWidget createFromParcel(Parcel source) {
            return new CumulativeEarnedValueWidget(source);
        }

        @Override
        public CumulativeEarnedValueWidget[] newArray(int size) {
            return new CumulativeEarnedValueWidget[size];
        }
    };

    @JsonProperty("EarnedValue")
    public List<EarnedValue> getEarnedValue() {
        return earnedValue;
    }

    @JsonProperty("EarnedValue")
    public void setEarnedValue(List<EarnedValue> earnedValue) {
        this.earnedValue = earnedValue;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeList stores the size and then each element through writeValue, which records an
        // EarnedValue element's class name before its data.
        dest.writeList(this.earnedValue);
    }

    public CumulativeEarnedValueWidget() {
    }

    protected CumulativeEarnedValueWidget(Parcel in) {
        // readList appends to an existing list, so the list is created first. The EarnedValue
        // loader lets Parcel resolve the class name stored for each element.
        this.earnedValue = new ArrayList<>();
        in.readList(this.earnedValue, EarnedValue.class.getClassLoader());
    }

}
