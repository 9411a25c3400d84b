/*
 * Carries three nullable Boolean flags read by Jackson from HasApprovedTime, HasApprovedExpense
 * and HasUnbilledPurchaseOrders, and passed between Android components as a Parcel. writeToParcel
 * emits the three flags in a fixed order, and the protected Parcel constructor, reached through
 * CREATOR, reads them back in that same order.
 */
package com.jalvovex.core.model.vendorbill;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Extra keys in the JSON response are ignored instead of causing a deserialization error.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Stats implements Parcelable {
    @JsonProperty("HasApprovedTime")
    private Boolean hasApprovedTime;
    @JsonProperty("HasApprovedExpense")
    private Boolean hasApprovedExpense;
    @JsonProperty("HasUnbilledPurchaseOrders")
    private Boolean hasUnbilledPurchaseOrders;

    @JsonProperty("HasApprovedTime")
    public Boolean getHasApprovedTime() {
        return hasApprovedTime;
    }

    @JsonProperty("HasApprovedTime")
    public void setHasApprovedTime(Boolean hasApprovedTime) {
        this.hasApprovedTime = hasApprovedTime;
    }

    @JsonProperty("HasApprovedExpense")
    public Boolean getHasApprovedExpense() {
        return hasApprovedExpense;
    }

    @JsonProperty("HasApprovedExpense")
    public void setHasApprovedExpense(Boolean hasApprovedExpense) {
        this.hasApprovedExpense = hasApprovedExpense;
    }

    @JsonProperty("HasUnbilledPurchaseOrders")
    public Boolean getHasUnbilledPurchaseOrders() {
        return hasUnbilledPurchaseOrders;
    }

    @JsonProperty("HasUnbilledPurchaseOrders")
    public void setHasUnbilledPurchaseOrders(Boolean hasUnbilledPurchaseOrders) {
        this.hasUnbilledPurchaseOrders = hasUnbilledPurchaseOrders;
    }

    // @formatter:off
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // Each flag goes through writeValue, so a null is written as its own tag and comes back
        // null, not false; keep this sequence in step with the constructor reads.
        dest.writeValue(this.hasApprovedTime);
        dest.writeValue(this.hasApprovedExpense);
        dest.writeValue(this.hasUnbilledPurchaseOrders);

    }

    public Stats() {
    }

    protected Stats(Parcel in) {

        // Reads mirror the writes one to one; reordering either side swaps flags between fields
        // without any error, since all three share the Boolean type.
        this.hasApprovedTime = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.hasApprovedExpense = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.hasUnbilledPurchaseOrders = (Boolean) in.readValue(Boolean.class.getClassLoader());

    }

    public static final Parcelable.Creator<Stats> CREATOR = new Parcelable.Creator<Stats>() {
        @Override
        public Stats createFromParcel(Parcel source) {
            return new Stats(source);
        }

        @Override
        public Stats[] newArray(int size) {
            return new Stats[size];
        }
    };
    // @formatter:on

    @Override
    public int describeContents() {
        return 0;
    }

}
