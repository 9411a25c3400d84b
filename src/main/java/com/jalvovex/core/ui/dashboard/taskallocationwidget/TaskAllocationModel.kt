package com.jalvovex.core.ui.dashboard.taskallocationwidget

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * One row of the task allocation widget. Serializable because the page list travels as a
 * Serializable intent extra.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class TaskAllocationModel(
    @JsonProperty("ItemID")
    var itemID: String? = null,
    @JsonProperty("Description")
    var description: String? = null,
    @JsonProperty("AssignedBy")
    var assignedBy: String? = null,
    @JsonProperty("EmployeeID")
    var employeeID: String? = null,
    @JsonProperty("ProjectID")
    var projectID: String? = null,
    @JsonProperty("Date")
    var date: String? = null,
    @JsonProperty("EndDate")
    var endDate: String? = null,
    @JsonProperty("Priority")
    var priority: Int = 0,
    @JsonProperty("TotalHours")
    var totalHours: Double? = null,
    @JsonProperty("UsedHours")
    var usedHours: Double? = null,
    @JsonProperty("Balance")
    var balance: Double? = null
) : Serializable
