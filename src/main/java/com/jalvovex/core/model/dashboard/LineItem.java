/*
 * Represents one activity line with used, total and balance amounts. Jackson binds it from JSON
 * and Android parcels it. All four fields are boxed values written with writeValue, so any of them
 * may be null on either path.
 */
package com.jalvovex.core.model.dashboard;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Extra keys are skipped; absent ones leave their field null.
 */
@JsonIgnoreProperties(
        ignoreUnknown = true
)
public class LineItem implements Parcelable {

    @JsonProperty("ActivityID")
    private Integer activityID;
    @JsonProperty("Used")
    private Double used;
    @JsonProperty("Total")
    private Double total;
    /**
     * Balance is taken from the payload and never derived from Total minus Used in this class.
     */
    @JsonProperty("Balance")
    private Double balance;

    @JsonProperty("ActivityID")
    public Integer getActivityID() {
        return activityID;
    }

    @JsonProperty("ActivityID")
    public void setActivityID(Integer activityID) {
        this.activityID = activityID;
    }

    @JsonProperty("Used")
    public Double getUsed() {
        return used;
    }

    @JsonProperty("Used")
    public void setUsed(Double used) {
        this.used = used;
    }

    @JsonProperty("Total")
    public Double getTotal() {
        return total;
    }

    @JsonProperty("Total")
    public void setTotal(Double total) {
        this.total = total;
    }

    @JsonProperty("Balance")
    public Double getBalance() {
        return balance;
    }

    @JsonProperty("Balance")
    public void setBalance(Double balance) {
        this.balance = balance;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Integer is written with a type tag, so a null activityID reads back as null rather
        // than 0.
        dest.writeValue(this.activityID);
        dest.writeValue(this.used);
        dest.writeValue(this.total);
        dest.writeValue(this.balance);
    }

    public LineItem() {
    }

    /**
     * Reads the four tagged values in write order and casts each to its field's boxed type.
     */
    protected LineItem(Parcel in) {
        this.activityID = (Integer) in.readValue(Integer.class.getClassLoader());
        this.used = (Double) in.readValue(Double.class.getClassLoader());
        this.total = (Double) in.readValue(Double.class.getClassLoader());
        this.balance = (Double) in.readValue(Double.class.getClassLoader());
    }

    public static final Parcelable.Creator<LineItem> CREATOR = new Parcelable.Creator<LineItem>() {
        @Override
        public LineItem createFromParcel(Parcel source) {
            return new LineItem(source);
        }

        @Override
        public LineItem[] newArray(int size) {
            return new LineItem[size];
        }
    };
}
