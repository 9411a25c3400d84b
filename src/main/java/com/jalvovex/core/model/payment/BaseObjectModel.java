/*
 * Carries the audit and state fields shared by the payment models as plain Jackson-mapped values.
 * Each public field has matching annotated accessors, so Jackson and callers can use either.
 * Timestamps stay as the server's strings, and no date parsing happens here.
 */
package com.jalvovex.core.model.payment;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Extra keys in a response are skipped instead of raising an error.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BaseObjectModel {
    @JsonProperty("CreatedBy_ID")
    public String createdBy_ID;
    /**
     * Kept as the raw string from the JSON; no format is checked or parsed.
     */
    @JsonProperty("CreatedOn")
    public String createdOn;
    @JsonProperty("LastUpdated")
    public String lastUpdated;
    @JsonProperty("LastUpdatedBy_ID")
    public String lastUpdatedBy_ID;
    /**
     * An Integer rather than an int, so an absent MyState stays null; code that unboxes it must
     * check for null first.
     */
    @JsonProperty("MyState")
    public Integer myState;
    @JsonProperty("RecordTimeStamp")
    public String recordTimeStamp;
    @JsonProperty("RetrievalTimeStamp")
    public String retrievalTimeStamp;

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

}
