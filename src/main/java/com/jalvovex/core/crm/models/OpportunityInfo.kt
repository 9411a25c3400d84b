/*
 * A Jackson-mapped value holding a stage's two identifier strings and its count; unknown JSON
 * properties are ignored.
 */
package com.jalvovex.core.crm.models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class OpportunityInfo(
    @JsonProperty("OpportunityStage_ID") val OpportunityStage_ID:String,
    @JsonProperty("OpportunityStageID") val OpportunityStageID:String,
    @JsonProperty("StageCount") val StageCount:Int
)
