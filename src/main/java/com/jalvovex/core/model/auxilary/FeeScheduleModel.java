/*
 * Maps one fee schedule record to and from JSON with Jackson, binding each PascalCase key to a
 * private field through matching annotated getters and setters and skipping unknown keys. Besides
 * the seven audit keys also found in Entity, it carries Status, Name and two separate id keys. A
 * local _id sits alongside these fields but is excluded from JSON in both directions.
 */
package com.jalvovex.core.model.auxilary;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FeeScheduleModel {

    /**
     * Unlike the primitive _id in CurrencyMultiplierModel, this is a boxed Long. It is null until
     * set_id is called, and set_id(null) is accepted.
     */
    @JsonIgnore
    private Long _id;

    /**
     * Status is a boxed Integer, so an absent key leaves it null rather than 0.
     */
    @JsonProperty("Status")
    private Integer status = null;

    @JsonProperty("LastUpdated")
    private String lastUpdated = null;

    @JsonProperty("CreatedOn")
    private String createdOn = null;

    @JsonProperty("CreatedBy_ID")
    private String createdBy_ID = null;

    @JsonProperty("LastUpdatedBy_ID")
    private String lastUpdatedBy_ID = null;

    @JsonProperty("RecordTimeStamp")
    private String recordTimeStamp = null;

    @JsonProperty("MyState")
    private Integer myState = null;

    @JsonProperty("RetrievalTimeStamp")
    private String retrievalTimeStamp = null;

    /**
     * FeeSchedule_ID and FeeScheduleID are different JSON keys bound to different fields, and
     * nothing here copies one into the other. A payload that carries only FeeScheduleID leaves
     * getFeeSchedule_ID returning null.
     */
    @JsonProperty("FeeSchedule_ID")
    private String feeSchedule_ID = null;

    @JsonProperty("FeeScheduleID")
    private String feeScheduleID = null;

    @JsonProperty("Name")
    private String name = null;

    /**
     * Can return null, unlike CurrencyMultiplierModel.get_id, because the field is boxed and has
     * no initializer.
     */
    @JsonIgnore
    public Long get_id() {
        return _id;
    }

    @JsonIgnore
    public void set_id(Long _id) {
        this._id = _id;
    }

    @JsonProperty("Status")
    public Integer getStatus() {
        return status;
    }

    @JsonProperty("Status")
    public void setStatus(Integer status) {
        this.status = status;
    }

    @JsonProperty("LastUpdated")
    public String getLastUpdated() {
        return lastUpdated;
    }

    @JsonProperty("LastUpdated")
    public void setLastUpdated(String lastUpdated) {
        this.lastUpdated = lastUpdated;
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

    @JsonProperty("FeeSchedule_ID")
    public String getFeeSchedule_ID() {
        return feeSchedule_ID;
    }

    @JsonProperty("FeeSchedule_ID")
    public void setFeeSchedule_ID(String feeSchedule_ID) {
        this.feeSchedule_ID = feeSchedule_ID;
    }

    /**
     * Returns only the value of the FeeScheduleID key. When either key may be sent, check
     * getFeeSchedule_ID separately.
     */
    @JsonProperty("FeeScheduleID")
    public String getFeeScheduleID() {
        return feeScheduleID;
    }

    @JsonProperty("FeeScheduleID")
    public void setFeeScheduleID(String feeScheduleID) {
        this.feeScheduleID = feeScheduleID;
    }

    @JsonProperty("Name")
    public String getName() {
        return name;
    }

    @JsonProperty("Name")
    public void setName(String name) {
        this.name = name;
    }

}
