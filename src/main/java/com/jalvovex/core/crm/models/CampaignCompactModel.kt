/*
 * Holds one campaign record for Jackson, binding each property to the JSON key named in its
 * @JsonProperty annotation; it has no logic, and dates and timestamps stay as unparsed strings.
 */
package com.jalvovex.core.crm.models

import com.jalvovex.core.model.auxilary.workflow.WorkflowStateModel
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Keys differing only by an underscore, such as Campaign_ID and CampaignID, bind to separate
 * properties, so each is filled only from its own key. Every property is a nullable var, and the
 * workflow list may be null or hold null entries.
 */
data class CampaignCompactModel(
    @JsonProperty("Attachments")
    var attachments: Int?,
    @JsonProperty("Campaign_ID")
    var campaign_ID: String?,
    @JsonProperty("CampaignID")
    var campaignID: String?,
    @JsonProperty("CampaignStatus_ID")
    var campaignStatus_ID: String?,
    @JsonProperty("CampaignStatusID")
    var campaignStatusID: String?,
    @JsonProperty("CampaignType_ID")
    var campaignType_ID: String?,
    @JsonProperty("CampaignTypeID")
    var campaignTypeID: String?,
    @JsonProperty("CreatedBy_ID")
    var createdByID: String?,
    @JsonProperty("CreatedOn")
    var createdOn: String?,
    @JsonProperty("DefaultEmailTemplate_ID")
    var defaultEmailTemplate_ID: String?,
    @JsonProperty("DefaultEmailTemplateID")
    var defaultEmailTemplateID: String?,
    @JsonProperty("EndDate")
    var endDate: String?,
    @JsonProperty("FollowUpCount")
    var followUpCount: Int?,
    @JsonProperty("LastUpdated")
    var lastUpdated: String?,
    @JsonProperty("LastUpdatedBy_ID")
    var lastUpdatedByID: String?,
    @JsonProperty("MyState")
    var myState: Int?,
    @JsonProperty("Note")
    var note: String?,
    @JsonProperty("NoteCount")
    var noteCount: Int?,
    @JsonProperty("RecordTimeStamp")
    var recordTimeStamp: String?,
    @JsonProperty("RetrievalTimeStamp")
    var retrievalTimeStamp: String?,
    @JsonProperty("StartDate")
    var startDate: String?,
    @JsonProperty("Status")
    var status: Int?,
    @JsonProperty("WorkflowState")
    var workflowState: List<WorkflowStateModel?>?
)
