/*
 * Models one point of an earned-value series. Jackson fills a date string, three Double measures
 * and three identifier or interval strings from JSON, and Android's Parcel copies the point when
 * CumulativeEarnedValueWidget parcels its list. Strings are kept exactly as received, with no
 * parsing or validation in this class. The parcel layout mixes string and tagged-value writes, so
 * the reading constructor must use the matching call at each position.
 */
package com.jalvovex.core.model.clientperformance;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Unknown keys are ignored during deserialization, and any missing key leaves its field null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class EarnedValue implements Parcelable {

    /**
     * The date is kept as the raw JSON string, and nothing here parses it, so its format is
     * whatever the payload supplied.
     */
    @JsonProperty("Date")
    private String date;
    /**
     * The three measures are boxed Doubles, so each can be null independently and must be checked
     * before arithmetic.
     */
    @JsonProperty("EarnedValue")
    private Double earnedValue;
    @JsonProperty("ActualCost")
    private Double actualCost;
    @JsonProperty("EarnedValueActual")
    private Double earnedValueActual;
    /**
     * Entity_ID and EntityID are two distinct JSON keys stored in two separate fields. A payload
     * may fill either, both or neither, and nothing here copies one into the other.
     */
    @JsonProperty("Entity_ID")
    private String entity_ID;
    @JsonProperty("EntityID")
    private String entityID;
    @JsonProperty("DataInterval")
    private String dataInterval;

    /**
     * Android uses this public static final CREATOR both for single reads and when readList
     * rebuilds list elements.
     */
    public static final Creator<EarnedValue> CREATOR = new Creator<EarnedValue>() {

        @Override
        public EarnedValue createFromParcel(Parcel source) {
            return new EarnedValue(source);
        }

        @Override
        public EarnedValue[] newArray(int size) {
            return new EarnedValue[size];
        }
    };

    @JsonProperty("Date")
    public String getDate() {
        return date;
    }

    @JsonProperty("Date")
    public void setDate(String date) {
        this.date = date;
    }

    @JsonProperty("EarnedValue")
    public Double getEarnedValue() {
        return earnedValue;
    }

    @JsonProperty("EarnedValue")
    public void setEarnedValue(Double earnedValue) {
        this.earnedValue = earnedValue;
    }

    @JsonProperty("ActualCost")
    public Double getActualCost() {
        return actualCost;
    }

    @JsonProperty("ActualCost")
    public void setActualCost(Double actualCost) {
        this.actualCost = actualCost;
    }

    @JsonProperty("EarnedValueActual")
    public Double getEarnedValueActual() {
        return earnedValueActual;
    }

    @JsonProperty("EarnedValueActual")
    public void setEarnedValueActual(Double earnedValueActual) {
        this.earnedValueActual = earnedValueActual;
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

    @JsonProperty("DataInterval")
    public String getDataInterval() {
        return dataInterval;
    }

    @JsonProperty("DataInterval")
    public void setDataInterval(String dataInterval) {
        this.dataInterval = dataInterval;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The strings use writeString, which handles null directly, while the Doubles use
        // writeValue, which tags null as well. Because of this mix, the constructor must call
        // readString and readValue at exactly these positions.
        dest.writeString(this.date);
        dest.writeValue(this.earnedValue);
        dest.writeValue(this.actualCost);
        dest.writeValue(this.earnedValueActual);
        dest.writeString(this.entity_ID);
        dest.writeString(this.entityID);
        dest.writeString(this.dataInterval);
    }

    public EarnedValue() {
    }

    /**
     * Reads the seven fields in writing order. For example, reading a string where the tagged
     * earnedValue was written would misread it and shift every later field.
     */
    protected EarnedValue(Parcel in) {
        this.date = in.readString();
        this.earnedValue = (Double) in.readValue(Double.class.getClassLoader());
        this.actualCost = (Double) in.readValue(Double.class.getClassLoader());
        this.earnedValueActual = (Double) in.readValue(Double.class.getClassLoader());
        this.entity_ID = in.readString();
        this.entityID = in.readString();
        this.dataInterval = in.readString();
    }

}
