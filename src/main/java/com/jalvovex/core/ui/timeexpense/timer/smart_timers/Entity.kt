/*
 * Holds record bookkeeping values, each bound by @JsonProperty to a capitalized JSON key, so
 * renaming a Kotlin property does not change its wire key.
 */
package com.jalvovex.core.ui.timeexpense.timer.smart_timers

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Every parameter has a default; lastUpdatedByID is the only non-nullable one.
 */
data class Entity(
    @JsonProperty("CreatedBy_ID")
    var createdByID: String? = "",
    @JsonProperty("CreatedOn")
    var createdOn: String? = "",
    @JsonProperty("Entity_ID")
    var entityID: String? = "",
    @JsonProperty("LastUpdated")
    var lastUpdated: String? = "",
    @JsonProperty("LastUpdatedBy_ID")
    var lastUpdatedByID: String = "",
    @JsonProperty("MyState")
    var myState: Int? = 0,
    @JsonProperty("RecordTimeStamp")
    var recordTimeStamp: String? = "",
    @JsonProperty("RetrievalTimeStamp")
    var retrievalTimeStamp: String? = ""
)
