/*
 * Holds one date's time totals, read from JSON through the Jackson property names shown. The total
 * and its billable and non-billable parts are nullable.
 */
package com.jalvovex.core.ui.timeexpense.timeentry.timecard

import com.fasterxml.jackson.annotation.JsonProperty

data class GrossTotal(@JsonProperty("Date")
                      var date: String?,
                      @JsonProperty("Total")
                      var total: Double?,
                      @JsonProperty("TotalBillable")
                      var totalBillable: Double?,
                      @JsonProperty("TotalNonBillable")
                      var totalNonBillable: Double?)
