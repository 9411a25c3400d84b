/*
 * Stores billed, cost and margin totals for JSON binding through Jackson and for Parcel transfer
 * on Android. The margin is whatever the JSON supplies; this class does not subtract costs from
 * billed.
 */
package com.jalvovex.core.model.vendorperformance;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Extra JSON keys are ignored instead of raising an error.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ProfitSummary implements Parcelable {

    /**
     * The key string is repeated on the field, the getter and the setter, so a change to it must
     * be made in all three places.
     */
    @JsonProperty("TotalBilled")
    private Double totalBilled;

    @JsonProperty("TotalBilled")
    public Double getTotalBilled() {
        return totalBilled;
    }

    @JsonProperty("TotalBilled")
    public void setTotalBilled(Double totalBilled) {
        this.totalBilled = totalBilled;
    }

    @JsonProperty("TotalCosts")
    private Double totalCosts;

    @JsonProperty("TotalCosts")
    public Double getTotalCosts() {
        return totalCosts;
    }

    @JsonProperty("TotalCosts")
    public void setTotalCosts(Double totalCosts) {
        this.totalCosts = totalCosts;
    }

    @JsonProperty("TotalMargin")
    private Double totalMargin;

    @JsonProperty("TotalMargin")
    public Double getTotalMargin() {
        return totalMargin;
    }

    @JsonProperty("TotalMargin")
    public void setTotalMargin(Double totalMargin) {
        this.totalMargin = totalMargin;
    }

    @Override
    public int describeContents() {
        // Zero declares that no file descriptors are written into the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.totalBilled);
        dest.writeValue(this.totalCosts);
        dest.writeValue(this.totalMargin);
    }

    public ProfitSummary() {
    }

    /**
     * Reads the fields in the order writeToParcel wrote them; because every entry is a Double, a
     * swapped pair would silently exchange values without any error.
     */
    protected ProfitSummary(Parcel in) {
        this.totalBilled = (Double) in.readValue(Double.class.getClassLoader());
        this.totalCosts = (Double) in.readValue(Double.class.getClassLoader());
        this.totalMargin = (Double) in.readValue(Double.class.getClassLoader());
    }

    public static final Parcelable.Creator<ProfitSummary> CREATOR = new Parcelable.Creator<ProfitSummary>() {
        @Override
        public ProfitSummary createFromParcel(Parcel source) {
            return new ProfitSummary(source);
        }

        @Override
        public ProfitSummary[] newArray(int size) {
            return new ProfitSummary[size];
        }
    };
}
