/*
 * Wraps the list of EarnedValue points sent under the JSON key EarnedValue and carries that list
 * through a Parcel. The Parcel list methods write and read each element, and they rely on
 * EarnedValue being Parcelable.
 */
package com.jalvovex.core.model.projectperformance;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CumulativeEarnedValueWidget implements Parcelable {

    @JsonProperty("EarnedValue")
    private List<EarnedValue> earnedValue = null;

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
        dest.writeList(this.earnedValue);
    }

    public CumulativeEarnedValueWidget() {
    }

    protected CumulativeEarnedValueWidget(Parcel in) {
        // A fresh ArrayList is created because readList adds into an existing list. EarnedValue's
        // class loader is passed so that each element can be rebuilt.
        this.earnedValue = new ArrayList<EarnedValue>();
        in.readList(this.earnedValue, EarnedValue.class.getClassLoader());
    }

    public static final Parcelable.Creator<CumulativeEarnedValueWidget> CREATOR = new Parcelable.Creator<CumulativeEarnedValueWidget>() {
        @Override
        public CumulativeEarnedValueWidget createFromParcel(Parcel source) {
            return new CumulativeEarnedValueWidget(source);
        }

        @Override
        public CumulativeEarnedValueWidget[] newArray(int size) {
            return new CumulativeEarnedValueWidget[size];
        }
    };
}
