/*
 * Holds one submittal row as Jackson reads it, mapping each capitalized JSON key to a property;
 * only the two status fields are non-null.
 */
package com.jalvovex.core.ui.dashboard.barchartwidget.submittals

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * JSON keys with no matching property are skipped instead of failing the whole read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class SubmittalsModelItem(
    @JsonProperty("Description")
    val description: String?,
    @JsonProperty("Number")
    val number: String?,
    @JsonProperty("SubmittalTypeID")
    val submittalTypeID: String?,
    @JsonProperty("DisplayProject")
    val displayProject: String?,
    @JsonProperty("ReceivedDate")
    val receivedDate: String?,
    @JsonProperty("StatusID")
    val statusID: String,
    @JsonProperty("Status_ID")
    val status_ID: String,
)
