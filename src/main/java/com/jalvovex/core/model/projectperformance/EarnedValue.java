/*
 * One point of an earned-value series: a date, three amounts and three text fields. Jackson fills
 * them from the capitalized JSON keys, and they are copied through a Parcel in a fixed order. The
 * date and the interval stay plain strings, and nothing here parses them. writeToParcel and the
 * Parcel constructor must list the seven fields in the same sequence.
 */
package com.jalvovex.core.model.projectperformance;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class EarnedValue implements Parcelable{

    /**
     * Kept as the raw JSON string; any parsing or formatting is left to the caller.
     */
    @JsonProperty("Date")
    private String date;

    @JsonProperty("EarnedValue")
    private Double earnedValue;

    @JsonProperty("ActualCost")
    private Double actualCost;

    @JsonProperty("EarnedValueActual")
    private Double earnedValueActual;

    /**
     * Entity_ID and EntityID are two separate JSON keys with separate fields. Jackson fills
     * whichever one the response contains, and the other stays null.
     */
    @JsonProperty("Entity_ID")
    private String entity_ID;

    @JsonProperty("EntityID")
    private String entityID;

    @JsonProperty("DataInterval")
    private String dataInterval;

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
     * Mirrors writeToParcel: the date, then the three Doubles, then the three strings, in that
     * order.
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

    /**
     * CumulativeEarnedValueWidget's list reading also depends on this, since each list element is
     * rebuilt through this field.
     */
    public static final Parcelable.Creator<EarnedValue> CREATOR = new Parcelable.Creator<EarnedValue>() {
        @Override
        public EarnedValue createFromParcel(Parcel source) {
            return new EarnedValue(source);
        }

        @Override
        public EarnedValue[] newArray(int size) {
            return new EarnedValue[size];
        }
    };
}
