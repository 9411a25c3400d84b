/*
 * Records one entry of a workflow's history as read from the server's JSON: who acted, whom it was
 * sent to, which entity it concerned, and its timestamps and integer codes. Each capitalized key,
 * including underscore forms such as "Entity_ID", is bound through @JsonProperty on both the field
 * and its accessors. Every method only stores or returns its field. Timestamps and identifiers
 * stay as the raw strings received, so parsing or comparing them is left to callers, and _id is
 * excluded from JSON in both directions.
 */
package com.jalvovex.core.model.auxilary.workflow;

import com.jalvovex.core.model.auxilary.WorkflowDetail;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * Model used to represent the workflow history state
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class WorkflowStateHistoryModel {

    /**
     * The key is all capitals. Jackson's default naming from getAPPID would give "appid", so the
     * annotation is what keeps "APPID" intact.
     */
    @JsonProperty("APPID")
    private String aPPID;
    @JsonProperty("ActionBy")
    private String actionBy;
    /**
     * Paired with the display name in actionBy. The two are set independently, so nothing here
     * keeps them consistent.
     */
    @JsonProperty("ActionBy_ID")
    private String actionBy_ID;
    @JsonProperty("CreatedBy_ID")
    private String createdBy_ID;
    /**
     * Stored as the received text without parsing, so its format is whatever the server sends.
     */
    @JsonProperty("CreatedOn")
    private String createdOn;
    @JsonProperty("EntityType")
    private Integer entityType;
    @JsonProperty("Entity_ID")
    private String entity_ID;
    @JsonProperty("LastUpdated")
    private String lastUpdated;
    @JsonProperty("LastUpdatedBy_ID")
    private String lastUpdatedBy_ID;
    /**
     * An integer code stored as given; this class does not define what its values mean.
     */
    @JsonProperty("MyState")
    private Integer myState;
    @JsonProperty("RecordTimeStamp")
    private String recordTimeStamp;
    @JsonProperty("RetrievalTimeStamp")
    private String retrievalTimeStamp;
    /**
     * Like actionBy, this is a free-text counterpart of the matching _ID field, and the two are
     * set separately.
     */
    @JsonProperty("SentTo")
    private String sentTo;
    @JsonProperty("SentTo_ID")
    private String sentTo_ID;
    /**
     * Stored as the raw integer, and no set of allowed values is checked here.
     */
    @JsonProperty("WorkflowAction")
    private Integer workflowAction;
    @JsonProperty("WorkflowType")
    private Integer workflowType;
    @JsonProperty("Workflow_ID")
    private String workflow_ID;
    /**
     * Starts as null, so when the key is absent getWorkflowDetails returns null rather than an
     * empty list, and callers must check before iterating.
     */
    @JsonProperty("WorkflowDetails")
    private List<WorkflowDetail> workflowDetails = null;

    /**
     * Not part of the JSON; it is set and read only through set_id and get_id.
     */
    @JsonIgnore
    private Long _id;

    @JsonIgnore
    public Long get_id() {
        return _id;
    }

    @JsonIgnore
    public void set_id(Long _id) {
        this._id = _id;
    }

    /**
     * @return The workflow_ID
     */
    @JsonProperty("Workflow_ID")
    public String getWorkflow_ID() {
        return workflow_ID;
    }

    /**
     * @param workflow_ID The Workflow_ID
     */
    @JsonProperty("Workflow_ID")
    public void setWorkflow_ID(String workflow_ID) {
        this.workflow_ID = workflow_ID;
    }

    /**
     * @return The entity_ID
     */
    @JsonProperty("Entity_ID")
    public String getEntity_ID() {
        return entity_ID;
    }

    /**
     * @param entity_ID The Entity_ID
     */
    @JsonProperty("Entity_ID")
    public void setEntity_ID(String entity_ID) {
        this.entity_ID = entity_ID;
    }

    /**
     * @return The entityType
     */
    @JsonProperty("EntityType")
    public Integer getEntityType() {
        return entityType;
    }

    /**
     * @param entityType The EntityType
     */
    @JsonProperty("EntityType")
    public void setEntityType(Integer entityType) {
        this.entityType = entityType;
    }

    /**
     * @return The workflowAction
     */
    @JsonProperty("WorkflowAction")
    public Integer getWorkflowAction() {
        return workflowAction;
    }

    /**
     * @param workflowAction The WorkflowAction
     */
    @JsonProperty("WorkflowAction")
    public void setWorkflowAction(Integer workflowAction) {
        this.workflowAction = workflowAction;
    }

    /**
     * @return The workflowType
     */
    @JsonProperty("WorkflowType")
    public Integer getWorkflowType() {
        return workflowType;
    }

    /**
     * @param workflowType The WorkflowType
     */
    @JsonProperty("WorkflowType")
    public void setWorkflowType(Integer workflowType) {
        this.workflowType = workflowType;
    }

    /**
     * @return The aPPID
     */
    @JsonProperty("APPID")
    public String getAPPID() {
        return aPPID;
    }

    /**
     * @param aPPID The APPID
     */
    @JsonProperty("APPID")
    public void setAPPID(String aPPID) {
        this.aPPID = aPPID;
    }

    /**
     * @return The workflowDetails
     */
    @JsonProperty("WorkflowDetails")
    public List<WorkflowDetail> getWorkflowDetails() {
        // Returns the list reference itself, so changes made by the caller are visible through
        // this object.
        return workflowDetails;
    }

    /**
     * @param workflowDetails The WorkflowDetails
     */
    @JsonProperty("WorkflowDetails")
    public void setWorkflowDetails(List<WorkflowDetail> workflowDetails) {
        // Stores the given reference without copying it; passing null restores the absent state.
        this.workflowDetails = workflowDetails;
    }

    /**
     * @return The createdOn
     */
    @JsonProperty("CreatedOn")
    public String getCreatedOn() {
        return createdOn;
    }

    /**
     * @param createdOn The CreatedOn
     */
    @JsonProperty("CreatedOn")
    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    /**
     * @return The createdBy_ID
     */
    @JsonProperty("CreatedBy_ID")
    public String getCreatedBy_ID() {
        return createdBy_ID;
    }

    /**
     * @param createdBy_ID The CreatedBy_ID
     */
    @JsonProperty("CreatedBy_ID")
    public void setCreatedBy_ID(String createdBy_ID) {
        this.createdBy_ID = createdBy_ID;
    }

    /**
     * @return The lastUpdated
     */
    @JsonProperty("LastUpdated")
    public String getLastUpdated() {
        return lastUpdated;
    }

    /**
     * @param lastUpdated The LastUpdated
     */
    @JsonProperty("LastUpdated")
    public void setLastUpdated(String lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    /**
     * @return The lastUpdatedBy_ID
     */
    @JsonProperty("LastUpdatedBy_ID")
    public String getLastUpdatedBy_ID() {
        return lastUpdatedBy_ID;
    }

    /**
     * @param lastUpdatedBy_ID The LastUpdatedBy_ID
     */
    @JsonProperty("LastUpdatedBy_ID")
    public void setLastUpdatedBy_ID(String lastUpdatedBy_ID) {
        this.lastUpdatedBy_ID = lastUpdatedBy_ID;
    }

    /**
     * @return The recordTimeStamp
     */
    @JsonProperty("RecordTimeStamp")
    public String getRecordTimeStamp() {
        // Returns the raw timestamp text. Comparing two such values as strings orders them
        // correctly only if the server uses a sortable format.
        return recordTimeStamp;
    }

    /**
     * @param recordTimeStamp The RecordTimeStamp
     */
    @JsonProperty("RecordTimeStamp")
    public void setRecordTimeStamp(String recordTimeStamp) {
        this.recordTimeStamp = recordTimeStamp;
    }

    /**
     * @return The myState
     */
    @JsonProperty("MyState")
    public Integer getMyState() {
        return myState;
    }

    /**
     * @param myState The MyState
     */
    @JsonProperty("MyState")
    public void setMyState(Integer myState) {
        this.myState = myState;
    }

    /**
     * @return The retrievalTimeStamp
     */
    @JsonProperty("RetrievalTimeStamp")
    public String getRetrievalTimeStamp() {
        // Returns the raw text; nothing here converts it or checks it against recordTimeStamp.
        return retrievalTimeStamp;
    }

    /**
     * @param retrievalTimeStamp The RetrievalTimeStamp
     */
    @JsonProperty("RetrievalTimeStamp")
    public void setRetrievalTimeStamp(String retrievalTimeStamp) {
        this.retrievalTimeStamp = retrievalTimeStamp;
    }

    /**
     * @return The actionBy_ID
     */
    @JsonProperty("ActionBy_ID")
    public String getActionBy_ID() {
        return actionBy_ID;
    }

    /**
     * @param actionBy_ID The ActionBy_ID
     */
    @JsonProperty("ActionBy_ID")
    public void setActionBy_ID(String actionBy_ID) {
        this.actionBy_ID = actionBy_ID;
    }

    /**
     * @return The actionBy
     */
    @JsonProperty("ActionBy")
    public String getActionBy() {
        return actionBy;
    }

    /**
     * @param actionBy The ActionBy
     */
    @JsonProperty("ActionBy")
    public void setActionBy(String actionBy) {
        this.actionBy = actionBy;
    }

    /**
     * @return The sentTo_ID
     */
    @JsonProperty("SentTo_ID")
    public String getSentTo_ID() {
        return sentTo_ID;
    }

    /**
     * @param sentTo_ID The SentTo_ID
     */
    @JsonProperty("SentTo_ID")
    public void setSentTo_ID(String sentTo_ID) {
        // Accepts any string, including null, with no check against sentTo.
        this.sentTo_ID = sentTo_ID;
    }

    /**
     * @return The sentTo
     */
    @JsonProperty("SentTo")
    public String getSentTo() {
        return sentTo;
    }

    /**
     * @param sentTo The SentTo
     */
    @JsonProperty("SentTo")
    public void setSentTo(String sentTo) {
        // Stores the display value as given; it can disagree with sentTo_ID, since each setter
        // touches only its own field.
        this.sentTo = sentTo;
    }

}
