/*
 * Holds one workflow state record as mapped from JSON by Jackson, with every property nullable and
 * mutable so absent or null keys leave it null.
 */
package com.jalvovex.core.crm.models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unknown JSON keys are ignored, and properties typed Any? keep whatever Jackson builds for that
 * JSON value, such as a string, number, map or list, so callers must check the type before use.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class WorkflowState(
    @JsonProperty("ActionBy")
    var actionBy: String?,

    @JsonProperty("ActionBy_ID")
    var actionByID: String?,

    @JsonProperty("CreatedBy_ID")
    var createdByID: Any?,

    @JsonProperty("CreatedOn")
    var createdOn: Any?,

    @JsonProperty("EventDate")
    var eventDate: String?,

    @JsonProperty("LastUpdated")
    var lastUpdated: String?,

    @JsonProperty("LastUpdatedBy_ID")
    var lastUpdatedByID: Any?,

    @JsonProperty("MyState")
    var myState: Int?,

    @JsonProperty("Notes")
    var notes: String?,

    @JsonProperty("RecordTimeStamp")
    var recordTimeStamp: Any?,

    @JsonProperty("RetrievalTimeStamp")
    var retrievalTimeStamp: String?,

    @JsonProperty("SentTo")
    var sentTo: String?,

    @JsonProperty("SentTo_ID")
    var sentToID: String?,

    @JsonProperty("SubmitToOption")
    var submitToOption: Int?,

    @JsonProperty("WorkflowAction")
    var workflowAction: Int?,

    @JsonProperty("Workflow_ID")
    var workflowID: String?,

    @JsonProperty("WorkflowType")
    var workflowType: Int?
)
