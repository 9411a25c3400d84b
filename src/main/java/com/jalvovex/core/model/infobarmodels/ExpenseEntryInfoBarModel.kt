/*
 * Carries an expense entry's units and its charge, cost and foreign cost amounts, each nullable,
 * as parsed from JSON by Jackson.
 */
package com.jalvovex.core.model.infobarmodels

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * JSON keys with no matching field are skipped instead of failing the parse.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ExpenseEntryInfoBarModel(
    @JsonProperty("Units")
    val units: Double?,
    @JsonProperty("ChargeAmount")
    val chargeAmount: Double?,
    @JsonProperty("CostAmount")
    val costAmount: Double?,
    @JsonProperty("ForeignCostAmount")
    val foreignCostAmount: Double?,
)
