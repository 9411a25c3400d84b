/*
 * Data holder for the JSON time-card summary of one employee: total, submitted and approved hours,
 * each nullable as the reply may omit it.
 */
package com.jalvovex.core.ui.timeexpense.timeentry.timecard.widget

import com.fasterxml.jackson.annotation.JsonProperty

data class TimeCardSummaryModel(
    @JsonProperty("ApprovedHours")
    var approvedHours: Double?,
    @JsonProperty("Employee_ID")
    var employeeID: String?,
    @JsonProperty("SubmittedHours")
    var submittedHours: Double?,
    @JsonProperty("TotalHours")
    var totalHours: Double?
)
