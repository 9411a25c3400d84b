/*
 * Holds one currency multiplier record, read from and written to JSON by Jackson and passed
 * between Android components as a Parcelable. Jackson binds each PascalCase JSON key to a private
 * field through the getter and setter annotated with the same name. Keys the class does not
 * declare are skipped. writeToParcel and CREATOR.createFromParcel must visit the same thirteen
 * fields in the same order, because a parcel carries values by position, not by name. The local
 * _id is kept out of both the JSON and the parcel.
 */
package com.jalvovex.core.model.auxilary;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * ignoreUnknown lets a payload with extra keys deserialize instead of failing. Any declared key
 * that is missing from the JSON leaves its field at its null initializer.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CurrencyMultiplierModel implements Parcelable {

    @JsonProperty("CurrencyMultiplier_ID")
    private String currencyMultiplier_ID = null;

    @JsonIgnore
    private long _id;

    @JsonProperty("Country")
    private String country = null;

    /**
     * A boxed Double, so an absent CurrentMultiplier stays null and can be told apart from a real
     * 0.0.
     */
    @JsonProperty("CurrentMultiplier")
    private Double currentMultiplier = null;

    @JsonProperty("CurrencyName")
    private String currencyName = null;

    @JsonProperty("CultureCode")
    private String cultureCode = null;

    @JsonProperty("CurrencyCode")
    private String currencyCode = null;

    /**
     * This and the other timestamp fields hold the raw JSON strings; nothing in this class parses
     * or checks their format.
     */
    @JsonProperty("CreatedOn")
    private String createdOn = null;

    @JsonProperty("CreatedBy_ID")
    private String createdBy_ID = null;

    @JsonProperty("LastUpdated")
    private String lastUpdated = null;

    @JsonProperty("LastUpdatedBy_ID")
    private String lastUpdatedBy_ID = null;

    @JsonProperty("RecordTimeStamp")
    private String recordTimeStamp = null;

    /**
     * MyState is a boxed Integer, so it is null when the key is absent; unbox only after a null
     * check.
     */
    @JsonProperty("MyState")
    private Integer myState = null;

    @JsonProperty("RetrievalTimeStamp")
    private String retrievalTimeStamp = null;

    /**
     * Boxes the primitive field, so this never returns null; an id that was never set reads as 0.
     */
    @JsonIgnore
    public Long get_id() {
        return _id;
    }

    /**
     * The argument is unboxed on assignment, so passing null throws NullPointerException instead
     * of clearing the id.
     */
    @JsonIgnore
    public void set_id(Long _id) {
        this._id = _id;
    }

    @JsonProperty("CurrencyMultiplier_ID")
    public String getCurrencyMultiplier_ID() {
        return currencyMultiplier_ID;
    }

    @JsonProperty("CurrencyMultiplier_ID")
    public void setCurrencyMultiplier_ID(String currencyMultiplier_ID) {
        this.currencyMultiplier_ID = currencyMultiplier_ID;
    }

    @JsonProperty("Country")
    public String getCountry() {
        return country;
    }

    @JsonProperty("Country")
    public void setCountry(String country) {
        this.country = country;
    }

    @JsonProperty("CurrentMultiplier")
    public Double getCurrentMultiplier() {
        return currentMultiplier;
    }

    @JsonProperty("CurrentMultiplier")
    public void setCurrentMultiplier(Double currentMultiplier) {
        this.currentMultiplier = currentMultiplier;
    }

    @JsonProperty("CurrencyName")
    public String getCurrencyName() {
        return currencyName;
    }

    @JsonProperty("CurrencyName")
    public void setCurrencyName(String currencyName) {
        this.currencyName = currencyName;
    }

    @JsonProperty("CultureCode")
    public String getCultureCode() {
        return cultureCode;
    }

    @JsonProperty("CultureCode")
    public void setCultureCode(String cultureCode) {
        this.cultureCode = cultureCode;
    }

    @JsonProperty("CurrencyCode")
    public String getCurrencyCode() {
        return currencyCode;
    }

    @JsonProperty("CurrencyCode")
    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    @JsonProperty("CreatedOn")
    public String getCreatedOn() {
        return createdOn;
    }

    @JsonProperty("CreatedOn")
    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    @JsonProperty("CreatedBy_ID")
    public String getCreatedBy_ID() {
        return createdBy_ID;
    }

    @JsonProperty("CreatedBy_ID")
    public void setCreatedBy_ID(String createdBy_ID) {
        this.createdBy_ID = createdBy_ID;
    }

    @JsonProperty("LastUpdated")
    public String getLastUpdated() {
        return lastUpdated;
    }

    @JsonProperty("LastUpdated")
    public void setLastUpdated(String lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    @JsonProperty("LastUpdatedBy_ID")
    public String getLastUpdatedBy_ID() {
        return lastUpdatedBy_ID;
    }

    @JsonProperty("LastUpdatedBy_ID")
    public void setLastUpdatedBy_ID(String lastUpdatedBy_ID) {
        this.lastUpdatedBy_ID = lastUpdatedBy_ID;
    }

    @JsonProperty("RecordTimeStamp")
    public String getRecordTimeStamp() {
        return recordTimeStamp;
    }

    @JsonProperty("RecordTimeStamp")
    public void setRecordTimeStamp(String recordTimeStamp) {
        this.recordTimeStamp = recordTimeStamp;
    }

    @JsonProperty("MyState")
    public Integer getMyState() {
        return myState;
    }

    @JsonProperty("MyState")
    public void setMyState(Integer myState) {
        this.myState = myState;
    }

    @JsonProperty("RetrievalTimeStamp")
    public String getRetrievalTimeStamp() {
        return retrievalTimeStamp;
    }

    @JsonProperty("RetrievalTimeStamp")
    public void setRetrievalTimeStamp(String retrievalTimeStamp) {
        this.retrievalTimeStamp = retrievalTimeStamp;
    }

    /**
     * Returning 0 declares that the parcel holds no file descriptors that need special handling.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeValue tags each value with its type, which lets null fields survive the round trip. The
     * read order in createFromParcel must mirror this order line for line. For example, dropping
     * the country line would make the reader take the Double multiplier as country, and its String
     * cast would throw ClassCastException.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(currencyMultiplier_ID);
        dest.writeValue(country);
        dest.writeValue(currentMultiplier);
        dest.writeValue(currencyName);
        dest.writeValue(cultureCode);
        dest.writeValue(currencyCode);
        dest.writeValue(createdOn);
        dest.writeValue(createdBy_ID);
        dest.writeValue(lastUpdated);
        dest.writeValue(lastUpdatedBy_ID);
        dest.writeValue(recordTimeStamp);
        dest.writeValue(myState);
        dest.writeValue(retrievalTimeStamp);
    }

    /**
     * Android finds this public static final CREATOR field by name when it rebuilds instances from
     * a parcel.
     */
    public static final Creator<CurrencyMultiplierModel> CREATOR = new Creator<CurrencyMultiplierModel>() {

        @Override
        public CurrencyMultiplierModel createFromParcel(Parcel in) {
            // Starts from the default constructor, and _id is never written to the parcel, so a
            // rebuilt model always has _id 0. Each readValue call consumes the next tagged value,
            // and its cast must match the type writeToParcel wrote at that position.
            CurrencyMultiplierModel model = new CurrencyMultiplierModel();
            model.currencyMultiplier_ID = ((String) in.readValue((String.class.getClassLoader())));
            model.country = ((String) in.readValue((String.class.getClassLoader())));
            model.currentMultiplier = ((Double) in.readValue((Double.class.getClassLoader())));
            model.currencyName = ((String) in.readValue((String.class.getClassLoader())));
            model.cultureCode = ((String) in.readValue((String.class.getClassLoader())));
            model.currencyCode = ((String) in.readValue((String.class.getClassLoader())));
            model.createdOn = ((String) in.readValue((String.class.getClassLoader())));
            model.createdBy_ID = ((String) in.readValue((String.class.getClassLoader())));
            model.lastUpdated = ((String) in.readValue((String.class.getClassLoader())));
            model.lastUpdatedBy_ID = ((String) in.readValue((String.class.getClassLoader())));
            model.recordTimeStamp = ((String) in.readValue((String.class.getClassLoader())));
            model.myState = ((Integer) in.readValue((Integer.class.getClassLoader())));
            model.retrievalTimeStamp = ((String) in.readValue((String.class.getClassLoader())));
            return model;
        }

        // Allocates a typed array of the requested size for reading arrays of this model from a
        // parcel. Every slot starts null.
        @Override
        public CurrencyMultiplierModel[] newArray(int size) {
            return new CurrencyMultiplierModel[size];
        }

    };

}
