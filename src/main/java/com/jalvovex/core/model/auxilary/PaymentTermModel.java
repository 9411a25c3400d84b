package com.jalvovex.core.model.auxilary;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * JSON model of a payment term. It is not Parcelable, so it cannot be put into an Intent or Bundle
 * as is. Unknown keys are skipped. Boxed Integer fields stay null when their key is absent, which
 * lets callers tell "not sent" apart from 0.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PaymentTermModel {
    /**
     * Local identifier; not part of the JSON payload.
     */
    @JsonIgnore
    private Long _id;


    /**
     * The ID of the terms table record.
     */
    @JsonProperty("TermsTable_ID")
    private String termsTable_ID;

    /**
     * Name of the term
     */
    @JsonProperty("Name")
    private String name;

    /**
     * The No of days for considering its Due date after Payable date is applied.
     */
    @JsonProperty("GraceDays")
    private Integer graceDays;

    /**
     * The state of the payment term.
     */
    @JsonProperty("MyState")
    private Integer myState;

    /**
     * Date/Time: The date when the item was inserted into the table
     */
    @JsonProperty("CreatedOn")
    private String createdOn;

    /**
     * The ID of the user who created this item
     */
    @JsonProperty("CreatedBy_ID")
    private String createdBy_ID;

    /**
     * The date when the term was last updated.
     */
    @JsonProperty("LastUpdated")
    private String lastUpdated;

    /**
     * The ID of the user who has modified the term last time.
     */
    @JsonProperty("LastUpdatedBy_ID")
    private String lastUpdatedBy_ID;

    /**
     * The timestamp of the record.
     */
    @JsonProperty("RecordTimeStamp")
    private String recordTimeStamp;

    /**
     * The timestamp of when the entry was retrieved.
     */
    @JsonProperty("RetrievalTimeStamp")
    private String retrievalTimeStamp;

    /**
     * @return The _id
     */
    @JsonIgnore
    public Long get_id() {
        // This is never filled from JSON, because Jackson ignores the field and both accessors. It
        // stays null until set locally.
        return _id;
    }

    /**
     * @param _id The _id
     */
    @JsonIgnore
    public void set_id(Long _id) {
        // The value is also kept out of serialized output, so a local ID never appears in a
        // payload.
        this._id = _id;
    }

    /**
     * @return The termsTable_ID
     */
    @JsonProperty("TermsTable_ID")
    public String getTermsTable_ID() {
        return termsTable_ID;
    }

    /**
     * @param termsTable_ID The TermsTable_ID
     */
    @JsonProperty("TermsTable_ID")
    public void setTermsTable_ID(String termsTable_ID) {
        this.termsTable_ID = termsTable_ID;
    }

    /**
     * Name of the term
     *
     * @return The name
     */
    @JsonProperty("Name")
    public String getName() {
        return name;
    }

    /**
     * Name of the term
     *
     * @param name The Name
     */
    @JsonProperty("Name")
    public void setName(String name) {
        this.name = name;
    }

    /**
     * The No of days for considering its Due date after Payable date is applied.
     *
     * @return The graceDays
     */
    @JsonProperty("GraceDays")
    public Integer getGraceDays() {
        // Null when the payload omits "GraceDays". Unboxing it into an int for date arithmetic
        // throws unless it is checked for null first.
        return graceDays;
    }

    /**
     * The No of days for considering its Due date after Payable date is applied.
     *
     * @param graceDays The GraceDays
     */
    @JsonProperty("GraceDays")
    public void setGraceDays(Integer graceDays) {
        this.graceDays = graceDays;
    }

    /**
     * The state of the payment term.
     *
     * @return The myState
     */
    @JsonProperty("MyState")
    public Integer getMyState() {
        // Also nullable; check for null or compare with equals before unboxing.
        return myState;
    }

    /**
     * The state of the payment term.
     *
     * @param myState The MyState
     */
    @JsonProperty("MyState")
    public void setMyState(Integer myState) {
        this.myState = myState;
    }

    /**
     * Date/Time: The date when the item was inserted into the table
     *
     * @return The createdOn
     */
    @JsonProperty("CreatedOn")
    public String getCreatedOn() {
        // Kept as the raw string from the payload. This class parses no dates, so any format check
        // belongs to the caller.
        return createdOn;
    }

    /**
     * Date/Time: The date when the item was inserted into the table
     *
     * @param createdOn The CreatedOn
     */
    @JsonProperty("CreatedOn")
    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    /**
     * The ID of the user who created this item
     *
     * @return The createdBy_ID
     */
    @JsonProperty("CreatedBy_ID")
    public String getCreatedBy_ID() {
        return createdBy_ID;
    }

    /**
     * The ID of the user who created this item
     *
     * @param createdBy_ID The CreatedBy_ID
     */
    @JsonProperty("CreatedBy_ID")
    public void setCreatedBy_ID(String createdBy_ID) {
        this.createdBy_ID = createdBy_ID;
    }

    /**
     * The date when the term was last updated.
     *
     * @return The lastUpdated
     */
    @JsonProperty("LastUpdated")
    public String getLastUpdated() {
        return lastUpdated;
    }

    /**
     * The date when the term was last updated.
     *
     * @param lastUpdated The LastUpdated
     */
    @JsonProperty("LastUpdated")
    public void setLastUpdated(String lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    /**
     * The ID of the user who has modified the term last time.
     *
     * @return The lastUpdatedBy_ID
     */
    @JsonProperty("LastUpdatedBy_ID")
    public String getLastUpdatedBy_ID() {
        return lastUpdatedBy_ID;
    }

    /**
     * The ID of the user who has modified the term last time.
     *
     * @param lastUpdatedBy_ID The LastUpdatedBy_ID
     */
    @JsonProperty("LastUpdatedBy_ID")
    public void setLastUpdatedBy_ID(String lastUpdatedBy_ID) {
        this.lastUpdatedBy_ID = lastUpdatedBy_ID;
    }

    /**
     * The timestamp of the record.
     *
     * @return The recordTimeStamp
     */
    @JsonProperty("RecordTimeStamp")
    public String getRecordTimeStamp() {
        return recordTimeStamp;
    }

    /**
     * The timestamp of the record.
     *
     * @param recordTimeStamp The RecordTimeStamp
     */
    @JsonProperty("RecordTimeStamp")
    public void setRecordTimeStamp(String recordTimeStamp) {
        this.recordTimeStamp = recordTimeStamp;
    }

    /**
     * The timestamp of when the entry was retrieved.
     *
     * @return The retrievalTimeStamp
     */
    @JsonProperty("RetrievalTimeStamp")
    public String getRetrievalTimeStamp() {
        return retrievalTimeStamp;
    }

    /**
     * The timestamp of when the entry was retrieved.
     *
     * @param retrievalTimeStamp The RetrievalTimeStamp
     */
    @JsonProperty("RetrievalTimeStamp")
    public void setRetrievalTimeStamp(String retrievalTimeStamp) {
        this.retrievalTimeStamp = retrievalTimeStamp;
    }
}
