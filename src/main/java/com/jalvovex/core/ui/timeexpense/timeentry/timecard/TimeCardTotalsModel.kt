/*
 * Jackson binds the GrossTotal and Totals JSON keys into these two nullable fields.
 */
package com.jalvovex.core.ui.timeexpense.timeentry.timecard

import com.fasterxml.jackson.annotation.JsonProperty

data class TimeCardTotalsModel(
    @JsonProperty("GrossTotal") var grossTotal: GrossTotal?,
    @JsonProperty("Totals") var totals: List<Total>?
)
