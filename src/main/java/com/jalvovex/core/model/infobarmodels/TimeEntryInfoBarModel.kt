/*
 * Carries a time entry's actual hours, client hours and charge amount, each nullable, as parsed
 * from JSON by Jackson.
 */
package com.jalvovex.core.model.infobarmodels

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unknown JSON keys are skipped.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class TimeEntryInfoBarModel(
    @JsonProperty("ActualHours")
    val actualHours: Double?,
    @JsonProperty("ClientHours")
    val clientHours: Double?,
    @JsonProperty("ChargeAmount")
    val chargeAmount: Double?,
)
