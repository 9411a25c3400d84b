package com.jalvovex.core.crm.models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * One row of the CRM pick list of lead scores (Score/GetScoreList): the key and the shown ID. Unknown JSON keys are skipped.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class LeadScoreCrmModel(
    @get:JsonProperty("Score_ID") @set:JsonProperty("Score_ID") var score_ID: String? = null,
    @get:JsonProperty("ScoreID") @set:JsonProperty("ScoreID") var scoreID: String? = null
)
