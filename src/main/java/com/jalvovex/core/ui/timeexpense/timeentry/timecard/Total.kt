/*
 * Holds one date's total, billable and non-billable amounts, bound from capitalised JSON keys,
 * with every field nullable.
 */
package com.jalvovex.core.ui.timeexpense.timeentry.timecard

import com.fasterxml.jackson.annotation.JsonProperty

data class Total(
    @JsonProperty("Date") var date: String?,
    @JsonProperty("Total") var total: Double?,
    @JsonProperty("TotalBillable") var totalBillable: Double?,
    @JsonProperty("TotalNonBillable") var totalNonBillable: Double?
)
