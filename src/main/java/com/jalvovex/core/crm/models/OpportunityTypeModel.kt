/*
 * Carries one opportunity type record as Jackson binds it from JSON, mapping each key named in
 * @JsonProperty onto a nullable property. OpportunityType_ID and OpportunityTypeID are separate
 * keys, each bound to its own property.
 */
package com.jalvovex.core.crm.models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * With ignoreUnknown set, JSON keys that match no property here are skipped instead of making
 * deserialization fail.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class OpportunityTypeModel (
    @JsonProperty("OpportunityType_ID")
    var opportunityType_ID: String?,
    @JsonProperty("OpportunityTypeID")
    var opportunityTypeID: String?,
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
    var retrievalTimeStamp: String?
)
