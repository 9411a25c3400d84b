/*
 * Maps one campaign status record from JSON, with each property bound to the exact key named in
 * its annotation. A key that is missing from the input leaves its property null.
 */
package com.jalvovex.core.crm.models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unknown keys are skipped instead of making deserialization throw.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class CampaignStatusModel(
    @JsonProperty("CampaignStatus_ID") var campaignStatus_ID: String?,
    @JsonProperty("CampaignStatusID") var campaignStatusID: String?,
    @JsonProperty("CreatedBy_ID") var createdBy_ID: String?,
    @JsonProperty("CreatedOn") var createdOn: String?,
    @JsonProperty("LastUpdated") var lastUpdated: String?,
    @JsonProperty("LastUpdatedBy_ID") var lastUpdatedBy_ID: String?,
    @JsonProperty("MyState") var myState: Int?,
    @JsonProperty("RecordTimeStamp") var recordTimeStamp: String?,
    @JsonProperty("RetrievalTimeStamp") var retrievalTimeStamp: String?,
    @JsonProperty("SortOrder") var sortOrder: Int?,
    @JsonProperty("Status") var status: Int?
)
