/*
 * Maps a JSON record made of an Entity_ID plus seven audit and sync keys onto private fields
 * through Jackson's annotated getters and setters. The seven keys are CreatedOn, CreatedBy_ID,
 * LastUpdated, LastUpdatedBy_ID, RecordTimeStamp, MyState and RetrievalTimeStamp. They are spelled
 * the same way in CurrencyMultiplierModel and FeeScheduleModel, but neither of those classes
 * extends this one. Each declares its own copies, so renaming one of these keys has to be repeated
 * in every class that uses it.
 */
package com.jalvovex.core.model.auxilary;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * ignoreUnknown keeps extra keys from failing deserialization. A richer record can therefore be
 * read as an Entity, keeping only these eight fields.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Entity {

    @JsonProperty("Entity_ID")
    private String entity_ID = null;

    @JsonProperty("CreatedOn")
    private String createdOn = null;

    @JsonProperty("CreatedBy_ID")
    private String createdBy_ID = null;

    @JsonProperty("LastUpdated")
    private String lastUpdated = null;

    @JsonProperty("LastUpdatedBy_ID")
    private String lastUpdatedBy_ID = null;

    /**
     * RecordTimeStamp and RetrievalTimeStamp are held as unparsed strings; any ordering or
     * comparison of them is left to callers.
     */
    @JsonProperty("RecordTimeStamp")
    private String recordTimeStamp = null;

    /**
     * MyState is the only field that is not a String. As a boxed Integer it is null when the key
     * is absent.
     */
    @JsonProperty("MyState")
    private Integer myState = null;

    @JsonProperty("RetrievalTimeStamp")
    private String retrievalTimeStamp = null;

    @JsonProperty("Entity_ID")
    public String getEntity_ID() {
        return entity_ID;
    }

    @JsonProperty("Entity_ID")
    public void setEntity_ID(String entity_ID) {
        this.entity_ID = entity_ID;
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

}
