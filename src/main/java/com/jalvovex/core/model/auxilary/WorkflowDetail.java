/*
 * Maps one workflow detail record to and from JSON with Jackson, one field per key, each with a
 * plain getter and setter and no logic between them. Keys are named explicitly on both fields and
 * accessors, so Jackson merges each pair into one property under the given spelling, and unknown
 * incoming keys are skipped. Dates and timestamps travel as raw strings, never parsed, while
 * action, type and state are kept as nullable integers.
 */
package com.jalvovex.core.model.auxilary;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

/**
 * Fixes the written key order to this list, so output starts with WorkflowDetail_ID and ends with
 * RetrievalTimeStamp whatever the field order; a key added to the class but not listed here is
 * written after the listed ones.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonPropertyOrder({
        "WorkflowDetail_ID",
        "Workflow_ID",
        "EventDate",
        "WorkflowAction",
        "WorkflowType",
        "WorkflowTypeName",
        "ActionBy_ID",
        "ActionBy",
        "SentTo_ID",
        "SentTo",
        "Notes",
        "APPID",
        "SubmittedByID",
        "ApprovedByID",
        "CreatedOn",
        "CreatedBy_ID",
        "LastUpdated",
        "LastUpdatedBy_ID",
        "RecordTimeStamp",
        "MyState",
        "RetrievalTimeStamp"
})
public class WorkflowDetail {

    // Identifiers are opaque strings; nothing here checks their format or that they are present.
    @JsonProperty("WorkflowDetail_ID")
    private String workflowDetail_ID;
    @JsonProperty("Workflow_ID")
    private String workflow_ID;
    // EventDate is stored exactly as received, so any date format or time zone in it passes
    // through unchanged, and comparing two values compares text, not instants.
    @JsonProperty("EventDate")
    private String eventDate;
    // Integer rather than int, so a missing or null WorkflowAction stays null instead of turning
    // into 0; callers must check for null before unboxing.
    @JsonProperty("WorkflowAction")
    private Integer workflowAction;
    @JsonProperty("WorkflowType")
    private Integer workflowType;
    @JsonProperty("WorkflowTypeName")
    private String workflowTypeName;
    @JsonProperty("ActionBy_ID")
    private String actionBy_ID;
    @JsonProperty("ActionBy")
    private String actionBy;
    @JsonProperty("SentTo_ID")
    private String sentTo_ID;
    @JsonProperty("SentTo")
    private String sentTo;
    @JsonProperty("Notes")
    private String notes;
    // The explicit key keeps the upper-case APPID; without it Jackson would derive a lower-case
    // name from getAPPID.
    @JsonProperty("APPID")
    private String aPPID;
    @JsonProperty("SubmittedByID")
    private String submittedByID;
    @JsonProperty("ApprovedByID")
    private String approvedByID;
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
    // MyState is an integer code; like the other Integer fields it is null when the key is absent.
    @JsonProperty("MyState")
    private Integer myState;
    @JsonProperty("RetrievalTimeStamp")
    private String retrievalTimeStamp;

    // Each accessor repeats its field's key, so the getter's derived name and the field's name
    // resolve to the same JSON property rather than two.
    @JsonProperty("WorkflowDetail_ID")
    public String getWorkflowDetail_ID() {
        return workflowDetail_ID;
    }

    @JsonProperty("WorkflowDetail_ID")
    public void setWorkflowDetail_ID(String workflowDetail_ID) {
        this.workflowDetail_ID = workflowDetail_ID;
    }

    @JsonProperty("Workflow_ID")
    public String getWorkflow_ID() {
        return workflow_ID;
    }

    @JsonProperty("Workflow_ID")
    public void setWorkflow_ID(String workflow_ID) {
        this.workflow_ID = workflow_ID;
    }

    @JsonProperty("EventDate")
    public String getEventDate() {
        return eventDate;
    }

    @JsonProperty("EventDate")
    public void setEventDate(String eventDate) {
        this.eventDate = eventDate;
    }

    @JsonProperty("WorkflowAction")
    public Integer getWorkflowAction() {
        return workflowAction;
    }

    @JsonProperty("WorkflowAction")
    public void setWorkflowAction(Integer workflowAction) {
        this.workflowAction = workflowAction;
    }

    @JsonProperty("WorkflowType")
    public Integer getWorkflowType() {
        return workflowType;
    }

    @JsonProperty("WorkflowType")
    public void setWorkflowType(Integer workflowType) {
        this.workflowType = workflowType;
    }

    @JsonProperty("WorkflowTypeName")
    public String getWorkflowTypeName() {
        return workflowTypeName;
    }

    @JsonProperty("WorkflowTypeName")
    public void setWorkflowTypeName(String workflowTypeName) {
        this.workflowTypeName = workflowTypeName;
    }

    @JsonProperty("ActionBy_ID")
    public String getActionBy_ID() {
        return actionBy_ID;
    }

    @JsonProperty("ActionBy_ID")
    public void setActionBy_ID(String actionBy_ID) {
        this.actionBy_ID = actionBy_ID;
    }

    @JsonProperty("ActionBy")
    public String getActionBy() {
        return actionBy;
    }

    @JsonProperty("ActionBy")
    public void setActionBy(String actionBy) {
        this.actionBy = actionBy;
    }

    @JsonProperty("SentTo_ID")
    public String getSentTo_ID() {
        return sentTo_ID;
    }

    @JsonProperty("SentTo_ID")
    public void setSentTo_ID(String sentTo_ID) {
        this.sentTo_ID = sentTo_ID;
    }

    @JsonProperty("SentTo")
    public String getSentTo() {
        return sentTo;
    }

    @JsonProperty("SentTo")
    public void setSentTo(String sentTo) {
        this.sentTo = sentTo;
    }

    @JsonProperty("Notes")
    public String getNotes() {
        return notes;
    }

    @JsonProperty("Notes")
    public void setNotes(String notes) {
        this.notes = notes;
    }

    @JsonProperty("APPID")
    public String getAPPID() {
        return aPPID;
    }

    @JsonProperty("APPID")
    public void setAPPID(String aPPID) {
        this.aPPID = aPPID;
    }

    @JsonProperty("SubmittedByID")
    public String getSubmittedByID() {
        return submittedByID;
    }

    @JsonProperty("SubmittedByID")
    public void setSubmittedByID(String submittedByID) {
        this.submittedByID = submittedByID;
    }

    @JsonProperty("ApprovedByID")
    public String getApprovedByID() {
        return approvedByID;
    }

    @JsonProperty("ApprovedByID")
    public void setApprovedByID(String approvedByID) {
        this.approvedByID = approvedByID;
    }

    // CreatedOn and LastUpdated are strings as well, so ordering records by them is lexical unless
    // the caller parses them first.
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

    // RecordTimeStamp and RetrievalTimeStamp are kept as text; no code here fills either one, so
    // they hold only what was deserialized or explicitly set.
    @JsonProperty("RecordTimeStamp")
    public String getRecordTimeStamp() {
        return recordTimeStamp;
    }

    @JsonProperty("RecordTimeStamp")
    public void setRecordTimeStamp(String recordTimeStamp) {
        this.recordTimeStamp = recordTimeStamp;
    }

    // Returns the stored code as is, without mapping it to any named state.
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

    // Setters store the reference directly; passing null clears the value, and Jackson calls these
    // when the matching key is read.
    @JsonProperty("RetrievalTimeStamp")
    public void setRetrievalTimeStamp(String retrievalTimeStamp) {
        this.retrievalTimeStamp = retrievalTimeStamp;
    }
}
