/*
 * Holds one opportunity stage as Jackson maps it from JSON, with each property bound to a
 * capitalized JSON key through @JsonProperty. Every property is nullable and mutable, so a value
 * can be null or be changed after construction.
 */
package com.jalvovex.core.crm.models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unknown JSON keys are skipped instead of failing the read. hex is the only property with a
 * default, a colour string used when the constructor is called without it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class OpportunityStageModel(
    @JsonProperty("OpportunityStage_ID")
    var opportunityStage_ID: String?,
    @JsonProperty("OpportunityStageID")
    var opportunityStageID: String?,
    @JsonProperty("Type")
    var type: Int?,
    @JsonProperty("IsSystemType")
    var isSystemType: Boolean?,
    @JsonProperty("TypeName")
    var typeName: String?,
    @JsonProperty("SortOrder")
    var sortOrder: Int?,
    @JsonProperty("Status")
    var status: Int?,
    @JsonProperty("CreatedOn")
    var createdOn: String?,
    @JsonProperty("CreatedBy_ID")
    var createdByID: String?,
    @JsonProperty("LastUpdated")
    var lastUpdated: String?,
    @JsonProperty("LastUpdatedBy_ID")
    var lastUpdatedByID: String?,
    @JsonProperty("RecordTimeStamp")
    var recordTimeStamp: String?,
    @JsonProperty("MyState")
    var myState: Int?,
    @JsonProperty("RetrievalTimeStamp")
    var retrievalTimeStamp: String?,
    @JsonProperty("hex")
    var hex: String? = "#ec1461"
)
