/*
 * Holds one competition record read from JSON, binding each PascalCase key to a mutable property.
 * Every property is nullable, so callers must null-check any field, sort order and status
 * included.
 */
package com.jalvovex.core.crm.models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unknown JSON keys are skipped rather than failing the read; Competition_ID and CompetitionID are
 * distinct keys, each bound to its own field.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class CompetitionModel(
    @JsonProperty("Competition_ID") var competition_ID: String?,
    @JsonProperty("CompetitionID") var competitionID: String?,
    @JsonProperty("IsSystemType") var isSystemType: Boolean?,
    @JsonProperty("SortOrder") var sortOrder: Int?,
    @JsonProperty("Status") var status: Int?,
    @JsonProperty("CreatedOn") var createdOn: String?,
    @JsonProperty("CreatedBy_ID") var createdByID: String?,
    @JsonProperty("LastUpdated") var lastUpdated: String?,
    @JsonProperty("LastUpdatedBy_ID") var lastUpdatedByID: String?,
    @JsonProperty("RecordTimeStamp") var recordTimeStamp: String?,
    @JsonProperty("MyState") var myState: Int?,
    @JsonProperty("RetrievalTimeStamp") var retrievalTimeStamp: String?
)
