/*
 * Describes one campaign type record as Jackson deserializes it, with each JSON key mapped onto a
 * nullable property. Timestamps and IDs are kept as raw strings, and nothing here parses them.
 */
package com.jalvovex.core.crm.models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * ignoreUnknown lets responses carry extra keys without failing deserialization. CampaignType_ID
 * and CampaignTypeID are mapped as separate keys.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class CampaignTypeModel(

    @JsonProperty("CampaignType_ID") var campaignType_ID: String?,
    @JsonProperty("CampaignTypeID") var campaignTypeID: String?,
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
