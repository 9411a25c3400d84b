/*
 * Maps one compact proposal record to and from JSON through Jackson, with each property bound to a
 * capitalized JSON key by its @JsonProperty name. Keys differing only by an underscore, such as
 * Proposal_ID and ProposalID, are separate keys, and each fills its own field. Dates and
 * timestamps stay raw strings and are not parsed.
 */
package com.jalvovex.core.crm.models

import com.jalvovex.core.model.auxilary.NoteModel
import com.jalvovex.core.model.auxilary.workflow.WorkflowStateModel
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Jackson skips JSON keys with no matching property instead of failing. Every property is a
 * nullable var, so an absent key yields null and values can be changed after reading. The data
 * class equals, hashCode and copy cover all 26 properties.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ProposalCompactModel(
    @JsonProperty("Note")
    var note: NoteModel?,
    @JsonProperty("NoteCount")
    var noteCount: Int?,
    @JsonProperty("FollowUpCount")
    var followUpCount: Int?,
    @JsonProperty("Proposal_ID")
    var proposal_ID: String?,
    @JsonProperty("ProposalID")
    var proposalID: String?,
    @JsonProperty("Amount")
    var amount: Int?,
    @JsonProperty("Prospect_ID")
    var prospect_ID: String?,
    @JsonProperty("ProspectID")
    var prospectID: String?,
    @JsonProperty("Opportunity_ID")
    var opportunity_ID: String?,
    @JsonProperty("OpportunityID")
    var opportunityID: String?,
    @JsonProperty("ProposalDate")
    var proposalDate: String?,
    @JsonProperty("Description")
    var description: String?,
    @JsonProperty("CreatedByID")
    var createdByID: String?,
    @JsonProperty("LastUpdatedByID")
    var lastUpdatedByID: String?,
    @JsonProperty("Status")
    var status: Int?,
    @JsonProperty("Quote_ID")
    var quote_ID: String?,
    @JsonProperty("QuoteID")
    var quoteID: String?,
    @JsonProperty("IsPrimary")
    var isPrimary: Boolean?,
    @JsonProperty("WorkflowState")
    var workflowState: List<WorkflowStateModel>?,
    @JsonProperty("CreatedOn")
    var createdOn: String?,
    @JsonProperty("CreatedBy_ID")
    var createdBy_ID: String?,
    @JsonProperty("LastUpdated")
    var lastUpdated: String?,
    @JsonProperty("LastUpdatedBy_ID")
    var lastUpdatedBy_ID: String?,
    @JsonProperty("RecordTimeStamp")
    var recordTimeStamp: String?,
    @JsonProperty("MyState")
    var myState: Int?,
    @JsonProperty("RetrievalTimeStamp")
    var retrievalTimeStamp: String?
)
