/*
 * Jackson-bound record for one note status. Each field maps to a capitalized JSON key through
 * @JsonProperty on the field and on its getter and setter, so renaming a Java member leaves the
 * wire name unchanged. All values use String, Boolean or Integer types, so an absent key leaves
 * its field null rather than false or zero.
 */
package com.jalvovex.core.ui.dashboard.noteswidget;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Unknown JSON keys are skipped when reading, so payloads that carry extra keys still parse into
 * this class.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class NoteStatusModel {

    /**
     * The status ID is kept as a string, so it is compared and passed on as text.
     */
    @JsonProperty("NoteStatus_ID")
    private String noteStatus_ID;
    @JsonProperty("StatusName")
    private String statusName;
    /**
     * Boolean wrapper, so getIsActive may return null when the key is absent, and unboxing that
     * result into a boolean would throw.
     */
    @JsonProperty("IsActive")
    private Boolean isActive;
    /**
     * Timestamps are kept as raw strings rather than parsed dates, so their format is whatever the
     * JSON carries.
     */
    @JsonProperty("CreatedOn")
    private String createdOn;
    @JsonProperty("CreatedBy_ID")
    private String createdBy_ID;
    @JsonProperty("LastUpdated")
    private String lastUpdated;
    @JsonProperty("LastUpdatedBy_ID")
    private String lastUpdatedBy_ID;
    @JsonProperty("RecordTimeStamp")
    private String recordTimeStamp;
    /**
     * MyState is an Integer whose codes this class stores but does not interpret.
     */
    @JsonProperty("MyState")
    private Integer myState;
    @JsonProperty("RetrievalTimeStamp")
    private String retrievalTimeStamp;

    @JsonProperty("NoteStatus_ID")
    public String getNoteStatus_ID() {
        return noteStatus_ID;
    }

    @JsonProperty("NoteStatus_ID")
    public void setNoteStatus_ID(String noteStatus_ID) {
        this.noteStatus_ID = noteStatus_ID;
    }

    @JsonProperty("StatusName")
    public String getStatusName() {
        return statusName;
    }

    @JsonProperty("StatusName")
    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    @JsonProperty("IsActive")
    public Boolean getIsActive() {
        return isActive;
    }

    @JsonProperty("IsActive")
    public void setIsActive(Boolean isActive) {
        this.isActive = isActive;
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
