/*
 * Holds an identifier and three optional integers (a minimum, a maximum and an interval), bound
 * from JSON by Jackson. Android moves the four values through a Parcel in one fixed order.
 */
package com.jalvovex.core.model.reports.customization;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class TypeLimit implements Parcelable, Serializable {

    @JsonProperty("TypeExtension_ID")
    private String typeExtension_ID;
    /**
     * Nothing links the three limits to each other: any of them may be null, and each is stored
     * exactly as given.
     */
    @JsonProperty("MinValue")
    private Integer minValue;
    @JsonProperty("MaxValue")
    private Integer maxValue;
    @JsonProperty("Interval")
    private Integer interval;

    @JsonProperty("TypeExtension_ID")
    public String getTypeExtension_ID() {
        return typeExtension_ID;
    }

    @JsonProperty("TypeExtension_ID")
    public void setTypeExtension_ID(String typeExtension_ID) {
        this.typeExtension_ID = typeExtension_ID;
    }

    @JsonProperty("MinValue")
    public Integer getMinValue() {
        return minValue;
    }

    @JsonProperty("MinValue")
    public void setMinValue(Integer minValue) {
        this.minValue = minValue;
    }

    @JsonProperty("MaxValue")
    public Integer getMaxValue() {
        return maxValue;
    }

    @JsonProperty("MaxValue")
    public void setMaxValue(Integer maxValue) {
        this.maxValue = maxValue;
    }

    @JsonProperty("Interval")
    public Integer getInterval() {
        return interval;
    }

    @JsonProperty("Interval")
    public void setInterval(Integer interval) {
        this.interval = interval;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.typeExtension_ID);
        // writeValue keeps nulls, so an absent MinValue stays null after a round trip rather than
        // turning into 0.
        dest.writeValue(this.minValue);
        dest.writeValue(this.maxValue);
        dest.writeValue(this.interval);
    }

    public TypeLimit() {
    }

    /**
     * Reads the four values in the order writeToParcel wrote them, so a change to either order
     * must be made in the other.
     */
    protected TypeLimit(Parcel in) {
        this.typeExtension_ID = in.readString();
        this.minValue = (Integer) in.readValue(Integer.class.getClassLoader());
        this.maxValue = (Integer) in.readValue(Integer.class.getClassLoader());
        this.interval = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public static final Creator<TypeLimit> CREATOR = new Creator<TypeLimit>() {
        @Override
        public TypeLimit createFromParcel(Parcel source) {
            return new TypeLimit(source);
        }

        @Override
        public TypeLimit[] newArray(int size) {
            return new TypeLimit[size];
        }
    };
}
