/*
 * Maps a note category's JSON object onto a plain bean for Jackson, with an _id field that never
 * takes part in JSON. Unlike InvoiceLineItemModel, InvoicePaymentModel and MessageRecipientModel,
 * it does not implement Parcelable, so it has no Parcel form.
 */
package com.jalvovex.core.model.auxilary;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Unknown keys are skipped rather than failing the whole parse.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class NoteCategoryModel {
    /**
     * Ignored in both directions, so only code that calls set_id gives it a value; after parsing
     * it is null.
     */
    @JsonIgnore
    private Long _id;
    @JsonProperty("IsActive")
    private Boolean IsActive;
    /**
     * This key starts with a lowercase letter, unlike the other keys here. Jackson matches names
     * case-sensitively by default, so the JSON must use exactly "isSystemType".
     */
    @JsonProperty("isSystemType")
    private Boolean isSystemType;
    @JsonProperty("CreatedOn")
    private String CreatedOn;
    @JsonProperty("CreatedBy_ID")
    private String CreatedBy_ID;
    @JsonProperty("LastUpdated")
    private String LastUpdated;
    @JsonProperty("LastUpdatedBy_ID")
    private String LastUpdatedBy_ID;
    @JsonProperty("RecordTimeStamp")
    private String RecordTimeStamp;
    @JsonProperty("RetrievalTimeStamp")
    private String RetrievalTimeStamp;
    /**
     * MyState is a boxed Integer, so it stays null when the key is absent.
     */
    @JsonProperty("MyState")
    private Integer MyState;
    @JsonProperty("NoteCategory_ID")
    private String NoteCategory_ID;
    @JsonProperty("Name")
    private String Name;

    @JsonIgnore
    public Long get_id() {
        return _id;
    }

    @JsonIgnore
    public void set_id(Long _id) {
        this._id = _id;
    }

    @JsonProperty("IsActive")
    public Boolean getIsActive() {
        return IsActive;
    }

    /**
     * The parameter isActive differs from the field IsActive only in case. Java is case-sensitive,
     * so the bare assignment reaches the field. Renaming the parameter to IsActive would make it
     * assign to itself and leave the field unchanged.
     */
    @JsonProperty("IsActive")
    public void setIsActive(Boolean isActive) {
        IsActive = isActive;
    }

    @JsonProperty("isSystemType")
    public Boolean getIsSystemType() {
        return isSystemType;
    }

    /**
     * Here the parameter and the field share one name, so this. is required to reach the field.
     */
    @JsonProperty("isSystemType")
    public void setIsSystemType(Boolean isSystemType) {
        this.isSystemType = isSystemType;
    }

    @JsonProperty("CreatedOn")
    public String getCreatedOn() {
        return CreatedOn;
    }

    /**
     * Like the other setters below it, this relies on the lowercase parameter name differing from
     * the capitalized field, so no this. is needed.
     */
    @JsonProperty("CreatedOn")
    public void setCreatedOn(String createdOn) {
        CreatedOn = createdOn;
    }

    @JsonProperty("CreatedBy_ID")
    public String getCreatedBy_ID() {
        return CreatedBy_ID;
    }

    @JsonProperty("CreatedBy_ID")
    public void setCreatedBy_ID(String createdBy_ID) {
        CreatedBy_ID = createdBy_ID;
    }

    @JsonProperty("LastUpdated")
    public String getLastUpdated() {
        return LastUpdated;
    }

    @JsonProperty("LastUpdated")
    public void setLastUpdated(String lastUpdated) {
        LastUpdated = lastUpdated;
    }

    @JsonProperty("LastUpdatedBy_ID")
    public String getLastUpdatedBy_ID() {
        return LastUpdatedBy_ID;
    }

    @JsonProperty("LastUpdatedBy_ID")
    public void setLastUpdatedBy_ID(String lastUpdatedBy_ID) {
        LastUpdatedBy_ID = lastUpdatedBy_ID;
    }

    @JsonProperty("RecordTimeStamp")
    public String getRecordTimeStamp() {
        return RecordTimeStamp;
    }

    @JsonProperty("RecordTimeStamp")
    public void setRecordTimeStamp(String recordTimeStamp) {
        RecordTimeStamp = recordTimeStamp;
    }

    @JsonProperty("RetrievalTimeStamp")
    public String getRetrievalTimeStamp() {
        return RetrievalTimeStamp;
    }

    @JsonProperty("RetrievalTimeStamp")
    public void setRetrievalTimeStamp(String retrievalTimeStamp) {
        RetrievalTimeStamp = retrievalTimeStamp;
    }

    @JsonProperty("MyState")
    public Integer getMyState() {
        return MyState;
    }

    @JsonProperty("MyState")
    public void setMyState(Integer myState) {
        MyState = myState;
    }

    @JsonProperty("NoteCategory_ID")
    public String getNoteCategory_ID() {
        return NoteCategory_ID;
    }

    @JsonProperty("NoteCategory_ID")
    public void setNoteCategory_ID(String noteCategory_ID) {
        NoteCategory_ID = noteCategory_ID;
    }

    @JsonProperty("Name")
    public String getName() {
        return Name;
    }

    @JsonProperty("Name")
    public void setName(String name) {
        Name = name;
    }
}
