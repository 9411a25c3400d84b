/*
 * Holds one effective-rate record for staff: billed amounts, the nominal rate, the effective rate,
 * billed and total hours, and an average, keyed by two entity identifiers. Jackson maps it from
 * JSON through the @JsonProperty names, and Android parcels it; Serializable is also declared. All
 * seven numeric fields are boxed Doubles written with writeValue, so any of them may be null on
 * both paths. writeToParcel and the Parcel constructor must list the fields in the same order.
 */
package com.jalvovex.core.model.dashboard;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * Unknown keys are ignored. A key missing from the payload leaves its field null rather than
 * failing the parse.
 */
@JsonIgnoreProperties(
        ignoreUnknown = true
)
public class StaffEffectiveRatesModel implements Parcelable, Serializable {

    @JsonProperty("BilledAmount")
    private Double billedAmount;
    /**
     * BilledAmountWithoutWud is a separate figure from BilledAmount. The class stores both as
     * received and derives neither from the other.
     */
    @JsonProperty("BilledAmountWithoutWud")
    private Double billedAmountWithoutWud;
    @JsonProperty("Rate")
    private Double rate;
    /**
     * EffectiveRate and Average are stored exactly as they arrive. They are never recomputed from
     * billedAmount, totalBilledHours or totalHours, so billed 1500 over 10 hours does not yield
     * 150 here unless the payload says so.
     */
    @JsonProperty("EffectiveRate")
    private Double effectiveRate;
    @JsonProperty("TotalBilledHours")
    private Double totalBilledHours;
    @JsonProperty("Average")
    private Double average;
    @JsonProperty("TotalHours")
    private Double totalHours;
    /**
     * Entity_ID and EntityID are independent fields. Each is filled only from its own key.
     */
    @JsonProperty("Entity_ID")
    private String entity_ID;
    @JsonProperty("EntityID")
    private String entityID;

    @JsonProperty("BilledAmount")
    public Double getBilledAmount() {
        return billedAmount;
    }

    @JsonProperty("BilledAmount")
    public void setBilledAmount(Double billedAmount) {
        this.billedAmount = billedAmount;
    }

    @JsonProperty("BilledAmountWithoutWud")
    public Double getBilledAmountWithoutWud() {
        return billedAmountWithoutWud;
    }

    @JsonProperty("BilledAmountWithoutWud")
    public void setBilledAmountWithoutWud(Double billedAmountWithoutWud) {
        this.billedAmountWithoutWud = billedAmountWithoutWud;
    }

    @JsonProperty("Rate")
    public Double getRate() {
        return rate;
    }

    @JsonProperty("Rate")
    public void setRate(Double rate) {
        this.rate = rate;
    }

    @JsonProperty("EffectiveRate")
    public Double getEffectiveRate() {
        return effectiveRate;
    }

    @JsonProperty("EffectiveRate")
    public void setEffectiveRate(Double effectiveRate) {
        this.effectiveRate = effectiveRate;
    }

    @JsonProperty("TotalBilledHours")
    public Double getTotalBilledHours() {
        return totalBilledHours;
    }

    @JsonProperty("TotalBilledHours")
    public void setTotalBilledHours(Double totalBilledHours) {
        this.totalBilledHours = totalBilledHours;
    }

    @JsonProperty("Average")
    public Double getAverage() {
        return average;
    }

    @JsonProperty("Average")
    public void setAverage(Double average) {
        this.average = average;
    }

    @JsonProperty("TotalHours")
    public Double getTotalHours() {
        return totalHours;
    }

    @JsonProperty("TotalHours")
    public void setTotalHours(Double totalHours) {
        this.totalHours = totalHours;
    }

    @JsonProperty("Entity_ID")
    public String getEntity_ID() {
        return entity_ID;
    }

    @JsonProperty("Entity_ID")
    public void setEntity_ID(String entity_ID) {
        this.entity_ID = entity_ID;
    }

    @JsonProperty("EntityID")
    public String getEntityID() {
        return entityID;
    }

    @JsonProperty("EntityID")
    public void setEntityID(String entityID) {
        this.entityID = entityID;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue writes a tag ahead of each number, so a null amount reads back as null;
        // writeDouble would unbox it and throw.
        dest.writeValue(this.billedAmount);
        dest.writeValue(this.billedAmountWithoutWud);
        dest.writeValue(this.rate);
        dest.writeValue(this.effectiveRate);
        dest.writeValue(this.totalBilledHours);
        dest.writeValue(this.average);
        dest.writeValue(this.totalHours);
        dest.writeString(this.entity_ID);
        dest.writeString(this.entityID);
    }

    public StaffEffectiveRatesModel() {
    }

    /**
     * Reached only through CREATOR. It mirrors writeToParcel: the seven readValue calls each yield
     * a Double or null, and the two strings follow.
     */
    protected StaffEffectiveRatesModel(Parcel in) {
        this.billedAmount = (Double) in.readValue(Double.class.getClassLoader());
        this.billedAmountWithoutWud = (Double) in.readValue(Double.class.getClassLoader());
        this.rate = (Double) in.readValue(Double.class.getClassLoader());
        this.effectiveRate = (Double) in.readValue(Double.class.getClassLoader());
        this.totalBilledHours = (Double) in.readValue(Double.class.getClassLoader());
        this.average = (Double) in.readValue(Double.class.getClassLoader());
        this.totalHours = (Double) in.readValue(Double.class.getClassLoader());
        this.entity_ID = in.readString();
        this.entityID = in.readString();
    }

    /**
     * The Parcelable contract needs this public static CREATOR. createFromParcel delegates to the
     * protected constructor, and newArray allocates an array of null entries.
     */
    public static final Parcelable.Creator<StaffEffectiveRatesModel> CREATOR = new Parcelable.Creator<StaffEffectiveRatesModel>() {
        @Override
        public StaffEffectiveRatesModel createFromParcel(Parcel source) {
            return new StaffEffectiveRatesModel(source);
        }

        @Override
        public StaffEffectiveRatesModel[] newArray(int size) {
            return new StaffEffectiveRatesModel[size];
        }
    };
}
