/*
 * Carries an average day count for one opportunity stage, deserialized from JSON by Jackson.
 */
package com.jalvovex.core.crm.models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Extra JSON keys are skipped rather than failing deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class Velocity(
    @JsonProperty("AverageDays")
    val AverageDays: Double,

    @JsonProperty("OpportunityStageID")
    val OpportunityStageID: String,

    @JsonProperty("OpportunityStage_ID")
    val OpportunityStage_ID: String
)
