package com.jalvovex.core.ui.dashboard.employeeallocationwidget

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * One row (or the totals) of the employee allocation, project allocation and project gross margin
 * widgets. Serializable because the page list travels as a Serializable intent extra.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class EmployeeAllocation(
    @JsonProperty("EmployeeID")
    var employeeID: String? = null,
    @JsonProperty("ProjectID")
    var projectID: String? = null,
    @JsonProperty("ProjectName")
    var projectName: String? = null,
    @JsonProperty("ActivityID")
    var activityID: String? = null,
    @JsonProperty("TotalHours")
    var totalHours: Double? = null,
    @JsonProperty("UsedHours")
    var usedHours: Double? = null,
    @JsonProperty("Balance")
    var balance: Double? = null,
    @JsonProperty("Revenue")
    var revenue: Double? = null,
    @JsonProperty("Cost")
    var cost: Double? = null,
    @JsonProperty("Margin")
    var margin: Double? = null,
    @JsonProperty("MarginPercent")
    var marginPercent: Double? = null
) : Serializable
